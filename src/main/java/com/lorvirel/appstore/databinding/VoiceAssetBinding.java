/*
 * Exposes a rounded cover, a VoiceImageView, a rounded container and a title TextView, and keeps
 * the AssetModel the layout shows. The views are final and set once, and the model has no setter
 * here.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.AssetModel;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class VoiceAssetBinding extends ViewDataBinding {
    protected AssetModel mAsset;
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final VoiceImageView voiceImage;
    @NonNull
    public final RoundConstraintLayout container;
    @NonNull
    public final TextView titleText;

    /**
     * The views arrive in field order, after the three arguments ViewDataBinding needs.
     */
    protected VoiceAssetBinding(Object parserBase, View root, int localFieldCount
        , RoundedImageView cover
        , VoiceImageView voiceImage
        , RoundConstraintLayout container
        , TextView titleText
    ) {
        super(parserBase, root, localFieldCount);
        this.cover = cover;
        this.voiceImage = voiceImage;
        this.container = container;
        this.titleText = titleText;
    }
}
