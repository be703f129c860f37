/*
 * Builds and drives the equipment tab. The constructor derives the slot size and the screen
 * positions of ten equipment slots from the tab size and platform flags. paint draws the resource
 * counters, the slots, the character preview and a grid of short stats. The key, pointer and focus
 * handlers keep IdSelect and itemCur on the selected slot and its item in
 * GameScreen.player.hashEquip, which is keyed by slot number as a string. The change command lists
 * matching inventory items for that slot. The uniform command opens a colour menu, and each choice
 * comes back through commandPointer to create or update a saved Uniform.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Object.Uniform;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.MainScreen;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

public class TabEquip extends MainTab {
	/**
	 * Each constructor resets this to 10. Slots 0 to 7 form four rows of two, and slots 8 and 9
	 * can be selected only when they are filled.
	 */
	public static int maxEquip = 10;
	/**
	 * This field is static, so each new tab overwrites it. Row i holds the top-left x and y of
	 * slot i.
	 */
	public static int[][] mposEquip;
	int yplus = (0);
	/**
	 * Default equipment type for slots 0 to 8, used by getListItem when the slot is empty. It has
	 * no entry for slot 9.
	 */
	public byte[] valueEquip = { (byte) 0, (byte) 1, (byte) 2, (byte) 3,
			(byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8 };
	/**
	 * Item equipped in the selected slot, or null. beginFocus, the key and pointer handlers and
	 * updateInfo keep it in step.
	 */
	MainItem itemCur = null;
	int hCur3;
	int wCur5;
	int hTextTicket = (0);
	/**
	 * Extra upward shift of the slots and the counter panel. It is set to 2 or 3 on iOS,
	 * small-screen and enlarged touch layouts.
	 */
	int hsaiso = (0);
	int hTextCur;
	int xIn, yIn, maxCol, maxInfo, maxNumItem;
	int yE, xE;
	iCommand cmdChangeWear, cmdSetUniform;

	public TabEquip(String name) {
		nameTab = name;
		if (GameCanvas.isTouch)
			IdSelect = -1;
		else
			IdSelect = 0;
		wItemCur = hItemTab;
		if (GameCanvas.isTouch) {
			wItemCur = 28;
			if (GameCanvas.isIos())
				wItemCur = 24;
		}

		hCur3 = hCur / 3;
		wCur5 = wCur / 5;
		hTextTicket = GameCanvas.hText;

		int plus = miniItem;
		if (GameCanvas.isIos()) {
			if (GameCanvas.h < 240)
				wItemCur = 20;
			if (GameCanvas.h < 240)
				hTextTicket = GameCanvas.hText - 3;
			hsaiso = (3);
			plus = (2);
		} else if (wItemCur > (hCur / 6 + 1))
			wItemCur = hCur / 6 + 1;
		// Touch slots are kept at least 23 wide, except on short iOS screens. For example, a
		// non-iOS touch tab with hCur 120 is clamped from 28 to 21 above, then raised to 23 here.
		if (GameCanvas.isTouch && wItemCur < 23
				&& (!GameCanvas.isIos() || GameCanvas.h >= 240)) {
			wItemCur = 23;
			hsaiso = (3);
		}
		// Forces an odd slot width, for example 24 becomes 23.
		if (wItemCur % 2 == 0)
			wItemCur--;
		hTextCur = GameCanvas.hText;
		if (GameCanvas.isSmallScreen) {
			plus = (2);
			hTextCur = (GameCanvas.hText - 4);
			hsaiso = (2);
		}
		xIn = xCurBegin + (plus);
		yIn = yCurBegin + hCur3 * 2 + (plus);

		// Toa do nut
		maxEquip = 10;
		// Number of stat lines that fit in one column of the bottom third. maxCol is the ceiling
		// of the stat count over this, so 8 stats and 3 lines give (7 / 3) + 1 = 3 columns.
		maxInfo = (hCur3 / hTextCur);
		maxCol = (((Player.InfoShortEquip.length - 1) / maxInfo) + 1);
		if (maxCol <= 0)
			maxCol = (1);
		maxNumItem = (2);

		int numrect = maxEquip;
		if (numrect > 8)
			numrect = (8);
		// Centres the slot rows in the top two thirds. With numrect 8, (9 / 2 - 1) = 3 row steps
		// are subtracted before halving.
		yE = yCurBegin
				+ (hCur3 * 2 - ((numrect + 1) / 2 - 1) * wItemCur) / 2 - yplus
				* 3 / 2;
		xE = xCurBegin + wCur5 / 2 - wItemCur / 2;
		indexIconTab = (1);
		mposEquip = mSystem.new_M_Int(maxEquip, 2);
		// Slots alternate columns by i % 2, with the right column wCur5 * 4 + 3 further across,
		// and step down one row per pair.
		for (int i = 0; i < mposEquip.length; i++) {
			// Slots 8 and 9 are lifted by wItemCur * 5 / 4 and pulled toward the middle by the
			// same amount. Slot 8 moves right of the left column and slot 9 moves left of the
			// right column.
			if (i == 8) {
				mposEquip[i][0] = xE + i % 2 * (wCur5 * 4 + 3) + wItemCur * 5
						/ 4;
				mposEquip[i][1] = yE - wItemCur / 2 + i / 2 * (wItemCur + yplus)
						- wItemCur * 5 / 4 - hsaiso;

			} else if (i == 9) {
				mposEquip[i][0] = xE + i % 2 * (wCur5 * 4 + 3) - wItemCur * 5
						/ 4;
				mposEquip[i][1] = yE - wItemCur / 2 + i / 2 * (wItemCur + yplus)
						- wItemCur * 5 / 4 - hsaiso;
			} else {
				mposEquip[i][0] = xE + i % 2 * (wCur5 * 4 + 3);
				mposEquip[i][1] = yE - wItemCur / 2 + i / 2 * (wItemCur + yplus)
						- hsaiso;
			}
		}

		// Indexes 0 and 1 route these commands back into commandPointer.
		cmdChangeWear = new iCommand(T.change, 0, this);
		cmdChangeWear = setPosCMD(cmdChangeWear, 0);
		cmdSetUniform = new iCommand(T.setUniform, 1, this);
		cmdSetUniform = setPosCMD(cmdSetUniform, 1);

	}

	@Override
	public void beginFocus() {
		isShowInfo = (false);
		

		// When isTouchNoOrPC holds, focus starts on slot 0 with its item. Otherwise nothing is
		// selected.
		if (GameCanvas.isTouchNoOrPC()) {
			IdSelect = (0);
			itemCur = (MainItem) GameScreen.player.hashEquip.get("" + IdSelect);
		} else {
			IdSelect = -1;
			itemCur = null;
		}
		center = (cmdChangeWear);

		// Recomputed from the current InfoShortEquip length each time the tab gains focus.
		maxCol = (((Player.InfoShortEquip.length - 1) / maxInfo) + 1);
		if (maxCol <= 0)
			maxCol = (1);
		left = (cmdSetUniform);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			if (IdSelect >= 0) {
				mVector list = getListItem();
				if (list.size() == 0) {
					GameCanvas
							.Start_Normal_Only_CmdClose_DiaLog(T.nullChangeItem);
				} else {
					MsgListItem dgl = new MsgListItem();
					// The item list dialog is anchored at the slot's horizontal centre, wItemCur +
					// 4 pixels above the slot's top.
					dgl.setinfoListItem(list, mposEquip[IdSelect][0]
							+ wItemCur / 2, mposEquip[IdSelect][1] - wItemCur
							- 4, wItemCur);
					GameCanvas.Start_Current_Dialog(dgl);
				}
			}
			break;
		case 1:
			// Each colour entry calls back as index 2, with its position as subIndex.
			mVector vec = (new mVector());
			for (int i = 0; i < T.mColorUniform.length; i++) {
				iCommand cmd = new iCommand(T.mColorUniform[i],
						2, i, this);
				vec.addElement(cmd);
			}
			GameCanvas.menuCur.startAt(vec, 2, T.setUniform);
			break;
		case 2:
			// An existing Uniform whose index equals the chosen colour is updated, checked and
			// saved, and the method returns. Otherwise a new Uniform is appended and then checked
			// and saved the same way.
			for (int i = 0; i < Player.vecUniform.size(); i++) {
				Uniform uni = (Uniform) Player.vecUniform.elementAt(i);
				if (uni.index == subIndex) {
					uni.setUniform((byte) subIndex);
					Uniform.checkIndexItem();
					GameCanvas.saveRms.SaveUniform();
					return;
				}
			}
			Uniform uniUnity = new Uniform();
			uniUnity.setUniform((byte) subIndex);
			Player.vecUniform.addElement(uniUnity);
			Uniform.checkIndexItem();
			GameCanvas.saveRms.SaveUniform();
			break;
		}
	}
	private mVector getListItem() {
		mVector vec = new mVector();
		int indexEquip;
		// the equipped item's type takes precedence over the slot's default type
		if (itemCur != null)
			indexEquip = itemCur.typeEquip;
		else
			indexEquip = valueEquip[IdSelect];
		// Keeps inventory items with typeObject 3 and the slot's equip type that are class-neutral
		// (charClass 0) or match the player's class.
		for (int i = 0; i < Player.vecInventory.size(); i++) {
			MainItem item = (MainItem) Player.vecInventory.elementAt(i);
			if (item.typeObject == 3
					&& item.typeEquip == indexEquip
					&& (item.charClass == 0 || item.charClass == GameScreen.player.clazz)) {
				vec.addElement(item);
			}
		}
		return vec;
	}

	@Override
	public void paint(mGraphics g) {
		int small = (0);
		if (GameCanvas.isSmallScreen)
			small = (3);
		// The counter panel is wCur5 * 3 wide and centred on wCur / 2. On small screens it moves 3
		// pixels further left.
		paintRect(g, xCurBegin + wCur / 2 - wCur5 * 3 / 2 - small, yCurBegin
				+ miniItem - hsaiso, wCur5 * 3, hCur3 * 2 - miniItem * 2
				+ hsaiso, (byte) 0, (3));

		int xticket = xCurBegin + wCur / 2 - wCur5 * 3 / 2 - small + 3
				+ 14;
		int yticket = yCurBegin + miniItem + 4 - hsaiso;
		fraMoney.drawFrame(2, xticket - 8, yticket + 5, 0, 3, g);
		// Each counter shows its countdown in yellow while its timer runs and valuephantram is at
		// least 60. Otherwise it shows current / maximum in white. Rows are hTextTicket apart.
		if (CDTicket.timeCountDown > 0 && valuephantram >= 60) {
			CDTicket.paintCountDownTicketHour(g, mFont.tahoma_7_yellow,
					xticket, yticket, 0);
		} else
			mFont.tahoma_7_white.drawString(g, Player.ticket + "/"
					+ Player.maxTicket, xticket, yticket, 0);

		fraMoney.drawFrame(4, xticket - 8, hTextTicket + yticket + 5, 0, 3, g);
		if (CDPvP.timeCountDown > 0 && valuephantram >= 60) {
			CDPvP.paintCountDownTicketHour(g, mFont.tahoma_7_yellow, xticket,
					yticket + hTextTicket, 0);
		} else
			mFont.tahoma_7_white.drawString(g, Player.PvPticket + "/"
					+ Player.maxPvPticket, xticket, yticket + hTextTicket, 0);
		// Boss
		fraMoney.drawFrame(3, xticket - 8, hTextTicket * 2 + yticket + 5, 0, 3,
				g);
		if (CDKeyBoss.timeCountDown > 0 && valuephantram >= 60) {
			CDKeyBoss.paintCountDownTicketHour(g, mFont.tahoma_7_yellow,
					xticket, yticket + hTextTicket * 2, 0);
		} else
			mFont.tahoma_7_white.drawString(g, Player.keyBoss + "/"
					+ Player.maxKeyboss, xticket, yticket + hTextTicket * 2, 0);

		// x2 exp
		fraMoney.drawFrame(6, xticket - 8, hTextTicket * 3 + yticket + 5, 0, 3,
				g);
		// The double-XP row shows 00:00 instead of a count whenever its timer is not running.
		if (CDx2XP.timeCountDown <= 0) {
			mFont.tahoma_7_white.drawString(g, "00:00", xticket, yticket
					+ hTextTicket * 3, 0);
		} else {
			CDx2XP.paintCountDownTicketHour(g, mFont.tahoma_7_yellow, xticket,
					yticket + hTextTicket * 3, 0);
		}
		fraMoney.drawFrame(5, xticket - 8, yticket + 5+hTextTicket * 4, 0, 3,
				g);
		mFont.tahoma_7_white.drawString(g, "" + GameScreen.player.pointPk,
				xticket, yticket + hTextTicket * 4, 0);

		// ve trang bi
		int i = 0;
		// Only slots 0 to 7 get a background box. An empty slot shows frame i of fraEquip as a
		// placeholder.
		for (i = 0; i < maxEquip; i++) {
			int indexrect = 3;
			if (i < 8)
				paintRect(g, mposEquip[i][0] - 1, mposEquip[i][1] - 1,
						wItemCur - 2, wItemCur - 2, (byte) 0, indexrect);
			MainItem item = (MainItem) GameScreen.player.hashEquip.get("" + i);
			if (item != null) {
				item.paintColor(g, mposEquip[i][0] + wItemCur / 2 - 1,
						mposEquip[i][1] + wItemCur / 2 - 1, wItemCur - 3);
				item.paint(g, mposEquip[i][0] + wItemCur / 2 - 1,
						mposEquip[i][1] + wItemCur / 2 - 1, wItemCur, 1);
			} else {
				fraEquip.drawFrame( i, mposEquip[i][0] + wItemCur / 2 - 1, mposEquip[i][1] + wItemCur / 2 - 1, 0, 3, g);
			}
			// The highlight is a double white square, drawn only while
			// currentScreen.setCurTypetab((byte) 1) returns true.
			if (IdSelect == i
					&& GameCanvas.currentScreen.setCurTypetab((byte) 1)) {
				g.setColor(-1);
				g.drawRect(mposEquip[i][0], mposEquip[i][1], wItemCur - 4,
						wItemCur - 4);
				g.drawRect(mposEquip[i][0] + 1, mposEquip[i][1] + 1,
						wItemCur - 6, wItemCur - 6);
			}
		}

		// ve hinh nhan vat
		g.drawImage(MainObject.imgShadow, xCurBegin + wCur / 5 * 3 + 1
				- small, yCurBegin + hCur3 + GameScreen.player.hOne / 4,
				3);
		GameScreen.player.paintCharShow(g, xCurBegin + wCur / 5 * 3 - small,
				yCurBegin + hCur3 + GameScreen.player.hOne / 4, 0, true);
		paintRect(g, xCurBegin, yCurBegin + hCur3 * 2, wCur, hCur3 - miniItem,
				(byte) 0, 4);

		// info
		if (GameCanvas.isSmallScreen || maxInfo == 2 && !GameCanvas.isIos()) {
			// Stat i goes to column i / maxInfo and row i % maxInfo. For example, with maxInfo 3,
			// stat 4 lands in column 1, row 1.
			for (i = 0; i < Player.InfoShortEquip.length; i++) {
				if (GameCanvas.gameTick % 60 < 20)
					mFont.tahoma_7_white.drawString(g,
							T.mNameShortInfo[i], xIn + i / maxInfo
									* wCur / maxCol, yIn + i % maxInfo
									* hTextCur, 0);
				else
					mFont.tahoma_7_white.drawString(g,
							Player.InfoShortEquip[i] + "", xIn + i / maxInfo
									* wCur / maxCol, yIn + i % maxInfo
									* hTextCur, 0);
			}
		} else {
			for (i = 0; i < Player.InfoShortEquip.length; i++) {
				mFont.tahoma_7_black.drawString(g,
						T.mNameShortInfo[i], xIn + i / maxInfo* wCur / maxCol, yIn + i % maxInfo
						* hTextCur, 0);
				mFont.tahoma_7_white.drawString(g,
						Player.InfoShortEquip[i] + "", xIn + i / maxInfo* wCur / maxCol + 25, yIn + i % maxInfo
								* hTextCur, 0);
			}
		}
	
		GameCanvas.resetTrans(g);
		// The info popup and MainTab's paint run only while this tab is current, no menu or dialog
		// is open and a slot is selected.
		if (GameCanvas.currentScreen.setCurTypetab((byte) 1)
				&& !GameCanvas.menuCur.isShowMenu
				&& GameCanvas.currentDialog == null && IdSelect >= 0) {
			if (isShowInfo && itemCur != null)
				ShowInfo(g, itemCur, null, (byte) 0, xInfo, yInfo, false);
			super.paint(g);
		}
	}

	@Override
	public void update() {
		// updateShowInfo runs only while the selected slot holds an item. The ticket countdowns
		// always advance.
		if (itemCur != null)
			updateShowInfo();
		MainTab.updateTimeCountDownTicket();
	}

	@Override
	public void updatekey() {
		boolean iskey = false;
		int idtam = IdSelect;
		// Key 0 moves left. From slot 8 it goes to 6. From an even, left-column slot it hands
		// focus to tab type 0 and keeps IdSelect. Otherwise it moves one slot back.
		if (GameCanvas.keyMove(0)) {
			if (IdSelect == 8)
				IdSelect = 6;
			else if (IdSelect % maxNumItem == 0) {
				GameCanvas.currentScreen.setTypeTab((byte) 0);
			} else {
				IdSelect--;
			}
			GameCanvas.ClearkeyMove(0);
			iskey = (true);
		} else if (GameCanvas.keyMove(2)) {

			if (IdSelect == 9)
				IdSelect = 7;
			else
				IdSelect++;
			GameCanvas.ClearkeyMove(2);
			iskey = (true);
		} else if (GameCanvas.keyMove(1)) {
			// Up and down move a whole row (maxNumItem = 2) and only while the target stays inside
			// 0 to maxEquip - 1.
			if (IdSelect >= maxNumItem)
				IdSelect -= maxNumItem;
			GameCanvas.ClearkeyMove(1);
			iskey = (true);
		} else if (GameCanvas.keyMove(3)) {
			if (IdSelect < maxEquip - maxNumItem)
				IdSelect += maxNumItem;
			GameCanvas.ClearkeyMove(3);
			iskey = (true);
		}

		if (iskey) {
			isShowInfo = (false);
			// Landing on an empty slot 8 or 9 jumps to the other lower slot if that one is filled.
			// If both are empty, the previous slot is restored and the method returns before
			// MainTab.updatekey runs. For example, down from 6 reaches 8; if 8 is empty and 9 is
			// filled, 9 is selected.
			IdSelect = MainScreen.resetSelect(IdSelect, maxEquip - 1, false);
			if (IdSelect == 8) {
				MainItem it = (MainItem) GameScreen.player.hashEquip
						.get("" + IdSelect);
				if (it == null) {
					it = (MainItem) GameScreen.player.hashEquip.get("" + 9);
					if (it == null) {
						IdSelect = (idtam);
						return;
					} else
						IdSelect = (9);
				}
			} else if (IdSelect == 9) {
				MainItem it = (MainItem) GameScreen.player.hashEquip
						.get("" + IdSelect);
				if (it == null) {
					it = (MainItem) GameScreen.player.hashEquip.get("" + 8);
					if (it == null) {
						IdSelect = (idtam);
						return;
					} else
						IdSelect = (8);
				}
			}
			// itemCur is refreshed even when the index is unchanged, such as after handing focus
			// to tab type 0.
			itemCur = (MainItem) GameScreen.player.hashEquip.get("" + IdSelect);
		}
		super.updatekey();
	}

	

	@Override
	public void updatePointer() {
		// Hit boxes start 2 pixels above and left of each slot. Touches on an empty slot 8 or 9
		// are consumed without selecting anything.
		if (GameCanvas.isPointSelect(xCurBegin, yCurBegin, wCur, hCur)) {
			for (int i = 0; i < maxEquip; i++) {
				if (GameCanvas.isPointSelect(mposEquip[i][0] - 2,
								mposEquip[i][1] - 2, wItemCur, wItemCur)) {
					if (i == 8 || i == 9) {
						MainItem it = (MainItem) GameScreen.player.hashEquip
								.get("" + i);
						if (it == null) {
							GameCanvas.isPointerSelect = false;
							break;
						}
					}
					// A first tap selects the slot and resets the centre and OK commands to
					// change. Tapping the selected slot again performs the change command.
					if (i != IdSelect) {
						IdSelect = (i);
						itemCur = (MainItem) GameScreen.player.hashEquip
								.get("" + IdSelect);
						center = cmdChangeWear;
						okCMD = center;
						isShowInfo = false;
					} else {
						cmdChangeWear.perform();
					}
					GameCanvas.isPointerSelect = (false);
					break;
				}
			}
		}
		super.updatePointer();
	}

	@Override
	public void setPosInfo() {
		// From 400 pixels wide, the popup sits right of the tab at the slot's height. Narrower, it
		// opens right of left-column slots and left of right-column ones, offset by half of
		// itemCur.wInfo, so itemCur must be non-null there.
		if (GameCanvas.w >= 400)
			setPosInfo(itemCur, xCurBegin + wTab, mposEquip[IdSelect][1] + 1);
		else if (IdSelect % 2 == 0)
			setPosInfo(itemCur, mposEquip[IdSelect][0] + wItemCur
					+ itemCur.wInfo / 2 + 2,mposEquip[IdSelect][1] + wItemCur);
			
		else
			setPosInfo(itemCur,
					mposEquip[IdSelect][0] - itemCur.wInfo / 2 - 6,
					mposEquip[IdSelect][1] + wItemCur);
	}

	@Override
	public void updateInfo() {


		// itemCur follows the selected slot's current item, and a new item hides the popup. When
		// both are null nothing changes.
		MainItem item = (MainItem) GameScreen.player.hashEquip.get(""+ IdSelect);
		if (item != null || itemCur != null) {
			if (item != itemCur) {
				itemCur = (item);
				isShowInfo = false;
			}
		}
	}
}
