/*
 * Carries one app's name, package name, version and icon URL across processes as a Parcelable,
 * with a getter and setter for each field. writeToParcel and the Parcel constructor handle the
 * four strings in one fixed order, because a Parcel stores values without field names.
 */
package com.syvovio.appstore.thirdParty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search result handed to the launcher or voice assistant.
 */
public class AppInfo implements Parcelable {
    private String appName;
    private String appPackageName;
    private String appVersion;
    private String appIconURL;

    public AppInfo() {
    }

    /**
     * Reads the strings in the order writeToParcel writes them. Changing only one side would shift
     * the values, for example putting the package name into appName.
     */
    protected AppInfo(Parcel in) {
        appName = in.readString();
        appPackageName = in.readString();
        appVersion = in.readString();
        appIconURL = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppIconURL() {
        return appIconURL;
    }

    public void setAppIconURL(String appIconURL) {
        this.appIconURL = appIconURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(appPackageName);
        dest.writeString(appVersion);
        dest.writeString(appIconURL);
    }

    /**
     * createTypedArrayList and the other Parcel readers use this creator to rebuild AppInfo
     * objects and arrays of them.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
