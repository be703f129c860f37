/*
 * Character creation screen, built once and reached through gI. Six commands (create, back, and
 * previous/next for class and head) all go through commandPointer; keys call the same indices, so
 * wrap-around is shared. Every class or head change redresses the preview through setPartShow.
 * Create checks the name, shows a waiting dialog and sends the name, class, head and the preview's
 * hair to the server.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.Other_Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Character creation: a name, a class (T.mClazz from 1) and a head style (T.mHead), with a preview
 * in the starting parts of the class. The server answers with the new character list.
 */
public class CreateChar_Screen extends MainScreen {
	public static CreateChar_Screen instance;

	/**
	 * Built on first call, so the layout uses the canvas size at that moment.
	 */
	public static CreateChar_Screen gI() {
		if (instance == null)
			instance = new CreateChar_Screen();
		return instance;
	}

	/** Starting parts per class (1 to 5): hair, body, leg, weapon. */
	public static final short[][] PART_CLASS = { { 1, 3, 4, -1 }, { 24, 26, 27, 5 }, { 28, 30, 31, 180 },
			{ 32, 34, 35, 6 }, { 36, 38, 39, 7 } };

	public TField tfName;
	/**
	 * clazz runs from 1 to PART_CLASS.length and indexes T.mClazz directly; head runs from 0 to
	 * T.mHead.length - 1.
	 */
	public byte clazz = 1;
	public byte head = 0;
	public Other_Player objShow;
	public iCommand cmdCreate, cmdBack, cmdClazzPrev, cmdClazzNext, cmdHeadPrev, cmdHeadNext;
	public mVector vecCmd = new mVector();
	/**
	 * idFocus 0 is the name field, 1 the class row and 2 the head row.
	 */
	int x, y, w, h, idFocus;

	public CreateChar_Screen() {
		w = GameCanvas.w - 20;
		if (w > 220)
			w = 220;
		h = 230;
		if (h > GameCanvas.h - 10)
			h = GameCanvas.h - 10;
		x = GameCanvas.hw - w / 2;
		y = GameCanvas.hh - h / 2;
		tfName = new TField(x + 10, y + 40, w - 20);
		tfName.setMaxTextLenght(12);
		tfName.setStringNull(T.tfNameCharNull);
		objShow = new Other_Player((short) -1, (byte) 0, "", 0, 0);
		cmdCreate = new iCommand(T.create, 0, this);
		cmdBack = new iCommand(T.back, 1, this);
		cmdClazzPrev = new iCommand("<", 2, this);
		cmdClazzNext = new iCommand(">", 3, this);
		cmdHeadPrev = new iCommand("<", 4, this);
		cmdHeadNext = new iCommand(">", 5, this);
		// The class row sits 18 px below the name field; the head row sits one button height plus
		// 6 px lower.
		int yClazz = y + 40 + TField.getHeight() + 18;
		int yHead = yClazz + iCommand.hButtonCmdNor + 6;
		int wSmall = 24;
		cmdClazzPrev.setPos(x + 10 + wSmall / 2, yClazz, null, "<");
		cmdClazzNext.setPos(x + w - 10 - wSmall / 2, yClazz, null, ">");
		cmdHeadPrev.setPos(x + 10 + wSmall / 2, yHead, null, "<");
		cmdHeadNext.setPos(x + w - 10 - wSmall / 2, yHead, null, ">");
		int ycmd = y + h - iCommand.hButtonCmdNor / 2 - 6;
		cmdCreate.setPos(GameCanvas.hw - iCommand.wButtonCmd / 2 - 4, ycmd, null, cmdCreate.caption);
		cmdBack.setPos(GameCanvas.hw + iCommand.wButtonCmd / 2 + 4, ycmd, null, cmdBack.caption);
		vecCmd.addElement(cmdClazzPrev);
		vecCmd.addElement(cmdClazzNext);
		vecCmd.addElement(cmdHeadPrev);
		vecCmd.addElement(cmdHeadNext);
		vecCmd.addElement(cmdCreate);
		vecCmd.addElement(cmdBack);
		okCMD = cmdCreate;
		backCMD = cmdBack;
		if (!GameCanvas.isTouch) {
			left = cmdCreate;
			right = cmdBack;
		}
		setPartShow();
	}

	/** Dresses the preview in the class's starting parts. */
	public void setPartShow() {
		// The row is clazz - 1, so class 1 takes the first entry. The preview never wears a hat.
		short[] part = PART_CLASS[clazz - 1];
		objShow.clazz = clazz;
		objShow.head = head;
		objShow.hair = part[0];
		objShow.hat = -1;
		objShow.body = part[1];
		objShow.leg = part[2];
		objShow.weapon = part[3];
	}

	@Override
	public void Show(MainScreen last) {
		// Each opening clears any dialog and the typed name.
		GameCanvas.currentDialog = null;
		tfName.setText("");
		super.Show(last);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			// An empty name only shows a message and sends nothing; the waiting dialog stays until
			// the server answers.
			String name = LoginScreen.getText(tfName);
			if (name.length() == 0) {
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.checkCreate);
				return;
			}
			GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
			GlobalService.gI().createChar(name, clazz, head, objShow.hair);
			break;
		case 1:
			// Back goes to the character list when it has entries, otherwise to the previous
			// screen, otherwise to the first screen.
			if (ListChar_Screen.vecListChar.size() > 0)
				ListChar_Screen.gI().Show();
			else if (lastScreen != null)
				lastScreen.Show();
			else
				GameCanvas.showFirstScreen();
			break;
		case 2:
		case 3:
			// The class wraps around: previous from 1 gives 5, and next from 5 gives 1.
			clazz += index == 2 ? -1 : 1;
			if (clazz < 1)
				clazz = (byte) PART_CLASS.length;
			if (clazz > PART_CLASS.length)
				clazz = 1;
			setPartShow();
			break;
		case 4:
		case 5:
			// The head wraps the same way over T.mHead.
			head += index == 4 ? -1 : 1;
			if (head < 0)
				head = (byte) (T.mHead.length - 1);
			if (head >= T.mHead.length)
				head = 0;
			setPartShow();
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		paintLoginBack(g);
		paintPaper(g, x, y, w, h, w);
		g.setColor(-2573687);
		g.fillRoundRect(x + 10, y + 8, w - 20, 16, 4, 4);
		mFont.tahoma_7b_red.drawString(g, T.create, x + w / 2, y + 11, 2);
		mFont.tahoma_7b_black.drawString(g, T.tfNameCharNull, x + 12, tfName.y - GameCanvas.hText, 0);
		tfName.paint(g);
		GameCanvas.resetTrans(g);
		mFont.tahoma_7b_black.drawString(g, T.mClazz[clazz], x + w / 2, cmdClazzPrev.yCmd - 5, 2);
		mFont.tahoma_7b_black.drawString(g, T.mHead[head], x + w / 2, cmdHeadPrev.yCmd - 5, 2);
		// The preview stands 50 px below the head row, but is pulled up so its feet stay above the
		// create button row.
		int yChar = cmdHeadPrev.yCmd + iCommand.hButtonCmdNor / 2 + 50;
		if (yChar > cmdCreate.yCmd - iCommand.hButtonCmdNor / 2 - 4)
			yChar = cmdCreate.yCmd - iCommand.hButtonCmdNor / 2 - 4;
		objShow.paintCharShow(g, x + w / 2, yChar, 0, true);
		paintCmds(g, vecCmd);
	}

	@Override
	public void update() {
		tfName.update();
		// Keys and taps are ignored while a dialog is up.
		if (GameCanvas.currentDialog == null && GameCanvas.subDialog == null) {
			updatekey();
			updatePointer();
		}
	}

	@Override
	public void updatekey() {
		// up and down move between the name, the class and the head; left and right change them
		if (GameCanvas.keyMove(1)) {
			idFocus--;
			GameCanvas.ClearkeyMove(1);
		} else if (GameCanvas.keyMove(3)) {
			idFocus++;
			GameCanvas.ClearkeyMove(3);
		}
		idFocus = resetSelect(idFocus, 2, true);
		// The name field takes typing only while the focus is on row 0.
		tfName.setFocus(idFocus == 0);
		// Left and right reuse the previous/next commands of the focused row, so keys wrap exactly
		// like taps.
		if (GameCanvas.keyMove(0)) {
			GameCanvas.ClearkeyMove(0);
			if (idFocus == 1)
				commandPointer(2, 0);
			else if (idFocus == 2)
				commandPointer(4, 0);
		} else if (GameCanvas.keyMove(2)) {
			GameCanvas.ClearkeyMove(2);
			if (idFocus == 1)
				commandPointer(3, 0);
			else if (idFocus == 2)
				commandPointer(5, 0);
		}
		super.updatekey();
		updatekeyPC();
	}

	@Override
	public void updatePointer() {
		tfName.updatePointer();
		for (int i = 0; i < vecCmd.size(); i++)
			((iCommand) vecCmd.elementAt(i)).updatePointer();
	}

}
