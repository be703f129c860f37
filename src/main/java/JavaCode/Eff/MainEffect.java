package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Base of every effect: a position (x, y) moving by (vx, vy), a frame counter f that ends the
 * effect at fRemove, and the caster and targets of a skill effect. Subclasses draw in paint and
 * add their own steps after super.update().
 */
public class MainEffect {

	public int x, y, vx, vy, toX, toY;
	// positions and speeds scaled by 1000, for slow or precise moves
	public int x1000, y1000, vx1000, vy1000;
	public int xplus, yplus;
	public int vMax = 10;
	public int f, fRemove = 20, frame, numNextFrame = 1;
	public int Dir = 2;
	public int typeEffect, valueEffect, ysai, indexEff_1;
	// levelPaint -1: not drawn by the screen's own effect loop
	public int levelPaint;
	// frame at which the hit numbers of the targets are shown, -1: none
	public int timeAddNum = -1;
	public long timeBegin, timeEnd;
	public boolean isStop, isRemove, isEff;
	public FrameImage fraImgEff, fraImgSubEff, fraImgSub2Eff, fraImgSub3Eff, fraImgSub4Eff;
	public MainObject objFireMain, objMainEff;
	public mVector vecObjsBeFire = new mVector();

	public MainEffect() {
		timeBegin = GameCanvas.timeNow;
	}

	/**
	 * Sets the effect up for its typeEffect; false means it has nothing to show and is dropped.
	 */
	public boolean CreateEffectSkill() {
		return fraImgEff != null;
	}

	public void paint(mGraphics g) {
		if (fraImgEff != null) {
			fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
		}
	}

	/**
	 * Draws the effect around a point (an effect that follows its owner).
	 */
	public void paint(mGraphics g, int x, int y) {
		if (fraImgEff != null) {
			fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x + this.x, y + this.y, Dir, 3, g);
		}
	}

	public void update() {
		f++;
		x += vx;
		y += vy;
		// a skill whose hit shows part way: the targets' numbers come at frame timeAddNum, once
		if (timeAddNum > 0 && f == timeAddNum && !isEff && vecObjsBeFire != null && objFireMain != null) {
			isEff = true;
			Effect_Skill.setHP_New(vecObjsBeFire, objFireMain, true);
		}
	}

	public void stopUpdateNormal() {
		removeEff();
	}

	public void removeEff() {
		isStop = true;
	}

	/**
	 * Takes the hit values of a later message for the same targets.
	 */
	public void replaceHP(mVector vec) {
		vecObjsBeFire = vec;
	}

	/**
	 * Speed towards a point dx, dy away, at most vMax a frame. With p null it sets vx, vy and
	 * fRemove (frames to get there) of the effect, else those of p (vx, vy, fRe), and returns p.
	 */
	public Point_Focus create_Speed(int xdich, int ydich, Point_Focus p) {
		int dis = distance(xdich, ydich);
		int speed = vMax > 0 ? vMax : 1;
		int frames = dis / speed;
		if (frames < 1) {
			frames = 1;
		}
		int vx = xdich / frames;
		int vy = ydich / frames;
		if (p == null) {
			this.vx = vx;
			this.vy = vy;
			fRemove = frames;
		} else {
			p.vx = vx;
			p.vy = vy;
			p.fRe = frames;
		}
		return p;
	}

	/**
	 * As create_Speed, and also puts p at (x, y) with the target (toX, toY).
	 */
	public Point_Focus create_Speed(int xdich, int ydich, Point_Focus p, int x, int y, int toX, int toY) {
		if (p == null) {
			p = new Point_Focus();
		}
		p.x = x;
		p.y = y;
		p.toX = toX;
		p.toY = toY;
		p.f = 0;
		return create_Speed(xdich, ydich, p);
	}

	/**
	 * Facing from the start to the end point: 2 to the right, 0 to the left.
	 */
	public void setAngle() {
		if (toX > x) {
			Dir = 2;
		} else if (toX < x) {
			Dir = 0;
		}
	}

	/**
	 * Direction frame for an angle in degrees (CRes.angle: 0 = +x, 90 = +y): one of 16 steps of
	 * 22.5 degrees, for paint_Bullet.
	 */
	public int setFrameAngle(int goc) {
		goc = CRes.fixangle(goc);
		return ((goc * 16 + 180) / 360) % 16;
	}

	// J2ME transforms turning a sprite by 0, 90, 180, 270 degrees clockwise, plain and mirrored
	public static final int[] TRANS_TURN = { 0, 5, 3, 6 };
	public static final int[] TRANS_TURN_MIRROR = { 2, 7, 1, 4 };

	/**
	 * A flying sprite pointing along a direction frame of setFrameAngle. The image holds the
	 * directions of the first quarter (0 to 67.5 degrees, one frame each, fewer frames share); the
	 * other quarters are the same frames turned. turn 3 adds half a turn (a spinning shot).
	 */
	public void paint_Bullet(mGraphics g, FrameImage fra, int frame, int x, int y, boolean isMirror, int turn) {
		if (fra == null) {
			return;
		}
		frame = (frame % 16 + 16) % 16;
		int quarter = frame / 4;
		int step = frame % 4;
		if (turn == 3) {
			quarter += 2;
		}
		quarter %= 4;
		int index = fra.nFrame >= 4 ? step : step * fra.nFrame / 4;
		int trans = isMirror ? TRANS_TURN_MIRROR[quarter] : TRANS_TURN[quarter];
		fra.drawFrame(index, x, y, trans, 3, g);
	}

	/**
	 * A hit shown on the target: type 0 a light jolt, 1 a push back, 2 a strong push back, away
	 * from the caster.
	 */
	public void setAva(int type, MainObject obj) {
		if (obj == null || obj.returnAction()) {
			return;
		}
		obj.timeBeFire = 10;
		int dir = 1;
		if (objFireMain != null) {
			if (obj.x < objFireMain.x) {
				dir = -1;
			}
		} else if (Dir == 0) {
			dir = -1;
		}
		int push = 2;
		if (type == 1) {
			push = 6;
		} else if (type == 2) {
			push = 12;
		}
		if (obj.Action != 4 && obj.Action != 2 && obj.Hp > 0) {
			obj.vXEffAva = push * dir;
			if (obj.typeObject == 1) {
				obj.Action = 3;
				obj.f = 0;
			}
		}
	}

	public void setAva(byte type, MainObject obj) {
		setAva((int) type, obj);
	}

	/**
	 * Lifts the target off the ground: setDy(-6, obj) puts it 6 px up (dy is its height, drawn at
	 * y - dy; the object lets it fall back).
	 */
	public void setDy(int dy, MainObject obj) {
		if (obj == null || obj.returnAction()) {
			return;
		}
		obj.dy = dy < 0 ? -dy : 0;
	}

	/**
	 * Start point of a plain shot: the middle of the caster, in x1000 units.
	 */
	public void setInfoNormal(MainObject obj) {
		if (obj == null) {
			return;
		}
		x = obj.x;
		y = obj.y - obj.hOne / 2;
		x1000 = x * 1000;
		y1000 = y * 1000;
	}

	/**
	 * A shot that follows the target at vMax (x1000 units) a frame; on arrival the target is hit
	 * (setAva with type) and the effect ends.
	 */
	public void updateAngleNormal(MainObject obj, int type) {
		if (obj == null || obj.returnAction()) {
			removeEff();
			return;
		}
		int tx = obj.x * 1000;
		int ty = (obj.y - obj.hOne / 2) * 1000;
		int dx = tx - x1000;
		int dy = ty - y1000;
		int dis = distance(dx / 1000, dy / 1000) * 1000;
		if (dis <= vMax || f >= fRemove) {
			x1000 = tx;
			y1000 = ty;
			x = obj.x;
			y = obj.y - obj.hOne / 2;
			setAva(type, obj);
			removeEff();
			return;
		}
		vx1000 = (int) ((long) dx * vMax / dis);
		vy1000 = (int) ((long) dy * vMax / dis);
		x1000 += vx1000;
		y1000 += vy1000;
		x = x1000 / 1000;
		y = y1000 / 1000;
		Dir = dx >= 0 ? 2 : 0;
	}

	public static int distance(int dx, int dy) {
		return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
	}
}
