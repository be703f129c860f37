/*
 * Shows the chest's items as a shop-style tab and asks the server, through GlobalService.Chest, to
 * move them back into the bag. Command 0 sends a count of 1 at once, but for a stack opens an
 * input dialog whose command 2 sends the typed count; itemAction keeps the item across that
 * dialog. Command 1 opens a menu whose two entries, both command 3, take out every material or
 * every gem.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mVector;

/**
 * The chest beside the bag: its items can be taken back into the bag.
 */
public class TabChest extends MainTabShop {
	public static iCommand cmdGetPotion, cmdChucnang;
	InputDialog input;
	MainItem itemAction;

	public TabChest(String name, mVector vec, int xbegin) {
		super(name, vec, xbegin);
		indexIconTab = 7;
		maxSize = Player.maxChest;
		setList();
	}

	public void initCmd() {
		cmdGetPotion = new iCommand(T.cmdget, 0, this);
		cmdChucnang = new iCommand(T.cmdChucNang, 1, this);
	}

	@Override
	public mVector getActionItem(MainItem item) {
		if (item == null)
			return null;
		return item.getActionChest();
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0: // lay ra
			if (itemCur == null)
				break;
			itemAction = itemCur;
			// A stack asks how many to take; a single item goes out at once with a count of 1.
			if (itemCur.numPotion > 1) {
				input = GameCanvas.Start_Input_Dialog(T.hoiGetChest + itemCur.name, new iCommand(T.cmdget, 2, this),
						true, T.Chest);
				GameCanvas.subDialog = input;
			} else
				GlobalService.gI().Chest((byte) 1, itemCur.ID, itemCur.typeObject, (short) 1);
			break;
		case 1: // chuc nang: take every material, or every gem, out at once
			{
				mVector vec = new mVector();
				vec.addElement(new iCommand(T.laytatca, 3, 0, this));
				vec.addElement(new iCommand(T.laytatcaDa, 3, 1, this));
				GameCanvas.menuCur.startAt(vec, 2, T.cmdChucNang);
			}
			break;
		case 2:
			if (itemAction != null && input != null) {
				int t = 0;
				// Text that does not parse leaves t at 0, so nothing is sent and the dialog only
				// closes; 9 typed for a stack of 5 sends 5.
				try {
					t = Integer.parseInt(input.tfInput.getText().trim());
				} catch (Exception e) {
				}
				if (t > itemAction.numPotion)
					t = itemAction.numPotion;
				if (t > 0)
					GlobalService.gI().Chest((byte) 1, itemAction.ID, itemAction.typeObject, (short) t);
			}
			GameCanvas.end_Dialog();
			break;
		case 3: // subIndex 0 materials, 1 gems
			GlobalService.gI().Chest((byte) 3, (short) subIndex, MainItem.TYPE_MATERIAL, (short) 0);
			break;
		}
	}

	@Override
	public void beginFocus() {
		// Player.maxChest is read again on each focus, so a chest size changed since construction
		// is picked up.
		maxSize = Player.maxChest;
		super.beginFocus();
	}
}
