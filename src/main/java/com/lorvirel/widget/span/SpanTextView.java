package com.lorvirel.widget.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * SpanTextView.java class 分段设置样式的文本
 * Text built piece by piece: spanedable(text) starts a piece, color/absoluteSize/image style it and
 * commit() appends it to what the view shows.
 */
public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context) {
        this(context, null);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SpanBuilder spanedable(CharSequence text) {
        return new SpanBuilder(text == null ? "" : text);
    }

    public final class SpanBuilder {
        private final SpannableString piece;

        SpanBuilder(CharSequence text) {
            piece = new SpannableString(text);
        }

        public SpanBuilder color(@ColorInt int color) {
            piece.setSpan(new ForegroundColorSpan(color), 0, piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Text size in px, or in dp when dip is true.
         */
        public SpanBuilder absoluteSize(int size, boolean dip) {
            piece.setSpan(new AbsoluteSizeSpan(size, dip), 0, piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Shows the drawable in place of the piece's text. align is an ImageSpan alignment, or 3 to
         * centre it on the line; size above 0 draws it size x size px, else at its own size.
         */
        public SpanBuilder image(@DrawableRes int resId, int align, int size) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            if (drawable == null || piece.length() == 0) {
                return this;
            }
            if (size > 0) {
                drawable.setBounds(0, 0, size, size);
            } else {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            ImageSpan span = align == 3 ? new CenterAlignImageSpan(drawable, align) : new ImageSpan(drawable, align);
            piece.setSpan(span, 0, piece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Appends the piece to the text shown.
         */
        public void commit() {
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            builder.append(piece);
            setText(builder, BufferType.SPANNABLE);
        }
    }
}
