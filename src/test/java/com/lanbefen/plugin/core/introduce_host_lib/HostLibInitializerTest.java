/*
 * Checks that HostLibInitializer.init moves files staged under files/tmp into files/plugin and
 * leaves a plugin manager available from PluginManagerHolder. A one-byte staged zip is written
 * first. The test then waits on the PluginFileManager executor before checking the file's new
 * place.
 */
package com.lanbefen.plugin.core.introduce_host_lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostLibInitializerTest {

    /** Staged plugin files move from files/tmp into files/plugin, then the plugin manager is loaded. */
    @Test
    public void initInstallsStagedPluginsAndLoadsManager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File tmp = new File(context.getFilesDir(), "tmp");
        tmp.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(tmp, "credit-mall.zip"))) {
            out.write(1);
        }

        HostLibInitializer.init(context, false);
        // Waits for an empty task submitted after init, so work init queued on the same executor
        // has finished, provided that executor runs its tasks in order.
        PluginFileManager.getInstance().executor.submit(() -> { }).get();

        assertTrue(new File(context.getFilesDir(), "plugin/credit-mall.zip").isFile());
        assertFalse(new File(tmp, "credit-mall.zip").exists());
        assertNotNull(PluginManagerHolder.getPluginManager());
    }
}
