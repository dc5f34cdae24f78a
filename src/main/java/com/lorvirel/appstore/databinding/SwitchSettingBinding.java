/*
 * Abstract binding for a two-sided settings row, each side having a RoundFrameLayout, a
 * SwitchButton and a TextView label. No variables are declared, so switch states and labels are
 * set through the public fields. The constructor expects its arguments grouped by kind: both
 * frames, then both switches, then both labels, each left before right.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.SwitchButton;
import com.lorvirel.widget.round.RoundFrameLayout;

public abstract class SwitchSettingBinding extends ViewDataBinding {
    @NonNull
    public final RoundFrameLayout frameLeft;
    @NonNull
    public final RoundFrameLayout frameRight;
    @NonNull
    public final SwitchButton switchLeft;
    @NonNull
    public final SwitchButton switchRight;
    @NonNull
    public final TextView labelLeft;
    @NonNull
    public final TextView labelRight;

    protected SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundFrameLayout frameLeft, RoundFrameLayout frameRight, SwitchButton switchLeft, SwitchButton switchRight, TextView labelLeft, TextView labelRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.switchLeft = switchLeft;
        this.switchRight = switchRight;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
    }
}
