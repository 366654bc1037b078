/*
 * Tests SendCourierA, the form that collects goods, service tags and both addresses before opening
 * ReleaseA. Tags come from a real TrafficTag activity whose result intent is fed back to the form.
 * Each address comes from answering the SwitchCityA picker with a built result. A successful
 * calculate passes everything to ReleaseA as extras; the second test restores a draft from the
 * "loading" preferences and checks that a missing goods value is refused.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.switchcity.SwitchCityA;
import com.telsano.rrjiazheng.service.user.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SendCourierATest extends ServerTest {

    private static void tapItem(TrafficTag tag, int position) {
        // Idling first lets the grid lay out its rows before getChildAt reads one; the position
        // doubles as the item id.
        shadowOf(Looper.getMainLooper()).idle();
        tag.gridView.performItemClick(tag.gridView.getChildAt(position), position, position);
    }

    /** Taps the address field and answers the city picker (map mode) with a searched place. */
    private static void pick(SendCourierA send, int field, Intent place) {
        // The field must start SwitchCityA in map-search mode for the application's city, and is
        // then answered with result code 2.
        send.findViewById(field).performClick();
        Intent picker = shadowOf(send).getNextStartedActivity();
        assertEquals(SwitchCityA.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("searchMap", false));
        assertEquals("北京市", picker.getStringExtra("city"));
        shadowOf(send).receiveResult(picker, 2, place);
    }

    @Test
    public void sendWithVehicleTagsAndTwoAddressesOpensTheRelease() {
        ((JiaZhengApplication) RuntimeEnvironment.getApplication()).city = "北京市";
        SendCourierA send = Robolectric.buildActivity(SendCourierA.class).setup().get();

        send.findViewById(R.id.ll_traffic).performClick();
        Intent toTags = shadowOf(send).getNextStartedActivity();
        TrafficTag tags = Robolectric.buildActivity(TrafficTag.class, toTags).setup().get();
        // Items 0 and 1 are tapped on the first category, then item 2 after switching to the
        // carriage button, giving one group per category in the label.
        tapItem(tags, 0);
        tapItem(tags, 1);
        ((RadioButton) tags.findViewById(R.id.btn_carriage)).performClick();
        tapItem(tags, 2);
        tags.findViewById(R.id.btn_ok).performClick();
        // The tag screen's own result intent goes back to the form with result code 1.
        shadowOf(send).receiveResult(toTags, 1, shadowOf(tags).getResultIntent());
        assertEquals("保洁服务:日常保洁,擦玻璃;家电清洗:冰箱清洗;",
                ((TextView) send.findViewById(R.id.tv_traffic)).getText().toString());

        pick(send, R.id.tv_sendAddress, new Intent().putExtra("addressName", "天安门").putExtra("district", "东城区")
                .putExtra("currentCity", "北京市").putExtra("jingwei", "39.90,116.40"));
        // The receiving place carries its city but no district.
        pick(send, R.id.tv_getAddress, new Intent().putExtra("addressName", "天津站").putExtra("receiveCity", "天津市")
                .putExtra("jingwei", "39.13,117.21"));
        ((EditText) send.findViewById(R.id.et_pickUp)).setText("书架");
        ((EditText) send.findViewById(R.id.et_goodsValue)).setText("300");
        send.findViewById(R.id.tv_calculate).performClick();

        Intent release = shadowOf(send).getNextStartedActivity();
        assertEquals(ReleaseA.class.getName(), release.getComponent().getClassName());
        assertEquals("书架", release.getStringExtra("itemName"));
        assertEquals("300", release.getStringExtra("itemValue"));
        assertEquals("保洁服务:日常保洁,擦玻璃;家电清洗:冰箱清洗;", release.getStringExtra("vehicle"));
        assertEquals("天安门", release.getStringExtra("deliveryPlace"));
        assertEquals("东城区", release.getStringExtra("area"));
        assertEquals("天津站", release.getStringExtra("receivingLand"));
        assertEquals("天津市", release.getStringExtra("receiveCity"));
        assertEquals("39.90,116.40", release.getStringExtra("sendJingWei"));
        assertEquals("39.13,117.21", release.getStringExtra("getJingWei"));
        // Calculating also saves the sending city as a user setting.
        assertEquals("北京市", UserApi.getSetting(send, "currentCity"));
    }

    @Test
    public void savedDraftIsRestoredAndAMissingGoodsValueIsRefused() {
        // Draft values live in the "loading" preferences under the names of the view ids; no goods
        // value is saved.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("et_pickUp", "书架")
                .putString("tv_traffic", "保姆月嫂:月嫂;").putString("tv_sendAddress", "天安门")
                .putString("tv_getAddress", "天津站").commit();
        SendCourierA send = Robolectric.buildActivity(SendCourierA.class).setup().get();
        assertEquals("书架", ((EditText) send.findViewById(R.id.et_pickUp)).getText().toString());
        assertEquals("天津站", ((TextView) send.findViewById(R.id.tv_getAddress)).getText().toString());

        send.findViewById(R.id.tv_calculate).performClick();
        assertEquals("请填写货物价值！", ShadowToast.getTextOfLatestToast());
        // A refused calculate starts no activity.
        assertNull(shadowOf(send).getNextStartedActivity());
    }
}
