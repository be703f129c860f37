package JavaCode.Main;

import JavaCode.Component.ChatTextField;
import JavaCode.Component.InputDialog;
import JavaCode.Component.MainDialog;
import JavaCode.Component.MainTab;
import JavaCode.Component.MsgArchiDaily;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.MsgDialogEvent;
import JavaCode.Component.TabEquip;
import JavaCode.Component.TabInfo;
import JavaCode.Component.TabInventory;
import JavaCode.Component.TabMenu;
import JavaCode.Component.TabQuest;
import JavaCode.Component.TabSkill;
import JavaCode.Component.iCommand;
import JavaCode.Map.LoadMap;
import JavaCode.Model.Menu;
import JavaCode.Model.SaveImageRMS;
import JavaCode.Model.SaveRms;
import JavaCode.Model.T;
import JavaCode.Model.T_E;
import JavaCode.Object.Player;
import JavaCode.Screen.ChatTabScreen;
import JavaCode.Screen.Clan_Screen;
import JavaCode.Screen.FristLoginScreen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.Screen.LoginScreen;
import JavaCode.Screen.MainEvent;
import JavaCode.Screen.MainScreen;
import JavaCode.Screen.PaintListScreen;
import JavaCode.Screen.TabScreen;
import JavaCode.Screen.UpdateImageScreen;
import JavaCode.network.Session_ME;
import JavaCode.networklogicglobal.ReadMessenge;

import android.content.Context;
import android.view.KeyEvent;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.MotherCanvas;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.microedition.lcdui.Graphics;

/**
 * The game loop: one current screen at a time, with a sub dialog, a current dialog and the pop-up
 * menu drawn over it. Key and pointer state is kept here for every screen and dialog to read.
 */
public class GameCanvas extends MotherCanvas {

	public static GameCanvas instance;

	// screens
	public static MainScreen currentScreen;
	public static LoginScreen loginScr;
	public static FristLoginScreen fristLoginScr;
	public static GameScreen gameScr;
	public static ChatTabScreen chatTabScr;
	public static Clan_Screen ClanScr;
	public static TabScreen tabShopScr, tabAllScr, tabMarketScr;
	public static TabInventory tabInven, tabInvenClan, tabInvenMarket;
	public static MainEvent eventScr;
	public static LoadMapScreen loadMapScr;
	public static UpdateImageScreen updateImageAndroidScr;

	// dialogs: currentDialog is drawn over subDialog and takes the input before it; a shown menu
	// is over both
	public static MainDialog currentDialog, subDialog;
	public static MsgDialogEvent EventDialog;
	public static Menu menu, menuCur;

	public static ReadMessenge readMess;
	public static LoadMap loadmap;
	public static SaveRms saveRms;
	public static SaveImageRMS saveImage;

	public static int gameTick;
	public static long timeNow, clockServer;
	public static int hText = 12, hCommand = 25;
	public static int xPlus12, yPlus12;
	public static boolean isTouch, lowGraphic, isSmallScreen;
	public static String infoDisConnect = "";
	/** 0 Vietnamese, 1 English. */
	public static byte language;
	public static int IndexServer;

	// server address, read once from the settings asset server.properties
	public static String host = "127.0.0.1";
	public static int port = 19128;
	static boolean isConnectStart;

	// keys: keyMyHold is indexed like a phone pad (2 up, 8 down, 4 left, 6 right, 5 fire),
	// KEY_LEFT_SOFT and KEY_RIGHT_SOFT are the soft keys; moves are 0 left, 1 up, 2 right, 3 down.
	public static final int KEY_LEFT_SOFT = 12, KEY_RIGHT_SOFT = 13, KEY_STAR = 10, KEY_POUND = 11;
	public static boolean[] keyMyHold = new boolean[14];
	public static boolean[] keyMyPressed = new boolean[14];
	static boolean[] keyReleasePending = new boolean[14];
	static boolean[] keyMoveHold = new boolean[4];

	// pointer
	public static int px, py, pxFirst, pyFirst, pxLast, pyLast;
	public static boolean isPointerDown, isPointerMove, isPointerSelect, isPointerRelease;
	static final int DRAG_MIN = 5;

	mGraphics mg = new mGraphics();

	public GameCanvas(Context c) {
		super(c);
		init();
	}

	public GameCanvas() {
		super();
		init();
	}

	void init() {
		instance = this;
		// a new game starts clean, also where the statics outlive an earlier activity
		isConnectStart = false;
		currentScreen = null;
		currentDialog = subDialog = null;
		EventDialog = null;
		ClanScr = null;
		tabShopScr = tabMarketScr = null;
		tabInvenClan = tabInvenMarket = null;
		infoDisConnect = "";
		clockServer = 0;
		gameTick = 0;
		clearAll();
		MsgDialog.vecEff.removeAllElements();
		String lang = Locale.getDefault().getLanguage();
		language = (byte) ("vi".equals(lang) ? 0 : 1);
		T.loadT();
		if (language == 1) {
			T_E.loadT_E();
		}
		readServerSetting();
		isTouch = hasPointerEvents();
		hText = mFont.tahoma_7_white.getHeight();
		isSmallScreen = h < 240 || w < 240;
		if (isTouch) {
			hCommand = 28;
		}
		timeNow = System.currentTimeMillis();
		menu = new Menu();
		menuCur = menu;
		saveRms = new SaveRms();
		saveImage = new SaveImageRMS();
		loadmap = new LoadMap();
		readMess = new ReadMessenge();
		LoadImageStatic.loadImageInterface();

		loadMapScr = new LoadMapScreen();
		gameScr = new GameScreen();
		chatTabScr = new ChatTabScreen();
		eventScr = new MainEvent(PaintListScreen.EVENT_LIST, Player.vecEvent);
		updateImageAndroidScr = new UpdateImageScreen();
		initTabAll();
		loginScr = new LoginScreen();
		fristLoginScr = new FristLoginScreen();
		showFirstScreen();
	}

	/**
	 * The player's own tabs: inventory, equipment, info, skill, quest and the menu tab, in the
	 * order MainHelp selects them by index.
	 */
	public static void initTabAll() {
		tabAllScr = new TabScreen(MainTab.xTab, (byte) 0);
		tabInven = new TabInventory(T.tabInven, Player.vecInventory, (byte) 0, MainTab.xTab);
		tabInven.initCmd();
		mVector vecTab = new mVector();
		vecTab.addElement(tabInven);
		vecTab.addElement(new TabEquip(T.tabEquip));
		vecTab.addElement(new TabInfo(T.tabInfo));
		vecTab.addElement(new TabSkill(T.tabSkill));
		vecTab.addElement(new TabQuest(T.tabQuest));
		vecTab.addElement(new TabMenu(T.menu, new mVector()));
		tabAllScr.addVecTab(vecTab);
	}

	/**
	 * A player who has logged in before (saved account) goes to the login screen; a new one
	 * starts at the first-login screen.
	 */
	public static void showFirstScreen() {
		String user = SaveRms.loadUser();
		if (user != null && user.length() > 0) {
			loginScr.Show();
		} else {
			fristLoginScr.Show();
		}
	}

	static void readServerSetting() {
		try {
			InputStream is = GameMidlet.asset.open("server.properties");
			Properties p = new Properties();
			p.load(is);
			is.close();
			host = p.getProperty("host", host).trim();
			port = Integer.parseInt(p.getProperty("port", "" + port).trim());
		} catch (Exception e) {
		}
	}

	/** Opens the link to the server unless it is already open. */
	public static void connectServer() {
		if (!Session_ME.gI().isConnected()) {
			Session_ME.gI().connect(host, "" + port);
		}
	}

	// ------------------------------------------------------------------ loop

	@Override
	protected void update() {
		synchronized (Session_ME.gI()) {
			try {
				gameTick++;
				if (gameTick > 10000) {
					gameTick = 0;
				}
				timeNow = System.currentTimeMillis();
				if (!isConnectStart) {
					// the link opens on the first tick, once the host may have set the port
					isConnectStart = true;
					connectServer();
				}
				saveImage.update();
				boolean isInputTaken = true;
				if (menu.isShowMenu) {
					menu.updateMenu();
				} else if (currentDialog != null) {
					currentDialog.update();
				} else if (subDialog != null) {
					subDialog.update();
				} else {
					isInputTaken = false;
				}
				MainScreen scr = currentScreen;
				if (scr != null) {
					if (isInputTaken) {
						// the screen runs on, but the keys and the pointer belong to what is over it
						boolean down = isPointerDown, move = isPointerMove;
						clearAll();
						scr.update();
						isPointerDown = down;
						isPointerMove = move;
					} else {
						scr.update();
						// then the screen's keys and taps, unless its update already read them
						if (!scr.isInputDone()) {
							scr.updatekey();
							scr.updatePointer();
						}
					}
				}
				MsgDialog.updateEff();
				isPointerSelect = false;
				isPointerRelease = false;
				for (int i = 0; i < keyMyPressed.length; i++) {
					keyMyPressed[i] = false;
					if (keyReleasePending[i]) {
						keyReleasePending[i] = false;
						keyMyHold[i] = false;
					}
				}
				for (int i = 0; i < keyMoveHold.length; i++) {
					keyMoveHold[i] = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void paint(Graphics g) {
		synchronized (Session_ME.gI()) {
			try {
				mg.g = g;
				resetTrans(mg);
				mg.setColor(0);
				mg.fillRect(0, 0, w, h);
				if (currentScreen != null) {
					currentScreen.paint(mg);
				}
				resetTrans(mg);
				if (subDialog != null) {
					subDialog.paint(mg);
					resetTrans(mg);
				}
				if (currentDialog != null) {
					currentDialog.paint(mg);
					resetTrans(mg);
				}
				if (menu.isShowMenu) {
					menu.paintMenu(mg);
					resetTrans(mg);
				}
				MsgDialog.paintEff(mg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void resetTrans(mGraphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, w, h);
	}

	// ------------------------------------------------------------------ pointer

	/** Keys go to the focused view: the canvas takes the focus once it is shown. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	protected void onPointerPressed(int x, int y) {
		// a touch gives the keys back to the canvas once no text box is open
		if (GameMidlet.currentEditText == null && !hasFocus()) {
			requestFocus();
		}
		synchronized (Session_ME.gI()) {
			px = pxFirst = pxLast = x;
			py = pyFirst = pyLast = y;
			isPointerDown = true;
			isPointerMove = false;
			isPointerSelect = false;
			isPointerRelease = false;
		}
	}

	@Override
	protected void onPointerDragged(int x, int y) {
		synchronized (Session_ME.gI()) {
			pxLast = px;
			pyLast = py;
			px = x;
			py = y;
			if (Math.abs(x - pxFirst) > DRAG_MIN || Math.abs(y - pyFirst) > DRAG_MIN) {
				isPointerMove = true;
			}
		}
	}

	@Override
	protected void onPointerReleased(int x, int y) {
		synchronized (Session_ME.gI()) {
			px = x;
			py = y;
			isPointerDown = false;
			isPointerRelease = true;
			if (!isPointerMove) {
				isPointerSelect = true;
			}
			isPointerMove = false;
		}
	}

	public static boolean isPoint(int x, int y, int w, int h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}

	/** The pointer is at the rect now (pressed or just tapped). */
	public static boolean isPointer(int x, int y, int w, int h) {
		return (isPointerDown || isPointerSelect) && isPoint(x, y, w, h);
	}

	/** A tap (press and release without dragging) ended inside the rect. */
	public static boolean isPointSelect(int x, int y, int w, int h) {
		return isPointerSelect && isPoint(x, y, w, h);
	}

	// ------------------------------------------------------------------ keys

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int k = mapKey(keyCode);
		if (k < 0) {
			return false;
		}
		synchronized (Session_ME.gI()) {
			keyPressed(k);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int k = mapKey(keyCode);
		if (k < 0) {
			return false;
		}
		synchronized (Session_ME.gI()) {
			keyReleased(k);
		}
		return true;
	}

	/** Android key code to the pad index of keyMyHold, or -1 for keys the game leaves alone. */
	static int mapKey(int keyCode) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				return 2;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				return 8;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				return 4;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				return 6;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				return 5;
			case KeyEvent.KEYCODE_STAR:
				return KEY_STAR;
			case KeyEvent.KEYCODE_POUND:
				return KEY_POUND;
			case KeyEvent.KEYCODE_SOFT_LEFT:
				return KEY_LEFT_SOFT;
			case KeyEvent.KEYCODE_SOFT_RIGHT:
				return KEY_RIGHT_SOFT;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			return keyCode - KeyEvent.KEYCODE_0;
		}
		return -1;
	}

	public static void keyPressed(int k) {
		keyMyHold[k] = true;
		keyMyPressed[k] = true;
		switch (k) {
			case 4:
				keyMoveHold[0] = true;
				break;
			case 2:
				keyMoveHold[1] = true;
				break;
			case 6:
				keyMoveHold[2] = true;
				break;
			case 8:
				keyMoveHold[3] = true;
				break;
		}
		if (menu.isShowMenu) {
			// the menu reads the keys in its own update
		} else if (currentDialog != null) {
			currentDialog.keypress(k);
		} else if (subDialog != null) {
			subDialog.keypress(k);
		}
	}

	/** A key let go before any update saw it stays held until the end of the next update. */
	public static void keyReleased(int k) {
		if (keyMyPressed[k]) {
			keyReleasePending[k] = true;
		} else {
			keyMyHold[k] = false;
		}
	}

	/** The arrow of index (0 left, 1 up, 2 right, 3 down) was pressed (or repeated) since the last update and not yet handled. */
	public static boolean keyMove(int index) {
		return keyMoveHold[index];
	}

	public static void ClearkeyMove(int index) {
		keyMoveHold[index] = false;
	}

	public static void clearKeyHold(int k) {
		keyMyHold[k] = false;
		keyMyPressed[k] = false;
	}

	public static void clearKeyHold() {
		for (int i = 0; i < keyMyHold.length; i++) {
			keyMyHold[i] = false;
			keyMyPressed[i] = false;
		}
		for (int i = 0; i < keyMoveHold.length; i++) {
			keyMoveHold[i] = false;
		}
	}

	/** Keys and taps are dropped, so what was handled once is not handled again. */
	public static void clearAll() {
		clearKeyHold();
		isPointerSelect = false;
		isPointerRelease = false;
		isPointerMove = false;
		isPointerDown = false;
	}

	public static boolean AnyKey() {
		for (int i = 0; i < keyMyHold.length; i++) {
			if (keyMyHold[i]) {
				return true;
			}
		}
		return isPointerSelect;
	}

	public static boolean isTouchNoOrPC() {
		return !isTouch || GameMidlet.DEVICE == GameMidlet.PC;
	}

	public static boolean isIos() {
		return GameMidlet.DEVICE == GameMidlet.IOS || GameMidlet.DEVICE == GameMidlet.IOS_STORE;
	}

	public static boolean isDialogOrMenuShow() {
		return currentDialog != null || subDialog != null || menu.isShowMenu;
	}

	/** Commands of a screen or tab are shown only while no dialog or menu covers them. */
	public static boolean getShowCmd() {
		return !isDialogOrMenuShow();
	}

	// ------------------------------------------------------------------ dialogs

	public static void Start_Normal_DiaLog(String info, mVector vecCmd, boolean isCmdClose) {
		MsgDialog dia = new MsgDialog();
		dia.setinfo(info, vecCmd, isCmdClose);
		currentDialog = dia;
	}

	public static void Start_Normal_DiaLog(String info, iCommand cmd, boolean isCmdClose) {
		mVector vec = new mVector();
		if (cmd != null) {
			vec.addElement(cmd);
		}
		Start_Normal_DiaLog(info, vec, isCmdClose);
	}

	public static void Start_Normal_Only_CmdClose_DiaLog(String info) {
		Start_Normal_DiaLog(info, new mVector(), true);
	}

	public static void Start_Current_Dialog(MainDialog dia) {
		currentDialog = dia;
	}

	public static void Start_Sub_Dialog(MainDialog dia) {
		subDialog = dia;
	}

	public static void Start_Waiting_DiaLog(String info, boolean isCmdClose) {
		MsgDialog dia = new MsgDialog();
		dia.setinfoWaiting(info, isCmdClose);
		currentDialog = dia;
	}

	/** Shows the waiting dialog and opens the link to the server. */
	public static void Start_Waiting_Connect_DiaLog(String info, boolean isCmdClose) {
		Start_Waiting_DiaLog(info, isCmdClose);
		connectServer();
	}

	/** A dialog that closes itself after time seconds. */
	public static void Start_Time_DiaLog(String info, boolean isCmdClose, int time, mVector vecCmd) {
		MsgDialog dia = new MsgDialog();
		if (vecCmd == null) {
			vecCmd = new mVector();
		}
		dia.setinfo(info, vecCmd, isCmdClose);
		dia.setTime(time);
		currentDialog = dia;
	}

	public static InputDialog Start_Input_Dialog(String info, iCommand cmd, boolean isNum, String name) {
		InputDialog input = new InputDialog();
		input.setinfo(info, cmd, isNum, name);
		return input;
	}

	/** Fields asked for by the server; the answer goes back through GlobalService.InputServer. */
	public static InputDialog Start_Input_Dialog_Server(String[] nameInput, String name, short id) {
		InputDialog input = new InputDialog();
		input.setinfo(nameInput, name, id, null, null);
		return input;
	}

	public static MsgArchiDaily Start_Archi_Dialog(String name, mVector vec) {
		MsgArchiDaily archi = new MsgArchiDaily();
		archi.setinfoArchi(name, vec);
		return archi;
	}

	public static MainDialog Start_Match_Dialog(mVector vec) {
		MsgDialog dia = new MsgDialog();
		dia.setinfoMatch(vec);
		return dia;
	}

	/** Closes the top dialog: the current dialog if there is one, otherwise the sub dialog. */
	public static void end_Dialog() {
		if (currentDialog != null) {
			currentDialog = null;
		} else {
			subDialog = null;
		}
		isPointerSelect = false;
	}

	/**
	 * The link is gone: every dialog closes, chat closes, and the player is back at the first
	 * screen with the reason.
	 */
	public static void dialogDisconect() {
		if (currentScreen == updateImageAndroidScr) {
			return;
		}
		currentDialog = null;
		subDialog = null;
		menu.doCloseMenu();
		ChatTextField.isShow = false;
		String info = T.disconnect;
		if (infoDisConnect != null && infoDisConnect.length() > 10) {
			info = infoDisConnect;
			infoDisConnect = "";
		}
		if (currentScreen != loginScr && currentScreen != fristLoginScr) {
			GameScreen.leaveGame();
			showFirstScreen();
		}
		Start_Normal_Only_CmdClose_DiaLog(info);
	}
}
