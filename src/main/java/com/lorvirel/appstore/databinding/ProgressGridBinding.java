/*
 * Holds the views of a grid page that can show a loading bar, an empty-state text with an image,
 * an action button and a vertical leanback grid, and it declares no data variables. A concrete
 * subclass looks the views up and passes them to the constructor, which keeps each in a public
 * final field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import com.lorvirel.appstore.widget.FocusButton;

/**
 * Binding of a grid page with a progress bar, an empty state and an action button; LoadingGridBinding builds it.
 */
public abstract class ProgressGridBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton actionButton;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final VerticalGridView verticalGridView;

    /**
     * Views are kept as passed, and localFieldCount is forwarded so ViewDataBinding can size its
     * observed-field tracking.
     */
    protected ProgressGridBinding(Object bindingComponent, View root, int localFieldCount, FocusButton actionButton, ImageView secondImage, LinearLayout contentLayout, ProgressBar progressBar, TextView emptyText, VerticalGridView verticalGridView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
        this.verticalGridView = verticalGridView;
    }
}
