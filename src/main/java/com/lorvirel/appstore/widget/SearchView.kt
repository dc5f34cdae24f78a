/*
 * Provides an on-screen search keyboard built on a TvGridLayout of keys, which builds a query in
 * titleView and passes it to the callback set with setKeyCallback. Each change goes through
 * queueSearch, which places a marker after the text and waits 500 ms, so quick key presses send a
 * single callback with the word, searchType and autoSearch. While hintShowing is set, titleView
 * holds a styled tip instead of a query: delete keys do nothing, and the next character key clears
 * the tip first. Grid positions 0, 1 and 38 clear, delete or open BridgeActivity after login; any
 * other key appends its button text. A long press toggles hiddenState, and while it is 0, pressing
 * key 32 three times in a row switches searchType to 2.
 */
package com.lorvirel.appstore.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvirel.appstore.cross.BridgeActivity
import com.lorvirel.appstore.databinding.SearchBinding
import com.lorvirel.appstore.login.isLogin
import com.lorvirel.appstore.login.login
import com.lorvirel.appstore.utils.AppConfig
import com.lorvirel.appstore.utils.chmouse.MouseFocusHelper
import com.lorvirel.appstore.utils.ext.getString
import com.lorvirel.appstore.utils.ext.toast
import com.lorvirel.common.ext.logInfo
import com.lorvirel.widget.GenericMotionUtil
import com.lorvirel.widget.R
import com.owen.tvrecyclerview.widget.TvGridLayout

class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnLongClickListener {

    /**
     * Set only by search(); a later key press other than 38 clears it together with the
     * auto-filled text.
     */
    private var autoSearch: Boolean = false
    private var hintShowing = false
    /**
     * Null after detach, so queueSearch then posts nothing.
     */
    private var searchHandler: Handler? = null
    private var keyCallback: ((word: String, action: Int, autoSearch: Boolean) -> Unit)? = null
    /**
     * Passed to the callback as its action argument. It starts at 1, becomes 2 through the key-32
     * sequence, and any del_all long press sets it back to 1.
     */
    private var searchType: Int = 1
    /**
     * -1 means off and 0 means armed by a long press. 1 is set once the key-32 sequence completes,
     * and a long press from 0 or 1 returns to -1.
     */
    private var hiddenState = -1
    /**
     * Counts consecutive key-32 presses while armed. Any other character key resets it to 1.
     */
    private var channelStep = 1
    private val binding: SearchBinding

    init {
        this.binding = DataBindingUtil.inflate<ViewDataBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            com.lorvirel.appstore.R.layout.view_search,
            this,
            true
        ) as SearchBinding
        // Starts with the tip shown, so the first character key clears it before appending.
        this.showHint()

        this.binding.logoView.setColorFilter(Color.GRAY)
        this.setupListeners()
    }

    private fun launchBridge() {
        context.startActivity(Intent(context, BridgeActivity::class.java))
    }

    /**
     * Posts on its own new Handler, not on searchHandler.
     */
    fun launchBridgeDelayed() {
        Handler().postDelayed(Runnable { this.launchBridge() }, 500)
    }

    private fun setupListeners() {
        this.searchHandler = Handler()
        this.binding.homeButton.setOnLongClickListener(this)
        GenericMotionUtil.setOnGenericMotionListener(this.binding.homeButton)
        GenericMotionUtil.setOnGenericMotionListener(this.binding.searchButton)
        GenericMotionUtil.setOnGenericMotionListener(this.binding.historyButton)
        MouseFocusHelper.attach(this.binding.homeButton)
        MouseFocusHelper.attach(this.binding.searchButton)
        MouseFocusHelper.attach(this.binding.historyButton)
        // The history button is only made visible here, and otherwise keeps its layout visibility.
        val enableInstall = AppConfig.isEnableInstall()
        if (enableInstall) {
            this.binding.historyButton.visibility = View.VISIBLE
        }
        val childCount = this.binding.gridLayout.childCount
        for (i in 0 until childCount) {
            MouseFocusHelper.attach(this.binding.gridLayout[i])
        }
        binding.gridLayout.setOnItemListener(object : TvGridLayout.OnItemListener {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(parent: TvGridLayout?, itemView: View, position: Int) {
                val oldString = binding.titleView.text.toString()
                // Typing any key except 38 after an automatic search wipes the auto-filled word
                // first, so input starts from empty; the flag is cleared as well.
                if (38 != position && autoSearch) {
                    binding.titleView.text = ""
                    autoSearch = false
                }
                when (position) {
                    0 -> {
                        if (isHintShowing()) {
                            return
                        }
                        // The empty query is dispatched before the tip is shown, so the callback
                        // receives "" and not the tip text.
                        queueSearch("", searchType)
                        showHint()
                    }

                    1 -> {
                        if (isHintShowing()) {
                            return
                        }
                        val searchString = binding.titleView.text
                        binding.titleView.text = searchString.dropLast(1)
                        queueSearch(binding.titleView.text.toString(), searchType)
                        if (binding.titleView.text.isEmpty()) {
                            showHint()
                        }
                    }

                    38 -> {
                        // the listener object itself is the receiver here
                        if (!isLogin()) {
                            login()
                            return
                        } else
                            launchBridgeDelayed()
                    }

                    else -> {
                        val targetView = itemView as FocusButton

                        // Starting from channelStep 1, the first two presses of key 32 raise it to
                        // 2 and then 3 and return. The third press sets hiddenState to 1 and
                        // searchType to 2. None of these presses type a character.
                        if (hiddenState == 0 && position == 32) {
                            if (channelStep == 3) {
                                hiddenState = 1
                                searchType = 2
                                channelStep = 1
                                "搜索通道已成功打开！".toast()
                            } else {
                                channelStep += 1
                            }
                            return
                        } else {
                            channelStep = 1
                        }
                        // Clears the tip so its text never becomes part of the query.
                        if (hintShowing) {
                            clearInput()
                        }

                        val searchString = binding.titleView.text
                        val maxWordCount: Int = 15

                        // The check runs before appending, so a key press at 15 characters or
                        // more is rejected with a toast.
                        if (searchString.length >= maxWordCount) {
                            "输入不能超过${maxWordCount}个字符".toast()
                            return
                        }

                        val searchFilterWord = searchString.toString() + targetView.text
                        binding.titleView.text = searchFilterWord

                        queueSearch(binding.titleView.text.toString(), searchType)
                    }
                }
            }

            override fun onItemSelected(parent: TvGridLayout?, itemView: View, position: Int) {
                // These three positions are FrameLayouts that wrap a FocusButton, so the first
                // child is the button that gets the selected background; other keys are
                // FocusButtons themselves.
                if (position == 0 || position == 1 || position == 38) {
                    val realButton = (itemView as FrameLayout)[0] as FocusButton
                    realButton.setSelectedBackground(true)
                }
            }

            override fun onItemPreSelected(parent: TvGridLayout?, itemView: View, position: Int) {
                if (position == 0 || position == 1 || position == 38) {
                    val realButton = (itemView as FrameLayout)[0] as FocusButton
                    realButton.setSelectedBackground(false)
                }
            }

        })
        // Starts with focus on grid position 16.
        this.binding.gridLayout.setSelection(16)
    }

    private fun queueSearch(searchKey: String, action: Int) {
        // Only queries of 1 to 5 characters get the marker. With 3 characters, for example, its
        // left margin is 2 × dp_20 + dp_55 in pixels. Longer or empty queries hide it.
        if (searchKey.isNotEmpty() && searchKey.length <= 5) {
            this.binding.subtitleView.visibility = View.VISIBLE
            val margin = context.resources.getDimension(R.dimen.dp_20)
            val searchMargin = context.resources.getDimension(R.dimen.dp_55)
            val x = (searchKey.length - 1) * margin + searchMargin
            val layoutParams = this.binding.subtitleView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = x.toInt()
            this.binding.subtitleView.layoutParams = layoutParams
        } else {
            this.binding.subtitleView.visibility = View.GONE
        }

        // Each call cancels the dispatch still pending, so only the last query, sent 500 ms after
        // the last change, reaches the callback.
        this.searchHandler?.removeCallbacksAndMessages(null)
        this.searchHandler?.postDelayed({
            dispatchSearch(searchKey, action)
        }, 500)
    }

    private fun dispatchSearch(searchKey: String, action: Int) {
        // Without a registered callback, the dispatch is silently dropped.
        this.keyCallback?.invoke(searchKey, action, autoSearch)
    }

    /**
     * Clears the flag and the text without showing the tip.
     */
    fun clearInput() {
        this.hintShowing = false
        binding.titleView.text = ""
    }

    fun backspace() {
        if (isHintShowing()) {
            return
        }
        val searchWord = this.binding.titleView.text
        this.binding.titleView.text = searchWord.dropLast(1)
        this.queueSearch(this.binding.titleView.text.toString(), searchType)
        if (this.binding.titleView.text.isEmpty()) {
            this.showHint()
        }
    }

    fun clearSearch() {
        if (this.isHintShowing()) {
            return
        }
        this.binding.titleView.text = ""
        this.queueSearch(this.binding.titleView.text.toString(), searchType)
        if (this.binding.titleView.text.isEmpty()) {
            this.showHint()
        }
    }

    /**
     * Null or empty words are ignored. The text, autoSearch and hintShowing are updated before the
     * duplicate check, so a skipped search still replaces what was shown.
     */
    fun search(word: String?, force: Boolean = false, autoSearch: Boolean = false) {
        if (word.isNullOrEmpty()) {
            return
        }
        this.autoSearch = autoSearch
        this.hintShowing = false
        val oldWord = this.binding.titleView.text.toString()
        binding.titleView.text = word

        if (!force && oldWord == this.binding.titleView.text) {
            logInfo("sceneSearch", "重复搜索，搜索词 $word")
            return
        }

        this.queueSearch(word, this.searchType)
    }

    /**
     * Drops pending dispatches and the handler, then clears the grid listener and its keys.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.searchHandler?.removeCallbacksAndMessages(null)
        this.searchHandler = null
        this.binding.gridLayout.setOnItemListener(null)
        this.binding.gridLayout.removeAllViews()
    }

    /**
     * Registered on homeButton, but it only acts when the view's id is del_all; otherwise it
     * returns false so normal click handling continues.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.id == R.id.del_all) {
            (if (hiddenState == -1) "请输入" else "已清空").toast()
            hiddenState = if (hiddenState == -1) 0 else -1
            logInfo("onLongClick", "隐藏搜索是否已打开 $hiddenState")
            searchType = 1
            return true
        }
        return false
    }

    fun isHintShowing(): Boolean {
        return this.hintShowing
    }

    fun setKeyCallback(keyBlock: (word: String, action: Int, autoSearch: Boolean) -> Unit) {
        this.keyCallback = keyBlock
    }

    fun requestInputFocus() {
        this.binding.searchButton.requestFocus()
    }

    fun showHint() {
        if (this.hintShowing) {
            return
        }
        this.hintShowing = true
        val spannableString = SpannableString(getString(R.string.search_tips))
        // Colours characters 7 to 9 of search_tips. setSpan throws if that string is shorter than
        // 10 characters.
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.search_tip_color)), 7, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.titleView.text = spannableString
    }
}
