/*
 * Opens the picked image's content stream, decodes it into a bitmap and passes it on to
 * processCapturedPhoto.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * 读出相册中选择的图片，按拍照的照片处理
 */
class UriDecodeTask implements Runnable {
    final ApplyCourierA activity;
    private final Uri uri;

    UriDecodeTask(ApplyCourierA activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                activity.processCapturedPhoto(BitmapFactory.decodeStream(in));
            } finally {
                // The finally closes the stream even if decoding or processing throws; the outer
                // catch then only prints the error, so a failed pick shows nothing.
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
