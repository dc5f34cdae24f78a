/*
 * Carries four nullable strings (package name, title, version name and icon) and flattens them
 * into a Parcel so they can cross a Binder call. CREATOR rebuilds an instance through the
 * protected Parcel constructor.
 */
package com.syvovio.appstore.thirdParty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended app of the launcher one-key install list.
 */
public class OnekeyApp implements Parcelable {
    private String apkpkgname;
    private String apktitle;
    private String apkvername;
    private String apkicon;

    public OnekeyApp() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side would shift
     * every later value into the wrong field.
     */
    protected OnekeyApp(Parcel in) {
        apkpkgname = in.readString();
        apktitle = in.readString();
        apkvername = in.readString();
        apkicon = in.readString();
    }

    public String getApkpkgname() {
        return apkpkgname;
    }

    public void setApkpkgname(String apkpkgname) {
        this.apkpkgname = apkpkgname;
    }

    public String getApktitle() {
        return apktitle;
    }

    public void setApktitle(String apktitle) {
        this.apktitle = apktitle;
    }

    public String getApkvername() {
        return apkvername;
    }

    public void setApkvername(String apkvername) {
        this.apkvername = apkvername;
    }

    public String getApkicon() {
        return apkicon;
    }

    public void setApkicon(String apkicon) {
        this.apkicon = apkicon;
    }

    @Override
    public int describeContents() {
        // Zero, because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apkpkgname);
        dest.writeString(apktitle);
        dest.writeString(apkvername);
        dest.writeString(apkicon);
    }

    /**
     * Parcel finds this static field by its name when it rebuilds instances, so it has to stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OnekeyApp> CREATOR = new Parcelable.Creator<OnekeyApp>() {
        @Override
        public OnekeyApp createFromParcel(Parcel in) {
            return new OnekeyApp(in);
        }

        @Override
        public OnekeyApp[] newArray(int size) {
            return new OnekeyApp[size];
        }
    };
}
