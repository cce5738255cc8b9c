/*
 * Defines the two calls LoginActivity makes, first the code request and then the login, for a
 * presenter bound to any IBaseView. Results go back through the view, as with VerifyView's
 * getCodeSuc and loginSuc.
 */
package com.tt.travel_and.user.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

public abstract class VerifyPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * Asks the server to send a login code to the phone.
     */
    public abstract void getCode(String phone);

    /**
     * Logs in with the phone and the code it received.
     */
    public abstract void login(String phone, String pass);
}
