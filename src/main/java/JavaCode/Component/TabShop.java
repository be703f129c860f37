/*
 * Lists an NPC shop's goods, with the actions for each item taken from
 * item.getActionShop(typeShop). Buying by amount opens an InputDialog (case 0), whose confirm
 * command 2 parses the text and sends Buy_Item. Buying a one-of item asks yes/no (case 1), and
 * confirm command 3 sends Buy_Item_Shop. updateBuyItem marks the item once a purchase succeeds.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mVector;

/**
 * An NPC shop's goods: stackable goods are bought by number, one-of goods (fashion, hair, boat
 * parts) once each.
 */
public class TabShop extends MainTabShop {
	public static iCommand cmdBuyPotion, cmdBuyItem;
	public byte typeShop;
	InputDialog input;
	MainItem itemAction;

	public TabShop(String name, mVector vec, byte typeShop, int xbegin) {
		super(name, vec, xbegin);
		this.typeShop = typeShop;
		indexIconTab = 8;
		// The grid holds exactly the shop's goods, and beginFocus re-reads the count.
		maxSize = vecItem.size();
		// These are static, so each new shop rebinds them to itself.
		cmdBuyPotion = new iCommand(T.cmdBuy, 0, this);
		cmdBuyItem = new iCommand(T.cmdBuy, 1, this);
		setList();
	}

	@Override
	public mVector getActionItem(MainItem item) {
		if (item == null)
			return null;
		return item.getActionShop(typeShop);
	}

	@Override
	public void beginFocus() {
		maxSize = vecItem.size();
		super.beginFocus();
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0: // mua theo so luong
			if (itemCur == null)
				break;
			itemAction = itemCur;
			// the amount, with the total price shown as it is typed
			input = new InputDialog();
			// The unit price is the bery price when it is positive, otherwise the ruby price, with
			// the matching currency label.
			input.setinfoSmallNew(T.hoiMua, new iCommand(T.cmdBuy, 2, this), true, 1,
					itemCur.price > 0 ? itemCur.price : itemCur.priceRuby, T.cmdBuy, itemCur.price > 0 ? T.bery : T.ruby);
			GameCanvas.subDialog = input;
			break;
		case 1: // mua mot mon
			if (itemCur == null)
				break;
			itemAction = itemCur;
			GameCanvas.Start_Normal_DiaLog(T.hoiMuaItem + itemCur.name + "?", new iCommand(T.cmdBuy, 3, this), true);
			break;
		case 2:
			if (itemAction != null && input != null) {
				int t = 0;
				try {
					t = Integer.parseInt(input.tfInput.getText().trim());
				} catch (Exception e) {
				}
				// The amount is sent as a short, so only 1..Short.MAX_VALUE is sent; e.g. 40000 or
				// unparsable text sends nothing.
				if (t > 0 && t <= Short.MAX_VALUE)
					GlobalService.gI().Buy_Item(typeShop, itemAction.ID, itemAction.typeObject, (short) t);
			}
			GameCanvas.end_Dialog();
			break;
		case 3:
			if (itemAction != null)
				GlobalService.gI().Buy_Item_Shop(typeShop, itemAction.ID, itemAction.typeObject);
			GameCanvas.end_Dialog();
			break;
		}
	}

	/** The bought one-of item is marked as owned. */
	@Override
	public void updateBuyItem(short id, byte type) {
		for (int i = 0; i < vecItem.size(); i++) {
			MainItem item = (MainItem) vecItem.elementAt(i);
			// An item must match both ID and typeObject, and every matching entry is marked.
			if (item.ID == id && item.typeObject == type) {
				item.addInfoFrist(T.dasuhuu, (byte) 1);
				item.colorName = 1;
			}
		}
		// The info box is hidden after the entries change.
		isShowInfo = false;
	}
}
