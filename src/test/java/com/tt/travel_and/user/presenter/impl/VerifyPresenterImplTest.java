/*
 * Checks with Robolectric how VerifyPresenterImpl reports failed requests to its view. Each test
 * gets a fresh MockWebServer from startServer and a presenter attached to a LoginView and the
 * Robolectric application. It then calls getCode or login, waits until the view has recorded a
 * toast, and compares the toast text. One test stops the server so the request cannot connect. The
 * other sends an HTTP 401 and then a reply whose JSON code is 401, and counts the BaseStateModel
 * events posted on the default EventBus in between.
 */
package com.tt.travel_and.user.presenter.impl;

import android.app.Application;

import com.tt.travel_and.R;
import com.tt.travel_and.common.net.bean.BaseStateModel;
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

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VerifyPresenterImplTest {
    private MockWebServer server;
    private VerifyPresenterImpl presenter;
    private LoginView view;

    /**
     * The success callbacks do nothing because both tests drive only failure replies and check
     * just the toasts that RecordingView collects.
     */
    static class LoginView extends RecordingView implements VerifyView {
        @Override
        public void getCodeSuc() {
        }

        @Override
        public void loginSuc(UserInfoBaseBean bean) {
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
    public void unreachableServerShowsNetErrorPrompt() throws Exception {
        // Stopped before the call, so the request has nothing to connect to; tearDown then calls
        // shutdown on a server that is already stopped.
        server.shutdown();
        presenter.getCode("13800000000");
        await(() -> !view.toasts.isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_net_error_prompt), view.toasts.get(0));
    }

    /**
     * EventBus finds onState by reflection, so the method is public and annotated; states keeps
     * events in arrival order, so get(0) is the first one posted.
     */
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

            // This time the 401 is only in the JSON code field; the toast must show its msg, and a
            // states size of 2 shows this reply also posted a state event.
            server.enqueue(reply("{\"code\":401,\"msg\":\"请重新登录\"}"));
            presenter.login("13800000000", "1234");
            await(() -> view.toasts.size() == 2);
            assertEquals("请重新登录", view.toasts.get(1));
            assertEquals(2, listener.states.size());
        } finally {
            // Unregistered even when an assertion fails, because the default EventBus is shared by
            // the whole process and a leftover listener would keep collecting later tests' events.
            EventBus.getDefault().unregister(listener);
        }
    }
}
