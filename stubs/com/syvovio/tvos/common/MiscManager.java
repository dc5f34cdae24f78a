/* Stand-in for the TV vendor's system API (not served): plain values for a device without the vendor TV services. */
package com.syvovio.tvos.common;

import android.os.Build;

import com.syvovio.tvos.model.ChOsType;

public class MiscManager {
    public ChOsType.PanelInfo getPanelInfo() {
        return new ChOsType.PanelInfo();
    }

    public String getCurrentProductChassisName() {
        return Build.HARDWARE;
    }

    public String getCurrentProductAPPName() {
        return Build.PRODUCT;
    }
}
