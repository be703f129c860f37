package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Object.Item_Drop;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * What a gift or an opened box gave: a title, a text and a row of item icons with their counts.
 */
public class MsgShowGift extends MsgDialog {
	public byte typeShow;
	public Item_Drop[] mItem = new Item_Drop[0];
	int maxCol, hItems;

	public void setinfoShow_Gift(byte type, String name, String text, Item_Drop[] items) {
		beginDia();
		typeShow = type;
		nameDialog = name == null ? "" : name;
		mItem = items == null ? new Item_Drop[0] : items;
		setText(text, fontDia);
		setCmd(null, true);
		layout();
		maxCol = (wDia - 20) / wItem;
		if (maxCol < 1)
			maxCol = 1;
		int rows = (mItem.length + maxCol - 1) / maxCol;
		// a line for the name of the chosen item, then the rows of icons with their counts
		hItems = GameCanvas.hText + rows * (wItem + GameCanvas.hText);
		hDia += hItems;
		if (hDia > GameCanvas.h - 10)
			hDia = GameCanvas.h - 10;
		yDia = GameCanvas.hh - hDia / 2;
		setPosCmdNew(0, true);
	}

	@Override
	public void paint(mGraphics g) {
		super.paint(g);
		GameCanvas.resetTrans(g);
		int yBegin = yCmd - hItems - 2 + GameCanvas.hText;
		for (int i = 0; i < mItem.length; i++) {
			Item_Drop it = mItem[i];
			int n = mItem.length - i / maxCol * maxCol;
			if (n > maxCol)
				n = maxCol;
			int xp = xDia + wDia / 2 - n * wItem / 2 + (i % maxCol) * wItem + wItem / 2;
			int yp = yBegin + (i / maxCol) * (wItem + GameCanvas.hText) + wItem / 2;
			paintRect(g, xp - wItem / 2 + 1, yp - wItem / 2 + 1, wItem - 2, wItem - 2, (byte) 0, 1);
			if (it.getImg() != null)
				it.paintXY(g, xp, yp);
			setTextColor(it.colorName).drawString(g, it.num > 1 ? "x" + it.num : "", xp, yp + wItem / 2, 2);
		}
		// the name of the item under the finger or the key
		if (idSelect >= 0 && idSelect < mItem.length && mItem[idSelect].name != null)
			mFont.tahoma_7_yellow.drawString(g, mItem[idSelect].name, xDia + wDia / 2, yBegin - GameCanvas.hText, 2);
	}

	@Override
	public void updatePointer() {
		if (GameCanvas.isPointerSelect) {
			int yBegin = yCmd - hItems - 2 + GameCanvas.hText;
			for (int i = 0; i < mItem.length; i++) {
				int n = mItem.length - i / maxCol * maxCol;
				if (n > maxCol)
					n = maxCol;
				int xp = xDia + wDia / 2 - n * wItem / 2 + (i % maxCol) * wItem;
				int yp = yBegin + (i / maxCol) * (wItem + GameCanvas.hText);
				if (GameCanvas.isPoint(xp, yp, wItem, wItem)) {
					idSelect = i;
					GameCanvas.isPointerSelect = false;
					return;
				}
			}
		}
		super.updatePointer();
	}
}
