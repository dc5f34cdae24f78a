// Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime (not served by the registry):
// the base of every binding class. It finds the bound views of an inflated layout (mapBindings), keeps the
// binding on its root view, schedules executeBindings() on the main looper when something changed, and
// observes the Observable and LiveData fields the bindings read.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    /**
     * Key of the view tag that holds the binding of a root view. Keyed view tags need an id whose package
     * byte is 2 or more; this runtime has no resources, so it takes one in package 0x02, which no resource
     * table of the app uses.
     */
    static final int BINDING_TAG_KEY = 0x02000001;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final DataBindingComponent bindingComponent;
    private final View root;
    private final FieldListener[] fieldListeners;
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!root.isAttachedToWindow()) {
                // runs once the root is attached
                root.removeOnAttachStateChangeListener(attachListener);
                root.addOnAttachStateChangeListener(attachListener);
                return;
            }
            executePendingBindings();
        }
    };
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private boolean pendingRebind;
    private boolean executing;
    /** Set while a LiveData is being observed: the value it delivers at once is already read by the bindings. */
    private boolean registeringLiveData;
    private LifecycleOwner lifecycleOwner;
    private OnStartObserver onStartObserver;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    /** Marks every binding expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Sets the variable with this BR id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Called when the observed field {@code localFieldId} reports property {@code fieldId}; true when that needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Pushes the dirty expressions into the views. */
    protected abstract void executeBindings();

    @NonNull
    public View getRoot() {
        return root;
    }

    DataBindingComponent getBindingComponent() {
        return bindingComponent;
    }

    /** Remembers this binding on the root view, where DataBindingUtil.getBinding finds it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** Schedules executeBindings on the main looper, once however often it is asked before it runs. */
    protected void requestRebind() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // the owner's ON_START runs the pending bindings
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        uiHandler.post(rebindRunnable);
    }

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs the pending bindings of a binding held by this one (a ViewStub's). */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    void forceExecuteBindings() {
        executeBindings();
    }

    // ---- observed fields ----

    /** Observes an Observable as local field {@code localFieldId}; true when the observed object changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateField(localFieldId, observable, false);
    }

    /** Observes a LiveData (with the lifecycle owner) as local field {@code localFieldId}; true when it changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        registeringLiveData = true;
        try {
            return updateField(localFieldId, observable, true);
        } finally {
            registeringLiveData = false;
        }
    }

    private boolean updateField(int localFieldId, Object observable, boolean liveData) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        FieldListener listener = fieldListeners[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        listener = liveData ? new LiveDataListener(this, localFieldId) : new PropertyListener(this, localFieldId);
        fieldListeners[localFieldId] = listener;
        listener.setLifecycleOwner(lifecycleOwner);
        listener.setTarget(observable);
        return true;
    }

    /** Stops observing local field {@code localFieldId}; true when it was observed. */
    protected boolean unregisterFrom(int localFieldId) {
        FieldListener listener = fieldListeners[localFieldId];
        if (listener == null) {
            return false;
        }
        fieldListeners[localFieldId] = null;
        listener.setTarget(null);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (registeringLiveData) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Stops observing every field. */
    public void unbind() {
        for (int i = 0; i < fieldListeners.length; i++) {
            unregisterFrom(i);
        }
    }

    // ---- lifecycle ----

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * LiveData fields are observed with this owner (and not at all without one); bindings wait while the
     * owner is not started and run when it starts.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null && onStartObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStartObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (onStartObserver == null) {
                onStartObserver = new OnStartObserver(this);
            }
            owner.getLifecycle().addObserver(onStartObserver);
        }
        for (FieldListener listener : fieldListeners) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    // ---- helpers called by the binding classes ----

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    // ---- finding the bound views ----

    /** The include bindings of a layout; no layout of this app binds an included layout, so it is always null. */
    public static class IncludedLayouts {
        private IncludedLayouts() {
        }
    }

    /**
     * Walks the views under {@code root} and returns the slots of the binding: the root (tag
     * "layout/<name>_K") in slot K, a view tagged "binding_K" in slot K, and any other view whose id is a key
     * of {@code viewsWithIds} in the slot it maps to.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // already the root of another binding
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        boolean bound = false;
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            int underscore = tagString.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tagString, underscore + 1)) {
                bound = setSlot(bindings, Integer.parseInt(tagString.substring(underscore + 1)), view);
            }
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tagString, BINDING_TAG_PREFIX.length())) {
            bound = setSlot(bindings, Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length())), view);
        }
        if (!bound) {
            int id = view.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int slot = viewsWithIds.get(id, -1);
                if (slot >= 0) {
                    setSlot(bindings, slot, view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean setSlot(Object[] bindings, int slot, View view) {
        if (slot >= bindings.length) {
            throw new IllegalStateException("view " + view + " is bound to slot " + slot + " of a binding with "
                    + bindings.length + " slots");
        }
        if (bindings[slot] == null) {
            bindings[slot] = view;
        }
        return true;
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---- listeners of observed fields; they hold the binding weakly, so a model doesn't keep it alive ----

    private abstract static class FieldListener {
        private final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        Object target;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void setTarget(Object newTarget) {
            if (target != null) {
                removeFrom(target);
            }
            target = newTarget;
            if (newTarget != null) {
                addTo(newTarget);
            }
        }

        /** The binding, or null (and no longer observing) once it is gone. */
        ViewDataBinding binding() {
            ViewDataBinding b = binding.get();
            if (b == null) {
                setTarget(null);
            }
            return b;
        }

        abstract void addTo(Object target);

        abstract void removeFrom(Object target);

        void setLifecycleOwner(LifecycleOwner owner) {
        }
    }

    private static final class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ViewDataBinding b = binding();
                if (b != null && target == sender) {
                    b.handleFieldChange(localFieldId, sender, propertyId);
                }
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addTo(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        void removeFrom(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    private static final class LiveDataListener extends FieldListener implements Observer<Object> {
        private WeakReference<LifecycleOwner> owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @SuppressWarnings("unchecked")
        @Override
        void addTo(Object target) {
            LifecycleOwner o = owner == null ? null : owner.get();
            if (o != null) {
                ((LiveData<Object>) target).observe(o, this);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        void removeFrom(Object target) {
            ((LiveData<Object>) target).removeObserver(this);
        }

        @SuppressWarnings("unchecked")
        @Override
        void setLifecycleOwner(LifecycleOwner newOwner) {
            LifecycleOwner old = owner == null ? null : owner.get();
            if (old == newOwner) {
                return;
            }
            if (target != null) {
                ((LiveData<Object>) target).removeObserver(this);
            }
            owner = newOwner == null ? null : new WeakReference<>(newOwner);
            if (target != null && newOwner != null) {
                ((LiveData<Object>) target).observe(newOwner, this);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding b = binding();
            if (b != null) {
                b.handleFieldChange(localFieldId, target, 0);
            }
        }
    }

    /** Runs the bindings that waited for the lifecycle owner to start. */
    private static final class OnStartObserver implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        OnStartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                ViewDataBinding b = binding.get();
                if (b != null) {
                    b.executePendingBindings();
                }
            }
        }
    }
}
