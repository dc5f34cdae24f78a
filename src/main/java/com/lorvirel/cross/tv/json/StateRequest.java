/*
 * Holds one state request of three Strings, userToken, devMark and pkgName, each null until its
 * setter runs and returned by its getter as stored.
 */
package com.lorvirel.cross.tv.json;

public class StateRequest {

    private String userToken;
    private String devMark;
    private String pkgName;

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getDevMark() {
        return devMark;
    }

    public void setDevMark(String devMark) {
        this.devMark = devMark;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
