package tv.huan.baselib.upgrade.logic.model

/**
 * 应用升级请求
 */
data class UpgradeRequest(
    /**
     * 动作
     */
    var action: String = "appStoreUIPlugin",
    /**
     * 开发者
     */
    var developer: Developer,
    /**
     * 参数
     */
    var param: Param
)
