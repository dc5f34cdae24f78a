/*
 * Holds the single PlayerView of the plate player layout, with no data variables. A concrete
 * subclass finds the view and passes it to the constructor, which stores it in the public
 * playerView field.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.widget.video.PlayerView;

/**
 * Binding of the plate player view; PlayerViewBindingImpl builds it.
 */
public abstract class PlayerBinding extends ViewDataBinding {
    @NonNull
    public final PlayerView playerView;

    protected PlayerBinding(Object bindingComponent, View root, int localFieldCount, PlayerView playerView) {
        super(bindingComponent, root, localFieldCount);
        this.playerView = playerView;
    }
}
