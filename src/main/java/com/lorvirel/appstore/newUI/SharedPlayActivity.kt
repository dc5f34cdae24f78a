/*
 * Plays one asset from the shared PageListPlayManager list on a loop, picking it by the "position"
 * extra. Back or Escape records that exit was requested and then finishes. A pause without that
 * flag also finishes the screen, so leaving it by any other route closes it.
 */
package com.lorvirel.appstore.newUI

import android.view.KeyEvent
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseActivity
import com.lorvirel.appstore.databinding.SharedPlayerBindingImpl
import com.lorvirel.appstore.widget.video.list.PageListPlayManager
import com.lorvirel.common.ext.logDebug

class SharedPlayActivity : BaseActivity() {
    private lateinit var binding: SharedPlayerBindingImpl

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down event is consumed, and returning true keeps super from handling it as
        // well.
        if (event.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            exitRequested = true
            finish()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
    private var exitRequested = false
    override fun getLayoutId(): Int {
        return R.layout.activity_shared_play

    }

    override fun initView() {
        binding = dataBinding as SharedPlayerBindingImpl
        val pos =
            intent.getIntExtra("position", PageListPlayManager.instance.currentPosition)
        // -1 maps to the first item. For example, with no extra and a currentPosition of -1, item
        // 0 is played.
        val position = if (pos == -1) 0 else pos
        val assetModel = PageListPlayManager.instance.getAssetModel(position)
        // With no model there is nothing to bind, so the screen closes before touching the player.
        if (assetModel == null) {
            logDebug("initView", "数据异常，结束")
            finish()
            return
        }
        val listPlayerView = binding.sharedPlayer
        listPlayerView.bindData(assetModel)
        val videoView = binding.sharedPlayer.getVideoView()
        videoView?.setLooping(true)
        binding.sharedPlayer.onActive()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The player is released on every pause, whether or not the activity then finishes.
        binding.sharedPlayer.release()
        if (!exitRequested) finish()
    }



}
