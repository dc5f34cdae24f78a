/*
 * Constraint layout whose rightward focus search only moves to a view whose vertical centre
 * exactly matches that of the focused view. Every other direction uses the default search.
 */
package com.lorvirel.appstore.binding.component

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ComponentConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle:Int = 0) : ConstraintLayout(context,attrs,defStyle){

    private val freeWidth: Int
        get() = width - (paddingLeft + paddingRight)

    override fun focusSearch(focused: View, direction: Int): View? {
        if (direction == FOCUS_RIGHT) {
            // Centres use integer division. Focused bounds 100..200 give a centre of 150, so a
            // candidate at 90..210 (centre 150) is accepted and one at 90..200 (centre 145) blocks
            // the move.
            val view = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            // 向右移动时，只允许焦点落在垂直中心一致的 view 上
            if (null != view && (focused.bottom - focused.top)/2 + focused.top
                != (view.bottom -view.top)/2 + view.top){
                return null
            }
            return view
        }
        return super.focusSearch(focused, direction)
    }
}
