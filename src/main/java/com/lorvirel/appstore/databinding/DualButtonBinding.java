/*
 * Exposes the views of a two-button layout as final fields filled once by the constructor: two
 * FocusButtons, left and right rounded images, and a title.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class DualButtonBinding extends ViewDataBinding {
    @NonNull
    public final FocusButton firstButton;
    @NonNull
    public final FocusButton secondButton;
    @NonNull
    public final RoundedImageView leftImage;
    @NonNull
    public final RoundedImageView rightImage;
    @NonNull
    public final TextView title;

    /**
     * Buttons and images come in same-typed pairs, so a subclass must keep first before second and
     * left before right. Otherwise each view is wired to the wrong field.
     */
    protected DualButtonBinding(Object parserBase, View root, int localFieldCount
        , FocusButton firstButton
        , FocusButton secondButton
        , RoundedImageView leftImage
        , RoundedImageView rightImage
        , TextView title
    ) {
        super(parserBase, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.title = title;
    }
}
