package com.lorvirel.widget.round;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lorvirel.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

    /** Region the image was clipped to while drawing (null: not clipped). */
    private static Region drawClip(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Region[] clip = new Region[1];
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override public boolean clipPath(Path path) {
                clip[0] = new Region();
                clip[0].setPath(path, new Region(0, 0, 100, 100));
                return super.clipPath(path);
            }
        });
        return clip[0];
    }

    /** Icons are drawn inside the corner radius a layout gives (app:round); avatars inside a circle. */
    @Test
    public void clipsImageToLayoutRadiusAndToCircleForAvatars() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.round, "30px").build());
        view.setImageDrawable(new ColorDrawable(Color.RED));

        Region rounded = drawClip(view);
        assertFalse(rounded.contains(1, 1));
        assertTrue(rounded.contains(1, 50));
        assertTrue(rounded.contains(20, 20));

        view.setOval(true);
        Region oval = drawClip(view);
        assertFalse(oval.contains(10, 10));
        assertFalse(oval.contains(1, 30));
        assertTrue(oval.contains(50, 50));
    }
}
