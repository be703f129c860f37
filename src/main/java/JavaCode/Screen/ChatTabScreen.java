/*
 * Keeps a list of ChatDetail tabs and shows the current one inside a window sized to the canvas,
 * with a row of tab headers above it that scrolls when not all of them fit. addNewChat finds or
 * makes a tab by name and appends a line. getCurTab makes a tab current, hands it the window's
 * content rectangle and scrolls the header row through updateCamTab. Each tick runs the current
 * tab's camera, text field and own update first, then keys and pointer, then lets
 * TabScreen.updateLastScreen run the screen behind. paint draws that screen first, so the window
 * sits over it.
 */
package JavaCode.Screen;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.MainTab;
import JavaCode.Component.MainTextChat;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

/**
 * The chat window: one ChatDetail per tab (server notices, crew, party, private talks), a strip of
 * tab names along the top and the current tab's lines below, with its text field at the bottom.
 */
public class ChatTabScreen extends MainScreen {
	public static mImage imgTabClan;
	public static FrameImage fraIconClan;

	/**
	 * xBe, yBe, wCon and hCon are the content rectangle handed to every tab. wItem is the height
	 * kept for the header row, wPaintTab is one header's width, and hChat is how many text lines
	 * fit, plus 2.
	 */
	public int x, y, w, h, xBe, yBe, wCon, hCon, hChat, wItem, wPaintTab;
	public int miniItem = 5;
	/**
	 * Index of the current tab in vecTabChat; getCurTab stores it even when it is out of range,
	 * such as 0 on an empty list.
	 */
	public int idSelect = 0;
	/** First tab shown in the strip when there are more tabs than room. */
	public int indexBeginTab = 0;
	public mVector vecTabChat = new mVector();
	public ChatDetail tabCur;
	public iCommand cmdCloseChat, cmdSend;

	static {
		// Clan_Screen draws these unguarded: a missing file still gives an image that draws nothing
		imgTabClan = mImage.createImage("/interface/tabclan.png");
		fraIconClan = new FrameImage(mImage.createImage("/interface/iconclan.png"), 16, 16);
	}

	public ChatTabScreen() {
		w = 240;
		h = 220;
		if (w > GameCanvas.w)
			w = GameCanvas.w;
		if (h > GameCanvas.h - GameCanvas.hCommand - 10)
			h = GameCanvas.h - GameCanvas.hCommand - 10;
		x = GameCanvas.hw - w / 2;
		if (GameCanvas.isTouch)
			y = GameCanvas.hh - h / 2;
		else
			y = GameCanvas.hh - h / 2 - GameCanvas.hCommand / 2;
		// With the full 240x220 window and miniItem 5: xBe = x + 17, yBe = y + 29, hCon = 220 - 24
		// - 15 = 181 and wCon = 240 - 24 - 10 = 206.
		wItem = 24;
		xBe = x + wItem / 2 + miniItem;
		yBe = y + wItem + miniItem;
		hCon = h - wItem - miniItem * 3;
		wCon = w - wItem - miniItem * 2;
		wPaintTab = 48;
		hChat = hCon / GameCanvas.hText + 2;
		cmdCloseChat = new iCommand(T.close, 0, this);
		cmdSend = new iCommand(T.chat, 1, this);
		// On touch, close is a button in the window's top-right corner; on keys it is the right
		// soft key.
		if (GameCanvas.isTouch) {
			cmdCloseChat.setPos(x + w - 13, y + 13, MainTab.fraCloseTab, "");
		} else {
			cmdCloseChat = AvMain.setPosCMD(cmdCloseChat, 2);
			right = cmdCloseChat;
		}
		backCMD = cmdCloseChat;
	}

	/**
	 * Linear search by exact name; the first match wins, and null means no such tab.
	 */
	public ChatDetail getTab(String name) {
		for (int i = 0; i < vecTabChat.size(); i++) {
			ChatDetail tab = (ChatDetail) vecTabChat.elementAt(i);
			if (tab.name.compareTo(name) == 0)
				return tab;
		}
		return null;
	}

	/**
	 * Puts prefix + chat into the tab called nameTab, making the tab (of type) first if there is
	 * none. isFocus makes it the current tab.
	 */
	public void addNewChat(String nameTab, String prefix, String chat, byte type, boolean isFocus) {
		ChatDetail tab = getTab(nameTab);
		if (tab == null) {
			tab = new ChatDetail(nameTab, type);
			vecTabChat.addElement(tab);
		}
		if (chat != null && chat.length() > 0)
			tab.addString(prefix + chat, nameTab);
		// the talk waits in the events inbox too (new only when it carries text)
		InfoMemList.setTypeEvent(0, InfoMemList.ADD_CHAT, nameTab, chat == null ? "" : chat, 0);
		// A chat that does not take focus still makes tab 0 current when nothing is current, so
		// the first line ever added is visible.
		if (isFocus)
			getCurTab(vecTabChat.indexOf(tab));
		else if (tabCur == null)
			getCurTab(0);
	}

	/** Drops the tab called name; the current tab moves to the first one. */
	public void checkRemoveTab(String name) {
		ChatDetail tab = getTab(name);
		if (tab == null)
			return;
		// Removing a tab shifts the later indices, so idSelect is taken again from tabCur's new
		// position. On an emptied list, getCurTab(0) leaves tabCur null.
		vecTabChat.removeElement(tab);
		if (tab == tabCur) {
			tabCur = null;
			getCurTab(0);
		} else if (tabCur != null)
			idSelect = vecTabChat.indexOf(tabCur);
		updateCamTab();
	}

	/**
	 * An index outside the list only sets idSelect. Otherwise the tab gets this window's geometry,
	 * stops blinking as new, takes focus and has its camera reset.
	 */
	public void getCurTab(int idSe) {
		idSelect = idSe;
		if (idSe >= 0 && idSe < vecTabChat.size()) {
			tabCur = (ChatDetail) vecTabChat.elementAt(idSe);
			tabCur.isNew = false;
			tabCur.xBe = xBe;
			tabCur.yBe = yBe;
			tabCur.wCon = wCon;
			tabCur.hCon = hCon;
			tabCur.beginFocus();
			tabCur.updateCameraNew(0, (byte) 0);
			updateCamTab();
		}
	}

	/** Scrolls the tab strip so the current tab is in it. */
	public void updateCamTab() {
		// With wCon 206: nShow = (206 + 10) / 48 = 4. If idSelect is 5 and indexBeginTab is 0,
		// then 5 >= 4, so the row starts at 2. The later clamps stop the row running past the last
		// tab and keep it at 0 when there are fewer than nShow tabs.
		int nShow = (wCon + miniItem * 2) / wPaintTab;
		if (nShow < 1)
			nShow = 1;
		if (idSelect < indexBeginTab)
			indexBeginTab = idSelect;
		if (idSelect >= indexBeginTab + nShow)
			indexBeginTab = idSelect - nShow + 1;
		if (indexBeginTab > vecTabChat.size() - nShow)
			indexBeginTab = vecTabChat.size() - nShow;
		if (indexBeginTab < 0)
			indexBeginTab = 0;
	}

	/** Lines were added to the current tab. */
	public void updateCameraNew(int size, byte type) {
		if (tabCur != null)
			tabCur.updateCameraNew(size, type);
	}

	@Override
	public void Show(MainScreen last) {
		// Reapplies the current tab so its geometry and camera are set again each time the window
		// opens.
		if (tabCur == null)
			getCurTab(0);
		else
			getCurTab(idSelect);
		super.Show(last);
	}

	@Override
	public boolean keyBack() {
		// While a dialog or menu is open, back goes to the base handling; otherwise it closes the
		// window.
		if (GameCanvas.currentDialog != null || GameCanvas.subDialog != null || GameCanvas.menu.isShowMenu)
			return super.keyBack();
		close();
		return true;
	}

	public void close() {
		if (lastScreen != null && lastScreen != this)
			lastScreen.Show();
		else
			GameCanvas.gameScr.Show();
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			close();
			break;
		case 1:
			// Send with text in the field posts it under the player's name; with an empty field it
			// opens the text box instead.
			if (tabCur != null && tabCur.tfchat != null) {
				if (tabCur.tfchat.getText().length() > 0)
					tabCur.addStartChat(GameScreen.player.name);
				else
					tabCur.tfchat.doChangeToTextBox();
			}
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		if (lastScreen != null && lastScreen != this)
			lastScreen.paint(g);
		GameCanvas.resetTrans(g);
		MainTab.paintPaperTab(g, x, y, w, h);
		paintRect(g, xBe - miniItem, yBe - miniItem, wCon + miniItem * 2 - 1, hCon + miniItem * 2, (byte) 0, 4);
		paintTabStrip(g);
		if (tabCur != null) {
			GameCanvas.resetTrans(g);
			paintDetail(g, tabCur);
		}
		GameCanvas.resetTrans(g);
		if (GameCanvas.isTouch)
			cmdCloseChat.paint(g, cmdCloseChat.xCmd, cmdCloseChat.yCmd);
		else
			paintCmd(g);
	}

	public void paintTabStrip(mGraphics g) {
		g.setClip(x + 4, y, w - 8, wItem + miniItem);
		int nShow = (wCon + miniItem * 2) / wPaintTab;
		for (int i = indexBeginTab; i < vecTabChat.size() && i < indexBeginTab + nShow; i++) {
			ChatDetail tab = (ChatDetail) vecTabChat.elementAt(i);
			int xp = xBe - miniItem + wPaintTab * (i - indexBeginTab);
			boolean sel = i == idSelect;
			// The header image is drawn in two 25x19 pieces: the left piece, and the same region
			// with transform 2 ending at the right edge. Source row 19 * w1 picks the selected
			// look.
			if (imgTabClan.image != null) {
				int w1 = sel ? 1 : 0;
				g.drawRegion(imgTabClan, 0, 19 * w1, 25, 19, 0, xp, y + wItem - 18, 0);
				g.drawRegion(imgTabClan, 0, 19 * w1, 25, 19, 2, xp + wPaintTab - 25, y + wItem - 18, 0);
			} else {
				g.setColor(sel ? 0xffe28c3d : 0xffb88862);
				g.fillRect(xp + 1, y + wItem - 18, wPaintTab - 2, 19);
				g.setColor(0xff8a5f39);
				g.drawRect(xp + 1, y + wItem - 18, wPaintTab - 3, 18);
			}
			mFont f = sel ? mFont.tahoma_7b_white : mFont.tahoma_7_white;
			// A tab with unread lines blinks yellow for 5 ticks out of every 10.
			if (tab.isNew && GameCanvas.gameTick % 10 < 5)
				f = mFont.tahoma_7b_yellow;
			f.drawString(g, tab.shortName, xp + wPaintTab / 2, y + wItem - 15, 2);
		}
		GameCanvas.resetTrans(g);
	}

	/** The lines of a plain chat tab, scrolled by its camera, and its text field. */
	public void paintDetail(mGraphics g, ChatDetail tab) {
		int hText = GameCanvas.hText;
		int hField = tab.tfchat != null ? tab.tfchat.height + 2 : 0;
		// The clip stops above the text field so lines never draw under it.
		g.setClip(xBe - 2, yBe - 2, wCon + 4, hCon - hField + 2);
		// The camera's cmx is used as a vertical scroll in pixels.
		int cmx = tab.CamDetailChat != null ? tab.CamDetailChat.cmx : 0;
		g.translate(0, -cmx);
		// Only the lines in view are drawn. For example, with hText 12 and cmx 60, min = 4 and the
		// loop stops before min + hChat + 1.
		int min = cmx / hText - 1;
		if (min < 0)
			min = 0;
		int max = min + hChat + 1;
		for (int i = min; i < max && i < tab.vecDetail.size(); i++) {
			MainTextChat t = (MainTextChat) tab.vecDetail.elementAt(i);
			setTextColor(t.color).drawString(g, t.text, xBe, yBe + hText * i, 0);
		}
		GameCanvas.resetTrans(g);
		// The scrollbar shows only when the content is taller than the window (cmxLim > 0).
		if (tab.CamDetailChat != null && tab.CamDetailChat.cmxLim > 0) {
			tab.scrChat.setYScrool(cmx, tab.CamDetailChat.cmxLim);
			tab.scrChat.paint(g);
		}
		if (tab.tfchat != null)
			tab.tfchat.paint(g);
	}

	@Override
	public void update() {
		if (tabCur != null) {
			if (tabCur.CamDetailChat != null)
				tabCur.CamDetailChat.moveCamera();
			if (tabCur.tfchat != null)
				tabCur.tfchat.update();
			tabCur.update();
		}
		// this tick's keys and taps are the window's, then the game behind it runs on
		updatekey();
		updatePointer();
		TabScreen.updateLastScreen(this);
	}

	/** The current tab's commands become the soft keys; chat tabs send with the centre key. */
	public void updateCmd() {
		// The soft keys come from the tab. Send fills the centre only for a plain ChatDetail
		// (exact class) that has a text field and no centre command of its own.
		if (tabCur == null)
			return;
		left = tabCur.left;
		center = tabCur.center;
		if (center == null && tabCur.tfchat != null && tabCur.getClass() == ChatDetail.class)
			center = cmdSend;
	}

	@Override
	public void updatekey() {
		// Left and right step between tabs and stop at the ends without wrapping. Up and down move
		// the tab camera's target by two lines.
		int idCurr = idSelect;
		if (GameCanvas.keyMove(0)) {
			GameCanvas.ClearkeyMove(0);
			if (idSelect > 0)
				idSelect--;
		} else if (GameCanvas.keyMove(2)) {
			GameCanvas.ClearkeyMove(2);
			if (idSelect < vecTabChat.size() - 1)
				idSelect++;
		}
		if (idCurr != idSelect)
			getCurTab(idSelect);
		if (tabCur != null) {
			if (tabCur.CamDetailChat != null) {
				if (GameCanvas.keyMove(1)) {
					GameCanvas.ClearkeyMove(1);
					tabCur.CamDetailChat.setToX(tabCur.CamDetailChat.cmtoX - GameCanvas.hText * 2);
				} else if (GameCanvas.keyMove(3)) {
					GameCanvas.ClearkeyMove(3);
					tabCur.CamDetailChat.setToX(tabCur.CamDetailChat.cmtoX + GameCanvas.hText * 2);
				}
			}
			tabCur.updatekey();
		}
		// Soft keys are taken from the tab before the base key handling runs, so they match the
		// tab just chosen.
		updateCmd();
		super.updatekey();
	}

	@Override
	public void updatePointer() {
		if (GameCanvas.isTouch)
			cmdCloseChat.updatePointer();
		// A tap in the header row picks the column (px - left edge) / wPaintTab + indexBeginTab;
		// for example, 100 px in gives column 2. The tap is then consumed so the tab content does
		// not also act on it.
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xBe - miniItem, y + wItem - 24, wCon + miniItem * 2, 28)) {
			int id = (GameCanvas.px - (xBe - miniItem)) / wPaintTab + indexBeginTab;
			if (id >= 0 && id < vecTabChat.size())
				getCurTab(id);
			GameCanvas.isPointerSelect = false;
		}
		if (tabCur != null) {
			if (tabCur.CamDetailChat != null)
				tabCur.CamDetailChat.update_Pos_UP_DOWN();
			if (tabCur.tfchat != null)
				tabCur.tfchat.updatePointer();
			tabCur.updatePointer();
		}
		super.updatePointer();
	}
}
