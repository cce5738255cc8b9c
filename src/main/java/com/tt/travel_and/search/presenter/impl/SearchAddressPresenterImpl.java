/*
 * Saves a place as the member's common address and gives the server's saved entry to
 * SearchAddressView. The request's unit is kept so that cancelBiz can cancel it.
 */
package com.tt.travel_and.search.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.ScreenNetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.bean.UpdateAddressBean;
import com.tt.travel_and.search.callmanager.SearchAddressCallManager;
import com.tt.travel_and.search.view.SearchAddressView;

/**
 * 设置常用地址
 */
public class SearchAddressPresenterImpl extends BasePresenter<SearchAddressView> {
    BeanNetUnit addressNetUnit;

    public void setCommonlyUseAddress(AddressBean bean, String addressType) {
        // A new save replaces the field, so only the latest request can be cancelled.
        addressNetUnit = new BeanNetUnit<UpdateAddressBean>().setCall(SearchAddressCallManager.updateAddressCall(bean, addressType))
                .request(new ScreenNetBeanListener<UpdateAddressBean>(mView) {
                    @Override
                    public void onSuc(UpdateAddressBean result) {
                        // Reached only for a successful reply; failures stay with
                        // ScreenNetBeanListener.
                        mView.setCommonlyUseAddressSuc(result);
                    }
                });
    }

    @Override
    public void cancelBiz() {
        cancelRequest(addressNetUnit);
    }
}
