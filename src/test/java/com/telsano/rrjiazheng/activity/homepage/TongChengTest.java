/*
 * Drives the same-city van screen under Robolectric, checking that its price follows the distance
 * between two picked places, the vehicle type and a return trip. It also checks that submit is
 * refused until the start, the destination and the price are ready. The helpers read the shared
 * field van, which open sets, so each test calls open first. pick answers the address picker and
 * waits for the recalculated price. distance reads the kilometres back from the intent that opens
 * the price details screen, so the tests can redo the price arithmetic themselves.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.activity.amap.AMapSearch;
import com.telsano.rrjiazheng.model.ServiceItem;
import com.telsano.rrjiazheng.service.user.UserApi;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TongChengTest extends ServerTest {

    /**
     * Set by open and replaced in the reopening test.
     */
    private TongCheng van;

    /** Opens the van screen with the city that the courier send screen leaves in the settings. */
    private TongCheng open(int vehicle) {
        // Stores the city through the user settings, so the address picker below receives it as
        // "city".
        UserApi.saveSetting(RuntimeEnvironment.getApplication(), "currentCity", "北京市");
        van = Robolectric.buildActivity(TongCheng.class).setup().get();
        ((RadioButton) van.findViewById(vehicle)).performClick();
        return van;
    }

    private String cost() {
        return ((TextView) van.findViewById(R.id.tv_shipping_cost)).getText().toString();
    }

    /** Taps an address field and answers the address picker with a searched place. */
    private void pick(int field, String name, String jingwei) {
        van.findViewById(field).performClick();
        Intent search = shadowOf(van).getNextStartedActivity();
        assertEquals(AMapSearch.class.getName(), search.getComponent().getClassName());
        assertEquals("北京市", search.getStringExtra("city"));
        shadowOf(van).receiveResult(search, 2, new Intent().putExtra("addressName", name).putExtra("jingwei", jingwei));
        // Each pick triggers a new price, and the text starts with "￥" again once that price is
        // worked out.
        waitFor(() -> cost().startsWith("￥"));
    }

    /** The distance the price was worked out from, as the price details screen receives it. */
    private double distance() {
        van.findViewById(R.id.tv_price_details).performClick();
        // Returns -1 when the extra is absent.
        return shadowOf(van).getNextStartedActivity().getDoubleExtra("distance", -1);
    }

    @Test
    public void vanPriceFollowsDistanceVehicleAndReturnTrip() {
        open(R.id.btn_vehicle_midvan);
        assertEquals("￥ 58", cost());
        pick(R.id.tv_delivery_place, "天安门", "39.90,116.40");
        pick(R.id.tv_receiving_land, "奥林匹克公园", "40.00,116.40");
        double km = distance();
        // The trip must exceed the 5 km included in the start price, or the per-km part would not
        // apply.
        assertTrue(km > 5);
        // String.valueOf gives the same digits that index 25 later carries, so the arithmetic
        // starts from that text.
        BigDecimal beyondStart = new BigDecimal(String.valueOf(km)).subtract(new BigDecimal(5));
        // The mid van costs 58 plus 4 per km beyond 5, truncated; 11.2 km gives 6.2 × 4 + 58 =
        // 82.8, so 82.
        int oneWay = beyondStart.multiply(new BigDecimal(4)).add(new BigDecimal(58)).intValue();
        // A return trip adds 40% in integer arithmetic, so 82 × 14 / 10 = 114.
        int withReturn = oneWay * 14 / 10;
        // The small truck starts at 73, so 6.2 × 4 + 73 = 97.8 gives 97, and 97 × 14 / 10 = 135
        // with the return trip.
        int truckWithReturn = beyondStart.multiply(new BigDecimal(4)).add(new BigDecimal(73)).intValue() * 14 / 10;
        assertEquals("￥ " + oneWay, cost());

        van.findViewById(R.id.tv_ewai).performClick();
        Intent toAdditional = shadowOf(van).getNextStartedActivity();
        Additional additional = Robolectric.buildActivity(Additional.class, toAdditional).setup().get();
        ((CheckBox) additional.findViewById(R.id.ck_fancheng)).setChecked(true);
        additional.findViewById(R.id.tv_ok).performClick();
        // Additional answers with result code 3, and its result intent is forwarded to the van
        // screen.
        shadowOf(van).receiveResult(toAdditional, 3, shadowOf(additional).getResultIntent());
        waitFor(() -> cost().equals("￥ " + withReturn));
        assertEquals("返程", ((TextView) van.findViewById(R.id.tv_ewai)).getText().toString());
        ((RadioButton) van.findViewById(R.id.btn_vehicle_smalltruck)).performClick();
        // Switching vehicle keeps the return trip and reprices from the truck's start price.
        waitFor(() -> cost().equals("￥ " + truckWithReturn));

        van.findViewById(R.id.btn_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent submit = shadowOf(van).getNextStartedActivity();
        assertEquals(Submit.class.getName(), submit.getComponent().getClassName());
        String[] strs = submit.getStringArrayExtra("strs");
        // Index 3 carries the vehicle code, 4 and 5 the two places, 14 the extras and 25 the
        // distance as text.
        assertEquals("SH", strs[3]);
        assertArrayEquals(new String[] {"天安门", "奥林匹克公园"}, new String[] {strs[4], strs[5]});
        assertEquals("返程", strs[14]);
        assertEquals(String.valueOf(km), strs[25]);
        assertEquals(truckWithReturn, submit.getIntExtra("shippingCost", 0));
    }

    @Test
    public void shortTripCostsTheStartPriceAndFullSeatRemovalMarksTheVan() {
        open(R.id.btn_vehicle_smallvan);
        van.findViewById(R.id.rl7).performClick();
        ((CheckBox) van.findViewById(R.id.ck_quanchaizuo)).setChecked(true);
        // The destination first: with no start yet the price stays the start price.
        pick(R.id.tv_receiving_land, "王府井", "39.910,116.40");
        assertEquals("￥ 33", cost());
        pick(R.id.tv_delivery_place, "天安门", "39.900,116.40");
        // Under 5 km the start price of 33 still applies.
        assertTrue(distance() < 5);
        assertEquals("￥ 33", cost());

        van.findViewById(R.id.tv_price_details).performClick();
        Intent details = shadowOf(van).getNextStartedActivity();
        assertEquals(PriceDetails.class.getName(), details.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ServiceItem> items = (List<ServiceItem>) details.getSerializableExtra("list");
        assertEquals("小型面包", items.get(0).getName());
        // The price details receive the small van, with its minimum price of 33, as the first
        // item, and the same total.
        assertEquals(33, items.get(0).getMinPrice());
        assertEquals(33, details.getIntExtra("shippingCost", 0));

        van.findViewById(R.id.tv_charges).performClick();
        Intent charges = shadowOf(van).getNextStartedActivity();
        assertEquals(Charges.class.getName(), charges.getComponent().getClassName());
        // The charges screen is opened with type "同城".
        assertEquals("同城", charges.getStringExtra("type"));

        van.findViewById(R.id.btn_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With full seat removal checked, the small van is sent with code "SMC".
        assertEquals("SMC", shadowOf(van).getNextStartedActivity().getStringArrayExtra("strs")[3]);
    }

    @Test
    public void submitWithoutStartOrDestinationOrBeforeThePriceIsRefusedAndBackingOutOfThePickerKeepsTheForm() {
        open(R.id.btn_vehicle_smalltruck);
        van.findViewById(R.id.tv_receiving_land).performClick();
        // Result code 0 with no data leaves the destination empty and the price at the small
        // truck's start of 73.
        shadowOf(van).receiveResult(shadowOf(van).getNextStartedActivity(), 0, null);
        assertEquals("￥ 73", cost());

        // No located address is stored, so the start stays empty until one is picked.
        van.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
        pick(R.id.tv_delivery_place, "天安门", "39.90,116.40");
        van.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        // Neither refusal opens the confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        van.findViewById(R.id.tv_receiving_land).performClick();
        shadowOf(van).receiveResult(shadowOf(van).getNextStartedActivity(), 2,
                new Intent().putExtra("addressName", "王府井").putExtra("jingwei", "39.91,116.41"));
        van.findViewById(R.id.btn_submit).performClick();
        // A submit after both places are set but before the price is worked out is refused.
        assertEquals("请等待计算完成", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> cost().startsWith("￥"));
        van.findViewById(R.id.btn_submit).performClick();
        // Once the price is ready, submit opens the confirmation dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void reopenedScreenStartsWithTheSmallVan() {
        // The mid truck chosen before finishing is not kept, so a new screen shows the small van's
        // start price of 33.
        open(R.id.btn_vehicle_midtruck).finish();
        van = Robolectric.buildActivity(TongCheng.class).setup().get();
        assertEquals("￥ 33", cost());
    }
}
