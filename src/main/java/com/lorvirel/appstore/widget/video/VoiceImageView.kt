package com.lorvirel.appstore.widget.video

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Voice icon over a playing video item: start() and stop() run its animated drawable.
 */
class VoiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun start() {
        (drawable as? Animatable)?.start()
    }

    fun stop() {
        (drawable as? Animatable)?.stop()
    }

    companion object {
        /** Runs the icon's animation while the item's video plays, stops it otherwise. */
        @JvmStatic
        fun handlerStatus(view: VoiceImageView, playing: Boolean) {
            if (playing) view.start() else view.stop()
        }
    }
}
