package com.lorvirel.appstore.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
 * The layouts carry what their binding classes look up: inflated through DataBindingUtil and the app's
 * mapper, every view field of the binding is set.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private static ViewDataBinding inflate(int layoutId) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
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
        ViewDataBinding binding = inflate(R.layout.activity_setting);
        assertTrue(binding instanceof SettingsItemBinding);
        assertEveryFieldSet(binding, binding.getRoot());
    }

    @Test
    public void listItemLayoutBindsEveryView() throws IllegalAccessException {
        ViewDataBinding binding = inflate(R.layout.item_credit_certificate);
        assertTrue(binding instanceof CertificateItemBinding2);
        assertEveryFieldSet(binding, binding.getRoot());
    }

    @Test
    public void stubLayoutBindsEveryViewAndItsStub() throws IllegalAccessException {
        ListPageBinding3 binding = (ListPageBinding3) inflate(R.layout.layout_tab);
        assertEveryFieldSet(binding, binding.getRoot());
        assertNotNull(binding.stub.getViewStub());
    }
}
