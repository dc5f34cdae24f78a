/*
 * Base class for a detail description item: it holds the DetailDescriptionModel that
 * getDescriptionModel returns and leaves setModel, and so how the model reaches the views, to a
 * subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.DetailDescriptionModel;

/**
 * Binding of a detail description item; DetailDescriptionBinding4 builds it.
 */
public abstract class DetailDescriptionBinding3 extends ViewDataBinding {
    @Nullable
    protected DetailDescriptionModel descriptionModel;

    protected DetailDescriptionBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable DetailDescriptionModel model);

    @Nullable
    public DetailDescriptionModel getDescriptionModel() {
        return descriptionModel;
    }
}
