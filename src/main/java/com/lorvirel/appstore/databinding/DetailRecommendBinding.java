/*
 * Abstract base binding with no view fields, only a protected DetailRecommendFixed2Model slot. The
 * constructor forwards its arguments to ViewDataBinding unchanged.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.detail.DetailRecommendFixed2Model;

public abstract class DetailRecommendBinding extends ViewDataBinding {

    protected DetailRecommendFixed2Model detailModel;

    protected DetailRecommendBinding(Object bindingComponent, View root,
                                     int variableId) {
        super(bindingComponent, root, variableId);
    }
}
