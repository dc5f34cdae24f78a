/*
 * Holds the view references of the user profile layout and the ResponseUser shown in them, as the
 * abstract base that the generated subclass fills in. The constructor receives each view the
 * subclass has already found and keeps it in a public final field. setUser is left to the
 * subclass. getResponseUser returns whatever the responseUser field holds at the time of the call.
 */
package com.lorvirel.appstore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.lorvirel.appstore.login.model.response.ResponseUser;
import com.lorvirel.widget.round.RoundConstraintLayout;
import com.lorvirel.widget.round.RoundedImageView;

/**
 * Binding of a user history item; UserProfileBinding2 builds it.
 */
public abstract class UserProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarBackground;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView vipText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final ConstraintLayout statsLayout;
    @NonNull
    public final RoundConstraintLayout actionLayout;
    /**
     * Protected so that the subclass can store the user it binds; null until one is stored.
     */
    @Nullable
    protected ResponseUser responseUser;

    protected UserProfileBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarBackground, ImageView levelIcon, RoundedImageView avatarImage, ConstraintLayout headerLayout, TextView idText, TextView nameText, TextView pointsText, TextView vipText, View dividerTop, View dividerBottom, ConstraintLayout statsLayout, RoundConstraintLayout actionLayout) {
        // localFieldCount passes through to ViewDataBinding as the number of observable fields the
        // subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.avatarBackground = avatarBackground;
        this.levelIcon = levelIcon;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.idText = idText;
        this.nameText = nameText;
        this.pointsText = pointsText;
        this.vipText = vipText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.statsLayout = statsLayout;
        this.actionLayout = actionLayout;
    }

    public abstract void setUser(@Nullable ResponseUser user);

    @Nullable
    public ResponseUser getResponseUser() {
        // Returns null while no user has been stored.
        return responseUser;
    }
}
