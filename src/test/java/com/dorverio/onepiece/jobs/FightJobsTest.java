package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.DelaySkill;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.Item_Drop;
import JavaCode.Object.MainObject;
import JavaCode.Object.Potion;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.CombatHandlers;
import standin.ItemHandlers;
import standin.Request;
import standin.World;

/** Jobs C5-C7: fight monsters, die and revive, pick up drops, PK mode. */
public class FightJobsTest extends GameTestBase {

	@Test
	public void fightDieAndGoHome() throws Exception {
		World.Char ch = enterGame("fighter");
		walkToField();
		MainObject mo = beatMonster();
		Request fire = server.nextRequest(Cmd_Message.PLAYER_FIRE, 1000);
		assertNotNull(fire);
		assertEquals(10, fire.num(0)); // the class's basic skill, from the hotkey bar
		// experience (UPDATE_XP) shows on the bar
		assertTrue(host.waitFor(() -> GameScreen.player.percentLv > 0, 15000));
		synchronized (server.world) {
			assertTrue(ch.exp > 0);
		}
		// the monster comes back after its time (MONSTER_INFO)
		assertTrue(host.waitFor(() -> {
			MainObject again = MainObject.get_Object(mo.ID, (byte) 1);
			return again != null && again.Hp > 0;
		}, 30000));

		// nearly beaten: the next hit of a monster kills the player, who goes home
		synchronized (server.world) {
			ch.hp = 1;
		}
		fightUntil(m -> GameScreen.player.Action == MainObject.ACTION_DIE);
		assertTrue(tapDialogCommand("Go home", 15000));
		assertTrue(host.waitFor(() -> GameCanvas.loadmap.idMap == 0 && GameCanvas.currentScreen == GameCanvas.gameScr
				&& GameScreen.player.Action != MainObject.ACTION_DIE && GameScreen.player.Hp == GameScreen.player.maxHp,
				20000));
	}

	/** C5's rule: a hotkey tap without the skill's mana, or within its cool-down, sends no fire. */
	@Test
	public void noFireWithoutManaOrDuringCoolDown() throws Exception {
		World.Char ch = enterGame("mage");
		// level 2 teaches the strong attack (10 mana, 8 s cool-down), which goes onto hotkey slot 1
		levelUp(ch);
		assertTrue(host.waitFor(() -> Player.hotkeyPlayer[Player.currentTab][1].skill != null
				&& Player.hotkeyPlayer[Player.currentTab][1].skill.ID == 11, 10000));
		walkToField();
		setMp(ch, 5);
		aimAtMonster();
		tapHotkey(1);
		tapHotkey(1);
		assertNull(server.nextRequest(Cmd_Message.PLAYER_FIRE, 1500));

		setMp(ch, ch.maxMp());
		assertEquals(11, fireHotkey(1).num(0));
		DelaySkill delay = DelaySkill.getDelay(Player.hotkeyPlayer[Player.currentTab][1].skill.indexHotKey);
		// the attack's motion is over (the game runs few frames a second on a busy machine)
		assertTrue(host.waitFor(() -> GameScreen.player.Action != MainObject.ACTION_FIRE, 15000));
		assertTrue("the motion outlasted the cool-down", !delay.isCoolDown());
		aimAtMonster();
		tapHotkey(1);
		assertNull(server.nextRequest(Cmd_Message.PLAYER_FIRE, 800));
		assertTrue(host.waitFor(() -> delay.isCoolDown(), 15000));
		assertEquals(11, fireHotkey(1).num(0));
	}

	/** The server sets the character's mana and tells the client (UPDATE_MP_HP_NEW). */
	void setMp(World.Char ch, int mp) {
		synchronized (server.world) {
			int change = mp - ch.mp;
			ch.mp = mp;
			if (change != 0)
				server.clientOf(ch).send(ItemHandlers.hpMp(ch, 0, change));
		}
		assertTrue(host.waitFor(() -> GameScreen.player.Mp == mp, 10000));
	}

	/** Targets a live monster with the next-target button. */
	void aimAtMonster() {
		assertTrue("no monster", host.waitFor(() -> nearestMonster() != null, 20000));
		int b = Interface_Game.W_BUTTON;
		for (int i = 0; i < 20 && !liveMonster(GameScreen.objFocus); i++) {
			host.tap(Interface_Game.mPosOther[3][0] + b / 2, Interface_Game.mPosOther[3][1] + b / 2);
			host.waitFor(() -> liveMonster(GameScreen.objFocus), 1500);
		}
		assertTrue(liveMonster(GameScreen.objFocus));
	}

	void tapHotkey(int slot) {
		int b = Interface_Game.W_BUTTON;
		host.tap(Interface_Game.mPosKillCur[slot][0] + b / 2, Interface_Game.mPosKillCur[slot][1] + b / 2);
	}

	/** Taps the hotkey (again while the hero walks up or the target fell) until a fire is sent. */
	Request fireHotkey(int slot) throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			aimAtMonster();
			tapHotkey(slot);
			Request fire = server.nextRequest(Cmd_Message.PLAYER_FIRE, 3000);
			if (fire != null)
				return fire;
		}
		throw new AssertionError("no fire");
	}

	@Test
	public void pickUpDrop() throws Exception {
		CombatHandlers.potionDropPercent = 100;
		try {
			World.Char ch = enterGame("finder");
			walkToField();
			int had = potions(ch);
			beatMonster();
			assertTrue("nothing dropped", host.waitFor(() -> drop() != null, 10000));
			Item_Drop d = drop();
			int bagBefore = bagPotions();
			pickUp(d);
			Request get = server.nextRequest(Cmd_Message.GET_ITEM_MAP, 10000);
			assertNotNull(get);
			assertEquals(d.ID, get.num(0));
			assertTrue(host.waitFor(() -> bagPotions() > bagBefore, 15000));
			assertTrue(host.waitFor(() -> d.isRemove, 15000));
			synchronized (server.world) {
				assertEquals(had + 1, potions(ch));
			}
			// taken once only
			int count = bagPotions();
			tapWorld(d.x, d.y - 5);
			host.waitMs(1500);
			assertEquals(count, bagPotions());
		} finally {
			CombatHandlers.potionDropPercent = 70;
		}
	}

	static int potions(World.Char ch) {
		int n = 0;
		for (Integer v : ch.potions.values())
			n += v.intValue();
		return n;
	}

	static int bagPotions() {
		int n = 0;
		for (int i = 0; i < Player.vecInventory.size(); i++)
			if (Player.vecInventory.elementAt(i) instanceof Potion)
				n += ((Potion) Player.vecInventory.elementAt(i)).numPotion;
		return n;
	}

	@Test
	public void pkMode() throws Exception {
		World.Char ch = enterGame("duelist");
		// entering the game changes no PK state: no notice of one
		for (int i = 0; i < Interface_Game.vecInfoNormal.size(); i++)
			assertNotEquals(T.tatdosat, ((InfoShowNotify) Interface_Game.vecInfoNormal.elementAt(i)).content);
		// no fighting in town: the server refuses
		gameMenu(GameScreen.MENU_DOSAT);
		assertTrue(tapDialogCommand(T.Dosat, 15000));
		assertNotNull(server.nextRequest(Cmd_Message.PK, 15000));
		assertTrue(host.waitFor(() -> dialogText().contains("town"), 15000));
		tapDialogCommand(T.close, 3000);
		host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 5000);
		if (GameCanvas.currentScreen != GameCanvas.gameScr)
			host.key("back");
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 15000));
		walkToField();
		gameMenu(GameScreen.MENU_DOSAT);
		assertTrue(tapDialogCommand(T.Dosat, 15000));
		assertTrue(host.waitFor(() -> GameScreen.player.typePK == 0, 15000));
		assertEquals(T.tatDosat, GameCanvas.gameScr.cmdSetDosat.caption);
		synchronized (server.world) {
			assertEquals(0, ch.typePk);
		}
		// and off again (no question asked)
		host.key("back");
		gameMenu(GameScreen.MENU_DOSAT);
		assertTrue(host.waitFor(() -> GameScreen.player.typePK == -1, 15000));
		assertEquals(T.Dosat, GameCanvas.gameScr.cmdSetDosat.caption);
	}
}
