package JavaCode.Screen;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.T;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * The loading screen between maps. ReadMessenge shows it, fills the map and sets isNextMap; once
 * the monster table is in (isLoadDataMon) this screen builds the map objects, puts the camera on
 * the player, tells the server the map is ready (changeMapOk) and shows the game screen.
 */
public class LoadMapScreen extends MainScreen {
	public static boolean isNextMap = false;
	public static boolean isLoadDataMon = false;
	// background of the map: image id and height of its strip
	public static byte IDBack = -1;
	public static short HBack = 0;
	// 0 plain; other values come from the server and only change the drawing of this screen
	public static byte typeChangeMap = 0;

	// ticks to wait for the monster table before entering the map without it
	public static final int MAX_WAIT_DATA = 60;

	public byte area;
	public byte[] mItemMap;
	public int tick;

	@Override
	public void Show() {
		isNextMap = false;
		tick = 0;
		super.Show();
	}

	@Override
	public void update() {
		tick++;
		if (isNextMap && (isLoadDataMon || tick > MAX_WAIT_DATA)) {
			finishLoad();
		}
	}

	public void finishLoad() {
		isNextMap = true;
		LoadMap.Area = area;
		if (LoadMap.specMap != 5 && LoadMap.specMap != 8)
			GameCanvas.loadmap.loadItemMap(mItemMap);
		if (GameScreen.player != null) {
			GameScreen.player.toX = GameScreen.player.x;
			GameScreen.player.toY = GameScreen.player.y;
			if (GameScreen.vecPlayers.indexOf(GameScreen.player) < 0)
				GameScreen.vecPlayers.addElement(GameScreen.player);
			if (LoadMap.specMap != 5 && LoadMap.specMap != 8)
				GameCanvas.loadmap.setCamera(GameScreen.player.x, GameScreen.player.y);
		}
		GameScreen.objFocus = null;
		GameScreen.timeSendMove = 0;
		GlobalService.gI().changeMapOk();
		GameCanvas.gameScr.Show();
		GameScreen.showKeptHelp();
	}

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		g.setColor(typeChangeMap == 0 ? 0x000000 : 0x0a1a30);
		g.fillRect(0, 0, GameCanvas.w, GameCanvas.h);
		int n = (tick / 4) % 4;
		String dot = "";
		for (int i = 0; i < n; i++)
			dot += ".";
		mFont.tahoma_7b_white.drawString(g, T.dangtai + dot, GameCanvas.hw, GameCanvas.hh - 6, 2);
		int w = 100;
		g.setColor(0x404040);
		g.fillRect(GameCanvas.hw - w / 2, GameCanvas.hh + 10, w, 4);
		g.setColor(0xffe800);
		g.fillRect(GameCanvas.hw - w / 2, GameCanvas.hh + 10, (tick * 4) % w, 4);
	}

	@Override
	public boolean keyBack() {
		return true;
	}
}
