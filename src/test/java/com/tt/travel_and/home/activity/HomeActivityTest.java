/*
 * Drives HomeActivity under Robolectric against a MockWebServer that answers by path suffix, while
 * AMapLocationClient is given a fixed location. Tests start the screen with start(), may log a
 * member in first, swap the canned replies in the volatile fields, and use reload() to make the
 * screen fetch again. Every request is recorded so count() can check what was asked and how often.
 */
package com.tt.travel_and.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.home.fragment.AdvDialogFragment;
import com.tt.travel_and.route.activity.RouteFaceActivty;
import com.tt.travel_and.route.activity.RoutePinPayActivity;
import com.tt.travel_and.route.activity.RoutePinTicketCodeActivity;
import com.tt.travel_and.route.activity.RoutePinTrainActivity;
import com.tt.travel_and.route.activity.RoutePlayActivity;
import com.tt.travel_and.route.activity.RouteProcessFastTrainActivity;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.search.activity.SearchAddressActivity;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.user.activity.LoginActivity;
import com.tt.travel_and.user.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.click;
import static com.tt.travel_and.support.TestSupport.data;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: location and near cars, running orders, adverts, the login state, the search
 * panel, the menu and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Every screen started by start(); all are destroyed in tearDown, and reload() always acts on
     * the first.
     */
    private final List<ActivityController<HomeActivity>> controllers = new ArrayList<>();
    /**
     * The dispatcher runs on the server's thread while tests read on the main one, so a
     * copy-on-write list avoids concurrent modification.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    /**
     * Canned list JSON that tests swap between loads; volatile because the dispatcher thread reads
     * what the test thread writes.
     */
    private volatile String orders = "[]";
    private volatile String pins = "[]";
    /**
     * When set, the order-list call gets this whole reply instead of a list, as in the 401 case.
     */
    private volatile String orderReply;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Path and body are joined into one string, so count() can match either, for
                // example a body fragment with memberId.
                requests.add(path + request.getBody().readUtf8());
                // Order and pin lists are wrapped as {"list": ...}; any path not matched below
                // gets an empty object.
                if (path.endsWith("memberorderlist.api")) return orderReply != null ? reply(orderReply) : data("{\"list\":" + orders + "}");
                if (path.endsWith("getMemberPieceLists.api")) return data("{\"list\":" + pins + "}");
                // Two near cars, which is why the location test waits for two screen markers.
                if (path.endsWith("nearcar.api")) return data("[{\"lat\":39.137,\"lon\":117.211},{\"lat\":39.135,\"lon\":117.209}]");
                // Two adverts, matching the two image views the advert test expects.
                if (path.endsWith("getAdvert.api")) return data("{\"list\":[{\"url\":\"a.png\"},{\"url\":\"b.png\"}]}");
                return data("{}");
            }
        });
        // Granted before any start so the screen's location path runs; the last test revokes them
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // 天津站
        AMapLocationClient.setFix(new AMapLocation(39.13637, 117.21028, "022", "120105"));
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<HomeActivity> controller : controllers) {
            controller.destroy();
        }
        AMapLocationClient.setFix(null);
        server.shutdown();
    }

    private HomeActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its first
        // requests are already under way when it returns.
        controllers.add(Robolectric.buildActivity(HomeActivity.class).setup());
        return controllers.get(controllers.size() - 1).get();
    }

    private static void login() {
        // Stores a member with id 7; the list requests then carry it as memberId "7".
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":7,\"nickName\":\"小王\"}", UserInfoBean.class));
    }

    private int count(String path) {
        // Counts substring matches over all recorded requests; for example, count("getAdvert.api")
        // is 1 when only one screen asked for adverts.
        int n = 0;
        for (String request : requests) {
            if (request.contains(path)) n++;
        }
        return n;
    }

    // the screen a button opens once the reply has shown it
    private Intent open(HomeActivity home, final View button) throws Exception {
        // The order buttons become visible only after their list reply, so clicking earlier would
        // start nothing.
        await(() -> button.getVisibility() == View.VISIBLE);
        click(button);
        return shadowOf(home).getNextStartedActivity();
    }

    private void reload() {
        // Pausing and resuming makes the home screen load its lists again; in the pin test, the
        // start plus two reloads give three list requests.
        controllers.get(0).pause().resume();
    }

    @Test
    public void locationFixFillsPositionAndShowsNearCars() throws Exception {
        HomeActivity home = start();
        await(() -> home.mTvHomePosition.getText().toString().equals("天津站"));
        await(() -> home.mMvHome.getMap().getMapScreenMarkers().size() == 2);
        // The fix is copied into BaseVariable as strings: latitude 39.13637 and city code 022, the
        // code BillingRuleActivity later sends.
        assertEquals("39.13637", BaseVariable.latitude);
        assertEquals("022", BaseVariable.cityCode);
        assertTrue(requests.toString(), requests.toString().contains("nearcar.api{\"lat\":39.13637,\"lon\":117.21028}"));
    }

    @Test
    public void runningOrderButtonOpensTheOrderScreen() throws Exception {
        login();
        // the main order (type 1/4) goes before the sub order (2/5); operation type 2 still waiting opens the QR screen
        orders = "[{\"id\":\"S\",\"orderType\":\"2\",\"orderStatus\":\"2\"},{\"id\":\"M\",\"orderType\":\"1\",\"operationType\":\"2\",\"orderStatus\":\"1\"}]";
        HomeActivity home = start();
        // S (type 2, status 2) is listed first and M (type 1, operation type 2, status 1) second,
        // yet the button opens M's QR screen.
        Intent intent = open(home, home.mBtnHomeOrder);
        assertEquals(RouteFaceActivty.class.getName(), intent.getComponent().getClassName());
        assertEquals("M", ((OrderBean) intent.getSerializableExtra("routeOrder")).getId());
        // The running statuses are 1 through 4, including the half steps; paid 5 and cancelled 8
        // to 10 are left out, and only one list request has been made so far.
        assertTrue(requests.toString(), count("{\"orderStatus\":\"1,2,2.2,2.5,3,3.5,4\",\"memberId\":\"7\"") == 1);

        // With only a type 5 order at status 2, the button opens the trip process screen with
        // isNeedLoadDataForNet set to true.
        orders = "[{\"id\":\"S\",\"orderType\":\"5\",\"orderStatus\":\"2\"}]";
        reload();
        intent = open(home, home.mBtnHomeOrder);
        assertEquals(RouteProcessFastTrainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("S", ((OrderBean) intent.getSerializableExtra("routeOrder")).getId());
        assertTrue(intent.getBooleanExtra("isNeedLoadDataForNet", false));
    }

    @Test
    public void pinOrderButtonOpensTheScreenOfItsStatus() throws Exception {
        login();
        // Status 1000 opens the pay screen, 2000 the ticket-code screen and 3000 the train screen.
        // Each later loop pass sets the next status and reloads; for example, i = 1 gives "2000".
        pins = "[{\"id\":\"P1\",\"orderStatus\":1000}]";
        HomeActivity home = start();
        List<Class<?>> screens = Arrays.asList(RoutePinPayActivity.class, RoutePinTicketCodeActivity.class, RoutePinTrainActivity.class);
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                pins = "[{\"id\":\"P1\",\"orderStatus\":" + (i + 1) + "000}]";
                reload();
            }
            Intent intent = open(home, home.mBtnHomePinOrder);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            // The order travels whole in routePinOrder; for i = 2 its status reads back as 3000.
            assertEquals((i + 1) * 1000, ((PinOrderBean) intent.getSerializableExtra("routePinOrder")).getOrderStatus());
        }
        // One start plus two reloads give three pin requests, each with the full status filter up
        // to 5000.
        assertEquals(3, count("{\"memberId\":\"7\",\"orderStatus\":\"1000,2000,3000,4000,5000\"}"));
    }

    @Test
    public void advertsShowOnceTheGuideWasShown() throws Exception {
        // The first start runs before the guide flag is stored, so it must not ask for adverts.
        start();
        RuntimeEnvironment.getApplication().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putInt("guid", 1).commit();
        HomeActivity home = start();
        // the adverts are asked for 200 ms after the start
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("") instanceof AdvDialogFragment);
        AdvDialogFragment dialog = (AdvDialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
        // Each relative url from the reply reaches the dialog prefixed with the image host, in
        // reply order.
        assertEquals("[https://images.example/a.png, https://images.example/b.png]", dialog.getArguments().getSerializable("advMsg").toString());
        assertEquals(2, ((ViewGroup) dialog.getView().findViewById(R.id.ll_adv_images)).getChildCount());
        // only the screen opened after the guide asked
        assertEquals(1, count("getAdvert.api"));
        click(dialog.getView().findViewById(R.id.btn_adv_close));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void unauthorizedStateOpensLoginAlone() throws Exception {
        login();
        // The order-list reply comes back with code 401 instead of a list.
        orderReply = "{\"code\":401,\"msg\":\"请重新登录\"}";
        HomeActivity home = start();
        // The screen finishes itself on that reply, so waiting on isFinishing shows that the
        // handling has run.
        await(home::isFinishing);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly these two flags, so login starts in a fresh task with nothing beneath it;
        // LoginActivity then opens home itself on success.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void searchPanelOpensRoutePlayWithDepartAndArrive() throws Exception {
        login();
        HomeActivity home = start();
        // The depart address is the located place, so the search waits for the position first.
        await(() -> home.mTvHomePosition.getText().toString().equals("天津站"));
        click(home.mVpHomeSearch);
        View panel = home.getSupportFragmentManager().findFragmentById(R.id.rl_fragment_container).getView();
        ((EditText) panel.findViewById(R.id.cet_search_near_arrive)).setText("天津之眼");
        shadowOf(getMainLooper()).idle();
        View root = home.getWindow().getDecorView();
        // The RecyclerView creates no item views until it is measured and laid out, so the window
        // is sized 480 by 1600 before child 0 is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        click(((RecyclerView) panel.findViewById(R.id.rv_search_near)).getChildAt(0));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RoutePlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("天津站", ((AddressBean) intent.getParcelableExtra("departAddress")).getAddress());
        assertEquals("天津之眼", ((AddressBean) intent.getParcelableExtra("arriveAddress")).getAddress());

        // a sub-place (a terminal) is taken as the arrive
        ((EditText) panel.findViewById(R.id.cet_search_near_arrive)).setText("天津滨海国际机场");
        shadowOf(getMainLooper()).idle();
        root.layout(0, 0, 480, 1600);
        ViewGroup subPlaces = ((RecyclerView) panel.findViewById(R.id.rv_search_near)).getChildAt(0).findViewById(R.id.ll_item_search_sub_poi);
        // Child 1 is the second sub-place of the first result, here the T2 terminal.
        click(subPlaces.getChildAt(1));
        AddressBean arrive = shadowOf(home).getNextStartedActivity().getParcelableExtra("arriveAddress");
        assertEquals("天津滨海国际机场(T2航站楼)", arrive.getAddress());
        assertEquals("39.1312", arrive.getLatitude());

        // the arrive chosen on the map: the place at the map centre
        click(panel.findViewById(R.id.tv_search_near_map));
        // In map mode, the location button picks the place at the map centre, which is still the
        // fix, so arrive equals the depart place.
        intent = open(home, home.mBtnHomeLocation);
        assertEquals("天津站", ((AddressBean) intent.getParcelableExtra("arriveAddress")).getAddress());
    }

    @Test
    public void menuShowsMemberAndOpensCommonAddressOrLogin() {
        HomeActivity home = start();
        TextView name = home.findViewById(R.id.tv_home_menu_name);
        // While logged out, both the member name and the common address entry open login.
        click(name);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View address = home.findViewById(R.id.tv_home_menu_address);
        click(address);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After login and a reload, the menu shows the stored nickname and the address entry opens
        // the address search.
        login();
        reload();
        assertEquals("小王", name.getText().toString());
        click(address);
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceFinishes() {
        HomeActivity home = start();
        // The first back press only shows the exit prompt; the second, here sent with no wait,
        // finishes.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.home_exit_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void closingAfterLocationWasRefusedDoesNotCrash() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Runs the whole lifecycle with location refused; the test passes if destroy throws
        // nothing.
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
    }
}
