// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import JavaCode.networklogic.Cmd_Message;

/**
 * The sea. The sea routes go out at entry (GET_DATA 13, WorldData.SEA_ROUTES); a map that
 * a route leaves from (the harbour) shows the boats of the characters there (BOAT_IN_MAP) once the
 * client has it, and the others see a character that takes the route sail off (REMOVE_CHAR 3); the
 * client itself plays the crossing before the next map (setMapSea). The Red Line (spec 5) and the
 * climb to the sky (spec 8) come without map data: once the client has one (changeMapOk) its
 * crossing starts (RED_LINE 0 / 3: no captcha images, the time), at the end of that time it is
 * done (RED_LINE 2 / 5), and a moment later the character goes on to the map's onward map.
 */
public class SeaHandlers {

	/** How long a crossing runs, and how long its end plays before the next map (ms). */
	static final int CROSSING_MS = 4000, END_MS = 2000;
	/** RED_LINE types: start, done, for the Red Line and the sky. */
	static final int RED_LINE = 0, RED_LINE_DONE = 2, SKY = 3, SKY_DONE = 5;

	/** A crossing under way: when it is done, when the character goes on (0 once done). */
	static class Crossing {
		final WorldData.MapDef map;
		long doneAt, onAt;

		Crossing(WorldData.MapDef map, long now) {
			this.map = map;
			doneAt = now + CROSSING_MS;
		}
	}

	static final Map<Client, Crossing> crossings = new ConcurrentHashMap<Client, Crossing>();

	static void register(final StandInServer s) {
		// changeMapOk: what GameHandlers sends, then the boats of a harbour or the start of a crossing
		final StandInServer.Handler mapOk = s.handler(Cmd_Message.CHANGE_MAP);
		s.on(Cmd_Message.CHANGE_MAP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				crossings.remove(c);
				mapOk.handle(c, r);
				if (c.ch == null || !c.inMap)
					return;
				WorldData.MapDef d = WorldData.map(c.ch.map);
				if (isHarbour(d.id)) {
					List<Client> there = GameHandlers.onMap(s, d.id, c);
					GameHandlers.sendToMap(s, d.id, c, boats(Collections.singletonList(c)));
					there.add(c);
					c.send(boats(there));
				}
				if (!d.hasData()) {
					crossings.put(c, new Crossing(d, System.currentTimeMillis()));
					c.send(new Out(Cmd_Message.RED_LINE).b(d.spec == 5 ? RED_LINE : SKY).b(0).i(CROSSING_MS));
				}
			}
		});

		// an exit along a sea route: the others see the character sail off in its boat (REMOVE_CHAR 3)
		final StandInServer.Handler link = s.handler(Cmd_Message.OK_CHANGE_MAP_LINK);
		s.on(Cmd_Message.OK_CHANGE_MAP_LINK, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				WorldData.Exit e = c.exitOffered;
				if (c.ch == null || e == null || !isRoute(c.ch.map, e.toMap)) {
					link.handle(c, r);
					return;
				}
				GameHandlers.moveTo(s, c, 3, e.toMap, e.toX, e.toY);
			}
		});
	}

	static boolean isRoute(int from, int to) {
		for (int[] r : WorldData.SEA_ROUTES)
			if (r[0] == from && r[1] == to)
				return true;
		return false;
	}

	static boolean isHarbour(int map) {
		for (int[] r : WorldData.SEA_ROUTES)
			if (r[0] == map)
				return true;
		return false;
	}

	/** BOAT_IN_MAP: the boats (worn parts) of these characters, docked west of the pier, each apart. */
	static Out boats(List<Client> l) {
		Out m = new Out(Cmd_Message.BOAT_IN_MAP).b(l.size());
		for (Client o : l) {
			World.Char ch = o.ch;
			m.s(ch.id).s(WorldData.DOCK_X - 40 * (ch.id % 3)).s(WorldData.PIER_Y + WorldData.TILE);
			m.b(ch.boat.length);
			for (int j = 0; j < ch.boat.length; j++)
				m.s(ch.boat[j]);
		}
		return m;
	}

	/** From the world's tick: crossings whose time is up are done, then go on. */
	static void tick(StandInServer s) {
		long now = System.currentTimeMillis();
		for (Client c : new ArrayList<Client>(crossings.keySet())) {
			if (c.server != s)
				continue;
			Crossing x = crossings.get(c);
			if (c.ch == null || !c.isOpen() || c.ch.map != x.map.id) {
				crossings.remove(c);
			} else if (x.onAt == 0 && now >= x.doneAt) {
				x.onAt = now + END_MS;
				c.send(new Out(Cmd_Message.RED_LINE).b(x.map.spec == 5 ? RED_LINE_DONE : SKY_DONE));
			} else if (x.onAt != 0 && now >= x.onAt) {
				crossings.remove(c);
				WorldData.Exit e = x.map.onward;
				GameHandlers.moveTo(s, c, 0, e.toMap, e.toX, e.toY);
			}
		}
	}
}
