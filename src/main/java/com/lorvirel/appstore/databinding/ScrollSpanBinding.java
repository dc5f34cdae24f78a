/*
 * Abstract base binding for a scrolling text layout holding a ProgressBar, a MouseScrollView, a
 * SpanTextView and a plain TextView. The constructor stores each view as a public final field, and
 * no data variable is declared.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.widget.span.SpanTextView;

public abstract class ScrollSpanBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MouseScrollView scrollView;
    @NonNull
    public final SpanTextView spanView;
    @NonNull
    public final TextView infoView;

    /**
     * The fields are final and marked non-null, so every view must already exist in the inflated
     * layout when this constructor runs.
     */
    protected ScrollSpanBinding(Object bindingComponent, View root,
                                int variableId, ProgressBar progressBar,
                                MouseScrollView scrollView, SpanTextView spanView,
                                TextView infoView) {
        super(bindingComponent, root, variableId);
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.spanView = spanView;
        this.infoView = infoView;
    }
}
