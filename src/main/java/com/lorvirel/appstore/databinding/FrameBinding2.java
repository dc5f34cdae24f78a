/*
 * Wraps a FrameLayout root whose child scrollContainer, also a FrameLayout, is handed to
 * FrameBinding. No variables are bound, so a rebind only clears the pending flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class FrameBinding2 extends FrameBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private long dirtyFlags = -1;
	@NonNull
	private final FrameLayout rootFrame;

	static {
		// Slot 1 must match the index the private constructor casts to FrameLayout.
		sViewsWithIds.put(R.id.scrollContainer, 1);

	}

	public FrameBinding2(@Nullable DataBindingComponent bindingComponent,
			@NonNull View view) {
		// Two slots: the root at index 0 and scrollContainer at index 1.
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

	private FrameBinding2(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		super(bindingComponent, view, 0, (FrameLayout) bindings[1]);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		setRootTag(view);
		// Marks the binding pending and schedules a rebind, which only resets the flag.
		invalidateAll();
	}

}
