/*
 * Base class for a device info item: it keeps the DeviceModel that getDeviceModel returns and
 * leaves setModel, and how the model reaches the views, to a subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.DeviceModel;

/**
 * Binding of a device info item; DeviceBinding builds it.
 */
public abstract class DeviceInfoBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it.
     */
    @Nullable
    protected DeviceModel deviceModel;

    protected DeviceInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable DeviceModel model);

    @Nullable
    public DeviceModel getDeviceModel() {
        return deviceModel;
    }
}
