/*
 * Describes one install request: an int action, the app id, package name, title and icon strings,
 * and the same user token and device mark fields that InfoRequest has. Each field has one getter
 * and one setter with no checks, so strings that are never set stay null and action stays 0.
 */
package com.lorvirel.cross.tv.json;

public class InstallRequest {
    private int action;
    private String appid;
    private String apkpkgname;
    private String title;
    private String icon;
    private String userToken;
    private String devMark;

    public int getAction() {
        return action;
    }

    public String getApkpkgname() {
        return apkpkgname;
    }

    public String getAppid() {
        return appid;
    }

    public String getDevMark() {
        return devMark;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setApkpkgname(String apkpkgname) {
        this.apkpkgname = apkpkgname;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDevMark(String devMark) {
        this.devMark = devMark;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The lowercase usertoken argument is stored in userToken, the field that getUserToken
     * returns.
     */
    public void setUserToken(String usertoken) {
        this.userToken = usertoken;
    }
}
