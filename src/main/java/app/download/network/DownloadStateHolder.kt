/*
 * Tracks one download's current state, starting idle, and keeps a single reused instance per state
 * kind, created lazily. A transition stamps the new progress onto that shared instance and makes
 * it current. isSettled is true for every state except running.
 */
package app.download.network

import app.download.network.DownloadState.CancelledState
import app.download.network.DownloadState.CompletedState
import app.download.network.DownloadState.FailedState
import app.download.network.DownloadState.IdleState
import app.download.network.DownloadState.PausedState

class DownloadStateHolder {

    /**
     * 这些状态会被重复使用，通过 lazy 只在首次使用时创建
     */
    private val idleStateLazy = lazy { DownloadState.IdleState() }

    private val failedStateLazy = lazy { DownloadState.FailedState() }

    private val runningStateLazy = lazy { DownloadState.RunningState() }

    private val completedStateLazy = lazy { DownloadState.CompletedState() }

    private val pausedStateLazy = lazy { DownloadState.PausedState() }

    private val cancelledStateLazy = lazy { DownloadState.CancelledState() }

    /**
     * 初始状态为 idle
     */
    private var state: DownloadState = getIdleState()


    /**
     * Entering the same kind of state twice yields the same object, so identity cannot tell one
     * pause from the next.
     */
    fun getState(): DownloadState = state

    /**
     * These getters only fetch the shared instance; the instance becomes current only when it is
     * passed to transitionTo.
     */
    fun getRunningState() = runningStateLazy.value

    fun getPausedState() = pausedStateLazy.value

    fun getIdleState() = idleStateLazy.value

    fun getCancelledState() = cancelledStateLazy.value

    fun getFailedState() = failedStateLazy.value

    /**
     * 除 running 之外的状态（idle、failed、completed、paused、cancelled）都视为未在下载
     */
    fun isSettled() = state is IdleState ||
            state is FailedState ||
            state is CompletedState ||
            state is PausedState ||
            state is CancelledState

    /**
     * 切换到新的状态，并更新其进度
     */
    fun transitionTo(newState: DownloadState, progress: DownloadProgress): DownloadState {
        // Because instances are shared, this also changes the progress seen through any earlier
        // reference to the same state object.
        newState.progress = progress
        this.state = newState
        return newState
    }

}
