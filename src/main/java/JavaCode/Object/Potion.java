package JavaCode.Object;

import JavaCode.Model.MainImage;
import JavaCode.Model.SaveRms;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * A potion (typeObject 4) or a clan potion (8). Its data comes from a template: the potion table
 * (LoadDataPotion) or one template asked for alone (LoadDataPotionTemplate). A potion read before
 * its template has data waits in vecPotionDonotData.
 */
public class Potion extends MainItem {

	// templates of the potion table by "" + id
	public static Hashtable hashPotionTem = new Hashtable();
	// potions whose template had no data yet
	public static mVector vecPotionDonotData = new mVector();

	public int value, timeActive;
	public short timeDelayPotion;
	public String nameUse = "";
	// the template's data is known
	public boolean isUpdateTem;

	public Potion(byte typeObject, short ID, short idIcon, String name, byte isTrade) {
		super(typeObject, ID, idIcon, name, isTrade);
		indexSort = 1;
	}

	/**
	 * A potion whose template data is not known yet.
	 */
	public Potion(byte typeObject, short ID, short numPotion, boolean isShop) {
		this.typeObject = typeObject;
		this.ID = ID;
		this.numPotion = numPotion;
		this.isShop = isShop;
		indexSort = 1;
	}

	/**
	 * A shop offer sold for rubies only (shop type 107).
	 */
	public Potion(short ID, short idIcon, String name, String info, short priceRuby) {
		super((byte) 4, ID, idIcon, name, (byte) 0);
		this.priceRuby = priceRuby;
		this.isShop = true;
		this.isUpdateTem = true;
		indexSort = 1;
		setInfoPotion(info);
	}

	public void setdata(int price, short priceRuby, int value, int timeActive, short timeDelayPotion, byte Hp_Mp_Other, String nameUse) {
		this.price = price;
		this.priceRuby = priceRuby;
		this.value = value;
		this.timeActive = timeActive;
		this.timeDelayPotion = timeDelayPotion;
		this.Hp_Mp_Other = Hp_Mp_Other;
		this.nameUse = nameUse;
	}

	/**
	 * One potion template: short id, short idIcon, UTF name, UTF info, byte isTrade, int price,
	 * short priceRuby, int value, int timeActive, short timeDelayPotion, byte Hp_Mp_Other, UTF
	 * nameUse.
	 */
	public static Potion readTemplate(DataInputStream input, byte typeObject) throws Exception {
		short id = input.readShort();
		short idIcon = input.readShort();
		String name = input.readUTF();
		String info = input.readUTF();
		byte isTrade = input.readByte();
		Potion p = new Potion(typeObject, id, idIcon, name, isTrade);
		p.info = info;
		p.setdata(input.readInt(), input.readShort(), input.readInt(), input.readInt(), input.readShort(), input.readByte(), input.readUTF());
		p.isUpdateTem = true;
		return p;
	}

	/**
	 * The potion table (type 4) or the clan potion table (type 8). Null input asks the server for
	 * it (data set 1 or 18). Blob: short count, that many templates (readTemplate), then, when
	 * isSave, the version short.
	 */
	public static void LoadDataPotion(DataInputStream input, boolean isSave, byte type) {
		if (input == null) {
			GlobalService.gI().get_DATA(type == 8 ? (byte) 18 : (byte) 1);
			return;
		}
		try {
			short size = input.readShort();
			for (int i = 0; i < size; i++) {
				Potion p = readTemplate(input, type);
				if (type == 8) {
					hashPotionClan.put("" + p.ID, p);
				} else {
					hashPotionTem.put("" + p.ID, p);
				}
			}
			if (isSave) {
				short ver = input.readShort();
				if (type == 8) {
					GlobalService.verPotionClan = ver;
					SaveRms.saveVer(ver, "VerdataPotionClan");
				} else {
					GlobalService.VerPotion = ver;
					SaveRms.saveVer(ver, "VerdataPotion");
				}
			}
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (type != 8) {
			CheckAddDataTemplate();
		}
	}

	/**
	 * Templates sent alone (after GetTemplate): byte count, then that many templates.
	 */
	public static void LoadDataPotionTemplate(DataInputStream input, byte type) {
		try {
			byte size = input.readByte();
			for (int i = 0; i < size; i++) {
				Potion p = readTemplate(input, type);
				hashPotionTem.put("" + p.ID, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The template of a potion. An unknown id gets an empty template at once (isUpdateTem false)
	 * and the server is asked for it.
	 */
	public static Potion getTemplatePotion(short id) {
		Potion tem = (Potion) hashPotionTem.get("" + id);
		if (tem == null) {
			tem = new Potion((byte) 4, id, (short) 0, false);
			hashPotionTem.put("" + id, tem);
			GlobalService.gI().GetTemplate((byte) 4, id);
		}
		return tem;
	}

	/**
	 * Fills the waiting potions whose template now has data.
	 */
	public static void CheckAddDataTemplate() {
		for (int i = 0; i < vecPotionDonotData.size(); i++) {
			Potion p = (Potion) vecPotionDonotData.elementAt(i);
			Potion tem = (Potion) hashPotionTem.get("" + p.ID);
			if (tem != null && tem.isUpdateTem) {
				p.setDataFromTemplate(tem);
				vecPotionDonotData.removeElementAt(i);
				i--;
			}
		}
	}

	public void setDataFromTemplate(Potion tem) {
		idIcon = tem.idIcon;
		name = tem.name;
		namepaint = tem.name;
		isTrade = tem.isTrade;
		setdata(tem.price, tem.priceRuby, tem.value, tem.timeActive, tem.timeDelayPotion, tem.Hp_Mp_Other, tem.nameUse);
		vecInfo.removeAllElements();
		setInfoPotion(tem.info);
		isUpdateTem = true;
	}

	/**
	 * Clan icon by id (images 7000 and up).
	 */
	public static MainImage getIconClan(short idIcon) {
		return ObjectData.getImageAll(idIcon, ObjectData.hashImageIconClan, (short) 7000);
	}

	public void paint(mGraphics g, int x, int y, int w) {
		super.paint(g, x, y, w);
		paintPotion(g, x, y, w);
	}
}
