/*
 * Exercises PluginManager and VersionUtil against plugin files in the app's files/plugin folder
 * and against a plugin list served over local HTTP. Plugins are recorded with
 * VersionUtil.setVersion and name Probe as their class; Probe's onLoad sets the static loaded
 * flag, which each test reads to see whether a load happened. The tests expect an md5 mismatch or
 * a missing md5 to stop loading, and a recorded plugin without a file not to keep the others from
 * being found.
 */
package tv.huan.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import com.lorvirel.appstore.newUI.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.FileMd5;
import tv.huan.plugin.appoint.PluginClass;
import tv.huan.plugin.utils.VersionUtil;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
    /**
     * Static because the plugin code creates Probe, not the test. It keeps its value between
     * tests, so the list test clears it before it starts.
     */
    static boolean loaded;

    public static class Probe extends PluginClass {
        public Probe(Context context) {
            super(context);
        }

        @Override
        public void onLoad() {
            loaded = true;
        }
    }

    /** A local plugin whose file doesn't match the recorded md5 is not loaded; with the right md5 it is. */
    @Test
    public void refusesPluginFileWithWrongMd5() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "plugin");
        dir.mkdirs();
        // The file name is the plugin name plus .apk, and its content is the bytes of "plugin";
        // the second step records the FileMd5 of this file.
        File file = new File(dir, "hw-plugin-message.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("plugin".getBytes());
        }
        Plugin plugin = new Plugin();
        plugin.setName("hw-plugin-message");
        plugin.setPath("http://127.0.0.1/hw-plugin-message.apk");
        plugin.setVersion(1);
        plugin.setMd5("00000000000000000000000000000000");
        plugin.setClassNames(Collections.singletonList(Probe.class.getName()));
        VersionUtil.setVersion(context, plugin);

        PluginManager manager = PluginManager.getInstance(context);
        manager.loadLocalPlugin("hw-plugin-message");
        assertFalse(loaded);

        // The plugin is recorded again as version 2 with the file's own md5, and the same manager
        // tries again.
        plugin.setVersion(2);
        plugin.setMd5(FileMd5.md5(file));
        VersionUtil.setVersion(context, plugin);
        manager.loadLocalPlugin("hw-plugin-message");
        assertTrue(loaded);
    }

    /** A plugin whose entry in the plugin list gives no md5 is downloaded but not loaded. */
    @Test
    public void listedPluginWithoutMd5IsNotLoaded() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the system pick a free port. The server is already bound after create, so
        // its port can be read before start.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The list entry has name, path, fileType and version attributes but no md5.
        byte[] list = ("<plugins><plugin name=\"hw-plugin-listed\" path=\"" + base + "/hw-plugin-listed.apk\" fileType=\".apk\""
                + " version=\"1\"><class>" + Probe.class.getName() + "</class></plugin></plugins>").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", ex -> {
            // Paths ending in .xml get the plugin list, and any other path, such as the apk path,
            // gets the bytes of "plugin".
            byte[] body = ex.getRequestURI().getPath().endsWith(".xml") ? list : "plugin".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            loaded = false;
            PluginManager manager = PluginManager.getInstance(RuntimeEnvironment.getApplication());
            manager.setPluginKeys("hw-plugin-listed");
            manager.loadPlugin(base + "/plugins.xml");
            // The wait ends on either outcome within 10000, so a wrongful load stops it at once
            // and then fails the assertion below.
            Screens.waitFor(() -> loaded || manager.canLoadPlugin(), 10000);
            assertTrue(manager.canLoadPlugin());
            assertFalse(loaded);
        } finally {
            server.stop(0);
        }
    }

    /** A recorded plugin whose file is gone is forgotten, so the next look-up finds the other plugins again. */
    @Test
    public void pluginWhoseFileIsGoneDoesNotHideTheOthers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "plugin");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "hw-plugin-message.apk"))) {
            out.write("plugin".getBytes());
        }
        // Both plugins are recorded at version 1, but only hw-plugin-message has a file.
        for (String name : new String[]{"hw-plugin-message", "hw-plugin-gone"}) {
            Plugin plugin = new Plugin();
            plugin.setName(name);
            plugin.setPath("http://127.0.0.1/" + name + ".apk");
            plugin.setVersion(1);
            VersionUtil.setVersion(context, plugin);
        }

        VersionUtil.findLocalPlugins(context); // meets hw-plugin-gone's missing file
        // Only this second look-up is checked: it must return just the plugin whose file exists.
        List<Plugin> plugins = VersionUtil.findLocalPlugins(context);
        assertNotNull(plugins);
        assertEquals(1, plugins.size());
        assertEquals("hw-plugin-message", plugins.get(0).getName());
    }
}
