// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import JavaCode.networklogic.Cmd_Message;

/**
 * The way into the game and the world around the player: the data tables (GET_DATA,
 * CMD_GET_TEMPLATE), placeholder images (LOAD_IMAGE), the character's entry (after login_Ok the
 * client asks GET_DATA 3: skills, then MAIN_CHAR_INFO, CHAR_WEARING and CHANGE_MAP follow), the
 * map's NPCs, monsters and players once the client has the map (changeMapOk), moving (OBJ_MOVE,
 * relayed to the others on the map), the exits between maps (OK_CHANGE_MAP_LINK, then CHANGE_MAP),
 * and monsters walking near their spawn (a ticker).
 */
public class GameHandlers {

	/** How near (pixels) a character must stand to an exit to be offered it. */
	static final int EXIT_REACH = 30;
	/** The world's tick (TICK_MS); monsters walk every WALK_TICKS ticks, at most WALK_RANGE from home. */
	static final int TICK_MS = 500, WALK_TICKS = 4, WALK_RANGE = 50;
	static int ticks;

	static final Random random = new Random();

	static void register(final StandInServer s) {
		final World w = s.world;

		// type. A table (WorldForms.getData); type 3 (the skills) comes after login_Ok and, the
		// first time for the chosen character, is followed by its entry into the world.
		s.on(Cmd_Message.GET_DATA, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				int type = r.num(0);
				if (type == 3) {
					if (c.ch == null)
						return;
					c.send(WorldForms.skills(c.ch));
					if (!c.entered)
						enter(s, c);
					return;
				}
				Out m = WorldForms.getData(w, type);
				if (m != null)
					c.send(m);
			}
		});

		// type, id: one potion (4) or monster kind (1) template.
		s.on(Cmd_Message.CMD_GET_TEMPLATE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				Out m = WorldForms.template(r.num(0), r.num(1));
				if (m != null)
					c.send(m);
			}
		});

		// id: the image as PNG (LOAD_IMAGE id, bytes).
		s.on(Cmd_Message.LOAD_IMAGE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				int id = r.num(0) & 0xffff;
				c.send(new Out(Cmd_Message.LOAD_IMAGE).s(id).bytes(Images.png(id)));
			}
		});

		// changeMapOk (CHANGE_MAP without payload): the client has the map; it gets the NPCs,
		// monsters and players there, and the others see it arrive.
		s.on(Cmd_Message.CHANGE_MAP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || !c.entered)
					return;
				c.inMap = true;
				WorldData.MapDef d = WorldData.map(c.ch.map);
				c.send(WorldForms.listNpc(d));
				for (World.Monster mo : w.monsters)
					if (mo.map == d.id && mo.alive())
						c.send(WorldForms.monsterInfo(mo));
				Out others = new Out(Cmd_Message.OBJ_MOVE);
				int n = 0;
				for (Client o : onMap(s, c.ch.map, c)) {
					WorldForms.objMove(others, 0, o.ch.id, o.ch.x, o.ch.y);
					n++;
				}
				if (n > 0)
					c.send(others);
				sendToMap(s, c.ch.map, c, WorldForms.objMove(new Out(Cmd_Message.OBJ_MOVE), 0, c.ch.id, c.ch.x, c.ch.y));
				// the area's count, for the player and for those already there
				c.send(CombatHandlers.numPlayers(s, c));
				sendToMap(s, c.ch.map, c, CombatHandlers.numPlayers(s, c));
				// a crew's member wears its icon (the client knows its crew from it)
				ClanHandlers.Member mem = w.crew == null ? null : w.crew.member(c.ch);
				if (mem != null)
					ClanHandlers.icon(s, c, w.crew, mem);
			}
		});

		// id: the client has no data for this map: send the whole map again.
		s.on(Cmd_Message.NEXT_MAP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null && c.entered) {
					c.maps.add(c.ch.map);
					c.send(WorldForms.changeMap(c.ch));
				}
			}
		});

		// x, y: the character walked there. The others on the map see it; at an exit, the
		// client is offered the way out (OK_CHANGE_MAP_LINK) and answers OkChangeMapLink.
		s.on(Cmd_Message.OBJ_MOVE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || !c.inMap)
					return;
				c.ch.x = r.num(0);
				c.ch.y = r.num(1);
				sendToMap(s, c.ch.map, c, WorldForms.objMove(new Out(Cmd_Message.OBJ_MOVE), 0, c.ch.id, c.ch.x, c.ch.y));
				// offered at each move there: the client takes it only while it stands still
				WorldData.Exit e = exitAt(WorldData.map(c.ch.map), c.ch.x, c.ch.y);
				c.exitOffered = e;
				if (e != null)
					c.send(new Out(Cmd_Message.OK_CHANGE_MAP_LINK));
			}
		});

		// The client takes the exit it was offered: the character goes to the linked map.
		s.on(Cmd_Message.OK_CHANGE_MAP_LINK, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || c.exitOffered == null)
					return;
				WorldData.Exit e = c.exitOffered;
				moveTo(s, c, 2, e.toMap, e.toX, e.toY);
			}
		});

		// id: who is this player (asked for an unknown OBJ_MOVE): CHAR_INFO and CHAR_WEARING.
		s.on(Cmd_Message.CHAR_INFO, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				for (Client o : onMap(s, c.ch.map, c))
					if (o.ch.id == r.num(0)) {
						c.send(WorldForms.charInfo(o.ch));
						c.send(WorldForms.charWearing(o.ch, false));
						// its crew mark: a newcomer learns those of the players already on the map
						ClanHandlers.Member mem = w.crew == null ? null : w.crew.member(o.ch);
						if (mem != null)
							c.send(ClanHandlers.mark(w.crew, mem));
					}
			}
		});

		// id: a monster the client does not know.
		s.on(Cmd_Message.MONSTER_INFO, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				World.Monster mo = w.monster(r.num(0));
				if (mo != null && mo.map == c.ch.map && mo.alive())
					c.send(WorldForms.monsterInfo(mo));
			}
		});
	}

	/**
	 * The character's entry into the world, after its skills: the tables the client does not
	 * ask for (body parts, materials, prices, towns, clock, an effect), then MAIN_CHAR_INFO,
	 * CHAR_WEARING and CHANGE_MAP of the map it stands on.
	 */
	static void enter(StandInServer s, Client c) {
		World w = s.world;
		c.entered = true;
		c.inMap = false;
		c.exitOffered = null;
		sendParts(w, c);
		c.send(WorldForms.getData(w, 11));
		c.send(WorldForms.getData(w, 8));
		c.send(WorldForms.getData(w, 10));
		c.send(WorldForms.getData(w, 13));
		c.send(WorldForms.getData(w, 17));
		c.send(WorldForms.effAuto());
		c.send(WorldForms.mainCharInfo(c.ch));
		c.send(WorldForms.charWearing(c.ch, true));
		c.send(WorldForms.pk(c.ch));
		for (Out m : WorldForms.inventory(c.ch))
			c.send(m);
		c.send(WorldForms.quests(c.ch));
		CombatHandlers.firstEntry(s, c);
		c.send(WorldForms.changeMap(c.ch));
	}

	/** The body-part catalog, once a client (before its first character list). */
	static void sendParts(World w, Client c) {
		if (c.hasParts)
			return;
		c.hasParts = true;
		c.send(WorldForms.getData(w, 23));
	}

	/** The character leaves its map: the others get REMOVE_CHAR (how: 2 by an exit, 3 by sea, 0 plain) and their area's count. */
	static void leaveMap(StandInServer s, Client c, int how) {
		boolean was = c.ch != null && c.inMap;
		if (was)
			sendToMap(s, c.ch.map, c, WorldForms.removeChar(c.ch.id, how));
		c.inMap = false;
		if (was)
			sendToMap(s, c.ch.map, c, CombatHandlers.numPlayers(s, c));
		c.exitOffered = null;
	}

	/** The character goes to (x, y) of map: it leaves its map (how as leaveMap) and gets CHANGE_MAP. */
	static void moveTo(StandInServer s, Client c, int how, int map, int x, int y) {
		leaveMap(s, c, how);
		c.ch.map = map;
		c.ch.x = x;
		c.ch.y = y;
		sendMap(c);
	}

	/**
	 * CHANGE_MAP of the character's map with its data, or CHANGE_MAP_NON_DATA when the client
	 * already has that data (a client without it asks with NEXT_MAP).
	 */
	static void sendMap(Client c) {
		WorldData.MapDef d = WorldData.map(c.ch.map);
		if (d.hasData() && !c.maps.add(d.id))
			c.send(WorldForms.changeMapNonData(c.ch));
		else
			c.send(WorldForms.changeMap(c.ch));
	}

	/** The character is no longer played (link gone, or another character chosen). */
	static void left(StandInServer s, Client c) {
		MarketHandlers.left(s, c);
		leaveMap(s, c, 0);
		c.entered = false;
	}

	static WorldData.Exit exitAt(WorldData.MapDef d, int x, int y) {
		for (WorldData.Exit e : d.exits)
			if (Math.abs(e.x - x) <= EXIT_REACH && Math.abs(e.y - y) <= EXIT_REACH)
				return e;
		return null;
	}

	/**
	 * The other clients that have map id loaded; with a client given (except), only those in its
	 * area (CHANGE_AREA), since players see only their own area. Monsters are the same in all areas.
	 */
	static List<Client> onMap(StandInServer s, int map, Client except) {
		List<Client> l = new ArrayList<Client>();
		for (Client o : s.clients())
			if (o != except && o.ch != null && o.inMap && o.ch.map == map
					&& (except == null || o.area == except.area))
				l.add(o);
		return l;
	}

	static void sendToMap(StandInServer s, int map, Client except, Out m) {
		for (Client o : onMap(s, map, except))
			o.send(m);
	}

	/**
	 * One tick of the world (every TICK_MS under the world's lock). A character standing at an
	 * exit is offered it again (the client takes it only while standing still, and the move that
	 * brought it there came while it walked). Every WALK_TICKS ticks, on each map that someone has
	 * loaded, some monsters walk to a free point near home (OBJ_MOVE, cat 1), and dead ones whose
	 * time has come are back (MONSTER_INFO).
	 */
	static void tick(StandInServer s) {
		for (Client c : s.clients())
			if (c.inMap && c.exitOffered != null)
				c.send(new Out(Cmd_Message.OK_CHANGE_MAP_LINK));
		CombatHandlers.tick(s);
		SeaHandlers.tick(s);
		if (++ticks % WALK_TICKS != 0)
			return;
		World w = s.world;
		long now = System.currentTimeMillis();
		for (int map = 0; map < WorldData.MAPS.length; map++) {
			List<Client> there = onMap(s, map, null);
			if (there.isEmpty())
				continue;
			WorldData.MapDef d = WorldData.MAPS[map];
			Out moves = new Out(Cmd_Message.OBJ_MOVE);
			int n = 0;
			for (World.Monster mo : w.monsters) {
				if (mo.map != map)
					continue;
				if (!mo.alive()) {
					if (mo.reviveAt != 0 && mo.reviveAt <= now) {
						mo.reviveAt = 0;
						mo.hp = mo.kind.maxHp;
						mo.x = mo.homeX;
						mo.y = mo.homeY;
						for (Client c : there)
							c.send(WorldForms.monsterInfo(mo));
					}
					continue;
				}
				if (random.nextInt(3) != 0 || CombatHandlers.hunting(w, mo))
					continue;
				int x = mo.homeX + random.nextInt(2 * WALK_RANGE + 1) - WALK_RANGE;
				int y = mo.homeY + random.nextInt(2 * WALK_RANGE + 1) - WALK_RANGE;
				if (d.kindAt(x, y) != 0)
					continue;
				mo.x = x;
				mo.y = y;
				WorldForms.objMove(moves, 1, mo.id, x, y);
				n++;
			}
			if (n > 0)
				for (Client c : there)
					c.send(moves);
		}
	}
}
