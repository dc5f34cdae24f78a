/*
 * Base for the credit record screen binding: keeps the list and title views from the layout, plus
 * the view model and activity fields that the two abstract setters are declared for.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.CreditRecordActivity;
import com.lorvirel.appstore.viewmodel.CreditRecordViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class CreditRecordBinding extends ViewDataBinding {

    @NonNull
    public final TvRecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    protected CreditRecordViewModel mViewModel;

    protected CreditRecordActivity mActivity;

    protected CreditRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TvRecyclerView recyclerView, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;

        this.titleView = titleView;

    }

    public abstract void setViewModel(@Nullable CreditRecordViewModel ViewModel);


    public abstract void setActivity(@Nullable CreditRecordActivity Activity);

}
