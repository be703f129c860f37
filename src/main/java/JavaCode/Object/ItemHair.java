package JavaCode.Object;

import JavaCode.Component.TabShop;

import com.dorverio.onepiece.mVector;

/**
 * A hair (typeObject 103) or head (108) in the barber's shop; idIcon is the char part shown.
 */
public class ItemHair extends MainItem {

	public ItemHair(byte ID, short idIcon, String name, byte typeObject) {
		super(typeObject, (short) ID, idIcon, name, (byte) 0);
		isShop = true;
	}

	public mVector getActionShop(byte typeShop) {
		mVector vec = new mVector();
		vec.addElement(TabShop.cmdBuyItem);
		return vec;
	}
}
