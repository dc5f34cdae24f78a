/*
 * Abstract binding for a short-video card with four image views, a rounded container, an info
 * layout and a title, plus a protected ShortVideoAppModel that a subclass binds into them.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.json.model.videoapp.ShortVideoAppModel;

public abstract class ShortVideoBinding extends ViewDataBinding {
  // views
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView thumbImage;
    @NonNull
    public final android.widget.ImageView playImage;
    @NonNull
    public final com.lorvirel.widget.round.RoundConstraintLayout container;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView titleText;
  // variables
    protected ShortVideoAppModel video;

    /**
     * The four ImageView arguments (cover, avatar, thumb, play) come first and share one type; a
     * subclass that passes them out of order still compiles but shows each image in the wrong
     * view.
     */
    protected ShortVideoBinding(Object bindingComponent, View root, int localFieldCount, 
        @NonNull android.widget.ImageView coverImage,
        @NonNull android.widget.ImageView avatarImage,
        @NonNull android.widget.ImageView thumbImage,
        @NonNull android.widget.ImageView playImage,
        @NonNull com.lorvirel.widget.round.RoundConstraintLayout container,
        @NonNull android.widget.LinearLayout infoLayout,
        @NonNull android.widget.TextView titleText) {
        // video is not set here; it stays null until a subclass assigns it.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.thumbImage = thumbImage;
        this.playImage = playImage;
        this.container = container;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
    }
  }
