/*
 * Abstract base binding for a card with a focus button, a rounded container and two text lines.
 * The constructor stores the views that a concrete subclass hands it in public final fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;

public abstract class CardButtonBinding extends ViewDataBinding {

    @NonNull
    public final FocusButton focusButton;
    @NonNull
    public final RoundConstraintLayout cardLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * titleView and subtitleView are both TextView. A caller that passes them in the wrong order
     * still compiles, but the two labels are swapped.
     */
    protected CardButtonBinding(Object bindingComponent, View root,
                                int variableId, FocusButton focusButton,
                                RoundConstraintLayout cardLayout, TextView titleView,
                                TextView subtitleView) {
        super(bindingComponent, root, variableId);
        this.focusButton = focusButton;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
