/*
 * Handles the photo-source dialog choice: item 0 hands off to the activity's prepareTakePhoto, and
 * any other item opens the gallery picker with request code 2. The dialog is dismissed first in
 * both cases.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 照片来源：0 拍照，1 从相册选择（请求码 2）
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
    final ApplyCourierA activity;

    PhotoSourceListener(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            activity.prepareTakePhoto();
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }
}
