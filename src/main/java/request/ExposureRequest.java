/*
 * Sends a request whose outcome is only reported, not returned. Unlike the other requests here, it
 * calls the listener directly on whatever thread invokes parseNetworkResponse instead of going
 * through deliverResponse. It returns null on every path.
 */
package request;

import okhttp3.Response;

import org.json.JSONObject;

import tv.scene.ad.opensdk.utils.HwLogUtils;

public class ExposureRequest extends BaseRequest<JSONObject> {
    private Result.Listener<JSONObject> listener;

    public ExposureRequest(int method,String url, Result.Listener<JSONObject> listener) {
        super(method,url,null);
        this.listener = listener;
    }

    @Override
    protected Result<JSONObject> parseNetworkResponse(NetworkResult networkResult) {
        if (networkResult == null) {
            return null;
        }
        Response response = networkResult.getResponse();
        // Transport failures and error statuses carry no response; they are reported through the
        // failure callback below.
        if (response == null && networkResult.getError() == null) {
            return null;
        }
        // On a 2xx reply the body is read and parsed as JSON. A read or parse failure is printed
        // and ends handling with no callback.
        if (response != null && response.isSuccessful()) {
            //曝光成功回调信息
            HwLogUtils.e( "the expoure is ok, url is:"+response.request().url());
            try {
                String body = response.body().string();
                if (listener != null) {
                    listener.onSuccess(Result.<JSONObject>success(new JSONObject(body)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Failures give onFailure a null result, so listeners cannot read an error from it. The
        // logged exception comes from HttpClient and carries either the transport failure or the
        // HTTP status.
        if (networkResult.getError() != null && listener != null) {
            //曝光失败回调信息
            HwLogUtils.e( "exposure error ="+networkResult.getError().getException().toString());
            listener.onFailure(null);
        }
        return null;
    }
}
