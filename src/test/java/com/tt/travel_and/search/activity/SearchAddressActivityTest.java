/*
 * Robolectric tests for the address search screen. Each test types a keyword into the search
 * field, lets the main looper run, reads rows from the result list, then taps a place or a
 * sub-place. It then checks the save request the screen sends to a MockWebServer. The server is
 * started before the activity, which points the api host setting at it. setUp also stores a
 * logged-in user whose id 7 must appear as memberId in every save body. Rows exist only after an
 * explicit layout pass, so `row` measures and lays out the whole window before each read.
 */
package com.tt.travel_and.search.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.GDSearchUtil;
import com.tt.travel_and.user.bean.UserInfoBean;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {
    private MockWebServer server;
    private SearchAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // One successful reply is queued for every test. The tests that save an address use it,
        // and the screen closes after it arrives.
        server.enqueue(data("{\"id\":\"3\",\"addressType\":\"1\"}"));
        // Supplies the member id: the id 7 here is the value checked as "memberId":"7" in the save
        // request.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":7}", UserInfoBean.class));
        activity = Robolectric.setupActivity(SearchAddressActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void type(String text) {
        activity.mCetSearchAddress.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the screen out and returns row i of the list.
     */
    private ViewGroup row(int i) {
        View root = activity.getWindow().getDecorView();
        // Without this measure and layout pass the RecyclerView has no child views, so getChildAt
        // would return null. The fixed 480x1600 size gives enough room for the rows these tests
        // read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return (ViewGroup) activity.mRvSearchAddress.getChildAt(i);
    }

    private String address(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_item_search_address)).getText().toString();
    }

    @Test
    public void keywordListsMatchesAndStaleReplyIsDropped() {
        // Setting 南开 without idling and then typing 大学 means the looper first runs with 大学 as the
        // field's text. The list must show 大学's three matches and not 南开's.
        activity.mCetSearchAddress.setText("南开");
        type("大学");
        assertEquals(3, activity.mRvSearchAddress.getAdapter().getItemCount());
        assertEquals("天津医科大学总医院", address(0));

        // Feeds the activity a late result for 南开, which no longer matches the field. The count
        // must stay at three, so that result is not shown.
        GDSearchUtil.doSearchQuery("南开", activity.getString(R.string.common_location), 0, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.mRvSearchAddress.getAdapter().getItemCount());
    }

    @Test
    public void keywordWithoutMatchShowsEmptyMessage() {
        type("北京");
        assertEquals(activity.getString(R.string.common_null_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedPlaceIsSentAsCommonAddressAndSuccessCloses() throws Exception {
        type("天津大学");
        click(row(0));
        // The save reply queued in setUp is success, so the screen finishing is the signal that
        // the request went out and was answered.
        await(() -> activity.isFinishing());
        assertEquals("设置地址成功", ShadowToast.getTextOfLatestToast());
        RecordedRequest request = server.takeRequest();
        assertEquals("/app/member/updateaddress.api", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"memberId\":\"7\"") && body.contains("\"addressType\":\"1\"") && body.contains("\"address\":\"天津大学\"")
                && body.contains("\"latitude\":\"39.1086\"") && body.contains("\"longitude\":\"117.1718\""));
    }

    @Test
    public void requestedAddressTypeIsSaved() throws Exception {
        // Replaces the activity from setUp with one started with addressType 2. The save body must
        // carry the requested type, not the "1" in the queued reply.
        activity = Robolectric.buildActivity(SearchAddressActivity.class, new Intent().putExtra("addressType", "2")).setup().get();
        type("天津大学");
        click(row(0));
        await(() -> activity.isFinishing());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"addressType\":\"2\""));
    }

    @Test
    public void tappedSubPlaceIsSavedAndHistoryShowsWhenFieldIsCleared() throws Exception {
        type("天津站");
        // Taps the second entry under the first row's sub-place container, not the row itself. The
        // saved name and coordinates below are that sub-place's.
        click(((ViewGroup) row(0).findViewById(R.id.ll_item_search_sub_poi)).getChildAt(1));
        await(() -> activity.isFinishing());
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("\"address\":\"天津站(南广场)\"") && body.contains("\"latitude\":\"39.1344\"")
                && body.contains("\"longitude\":\"117.2109\""));

        // A fresh activity shows history before anything is typed, so its first row must be the
        // sub-place saved just above.
        activity = Robolectric.setupActivity(SearchAddressActivity.class);
        assertEquals("天津站(南广场)", address(0));
        type("南开");
        assertEquals("古文化街", address(0));
        View field = activity.mCetSearchAddress;
        long now = SystemClock.uptimeMillis();
        // An up event two pixels inside the field's right edge, at half its height, clears the
        // field. The list then falls back to history, which holds just the one saved entry.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 2, field.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.mRvSearchAddress.getAdapter().getItemCount());
        assertEquals("天津站(南广场)", address(0));
    }
}
