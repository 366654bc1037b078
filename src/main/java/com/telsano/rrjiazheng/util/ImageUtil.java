/*
 * Converts between Bitmap and Base64 text using PNG.
 */
package com.telsano.rrjiazheng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片与 BASE64 字符串的转换
 */
public class ImageUtil {

	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap toBitmap(String base64) {
		byte[] data = Base64.decode(base64, Base64.DEFAULT);
		// Returns null when the bytes are not a decodable image. Input that is not valid Base64
		// makes Base64.decode throw IllegalArgumentException.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
