/*
 * Shows a QR code made from the order ID and waits for the order to move on. onCreate registers
 * with the event bus, reads the OrderBean from the "routeOrder" extra, subscribes to that order's
 * MQTT messages and then draws the code; onDestroy undoes both registrations with the same order
 * ID. An MQTT event with status "3" passes the order on to RouteProcessFastTrainActivity, and a
 * posted OrderBean event closes the screen as cancelled. The cancel button opens
 * OrderCancelActivity with the same order.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.base.utils.QRCodeUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.mqtt.bean.MqttBean;
import com.tt.travel_and.mqtt.manager.MqttClientManager;
import com.tt.travel_and.trip.activity.OrderCancelActivity;
import com.tt.travel_and.trip.bean.OrderBean;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订单二维码界面
public class RouteFaceActivty extends RootActivity {
    @BindView(R.id.iv_route_face_code)
    ImageView mIvRouteFaceCode;
    @BindView(R.id.btn_route_face_cancel)
    Button mBtnRouteFaceCancel;
    /**
     * Read once in loadOrder; its ID feeds the MQTT subscription, the QR contents and the extras
     * passed to the next screens.
     */
    private OrderBean order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_face;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(activity);
        setTitleText(getString(R.string.route_face_title));
        initTitleBar();
        loadOrder();
        showQrCode();
    }

    private void loadOrder() {
        order = (OrderBean) getIntent().getSerializableExtra("routeOrder");
        // The order must be loaded here before showQrCode and onDestroy run, because both use its
        // ID.
        MqttClientManager.subscribeOrder(order.getId());//订阅订单消息
    }

    private void showQrCode() {
        // The code is written to a file before it is shown, so without mounted external storage
        // nothing is drawn and a toast is shown instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name is built from the member ID, so one user's codes all share a single
            // name.
            final File qrFile = QRCodeUtil.makeTempFile(activity, "sdcard/tianjin/travel/qrcode/", "qr_face_code_" + UserManager.getInstance().getMemberId(), ".jpg");
            // Encoding and writing run on a background thread, and the ImageView is touched only
            // back on the UI thread through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean createSuc = QRCodeUtil.createQRImage(order.getId(), 400, 400,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo), qrFile.getAbsolutePath());
                    // The image is decoded from the file only when createQRImage reports success;
                    // otherwise the view stays empty and no message is shown.
                    if (createSuc) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvRouteFaceCode.setImageBitmap(BitmapFactory.decodeFile(qrFile.getAbsolutePath()));
                            }
                        });
                    }
                }
            }).start();
        } else {
            toast(getString(R.string.route_face_do_orcode_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCancelOrder(OrderBean order) {
        toast(getString(R.string.route_ordre_cancel));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttBean bean) {
        LogUtils.e("进入mqtt通知" + bean.toString());
        // Status "3" counts in two cases: a message with no topic but with a status, or a message
        // whose topic contains ORDER_TOPIC. For example, a message with no topic and status "3"
        // moves on, while status "2" does nothing.
        if ((StringUtil.isEmpty(bean.getMqttTopic()) && StringUtil.isNotEmpty(bean.getOrder_status()) ||
                StringUtil.isNotEmpty(bean.getMqttTopic()) && bean.getMqttTopic().contains(MqttClientManager.ORDER_TOPIC)) &&
                StringUtil.equals(bean.getOrder_status(), "3")) {
            Intent intent = new Intent(activity, RouteProcessFastTrainActivity.class);
            intent.putExtra("routeOrder", order);
            intent.putExtra("isNeedLoadDataForNet", true);
            startActivity(intent);
            // finish runs after startActivity, so this screen, and through onDestroy its MQTT
            // subscription, goes away once the next screen opens.
            finish();
        }
    }


    @OnClick(R.id.btn_route_face_cancel)
    public void clickRouteCancel(View v) {//去到一个取消订单界面
        // Unlike the status path, this does not call finish, so this screen stays open behind the
        // cancel screen.
        Intent intent = new Intent(activity, OrderCancelActivity.class);
        intent.putExtra("routeOrder", order);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the register call in onCreate, so a closed screen
        // receives no more bus events.
        EventBusUtil.unregister(activity);
        MqttClientManager.unSubscribeOrder(order.getId());//取消mqtt订阅
    }
}
