/*
 * Holds the five text views of a certificate row, each passed in by the subclass constructor, and
 * the CertificateItemModel that getModel returns; setModel is abstract, so how the texts get
 * filled is up to the subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.json.model.credit.CertificateItemModel;

/**
 * Binding of a certificate item: five text lines; CertificateItemBinding2 builds it.
 */
public abstract class CertificateItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView statusText;
    /**
     * Stays null until a subclass assigns it; getModel returns it as is.
     */
    @Nullable
    protected CertificateItemModel mModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it as the number of observed
     * fields.
     */
    protected CertificateItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, TextView nameText, TextView numberText, TextView remarkText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.nameText = nameText;
        this.numberText = numberText;
        this.remarkText = remarkText;
        this.statusText = statusText;
    }

    public abstract void setModel(@Nullable CertificateItemModel model);

    @Nullable
    public CertificateItemModel getModel() {
        return mModel;
    }
}
