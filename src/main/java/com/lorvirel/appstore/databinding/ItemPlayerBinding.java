/*
 * Gives typed access to a rounded container and an ItemPlayer, both set once by the constructor
 * for the life of the binding.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.ItemPlayer;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class ItemPlayerBinding extends ViewDataBinding {
    @NonNull
    public final RoundConstraintLayout container;
    @NonNull
    public final ItemPlayer player;

    /**
     * A subclass must supply both views, since both fields are marked non-null.
     */
    protected ItemPlayerBinding(Object parserBase, View root, int localFieldCount
        , RoundConstraintLayout container
        , ItemPlayer player
    ) {
        super(parserBase, root, localFieldCount);
        this.container = container;
        this.player = player;
    }
}
