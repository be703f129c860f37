package JavaCode.Object;

/**
 * The frames of one attack: update() gives the next frame of the row, or -1 once the row has
 * been played. setIsNextf(1) holds the current frame (a dash or a charge keeps the pose until
 * its effect calls setIsNextf(0)).
 */
public class Plash {

	public int[] mFrame;
	public int index;
	public boolean isHold;

	public Plash(int[] mFrame) {
		this.mFrame = mFrame;
		index = 0;
	}

	public void setIsNextf(byte isNext) {
		isHold = isNext == 1;
	}

	public int update() {
		if (index >= mFrame.length) {
			return -1;
		}
		if (isHold) {
			return mFrame[index];
		}
		index++;
		if (index >= mFrame.length) {
			return -1;
		}
		return mFrame[index];
	}
}
