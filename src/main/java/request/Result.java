/*
 * Outcome of a request, holding either data on success or a RequestError on failure. DeliveryTask
 * passes it to a Listener.
 */
package request;

import error.RequestError;

public class Result<T> {
    public T data;
    public RequestError error;

    private Result(T data) {
        this.data = data;
        this.error = null;
    }

    private Result(RequestError error) {
        this.data = null;
        this.error = error;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(data);
    }

    public static <T> Result<T> failure(RequestError error) {
        return new Result<>(error);
    }

    public T getData() {
        return this.data;
    }

    /**
     * Success depends only on error being null, so success(null) counts as a success and so would
     * failure(null).
     */
    public boolean isSuccess() {
        return this.error == null;
    }

    public interface Listener<T> {
        void onSuccess(Result<T> result);
        void onFailure(Result<T> result);
    }
}
