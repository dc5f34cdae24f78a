/*
 * A mutable holder for an integer upload state and a numeric API version, read and written through
 * getters and setters; both fields start at zero.
 */
package com.lorvirel.appstore.utils.uploadLog;

public class UploadState {
    private int state;
    private double apiversion;

    public double getApiversion() {
        return apiversion;
    }

    public int getState() {
        return state;
    }

    public void setApiversion(double apiversion) {
        this.apiversion = apiversion;
    }

    public void setState(int state) {
        this.state = state;
    }
}
