/*
 * Integer codes for a third-party app's download and install progress, held as constants with no
 * behaviour of their own.
 */
package com.lorvirel.appstore.third.install;

public class DownThirdAppState {
    /**
     * Kept far apart from the 0 to 11 run, so an int left at its default 0 reads as downloading,
     * not as not-downloaded.
     */
    public static final int APPINFO_STATUS_NOT_DOWNLOAD = 10000;
    public static final int APPINFO_STATUS_DOWNLOADING = 0;
    public static final int APPINFO_STATUS_NOT_INSTALL = 1;
    /**
     * The misspelled STAUTS must be used exactly as written when referring to this constant.
     */
    public static final int APPINFO_STAUTS_INSTALLING  = 2;
    public static final int APPINFO_STATUS_INSTALLED = 3;
    public static final int APPINFO_STATUS_WAIT_INSTALL = 4;
    public static final int APPINFO_STATUS_DOWNLOAD_PAUSE = 5;
    public static final int APPINFO_STATUS_DOWNLOAD_FAIL = 6;
    public static final int APPINFO_STATUS_INSTALL_FAIL = 7;
    public static final int APPINFO_STATUS_WAIT_DOWNLOAD = 8;
    public static final int APPINFO_STATUS_DOWNLOAD_NETERROR_PAUSE = 9;
    public static final int APPINFO_STATUS_FILE_EXIST = 10;
    public static final int APPINFO_STATUS_DOWNLOAD_ERROR = 11;
}
