package com.syvovio;

import android.app.Application;

/**
 * Root of the store's Application chain. BaseApplication constructs it with its start mode, 0 for
 * the store's own process start.
 */
public class AppStoreApplication extends Application {

    public AppStoreApplication(int mode) {
        super();
    }
}
