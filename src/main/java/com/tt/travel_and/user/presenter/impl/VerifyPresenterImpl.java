/*
 * Runs the two requests behind a phone login: getCode and login. Each builds its call through
 * LoginCallManager and wraps it in a StringNetUnit or a BeanNetUnit. The unit is kept in a field
 * so cancelBiz can cancel both. Every failure ends as a toast, with no error layouts or retries. A
 * successful login stores the user's id and profile in several app-wide places before the view is
 * told.
 */
package com.tt.travel_and.user.presenter.impl;

import com.tt.travel_and.R;
import com.tt.travel_and.base.MyApplication;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.user.bean.UserInfoBaseBean;
import com.tt.travel_and.user.callmanager.LoginCallManager;
import com.tt.travel_and.user.presenter.VerifyPresenter;
import com.tt.travel_and.user.view.VerifyView;

public class VerifyPresenterImpl extends VerifyPresenter<VerifyView> {
    /**
     * Each field keeps only the latest unit of its kind. Either may still be null when cancelBiz
     * runs if its request was never started.
     */
    StringNetUnit codeNetUnit;
    BeanNetUnit loginNetUnit;
    @Override
    public void getCode(String phone) {
        codeNetUnit=new StringNetUnit()
                .setCall(LoginCallManager.getCodeCall(phone)).request(new NetStringListener() {
                    @Override
                    public void onSuc(String result) {
                        if (mView!=null){
                            mView.getCodeSuc();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (mView!=null){
                            mView.toast(errMsg);
                        }

                    }

                    @Override
                    public void onLoadStart() {
                        if (mView!=null){
                            mView.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (mView!=null){
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        // Network errors carry no message, so a fixed string resource read through
                        // mContext is shown instead.
                        if (mView!=null){
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int errCode, String errMsg) {
                        if (mView!=null){
                            mView.toast(errMsg);
                        }
                    }
                });
    }

    @Override
    public void login(String phone, String pass) {
        loginNetUnit=new BeanNetUnit<UserInfoBaseBean>()
                .setCall(LoginCallManager.loginCall(phone,pass)).request(new NetBeanListener<UserInfoBaseBean>() {
                    @Override
                    public void onSuc(UserInfoBaseBean result) {
                        // App-wide state is updated only when both the result and its user info
                        // are non-null.
                        if (result!=null&&result.getUserInfo()!=null){
                            // The id becomes a string by concatenation, so id 42 gives "42". The
                            // same string is also saved under the currUserId key.
                            MyApplication.getInstance().userId=result.getUserInfo().getId()+"";

                            UserManager.getInstance().saveUserInfo(result.getUserInfo());
                            SPUtils.putAllString("currUserId", result.getUserInfo().getId() + "");

                            // setuuId and initUM run only inside this non-null branch, after the
                            // profile has been saved.
                            HttpManager.setuuId(result.getUserInfo().getUuid());
                            MyApplication.getInstance().initUM();
                        }
                        // loginSuc is called even when the result or its user info is null, so the
                        // view must cope with a null or incomplete result.
                        if (mView!=null){
                            mView.loginSuc(result);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (mView!=null){
                            mView.toast(errMsg);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (mView!=null){
                            mView.showProgress();
                        }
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
                            mView.toast(mContext.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int errCode, String errMsg) {
                        if (mView!=null){
                            mView.toast(errMsg);
                        }
                    }
                });
    }

    @Override
    public void cancelBiz() {
        cancelRequest(codeNetUnit,loginNetUnit);
    }
}
