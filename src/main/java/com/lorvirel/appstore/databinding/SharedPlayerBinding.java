/*
 * Exposes one SharedPlayerView as a final, non-null field that the constructor sets once.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.list.SharedPlayerView;

public abstract class SharedPlayerBinding extends ViewDataBinding {
    @NonNull
    public final SharedPlayerView sharedPlayer;

    /**
     * Subclasses pass the mapped player view here, after the three ViewDataBinding arguments.
     */
    protected SharedPlayerBinding(Object parserBase, View root, int localFieldCount
        , SharedPlayerView sharedPlayer
    ) {
        super(parserBase, root, localFieldCount);
        this.sharedPlayer = sharedPlayer;
    }
}
