/*
 * onLoad starts one background thread that fetches and parses the list, then walks the plugins in
 * list order and downloads them one at a time on that same thread. The listener is therefore
 * called on that thread, not the caller's. The thread reads xmlPath and listener as it runs, so
 * setXmlPath and setOnPluginDownloadListener belong before onLoad. destroy only stops the walk
 * before the next plugin. Each plugin file is kept under the "plugin" directory of the app's files
 * directory, named by its name plus fileType, with its optimized code in a private directory named
 * after that file.
 */
package tv.huan.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import dalvik.system.DexClassLoader;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.FileMd5;
import tv.huan.plugin.utils.PluginLog;
import tv.huan.plugin.utils.VersionUtil;

/**
 * Reads the plugin list at the xml path, downloads each listed plugin (only those named by the
 * plugin keys, when given) that is newer than the stored one or missing, checks its md5, records
 * it and hands it, with its class loader, to the listener. The list is
 * {@code <plugins><plugin name path md5 fileType version systemVersion><class>..</class></plugin></plugins>}.
 */
public class PluginDownloader {

    public interface OnPluginDownloadListener {
        void onPlugin(Plugin plugin);
    }

    private final Context context;
    private final String[] pluginKeys;
    private String xmlPath;
    private OnPluginDownloadListener listener;
    /**
     * volatile so that the loader thread sees a destroy called from another thread; the flag is
     * read only between plugins.
     */
    private volatile boolean destroyed = false;

    public PluginDownloader(Context context, String[] pluginKeys) {
        this.context = context;
        this.pluginKeys = pluginKeys;
    }

    public PluginDownloader setOnPluginDownloadListener(OnPluginDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public PluginDownloader setXmlPath(String xmlPath) {
        this.xmlPath = xmlPath;
        return this;
    }

    /**
     * Each call starts a new thread, so two calls run two independent walks over the list.
     */
    public void onLoad() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Plugin> plugins;
                try {
                    // Any failure while fetching or parsing the list ends the run with a log
                    // entry, and no plugin is delivered.
                    plugins = parse(open(xmlPath));
                } catch (Exception e) {
                    PluginLog.e("plugin list failed: " + Log.getStackTraceString(e));
                    return;
                }
                for (Plugin plugin : plugins) {
                    if (destroyed) {
                        return;
                    }
                    // A null pluginKeys lets every listed plugin through; otherwise the name must
                    // equal a key exactly, so keys {"a"} skip a plugin named "b".
                    if (pluginKeys != null && !Arrays.asList(pluginKeys).contains(plugin.getName())) {
                        continue;
                    }
                    Plugin ready = download(plugin);
                    // The listener is also called with null when that plugin's download fails, so
                    // it has to handle null.
                    if (listener != null) {
                        listener.onPlugin(ready);
                    }
                }
            }
        }).start();
    }

    public void destroy() {
        destroyed = true;
    }

    /** Returns the plugin with its class loader set, or null when its file can't be had. */
    private Plugin download(Plugin plugin) {
        File dir = new File(context.getFilesDir().getAbsolutePath(), "plugin");
        File file = new File(dir, plugin.getName() + plugin.getFileType());
        try {
            // Downloads when the file is missing or the version VersionUtil reports is lower than
            // the listed one: reported 3 with listed 4 downloads, while 4 with 4 reuses the
            // existing file as it is.
            if (!file.exists() || VersionUtil.getVersion(context, plugin) < plugin.getVersion()) {
                dir.mkdirs();
                // Writes to a .tmp file first, so the live file is replaced only after the whole
                // body is written and its md5 matches.
                File tmp = new File(dir, file.getName() + ".tmp");
                InputStream in = open(plugin.getPath());
                OutputStream out = null;
                try {
                    out = new FileOutputStream(tmp);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                } catch (Exception e) {
                    // Removes the partial temp file before rethrowing, and the outer catch then
                    // logs the failure and returns null.
                    tmp.delete();
                    throw e;
                } finally {
                    // The nested finally closes the input stream even when closing the output
                    // throws.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                }
                // A missing or empty md5 attribute counts as a mismatch, so a plugin listed
                // without md5 can't be installed from a fresh download.
                if (TextUtils.isEmpty(plugin.getMd5()) || !plugin.getMd5().equals(FileMd5.md5(tmp))) {
                    PluginLog.e(plugin.getName() + " md5 mismatch");
                    tmp.delete();
                    return null;
                }
                if (!tmp.renameTo(file)) {
                    tmp.delete();
                    return null;
                }
                // Recorded only after the rename succeeds, so a failure before this point leaves
                // the old version recorded and the next run downloads again.
                VersionUtil.setVersion(context, plugin);
            }
            // Gives the loader's optimized output a private directory, one for each plugin file
            // name.
            File optimizedDirectory = context.getDir(file.getName() + "---runtime", Context.MODE_PRIVATE);
            // The parent is this class's own loader, so plugin code can reach the host's classes;
            // no native library path is given.
            plugin.setClassLoader(new DexClassLoader(file.getAbsolutePath(),
                    optimizedDirectory.getAbsolutePath(), null, getClass().getClassLoader()));
            return plugin;
        } catch (Exception e) {
            PluginLog.e(plugin.getName() + " download failed: " + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Opens the URL with a 10 s connect timeout and a 30 s read timeout; the caller owns the
     * returned stream and has to close it.
     */
    private static InputStream open(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        return conn.getInputStream();
    }

    /**
     * Always closes the stream. A <class> outside a <plugin> is ignored, and a second <class>
     * inside one plugin overrides the first.
     */
    private static List<Plugin> parse(InputStream in) throws Exception {
        List<Plugin> plugins = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            Plugin plugin = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    plugin = new Plugin();
                    plugin.setName(parser.getAttributeValue(null, "name"));
                    plugin.setPath(parser.getAttributeValue(null, "path"));
                    plugin.setMd5(parser.getAttributeValue(null, "md5"));
                    plugin.setFileType(parser.getAttributeValue(null, "fileType"));
                    // parseInt throws on a missing or non-numeric version, which fails the whole
                    // list rather than just that plugin.
                    plugin.setVersion(Integer.parseInt(parser.getAttributeValue(null, "version")));
                    plugin.setSystemVersion(parser.getAttributeValue(null, "systemVersion"));
                } else if (event == XmlPullParser.START_TAG && "class".equals(parser.getName()) && plugin != null) {
                    // nextText moves the parser to the class end tag, and trim drops surrounding
                    // spaces and newlines from the class name.
                    plugin.setClassName(parser.nextText().trim());
                } else if (event == XmlPullParser.END_TAG && "plugin".equals(parser.getName()) && plugin != null) {
                    plugins.add(plugin);
                    plugin = null;
                }
            }
        } finally {
            in.close();
        }
        return plugins;
    }
}
