/*
 * Checks the home tab as MainActivityA hosts it: the city label, the banner, the three service
 * tiles, the message entry and the exit hint on back. A city chosen in the city picker shows at
 * once. It is still shown after a fresh start when the application has no located city. The banner
 * opens a web page only for a logged-in user; when logged out, a click starts nothing.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.mine.MineMessageA;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.main.WelcomeA;
import com.telsano.rrjiazheng.test.webview.WebViews;
import com.telsano.rrjiazheng.util.FlyBanner;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomePageATest extends ServerTest {

    /** The home tab as MainActivityA shows it. */
    private static HomePageA openHomeTab() {
        MainActivityA main = Robolectric.buildActivity(MainActivityA.class).setup().get();
        // The content intent is taken from the tab host's "首页" spec, so HomePageA gets the same
        // extras it gets inside MainActivityA.
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("首页")).getContentAsIntent();
        HomePageA home = Robolectric.buildActivity(HomePageA.class, tab).setup().get();
        // Makes getParent() return the hosting MainActivityA, as it does when the tab is embedded.
        shadowOf(home).setParent(main);
        return home;
    }

    private static String started(HomePageA home, View view) {
        view.performClick();
        // getNextStartedActivity() takes the intent off the queue, so each call reports only the
        // screen opened by this click.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabShowsTheLocatedCityTheBannerAndTilesThatOpenTheirScreens() {
        // Runs the main-thread work queued so far before the tab is built.
        shadowOf(Looper.getMainLooper()).idle();
        HomePageA home = openHomeTab();
        assertEquals("北京市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());

        FlyBanner banner = home.findViewById(R.id.vp_homepage);
        // The banner image comes from the server; a bitmap 160 pixels wide shows that the
        // downloaded image is now displayed.
        waitFor(() -> ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 160);
        banner.performClick();
        // When logged out, a banner click starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        assertEquals(BaojieSendCourierAct.class.getName(), started(home, home.findViewById(R.id.layout_baojie)));
        assertEquals(BaoMuSendCourierAct.class.getName(), started(home, home.findViewById(R.id.bt_tongcheng)));
        assertEquals(QingXiSendCourierAct.class.getName(), started(home, home.findViewById(R.id.bt_banjia)));
        ArrayList<View> messages = new ArrayList<>();
        // The message entry is found by its visible text, and the first view that matches is
        // clicked.
        home.getWindow().getDecorView().findViewsWithText(messages, "消息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(MineMessageA.class.getName(), started(home, messages.get(0)));

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A single back press shows only the hint toast; the test does not press a second time.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedCityShowsOnHomeAndStaysForTheNextStart() {
        HomePageA home = openHomeTab();
        home.findViewById(R.id.ll_citySwhitch).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SwitchCityA.class.getName(), picker.intent.getComponent().getClassName());

        // Result code 1 with listItemValue is the answer SwitchCityA gives for a chosen city.
        shadowOf(home).receiveResult(picker.intent, 1, new Intent().putExtra("listItemValue", "杭州市"));
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());

        // A new start, before the first position fix.
        ((JiaZhengApplication) RuntimeEnvironment.getApplication()).city = null;
        // With the located city cleared, the new tab's label can only come from the city stored by
        // the earlier pick.
        HomePageA again = openHomeTab();
        assertEquals("杭州市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void loggedInUsersBannerOpensItsPage() {
        server.db.insert("users", "userid", "13800000001", "password", "secret", "uid", "a-b-c");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").putString("password", "secret").commit();
        // WelcomeA logs in with the stored userid and password; waiting for the screen it opens
        // next means the login round trip is over.
        waitForNextActivity(Robolectric.buildActivity(WelcomeA.class).setup().get());

        HomePageA home = openHomeTab();
        FlyBanner banner = home.findViewById(R.id.vp_homepage);
        waitFor(() -> ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 160);
        // Advances the main looper clock by three seconds, so delayed work posted after the image
        // loaded runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViews.class.getName(), page.getComponent().getClassName());
        WebViews web = Robolectric.buildActivity(WebViews.class, page).setup().get();
        // The page URL is built on the test server's address, so it carries that server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/jiaz/pages/banner2.html",
                shadowOf((WebView) web.findViewById(R.id.wv_page)).getLastLoadedUrl());
    }
}
