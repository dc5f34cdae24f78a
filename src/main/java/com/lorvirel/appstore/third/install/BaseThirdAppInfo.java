/*
 * Plain data holder for one third-party app's record: installed version, newest available version,
 * where and under what name its APK is fetched, checksums, download progress, several yes/no
 * flags, a status code, timing values and store metadata. Every member is a field with a bare
 * getter and setter, with no checks, conversions or derived values. Fields left unset keep Java
 * defaults, so strings are null, numbers are 0 and flags are false.
 */
package com.lorvirel.appstore.third.install;

/**
 * 第三方应用加载信息
 *
 */
public   class BaseThirdAppInfo {
    /**
     * Holds "_id", the row-id column name Android cursor adapters expect; nothing in this class
     * reads it.
     */
    public static final String COLUMN_ID = "_id";

    /**
     * appName and the other public fields can be set directly as well as through their setters,
     * and protected fields are open to subclasses and this package, so no setter is the only way
     * in.
     */
    public String  appName;  //应用名
    protected String  packageName;//包名
    protected String  versionName;//版本名
    /**
     * The installed version pair and the update pair below are stored independently, and nothing
     * here compares them.
     */
    protected int versionCode;//版本号
    protected String  updateVersionName;//最新版本名
    /**
     * Defaults to 0 like versionCode, so a record with neither set reports equal versions.
     */
    protected int updateVersionCode;//最新版本号
    protected String  fileUrl;//apk文件url
    protected String  fileName;//apk文件名
    /**
     * Both sizes are kept as text, and callers must parse them before any arithmetic; an unset
     * value is null, not "0".
     */
    protected String  alreadyDownloadSize;//已下载大小
    protected String  totalSize;//应用包总大小
    protected String  updateDescirbe;//应用更新描述
    /**
     * Checksum strings are stored as given, with no length or format checks.
     */
    protected String md5;
    protected String certificatemd5;
    /**
     * A second download location kept alongside fileUrl; this class does not choose between them.
     */
    protected String backUpApkUrl;
    /**
     * isSilenceInstall and isSilence are separate flags, and setting one does not change the
     * other.
     */
    protected boolean isSilenceInstall;
    /**
     * Not derived from the version fields: with versionCode 3 and updateVersionCode 5, this stays
     * false until setHasUpdate(true) is called.
     */
    protected boolean hasUpdate;
    protected boolean isSilence;
    protected boolean isGrade;
    protected boolean isSystemApp;
    protected boolean isCompulsion;
    protected String downLoadParentPage;
    /**
     * Plain int codes; this class does not restrict them to any range.
     */
    protected int tipStatus;
    /**
     * Stored as a raw long; this class neither fills nor converts it.
     */
    protected long installTime;
    protected int runTimes;
    /**
     * Left unset it reads 0, which in DownThirdAppState's numbering is the downloading code, not
     * the not-downloaded one.
     */
    protected int appStatus;
    /**
     * Kept as text, unlike installTime, so it is compared or parsed only by callers.
     */
    protected String downloadBeginTime;

    public int appClassification;

    public String picUrl;//图标

    /**
     * An int rather than a flag, so values other than 0 and 1 pass through unchanged.
     */
    public int paid;

    public String sarftRecordNumber;
    public String miitRecordNumber;

    public int getAppClassification() {
        return appClassification;
    }

    public void setAppClassification(int appClassification) {
        this.appClassification = appClassification;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUpdateVersionName(String updateVersionName) {
        this.updateVersionName = updateVersionName;
    }

    public void setUpdateVersionCode(int updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAlreadyDownloadSize(String alreadyDownloadSize) {
        this.alreadyDownloadSize = alreadyDownloadSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpdateDescirbe(String updateDescirbe) {
        this.updateDescirbe = updateDescirbe;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setCertificatemd5(String certificatemd5) {
        this.certificatemd5 = certificatemd5;
    }

    public boolean isSilenceInstall() {
        return isSilenceInstall;
    }

    public void setSilenceInstall(boolean silenceInstall) {
        isSilenceInstall = silenceInstall;
    }

    public void setBackUpApkUrl(String backUpApkUrl) {
        this.backUpApkUrl = backUpApkUrl;
    }

    /**
     * The getter keeps the "is" prefix on top of the field name, giving isHasUpdate.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setGrade(boolean grade) {
        isGrade = grade;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public void setDownLoadParentPage(String downLoadParentPage) {
        this.downLoadParentPage = downLoadParentPage;
    }

    public void setTipStatus(int tipStatus) {
        this.tipStatus = tipStatus;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isCompulsion() {
        return isCompulsion;
    }

    public void setCompulsion(boolean compulsion) {
        isCompulsion = compulsion;
    }

    public void setDownloadBeginTime(String downloadBeginTime) {
        this.downloadBeginTime = downloadBeginTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSarftRecordNumber() {
        return sarftRecordNumber;
    }

    public void setSarftRecordNumber(String sarftRecordNumber) {
        this.sarftRecordNumber = sarftRecordNumber;
    }

    public String getMiitRecordNumber() {
        return miitRecordNumber;
    }

    public void setMiitRecordNumber(String miitRecordNumber) {
        this.miitRecordNumber = miitRecordNumber;
    }

    public String getAppName() {
        return appName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getUpdateDescirbe() {
        return updateDescirbe;
    }

    public String getMd5() {
        return md5;
    }

    public String getCertificatemd5() {
        return certificatemd5;
    }

    public String getBackUpApkUrl() {
        return backUpApkUrl;
    }

    public String getDownLoadParentPage() {
        return downLoadParentPage;
    }

    public String getAlreadyDownloadSize() {
        return alreadyDownloadSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUpdateVersionName() {
        return updateVersionName;
    }

    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getTipStatus() {
        return tipStatus;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public long getInstallTime() {
        return installTime;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public String getDownloadBeginTime() {
        return downloadBeginTime;
    }
}
