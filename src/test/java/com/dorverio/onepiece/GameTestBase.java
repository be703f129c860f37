package com.dorverio.onepiece;

import JavaCode.Component.MainDialog;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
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
	}

	/** Taps a command where the screen placed it. */
	protected void tap(iCommand cmd) {
		host.tap(cmd.xCmd, cmd.yCmd);
	}

	/** Taps a text field, waits for its native text box and types words into it. */
	protected void type(TField tf, String words) {
		host.tap(tf.x + tf.width / 2, tf.y + TField.getHeight() / 2);
		if (!host.waitFor(() -> GameMidlet.currentEditText != null && GameMidlet.currentEditText.ID == tf.ID, 10000))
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
