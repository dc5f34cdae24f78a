/*
 * Parcelable record of eleven string fields describing an app to download: id, name, package,
 * version, icon, size, download URL, order flag, MD5, save flag and source. Every value, numbers
 * and flags included, is kept as text behind plain getters and setters. writeToParcel and the
 * Parcel constructor walk the fields in one shared order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.syvovio.appstore.thirdParty;

import android.os.Parcel;
import android.os.Parcelable;

public final class DownTask implements Parcelable {
    /**
     * Every field starts as null. A default-constructed task therefore parcels as eleven null
     * strings, and readString hands them back as null.
     */
    private String appID = null;//应用id
    private String appName = null;//应用名
    private String appPackageName = null;//包名
    private String appVersion = null;//版本号
    private String appIconURL = null;//logo
    /**
     * The size is stored as a string, so any arithmetic on it needs parsing by the caller.
     */
    private String appDownSize = null;//应用大小
    private String appDownURL = null;//应用下载地址
    private String appOrderFlag = null;//是否已经预约过该应用
    private String appMD5 = null;//即将下载的应用文件的md5
    private String appSaveFlag = null;//是否支持收藏功能
    private String appComeFrom = null;//应用来源

    /**
     * Leaves all eleven fields null until the setters fill them.
     */
    public DownTask(){

    }

    public String getAppComeFrom() {
        return appComeFrom;
    }

    public String getAppDownSize() {
        return appDownSize;
    }

    public String getAppDownURL() {
        return appDownURL;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppIconURL() {
        return appIconURL;
    }

    public String getAppMD5() {
        return appMD5;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppOrderFlag() {
        return appOrderFlag;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppSaveFlag() {
        return appSaveFlag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppComeFrom(String s) {
        appComeFrom = s;
    }

    public void setAppDownSize(String s) {
        appDownSize = s;
    }

    public void setAppDownURL(String s) {
        appDownURL = s;
    }

    public void setAppID(String s) {
        appID = s;
    }

    public void setAppIconURL(String s) {
        appIconURL = s;
    }

    public void setAppMD5(String s) {
        appMD5 = s;
    }

    public void setAppName(String s) {
        appName = s;
    }

    public void setAppOrderFlag(String s) {
        appOrderFlag = s;
    }

    public void setAppPackageName(String s) {
        appPackageName = s;
    }

    public void setAppSaveFlag(String s) {
        appSaveFlag = s;
    }

    public void setAppVersion(String s) {
        appVersion = s;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, with appID first and appComeFrom eleventh. The Parcel
        // constructor reads in the same sequence, so adding a field means putting it at the same
        // position in both methods.
        dest.writeString(appID);
        dest.writeString(appName);
        dest.writeString(appPackageName);
        dest.writeString(appVersion);
        dest.writeString(appIconURL);
        dest.writeString(appDownSize);
        dest.writeString(appDownURL);
        dest.writeString(appOrderFlag);
        dest.writeString(appMD5);
        dest.writeString(appSaveFlag);
        dest.writeString(appComeFrom);
    }

    /**
     * Found by the name CREATOR when a task is unparcelled. newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Parcelable.Creator<DownTask> CREATOR = new Parcelable.Creator<DownTask>() {
        @Override
        public DownTask createFromParcel(Parcel parcel) {
            return new DownTask(parcel);
        }

        @Override
        public DownTask[] newArray(int size) {
            return new DownTask[size];
        }
    };

    /**
     * Reads must mirror writeToParcel one for one. A parcel written in any other order would shift
     * every value into the wrong field.
     */
    public DownTask(Parcel in){
        appID = in.readString();
        appName = in.readString();
        appPackageName = in.readString();
        appVersion = in.readString();
        appIconURL = in.readString();
        appDownSize = in.readString();
        appDownURL = in.readString();
        appOrderFlag = in.readString();
        appMD5 = in.readString();
        appSaveFlag = in.readString();
        appComeFrom = in.readString();
    }
}
