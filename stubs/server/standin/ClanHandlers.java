// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import JavaCode.networklogic.Cmd_Message;

/**
 * The crew (CLAN). The client cannot found a crew, so the world has one from the start: its
 * captain is the first character made (World.createChar). Others join by its invitation (request
 * type 10, answered with CLAN 7 and accepted with type 12) or by asking (type 8, a row in the crew
 * chat that an officer accepts with 7 or declines with 16). Request Clan_CMD(type, name, id,
 * value): 0 chat, 1 kick, 2 gift (with a cooldown), 3 promote to rank value, 4 leave, 5 notice,
 * 6 attribute point on row value, 7 accept a join row (id = its chat id), 8 ask to join, 9 the
 * crew's data, 10 invite a player by name, 12 accept an invitation (id = the inviter), 13 level
 * up, 15 donate ruby (gems), 16 decline a join row, 17 the member list again. Ranks: 0 captain,
 * 1 vice, 2 navigator, 10 member.
 */
public class ClanHandlers {

	public static final int CAPTAIN = 0, VICE = 1, NAVIGATOR = 2, MEMBER = 10;
	/** Chat row kinds as Clan_Chat reads them. */
	static final int CHAT = -1, NOTICE = -3, DONATE = -4, JOIN_ASK = 1;
	public static int GIFT_COOLDOWN_S = 60;
	static final int GIFT_BELI = 20, DONATE_GEMS = 10, NUM_ATTRIBUTES = 5;

	/** One member: the character, its rank, gifts given, ruby given. */
	public static class Member {
		public final World.Char ch;
		public int rank, gifts, ruby;
		public long giftAgainAt;

		public Member(World.Char ch, int rank) {
			this.ch = ch;
			this.rank = rank;
		}
	}

	/** A row of the crew chat or of the achievements. */
	public static class Entry {
		public final int id, type, memId;
		public final String name, text;
		public final long time = System.currentTimeMillis();

		Entry(int id, int type, int memId, String name, String text) {
			this.id = id;
			this.type = type;
			this.memId = memId;
			this.name = name;
			this.text = text;
		}
	}

	public static class Crew {
		public short id = 1, icon = 0;
		public String name = "Sea Larks", caption;
		public int level = 1, xp, maxMembers = 10, rank = 1, ruby, beli = 1000, pointAttri = 2;
		public String notice = "Welcome aboard.";
		public final int[] attributes = new int[NUM_ATTRIBUTES];
		public final List<Member> members = new ArrayList<Member>();
		public final List<Entry> chat = new ArrayList<Entry>(), achievements = new ArrayList<Entry>();
		/** Invitations waiting: invitee id -> inviter id. */
		public final Map<Short, Short> invites = new HashMap<Short, Short>();
		/** The storage: potion id -> count. */
		public final Map<Integer, Integer> storage = new LinkedHashMap<Integer, Integer>();
		int nextEntry = 1;

		public Crew(World.Char captain) {
			caption = "Captain " + captain.name;
			members.add(new Member(captain, CAPTAIN));
			storage.put(Integer.valueOf(0), Integer.valueOf(5));
			storage.put(Integer.valueOf(2), Integer.valueOf(2));
			achievements.add(new Entry(nextEntry++, 0, captain.id, captain.name, "Founded the crew."));
		}

		public int maxXp() {
			return 100 * level;
		}

		public int maxAttri() {
			return 5 * level;
		}

		public Member member(World.Char ch) {
			for (Member m : members)
				if (m.ch == ch)
					return m;
			return null;
		}

		public Member member(String name) {
			for (Member m : members)
				if (m.ch.name.equals(name))
					return m;
			return null;
		}

		Entry entry(int id) {
			for (Entry e : chat)
				if (e.id == id)
					return e;
			return null;
		}
	}

	static void register(final StandInServer s) {
		final World w = s.world;
		s.on(Cmd_Message.CLAN, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char me = c.ch;
				if (me == null)
					return;
				Crew crew = w.crew;
				int type = r.num(0);
				String name = r.str(1);
				int id = r.num(2), value = r.num(3);
				Member mine = crew == null ? null : crew.member(me);
				if (type == 8 || type == 12) {
					if (crew == null || mine != null)
						return;
					if (type == 8) {
						for (Entry e : crew.chat)
							if (e.type == JOIN_ASK && e.memId == me.id)
								return;
						say(s, crew, new Entry(crew.nextEntry++, JOIN_ASK, me.id, me.name, "asks to join the crew."));
					} else if (crew.invites.remove(Short.valueOf(me.id)) != null) {
						join(s, crew, me);
					}
					return;
				}
				if (mine == null) {
					if (type == 9)
						c.send(new Out(Cmd_Message.CLAN).b(21).utf("You are not in a crew."));
					return;
				}
				Member o = name.length() > 0 ? crew.member(name) : null;
				switch (type) {
				case 0: {
					String text = name.trim();
					if (text.length() > 0)
						say(s, crew, new Entry(crew.nextEntry++, CHAT, me.id, me.name, text));
					break;
				}
				case 9:
					sendData(s, c, crew, me);
					break;
				case 17:
					c.send(memberList(crew, s));
					break;
				case 1:
					if (o == null || o == mine || !officer(mine) || o.rank <= mine.rank) {
						c.send(refuse("You may not put " + name + " off the crew."));
						return;
					}
					remove(s, crew, o);
					break;
				case 4:
					if (mine.rank == CAPTAIN) {
						c.send(refuse("The captain stays with the crew."));
						return;
					}
					remove(s, crew, mine);
					break;
				case 3:
					if (o == null || o == mine || !officer(mine) || o.rank <= mine.rank || value <= mine.rank
							|| (value != VICE && value != NAVIGATOR && value != MEMBER)) {
						c.send(refuse("You may not give " + name + " that rank."));
						return;
					}
					o.rank = value;
					toAll(s, crew, new Out(Cmd_Message.CLAN).b(1).utf(o.ch.name).b(value));
					break;
				case 2: {
					long now = System.currentTimeMillis();
					if (o == null || o == mine)
						return;
					if (now < mine.giftAgainAt) {
						c.send(refuse("You may give the next gift in " + ((mine.giftAgainAt - now + 999) / 1000) + " s."));
						return;
					}
					mine.giftAgainAt = now + GIFT_COOLDOWN_S * 1000L;
					mine.gifts++;
					o.ch.beli += GIFT_BELI;
					c.send(new Out(Cmd_Message.CLAN).b(13).i(GIFT_COOLDOWN_S).i(mine.gifts));
					SocialHandlers.send(s, o.ch, WorldForms.money(o.ch));
					say(s, crew, new Entry(crew.nextEntry++, DONATE, me.id, me.name, "gave " + o.ch.name + " a gift."));
					break;
				}
				case 5: {
					String text = name.trim();
					if (!officer(mine) || text.length() == 0)
						return;
					crew.notice = text;
					toAll(s, crew, new Out(Cmd_Message.CLAN).b(14).utf(text));
					say(s, crew, new Entry(crew.nextEntry++, NOTICE, me.id, me.name, text));
					break;
				}
				case 6:
					if (mine.rank != CAPTAIN || crew.pointAttri <= 0 || value < 0 || value >= NUM_ATTRIBUTES
							|| crew.attributes[value] >= crew.maxAttri())
						return;
					crew.attributes[value]++;
					crew.pointAttri--;
					toAll(s, crew, attributes(crew));
					toAll(s, crew, attributePlus(crew));
					break;
				case 13:
					if (mine.rank != CAPTAIN || crew.xp < crew.maxXp())
						return;
					crew.xp -= crew.maxXp();
					crew.level++;
					crew.pointAttri += 2;
					crew.maxMembers += 5;
					crew.achievements.add(new Entry(crew.nextEntry++, 0, me.id, me.name, "The crew reached level " + crew.level + "."));
					toAll(s, crew, data(crew));
					toAll(s, crew, levelUp(crew));
					toAll(s, crew, attributes(crew));
					toAll(s, crew, achievements(crew));
					break;
				case 15:
					if (me.gem < DONATE_GEMS) {
						c.send(refuse("You need " + DONATE_GEMS + " gems to donate."));
						return;
					}
					me.gem -= DONATE_GEMS;
					mine.ruby += DONATE_GEMS;
					crew.ruby += DONATE_GEMS;
					crew.xp += DONATE_GEMS * 10;
					c.send(WorldForms.money(me));
					toAll(s, crew, new Out(Cmd_Message.CLAN).b(17).i(crew.ruby).i(crew.beli));
					toAll(s, crew, levelUp(crew));
					say(s, crew, new Entry(crew.nextEntry++, DONATE, me.id, me.name, "donated " + DONATE_GEMS + " ruby."));
					break;
				case 7:
				case 16: {
					Entry e = crew.entry(id);
					if (e == null || e.type != JOIN_ASK || mine.rank > NAVIGATOR)
						return;
					crew.chat.remove(e);
					toAll(s, crew, new Out(Cmd_Message.CLAN).b(11).s(e.id));
					World.Char asker = w.charById(e.memId);
					if (asker == null || crew.member(asker) != null)
						return;
					if (type == 7) {
						if (crew.members.size() >= crew.maxMembers) {
							c.send(refuse("The crew is full."));
							return;
						}
						join(s, crew, asker);
					} else
						SocialHandlers.send(s, asker, LoginHandlers.dialog("The crew " + crew.name + " declined your request."));
					break;
				}
				case 10: {
					World.Char to = w.charByName(name);
					if (to == null || crew.member(to) != null || mine.rank > NAVIGATOR || s.clientOf(to) == null)
						return;
					crew.invites.put(Short.valueOf(to.id), Short.valueOf(me.id));
					SocialHandlers.send(s, to, new Out(Cmd_Message.CLAN).b(7).i(me.id).utf(me.name));
					break;
				}
				}
			}
		});
	}

	static boolean officer(Member m) {
		return m.rank == CAPTAIN || m.rank == VICE;
	}

	static Out refuse(String text) {
		return new Out(Cmd_Message.CLAN).b(21).utf(text);
	}

	/** A new row of the crew chat, to every member online. */
	static void say(StandInServer s, Crew crew, Entry e) {
		crew.chat.add(e);
		while (crew.chat.size() > 40)
			crew.chat.remove(0);
		toAll(s, crew, entry(new Out(Cmd_Message.CLAN).b(8), e));
	}

	static void toAll(StandInServer s, Crew crew, Out m) {
		for (Member mem : crew.members)
			SocialHandlers.send(s, mem.ch, m);
	}

	static void join(StandInServer s, Crew crew, World.Char ch) {
		Member m = new Member(ch, MEMBER);
		crew.members.add(m);
		toAll(s, crew, member(new Out(Cmd_Message.CLAN).b(12).b(0), m, s));
		say(s, crew, new Entry(crew.nextEntry++, NOTICE, ch.id, ch.name, ch.name + " joined the crew."));
		if (crew.members.size() == 3)
			crew.achievements.add(new Entry(crew.nextEntry++, 0, ch.id, ch.name, "Three hands on deck."));
		Client c = s.clientOf(ch);
		if (c != null) {
			c.send(new Out(Cmd_Message.CLAN).b(0).s(crew.id).utf(crew.name));
			icon(s, c, crew, m);
		}
	}

	static void remove(StandInServer s, Crew crew, Member m) {
		toAll(s, crew, new Out(Cmd_Message.CLAN).b(12).b(1).utf(m.ch.name));
		Out left = new Out(Cmd_Message.CLAN).b(10).s(m.ch.id);
		toAll(s, crew, left);
		crew.members.remove(m);
		Client c = s.clientOf(m.ch);
		if (c != null && c.inMap)
			GameHandlers.sendToMap(s, m.ch.map, c, left);
	}

	/** The crew icon over the member's head, for it and the others on its map. */
	static void icon(StandInServer s, Client c, Crew crew, Member m) {
		Out o = mark(crew, m);
		c.send(o);
		if (c.inMap)
			GameHandlers.sendToMap(s, m.ch.map, c, o);
	}

	/** The member's crew mark (CLAN 5): its id, the crew, the crew's icon, its rank. */
	static Out mark(Crew crew, Member m) {
		return new Out(Cmd_Message.CLAN).b(5).s(m.ch.id).s(crew.id).s(crew.icon).b(m.rank);
	}

	/** Everything the crew window shows, in the order the readers need (2 makes the window). */
	static void sendData(StandInServer s, Client c, Crew crew, World.Char me) {
		Member mine = crew.member(me);
		c.send(new Out(Cmd_Message.CLAN).b(0).s(crew.id).utf(crew.name));
		c.send(data(crew));
		c.send(memberList(crew, s));
		c.send(attributes(crew));
		c.send(levelUp(crew));
		c.send(new Out(Cmd_Message.CLAN).b(17).i(crew.ruby).i(crew.beli));
		Out chat = new Out(Cmd_Message.CLAN).b(9).s(crew.chat.size());
		for (Entry e : crew.chat)
			entry(chat, e);
		c.send(chat);
		long left = Math.max(0, mine.giftAgainAt - System.currentTimeMillis());
		c.send(new Out(Cmd_Message.CLAN).b(13).i((int) ((left + 999) / 1000)).i(mine.gifts));
		c.send(storage(crew));
		c.send(achievements(crew));
		c.send(attributePlus(crew));
	}

	static Out data(Crew crew) {
		return new Out(Cmd_Message.CLAN).b(2).s(crew.icon).utf(crew.caption).s(crew.level).i(crew.xp).i(crew.maxXp())
				.b(crew.members.size()).b(crew.maxMembers).i(crew.rank).utf(crew.notice).b(0);
	}

	static Out levelUp(Crew crew) {
		return new Out(Cmd_Message.CLAN).b(16).b(crew.xp >= crew.maxXp() ? 1 : 0).i(crew.xp);
	}

	static Out attributes(Crew crew) {
		Out m = new Out(Cmd_Message.CLAN).b(4).s(crew.maxAttri()).s(crew.pointAttri);
		for (int i = 0; i < NUM_ATTRIBUTES; i++)
			m.s(crew.attributes[i]);
		return m;
	}

	/** What the crew's attributes add to each member's own (CLAN 15). */
	static Out attributePlus(Crew crew) {
		Out m = new Out(Cmd_Message.CLAN).b(15);
		for (int i = 0; i < NUM_ATTRIBUTES; i++)
			m.s(crew.attributes[i]);
		return m;
	}

	static Out memberList(Crew crew, StandInServer s) {
		Out m = new Out(Cmd_Message.CLAN).b(3).b(crew.members.size());
		for (Member mem : crew.members)
			member(m, mem, s);
		return m;
	}

	static Out member(Out m, Member mem, StandInServer s) {
		World.Char ch = mem.ch;
		boolean online = false;
		if (s != null)
			online = s.clientOf(ch) != null;
		return m.s(ch.id).utf(ch.name).s(ch.lv).b(mem.rank).s(mem.gifts).s(mem.ruby).s(ch.questsDone.size())
				.s(ch.head).s(ch.hair).s(-1).b(online ? 1 : 0);
	}

	static Out entry(Out m, Entry e) {
		return m.b(e.type).s(e.id).s(e.memId).utf(e.name).utf(e.text).l(e.time);
	}

	static Out achievements(Crew crew) {
		Out m = new Out(Cmd_Message.CLAN).b(20);
		for (Entry e : crew.achievements)
			entry(m, e);
		return m;
	}

	/** The storage as the clan inventory (CLAN 19: update_InVen_Or_Chest, potions section). */
	static Out storage(Crew crew) {
		Out m = new Out(Cmd_Message.CLAN).b(19).b(0).b(4).b(crew.storage.size());
		for (Map.Entry<Integer, Integer> e : crew.storage.entrySet())
			m.s(e.getKey().intValue()).s(e.getValue().intValue());
		return m;
	}
}
