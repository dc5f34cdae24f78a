/*
 * Plays video chosen by an intent and lets later intents act as remote commands. handleIntent
 * either maps a controllerKey to a player action or reads the asset type and ids from extras or
 * the data URI's query, then asks VideoViewModel to load them. The view model publishes a single
 * asset through assetSource, which onAssetChanged wraps into assetSourceList. Each list update is
 * handed to the player. Back or Escape exits only on a second press within three seconds while the
 * controller and playlist are hidden.
 */
package com.lorvirel.appstore.cross

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModelActivity
import com.lorvirel.appstore.databinding.VideoPlayerBinding3
import com.lorvirel.appstore.utils.ext.timePoint
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.appstore.widget.video.AssetModel
import com.lorvirel.appstore.widget.video.VideoViewModel

class BridgeVideoActivity : BaseViewModelActivity<VideoViewModel>() {

    private var binding: VideoPlayerBinding3? = null
    private var lastBackPressTime: Long = 0
    /**
     * Fetched lazily on the first adjustVolume call, together with the maximum music-stream
     * volume.
     */
    private var audioManager: AudioManager? = null
    private var maxVolume = 100

    /**
     * direction 0 for adding, any other value for subtracting
     */
    private fun adjustVolume(direction: Int) {
        if (audioManager == null) {
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
        // Steps the music volume by one unit and clamps it to 0..maxVolume: with a maximum of 15
        // and a current value of 15, an increase stays at 15. FLAG_SHOW_UI shows the system volume
        // indicator.
        var currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (direction == 0) {
            currentVolume++
            if (currentVolume > maxVolume) currentVolume = maxVolume
        } else {
            currentVolume--
            if (currentVolume < 0) currentVolume = 0
        }
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI)
    }

    private fun handleIntent(intent: Intent?) {
        val key = intent?.getIntExtra("controllerKey", -1) ?: -1
        // Any controllerKey of 0 or more is a command: the controller is shown, the key is acted
        // on, and the method returns without loading assets; values above 6 only show the
        // controller.
        if (key > -1) {
            binding?.player?.showController()
            when (key) {
                0 -> binding?.player?.resume()
                1 -> binding?.player?.pause()
                2 -> finish()
                3 -> {
                    // Seeking sends a DPAD key-down through this activity's dispatchKeyEvent,
                    // which passes it on to the player.
                    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                }
                4 -> {
                    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                }
                5 -> adjustVolume(0)
                6 -> adjustVolume(1)
            }
            return
        }

        // The asset type comes from the extra, then from the URI query, and defaults to 0, the
        // getShortDetail case.
        var assetType = intent!!.getIntExtra("assetType", -1)
        if (assetType < 0) {
            val assetString = intent.data?.getQueryParameter("assetType")
            assetType = if (!assetString.isNullOrEmpty()) {
                assetString.toInt()
            } else {
                0
            }
        }

        // assetId and replay are resolved in the same order: extra, then query parameter, then
        // "0".
        var assetId = intent.getStringExtra("assetId") ?: ""
        if (assetId.isEmpty()) {
            assetId = intent.data?.getQueryParameter("assetId") ?: ""
            if (assetId.isEmpty()) {
                assetId = "0"
            }
        }

        var replay = intent.getStringExtra("replay") ?: ""
        if (replay.isEmpty()) {
            replay = intent.data?.getQueryParameter("replay").toString()
            if (replay.isEmpty()) {
                replay = "0"
            }
        }
        // Replay is enabled only when the resolved value is exactly "1".
        mViewModel.replay = replay == "1"
        // Only types 0, 30 and 35 start a load; any other type leaves the player without a new
        // list.
        when (assetType) {
            0 -> mViewModel.getShortDetail(assetId)
            30 -> {
                // The key is spelled cricle_id in both the extra and the query lookup, and the id
                // falls back to "0".
                val circleId = intent.getStringExtra("cricle_id") ?: ""
                val mossId = if (circleId.isEmpty()) {
                    val id = intent.data?.getQueryParameter("cricle_id") ?: ""
                    if (id.isNotEmpty()) id else "0"
                } else {
                    circleId
                }
                mViewModel.getCommunityAssetsWithMoss(mossId)
            }
            35 -> {
                var videoList = intent.getStringExtra("videoList") ?: ""
                if (videoList.isEmpty()) {
                    videoList = intent.data?.getQueryParameter("videoList") ?: ""
                }
                // Unlike the other ids, videoList has no default and may be passed empty.
                mViewModel.getListAssets(videoList)
            }
        }
    }

    private fun onAssetChanged(model: AssetModel?) {
        if (model != null) {
            // A single asset is wrapped in a one-element list and written to assetSourceList,
            // which triggers onAssetListChanged through its observer.
            val assets = arrayListOf<AssetModel>()
            assets.add(model)
            mViewModel.assetSourceList.value = assets
        }
    }

    private fun onAssetListChanged(list: List<AssetModel>?) {
        // The player gets the view model itself as data source provider, then the replay flag,
        // then the assetSourceList LiveData, and only then starts playback with playPosition.
        binding?.player?.dataSourceProvider = mViewModel
        binding?.player?.setReplayCheck(mViewModel.replay)
        binding?.player?.setPlayList(mViewModel.assetSourceList)
        binding?.player?.playPosition()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            // Back and Escape presses only count toward exiting when neither the controller nor
            // the playlist is shown. Example: a first press at 10000 ms records the time, and a
            // second at 12000 ms finishes because 10000 + 3000 > 12000.
            if (binding?.player?.isControlVisible == false && binding?.player?.isPlayListVisible() == false) {
                if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                    finish()
                    return super.dispatchKeyEvent(event)
                }
                val text = getString(R.string.player_exit)
                text.toast()
                lastBackPressTime = System.currentTimeMillis()
            }
        }
        // All other keys, and back presses that do not exit, are handled by the player; super
        // handles them only when the binding or player is missing.
        return binding?.player?.dispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
    }

    override fun initData() {
        // Observers are attached first, and handleIntent then starts the load for the launching
        // intent.
        mViewModel.assetSource.observe(this) { model -> onAssetChanged(model) }
        mViewModel.assetSourceList.observe(this) { list -> onAssetListChanged(list) }
        handleIntent(intent)
    }

    override fun initView() {
        binding = dataBinding as VideoPlayerBinding3
        // The player is given the activity lifecycle here, in initView.
        binding?.player?.registerLifecycle(lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after super.onDestroy.
        binding?.player?.release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later intents reuse this instance and go through the same command-or-load path.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Playback is paused whenever the activity stops; onDestroy releases the player.
        binding?.player?.pause()
    }

    override fun pagerAnalysis() {
        timePoint(2)
    }

    override fun getLayoutId() = R.layout.activity_bridge_video

    override fun getViewModel() = VideoViewModel::class.java
}
