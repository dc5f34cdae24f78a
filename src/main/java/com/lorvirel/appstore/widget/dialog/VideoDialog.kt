/*
 * Plays an app's preview videos in a dialog above the download controls from DownloadDialog.
 * initData needs viewModel to be set first. It feeds the model's asset list to the player and
 * starts at startPosition. On back or escape, the current frame is stored on the asset and onExit
 * receives the player's position. At the end of playback, onExit receives -1 and the dialog
 * closes. The player is released when the dialog is destroyed.
 */
package com.lorvirel.appstore.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.DownloadItemBindingImpl
import com.lorvirel.appstore.widget.video.DetailPlayer
import com.lorvirel.appstore.widget.video.Player
import com.lorvirel.appstore.widget.video.VideoViewModel

open class VideoDialog : DownloadDialog() {
    private var binding: DownloadItemBindingImpl? = null
    private var player: DetailPlayer? = null
    var startPosition = 0

    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding = mDataBinding as DownloadItemBindingImpl

        progressView = binding?.downloadText
        actionView = binding?.container

        super.initData()

        binding?.downloadInfo = downloadInfo

        // The return skips the dismiss below, so initData dismisses the dialog only when viewModel
        // is null.
        viewModel?.also { model ->
            player = binding?.player?.apply {
                dataSourceProvider = model
                setBindAppPackage(downloadInfo?.apkpkgname)
                setPlayList(model.assetSourceList)
            }
            player?.playStatusBlock = { _, _, status ->
                when (status) {
                    // When ready, resume at the saved frame once. Clearing framePosition stops
                    // later ready events from seeking again.
                    Player.STATE_READY -> {
                        player?.currentAsset?.let {
                            if (it.framePosition != 0L) {
                                player?.seekTo(it.framePosition)
                                // Clear the saved position after seeking to it
                                player?.currentAsset?.framePosition = 0L
                            }
                        }
                    }
                    Player.STATE_ENDED -> {
                        onExit?.invoke(-1)
                        dismiss()
                    }
                    else -> {
                    }
                }
            }

            player?.playPosition(startPosition)
            return
        }

        dismiss()
    }

    override fun onDialogKey(
        dialog: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Every key goes to the player first, and its result is returned unchanged. Back and
        // escape also save playerPosition as the asset's framePosition, which the ready handler
        // seeks to the next time that asset becomes ready.
        return player!!.dispatchKeyEvent(event).also {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                    // cursor comes from currentPosition, while the saved frame comes from
                    // playerPosition.
                    val cursor = player!!.currentPosition
                    player!!.apply {
                        currentAsset?.apply {
                            framePosition = player!!.playerPosition
                        }
                    }
                    onExit?.let { it(cursor) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        layoutId = R.layout.dialog_detail_video
        super.onCreate(savedInstanceState)
    }

    var onExit: ((Int) -> Unit)? = null
    var viewModel: VideoViewModel? = null

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
