/*
 * Runs the game as an Android activity. It builds the GameCanvas, connects the message handler,
 * session and service singletons, and wraps the canvas in a layout that also holds a scroll view
 * for native text boxes. Text entry works through the static action and currentEditText: update
 * and removeEditText set them, a worker thread posts to handler, and handler calls updateGUIState
 * on the UI thread. Lifecycle callbacks pause and resume music and hold or release the wake lock
 * and keyguard lock. Static helpers read and write private app files, fill templates, fetch text
 * over HTTP and pass purchases to the billing plugin.
 */
package com.dorverio.onepiece;

import JavaCode.Component.ChatTextField;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Screen.GameScreen;
import JavaCode.network.Session_ME;
import JavaCode.networklogicglobal.GlobalLogicHandler;
import JavaCode.networklogicglobal.GlobalMessageHandler;
import JavaCode.networklogicglobal.GlobalService;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import inappPurchase.AndroidInappBilling;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("InlinedApi") 
public class GameMidlet extends Activity implements Runnable {

	/**
	 * Platform code compared against the constants below. Purchase paths run only when it equals
	 * ANDROID_STORE, and MotherCanvas uses zoom level 1 when it equals JAVA.
	 */
	public static byte		DEVICE		= 1;
	/**
	 * Holds the Android SDK level, set in onCreate; StrictMode is relaxed only when it is above 8.
	 */
	public static int		IDK			= 0;
	public static byte		ZOOM_IOS	= 4;
	public static boolean	isPC		= false;
	public static String	strLinkServerCheck	= "http://203.0.113.1/service/thongbao.txt";

	public static final String google_productIds[] = new String[] {
		/** 0 */"hs_gold_10",
		/** 1 */"hs_gold_30",
		/** 2 */"hs_gold_70",
		/** 3 */"hs_gold_180",
		/** 4 */"hs_gold_380",
		/** 5 */"hs_gold_800",
		/** 6 */"hs_gold_1000"
	};
	/**
	 * Display labels for the purchase choices, with the same count of seven entries as
	 * google_productIds.
	 */
	public static String[] google_listGems = new String[] {
			"40 Gems ($0.99)",
			"100 Gems ($2.99)",
			"300 Gems ($4.99)",
			"650 Gems ($9.99)",
			"1400 Gems ($24.99)",
			"3750 Gems ($49.99)",
			"8000 Gems ($49.99)"};

	/**
	 * Platform codes that DEVICE is compared against.
	 */
	public static final byte	JAVA		= 0;
	public static final byte	ANDROID		= 1;
	public static final byte	PC			= 2;
	public static final byte	IOS			= 3;
	public static final byte	WP			= 4;
	public static final byte	ANDROID_STORE	= 5;
	public static final byte	IOS_STORE		= 6;


	public static GameCanvas	gameCanvas;
	public static Vibrator		vibrator;

	/**
	 * Set by both the constructor and onCreate. MotherCanvas reads it to find its activity, so the
	 * activity must exist before any canvas is built.
	 */
	public static GameMidlet	instance	= null;

	/**
	 * The text box being shown or removed; set by update and cleared by updateGUIState when it
	 * removes the box.
	 */
	public static myEditText	currentEditText		= null;
	static public RelativeLayout	 mainView;

	/**
	 * Native edit boxes are added to subview, which sits inside scrollView layered above the
	 * canvas.
	 */
	static public ScrollView scrollView;
	static public RelativeLayout subview;

	public static AssetManager asset;


	/**
	 * Acquired in onCreate and onResume and released in onPause, so the screen is kept on only
	 * while the activity is in front.
	 */
	protected PowerManager.WakeLock mWakeLock;
	private KeyguardManager.KeyguardLock mKeyguardLock;
	
	int uiOptions = 0;

	public GameMidlet() {
		instance = this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which setView calls further
		// down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		IDK = Build.VERSION.SDK_INT;

		asset = getAssets();
		// Set before initGame because the GameCanvas constructor, through MotherCanvas, casts
		// GameMidlet.instance to get its activity.
		instance = this;
		initGame(this);
		setView(gameCanvas);
		mKeyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock(Context.KEYGUARD_SERVICE);
		mKeyguardLock.disableKeyguard();
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock =  powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
		mWakeLock.acquire();

		// StrictMode exists only from SDK 9. Permitting everything stops the default policy from
		// blocking network and disk calls made on the main thread.
		if (IDK > 8) {
			StrictMode.ThreadPolicy	policy	= new StrictMode.ThreadPolicy.Builder()	.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// A billing setup failure is only logged, so the game still starts.
		try {
			// initialize the plugin for purchasing
			AndroidInappBilling.instance().initService(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Counter behind getID; the first id handed out is 1.
	 */
	static public int nextID = 0;

	/**
	 * Registry of TField entries. dispatchTouchEvent matches their ID against currentEditText, and
	 * onDestroy empties it.
	 */
	static public mVector allField = new mVector();

	/**
	 * Builds the canvas bound to the given context, then wires networking; the no-argument form
	 * does the same with the default canvas constructor.
	 */
	public void initGame(Context c) {
		gameCanvas = new GameCanvas(c);
		this.initGame2();

	}

	public void initGame() {
		gameCanvas = new GameCanvas();

		this.initGame2();


	}

	/**
	 * Links the session to the global message handler, the handler to the logic handler, and the
	 * global service to the same session.
	 */
	public void initGame2() {
		GlobalMessageHandler.gI().setGameLogicHandler(GlobalLogicHandler.gI());
		Session_ME.gI().setHandler(GlobalMessageHandler.gI());
		GlobalService.gI().setSession(Session_ME.gI());
	}
	
	protected void pauseApp() {
		
	}
	@Override
	public void onPause() {
		// The held check matters because releasing a wake lock that is not held throws.
		mSound.pauseCurMusic();
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		// Restarts the remembered track at the stored volume. The held check avoids a second
		// acquire, which a counted lock would need two releases to undo.
		mSound.playMus(mSound.CurMusic, mSound.volumeMusic, true);
		if (mWakeLock != null && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		if (mKeyguardLock != null) {
			mKeyguardLock.disableKeyguard();
		}
		super.onResume();
	}
	@Override
	public void onStop() {
		mSound.pauseCurMusic();
		super.onStop();
	}
	/**
	 * Stacks the canvas first and the scroll view second in one RelativeLayout, so edit boxes draw
	 * above the game. All three containers are focusable so a text box can take focus and keyboard
	 * input.
	 */
	public void setView(MotherCanvas v) {
		mainView = new RelativeLayout(this);
		mainView.addView(v);

		scrollView = new ScrollView(this);
		subview = new RelativeLayout(this);
		scrollView.addView(subview);
		mainView.addView(scrollView);

		setContentView(mainView);
		mainView.setFocusable(true);
		mainView.setFocusableInTouchMode(true);
		
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		
		subview.setFocusable(true);
		subview.setFocusableInTouchMode(true);
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While an edit box is open, a touch above its top edge (y minus height) closes it and
		// hides the chat field. The event still goes through normal dispatch either way. Example:
		// with myEditText.y 500 and height 80, a touch at y 300 closes the box and a touch at y
		// 450 does not.
		if (myEditText.isVisible == true) {
			if(currentEditText != null)
				for (int i = 0; i < allField.size(); i++) {
					if (((TField) allField.elementAt(i)).ID == currentEditText.ID) {
						if (ev.getY() < myEditText.y - myEditText.height) {
							myEditText.isVisible = false;
							instance.removeEditText();
							if (ChatTextField.gI().isShow) {
								ChatTextField.gI().isShow = false;
							}
						}
					}
				}
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
		// Back closes any open edit box and then passes the key to the current screen. Returning
		// true consumes the key, so the system does not finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (myEditText.isVisible == true) {
				myEditText.isVisible = false;
				instance.removeEditText();
			}
			GameCanvas.currentScreen.keyBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SETTINGS) {
			if (myEditText.isVisible == true) {
				myEditText.isVisible = false;
				instance.removeEditText();
			}
			return true;
		}
		// Full screen flags are reapplied half a second after a volume key. The key still reaches
		// the default handler, so the volume changes.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			mHandler.postDelayed(decor_view_settings, 500 );
		}
		return super.onKeyDown(keyCode, paramKeyEvent);
	}
	public void destroy(){
		onDestroy();
	}
	@Override
	public void onDestroy(){
		// The field registry is cleared before the whole process is ended.
		allField.removeAllElements();
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}
	/**
	 * Pre-increments, so ids start at 1 and are not reused within a process.
	 */
	public static int getID() {
		nextID++;
		return nextID;
	}
	/**
	 * Pending GUI action for updateGUIState: 1 adds currentEditText, 2 removes it and sends chat,
	 * 4 only sends chat, and 0 means nothing is pending.
	 */
	public static int action = 0;
	/**
	 * Built with no looper argument during construction on the activity's thread, so
	 * updateGUIState runs on the UI thread even when worker threads send the message.
	 */
	private Handler handler = new Handler() {  
		  @Override  
		  public void handleMessage(Message msg) {  
		   updateGUIState();  
		  }
	 };
	 /**
	  * Records the action and the box, then sends an empty message from a short-lived thread. The
	  * view change happens later on the UI thread, so the box is not yet attached when this
	  * returns.
	  */
	 public void update(int act, myEditText focus)
	{
		action = act;
		currentEditText = focus;
		
		new Thread() {  
		   public void run() {  
		    Looper.prepare();  
		    handler.sendEmptyMessage(0);
		   }
		  }.start();
	}
	 /**
	  * Does nothing when no box is current; otherwise it queues action 2 the same way update does.
	  */
	 public void removeEditText()
	 {
		 if(currentEditText != null)
		 {
			 action = 2;
			 new Thread() {  
				   public void run() {  
				    Looper.prepare();  
				    handler.sendEmptyMessage(0);
				   }
				  }.start();
		 }
	 }
	@Override
	public void run() {
		
	}
	
	private Handler mHandler = new Handler();
	
	/**
	 * Each handled case resets action to 0, so a second message with nothing newly queued does
	 * nothing.
	 */
	public void updateGUIState() {
		if (action != 0) {
			switch (action) {
			case 1:
				// After the box is added it takes focus and the soft keyboard is shown; the full
				// screen flags are reapplied 400 ms later.
				subview.addView(currentEditText);
				action = 0;
				currentEditText.requestFocus();
				currentEditText.setFocusable(true);
				currentEditText.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(currentEditText, 0);
				mHandler.postDelayed(decor_view_settings, 400 );
				break;
			case 2:
				// Removes the box and clears currentEditText, then sends the text to the active
				// chat target. The floating chat field is checked first, then the chat tab, then
				// the clan tab if that tab has a chat field.
				subview.removeView(currentEditText);
				action = 0;
				currentEditText = null; 
				if (ChatTextField.gI().isShow) {
					ChatTextField.gI().sendChat();
					ChatTextField.gI().isShow = false;
				} else if (GameCanvas.currentScreen == GameCanvas.chatTabScr) {
					GameCanvas.chatTabScr.tabCur.addStartChat(GameScreen.player.name);
				} else if (GameCanvas.ClanScr != null && GameCanvas.currentScreen == GameCanvas.ClanScr) {
					if(GameCanvas.ClanScr.tabCur.tfchat != null)
						GameCanvas.ClanScr.tabCur.sendChat();
				}
				mHandler.postDelayed(decor_view_settings, 500 );
				break;
			// Sends chat without touching any view. Unlike case 2, it leaves the chat field shown
			// and never reaches the clan tab.
			case 4:
				action = 0;
				if (ChatTextField.gI().isShow) {
					ChatTextField.gI().sendChat();
				} else if (GameCanvas.currentScreen == GameCanvas.chatTabScr) {
					GameCanvas.chatTabScr.tabCur.addStartChat(GameScreen.player.name);

				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads a whole private file in 1 KB chunks into one array. Any failure, including a missing
	 * file, returns null, and an empty file gives a zero-length array.
	 */
	public static final byte[] loadRMS(String name) {
		byte data[] = null;
		int read;

		try {
			FileInputStream di = MotherCanvas.CanvasAct.openFileInput(name);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] b = new byte[1024];

			while ((read = di.read(b)) != -1) {
				bo.write(b, 0, read);
			}

			data = bo.toByteArray();

			if (di != null) {
				di.close();
				return data;
			}
		} catch (Exception e) {
			return null;
		}
		return data;
		
	}

	/**
	 * Overwrites the named private file with data. The stream is closed even if the write fails,
	 * and errors are swallowed, so callers cannot tell that a save failed.
	 */
	public static final void saveRMS(String name, byte[] data) {
		try {
			FileOutputStream fos = MotherCanvas.CanvasAct.openFileOutput(name, Context.MODE_PRIVATE);
			try {
				fos.write(data);
			} finally {
				if (fos != null) {
					fos.close();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the link in whatever app handles a view intent, started from the canvas activity.
	 */
	public static void openUrl(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		MotherCanvas.CanvasAct.startActivity(i);
	}

	/**
	 * Deletes only the private files whose names CRes.CheckDelRMS accepts. listFiles can return
	 * null, and that is treated as having no files.
	 */
	public static void delRMS() {
		try {
			File dir = MotherCanvas.Context.getFilesDir();
			File[] list = dir.listFiles();
			if (list != null) {
				for (int i = 0; i < list.length; i++) {
					if (CRes.CheckDelRMS(list[i].getName())) {
						File file = MotherCanvas.Context.getFileStreamPath(list[i].getName());
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void delRMS(String name) {
		try {
			File file = MotherCanvas.Context.getFileStreamPath(name);
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the installer package name, which is null when the app was not installed by a store,
	 * or an empty string if the lookup throws.
	 */
	public static String StoreVersion(Context context)
	{
		String version = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			version =  packageManager.getInstallerPackageName(context.getPackageName());
		} catch (Throwable e) {
		}
		return version;
	}

	public static String loginPlus() {
		return "";
	}

	public static boolean isIosNetwork() {
		return false;
	}
	public static DataInputStream openFile(String path) {
		return mImage.openFile(path);
	}

	public static String SubStr(String str, int idx1, int idx2) {
		return str.substring(idx1, idx2);
	}

	public static void delAllRms() {
	}

	public static String format(String orig, String arg) {
		return format(orig, new String[] { arg });
	}

	/**
	 * Replaces each %s in order with the next argument. Extra placeholders become empty and extra
	 * arguments are ignored. Example: "a%sb%s" with {"X"} gives "a", then "X", then "b", then
	 * nothing, so "aXb". A template with no %s comes back unchanged.
	 */
	public static String format(String orig, String[] args) {
		if (orig.indexOf("%s") != -1) {
			// reserve room for the template plus all arguments
			int capacity = orig.length();
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					capacity += args[i].length();
				}
			}
			StringBuffer format = new StringBuffer(capacity);
			int start = 0;
			int n = 0;
			int index = orig.indexOf("%s");
			while (index != -1) {
				format.append(orig.substring(start, index));
				if (args != null && n < args.length) {
					format.append(args[n]);
				}
				n++;
				start = index + 2;
				index = orig.indexOf("%s", start);
			}
			if (start < orig.length()) {
				format.append(orig.substring(start));
			}
			orig = format.toString();
		}
		return orig;
	}

	public static String fixString(String chat) {
		return chat;
	}

	/**
	 * Joins all response lines with no separator and trims the result. A malformed link returns
	 * null, while other I/O errors reach the caller.
	 */
	public static String connectHTTP(String link) throws Exception {
		try {
			URL url = new URL(link);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					url.openStream()));
			StringBuilder response = new StringBuilder();
			String inputLine;
			try {
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
			} finally {
				in.close();
			}

			return response.toString().trim();
		} catch (MalformedURLException me) {
			me.printStackTrace();
		}
		return null;
	}

	/**
	 * A purchase starts only when DEVICE is ANDROID_STORE; otherwise this only logs.
	 */
	public static void makePurchase(String pro){
		mSystem.outz("987654321 vao k0000000");
		if(DEVICE == ANDROID_STORE){
			mSystem.outz("987654321 vao k111111111");
			AndroidInappBilling.instance().purchase(pro);
			mSystem.outz("987654321 +" + pro);
		}
	}

	public static void submitPurchase() {
	}

	/**
	 * Reads one UTF string from the message and asks the billing plugin to consume that purchase;
	 * read and billing errors are ignored.
	 */
	public static void handleMessage(JavaCode.network.Message msg) {
		try {
			if (DEVICE == ANDROID_STORE)
			{
				String message = msg.reader().readUTF();
				mSystem.outz(message);
				AndroidInappBilling.instance().consumePurchase(message);
			}
			
		} catch (Exception e) {

		}
	}

	public int getVolum()
	{
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}
	
	public void call(String st) {
	}
	
	/**
	 * Shared task that reapplies the full screen window flag. It is posted after keyboard, volume
	 * and focus changes.
	 */
	@SuppressLint("NewApi")
	private Runnable decor_view_settings = new Runnable() {
		  public void run(){ 
		      GameMidlet.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  }
		};
	
	@SuppressLint("NewApi") 
	public void FullScreencall() {
		mHandler.postDelayed(decor_view_settings, 400 );
	}
	
	@SuppressLint("NewApi") 
	public void FullScreencall_TextBox() {
		mHandler.postDelayed(decor_view_settings, 400 );
	}
	
	/**
	 * The Android message argument is not used; this only asks the billing plugin to process all
	 * purchases and ignores errors.
	 */
	public static void handleAllMessage(Message msg) {
		try {
		
			AndroidInappBilling.instance().handleAllPurchases();
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * Full screen is reapplied whenever the window regains focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    if (hasFocus) {
	        mHandler.post(decor_view_settings);
	    }
	  }
}
