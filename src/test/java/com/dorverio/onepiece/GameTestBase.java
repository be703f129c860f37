package com.dorverio.onepiece;

import JavaCode.Component.MainDialog;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.Item_Drop;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.network.Session_ME;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Each test starts the stand-in server on a free port and the game against it, as Start does. */
@RunWith(LcduiRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
public abstract class GameTestBase {
	protected StandInServer server;
	protected GameHost host;

	@Before
	public void startGame() throws Exception {
		server = StandInServer.start(0);
		host = new GameHost(server.port());
	}

	@After
	public void stopGame() throws Exception {
		host.stop();
		Session_ME.gI().close();
		server.stop();
		GameHost.newProcess();
	}

	/** Ends the game and starts it again on the same device (its files stay), as a player does. */
	protected void restartGame() throws Exception {
		host = host.restart();
	}

	/**
	 * Quick login ("New Game"), creates a character of that name, selects it and waits for the map;
	 * the tutorial of the new character is skipped (its hello closed, then "Skip"). Returns the
	 * server's character.
	 */
	protected standin.World.Char enterGame(String name) {
		if (!host.waitFor(() -> Session_ME.gI().isConnected(), 15000))
			throw new AssertionError("no link to the server");
		tap(GameCanvas.fristLoginScr.cmdPlay);
		if (!host.waitFor(() -> GameCanvas.currentScreen == CreateChar_Screen.instance, 20000))
			throw new AssertionError("no character creation");
		type(CreateChar_Screen.instance.tfName, name);
		tap(CreateChar_Screen.instance.cmdCreate);
		if (!host.waitFor(() -> GameCanvas.currentScreen == ListChar_Screen.instance, 20000))
			throw new AssertionError("no character list");
		tap(ListChar_Screen.instance.cmdSelect);
		if (!host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 20000))
			throw new AssertionError("the map did not show");
		if (!tapDialogCommand(T.close, 15000))
			throw new AssertionError("no hello");
		// closing the hello begins the game: the map loads again, then Guide / Skip is asked
		if (!tapDialogCommand(T.boqua, 15000))
			throw new AssertionError("no Guide / Skip");
		synchronized (server.world) {
			return server.world.charByName(name);
		}
	}

	/** The character wins a level (the stand-in's experience), and the new skill's info that it shows is closed. */
	protected void levelUp(standin.World.Char ch) {
		synchronized (server.world) {
			standin.ItemHandlers.gainXp(server, server.clientOf(ch), ch.expToLevel() - ch.exp);
		}
		if (!tapDialogCommand(T.close, 10000))
			throw new AssertionError("no new skill's info");
	}

	/** The nearest live monster of the map, null when none is there. */
	protected static MainObject nearestMonster() {
		MainObject best = null;
		int bestD = Integer.MAX_VALUE;
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
			int d = Math.abs(o.x - GameScreen.player.x) + Math.abs(o.y - GameScreen.player.y);
			if (o.typeObject == 1 && o.Hp > 0 && o.Action != MainObject.ACTION_DIE && d < bestD) {
				best = o;
				bestD = d;
			}
		}
		return best;
	}

	protected static boolean liveMonster(MainObject o) {
		return o != null && o.typeObject == 1 && o.Hp > 0 && o.Action != MainObject.ACTION_DIE && !o.isRemove;
	}

	/** Fights monsters until one falls; returns the monster that fell. */
	protected MainObject beatMonster() {
		return fightUntil(m -> m.Hp == 0);
	}

	/**
	 * Targets a monster with the next-target button and fires at it (fire key) until done holds
	 * for the monster fired at last; returns that monster.
	 */
	protected MainObject fightUntil(java.util.function.Predicate<MainObject> done) {
		if (!host.waitFor(() -> nearestMonster() != null, 20000))
			throw new AssertionError("no monster");
		int b = Interface_Game.W_BUTTON;
		MainObject last = null;
		for (int i = 0; i < 60; i++) {
			if (last != null && done.test(last))
				return last;
			if (!liveMonster(GameScreen.objFocus))
				host.tap(Interface_Game.mPosOther[3][0] + b / 2, Interface_Game.mPosOther[3][1] + b / 2);
			else {
				last = GameScreen.objFocus;
				host.key("fire");
			}
			host.waitMs(700);
		}
		throw new AssertionError("the fight did not end");
	}

	/** A drop on the map not yet taken, null when none. */
	protected static Item_Drop drop() {
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++)
			if (GameScreen.vecPlayers.elementAt(i) instanceof Item_Drop) {
				Item_Drop d = (Item_Drop) GameScreen.vecPlayers.elementAt(i);
				if (!d.isRemove)
					return d;
			}
		return null;
	}

	/** Taps the drop on the map; the fallen monster lies there too: the pick list of what is under the finger. */
	protected void pickUp(Item_Drop d) {
		tapWorld(d.x, d.y - 5);
		if (host.waitFor(() -> Interface_Game.timeShowNear > 0 && Interface_Game.vecfocus.indexOf(d) >= 0, 3000))
			host.tap(Interface_Game.xShowNear + Interface_Game.W_LIST_NEAR / 2, Interface_Game.yShowNear
					+ Interface_Game.vecfocus.indexOf(d) * Interface_Game.H_ROW_NEAR + Interface_Game.H_ROW_NEAR / 2);
	}

	/** Taps the screen where the world point (x, y) of the map shows (under the camera). */
	protected void tapWorld(int x, int y) {
		host.tap(x - GameCanvas.loadmap.xCam, y - GameCanvas.loadmap.yCam);
	}

	/**
	 * From the start point in town, walks by taps to the exit east and through it to the field
	 * (map 1), as a player does.
	 */
	protected void walkToField() {
		tapWorld(600, 252);
		if (!host.waitFor(() -> JavaCode.Screen.GameScreen.player.x == 600, 30000))
			throw new AssertionError("did not walk to the road");
		tapWorld(705, 252);
		if (!host.waitFor(() -> GameCanvas.loadmap.idMap == 1 && GameCanvas.currentScreen == GameCanvas.gameScr
				&& JavaCode.Screen.LoadMapScreen.isNextMap, 30000))
			throw new AssertionError("the field did not show");
		host.waitMs(1000); // the camera settles on the new map
	}

	/** Taps the open dialog's command of that caption once it shows (within ms); false if none. */
	protected boolean tapDialogCommand(String caption, long ms) {
		if (!host.waitFor(() -> dialogCommand(caption) != null, ms))
			return false;
		tap(dialogCommand(caption));
		return true;
	}

	private static iCommand dialogCommand(String caption) {
		if (!(GameCanvas.currentDialog instanceof MsgDialog))
			return null;
		mVector cmds = ((MsgDialog) GameCanvas.currentDialog).cmdList;
		for (int i = 0; i < cmds.size(); i++)
			if (caption.equals(((iCommand) cmds.elementAt(i)).caption))
				return (iCommand) cmds.elementAt(i);
		return null;
	}

	/** The other player as this game sees it on the map, null while it is not there. */
	public static MainObject onMap(String name) {
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (o.typeObject == 0 && name.equals(o.name))
				return o;
		}
		return null;
	}

	/** The raw player walks dx away from this player's start point (once seen here), so a tap finds it alone. */
	protected RawClient near(RawClient p, int dx) throws Exception {
		String name = p.ch.name;
		int x = GameScreen.player.x + dx, y = GameScreen.player.y;
		if (!host.waitFor(() -> onMap(name) != null, 15000))
			throw new AssertionError(name + " is not on the map");
		p.send(new standin.Out(JavaCode.networklogic.Cmd_Message.OBJ_MOVE).s(x).s(y));
		if (!host.waitFor(() -> onMap(name).x == x, 15000))
			throw new AssertionError(name + " did not walk");
		return p;
	}

	/** Taps the other player on the map (its card opens) and then the card's command of that caption. */
	protected void cardCommand(String name, String caption) {
		MainObject o = onMap(name);
		host.tap(o.x - GameScreen.cameraMain.xCam, o.y - GameScreen.cameraMain.yCam - 10);
		if (!host.waitFor(() -> GameCanvas.currentDialog instanceof JavaCode.Component.MsgOtherCharInfo, 15000)
				|| !tapDialogCommand(caption, 15000))
			throw new AssertionError("no card of " + name + " with " + caption);
	}

	/** Opens the events inbox from the HUD. */
	protected void openInbox() {
		int b = JavaCode.Screen.Interface_Game.W_BUTTON;
		host.tap(JavaCode.Screen.Interface_Game.xNumMess + b / 2, JavaCode.Screen.Interface_Game.yNumMess + b / 2);
		if (!host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.eventScr, 15000))
			throw new AssertionError("the inbox did not open");
	}

	/** Taps an NPC of the map where it stands on the screen (the player talks to it). */
	protected void talkTo(int npcId) {
		JavaCode.Object.MainObject npc = JavaCode.Object.MainObject.get_Object(npcId, (byte) 2);
		if (npc == null)
			throw new AssertionError("no NPC " + npcId + " on the map");
		JavaCode.Map.LoadMap cam = JavaCode.Screen.GameScreen.cameraMain;
		// the camera may still slide toward the player (after a map change): tap once it is there
		host.waitFor(() -> cam.xCam == cam.cmtoX && cam.yCam == cam.cmtoY, 15000);
		host.tap(npc.x - cam.xCam, npc.y - cam.yCam - npc.hOne / 2);
	}

	/** Taps row i of the shown menu (GameCanvas.menuCur) once it shows (within 15 s). */
	protected void tapMenuRow(int i) {
		if (!host.waitFor(() -> GameCanvas.menuCur != null && GameCanvas.menuCur.isShowMenu
				&& GameCanvas.menuCur.menuItems.size() > i, 15000))
			throw new AssertionError("no menu with row " + i);
		JavaCode.Model.Menu m = GameCanvas.menuCur;
		host.tap(m.menuX + m.wUni / 2, m.menuY + i * m.menuW - m.cmx + m.menuW / 2);
	}

	/** Taps the entry of the shown menu (GameCanvas.menu) with this caption. */
	protected void tapMenu(String caption) {
		if (!host.waitFor(() -> GameCanvas.menu.isShowMenu, 15000))
			throw new AssertionError("no menu shown");
		JavaCode.Model.Menu m = GameCanvas.menu;
		for (int i = 0; i < m.menuItems.size(); i++)
			if (caption.equals(((iCommand) m.menuItems.elementAt(i)).caption)) {
				host.tap(m.menuX + m.wUni / 2, m.menuY + m.menuW * i + m.menuW / 2 - m.cmx);
				return;
			}
		throw new AssertionError("no menu entry " + caption);
	}

	/** Opens the tab window (the game's button) and shows its tab of that kind. */
	protected JavaCode.Component.MainTab openTabOf(Class<?> kind) {
		host.tap(JavaCode.Screen.Interface_Game.mPosOther[0][0] + JavaCode.Screen.Interface_Game.W_BUTTON / 2,
				JavaCode.Screen.Interface_Game.mPosOther[0][1] + JavaCode.Screen.Interface_Game.W_BUTTON / 2);
		check(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.tabAllScr, 15000));
		return showTab(GameCanvas.tabAllScr, kind);
	}

	/** Taps the icon of the window's tab of that kind. */
	protected JavaCode.Component.MainTab showTab(JavaCode.Screen.TabScreen scr, Class<?> kind) {
		for (int i = 0; i < scr.vecTabs.size(); i++)
			if (kind.isInstance(scr.vecTabs.elementAt(i))) {
				host.tap(scr.xbeginPaintTab + 22, JavaCode.Component.MainTab.yTab + 36 + i * JavaCode.Component.MainTab.hItemTab);
				final int id = i;
				check(host.waitFor(() -> scr.idSelect == id, 15000));
				return (JavaCode.Component.MainTab) scr.vecTabs.elementAt(i);
			}
		throw new AssertionError("no tab " + kind);
	}

	private static void check(boolean ok) {
		if (!ok)
			throw new AssertionError("the window or tab did not show");
	}

	/** Opens the game menu (the tab window's menu tab) and taps its entry of command index (GameScreen.MENU_*), scrolling to it. */
	protected void gameMenu(int index) throws Exception {
		JavaCode.Component.MainTab tab = openTabOf(JavaCode.Component.TabMenu.class);
		java.lang.reflect.Field f = JavaCode.Component.TabMenu.class.getDeclaredField("menu");
		f.setAccessible(true);
		JavaCode.Model.Menu m = (JavaCode.Model.Menu) f.get(tab);
		int row = 0;
		while (((iCommand) m.menuItems.elementAt(row)).index != index)
			row++;
		int x = m.menuX + m.wUni / 2;
		int y = m.menuY + m.menuW * row + m.menuW / 2;
		int bottom = m.menuY + m.menuH - m.menuW / 2;
		// drags stay inside the menu (a drag scrolls it only there)
		for (int i = 0; i < 5 && y - m.cmx > bottom; i++) {
			host.drag(x, bottom, x, Math.max(m.menuY + 4, bottom - (y - m.cmx - bottom) - 4));
			host.waitMs(300);
		}
		host.tap(x, y - m.cmx);
	}

	/** Shows the shop keeper's shop of that menu row (0 potions, 1 gear, 2 chest, 3 boat, 5 materials). */
	protected JavaCode.Screen.TabScreen openShop(int row) {
		GameCanvas.tabShopScr = null;
		talkTo(standin.WorldData.SHOP_NPC);
		tapMenuRow(row);
		check(host.waitFor(() -> GameCanvas.tabShopScr != null && GameCanvas.currentScreen == GameCanvas.tabShopScr, 15000));
		return GameCanvas.tabShopScr;
	}

	/** Taps item i of an item grid (selects it). */
	protected void tapCell(JavaCode.Component.MainTabShop tab, int i) {
		int c = i % JavaCode.Component.MainTabShop.maxNumItemW, r = i / JavaCode.Component.MainTabShop.maxNumItemW;
		int w = JavaCode.Component.MainTab.wItem;
		host.tap(tab.xCurBegin + c * w + w / 2, tab.yCurBegin + tab.miniItem + r * w + w / 2 - tab.list.cmx);
		final Object want = tab.vecItem.elementAt(i);
		check(host.waitFor(() -> tab.itemCur == want, 15000));
	}

	protected static int indexOf(JavaCode.Component.MainTabShop tab, int typeObject, int id) {
		for (int i = 0; i < tab.vecItem.size(); i++) {
			JavaCode.Object.MainItem it = (JavaCode.Object.MainItem) tab.vecItem.elementAt(i);
			if (it.typeObject == typeObject && it.ID == id)
				return i;
		}
		return -1;
	}

	/** Types an amount into the open amount box and confirms it. */
	protected void typeAmount(String n) {
		check(host.waitFor(() -> GameCanvas.subDialog instanceof JavaCode.Component.InputDialog, 15000));
		JavaCode.Component.InputDialog in = (JavaCode.Component.InputDialog) GameCanvas.subDialog;
		type(in.tfInput, n);
		tap(in.left);
	}

	/** Buys n of a good (its kind typeObject and id) in the shop keeper's shop of that row, and closes the shop. */
	protected void buy(int row, int typeObject, int id, int n) {
		JavaCode.Screen.TabScreen shop = openShop(row);
		JavaCode.Component.TabShop goods = (JavaCode.Component.TabShop) shop.tabCurrent;
		tapCell(goods, indexOf(goods, typeObject, id));
		long beli = JavaCode.Screen.GameScreen.player.beli;
		tap(goods.okCMD);
		typeAmount("" + n);
		check(host.waitFor(() -> JavaCode.Screen.GameScreen.player.beli < beli, 15000));
		tap(shop.cmdClose);
	}

	/** Takes the day's login reward (gems) from the festival keeper's daily tasks, as a player earns gems. */
	protected void earnGems() {
		JavaCode.Model.Menu m = GameCanvas.menu;
		check(host.waitFor(() -> {
			talkTo(standin.WorldData.EVENT_NPC);
			return host.waitFor(() -> m.isShowMenu, 8000);
		}, 30000));
		tapMenuRow(1);
		check(host.waitFor(() -> GameCanvas.subDialog instanceof JavaCode.Component.MsgArchiDaily, 15000));
		MsgDialog tasks = (MsgDialog) GameCanvas.subDialog;
		host.key("down"); // the first row: logged in today
		check(host.waitFor(() -> T.reward.equals(((iCommand) tasks.cmdList.elementAt(0)).caption), 15000));
		int gem = JavaCode.Screen.GameScreen.player.gem;
		tap((iCommand) tasks.cmdList.elementAt(0));
		check(host.waitFor(() -> JavaCode.Screen.GameScreen.player.gem > gem, 15000));
		host.key("back");
		check(host.waitFor(() -> GameCanvas.subDialog == null, 15000));
	}

	/** Taps row i of a list screen (PaintListScreen: inbox, party, friends, lists), away from its delete mark. */
	protected void tapRow(JavaCode.Screen.PaintListScreen l, int i) {
		host.tap(l.xSub + 40, l.ySub + GameCanvas.hCommand + l.hItem * i + l.hItem / 2 - l.list.cmx);
	}

	/** The next request of cmd that the game playing the character name sent (other clients' are skipped). */
	protected standin.Request requestFrom(byte cmd, String name) throws InterruptedException {
		while (true) {
			standin.Request r = server.nextRequest(cmd, 10000);
			if (r == null)
				throw new AssertionError("no request " + cmd + " from " + name);
			if (r.client.ch != null && name.equals(r.client.ch.name))
				return r;
		}
	}

	/** Taps a command where the screen placed it. */
	protected void tap(iCommand cmd) {
		host.tap(cmd.xCmd, cmd.yCmd);
	}

	/** Taps a text field, waits for its native text box and types words into it. */
	protected void type(TField tf, String words) {
		host.tap(tf.x + tf.width / 2, tf.y + TField.getHeight() / 2);
		if (!host.waitFor(() -> GameMidlet.currentEditText != null && GameMidlet.currentEditText.ID == tf.ID, 15000))
			throw new AssertionError("no text box opened for the field");
		host.text(words);
		host.waitFor(() -> GameMidlet.currentEditText == null, 5000);
	}

	/** The text of the open dialog (the current one, else the sub dialog), "" when none is open. */
	protected static String dialogText() {
		MainDialog d = GameCanvas.currentDialog != null ? GameCanvas.currentDialog : GameCanvas.subDialog;
		if (!(d instanceof MsgDialog))
			return "";
		return String.join(" ", ((MsgDialog) d).mLines);
	}
}
