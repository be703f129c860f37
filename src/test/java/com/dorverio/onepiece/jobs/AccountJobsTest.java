package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameHost;
import com.dorverio.onepiece.GameTestBase;

import JavaCode.Component.MsgDialog;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.SaveRms;
import JavaCode.Model.T;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.LoginScreen;
import JavaCode.network.Session_ME;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Request;

/** Jobs A2-A10: keys, connection, account, characters, data, storage, input. */
public class AccountJobsTest extends GameTestBase {

	private void closeDialog() {
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);
	}

	/** A4, A8: an empty field is refused, a wrong password gets the server's text, the account is kept. */
	@Test
	public void loginRefusesEmptyAndWrongAndKeepsTheAccount() throws Exception {
		server.world.register("ann", "secret1");
		assertTrue(host.waitFor(() -> Session_ME.gI().isConnected(), 5000));
		tap(GameCanvas.fristLoginScr.cmdLogin);
		LoginScreen ls = GameCanvas.loginScr;
		assertSame(ls, GameCanvas.currentScreen);

		type(ls.tfUser, "ann");
		tap(ls.cmdLogin);
		assertEquals(T.checkRegister1, dialogText());
		closeDialog();

		type(ls.tfPass, "wrong");
		tap(ls.cmdLogin);
		Request r = server.nextRequest(Cmd_Message.LOGIN, 10000);
		assertEquals("ann", r.str(0));
		assertEquals("wrong", r.str(1));
		assertTrue(host.waitFor(() -> dialogText().contains("Wrong user name or password"), 5000));
		closeDialog();

		type(ls.tfPass, "secret1");
		tap(ls.cmdLogin);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == CreateChar_Screen.instance, 10000));
		assertEquals("ann", SaveRms.loadUser());

		// the next start offers the kept account
		host.stop();
		Session_ME.gI().close();
		host = new GameHost(server.port());
		assertSame(GameCanvas.loginScr, GameCanvas.currentScreen);
		assertEquals("ann", GameCanvas.loginScr.tfUser.getText());
		assertEquals("secret1", GameCanvas.loginScr.tfPass.getText());
	}
}
