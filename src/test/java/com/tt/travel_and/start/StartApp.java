/*
 * Walks the app screen by screen in a single Robolectric run, printing what each one shows. `show`
 * builds each activity through create, start, resume and visible, then gives it half a second of
 * looper time. The loop then waits up to 30 seconds for the next started activity, destroying the
 * current one only if it is finishing. `run` is the only way time passes: it advances the main
 * looper in 50 ms steps while really sleeping, so replies from the backend and broker threads can
 * arrive. The loop ends either at Home or when a screen starts nothing. The backend and broker are
 * always stopped in the finally block.
 */
package com.tt.travel_and.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.tt.travel_and.R;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.home.activity.GuideActivity;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.mqtt.service.MyMqttService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import io.moquette.broker.Server;

import static com.tt.travel_and.support.TestSupport.startBroker;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host, Robolectric. It starts the backend
 * stand-in and an MQTT broker on loopback and points the app's settings at them, gives the device a
 * location fix (amap.location, default 天津站), launches the manifest's launcher activity, runs each
 * activity the app starts, and prints what each screen shows. On a first run the guide waits for
 * its button: the start presses it, as a new user would, so that Home opens. Not a test: surefire's
 * default includes leave it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Home is given eight seconds of looper and wall time before it is printed, so that replies it
     * asked for on opening can show up in the printout.
     */
    private static final long HOME_SETTLE_MILLIS = 8000;

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        Server broker = startBroker();
        System.out.println("backend stand-in on " + backend.getUrl() + ", MQTT broker on " + System.getProperty(MyMqttService.BROKER));
        System.setProperty(HttpManager.API_HOST, backend.getUrl());
        // A location setting already present, for example passed on the command line, is kept. The
        // built-in fix is used only when none was given.
        if (System.getProperty(AMapLocationClient.SETTING) == null) {
            System.setProperty(AMapLocationClient.SETTING, "39.13637,117.21028,022,120101");
        }
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front makes the app's permission checks report granted, so no screen
        // stops at a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            // Takes the first launcher activity found; if the manifest declares none, get(0)
            // throws. An explicit class name is needed because `show` loads the class from the
            // intent's component.
            launch.setClassName(app, launchers.get(0).activityInfo.name);
            ActivityController<? extends Activity> current = show(launch);
            while (!(current.get() instanceof HomeActivity)) {
                print(current.get());
                if (current.get() instanceof GuideActivity) {
                    System.out.println("-- pressing the guide's button");
                    current.get().findViewById(R.id.btn_guide_enter).performClick();
                }
                Intent next = null;
                // Polls in 200 ms slices of `run`. Each slice also advances the current screen, so
                // timers and network replies that start the next screen get to fire.
                for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
                    run(200);
                    next = shadowOf(app).getNextStartedActivity();
                }
                // Returning here still passes through the finally block, so the broker and backend
                // are stopped.
                if (next == null) {
                    System.out.println("== " + current.get().getClass().getSimpleName() + " opened no next screen");
                    return;
                }
                // Screens that stay open are not destroyed; their controllers are simply dropped
                // when the next screen is shown.
                if (current.get().isFinishing()) {
                    current.pause().stop().destroy();
                }
                current = show(next);
            }
            run(HOME_SETTLE_MILLIS);
            print(current.get());
            current.pause().stop().destroy();
            // Stops the MQTT service Home started before the broker it connects to goes down in
            // the finally block.
            app.stopService(new Intent(app, MyMqttService.class));
        } finally {
            broker.stopServer();
            backend.stop();
        }
    }

    /**
     * The intent must name its component, since the class to build is loaded by that name.
     */
    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        run(500);
        return controller;
    }

    /**
     * Lets the app run: the main looper's clock moves on with real time while replies arrive.
     */
    private static void run(long millis) throws InterruptedException {
        // Each 50 ms step moves the looper's clock and then sleeps the same time. A 500 ms call
        // therefore runs about ten steps, and posted delays and background replies line up with
        // real time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Every printed screen must be a FragmentActivity; the cast throws otherwise. Dialog fragments
     * with a live dialog are printed after the screen, one level deeper.
     */
    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                System.out.println("  == over it: " + fragment.getClass().getSimpleName());
                print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), "    ");
            }
        }
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. A TextView prints its text, or for an
     * empty EditText its hint in parentheses, so a hint "Phone" prints "(Phone)". Buttons are
     * wrapped in brackets, and a MapView prints its marker count.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + (view instanceof Button ? "[" + shown + "]" : shown));
            }
        } else if (view instanceof MapView) {
            System.out.println(indent + "(map: " + ((MapView) view).getMap().getMapScreenMarkers().size() + " markers)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
