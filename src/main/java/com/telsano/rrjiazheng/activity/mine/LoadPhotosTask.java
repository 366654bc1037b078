/*
 * Restores the courier application photos in the background. A first pass looks up four saved
 * paths in the photo preferences. Each existing file is decoded into a bitmap field on the
 * activity, codes 1 to 4 are posted to the photo handler, and the matching Base64 string is copied
 * into static fields. A second pass looks for four fixed file names in the photo directory and
 * hands each image found, decoded at reduced size, to processCapturedPhoto after setting the
 * static photoType to 1 to 4.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telsano.rrjiazheng.util.photo.ImageUtil;

import java.io.File;

class LoadPhotosTask implements Runnable {
    final ApplyCourierA activity;

    LoadPhotosTask(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            File dir = ImageUtil.getPhotoDir("takePhoto", activity);

            // Creates the photo directory if it is absent; if it is still missing, the later
            // exists() checks in it just report false.
            if (!dir.exists() && !dir.isDirectory()) {
                dir.mkdirs();
            }

            // MODE_PRIVATE is the Context constant, reached here through the instance.
            SharedPreferences preferences = activity.getSharedPreferences("photo", activity.MODE_PRIVATE);
            File file = new File(preferences.getString("", ""));

            if (file.exists()) {
                activity.halfBodyBitmap = BitmapFactory.decodeFile(file
                        .getAbsolutePath());

                // The bitmap is assigned before the message is sent so that the handler, running
                // on the main thread, finds it set when code 1 arrives.
                activity.photoHandler.sendEmptyMessage(1);

                ApplyCourierA.halfBodyBase64 = preferences.getString("halfPhoto",
                        "");
            }

            file = new File(preferences.getString("", ""));

            if (file.exists()) {
                activity.idCardPositiveBitmap = BitmapFactory.decodeFile(file
                        .getAbsolutePath());

                activity.photoHandler.sendEmptyMessage(2);

                ApplyCourierA.idCardPositiveBase64 = preferences.getString(
                        "cardPositivePhoto", "");
            }

            file = new File(preferences.getString("", ""));

            if (file.exists()) {
                activity.idCardNegativeBitmap = BitmapFactory.decodeFile(file
                        .getAbsolutePath());

                activity.photoHandler.sendEmptyMessage(3);

                ApplyCourierA.idCardNegativeBase64 = preferences.getString(
                        "cardNegativePhoto", "");
            }

            file = new File(preferences.getString("", ""));

            if (file.exists()) {
                activity.faceBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                activity.photoHandler.sendEmptyMessage(4);

                ApplyCourierA.facePhotoBase64 = preferences.getString("photo", "");
            }

            // An inSampleSize of 2 decodes at half width and height, which is a quarter of the
            // pixels; a 2000x1500 file becomes 1000x750.
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            bfOptions.inSampleSize = 2;

            File halfBodyFile = new File(dir, "halfbody.jpg");
            File idCardPositiveFile = new File(dir, "idcardpositive.jpg");
            File idCardNegativeFile = new File(dir, "idcardnegative.jpg");
            File facePhotoFile = new File(dir, "temp_photo.jpg");

            try {
                if (halfBodyFile.exists()) {
                    // photoType is static state that processCapturedPhoto runs after, so it must
                    // be set right before each call; the four calls run in order 1 to 4 on this
                    // thread.
                    ApplyCourierA.photoType = "1";
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            halfBodyFile.getAbsolutePath(), bfOptions);

                    activity.processCapturedPhoto(bitmap);
                }

                if (idCardPositiveFile.exists()) {
                    ApplyCourierA.photoType = "2";
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            idCardPositiveFile.getAbsolutePath(), bfOptions);

                    activity.processCapturedPhoto(bitmap);
                }

                if (idCardNegativeFile.exists()) {
                    ApplyCourierA.photoType = "3";
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            idCardNegativeFile.getAbsolutePath(), bfOptions);

                    activity.processCapturedPhoto(bitmap);
                }

                if (facePhotoFile.exists()) {
                    ApplyCourierA.photoType = "4";
                    Bitmap bitmap = BitmapFactory.decodeFile(
                            facePhotoFile.getAbsolutePath(), bfOptions);

                    activity.processCapturedPhoto(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
