/*
 * Subclasses the share callback activity without adding any behavior of its own.
 */
package com.telsano.rrjiazheng;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
