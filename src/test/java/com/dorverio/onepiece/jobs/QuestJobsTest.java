package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;

import JavaCode.Component.MsgDialog;
import JavaCode.Component.TabQuest;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.DataQuest;
import JavaCode.Model.MainQuest;
import JavaCode.Model.T;
import JavaCode.Object.Hotkey;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.MainMonster;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Skill.Skill_Info;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Request;
import standin.World;
import standin.WorldData;

/** Jobs F1, F2 (and E3, the skill a new level teaches). */
public class QuestJobsTest extends GameTestBase {
	static final int QUEST_NPC = 2, KILL_QUEST = 0, ITEM_QUEST = 1, MAIN_QUEST = 2, TUSK = 1;

	private static MainQuest quest(int id) {
		return MainQuest.getQuest((short) id);
	}

	/** Talks to the NPC and taps "Next" through its lines until the talk closes. */
	private void talkThrough() {
		assertTrue(host.waitFor(() -> MainObject.get_Object(QUEST_NPC, (byte) 2) != null, 15000));
		talkTo(QUEST_NPC);
		tapThrough();
	}

	/** Taps "Next" through the NPC's lines until the talk closes. */
	private void tapThrough() {
		assertTrue(host.waitFor(() -> GameCanvas.menuCur.isShowMenu, 15000));
		for (int i = 0; i < 12 && GameCanvas.menuCur.isShowMenu; i++) {
			tapMenuRow(0);
			host.waitFor(() -> !GameCanvas.menuCur.isShowMenu, 400);
		}
		assertTrue(!GameCanvas.menuCur.isShowMenu);
	}

	private static boolean onHotkey(short skill) {
		for (int i = 0; i < Player.hotkeyPlayer[Player.currentTab].length; i++) {
			Hotkey hot = Player.hotkeyPlayer[Player.currentTab][i];
			if (hot.skill != null && hot.skill.ID == skill)
				return true;
		}
		return false;
	}

	/** The taken quest is shown (its name as the title); the player closes it. */
	private void closeQuestShown(int id) {
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgDialog
				&& ((MsgDialog) GameCanvas.currentDialog).nameDialog.startsWith(quest(id).name), 15000));
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog == null, 15000));
	}

	/** The count of the quest's goal as the log has it. */
	private static int count(int id) {
		return ((DataQuest) quest(id).vecTypeQuest.elementAt(0)).numCur;
	}

	/**
	 * F1: the log lists the quests; a second tap on a row shows the quest; a kill for a taken
	 * quest is counted (NUM_ITEM_QUEST notice, the log's count).
	 */
	@Test
	public void questLogShowsTheQuestsAndCountsKills() throws Exception {
		enterGame("hero");
		assertTrue(host.waitFor(() -> Player.vecQuest.size() == 2, 15000));
		TabQuest tab = (TabQuest) openTabOf(TabQuest.class);
		MainQuest first = (MainQuest) Player.vecQuest.elementAt(0);
		int x = tab.xCurBegin + tab.wCur / 2, y = tab.yCurBegin + tab.wItemCur / 2;
		host.tap(x, y);
		host.waitMs(300);
		host.tap(x, y);
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgDialog
				&& ((MsgDialog) GameCanvas.currentDialog).nameDialog.startsWith(first.name), 15000));
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);
		tap(GameCanvas.tabAllScr.cmdClose);

		talkThrough(); // takes the crab quest
		closeQuestShown(KILL_QUEST);
		assertEquals(0, count(KILL_QUEST));
		goTo(1, 705, 252); // the field, through the town's east exit
		beatCrabsWhile(() -> count(KILL_QUEST) == 0);
		assertEquals(1, count(KILL_QUEST));
		boolean shown = false;
		for (int i = 0; i < Interface_Game.vecInfoNormal.size(); i++)
			shown |= ((InfoShowNotify) Interface_Game.vecInfoNormal.elementAt(i)).content.endsWith(": 1/5");
		assertTrue(shown);
	}

	/** Walks by taps toward the exit at (x, y) (as far as the screen shows) until the map shows. */
	private void goTo(int map, int x, int y) {
		for (int i = 0; i < 40 && !(GameCanvas.loadmap.idMap == map && GameCanvas.currentScreen == GameCanvas.gameScr); i++) {
			if (GameCanvas.loadmap.idMap != map && GameCanvas.currentScreen == GameCanvas.gameScr
					&& GameScreen.player.Action == MainObject.ACTION_STAND)
				host.tap(Math.max(10, Math.min(GameCanvas.w - 10, x - GameCanvas.loadmap.xCam)), y - GameCanvas.loadmap.yCam);
			host.waitFor(() -> GameCanvas.loadmap.idMap == map, 1000);
		}
		assertTrue(host.waitFor(() -> GameCanvas.loadmap.idMap == map && GameCanvas.currentScreen == GameCanvas.gameScr, 20000));
	}

	/** Fights the nearest Sand Crab, then the next, while the condition holds. */
	private void beatCrabsWhile(java.util.function.BooleanSupplier more) {
		assertTrue(host.waitFor(() -> crab() != null, 15000));
		for (int i = 0; i < 150 && more.getAsBoolean(); i++) {
			MainObject crab = crab();
			// a tap targets the crab and attacks it (walking up first); again once the hero stands
			if (crab != null && (GameScreen.objFocus != crab || GameScreen.player.Action == MainObject.ACTION_STAND))
				tapWorld(crab.x, crab.y - crab.hOne / 2);
			host.waitFor(() -> !more.getAsBoolean(), 1000);
		}
	}

	/** The nearest live Sand Crab (the kill quest's kind) on the map, or null. */
	private static MainObject crab() {
		MainObject best = null;
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			Object o = GameScreen.vecPlayers.elementAt(i);
			if (o instanceof MainMonster && ((MainMonster) o).idCatMonster == 0 && ((MainObject) o).Hp > 0
					&& !((MainObject) o).isRemove) {
				MainObject m = (MainObject) o;
				if (best == null || Math.abs(m.x - GameScreen.player.x) + Math.abs(m.y - GameScreen.player.y)
						< Math.abs(best.x - GameScreen.player.x) + Math.abs(best.y - GameScreen.player.y))
					best = m;
			}
		}
		return best;
	}

	/**
	 * F2 and E3: the NPC's talk takes the quest, items already in the bag count, turning it in pays
	 * and the new level teaches the stronger attack, which takes the first free hotkey; a main
	 * quest above the level is not taken; the kill quest, finished in the field as its log shows,
	 * is turned in before that main quest's talk, which at its level is told and takes the quest.
	 */
	@Test
	public void questIsTakenAndTurnedIn() throws Exception {
		World.Char ch = enterGame("hero");
		synchronized (server.world) {
			ch.questItems.put(Integer.valueOf(TUSK), Integer.valueOf(3)); // found before taking the quest
		}
		assertTrue(host.waitFor(() -> Player.vecQuest.size() == 2, 15000));

		talkThrough(); // the first quest of the NPC
		Request r = server.nextRequest(Cmd_Message.QUEST, 15000);
		assertEquals(1, r.num(0));
		assertEquals(KILL_QUEST, r.num(1));
		assertTrue(host.waitFor(() -> quest(KILL_QUEST).statusQuest == MainQuest.STATUSQUEST_CURRENT, 15000));
		closeQuestShown(KILL_QUEST);

		talkThrough(); // the running one only reminds, the next one is offered
		assertEquals(ITEM_QUEST, server.nextRequest(Cmd_Message.QUEST, 15000).num(1));
		assertTrue(host.waitFor(() -> quest(ITEM_QUEST).statusQuest == MainQuest.STATUSQUEST_FINISH, 15000));
		closeQuestShown(ITEM_QUEST);

		long beli = GameScreen.player.beli;
		final short strong = (short) (GameScreen.player.clazz * 10 + 1);
		assertEquals(-1, Skill_Info.getSkillFromID(strong).Lv_RQ);
		talkThrough(); // turn in
		r = server.nextRequest(Cmd_Message.QUEST, 15000);
		assertEquals(4, r.num(0));
		assertEquals(ITEM_QUEST, r.num(1));
		assertTrue(host.waitFor(() -> quest(ITEM_QUEST) == null && GameScreen.player.beli > beli, 15000));
		assertTrue(host.waitFor(() -> GameScreen.player.Lv == 2 && Skill_Info.getSkillFromID(strong).Lv_RQ == 1, 15000));
		assertTrue(host.waitFor(() -> onHotkey(strong), 15000));
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgDialog
				&& Skill_Info.getSkillFromID(strong).name.equals(((MsgDialog) GameCanvas.currentDialog).nameDialog), 15000));
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);

		// the NPC's next quest (a main one, offered now) asks a higher level: the talk says so and only closes
		assertTrue(host.waitFor(() -> quest(MAIN_QUEST) != null, 15000));
		assertTrue(quest(MAIN_QUEST).lvRequest > GameScreen.player.Lv);
		talkThrough();
		assertEquals(null, server.nextRequest(Cmd_Message.QUEST, 1000));
		assertEquals(MainQuest.STATUSQUEST_ADD, quest(MAIN_QUEST).statusQuest);

		synchronized (server.world) {
			ch.quests.put(Integer.valueOf(KILL_QUEST), Integer.valueOf(3)); // three crabs beaten before
		}
		goTo(1, 705, 252);
		beatCrabsWhile(() -> quest(KILL_QUEST).statusQuest == MainQuest.STATUSQUEST_CURRENT && count(KILL_QUEST) < 5);
		goTo(0, 16, 300); // back through the field's west exit
		long beliNow = GameScreen.player.beli;
		talkThrough();
		r = server.nextRequest(Cmd_Message.QUEST, 15000);
		assertEquals(4, r.num(0));
		assertEquals(KILL_QUEST, r.num(1));
		assertTrue(host.waitFor(() -> quest(KILL_QUEST) == null && GameScreen.player.beli > beliNow, 15000));

		assertTrue(tapDialogCommand(T.close, 15000)); // the NPC's thanks

		// at the asked level the NPC tells the main quest's own talk, whose end takes the quest
		synchronized (server.world) {
			standin.ItemHandlers.gainXp(server, server.clientOf(ch), ch.expToLevel() - ch.exp);
		}
		assertTrue(host.waitFor(() -> GameScreen.player.Lv >= quest(MAIN_QUEST).lvRequest, 15000));
		talkTo(QUEST_NPC);
		assertTrue(host.waitFor(() -> GameCanvas.menuCur.isShowMenu, 15000));
		String said = GameCanvas.menuCur.runText.lines[0];
		assertTrue(said, WorldData.QUESTS[MAIN_QUEST].talk.startsWith(said));
		tapThrough();
		r = server.nextRequest(Cmd_Message.QUEST, 15000);
		assertEquals(1, r.num(0));
		assertEquals(MAIN_QUEST, r.num(1));
	}
}
