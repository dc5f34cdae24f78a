/*
 * Binds a FrameLayout root with an image view and a restart button to ButtonImageBinding's two
 * fields. mapBindings fills three slots, and the constructor passes slot 2 as the Button and slot
 * 1 as the ImageView, in the superclass's parameter order. No variables are bound, so a rebind
 * only clears the pending flag.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tv.huan.iot.R;

public class ImageButtonBinding extends ButtonImageBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private long dirtyFlags = -1;
	@NonNull
	private final FrameLayout rootFrame;

	static {
		// imagebotton takes slot 1 and btn_restart slot 2; the constructor reads them in the
		// reverse order.
		sViewsWithIds.put(R.id.imagebotton, 1);
		sViewsWithIds.put(R.id.btn_restart, 2);

	}

	public ImageButtonBinding(@Nullable DataBindingComponent bindingComponent,
			@NonNull View view) {
		this(bindingComponent, view,
				mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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

	private ImageButtonBinding(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		// The button argument comes first even though its slot number is higher.
		super(bindingComponent, view, 0, (Button) bindings[2],
				(ImageView) bindings[1]);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}
