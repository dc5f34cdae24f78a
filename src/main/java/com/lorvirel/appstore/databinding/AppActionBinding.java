/*
 * Abstract data-binding holder exposing seven views from one layout: two FocusButtons, a
 * ConstraintLayout, a ProgressTextView, a rounded icon image and two text views, with no bound
 * variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.appstore.widget.progress.ProgressTextView;
import com.lorvirel.widget.centerDrawableWidget.CenterDrawableTextView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppActionBinding extends ViewDataBinding {
    /**
     * All seven view fields are final and assigned once in the constructor, so each points at the
     * same view for the binding's life.
     */
    @NonNull
    public final FocusButton primaryButton;
    @NonNull
    public final FocusButton secondaryButton;
    @NonNull
    public final ConstraintLayout buttonLayout;
    @NonNull
    public final ProgressTextView progressText;
    @NonNull
    public final RoundedImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final CenterDrawableTextView actionText;

    /**
     * Takes the views positionally; the two FocusButton parameters share a type, so swapping them
     * in the call still compiles but wires each field to the other button.
     */
    protected AppActionBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton primaryButton, FocusButton secondaryButton, ConstraintLayout buttonLayout, ProgressTextView progressText, RoundedImageView iconImage, TextView nameText, CenterDrawableTextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonLayout = buttonLayout;
        this.progressText = progressText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.actionText = actionText;
    }
}
