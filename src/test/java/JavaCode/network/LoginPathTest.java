/*
 * Checks the account and character steps GlobalService sends, run against a local server on a free
 * port, by reading the replies Session_ME hands to a RecordingHandler. Each test gets a freshly
 * connected session in setUp, and tearDown closes it before stopping the server. Replies are read
 * field by field in the order they were written, so a field a test does not check must still be
 * read to reach the next one.
 */
package JavaCode.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import JavaCode.networklogic.Cmd_Message;
import JavaCode.networklogicglobal.GlobalService;
import standin.StandInServer;

/** The stand-in's login path, as the client's readers see it. */
public class LoginPathTest {
	StandInServer server;
	RecordingHandler handler = new RecordingHandler();

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, and server.port() passes it to connect.
		server = StandInServer.start(0);
		Session_ME.gI().setHandler(handler);
		// GlobalService writes to the same singleton session whose handler records the replies.
		GlobalService.gI().setSession(Session_ME.gI());
		Session_ME.gI().connect("127.0.0.1", "" + server.port());
		// The connection must report ok before any request goes out. next gives null after five
		// seconds, which fails this assert.
		assertEquals("ok", handler.next());
	}

	@After
	public void tearDown() {
		Session_ME.gI().close();
		server.stop();
	}

	@Test
	public void registeredAccountLogsInAndListsTheCharacterItCreated() throws Exception {
		GlobalService.gI().register("ann", "secret");
		handler.nextMessage(Cmd_Message.REGISTER);
		GlobalService.gI().login("ann", "secret", (byte) 0);
		// The first LIST_CHAR byte is the character count, which is zero for a new account.
		assertEquals(0, handler.nextMessage(Cmd_Message.LIST_CHAR).reader().readByte());
		GlobalService.gI().createChar("Annabel", (byte) 2, 3, 4);
		Message list = handler.nextMessage(Cmd_Message.LIST_CHAR);
		assertEquals(1, list.reader().readByte());
		// Skips the character id that sits between the count and the name.
		list.reader().readShort();
		assertEquals("Annabel", list.reader().readUTF());
		// The byte after the name equals createChar's second argument, 2.
		assertEquals(2, list.reader().readByte());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		GlobalService.gI().register("ann", "secret");
		handler.nextMessage(Cmd_Message.REGISTER);
		GlobalService.gI().login("ann", "guess", (byte) 0);
		Message m = handler.nextMessage(Cmd_Message.DIALOG_SERVER);
		// Skips a short, a byte and a first string to reach the dialog text.
		m.reader().readShort();
		m.reader().readByte();
		m.reader().readUTF();
		assertEquals("Wrong user name or password.", m.reader().readUTF());
	}

	@Test
	public void quickAccountKeepsItsCharacterForTheNameTheServerGave() throws Exception {
		GlobalService.gI().frist_Login();
		String name = handler.nextMessage(Cmd_Message.FRIST_LOGIN).reader().readUTF();
		assertEquals(0, handler.nextMessage(Cmd_Message.LIST_CHAR).reader().readByte());
		GlobalService.gI().createChar("Quickie", (byte) 1, 0, 0);
		handler.nextMessage(Cmd_Message.LIST_CHAR);
		// Logs back in under the name FRIST_LOGIN returned, with an empty password and last
		// argument 1. A count of 1 shows the character was kept.
		GlobalService.gI().login(name, "", (byte) 1);
		assertEquals(1, handler.nextMessage(Cmd_Message.LIST_CHAR).reader().readByte());
	}

	@Test
	public void storeKeptForTheChosenCharacterComesBack() throws Exception {
		GlobalService.gI().frist_Login();
		handler.nextMessage(Cmd_Message.LIST_CHAR);
		GlobalService.gI().createChar("Keeper", (byte) 1, 0, 0);
		Message list = handler.nextMessage(Cmd_Message.LIST_CHAR);
		list.reader().readByte();
		// The id read right after the count picks the character just created.
		GlobalService.gI().selectChar(list.reader().readShort());
		handler.nextMessage(Cmd_Message.LOGIN);
		GlobalService.gI().Save_RMS_Server((byte) 1, (byte) 2, new byte[] { 5, 6, 7 });
		// First argument 0 with null data brings back the SAVE_RMS reply for key 2. Its payload is
		// byte 2, short 3 (length) and then 5, 6, 7, so payload index 5 (1 + 2 + 2) holds 7.
		GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 2, null);
		Message m = handler.nextMessage(Cmd_Message.SAVE_RMS);
		assertEquals(2, m.reader().readByte());
		assertEquals(3, m.reader().readShort());
		assertEquals(7, m.getData()[5]);
	}
}
