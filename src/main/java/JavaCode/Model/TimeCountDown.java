/*
 * Keeps a deadline as a clock time: setCountDown stores it, and CheckUpdate turns the milliseconds
 * left into whole seconds, which getStrTime formats for painting.
 */
package JavaCode.Model;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSystem;

/**
 * A count-down in seconds: setCountDown starts it, CheckUpdate / updateTimeCountDownTicket bring
 * timeCountDown down to the seconds still left.
 */
public class TimeCountDown {
	public int timeCountDown;
	public long timeEnd;
	public String strInfo = "";
	public int typeTime;
	public int valueLeft, valueright;

	public void setCountDown(int seconds) {
		if (seconds < 0)
			seconds = 0;
		timeCountDown = seconds;
		// The long cast keeps the milliseconds from overflowing int for large counts.
		timeEnd = mSystem.currentTimeMillis() + (long) seconds * 1000;
	}

	public int CheckUpdate() {
		// Once at zero it stays zero until setCountDown runs again.
		if (timeCountDown <= 0)
			return 0;
		long left = timeEnd - mSystem.currentTimeMillis();
		if (left <= 0)
			timeCountDown = 0;
		else
			timeCountDown = (int) ((left + 999) / 1000);
		return timeCountDown;
	}

	public void updateTimeCountDownTicket() {
		CheckUpdate();
	}

	public String getStrTime() {
		int t = timeCountDown;
		if (t < 0)
			t = 0;
		int hour = t / 3600;
		int min = (t % 3600) / 60;
		int sec = t % 60;
		// Example: 3725 gives "1:02:05"; hours are not padded.
		String s = (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec;
		if (hour > 0)
			s = hour + ":" + s;
		return s;
	}

	public void paintCountDownTicketHour(mGraphics g, mFont font, int x, int y, int anchor) {
		font.drawString(g, getStrTime(), x, y, anchor);
	}
}
