/*
 * Carries a device mark and a device name. getDevname reads devName, which both setDevName and
 * setDevname write, so whichever of the two is called last wins.
 */
package com.lorvirel.cross.tv.json;

public class ConnnectRquest {
    private String devMark;
    private String devName;

    public String getDevMark() {
        return devMark;
    }

    public String getDevname() {
        return devName;
    }

    public void setDevMark(String anthcode) {
        this.devMark = anthcode;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevname(String devName) {
        this.devName = devName;
    }
}
