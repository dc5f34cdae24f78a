package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.appstore.json.model.ApiResponseModel;
import com.lorvirel.appstore.json.model.App;
import com.lorvirel.appstore.json.model.HomeMenuModel;
import com.lorvirel.appstore.json.model.detail.DetailModel;
import com.lorvirel.appstore.repository.DetailRepository;
import com.lorvirel.appstore.repository.DownRepository;
import com.lorvirel.appstore.repository.HomeRepository;
import com.lorvirel.appstore.repository.SearchRepository;
import com.syvovio.appstore.StandInApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stand-in as the app's own repositories reach it through Api.kt and the service_config setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class StoreServerTest {

    /** Runs a repository's suspend call to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T call(Function1<Continuation, Object> suspendCall) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> suspendCall.invoke(cont));
    }

    /** The home tab bar's call (HomeRepository.getMenuData, Api's "menu" action): the catalogue's live menus, in order. */
    @Test
    public void homeMenuCallGetsCatalogueMenus() throws Exception {
        ApiResponseModel<List<HomeMenuModel>> reply = call(c -> new HomeRepository().getMenuData(c));
        List<String> codes = new ArrayList<>();
        for (HomeMenuModel menu : reply.getData()) codes.add(menu.getMenuCode());
        assertEquals(0, reply.getCode());
        assertEquals(List.of("rec", "games", "tools"), codes);
    }

    /** App detail (DetailRepository.getDetailData): the package's catalogue entry with its APK on the stand-in. */
    @Test
    public void detailCallGetsThePackagesEntry() throws Exception {
        ApiResponseModel<DetailModel> reply =
                call(c -> new DetailRepository().getDetailData("org.sample.chess", null, null, null, c));
        DetailModel detail = reply.getData();
        assertEquals("Chess Board", detail.getTitle());
        assertTrue(detail.getFileurl().startsWith(StandInApplication.server.baseUrl()));
        assertTrue(detail.getSize() > 0);
    }

    /** Search (SearchRepository.searchData, as SearchViewModel sends it): the apps matching the keyword. */
    @Test
    public void searchCallFiltersByKeyword() throws Exception {
        ApiResponseModel<List<App>> reply = call(c -> new SearchRepository().searchData("chess", 1, 0, 20, c));
        List<String> packages = new ArrayList<>();
        for (App app : reply.getData()) packages.add(app.getApkpkgname());
        assertEquals(List.of("org.sample.chess"), packages);
    }

    /** A download whose address went stale asks for a valid one (DownRepository, as DownloadJobImpl does). */
    @Test
    public void staleApkAddressGetsTheStandInsFile() throws Exception {
        ApiResponseModel<String> reply = call(
                c -> new DownRepository().getValidityApkAsync("http://127.0.0.1:1/old/org.sample.weather.apk", c));
        assertEquals(StandInApplication.server.baseUrl() + "files/apk/org.sample.weather.apk", reply.getData());
    }
}
