/*
 * Covers the registration and login screens against the test server. Helpers fill the phone and
 * password edits and press the button; tests then check the users table, the toasts, the "loading"
 * preferences read through prefs(), and which activity starts next. A stored login is checked by
 * building WelcomeA after a successful login and expecting it to start MainActivityA.
 */
package com.telsano.rrjiazheng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginATest extends ServerTest {

    /**
     * Reads a value from the "loading" preferences, giving "" when the key is absent.
     */
    private static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loading", Context.MODE_PRIVATE).getString(key, "");
    }

    private static LoginA typeAndLogin(String phone, String password) {
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        login.phoneEdit.setText(phone);
        login.passwordEdit.setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    private static RegisterA typeAndRegister(RegisterA register, String phone, String password) {
        register.phoneEdit.setText(phone);
        register.passwordEdit.setText(password);
        register.findViewById(R.id.bt_register).performClick();
        return register;
    }

    @Test
    public void registerFromLoginStoresUserAndReturnsToLogin() {
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The intent that LoginA started is used to build RegisterA, following the screen's own
        // navigation.
        RegisterA register = Robolectric.buildActivity(RegisterA.class, waitForNextActivity(login)).setup().get();

        typeAndRegister(register, "13900000003", "pw3");
        // Registration asks for confirmation in an alert dialog, whose view is clicked here to go
        // on.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().performClick();
        // register finishes, the server stores the password, and the 注册成功，请登录 toast shows.
        waitFor(register::isFinishing);

        assertEquals("pw3", server.db.find("users", "userid", "13900000003").get("password"));
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesEmptyFieldAndTakenPhone() {
        server.db.insert("users", "userid", "13900000003", "password", "old");
        RegisterA register = Robolectric.buildActivity(RegisterA.class).setup().get();

        // An empty password is refused on the device: a toast and no dialog at all.
        typeAndRegister(register, "13900000003", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        typeAndRegister(register, "13900000003", "new");
        // With both fields filled the dialog appears; the server refuses the taken number, the
        // screen stays open and the old password is kept.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().performClick();
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals("old", server.db.find("users", "userid", "13900000003").get("password"));
    }

    @Test
    public void loginOpensMainAndTheNextStartLogsInBySelf() {
        server.db.insert("users", "userid", "13800000002", "password", "pw", "uid", "u-2", "location", "N",
                "vip", "N", "viptime", "", "city", "上海市");
        LoginA login = typeAndLogin("13800000002", "pw");
        assertEquals(MainActivityA.class.getName(), waitForNextActivity(login).getComponent().getClassName());
        // A phone login stores login_type "P".
        assertEquals("P", prefs("login_type"));

        // A new WelcomeA goes straight to MainActivityA, so the login saved what a later start
        // needs to log in again.
        WelcomeA welcome = Robolectric.buildActivity(WelcomeA.class).setup().get();
        assertEquals(MainActivityA.class.getName(), waitForNextActivity(welcome).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndSavesNothing() {
        server.db.insert("users", "userid", "13800000002", "password", "pw", "uid", "u-2");
        LoginA login = typeAndLogin("13800000002", "bad");

        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen started and no userid stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs("userid"));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginA login = typeAndLogin("", "pw");

        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // userInfo stays null because the empty phone is refused before any request.
        assertNull(login.userInfo);
    }
}
