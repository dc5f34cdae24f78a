package tv.huan.baselib.upgrade.logic.model

/**
 * 开发者
 */
data class Developer(
    /**
     * 接口请求AccessKey
     */
    var apikey: String?,
    /**
     * 接口请求SignKey
     */
    var secretkey: String?,
    /**
     * 插件对应宿主应用包名
     */
    var packagename: String,
    var vercode: Long
) {
    /**
     * 请求数据加密AccessKey
     */
    var ak: String? = null
    /**
     * 请求数据加密SignKey
     */
    var sk: String? = null
}
