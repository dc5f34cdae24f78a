// Stand-in for androidx.databinding.adapters.ViewBindingAdapter of the data-binding adapters library
// (not served by the registry): the android:background binding.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
