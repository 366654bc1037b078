/*
 * Runnable that makes the WebView of the MineChongZhiA reached through the PayJsInterface bridge
 * call the page's JavaScript function wave(). WebView methods must run on the UI thread, so this
 * runnable has to be posted there.
 */
package com.telsano.rrjiazheng.activity.mine;

class WaveJsTask implements Runnable {
    final MineChongZhiA.PayJsInterface bridge;

    WaveJsTask(MineChongZhiA.PayJsInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        this.bridge.activity.webView.loadUrl("javascript:wave()");
    }
}
