/*
 * Abstract base binding that exposes a single PlatePlayer from the layout as a public final field.
 * The constructor sets the field once, after ViewDataBinding is initialised.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.PlatePlayer;

public abstract class PlayerBinding2 extends ViewDataBinding {

    @NonNull
    public final PlatePlayer player;

    protected PlayerBinding2(Object bindingComponent, View root, int variableId, PlatePlayer player) {
        super(bindingComponent, root, variableId);
        this.player = player;
    }
}
