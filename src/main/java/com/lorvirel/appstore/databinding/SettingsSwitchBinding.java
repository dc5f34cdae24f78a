/*
 * Holds the views of the settings page: an icon, an item row, seven item frames, two SwitchButton
 * switches, and title and subtitle texts, with no data variables. A concrete subclass finds them
 * and passes all thirteen to the constructor in one fixed order. Each ends up in a public final
 * field that page code reads directly.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.widget.SwitchButton;

/**
 * Binding of the settings page: item frames and two switches; SettingsItemBinding builds it.
 */
public abstract class SettingsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout itemLayout;
    /**
     * itemFrame through itemFrame6 are seven separate FrameLayouts, each stored in the field
     * matching its argument position.
     */
    @NonNull
    public final FrameLayout itemFrame;
    @NonNull
    public final FrameLayout itemFrame1;
    @NonNull
    public final FrameLayout itemFrame2;
    @NonNull
    public final FrameLayout itemFrame3;
    @NonNull
    public final FrameLayout itemFrame4;
    @NonNull
    public final FrameLayout itemFrame5;
    @NonNull
    public final FrameLayout itemFrame6;
    @NonNull
    public final SwitchButton messageRecommendSwitch;
    @NonNull
    public final SwitchButton secondSwitch;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The arguments are positional and several share a type, so swapping two FrameLayouts or two
     * TextViews in a call still compiles but wires each field to the other view.
     */
    protected SettingsSwitchBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, LinearLayout itemLayout, FrameLayout itemFrame, FrameLayout itemFrame1, FrameLayout itemFrame2, FrameLayout itemFrame3, FrameLayout itemFrame4, FrameLayout itemFrame5, FrameLayout itemFrame6, SwitchButton messageRecommendSwitch, SwitchButton secondSwitch, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.itemFrame = itemFrame;
        this.itemFrame1 = itemFrame1;
        this.itemFrame2 = itemFrame2;
        this.itemFrame3 = itemFrame3;
        this.itemFrame4 = itemFrame4;
        this.itemFrame5 = itemFrame5;
        this.itemFrame6 = itemFrame6;
        this.messageRecommendSwitch = messageRecommendSwitch;
        this.secondSwitch = secondSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
