package JavaCode.Model;

import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * Text that runs in letter by letter, wrapped to a width, as a tutorial or NPC box shows it.
 */
public class RunWord {

	/** Letters added per update. */
	public static final int SPEED = 2;

	public String[] lines;
	public int x, y, w;
	public int type;
	public mFont font;
	/** Letters shown so far, counted over all lines. */
	public int numShow;
	public int numAll;

	public RunWord() {
	}

	/** Starts running str in a box of width w whose text starts at (x, y). */
	public void startDialogChain(String str, int type, int x, int y, int w, mFont font) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.w = w;
		this.font = font;
		lines = font.splitFontArray(str, w);
		numAll = 0;
		for (int i = 0; i < lines.length; i++)
			numAll += lines[i].length();
		numShow = 0;
	}

	public boolean isFinish() {
		return lines == null || numShow >= numAll;
	}

	public void updateDlg() {
		if (!isFinish())
			numShow += SPEED;
	}

	/**
	 * A press on the box: while the text still runs it is shown whole and false is returned; once
	 * it is whole, true (the caller goes on).
	 */
	public boolean nextDlgStep() {
		if (isFinish())
			return true;
		numShow = numAll;
		return false;
	}

	/** Paints the letters shown so far, dy lower than the start point. */
	public void paintText(mGraphics g, int dy) {
		if (lines == null)
			return;
		int left = numShow;
		for (int i = 0; i < lines.length && left > 0; i++) {
			String s = lines[i];
			if (left < s.length())
				s = s.substring(0, left);
			font.drawString(g, s, x, y + dy + i * GameCanvas.hText, mFont.LEFT);
			left -= lines[i].length();
		}
	}
}
