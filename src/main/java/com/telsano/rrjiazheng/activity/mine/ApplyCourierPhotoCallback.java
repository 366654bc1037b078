/*
 * Bridges the photo picker's callbacks to ApplyCourierA. A chosen or cropped file that exists on
 * disk is handed to the activity's uploadPhoto, and picker messages appear as short toasts. For a
 * cropped photo only the full file is uploaded and the thumbnail is not used.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.util.Log;
import android.widget.Toast;

import com.telsano.rrjiazheng.util.photo.PhotoPickCallback;

import java.io.File;

class ApplyCourierPhotoCallback extends PhotoPickCallback {
    final ApplyCourierA activity;

    ApplyCourierPhotoCallback(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPhotoCropped(File f, File thumb) {
        // Exceptions from the upload are caught and logged under the "photo" tag, so they do not
        // propagate back into the picker.
        try {
            if (f.exists()) {
                this.activity.uploadPhoto(f);
            }
        } catch (Exception ex) {
            Log.e("photo", ex.getMessage());
        }
    }

    @Override
    public void onPhotoChosen(final File f) {
        try {
            if (f.exists()) {
                this.activity.uploadPhoto(f);
            }
        } catch (Exception ex) {
            Log.e("photo", ex.getMessage());
        }
    }
}
