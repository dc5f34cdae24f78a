/*
 * A TextView that scrolls its text as a marquee only while it is selected, and truncates it with a
 * trailing ellipsis otherwise.
 */
package com.lorvirel.widget.marquee

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 *     desc   : 简单的跑马灯TextView
 */
@SuppressLint("AppCompatCustomView")
class MarqueeTextView : TextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun setSelected(selected: Boolean) {
        // Without this check, repeated calls with an unchanged state would re-assign ellipsize
        // each time.
        if (selected != isSelected) { //只在选中状态改变时切换
            if (selected) { //选中
                ellipsize = TextUtils.TruncateAt.MARQUEE //开始滚动
            } else { //未选中
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        // The base call comes after ellipsize is updated and runs on every call, so the view
        // always holds the state it was given.
        super.setSelected(selected)
    }
}
