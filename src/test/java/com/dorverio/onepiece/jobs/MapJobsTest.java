package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;
import com.dorverio.onepiece.RawClient;

import JavaCode.Component.MsgArea;
import JavaCode.Component.PopupChat;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Map.MapGotoSky;
import JavaCode.Map.MapOff_RedLine;
import JavaCode.Model.Menu;
import JavaCode.Model.T;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.networklogic.Cmd_Message;

import java.util.function.BooleanSupplier;

import org.junit.Test;

import standin.Out;
import standin.Request;
import standin.World;
import standin.WorldData;

/** Jobs C1, C2, C4, C8 (display switches), C9: walk on a map and see others walk, change map and area, talk to NPCs, sea / Red Line / sky. */
public class MapJobsTest extends GameTestBase {

	@Test
	public void walkAndSeeOthers() throws Exception {
		World.Char ch = enterGame("walker");
		// a tap on the ground walks there; the server hears where the player stopped
		tapWorld(480, 300);
		assertTrue(host.waitFor(() -> GameScreen.player.x == 480 && GameScreen.player.y == 300, 20000));
		assertTrue(host.waitFor(() -> {
			synchronized (server.world) {
				return ch.x == 480 && ch.y == 300;
			}
		}, 15000));
		// a tap on the wall does not walk through it
		tapWorld(480, 30);
		host.waitMs(1500);
		assertEquals(300, GameScreen.player.y);
		assertEquals(300, GameScreen.player.toY);
		// keys walk too
		host.key("right");
		assertTrue(host.waitFor(() -> GameScreen.player.x > 480, 15000));
		// another player on the map: the game sees it and its moves (OBJ_MOVE)
		RawClient other = RawClient.player(server, "passer");
		assertTrue(host.waitFor(() -> MainObject.get_Object(other.ch.id, (byte) 0) != null, 15000));
		other.send(new Out(Cmd_Message.OBJ_MOVE).s(400).s(340));
		assertTrue(host.waitFor(() -> MainObject.get_Object(other.ch.id, (byte) 0).toX == 400, 15000));
		other.close();
	}

	@Test
	public void changeMapAndArea() throws Exception {
		enterGame("traveller");
		walkToField();
		assertEquals(WorldData.MAPS[1].name, JavaCode.Screen.Interface_Game.nameMap);
		// back to town through the west exit
		tapWorld(16, 300);
		assertTrue(host.waitFor(() -> GameCanvas.loadmap.idMap == 0 && GameCanvas.currentScreen == GameCanvas.gameScr,
				30000));
		// the area's count: one more while another player is there
		assertTrue(host.waitFor(() -> LoadMap.maxnumPlayerMap > 0 && LoadMap.numPlayerMap == 1, 15000));
		RawClient other = RawClient.player(server, "newcomer");
		assertTrue(host.waitFor(() -> LoadMap.numPlayerMap == 2, 15000));
		other.close();
		assertTrue(host.waitFor(() -> LoadMap.numPlayerMap == 1, 15000));
		// the harbour master shows the areas; picking one changes area
		assertTrue(host.waitFor(() -> MainObject.get_Object(8, (byte) 2) != null, 15000));
		for (int i = 0; i < 4 && !(GameCanvas.currentDialog instanceof MsgArea); i++) {
			talkTo(8);
			host.waitFor(() -> GameCanvas.currentDialog instanceof MsgArea, 3000);
		}
		assertTrue(GameCanvas.currentDialog instanceof MsgArea);
		host.key("down");
		host.key("fire");
		Request r = server.nextRequest(Cmd_Message.CHANGE_AREA, 10000);
		assertNotNull(r);
		assertTrue(host.waitFor(() -> LoadMap.Area == r.num(1) && GameCanvas.currentScreen == GameCanvas.gameScr, 20000));
	}

	@Test
	public void talkToNpc() throws Exception {
		enterGame("talker");
		assertTrue(host.waitFor(() -> MainObject.get_Object(WorldData.GUIDE_NPC, (byte) 2) != null, 15000));
		Menu menu = GameCanvas.menu;
		for (int i = 0; i < 4 && !menu.isShowMenu; i++) {
			talkTo(WorldData.GUIDE_NPC);
			host.waitFor(() -> menu.isShowMenu, 8000);
		}
		assertTrue("no menu of the guide", menu.isShowMenu);
		assertNotNull(server.nextRequest(Cmd_Message.SHOP_NPC, 1000));
		// "A question": the server's dialog with its buttons
		assertEquals(7, menu.menuItems.size());
		host.tap(menu.menuX + menu.wUni / 2, menu.menuY + 3 * menu.menuW + menu.menuW / 2 - menu.cmx);
		assertTrue(tapDialogCommand("Yes", 15000));
		Request r = server.nextRequest(Cmd_Message.DIALOG_SERVER, 10000);
		assertNotNull(r);
		assertEquals(0, r.num(1));
		assertTrue(host.waitFor(() -> dialogText().contains("walk east"), 15000));
	}

	@Test
	public void settingToggles() throws Exception {
		enterGame("tidy");
		RawClient gull = RawClient.player(server, "gull");
		assertTrue(host.waitFor(() -> onMap("gull") != null, 15000));
		// the settings button: its menu flips the display switches (ReadMessenge.commandPointer(5, b))
		boolean names = GameScreen.isShowName;
		openSettings();
		tapMenu("- " + T.info);
		assertTrue(host.waitFor(() -> GameScreen.isShowName != names, 15000));
		GameScreen.isShowName = names;
		// "- Chat": a bubble said now is not drawn (a drawn bubble slides in, PopupChat.dy 8 to 0)
		openSettings();
		tapMenu("- " + T.chat);
		assertTrue(host.waitFor(() -> !GameScreen.isShowChat, 15000));
		PopupChat hidden = says(gull, "ahoy gulls");
		int frames = host.screen.frames();
		assertTrue(host.waitFor(() -> host.screen.frames() > frames + 10, 15000));
		assertEquals(8, slide(hidden));
		// "+ Chat" shows them again
		openSettings();
		tapMenu("+ " + T.chat);
		assertTrue(host.waitFor(() -> GameScreen.isShowChat, 15000));
		PopupChat shown = says(gull, "ahoy again");
		assertTrue(host.waitFor(() -> slide(shown) == 0, 15000));
		gull.close();
	}

	private void openSettings() {
		int b = Interface_Game.W_BUTTON;
		host.tap(Interface_Game.mPosOther[4][0] + b / 2, Interface_Game.mPosOther[4][1] + b / 2);
	}

	/** The other player says text (CHAT_POPUP); its bubble once this game holds it. */
	private PopupChat says(RawClient other, String text) throws Exception {
		other.send(new Out(Cmd_Message.CHAT_POPUP).utf(text));
		assertTrue(host.waitFor(() -> ChatJobsTest.bubble(onMap(other.ch.name)).equals(text), 15000));
		return onMap(other.ch.name).chat;
	}

	private static int slide(PopupChat chat) {
		try {
			java.lang.reflect.Field dy = PopupChat.class.getDeclaredField("dy");
			dy.setAccessible(true);
			return dy.getInt(chat);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void seaRedLineAndSky() throws Exception {
		enterGame("sailor");
		assertTrue(host.waitFor(() -> LoadMap.mSea != null && LoadMap.mSea.length > 0, 10000));
		// the pier: the way to Calm Sea is a sea route, so the boat first sails off the town (setMapSea)
		assertTrue(tapUntil(WorldData.PIER_X, WorldData.PIER_Y, () -> GameScreen.player.typeActionBoat > 0, 30000));
		assertTrue(host.waitFor(() -> GameCanvas.loadmap.idMap == 0 && GameScreen.player.boatSea != null
				&& GameScreen.player.x < WorldData.PIER_X, 10000));
		assertTrue(host.waitFor(() -> onMap(2), 30000));
		assertEquals(4, LoadMap.specMap);
		// the east exit of the sea: the Red Line (no map data) runs its crossing, then the climb to the sky
		WorldData.Exit red = WorldData.MAPS[2].exits.get(1);
		assertTrue(tapUntil(red.x - 16, red.y, () -> LoadMap.specMap == 5, 40000));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr && MapOff_RedLine.timeRedline > 0
				&& MapOff_RedLine.typeMove == MapOff_RedLine.MOVE_RUN && MapOff_RedLine.xOffline > 100, 20000));
		assertTrue(host.waitFor(() -> MapOff_RedLine.typeMove == MapOff_RedLine.MOVE_FINISH, 20000));
		assertTrue(host.waitFor(() -> LoadMap.specMap == 8 && GameCanvas.currentScreen == GameCanvas.gameScr
				&& GameScreen.player.typeMoveGotoSky == 1 && MapGotoSky.yOffline > 100, 20000));
		assertTrue(host.waitFor(() -> MapGotoSky.typeMove == MapGotoSky.MOVE_FINISH, 20000));
		// down in Harbor Town, off the boat
		assertTrue(host.waitFor(() -> onMap(0) && LoadMap.specMap == 0 && GameScreen.player.boatSea == null, 20000));
	}

	private static boolean onMap(int id) {
		return GameCanvas.loadmap.idMap == id && GameCanvas.currentScreen == GameCanvas.gameScr && LoadMapScreen.isNextMap;
	}

	/** Taps the world point again (a tap may land while the screen still changes) until done shows. */
	private boolean tapUntil(int x, int y, BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (GameCanvas.currentScreen == GameCanvas.gameScr)
				tapWorld(x, y);
			if (host.waitFor(done, 4000))
				return true;
		}
		return false;
	}
}
