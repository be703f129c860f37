package com.dorverio.onepiece;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's screen, which Robolectric does not have: a SurfaceView whose holder draws into a
 * bitmap. create(w, h) tells the view's callbacks that the surface exists, as the device would;
 * each posted frame's pixels are kept for the host to read, in one array that every frame reuses
 * (a bitmap copy a frame grew the process by a megabyte a frame, outside the Java heap).
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
	private final BitmapHolder holder = new BitmapHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public BitmapHolder bitmapHolder() {
		return holder;
	}

	public static class BitmapHolder implements SurfaceHolder {
		private final List<Callback> callbacks = new ArrayList<Callback>();
		private Bitmap back;
		private int[] frame;
		private volatile int frames;

		public void create(int w, int h) {
			back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			frame = new int[w * h];
			for (Callback c : new ArrayList<Callback>(callbacks)) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, 0, w, h);
			}
		}

		public void destroy() {
			for (Callback c : new ArrayList<Callback>(callbacks))
				c.surfaceDestroyed(this);
		}

		/** The last posted frame, or null before the first. */
		public synchronized Bitmap frame() {
			return frames == 0 ? null : Bitmap.createBitmap(frame, back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
		}

		public int frames() {
			return frames;
		}

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Canvas lockCanvas() {
			if (back == null)
				return null;
			// the legacy software bitmap logs each draw in its description, which grows without end
			// and slows every later draw: a frame starts it afresh
			Object shadow = Shadow.extract(back);
			if (shadow instanceof ShadowLegacyBitmap)
				((ShadowLegacyBitmap) shadow).setDescription("");
			return new Canvas(back);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			back.getPixels(frame, 0, back.getWidth(), 0, 0, back.getWidth(), back.getHeight());
			frames++;
		}

		@Override
		public Rect getSurfaceFrame() {
			return back == null ? null : new Rect(0, 0, back.getWidth(), back.getHeight());
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
