/*
 * Error overlay for the player that shows an image chosen from the attached Player's error code,
 * plus an optional retry button. Making the view visible refreshes that image whenever the player
 * is in STATE_ERROR. showSourceError first forces that state and then shows the view. A retry
 * comes from a button click, or from ENTER or DPAD_CENTER while the network is available. A retry
 * calls errorBlock and hides the overlay. isToggleScreen both allows the retry button to show and
 * stops key events from reaching child views.
 */
package com.lorvirel.appstore.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ImageButtonBinding
import com.lorvirel.common.utils.NetworkStatusHelper

/**
 * 错误
 */
class PlayerErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var binding: ImageButtonBinding

    init {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.exo_player_error,
            this,
            true
        )

        // The layout's generated binding must be ImageButtonBinding or this cast throws; the
        // button's clicks are handled by onClick in this class.
        this.binding = (binding as ImageButtonBinding).apply {
            button.setOnClickListener(this@PlayerErrorView)
        }
    }

    /**
     * 播放器
     */
    private var player: Player? = null

    /**
     * 是切换
     */
    var isToggleScreen: Boolean = false

    /**
     * 错误状态
     */
    var errorStatus = 1

    /**
     * 设置播放器
     * @param player Player?
     */
    fun setPlayer(player: Player?) {
        this.player = player
    }

    /**
     * 显示错误状态
     * @param errorCode Int
     */
    private fun showErrorStatus(errorCode: Int) {
        val drawable: Int

        // Only a timeout offers a retry. For example, MEDIA_ERROR_TIMED_OUT with isToggleScreen
        // true shows the timeout image and focuses the button. IO, file and every other code hide
        // the button.
        when (errorCode) {
            Player.MEDIA_ERROR_IO, Player.MEDIA_ERROR_FILE -> {
                drawable = R.drawable.ic_default_error_mistake
                showRetryButton(View.GONE)
            }
            Player.MEDIA_ERROR_TIMED_OUT -> {
                drawable = R.drawable.ic_default_error_timeout
                showRetryButton(View.VISIBLE)
            }
            else -> {
                drawable = R.drawable.ic_default_error_common
                showRetryButton(View.GONE)
            }
        }
        binding.imageView.setImageResource(drawable)
    }

    /**
     * 显示重试按钮
     * @param visibility Int
     */
    fun showRetryButton(visibility: Int) {
        // The button shows only when VISIBLE is requested and isToggleScreen is true; any other
        // request, including INVISIBLE, sets it to GONE.
        if (visibility == View.VISIBLE && isToggleScreen) {
            binding.button.visibility = View.VISIBLE
            binding.button.requestFocus()
        } else {
            binding.button.visibility = View.GONE
        }
    }


    /**
     * 错误回调
     */
    var errorBlock: (() -> Unit)? = null

    /**
     * 点击事件
     * @param v View?
     */
    override fun onClick(v: View?) {
        // A null view returns at once, and only the retry button's id starts a retry.
        when (v?.id ?: return) {
            R.id.button -> {
                errorBlock?.invoke()
                // Hiding goes through the setVisibility override below.
                visibility = View.GONE
            }
        }
    }

    /**
     * 设置显示状态，播放器出错时显示对应的错误
     * @param visibility Int
     */
    override fun setVisibility(visibility: Int) {
        // The image is refreshed for any visibility value, even GONE, as long as the player is in
        // STATE_ERROR; with no player nothing changes.
        super.setVisibility(visibility)
        // -1：播放器处于错误状态
        if (player?.playbackState == Player.STATE_ERROR) {
            val errorCode = player?.errorStatus ?: return
            showErrorStatus(errorCode)
        }
    }

    /**
     * 按键事件
     * @param event KeyEvent?
     * @return Boolean
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The key action is not checked, so both the press and the release arrive here. After the
        // first click hides the view, the button is no longer visible and the second event does
        // not click again.
        event?.let {
            val keyCode = it.keyCode
            val enter = KeyEvent.KEYCODE_ENTER
            val center = KeyEvent.KEYCODE_DPAD_CENTER

            //确认 ，回车，按钮
            if (keyCode == enter || keyCode == center) {
                //网络正常
                if (NetworkStatusHelper.isNetworkAvailable(context)) {
                    //重试按钮显示状态
                    if (binding.button.visibility == View.VISIBLE) {
                        binding.button.performClick()
                    }
                }
            }
            //切换屏幕时，不再往子View传递
            if (isToggleScreen) {
                // While isToggleScreen is true every key is consumed here, so no child view
                // receives it.
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 显示资源错误
     */
    fun showSourceError(errorMsg: String = "DataSource is Empty!!!") {
        // Marks the attached player as failed with the IO code, so the setVisibility call at the
        // end shows the IO image with no retry button.
        player?.errorStatus = Player.MEDIA_ERROR_IO
        player?.playbackState = Player.STATE_ERROR
        // The direct parent is made visible as well, so the overlay can actually appear.
        if (parent is ViewGroup) {
            (parent as ViewGroup).visibility = View.VISIBLE
        }
        // With no player, setVisibility cannot read an error code, so the file-error image is set
        // directly.
        if (player == null) {
            showErrorStatus(Player.MEDIA_ERROR_FILE)
        }
        visibility = View.VISIBLE
    }
}
