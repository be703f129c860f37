package JavaCode.Model;

import JavaCode.Object.MainObject;

/**
 * A moving point of an effect or a marked place on a map: position, speed, a frame counter f with
 * its end fRe, and the fields the effects and map readers keep with it.
 */
public class Point {

	public int x, y;
	public int x2, y2;
	public int vx, vy;
	public int f, fRe;
	public int frame;
	public int fSmall;
	public int dis;
	public boolean isRemove;
	public boolean isSmall;
	public String name;
	public MainObject obj;
	public FrameImage fraImgEff;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** One step: the counter advances and the point moves by its speed. */
	public void update() {
		f++;
		x += vx;
		y += vy;
	}
}
