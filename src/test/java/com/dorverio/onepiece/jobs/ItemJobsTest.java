package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;

import JavaCode.Component.MsgDialog;
import JavaCode.Component.MsgListItem;
import JavaCode.Component.TabChest;
import JavaCode.Component.TabEquip;
import JavaCode.Component.TabInventory;
import JavaCode.Component.TabShop;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.Object.Uniform;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.TabScreen;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;
import org.robolectric.annotation.Config;

import standin.Request;

/** Jobs D1-D3: equipment, quick outfits, the NPC shop, the bag and the chest. */
public class ItemJobsTest extends GameTestBase {

	private void tapTwice(int x, int y) {
		host.tap(x, y);
		host.waitMs(200);
		host.tap(x, y);
	}

	/** Taps an equipment slot until its change list (or a dialog) opens: a first tap selects. */
	private void tapSlot(int slot) {
		for (int i = 0; i < 2 && GameCanvas.currentDialog == null; i++) {
			host.tap(TabEquip.mposEquip[slot][0] + 8, TabEquip.mposEquip[slot][1] + 8);
			host.waitFor(() -> GameCanvas.currentDialog != null, 1000);
		}
	}

	private static MainItem bagItem(int typeObject, int id) {
		return MainItem.getItemVec((byte) typeObject, (short) id, Player.vecInventory);
	}

	/** The first equipment piece in the bag for that slot. */
	private static MainItem bagPiece(int slot) {
		for (int i = 0; i < Player.vecInventory.size(); i++) {
			MainItem it = (MainItem) Player.vecInventory.elementAt(i);
			if (it.typeObject == 3 && it.typeEquip == slot)
				return it;
		}
		return null;
	}

	/** Wears the bag's piece for the slot through the equipment tab's change list; returns it. */
	private MainItem wear(TabEquip tab, int slot) throws Exception {
		MainItem piece = bagPiece(slot);
		assertNotNull(piece);
		tapSlot(slot);
		assertTrue(GameCanvas.currentDialog instanceof MsgListItem);
		MsgListItem list = (MsgListItem) GameCanvas.currentDialog;
		host.tap(list.xDia + list.wItem / 2, list.yDia + list.hDia / 2);
		assertTrue(host.waitFor(() -> list.idSelect == 0, 15000));
		host.tap(list.xDia + list.wItem / 2, list.yDia + list.hDia / 2);
		Request r = server.nextRequest(Cmd_Message.USE_ITEM, 15000);
		assertEquals(piece.ID, r.num(0));
		assertEquals(3, r.num(1));
		assertTrue(host.waitFor(() -> GameScreen.player.hashEquip.get("" + slot) != null
				&& ((MainItem) GameScreen.player.hashEquip.get("" + slot)).ID == piece.ID, 15000));
		return piece;
	}

	/** D1: the change list wears the chosen piece, whose attack counts in the stat shown (a shirt's HP in the max HP); a slot with nothing to wear says so. */
	@Test
	public void equipWearsTheChosenPiece() throws Exception {
		enterGame("hero");
		TabEquip tab = (TabEquip) openTabOf(TabEquip.class);
		int attack = Player.hardCodeShortInfo[1][0];

		tapSlot(2); // legs: the bag has none
		assertTrue(host.waitFor(() -> T.nullChangeItem.equals(dialogText()), 15000));
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);

		MainItem sword = wear(tab, 0);
		assertNull(bagItem(3, sword.ID));
		assertSame(tab, GameCanvas.tabAllScr.tabCurrent);
		assertTrue(GameScreen.player.weapon >= 0);
		assertTrue(host.waitFor(() -> Player.hardCodeShortInfo[1][0] == attack + standin.WorldData.EQUIPS[0].attributes[0][1], 15000));
		assertEquals("" + (5 + GameScreen.player.Lv), Player.InfoShortEquip[2]); // "Def": the stand-in's defence, not its HP

		int maxHp = GameScreen.player.maxHp;
		wear(tab, 1); // the shirt's HP reaches the max HP
		assertTrue(host.waitFor(() -> GameScreen.player.maxHp == maxHp + standin.WorldData.EQUIPS[1].attributes[1][1], 15000));
	}

	/** D2: the worn set is kept under a colour (on the server) and the game menu wears it again. */
	@Test
	@Config(qualifiers = "+vi")
	public void quickOutfitIsKeptAndWornAgain() throws Exception {
		enterGame("hero");
		TabEquip tab = (TabEquip) openTabOf(TabEquip.class);
		MainItem first = wear(tab, 0);
		tap(tab.left); // "Choose quickly"
		tapMenuRow(0);
		assertTrue(host.waitFor(() -> Player.vecUniform.size() == 1, 15000));
		assertEquals(first.ID, ((Uniform) Player.vecUniform.elementAt(0)).mIdUniform[0]);
		Request saved = server.nextRequest(Cmd_Message.SAVE_RMS, 15000);
		while (saved != null && saved.num(0) != 1)
			saved = server.nextRequest(Cmd_Message.SAVE_RMS, 15000);
		assertEquals(1, saved.num(1));

		// a second sword from the shop is worn over the first
		tap(GameCanvas.tabAllScr.cmdClose);
		TabScreen shop = openShop(1);
		TabShop gear = (TabShop) shop.tabCurrent;
		tapCell(gear, indexOf(gear, 3, 0));
		tap(gear.okCMD);
		typeAmount("1");
		assertTrue(host.waitFor(() -> bagPiece(0) != null, 15000));
		tap(shop.cmdClose);
		tab = (TabEquip) openTabOf(TabEquip.class);
		MainItem second = wear(tab, 0);
		assertTrue(second.ID != first.ID);

		// the game menu's own "change equipment" entry (a Vietnamese device's T.mQuickMenu) -> the saved colour
		tap(GameCanvas.tabAllScr.cmdClose);
		gameMenu(GameScreen.MENU_UNIFORM);
		tapMenuRow(0);
		Request r = server.nextRequest(Cmd_Message.USE_ITEM, 15000);
		assertEquals(first.ID, r.num(0));
		assertTrue(host.waitFor(() -> ((MainItem) GameScreen.player.hashEquip.get("0")).ID == first.ID, 15000));
	}

	/** D3: buy by amount (refused without money), sell (a piece, a material), drink, chest in and out (potions, a material, all materials), a boat part. */
	@Test
	public void shopBagAndChest() throws Exception {
		enterGame("hero");
		long beli = GameScreen.player.beli;
		MainItem hp = bagItem(4, 0);
		int had = hp.numPotion;

		TabScreen shop = openShop(0);
		TabShop potions = (TabShop) shop.tabCurrent;
		tapCell(potions, indexOf(potions, 4, 0));
		tap(potions.okCMD);
		typeAmount("3");
		Request r = server.nextRequest(Cmd_Message.BUY_ITEM_POTION, 15000);
		assertEquals(3, r.num(3));
		assertTrue(host.waitFor(() -> bagItem(4, 0).numPotion == had + 3, 15000));
		assertTrue(host.waitFor(() -> GameScreen.player.beli == beli - 30, 15000));
		tap(potions.okCMD);
		typeAmount("999");
		assertTrue(host.waitFor(() -> dialogText().contains("Not enough beli"), 15000));
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);

		// the bag beside the shop sells
		TabInventory bag = (TabInventory) showTab(shop, TabInventory.class);
		MainItem shirt = bagPiece(1);
		tapCell(bag, indexOf(bag, 3, shirt.ID));
		tap(bag.okCMD);
		tapDialogCommand(T.sell, 15000);
		assertTrue(host.waitFor(() -> bagItem(3, shirt.ID) == null && GameScreen.player.beli > beli - 30, 15000));
		long sold = GameScreen.player.beli;
		tapCell(bag, indexOf(bag, 7, 0)); // one of the two Iron ore of the start kit
		tap(bag.okCMD);
		typeAmount("1");
		assertTrue(host.waitFor(() -> bagItem(7, 0).numPotion == 1 && GameScreen.player.beli > sold, 15000));
		tap(shop.cmdClose);

		// drinking from the bag
		bag = (TabInventory) openTabOf(TabInventory.class);
		int now = bagItem(4, 0).numPotion;
		tapCell(bag, indexOf(bag, 4, 0));
		tap(bag.okCMD);
		assertEquals(0, server.nextRequest(Cmd_Message.USE_ITEM, 15000).num(0));
		assertTrue(host.waitFor(() -> bagItem(4, 0).numPotion == now - 1, 15000));
		tap(GameCanvas.tabAllScr.cmdClose);

		// the chest: two potions in, one back out
		shop = openShop(2);
		bag = (TabInventory) showTab(shop, TabInventory.class);
		tapCell(bag, indexOf(bag, 4, 0));
		tap(bag.okCMD);
		typeAmount("2");
		assertTrue(host.waitFor(() -> MainItem.getItemVec((byte) 4, (short) 0, Player.vecChest) != null
				&& bagItem(4, 0).numPotion == now - 3, 15000));
		TabChest chest = (TabChest) showTab(shop, TabChest.class);
		tapCell(chest, indexOf(chest, 4, 0));
		tap(chest.okCMD);
		typeAmount("1");
		assertTrue(host.waitFor(() -> bagItem(4, 0).numPotion == now - 2
				&& MainItem.getItemVec((byte) 4, (short) 0, Player.vecChest).numPotion == 1, 15000));
		// the ore in; all materials out, then all in again
		bag = (TabInventory) showTab(shop, TabInventory.class);
		tapCell(bag, indexOf(bag, 7, 0));
		tap(bag.okCMD);
		assertTrue(host.waitFor(() -> bagItem(7, 0) == null && MainItem.getItemVec((byte) 7, (short) 0, Player.vecChest) != null, 15000));
		chest = (TabChest) showTab(shop, TabChest.class);
		tapCell(chest, indexOf(chest, 7, 0));
		tap(chest.menuCMD);
		tapMenuRow(0);
		assertTrue(host.waitFor(() -> bagItem(7, 0) != null && MainItem.getItemVec((byte) 7, (short) 0, Player.vecChest) == null, 15000));
		bag = (TabInventory) showTab(shop, TabInventory.class);
		tapCell(bag, indexOf(bag, 7, 0));
		tap(bag.menuCMD);
		tapMenuRow(0);
		assertTrue(host.waitFor(() -> bagItem(7, 0) == null && MainItem.getItemVec((byte) 7, (short) 0, Player.vecChest) != null, 15000));
		tap(shop.cmdClose);

		// the boat shop: the parts worn come with it, a bought part is worn
		shop = openShop(3);
		server.nextRequest(Cmd_Message.UPDATE_PART_BOAT, 15000);
		assertTrue(host.waitFor(() -> GameScreen.player.myBoat != null, 15000));
		TabShop boat = (TabShop) shop.tabCurrent;
		long before = GameScreen.player.beli;
		tapCell(boat, indexOf(boat, 102, 1));
		tap(boat.okCMD);
		tapDialogCommand(T.cmdBuy, 15000);
		assertTrue(host.waitFor(() -> GameScreen.player.myBoat[0] == 1 && GameScreen.player.beli < before, 15000));
	}
}
