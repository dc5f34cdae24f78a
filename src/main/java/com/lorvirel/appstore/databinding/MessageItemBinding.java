/*
 * Holds the row layout and text view of a message item together with the MessageInfo it shows. A
 * concrete subclass passes the looked-up views into the constructor and implements setMessageInfo.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.architecture.db.entity.MessageInfo;

/**
 * Binding of a message item; MessageItemBinding2 builds it.
 */
public abstract class MessageItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final TextView messageText;
    /**
     * Filled only through setMessageInfo in a subclass; getMessageInfo returns it as is, and it is
     * null until set.
     */
    @Nullable
    protected MessageInfo mMessageInfo;

    protected MessageItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout messageLayout, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.messageLayout = messageLayout;
        this.messageText = messageText;
    }

    public abstract void setMessageInfo(@Nullable MessageInfo messageInfo);

    @Nullable
    public MessageInfo getMessageInfo() {
        return mMessageInfo;
    }
}
