/*
 * Binding base with no exposed views that only holds the PersonalRmdModel it is bound to;
 * subclasses assign it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.PersonalRmdModel;

public abstract class PersonalRecommendBinding extends ViewDataBinding {
    protected PersonalRmdModel mPersonalRmd;

    protected PersonalRecommendBinding(Object parserBase, View root, int localFieldCount
        ) {
        super(parserBase, root, localFieldCount);
    }
}
