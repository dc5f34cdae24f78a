/*
 * Routing target for opening content, read by Gson and Parcelable so it can travel between Android
 * components inside an Intent or Bundle.
 */
package com.lorvirel.appstore.json.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RouterConfig() : Parcelable{
    var contentType: Int = 0
    var openType: String? = ""
    var directInstall: Int? = null
    var routerType: Int = 0
    /**
     * Must read in exactly the order writeToParcel writes; reordering either side shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this() {
        // Written with writeValue so a null survives the round trip; the safe cast yields null
        // when no Int was stored.
        directInstall = parcel.readValue(Int::class.java.classLoader) as? Int
        routerType = parcel.readInt()
        openType = parcel.readString()
        packageName = parcel.readString()
        componentName = parcel.readString()
        parameter = parcel.readString()
        urlscheme = parcel.readString()
        action = parcel.readString()
        esAction = parcel.readString()
        appType = parcel.readInt()
    }

    var packageName: String? = null
    /**
     * Gson accepts either the activity key or the componentName key.
     */
    @SerializedName(alternate = ["componentName"], value = "activity")
    var componentName: String? = null
    var parameter: String? = null
    var urlscheme: String? = null
    /**
     * Gson accepts either the action key or the appaction key.
     */
    @SerializedName(alternate = ["appaction"], value = "action")
    var action: String? = null
    var esAction: String? = null
    var appType: Int = 0

    object Type {
        const val NONE = -11
        const val Launcher = 10
        const val ACTIVITY = 0
        const val ACTION = 1
        const val URL_SCHEME = 2
        const val BROADCAST = 3
        const val SERVICE = 4

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(directInstall)
        parcel.writeInt(routerType)
        parcel.writeString(openType)
        parcel.writeString(packageName)
        parcel.writeString(componentName)
        parcel.writeString(parameter)
        parcel.writeString(urlscheme)
        parcel.writeString(action)
        parcel.writeString(esAction)
        parcel.writeInt(appType)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<RouterConfig> {
        override fun createFromParcel(parcel: Parcel): RouterConfig {
            return RouterConfig(parcel)
        }

        override fun newArray(size: Int): Array<RouterConfig?> {
            return arrayOfNulls(size)
        }
    }
}
