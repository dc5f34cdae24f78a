/*
 * Process-wide entry point that runs BaseRequest objects on OkHttp. enqueue checks the URL and
 * builds a GET or a JSON POST from the request's method, url and body. Every outcome goes back to
 * the request's parseNetworkResponse as a NetworkResult holding either the open 2xx response or a
 * RequestError. Network callbacks run on OkHttp worker threads, but URL check failures are
 * reported synchronously on the caller's thread.
 */
package request;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import error.RequestError;

import tv.scene.ad.opensdk.utils.HwLogUtils;

public class HttpClient {
    /**
     * POST bodies are sent as UTF-8 JSON.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile HttpClient instance;
    /**
     * Static but assigned by the constructor; since the constructor runs once, it holds the first
     * instance's client.
     */
    private static  OkHttpClient client = null;

    /**
     * The same timeout, in seconds, applies to connecting, reading and writing.
     */
    private HttpClient(int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        client =  builder
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Only the first call's timeout takes effect. Later calls return the existing instance
     * whatever timeout they pass.
     */
    public static HttpClient getInstance(int timeout) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(timeout);
                }
            }
        }
        return instance;
    }

    public static HttpClient getDefault() {
        // Ten seconds, unless another timeout created the instance first.
        return getInstance(10);
    }


    public void enqueue(final BaseRequest baseRequest) {
        if (baseRequest == null) {
            // 没有请求对象可供回调
            return;
        }
        // URL check errors use code 0, the same code as transport failures.
        if (TextUtils.isEmpty(baseRequest.getUrl())) {
            HwLogUtils.e( "requestUrl is Empty , no deal request");
            baseRequest.parseNetworkResponse(new NetworkResult(null, new RequestError(new Exception("requestUrl is Empty , no deal request"),0)));
            return;
        }
        // This is a substring test: a URL passes if "http" appears anywhere in it.
        if (!baseRequest.getUrl().contains("http") && !baseRequest.getUrl().contains("https")) {
            HwLogUtils.e( "requestUrl not contains http or not contains https , no deal request");
            baseRequest.parseNetworkResponse(new NetworkResult(null, new RequestError(new Exception("requestUrl not contains http or not contains https , no deal request"),0)));
            return;
        }
        okhttp3.Call call = null;
        okhttp3.Request request = null;
        // 2 is POST and 1 is GET; any other method builds no call and produces no callback.
        if (baseRequest.getMethod() == 2) {
             request = new Request.Builder()
                    .url(baseRequest.getUrl())
                    .post(RequestBody.create(JSON_MEDIA_TYPE, baseRequest.getBody()))
                    .build();
            call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, final IOException e) {
                    HwLogUtils.e("the error="+e.toString());
                    // Connection, timeout and cancellation IOExceptions are reported with code 0.
                    NetworkResult networkResult = new NetworkResult(null, new RequestError(e,0));
                    baseRequest.parseNetworkResponse(networkResult);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    HwLogUtils.e("the response code:"+response.code());
                    if (response.isSuccessful()) {
                        // A 2xx response is passed on still open, so the request's parser owns it
                        // and must read or close its body.
                        baseRequest.parseNetworkResponse(new NetworkResult(response, null));
                    } else {
                        // Other statuses become an error carrying the HTTP code and reason phrase.
                        // The response is closed first because the NetworkResult keeps no
                        // reference to it.
                        NetworkResult networkResult = new NetworkResult(null, new RequestError(new Exception(response.message()),response.code()));
                        response.close();
                        baseRequest.parseNetworkResponse(networkResult);
                    }
                }
            });
        } else if (baseRequest.getMethod() == 1) {
             request = new Request.Builder()
                    .get()
                    .url(baseRequest.getUrl())
                    .build();
            call = client.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, final IOException e) {
                    HwLogUtils.e("the error="+e.toString());
                    NetworkResult networkResult = new NetworkResult(null, new RequestError(e,0));
                    baseRequest.parseNetworkResponse(networkResult);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    // As for POST, a non-2xx response becomes an error carrying the HTTP status.
                    if (response.isSuccessful()) {
                        baseRequest.parseNetworkResponse(new NetworkResult(response, null));
                    } else {
                        NetworkResult networkResult = new NetworkResult(null, new RequestError(new Exception(response.message()),response.code()));
                        response.close();
                        baseRequest.parseNetworkResponse(networkResult);
                    }
                }
            });
        }
    }


}
