/*
 * Coordinates list video playback through one lazily created shared instance. It holds the data
 * source provider, the active play target, a per-page cache of PageListPlay objects, and playback
 * state such as the current index and progress. Callers set a provider first, because every index
 * lookup reads its list. createMediaSource records the asset's index. preparedMediaSource then
 * fills in a missing play url off the main thread before running the caller's block. Status events
 * reach the registered block tagged with the current index, and reset clears all state together.
 */
package com.lorvirel.appstore.widget.video.list

import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.appstore.widget.video.DataSourceProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageListPlayManager {

    /**
     * Created on the first getPagePlay call and set back to null by reset.
     */
    private var sPageListPlayHashMap: HashMap<String, PageListPlay>? = null

    private var playingTarget : IPlayTarget? = null

    private var playStatusBlock: ((index: Int, status: Int) -> Unit)? = null

    companion object {

        /**
         * Synchronized lazy initialisation, so concurrent first accesses share one instance.
         */
        val instance: PageListPlayManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PageListPlayManager()
        }

        const val defaultPage = "singleInstance"

    }

    var currentPosition = -1     // 当前播放position
    var assetId : String? = null            // 当前注册的通知资源id
    var playPosition = 0L        // 当前播放进度
    var playerRepeatModel = false
        private set
    private var dataSourceProvider : DataSourceProvider? = null
    private var assetJob : Job? = null

    fun setDataProvider(dataSourceProvider: DataSourceProvider?) {
        this.dataSourceProvider = dataSourceProvider
    }

    fun setPlayerRepeat(playerRepeatModel: Boolean) {
        this.playerRepeatModel = playerRepeatModel
    }

    fun playStatusBlock(playStatusBlock: ((index: Int, status: Int) -> Unit)? = null) {
        this.playStatusBlock = playStatusBlock
    }

    /**
     * 播放资源总数
     */
    fun assetCount() : Int {
        // Falls back to 0 when no provider or list value is set.
        return dataSourceProvider?.listDataSource?.value?.size ?: 0
    }

    /**
     * 当前资源下标
     */
    fun assetPosition(assetModel: AssetModel) : Int {
        // indexOf matches by equality; the result is -1 when the asset is absent or no provider is
        // set.
        return dataSourceProvider?.listDataSource?.value?.indexOf(assetModel) ?: -1
    }

    /**
     * 资源索引 -> 资源
     */
    fun getAssetModel(index : Int) : AssetModel? {
        if (index == -1) return null
        return dataSourceProvider?.listDataSource?.value?.get(index)
    }

    /**
     * 获取当前页面播放
     */
    fun getPagePlay(pageName : String) : PageListPlay {
        var playMap = sPageListPlayHashMap
        if (playMap == null) {
            playMap = HashMap()
            sPageListPlayHashMap = playMap
        }
        // getOrPut builds a PageListPlay once per name, so repeated calls for the same page share
        // one instance.
        return playMap.getOrPut(pageName) { PageListPlay() }
    }

    fun notifyStatus(eventCode : Int) {
        playStatusBlock?.let {
            // currentPosition stays -1 until createMediaSource finds the asset in the list.
            it(currentPosition, eventCode)
        }
    }

    /**
     * 资源获取分发播放目标
     */
    fun addTarget(playTarget : IPlayTarget) {
        playingTarget = playTarget
    }

    fun removeTarget(playTarget: IPlayTarget) {
        // The identity check means that removing an older target does not clear a newer one
        // registered after it.
        if (playingTarget === playTarget) playingTarget = null
    }

    /**
     * 恢复播放
     */
    fun resume() {
        playingTarget?.onActive()
    }

    fun getListDataSource() = dataSourceProvider?.listDataSource

    fun createMediaSource(assetModel: AssetModel): AssetModel {
        currentPosition = assetPosition(assetModel)
        return assetModel
    }

    fun preparedMediaSource(assetModel: AssetModel, block : () -> Unit) {
        var toStart = false
        // Cancelling the previous job first means that only the latest request runs its block.
        assetJob?.cancel()
        assetJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    // only fetch the media source when no play url is present yet
                    if (assetModel.playUrl.isNullOrEmpty()) {
                        // The provider lookup runs on IO, and the fields are written back on Main.
                        val mediaModel = withContext(Dispatchers.IO){
                            dataSourceProvider?.getDataSource(assetModel.id)
                        }
                        assetModel.monitorCodes = mediaModel?.monitorCodes
                        assetModel.playUrl = mediaModel?.playUrl
                    }
                } catch (e : Exception) {
                    // On the JVM, coroutine cancellation raises this exception type. Example:
                    // preparing A and then B quickly cancels A, so A's block is skipped while B's
                    // runs. Other exceptions still run the block, with playUrl possibly still
                    // empty.
                    if ((e is CancellationException)) {
                        toStart = true
                    }
                    e.printStackTrace()
                } finally {
                    if (!toStart) block()
                }
        }
    }

    /**
     * 释放当前列表播放实例
     * @param pageName tag
     */
    fun recyclePlayer(pageName : String = defaultPage) {
        if (sPageListPlayHashMap != null
            && sPageListPlayHashMap!!.containsKey(pageName)) {
            // The cached instance is recycled before it is dropped from the map.
            getPagePlay(pageName).recycle()
            sPageListPlayHashMap?.remove(pageName)
        }
    }

    fun reset() {
        dataSourceProvider = null
        currentPosition = -1
        assetJob?.cancel()
        assetJob = null
        assetId = null
        playPosition = 0
        playingTarget = null
        playerRepeatModel = false
        // The map is discarded as is; recyclePlayer is the path that calls recycle on a cached
        // instance.
        sPageListPlayHashMap = null
    }

}
