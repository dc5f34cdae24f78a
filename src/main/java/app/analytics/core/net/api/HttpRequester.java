package app.analytics.core.net.api;

/**
 * Posts JSON content to a URL and answers through the callback.
 */
public interface HttpRequester {
    void fetch(String content, String url, ResponseCallback callback);

    void fetchWithEtag(String content, String url, String etag, ResponseCallback callback);
}
