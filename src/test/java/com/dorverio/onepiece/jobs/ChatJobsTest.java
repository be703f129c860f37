/*
 * Checks chat by driving the game client against a local server and raw player connections. Each
 * test enters the game as one character and connects RawClient players, which send raw messages
 * and await the ones relayed to them. Each exchange is then checked from three sides: the request
 * the server logged from the game, what the raw client received, and the game's own state. Helpers
 * turn a bubble and a tab's rows into plain text for those checks.
 */
package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.GameTestBase;
import com.dorverio.onepiece.RawClient;
import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mVector;

import java.io.DataInputStream;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.InputDialog;
import JavaCode.Component.MainTextChat;
import JavaCode.Component.MsgInfoMemClan;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.Player;
import JavaCode.Object.MainObject;
import JavaCode.Screen.Clan_Mem;
import JavaCode.Screen.Clan_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Out;
import standin.Request;

/** Jobs B1-B4: chat bubbles, chat tabs, the world channel, server notices. */
public class ChatJobsTest extends GameTestBase {

	/**
	 * A player with no bubble gives "", so waits can compare strings without a null check.
	 */
	static String bubble(MainObject o) {
		return o.chat == null ? "" : String.join(" ", o.chat.strChat);
	}

	/** Taps the HUD's chat button and types words into the box that opens. */
	void chatButton(String words) {
		// The chat button's top-left corner is row 1 of mPosOther, and adding half a button to
		// each coordinate taps its centre.
		int b = Interface_Game.W_BUTTON;
		host.tap(Interface_Game.mPosOther[1][0] + b / 2, Interface_Game.mPosOther[1][1] + b / 2);
		assertTrue(host.waitFor(() -> GameMidlet.currentEditText != null, 15000));
		host.text(words);
		// The result of this wait is not asserted; the callers' own checks follow.
		host.waitFor(() -> GameMidlet.currentEditText == null, 5000);
	}

	/** B1: a bubble goes over the player here and, relayed, in the other game; an empty text is not sent. */
	@Test
	public void chatBubbleShowsInBothGames() throws Exception {
		enterGame("Luffy");
		RawClient zoro = RawClient.player(server, "Zoro");
		// Zoro joins after the game is in, so the game must first see him on its map before his
		// bubble can be checked.
		assertTrue(host.waitFor(() -> onMap("Zoro") != null, 15000));

		// The empty text goes first, so the CHAT_POPUP read next must carry "Hello Zoro", which
		// shows the empty one was not sent.
		chatButton("");
		chatButton("Hello Zoro");
		Request r = requestFrom(Cmd_Message.CHAT_POPUP, "Luffy");
		assertEquals("Hello Zoro", r.str(0));
		assertTrue(host.waitFor(() -> bubble(GameScreen.player).equals("Hello Zoro"), 15000));
		// The relayed popup reads as the sender's id as a short, then a byte (0 here), then the
		// text.
		DataInputStream in = zoro.await(Cmd_Message.CHAT_POPUP).in;
		assertEquals(GameScreen.player.ID, in.readShort());
		assertEquals(0, in.readByte());
		assertEquals("Hello Zoro", in.readUTF());

		zoro.send(new Out(Cmd_Message.CHAT_POPUP).utf("Yo Luffy"));
		assertTrue(host.waitFor(() -> bubble(onMap("Zoro")).equals("Yo Luffy"), 15000));
		zoro.close();
	}

	/** The lines of a chat tab, one text. */
	static String lines(ChatDetail tab) {
		StringBuilder sb = new StringBuilder();
		// A newline after each row keeps rows apart, so a contains() check cannot match text
		// spanning two rows.
		for (int i = 0; i < tab.vecDetail.size(); i++)
			sb.append(((MainTextChat) tab.vecDetail.elementAt(i)).text).append('\n');
		return sb.toString();
	}

	/** B2: a private talk lands in its tab and the inbox; View opens it, a reply goes out by tab; OPEN_MESSENGER opens the window. */
	@Test
	public void chatTabsCarryPrivateTalk() throws Exception {
		enterGame("Nami");
		RawClient usopp = RawClient.player(server, "Usopp");
		// CHAT_TAB carries the receiver's name, then the text, and the game files the line under
		// the sender's tab as "Usopp: Hi Nami".
		usopp.send(new Out(Cmd_Message.CHAT_TAB).utf("Nami").utf("Hi Nami"));
		assertTrue(host.waitFor(() -> GameCanvas.chatTabScr.getTab("Usopp") != null && GameScreen.numMess > 0, 15000));
		assertTrue(lines(GameCanvas.chatTabScr.getTab("Usopp")).contains("Usopp: Hi Nami"));

		openInbox();
		// The inbox row is found through its event object in Player.vecEvent, so its index follows
		// the order in which events arrived.
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(InfoMemList.getEvent("Usopp", InfoMemList.ADD_CHAT)));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.chatTabScr, 15000));
		ChatDetail tab = GameCanvas.chatTabScr.tabCur;
		assertEquals("Usopp", tab.name);

		// A tap at the middle of the tab's field opens the native box, and the text goes out as
		// CHAT_TAB with the tab name first.
		host.tap(tab.tfchat.x + tab.tfchat.width / 2, tab.tfchat.y + TField.getHeight() / 2);
		assertTrue(host.waitFor(() -> GameMidlet.currentEditText != null, 15000));
		host.text("Hi Usopp");
		Request r = requestFrom(Cmd_Message.CHAT_TAB, "Nami");
		assertEquals("Usopp", r.str(0));
		assertEquals("Hi Usopp", r.str(1));
		DataInputStream in = usopp.await(Cmd_Message.CHAT_TAB).in;
		assertEquals("Nami", in.readUTF());
		assertEquals("Hi Usopp", in.readUTF());
		assertTrue(lines(tab).contains("Nami: Hi Usopp"));
		host.key("back");
		tap(GameCanvas.chatTabScr.cmdCloseChat);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen != GameCanvas.chatTabScr, 15000));

		// The message is sent down Nami's own server connection, as if the server pushed it.
		server.clientOf(server.world.charByName("Nami")).send(new Out(Cmd_Message.OPEN_MESSENGER));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.chatTabScr, 15000));
		assertEquals(1, GameCanvas.chatTabScr.idSelect);
		usopp.close();
	}

	/** B4: notices (here the other game's world channel) scroll across the game screen one after another and stay in the server tab. */
	@Test
	public void noticesScrollInTheGameScreen() throws Exception {
		enterGame("Robin");
		RawClient franky = RawClient.player(server, "Franky");
		// Both notices are sent before the first one shows, so the second has to wait in
		// vecInfoServer.
		franky.send(new Out(Cmd_Message.WORLD_CHANEL).b(0).utf("Super!"));
		franky.send(new Out(Cmd_Message.WORLD_CHANEL).b(0).utf("Again"));
		assertTrue(host.waitFor(() -> Interface_Game.infoSpec != null, 15000));
		assertEquals("Franky: Super!", Interface_Game.infoSpec.content);
		// The banner's x is read once here, and a smaller value later shows that the banner
		// scrolls left.
		int x = Interface_Game.xInfoSpec;
		assertTrue(host.waitFor(() -> Interface_Game.xInfoSpec < x, 15000));
		// the next one waits its turn
		assertTrue(host.waitFor(() -> Interface_Game.vecInfoServer.size() == 1, 15000));
		assertEquals("Franky: Again", ((InfoShowNotify) Interface_Game.vecInfoServer.elementAt(0)).content);
		assertTrue(lines(GameCanvas.chatTabScr.getTab(T.tabServer)).contains("Franky: Super!"));
		// Franky also gets NOTIFY_SERVER: its first byte is skipped, then the line reads as "name:
		// text".
		DataInputStream in = franky.await(Cmd_Message.NOTIFY_SERVER).in;
		in.readByte();
		assertEquals("Franky: Super!", in.readUTF());
		franky.close();
	}

	/** B3: the captain's crew card sends on the world channel (World_Chanel(1, text)); every connected game shows it. */
	@Test
	public void worldChannelFromTheCrewCard() throws Exception {
		enterGame("Hancock");
		RawClient rayleigh = RawClient.player(server, "Rayleigh");
		// the first character of the world captains the stand-in's crew: its window, the members tab, its own row
		gameMenu(GameScreen.MENU_CLAN);
		assertTrue(host.waitFor(() -> GameCanvas.ClanScr != null && GameCanvas.currentScreen == GameCanvas.ClanScr, 15000));
		Clan_Screen crew = GameCanvas.ClanScr;
		// The tap lands at the centre of the second tab header, which is the members tab.
		host.tap(crew.xBe - crew.miniItem + crew.wPaintTab + crew.wPaintTab / 2, crew.y + crew.wItem - 10);
		assertTrue(host.waitFor(() -> crew.tabCur == crew.member && Clan_Screen.getMemInCLan("Hancock") != null && Clan_Mem.tickupdate <= 0, 15000));
		int row = crew.member.vecDetail.indexOf(Clan_Screen.getMemInCLan("Hancock"));
		// Member rows are 30 pixels tall, so this taps the middle of Hancock's row, less the
		// list's scroll; for example, row 2 with no scroll taps yBe + 75.
		host.tap(crew.xBe + crew.wCon / 2, crew.yBe + 30 * row + 15 - crew.member.CamDetailChat.cmx);
		assertTrue(host.waitFor(() -> GameCanvas.subDialog instanceof MsgInfoMemClan, 15000));
		mVector cmds = ((MsgInfoMemClan) GameCanvas.subDialog).cmdList;
		// Every command captioned WorldChanel is tapped; if there is none, no input box opens and
		// the next wait fails.
		for (int i = 0; i < cmds.size(); i++)
			if (T.WorldChanel.equals(((iCommand) cmds.elementAt(i)).caption))
				tap((iCommand) cmds.elementAt(i));
		assertTrue(host.waitFor(() -> GameCanvas.subDialog instanceof InputDialog, 15000));
		InputDialog box = (InputDialog) GameCanvas.subDialog;
		type(box.tfInput, "Love is war");
		tap(box.left);
		Request r = requestFrom(Cmd_Message.WORLD_CHANEL, "Hancock");
		assertEquals(1, r.num(0));
		assertEquals("Love is war", r.str(1));
		DataInputStream in = rayleigh.await(Cmd_Message.NOTIFY_SERVER).in;
		in.readByte();
		assertEquals("Hancock: Love is war", in.readUTF());
		// The line is found either on the banner now or, once it has scrolled past, in the server
		// tab. Since && binds tighter than ||, the null check guards only the banner side.
		assertTrue(host.waitFor(() -> Interface_Game.infoSpec != null && "Hancock: Love is war".equals(Interface_Game.infoSpec.content)
				|| lines(GameCanvas.chatTabScr.getTab(T.tabServer)).contains("Hancock: Love is war"), 15000));
		rayleigh.close();
	}
}
