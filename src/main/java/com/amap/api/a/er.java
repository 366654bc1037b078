package com.amap.api.a;

import java.util.List;

/**
 * Runs one route request off the calling thread and hands the raw response bytes to the control's
 * handler.
 */
class er implements Runnable {
  final ep d;
  final List a;
  final List b;
  final int c;

  er(ep paramControl, List paramList1, List paramList2, int paramInt) {
    d = paramControl;
    a = paramList1;
    b = paramList2;
    c = paramInt;
  }

  @Override
  public void run() {
    byte[] arrayOfByte1=null;
    try {
      es localDrivingRequest = new es(this);
      arrayOfByte1 = lk.b().e(localDrivingRequest);
      // The request code c is recorded even when the request fails.
      d.q = c;
      // short responses carry an error status instead of route data
      if ((arrayOfByte1 != null) && (arrayOfByte1.length < 100)) {
        ez.a_2 localParsedResult = ez.a(arrayOfByte1);
        // Only a zero status carries an error code; each known code maps to a route request state
        // and skips the handler.
        if (localParsedResult.a() == 0) switch (localParsedResult.b()) {
          case 20000:
          case 20001:
            d.i.setRouteRequestState(18);
            return;
          case 10001:
            d.i.setRouteRequestState(13);
            return;
          case 10003:
            d.i.setRouteRequestState(17);
            return;
          case 10012:
            d.i.setRouteRequestState(16);
            return;
          default:
            d.i.setRouteRequestState(2);
            return;
        }
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    // Reached on success, on a null or long response, on a nonzero status, or after an exception,
    // so the handler may receive null.
    if (d.p != null) {
      d.p.obtainMessage(3, arrayOfByte1).sendToTarget();
    }
  }
}
