/*
 * Runs the Red Line scene once per tick from shared static state. setTypeMoveredLine switches the
 * state, update advances the scroll offset, wave frames and the rock and spray lists, and paint
 * draws them in screen space. paintTime draws a countdown from timebegin and timeRedline only when
 * timeRedline is positive.
 */
package JavaCode.Map;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The Red Line crossing (specMap 5), a map without map data: the boat runs along a wall of waves
 * (vecSongTuong) over the sea (vecSongBien) while the screen scrolls by vxHardcodeRedLine.
 * ReadMessenge.LoadRedLine lays the waves out; setTypeMoveredLine 0 runs, 1 fails (the boat
 * sinks), 2 finishes (the scroll slows to a stop).
 */
public class MapOff_RedLine {
	public static final byte MOVE_RUN = 0, MOVE_FAIL = 1, MOVE_FINISH = 2;

	public static byte typeMove;
	public static boolean isFinish;
	public static int xHardCodeMapRedLine, yHarcodeMapRedLine, vxHardcodeRedLine;
	public static int xOffline, yOffline;
	public static int timeRedline;
	public static long timebegin;
	public static int tickSendDie;

	public static mVector vecSongTuong = new mVector();
	public static mVector vecSongBien = new mVector();
	public static mVector vecDaBien = new mVector();
	public static mVector vecEffDie = new mVector();
	public static mVector vecEffSongTuong = new mVector();

	public static void setTypeMoveredLine(byte type) {
		typeMove = type;
		// A failure spawns eight spray drops at the player: x spread -11..11, vx -2..2, vy -5..-2
		// (upward), each lasting 20 frames; tickSendDie restarts from zero.
		if (type == MOVE_FAIL) {
			tickSendDie = 0;
			vecEffDie.removeAllElements();
			for (int i = 0; i < 8; i++) {
				Point p = new Point(GameScreen.player.x + CRes.random_Am_0(12), GameScreen.player.y);
				p.vx = CRes.random_Am_0(3);
				p.vy = -CRes.random(2, 6);
				p.fRe = 20;
				vecEffDie.addElement(p);
			}
		}
	}

	/** Seconds still left of the crossing. */
	public static int getTimeLeft() {
		// timeRedline is in milliseconds; for example, 90000 with 30500 ms elapsed gives 59 s.
		int t = (int) ((timeRedline - (GameCanvas.timeNow - timebegin)) / 1000);
		return t < 0 ? 0 : t;
	}

	public static void update() {
		int v = vxHardcodeRedLine;
		if (typeMove == MOVE_FINISH) {
			// The speed drops by one every fourth tick, so a speed of 8 reaches 0 after 32 ticks;
			// v takes the value after the drop.
			if (vxHardcodeRedLine > 0 && GameCanvas.gameTick % 4 == 0)
				vxHardcodeRedLine--;
			v = vxHardcodeRedLine;
		} else if (typeMove == MOVE_FAIL) {
			// After a failure the scroll stops and tickSendDie counts the ticks since it.
			v = 0;
			tickSendDie++;
		}
		xOffline += v;
		// the columns stay where LoadRedLine put them (the slope of the line); xOffline scrolls
		// their drawing, and the waves roll
		for (int i = 0; i < vecSongTuong.size(); i++) {
			Point p = (Point) vecSongTuong.elementAt(i);
			// Wall waves step through frames 0..6 every third tick; sea waves step every fourth
			// tick.
			if (GameCanvas.gameTick % 3 == 0)
				p.frame = (p.frame + 1) % 7;
		}
		for (int i = 0; i < vecSongBien.size(); i++) {
			Point p = (Point) vecSongBien.elementAt(i);
			if (GameCanvas.gameTick % 4 == 0)
				p.frame = (p.frame + 1) % 7;
		}
		// Rocks appear only while running and moving, about one tick in 40, just past the right
		// edge and near the line's height.
		if (typeMove == MOVE_RUN && v > 0 && CRes.random(40) == 0) {
			Point p = new Point(GameCanvas.w + 12, yHarcodeMapRedLine + CRes.random(-10, 30));
			vecDaBien.addElement(p);
		}
		// The loop walks backwards so that removing an element does not skip the next one.
		for (int i = vecDaBien.size() - 1; i >= 0; i--) {
			Point p = (Point) vecDaBien.elementAt(i);
			p.x -= v;
			if (p.x < -24)
				vecDaBien.removeElementAt(i);
		}
		for (int i = vecEffDie.size() - 1; i >= 0; i--) {
			Point p = (Point) vecEffDie.elementAt(i);
			p.update();
			// vy grows each tick, so the drops rise and then fall.
			p.vy++;
			if (p.f >= p.fRe)
				vecEffDie.removeElementAt(i);
		}
		// About one tick in ten, a spray dot rises from a random wall column; the size check keeps
		// an empty vector from being read.
		if (CRes.random(10) == 0 && vecSongTuong.size() > 0) {
			Point s = (Point) vecSongTuong.elementAt(CRes.random(vecSongTuong.size()));
			Point p = new Point(s.x, yOffline + s.y);
			p.vy = -1;
			p.fRe = 12;
			vecEffSongTuong.addElement(p);
		}
		for (int i = vecEffSongTuong.size() - 1; i >= 0; i--) {
			Point p = (Point) vecEffSongTuong.elementAt(i);
			p.update();
			if (p.f >= p.fRe)
				vecEffSongTuong.removeElementAt(i);
		}
	}

	/** Drawn in screen coordinates (the camera stays at 0, 0 on this map). */
	public static void paint(mGraphics g) {
		g.setColor(0x7ec8f0);
		g.fillRect(0, 0, GameCanvas.w, GameCanvas.h);
		// Columns shift left by up to 23 px and then jump back, so the pattern repeats every 24
		// px; for example, xOffline 50 gives dx 2.
		int dx = xOffline % 24;
		for (int i = 0; i < vecSongTuong.size(); i++) {
			Point p = (Point) vecSongTuong.elementAt(i);
			int yLine = yOffline + p.y;
			// the red wall above the line, the sea below it
			g.setColor(0xa02020);
			// The wall stops 30 px above the line, leaving the band where the crest is drawn.
			g.fillRect(p.x - dx, 0, 24, yLine - 30);
			g.setColor(0x1e5fa0);
			g.fillRect(p.x - dx, yLine, 24, GameCanvas.h - yLine);
		}
		// The sea scrolls at half speed; xOffline 50 gives 25 % 24 = 1.
		int dxSea = (xOffline / 2) % 24;
		for (int i = 0; i < vecSongBien.size(); i++) {
			Point p = (Point) vecSongBien.elementAt(i);
			g.setColor(p.isSmall ? 0x2f7fc0 : 0x2a70b0);
			g.fillRect(p.x - dxSea, yOffline + p.y + p.frame % 3, p.isSmall ? 12 : 20, 3);
		}
		for (int i = 0; i < vecSongTuong.size(); i++) {
			Point p = (Point) vecSongTuong.elementAt(i);
			g.setColor(0xe8f4ff);
			g.fillRoundRect(p.x - dx, yOffline + p.y - 8 - p.frame % 4, 22, 10, 8, 8);
		}
		for (int i = 0; i < vecEffSongTuong.size(); i++) {
			Point p = (Point) vecEffSongTuong.elementAt(i);
			g.setColor(0xffffff);
			g.fillRect(p.x, p.y, 2, 2);
		}
		for (int i = 0; i < vecDaBien.size(); i++) {
			Point p = (Point) vecDaBien.elementAt(i);
			g.setColor(0x505050);
			g.fillTriangle(p.x - 10, p.y, p.x + 10, p.y, p.x, p.y - 14);
		}
		for (int i = 0; i < vecEffDie.size(); i++) {
			Point p = (Point) vecEffDie.elementAt(i);
			g.setColor(0xc0e0ff);
			g.fillRect(p.x, p.y, 3, 3);
		}
	}

	public static void paintTime(mGraphics g) {
		if (timeRedline <= 0)
			return;
		int t = getTimeLeft();
		// The time is shown as m:ss; for example, 65 s shows as 1:05.
		mFont.tahoma_7b_white.drawString(g, (t / 60) + ":" + (t % 60 < 10 ? "0" : "") + (t % 60), GameCanvas.hw, 4, 2);
	}
}
