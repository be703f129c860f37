/*
 * Runs the client side of a two-player trade on the ScreenUpgrade frame, with no slots of its own
 * and two half panels: objMain, the own side, on top and objTrade below. Each user step becomes a
 * GlobalService.Trade request with one of the TRADE_ codes: put, remove, money, chat, lock,
 * confirm or cancel. The offered lists change only through setItem. doAction follows
 * objMain.isTrade: 0 sends the lock, and 1 sends the confirm once the other side is no longer
 * open. Stack counts, money and chat go through the one InputDialog in input, which command
 * indexes 13 to 15 read back.
 */
package JavaCode.Screen;

import JavaCode.Component.InputDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Trade between two players (TRADE). Each side offers items and money; both lock, then both
 * confirm, and the server swaps the goods. The own side is objMain, the other objTrade.
 */
public class TradeScreen extends ScreenUpgrade {
	/**
	 * putItem refuses more than eight offers, and paintSide always draws eight cells.
	 */
	public static final int MAX_ITEM = 8;
	public static final byte TRADE_PUT = 1, TRADE_CHAT = 2, TRADE_LOCK = 3, TRADE_OK = 4, TRADE_CANCEL = 5,
			TRADE_REMOVE = 7;
	/**
	 * Used as the category of a money put.
	 */
	public static final byte CAT_MONEY = 6;

	/** One side of the trade: isTrade 0 open, 1 locked, 2 confirmed. */
	public static class TradeObj {
		public String name = "";
		public int beli;
		public byte isTrade;
		/**
		 * Drawn at the bottom left of its side when it is not empty.
		 */
		public String strChatPopup;
		public mVector vecItem = new mVector();
	}

	public static TradeScreen instance;
	public TradeObj objMain, objTrade;
	public iCommand cmdMenu, cmdMoney, cmdChat, cmdInputNum, cmdInputMoney, cmdInputChat;
	/**
	 * Shared by all three dialogs; whichever confirm command fires reads the latest one.
	 */
	InputDialog input;
	/**
	 * The stack waiting for its count in command 13; it is cleared after that command whatever was
	 * typed.
	 */
	MainItem itemPut;

	public TradeScreen(byte type) {
		super(type);
		objMain = new TradeObj();
		// Empty when no player exists yet.
		objMain.name = GameScreen.player != null ? GameScreen.player.name : "";
		objTrade = new TradeObj();
		cmdMenu = new iCommand(T.cmdChucNang, 10, this);
		cmdMoney = new iCommand(T.tradeMoney, 11, this);
		cmdChat = new iCommand(T.chat, 12, this);
		cmdInputNum = new iCommand(T.strconfirm, 13, this);
		cmdInputMoney = new iCommand(T.strconfirm, 14, this);
		cmdInputChat = new iCommand(T.strconfirm, 15, this);
		// Runs after the commands exist, because setCmdRow adds cmdMenu only when it is non-null.
		setCmdRow();
		getMenuActionItem();
	}

	@Override
	public int getHPanel() {
		// A fixed height, split into two halves by getYSide.
		return 130;
	}

	@Override
	public String getTitle() {
		return T.trade;
	}

	@Override
	public String getActionCaption() {
		return T.strlock;
	}

	@Override
	public MainItem[] getSlots() {
		// Empty: offered goods live in each side's vecItem, not in slots.
		return new MainItem[0];
	}

	@Override
	public void setCmdRow() {
		vecCmd.removeAllElements();
		vecCmd.addElement(cmdAction);
		// The cmdBovao button stays only while the own side is open; after the lock only the
		// action and the menu are left.
		if (objMain == null || objMain.isTrade == 0)
			vecCmd.addElement(cmdBovao);
		if (cmdMenu != null)
			vecCmd.addElement(cmdMenu);
		setPosCmdRow();
		okCMD = cmdAction;
		// Soft keys for non-touch: left is the action, center is cmdBovao while open, right is
		// close.
		if (!GameCanvas.isTouch) {
			left = cmdAction;
			center = objMain == null || objMain.isTrade == 0 ? cmdBovao : null;
			right = cmdClose;
		}
	}

	public void setNameObjTrade(String name) {
		objTrade.name = name;
	}

	/** Adds (actionItem 1) or removes (0) an item on one side (ai 0 own, 1 other). */
	public void setItem(byte ai, byte actionItem, MainItem item) {
		TradeObj obj = ai == 0 ? objMain : objTrade;
		// Entries match by ID and category; an existing one is removed first, so adding again
		// replaces it rather than duplicating it, and a remove with no match changes nothing.
		for (int i = 0; i < obj.vecItem.size(); i++) {
			MainItem it = (MainItem) obj.vecItem.elementAt(i);
			if (it.ID == item.ID && it.typeObject == item.typeObject) {
				obj.vecItem.removeElementAt(i);
				break;
			}
		}
		if (actionItem == 1)
			obj.vecItem.addElement(item);
		getMenuActionItem();
	}

	/** The own side is locked: only the trade itself is left. */
	public void setLock() {
		cmdAction.caption = T.trade;
		setCmdRow();
	}

	/** The own side confirmed: wait for the other. */
	public void setTrade() {
		cmdAction.caption = T.khoagiaodich;
		setCmdRow();
	}

	@Override
	public boolean isItemShow(MainItem item) {
		// objMain is still null during construction, so everything shows; after that, items
		// already offered are hidden.
		if (objMain == null)
			return true;
		for (int i = 0; i < objMain.vecItem.size(); i++) {
			MainItem it = (MainItem) objMain.vecItem.elementAt(i);
			if (it.ID == item.ID && it.typeObject == item.typeObject)
				return false;
		}
		return true;
	}

	@Override
	public void putItem(MainItem item) {
		// Nothing is sent once the own side is locked or holds eight items.
		if (objMain.isTrade != 0 || objMain.vecItem.size() >= MAX_ITEM)
			return;
		// A single item goes straight out with count 1.
		if (item.numPotion > 1) {
			// a stack asks how many
			itemPut = item;
			input = GameCanvas.Start_Input_Dialog(T.nhapsoluongmuongiaodich, cmdInputNum, true, T.soluong);
			GameCanvas.currentDialog = input;
			return;
		}
		GlobalService.gI().Trade(TRADE_PUT, item.ID, item.typeObject, 1, "");
	}

	@Override
	public void takeItem(int index) {
		// An index past the list, e.g. a tap on an empty cell, is ignored.
		if (objMain.isTrade != 0 || index < 0 || index >= objMain.vecItem.size())
			return;
		MainItem it = (MainItem) objMain.vecItem.elementAt(index);
		GlobalService.gI().Trade(TRADE_REMOVE, it.ID, it.typeObject, 0, "");
	}

	@Override
	public void doAction() {
		// State 0 sends the lock, state 1 sends the confirm, and state 2 does nothing.
		if (objMain.isTrade == 0)
			GlobalService.gI().Trade(TRADE_LOCK, (short) 0, (byte) 0, 0, "");
		else if (objMain.isTrade == 1) {
			if (objTrade.isTrade == 0) {
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(objTrade.name + ": " + T.PvPready);
				return;
			}
			GlobalService.gI().Trade(TRADE_OK, (short) 0, (byte) 0, 0, "");
		}
	}

	@Override
	public void close() {
		// The cancel is sent before instance is cleared and the game screen shown.
		GlobalService.gI().Trade(TRADE_CANCEL, (short) 0, (byte) 0, 0, "");
		instance = null;
		GameCanvas.gameScr.Show();
	}

	static int getNumber(InputDialog input) {
		try {
			// Text that does not parse, such as empty input or letters, gives -1; a typed negative
			// number comes back as it is.
			return Integer.parseInt(LoginScreen.getText(input.tfInput));
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 10:
			mVector vec = new mVector();
			// The money entry is offered only while the own side is open; chat always is.
			if (objMain.isTrade == 0)
				vec.addElement(cmdMoney);
			vec.addElement(cmdChat);
			GameCanvas.menu.startAt(vec, 2, T.trade);
			break;
		case 11:
			input = GameCanvas.Start_Input_Dialog(T.nhapsotien, cmdInputMoney, true, T.tradeMoney);
			GameCanvas.currentDialog = input;
			break;
		case 12:
			input = GameCanvas.Start_Input_Dialog(T.nhapNoiDung, cmdInputChat, false, T.chat);
			GameCanvas.currentDialog = input;
			break;
		case 13:
			int num = getNumber(input);
			GameCanvas.end_Dialog();
			// The count is capped at the stack: with a stack of 20, typing 50 sends 20, and 0 or
			// invalid input sends nothing.
			if (itemPut != null && num > 0) {
				if (num > itemPut.numPotion)
					num = itemPut.numPotion;
				GlobalService.gI().Trade(TRADE_PUT, itemPut.ID, itemPut.typeObject, num, "");
			}
			itemPut = null;
			break;
		case 14:
			int beli = getNumber(input);
			GameCanvas.end_Dialog();
			// 0 beli is accepted; a negative or invalid entry shows the prompt again as a dialog.
			if (beli >= 0)
				GlobalService.gI().Trade(TRADE_PUT, (short) 0, CAT_MONEY, beli, "");
			else
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.nhapsotien);
			break;
		case 15:
			String text = LoginScreen.getText(input.tfInput);
			GameCanvas.end_Dialog();
			// Empty chat is not sent.
			if (text.length() > 0)
				GlobalService.gI().Trade(TRADE_CHAT, (short) 0, (byte) 0, 0, text);
			break;
		default:
			super.commandPointer(index, subIndex);
			break;
		}
	}

	// ---------------------------------------------------------------- paint

	/** Top of the item grid of one side. */
	int getYSide(int side) {
		// Side 1 begins hPanel / 2 below side 0.
		return y + 30 + side * (hPanel / 2);
	}

	@Override
	public void paintPanel(mGraphics g) {
		paintSide(g, objMain, 0);
		paintSide(g, objTrade, 1);
	}

	void paintSide(mGraphics g, TradeObj obj, int side) {
		int ys = getYSide(side);
		// Each side is half the panel less a 4-pixel gap.
		int hs = hPanel / 2 - 4;
		g.setColor(side == 0 ? 0xe8d4a8 : 0xd8c8a0);
		g.fillRect(x + 8, ys, w - 16, hs);
		mFont fName = side == 0 ? mFont.tahoma_7b_black : mFont.tahoma_7b_red;
		fName.drawString(g, obj.name, x + 12, ys + 2, 0);
		// The state text is empty for 0, the lock text for 1 and the confirm text for 2.
		String state = obj.isTrade == 1 ? T.khoagiaodich : obj.isTrade == 2 ? T.strconfirm : "";
		mFont.tahoma_7_red.drawString(g, state, x + w - 12, ys + 2, 1);
		mFont.tahoma_7_black.drawString(g, obj.beli + " " + T.bery, x + w - 12, ys + hs - GameCanvas.hText, 1);
		int xi = x + 12 + wItem / 2;
		int yi = ys + GameCanvas.hText + 2 + wItem / 2;
		// All eight cells are drawn, and only the first vecItem.size() cells are filled, in list
		// order.
		for (int i = 0; i < MAX_ITEM; i++) {
			int xc = xi + i * wItem;
			paintRect(g, xc - wItem / 2, yi - wItem / 2, wItem - 1, wItem - 1, (byte) 1, 3);
			if (i < obj.vecItem.size()) {
				MainItem it = (MainItem) obj.vecItem.elementAt(i);
				it.paintColor(g, xc, yi, wItem - 3);
				it.paintAllItem_Num1(g, xc, yi, wItem, 1, it.colorName, it.numPotion);
			}
		}
		if (obj.strChatPopup != null && obj.strChatPopup.length() > 0)
			mFont.tahoma_7_blue.drawString(g, obj.strChatPopup, x + 12, ys + hs - GameCanvas.hText, 0);
	}

	/** A tap on an own offered item takes it back. */
	@Override
	public void updatePointerPanel() {
		int ys = getYSide(0);
		int xi = x + 12;
		int yi = ys + GameCanvas.hText + 2;
		// Only the own row is hit-tested; the cell comes from x, so a tap at xi + 2.5 × wItem
		// picks index 2.
		if (GameCanvas.isPoint(xi, yi, MAX_ITEM * wItem, wItem)) {
			GameCanvas.isPointerSelect = false;
			takeItem((GameCanvas.px - xi) / wItem);
		}
	}
}
