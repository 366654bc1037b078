package com.telsano.rrjiazheng.activity.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.animation.TbtNaviControl;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AMapRouteShowTest extends ServerTest {

    /** Opened as the order screens open it, and run until the calculated route is shown. */
    private static AMapRouteShow showRoute(boolean isGPS, double... points) {
        Intent intent = new Intent().putExtra("lat", points).putExtra("isGPS", isGPS);
        AMapRouteShow activity = Robolectric.buildActivity(AMapRouteShow.class, intent).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @After
    public void dropNavigation() {
        TbtNaviControl.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    @Test
    public void twoPointsShowTheCalculatedRouteWithItsLengthAndTime() {
        AMapRouteShow activity = showRoute(false, 39.9087, 116.3975, 39.9289, 116.4183);
        assertEquals("导航距离:4020m\n导航时间:482s", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.gpsnavi).getVisibility());
    }

    @Test
    public void aSixPointRouteGoesThroughTheMiddlePoint() {
        showRoute(false, 39.9087, 116.3975, 39.9289, 116.4183, 39.9087, 116.4400);
        assertEquals("导航距离:8116m\n导航时间:974s", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationStartsAndItsTextsReachTheSpeech() {
        AMapRouteShow route = showRoute(true, 39.9087, 116.3975, 39.9289, 116.4183);
        route.findViewById(R.id.gpsnavi).performClick();
        Intent next = waitForNextActivity(route);
        assertEquals(RouteNaviActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("gps", false));

        List<String> spoken = new CopyOnWriteArrayList<>();
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { AMapNaviListener.class }, (proxy, method, args) -> {
                    if (method.getName().equals("onGetNavigationText")) {
                        spoken.add((String) args[1]);
                    }
                    return method.getName().equals("hashCode") ? 0 : method.getName().equals("equals") ? proxy == args[0] : null;
                }));
        Robolectric.buildActivity(RouteNaviActivity.class, next).setup();
        // No iFlytek app id is issued to this build, so SpeechManager refuses to set up its voice.
        assertEquals("你不应该用Demo中默认KEY,去讯飞官网申请吧!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> spoken.size() >= 2);
        assertEquals("开始导航，全程4.0公里，大约需要9分钟", spoken.get(0));
        assertEquals("前方1.8公里左转，进入南北向道路", spoken.get(1));
    }
}
