/*
 * Reads the photo file name stored on the activity, then continues on the UI thread. When the name
 * is null it warns that no storage card was found. Otherwise it starts the camera through
 * ActivityStateManager, saving to a file in the takePhoto photo directory, with request code 56.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

import com.telsano.rrjiazheng.util.photo.ActivityStateManager;
import com.telsano.rrjiazheng.util.photo.ImageUtil;

import java.io.File;

/**
 * 在照片目录下准备照片文件并打开相机（请求码 56）
 */
class TempPhotoTask implements Runnable {
    final ApplyCourierA activity;

    TempPhotoTask(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read once before posting, so later changes to photoFileName do not affect this capture.
        final String fileName = activity.photoFileName;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fileName == null) {
                    Toast.makeText(activity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    return;
                }
                ActivityStateManager.getInstance().takePhoto(activity,
                        new File(ImageUtil.getPhotoDir("takePhoto", activity), fileName), 56);
            }
        });
    }
}
