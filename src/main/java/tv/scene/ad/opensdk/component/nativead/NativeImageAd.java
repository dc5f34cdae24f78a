/*
 * Holds a native ad's image as it was given. The bitmap, view and URL are fixed at construction,
 * and width and height are set afterwards by whoever builds it.
 */
package tv.scene.ad.opensdk.component.nativead;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The image of a native ad: its bitmap, a view showing it, its URL and size.
 */
public class NativeImageAd {
    private final Bitmap imageSource;
    private final View imageSourceView;
    private final String url;
    /**
     * 0 until setWidth or setHeight is called, since the constructor takes no size.
     */
    private int width;
    private int height;

    public NativeImageAd(Bitmap imageSource, View imageSourceView, String url) {
        this.imageSource = imageSource;
        this.imageSourceView = imageSourceView;
        this.url = url;
    }

    public Bitmap getImageSource() {
        return imageSource;
    }

    public View getImageSourceView() {
        return imageSourceView;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
