/*
 * Robolectric tests of the app detail screen, each opened by routing an "APPDETAIL?apkpkgname=..."
 * address from Screens.opener() and then waiting with Screens.await until the stub catalogue's
 * data has been drawn. The tests read the screen's texts, the pixels of loaded pictures, the
 * dialogs found by fragment tag, the intent a button starts and the download queue's files. Three
 * private helpers carry the shared work: picture searches a view tree for a shown bitmap, press
 * sends a remote key and waits past the button's click throttle, and downloaded turns the queue
 * into a size, or -1 for absent. Screens.closeAll runs after every test.
 */
package com.lorvirel.appstore.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseGridView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvirel.appstore.R;
import com.lorvirel.appstore.databinding.CardItemBinding;
import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.download.entity.DownloadInfo;
import com.lorvirel.appstore.download.loader.AbsDownloadManager;
import com.syvovio.appstore.HomeScreenTest;
import com.syvovio.appstore.StandInApplication;

import java.io.File;
import java.util.ArrayList;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The detail page of a catalogue app, opened through the router as the other screens open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class AppDetailScreenTest {

    /**
     * Runs after every test, passed or failed, so the next test does not begin with this test's
     * screens still open.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The download its button starts is DownloadInstallTest's (the same button, resumed, checked and installed). */
    @Test
    public void detailShowsTheAppsNameAndSize() throws Exception {
        // The package name in the route picks the catalogue entry, and the wait on its name makes
        // sure the data has loaded before anything is checked.
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.tvplayer");
        Screens.await(() -> Screens.texts(detail).contains("Sample Player"));
        assertTrue(Screens.texts(detail).contains("Sample Player"));

        // the 1200-byte file, in whole KB rounded up (read as bytes it would show 1K)
        String size = "2K";
        // The size is expected in the last row of tab_grid, so the grid is moved there to get that
        // row laid out before its texts are searched.
        BaseGridView rows = detail.findViewById(R.id.tab_grid);
        rows.setSelectedPosition(rows.getAdapter().getItemCount() - 1);
        // Matched with contains, so a label that has the size inside a longer text still counts.
        Screens.await(() -> Screens.texts(detail).stream().anyMatch(t -> t.contains(size)));
        List<String> texts = Screens.texts(detail);
        // On failure the message gives the expected size and every text that was found.
        assertTrue(size + " " + texts, texts.stream().anyMatch(t -> t.contains(size)));
    }

    @Test
    public void detailShowsTheDescriptionAndVersion() throws Exception {
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.weather");
        Screens.await(() -> Screens.texts(detail).contains("Sky Weather"));
        BaseGridView rows = detail.findViewById(R.id.tab_grid);
        // Texts are gathered from the rows grid through textsWhileScrolling, not only from the
        // rows visible at the start.
        List<String> texts = Screens.textsWhileScrolling(rows);
        assertTrue(texts.toString(), texts.contains("Seven-day forecast for your city."));
        // Only the prefix of the version text is fixed, so anything after "V3.1" is allowed.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("V3.1")));
    }

    /** The description's button, pressed with the remote, adds the row showing the app's picture and reads 展开; pressed again it hides it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels
    public void theDescriptionsButtonShowsAndHidesThePictures() throws Exception {
        // Out of touch mode, as with a remote, so requestFocus on the button can succeed; in touch
        // mode a view that is not focusable in touch mode refuses focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.weather");
        // The description's button is only checked once it exists and is shown, since the page's
        // rows are drawn after its data arrives.
        Screens.await(() -> detail.findViewById(R.id.expandButton) != null && detail.findViewById(R.id.expandButton).isShown());
        TextView button = detail.findViewById(R.id.expandButton);
        BaseGridView rows = detail.findViewById(R.id.tab_grid);
        // The row count before the first press is the base: the first press must add one row and
        // the second must bring the count back to it.
        int count = rows.getAdapter().getItemCount();
        assertTrue(button.requestFocus());
        press(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(count + 1, rows.getAdapter().getItemCount());
        // The new row is at position 2 and its picture loads later; picture returns null until a
        // bitmap is there, and also when the row is not laid out yet.
        Screens.await(() -> picture(rows.getLayoutManager().findViewByPosition(2)) != null);
        Bitmap shown = picture(rows.getLayoutManager().findViewByPosition(2));
        // the one colour of weather.png, not another app's picture or the grey placeholder
        int own = BitmapFactory.decodeFile("stubs/server/data/files/pic/weather.png").getPixel(0, 0);
        // The centre pixel is used because scaling or cropping a one-colour picture leaves that
        // colour unchanged in the middle.
        assertEquals(own, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(detail.getString(R.string.label_expand), button.getText().toString());
        // The 600 ms wait inside the first press keeps this second press from falling inside the
        // button's 500 ms click window.
        press(detail, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    /** A video app's detail page shows the app's picture after its videos. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels
    public void videoDetailShowsTheAppsPictureAfterItsVideos() throws Exception {
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.fitness");
        // The wait holds until the video grid exists and position 2 of it shows a bitmap, which is
        // where the app's picture is expected after the video entries.
        Screens.await(() -> detail.findViewById(R.id.grid_view_1ac) != null
                && picture(((BaseGridView) detail.findViewById(R.id.grid_view_1ac)).getLayoutManager().findViewByPosition(2)) != null);
        BaseGridView videos = detail.findViewById(R.id.grid_view_1ac);
        Bitmap shown = picture(videos.getLayoutManager().findViewByPosition(2));
        int own = BitmapFactory.decodeFile("stubs/server/data/files/pic/fitness.png").getPixel(0, 0);
        // The null check sits inside the assertion, so a missing bitmap fails the assertion rather
        // than throwing a NullPointerException.
        assertTrue(shown != null && own == shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** DOWN to the 更新说明 card and ENTER: the app's information dialog opens, with its change log. */
    @Test
    public void enterOnTheChangeLogCardOpensTheInfoDialog() throws Exception {
        // Out of touch mode so the DPAD keys move focus between the page's rows.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FragmentActivity detail = (FragmentActivity) Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.chess");
        // Waiting for the 猜你喜欢 text keeps the key presses from starting before the lower rows
        // exist.
        Screens.await(() -> Screens.texts(detail).contains("猜你喜欢"));
        // Four DOWN presses from the first focus are expected to land on the 更新说明 card; CENTER
        // then opens it.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER}) {
            HomeScreenTest.press(key);
        }
        // findFragmentByTag returns null when no dialog was opened, which the info != null part of
        // the assertion catches.
        DialogFragment info = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("InfoDialog");
        assertTrue(info != null && Screens.texts(info.requireView()).toString().contains("Two-player mode."));
    }

    /** The loaded picture view or one under it shows, or null. */
    private static Bitmap picture(View view) {
        // An ImageView ends the search on its own branch: only a BitmapDrawable gives a bitmap,
        // any other drawable or none gives null.
        if (view instanceof ImageView) {
            Object shown = ((ImageView) view).getDrawable();
            return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        }
        Bitmap found = null;
        // Depth-first over the children, stopping at the first bitmap found; a null view or one
        // that is neither ImageView nor ViewGroup skips the loop and gives null.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = picture(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static void press(Activity screen, int key) throws InterruptedException {
        // Both a key down and a key up are sent because a view runs its click for DPAD_CENTER on
        // the key up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // The button takes one click per 500 ms (setClickWithTrigger).
        Screens.idle(600);
    }

    @Test
    public void installedAppShowsOpenAndItLaunchesTheApp() throws Exception {
        // Installed with a launcher activity org.sample.weather.Main, which is what the open
        // button is expected to start.
        AppManageTest.install("org.sample.weather", "Sky Weather", 31);
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.weather");
        Screens.await(() -> detail.findViewById(R.id.openButton) != null && detail.findViewById(R.id.openButton).isShown());
        View open = detail.findViewById(R.id.openButton);
        assertTrue(open != null && open.isShown());
        open.performClick();
        // The next started activity of the detail screen is the intent the open button sent; its
        // component must be the launcher activity install registered.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(new ComponentName("org.sample.weather", "org.sample.weather.Main"), started.getComponent());
    }

    /** A paid app's download button raises the paid notice first; its confirm button goes on with the download. */
    @Test
    public void paidAppsButtonShowsTheNoticeWhoseConfirmStartsTheDownload() throws Exception {
        // readyToDownload hands back the download manager, cast here so its queue and file paths
        // can be read.
        AbsDownloadManager queue = (AbsDownloadManager) DownloadInstallTest.readyToDownload();
        FragmentActivity detail = (FragmentActivity) Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=org.sample.puzzle01");
        Screens.await(() -> Screens.texts(detail).contains("Puzzle 01"));
        detail.findViewById(R.id.progressButton).performClick();
        // The idle lets the paid notice's fragment be attached before it is looked up by its tag.
        Screens.idle(200);
        DialogFragment notice = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("AppPaidDialogFragment");
        // While the notice is up, the package must not be in the queue yet (-1).
        assertEquals(-1, downloaded(queue, "org.sample.puzzle01"));
        ((CardItemBinding) DataBindingUtil.getBinding(notice.requireView())).secondButton.performClick();
        // Any value other than -1 counts, including 0 for a queued file that has no bytes yet.
        Screens.await(() -> downloaded(queue, "org.sample.puzzle01") != -1);
        assertNotEquals(-1, downloaded(queue, "org.sample.puzzle01"));
    }

    @Test
    public void detailWithNeitherPackageNorIdClosesWithANotice() throws Exception {
        // The literal text "null" stands as the package name; the screen must finish at once and
        // show the toast.
        Activity detail = Screens.route(Screens.opener(), "APPDETAIL?apkpkgname=null");
        assertTrue(detail.isFinishing());
        assertEquals("参数错误，请联系运营", ShadowToast.getTextOfLatestToast());
    }

    private static long downloaded(AbsDownloadManager queue, String pkg) {
        // The queue's list is copied first, so changes the download manager makes to it while the
        // loop runs do not disturb the iteration.
        for (DownloadInfo info : new ArrayList<>(queue.getDownloads())) {
            // File.length gives 0 for a file that does not exist yet, so a queued package with no
            // data still reads 0, not -1.
            if (pkg.equals(info.getApkpkgname())) return new File(queue.getApkPath(info)).length();
        }
        return -1;
    }
}
