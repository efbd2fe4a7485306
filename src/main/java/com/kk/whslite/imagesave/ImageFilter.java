package com.kk.whslite.imagesave;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pixel filters for the hair style. Each works on a copy and keeps every pixel's alpha, since the
 * style lies over the face.
 */
public class ImageFilter {

	/**
	 * Type 1 turns the image top to bottom, type 2 left to right.
	 */
	public static Bitmap flipBitmap(Bitmap src, int type) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] flipped = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Only the axis named by type is mirrored, and any other type returns an unchanged
				// copy. For width 4, x 0 reads from x 3.
				int fromX = type == 2 ? width - 1 - x : x;
				int fromY = type == 1 ? height - 1 - y : y;
				flipped[y * width + x] = pixels[fromY * width + fromX];
			}
		}
		return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Screen blend with the colour (red, green, blue): black keeps the image, brighter colours
	 * lighten it towards that colour.
	 */
	public static Bitmap applyBlend(Bitmap src, int red, int green, int blue) {
		// Screen is c + k - c*k/255, written here as c*(1 - k/255) + k. Colour 255 turns that
		// channel to 255, and 0 keeps it.
		return applyLinear(src, new float[] { 1 - red / 255f, 1 - green / 255f, 1 - blue / 255f },
				new float[] { red, green, blue });
	}

	public static Bitmap applyBrightness(Bitmap src, float value) {
		return applyLinear(src, new float[] { 1, 1, 1 }, new float[] { value, value, value });
	}

	/**
	 * Stretches each channel away from the middle grey by the factor; 1 keeps the image.
	 */
	public static Bitmap applyContrast(Bitmap src, float value) {
		// The offset keeps 128 fixed. With factor 2, 200 becomes 272 and clamps to 255, and 49
		// becomes -30 and clamps to 0.
		float offset = 128 * (1 - value);
		return applyLinear(src, new float[] { value, value, value },
				new float[] { offset, offset, offset });
	}

	public static Bitmap applyColorTint(Bitmap src, float red, float green, float blue) {
		// Multiplies each channel with no offset. Factors 1, 1, 1 keep the image, and 0.5 halves
		// each channel.
		return applyLinear(src, new float[] { red, green, blue }, new float[3]);
	}

	/**
	 * The bitmap scaled by scaleX and scaleY and turned by degrees.
	 */
	public static Drawable rotateDrawable(Bitmap src, float scaleX, float scaleY, float degrees) {
		Matrix matrix = new Matrix();
		// Scaling comes before the turn. createBitmap sizes the new bitmap to the turned shape and
		// filters it because the last argument is true.
		matrix.postScale(scaleX, scaleY);
		matrix.postRotate(degrees);
		return new BitmapDrawable(Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true));
	}

	public static Bitmap decodeUri(Uri uri, Context context) {
		try {
			// An IOException, including a missing file, is rethrown unchecked. A stream that is
			// not an image makes decodeStream return null.
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each of red, green and blue becomes channel * scale + offset, clamped to 0-255.
	 */
	private static Bitmap applyLinear(Bitmap src, float[] scale, float[] offset) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			pixels[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) * scale[0] + offset[0]),
					clamp(Color.green(c) * scale[1] + offset[1]),
					clamp(Color.blue(c) * scale[2] + offset[2]));
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(float value) {
		// Rounds first, then clamps: 255.6 becomes 255 and -0.4 becomes 0.
		return Math.max(0, Math.min(255, Math.round(value)));
	}
}
