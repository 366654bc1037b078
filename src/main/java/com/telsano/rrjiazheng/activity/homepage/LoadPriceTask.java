/*
 * Fetches prices for BaoJie.currentCity with code "R" into the static priceItemsByService. It then
 * tells mainHandler 1 when any item came back and 2 when none did.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.service.order.PriceApi;

class LoadPriceTask implements Runnable {
    final BaoJie baoJie;

    LoadPriceTask(BaoJie baoJie) {
        this.baoJie = baoJie;
    }

    @Override
    public void run() {
        BaoJie.priceItemsByService = PriceApi.groupPricesWithUnitPrice(baoJie.currentCity, "R");
        if (BaoJie.priceItemsByService.size() > 0) {
            baoJie.mainHandler.sendEmptyMessage(1);
        } else {
            baoJie.mainHandler.sendEmptyMessage(2);
        }
    }
}
