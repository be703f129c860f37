// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.List;

import JavaCode.networklogic.Cmd_Message;

/**
 * The messages of the way into the game and of the world around the player, written from World
 * and WorldData in exactly the order the client's readers read them (ReadMessenge, and the blob
 * parsers it calls: CatalogyMonster.LoadDataMon, Potion.LoadDataPotion, MainItem.LoadNameAttribute,
 * LoadMap.LoadNameMap / load_Table_Map / loadmap / loadItemMap, MainQuest.LoadNamePotionQuest,
 * MainDataUpgrade.LoadDataUpgrade, CharPartInfo.LoadDataCharPart).
 */
public class WorldForms {

	// indexes of World.dataVersions (the order of CHECK_DATA_VERSION)
	static final int VER_MON = 0, VER_POTION = 1, VER_ATTRI = 2, VER_NAME_MAP = 4, VER_QUEST_ITEM = 5,
			VER_ITEM_MAP = 6, VER_UPGRADE = 8, VER_POTION_CLAN = 9;

	// ------------------------------------------------------------------ GET_DATA tables

	/**
	 * The answer to get_DATA(type): GET_DATA(byte type, then the table), or null for a type the
	 * stand-in does not keep. Saved tables end with their version (read when isSave).
	 */
	public static Out getData(World w, int type) {
		Out m = new Out(Cmd_Message.GET_DATA).b(type);
		short[] ver = w.dataVersions;
		switch (type) {
		case 1: // potions: short n, templates, short version
			potions(m, WorldData.POTIONS).s(ver[VER_POTION]);
			return m;
		case 18: // crew potions, same form
			potions(m, WorldData.CLAN_POTIONS).s(ver[VER_POTION_CLAN]);
			return m;
		case 2: // attribute names: short n, (UTF name, byte colour, byte isPercent), short version
			m.s(WorldData.ATTRIBUTE_NAMES.length);
			for (int i = 0; i < WorldData.ATTRIBUTE_NAMES.length; i++)
				m.utf(WorldData.ATTRIBUTE_NAMES[i]).b(WorldData.ATTRIBUTE_COLOUR[i]).b(WorldData.ATTRIBUTE_PERCENT[i]);
			m.s(ver[VER_ATTRI]);
			return m;
		case 3:
			return null; // skills depend on the character: skills(Char)
		case 6: // map names by map id: short n, UTF names (LoadMap.LoadNameMap), version
			m.s(WorldData.MAPS.length);
			for (int i = 0; i < WorldData.MAPS.length; i++)
				m.utf(WorldData.MAPS[i].name);
			m.s(ver[VER_NAME_MAP]);
			return m;
		case 7: // quest item names (MainQuest.LoadNamePotionQuest): short n, UTF names, version
			m.s(WorldData.QUEST_ITEM_NAMES.length);
			for (int i = 0; i < WorldData.QUEST_ITEM_NAMES.length; i++)
				m.utf(WorldData.QUEST_ITEM_NAMES[i]);
			m.s(ver[VER_QUEST_ITEM]);
			return m;
		case 9: // map-object table (LoadMap.load_Table_Map): short n, (short image, byte layer, wBlock, hBlock)
			m.s(WorldData.MAP_OBJECTS.length);
			for (int i = 0; i < WorldData.MAP_OBJECTS.length; i++) {
				int[] o = WorldData.MAP_OBJECTS[i];
				m.s(o[0]).b(o[1]).b(o[2]).b(o[3]);
			}
			m.s(ver[VER_ITEM_MAP]);
			return m;
		case 12: // upgrade table (MainDataUpgrade.LoadDataUpgrade), version
			upgrades(m).s(ver[VER_UPGRADE]);
			return m;
		case 15: // monster catalog (CatalogyMonster.LoadDataMon), version
			m.s(WorldData.MONSTERS.length);
			for (int i = 0; i < WorldData.MONSTERS.length; i++)
				monsterKind(m, WorldData.MONSTERS[i]);
			m.s(ver[VER_MON]);
			return m;
		case 23: // body parts (CharPartInfo.LoadDataCharPart)
			m.s(WorldData.PARTS.size());
			for (WorldData.Part p : WorldData.PARTS) {
				m.s(p.index).b(p.type);
				for (int j = 0; j < p.frames.length; j++)
					m.s(p.frames[j][0]).b(p.frames[j][1]).b(p.frames[j][2]);
			}
			return m;
		case 11: // materials: byte n, (byte id, UTF name, byte type, byte icon, int price, short ruby, byte isTrade)
			m.b(WorldData.MATERIALS.length);
			for (int i = 0; i < WorldData.MATERIALS.length; i++) {
				WorldData.Material t = WorldData.MATERIALS[i];
				m.b(t.id).utf(t.name).b(t.type).b(t.icon).i(t.price).s(0).b(1);
			}
			return m;
		case 8: // selling prices: an item per level, the most for an item, a potion (ItemHandlers pays these)
			m.s(ItemHandlers.SELL_ITEM).s(ItemHandlers.SELL_ITEM_MAX).s(ItemHandlers.SELL_POTION);
			return m;
		case 10: // towns: byte n, short map ids
			int towns = 0;
			for (int i = 0; i < WorldData.MAPS.length; i++)
				if (WorldData.MAPS[i].town)
					towns++;
			m.b(towns);
			for (int i = 0; i < WorldData.MAPS.length; i++)
				if (WorldData.MAPS[i].town)
					m.s(i);
			return m;
		case 13: // sea routes: byte n, six shorts each (WorldData.SEA_ROUTES)
			m.b(WorldData.SEA_ROUTES.length);
			for (int[] r : WorldData.SEA_ROUTES)
				for (int j = 0; j < 6; j++)
					m.s(r[j]);
			return m;
		case 17: // the server's clock
			m.l(System.currentTimeMillis());
			return m;
		}
		return null;
	}

	static Out potions(Out m, WorldData.Potion[] list) {
		m.s(list.length);
		for (int i = 0; i < list.length; i++)
			potionTemplate(m, list[i]);
		return m;
	}

	/** Potion.readTemplate: id, icon, name, info, isTrade, price, ruby, value, timeActive, delay, hp/mp, use name. */
	static Out potionTemplate(Out m, WorldData.Potion p) {
		return m.s(p.id).s(p.icon).utf(p.name).utf(p.info).b(1).i(p.price).s(0).i(p.value).i(p.timeActive)
				.s(p.delay).b(p.hpMp).utf(p.useName);
	}

	/** One CatalogyMonster record: id, name, lv, hOne, maxHp, typeMove, isHuman 0, typeMonster 0, icon. */
	static Out monsterKind(Out m, WorldData.MonsterKind k) {
		return m.s(k.id).utf(k.name).s(k.lv).s(k.height).i(k.maxHp).b(k.typeMove).b(0).b(0).s(k.id);
	}

	/** Upgrade levels +1..+5: lv, per, preLv, beli, beli white/green, ruby, perAtt, materials (count, type, id). */
	static Out upgrades(Out m) {
		m.b(CraftHandlers.MAX_UPGRADE);
		for (int lv = 1; lv <= CraftHandlers.MAX_UPGRADE; lv++) {
			m.b(lv).s(CraftHandlers.upgradeRate(lv)).b(lv - 1).i(CraftHandlers.upgradeBeli(lv)).i(50 * lv)
					.s(CraftHandlers.upgradeGem(lv)).s(10 * lv);
			m.b(1).b(CraftHandlers.upgradeOre(lv)).b(7).s(CraftHandlers.ORE); // pieces of iron ore
		}
		return m;
	}

	/** CMD_GET_TEMPLATE answer: type 4 potion (byte 4, byte 1, template), type 1 monster (byte 1, record). */
	public static Out template(int type, int id) {
		if (type == 4) {
			WorldData.Potion p = WorldData.potion(id);
			if (p == null)
				return null;
			return potionTemplate(new Out(Cmd_Message.CMD_GET_TEMPLATE).b(4).b(1), p);
		}
		if (type == 1) {
			WorldData.MonsterKind k = WorldData.monsterKind(id);
			if (k == null)
				return null;
			return monsterKind(new Out(Cmd_Message.CMD_GET_TEMPLATE).b(1), k);
		}
		return null;
	}

	// ------------------------------------------------------------------ the character

	/** GET_DATA 3: the class's skills (readSkillInfo each), in the order mLvSkill follows. */
	public static Out skills(World.Char ch) {
		List<WorldData.Skill> list = WorldData.skillsOf(ch.clazz);
		Out m = new Out(Cmd_Message.GET_DATA).b(3).b(list.size());
		for (WorldData.Skill s : list) {
			m.s(s.id).s(s.delay).s(s.mana).b(s.type).b(0).utf(s.name).s(s.icon).s(s.range);
			// classNeed, Lv_RQ (level, -1 can be learnt), exp, lvNext, gold, target, info, colour,
			// effect (0 plain hit), time the effect shows
			m.b(s.clazz).s(skillLevel(ch, s)).i(0).s(s.learnLv > 0 ? s.learnLv : 2).i(0).b(s.target).utf(s.info).b(0)
					.s(0).b(0);
			m.b(1).b(0).s(s.damage); // attributes: attack + damage
			m.b(0); // no special effect
			m.b(0).b(0); // not a devil fruit skill
		}
		return m;
	}

	static int skillLevel(World.Char ch, WorldData.Skill s) {
		Integer lv = ch.skillLv.get(Integer.valueOf(s.id));
		return lv == null ? -1 : lv.intValue();
	}

	/** What the worn pieces give by attribute id (as item() tells them). */
	static int[] worn(World.Char ch) {
		int[] t = new int[WorldData.ATTRIBUTE_NAMES.length];
		for (World.ItemInst it : ch.worn)
			if (it != null) {
				for (int[] a : it.equip.attributes)
					t[a[0]] += a[1] + a[1] * it.upgrade / 10;
				t[CraftHandlers.STONE_ATTRIBUTE[0]] += CraftHandlers.STONE_ATTRIBUTE[1] * it.stones.size();
			}
		return t;
	}

	/**
	 * The character's totals by attribute id (0 attack, 2 defence, 4 critical, 6 dodge, 7 HP, 8 hit,
	 * 9 MP), with what the worn pieces give (worn()); HP and MP are those of the bars.
	 */
	static int[] totals(World.Char ch) {
		int[] t = worn(ch);
		t[0] += 10 + 2 * ch.lv + WorldData.STAT_EACH[0] * ch.stats[0];
		t[2] += 5 + ch.lv;
		t[7] = ch.maxHp();
		t[3] = 0;
		t[4] += 5;
		t[6] += 3 + WorldData.STAT_EACH[1] * ch.stats[1];
		t[8] += 90;
		t[9] = ch.maxMp();
		return t;
	}

	/** MAIN_CHAR_INFO as Main_char_Info (and readAttribute) read it. */
	public static Out mainCharInfo(World.Char ch) {
		Out m = new Out(Cmd_Message.MAIN_CHAR_INFO);
		m.s(ch.id).utf(ch.name).i(ch.maxHp()).i(ch.maxMp()).i(ch.hp).i(ch.mp).s(ch.lv)
				.s(ch.exp * 100 / ch.expToLevel()).s(0).s(0).i(0).b(ch.clazz).i(0).s(ch.pointAttribute).b(0).b(0)
				.b(0);
		// raised stats: name, points spent, what the worn pieces add (attributes 10-13), what one point gives
		m.b(WorldData.STAT_NAMES.length);
		int[] w = worn(ch);
		for (int i = 0; i < WorldData.STAT_NAMES.length; i++)
			m.utf(WorldData.STAT_NAMES[i]).s(ch.stats[i]).s(w[10 + i]).b(1).b(WorldData.STAT_GIVES[i]).i(WorldData.STAT_EACH[i]);
		m.s(ch.pointSkill);
		List<WorldData.Skill> list = WorldData.skillsOf(ch.clazz);
		m.b(list.size());
		for (WorldData.Skill s : list)
			m.b(Math.max(0, skillLevel(ch, s)));
		for (int i = 0; i < list.size(); i++)
			m.b(0);
		int[] t = totals(ch);
		m.b(t.length);
		for (int i = 0; i < t.length; i++)
			m.b(i).i(t[i]);
		return m;
	}

	/**
	 * CHAR_WEARING: id, cat, head, hair, slots (flag, [the worn piece's record when the flag is 1:
	 * only to the player itself], part index; -1 = the class's own part).
	 */
	public static Out charWearing(World.Char ch, boolean own) {
		Out m = new Out(Cmd_Message.CHAR_WEARING).s(ch.id).b(0).s(ch.head).s(ch.hair);
		m.b(ch.wearing.length);
		for (int i = 0; i < ch.wearing.length; i++) {
			if (own && ch.worn[i] != null)
				item(m.b(1), ch.worn[i]);
			else
				m.b(0);
			m.s(ch.wearing[i]);
		}
		return m;
	}

	/** PK (update_PK): id, PK state, pirate type, hat hidden, (unused short), fashion weapon hidden. */
	public static Out pk(World.Char ch) {
		return new Out(Cmd_Message.PK).s(ch.id).b(ch.typePk).b(0).b(0).s(0).b(0);
	}

	/** CHAR_INFO of another player (typePlayer 0) as char_info reads it. */
	public static Out charInfo(World.Char ch) {
		Out m = new Out(Cmd_Message.CHAR_INFO).s(ch.id).b(0);
		m.b(0).b(0).b(ch.typePk).b(-1).b(0).utf(ch.name).s(ch.lv).i(ch.maxHp()).i(ch.hp).s(0).i(0);
		m.b(ch.clazz).b(-1);
		return m;
	}

	/** One equipment record as readUpdateItem reads it. */
	static Out item(Out m, World.ItemInst it) {
		WorldData.Equip e = it.equip;
		m.s(it.id).utf(e.name).b(e.clazz).b(e.slot).s(e.icon).s(e.lv).b(it.upgrade).b(0).b(1).b(0).b(it.holes).i(0);
		m.b(e.attributes.length);
		for (int i = 0; i < e.attributes.length; i++)
			m.b(e.attributes[i][0]).s(e.attributes[i][1] + e.attributes[i][1] * it.upgrade / 10);
		// extra attributes: what the stones set give (CraftHandlers.STONE_ATTRIBUTE)
		m.b(it.stones.size());
		for (int i = 0; i < it.stones.size(); i++)
			m.b(CraftHandlers.STONE_ATTRIBUTE[0]).s(CraftHandlers.STONE_ATTRIBUTE[1]);
		// empty holes, then the stones set (material ids)
		m.b(it.holes - it.stones.size()).b(it.stones.size());
		for (int i = 0; i < it.stones.size(); i++)
			m.s(it.stones.get(i).intValue());
		return m;
	}

	/**
	 * The bag as UPDATE_INVENTORY messages (update_InVen_Or_Chest): action 0 lists of potions (4),
	 * equipment (3), quest items (5), materials (7); action 3 money; action 6 the bag's size.
	 */
	public static List<Out> inventory(World.Char ch) {
		List<Out> l = new java.util.ArrayList<Out>();
		Out m = new Out(Cmd_Message.UPDATE_INVENTORY).b(0).b(4).b(ch.potions.size());
		for (java.util.Map.Entry<Integer, Integer> e : ch.potions.entrySet())
			m.s(e.getKey().intValue()).s(e.getValue().intValue());
		l.add(m);
		m = new Out(Cmd_Message.UPDATE_INVENTORY).b(0).b(3).b(ch.items.size());
		for (World.ItemInst it : ch.items)
			item(m, it);
		l.add(m);
		m = new Out(Cmd_Message.UPDATE_INVENTORY).b(0).b(5).b(ch.questItems.size());
		for (java.util.Map.Entry<Integer, Integer> e : ch.questItems.entrySet())
			m.s(e.getKey().intValue()).utf(WorldData.QUEST_ITEM_NAMES[e.getKey().intValue()]).s(e.getValue().intValue());
		l.add(m);
		m = new Out(Cmd_Message.UPDATE_INVENTORY).b(0).b(7).b(ch.materials.size());
		for (java.util.Map.Entry<Integer, Integer> e : ch.materials.entrySet())
			m.b(e.getKey().intValue()).s(e.getValue().intValue());
		l.add(m);
		l.add(money(ch));
		l.add(new Out(Cmd_Message.UPDATE_INVENTORY).b(6).b(0).s(ch.maxInventory));
		return l;
	}

	/** UPDATE_INVENTORY action 3: beli, gems, tickets (now, most), PvP tickets, boss keys, vnd. */
	public static Out money(World.Char ch) {
		return new Out(Cmd_Message.UPDATE_INVENTORY).b(3).b(0).l(ch.beli).i(ch.gem).s(0).s(0).b(0).b(0).b(0).b(0).i(0);
	}

	// ------------------------------------------------------------------ quests

	/** 0 offered, 1 taken, 2 ready to turn in, -1 done, -2 not offered yet (these two not listed). */
	public static int questStatus(World.Char ch, WorldData.Quest q) {
		Integer id = Integer.valueOf(q.id);
		if (ch.questsDone.contains(id))
			return -1;
		if (q.after >= 0 && !ch.questsDone.contains(Integer.valueOf(q.after)))
			return -2; // not offered yet
		Integer got = ch.quests.get(id);
		if (got == null)
			return 0;
		return got.intValue() >= q.count ? 2 : 1;
	}

	/** QUEST action 0: the quests offered, taken and ready, as List_Quest reads them. */
	public static Out quests(World.Char ch) {
		Out m = new Out(Cmd_Message.QUEST).b(0);
		for (int status = 0; status <= 2; status++) {
			int n = 0;
			for (int i = 0; i < WorldData.QUESTS.length; i++)
				if (questStatus(ch, WorldData.QUESTS[i]) == status)
					n++;
			m.b(n);
			for (int i = 0; i < WorldData.QUESTS.length; i++)
				if (questStatus(ch, WorldData.QUESTS[i]) == status)
					quest(m, ch, WorldData.QUESTS[i], status);
		}
		return m;
	}

	/** QUEST action 1: one quest changed (status 0, 1 or 2). */
	public static Out questUpdate(World.Char ch, WorldData.Quest q) {
		int status = questStatus(ch, q);
		return quest(new Out(Cmd_Message.QUEST).b(1).b(status), ch, q, status);
	}

	static String questGoal(WorldData.Quest q) {
		if (q.monsterKind >= 0)
			return "Beat " + q.count + " " + WorldData.monsterKind(q.monsterKind).name + ".";
		return "Bring " + q.count + " " + WorldData.QUEST_ITEM_NAMES[q.questItem] + ".";
	}

	/** One quest record in the form of its status (QuestAdd, QuestCurrent, QuestFinish). */
	static Out quest(Out m, World.Char ch, WorldData.Quest q, int status) {
		int type = q.monsterKind >= 0 ? 1 : 2; // kill monsters / bring items
		WorldData.Npc npc = WorldData.npc(0, q.npc);
		String where = npc.name + " - " + WorldData.map(0).name;
		String show = q.name + ": " + questGoal(q) + " Reward: " + q.rewardXp + " xp, " + q.rewardBeli + " beli.";
		m.s(q.id).b(q.main ? 0 : 1).b(type).utf(q.name).s(q.npc);
		if (status == 0) {
			// talk lines split by '>', each led by its speaker (1 the NPC, 0 the player)
			m.utf("1" + q.talk + ">0I will see to it.").b(type).utf(show).utf(where).s(q.lv);
		} else if (status == 1) {
			Integer got = ch.quests.get(Integer.valueOf(q.id));
			m.utf(questGoal(q)).utf(show).b(1).b(type).s(type == 1 ? q.monsterKind : q.questItem).s(q.count)
					.s(got == null ? 0 : got.intValue());
			m.utf(where).s(0);
		} else {
			m.s(-1).utf("1" + q.doneTalk).b(type).utf(show).utf(where).utf("Tell " + npc.name + " it is done.");
		}
		return m;
	}

	// ------------------------------------------------------------------ NPCs, shops

	/** DYNAMIC_MENU type 0: menu id, title and entries of an NPC. */
	public static Out menu(int npc, int menuId, String title, String[] entries) {
		Out m = new Out(Cmd_Message.DYNAMIC_MENU).b(0).s(npc).b(menuId).utf(title).b(entries.length);
		for (int i = 0; i < entries.length; i++)
			m.utf(entries[i]);
		return m;
	}

	/** SHOP_NPC of potions (typeItem 4): the potion ids with count 1 each. */
	public static Out potionShop(int typeShop, String name) {
		Out m = new Out(Cmd_Message.SHOP_NPC).b(typeShop).utf(name).b(4).s(WorldData.POTIONS.length);
		for (int i = 0; i < WorldData.POTIONS.length; i++)
			m.s(WorldData.POTIONS[i].id).s(1);
		return m;
	}

	/** SHOP_NPC of materials (typeItem 7): every material id with count 1, at its price (GET_DATA 11). */
	public static Out materialShop(int typeShop, String name) {
		Out m = new Out(Cmd_Message.SHOP_NPC).b(typeShop).utf(name).b(7).s(WorldData.MATERIALS.length);
		for (int i = 0; i < WorldData.MATERIALS.length; i++)
			m.b(WorldData.MATERIALS[i].id).s(1);
		return m;
	}

	/** SHOP_NPC of equipment (typeItem 3): item records (id = EQUIPS index), price in beli. */
	public static Out gearShop(World w, int typeShop, String name) {
		Out m = new Out(Cmd_Message.SHOP_NPC).b(typeShop).utf(name).b(3).s(WorldData.EQUIPS.length);
		for (int i = 0; i < WorldData.EQUIPS.length; i++) {
			World.ItemInst shown = new World.ItemInst((short) i, WorldData.EQUIPS[i]);
			item(m, shown).b(0).i(WorldData.EQUIPS[i].price);
		}
		return m;
	}

	/** UPDATE_INVENTORY action 1 (added or changed) of a potion stack. */
	public static Out potionUpdate(int id, int num) {
		return new Out(Cmd_Message.UPDATE_INVENTORY).b(1).b(4).s(id).s(num);
	}

	public static Out itemAdded(World.ItemInst it) {
		return item(new Out(Cmd_Message.UPDATE_INVENTORY).b(1).b(3), it);
	}

	public static Out questItemUpdate(int id, int num) {
		return new Out(Cmd_Message.UPDATE_INVENTORY).b(1).b(5).s(id).utf(WorldData.QUEST_ITEM_NAMES[id]).s(num);
	}

	/** UPDATE_INVENTORY action 2: an entry of a section (4, 3, 5, 7) is gone. */
	public static Out removed(int section, int id) {
		return new Out(Cmd_Message.UPDATE_INVENTORY).b(2).b(section).s(id);
	}

	/** UPDATE_XP: id, percent of the level, the xp gained (shown). */
	public static Out xp(World.Char ch, int gained) {
		return new Out(Cmd_Message.UPDATE_XP).s(ch.id).s(ch.exp * 100 / ch.expToLevel()).i(gained);
	}

	// ------------------------------------------------------------------ maps

	/** The map blob: short w, short h, w*h tile ids, w*h tile kinds. */
	static byte[] mapBlob(WorldData.MapDef d) {
		return new Out(0).s(d.w).s(d.h).bytes(d.tiles).bytes(d.kinds).payload();
	}

	/** The map's objects: short n, (short template, short x, short y). */
	static byte[] objectBlob(WorldData.MapDef d) {
		Out o = new Out(0).s(d.objects.size());
		for (int[] ob : d.objects)
			o.s(ob[0]).s(ob[1]).s(ob[2]);
		return o.payload();
	}

	/**
	 * CHANGE_MAP as ChangeMap / readChangeMapNew read it: with the map's data (typeMap 1), or
	 * without (typeMap 0) for the Red Line and the sky, which the client lays out itself.
	 */
	public static Out changeMap(World.Char ch) {
		WorldData.MapDef d = WorldData.map(ch.map);
		Out m = mapHead(Cmd_Message.CHANGE_MAP, ch, d);
		if (d.hasData()) {
			byte[] map = mapBlob(d);
			m.i(map.length).bytes(map);
			byte[] objects = objectBlob(d);
			m.i(objects.length).bytes(objects);
			m.b(d.exits.size());
			for (WorldData.Exit e : d.exits)
				m.utf(WorldData.map(e.toMap).name).s(e.x).s(e.y);
		}
		m.b(-1).s(0); // no background strip
		m.b(d.weather).b(d.weatherLevel).b(0);
		m.utf(d.name);
		return m;
	}

	/** CHANGE_MAP_NON_DATA as readChangeMapNonData reads it: the client lays out the map it keeps. */
	public static Out changeMapNonData(World.Char ch) {
		WorldData.MapDef d = WorldData.map(ch.map);
		return mapHead(Cmd_Message.CHANGE_MAP_NON_DATA, ch, d).b(d.weather).b(d.weatherLevel).b(0);
	}

	/** The head both map changes share: map, area, view, place, HP and MP, typeMap, specMap. */
	static Out mapHead(byte cmd, World.Char ch, WorldData.MapDef d) {
		return new Out(cmd).s(d.id).b(0).b(0).s(ch.x).s(ch.y).i(ch.maxHp()).i(ch.hp).i(ch.maxMp()).i(ch.mp)
				.b(d.hasData() ? 1 : 0).b(d.spec);
	}

	/** LIST_NPC: the NPCs of the map as List_NPC reads them. */
	public static Out listNpc(WorldData.MapDef d) {
		Out m = new Out(Cmd_Message.LIST_NPC).b(d.npcs.size());
		for (WorldData.Npc n : d.npcs) {
			m.s(n.id).utf(n.name).utf(n.talkName).utf(n.chat).s(n.x).s(n.y).b(n.isPerson).b(n.icon).b(1).b(1)
					.b(n.typeNpc);
			if (n.typeNpc != 0) {
				m.s(n.head).s(n.hair).b(n.wearing.length);
				for (int j = 0; j < n.wearing.length; j++) {
					if (n.wearing[j] >= 0)
						m.b(1).s(n.wearing[j]);
					else
						m.b(0);
				}
			} else {
				m.b(n.image).b(n.nFrame);
			}
		}
		return m;
	}

	/** MONSTER_INFO: id, kind, x, y, lv, hp, maxHp, skill effect, revive time, type. */
	public static Out monsterInfo(World.Monster mo) {
		return new Out(Cmd_Message.MONSTER_INFO).s(mo.id).s(mo.kind.id).s(mo.x).s(mo.y).s(mo.kind.lv).i(mo.hp)
				.i(mo.kind.maxHp).s(0).s(5).b(0);
	}

	/** One OBJ_MOVE record (more may follow in the same message): cat, id, x, y. */
	public static Out objMove(Out m, int cat, int id, int x, int y) {
		return m.b(cat).s(id).s(x).s(y);
	}

	/** REMOVE_CHAR: id, how it leaves (2 walks off at an edge, 0 plain). */
	public static Out removeChar(int id, int how) {
		return new Out(Cmd_Message.REMOVE_CHAR).s(id).b(how);
	}

	/** EFF_AUTO: one definition, the level-up effect 28: 4 frames of image 28 (/effauto/eff_28.png) rising. */
	public static Out effAuto() {
		Out m = new Out(Cmd_Message.EFF_AUTO).s(1);
		m.s(28).b(3).b(4);
		for (int f = 0; f < 4; f++)
			m.b(1).s(28).s(0).s(-30 - 6 * f);
		return m;
	}
}
