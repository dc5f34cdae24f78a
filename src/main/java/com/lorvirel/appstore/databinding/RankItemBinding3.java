/*
 * Binds a RankAppModel to a ranked app card: its icon, title and tags go into views, its size and
 * download count into a download-info text, and its level into a star view, while two view stubs
 * hold optional marks. setModel or setVariable(5) set dirty bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings takes both bits under the lock, reads the model once, unboxes its Integer
 * fields and writes all five views. After that it refreshes the binding of each stub that has been
 * inflated.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.json.model.RankAppModel;
import com.lorvirel.appstore.widget.BorderTextView;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public class RankItemBinding3 extends RankItemBinding2   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are the two ViewStubs and slot 8 a text view, all found by id; slots 1 to
        // 5 and the root come from binding tags.
        viewsWithIds.put(2131362709, 6);
        viewsWithIds.put(2131362710, 7);
        viewsWithIds.put(2131362766, 8);
    }
    // views
    @NonNull
    private final RoundConstraintLayout rootLayout;

    // Current State
    private long dirtyFlags = -1L;

    /** Maps the views under the given root into the bindings array. */
    public RankItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includedLayouts, viewsWithIds));
    }

    private RankItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each ViewStub is wrapped in a ViewStubProxy so the layout it inflates later, and any
        // binding that layout has, stay reachable through the proxy.
        super(bindingComponent, view, 0
                , (RoundedImageView) bindings[1]
                , new ViewStubProxy( (ViewStub) bindings[6])
                , new ViewStubProxy( (ViewStub) bindings[7])
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (BorderTextView) bindings[5]
                , (StarView) bindings[3]
        );
        this.icon.setTag(null);
        this.rootLayout = (RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marking this binding as the container lets a binding created when a stub inflates be
        // tied to this one.
        this.firstMark.setContainingBinding(this);
        this.secondMark.setContainingBinding(this);
        this.rank.setTag(null);
        this.score.setTag(null);
        this.tag.setTag(null);
        this.rating.setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** Marks every binding dirty and requests a rebind. */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /** Assigns a variable from the wrapped layout XML; returns whether the variable id was known. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // A value that is not a RankAppModel makes the cast throw ClassCastException; null is
            // accepted and zeroes the numbers.
            setModel((RankAppModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RankAppModel Model) {
        this.mRankModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // Binding Implementation
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer appSize = null;
        java.lang.String appTitle = null;
        java.lang.String appTags = null;
        int ratingLevel = 0;
        int downloadCount = 0;
        java.lang.String appIcon = null;
        java.lang.Integer rankModelDownloadcnt = null;
        java.lang.Integer rankModelLevel = null;
        int fileLength = 0;
        RankAppModel mRankModel = this.mRankModel;

        // Example: a model whose level is null and size is 2048 yields ratingLevel 0 and
        // fileLength 2048, and a null model gives 0 for all three numbers and null for the
        // strings, since safeUnbox turns a null Integer into 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if(mRankModel != null) {
                // read rankModel.size
                appSize = mRankModel.getSize();
                // read rankModel.title
                appTitle = mRankModel.getTitle();
                // read rankModel.tags
                appTags = mRankModel.getTags();
                // read rankModel.level
                rankModelLevel = mRankModel.getLevel();
                // read rankModel.downloadcnt
                rankModelDownloadcnt = mRankModel.getDownloadcnt();
                // read rankModel.icon
                appIcon = mRankModel.getIcon();
            }

            // unbox rankModelLevel, 0 when null
            ratingLevel = ViewDataBinding.safeUnbox(rankModelLevel);
            // unbox rankModelDownloadcnt, 0 when null
            downloadCount = ViewDataBinding.safeUnbox(rankModelDownloadcnt);
            // unbox appSize, 0 when null
            fileLength = ViewDataBinding.safeUnbox(appSize);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadImage(this.icon, appIcon);
            // The title goes into the view held in the rank field.
            TextViewBindingAdapter.setText(this.rank, appTitle);
            // setDownloadInfo takes the unboxed size first and the download count second.
            ViewBindings.setDownloadInfo(this.score, fileLength, downloadCount);
            TextViewBindingAdapter.setText(this.tag, appTags);
            this.rating.setLevel(ratingLevel);
        }
        // getBinding is null until the stub inflates, so an uninflated mark is skipped; once it is
        // inflated, executeBindingsOn runs its binding in this same pass, and since this check
        // sits outside the dirty-bit test it happens on every pass.
        if (this.firstMark.getBinding() != null) {
            executeBindingsOn(this.firstMark.getBinding());
        }
        if (this.secondMark.getBinding() != null) {
            executeBindingsOn(this.secondMark.getBinding());
        }
    }

}
