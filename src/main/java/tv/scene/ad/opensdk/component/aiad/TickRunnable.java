/*
 * On the view's thread, ends the ad once time is up; otherwise it refreshes the countdown and then
 * advances both counters.
 */
package tv.scene.ad.opensdk.component.aiad;

class TickRunnable implements Runnable {
    final CountDownTask task;

    TickRunnable(CountDownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.owner.checkComplete()) {
            task.owner.updateCountDown(task.slot);
            task.owner.tick();
        }
    }
}
