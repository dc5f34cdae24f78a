/*
 * Runnable that reports a Result to its listener: onSuccess when the result has no error,
 * onFailure otherwise. RequestDispatcher posts it to the main thread, and response must be
 * non-null.
 */
package request;

public class DeliveryTask<T> implements Runnable {
    Result<T> response;
    Result.Listener<T> listener;

    public DeliveryTask(Result.Listener<T> listener,
                        Result<T> response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        if (response.isSuccess()) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(response);
        }
    }
}
