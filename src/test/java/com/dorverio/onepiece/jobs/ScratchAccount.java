package com.dorverio.onepiece.jobs;

import com.dorverio.onepiece.GameTestBase;
import JavaCode.Main.GameCanvas;
import JavaCode.Screen.*;
import JavaCode.network.Session_ME;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchAccount extends GameTestBase {
	@Test
	public void run() throws Exception {
		host.waitFor(() -> Session_ME.gI().isConnected(), 5000);
		tap(GameCanvas.fristLoginScr.cmdPlay);
		host.waitFor(() -> GameCanvas.currentScreen == CreateChar_Screen.instance, 10000);
		host.key("back");
		host.key("back");
		host.waitMs(300);
		host.shot("/tmp/sh/r1.png");
		tap(GameCanvas.fristLoginScr.cmdRegisterNew);
		host.waitFor(() -> GameCanvas.subDialog != null, 5000);
		host.waitMs(300);
		host.shot("/tmp/sh/r2.png");
	}
}
