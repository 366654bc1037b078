/*
 * Exercises the profile screens against the test backend. These are the nickname edit, the avatar
 * pick and crop with upload, feedback, the messages web page with sharing, settings with record
 * clearing, the about page and the swipeable guide. A @Before step creates a user row whose name
 * is its phone number and stores that id in the "loading" preferences. Tests drive views directly,
 * answer started activities with receiveResult, and read dialogs and toasts through Robolectric
 * shadows. The guide test builds its swipes from raw touch events.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: profile, feedback, messages and share, settings, about and the guide. */
public class ProfileScreensTest extends ServerTest {

    private Map<String, Object> user;

    @Before
    public void loggedIn() {
        // name starts equal to the userid, so a changed nickname shows up clearly in the row.
        user = server.db.insert("users", "userid", "13800000001", "password", "secret", "name", "13800000001");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").commit();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
                .setup().get();
    }

    /**
     * Reads the same preferences file that the screens write, and returns "" when the key is
     * absent.
     */
    private static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).getString(key, "");
    }

    @Test
    public void nicknameIsStoredAndKeptLocally() {
        MineInforUpdateA screen = open(MineInforUpdateA.class, new Intent().putExtra("inforType", "nickname"));
        // Saving with an empty nickname field is refused at once with a toast.
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("缺少昵称！", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_nickName)).setText("小王");
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals("小王", user.get("name"));
        assertEquals("小王", pref("nickname"));
    }

    @Test
    public void croppedAvatarIsUploaded() {
        MineInfomationA screen = open(MineInfomationA.class, new Intent());
        // a photo that the user backs out of taking is not cropped
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.iv_face).performClick();
        // Item 1 is the camera choice; cancelling its result must not start a crop.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        screen.findViewById(R.id.iv_face).performClick();
        // Item 0 picks from the gallery; the returned content URI should lead to the system crop
        // action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An 8 by 8 bitmap is enough to serve as the cropped image returned in the data extra.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload finishes asynchronously, so the test waits for headphoto to be set. The
        // stored path is named after the userid, and the file is saved under the /jiaz prefix.
        waitFor(() -> user.get("headphoto") != null);
        assertEquals("/images/head/13800000001.png", user.get("headphoto"));
        assertNotNull(server.db.find("files", "path", "/jiaz/images/head/13800000001.png"));
    }

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        MineAdviceA screen = open(MineAdviceA.class, new Intent());
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_content)).setText("希望增加夜间服务");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("希望增加夜间服务", server.db.table("feedback").get(0).get("content"));
    }

    @Test
    public void messagesPageOfTheUserAndShareReportsItsResult() {
        MineMessageA screen = open(MineMessageA.class, new Intent());
        // The expected page URL is built from the local server's port and the user's id; when the
        // port is not positive, the expected URL is empty.
        assertEquals(server.port() > 0 ? "http://127.0.0.1:" + server.port() + "/jiaz/myMessage.action?userid=13800000001" : "",
                shadowOf((android.webkit.WebView) screen.findViewById(R.id.wv_message)).getLastLoadedUrl());

        screen.findViewById(R.id.tv_fenxiang).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share board is the WeChat target; idling the main looper delivers the
        // share callback that posts the success toast.
        shadowOf(board).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsClearTheRecordingsAndLeadToPasswordsAndAbout() {
        MineSetUpA screen = open(MineSetUpA.class, new Intent());
        screen.findViewById(R.id.ll_clearRecords).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing hides the records list and shows the empty view in the same dialog, which stays
        // open until bt_close is tapped.
        dialog.findViewById(R.id.bt_clear).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_records).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_empty).getVisibility());
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());

        // getNextStartedActivity takes each started intent off the queue, so each tap is checked
        // against its own target screen.
        screen.findViewById(R.id.ll_setTXPassword).performClick();
        assertEquals(MineSetTXPasswordA.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ll_about).performClick();
        assertEquals(MineAboutA.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersion() {
        MineAboutA screen = open(MineAboutA.class, new Intent());
        // Only the trailing " 1.0" is fixed; the text before it is not asserted.
        assertTrue(((TextView) screen.findViewById(R.id.tv_version)).getText().toString().endsWith(" 1.0"));
    }

    @Test
    public void guideSwipesThroughItsImagesAndClosesAfterTheLast() {
        LookForGuideA screen = open(LookForGuideA.class, new Intent());
        ImageView image = screen.findViewById(R.id.iv);
        // Four swipes are made. Each of the first three must change the background, and the
        // fourth, past the last image, must finish the screen.
        for (int i = 1; i <= 4; i++) {
            Object before = image.getBackground();
            swipeLeft(image);
            if (i < 4) {
                // Backgrounds are compared by reference, so a swipe that left the same drawable
                // object in place fails here.
                assertTrue(before != image.getBackground());
            }
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * Down at x 300, move to 200 and up at 100 on the same y, over 40 ms, gives a leftward drag of
     * 200 pixels.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
