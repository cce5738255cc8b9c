/*
 * Tests the order-following screen through each stage, along with the face (QR) screen and
 * cancelling. A Dispatcher answers by path: orderdetail.api returns the detail field, and other
 * calls return fixed replies. Every request's path plus body is logged for sent(). start() builds
 * a screen with the order extra and the isNeedLoadDataForNet flag, then runs 200 ms of the main
 * looper. show() sets detail to the same order and starts without fetching. MQTT traffic is
 * simulated by posting MqttBean directly on EventBus, with no broker. tearDown resets the PayTask
 * answer to "6001" after the payment test sets "9000".
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.mqtt.bean.MqttBean;
import com.tt.travel_and.mqtt.manager.MqttClientManager;
import com.tt.travel_and.route.fragment.RouteCancelFragment;
import com.tt.travel_and.route.fragment.RouteCompleteFragment;
import com.tt.travel_and.route.fragment.RouteEvaluationFragment;
import com.tt.travel_and.route.fragment.RoutePayFragment;
import com.tt.travel_and.route.fragment.RouteTripFragment;
import com.tt.travel_and.route.fragment.RouteWaitFragment;
import com.tt.travel_and.trip.activity.OrderCancelActivity;
import com.tt.travel_and.trip.bean.OrderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following an order: the stages of RouteProcessFastTrainActivity, the QR screen and cancelling.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteProcessFastTrainActivityTest {
    /**
     * Kept so that tearDown can destroy every screen, including ones built by hand in a test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The dispatcher thread appends while the test thread reads, so a copy-on-write list is used.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    // the order as the server has it
    private volatile String detail;

    /**
     * Only the status, type and evaluateFlg vary. Id O1 matches the topic suffix and the expected
     * orderId, and the cost 23.5 appears on the pay stage.
     */
    private static String order(String status, String type, String evaluateFlg) {
        return "{\"id\":\"O1\",\"orderStatus\":\"" + status + "\",\"orderType\":\"" + type + "\",\"evaluateFlg\":\"" + evaluateFlg
                + "\",\"orderCost\":\"23.5\",\"startLat\":\"39.1\",\"startLon\":\"117.2\",\"endLat\":\"39.2\",\"endLon\":\"117.3\"}";
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(path + request.getBody().readUtf8());
                if (path.endsWith("orderdetail.api")) return data(detail);
                // A cancel always returns status 8, which is the status shown with the plain
                // cancel prompt.
                if (path.endsWith("cancelorder.api")) return data(order("8", "1", "0"));
                if (path.endsWith("getdriver.api")) return data("{\"driverName\":\"王师傅\",\"plateNo\":\"津A12345\"}");
                if (path.endsWith("queryevaluate.api")) return data("{\"score\":4,\"content\":\"准时\"}");
                if (path.endsWith("appunifiedorder.api")) return data("{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
                if (path.endsWith("alipayunifiedorder.api")) return data("\"alipay-order\"");
                return data("{}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        // Restores the answer under which an Alipay click ends in the cancel toast, so a test that
        // set "9000" does not leak into the next one.
        PayTask.setAnswerForTest("6001");
        server.shutdown();
    }

    /**
     * fromNet is passed as isNeedLoadDataForNet. When true, the screen fetches the order from
     * orderdetail.api instead of using the extra as it is.
     */
    private <T extends android.app.Activity> T start(Class<T> cls, String orderJson, boolean fromNet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("routeOrder", new Gson().fromJson(orderJson, OrderBean.class))
                .putExtra("isNeedLoadDataForNet", fromNet);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        // the order is handled 200 ms after start
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller.get();
    }

    private RouteProcessFastTrainActivity show(String orderJson) {
        // detail is set first, so any fetch returns the same order the intent carries.
        detail = orderJson;
        return start(RouteProcessFastTrainActivity.class, orderJson, false);
    }

    private static Fragment stage(RouteProcessFastTrainActivity activity) {
        // The stage is whichever fragment currently fills the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.ll_route_fragment_container);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the request to that path and its body, "" when none was sent
    private String sent(String path) {
        for (String request : requests) {
            if (request.startsWith(path)) return request;
        }
        return "";
    }

    private static void postMqtt(String topic, String json) {
        // The topic is not part of the JSON, so it is set on the bean before posting.
        MqttBean bean = new Gson().fromJson(json, MqttBean.class);
        bean.setMqttTopic(topic);
        EventBusUtil.post(bean);
    }

    @Test
    public void eachStatusShowsItsStage() throws Exception {
        // Status 1 with type 1 shows the cancel stage and the countdown. Type 2 hides the
        // countdown.
        RouteProcessFastTrainActivity activity = show(order("1", "1", "0"));
        assertTrue(stage(activity) instanceof RouteCancelFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_route_process_now_count_down).getVisibility());
        assertEquals(View.GONE, show(order("1", "2", "0")).findViewById(R.id.v_route_process_now_count_down).getVisibility());

        // Status 2.5 shows the wait stage, whose driver line is filled from getdriver.api.
        final RouteProcessFastTrainActivity waiting = show(order("2.5", "1", "0"));
        assertEquals(RouteWaitFragment.class, stage(waiting).getClass());
        final String driver = waiting.getString(R.string.route_driver_info, "王师傅", "津A12345");
        await(() -> driver.equals(text(waiting, R.id.tv_route_driver)));
        // Status 3 shows the trip stage, and 4 shows the pay stage with the cost 23.5.
        assertEquals(RouteTripFragment.class, stage(show(order("3", "1", "0"))).getClass());
        final RouteProcessFastTrainActivity paying = show(order("4", "1", "0"));
        assertTrue(stage(paying) instanceof RoutePayFragment);
        await(() -> paying.getString(R.string.route_pay_amount, "23.5").equals(text(paying, R.id.tv_route_pay_amount)));
        // Status 5 with evaluateFlg 0 asks for an evaluation. With evaluateFlg 1 it shows the
        // completed stage, filled with score 4 and "准时" from queryevaluate.api.
        assertTrue(stage(show(order("5", "1", "0"))) instanceof RouteEvaluationFragment);
        final Fragment complete = stage(show(order("5", "1", "1")));
        assertTrue(complete instanceof RouteCompleteFragment);
        await(() -> ((TextView) complete.getView()).getText().toString().equals(complete.getString(R.string.route_complete_evaluation, 4, "准时")));

        // The three arrays line up by index. Statuses 8, 9 and 10 each finish the screen with
        // their own prompt.
        int[] prompts = {R.string.route_ordre_cancel, R.string.route_ordre_customer_service_cancel, R.string.route_ordre_auto_cancel};
        String[] statuses = {"8", "9", "10"};
        for (int i = 0; i < 3; i++) {
            activity = show(order(statuses[i], "1", "0"));
            assertTrue(activity.isFinishing());
            assertEquals(activity.getString(prompts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void orderIsFetchedWhenAskedAndTheTripCanRaiseTheAlarm() throws Exception {
        detail = order("3", "1", "0");
        // The extra says status 1, but the fetch flag makes the screen load detail (status 3).
        // Reaching the trip stage therefore proves the fetch happened.
        final RouteProcessFastTrainActivity activity = start(RouteProcessFastTrainActivity.class, order("1", "1", "0"), true);
        await(() -> stage(activity) instanceof RouteTripFragment);
        assertTrue(sent("/app/orderlist/orderdetail.api").contains("\"orderId\":\"O1\""));

        // The alarm button on the trip stage posts to insertAlarm.api and toasts on success.
        click(stage(activity).getView().findViewById(R.id.btn_route_alarm));
        await(() -> activity.getString(R.string.route_trip_alarm_suc).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("/app/alarm/insertAlarm.api").contains("\"orderId\":\"O1\""));
    }

    @Test
    public void orderMessageReloadsIntoTheNewStage() throws Exception {
        final RouteProcessFastTrainActivity activity = show(order("1", "2", "0"));
        // detail is changed before the message, so the reload it triggers finds status 3.
        detail = order("3", "2", "0");
        postMqtt(MqttClientManager.ORDER_TOPIC + "O1", "{\"order_status\":\"3\"}");
        await(() -> stage(activity) instanceof RouteTripFragment);
        // Lets the route drawing finish before the markers are counted.
        shadowOf(getMainLooper()).idle();
        // the new route replaces the old one: one start and one end marker
        AMap map = activity.mMvRouteProcessNow.getMap();
        assertEquals(2, map.getMapScreenMarkers().size());

        // The current trip fragment is kept for comparison. A force_order message must replace it
        // with a new trip stage, even though the status is unchanged, and show the change prompt.
        final Fragment trip = stage(activity);
        postMqtt(MqttClientManager.ORDER_TOPIC + "O1", "{\"order_status\":\"3\",\"force_order\":\"force_order\"}");
        await(() -> stage(activity) != trip && stage(activity) instanceof RouteTripFragment);
        assertEquals(activity.getString(R.string.route_ordre_change_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vehicleMessagePlacesTheCarOnTheRoute() throws Exception {
        // With status 2.2, the test waits for the route markers, then counts them before the car
        // appears.
        RouteProcessFastTrainActivity activity = show(order("2.2", "1", "0"));
        final AMap map = activity.mMvRouteProcessNow.getMap();
        await(() -> !map.getMapScreenMarkers().isEmpty());
        // This count is the baseline that the car marker adds one to.
        int markers = map.getMapScreenMarkers().size();
        postMqtt(MqttClientManager.VEHICLE_TOPIC + "7", "{\"latitude\":39.15,\"longitude\":117.25}");
        await(() -> {
            for (Marker marker : map.getMapScreenMarkers()) {
                if (marker.isVisible() && new LatLng(39.15, 117.25).equals(marker.getPosition())) return true;
            }
            return false;
        });
        shadowOf(getMainLooper()).idle();
        // the route from the car replaces the whole trip's, and the car marker is added
        assertEquals(markers + 1, map.getMapScreenMarkers().size());
        // more than 500 m off the route: planned again, with one car marker
        postMqtt(MqttClientManager.VEHICLE_TOPIC + "7", "{\"latitude\":39.3,\"longitude\":117.4}");
        // The second position lies far from the route. After it, the count must still be the
        // baseline plus one.
        shadowOf(getMainLooper()).idle();
        assertEquals(markers + 1, map.getMapScreenMarkers().size());
    }

    @Test
    public void paymentOutcomeDecidesTheStageAndEvaluationIsSent() throws Exception {
        final RouteProcessFastTrainActivity activity = show(order("4", "1", "0"));
        View pay = stage(activity).getView();
        // No WeChat app is installed. Alipay with the default answer "6001" ends in the cancel
        // toast and leaves the pay stage in place.
        click(pay.findViewById(R.id.btn_route_pay_wx));
        await(() -> activity.getString(R.string.route_pay_no_wx).equals(ShadowToast.getTextOfLatestToast()));
        click(pay.findViewById(R.id.btn_route_pay_ali));
        await(() -> activity.getString(R.string.common_pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stage(activity) instanceof RoutePayFragment);

        // With "9000", the Alipay click counts as paid and moves on to the evaluation stage.
        PayTask.setAnswerForTest("9000");
        click(pay.findViewById(R.id.btn_route_pay_ali));
        await(() -> stage(activity) instanceof RouteEvaluationFragment);
        assertEquals(activity.getString(R.string.common_pay_suc), ShadowToast.getTextOfLatestToast());

        // The view is captured before submitting. The submitted body must carry score 4 and the
        // typed content, and the thanks text then becomes visible.
        final View evaluation = stage(activity).getView();
        ((RatingBar) evaluation.findViewById(R.id.rb_route_evaluation)).setRating(4);
        ((EditText) evaluation.findViewById(R.id.et_route_evaluation)).setText("准时");
        click(evaluation.findViewById(R.id.btn_route_evaluation_submit));
        await(() -> evaluation.findViewById(R.id.tv_route_evaluation_thanks).getVisibility() == View.VISIBLE);
        String evaluate = sent("/app/evaluate/evaluate.api");
        assertTrue(evaluate.contains("\"score\":4") && evaluate.contains("\"content\":\"准时\""));
    }

    @Test
    public void faceShowsTheOrderCodeAndGoesOnWhenTheTripStarts() throws Exception {
        // The face screen is started with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RouteFaceActivty face = start(RouteFaceActivty.class, order("1", "1", "0"), false);
        final ImageView code = face.findViewById(R.id.iv_route_face_code);
        await(() -> code.getDrawable() != null);
        // The QR image must decode to the order id O1.
        assertEquals("O1", QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        postMqtt(MqttClientManager.ORDER_TOPIC + "O1", "{\"order_status\":\"3\"}");
        // A status 3 order message makes the face screen open the order screen with the fetch flag
        // set, then finish.
        Intent next = shadowOf(face).getNextStartedActivity();
        assertEquals(RouteProcessFastTrainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isNeedLoadDataForNet", false));
        assertTrue(face.isFinishing());
    }

    @Test
    public void cancellingEndsTheScreensFollowingTheOrder() throws Exception {
        // Both screens follow order O1. Cancelling from the order screen must end both of them.
        final RouteFaceActivty face = start(RouteFaceActivty.class, order("1", "1", "0"), false);
        final RouteProcessFastTrainActivity activity = show(order("1", "1", "0"));
        // The cancel button starts OrderCancelActivity, which is built here from that intent.
        click(stage(activity).getView().findViewById(R.id.btn_route_cancel));
        Intent cancel = shadowOf(activity).getNextStartedActivity();
        ActivityController<OrderCancelActivity> controller = Robolectric.buildActivity(OrderCancelActivity.class, cancel).setup();
        controllers.add(controller);
        final OrderCancelActivity cancelActivity = controller.get();

        // Confirming sends cancelorder.api with orderId O1. The status 8 reply brings up the plain
        // cancel prompt.
        click(cancelActivity.findViewById(R.id.btn_order_cancel_confirm));
        await(() -> cancelActivity.isFinishing() && activity.isFinishing() && face.isFinishing());
        assertTrue(sent("/app/orderlist/cancelorder.api").contains("\"orderId\":\"O1\""));
        assertEquals(activity.getString(R.string.route_ordre_cancel), ShadowToast.getTextOfLatestToast());
    }
}
