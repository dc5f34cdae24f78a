/*
 * Runs once per second on the Timer thread and passes each tick to the view's thread by posting a
 * TickRunnable.
 */
package tv.scene.ad.opensdk.component.aiad;

import java.util.TimerTask;

import tv.scene.ad.opensdk.AdSlot;

class CountDownTask extends TimerTask {
    final AdSlot slot;
    final AiAdView owner;

    CountDownTask(AiAdView owner, AdSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void run() {
        owner.post(new TickRunnable(this));
    }
}
