/*
 * Exposes an ijk IjkTimedText through the Huan HuanTimedText interface, returning bounds and text
 * straight from the wrapped object. ProxyMediaPlayer creates one per timed-text event.
 */
package dradelor.sdk.support.player.ijk.player.huan.depend.proxy;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import dradelor.sdk.support.player.ijk.player.huan.depend.standard.HuanTimedText;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class ProxyTimeText implements HuanTimedText{

    private final IjkTimedText text;
    public ProxyTimeText(@NonNull IjkTimedText text){
        this.text = text;
    }

    @Override
    public Rect getBounds() {
        return text.getBounds();
    }

    @Override
    public String getText() {
        return text.getText();
    }
}
