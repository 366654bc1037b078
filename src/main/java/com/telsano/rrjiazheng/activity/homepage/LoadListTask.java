/*
 * Background task that groups the owner city's prices under type "J" into the static
 * QingXi.serviceCache, which all instances share, and sends what 2 only when the result is empty.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.service.order.PriceApi;

class LoadListTask implements Runnable {
    final QingXi owner;

    LoadListTask(QingXi paramQingXi) {
        super();
        owner = paramQingXi;
    }

    @Override
    public void run() {
        QingXi.serviceCache = PriceApi.groupPricesByType(owner.city, "J");
        if (QingXi.serviceCache.size() == 0) {
            owner.handler.sendEmptyMessage(2);
        }
    }
}
