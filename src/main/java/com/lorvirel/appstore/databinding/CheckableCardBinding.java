/*
 * Collects the nine views of a checkable card into final fields that a caller uses directly: two
 * FocusButtons, an icon, a checkbox, two rounded images, two frames and a label. No model field is
 * declared, so the state these views show is set by the caller.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CheckableCardBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton primaryButton;
    @NonNull
    public final FocusButton secondaryButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final RoundedImageView thumbnail;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final TextView label;

    /**
     * Three pairs of same-typed arguments make order matter: primary and secondary button, cover
     * and thumbnail, and start and end frame. A subclass that swaps a pair still compiles but
     * binds each field to the other view.
     */
    protected CheckableCardBinding(Object parserBase, View root, int localFieldCount
        , FocusButton primaryButton
        , FocusButton secondaryButton
        , ImageView icon
        , AppCompatCheckBox checkBox
        , RoundedImageView cover
        , RoundedImageView thumbnail
        , FrameLayout frameStart
        , FrameLayout frameEnd
        , TextView label
    ) {
        super(parserBase, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.icon = icon;
        this.checkBox = checkBox;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.label = label;
    }
}
