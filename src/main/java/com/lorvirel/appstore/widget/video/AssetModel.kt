/*
 * Holds one media item: constructor fields describe it, while body properties carry playback
 * state. Identity rests only on id, and setting playing notifies data binding.
 */
package com.lorvirel.appstore.widget.video

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable

data class AssetModel(
    //视频id
    var id: String = "0",
    //视频名称
    var assetName: String = "",
    //资源的表征图
    var cover: String = "",
    //资源时长
    var duration: Int = 0,
) : BaseObservable(), Serializable {

    //资源背景图
    var bgPic: String? = null
    var framePosition: Long = 0
    //用于判断当前item是否再播放
    @get:Bindable
    var playing: Boolean = false
        set(value) {
            // Assign before notifying, so bound getters read the new value.
            field = value
            //通知绑定刷新
            notifyPropertyChanged(14)
        }
    var playUrl: String? = null//播放地址
    var isLivingStream: Boolean = false
    var isReportShow: Boolean = false
    var type: String? = null
    var monitorCodes: List<String>? = null

    object AssetType {
        const val MP4: String = "mp4"
        const val MP3: String = "mp3"
    }

    /**
     * Equal whenever ids match, whatever the other fields hold; null or any other type gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AssetModel)
            return false
        return other.id == id
    }

    /**
     * Hashes only id to match equals; changing id while the item sits in a HashSet or map key
     * loses it.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Lists only constructor fields; body properties such as playUrl are left out.
     */
    override fun toString(): String {
        return "AssetModel(id=$id, assetName=$assetName, cover=$cover, duration=$duration)"
    }
}
