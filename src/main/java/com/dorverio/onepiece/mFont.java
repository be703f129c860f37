package com.dorverio.onepiece;

import android.graphics.Paint;
import android.graphics.Typeface;

import javax.microedition.lcdui.Graphics;

/**
 * A text face: size, weight and colour, drawn with android text drawing. Sizes, widths and heights
 * are logical (the glyphs are drawn zoomLevel times larger). Align: LEFT, RIGHT or CENTER around x;
 * y is the top of the text.
 */
public class mFont {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int CENTER = 2;

	public static mFont tahoma_7_black = new mFont(0x000000, 10, false);
	public static mFont tahoma_7_white = new mFont(0xffffff, 10, false);
	public static mFont tahoma_7_yellow = new mFont(0xffe800, 10, false);
	public static mFont tahoma_7_blue = new mFont(0x3a8cff, 10, false);
	public static mFont tahoma_7_green = new mFont(0x22c322, 10, false);
	public static mFont tahoma_7_red = new mFont(0xff2a2a, 10, false);
	public static mFont tahoma_7b_black = new mFont(0x000000, 10, true);
	public static mFont tahoma_7b_white = new mFont(0xffffff, 10, true);
	public static mFont tahoma_7b_yellow = new mFont(0xffe800, 10, true);
	public static mFont tahoma_7b_red = new mFont(0xff2a2a, 10, true);
	public static mFont tahoma_7b_blue = new mFont(0x3a8cff, 10, true);
	public static mFont tahoma_8b_black = new mFont(0x000000, 11, true);
	public static mFont tahoma_8b_brown = new mFont(0x7b3f10, 11, true);

	public int color;
	public int size;
	public boolean bold;
	private Paint paint = new Paint();

	public mFont(int color, int size, boolean bold) {
		this.color = color;
		this.size = size;
		this.bold = bold;
		paint.setAntiAlias(true);
		paint.setColor(0xff000000 | color);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, bold ? Typeface.BOLD : Typeface.NORMAL));
	}

	// The paint at device size for the current zoom.
	private Paint getPaint() {
		paint.setTextSize(size * mGraphics.zoomLevel);
		return paint;
	}

	public void drawString(mGraphics g, String st, int x, int y, int align) {
		int anchor = Graphics.TOP | Graphics.LEFT;
		if (align == RIGHT)
			anchor = Graphics.TOP | Graphics.RIGHT;
		else if (align == CENTER)
			anchor = Graphics.TOP | Graphics.HCENTER;
		g.drawString(st, x, y, anchor, getPaint());
	}

	public int getWidth(String st) {
		return (int) Math.ceil(getPaint().measureText(st) / mGraphics.zoomLevel);
	}

	/** Height of one line. */
	public int getHeight() {
		return size + 3;
	}

	/**
	 * Breaks st into lines no wider than width: at each '\n', otherwise between words; a word wider
	 * than a line is cut between letters.
	 */
	public String[] splitFontArray(String st, int width) {
		mVector lines = new mVector();
		String[] paragraphs = split(st, "\n");
		for (int p = 0; p < paragraphs.length; p++) {
			String[] words = split(paragraphs[p], " ");
			String line = "";
			for (int i = 0; i < words.length; i++) {
				String word = words[i];
				String test = line.length() == 0 ? word : line + " " + word;
				if (getWidth(test) <= width) {
					line = test;
					continue;
				}
				if (line.length() > 0)
					lines.addElement(line);
				line = word;
				while (line.length() > 1 && getWidth(line) > width) {
					int n = line.length() - 1;
					while (n > 1 && getWidth(line.substring(0, n)) > width)
						n--;
					lines.addElement(line.substring(0, n));
					line = line.substring(n);
				}
			}
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = (String) lines.elementAt(i);
		return result;
	}

	/**
	 * Splits at every occurrence of delim; empty pieces are kept. Example: "a>b>" gives ["a", "b",
	 * ""].
	 */
	public static String[] split(String st, String delim) {
		mVector parts = new mVector();
		int start = 0;
		int index = st.indexOf(delim);
		while (index != -1) {
			parts.addElement(st.substring(start, index));
			start = index + delim.length();
			index = st.indexOf(delim, start);
		}
		parts.addElement(st.substring(start));
		String[] result = new String[parts.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = (String) parts.elementAt(i);
		return result;
	}
}
