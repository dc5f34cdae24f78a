/*
 * Holds typed references to the views of an app detail screen, plus a SaleDetailViewModel slot, so
 * screen code can reach each view directly instead of looking it up. The class is abstract: a
 * concrete subclass resolves the views from the inflated hierarchy and passes them to the
 * constructor, which stores each one once in a final field. Nothing here reads or writes view
 * contents, and no viewModel data is bound in this class.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.lorvirel.appstore.viewmodel.SaleDetailViewModel;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.ExpandableTextView;
import com.lorvirel.widget.PriceTextView;
import com.lorvirel.widget.round.RoundedImageView;
import com.lorvirel.widget.span.SpanTextView;

public abstract class AppDetailBinding11 extends ViewDataBinding {

    /**
     * Left null here, since no setter or assignment appears in this class; a subclass must fill it
     * before anything reads it.
     */
    protected SaleDetailViewModel viewModel;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final VerticalGridView gridView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RoundedImageView screenshotImage;
    @NonNull
    public final FocusButton actionButton;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final PriceTextView priceView;
    @NonNull
    public final PriceTextView originalPriceView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView versionView;
    @NonNull
    public final TextView updateView;
    @NonNull
    public final ExpandableTextView descriptionView;
    @NonNull
    public final SpanTextView spanDescriptionView;
    @NonNull
    public final TextView developerView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final FocusButton shareButton;
    @NonNull
    public final FrameLayout extraLayout;
    @NonNull
    public final VerticalGridView extraGrid;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * Parameters are matched by position, and many share a type: two RoundedImageView, two
     * PriceTextView, two FocusButton, two VerticalGridView and many TextView. A subclass that
     * passes them in the wrong order still compiles but wires the wrong view to a field.
     */
    protected AppDetailBinding11(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout, VerticalGridView gridView, ConstraintLayout rootLayout,
        RoundedImageView coverImage, ImageView iconView, RoundedImageView screenshotImage,
        FocusButton actionButton, View dividerTop, View dividerBottom, PriceTextView priceView,
        PriceTextView originalPriceView, TextView titleView, TextView subtitleView, TextView
        ratingView, TextView sizeView, TextView versionView, TextView updateView,
        ExpandableTextView descriptionView, SpanTextView spanDescriptionView, TextView
        developerView, TextView dateView, TextView countView, FocusButton shareButton, FrameLayout
        extraLayout, VerticalGridView extraGrid, TextView footerView, LinearLayout footerLayout
    ) {
        // The base ViewDataBinding must be set up with the component, root and local field count
        // before any field is stored; the count tells it how many observable fields the subclass
        // will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.gridView = gridView;
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.iconView = iconView;
        this.screenshotImage = screenshotImage;
        this.actionButton = actionButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.ratingView = ratingView;
        this.sizeView = sizeView;
        this.versionView = versionView;
        this.updateView = updateView;
        this.descriptionView = descriptionView;
        this.spanDescriptionView = spanDescriptionView;
        this.developerView = developerView;
        this.dateView = dateView;
        this.countView = countView;
        this.shareButton = shareButton;
        this.extraLayout = extraLayout;
        this.extraGrid = extraGrid;
        this.footerView = footerView;
        this.footerLayout = footerLayout;
    }

}
