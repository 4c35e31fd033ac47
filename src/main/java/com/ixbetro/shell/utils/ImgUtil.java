/*
 * Bitmap helpers: one draws a drawable into a new ARGB bitmap at its intrinsic size, and the other
 * puts a fading, upside-down copy of an image's lower half below the image.
 */
package com.ixbetro.shell.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ImgUtil {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Drawables with no intrinsic size, such as color drawables, report -1; that is raised to
		// 1 because createBitmap rejects sizes below 1.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** The image with its fading mirror image below it. */
	public static Bitmap createReflectionImageWithOrigin(Bitmap bitmap) {
		int gap = 4;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		// Flips the lower half vertically. For a 100x60 image the reflection is 100x30 and the
		// result is 100x94 (60 + 30 + the 4-pixel gap), with the reflection drawn from y=64.
		Bitmap reflection = Bitmap.createBitmap(bitmap, 0, h / 2, w, h / 2, matrix, false);
		Bitmap result = Bitmap.createBitmap(w, h + h / 2 + gap, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(reflection, 0, h + gap, null);
		Paint paint = new Paint();
		// The gradient runs from y=h down past the bottom, from alpha 0x70 to 0. DST_IN keeps the
		// pixels already drawn, scaled by that alpha, so the reflection fades out.
		paint.setShader(new LinearGradient(0, h, 0, result.getHeight() + gap, 0x70ffffff, 0x00ffffff,
				Shader.TileMode.CLAMP));
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, h, w, result.getHeight() + gap, paint);
		return result;
	}
}
