/*
 * Shows a decoded bitmap on the matching ApplyCourierA image view, on the handler's thread.
 * msg.what selects which of four bitmap fields goes to which view, and other codes do nothing. The
 * sender must set the bitmap before posting its code.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

/**
 * 显示取得的照片：1 半身照，2 身份证正面，3 身份证反面，4 工作照
 */
class PhotoHandler extends Handler {
    final ApplyCourierA activity;

    PhotoHandler(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.iv_halfBody.setImageBitmap(activity.halfBodyBitmap);
                break;
            case 2:
                activity.iv_idCardPositive.setImageBitmap(activity.idCardPositiveBitmap);
                break;
            case 3:
                activity.iv_idCardNegative.setImageBitmap(activity.idCardNegativeBitmap);
                break;
            case 4:
                activity.iv_face.setImageBitmap(activity.faceBitmap);
                break;
        }
    }
}
