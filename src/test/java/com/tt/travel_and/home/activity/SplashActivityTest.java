/*
 * Robolectric tests for the splash screen's version check and where it leads next. Most tests
 * queue one reply on a MockWebServer, launch SplashActivity, and then run the paused main looper
 * until a started activity or the update dialog appears. The update test uses a BackendServer
 * reached through the HttpManager.API_HOST system property instead of the MockWebServer. A fresh
 * server is started before each test and shut down after it. The last test leaves GuideActivity
 * and checks that it stores the "app_version" value, the same key the second test seeds so that
 * the splash goes to home.
 */
package com.tt.travel_and.home.activity;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.tt.travel_and.R;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.common.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import okhttp3.mockwebserver.MockWebServer;

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.click;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private MockWebServer server;
    private SplashActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The reply is queued before the activity is created, so the version check finds its answer
     * waiting. It also sets the activity field that next() reads.
     */
    private void start(String json) {
        server.enqueue(reply(json));
        activity = Robolectric.setupActivity(SplashActivity.class);
    }

    // The screen opened after the splash delay.
    private String next() throws Exception {
        // Each pass advances the main looper clock by 200 ms so that delayed posts, such as the
        // splash delay, get to run. Peeking leaves the start in place, so the get call below still
        // returns it.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private AlertDialog updateDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void noUpdateOpensGuideOnFirstRun() throws Exception {
        start("{\"code\":200,\"data\":{}}");
        assertEquals(GuideActivity.class.getName(), next());
        // takeRequest returns the first recorded request, which is the version check. Its JSON
        // body must carry version 1.0.1 and the package name.
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("\"appVersion\":\"1.0.1\"") && body.contains("\"packageName\":\"com.tt.travel_and\""));
    }

    @Test
    public void failedCheckOpensHomeWhenVersionIsCurrent() throws Exception {
        // With 1.0.1 already stored under "app_version", a failed check (code 500) still routes to
        // home. In the first test nothing is stored, and the splash opens the guide instead.
        SPUtils.putAllString("app_version", "1.0.1");
        start("{\"code\":500,\"msg\":\"error\"}");
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void olderVersionDownloadsUpdateThroughApiHostThenInstallerAndHome() throws Exception {
        // Port 0 lets the backend pick a free port, and getUrl gives the address passed through
        // API_HOST. This test queues nothing on the MockWebServer.
        BackendServer backend = BackendServer.start(0);
        System.setProperty(HttpManager.API_HOST, backend.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed versionName to 1.0.0 makes the app look older than 1.0.1, so the
        // check offers an update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        try {
            activity = Robolectric.setupActivity(SplashActivity.class);
            click(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            Map<String, Intent> started = new HashMap<>();
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Intent intent = shadowOf(app).getNextStartedActivity();
                if (intent != null) {
                    // The installer intent has an action, so it is keyed by that action. The home
                    // start is explicit, so it is keyed by class name. The loop ends once both are
                    // seen, whatever order they arrive in.
                    started.put(intent.getAction() == null ? intent.getComponent().getClassName() : intent.getAction(), intent);
                }
                return started.size() == 2;
            });
            assertTrue(started.containsKey(HomeActivity.class.getName()));
            Intent install = started.get(Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded package must exist and be non-empty at the path the install intent
            // points to.
            assertTrue(new File(install.getData().getPath()).length() > 0);
        } finally {
            // The backend is stopped in finally, so it is stopped even when an assertion fails.
            backend.stop();
        }
    }

    @Test
    public void forcedUpdateLaterFinishes() throws Exception {
        // needForceUpdata "1" makes the update forced. Declining it with the negative button must
        // finish the splash without opening any other screen.
        start("{\"code\":200,\"data\":{\"url_\":\"trip.apk\",\"needForceUpdata\":\"1\"}}");
        click(updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingGuideStoresVersionAndCountThenOpensHome() {
        // The guide is launched on its own, with no splash in front of it.
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        click(guide.findViewById(R.id.btn_guide_enter));
        assertEquals("1.0.1", SPUtils.getString("app_version", ""));
        assertEquals(1, guide.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guid", 0));
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
