/*
 * Holds one play request as a flat set of fields with accessors; nothing here builds, checks or
 * combines them. The int fields action, contentType, definition and episodes read 0 when unset,
 * and every String field reads null until set, so a caller cannot tell an unset int from one set
 * to 0.
 */
package com.lorvirel.cross.tv.json;

public class PlayRequest {

    private int action;
    private String userToken;
    private String appid;
    private String icon;
    private String devMark;
    private String title;
    private String apkpkgname;
    private String args;

    /**
     * vercode is kept as a String, so a value such as "012" keeps its leading zero, and comparing
     * two of them with String.compareTo orders them as text rather than as numbers.
     */
    private String vercode;

    private int contentType;
    private int definition;
    /**
     * episodes is a single int, not a list, so it holds one number per request.
     */
    private int episodes;
    /**
     * metadataid and videoId are separate String fields; setting one leaves the other unchanged.
     */
    private String metadataid;
    /**
     * param and args are opaque Strings that this class never parses.
     */
    private String param;
    private String target;

    private String opentype;
    private String videoId;
    private String openAction;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDevMark() {
        return devMark;
    }

    public void setDevMark(String devMark) {
        this.devMark = devMark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApkpkgname() {
        return apkpkgname;
    }

    public void setApkpkgname(String apkpkgname) {
        this.apkpkgname = apkpkgname;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public String getMetadataid() {
        return metadataid;
    }

    public void setMetadataid(String metadataid) {
        this.metadataid = metadataid;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getOpentype() {
        return opentype;
    }

    public void setOpentype(String opentype) {
        this.opentype = opentype;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getOpenAction() {
        return openAction;
    }
}
