// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.HashMap;
import java.util.Map;

import JavaCode.networklogic.Cmd_Message;

/**
 * The festival and the first steps of a new character: the festival keeper (WorldData.EVENT_NPC)
 * offers the event board (CMD_EVENT: decorate its pieces one by one, exchange the full board for a
 * gift), the daily tasks (ARCHI_DAILY: list, rewards) and a gift box once a day (SHOW_GIFT). A new
 * character's kept tutorial step is the hello (0) until it begins the game (BEGIN_GAME), which
 * puts it at the start of the town.
 */
public class EventHandlers {

	/** The pieces of the board the player decorates (the client's rows 1..12; row 0 is the tree). */
	static final int PIECES = 12;
	/** What one decoration costs (beli). */
	static final int DECORATE_PRICE = 20;
	/** The festival keeper's menu and its entries. */
	static final int MENU_EVENT = 2, ENTRY_BOARD = 0, ENTRY_TASKS = 1, ENTRY_BOX = 2;
	static final String[] ENTRIES = { "Event board", "Daily tasks", "Gift box" };
	/** Daily tasks: name, text, how many times, reward in beli and in gems (the world's gems: buying them stays refused). */
	static final String[][] TASKS = { { "Welcome back", "Log in today." },
			{ "Decorator", "Decorate 3 pieces of the festival tree." },
			{ "Gift hunter", "Decorate the whole tree and exchange it for a gift." },
			{ "Lucky box", "Open the festival keeper's gift box." } };
	static final int[] TASK_MAX = { 1, 3, 1, 1 };
	static final int[] TASK_REWARD = { 20, 50, 100, 30 }, TASK_GEMS = { 15, 0, 0, 0 };
	static final int TASK_LOGIN = 0, TASK_DECORATE = 1, TASK_EXCHANGE = 2, TASK_BOX = 3;
	/** Gifts: {potion id, count}. */
	static final int[][] BOARD_GIFT = { { 2, 2 }, { 1, 2 } };
	static final int[][] BOX_GIFT = { { 0, 3 }, { 1, 1 } };
	/** The tutorial's step of a new character (MainHelp.HELLO_1) and its store id (SaveRms.RMS_HELP). */
	static final byte HELP_HELLO = 0;
	static final int STORE_HELP = 2;

	/** What the festival knows of one character. */
	static class State {
		final byte[] board = new byte[PIECES];
		/** The character has begun the game (BEGIN_GAME). */
		boolean begun;
		/** The day the daily counts are for (days since 1970), the counts and the rewards taken. */
		long day = -1;
		final int[] done = new int[TASKS.length];
		final boolean[] rewarded = new boolean[TASKS.length];

		boolean full() {
			for (int i = 0; i < board.length; i++)
				if (board[i] == 0)
					return false;
			return true;
		}

		/** Starts a new day's counts when the day changed; being here counts as logged in. */
		void today() {
			long d = System.currentTimeMillis() / 86400000L;
			if (d != day) {
				day = d;
				for (int i = 0; i < done.length; i++) {
					done[i] = 0;
					rewarded[i] = false;
				}
			}
			done[TASK_LOGIN] = 1;
		}

		void count(int task) {
			today();
			if (done[task] < TASK_MAX[task])
				done[task]++;
		}

		/** 0 under way, 1 reward ready, 2 reward taken (InfoArchi.typeReward). */
		int rewardState(int task) {
			if (rewarded[task])
				return 2;
			return done[task] >= TASK_MAX[task] ? 1 : 0;
		}
	}

	static void register(final StandInServer s) {
		final Map<World.Char, State> states = new HashMap<World.Char, State>();

		// type, id, data: a new character's tutorial step is the hello until it begins the game;
		// the rest is kept as StoreHandlers keeps it.
		final StandInServer.Handler store = s.handler(Cmd_Message.SAVE_RMS);
		s.on(Cmd_Message.SAVE_RMS, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && r.num(0) == 0 && r.num(1) == STORE_HELP && !state(states, c.ch).begun
						&& !c.ch.stores.containsKey(Integer.valueOf(STORE_HELP)))
					c.ch.stores.put(Integer.valueOf(STORE_HELP), new byte[] { HELP_HELLO });
				if (store != null)
					store.handle(c, r);
			}
		});

		// The hello is closed: the character begins the game at the start of the town (once).
		s.on(Cmd_Message.BEGIN_GAME, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || !c.entered)
					return;
				State st = state(states, c.ch);
				if (st.begun)
					return;
				st.begun = true;
				GameHandlers.moveTo(s, c, 0, WorldData.START_MAP, WorldData.START_X, WorldData.START_Y);
			}
		});

		// id: the festival keeper offers her menu; other NPCs as before.
		final StandInServer.Handler npcTalk = s.handler(Cmd_Message.SHOP_NPC);
		s.on(Cmd_Message.SHOP_NPC, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				WorldData.Npc n = c.ch == null ? null : WorldData.npc(c.ch.map, r.num(0));
				if (n != null && n.id == WorldData.EVENT_NPC)
					c.send(WorldForms.menu(n.id, MENU_EVENT, n.name, ENTRIES));
				else if (npcTalk != null)
					npcTalk.handle(c, r);
			}
		});

		// npc, menu, entry: the board (shown, then its pieces), the daily tasks, the gift box.
		final StandInServer.Handler menu = s.handler(Cmd_Message.DYNAMIC_MENU);
		s.on(Cmd_Message.DYNAMIC_MENU, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || r.num(0) != WorldData.EVENT_NPC || r.num(1) != MENU_EVENT) {
					if (menu != null)
						menu.handle(c, r);
					return;
				}
				State st = state(states, c.ch);
				switch (r.num(2)) {
				case ENTRY_BOARD:
					// showing the board resets the client's pieces, so they follow it
					c.send(new Out(Cmd_Message.CMD_EVENT).b(3));
					c.send(board(st));
					break;
				case ENTRY_TASKS:
					c.send(tasks(st));
					break;
				case ENTRY_BOX:
					st.today();
					if (st.done[TASK_BOX] > 0) {
						c.send(LoginHandlers.dialog("The gift box is empty. Come back tomorrow."));
						return;
					}
					st.count(TASK_BOX);
					gift(c, "Gift box", "You open the festival gift box.", BOX_GIFT);
					break;
				}
			}
		});

		// 0 decorate the next piece (costs beli), 1 exchange the full board for a gift.
		s.on(Cmd_Message.CMD_EVENT, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				State st = state(states, c.ch);
				if (r.num(0) == 0) {
					if (st.full()) {
						c.send(LoginHandlers.dialog("The tree is fully decorated: exchange it for a gift."));
						return;
					}
					if (c.ch.beli < DECORATE_PRICE) {
						c.send(LoginHandlers.dialog("A decoration costs " + DECORATE_PRICE + " beli."));
						return;
					}
					c.ch.beli -= DECORATE_PRICE;
					for (int i = 0; i < PIECES; i++)
						if (st.board[i] == 0) {
							st.board[i] = 1;
							break;
						}
					st.count(TASK_DECORATE);
					c.send(WorldForms.money(c.ch));
					c.send(board(st));
				} else if (r.num(0) == 1) {
					if (!st.full()) {
						c.send(LoginHandlers.dialog("Decorate every piece of the tree first."));
						return;
					}
					for (int i = 0; i < PIECES; i++)
						st.board[i] = 0;
					st.count(TASK_EXCHANGE);
					c.send(board(st));
					gift(c, "Festival gift", "The festival keeper thanks you for the tree.", BOARD_GIFT);
				}
			}
		});

		// type 1, index: take the reward of a finished daily task.
		s.on(Cmd_Message.ARCHI_DAILY, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || r.num(0) != 1)
					return;
				State st = state(states, c.ch);
				st.today();
				int i = r.num(1);
				if (i < 0 || i >= TASKS.length || st.rewardState(i) != 1)
					return;
				st.rewarded[i] = true;
				c.ch.beli += TASK_REWARD[i];
				c.ch.gem += TASK_GEMS[i];
				c.send(WorldForms.money(c.ch));
				c.send(new Out(Cmd_Message.ARCHI_DAILY).b(1).b(i).b(st.rewardState(i)));
			}
		});
	}

	static State state(Map<World.Char, State> states, World.Char ch) {
		State st = states.get(ch);
		if (st == null) {
			st = new State();
			states.put(ch, st);
		}
		return st;
	}

	/** CMD_EVENT 2: the pieces (0 bare, 1 decorated). */
	static Out board(State st) {
		return new Out(Cmd_Message.CMD_EVENT).b(2).b(PIECES).bytes(st.board);
	}

	/** ARCHI_DAILY 0: title, then per task name, text, done, needed, icon, reward state. */
	static Out tasks(State st) {
		st.today();
		Out m = new Out(Cmd_Message.ARCHI_DAILY).b(0).utf("Daily tasks").b(TASKS.length);
		for (int i = 0; i < TASKS.length; i++)
			m.utf(TASKS[i][0]).utf(TASKS[i][1] + " Reward: " + TASK_REWARD[i] + " beli"
					+ (TASK_GEMS[i] > 0 ? " and " + TASK_GEMS[i] + " gems." : ".")).i(st.done[i]).i(TASK_MAX[i])
					.s(i).b(st.rewardState(i));
		return m;
	}

	/** The potions of a gift go into the bag (stacks), then SHOW_GIFT lists them. */
	static void gift(Client c, String name, String text, int[][] potions) {
		Out m = new Out(Cmd_Message.SHOW_GIFT).b(0).utf(name).utf(text).b(potions.length);
		for (int i = 0; i < potions.length; i++) {
			WorldData.Potion p = WorldData.potion(potions[i][0]);
			Integer id = Integer.valueOf(p.id);
			Integer had = c.ch.potions.get(id);
			int num = (had == null ? 0 : had.intValue()) + potions[i][1];
			c.ch.potions.put(id, Integer.valueOf(num));
			c.send(WorldForms.potionUpdate(p.id, num));
			m.b(4).utf(p.name).s(p.icon).i(potions[i][1]).b(0);
		}
		c.send(m);
	}
}
