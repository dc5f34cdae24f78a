/*
 * Places an ad marker into a parent ViewGroup according to an AdFlag: either an image or a text
 * label. The constructor calls loadFlag, which applies the flag's offsets and corner. It shows the
 * image when both an image URL and its MD5 are given, and the text otherwise. The image is read
 * from a file named by the MD5 inside the ad directory; it is downloaded there when the file is
 * missing or empty. Any failure falls back to the text. Markers are separate TextView or ImageView
 * children added to parentGroup with RelativeLayout params and sized by a screen scale factor;
 * they are not drawn by this View itself.
 */
package tv.scene.ad.opensdk.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import tv.scene.ad.net.bean.AdFlag;
import tv.scene.ad.net.download.AdResourceDownloader;
import tv.scene.ad.net.download.IBitmapDownLoadCallBack;
import tv.scene.ad.opensdk.utils.AdFileUtils;
import tv.scene.ad.opensdk.utils.DeviceUtils;
import tv.scene.ad.opensdk.utils.HwLogUtils;

/**
 * 广告标记
 *
 */
public class AdFlagView extends View {

    private Context context;

    /**
     * Marker views are added here with RelativeLayout params, so the corner rules take effect only
     * when this is a RelativeLayout.
     */
    protected ViewGroup parentGroup;

    protected TextView textView;
    protected ImageView imageView;

    protected AdFlag flag;

    /**
     * 相对于哪个布局
     */
    protected int anchorId = 1;

    /**
     * 是否相对于anchorId进行定位
     */
    private boolean anchored;

    /**
     * These are the corner codes read from AdFlag.location. loadFlag accepts only values 1 to 4,
     * so anything else keeps the top-left default.
     */
    private final int LOCATION_TOP_LEFT = 1;
    private final int LOCATION_TOP_RIGHT = 2;
    private final int LOCATION_BOTTOM_LEFT = 3;
    private final int LOCATION_BOTTOM_RIGHT = 4;

    /**
     * 广告标记文字
     */
    private String text = "广告";
    /**
     * 文字大小
     */
    private int textSize = 30;
    /**
     * 文字颜色
     */
    private String textColor = "FFFFFF";
    /**
     * 背景颜色
     */
    private String backgroundColor = "80413633";
    /**
     * x方向偏移
     */
    private int offsetX = 20;

    /**
     * y方向偏移
     */
    private int offsetY = 10;

    /**
     * 位置
     */
    private int location = LOCATION_TOP_LEFT;

    /**
     * Half the scaled text size on the left and right, nothing on top or bottom. It is filled in
     * showText.
     */
    private int[] padding;

    /**
     * textSize is the default size, used unless the flag gives a non-zero one. Views are added
     * during construction, so parentGroup is used here whenever the flag is non-null.
     */
    public AdFlagView(Context context, ViewGroup parentGroup, AdFlag flag, boolean anchored, int textSize) {
        super(context);
        this.context = context;
        this.flag = flag;
        this.anchored = anchored;
        this.textSize = textSize;
        this.parentGroup = parentGroup;
        loadFlag();
    }

    /**
     * 构建布局参数
     */
    private RelativeLayout.LayoutParams buildLayoutParams(int width, int height) {
        // Each corner aligns two edges, either to the anchorId view (when anchored) or to the
        // parent. It puts offsetY on the vertical margin and offsetX on the horizontal margin on
        // that corner's side. For example, bottom-right with offsets 20 and 10 gives rightMargin
        // 20 and bottomMargin 10.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        switch (location) {
            case LOCATION_TOP_LEFT:
                if (anchored) {
                    params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                    params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                params.topMargin = offsetY;
                params.leftMargin = offsetX;
                break;
            case LOCATION_TOP_RIGHT:
                if (anchored) {
                    params.addRule(RelativeLayout.ALIGN_TOP, anchorId);
                    params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                params.topMargin = offsetY;
                params.rightMargin = offsetX;
                break;
            case LOCATION_BOTTOM_LEFT:
                if (anchored) {
                    params.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                params.leftMargin = offsetX;
                params.bottomMargin = offsetY;
                break;
            case LOCATION_BOTTOM_RIGHT:
                if (anchored) {
                    params.addRule(RelativeLayout.ALIGN_RIGHT, anchorId);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, anchorId);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                params.rightMargin = offsetX;
                params.bottomMargin = offsetY;
                break;
            // location is only ever 1 to 4, so this branch would just return params with no rules.
            default:
                break;
        }
        return params;
    }

    /**
     * 展示文字
     */
    private void showText() {
        // Text is added only when the flag has non-empty text. Otherwise nothing is shown,
        // including on the image-failure fallback.
        if (flag != null && !TextUtils.isEmpty(flag.getText())) {
            text = flag.getText();
            // A size of 0 in the flag keeps the constructor's value. The same holds for empty
            // colour strings, which keep the defaults.
            if (flag.getText_size() != 0) {
                textSize = flag.getText_size();
            }

            if (!TextUtils.isEmpty(flag.getText_color())) {
                textColor = flag.getText_color();
            }

            if (!TextUtils.isEmpty(flag.getBackground_color())) {
                backgroundColor = flag.getBackground_color();
            }

            // Scaling comes after the size is chosen. For example, 30 at scale 1.5 becomes 45 px,
            // and the padding below becomes 22 px on each side.
            textSize = (int) (textSize * 1.0 * getScale());
            // 创建文字视图，居中
            textView = new TextView(context);
            // Colours are stored without the '#' prefix, as 6 or 8 hex digits. parseColor throws
            // IllegalArgumentException on anything else, and nothing in showText catches it.
            textView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
            // The size is already scaled to pixels, so it is set in PX units to avoid a second
            // density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(Color.parseColor("#" + textColor));
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            padding = new int[]{textSize / 2, 0, textSize / 2, 0};
            textView.setPadding(padding[0], padding[1], padding[2], padding[3]);
            parentGroup.addView(textView, buildLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 展示图片
     */
    private void showImage(Bitmap bitmap) {
        // A zero width or height in the flag means wrap content.
        int width = flag != null && flag.getWidth() != 0 ? flag.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = flag != null && flag.getHeight() != 0 ? flag.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only explicit sizes are scaled; for example, width 100 at scale 1.5 becomes 150 px.
        // WRAP_CONTENT (-2) passes through unchanged.
        width = width == ViewGroup.LayoutParams.WRAP_CONTENT ? width : (int) (width * getScale());
        height = height == ViewGroup.LayoutParams.WRAP_CONTENT ? height : (int) (height * getScale());
        imageView = new ImageView(context);
        // A null bitmap still adds an ImageView with no image; this path does not fall back to
        // text.
        imageView.setImageBitmap(bitmap);
        // 图片布局
        parentGroup.addView(imageView, buildLayoutParams(width, height));
    }

    /**
     * 计算缩放比例
     */
    private double getScale() {
        if (context == null) {
            return 1.0;
        }
        // Takes the larger of the two DeviceUtils factors; for example, 1.5 and 1.2 give 1.5, and
        // that value scales both text and image.
        return Math.max(DeviceUtils.currentScreenWidthPercentByBase(context), DeviceUtils.currentScreenHeightPercentByBase(context));
    }

    /**
     * 缩放内容
     */
    protected void scaleContent(float scaleX, float scaleY) {
        // A 0,0 pivot keeps the marker's top-left corner fixed while it scales. When both views
        // exist, only the image is scaled.
        if (imageView != null) {
            imageView.setPivotX(0);
            imageView.setPivotY(0);
            imageView.setScaleX(scaleX);
            imageView.setScaleY(scaleY);
        } else if (textView != null) {
            textView.setPivotX(0);
            textView.setPivotY(0);
            textView.setScaleX(scaleX);
            textView.setScaleY(scaleY);
        }
    }

    protected void loadFlag() {
        if (flag == null) {
            return;
        }
        // A zero offset in the flag keeps the default (20 for x, 10 for y), so the flag cannot set
        // an offset of exactly 0.
        if (flag.getOffset_x() != 0) {
            offsetX = flag.getOffset_x();
        }

        if (flag.getOffset_y() != 0) {
            offsetY = flag.getOffset_y();
        }

        if (flag.getLocation() >= LOCATION_TOP_LEFT && flag.getLocation() <= LOCATION_BOTTOM_RIGHT) {
            location = flag.getLocation();
        }

        // 判断图片是否存在
        if (TextUtils.isEmpty(flag.getImage()) || TextUtils.isEmpty(flag.getImage_md5())) {
            showText();
        } else {
            try {
                File file = new File(AdFileUtils.getAdDir(context) + "/" + flag.getImage_md5());
                // A zero-length file counts as missing and is downloaded again.
                if (!file.exists() || file.length() <= 0) {
                    // 下载图片
                    AdResourceDownloader.getInstance(context).downloadBitmap(flag.getImage(), AdFileUtils.getAdDir(context), flag.getImage_md5(), Bitmap.Config.ARGB_4444, new IBitmapDownLoadCallBack() {
                        @Override
                        public void loadSuccess(Bitmap bitmap) {
                            // A successful download goes straight to showImage; a failed one falls
                            // back to the text label and is logged.
                            showImage(bitmap);
                        }

                        @Override
                        public void loadError(Exception error) {
                            showText();
                            HwLogUtils.e("download adFlagImage exception : " + error);
                        }
                    });

                } else {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // ARGB_4444 uses 2 bytes per pixel instead of 4, which is enough for a small
                    // marker.
                    opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                    showImage(bitmap);
                }
            } catch (Exception e) {
                // Any exception while building the path, starting the download or decoding shows
                // the text label instead.
                showText();
                HwLogUtils.e("addFlag exception : " + e);
            }
        }
    }
}
