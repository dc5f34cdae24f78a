/* Stand-in for the TV vendor's system API (not served): plain values for a device without the vendor TV services. */
package com.syvovio.tvos.common;

import android.content.Context;

import com.syvovio.tvos.common.exception.TVManagerNotInitException;

public class TVManager {
    private static TVManager instance;

    public static synchronized TVManager getInstance(Context context) {
        if (instance == null) {
            instance = new TVManager();
        }
        return instance;
    }

    public MiscManager getMiscManager() throws TVManagerNotInitException {
        return new MiscManager();
    }

    public ITVPlayer getTVPlayer() throws TVManagerNotInitException {
        return () -> false;
    }
}
