/*
 * Abstract binding base for a ranked app row. It keeps direct references to the icon, several text
 * views, a bordered tag and a star rating, plus two ViewStubProxy wrappers for marks that exist
 * only once inflated. A protected RankAppModel slot is left for subclasses to fill and read.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lorvirel.appstore.json.model.RankAppModel;
import com.lorvirel.appstore.widget.BorderTextView;
import com.lorvirel.widget.StarView;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class RankItemBinding2 extends ViewDataBinding {
  @NonNull
  public final RoundedImageView icon;

  /**
   * Wraps a ViewStub, so the mark's view is missing until the stub is inflated; check the proxy
   * before touching that view.
   */
  @NonNull
  public final ViewStubProxy firstMark;

  /**
   * Like firstMark, this proxy exposes a view only after its stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy secondMark;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final BorderTextView tag;

  @NonNull
  public final StarView rating;

  /**
   * Only subclasses assign or read this model; this class never uses it.
   */
  protected RankAppModel mRankModel;

  protected RankItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView icon, ViewStubProxy firstMark, ViewStubProxy secondMark, TextView rank, TextView name,
      TextView score, BorderTextView tag, StarView rating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstMark = firstMark;
    this.secondMark = secondMark;
    this.rank = rank;
    this.name = name;
    this.score = score;
    this.tag = tag;
    this.rating = rating;
  }
}
