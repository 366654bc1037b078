/*
 * Loads BaoMu's price list for its city with category "B" into the static priceLists. It sends
 * message 1 when entries came back and message 2 when the list is empty.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.service.order.PriceApi;

class LoadListRunnable implements Runnable{
    final BaoMu baoMu;

    LoadListRunnable(BaoMu baoMu) {
        this.baoMu = baoMu;
    }

    @Override
    public void run() {
        BaoMu.priceLists = PriceApi.groupPricesWithUnitPrice(baoMu.city,"B");
        if (BaoMu.priceLists.size()>0){
            baoMu.handler.sendEmptyMessage(1);
        }else{
            baoMu.handler.sendEmptyMessage(2);
        }
    }
}
