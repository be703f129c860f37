package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Model.T;
import JavaCode.network.Session_ME;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

/**
 * Base of every screen. GameCanvas runs exactly one of them, GameCanvas.currentScreen; Show makes
 * a screen current, and Show(last) remembers the screen to go back to.
 */
public class MainScreen extends AvMain {

	public MainScreen lastScreen;

	// images of PvP (LoadImageStatic.LoadImgPvP), of the wanted room and of the max level screen
	public static mImage imgPvpObjdef, imgPvpOk, imgPvpVs, imgIconDel;
	public static mImage[] mImgRoomW, mimgBgB;
	public static FrameImage fraThongThao, fraBanhLai;
	public static int wWanted = 140, hWanted = 170;

	/** Which part of a tab screen has the keys: 0 the tab row, 1 the content. */
	public byte typeTab = 0;

	/**
	 * A screen reads its keys and taps in updatekey and updatePointer, which GameCanvas calls after
	 * update while no menu or dialog is over it; so update (also of a screen drawn under another)
	 * reads none.
	 */
	@Override
	public void update() {
	}

	/**
	 * The key focus over the commands cmds: keys back and next (keyMove directions) move it from id
	 * (around the ends when loop), and the focused command is marked; returns the new focus.
	 */
	public static int moveCmdFocus(mVector cmds, int id, int back, int next, boolean loop) {
		int t = id;
		if (GameCanvas.keyMove(back)) {
			id--;
			GameCanvas.ClearkeyMove(back);
		} else if (GameCanvas.keyMove(next)) {
			id++;
			GameCanvas.ClearkeyMove(next);
		}
		id = resetSelect(id, cmds.size() - 1, loop);
		if (t != id)
			for (int i = 0; i < cmds.size(); i++)
				((iCommand) cmds.elementAt(i)).isSelect = i == id;
		return id;
	}

	/** The login side's background: the whole screen in one colour. */
	public static void paintLoginBack(mGraphics g) {
		GameCanvas.resetTrans(g);
		g.setColor(0x1a4a7a);
		g.fillRect(0, 0, GameCanvas.w, GameCanvas.h);
	}

	/** Draws the commands cmds at their places (and the soft keys without touch). */
	public void paintCmds(mGraphics g, mVector cmds) {
		for (int i = 0; i < cmds.size(); i++) {
			iCommand cmd = (iCommand) cmds.elementAt(i);
			cmd.paint(g, cmd.xCmd, cmd.yCmd);
		}
		if (!GameCanvas.isTouch)
			paintCmd(g);
	}

	public void Show() {
		GameCanvas.currentScreen = this;
		GameCanvas.clearAll();
		setxyPlus12();
	}

	public void Show(MainScreen lastScreen) {
		if (lastScreen != this) {
			this.lastScreen = lastScreen;
		}
		Show();
	}

	/** Offsets of the shadowed title text; screens over others draw it 2 px lower. */
	public void setxyPlus12() {
		GameCanvas.xPlus12 = 0;
		GameCanvas.yPlus12 = 0;
	}

	public void setTypeTab(byte type) {
		typeTab = type;
	}

	/** True when the keys are on part type of the screen. */
	public boolean setCurTypetab(byte type) {
		return typeTab == type;
	}

	/**
	 * Back closes, in order, the menu, the current dialog, the sub dialog; otherwise it runs the
	 * screen's back command, or goes back to the last screen.
	 */
	@Override
	public boolean keyBack() {
		if (GameCanvas.menu.isShowMenu) {
			GameCanvas.menu.doCloseMenu();
			return true;
		}
		if (GameCanvas.currentDialog != null) {
			if (!GameCanvas.currentDialog.keyBack()) {
				GameCanvas.end_Dialog();
			}
			return true;
		}
		if (GameCanvas.subDialog != null) {
			if (!GameCanvas.subDialog.keyBack()) {
				GameCanvas.subDialog = null;
			}
			return true;
		}
		if (super.keyBack()) {
			return true;
		}
		if (lastScreen != null && lastScreen != this) {
			lastScreen.Show(lastScreen.lastScreen);
			return true;
		}
		return false;
	}

	/** The title bar of a screen. */
	public void paintTitle(mGraphics g, String title, int x, int y, int w) {
		paintRect(g, x, y, w, GameCanvas.hCommand, (byte) 1, 2);
		FontBorderColor(g, title, x + w / 2 + GameCanvas.xPlus12, y + GameCanvas.hCommand / 2 - 6 + GameCanvas.yPlus12, 2, 3, 7);
	}

	/** The board of the max level screen: a frame with a lighter field inside. */
	public static void paintThongThao(mGraphics g, int x, int y, int w, int h) {
		g.setColor(0x2a1a0a);
		g.fillRoundRect(x, y, w, h, 10, 10);
		g.setColor(0x8a5a28);
		g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 8, 8);
		g.setColor(0xf0dcb0);
		g.fillRoundRect(x + 8, y + 8, w - 16, h - 16, 6, 6);
	}

	// the command waiting for the link to open (login screens): -1 none, otherwise its index
	int actionWaitConnect = -1;
	long timeWaitConnect;

	/** Opens the link, then runs command action once it is up (given up after 15 s). */
	void waitConnect(int action) {
		actionWaitConnect = action;
		timeWaitConnect = System.currentTimeMillis();
		GameCanvas.Start_Waiting_Connect_DiaLog(T.pleaseWaiting, true);
	}

	void updateWaitConnect() {
		if (actionWaitConnect >= 0) {
			if (Session_ME.gI().isConnected()) {
				int action = actionWaitConnect;
				actionWaitConnect = -1;
				GameCanvas.end_Dialog();
				commandPointer(action, 0);
			} else if (System.currentTimeMillis() - timeWaitConnect > 15000) {
				actionWaitConnect = -1;
				GameCanvas.end_Dialog();
			}
		}
	}
}
