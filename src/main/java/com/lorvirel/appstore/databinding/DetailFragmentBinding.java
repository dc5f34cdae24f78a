/*
 * Fills the detail screen's icon, name, short introduction, record-number line and star level from
 * the DetailModel held in a DetailViewModel's LiveData. Setting the view model, or a change of
 * that LiveData, sets a bit in dirtyFlags and asks for a rebind; executeBindings later takes and
 * clears the bits under the object lock, re-registers the observer on the current LiveData and
 * pushes the model's fields into the views. The constructor maps the views, hands them to the
 * parent binding and calls invalidateAll so the first pass binds everything.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.binding.component.ComponentConstraintLayout;
import com.lorvirel.appstore.json.model.detail.DetailModel;
import com.lorvirel.appstore.viewmodel.DetailViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.bubbleView.BubbleTextView;
import com.lorvirel.widget.round.RoundedImageView;

public class DetailFragmentBinding extends AppDetailBinding6 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings fills; slots 6 to 18 are found by id,
     * while slots 0 to 5 hold the root and the five bound views that the constructor casts and
     * untags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362367, 6);
        sViewsWithIds.put(2131362874, 7);
        sViewsWithIds.put(2131362879, 8);
        sViewsWithIds.put(2131362766, 9);
        sViewsWithIds.put(2131363098, 10);
        sViewsWithIds.put(2131361979, 11);
        sViewsWithIds.put(2131362193, 12);
        sViewsWithIds.put(2131361963, 13);
        sViewsWithIds.put(2131361936, 14);
        sViewsWithIds.put(R.id.openButton, 15);
        sViewsWithIds.put(2131361924, 16);
        sViewsWithIds.put(2131362207, 17);
        sViewsWithIds.put(2131362796, 18);
    }

    @NonNull
    private final ComponentConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation; starting
     * at -1 sets every bit, so the binding counts as pending before its first pass.
     */
    private long dirtyFlags = -1L;

    public DetailFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 marks the data dirty; any other id returns false, telling the caller no
     * rebind is needed.
     */
    private boolean onChangeData(MutableLiveData<DetailModel> modelMutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Reads under the same lock the writers use, so it stays true while any bit is set, from
     * construction until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the LiveData registered in executeBindings; the constructor declares a
     * count of one, so no other id occurs.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((MutableLiveData<DetailModel>) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts only variable id 18, the same id setAppDetailViewModel notifies; any other id
     * returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setAppDetailViewModel((DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Views change only when executeBindings runs, not here. For example, with dirtyFlags at 0
     * after a pass, this call makes it 0x2; 0x2 & 0x7 is nonzero, so the next pass reads the new
     * model's LiveData.
     */
    @Override
    public void setAppDetailViewModel(@Nullable DetailViewModel AppDetailViewModel) {
        this.viewModel = AppDetailViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change arriving while views
        // are being set raises a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailViewModel modelAppDetailViewModel = viewModel;
        // These defaults, null strings and level 0, are what the views receive when the view
        // model, its LiveData or the current value is null.
        String modelAppDetailViewModelIconIcon = null;
        int modelAppDetailViewModelIconLevel = 0;
        String modelAppDetailViewModelIconAppSimpleIntroduce = null;
        String modelAppDetailViewModelIconSarftRecordNumber = null;
        String modelAppDetailViewModelIconMiitRecordNumber = null;
        String modelAppDetailViewModelIconAppName = null;
        LiveData<DetailModel> modelAppDetailViewModelIcon = null;
        DetailModel androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (modelAppDetailViewModel != null) {
                    modelAppDetailViewModelIcon = modelAppDetailViewModel.getDetailLiveData();
                }
                // Registering on every pass moves the observer to whichever LiveData the current
                // view model returns, so later value changes reach onChangeData through local
                // field 0.
                updateLiveDataRegistration(0, modelAppDetailViewModelIcon);


                if (modelAppDetailViewModelIcon != null) {
                    androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN = modelAppDetailViewModelIcon.getValue();
                }


                if (androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN != null) {
                    // read App.icon
                    modelAppDetailViewModelIconIcon = androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN.getIcon();
                    // read App.level
                    modelAppDetailViewModelIconLevel = androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN.getLevel();
                    // read App.appSimpleIntroduce
                    modelAppDetailViewModelIconAppSimpleIntroduce = androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN.getAppSimpleIntroduce();
                    // read App.sarftRecordNumber
                    modelAppDetailViewModelIconSarftRecordNumber = androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN.getSarftRecordNumber();
                    // read App.miitRecordNumber
                    modelAppDetailViewModelIconMiitRecordNumber = androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN.getMiitRecordNumber();
                    // read App.appName
                    modelAppDetailViewModelIconAppName = androidxDatabindingViewDataBindingSafeUnboxModelAppDetailViewModelIconN.getAppName();
                }
        }
        // Uses the same 0x7 mask, so views are written for any of the three causes; the
        // record-number line receives both record numbers in one call.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.loadRoundedImageSimple(this.image, modelAppDetailViewModelIconIcon);
            TextViewBindingAdapter.setText(this.textView1, modelAppDetailViewModelIconAppName);
            TextViewBindingAdapter.setText(this.textView3, modelAppDetailViewModelIconAppSimpleIntroduce);
            ViewBindings.setAdTaskTitle(this.textView5, modelAppDetailViewModelIconSarftRecordNumber, modelAppDetailViewModelIconMiitRecordNumber);
            this.starView.setLevel(modelAppDetailViewModelIconLevel);
        }
    }

    /**
     * The casts must follow the parent constructor's parameter order, and each index names a slot
     * filled by mapBindings; the 1 is the count of observed local fields.
     */
    private DetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FocusButton) bindings[16]
                , (ProgressButton) bindings[14]
                , (FocusButton) bindings[13]
                , (FocusButton) bindings[15]
                , (BubbleTextView) bindings[11]
                , (LinearLayout) bindings[12]
                , (AdView) bindings[17]
                , (RoundedImageView) bindings[2]
                , (View) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[1]
                , (HorizontalGridView) bindings[7]
                , (ComponentConstraintLayout) bindings[8]
                , (StarView) bindings[5]
                , (LinearLayout) bindings[10]
        );
        // The tags only serve mapBindings while it locates these views; clearing them frees each
        // view's tag afterwards.
        this.image.setTag(null);
        this.rootLayout = (ComponentConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        this.starView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and requests the first bind.
        invalidateAll();
    }
}
