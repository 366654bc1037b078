package com.amap.api.animation;

import com.amap.api.a.io;
import com.amap.api.a.ki;
import com.amap.api.a.kj;

/**
 * One-shot background authentication; CryptoUtil.authDone is the done flag, so later runs skip the whole block.
 */
class AuthInitThread
  extends Thread
{
  /**
   * Only NaviException is caught. Any other exception ends the thread without logging and leaves
   * the flag false.
   */
  final TbtNaviControl control;

  AuthInitThread(TbtNaviControl control)
  {
    this.control = control;
  }
  
  @Override
  public void run()
  {
    try
    {
      if (!CryptoUtil.authDone)
      {
        RequestConfig config = new RequestConfig.SdkInfoBuilder("navi", "1.9.4.1", "AMAP_SDK_Android_NAVI_1.9.4.1").setParams(CryptoUtil.getSdkParams()).build();
        io.a_2 authResult = io.a(control.context, config, "11K;001", null);
        // A null auth result skips both the extra-params and key steps, but logging is still
        // initialised and the flag is still set.
        if (authResult != null)
        {
          io.a_2.a_3 extra = authResult.p;
          if (extra != null) {
            // Extra data from the auth response is folded into the request config before it is
            // stored.
            config.setParams(extra.a);
          }
          io.a_2.d keys = authResult.q;
          if (keys != null)
          {
            // The three key values are stored together with the same config that ErrorLogger
            // receives next.
            kj.a(control.context, new ki(keys.a, keys.b, keys.c), config);
          }
        }
        ErrorLogger.init(control.context, config);
        // Set only after every step succeeds; a NaviException leaves it false so a later run
        // retries.
        CryptoUtil.authDone = true;
      }
    }
    catch (NaviException e)
    {
      e.printStackTrace();
      ErrorLogger.log(e, "TBTControl", "initAuth().run()");
    }
  }
}
