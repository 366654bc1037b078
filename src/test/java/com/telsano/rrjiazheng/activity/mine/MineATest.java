/*
 * Builds a real user through the register and login screens, then opens the 我的 tab's activity from
 * the main screen's tab spec. The tests check the profile summary, behaviour with the backend
 * stopped, and phone binding. The @Before method runs register, login, main and mine in that
 * order, waiting for each asynchronous step before the next. The user row map is kept, and the
 * bind test reads it again after binding, where it must show the new phone.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.main.LoginA;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.main.RegisterA;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issues 10 and 18: the "me" tab of a registered user shows the profile from the server and binds a phone. */
public class MineATest extends ServerTest {

    private Map<String, Object> user;
    private ActivityController<MineA> mineController;
    private MineA mine;

    /** A new user as the app makes one: registered, logged in, and on the 我的 tab of the main screen. */
    @Before
    public void registeredAndLoggedIn() {
        RegisterA register = Robolectric.buildActivity(RegisterA.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret");
        register.findViewById(R.id.bt_register).performClick();
        // Registration confirms through a dialog whose view is clicked; only after that does the
        // screen finish.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().performClick();
        waitFor(register::isFinishing);
        user = server.db.find("users", "userid", "13800000001");

        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.bt_login).performClick();
        // waitForNextActivity returns the intent that login starts, and the main screen is built
        // from it.
        MainActivityA main = Robolectric.buildActivity(MainActivityA.class, waitForNextActivity(login)).setup().get();
        // The content intent of the spec tagged 我的 is how the tab host would launch MineA.
        Intent content = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("我的")).getContentAsIntent();
        mineController = Robolectric.buildActivity(MineA.class, content).setup();
        mine = mineController.get();
        // Setting the main screen as parent places the tab inside it, as a TabHost does.
        shadowOf(mine).setParent(main);
        // Setup ends once the avatar is downloaded, so every test starts with the profile loaded.
        waitFor(() -> mine.avatarBitmap != null);
    }

    @Test
    public void showsTheNewUsersSummaryWithTheDefaultAvatarAndTheProfileItsDefaults() {
        // A new user's summary shows the phone as the nickname, a balance of 0 and 10 points.
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("10", ((TextView) mine.findViewById(R.id.tv_mineIntegral)).getText().toString());
        assertTrue(mine.avatarUrl.endsWith("/jiaz/images/moren.jpg"));

        mine.findViewById(R.id.iv_face).performClick();
        // Tapping the avatar starts the profile screen, which is built from the captured intent.
        MineInfomationA profile = Robolectric.buildActivity(MineInfomationA.class, waitForNextActivity(mine)).setup().get();
        assertEquals("这个家伙很懒,什么都没有留下！", ((TextView) profile.findViewById(R.id.tv_qianMing)).getText().toString());
        assertEquals("无职业", ((TextView) profile.findViewById(R.id.tv_zhiYe)).getText().toString());

        // issue 11: the balance screen shows the balance the server holds
        MineBalanceA balance = Robolectric.buildActivity(MineBalanceA.class).setup().get();
        assertEquals("0", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void withoutTheServerTheTabStaysUpAndApplyingSaysItFailed() {
        // With the backend stopped, the apply row must report failure by toast and the tab must
        // stay up.
        server.stop();
        mine.findViewById(R.id.ll_mine_applycourier).performClick();
        waitFor(() -> "获取信息失败！".equals(ShadowToast.getTextOfLatestToast()));

        // avatarUrl is cleared so that its return proves the resume reloaded it; the default image
        // path must come back even without the server.
        mine.avatarUrl = null;
        mineController.pause().resume();
        waitFor(() -> mine.avatarUrl != null);
        assertTrue(mine.avatarUrl.endsWith("/jiaz/images/moren.jpg"));
    }

    /**
     * Opens the bind dialog, types the phone and confirms. The outcome arrives later as a toast.
     */
    private void bind(String phone) {
        mine.findViewById(R.id.ll_bangdinshouji).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_bangdinshouji)).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String savedPhone() {
        // Empty when nothing was bound, since user_phone is then absent.
        return RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).getString("user_phone", "");
    }

    @Test
    public void bindingAPhoneStoresItAndAFailedBindDoesNot() {
        // A five-digit number must be refused, and nothing may be saved locally.
        bind("12345");
        waitFor(() -> "绑定失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", savedPhone());

        bind("13911112222");
        waitFor(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The kept row map must show the new phone, and the local preference must match it.
        assertEquals("13911112222", user.get("phone"));
        assertEquals("13911112222", savedPhone());
    }
}
