/*
 * Gives typed access to a user profile card with background, badge and rounded avatar images, text
 * fields for name, level, points and phone, two divider views and three constraint layouts. It
 * keeps a ResponseUser for subclasses. A concrete subclass passes all twelve views once through
 * the protected constructor.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.widget.round.RoundedImageView;

public abstract class UserProfileBinding3 extends ViewDataBinding {
  protected ResponseUser userInfo;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final RoundedImageView avatarView;

  /**
   * A ConstraintLayout passed in by the subclass; it is stored apart from the _root view given to
   * the superclass.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final TextView pointsView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Twelve positional views include four TextViews, three ConstraintLayouts and two plain Views.
   * Swapping arguments of the same type compiles silently but binds the wrong view, so the order
   * must match the subclass call.
   */
  protected UserProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, ImageView badgeView, RoundedImageView avatarView,
      ConstraintLayout rootLayout, TextView nameView, TextView levelView, TextView pointsView,
      TextView phoneView, View dividerTop, View dividerBottom, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.badgeView = badgeView;
    this.avatarView = avatarView;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.levelView = levelView;
    this.pointsView = pointsView;
    this.phoneView = phoneView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
