// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime (not served by the
// registry). The app declares no binding adapters that need instances, so the component has no getters;
// binding classes only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
