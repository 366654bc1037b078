/*
 * Drives the cleaning, nanny and appliance booking screens under Robolectric against the
 * ServerTest backend, checking the price text, the refusals before an address or price exists, and
 * the order fields handed to Submit. Each test builds a screen with Beijing stored as the city,
 * waits for its price list, then changes quantity, mode or grid pick. The helpers then answer the
 * address and note screens and pass the date-time dialog. pickAddressAndNote must run before
 * submit, because submit asserts the picked place and note in the string array. Tests that clear a
 * static price cache and point the backend property at port 1 show that choices made before the
 * prices arrive are applied once they do.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.model.ServiceItem;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking cleaning (BaoJie), a nanny (BaoMu) and appliance cleaning (QingXi), up to Submit. */
public class BookingTest extends ServerTest {

    @Before
    public void cityIsBeijing() {
        // Stores the city under "currentCity" in the "loading" preferences before every test;
        // submit expects it back as the first order field.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("currentCity", "北京市").commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The map picker (AMapSearch) is left with back (no result), then returns a searched place;
     * the note screen returns a note.
     */
    private static void pickAddressAndNote(Activity activity) {
        click(activity, R.id.tv_delivery_place);
        // A cancelled result with no data must leave the address empty; only the second tap below
        // fills it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        click(activity, R.id.tv_delivery_place);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Result code 2 with "addressName" and "jingwei" hands back a searched place; both
        // reappear in the order fields that submit checks.
        shadowOf(activity).receiveResult(picker, 2, new Intent()
                .putExtra("addressName", "天安门(东城区东长安街1号)").putExtra("jingwei", "39.908722,116.397499"));
        click(activity, R.id.tv_shaojuhua);
        Intent note = shadowOf(activity).getNextStartedActivity();
        // The note screen answers with result code 1 and the note under "result".
        shadowOf(activity).receiveResult(note, 1, new Intent().putExtra("result", "自带工具;"));
    }

    /** No located address is stored, so the address is empty and a submit asks for one. */
    private static void submitWithoutAddressIsRefused(Activity activity) {
        // Kept so the check below can show that the refused submit opened no new dialog, such as
        // the date-time picker.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, R.id.btn_submit);
        assertEquals("请选择上门地址", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Opens the grid of more services and taps one; the screen refreshes 200 ms later. */
    private static void pickFromGrid(Activity activity, int position) {
        click(activity, R.id.rl7);
        // Lets the main looper run so the grid is laid out before a child is read from it.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Advancing 300 ms covers the 200 ms delayed refresh, so callers can read the new price
        // straight after this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Submits through the date-time picker and returns the order fields that Submit gets. */
    private static Intent submit(Activity activity) {
        click(activity, R.id.btn_submit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Submit.class.getName(), next.getComponent().getClassName());
        String[] strs = next.getStringArrayExtra("strs");
        assertEquals("北京市", strs[0]);
        assertEquals("39.908722,116.397499", strs[1]);
        assertEquals("天安门(东城区东长安街1号)", strs[4]);
        // Index 8 carries the chosen date and time; only its 16-character length is fixed here.
        assertEquals(16, strs[8].length());
        assertEquals("自带工具;", strs[16]);
        return next;
    }

    @Test
    public void cleaningByAreaFollowsTheQuantityAndReachesSubmit() {
        BaoJie baoJie = Robolectric.buildActivity(BaoJie.class).setup().get();
        // The start price of 120 appears only after the price list has been loaded from the
        // backend.
        waitFor(() -> text(baoJie, R.id.tv_shipping_cost).equals("起步价  ￥ 120"));
        assertEquals("3", text(baoJie, R.id.tvAmount));
        assertEquals("服务时长", text(baoJie, R.id.tvType));
        click(baoJie, R.id.btnIncrease);
        // Time mode starts at 3 units for 120; one increase to 4 gives 160, so each extra unit
        // adds 40.
        assertEquals("￥ 160", text(baoJie, R.id.tv_shipping_cost));

        click(baoJie, R.id.btn_vehicle_midvan);
        assertEquals("服务面积", text(baoJie, R.id.tvType));
        // Area mode has a start price of 100; 30 square metres then cost 150, so each square metre
        // is 5.
        assertEquals("起步价  ￥ 100", text(baoJie, R.id.tv_shipping_cost));
        ((EditText) baoJie.findViewById(R.id.tvAmount)).setText("30");
        assertEquals("￥ 150", text(baoJie, R.id.tv_shipping_cost));
        submitWithoutAddressIsRefused(baoJie);
        pickAddressAndNote(baoJie);
        // Reopening the note screen and cancelling must keep the earlier note, which submit still
        // expects at index 16.
        click(baoJie, R.id.tv_shaojuhua);
        shadowOf(baoJie).receiveResult(shadowOf(baoJie).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        Intent next = submit(baoJie);
        String[] strs = next.getStringArrayExtra("strs");
        assertEquals("擦玻璃", strs[6]);
        assertEquals("30 平方米", strs[5]);
        // Index 24 carries a one-letter service code, and cleaning sends "R".
        assertEquals("R", strs[24]);
        assertEquals(150, next.getIntExtra("shippingCost", 0));
    }

    /** Opens a booking screen while its price list cannot come yet: the backend does not answer. */
    private <T extends Activity> T openBeforeThePrices(Class<T> screen) {
        System.setProperty("jiaz.server", "http://127.0.0.1:1");
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void backendAnswers() {
        System.setProperty("jiaz.server", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void screensUsedBeforeThePricesComeShowThemWhenTheyCome() {
        // Clearing the static price cache makes the new screen fetch prices while the backend
        // property points at port 1 of the local host.
        BaoJie.priceItemsByService = null;
        BaoJie baoJie = openBeforeThePrices(BaoJie.class);
        click(baoJie, R.id.btnIncrease);
        ((EditText) baoJie.findViewById(R.id.tvAmount)).setText("5");
        pickFromGrid(baoJie, 0);
        click(baoJie, R.id.btn_submit);
        // Submitting before the price list exists is refused with a wait message.
        assertEquals("正在获取价格，请稍后", ShadowToast.getTextOfLatestToast());
        backendAnswers();
        // Once the backend answers, the grid pick made earlier is applied, and the screen shows
        // the picked service with its start price of 180.
        waitFor(() -> text(baoJie, R.id.tv_shipping_cost).equals("起步价  ￥ 180"));
        assertEquals("已选择：厨房保养", text(baoJie, R.id.tv_xuanxiang));

        BaoMu.priceLists = null;
        BaoMu baoMu = openBeforeThePrices(BaoMu.class);
        click(baoMu, R.id.btnIncrease);
        click(baoMu, R.id.btn_vehicle_smalltruck);
        click(baoMu, R.id.btn_submit);
        assertEquals("正在获取价格，请稍后", ShadowToast.getTextOfLatestToast());
        backendAnswers();
        // The half-day trial shows 120, not the default 150, so the choices made while the prices
        // were missing were kept.
        waitFor(() -> text(baoMu, R.id.tv_shipping_cost).equals("试用半天  ￥ 120"));

        QingXi.serviceCache = null;
        QingXi qingXi = openBeforeThePrices(QingXi.class);
        click(qingXi, R.id.btn_vehicle_midtruck);
        pickAddressAndNote(qingXi);
        // Until appliance items are counted, the price field asks for a category.
        assertEquals("￥ 请选择类别", text(qingXi, R.id.tv_shipping_cost));
        backendAnswers();
        waitFor(() -> QingXi.serviceCache != null && QingXi.serviceCache.size() == 9);
        click(qingXi, R.id.tv_ewai);
        // The count screen receives the item list under "list", and the wall-mounted air
        // conditioner comes first.
        ArrayList<ServiceItem> items = (ArrayList<ServiceItem>) shadowOf(qingXi).getNextStartedActivity().getSerializableExtra("list");
        assertEquals("挂式空调", items.get(0).getTypeName());
    }

    @Test
    public void cleaningGridPickPricesThePickedService() {
        BaoJie baoJie = Robolectric.buildActivity(BaoJie.class).setup().get();
        waitFor(() -> text(baoJie, R.id.tv_shipping_cost).equals("起步价  ￥ 120"));
        click(baoJie, R.id.btnIncrease);
        // The earlier increase does not carry over: the picked service shows its start price of
        // 180, and one more increase gives 240.
        pickFromGrid(baoJie, 0);
        assertEquals("已选择：厨房保养", text(baoJie, R.id.tv_xuanxiang));
        assertEquals("起步价  ￥ 180", text(baoJie, R.id.tv_shipping_cost));
        click(baoJie, R.id.btnIncrease);
        assertEquals("￥ 240", text(baoJie, R.id.tv_shipping_cost));
    }

    @Test
    public void nannyTrialDayAndSalaryReachSubmit() {
        BaoMu baoMu = Robolectric.buildActivity(BaoMu.class).setup().get();
        waitFor(() -> text(baoMu, R.id.tv_shipping_cost).equals("试用半天  ￥ 150"));
        // Grid position 2 lowers the half-day trial from 150 to 120; two increases reach a full
        // day at 240, twice the half day.
        pickFromGrid(baoMu, 2);
        assertEquals("试用半天  ￥ 120", text(baoMu, R.id.tv_shipping_cost));
        click(baoMu, R.id.btnIncrease);
        click(baoMu, R.id.btnIncrease);
        assertEquals("一天", text(baoMu, R.id.tvAmount));
        assertEquals("试用一天  ￥ 240", text(baoMu, R.id.tv_shipping_cost));
        click(baoMu, R.id.tv_payment_type);
        // Item 2 of the salary list shows as 4000 per month and is sent at index 5 together with
        // the trial length.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("4000/月", text(baoMu, R.id.tv_payment_type));
        submitWithoutAddressIsRefused(baoMu);
        pickAddressAndNote(baoMu);

        String[] strs = submit(baoMu).getStringArrayExtra("strs");
        assertEquals("保姆", strs[6]);
        assertEquals("4000/月(试用 一天)", strs[5]);
        assertEquals("B", strs[24]);
    }

    @Test
    public void twoApplianceItemsArePricedEachWithItsMinimum() {
        QingXi qingXi = Robolectric.buildActivity(QingXi.class).setup().get();
        waitFor(() -> QingXi.serviceCache != null && QingXi.serviceCache.size() == 9);
        click(qingXi, R.id.btn_vehicle_midtruck);
        click(qingXi, R.id.tv_ewai);
        Intent counts = shadowOf(qingXi).getNextStartedActivity();
        ArrayList<ServiceItem> items = (ArrayList<ServiceItem>) counts.getSerializableExtra("list");
        assertEquals("挂式空调", items.get(0).getTypeName());
        items.get(0).setQuantity(1);
        items.get(1).setQuantity(2);
        // One of the first item and two of the second come back under result code 1; the total of
        // 280 and the label "3 台" count both items.
        shadowOf(qingXi).receiveResult(counts, 1, new Intent().putExtra("list", items));
        assertEquals("￥ 280", text(qingXi, R.id.tv_shipping_cost));
        assertEquals("3 台", text(qingXi, R.id.tv_ewai));
        submitWithoutAddressIsRefused(qingXi);
        pickAddressAndNote(qingXi);

        String[] strs = submit(qingXi).getStringArrayExtra("strs");
        assertEquals("空调清洗", strs[6]);
        assertEquals("3 台", strs[5]);
        assertEquals("J", strs[24]);
    }

    @Test
    public void applianceGridPickClearsThePriceUntilItemsAreCounted() {
        QingXi qingXi = Robolectric.buildActivity(QingXi.class).setup().get();
        waitFor(() -> QingXi.serviceCache != null && QingXi.serviceCache.size() == 9);
        // A quantity set directly on a cached item is not a selection: after the grid pick the
        // price still asks for a category.
        QingXi.serviceCache.get("YYJQX").get(0).setQuantity(1);
        click(qingXi, R.id.btn_vehicle_smallvan);
        pickFromGrid(qingXi, 0);
        assertEquals("￥ 请选择类别", text(qingXi, R.id.tv_shipping_cost));
        click(qingXi, R.id.btn_submit);
        // Submitting with no counted item is refused with a toast, and no date-time dialog is left
        // showing.
        assertEquals("请选择服务具体类别", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        click(qingXi, R.id.tv_ewai);
        Intent counts = shadowOf(qingXi).getNextStartedActivity();
        ArrayList<ServiceItem> items = (ArrayList<ServiceItem>) counts.getSerializableExtra("list");
        items.get(0).setQuantity(1);
        shadowOf(qingXi).receiveResult(counts, 1, new Intent().putExtra("list", items));
        // Counting one item of the picked service gives 40; a second grid pick clears the price
        // back to the category prompt.
        assertEquals("￥ 40", text(qingXi, R.id.tv_shipping_cost));
        pickFromGrid(qingXi, 0);
        assertEquals("￥ 请选择类别", text(qingXi, R.id.tv_shipping_cost));
    }
}
