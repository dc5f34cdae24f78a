/*
 * Holds one page's PlayerView and its lazily created player. The view is inflated once at
 * construction, and the player is built on the first getPlayer and bound to that view. recycle and
 * release drop both, so the next getPlayer rebuilds them. Releasing the player writes its position
 * to PageListPlayManager so that a cell can resume.
 */
package com.lorvirel.appstore.widget.video.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.annotation.Keep
import com.lorvirel.appstore.R
import com.lorvirel.appstore.json.GlobalConfig
import com.lorvirel.appstore.utils.ext.applicationContext
import com.lorvirel.appstore.widget.video.Player
import com.lorvirel.appstore.widget.video.PlayerControlView
import com.lorvirel.appstore.widget.video.PlayerView
import com.lorvirel.appstore.widget.video.impl.AndroidMediaPlayer

/**
 * 页面级的播放器与播放视图持有者
 */
@Keep
@SuppressLint("InflateParams")
class PageListPlay {
    private var mediaPlayer: Player? = null
    var playerView: PlayerView? = null
        private set
    /**
     * Set to true by each createPlayer and to false by recycle, so recycle tears down a given
     * player only once.
     */
    private var isRecycler = true
    var controllerView: PlayerControlView? = null
    var assetId = "0"

    init {
        createPlayerView()
    }

    fun getPlayer(): Player? {
        if (mediaPlayer == null) {
            createPlayer()
        }
        return mediaPlayer
    }

    @Keep
    private fun createPlayer() {
        isRecycler = true

        createPlayerView()

        // GlobalConfig.playerType() chooses which AndroidMediaPlayer variant is built; the second
        // one also gets setOptionType(2) before init.
        if (GlobalConfig.playerType() == 1) {
            mediaPlayer = AndroidMediaPlayer(1).apply {
                init()
            }
        } else {
            mediaPlayer = AndroidMediaPlayer(2).apply {
                setOptionType(2)
                init()
            }
        }

        playerView?.setPlayer(mediaPlayer)
    }

    private fun release() {
        // Unbinds the player and clears the view, so the next createPlayerView inflates a fresh
        // one.
        playerView?.run {
            setPlayer(null)

            playerView = null
        }

        controllerView?.run {
            setMediaPlayer(null)
            this@PageListPlay.controllerView = null
        }

        releasePlayer()
    }

    fun createPlayerView() {
        if (playerView != null) {
            return
        }

        playerView = LayoutInflater.from(applicationContext()).inflate(R.layout.player_style_1, null, false) as PlayerView
    }

    fun switchPlayerView(newPlayerView: PlayerView, isRelease: Boolean) {
    }

    // 回收播放器
    fun recycle() {
        if (mediaPlayer != null && isRecycler) {
            release()
            isRecycler = false
            assetId = "-1"
        }
    }

    fun releasePlayer() {
        mediaPlayer?.run {
            // Finished playback stores 0, so the next play of that asset starts over instead of at
            // its end.
            val position: Long = if (getPlaybackState() == Player.STATE_ENDED) 0L else getCurrentPosition()
            PageListPlayManager.instance.playPosition = position

            release()
        }

        mediaPlayer = null
    }
}
