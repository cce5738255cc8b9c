/*
 * Callbacks for the login screen: one when the code has been sent, one with the login reply.
 */
package com.tt.travel_and.user.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.user.bean.UserInfoBaseBean;

public interface VerifyView extends IBaseView {
    void getCodeSuc();

    void loginSuc(UserInfoBaseBean bean);
}
