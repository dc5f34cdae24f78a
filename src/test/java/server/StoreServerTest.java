package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvirel.appstore.json.model.ApiResponseModel;
import com.lorvirel.appstore.json.model.HomeMenuModel;
import com.lorvirel.appstore.json.request.Param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreServerTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = StoreServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The home tab bar's call (Api.Service.getHomeMenuAsync) with an ActionType body: the catalogue's live menus, in order. */
    @Test
    public void homeMenuCallGetsCatalogueMenus() throws Exception {
        Gson gson = new Gson();
        Param param = new Param();
        param.setRows(20);
        param.setStart(0);
        JsonObject action = new JsonObject();
        action.addProperty("action", "menu");
        action.add("param", gson.toJsonTree(param));
        Request request = new Request.Builder().url(server.baseUrl() + "api/appstore/v1/menu")
                .post(RequestBody.create(MediaType.get("application/json; charset=UTF-8"), action.toString())).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();

        ApiResponseModel<List<HomeMenuModel>> reply =
                gson.fromJson(body, new TypeToken<ApiResponseModel<List<HomeMenuModel>>>() {}.getType());
        List<String> codes = new ArrayList<>();
        for (HomeMenuModel menu : reply.getData()) codes.add(menu.getMenuCode());
        assertEquals(0, reply.getCode());
        assertEquals(List.of("rec", "games", "tools"), codes);
    }
}
