/*
 * Runs the screen for one ride order. The order comes from the intent and may be refreshed through
 * the presenter. handleOrder then maps its status to a bottom fragment, to MQTT subscriptions and
 * to route and distance searches. Those searches answer asynchronously in onDriveRouteSearched and
 * onDistanceSearched, which draw the route overlay, set up the animated car marker and set its
 * info window text. Vehicle messages from EventBus either move the car along the cached
 * routePoints or start a new route search. Order messages that carry a new status reload the order
 * detail, and the reply feeds back into handleOrder.
 */
package com.tt.travel_and.route.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.adapter.InfoWinAdapter;
import com.tt.travel_and.base.bean.InfoWinBean;
import com.tt.travel_and.base.utils.AMapUtil;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.base.utils.GDDistanceUtil;
import com.tt.travel_and.base.utils.GDRouteSearchUtil;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.mqtt.bean.MqttBean;
import com.tt.travel_and.mqtt.bean.MqttConnectBean;
import com.tt.travel_and.mqtt.manager.MqttClientManager;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.route.fragment.RouteCancelFragment;
import com.tt.travel_and.route.fragment.RouteCompleteFragment;
import com.tt.travel_and.route.fragment.RouteEvaluationFragment;
import com.tt.travel_and.route.fragment.RoutePayFragment;
import com.tt.travel_and.route.fragment.RouteTripFragment;
import com.tt.travel_and.route.fragment.RouteWaitFragment;
import com.tt.travel_and.route.overlay.DrivingRouteNewOverlay;
import com.tt.travel_and.route.presenter.impl.RoutePresenterImpl;
import com.tt.travel_and.route.view.RouteView;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follows one order through its statuses. The status string picks the bottom fragment, the route
 * that is searched and the MQTT topics held. The statuses are "1" awaiting answer, "2"/"2.2"/"2.5"
 * pickup, "3"/"3.5" in trip, "4" awaiting payment, "5" done, and "8"/"9"/"10" cancelled.
 */
public class RouteProcessFastTrainActivity extends BaseNetChangeReceiverActivity<RouteView, RoutePresenterImpl> implements DistanceSearch.OnDistanceSearchListener, RouteSearch.OnRouteSearchListener, RouteView {

    @BindView(R.id.mv_route_process_now)
    MapView mMvRouteProcessNow;
    @BindView(R.id.v_route_process_now_count_down)
    View mVrouteProcessNowCountDown;
    /**
     * Replaced on each handleOrder call. Its start and end addresses label the markers, and its id
     * is used for the driver track request.
     */
    private OrderBean order;
    /**
     * When true, loadOrderDetail asks the presenter for fresh detail instead of handling the
     * intent order directly.
     */
    private boolean needLoadDataFromNet;
    private AMap map;
    //车辆移动信息
    private List<LatLonPoint> routePoints = new ArrayList<>();
    /**
     * Holds a copy of routePoints taken before moveMarkerAlongRoute drops the passed points. It is
     * used once, for a zoom when the car is within 100 m.
     */
    private List<LatLonPoint> passedPoints = new ArrayList<>();
    /**
     * Pickup and drop-off are parsed only from the intent order; orders passed later to
     * handleOrder do not change them.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private RouteWaitFragment waitFragment;
    private RouteTripFragment tripFragment;
    private RoutePayFragment payFragment;
    private RouteEvaluationFragment evaluationFragment;
    /**
     * The animated car icon, built in setupSmoothMoveMarker. onDistanceSearched attaches the info
     * window text to its marker.
     */
    private SmoothMoveMarker smoothMoveMarker;
    /**
     * Overlay of the latest route. Null means no route is drawn yet, which makes the next vehicle
     * message start a fresh route search.
     */
    private DrivingRouteNewOverlay drivingRouteOverlay;
    /**
     * The start and end marker views are cached until a new route arrives. onDriveRouteSearched
     * then nulls them so they are inflated again.
     */
    private View endMarkerView;
    private Viewholder endMarkerHolder;
    private View startMarkerView;
    private Viewholder startMarkerHolder;
    private DistanceItem distanceItem;
    private InfoWinAdapter infoWinAdapter;
    /**
     * Current status string. It decides the fragment, the route and distance searches, the MQTT
     * topics and the marker text. It stays "1" until the intent order is read.
     */
    private String orderStatus = "1";
    private String orderId;
    private String vehicleId;
    private RouteCompleteFragment completeFragment; //交易完成视图
    private RouteCancelFragment cancelFragment; //取消订单视图
    /**
     * Stays null until the first vehicle message. While it is null, route searches run from start
     * to end instead of from the driver.
     */
    private LatLonPoint driverPoint; //司机位置
    private int countDownTime = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive onCreate before initMap reads its map.
        mMvRouteProcessNow.onCreate(savedInstanceState);
        setMapView(mMvRouteProcessNow);
        initBase();
        loadOrderFromIntent();
        // The adapter must exist before initMap hands it to the map.
        initInfoWindowAdapter();
        initMap();
        // Runs last, so the map and the parsed order are ready by the time handleOrder runs.
        loadOrderDetail();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new RoutePresenterImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_process_now;
    }

    @Override
    protected void onNetConnected() {
        // Reloads the order whenever the network returns, so status changes missed while offline
        // are applied.
        loadOrderDetail();
    }

    private void loadOrderFromIntent() {
        // The intent is expected to carry the order as a Serializable OrderBean under
        // "routeOrder".
        order = (OrderBean) getIntent().getSerializableExtra("routeOrder");
        if (order == null) {
            toast(getString(R.string.route_order_error));
            finish();
            return;
        }
        //是否需要联网加载订单详情
        needLoadDataFromNet = getIntent().getBooleanExtra("isNeedLoadDataForNet", false);
        // Coordinates are stored as strings on the bean. Double.parseDouble throws on null or
        // non-numeric text.
        startPoint = new LatLonPoint(Double.parseDouble(order.getStartLat()), Double.parseDouble(order.getStartLon()));
        endPoint = new LatLonPoint(Double.parseDouble(order.getEndLat()), Double.parseDouble(order.getEndLon()));
        orderStatus = order.getOrderStatus();
    }

    private void initInfoWindowAdapter() {
        infoWinAdapter = new InfoWinAdapter();
    }


    private void loadOrderDetail() {
        // Defers the load by 200 ms. Presenter replies come back through getOrderDetailSuc into
        // handleOrder.
        new HandlerUtil().handlerForDelayed(200, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int what) {
                if (needLoadDataFromNet) {
                    presenter.getOrderDetail(order.getId(), order.getOrderStatus());
                } else {
                    handleOrder(order);
                }
            }
        });
    }

    private void initMap() {
        if (mMvRouteProcessNow != null) {
            map = mMvRouteProcessNow.getMap();
        }
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);  //设置缩放按钮不可见
        String styleFileName = "style.data";  //自定义个人样式
        // The custom style is read from a file named style.data in the public "data" directory of
        // external storage.
        String filePath = Environment.getExternalStoragePublicDirectory("data").getPath() + "/" + styleFileName;
        map.setCustomMapStylePath(filePath);  //加载自定义样式
        map.setMapCustomEnable(true);
        map.setInfoWindowAdapter(infoWinAdapter);
        // Returning true consumes each marker tap, so the map's default marker click handling does
        // not run.
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    //设置Fragment
    private void replaceFragment(Fragment fragment) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction trancation = manager.beginTransaction();
            trancation.replace(R.id.ll_route_fragment_container, fragment);
            // commitAllowingStateLoss lets the swap run even after the activity state has been
            // saved, where a plain commit would throw. Any other exception is only printed.
            trancation.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes again on each MQTT connect event, using the ids from the last handleOrder call.
     * Before the first call both ids are still unset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqttConnect(MqttConnectBean mqttBean) {
        //订阅车辆信息
        subscribeMqttTopics(vehicleId, orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayResponseBean bean) {
        // After a successful payment the evaluation fragment is shown at once, unless the order
        // already has status 5 or the fragment exists. Because the field is then set, handleOrder
        // will not build another one for status 5.
        if (bean.isPaySuc()) {
            toast(getString(R.string.common_pay_suc));
            if (!StringUtil.equals(order.getOrderStatus(), "5") && evaluationFragment == null) {
                evaluationFragment = new RouteEvaluationFragment();
                Bundle args = new Bundle();
                args.putSerializable("routeOrder", order);
                evaluationFragment.setArguments(args);
                replaceFragment(evaluationFragment);
                searchRoute();
            }
        } else {
            toast(getString(R.string.common_pay_cancel));
        }
    }

    //已经取消，需要重新load界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCancelOrder(OrderBean bean) {
        // The bean goes through handleOrder, where statuses 8, 9 and 10 show a toast and close the
        // screen.
        handleOrder(bean);
    }

    //订单状态有修改，需要立即修改视图
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttBean mqttBean) {
        // A message counts as an order update if it has no topic but has a status, or if its topic
        // contains ORDER_TOPIC. Because && binds tighter than ||, each pair is checked on its own.
        if (StringUtil.isEmpty(mqttBean.getMqttTopic()) && StringUtil.isNotEmpty(mqttBean.getOrder_status()) || StringUtil.isNotEmpty(mqttBean.getMqttTopic()) && mqttBean.getMqttTopic().contains(MqttClientManager.ORDER_TOPIC)) {
            // A forced change clears the fragment fields, so the next handleOrder builds a new
            // fragment even when the status family is the same.
            if (StringUtil.isNotEmpty(mqttBean.getForce_order()) && StringUtil.equals(mqttBean.getForce_order(), "force_order")) {
                toast(getString(R.string.route_ordre_change_prompt));
                clearFragments();
                // RESULT_OK tells the calling screen that the order changed.
                setResult(RESULT_OK);
                orderStatus = mqttBean.getOrder_status();
                // The reply reaches handleOrder through getOrderDetailSuc and builds the fragment
                // for the new status.
                presenter.getOrderDetail(orderId, orderStatus);
            } else {
                //订单信息订阅只接受修改
                if (!StringUtil.equals(orderStatus, mqttBean.getOrder_status())) {
                    setResult(RESULT_OK);
                    orderStatus = mqttBean.getOrder_status();
                    presenter.getOrderDetail(orderId, orderStatus);
                }
            }
        } else if (StringUtil.isNotEmpty(mqttBean.getMqttTopic()) && mqttBean.getMqttTopic().contains(MqttClientManager.VEHICLE_TOPIC)) {
            //车辆位置信息在订单状态2.2、2.5、3、3.5的情况下才改变，规划路线并制定位置到路线上
            if (StringUtil.equals(orderStatus, "2.2", "2.5", "3", "3.5")) {
                //第一次获取到司机位置时重新规划路线
                if (driverPoint == null) {
                    // Removing and nulling the overlay sends this first position to searchRoute below.
                    if (drivingRouteOverlay != null) drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay = null;
                }
                // Every vehicle message overwrites driverPoint, which searchRoute and
                // searchDistance use as the origin.
                driverPoint = new LatLonPoint(mqttBean.getLatitude(), mqttBean.getLongitude());
                //有路径且距离小于500米时，沿路径移动标注，否则重新规划路线
                if (drivingRouteOverlay != null && CollectionUtil.isNotEmpty(routePoints)) {
                    // The overlay's own start marker is hidden so that only the animated car marks
                    // the driver.
                    drivingRouteOverlay.setStartMarerVisiable(false);
                    // Measures the distance to routePoints.get(0), the first point the car has not
                    // passed yet. For example, 350 m takes the move-along branch, while 600 m
                    // searches the route again.
                    float lineDistance = AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(driverPoint), AMapUtil.convertToLatLng(routePoints.get(0)));
                    //在500米以内
                    if (lineDistance <= 500) {
                        // The distance reply updates the car's info window text while the car
                        // moves.
                        searchDistance();
                        moveMarkerAlongRoute(driverPoint);
                    } else {
                        searchRoute();
                    }
                } else {
                    // Reached when there is no overlay or no cached route, as on the first vehicle
                    // message. The route is searched from the driver's position.
                    searchRoute();
                }
            }
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Only result code 1000 is handled. Any other code, or an empty path list, leaves the
        // previous overlay on the map.
        if (rCode == 1000) {
            if (driveRouteResult != null && CollectionUtil.isNotEmpty(driveRouteResult.getPaths())) {
                // Only the first path is drawn.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                if (drivingRouteOverlay != null) drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay = new DrivingRouteNewOverlay(mContext, map, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                // Old route points are cleared. setupSmoothMoveMarker refills them from the new
                // path. When it is not called, the list stays empty and later vehicle messages
                // keep searching.
                routePoints.clear();
                // Nulling the views makes getStartMarkerView and getEndMarkerView inflate fresh
                // ones for this overlay.
                endMarkerView = null;
                startMarkerView = null;
                //此处不同状态下需要展示路线和位置
                if (StringUtil.equals(orderStatus, "2", "2.2", "2.5")) {
                    //去接客人
                    if (driverPoint != null) {
                        // With the driver known, the route runs from the car icon to the pickup
                        // marker and the car animation is prepared.
                        drivingRouteOverlay.addToMap(BitmapDescriptorFactory.fromResource(R.mipmap.icon_common_car), BitmapDescriptorFactory.fromView(getStartMarkerView()));
                        setupSmoothMoveMarker(drivePath);
                    } else {
                        // Without a driver, searchRoute searched start to end, so both address
                        // markers are drawn.
                        drivingRouteOverlay.addToMap(BitmapDescriptorFactory.fromView(getStartMarkerView()), BitmapDescriptorFactory.fromView(getEndMarkerView()));
                    }
                } else if (StringUtil.equals(orderStatus, "3", "3.5")) {
                    //去送客人
                    if (driverPoint != null) {
                        // In trip, the route runs from the car icon to the drop-off marker.
                        drivingRouteOverlay.addToMap(BitmapDescriptorFactory.fromResource(R.mipmap.icon_common_car), BitmapDescriptorFactory.fromView(getEndMarkerView()));
                        setupSmoothMoveMarker(drivePath);
                    } else {
                        drivingRouteOverlay.addToMap(BitmapDescriptorFactory.fromView(getStartMarkerView()), BitmapDescriptorFactory.fromView(getEndMarkerView()));
                    }
                } else {
                    //添加起点、终点覆盖物
                    drivingRouteOverlay.addOnlyStartAndEnd(BitmapDescriptorFactory.fromView(getStartMarkerView()), BitmapDescriptorFactory.fromView(getEndMarkerView()));
                    // Unpaid or finished orders hide the car and request the driver's track.
                    // getDriverPointsSuc draws that track onto this overlay.
                    if (StringUtil.equals(orderStatus, "4", "5")) {
                        if (smoothMoveMarker != null) {
                            smoothMoveMarker.setVisible(false);
                        }
                        presenter.getDirverPoint(order.getId(), "3");
                    }
                }
                //画完路线显示界面
                drivingRouteOverlay.zoomToSpan(true);
            }
        }
    }

    //车辆移动动画
    private void setupSmoothMoveMarker(DrivePath drivePath) {
        // The previous car marker is removed so that only one car icon stays on the map.
        if (smoothMoveMarker != null) smoothMoveMarker.removeMarker();
        smoothMoveMarker = new SmoothMoveMarker(map);
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_common_car));
        // Places the car at the reported driver position. The overlay's start marker is hidden
        // because the car takes its place.
        if (driverPoint != null) {
            drivingRouteOverlay.setStartMarerVisiable(false);
            smoothMoveMarker.setPosition(AMapUtil.convertToLatLng(driverPoint));
        }
        // Joins every step polyline, in path order, into routePoints. moveMarkerAlongRoute trims
        // this list from the front as the car advances.
        for (int i = 0; i < drivePath.getSteps().size(); i++) {
            List<LatLonPoint> polyline = drivePath.getSteps().get(i).getPolyline();
            routePoints.addAll(polyline);
        }
    }

    //显示起点信息
    private View getStartMarkerView() {
        // The view is inflated once per route and reused through its tag. Its address and icon are
        // reset from the current order on every call.
        if (startMarkerView == null) {
            startMarkerView = LayoutInflater.from(mContext).inflate(R.layout.item_amap_marker, null);
            startMarkerHolder = new Viewholder(startMarkerView);
            startMarkerView.setTag(startMarkerHolder);
        } else {
            startMarkerHolder = (Viewholder) startMarkerView.getTag();
        }
        startMarkerHolder.mTvMarkerAddress.setText(order.getOrderStart());
        startMarkerHolder.mIvMarkerIcon.setImageResource(R.mipmap.amap_start);
        return startMarkerView;
    }

    //显示终点信息
    private View getEndMarkerView() {
        if (endMarkerView == null) {
            endMarkerView = LayoutInflater.from(mContext).inflate(R.layout.item_amap_marker, null);
            endMarkerHolder = new Viewholder(endMarkerView);
            endMarkerView.setTag(endMarkerHolder);
        } else {
            endMarkerHolder = (Viewholder) endMarkerView.getTag();
        }
        endMarkerHolder.mTvMarkerAddress.setText(order.getOrderEnd());
        endMarkerHolder.mIvMarkerIcon.setImageResource(R.mipmap.amap_end);
        return endMarkerView;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int code) {
        // Only code 1000 is handled, and only the first distance result is used. The info window
        // text on the car marker is chosen by status.
        if (1000 == code) {
            distanceItem = distanceResult.getDistanceResults().get(0);
            Marker marker = smoothMoveMarker.getMarker();
            String snippet = "";
            // Arrival statuses take priority over distance: 2.5 shows arrived-at-start, while 3.5
            // and 4 show arrived.
            if (StringUtil.equals(orderStatus, "2.5", "3.5", "4")) {
                marker.setObject(new InfoWinBean("2"));
                if (StringUtil.equals(orderStatus, "2.5")) {
                    snippet = getString(R.string.route_marker_arrived_start);
                } else {
                    snippet = getString(R.string.route_marker_arrived);
                }
            } else if (distanceItem.getDistance() <= 100 && StringUtil.equals(orderStatus, "2.2", "3")) {
                // Within 100 m in status 2.2 or 3, the will-arrive text is shown. For example, 80
                // m in status 3 lands here, while 150 m falls through to the distance text.
                marker.setObject(new InfoWinBean("1"));
                snippet = getString(R.string.route_marker_will_arrive);
                //距离小于100米时，只调整一次地图范围到经过的路线以内
                if (drivingRouteOverlay != null && CollectionUtil.isNotEmpty(passedPoints) && shouldZoomToBounds) {
                    // Cleared so the zoom happens at most once per activity; nothing sets it back
                    // to true.
                    shouldZoomToBounds = false;
                    drivingRouteOverlay.zoomToSpan(AMapUtil.getLatLngBounds(passedPoints));
                }
            } else {
                marker.setObject(new InfoWinBean("1"));
                // Distance is in metres and duration in seconds. For example, 2350 m and 420 s
                // give 2350/1000 = 2.35 km, rounded by DoubleUtils.retain, and 420/60 = 7 minutes
                // by integer division.
                snippet = String.format(getResources().getString(R.string.route_marker_distance), DoubleUtils.retain(Double.parseDouble(distanceItem.getDistance() + "") / 1000), (int) distanceItem.getDuration() / 60);
            }
            marker.setSnippet(snippet);
            marker.showInfoWindow();
        }
    }

    //控制地图范围是否调整的变量，只调整一次地图范围
    private boolean shouldZoomToBounds = true;

    /**
     * Moves the car marker along routePoints to the new driver position and trims the points
     * already passed. If the car is not on the route, it either places the car or searches again.
     */
    private void moveMarkerAlongRoute(LatLonPoint latLonPoint) {
        if (CollectionUtil.isNotEmpty(routePoints)) {
            List<LatLng> points = new ArrayList<>();
            int pointIndex = -1;
            //找到车辆所在路段或20米以内的路线点
            for (int i = 0; i < routePoints.size(); i++) {
                // For each point after the first, the driver counts as on the route if polylineCon
                // places it on the segment from the previous point, or if it is within 20 m of the
                // point. The first point only gets the 20 m test. The loop stops at the first
                // match.
                if (i > 0) {
                    List<LatLng> segment = new ArrayList<>();
                    segment.add(AMapUtil.convertToLatLng(routePoints.get(i - 1)));
                    segment.add(AMapUtil.convertToLatLng(routePoints.get(i)));
                    if (AMapUtil.polylineCon(segment, AMapUtil.convertToLatLng(latLonPoint))) {
                        pointIndex = i;
                        break;
                    }
                    float distance = AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(routePoints.get(i)), AMapUtil.convertToLatLng(latLonPoint));
                    if (distance <= 20) {
                        pointIndex = i;
                        break;
                    }
                } else {
                    float distance = AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(routePoints.get(i)), AMapUtil.convertToLatLng(latLonPoint));
                    if (distance <= 20) {
                        pointIndex = i;
                        break;
                    }
                }
            }
            //在路线上
            if (pointIndex != -1) {
                // Collects points 0 to pointIndex, the stretch covered in this update. For
                // example, pointIndex 3 gives four points.
                for (int j = 0; j < pointIndex + 1; j++) {
                    points.add(AMapUtil.convertToLatLng(routePoints.get(j)));
                }
                LatLng target = points.get(0);
                // calShortestDistancePoint returns an index into points together with a point. The
                // entry at that index is replaced with target, and the sublist from that index
                // onward is animated.
                Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, target);
                points.set(pair.first, target);
                //找最近点后面的路线
                List<LatLng> lastPoints = points.subList(pair.first, points.size());
                // Animation needs at least two points. With fewer, the car is simply placed on
                // routePoints.get(0).
                if (CollectionUtil.isNotEmpty(lastPoints) && lastPoints.size() > 1) {
                    smoothMoveMarker.setPoints(lastPoints);
                    // Each update's move is set to last 4 seconds.
                    smoothMoveMarker.setTotalDuration(4);
                    drivingRouteOverlay.removePolyline(routePoints.get(pointIndex));
                    smoothMoveMarker.startSmoothMove();   //平滑移动Marker
                } else {
                    smoothMoveMarker.setPosition(AMapUtil.convertToLatLng(routePoints.get(0)));  //直接显示小车位置
                }
                // passedPoints keeps the full list as it was before trimming, for the one-time
                // zoom in onDistanceSearched.
                passedPoints.clear();
                passedPoints.addAll(routePoints);
                // Removes the first pointIndex points so that routePoints.get(0) becomes the
                // reached point. For example, pointIndex 3 on 10 points leaves 7.
                for (int i = 0; i < pointIndex; i++) {
                    routePoints.remove(0);
                }
                // When only the reached point remains, it becomes driverPoint and the list is
                // emptied, so the next vehicle message searches a new route.
                if (routePoints.size() == 1) {
                    driverPoint = routePoints.get(0);
                    routePoints.clear();
                }
            } else {
                // Off the route: at 200 m or more from the next route point the route is searched
                // again. Closer than that, for example 150 m, the car is parked on that point.
                float lineDistance = AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(driverPoint), AMapUtil.convertToLatLng(routePoints.get(0)));
                //偏离路线,需要重新规划
                if (CollectionUtil.isNotEmpty(routePoints) && lineDistance >= 200) {
                    searchRoute();
                } else {
                    smoothMoveMarker.setPosition(AMapUtil.convertToLatLng(routePoints.get(0)));  //直接显示小车位置
                }
            }
        }
    }


    /**
     * Each fragment is built only while its field is null, so repeated calls with the same status
     * do not swap the fragment again. A status outside the branches below changes neither the
     * fragment nor the route.
     */
    private void handleOrder(OrderBean bean) {
        if (bean == null) {
            return;
        }
        order = bean;
        orderId = order.getId();
        vehicleId = order.getVehicleId();
        orderStatus = order.getOrderStatus();
        //订阅车辆信息
        subscribeMqttTopics(vehicleId, orderId);
        // The count-down view is hidden by default and shown only for status 1 with order type
        // "1".
        mVrouteProcessNowCountDown.setVisibility(View.GONE);
        if (StringUtil.equals(orderStatus, "1")) {
            //待应答
            if (cancelFragment == null) {
                cancelFragment = new RouteCancelFragment();
                Bundle args = new Bundle();
                args.putSerializable("routeOrder", order);
                cancelFragment.setArguments(args);
                replaceFragment(cancelFragment);
                // For this status the route is searched only when the fragment is first built.
                searchRoute();
            }
            if (StringUtil.equals(order.getOrderType(), "1"))
                mVrouteProcessNowCountDown.setVisibility(View.VISIBLE);
        } else if (StringUtil.equals(orderStatus, "2", "2.2", "2.5")) {
            //等待接客
            if (waitFragment == null) {
                waitFragment = new RouteWaitFragment();
                Bundle args = new Bundle();
                args.putSerializable("routeOrder", order);
                waitFragment.setArguments(args);
                replaceFragment(waitFragment);
                searchRoute();
            } else if (StringUtil.equals(orderStatus, "2.2")) {
                searchRoute();
            }
            // searchDistance does nothing until driverPoint is known.
            searchDistance();
        } else if (StringUtil.equals(orderStatus, "3", "3.5")) {
            //处于行程中
            if (tripFragment == null) {
                tripFragment = new RouteTripFragment();
                Bundle args = new Bundle();
                args.putSerializable("routeOrder", order);
                tripFragment.setArguments(args);
                replaceFragment(tripFragment);
                searchRoute();
            }
            searchDistance();
        } else if (StringUtil.equals(orderStatus, "4")) {
            //待支付费用
            if (payFragment == null) {
                payFragment = new RoutePayFragment();
                Bundle args = new Bundle();
                args.putSerializable("routeOrder", order);
                payFragment.setArguments(args);
                replaceFragment(payFragment);
            }
            //显示路线信息
            searchRoute();
        } else if (StringUtil.equals(orderStatus, "5")) {
            //已完成,显示评价页面或者完成页面
            if (StringUtil.equals(order.getEvaluateFlg(), "0")) {
                // Evaluation is shown while the flag is "0"; any other value shows the complete
                // fragment.
                if (evaluationFragment == null) {
                    //从支付页面进入评价页面时提示支付成功
                    if (payFragment != null) toast(getString(R.string.common_pay_suc));
                    evaluationFragment = new RouteEvaluationFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("routeOrder", order);
                    evaluationFragment.setArguments(args);
                    replaceFragment(evaluationFragment);
                }
                searchRoute();
            } else {
                if (completeFragment == null) {
                    completeFragment = new RouteCompleteFragment();
                    Bundle args = new Bundle();
                    args.putSerializable("routeOrder", order);
                    completeFragment.setArguments(args);
                    replaceFragment(completeFragment);
                }
                //要显示路线图路线
                searchRoute();
            }
        } else if (StringUtil.equals(orderStatus, "8")) {
            //已取消，退回
            toast(getString(R.string.route_ordre_cancel));
            // Statuses 8, 9 and 10 close the screen after a toast, and onDestroy then drops the
            // MQTT subscriptions.
            finish();
        } else if (StringUtil.equals(orderStatus, "9")) {
            //客服取消
            toast(getString(R.string.route_ordre_customer_service_cancel));
            finish();
        } else if (StringUtil.equals(orderStatus, "10")) {
            //待应答自动取消
            toast(getString(R.string.route_ordre_auto_cancel));
            finish();
        }
    }

    /**
     * Origin and target depend on the status and on whether the driver is known. Results arrive in
     * onDriveRouteSearched. Statuses outside the listed sets search nothing.
     */
    private void searchRoute() {
        if (StringUtil.equals(orderStatus, "2", "2.2", "2.5")) {
            //等待接客 起点&&司机
            if (driverPoint != null) {
                //去接客人
                GDRouteSearchUtil.doRouteSearch(driverPoint, startPoint, this);
            } else {
                GDRouteSearchUtil.doRouteSearch(startPoint, endPoint, this);
            }
        } else if (StringUtil.equals(orderStatus, "3", "3.5")) {
            //行程中 终点&&司机
            if (driverPoint != null) {
                //去送客户
                GDRouteSearchUtil.doRouteSearch(driverPoint, endPoint, this);
            } else {
                GDRouteSearchUtil.doRouteSearch(startPoint, endPoint, this);
            }
        } else if (StringUtil.equals(orderStatus, "1", "4", "5")) {
            //待支付 已完成  待接单查看路线 起点&&终点
            GDRouteSearchUtil.doRouteSearch(startPoint, endPoint, this);
        }
    }

    /**
     * Plain status 2 and statuses past 3.5 search nothing. Results arrive in onDistanceSearched.
     */
    private void searchDistance() {
        if (driverPoint != null) {
            if (StringUtil.equals(orderStatus, "2.2", "2.5")) {
                GDDistanceUtil.getDistance(driverPoint, startPoint, this);
            } else if (StringUtil.equals(orderStatus, "3", "3.5")) {
                GDDistanceUtil.getDistance(driverPoint, endPoint, this);
            }
        }
    }

    @Override
    public void getOrderDetailSuc(OrderBean orderBean, String orderStatus) {
        // The echoed status is not used, because handleOrder reads the status from the bean.
        handleOrder(orderBean);
    }

    @Override
    public void getDriverPointsSuc(List<LatLonPoint> points) {
        //绘制车辆轨迹
        if (drivingRouteOverlay != null) {
            // Draws the track, then appends start and end so the zoom bounds cover the track and
            // both ends. This changes the list that was passed in.
            drivingRouteOverlay.addPolyLine(points);
            points.add(startPoint);
            points.add(endPoint);
            drivingRouteOverlay.zoomToSpan(AMapUtil.getLatLngBounds(points));
        }
    }

    //根据订单状态订阅或取消订阅车辆信息，并订阅订单信息
    private void subscribeMqttTopics(String vehicleId, String orderId) {
        if (StringUtil.equals(orderStatus, "2.2", "2.5", "3", "3.5")) {
            if (StringUtil.isNotEmpty(vehicleId))
                MqttClientManager.subscribeVehicle(vehicleId);
        } else {
            if (StringUtil.isNotEmpty(vehicleId))
                MqttClientManager.unSubscribeVehicle(vehicleId);
        }
        if (StringUtil.isNotEmpty(orderId))
            MqttClientManager.subscribeOrder(orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes using the last ids set by handleOrder.
        unsubscribeMqtt();
    }

    private void unsubscribeMqtt() {
        MqttClientManager.unSubscribeVehicle(vehicleId);
        MqttClientManager.unSubscribeOrder(orderId);
    }

    /**
     * Nulling these lets handleOrder build a fresh fragment even when the status family has not
     * changed. completeFragment keeps its value.
     */
    private void clearFragments() {
        cancelFragment = null;
        waitFragment = null;
        tripFragment = null;
        payFragment = null;
        evaluationFragment = null;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        //不保存界面状态
    }

    /**
     * Holds the views of one marker layout. This file only sets the address text and the icon.
     */
    class Viewholder {
        @BindView(R.id.ll_amap_item_route)
        ViewGroup mVpMarkerCountDown;
        @BindView(R.id.tv_amap_item_route_msg)
        TextView mTvMarkerCountDown;
        @BindView(R.id.tv_amap_item_marker_place)
        TextView mTvMarkerAddress;
        @BindView(R.id.iv_amap_item_marker_icon)
        ImageView mIvMarkerIcon;

        public Viewholder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
