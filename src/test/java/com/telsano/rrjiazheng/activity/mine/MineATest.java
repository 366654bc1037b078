package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.service.user.UserApi;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the "me" tab shows the profile from the server and binds a phone. */
public class MineATest extends ServerTest {

    private Map<String, Object> user;
    private MineA mine;

    @Before
    public void loggedIn() {
        user = server.db.insert("users", "userid", "13800000001", "password", "secret", "integral", "10",
                "balance", "88.5", "yongjin", "0", "headphoto", "null", "name", "小王", "creditrating", "100",
                "status", "N");
        RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).edit()
                .putString("userid", "13800000001").putString("password", "secret").putString("vip", "N").commit();
        UserApi.cachedLocation = "N"; // as the login leaves them for a user who is no courier
        mine = Robolectric.buildActivity(MineA.class).setup().get();
        waitFor(() -> ((TextView) mine.findViewById(R.id.tv_balance)).getText().length() > 0);
    }

    @Test
    public void showsNicknameBalanceAndPointsFromTheServer() {
        assertEquals("小王", ((TextView) mine.findViewById(R.id.tv_nickName)).getText().toString());
        assertEquals("88.5", ((TextView) mine.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("10", ((TextView) mine.findViewById(R.id.tv_mineIntegral)).getText().toString());

        // issue 11: the balance screen shows the balance the server holds
        MineBalanceA balance = Robolectric.buildActivity(MineBalanceA.class).setup().get();
        assertEquals("88.5", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());
    }

    private void bind(String phone) {
        mine.findViewById(R.id.ll_bangdinshouji).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_bangdinshouji)).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String savedPhone() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loading", 0).getString("user_phone", "");
    }

    @Test
    public void bindingAPhoneStoresItAndAFailedBindDoesNot() {
        bind("12345");
        waitFor(() -> "绑定失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", savedPhone());

        bind("13911112222");
        waitFor(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13911112222", user.get("phone"));
        assertEquals("13911112222", savedPhone());
    }
}
