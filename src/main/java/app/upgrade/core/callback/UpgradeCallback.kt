/*
 * Listener for per-plugin upgrade events keyed by partKey; every hook does nothing by default, so
 * subclasses override only what they need.
 */
package app.upgrade.core.callback

abstract class UpgradeCallback {
    ///更新方法
    /**
     * 预下载
     * */
    open fun onPreDown(partKey:String) = Unit

    /**
     * 下载进度
     * */
    open fun onProgressChange(progress: Double, partKey: String) = Unit

    /**
     * 下载完成
     * */
    open fun onCompletion(partKey: String) = Unit

    /**
     * 错误
     * */
    open fun onError(partKey: String, code: Int, msg: String) = Unit


}
