/*
 * Holds one play-control request: an int action, which reads 0 when unset, and two String fields,
 * userToken and devMark, which stay null until set.
 */
package com.lorvirel.cross.tv.json;

public class PlayControlRequest {

    private int action;
    private String userToken;
    private String devMark;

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

    public String getDevMark() {
        return devMark;
    }

    public void setDevMark(String devMark) {
        this.devMark = devMark;
    }
}
