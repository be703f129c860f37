/*
 * Wraps one Graphics; mImage.getGraphics fills it with the bitmap's Graphics.
 */
package com.dorverio.onepiece;

import javax.microedition.lcdui.Graphics;

public class TemGraphics {
	public Graphics g = new Graphics();	
	public TemGraphics() {
		
	}

}
