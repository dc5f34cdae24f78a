/*
 * Drives CHLauncherBroadCarstService through Robolectric with request intents that carry a type
 * and a package name, and checks the download broadcasts the application receives back. A receiver
 * registered before each test turns each matching broadcast into a short text line in answers. On
 * its first call in a test, request creates the service; later calls send their intent to that
 * same running controller. Each call then asserts that the expected line is among the answers. The
 * download tests call DownloadInstallTest.readyToDownload first and answerInstall for each package
 * after its start is answered.
 */
package com.syvovio.appstore.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvirel.appstore.download.DownloadInstallTest;
import com.lorvirel.appstore.newUI.Screens;
import com.syvovio.appstore.thirdParty.ThirdPartyService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The launcher's requests to CHLauncherBroadCarstService come back as its download broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class LauncherServiceTest {
    /**
     * Received broadcasts as "package type" or "package type ok". JUnit builds a new test instance
     * for each test method, so each test starts with an empty list.
     */
    private final List<String> answers = new ArrayList<>();
    private Application app;
    /**
     * Null until the first request of a test creates the service.
     */
    private ServiceController<CHLauncherBroadCarstService> service;

    @Before
    public void listen() {
        app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("com.syvovio.appstore4launcher.download-broadcast");
        // Because the filter names a data scheme, only broadcasts whose data is a package: URI
        // match, and a broadcast without data is never recorded.
        filter.addDataScheme("package");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The ok flag is appended only when that extra is present. An online answer reads
                // "org.sample.kids areYouOk? true" and a download start reads "org.sample.fitness
                // download-start".
                answers.add(intent.getStringExtra("packageName") + " " + intent.getStringExtra("type")
                        + (intent.hasExtra("ok") ? " " + intent.getBooleanExtra("ok", false) : ""));
            }
        }, filter);
    }

    private void request(String type, String pkg, String answer) throws Exception {
        Intent intent = new Intent(CHLauncherBroadCarstService.class.getName())
                .putExtra("type", type).putExtra("packageName", pkg);
        // the launcher's later requests reach the service that is already running
        if (service == null) service = Robolectric.buildService(CHLauncherBroadCarstService.class, intent).create();
        // withIntent sets this request's intent before startCommand runs; every request passes
        // flags 0 and start id 1.
        service.withIntent(intent).startCommand(0, 1);
        Screens.await(() -> answers.contains(answer));
        // The received answers are the assertion message, so a failure shows what did arrive.
        assertTrue(answers.toString(), answers.contains(answer));
    }

    @Test
    public void areYouOkAnswersOnline() throws Exception {
        // the system hands the bound ThirdPartyService's binder to the service's connection
        Intent bind = new Intent(app, ThirdPartyService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ThirdPartyService.class),
                Robolectric.buildService(ThirdPartyService.class, bind).create().get().onBind(bind));
        request("areYouOk?", "org.sample.kids", "org.sample.kids areYouOk? true");
    }

    @Test
    public void startDownloadsTheApp() throws Exception {
        DownloadInstallTest.readyToDownload();
        request("start", "org.sample.fitness", "org.sample.fitness download-start");
        // downloaded, the app goes to the installer
        DownloadInstallTest.answerInstall("org.sample.fitness");
    }

    @Test
    public void startAnswersEachAppTheRunningServiceIsAskedFor() throws Exception {
        DownloadInstallTest.readyToDownload();
        // a second app asked of the running service is answered as the first
        for (String pkg : List.of("org.sample.filebox", "org.sample.kids")) {
            // answers keeps the lines from earlier packages, so each expectation names its own
            // package.
            request("start", pkg, pkg + " download-start");
            DownloadInstallTest.answerInstall(pkg);
        }
    }
}
