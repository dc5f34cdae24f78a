/*
 * Gives typed, final access to the views of an ad detail screen. A subclass passes each view to
 * the protected constructor, which stores it unchanged in a public field, and callers then read
 * those fields instead of looking views up by id. The views are an ad widget, two focus buttons,
 * seven image views, three rounded constraint layouts mixed with eight plain ones, a linear
 * layout, a progress bar, a mouse scroll view, twenty-eight text views and a component group view.
 * No data variables or setters are declared, so content reaches these views only through calls
 * made on the fields.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.ad.AdComponentGroupView;
import com.lorvirel.appstore.ad.widget.AdView;
import com.lorvirel.appstore.utils.chmouse.MouseScrollView;
import com.lorvirel.appstore.widget.FocusButton;
import com.lorvirel.widget.round.RoundConstraintLayout;

/**
 * Abstract: ViewDataBinding leaves executeBindings abstract, so a concrete subclass must supply
 * it; this class only fixes the view fields and the order in which they arrive.
 */
public abstract class AdDetailBinding extends ViewDataBinding {
  /**
   * Like every field here, adView is final and set once in the constructor, so a binding points at
   * the same view instances for its whole life.
   */
  @NonNull
  public final AdView adView;

  /**
   * firstButton and secondButton share a type, so swapping their constructor arguments would
   * compile and silently swap which view each field names.
   */
  @NonNull
  public final FocusButton firstButton;

  @NonNull
  public final FocusButton secondButton;

  /**
   * imageView1 to imageView7 all have the same type, so the number is the only link between a
   * field and its view; keep it in step with the argument order.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * roundLayout1 comes just before constraintLayout1 to 3 in the argument list, and the pattern
   * repeats with roundLayout2 before 4 to 7 and roundLayout3 before 8.
   */
  @NonNull
  public final RoundConstraintLayout roundLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final RoundConstraintLayout roundLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final RoundConstraintLayout roundLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as MouseScrollView rather than a platform ScrollView, so its own methods can be called
   * on this field without a cast.
   */
  @NonNull
  public final MouseScrollView scrollView;

  /**
   * textView1 to textView28 are all TextView, and each parameter is stored in the field with the
   * same number; adding or removing one shifts every later position that the subclass passes.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  /**
   * componentGroupView is the last argument and the last field assigned.
   */
  @NonNull
  public final AdComponentGroupView componentGroupView;

  protected AdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, FocusButton firstButton, FocusButton secondButton, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, RoundConstraintLayout roundLayout1,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, RoundConstraintLayout roundLayout2,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5,
      ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
      RoundConstraintLayout roundLayout3, ConstraintLayout constraintLayout8,
      LinearLayout linearLayout, ProgressBar progressBar, MouseScrollView scrollView,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      TextView textView5, TextView textView6, TextView textView7, TextView textView8,
      TextView textView9, TextView textView10, TextView textView11, TextView textView12,
      TextView textView13, TextView textView14, TextView textView15, TextView textView16,
      TextView textView17, TextView textView18, TextView textView19, TextView textView20,
      TextView textView21, TextView textView22, TextView textView23, TextView textView24,
      TextView textView25, TextView textView26, TextView textView27, TextView textView28,
      AdComponentGroupView componentGroupView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.roundLayout1 = roundLayout1;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.roundLayout2 = roundLayout2;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.roundLayout3 = roundLayout3;
    this.constraintLayout8 = constraintLayout8;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.componentGroupView = componentGroupView;
  }
}
