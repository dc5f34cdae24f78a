/*
 * Typed view holder for an app item: a rounded image and three text views, plus the App model it
 * shows. The constructor stores each view once.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppItemBinding4 extends ViewDataBinding {
    protected App mApp;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView ratingText;

    /**
     * The three TextViews share a type, so a subclass must pass title, subtitle and rating in this
     * order. A swap compiles and puts text in the wrong view.
     */
    protected AppItemBinding4(Object parserBase, View root, int localFieldCount
        , RoundedImageView image
        , TextView titleText
        , TextView subtitleText
        , TextView ratingText
    ) {
        super(parserBase, root, localFieldCount);
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
    }
}
