package com.lorvirel.widget.round;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lorvirel.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Icons and avatars are drawn inside the corner radius a layout gives (app:round), or in a circle for avatars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {

    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void cutsCornersFromLayoutRadiusAndCircleForAvatars() {
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.round, "30px").build());
        view.setImageDrawable(new ColorDrawable(Color.RED));

        Bitmap rounded = draw(view);
        assertEquals(Color.TRANSPARENT, rounded.getPixel(1, 1));
        assertEquals(Color.RED, rounded.getPixel(1, 50));

        view.setOval(true);
        Bitmap oval = draw(view);
        assertEquals(Color.TRANSPARENT, oval.getPixel(10, 10));
        assertEquals(Color.RED, oval.getPixel(50, 50));
    }
}
