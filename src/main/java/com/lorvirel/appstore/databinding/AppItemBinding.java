/*
 * Abstract data-binding holder for one layout, keeping eighteen view references: two FocusButtons,
 * three image views, four layout containers and nine text views. It declares no bound variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class AppItemBinding extends ViewDataBinding {
    /**
     * Both buttons are FocusButton, so which one is left and which is right is fixed only by the
     * order the subclass passes them in.
     */
    @NonNull
    public final FocusButton leftButton;
    @NonNull
    public final FocusButton rightButton;
    /**
     * coverImage and thumbImage are both RoundedImageView, while badgeImage is a plain ImageView.
     */
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RoundedImageView thumbImage;
    /**
     * itemLayout is the only ConstraintLayout; infoLayout, priceLayout and tagLayout are
     * LinearLayouts.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout tagLayout;
    /**
     * Nine TextView fields follow; because they share one type, the compiler cannot catch two of
     * them passed in the wrong order.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView timeText;

    /**
     * Takes all eighteen views positionally after the three ViewDataBinding arguments and stores
     * each in the field of the same name. With runs of one type, such as nine TextViews in a row,
     * argument order is the only thing tying each view to its field.
     */
    protected AppItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FocusButton leftButton, FocusButton rightButton, RoundedImageView coverImage, ImageView badgeImage, RoundedImageView thumbImage, ConstraintLayout itemLayout, LinearLayout infoLayout, LinearLayout priceLayout, LinearLayout tagLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView oldPriceText, TextView ratingText, TextView countText, TextView tagText, TextView descText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.thumbImage = thumbImage;
        this.itemLayout = itemLayout;
        this.infoLayout = infoLayout;
        this.priceLayout = priceLayout;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.tagText = tagText;
        this.descText = descText;
        this.timeText = timeText;
    }
}
