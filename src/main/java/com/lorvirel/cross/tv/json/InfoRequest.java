/*
 * Holds the device mark, user token, package name and an int action for one request, with plain
 * getters and setters and no checks. setDevMark stores its code argument as devMark.
 */
package com.lorvirel.cross.tv.json;

public class InfoRequest {
    private String devMark;
    private String userToken;
    private int action;
    private String pkgName;

    public int getAction() {
        return action;
    }

    public String getDevMark() {
        return devMark;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setDevMark(String code) {
        this.devMark = code;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
