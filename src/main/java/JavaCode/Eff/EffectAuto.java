package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.SaveRms;
import JavaCode.Object.MainObject;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * An effect drawn from data sent by the server: frames made of parts, each part an image of
 * ImageEffectAuto (effauto/eff_ID.png) at an offset. readData keeps the definitions; an instance
 * plays one of them at (x, y), once or over and over.
 */
public class EffectAuto extends MainEffect {

	// definitions by "" + id: int[frame][part * 3 + (0 image id, 1 dx, 2 dy)]
	public static Hashtable hashEffAuto = new Hashtable();
	// ticks each frame stays, by "" + id
	public static Hashtable hashDelay = new Hashtable();

	public int idEff;
	public boolean isLoop;
	// when set, the effect stays on this object (at half its height)
	public MainObject objTo;
	// ms a looping effect lasts from timeBegin, 0: until removed
	public int timeLive;
	int[][] mFrame;
	int delay = 1;

	public EffectAuto(int idEff, int x, int y, boolean isLoop) {
		this.idEff = idEff;
		this.x = x;
		this.y = y;
		this.isLoop = isLoop;
		mFrame = (int[][]) hashEffAuto.get("" + idEff);
		Integer d = (Integer) hashDelay.get("" + idEff);
		if (d != null && d.intValue() > 0) {
			delay = d.intValue();
		}
		if (mFrame == null || mFrame.length == 0) {
			isStop = true;
		} else {
			fRemove = mFrame.length * delay;
		}
	}

	public static boolean isHaveData(int idEff) {
		return hashEffAuto.get("" + idEff) != null;
	}

	/**
	 * Blob: short count; per effect: short id, byte delay (ticks a frame), byte frame count; per
	 * frame: byte part count; per part: short image id, short dx, short dy. Kept in RMS as
	 * "dataEffAuto" when isSave.
	 */
	public static void readData(byte[] data, boolean isSave) {
		if (data == null) {
			return;
		}
		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
			short size = input.readShort();
			for (int i = 0; i < size; i++) {
				short id = input.readShort();
				byte delay = input.readByte();
				byte nFrame = input.readByte();
				int[][] frames = new int[nFrame][];
				for (int j = 0; j < nFrame; j++) {
					byte nPart = input.readByte();
					frames[j] = new int[nPart * 3];
					for (int k = 0; k < nPart; k++) {
						frames[j][k * 3] = input.readShort();
						frames[j][k * 3 + 1] = input.readShort();
						frames[j][k * 3 + 2] = input.readShort();
					}
				}
				hashEffAuto.put("" + id, frames);
				hashDelay.put("" + id, Integer.valueOf(delay));
			}
			input.close();
			if (isSave) {
				SaveRms.saveData(data, "dataEffAuto");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update() {
		if (isStop) {
			return;
		}
		if (objTo != null) {
			if (objTo.isRemove) {
				isStop = true;
				return;
			}
			x = objTo.x;
			y = objTo.y - objTo.hOne / 2;
		}
		if (timeLive > 0 && GameCanvas.timeNow - timeBegin >= timeLive) {
			isStop = true;
			return;
		}
		f++;
		if (f >= fRemove) {
			if (isLoop) {
				f = 0;
			} else {
				isStop = true;
			}
		}
	}

	public void paint(mGraphics g) {
		paint(g, 0, 0);
	}

	public void paint(mGraphics g, int xp, int yp) {
		if (mFrame == null || isStop) {
			return;
		}
		int[] parts = mFrame[(f / delay) % mFrame.length];
		for (int i = 0; i + 2 < parts.length; i += 3) {
			mImage img = ImageEffectAuto.setImage(parts[i]);
			if (img != null) {
				g.drawImage(img, x + xp + parts[i + 1], y + yp + parts[i + 2], 3);
			}
		}
	}
}
