/*
 * Base binding for a video detail layout that gathers eighteen views: three images, a content
 * layout, three linear rows, a TV recycler view, a switch, six texts, a frame layout, a player
 * view and a rounded root layout. It declares no variables, so it only exposes these views. The
 * constructor stores each argument in the field of the same name.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.widget.video.PlayerView;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

public abstract class VideoDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final TvRecyclerView listView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RoundConstraintLayout rootLayout;

  /**
   * Parameters are positional and several share a type (six TextViews, three ImageViews, three
   * LinearLayouts). A subclass that swaps two of them still compiles but binds the wrong views.
   */
  protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      ConstraintLayout contentLayout, LinearLayout rowOne, LinearLayout rowTwo,
      LinearLayout rowThree, TvRecyclerView listView, SwitchCompat switchView, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix,
      FrameLayout frameLayout, PlayerView playerView, RoundConstraintLayout rootLayout) {
    // super runs before these assignments, so these fields are still null while the base class
    // constructor is running.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.contentLayout = contentLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.listView = listView;
    this.switchView = switchView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.frameLayout = frameLayout;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
  }

}
