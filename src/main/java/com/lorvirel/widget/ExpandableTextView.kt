/*
 * Shows a text collapsed to a line limit with an ellipsis and toggles between collapsed and
 * expanded. setOriginalText or setMaxLines clears a flag, and the next onMeasure with a non-zero
 * width runs drawText once. drawText lays the text out in a StaticLayout at the measured width,
 * decides whether to cut it, sets text and status, and reports status to expandableBlock. expand()
 * switches canExpandable, maxLines and bottom padding according to status, and because maxLines
 * goes through the setMaxLines override, the text is laid out again.
 */
package com.lorvirel.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    // Called from drawText with the new status on every draw that has a positive line limit: 0, 1
    // or 2.
    var expandableBlock: ((Int) -> Unit)? = null

    companion object {
        /**
         * A one-character string holding the ellipsis, appended after a cut text.
         */
        val ELLIPSIS_STRING = String(charArrayOf(Typography.ellipsis))
    }


    init {
        // The measuring layout passes includeFontPadding, so it follows this setting.
        includeFontPadding = false
    }

    private var originalText: CharSequence? = null
    // Property initializers run after the superclass constructor, so a maxLines set in XML is
    // already applied and is read here; unset or unbounded values fall back to 2.
    private var mMaxLines =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && maxLines in 1 until Int.MAX_VALUE) maxLines else 2
    // Characters dropped before the ellipsis; set by setSuffixCount, and overwritten by drawText
    // when the text fits the line count but not the extra width.
    private var mSuffixCount = 0
    // Width added to the last line's width when checking whether that line still fits
    // measuredWidth.
    private var mExpandViewWidth = 0f
    // True while the text is collapsed or collapsible; expand() sets it false for the expanded
    // state, in which drawText never cuts.
    private var canExpandable = true
    // -1 before the first draw, then 0 when the first draw needed no cut, 1 when the text was cut,
    // and 2 otherwise, which covers every later uncut draw.
    var status = -1
    // Keeps onMeasure from rerunning drawText; the text assignment inside drawText measures again
    // but finds this flag already true.
    private var isMeasureWidth = false

    // Neither sets the shown text nor requests layout; the text appears once a later onMeasure
    // runs drawText.
    fun setOriginalText(text: CharSequence?) {
        isMeasureWidth = false
        originalText = text
    }

    fun setExpandViewWidth(width: Float) {
        mExpandViewWidth = width
    }

    fun setSuffixCount(count: Int) {
        mSuffixCount = count
    }

    // Clearing the flag makes the next measure draw again with the new limit; expand() relies on
    // this.
    override fun setMaxLines(maxlines: Int) {
        isMeasureWidth = false
        mMaxLines = maxlines
        super.setMaxLines(maxlines)
    }

    private fun charSequenceToSpannable(charSequence: CharSequence): SpannableStringBuilder {
        return SpannableStringBuilder(charSequence)
    }

    // Uses measuredWidth, so the result only makes sense after measuring, which is where drawText
    // runs.
    private fun createStaticLayout(spannablestringbuilder: SpannableStringBuilder): StaticLayout {
        val width = measuredWidth
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> createStaticLayoutForMeasuring(
                spannablestringbuilder,
                width
            )
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN -> createStaticLayoutForMeasuringPre23(
                spannablestringbuilder,
                width
            )
            else -> createStaticLayoutForMeasuringPre16(
                spannablestringbuilder,
                width
            )
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createStaticLayoutForMeasuring(
        charSequence: CharSequence,
        width: Int
    ): StaticLayout {

        val layoutBuilder = StaticLayout.Builder.obtain(
            charSequence, 0, charSequence.length, paint, width
        )
        layoutBuilder.setAlignment(Layout.Alignment.ALIGN_NORMAL)
        layoutBuilder.setIncludePad(includeFontPadding)
        layoutBuilder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        return layoutBuilder.build()

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun createStaticLayoutForMeasuringPre23(
        charSequence: CharSequence,
        width: Int
    ): StaticLayout {
        return StaticLayout(
            charSequence, paint, width,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra,
            includeFontPadding
        )
    }

    // Below API 16 the line spacing getters are missing, so the values are read by reflection
    private fun createStaticLayoutForMeasuringPre16(
        charSequence: CharSequence,
        width: Int
    ): StaticLayout {
        return StaticLayout(
            charSequence, paint, width, Layout.Alignment.ALIGN_NORMAL,
            getFloatField("mSpacingMult", 1.0f),
            getFloatField("mSpacingAdd", 0f),
            includeFontPadding
        )
    }

    // Only fields declared on TextView are searched. With no match, defaultValue is returned.
    private fun getFloatField(key: String, defaultValue: Float): Float {
        if (TextUtils.isEmpty(key)) return defaultValue
        var value: Float
        try {
            value = defaultValue
            val declaredFields = TextView::class.java.declaredFields
            declaredFields.forEach {
                if (TextUtils.equals(key, it.name)) {
                    it.isAccessible = true
                    value = it.getFloat(this)
                    // forEach is inline, so this returns from getFloatField itself with the first
                    // matching field.
                    return value
                }
            }
        } catch (e: IllegalAccessException) {
            value = defaultValue
            e.printStackTrace()
        }
        return value
    }

    private fun drawText() {
        // 收回状态
        val spanNormal = SpannableStringBuilder()
        // 超出行已经是展开状态
        val spanSpread = SpannableStringBuilder()
        spanNormal.append(originalText)
        // With mMaxLines zero or negative, the text is shown whole and status and expandableBlock
        // are left untouched.
        if (mMaxLines > 0) {
            val staticLayout = createStaticLayout(spanNormal)
            var expandFillState = false
            var endLineNumber = 0
            if (canExpandable) {
                // The line that must fit the expand view: 0 for single-line text, otherwise
                // the last laid-out line, at most mMaxLines - 1.
                val lastLineNumber = when (staticLayout.lineCount) {
                    1 -> staticLayout.lineCount
                    else -> minOf(mMaxLines, staticLayout.lineCount)
                }.minus(1)
                endLineNumber = staticLayout.getLineEnd(lastLineNumber)
                val lastLineWidth = staticLayout.getLineWidth(lastLineNumber)
                val totalWidth = lastLineWidth + mExpandViewWidth
                // When lineCount exceeds mMaxLines, expandFillState stays false so the text is
                // cut, and mSuffixCount keeps its earlier value.
                if (staticLayout.lineCount <= mMaxLines) {
                    if (totalWidth > measuredWidth) {
                        expandFillState = false
                        // The overflow width divided by the average char width of the last line,
                        // plus 1. With lastLineWidth 300 over 60 chars, totalWidth 380 and
                        // measuredWidth 360: 20 / 5 + 1 = 5 chars.
                        mSuffixCount =
                            ((totalWidth - measuredWidth) / (lastLineWidth / (endLineNumber - staticLayout.getLineStart(lastLineNumber))) + 1).toInt()
                    } else {
                        expandFillState = true
                    }
                }
            } else { // 已经是展开状态 后面设定状态
                // In the expanded state the text is never cut.
                expandFillState = true
            }
            val changeState = !expandFillState && canExpandable
            // A first draw that fits gives 0, a draw that cuts gives 1, and any uncut draw once
            // status is set, such as after expand(), gives 2.
            val targetState = when {
                status == -1 && !changeState -> 0
                changeState -> 1
                else -> 2
            }
            status = targetState
            expandableBlock?.invoke(status)
            if (changeState) {
                // 另算 展开的情况
                val span = if (originalText!!.length <= endLineNumber) {
                    charSequenceToSpannable(originalText!!)
                } else {
                    charSequenceToSpannable(
                        originalText!!.subSequence(
                            0,
                            endLineNumber
                        )
                    )
                }
                // With span length 60 and mSuffixCount 5, end is 55. If characters 55 to 59 hold 3
                // ASCII letters or digits, 52 characters are kept; if they hold none, 54 are kept.
                val end = span.length - mSuffixCount
                if (end >= 0 && originalText!!.length > end) {
                    val hasEnCharCount = hasEnCharCount(
                        originalText!!.subSequence(
                            end,
                            end + mSuffixCount
                        )
                    )
                    spanSpread.append(
                        if (hasEnCharCount <= 0) {
                            charSequenceToSpannable(
                                originalText!!.subSequence(
                                    0,
                                    end - 1
                                )
                            )
                        } else {
                            charSequenceToSpannable(
                                originalText!!.subSequence(
                                    0,
                                    end - hasEnCharCount
                                )
                            )
                        }
                    )
                } else {
                    // When mSuffixCount is larger than the span, the span is kept whole before the
                    // ellipsis.
                    spanSpread.append(span)
                }
                spanSpread.append(ELLIPSIS_STRING)
            }
            text = if (changeState) spanSpread else spanNormal
        } else {
            text = spanNormal
        }
    }

    /**
     * 获取英文字符个数
     */
    private fun hasEnCharCount(s: CharSequence): Int {
        if (TextUtils.isEmpty(s)) return 0
        var len = 0
        // Counts characters that are ASCII letters or digits; CJK characters and punctuation are
        // not counted.
        s.indices.forEach {
            val c = s[it]
            if (c.toString().matches(Regex("^[A-Za-z0-9]+\$"))) {
                len++
            }
        }
        return len
    }

    /**
     * 动作
     */
    fun expand() {
        // Status 0 means the text fit uncut, so there is nothing to toggle. Status 1 opens the
        // text to at most 10 lines with 50 px of bottom padding. Any other status, including -1,
        // collapses it back to 2 lines.
        when (status) {
            0 -> return
            1 -> {
                canExpandable = false
                // Setting maxLines goes through the setMaxLines override, so mMaxLines changes and
                // the next onMeasure reruns drawText.
                maxLines = 10
                setPadding(0, 0, 0, 50)
            }
            else -> {
                canExpandable = true
                setPadding(0, 0, 0, 0)
                maxLines = 2
            }
        }
    }


    // True after expand() has opened the text.
    fun isExpand() = !canExpandable

    fun status() = status

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    // Returning false lets the framework apply alpha to this view without an offscreen buffer.
    override fun hasOverlappingRendering(): Boolean = false


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Runs at most once per setOriginalText or setMaxLines call, and only when the view has a
        // width and some text.
        if (!isMeasureWidth && width > 0 && !TextUtils.isEmpty(originalText)) {
            isMeasureWidth = true
            drawText()
        }
    }
}
