/*
 * Typed holder for a list with progress: an action button, a progress bar, three text views and a
 * vertical grid, each stored once in a final field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton actionButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final VerticalGridView gridView;

    /**
     * Title, subtitle and detail are all TextViews, so argument order alone ties each one to its
     * field. A swap compiles without any error.
     */
    protected ProgressListBinding(Object parserBase, View root, int localFieldCount
        , FocusButton actionButton
        , ProgressBar progressBar
        , TextView titleText
        , TextView subtitleText
        , TextView detailText
        , VerticalGridView gridView
    ) {
        super(parserBase, root, localFieldCount);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.gridView = gridView;
    }
}
