package com.lorvirel.appstore.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The layouts carry what their binding classes look up: inflated from the resources and bound the way the
 * mapper binds them, every view field of the binding is set.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private static View inflate(int layoutId) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    private static void assertEveryFieldSet(ViewDataBinding binding, View root) throws IllegalAccessException {
        assertSame(binding, DataBindingUtil.getBinding(root));
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void activityLayoutBindsEveryView() throws IllegalAccessException {
        View root = inflate(R.layout.activity_setting);
        assertEveryFieldSet(new SettingsItemBinding(null, root), root);
    }

    @Test
    public void listItemLayoutBindsEveryView() throws IllegalAccessException {
        View root = inflate(R.layout.item_credit_certificate);
        assertEveryFieldSet(new CertificateItemBinding2(null, root), root);
    }

    @Test
    public void stubLayoutBindsEveryViewAndItsStub() throws IllegalAccessException {
        View root = inflate(R.layout.layout_tab);
        ListPageBinding3 binding = new ListPageBinding3(null, root);
        assertEveryFieldSet(binding, root);
        assertNotNull(binding.stub.getViewStub());
    }
}
