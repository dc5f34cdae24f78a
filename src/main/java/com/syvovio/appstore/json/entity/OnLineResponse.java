/*
 * Gson-mapped wrapper whose single field is filled from the JSON key appclass.
 */
package com.syvovio.appstore.json.entity;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class OnLineResponse  {
    @SerializedName("appclass")
    private OnlineAppClass appclass;

    public OnlineAppClass getAppclass() {
        return appclass;
    }

    public void setAppclass(OnlineAppClass appclass) {
        this.appclass = appclass;
    }
}
