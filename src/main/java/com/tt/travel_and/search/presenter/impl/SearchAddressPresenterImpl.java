package com.tt.travel_and.search.presenter.impl;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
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
        addressNetUnit = new BeanNetUnit<UpdateAddressBean>().setCall(SearchAddressCallManager.updateAddressCall(bean, addressType))
                .request(new NetBeanListener<UpdateAddressBean>() {
                    @Override
                    public void onSuc(UpdateAddressBean result) {
                        if (mView != null) {
                            mView.setCommonlyUseAddressSuc(result);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView != null) {
                            mView.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }
                });
    }

    @Override
    public void cancelBiz() {
        cancelRequest(addressNetUnit);
    }
}
