package com.tt.travel_and.user.presenter.impl;

import android.app.Application;

import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.bean.BaseStateModel;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.support.RecordingView;
import com.tt.travel_and.user.bean.UserInfoBaseBean;
import com.tt.travel_and.user.view.VerifyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyPresenterImplTest {
    private MockWebServer server;
    private VerifyPresenterImpl presenter;
    private LoginView view;

    static class LoginView extends RecordingView implements VerifyView {
        boolean codeSent;
        UserInfoBaseBean login;

        @Override
        public void getCodeSuc() {
            codeSent = true;
        }

        @Override
        public void loginSuc(UserInfoBaseBean bean) {
            login = bean;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = startServer();
        presenter = new VerifyPresenterImpl();
        view = new LoginView();
        Application app = RuntimeEnvironment.getApplication();
        presenter.attachView(view, app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void logsInWithPhoneCode() throws Exception {
        BaseVariable.longitude = "117.2";
        BaseVariable.latitude = "39.1";
        server.enqueue(reply("{\"code\":200,\"msg\":\"sent\"}"));
        server.enqueue(reply("{\"code\":200,\"msg\":\"ok\",\"data\":{\"userInfo\":{\"id\":42,\"uuid\":\"u-42\",\"phoneNumber\":\"13800000000\"}}}"));
        server.enqueue(reply("{\"code\":200}"));

        presenter.getCode("13800000000");
        await(() -> view.codeSent);
        RecordedRequest codeRequest = server.takeRequest();
        assertEquals("/app/member/sendcode.api", codeRequest.getPath());
        assertTrue(codeRequest.getBody().readUtf8().contains("\"phoneNumber\":\"13800000000\""));

        presenter.login("13800000000", "1234");
        await(() -> view.login != null);
        RecordedRequest loginRequest = server.takeRequest();
        assertEquals("/app/member/login.api", loginRequest.getPath());
        String body = loginRequest.getBody().readUtf8();
        assertTrue(body.contains("\"passWord\":\"1234\""));
        assertTrue(body.contains("\"lon\":\"117.2\"") && body.contains("\"lat\":\"39.1\""));

        assertTrue(UserManager.getInstance().isUserLogin());
        assertEquals("42", UserManager.getInstance().getMemberId());
        assertEquals("42", SPUtils.getString("currUserId", ""));

        presenter.getCode("13800000000");
        assertEquals("u-42", server.takeRequest().getHeader("uuid"));
    }

    @Test
    public void businessErrorToastsServerMessage() throws Exception {
        server.enqueue(reply("{\"code\":500,\"msg\":\"验证码错误\"}"));
        presenter.login("13800000000", "0000");
        await(() -> !view.toasts.isEmpty());
        assertEquals("验证码错误", view.toasts.get(0));
        assertTrue(!UserManager.getInstance().isUserLogin());
    }

    @Test
    public void unreachableServerShowsNetErrorPrompt() throws Exception {
        server.shutdown();
        presenter.getCode("13800000000");
        await(() -> !view.toasts.isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_net_error_prompt), view.toasts.get(0));
    }

    public static class StateListener {
        final List<Integer> states = new ArrayList<>();

        @Subscribe
        public void onState(BaseStateModel state) {
            states.add(state.getState());
        }
    }

    @Test
    public void expiredLoginIsPostedAndServerFailureToasts() throws Exception {
        StateListener listener = new StateListener();
        EventBus.getDefault().register(listener);
        try {
            server.enqueue(new MockResponse().setResponseCode(401).setBody("expired"));
            presenter.getCode("13800000000");
            await(() -> !view.toasts.isEmpty());
            assertEquals(401, (int) listener.states.get(0));

            server.enqueue(reply("{\"code\":401,\"msg\":\"请重新登录\"}"));
            presenter.login("13800000000", "1234");
            await(() -> view.toasts.size() == 2);
            assertEquals("请重新登录", view.toasts.get(1));
            assertEquals(2, listener.states.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
