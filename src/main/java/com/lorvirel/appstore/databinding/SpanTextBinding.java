/*
 * Holds a SpanTextView and a plain TextView subtitle, both set once by the constructor so callers
 * can fill them directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.span.SpanTextView;

public abstract class SpanTextBinding extends ViewDataBinding {
    @NonNull
    public final SpanTextView spanText;
    @NonNull
    public final TextView subtitle;

    /**
     * Both views are non-null and assigned only here.
     */
    protected SpanTextBinding(Object parserBase, View root, int localFieldCount
        , SpanTextView spanText
        , TextView subtitle
    ) {
        super(parserBase, root, localFieldCount);
        this.spanText = spanText;
        this.subtitle = subtitle;
    }
}
