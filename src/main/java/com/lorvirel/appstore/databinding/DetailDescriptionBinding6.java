/*
 * Connects a detail description layout to DetailDescriptionBinding5's title text, expandable text
 * and expand button, and accepts a DetailDescriptionModel as variable 5. setModel only stores the
 * model in the inherited description field; it sets no dirty bit and requests no rebind.
 * executeBindings only clears the flags, so this class writes none of the model's content into the
 * views.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.DetailDescriptionModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.ExpandableTextView;

import tv.huan.iot.R;

public class DetailDescriptionBinding6 extends DetailDescriptionBinding5 {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout rootConstraint;

	static {
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.multiLineText, 2);
		sViewsWithIds.put(R.id.expandButton, 3);

	}

	public DetailDescriptionBinding6(@Nullable DataBindingComponent bindingComponent,
			@NonNull View view) {
		this(bindingComponent, view,
				mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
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
			// executeBindings tests no bit, so this value only has to be nonzero to mark work
			// pending.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {

		if (5 == variableId) {
			// An object of another class throws ClassCastException at the cast in setModel's call;
			// null is accepted and stored.
			setModel((DetailDescriptionModel) variable);
		} else {
			return false;
		}
		return true;
	}

	public void setModel(@Nullable DetailDescriptionModel model) {
		this.description = model;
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

	private DetailDescriptionBinding6(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		// Slot 3 is the expand button, slot 2 the expandable text and slot 1 the title, as
		// registered in the id table.
		super(bindingComponent, view, 0, (FocusButton) bindings[3],
				(ExpandableTextView) bindings[2], (TextView) bindings[1]);
		this.rootConstraint = (ConstraintLayout) bindings[0];
		this.rootConstraint.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}
