// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import JavaCode.networklogic.Cmd_Message;

/**
 * The market (MARKET) and trades between two players (TRADE), and the menu of the NPC that keeps
 * the market and the workshop (WorldData.CRAFT_NPC; its workshop entries open CraftHandlers'
 * screens).
 *
 * Market: pieces of equipment listed for beli, by tab (0 weapons and hats, 1 clothes, 2 the rest),
 * a page of PAGE_SIZE at a time; tab 3 is the player's own market chest. An entry of a chest is in
 * one of the client's states (T.mtypeMarket): 0 waiting, 1 for sale (until its time ends, then 3
 * expired), 2 sold (its beli wait to be taken), 3 expired, 4 bought (the piece waits to be taken).
 * The market starts with listings of the stand-in's own sellers.
 */
public class MarketHandlers {

	/** The NPC menu (DYNAMIC_MENU id) and its entries. */
	static final int MENU_WORKSHOP = 2;
	static final String[] MENU_ENTRIES = { "Market", "Combine materials", "Split an item", "Transfer a level",
			"Set a stone", "Drill a hole", "Upgrade", "Devil-fruit item upgrade", "Devil-fruit skill upgrade" };

	static final int TAB_WEAPON = 0, TAB_CLOTHES = 1, TAB_OTHER = 2, TAB_CHEST = 3, TAB_INVEN = 4;
	static final int PAGE_SIZE = 5;
	/** How long a listing stays for sale, in seconds. */
	static final int SALE_SECONDS = 24 * 3600;
	/** Most entries of one market chest. */
	static final int MAX_CHEST = 8;

	static final int WAITING = 0, FOR_SALE = 1, SOLD = 2, EXPIRED = 3, BOUGHT = 4;

	/** One entry of the market: a piece, its price and state, whose chest it is in (null: a stand-in seller). */
	static class Listing {
		final World.ItemInst item;
		final World.Char owner;
		final String ownerName;
		int price, state;
		long endAt;

		Listing(World.ItemInst item, World.Char owner, String ownerName, int price, int state) {
			this.item = item;
			this.owner = owner;
			this.ownerName = ownerName;
			this.price = price;
			this.state = state;
		}

		int secondsLeft() {
			return state == FOR_SALE ? (int) Math.max(0, (endAt - System.currentTimeMillis()) / 1000) : 0;
		}
	}

	/** A trade between two players: a and b, what each offers (pieces, stacks, beli) and its state (0, 1 locked, 2 confirmed). */
	static class Trade {
		final Side a, b;

		Trade(World.Char a, World.Char b) {
			this.a = new Side(a);
			this.b = new Side(b);
		}

		Side side(World.Char ch) {
			return a.ch == ch ? a : b;
		}

		Side other(World.Char ch) {
			return a.ch == ch ? b : a;
		}
	}

	static class Side {
		final World.Char ch;
		final List<World.ItemInst> items = new ArrayList<World.ItemInst>();
		final Map<Integer, Integer> potions = new HashMap<Integer, Integer>();
		final Map<Integer, Integer> materials = new HashMap<Integer, Integer>();
		final Map<Integer, Integer> questItems = new HashMap<Integer, Integer>();
		int beli, state;

		Side(World.Char ch) {
			this.ch = ch;
		}

		int count() {
			return items.size() + potions.size() + materials.size();
		}

		/** The offered stacks of a kind (4 potions, 5 quest items, else materials). */
		Map<Integer, Integer> stacks(int kind) {
			return kind == 4 ? potions : kind == 5 ? questItems : materials;
		}
	}

	final StandInServer s;
	final List<Listing> listings = new ArrayList<Listing>();
	/** The page each client looks at, by tab. */
	final Map<Client, int[]> pages = new HashMap<Client, int[]>();
	/** Trade invitations: the invited character -> who invited it. */
	final Map<World.Char, World.Char> invites = new HashMap<World.Char, World.Char>();
	final Map<World.Char, Trade> trades = new HashMap<World.Char, Trade>();

	MarketHandlers(StandInServer s) {
		this.s = s;
		// the stand-in's own sellers: {EQUIPS index, price, hours left}
		String[] sellers = { "Kai", "Nami", "Rob" };
		int[][] offers = { { 0, 60, 20 }, { 2, 45, 12 }, { 0, 75, 5 }, { 2, 35, 23 }, { 0, 90, 8 }, { 2, 55, 2 },
				{ 0, 120, 16 }, { 1, 50, 10 }, { 1, 65, 3 } };
		for (int i = 0; i < offers.length; i++) {
			Listing l = new Listing(s.world.newItem(WorldData.EQUIPS[offers[i][0]]), null, sellers[i % sellers.length],
					offers[i][1], FOR_SALE);
			l.endAt = System.currentTimeMillis() + offers[i][2] * 3600000L;
			listings.add(l);
		}
	}

	/** The market of each running server (left(..) finds it). */
	static final Map<StandInServer, MarketHandlers> instances = new java.util.WeakHashMap<StandInServer, MarketHandlers>();

	/** A player's link ended: its trade is off (the other side is told), its invitations are void. */
	static void left(StandInServer s, Client c) {
		MarketHandlers h = instances.get(s);
		if (h == null || c.ch == null)
			return;
		Trade t = h.trades.get(c.ch);
		if (t != null)
			h.end(t, c.ch.name + " has left. The trade is off.");
		h.invites.remove(c.ch);
		h.invites.values().remove(c.ch);
		h.pages.remove(c);
	}

	static void register(final StandInServer s) {
		final MarketHandlers h = new MarketHandlers(s);
		instances.put(s, h);

		// the workshop NPC offers its menu; other NPCs are answered as before
		final StandInServer.Handler shopNpc = s.handler(Cmd_Message.SHOP_NPC);
		s.on(Cmd_Message.SHOP_NPC, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && r.num(0) == WorldData.CRAFT_NPC && WorldData.npc(c.ch.map, r.num(0)) != null)
					c.send(WorldForms.menu(WorldData.CRAFT_NPC, MENU_WORKSHOP, "Gus", MENU_ENTRIES));
				else if (shopNpc != null)
					shopNpc.handle(c, r);
			}
		});
		final StandInServer.Handler dynamicMenu = s.handler(Cmd_Message.DYNAMIC_MENU);
		s.on(Cmd_Message.DYNAMIC_MENU, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (r.num(0) != WorldData.CRAFT_NPC || r.num(1) != MENU_WORKSHOP) {
					if (dynamicMenu != null)
						dynamicMenu.handle(c, r);
					return;
				}
				if (c.ch == null)
					return;
				if (r.num(2) == 0)
					c.send(new Out(Cmd_Message.MARKET).b(2));
				else
					CraftHandlers.open(c, r.num(2));
			}
		});

		// type, tab, id: 3 first page of a tab, 8 how many pages, 1 a page, 0 buy, 4 put a piece of
		// the bag into the own chest, 7 sell it, 6 stop selling, 5 take back (a piece, or the beli
		// of a sale).
		s.on(Cmd_Message.MARKET, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				int type = r.num(0), tab = r.num(1), id = r.num(2);
				switch (type) {
				case 3:
					h.sendPage(c, tab, 0);
					break;
				case 1:
					h.sendPage(c, tab, id);
					break;
				case 8:
					c.send(new Out(Cmd_Message.MARKET).b(8).b(h.pageCount(tab)));
					break;
				case 0:
					h.buy(c, tab, id);
					break;
				case 4:
					h.putUp(c, id);
					break;
				case 7:
				case 6:
				case 5:
					h.chestAction(c, type, id);
					break;
				}
			}
		});

		// type, player id, kind, value, text (see trade(..)).
		s.on(Cmd_Message.TRADE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null)
					h.trade(c, r.num(0), r.num(1), r.num(2), r.num(3), r.str(4));
			}
		});
	}

	// ------------------------------------------------------------------ market

	static int tabOf(WorldData.Equip e) {
		if (e.slot == 0 || e.slot == 3)
			return TAB_WEAPON;
		if (e.slot == 1 || e.slot == 2)
			return TAB_CLOTHES;
		return TAB_OTHER;
	}

	/** Listings for sale now (expired ones turn EXPIRED) in a tab, or the chest of ch (TAB_CHEST). */
	List<Listing> list(int tab, World.Char ch) {
		long now = System.currentTimeMillis();
		List<Listing> l = new ArrayList<Listing>();
		for (Listing x : listings) {
			if (x.state == FOR_SALE && x.endAt <= now)
				x.state = EXPIRED;
			if (tab == TAB_CHEST ? x.owner == ch : x.state == FOR_SALE && tabOf(x.item.equip) == tab)
				l.add(x);
		}
		return l;
	}

	int pageCount(int tab) {
		return Math.max(1, (list(tab, null).size() + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	/** MARKET 3: the tab, short n, n x (item record, int price, int seconds left, byte state). */
	void sendPage(Client c, int tab, int page) {
		if (tab < 0 || tab > TAB_CHEST)
			return;
		List<Listing> l = list(tab, c.ch);
		if (tab != TAB_CHEST) {
			page = Math.max(0, Math.min(page, pageCount(tab) - 1));
			int[] p = pages.get(c);
			if (p == null)
				pages.put(c, p = new int[TAB_CHEST]);
			p[tab] = page;
			l = l.subList(page * PAGE_SIZE, Math.min(l.size(), (page + 1) * PAGE_SIZE));
		}
		Out m = new Out(Cmd_Message.MARKET).b(3).b(tab).s(l.size());
		for (Listing x : l)
			WorldForms.item(m, x.item).i(x.price).i(x.secondsLeft()).b(x.state);
		c.send(m);
	}

	void sendChest(World.Char ch) {
		Client c = s.clientOf(ch);
		if (c != null)
			sendPage(c, TAB_CHEST, 0);
	}

	Listing find(int id, World.Char owner, boolean forSale) {
		for (Listing x : list(TAB_CHEST, owner))
			if (x.item.id == id)
				return x;
		if (forSale)
			for (Listing x : listings)
				if (x.item.id == id && x.state == FOR_SALE)
					return x;
		return null;
	}

	void buy(Client c, int tab, int id) {
		World.Char ch = c.ch;
		Listing x = null;
		for (Listing y : list(tab, null))
			if (y.item.id == id)
				x = y;
		if (x == null) {
			c.send(LoginHandlers.dialog("That piece is no longer for sale."));
		} else if (x.owner == ch) {
			c.send(LoginHandlers.dialog("That is your own piece."));
		} else if (ch.beli < x.price) {
			c.send(LoginHandlers.dialog("Not enough beli: " + x.item.equip.name + " costs " + x.price + "."));
		} else if (list(TAB_CHEST, ch).size() >= MAX_CHEST) {
			c.send(LoginHandlers.dialog("Your market chest is full."));
		} else {
			ch.beli -= x.price;
			c.send(WorldForms.money(ch));
			// the seller's entry keeps the beli; the piece waits in the buyer's chest
			listings.remove(x);
			if (x.owner != null) {
				Listing sold = new Listing(x.item, x.owner, x.ownerName, x.price, SOLD);
				listings.add(sold);
				sendChest(x.owner);
			}
			listings.add(new Listing(x.item, ch, ch.name, x.price, BOUGHT));
			int[] p = pages.get(c);
			sendPage(c, tab, p == null ? 0 : p[tab]);
			c.send(LoginHandlers.dialog("You bought " + x.item.equip.name + " from " + x.ownerName + " for " + x.price
					+ " beli. It waits in your market chest."));
		}
	}

	/** A piece of the bag goes into the own market chest, waiting. */
	void putUp(Client c, int id) {
		World.Char ch = c.ch;
		World.ItemInst it = ItemHandlers.item(ch, id);
		if (it == null) {
			c.send(LoginHandlers.dialog("Only equipment can go to the market."));
			return;
		}
		if (list(TAB_CHEST, ch).size() >= MAX_CHEST) {
			c.send(LoginHandlers.dialog("Your market chest is full."));
			return;
		}
		ch.items.remove(it);
		c.send(WorldForms.removed(3, it.id));
		listings.add(new Listing(it, ch, ch.name, price(it), WAITING));
		sendPage(c, TAB_CHEST, 0);
	}

	/** The price the market asks for a piece: twice the shop's, more for its upgrade. */
	static int price(World.ItemInst it) {
		return it.equip.price * 2 * (1 + it.upgrade);
	}

	void chestAction(Client c, int type, int id) {
		World.Char ch = c.ch;
		Listing x = find(id, ch, false);
		if (x == null)
			return;
		if (type == 7 && (x.state == WAITING || x.state == EXPIRED || x.state == BOUGHT)) {
			x.state = FOR_SALE;
			x.price = price(x.item);
			x.endAt = System.currentTimeMillis() + SALE_SECONDS * 1000L;
		} else if (type == 6 && x.state == FOR_SALE) {
			x.state = WAITING;
		} else if (type == 5 && x.state == SOLD) {
			ch.beli += x.price;
			listings.remove(x);
			c.send(WorldForms.money(ch));
		} else if (type == 5 && x.state != FOR_SALE) {
			if (ItemHandlers.used(ch) >= ch.maxInventory) {
				c.send(LoginHandlers.dialog("The bag is full."));
				return;
			}
			listings.remove(x);
			ch.items.add(x.item);
			c.send(WorldForms.itemAdded(x.item));
		} else {
			return;
		}
		sendPage(c, TAB_CHEST, 0);
	}

	// ------------------------------------------------------------------ trade

	/** TRADE to one side: action, ai (0 about the own side, 1 about the other), then the rest. */
	static Out tradeMsg(int action, int ai) {
		return new Out(Cmd_Message.TRADE).b(action).b(ai);
	}

	void toBoth(Trade t, World.Char about, Out own, Out other) {
		Client a = s.clientOf(about), b = s.clientOf(t.other(about).ch);
		if (a != null)
			a.send(own);
		if (b != null)
			b.send(other);
	}

	/**
	 * type 0 invite the player id, 6 accept the invitation of id, 1 offer (kind 6: value beli; else
	 * value of piece/stack id of kind), 7 take an offer back, 2 chat (text), 3 lock, 4 confirm (after
	 * both locked; when both confirmed the goods change hands), 5 cancel.
	 */
	void trade(Client c, int type, int id, int kind, int value, String text) {
		World.Char ch = c.ch;
		if (type == 0) {
			World.Char o = s.world.charById(id);
			Client oc = o == null ? null : s.clientOf(o);
			if (oc == null || o == ch) {
				c.send(LoginHandlers.dialog("That player is not here."));
			} else if (trades.containsKey(o)) {
				c.send(LoginHandlers.dialog(o.name + " is trading already."));
			} else {
				invites.put(o, ch);
				oc.send(tradeMsg(6, 0).s(ch.id).utf(ch.name));
			}
			return;
		}
		if (type == 6) {
			World.Char o = s.world.charById(id);
			if (o == null || invites.get(ch) != o || s.clientOf(o) == null || trades.containsKey(o)
					|| trades.containsKey(ch)) {
				c.send(LoginHandlers.dialog("The invitation is no longer open."));
				return;
			}
			invites.remove(ch);
			Trade t = new Trade(o, ch);
			trades.put(o, t);
			trades.put(ch, t);
			toBoth(t, ch, tradeMsg(0, 0).utf(o.name), tradeMsg(0, 0).utf(ch.name));
			return;
		}
		Trade t = trades.get(ch);
		if (t == null)
			return;
		Side me = t.side(ch), other = t.other(ch);
		if (s.clientOf(other.ch) == null) {
			end(t, "The other player has left. The trade is off.");
			return;
		}
		switch (type) {
		case 1:
			if (me.state != 0)
				return;
			if (kind == 6) {
				if (value < 0 || value > ch.beli) {
					c.send(LoginHandlers.dialog("You do not have " + value + " beli."));
					return;
				}
				me.beli = value;
				toBoth(t, ch, tradeMsg(1, 0).b(6).i(value), tradeMsg(1, 1).b(6).i(value));
			} else if (kind == 3) {
				World.ItemInst it = ItemHandlers.item(ch, id);
				if (it == null || me.items.contains(it))
					return;
				me.items.add(it);
				toBoth(t, ch, WorldForms.item(tradeMsg(1, 0).b(3).b(1), it), WorldForms.item(tradeMsg(1, 1).b(3).b(1), it));
			} else if (kind == 4 || kind == 5 || kind == 7) {
				Map<Integer, Integer> bag = ItemHandlers.stacks(ch, kind, false);
				Integer have = bag.get(Integer.valueOf(id));
				if (have == null || value <= 0)
					return;
				int n = Math.min(value, have.intValue());
				me.stacks(kind).put(Integer.valueOf(id), Integer.valueOf(n));
				toBoth(t, ch, ItemHandlers.stackEntry(tradeMsg(1, 0).b(kind).b(1), kind, id, n),
						ItemHandlers.stackEntry(tradeMsg(1, 1).b(kind).b(1), kind, id, n));
			}
			break;
		case 7:
			if (me.state != 0)
				return;
			boolean had;
			if (kind == 3)
				had = me.items.remove(ItemHandlers.item(ch, id));
			else
				had = me.stacks(kind).remove(Integer.valueOf(id)) != null;
			if (had)
				toBoth(t, ch, tradeMsg(1, 0).b(kind).b(0).s(id), tradeMsg(1, 1).b(kind).b(0).s(id));
			break;
		case 2:
			toBoth(t, ch, tradeMsg(2, 0).utf(text), tradeMsg(2, 1).utf(text));
			break;
		case 3:
			if (me.state == 0) {
				me.state = 1;
				toBoth(t, ch, tradeMsg(3, 0), tradeMsg(3, 1));
			}
			break;
		case 4:
			if (me.state != 1 || other.state == 0)
				return;
			me.state = 2;
			toBoth(t, ch, tradeMsg(4, 0), tradeMsg(4, 1));
			if (other.state == 2)
				exchange(t);
			break;
		case 5:
			end(t, ch.name + " has called off the trade.");
			break;
		}
	}

	void end(Trade t, String text) {
		trades.remove(t.a.ch);
		trades.remove(t.b.ch);
		Out m = tradeMsg(5, 0).utf(text);
		Client a = s.clientOf(t.a.ch), b = s.clientOf(t.b.ch);
		if (a != null)
			a.send(m);
		if (b != null)
			b.send(m);
	}

	/** Both confirmed: each side's offer goes to the other, if it is still there and fits. */
	void exchange(Trade t) {
		String bad = check(t.a, t.b);
		if (bad == null)
			bad = check(t.b, t.a);
		if (bad != null) {
			end(t, "The trade failed: " + bad);
			return;
		}
		give(t.a, t.b);
		give(t.b, t.a);
		end(t, "The trade is done.");
	}

	/** Why from cannot give its offer to to, or null. */
	String check(Side from, Side to) {
		World.Char f = from.ch;
		if (f.beli < from.beli)
			return f.name + " lacks the beli.";
		for (World.ItemInst it : from.items)
			if (!f.items.contains(it))
				return f.name + " no longer has " + it.equip.name + ".";
		int newStacks = 0;
		for (Integer id : from.potions.keySet())
			if (!to.ch.potions.containsKey(id))
				newStacks++;
		for (Integer id : from.materials.keySet())
			if (!to.ch.materials.containsKey(id))
				newStacks++;
		for (Integer id : from.questItems.keySet())
			if (!to.ch.questItems.containsKey(id))
				newStacks++;
		int free = to.ch.maxInventory - ItemHandlers.used(to.ch) + to.items.size();
		if (from.items.size() + newStacks > free)
			return to.ch.name + "'s bag is full.";
		return null;
	}

	void give(Side from, Side to) {
		World.Char f = from.ch, d = to.ch;
		Client fc = s.clientOf(f), dc = s.clientOf(d);
		for (World.ItemInst it : from.items) {
			f.items.remove(it);
			d.items.add(it);
			fc.send(WorldForms.removed(3, it.id));
			dc.send(WorldForms.itemAdded(it));
		}
		for (Map.Entry<Integer, Integer> e : from.potions.entrySet()) {
			int id = e.getKey().intValue(), n = e.getValue().intValue();
			int left = ItemHandlers.add(f.potions, id, -n);
			fc.send(left > 0 ? WorldForms.potionUpdate(id, left) : WorldForms.removed(4, id));
			dc.send(WorldForms.potionUpdate(id, ItemHandlers.add(d.potions, id, n)));
		}
		for (Map.Entry<Integer, Integer> e : from.materials.entrySet()) {
			int id = e.getKey().intValue(), n = e.getValue().intValue();
			fc.send(CraftHandlers.material(id, ItemHandlers.add(f.materials, id, -n)));
			dc.send(CraftHandlers.material(id, ItemHandlers.add(d.materials, id, n)));
		}
		for (Map.Entry<Integer, Integer> e : from.questItems.entrySet()) {
			int id = e.getKey().intValue(), n = e.getValue().intValue();
			fc.send(ItemHandlers.stack(Cmd_Message.UPDATE_INVENTORY, 5, id, ItemHandlers.add(f.questItems, id, -n)));
			dc.send(ItemHandlers.stack(Cmd_Message.UPDATE_INVENTORY, 5, id, ItemHandlers.add(d.questItems, id, n)));
			ItemHandlers.countQuestItems(fc, id);
			ItemHandlers.countQuestItems(dc, id);
		}
		if (from.beli > 0) {
			f.beli -= from.beli;
			d.beli += from.beli;
		}
		fc.send(WorldForms.money(f));
		dc.send(WorldForms.money(d));
	}
}
