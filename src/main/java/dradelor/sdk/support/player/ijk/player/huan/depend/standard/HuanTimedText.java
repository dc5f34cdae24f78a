package dradelor.sdk.support.player.ijk.player.huan.depend.standard;

import android.graphics.Rect;

/**
 * One timed text (subtitle) cue: where it goes and what it says.
 */
public interface HuanTimedText {
    Rect getBounds();

    String getText();
}
