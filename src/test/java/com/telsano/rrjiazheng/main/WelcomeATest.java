/*
 * Checks where WelcomeA sends the user from the stored "loading" preferences. With no saved login
 * it goes to LoginA. A saved phone and password that the server accepts lead to MainActivityA and
 * fill AppConstants and the City preference. A wrong saved password leads to LoginA.
 */
package com.telsano.rrjiazheng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.util.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeATest extends ServerTest {

    @Test
    public void withoutSavedLoginGoesToLogin() {
        WelcomeA welcome = Robolectric.buildActivity(WelcomeA.class).setup().get();
        Intent next = waitForNextActivity(welcome);
        assertEquals(LoginA.class.getName(), next.getComponent().getClassName());
        // Welcome finishes itself after starting the next screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void savedLoginThatServerAcceptsGoesToMainWithPrices() {
        server.db.insert("users", "userid", "13800000001", "password", "secret", "uid", "a-b-c",
                "location", "N", "vip", "N", "viptime", "", "city", "北京市");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loading", 0).edit().putString("userid", "13800000001")
                .putString("password", "secret").putString("login_type", "P").commit();

        WelcomeA welcome = Robolectric.buildActivity(WelcomeA.class).setup().get();
        Intent next = waitForNextActivity(welcome);

        assertEquals(MainActivityA.class.getName(), next.getComponent().getClassName());
        // None of these values is in the inserted user row, so they reach the AppConstants statics
        // from the server's other replies.
        assertEquals("99", AppConstants.defaultAmount);
        assertEquals("5000", AppConstants.maxAmount);
        assertEquals("1.0", AppConstants.currentVersion);
        // The user's city 北京市 is saved under the capitalised key "City".
        assertEquals("北京市", app.getSharedPreferences("loading", 0).getString("City", ""));
    }

    @Test
    public void wrongSavedPasswordGoesToLogin() {
        server.db.insert("users", "userid", "13800000001", "password", "secret");
        // The saved password differs from the server's "secret", and no login_type is stored.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").putString("password", "wrong").commit();

        WelcomeA welcome = Robolectric.buildActivity(WelcomeA.class).setup().get();

        assertEquals(LoginA.class.getName(), waitForNextActivity(welcome).getComponent().getClassName());
    }
}
