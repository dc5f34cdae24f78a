/*
 * Holds the views of an image pager dialog, each passed in by the subclass constructor: a rounded
 * content area, a cover image, a ViewPager2, the LinearLayout lpDot, a title and a
 * DownloadTextView. The bound DownloadInfo sits in mDownloadInfo. setDownloadInfo is abstract, so
 * how the value reaches downloadText and the other views is left to a subclass.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.widget.progress.DownloadTextView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of the image pager dialog with its download state; DownloadItemBinding builds it.
 */
public abstract class DownloadPagerBinding extends ViewDataBinding {
    @NonNull
    public final RoundConstraintLayout contentLayout;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final LinearLayout lpDot;
    @NonNull
    public final DownloadTextView downloadText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 pager;
    /**
     * Null until a subclass assigns it; getDownloadInfo returns it unchanged.
     */
    @Nullable
    protected DownloadInfo mDownloadInfo;

    protected DownloadPagerBinding(Object bindingComponent, View root, int localFieldCount, RoundConstraintLayout contentLayout, RoundedImageView coverImage, LinearLayout lpDot, DownloadTextView downloadText, TextView titleText, ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.lpDot = lpDot;
        this.downloadText = downloadText;
        this.titleText = titleText;
        this.pager = pager;
    }

    /**
     * The subclass decides which of these views reflect the download info.
     */
    public abstract void setDownloadInfo(@Nullable DownloadInfo downloadInfo);

    @Nullable
    public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }
}
