package JavaCode.Object;

import JavaCode.Component.TabShop;

import com.dorverio.onepiece.mVector;

/**
 * A fashion set (typeObject 105): the char parts it puts on (mWearing).
 */
public class ItemFashion extends MainItem {

	public short[] mWearing;

	public ItemFashion(byte ID, short idIcon, String name, String info, short[] mWearing) {
		super(TYPE_FASHION, (short) ID, idIcon, name, (byte) 0);
		this.info = info;
		this.mWearing = mWearing;
	}

	public mVector getActionShop(byte typeShop) {
		mVector vec = new mVector();
		vec.addElement(TabShop.cmdBuyItem);
		return vec;
	}
}
