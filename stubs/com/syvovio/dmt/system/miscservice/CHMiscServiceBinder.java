/* Stand-in for the TV vendor's system API (not served): plain values for a device without the vendor TV services. */
package com.syvovio.dmt.system.miscservice;

import android.content.Context;
import android.os.Build;

public class CHMiscServiceBinder {
    private static CHMiscServiceBinder instance;

    public static synchronized CHMiscServiceBinder getInstance(Context context) {
        if (instance == null) {
            instance = new CHMiscServiceBinder();
        }
        return instance;
    }

    public PanelMisc getPanelMisc() {
        return new PanelMisc();
    }

    public static class PanelMisc {
        /** Vendor form "&lt;board&gt;-V&lt;version&gt;-&lt;build&gt;". */
        public String getSWVersion() {
            return Build.BOARD + "-V" + Build.VERSION.RELEASE + "-" + Build.ID;
        }
    }
}
