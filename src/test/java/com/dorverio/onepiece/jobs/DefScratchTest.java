package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;

import JavaCode.Main.GameCanvas;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.network.Session_ME;

import org.junit.Test;

public class DefScratchTest extends GameTestBase {
	@Test
	public void scratch() throws Exception {
		assertTrue(host.waitFor(() -> Session_ME.gI().isConnected(), 5000));
		tap(GameCanvas.fristLoginScr.cmdPlay);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == CreateChar_Screen.instance, 10000));
		type(CreateChar_Screen.instance.tfName, "hero");
		tap(CreateChar_Screen.instance.cmdCreate);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == ListChar_Screen.instance, 10000));
		tap(ListChar_Screen.instance.cmdSelect);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 20000));
		host.waitMs(1000);
		host.shot("/tmp/defs1.png");
		System.out.println("IN GAME " + GameScreen.player.name);
	}
}
