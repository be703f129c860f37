package JavaCode.Object;

import JavaCode.Component.TabChest;
import JavaCode.Component.TabShop;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.MainImage;
import JavaCode.Model.SaveRms;
import JavaCode.Model.TimeCountDown;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ScreenUpgrade;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * Anything shown in a slot: equipment (typeObject 3), potions (4, clan potions 8), quest potions
 * (5), materials (7), and the shop kinds (boat parts 102, hair 103 and head 108, fashion 105), or
 * a bare icon (100, 104). vecInfo holds the lines (infoShow) of its info box, wInfo and hInfo its
 * size.
 */
public class MainItem {

	public static final byte TYPE_ITEM = 3, TYPE_POTION = 4, TYPE_QUEST_POTION = 5, TYPE_MATERIAL = 7,
			TYPE_POTION_CLAN = 8, TYPE_BOAT = 102, TYPE_HAIR = 103, TYPE_ICON_ITEM = 104,
			TYPE_FASHION = 105, TYPE_HEAD = 108;

	// attribute names, read by LoadNameAttribute: index = attribute id
	public static MainInfoItem[] mNameAttributes = new MainInfoItem[0];
	// material templates by "" + id
	public static Hashtable hashMaterialTem = new Hashtable();
	// clan potion templates by "" + id
	public static Hashtable hashPotionClan = new Hashtable();
	// background of the slot by colorName, dark tints of the name colours (AvMain.colorText)
	public static int[] mColorItem = { 0x3c3c3c, 0x6a5a10, 0x1f5a1f, 0x1c3a70, 0x6a1c1c, 0x6a3a08, 0x4a2a6a };

	public short ID;
	public byte typeObject;
	public short idIcon;
	public String name = "", namepaint = "", info = "";
	public byte colorName;
	public byte LvUpgrade;
	public short Lv_RQ;
	public byte charClass, typeEquip;
	public short numPotion = 1;
	public byte isTrade;
	public boolean isShop, isRemove;
	public int price;
	public short priceRuby;
	// market: price, state (T.mtypeMarket index) and time left
	public int priceVND;
	public byte typeMarket;
	public TimeCountDown marketTime = new TimeCountDown();
	public byte typeMaterial;
	public byte Hp_Mp_Other;
	// uniform that holds this item, -1: none
	public byte indexUniform = -1;
	// group order in a sorted list
	public int indexSort;
	public mVector vecInfo = new mVector();
	public int wInfo = 120, hInfo = 40;

	public MainItem() {
	}

	public MainItem(byte typeObject, short idIcon, short ID) {
		this.typeObject = typeObject;
		this.idIcon = idIcon;
		this.ID = ID;
	}

	public MainItem(byte typeObject, short ID, short idIcon, String name, byte isTrade) {
		this.typeObject = typeObject;
		this.ID = ID;
		this.idIcon = idIcon;
		this.name = name;
		this.namepaint = name;
		this.isTrade = isTrade;
	}

	public MainItem(byte typeObject, short ID, short idIcon, short num, byte colorName, byte LvUpgrade) {
		this.typeObject = typeObject;
		this.ID = ID;
		this.idIcon = idIcon;
		this.numPotion = num;
		this.colorName = colorName;
		this.LvUpgrade = LvUpgrade;
	}

	/**
	 * Attribute names. Null input asks the server for data set 2. Blob: short count, then per
	 * attribute UTF name, byte colour, byte isPercent; then, when isSave, the version short.
	 */
	public static void LoadNameAttribute(DataInputStream input, boolean isSave) {
		if (input == null) {
			GlobalService.gI().get_DATA((byte) 2);
			return;
		}
		try {
			short size = input.readShort();
			MainInfoItem[] names = new MainInfoItem[size];
			for (int i = 0; i < size; i++) {
				names[i] = new MainInfoItem(input.readUTF(), input.readByte(), input.readByte());
			}
			mNameAttributes = names;
			if (isSave) {
				GlobalService.VerNameAtribute = input.readShort();
				SaveRms.saveVer(GlobalService.VerNameAtribute, "VerdataAttri");
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Text of one attribute line: "name: +value" (with % for percent attributes).
	 */
	public static String getStrAttribute(int id, int value) {
		if (id < 0 || id >= mNameAttributes.length || mNameAttributes[id] == null) {
			return "" + value;
		}
		MainInfoItem att = mNameAttributes[id];
		return att.name + ": " + (value > 0 ? "+" : "") + value + (att.ispercent == 1 ? "%" : "");
	}

	/**
	 * A value as text: type 0 plain, type 1 as a percent.
	 */
	public static String strGetPercent(int value, byte type) {
		if (type == 1) {
			return value + "%";
		}
		return "" + value;
	}

	public static byte getColorAttribute(int id) {
		if (id < 0 || id >= mNameAttributes.length || mNameAttributes[id] == null) {
			return 0;
		}
		return mNameAttributes[id].color;
	}

	/**
	 * The item of this kind and id in vec, or null.
	 */
	public static MainItem getItemVec(byte typeObject, short id, mVector vec) {
		if (vec == null) {
			return null;
		}
		for (int i = 0; i < vec.size(); i++) {
			MainItem item = (MainItem) vec.elementAt(i);
			if (item != null && item.typeObject == typeObject && item.ID == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Removes every item of this kind from vec (before a section is sent again).
	 */
	public static void removeUpdateItemVec(byte typeObject, mVector vec) {
		for (int i = 0; i < vec.size(); i++) {
			MainItem item = (MainItem) vec.elementAt(i);
			if (item == null || item.typeObject == typeObject) {
				vec.removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * Sorts vec in place by kind (indexSort, then typeObject), then id, and returns it.
	 */
	public static mVector SortVecItem(mVector vec) {
		int size = vec.size();
		for (int i = 1; i < size; i++) {
			MainItem item = (MainItem) vec.elementAt(i);
			int j = i - 1;
			while (j >= 0 && ((MainItem) vec.elementAt(j)).compareSort(item) > 0) {
				vec.setElementAt(vec.elementAt(j), j + 1);
				j--;
			}
			vec.setElementAt(item, j + 1);
		}
		return vec;
	}

	public int compareSort(MainItem other) {
		if (indexSort != other.indexSort) {
			return indexSort - other.indexSort;
		}
		if (typeObject != other.typeObject) {
			return typeObject - other.typeObject;
		}
		return ID - other.ID;
	}

	/**
	 * Comparison lines of an equipment item against the one worn in the same slot: for each
	 * attribute, the difference (colour 2 up, 4 down). Empty when nothing is worn there.
	 */
	public static mVector getInfoSS(MainItem item) {
		mVector vec = new mVector();
		if (item == null || item.typeObject != TYPE_ITEM || GameScreen.player == null) {
			return vec;
		}
		MainItem worn = null;
		for (int i = 0; i < 10; i++) {
			MainItem it = (MainItem) GameScreen.player.hashEquip.get("" + i);
			if (it != null && it != item && it.typeEquip == item.typeEquip) {
				worn = it;
				break;
			}
		}
		if (worn == null || !(item instanceof Item) || !(worn instanceof Item)) {
			return vec;
		}
		MainInfoItem[] mine = ((Item) item).mInfo;
		MainInfoItem[] other = ((Item) worn).mInfo;
		for (int i = 0; i < mine.length; i++) {
			int value = mine[i].value - Item.getValueAtt(other, mine[i].id);
			if (value != 0) {
				vec.addElement(new infoShow(mine[i].id, value, getStrAttribute(mine[i].id, value), (byte) (value > 0 ? 2 : 4), (byte) -1));
			}
		}
		for (int i = 0; i < other.length; i++) {
			if (Item.getValueAtt(mine, other[i].id) == 0 && other[i].value != 0) {
				vec.addElement(new infoShow(other[i].id, -other[i].value, getStrAttribute(other[i].id, -other[i].value), (byte) 4, (byte) -1));
			}
		}
		return vec;
	}

	public MainImage getImage() {
		switch (typeObject) {
		case TYPE_ITEM:
		case TYPE_ICON_ITEM:
			return ObjectData.getImageAll(idIcon, ObjectData.hashImageItem, (short) 3000);
		case TYPE_POTION:
		case TYPE_POTION_CLAN:
			return ObjectData.getImageAll(idIcon, ObjectData.hashImagePotion, (short) 2000);
		case TYPE_QUEST_POTION:
			return ObjectData.getImageAll(idIcon, ObjectData.hashImageQuestPotion, (short) 6000);
		case TYPE_MATERIAL:
			return ObjectData.getImageAll(idIcon, ObjectData.hashImageMaterialPotion, (short) 6500);
		case TYPE_BOAT:
			return ObjectData.getImageAll(idIcon, ObjectData.hashImageBoat, (short) 8000);
		case TYPE_HAIR:
		case TYPE_HEAD:
			return ObjectData.getImageAll(idIcon, ObjectData.HashImageCharPart, (short) 10000);
		case TYPE_FASHION:
			return ObjectData.getImageAll(idIcon, ObjectData.HashImageFashion, (short) 20000);
		default:
			return ObjectData.getImageAll(idIcon, ObjectData.hashImageItemOther, (short) 9000);
		}
	}

	/**
	 * The icon, centred on (x, y).
	 */
	public void paint(mGraphics g, int x, int y, int w) {
		MainImage img = getImage();
		if (img != null && img.img != null) {
			g.drawImage(img.img, x, y, 3);
		}
	}

	/**
	 * The icon with its marks: type 1 also shows the upgrade level and the uniform mark.
	 */
	public void paint(mGraphics g, int x, int y, int w, int type) {
		paint(g, x, y, w);
		if (type == 1) {
			if (LvUpgrade > 0) {
				mFont.tahoma_7b_yellow.drawString(g, "+" + LvUpgrade, x + w / 2 - 2, y - w / 2 + 1, 1);
			}
			if (indexUniform >= 0) {
				mFont.tahoma_7_green.drawString(g, "" + (indexUniform + 1), x - w / 2 + 2, y - w / 2 + 1, 0);
			}
		}
	}

	/**
	 * Background of the slot in the colour of the item's grade.
	 */
	public void paintColor(mGraphics g, int x, int y, int w) {
		int c = colorName;
		if (c < 0 || c >= mColorItem.length) {
			c = 0;
		}
		g.setColor(mColorItem[c]);
		g.fillRect(x - w / 2, y - w / 2, w, w);
	}

	/**
	 * The count in the bottom right corner, when more than one.
	 */
	public void paintPotion(mGraphics g, int x, int y, int w) {
		if (numPotion > 1) {
			mFont.tahoma_7_white.drawString(g, "" + numPotion, x + w / 2 - 2, y + w / 2 - 11, 1);
		}
	}

	/**
	 * Colour, icon and the given count (even 1).
	 */
	public void paintAllItem_Num1(mGraphics g, int x, int y, int w, int type, byte color, short num) {
		paint(g, x, y, w, type);
		AvMain.setTextColorName(color).drawString(g, "" + num, x + w / 2 - 2, y + w / 2 - 11, 1);
	}

	/**
	 * The icon with its marks (as paint with type), and the blinking frame of a good (colour
	 * above 2) item.
	 */
	public void paintEffSub(mGraphics g, int x, int y, int w, int type) {
		paint(g, x, y, w, type);
		if (colorName < 3 || colorName >= AvMain.colorText.length) {
			return;
		}
		if (GameCanvas.gameTick / 4 % 2 == 0) {
			g.setColor(AvMain.colorText[colorName]);
			g.drawRect(x - w / 2, y - w / 2, w - 1, w - 1);
		}
	}

	/**
	 * Glow of an upgraded item: the higher LvUpgrade, the more lines.
	 */
	public void paintEff_LvUp(mGraphics g, int x, int y, int w, int type) {
		if (LvUpgrade <= 0) {
			return;
		}
		int n = LvUpgrade / 4 + 1;
		g.setColor(0xffe800);
		for (int i = 0; i < n && i < 3; i++) {
			int yy = y + w / 2 - 2 - (GameCanvas.gameTick + i * 7) % w;
			g.drawLine(x - w / 2 + 1, yy, x + w / 2 - 2, yy);
		}
	}

	public boolean getStar() {
		return false;
	}

	/**
	 * Puts a line (price, owned, ...) first in the info box.
	 */
	public void addInfoFrist(String str, byte color) {
		vecInfo.insertElementAt(new infoShow(-1, 0, str, color, (byte) -1), 0);
		setSizeInfo();
	}

	/**
	 * The info text, split into lines of the box width.
	 */
	public void setInfoPotion(String info) {
		if (info == null) {
			info = "";
		}
		this.info = info;
		String[] lines = mFont.tahoma_7_white.splitFontArray(info, wInfo - 10);
		for (int i = 0; i < lines.length; i++) {
			vecInfo.addElement(new infoShow(-1, 0, lines[i], (byte) 0, (byte) -1));
		}
		setSizeInfo();
	}

	/**
	 * Rebuilds the info lines for a box of width w.
	 */
	public void setVecInfo(int w) {
		wInfo = w;
		vecInfo.removeAllElements();
		setInfoPotion(info);
	}

	public void setSizeInfo() {
		int wmax = mFont.tahoma_7b_white.getWidth(name) + 10;
		for (int i = 0; i < vecInfo.size(); i++) {
			infoShow s = (infoShow) vecInfo.elementAt(i);
			int ws = mFont.tahoma_7_white.getWidth(s.strShow) + 10;
			if (ws > wmax) {
				wmax = ws;
			}
		}
		if (wmax > wInfo) {
			wInfo = wmax;
		}
		if (GameCanvas.w > 0 && wInfo > GameCanvas.w - 16) {
			wInfo = GameCanvas.w - 16;
		}
		hInfo = (vecInfo.size() + 1) * GameCanvas.hText + 8;
	}

	/**
	 * Market time left, in seconds.
	 */
	public void setTimeMarket(int seconds) {
		marketTime = new TimeCountDown();
		marketTime.setCountDown(seconds);
	}

	/**
	 * Commands for this item in the bag: type 0 the bag alone, 1 with a shop open, 2 with the
	 * chest open.
	 */
	public mVector getActionInven(byte type) {
		mVector vec = new mVector();
		if (type == 0) {
			vec.addElement(GameCanvas.tabInven.cmdUseItem);
			vec.addElement(GameCanvas.tabInven.cmdChucnang);
		} else if (type == 1) {
			vec.addElement(GameCanvas.tabInven.cmdSellItem);
		} else if (type == 2) {
			vec.addElement(GameCanvas.tabInven.cmdSetChestPotion);
			vec.addElement(GameCanvas.tabInven.cmdChucnang);
		}
		return vec;
	}

	/**
	 * Commands of the item on the upgrade screen; null: it cannot go there.
	 */
	public mVector getActionUpgrade() {
		mVector vec = null;
		if (typeObject == TYPE_ITEM && ScreenUpgrade.instance != null) {
			vec = new mVector();
			vec.addElement(ScreenUpgrade.instance.cmdBovao);
		}
		return vec;
	}

	/**
	 * Commands of a shop entry: bought by number, or once (the one-of kinds override this).
	 */
	public mVector getActionShop(byte typeShop) {
		mVector vec = new mVector();
		vec.addElement(TabShop.cmdBuyPotion);
		return vec;
	}

	public mVector getActionChest() {
		mVector vec = new mVector();
		vec.addElement(TabChest.cmdGetPotion);
		vec.addElement(TabChest.cmdChucnang);
		return vec;
	}
}
