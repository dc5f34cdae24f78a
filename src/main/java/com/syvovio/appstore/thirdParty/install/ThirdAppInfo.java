/*
 * An app record that can be sent in a Parcel. It carries the fields of BaseThirdAppInfo plus a
 * nullable id. writeToParcel and the Parcel constructor must handle the same fields, in the same
 * order and with the same types; a field added to one must be added at the matching place in the
 * other. fromContentValues builds a partial record from content values.
 */
package com.syvovio.appstore.thirdParty.install;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirel.appstore.third.install.BaseThirdAppInfo;

public class ThirdAppInfo extends BaseThirdAppInfo implements Parcelable {

    /**
     * The Parcelable contract needs this field. createFromParcel uses the protected constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ThirdAppInfo> CREATOR = new Creator<ThirdAppInfo>() {
        @Override
        public ThirdAppInfo createFromParcel(Parcel in) {
            return new ThirdAppInfo(in);
        }

        @Override
        public ThirdAppInfo[] newArray(int size) {
            return new ThirdAppInfo[size];
        }
    };

    /**
     * A boxed Long, so null can be told apart from 0 when it passes through a Parcel.
     */
    public Long id;

    public ThirdAppInfo() {
    }

    /**
     * Reads only _id and packageName and ignores other keys. A missing key leaves that field at
     * its default, so id stays null.
     */
    static public ThirdAppInfo fromContentValues(ContentValues values) {
        ThirdAppInfo t = new ThirdAppInfo();
        if (values.containsKey("_id")) {
            t.id = values.getAsLong("_id");
        }
        if (values.containsKey("packageName")) {
            t.packageName = values.getAsString("packageName");
        }
        return t;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a marker byte first. An id of 42 gives byte 1 and then long 42; a null id gives
        // only byte 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.packageName);
        dest.writeInt(this.appStatus);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        // Booleans are written as bytes 1 or 0 and read back as != 0.
        dest.writeByte(this.isSystemApp ? (byte) 1 : (byte) 0);
        dest.writeLong(this.installTime);
        dest.writeByte(this.hasUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateVersionName);
        dest.writeInt(this.updateVersionCode);
        dest.writeInt(this.runTimes);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileName);
        dest.writeString(this.totalSize);
        dest.writeString(this.alreadyDownloadSize);
        dest.writeByte(this.isCompulsion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSilence ? (byte) 1 : (byte) 0);
        dest.writeString(this.downLoadParentPage);
        dest.writeString(this.picUrl);
        dest.writeString(this.appName);
        dest.writeByte(this.isSilenceInstall ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tipStatus);
        dest.writeString(this.md5);
        dest.writeString(this.certificatemd5);
        dest.writeString(this.updateDescirbe);
        dest.writeString(this.backUpApkUrl);
        dest.writeByte(this.isGrade ? (byte) 1 : (byte) 0);
        dest.writeString(this.downloadBeginTime);
        dest.writeString(this.sarftRecordNumber);
        dest.writeString(this.miitRecordNumber);
        dest.writeInt(this.appClassification);
        dest.writeInt(this.paid);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. One mismatched read shifts
     * every later field and corrupts the record.
     */
    protected ThirdAppInfo(Parcel in) {
        byte tmpId = in.readByte();
        // A 0 marker means no long follows, and the id is set to null.
        if (tmpId == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.packageName = in.readString();
        this.appStatus = in.readInt();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        // Any non-zero byte is read as true.
        this.isSystemApp = in.readByte() != 0;
        this.installTime = in.readLong();
        this.hasUpdate = in.readByte() != 0;
        this.updateVersionName = in.readString();
        this.updateVersionCode = in.readInt();
        this.runTimes = in.readInt();
        this.fileUrl = in.readString();
        this.fileName = in.readString();
        this.totalSize = in.readString();
        this.alreadyDownloadSize = in.readString();
        this.isCompulsion = in.readByte() != 0;
        this.isSilence = in.readByte() != 0;
        this.downLoadParentPage = in.readString();
        this.picUrl = in.readString();
        this.appName = in.readString();
        this.isSilenceInstall = in.readByte() != 0;
        this.tipStatus = in.readInt();
        this.md5 = in.readString();
        this.certificatemd5 = in.readString();
        this.updateDescirbe = in.readString();
        this.backUpApkUrl = in.readString();
        this.isGrade = in.readByte() != 0;
        this.downloadBeginTime = in.readString();
        this.sarftRecordNumber = in.readString();
        this.miitRecordNumber = in.readString();
        this.appClassification = in.readInt();
        this.paid = in.readInt();
    }

}
