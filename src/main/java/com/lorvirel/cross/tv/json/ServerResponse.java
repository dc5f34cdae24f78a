/*
 * Wraps a code and a message around two payload shapes built from ServerData, a single data object
 * and an ArrayList statelist; both may be set, and either stays null if never set.
 */
package com.lorvirel.cross.tv.json;

import java.util.ArrayList;

/**
 * 已投屏设备返回应用包名状态列表
 */
public class ServerResponse {

    private int code;
    private ServerData data;
    private String message;

    private ArrayList<ServerData> statelist;

    /**
     * Returns the stored list itself, so edits by the caller change this response.
     */
    public ArrayList<ServerData> getStatelist() {
        return statelist;
    }

    public void setStatelist(ArrayList<ServerData> statelist) {
        this.statelist = statelist;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ServerData getData() {
        return data;
    }

    public void setData(ServerData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
