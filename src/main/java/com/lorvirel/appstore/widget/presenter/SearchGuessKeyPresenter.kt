/*
 * Binds search suggestion keys whose text may mark a highlighted part between <h> and </h>. Each
 * bind strips the markers, colours that part, and wires click and focus listeners that share
 * per-bind holders for the plain key, the highlighted text and a countdown. A click posts the key
 * on the event bus at once. Gaining focus brightens the plain key and, in D-pad mode, posts it
 * when a countdown ends. Losing focus restores the highlight and cancels that countdown.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.InputDevice
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SimpleTextBinding
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.timer.CountDownHelper
import com.lorvirel.appstore.utils.eventBus.event.SearchGuessKeyEvent
import kotlin.jvm.internal.Ref

class SearchGuessKeyPresenter : ComponentPresenter(R.layout.item_search_guess_key) {
    private fun onGuessFocusChanged(
        viewHolder: ViewHolder,
        key: Ref.ObjectRef<Any>,
        presenter: SearchGuessKeyPresenter,
        countDownTimer: Ref.ObjectRef<CountDownTimer?>,
        highlightText: Ref.ObjectRef<SpannableString?>,
        item: Any,
        view: View,
        hasFocus: Boolean
    ) {
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as SimpleTextBinding
        if (hasFocus) {
            binding.label.text = key.element as CharSequence
            binding.label.setTextColor(Color.parseColor("#FFFFFFFF"))
            // focusMode is read at each focus gain, so setFocusMode affects later focus changes on
            // every bound key.
            if (presenter.focusMode != InputDevice.SOURCE_DPAD) return
            // Any earlier countdown is cancelled first, so each key has at most one pending post.
            countDownTimer.element?.cancel()
            countDownTimer.element = null

            countDownTimer.element = CountDownHelper.start(300L, 1, object : CountDownHelper.CountDownCallback {
                override fun onFinish() {
                    EventBus.getInstance().with(SearchGuessKeyEvent::class.java).setValue(SearchGuessKeyEvent(key.element.toString()))

                    countDownTimer.element?.cancel()
                    countDownTimer.element = null
                }

                override fun onTick(time: Long) {
                }

            })
        } else {
            // Restores the coloured span when the key had one, and the raw item text otherwise.
            if (highlightText.element.isNullOrEmpty()) {
                binding.label.text = item as CharSequence
            } else {
                binding.label.text = highlightText.element
            }
            binding.label.setTextColor(Color.parseColor("#80FFFFFF"))
            // Cancelling here means that leaving a key before the countdown finishes posts
            // nothing.
            countDownTimer.element?.cancel()
            countDownTimer.element = null
        }
    }

    // Only in this mode does a focused key get searched automatically after a short delay
    private var focusMode = InputDevice.SOURCE_DPAD

    private fun submitSearchKey(key: Ref.ObjectRef<Any>, view: View) {
        // Posts immediately on click, whatever the focus mode.
        EventBus.getInstance().with(SearchGuessKeyEvent::class.java).setValue(SearchGuessKeyEvent(key.element as String))
    }

    fun setFocusMode(mode: Int) {
        if (this.focusMode != mode) {
            focusMode = mode
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)
        val holder = viewHolder as ComponentViewHolder
        val binding = holder.binding as SimpleTextBinding
        val key = item as String
        // Each bind makes fresh holders that both listeners capture, so a countdown started on
        // focus gain can be cancelled on focus loss of the same view.
        val highlightKey = Ref.ObjectRef<Any>()
        highlightKey.element = ""
        val countDownTimer = Ref.ObjectRef<CountDownTimer?>()
        val highlightText = Ref.ObjectRef<SpannableString?>()
        if (key.contains("<h>")) {
            val highlightStart = key.indexOf("<h>")
            // Subtracting 3, the length of "<h>", gives the end in the stripped text. For
            // "ab<h>cd</h>e", start is 2 and end is 7 - 3 = 4, which colours "cd" in "abcde". Only
            // the first marker pair sets the span, though every marker is removed.
            val highlightEnd = key.indexOf("</h>") - 3
            highlightKey.element = key.replace("<h>", "").replace("</h>", "")
            highlightText.element = SpannableString(highlightKey.element as CharSequence)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#3188ff"))
            highlightText.element?.setSpan(foregroundColorSpan, highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.label.text = highlightText.element
        } else {
            highlightKey.element = item
            binding.label.text = key
        }
        binding.container.setOnClickListener { submitSearchKey(highlightKey, it) }
        binding.container.setOnFocusChangeListener { v, hasFocus ->
            onGuessFocusChanged(viewHolder, highlightKey, this, countDownTimer, highlightText, item, v, hasFocus)
        }
    }

}
