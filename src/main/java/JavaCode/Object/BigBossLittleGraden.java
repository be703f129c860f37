package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * One of the two giants of the garden event, on the left (type 0) or the right (type 1) of the
 * screen: its HP and MP bars, and its action (0 stand, 1 hit with dam shown, 3 down).
 */
public class BigBossLittleGraden {

	public byte type;
	public int MaxHP, MaxMP, hp, mp, dam;
	public byte action;
	public int timeAction;

	public BigBossLittleGraden(byte type) {
		this.type = type;
	}

	public void setActionBigBoss(byte action) {
		this.action = action;
		timeAction = 20;
	}

	public void update() {
		if (timeAction > 0) {
			timeAction--;
			if (timeAction == 0 && action == 1) {
				action = 0;
			}
		}
	}

	/** The giant's bars at the top of the screen, on its side. */
	public void paint(mGraphics g) {
		int w = 80;
		int x = type == 0 ? GameCanvas.hw - 40 - w / 2 : GameCanvas.hw + 100 - w / 2;
		int y = 40;
		g.setColor(0x400000);
		g.fillRect(x, y, w, 5);
		g.setColor(0xff2a2a);
		g.fillRect(x, y, MaxHP > 0 ? w * hp / MaxHP : 0, 5);
		g.setColor(0x001c40);
		g.fillRect(x, y + 6, w, 3);
		g.setColor(0x3a8cff);
		g.fillRect(x, y + 6, MaxMP > 0 ? w * mp / MaxMP : 0, 3);
		if (action == 1 && timeAction > 0) {
			mFont.tahoma_7b_red.drawString(g, "-" + dam, x + w / 2, y + 12 - (20 - timeAction), 2);
		}
	}
}
