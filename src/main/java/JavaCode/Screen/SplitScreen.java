/*
 * Serves several item jobs from one screen class, picked by the type given to the constructor.
 * Switches on typeScreen choose the title, the button caption, the slot names, which bag entries
 * are shown and which request put, take and action send: Split_Item, ChuyenHoa, Devil_Upgrade or
 * Rebuild_Item. putItem and doAction only send requests, while takeItem clears slots locally for
 * the split and level-transfer jobs. The slots are the static mItemUpgrade array; getNumSlot uses
 * four of them for the devil job and two for the rest. Once Step is nonzero, getMenuActionItem
 * makes each slot match its piece in Player.vecInventory.
 */
package JavaCode.Screen;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;
import JavaCode.networklogicglobal.ReadMessenge;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * One screen for several item jobs, chosen by its type: 0 split an item (SPLIT_ITEM), 7 move the
 * upgrade level of one item to another (CHUYEN_HOA), 8 devil-fruit item upgrade (DEVIL_UPGRADE),
 * any other type a rebuild job (REBUILD_ITEM: 1 set a stone, 2 drill a hole, 3 take the stones
 * out, 4 join stones).
 */
public class SplitScreen extends ScreenUpgrade {
	public static final byte TYPE_SPLIT = 0;
	public static final byte TYPE_CHUYEN_HOA = 7;
	public static final byte TYPE_DEVIL = 8;

	public static SplitScreen instance;
	/**
	 * Static and shared by every instance; only the first getNumSlot entries are used.
	 */
	public static MainItem[] mItemUpgrade = new MainItem[4];

	/** The rebuild job (the screen type). */
	public byte typeRebuild;
	/** Ruby price of the level transfer. */
	public short PriceChuyenHoa;
	/** Success rate of the devil upgrade in percent. */
	public byte tile;

	public SplitScreen(byte type) {
		super(type);
		typeRebuild = type;
		cmdAction.caption = getActionCaption();
		setCmdRow();
		getMenuActionItem();
	}

	@Override
	public MainItem[] getSlots() {
		return mItemUpgrade;
	}

	@Override
	public int getNumSlot() {
		// Type 8 uses slots 0 to 3; every other type, e.g. 7, uses slots 0 and 1.
		return typeScreen == TYPE_DEVIL ? 4 : 2;
	}

	@Override
	public String getTitle() {
		// Types outside 0 to 4, 7 and 8 fall through to T.openRebuild.
		switch (typeScreen) {
		case TYPE_SPLIT:
			return T.SplitItem;
		case TYPE_CHUYEN_HOA:
			return T.tabChuyenHoa;
		case TYPE_DEVIL:
			return T.tabDevilUpgrade;
		case 1:
			return T.tabkhamda;
		case 2:
			return T.tabdutlo;
		case 3:
			return T.tablayda;
		case 4:
			return T.tabupgradeDa;
		}
		return T.openRebuild;
	}

	@Override
	public String getActionCaption() {
		switch (typeScreen) {
		case TYPE_SPLIT:
			return T.split;
		case TYPE_CHUYEN_HOA:
			return T.cmdChuyenHoa;
		case TYPE_DEVIL:
			return T.cuonghoa;
		case 1:
			return T.kham;
		case 2:
			return T.duclo;
		case 3:
			return T.laydara;
		case 4:
			return T.cmdghepda;
		}
		return T.cuonghoa;
	}

	@Override
	public String getSlotName(int i) {
		// Split slot 1 is the result; level-transfer slots are numbered from 1; for types 1 and 4
		// every slot after 0 holds a stone.
		if (typeScreen == TYPE_SPLIT && i == 1)
			return T.nhanduoc;
		if (typeScreen == TYPE_CHUYEN_HOA)
			return T.vatpham + " " + (i + 1);
		if (i == 0)
			return T.vatpham;
		return typeScreen == 1 || typeScreen == 4 ? T.cmdDaKham : T.infoMaterialDefault;
	}

	@Override
	public boolean isItemShow(MainItem item) {
		// Types 0, 7, 2 and 3 show items only, type 4 materials only, and every other type both.
		if (typeScreen == TYPE_SPLIT || typeScreen == TYPE_CHUYEN_HOA || typeScreen == 2 || typeScreen == 3)
			return item.typeObject == MainItem.TYPE_ITEM;
		if (typeScreen == 4)
			return item.typeObject == MainItem.TYPE_MATERIAL;
		return item.typeObject == MainItem.TYPE_ITEM || item.typeObject == MainItem.TYPE_MATERIAL;
	}

	/** After the end (Step set) the slots show their pieces as the bag now has them: a split one is gone. */
	@Override
	public void getMenuActionItem() {
		// While Step is 0 the loop does not run. Otherwise each filled slot is looked up in the
		// bag by category and ID: a missing piece empties the slot, and a found one passes on its
		// level, so a +3 piece now +4 in the bag shows +4.
		for (int i = 0; Step != 0 && i < mItemUpgrade.length; i++) {
			MainItem it = mItemUpgrade[i] == null ? null : MainItem.getItemVec(mItemUpgrade[i].typeObject, mItemUpgrade[i].ID, Player.vecInventory);
			if (it == null)
				mItemUpgrade[i] = null;
			else
				mItemUpgrade[i].LvUpgrade = it.LvUpgrade;
		}
		super.getMenuActionItem();
	}

	/**
	 * Returns the first empty slot from 'from' up to getNumSlot, or -1 when all are filled.
	 */
	int getFreeSlot(int from) {
		for (int i = from; i < getNumSlot(); i++)
			if (mItemUpgrade[i] == null)
				return i;
		return -1;
	}

	@Override
	public void putItem(MainItem item) {
		Step = 0;
		showServer = "";
		switch (typeScreen) {
		case TYPE_SPLIT:
			GlobalService.gI().Split_Item((byte) 0, (byte) 0, item.ID, item.typeObject, item.numPotion);
			break;
		case TYPE_CHUYEN_HOA:
			// The first empty slot is sent, or slot 1 when both are filled.
			int pos = getFreeSlot(0);
			if (pos < 0)
				pos = 1;
			GlobalService.gI().ChuyenHoa(ReadMessenge.CHUYENHOA_IMPORT_ITEM, item.ID, (short) pos);
			break;
		case TYPE_DEVIL:
			// Slot 0 is kept for equipment items: a material with slot 0 empty moves to the first
			// empty slot from 1, so on an empty screen it goes to 1; with no empty slot nothing is
			// sent.
			int p = getFreeSlot(0);
			if (p == 0 && item.typeObject != MainItem.TYPE_ITEM)
				p = getFreeSlot(1);
			if (p < 0)
				return;
			GlobalService.gI().Devil_Upgrade((byte) 14, (byte) p, item.ID, item.typeObject);
			// An item placed in slot 0 gets a second request, code 19, for the same item.
			if (p == 0)
				GlobalService.gI().Devil_Upgrade((byte) 19, (byte) 0, item.ID, item.typeObject);
			break;
		default:
			// Rebuild jobs send code 1 with the item only, with no slot.
			GlobalService.gI().Rebuild_Item((byte) 1, item.ID, item.typeObject);
			break;
		}
	}

	@Override
	public void takeItem(int slot) {
		MainItem it = mItemUpgrade[slot];
		if (it == null)
			return;
		switch (typeScreen) {
		case TYPE_SPLIT:
			// the server keeps nothing here: the split sends the item itself
			mItemUpgrade[0] = null;
			mItemUpgrade[1] = null;
			break;
		case TYPE_CHUYEN_HOA:
			// The slot is cleared and its ReadMessenge id reset: idLvthap for slot 0, idLvCao for
			// slot 1.
			mItemUpgrade[slot] = null;
			if (slot == 0)
				ReadMessenge.idLvthap = -1;
			else
				ReadMessenge.idLvCao = -1;
			break;
		case TYPE_DEVIL:
			GlobalService.gI().Devil_Upgrade((byte) 15, (byte) slot, it.ID, it.typeObject);
			// Code 15 goes out and the rate is reset, which hides the rate line in paintInfo.
			tile = 0;
			break;
		default:
			GlobalService.gI().Rebuild_Item((byte) 2, it.ID, it.typeObject);
			break;
		}
		// With Step nonzero this also resyncs the other slots with the bag.
		getMenuActionItem();
	}

	@Override
	public void doAction() {
		MainItem it = mItemUpgrade[0];
		// An empty slot 0, or a piece marked isRemove, shows a dialog, with the split job's own
		// text for type 0.
		if (it == null || it.isRemove) {
			GameCanvas.Start_Normal_Only_CmdClose_DiaLog(typeScreen == TYPE_SPLIT ? T.nullItemSplit : T.nullItem);
			return;
		}
		Step = 0;
		showServer = "";
		switch (typeScreen) {
		case TYPE_SPLIT:
			GlobalService.gI().Split_Item((byte) 0, (byte) 1, it.ID, it.typeObject, it.numPotion);
			break;
		case TYPE_CHUYEN_HOA:
			// The transfer needs both slots, yet it sends the two ReadMessenge ids rather than the
			// slots' items.
			if (mItemUpgrade[1] == null) {
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.nullItem);
				return;
			}
			GlobalService.gI().ChuyenHoa(ReadMessenge.CHUYENHOA_UPDATE_PRICE, ReadMessenge.idLvthap, ReadMessenge.idLvCao);
			break;
		case TYPE_DEVIL:
			GlobalService.gI().Devil_Upgrade((byte) 17, (byte) 0, it.ID, it.typeObject);
			break;
		default:
			GlobalService.gI().Rebuild_Item((byte) 4, it.ID, it.typeObject);
			break;
		}
	}

	@Override
	public void paintInfo(mGraphics g, int xc, int yp) {
		if (Step != 0 && showServer.length() > 0) {
			paintServerText(g, xc, yp);
			// After a transfer with Step 1, a third line down adds the upgrade gained from
			// ReadMessenge.numCuonghoa.
			if (typeScreen == TYPE_CHUYEN_HOA && Step == 1)
				mFont.tahoma_7_black.drawString(g, T.cuonghoa + ": +" + ReadMessenge.numCuonghoa, xc, yp + GameCanvas.hText * 3, 2);
			return;
		}
		MainItem it = mItemUpgrade[0];
		if (it == null) {
			mFont.tahoma_7_black.drawString(g, typeScreen == TYPE_SPLIT ? T.nullItemSplit : T.nullItem, xc, yp, 2);
			return;
		}
		// The level suffix appears only above 0, e.g. a name with " +5".
		mFont.tahoma_7b_black.drawString(g, it.name + (it.LvUpgrade > 0 ? " +" + it.LvUpgrade : ""), xc, yp, 2);
		if (typeScreen == TYPE_CHUYEN_HOA && mItemUpgrade[1] != null)
			mFont.tahoma_7_black.drawString(g, "+" + it.LvUpgrade + " -> " + mItemUpgrade[1].name + " +" + mItemUpgrade[1].LvUpgrade, xc, yp + GameCanvas.hText, 2);
		// The rate line appears only when tile is above 0.
		if (typeScreen == TYPE_DEVIL && tile > 0)
			mFont.tahoma_7_black.drawString(g, T.tile + tile + "%", xc, yp + GameCanvas.hText, 2);
	}
}
