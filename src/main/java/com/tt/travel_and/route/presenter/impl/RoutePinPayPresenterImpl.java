/*
 * Presenter for the pay screen of a shared-ride order. It loads coupons, asks the server for
 * payment parameters and passes them to the chosen channel, and asks the server whether a bank
 * payment went through. onPay picks one server call by pay type (0, 1 or 2, with 2 split on
 * whether the bank app is present), then reads the response's "data" field and starts the Alipay
 * SDK on a background thread, the WeChat SDK, or the bank app or web page. Outcomes that end
 * inside this class are broadcast as a PayResponseBean through EventBusUtil instead of being
 * returned to the view. The WeChat and bank paths hand off to another app or screen and post no
 * event here. Each request's net unit is kept in a field so cancelBiz can cancel all three.
 */
package com.tt.travel_and.route.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.travel_and.R;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.activity.BankPayWebViewActivity;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.pay.bean.PayResultBean;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.callmanager.PinPayCallManager;
import com.tt.travel_and.route.presenter.RoutePinPayPresenter;
import com.tt.travel_and.route.view.RoutePinPayView;

import java.util.Map;

public class RoutePinPayPresenterImpl extends RoutePinPayPresenter<RoutePinPayView> {

    /**
     * One field per request kind. Each call of the owning method replaces its field, so cancelBiz
     * only reaches the latest request of each kind.
     */
    BeanNetUnit couponNetUnit;
    StringNetUnit payNetUnit;
    /**
     * Created anew and registered on each WeChat payment, and only used within that same onPay
     * callback.
     */
    IWXAPI wxApi;//微信的API接口
    //银行的订单
    BeanNetUnit cmbOrderNetUnit;

    /**
     * Requests one page of coupons, and the view receives only the list unwrapped from the page.
     * Every failure kind ends as a toast. Load start and finish are ignored, so no progress
     * indicator is shown for this request.
     */
    @Override
    public void getCoupon(String pageNo, String pageSize) {
        couponNetUnit = new BeanNetUnit<PageBean<CouponBean>>()
                .setCall(PinPayCallManager.getCouponCall(pageNo, pageSize))
                .request(new NetBeanListener<PageBean<CouponBean>>() {
                    @Override
                    public void onSuc(PageBean<CouponBean> bean) {
                        if (mView != null) {
                            mView.getCouponSuc(bean.getList());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView != null) {
                            // A network error carries no server message, so the shared localized
                            // prompt is shown instead.
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView != null) {
                            mView.toast(msg);
                        }
                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onLoadStart() {

                    }
                });
    }


    /**
     * Builds the server call for the chosen pay type. 0 and 1 use the Alipay and WeChat calls, and
     * 2 uses the bank app call when isExistBankApp() is true and the H5 call otherwise. The
     * callback reads the same payRequestBean again, so the branch taken there matches the call
     * built here.
     */
    @Override
    public void onPay(PayRequestBean payRequestBean) {
        // A new unit per payment, so cancelBiz cancels only the most recent payment request.
        payNetUnit = new StringNetUnit();
        //判断支付方式选择是谁
        //如果是0  就是是支付宝支付的
        if (payRequestBean.getPayType() == 0) {
            payNetUnit.setCall(PinPayCallManager.getAliPayCall(payRequestBean));
        } else if (1 == payRequestBean.getPayType()) {
            payNetUnit.setCall(PinPayCallManager.getWXPayCall(payRequestBean));
        } else if (2 == payRequestBean.getPayType()) {
            if (payRequestBean.isExistBankApp()){//有一卡通APP就是走App
                payNetUnit.setCall(PinPayCallManager.getBankPayCall(payRequestBean));
            }else {//没有APP就直接走H5界面
                payNetUnit.setCall(PinPayCallManager.getBankPayH5Call(payRequestBean));
            }
        }
        // Progress is shown from onLoadStart to onLoadFinished, and onSuc does the
        // channel-specific work.
        payNetUnit.request(new NetStringListener() {

            @Override
            public void onSuc(String result) {
                // An empty response body ends the payment silently, with no toast and no
                // PayResponseBean.
                if (StringUtil.isNotEmpty(result)) {
                    // "data" holds what the chosen channel needs: an Alipay order string, a JSON
                    // object of WeChat request fields, or a JSON object with the bank link fields.
                    final String data = JSONUtil.getOneOfJsonValue(result, "data");//调用的接口要的数据
                    /**
                     * 开始支付
                     */
                    if (payRequestBean.getPayType() == 0 && mContext != null) {//如果选择的是支付宝支付,调用支付宝的支付方法
                        // When the server answers with the success text instead of an order
                        // string, nothing is sent to Alipay and the else branch posts success at
                        // once.
                        if (!data.contains("支付成功")) {
                            //加上线程,开始支付
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // PayTask is built from mContext cast to Activity, so mContext
                                    // must be an Activity here or the cast throws on the worker
                                    // thread.
                                    PayTask alipay = new PayTask((Activity) mContext);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(data, true);
                                    PayResultBean payResult = new PayResultBean(result);
                                    // Only resultStatus decides the outcome. Any value other than
                                    // the one compared below, a user cancel included, is posted as
                                    // a failure.
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals("9000", resultStatus)) {
                                        /**
                                         * 支付宝//支付成功
                                         */
                                        PayResponseBean payResponseBean = new PayResponseBean();
                                        payResponseBean.setPayResultBean(payResult);//把结果放进去
                                        payResponseBean.setPayType(0);//设置支付方式
                                        payResponseBean.setPaySuc(true);//把是否成功的状态设为成功
                                        // Posted from the payment thread, not the main thread.
                                        EventBusUtil.post(payResponseBean);
                                    } else {
                                        //支付失败了
                                        PayResponseBean payResponseBean = new PayResponseBean();
                                        payResponseBean.setPayType(0);//设置支付方式
                                        payResponseBean.setPaySuc(false);//把是否成功的状态设为失败
                                        // A failure event gets no PayResultBean set, so
                                        // subscribers cannot rely on one when paySuc is false.
                                        EventBusUtil.post(payResponseBean);
                                    }

                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            // The thread is not kept, so cancelBiz cannot stop it, and its event
                            // is still posted after the screen has gone.
                            payThread.start();
                        } else {
                            // Success on this path skips the SDK entirely, so no PayResultBean is
                            // attached.
                            LogUtils.e("进入0元支付 阿里");
                            //直接支付成功
                            PayResponseBean payResponseBean = new PayResponseBean();
                            payResponseBean.setPayType(0);//设置支付方式
                            payResponseBean.setPaySuc(true);//把是否成功的状态设为成功
                            EventBusUtil.post(payResponseBean);
                        }
                    } else if (1 == payRequestBean.getPayType()) {
                        // Missing data or an empty JSON object means there is nothing to pay
                        // through WeChat, so the else branch reports success directly. The bank
                        // branch below follows the same rule.
                        if (StringUtil.isNotEmpty(data) && !StringUtil.equals(data, "{}")) {
                            /**
                             * 微信支付
                             */
                            PayReq request = new PayReq();
                            //应用id
                            request.appId = JSONUtil.getOneOfJsonValue(data, "appid");
                            //微信分配的商户号
                            request.partnerId = JSONUtil.getOneOfJsonValue(data, "partnerid");
                            //微信返回的支付交易会话ID
                            request.prepayId = JSONUtil.getOneOfJsonValue(data, "prepayid");


                            //随机字符串
                            request.nonceStr = JSONUtil.getOneOfJsonValue(data, "noncestr");

                            //时间戳
                            request.timeStamp = JSONUtil.getOneOfJsonValue(data, "timestamp");

                            // These fields are copied unchanged from the server response, since
                            // the server's sign was computed over them.
                            request.packageValue = JSONUtil.getOneOfJsonValue(data, "package");

                            //签名
                            request.sign = JSONUtil.getOneOfJsonValue(data, "sign");

                            request.extData = "app data";

                            // The API object is created and registered on every payment, before
                            // the install check.
                            wxApi = WXAPIFactory.createWXAPI(mContext, null);
                            wxApi.registerApp("YOUR_WX_APP_ID");
                            // Without WeChat installed, the method returns with only a toast and
                            // posts no failure event, so listeners waiting on PayResponseBean
                            // receive nothing.
                            if (!wxApi.isWXAppInstalled()) { //判断微信是否安装
                                if (mView != null) {
                                    mView.toast("没有安装微信,请先安装微信!");
                                }
                                return;
                            }
                            //然后打开微信购买
                            wxApi.sendReq(request);
                        } else {
                            LogUtils.e("进入0元支付 微信");
                            //直接支付成功
                            PayResponseBean payResponseBean = new PayResponseBean();
                            payResponseBean.setPayType(1);//设置支付方式
                            payResponseBean.setPaySuc(true);//把是否成功的状态设为成功
                            EventBusUtil.post(payResponseBean);
                        }
                    } else if (2 == payRequestBean.getPayType()) {
                        if (StringUtil.isNotEmpty(data) && !StringUtil.equals(data, "{}")) {
                            // Same choice as when the call was built. The response holds
                            // cmbAppRequest for the app path and cmbPage for the web path.
                            if (payRequestBean.isExistBankApp()){//有APP就直接走
                                try {
                                    // The link is opened as a URI with ACTION_VIEW so the system
                                    // routes it to the installed app. If no app handles it or the
                                    // value is unusable, the catch shows a toast instead of
                                    // crashing.
                                    String cmbAppRequest = JSONUtil.getOneOfJsonValue(data, "cmbAppRequest");
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse(cmbAppRequest));//要打开的地址
                                    intent.setAction(Intent.ACTION_VIEW);
                                    mContext.startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    if (mView!=null){
                                        mView.toast("一卡通app支付异常 请重新支付!");
                                    }
                                }
                            }else {
                                String cmbPage = JSONUtil.getOneOfJsonValue(data, "cmbPage");
                                LogUtils.e("得到的数据是"+cmbPage);
                                //然后打开一个一卡通页面
                                Intent intent = new Intent(mContext, BankPayWebViewActivity.class);
                                // The page address travels under the "bankPage" extra, so
                                // BankPayWebViewActivity must read the same key.
                                intent.putExtra("bankPage",cmbPage);
                                mContext.startActivity(intent);
                            }

                        } else {
                            LogUtils.e("进入0元支付 一卡通");
                            //直接支付成功
                            PayResponseBean payResponseBean = new PayResponseBean();
                            payResponseBean.setPayType(2);//设置支付方式
                            payResponseBean.setPaySuc(true);//把是否成功的状态设为成功
                            EventBusUtil.post(payResponseBean);
                        }


                    }
                }

            }

            // A server-side failure of the pay request shows the server's message, and no
            // PayResponseBean is posted.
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

    /**
     * Asks the server for the state of the given order's bank payment and hands the
     * BankPayOrderBean to the view to judge. Every failure kind shows the same pay-cancelled text,
     * so a failed lookup looks to the user like a cancelled payment. onLoadStart does nothing
     * while onLoadFinished hides progress, so any progress shown was started by the caller.
     */
    @Override
    public void findCmbOrder(PinOrderBean orderBean) {
        //这里是查询订单是否支付成功的
        cmbOrderNetUnit = new BeanNetUnit<BankPayOrderBean>()
                .setCall(PinPayCallManager.getBankPayOrderCall(orderBean))
                .request(new NetBeanListener<BankPayOrderBean>() {
                    @Override
                    public void onSuc(BankPayOrderBean bean) {
                        if (mView!=null){
                            mView.getBankOrderSuc(bean);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (mView!=null){
                            mView.toast(mContext.getString(R.string.common_pay_cancel));
                        }
                    }

                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView!=null){
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (mView!=null){
                            mView.toast(mContext.getString(R.string.common_pay_cancel));
                        }
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        if (mView!=null){
                            mView.toast(mContext.getString(R.string.common_pay_cancel));
                        }
                    }
                });
    }

    /**
     * Cancels the latest coupon, pay and bank-order requests. An Alipay thread already started, or
     * an app or page already opened, is not affected.
     */
    @Override
    public void cancelBiz() {
        cancelRequest(couponNetUnit, payNetUnit,cmbOrderNetUnit);
    }

}
