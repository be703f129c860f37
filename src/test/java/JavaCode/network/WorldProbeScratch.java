package JavaCode.network;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.networklogicglobal.GlobalService;
import com.dorverio.onepiece.GameTestBase;

/** Scratch probe of the world path (to be removed). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldProbeScratch extends GameTestBase {
	@Test
	public void probe() throws Exception {
		host.waitMs(1500);
		GameCanvas.connectServer();
		host.waitFor(() -> Session_ME.gI().isConnected(), 5000);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().checkData_Version();
		}
		host.waitMs(1500);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().frist_Login();
		}
		host.waitMs(1500);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().createChar("Probe", (byte) 2, (short) 0, (short) 24);
		}
		host.waitMs(1500);
		host.shot("/tmp/world-1-list.png");
		synchronized (Session_ME.gI()) {
			ListChar_Screen.IndexCharSelected = 0;
			GlobalService.gI().selectChar(server.world.charByName("Probe").id);
		}
		host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 10000);
		host.waitMs(3000);
		System.out.println("PROBE screen=" + GameCanvas.currentScreen + " map=" + GameCanvas.loadmap.idMap + " " + LoadMap.mNameMap);
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
				System.out.println("PROBE obj " + o.getClass().getSimpleName() + " id=" + o.ID + " cat=" + o.typeObject + " " + o.name + " at " + o.x + "," + o.y);
			}
			System.out.println("PROBE player hp " + GameScreen.player.Hp + "/" + GameScreen.player.maxHp + " lv " + GameScreen.player.Lv + " exits " + LoadMap.vecPointChange.size());
		}
		host.shot("/tmp/world-2-town.png");
		// walk to the exit
		synchronized (Session_ME.gI()) {
			GameScreen.player.toX = 700;
			GameScreen.player.toY = 252;
		}
		host.waitMs(6000);
		for (standin.Request r; (r = server.nextRequest(10)) != null;)
			System.out.println("PROBE req " + r);
		System.out.println("PROBE after walk: map=" + GameCanvas.loadmap.idMap + " player " + GameScreen.player.x + "," + GameScreen.player.y + " screen=" + GameCanvas.currentScreen);
		host.waitMs(3000);
		System.out.println("PROBE after walk2: map=" + GameCanvas.loadmap.idMap + " player " + GameScreen.player.x + "," + GameScreen.player.y + " screen=" + GameCanvas.currentScreen);
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
				System.out.println("PROBE obj " + o.getClass().getSimpleName() + " id=" + o.ID + " cat=" + o.typeObject + " " + o.name + " at " + o.x + "," + o.y + " hp " + o.Hp);
			}
		}
		host.shot("/tmp/world-3-field.png");
	}
}
