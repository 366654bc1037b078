/*
 * Drives the courier application screens through Robolectric against the backend that ServerTest
 * provides. Before each test a logged-in user is set up on a phone with mounted storage. fill()
 * then completes the whole form by simulating taps, list-dialog choices, spinner picks and
 * activity results, and the tests submit it and check what the backend stored or refused. Photos
 * are real JPEG files written to the cache directory, and a photo counts as done once the screen
 * records it in the "photo" preferences under p1 to p4. Further tests walk the intro steps
 * (courier count, must-read page, form) and the agreement web page.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.service.api.RequestApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ApplyCourierATest extends ServerTest {

    /**
     * Phone-style user id shared by setup and asserts: the form's own phone field must show it,
     * and the stored courier row must carry it both as userid and as phone.
     */
    static final String USER = "13800000001";

    /** A logged-in user on a phone with its storage mounted. */
    @Before
    public void loggedIn() {
        // Storage is set to mounted before any activity is built, so any storage check the screen
        // makes while preparing photo files sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Gives the backend an account for USER; the submit test later looks up the courier row by
        // this same userid.
        server.db.insert("users", "userid", USER, "password", "secret");
        // The screens read the logged-in id and the city (listItemValue) from the "loading"
        // preferences. commit() writes synchronously, so an activity built right after already
        // sees both values.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", USER)
                .putString("listItemValue", "北京市").commit();
    }

    /**
     * Runs every task queued on the main looper, so posted UI work such as dialog item handling
     * and spinner selection callbacks finishes before the next step reads the screen.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast is needed because the shadow returns a plain Dialog; every dialog used here is
     * expected to be an AlertDialog with a list view or buttons.
     */
    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** An image file as a camera or the gallery would give. */
    static File image(String name) throws Exception {
        // A fixed name per call keeps the photos from overwriting each other; the cache dir needs
        // no storage permission.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40x30 JPEG at quality 90, so the screen's decoding gets valid image
            // data. The submit test later requires each stored photo to be longer than 100
            // characters.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Whether the photo of the key (p1 to p4) is done: its file is recorded under that key. */
    static boolean saved(ApplyCourierA apply, String key) {
        // Reads the activity's own "photo" preferences; contains() only checks that the key
        // exists, not which file it records.
        return apply.getSharedPreferences("photo", 0).contains(key);
    }

    /** Taps the photo, picks "从相册选择", returns the picked image and waits until it shows. */
    static void pickFromGallery(ApplyCourierA apply, int photoId, BooleanSupplier shown) throws Exception {
        // The tap opens a list dialog. Item 1 is the gallery choice, and item 0 (used in fill())
        // is the camera.
        apply.findViewById(photoId).performClick();
        latestDialog().getListView().performItemClick(null, 1, 1);
        idle();
        // getNextStartedActivityForResult removes the request from the shadow's queue, so the
        // result below answers exactly this request. An action other than ACTION_PICK would mean
        // the wrong dialog item was taken.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns a file: Uri to a fresh image named after the view id, shaped like a gallery's
        // reply.
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image("gallery" + photoId + ".jpg"))));
        // Polled rather than checked once, since the screen may handle the picked image off the
        // main thread.
        waitFor(shown);
    }

    /** Fills the whole form: a camera photo, three gallery photos, texts, address, tags, choices. */
    static ActivityController<ApplyCourierA> fill() throws Exception {
        // setup() runs create, start, postCreate, resume and visible, so views and click listeners
        // exist before the first tap.
        ActivityController<ApplyCourierA> screen = Robolectric.buildActivity(ApplyCourierA.class).setup();
        ApplyCourierA apply = screen.get();
        apply.findViewById(R.id.iv_face).performClick();
        latestDialog().getListView().performItemClick(null, 0, 0);
        idle();
        // The camera request is waited for instead of read at once, since it may be started only
        // after the screen has prepared its output file.
        waitFor(() -> shadowOf(apply).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(apply).getNextStartedActivityForResult();
        // 56 is the request code the screen uses for the camera, and the result is routed back by
        // it.
        assertEquals(56, camera.requestCode);
        // A camera writes to the path the screen put in EXTRA_OUTPUT, so the image is moved to
        // exactly that path. The result Intent is then null, as camera apps return when
        // EXTRA_OUTPUT is given.
        image("camera.jpg").renameTo(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The face photo is recorded as p4, while the three gallery photos below become p1, p2 and
        // p3.
        waitFor(() -> saved(apply, "p4"));
        pickFromGallery(apply, R.id.iv_halfBody, () -> saved(apply, "p1"));
        pickFromGallery(apply, R.id.iv_idCardPositive, () -> saved(apply, "p2"));
        pickFromGallery(apply, R.id.iv_idCardNegative, () -> saved(apply, "p3"));

        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("420102199001011234");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13900000002");

        // The address dialog holds three chained spinners. Each setSelection is followed by
        // idle(), so the dependent spinner is refilled before the next one is set; indexes 2, 1, 1
        // must give 广东省, 深圳市, 南山区.
        apply.findViewById(R.id.ll_adress).performClick();
        AlertDialog address = latestDialog();
        ((Spinner) address.findViewById(R.id.sp_province)).setSelection(2);
        idle();
        ((Spinner) address.findViewById(R.id.sp_city)).setSelection(1);
        idle();
        ((Spinner) address.findViewById(R.id.sp_county)).setSelection(1);
        // The positive button writes the joined province, city and county into tv_address, which
        // the submit test checks.
        address.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Tags come from another screen. The result code 1 and the comma-separated "result" extra
        // are read back and end up in the vehicle column.
        apply.findViewById(R.id.ll_traffic).performClick();
        Intent tags = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(tags, 1, new Intent().putExtra("result", "日常保洁,家电清洗"));

        // Education item 2 and occupation item 1 must map to 大专 and 1-3年 in the stored row.
        apply.findViewById(R.id.tv_education).performClick();
        latestDialog().getListView().performItemClick(null, 2, 2);
        apply.findViewById(R.id.tv_occupation).performClick();
        latestDialog().getListView().performItemClick(null, 1, 1);
        idle();
        // The controller is returned rather than the activity, so callers can also drive the
        // lifecycle, as the refusal test does when it destroys the screen.
        return screen;
    }

    @Test
    public void filledApplicationIsStoredAndTheStatusTurnsToUnderReview() throws Exception {
        ApplyCourierA apply = fill().get();
        // The user's own phone is prefilled from the logged-in id, with no typing.
        assertEquals(USER, ((EditText) apply.findViewById(R.id.et_phone_self)).getText().toString());
        assertEquals("广东省深圳市南山区", ((TextView) apply.findViewById(R.id.tv_address)).getText().toString());

        apply.findViewById(R.id.tv_submit).performClick();

        // The screen finishes only after a successful submission, so this wait marks the backend's
        // reply before any row is read.
        waitFor(apply::isFinishing);
        assertEquals("您已经成功申请为自由家政人，1-2工作日审核通过后，就可以接单赚钱了！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> courier = server.db.find("couriers", "userid", USER);
        assertEquals("张三", courier.get("realName"));
        assertEquals("420102199001011234", courier.get("idcard"));
        assertEquals("13900000002", courier.get("contactPhone"));
        assertEquals(USER, courier.get("phone"));
        assertEquals("广东省深圳市南山区", courier.get("area"));
        // city holds only the middle part of the area, 深圳市 out of 广东省深圳市南山区.
        assertEquals("深圳市", courier.get("city"));
        assertEquals("日常保洁,家电清洗", courier.get("vehicle"));
        assertEquals("大专", courier.get("education"));
        assertEquals("1-3年", courier.get("occupation"));
        // Each photo column must hold more than 100 characters of encoded data, which shows that
        // real image data reached all four columns.
        for (String photo : new String[] {"workPhoto", "positivePhoto", "positiveCard", "conCard"}) {
            assertTrue(photo, String.valueOf(courier.get(photo)).length() > 100);
        }
        // After the application the backend reports status Z; the refusal test expects S when
        // nothing was stored.
        assertEquals("Z", RequestApi.getFreeExpressList(apply).getStatus());
    }

    @Test
    public void invalidPhoneOrNoNameIsRefusedAndTheFormComesBackLater() throws Exception {
        ActivityController<ApplyCourierA> screen = fill();
        ApplyCourierA apply = screen.get();
        EditText phone = apply.findViewById(R.id.et_phone);
        // Seven digits is too short for a mobile number, so the emergency-contact check refuses it
        // before anything is sent.
        phone.setText("1390000");
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("紧急联络人手机号码不符合规范，请认真填写", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000002");
        ((EditText) apply.findViewById(R.id.et_name)).setText("");
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("真实姓名不能为空！", ShadowToast.getTextOfLatestToast());
        // Flushes queued work, so that any submission would have reached the backend before the
        // empty table is checked.
        idle();
        assertTrue(server.db.table("couriers").isEmpty());
        assertEquals("S", RequestApi.getFreeExpressList(apply).getStatus());

        ((EditText) apply.findViewById(R.id.et_idcard)).setText("420102199001011234");
        // Full teardown gives the screen the chance to save its form. A new instance built
        // afterwards must show the saved contact phone.
        screen.pause().stop().destroy();
        ApplyCourierA again = Robolectric.buildActivity(ApplyCourierA.class).setup().get();
        assertEquals("13900000002", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void stepsShowTheCourierCountThenTheMustReadThenTheForm() {
        // Two users in 北京市 with location Y must be counted. USER from setup has neither field and
        // is left out, so the count is 2.
        server.db.insert("users", "userid", "13700000003", "location", "Y", "city", "北京市");
        server.db.insert("users", "userid", "13700000004", "location", "Y", "city", "北京市");
        ApplyCourierA1 first = Robolectric.buildActivity(ApplyCourierA1.class).setup().get();
        // The count arrives asynchronously, and the loading dialog closing marks that the reply
        // was applied.
        waitFor(() -> !first.loadingDialog.isShowing());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_peopleNum)).getText().toString());

        first.findViewById(R.id.mustRead_RL).performClick();
        // Robolectric records the started intent without launching it, so the second step is built
        // by hand from that intent.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ApplyCourierA2.class.getName(), next.getComponent().getClassName());
        ApplyCourierA2 second = Robolectric.buildActivity(ApplyCourierA2.class, next).setup().get();
        second.findViewById(R.id.mustRead_RL).performClick();
        assertEquals(ApplyCourierA.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLoadsFromTheServerAndHidesItsDialog() {
        MineAgreementA agreement = Robolectric.buildActivity(MineAgreementA.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv_problem));
        // The agreement page path is fixed and served from the test server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/jiaz/web/paotuixieyi.html", web.getLastLoadedUrl());

        // The shadow WebView loads nothing, so the finish callback is invoked by hand; the loading
        // dialog must be hidden inside it.
        web.getWebViewClient().onPageFinished(agreement.findViewById(R.id.wv_problem), web.getLastLoadedUrl());

        assertTrue(!agreement.loadingDialog.isShowing());
    }
}
