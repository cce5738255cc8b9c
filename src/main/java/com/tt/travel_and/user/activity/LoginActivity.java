/*
 * Logs a member in by phone and code. The two buttons pass the trimmed field text to
 * VerifyPresenterImpl, which answers through getCodeSuc, showing a toast, or through loginSuc,
 * which closes the screen.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.user.bean.UserInfoBaseBean;
import com.tt.travel_and.user.presenter.impl.VerifyPresenterImpl;
import com.tt.travel_and.user.view.VerifyView;

/**
 * 验证码登录：输入手机号，获取验证码，登录成功后关闭（是任务中唯一页面时先打开首页）
 */
public class LoginActivity extends BaseActivity<VerifyView, VerifyPresenterImpl> implements VerifyView {
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new VerifyPresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.login_title));
        initTitleBar();
    }

    @OnClick(R.id.btn_login_get_code)
    public void clickGetCode(View view) {
        // Only surrounding spaces are removed; the number is otherwise passed on as typed.
        presenter.getCode(mEtLoginPhone.getText().toString().trim());
    }

    @OnClick(R.id.btn_login)
    public void clickLogin(View view) {
        presenter.login(mEtLoginPhone.getText().toString().trim(), mEtLoginCode.getText().toString().trim());
    }

    @Override
    public void getCodeSuc() {
        toast(getString(R.string.login_code_sent));
    }

    @Override
    public void loginSuc(UserInfoBaseBean bean) {
        // HomeActivity's unauthorized handling starts this screen with NEW_TASK and CLEAR_TASK,
        // making it the task's only activity, so finishing alone would leave the task empty and
        // the home screen is opened first. When opened on top of another screen, it just finishes
        // and returns there.
        if (isTaskRoot()) {
            goActivity(HomeActivity.class);
        }
        finish();
    }
}
