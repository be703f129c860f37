package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;

import JavaCode.Component.InputDialog;
import JavaCode.Component.TabInfo;
import JavaCode.Component.TabSkill;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainMonster;
import JavaCode.Object.MaxLevelAttribute;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.ScreenMaxLevel;
import JavaCode.Skill.Skill_Info;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Request;
import standin.World;

/** Jobs E1, E2, E4, E5: skill points, skills on hotkeys, max-level points, potential points; E3's skill info (its learning is in QuestJobsTest). */
public class SkillJobsTest extends GameTestBase {

	/** The class's basic attack (known from level 1): its row in the list. */
	private static int basicRow() {
		for (int i = 0; i < Player.vecListSkill.size(); i++)
			if (((Skill_Info) Player.vecListSkill.elementAt(i)).Lv_RQ >= 1)
				return i;
		throw new AssertionError("no skill known");
	}

	private static Skill_Info skill(int id) {
		return Skill_Info.getSkillFromID((short) id);
	}

	/** Taps the skill's row (row 0 is the header) and waits until it is the tab's choice. */
	private void selectSkill(TabSkill tab, int row) {
		host.tap(tab.xCurBegin + tab.wCur / 2, tab.yCurBegin + (row + 1) * tab.wItemCur + tab.wItemCur / 2);
		assertTrue(host.waitFor(() -> tab.okCMD == TabSkill.cmdSetPoint || tab.okCMD == TabSkill.cmdSetHotKey, 15000));
	}

	/** E1: several points through the amount box, one through the confirmation, none past the top level; E3: the chosen skill's info box shows. */
	@Test
	public void skillPointsRaiseTheLevelUpToTheTop() throws Exception {
		enterGame("hero");
		TabSkill tab = (TabSkill) openTabOf(TabSkill.class);
		int row = basicRow();
		final short id = ((Skill_Info) Player.vecListSkill.elementAt(row)).ID;
		assertEquals(9, Player.pointSkill);
		selectSkill(tab, row);
		assertTrue(host.waitFor(() -> tab.isShowInfo, 5000));

		tap(TabSkill.cmdSetPoint);
		assertTrue(host.waitFor(() -> GameCanvas.subDialog instanceof InputDialog, 15000));
		InputDialog in = (InputDialog) GameCanvas.subDialog;
		type(in.tfInput, "8");
		tap(in.left);
		Request r = server.nextRequest(Cmd_Message.ADD_POINT_SKILL, 15000);
		assertEquals(8, r.num(1));
		assertTrue(host.waitFor(() -> skill(id).Lv_RQ == 9 && Player.pointSkill == 1, 15000));

		tap(TabSkill.cmdSetPoint); // the last point: a confirmation
		assertTrue(tapDialogCommand(T.congDiem, 15000));
		assertEquals(1, server.nextRequest(Cmd_Message.ADD_POINT_SKILL, 15000).num(1));
		assertTrue(host.waitFor(() -> skill(id).Lv_RQ == Skill_Info.maxLv && Player.pointSkill == 0, 15000));

		tap(TabSkill.cmdSetPoint); // at the top level
		assertTrue(host.waitFor(() -> T.maxLvSkill.equals(dialogText()), 15000));
		assertEquals(null, server.nextRequest(Cmd_Message.ADD_POINT_SKILL, 500));
	}

	/** E2: a known attack goes onto the chosen hotkey (kept on the server), which then fires it. */
	@Test
	public void skillGoesOntoAHotkey() throws Exception {
		enterGame("hero");
		TabSkill tab = (TabSkill) openTabOf(TabSkill.class);
		int row = basicRow();
		short id = ((Skill_Info) Player.vecListSkill.elementAt(row)).ID;
		selectSkill(tab, row);
		tap(TabSkill.cmdSetHotKey);
		tapMenuRow(2); // key 4 (the third entry: key 3 is skipped)
		assertTrue(host.waitFor(() -> Player.hotkeyPlayer[Player.currentTab][3].skill != null
				&& Player.hotkeyPlayer[Player.currentTab][3].skill.ID == id, 15000));
		Request saved = server.nextRequest(Cmd_Message.SAVE_RMS, 15000);
		while (saved != null && (saved.num(0) != 1 || saved.num(1) != 0))
			saved = server.nextRequest(Cmd_Message.SAVE_RMS, 15000);
		assertTrue(saved != null);

		// in the field: a monster targeted (next target), the hotkey fires the skill at it
		tap(GameCanvas.tabAllScr.cmdClose);
		walkToField();
		int b = Interface_Game.W_BUTTON / 2;
		assertTrue(host.waitFor(() -> {
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++)
				if (GameScreen.vecPlayers.elementAt(i) instanceof MainMonster)
					return true;
			return false;
		}, 15000));
		for (int i = 0; i < 20 && !(GameScreen.objFocus instanceof MainMonster); i++) {
			host.tap(Interface_Game.mPosOther[3][0] + b, Interface_Game.mPosOther[3][1] + b);
			host.waitFor(() -> GameScreen.objFocus instanceof MainMonster, 1500);
		}
		assertTrue(GameScreen.objFocus instanceof MainMonster);
		Request fire = null;
		for (int i = 0; i < 5 && fire == null; i++) { // a player taps again while the hero is busy
			host.tap(Interface_Game.mPosKillCur[3][0] + b, Interface_Game.mPosKillCur[3][1] + b);
			fire = server.nextRequest(Cmd_Message.PLAYER_FIRE, 5000);
		}
		assertEquals(id, fire.num(0));
	}

	/** E2's map rule: a sea attack (type 4) is not put on a hotkey on a land map (town). */
	@Test
	public void seaSkillIsRefusedOnLand() throws Exception {
		enterGame("hero");
		TabSkill tab = (TabSkill) openTabOf(TabSkill.class);
		int sea = 0;
		while (((Skill_Info) Player.vecListSkill.elementAt(sea)).typeSkill != 4)
			sea++;
		final int row = sea;
		selectSkill(tab, row);
		assertTrue(host.waitFor(() -> tab.IdSelect == row, 15000));
		tap(TabSkill.cmdSetHotKey);
		assertTrue(host.waitFor(() -> T.khongdungduocmapnay.equals(dialogText()), 15000));
		assertFalse(GameCanvas.menu.isShowMenu); // no keys offered
	}

	/** E4: the training window opens from the shop keeper; a tap spends a point on that row. */
	@Test
	public void maxLevelPointGoesIntoTheTappedRow() throws Exception {
		enterGame("hero");
		talkTo(1);
		tapMenuRow(4); // "Training"
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == ScreenMaxLevel.instance, 15000));
		assertEquals(3, Player.pointMaxLevelAttri);
		MaxLevelAttribute first = (MaxLevelAttribute) Player.vecMaxLevelAttri.elementAt(0);
		int w = Math.min(GameCanvas.w - 10, 180), h = Math.min(GameCanvas.h - 10, 240);
		int y = GameCanvas.hh - h / 2;
		host.tap(GameCanvas.hw - w / 2 + w / 2, y + 2 * 24);
		Request r = server.nextRequest(Cmd_Message.ONE_POINT_MAX_LEVEL, 15000);
		assertEquals(0, r.num(0));
		assertEquals(first.Id, r.num(1));
		assertTrue(host.waitFor(() -> first.value == 1 && Player.pointMaxLevelAttri == 2, 15000));
		assertSame(ScreenMaxLevel.instance, GameCanvas.currentScreen);
	}

	/** E5: a new level's potential points go into the chosen attribute through the amount box; the tab shows it and the points left. */
	@Test
	public void potentialPointsGoIntoTheChosenAttribute() throws Exception {
		World.Char ch = enterGame("hero");
		levelUp(ch);
		assertTrue(host.waitFor(() -> Player.pointAttribute == 5, 15000));
		TabInfo tab = (TabInfo) openTabOf(TabInfo.class);
		host.tap(tab.xCurBegin + tab.wCur / 2, tab.yCurBegin + tab.miniItem + 2 * tab.wItemCur + tab.wItemCur / 2); // Agility
		assertTrue(host.waitFor(() -> tab.IdSelect == 1 && tab.okCMD != null, 15000));
		tap(tab.okCMD); // Add Point
		typeAmount("2");
		Request r = server.nextRequest(Cmd_Message.ADD_POINT_ATTRIBUTE, 15000);
		assertEquals(1, r.num(0));
		assertEquals(2, r.num(1));
		assertTrue(host.waitFor(() -> Player.mAttribute[1].value == 2 && Player.pointAttribute == 3, 15000));
		assertEquals(0, Player.mAttribute[1].valuePlus); // nothing adds beyond the points: no "(+2)"
		assertEquals(10, Player.mAttribute[2].minfo[0].value); // what a point of Vitality gives: +10 max HP
	}
}
