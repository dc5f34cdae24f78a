/*
 * Abstract base for the download screen binding. It keeps the grid view from the layout and
 * declares setters for the view model and the activity. ActivityDownloadBinding implements these
 * setters by storing the values in the protected fields here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.newUI.DownloadActivity;
import com.lorvirel.appstore.viewmodel.DownloadViewModel;

public abstract class DownloadBinding2 extends ViewDataBinding {

    protected DownloadViewModel model;
    protected DownloadActivity activity;
    @NonNull
    public final VerticalGridView gridView;

    protected DownloadBinding2(Object bindingComponent, View root,
                               int variableId, VerticalGridView gridView) {
        super(bindingComponent, root, variableId);
        this.gridView = gridView;
    }

    /**
     * Reached through setVariable for id 9. The setModel declaration below is reached for id 18.
     */
    public abstract void setActivity(@Nullable DownloadActivity activity);
    public abstract void setModel(@Nullable DownloadViewModel model);
}
