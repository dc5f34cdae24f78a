/*
 * Gives an app card layout typed access to its image and rounded container, and holds the App it
 * displays.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.App;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class AppCardBinding extends ViewDataBinding {
    /**
     * The App shown by the card. It is declared here without a setter, so subclasses hold and
     * assign it.
     */
    protected App mApp;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RoundConstraintLayout container;

    protected AppCardBinding(Object parserBase, View root, int localFieldCount
        , ImageView image
        , RoundConstraintLayout container
    ) {
        super(parserBase, root, localFieldCount);
        this.image = image;
        this.container = container;
    }
}
