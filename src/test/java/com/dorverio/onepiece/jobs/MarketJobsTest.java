package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.RawClient;

import java.io.DataInputStream;

import JavaCode.Component.MainTabShop;
import JavaCode.Component.MsgArea;
import JavaCode.Component.TabInventory;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ScreenMarket;
import JavaCode.Screen.TradeScreen;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.Out;
import standin.Request;
import standin.World;

/** Jobs K1-K3: the market, the own market chest, trading with another player. */
public class MarketJobsTest extends WorkshopTestBase {

	/** Taps row i of a market tab's list. */
	void tapRow(ScreenMarket tab, int i) {
		host.tap(tab.xCurBegin + tab.wCur / 2, tab.yCurBegin + i * tab.wItemCur + tab.wItemCur / 2);
	}

	/** K1: a tab with no data asks, the page grid asks a page, a buy too dear is refused, a buy goes through. */
	@Test
	public void marketBrowsePagesAndBuys() throws Exception {
		World.Char ch = enterAndOpen("Ann", "Market");
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.tabMarketScr, 20000));
		ScreenMarket weapons = (ScreenMarket) GameCanvas.tabMarketScr.tabCurrent;
		assertEquals(ScreenMarket.INDEX_MARKET_WEA, weapons.indexMarket);

		tap(weapons.cmdUpdate);
		Request r = server.nextRequest(Cmd_Message.MARKET, 15000);
		assertEquals(3, r.num(0));
		assertTrue(host.waitFor(() -> weapons.vecCmd.indexOf(weapons.cmdBuy) >= 0, 15000));

		tap(weapons.cmdSelectPage);
		assertTrue(host.waitFor(() -> GameCanvas.currentDialog instanceof MsgArea, 15000));
		MsgArea pages = (MsgArea) GameCanvas.currentDialog;
		host.tap(pages.xDia + pages.wItem * 3 / 2, pages.yDia + pages.wItem / 2); // the second page
		r = server.nextRequest(Cmd_Message.MARKET, 15000);
		assertEquals(8, r.num(0));
		r = server.nextRequest(Cmd_Message.MARKET, 15000);
		assertEquals(1, r.num(0));
		assertEquals(0, r.num(1));
		assertEquals(1, r.num(2));

		// the second page's second row: its price and time left show
		assertTrue(host.waitFor(() -> {
			tapRow(weapons, 1);
			return weapons.itemCur != null && weapons.itemCur.priceVND == 120;
		}, 20000));
		assertTrue(weapons.itemCur.marketTime.timeCountDown > 3600);

		// too little money is refused
		synchronized (server.world) {
			ch.beli = 100;
		}
		tap(weapons.cmdBuy);
		r = server.nextRequest(Cmd_Message.MARKET, 15000);
		assertEquals(0, r.num(0));
		assertEquals(weapons.itemCur.ID, r.num(2));
		assertTrue(host.waitFor(() -> dialogText().contains("Not enough beli"), 15000));
		closeDialog();

		synchronized (server.world) {
			ch.beli = 500;
		}
		tap(weapons.cmdBuy);
		assertTrue(host.waitFor(() -> dialogText().contains("You bought"), 15000));
		assertEquals(380, GameScreen.player.beli);
		closeDialog();
	}


	/** Taps the icon of tab i of the market window. */
	void tapTab(int i) {
		host.tap(GameCanvas.tabMarketScr.xbeginPaintTab + 22, JavaCode.Component.MainTab.yTab + 36 + i * JavaCode.Component.MainTab.hItemTab);
	}

	/** K2: a piece of the bag goes into the market chest, is sold, stopped, sold again; another player buys it; its beli are taken. */
	@Test
	public void ownStallSellsToAnotherPlayer() throws Exception {
		World.Char ch = enterAndOpen("Bea", "Market");
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.tabMarketScr, 20000));
		tapTab(ScreenMarket.INDEX_MARKET_INVEN);
		TabInventory bag = GameCanvas.tabInvenMarket;
		assertTrue(host.waitFor(() -> GameCanvas.tabMarketScr.tabCurrent == bag, 15000));
		int cell = -1;
		for (int i = 0; i < bag.vecItem.size() && cell < 0; i++)
			if (((MainItem) bag.vecItem.elementAt(i)).typeObject == MainItem.TYPE_ITEM)
				cell = i;
		final MainItem piece = (MainItem) bag.vecItem.elementAt(cell);
		host.tap(bag.xCurBegin + (cell % MainTabShop.maxNumItemW) * bag.wItemCur + bag.wItemCur / 2,
				bag.yCurBegin + bag.miniItem + (cell / MainTabShop.maxNumItemW) * bag.wItemCur + bag.wItemCur / 2);
		assertTrue(host.waitFor(() -> bag.itemCur == piece, 15000));
		tap(bag.cmdPutMarket);
		Request r = server.nextRequest(Cmd_Message.MARKET, 15000);
		assertEquals(4, r.num(0));
		assertEquals(piece.ID, r.num(2));
		assertTrue(host.waitFor(() -> MainItem.getItemVec(MainItem.TYPE_ITEM, piece.ID, JavaCode.Object.Player.vecInventory) == null, 15000));

		tapTab(ScreenMarket.INDEX_MARKET_CHEST);
		ScreenMarket chest = (ScreenMarket) GameCanvas.tabMarketScr.vecTabs.elementAt(ScreenMarket.INDEX_MARKET_CHEST);
		assertTrue(select(chest, 0, 0));
		assertTrue(chestStep(chest, 0, () -> chest.cmdSell, 1));
		assertTrue(chest.vecCmd.indexOf(chest.cmdCancleSell) >= 0);
		assertTrue(chestStep(chest, 1, () -> chest.cmdCancleSell, 0));
		assertTrue(chestStep(chest, 0, () -> chest.cmdSell, 1));
		int price = chest.itemCur.priceVND;

		// another game sees it in the market and buys it
		RawClient other = RawClient.player(server, "Cal");
		other.send(new Out(Cmd_Message.MARKET).b(3).b(0).s(0));
		RawClient.Msg page = other.next(Cmd_Message.MARKET, 15000);
		assertEquals(3, page.in.readByte());
		other.send(new Out(Cmd_Message.MARKET).b(0).b(0).s(piece.ID));
		assertTrue(select(chest, 0, 2));
		long before = GameScreen.player.beli;
		assertTrue(host.waitFor(() -> {
			if (chest.vecCmd.indexOf(chest.cmdGet) >= 0)
				tap(chest.cmdGet); // again if the tap was lost: the sale's beli go out once
			return host.waitFor(() -> GameScreen.player.beli == before + price, 5000);
		}, 30000));
		RawClient.Msg bought = other.next(Cmd_Message.DIALOG_SERVER, 15000);
		bought.in.readShort();
		bought.in.readByte();
		bought.in.readUTF();
		assertTrue(bought.in.readUTF().startsWith("You bought"));
	}

	/** Taps row i of a market tab until its item is in the state wanted. */
	boolean select(ScreenMarket tab, int i, int state) {
		return select(tab, i, state, 20000);
	}

	boolean select(ScreenMarket tab, int i, int state, long ms) {
		return host.waitFor(() -> {
			tapRow(tab, i);
			return tab.itemCur != null && tab.itemCur.typeMarket == state;
		}, ms);
	}

	/** Taps the command of the chest's row 0 (in state from) until the row shows state to; a lost tap is tapped again. */
	boolean chestStep(ScreenMarket chest, int from, java.util.function.Supplier<iCommand> cmd, int to) {
		return host.waitFor(() -> {
			if (select(chest, 0, to, 1000))
				return true;
			if (chest.itemCur != null && chest.itemCur.typeMarket == from && chest.vecCmd.indexOf(cmd.get()) >= 0)
				tap(cmd.get());
			return select(chest, 0, to, 5000);
		}, 40000);
	}

	/** K3: the card's Trade invites the other (Trade(0, id)); the other's invitation, accepted from the inbox, opens the trade; a piece for beli, locked, confirmed, exchanged. */
	@Test
	public void tradeAPieceForBeli() throws Exception {
		World.Char ch = enterGame("Dan");
		RawClient other = near(RawClient.player(server, "Eve"), 60);
		cardCommand("Eve", T.trade);
		Request r = requestFrom(Cmd_Message.TRADE, "Dan");
		assertEquals(0, r.num(0));
		assertEquals(other.ch.id, r.num(1));
		DataInputStream in = other.await(Cmd_Message.TRADE).in;
		assertEquals(6, in.readByte());
		in.readByte();
		assertEquals(ch.id, in.readShort());
		// Eve invites Dan in turn, who accepts from the inbox (Trade(6, id))
		other.send(new Out(Cmd_Message.TRADE).b(0).s(ch.id).b(0).i(0).utf(""));
		assertTrue(host.waitFor(() -> InfoMemList.getEvent("Eve", InfoMemList.ADD_TRADE) != null, 15000));
		openInbox();
		tapRow(GameCanvas.eventScr, Player.vecEvent.indexOf(InfoMemList.getEvent("Eve", InfoMemList.ADD_TRADE)));
		assertTrue(tapDialogCommand(T.chapnhan, 15000));
		r = requestFrom(Cmd_Message.TRADE, "Dan");
		assertEquals(6, r.num(0));
		assertEquals(other.ch.id, r.num(1));
		assertTrue(host.waitFor(() -> TradeScreen.instance != null && GameCanvas.currentScreen == TradeScreen.instance, 15000));
		assertEquals(0, other.next(Cmd_Message.TRADE, 15000).in.readByte());
		TradeScreen t = TradeScreen.instance;
		assertEquals("Eve", t.objTrade.name);

		int cell = -1;
		for (int k = 0; k < t.vecInven.size() && cell < 0; k++)
			if (((MainItem) t.vecInven.elementAt(k)).typeObject == MainItem.TYPE_ITEM)
				cell = k;
		final MainItem piece = (MainItem) t.vecInven.elementAt(cell);
		int x = t.x + 8 + (cell % t.numW) * t.wItem + t.wItem / 2, y = t.yInven + (cell / t.numW) * t.wItem + t.wItem / 2;
		host.tap(x, y);
		host.tap(x, y); // a second tap puts it in
		assertTrue(host.waitFor(() -> t.objMain.vecItem.size() == 1, 15000));
		other.send(new Out(Cmd_Message.TRADE).b(1).s(0).b(6).i(100).utf(""));
		assertTrue(host.waitFor(() -> t.objTrade.beli == 100, 15000));

		tap(t.cmdAction); // lock
		assertTrue(host.waitFor(() -> t.objMain.isTrade == 1, 15000));
		other.send(new Out(Cmd_Message.TRADE).b(3).s(0).b(0).i(0).utf(""));
		assertTrue(host.waitFor(() -> t.objTrade.isTrade == 1, 15000));
		tap(t.cmdAction); // confirm
		assertTrue(host.waitFor(() -> t.objMain.isTrade == 2, 15000));
		other.send(new Out(Cmd_Message.TRADE).b(4).s(0).b(0).i(0).utf(""));
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr && dialogText().contains("The trade is done"), 15000));
		assertTrue(host.waitFor(() -> GameScreen.player.beli == 600, 15000));
		assertNull(MainItem.getItemVec(MainItem.TYPE_ITEM, piece.ID, Player.vecInventory));
		synchronized (server.world) {
			assertEquals(piece.ID, other.ch.items.get(other.ch.items.size() - 1).id);
		}
	}
}
