/*
 * Callbacks HomePresenterImpl uses to deliver results; order lists may arrive as null, the
 * nearby-car list never does, and getAdvSuc never receives null.
 */
package com.tt.travel_and.home.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.NearCarBean;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.List;

public interface HomeView extends IBaseView {
    void getAdvSuc(AdvertiseBean advertiseBean);

    void onGetOrderListSuc(List<OrderBean> orders);

    void getPinOrderSuc(List<PinOrderBean> pinOrderBeans);

    void getNearCarSuc(List<NearCarBean> nearCars);
}
