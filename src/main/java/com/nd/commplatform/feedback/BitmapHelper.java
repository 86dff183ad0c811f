/*
 * Greys icons with a colour matrix whose saturation is 0. toGrayscale draws into a new ARGB_8888
 * bitmap of the same size and leaves the source untouched, while grayscale filters the drawable
 * itself.
 */
package com.nd.commplatform.feedback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Grey copies of icons, for modules and achievements that are off or locked.
 */
public class BitmapHelper {
	public static Bitmap toGrayscale(Bitmap bitmap) {
		Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
		return gray;
	}

	public static Drawable grayscale(Drawable drawable) {
		// mutate gives the drawable its own state, so the filter does not spread to other
		// drawables sharing that state.
		Drawable gray = drawable.mutate();
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		gray.setColorFilter(new ColorMatrixColorFilter(matrix));
		return gray;
	}
}
