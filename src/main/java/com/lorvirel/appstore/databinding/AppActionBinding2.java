/*
 * Binds an action layout with a FrameLayout root to the buttons, progress bar and text views held
 * by DownloadButtonsBinding. mapBindings fills six slots from the id table, and the private
 * constructor passes them in the superclass's parameter order rather than slot order: slots 4, 3,
 * 5, 1, then 2. There are no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings change no view.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.widget.span.SpanTextView;

import tv.huan.iot.R;

public class AppActionBinding2 extends DownloadButtonsBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private long dirtyFlags = -1;
	@NonNull
	private final FrameLayout rootFrame;

	static {
		// Slot numbers here are the indexes the private constructor reads; slot 0 is always the
		// root.
		sViewsWithIds.put(R.id.typeDescription, 1);
		sViewsWithIds.put(R.id.multiButton, 2);
		sViewsWithIds.put(R.id.normalButton, 3);
		sViewsWithIds.put(R.id.cancleBotton, 4);
		sViewsWithIds.put(R.id.progressBar, 5);

	}

	public AppActionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view,
				mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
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

	private AppActionBinding2(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		// Each cast must match the view class the layout declares for that id, otherwise
		// construction throws ClassCastException.
		super(bindingComponent, view, 0, (Button) bindings[4],
				(Button) bindings[3], (ProgressBar) bindings[5],
				(SpanTextView) bindings[1], (LinearLayout) bindings[2]);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		setRootTag(view);
		// Marks the binding dirty and schedules its first rebind, which only clears the flag.
		invalidateAll();
	}

}
