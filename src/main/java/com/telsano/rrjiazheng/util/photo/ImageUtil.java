package com.telsano.rrjiazheng.util.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 照片目录、保存和缩放
 */
public class ImageUtil {

	/** 应用外部存储下的照片目录（没有时建立） */
	public static File getPhotoDir(String name, Context context) {
		File dir = new File(context.getExternalFilesDir(null), name);
		dir.mkdirs();
		return dir;
	}

	/** 存为 JPEG 文件 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 按比例缩小到 maxWidth x maxHeight 以内后存为 dest */
	public static boolean resizeImage(String src, String dest, int maxWidth, int maxHeight) {
		Bitmap bitmap = BitmapFactory.decodeFile(src);
		if (bitmap == null) {
			return false;
		}
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		return saveBitmap(scaled, dest);
	}
}
