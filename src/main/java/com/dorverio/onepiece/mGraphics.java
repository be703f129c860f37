/*
 * Draws in logical coordinates by multiplying each position and size by the static zoomLevel
 * before calling the wrapped Graphics, so one layout serves a zoomed screen. Colors, angles,
 * anchors and transforms pass through unscaled. getTranslateX and getTranslateY divide back, so a
 * saved translation can be restored through translate. drawLine and drawRect repeat their strokes
 * zoomLevel times to thicken lines. Two static helpers split text into lines at newline
 * characters.
 */
package com.dorverio.onepiece;

import android.graphics.Paint;

import javax.microedition.lcdui.Graphics;

public class mGraphics {

    public static final int SOLID = 0;
    public static final int DOTTED = 1;

    public static final int HCENTER   = 1;
    public static final int VCENTER   = 2;
    public static final int LEFT      = 4;
    public static final int RIGHT     = 8;
    public static final int TOP       = 16;
    public static final int BOTTOM    = 32;
    public static final int BASELINE  = 64;
    /**
     * Shared by all drawing and by mImage; it must not be 0, since getTranslateX and getImageWidth
     * divide by it.
     */
    public static int zoomLevel = 1;
    
    public Graphics g;
    public mGraphics (Graphics g) {
    	this.g = g;
    }

    public mGraphics() {
    }
    
    public void drawImage(mImage src, int x, int y, int f) {
        g.drawImage(src.image, x * zoomLevel, y * zoomLevel, f);
    }

    /**
     * Draws zoomLevel offset copies to thicken the line. At zoom 2, copies start at offsets (0,0),
     * (1,1), (1,0) and (0,1).
     */
    public void drawLine(int depx, int depy, int indx, int indy) {
    	int x1 = depx * zoomLevel, y1 = depy * zoomLevel, x2 = indx * zoomLevel, y2 = indy * zoomLevel;
    	for(int i = 0; i < zoomLevel; i++) {
    		g.drawLine(x1 + i, y1 + i, x2 + i, y2 + i);
    		if(i > 0) {
    			g.drawLine(x1 + i, y1, x2 + i, y2);
    			g.drawLine(x1, y1 + i, x2, y2 + i);
    		}
    	}
    }

    /**
     * Draws zoomLevel same-size rectangles, each shifted one pixel down and right, so the border
     * is about zoomLevel pixels thick.
     */
    public void drawRect(int x, int y, int twidth, int theight) {
    	for(int i = 0; i < zoomLevel; i++) {
    		g.drawRect(x * zoomLevel + i,
                    y * zoomLevel + i,
                    twidth * zoomLevel,
                    theight * zoomLevel);
    	}
    }

    public void drawRegion(mImage img,
                               int src_x,
                               int src_y,
                               int twidth, int theight, int trans,
                               int dest_x, int dest_y, int align) {
        // The source rectangle is scaled too, because bitmaps hold zoomLevel times their logical
        // size.
        g.drawRegion(img.image, src_x * zoomLevel, src_y
                * zoomLevel, twidth * zoomLevel, theight
                * zoomLevel, trans, dest_x * zoomLevel, dest_y
                * zoomLevel, align);
    }

    public void drawRoundRect(
                                  int x, int y,
                                  int twidth, int theight,
                                  int arcWidth, int arcHeight) {
        g.drawRoundRect(x * zoomLevel, y * zoomLevel,
                               twidth * zoomLevel, theight * zoomLevel,
                               arcWidth * zoomLevel, arcHeight * zoomLevel);
    }

    public void drawString(java.lang.String text, int x, int y,
                               int anchor) {
        // Only the position is scaled; text size depends on the font of the wrapped Graphics.
        g.drawString(text, x * zoomLevel, y * zoomLevel,
                anchor);
    }

    public void drawString(java.lang.String text, int x, int y,
			int anchor, Paint paint) {
		g.drawString(text, x * zoomLevel, y * zoomLevel,
				anchor, paint);
	}

    public void fillRect(
                             int x, int y, int twidth, int theight) {
        g.fillRect(x * zoomLevel, y * zoomLevel, twidth
                * zoomLevel, theight * zoomLevel);
    }

    public void fillRoundRect(
                                  int x, int y,
                                  int twidth, int theight,
                                  int arcWidth, int arcHeight) {
        g.fillRoundRect(x * zoomLevel, y * zoomLevel,
                               twidth * zoomLevel, theight * zoomLevel,
                               arcWidth * zoomLevel, arcHeight * zoomLevel);
    }

    public void drawArc(
    							  int x, int y,
    							  int twidth, int theight,
    							  int startAngle, int arcAngle) {
    	g.drawArc(x * zoomLevel, y * zoomLevel,
    			twidth * zoomLevel, theight * zoomLevel, startAngle, arcAngle);
    }

    public void fillTriangle(int x1, int y1,
                             int x2, int y2,
                             int x3, int y3) {
        g.fillTriangle(x1 * zoomLevel, y1 * zoomLevel,
                              x2 * zoomLevel, y2 * zoomLevel,
                              x3 * zoomLevel, y3 * zoomLevel);
    }

    public int getTranslateX() {
        // Integer division back to logical units; translate multiplies again, so the pair
        // round-trips for translations made through this class.
        return g.getTranslateX() / zoomLevel;
    }

    public int getTranslateY() {
        return g.getTranslateY() / zoomLevel;
    }

    public void setClip(
                             int x, int y,
                             int twidth, int theight) {
        g.setClip(x * zoomLevel, y * zoomLevel,
                       twidth * zoomLevel, theight * zoomLevel);
    }

    public void endClip() {
    }

    public void setColor(int RGB) {
        g.setColor(RGB);
    }

    public void translate(int dx, int dy) {
        g.translate(dx * zoomLevel, dy * zoomLevel);
    }

	/**
	 * Splits on '\n'. Each newline emits the pending segment even if it is empty, but the last
	 * segment is kept only if it is not blank. "a\n\nb " gives "a", "" and "b "; "a\n" and "a\n  "
	 * give only "a"; "" gives nothing.
	 */
	public static mVector splitFontVector(String str) {

		mVector result = new mVector();
		String temp = "";
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) == '\n') {
				result.addElement(temp);
				temp = "";
			} else {
				temp = temp + str.charAt(i);
				if (i == str.length() - 1) {
					if (!temp.trim().equals(""))
						result.addElement(temp);
				}
			}
		}
		return result;

	}
	public static String[] splitFontArray(String str) {
		mVector vtResult = splitFontVector(str);
		String[] result = new String[vtResult.size()];
		for (int i = 0; i < result.length; i++) {

			// Each element is a String, so toString returns it as is.
			result[i] = vtResult.elementAt(i).toString();

		}
		return result;
	}
	
}
