/*
 * Shows a topic tile whose content comes from data binding and whose look changes when it is
 * selected. Setting data or position pushes the value into the binding and runs pending bindings
 * at once. On the first layout with a nonzero measurement, the root's measured size is stored.
 * setSelected then swaps background colour and header or footer visibility, and from KitKat on it
 * animates badgeLayout to 620×190 dp when selected or back to the stored size when not.
 */
package com.lorvirel.appstore.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvirel.appstore.databinding.TopicItemBinding4
import com.lorvirel.appstore.json.model.TopicModel
import com.lorvirel.appstore.utils.DisplayUtil
import com.lorvirel.appstore.utils.ext.getResColor
import com.lorvirel.widget.R

class TopicSceneView : FrameLayout {

    /**
     * executePendingBindings makes the views show the new topic at once instead of on the next
     * frame.
     */
    var data: TopicModel? = null
        set(value) {
            field = value
            this.binding.setTopic(value)
            this.binding.executePendingBindings()
        }

    /**
     * These stay 0 until the first layout with a nonzero measurement; after that they never
     * change.
     */
    private var originalWidth = 0
    private var originalHeight = 0
    var position: Int = 0
        set(value) {
            field = value
            this.binding.setPosition(value)
            this.binding.executePendingBindings()
        }

    private var binding: TopicItemBinding4

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs,
        defStyleAttr) {

        this.binding = DataBindingUtil.inflate<ViewDataBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            com.lorvirel.appstore.R.layout.view_topic,
            this,
            true
        ) as TopicItemBinding4
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun animateSize(isSelected: Boolean) {
        // beginDelayedTransition records badgeLayout's current bounds, so the layoutParams change
        // below is animated over 300 ms.
        val transition = ChangeBounds()
        transition.duration = 300
        TransitionManager.beginDelayedTransition(this.binding.badgeLayout, transition)

        val params = this.binding.badgeLayout.layoutParams
        if (isSelected) {
            params.width = DisplayUtil.dpToPxByContext(620)
            params.height = DisplayUtil.dpToPxByContext(190)
        } else {
            params.width = this.originalWidth
            params.height = this.originalHeight
        }
        this.binding.badgeLayout.layoutParams = params
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only the first nonzero measurement is kept, so an enlarged size from a later layout does
        // not replace the size to restore.
        if (this.originalWidth == 0) {
            this.originalWidth = this.binding.root.measuredWidth
        }
        if (this.originalHeight == 0) {
            this.originalHeight = this.binding.root.measuredHeight
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            this.binding.root.setBackgroundColor(context.getResColor(R.color.black_10))
            this.binding.footerLayout.visibility = VISIBLE
            this.binding.headerLayout.visibility = GONE
        } else {
            this.binding.root.setBackgroundColor(context.getResColor(R.color.black_6))
            this.binding.footerLayout.visibility = GONE
            this.binding.headerLayout.visibility = VISIBLE
        }

        // Matches the @TargetApi guard, so on older versions selection changes only colours and
        // visibility, with no resize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.animateSize(selected)
        }
    }
}
