// Stand-in for androidx.databinding.ViewStubProxy of the data-binding runtime (not served by the registry):
// holds a ViewStub slot of a binding; when the stub inflates it binds the inflated layout, hands it to the
// listener set here, and runs the containing binding again so the new views get their values.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewStubProxy {
    private ViewStub viewStub;
    private ViewDataBinding binding;
    private View root;
    private ViewStub.OnInflateListener onInflateListener;
    private ViewDataBinding containingBinding;

    private final ViewStub.OnInflateListener proxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            root = inflated;
            binding = DataBindingUtil.bind(containingBinding == null ? null : containingBinding.getBindingComponent(),
                    inflated, stub.getLayoutResource());
            viewStub = null;
            if (onInflateListener != null) {
                onInflateListener.onInflate(stub, inflated);
                onInflateListener = null;
            }
            if (containingBinding != null) {
                containingBinding.invalidateAll();
                containingBinding.forceExecuteBindings();
            }
        }
    };

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(proxyListener);
    }

    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The inflated layout's root, or null before the stub inflates. */
    public View getRoot() {
        return root;
    }

    /** The binding of the inflated layout, or null before inflation (or when the layout isn't a binding layout). */
    @Nullable
    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The ViewStub, or null once it has inflated (it is then gone from the tree). */
    @Nullable
    public ViewStub getViewStub() {
        return viewStub;
    }

    /** Listener called after the stub inflated and the inflated layout was bound; kept until inflation. */
    public void setOnInflateListener(@Nullable ViewStub.OnInflateListener listener) {
        if (viewStub != null) {
            onInflateListener = listener;
        }
    }
}
