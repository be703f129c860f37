package JavaCode.Object;

import JavaCode.Component.TabShop;

import com.dorverio.onepiece.mVector;

/**
 * A boat part in the boat shop (typeObject 102): typeBoat is the boat slot it fits, idPart the
 * part worn there.
 */
public class ItemBoat extends MainItem {

	public short idPart;
	public byte typeBoat;

	public ItemBoat(byte ID, short idIcon, short idPart, String name, byte typeBoat) {
		super(TYPE_BOAT, (short) ID, idIcon, name, (byte) 0);
		this.idPart = idPart;
		this.typeBoat = typeBoat;
		isShop = true;
	}

	public mVector getActionShop(byte typeShop) {
		mVector vec = new mVector();
		vec.addElement(TabShop.cmdBuyItem);
		return vec;
	}
}
