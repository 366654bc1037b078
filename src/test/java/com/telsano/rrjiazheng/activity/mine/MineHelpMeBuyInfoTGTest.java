/*
 * Opens an order's detail as the courier who accepted it and checks the shown fields. It then
 * confirms the order done through a dialog, after which the button must read 已完成 and the backend's
 * receipt status must change from 3 to 4.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MineHelpMeBuyInfoTGTest extends ServerTest {

    private String text(MineHelpMeBuyInfoTG screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndTheCourierConfirmsItDone() {
        // Status 3 with this receiveUserid is an order the logged-in courier has accepted; jingwei
        // holds two coordinate pairs split by |.
        server.db.insert("receipts", "id", 5, "userid", "13800000001", "type", "R", "status", "3",
                "shipper", "张三", "shipperPhone", "13800000001", "deliveryPlace", "朝阳路1号", "consignee", "李四",
                "consigneePhone", "13700000003", "receivingLand", "海淀路2号", "shippingCost", "30.0", "paymentType", "O",
                "jingwei", "39.9,116.4|39.95,116.3", "receiveUserid", "13900000002");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit().putString("userid", "13900000002").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineHelpMeBuyInfoTG.class)
                .putExtra("Id", 5).putExtra("userId", "13900000002").putExtra("what_from", "MineJiedan").putExtra("shippingCost", 30.0);
        MineHelpMeBuyInfoTG screen = Robolectric.buildActivity(MineHelpMeBuyInfoTG.class, intent).setup().get();
        Button single = screen.findViewById(R.id.bt_single);
        // The button text is set only once the order has loaded, so its first text marks the
        // reply.
        waitFor(() -> single.getText().length() > 0);

        assertEquals("张三", text(screen, R.id.tv_order_sendpeople));
        assertEquals("李四", text(screen, R.id.tv_shouhuoren));
        assertEquals("海淀路2号", text(screen, R.id.tv_shouhuodi));
        assertEquals("30.0元", text(screen, R.id.tv_zongfeiyong));
        assertEquals("确认完成", single.getText().toString());

        single.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已完成".equals(single.getText().toString()));
        assertEquals("4", server.db.find("receipts", "id", "5").get("status"));
    }
}
