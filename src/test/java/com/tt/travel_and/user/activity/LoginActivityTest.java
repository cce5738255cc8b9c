/*
 * Robolectric tests for the login screen against a MockWebServer. setUp starts the server before
 * the activity and enters a phone number for every test. Replies are served in the order they were
 * queued, so each test queues exactly the replies for the requests its clicks will make, in that
 * order. takeRequest returns requests in the order they were sent.
 */
package com.tt.travel_and.user.activity;

import android.widget.EditText;

import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.click;
import static com.tt.travel_and.support.TestSupport.data;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private MockWebServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13800000000");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void logsInWithPhoneCodeAndCloses() throws Exception {
        // These location values are sent in the login body as lon and lat, which the assertions
        // below check.
        BaseVariable.longitude = "117.2";
        BaseVariable.latitude = "39.1";
        // Three replies, in order: the code request, the login itself (carrying the user's id and
        // uuid), and the code request made again at the end.
        server.enqueue(reply("{\"code\":200,\"msg\":\"sent\"}"));
        server.enqueue(data("{\"userInfo\":{\"id\":42,\"uuid\":\"u-42\"}}"));
        server.enqueue(reply("{\"code\":200}"));

        click(activity.findViewById(R.id.btn_login_get_code));
        // The code request is asynchronous; the success toast shows its reply was handled before
        // the request is inspected.
        await(() -> activity.getString(R.string.login_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest codeRequest = server.takeRequest();
        assertEquals("/app/member/sendcode.api", codeRequest.getPath());
        assertTrue(codeRequest.getBody().readUtf8().contains("\"phoneNumber\":\"13800000000\""));

        ((EditText) activity.findViewById(R.id.et_login_code)).setText("1234");
        click(activity.findViewById(R.id.btn_login));
        // The activity finishing is the sign that the login reply was handled and the user saved.
        await(() -> activity.isFinishing());
        // the only screen of its task (as after a 401) opens Home before closing
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("\"passWord\":\"1234\""));
        assertTrue(body.contains("\"lon\":\"117.2\"") && body.contains("\"lat\":\"39.1\""));
        // The logged-in id is checked both in the user manager and in the value stored under
        // currUserId.
        assertEquals("42", UserManager.getInstance().getMemberId());
        assertEquals("42", SPUtils.getString("currUserId", ""));

        // A second code request, served by the third queued reply, must carry the uuid from the
        // login reply as a header.
        click(activity.findViewById(R.id.btn_login_get_code));
        assertEquals("u-42", server.takeRequest().getHeader("uuid"));
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        server.enqueue(reply("{\"code\":500,\"msg\":\"验证码错误\"}"));
        // Login is pressed with no code entered. The 500 reply's msg must be toasted, the screen
        // stays open and no user is stored.
        click(activity.findViewById(R.id.btn_login));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isUserLogin());
    }
}
