/*
 * Abstract binding for a category item that exposes an image, two view-stub proxies, name, price
 * and tag texts and a bordered text, with a protected CategoryModel that a subclass binds into
 * them.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.CategoryModel;

public abstract class CategoryItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.lorvirel.widget.round.RoundedImageView image;
    /**
     * A ViewStubProxy wraps a stub that may not be inflated yet; its root and binding are null
     * until the stub has been inflated, so read them only after that.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy firstStub;
    @NonNull
    public final androidx.databinding.ViewStubProxy secondStub;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final com.lorvirel.appstore.widget.BorderTextView borderText;
    // variables
    protected CategoryModel category;

    /**
     * The three TextView arguments share one type, so passing them in another order compiles
     * silently but swaps which view each field names.
     */
    protected CategoryItemBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull com.lorvirel.widget.round.RoundedImageView image,
        @NonNull androidx.databinding.ViewStubProxy firstStub,
        @NonNull androidx.databinding.ViewStubProxy secondStub,
        @NonNull android.widget.TextView nameText,
        @NonNull android.widget.TextView priceText,
        @NonNull android.widget.TextView tagText,
        @NonNull com.lorvirel.appstore.widget.BorderTextView borderText) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.firstStub = firstStub;
        this.secondStub = secondStub;
        this.nameText = nameText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.borderText = borderText;
    }
  }
