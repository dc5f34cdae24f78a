/*
 * The view model's background picture LiveData feeds an ImageView through
 * ViewBindings.loadImageOrHide. Its topic list LiveData, together with the item model, feeds a
 * TvRecyclerView through AdapterSetup.setUp. Both LiveData objects are observed, at local ids 0
 * and 1, and each setter or data change raises its own dirty bit and requests a rebind.
 * executeBindings reads the bits once and runs only the branches whose masks they hit, so changing
 * the item model rebuilds the list without reloading the image.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.appstore.newUI.detail.TopicTwoFragment;
import com.lorvirel.appstore.adapter.setup.AdapterSetup;
import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.viewmodel.SpecialViewModel;
import com.lorvirel.widget.ProgressButton;
import com.lorvirel.widget.round.RoundedImageView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class TopicBinding5 extends ProgressListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 7. Slot 1, the image, and slot 2, the recycler, carry bindings and
        // are found through their tags.
        sViewsWithIds.put(R.id.bg_image,3);
        sViewsWithIds.put(R.id.image_load,4);
        sViewsWithIds.put(R.id.topic_name_view,5);
        sViewsWithIds.put(R.id.topic_desc_view,6);
        sViewsWithIds.put(R.id.install_button,7);
    }
    @NonNull
    private final RelativeLayout rootLayout4;
    private long mDirtyFlags = -1;

    public TopicBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TopicBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: the picture LiveData at local id 0 and the topic list at local id 1.
        super(bindingComponent, root, 2
                , (ProgressButton) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (RoundedImageView) bindings[4]
                , (ImageView) bindings[1]
                , (TvRecyclerView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.arrowImage.setTag(null);
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 16 is bit 0x10, the full-refresh bit; the others are 0x1 picture, 0x2 list, 0x4 view
            // model and 0x8 item model.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeTopicList((MutableLiveData<List<TopicModel>>) object, fieldId);
        }
        return false;
    }
    // marks the observed background picture as dirty
    private boolean onChangeTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        // LiveData changes come in with fieldId 0, and onFieldChange routes them by the local id
        // used in updateLiveDataRegistration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // marks the observed topic list as dirty
    private boolean onChangeTopicList(MutableLiveData<List<TopicModel>> ViewModelTopicList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (18 == variableId) {
                setViewModel((SpecialViewModel) variable);
            }
            else if (9 == variableId) {
                setItemModel((TopicTwoFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable TopicTwoFragment ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            // Bit 0x8 reaches only the list mask 0x1e, so a new item model never reloads the
            // picture.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SpecialViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes both the picture and the
            // list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpecialViewModel viewModel = this.viewModel;
        TopicTwoFragment itemModel = this.itemModel;
        MutableLiveData viewModelTopicList = null;
        java.lang.String viewModelTitleGetValue = null;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is 0x1, 0x4 and 0x10: a picture change, a new view model or a full refresh.
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getBgPicData();
                } else {
                    viewModelTitle = null;
                }
                // Registers at local id 0 so changes route to onChangeTitle; a null here drops the
                // old observer.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // Stays null when there is no view model, and that null is what
                    // loadImageOrHide then receives.
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                }
            }
            // 0x1e is 0x2, 0x4, 0x8 and 0x10, so every bit except the picture change reruns the
            // list setup.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    viewModelTopicList = viewModel.getListData();
                }
                // Registers at local id 1, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelTopicList);
                if ((dirtyFlags & 0x16L) != 0 && viewModelTopicList != null) {
                    List viewModelTopicListGetValue = (List) viewModelTopicList.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindings.loadImageOrHide(this.arrowImage, viewModelTitleGetValue, false);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Example: dirty 0x8 from setItemModel gives 0x8 & 0x1e = 0x8, so setUp runs with the
            // new item model, while 0x8 & 0x15 = 0 skips the image.
            AdapterSetup.setUp(this.recyclerView, viewModelTopicList, 2131558704, null, itemModel, null, true);
        }
    }
}
