package com.telsano.rrjiazheng.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.main.MainActivityA;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ReleaseOrderInfoATest extends ServerTest {

    private static CancelOrderA cancelScreen(Intent intent) {
        return Robolectric.buildActivity(CancelOrderA.class, intent).setup().get();
    }

    private static void submitReason(CancelOrderA cancel, String reason) {
        ((EditText) cancel.findViewById(R.id.et_cancelReason)).setText(reason);
        cancel.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void orderInfoPlaysTheVoiceNoteAndTheOrderIsCancelledWithAReason() {
        Map<String, Object> order = server.db.insert("receipts", "id", 7, "status", "1");
        server.db.insert("files", "path", "/jiaz/voice/7.amr", "type", "audio/amr", "data", new byte[] {1, 2});
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ReleaseOrderInfoA.class).putExtra("id", "7").putExtra("itemName", "书架")
                .putExtra("paymentType", "X").putExtra("shippingCost", "260").putExtra("vehicle", "小货车")
                .putExtra("VoiceExplain", "voice/7.amr");
        String voiceUrl = "http://127.0.0.1:" + server.port() + "/jiaz/voice/7.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(voiceUrl)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);

        ReleaseOrderInfoA info = Robolectric.buildActivity(ReleaseOrderInfoA.class, intent).setup().get();
        assertEquals("书架", ((TextView) info.findViewById(R.id.tv_itemName)).getText().toString());
        info.findViewById(R.id.bt_bofang).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());

        info.findViewById(R.id.tv_cancel).performClick();
        Intent toCancel = shadowOf(info).getNextStartedActivity();
        assertEquals(7, toCancel.getIntExtra("id", 0));
        CancelOrderA cancel = cancelScreen(toCancel);
        submitReason(cancel, "不需要了");
        assertEquals(MainActivityA.class.getName(), waitForNextActivity(cancel).getComponent().getClassName());
        assertEquals("6", order.get("status"));
        assertEquals("不需要了", order.get("cancel"));
    }

    @Test
    public void anEmptyReasonIsRefusedAndAnOrderTheServerLacksFailsToCancel() {
        CancelOrderA cancel = cancelScreen(new Intent().putExtra("id", 8).putExtra("what_from", "MineHelpMeBuyInfo"));
        submitReason(cancel, "");
        waitFor(() -> "请输入您的撤销原因！".equals(ShadowToast.getTextOfLatestToast()));

        submitReason(cancel, "不需要了");
        waitFor(() -> "取消失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
