/*
 * Starts the avatar source picked in a dialog. Item 0 opens the gallery picker with request code
 * 2; any other item opens the camera with request code 1. The request codes are what let
 * MineInfomationA tell the two results apart.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像来源：0 选择本地图片，1 拍照
 */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final MineInfomationA activity;

    PhotoChoiceListener(MineInfomationA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT the camera writes the full image to temp_photo.jpg in the external
            // storage root, so whoever handles request 1 must read that same path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")));
            activity.startActivityForResult(intent, 1);
        }
    }
}
