package JavaCode.Screen;

import JavaCode.Component.MainTab;
import JavaCode.Component.TabInfo;
import JavaCode.Component.TabInventory;
import JavaCode.Component.iCommand;
import JavaCode.Eff.EffectNum;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainHelp;
import JavaCode.Model.T;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * A window of MainTab pages: the tab icons run down its left column, the current page fills the
 * rest. Keys: with typeTab 0 up/down pick a tab and right/fire enter it; the page hands focus back
 * with setTypeTab(0). Touch: tap an icon to switch.
 */
public class TabScreen extends MainScreen {
	/** Set when the bag, chest or equipment changed; the shown page re-reads on the next update. */
	public static boolean isRefresh = false;
	/** Floating numbers over the money panel. */
	public static mVector vecEffNum = new mVector();

	public mVector vecTabs = new mVector();
	public MainTab tabCurrent;
	public int idSelect = 0;
	public int xbeginPaintTab;
	/** Where the keys start when a tab is selected (setTypeTab): 0 the icon column, 1 the page. */
	public byte typeCurrent = 0;
	public byte typeScreen;
	public boolean isShopClan = false;
	public iCommand cmdClose;

	public TabScreen(int xbegin, byte type) {
		xbeginPaintTab = xbegin;
		typeScreen = type;
		typeTab = (byte) (GameCanvas.isTouch ? 1 : 0);
		cmdClose = new iCommand(T.close, 0, this);
		if (GameCanvas.isTouch)
			cmdClose.setPos(xbeginPaintTab + MainTab.wTab - 13, MainTab.yTab + 13, MainTab.fraCloseTab, "");
		else
			cmdClose = AvMain.setPosCMD(cmdClose, 2);
		backCMD = cmdClose;
	}

	/** The vector is kept, not copied: tabs added to it later belong to the screen too. */
	public void addVecTab(mVector vec) {
		vecTabs = vec;
	}

	public void setTabSelect() {
		if (vecTabs.size() == 0)
			return;
		idSelect = resetSelect(idSelect, vecTabs.size() - 1, true);
		tabCurrent = (MainTab) vecTabs.elementAt(idSelect);
		if (tabCurrent instanceof TabInventory && this == GameCanvas.tabAllScr)
			((TabInventory) tabCurrent).setTypeInven((byte) 0);
		setTypeTab(typeCurrent);
		tabCurrent.beginFocus();
	}

	public void getCurTab(int id) {
		if (id < 0 || id >= vecTabs.size())
			return;
		idSelect = id;
		setTabSelect();
	}

	/** Market pages: the page of index gets the items the server sent. */
	public void updateVecData(byte index, mVector vec) {
		if (index >= 0 && index < vecTabs.size())
			((MainTab) vecTabs.elementAt(index)).setData(vec);
	}

	public static void addEffectNumImage(String str, int x, int y, byte color, FrameImage fra, int frame) {
		vecEffNum.addElement(new EffectNum(str, x, y, color, fra, frame));
	}

	/** 0: the icon column has the keys, 1: the page has them. Touch has no icon-column focus. */
	@Override
	public void setTypeTab(byte type) {
		if (GameCanvas.isTouch)
			type = 1;
		super.setTypeTab(type);
	}

	@Override
	public void Show(MainScreen last) {
		// the shown tab starts afresh (the bag may have been the shop's or the chest's meanwhile)
		setTabSelect();
		super.Show(last);
		// the tutorial's steps inside the player's tabs (MainHelp) go on here
		int step = GameScreen.indexHelp;
		if (this == GameCanvas.tabAllScr && (GameScreen.vecHelp == null || GameScreen.vecHelp.size() == 0)
				&& (step == MainHelp.NEXT_INVENTORY || step == MainHelp.QUEST || step == MainHelp.SKILL
						|| step == MainHelp.SETTING))
			MainHelp.setNextHelp(true);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			close();
			break;
		}
	}

	public void close() {
		vecEffNum.removeAllElements();
		if (lastScreen != null && lastScreen != this)
			lastScreen.Show();
		else
			GameCanvas.gameScr.Show();
	}

	@Override
	public boolean keyBack() {
		if (GameCanvas.currentDialog != null || GameCanvas.subDialog != null || GameCanvas.menu.isShowMenu)
			return super.keyBack();
		close();
		return true;
	}

	@Override
	public void paint(mGraphics g) {
		if (lastScreen != null && lastScreen != this)
			lastScreen.paint(g);
		GameCanvas.resetTrans(g);
		int x = xbeginPaintTab;
		int y = MainTab.yTab;
		int w = MainTab.wTab;
		int h = MainTab.hTab;
		MainTab.paintPaperTab(g, x, y, w, h);
		for (int i = 0; i < vecTabs.size(); i++) {
			MainTab tab = (MainTab) vecTabs.elementAt(i);
			tab.paintIconTab(g, x, i, i == idSelect);
			if (i == idSelect && typeTab == 0) {
				g.setColor(-1);
				g.drawRect(x + 5, y + 36 + MainTab.hItemTab * i - MainTab.hItemTab / 2 + 1, 38, MainTab.hItemTab - 3);
			}
		}
		if (tabCurrent != null) {
			// the character tab has its page headers where the title goes
			if (!(tabCurrent instanceof TabInfo))
				mFont.tahoma_7b_white.drawString(g, tabCurrent.nameTab, x + w / 2 + 20, y + 8, 2);
			paintMoney(g);
			GameCanvas.resetTrans(g);
			tabCurrent.paint(g);
		}
		GameCanvas.resetTrans(g);
		for (int i = 0; i < vecEffNum.size(); i++)
			((EffectNum) vecEffNum.elementAt(i)).paint(g);
		if (GameCanvas.isTouch)
			cmdClose.paint(g, cmdClose.xCmd, cmdClose.yCmd);
		else
			paintCmd(g);
		if (this == GameCanvas.tabAllScr && GameScreen.vecHelp != null && GameScreen.vecHelp.size() > 0) {
			GameCanvas.resetTrans(g);
			((MainHelp) GameScreen.vecHelp.elementAt(0)).paint(g);
		}
	}

	/** Beli, gem and market money beside the window. */
	public void paintMoney(mGraphics g) {
		if (GameScreen.player == null)
			return;
		int xm = MainTab.xMoney;
		int ym = MainTab.yMoney;
		String[] mstr = { "" + GameScreen.player.beli, "" + GameScreen.player.gem, "" + GameScreen.player.vnd };
		int[] mframe = { 0, 1, 7 };
		for (int i = 0; i < mstr.length; i++) {
			if (MainTab.xMoney < MainTab.xTab + MainTab.wTab) {
				// narrow screens: one row under the window
				int xp = xm + i * 60;
				if (AvMain.fraMoney != null)
					AvMain.fraMoney.drawFrame(mframe[i], xp, ym + 5, 0, 3, g);
				mFont.tahoma_7_white.drawString(g, mstr[i], xp + 8, ym, 0);
			} else {
				int yp = ym + i * 13;
				if (AvMain.fraMoney != null)
					AvMain.fraMoney.drawFrame(mframe[i], xm, yp + 5, 0, 3, g);
				mFont.tahoma_7_white.drawString(g, mstr[i], xm + 8, yp, 0);
			}
		}
	}

	@Override
	public void update() {
		// a tutorial step on show takes this tick's key or tap first
		if (this == GameCanvas.tabAllScr)
			GameCanvas.gameScr.updateHelp();
		if (isRefresh) {
			isRefresh = false;
			// a tab re-reads its selection (ScreenMarket.updateInfo needs one)
			if (tabCurrent != null && tabCurrent.IdSelect >= 0)
				tabCurrent.updateInfo();
		}
		if (tabCurrent != null) {
			tabCurrent.update();
			updateCmd();
		}
		for (int i = 0; i < vecEffNum.size(); i++) {
			EffectNum eff = (EffectNum) vecEffNum.elementAt(i);
			eff.update();
			if (eff.isStop) {
				vecEffNum.removeElementAt(i);
				i--;
			}
		}
		// this tick's keys and taps are the window's (they are marked done for the loop), then
		// the game behind it runs on without them
		updatekey();
		updatePointer();
		updateLastScreen(this);
	}

	/**
	 * The game behind a window runs on, but the keys and taps of this tick belong to the window,
	 * which has read them already: they are hidden from it (a drag in progress is kept).
	 */
	public static void updateLastScreen(MainScreen scr) {
		if (scr.lastScreen == null || scr.lastScreen == scr || scr.lastScreen != GameCanvas.gameScr)
			return;
		boolean down = GameCanvas.isPointerDown, move = GameCanvas.isPointerMove;
		GameCanvas.clearAll();
		scr.lastScreen.update();
		GameCanvas.isPointerDown = down;
		GameCanvas.isPointerMove = move;
	}

	/**
	 * The page runs and draws its own left and center commands; the screen keeps only the right
	 * one, which closes.
	 */
	public void updateCmd() {
		left = null;
		center = null;
		right = GameCanvas.isTouch ? null : cmdClose;
	}

	@Override
	public void updatekey() {
		if (tabCurrent == null)
			return;
		if (typeTab == 0) {
			int id = idSelect;
			if (GameCanvas.keyMove(1)) {
				id--;
				GameCanvas.ClearkeyMove(1);
			} else if (GameCanvas.keyMove(3)) {
				id++;
				GameCanvas.ClearkeyMove(3);
			} else if (GameCanvas.keyMove(2) || GameCanvas.keyMyHold[5]) {
				GameCanvas.ClearkeyMove(2);
				GameCanvas.clearKeyHold(5);
				setTypeTab((byte) 1);
				tabCurrent.beginFocus();
			}
			id = resetSelect(id, vecTabs.size() - 1, true);
			if (id != idSelect) {
				idSelect = id;
				setTabSelect();
			}
			updateCmd();
			super.updatekey();
		} else {
			tabCurrent.updatekey();
			updateCmd();
			// the right soft key closes
			super.updatekey();
		}
	}

	@Override
	public void updatePointer() {
		if (cmdClose != null && GameCanvas.isTouch)
			cmdClose.updatePointer();
		if (GameCanvas.isPointerSelect
				&& GameCanvas.isPoint(xbeginPaintTab, MainTab.yTab + 36 - MainTab.hItemTab / 2, 45,
						MainTab.hItemTab * vecTabs.size())) {
			int id = (GameCanvas.py - (MainTab.yTab + 36 - MainTab.hItemTab / 2)) / MainTab.hItemTab;
			if (id >= 0 && id < vecTabs.size() && id != idSelect) {
				idSelect = id;
				setTabSelect();
			}
			GameCanvas.isPointerSelect = false;
		} else if (tabCurrent != null)
			tabCurrent.updatePointer();
		super.updatePointer();
	}
}
