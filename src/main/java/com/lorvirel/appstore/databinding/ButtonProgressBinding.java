/*
 * Abstract holder for the views of a layout built around a button, an image, a progress bar and
 * several text labels. A subclass resolves these views and passes them to the constructor, which
 * stores each one once in a final field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.round.RoundedImageView;

public abstract class ButtonProgressBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subLabelView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Arguments are positional and four of them are TextViews, so swapping two in a subclass call
     * still compiles but binds the wrong label.
     */
    protected ButtonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, RoundedImageView imageView, ProgressBar progressBar, TextView labelView,
        TextView subLabelView, TextView countView, TextView statusView, ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.labelView = labelView;
        this.subLabelView = subLabelView;
        this.countView = countView;
        this.statusView = statusView;
        this.container = container;
    }

}
