/*
 * Contract for a playback controller view: attach a Player, show or hide the controller with or
 * without a timeout, reset progress, set a title, and toggle tip views.
 */
package com.lorvirel.appstore.widget.video;

import android.view.View;

public interface IMediaController {

    void setMediaPlayer(Player player);

    void setAnchorView(View view);

    View getControllerView();

    void setEnabled(boolean enabled);

    void show();

    void hide();

    boolean isShowing();

    void reset();

    void setPlayDownTipVisible(int visibility);

    void setPlayListTipVisible(int visibility);

    void setPlayMenuTipVisible(int visibility);

    void setTitle(String title);

    void show(int time);

    void setPlayMenuTipVisible(boolean v);
}
