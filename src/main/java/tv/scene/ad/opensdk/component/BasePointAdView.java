package tv.scene.ad.opensdk.component;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import tv.scene.ad.opensdk.AdSlot;

/**
 * Base of the views that show an ad inside a programme (point ads): the ad view takes the id
 * adViewId and the count-down sits on its top-right corner.
 */
public abstract class BasePointAdView extends BaseAdView {
    /**
     * The id of the ad's image or video view; the badge (AdFlagView) anchors to it as well.
     */
    protected final int adViewId = 1;

    public BasePointAdView(Context context) {
        super(context);
    }

    /**
     * Adds the count-down text over the top-right corner of the view with the given id.
     */
    protected void initCountDownView(AdSlot slot, int anchorId) {
        showCountDownView(slot);
        if (countDownText != null && countDownParams != null) {
            countDownParams.removeRule(ALIGN_PARENT_TOP);
            countDownParams.removeRule(ALIGN_PARENT_RIGHT);
            countDownParams.addRule(ALIGN_TOP, anchorId);
            countDownParams.addRule(ALIGN_RIGHT, anchorId);
            countDownText.setLayoutParams(new RelativeLayout.LayoutParams(countDownParams));
        }
    }

    protected void showCountDown(boolean show) {
        if (countDownText != null) {
            countDownText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
