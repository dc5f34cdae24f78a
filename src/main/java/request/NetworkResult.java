/*
 * Carries a reply from HttpClient to a request's parser. HttpClient always sets exactly one of
 * response and error, so a non-null response means a 2xx reply.
 */
package request;

import okhttp3.Response;

import error.RequestError;

public class NetworkResult {

    private Response response;
    private RequestError error;

    public NetworkResult(Response response, RequestError error) {
        this.response = response;
        this.error = error;
    }

    public RequestError getError() {
        return error;
    }

    public Response getResponse() {
        return response;
    }
}
