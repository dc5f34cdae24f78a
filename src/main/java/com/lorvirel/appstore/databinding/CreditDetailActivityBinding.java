/*
 * Concrete binding for a credit detail screen. The public constructor has mapBindings collect the
 * root and eleven id-tagged views into a twelve-slot array, and the private constructor casts
 * those slots into the view fields of CreditDetailBinding3. Two variables, a CreditDetailViewModel
 * and a CreditDetailActivity, arrive through setVariable or their setters and are kept in
 * inherited fields. One dirty-flag word drives the rebind cycle: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

public class CreditDetailActivityBinding extends CreditDetailBinding3 {
  /**
   * No included layouts, so mapBindings gets no include information.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is why
   * the numbering starts at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.adView, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.card1, 3);
    sViewsWithIds.put(R.id.cardName, 4);
    sViewsWithIds.put(R.id.effectiveDate, 5);
    sViewsWithIds.put(R.id.effectiveTime, 6);
    sViewsWithIds.put(R.id.name, 7);
    sViewsWithIds.put(R.id.number, 8);
    sViewsWithIds.put(R.id.organization, 9);
    sViewsWithIds.put(R.id.payInfo, 10);
    sViewsWithIds.put(R.id.recylerView, 11);
  }

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public CreditDetailActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the eleven mapped ids plus the root slot; an id added to sViewsWithIds without raising
    // this count would point past the end of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings report true; requestRebind then schedules
      // executeBindings, which resets the word to zero.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * {@inheritDoc}
   * @param variableId The variable id of the expression to check
   * @param variable The new value to be used by the expression
   * @return {@code true} if the value was used by the expression and {@code false} if the variable
   * is not used by the expression, so the value is ignored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 18 routes to the view model and id 9 to the activity; the cast throws ClassCastException
    // for a value of the wrong type, while null passes through.
    if (18 == variableId) {
      setViewModel((com.lorvirel.appstore.viewmodel.CreditDetailViewModel) variable);
    }
    else if (9 == variableId) {
      setActivity((com.lorvirel.appstore.newUI.CreditDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.lorvirel.appstore.viewmodel.CreditDetailViewModel ViewModel) {
    // Only stores the value; the dirty flags are left as they are and no rebind is requested.
    this.viewModel = ViewModel;
  }

  public void setActivity(@Nullable com.lorvirel.appstore.newUI.CreditDetailActivity Activity) {
    this.activity = Activity;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole of this step; the stored variables are not pushed into any
    // view.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private CreditDetailActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow sViewsWithIds, so slot 11 is the view with the recylerView id and slot 0
    // is the root; the 0 passed first tells the superclass there are no observable fields, which
    // matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (com.lorvirel.appstore.widget.FocusButton) bindings[2]
        , (com.lorvirel.widget.bubbleView.BubbleTextView) bindings[4]
        , (com.lorvirel.widget.round.RoundConstraintLayout) bindings[5]
        , (androidx.leanback.widget.VerticalLoadMoreGridView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (com.lorvirel.widget.span.SpanTextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // The root layout's tag is cleared before setRootTag records this binding on the root view, so
    // a later lookup from that view finds the binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings.
    invalidateAll();
  }
}
