/*
 * Abstract base binding for a plate item. It stores a rounded GIF image, a subscript label and a
 * title view as public final fields, and leaves a protected PlateDetail slot for subclasses.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.contentPage.PlateDetail;
import com.lorvirel.widget.PlateTitleView;
import com.lorvirel.widget.round.RoundGifImageView;
import com.lorvirel.widget.subscript.SubscriptTextView;

public abstract class PlateItemBinding2 extends ViewDataBinding {

    @NonNull
    public final RoundGifImageView gifView;
    @NonNull
    public final SubscriptTextView subscriptView;
    @NonNull
    public final PlateTitleView titleView;
    /**
     * Null until a subclass sets it, because nothing in this class writes it.
     */
    protected PlateDetail plateDetail;

    /**
     * The parameters are renamed when stored: gifImageView becomes gifView, subscriptTextView
     * becomes subscriptView and plateTitleView becomes titleView.
     */
    protected PlateItemBinding2(Object bindingComponent, View root,
                                int variableId, RoundGifImageView gifImageView,
                                SubscriptTextView subscriptTextView, PlateTitleView plateTitleView) {
        super(bindingComponent, root, variableId);
        this.gifView = gifImageView;
        this.subscriptView = subscriptTextView;
        this.titleView = plateTitleView;
    }
}
