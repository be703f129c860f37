/*
 * Holds one chat entry's text, right-side text, colors and metadata; setTimePaint turns the time
 * since timeBegin into the textTime label using strings from T.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;

public class MainTextChat {

	public String text, textRight="", textTime="";
	public byte color, bgcolor;
	public short IdText;
	public byte typeLeftRight = -1;
	public byte lenghtText = 0;
	/**
	 * Stays -1 until set; setTimePaint subtracts it from GameCanvas.timeNow and divides by 1000,
	 * so both are in milliseconds.
	 */
	public long timeBegin = -1;
	public byte typeBg;
	public short IDMem=-1;
	public String nameText;
	public byte typeEvent;

	public MainTextChat(String text, byte color) {
		this.text = text;
		this.color = color;
	}

	public MainTextChat(String text,String textRight, byte color, byte bgcolor, byte typeBg) {
		this.text = text;
		this.color= color;
		this.bgcolor = bgcolor;
		this.typeBg = typeBg;
		this.textRight= textRight;
	}

	// Builds the "time ago" label from the seconds elapsed since timeBegin.
	public void setTimePaint() {
		long timepaint = (GameCanvas.timeNow - timeBegin) / 1000;
		// Anything under 60 seconds still shows a count of 1, never 0.
		if (timepaint < 60) {
			textTime = 1 + T.phuttruoc;
		} else if (timepaint < 3600) {
			textTime = timepaint / 60 + T.phuttruoc;
		} else if (timepaint < 86400) {
			// For example, 5400 seconds gives "1" + T.gio + " 30" + T.phuttruoc.
			textTime = timepaint / 3600 + T.gio + " " + timepaint % 3600 / 60 + T.phuttruoc;
		} else if (timepaint < 86400 * 7) {
			// Day counts reach at most 6 (604799 seconds); from 604800 seconds on, the fixed
			// T.hon1tuan is used.
			textTime = timepaint / 86400 + " " + T.ngaytruoc;
		} else {
			textTime = T.hon1tuan;
		}
	}
}
