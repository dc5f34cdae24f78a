/*
 * Placeholder overlay shown in place of the player, made of an icon, a text and an animated
 * progress view. Visibility drives its state: showing it starts the progress animation, and hiding
 * it stops the animation and clears the text and icon. Content set with setIcon or setText stays
 * until the next time the view is hidden. The stored Player is not read anywhere in this class.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lorvirel.appstore.databinding.PlayerCardBinding
import com.lorvirel.common.glide.GlideLoader

import dradelor.sdk.support.ui.R

/**
 *
 *  播放器占位图
 */
class PlayerPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private val binding: PlayerCardBinding

    init {
        val dataBinding: ViewDataBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            com.lorvirel.appstore.R.layout.exo_player_view_placeholder,
            this,
            true
        )

        // The layout's generated binding must be PlayerCardBinding or this cast throws.
        binding = (dataBinding as PlayerCardBinding)
    }

    /**
     * 播放器
     */
    private var player: Player? = null

    /**
     * 设置播放器
     * @param player Player?
     */
    fun setPlayer(player: Player?) {
        this.player = player
    }


    /**
     * 设置icon
     * @param url String?
     */
    fun setIcon(url: String? = null) {
        binding.image.visibility = View.VISIBLE
        // A null url shows the bundled error icon. Otherwise GlideLoader loads the url, with the
        // white_10 colour passed for both colour arguments.
        if (url == null) {
            binding.image.setImageResource(com.lorvirel.appstore.R.mipmap.app_icon_error)
        } else {
            GlideLoader.loadApp(url, binding.image, R.color.white_10, R.color.white_10)
        }
    }

    /**
     * 设置文本
     * @param text String?
     */
    fun setText(text: String? = null) {
        // A null or empty text keeps whatever is shown now, so only hiding the view clears it.
        text?.let {
            if (it.isNotEmpty()) {
                binding.textView.text = it
            }
        }
    }

    /**
     * 设置显示
     * @param visibility Int
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            binding.progressView.startAnimation()
        } else {
            // Any value other than VISIBLE, including INVISIBLE, clears the text, hides the icon
            // and stops the animation.
            binding.textView.text = ""
            binding.image.visibility = View.GONE
            binding.progressView.stopAnimation()
        }

    }
}
