/*
 * Fills the optional details screen from its intent and takes a phone number plus a time picked in
 * a dialog. It then checks that tv_ok returns all of them with result code 5. The test runs
 * without the test server.
 */
package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionalTest {

    @Test
    public void detailsAndPickedTimeGoBackToSubmit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Optional.class)
                .putExtra("itemName", "日常保洁").putExtra("consignee", "李四");
        Optional optional = Robolectric.buildActivity(Optional.class, intent).setup().get();
        assertEquals("李四", ((EditText) optional.findViewById(R.id.et_consignee)).getText().toString());
        ((EditText) optional.findViewById(R.id.et_consignee_phone)).setText("13900000003");
        // The time field opens a dialog; pressing its positive button accepts the time already
        // selected in it.
        optional.findViewById(R.id.tv_receive_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String picked = ((TextView) optional.findViewById(R.id.tv_receive_time)).getText().toString();
        // Only the length of the picked time is checked, because the test does not fix which time
        // the dialog preselects.
        assertEquals(16, picked.length());
        optional.findViewById(R.id.tv_ok).performClick();

        assertEquals(5, shadowOf(optional).getResultCode());
        Intent result = shadowOf(optional).getResultIntent();
        assertEquals("日常保洁", result.getStringExtra("itemName"));
        assertEquals("李四", result.getStringExtra("consignee"));
        assertEquals("13900000003", result.getStringExtra("consigneePhone"));
        // The returned receive time must be exactly the text the field shows.
        assertEquals(picked, result.getStringExtra("receiveTime"));
    }
}
