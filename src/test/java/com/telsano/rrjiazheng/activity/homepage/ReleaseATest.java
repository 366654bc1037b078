/*
 * Drives ReleaseA against the test server inherited from ServerTest. Each test opens the screen
 * with the extras a sender screen passes and waits for its express map. It then fills the form
 * through its views: text fields, both time dialogs, camera-then-crop photos and a
 * press-and-release voice note. Tapping calculate either stores a row in the server's receipts
 * table and opens ReleaseOrderInfoA, or shows a toast and stores nothing.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.util.AppConstants;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ReleaseATest extends ServerTest {

    /**
     * AppConstants fields are static and would carry over between tests, so before each test both
     * selections are reset to "0" and storage is reported as mounted.
     */
    @Before
    public void deviceAndPriceSettings() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConstants.selectedCityId = "0";
        AppConstants.selectedDistrictId = "0";
    }

    /** Opens the release as SendCourierA does, with both ends' coordinates (or none). */
    private static ReleaseA open(String sendJingWei, String getJingWei) {
        // Coordinates are "lat,lng" strings; null for both leaves the distance unknown, which the
        // refusal test needs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseA.class).putExtra("itemName", "书架")
                .putExtra("itemValue", "300").putExtra("vehicle", "小货车").putExtra("currentCity", "北京市")
                .putExtra("receiveCity", "天津市").putExtra("area", "东城区").putExtra("deliveryPlace", "天安门")
                .putExtra("receivingLand", "天津站").putExtra("sendJingWei", sendJingWei)
                .putExtra("getJingWei", getJingWei);
        ReleaseA release = Robolectric.buildActivity(ReleaseA.class, intent).setup().get();
        // The express map may arrive after setup() returns, so callers get the screen only once
        // the map is set.
        waitFor(() -> release.expressMap != null);
        return release;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Confirming the dialog accepts its preset value; idling the main looper applies that value
     * before the next step.
     */
    private static void pickTime(ReleaseA release, int id) {
        release.findViewById(id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a goods photo: the camera returns, then the crop returns its bitmap. */
    private static void photo(ReleaseA release, int id) {
        // The capture result carries no data; only after it must a crop intent start, and the crop
        // result delivers a 25 by 42 bitmap under "data".
        release.findViewById(id).performClick();
        Intent camera = shadowOf(release).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(release).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(release).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(25, 42, Bitmap.Config.ARGB_8888)));
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, 0, action, 0, 0, 0);
    }

    private byte[] fetch(String path) throws Exception {
        // Orders keep file paths relative to /jiaz/ on the local server; try-with-resources closes
        // the stream even when the read fails.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/jiaz/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void releaseWithTwoPhotosAndAVoiceNoteIsStoredAndItsInfoOpens() throws Exception {
        ReleaseA release = open("39.90,116.40", "39.13,117.21");
        assertEquals(Integer.valueOf(2), release.expressMap.get("专线"));
        // Calculate is refused while the distance is unknown, so the test waits for a distance
        // above 100.
        waitFor(() -> release.distance > 100);
        type(release, R.id.text_number, "1.5");
        type(release, R.id.tv_zongjia, "260");
        pickTime(release, R.id.tv_send_time);
        pickTime(release, R.id.tv_time);
        type(release, R.id.et_sendPeople, "张三");
        type(release, R.id.et_sendPhone, "13800000001");
        type(release, R.id.et_getPeople, "李四");
        type(release, R.id.et_getPhone, "13900000002");
        type(release, R.id.et_description, "轻拿轻放");
        photo(release, R.id.iv_goodsOne);
        photo(release, R.id.iv_goodsTwo);

        // The press starts recording; the test writes its own bytes into the recorder's file so
        // the upload has known content.
        release.findViewById(R.id.voice_record_btn).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        byte[] voice = {35, 33, 65, 77, 82, 10, 1, 2, 3};
        Files.write(release.voiceRecorder.getRecordedFile().toPath(), voice);
        // Two seconds of looper time between press and release give the 2" length label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        release.findViewById(R.id.voice_record_btn).dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        waitFor(() -> release.recordedVoice != null);
        assertEquals("2\"", ((TextView) release.findViewById(R.id.voice_display_voice_time)).getText().toString());

        release.findViewById(R.id.tv_calculate).performClick();
        Intent info = waitForNextActivity(release);

        Map<String, Object> order = server.db.table("receipts").get(0);
        assertEquals("书架", order.get("itemName"));
        assertEquals("300", order.get("itemValue"));
        assertEquals("1.5", order.get("itemWeight"));
        assertEquals("260", order.get("shippingCost"));
        assertEquals("13800000001", order.get("shipperPhone"));
        assertEquals("李四", order.get("consignee"));
        // No payment is chosen on this screen, yet "X" is stored.
        assertEquals("X", order.get("paymentType"));
        assertEquals(String.valueOf(release.distance), order.get("distance"));
        // itemPhoto joins the uploaded paths with '|', escaped because split takes a regex; two
        // photos give two paths.
        String[] photos = ((String) order.get("itemPhoto")).split("\\|");
        assertEquals(2, photos.length);
        assertTrue(fetch(photos[1]).length > 0);
        // The voice path serves back exactly the bytes written into the recorder's file.
        assertArrayEquals(voice, fetch((String) order.get("voiceExplain")));

        // The info screen receives the new row's id as a string, the same voice path and the
        // vehicle from the opening intent.
        assertEquals(ReleaseOrderInfoA.class.getName(), info.getComponent().getClassName());
        assertEquals("ReleaseA", info.getStringExtra("what_from"));
        assertEquals(String.valueOf(order.get("id")), info.getStringExtra("id"));
        assertEquals(order.get("voiceExplain"), info.getStringExtra("VoiceExplain"));
        assertEquals("小货车", info.getStringExtra("vehicle"));
    }

    @Test
    public void releaseIsRefusedWithoutADistanceOrWithAZeroOrNonNumericFreight() {
        ReleaseA unknownEnds = open(null, null);
        type(unknownEnds, R.id.text_number, "1");
        unknownEnds.findViewById(R.id.tv_calculate).performClick();
        assertEquals("请稍等，正在计算配送距离！", ShadowToast.getTextOfLatestToast());

        ReleaseA release = open("39.90,116.40", "39.13,117.21");
        waitFor(() -> release.distance > 100);
        type(release, R.id.text_number, "1");
        // The zero-freight toast appears even though the receive time and contact fields are still
        // empty.
        type(release, R.id.tv_zongjia, "0");
        pickTime(release, R.id.tv_send_time);
        release.findViewById(R.id.tv_calculate).performClick();
        assertEquals("运费不能等于或小于0元！", ShadowToast.getTextOfLatestToast());
        // With every other field filled, a lone "." fails as a number and gets its own toast.
        type(release, R.id.tv_zongjia, ".");
        pickTime(release, R.id.tv_time);
        type(release, R.id.et_sendPeople, "张三");
        type(release, R.id.et_sendPhone, "13800000001");
        type(release, R.id.et_getPeople, "李四");
        type(release, R.id.et_getPhone, "13900000002");
        release.findViewById(R.id.tv_calculate).performClick();
        assertEquals("请输入正确的运费！", ShadowToast.getTextOfLatestToast());
        // None of the refused taps stored a row.
        assertTrue(server.db.table("receipts").isEmpty());
    }
}
