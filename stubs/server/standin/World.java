// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * What the stand-in server knows: accounts and their characters, made through the clients. Handlers
 * read and change it while holding its lock (the server calls them inside synchronized (world)).
 */
public class World {

	public static class Account {
		public String user;
		public String pass;
		/** Made by a quick login: its name was given by the server and it has no password. */
		public boolean quick;
		public final List<Char> chars = new ArrayList<Char>();

		Account(String user, String pass, boolean quick) {
			this.user = user;
			this.pass = pass;
			this.quick = quick;
		}
	}

	public static class Char {
		public final short id;
		public final String name;
		public final byte clazz;
		public short lv = 1;
		public short head, hair;
		/** Item id worn in each slot, -1 for an empty slot. */
		public short[] wearing = new short[] { -1, -1, -1, -1, -1, -1, -1, -1 };
		public Account owner;
		/** What the client keeps on the server (SAVE_RMS), by store id. */
		public final Map<Integer, byte[]> stores = new HashMap<Integer, byte[]>();
		/** When the asked deletion happens (System.currentTimeMillis()), 0 when none is asked. */
		public long deleteAt;
		/** Where the character is: map id (WorldData.MAPS) and foot point in pixels. */
		public int map = WorldData.START_MAP, x = WorldData.START_X, y = WorldData.START_Y;
		public int hp, mp;
		/** PK state as the client reads it (update_PK): -1 off, 0 fights everyone, 1..4 a flag. */
		public byte typePk = -1;
		/** Players beaten in PK (UPDATE_PK_POINT). */
		public int pkPoints;
		/** Experience into the current level, and money: beli, gems. */
		public int exp;
		public long beli = 500;
		public int gem;
		/** Points to raise stats (STAT_NAMES) and skills, the stats raised, skill levels by skill id. */
		public int pointAttribute, pointSkill;
		public int[] stats = new int[WorldData.STAT_NAMES.length];
		public final Map<Integer, Integer> skillLv = new HashMap<Integer, Integer>();
		/** The bag: potions, quest items and materials by id (count), equipment pieces. */
		public final Map<Integer, Integer> potions = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> questItems = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> materials = new LinkedHashMap<Integer, Integer>();
		public final List<ItemInst> items = new ArrayList<ItemInst>();
		/** The pieces worn, by wearing slot (their parts are in wearing). */
		public final ItemInst[] worn = new ItemInst[8];
		public int maxInventory = 30;
		/** Quests taken (id -> progress: kills or items so far) and quests done (ids). */
		public final Map<Integer, Integer> quests = new LinkedHashMap<Integer, Integer>();
		public final List<Integer> questsDone = new ArrayList<Integer>();
		/** The chest (ItemHandlers): potions, quest items and materials by id (count), equipment pieces. */
		public final Map<Integer, Integer> chestPotions = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> chestQuestItems = new LinkedHashMap<Integer, Integer>();
		public final Map<Integer, Integer> chestMaterials = new LinkedHashMap<Integer, Integer>();
		public final List<ItemInst> chestItems = new ArrayList<ItemInst>();
		/** The boat (ItemHandlers.BOAT_PARTS ids): parts owned, the part worn per boat slot. */
		public final List<Integer> boatOwned = new ArrayList<Integer>();
		public short[] boat = new short[2];
		/** Max-level points left and the points put into each max-level attribute. */
		public int pointMaxLevel = 3;
		public final int[] maxLevelAttr = new int[3];
		/** Social (SocialHandlers): friends and enemies (the blacklist) by id; asks waiting for an answer by asker id; the party, null when none. */
		public final List<Short> friends = new ArrayList<Short>(), enemies = new ArrayList<Short>();
		public final List<Short> friendAsks = new ArrayList<Short>(), partyInvites = new ArrayList<Short>(), joinAsks = new ArrayList<Short>();
		public Party party;

		Char(short id, String name, byte clazz, short head, short hair) {
			this.id = id;
			this.name = name;
			this.clazz = clazz;
			this.head = head;
			this.hair = hair;
			for (WorldData.Skill sk : WorldData.skillsOf(clazz))
				if (sk.learnLv > 0)
					skillLv.put(Integer.valueOf(sk.id), Integer.valueOf(1));
			hp = maxHp();
			mp = maxMp();
		}

		public int maxHp() {
			return 100 + 20 * (lv - 1) + WorldData.STAT_EACH[2] * stats[2] + WorldForms.worn(this)[7];
		}

		public int maxMp() {
			return 50 + 5 * (lv - 1) + WorldData.STAT_EACH[3] * stats[3] + WorldForms.worn(this)[9];
		}

		/** Experience a level needs. */
		public int expToLevel() {
			return 100 * lv;
		}
	}

	/** A party: its members, the leader first. */
	public static class Party {
		public final List<Char> members = new ArrayList<Char>();
	}

	/** One piece of equipment in a bag: its own id (ItemInst ids are unique in the world) and what it is. */
	public static class ItemInst {
		public final short id;
		public final WorldData.Equip equip;
		public int upgrade;
		/** Holes drilled (REBUILD_ITEM) and the stones set in them (material ids). */
		public int holes;
		public final List<Integer> stones = new ArrayList<Integer>();

		ItemInst(short id, WorldData.Equip equip) {
			this.id = id;
			this.equip = equip;
		}
	}

	private short nextItemId = 1;

	public ItemInst newItem(WorldData.Equip e) {
		return new ItemInst(nextItemId++, e);
	}

	/** A monster on a map: where it stands now, its home point (it walks near it) and its HP. */
	public static class Monster {
		public final short id;
		public final WorldData.MonsterKind kind;
		public final int map, homeX, homeY;
		public int x, y, hp;
		/** When a dead monster comes back (System.currentTimeMillis()), 0 while alive. */
		public long reviveAt;

		Monster(short id, WorldData.MonsterKind kind, int map, int x, int y) {
			this.id = id;
			this.kind = kind;
			this.map = map;
			this.homeX = x;
			this.homeY = y;
			this.x = x;
			this.y = y;
			this.hp = kind.maxHp;
		}

		public boolean alive() {
			return hp > 0;
		}
	}

	/** The monsters of every map, made from the spawns of WorldData. */
	public final List<Monster> monsters = new ArrayList<Monster>();

	public World() {
		short id = 1;
		for (int m = 0; m < WorldData.MAPS.length; m++)
			for (WorldData.Spawn sp : WorldData.MAPS[m].spawns)
				monsters.add(new Monster(id++, WorldData.monsterKind(sp.kind), m, sp.x, sp.y));
	}

	public Monster monster(int id) {
		for (Monster m : monsters)
			if (m.id == id)
				return m;
		return null;
	}

	/** The crew (ClanHandlers), made with the first character. */
	public ClanHandlers.Crew crew;

	public static final int MAX_CHARS = 3;
	/** How long a character waits between DEL_CHAR and its deletion; a second DEL_CHAR cancels. */
	public int deleteWaitSeconds = 60;
	/** Character classes are 1..NUM_CLASSES. */
	public static final int NUM_CLASSES = 5;

	public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private short nextCharId = 1;
	private int nextQuick = 1;
	private final Random random = new Random();

	/**
	 * Versions of the data blobs, in the order CHECK_DATA_VERSION sends them: monsters, potions,
	 * attribute names, (unused), map names, quest potion names, map items, images, upgrades, clan
	 * potions.
	 */
	public short[] dataVersions = new short[] { 1, 1, 2, 1, 2, 1, 1, 1, 1, 1 };

	public Account account(String user) {
		return accounts.get(user.toLowerCase());
	}

	/** A new account, or null when the name is taken. */
	public Account register(String user, String pass) {
		if (account(user) != null)
			return null;
		Account a = new Account(user, pass, false);
		accounts.put(user.toLowerCase(), a);
		return a;
	}

	public Account quickAccount() {
		String user;
		do {
			user = "guest" + (nextQuick++);
		} while (account(user) != null);
		Account a = new Account(user, "", true);
		accounts.put(user.toLowerCase(), a);
		return a;
	}

	public Char charByName(String name) {
		for (Account a : accounts.values())
			for (Char c : a.chars)
				if (c.name.equalsIgnoreCase(name))
					return c;
		return null;
	}

	public Char charById(int id) {
		for (Account a : accounts.values())
			for (Char c : a.chars)
				if (c.id == id)
					return c;
		return null;
	}

	/** Removes the account's characters whose deletion time has come. */
	public static void purgeDeleted(Account a) {
		long now = System.currentTimeMillis();
		for (int i = a.chars.size() - 1; i >= 0; i--) {
			Char c = a.chars.get(i);
			if (c.deleteAt != 0 && c.deleteAt <= now)
				a.chars.remove(i);
		}
	}

	public String newPassword() {
		return "" + (100000 + random.nextInt(900000));
	}

	/** Turns a quick account into a named one with a password; false when the name is taken. */
	public boolean rename(Account a, String user, String pass) {
		if (!user.equalsIgnoreCase(a.user) && account(user) != null)
			return false;
		accounts.remove(a.user.toLowerCase());
		a.user = user;
		a.pass = pass;
		a.quick = false;
		accounts.put(user.toLowerCase(), a);
		return true;
	}

	public Char createChar(Account a, String name, byte clazz, short head, short hair) {
		Char c = new Char(nextCharId++, name, clazz, head, hair);
		c.owner = a;
		a.chars.add(c);
		// the world's one crew (ClanHandlers): its captain is the first character made
		if (crew == null)
			crew = new ClanHandlers.Crew(c);
		// the start kit
		for (int i = 0; i < WorldData.START_POTIONS.length; i++)
			c.potions.put(Integer.valueOf(WorldData.START_POTIONS[i][0]), Integer.valueOf(WorldData.START_POTIONS[i][1]));
		for (int i = 0; i < WorldData.START_EQUIPS.length; i++)
			c.items.add(newItem(WorldData.EQUIPS[WorldData.START_EQUIPS[i]]));
		c.materials.put(Integer.valueOf(0), Integer.valueOf(2));
		c.pointSkill = 9;
		return c;
	}
}
