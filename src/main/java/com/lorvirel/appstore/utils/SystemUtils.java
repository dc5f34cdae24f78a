/*
 * Static helpers for an app store client that measure storage and memory, read app sizes into
 * UninstallAppInfo objects, build download paths, and format or filter text for display. Several
 * methods reach hidden platform APIs through reflection and fall back to public calls or computed
 * estimates when that fails. getPackageSize picks between the two app-size paths by SDK level.
 * getAvailableInternalMemorySize(long, long) combines the data-partition byte counts with
 * getLowBytes to decide whether a download still fits. getUserAgent caches its result in a static
 * field shared by every later caller.
 */
package com.lorvirel.appstore.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

import com.lorvirel.appstore.json.model.UninstallAppInfo;
import com.lorvirel.appstore.utils.ext.ContextWrapperKt;
import com.lorvirel.common.ext.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 系统配置及常用方法
 */

@SuppressLint("DefaultLocale")
public class SystemUtils {

    /**
     * Sentinel returned by the external-storage size methods when storage is not mounted, and by
     * getUid when the package is not found.
     */
    static final int ERROR = -1;
    private static final String TAG = "d";
    /**
     * Cached user agent; once non-empty it is returned without any further lookup. Writes are not
     * synchronized.
     */
    private static String systemUa;

    public static void chmodPath(String cmd, String path, boolean wait) {
        // Runtime.exec(String) splits this command on whitespace, so cmd and path each reach chmod
        // as separate arguments.
        final String shell = "chmod -R " + cmd + " " + path;
        Process rwxProcess = null;
        try {
            rwxProcess = Runtime.getRuntime().exec(shell);
            if (wait) {
                // From Android O the wait is bounded to 10 seconds; older versions have no timed
                // waitFor, so they block until chmod exits.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    rwxProcess.waitFor(10000L, TimeUnit.MILLISECONDS);
                } else {
                    rwxProcess.waitFor();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.INSTANCE.netD("chmodPath fault1 msg=" + e, true);
        } finally {
            // destroy runs in every case, including right after start when wait is false.
            if (rwxProcess != null) {
                try {
                    rwxProcess.destroy();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Logger.INSTANCE.netD("chmodPath rwxProcess.destroyed Status is " + rwxProcess.toString(), true);
            }
        }
    }

    /**
     * @Description 外部存储器是否可用
     */
    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts, so read-only mounted storage reports false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * @Description 获取APP存储大小
     */
    @SuppressLint("PrivateApi")
    public static void getAppSize(Context context, final UninstallAppInfo appInfo) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // The stats arrive asynchronously on this callback, so appInfo may still be unfilled
            // when getAppSize returns. Package size is data plus code in whole MB, with cache left
            // out.
            IPackageStatsObserver.Stub pStatsObserver = new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
                    if (pStats != null) {
                        appInfo.setCacheSize(pStats.cacheSize);
                        appInfo.setCodeSize(pStats.codeSize);
                        appInfo.setDataSize(pStats.dataSize);
                        appInfo.setPackageSize((appInfo.getDataSize() + appInfo.getCodeSize()) / 1024 / 1024);
                    }
                }
            };
            if (sdkInt > Build.VERSION_CODES.JELLY_BEAN) {
                // myUserId is static, so the PackageManager passed to invoke is ignored as a
                // receiver.
                Method getUserId = UserHandle.class.getDeclaredMethod("myUserId");
                int userId = (int) getUserId.invoke(context.getPackageManager());
                Method getPackageSizeInfo = PackageManager.class.
                        getDeclaredMethod("getPackageSizeInfo", String.class, int.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(context.getPackageManager(), appInfo.getApkpkgname(), userId, pStatsObserver);
            } else {
                PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class).invoke(context.getPackageManager(),
                        appInfo.getApkpkgname(), pStatsObserver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // If reflection fails, only the package size is set, taken from the APK file length in
            // MB; cache, code and data sizes stay unset.
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(appInfo.getApkpkgname(), 0);
                File file = new File(applicationInfo.publicSourceDir);
                appInfo.setPackageSize(file.length() / 1024 / 1024);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * @Description 获取APP存储大小
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void getAppSizeO(final Context context, final UninstallAppInfo uninstallAppInfo) {
        StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        // Returns without touching uninstallAppInfo when the device reports no storage volumes.
        if (storageVolumes == null || storageVolumes.isEmpty()) {
            return;
        }
        // getUid returns -1 for an unknown package; the query that follows then throws and is
        // swallowed by the catch.
        final int uid = getUid(context, uninstallAppInfo.getApkpkgname());
        try {
            // Only the default internal volume is queried, so sizes on other volumes are not
            // counted.
            StorageStats stats = storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, uid);
            if (stats != null) {
                uninstallAppInfo.setCacheSize(stats.getCacheBytes());
                uninstallAppInfo.setCodeSize(stats.getAppBytes());
                uninstallAppInfo.setDataSize(stats.getDataBytes());
                uninstallAppInfo.setPackageSize((uninstallAppInfo.getDataSize() + uninstallAppInfo.getCodeSize()) / 1024 / 1024);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 获得可用的外部存储空间
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * @Description 除去 fileSize 后剩余的内部存储是否仍高于最低阈值（系统阈值，至少 300MB）
     */
    public static boolean getAvailableInternalMemorySize(long fileSize, long reserveSize) {
        // Both values are truncated to whole MB. totalInternalMemorySize is only logged.
        long totalInternalMemorySize = (getTotalInternalMemorySize() / 1024) / 1024;
        long availableInternalMemorySize = (getAvailableInternalMemorySize() / 1024) / 1024;
        Log.e(TAG, "totalInternalMemorySize is " + totalInternalMemorySize + "Mb  size:" + fileSize);
        String STR_LOW_STORAGESIZE = "lowStorageSize";
        int lowStorageSize = (int) ((getLowBytes() / 1024) / 1024);
        Log.e(TAG, STR_LOW_STORAGESIZE + ":" + lowStorageSize);
        // Any threshold under 300 MB, including zero or negative, becomes 300 MB.
        if (lowStorageSize <= 0) {
            lowStorageSize = 300;
        } else if (lowStorageSize < 300) {
            lowStorageSize = 300;
        }

        // Example: 2000 MB free minus a 500 MB file leaves 1500 MB; 1500 > 300 returns true.
        // reserveSize plays no part in the result.
        long spaceSize = availableInternalMemorySize - (fileSize / 1024) / 1024;
        Log.e(TAG, "space size is " + spaceSize + "MB");
        return spaceSize > lowStorageSize;
    }

    public static String getDownloadDir(int id) {
        // Builds the app's data root plus "normal_download" plus a separator; id does not affect
        // the path.
        return getRootDir() + getDownloadDir(false) + File.separator;
    }

    public static String getExternalRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return null;
        }
        // Null when external storage is unavailable; otherwise the path ends with a separator.
        return dir.getPath() + File.separator;
    }

    /**
     * Returns the free bytes of the filesystem holding path, not the size of a file. It is 0 if
     * StatFs rejects the path.
     */
    public static long getFileSize(String path) {
        long size = 0;
        try {
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            size = blockSize * availableBlocks;
        } catch (IllegalArgumentException ignored) {
        }
        return size;
    }

    public static int getHeapgrowthlimit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Per-app heap limit in MB as reported by ActivityManager.
        return am.getMemoryClass();
    }

    public static int[] getLocationInWindow(View view) {
        // A null view yields {0, 0}.
        int[] location = new int[2];
        if (view != null) {
            view.getLocationInWindow(location);
        }
        return location;
    }

    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    public static long getLowBytes() {
        long lowSpaceSize;
        try {
            StorageManager manager = (StorageManager) ContextWrapperKt.applicationContext(SystemUtils.class).getSystemService(Context.STORAGE_SERVICE);
            // Reads the system low-storage threshold for the data partition through the hidden
            // getStorageLowBytes method.
            Method method = StorageManager.class.getMethod("getStorageLowBytes", File.class);
            Object invoke = method.invoke(manager, Environment.getDataDirectory());
            lowSpaceSize = (Long) invoke;
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("getLowBytes", "获取系统最低安装阈值失败");
            // Fallback: 5% of the data partition, or 10% on SDK O and lower, capped at 524288000
            // bytes (500 MiB). Example: a 4 GiB partition on Android 9 gives about 205 MiB, while
            // 64 GiB gives 3.2 GiB, which is capped.
            float totalSpace = getTotalInternalMemorySize();
            lowSpaceSize = (long) (totalSpace * 0.05f);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                lowSpaceSize = (long) (totalSpace * 0.1f);
            }
            if (lowSpaceSize >= 524288000L) {
                lowSpaceSize = 524288000L;
            }
        }
        return lowSpaceSize;
    }

    public static String getOnlineTime(String time) {
        // Returns the text before the first space, e.g. "x y" gives "x". Input that is null or has
        // no space gives null, and a leading space gives "".
        if (time != null && time.contains(" ")) {
            String[] splitTime = time.split(" ");
            return splitTime[0];
        }
        return null;
    }

    /**
     * @Description 获取APP存储大小
     */
    public static void getPackageSize(Context context, UninstallAppInfo uninstallAppInfo) {
        // StorageStatsManager exists only from O; older versions use the reflective
        // getPackageSizeInfo path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAppSizeO(context, uninstallAppInfo);
        } else {
            getAppSize(context, uninstallAppInfo);
        }
    }

    public static String getRootDir() {
        // Data directory, then "data", then a fixed package name, ending with a separator.
        return String.valueOf(Environment.getDataDirectory()) + File.separator + "data" + File.separator + "com.syvovio.appstore" + File.separator;
    }

    public static String getSizeTextByByte(double sizeByte) {
        // Input is bytes; units step by 1024. Example: 1536 bytes → 1.5 → "1.5KB". 1,048,576,000
        // bytes → 1,024,000 KB, which falls in the MB branch as 1000 MB; since that is at least
        // 1000 it becomes 0.98 and prints "0.98GB".
        double size = sizeByte / 1024;
        String unit = "";
        if (size < 1024) {
            unit = "KB";
        } else if (size < 1024 * 1024) {
            unit = "MB";
            size = size / 1024;
            if (size >= 1000) {
                size = size / 1024;
                unit = "GB";
            }
        } else if (size < 1024 * 1024 * 1024) {
            unit = "GB";
            size = size / 1024;
            size = size / 1024;
        } else {
            unit = "";
            size = -1;
        }
        // The default-locale NumberFormat decides the decimal separator and grouping, with at most
        // two fraction digits.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format(size) + unit;
    }

    public static List<String> getSysInstallPackages() {
        List<String> installAppModels = new ArrayList<>();
        try {
            // Locks on the class so concurrent callers do not query the PackageManager at the same
            // time.
            synchronized (SystemUtils.class) {
                List<PackageInfo> installedPackages = ContextWrapperKt.applicationContext(SystemUtils.class).getPackageManager().getInstalledPackages(0);
                if (installedPackages.isEmpty()) {
                    return installAppModels;
                }
                for (PackageInfo packageInfo : installedPackages) {
                    String apkpkgname = packageInfo.packageName;
                    if (!TextUtils.isEmpty(apkpkgname)) {
                        installAppModels.add(apkpkgname);
                    }
                }
            }
            Log.d(TAG, "getSysInstallPackages installAppModels:" + installAppModels.size());
        } catch (Exception e) {
            // Any failure, such as a dead package manager, returns the names gathered so far,
            // possibly an empty list.
            Log.d(TAG, "Package manager has died");
        }
        return installAppModels;
    }

    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * GET_META_DATA does not change the uid; a missing package returns -1.
     */
    public static int getUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return ERROR;
        }
    }

    public static long getUsedSize(String path) {
        File file = new File(path);
        // Sums only the direct children. A subdirectory adds its own File.length, not its
        // contents. A path that is not a readable directory returns 0.
        File[] files = file.listFiles();
        long size = 0;
        if (files != null) {
            for (File file1 : files) {
                size += file1.length();
            }
        }
        return size;
    }

    public static String getUserAgent(final Context context) {
        if (!TextUtils.isEmpty(systemUa)) {
            return systemUa;
        }
        try {
            // The http.agent system property is tried first; the WebView default is used only if
            // it is empty.
            systemUa = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(systemUa)) {
                return systemUa;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even after the early return above, but this check leaves a
            // found value untouched.
            if (TextUtils.isEmpty(systemUa)) {
                try {
                    systemUa = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return systemUa;
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            // Reads the internal Window styleable array and passes the activity's resolved
            // attributes to the hidden static ActivityInfo.isTranslucentOrFloating. Any failure
            // returns false, and the TypedArray is recycled either way.
            Class styleableClass = Class.forName("com.android.internal.R$styleable");
            Field field = styleableClass.getField("Window");
            Object obj = field.get(null);
            ta = activity.obtainStyledAttributes((int[]) obj);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    public static SpannableStringBuilder keywordHighLight(String sourceString, String keyword) {
        if (sourceString != null && keyword != null) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(sourceString);
            // The keyword is matched literally and case-insensitively.
            Pattern p = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(sourceString);
            // Each non-overlapping match gets an orange-red foreground span. An empty keyword
            // matches at every position and gives zero-length spans. Null input gives null.
            while (m.find()) {
                // 改变color
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4500")), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }
        return null;
    }

    public static double round(double value, int scale, int roundingMode) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 with
        // ROUND_HALF_UP gives 2.67. roundingMode takes BigDecimal's int rounding constants.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, roundingMode);
        return bd.doubleValue();

    }

    public static String stringFilter(String str) {
        try {
            String regEx = "[^0-9a-zA-Z]"; // 清除掉所有特殊字符
            String regEx1 = "[^0-9a-zA-Z\u4E00-\u9FA5]+";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            // Strips every character other than ASCII letters, digits and ideographs in
            // U+4E00–U+9FA5, e.g. "Ab-1 中" → "Ab1中". A null str throws inside the try and is
            // returned as null.
            return str.replaceAll(regEx1, "");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    public static int totalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //获得系统可用内存，保存在MemoryInfo对象上
        activityManager.getMemoryInfo(memoryInfo);
        //将获取的内存大小规格化
        long memSize = memoryInfo.totalMem;
        // Total RAM truncated to whole MB; availMem is computed only for the log line.
        int memoryM = (int) (memSize / 1024f / 1024);
        float availMem = memoryInfo.availMem / 1024f / 1024;
        Log.v(TAG, "totalMemoryM : " + memoryM + "| availMem : " + availMem);
        return memoryM;
    }

    public static boolean validateKeyword(String keyword) {
        // The class allows word characters, '+' and whitespace. "a b+c" passes, while "a-b" and ""
        // fail. A null keyword throws.
        if (keyword.matches("[\\w+\\s]+")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Free bytes on the data partition, counting only blocks available to apps.
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Returns a relative folder name, with no separators; getDownloadDir(int) adds the root and
     * trailing separator.
     */
    public static String getDownloadDir(boolean silence) {
        if (silence) {
            return "compel_download";
        } else {
            return "normal_download";
        }
    }
}
