/*
 * Abstract base binding for an app detail card. A concrete subclass resolves the layout's views
 * and passes them to the constructor, which stores each one in a public final field so callers can
 * read it directly. An AppInfo slot is kept for subclasses to fill.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.AppInfo;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppDetailBinding10 extends ViewDataBinding {

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Data for the card. This class never sets it.
     */
    protected AppInfo appInfo;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;

    /**
     * The argument order must match the concrete subclass's call. The two Buttons, the two
     * TextViews and the two ImageViews each share a type, so swapping a pair still compiles but
     * binds the wrong views.
     */
    protected AppDetailBinding10(Object bindingComponent, View root, int variableId, Button firstButton, Button secondButton, RoundConstraintLayout cardLayout, RoundedImageView imageView, ImageView badgeView, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, ImageView iconView) {
        super(bindingComponent, root, variableId);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cardLayout = cardLayout;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }
}
