/*
 * Covers the rating screen for an order. The chosen stars, the checked tag boxes and the free text
 * are combined and posted, and the backend stores an evaluation and links it to the order. The
 * open helper passes order type R, the order id, and the poster and courier ids as extras. A
 * finished order (status 4) is rated and the screen ends with RESULT_OK; an order still in status
 * 3 is refused with a toast, with no evaluation row and no link.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PingjiaTest extends ServerTest {

    private Pingjia open(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pingjia.class)
                .putExtra("biaoji", "R").putExtra("id", orderId)
                .putExtra("fadanren", "13800000001").putExtra("jiedanren", "13900000002");
        return Robolectric.buildActivity(Pingjia.class, intent).setup().get();
    }

    @Test
    public void ratingWithStarsTagsAndCommentIsStored() {
        Map<String, Object> order = server.db.insert("receipts", "id", 7, "userid", "13800000001", "type", "R", "status", "4");
        Pingjia pingjia = open(7);

        // Five stars should give the label 非常满意 and be sent as level "1", as the assertions below
        // expect.
        pingjia.findViewById(R.id.iv_xing5).performClick();
        ((CheckBox) pingjia.findViewById(R.id.ck_fuWuCha)).setChecked(true);
        ((CheckBox) pingjia.findViewById(R.id.ck_xiaoLvDi)).setChecked(true);
        ((EditText) pingjia.findViewById(R.id.et_content)).setText("准时送到");
        pingjia.findViewById(R.id.tv_submit).performClick();
        waitFor(pingjia::isFinishing);

        assertEquals("非常满意!", ((TextView) pingjia.findViewById(R.id.tv_pingjia)).getText().toString());
        Map<String, Object> evaluation = server.db.table("evaluations").get(0);
        assertEquals("1", evaluation.get("level"));
        // Checked tags come first, ck_fuWuCha before ck_xiaoLvDi, joined by commas, with the typed
        // comment last.
        assertEquals("服务差,效率低,准时送到", evaluation.get("content"));
        assertEquals("7", evaluation.get("orderid"));
        assertEquals("13800000001", evaluation.get("fromUser"));
        assertEquals("R", evaluation.get("type"));
        // The order's fpingjia field holds the new evaluation's id, which is how the order is
        // linked to its rating.
        assertEquals(evaluation.get("id"), order.get("fpingjia"));
        assertEquals(Activity.RESULT_OK, shadowOf(pingjia).getResultCode());
    }

    @Test
    public void ratingAnOrderNotDoneIsRefused() {
        // Status 3 is not the finished status 4 used above, so the backend must refuse the rating.
        Map<String, Object> order = server.db.insert("receipts", "id", 8, "userid", "13800000001", "type", "R", "status", "3");
        Pingjia pingjia = open(8);

        pingjia.findViewById(R.id.iv_xing1).performClick();
        pingjia.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("评价失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(pingjia.isFinishing());
        assertTrue(server.db.table("evaluations").isEmpty());
        assertNull(order.get("fpingjia"));
    }
}
