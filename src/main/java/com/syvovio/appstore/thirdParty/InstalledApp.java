/*
 * Parcelable record of eighteen string fields describing an app. The fields cover id, title,
 * package, current and new versions, size, icon, file path, install flag, location, order status,
 * download URL and size, source, star, MD5, collect and appsystem. All values are text. collect
 * and appsystem start non-null ("" and "0"), and the other sixteen start null. writeToParcel and
 * the Parcel constructor share one fixed order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.syvovio.appstore.thirdParty;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstalledApp implements Parcelable {
    /**
     * Every field from id through md5 starts as null until a setter or the Parcel constructor
     * assigns it.
     */
    private String id = null;
    private String title = null;
    private String packageName = null;
    private String curVersion = null;
    private String size = null;
    private String iconURL = null;
    private String filePath = null;
    private String installflag = null;
    private String location = null;
    private String orderStatus = null;
    private String newVersion = null;
    private String downURL = null;
    private String downSize = null;
    private String comeFrom = null;
    private String star = null;
    private String md5 = null;
    /**
     * collect and appsystem get non-null defaults, so on a default-constructed object getCollect
     * returns "" and getAppSystem returns "0".
     */
    private String collect = "";
    private String appsystem = "0";


    /**
     * Keeps every field at its declared default.
     */
    public InstalledApp(){
    }

    /**
     * Accessor names do not always match field names. getAppSystem reads appsystem, getComefrom
     * reads comeFrom, getID reads id and getMD5 reads md5.
     */
    public String getAppSystem() {
        return appsystem;
    }

    public String getCollect() {
        return collect;
    }

    public String getComefrom() {
        return comeFrom;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public String getDownSize() {
        return downSize;
    }

    public String getDownURL() {
        return downURL;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * getFlag and setFlag read and write the installflag field.
     */
    public String getFlag() {
        return installflag;
    }

    public String getID() {
        return id;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getLocation() {
        return location;
    }

    public String getMD5() {
        return md5;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSize() {
        return size;
    }

    public String getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public void setAppSystem(String appsystem) {
        this.appsystem = appsystem;
    }

    public void setCollect(String s) {
        collect = s;
    }

    /**
     * The parameter is spelled comefrom but is stored in comeFrom, the field that getComefrom
     * returns.
     */
    public void setComefrom(String comefrom) {
        comeFrom = comefrom;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public void setDownSize(String downSize) {
        this.downSize = downSize;
    }

    public void setDownURL(String downURL) {
        this.downURL = downURL;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFlag(String flag) {
        this.installflag = flag;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMD5(String md5) {
        this.md5 = md5;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, with id first and appsystem eighteenth. The Parcel
        // constructor reads back in the same sequence, so a reordered or inserted line here must
        // be matched there.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeString(curVersion);
        dest.writeString(size);
        dest.writeString(iconURL);
        dest.writeString(filePath);
        dest.writeString(installflag);
        dest.writeString(location);
        dest.writeString(orderStatus);
        dest.writeString(newVersion);
        dest.writeString(downURL);
        dest.writeString(downSize);
        dest.writeString(comeFrom);
        dest.writeString(star);
        dest.writeString(md5);
        dest.writeString(collect);
        dest.writeString(appsystem);
    }

    /**
     * Found by the name CREATOR when an app record is unparcelled. newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<InstalledApp> CREATOR = new Parcelable.Creator<InstalledApp>() {
        @Override
        public InstalledApp createFromParcel(Parcel parcel) {
            return new InstalledApp(parcel);
        }

        @Override
        public InstalledApp[] newArray(int size) {
            return new InstalledApp[size];
        }
    };

    /**
     * Every field, collect and appsystem included, is overwritten with what was written. A null
     * sent for either of those two therefore arrives as null rather than as its default.
     */
    public InstalledApp(Parcel in){
        id = in.readString();
        title = in.readString();
        packageName = in.readString();
        curVersion = in.readString();
        size = in.readString();
        iconURL = in.readString();
        filePath = in.readString();
        installflag = in.readString();
        location = in.readString();
        orderStatus = in.readString();
        newVersion = in.readString();
        downURL = in.readString();
        downSize = in.readString();
        comeFrom = in.readString();
        star = in.readString();
        md5 = in.readString();
        collect = in.readString();
        appsystem = in.readString();
    }

}
