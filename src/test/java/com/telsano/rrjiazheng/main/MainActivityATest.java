/*
 * Checks that opening MainActivityA with a saved userid starts LongRunningService, and that the
 * service, created from that same intent, writes the application's latitude and longitude as
 * "lat,lng" into the user's weizhi column on the server.
 */
package com.telsano.rrjiazheng.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.ServerTest;
import com.telsano.rrjiazheng.service.updatalocation.LongRunningService;
import com.telsano.rrjiazheng.service.user.UserApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class MainActivityATest extends ServerTest {

    @Test
    public void mainStartsThePositionServiceWhichSendsThePosition() {
        server.db.insert("users", "userid", "13800000004", "password", "pw");
        JiaZhengApplication app = (JiaZhengApplication) RuntimeEnvironment.getApplication();
        UserApi.saveSetting(app, "userid", "13800000004");
        MainActivityA main = Robolectric.buildActivity(MainActivityA.class).setup().get();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LongRunningService.class.getName(), started.getComponent().getClassName());

        // Runs pending main-thread work before app.latitude and app.longitude are read, so
        // position matches the values the service sends.
        shadowOf(Looper.getMainLooper()).idle();
        String position = app.latitude + "," + app.longitude;
        ServiceController<LongRunningService> service = Robolectric.buildService(LongRunningService.class, started).create();
        waitFor(() -> position.equals(server.db.find("users", "userid", "13800000004").get("weizhi")));
        // The service is destroyed at the end so its work stops with this test.
        service.destroy();
    }
}
