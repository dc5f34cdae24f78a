/*
 * Abstract data-binding base for an app list item. Its constructor stores six views passed in by a
 * subclass in public final fields, and an App binding variable sits in a protected field. The
 * setter is abstract, so storing the App and refreshing the views is left to the subclass, while
 * getApp only reads the field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.widget.BorderTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of an app item: icon, name, size, description and badge; AppItemBinding3 builds it.
 */
public abstract class AppItemBinding2 extends ViewDataBinding {
    @NonNull
    public final RoundedImageView iconImage;
    @NonNull
    public final RoundConstraintLayout itemLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final BorderTextView badgeText;
    /**
     * Null until setApp is called; protected so the subclass can assign it.
     */
    @Nullable
    protected App app;

    /**
     * Views are assigned by parameter position, so subclasses must pass them in this order.
     */
    protected AppItemBinding2(Object bindingComponent, View root, int localFieldCount, RoundedImageView iconImage, RoundConstraintLayout itemLayout, TextView nameText, TextView sizeText, TextView descriptionText, BorderTextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.descriptionText = descriptionText;
        this.badgeText = badgeText;
    }

    public abstract void setApp(@Nullable App app);

    @Nullable
    public App getApp() {
        return app;
    }
}
