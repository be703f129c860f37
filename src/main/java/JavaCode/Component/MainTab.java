package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Model.TimeCountDown;
import JavaCode.Object.MainItem;
import JavaCode.Object.infoShow;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

/**
 * Base of the tabs shown inside a TabScreen. The panel is wTab x hTab at (xTab, yTab): a column of
 * tab icons on the left and the tab's content rectangle (xCurBegin, yCurBegin, wCur, hCur) beside
 * it. A selected item or skill shows its info box at (xInfo, yInfo) after a short delay.
 */
public class MainTab extends AvMain {
	// panel layout shared by every tab screen
	public static int xTab, yTab, wTab, hTab, hItemTab, wItem = 24;
	public static int xMoney, yMoney;
	/** While above 0 a big info box covers the tab, so commands are not rebuilt. */
	public static int bigInfo = 0;
	/** Cycles 0..99; ticket count-downs are shown while it is at least 60. */
	public static int valuephantram = 0;

	public static TimeCountDown CDTicket = new TimeCountDown();
	public static TimeCountDown CDPvP = new TimeCountDown();
	public static TimeCountDown CDKeyBoss = new TimeCountDown();
	public static TimeCountDown CDx2XP = new TimeCountDown();
	public static TimeCountDown CDDonateClan = new TimeCountDown();

	public static FrameImage fraCloseTab, fraCloseTab2, fraEquip, fraIconTab;
	public static mImage imgSelect, imgLvDevilSkill;

	public String nameTab = "";
	public int IdSelect = -1;
	public int indexIconTab = 0;
	public int maxSize = 0;
	public int xCurBegin, yCurBegin, wCur, hCur, wItemCur;
	public int miniItem = 5;
	public boolean isShowInfo = false;
	public int xInfo, yInfo, timeShowInfo;
	private int idCountInfo = -1;
	public int wInfoCur = 100, hInfoCur = 40;

	static {
		setSizeTab();
		fraCloseTab = loadFrame("/interface/closetab.png", 26, 26);
		fraCloseTab2 = loadFrame("/interface/closetab2.png", 26, 26);
		fraEquip = loadFrame("/interface/iconequip.png", 20, 20);
		fraIconTab = loadFrame("/interface/icontab.png", 22, 22);
		imgSelect = mImage.createImage("/interface/select.png");
		imgLvDevilSkill = mImage.createImage("/interface/lvdevil.png");
	}

	/** A sheet that is missing still gives a FrameImage, which then draws nothing. */
	static FrameImage loadFrame(String path, int w, int h) {
		return new FrameImage(mImage.createImage(path), w, h);
	}

	/**
	 * Fits the panel to the canvas. Wide screens keep room on the right of the panel for the info
	 * box.
	 */
	public static void setSizeTab() {
		wTab = 230;
		if (wTab > GameCanvas.w)
			wTab = GameCanvas.w;
		hTab = 250;
		if (hTab > GameCanvas.h - GameCanvas.hCommand)
			hTab = GameCanvas.h - GameCanvas.hCommand;
		hItemTab = (hTab - 40) / 7;
		if (hItemTab > 28)
			hItemTab = 28;
		if (GameCanvas.w >= 400)
			xTab = GameCanvas.hw - (wTab + 130) / 2;
		else
			xTab = GameCanvas.hw - wTab / 2;
		if (xTab < 0)
			xTab = 0;
		yTab = GameCanvas.hh - hTab / 2;
		if (!GameCanvas.isTouch)
			yTab -= GameCanvas.hCommand / 2;
		if (yTab < 0)
			yTab = 0;
		xMoney = xTab + wTab + 8;
		yMoney = yTab + 10;
		if (xMoney + 60 > GameCanvas.w) {
			// no room on the right: one row under the window, or along its bottom edge
			xMoney = xTab + 10;
			yMoney = yTab + hTab + 4;
			if (yMoney + 14 > GameCanvas.h - GameCanvas.hCommand)
				yMoney = yTab + hTab - 14;
		}
	}

	public MainTab() {
		setPosTab(xTab);
	}

	/** Content rectangle of a panel whose left edge is xbegin. */
	public void setPosTab(int xbegin) {
		wCur = wTab - 70;
		xCurBegin = xbegin + wTab / 2 - wCur / 2 + 10;
		yCurBegin = yTab + 32;
		hCur = hTab - 32 - miniItem;
		wItemCur = wItem;
	}

	/** Tabs without a list of their own only keep the info box of the selection in step. */
	@Override
	public void update() {
		if (IdSelect >= 0)
			updateShowInfo();
	}

	public void beginFocus() {
		IdSelect = GameCanvas.isTouchNoOrPC() ? 0 : -1;
		isShowInfo = false;
		timeShowInfo = 0;
	}

	/** New data for the tab's list (market pages). */
	public void setData(mVector vec) {
		IdSelect = GameCanvas.isTouchNoOrPC() ? 0 : -1;
		isShowInfo = false;
		timeShowInfo = 0;
	}

	/** The player's equipment changed. */
	public void updateTrangBi() {
		updateInfo();
	}

	/** The server confirmed a purchase of item id of type. */
	public void updateBuyItem(short id, byte type) {
		isShowInfo = false;
	}

	/** Switches the sub-page of a tab that has two (the info tab). */
	public void updateChangeTabInfo() {
		isShowInfo = false;
	}

	/** Re-reads the selected entry; tabs with a selection override it. */
	public void updateInfo() {
	}

	/** Places the info box; tabs with a selection override it. */
	public void setPosInfo() {
		setPosInfo(xCurBegin + wTab, yCurBegin, wInfoCur, hInfoCur);
	}

	/** The info box appears after five quiet updates on the same selection. */
	public void updateShowInfo() {
		updateInfo();
		if (IdSelect != idCountInfo) {
			idCountInfo = IdSelect;
			timeShowInfo = 0;
		}
		if (!isShowInfo) {
			timeShowInfo++;
			if (timeShowInfo >= 5) {
				isShowInfo = true;
				timeShowInfo = 0;
				setPosInfo();
			}
		}
	}

	/** Info box of an item (skills are items too) at (xbe, ybe), kept on the screen. */
	public void setPosInfo(MainItem item, int xbe, int ybe) {
		if (item == null)
			return;
		setPosInfo(xbe, ybe, item.wInfo, item.hInfo);
	}

	/** Keeps the box on the screen with an 8 px margin and above the command bar. */
	public void setPosInfo(int xbe, int ybe, int win, int hin) {
		wInfoCur = win;
		hInfoCur = hin;
		xInfo = xbe;
		if (xInfo + win > GameCanvas.w - 8)
			xInfo = GameCanvas.w - win - 8;
		if (xInfo < 8)
			xInfo = 8;
		yInfo = ybe;
		if (yInfo + hin > GameCanvas.h - GameCanvas.hCommand - 8)
			yInfo = GameCanvas.h - GameCanvas.hCommand - hin - 8;
		if (yInfo < 8)
			yInfo = 8;
	}

	public void ShowInfo(mGraphics g, MainItem item, mVector vecInfoSS, byte type, int x, int y, boolean isSkill) {
		if (item == null)
			return;
		paintInfoEveryWhere(g, item, vecInfoSS, type, x, y, item.wInfo, item.hInfo, isSkill);
	}

	/**
	 * Draws an item's info box anywhere: the name in its colour, its info lines, then the extra
	 * lines of vecInfoSS (each an infoShow).
	 */
	public static void paintInfoEveryWhere(mGraphics g, MainItem item, mVector vecInfoSS, byte type, int x, int y,
			int w, int h, boolean isSkill) {
		if (item == null)
			return;
		paintInfoBox(g, item.name, item.colorName, item.vecInfo, vecInfoSS, x, y, w, h);
	}

	static void paintInfoBox(mGraphics g, String name, byte colorName, mVector vecInfo, mVector vecInfoSS, int x,
			int y, int w, int h) {
		GameCanvas.resetTrans(g);
		int lines = 1 + (vecInfo != null ? vecInfo.size() : 0) + (vecInfoSS != null ? vecInfoSS.size() : 0);
		int hNeed = lines * GameCanvas.hText + 8;
		if (h < hNeed)
			h = hNeed;
		if (w < 60)
			w = 60;
		paintRect(g, x, y, w, h, (byte) 1, 2);
		int yp = y + 4;
		if (name != null)
			setTextColorName(colorName).drawString(g, name, x + w / 2, yp, 2);
		yp += GameCanvas.hText;
		yp = paintInfoLines(g, vecInfo, x + 5, yp);
		paintInfoLines(g, vecInfoSS, x + 5, yp);
	}

	static int paintInfoLines(mGraphics g, mVector vec, int x, int y) {
		if (vec == null)
			return y;
		for (int i = 0; i < vec.size(); i++) {
			Object o = vec.elementAt(i);
			if (o instanceof infoShow) {
				infoShow info = (infoShow) o;
				setTextColor(info.color).drawString(g, info.strShow, x, y, 0);
			} else if (o != null) {
				mFont.tahoma_7_white.drawString(g, o.toString(), x, y, 0);
			}
			y += GameCanvas.hText;
		}
		return y;
	}

	/** Money with dots between thousands: 1234567 gives "1.234.567". */
	public static String getDotNumber(long n) {
		String s = "" + (n < 0 ? -n : n);
		String r = "";
		while (s.length() > 3) {
			r = "." + s.substring(s.length() - 3) + r;
			s = s.substring(0, s.length() - 3);
		}
		return (n < 0 ? "-" : "") + s + r;
	}

	/** Advances every ticket count-down and the cycle that alternates counts and timers. */
	public static void updateTimeCountDownTicket() {
		valuephantram = (valuephantram + 1) % 100;
		CDTicket.updateTimeCountDownTicket();
		CDPvP.updateTimeCountDownTicket();
		CDKeyBoss.updateTimeCountDownTicket();
		CDx2XP.updateTimeCountDownTicket();
	}

	/** Paper background of a tab window with a darker border. */
	public static void paintPaperTab(mGraphics g, int x, int y, int w, int h) {
		g.setColor(0xff5a3a1e);
		g.fillRoundRect(x, y, w, h, 8, 8);
		g.setColor(0xffe9d3a4);
		g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 6, 6);
		g.setColor(0xffc9a66b);
		g.drawRect(x + 5, y + 5, w - 11, h - 11);
	}

	/** Icon of tab i in the icon column of a panel at xbegin. */
	public void paintIconTab(mGraphics g, int xbegin, int i, boolean isSelect) {
		int xp = xbegin + 22;
		int yp = yTab + 36 + hItemTab * i;
		if (isSelect) {
			g.setColor(0xffe9d3a4);
			g.fillRect(xp - 17, yp - hItemTab / 2 + 1, 40, hItemTab - 2);
		}
		if (fraIconTab.imgFrame != null && fraIconTab.imgFrame.image != null)
			fraIconTab.drawFrame(indexIconTab, xp, yp, 0, 3, g);
		else {
			g.setColor(isSelect ? 0xffffcc33 : 0xff8a5f39);
			g.fillRect(xp - 9, yp - 9, 18, 18);
			mFont.tahoma_7_white.drawString(g, "" + (i + 1), xp, yp - 5, 2);
		}
	}
}
