/*
 * Requests a JSON object. On a 2xx reply it reads the whole body as a string, parses it with
 * JSONObject, and passes the object or a RequestError to deliverResponse for the main thread.
 * Every path with a listener delivers one callback.
 */
package request;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import error.RequestError;

public class JsonRequest extends BaseRequest<JSONObject> {
    private Result.Listener<JSONObject> listener;

    public JsonRequest(int method,String url,String body, Result.Listener<JSONObject> listener) {
        super(method,url,body);
        this.listener = listener;
    }


    @Override
    protected Result<JSONObject> parseNetworkResponse(NetworkResult networkResult) {
        // Without a listener the response is ignored and its body is closed unread.
        if (listener == null) {
            if (networkResult.getResponse() != null) {
                networkResult.getResponse().body().close();
            }
            return null;
        }
        if (networkResult.getResponse() != null && networkResult.getResponse().isSuccessful()) {
            try {
                // string() loads the full body into memory and closes it.
                String body = networkResult.getResponse().body().string();
                // An empty or null body is a failure with code 0 and the message "Response is
                // empty", not an empty object.
                if (!TextUtils.isEmpty(body)) {
                    deliverResponse(listener, Result.<JSONObject>success(new JSONObject(body)));
                } else {
                    deliverResponse(listener, Result.<JSONObject>failure(new RequestError(new Exception("Response is empty"), 0)));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                RequestError error = new RequestError(e,0);
                deliverResponse(listener,  Result.<JSONObject>failure(error));
            }
        } else {
            // Non-2xx statuses and transport errors pass HttpClient's RequestError along
            // unchanged.
            deliverResponse(listener, Result.<JSONObject>failure(networkResult.getError()));
        }
        return null;
    }
}
