package JavaCode.Component;

import JavaCode.Eff.EffectNum;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainQuest;
import JavaCode.Model.T;
import JavaCode.Object.InfoMatch;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.infoShow;
import JavaCode.Skill.Skill_Info;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The message dialog: a title, text lines (each with its font), optional item icons and a row of
 * commands (cmdList). Touch picks a command by tapping it; keys move idCommand left and right and
 * fire runs it. Variants: waiting (a turning mark), timed (closes itself) and the info of a quest,
 * skill, party or match table.
 */
public class MsgDialog extends MainDialog {

	/** The turning mark of waiting dialogs, loaded by LoadImageStatic. */
	public static FrameImage fraImgWaiting;
	/** Floating texts shown over the dialogs (for example what was just bought). */
	public static mVector vecEff = new mVector();

	public iCommand cmdClose, cmdChangeEquip;
	public mVector cmdList = new mVector();
	public ListNew list = new ListNew();
	public mFont fontDia = mFont.tahoma_7_white;
	public String nameDialog = "";
	public int idSelect, idCommand;
	public int wItem = 30, miniItem = 5, maxWShow, wShowPaper;
	public boolean isClose;
	public boolean isWaiting;
	/** Lines to draw and their fonts. */
	public String[] mLines = new String[0];
	public mFont[] mFonts = new mFont[0];
	public mVector vecItem;
	long timeEnd;
	int timeLeft = -1;
	int yCmd;
	int tickOpen;

	public MsgDialog() {
		cmdClose = new iCommand(T.close, -1, this);
	}

	public static void addEff(EffectNum eff) {
		if (eff.x == 0 && eff.y == 0) {
			eff.x = GameCanvas.hw;
			eff.y = GameCanvas.hh;
		}
		vecEff.addElement(eff);
	}

	public static void updateEff() {
		for (int i = vecEff.size() - 1; i >= 0; i--) {
			EffectNum eff = (EffectNum) vecEff.elementAt(i);
			eff.update();
			if (eff.isStop || eff.isRemove) {
				vecEff.removeElementAt(i);
			}
		}
	}

	public static void paintEff(mGraphics g) {
		for (int i = 0; i < vecEff.size(); i++) {
			((EffectNum) vecEff.elementAt(i)).paint(g);
		}
	}

	/** Size and place before the content is set: centred, at most 200 wide. */
	public void beginDia() {
		cmdList.removeAllElements();
		left = center = right = null;
		backCMD = okCMD = menuCMD = null;
		wDia = GameCanvas.w - 30;
		if (wDia > 200) {
			wDia = 200;
		}
		maxWShow = wDia;
		xDia = GameCanvas.hw - wDia / 2;
		idSelect = 0;
		idCommand = 0;
		isClose = false;
		timeLeft = -1;
		nameDialog = "";
		vecItem = null;
		isWaiting = false;
	}

	void setText(String info, mFont f) {
		String[] s = f.splitFontArray(info == null ? "" : info, wDia - 20);
		mLines = s;
		mFonts = new mFont[s.length];
		for (int i = 0; i < s.length; i++) {
			mFonts[i] = f;
		}
	}

	void addLine(String str, mFont f) {
		String[] s = f.splitFontArray(str == null ? "" : str, wDia - 20);
		String[] lines = new String[mLines.length + s.length];
		mFont[] fonts = new mFont[lines.length];
		for (int i = 0; i < mLines.length; i++) {
			lines[i] = mLines[i];
			fonts[i] = mFonts[i];
		}
		for (int i = 0; i < s.length; i++) {
			lines[mLines.length + i] = s[i];
			fonts[mLines.length + i] = f;
		}
		mLines = lines;
		mFonts = fonts;
	}

	/** Commands in vec, and Close after them when isCmdClose. */
	public void setinfo(String info, mVector vec, boolean isCmdClose) {
		beginDia();
		setText(info, fontDia);
		setCmd(vec, isCmdClose);
		layout();
	}

	void setCmd(mVector vec, boolean isCmdClose) {
		cmdList.removeAllElements();
		if (vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				cmdList.addElement(vec.elementAt(i));
			}
		}
		if (isCmdClose) {
			cmdList.addElement(cmdClose);
		}
		if (cmdList.size() > 0) {
			okCMD = (iCommand) cmdList.elementAt(0);
			backCMD = isCmdClose ? cmdClose : (cmdList.size() == 1 ? okCMD : null);
		}
	}

	/** Height from the lines, the items and the command rows; then the commands are placed. */
	void layout() {
		int hLines = mLines.length * GameCanvas.hText;
		int hItems = vecItem != null && vecItem.size() > 0 ? wItem + 6 : 0;
		int rows = (cmdList.size() + 1) / 2;
		hDia = 14 + (nameDialog.length() > 0 ? GameCanvas.hText + 4 : 0) + hLines + hItems
				+ rows * (iCommand.hButtonCmdNor + 4) + 6;
		if (isWaiting) {
			hDia += 20;
		}
		if (hDia > GameCanvas.h - 10) {
			hDia = GameCanvas.h - 10;
		}
		yDia = GameCanvas.hh - hDia / 2;
		xDia = GameCanvas.hw - wDia / 2;
		maxWShow = wDia;
		setPosCmdNew(0, true);
	}

	/** Commands two a row (a single one centred) above the bottom edge; yplus moves them down. */
	public void setPosCmdNew(int yplus, boolean isKey) {
		int n = cmdList.size();
		int rows = (n + 1) / 2;
		int yTop = yDia + hDia - rows * (iCommand.hButtonCmdNor + 4) - 2 + yplus;
		yCmd = yTop;
		for (int i = 0; i < n; i++) {
			iCommand cmd = (iCommand) cmdList.elementAt(i);
			int row = i / 2;
			int y = yTop + row * (iCommand.hButtonCmdNor + 4) + iCommand.hButtonCmdNor / 2;
			int x;
			if (i == n - 1 && n % 2 == 1) {
				x = xDia + wDia / 2;
			} else {
				x = xDia + wDia / 2 + (i % 2 == 0 ? -1 : 1) * (iCommand.wButtonCmd / 2 + 3);
			}
			cmd.setPos(x, y, null, cmd.caption);
			cmd.isSelect = isKey && !GameCanvas.isTouch && i == idCommand;
		}
	}

	/** A waiting dialog: the text and a turning mark; with isCmdClose it can be closed. */
	public void setinfoWaiting(String info, boolean isCmdClose) {
		beginDia();
		isWaiting = true;
		setText(info, fontDia);
		setCmd(null, isCmdClose);
		layout();
	}

	/** The dialog closes itself after time seconds; the seconds left are shown. */
	public void setTime(int time) {
		timeEnd = System.currentTimeMillis() + time * 1000L;
		timeLeft = time;
	}

	public void setinfoDownload(String info, String name) {
		beginDia();
		nameDialog = name == null ? T.download : name;
		setText(info, fontDia);
		setCmd(null, true);
		layout();
	}

	/** Text with a row of item icons (each with its name below). */
	public void setinfoItem(String info, mVector items, mVector vecCmd, boolean isCmdClose) {
		beginDia();
		vecItem = items;
		setText(info, fontDia);
		setCmd(vecCmd, isCmdClose);
		int n = items == null ? 0 : items.size();
		if (n * wItem + 20 > wDia) {
			wDia = n * wItem + 20;
			if (wDia > GameCanvas.w - 10) {
				wDia = GameCanvas.w - 10;
			}
			setText(info, fontDia);
		}
		layout();
	}

	/**
	 * A quest: with isConfirm its dialog text and the command to take or hand it in, otherwise
	 * what it asks for and where.
	 */
	public void setinfoQuest(MainQuest quest, boolean isConfirm) {
		beginDia();
		nameDialog = quest.name + quest.getMainSub();
		mVector vec = new mVector();
		if (isConfirm) {
			setText(quest.strShowDialog, fontDia);
			iCommand cmd = quest.setCmdDialog();
			if (cmd != null) {
				vec.addElement(cmd);
			}
		} else {
			setText(quest.strNPC_Map, mFont.tahoma_7_yellow);
			for (int i = 0; i < quest.vecTypeQuest.size(); i++) {
				Object o = quest.vecTypeQuest.elementAt(i);
				if (o instanceof JavaCode.Model.DataQuest) {
					JavaCode.Model.DataQuest d = (JavaCode.Model.DataQuest) o;
					String s = d.nameItem;
					if (d.numMax > 0) {
						s += ": " + d.numCur + "/" + d.numMax;
					}
					addLine(s, fontDia);
				}
			}
			if (quest.strNhacNho != null) {
				addLine(quest.strNhacNho, mFont.tahoma_7_green);
			}
		}
		setCmd(vec, true);
		layout();
	}

	public void setinfoSkillInfo(Skill_Info skill) {
		beginDia();
		nameDialog = skill.name;
		mLines = new String[0];
		mFonts = new mFont[0];
		skill.setVecInfo(wDia - 20);
		addInfoShow(skill.vecInfo);
		setCmd(null, true);
		layout();
	}

	void addInfoShow(mVector vec) {
		for (int i = 0; i < vec.size(); i++) {
			infoShow s = (infoShow) vec.elementAt(i);
			addLine(s.strShow, AvMain.setTextColor(s.color));
		}
	}

	/** The points the party gives: one line per attribute. */
	public void setinfoParty(mVector vec) {
		beginDia();
		nameDialog = T.AttriParty;
		mLines = new String[0];
		mFonts = new mFont[0];
		for (int i = 0; i < vec.size(); i++) {
			MainInfoItem info = (MainInfoItem) vec.elementAt(i);
			addLine(MainItem.getStrAttribute(info.id, info.value), AvMain.setTextColor(MainItem.getColorAttribute(info.id)));
		}
		if (vec.size() == 0) {
			addLine(T.textrong, fontDia);
		}
		setCmd(null, true);
		layout();
	}

	/** The match table: one line per match, the winning side marked. */
	public void setinfoMatch(mVector vec) {
		beginDia();
		nameDialog = T.info;
		mLines = new String[0];
		mFonts = new mFont[0];
		for (int i = 0; i < vec.size(); i++) {
			InfoMatch m = (InfoMatch) vec.elementAt(i);
			String l = "", r = "";
			if (m.mname != null && m.mname.length == 2) {
				l = m.mname[0];
				r = m.mname[1];
			} else if (m.mname != null && m.mname.length == 4) {
				l = m.mname[0] + ", " + m.mname[1];
				r = m.mname[2] + ", " + m.mname[3];
			}
			if (m.typeLeftRight == 0) {
				l = "* " + l;
			} else if (m.typeLeftRight == 1) {
				r = r + " *";
			}
			addLine((i + 1) + ". " + l + " - " + r, fontDia);
		}
		setCmd(null, true);
		layout();
	}

	// ------------------------------------------------------------------ actions

	@Override
	public void commandPointer(int index, int subIndex) {
		if (index == -1) {
			closeDialog();
		}
	}

	@Override
	public void commandTab(int index, int subIndex) {
		commandPointer(index, subIndex);
	}

	public void closeDialog() {
		if (GameCanvas.currentDialog == this) {
			GameCanvas.currentDialog = null;
		} else if (GameCanvas.subDialog == this) {
			GameCanvas.subDialog = null;
		}
		GameCanvas.isPointerSelect = false;
	}

	@Override
	public void update() {
		tickOpen++;
		// a sheet sized without beginDia (the event board) unrolls to its width
		if (maxWShow < wDia)
			maxWShow = Math.min(wDia, maxWShow + 20);
		if (timeLeft >= 0) {
			long left = timeEnd - System.currentTimeMillis();
			timeLeft = left <= 0 ? 0 : (int) ((left + 999) / 1000);
			if (left <= 0) {
				closeDialog();
				return;
			}
		}
		updatekey();
		updatePointer();
	}

	/** Left and right choose among the commands, fire runs the chosen one. */
	@Override
	public void updatekey() {
		int n = cmdList.size();
		if (n > 0) {
			if (GameCanvas.keyMove(0) || GameCanvas.keyMove(1)) {
				idCommand = idCommand > 0 ? idCommand - 1 : n - 1;
				GameCanvas.ClearkeyMove(0);
				GameCanvas.ClearkeyMove(1);
				markSelect();
			} else if (GameCanvas.keyMove(2) || GameCanvas.keyMove(3)) {
				idCommand = idCommand < n - 1 ? idCommand + 1 : 0;
				GameCanvas.ClearkeyMove(2);
				GameCanvas.ClearkeyMove(3);
				markSelect();
			} else if (GameCanvas.keyMyHold[5]) {
				GameCanvas.clearKeyHold(5);
				if (idCommand >= 0 && idCommand < n) {
					((iCommand) cmdList.elementAt(idCommand)).perform();
				}
				return;
			}
		}
		super.updatekey();
	}

	void markSelect() {
		for (int i = 0; i < cmdList.size(); i++) {
			((iCommand) cmdList.elementAt(i)).isSelect = i == idCommand;
		}
	}

	/** Taps on the commands; the soft-key commands too. */
	@Override
	public void updatePointer() {
		for (int i = 0; i < cmdList.size(); i++) {
			iCommand cmd = (iCommand) cmdList.elementAt(i);
			if (cmd.isPointSelect()) {
				idCommand = i;
				GameCanvas.isPointerSelect = false;
				cmd.perform();
				return;
			}
		}
		super.updatePointer();
	}

	/** Keys of a PC: fire runs ok, the right soft key runs back. */
	@Override
	public void updatekeyPC() {
		if (GameCanvas.keyMyHold[GameCanvas.KEY_RIGHT_SOFT] && backCMD != null) {
			GameCanvas.clearKeyHold(GameCanvas.KEY_RIGHT_SOFT);
			backCMD.perform();
		}
		super.updatekeyPC();
	}

	/** Opening: the box (maxWShow) grows to its full width over four updates. */
	public void updateOpen() {
		if (tickOpen < 4) {
			tickOpen++;
		}
		maxWShow = wDia * tickOpen / 4;
	}

	/** Closing: the box shrinks, then the dialog is closed. */
	public void updateClose() {
		tickOpen -= 2;
		if (tickOpen <= 0) {
			isClose = false;
			closeDialog();
		}
	}

	// ------------------------------------------------------------------ paint

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		paintRect(g, xDia, yDia, wDia, hDia, (byte) 0, 2);
		int y = yDia + 7;
		if (nameDialog.length() > 0) {
			FontBorderColor(g, nameDialog, xDia + wDia / 2, y, 2, 3, 7);
			y += GameCanvas.hText + 4;
		}
		int yMax = yCmd - 2;
		if (vecItem != null && vecItem.size() > 0) {
			yMax -= wItem + 6;
		}
		g.setClip(xDia, y, wDia, yMax - y + GameCanvas.hText);
		for (int i = 0; i < mLines.length; i++) {
			mFonts[i].drawString(g, mLines[i], xDia + wDia / 2, y, 2);
			y += GameCanvas.hText;
		}
		GameCanvas.resetTrans(g);
		if (isWaiting) {
			paintWaiting(g, xDia + wDia / 2, y + 8);
			y += 20;
		}
		if (vecItem != null && vecItem.size() > 0) {
			int n = vecItem.size();
			int x = xDia + wDia / 2 - n * wItem / 2 + wItem / 2;
			for (int i = 0; i < n; i++) {
				MainItem item = (MainItem) vecItem.elementAt(i);
				item.paint(g, x + i * wItem, y + wItem / 2, wItem - 4);
			}
		}
		if (timeLeft >= 0) {
			mFont.tahoma_7b_yellow.drawString(g, timeLeft + "s", xDia + wDia - 6, yDia + 4, 1);
		}
		paintCmd(g);
	}

	/** The turning mark: frames of fraImgWaiting, or eight dots with one lit. */
	public static void paintWaiting(mGraphics g, int x, int y) {
		if (fraImgWaiting != null && fraImgWaiting.imgFrame != null && fraImgWaiting.imgFrame.image != null) {
			fraImgWaiting.drawFrame(GameCanvas.gameTick / 2 % fraImgWaiting.nFrame, x, y, 0, 3, g);
			return;
		}
		int lit = GameCanvas.gameTick / 2 % 8;
		int[][] p = { { 0, -7 }, { 5, -5 }, { 7, 0 }, { 5, 5 }, { 0, 7 }, { -5, 5 }, { -7, 0 }, { -5, -5 } };
		for (int i = 0; i < 8; i++) {
			g.setColor(i == lit ? 0xffe800 : 0x806030);
			g.fillRect(x + p[i][0] - 1, y + p[i][1] - 1, 3, 3);
		}
	}

	/** Draws the command row and the soft-key commands. */
	@Override
	public void paintCmd(mGraphics g) {
		GameCanvas.resetTrans(g);
		for (int i = 0; i < cmdList.size(); i++) {
			iCommand cmd = (iCommand) cmdList.elementAt(i);
			cmd.paint(g, cmd.xCmd, cmd.yCmd);
		}
		super.paintCmd(g);
	}
}
