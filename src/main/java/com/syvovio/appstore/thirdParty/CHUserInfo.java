/*
 * Parcelable holder for four string fields: uid, deviceNum, systemVersion and isDeveloper.
 * writeToParcel and the Parcel constructor handle the fields in the same fixed order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.syvovio.appstore.thirdParty;

import android.os.Parcel;
import android.os.Parcelable;

public final class CHUserInfo implements Parcelable {
    /**
     * All four fields start as null. A null written to the parcel is read back as null, so an
     * unset field stays unset on the receiving side.
     */
    private String uid= null;//应用市场唯一编号
    private String deviceNum= null;//用户端唯一标识
    private String systemVersion= null;//电视版本号
    private String isDeveloper= null;//是否为开发者

    public CHUserInfo(){

    }

    public String getdeviceNum() {
        return deviceNum;
    }

    public String getisDeveloper() {
        return isDeveloper;
    }

    public String getsystemVersion() {
        return systemVersion;
    }

    public String getuid() {
        return uid;
    }

    public void setdeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setisDeveloper(String isDeveloper) {
        this.isDeveloper = isDeveloper;
    }

    public void setsystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setuid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. Swapping
        // two lines would put each value into the other's field on the receiving side.
        dest.writeString(uid);
        dest.writeString(deviceNum);
        dest.writeString(systemVersion);
        dest.writeString(isDeveloper);
    }

    /**
     * The platform looks up this field by the exact name CREATOR when unparcelling, so it has to
     * stay public, static and final.
     */
    public static final Parcelable.Creator<CHUserInfo> CREATOR = new Parcelable.Creator<CHUserInfo>() {
        @Override
        public CHUserInfo createFromParcel(Parcel parcel) {
            return new CHUserInfo(parcel);
        }

        @Override
        public CHUserInfo[] newArray(int size) {
            return new CHUserInfo[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel wrote them, uid first and isDeveloper last.
     */
    public CHUserInfo(Parcel in){
        uid = in.readString();
        deviceNum = in.readString();
        systemVersion = in.readString();
        isDeveloper = in.readString();
    }
}
