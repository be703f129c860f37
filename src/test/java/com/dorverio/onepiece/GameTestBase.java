package com.dorverio.onepiece;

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
}
