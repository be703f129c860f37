// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's small world, all in one place: two maps (a town and a field) linked by an exit
 * each, their NPCs and monster spawns, the monster kinds, potions, materials, equipment, skills,
 * quests, attribute names and the body-part catalog. Nothing here changes while the server runs;
 * what changes (characters, their positions, monsters' places) is in World.
 */
public class WorldData {

	public static final int TILE = 24;

	// ------------------------------------------------------------------ kinds

	public static class Exit {
		/** Where the exit is (pixels, foot point) and where it leads. */
		public final int x, y, toMap, toX, toY;

		Exit(int x, int y, int toMap, int toX, int toY) {
			this.x = x;
			this.y = y;
			this.toMap = toMap;
			this.toX = toX;
			this.toY = toY;
		}
	}

	public static class Npc {
		public final int id;
		public final String name, talkName, chat;
		public final int x, y;
		/** isPerson (talks: 1), typeNPC (1 drawn from body parts, 0 one image), icon over the name (-1 none). */
		public final int isPerson, typeNpc, icon;
		public final int head, hair;
		/** Wearing (typeNpc 1): part index by slot, 0 weapon, 1 body, 2 leg, 3 hat; -1 empty. */
		public final int[] wearing;
		/** typeNpc 0: image 5000 + image, nFrame frames in a column. */
		public final int image, nFrame;

		Npc(int id, String name, String talkName, String chat, int x, int y, int isPerson, int typeNpc, int icon,
				int head, int hair, int[] wearing, int image, int nFrame) {
			this.id = id;
			this.name = name;
			this.talkName = talkName;
			this.chat = chat;
			this.x = x;
			this.y = y;
			this.isPerson = isPerson;
			this.typeNpc = typeNpc;
			this.icon = icon;
			this.head = head;
			this.hair = hair;
			this.wearing = wearing;
			this.image = image;
			this.nFrame = nFrame;
		}
	}

	public static class MonsterKind {
		public final int id;
		public final String name;
		public final int lv, height, maxHp, typeMove, nFrame, colour;
		/** Damage a hit of this kind does; its basic skill's effect is plain (0). */
		public final int attack;
		/** Quest item (quest potion id) it may drop, -1 none. */
		public final int questDrop;

		MonsterKind(int id, String name, int lv, int height, int maxHp, int typeMove, int nFrame, int colour, int attack,
				int questDrop) {
			this.id = id;
			this.name = name;
			this.lv = lv;
			this.height = height;
			this.maxHp = maxHp;
			this.typeMove = typeMove;
			this.nFrame = nFrame;
			this.colour = colour;
			this.attack = attack;
			this.questDrop = questDrop;
		}
	}

	/** Where a monster of a kind lives on a map (its walking stays near this point). */
	public static class Spawn {
		public final int kind, x, y;

		Spawn(int kind, int x, int y) {
			this.kind = kind;
			this.x = x;
			this.y = y;
		}
	}

	public static class MapDef {
		public final int id;
		public final String name;
		public final int w, h;
		/** Tile picture id (x1/map/tile_<id>.png, 0 none) and tile kind (0 free, 1 blocked, 2 water), row by row. */
		public final byte[] tiles, kinds;
		/** Map objects: {template (item-map table index), x, y}. */
		public final List<int[]> objects = new ArrayList<int[]>();
		public final List<Exit> exits = new ArrayList<Exit>();
		public final List<Npc> npcs = new ArrayList<Npc>();
		public final List<Spawn> spawns = new ArrayList<Spawn>();
		/** Weather (Effect_Map type, -1 none) and its level. */
		public int weather = -1, weatherLevel;
		public boolean town;
		/** specMap: 0 plain, 4 sea, 5 the Red Line, 8 the climb to the sky (5 and 8 come without map data). */
		public int spec;
		/** A map without data (5, 8): where the player goes once through (toMap, toX, toY). */
		public Exit onward;

		public boolean hasData() {
			return spec != 5 && spec != 8;
		}

		MapDef(int id, String name, int w, int h) {
			this.id = id;
			this.name = name;
			this.w = w;
			this.h = h;
			tiles = new byte[w * h];
			kinds = new byte[w * h];
		}

		void fill(int x0, int y0, int x1, int y1, int tile, int kind) {
			for (int y = y0; y <= y1; y++)
				for (int x = x0; x <= x1; x++) {
					tiles[y * w + x] = (byte) tile;
					kinds[y * w + x] = (byte) kind;
				}
		}

		public int kindAt(int px, int py) {
			int tx = px / TILE, ty = py / TILE;
			if (px < 0 || py < 0 || tx >= w || ty >= h)
				return -1;
			return kinds[ty * w + tx];
		}
	}

	public static class Potion {
		public final int id, icon, price, value, timeActive, delay, hpMp;
		public final String name, info, useName;

		Potion(int id, int icon, String name, String info, int price, int value, int timeActive, int delay, int hpMp,
				String useName) {
			this.id = id;
			this.icon = icon;
			this.name = name;
			this.info = info;
			this.price = price;
			this.value = value;
			this.timeActive = timeActive;
			this.delay = delay;
			this.hpMp = hpMp;
			this.useName = useName;
		}
	}

	public static class Material {
		public final int id, type, icon, price;
		public final String name;

		Material(int id, String name, int type, int icon, int price) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.icon = icon;
			this.price = price;
		}
	}

	/** Equipment: worn in slot (0 weapon, 1 body, 2 leg, 3 hat) as part index part; class 0 = any. */
	public static class Equip {
		public final int id, icon, slot, part, clazz, lv, price;
		public final String name;
		/** Attribute ids and values it gives: {id, value}... */
		public final int[][] attributes;

		Equip(int id, String name, int icon, int slot, int part, int clazz, int lv, int price, int[][] attributes) {
			this.id = id;
			this.name = name;
			this.icon = icon;
			this.slot = slot;
			this.part = part;
			this.clazz = clazz;
			this.lv = lv;
			this.price = price;
			this.attributes = attributes;
		}
	}

	public static class Skill {
		public final int id, clazz, type, mana, delay, range, icon, learnLv, target, damage;
		public final String name, info;

		Skill(int id, int clazz, String name, int type, int mana, int delay, int range, int learnLv, int target,
				int damage, String info) {
			this.id = id;
			this.clazz = clazz;
			this.name = name;
			this.type = type;
			this.mana = mana;
			this.delay = delay;
			this.range = range;
			this.icon = id;
			this.learnLv = learnLv;
			this.target = target;
			this.damage = damage;
			this.info = info;
		}
	}

	/** A quest of an NPC: kill count monsters of a kind, or bring count quest items. */
	public static class Quest {
		public final int id, npc, monsterKind, questItem, count, rewardXp, rewardBeli;
		public final String name, talk, doneTalk;

		Quest(int id, String name, int npc, int monsterKind, int questItem, int count, int rewardXp, int rewardBeli,
				String talk, String doneTalk) {
			this.id = id;
			this.name = name;
			this.npc = npc;
			this.monsterKind = monsterKind;
			this.questItem = questItem;
			this.count = count;
			this.rewardXp = rewardXp;
			this.rewardBeli = rewardBeli;
			this.talk = talk;
			this.doneTalk = doneTalk;
		}

		/**
		 * A main (story) quest asks a level (below it the NPC only says so; side quests ask none) and
		 * is offered once the quest after is done (-1: from the start).
		 */
		public boolean main;
		public int lv = 1, after = -1;

		Quest main(int lv, int after) {
			this.main = true;
			this.lv = lv;
			this.after = after;
			return this;
		}
	}

	/**
	 * One entry of the body-part catalog: part index, type (0 head, 1 body, 2 leg, 3 weapon, 4
	 * hair, 5 hat) and per frame slot {image id, dx, dy}; images are 10000 + image id.
	 */
	public static class Part {
		public final int index, type;
		public final int[][] frames;

		Part(int index, int type, int[][] frames) {
			this.index = index;
			this.type = type;
			this.frames = frames;
		}
	}

	/** A placeholder part image: size and colour. */
	public static class PartImage {
		public final int w, h, colour, type;

		PartImage(int type, int w, int h, int colour) {
			this.type = type;
			this.w = w;
			this.h = h;
			this.colour = colour;
		}
	}

	// ------------------------------------------------------------------ the tables

	/** Ids 0..6 as Player.hardCodeShortInfo reads them (defence bonus per mille of the defence), then the rest. */
	public static final String[] ATTRIBUTE_NAMES = { "Attack", "Magic", "Defence", "Defence bonus", "Critical",
			"Critical damage", "Dodge", "HP", "Hit", "MP", "Strength", "Agility", "Vitality", "Spirit" };
	/** Attribute table colours and whether shown as a percentage. */
	public static final int[] ATTRIBUTE_COLOUR = { 0, 0, 0, 0, 1, 1, 1, 0, 1, 0, 2, 2, 2, 2 };
	public static final int[] ATTRIBUTE_PERCENT = { 0, 1, 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0, 0 };
	/** The four points a character raises (Main_Attribute list of MAIN_CHAR_INFO): attribute ids they add to, and how much each point adds. */
	public static final String[] STAT_NAMES = { "Strength", "Agility", "Vitality", "Spirit" };
	public static final int[] STAT_GIVES = { 0, 6, 7, 9 };
	public static final int[] STAT_EACH = { 2, 1, 10, 5 };

	public static final String[] QUEST_ITEM_NAMES = { "Crab shell", "Boar tusk" };

	/** Map-object table (GET_DATA 9): {image id, layer, wBlock, hBlock}; template id = index. */
	public static final int[][] MAP_OBJECTS = { { 0, 1, 1, 1 }, // tree
			{ 1, 1, 3, 2 }, // house
			{ 2, 1, 1, 1 }, // rock
			{ 3, 0, 0, 0 }, // flowers
			{ 4, 1, 1, 1 } }; // barrel

	public static final MapDef[] MAPS = new MapDef[5];
	public static final MonsterKind[] MONSTERS = {
			new MonsterKind(0, "Sand Crab", 1, 28, 60, 0, 4, 0xd04020, 6, 0),
			new MonsterKind(1, "Wild Boar", 3, 34, 120, 0, 4, 0x8a5a2a, 10, 1),
			new MonsterKind(2, "Bandit", 5, 44, 200, 3, 4, 0x505090, 14, -1) };
	public static final Potion[] POTIONS = {
			new Potion(0, 0, "Small HP potion", "Gives back 100 HP.", 10, 100, 0, 1000, 1, "Drink"),
			new Potion(1, 1, "Small MP potion", "Gives back 50 MP.", 10, 50, 0, 1000, 2, "Drink"),
			new Potion(2, 2, "Big HP potion", "Gives back 400 HP.", 40, 400, 0, 2000, 1, "Drink") };
	public static final Potion[] CLAN_POTIONS = {
			new Potion(0, 0, "Crew ration", "Gives back 200 HP to each crew member.", 100, 200, 0, 5000, 1, "Share") };
	public static final Material[] MATERIALS = { new Material(0, "Iron ore", 0, 0, 20),
			new Material(1, "Hard wood", 0, 1, 15),
			// combining, splitting, upgrading and socketing (CraftHandlers)
			new Material(2, "Steel bar", 0, 2, 80), new Material(3, "Star dust", 1, 3, 10),
			new Material(4, "Lucky charm", 2, 4, 100), new Material(5, "Guard charm", 3, 5, 100),
			new Material(6, "Red stone", 0, 6, 50) };
	public static final Equip[] EQUIPS = {
			new Equip(0, "Wooden sword", 0, 0, 43, 0, 1, 50, new int[][] { { 0, 8 } }),
			new Equip(1, "Cloth shirt", 1, 1, 42, 0, 1, 40, new int[][] { { 2, 5 }, { 7, 30 } }),
			new Equip(2, "Straw hat", 2, 3, 40, 0, 1, 30, new int[][] { { 6, 2 } }) };
	public static final Skill[] SKILLS;
	public static final Quest[] QUESTS = {
			new Quest(0, "Crab trouble", 2, 0, -1, 5, 60, 100, "Crabs crawl over the field. Beat 5 Sand Crabs.",
					"Thank you, the field is safe again."),
			new Quest(1, "Tusks for the smith", 2, -1, 1, 3, 120, 200, "Bring me 3 Boar tusks from the field.",
					"Fine tusks! Here is your pay."),
			new Quest(2, "The bandit chief", 2, 2, -1, 1, 300, 500, "Bandits camp in the east of the field. Beat one.",
					"The field is free of bandits!").main(3, 1) };

	/** Body-part catalog (GET_DATA 23) and its placeholder images by image id. */
	public static final List<Part> PARTS = new ArrayList<Part>();
	public static final java.util.Map<Integer, PartImage> PART_IMAGES = new java.util.HashMap<Integer, PartImage>();

	/** Classes 1..5 (the client's T.mClazz: Fighter, Swordman, Chef, Navigator, Gunner): names for the skills. */
	static final String[] CLASS_SKILL = { "Punch", "Sword cut", "Kick", "Staff hit", "Shot" };

	static {
		// skills: every class a basic attack (known from level 1) and a stronger one to learn
		List<Skill> skills = new ArrayList<Skill>();
		for (int c = 1; c <= 5; c++) {
			skills.add(new Skill(c * 10, c, CLASS_SKILL[c - 1], 1, 0, 800, c == 5 ? 120 : 40, 1, 3, 12,
					"The basic attack of the class."));
			skills.add(new Skill(c * 10 + 1, c, "Strong " + CLASS_SKILL[c - 1].toLowerCase(), 1, 10, 8000,
					c == 5 ? 150 : 60, -1, 3, 30, "A stronger attack that costs mana."));
		}
		// a sea attack (type 4), known from level 1: usable only on a sea map (specMap 4)
		skills.add(new Skill(12, 1, "Deck cannon", 4, 5, 2000, 150, 1, 3, 20, "A ship's attack, for the sea only."));
		SKILLS = skills.toArray(new Skill[skills.size()]);

		buildParts();
		buildTown();
		buildField();
		buildSea();
	}

	// ------------------------------------------------------------------ parts

	/** Placeholder colours of the part kinds. */
	static final int SKIN = 0xf0c8a0, HAIR = 0x4a3020;

	static void part(int index, int type, int colour) {
		// slots per type (mPart): head 5, body 20, leg 15, weapon 24, hair 2, hat 2
		int[] slots = { 5, 20, 15, 24, 2, 2 };
		int[] w = { 16, 16, 14, 22, 18, 20 };
		int[] h = { 16, 18, 12, 6, 7, 8 };
		int[] dy = { -40, -22, -7, -22, -49, -52 };
		int[] dx = { 0, 0, 0, 10, 0, 0 };
		int img0 = index * 10, img1 = index * 10 + 1;
		PART_IMAGES.put(Integer.valueOf(img0), new PartImage(type, w[type], h[type], colour));
		PART_IMAGES.put(Integer.valueOf(img1), new PartImage(type, w[type], h[type], darker(colour)));
		int[][] frames = new int[slots[type]][];
		for (int i = 0; i < frames.length; i++) {
			// odd frames use the second picture and sit a pixel lower: steps while walking
			int odd = i % 2;
			int fdx = dx[type];
			if (type == 3 && i >= 6 && i <= 9)
				fdx += 6; // fire: the weapon strikes forward
			frames[i] = new int[] { odd == 0 ? img0 : img1, fdx, dy[type] + odd };
		}
		PARTS.add(new Part(index, type, frames));
	}

	static int darker(int c) {
		int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
		return ((r * 4 / 5) << 16) | ((g * 4 / 5) << 8) | (b * 4 / 5);
	}

	static void buildParts() {
		// heads (CreateChar_Screen: 0..T.mHead.length-1)
		part(0, 0, SKIN);
		part(1, 0, 0xd8a878);
		// class defaults (CreateChar_Screen.PART_CLASS: hair, body, leg, weapon); part 1 is a head
		int[][] cls = { { 1, 3, 4, -1 }, { 24, 26, 27, 5 }, { 28, 30, 31, 180 }, { 32, 34, 35, 6 }, { 36, 38, 39, 7 } };
		int[] body = { 0x3060c0, 0xc03030, 0x30a040, 0xa060c0, 0xe0a020 };
		for (int c = 0; c < cls.length; c++) {
			if (cls[c][0] != 1)
				part(cls[c][0], 4, HAIR + c * 0x101010);
			part(cls[c][1], 1, body[c]);
			part(cls[c][2], 2, darker(darker(body[c])));
			if (cls[c][3] >= 0)
				part(cls[c][3], 3, 0xb0b0b8);
		}
		// parts of the equipment
		part(40, 5, 0xe8d070); // straw hat
		part(42, 1, 0xe0e0d0); // cloth shirt
		part(43, 3, 0x9a6a3a); // wooden sword
	}

	// ------------------------------------------------------------------ maps

	static void buildTown() {
		MapDef m = new MapDef(0, "Harbor Town", 30, 20);
		m.town = true;
		m.fill(0, 0, 29, 19, 5, 0); // paving
		m.fill(0, 0, 29, 2, 4, 1); // wall along the top
		m.fill(0, 19, 29, 19, 4, 1); // and the bottom
		m.fill(0, 0, 0, 19, 4, 1); // left
		m.fill(29, 0, 29, 19, 4, 1); // right, but for the way out
		m.fill(29, 9, 29, 11, 2, 0);
		m.fill(20, 9, 28, 11, 2, 0); // road to the exit
		m.fill(0, 14, 7, 17, 3, 2); // the harbour, open to the sea on the west
		m.exits.add(new Exit(PIER_X, PIER_Y, 2, 8 * TILE, 7 * TILE + 12)); // the pier: by boat (SEA_ROUTES)
		m.objects.add(new int[] { 1, 120, 110 });
		m.objects.add(new int[] { 1, 480, 110 });
		m.objects.add(new int[] { 0, 60, 300 });
		m.objects.add(new int[] { 0, 660, 420 });
		m.objects.add(new int[] { 3, 300, 380 });
		m.objects.add(new int[] { 4, 200, 200 });
		m.exits.add(new Exit(29 * TILE + 4, 10 * TILE + 12, 1, 4 * TILE, 12 * TILE + 12));
		m.npcs.add(new Npc(1, "Mira", "Shop", "Potions and gear, fresh today!", 250, 200, 1, 1, 1, 1, 28,
				new int[] { -1, 30, 31, -1 }, 0, 0));
		m.npcs.add(new Npc(2, "Old Tom", "Talk", "The field east of town has grown wild.", 420, 260, 1, 1, -1, 0, 32,
				new int[] { -1, 34, 35, 40 }, 0, 0));
		m.npcs.add(new Npc(CRAFT_NPC, "Gus", "Trade", "Market and workshop: buy, sell, combine, upgrade.", 560, 330, 1, 1,
				-1, 0, 24, new int[] { -1, 26, 27, -1 }, 0, 0));
		m.npcs.add(new Npc(3, "Notice board", "Read", "Harbor Town: shop to the west, field to the east.", 330, 150, 0,
				0, -1, 0, 0, null, 1, 2));
		m.npcs.add(new Npc(GUIDE_NPC, "Guide", "Ask", "New here? Ask me anything.", 200, 270, 1, 1, -1, 1, 24,
				new int[] { -1, 34, 31, -1 }, 0, 0));
		m.npcs.add(new Npc(8, "Harbor Master", "Areas", "Too crowded? Go to another area.", 620, 180, AREA_NPC_KIND, 1,
				-1, 0, 28, new int[] { -1, 26, 35, 40 }, 0, 0));
		m.npcs.add(new Npc(EVENT_NPC, "Festa", "Festival", "The festival is on: decorate the tree!", 440, 330, 1, 1, -1,
				1, 36, new int[] { -1, 38, 39, -1 }, 0, 0));
		m.npcs.add(new Npc(ARENA_NPC, "Rosa", "Arena", "Test your strength against other players.", 500, 420, 1, 1, -1,
				0, 28, new int[] { -1, 30, 35, -1 }, 0, 0));
		MAPS[0] = m;
	}

	static void buildField() {
		MapDef m = new MapDef(1, "Sunny Field", 40, 24);
		m.weather = 2; // leaves
		m.weatherLevel = 1;
		m.fill(0, 0, 39, 23, 1, 0); // grass
		m.fill(0, 0, 39, 0, 4, 1);
		m.fill(0, 23, 39, 23, 4, 1);
		m.fill(39, 0, 39, 23, 4, 1);
		m.fill(0, 0, 0, 23, 4, 1);
		m.fill(0, 11, 0, 13, 2, 0); // the way back to town
		m.fill(1, 11, 12, 13, 2, 0); // road
		m.fill(30, 3, 36, 7, 3, 2); // a pond
		int[][] trees = { { 200, 100 }, { 520, 90 }, { 760, 140 }, { 150, 500 }, { 640, 520 }, { 900, 420 } };
		for (int i = 0; i < trees.length; i++)
			m.objects.add(new int[] { 0, trees[i][0], trees[i][1] });
		m.objects.add(new int[] { 2, 420, 300 });
		m.objects.add(new int[] { 2, 700, 200 });
		m.objects.add(new int[] { 3, 300, 420 });
		m.exits.add(new Exit(TILE / 2 + 4, 12 * TILE + 12, 0, 26 * TILE, 10 * TILE + 12));
		int[][] spawns = { { 0, 300, 200 }, { 0, 360, 260 }, { 0, 260, 360 }, { 1, 600, 380 }, { 1, 680, 320 },
				{ 1, 560, 460 }, { 2, 820, 260 }, { 2, 860, 340 } };
		for (int i = 0; i < spawns.length; i++)
			m.spawns.add(new Spawn(spawns[i][0], spawns[i][1], spawns[i][2]));
		MAPS[1] = m;
	}

	/** Harbor Town's pier (an exit by boat) and the docked boats west of it. */
	public static final int PIER_X = 8 * TILE + 12, PIER_Y = 15 * TILE + 12, DOCK_X = 6 * TILE;

	/**
	 * Sea routes (GET_DATA 13), as setMapSea reads them: {from map, to map, action type, x where the
	 * boat sets off, x where it leaves the map, y of the way}. A change of map along a route first
	 * plays the crossing on the old map.
	 */
	public static final int[][] SEA_ROUTES = { { 0, 2, 1, PIER_X, TILE / 2, PIER_Y } };

	/** The open sea (spec 4), the Red Line beyond it (spec 5) and the climb to the sky (spec 8), back to town. */
	static void buildSea() {
		MapDef m = new MapDef(2, "Calm Sea", 27, 16);
		m.spec = 4;
		m.fill(0, 0, 26, 15, 3, 2);
		m.fill(0, 0, 26, 1, 4, 1); // cliffs along the top
		m.exits.add(new Exit(TILE / 2 + 4, 7 * TILE + 12, 0, 10 * TILE, 13 * TILE + 12)); // back to the harbour
		m.exits.add(new Exit(26 * TILE + 12, 7 * TILE + 12, 3, 0, 0)); // the Red Line
		MAPS[2] = m;
		m = new MapDef(3, "Red Line", 1, 1);
		m.spec = 5;
		m.onward = new Exit(0, 0, 4, 0, 0);
		MAPS[3] = m;
		m = new MapDef(4, "Sky Road", 1, 1);
		m.spec = 8;
		m.onward = new Exit(0, 0, 0, 26 * TILE, 10 * TILE + 12);
		MAPS[4] = m;
	}

	public static MapDef map(int id) {
		return id >= 0 && id < MAPS.length ? MAPS[id] : null;
	}

	/** The NPC that keeps the shop (its talk opens the shop menu). */
	public static final int SHOP_NPC = 1;
	/** The NPC of the market and the workshop (MarketHandlers, CraftHandlers). */
	public static final int CRAFT_NPC = 6;
	/** The NPC of the festival: event board, daily tasks, gift box (EventHandlers). */
	public static final int EVENT_NPC = 4;
	/** The arena keeper (PvpHandlers). */
	public static final int ARENA_NPC = 9;
	/** The guide: help pages, news, questions (CombatHandlers). */
	public static final int GUIDE_NPC = 7;
	/** isPerson of an NPC that shows the map's areas (NPC.isNPC_Area() == 99). */
	public static final int AREA_NPC_KIND = 99;

	/** A new character's bag: potions {id, count}, equipment (EQUIPS indexes). */
	public static final int[][] START_POTIONS = { { 0, 5 }, { 1, 3 } };
	public static final int[] START_EQUIPS = { 0, 1 };

	/** Where a new character starts. */
	public static final int START_MAP = 0, START_X = 360, START_Y = 300;

	public static Potion potion(int id) {
		for (int i = 0; i < POTIONS.length; i++)
			if (POTIONS[i].id == id)
				return POTIONS[i];
		return null;
	}

	public static MonsterKind monsterKind(int id) {
		for (int i = 0; i < MONSTERS.length; i++)
			if (MONSTERS[i].id == id)
				return MONSTERS[i];
		return null;
	}

	public static List<Skill> skillsOf(int clazz) {
		List<Skill> l = new ArrayList<Skill>();
		for (int i = 0; i < SKILLS.length; i++)
			if (SKILLS[i].clazz == clazz)
				l.add(SKILLS[i]);
		return l;
	}

	public static Npc npc(int mapId, int id) {
		MapDef m = map(mapId);
		if (m != null)
			for (Npc n : m.npcs)
				if (n.id == id)
					return n;
		return null;
	}
}
