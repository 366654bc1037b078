package com.amap.api.animation;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

/**
 * Runs one route request off the calling thread and hands the raw response bytes to the control's
 * handler.
 */
class RouteRequestTask implements Runnable {
  final TbtNaviControl owner;
  final List<NaviLatLng> pointList;
  final List<NaviLatLng> extraList;
  final int requestType;

  RouteRequestTask(TbtNaviControl paramControl, List<NaviLatLng> paramList1, List<NaviLatLng> paramList2, int paramInt) {
    owner = paramControl;
    pointList = paramList1;
    extraList = paramList2;
    requestType = paramInt;
  }

  @Override
  public void run() {
    byte[] arrayOfByte1=null;
    try {
      DrivingRequest localDrivingRequest = new DrivingRequest(this);
      arrayOfByte1 = HttpClient.getDefault().sendDirectRequest(localDrivingRequest);
      // The request type is recorded even when the request fails.
      owner.routeId = requestType;
      // short responses carry an error status instead of route data
      if ((arrayOfByte1 != null) && (arrayOfByte1.length < 100)) {
        CryptoUtil.RouteStatus localParsedResult = CryptoUtil.parseStatus(arrayOfByte1);
        // Only a zero status carries an error code; each known code maps to a route request state
        // and skips the handler.
        if (localParsedResult.getStatus() == 0) switch (localParsedResult.getInfoCode()) {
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
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    // Reached on success, on a null or long response, on a nonzero status, or after an exception,
    // so the handler may receive null.
    if (owner.handler != null) {
      owner.handler.obtainMessage(3, arrayOfByte1).sendToTarget();
    }
  }
}
