/*
 * Abstract base binding that pairs a FocusButton with a text label from the same layout. The
 * constructor forwards the rest to ViewDataBinding, then stores both views in public final fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;

public abstract class FocusButtonBinding6 extends ViewDataBinding {

    @NonNull
    public final FocusButton focusButton;
    @NonNull
    public final TextView labelView;

    /**
     * The fields are final, so the views are fixed for the binding's whole life.
     */
    protected FocusButtonBinding6(Object bindingComponent, View root,
                                  int variableId, FocusButton focusButton,
                                  TextView labelView) {
        super(bindingComponent, root, variableId);
        this.focusButton = focusButton;
        this.labelView = labelView;
    }
}
