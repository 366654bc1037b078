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
  final TbtNaviControl a;

  AuthInitThread(TbtNaviControl paramControl)
  {
    a = paramControl;
  }
  
  @Override
  public void run()
  {
    try
    {
      if (!CryptoUtil.authDone)
      {
        RequestConfig localRequestConfig = new RequestConfig.SdkInfoBuilder("navi", "1.9.4.1", "AMAP_SDK_Android_NAVI_1.9.4.1").setParams(CryptoUtil.getSdkParams()).build();
        io.a_2 localAuthResult = io.a(a.context, localRequestConfig, "11K;001", null);
        if (localAuthResult != null)
        {
          io.a_2.a_3 localExtra = localAuthResult.p;
          if (localExtra != null) {
            // Extra data from the auth response is folded into the request config before it is
            // stored.
            localRequestConfig.setParams(localExtra.a);
          }
          io.a_2.d localKeys = localAuthResult.q;
          if (localKeys != null)
          {
            String str1 = localKeys.b;
            String str2 = localKeys.a;
            String str3 = localKeys.c;
            ki localAuthData = new ki(str2, str1, str3);
            kj.a(a.context, localAuthData, localRequestConfig);
          }
        }
        ErrorLogger.init(a.context, localRequestConfig);
        // Set only after every step succeeds; a NaviException leaves it false so a later run
        // retries.
        CryptoUtil.authDone = true;
      }
    }
    catch (NaviException localException)
    {
      localException.printStackTrace();
      ErrorLogger.log(localException, "TBTControl", "initAuth().run()");
    }
  }
}
