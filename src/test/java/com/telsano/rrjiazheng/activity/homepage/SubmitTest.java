/*
 * Tests Submit, the last booking step, which receives the order fields as a string array plus a
 * price and posts them to the test server. The helper builds that array as BaoJie does. The tests
 * check the stored receipts row after a cash submit, fill the shipper from a fake contacts
 * provider, refuse an empty phone before any request, and keep the screen open when the server is
 * stopped.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.main.MainActivityA;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SubmitTest extends ServerTest {

    /** Submit as BaoJie opens it: the order fields in "strs" and the price. */
    private Submit open() {
        // The signed-in user id is read from the "loading" preferences and becomes the row's
        // userid.
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").commit();
        // Unset indexes stay null. The assertions below show where the fields land: 0 currentCity,
        // 4 deliveryPlace, 5 receivingLand, 6 itemName, 8 pickupTime, 16 textExplain, 20 flag, 24
        // type.
        String[] strs = new String[26];
        strs[0] = "北京市";
        strs[4] = "东长安街1号";
        strs[5] = "3 小时";
        strs[6] = "日常保洁";
        strs[8] = "2026-12-13 09:00";
        strs[16] = "自带工具;";
        strs[18] = "39.9,116.4|null";
        strs[20] = "保洁";
        strs[21] = "O";
        strs[24] = "R";
        strs[25] = "0.0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Submit.class)
                .putExtra("strs", strs).putExtra("shippingCost", 120);
        return Robolectric.buildActivity(Submit.class, intent).setup().get();
    }

    @Test
    public void cashOrderIsPostedAndStoredWithItsValues() {
        Submit submit = open();
        assertEquals("2026-12-13 09:00", ((TextView) submit.findViewById(R.id.tv_receive_time)).getText().toString());
        ((EditText) submit.findViewById(R.id.et_shipper)).setText("张三");
        ((EditText) submit.findViewById(R.id.et_shipper_phone)).setText("13800000002");
        submit.findViewById(R.id.tv_payment_type).performClick();
        // Item 1 of the payment dialog is the cash choice, stored as paymentType "X".
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("现金支付", ((TextView) submit.findViewById(R.id.tv_payment_type)).getText().toString());
        submit.findViewById(R.id.btn_submit).performClick();

        // After the server answers, a success toast shows and MainActivityA starts.
        Intent next = waitForNextActivity(submit);
        assertEquals(MainActivityA.class.getName(), next.getComponent().getClassName());
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = server.db.table("receipts").get(0);
        assertEquals("13800000001", order.get("userid"));
        assertEquals("张三", order.get("shipper"));
        assertEquals("13800000002", order.get("shipperPhone"));
        assertEquals("X", order.get("paymentType"));
        assertEquals("120", order.get("shippingCost"));
        assertEquals("日常保洁", order.get("itemName"));
        assertEquals("3 小时", order.get("receivingLand"));
        assertEquals("东长安街1号", order.get("deliveryPlace"));
        assertEquals("2026-12-13 09:00", order.get("pickupTime"));
        assertEquals("自带工具;", order.get("textExplain"));
        assertEquals("R", order.get("type"));
        assertEquals("保洁", order.get("flag"));
        assertEquals("北京市", order.get("currentCity"));
    }

    /** The phone's contacts: one contact with a mobile number, as the contacts picker reads them. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Paths under /contacts get the contact row, whose name holds a space. Every other
            // query, such as the phone lookup, gets one row of type 2 (the mobile type), with a
            // dash and a space in the number.
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contact = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
                contact.addRow(new Object[] {"7", "王 五", 1});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {"data2", "data1"});
            phones.addRow(new Object[] {2, "139-0000 0004"});
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactFillsNameAndPhone() {
        // Registering under the com.android.contacts authority routes the screen's contact queries
        // to the fake.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Submit submit = open();
        submit.findViewById(R.id.iv_shipper).performClick();
        Intent pick = shadowOf(submit).getNextStartedActivity();
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));

        // The space is dropped from the name, and the dash and space from the number.
        assertEquals("王五", ((EditText) submit.findViewById(R.id.et_shipper)).getText().toString());
        assertEquals("13900000004", ((EditText) submit.findViewById(R.id.et_shipper_phone)).getText().toString());
    }

    @Test
    public void emptyContactPhoneIsRefusedBeforeAnyRequest() {
        Submit submit = open();
        ((EditText) submit.findViewById(R.id.et_shipper)).setText("张三");
        // The toast is checked at once, so the refusal happens without waiting on the network.
        submit.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入发单人手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.table("receipts").isEmpty());
    }

    @Test
    public void unreachableServerTellsTheUserAndStays() {
        Submit submit = open();
        ((EditText) submit.findViewById(R.id.et_shipper)).setText("张三");
        ((EditText) submit.findViewById(R.id.et_shipper_phone)).setText("13800000002");
        // Stopping the server makes the request fail; the test waits for the failure toast and
        // checks that the screen is not finishing.
        server.stop();
        submit.findViewById(R.id.btn_submit).performClick();

        waitFor(() -> "发布失败，请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!submit.isFinishing());
        // The stopped server is replaced in the inherited field with a newly started one.
        server = jiazserver.JiazServer.start(0);
    }
}
