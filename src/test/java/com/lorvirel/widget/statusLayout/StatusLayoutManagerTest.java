package com.lorvirel.widget.statusLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusLayoutManagerTest {

    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A failed load shows the error page in the list's place; its retry button calls back; success puts the list back. */
    @Test
    public void errorPageTakesListPlaceAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View header = new View(activity);
        View list = new View(activity);
        parent.addView(header);
        parent.addView(list);
        activity.setContentView(parent);
        List<String> clicks = new ArrayList<>();
        StatusLayoutManager manager = new StatusLayoutManager.Builder(list)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override public void onEmptyChildClick(View view) { clicks.add("empty"); }
                    @Override public void onErrorChildClick(View view) { clicks.add("error"); }
                    @Override public void onCustomerChildClick(View view) { clicks.add("custom"); }
                })
                .build();

        manager.showLoadingLayout();
        manager.showErrorLayout();
        View error = parent.getChildAt(1);
        assertNotSame(list, error);
        assertEquals(2, parent.getChildCount());
        findButton(error).performClick();
        assertEquals(List.of("error"), clicks);

        manager.showSuccessLayout();
        assertSame(list, parent.getChildAt(1));
        assertEquals(2, parent.getChildCount());
    }
}
