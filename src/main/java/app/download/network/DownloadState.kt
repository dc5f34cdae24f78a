/*
 * Lists the lifecycle states of a download; each carries a mutable progress that is set when it is
 * entered.
 */
package app.download.network

sealed class DownloadState {
    var progress: DownloadProgress = DownloadProgress()

    class IdleState : DownloadState()
    class RunningState : DownloadState()
    class PausedState : DownloadState()
    class FailedState : DownloadState()
    class CancelledState : DownloadState()
    class CompletedState : DownloadState()
}
