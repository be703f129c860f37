/*
 * A fixed-size set of particles in vecPoint, filled at construction and moved each update by its
 * own vx, vy. A drop that leaves the screen, or a wave crest whose life fRe has run out, is
 * replaced in its slot by a new one. paint draws every particle in one colour per type, with a
 * shape that depends on the type.
 */
package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Weather over the whole screen (GameScreen.effMap) or the sea's waves (GameScreen.effSea):
 * typeEffect 0 rain, 1 snow, 2 leaves, 3 petals, 4 waves; the level sets how many drops. Drawn in
 * screen coordinates, over the map.
 */
public class Effect_Map extends MainEffect {

	public static final byte RAIN = 0, SNOW = 1, LEAVES = 2, PETALS = 3, SEA = 4;
	public static int[] mColor = { 0xa8c8ff, 0xffffff, 0x6fae3a, 0xffa8d0, 0xdff4ff };

	public byte levelWeather;
	public mVector vecPoint = new mVector();
	int maxPoint;

	public Effect_Map(byte typeWeather, byte levelWeather) {
		this.typeEffect = typeWeather;
		this.levelWeather = levelWeather;
		// For example, level 2 rain gives 3 * 20 = 60 drops, and level 2 sea gives 3 * 8 = 24
		// crests.
		maxPoint = (levelWeather + 1) * (typeWeather == SEA ? 8 : 20);
		for (int i = 0; i < maxPoint; i++) {
			vecPoint.addElement(newPoint(true));
		}
	}

	Point newPoint(boolean anywhere) {
		// x can fall up to 20 px past either side. With anywhere set, y lies within the screen
		// height; otherwise the drop starts up to 20 px above the top.
		Point p = new Point(CRes.random(GameCanvas.w + 40) - 20, anywhere ? CRes.random(GameCanvas.h) : -CRes.random(20));
		switch (typeEffect) {
		case RAIN:
			p.vx = -2;
			p.vy = CRes.random(9, 14);
			break;
		case SNOW:
			p.vx = CRes.random_Am_0(1);
			p.vy = CRes.random(1, 3);
			break;
		case LEAVES:
		case PETALS:
			p.vx = CRes.random(1, 3);
			p.vy = CRes.random(1, 3);
			break;
		default:
			// a wave crest: appears, drifts, fades
			p.y = CRes.random(GameCanvas.h);
			p.vx = -1;
			p.vy = 0;
			// fRe is the crest's life in frames.
			p.fRe = CRes.random(20, 50);
			break;
		}
		p.frame = CRes.random(3);
		return p;
	}

	public void update() {
		f++;
		for (int i = 0; i < vecPoint.size(); i++) {
			Point p = (Point) vecPoint.elementAt(i);
			p.f++;
			p.x += p.vx;
			p.y += p.vy;
			// Every 8 frames a leaf or petal reverses its sideways speed, with a small random
			// change, so it sways.
			if ((typeEffect == LEAVES || typeEffect == PETALS) && p.f % 8 == 0) {
				p.vx = -p.vx + CRes.random_Am_0(1);
			}
			boolean out = p.y > GameCanvas.h + 10 || p.x < -30 || p.x > GameCanvas.w + 30;
			if (typeEffect == SEA) {
				// Waves are replaced only by age, never by position.
				out = p.f >= p.fRe;
			}
			if (out) {
				// A slot is replaced in place, so the count stays at maxPoint; new drops other
				// than waves start above the top edge.
				vecPoint.setElementAt(newPoint(typeEffect == SEA), i);
			}
		}
	}

	public void paint(mGraphics g) {
		// A type outside the colour table uses the rain colour.
		int color = mColor[typeEffect >= 0 && typeEffect < mColor.length ? typeEffect : 0];
		g.setColor(color);
		for (int i = 0; i < vecPoint.size(); i++) {
			Point p = (Point) vecPoint.elementAt(i);
			switch (typeEffect) {
			case RAIN:
				g.drawLine(p.x, p.y, p.x + p.vx, p.y + p.vy);
				break;
			case SNOW:
				g.fillRect(p.x, p.y, 2 + p.frame % 2, 2 + p.frame % 2);
				break;
			case LEAVES:
			case PETALS:
				g.fillRect(p.x, p.y, 3 + p.frame, 2);
				break;
			default:
				int w = 6 + p.frame * 3;
				// A crest grows over the first half of its life; e.g. frame 1 gives a full w of 9,
				// and with fRe 40 at f 10 w is 9 * 20 / 40 + 1 = 5.
				if (p.f * 2 < p.fRe) {
					w = w * p.f * 2 / p.fRe + 1;
				}
				g.drawLine(p.x - w, p.y, p.x + w, p.y);
				break;
			}
		}
	}
}
