/*
 * Binds the authorize screen, a FrameLayout root holding one load-more grid, and stores the
 * activity and view model variables declared in AuthorizeBinding. setVariable routes id 9 to
 * setActivity and id 18 to setViewModel and returns false for every other id. Both setters only
 * store the value: they set no dirty bit and request no rebind, and executeBindings reads neither
 * field, so this class writes no view from them.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalLoadMoreGridView;

import com.lorvirel.appstore.newUI.AuthorizeManagerActivity;
import com.lorvirel.appstore.viewmodel.AuthorizeViewModel;

import tv.huan.iot.R;

public class AuthorizeBinding2 extends AuthorizeBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private long dirtyFlags = -1;
	@NonNull
	private final FrameLayout rootFrame;

	static {
		sViewsWithIds.put(R.id.authorizeGrid, 1);

	}

	public AuthorizeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view,
				mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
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
			// Uses bit value 4 where most classes here use 1 or 2; executeBindings tests no bit,
			// so any nonzero value only marks the binding pending.
			dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {

		// Example: setVariable(18, vm) fails the first test, fails 18 != 18, and reaches
		// setViewModel; setVariable(7, x) returns false.
		if (9 == variableId) {
			// An object of another class throws ClassCastException at this cast; null passes
			// through and is stored.
			setActivity((AuthorizeManagerActivity) variable);
		} else if (18 != variableId) {
			return false;
		} else {
			setViewModel((AuthorizeViewModel) variable);
		}
		return true;
	}

	public void setActivity(@Nullable AuthorizeManagerActivity activity) {
		this.activity = activity;
	}

	public void setViewModel(@Nullable AuthorizeViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	protected boolean onFieldChange(int n, Object p, int p3) {
		switch (n) {

		default:
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	private AuthorizeBinding2(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		super(bindingComponent, view, 0,
				(VerticalLoadMoreGridView) bindings[1]);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}
