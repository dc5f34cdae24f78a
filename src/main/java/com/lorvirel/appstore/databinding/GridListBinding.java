/*
 * Binds a LinearLayout root holding a type-description text and a load-more grid to
 * LoadMoreGridBinding's two fields. mapBindings fills three slots, and the constructor passes slot
 * 1 as the TextView and slot 2 as the VerticalLoadMoreGridView. With no variables, each rebind
 * only clears the pending flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import tv.huan.iot.R;

public class GridListBinding extends LoadMoreGridBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	/**
	 * -1 keeps the binding pending until the first executeBindings resets it to 0.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLinear;

	static {
		// These slot numbers are the indexes the private constructor casts; changing one requires
		// changing the cast.
		sViewsWithIds.put(R.id.typeDescription, 1);
		sViewsWithIds.put(R.id.appGrid, 2);

	}

	public GridListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int n, Object p, int p3) {
		switch (n) {
			default:
				return false;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {

		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}

	}

	private GridListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// A view whose class differs from its cast throws ClassCastException here.
		super(bindingComponent, view, 0, (TextView) bindings[1], (VerticalLoadMoreGridView) bindings[2]);
		this.rootLinear = (LinearLayout) bindings[0];
		this.rootLinear.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}
