package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileMd5Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The plugin check compares this digest with the server's: 32 lowercase hex digits, leading zeros kept. */
    @Test
    public void digestsPluginFileAndRefusesFolder() throws Exception {
        File plugin = folder.newFile("plugin.apk");
        Files.write(plugin.toPath(), "abc".getBytes("UTF-8"));

        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileMd5.md5(plugin));
        assertNull(FileMd5.md5(folder.getRoot()));
    }
}
