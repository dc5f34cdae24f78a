/*
 * Posts a JSON payload to a URL asynchronously with OkHttp and hands the response text to a
 * ResponseCallback, using an ETag for conditional requests when one is given. fetch passes a null
 * etag to fetchWithEtag, which does all the work. A given etag is sent as If-None-Match only when
 * it matches a hash of the locally cached config data. A successful response with an ETag header
 * stores the new etag and body in preferences, and a 304 response is answered from that stored
 * body. Results and errors, including exceptions while building the request, reach the caller
 * through onSuccess or onError.
 */
package app.net.cache;

import android.text.TextUtils;

import app.analytics.core.net.api.ResponseCallback;
import device.info.PreferenceStore;
import device.logging.MobLogger;

import com.data.analysis.MobAnalysisClient;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.analytics.core.net.api.HttpRequester;
import app.crypto.codec.SecureCodec;
import device.info.MobAppInfo;

public class ConfigFetcher implements HttpRequester {

    /**
     * Media type with UTF-8 charset applied to every request body built here.
     */
    public static final MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");

    /**
     * One shared client with default settings; every call in this class goes through it, so its
     * connection pool and dispatcher are reused across requests.
     */
    public static final OkHttpClient httpClient = new OkHttpClient()
            .newBuilder()
            .build();


    @Override
    public void fetch(String content, String url, ResponseCallback callback) {
        // With a null etag the conditional-header branch is skipped, so the server is always asked
        // for a full response.
        fetchWithEtag(content, url, null, callback);

    }

    @Override
    public void fetchWithEtag(String content, String url, String etag, ResponseCallback callback) {
        MobLogger.d("request the url=" + url);
        try {

            // The content is always sent as a POST body, conditional requests included.
            RequestBody body = RequestBody.create(mediaTypeJson, content);
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body);
            if (!TextUtils.isEmpty(etag)) {
                /*校验 etag对应的配置数据是否有缓存过*/
                boolean verifyCacheSuccess = false;
                if (!TextUtils.isEmpty(etag)) {
                    try {
                        // Defaults to an empty string when nothing has been cached yet.
                        String cacheData = PreferenceStore.getInstance(MobAnalysisClient.getContext())
                                .getString("config_cache_data", "");
                        cacheData = SecureCodec.decrypt(cacheData);
                        cacheData = MobAppInfo.md5Hex(cacheData);
                        // If-None-Match is sent only when the stored cache data, after decrypt and
                        // hashing, equals the etag ignoring case. Otherwise the server is asked
                        // for a full response.
                        if (etag.equalsIgnoreCase(cacheData)) {
                            verifyCacheSuccess = true;
                        }
                    } catch (Exception ignore) {
                        // an unreadable cache counts as not verified
                    }
                }

                if (verifyCacheSuccess) {
                    builder.addHeader("If-None-Match", etag);
                    MobLogger.d("ETag =" + etag);
                } else {
                    MobLogger.d("ETag =" + etag + " , but cache data verify failed");
                }
            }

            Request request = builder.build();


            Call call = httpClient.newCall(request);

            // enqueue runs the request on OkHttp's dispatcher threads, so this method returns
            // before any result and the callback methods run off the calling thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MobLogger.d("request error=" + e);
                    callback.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    MobLogger.d("request success will pares ");

                    if (response.isSuccessful() && response.body() != null) {

                        // Only a successful response that carries an ETag header updates the
                        // cache; one without it still goes to onSuccess but leaves the stored etag
                        // and data unchanged.
                        String etag = response.header("ETag");
                        String body = response.body().string();

                        if (!TextUtils.isEmpty(etag)) {
                            PreferenceStore.getInstance(MobAnalysisClient.getContext())
                                    .putString("etag", etag);
                            PreferenceStore.getInstance(MobAnalysisClient.getContext())
                                    .putString("config_cache_data", body);

                            MobLogger.d("request successful ETag =" + etag);
                        }


                        MobLogger.d("request successful=" + body);
                        callback.onSuccess(body);

                    } else if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {

                        // On 304 the stored cache data is passed to onSuccess as it is, so the
                        // caller gets a body just as for a fresh 200.
                        String cacheData = PreferenceStore.getInstance(
                                MobAnalysisClient.getContext())
                                .getString("config_cache_data", "");
                        MobLogger.d("request successful 304 =" + cacheData);
                        callback.onSuccess(cacheData);
                    } else {

                        MobLogger.d("the response content is errr");
                        // Any other status, or a successful response with no body, is reported as
                        // an error.
                        callback.onError(new Exception("response is null"));
                    }
                    // Closing the body releases the connection for reuse in every branch,
                    // including the ones that never read it.
                    if (response.body() != null) {
                        response.body().close();
                    }

                }

            });
        } catch (Exception e) {
            // failures while building or sending the request are reported as errors
            callback.onError(e);
        }
    }


}
