package com.lorvirel.appstore.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lorvirel.appstore.json.model.credit.CreditPropertyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreditItemBindingTest {
    /**
     * The credit property menu item, built as its layout inflates (root tag and binding_1 tag): the binding
     * finds its views, stays on the root, and shows the item's title once the pending bindings run.
     */
    @Test
    public void bindsTaggedViewsAndShowsItemTitle() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setTag("layout/item_credit_property_menu_0");
        TextView label = new TextView(context);
        label.setTag("binding_1");
        root.addView(label);

        CreditItemBinding binding = new CreditItemBinding(null, root);

        assertSame(root, binding.frame);
        assertSame(label, binding.label);
        assertNull(label.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));

        binding.setVariable(5, new CreditPropertyModel("Coupons", 2));
        binding.executePendingBindings();
        assertEquals("Coupons", label.getText().toString());
    }
}
