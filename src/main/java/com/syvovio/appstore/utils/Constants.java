/*
 * Groups static settings into nested classes. Most are compile-time final constants; only
 * showCleanWindow and Config.URL are mutable statics that can change at runtime. None of these
 * values are computed.
 */
package com.syvovio.appstore.utils;

/**
 * 常量Constants类
 */
@Deprecated
public final class Constants {

    /**
     * Non-final, so code can change it at runtime; it starts as true.
     */
    public static boolean showCleanWindow = true;

    /**
     * 下载参数配置
     */
    public static class Download {

        // 默认下载线程数
        public final static int DOWNLOAD_COUNT = 1;
        // 默认读写缓冲大小
        public final static int DOWNLOAD_RW_SIZE = 1024 * 4;
        // 强制下载线程数
        public final static int COMPEL_DOWNLOAD_COUNT = 1;
        // 强制下载读写缓冲大小
        public final static int COMPEL_DOWNLOAD_RW_SIZE = 1024;
        // 可运行线程数
        public final static int RUNNABLE_SIZE = 1;
        /**
         * 1024 * 1024 = 1,048,576, which is 256 times DOWNLOAD_RW_SIZE's 4096.
         */
        public final static int PLUGIN_RW_SIZE = 1024 * 1024;

    }

    /**
     * 配置参数
     */
    public static class Config {
        // 开发者模式
        public final static boolean DEVELOPER_MODE = false;
        public final static String REALM_NAME = "newrealmname";

        /**上次更新系统时间**/
        public final static String KEY_BOOT_TIME = "key_boot_time";
        /**上次更新第三方应用数据时间**/
        public final static String KEY_3TH_UPDATE_TIME = "key_3th_update_time";

        public final static String FILE_CONFIG = "channel";
        public final static String PLUGIN_SILENCE_TASK_TIME = "plugin_silence_task";

        // 网络请求时间
        public final static int NET_TIMEOUT_TICK = 25000;
        // 软件数据盘空闲空间
        public final static long DATA_FREE_SIZE = 2;
        // 请求URL
        public static String URL = "";
    }

    /**
     * 意图Action
     */
    public static class IntentAction {
        /**
         * These action strings start with the same package name as AppStore.APPSTOREPACKAGENAME.
         * Each FAIL action adds a suffix to its success action.
         */
        public final static String PACKAGE_ADDED = "com.tcl.appmarket2.intent.action.PACKAGE_ADDED";
        public final static String PACKAGE_ADDED_FAIL = "com.tcl.appmarket2.intent.action.PACKAGE_ADDED.FAIL";
        public final static String PACKAGE_REMOVED = "com.tcl.appmarket2.intent.action.PACKAGE_REMOVED";
        public final static String PACKAGE_REMOVED_FAIL = "com.tcl.appmarket2.intent.action.PACKAGE_REMOVED.FAIL";
    }

    /**
     * 应用商店包名
     */
    public static class AppStore {
        public final static String APPSTOREPACKAGENAME = "com.tcl.appmarket2";

    }

    /**
     * The checks come in pairs, valid on the even code and not valid on the odd one: MD5 0/1,
     * space 2/3, version 4/5. USER_UNINSTALLED (6) has no pair, and DEFAULT (-1) lies outside the
     * 0 to 6 range.
     */
    public static class Compel_Download_Valid_state {
        public final static int MD5_VALID = 0;
        public final static int MD5_NO_VALID = 1;
        public final static int SPACE_VALID = 2;
        public final static int SPACE_NO_VALID = 3;
        public final static int VERSION_VALID=4;
        public final static int VERSION_NO_VALID=5;
        public final static int USER_UNINSTALLED=6;
        public final static int DEFAULT = -1;
    }
}
