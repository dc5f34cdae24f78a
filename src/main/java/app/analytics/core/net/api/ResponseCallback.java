/*
 * Receives a request's outcome: the body as text, or the exception.
 */
package app.analytics.core.net.api;

public interface ResponseCallback {
    void onSuccess(String body);

    void onError(Exception e);
}
