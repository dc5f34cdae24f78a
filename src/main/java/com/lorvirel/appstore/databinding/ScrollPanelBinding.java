/*
 * Binds a LinearLayout root to MouseScrollBinding2's rounded line container, mouse scroll view and
 * two text views above and below it. mapBindings fills five slots, and the constructor passes them
 * in the superclass's order: slots 1, 3, 4, then 2. There are no variables, so a rebind only
 * clears the pending flag.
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

import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.widget.round.RoundConstraintLayout;

import tv.huan.iot.R;

public class ScrollPanelBinding extends MouseScrollBinding2 {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLinear;

	static {
		// Slot numbers follow this table, not the constructor's argument order, which reads 1, 3,
		// 4, 2.
		sViewsWithIds.put(R.id.rightLine, 1);
		sViewsWithIds.put(R.id.emptyRightTop, 2);
		sViewsWithIds.put(R.id.scrollView, 3);
		sViewsWithIds.put(R.id.emptyRightBottom, 4);

	}

	public ScrollPanelBinding(@Nullable DataBindingComponent bindingComponent,
			@NonNull View view) {
		this(bindingComponent, view,
				mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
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

	private ScrollPanelBinding(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		// emptyRightBottom in slot 4 goes in before emptyRightTop in slot 2, so both text
		// arguments must keep this order.
		super(bindingComponent, view, 0, (RoundConstraintLayout) bindings[1],
				(MouseScrollView) bindings[3], (TextView) bindings[4],
				(TextView) bindings[2]);
		this.rootLinear = (LinearLayout) bindings[0];
		this.rootLinear.setTag(null);
		setRootTag(view);
		// Schedules the first rebind; until it runs hasPendingBindings reports true.
		invalidateAll();
	}

}
