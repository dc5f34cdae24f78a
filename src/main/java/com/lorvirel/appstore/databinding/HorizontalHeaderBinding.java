/*
 * Holds the views of a header layout in final fields set once by the constructor. These are three
 * numbered ImageViews, three numbered LinearLayouts and three numbered TextViews, plus a
 * ConstraintLayout and a HorizontalGridView. Callers reach each numbered view directly by its
 * field instead of looking it up.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class HorizontalHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final HorizontalGridView gridView;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;

    /**
     * Each group of three shares a type, so the numbered arguments must arrive in order from one
     * to three. Swapping image1 and image3, for example, compiles but binds each field to the
     * other's view.
     */
    protected HorizontalHeaderBinding(Object parserBase, View root, int localFieldCount
        , ImageView image1
        , ImageView image2
        , ImageView image3
        , ConstraintLayout constraintContainer
        , LinearLayout linearLayout1
        , LinearLayout linearLayout2
        , LinearLayout linearLayout3
        , HorizontalGridView gridView
        , TextView text1
        , TextView text2
        , TextView text3
    ) {
        super(parserBase, root, localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.constraintContainer = constraintContainer;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.gridView = gridView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
}
