/*
 * Base drawing surface that runs the game loop on its own thread. When the surface is created, a
 * GThread starts; each frame it locks the canvas, calls update, paints through onDraw and posts
 * the frame, pacing to about 25 frames per second. At construction it picks an integer zoom level
 * from the display size and derives the logical screen sizes from it. Touch coordinates are
 * divided by the same zoom, so subclasses work in logical pixels. Static fields share the
 * activity, context and sizes with the rest of the game.
 */
package com.dorverio.onepiece;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.lcdui.Graphics;

@SuppressLint({ "WrongCall", "NewApi" }) 
public abstract  class  MotherCanvas extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public static MotherCanvas instance;
	public static Activity CanvasAct;
	public static Context Context;

	// Logical screen size after zoom, with its halves and quarters.
	public static int w, h, hw, hh, w4, h4;

	public static Resources resources;
	public SurfaceHolder holder;
	public GThread thread;
	public static boolean bRun;
	public Display display;
	Graphics graphics=new Graphics();

	// GameMidlet.instance must already be set, since it is cast to the activity and used to read
	// the display.
	public MotherCanvas(Context context){
		super(context);
		instance = this;
		setCanvasAct((Activity) GameMidlet.instance);
		resources = getResources();
		holder = getHolder();
		Context = context;
		thread = new GThread(this);
		display = CanvasAct.getWindowManager().getDefaultDisplay();
		checkZoomLevel(display.getWidth(),display.getHeight());
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
        getHolder().addCallback(this);
	}

	// Only binds to the activity; no holder callback, loop thread or screen size is set up here.
	public MotherCanvas() {
		super(GameMidlet.instance);
	}

	// Zoom keeps its current value when no size rule matches. Example: a 1080 by 1920 display
	// fails the first rule and passes the second, so zoom is 4, w = (1080+3)/4 = 270, h = 480 and
	// hw = 135.
	private void checkZoomLevel(int wM,int hM) {
		if (GameMidlet.DEVICE == 0) {
			mGraphics.zoomLevel = 1;
		} else {
			if(wM >= 1280 && hM >= 960) mGraphics.zoomLevel = 4;
			else if (wM >= 960 && hM >= 1280) mGraphics.zoomLevel = 4;
			else if (wM >= 720 && hM >= 960) mGraphics.zoomLevel = 3;
			else if (wM >= 960 && hM >= 720) mGraphics.zoomLevel = 3;
			else  if(wM > 400 && hM > 600) mGraphics.zoomLevel = 2;
			else  if(wM > 600 && hM > 400) mGraphics.zoomLevel = 2;
		}
		// Adding zoomLevel - 1 rounds up, so the logical area covers every physical pixel.
		w = (wM + mGraphics.zoomLevel - 1) / mGraphics.zoomLevel;
		h = (hM + mGraphics.zoomLevel - 1) / mGraphics.zoomLevel;
		hw = w >> 1;
		hh = h >> 1;
		w4 = w >> 2;
		h4 = h >> 2;
	}

	/**
	 * set the activity the canvas works in
	 */
	public void setCanvasAct(Activity actCanvas) {
		this.CanvasAct = actCanvas;
	}

	public static String getPlatformName() {
		return "AndroidDevice";
	}


	protected abstract void update();

	protected abstract void paint(Graphics g);

	@Override
	protected void onDraw(Canvas canvas){
		// The reused Graphics wraps this frame's canvas before paint, so subclasses draw through
		// it.
		graphics.setCanvas(canvas);
		paint(graphics);
		super.onDraw(canvas);
	}

	protected abstract void onPointerPressed(int x, int y);

	protected abstract void onPointerDragged(int x, int y);

	protected abstract void onPointerReleased(int x, int y);

	public void setFullScreenMode(boolean val){
	}

	public void start() {
		
	}

	public boolean hasPointerEvents(){
		return true;
	}

	// Only events whose action index is 0 are handled, and they are reported as consumed even when
	// no case matches. Coordinates are divided by zoom: a tap at x 600 with zoom 4 reaches
	// onPointerPressed as 150.
	@Override
		public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		int pointerID = event.getActionIndex();
		if (pointerID == 0) {
			int action = event.getAction();
			switch(action) {
			case MotionEvent.ACTION_DOWN:
				onPointerPressed((int)(event.getX()) / mGraphics.zoomLevel, (int)(event.getY()) / mGraphics.zoomLevel);
				break;
			case MotionEvent.ACTION_UP:
				onPointerReleased((int)(event.getX()) / mGraphics.zoomLevel, (int)(event.getY()) / mGraphics.zoomLevel);
				break;
			case MotionEvent.ACTION_MOVE:
				onPointerDragged((int)(event.getX()) / mGraphics.zoomLevel, (int)(event.getY()) / mGraphics.zoomLevel);
				break;
			}
			handled = true;
		}
		return handled;
	}
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	// A thread can be started only once, so a fresh GThread is made whenever the current one is
	// not running.
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		if (!thread.isAlive())
		{
			thread= new GThread(this);
			thread.setRunning(true);
			thread.start();
		}
	}

	@Override
	public void run() {

	}

	// Stops the loop and waits for it to end, so no frame is drawn to a destroyed surface; an
	// interrupted wait is ignored.
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		bRun = false;
		thread.setRunning(false);
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	public boolean keyPressPc(int keyCode) {
		
		return false;
	}

	public boolean keyReleasedPc(int keyCode) {

		return false;
	}

	public class GThread extends Thread {
		private SurfaceHolder mHolder;
		private MotherCanvas mn;
		private boolean mRun = false;

		public GThread(MotherCanvas gScreen) {
			mn = gScreen;
			mHolder = mn.getHolder();
		}

		public void setRunning(boolean run) {
			mRun = run;
		}

		/**
		 * Skips drawing while lockCanvas returns null. It then sleeps for the rest of a 40 ms
		 * frame, or 1 ms if the frame took longer. Example: a 15 ms frame sleeps 25 ms.
		 */
		@Override
		public void run() {
			Canvas canvas;
			Looper.prepare();
			long time = 0;
			while (mRun) {
				time = System.currentTimeMillis();
				canvas = mHolder.lockCanvas();
				if (canvas != null) {
					update();
					mn.onDraw(canvas);
					mHolder.unlockCanvasAndPost(canvas);
				}
				time = System.currentTimeMillis() - time;
				try {
					if (time < 40)
						sleep(40 - time);
					else
						sleep(1);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
