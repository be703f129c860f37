package JavaCode.Screen;

import JavaCode.Component.ListNew;
import JavaCode.Component.MainTab;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainDataUpgrade;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Item upgrade (UPGRADE_ITEM): slot 0 the item, slot 1 a luck material, slot 2 a protection.
 * Below the slots the inventory is listed; a picked inventory item goes in with cmdBovao, a tap on
 * a filled slot takes it out, and the action asks the server for the price first.
 * The panel, the inventory grid and their input are shared by the other item screens
 * (SplitScreen, ScreenUpgradeSkillDevil, TradeScreen), which override the slot hooks.
 */
public class ScreenUpgrade extends MainScreen {
	public static ScreenUpgrade instance;
	public static MainItem[] mItemUpgrade = new MainItem[3];
	/** Upgrade table by level (GET_DATA 12). */
	public static MainDataUpgrade[] mTemMaterialUpgrade;
	/** Upgrade success rate by level, and the rate of joining stones (GET_DATA 19). */
	public static short[] mTileUpdate, mTileGhepĐa;
	/** Rate multiplier of the luck material in slot 1. */
	public static int valueLucky = 1;

	public byte typeScreen;
	/** The server's text of the last result. */
	public String showServer = "";
	/** 0 waiting, 1 success, 2 and 3 failure. */
	public int Step = 0;
	public iCommand cmdBovao, cmdAction, cmdClose;
	public mVector vecCmd = new mVector();
	public MainDataUpgrade dataCur;

	public int x, y, w, h, hPanel, yInven, hInven, wItem, numW, wSlot;
	public mVector vecInven = new mVector();
	public int idInven = -1;
	public ListNew listInven;
	int tickStep, lastSignature;

	public ScreenUpgrade(byte type) {
		typeScreen = type;
		init();
	}

	/** Lays out the panel, the command row and the inventory grid. */
	public void init() {
		w = GameCanvas.w - 10;
		if (w > 240)
			w = 240;
		h = GameCanvas.h - 10;
		if (h > 310)
			h = 310;
		x = GameCanvas.hw - w / 2;
		y = GameCanvas.hh - h / 2;
		hPanel = getHPanel();
		// a new screen starts with empty slots
		MainItem[] slots = getSlots();
		for (int i = 0; i < slots.length; i++)
			slots[i] = null;
		valueLucky = 1;
		wSlot = 28;
		wItem = 26;
		numW = (w - 16) / wItem;
		cmdClose = new iCommand(T.close, -1, this);
		cmdBovao = new iCommand(T.bovao, -2, this);
		cmdAction = new iCommand(getActionCaption(), -4, this);
		cmdClose.setPos(x + w - 13, y + 13, MainTab.fraCloseTab, "");
		backCMD = cmdClose;
		setCmdRow();
		yInven = y + 30 + hPanel + iCommand.hButtonCmdNor + 8;
		hInven = y + h - 8 - GameCanvas.hText - yInven;
		getMenuActionItem();
	}

	public int getHPanel() {
		return 96;
	}

	public String getTitle() {
		return T.Upgrade;
	}

	public String getActionCaption() {
		return T.Upgrade;
	}

	/** The slots of this screen (each subclass keeps its own static array). */
	public MainItem[] getSlots() {
		return mItemUpgrade;
	}

	/** How many of the slots this screen shows. */
	public int getNumSlot() {
		return getSlots().length;
	}

	public String getSlotName(int i) {
		if (i == 0)
			return T.vatpham;
		return T.infoMaterialDefault;
	}

	/** Whether an inventory item may be offered in this screen. */
	public boolean isItemShow(MainItem item) {
		if (item.typeObject == MainItem.TYPE_ITEM)
			return true;
		// luck and protection materials say so through their upgrade actions
		return item.typeObject == MainItem.TYPE_MATERIAL && item.getActionUpgrade() != null;
	}

	public void putItem(MainItem item) {
		GlobalService.gI().Upgrade_Item((byte) 0, item.ID, item.typeObject);
	}

	public void takeItem(int slot) {
		MainItem it = getSlots()[slot];
		if (it == null)
			return;
		GlobalService.gI().Upgrade_Item((byte) 1, it.ID, it.typeObject);
		if (slot == 0) {
			mItemUpgrade[0] = null;
			dataCur = null;
		}
		getMenuActionItem();
	}

	public void doAction() {
		if (mItemUpgrade[0] == null) {
			GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.nullItemUpgrade);
			return;
		}
		Step = 0;
		showServer = "";
		GlobalService.gI().Upgrade_Item((byte) 3, mItemUpgrade[0].ID, (byte) 0);
	}

	/** The upgrade table row for the item in slot 0 (its next level). */
	public void setDataUpgrade() {
		dataCur = null;
		Step = 0;
		showServer = "";
		if (mItemUpgrade[0] == null || mTemMaterialUpgrade == null)
			return;
		for (int i = 0; i < mTemMaterialUpgrade.length; i++) {
			if (mTemMaterialUpgrade[i] != null && mTemMaterialUpgrade[i].lv == mItemUpgrade[0].LvUpgrade + 1) {
				dataCur = mTemMaterialUpgrade[i];
				break;
			}
		}
	}

	/** Success rate in percent of the item in slot 0, with the luck multiplier. */
	public int getRate() {
		if (mItemUpgrade[0] == null)
			return 0;
		int rate = 0;
		int lv = mItemUpgrade[0].LvUpgrade;
		if (mTileUpdate != null && lv >= 0 && lv < mTileUpdate.length)
			rate = mTileUpdate[lv];
		else if (dataCur != null)
			rate = dataCur.per;
		rate *= valueLucky;
		return rate > 100 ? 100 : rate;
	}

	/**
	 * Rebuilds the inventory offered below the slots, leaving out what sits in a slot, and keeps
	 * the selection in range.
	 */
	public void getMenuActionItem() {
		vecInven.removeAllElements();
		addItemsInven(vecInven);
		if (idInven >= vecInven.size())
			idInven = vecInven.size() - 1;
		int rows = (vecInven.size() + numW - 1) / numW;
		listInven = new ListNew(x + 8, yInven, numW * wItem, hInven, wItem, rows, rows * wItem - hInven, true);
	}

	/** Adds the inventory items this screen offers, except those already in a slot. */
	public void addItemsInven(mVector vec) {
		MainItem[] slots = getSlots();
		for (int i = 0; i < Player.vecInventory.size(); i++) {
			MainItem it = (MainItem) Player.vecInventory.elementAt(i);
			if (it == null || !isItemShow(it))
				continue;
			boolean isIn = false;
			for (int j = 0; j < slots.length; j++)
				if (slots[j] != null && slots[j].ID == it.ID && slots[j].typeObject == it.typeObject)
					isIn = true;
			if (!isIn)
				vec.addElement(it);
		}
	}

	/** After a result the slots and the inventory may have changed. */
	public void updateNewUpgrade() {
		tickStep = 0;
		getMenuActionItem();
	}

	public void setCmdRow() {
		vecCmd.removeAllElements();
		vecCmd.addElement(cmdAction);
		vecCmd.addElement(cmdBovao);
		setPosCmdRow();
	}

	/** The command row sits centred under the panel. */
	public void setPosCmdRow() {
		int ycmd = y + 30 + hPanel + iCommand.hButtonCmdNor / 2 + 4;
		int n = vecCmd.size();
		int wc = iCommand.wButtonCmd + 4;
		if (n * wc > w - 4)
			wc = (w - 4) / n;
		int xb = GameCanvas.hw - (n * wc) / 2 + wc / 2;
		for (int i = 0; i < n; i++) {
			iCommand cmd = (iCommand) vecCmd.elementAt(i);
			cmd.setPos(xb + i * wc, ycmd, null, cmd.caption);
		}
		okCMD = cmdAction;
		if (!GameCanvas.isTouch) {
			left = cmdAction;
			center = cmdBovao;
			right = cmdClose;
		}
	}

	public MainItem getItemInven() {
		if (idInven >= 0 && idInven < vecInven.size())
			return (MainItem) vecInven.elementAt(idInven);
		return null;
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case -1:
			close();
			break;
		case -2:
			MainItem it = getItemInven();
			if (it != null)
				putItem(it);
			break;
		case -3:
			takeItem(subIndex);
			break;
		case -4:
			doAction();
			break;
		}
	}

	public void close() {
		GameCanvas.gameScr.Show();
	}

	// ---------------------------------------------------------------- paint

	public int getXSlot(int i) {
		return x + w * (i + 1) / (getNumSlot() + 1);
	}

	public int getYSlot() {
		return y + 34 + wSlot / 2;
	}

	@Override
	public void paint(mGraphics g) {
		if (lastScreen != null)
			lastScreen.paint(g);
		GameCanvas.resetTrans(g);
		paintPaper(g, x, y, w, h, w);
		g.setColor(-2573687);
		g.fillRoundRect(x + 10, y + 8, w - 20, 16, 4, 4);
		mFont.tahoma_7b_red.drawString(g, getTitle(), x + w / 2, y + 11, 2);
		paintPanel(g);
		GameCanvas.resetTrans(g);
		for (int i = 0; i < vecCmd.size(); i++) {
			iCommand cmd = (iCommand) vecCmd.elementAt(i);
			cmd.paint(g, cmd.xCmd, cmd.yCmd);
		}
		paintInven(g);
		GameCanvas.resetTrans(g);
		if (GameCanvas.isTouch)
			cmdClose.paint(g, cmdClose.xCmd, cmdClose.yCmd);
		else
			super.paintCmd(g);
	}

	/** Slots with their names, then the info lines. */
	public void paintPanel(mGraphics g) {
		MainItem[] slots = getSlots();
		int ys = getYSlot();
		for (int i = 0; i < getNumSlot(); i++) {
			int xs = getXSlot(i);
			paintRect(g, xs - wSlot / 2, ys - wSlot / 2, wSlot, wSlot, (byte) 1, 3);
			if (slots[i] != null && !slots[i].isRemove) {
				slots[i].paintColor(g, xs, ys, wSlot - 2);
				slots[i].paintAllItem_Num1(g, xs, ys, wSlot, 1, slots[i].colorName, slots[i].numPotion);
			}
			mFont.tahoma_7_black.drawString(g, getSlotName(i), xs, ys + wSlot / 2 + 1, 2);
		}
		paintInfo(g, x + w / 2, ys + wSlot / 2 + GameCanvas.hText + 2);
	}

	public void paintInfo(mGraphics g, int xc, int yp) {
		if (Step != 0 && showServer.length() > 0) {
			paintServerText(g, xc, yp);
			return;
		}
		MainItem it = mItemUpgrade[0];
		if (it == null) {
			mFont.tahoma_7_black.drawString(g, T.nullItemUpgrade, xc, yp, 2);
			return;
		}
		mFont.tahoma_7b_black.drawString(g, it.name + " +" + it.LvUpgrade, xc, yp, 2);
		mFont.tahoma_7_black.drawString(g, T.tile + getRate() + "%", xc, yp + GameCanvas.hText, 2);
		if (dataCur != null)
			mFont.tahoma_7_black.drawString(g, T.price + " " + dataCur.beli + " " + T.bery + ", " + dataCur.ruby + " " + T.ruby, xc, yp + GameCanvas.hText * 2, 2);
	}

	/** The result text, green on success and red on failure. */
	public void paintServerText(mGraphics g, int xc, int yp) {
		mFont f = Step == 1 ? mFont.tahoma_7_green : mFont.tahoma_7b_red;
		String[] lines = f.splitFontArray(showServer, w - 20);
		for (int i = 0; i < lines.length && i < 3; i++)
			f.drawString(g, lines[i], xc, yp + i * GameCanvas.hText, 2);
	}

	public void paintInven(mGraphics g) {
		int xb = x + 8;
		g.setColor(0x2a1c10);
		g.fillRect(xb - 2, yInven - 2, numW * wItem + 4, hInven + 4);
		g.setClip(xb - 2, yInven - 2, numW * wItem + 4, hInven + 4);
		g.translate(0, -listInven.cmx);
		for (int i = 0; i < vecInven.size(); i++) {
			MainItem it = (MainItem) vecInven.elementAt(i);
			int xi = xb + (i % numW) * wItem + wItem / 2;
			int yi = yInven + (i / numW) * wItem + wItem / 2;
			it.paintColor(g, xi, yi, wItem - 2);
			it.paint(g, xi, yi, wItem, 1);
			it.paintPotion(g, xi, yi, wItem);
			if (i == idInven) {
				g.setColor(0xffffff);
				g.drawRect(xi - wItem / 2, yi - wItem / 2, wItem - 1, wItem - 1);
			}
		}
		GameCanvas.resetTrans(g);
		MainItem it = getItemInven();
		if (it != null)
			mFont.tahoma_7b_white.drawString(g, it.name, x + w / 2, y + h - 4 - GameCanvas.hText, 2);
	}

	// ---------------------------------------------------------------- input

	/** Changes when a slot or the inventory size changes. */
	public int getSignature() {
		MainItem[] slots = getSlots();
		int sig = Player.vecInventory.size() * 1000003;
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null)
				sig += (slots[i].ID * 31 + slots[i].typeObject + 1) * (i + 7);
		return sig;
	}

	@Override
	public void update() {
		if (lastScreen != null)
			lastScreen.update();
		// the readers fill the slots; the offered inventory follows them
		int sig = getSignature();
		if (sig != lastSignature) {
			lastSignature = sig;
			getMenuActionItem();
		}
		if (listInven != null)
			listInven.moveCamera();
		if (Step != 0) {
			tickStep++;
			// a result item waits hidden a moment, then shows
			if (tickStep == 15) {
				MainItem[] slots = getSlots();
				for (int i = 0; i < slots.length; i++)
					if (slots[i] != null)
						slots[i].isRemove = false;
				getMenuActionItem();
			}
		} else
			tickStep = 0;
		if (GameCanvas.currentDialog == null && GameCanvas.subDialog == null && !GameCanvas.menu.isShowMenu) {
			updatekey();
			updatePointer();
		}
	}

	@Override
	public void updatekey() {
		if (vecInven.size() > 0) {
			int t = idInven;
			if (GameCanvas.keyMove(0)) {
				idInven--;
				GameCanvas.ClearkeyMove(0);
			} else if (GameCanvas.keyMove(2)) {
				idInven++;
				GameCanvas.ClearkeyMove(2);
			} else if (GameCanvas.keyMove(1)) {
				idInven -= numW;
				GameCanvas.ClearkeyMove(1);
			} else if (GameCanvas.keyMove(3)) {
				idInven += numW;
				GameCanvas.ClearkeyMove(3);
			}
			if (t != idInven) {
				idInven = resetSelect(idInven, vecInven.size() - 1, false);
				listInven.setToX((idInven / numW) * wItem - hInven / 2);
			}
		}
		super.updatekey();
	}

	@Override
	public void updatePointer() {
		if (listInven != null)
			listInven.update_Pos_UP_DOWN();
		cmdClose.updatePointer();
		for (int i = 0; i < vecCmd.size(); i++)
			((iCommand) vecCmd.elementAt(i)).updatePointer();
		if (!GameCanvas.isPointerSelect)
			return;
		updatePointerPanel();
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(x + 8, yInven, numW * wItem, hInven)) {
			GameCanvas.isPointerSelect = false;
			int col = (GameCanvas.px - (x + 8)) / wItem;
			int row = (GameCanvas.py - yInven + listInven.cmx) / wItem;
			int i = row * numW + col;
			if (col >= 0 && col < numW && i >= 0 && i < vecInven.size()) {
				// a second tap on the chosen item puts it in
				if (i == idInven)
					cmdBovao.perform();
				else
					idInven = i;
			}
		}
		if (GameCanvas.isPointerSelect)
			super.updatePointer();
	}

	/** A tap on a filled slot takes its item out. */
	public void updatePointerPanel() {
		MainItem[] slots = getSlots();
		int ys = getYSlot();
		for (int i = 0; i < getNumSlot(); i++) {
			int xs = getXSlot(i);
			if (GameCanvas.isPoint(xs - wSlot / 2, ys - wSlot / 2, wSlot, wSlot)) {
				GameCanvas.isPointerSelect = false;
				if (slots[i] != null && !slots[i].isRemove)
					commandPointer(-3, i);
				return;
			}
		}
	}

}
