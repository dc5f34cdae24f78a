/*
 * Frees and measures storage on the device: it deletes files in cache folders under the shared
 * Android/data directory and reports the bytes removed, reads total and free space of the data
 * partition, lists running processes and their memory, and asks PackageManager by reflection to
 * free storage. Path-based deleting and scanning first go through isForeignFile, which refuses any
 * path containing this app's own package name, taken from the application context that
 * ContextWrapperKt supplies. clearAppCache relies on findCacheDir to locate a cache folder inside
 * each app's data folder. getRunningProcesses strips this app's own process and system processes,
 * and findProcessInfo searches only that filtered list.
 */
package com.lorvirel.appstore.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvirel.appstore.json.model.CardFile;
import com.lorvirel.appstore.utils.ext.ContextWrapperKt;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CacheClearUtil {

    public CacheClearUtil() {

    }

    /**
     * Deletes the files under dir, recursing into subdirectories, and returns their summed lengths
     * in bytes as a float; the directories themselves are left in place. A plain file passed in is
     * deleted and its own length returned. For example, a folder with files of 100 and 200 bytes
     * and a subfolder holding one 50-byte file yields 350.
     */
    public static float clearDirAndSize(File dir) {
        // Paths containing this app's package name are refused and count as zero bytes; each
        // recursive call repeats the check for its subdirectory.
        if (!isForeignFile(dir)) {
            return 0;
        }

        float size = 0;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.exists()) {
                        if (file.isDirectory()) {
                            size += clearDirAndSize(file);
                        } else {
                            // The length is read before delete(), since a deleted file no longer
                            // reports its size.
                            long length = file.length();
                            file.delete();
                            size += length;
                        }
                    }
                }
            }
        } else {
            long length = dir.length();
            dir.delete();
            return length;
        }
        return size;
    }

    /**
     * Looks up a process by exact name in the list from getRunningProcesses, so entries filtered
     * out there, such as this app's own process, are not found. Returns null when no name matches
     * or the list is null.
     */
    public static ActivityManager.RunningAppProcessInfo findProcessInfo(
            Context context, String processName) {
        List<ActivityManager.RunningAppProcessInfo> appList = getRunningProcesses(context);
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (appList.get(i).processName.equals(processName)) {
                    return appList.get(i);

                }
            }

        }
        return null;
    }

    /**
     * Returns true when the absolute path does not contain this app's package name as a substring;
     * for example, any path inside a folder named after the package gives false.
     */
    public static boolean isForeignFile(File dir) {
        String filePath = dir.getAbsolutePath();
        Context context = ContextWrapperKt.applicationContext(CacheClearUtil.class);
        String packageName = context.getPackageName();
        return !filePath.contains(packageName);
    }

    /**
     * Depth-first search: returns dir itself if it is a directory named exactly "cache", otherwise
     * the first such directory among its descendants in listFiles() order. Returns null when none
     * exists or a directory cannot be listed.
     */
    static File findCacheDir(File dir) {
        if ("cache".equals(dir.getName()) && dir.isDirectory()) {
            return dir;
        }
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file : listFiles) {
                    File cacheDir = findCacheDir(file);
                    if (cacheDir != null) {
                        return cacheDir;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Total capacity of the data partition in bytes, block size times block count; both values are
     * held as long before multiplying, so the product does not overflow int.
     */
    public static long getDataStorageSize() {
        String mountPoint = Environment.getDataDirectory().getPath();
        StatFs fileStats = new StatFs(mountPoint);
        long blockSize = fileStats.getBlockSize();
        long blocks = fileStats.getBlockCount();
        return blockSize * blocks;
    }

    /**
     * Returns null when dir cannot be listed, for example when it is not a directory, and
     * otherwise a new list, which may be empty. Entries that vanish between listing and checking
     * are skipped.
     */
    private static ArrayList<CardFile> findFilesBySuffix(File dir, String suffix) {

        File[] list = dir.listFiles();

        if (list != null) {

            ArrayList<CardFile> files = new ArrayList<>();

            for (File item : list) {

                if (item == null || !item.exists()) {
                    continue;
                }

                String filePath = item.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !filePath.contains("/storage/emulated")) {
                    // VERSION 30, android11.0 之后
                    continue;
                }
                if (!filePath.contains("")) {
                    if (item.isDirectory()) {
                        if (filePath.endsWith(suffix)) {
                            files.add(new CardFile(filePath, item.length() + "", item.getName()));
                        } else {
                            ArrayList<CardFile> returnItems = findFilesBySuffix(item, suffix);
                            if (returnItems != null && !returnItems.isEmpty()) {
                                files.addAll(returnItems);
                            }
                        }
                    } else {
                        if (filePath.endsWith(suffix)) {
                            files.add(new CardFile(filePath, item.length() + "", item.getName()));
                        }
                    }
                }
            }

            return files;
        }
        return null;
    }


    /**
     * Queries the MediaStore external files table for rows whose DATA path matches suffix as a SQL
     * LIKE pattern. The suffix is bound verbatim, so any % or _ wildcards must come from the
     * caller, for example "%.apk". Returns null for a null suffix or a null cursor.
     */
    public static ArrayList<CardFile> queryMediaFiles(Context context, String suffix) {

        if (suffix == null) {
            return null;
        }

        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE};
        Uri tableUri = Uri.parse("content://media/external/file");
        ArrayList<CardFile> files = null;

        String likeStr = suffix;
        Cursor cursor = context.getContentResolver().query(tableUri, projection,
                MediaStore.Files.FileColumns.DATA + " like ?", new String[]{likeStr}, null
        );

        if (cursor == null) {
            return null;
        }
        // files stays null when the cursor has no rows, so callers get null rather than an empty
        // list.
        if (cursor.getCount() != 0) {
            int pathIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);

            files = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(pathIndex);
                    // Inside this do-while, continue jumps to the moveToNext() condition, so a
                    // skipped row still advances the cursor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !filePath.contains("/storage/emulated")) {
                        // VERSION 30, android11.0 之后
                        continue;
                    }
                    if (!filePath.contains("")) {
                        String size = cursor.getString(sizeIndex);
                        File file = new File(filePath);
                        // Rows whose file has since been removed, or that point at a directory,
                        // are left out.
                        if (file.exists() && file.isFile()) {
                            files.add(new CardFile(filePath, size, file.getName()));
                        }
                    }
                } while (cursor.moveToNext());
            }
        }

        // The cursor is closed on both the empty and the non-empty path before returning.
        cursor.close();
        return files;
    }

    /**
     * Runs queryMediaFiles once per pattern and concatenates the results in array order, skipping
     * patterns that return null; overlapping patterns can add the same file twice. Returns null
     * only when suffixes itself is null.
     */
    public static ArrayList<CardFile> queryMediaFilesBySuffixes(Context context, String[] suffixes) {

        if (suffixes == null) {
            return null;
        }

        ArrayList<CardFile> files = new ArrayList<>();
        for (String item : suffixes) {
            ArrayList<CardFile> temp = queryMediaFiles(context, item);
            if (temp != null) {
                files.addAll(temp);
            }
        }
        return files;
    }

    /**
     * 获取手机flash存储剩余空间大小
     *
     * @return flash剩余大小
     */
    public static long getAvailableFlashSpace() {

        // Free bytes on the data partition, available block count times block size. Both are cast
        // to long before multiplying so large partitions do not overflow int, and an
        // IllegalArgumentException from StatFs yields 0.
        long flashsize = 0;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().toString());
            flashsize = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            Log.i("ClearUtil", "get flash space exception.");
            flashsize = 0;
        }

        return flashsize;
    }

    /**
     * Returns the primary external storage path when its state is MEDIA_MOUNTED, otherwise an
     * empty string, never null.
     */
    public static String getExternalStoragePath() {
        String sDir = "";
        String SDCardState = Environment.getExternalStorageState();
        if (SDCardState.equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = null;
            sdcardDir = Environment.getExternalStorageDirectory();
            if (sdcardDir != null) {
                sDir = sdcardDir.toString();
            }
        }

        return sDir;
    }

    /**
     * 查看当前正在运行的进程
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {

        // Returns the list from getRunningAppProcesses with entries removed in place: this app's
        // own process, processes whose name resolves to a system or updated system app, and, when
        // the name is not a package, the processes named system, android.process.media and
        // android.process.acore.
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();

        // To get a list of current existing process
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();

        // Delete my program process
        for (int i = 0; i < list.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = list.get(i);
            try {
                if (appProcessInfo.processName.equals(context.getPackageName())) {
                    // Stepping the index back after a removal keeps the element that shifts into
                    // slot i from being skipped; removing index 0 from [a, b, c] sets i to -1, and
                    // the loop's i++ brings it back to 0, now b.
                    list.remove(i);
                    i--;
                } else {
                    // The process name is looked up as a package name; names that are not
                    // installed packages throw NameNotFoundException and go to the catch below.
                    ApplicationInfo appInfo = pm.getApplicationInfo(appProcessInfo.processName, PackageManager.GET_META_DATA);
                    if ((ApplicationInfo.FLAG_SYSTEM & appInfo.flags) != 0 || (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP & appInfo.flags) != 0) {
                        // System processes or updated system apps
                        list.remove(i);
                        i--;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                if ("system".equals(list.get(i).processName) || "android.process.media".equals(list.get(i).processName) || "android.process.acore".equals(list.get(i).processName)) {
                    list.remove(i);
                    i--;
                }
            }
        }

        return list;
    }

    /**
     * 获得指定进程占用内存(KB)
     */
    public static int getProcessDirtyMemory(Context context, ActivityManager.RunningAppProcessInfo appProcess, boolean inMb) {
        // Returns the process's Dalvik private dirty memory in KB as reported by
        // getProcessMemoryInfo, or 0 if anything throws.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Dalvik private dirty memory of the process, in KB
        Debug.MemoryInfo[] memoryInfo;

        int dalvikPrivateDirty = 0;
        try {
            memoryInfo = mActivityManager.getProcessMemoryInfo(new int[]{appProcess.pid});
            // Only one pid was requested, so the single result sits at index 0.
            dalvikPrivateDirty = memoryInfo[0].dalvikPrivateDirty;

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return dalvikPrivateDirty;
    }

    /**
     * For each folder under the shared Android/data directory, finds its first cache directory
     * with findCacheDir, deletes the regular files directly inside it and returns their total
     * length in bytes. Subdirectories within a cache folder are not entered. Returns 0 when
     * Android/data is missing, its path contains this app's package name, or it lists no entries.
     */
    public static long clearAppCache() {


        final File androidDir = Environment.getExternalStoragePublicDirectory("Android");
        // 应用数据文件夹
        File dataDir = new File(androidDir.getAbsolutePath() + "/data");
        long size = 0;

        if (dataDir.exists() && isForeignFile(dataDir)) {
            File[] listFiles = dataDir.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                return 0;
            }


            for (File dir : listFiles) {
                File cacheDir = findCacheDir(dir);
                if (cacheDir != null) {
                    Log.i("ClearUtil", cacheDir.getAbsolutePath() + "");

                    File[] cacheFiles = cacheDir.listFiles();
                    if (cacheFiles != null) {
                        for (File file : cacheFiles) {
                            if (file.isFile()) {
                                size += file.length();
                                file.delete();
                            }
                        }
                    }
                }
            }
        }

        Log.e("cacheSIZE", size + "!");
        return size;
    }


    /**
     * Returns null for a null or empty suffix, or when dirPath does not name an existing directory
     * or contains this app's package name; otherwise hands the directory to findFilesBySuffix,
     * which may itself return null.
     */
    public static ArrayList<CardFile> findFilesInDir(String dirPath, String suffix) {

        if (suffix == null || suffix.equals("")) {
            return null;
        }
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory() && isForeignFile(file)) {
            return findFilesBySuffix(file, suffix);
        }

        return null;
    }

    /**
     * Calls the hidden PackageManager.freeStorageAndNotify through reflection, requesting as many
     * bytes as the whole data partition holds so the system clears as much cache as it can;
     * statsObserver is passed straight through to that call.
     */
    public static void freeStorage(Context context, android.content.pm.IPackageDataObserver statsObserver, CacheClearCallback callback) {

        try {
            PackageManager pm = context.getPackageManager();
            Method method = pm.getClass().getMethod("freeStorageAndNotify", new Class[]{
                    long.class, android.content.pm.IPackageDataObserver.class});

            final long dataSize = getDataStorageSize();
            Object result = method.invoke(pm, dataSize, statsObserver);
            Log.i("ClearUtil", "result=" + result);

        } catch (Throwable e) {
            e.printStackTrace();
            // callback is invoked only when the lookup or the invocation throws; on success
            // nothing here calls it.
            callback.onComplete();

            Log.e("ClearUtil", "");
        }
    }

    /**
     * Receives onComplete from freeStorage when the reflective call fails.
     */
    public interface CacheClearCallback {
        void onComplete();
    }
}
