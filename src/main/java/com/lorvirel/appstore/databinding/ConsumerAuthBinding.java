/*
 * Abstract data-binding holder with a rounded avatar image, three text views and a
 * ConsumerAuthModel variable.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.ConsumerAuthModel;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class ConsumerAuthBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView statusText;
    /**
     * Null until assigned by a subclass or same-package code; no setter is declared here.
     */
    protected ConsumerAuthModel mAuthModel;

    /**
     * nameText, tipText and statusText share the TextView type, so their order in the call decides
     * which view each field holds.
     */
    protected ConsumerAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatarImage, TextView nameText, TextView tipText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.tipText = tipText;
        this.statusText = statusText;
    }
}
