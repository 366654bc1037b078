package com.amap.api.a;

/**
 * One-shot background authentication; ez.a is the done flag, so later runs skip the whole block.
 */
class eq
  extends Thread
{
  final ep a;

  eq(ep paramControl)
  {
    a = paramControl;
  }
  
  @Override
  public void run()
  {
    try
    {
      if (!ez.a)
      {
        ix localRequestConfig = new ix.a_2("navi", "1.9.4.1", "AMAP_SDK_Android_NAVI_1.9.4.1").a(ez.a()).a();
        io.a_2 localAuthResult = io.a(a.h, localRequestConfig, "11K;001", null);
        if (localAuthResult != null)
        {
          io.a_2.a_3 localExtra = localAuthResult.p;
          if (localExtra != null) {
            // Extra data from the auth response is folded into the request config before it is
            // stored.
            localRequestConfig.a(localExtra.a);
          }
          io.a_2.d localKeys = localAuthResult.q;
          if (localKeys != null)
          {
            String str1 = localKeys.b;
            String str2 = localKeys.a;
            String str3 = localKeys.c;
            ki localAuthData = new ki(str2, str1, str3);
            kj.a(a.h, localAuthData, localRequestConfig);
          }
        }
        jl.a(a.h, localRequestConfig);
        // Set only after every step succeeds; an il exception leaves it false so a later run
        // retries.
        ez.a = true;
      }
    }
    catch (il localException)
    {
      localException.printStackTrace();
      jl.b(localException, "TBTControl", "initAuth().run()");
    }
  }
}
