/*
 * Typed view holder for a credit goods item. It exposes a guideline, a rounded image, an icon,
 * four text views and a rounded container, and holds the CreditGoodsModel the item shows. The
 * constructor stores each view once, and no setter for the model is declared here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditGoodsModel;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CreditGoodsBinding extends ViewDataBinding {
    protected CreditGoodsModel mGoods;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RoundConstraintLayout container;

    /**
     * Four TextViews arrive back to back, so name, price, original price and count must be passed
     * in exactly this order. A mix-up compiles but shows the text in the wrong place.
     */
    protected CreditGoodsBinding(Object parserBase, View root, int localFieldCount
        , Guideline guideline
        , RoundedImageView image
        , ImageView icon
        , TextView nameText
        , TextView priceText
        , TextView originalPriceText
        , TextView countText
        , RoundConstraintLayout container
    ) {
        super(parserBase, root, localFieldCount);
        this.guideline = guideline;
        this.image = image;
        this.icon = icon;
        this.nameText = nameText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.countText = countText;
        this.container = container;
    }
}
