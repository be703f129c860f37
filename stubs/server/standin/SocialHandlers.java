// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import JavaCode.networklogic.Cmd_Message;

/**
 * Between players: chat bubbles (CHAT_POPUP, relayed to the others on the map), chat by tab
 * (CHAT_TAB: private talks go to the named player, party and crew talk to the members), the world channel
 * (WORLD_CHANEL, a notice to every game), notices (NOTIFY_SERVER), parties (PARTY, PARTY_BUFF),
 * friends (FRIEND), the blacklist and the other player lists (LIST_FROM_SERVER), going to a listed
 * player (MOVE_TO_PLAYER) and a player's profile (SHOW_PLAYER_INFO). State is kept per character
 * (World.Char friends, enemies, party, the asks waiting for an answer).
 */
public class SocialHandlers {

	/** Tab names as the client's two languages write them (T.party, T.tabBangHoi, T.tabServer). */
	static final String[] PARTY_TABS = { "Group", "Nhóm" };
	static final String[] CREW_TABS = { "Crew", "Bang hội" };
	/** The server tab and the names of the lists, in the client's English. */
	static final String SERVER_TAB = "Messages", BLACK_LIST = "Enemies", TOP_LIST = "Top players";
	static final int MAX_PARTY = 5, PAGE = 10;

	static void register(final StandInServer s) {
		final World w = s.world;

		// text: a bubble over the player, for the others on its map.
		s.on(Cmd_Message.CHAT_POPUP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				String text = r.str(0).trim();
				if (c.ch == null || !c.inMap || text.length() == 0)
					return;
				GameHandlers.sendToMap(s, c.ch.map, c,
						new Out(Cmd_Message.CHAT_POPUP).s(c.ch.id).b(0).utf(text));
			}
		});

		// tab, text: a private talk (the tab is a player's name), the party's or the crew's talk.
		s.on(Cmd_Message.CHAT_TAB, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				String tab = r.str(0);
				String text = r.str(1).trim();
				if (c.ch == null || text.length() == 0)
					return;
				if (is(tab, PARTY_TABS)) {
					if (c.ch.party != null)
						for (World.Char m : c.ch.party.members)
							if (m != c.ch)
								send(s, m, new Out(Cmd_Message.CHAT_TAB).utf(tab).utf(c.ch.name + ": " + text));
					return;
				}
				if (is(tab, CREW_TABS)) {
					if (w.crew != null && w.crew.member(c.ch) != null)
						for (ClanHandlers.Member m : w.crew.members)
							if (m.ch != c.ch)
								send(s, m.ch, new Out(Cmd_Message.CHAT_TAB).utf(tab).utf(c.ch.name + ": " + text));
					return;
				}
				World.Char to = w.charByName(tab);
				if (to == null || to == c.ch)
					return;
				if (!send(s, to, new Out(Cmd_Message.CHAT_TAB).utf(c.ch.name).utf(text)))
					c.send(new Out(Cmd_Message.CHAT_TAB).utf(to.name).utf(to.name + " is not online."));
			}
		});

		// type (0 loudspeaker, 1 from the crew card), text: a notice to every game.
		s.on(Cmd_Message.WORLD_CHANEL, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				String text = r.str(1).trim();
				if (c.ch == null || text.length() == 0)
					return;
				notice(s, 1, c.ch.name + ": " + text, r.num(0) == 1 ? 3 : 2);
			}
		});

		// type, id: 0 invite id, 4 accept id's invitation, 2 leave (own id) or kick id, 3 disband,
		// 7 ask to join id's party, 6 admit id who asked.
		s.on(Cmd_Message.PARTY, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null)
					return;
				int type = r.num(0);
				World.Char o = w.charById(r.num(1));
				switch (type) {
				case 0:
					if (o == null || o == me || s.clientOf(o) == null || (o.party != null && o.party == me.party))
						return;
					if (me.party != null && me.party.members.get(0) != me) {
						c.send(LoginHandlers.dialog("Only the leader of the party invites."));
						return;
					}
					ask(o.partyInvites, me.id);
					send(s, o, new Out(Cmd_Message.PARTY).b(0).s(me.id).utf(me.name));
					break;
				case 4:
					if (o == null || !me.partyInvites.remove(Short.valueOf(o.id)) || me.party != null)
						return;
					join(s, c, o, me);
					break;
				case 7:
					if (o == null || o == me || me.party != null)
						return;
					World.Char lead = o.party != null ? o.party.members.get(0) : o;
					ask(lead.joinAsks, me.id);
					send(s, lead, new Out(Cmd_Message.PARTY).b(7).s(me.id).utf(me.name));
					break;
				case 6:
					if (o == null || !me.joinAsks.remove(Short.valueOf(o.id)) || o.party != null)
						return;
					if (me.party != null && me.party.members.get(0) != me)
						return;
					join(s, c, me, o);
					break;
				case 2:
					if (o == null || me.party == null || o.party != me.party)
						return;
					if (o != me && me.party.members.get(0) != me)
						return;
					leave(s, o);
					break;
				case 3:
					if (me.party != null && me.party.members.get(0) == me)
						disband(s, me.party);
					break;
				}
			}
		});

		// type, id: 0 ask id to be friends, 3 accept id's ask, 2 the list, 1 remove id.
		s.on(Cmd_Message.FRIEND, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null)
					return;
				int type = r.num(0);
				World.Char o = w.charById(r.num(1));
				switch (type) {
				case 0:
					if (o == null || o == me || me.friends.contains(Short.valueOf(o.id)))
						return;
					ask(o.friendAsks, me.id);
					send(s, o, new Out(Cmd_Message.FRIEND).b(0).s(me.id).utf(me.name));
					break;
				case 3:
					if (o == null || !me.friendAsks.remove(Short.valueOf(o.id)))
						return;
					ask(me.friends, o.id);
					ask(o.friends, me.id);
					c.send(member(s, new Out(Cmd_Message.FRIEND).b(3), o, 0));
					send(s, o, member(s, new Out(Cmd_Message.FRIEND).b(3), me, 0));
					break;
				case 2: {
					Out m = new Out(Cmd_Message.FRIEND).b(2).b(me.friends.size());
					for (Short id : me.friends)
						member(s, m, w.charById(id.intValue()), 0);
					c.send(m);
					break;
				}
				case 1:
					if (o == null || !me.friends.remove(Short.valueOf(o.id)))
						return;
					o.friends.remove(Short.valueOf(me.id));
					c.send(new Out(Cmd_Message.FRIEND).b(1).i(o.id));
					send(s, o, new Out(Cmd_Message.FRIEND).b(1).i(me.id));
					break;
				}
			}
		});

		// type, page: 2 the blacklist, 4 the players by level; other lists are empty here.
		s.on(Cmd_Message.LIST_FROM_SERVER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				sendList(s, c, r.num(0), Math.max(0, r.num(1)));
			}
		});

		// type 0, id: go to where that player is (its map and place).
		s.on(Cmd_Message.MOVE_TO_PLAYER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char o = w.charById(r.num(1));
				Client oc = o == null ? null : s.clientOf(o);
				if (c.ch == null || !c.entered || oc == null || !oc.entered || o == c.ch) {
					c.send(LoginHandlers.dialog("That player is not online."));
					return;
				}
				GameHandlers.moveTo(s, c, 2, o.map, o.x, o.y);
			}
		});

		// name: that player's profile.
		s.on(Cmd_Message.SHOW_PLAYER_INFO, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char o = w.charByName(r.str(0));
				if (o == null) {
					c.send(LoginHandlers.dialog("There is no player " + r.str(0) + "."));
					return;
				}
				Out m = new Out(Cmd_Message.SHOW_PLAYER_INFO).utf(o.name).i(o.maxHp()).i(o.maxMp()).i(o.hp).i(o.mp)
						.s(o.lv).s(o.exp * 100 / o.expToLevel()).s(o.head).s(o.hair);
				if (w.crew != null && w.crew.member(o) != null)
					m.s(w.crew.id).s(w.crew.icon).utf(w.crew.name);
				else
					m.s(-1);
				m.b(o.worn.length);
				for (int i = 0; i < o.worn.length; i++) {
					if (o.worn[i] != null)
						WorldForms.item(m.b(1), o.worn[i]).s(o.wearing[i]);
					else
						m.b(0);
				}
				c.send(m.b(-1).s(-1));
			}
		});
	}

	/** A page of a player list (LIST_FROM_SERVER): 2 the blacklist, 4 the players by level (PlayerListServer pages through it), others empty. */
	public static void sendList(StandInServer s, Client c, int type, int page) {
		World w = s.world;
		List<World.Char> list = new ArrayList<World.Char>();
		String name = "";
		if (type == 2) {
			name = BLACK_LIST;
			for (Short id : c.ch.enemies)
				list.add(w.charById(id.intValue()));
		} else if (type == 4) {
			name = TOP_LIST;
			for (World.Account a : w.accounts.values())
				list.addAll(a.chars);
			Collections.sort(list, new Comparator<World.Char>() {
				public int compare(World.Char a, World.Char b) {
					return a.lv != b.lv ? b.lv - a.lv : b.exp - a.exp;
				}
			});
		}
		int from = Math.min(page * PAGE, list.size()), to = Math.min(from + PAGE, list.size());
		Out m = new Out(Cmd_Message.LIST_FROM_SERVER).b(type).utf(name).b(page).b(to - from);
		for (int i = from; i < to; i++)
			member(s, m, list.get(i), type == 4 ? i + 1 : 0);
		c.send(m);
	}

	static boolean is(String name, String[] names) {
		for (String n : names)
			if (n.equals(name))
				return true;
		return false;
	}

	static void ask(List<Short> list, short id) {
		if (!list.contains(Short.valueOf(id)))
			list.add(Short.valueOf(id));
	}

	/** Sends to the game playing ch; false when it is not online. */
	static boolean send(StandInServer s, World.Char ch, Out m) {
		Client c = s.clientOf(ch);
		if (c == null)
			return false;
		c.send(m);
		return true;
	}

	/** A notice scrolling over every game (NOTIFY_SERVER: type 0 plain colour / 1 name colour, text, colour, crew icon). */
	public static void notice(StandInServer s, int type, String text, int color) {
		Out m = new Out(Cmd_Message.NOTIFY_SERVER).b(type).utf(text).b(color).s(-1);
		Out tab = new Out(Cmd_Message.CHAT_TAB).utf(SERVER_TAB).utf(text);
		for (Client c : s.clients())
			if (c.ch != null && c.entered) {
				c.send(m);
				c.send(tab);
			}
	}

	/** ch killed by killer: the killer goes onto ch's blacklist (LIST_FROM_SERVER type 2). */
	public static void addEnemy(World.Char ch, World.Char killer) {
		ask(ch.enemies, killer.id);
	}

	/** One player of a list as ReadInfoMemList reads it: id, name, level, head, hair, hat, online, info, rank. */
	static Out member(StandInServer s, Out m, World.Char ch, int rank) {
		boolean online = s.clientOf(ch) != null;
		String info = online ? WorldData.map(ch.map).name : "";
		return m.i(ch.id).utf(ch.name).s(ch.lv).s(ch.head).s(ch.hair).s(ch.wearing[3]).b(online ? 1 : 0).utf(info)
				.s(rank);
	}

	/** who joins lead's party (made when lead has none). */
	static void join(StandInServer s, Client c, World.Char lead, World.Char who) {
		if (lead.party == null) {
			lead.party = new World.Party();
			lead.party.members.add(lead);
		}
		if (lead.party.members.size() >= MAX_PARTY) {
			send(s, who, LoginHandlers.dialog("The party is full."));
			return;
		}
		who.party = lead.party;
		who.partyInvites.clear();
		lead.party.members.add(who);
		partyChanged(s, lead.party);
	}

	static void leave(StandInServer s, World.Char m) {
		World.Party p = m.party;
		p.members.remove(m);
		m.party = null;
		send(s, m, new Out(Cmd_Message.PARTY).b(3));
		send(s, m, buff(0));
		if (p.members.size() < 2)
			disband(s, p);
		else
			partyChanged(s, p);
	}

	static void disband(StandInServer s, World.Party p) {
		for (World.Char m : p.members) {
			m.party = null;
			send(s, m, new Out(Cmd_Message.PARTY).b(3));
			send(s, m, buff(0));
		}
		p.members.clear();
	}

	/** Every member gets the whole list (PARTY 5) and the party's bonus (PARTY_BUFF). */
	static void partyChanged(StandInServer s, World.Party p) {
		Out list = new Out(Cmd_Message.PARTY).b(5).b(p.members.size());
		for (int i = 0; i < p.members.size(); i++) {
			World.Char m = p.members.get(i);
			list.s(m.id).utf(m.name).s(m.map).b(i == 0 ? 1 : 0).b(0);
		}
		Out b = buff(p.members.size());
		for (World.Char m : p.members) {
			send(s, m, list);
			send(s, m, b);
		}
	}

	/** The bonus of a party of n (none under 2): attack and defence (attribute ids 0, 2) +5 a member past the first. */
	static Out buff(int n) {
		if (n < 2)
			return new Out(Cmd_Message.PARTY_BUFF).b(0);
		return new Out(Cmd_Message.PARTY_BUFF).b(2).b(0).s(5 * (n - 1)).b(2).s(5 * (n - 1));
	}
}
