/*
 * Carries one upgrade's package name, version code, version name and change log across processes
 * as a Parcelable. writeToParcel writes the four fields, and the Parcel constructor reads them
 * back in that same order.
 */
package com.lorvirel.appstore.third;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Upgrade of the calling app found in the store, answered by ThirdUpgradeService.queryUpgradeInfo.
 */
public class ThirdUpgradeInfo implements Parcelable {
    private String packageName;
    /**
     * Stays 0 until a setter or the parcel gives it a value.
     */
    private int versionCode = 0;
    private String versionName;
    private String changeLog;

    public ThirdUpgradeInfo() {
    }

    protected ThirdUpgradeInfo(Parcel in) {
        // These reads must mirror writeToParcel's order of string, int, string, string; moving one
        // field shifts every value read after it.
        packageName = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        changeLog = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(changeLog);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object, or an array of them, on
     * the receiving side.
     */
    public static final Parcelable.Creator<ThirdUpgradeInfo> CREATOR = new Parcelable.Creator<ThirdUpgradeInfo>() {
        @Override
        public ThirdUpgradeInfo createFromParcel(Parcel in) {
            return new ThirdUpgradeInfo(in);
        }

        @Override
        public ThirdUpgradeInfo[] newArray(int size) {
            return new ThirdUpgradeInfo[size];
        }
    };
}
