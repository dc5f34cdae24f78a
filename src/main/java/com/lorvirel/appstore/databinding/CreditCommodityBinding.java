/*
 * Abstract binding for a screen with an image, a TvRecyclerView list and a title, carrying a
 * CreditGoodsViewModel and the owning CreditCommodityActivity as variables. The constructor only
 * stores the three views; subclasses implement setActivity and setViewModel.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.newUI.CreditCommodityActivity;
import com.lorvirel.appstore.viewmodel.CreditGoodsViewModel;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class CreditCommodityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TvRecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    protected CreditGoodsViewModel mViewModel;
    protected CreditCommodityActivity mActivity;

    protected CreditCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TvRecyclerView recyclerView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setActivity(@Nullable CreditCommodityActivity activity);

    public abstract void setViewModel(@Nullable CreditGoodsViewModel viewModel);

    /**
     * Returns mActivity as stored, so it stays null until a subclass's setActivity assigns it.
     */
    @Nullable
    public CreditCommodityActivity getActivity() {
        return mActivity;
    }
}
