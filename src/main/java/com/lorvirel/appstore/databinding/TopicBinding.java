/*
 * Typed view holder for a topic item, plus the TopicModel it shows. Its views are a rounded image,
 * a VoiceImageView, a rounded container, a TextProgressBar, a FocusButton and a plain divider
 * View. The constructor stores each view once; the model field has no setter here, so subclasses
 * assign it.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.TopicModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.appstore.widget.video.VoiceImageView;
import com.lorvirel.widget.TextProgressBar;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class TopicBinding extends ViewDataBinding {
    protected TopicModel mTopic;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final VoiceImageView voiceImage;
    @NonNull
    public final RoundConstraintLayout container;
    @NonNull
    public final TextProgressBar progressBar;
    @NonNull
    public final FocusButton button;
    /**
     * Held as a plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View divider;

    protected TopicBinding(Object parserBase, View root, int localFieldCount
        , RoundedImageView image
        , VoiceImageView voiceImage
        , RoundConstraintLayout container
        , TextProgressBar progressBar
        , FocusButton button
        , View divider
    ) {
        super(parserBase, root, localFieldCount);
        this.image = image;
        this.voiceImage = voiceImage;
        this.container = container;
        this.progressBar = progressBar;
        this.button = button;
        this.divider = divider;
    }
}
