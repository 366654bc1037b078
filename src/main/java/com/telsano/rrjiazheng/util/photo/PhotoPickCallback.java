package com.telsano.rrjiazheng.util.photo;

import java.io.File;

/**
 * 取得照片后的回调：拍照或选择的照片、裁剪后的照片，以及要提示用户的消息
 */
public abstract class PhotoPickCallback {

	public abstract void showToast(String msg);

	public abstract void onPhotoCropped(File photo, File thumb);

	public abstract void onPhotoChosen(File photo);
}
