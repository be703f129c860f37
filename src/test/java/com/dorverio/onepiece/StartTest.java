package com.dorverio.onepiece;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import JavaCode.Main.GameCanvas;
import JavaCode.network.Session_ME;

import org.junit.Test;

/** A1: the game starts as Android starts it, shows and draws its first screen, and connects. */
public class StartTest extends GameTestBase {

	@Test
	public void firstScreenIsDrawnAndTheClientConnects() {
		assertSame(GameCanvas.fristLoginScr, GameCanvas.currentScreen);
		assertTrue(host.waitFor(() -> host.screen.frames() > 3, 15000));
		assertTrue(host.waitFor(() -> Session_ME.gI().isConnected(), 15000));
	}
}
