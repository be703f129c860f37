package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;
import com.dorverio.onepiece.RawClient;

import java.io.DataInputStream;

import JavaCode.Component.MsgOtherCharInfo;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.ListDungeon;
import JavaCode.Screen.PvPScreen;
import JavaCode.Screen.RoomWantedScreen;
import JavaCode.Screen.WantedScreen;
import JavaCode.Component.iCommand;
import JavaCode.networklogicglobal.ReadMessenge;
import com.dorverio.onepiece.mVector;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Out;
import standin.World;
import standin.WorldData;

/** Jobs I1-I2: the arena and duels. */
public class PvpJobsTest extends GameTestBase {

	static void pvp(RawClient p, int action) throws Exception {
		p.send(new Out(Cmd_Message.PVP).b(action));
	}

	static DataInputStream nextPvp(RawClient p, int action) throws Exception {
		while (true) {
			RawClient.Msg m = p.next(Cmd_Message.PVP, 10000);
			assertNotNull("no PVP " + action, m);
			if (m.in.readByte() == action)
				return m.in;
		}
	}

	/** Talks to the arena keeper and picks the entry in that row of its menu. */
	void keeperMenu(int row) {
		assertTrue(host.waitFor(() -> MainObject.get_Object(WorldData.ARENA_NPC, (byte) 2) != null, 20000));
		assertTrue("the arena keeper's menu", host.waitFor(() -> {
			talkTo(WorldData.ARENA_NPC);
			return host.waitFor(() -> GameCanvas.menu.isShowMenu, 8000);
		}, 30000));
		tapMenuRow(row);
	}

	/** A raw player picks that entry of the keeper's menu. */
	static void keeperMenu(RawClient p, int row) throws Exception {
		p.send(new Out(Cmd_Message.DYNAMIC_MENU).s(WorldData.ARENA_NPC).b(3).b(row));
	}

	/** A field of a screen that the test cannot reach by name (package-private). */
	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int num(Object o, String name) {
		return ((Integer) field(o, name)).intValue();
	}

	/** Talks to the arena keeper and picks its Arena entry: the arena window opens. */
	PvPScreen openArena() {
		keeperMenu(0);
		assertTrue(host.waitFor(() -> PvPScreen.instance != null && GameCanvas.currentScreen == PvPScreen.instance, 15000));
		return PvPScreen.instance;
	}

	/** I1: the arena shows who waits; a search meets the other searching player, both get ready, the match is decided; search and its cancel; leaving. */
	@Test
	public void arenaMatchesTwoSearchingPlayers() throws Exception {
		enterGame("Ana");
		RawClient bo = RawClient.player(server, "Bo");
		pvp(bo, 1);
		nextPvp(bo, 1);
		PvPScreen pvp = openArena();
		assertEquals(1, pvp.numPlayerWait);
		assertTrue((pvp.vecCmd.indexOf(pvp.cmdFind) >= 0));
		tap(pvp.cmdFind);
		assertEquals(1, requestFrom(Cmd_Message.PVP, "Ana").num(0));
		// the opponent found, with its 30 s ready count-down
		assertTrue(host.waitFor(() -> pvp.objPvP != null && "Bo".equals(pvp.objPvP.name) && pvp.timeReady > 0, 15000));
		assertTrue(pvp.timeReady <= 30);
		assertEquals("Ana", nextPvp(bo, 3).readUTF());
		tap(pvp.cmdReady);
		assertEquals(4, requestFrom(Cmd_Message.PVP, "Ana").num(0));
		assertTrue(host.waitFor(() -> pvp.isMeReady, 15000));
		assertEquals(1, nextPvp(bo, 4).readByte());
		pvp(bo, 4);
		// the match: its table, the points, wins and losses (equal players: the first matched wins)
		assertTrue(host.waitFor(() -> GameCanvas.subDialog != null && GameScreen.player.mValuePvP[1] == 1, 15000));
		assertEquals(0, GameScreen.player.PointPvP);
		assertTrue(host.waitFor(() -> (pvp.vecCmd.indexOf(pvp.cmdFind) >= 0), 15000));
		host.key("back");
		assertTrue(host.waitFor(() -> GameCanvas.subDialog == null, 15000));
		// alone, a search waits and can be called off
		tap(pvp.cmdFind);
		assertEquals(1, requestFrom(Cmd_Message.PVP, "Ana").num(0));
		assertTrue(host.waitFor(() -> pvp.isfind && (pvp.vecCmd.indexOf(pvp.cmdFindCancle) >= 0), 15000));
		tap(pvp.cmdFindCancle);
		assertEquals(2, requestFrom(Cmd_Message.PVP, "Ana").num(0));
		assertTrue(host.waitFor(() -> (pvp.vecCmd.indexOf(pvp.cmdFind) >= 0) && !pvp.isfind, 15000));
		// ready with no opponent: an error
		pvp(bo, 4);
		assertTrue(nextPvp(bo, 6).readUTF().length() > 0);
		tap(pvp.cmdCancle);
		assertEquals(5, requestFrom(Cmd_Message.PVP, "Ana").num(0));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		bo.close();
	}

	/** I2: on the field, the card's Challenge reaches the other (Fight(0, id)); the other's challenge is accepted from the inbox and the duel starts in both games; a defeat ends it. */
	@Test
	public void duelFromTheCard() throws Exception {
		World.Char ana = enterGame("Ana");
		walkToField();
		RawClient bo = RawClient.player(server, "Bo");
		bo.toField();
		near(bo, 60);
		cardCommand("Bo", T.fight);
		standin.Request r = requestFrom(Cmd_Message.FIGHT, "Ana");
		assertEquals(0, r.num(0));
		assertEquals(bo.ch.id, r.num(1));
		DataInputStream in = bo.await(Cmd_Message.FIGHT).in;
		assertEquals(0, in.readByte());
		assertEquals(ana.id, in.readShort());
		// Bo challenges Ana in turn: the inbox's Info shows Bo's card, whose accept starts the duel (Fight(1, id))
		bo.send(new Out(Cmd_Message.FIGHT).b(0).s(ana.id));
		assertTrue(host.waitFor(() -> SocialJobsTest.event(InfoMemList.ADD_FIGHT) != null, 15000));
		openInbox();
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(SocialJobsTest.event(InfoMemList.ADD_FIGHT)));
		assertTrue(host.waitFor(() -> dialogText().contains("Bo"), 15000));
		assertTrue(tapDialogCommand(T.info, 15000));
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgOtherCharInfo
				&& ((MsgOtherCharInfo) GameCanvas.currentDialog).nameDialog.equals("Bo"), 15000));
		assertTrue(tapDialogCommand(T.chapnhan, 15000));
		r = requestFrom(Cmd_Message.FIGHT, "Ana");
		assertEquals(1, r.num(0));
		assertEquals(bo.ch.id, r.num(1));
		assertTrue(host.waitFor(() -> GameScreen.player.typePK == 2 && dialogText().contains("duel"), 15000));
		assertEquals(1, bo.ch.typePk);
		// Bo beats Ana: the duel is over, both flags back (off) and both told who won
		for (int i = 0; i < 40 && !host.waitFor(() -> GameScreen.player.Hp <= 0, 1000); i++)
			bo.send(new Out(Cmd_Message.PLAYER_FIRE).s(10).b(0).b(1).s(ana.id).b(0));
		assertTrue(host.waitFor(() -> GameScreen.player.typePK == -1 && Interface_Game.infoSpec != null
				&& Interface_Game.infoSpec.content.startsWith("Bo won"), 15000));
		assertEquals(-1, bo.ch.typePk);
		in = bo.await(Cmd_Message.NOTIFY_SERVER).in;
		in.readByte();
		assertTrue(in.readUTF().startsWith("Bo won"));
		bo.close();
	}

	/** I3: the bounty room: a search waits and is called off, then a cool-down holds; two hunters meet; the winner's chest opens (locked: for gems); closing leaves the room. */
	@Test
	public void bountyRoomHuntAndChest() throws Exception {
		standin.PvpHandlers.FIND_COOLDOWN_S = 3;
		World.Char ana = enterGame("Ana");
		ana.stats[0] = 5;
		RawClient bo = RawClient.player(server, "Bo");
		keeperMenu(1);
		assertTrue(host.waitFor(() -> RoomWantedScreen.instance != null && GameCanvas.currentScreen == RoomWantedScreen.instance, 15000));
		RoomWantedScreen room = RoomWantedScreen.instance;
		iCommand find = (iCommand) field(room, "cmdFind");
		tap(find);
		assertEquals(1, requestFrom(Cmd_Message.ROOM_WANTED, "Ana").num(0));
		assertTrue(host.waitFor(() -> num(room, "type") == 1, 15000));
		tap((iCommand) field(room, "cmdCancle"));
		assertEquals(3, requestFrom(Cmd_Message.ROOM_WANTED, "Ana").num(0));
		assertTrue(host.waitFor(() -> num(room, "type") == 3 && find.timeSelect > 0, 15000));
		tap(find);
		host.waitMs(300);
		assertEquals(3, num(room, "type"));
		// Bo hunts too; once the cool-down is over, Ana's search meets him (the stronger wins)
		keeperMenu(bo, 1);
		bo.send(new Out(Cmd_Message.ROOM_WANTED).b(1));
		assertTrue(host.waitFor(() -> find.timeSelect == 0, 15000));
		tap(find);
		assertTrue(host.waitFor(() -> Player.mChestWanted[0] != null && GameScreen.player.wanted == 1000, 15000));
		assertTrue(host.waitFor(() -> dialogText().contains("Ana won"), 15000));
		GameCanvas.end_Dialog();
		// the chest is locked: opening it now costs gems
		int[][] pos = (int[][]) field(room, "posChest");
		int x = num(room, "x"), y = num(room, "y");
		host.tap(x + pos[0][0], y + pos[0][1]);
		assertEquals(Player.mChestWanted[0].ID, requestFrom(Cmd_Message.CHEST_WANTED, "Ana").num(1));
		assertTrue(host.waitFor(() -> dialogText().contains("gems"), 15000));
		GameCanvas.end_Dialog();
		ana.gem = 10;
		host.tap(x + pos[0][0], y + pos[0][1]);
		assertTrue(host.waitFor(() -> Player.mChestWanted[0] == null && GameScreen.player.beli == 600, 15000));
		GameCanvas.end_Dialog();
		tap((iCommand) field(room, "cmdClose"));
		assertEquals(-1, requestFrom(Cmd_Message.ROOM_WANTED, "Ana").num(0));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		bo.close();
	}

	/** I4: the wanted posters (list 9) page by taps on each half and stop at both ends. */
	@Test
	public void wantedPostersPageByTaps() throws Exception {
		World.Char ana = enterGame("Ana");
		RawClient bo = RawClient.player(server, "Bo");
		synchronized (server.world) {
			ana.pkPoints = 1;
			bo.ch.pkPoints = 2;
		}
		keeperMenu(2);
		assertTrue(host.waitFor(() -> WantedScreen.instance != null && GameCanvas.currentScreen == WantedScreen.instance, 15000));
		WantedScreen w = WantedScreen.instance;
		mVector list = (mVector) field(w, "vecList");
		assertEquals(2, list.size());
		assertEquals("Bo", ((InfoMemList) list.elementAt(0)).name);
		int right = GameCanvas.hw + GameCanvas.hw / 2, left = GameCanvas.hw / 2;
		host.tap(left, GameCanvas.hh);
		host.waitMs(200);
		assertEquals(0, num(w, "idSelect"));
		host.tap(right, GameCanvas.hh);
		assertTrue(host.waitFor(() -> num(w, "idSelect") == 1, 15000));
		host.tap(right, GameCanvas.hh);
		host.waitMs(200);
		assertEquals(1, num(w, "idSelect"));
		host.tap(left, GameCanvas.hh);
		assertTrue(host.waitFor(() -> num(w, "idSelect") == 0, 15000));
		bo.close();
	}

	/** I5: the party's dungeon check list: the key holder first; start waits for all; leaving and arriving are marked. */
	@Test
	public void dungeonCheckList() throws Exception {
		World.Char ana = enterGame("Ana");
		RawClient bo = RawClient.player(server, "Bo");
		synchronized (server.world) {
			World.Party p = new World.Party();
			p.members.add(ana);
			p.members.add(bo.ch);
			ana.party = p;
			bo.ch.party = p;
		}
		keeperMenu(3);
		assertTrue(host.waitFor(() -> ListDungeon.instance != null && GameCanvas.currentScreen == ListDungeon.instance, 15000));
		assertTrue(ListDungeon.isKey);
		assertEquals("Ana", ((InfoMemList) ListDungeon.vecDungeon.elementAt(0)).name);
		InfoMemList boRow = (InfoMemList) ListDungeon.vecDungeon.elementAt(1);
		assertTrue(boRow.typeOnline != 1);
		tap(ListDungeon.instance.cmdStart);
		standin.Request r = requestFrom(Cmd_Message.DIALOG_SERVER, "Ana");
		assertEquals(ReadMessenge.IDDialogPhoBang, r.num(0));
		assertTrue(host.waitFor(() -> dialogText().contains("Wait"), 15000));
		GameCanvas.end_Dialog();
		keeperMenu(bo, 3);
		assertTrue(host.waitFor(() -> boRow.typeOnline == 1 && ListDungeon.getNumReady() == 2, 15000));
		bo.send(new Out(Cmd_Message.DIALOG_SERVER).s(ReadMessenge.IDDialogPhoBang).b(1));
		assertTrue(host.waitFor(() -> boRow.typeOnline == 2, 15000));
		keeperMenu(bo, 3);
		assertTrue(host.waitFor(() -> boRow.typeOnline == 1, 15000));
		tap(ListDungeon.instance.cmdStart);
		assertTrue(host.waitFor(() -> dialogText().contains("dungeon opens") && GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		assertEquals(0, ListDungeon.vecDungeon.size());
		bo.close();
	}
}
