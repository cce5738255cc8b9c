/*
 * Shows a carpool order's trip on a map. The order comes in as a serializable intent extra, a
 * detail fragment is shown after a short delay, and the start and end place names are geocoded
 * asynchronously. Each geocode callback stores its point. Once both points exist, a driving route
 * is requested, and its first path is drawn with start and end markers made from an inflated
 * layout. The fragment, the geocode queries, the callback's name matching and the marker labels
 * all read the same order object, so initPinOrder must run before the other setup steps in
 * onCreate.
 */
package com.tt.travel_and.route.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.bean.PinDriverBean;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.fragment.RoutePinTrainFragment;
import com.tt.travel_and.route.overlay.DrivingRouteNewOverlay;
import com.tt.travel_and.route.presenter.impl.RoutePinTrainPresenterImpl;
import com.tt.travel_and.route.view.RoutePinTrainView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼车详情
 */

public class RoutePinTrainActivity extends BaseNetChangeReceiverActivity<RoutePinTrainView, RoutePinTrainPresenterImpl> implements GeocodeSearch.OnGeocodeSearchListener, RouteSearch.OnRouteSearchListener, RoutePinTrainView {

    @BindView(R.id.ll_route_pin_fragment_container)
    LinearLayout mLlRoutePinFragmentContainer;
    @BindView(R.id.mv_route_pin_train)
    MapView mMvRoutePinTrain;
    /**
     * Taken from the map view in initMap, then used for UI settings and passed to each new route
     * overlay.
     */
    private AMap aMap;
    /**
     * Created lazily and reused, with this activity as its listener, so both query results arrive
     * in onGeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Set by the geocode callback; a driving route is requested only once both this and endPoint
     * are non-null.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Replaced by a new overlay on every successful drive route result that has at least one path.
     */
    private DrivingRouteNewOverlay drivingRouteOverlay;
    private RoutePinTrainFragment routePinTrainFragment;
    /**
     * 出发点与目的地标注分别使用各自的视图
     **/
    private View startMarkerView;
    private View endMarkerView;
    /**
     * Holds the marker layout's bound child views; it is stored in the view's tag so a reused view
     * can get it back.
     */
    private Viewholder startViewholder;
    private Viewholder endViewholder;
    private PinOrderBean pinOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved state is forwarded to the map view before initMap reads its map.
        mMvRoutePinTrain.onCreate(savedInstanceState);
        setMapView(mMvRoutePinTrain);
        initBase();

        // The order is read first, because the fragment arguments, the geocode queries and the
        // marker labels all use pinOrder.
        initPinOrder();
        initRoutePinTrainFragment();
        initMap();
        geocodeAddresses();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new RoutePinTrainPresenterImpl());
    }

    /**
     * Replaces whatever is in the container. commitAllowingStateLoss still commits after the state
     * has been saved, which the delayed call can run into. Any exception is only printed.
     */
    private void showFragment(Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.ll_route_pin_fragment_container, fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void initPinOrder() {
        pinOrder = (PinOrderBean) getIntent().getSerializableExtra("routePinOrder");
    }

    /**
     * Builds the detail fragment after a 200 ms delay through HandlerUtil and passes the order
     * under the same key it was read from.
     */
    private void initRoutePinTrainFragment() {
        new HandlerUtil().handlerForDelayed(200L, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int msgWhat) {
                routePinTrainFragment = new RoutePinTrainFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("routePinOrder", pinOrder);
                routePinTrainFragment.setArguments(bundle);

                showFragment(routePinTrainFragment);
            }
        });
    }

    /**
     * Sets up the map with no zoom buttons and my-location display off; the location style's
     * stroke and fill colours are fully transparent (alpha 0).
     */
    private void initMap() {
        if (mMvRoutePinTrain != null) {
            aMap = mMvRoutePinTrain.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        // Returning true consumes marker taps, so the map's default marker handling does not run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Sends both queries at once, so the results may arrive in either order; this is why
     * onGeocodeSearched matches them by location name.
     */
    private void geocodeAddresses() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(mContext);
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        // The start and end codes serve as the queries' city argument.
        GeocodeQuery startQuery = new GeocodeQuery(pinOrder.getStartName(), "" + pinOrder.getStartCode());
        GeocodeQuery endQuery = new GeocodeQuery(pinOrder.getEndName(), "" + pinOrder.getEndCode());
        geocodeSearch.getFromLocationNameAsyn(startQuery);// 异步地理编码请求
        geocodeSearch.getFromLocationNameAsyn(endQuery);
    }

    /**
     * Runs once per geocode query. The branch compares the query's name with the start name first,
     * then the end name, to fill the matching point. Only rCode 1000 with an address fills a point.
     * Anything else shows a toast, and that point stays null.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (1000 == rCode && CollectionUtil.isNotEmpty(geocodeResult.getGeocodeAddressList())) {
            if (StringUtil.equals(geocodeResult.getGeocodeQuery().getLocationName(),pinOrder.getStartName())) {
                startPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
            } else if (StringUtil.equals(geocodeResult.getGeocodeQuery().getLocationName(),pinOrder.getEndName())) {
                endPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
            }
        } else {
            toast(getString(R.string.route_pin_train_get_location_fail));
        }

        // Both points are checked after every callback, so whichever result arrives second starts
        // the route search. If either geocode failed, no route is requested.
        if (startPoint != null && endPoint != null) {
            RouteSearch routeSearch = new RouteSearch(mContext);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // The query passes null for both the pass-through points and the avoid areas, and an
            // empty avoid-road string.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.setRouteSearchListener(this);
            routeSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errCode) {
        // Only errCode 1000 with at least one path draws anything; other results are dropped
        // without a message, unlike geocode failures.
        if (errCode == 1000) {
            if (driveRouteResult != null && CollectionUtil.isNotEmpty(driveRouteResult.getPaths())) {
                // Only the first returned path is drawn.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                drivingRouteOverlay = new DrivingRouteNewOverlay(
                        mContext, aMap, drivePath,
                        driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos());
                drivingRouteOverlay.removeFromMap();//移除旧的路线覆盖物
                // Clearing the cached views makes both create methods inflate fresh layouts, so
                // each drawing gets its own marker views.
                startMarkerView = null;
                endMarkerView = null;
                // fromView turns each view into a bitmap, so the label and icon are set inside the
                // create methods before the conversion.
                drivingRouteOverlay.addToMap(BitmapDescriptorFactory.fromView(createStartMarkerView()), BitmapDescriptorFactory.fromView(createEndMarkerView()));
                drivingRouteOverlay.zoomToSpan(true);
            }
        }
    }

    /**
     * Inflates the marker layout once and caches its Viewholder in the view's tag; later calls
     * read the holder back from the tag. Either way the label and icon are set again, so the
     * returned view shows the order's start name.
     */
    private View createStartMarkerView() {
        if (startMarkerView == null) {
            startMarkerView = LayoutInflater.from(mContext).inflate(R.layout.item_amap_marker, null);
            startViewholder = new Viewholder(startMarkerView);
            startMarkerView.setTag(startViewholder);
        } else {
            startViewholder = (Viewholder) startMarkerView.getTag();
        }

        startViewholder.mTvMarkerAddress.setText(pinOrder.getStartName());
        startViewholder.mIvMarkerIcon.setImageResource(R.mipmap.amap_start);

        return startMarkerView;
    }

    /**
     * Same steps as createStartMarkerView, but for the destination: it uses endMarkerView,
     * endViewholder, the end name and the end icon.
     */
    private View createEndMarkerView() {
        if (endMarkerView == null) {
            endMarkerView = LayoutInflater.from(mContext).inflate(R.layout.item_amap_marker, null);
            endViewholder = new Viewholder(endMarkerView);
            endMarkerView.setTag(endViewholder);
        } else {
            endViewholder = (Viewholder) endMarkerView.getTag();
        }

        endViewholder.mTvMarkerAddress.setText(pinOrder.getEndName());
        endViewholder.mIvMarkerIcon.setImageResource(R.mipmap.amap_end);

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_train;
    }

    /**
     * Receives order events on the main thread; the body is empty, so a received order changes
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPinOrder(PinOrderBean pinOrder) {

    }

    @Override
    public void reportPoliceSuc() {

    }

    @Override
    public void getPinDriverInfoSuc(PinDriverBean driverInfo) {

    }

    /**
     * Binds four child views of the marker layout by id; only the address text and the icon are
     * changed in this activity.
     */
    class Viewholder {
        @BindView(R.id.tv_amap_item_marker_place)
        TextView mTvMarkerAddress;
        @BindView(R.id.tv_amap_item_route_msg)
        TextView mTvMarkerCountDown;
        @BindView(R.id.iv_amap_item_marker_icon)
        ImageView mIvMarkerIcon;
        @BindView(R.id.ll_amap_item_route)
        ViewGroup mVpMarkerCountDown;

        public Viewholder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
