/*
 * Shows a list of event entries (InfoMemList) and turns their menu commands into server requests
 * or list changes. The constructor creates commands with ids 15 to 24 that come back into
 * commandPointer. There, each id opens the current entry memCur, sends a friend, party, fight,
 * trade or clan message for it through GlobalService, or deletes it. memCur is taken from idSelect
 * in doMenu and in the view command, so later accept commands act on that entry.
 */
package JavaCode.Screen;

import JavaCode.Component.MsgOtherCharInfo;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.FrameImage;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

public class MainEvent extends PaintListScreen {

	public static iCommand cmdFight;
	public static FrameImage fraEvent;
	public static mImage imgNew;
	/**
	 * Size of the compact box drawn by paintShort. The box is centered on the given x, so x = 200
	 * puts its left edge at 140.
	 */
	public static int wShort = 120;
	public static int hShort = 40;
	public iCommand cmdSetEvent, cmdAddfriend, cmdAddParty, cmdDelEvent, cmdTrade, cmdAcceptAddParty, cmdInfoEnemy, cmdTroChuyen, cmdAcceptClan;

	public MainEvent(byte id, mVector vec) {
		super(id, vec, T.cmdEvent, 180, 180);
		// Content height leaves room for the command bar plus a 10 pixel margin. Without touch, a
		// button row is also taken off.
		hContent = hSub - GameCanvas.hCommand - 10;
		if (!GameCanvas.isTouch)
			hContent -= iCommand.hButtonCmdNor;
		setCamera();
		// Each id passed here is the index that commandPointer switches on, so changing an id
		// means changing its case too.
		cmdSetEvent = new iCommand(T.view, 15, this);
		cmdAddfriend = new iCommand(T.addFriend, 16, this);
		cmdAddParty = new iCommand(T.chapnhan, 17, this);
		cmdDelEvent = new iCommand(T.del, 18, this);
		cmdFight = new iCommand(T.chapnhan, 19, this);
		cmdTrade = new iCommand(T.chapnhan, 20, this);
		cmdAcceptAddParty = new iCommand(T.chapnhan, 21, this);
		cmdInfoEnemy = new iCommand(T.info, 22, this);
		cmdTroChuyen = new iCommand(T.view, 23, this);
		cmdAcceptClan = new iCommand(T.chapnhan, 24, this);

		// On touch devices close is only the right softkey. Otherwise view and close both sit in
		// the menu list.
		vecMenu.removeAllElements();
		if (!GameCanvas.isTouch)
			vecMenu.addElement(cmdSetEvent);
		if (GameCanvas.isTouch)
			right = cmdClose;
		else
			vecMenu.addElement(cmdClose);

		backCMD = cmdClose;
		okCMD = cmdSetEvent;

		idCommand = 0;
		isDelEvent = true;

		setPosCmdNew(0, vecMenu);

	}

	@Override
	public void beginShow() {
		if (!GameCanvas.isTouch) {
			idCommand = 0;
		}
		setPosCmdNew(0, vecMenu);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 2:
			GameScreen.setNumMess();
			if (lastScreen != null)
				lastScreen.Show(lastScreen.lastScreen);
			else
				GameCanvas.gameScr.Show();
			return;
		case 15:
			// Out-of-range selection leaves memCur as it was, so the previously chosen entry gets
			// the action.
			if (idSelect >= 0 && idSelect < vecPlayer.size())
				memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
			if (memCur != null) {
				memCur.setAction();
			}
			return;
		case 16:
			if (memCur != null) {
				GlobalService.gI().Friend((byte) 3, memCur.id);
				// The entry leaves the list only after its request is sent, and only when memCur
				// is not null.
				vecPlayer.removeElement(memCur);
				updateInfo();
				GameCanvas.end_Dialog();
			}
			return;
		case 17:
			if (memCur != null) {
				GlobalService.gI().Party((byte) 4, (short) memCur.id);
				vecPlayer.removeElement(memCur);
				updateInfo();
				GameCanvas.end_Dialog();
			}
			return;
		case 18:
			delMem(memCur);
			GameCanvas.end_Dialog();
			return;
		case 19:
			if (memCur != null) {
				GlobalService.gI().Fight((byte) 1, (short) memCur.id);
				vecPlayer.removeElement(memCur);
				updateInfo();
				GameCanvas.end_Dialog();
			}
			return;
		case 20:
			if (memCur != null) {
				GlobalService.gI().Trade((byte) 6, (short) memCur.id, (byte) 0, 1, "");
				vecPlayer.removeElement(memCur);
				updateInfo();
				GameCanvas.end_Dialog();
			}
			return;
		case 21:
			if (memCur != null) {
				GlobalService.gI().Party((byte) 6, (short) memCur.id);
				vecPlayer.removeElement(memCur);
				updateInfo();
				GameCanvas.end_Dialog();
			}
			return;
		case 22:
			if (memCur != null) {
				GameCanvas.gameScr.ShowInfoOtherPlayer(memCur.name);
				MsgOtherCharInfo.infoFight = memCur;
			}
			// Cases 22 and 24 break instead of returning, so the base class also handles these
			// indices. The other handled cases end here.
			break;
		case 23:
			if (memCur != null) {
				if (GameCanvas.currentScreen != GameCanvas.chatTabScr) {
					GameCanvas.chatTabScr.addNewChat(memCur.name, "", "", (byte) 0, true);
					GameCanvas.chatTabScr.Show(GameCanvas.currentScreen);
				}
			}
			return;
		case 24:
			if (memCur != null) {
				GlobalService.gI().Clan_CMD((byte) 12, "", (short) memCur.id, (byte) 0);
			}
			break;
		}
		super.commandPointer(index, subIndex);
	}

	@Override
	public void doMenuTouchPlayer() {
		cmdSetEvent.perform();
	}

	@Override
	public void doMenu() {
		if (vecPlayer.size() == 0)
			return;
		// An empty list, an out-of-range selection, or an entry whose id equals the player's own
		// ID opens no menu.
		if (idSelect < 0 || idSelect >= vecPlayer.size())
			return;
		memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
		if (memCur == null)
			return;
		if (memCur.id == GameScreen.player.ID)
			return;

		mVector vec = new mVector();
		vec.addElement(cmdSetEvent);
		// The first entry gets no delete command. This matches paintInfo, which draws no delete
		// icon at index 0.
		if (idSelect != 0)
			vec.addElement(cmdDelEvent);
		GameCanvas.menu.startAt(vec, 2, memCur.name);
	}

	public void setMemCur(InfoMemList mem) {
		memCur = mem;
	}

	public static void paintShort(mGraphics g, int x, int y, InfoMemList mem) {
		if (mem == null)
			return;
		x -= wShort / 2;
		paintRect(g, x, y, wShort, hShort, (byte) 1, 2);
		fraEvent.drawFrame(mem.indexIconEvent, x + 15, y + hShort / 2, 0, 3, g);
		mFont.tahoma_7b_black.drawString(g, mem.name, x + 30, y + GameCanvas.hText / 2, 0);
		// The name line sits half a text height down and the info line one and a half, so with
		// hText 12 they are at y+6 and y+18.
		mFont.tahoma_7_black.drawString(g, mem.info, x + 35, y + GameCanvas.hText / 2 * 3, 0);
	}

	@Override
	public void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int index, int wsub) {
		if (mem == null)
			return;
		String name = mem.name;
		mFont.tahoma_7b_black.drawString(g, name, xpaint + 25, ypaint, 0);
		mFont.tahoma_7_black.drawString(g, mem.info, xpaint + 30, ypaint + GameCanvas.hText, 0);

		fraEvent.drawFrame(mem.indexIconEvent, xpaint + 10, ypaint + hItem / 2, 0, 3, g);
		if (mem.isNew)
			g.drawImage(imgNew, xpaint + 10 + 8, ypaint + hItem / 2 - 8, 3);
		// A separator is drawn under every row except the last.
		if (index < vecPlayer.size() - 1)
			paintLine(g, xpaint, ypaint - 6, wsub);

		// the first entry cannot be deleted
		if (index == 0)
			return;
		if (GameCanvas.isTouch) {
			g.drawImage(imgIconDel, xpaint + wsub, ypaint + hItem / 2, 3);
		}
	}

	public void paintLine(mGraphics g, int xpaint, int ypaint, int wsub) {
		g.setColor(colorMenu[4]);
		// The two overlapping fills give a bar 2 pixels tall at its ends and 4 pixels tall over
		// the middle, one pixel shorter on each side.
		g.fillRect(xpaint + 4, ypaint + 3 + hItem - 1, wsub - 4 - 4, 2);
		g.fillRect(xpaint + 4 + 1, ypaint + 3 + hItem - 2, wsub - 4 - 4 - 2, 4);
	}

	@Override
	public void delMem(InfoMemList mem) {
		if (mem == null)
			return;
		if (mem.isNew)
			mem.isNew = false;
		// Type 2 entries also close the chat tab that has the same name.
		if (mem.typeEvent == 2) {
			GameCanvas.chatTabScr.checkRemoveTab(mem.name);
		}
		vecPlayer.removeElement(mem);
		updateInfo();
		// After a removal the selection is clamped to the new last index.
		if (GameCanvas.isTouchNoOrPC())
			idSelect = resetSelect(idSelect, vecPlayer.size() - 1, false);
		GameScreen.setNumMess();
	}

}
