package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.GameTestBase;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mSound;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.lang.reflect.Field;

import JavaCode.Component.MainTab;
import JavaCode.Component.MsgArchiDaily;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.MsgShowGift;
import JavaCode.Component.TabMenu;
import JavaCode.Component.TabSkill;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainHelp;
import JavaCode.Model.Menu;
import JavaCode.Model.Point_Focus;
import JavaCode.Model.Sound_Key;
import JavaCode.Model.T;
import JavaCode.Object.InfoArchi;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.Skill.Skill_Info;
import JavaCode.network.Session_ME;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import inappPurchase.AndroidInappBilling;
import javax.microedition.lcdui.Graphics;
import standin.CombatHandlers;
import standin.Request;
import standin.World;
import standin.WorldData;

/** Jobs L1-L5: event board, gifts and daily tasks, first-run tutorial, sound and kept settings, purchase. */
public class EventJobsTest extends GameTestBase {

	/** Enters the game with a new character (its tutorial skipped); the server's character. */
	private World.Char enter(String name) {
		World.Char ch = enterGame(name);
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog == null && GameScreen.indexHelp == -1, 15000));
		return ch;
	}

	/** Taps the festival keeper on the map and picks entry i of her menu. */
	private void festival(int entry) {
		MainObject npc = null;
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (o.typeObject == 2 && o.ID == WorldData.EVENT_NPC)
				npc = o;
		}
		assertNotNull(npc);
		// the camera comes to rest first (it follows the player after the map loaded)
		assertTrue(host.waitFor(() -> GameScreen.cameraMain.xCam == GameScreen.cameraMain.cmtoX
				&& GameScreen.cameraMain.yCam == GameScreen.cameraMain.cmtoY, 15000));
		host.tap(npc.x - GameScreen.cameraMain.xCam, npc.y - GameScreen.cameraMain.yCam - 20);
		assertTrue(host.waitFor(() -> GameCanvas.menu.isShowMenu && GameCanvas.menu.menuItems.size() == 3, 15000));
		Menu m = GameCanvas.menu;
		host.tap(m.menuX + m.wUni / 2, m.menuY + entry * m.menuW + m.menuW / 2 - m.cmx);
	}

	private static iCommand command(MsgDialog d, String caption) {
		for (int i = 0; i < d.cmdList.size(); i++)
			if (caption.equals(((iCommand) d.cmdList.elementAt(i)).caption))
				return (iCommand) d.cmdList.elementAt(i);
		throw new AssertionError("no command " + caption);
	}

	/** A field the screens keep to themselves. */
	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** L1: the board shows, each decoration fills a piece (and costs beli), the full tree animates, exchanging it gives a gift. */
	@Test
	public void eventBoardIsDecoratedAndExchangedForAGift() throws Exception {
		World.Char ch = enter("festa1");
		festival(0);
		assertTrue(host.waitFor(() -> GameCanvas.EventDialog != null && GameCanvas.subDialog == GameCanvas.EventDialog, 15000));
		iCommand decorate = command(GameCanvas.EventDialog, T.trangtri);
		int[] pieces = (int[]) field(GameCanvas.EventDialog, "mvalueCM");
		for (int n = 1; n <= 12; n++) {
			long beli = GameScreen.player.beli;
			tap(decorate);
			assertEquals(0, server.nextRequest(Cmd_Message.CMD_EVENT, 10000).num(0));
			assertTrue(host.waitFor(() -> GameScreen.player.beli == beli - 20, 15000));
			final int filled = n;
			assertTrue(host.waitFor(() -> count(pieces) == filled, 15000));
			assertEquals(n == 12, field(GameCanvas.EventDialog, "isFullEventCM"));
		}
		tap(command(GameCanvas.EventDialog, T.doiqua));
		assertEquals(1, server.nextRequest(Cmd_Message.CMD_EVENT, 10000).num(0));
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgShowGift, 15000));
		assertEquals(2, ((MsgShowGift) GameCanvas.currentDialog).mItem.length);
		assertEquals(0, count(pieces));
		assertFalse((Boolean) field(GameCanvas.EventDialog, "isFullEventCM"));
		synchronized (server.world) {
			assertEquals(500 - 12 * 20, ch.beli);
		}
	}

	private static int count(int[] pieces) {
		int n = 0;
		for (int i = 0; i < pieces.length; i++)
			if (pieces[i] != 0)
				n++;
		return n;
	}

	/** L2: the gift box lists its items (once a day), the daily tasks show their state and a ready reward (the login's: beli and gems) is taken. */
	@Test
	public void giftBoxAndDailyTasks() throws Exception {
		World.Char ch = enter("festa2");
		festival(2);
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgShowGift, 15000));
		MsgShowGift gift = (MsgShowGift) GameCanvas.currentDialog;
		assertEquals(2, gift.mItem.length);
		assertEquals("Small HP potion", gift.mItem[0].name);
		assertEquals(3, gift.mItem[0].num);
		tap(gift.cmdClose);
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog == null, 15000));
		festival(2);
		assertTrue(host.waitFor(() -> dialogText().contains("Come back tomorrow"), 15000));
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);

		festival(1);
		assertTrue(host.waitFor(() -> GameCanvas.subDialog instanceof MsgArchiDaily, 15000));
		MsgArchiDaily archi = (MsgArchiDaily) GameCanvas.subDialog;
		assertEquals(4, MsgArchiDaily.vecArchi.size());
		InfoArchi login = (InfoArchi) MsgArchiDaily.vecArchi.elementAt(0);
		InfoArchi box = (InfoArchi) MsgArchiDaily.vecArchi.elementAt(3);
		assertEquals(InfoArchi.REWARD_READY, login.typeReward);
		assertEquals(InfoArchi.REWARD_READY, box.typeReward);
		assertEquals(InfoArchi.REWARD_DOING, ((InfoArchi) MsgArchiDaily.vecArchi.elementAt(1)).typeReward);
		host.tap(archi.xDia + archi.wDia / 2, (Integer) field(archi, "yList") + 10);
		assertEquals(0, archi.idSelect);
		assertTrue(host.waitFor(() -> archi.cmdList.indexOf(field(archi, "cmdReward")) >= 0, 15000));
		long beli = GameScreen.player.beli;
		tap((iCommand) field(archi, "cmdReward"));
		Request r = server.nextRequest(Cmd_Message.ARCHI_DAILY, 10000);
		assertEquals(1, r.num(0));
		assertEquals(0, r.num(1));
		assertTrue(host.waitFor(() -> login.typeReward == InfoArchi.REWARD_GOT, 15000));
		assertTrue(host.waitFor(() -> GameScreen.player.beli == beli + 20 && GameScreen.player.gem == 15, 15000));
		synchronized (server.world) {
			assertEquals(3 + 5, ch.potions.get(0).intValue());
		}
	}

	/** L3: a new character gets the hello, closing it begins the game, "Guide" walks its steps, the step is kept and resumed; the pick-up step's hand shows on the drop; the inventory step's tap on the player's box opens the tabs. */
	@Test
	public void tutorialBeginsGuidesAndResumesAfterARestart() throws Exception {
		assertTrue(host.waitFor(() -> Session_ME.gI().isConnected(), 15000));
		tap(GameCanvas.fristLoginScr.cmdPlay);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == CreateChar_Screen.instance, 15000));
		type(CreateChar_Screen.instance.tfName, "rookie");
		tap(CreateChar_Screen.instance.cmdCreate);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == ListChar_Screen.instance, 15000));
		tap(ListChar_Screen.instance.cmdSelect);
		assertTrue(host.waitFor(() -> dialogText().startsWith("Welcome"), 20000));
		assertSame(GameCanvas.gameScr, GameCanvas.currentScreen);

		assertTrue(tapDialogCommand(T.close, 15000));
		assertNotNull(server.nextRequest(Cmd_Message.BEGIN_GAME, 10000));
		assertTrue(tapDialogCommand(T.textHelp, 15000));
		assertEquals(MainHelp.MP_HP, GameScreen.indexHelp);
		assertEquals(1, GameScreen.vecHelp.size());
		// each step: a tap shows its whole text, the next goes on
		host.tap(GameCanvas.hw, GameCanvas.hh);
		host.tap(GameCanvas.hw, GameCanvas.hh);
		assertTrue(host.waitFor(() -> GameScreen.indexHelp == MainHelp.MOVE, 15000));
		assertEquals(1, GameScreen.vecHelp.size());
		World.Char ch;
		synchronized (server.world) {
			ch = server.world.charByName("rookie");
		}
		assertTrue(host.waitFor(() -> {
			synchronized (server.world) {
				byte[] kept = ch.stores.get(2);
				return kept != null && kept[0] == MainHelp.MOVE;
			}
		}, 15000));
		synchronized (server.world) { // as if the steps up to the events' step were walked since
			ch.stores.put(2, new byte[] { MainHelp.EVENT_M });
		}

		restartGame();
		assertTrue(host.waitFor(() -> Session_ME.gI().isConnected(), 15000));
		tap(GameCanvas.fristLoginScr.cmdPlay);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == ListChar_Screen.instance, 15000));
		tap(ListChar_Screen.instance.cmdSelect);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr && MainHelp.checkIndexHelp(MainHelp.EVENT_M), 20000));
		assertEquals("", dialogText());
		// the events' step ends in town: the pick-up step waits for a drop, on no map load
		host.tap(GameCanvas.hw, GameCanvas.hh);
		host.tap(GameCanvas.hw, GameCanvas.hh);
		assertTrue(host.waitFor(() -> GameScreen.indexHelp == MainHelp.GET_ITEM && GameScreen.vecHelp.size() == 0, 15000));
		walkToField();
		assertEquals(0, GameScreen.vecHelp.size());
		CombatHandlers.potionDropPercent = 100;
		try {
			beatMonster();
		} finally {
			CombatHandlers.potionDropPercent = 70;
		}
		// "touch on the item to pick it up": the step is placed on the map, its hand shows on the item
		assertTrue(host.waitFor(() -> MainHelp.checkIndexHelp(MainHelp.GET_ITEM) && MainHelp.imgHand != null, 15000));
		int[] hand = handOnScreen();
		assertEquals(hand[2], hand[0]);
		assertEquals(hand[3], hand[1]);
		pickUp(drop());
		assertTrue(host.waitFor(() -> MainHelp.checkIndexHelp(MainHelp.INVENTORY), 15000));
		// "touch here to open your inventory": the hand's tap on the player's box opens the tabs, the steps go on there
		for (int i = 0; i < 2 && GameCanvas.currentScreen != GameCanvas.tabAllScr; i++) {
			host.tap(100, 25);
			host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.tabAllScr, 3000);
		}
		assertSame(GameCanvas.tabAllScr, GameCanvas.currentScreen);
		assertTrue(MainHelp.checkIndexHelp(MainHelp.NEXT_INVENTORY));
	}

	/**
	 * In one frame: where GameScreen.paint draws the shown step's hand on the screen (0, 1), and
	 * where its point (over the drop, on the map) is under the camera (2, 3).
	 */
	static int[] handOnScreen() {
		int[] at = new int[4];
		mGraphics g = new mGraphics(new Graphics(new Canvas(Bitmap.createBitmap(GameCanvas.w, GameCanvas.h, Bitmap.Config.ARGB_8888)))) {
			@Override
			public void drawRegion(mImage img, int sx, int sy, int w, int h, int trans, int x, int y, int align) {
				if (img == MainHelp.imgHand) {
					at[0] = x + getTranslateX();
					at[1] = y + getTranslateY();
				}
			}
		};
		synchronized (Session_ME.gI()) {
			GameCanvas.gameScr.paint(g);
			Point_Focus p = (Point_Focus) field(GameScreen.vecHelp.elementAt(0), "p");
			at[2] = p.x - GameCanvas.loadmap.xCam;
			at[3] = p.y - GameCanvas.loadmap.yCam;
		}
		return at;
	}

	/** L4: the login and the map start their music (silent without files), pause and resume keep it; hotkeys kept on the server come back. */
	@Test
	public void musicFollowsTheScreensAndKeptSettingsComeBack() throws Exception {
		assertEquals(Sound_Key.MUSIC_LOGIN, mSound.CurMusic);
		enter("melody");
		assertEquals(Sound_Key.MUSIC_1, mSound.CurMusic);
		host.controller.pause();
		host.controller.resume();
		assertEquals(Sound_Key.MUSIC_1, mSound.CurMusic);

		// a skill put on hotkey 2 is kept on the server (SAVE_RMS store 0) ...
		MainTab tab = openTabOf(TabSkill.class);
		int known = -1;
		for (int i = Player.vecListSkill.size() - 1; i >= 0; i--)
			if (((Skill_Info) Player.vecListSkill.elementAt(i)).Lv_RQ > 0)
				known = i;
		// rows: a header, the active skills, a second header, the others
		int row = known < TabSkill.indexPassive ? known + 1 : known + 2;
		host.tap(tab.xCurBegin + tab.wCur / 2, tab.yCurBegin + row * tab.wItemCur + tab.wItemCur / 2);
		assertTrue(host.waitFor(() -> TabSkill.cmdSetHotKey.xCmd > 0, 15000));
		tap(TabSkill.cmdSetHotKey);
		assertTrue(host.waitFor(() -> GameCanvas.menu.isShowMenu, 15000));
		Menu m = GameCanvas.menu;
		host.tap(m.menuX + m.wUni / 2, m.menuY + m.menuW + m.menuW / 2 - m.cmx);
		Request r;
		do
			r = server.nextRequest(Cmd_Message.SAVE_RMS, 10000);
		while (r != null && !(r.num(0) == 1 && r.num(1) == 0));
		assertNotNull(r);
		short skill = Player.hotkeyPlayer[0][1].skill.ID;
		// ... and comes back at the next start
		restartGame();
		assertEquals(Sound_Key.MUSIC_LOGIN, mSound.CurMusic);
		assertTrue(host.waitFor(() -> Session_ME.gI().isConnected(), 15000));
		tap(GameCanvas.fristLoginScr.cmdPlay);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == ListChar_Screen.instance, 15000));
		tap(ListChar_Screen.instance.cmdSelect);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 20000));
		assertTrue(host.waitFor(() -> Player.hotkeyPlayer[0][1].skill != null, 15000));
		assertEquals(skill, Player.hotkeyPlayer[0][1].skill.ID);
		assertEquals(Sound_Key.MUSIC_1, mSound.CurMusic);
	}

	/** L5: the game menu's top-up asks no purchase (DEVICE stays ANDROID); the billing stand-in grants only when a test allows it. */
	@Test
	public void buyingGemsStaysRefused() throws Exception {
		AndroidInappBilling billing = AndroidInappBilling.instance();
		billing.requests.clear();
		enter("buyer");
		Menu m = (Menu) field(openTabOf(TabMenu.class), "menu");
		int row = -1;
		for (int i = 0; i < m.menuItems.size(); i++)
			if (T.mQuickMenu[GameScreen.MENU_CARD].equals(((iCommand) m.menuItems.elementAt(i)).caption))
				row = i;
		m.cmtoX = m.cmx = m.cmxLim;
		host.waitMs(100);
		host.tap(m.menuX + m.wUni / 2, m.menuY + row * m.menuW + m.menuW / 2 - m.cmx);
		final int topup = row;
		assertTrue(host.waitFor(() -> m.menuSelectedItem == topup, 15000));
		host.waitMs(300);
		assertEquals(GameMidlet.ANDROID, GameMidlet.DEVICE);
		assertEquals(0, billing.requests.size());

		// the stand-in answers unpaid; only a test's own call makes it grant
		billing.purchase(GameMidlet.google_productIds[0]);
		assertFalse(billing.isOwned(GameMidlet.google_productIds[0]));
		try {
			billing.setAnswerPaid(true);
			billing.purchase(GameMidlet.google_productIds[0]);
			assertTrue(billing.isOwned(GameMidlet.google_productIds[0]));
		} finally {
			billing.setAnswerPaid(false);
			billing.consumePurchase(GameMidlet.google_productIds[0]);
		}
	}
}
