// Stand-in for androidx.databinding.ObservableBoolean of the data-binding runtime (not served by the
// registry): a boolean that tells its callbacks when set to another value.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            // BR id 0: the whole value changed
            notifyPropertyChanged(0);
        }
    }
}
