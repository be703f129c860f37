package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import JavaCode.Component.InputDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Object.MainItem;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ScreenJoinItem;
import JavaCode.Screen.ScreenUpgrade;
import JavaCode.Screen.ScreenUpgradeSkillDevil;
import JavaCode.Screen.SplitScreen;
import JavaCode.networklogic.Cmd_Message;
import JavaCode.networklogicglobal.ReadMessenge;

import com.dorverio.onepiece.mVector;

import org.junit.Test;

import standin.Request;
import standin.World;

/** Jobs K4-K6: combining materials, splitting and transferring, upgrading. */
public class CraftJobsTest extends WorkshopTestBase {

	/** Taps (twice: choose, put in) the n-th piece of equipment offered below an item screen's slots. */
	MainItem putPiece(ScreenUpgrade scr, int n) {
		// An id of -1 turns off matching by id, so the n-th equipment entry is chosen.
		return putPiece(scr, n, -1);
	}

	/** The same, by the piece's id when id >= 0. */
	MainItem putPiece(ScreenUpgrade scr, int n, int id) {
		// the grid follows the slots a tick later
		assertTrue(host.waitFor(() -> (Integer) field(scr, "lastSignature") == scr.getSignature(), 15000));
		// cell stays -1 when no entry matches.
		int cell = -1;
		for (int k = 0; k < scr.vecInven.size() && cell < 0; k++) {
			MainItem it = (MainItem) scr.vecInven.elementAt(k);
			// Only TYPE_ITEM entries count, and n is decremented on each one; with n = 1 the first
			// equipment entry sees 1 == 0 (n becomes 0) and the second matches, so materials
			// between them are skipped.
			if (it.typeObject == MainItem.TYPE_ITEM && (id >= 0 ? it.ID == id : n-- == 0))
				cell = k;
		}
		return putCell(scr, cell);
	}

	MainItem putCell(ScreenUpgrade scr, int cell) {
		MainItem it = (MainItem) scr.vecInven.elementAt(cell);
		// The grid starts 8 px right of the screen's x and cells are wItem square; with numW = 5
		// and wItem = 20, cell 7 lies in column 2, giving x + 8 + 40 + 10 = x + 58.
		int x = scr.x + 8 + (cell % scr.numW) * scr.wItem + scr.wItem / 2;
		// The list's scroll cmx is taken off so a scrolled row is still hit; cell 7 gives yInven +
		// 20 + 10 - cmx.
		int y = scr.yInven + (cell / scr.numW) * scr.wItem + scr.wItem / 2 - scr.listInven.cmx;
		host.tap(x, y);
		host.tap(x, y);
		return it;
	}

	/**
	 * Looks up the server-side instance of a piece by id, or returns null if the character has
	 * none.
	 */
	static World.ItemInst piece(World.Char ch, int id) {
		for (World.ItemInst it : ch.items)
			if (it.id == id)
				return it;
		return null;
	}

	/** Types the number of combines into the combine screen's amount box. */
	void typeNum(ScreenJoinItem j, String n) {
		// The amount can only be entered through the InputDialog that this command opens.
		tap((iCommand) field(j, "cmdInputNum"));
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof InputDialog, 15000));
		InputDialog in = (InputDialog) GameCanvas.currentDialog;
		type(in.tfInput, n);
		tap(in.okCMD);
		// Checks that the typed value reached the screen's numJoin.
		assertEquals(Integer.parseInt(n), j.numJoin);
	}

	/** K4: Iron ore bought from the shop keeper; too few materials are refused, the amount is typed, the combine runs its animation, "again" shows the recipe anew. */
	@Test
	public void combineMaterials() throws Exception {
		World.Char ch = enterGame("Fay");
		buy(5, MainItem.TYPE_MATERIAL, 0, 5); // 2 + 5 Iron ore
		openWorkshop("Combine materials");
		assertTrue(host.waitFor(() -> ScreenJoinItem.instance != null && GameCanvas.currentScreen == ScreenJoinItem.instance, 20000));
		ScreenJoinItem j = ScreenJoinItem.instance;

		typeNum(j, "3");
		tap((iCommand) field(j, "cmdOk"));
		// The typed amount is the request's fifth number; the server answers 3 combines with a
		// refusal.
		Request r = server.nextRequest(Cmd_Message.SPLIT_ITEM, 15000);
		assertEquals(1, r.num(0));
		assertEquals(1, r.num(1));
		assertEquals(3, r.num(4));
		assertTrue(host.waitFor(() -> dialogText().contains("Not enough Iron ore"), 15000));
		closeDialog();

		typeNum(j, "2");
		tap((iCommand) field(j, "cmdOk"));
		r = server.nextRequest(Cmd_Message.SPLIT_ITEM, 15000);
		assertEquals(2, r.num(4));
		iCommand again = (iCommand) field(j, "cmdAgain");
		// cmdAgain only joins the command list once the combine animation is done, hence the
		// longer wait.
		assertTrue(host.waitFor(() -> ((mVector) field(j, "cmdList")).indexOf(again) >= 0, 30000));
		synchronized (server.world) {
			// Two combines made 2 of material 2 and left 1 of the 7 ore, so each combine used 3.
			assertEquals(2, ch.materials.get(2).intValue());
			assertEquals(1, ch.materials.get(0).intValue());
		}
		tap(again);
		r = server.nextRequest(Cmd_Message.SPLIT_ITEM, 15000);
		assertEquals(4, r.num(1));
		// Step returning to 0 means the recipe is shown again.
		assertTrue(host.waitFor(() -> (Integer) field(j, "Step") == 0, 15000));
	}

	/** K5: an upgrade level moves from one piece to another for gems; the piece is then split into star dust; the slots follow. */
	@Test
	public void transferThenSplit() throws Exception {
		World.Char ch = enterGame("Gil");
		earnGems();
		openWorkshop("Transfer a level");
		assertTrue(host.waitFor(() -> SplitScreen.instance != null && GameCanvas.currentScreen == SplitScreen.instance, 20000));
		SplitScreen sp = SplitScreen.instance;
		assertEquals(SplitScreen.TYPE_CHUYEN_HOA, sp.typeScreen);
		// With the grid following the slots, index 0 can be used twice: the second call picks the
		// next piece still in the grid.
		MainItem low = putPiece(sp, 0);
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[0] != null, 15000));
		MainItem high = putPiece(sp, 0);
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[1] != null, 15000));
		synchronized (server.world) {
			// The level is set on the server only after slotting, giving the transfer a level of 2
			// to move.
			piece(ch, low.ID).upgrade = 2;
		}
		tap(sp.cmdAction);
		Request r = server.nextRequest(Cmd_Message.CHUYEN_HOA, 15000);
		// Other CHUYEN_HOA requests are skipped until the price update arrives.
		while (r.num(0) != ReadMessenge.CHUYENHOA_UPDATE_PRICE)
			r = server.nextRequest(Cmd_Message.CHUYEN_HOA, 15000);
		assertEquals(ReadMessenge.CHUYENHOA_UPDATE_PRICE, r.num(0));
		// The dialog command captioned "4" accepts the price, which matches the 4 gems taken on
		// the next checks.
		assertTrue(tapDialogCommand("4", 15000));
		assertTrue(host.waitFor(() -> sp.Step == 1 && ReadMessenge.numCuonghoa == 2, 15000));
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[1] != null && SplitScreen.mItemUpgrade[1].LvUpgrade == 2, 15000)); // the slot shows it now
		// The 15 gems from earnGems less the 4 paid.
		assertEquals(15 - 4, GameScreen.player.gem);
		synchronized (server.world) {
			assertEquals(2, piece(ch, high.ID).upgrade);
			assertEquals(0, piece(ch, low.ID).upgrade);
		}

		tap(sp.cmdClose);
		openWorkshop("Split an item");
		// Comparing against sp makes sure a new screen was opened, not the closed one still
		// showing.
		assertTrue(host.waitFor(() -> SplitScreen.instance != sp && GameCanvas.currentScreen == SplitScreen.instance, 20000));
		SplitScreen split = SplitScreen.instance;
		assertEquals(SplitScreen.TYPE_SPLIT, split.typeScreen);
		putPiece(split, 0, high.ID);
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[0] != null, 15000));
		tap(split.cmdAction);
		assertTrue(host.waitFor(() -> split.Step == 1 && split.showServer.contains("5 Star dust"), 15000));
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[0] == null, 15000)); // the split piece is gone from its slot
		synchronized (server.world) {
			// After the split only the low piece remains, and the 5 star dust is stored as
			// material 3.
			assertEquals(1, ch.items.size());
			assertEquals(low.ID, ch.items.get(0).id);
			assertEquals(5, ch.materials.get(3).intValue());
		}
	}

	/** K5: a hole is drilled for beli and a stone set in it (REBUILD_ITEM); the devil-fruit item upgrade shows its rate and raises the piece; the skill screen opens. */
	@Test
	public void drillAndDevilUpgrade() throws Exception {
		World.Char ch = enterAndOpen("Ivy", "Drill a hole");
		assertTrue(host.waitFor(() -> SplitScreen.instance != null && GameCanvas.currentScreen == SplitScreen.instance, 15000));
		SplitScreen drill = SplitScreen.instance;
		// The drill and the set-a-stone workshops share SplitScreen and differ by typeRebuild.
		assertEquals(2, drill.typeRebuild);
		MainItem piece = putPiece(drill, 0);
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[0] != null, 15000));
		tap(drill.cmdAction);
		assertTrue(host.waitFor(() -> drill.Step == 1 && drill.showServer.contains("(1/3)"), 15000));
		assertEquals(450, GameScreen.player.beli);
		// The client's own inventory copy of the piece must show the drilled hole as well.
		assertEquals(1, ((JavaCode.Object.Item) MainItem.getItemVec(MainItem.TYPE_ITEM, piece.ID, JavaCode.Object.Player.vecInventory)).numHoleDaDuc);

		// a Red stone from the shop keeper, set in the drilled hole
		tap(drill.cmdClose);
		buy(5, MainItem.TYPE_MATERIAL, 6, 1);
		openWorkshop("Set a stone");
		assertTrue(host.waitFor(() -> SplitScreen.instance != drill && GameCanvas.currentScreen == SplitScreen.instance, 20000));
		SplitScreen socket = SplitScreen.instance;
		assertEquals(1, socket.typeRebuild);
		putPiece(socket, 0, piece.ID);
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[0] != null, 15000));
		// putCell does not wait for the grid itself, so the wait is made here before the stone's
		// cell is looked up.
		assertTrue(host.waitFor(() -> (Integer) field(socket, "lastSignature") == socket.getSignature(), 15000));
		// The stone is a material, which putPiece never matches, so its cell is found by identity
		// in vecInven.
		putCell(socket, socket.vecInven.indexOf(MainItem.getItemVec(MainItem.TYPE_MATERIAL, (short) 6, JavaCode.Object.Player.vecInventory)));
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[1] != null, 15000));
		tap(socket.cmdAction);
		assertTrue(host.waitFor(() -> socket.Step == 1 && socket.showServer.contains("is set in"), 15000));
		assertEquals(1, ((JavaCode.Object.Item) MainItem.getItemVec(MainItem.TYPE_ITEM, piece.ID, JavaCode.Object.Player.vecInventory)).mDaKham.length);

		tap(socket.cmdClose);
		openWorkshop("Devil-fruit item upgrade");
		assertTrue(host.waitFor(() -> SplitScreen.instance != socket && GameCanvas.currentScreen == SplitScreen.instance, 20000));
		SplitScreen devil = SplitScreen.instance;
		assertEquals(SplitScreen.TYPE_DEVIL, devil.typeScreen);
		MainItem raised = putPiece(devil, 0);
		// tile reaching 100 means the screen has the rate shown for the slotted piece.
		assertTrue(host.waitFor(() -> SplitScreen.mItemUpgrade[0] != null && devil.tile == 100, 15000));
		tap(devil.cmdAction);
		assertTrue(host.waitFor(() -> devil.Step == 1 && devil.showServer.contains("+1"), 15000));
		synchronized (server.world) {
			assertEquals(1, piece(ch, raised.ID).upgrade);
		}

		tap(devil.cmdClose);
		openWorkshop("Devil-fruit skill upgrade");
		assertTrue(host.waitFor(() -> ScreenUpgradeSkillDevil.instance != null
				&& GameCanvas.currentScreen == ScreenUpgradeSkillDevil.instance, 15000));
	}

	/** K6: a piece and the upgrade price; too little beli is refused; paid in beli the piece goes to +1. */
	@Test
	public void upgradeAPiece() throws Exception {
		World.Char ch = enterAndOpen("Hal", "Upgrade");
		assertTrue(host.waitFor(() -> ScreenUpgrade.instance != null && GameCanvas.currentScreen == ScreenUpgrade.instance, 20000));
		ScreenUpgrade u = ScreenUpgrade.instance;
		MainItem piece = putPiece(u, 0);
		// dataCur being set means the upgrade price data has arrived.
		assertTrue(host.waitFor(() -> ScreenUpgrade.mItemUpgrade[0] != null && u.dataCur != null, 15000));
		assertEquals(100, u.getRate());

		synchronized (server.world) {
			// Beli is set below the price so the first attempt is refused.
			ch.beli = 50;
		}
		tap(u.cmdAction);
		assertTrue(tapDialogCommand("100", 15000));
		Request r = server.nextRequest(Cmd_Message.UPGRADE_ITEM, 15000);
		// Requests are skipped until the one whose first number is 2.
		while (r.num(0) != 2)
			r = server.nextRequest(Cmd_Message.UPGRADE_ITEM, 15000);
		// The request carries the piece's id and the target level 1.
		assertEquals(piece.ID, r.num(1));
		assertEquals(1, r.num(2));
		assertTrue(host.waitFor(() -> dialogText().contains("Not enough beli"), 15000));
		closeDialog();

		synchronized (server.world) {
			ch.beli = 500;
		}
		tap(u.cmdAction);
		assertTrue(tapDialogCommand("100", 15000));
		assertTrue(host.waitFor(() -> u.Step == 1 && ScreenUpgrade.mItemUpgrade[0].LvUpgrade == 1, 15000));
		assertTrue(u.showServer.contains("+1"));
		// 500 beli less the price of 100 leaves 400.
		assertEquals(400, GameScreen.player.beli);
		synchronized (server.world) {
			assertEquals(1, piece(ch, piece.ID).upgrade);
			assertEquals(1, ch.materials.get(0).intValue());
		}
	}
}
