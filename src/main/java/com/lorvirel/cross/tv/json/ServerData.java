/*
 * Holds one flat record of mixed String and int fields, each with a getter and setter, and no
 * method derives one field from another. Unset ints read 0 and unset Strings read null.
 * ServerResponse uses this class both for its single data object and as the element type of
 * statelist, so the same shape fills either role.
 */
package com.lorvirel.cross.tv.json;

public class ServerData {
    /**
     * dnum is a String, so digits are held as text and no numeric check runs.
     */
    private String dnum;
    private String appId;
    private String pkgName;
    private String devmodel;
    private String headimg;
    private String userimg;
    private String username;
    private String opentype;
    private String param;
    private int num;//投屏统计数量
    private String appname;//应用名称
    /**
     * state, installState and appstate are three separate ints; no code here keeps them consistent
     * or limits their values.
     */
    private int state;
    /**
     * localVercode and upVercode are ints, so they compare numerically: 12 against 9 gives 12 as
     * greater, while the Strings "12" and "9" would order the other way.
     */
    private int localVercode;//本地应用版本
    private int upVercode;//上传应用版本
    private String devMark;
    private int installState;
    /**
     * progress is an int with no bounds check, so negative values or values above 100 are stored
     * as given.
     */
    private int progress;
    /**
     * installVercode is separate from localVercode and upVercode; setting one leaves the other two
     * unchanged.
     */
    private int installVercode;
    private String openAction;
    private String args;
    private int appstate;

    public int getAppstate() {
        return appstate;
    }

    public void setAppstate(int appstate) {
        this.appstate = appstate;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public String getOpenAction() {
        return openAction;
    }

    public void setOpenAction(String openAction) {
        this.openAction = openAction;
    }

    public int getInstallVercode() {
        return installVercode;
    }

    public void setInstallVercode(int installVercode) {
        this.installVercode = installVercode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getInstallState() {
        return installState;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public String getDevMark() {
        return devMark;
    }

    public void setDevMark(String devMark) {
        this.devMark = devMark;
    }

    public int getLocalVercode() {
        return localVercode;
    }

    public void setLocalVercode(int localVercode) {
        this.localVercode = localVercode;
    }

    public int getUpVercode() {
        return upVercode;
    }

    public void setUpVercode(int upVercode) {
        this.upVercode = upVercode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getDevmodel() {
        return devmodel;
    }

    public void setDevmodel(String devmodel) {
        this.devmodel = devmodel;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
