package com.telsano.rrjiazheng.test.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShuomingTest extends ServerTest {

    @Test
    public void showsTheHelpPageOfThisMachinesServer() {
        // setup() runs the activity through create, start and resume, so a URL loaded in any of
        // those steps is recorded before the assertion.
        shuoming page = Robolectric.buildActivity(shuoming.class).setup().get();
        WebView webView = page.findViewById(R.id.wv_page);
        assertEquals("http://127.0.0.1:" + server.port() + "/jiaz/shuoming.html", shadowOf(webView).getLastLoadedUrl());
    }
}
