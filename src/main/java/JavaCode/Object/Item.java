package JavaCode.Object;

import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * Equipment (typeObject 3), or a wanted chest (with a time to open and a ruby price).
 */
public class Item extends MainItem {

	// attributes (id, value); extra ones have colorMain 4
	public MainInfoItem[] mInfo = new MainInfoItem[0];
	// ids of the stones set in the holes
	public short[] mDaKham = new short[0];
	public byte numHoleEmpty, numHoleDaDuc;
	public byte typelock;
	// seconds until a chest opens; marketTime counts them down
	public int timeUse, timeMax;

	public Item(byte typeObject, short ID, short idIcon, String name, byte isTrade) {
		super(typeObject, ID, idIcon, name, isTrade);
		indexSort = 0;
	}

	public Item(byte typeObject, short ID, short idIcon, String name, short timeUse, short timeMax, short priceRuby) {
		super(typeObject, ID, idIcon, name, (byte) 1);
		this.timeUse = timeUse;
		this.timeMax = timeMax;
		this.priceRuby = priceRuby;
		marketTime.setCountDown(timeUse);
	}

	public void setDataItem(short Lv_RQ, byte charClass, byte colorName, int timeUse, byte typeEquip, byte LvUpgrade, byte numHoleEmpty, short[] mDaKham) {
		this.Lv_RQ = Lv_RQ;
		this.charClass = charClass;
		this.colorName = colorName;
		this.timeUse = timeUse;
		this.typeEquip = typeEquip;
		this.LvUpgrade = LvUpgrade;
		this.numHoleEmpty = numHoleEmpty;
		this.mDaKham = mDaKham;
		if (timeUse > 0) {
			marketTime.setCountDown(timeUse);
		}
		namepaint = LvUpgrade > 0 ? name + " +" + LvUpgrade : name;
	}

	/**
	 * The attributes and the info lines built from them: level needed, class, attributes, stones,
	 * lock.
	 */
	public void setInfoItem(MainInfoItem[] minfo) {
		mInfo = minfo;
		vecInfo.removeAllElements();
		byte colorLv = 0;
		if (GameScreen.player != null && GameScreen.player.Lv < Lv_RQ) {
			colorLv = 4;
		}
		vecInfo.addElement(new infoShow(-1, Lv_RQ, T.LvItem + Lv_RQ, colorLv, infoShow.HARDCODE_CHECK_LVRQ));
		if (charClass >= 0 && T.mClazz != null && charClass < T.mClazz.length) {
			vecInfo.addElement(new infoShow(-1, charClass, T.mClazz[charClass], (byte) 0, (byte) -1));
		}
		for (int i = 0; i < mInfo.length; i++) {
			MainInfoItem att = mInfo[i];
			byte color = att.colorMain >= 0 ? att.colorMain : getColorAttribute(att.id);
			vecInfo.addElement(new infoShow(att.id, att.value, getStrAttribute(att.id, att.value), color, att.colorMain));
		}
		if (numHoleEmpty > 0 || mDaKham.length > 0) {
			vecInfo.addElement(new infoShow(-1, mDaKham.length, T.cmdDaKham + ": " + mDaKham.length + "/" + (mDaKham.length + numHoleEmpty), (byte) 3, (byte) -1));
		}
		if (typelock == 1) {
			vecInfo.addElement(new infoShow(-1, 0, T.strlock, (byte) 5, (byte) -1));
		}
		setSizeInfo();
	}

	public void setVecInfo(int w) {
		wInfo = w;
		setInfoItem(mInfo);
	}

	public static int getValueAtt(MainInfoItem[] minfo, int id) {
		int value = 0;
		for (int i = 0; i < minfo.length; i++) {
			if (minfo[i].id == id) {
				value += minfo[i].value;
			}
		}
		return value;
	}

	public void paint(mGraphics g, int x, int y, int w) {
		super.paint(g, x, y, w);
		if (typelock == 1) {
			mFont.tahoma_7_yellow.drawString(g, "*", x - w / 2 + 2, y + w / 2 - 11, 0);
		}
	}

	/**
	 * A wanted chest: its icon, and the time left or, once open, its ruby price.
	 */
	public void paintRuong(mGraphics g, int x, int y, int w) {
		paint(g, x, y, w);
		if (timeUse > 0) {
			marketTime.paintCountDownTicketHour(g, mFont.tahoma_7_white, x, y + w / 2 + 2, 2);
		} else if (priceRuby > 0) {
			AvMain.setTextColorName(colorName).drawString(g, priceRuby + " " + T.ruby, x, y + w / 2 + 2, 2);
		}
	}
}
