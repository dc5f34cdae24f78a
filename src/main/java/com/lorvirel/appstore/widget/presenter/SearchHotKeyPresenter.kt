/*
 * Binds a hot-search keyword chip and posts a SearchHotKeyEvent on the event bus. The event fires
 * on click, or when the chip has held focus until a short countdown ends while focusState is
 * SOURCE_DPAD. Text color follows focus: white when focused, blue when selected but unfocused, and
 * half-transparent white otherwise. Each bind keeps its own timer variable captured by the focus
 * listener, so losing focus cancels a pending post. focusState is read when focus arrives, so
 * setFocusState affects chips that are already bound.
 */
package com.lorvirel.appstore.widget.presenter

import android.graphics.Color
import android.os.CountDownTimer
import android.view.InputDevice
import android.view.View

import androidx.leanback.widget.Presenter

import com.lorvirel.appstore.R
import com.lorvirel.appstore.adapter2.ComponentPresenter
import com.lorvirel.appstore.adapter2.ComponentViewHolder
import com.lorvirel.appstore.databinding.SearchHotKeyBinding2
import com.lorvirel.appstore.json.model.SearchHotKeyDataModel
import com.lorvirel.appstore.utils.timer.CountDownHelper
import com.lorvirel.appstore.utils.bus.EventBus
import com.lorvirel.appstore.utils.eventBus.event.SearchHotKeyEvent

class SearchHotKeyPresenter : ComponentPresenter(R.layout.item_search_hotkey) {

    /** 当前焦点状态, 初始值为 InputDevice.SOURCE_DPAD */
    private var focusState = InputDevice.SOURCE_DPAD

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any, payloads: MutableList<Any>?) {
        super.onBindViewHolder(viewHolder, item, payloads)

        // 热搜words
        val binding = (viewHolder as ComponentViewHolder).binding as SearchHotKeyBinding2
        item as SearchHotKeyDataModel
        // Local to this bind; the focus listener closure captures it, so the same timer is
        // cancelled on blur or on the next focus gain.
        var countDownTimer: CountDownTimer? = null
        //初始化是否是默认选中
        if (item.isSelected) {
            // A selected chip that is already focused keeps its focus color instead of turning
            // blue.
            if(!binding.rootLayout.isFocused) {
                binding.keywordText.setTextColor(Color.parseColor("#3D8AF7"))
            }
        } else {
            binding.keywordText.setTextColor(Color.parseColor("#80FFFFFF"))
        }
        // A click posts at once, whatever the focus state.
        binding.rootLayout.setOnClickListener {
            postHotKeyEvent(item, it)
        }
        binding.rootLayout.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.keywordText.setTextColor(Color.parseColor("#FFFFFFFF"))
                // 仅在初始焦点状态下, 获得焦点 300ms 后发送热词事件
                when (focusState) {
                    // With any other focus state, gaining focus only recolors the chip.
                    InputDevice.SOURCE_DPAD -> {
                        // Cancelling first stops repeated focus gains from stacking several
                        // pending events.
                        countDownTimer?.cancel()
                        countDownTimer = null
                        countDownTimer = CountDownHelper.start(
                            300,
                            1,
                            object : CountDownHelper.CountDownCallback {
                                override fun onTick(l: Long) {
                                }

                                // onTick does nothing; only the end of the countdown posts the
                                // event.
                                override fun onFinish() {
                                    EventBus.getInstance().with(SearchHotKeyEvent::class.java).value = SearchHotKeyEvent(item)
                                    countDownTimer?.cancel()
                                    countDownTimer = null
                                }
                            })
                    }
                }
            } else {
                // Losing focus restores the color that was set at bind time.
                if (item.isSelected) {
                    binding.keywordText.setTextColor(Color.parseColor("#3D8AF7"))
                } else {
                    binding.keywordText.setTextColor(Color.parseColor("#80FFFFFF"))
                }
                // Leaving before the countdown ends cancels it, so focus alone posts nothing.
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }
    }

    private fun postHotKeyEvent(item: Any?, v: View?) {
        // The cast throws if the item is not a SearchHotKeyDataModel.
        EventBus.getInstance().with(SearchHotKeyEvent::class.java).value = SearchHotKeyEvent(item as SearchHotKeyDataModel)
    }


    /**
     * Changing the value switches focus-triggered posting on or off for the next focus gain of
     * every chip this presenter has bound.
     */
    fun setFocusState(focusState: Int) {
        if(this.focusState != focusState){
            this.focusState = focusState
        }
    }
}
