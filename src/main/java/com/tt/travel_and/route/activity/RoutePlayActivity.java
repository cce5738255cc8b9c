/*
 * Plans a ride between two addresses. It shows both points on an AMap map, loads the available
 * ride types for the area, prices the driving route from a server price rule and lets the user
 * place an immediate or scheduled order. Data flows in a chain: the route-type list arrives, then
 * the price rule is requested, then a driving search is started, and its result fills in the list
 * items. Pressing the call button checks the chosen time, may fetch the user's open orders, and
 * then either blocks the call or submits an order. A successful submit opens the trip screen and
 * closes this one. The fields driverType, orderType, orderTime, nowOrder and appointmentOrder are
 * shared by the click handlers and callbacks, and they decide which buttons are enabled and which
 * request is sent.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.ButtonUtils;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.base.utils.GDRouteSearchUtil;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.base.utils.TimePickUtils;
import com.tt.travel_and.base.widget.TimePickView;
import com.tt.travel_and.common.adapter.recyclerview.MultiItemTypeAdapter;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.adapter.RoutePlayAdapter;
import com.tt.travel_and.route.bean.BehalfBean;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.overlay.DrivingRouteNewOverlay;
import com.tt.travel_and.route.presenter.impl.RoutePlayPresenterImpl;
import com.tt.travel_and.route.view.RoutePlayView;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路线规划界面
 */
public class RoutePlayActivity extends BaseNetChangeReceiverActivity<RoutePlayView, RoutePlayPresenterImpl> implements RouteSearch.OnRouteSearchListener, TimePickView.MyTimePickListener, RoutePlayView {
    @BindView(R.id.mv_route)
    MapView mMvRoute;
    @BindView(R.id.rv_route_play)
    RecyclerView mRvRoutePlay;
    @BindView(R.id.tv_route_play_time)
    TextView mTvRoutePlayTime;
    @BindView(R.id.tv_route_play_behalf)
    TextView mTvRoutePlayBehalf;
    @BindView(R.id.btn_route_call)
    Button mBtnRouteCall;
    @BindView(R.id.rl_route_play_time)
    ViewGroup mRlRoutePlayTime;
    @BindView(R.id.rl_route_play_behalf)
    ViewGroup mLlRoutePlayBehalf;
    @BindView(R.id.rl_route_play_not_use)
    RelativeLayout mRlRoutePlayNotUse;
    @BindView(R.id.v_route_play_empty)
    View mEmptyView;
    @BindView(R.id.ll_route_play_use)
    LinearLayout mLlRoutePlayUse;
    @BindView(R.id.ll_route_play_msg)
    LinearLayout mLlRoutePlayMsg;
    @BindView(R.id.btn_route_play_order)
    Button mBtnRoutePlayOrder;
    @BindView(R.id.rb_route_play_now)
    RadioButton mRbRoutePlayNow;
    @BindView(R.id.rb_route_play_order)
    RadioButton mRbRoutePlayOrder;
    //请求起点终点经纬度坐标
    private LatLonPoint departPoint;
    /**
     * Created in initMap with a null path, so it draws only the start and end markers.
     */
    private DrivingRouteNewOverlay drivingOverlay;
    private AMap map;
    private RoutePlayAdapter routeAdapter;
    /**
     * The adapter is built on this same list instance, so it must be refilled in place and never
     * reassigned.
     */
    private List<RouteBean> routeList = new ArrayList<>();
    private AddressBean departAddress, arriveAddress;
    private LatLonPoint arrivePoint;
    private TimePickView timePickView;
    /**
     * driverType starts as "1" and changes to the clicked item's route driver type. orderType is
     * "1" for immediate or "2" for scheduled. orderTime is a "day hh:mm:00" string set by the time
     * picker and empty until one is picked.
     */
    private String driverType, orderType, orderTime;
    /**
     * Filled by onGetOrderListSuc from the user's existing orders. A non-null value blocks calling
     * for the matching tab and switches the order button to open that order.
     */
    private OrderBean nowOrder;
    private OrderBean appointmentOrder;
    private BehalfBean behalf;
    /**
     * Set in getPriceRuleSuc before the driving search starts, because onDriveRouteSearched and
     * updateRoutePrices read it.
     */
    private PriceRuleBean priceRule;
    private RouteRequestBean routeRequest;
    /**
     * Inflated once and cached, and each holder is kept in its view's tag so later calls reuse it.
     */
    private View startMarkerView, endMarkerView;
    private Viewholder endMarkerHolder, startMarkerHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_play;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get its own onCreate with the saved state before initMap calls getMap.
        mMvRoute.onCreate(savedInstanceState);
        setMapView(mMvRoute);
        // Order matters here: initData must set the points and addresses before initMap builds the
        // overlay and markers, and initRouteList must create the adapter before the delayed load
        // can fill it.
        initBase();
        initData();
        initRouteList();
        initMap();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new RoutePlayPresenterImpl());
    }

    @Override
    protected void onNetConnected() {
        super.onNetConnected();
        // After a reconnect the route list is retried. loadRouteList sends nothing once the list
        // holds data.
        hideDialog();
        loadRouteList();
    }

    private void initData() {
        // Each address must carry either a LatLonPoint or numeric latitude and longitude strings.
        // Otherwise Double.parseDouble throws and the screen fails to start.
        departAddress = getIntent().getParcelableExtra("departAddress");
        arriveAddress = getIntent().getParcelableExtra("arriveAddress");
        departPoint = departAddress.getLatLonPoint();
        arrivePoint = arriveAddress.getLatLonPoint();
        if (departPoint == null)
            departPoint = new LatLonPoint(Double.parseDouble(departAddress.getLatitude()), Double.parseDouble(departAddress.getLongitude()));
        if (arrivePoint == null)
            arrivePoint = new LatLonPoint(Double.parseDouble(arriveAddress.getLatitude()), Double.parseDouble(arriveAddress.getLongitude()));
        driverType = "1";
        //默认预约
        orderType = "2";
        orderTime = "";
    }

    private void loadRouteList() {
        // The call button stays disabled from here until updateRoutePrices has priced a route.
        if (CollectionUtil.isEmpty(routeList)) {
            mBtnRouteCall.setEnabled(false);
            presenter.getRouteList(BaseVariable.areaCode, "1");
        }
    }

    private void initRouteList() {
        timePickView = new TimePickView(mContext);
        timePickView.setTimePickListener(this);
        routeAdapter = new RoutePlayAdapter(mContext, R.layout.item_route_play, routeList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal list is laid out from its end. updateRoutePrices later scrolls to
        // position 0.
        manager.setStackFromEnd(true);
        mRvRoutePlay.setLayoutManager(manager);
        mRvRoutePlay.setAdapter(routeAdapter);
        routeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //刷新下底部按钮状态
                refreshButtonState(routeList.get(position));
                //更新数据源
                for (int i = 0; i < routeList.size(); i++) {
                    routeList.get(i).setSelected(false);
                }
                routeList.get(position).setSelected(true);
                routeAdapter.notifyDataSetChanged();
                mRvRoutePlay.smoothScrollToPosition(position);
                // routeDriverType is copied from menu_value only in updateRoutePrices, so a click
                // before pricing finishes reads whatever the bean held before then.
                driverType = routeList.get(position).getRouteDriverType();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initMap() {
        if (null != mMvRoute) {
            map = mMvRoute.getMap();
        }
        // map is assigned only inside the null check above and is used without a check from here
        // on.
        map.getUiSettings().setZoomControlsEnabled(false);
        //SD卡上的自定义地图样式
        String path = Environment.getExternalStoragePublicDirectory("data").getPath() + "/style.data";
        map.setCustomMapStylePath(path);
        map.setMapCustomEnable(true);
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes marker taps, so AMap does not run its default tap
                // handling.
                return true;
            }
        });
        drivingOverlay = new DrivingRouteNewOverlay(mContext, map, null, departPoint, arrivePoint);
        drivingOverlay.addOnlyStartAndEnd(BitmapDescriptorFactory.fromView(createStartMarkerView()), BitmapDescriptorFactory.fromView(createEndMarkerView()));
        drivingOverlay.zoomToSpan();
        // The first route-list request is delayed by 200 ms after the markers are drawn and the
        // camera is zoomed. onNetConnected may also trigger it.
        new HandlerUtil().handlerForDelayed(200, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int what) {
                loadRouteList();
            }
        });
    }

    /**
     * Only driving results are used here. The bus, walk and ride callbacks exist only to satisfy
     * RouteSearch.OnRouteSearchListener.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errCode) {
        // Only code 1000 with at least one path is priced, and only the first path is used. For
        // any other result the items stay unpriced and the call button stays disabled.
        if (1000 == errCode) {
            if (driveRouteResult != null && CollectionUtil.isNotEmpty(driveRouteResult.getPaths())) {
                double price;
                final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                //总里程
                double allMail = drivePath.getDistance();
                //时长
                double allTime = drivePath.getDuration();
                //总里程
                double mile = DoubleUtils.retain(allMail / 1000.0);
                //时长分钟
                double minute = DoubleUtils.retain(allTime / 60.0);
                //高出部分距离
                double highMile = DoubleUtils.retain(mile - priceRule.getLongMile());
                // The mileage fee always covers the whole distance. The long-distance fee is added
                // only for the part beyond the threshold.
                if (highMile > 0.0) {
                    double mileFee = DoubleUtils.retain(priceRule.getMileFee() * mile);
                    double distanceFee = DoubleUtils.retain(priceRule.getDistanceFee() * highMile);
                    double timeFee = DoubleUtils.retain(priceRule.getTimeFee() * minute);
                    price = mileFee + distanceFee + timeFee;
                } else {
                    // If the trip is at or below the long-distance threshold, highMile is zero or
                    // negative, so no long-distance fee is charged.
                    double mileFee = DoubleUtils.retain(priceRule.getMileFee() * mile);
                    double timeFee = DoubleUtils.retain(priceRule.getTimeFee() * minute);
                    price = mileFee + timeFee;
                }
                //最低价作为预估价
                if (price < priceRule.getLowFee()) {
                    // The rule's lowFee is a floor. For example, a computed 8.0 with lowFee 12 is
                    // shown as 12.
                    price = priceRule.getLowFee();
                }
                updateRoutePrices(price, mile, minute, highMile);
            }
        }
    }

    /**
     * Every bean gets its display name and driver type copied from its menu fields. Only beans
     * whose menu_value is "1" get costs, distances and the price rule, and they are marked
     * selected.
     */
    private void updateRoutePrices(double price, double mail, double time, double highMail) {
        for (int i = 0; i < routeList.size(); i++) {
            RouteBean bean = routeList.get(i);
            bean.setRouteTypeName(bean.getMenu());
            bean.setRouteDriverType(bean.getMenu_value());
            if (StringUtil.equals(bean.getMenu_value(), "1")) {
                bean.setRouteCost(DoubleUtils.retain(price) + "");
                bean.setRouteMileFee(DoubleUtils.retain(DoubleUtils.mul(mail, priceRule.getMileFee())) + "");
                bean.setRouteDurationFee(DoubleUtils.retain(DoubleUtils.mul(time, priceRule.getTimeFee())) + "");
                bean.setRouteDistanceFee(DoubleUtils.retain(DoubleUtils.mul(highMail, priceRule.getDistanceFee())) + "");
                // The night fee is computed per minute and stored for display only. It is not part
                // of the price passed in.
                bean.setRouteNightFee(DoubleUtils.retain(DoubleUtils.mul(time, priceRule.getNightFee())) + "");
                bean.setRouteMile(mail);
                bean.setRouteDistance(highMail);
                bean.setRouteDuration(time);
                bean.setPriceRuleBean(priceRule);
                bean.setSelected(true);
            }
        }
        routeAdapter.notifyDataSetChanged();
        mRvRoutePlay.scrollToPosition(0);
        // Re-enables calling and shows the message row. refreshButtonState below may disable
        // calling again for the first item.
        mBtnRouteCall.setEnabled(true);
        mLlRoutePlayMsg.setVisibility(View.VISIBLE);
        // The button state follows the first item in the list, not the bean that was marked
        // selected above.
        if (CollectionUtil.isNotEmpty(routeList))
            refreshButtonState(routeList.get(0));
    }

    /**
     * 刷新按钮状态
     *
     * @param bean
     */
    private void refreshButtonState(RouteBean bean) {
        // A null bean changes nothing. A status of "0" shows the "not available" panel whatever
        // the menu value is. Menu values outside "1", "2", "4" and "6" leave the views as they
        // were.
        if (bean != null) {
            if (StringUtil.equals(bean.getStatus(), "0")) {
                //如果不可用
                mBtnRouteCall.setEnabled(false);
                mLlRoutePlayUse.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mRlRoutePlayNotUse.setVisibility(View.VISIBLE);
                mBtnRoutePlayOrder.setVisibility(View.GONE);
            } else if (StringUtil.equals(bean.getMenu_value(), "1", "2")) {
                mBtnRouteCall.setEnabled(true);
                mEmptyView.setVisibility(View.GONE);
                mLlRoutePlayUse.setVisibility(View.VISIBLE);
                mRlRoutePlayNotUse.setVisibility(View.GONE);
                // With menu value "1" or "2", an existing order of the type matching the current
                // tab blocks calling and shows the open-order button.
                if (nowOrder != null && StringUtil.equals(orderType, "1")) {
                    mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                    mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_now));
                    mBtnRouteCall.setEnabled(false);
                } else if (appointmentOrder != null && StringUtil.equals(orderType, "2")) {
                    mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                    mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_order));
                    mBtnRouteCall.setEnabled(false);
                } else {
                    mBtnRoutePlayOrder.setVisibility(View.GONE);
                    mBtnRouteCall.setEnabled(true);
                }
                // For menu value "2", any existing order blocks calling, whichever tab is active.
                // This overrides the result of the branch above.
                if (StringUtil.equals(bean.getMenu_value(), "2") && (nowOrder != null || appointmentOrder != null)) {
                    mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_order_for_taxi));
                    mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                    mBtnRouteCall.setEnabled(false);
                }
            } else if (StringUtil.equals(bean.getMenu_value(), "4", "6")) {
                mBtnRouteCall.setEnabled(true);
                mEmptyView.setVisibility(View.VISIBLE);
                mLlRoutePlayUse.setVisibility(View.GONE);
                mRlRoutePlayNotUse.setVisibility(View.GONE);
                // For "4" the order button keeps its current state. For "6" only an immediate
                // order makes it show.
                if (nowOrder == null && StringUtil.equals(bean.getMenu_value(), "6"))
                    mBtnRoutePlayOrder.setVisibility(View.GONE);
                else if (nowOrder != null && StringUtil.equals(bean.getMenu_value(), "6")) {
                    mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                    mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_now));
                    mBtnRouteCall.setEnabled(false);
                }
            }
        }
    }

    private View createStartMarkerView() {
        if (startMarkerView == null) {
            // The view is inflated without a parent because it is only turned into a bitmap for
            // the marker, through BitmapDescriptorFactory.fromView.
            startMarkerView = LayoutInflater.from(mContext).inflate(R.layout.item_amap_marker, null);
            startMarkerHolder = new Viewholder(startMarkerView);
            startMarkerView.setTag(startMarkerHolder);
        } else {
            startMarkerHolder = (Viewholder) startMarkerView.getTag();
        }
        startMarkerHolder.mTvMarkerAddress.setText(departAddress.getAddress());
        startMarkerHolder.mIvMarkerIcon.setImageResource(R.mipmap.amap_start);
        return startMarkerView;
    }

    private View createEndMarkerView() {
        if (endMarkerView == null) {
            endMarkerView = LayoutInflater.from(mContext).inflate(R.layout.item_amap_marker, null);
            endMarkerHolder = new Viewholder(endMarkerView);
            endMarkerView.setTag(endMarkerHolder);
        } else {
            endMarkerHolder = (Viewholder) endMarkerView.getTag();
        }
        endMarkerHolder.mTvMarkerAddress.setText(arriveAddress.getAddress());
        endMarkerHolder.mIvMarkerIcon.setImageResource(R.mipmap.amap_end);
        return endMarkerView;
    }

    @Override
    public void getTimePickStr(String str, String day, String hour, String minute) {
        // Builds the call time from the picker parts by stripping the hour and minute suffix
        // characters. For example, hour "14点" and minute "30分" give "<day> 14:30:00", with the day
        // text from TimePickUtils.getPickDataDayStr.
        orderTime = TimePickUtils.getPickDataDayStr(day) + " " + hour.replace("点", "") + ":" + minute.replace("分", "") + ":00";
        mTvRoutePlayTime.setText(str);
        LogUtils.e("获取到的日期是" + orderTime);
    }

    @OnCheckedChanged({R.id.rb_route_play_now, R.id.rb_route_play_order})
    public void checckChangedRoutePlay(CompoundButton buttonView, boolean checked) {
        // Each tab sets orderType, shows or hides the time row, and blocks calling if an order of
        // its own kind already exists.
        switch (buttonView.getId()) {
            case R.id.rb_route_play_now:
                if (checked) {
                    //即时
                    orderType = "1";
                    mRlRoutePlayTime.setVisibility(View.GONE);
                    if (nowOrder != null) {
                        mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                        mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_now));
                        mBtnRouteCall.setEnabled(false);
                    } else {
                        mBtnRoutePlayOrder.setVisibility(View.GONE);
                        mBtnRouteCall.setEnabled(true);
                    }
                }
                break;
            case R.id.rb_route_play_order:
                if (checked) {
                    //预约
                    orderType = "2";
                    mRlRoutePlayTime.setVisibility(View.VISIBLE);
                    if (appointmentOrder != null) {
                        mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                        mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_order));
                        mBtnRouteCall.setEnabled(false);
                    } else {
                        mBtnRoutePlayOrder.setVisibility(View.GONE);
                        mBtnRouteCall.setEnabled(true);
                    }
                }
                break;
        }
        // When driverType is "2", any existing order blocks calling, whichever tab was chosen.
        if (StringUtil.equals(driverType, "2") && (nowOrder != null || appointmentOrder != null)) {
            mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_order_for_taxi));
            mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
            mBtnRouteCall.setEnabled(false);
        }
    }

    @OnClick(R.id.rl_route_play_time)
    public void clickRoutePlayTime(View view) {
        timePickView.show();
    }

    @OnClick(R.id.rl_route_play_behalf)
    public void clickRoutePlayBehalf(View view) {
        // Passes any earlier behalf choice on to BehalfActivity. The result comes back through
        // onEventBehalf.
        Intent intent = new Intent(mContext, BehalfActivity.class);
        if (behalf != null)
            intent.putExtra("behalf", behalf);
        startActivity(intent);
    }

    @OnClick(R.id.btn_route_play_order)
    public void clickRoutePlayOrder(View view) {
        // Opens an existing order. RouteProcessFastTrainActivity is the default, and
        // RouteFaceActivty is used for an immediate order whose operationType is "2" and
        // orderStatus is "1".
        Intent intent = new Intent(mContext, RouteProcessFastTrainActivity.class);
        if (!StringUtil.equals(driverType, "2")) {
            // Outside driverType "2", an immediate order is opened when on the immediate tab or
            // when driverType is "6", and a scheduled order is opened when on the scheduled tab.
            // If neither matches, the screen opens without a routeOrder extra.
            if ((nowOrder != null && StringUtil.equals(orderType, "1")) || (nowOrder != null && StringUtil.equals(driverType, "6"))) {
                //即时的
                if (StringUtil.equals(nowOrder.getOperationType(), "2") && StringUtil.equals(nowOrder.getOrderStatus(), "1")) {
                    intent = new Intent(mContext, RouteFaceActivty.class);
                }
                intent.putExtra("routeOrder", nowOrder);
            } else if (appointmentOrder != null && StringUtil.equals(orderType, "2")) {
                intent.putExtra("routeOrder", appointmentOrder);
            }
        } else {
            // For driverType "2", an immediate order takes priority over a scheduled one, whatever
            // the tab.
            if (nowOrder != null) {
                if (StringUtil.equals(nowOrder.getOperationType(), "2") && StringUtil.equals(nowOrder.getOrderStatus(), "1")) {
                    intent = new Intent(mContext, RouteFaceActivty.class);
                }
                intent.putExtra("routeOrder", nowOrder);
            } else if (appointmentOrder != null) {
                intent.putExtra("routeOrder", appointmentOrder);
            }
        }
        // The extra is set in every branch, and this screen always finishes after starting the
        // next one.
        intent.putExtra("isNeedLoadDataForNet", true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_route_call)
    public void clickRouteCall(View view) {
        // Repeated taps in quick succession are ignored.
        if (ButtonUtils.isFastDoubleClick(R.id.btn_route_call)) {
            return;
        }
        // Driver type "4" goes straight to RoutePinActivity without any order checks.
        if (StringUtil.equals(driverType, "4")) {
            goActivity(RoutePinActivity.class);
            finish();
            return;
        }
        // This unbraced if covers the whole time check below, so driver type "6" skips the
        // scheduled-time rules.
        if (!StringUtil.equals(driverType, "6"))
            if (StringUtil.equals(orderType, "2")) {
                if (StringUtil.isEmpty(orderTime)) {
                    toast(getString(R.string.route_play_no_time));
                    return;
                } else {
                    // A scheduled call must be at least 30 minutes away, as measured by
                    // TimePickUtils.diffNowMinute. For example, a value of 20 shows a toast and
                    // nothing is sent.
                    long calltime = Long.parseLong(TimePickUtils.date2TimeStampe(orderTime));
                    long minutesAhead = TimePickUtils.diffNowMinute(calltime);
                    if (minutesAhead < 30) {
                        toast(getString(R.string.route_play_need_after_threewen));
                        return;
                    }
                }
            }
        // Users whose memberOrderWhite is "1" skip the open-order check and submit at once.
        // Everyone else first fetches their orders, and onGetOrderListSuc decides what to do next.
        if (StringUtil.isNotEmpty(UserManager.getInstance().getCurrentLoginUser().getMemberOrderWhite()) && StringUtil.equals(UserManager.getInstance().getCurrentLoginUser().getMemberOrderWhite(), "1")) {
            if (StringUtil.equals(driverType, "6")) {
                submitPromptlyOrder();
            } else {
                submitRouteOrder();
            }
        } else
            presenter.getOrderList("1,2,2.2,2.5,3,3.5,4", UserManager.getInstance().getMemberId() + "");
    }

    /**
     * Runs on the main thread whenever EventBus delivers a BehalfBean. It stores the bean for
     * submitRouteOrder and shows its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBehalf(BehalfBean behalf) {
        this.behalf = behalf;
        mTvRoutePlayBehalf.setText(behalf.getBehalfName());
        LogUtils.e("代打车信息是" + behalf.toString());
    }

    @Override
    public void getPriceRuleSuc(PriceRuleBean priceRuleBean) {
        priceRule = priceRuleBean;
        // Starts the driving search with this activity as the listener, so the result arrives in
        // onDriveRouteSearched.
        GDRouteSearchUtil.doRouteSearch(departPoint, arrivePoint, this);
    }

    @Override
    public void doPromptlyOrderSuc(OrderBean bean) {
        // Driver type "6" continues in RouteFaceActivty, and all others continue in
        // RouteProcessFastTrainActivity. Both close this screen.
        if (StringUtil.equals(driverType, "6")) {
            Intent intent = new Intent(mContext, RouteFaceActivty.class);
            intent.putExtra("routeOrder", bean);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, RouteProcessFastTrainActivity.class);
            intent.putExtra("routeOrder", bean);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void doAppointmentOrderSuc(OrderBean bean) {
        Intent intent = new Intent(mContext, RouteProcessFastTrainActivity.class);
        intent.putExtra("routeOrder", bean);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetOrderListSuc(List<OrderBean> beans) {
        // The loop's local orderType is each order's own type, which hides the field. Types "1"
        // and "4" count as immediate and "2" and "5" as scheduled. A later match overwrites an
        // earlier one, and the fields are not cleared beforehand.
        if (CollectionUtil.isNotEmpty(beans))
            for (OrderBean bean : beans) {
                String orderType = bean.getOrderType();
                if (StringUtil.isNotEmpty(orderType)) {
                    if (StringUtil.equals(orderType, "1", "4")) {
                        nowOrder = bean;
                    } else if (StringUtil.equals(orderType, "2", "5")) {
                        appointmentOrder = bean;
                    }
                }
            }
        // From here orderType is the field again, meaning the chosen tab. For driverType "2", any
        // existing order blocks submitting.
        if (StringUtil.equals(driverType, "2")) {
            if (nowOrder != null || appointmentOrder != null) {
                mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_order_for_taxi));
                mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                mBtnRouteCall.setEnabled(false);
            } else
                submitRouteOrder();
        } else {
            // Otherwise an order that matches the tab blocks submitting. When driverType is "6", a
            // scheduled order does not block, and a direct order is sent instead.
            if ((nowOrder != null && StringUtil.equals(orderType, "1")) || (nowOrder != null && StringUtil.equals(driverType, "6"))) {
                mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_now));
                mBtnRouteCall.setEnabled(false);
            } else if (appointmentOrder != null && StringUtil.equals(orderType, "2")) {
                if (!StringUtil.equals(driverType, "6")) {
                    mBtnRoutePlayOrder.setVisibility(View.VISIBLE);
                    mBtnRoutePlayOrder.setText(getString(R.string.route_play_has_order));
                    mBtnRouteCall.setEnabled(false);
                } else
                    submitPromptlyOrder();
            } else {
                mBtnRoutePlayOrder.setVisibility(View.GONE);
                if (StringUtil.equals(driverType, "6")) {
                    submitPromptlyOrder();
                } else
                    submitRouteOrder();
            }
        }
    }

    @Override
    public void onGetRouteListSuc(List<RouteBean> beans) {
        // Refills the shared list in place. The adapter is notified only later, in
        // updateRoutePrices.
        routeList.clear();
        routeList.addAll(beans);
        // The price rule is requested with the current driverType, "1" unless an item was clicked,
        // and the start coordinates.
        presenter.getPriceRule(driverType, departPoint.getLatitude() + "", departPoint.getLongitude() + "");
    }

    /**
     * 直接下单(单次下单)
     */
    private void submitPromptlyOrder() {
        //即刻单
        routeRequest = new RouteRequestBean();
        // Sends a fixed immediate request with driver type "1", order type "1" and operation type
        // "2", whatever is selected. It carries no behalf details or test flag.
        routeRequest.setMemberId(UserManager.getInstance().getMemberId());
        routeRequest.setMemberOrderWhite(UserManager.getInstance().getCurrentLoginUser().getMemberOrderWhite());
        routeRequest.setStartPosition(departAddress.getAddress());
        routeRequest.setEndPosition(arriveAddress.getAddress());
        routeRequest.setStartLat(departAddress.getLatitude());
        routeRequest.setStartLon(departAddress.getLongitude());
        routeRequest.setEndLat(arriveAddress.getLatitude());
        routeRequest.setEndLon(arriveAddress.getLongitude());
        routeRequest.setEncrypt("3");
        routeRequest.setCityCode(BaseVariable.cityCode);
        routeRequest.setDriverType("1");
        routeRequest.setOrderCalltime(TimePickUtils.date2TimeStampe(orderTime));
        routeRequest.setMeteredFlag("2");
        routeRequest.setOrderStatus("1");
        routeRequest.setOrderType("1");
        routeRequest.setOperationType("2");
        presenter.doPromptlyOrder(routeRequest);
    }

    /**
     * 下订单
     */
    private void submitRouteOrder() {
        // Builds the request from the current selections: driverType, orderType, orderTime and, if
        // set, the behalf name and phone.
        routeRequest = new RouteRequestBean();
        routeRequest.setMemberId(UserManager.getInstance().getMemberId());
        routeRequest.setMemberOrderWhite(UserManager.getInstance().getCurrentLoginUser().getMemberOrderWhite());
        routeRequest.setIsTest(UserManager.getInstance().getCurrentLoginUser().getIsTest());
        routeRequest.setStartPosition(departAddress.getAddress());
        routeRequest.setEndPosition(arriveAddress.getAddress());
        routeRequest.setStartLat(departAddress.getLatitude());
        routeRequest.setStartLon(departAddress.getLongitude());
        routeRequest.setEndLat(arriveAddress.getLatitude());
        routeRequest.setEndLon(arriveAddress.getLongitude());
        routeRequest.setEncrypt("3");
        routeRequest.setCityCode(BaseVariable.cityCode);
        routeRequest.setDriverType(driverType);
        routeRequest.setOrderCalltime(TimePickUtils.date2TimeStampe(orderTime));
        routeRequest.setMeteredFlag("2");
        routeRequest.setOrderStatus("1");
        routeRequest.setOrderType(orderType);
        if (behalf != null) {
            routeRequest.setBehalfName(behalf.getBehalfName());
            routeRequest.setBehalfPhone(behalf.getBehalfPhone());
        }
        // Only order types "1" and "2" send a request. Any other value sends nothing.
        if (TextUtils.equals(orderType, "1"))
            presenter.doPromptlyOrder(routeRequest);
        else if (TextUtils.equals(orderType, "2"))
            presenter.doAppointmentOrder(routeRequest);
    }

    /**
     * Binds the views of item_amap_marker with ButterKnife. It is stored in the marker view's tag
     * so a later call can reuse it instead of binding again.
     */
    class Viewholder {

        @BindView(R.id.tv_amap_item_route_msg)
        TextView mTvMarkerCountDown;
        @BindView(R.id.ll_amap_item_route)
        ViewGroup mVpMarkerCountDown;
        @BindView(R.id.tv_amap_item_marker_place)
        TextView mTvMarkerAddress;
        @BindView(R.id.iv_amap_item_marker_icon)
        ImageView mIvMarkerIcon;

        public Viewholder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
