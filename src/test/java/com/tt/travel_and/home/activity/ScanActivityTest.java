/*
 * Drives ScanActivity under Robolectric with a logged-in member (id 7), camera and vibrate
 * granted, and a MockWebServer holding one success reply for the bind request. Codes reach the
 * activity as a scanner result passed straight to mScanZb.onScanResult, or as a picture chosen
 * from the gallery. A share code in the expected form is sent to the server with the member id and
 * the screen then closes, while any other text only shows an error toast.
 */
package com.tt.travel_and.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.user.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockWebServer;

import static com.tt.travel_and.support.TestSupport.await;
import static com.tt.travel_and.support.TestSupport.click;
import static com.tt.travel_and.support.TestSupport.reply;
import static com.tt.travel_and.support.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * Its recommendId and distType query values, R9 and member, are what the bind body must carry.
     */
    private static final String CODE = "https://share.example/r?recommendId=R9&distType=member&appType=tianjin";
    private MockWebServer server;
    private ScanActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Only one reply is queued, enough for the single bind request each test makes.
        server.enqueue(reply("{\"code\":200,\"msg\":\"ok\"}"));
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":7}", UserInfoBean.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        activity = Robolectric.setupActivity(ScanActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void badCodeRescansAndMemberCodeBindsAndCloses() throws Exception {
        activity.mScanZb.onScanResult("hello");
        assertEquals(activity.getString(R.string.scan_error), ShadowToast.getTextOfLatestToast());
        // Two seconds of main-looper time pass before the second scan, so anything the error path
        // posted has run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.mScanZb.onScanResult(CODE);
        await(() -> activity.isFinishing());
        // takeRequest returns the first request the server saw, here the bind call.
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("\"recommendId\":\"R9\"") && body.contains("\"distType\":\"member\""));
        assertTrue(body.contains("\"memberId\":\"7\""));
    }

    @Test
    public void galleryQrCodeBinds() throws Exception {
        // The share code is drawn as a real 300 by 300 QR image, set modules as black pixels and
        // the rest white, and the PNG is written to the cache directory.
        BitMatrix matrix = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File png = new File(activity.getCacheDir(), "qr.png");
        ImageIO.write(image, "png", png);

        // The title's right icon opens the gallery picker.
        click(activity.findViewById(R.id.iv_title_right));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with the file's uri makes the activity decode the image and bind as
        // it does for a scan.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        await(() -> activity.isFinishing());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"recommendId\":\"R9\""));
    }

    @Test
    public void refusedCameraIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With the camera denied, the denial callback shows scan_camera_denied and starts no other
        // screen.
        activity.permissionDenied(new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.scan_camera_denied), ShadowToast.getTextOfLatestToast());
    }
}
