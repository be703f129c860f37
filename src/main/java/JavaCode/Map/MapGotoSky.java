package JavaCode.Map;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The climb to the sky (specMap 8), a map without map data: the player stays in the middle of the
 * screen while the clouds go down past it. setTypeMoveredLine 0 climbs, 2 fails (the player
 * falls), 3 finishes (the clouds slow to a stop).
 */
public class MapGotoSky {
	public static final byte MOVE_RUN = 0, MOVE_FAIL = 2, MOVE_FINISH = 3;

	public static byte typeMove;
	public static int vyCloud = 4;
	public static int yOffline;
	public static mVector vecCloud = new mVector();

	/** Places the player and the camera and lays the clouds out for the climb. */
	public static void setPos() {
		typeMove = MOVE_RUN;
		vyCloud = 4;
		yOffline = 0;
		GameCanvas.loadmap.loadmap(null);
		GameScreen.cameraMain.xCam = 0;
		GameScreen.cameraMain.yCam = 0;
		GameScreen.player.x = GameCanvas.hw;
		GameScreen.player.y = GameCanvas.h / 4 * 3;
		GameScreen.player.toX = GameScreen.player.x;
		GameScreen.player.toY = GameScreen.player.y;
		GameScreen.player.typeMoveGotoSky = 0;
		vecCloud.removeAllElements();
		for (int i = 0; i < 12; i++) {
			Point p = new Point(CRes.random(GameCanvas.w), CRes.random(GameCanvas.h));
			p.isSmall = CRes.random(3) == 0;
			vecCloud.addElement(p);
		}
	}

	public static void setTypeMoveredLine(byte type) {
		typeMove = type;
	}

	public static void update() {
		int v = 0;
		if (GameScreen.player.typeMoveGotoSky == 1 || typeMove == MOVE_FINISH) {
			v = vyCloud;
			if (typeMove == MOVE_FINISH && vyCloud > 0 && GameCanvas.gameTick % 4 == 0)
				vyCloud--;
		}
		if (typeMove == MOVE_FAIL) {
			v = -3;
			if (GameScreen.player.y < GameCanvas.h + 40)
				GameScreen.player.y += 4;
		}
		yOffline += v;
		for (int i = 0; i < vecCloud.size(); i++) {
			Point p = (Point) vecCloud.elementAt(i);
			p.y += p.isSmall ? v / 2 : v;
			if (p.y > GameCanvas.h + 20) {
				p.y = -20;
				p.x = CRes.random(GameCanvas.w);
			} else if (p.y < -20) {
				p.y = GameCanvas.h + 20;
				p.x = CRes.random(GameCanvas.w);
			}
		}
	}

	public static void paint(mGraphics g) {
		g.setColor(0x8fd0ff);
		g.fillRect(0, 0, GameCanvas.w, GameCanvas.h);
		for (int i = 0; i < vecCloud.size(); i++) {
			Point p = (Point) vecCloud.elementAt(i);
			g.setColor(p.isSmall ? 0xdff0ff : 0xffffff);
			int w = p.isSmall ? 24 : 44;
			g.fillRoundRect(p.x - w / 2, p.y - w / 4, w, w / 2, w / 3, w / 3);
		}
	}
}
