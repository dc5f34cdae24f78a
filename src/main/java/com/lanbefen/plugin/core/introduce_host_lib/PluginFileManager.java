/*
 * Prepares the plugin storage and loads the plugin manager. init creates a plugin folder and a tmp
 * staging folder under the app's files directory. It then queues a background task that moves any
 * staged files from tmp into the plugin folder and loads plugin-manager.apk from there. init must
 * run before the queued work can use these folders. The zip names choose debug or release files
 * from FeatureFlags.enabled.
 */
package com.lanbefen.plugin.core.introduce_host_lib;

import android.content.Context;

import app.flags.FeatureFlags;
import app.upgrade.core.UpgradeManager;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PluginFileManager {
    // 插件压缩文件名
    public static final String baseZipName =
            FeatureFlags.enabled ? "pluginBase-debug.zip" : "pluginBase-release.zip";
    public static final String adZipName =
            FeatureFlags.enabled ? "pluginAd-debug.zip" : "pluginAd-release.zip";
    public static final String launcherZipName = FeatureFlags.enabled ?
            "pluginLauncher-debug" +
                    ".zip" :
            "pluginLauncher-release" +
                    ".zip";
    /**
     * Stays null until init runs, and then ends with a slash so file names can be added straight
     * after it.
     */
    public static String pluginDir = null;
    private static PluginFileManager instance = new PluginFileManager();
    public File pluginFolder;
    public File tmpDir;
    /**
     * A single thread runs the queued tasks in order and off the caller's thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context appContext;

    private PluginFileManager() {
    }

    public static PluginFileManager getInstance() {
        return instance;
    }

    public void init(Context context, boolean is64bit) {
        appContext = context.getApplicationContext();
        String filePath = context.getFilesDir().getPath();
        pluginDir = filePath + "/plugin/";
        UpgradeManager.INSTANCE.init(context.getFilesDir().getAbsolutePath());
        try {
            pluginFolder = new File(pluginDir);
            FileUtils.forceMkdir(pluginFolder);
            tmpDir = new File(context.getFilesDir(), "tmp");
            FileUtils.forceMkdir(tmpDir);
            // Installing comes first so that staged files are already in the plugin folder when
            // plugin-manager.apk is loaded.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    installFromTmp();
                    PluginLoader.loadManager(new File(pluginFolder, "plugin-manager.apk"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将 tmp 目录中的文件移入插件目录
    private boolean installFromTmp() {
        boolean needReload = false;
        try {
            // Returns null when tmp is missing or cannot be read, and that case goes to the else
            // branch.
            File[] files = tmpDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Each file is copied and then deleted; if one fails, the loop stops and the
                    // rest stay in tmp for a later run.
                    FileUtils.copyToDirectory(file, pluginFolder);
                    FileUtils.delete(file);
                }
                needReload = true;
            } else if (!pluginFolder.exists()) {
                FileUtils.forceMkdir(pluginFolder);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return needReload;
    }

}
