/*
 * Shows the character on two pages: page 0 lists Player.mAttribute with a selected row (IdSelect),
 * and page 1 lists the player's figures. Each change of row or page calls getInfoAttri, which
 * rebuilds the selected attribute's info lines and sets up the add-point command. Adding points
 * goes one of three ways by the free points: none shows a message, one asks for a confirmation
 * (command 2), and more opens an input whose count (command 1) is capped at the free points.
 * updateTabAttri replaces the array from the server and refreshes the last built tab through the
 * static instance.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.Main_Attribute;
import JavaCode.Model.T;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Object.infoShow;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.MainScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Character tab with two pages: page 0 lists the attributes, where free points can be added;
 * page 1 shows the character's figures.
 */
public class TabInfo extends MainTab {
	/**
	 * Set by each constructor, so updateTabAttri refreshes only the most recently built tab.
	 */
	public static TabInfo instance;

	public byte typePage = 0;
	iCommand cmdAddPoint;
	InputDialog input;
	mVector vecInfoAttri = new mVector();
	/**
	 * Pixel height of the strip of page headers above yCurBegin; presses inside it switch pages.
	 */
	int hHeader = 20;

	public TabInfo(String name) {
		nameTab = name;
		indexIconTab = 2;
		wItemCur = GameCanvas.hText + 6;
		cmdAddPoint = new iCommand(T.congDiem, 0, this);
		instance = this;
	}

	/** The attributes the server sent (MAIN_CHAR_INFO); Player.mAttribute is the one array they live in. */
	public static void updateTabAttri(Main_Attribute[] att) {
		Player.mAttribute = att;
		if (instance != null) {
			// Keeps the selection inside the new array, e.g. IdSelect 5 with 4 attributes becomes
			// 3; an empty array gives -1, which getInfoAttri treats as no selection.
			if (instance.IdSelect >= att.length)
				instance.IdSelect = att.length - 1;
			instance.getInfoAttri();
		}
	}

	@Override
	public void beginFocus() {
		isShowInfo = false;
		// When isTouchNoOrPC holds, the first attribute starts selected; otherwise none is, and
		// getInfoAttri leaves every command empty until a key moves the selection.
		if (GameCanvas.isTouchNoOrPC())
			IdSelect = 0;
		else
			IdSelect = -1;
		getInfoAttri();
	}

	@Override
	public void updateChangeTabInfo() {
		// Toggles between page 0 and page 1; the getInfoAttri call then clears the commands when
		// page 1 is shown.
		typePage = (byte) (typePage == 0 ? 1 : 0);
		isShowInfo = false;
		getInfoAttri();
	}

	/** Info lines of the selected attribute, and its commands. */
	void getInfoAttri() {
		vecInfoAttri = new mVector();
		// The commands are cleared first so page 1 or a missing selection shows none.
		left = null;
		center = null;
		okCMD = null;
		if (typePage != 0 || IdSelect < 0 || IdSelect >= Player.mAttribute.length)
			return;
		Main_Attribute att = Player.mAttribute[IdSelect];
		if (att.minfo != null) {
			for (int i = 0; i < att.minfo.length; i++) {
				MainInfoItem in = att.minfo[i];
				vecInfoAttri.addElement(new infoShow(in.id, in.value, getStrInfo(in), (byte) 0, (byte) -1));
			}
		}
		// On touch the command is placed as okCMD and painted by this tab; otherwise it becomes
		// the centre soft key.
		if (GameCanvas.isTouch) {
			cmdAddPoint = setPosCMD(cmdAddPoint, 0);
			okCMD = cmdAddPoint;
		} else
			center = cmdAddPoint;
	}

	static String getStrInfo(MainInfoItem in) {
		// The raw id is the fallback name, so id 3 with value 12 and no entry in the name table
		// reads "3: +12".
		String name = "" + in.id;
		boolean percent = false;
		if (MainItem.mNameAttributes != null && in.id >= 0 && in.id < MainItem.mNameAttributes.length
				&& MainItem.mNameAttributes[in.id] != null) {
			name = MainItem.mNameAttributes[in.id].name;
			percent = MainItem.mNameAttributes[in.id].ispercent == 1;
		}
		return name + ": +" + (percent ? MainItem.strGetPercent(in.value, (byte) 1) : "" + in.value);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0: // cong diem
			if (IdSelect < 0 || IdSelect >= Player.mAttribute.length)
				break;
			// Zero or negative free points only show a message and send nothing.
			if (Player.pointAttribute <= 0)
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.nullPointAttribute);
			else if (Player.pointAttribute == 1)
				GameCanvas.Start_Normal_DiaLog(T.nhaptiemnang + Player.mAttribute[IdSelect].name + "? (1)",
						new iCommand(T.congDiem, 2, this), true);
			else {
				input = GameCanvas.Start_Input_Dialog(T.nhaptiemnang + Player.mAttribute[IdSelect].name,
						new iCommand(T.cmdSetPoint, 1, this), true, T.congDiem);
				GameCanvas.subDialog = input;
			}
			break;
		case 1:
			if (input != null && IdSelect >= 0 && IdSelect < Player.mAttribute.length) {
				int t = 0;
				try {
					// Unparsable text leaves t at 0, so nothing is sent; 50 typed with 7 free
					// points sends 7.
					t = Integer.parseInt(input.tfInput.getText().trim());
				} catch (Exception e) {
				}
				if (t > Player.pointAttribute)
					t = Player.pointAttribute;
				if (t > 0)
					GlobalService.gI().Add_Point_Attribute(Player.mAttribute[IdSelect].type, (short) t);
			}
			GameCanvas.end_Dialog();
			break;
		case 2:
			if (IdSelect >= 0 && IdSelect < Player.mAttribute.length)
				GlobalService.gI().Add_Point_Attribute(Player.mAttribute[IdSelect].type, (short) 1);
			GameCanvas.end_Dialog();
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		// two page headers, the current one lit
		int wHead = wCur / 2;
		for (int i = 0; i < 2; i++) {
			paintRect(g, xCurBegin + wHead * i, yCurBegin - hHeader + 2, wHead - 2, hHeader - 2, (byte) 0, i == typePage ? 3 : 4);
			mFont f = i == typePage ? mFont.tahoma_7b_white : mFont.tahoma_7_white;
			f.drawString(g, i == 0 ? T.tabAttribute : T.info, xCurBegin + wHead * i + wHead / 2, yCurBegin - hHeader + 5, 2);
		}
		paintRect(g, xCurBegin, yCurBegin, wCur, hCur - miniItem, (byte) 0, 4);
		int xp = xCurBegin + miniItem;
		int yp = yCurBegin + miniItem;
		if (typePage == 0) {
			mFont.tahoma_7b_yellow.drawString(g, T.pointAttribute + ": " + Player.pointAttribute, xp, yp, 0);
			// The first row holds the free-point count, so attribute i sits on row i + 1;
			// updatePointer subtracts 1 for this.
			yp += wItemCur;
			for (int i = 0; i < Player.mAttribute.length; i++) {
				Main_Attribute att = Player.mAttribute[i];
				if (i == IdSelect && GameCanvas.currentScreen.setCurTypetab((byte) 1)) {
					g.setColor(-1);
					g.drawRect(xCurBegin + 2, yp - 2, wCur - 5, wItemCur - 1);
				}
				mFont.tahoma_7b_white.drawString(g, att.name, xp, yp + 1, 0);
				String v = "" + att.value;
				if (att.valuePlus > 0)
					v += " (+" + att.valuePlus + ")";
				mFont.tahoma_7_yellow.drawString(g, v, xCurBegin + wCur - miniItem - 16, yp + 1, 1);
				// The plus box is drawn only while points are free, and updatePointer treats the
				// same right-hand strip as a press on it.
				if (Player.pointAttribute > 0) {
					g.setColor(0xff589c3f);
					g.fillRect(xCurBegin + wCur - miniItem - 13, yp, 12, 12);
					mFont.tahoma_7b_white.drawString(g, "+", xCurBegin + wCur - miniItem - 7, yp, 2);
				}
				yp += wItemCur;
			}
		} else {
			mVector vec = getInfoPlayer();
			for (int i = 0; i < vec.size(); i++) {
				String[] line = (String[]) vec.elementAt(i);
				mFont.tahoma_7b_white.drawString(g, line[0], xp, yp, 0);
				mFont.tahoma_7_yellow.drawString(g, line[1], xCurBegin + wCur - miniItem, yp, 1);
				yp += GameCanvas.hText + 2;
			}
		}
		GameCanvas.resetTrans(g);
		// The info box, the touch command and the base painting appear only when setCurTypetab(1)
		// holds and no menu or dialog is on top.
		if (GameCanvas.currentScreen.setCurTypetab((byte) 1) && !GameCanvas.menuCur.isShowMenu
				&& GameCanvas.currentDialog == null) {
			if (isShowInfo && typePage == 0 && vecInfoAttri.size() > 0 && IdSelect >= 0 && IdSelect < Player.mAttribute.length)
				paintInfoBox(g, Player.mAttribute[IdSelect].name, (byte) 0, vecInfoAttri, null, xInfo, yInfo, wInfoCur, hInfoCur);
			if (GameCanvas.isTouch && okCMD != null && GameCanvas.getShowCmd() && Player.pointAttribute > 0)
				okCMD.paint(g, okCMD.xCmd, okCMD.yCmd);
			super.paint(g);
		}
	}

	/** Name and value pairs of page 1. */
	mVector getInfoPlayer() {
		mVector vec = new mVector();
		MainObject p = GameScreen.player;
		if (p == null)
			return vec;
		vec.addElement(new String[] { p.name, T.Lv + " " + p.Lv + " +" + MainItem.strGetPercent(p.percentLv, (byte) 1) });
		vec.addElement(new String[] { "HP", p.Hp + "/" + p.maxHp });
		vec.addElement(new String[] { "MP", p.Mp + "/" + p.maxMp });
		// Only as many rows as both arrays have are listed, so a shorter name table never indexes
		// past its end.
		for (int i = 0; i < Player.InfoShortEquip.length && i < T.mNameShortInfo.length; i++)
			vec.addElement(new String[] { T.mNameShortInfo[i], "" + Player.InfoShortEquip[i] });
		vec.addElement(new String[] { T.bery, "" + p.beli });
		vec.addElement(new String[] { T.ruby, "" + p.gem });
		vec.addElement(new String[] { T.pointAttribute, "" + Player.pointAttribute });
		vec.addElement(new String[] { T.pointSkill, "" + Player.pointSkill });
		return vec;
	}

	@Override
	public void setPosInfo() {
		int h = (vecInfoAttri.size() + 1) * GameCanvas.hText + 8;
		// Two rows are added, the point row and the selected row, so the box opens just under the
		// selection; with IdSelect 0 it starts at yCurBegin + miniItem + 2 * wItemCur.
		int yp = yCurBegin + miniItem + (IdSelect + 2) * wItemCur;
		// Screens at least 400 wide place the 120-pixel box at xCurBegin + wTab - 30; narrower
		// ones centre it on the content.
		if (GameCanvas.w >= 400)
			setPosInfo(xCurBegin + wTab - 30, yp, 120, h);
		else
			setPosInfo(xCurBegin + wCur / 2 - 60, yp, 120, h);
	}

	@Override
	public void update() {
		// The info box only updates on page 0 with a selected attribute that has info lines.
		if (typePage == 0 && IdSelect >= 0 && vecInfoAttri.size() > 0)
			updateShowInfo();
	}

	@Override
	public void updatekey() {
		boolean iskey = false;
		if (GameCanvas.keyMove(1)) {
			IdSelect--;
			GameCanvas.ClearkeyMove(1);
			iskey = true;
		} else if (GameCanvas.keyMove(3)) {
			IdSelect++;
			GameCanvas.ClearkeyMove(3);
			iskey = true;
		}
		// Key 0 on page 1 returns to page 0, and on page 0 calls setTypeTab(0); key 2 on page 0
		// opens page 1.
		if (GameCanvas.keyMove(0)) {
			if (typePage == 1)
				updateChangeTabInfo();
			else
				GameCanvas.currentScreen.setTypeTab((byte) 0);
			GameCanvas.ClearkeyMove(0);
		} else if (GameCanvas.keyMove(2)) {
			if (typePage == 0)
				updateChangeTabInfo();
			GameCanvas.ClearkeyMove(2);
		}
		if (iskey && typePage == 0) {
			// After an up or down step the index is passed through resetSelect against the last
			// attribute index, then the open info box is hidden and the commands are rebuilt.
			IdSelect = MainScreen.resetSelect(IdSelect, Player.mAttribute.length - 1, false);
			isShowInfo = false;
			getInfoAttri();
		}
		super.updatekey();
		updatekeyPC();
	}

	@Override
	public void updatePointer() {
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xCurBegin, yCurBegin - hHeader, wCur, hHeader)) {
			// The half that was pressed picks the page: past wCur / 2 means page 1. Only the other
			// page toggles.
			int page = (GameCanvas.px - xCurBegin) / (wCur / 2);
			if (page >= 0 && page <= 1 && page != typePage)
				updateChangeTabInfo();
			GameCanvas.isPointerSelect = false;
		}
		if (okCMD != null)
			okCMD.updatePointer();
		if (GameCanvas.isPointerSelect && typePage == 0 && GameCanvas.isPoint(xCurBegin, yCurBegin, wCur, hCur)) {
			// Subtracting 1 skips the point row; a press 2.5 rows down gives row 2, which is
			// attribute 1.
			int id = (GameCanvas.py - yCurBegin - miniItem) / wItemCur - 1;
			if (id >= 0 && id < Player.mAttribute.length) {
				// the plus box adds a point at once
				if (Player.pointAttribute > 0 && GameCanvas.px >= xCurBegin + wCur - miniItem - 16) {
					IdSelect = id;
					getInfoAttri();
					commandPointer(0, 0);
				} else if (id != IdSelect) {
					IdSelect = id;
					isShowInfo = false;
					getInfoAttri();
				}
			}
			GameCanvas.isPointerSelect = false;
		}
		super.updatePointer();
	}
}
