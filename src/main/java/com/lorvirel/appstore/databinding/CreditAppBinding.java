/*
 * Abstract data-binding holder with a Guideline, a rounded icon image, a MarqueeTextView, a
 * RoundConstraintLayout and a CreditAppModel variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.credit.CreditAppModel;
import com.lorvirel.widget.marquee.MarqueeTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class CreditAppBinding extends ViewDataBinding {
    /**
     * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RoundedImageView iconImage;
    @NonNull
    public final MarqueeTextView marqueeText;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    /**
     * Null until a subclass or same-package code assigns it, as no setter is declared here.
     */
    protected CreditAppModel mCreditApp;

    protected CreditAppBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, RoundedImageView iconImage, MarqueeTextView marqueeText, RoundConstraintLayout cardLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.marqueeText = marqueeText;
        this.cardLayout = cardLayout;
    }
}
