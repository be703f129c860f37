package JavaCode.Model;

import JavaCode.Object.MainObject;

/**
 * A point flying toward (toX, toY) or following objMain: position, speed, a frame counter f with
 * its end fRe, and the fields the effects and the tutorial hand keep with it.
 */
public class Point_Focus {

	public int x, y;
	public int toX, toY;
	public int vx, vy;
	public int vxMax, vyMax;
	public int f, fRe;
	public int frame;
	public int dis, maxdis;
	public int goc;
	public int Dir;
	public boolean isSpeedUp;
	public MainObject objMain;

	public Point_Focus() {
	}

	public Point_Focus(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** One step: the counter advances and the point moves by its speed. */
	public void update_Vx_Vy() {
		f++;
		x += vx;
		y += vy;
	}
}
