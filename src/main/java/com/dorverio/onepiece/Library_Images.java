/*
 * Wraps an Android Bitmap; createImage makes a blank ARGB_8888 bitmap of the given size, four
 * bytes per pixel.
 */
package com.dorverio.onepiece;

import android.graphics.Bitmap;

public class Library_Images {
	Bitmap bitmap;
	public static Library_Images createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return new Library_Images(bitmap);		
	}
	public Library_Images(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
