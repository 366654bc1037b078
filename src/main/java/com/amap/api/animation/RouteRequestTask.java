/*
 * Runs on a worker thread and asks for a driving route built from this task's points and strategy.
 * A reply shorter than 100 bytes is read as a status. A zero status sets a route request state on
 * tbtFrame that depends on the info code: 20000 and 20001 give 18, 10001 gives 13, 10003 gives 17,
 * 10012 gives 16, and any other code gives 2. It then returns. In every other case the bytes go to
 * handler as message 3, and they are null if the request threw.
 */
package com.amap.api.animation;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

class RouteRequestTask implements Runnable {
  final TbtNaviControl owner;
  final List<NaviLatLng> startPoints;
  final List<NaviLatLng> viaPoints;
  final int strategy;

  RouteRequestTask(TbtNaviControl owner, List<NaviLatLng> startPoints, List<NaviLatLng> viaPoints, int strategy) {
    this.owner = owner;
    this.startPoints = startPoints;
    this.viaPoints = viaPoints;
    this.strategy = strategy;
  }

  @Override
  public void run() {
    byte[] data=null;
    try {
      data = HttpClient.getDefault().sendDirectRequest(new DrivingRequest(this));
      // The strategy is recorded as the route id even when the request fails.
      owner.routeId = strategy;
      // short responses carry an error status instead of route data
      if ((data != null) && (data.length < 100)) {
        CryptoUtil.RouteStatus status = CryptoUtil.parseStatus(data);
        // A nonzero status skips the switch, so the short reply still reaches the handler as
        // message 3.
        if (status.getStatus() == 0) switch (status.getInfoCode()) {
          case 20000:
          case 20001:
            owner.tbtFrame.setRouteRequestState(18);
            return;
          case 10001:
            owner.tbtFrame.setRouteRequestState(13);
            return;
          case 10003:
            owner.tbtFrame.setRouteRequestState(17);
            return;
          case 10012:
            owner.tbtFrame.setRouteRequestState(16);
            return;
          default:
            owner.tbtFrame.setRouteRequestState(2);
            return;
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    if (owner.handler != null) {
      owner.handler.obtainMessage(3, data).sendToTarget();
    }
  }
}
