/*
 * Opens with setinfoArchi, which sizes the dialog to its rows and builds a ListNew over them. Each
 * update glides the list and shifts the selected row's long info text. It also adds or removes the
 * reward command as the selected row's reward becomes ready or not. The reward command sends
 * Archi_Daily with the selected index; keys and taps only move idSelect.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoArchi;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The daily achievements: one row per InfoArchi with its progress; a finished one offers its
 * reward. Long texts scroll sideways on the selected row.
 */
public class MsgArchiDaily extends MsgDialog {
	/** The list on show; ARCHI_DAILY type 1 updates a row of it by index. */
	public static mVector vecArchi;

	/**
	 * hRow is the pixel height of one row; xLech is the current sideways shift of the selected
	 * row's info text.
	 */
	int hRow = 34, xLech, yList, hList;
	iCommand cmdReward;

	public void setinfoArchi(String name, mVector vec) {
		beginDia();
		vecArchi = vec == null ? new mVector() : vec;
		wDia = 260;
		if (wDia > GameCanvas.w)
			wDia = GameCanvas.w;
		nameDialog = name == null ? "" : name;
		cmdReward = new iCommand(T.reward, 1, this);
		setCmd(null, true);
		hDia = GameCanvas.h - 20;
		// This is the height that fits every row, capped at 20 px under the screen height.
		int hNeed = 14 + GameCanvas.hText + 4 + vecArchi.size() * hRow + iCommand.hButtonCmdNor + 12;
		if (hDia > hNeed)
			hDia = hNeed;
		xDia = GameCanvas.hw - wDia / 2;
		yDia = GameCanvas.hh - hDia / 2;
		yList = yDia + 7 + GameCanvas.hText + 4;
		hList = hDia - (yList - yDia) - iCommand.hButtonCmdNor - 10;
		// Scroll limit is all rows minus the window: 5 rows of 34 px with an hList of 120 give 50.
		int lim = vecArchi.size() * hRow - hList;
		list = new ListNew(xDia, yList, wDia, hList, 0, 0, lim < 0 ? 0 : lim, true);
		idSelect = GameCanvas.isTouchNoOrPC() ? 0 : -1;
		setPosCmdNew(0, true);
	}

	InfoArchi getArchi(int i) {
		if (vecArchi == null || i < 0 || i >= vecArchi.size())
			return null;
		return (InfoArchi) vecArchi.elementAt(i);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 1:
			InfoArchi info = getArchi(idSelect);
			// The claim is sent only for a ready reward, with the row index.
			if (info != null && info.typeReward == InfoArchi.REWARD_READY)
				GlobalService.gI().Archi_Daily((byte) 1, (byte) idSelect);
			break;
		default:
			super.commandPointer(index, subIndex);
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		paintRect(g, xDia, yDia, wDia, hDia, (byte) 0, 2);
		FontBorderColor(g, nameDialog, xDia + wDia / 2, yDia + 7, 2, 1, 7);
		g.setClip(xDia + 2, yList, wDia - 4, hList);
		g.translate(0, -list.cmx);
		int n = vecArchi == null ? 0 : vecArchi.size();
		for (int i = 0; i < n; i++) {
			InfoArchi info = (InfoArchi) vecArchi.elementAt(i);
			int yp = yList + i * hRow;
			paintRect(g, xDia + 6, yp + 1, wDia - 12, hRow - 2, (byte) 0, i == idSelect ? 2 : 1);
			mFont.tahoma_7b_white.drawString(g, info.name, xDia + 12, yp + 3, 0);
			int lech = i == idSelect && info.maxLechInfo > 0 ? xLech : 0;
			// A narrower clip keeps the info text out of the progress column; resetTrans drops it,
			// so the list clip and translation are set again for the rest of the row.
			g.setClip(xDia + 10, yp, wDia - 90, hRow);
			mFont.tahoma_7_white.drawString(g, info.info, xDia + 12 - lech, yp + 3 + GameCanvas.hText, 0);
			GameCanvas.resetTrans(g);
			g.setClip(xDia + 2, yList, wDia - 4, hList);
			g.translate(0, -list.cmx);
			// progress, then the reward state
			int xr = xDia + wDia - 74;
			// A maximum of zero or less counts as 1 so the division cannot fail, and progress past
			// it fills the bar: 3 of 5 fills 62 * 3 / 5 = 37 px.
			int max = info.valueMax <= 0 ? 1 : info.valueMax;
			int cur = info.valueCur > max ? max : info.valueCur;
			g.setColor(0x3b2a1a);
			g.fillRect(xr, yp + 6, 62, 6);
			g.setColor(0x22c322);
			g.fillRect(xr, yp + 6, 62 * cur / max, 6);
			String state = info.valueCur + "/" + info.valueMax;
			mFont f = mFont.tahoma_7_white;
			if (info.typeReward == InfoArchi.REWARD_READY) {
				state = T.reward;
				f = mFont.tahoma_7b_yellow;
			} else if (info.typeReward == InfoArchi.REWARD_GOT) {
				state = T.danhan;
				f = mFont.tahoma_7_green;
			}
			f.drawString(g, state, xr + 31, yp + 14, 2);
		}
		GameCanvas.resetTrans(g);
		paintCmd(g);
	}

	@Override
	public void update() {
		list.moveCamera();
		InfoArchi info = getArchi(idSelect);
		if (info != null && info.maxLechInfo > 0) {
			// The shift cycles every maxLechInfo + 40 ticks and rests at both ends: for 60 it
			// stays 0 on ticks 0 to 20, rises to 60 by tick 80 and holds there to 99.
			xLech = GameCanvas.gameTick % (info.maxLechInfo + 40) - 20;
			if (xLech < 0)
				xLech = 0;
			if (xLech > info.maxLechInfo)
				xLech = info.maxLechInfo;
		}
		setRewardCmd();
		super.update();
	}

	/** The reward command is there only while the selected row's reward is ready. */
	void setRewardCmd() {
		InfoArchi info = getArchi(idSelect);
		boolean ready = info != null && info.typeReward == InfoArchi.REWARD_READY;
		// Only a change in readiness rebuilds the commands; the reward goes first, so it becomes
		// okCMD.
		if (ready != (cmdList.indexOf(cmdReward) >= 0)) {
			if (ready)
				cmdList.insertElementAt(cmdReward, 0);
			else
				cmdList.removeElement(cmdReward);
			okCMD = (iCommand) cmdList.elementAt(0);
			setPosCmdNew(0, true);
		}
	}

	@Override
	public void updatekey() {
		int n = vecArchi == null ? 0 : vecArchi.size();
		if (GameCanvas.keyMove(1) || GameCanvas.keyMove(3)) {
			idSelect += GameCanvas.keyMove(1) ? -1 : 1;
			GameCanvas.ClearkeyMove(1);
			GameCanvas.ClearkeyMove(3);
			idSelect = resetSelect(idSelect, n - 1, false);
			// Row 4 with an hList of 100 gives 170 - 50 = 120, which setToX clamps. Returning here
			// keeps up and down from MsgDialog.updatekey, where they would move idCommand.
			list.setToX((idSelect + 1) * hRow - hList / 2);
			return;
		}
		super.updatekey();
	}

	@Override
	public void updatePointer() {
		list.update_Pos_UP_DOWN();
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xDia, yList, wDia, hList)) {
			// A tap 10 px into the list with cmx 40 selects row (10 + 40) / 34 = 1; returning
			// keeps the tap from the command buttons.
			int id = (GameCanvas.py - yList + list.cmx) / hRow;
			if (id >= 0 && id < (vecArchi == null ? 0 : vecArchi.size()))
				idSelect = id;
			GameCanvas.isPointerSelect = false;
			return;
		}
		super.updatePointer();
	}
}
