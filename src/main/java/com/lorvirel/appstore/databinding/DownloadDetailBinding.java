/*
 * Abstract binding for a download detail card: a DetailPlayer, a rounded container, a rounded
 * poster, a DownloadTextView and a title, with a DownloadInfo variable. The constructor keeps the
 * five views in argument order. setDownloadInfo is left to subclasses, and getDownloadInfo returns
 * whatever they stored in mDownloadInfo, or null before the first set.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.widget.progress.DownloadTextView;
import com.lorvirel.appstore.widget.video.DetailPlayer;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class DownloadDetailBinding extends ViewDataBinding {
    @NonNull
    public final DetailPlayer player;
    @NonNull
    public final RoundConstraintLayout container;
    @NonNull
    public final RoundedImageView poster;
    @NonNull
    public final DownloadTextView downloadText;
    @NonNull
    public final TextView titleText;
    protected DownloadInfo mDownloadInfo;

    protected DownloadDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, DetailPlayer player, RoundConstraintLayout container, RoundedImageView poster, DownloadTextView downloadText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.player = player;
        this.container = container;
        this.poster = poster;
        this.downloadText = downloadText;
        this.titleText = titleText;
    }

    /**
     * Implementations must handle null as well as a value, as the annotation allows.
     */
    public abstract void setDownloadInfo(@Nullable DownloadInfo downloadInfo);

    @Nullable
    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }
}
