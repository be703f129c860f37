package JavaCode.Screen;

import JavaCode.Component.ChatTextField;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Model.TimeCountDown;
import JavaCode.Object.Hotkey;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Skill.Skill_Info;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The in-game HUD: HP/MP bars, the target, the hotkeys and buttons, the info lines of the player
 * and of the server, the events waiting, the money flash, the combo and the map count-downs.
 */
public class Interface_Game extends AvMain {
	// keys of the hotkeys of the current bar: slot i on key i*2+1 (the skill tab's labels); 5 acts on the target first
	public static final int[] KEY_HOTKEY = { 1, 3, 5, 7, 9 };
	public static final int W_BUTTON = 32;

	// 0 a move pad at (xPointMove, yPointMove), 1 tap where to go
	public static byte typeTouch = 1;
	// buttons: 0 tabs (inventory), 1 chat, 2 next hotkey bar, 3 next target, 4 settings
	public static int[][] mPosOther = new int[5][2];
	// hotkey buttons of the current bar
	public static int[][] mPosKillCur = new int[KEY_HOTKEY.length][2];
	public static int xPointMove, yPointMove, xNumMess, yNumMess;

	public static String nameMap = "";
	public static mVector vecInfoServer = new mVector();
	public static mVector vecInfoNormal = new mVector();
	public static mVector vecEventShow = new mVector();
	// the objects of the last pick: one when targeted, several while the pick list is shown
	public static mVector vecfocus = new mVector();
	public static int xShowNear, yShowNear;
	public static final int H_ROW_NEAR = 16, W_LIST_NEAR = 90;
	public static InfoShowNotify infoNormal, infoSpec;
	public static int timeInfoNormal, xInfoSpec;

	public static int timeShowNear, timePaintIconSkill;
	public static int tickeffShowMoney, typeShowMoney, wMoneyEff = 120;
	public static boolean isCombo;
	public static int timeCombo, indexEffCombo = -1, frameCombo;
	public static int HPMap, maxHPMap;
	public static TimeCountDown watchMap = new TimeCountDown(), watchRevice = new TimeCountDown();
	public static byte typePvP = -1;
	public static int timePvP;

	public MainItem itemEffCurrent;
	public int timeEffCurrent;

	public Interface_Game() {
		setYTouch();
	}

	/** Places the buttons; h12plus moves the top of the HUD down. */
	public static void setYTouch() {
		int w = GameCanvas.w, h = GameCanvas.h;
		int b = W_BUTTON;
		mPosOther[0][0] = w - b - 4;
		mPosOther[0][1] = 4 + GameScreen.h12plus;
		mPosOther[1][0] = w - b * 2 - 8;
		mPosOther[1][1] = 4 + GameScreen.h12plus;
		mPosOther[2][0] = w - b - 4;
		mPosOther[2][1] = h - b * 3 - 12;
		mPosOther[3][0] = w - b - 4;
		mPosOther[3][1] = h - b * 2 - 8;
		mPosOther[4][0] = w - b * 3 - 12;
		mPosOther[4][1] = 4 + GameScreen.h12plus;
		// the hotkeys in a row along the bottom, the last one under the buttons 2 and 3
		for (int i = 0; i < mPosKillCur.length; i++) {
			mPosKillCur[i][0] = w - (mPosKillCur.length - i) * (b + 4);
			mPosKillCur[i][1] = h - b - 4;
		}
		xPointMove = 40;
		yPointMove = h - 40;
		xNumMess = 4;
		yNumMess = 40 + GameScreen.h12plus;
	}

	public static void addInfoPlayerNormal(String str, mFont font) {
		InfoShowNotify info = new InfoShowNotify(str, (byte) 0);
		info.setFont(font);
		vecInfoNormal.addElement(info);
		if (vecInfoNormal.size() > 5)
			vecInfoNormal.removeElementAt(0);
	}

	public static void addInfoServer(InfoShowNotify info) {
		vecInfoServer.addElement(info);
	}

	/** An invitation or message waiting in the events inbox gets an icon on the HUD. */
	public static void addShowEvent(InfoMemList mem) {
		if (vecEventShow.indexOf(mem) < 0)
			vecEventShow.addElement(mem);
		GameScreen.setNumMess();
	}

	/** Shows the pick list of vecfocus near the screen point (x, y) for a while. */
	public static void setShowNear(int x, int y) {
		timeShowNear = 80;
		xShowNear = Math.min(x, GameCanvas.w - W_LIST_NEAR - 2);
		yShowNear = Math.min(y, GameCanvas.h - vecfocus.size() * H_ROW_NEAR - 2);
	}

	public static void setTypePvP(byte type) {
		typePvP = type;
		timePvP = 60;
	}

	public void addEffCurrent(MainItem item) {
		itemEffCurrent = item;
		timeEffCurrent = 10;
	}

	public void changeTabHotKey() {
		if (Player.hotkeyPlayer != null && Player.hotkeyPlayer.length > 0)
			Player.currentTab = (byte) ((Player.currentTab + 1) % Player.hotkeyPlayer.length);
	}

	/** Fires the skill or uses the potion of hotkey index of the current bar. */
	public void useHotKey(int index) {
		if (GameScreen.player == null || GameScreen.player.returnAction())
			return;
		timePaintIconSkill = 0;
		if (GameScreen.objFocus != null)
			GameScreen.objFocus.setFireObject(index);
		else
			GameScreen.player.beginPlayerFire(index);
	}

	public static Hotkey getHotKey(int index) {
		if (Player.hotkeyPlayer == null || Player.currentTab >= Player.hotkeyPlayer.length)
			return null;
		Hotkey[] bar = Player.hotkeyPlayer[Player.currentTab];
		if (index < 0 || index >= bar.length)
			return null;
		return bar[index];
	}

	@Override
	public void update() {
		if (tickeffShowMoney > 0)
			tickeffShowMoney--;
		if (timeShowNear > 0)
			timeShowNear--;
		if (timePaintIconSkill > 0)
			timePaintIconSkill--;
		if (timeEffCurrent > 0)
			timeEffCurrent--;
		if (timePvP > 0)
			timePvP--;
		if (isCombo && GameCanvas.gameTick % 20 == 0 && timeCombo > 0) {
			timeCombo--;
			if (timeCombo == 0)
				isCombo = false;
		}
		frameCombo++;
		watchMap.CheckUpdate();
		watchRevice.CheckUpdate();
		// player info lines stay 3 s each
		if (vecInfoNormal.size() > 0) {
			timeInfoNormal++;
			infoNormal = (InfoShowNotify) vecInfoNormal.elementAt(0);
			if (timeInfoNormal > 60) {
				timeInfoNormal = 0;
				vecInfoNormal.removeElementAt(0);
				infoNormal = null;
			}
		}
		// server notices run across the top, one after another
		if (infoSpec == null && vecInfoServer.size() > 0) {
			infoSpec = (InfoShowNotify) vecInfoServer.elementAt(0);
			vecInfoServer.removeElementAt(0);
			xInfoSpec = GameCanvas.w;
		}
		if (infoSpec != null) {
			xInfoSpec -= 2;
			mFont f = infoSpec.font != null ? infoSpec.font : mFont.tahoma_7b_white;
			if (xInfoSpec < -f.getWidth(infoSpec.content) - 10)
				infoSpec = null;
		}
		for (int i = vecEventShow.size() - 1; i >= 0; i--) {
			InfoMemList mem = (InfoMemList) vecEventShow.elementAt(i);
			if (!mem.isNew || Player.vecEvent.indexOf(mem) < 0)
				vecEventShow.removeElementAt(i);
		}
	}

	/** Taps on the HUD; true when one was taken. */
	public boolean checkPointer() {
		if (!GameCanvas.isPointerSelect)
			return false;
		int b = W_BUTTON;
		if (timeShowNear > 0 && vecfocus.size() > 1) {
			for (int i = 0; i < vecfocus.size(); i++) {
				if (GameCanvas.isPointSelect(xShowNear, yShowNear + i * H_ROW_NEAR, W_LIST_NEAR, H_ROW_NEAR)) {
					GameCanvas.isPointerSelect = false;
					timeShowNear = 0;
					GameScreen.setFocusAndTouch((MainObject) vecfocus.elementAt(i));
					return true;
				}
			}
		}
		for (int i = 0; i < mPosKillCur.length; i++) {
			if (GameCanvas.isPointSelect(mPosKillCur[i][0], mPosKillCur[i][1], b, b)) {
				GameCanvas.isPointerSelect = false;
				useHotKey(i);
				return true;
			}
		}
		for (int i = 0; i < mPosOther.length; i++) {
			if (GameCanvas.isPointSelect(mPosOther[i][0], mPosOther[i][1], b, b)) {
				GameCanvas.isPointerSelect = false;
				switch (i) {
				case 0:
					GameCanvas.tabAllScr.Show(GameCanvas.gameScr);
					break;
				case 1:
					ChatTextField.gI().setChat();
					break;
				case 2:
					changeTabHotKey();
					break;
				case 3:
					GameScreen.nextFocus();
					break;
				case 4:
					GameCanvas.gameScr.commandPointer(GameScreen.CMD_SETTING, 0);
					break;
				}
				return true;
			}
		}
		// the player's box (drawn in paint) opens the player's tabs too, as the tutorial's steps say
		if (GameCanvas.isPointSelect(2, 2 + GameScreen.h12plus, 104, 30)) {
			GameCanvas.isPointerSelect = false;
			GameCanvas.tabAllScr.Show(GameCanvas.gameScr);
			return true;
		}
		if ((GameScreen.numMess > 0 || vecEventShow.size() > 0)
				&& GameCanvas.isPointSelect(xNumMess, yNumMess, b, b)) {
			GameCanvas.isPointerSelect = false;
			GameCanvas.eventScr.Show(GameCanvas.gameScr);
			return true;
		}
		return false;
	}

	/** The move pad (typeTouch 0): while the finger is on it the player walks that way. */
	public boolean updatePad() {
		if (typeTouch != 0 || !GameCanvas.isTouch)
			return false;
		boolean isOn = (GameCanvas.isPointerDown || GameCanvas.isPointerSelect)
				&& GameCanvas.isPoint(xPointMove - 36, yPointMove - 36, 72, 72);
		if (!isOn)
			return false;
		GameCanvas.isPointerSelect = false;
		int dx = GameCanvas.px - xPointMove, dy = GameCanvas.py - yPointMove;
		if (dx != 0 || dy != 0) {
			MainObject p = GameScreen.player;
			int d = Math.max(Math.abs(dx), Math.abs(dy));
			GameCanvas.gameScr.moveTo(p.x + dx * LoadMap.wTile / d, p.y + dy * LoadMap.wTile / d);
		}
		return true;
	}

	@Override
	public void paint(mGraphics g) {
		MainObject p = GameScreen.player;
		int y0 = 4 + GameScreen.h12plus;
		// the player
		g.setColor(0x000000);
		g.fillRect(2, y0 - 2, 104, 30);
		mFont.tahoma_7b_white.drawString(g, p.name + " " + T.Lv + p.Lv, 5, y0, 0);
		PaintHPMP(g, (byte) 1, p.Hp, p.maxHp, 5, y0 + 13, 0, 5, 96, 0, false, 0, false);
		PaintHPMP(g, (byte) 2, p.Mp, p.maxMp, 5, y0 + 20, 0, 4, 96, 0, false, 0, false);
		// the target
		MainObject focus = GameScreen.objFocus;
		if (focus != null) {
			int xf = GameCanvas.hw - 50;
			mFont.tahoma_7b_yellow.drawString(g, focus.name == null ? "" : focus.name, GameCanvas.hw, y0, 2);
			if (focus.maxHp > 0)
				PaintHPMP(g, (byte) 1, focus.Hp, focus.maxHp, xf, y0 + 13, 0, 4, 100, 0, false, 0, false);
		}
		// the map
		mFont.tahoma_7_white.drawString(g, nameMap + (LoadMap.isOnlineMap ? " " + T.Area + " " + LoadMap.getShowArea(LoadMap.Area) : "")
				+ (LoadMap.maxnumPlayerMap > 0 ? " (" + LoadMap.numPlayerMap + "/" + LoadMap.maxnumPlayerMap + ")" : ""),
				GameCanvas.w - 4, GameCanvas.h - 14 - (GameCanvas.isTouch ? W_BUTTON * 3 + 14 : 0), 1);
		// boss of the map and count-downs
		int yw = y0 + 32;
		if (maxHPMap > 0) {
			PaintHPMP(g, (byte) 0, HPMap, maxHPMap, GameCanvas.hw - 60, yw, 0, 5, 120, 0, false, 0, false);
			yw += 10;
		}
		if (watchMap.timeCountDown > 0) {
			String s = watchMap.strInfo + " " + watchMap.getStrTime();
			if (watchMap.typeTime == 4)
				s += "  " + watchMap.valueLeft + " - " + watchMap.valueright;
			mFont.tahoma_7b_yellow.drawString(g, s, GameCanvas.hw, yw, 2);
			yw += 12;
		}
		if (watchRevice.timeCountDown > 0) {
			mFont.tahoma_7b_red.drawString(g, watchRevice.strInfo + " " + watchRevice.getStrTime(), GameCanvas.hw, yw, 2);
			yw += 12;
		}
		if (timePvP > 0 && typePvP >= 0) {
			mFont.tahoma_7b_yellow.drawString(g, T.PvP + " " + typePvP, GameCanvas.hw, yw, 2);
			yw += 12;
		}
		if (isCombo && Player.mComboSkill != null) {
			int wc = Player.mComboSkill.length * 12;
			for (int i = 0; i < Player.mComboSkill.length; i++) {
				g.setColor(i <= indexEffCombo ? 0xffe800 : 0x606060);
				g.fillRect(GameCanvas.hw - wc / 2 + i * 12, yw, 10, 6);
			}
		}
		// server notice
		if (infoSpec != null) {
			g.setColor(0x000000);
			g.fillRect(0, GameCanvas.h / 5, GameCanvas.w, 14);
			mFont f = infoSpec.font != null ? infoSpec.font : mFont.tahoma_7b_white;
			f.drawString(g, infoSpec.content, xInfoSpec, GameCanvas.h / 5 + 1, 0);
		}
		// player info line
		if (infoNormal != null) {
			mFont f = infoNormal.font != null ? infoNormal.font : mFont.tahoma_7_white;
			f.drawString(g, infoNormal.content, GameCanvas.hw, GameCanvas.h / 3, 2);
		}
		// events waiting and unread messages
		if (GameScreen.numMess > 0 || vecEventShow.size() > 0)
			paintNumMess(g, 0, 0);
		paintEffShowMoney(g, GameCanvas.hw - wMoneyEff / 2, GameCanvas.h - 30, true, 0);
		paintButtons(g);
		if (timeShowNear > 0 && vecfocus.size() > 1) {
			for (int i = 0; i < vecfocus.size(); i++) {
				MainObject obj = (MainObject) vecfocus.elementAt(i);
				int y = yShowNear + i * H_ROW_NEAR;
				g.setColor(i % 2 == 0 ? 0x3b2a1a : 0x5a4028);
				g.fillRect(xShowNear, y, W_LIST_NEAR, H_ROW_NEAR);
				mFont.tahoma_7_white.drawString(g, obj.name == null ? "" : obj.name, xShowNear + 4, y + 2, 0);
			}
		}
	}

	void paintButtons(mGraphics g) {
		int b = W_BUTTON;
		for (int i = 0; i < mPosKillCur.length; i++) {
			int x = mPosKillCur[i][0], y = mPosKillCur[i][1];
			if (!GameCanvas.isTouch) {
				x = GameCanvas.w - (mPosKillCur.length - i) * (b + 2) - 2;
				y = GameCanvas.h - b - GameCanvas.hCommand - 4;
			}
			Hotkey hot = getHotKey(i);
			g.setColor(0x1c3350);
			g.fillRoundRect(x, y, b, b, 6, 6);
			if (hot != null && hot.skill != null) {
				MainImage icon = Skill_Info.getImage(hot.skill.idIcon);
				if (icon != null && icon.img != null && icon.img.image != null) {
					g.drawImage(icon.img, x + b / 2, y + b / 2, 3);
				} else {
					g.setColor(0xffb040);
					g.fillRoundRect(x + 4, y + 4, b - 8, b - 8, 4, 4);
				}
			} else if (hot != null && hot.itemcur != null) {
				hot.itemcur.paint(g, x + b / 2, y + b / 2, b - 8);
			}
			if (timeEffCurrent > 0 && hot != null && hot.itemcur != null && hot.itemcur == itemEffCurrent) {
				g.setColor(0xffffff);
				g.drawRect(x + 1, y + 1, b - 2, b - 2);
			}
			// on touch the slot's number (as the skill tab's menu names it), else its key
			mFont.tahoma_7_white.drawString(g, "" + (GameCanvas.isTouch ? i + 1 : KEY_HOTKEY[i]), x + 3, y + 2, 0);
		}
		if (!GameCanvas.isTouch)
			return;
		String[] cap = { T.menu, T.chat, "" + (Player.currentTab + 1), ">", T.setting };
		for (int i = 0; i < mPosOther.length; i++) {
			int x = mPosOther[i][0], y = mPosOther[i][1];
			g.setColor(0x3b2a1a);
			g.fillRoundRect(x, y, b, b, 8, 8);
			mFont.tahoma_7_white.drawString(g, cap[i].length() > 5 ? cap[i].substring(0, 5) : cap[i], x + b / 2, y + b / 2 - 6, 2);
		}
		if (typeTouch == 0) {
			g.setColor(0x303030);
			g.drawArc(xPointMove - 36, yPointMove - 36, 72, 72, 0, 360);
			g.fillRoundRect(xPointMove - 8, yPointMove - 8, 16, 16, 16, 16);
		}
	}

	/** The events icon with the count of unread entries, at (xNumMess + x, yNumMess + y). */
	public static void paintNumMess(mGraphics g, int x, int y) {
		int xp = xNumMess + x, yp = yNumMess + y;
		int color = 0xff8c00;
		if (vecEventShow.size() > 0) {
			InfoMemList mem = (InfoMemList) vecEventShow.elementAt(vecEventShow.size() - 1);
			color = AvMain.colorText[mem.indexIconEvent % AvMain.colorText.length];
		}
		g.setColor(GameCanvas.gameTick % 10 < 7 ? color : 0xffffff);
		g.fillRoundRect(xp, yp, 24, 18, 6, 6);
		mFont.tahoma_7b_black.drawString(g, "" + GameScreen.numMess, xp + 12, yp + 3, 2);
	}

	/**
	 * The money of the player in a box wMoneyEff wide at (x, y); it flashes while
	 * tickeffShowMoney runs (typeShowMoney 0 beli, 1 gem). type 1 shows the PvP points instead.
	 * isOnlyEff: drawn only while the flash runs (the game screen).
	 */
	public static void paintEffShowMoney(mGraphics g, int x, int y, boolean isOnlyEff, int type) {
		if (isOnlyEff && tickeffShowMoney <= 0)
			return;
		MainObject p = GameScreen.player;
		g.setColor(0x000000);
		g.fillRoundRect(x, y, wMoneyEff, 16, 6, 6);
		if (type == 1) {
			mFont.tahoma_7b_yellow.drawString(g, T.pointPvP + p.PointPvP, x + wMoneyEff / 2, y + 2, 2);
			return;
		}
		boolean flash = tickeffShowMoney > 0 && tickeffShowMoney % 4 < 2;
		mFont fBeli = (flash && typeShowMoney == 0) ? mFont.tahoma_7b_white : mFont.tahoma_7b_yellow;
		mFont fGem = (flash && typeShowMoney == 1) ? mFont.tahoma_7b_white : mFont.tahoma_7b_blue;
		fBeli.drawString(g, "" + p.beli, x + wMoneyEff / 4, y + 2, 2);
		fGem.drawString(g, "" + p.gem, x + wMoneyEff * 3 / 4, y + 2, 2);
	}

	/**
	 * A bar of value out of maxValue, w wide and h high. type 0 and 1 red (HP), 2 blue (MP), 3
	 * yellow (level), others green. anchor 1 centres it on x. isShowNum writes value/max on it.
	 */
	public static void PaintHPMP(mGraphics g, byte type, int value, int maxValue, int x, int y, int xPlus, int h,
			int w, int anchor, boolean isShowNum, int colorText, boolean isFocus) {
		if (anchor == 1)
			x -= w / 2;
		x += xPlus;
		if (maxValue <= 0)
			maxValue = 1;
		if (value < 0)
			value = 0;
		if (value > maxValue)
			value = maxValue;
		int color;
		switch (type) {
		case 0:
		case 1:
			color = 0xe02020;
			break;
		case 2:
			color = 0x2a70e0;
			break;
		case 3:
			color = 0xffd020;
			break;
		default:
			color = 0x30b030;
			break;
		}
		g.setColor(isFocus ? 0xffffff : 0x202020);
		g.fillRect(x - 1, y - 1, w + 2, h + 2);
		g.setColor(0x505050);
		g.fillRect(x, y, w, h);
		g.setColor(color);
		g.fillRect(x, y, (int) ((long) w * value / maxValue), h);
		if (isShowNum)
			AvMain.setTextColor(colorText).drawString(g, value + "/" + maxValue, x + w / 2, y + h / 2 - 6, 2);
	}

	/** A bar of a max-level point, its value written after it. */
	public static void paintHP_Thong_Thao(mGraphics g, int x, int y, int w, int value, int maxValue, boolean isFocus) {
		int wBar = w - 40;
		PaintHPMP(g, (byte) 4, value, maxValue, x, y + 12, 0, 5, wBar, 0, false, 0, isFocus);
		mFont.tahoma_7b_black.drawString(g, value + "/" + maxValue, x + wBar + 4, y + 8, 0);
	}
}
