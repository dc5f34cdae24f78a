/*
 * Abstract base binding for a category item. It stores a progress button, a rounded card, a
 * rounded image, a title and a subscript label as public final fields, and leaves a protected
 * CategoryModel slot for subclasses to fill.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.CategoryModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.subscript.SubscriptTextView;

public abstract class CategoryItemBinding5 extends ViewDataBinding {

    /**
     * Null until a subclass assigns it, because no setter is declared in this class.
     */
    protected CategoryModel category;
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SubscriptTextView subscriptView;

    /**
     * Each view is stored as given. The fields are marked non-null, so the caller must pass views
     * that exist in the inflated layout.
     */
    protected CategoryItemBinding5(Object bindingComponent, View root,
                                   int variableId, ProgressButton progressButton,
                                   RoundConstraintLayout cardLayout,
                                   RoundedImageView imageView, TextView titleView,
                                   SubscriptTextView subscriptView) {
        super(bindingComponent, root, variableId);
        this.progressButton = progressButton;
        this.cardLayout = cardLayout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subscriptView = subscriptView;
    }
}
