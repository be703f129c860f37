package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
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
import JavaCode.Screen.BlackList;
import JavaCode.Screen.FriendList;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.MainEvent;
import JavaCode.Screen.PartyScreen;
import JavaCode.Screen.PlayerListServer;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Out;
import standin.Request;
import standin.World;
import standin.WorldData;

/** Jobs G1-G6: party, joining, friends, profiles, lists, the events inbox. */
public class SocialJobsTest extends GameTestBase {

	/** G1: invite from the profile card, the other accepts; both lists, the buff, party chat; a kick ends the party of two in both games. */
	@Test
	public void partyFormsAndBreaksUp() throws Exception {
		enterGame("Sanji");
		RawClient chopper = near(RawClient.player(server, "Chopper"), 60);
		cardCommand("Chopper", T.cmdloimoiParty);
		Request r = requestFrom(Cmd_Message.PARTY, "Sanji");
		assertEquals(0, r.num(0));
		DataInputStream in = chopper.await(Cmd_Message.PARTY).in;
		assertEquals(0, in.readByte());
		short sanji = in.readShort();
		chopper.send(new Out(Cmd_Message.PARTY).b(4).s(sanji));
		assertTrue(host.waitFor(() -> Player.vecParty.size() == 2, 15000));
		assertTrue(host.waitFor(() -> GameScreen.player.vecAllInfoParty.size() > 0, 15000));
		in = chopper.await(Cmd_Message.PARTY).in;
		assertEquals(5, in.readByte());
		assertEquals(2, in.readByte());

		gameMenu(GameScreen.MENU_PARTY);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == PartyScreen.gI(), 15000));
		InfoMemList lead = (InfoMemList) Player.vecParty.elementAt(0), mem = (InfoMemList) Player.vecParty.elementAt(1);
		assertEquals("Sanji", lead.name);
		assertEquals(1, lead.isMain);
		assertEquals("Chopper", mem.name);
		assertEquals(onMap("Chopper").maxHp, mem.maxhp);

		// party chat reaches the other member
		chopper.send(new Out(Cmd_Message.CHAT_TAB).utf(T.party).utf("Doctor here"));
		assertTrue(host.waitFor(() -> GameCanvas.chatTabScr.getTab(T.party) != null, 15000));

		// kick: both games drop the party (a party of one ends)
		tapRow(PartyScreen.gI(), 1);
		tapMenu(T.kickParty);
		r = requestFrom(Cmd_Message.PARTY, "Sanji");
		assertEquals(2, r.num(0));
		assertEquals(mem.id, r.num(1));
		assertTrue(host.waitFor(() -> Player.vecParty.size() == 0 && GameScreen.player.vecAllInfoParty.size() == 0, 15000));
		in = chopper.await(Cmd_Message.PARTY).in;
		assertEquals(3, in.readByte());
		chopper.close();
	}

	static InfoMemList event(byte type) {
		for (int i = 0; i < Player.vecEvent.size(); i++)
			if (((InfoMemList) Player.vecEvent.elementAt(i)).typeEvent == type)
				return (InfoMemList) Player.vecEvent.elementAt(i);
		return null;
	}

	/** G2: the card's Join Group asks the other to take this player into its party (Party(7, id)); the other's ask, admitted from the inbox (Party(6, id)), makes the party. */
	@Test
	public void joinRequestFromTheCardIsAdmitted() throws Exception {
		World.Char me = enterGame("Brook");
		RawClient jinbe = near(RawClient.player(server, "Jinbe"), 60);
		cardCommand("Jinbe", T.xinvao);
		Request r = requestFrom(Cmd_Message.PARTY, "Brook");
		assertEquals(7, r.num(0));
		assertEquals(jinbe.ch.id, r.num(1));
		DataInputStream in = jinbe.await(Cmd_Message.PARTY).in;
		assertEquals(7, in.readByte());
		assertEquals(me.id, in.readShort());
		// Jinbe asks the same of Brook twice, whose inbox keeps one ask and admits it
		jinbe.send(new Out(Cmd_Message.PARTY).b(7).s(me.id));
		jinbe.send(new Out(Cmd_Message.PARTY).b(7).s(me.id));
		assertTrue(host.waitFor(() -> event(InfoMemList.ADD_XIN_VAO_PARTY) != null, 15000));
		openInbox();
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(event(InfoMemList.ADD_XIN_VAO_PARTY)));
		assertTrue(host.waitFor(() -> dialogText().contains("Jinbe"), 15000));
		assertTrue(tapDialogCommand(T.chapnhan, 15000));
		r = requestFrom(Cmd_Message.PARTY, "Brook");
		assertEquals(6, r.num(0));
		assertEquals(jinbe.ch.id, r.num(1));
		assertTrue(host.waitFor(() -> Player.vecParty.size() == 2, 15000));
		assertEquals(null, event(InfoMemList.ADD_XIN_VAO_PARTY));
		assertEquals(5, jinbe.await(Cmd_Message.PARTY).in.readByte());
		jinbe.close();
	}

	/** G3: the other asks, this game accepts from its inbox; the list (game menu) shows it online; remove drops it in both. */
	@Test
	public void friendsAskAcceptListAndRemove() throws Exception {
		World.Char me = enterGame("Vivi");
		RawClient kuma = RawClient.player(server, "Kuma");
		short kumaId = server.world.charByName("Kuma").id;
		kuma.send(new Out(Cmd_Message.FRIEND).b(0).i(me.id));
		assertTrue(host.waitFor(() -> event(InfoMemList.ADD_FRIEND) != null, 15000));
		openInbox();
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(event(InfoMemList.ADD_FRIEND)));
		assertTrue(tapDialogCommand(T.addFriend, 15000));
		Request r = requestFrom(Cmd_Message.FRIEND, "Vivi");
		assertEquals(3, r.num(0));
		assertEquals(kumaId, r.num(1));
		assertTrue(host.waitFor(() -> Player.vecFriendList.size() == 1, 15000));
		DataInputStream in = kuma.await(Cmd_Message.FRIEND).in;
		assertEquals(3, in.readByte());
		assertEquals(me.id, in.readInt());
		tap(GameCanvas.eventScr.cmdClose);

		gameMenu(GameScreen.MENU_LIST);
		assertEquals(2, requestFrom(Cmd_Message.FRIEND, "Vivi").num(0));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == FriendList.gI() && FriendList.gI().vecPlayer.size() == 1, 15000));
		InfoMemList f = (InfoMemList) FriendList.gI().vecPlayer.elementAt(0);
		assertEquals("Kuma", f.name);
		assertEquals(1, f.typeOnline);

		tapRow(FriendList.gI(), 0);
		tapMenu(T.delFriend);
		r = requestFrom(Cmd_Message.FRIEND, "Vivi");
		assertEquals(1, r.num(0));
		assertTrue(host.waitFor(() -> Player.vecFriendList.size() == 0, 15000));
		in = kuma.await(Cmd_Message.FRIEND).in;
		assertEquals(1, in.readByte());
		assertEquals(me.id, in.readInt());
		kuma.close();
	}

	/** G4: a profile from a list (the party's member row, Info): SHOW_PLAYER_INFO by name fills the card. */
	@Test
	public void profileFromAList() throws Exception {
		enterGame("Ace");
		RawClient sabo = RawClient.player(server, "Sabo");
		short aceId = server.world.charByName("Ace").id;
		sabo.send(new Out(Cmd_Message.PARTY).b(7).s(aceId));
		assertTrue(host.waitFor(() -> event(InfoMemList.ADD_XIN_VAO_PARTY) != null, 15000));
		openInbox();
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(event(InfoMemList.ADD_XIN_VAO_PARTY)));
		assertTrue(tapDialogCommand(T.chapnhan, 15000));
		assertTrue(host.waitFor(() -> Player.vecParty.size() == 2, 15000));
		tap(GameCanvas.eventScr.cmdClose);

		gameMenu(GameScreen.MENU_PARTY);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == PartyScreen.gI(), 15000));
		tapRow(PartyScreen.gI(), 1);
		tapMenu(T.info);
		assertEquals("Sabo", requestFrom(Cmd_Message.SHOW_PLAYER_INFO, "Ace").str(0));
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgOtherCharInfo, 15000));
		MsgOtherCharInfo card = (MsgOtherCharInfo) GameCanvas.currentDialog;
		World.Char s = server.world.charByName("Sabo");
		assertEquals("Sabo", card.obj.name);
		assertEquals(s.lv, card.obj.Lv);
		assertEquals(s.maxHp(), card.obj.maxHp);
		sabo.close();
	}

	/** G5: beaten in PK by another player, the player has it on the blacklist (game menu Enemies), online; Menu - Update asks again; Teleport goes to it. */
	@Test
	public void blackListUpdatesAndTeleports() throws Exception {
		World.Char me = enterGame("Smoker");
		walkToField();
		// Law walks out of town, fights everyone (PK 0) and beats Smoker
		RawClient law = RawClient.player(server, "Law");
		law.toField();
		law.send(new Out(Cmd_Message.PK).b(0).b(0));
		for (int i = 0; i < 40 && !host.waitFor(() -> GameScreen.player.Hp <= 0, 1000); i++)
			law.send(new Out(Cmd_Message.PLAYER_FIRE).s(10).b(0).b(1).s(me.id).b(0));
		assertTrue(tapDialogCommand("Go home", 15000));
		assertTrue(host.waitFor(() -> GameCanvas.loadmap.idMap == 0 && GameCanvas.currentScreen == GameCanvas.gameScr, 20000));

		// the other server lists: the guide's "Top players" shows PlayerListServer (the map was
		// loaded again: its NPCs come after it)
		assertTrue(host.waitFor(() -> MainObject.get_Object(WorldData.GUIDE_NPC, (byte) 2) != null, 15000));
		for (int i = 0; i < 4 && !GameCanvas.menu.isShowMenu; i++) {
			talkTo(WorldData.GUIDE_NPC);
			host.waitFor(() -> GameCanvas.menu.isShowMenu, 8000);
		}
		tapMenuRow(4);
		assertEquals(4, requestFrom(Cmd_Message.DYNAMIC_MENU, "Smoker").num(2));
		assertTrue(host.waitFor(() -> PlayerListServer.instance != null && GameCanvas.currentScreen == PlayerListServer.instance, 15000));
		assertEquals(2, PlayerListServer.instance.vecPlayer.size());
		host.key("back");
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 15000));

		gameMenu(GameScreen.MENU_ENEMY);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == BlackList.instance && BlackList.instance != null, 15000));
		BlackList first = BlackList.instance;
		assertEquals(1, first.vecPlayer.size());
		InfoMemList e = (InfoMemList) first.vecPlayer.elementAt(0);
		assertEquals("Law", e.name);
		assertEquals(1, e.typeOnline);

		tap(first.cmdMenu);
		tapMenu(T.update);
		assertEquals(2, requestFrom(Cmd_Message.LIST_FROM_SERVER, "Smoker").num(0));
		assertTrue(host.waitFor(() -> BlackList.instance != first && GameCanvas.currentScreen == BlackList.instance, 15000));

		tapRow(BlackList.instance, 0);
		tapMenu(T.dichchuyen);
		Request r = requestFrom(Cmd_Message.MOVE_TO_PLAYER, "Smoker");
		assertEquals(e.id, r.num(1));
		int x;
		synchronized (server.world) {
			x = server.world.charByName("Law").x;
		}
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr && GameScreen.player.x == x
				&& GameCanvas.loadmap.idMap == 1, 20000));
		law.close();
	}

	/** G6: requests collect in the inbox with an unread count; Delete removes one (row 0 stays), View runs the accept. */
	@Test
	public void inboxCollectsViewsAndDeletes() throws Exception {
		World.Char me = enterGame("Koby");
		RawClient helmeppo = RawClient.player(server, "Helmeppo");
		int before = GameScreen.numMess;
		helmeppo.send(new Out(Cmd_Message.PARTY).b(0).s(me.id));
		helmeppo.send(new Out(Cmd_Message.FRIEND).b(0).i(me.id));
		assertTrue(host.waitFor(() -> GameScreen.numMess == before + 2, 15000));
		openInbox();
		MainEvent inbox = GameCanvas.eventScr;
		int rows = inbox.vecPlayer.size();
		// row 0 (the server's messages) has no delete mark: a tap there views it
		int xDel = inbox.xSub + 30 + (inbox.wSub - 60);
		host.tap(xDel, inbox.ySub + GameCanvas.hCommand + inbox.hItem / 2);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.chatTabScr, 15000));
		assertEquals(rows, inbox.vecPlayer.size());
		tap(GameCanvas.chatTabScr.cmdCloseChat);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == inbox, 15000));
		// the party invitation: View, then Delete
		tapRow(inbox, inbox.vecPlayer.indexOf(event(InfoMemList.ADD_PARTY)));
		assertTrue(tapDialogCommand(T.del, 15000));
		assertTrue(host.waitFor(() -> inbox.vecPlayer.size() == rows - 1 && event(InfoMemList.ADD_PARTY) == null, 15000));
		// the friend ask: View runs its accept
		tapRow(inbox, inbox.vecPlayer.indexOf(event(InfoMemList.ADD_FRIEND)));
		assertTrue(tapDialogCommand(T.addFriend, 15000));
		Request r = requestFrom(Cmd_Message.FRIEND, "Koby");
		assertEquals(3, r.num(0));
		assertTrue(host.waitFor(() -> inbox.vecPlayer.size() == rows - 2 && GameScreen.numMess == before, 15000));
		helmeppo.close();
	}
}
