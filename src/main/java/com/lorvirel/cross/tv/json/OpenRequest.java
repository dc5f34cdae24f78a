/*
 * Holds one open request as a flat set of fields read through accessors; action is an int that
 * defaults to 0, and the twelve String fields default to null.
 */
package com.lorvirel.cross.tv.json;

public class OpenRequest {

    /**
     * action is a plain int, so an unset action reads as 0 and no range is enforced.
     */
    private int action;
    private String url;
    private String userToken;
    private String name;
    private String devMark;
    private String pkgName;
    /**
     * type and openAction are both free text; the class does not check them against each other or
     * against any set of allowed values.
     */
    private String type;
    private String openAction;
    private String categoryMenuId;
    private String menuName;
    private String specialId;
    private String urlScheme;

    /**
     * searchKey sits apart from the other fields, and setting it changes nothing else, so name,
     * url and searchKey can all be set in one request.
     */
    private String searchKey;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenAction() {
        return openAction;
    }

    public void setOpenAction(String openAction) {
        this.openAction = openAction;
    }

    public String getCategoryMenuId() {
        return categoryMenuId;
    }

    public void setCategoryMenuId(String categoryMenuId) {
        this.categoryMenuId = categoryMenuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getUrlScheme() {
        return urlScheme;
    }
}
