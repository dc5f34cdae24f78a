/*
 * Holds the server's description of the "ad" badge through plain getters and setters with no logic
 * of its own. Colours and the image are kept as strings, and sizes and offsets as ints. @Keep
 * stops shrinking tools from removing or renaming the class and its members, so field names such
 * as text_size stay exactly as written.
 */
package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * The "ad" badge drawn over an ad: text with its size and colours, or an image, at corner location 1..4 with offsets.
 */
@Keep
public class AdFlag {
    private String text;
    private int text_size;
    private String text_color;
    private String background_color;
    /**
     * Width and height are plain ints with no range check, so zero or negative values pass through
     * unchanged.
     */
    private int width;
    private int height;
    private int offset_x;
    private int offset_y;
    /**
     * Stored as given; nothing here checks that it lies in 1..4.
     */
    private int location;
    /**
     * Kept alongside text, and nothing here stops both from being set at once.
     */
    private String image;
    private String image_md5;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getText_size() {
        return text_size;
    }

    public void setText_size(int text_size) {
        this.text_size = text_size;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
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

    public int getOffset_x() {
        return offset_x;
    }

    public void setOffset_x(int offset_x) {
        this.offset_x = offset_x;
    }

    public int getOffset_y() {
        return offset_y;
    }

    public void setOffset_y(int offset_y) {
        this.offset_y = offset_y;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_md5() {
        return image_md5;
    }

    public void setImage_md5(String image_md5) {
        this.image_md5 = image_md5;
    }
}
