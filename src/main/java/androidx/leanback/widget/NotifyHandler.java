/*
 * Forwards any message to a VerticalLoadMoreGridView's notifyMoreLoaded, holding the grid only
 * weakly so queued messages do not keep it alive; once the grid is collected, messages are
 * ignored.
 */
package androidx.leanback.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class NotifyHandler extends Handler {
        private final WeakReference<VerticalLoadMoreGridView> gridViewWeakReference;

    public NotifyHandler(VerticalLoadMoreGridView gridView) {
        gridViewWeakReference = new WeakReference<>(gridView);
    }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VerticalLoadMoreGridView gridView = gridViewWeakReference.get();
            if (gridView != null) {
                gridView.notifyMoreLoaded();
            }
        }
    }
