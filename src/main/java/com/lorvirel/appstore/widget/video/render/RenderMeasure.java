/*
 * Holds the video geometry that the render views write into its fields. It turns a parent's
 * measure specs into measuredWidth and measuredHeight, which the views pass to
 * setMeasuredDimension. Aspect ratio 3, or a video size not yet known, keeps the platform's
 * default size.
 */
package com.lorvirel.appstore.widget.video.render;

import android.view.View;

/**
 * The measuring both render views share: the video size, its sample aspect ratio and rotation,
 * fitted into the size the parent offers by the chosen aspect ratio.
 */
final class RenderMeasure {
    int videoWidth;
    int videoHeight;
    int sarNum;
    int sarDen;
    int rotation;
    int aspectRatio;
    int measuredWidth;
    int measuredHeight;

    void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a quarter turn the specs are swapped, so the video is fitted in the frame it has
        // before rotation.
        if (rotation == 90 || rotation == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0 && aspectRatio != 3) {
            int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            float videoRatio;
            if (aspectRatio == 4) {
                videoRatio = 16f / 9f;
            } else if (aspectRatio == 5) {
                videoRatio = 4f / 3f;
            } else {
                videoRatio = (float) videoWidth / videoHeight;
                // The sample aspect ratio stretches the pixel ratio: 720x576 with 16:15 gives 1.25
                // × 16/15 ≈ 1.33.
                if (sarNum > 0 && sarDen > 0) {
                    videoRatio = videoRatio * sarNum / sarDen;
                }
            }
            // The fixed 16:9 and 4:3 shapes are inverted for a quarter turn; a ratio taken from
            // the video is not.
            if ((aspectRatio == 4 || aspectRatio == 5) && (rotation == 90 || rotation == 270)) {
                videoRatio = 1f / videoRatio;
            }
            // Original size caps each side by its spec on its own: 1920x1080 in a 1280x1080 spec
            // gives 1280x1080, which changes the shape.
            if (aspectRatio == 2) {
                width = Math.min(videoWidth, specWidth);
                height = Math.min(videoHeight, specHeight);
            } else if (specHeight > 0) {
                float viewRatio = (float) specWidth / specHeight;
                boolean wider = videoRatio > viewRatio;
                // fit: the wider side meets the view; fill: the narrower side does
                if (wider == (aspectRatio != 1)) {
                    width = specWidth;
                    height = (int) (specWidth / videoRatio);
                } else {
                    height = specHeight;
                    width = (int) (specHeight * videoRatio);
                }
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }
}
