/*
 * Tests Session_ME's link to a local server in four cases: a GlobalService request arriving with
 * its fields, a server message reaching the handler while the session's monitor is held, a refused
 * connect, and a close from the server side. setUp only registers the handler, so each test
 * connects when it needs to. tearDown closes the session before stopping the server.
 */
package JavaCode.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import JavaCode.networklogic.Cmd_Message;
import JavaCode.networklogicglobal.GlobalService;
import standin.Client;
import standin.Out;
import standin.Request;
import standin.StandInServer;

public class SessionTest {
	StandInServer server;
	RecordingHandler handler = new RecordingHandler();

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		Session_ME.gI().setHandler(handler);
	}

	@After
	public void tearDown() {
		Session_ME.gI().close();
		server.stop();
	}

	private void connect() throws Exception {
		Session_ME.gI().connect("127.0.0.1", "" + server.port());
		assertEquals("ok", handler.next());
	}

	@Test
	public void requestFromGlobalServiceReachesServerWithItsFields() throws Exception {
		connect();
		GlobalService.gI().setSession(Session_ME.gI());
		GlobalService.gI().chatTab("bob", "see you at the port");
		Request r = server.nextRequest(Cmd_Message.CHAT_TAB, 5000);
		assertEquals("bob", r.str(0));
		assertEquals("see you at the port", r.str(1));
		assertEquals(0, r.leftover);
	}

	@Test
	public void messageFromServerReachesHandlerUnderTheLoopLock() throws Exception {
		connect();
		Client c = server.awaitClient(1, 5000);
		c.send(new Out(Cmd_Message.CHAT_POPUP).s(7).utf("hello"));
		Message m = handler.nextMessage(Cmd_Message.CHAT_POPUP);
		assertEquals(7, m.reader().readShort());
		assertEquals("hello", m.reader().readUTF());
		// allUnderLock stays true only if every callback so far, this message's included, ran
		// while holding Session_ME.gI()'s monitor.
		assertTrue(handler.allUnderLock);
	}

	@Test
	public void connectingToAClosedPortReportsConnectionFail() throws Exception {
		// Binding port 0 and then closing it leaves a port with nothing listening, so the connect
		// below must fail.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		Session_ME.gI().connect("127.0.0.1", "" + port);
		assertEquals("fail", handler.next());
	}

	@Test
	public void serverClosingTheLinkReportsDisconnectedOnce() throws Exception {
		connect();
		server.awaitClient(1, 5000).close();
		assertEquals("disconnected", handler.next());
		Session_ME.gI().close();
		// After the disconnect, closing the session ourselves must add no second event within 300
		// ms.
		assertNull(handler.events.poll(300, java.util.concurrent.TimeUnit.MILLISECONDS));
	}
}
