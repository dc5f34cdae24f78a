package com.lorvirel.common.network.encode;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.lorvirel.appstore.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class RsaCryptoTest {

    /** The part of a request body encrypted with the app's public_key is read back by the server stand-in. */
    @Test
    public void encryptedUserReachesServer() throws Exception {
        RsaCrypto.setPublicKey(RuntimeEnvironment.getApplication().getString(R.string.public_key));
        StoreServer server = StoreServer.start(0);
        try {
            assertTrue(check(server, "tok-sample-user").contains("\"code\":0"));
            assertTrue(check(server, "tok-unknown").contains("401"));
        } finally {
            server.stop();
        }
    }

    private static String check(StoreServer server, String token) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("userToken", token);
        JsonObject part = new JsonObject();
        part.add("user", user);
        JsonObject body = new JsonObject();
        body.addProperty("action", "check");
        body.addProperty("encrypt", RsaCrypto.encrypt(part.toString()));
        Request request = new Request.Builder().url(server.baseUrl() + "api/v1/user/check/account")
                .post(RequestBody.create(MediaType.get("application/json; charset=UTF-8"), body.toString())).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
