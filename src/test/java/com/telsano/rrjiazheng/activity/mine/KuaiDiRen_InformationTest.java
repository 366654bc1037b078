/*
 * Opens a courier's card for the user id passed in the intent and checks that the name, phone, job
 * and points loaded from the backend appear; points get the suffix 分, and a default signature text
 * shows when none is stored.
 */
package com.telsano.rrjiazheng.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class KuaiDiRen_InformationTest extends ServerTest {

    @Test
    public void courierCardShowsNameAndPhone() {
        server.db.insert("users", "userid", "13900000002", "name", "王师傅", "phone", "13900000002",
                "zhiye", "搬家师傅", "integral", 35);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KuaiDiRen_Information.class)
                .putExtra("userId", "13900000002");
        KuaiDiRen_Information card = Robolectric.buildActivity(KuaiDiRen_Information.class, intent).setup().get();
        TextView name = card.findViewById(R.id.tv_nickName);
        // The details arrive asynchronously, and a non-empty name marks that the reply was
        // applied.
        waitFor(() -> name.getText().length() > 0);

        assertEquals("王师傅", name.getText().toString());
        assertEquals("13900000002", ((TextView) card.findViewById(R.id.tv_phoneNumber)).getText().toString());
        assertEquals("搬家师傅", ((TextView) card.findViewById(R.id.tv_zhiYe)).getText().toString());
        assertEquals("35分", ((TextView) card.findViewById(R.id.tv_integral)).getText().toString());
        // no signature stored: the default text
        assertEquals("这个家伙很懒,什么都没有留下！", ((TextView) card.findViewById(R.id.tv_qianMing)).getText().toString());
    }
}
