package com.telsano.rrjiazheng.util.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照时记住照片文件（页面重建后由 Bundle 恢复），拍照返回后交给回调
 */
public class ActivityStateManager {

	private static final String KEY_PHOTO = "photoFile";
	private static final ActivityStateManager INSTANCE = new ActivityStateManager();

	private File photoFile;
	private PhotoPickCallback callback;

	public static ActivityStateManager getInstance() {
		return INSTANCE;
	}

	/** 设置回调，并从 Bundle 恢复拍照中的照片文件 */
	public void restoreState(Bundle state, PhotoPickCallback callback) {
		this.callback = callback;
		if (state != null && state.getString(KEY_PHOTO) != null) {
			photoFile = new File(state.getString(KEY_PHOTO));
		}
	}

	public void saveState(Bundle state) {
		if (photoFile != null) {
			state.putString(KEY_PHOTO, photoFile.getAbsolutePath());
		}
	}

	/** 打开相机，照片存入 file */
	public void takePhoto(Activity activity, File file, int requestCode) {
		photoFile = file;
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && photoFile != null && photoFile.exists()) {
			callback.onPhotoChosen(photoFile);
		} else {
			callback.showToast("没有拍到照片");
		}
		photoFile = null;
	}
}
