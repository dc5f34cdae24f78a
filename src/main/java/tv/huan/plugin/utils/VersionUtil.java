/*
 * Persists plugin records in SharedPreferences across three kinds of files: an index file mapping
 * each plugin name to its version, a record file per plugin named by the index name plus "_" and
 * the plugin name, and a class list file with "-plugin-classes" appended to that record name.
 * setVersion writes all three, findLocalPlugins reads them back and prunes bad entries, and has,
 * size and getVersion each read one value. Every write uses commit, so it reaches storage before
 * the method returns.
 */
package tv.huan.plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import tv.huan.plugin.Plugin;

/**
 * 存储插件相关信息的工具类
 */
public class VersionUtil {

    public static String TAG = "VersionUtil";

    /**
     * 清除本地数据
     *
     * @param context
     */
    public static void clear(Context context) {
        final SharedPreferences sharedPreferences = context
                .getSharedPreferences("plugin-service-library-db_1.0", Context.MODE_PRIVATE);
        final Set<String> names = sharedPreferences.getAll().keySet();
        for (String name : names) {
            final SharedPreferences sp = context
                    .getSharedPreferences("plugin-service-library-db_1.0_" + name,
                            Context.MODE_PRIVATE);
            // Each plugin's class list is found through the name stored in its record; a record
            // with no stored name has only itself cleared.
            String storedName = sp.getString("name", null);
            if (storedName != null) {
                SharedPreferences psp = context.getSharedPreferences(
                        "plugin-service-library-db_1.0_" + storedName + "-plugin-classes",
                        Context.MODE_PRIVATE);
                psp.edit().clear().commit();
            }
            sp.edit().clear().commit();
        }
    }

    /**
     * 获取本地插件信息
     *
     * @param context
     * @return
     */
    public static List<Plugin> findLocalPlugins(Context context) {
        final List<Plugin> plugins = new ArrayList<Plugin>();
        final SharedPreferences sharedPreferences = context
                .getSharedPreferences("plugin-service-library-db_1.0", Context.MODE_PRIVATE);
        final Set<String> names = sharedPreferences.getAll().keySet();
        for (String name : names) {
            // Each index key leads to exactly one record file, named after that key.
            final String recordName = "plugin-service-library-db_1.0" + "_" + name;
            final SharedPreferences sp = context
                    .getSharedPreferences(recordName, Context.MODE_PRIVATE);
            final Plugin plugin = new Plugin();
            plugin.setName(sp.getString("name", null));
            plugin.setPath(sp.getString("path", null));
            plugin.setMd5(sp.getString("md5", null));
            plugin.setFileType(sp.getString("fileType", null));
            plugin.setVersion(sp.getInt("version", -1));
            plugin.setSystemVersion(sp.getString("systemVersion", null));
            final SharedPreferences psp = context
                    .getSharedPreferences("plugin-service-library-db_1.0_"
                            + plugin.getName() + "-plugin-classes", Context.MODE_PRIVATE);
            // Class names are stored as class0 to class(size-1); a missing size reads as 0 and
            // adds none, and null slots are skipped.
            final int size = psp.getInt("size", 0);
            for (int i = 0; i < size; i++) {
                String classname = psp.getString("class" + i, null);
                if (classname != null) {
                    plugin.setClassName(classname);
                }
            }

            // A record lacking name, path or fileType, or with version -1, counts as corrupt: its
            // record, index entry and class list are all removed, and it is left out of the
            // result.
            if (plugin.getName() == null || plugin.getPath() == null
                    || plugin.getFileType() == null || plugin.getVersion() == -1) {
                Log.i(TAG, "本地数据异常！");
                sp.edit().clear().commit();
                sharedPreferences.edit().remove(name).commit();
                psp.edit().clear().commit();
            } else {
                plugins.add(plugin);


                //校验文件是否存在，不存在清除
                File pluginDir = new File(context.getFilesDir().getAbsolutePath(), "plugin");
                // The plugin file is expected in a plugin folder under the app's files directory,
                // named by the plugin name followed directly by fileType.
                File pluginFile = new File(pluginDir, plugin.getName() + plugin.getFileType());
                // A missing file removes the same three stores, and the call returns null instead
                // of a list.
                if (!pluginFile.exists()) {
                    Log.i(TAG, "数据异常，本地文件不存在");
                    sp.edit().clear().commit();
                    sharedPreferences.edit().remove(name).commit();
                    psp.edit().clear().commit();
                    return null;
                }
            }
        }
        return plugins;
    }


    /**
     * Reads the version from the plugin's record file, giving -1 when no record or version is
     * stored.
     */
    public static int getVersion(Context context, Plugin plugin) {
        final SharedPreferences sp = context
                .getSharedPreferences(
                        "plugin-service-library-db_1.0" + "_"
                                + plugin.getName(), Context.MODE_PRIVATE);
        return sp.getInt("version", -1);
    }

    /**
     * Checks only the index file for the plugin name, not its record or its file on disk.
     */
    public static boolean has(Context context, Plugin plugin) {
        final SharedPreferences sp = context
                .getSharedPreferences(
                        "plugin-service-library-db_1.0", Context.MODE_PRIVATE);

        return sp.contains(plugin.getName());
    }

    public static boolean setVersion(Context context, Plugin plugin) {
        Log.i(TAG, "保存版本！");
        final SharedPreferences sp = context
                .getSharedPreferences(
                        "plugin-service-library-db_1.0" + "_"
                                + plugin.getName(), Context.MODE_PRIVATE);
        final int storedVersion = sp.getInt("version", -1);
        // Writes only when the stored version differs: with stored 3 and plugin 3 it returns false
        // and writes nothing, while with no record (-1) and plugin 4 it writes everything. A
        // plugin whose version is -1 and that has no record is never stored.
        if (storedVersion != plugin.getVersion()) {
            Log.i(TAG, "version不同，更新");
            final SharedPreferences.Editor editor = sp.edit();
            editor.putString("name", plugin.getName());
            editor.putString("path", plugin.getPath());
            editor.putString("md5", plugin.getMd5());
            editor.putString("fileType", plugin.getFileType());
            editor.putInt("version", plugin.getVersion());
            editor.putString("systemVersion", plugin.getSystemVersion());
            editor.commit();

            if (plugin.getClassNames() != null) {
                final SharedPreferences csp = context
                        .getSharedPreferences(
                                "plugin-service-library-db_1.0" + "_"
                                        + plugin.getName() + "-plugin-classes", Context.MODE_PRIVATE);

                final SharedPreferences.Editor cedit = csp.edit();
                // Clearing first drops entries left from a longer earlier list before class0
                // onward and size are rewritten.
                cedit.clear();
                for (int i = 0; i < plugin.getClassNames().size(); i++) {
                    final String c = plugin.getClassNames().get(i);
                    cedit.putString("class" + i, c);
                }
                cedit.putInt("size", plugin.getClassNames().size());
                cedit.commit();
            }
            // The index entry is written last, after the record and class list have been
            // committed.
            context.getSharedPreferences(
                    "plugin-service-library-db_1.0", Context.MODE_PRIVATE).edit()
                    .putInt(plugin.getName(), plugin.getVersion()).commit();
            Log.i(TAG, plugin.getName() + " 更新到 " + plugin.getVersion());
            return true;
        }
        Log.i(TAG, "没有更新");
        return false;
    }

    /**
     * Counts the plugin names in the index file, whatever state their records are in.
     */
    public static int size(Context context) {
        final SharedPreferences sp = context
                .getSharedPreferences(
                        "plugin-service-library-db_1.0", Context.MODE_PRIVATE);
        return sp.getAll().size();
    }
}
