package com.dorverio.onepiece;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import java.io.FileOutputStream;
import java.time.Duration;

import JavaCode.Main.GameCanvas;
import JavaCode.network.Session_ME;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's part of a device: starts GameMidlet as Android starts it, gives its canvas a surface
 * (a bitmap) so that the game's own loop thread runs and draws, and feeds it touches, keys and
 * typed text. The start class and the tests drive the game only through this. Run it on the
 * Robolectric main thread with ShadowBitmapSurfaceView in the shadows.
 */
public class GameHost {
	public final ActivityController<GameMidlet> controller;
	public final GameMidlet midlet;
	public final ShadowBitmapSurfaceView.BitmapHolder screen;
	private final int port;

	/** The game as started on a device, with the server that its settings name. */
	public GameHost() {
		this(-1);
	}

	/** The game pointed at the stand-in server on port (a test's own), unless port is -1. */
	public GameHost(int port) {
		controller = Robolectric.buildActivity(GameMidlet.class).setup();
		midlet = controller.get();
		this.port = port;
		if (port != -1)
			GameCanvas.port = port;
		screen = ((ShadowBitmapSurfaceView) Shadow.extract(GameMidlet.gameCanvas)).bitmapHolder();
		screen.create(MotherCanvas.w * mGraphics.zoomLevel, MotherCanvas.h * mGraphics.zoomLevel);
	}

	/** Lets the loop thread run for ms milliseconds while the main thread runs what was posted to it. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the condition holds (true) or ms pass (false). */
	public boolean waitFor(java.util.function.BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			waitMs(20);
		}
		return true;
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		midlet.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** A tap at (x, y) in screen pixels. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(80);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(80);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		waitMs(40);
		for (int i = 1; i <= 8; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			waitMs(40);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitMs(80);
	}

	public static int keyCode(String name) {
		switch (name) {
		case "back": return KeyEvent.KEYCODE_BACK;
		case "menu": return KeyEvent.KEYCODE_MENU;
		case "up": return KeyEvent.KEYCODE_DPAD_UP;
		case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
		case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
		case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
		case "fire": return KeyEvent.KEYCODE_DPAD_CENTER;
		case "*": return KeyEvent.KEYCODE_STAR;
		case "#": return KeyEvent.KEYCODE_POUND;
		default: return KeyEvent.KEYCODE_0 + Integer.parseInt(name);
		}
	}

	/** A key press and release: back, menu, up, down, left, right, fire, *, # or a digit. */
	public void key(String name) {
		int code = keyCode(name);
		midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		waitMs(80);
		midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		waitMs(80);
	}

	/** Types words into the open text box and submits them as the keyboard's Done would; false when no box is open. */
	public boolean text(String words) {
		// the box is shown (added to the view) a moment after the tap that opens it
		waitFor(() -> GameMidlet.currentEditText != null && GameMidlet.currentEditText.getParent() != null, 10000);
		myEditText box = GameMidlet.currentEditText;
		if (box == null || box.getParent() == null)
			return false;
		box.setText(words);
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitMs(100);
		return true;
	}

	/** Writes the last drawn frame as PNG; false before the first frame. */
	public boolean shot(String file) throws Exception {
		Bitmap frame = screen.frame();
		if (frame == null)
			return false;
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return true;
	}

	/** Ends the loop thread, as the device does when the surface goes. */
	public void stop() throws InterruptedException {
		MotherCanvas canvas = GameMidlet.gameCanvas;
		canvas.thread.setRunning(false);
		canvas.thread.join(2000);
		controller.pause().stop();
	}

	/** Ends the game and starts it again on the same device (its files stay), as a player does. */
	public GameHost restart() throws InterruptedException {
		stop();
		Session_ME.gI().close();
		newProcess();
		return new GameHost(port);
	}

	/**
	 * The game's static state outlives a GameHost in this JVM, unlike on a device where a start is
	 * a new process: the player is made (and the session state reset, ReadMessenge.Main_char_Info)
	 * only while GameScreen.player is null; the hotkey bars start empty.
	 */
	public static void newProcess() {
		JavaCode.Screen.GameScreen.player = null;
		for (JavaCode.Object.Hotkey[] bar : JavaCode.Object.Player.hotkeyPlayer)
			for (JavaCode.Object.Hotkey k : bar) {
				k.skill = null;
				k.itemcur = null;
			}
	}
}
