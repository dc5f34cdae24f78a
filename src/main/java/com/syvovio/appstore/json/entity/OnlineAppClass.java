/*
 * Gson-mapped holder for the list under the JSON key app. The list stays null when that key is
 * absent from the input.
 */
package com.syvovio.appstore.json.entity;

import com.google.gson.annotations.SerializedName;
import com.lorvirel.appstore.architecture.db.entity.OnlineApp;

import java.util.List;

@Deprecated
public class OnlineAppClass {
    @SerializedName("app")
    private List<OnlineApp> app;

    public List<OnlineApp> getApp() {
        return app;
    }

    public void setApp(List<OnlineApp> app) {
        this.app = app;
    }
}
