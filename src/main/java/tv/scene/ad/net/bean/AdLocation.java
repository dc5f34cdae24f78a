package tv.scene.ad.net.bean;

import androidx.annotation.Keep;

/**
 * Where a point (AI) ad sits: location code 1..9 (a 3x3 grid of the screen) and offsets on the 1920x1080 design screen.
 */
@Keep
public class AdLocation {
    private int location;
    private int offset_x;
    private int offset_y;

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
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
}
