/*
 * Tests the ride-planning screen against a MockWebServer whose Dispatcher answers by path, so
 * replies never need queuing in order. The config call returns four menu entries. The fare-rule
 * call fails while ruleErrors is positive. The order list returns the mutable orders field, and
 * anything else gets ORDER. Every request's path plus body is logged in requests, and sent() finds
 * the first one with a given prefix. open() starts RoutePlayActivity between two addresses and
 * waits until the fares are loaded. Every controller is kept so tearDown can destroy it. User id 7
 * is saved first and is expected as memberId.
 */
package com.tt.travel_and.route.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.ButtonUtils;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.user.activity.BillingRuleActivity;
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

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.os.Looper.getMainLooper;
import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.data;
import static com.tt.travel_and.support.TestSupport.click;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Planning a ride: fare of the fast car, booking checks, placing orders, the fare breakdown and
 * ordering for someone else.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlayActivityTest {
    /**
     * The reply to every order call, and also the open order used in the blocked case.
     */
    private static final String ORDER = "{\"id\":\"O1\",\"orderType\":\"1\",\"orderStatus\":\"1\",\"operationType\":\"2\"}";
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The dispatcher thread appends while the test thread reads, so a copy-on-write list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    /**
     * Set by the test thread and read by the dispatcher thread. "[]" means the order-list check
     * finds no open order.
     */
    private volatile String orders = "[]";
    /**
     * The number of fare-rule requests still to fail. Because of the post-decrement, a value of 1
     * fails the first call and lets later ones succeed once the value is no longer positive.
     */
    private volatile int ruleErrors;

    @Before
    public void setUp() throws Exception {
        // Saved before any screen starts, so requests carry memberId 7.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":7}", UserInfoBean.class));
        server = startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + request.getBody().readUtf8());
                // The list order fixes the adapter positions. Position 0 is the fast car
                // (menu_value 1), 2 is carpool (4), and 3 opens the face screen (6).
                if (path.endsWith("getMobileConfigNew.api")) return data("{\"list\":["
                        + "{\"menu\":\"快车\",\"menu_value\":\"1\",\"status\":\"1\"},{\"menu\":\"出租车\",\"menu_value\":\"2\",\"status\":\"1\"},"
                        + "{\"menu\":\"拼车\",\"menu_value\":\"4\",\"status\":\"1\"},{\"menu\":\"扫码\",\"menu_value\":\"6\",\"status\":\"1\"}]}");
                // The expected fares follow from these rules. For 11.12 km at mileFee 2, the
                // mileage charge is 22.24. The 1.12 km beyond longMile 10, at distanceFee 1, gives
                // 1.12. Then 18.52 min at timeFee 0.5 gives 9.26. The total is 32.62, which is
                // above lowFee 10.
                if (path.endsWith("getbills.api")) return ruleErrors-- > 0 ? new MockResponse().setResponseCode(500)
                        : data("{\"lowFee\":10,\"mileFee\":2,\"timeFee\":0.5,\"longMile\":10,\"distanceFee\":1,\"nightFee\":0}");
                if (path.endsWith("memberorderlist.api")) return data("{\"list\":" + orders + "}");
                return data(ORDER);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Destroys every screen started through start(), including follow-up screens.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        server.shutdown();
    }

    /**
     * Only the latitude varies, while the longitude stays at 117.0. The two addresses, 39.0 and
     * 39.1, are 0.1° of latitude apart, about 11.12 km.
     */
    private static AddressBean address(String name, String lat) {
        AddressBean address = new AddressBean();
        address.setAddress(name);
        address.setLatitude(lat);
        address.setLongitude("117.0");
        return address;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    // the screen with its fares loaded, 11.12 km and 18.52 min apart
    private RoutePlayActivity open() throws Exception {
        final RoutePlayActivity activity = start(RoutePlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), RoutePlayActivity.class)
                .putExtra("departAddress", address("天津站", "39.0")).putExtra("arriveAddress", address("天津南站", "39.1")));
        // Runs delayed work, then waits for the call button to become enabled, which it only does
        // once the fares are in.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        await(() -> activity.mBtnRouteCall.isEnabled());
        return activity;
    }

    private static void tapEntry(RoutePlayActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // entries on screen can be tapped.
        click(activity.mRvRoutePlay.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void call(RoutePlayActivity activity) {
        // Without this reset, consecutive call() taps inside the debounce window would be ignored.
        ButtonUtils.isFastDoubleClick(0); // forget the previous tap
        click(activity.mBtnRouteCall);
    }

    /**
     * Consumes the started intent, checks which screen it targets, and returns it so the next
     * screen can be built from it.
     */
    private static Intent next(Activity activity, Class<?> expected) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns "" when no request matches, so a contains check fails plainly instead of throwing.
     */
    private String sent(String path) {
        for (String request : requests) {
            if (request.startsWith(path)) return request;
        }
        return "";
    }

    private static void expectToast(Activity activity, int resId) {
        assertEquals(activity.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsFareThenOrdersNowForTheBehalfPerson() throws Exception {
        RoutePlayActivity activity = open();
        // The config request comes first, then the fare rules.
        assertTrue(requests.get(0).startsWith("/app/config/getMobileConfigNew.api") && requests.get(1).startsWith("/app/orderlist/getbills.api"));
        RecyclerView.ViewHolder fast = activity.mRvRoutePlay.findViewHolderForAdapterPosition(0);
        // 32.62 is the fast-car estimate worked out at the dispatcher.
        assertEquals("预计32.62元 >", ((TextView) fast.itemView.findViewById(R.id.tv_route_play_item_cost)).getText().toString());

        click(activity.mLlRoutePlayBehalf);
        BehalfActivity behalf = start(BehalfActivity.class, next(activity, BehalfActivity.class));
        EditText name = behalf.findViewById(R.id.et_behalf_name), phone = behalf.findViewById(R.id.et_behalf_phone_num);
        // Validation runs in order: name missing, phone missing, then phone format. "12345" is
        // rejected and "13800000000" is accepted.
        click(behalf.mBtnBehalfComplete);
        expectToast(behalf, R.string.behalf_prompt_no_name);
        name.setText("李四");
        click(behalf.mBtnBehalfComplete);
        expectToast(behalf, R.string.behalf_prompt_no_phone_num);
        phone.setText("12345");
        click(behalf.mBtnBehalfComplete);
        expectToast(behalf, R.string.behalf_prompt_right_phone_num);
        phone.setText("13800000000");
        click(behalf.mBtnBehalfComplete);
        assertTrue(behalf.isFinishing());
        // Once the behalf screen finishes, the route screen shows the name that was entered.
        assertEquals("李四", activity.mTvRoutePlayBehalf.getText().toString());

        // Choosing "now" places a ride at once. The order-list check runs first, with memberId 7,
        // and then the order itself is sent.
        click(activity.mRbRoutePlayNow);
        call(activity);
        OrderBean order = (OrderBean) next(activity, RouteProcessFastTrainActivity.class).getSerializableExtra("routeOrder");
        assertEquals("O1", order.getId());
        assertTrue(sent("/app/orderlist/memberorderlist.api").contains("\"memberId\":\"7\""));
        String body = sent("/app/orderlist/memberorder.api");
        // driverType 1 matches the fast-car entry at position 0. orderType 1 marks a ride for now,
        // and the behalf fields come from the behalf screen.
        assertTrue(body, body.contains("\"driverType\":\"1\"") && body.contains("\"orderType\":\"1\"")
                && body.contains("\"behalfName\":\"李四\"") && body.contains("\"behalfPhone\":\"13800000000\""));
    }

    @Test
    public void bookingNeedsATimeHalfAnHourAhead() throws Exception {
        RoutePlayActivity activity = open();
        // Without "now" chosen the screen expects a booking time. Calling with none gives the
        // no-time toast.
        call(activity);
        expectToast(activity, R.string.route_play_no_time);

        // Ten minutes ahead is too soon. 120 minutes is accepted and sends a booking request with
        // orderType 2 and a call time.
        pick(activity, 10);
        call(activity);
        expectToast(activity, R.string.route_play_need_after_threewen);

        pick(activity, 120);
        call(activity);
        next(activity, RouteProcessFastTrainActivity.class);
        String body = sent("/app/orderlist/memberbookorder.api");
        assertTrue(body, body.contains("\"orderType\":\"2\"") && body.contains("\"orderCalltime\""));
    }

    // the picker's answer for a time so many minutes from now
    private static void pick(RoutePlayActivity activity, int minutes) {
        // Builds the same strings the picker would pass: the day, "HH点" and "mm分", plus the joined
        // full text.
        Date time = new Date(System.currentTimeMillis() + minutes * 60_000L);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
        String hour = new SimpleDateFormat("HH点", Locale.CHINA).format(time), minute = new SimpleDateFormat("mm分", Locale.CHINA).format(time);
        activity.getTimePickStr(day + " " + hour + minute, day, hour, minute);
    }

    @Test
    public void entriesSwitchTheRideAndAnOpenOrderBlocks() throws Exception {
        RoutePlayActivity pin = open();
        // Position 2, carpool, goes straight to the carpool route list.
        tapEntry(pin, 2);
        call(pin);
        next(pin, RoutePinActivity.class);

        RoutePlayActivity face = open();
        // Position 3 places an order with operationType 2 and then opens the face screen.
        tapEntry(face, 3);
        call(face);
        next(face, RouteFaceActivty.class);
        assertTrue(sent("/app/orderlist/memberorder.api").contains("\"operationType\":\"2\""));

        // With ORDER now in the list, the call finds an open order. It shows a button leading to
        // that order and disables calling.
        orders = "[" + ORDER + "]";
        RoutePlayActivity blocked = open();
        tapEntry(blocked, 3);
        call(blocked);
        await(() -> blocked.mBtnRoutePlayOrder.isShown());
        assertEquals(blocked.getString(R.string.route_play_has_now), blocked.mBtnRoutePlayOrder.getText().toString());
        assertFalse(blocked.mBtnRouteCall.isEnabled());
        click(blocked.mBtnRoutePlayOrder);
        // The button opens the face screen with the existing order O1.
        assertEquals("O1", ((OrderBean) next(blocked, RouteFaceActivty.class).getSerializableExtra("routeOrder")).getId());
    }

    @Test
    public void fareBreakdownOpensTheBillingRule() throws Exception {
        RoutePlayActivity activity = open();
        click(activity.mRvRoutePlay.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_route_play_item_cost));
        RouteCostDetailActivity detail = start(RouteCostDetailActivity.class, next(activity, RouteCostDetailActivity.class));
        // This is the 11.12 km mileage with its 22.24 charge. The 1.12 long-distance charge is the
        // 1.12 km beyond 10 km at 1 per km.
        assertEquals("里程费(11.12公里)", detail.mTvRouteCostMile.getText().toString());
        assertEquals("22.24元", detail.mTvRouteCostMileFee.getText().toString());
        assertEquals("1.12元", detail.mTvRouteCostDistanceFee.getText().toString());
        assertEquals("32.62", detail.mTvRouteCostAdverb.getText().toString());

        // Makes the billing rule screen's first request fail, which shows the error layout. The
        // retry then succeeds.
        ruleErrors = 1;
        click(detail.mBtnRouteCostRule);
        final BillingRuleActivity rule = start(BillingRuleActivity.class, next(detail, BillingRuleActivity.class));
        await(() -> rule.findViewById(R.id.tl_root).isShown());
        click(rule.findViewById(R.id.btn_throw_retry));
        final TextView text = rule.findViewById(R.id.tv_billing_rule);
        // The rule values are shown with two decimals, for example 10 as 10.00 and longMile 10 as
        // 10.00.
        await(() -> text.getText().toString().startsWith("起步价：10.00元"));
        assertTrue(text.getText().toString().contains("远途费：1.00元/公里（超过10.00公里）"));
    }
}
