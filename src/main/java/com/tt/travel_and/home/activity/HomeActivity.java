/*
 * Runs the home screen: a map that follows the device location, reverse-geocodes the map centre
 * after each drag, draws nearby cars and shows buttons for any current orders. Setup starts with
 * the permission request in onCreate. Granted permissions register the geofence receiver, request
 * a location fix and create the geocoder. Each fix moves the camera, and each finished camera move
 * sends a query whose answer either refreshes the current address and loads cars or fills in the
 * choose-location label. The isChoosingLocation flag picks between two sets of views through
 * hideHomeViews and showHomeViews. Order, advert and car data are requested from the presenter and
 * come back through the HomeView callbacks at the bottom.
 */
package com.tt.travel_and.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.AMapUtil;
import com.tt.travel_and.base.utils.ButtonUtils;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.base.utils.GDGeoFenceUtil;
import com.tt.travel_and.base.utils.GDLocationUtil;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.common.net.bean.BaseResponseModel;
import com.tt.travel_and.common.net.bean.BaseStateModel;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.AdvertiseItemBean;
import com.tt.travel_and.home.bean.NearCarBean;
import com.tt.travel_and.home.bean.UMBean;
import com.tt.travel_and.home.fragment.AdvDialogFragment;
import com.tt.travel_and.home.fragment.HomeMenuFragment;
import com.tt.travel_and.home.presenter.impl.HomePresenterImpl;
import com.tt.travel_and.home.view.HomeView;
import com.tt.travel_and.mqtt.service.MyMqttService;
import com.tt.travel_and.route.activity.RouteFaceActivty;
import com.tt.travel_and.route.activity.RoutePinPayActivity;
import com.tt.travel_and.route.activity.RoutePinTicketCodeActivity;
import com.tt.travel_and.route.activity.RoutePinTrainActivity;
import com.tt.travel_and.route.activity.RouteProcessFastTrainActivity;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.fragment.SearchNearFragment;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.user.activity.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for camera moves, reverse geocoding, permission results, location
 * fixes, presenter results and search fragment events, so every one of those callbacks reads and
 * writes the same fields below.
 */
public class HomeActivity extends BaseNetChangeReceiverActivity<HomeView, HomePresenterImpl> implements
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PermissionListener,
        GDLocationUtil.MyLocationListener, HomeView, SearchNearFragment.SearchLisenter {
    @BindView(R.id.mv_home)
    MapView mMvHome;
    @BindView(R.id.dl_home)
    DrawerLayout mDlHome;
    @BindView(R.id.iv_home_menu)
    ImageView mIvHomeMenu;

    @BindView(R.id.iv_home_back)
    ImageView mIvHomeBack;

    @BindView(R.id.ll_home_choose_location)
    ViewGroup mLlHomeChooseLocation;

    @BindView(R.id.tv_home_choose_location)
    TextView mTvHomeChooseLocation;

    @BindView(R.id.btn_home_location)
    Button mBtnHomeLocation;

    @BindView(R.id.btn_home_order)
    Button mBtnHomeOrder;
    @BindView(R.id.btn_home_pin_order)
    Button mBtnHomePinOrder;

    @BindView(R.id.iv_home_location)
    ImageView mIvHomeLocation;

    @BindView(R.id.ll_home_position)
    ViewGroup mLlHomePosition;

    @BindView(R.id.ll_home_invite_code)
    ViewGroup mVpHomeInviteCode;

    @BindView(R.id.tv_home_position)
    TextView mTvHomePosition;

    @BindView(R.id.iv_home_position)
    ImageView mIvHomePosition;

    @BindView(R.id.vp_home_search)
    ViewGroup mVpHomeSearch;

    HomeMenuFragment menuFragment;
    SearchNearFragment searchFragment;
    AdvDialogFragment advDialogFragment;

    /**
     * Kept so that onNetConnected can start the same service again and onDestroy can stop it.
     */
    private Intent mqttServiceIntent;
    //地图
    private AMap aMap;
    //高德地图中心地址点
    private LatLng cameraTarget;
    //高德地图上次移动中心点
    private LatLng lastLatLng;
    //高德地图自己位置
    private LatLng myLatLng;

    private FragmentTransaction fragmentTransaction;
    //地理搜索
    private LatLonPoint regeocodePoint;
    private GeocodeSearch geocodeSearch;
    //是否位于地理围栏内
    private boolean inGeoFence;
    /**
     * Registration only happens after location permission, so onDestroy uses this flag to
     * unregister only a receiver that was registered.
     */
    private boolean geoFenceRegistered;

    //选择位置页面的地址
    private AddressBean chosenAddress;
    //是否选择位置页面
    private boolean isChoosingLocation;
    //选择模式
    private int locationMode;
    //区县名
    private List<String> districtNames = new ArrayList<>();

    //快速退出
    private volatile boolean exitPrompted = false;
    /**
     * Length of the double-back exit window in milliseconds.
     */
    private final long exitDelay = 2000L;
    /**
     * Holds full image URLs built from advert items; ArrayList is Serializable, so the cast in
     * getAdvSuc holds.
     */
    private List<String> advUrls = new ArrayList<>();
    /**
     * mainOrder and subOrder are reset in loadOrders and filled by onGetOrderListSuc;
     * clickBtnOrder prefers mainOrder.
     */
    private OrderBean mainOrder;
    private OrderBean subOrder;
    /**
     * Markers for nearby cars, rebuilt on every getNearCarSuc and shown or hidden together with
     * the home views.
     */
    private List<Marker> carMarkers = new ArrayList<>();
    /**
     * Latest pin orders from the presenter; the pin order button opens only the first one.
     */
    private List<PinOrderBean> pinOrders = new ArrayList<>();
    /**
     * Status codes sent with every pin order request; filled once in initData.
     */
    private List<String> pinOrderTypes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permission results come back through permissionGranted or permissionDenied, and
        // location, geofence and geocoding are set up there rather than here.
        requestPermission(this);
        //必须调用，创建地图
        mMvHome.onCreate(savedInstanceState);
        setMapView(mMvHome);

        //启动mq推送服务
        startMqttService();
        initData();
        initDrawer();
        checkNewbieGuide();
        // Runs after mMvHome.onCreate so that the map view already exists when getMap is called.
        initMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both order buttons stay hidden until fresh results come back from loadOrders.
        mBtnHomeOrder.setVisibility(View.GONE);
        mBtnHomePinOrder.setVisibility(View.GONE);
        loadOrders();
        // While the user is choosing a location, the camera is not recentred, so the pin they
        // placed stays where it is.
        if (!isChoosingLocation) {
            moveToMyLocation();
        }
    }

    private void loadOrders() {
        // Cleared before the requests so an order that has finished does not survive into the next
        // result.
        mainOrder = null;
        subOrder = null;
        if (UserManager.getInstance().isUserLogin()) {
            presenter.getPinOrder(UserManager.getInstance().getMemberId(), pinOrderTypes);
            // The comma-separated status list is passed through unchanged to the presenter.
            presenter.getOrderList("1,2,2.2,2.5,3,3.5,4", UserManager.getInstance().getMemberId());
        }
    }

    @Override
    protected void onNetConnected() {
        // Calling startService on a service that is already running only delivers another start
        // command to it.
        startService(mqttServiceIntent);
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventState(BaseStateModel stateModel) {
        LogUtils.e("获取登录失效消息");
        // Only the unauthorized code acts; the flags clear the task, so the login screen becomes
        // the only activity.
        if (BaseResponseModel.CODE_UNAUTHORIZED == stateModel.getState()) {
            Intent sigIntent = new Intent(mContext, LoginActivity.class);
            sigIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(sigIntent);
            finish();
        }
    }

    /**
     * Sticky, so an event posted before this activity subscribed is still delivered once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventUMState(UMBean umBean) {
        LogUtils.e("注册友盟成功");
        presenter.registerUmSuc(umBean.getDeviceToken(), "2", "tianjin");
        // Removing the sticky event stops it from being delivered again, which would register a
        // second time.
        EventBusUtil.removeSticky(umBean);
    }

    /**
     * 启动mq推送服务
     */
    private void startMqttService() {
        mqttServiceIntent = new Intent(mContext, MyMqttService.class);
        startService(mqttServiceIntent);
    }

    @Override
    protected void initPresenter() {

        setPresenter(new HomePresenterImpl());
    }

    @Override
    protected void setupWindow() {

    }

    private void initData() {
        // Arrays.asList replaces the initial ArrayList with a fixed-size list backed by the
        // resource array.
        districtNames = Arrays.asList(getResources().getStringArray(R.array.common_distrcit_name));
        pinOrderTypes.add("1000");
        pinOrderTypes.add("2000");
        pinOrderTypes.add("3000");
        pinOrderTypes.add("4000");
        pinOrderTypes.add("5000");
    }

    private void initDrawer() {
        menuFragment = (HomeMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fm_home_menu);

        mDlHome.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // While the drawer is open it is unlocked so it can be swiped shut.
                mDlHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                // Once closed it is locked again, so only the menu icon can open it.
                mDlHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // The initial lock prevents an edge swipe on the map from opening the menu.
        mDlHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        menuFragment.setDrawerLayout(mDlHome);

        //搜索附近位置
        searchFragment = new SearchNearFragment();
    }

    private void checkNewbieGuide() {
        try {
            //判断是否展示过新手指导，展示过再请求广告;
            int showCount = mContext.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt("guid", 0);
            if (showCount > 0) {
                requestAdvert();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestAdvert();
        }
    }

    private void requestAdvert() {
        // The advert request runs 200 ms later through HandlerUtil instead of right away.
        new HandlerUtil().handlerForDelayed(200L, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int msgWhat) {
                presenter.getAdvMsg();
            }
        });
    }

    @OnClick(R.id.iv_home_menu)
    public void clickHomeMenu(View view) {
        mDlHome.openDrawer(Gravity.START);
    }

    @OnClick(R.id.iv_home_back)
    public void clickHomeBack(View view) {
        // Leaves choose-location mode and restores the normal home views.
        isChoosingLocation = false;
        showHomeViews();
        searchFragment.cancelChooseLoactionAddress();
    }


    @OnClick(R.id.iv_home_sao)
    public void clikcHomeSao() {
        // Not logged in sends the user to login instead of the scan screen.
        if (UserManager.getInstance().isUserLogin())
            goActivity(ScanActivity.class);
        else goActivity(LoginActivity.class);
    }

    @OnClick(R.id.vp_home_search)
    public void clickSearch(View view) {
        if (UserManager.getInstance().isUserLogin()) {
            // Search needs a location fix; until result() sets myLatLng, only a wait message is
            // shown.
            if (myLatLng != null) {
                toggleSearchFragment();
                searchFragment.showSearch();
            } else {
                toast(getString(R.string.common_loactioning_wait));
            }
        } else goActivity(LoginActivity.class);
    }

    @OnClick(R.id.btn_home_location)
    public void clickLocation(View view) {
        // Repeated fast taps are ignored, so the chosen address is passed on only once.
        if (ButtonUtils.isFastDoubleClick(R.id.btn_home_location)) {
            return;
        }
        showHomeViews();
        isChoosingLocation = false;
        // The button is hidden on every camera move and shown again only once a geocode answer has
        // set chosenAddress.
        searchFragment.setChooseLocationAddress(chosenAddress, locationMode);
    }

    @OnClick(R.id.iv_home_location)
    public void clickIvLocation(View view) {
        moveToMyLocation();
    }

    @OnClick(R.id.btn_home_order)
    public void clickBtnOrder(View view) {
        // RouteProcessFastTrainActivity is the default target; a main order with operation type
        // "2" and status "1" opens RouteFaceActivty instead. Without either order, the intent
        // starts with no routeOrder extra.
        Intent intent = new Intent(mContext, RouteProcessFastTrainActivity.class);
        if (mainOrder != null) {
            if (StringUtil.equals(mainOrder.getOperationType(), "2")
                    && StringUtil.equals(mainOrder.getOrderStatus(), "1")) {
                intent = new Intent(mContext, RouteFaceActivty.class);
            }
            intent.putExtra("routeOrder", mainOrder);
        } else if (subOrder != null) {
            intent.putExtra("routeOrder", subOrder);
        }
        intent.putExtra("isNeedLoadDataForNet", true);
        startActivity(intent);
    }

    @OnClick(R.id.btn_home_pin_order)
    public void clickBtnPinOrder(View view) {
        // The button is only visible when getPinOrderSuc received a non-empty list, so index 0
        // exists. Status 1000 opens payment, 2000 the ticket code and 3000 the train screen; any
        // other status starts nothing.
        PinOrderBean pinOrderBean = pinOrders.get(0);
        Intent intent;
        switch (pinOrderBean.getOrderStatus()) {
            case 1000:
                intent = new Intent(mContext, RoutePinPayActivity.class);
                intent.putExtra("routePinOrder", pinOrderBean);
                startActivity(intent);
                break;
            case 2000:
                intent = new Intent(mContext, RoutePinTicketCodeActivity.class);
                intent.putExtra("routePinOrder", pinOrderBean);
                startActivity(intent);
                break;
            case 3000:
                intent = new Intent(mContext, RoutePinTrainActivity.class);
                intent.putExtra("routePinOrder", pinOrderBean);
                startActivity(intent);
                break;
        }
    }

    private void toggleSearchFragment() {
        fragmentTransaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_search_in, R.anim.anim_search_out);
        // Adding on first use means the fragment is created once and afterwards only hidden and
        // shown.
        if (!searchFragment.isAdded()) {
            fragmentTransaction.add(R.id.rl_fragment_container, searchFragment);
        }
        // The fragment's current visibility picks the direction, and the home views always take
        // the opposite state.
        if (searchFragment.isVisible()) {
            fragmentTransaction.hide(searchFragment).commit();
            showHomeViews();
        } else {
            fragmentTransaction.show(searchFragment).commit();
            hideHomeViews();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMvHome.getMap();
        }
        // 自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot style is set from a numeric type passed straight to the library.
        myLocationStyle.myLocationType(5);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置定位蓝点样式
        aMap.setMyLocationStyle(myLocationStyle);

        //加载自定义地图样式
        String style = Environment.getExternalStoragePublicDirectory("data")
                .getPath() + "/style.data";
        aMap.setCustomMapStylePath(style);
        aMap.setMapCustomEnable(true);
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        GDLocationUtil.getCurrentLocation(this);
    }

    private void initGeocodeSearch() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(getApplicationContext());
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 注册地理围栏
     */
    private void registerGeoFence() {
        GDGeoFenceUtil.initGeoFence(mContext);

        // The filter also takes connectivity changes, but the receiver ignores every action except
        // the geofence one.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GDGeoFenceUtil.ACTION);
        registerReceiver(geoFenceReceiver, filter);
        geoFenceRegistered = true;
    }

    private void moveToMyLocation() {
        // Zoom level 17; does nothing before the first location fix.
        if (myLatLng != null) aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17f));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: the geofence is removed, the receiver is unregistered only if it was
        // registered, and the MQTT service is stopped.
        GDGeoFenceUtil.removeGeoFence();
        if (geoFenceRegistered) unregisterReceiver(geoFenceReceiver);
        stopService(mqttServiceIntent);
    }

    /**
     * Nothing is written to outState, so fragment and view state are not saved for recreation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void permissionGranted(@NonNull String[] permission) {
        registerGeoFence();
        requestLocation();
        initGeocodeSearch();
    }

    @Override
    public void permissionDenied(@NonNull String[] permission) {
        // If the location permissions are present even though some requested permission was
        // denied, the same setup as the granted path runs.
        if (PermissionsUtil.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            registerGeoFence();
            requestLocation();
            initGeocodeSearch();
        }
    }

    @Override
    public void result(AMapLocation location) {
        // A null fix triggers a new request. A valid fix is stored as strings in BaseVariable for
        // other screens (a latitude of 39.1 becomes "39.1") and recentres the camera at zoom 17.
        if (location != null) {
            BaseVariable.cityCode = location.getCityCode();
            BaseVariable.areaCode = location.getAdCode();
            BaseVariable.latitude = location.getLatitude() + "";
            BaseVariable.longitude = location.getLongitude() + "";
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 17f));
        } else {
            requestLocation();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 地图移动中
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Starting a drag makes the old address and the confirm button stale until the next
        // geocode answer, so both are reset and the label shows the placeholder for the current
        // mode.
        inGeoFence = false;
        if (searchFragment != null) {
            chosenAddress = null;
            mBtnHomeLocation.setVisibility(View.GONE);
            if (isChoosingLocation) {
                mTvHomeChooseLocation.setText(getString(R.string.home_search_choose_loaction));
            } else {
                mTvHomePosition.setText(getString(R.string.home_loaction_position));
            }
        }
    }

    /**
     * 结束移动
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Moves without a target are skipped; otherwise the new centre is reverse-geocoded.
        if (cameraPosition != null && cameraPosition.target != null) {
            cameraTarget = cameraPosition.target;
            searchAddressAt(cameraPosition.target);
        }
    }

    /**
     * 搜索相应位置地址
     *
     * @param latLng 地图中心点
     */
    private void searchAddressAt(LatLng latLng) {
        regeocodePoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        //经纬度点，查询范围，坐标系类型
        RegeocodeQuery query = new RegeocodeQuery(
                regeocodePoint, 500f, GeocodeSearch.AMAP);
        // Before permission has created geocodeSearch, no query is sent.
        if (geocodeSearch != null) {
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The query carries the same LatLonPoint object that searchAddressAt stored. So if the map
        // is dragged to A and then B, and A's answer arrives after B's query, A's answer no longer
        // matches and is dropped.
        if (regeocodeResult.getRegeocodeQuery().getPoint().equals(regeocodePoint)) {
            RegeocodeAddress regeo = regeocodeResult.getRegeocodeAddress();
            //附近没有兴趣点时不更新地址
            if (regeo == null || !CollectionUtil.isNotEmpty(regeo.getPois())) {
                return;
            }
            AddressBean addressBean = new AddressBean();
            // Only the first POI is used; its title becomes the address and its snippet the
            // sub-address.
            PoiItem item = regeo.getPois().get(0);
            addressBean.setLatLonPoint(item.getLatLonPoint());
            addressBean.setAddress(item.getTitle());
            addressBean.setSubaddress(item.getSnippet());
            // The city field is the province name followed directly by the district name, with no
            // separator.
            addressBean.setCity(item.getProvinceName() + item.getAdName());
            addressBean.setLatitude(item.getLatLonPoint().getLatitude() + "");
            addressBean.setLongitude(item.getLatLonPoint().getLongitude() + "");
            addressBean.setCitycode(regeo.getCityCode());
            addressBean.setAdCode(regeo.getAdCode());
            //拖动地图选择地址
            chosenAddress = addressBean;
            // In normal mode, once there is a location fix and the title is not the
            // default-location string, the current address is updated and nearby cars are
            // requested for this point. In choose mode the confirm button is shown instead.
            if (!isChoosingLocation && myLatLng != null
                    && !StringUtil.equals(item.getTitle(), getString(R.string.home_default_location))) {
                searchFragment.setCurrLocationAddress(addressBean);
                mTvHomePosition.setText(addressBean.getAddress());
                presenter.getNearCarSuc(regeocodePoint);
            } else {
                if (searchFragment != null && isChoosingLocation) {
                    //显示二次确定按钮
                    mBtnHomeLocation.setVisibility(View.VISIBLE);
                    mTvHomeChooseLocation.setText(addressBean.getAddress());
                }
            }
        }
    }

    @Override
    public void onBack() {
        // Closing search recentres the map, hides the fragment, and reloads orders so the order
        // buttons reappear when orders exist.
        moveToMyLocation();
        toggleSearchFragment();
        hideSoftKeyboard();
        isChoosingLocation = false;
        mBtnHomeOrder.setVisibility(View.GONE);
        mBtnHomePinOrder.setVisibility(View.GONE);
        loadOrders();
    }

    private void hideHomeViews() {
        mIvHomeMenu.setVisibility(View.GONE);
        mLlHomePosition.setVisibility(View.GONE);
        mVpHomeSearch.setVisibility(View.GONE);
        mBtnHomeOrder.setVisibility(View.GONE);
        mBtnHomePinOrder.setVisibility(View.GONE);
        mIvHomeLocation.setVisibility(View.GONE);
        mVpHomeInviteCode.setVisibility(View.GONE);
        AMapUtil.setMarkersVisable(carMarkers, false);
        // Choose-location mode shows the confirm button, the back arrow, the label and the locate
        // icon again, on top of the views hidden above.
        if (isChoosingLocation) {
            mBtnHomeLocation.setVisibility(View.VISIBLE);
            mIvHomeBack.setVisibility(View.VISIBLE);
            mLlHomeChooseLocation.setVisibility(View.VISIBLE);
            mIvHomeLocation.setVisibility(View.VISIBLE);
            if (chosenAddress != null) {
                mTvHomeChooseLocation.setText(chosenAddress.getAddress());
            }
        }

    }

    private void showHomeViews() {
        mIvHomeMenu.setVisibility(View.VISIBLE);
        mLlHomePosition.setVisibility(View.VISIBLE);
        mVpHomeSearch.setVisibility(View.VISIBLE);
        mIvHomeLocation.setVisibility(View.VISIBLE);
        mVpHomeInviteCode.setVisibility(View.VISIBLE);
        mBtnHomeLocation.setVisibility(View.GONE);
        mIvHomeBack.setVisibility(View.GONE);
        mLlHomeChooseLocation.setVisibility(View.GONE);
        // The label is reset so the next choose-location session starts with the placeholder text.
        mTvHomeChooseLocation.setText(getString(R.string.home_search_choose_loaction));
        AMapUtil.setMarkersVisable(carMarkers, true);
    }

    @Override
    public void onLocation(int locationMode) {
        // Enters choose mode and zooms to 17 without moving the map centre.
        this.locationMode = locationMode;
        isChoosingLocation = true;
        hideHomeViews();
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17f));
    }

    @Override
    public void onSearch() {
        // Plain search mode keeps the confirm button hidden even though hideHomeViews has just
        // run.
        isChoosingLocation = false;
        hideHomeViews();
        mBtnHomeLocation.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while search is open either leaves choose mode or closes the search; otherwise
            // it follows the double-press exit below.
            if (searchFragment != null && searchFragment.isVisible()) {
                if (isChoosingLocation) {
                    isChoosingLocation = false;
                    showHomeViews();
                    searchFragment.cancelChooseLoactionAddress();
                } else {
                    onBack();
                }
            } else {
                // The first press shows a prompt and starts a Timer that clears the flag after
                // 2000 ms; a second press inside that window finishes the activity.
                if (!exitPrompted) {
                    exitPrompted = true;
                    toast(R.string.home_exit_prompt);
                    final Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            exitPrompted = false;
                            // Cancelling the timer inside its own task ends the Timer's thread
                            // after the single run.
                            timer.cancel();
                        }
                    };
                    timer.schedule(timerTask, exitDelay);
                } else {
                    finish();
                }
            }
            // super is not called for the back key, so the activity's default back handling does
            // not run from here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getAdvSuc(AdvertiseBean advertiseBean) {
        // The advert dialog appears only when the list has at least one item; each URL is a fixed
        // prefix plus the item's url.
        if (CollectionUtil.isNotEmpty(advertiseBean.getList())) {
            for (AdvertiseItemBean item : advertiseBean.getList()) {
                advUrls.add("https://images.example/" + item.getUrl());
            }
            advDialogFragment = new AdvDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("advMsg", (Serializable) advUrls);
            advDialogFragment.setArguments(bundle);
            advDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (StringUtil.isEmpty(intent.getAction())) return;
            if (intent.getAction().equals(GDGeoFenceUtil.ACTION)) {
                Bundle bundle = intent.getExtras();
                // Event 1 marks entering the fence and event 2 leaving it; any other value leaves
                // inGeoFence unchanged.
                int status = bundle.getInt("event");
                switch (status) {
                    //进入围栏
                    case 1:
                        inGeoFence = true;
                        break;
                    //离开围栏
                    case 2:
                        inGeoFence = false;
                        break;
                }

            }
        }
    };

    @Override
    public void onGetOrderListSuc(List<OrderBean> orders) {
        if (CollectionUtil.isNotEmpty(orders)) {
            // Types "1" and "4" count as main orders and "2" and "5" as sub orders. Within a
            // category, the last matching order in the list wins: a "1" followed by a "4" leaves
            // the "4" order as mainOrder.
            for (OrderBean orderBean : orders) {
                String orderType = orderBean.getOrderType();
                if (StringUtil.isNotEmpty(orderType)) {
                    if (StringUtil.equals(orderType, "1", "4")) {
                        mainOrder = orderBean;
                    } else if (StringUtil.equals(orderType, "2", "5")) {
                        subOrder = orderBean;
                    }
                }
            }
        }
        // The button stays hidden in choose mode even when orders exist.
        if ((mainOrder == null && subOrder == null) || isChoosingLocation) {
            mBtnHomeOrder.setVisibility(View.GONE);
        } else {
            mBtnHomeOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPinOrderSuc(List<PinOrderBean> pinOrderBeans) {
        // The list is replaced rather than appended to, so clickBtnPinOrder always reads the
        // latest result.
        pinOrders.clear();
        if (CollectionUtil.isNotEmpty(pinOrderBeans)) {
            pinOrders.addAll(pinOrderBeans);
        }
        if (CollectionUtil.isNotEmpty(pinOrderBeans)) {
            mBtnHomePinOrder.setVisibility(View.VISIBLE);
        } else {
            mBtnHomePinOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNearCarSuc(List<NearCarBean> nearCars) {
        if (aMap != null) {
            // aMap.clear removes every overlay on the map, including the old car markers, before
            // the list is rebuilt.
            aMap.clear();
        }
        carMarkers.clear();
        for (int i = 0; i < nearCars.size(); i++) {
            double lat = nearCars.get(i).getLat();
            double lon = nearCars.get(i).getLon();
            LatLng latlon = new LatLng(lat, lon);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlon);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_common_car));
            // Anchoring at 0.5, 0.5 centres each car icon on its coordinate.
            markerOptions.anchor(0.5f, 0.5f);
            carMarkers.add(aMap.addMarker(markerOptions));
        }
    }
}
