/*
 * Holds shared codes and switches for report points. Integer constants identify where a report
 * comes from, two mutable flags gate show monitoring, and two functions return fixed channel
 * strings.
 */
package com.lorvirel.appstore.report

object PointConstants {
    /**
     * Values are distinct within this object, but no constant takes 21 or 22 and the codes jump
     * from 50 to 101 and 102. A new code must pick a number not yet used here.
     */
    const val UNKNOWN = -1
    const val TOPIC = 1
    const val PLATE_DETAIL = 2
    const val PLATE_APP = 3
    const val PUSH = 4
    const val SEARCH = 5
    const val SEARCH_RECOMMEND = 6
    const val RANK = 7
    const val PERSONAL_RECOMMEND = 8
    const val OPEN_RECOMMEND = 9
    const val DETAIL_RECOMMEND = 10
    const val CATEGORY_LIST = 11
    const val SPECIAL_CATEGORY_LIST = 12
    const val PERSONAL_USAGE = 13
    const val RANK_LIST = 14
    const val UPGRADE = 15
    const val TCL_THIRD_INSTALL = 16
    const val THIRD_SERVICE = 17
    const val TCL_VOICE = 18
    const val PLUGIN_WEB = 19
    const val ROUTER = 20
    const val CREDIT_ACTIVE = 23
    const val CH_LAUNCHER_SERVICE = 24
    const val CH_SYSTEM_SERVICE_ONE_KEY = 25
    const val CH_SYSTEM_SERVICE_DOWN = 26
    const val CH_THIRD_INSTALL = 27
    const val THIRD_UPGRADE_SERVICE = 28
    const val DETAIL_FIXED_RECOMMEND = 29
    const val CREDIT_COUPON = 30
    const val MOSS_AD = 31
    const val TCL_INSTALLATION = 32
    const val THIRD_PAY = 33
    const val MESSAGE_BOX = 34
    const val SEARCH_HOT = 35
    const val SERVER_PUSH = 36
    const val COMMUNITY = 37
    const val PLATE_COMMODITY = 38
    const val COMMODITY = 39

    const val SEARCH_VIDEO = 40
    const val PLATE_VIDEO_DETAIL_BTN = 41

    const val EXT_DOWNLOAD = 42
    const val DETAIL_FIXED_EXT_RECOMMEND = 43
    /**
     * Declared before HOME_FIXED_RANK but numbered after it; the order of declarations has no
     * effect on the values.
     */
    const val CONSUMER_MANAGER = 45
    const val HOME_FIXED_RANK = 44

    const val DETAIL_TOP_MENU = 46
    const val EXIT_RETENTION = 47
    const val DETAIL_MENU = 48
    const val PLATE_VIDEO_DETAIL = 49
    const val HOME_TOP_MENU = 50

    const val AI_RECOMMEND = 102

    const val stayRefresh: String = "stayRefresh"
    /**
     * Both flags start false and are read by StayItemModel.reportShowMonitor. While
     * isSupportShowMonitor is false no show report is sent, and calls made with fromResume also
     * need resumeShowMonitor to be true.
     */
    var isSupportShowMonitor: Boolean = false
    var resumeShowMonitor: Boolean = false
    const val PLUGIN_CREDIT_MALL = 101
    fun defaultChannel(): String {
        return "com.example.appstore"
    }

    fun launcherChannel(): String {
        return "ch_launcher"
    }
}
