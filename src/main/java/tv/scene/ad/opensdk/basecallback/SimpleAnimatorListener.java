/*
 * Adapter with empty start, repeat and cancel callbacks; being abstract, it leaves subclasses to
 * implement only onAnimationEnd.
 */
package tv.scene.ad.opensdk.basecallback;

import android.animation.Animator;

/**
 * 动画监听
 *
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
