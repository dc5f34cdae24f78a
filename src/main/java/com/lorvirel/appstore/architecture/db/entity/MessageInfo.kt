/*
 * Holds one message notification that Gson can fill through its SerializedName keys and that
 * Android can pass as a Parcelable. The type field decides which read flag counts: type 0 uses a
 * nullable isReadable that reads as false when unset, and other types use isRecommendReadable,
 * which starts true and can only be cleared. Equality and hashing rest on messageId alone.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and
 * CREATOR builds instances through that constructor.
 */
package com.lorvirel.appstore.architecture.db.entity

import android.os.Parcel
import android.os.Parcelable
import android.provider.BaseColumns

import com.google.gson.annotations.SerializedName

/**
 *   Description:  消息通知模型
 */
class MessageInfo() : BaseColumns, Parcelable{
    /**
     * Set this before calling setReadable or isReadable, because it decides which of the two flags
     * they use.
     */
    var type = 0//数据类型（0:消息,1:推荐）
    @SerializedName("id")
    var messageId: Long = 0//消息ID
    var poster = ""
    var title: String? = ""//标题
    var desc: String? = ""//内容
    @SerializedName(value = "appName", alternate = ["appname"])
    var appName = ""//应用名
    var openType: String? = ""//打开类型
    var contentType: Int? = 0//内容类型
    var clickMonitorReports: String? = null//点击事件上报的URL
    var showMonitorReports: String? = null //显示监测上报URL
    var packageName: String? = null
    var activity: String? = null
    var parameter: String? = null
    var urlScheme: String? = null
    var action: String? = null
    var monitorCodes: List<String>? = null

    @SerializedName("minimum")
    var minimumVersion: Int? = null
    /**
     * Read flag for type 0 only; null means it was never set.
     */
    private var isReadable: Boolean? = null
    /**
     * Read flag for every non-zero type; it starts true and setReadable can only turn it false.
     */
    private var isRecommendReadable = true
    var directInstall: Int? = null
    var date: Long = 0//消息日期

    /**
     * Never returns null despite the nullable type: for type 0 an unset flag gives false, and
     * otherwise the non-null recommend flag is returned.
     */
    fun isReadable(): Boolean? {
        return if (type == 0) {
            isReadable ?: false
        } else {
            isRecommendReadable
        }
    }

    /**
     * For non-zero types the argument is ignored, so even setReadable(true) on a type 1 message
     * makes isReadable() return false.
     */
    fun setReadable(isReadable: Boolean?) {
        if (type == 0) {
            this.isReadable = isReadable
        } else {
            isRecommendReadable = false
        }
    }

    /**
     * Only messageId is compared, so two messages with the same id but a different type or title
     * are equal; hashCode uses the same key to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MessageInfo) {
            return false
        }
        return other.messageId == messageId
    }

    override fun hashCode(): Int {
        return messageId.hashCode()
    }

    /**
     * Order must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(type)
            writeLong(messageId)
            writeString(poster)
            writeString(title)
            writeString(desc)
            writeString(appName)
            writeString(clickMonitorReports)
            writeString(showMonitorReports)
            writeString(openType)
            writeString(packageName)
            writeString(activity)
            writeString(parameter)
            writeString(urlScheme)
            writeString(action)
            writeStringList(monitorCodes)
            writeValue(contentType)
            writeValue(minimumVersion)
            writeValue(directInstall)
            // Writes the computed value rather than the field, so a type 0 message whose flag was
            // never set travels as false.
            writeValue(this@MessageInfo.isReadable())
            writeLong(date)
        }
    }


    /**
     * Delegates to the no-argument constructor so the defaults are set first, then reads the
     * fields in the order writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        parcel.run {
            type = readInt()
            messageId = readLong()
            // A null string leaves the non-null default in place for poster, desc and appName,
            // while title is assigned directly and may become null.
            readString()?.let {
                poster = it
            }
            title = readString()
            readString()?.let {
                desc = it
            }
            readString()?.let {
                appName = it
            }
            clickMonitorReports = readString()
            showMonitorReports = readString()
            openType = readString()
            packageName = readString()
            activity = readString()
            parameter = readString()
            urlScheme = readString()
            action = readString()
            // Pairs with writeStringList above, so a null list written there comes back as null.
            monitorCodes = createStringArrayList()
            // A null written with writeValue reads back as null, and the safe cast leaves the
            // field null in that case.
            readValue(Int::class.java.classLoader).let {
                contentType = it as? Int
            }
            readValue(Int::class.java.classLoader).let {
                minimumVersion = it as? Int
            }
            readValue(Int::class.java.classLoader).let {
                directInstall = it as? Int
            }
            // For types other than 0 setReadable can only clear the flag, so it runs there only
            // for a copied false.
            readValue(Boolean::class.java.classLoader).let {
                if (type == 0 || it == false) setReadable(it as? Boolean)
            }
            // date is last in both methods, so any new field must be added at the same position in
            // both.
            date = readLong()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires the creator to be reachable under the name CREATOR, which is why the
     * companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<MessageInfo> {
        override fun createFromParcel(parcel: Parcel): MessageInfo {
            return MessageInfo(parcel)
        }

        override fun newArray(size: Int): Array<MessageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
