package JavaCode.Skill;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainImage;
import JavaCode.Object.ObjectData;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * A buff on an object (MainObject.vecBuffCur): its icon, how long it lasts (ms from timeBegin),
 * the attributes it gives the local player (vecInfoAtt of MainInfoItem) and, for a devil fruit
 * buff, three devil values.
 */
public class MainBuff {

	public short IdBuff;
	public short idIcon = -1;
	public int timeBuff;
	public long timeBegin;
	public mVector vecInfoAtt = new mVector();
	public boolean isDevil;
	public short idDevil, valueDevil, timeDevil;

	public MainBuff(short IdBuff) {
		this.IdBuff = IdBuff;
		timeBegin = GameCanvas.timeNow;
	}

	public void setTimeBuff(int timeBuff) {
		this.timeBuff = timeBuff;
		timeBegin = GameCanvas.timeNow;
	}

	public void setData(short idIcon) {
		this.idIcon = idIcon;
	}

	public void setDevilBuff(short idDevil, short valueDevil, short timeDevil) {
		isDevil = true;
		this.idDevil = idDevil;
		this.valueDevil = valueDevil;
		this.timeDevil = timeDevil;
	}

	/**
	 * Milliseconds left, 0 once over.
	 */
	public int getTimeLeft() {
		long left = timeBegin + timeBuff - GameCanvas.timeNow;
		return left > 0 ? (int) left : 0;
	}

	public boolean isEnd() {
		return getTimeLeft() <= 0;
	}

	public MainImage getImage() {
		return ObjectData.getImageAll(idIcon, ObjectData.hashImageSkill, (short) 4000);
	}

	/**
	 * Icon centred on (x, y) with the seconds left below it.
	 */
	public void paint(mGraphics g, int x, int y) {
		MainImage img = getImage();
		if (img != null && img.img != null) {
			g.drawImage(img.img, x, y, 3);
		}
		mFont.tahoma_7_white.drawString(g, "" + (getTimeLeft() + 999) / 1000, x, y + 6, 2);
	}
}
