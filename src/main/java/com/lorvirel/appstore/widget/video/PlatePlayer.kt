/*
 * Video player view built on StandardPlayer that inflates its own layout and clips itself to a
 * rounded rectangle. The outline provider set in the constructor reads the radius field each time
 * the outline is computed. So setRadius only has to store the new value and invalidate the
 * outline. The view also forwards window visibility changes to an optional callback. On resume it
 * either restarts the current video view or prepares the last asset again.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider

import androidx.databinding.DataBindingUtil

import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.PlayerViewBindingImpl

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.IHuanMediaPlayer

/**
 *  带圆角裁剪的播放器
 */
class PlatePlayer : StandardPlayer {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Rounded clipping is set up only on API 21 and above; on older versions the radius is stored
     * but has no visible effect.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        //设置view圆角效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置view圆角效果
            outlineProvider = object : ViewOutlineProvider() {
                // The outline uses the measured size, so before the first measure pass both sides
                // are 0 and the outline is empty.
                override fun getOutline(view: View, outline: Outline) {
                    val viewRect = Rect(0, 0, view.measuredWidth, view.measuredHeight)
                    outline.setRoundRect(viewRect, radius)
                }
            }
            //设置view裁剪效果
            clipToOutline = true
        }
    }

    /**
     * The radius starts at 0, which gives a plain rectangle until setRadius is called.
     */
    private var radius: Float = 0F

    private lateinit var binding: PlayerViewBindingImpl

    override fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this view, and its playerView becomes the videoView that
        // resume works on.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_plate_player, this, true)

        this.videoView = binding.playerView

    }

    /**
     * 窗口改变回调
     */
    var windowCallBlock: ((Boolean) -> Unit)? = null


    /**
     * 设置圆角
     * @param radius radius
     */
    fun setRadius(radius: Float) {
        this.radius = radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Invalidating makes the provider run again with the new radius; for example,
            // setRadius(12F) gives corners of radius 12 on the next outline pass.
            invalidateOutline()
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 窗口状态变化
     * @param visibility Int
     */
    override fun windowVisibilityChanged(visibility: Int) {
        super.windowVisibilityChanged(visibility)
        // The callback receives true only for VISIBLE; INVISIBLE and GONE both give false.
        windowCallBlock?.invoke(visibility == VISIBLE)
    }

    override fun onError(mp: IHuanMediaPlayer?, what: Int, extra: Int): Boolean {
        return super.onError(mp, what, extra)
    }

    override fun prepareDataSource(
        assetModel: AssetModel,
        seekToInAdvance: Int,
        isMustReChange: Boolean
    ) {
        super.prepareDataSource(assetModel, seekToInAdvance, isMustReChange)
    }

    override fun onPrepared(mp: IHuanMediaPlayer?) {
        super.onPrepared(mp)
    }

    /**
     * 恢复
     */
    override fun resume() {
        // If the video view is already in a playback state, it just starts again. Otherwise the
        // last asset is prepared again with isMustReChange set to true. If there is no last asset,
        // resume does nothing.
        if (videoView.isInPlaybackState()) {
            videoView.start()
        } else {
            if (lastAssetModel != null) {
                prepareDataSource(lastAssetModel!!, isMustReChange = true)
            }
        }
    }

    /**
     * 释放
     */
    override fun release() {
        super.release()
    }
}
