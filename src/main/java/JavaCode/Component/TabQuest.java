package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.MainQuest;
import JavaCode.Model.T;
import JavaCode.Object.Player;
import JavaCode.Screen.MainScreen;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * Quest tab: one row per player quest, wItemCur pixels high.
 */
public class TabQuest extends MainTab {

	// chuc nang
	public static iCommand cmdShow;

	public static boolean isNewQuest = false;

	// thong tin
	MainQuest questCur;

	MarqueeText marName = new MarqueeText(0);
	MarqueeText marInfo = new MarqueeText(0);

	ListNew list;
	Scroll scrQuest = new Scroll();
	int maxPaint = 0;

	public TabQuest(String name) {
		this.nameTab = name;
		list = new ListNew();
		this.indexIconTab = 4;
		this.wItemCur = 32;
		initCmd();
		marName = new MarqueeText(wCur - (miniItem + 16 + 14));
		marInfo = new MarqueeText(wCur - (miniItem + 16 + 20));
		// One extra row covers a row only partly visible while scrolled; hCur 150 with 32-pixel
		// rows paints 5 rows.
		maxPaint = hCur / wItemCur + 1;
	}

	public void beginFocus() {
		// Scroll limit is total row height minus the visible height, plus padding; with 10 quests,
		// 32-pixel rows and hCur 200 it is 120 + 3*miniItem.
		int maxCamera = Player.vecQuest.size() * wItemCur - hCur + miniItem * 3;
		list = new ListNew(xCurBegin, yCurBegin, wCur, hCur, 0, 0, maxCamera,
				true);
		scrQuest.setInfo(xCurBegin + wCur + miniItem, yCurBegin + miniItem / 2,
				hCur - miniItem * 2, 0xff866C4E);

		if (GameCanvas.isTouchNoOrPC()) {
			this.IdSelect = 0;
			if (Player.vecQuest.size() > 0) {
				getQuestCur(IdSelect);
				if (questCur != null)
					center = questCur.getCmeTabQuest();
			} else {
				center = null;
			}
			okCMD = center;
		} else {
			// In this branch no row starts selected.
			IdSelect = -1;
		}
	}

	private void initCmd() {
		cmdShow = new iCommand(T.show, 0, this);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			if (questCur != null)
				showDialogQuest();
			break;
		}
	}

	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		paintRect(g, xCurBegin, yCurBegin, wCur, hCur - miniItem, (byte) 0, 4);
		setClip(g);
		int ypaint = miniItem * 2;
		int xpaint = miniItem + 16;
		// Painting starts at the first row the camera reaches, and ypaint jumps to that row's
		// position so hidden rows are skipped.
		int min = list.cmx / wItemCur;
		int max = min + maxPaint;
		ypaint += wItemCur * min;
		for (int i = min; i < max; i++) {
			// min..max can run past the list end, so rows outside the vector are skipped.
			if (i >= 0 && i < Player.vecQuest.size()) {
				MainQuest quest = (MainQuest) Player.vecQuest.elementAt(i);
				AvMain.fraQuest.drawFrame(quest.statusQuest + 1, xpaint + 6,
						(ypaint) + wItemCur / 4, 0, 3, g);
				// selected row with scrolling text: draw clipped and shifted by the marquee offset
				if ((marName.isRun || marInfo.isRun) && IdSelect == i
						&& GameCanvas.currentScreen.setCurTypetab((byte) 1)
						&& list.cmx == list.cmtoX) {
					g.setClip(xpaint + 14, (ypaint) - 2, marName.maxW, wItemCur);
					if (quest.statusQuest == 0) {
						mFont.tahoma_7_blue.drawString(g,
								T.newquest
										+ (quest.typeMainSub == 0 ? quest
												.getMainSub() : ""), xpaint
										+ 14 - marName.xplus, (ypaint) - 2, 0);
					} else
						mFont.tahoma_7b_white.drawString(g, quest.name
								+ quest.getMainSub(), xpaint + 14
								- marName.xplus, (ypaint) - 2, 0);
					mFont.tahoma_7_white.drawString(g, quest.strNPC_Map, xpaint
							+ 20 - marInfo.xplus, (ypaint) + GameCanvas.hText
							- 2 - 2, 0);
					// Restores the tab clip and scroll translation after the narrower marquee
					// clip.
					setClip(g);
				} else {
					if (quest.statusQuest == 0)
						mFont.tahoma_7_blue.drawString(g,
								T.newquest
										+ (quest.typeMainSub == 0 ? quest
												.getMainSub() : ""), xpaint
										+ 14, (ypaint) - 2, 0);
					else
						mFont.tahoma_7b_white.drawString(g, quest.name
								+ quest.getMainSub(), xpaint + 14,
								(ypaint) - 2, 0);
					mFont.tahoma_7_white.drawString(g, quest.strNPC_Map, xpaint
							+ 20, (ypaint) + GameCanvas.hText - 2 - 2, 0);
				}

				if (IdSelect == i
						&& GameCanvas.currentScreen.setCurTypetab((byte) 1)) {
					g.drawRegion(imgSelect, 0, 0, 12, 16, 4, xpaint
							- GameCanvas.gameTick / 2 % 3, ypaint + 4, 10);
				}
			}
			// Advances even for skipped rows so row spacing stays fixed.
			ypaint += wItemCur;
		}
		if (GameCanvas.currentScreen.setCurTypetab((byte) 1)) {
			super.paint(g);
			if (list.cmxLim > 0)
				scrQuest.paint(g);
		}
	}

	public void setClip(mGraphics g) {
		GameCanvas.resetTrans(g);
		g.setClip(xCurBegin - 1, yCurBegin + 1, wCur + 2, hCur - 1 - miniItem
				- 1);
		g.translate(xCurBegin, yCurBegin);
		// Shifts content up by the scroll offset so rows are drawn in list coordinates.
		g.translate(0, -list.cmx);
	}

	public void update() {

		list.moveCamera();
		scrQuest.setYScrool(list.cmx, list.cmxLim);
		marName.update2();
		marInfo.update();
	}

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
		if (GameCanvas.keyMove(0) || GameCanvas.keyMove(2)) {
			GameCanvas.currentScreen.setTypeTab((byte) 0);
			GameCanvas.ClearkeyMove(0);
			GameCanvas.ClearkeyMove(2);
		}

		if (iskey) {
			IdSelect = MainScreen.resetSelect(IdSelect,
					Player.vecQuest.size() - 1, false);
			getQuestCur(IdSelect);
			if (questCur != null) {
				center = questCur.getCmeTabQuest();
				okCMD = center;
			}
			if (GameCanvas.isTouchNoOrPC())
				list.setToX((IdSelect + 1) * wItemCur - hCur / 2);
		}
		super.updatekey();
	}

	public void updatePointer() {
		list.update_Pos_UP_DOWN();
		if (GameCanvas.isPointerSelect && Player.vecQuest.size() > 0) {
			if (GameCanvas.isPoint(xCurBegin, yCurBegin, wCur, hCur)) {
				// Row index from pointer y plus scroll; py 50 below the top with cmx 40 gives 90 /
				// 32 = row 2.
				int value = (GameCanvas.py - yCurBegin + list.cmx) / wItemCur;

				if (value >= 0 && value < Player.vecQuest.size()) {
					// A second tap on the selected row opens the quest dialog.
					if (value == IdSelect) {
						showDialogQuest();
					} else
						IdSelect = value;
					getQuestCur(IdSelect);
					center = questCur.getCmeTabQuest();
				}
				GameCanvas.isPointerSelect = false;
			}
		}
		super.updatePointer();
	}

	public void getQuestCur(int id) {
		questCur = (MainQuest) Player.vecQuest.elementAt(id);
		if (questCur != null) {
			String questName = questCur.name + questCur.getMainSub();
			if (questCur.statusQuest == 0)
				questName = T.newquest;
			marName.setdata(questName, mFont.tahoma_7b_black);
			marInfo.setdata(questCur.strNPC_Map, mFont.tahoma_7_black);
		}

	}

	public void showDialogQuest() {
		MsgDialog dialog = new MsgDialog();
		dialog.setinfoQuest(questCur, false);
		GameCanvas.Start_Current_Dialog(dialog);
	}

}
