// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import JavaCode.networklogic.Cmd_Message;

/**
 * Fights on the maps: the player's skills (PLAYER_FIRE, BUFF) hit monsters and, in PK mode, other
 * players; monsters that were hit walk after their attacker and hit back (from the world's tick);
 * a beaten monster dies (PLAYER_FIRE with 0 HP left, DIE_MONSTER for those far off), gives
 * experience and may drop things (ITEM_DROP), which a player picks up (GET_ITEM_MAP) or which
 * vanish after DROP_LIFE_MS; a beaten player dies (PLAYER_DIE) and is asked (DIALOG_SERVER) to
 * revive where it stands or at home (PLAYER_REVICE); one beaten by another player has that one on
 * its blacklist. PK mode (PK), areas of a map (STATUS_AREA, CHANGE_AREA, NUM_PLAYER_MAP) and the
 * guide's pages and forms (HELP_SERVER, NEW_DIALOG, DIALOG_TIME, DIALOG_SERVER, the forms of
 * AccountHandlers) are here too.
 */
public class CombatHandlers {

	/** Dialog ids of DIALOG_SERVER that come back here with Choice_Dialog_server. */
	static final int DIALOG_REVIVE = 100, DIALOG_GUIDE = 101;
	/** How long a drop stays on the ground, and how long only its finder may take it. */
	static final long DROP_LIFE_MS = 60000, DROP_OWN_MS = 15000;
	/** Monsters: reach of a hit (px), ticks between hits, how far they follow, how long they stay dead. */
	static final int MONSTER_REACH = 40, MONSTER_HIT_TICKS = 3, MONSTER_FOLLOW = 300, REVIVE_MS = 5000;
	/** Areas per map, and how many players an area holds. */
	public static final int AREAS = 3, AREA_MAX = 20;
	/** How often (percent) a beaten monster leaves a potion (tests may make it sure). */
	public static int potionDropPercent = 70;
	/** The guide NPC's menu. */
	static final int MENU_GUIDE = 5;
	static final String[] GUIDE_ENTRIES = { "Help", "News", "Wait a moment", "A question", "Top players", "Find a player",
			"Change password" };

	/** A thing lying on a map: what it is (cat 4 potion id, 3 equipment index, 5 quest item id). */
	static class Drop {
		short id;
		int cat, what, map, x, y;
		World.Char owner;
		long ownUntil, goneAt;
	}

	/** The fighting state of one world. */
	static class State {
		final List<Drop> drops = new ArrayList<Drop>();
		short nextDrop = 1;
		/** Who a monster is after. */
		final Map<World.Monster, World.Char> target = new HashMap<World.Monster, World.Char>();
		final Map<World.Monster, Integer> nextHit = new HashMap<World.Monster, Integer>();
		/** When each character may use a skill again (skill id -> ms). */
		final Map<World.Char, Map<Integer, Long>> ready = new HashMap<World.Char, Map<Integer, Long>>();
		int ticks;
		/** Characters that came into the world before (their basic skills were put on the bar). */
		final java.util.Set<World.Char> started = new java.util.HashSet<World.Char>();
	}

	static final Map<World, State> states = new WeakHashMap<World, State>();

	static State state(World w) {
		State st = states.get(w);
		if (st == null) {
			st = new State();
			states.put(w, st);
		}
		return st;
	}

	static void register(final StandInServer s) {
		final World w = s.world;

		// skill, target kind, targets: the attack of the character.
		s.on(Cmd_Message.PLAYER_FIRE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				fire(s, c, r.num(0), (int[][]) r.get(2));
			}
		});

		// skill, target kind, targets: a skill on friends (none of the stand-in's skills is one;
		// answered as the plain use of the skill).
		s.on(Cmd_Message.BUFF, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				fire(s, c, r.num(0), (int[][]) r.get(2));
			}
		});

		// id, kind: the character takes a thing from the ground.
		s.on(Cmd_Message.GET_ITEM_MAP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				pickUp(s, c, r.num(0), r.num(1));
			}
		});

		// PK state (-1 off, 0 fights all, 1..4 a flag), value: everyone on the map sees it.
		s.on(Cmd_Message.PK, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || !c.inMap)
					return;
				int pk = r.num(0);
				if (pk < -1 || pk > 4 || WorldData.map(c.ch.map).town && pk >= 0) {
					c.send(LoginHandlers.dialog("No fighting in town."));
					return;
				}
				c.ch.typePk = (byte) pk;
				sendPk(s, c);
			}
		});

		// type 0, area: go to that area of the map.
		s.on(Cmd_Message.CHANGE_AREA, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || !c.inMap)
					return;
				int area = r.num(1);
				if (area < 0 || area >= AREAS || area == c.area)
					return;
				if (countArea(s, c.ch.map, area) >= AREA_MAX) {
					c.send(LoginHandlers.dialog("That area is full."));
					return;
				}
				GameHandlers.leaveMap(s, c, 0);
				c.area = area;
				World.Char ch = c.ch;
				c.send(new Out(Cmd_Message.CHANGE_AREA).b(area).b(0).s(ch.x).s(ch.y).i(ch.maxHp()).i(ch.hp)
						.i(ch.maxMp()).i(ch.mp).b(-1).s(0));
			}
		});

		// how many players the character's area holds (and may hold).
		s.on(Cmd_Message.NUM_PLAYER_MAP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && c.inMap)
					c.send(numPlayers(s, c));
			}
		});

		// dialog id, choice: the revival choice, the guide's question.
		final StandInServer.Handler dialog = s.handler(Cmd_Message.DIALOG_SERVER);
		s.on(Cmd_Message.DIALOG_SERVER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && r.num(0) == DIALOG_REVIVE)
					revive(s, c, r.num(1) == 0);
				else if (c.ch != null && r.num(0) == DIALOG_GUIDE)
					c.send(newDialog(r.num(1) == 0 ? "Then walk east through the gate: the field is there."
							: "Then talk to Mira for potions first."));
				else if (dialog != null)
					dialog.handle(c, r);
			}
		});

		// the harbour master (an area NPC) shows the areas; the guide offers its menu.
		final StandInServer.Handler npcTalk = s.handler(Cmd_Message.SHOP_NPC);
		s.on(Cmd_Message.SHOP_NPC, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				WorldData.Npc n = c.ch == null ? null : WorldData.npc(c.ch.map, r.num(0));
				if (n != null && n.isPerson == WorldData.AREA_NPC_KIND)
					c.send(areaStatus(s, c.ch.map));
				else if (n != null && n.id == WorldData.GUIDE_NPC)
					c.send(WorldForms.menu(n.id, MENU_GUIDE, n.name, GUIDE_ENTRIES));
				else if (npcTalk != null)
					npcTalk.handle(c, r);
			}
		});

		// npc, menu, entry: the guide's pages and forms.
		final StandInServer.Handler menu = s.handler(Cmd_Message.DYNAMIC_MENU);
		s.on(Cmd_Message.DYNAMIC_MENU, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || r.num(0) != WorldData.GUIDE_NPC || r.num(1) != MENU_GUIDE) {
					if (menu != null)
						menu.handle(c, r);
					return;
				}
				switch (r.num(2)) {
				case 0: // pages split by '\b', the last one without "next"
					c.send(new Out(Cmd_Message.HELP_SERVER).s(WorldData.GUIDE_NPC).utf(
							"Tap the ground to walk there.\bTap a monster to attack it; the keys 1, 3, 7, 9 use your skills.\bTap what a monster drops to pick it up."));
					break;
				case 1:
					c.send(newDialog("Boars have been seen in Sunny Field. Take potions along."));
					break;
				case 2:
					c.send(new Out(Cmd_Message.DIALOG_TIME).utf("The guide looks at the map...").s(3));
					break;
				case 3:
					c.send(new Out(Cmd_Message.DIALOG_SERVER).s(DIALOG_GUIDE).b(0).utf("Guide")
							.utf("Are you ready for the field?").b(2).utf("Yes").b(0).b(-1).utf("Not yet").b(1).b(-1));
					break;
				case 4: // a server list of players (PlayerListServer), by level
					SocialHandlers.sendList(s, c, 4, 0);
					break;
				case 5: // forms the player fills in (answered with INPUT_SERVER, AccountHandlers)
					AccountHandlers.askInput(c, AccountHandlers.INPUT_FIND, "Find a player", new String[] { "Name" });
					break;
				case 6:
					AccountHandlers.askChangePassword(c);
					break;
				}
			}
		});
	}

	/**
	 * A new character's first entry: the skills it knows are taught once more as learnt
	 * (LEARN_SKILL 1), which puts a level-1 skill on the first free hotkey, so a tap on a monster
	 * attacks with it.
	 */
	static void firstEntry(StandInServer s, Client c) {
		State st = state(s.world);
		if (!st.started.add(c.ch) || c.ch.stores.get(Integer.valueOf(0)) != null)
			return;
		for (WorldData.Skill sk : WorldData.skillsOf(c.ch.clazz))
			if (WorldForms.skillLevel(c.ch, sk) >= 1)
				c.send(ItemHandlers.skillRecord(new Out(Cmd_Message.LEARN_SKILL).b(1), c.ch, sk));
	}

	// ------------------------------------------------------------------ attacks

	/** The character uses a skill on its targets (monsters; players when PK allows it). */
	static void fire(StandInServer s, Client c, int skillId, int[][] targets) {
		World.Char ch = c.ch;
		if (ch == null || !c.inMap || ch.hp <= 0 || targets == null)
			return;
		WorldData.Skill sk = skill(ch, skillId);
		if (sk == null || ch.mp < sk.mana)
			return;
		State st = state(s.world);
		Map<Integer, Long> ready = st.ready.get(ch);
		if (ready == null) {
			ready = new HashMap<Integer, Long>();
			st.ready.put(ch, ready);
		}
		long now = System.currentTimeMillis();
		Long at = ready.get(Integer.valueOf(sk.id));
		// a little slack: the client counts the cool-down from its own clock
		if (at != null && at.longValue() > now + 300)
			return;
		ready.put(Integer.valueOf(sk.id), Long.valueOf(now + sk.delay));
		if (sk.mana > 0) {
			ch.mp -= sk.mana;
			c.send(ItemHandlers.hpMp(ch, 0, -sk.mana));
		}
		int attack = WorldForms.totals(ch)[0] + sk.damage;
		Out m = new Out(Cmd_Message.PLAYER_FIRE).s(ch.id).b(0).i(ch.hp).i(ch.mp).s(0);
		List<Object[]> hits = new ArrayList<Object[]>();
		List<World.Monster> killed = new ArrayList<World.Monster>();
		List<Client> beaten = new ArrayList<Client>();
		for (int i = 0; i < targets.length && i < 5; i++) {
			int id = targets[i][0], cat = targets[i][1];
			int dmg = attack * (90 + GameHandlers.random.nextInt(21)) / 100;
			if (cat == 1) {
				World.Monster mo = s.world.monster(id);
				if (mo == null || mo.map != ch.map || !mo.alive())
					continue;
				dmg = Math.max(1, dmg - mo.kind.lv);
				mo.hp = Math.max(0, mo.hp - dmg);
				hits.add(new Object[] { Integer.valueOf(id), Integer.valueOf(1), Integer.valueOf(dmg), Integer.valueOf(mo.hp) });
				if (mo.alive()) {
					if (!st.target.containsKey(mo))
						st.nextHit.put(mo, Integer.valueOf(st.ticks + 1));
					st.target.put(mo, ch);
				} else
					killed.add(mo);
			} else if (cat == 0) {
				Client oc = null;
				for (Client o : GameHandlers.onMap(s, ch.map, c))
					if (o.ch.id == id)
						oc = o;
				if (oc == null || oc.ch.hp <= 0 || !mayHit(ch, oc.ch))
					continue;
				World.Char o = oc.ch;
				dmg = Math.max(1, dmg - WorldForms.totals(o)[2]);
				o.hp = Math.max(0, o.hp - dmg);
				hits.add(new Object[] { Integer.valueOf(id), Integer.valueOf(0), Integer.valueOf(dmg), Integer.valueOf(o.hp) });
				if (o.hp <= 0)
					beaten.add(oc);
			}
		}
		m.b(hits.size());
		for (Object[] h : hits)
			m.s(((Integer) h[0]).intValue()).b(((Integer) h[1]).intValue()).i(((Integer) h[2]).intValue())
					.i(((Integer) h[3]).intValue()).b(0);
		c.send(m);
		GameHandlers.sendToMap(s, ch.map, c, m);
		for (World.Monster mo : killed)
			monsterDies(s, c, mo);
		for (Client oc : beaten)
			playerDies(s, oc, ch.id, 0, c);
	}

	/** PK: 0 fights everyone, flags 1..4 fight other flags; never in town. */
	static boolean mayHit(World.Char a, World.Char b) {
		if (WorldData.map(a.map).town)
			return false;
		if (a.typePk == 0)
			return true;
		return a.typePk > 0 && b.typePk > 0 && a.typePk != b.typePk;
	}

	static WorldData.Skill skill(World.Char ch, int id) {
		Integer lv = ch.skillLv.get(Integer.valueOf(id));
		if (lv == null || lv.intValue() < 1)
			return null;
		for (WorldData.Skill sk : WorldData.skillsOf(ch.clazz))
			if (sk.id == id)
				return sk;
		return null;
	}

	/** A monster beaten by the character of c: experience, kill quests, drops, and back later. */
	static void monsterDies(StandInServer s, Client c, World.Monster mo) {
		State st = state(s.world);
		st.target.remove(mo);
		st.nextHit.remove(mo);
		mo.reviveAt = System.currentTimeMillis() + REVIVE_MS;
		// those who do not see it fall (the client lets only far ones die this way)
		Out die = new Out(Cmd_Message.DIE_MONSTER).s(mo.id);
		c.send(die);
		GameHandlers.sendToMap(s, mo.map, c, die);
		ItemHandlers.gainXp(s, c, 10 + 10 * mo.kind.lv);
		ItemHandlers.monsterKilled(s, c, mo.kind.id);
		drop(s, c, mo);
	}

	/** What a beaten monster leaves: a potion often, its quest item sometimes, a piece of gear rarely. */
	static void drop(StandInServer s, Client c, World.Monster mo) {
		State st = state(s.world);
		List<Drop> found = new ArrayList<Drop>();
		java.util.Random rnd = GameHandlers.random;
		if (rnd.nextInt(100) < potionDropPercent)
			found.add(newDrop(st, 4, rnd.nextInt(2)));
		if (mo.kind.questDrop >= 0 && rnd.nextInt(100) < 50)
			found.add(newDrop(st, 5, mo.kind.questDrop));
		if (rnd.nextInt(100) < 15)
			found.add(newDrop(st, 3, rnd.nextInt(WorldData.EQUIPS.length)));
		if (found.isEmpty())
			return;
		long now = System.currentTimeMillis();
		Out m = new Out(Cmd_Message.ITEM_DROP).b(found.size());
		for (Drop d : found) {
			d.map = mo.map;
			d.x = mo.x;
			d.y = mo.y;
			d.owner = c.ch;
			d.ownUntil = now + DROP_OWN_MS;
			d.goneAt = now + DROP_LIFE_MS;
			st.drops.add(d);
			m.s(d.id).b(d.cat).s(dropIcon(d)).b(d.cat == 3 ? 1 : 0).utf(dropName(d));
		}
		m.s(mo.id).b(1).s(c.ch.id);
		c.send(m);
		GameHandlers.sendToMap(s, mo.map, c, m);
	}

	static Drop newDrop(State st, int cat, int what) {
		Drop d = new Drop();
		d.id = st.nextDrop++;
		d.cat = cat;
		d.what = what;
		return d;
	}

	/** The icon of a drop; a quest item's icon is its id (GetItemMap counts quests by it). */
	static int dropIcon(Drop d) {
		if (d.cat == 4)
			return WorldData.potion(d.what).icon;
		if (d.cat == 3)
			return WorldData.EQUIPS[d.what].icon;
		return d.what;
	}

	static String dropName(Drop d) {
		if (d.cat == 4)
			return WorldData.potion(d.what).name;
		if (d.cat == 3)
			return WorldData.EQUIPS[d.what].name;
		return WorldData.QUEST_ITEM_NAMES[d.what];
	}

	/** The character takes the drop id into its bag; everyone on the map sees it fly to it. */
	static void pickUp(StandInServer s, Client c, int id, int cat) {
		World.Char ch = c.ch;
		if (ch == null || !c.inMap || ch.hp <= 0)
			return;
		State st = state(s.world);
		Drop d = null;
		for (Drop o : st.drops)
			if (o.id == id && o.cat == cat && o.map == ch.map)
				d = o;
		if (d == null)
			return;
		long now = System.currentTimeMillis();
		if (d.owner != ch && d.ownUntil > now) {
			c.send(LoginHandlers.dialog("That belongs to someone else for now."));
			return;
		}
		if (d.cat != 4 || !ch.potions.containsKey(Integer.valueOf(d.what))) {
			int used = ch.potions.size() + ch.items.size() + ch.questItems.size() + ch.materials.size();
			if (d.cat != 5 && used >= ch.maxInventory) {
				c.send(LoginHandlers.dialog("Your bag is full."));
				return;
			}
		}
		st.drops.remove(d);
		Out m = new Out(Cmd_Message.GET_ITEM_MAP).s(d.id).b(d.cat).s(ch.id);
		c.send(m);
		GameHandlers.sendToMap(s, ch.map, c, m);
		if (d.cat == 4) {
			Integer had = ch.potions.get(Integer.valueOf(d.what));
			int now2 = (had == null ? 0 : had.intValue()) + 1;
			ch.potions.put(Integer.valueOf(d.what), Integer.valueOf(now2));
			c.send(WorldForms.potionUpdate(d.what, now2));
		} else if (d.cat == 3) {
			World.ItemInst it = s.world.newItem(WorldData.EQUIPS[d.what]);
			ch.items.add(it);
			c.send(WorldForms.itemAdded(it));
		} else {
			ItemHandlers.giveQuestItem(s, c, d.what, 1);
		}
	}

	// ------------------------------------------------------------------ death and revival

	/** The character of c is beaten by (idKill, catKill): everyone sees it fall; it is asked how to go on. */
	static void playerDies(StandInServer s, Client c, int idKill, int catKill, Client killer) {
		World.Char ch = c.ch;
		ch.hp = 0;
		State st = state(s.world);
		for (Iterator<Map.Entry<World.Monster, World.Char>> it = st.target.entrySet().iterator(); it.hasNext();)
			if (it.next().getValue() == ch)
				it.remove();
		int points = 0;
		if (killer != null) {
			SocialHandlers.addEnemy(ch, killer.ch);
			killer.ch.pkPoints++;
			points = killer.ch.pkPoints;
			killer.send(new Out(Cmd_Message.UPDATE_PK_POINT).i(points));
		}
		Out m = new Out(Cmd_Message.PLAYER_DIE).s(idKill).b(catKill).s(ch.id).b(0).s(points);
		c.send(m);
		GameHandlers.sendToMap(s, ch.map, c, m);
		c.send(new Out(Cmd_Message.DIALOG_SERVER).s(DIALOG_REVIVE).b(2).utf("").utf("You were beaten.").b(2)
				.utf("Revive here").b(0).b(-1).utf("Go home").b(1).b(-1));
		PvpHandlers.duelLost(s, ch);
	}

	/** The player's PK state, to it and to those on its map. */
	static void sendPk(StandInServer s, Client c) {
		Out m = WorldForms.pk(c.ch);
		c.send(m);
		if (c.inMap)
			GameHandlers.sendToMap(s, c.ch.map, c, m);
	}

	/** Back on its feet: where it fell with half its HP and MP, or in town with all of them. */
	static void revive(StandInServer s, Client c, boolean here) {
		World.Char ch = c.ch;
		if (ch.hp > 0 || !c.inMap)
			return;
		Out m = new Out(Cmd_Message.PLAYER_REVICE).s(ch.id).b(0).i(ch.maxHp()).i(ch.maxMp());
		c.send(m);
		GameHandlers.sendToMap(s, ch.map, c, m);
		if (here) {
			ch.hp = ch.maxHp() / 2;
			ch.mp = Math.max(ch.mp, ch.maxMp() / 2);
			c.send(ItemHandlers.hpMp(ch, ch.hp, 0));
			return;
		}
		ch.hp = ch.maxHp();
		ch.mp = ch.maxMp();
		GameHandlers.moveTo(s, c, 0, WorldData.START_MAP, WorldData.START_X, WorldData.START_Y);
	}

	// ------------------------------------------------------------------ areas

	static int countArea(StandInServer s, int map, int area) {
		int n = 0;
		for (Client o : s.clients())
			if (o.ch != null && o.inMap && o.ch.map == map && o.area == area)
				n++;
		return n;
	}

	/** STATUS_AREA: per area 0 empty, 1 some, 2 crowded, 3 full. */
	static Out areaStatus(StandInServer s, int map) {
		Out m = new Out(Cmd_Message.STATUS_AREA).b(AREAS);
		for (int a = 0; a < AREAS; a++) {
			int n = countArea(s, map, a);
			m.b(n == 0 ? 0 : n >= AREA_MAX ? 3 : n * 2 >= AREA_MAX ? 2 : 1);
		}
		return m;
	}

	static Out numPlayers(StandInServer s, Client c) {
		return new Out(Cmd_Message.NUM_PLAYER_MAP).b(countArea(s, c.ch.map, c.area)).b(AREA_MAX);
	}

	// ------------------------------------------------------------------ the tick

	/**
	 * One tick of the world (GameHandlers.tick): monsters after someone walk to it and hit it;
	 * drops nobody took are forgotten (the client lets them vanish after the same time).
	 */
	static void tick(StandInServer s) {
		State st = state(s.world);
		st.ticks++;
		long now = System.currentTimeMillis();
		for (Iterator<Drop> it = st.drops.iterator(); it.hasNext();)
			if (it.next().goneAt <= now)
				it.remove();
		for (World.Monster mo : new ArrayList<World.Monster>(st.target.keySet())) {
			World.Char ch = st.target.get(mo);
			Client c = s.clientOf(ch);
			if (!mo.alive() || c == null || !c.inMap || ch.map != mo.map || ch.hp <= 0
					|| Math.abs(ch.x - mo.homeX) + Math.abs(ch.y - mo.homeY) > MONSTER_FOLLOW) {
				st.target.remove(mo);
				st.nextHit.remove(mo);
				continue;
			}
			if (Math.abs(ch.x - mo.x) > MONSTER_REACH || Math.abs(ch.y - mo.y) > MONSTER_REACH / 2) {
				// up to the player's side
				mo.x = ch.x + (mo.x < ch.x ? -MONSTER_REACH / 2 : MONSTER_REACH / 2);
				mo.y = ch.y;
				Out m = WorldForms.objMove(new Out(Cmd_Message.OBJ_MOVE), 1, mo.id, mo.x, mo.y);
				for (Client o : GameHandlers.onMap(s, mo.map, null))
					o.send(m);
				continue;
			}
			Integer next = st.nextHit.get(mo);
			if (next != null && next.intValue() > st.ticks)
				continue;
			st.nextHit.put(mo, Integer.valueOf(st.ticks + MONSTER_HIT_TICKS));
			int dmg = Math.max(1, mo.kind.attack * (90 + GameHandlers.random.nextInt(21)) / 100
					- WorldForms.totals(ch)[2] / 2);
			ch.hp = Math.max(0, ch.hp - dmg);
			Out m = new Out(Cmd_Message.PLAYER_FIRE).s(mo.id).b(1).i(mo.hp).i(0).s(0).b(1).s(ch.id).b(0).i(dmg)
					.i(ch.hp).b(0);
			for (Client o : GameHandlers.onMap(s, mo.map, null))
				o.send(m);
			if (ch.hp <= 0)
				playerDies(s, c, mo.id, 1, null);
		}
	}

	/** NEW_DIALOG type 2: a text in a dialog over the map. */
	static Out newDialog(String text) {
		return new Out(Cmd_Message.NEW_DIALOG).b(2).utf(text);
	}

	static boolean hunting(World w, World.Monster mo) {
		return state(w).target.containsKey(mo);
	}
}
