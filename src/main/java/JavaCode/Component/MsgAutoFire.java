/*
 * Shows the auto attack modes, then one switch row per skill of Player.vecListSkill, in a
 * scrolling list above a Close command. value keeps the per-skill switches between openings, and
 * the constructor rebuilds it when the skill count changes. Keys move idSelect and fire applies
 * the row; a tap selects and applies at once, both through selectRow.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.Player;
import JavaCode.Skill.Skill_Info;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * Auto attack settings: the mode (T.mAutoFire: all skills, basic only, off) and, for each skill
 * of Player.vecListSkill, whether auto attack may use it.
 */
public class MsgAutoFire extends MsgDialog {
	/** Per skill of Player.vecListSkill: 1 when auto attack may use it. Null until first opened. */
	public static byte[] value;

	/**
	 * hRow is the height of one row; numRow counts the mode rows plus one row per skill.
	 */
	int hRow, yList, numRow;

	public MsgAutoFire() {
		beginDia();
		nameDialog = T.autoFire;
		int nSkill = Player.vecListSkill.size();
		// Resized when the skill count changes, keeping earlier choices and switching new skills
		// on: {0, 1} for three skills becomes {0, 1, 1}.
		if (value == null || value.length != nSkill) {
			byte[] v = new byte[nSkill];
			for (int i = 0; i < nSkill; i++)
				v[i] = (value != null && i < value.length) ? value[i] : 1;
			value = v;
		}
		hRow = GameCanvas.hText + 4;
		numRow = T.mAutoFire.length + nSkill;
		setCmd(null, true);
		// Height for every row, capped 10 px under the screen height; the list scrolls the rest.
		hDia = 14 + GameCanvas.hText + 4 + numRow * hRow + iCommand.hButtonCmdNor + 10;
		if (hDia > GameCanvas.h - 10)
			hDia = GameCanvas.h - 10;
		yDia = GameCanvas.hh - hDia / 2;
		yList = yDia + 7 + GameCanvas.hText + 4;
		list = new ListNew(xDia, yList, wDia, hDia - (yList - yDia) - iCommand.hButtonCmdNor - 8, 0, 0,
				numRow * hRow - (hDia - (yList - yDia) - iCommand.hButtonCmdNor - 8), true);
		if (list.cmxLim < 0)
			list.cmxLim = 0;
		idSelect = GameCanvas.isTouchNoOrPC() ? 0 : -1;
		setPosCmdNew(0, true);
	}

	/**
	 * The mode value of row i of T.mAutoFire (all skills, basic only, off): 1, 2, and 0 for off,
	 * as Player.AutoFireCur counts 0 as not running.
	 */
	public static int getMode(int i) {
		return (i + 1) % T.mAutoFire.length;
	}

	/** Row i: a mode for i < 3, else a skill switched on or off. */
	public void selectRow(int i) {
		int nMode = T.mAutoFire.length;
		if (i < 0 || i >= numRow)
			return;
		if (i < nMode) {
			// The mode is stored, then Player.setStart_EndAutoFire is told whether it is not 0.
			Player.typeAutoFireMain = getMode(i);
			Player.setStart_EndAutoFire(Player.typeAutoFireMain != 0);
		} else {
			int s = i - nMode;
			value[s] = (byte) (value[s] == 1 ? 0 : 1);
		}
	}

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		paintRect(g, xDia, yDia, wDia, hDia, (byte) 0, 2);
		FontBorderColor(g, nameDialog, xDia + wDia / 2, yDia + 7, 2, 1, 7);
		g.setClip(xDia + 2, yList, wDia - 4, list.maxH > 0 ? list.maxH : hDia - (yList - yDia));
		g.translate(0, -list.cmx);
		int nMode = T.mAutoFire.length;
		for (int i = 0; i < numRow; i++) {
			int yp = yList + i * hRow;
			boolean on;
			String str;
			if (i < nMode) {
				// A mode row is marked when it holds the current typeAutoFireMain, so the third
				// row is marked for 0.
				on = Player.typeAutoFireMain == getMode(i);
				str = T.mAutoFire[i];
			} else {
				Skill_Info s = (Skill_Info) Player.vecListSkill.elementAt(i - nMode);
				on = value[i - nMode] == 1;
				str = (on ? T.mHelpAutoFire[4] : T.mHelpAutoFire[3]) + s.name;
			}
			if (i == idSelect) {
				g.setColor(0x8a6a30);
				g.fillRect(xDia + 4, yp - 1, wDia - 8, hRow);
			}
			g.setColor(on ? 0x22c322 : 0x5a4028);
			g.fillRect(xDia + 8, yp + 2, 8, 8);
			(on ? mFont.tahoma_7b_white : mFont.tahoma_7_white).drawString(g, str, xDia + 22, yp, 0);
		}
		GameCanvas.resetTrans(g);
		paintCmd(g);
	}

	@Override
	public void update() {
		list.moveCamera();
		super.update();
	}

	@Override
	public void updatekey() {
		if (GameCanvas.keyMove(1) || GameCanvas.keyMove(3)) {
			idSelect += GameCanvas.keyMove(1) ? -1 : 1;
			GameCanvas.ClearkeyMove(1);
			GameCanvas.ClearkeyMove(3);
			idSelect = resetSelect(idSelect, numRow - 1, false);
			// Scrolls the selected row's bottom to the middle of the list window; setToX clamps
			// the offset.
			list.setToX((idSelect + 1) * hRow - list.maxH / 2);
			return;
		}
		// Fire toggles the selected row instead of running a command; with nothing selected it
		// falls through to MsgDialog's keys.
		if (GameCanvas.keyMyHold[5] && idSelect >= 0) {
			GameCanvas.clearKeyHold(5);
			selectRow(idSelect);
			return;
		}
		super.updatekey();
	}

	@Override
	public void updatePointer() {
		list.update_Pos_UP_DOWN();
		// Only taps above the command row count; the row comes from the scrolled offset, and
		// selectRow ignores an index past the last row.
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xDia, yList, wDia, numRow * hRow)
				&& GameCanvas.py < yCmd) {
			int id = (GameCanvas.py - yList + list.cmx) / hRow;
			idSelect = id;
			selectRow(id);
			GameCanvas.isPointerSelect = false;
			return;
		}
		super.updatePointer();
	}
}
