package JavaCode.Component;

import com.dorverio.onepiece.mFont;

/**
 * A text too long for its column runs sideways: xplus is how far it is shifted left; isRun is
 * true while the text is wider than maxW.
 */
public class MarqueeText {

	public int maxW;
	public int xplus;
	public boolean isRun;
	public String str = "";
	int wText, timeWait;
	static final int WAIT = 20;

	public MarqueeText(int maxW) {
		this.maxW = maxW;
	}

	public void setdata(String str, mFont f) {
		this.str = str == null ? "" : str;
		wText = f.getWidth(this.str);
		isRun = wText > maxW;
		xplus = 0;
		timeWait = WAIT;
	}

	/** Runs the text left and starts again from the beginning after a pause. */
	public void update() {
		if (!isRun) {
			return;
		}
		if (timeWait > 0) {
			timeWait--;
			return;
		}
		xplus++;
		if (xplus > wText) {
			xplus = -maxW;
		}
		if (xplus == 0) {
			timeWait = WAIT;
		}
	}

	/** Runs the text left to its end, waits, and jumps back to the start. */
	public void update2() {
		if (!isRun) {
			return;
		}
		if (timeWait > 0) {
			timeWait--;
			if (timeWait == 0 && xplus >= wText - maxW) {
				xplus = 0;
				timeWait = WAIT;
			}
			return;
		}
		xplus++;
		if (xplus >= wText - maxW) {
			timeWait = WAIT;
		}
	}
}
