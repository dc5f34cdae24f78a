/*
 * Binds a detail card layout with a ConstraintLayout root to DetailCardBinding's two focus
 * buttons, two rounded images and three text views. mapBindings fills eight slots from the id
 * table, and the private constructor passes them to the superclass in its own parameter order:
 * slots 6, 7, 2, 1, 5, 4, 3. No variables are bound, so a rebind only clears the pending flag.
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

import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundedImageView;

import tv.huan.iot.R;

public class CardItemBinding extends DetailCardBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	/**
	 * -1 sets every bit, so the binding counts as pending until its first executeBindings.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout rootConstraint;

	static {
		// Slot 1 is cast to RoundedImageView in the constructor, so the layout must declare
		// authorText on a view of that class.
		sViewsWithIds.put(R.id.authorText, 1);
		sViewsWithIds.put(R.id.cardImage1, 2);
		sViewsWithIds.put(R.id.typeDescription, 3);
		sViewsWithIds.put(R.id.typeName, 4);
		sViewsWithIds.put(R.id.categoryName, 5);
		sViewsWithIds.put(R.id.focusText1, 6);
		sViewsWithIds.put(R.id.focusText2, 7);

	}

	public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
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

	private CardItemBinding(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		// Buttons come from slots 6 and 7, images from 2 and 1, and texts from 5, 4 and 3,
		// matching the ids registered above.
		super(bindingComponent, view, 0, (FocusButton) bindings[6],
				(FocusButton) bindings[7], (RoundedImageView) bindings[2],
				(RoundedImageView) bindings[1], (TextView) bindings[5],
				(TextView) bindings[4], (TextView) bindings[3]);
		this.rootConstraint = (ConstraintLayout) bindings[0];
		this.rootConstraint.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}
