/*
 * Shows the account's characters in three slots and lets the player enter one, start a deletion or
 * open character creation. Show resets the waiting and delete state and calls setPos, which lays
 * out the panel and rebuilds the command row from the list's size; setPos has to run again
 * whenever the list changes, as update does after a removal. update counts down timeDie of flagged
 * characters in whole seconds of wall time and passes input on only while no select is pending and
 * no dialog is open. Key and pointer input both end in commandPointer, which acts on command ids 0
 * to 4.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Object.MainObject;
import JavaCode.Object.Potion;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The account's characters, filled by the LIST_CHAR reader. Each is drawn with its parts, level
 * and crew icon. A character can be entered, deleted (the server keeps it for a while and
 * counts down, see DEL_CHAR) or a new one created.
 */
public class ListChar_Screen extends MainScreen {
	/**
	 * paint always draws this many slots and marks those past the end of the list with "+".
	 */
	public static final int MAX_CHAR = 3;
	/**
	 * Values of typeSpecCharList, where 0 means no flag: when timeDie runs out, a SPEC_DELETE
	 * character is dropped from the list and a SPEC_LOCK character has its flag cleared to 0.
	 */
	public static final byte SPEC_DELETE = 1;
	public static final byte SPEC_LOCK = 2;

	public static ListChar_Screen instance;
	public static mVector vecListChar = new mVector();
	/** The list index of the character sent to the server, -1 before one is chosen. */
	public static int IndexCharSelected = -1;

	public static ListChar_Screen gI() {
		if (instance == null)
			instance = new ListChar_Screen();
		return instance;
	}

	/**
	 * Their ids 0 to 4 are the indices that commandPointer switches on.
	 */
	public iCommand cmdSelect, cmdCreate, cmdDel, cmdBack, cmdOkDel;
	public mVector vecCmd = new mVector();
	/**
	 * May rest on an empty slot, since updatekey bounds it by MAX_CHAR rather than by the list;
	 * getCharSelect then returns null.
	 */
	public int idSelect = 0;
	public boolean isDelMode = false;
	/** Set while the chosen character is being entered; input waits for up to 10 s. */
	public long timeWaitSelect;
	int x, y, w, h, wSlot, hSlot, idCommand;
	/**
	 * Wall-clock mark up to which whole seconds have already been taken off timeDie.
	 */
	long timeSecond;

	public ListChar_Screen() {
		cmdSelect = new iCommand(T.select, 0, this);
		cmdCreate = new iCommand(T.create, 1, this);
		cmdDel = new iCommand(T.del, 2, this);
		cmdOkDel = new iCommand(T.strconfirm, 3, this);
		cmdBack = new iCommand(T.back, 4, this);
		backCMD = cmdBack;
	}

	@Override
	public void Show() {
		// the login's waiting dialog ends with the list
		GameCanvas.currentDialog = null;
		timeWaitSelect = 0;
		isDelMode = false;
		// Keeps the selection inside a list that may have shrunk; an empty list leaves it at 0.
		if (idSelect >= vecListChar.size())
			idSelect = 0;
		setPos();
		timeSecond = System.currentTimeMillis();
		super.Show();
	}

	void setPos() {
		w = GameCanvas.w - 20;
		if (w > 300)
			w = 300;
		h = 190;
		if (h > GameCanvas.h - 10)
			h = GameCanvas.h - 10;
		x = GameCanvas.hw - w / 2;
		y = GameCanvas.hh - h / 2;
		// For example, w = 300 gives wSlot = 280 / 3 = 93, with the slots starting at x + 10.
		wSlot = (w - 20) / MAX_CHAR;
		hSlot = h - 40 - iCommand.hButtonCmdNor - 10;
		vecCmd.removeAllElements();
		vecCmd.addElement(cmdSelect);
		// Create only while a slot is free and delete only when a character exists, so the row
		// holds between two and four commands.
		if (vecListChar.size() < MAX_CHAR)
			vecCmd.addElement(cmdCreate);
		if (vecListChar.size() > 0)
			vecCmd.addElement(cmdDel);
		vecCmd.addElement(cmdBack);
		int size = vecCmd.size();
		int wCmd = iCommand.wButtonCmd + 4;
		// Narrows the buttons when the row is wider than the panel; for example w = 200 with four
		// buttons 70 wide needs 280, so wCmd becomes 50.
		if (size * wCmd > w)
			wCmd = w / size;
		// xb is the centre of the first button, which centres the whole row on GameCanvas.hw.
		int xb = GameCanvas.hw - (size * wCmd) / 2 + wCmd / 2;
		for (int i = 0; i < size; i++) {
			iCommand cmd = (iCommand) vecCmd.elementAt(i);
			cmd.setPos(xb + i * wCmd, y + h - iCommand.hButtonCmdNor / 2 - 6, null, cmd.caption);
			// Without touch the first command starts highlighted, matching idCommand 0.
			cmd.isSelect = !GameCanvas.isTouch && i == 0;
		}
		idCommand = 0;
		okCMD = cmdSelect;
		if (!GameCanvas.isTouch) {
			left = cmdSelect;
			right = cmdBack;
		}
	}

	public MainObject getCharSelect() {
		if (idSelect >= 0 && idSelect < vecListChar.size())
			return (MainObject) vecListChar.elementAt(idSelect);
		return null;
	}

	/** Days, hours and minutes left, or minutes and seconds under an hour. */
	public static String getStrTime(int second) {
		if (second < 0)
			second = 0;
		// For example 90061 s gives 1 day and 1 hour, while 3599 s falls through to "59:59".
		int day = second / 86400;
		int hour = (second % 86400) / 3600;
		int minute = (second % 3600) / 60;
		if (day > 0)
			return day + " " + T.day + " " + hour + " " + T.hour;
		if (hour > 0)
			return hour + " " + T.hour + " " + minute + " " + T.minute;
		return minute + ":" + (second % 60 < 10 ? "0" : "") + (second % 60);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		MainObject obj;
		switch (index) {
		case 0:
			obj = getCharSelect();
			if (obj == null)
				return;
			// In delete mode the select command deletes the character instead of entering it.
			if (isDelMode) {
				doDelChar(obj);
				return;
			}
			// A locked character with time left shows that time instead of being entered.
			if (obj.typeSpecCharList == SPEC_LOCK && obj.timeDie > 0) {
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(obj.name + ": " + T.chatKhoaChar + " " + getStrTime(obj.timeDie));
				return;
			}
			IndexCharSelected = idSelect;
			// A non-zero timeWaitSelect blocks input in update and hides the commands in paint.
			timeWaitSelect = System.currentTimeMillis();
			GlobalService.gI().selectChar(obj.ID);
			break;
		case 1:
			if (vecListChar.size() < MAX_CHAR)
				CreateChar_Screen.gI().Show(this);
			break;
		case 2:
			if (isDelMode) {
				isDelMode = false;
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.huyCheDoDel);
			} else
				GameCanvas.Start_Normal_DiaLog(T.hoiXoaChar, cmdOkDel, true);
			break;
		// The confirm button of the dialog opened by case 2 only arms delete mode; the deletion
		// itself happens on the next select.
		case 3:
			GameCanvas.end_Dialog();
			isDelMode = true;
			break;
		// Back first leaves delete mode, and only outside it clears the chosen index and leaves
		// the screen.
		case 4:
			if (isDelMode) {
				isDelMode = false;
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.huyCheDoDel);
				return;
			}
			IndexCharSelected = -1;
			GameCanvas.showFirstScreen();
			break;
		}
	}

	/** Asks the server to delete obj; for a character already waiting, it cancels the deletion. */
	void doDelChar(MainObject obj) {
		isDelMode = false;
		GlobalService.gI().delChar(obj.ID);
	}

	@Override
	public void paint(mGraphics g) {
		paintLoginBack(g);
		paintPaper(g, x, y, w, h, w);
		g.setColor(-2573687);
		g.fillRoundRect(x + 10, y + 8, w - 20, 16, 4, 4);
		mFont.tahoma_7b_red.drawString(g, isDelMode ? T.delChar : T.select, x + w / 2, y + 11, 2);
		int ybegin = y + 30;
		for (int i = 0; i < MAX_CHAR; i++) {
			int xs = x + 10 + i * wSlot;
			paintRect(g, xs + 2, ybegin, wSlot - 4, hSlot, (byte) (i == idSelect ? 1 : 0), i == idSelect ? 1 : 0);
			if (i >= vecListChar.size()) {
				mFont.tahoma_7_white.drawString(g, "+", xs + wSlot / 2, ybegin + hSlot / 2 - 5, 2);
				continue;
			}
			MainObject obj = (MainObject) vecListChar.elementAt(i);
			int xc = xs + wSlot / 2;
			mFont.tahoma_7b_white.drawString(g, obj.name, xc, ybegin + 4, 2);
			mFont.tahoma_7_yellow.drawString(g, T.Lv + " " + obj.Lv, xc, ybegin + 4 + GameCanvas.hText, 2);
			if (obj.clazz >= 0 && obj.clazz < T.mClazz.length)
				mFont.tahoma_7_white.drawString(g, T.mClazz[obj.clazz], xc, ybegin + 4 + GameCanvas.hText * 2, 2);
			obj.paintCharShow(g, xc, ybegin + hSlot - 22, 0, true);
			if (obj.clan != null) {
				MainImage img = Potion.getIconClan(obj.clan.idIcon);
				if (img != null && img.img != null)
					g.drawImage(img.img, xs + 12, ybegin + 4 + GameCanvas.hText * 3 + 6, 3);
			}
			if (obj.typeSpecCharList != 0) {
				// The lines are stacked upward so that the last one sits 14 px above the bottom of
				// the slot.
				String str = (obj.typeSpecCharList == SPEC_LOCK ? T.chatKhoaChar : T.chatXoaChar) + " " + getStrTime(obj.timeDie);
				String[] lines = mFont.tahoma_7_red.splitFontArray(str, wSlot - 6);
				for (int j = 0; j < lines.length; j++)
					mFont.tahoma_7_red.drawString(g, lines[j], xc, ybegin + hSlot - 14 - (lines.length - j) * GameCanvas.hText, 2);
			}
		}
		GameCanvas.resetTrans(g);
		if (timeWaitSelect > 0) {
			// The message goes above the panel when there is room and below it otherwise;
			// returning here skips the commands while waiting.
			mFont.tahoma_7b_white.drawString(g, T.pleaseWaiting, GameCanvas.hw, y - GameCanvas.hText - 2 > 0 ? y - GameCanvas.hText - 2 : y + h + 2, 2);
			return;
		}
		paintCmds(g, vecCmd);
	}

	@Override
	public void update() {
		// the DEL_CHAR count-down, one second at a time
		long now = System.currentTimeMillis();
		if (now - timeSecond >= 1000) {
			// sec counts every whole second elapsed: 2500 ms gives 2 and moves timeSecond on by
			// 2000, so the 500 ms left over carries into the next tick.
			int sec = (int) ((now - timeSecond) / 1000);
			timeSecond += sec * 1000L;
			// Walks backwards because a removal shifts the later entries.
			for (int i = vecListChar.size() - 1; i >= 0; i--) {
				MainObject obj = (MainObject) vecListChar.elementAt(i);
				if (obj.typeSpecCharList != 0 && obj.timeDie > 0) {
					obj.timeDie -= sec;
					if (obj.timeDie <= 0) {
						obj.timeDie = 0;
						if (obj.typeSpecCharList == SPEC_DELETE) {
							vecListChar.removeElementAt(i);
							// Keeps idSelect inside the shorter list; setPos follows because the
							// create and delete buttons depend on the list's size.
							if (idSelect >= vecListChar.size())
								idSelect = vecListChar.size() - 1;
							if (idSelect < 0)
								idSelect = 0;
							setPos();
						} else
							obj.typeSpecCharList = 0;
					}
				}
			}
		}
		// If nothing has taken over after 10 s, input is unlocked again.
		if (timeWaitSelect > 0 && now - timeWaitSelect > 10000)
			timeWaitSelect = 0;
		if (timeWaitSelect == 0 && GameCanvas.currentDialog == null && GameCanvas.subDialog == null) {
			updatekey();
			updatePointer();
		}
	}

	@Override
	public void updatekey() {
		if (GameCanvas.keyMove(0)) {
			idSelect--;
			GameCanvas.ClearkeyMove(0);
		} else if (GameCanvas.keyMove(2)) {
			idSelect++;
			GameCanvas.ClearkeyMove(2);
		}
		idSelect = resetSelect(idSelect, MAX_CHAR - 1, false);
		int t = idCommand;
		idCommand = moveCmdFocus(vecCmd, idCommand, 1, 3, true);
		// The left soft key follows the focused command.
		if (t != idCommand)
			left = (iCommand) vecCmd.elementAt(idCommand);
		if (GameCanvas.keyMyHold[5]) {
			GameCanvas.clearKeyHold(5);
			// Fire on an empty slot opens character creation instead of the focused command.
			if (idSelect >= vecListChar.size())
				commandPointer(1, 0);
			else
				((iCommand) vecCmd.elementAt(idCommand)).perform();
		}
		super.updatekey();
	}

	@Override
	public void updatePointer() {
		for (int i = 0; i < vecCmd.size(); i++)
			((iCommand) vecCmd.elementAt(i)).updatePointer();
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(x + 10, y + 30, wSlot * MAX_CHAR, hSlot)) {
			GameCanvas.isPointerSelect = false;
			// For example, with wSlot 93 a tap 100 px right of x + 10 gives slot 1.
			int slot = (GameCanvas.px - (x + 10)) / wSlot;
			if (slot < 0 || slot >= MAX_CHAR)
				return;
			if (slot >= vecListChar.size()) {
				commandPointer(1, 0);
				return;
			}
			// a tap on the chosen character enters (or deletes it in delete mode)
			boolean isEnter = slot == idSelect || isDelMode;
			idSelect = slot;
			if (isEnter)
				commandPointer(0, 0);
		}
	}

}
