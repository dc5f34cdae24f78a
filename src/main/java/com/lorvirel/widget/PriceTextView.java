/*
 * Every setText overload of TextView ends in setText(CharSequence, BufferType), so overriding it
 * catches all text set on the view and prefixes plain amounts with a shrunken sign.
 */
package com.lorvirel.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * PriceTextView.java class 价格
 * Shows an amount after a smaller currency sign: "12.5" shows as "¥12.5". Text that is no amount
 * is shown as given.
 */
public class PriceTextView extends AppCompatTextView {

    private static final String SIGN = "¥";

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only digits with an optional fraction match: "12" and "12.50" do; "-3", "1,000", ".5"
        // and "" are shown unchanged.
        if (text != null && text.toString().matches("\\d+(\\.\\d+)?")) {
            SpannableString price = new SpannableString(SIGN + text);
            // The span covers only the sign, drawing it at 0.6 of the text size while the digits
            // keep full size.
            price.setSpan(new RelativeSizeSpan(0.6f), 0, SIGN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(price, BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }
}
