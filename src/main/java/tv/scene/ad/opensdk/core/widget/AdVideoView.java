/*
 * Decodes an image file with ImageDecoder, which gives an animated drawable for animated formats
 * such as GIF or animated WebP, and starts that animation. When the decoder throws, the file is
 * decoded again as a plain still bitmap.
 */
package tv.scene.ad.opensdk.core.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * Shows a dynamic (animated) image ad from a file and plays its animation; a still image shows as
 * it is.
 */
public class AdVideoView extends ImageView {
    public AdVideoView(Context context) {
        super(context);
    }

    public void setSource(String path) {
        // A null path clears the view and skips decoding.
        if (path == null) {
            setImageDrawable(null);
            return;
        }
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
            setImageDrawable(drawable);
            // Only animated drawables need start; without it an animated image would show its
            // first frame and stay still.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        } catch (Exception e) {
            HwLogUtils.e("AdVideoView decode " + path + ": " + e);
            // If ImageDecoder throws an exception, BitmapFactory decodes a still bitmap instead.
            // It returns null for a file it can't read, which leaves the view blank.
            setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
