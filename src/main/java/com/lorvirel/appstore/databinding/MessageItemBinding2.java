/*
 * Binds a MessageInfo to a message row, putting its poster in a rounded avatar and its title in
 * messageText. setMessageInfo sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings
 * refreshes both views when either bit falls within mask 0x3. With no id map, mapBindings finds
 * all three views by their tags: the row layout at 0, the avatar at 1 and the text at 2.
 */
package com.lorvirel.appstore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvirel.appstore.adapter.setup.ViewBindings;
import com.lorvirel.appstore.architecture.db.entity.MessageInfo;

@SuppressWarnings("unchecked")
public class MessageItemBinding2 extends MessageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    /**
     * The avatar is held in this class, not in the parent, and executeBindings is the only code
     * shown that loads its image.
     */
    @NonNull
    private final com.lorvirel.widget.round.RoundedImageView mAvatar;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public MessageItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 lies inside mask 0x3, so the first pass runs the full bind even when no message
            // has been set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 5 takes the message; any other id returns false.
        if (5 == variableId) {
            setMessageInfo((MessageInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessageInfo(@Nullable MessageInfo messageInfo) {
        this.mMessageInfo = messageInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String messageInfoTitle = null;
        java.lang.String messageInfoPoster = null;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bit set during binding for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.lorvirel.appstore.architecture.db.entity.MessageInfo messageInfo = this.mMessageInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null message leaves the title and poster null, and both are still passed to the
            // views.
            if (messageInfo != null) {
                messageInfoTitle = messageInfo.getTitle();
                messageInfoPoster = messageInfo.getPoster();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.loadRoundedImageSimple(this.mAvatar, messageInfoPoster);
            TextViewBindingAdapter.setText(this.messageText, messageInfoTitle);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    private MessageItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the row layout itself, so the root and the parent's first view are the same
        // object.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]//messageLayout
                , (android.widget.TextView) bindings[2]//messageText
        );
        this.messageLayout.setTag(null);
        this.mAvatar = (com.lorvirel.widget.round.RoundedImageView) bindings[1];
        this.mAvatar.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
