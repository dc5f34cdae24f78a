/*
 * Moves result delivery onto the Android main thread: post hands a DeliveryTask to an executor
 * that posts it to a Handler on the main looper. Listeners therefore run there in posting order.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class RequestDispatcher {
    private Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // A new Handler is made for each task, but all of them share the main looper's queue.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static RequestDispatcher getInstance() {
        return Holder.holder;
    }

    private RequestDispatcher() {
    }
    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * keeps creation of the single instance thread-safe.
     */
    private static class Holder {
        private static RequestDispatcher holder = null;

        static {
            if (holder == null) {
                holder = new RequestDispatcher();
            }
        }
    }

    public void post(DeliveryTask deliveryTask) {
        mainExecutor.execute(deliveryTask);
    }
}
