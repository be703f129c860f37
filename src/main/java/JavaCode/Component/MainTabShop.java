/*
 * Lays out a tab's items as a scrolling grid and keeps one selected cell, its info box and its
 * commands in step. setList sizes the ListNew and Scroll from the cell count, and update calls it
 * again whenever the number of rows changes. Key moves (updatekey) and taps (updatePointer) both
 * end in getItemCurNew. getItemCurNew reads itemCur from vecItem and passes getActionItem's
 * commands to setPosCmd, which makes them soft keys or on-screen buttons. paint visits only the
 * rows near the visible window.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Screen.MainScreen;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Base of the item-grid tabs (inventory, chest, shop): vecItem is drawn as a grid of wItem cells,
 * maxNumItemW per row, scrolled by list. The selected item's commands come from getActionItem.
 */
public class MainTabShop extends MainTab {
	/** The bag changed; it is sorted once a tab screen shows it. */
	public static boolean isSortInven = false;
	public static boolean isUpdateItemShip = false;
	/** The ship item the server last named (Ship action 0). */
	public static MainItem itemShipCur;
	/**
	 * Shared by every grid tab and rewritten by each constructor: a 230 px panel with 24 px cells
	 * gives (230 - 70) / 24 = 6.
	 */
	public static int maxNumItemW = 6;

	public mVector vecItem = new mVector();
	public MainItem itemCur;
	public mVector vecCmd = new mVector();
	public ListNew list = new ListNew();
	Scroll scr = new Scroll();
	/**
	 * Row count used by the last setList; update rebuilds the list when the cell count now needs a
	 * different number of rows.
	 */
	int maxRow;

	public MainTabShop(String name, mVector vec, int xbegin) {
		nameTab = name;
		if (vec != null)
			vecItem = vec;
		maxNumItemW = (wTab - 70) / wItem;
		if (maxNumItemW < 1)
			maxNumItemW = 1;
		setPosTab(xbegin);
		// the grid is centred in the content column, as MainHelp points at it
		wCur = wItem * maxNumItemW;
		xCurBegin = xbegin + wTab / 2 - wItem * maxNumItemW / 2 + 10;
		wItemCur = wItem;
		maxSize = vecItem.size();
		setList();
	}

	/** Number of cells drawn: the container's capacity, at least its items. */
	public int getNumCell() {
		int n = maxSize;
		if (n < vecItem.size())
			n = vecItem.size();
		return n;
	}

	public void setList() {
		// Rows are rounded up: 13 cells at 6 a row give 3 rows.
		maxRow = (getNumCell() + maxNumItemW - 1) / maxNumItemW;
		// The scroll limit is the grid height past the visible part, less the top and bottom
		// padding; a grid that fits gives 0.
		int lim = maxRow * wItem - (hCur - miniItem * 2);
		if (lim < 0)
			lim = 0;
		// The old offsets carry over to the rebuilt list so a refresh does not jump back to the
		// top; setToX clamps the target to the new limit.
		int cm = list.cmx, to = list.cmtoX;
		list = new ListNew(xCurBegin, yCurBegin, wCur, hCur, 0, 0, lim, true);
		if (cm > lim)
			cm = lim;
		list.cmx = cm;
		list.setToX(to);
		scr.setInfo(xCurBegin + wCur + miniItem, yCurBegin + miniItem / 2, hCur - miniItem * 2, 0xff866C4E);
	}

	@Override
	public void beginFocus() {
		setList();
		isShowInfo = false;
		if (GameCanvas.isTouchNoOrPC()) {
			IdSelect = 0;
			getItemCurNew();
		} else {
			IdSelect = -1;
			itemCur = null;
			setPosCmd(null);
		}
	}

	/** Re-reads the selected cell after the container changed. */
	public void getItemCurNew() {
		setList();
		isShowInfo = false;
		// An index past the end moves to the last item; an empty vector gives -1, which clears the
		// item and its commands.
		if (IdSelect >= vecItem.size())
			IdSelect = vecItem.size() - 1;
		if (IdSelect >= 0 && IdSelect < vecItem.size()) {
			itemCur = (MainItem) vecItem.elementAt(IdSelect);
			setPosCmd(getActionItem(itemCur));
		} else {
			itemCur = null;
			setPosCmd(null);
		}
	}

	/** The commands offered for item; each kind of tab says which. */
	public mVector getActionItem(MainItem item) {
		return null;
	}

	/**
	 * Touch: the commands are drawn by the tab, the first two are okCMD and menuCMD. Keys: the
	 * first goes to center, the second to left.
	 */
	public void setPosCmd(mVector vec) {
		left = null;
		center = null;
		okCMD = null;
		menuCMD = null;
		// All four command slots and the button list are cleared first, so a shorter command list
		// leaves no stale command behind.
		vecCmd = new mVector();
		if (vec == null)
			return;
		for (int i = 0; i < vec.size(); i++) {
			iCommand cmd = (iCommand) vec.elementAt(i);
			if (GameCanvas.isTouch) {
				cmd = AvMain.setPosCMD(cmd, i);
				vecCmd.addElement(cmd);
				if (i == 0)
					okCMD = cmd;
				if (i == 1)
					menuCMD = cmd;
			} else {
				if (i == 0)
					center = cmd;
				if (i == 1)
					left = cmd;
			}
		}
	}

	@Override
	public void updateInfo() {
		if (itemCur == null)
			return;
		// a removed or replaced item gives way to whatever now sits in its cell
		if (itemCur.isRemove || IdSelect >= vecItem.size() || vecItem.elementAt(IdSelect) != itemCur)
			getItemCurNew();
	}

	@Override
	public void updateTrangBi() {
		getItemCurNew();
	}

	@Override
	public void setPosInfo() {
		if (itemCur == null)
			return;
		// Wide screens place the box beside the panel; narrow ones place it just under the
		// selected cell, centred on that cell's left edge (IdSelect 8 at 6 a row is column 2, row
		// 1). setPosInfo then keeps it on screen.
		int col = IdSelect % maxNumItemW;
		int row = IdSelect / maxNumItemW;
		int yp = yCurBegin + miniItem + row * wItem - list.cmx + wItem;
		if (GameCanvas.w >= 400)
			setPosInfo(itemCur, xCurBegin + wTab - 30, yCurBegin);
		else
			setPosInfo(itemCur, xCurBegin + col * wItem - itemCur.wInfo / 2, yp);
	}

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		paintRect(g, xCurBegin - miniItem, yCurBegin, wCur + miniItem * 2, hCur - miniItem, (byte) 0, 4);
		GameCanvas.resetTrans(g);
		g.setClip(xCurBegin - 2, yCurBegin + 1, wCur + 4, hCur - miniItem - 2);
		// Rows are drawn at their unscrolled y; the translation by -cmx and the clip show only the
		// window.
		g.translate(0, -list.cmx);
		// Only rows near the window are visited: cmx 50 with 24 px cells starts at row 1, and an
		// hCur of 213 adds 8 + 2 rows.
		int min = list.cmx / wItem - 1;
		if (min < 0)
			min = 0;
		int max = min + hCur / wItem + 2;
		int ncell = getNumCell();
		for (int r = min; r < max; r++) {
			for (int c = 0; c < maxNumItemW; c++) {
				int i = r * maxNumItemW + c;
				// The row stops at the last cell, and every later row stops at once.
				if (i >= ncell)
					break;
				int xp = xCurBegin + c * wItem;
				int yp = yCurBegin + miniItem + r * wItem;
				g.setColor(0xffb88862);
				g.fillRect(xp + 1, yp + 1, wItem - 2, wItem - 2);
				g.setColor(0xff8a5f39);
				g.drawRect(xp + 1, yp + 1, wItem - 3, wItem - 3);
				if (i < vecItem.size()) {
					MainItem item = (MainItem) vecItem.elementAt(i);
					item.paintColor(g, xp + wItem / 2, yp + wItem / 2, wItem - 3);
					item.paint(g, xp + wItem / 2, yp + wItem / 2, wItem, 1);
				}
				if (i == IdSelect && GameCanvas.currentScreen.setCurTypetab((byte) 1)) {
					g.setColor(-1);
					g.drawRect(xp, yp, wItem - 1, wItem - 1);
					g.drawRect(xp + 1, yp + 1, wItem - 3, wItem - 3);
				}
			}
		}
		GameCanvas.resetTrans(g);
		if (list.cmxLim > 0)
			scr.paint(g);
		mFont.tahoma_7_white.drawString(g, vecItem.size() + "/" + getNumCell(), xCurBegin + wCur, yCurBegin - GameCanvas.hText, 1);
		if (vecItem.size() == 0)
			mFont.tahoma_7_white.drawString(g, T.nullData, xCurBegin + wCur / 2, yCurBegin + miniItem * 2, 2);
		if (GameCanvas.currentScreen.setCurTypetab((byte) 1) && !GameCanvas.menuCur.isShowMenu
				&& GameCanvas.currentDialog == null) {
			if (isShowInfo && itemCur != null)
				ShowInfo(g, itemCur, null, (byte) 0, xInfo, yInfo, false);
			if (GameCanvas.isTouch && GameCanvas.getShowCmd()) {
				for (int i = 0; i < vecCmd.size(); i++) {
					iCommand cmd = (iCommand) vecCmd.elementAt(i);
					cmd.paint(g, cmd.xCmd, cmd.yCmd);
				}
			}
			super.paint(g);
		}
	}

	@Override
	public void update() {
		list.moveCamera();
		scr.setYScrool(list.cmx, list.cmxLim);
		if (isUpdateItemShip) {
			isUpdateItemShip = false;
			updateTrangBi();
		}
		// Catches a cell count that changed without a call to getItemCurNew.
		if (maxRow != (getNumCell() + maxNumItemW - 1) / maxNumItemW)
			setList();
		// The info box is hidden while the list glides or is held; once still, it comes back
		// through updateShowInfo's delay, and a selection that has no item yet is re-read.
		if (list.cmx != list.cmtoX || list.pointerIsDowning)
			isShowInfo = false;
		else if (itemCur != null)
			updateShowInfo();
		else if (IdSelect >= 0 && IdSelect < vecItem.size())
			getItemCurNew();
	}

	@Override
	public void updatekey() {
		boolean iskey = false;
		if (GameCanvas.keyMove(0)) {
			// Left from the first column, or with nothing selected, moves the focus on through
			// setTypeTab((byte) 0) instead of moving the selection.
			if (IdSelect % maxNumItemW == 0 || IdSelect < 0)
				GameCanvas.currentScreen.setTypeTab((byte) 0);
			else {
				IdSelect--;
				iskey = true;
			}
			GameCanvas.ClearkeyMove(0);
		} else if (GameCanvas.keyMove(2)) {
			IdSelect++;
			GameCanvas.ClearkeyMove(2);
			iskey = true;
		} else if (GameCanvas.keyMove(1)) {
			// Up moves only if a row lies above; down moves only if an item sits in the cell
			// below.
			if (IdSelect >= maxNumItemW)
				IdSelect -= maxNumItemW;
			GameCanvas.ClearkeyMove(1);
			iskey = true;
		} else if (GameCanvas.keyMove(3)) {
			if (IdSelect + maxNumItemW < vecItem.size())
				IdSelect += maxNumItemW;
			GameCanvas.ClearkeyMove(3);
			iskey = true;
		}
		if (iskey) {
			IdSelect = MainScreen.resetSelect(IdSelect, vecItem.size() - 1, false);
			// Scrolls so the bottom of the selected row sits mid-window: row 5 with 24 px cells
			// and an hCur of 213 gives 144 - 106 = 38.
			list.setToX((IdSelect / maxNumItemW + 1) * wItem - hCur / 2);
			getItemCurNew();
		}
		super.updatekey();
		updatekeyPC();
	}

	@Override
	public void updatePointer() {
		list.update_Pos_UP_DOWN();
		for (int i = 0; i < vecCmd.size(); i++) {
			iCommand cmd = (iCommand) vecCmd.elementAt(i);
			cmd.updatePointer();
		}
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xCurBegin, yCurBegin, wCur, hCur)) {
			int c = (GameCanvas.px - xCurBegin) / wItem;
			// Hit test in scrolled coordinates: a tap 30 px below the top padding with cmx 24
			// lands in row (30 + 24) / 24 = 2.
			int r = (GameCanvas.py - yCurBegin - miniItem + list.cmx) / wItem;
			int id = r * maxNumItemW + c;
			if (c >= 0 && c < maxNumItemW && r >= 0 && id < vecItem.size()) {
				// a second tap on the selected item runs its first command
				if (id == IdSelect && itemCur != null) {
					if (okCMD != null)
						okCMD.perform();
					else if (center != null)
						center.perform();
				} else {
					IdSelect = id;
					getItemCurNew();
				}
			}
			// The tap is consumed anywhere inside the grid, even where it selects nothing.
			GameCanvas.isPointerSelect = false;
		}
		super.updatePointer();
	}
}
