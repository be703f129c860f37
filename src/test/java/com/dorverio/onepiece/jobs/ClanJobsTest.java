package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;
import com.dorverio.onepiece.RawClient;

import java.io.DataInputStream;

import JavaCode.Component.MainTab;
import JavaCode.Component.MainTextChat;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.MsgInfoMemClan;
import JavaCode.Component.TabInventory;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.Player;
import JavaCode.Screen.Clan_Chat;
import JavaCode.Screen.Clan_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Out;
import standin.Request;
import standin.World;

/** Jobs H1-H4: the crew window, crew chat and join requests, members, upgrades and storage. */
public class ClanJobsTest extends GameTestBase {

	static void clan(RawClient p, int type, String name, int id, int value) throws Exception {
		p.send(new Out(Cmd_Message.CLAN).b(type).utf(name).i(id).b(value));
	}

	/** The next CLAN message of that action the raw player got. */
	static DataInputStream nextClan(RawClient p, int action) throws Exception {
		while (true) {
			RawClient.Msg m = p.next(Cmd_Message.CLAN, 10000);
			assertNotNull("no CLAN " + action, m);
			if (m.in.readByte() == action)
				return m.in;
		}
	}

	/** Opens the crew window from the game menu; the client asks the server (CLAN 9). */
	Clan_Screen openCrew(String me) throws Exception {
		gameMenu(GameScreen.MENU_CLAN);
		assertEquals(9, requestFrom(Cmd_Message.CLAN, me).num(0));
		assertTrue(host.waitFor(() -> GameCanvas.ClanScr != null && GameCanvas.currentScreen == GameCanvas.ClanScr, 15000));
		return GameCanvas.ClanScr;
	}

	void tapTab(Clan_Screen scr, int i) {
		host.tap(scr.xBe - scr.miniItem + scr.wPaintTab * i + scr.wPaintTab / 2, scr.y + scr.wItem - 10);
		assertTrue(host.waitFor(() -> scr.idSelect == i && scr.tabCur == scr.vecTabChat.elementAt(i), 15000));
	}

	/** Taps the member row of that name in the members tab: its card opens. */
	MsgInfoMemClan card(Clan_Screen scr, String name) {
		tapTab(scr, 1);
		assertTrue(host.waitFor(() -> Clan_Screen.getMemInCLan(name) != null && JavaCode.Screen.Clan_Mem.tickupdate <= 0, 15000));
		int i = scr.member.vecDetail.indexOf(Clan_Screen.getMemInCLan(name));
		host.tap(scr.xBe + scr.wCon / 2, scr.yBe + 30 * i + 15 - scr.member.CamDetailChat.cmx);
		assertTrue(host.waitFor(() -> GameCanvas.subDialog instanceof MsgInfoMemClan, 15000));
		return (MsgInfoMemClan) GameCanvas.subDialog;
	}

	void tapCommand(MsgDialog d, String caption) {
		for (int i = 0; i < d.cmdList.size(); i++)
			if (caption.equals(((iCommand) d.cmdList.elementAt(i)).caption)) {
				tap((iCommand) d.cmdList.elementAt(i));
				return;
			}
		throw new AssertionError("no command " + caption);
	}

	/** The header row of the chat of that kind (its first row is the sender's name), -1 if none. */
	static int chatRow(Clan_Chat chat, int typeEvent) {
		for (int i = 0; i < chat.vecDetail.size(); i++) {
			MainTextChat t = (MainTextChat) chat.vecDetail.elementAt(i);
			if (t.lenghtText > 0 && t.typeEvent == typeEvent)
				return i;
		}
		return -1;
	}

	/** This game's Send Request to Crew (CLAN 8, from the raw captain's card) reaches the captain as a crew chat row; returns the row's id. */
	int askByCard(RawClient cap, String me) throws Exception {
		near(cap, 60);
		// this game came after the captain: it shows the captain's crew mark all the same
		assertTrue(host.waitFor(() -> onMap(cap.ch.name).clan != null, 15000));
		cardCommand(cap.ch.name, T.xinvaoclan);
		assertEquals(8, requestFrom(Cmd_Message.CLAN, me).num(0));
		DataInputStream in = nextClan(cap, 8);
		assertEquals(Clan_Chat.EVENT_XIN_VAO_CLAN, in.readByte());
		return in.readShort();
	}

	/** H1: the captain opens the crew window (data asked with CLAN 9); tabs switch by tap and keys; a new row badges the chat tab. */
	@Test
	public void crewWindowOpensAndSwitchesTabs() throws Exception {
		enterGame("Ana");
		Clan_Screen scr = openCrew("Ana");
		assertEquals("Sea Larks", scr.clan.name);
		// the rest of the data follows the window: members (Ana is the captain), achievements
		assertTrue(host.waitFor(() -> Player.ChucInCLan == 0 && scr.member.vecDetail.size() == 1 && scr.achi.vecDetail.size() > 0, 15000));
		tapTab(scr, 2);
		assertEquals(scr.info, scr.tabCur);
		host.key("right");
		assertTrue(host.waitFor(() -> scr.tabCur == scr.achi, 15000));
		host.key("left");
		host.key("left");
		assertTrue(host.waitFor(() -> scr.tabCur == scr.member, 15000));
		// a player asks to join while the members tab shows: the chat tab gets the badge
		RawClient bo = RawClient.player(server, "Bo");
		clan(bo, 8, "", 0, 0);
		assertTrue(host.waitFor(() -> scr.clanchat.isNew && Clan_Screen.isNew, 15000));
		tapTab(scr, 0);
		assertTrue(host.waitFor(() -> !scr.clanchat.isNew, 15000));
		// closed and opened again: the window shows from the data it has
		tap(Clan_Screen.cmdClose);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		gameMenu(GameScreen.MENU_CLAN);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == scr, 15000));
		bo.close();
	}

	/** H2: the card's Send Request to Crew, accepted by the captain; as vice, join rows of the crew chat accepted (CLAN 7) or declined (CLAN 16); crew chat through the field reaches the captain, whose answer shows here. */
	@Test
	public void crewRequestsAndChat() throws Exception {
		RawClient cap = RawClient.player(server, "Cap");
		World.Char ana = enterGame("Ana");
		clan(cap, 7, "", askByCard(cap, "Ana"), 0);
		assertTrue(host.waitFor(() -> GameScreen.player.clan != null, 15000));
		clan(cap, 3, "Ana", ana.id, 1);
		nextClan(cap, 1);
		Clan_Chat chat = openCrew("Ana").clanchat;
		assertTrue(host.waitFor(() -> Player.ChucInCLan == 1, 15000));
		// Bo asks to join and is accepted, Cy asks and is declined: the row opens the question
		RawClient bo = RawClient.player(server, "Bo"), cy = RawClient.player(server, "Cy");
		for (RawClient p : new RawClient[] { bo, cy }) {
			clan(p, 8, "", 0, 0);
			assertTrue(host.waitFor(() -> chatRow(chat, Clan_Chat.EVENT_XIN_VAO_CLAN) >= 0, 15000));
			int row = chatRow(chat, Clan_Chat.EVENT_XIN_VAO_CLAN);
			host.tap(chat.xBe + chat.wCon / 2, chat.yBe + GameCanvas.hText * row + GameCanvas.hText / 2 - chat.CamDetailChat.cmx);
			assertTrue(host.waitFor(() -> dialogText().contains(p.ch.name), 15000));
			assertTrue(tapDialogCommand(p == bo ? T.chapnhan : T.tuchoi, 15000));
			Request r = requestFrom(Cmd_Message.CLAN, "Ana");
			assertEquals(p == bo ? 7 : 16, r.num(0));
			assertEquals(p.ch.name, r.str(1));
			assertTrue(host.waitFor(() -> chatRow(chat, Clan_Chat.EVENT_XIN_VAO_CLAN) < 0, 15000));
		}
		assertTrue(host.waitFor(() -> Clan_Screen.getMemInCLan("Bo") != null, 15000));
		assertNotNull(cy.next(Cmd_Message.DIALOG_SERVER, 15000));
		type(chat.tfchat, "ahoy crew");
		Request r = requestFrom(Cmd_Message.CLAN, "Ana");
		assertEquals(0, r.num(0));
		assertEquals("ahoy crew", r.str(1));
		DataInputStream in;
		do {
			in = nextClan(cap, 8);
			in.readByte();
			in.readShort();
			in.readShort();
			in.readUTF();
		} while (!in.readUTF().equals("ahoy crew"));
		clan(cap, 0, "aye", 0, 0);
		assertTrue(host.waitFor(() -> {
			for (int i = 0; i < chat.vecDetail.size(); i++)
				if (((MainTextChat) chat.vecDetail.elementAt(i)).text.contains("aye"))
					return true;
			return false;
		}, 15000));
		cap.close();
		bo.close();
		cy.close();
	}

	/** H3: a member by the card's Invite to Crew (CLAN 10, accepted with 12); the member card (opened to its full width): gift (then its cooldown refuses), promote, kick after confirming; refresh asks the list again. */
	@Test
	public void membersGiftPromoteKick() throws Exception {
		enterGame("Ana");
		RawClient bo = near(RawClient.player(server, "Bo"), 60);
		cardCommand("Bo", T.moivaoclan);
		Request r = requestFrom(Cmd_Message.CLAN, "Ana");
		assertEquals(10, r.num(0));
		assertEquals("Bo", r.str(1));
		clan(bo, 12, "", nextClan(bo, 7).readInt(), 0);
		Clan_Screen scr = openCrew("Ana");
		MsgInfoMemClan card = card(scr, "Bo");
		assertTrue(host.waitFor(() -> card.maxWShow == card.wDia, 5000)); // the card opens to its full paper
		tapCommand(card, T.strDonate);
		r = requestFrom(Cmd_Message.CLAN, "Ana");
		assertEquals(2, r.num(0));
		assertEquals("Bo", r.str(1));
		assertTrue(host.waitFor(() -> MainTab.CDDonateClan.timeCountDown > 0 && Clan_Screen.getMemInCLan("Ana").numTangqua == 1, 15000));
		assertEquals(520, bo.ch.beli);
		tapCommand(card, T.strDonate);
		assertEquals(2, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> dialogText().contains("next gift"), 15000));
		GameCanvas.end_Dialog();
		// promote to vice captain through the card's menu
		tapCommand(card, T.Giaotiep);
		tapMenu(T.phongchuc);
		tapMenu(T.thuyenpho);
		r = requestFrom(Cmd_Message.CLAN, "Ana");
		assertEquals(3, r.num(0));
		assertEquals(1, r.num(3));
		assertTrue(host.waitFor(() -> Clan_Screen.getMemInCLan("Bo").chucInClan == 1, 15000));
		// a vice may not kick the captain
		clan(bo, 1, "Ana", 0, 0);
		assertNotNull(nextClan(bo, 21));
		// kick, after the question
		tapCommand(card, T.Giaotiep);
		tapMenu(T.kickClan);
		assertTrue(tapDialogCommand(T.kickClan, 15000));
		assertEquals(1, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> Clan_Screen.getMemInCLan("Bo") == null, 15000));
		assertEquals(bo.ch.id, nextClan(bo, 10).readShort());
		// refresh: the list is asked again
		GameCanvas.end_Dialog();
		host.drag(scr.xBe + 40, scr.yBe + 10, scr.xBe + 40, scr.yBe + 120);
		assertEquals(17, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> JavaCode.Screen.Clan_Mem.tickupdate <= 0, 20000));
		assertEquals(1, scr.member.vecDetail.size());
		bo.close();
	}

	/** H4: the card's Send Request to Crew reaches the captain, whose invitation is accepted from the inbox (CLAN 12); then as vice: ruby donated, the storage, the notice, achievements; then leaving. */
	@Test
	public void invitationDonateStorageNoticeLeave() throws Exception {
		RawClient cap = RawClient.player(server, "Cap");
		World.Char ana = enterGame("Ana");
		askByCard(cap, "Ana");
		earnGems();
		clan(cap, 10, "Ana", 0, 0);
		assertTrue(host.waitFor(() -> SocialJobsTest.event(InfoMemList.ADD_MOI_VAO_CLAN) != null, 15000));
		openInbox();
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(SocialJobsTest.event(InfoMemList.ADD_MOI_VAO_CLAN)));
		assertTrue(tapDialogCommand(T.chapnhan, 15000));
		assertEquals(12, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> GameScreen.player.clan != null, 15000));
		// the question stays open (the inbox's accept keeps it): back closes it, then the inbox
		host.key("back");
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog == null, 15000));
		tap(GameCanvas.eventScr.cmdClose);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		// the captain makes Ana vice captain
		clan(cap, 3, "Ana", ana.id, 1);
		nextClan(cap, 1);
		Clan_Screen scr = openCrew("Ana");
		assertTrue(host.waitFor(() -> Player.ChucInCLan == 1, 15000));
		// donate ruby from the own card
		tapCommand(card(scr, "Ana"), T.donggop);
		assertEquals(15, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> scr.clan.rubiClan == 10 && GameScreen.player.gem == 5, 15000));
		tapCommand(card(scr, "Ana"), T.donggop);
		assertEquals(15, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> dialogText().contains("gems"), 15000));
		GameCanvas.end_Dialog();
		// the storage
		tapCommand(card(scr, "Ana"), T.Khobang);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.tabShopScr, 15000));
		assertTrue(GameCanvas.tabShopScr.tabCurrent instanceof TabInventory);
		assertEquals(2, Player.vecInvenClan.size());
		host.key("back");
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == scr, 15000));
		// the notice: an empty one is not sent
		tapTab(scr, 2);
		for (int k = 0; k < 3; k++)
			host.key("down");
		assertTrue(host.waitFor(() -> scr.info.CamDetailChat.cmx == scr.info.CamDetailChat.cmxLim, 15000));
		int yNotice = (T.mNameClan.length + 1 + T.mAttribute.length + 1) * scr.info.wItem;
		for (String words : new String[] { "", "Sail at dawn" }) {
			host.tap(scr.xBe + 20, scr.yBe + yNotice - scr.info.CamDetailChat.cmx + 5);
			assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof JavaCode.Component.InputDialog, 15000));
			JavaCode.Component.InputDialog in = (JavaCode.Component.InputDialog) GameCanvas.currentDialog;
			if (words.length() > 0)
				type(in.tfInput, words);
			tap(in.left);
			assertTrue(host.waitFor(() -> GameCanvas.currentDialog == null, 15000));
		}
		Request r = requestFrom(Cmd_Message.CLAN, "Ana");
		assertEquals(5, r.num(0));
		assertEquals("Sail at dawn", r.str(1));
		assertTrue(host.waitFor(() -> "Sail at dawn".equals(scr.clan.strVoice), 15000));
		// achievements
		tapTab(scr, 3);
		assertTrue(scr.achi.vecDetail.size() > 0);
		// leaving closes the window
		tapCommand(card(scr, "Ana"), T.leaveClan);
		assertTrue(tapDialogCommand(T.leaveClan, 15000));
		assertEquals(4, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> GameScreen.player.clan == null && GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		cap.close();
	}

	/** H4: the captain spends an attribute point (CLAN 6) and levels the crew up once a donation gave it the experience (CLAN 13). */
	@Test
	public void captainRaisesAttributesAndLevel() throws Exception {
		enterGame("Ana");
		earnGems();
		Clan_Screen scr = openCrew("Ana");
		tapCommand(card(scr, "Ana"), T.donggop);
		assertEquals(15, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> Player.ChucInCLan == 0 && scr.clan.isLevelUp == 1 && scr.clan.pointAttri == 2, 15000));
		tapTab(scr, 2);
		JavaCode.Screen.Clan_Info info = scr.info;
		host.key("down");
		host.key("down");
		assertTrue(host.waitFor(() -> info.CamDetailChat.cmx == info.CamDetailChat.cmtoX && info.CamDetailChat.cmx > 0, 15000));
		int yAttr = (T.mNameClan.length + 2) * info.wItem;
		host.tap(scr.xBe + 20, scr.yBe + yAttr - info.CamDetailChat.cmx + info.wItem / 2);
		Request r = requestFrom(Cmd_Message.CLAN, "Ana");
		assertEquals(6, r.num(0));
		assertEquals(0, r.num(3));
		assertTrue(host.waitFor(() -> scr.clan.pointAttri == 1 && scr.clan.numAttribute[0] == 1, 15000));
		// up to the stats, where the level-up shows
		int cm = info.CamDetailChat.cmx;
		host.key("up");
		assertTrue(host.waitFor(() -> info.CamDetailChat.cmx == info.CamDetailChat.cmtoX && info.CamDetailChat.cmx != cm, 15000));
		host.tap(scr.xBe + 20, scr.yBe + 6 * info.wItem - info.CamDetailChat.cmx);
		assertEquals(13, requestFrom(Cmd_Message.CLAN, "Ana").num(0));
		assertTrue(host.waitFor(() -> scr.clan.level == 2 && scr.clan.isLevelUp == 0 && scr.clan.pointAttri == 3, 15000));
	}
}
