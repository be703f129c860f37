/*
 * A bag-like item grid whose typeInven decides its size limit and which actions an item offers.
 * Each action's iCommand carries an index, and commandPointer switches on that index to call
 * GlobalService. Selling or storing a stack takes two steps: the first step remembers the item in
 * itemAction and the InputDialog in input, and the confirming command (7 or 9) later reads the
 * typed amount through readNum. Single items go through a yes/no dialog (10) or are stored
 * directly.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mVector;

/**
 * A bag-like grid: the player's bag (typeInven 0 in the main tabs, 1 beside a shop, 2 beside the
 * chest, 5 beside the market) or the crew storage (4).
 */
public class TabInventory extends MainTabShop {
	public static final byte TYPE_NORMAL = 0;
	public static final byte TYPE_SHOP = 1;
	public static final byte TYPE_CHEST = 2;
	public static final byte TYPE_CLAN = 4;
	public static final byte TYPE_MARKET = 5;

	// sell prices the server announces (GET_DATA 8)
	public static short priceItemSell, maxPriceItemSell, pricePotionSell;
	/**
	 * These are static, so each initCmd call replaces them and their listener becomes the tab that
	 * ran it last.
	 */
	public static iCommand cmdSellWhite, cmdSell_W_G;

	/**
	 * The indexes given in initCmd (0 to 4 and 8) are the cases of commandPointer, so a new
	 * command needs a matching case.
	 */
	public iCommand cmdUseItem, cmdSellItem, cmdSetChestPotion, cmdChucnang, cmdMenuMaterial, cmdPutMarket;
	public byte typeInven;
	InputDialog input;
	MainItem itemAction;

	public TabInventory(String name, mVector vec, byte type, int xbegin) {
		super(name, vec, xbegin);
		typeInven = type;
		indexIconTab = 0;
		initCmd();
		// This must run after typeInven is set, because the limit depends on the type.
		setMaxSize();
	}

	public void initCmd() {
		cmdUseItem = new iCommand(T.cmdUse, 0, this);
		cmdSellItem = new iCommand(T.sell, 1, this);
		cmdSetChestPotion = new iCommand(T.cmdset, 2, this);
		cmdChucnang = new iCommand(T.cmdChucNang, 3, this);
		cmdMenuMaterial = new iCommand(T.cmdNguyenlieu, 4, this);
		cmdPutMarket = new iCommand(T.sell, 8, this);
		cmdSellWhite = new iCommand(T.itemWhite, 5, this);
		cmdSell_W_G = new iCommand(T.itemWhiteGreen, 6, this);
	}

	public void setTypeInven(byte type) {
		typeInven = type;
		setMaxSize();
	}

	void setMaxSize() {
		// Crew storage is as large as its current list; every other type uses the player's bag
		// limit.
		if (typeInven == TYPE_CLAN)
			maxSize = vecItem.size();
		else
			maxSize = JavaCode.Object.Player.maxInventory;
	}

	@Override
	public void beginFocus() {
		// The limit is read again on each focus, so a change to the list or to Player.maxInventory
		// after construction is picked up.
		setMaxSize();
		super.beginFocus();
	}

	@Override
	public mVector getActionItem(MainItem item) {
		if (item == null)
			return null;
		// Beside the market only the put-on-market command is offered; crew storage offers no
		// actions.
		if (typeInven == TYPE_MARKET) {
			mVector vec = new mVector();
			vec.addElement(cmdPutMarket);
			return vec;
		}
		if (typeInven == TYPE_CLAN)
			return null;
		return item.getActionInven(typeInven);
	}

	/** Sell price shown before selling: stacks by pricePotionSell, other items capped. */
	public static int getPriceSell(MainItem item, int num) {
		// Example: priceItemSell 10 with Lv_RQ 15 gives 150, cut down to maxPriceItemSell when
		// that is positive; Lv_RQ 0 counts as 1. Other items give pricePotionSell times num, e.g.
		// 5 * 3 = 15.
		if (item.typeObject == 3) {
			int p = priceItemSell * (item.Lv_RQ > 0 ? item.Lv_RQ : 1);
			if (maxPriceItemSell > 0 && p > maxPriceItemSell)
				p = maxPriceItemSell;
			return p;
		}
		return pricePotionSell * num;
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0: // dung / mac
			if (itemCur != null)
				GlobalService.gI().Use_Item(itemCur.ID, itemCur.typeObject);
			break;
		case 1: // ban
			if (itemCur == null)
				break;
			// The item is kept in itemAction so that the confirming command acts on this item even
			// if itemCur changes while the dialog is open.
			itemAction = itemCur;
			// A stack asks for an amount through a sub dialog confirmed by 7; a single item gets a
			// yes/no dialog showing the price of one, confirmed by 10.
			if (itemCur.numPotion > 1) {
				input = GameCanvas.Start_Input_Dialog(T.muonban + itemCur.name + "?", new iCommand(T.sell, 7, this), true, T.sell);
				GameCanvas.subDialog = input;
			} else
				GameCanvas.Start_Normal_DiaLog(T.muonban + itemCur.name + "? " + T.price + " "
						+ getPriceSell(itemCur, 1) + " " + T.bery, new iCommand(T.sell, 10, this), true);
			break;
		case 2: // cat vao ruong
			if (itemCur == null)
				break;
			itemAction = itemCur;
			if (itemCur.numPotion > 1) {
				input = GameCanvas.Start_Input_Dialog(T.hoiSetChest + itemCur.name, new iCommand(T.cmdset, 9, this), true,
						T.Chest);
				GameCanvas.subDialog = input;
			} else
				GlobalService.gI().Chest((byte) 0, itemCur.ID, itemCur.typeObject, (short) 1);
			break;
		case 3: // chuc nang
			// Beside the chest this command ignores the selected item and offers the two store-all
			// choices, told apart by subIndex.
			if (typeInven == TYPE_CHEST) {
				// beside the chest: store every material, or every gem, at once
				mVector vec = new mVector();
				vec.addElement(new iCommand(T.cattatca, 12, 0, this));
				vec.addElement(new iCommand(T.cattatcaDa, 12, 1, this));
				GameCanvas.menuCur.startAt(vec, 2, T.cmdChucNang);
			} else if (itemCur != null) {
				mVector vec = itemCur.getActionInven((byte) 0);
				if (vec != null)
					vec.removeElement(cmdChucnang);
				if (vec != null && vec.size() > 0)
					GameCanvas.menuCur.startAt(vec, 2, T.cmdChucNang);
			}
			break;
		case 4: // nguyen lieu
			if (itemCur != null) {
				mVector vec = new mVector();
				vec.addElement(new iCommand(T.joinItem, 11, this));
				GameCanvas.menuCur.startAt(vec, 2, itemCur.name);
			}
			break;
		case 5:
			// This sells in bulk: mode 1 here and mode 2 in case 6, with ID -1 and no item given.
			GlobalService.gI().Sell_Item((byte) 1, (short) -1, (byte) 0, (short) 0);
			GameCanvas.end_Dialog();
			break;
		case 6:
			GlobalService.gI().Sell_Item((byte) 2, (short) -1, (byte) 0, (short) 0);
			GameCanvas.end_Dialog();
			break;
		case 7: // so luong ban
			if (itemAction != null && input != null) {
				short num = readNum(itemAction);
				// An amount of 0, which comes from empty, non-numeric or non-positive text, sends
				// nothing.
				if (num > 0)
					GlobalService.gI().Sell_Item((byte) 0, itemAction.ID, itemAction.typeObject, num);
			}
			// end_Dialog closes the current dialog if there is one, otherwise the sub dialog
			// holding input, so it runs even when nothing was sent.
			GameCanvas.end_Dialog();
			break;
		case 8: // dua len cho
			if (itemCur != null)
				GlobalService.gI().Market((byte) 4, (byte) 4, itemCur.ID);
			break;
		case 9: // so luong cat
			if (itemAction != null && input != null) {
				short num = readNum(itemAction);
				if (num > 0)
					GlobalService.gI().Chest((byte) 0, itemAction.ID, itemAction.typeObject, num);
			}
			GameCanvas.end_Dialog();
			break;
		case 10:
			if (itemAction != null)
				GlobalService.gI().Sell_Item((byte) 0, itemAction.ID, itemAction.typeObject, (short) 1);
			GameCanvas.end_Dialog();
			break;
		case 11:
			if (itemCur != null)
				GlobalService.gI().Split_Item((byte) 1, (byte) 0, itemCur.ID, itemCur.typeObject, (short) 0);
			break;
		case 12: // subIndex 0 materials, 1 gems
			// subIndex comes from the two commands built in case 3: 0 for materials, 1 for gems.
			GlobalService.gI().Chest((byte) 2, (short) subIndex, MainItem.TYPE_MATERIAL, (short) 0);
			break;
		}
	}

	/** The typed amount, at most the stack; text that is no number gives 0. */
	short readNum(MainItem item) {
		int t = 0;
		try {
			t = Integer.parseInt(input.tfInput.getText().trim());
		} catch (Exception e) {
		}
		// The amount is clamped to 0..numPotion; e.g. a stack of 7 with 12 typed gives 7, and -3
		// gives 0.
		if (t > item.numPotion)
			t = item.numPotion;
		if (t < 0)
			t = 0;
		return (short) t;
	}
}
