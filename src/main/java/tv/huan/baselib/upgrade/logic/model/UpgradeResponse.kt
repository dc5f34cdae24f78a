package tv.huan.baselib.upgrade.logic.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 应用升级返回
 */
class UpgradeResponse : Serializable {
    /**
     * 返回码
     */
    @SerializedName("code")
    var code = 0
    /**
     * 结果数据
     */
    @SerializedName("data")
    var data: List<Plugin>? = null
    /**
     * 加密的结果数据
     */
    var encData: String? = null
    /**
     * 响应时间
     */
    var responseTime: Long = 0
    /**
     * 消息
     */
    @SerializedName("message")
    var msg = ""
}
