// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import JavaCode.networklogic.Cmd_Message;

/**
 * Fights between players away from the field: the arena (PVP: a queue that pairs searching
 * players, a 30 s ready count-down, the match and its table TABLE_MATCH, PvP points, wins and
 * losses), duels (FIGHT: a challenge lands in the other game's inbox, accepting it starts the
 * duel, a defeat ends it). The arena keeper (WorldData.ARENA_NPC) opens the arena from its menu.
 */
public class PvpHandlers {

	static final int MENU_ARENA = 3, ENTRY_ARENA = 0, ENTRY_BOUNTY = 1, ENTRY_POSTERS = 2, ENTRY_DUNGEON = 3;
	static final String[] MENU_ENTRIES = { "Arena", "Bounty room", "Wanted posters", "Dungeon" };
	/** The dungeon's check list answers this server dialog (Choice_Dialog_server: 0 start, 1 leave). */
	static final int DIALOG_DUNGEON = 110;
	/** Seconds between bounty searches; what opening a locked chest costs (gems); how long a chest stays locked. */
	public static int FIND_COOLDOWN_S = 20;
	static final int CHEST_RUBY = 5, CHEST_LOCK_S = 600, CHEST_BELI = 100, BOUNTY_WIN = 1000;
	/** Seconds both players have to be ready once matched. */
	public static int READY_S = 30;
	static final int WIN_POINTS = 10, LOSS_POINTS = 5;
	static final Timer timer = new Timer("standin-pvp", true);

	/** Two players matched in the arena. */
	static class Match {
		final World.Char a, b;
		boolean readyA, readyB;
		TimerTask deadline;

		Match(World.Char a, World.Char b) {
			this.a = a;
			this.b = b;
		}

		World.Char other(World.Char ch) {
			return ch == a ? b : a;
		}
	}

	static class State {
		final List<World.Char> queue = new ArrayList<World.Char>();
		final Map<World.Char, Match> matches = new HashMap<World.Char, Match>();
		/** PvP points, wins, losses by character. */
		final Map<World.Char, int[]> record = new HashMap<World.Char, int[]>();
		/** Bounty room: who is in it, who searches, when each may search again, the chests (2 slots) by character. */
		final List<World.Char> inRoom = new ArrayList<World.Char>(), hunting = new ArrayList<World.Char>();
		final Map<World.Char, Long> findAgainAt = new HashMap<World.Char, Long>();
		final Map<World.Char, Chest[]> chests = new HashMap<World.Char, Chest[]>();
		final Map<World.Char, Integer> bounty = new HashMap<World.Char, Integer>();
		short nextChest = 1;
		/** Dungeon check lists by party: the members who arrived. */
		final Map<World.Party, List<World.Char>> dungeon = new HashMap<World.Party, List<World.Char>>();

		Chest[] chests(World.Char ch) {
			Chest[] c = chests.get(ch);
			if (c == null)
				chests.put(ch, c = new Chest[2]);
			return c;
		}

		int bounty(World.Char ch) {
			Integer b = bounty.get(ch);
			return b == null ? 0 : b.intValue();
		}

		/** Duel challenges waiting: the challenged id -> the challengers' ids. */
		final Map<Short, List<Short>> duels = new HashMap<Short, List<Short>>();
		/** Duels on: each side -> its opponent; the PK state each side had before its duel. */
		final Map<World.Char, World.Char> dueling = new HashMap<World.Char, World.Char>();
		final Map<World.Char, Byte> pkBefore = new HashMap<World.Char, Byte>();

		int[] record(World.Char ch) {
			int[] r = record.get(ch);
			if (r == null)
				record.put(ch, r = new int[3]);
			return r;
		}
	}

	/** A chest won in the bounty room: it opens free once unlocked, or now for CHEST_RUBY gems. */
	static class Chest {
		final short id;
		final long unlockAt;

		Chest(short id, long unlockAt) {
			this.id = id;
			this.unlockAt = unlockAt;
		}
	}

	static final Map<World, State> states = new WeakHashMap<World, State>();

	static State state(World w) {
		synchronized (states) {
			State st = states.get(w);
			if (st == null)
				states.put(w, st = new State());
			return st;
		}
	}

	static void register(final StandInServer s) {
		final World w = s.world;

		final StandInServer.Handler shopNpc = s.handler(Cmd_Message.SHOP_NPC);
		s.on(Cmd_Message.SHOP_NPC, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && r.num(0) == WorldData.ARENA_NPC && WorldData.npc(c.ch.map, r.num(0)) != null)
					c.send(WorldForms.menu(WorldData.ARENA_NPC, MENU_ARENA, "Rosa", MENU_ENTRIES));
				else if (shopNpc != null)
					shopNpc.handle(c, r);
			}
		});
		final StandInServer.Handler dynamicMenu = s.handler(Cmd_Message.DYNAMIC_MENU);
		s.on(Cmd_Message.DYNAMIC_MENU, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (r.num(0) != WorldData.ARENA_NPC || r.num(1) != MENU_ARENA) {
					if (dynamicMenu != null)
						dynamicMenu.handle(c, r);
					return;
				}
				if (c.ch == null)
					return;
				if (r.num(2) == ENTRY_ARENA)
					openArena(s, c);
				else if (r.num(2) == ENTRY_BOUNTY)
					openRoom(s, c);
				else if (r.num(2) == ENTRY_POSTERS)
					c.send(posters(s.world, c.ch));
				else if (r.num(2) == ENTRY_DUNGEON)
					openDungeon(s, c);
			}
		});

		// action: 1 search, 2 stop searching, 4 ready, 5 leave the arena window.
		s.on(Cmd_Message.PVP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null)
					return;
				State st = state(w);
				Match m = st.matches.get(me);
				switch (r.num(0)) {
				case 1:
					if (m != null) {
						c.send(error("You already have an opponent."));
						return;
					}
					if (st.queue.contains(me))
						return;
					World.Char other = null;
					for (World.Char q : st.queue)
						if (s.clientOf(q) != null) {
							other = q;
							break;
						}
					if (other == null) {
						st.queue.add(me);
						c.send(new Out(Cmd_Message.PVP).b(1));
						return;
					}
					st.queue.remove(other);
					matched(s, st, other, me);
					break;
				case 2:
					if (st.queue.remove(me))
						c.send(new Out(Cmd_Message.PVP).b(2));
					break;
				case 4:
					if (m == null) {
						c.send(error("You have no opponent yet."));
						return;
					}
					if (me == m.a)
						m.readyA = true;
					else
						m.readyB = true;
					c.send(new Out(Cmd_Message.PVP).b(4).b(0));
					SocialHandlers.send(s, m.other(me), new Out(Cmd_Message.PVP).b(4).b(1));
					if (m.readyA && m.readyB)
						fight(s, st, m);
					break;
				case 5:
					st.queue.remove(me);
					if (m != null) {
						end(st, m);
						SocialHandlers.send(s, m.other(me), error(me.name + " left the arena."));
					}
					break;
				}
			}
		});

		// type: 1 search a bounty target, 3 stop searching, -1 leave the room.
		s.on(Cmd_Message.ROOM_WANTED, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null)
					return;
				State st = state(w);
				long now = System.currentTimeMillis();
				switch (r.num(0)) {
				case 1: {
					if (!st.inRoom.contains(me) || st.hunting.contains(me))
						return;
					Long again = st.findAgainAt.get(me);
					if (again != null && again.longValue() > now) {
						c.send(new Out(Cmd_Message.ROOM_WANTED).b(5).i((int) ((again.longValue() - now + 999) / 1000)));
						return;
					}
					World.Char other = null;
					for (World.Char h : st.hunting)
						if (s.clientOf(h) != null)
							other = h;
					if (other == null) {
						st.hunting.add(me);
						c.send(new Out(Cmd_Message.ROOM_WANTED).b(1));
						return;
					}
					st.hunting.remove(other);
					hunt(s, st, other, me);
					break;
				}
				case 3:
					if (st.hunting.remove(me)) {
						c.send(new Out(Cmd_Message.ROOM_WANTED).b(3));
						cooldown(st, c, me);
					}
					break;
				case -1:
					st.hunting.remove(me);
					if (st.inRoom.remove(me)) {
						GameHandlers.sendMap(c);
						c.send(LoginHandlers.dialog("You left the bounty room."));
					}
					break;
				}
			}
		});

		// type 0, id: open that chest of the bounty room.
		s.on(Cmd_Message.CHEST_WANTED, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null || r.num(0) != 0)
					return;
				Chest[] mine = state(w).chests(me);
				for (int i = 0; i < mine.length; i++) {
					if (mine[i] == null || mine[i].id != r.num(1))
						continue;
					if (mine[i].unlockAt > System.currentTimeMillis()) {
						if (me.gem < CHEST_RUBY) {
							c.send(LoginHandlers.dialog("The chest is locked: " + CHEST_RUBY + " gems open it now."));
							return;
						}
						me.gem -= CHEST_RUBY;
					}
					mine[i] = null;
					me.beli += CHEST_BELI;
					c.send(new Out(Cmd_Message.CHEST_WANTED).b(1).b(i));
					c.send(WorldForms.money(me));
					c.send(LoginHandlers.dialog("The chest held " + CHEST_BELI + " beli."));
					return;
				}
			}
		});

		// the wanted posters are list 9; other lists are answered as before
		final StandInServer.Handler lists = s.handler(Cmd_Message.LIST_FROM_SERVER);
		s.on(Cmd_Message.LIST_FROM_SERVER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && r.num(0) == 9)
					c.send(posters(w, c.ch));
				else if (lists != null)
					lists.handle(c, r);
			}
		});

		// the dungeon's check list: 0 the key holder starts, 1 leave; other dialogs as before
		final StandInServer.Handler dialogs = s.handler(Cmd_Message.DIALOG_SERVER);
		s.on(Cmd_Message.DIALOG_SERVER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || r.num(0) != DIALOG_DUNGEON) {
					if (dialogs != null)
						dialogs.handle(c, r);
					return;
				}
				World.Char me = c.ch;
				State st = state(w);
				World.Party p = me.party;
				List<World.Char> arrived = p == null ? null : st.dungeon.get(p);
				if (arrived == null)
					return;
				if (r.num(1) == 0) {
					if (p.members.get(0) != me)
						return;
					if (arrived.size() < p.members.size()) {
						c.send(LoginHandlers.dialog("Wait until the whole party has arrived."));
						return;
					}
					st.dungeon.remove(p);
					for (World.Char m : p.members)
						SocialHandlers.send(s, m, new Out(Cmd_Message.CHECK_LIST_PHO_BANG).b(2).s(DIALOG_DUNGEON)
								.utf("The dungeon opens for the party of " + me.name + "."));
				} else {
					arrived.remove(me);
					for (World.Char m : p.members)
						if (m != me)
							SocialHandlers.send(s, m, new Out(Cmd_Message.CHECK_LIST_PHO_BANG).b(3).s(DIALOG_DUNGEON).s(me.id));
					if (arrived.isEmpty())
						st.dungeon.remove(p);
				}
			}
		});

		// type, id: 0 challenge id to a duel, 1 accept id's challenge.
		s.on(Cmd_Message.FIGHT, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null)
					return;
				State st = state(w);
				World.Char o = w.charById(r.num(1));
				if (o == null || o == me)
					return;
				if (r.num(0) == 0) {
					List<Short> asks = st.duels.get(Short.valueOf(o.id));
					if (asks == null)
						st.duels.put(Short.valueOf(o.id), asks = new ArrayList<Short>());
					if (!asks.contains(Short.valueOf(me.id)))
						asks.add(Short.valueOf(me.id));
					if (!SocialHandlers.send(s, o, new Out(Cmd_Message.FIGHT).b(0).s(me.id).utf(me.name).s(0)))
						c.send(LoginHandlers.dialog(o.name + " is not online."));
				} else if (r.num(0) == 1) {
					List<Short> asks = st.duels.get(Short.valueOf(me.id));
					if (asks == null || !asks.remove(Short.valueOf(o.id)))
						return;
					Client oc = s.clientOf(o);
					if (oc == null) {
						c.send(LoginHandlers.dialog(o.name + " is not online."));
						return;
					}
					// the duel: each side gets its own flag, so the two fight each other (CombatHandlers.mayHit)
					st.pkBefore.put(o, Byte.valueOf(o.typePk));
					st.pkBefore.put(me, Byte.valueOf(me.typePk));
					st.dueling.put(o, me);
					st.dueling.put(me, o);
					o.typePk = 1;
					me.typePk = 2;
					CombatHandlers.sendPk(s, oc);
					CombatHandlers.sendPk(s, c);
					oc.send(LoginHandlers.dialog("The duel with " + me.name + " begins."));
					c.send(LoginHandlers.dialog("The duel with " + o.name + " begins."));
				}
			}
		});
	}

	/** A side of a duel is beaten: the duel ends, both flags go back to what they were before it, both are told who won. */
	static void duelLost(StandInServer s, World.Char lose) {
		State st = state(s.world);
		World.Char win = st.dueling.remove(lose);
		if (win == null)
			return;
		st.dueling.remove(win);
		Out won = new Out(Cmd_Message.NOTIFY_SERVER).b(0).utf(win.name + " won the duel with " + lose.name + ".").b(0).s(-1);
		for (World.Char ch : new World.Char[] { win, lose }) {
			ch.typePk = st.pkBefore.remove(ch).byteValue();
			Client x = s.clientOf(ch);
			if (x == null)
				continue;
			CombatHandlers.sendPk(s, x);
			x.send(won);
		}
	}

	static Out error(String text) {
		return new Out(Cmd_Message.PVP).b(6).utf(text);
	}

	static Out points(State st, World.Char ch) {
		int[] r = st.record(ch);
		return new Out(Cmd_Message.UPDATE_PVP_POINT).i(r[0]).i(r[1]).i(r[2]);
	}

	/** The arena window: how many wait, and the player's points, wins and losses. */
	static void openArena(StandInServer s, Client c) {
		State st = state(s.world);
		c.send(points(st, c.ch));
		c.send(new Out(Cmd_Message.PVP).b(0).s(st.queue.size()));
	}

	static void matched(final StandInServer s, final State st, World.Char a, World.Char b) {
		final Match m = new Match(a, b);
		st.matches.put(a, m);
		st.matches.put(b, m);
		SocialHandlers.send(s, a, new Out(Cmd_Message.PVP).b(3).utf(b.name).b(b.clazz));
		SocialHandlers.send(s, b, new Out(Cmd_Message.PVP).b(3).utf(a.name).b(a.clazz));
		m.deadline = new TimerTask() {
			public void run() {
				synchronized (s.world) {
					if (st.matches.get(m.a) != m)
						return;
					end(st, m);
					Out o = error("Time is up: the match is off.");
					SocialHandlers.send(s, m.a, o);
					SocialHandlers.send(s, m.b, o);
				}
			}
		};
		timer.schedule(m.deadline, READY_S * 1000L);
	}

	static void end(State st, Match m) {
		if (m.deadline != null)
			m.deadline.cancel();
		st.matches.remove(m.a);
		st.matches.remove(m.b);
	}

	static int strength(World.Char ch) {
		int sum = ch.lv * 10;
		for (int v : ch.stats)
			sum += v;
		return sum;
	}

	/** Both are ready: the stronger one wins (the first matched on a tie); the table and the points go to both. */
	static void fight(StandInServer s, State st, Match m) {
		end(st, m);
		World.Char win = strength(m.b) > strength(m.a) ? m.b : m.a;
		World.Char lose = m.other(win);
		int[] rw = st.record(win), rl = st.record(lose);
		rw[0] += WIN_POINTS;
		rw[1]++;
		rl[0] = Math.max(0, rl[0] - LOSS_POINTS);
		rl[2]++;
		Out table = new Out(Cmd_Message.TABLE_MATCH).b(1).b(0).utf(m.a.name).utf(m.b.name).b(win == m.a ? 0 : 1);
		for (World.Char ch : new World.Char[] { m.a, m.b }) {
			SocialHandlers.send(s, ch, new Out(Cmd_Message.PVP_TYPE).b(1));
			SocialHandlers.send(s, ch, points(st, ch));
			SocialHandlers.send(s, ch, table);
			SocialHandlers.send(s, ch, error(win.name + " won the match."));
		}
	}

	// ------------------------------------------------------------------ bounty room

	/** The bounty room: its window (ROOM_WANTED 0), the player's bounty and chests, a search cool-down still running. */
	static void openRoom(StandInServer s, Client c) {
		State st = state(s.world);
		World.Char me = c.ch;
		if (!st.inRoom.contains(me))
			st.inRoom.add(me);
		c.send(new Out(Cmd_Message.ROOM_WANTED).b(4).i(st.bounty(me)));
		c.send(new Out(Cmd_Message.ROOM_WANTED).b(0));
		Chest[] mine = st.chests(me);
		for (int i = 0; i < mine.length; i++)
			if (mine[i] != null)
				c.send(chest(i, mine[i]));
		Long again = st.findAgainAt.get(me);
		long now = System.currentTimeMillis();
		if (again != null && again.longValue() > now)
			c.send(new Out(Cmd_Message.ROOM_WANTED).b(5).i((int) ((again.longValue() - now + 999) / 1000)));
	}

	static Out chest(int index, Chest ch) {
		int left = (int) Math.max(0, (ch.unlockAt - System.currentTimeMillis() + 999) / 1000);
		return new Out(Cmd_Message.CHEST_WANTED).b(0).b(index).s(ch.id).s(0).b(3).utf("Bounty chest").s(CHEST_LOCK_S)
				.s(left).s(CHEST_RUBY);
	}

	static void cooldown(State st, Client c, World.Char ch) {
		st.findAgainAt.put(ch, Long.valueOf(System.currentTimeMillis() + FIND_COOLDOWN_S * 1000L));
		c.send(new Out(Cmd_Message.ROOM_WANTED).b(5).i(FIND_COOLDOWN_S));
	}

	/** Two hunters meet: the stronger one takes the other's bounty and a chest (if a slot is free). */
	static void hunt(StandInServer s, State st, World.Char a, World.Char b) {
		World.Char win = strength(b) > strength(a) ? b : a;
		for (World.Char ch : new World.Char[] { a, b }) {
			Client c = s.clientOf(ch);
			c.send(new Out(Cmd_Message.ROOM_WANTED).b(2));
		}
		st.bounty.put(win, Integer.valueOf(st.bounty(win) + BOUNTY_WIN));
		Chest[] mine = st.chests(win);
		for (int i = 0; i < mine.length; i++)
			if (mine[i] == null) {
				mine[i] = new Chest(st.nextChest++, System.currentTimeMillis() + CHEST_LOCK_S * 1000L);
				SocialHandlers.send(s, win, chest(i, mine[i]));
				break;
			}
		for (World.Char ch : new World.Char[] { a, b }) {
			Client c = s.clientOf(ch);
			c.send(new Out(Cmd_Message.ROOM_WANTED).b(4).i(st.bounty(ch)));
			c.send(new Out(Cmd_Message.ROOM_WANTED).b(3));
			cooldown(st, c, ch);
			c.send(LoginHandlers.dialog(win.name + " won the hunt."));
		}
	}

	/** The wanted posters (LIST_FROM_SERVER 9): every character with a bounty, the highest first. */
	static Out posters(World w, World.Char asker) {
		final State st = state(w);
		List<World.Char> all = new ArrayList<World.Char>();
		for (World.Account a : w.accounts.values())
			for (World.Char ch : a.chars)
				if (st.bounty(ch) > 0 || ch.pkPoints > 0)
					all.add(ch);
		java.util.Collections.sort(all, new java.util.Comparator<World.Char>() {
			public int compare(World.Char x, World.Char y) {
				return wanted(st, y) - wanted(st, x);
			}
		});
		if (all.size() > 10)
			all = all.subList(0, 10);
		Out m = new Out(Cmd_Message.LIST_FROM_SERVER).b(9).utf("Wanted").b(0).b(all.size());
		for (int i = 0; i < all.size(); i++) {
			World.Char ch = all.get(i);
			m.i(ch.id).utf(ch.name).s(ch.head).s(ch.hair).s(ch.wearing[3]).s(ch.wearing[1]).s(ch.wearing[2]).s(ch.wearing[0])
					.i(i + 1).i(wanted(st, ch));
		}
		return m;
	}

	static int wanted(State st, World.Char ch) {
		return st.bounty(ch) + 500 * ch.pkPoints;
	}

	// ------------------------------------------------------------------ dungeon

	/** The party's check list (CHECK_LIST_PHO_BANG 0, the leader first, who holds the key); the player is marked arrived. */
	static void openDungeon(StandInServer s, Client c) {
		World.Char me = c.ch;
		World.Party p = me.party;
		if (p == null) {
			c.send(LoginHandlers.dialog("The dungeon is for a party."));
			return;
		}
		State st = state(s.world);
		List<World.Char> arrived = st.dungeon.get(p);
		if (arrived == null)
			st.dungeon.put(p, arrived = new ArrayList<World.Char>());
		if (!arrived.contains(me))
			arrived.add(me);
		Out list = new Out(Cmd_Message.CHECK_LIST_PHO_BANG).b(0).s(DIALOG_DUNGEON).utf("Dungeon").b(p.members.size());
		for (World.Char m : p.members)
			list.s(m.id).utf(m.name).s(m.lv);
		c.send(list);
		for (World.Char m : arrived)
			c.send(new Out(Cmd_Message.CHECK_LIST_PHO_BANG).b(1).s(DIALOG_DUNGEON).s(m.id));
		for (World.Char m : p.members)
			if (m != me)
				SocialHandlers.send(s, m, new Out(Cmd_Message.CHECK_LIST_PHO_BANG).b(1).s(DIALOG_DUNGEON).s(me.id));
	}
}
