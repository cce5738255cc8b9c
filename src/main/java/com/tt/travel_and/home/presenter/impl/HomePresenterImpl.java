/*
 * Presenter that starts the home screen's requests, keeping each in its own net-unit field so
 * cancelBiz can cancel them together. Order requests use ToastNetListener bound to the view, while
 * adverts, nearby cars and device-token registration use QuietListener, which swallows every
 * failure callback. Results are normalised before reaching HomeView: a null page becomes a null
 * list, a null car list becomes an empty one, and a null advert reply is dropped.
 */
package com.tt.travel_and.home.presenter.impl;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.ToastNetListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.NearCarBean;
import com.tt.travel_and.home.callmanager.HomeCallManager;
import com.tt.travel_and.home.view.HomeView;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.callmanager.RoutePinCallManager;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：进行中的订单（失败时提示），附近车辆、广告和推送注册（后台加载，失败时不提示）
 */
public class HomePresenterImpl extends BasePresenter<HomeView> {
    /**
     * Each field holds only the latest request of its kind; calling the same method again replaces
     * the reference, so cancelBiz reaches only the newest one.
     */
    BeanNetUnit pinOrderNetUnit;
    BeanNetUnit orderListNetUnit;
    BeanNetUnit advNetUnit;
    BeanNetUnit nearCarNetUnit;
    StringNetUnit umNetUnit;

    public void getPinOrder(String memberId, List<String> types) {
        pinOrderNetUnit = new BeanNetUnit<PageBean<PinOrderBean>>()
                .setCall(RoutePinCallManager.getPinOrderCall(memberId, types))
                .request(new ToastNetListener<PageBean<PinOrderBean>>(mView) {
                    @Override
                    public void onSuc(PageBean<PinOrderBean> page) {
                        // A null page is passed on as null, so getPinOrderSuc must handle both a
                        // null and an empty list.
                        mView.getPinOrderSuc(page == null ? null : page.getList());
                    }
                });
    }

    public void getOrderList(String orderStatus, String memberId) {
        // A new PageBean is built for every call, so no paging state carries over from one call to
        // the next.
        orderListNetUnit = new BeanNetUnit<PageBean<OrderBean>>()
                .setCall(OrderListCallManager.getOrderListCall(orderStatus, memberId, "", new PageBean<OrderBean>()))
                .request(new ToastNetListener<PageBean<OrderBean>>(mView) {
                    @Override
                    public void onSuc(PageBean<OrderBean> page) {
                        mView.onGetOrderListSuc(page == null ? null : page.getList());
                    }
                });
    }

    public void registerUmSuc(String deviceToken, String deviceType, String appType) {
        // The reply is read as plain text; the anonymous QuietListener overrides no callback, so
        // success goes to ToastNetListener's own onSuc and every failure is silent.
        umNetUnit = new StringNetUnit()
                .setCall(HomeCallManager.registerDeviceTokenCall(deviceToken, deviceType, appType))
                .request(new QuietListener<String>() {
                });
    }

    public void getAdvMsg() {
        advNetUnit = new BeanNetUnit<AdvertiseBean>()
                .setCall(HomeCallManager.getAdvertCall())
                .request(new QuietListener<AdvertiseBean>() {
                    @Override
                    public void onSuc(AdvertiseBean bean) {
                        // A null advert reply skips the view callback entirely, so the view keeps
                        // whatever it already showed.
                        if (bean != null) {
                            mView.getAdvSuc(bean);
                        }
                    }
                });
    }

    public void getNearCarSuc(LatLonPoint point) {
        nearCarNetUnit = new BeanNetUnit<List<NearCarBean>>()
                .setCall(HomeCallManager.getNearCarCall(point))
                .request(new QuietListener<List<NearCarBean>>() {
                    @Override
                    public void onSuc(List<NearCarBean> cars) {
                        // Replacing null with an empty list lets the view treat no data the same
                        // as no cars, without a null check.
                        mView.getNearCarSuc(cars == null ? new ArrayList<NearCarBean>() : cars);
                    }
                });
    }

    @Override
    public void cancelBiz() {
        // All five units are passed, including ones that were never started and are still null.
        cancelRequest(pinOrderNetUnit, orderListNetUnit, advNetUnit, nearCarNetUnit, umNetUnit);
    }

    /**
     * 后台加载：失败时不提示
     */
    private abstract static class QuietListener<T> extends ToastNetListener<T> {
        /**
         * Passes null where the order listeners pass mView, and the three empty overrides below
         * make every failure a no-op.
         */
        QuietListener() {
            super(null);
        }

        @Override
        public void onFail(int code, String msg) {
        }

        @Override
        public void onSysErr(int code, String msg) {
        }

        @Override
        public void onNetErr() {
        }
    }
}
