/*
 * Walks the carpool flow: route list, confirm, payment, and ticket code, plus the map screen for
 * an order. Screens past the list are started from explicit intents carrying a PinOrderBean parsed
 * from ORDER. Every network call is answered from replies queued in order on the MockWebServer.
 * Each test therefore queues the answer just before the action that sends the request, and then
 * takes that request to check its path or body. A request left untaken would shift every later
 * takeRequest check by one.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.pay.activity.BankPayWebViewActivity;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRouteBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.click;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutePinFlowTest {
    /**
     * The shared order: id P1, status 1000, money 25.5. It is used for the order extras and as the
     * confirm reply.
     */
    private static final String ORDER = "{\"id\":\"P1\",\"orderStatus\":1000,\"startName\":\"天津站\",\"endName\":\"天津南站\","
            + "\"startCode\":\"022\",\"endCode\":\"022\",\"orderMoney\":25.5}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds an explicit intent for the screen inside the app package, with the order under
     * "routePinOrder". That is the same extra the confirm screen hands to payment.
     */
    private static Intent orderIntent(Class<?> screen) {
        return new Intent().setClassName("com.tt.travel_and", screen.getName())
                .putExtra("routePinOrder", new Gson().fromJson(ORDER, PinOrderBean.class));
    }

    @Test
    public void routeListConfirmsOrderAndOpensPayment() throws Exception {
        // One route, R1, with 3 idle seats. The row is expected to show those 3 seats as the
        // remaining count.
        server.enqueue(reply("{\"code\":200,\"data\":[{\"id\":\"R1\",\"userName\":\"王师傅\",\"carType\":\"大众\",\"idleSeat\":3,"
                + "\"unitPrice\":25.5,\"startName\":\"天津站\",\"endName\":\"天津南站\",\"earliestTime\":1700000000000,\"latestTime\":1700003600000}]}"));
        RoutePinActivity list = Robolectric.setupActivity(RoutePinActivity.class);
        final RecyclerView routes = list.findViewById(R.id.rv_route_pin);
        // Waits until the RecyclerView has laid out its single row.
        await(() -> routes.getChildCount() == 1);
        assertEquals("剩余3个座位", ((TextView) routes.getChildAt(0).findViewById(R.id.tv_item_carpool_remain_seats)).getText().toString());
        click(routes.getChildAt(0).findViewById(R.id.bt_item_carpooling));
        // The booking button opens the confirm screen, carrying the route as "routePinRoute".
        Intent confirmIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("R1", ((PinRouteBean) confirmIntent.getSerializableExtra("routePinRoute")).getId());
        // Drops the route-list request, so the next takeRequest returns the confirm request.
        server.takeRequest();

        server.enqueue(reply("{\"code\":200,\"data\":" + ORDER + "}"));
        // The confirm screen is built from the intent the list produced, so it sees route R1.
        RoutePinConfirmOrderActivity confirm = Robolectric.buildActivity(RoutePinConfirmOrderActivity.class, confirmIntent).setup().get();
        click(confirm.findViewById(R.id.btn_route_pin_confirm));
        // The confirm screen finishes once the order reply arrives. Its request body carried
        // routeId R1.
        await(() -> confirm.isFinishing());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"routeId\":\"R1\""));
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RoutePinPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The payment intent carries the order from the reply, with id P1.
        assertEquals("P1", ((PinOrderBean) payIntent.getSerializableExtra("routePinOrder")).getId());
    }

    @Test
    public void paysByEachTypeAndChecksBankOrder() throws Exception {
        // The payment screen fetches coupons during setup. The one coupon, C1, should appear by
        // name.
        server.enqueue(reply("{\"code\":200,\"data\":{\"list\":[{\"id\":\"C1\",\"name\":\"立减5元\"}]}}"));
        ActivityController<RoutePinPayActivity> controller = Robolectric.buildActivity(RoutePinPayActivity.class, orderIntent(RoutePinPayActivity.class)).setup();
        final RoutePinPayActivity pay = controller.get();
        await(() -> "立减5元".equals(((TextView) pay.findViewById(R.id.tv_route_pin_pay_coupon)).getText().toString()));
        // Drops the coupon request.
        server.takeRequest();

        // Alipay (checked first): the billing stand-in answers unpaid
        server.enqueue(reply("{\"code\":200,\"data\":\"alipay_sdk=order\"}"));
        // The body must carry the order id, the order money 25.5 as payMoney, and the chosen
        // coupon's id.
        click(pay.findViewById(R.id.btn_route_pin_pay));
        await(() -> pay.getString(R.string.common_pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest aliPay = server.takeRequest();
        assertEquals("/app/alipay/sitecarpoolappunifiedorder.api", aliPay.getPath());
        String body = aliPay.getBody().readUtf8();
        assertTrue(body.contains("\"orderId\":\"P1\"") && body.contains("\"payMoney\":25.5") && body.contains("\"couponId\":\"C1\""));

        ListView payTypes = pay.findViewById(R.id.lv_route_pin_pay);
        // Selects the second pay type, whose request goes to the wxpay path. No WeChat app is
        // installed, so the screen ends in that toast after the request.
        payTypes.performItemClick(null, 1, 1);
        server.enqueue(reply("{\"code\":200,\"data\":{\"appid\":\"wx1\",\"prepayid\":\"pp1\"}}"));
        click(pay.findViewById(R.id.btn_route_pin_pay));
        await(() -> "没有安装微信,请先安装微信!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/app/wxpay/sitecarpoolappunifiedorder.api", server.takeRequest().getPath());

        // bank without its app: the bank's page, then the order check on coming back
        payTypes.performItemClick(null, 2, 2);
        // The third type is the bank. Its reply holds an HTML page that the payment screen hands
        // to BankPayWebViewActivity.
        server.enqueue(reply("{\"code\":200,\"data\":{\"cmbPage\":\"<form>bank</form>\"}}"));
        click(pay.findViewById(R.id.btn_route_pin_pay));
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("/app/cmbpay/cmbPaySummary_h5.api", server.takeRequest().getPath());
        // The bank screen is built from the intent the payment screen started. Its WebView must
        // hold the returned page, loaded through loadDataWithBaseURL.
        BankPayWebViewActivity bank = Robolectric.buildActivity(BankPayWebViewActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertEquals("<form>bank</form>", shadowOf((WebView) bank.findViewById(R.id.wv_bank_pay)).getLastLoadDataWithBaseURL().data);
        server.enqueue(reply("{\"code\":200,\"data\":{\"orderNo\":\"B1\",\"orderStatus\":\"已支付\"}}"));
        // Stepping the payment screen through pause, stop, restart, start and resume stands for
        // coming back from the bank page. On return it queries the bank order, and the reply's
        // number B1 and status appear in a toast.
        controller.pause().stop().restart().start().resume();
        await(() -> "一卡通订单B1：已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"orderId\":\"P1\""));

        // nothing to pay: success opens the ticket code
        server.enqueue(reply("{\"code\":200,\"data\":{}}"));
        // The selection from the bank step still holds. An empty data reply makes the payment
        // screen finish and open the ticket code.
        click(pay.findViewById(R.id.btn_route_pin_pay));
        await(() -> pay.isFinishing());
        assertEquals(RoutePinTicketCodeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ticketCodeRetriesAfterError() throws Exception {
        // Two replies are queued. The first is an error whose msg fills the error view, and the
        // second supplies the code after retry.
        server.enqueue(reply("{\"code\":500,\"msg\":\"订单未支付\"}"));
        server.enqueue(reply("{\"code\":200,\"data\":\"834271\"}"));
        final RoutePinTicketCodeActivity ticket = Robolectric.buildActivity(RoutePinTicketCodeActivity.class,
                orderIntent(RoutePinTicketCodeActivity.class)).setup().get();
        final TextView message = ticket.findViewById(R.id.tv_throw_message);
        await(() -> "订单未支付".equals(message.getText().toString()));
        // The retry click sends the second request, which takes the queued code reply.
        click(ticket.findViewById(R.id.btn_throw_retry));
        final TextView code = ticket.findViewById(R.id.tv_route_pin_ticket_code);
        await(() -> "834271".equals(code.getText().toString()));
        // takeRequest returns the first, failed request here. It already carried orderId P1.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"orderId\":\"P1\""));
    }

    @Test
    public void geocodesDrawsRouteAndShowsOrderWithDriver() throws Exception {
        // Only the driver lookup goes to the server, so only one reply is queued.
        server.enqueue(reply("{\"code\":200,\"data\":{\"driverName\":\"王师傅\",\"plateNumber\":\"津A12345\"}}"));
        final RoutePinTrainActivity activity = Robolectric.buildActivity(RoutePinTrainActivity.class,
                orderIntent(RoutePinTrainActivity.class)).setup().get();
        // Advances the main looper clock 200 ms so that posted map work runs before the markers
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Two markers are expected, one for each end of the route. The first is checked by
        // latitude and the second by longitude, each within 1e-6.
        List<Marker> markers = ((MapView) activity.findViewById(R.id.mv_route_pin_train)).getMap().getMapScreenMarkers();
        assertEquals(2, markers.size());
        assertEquals(39.136370, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(117.062100, markers.get(1).getPosition().longitude, 1e-6);

        final TextView driver = activity.findViewById(R.id.tv_route_pin_train_driver);
        await(() -> driver.getText().length() > 0);
        // The driver line combines driverName and plateNumber from the reply. The route line joins
        // the order's start and end names.
        assertEquals("司机：王师傅 津A12345", driver.getText().toString());
        assertEquals("天津站 → 天津南站", ((TextView) activity.findViewById(R.id.tv_route_pin_train_route)).getText().toString());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"orderId\":\"P1\""));
    }
}
