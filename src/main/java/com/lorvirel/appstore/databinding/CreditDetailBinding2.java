/*
 * Shows one credit record: its name, the credit change and the creation time in three text views,
 * with the change tinted by whether credits were added. setModel stores the model, sets dirty bit
 * 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings copies and clears the
 * flags under the lock and, when either bit is set, reads the model and writes all three texts and
 * the value color. The model is not registered for change events, so edits inside the same model
 * object appear only after setModel or invalidateAll.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.json.model.credit.CreditDetailModel;
import com.lorvirel.widget.R;

public class CreditDetailBinding2 extends CreditDetailBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	private long dirtyFlags = -1;
	@NonNull
	private final ConstraintLayout rootConstraint;

	public CreditDetailBinding2(@Nullable DataBindingComponent bindingComponent,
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
			dirtyFlags = 2;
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

		if (5 == variableId) {
			setModel((CreditDetailModel) variable);
		} else {
			return false;
		}
		return true;
	}

	public void setModel(@Nullable CreditDetailModel model) {
		this.credit = model;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		String changeCredits = null;
		// With a null model added stays false, so the value text turns white and all three texts
		// are set to null.
		boolean added = false;
		String createTime = null;
		String creditName = null;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		CreditDetailModel model = this.credit;
		int valueTextColor = 0;
		// Example: after setModel alone dirtyFlags is 1 and 1 & 3 is 1; after invalidateAll it is
		// 2 and 2 & 3 is 2; both enter this block.
		if ((dirtyFlags & 3) != 0) {
			if (model != null) {
				changeCredits = model.getChangeCredits();
				creditName = model.getCreditName();
				createTime = model.getCreateTime();
				added = model.isAdd();
			}
			if ((dirtyFlags & 3) != 0) {
				if (added) {
					dirtyFlags |= 8;
				} else {
					dirtyFlags |= 4;
				}
			}

			// added credits are highlighted, spent credits stay white
			if (added) {
				// Resolves the color resource through the value view's context.
				valueTextColor = getColorFromResource(valueText, R.color.color_FF990A);
			} else {
				valueTextColor = getColorFromResource(valueText, R.color.white);
			}
		}

		if ((dirtyFlags & 3) != 0) {
			TextViewBindingAdapter.setText(titleText, creditName);
			// Color and text come from the same model read, so a record's tint always matches the
			// sign of its value.
			this.valueText.setTextColor(valueTextColor);
			TextViewBindingAdapter.setText(valueText, changeCredits);
			TextViewBindingAdapter.setText(hintText, createTime);
		}
	}

	private CreditDetailBinding2(DataBindingComponent bindingComponent, View view,
			Object[] bindings) {
		super(bindingComponent, view, 0, (TextView) bindings[1],
				(TextView) bindings[2], (TextView) bindings[3]);
		this.rootConstraint = (ConstraintLayout) bindings[0];
		this.rootConstraint.setTag(null);
		// Clearing the binding tags after mapping leaves the views' tags free for other use.
		this.titleText.setTag(null);
		this.valueText.setTag(null);
		this.hintText.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}
