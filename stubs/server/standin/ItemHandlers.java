// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.Map;

import JavaCode.networklogic.Cmd_Message;

/**
 * Talking to the NPCs (SHOP_NPC, DYNAMIC_MENU), the shop (BUY_ITEM_POTION, SELL_ITEM), using and
 * wearing what is in the bag (USE_ITEM) and the quests (QUEST: 1 take, 4 turn in). Kills and quest
 * items found count for the quests through monsterKilled / giveQuestItem, experience through
 * gainXp.
 */
public class ItemHandlers {

	/** The shop keeper's menu id and the shops behind its entries (typeShop values). */
	static final int MENU_SHOP = 1, SHOP_POTIONS = 1, SHOP_GEAR = 2, SHOP_MATERIALS = 4;
	/** What the shop pays back (as GET_DATA 8 tells the client): one of a stack (potion, quest item, material), a piece per level, at most. */
	static final int SELL_POTION = 2, SELL_ITEM = 5, SELL_ITEM_MAX = 500;

	/** The shop keeper's menu; the chest window is SHOP_NPC typeShop 99 (the client's chest). */
	static final String[] MENU_ENTRIES = { "Potions", "Gear", "Chest", "Boat", "Training", "Materials" };
	static final int SHOP_CHEST = 99, SHOP_BOAT = 3;
	/** Boat parts (typeItem 102): {id, boat slot, part image, icon, price}; price 0 = everyone has it. */
	static final int[][] BOAT_PARTS = { { 0, 0, 0, 0, 0 }, { 1, 0, 1, 1, 300 }, { 2, 1, 0, 2, 0 }, { 3, 1, 1, 3, 200 } };
	static final String[] BOAT_NAMES = { "Raft hull", "Oak hull", "Plain sail", "Red sail" };
	/** Max-level attributes (ids of the attribute table: attack, defence, HP) and the most each takes. */
	static final int[] MAX_LEVEL_ATTR = { 0, 2, 7 };
	static final int MAX_LEVEL_MOST = 10;
	/** Skill levels end here (the client's Skill_Info.maxLv). */
	static final int SKILL_MAX_LV = 10;

	static int sellPrice(World.ItemInst it) {
		return Math.min(SELL_ITEM_MAX, SELL_ITEM * Math.max(1, it.equip.lv));
	}

	static void register(final StandInServer s) {
		final World w = s.world;

		// id: the player talks to an NPC (after its quest talk, if any). The shop keeper offers
		// her shops; an NPC that is a thing (a board) is read as a dialog.
		s.on(Cmd_Message.SHOP_NPC, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				WorldData.Npc n = WorldData.npc(c.ch.map, r.num(0));
				if (n == null)
					return;
				if (n.id == WorldData.SHOP_NPC)
					c.send(WorldForms.menu(n.id, MENU_SHOP, n.name, MENU_ENTRIES));
				else if (n.isPerson == 0)
					c.send(LoginHandlers.dialog(n.chat));
			}
		});

		// npc, menu, entry: a shop of the shop keeper.
		s.on(Cmd_Message.DYNAMIC_MENU, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null || r.num(0) != WorldData.SHOP_NPC || r.num(1) != MENU_SHOP)
					return;
				if (r.num(2) == 0)
					c.send(WorldForms.potionShop(SHOP_POTIONS, "Potions"));
				else if (r.num(2) == 1)
					c.send(WorldForms.gearShop(w, SHOP_GEAR, "Gear"));
				else if (r.num(2) == 2) {
					// the chest's lists first, then the window (SHOP_NPC 99 shows Player.vecChest)
					for (Out m : chest(c.ch))
						c.send(m);
					c.send(new Out(Cmd_Message.SHOP_NPC).b(SHOP_CHEST).utf("Chest").b(4).s(0));
				} else if (r.num(2) == 3)
					c.send(boatShop(c.ch));
				else if (r.num(2) == 4) {
					c.send(maxLevel(c.ch, 0));
					c.send(new Out(Cmd_Message.ONE_POINT_MAX_LEVEL).b(2).s(c.ch.pointMaxLevel));
				} else if (r.num(2) == 5)
					c.send(WorldForms.materialShop(SHOP_MATERIALS, "Materials"));
			}
		});

		// typeShop, id, typeObject (4 potion, 3 equipment, 7 material), count. Paid in beli.
		s.on(Cmd_Message.BUY_ITEM_POTION, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				if (ch == null)
					return;
				int id = r.num(1), type = r.num(2), num = r.num(3);
				if (num <= 0)
					return;
				String name;
				int price;
				if (type == 4 && r.num(0) == SHOP_POTIONS && WorldData.potion(id) != null) {
					name = WorldData.potion(id).name;
					price = WorldData.potion(id).price;
				} else if (type == 3 && r.num(0) == SHOP_GEAR && id >= 0 && id < WorldData.EQUIPS.length) {
					name = WorldData.EQUIPS[id].name;
					price = WorldData.EQUIPS[id].price;
				} else if (type == 7 && r.num(0) == SHOP_MATERIALS && CraftHandlers.mat(id) != null) {
					name = CraftHandlers.name(id);
					price = CraftHandlers.mat(id).price;
				} else {
					return;
				}
				if (ch.beli < (long) price * num) {
					c.send(LoginHandlers.dialog("Not enough beli."));
					return;
				}
				int free = ch.maxInventory - used(ch);
				boolean stacks = type != 3 && (type == 4 ? ch.potions : ch.materials).containsKey(Integer.valueOf(id));
				if ((type == 3 && free < num) || (type != 3 && !stacks && free < 1)) {
					c.send(LoginHandlers.dialog("The bag is full."));
					return;
				}
				ch.beli -= (long) price * num;
				if (type == 4) {
					int now = add(ch.potions, id, num);
					c.send(WorldForms.potionUpdate(id, now));
				} else if (type == 7) {
					c.send(CraftHandlers.material(id, add(ch.materials, id, num)));
				} else {
					for (int i = 0; i < num; i++) {
						World.ItemInst it = w.newItem(WorldData.EQUIPS[id]);
						ch.items.add(it);
						c.send(WorldForms.itemAdded(it));
					}
				}
				c.send(WorldForms.money(ch));
				c.send(new Out(Cmd_Message.BUY_POTION_OK).utf("+" + num + " " + name));
			}
		});

		// type (0 one entry: num of a stack, 1 all plain equipment, 2 all plain and green), id,
		// typeObject, num. The shop pays SELL_POTION (one of a stack) / SELL_ITEM (a piece) beli each.
		s.on(Cmd_Message.SELL_ITEM, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				if (ch == null)
					return;
				long got = 0;
				if (r.num(0) != 0) {
					// every piece of equipment is plain (colour 0)
					for (World.ItemInst it : ch.items) {
						c.send(WorldForms.removed(3, it.id));
						got += sellPrice(it);
					}
					ch.items.clear();
				} else if (r.num(2) == 4 || r.num(2) == 5 || r.num(2) == 7) {
					Map<Integer, Integer> bag = stacks(ch, r.num(2), false);
					Integer have = bag.get(Integer.valueOf(r.num(1)));
					if (have == null)
						return;
					int num = Math.min(Math.max(1, r.num(3)), have.intValue());
					int left = add(bag, r.num(1), -num);
					c.send(stack(Cmd_Message.UPDATE_INVENTORY, r.num(2), r.num(1), left));
					if (r.num(2) == 5)
						countQuestItems(c, r.num(1));
					got = (long) SELL_POTION * num;
				} else if (r.num(2) == 3) {
					World.ItemInst it = item(ch, r.num(1));
					if (it == null)
						return;
					ch.items.remove(it);
					c.send(WorldForms.removed(3, it.id));
					got = sellPrice(it);
				}
				if (got > 0) {
					ch.beli += got;
					c.send(WorldForms.money(ch));
				}
			}
		});

		// id, typeObject: drink a potion (4) or put on a piece of equipment (3).
		s.on(Cmd_Message.USE_ITEM, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				if (ch == null)
					return;
				if (r.num(1) == 4)
					drink(s, c, r.num(0));
				else if (r.num(1) == 3)
					wear(s, c, r.num(0));
			}
		});

		// type, quest id: 1 take the quest, 4 turn it in.
		s.on(Cmd_Message.QUEST, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				if (ch == null || r.num(1) < 0 || r.num(1) >= WorldData.QUESTS.length)
					return;
				WorldData.Quest q = WorldData.QUESTS[r.num(1)];
				int status = WorldForms.questStatus(ch, q);
				if (r.num(0) == 1 && status == 0) {
					int got = 0;
					if (q.questItem >= 0) {
						Integer have = ch.questItems.get(Integer.valueOf(q.questItem));
						got = have == null ? 0 : Math.min(q.count, have.intValue());
					}
					ch.quests.put(Integer.valueOf(q.id), Integer.valueOf(got));
					c.send(WorldForms.questUpdate(ch, q));
					c.send(new Out(Cmd_Message.QUEST).b(5).s(q.id)); // shows the quest taken
				} else if (r.num(0) == 4 && status == 2) {
					if (q.questItem >= 0) {
						int left = add(ch.questItems, q.questItem, -q.count);
						c.send(left > 0 ? WorldForms.questItemUpdate(q.questItem, left) : WorldForms.removed(5, q.questItem));
					}
					ch.quests.remove(Integer.valueOf(q.id));
					ch.questsDone.add(Integer.valueOf(q.id));
					c.send(new Out(Cmd_Message.QUEST).b(2).s(q.id));
					for (int i = 0; i < WorldData.QUESTS.length; i++)
						if (WorldData.QUESTS[i].after == q.id) // offered now
							c.send(WorldForms.questUpdate(ch, WorldData.QUESTS[i]));
					ch.beli += q.rewardBeli;
					c.send(WorldForms.money(ch));
					// the thanks first: a level reached next may show a new skill's info over it
					c.send(LoginHandlers.dialog(q.doneTalk + " (+" + q.rewardXp + " xp, +" + q.rewardBeli + " beli)"));
					gainXp(s, c, q.rewardXp);
				}
			}
		});
		register2(s);
	}

	static void register2(final StandInServer s) {
		// type (0 bag -> chest, 1 chest -> bag, 2 all of a kind in, 3 all of a kind out), id,
		// typeObject, num. Stacks (4 potions, 5 quest items, 7 materials) move by number, equipment
		// (3) by piece; 2 and 3 move every material (id 0) or every mosaic stone (id 1), whole.
		s.on(Cmd_Message.CHEST, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				if (ch == null)
					return;
				int type = r.num(0), id = r.num(1), cat = r.num(2), num = Math.max(1, r.num(3));
				boolean in = type % 2 == 0;
				if (type > 3 || (type > 1 && cat != 7) || (cat != 4 && cat != 3 && cat != 5 && cat != 7))
					return;
				if (cat != 3) {
					java.util.Map<Integer, Integer> from = stacks(ch, cat, !in), to = stacks(ch, cat, in);
					java.util.List<Integer> ids = new java.util.ArrayList<Integer>();
					for (Integer k : from.keySet())
						if (type < 2 ? k.intValue() == id : (k.intValue() == CraftHandlers.STONE) == (id == 1))
							ids.add(k);
					for (Integer k : ids) {
						if (!in && !to.containsKey(k) && used(ch) >= ch.maxInventory) {
							c.send(LoginHandlers.dialog("The bag is full."));
							return;
						}
						int n = type < 2 ? Math.min(num, from.get(k).intValue()) : from.get(k).intValue();
						int left = add(from, k, -n), now = add(to, k, n);
						c.send(stack(in ? Cmd_Message.UPDATE_INVENTORY : Cmd_Message.CHEST, cat, k, left));
						c.send(stack(in ? Cmd_Message.CHEST : Cmd_Message.UPDATE_INVENTORY, cat, k, now));
						if (cat == 5)
							countQuestItems(c, k.intValue());
					}
				} else {
					java.util.List<World.ItemInst> from = in ? ch.items : ch.chestItems;
					World.ItemInst it = null;
					for (World.ItemInst x : from)
						if (x.id == id)
							it = x;
					if (it == null)
						return;
					if (!in && used(ch) >= ch.maxInventory) {
						c.send(LoginHandlers.dialog("The bag is full."));
						return;
					}
					from.remove(it);
					(in ? ch.chestItems : ch.items).add(it);
					c.send(in ? WorldForms.removed(3, it.id) : new Out(Cmd_Message.CHEST).b(2).b(3).s(it.id));
					c.send(in ? WorldForms.item(new Out(Cmd_Message.CHEST).b(1).b(3), it) : WorldForms.itemAdded(it));
				}
			}
		});

		// typeShop, id, typeObject: a one-of good. Boat parts: bought once, then worn (a part
		// already owned is only worn).
		s.on(Cmd_Message.BUY_ITEM_SHOP, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				int id = r.num(1);
				if (ch == null || r.num(0) != SHOP_BOAT || r.num(2) != 102 || id < 0 || id >= BOAT_PARTS.length)
					return;
				int[] p = BOAT_PARTS[id];
				if (!ownsPart(ch, id)) {
					if (ch.beli < p[4]) {
						c.send(LoginHandlers.dialog("Not enough beli."));
						return;
					}
					ch.beli -= p[4];
					ch.boatOwned.add(Integer.valueOf(id));
					c.send(WorldForms.money(ch));
				}
				ch.boat[p[1]] = (short) p[2];
				c.send(new Out(Cmd_Message.BUY_ITEM_SHOP).s(id).b(102));
				c.send(boatParts(ch));
			}
		});

		// the boat shop asks for the parts the player's boat has
		s.on(Cmd_Message.UPDATE_PART_BOAT, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null)
					c.send(boatParts(c.ch));
			}
		});

		// indexHotKey (the skill's place in GET_DATA 3), points to put in.
		s.on(Cmd_Message.ADD_POINT_SKILL, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				java.util.List<WorldData.Skill> list = ch == null ? null : WorldData.skillsOf(ch.clazz);
				if (list == null || r.num(0) < 0 || r.num(0) >= list.size())
					return;
				WorldData.Skill sk = list.get(r.num(0));
				int lv = WorldForms.skillLevel(ch, sk);
				if (lv < 1) {
					c.send(LoginHandlers.dialog("Learn " + sk.name + " first."));
					return;
				}
				if (lv >= SKILL_MAX_LV) {
					c.send(LoginHandlers.dialog(sk.name + " is at its highest level."));
					return;
				}
				if (ch.pointSkill <= 0) {
					c.send(LoginHandlers.dialog("No skill points left."));
					return;
				}
				int n = Math.min(Math.min(r.num(1), ch.pointSkill), SKILL_MAX_LV - lv);
				if (n <= 0)
					return;
				ch.skillLv.put(Integer.valueOf(sk.id), Integer.valueOf(lv + n));
				ch.pointSkill -= n;
				c.send(skillRecord(new Out(Cmd_Message.LEARN_SKILL).b(1), ch, sk));
				c.send(WorldForms.mainCharInfo(ch));
			}
		});

		// type (the stat's place in STAT_NAMES), points to put in: at most the points left.
		s.on(Cmd_Message.ADD_POINT_ATTRIBUTE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				int n = ch == null ? 0 : Math.min(r.num(1), ch.pointAttribute);
				if (n <= 0 || r.num(0) < 0 || r.num(0) >= ch.stats.length)
					return;
				ch.stats[r.num(0)] += n;
				ch.pointAttribute -= n;
				c.send(WorldForms.mainCharInfo(ch));
			}
		});

		// type 0, attribute id: one max-level point into it.
		s.on(Cmd_Message.ONE_POINT_MAX_LEVEL, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = c.ch;
				if (ch == null || r.num(0) != 0)
					return;
				for (int i = 0; i < MAX_LEVEL_ATTR.length; i++)
					if (MAX_LEVEL_ATTR[i] == r.num(1)) {
						if (ch.pointMaxLevel <= 0 || ch.maxLevelAttr[i] >= MAX_LEVEL_MOST)
							return;
						ch.pointMaxLevel--;
						ch.maxLevelAttr[i]++;
						c.send(new Out(Cmd_Message.ONE_POINT_MAX_LEVEL).b(1).s(ch.pointMaxLevel).s(r.num(1))
								.s(ch.maxLevelAttr[i]));
					}
			}
		});
	}

	/** ONE_POINT_MAX_LEVEL action 0: points left, then the attributes (id, name, value, most). */
	static Out maxLevel(World.Char ch, int action) {
		Out m = new Out(Cmd_Message.ONE_POINT_MAX_LEVEL).b(action).s(ch.pointMaxLevel).b(MAX_LEVEL_ATTR.length);
		for (int i = 0; i < MAX_LEVEL_ATTR.length; i++)
			m.s(MAX_LEVEL_ATTR[i]).utf(WorldData.ATTRIBUTE_NAMES[MAX_LEVEL_ATTR[i]]).s(ch.maxLevelAttr[i]).s(MAX_LEVEL_MOST);
		return m;
	}

	/** One skill as readSkillInfo reads it (the GET_DATA 3 record), at the character's level. */
	static Out skillRecord(Out m, World.Char ch, WorldData.Skill s) {
		m.s(s.id).s(s.delay).s(s.mana).b(s.type).b(0).utf(s.name).s(s.icon).s(s.range);
		m.b(s.clazz).s(WorldForms.skillLevel(ch, s)).i(0).s(s.learnLv > 0 ? s.learnLv : 2).i(0).b(s.target).utf(s.info)
				.b(0).s(0).b(0);
		m.b(1).b(0).s(s.damage);
		m.b(0);
		m.b(0).b(0);
		return m;
	}

	/** The skills a new level teaches (their lvNext, 2 for the stronger ones): LEARN_SKILL 1, then 0 (the info). */
	static void learnSkills(Client c) {
		World.Char ch = c.ch;
		for (WorldData.Skill sk : WorldData.skillsOf(ch.clazz)) {
			int lvNext = sk.learnLv > 0 ? sk.learnLv : 2;
			if (WorldForms.skillLevel(ch, sk) < 0 && ch.lv >= lvNext) {
				ch.skillLv.put(Integer.valueOf(sk.id), Integer.valueOf(1));
				c.send(skillRecord(new Out(Cmd_Message.LEARN_SKILL).b(1), ch, sk));
				c.send(skillRecord(new Out(Cmd_Message.LEARN_SKILL).b(0), ch, sk));
			}
		}
	}

	static boolean ownsPart(World.Char ch, int id) {
		return BOAT_PARTS[id][4] == 0 || ch.boatOwned.contains(Integer.valueOf(id));
	}

	/** The boat shop (typeItem 102): byte id, name, slot, part, icon, price, ruby; owned parts cost 0. */
	static Out boatShop(World.Char ch) {
		Out m = new Out(Cmd_Message.SHOP_NPC).b(SHOP_BOAT).utf("Boat").b(102).s(BOAT_PARTS.length);
		for (int i = 0; i < BOAT_PARTS.length; i++) {
			int[] p = BOAT_PARTS[i];
			m.b(p[0]).utf(BOAT_NAMES[i]).b(p[1]).s(p[2]).s(p[3]).i(ownsPart(ch, i) ? 0 : p[4]).s(0);
		}
		return m;
	}

	/** UPDATE_PART_BOAT: the character's boat parts (part image per slot). */
	static Out boatParts(World.Char ch) {
		Out m = new Out(Cmd_Message.UPDATE_PART_BOAT).s(ch.id).b(0).b(ch.boat.length);
		for (int i = 0; i < ch.boat.length; i++)
			m.s(ch.boat[i]);
		return m;
	}

	/** The chest as CHEST messages (update_InVen_Or_Chest): lists of potions (4), equipment (3), quest items (5), materials (7). */
	static java.util.List<Out> chest(World.Char ch) {
		java.util.List<Out> l = new java.util.ArrayList<Out>();
		Out m = new Out(Cmd_Message.CHEST).b(0).b(4).b(ch.chestPotions.size());
		for (java.util.Map.Entry<Integer, Integer> e : ch.chestPotions.entrySet())
			m.s(e.getKey().intValue()).s(e.getValue().intValue());
		l.add(m);
		m = new Out(Cmd_Message.CHEST).b(0).b(3).b(ch.chestItems.size());
		for (World.ItemInst it : ch.chestItems)
			WorldForms.item(m, it);
		l.add(m);
		m = new Out(Cmd_Message.CHEST).b(0).b(5).b(ch.chestQuestItems.size());
		for (java.util.Map.Entry<Integer, Integer> e : ch.chestQuestItems.entrySet())
			stackEntry(m, 5, e.getKey().intValue(), e.getValue().intValue());
		l.add(m);
		m = new Out(Cmd_Message.CHEST).b(0).b(7).b(ch.chestMaterials.size());
		for (java.util.Map.Entry<Integer, Integer> e : ch.chestMaterials.entrySet())
			stackEntry(m, 7, e.getKey().intValue(), e.getValue().intValue());
		l.add(m);
		return l;
	}

	/** The stacks of a kind (4 potions, 5 quest items, 7 materials) in the bag or the chest. */
	static Map<Integer, Integer> stacks(World.Char ch, int cat, boolean chest) {
		if (cat == 4)
			return chest ? ch.chestPotions : ch.potions;
		return cat == 5 ? (chest ? ch.chestQuestItems : ch.questItems) : (chest ? ch.chestMaterials : ch.materials);
	}

	/** A stack of the bag (cmd UPDATE_INVENTORY) / the chest (CHEST) now: changed (count), or gone at 0. */
	static Out stack(int cmd, int cat, int id, int num) {
		return num > 0 ? stackEntry(new Out(cmd).b(1).b(cat), cat, id, num) : new Out(cmd).b(2).b(cat).s(id);
	}

	/** A stack as update_InVen_Or_Chest and the trade read it: id (a byte for a material), name (a quest item's), count. */
	static Out stackEntry(Out m, int cat, int id, int num) {
		if (cat == 7)
			m.b(id);
		else
			m.s(id);
		if (cat == 5)
			m.utf(WorldData.QUEST_ITEM_NAMES[id]);
		return m.s(num);
	}

	/** Slots the bag uses: a stack or a piece each. */
	static int used(World.Char ch) {
		return ch.potions.size() + ch.items.size() + ch.questItems.size() + ch.materials.size();
	}

	/** Adds n (may be negative) to a stack; a stack at 0 is gone. The count now. */
	static int add(Map<Integer, Integer> stacks, int id, int n) {
		Integer have = stacks.get(Integer.valueOf(id));
		int now = (have == null ? 0 : have.intValue()) + n;
		if (now > 0)
			stacks.put(Integer.valueOf(id), Integer.valueOf(now));
		else
			stacks.remove(Integer.valueOf(id));
		return Math.max(0, now);
	}

	static World.ItemInst item(World.Char ch, int id) {
		for (World.ItemInst it : ch.items)
			if (it.id == id)
				return it;
		return null;
	}

	/** A potion: HP or MP back (UPDATE_MP_HP_NEW), the stack one less (USE_POTION id, count). */
	static void drink(StandInServer s, Client c, int id) {
		World.Char ch = c.ch;
		WorldData.Potion p = WorldData.potion(id);
		if (p == null || !ch.potions.containsKey(Integer.valueOf(id)))
			return;
		int left = add(ch.potions, id, -1);
		c.send(new Out(Cmd_Message.USE_POTION).s(id).s(left));
		int hp = 0, mp = 0;
		if (p.hpMp == 1) {
			hp = Math.min(p.value, ch.maxHp() - ch.hp);
			ch.hp += hp;
		} else if (p.hpMp == 2) {
			mp = Math.min(p.value, ch.maxMp() - ch.mp);
			ch.mp += mp;
		}
		c.send(hpMp(ch, hp, mp));
	}

	/** UPDATE_MP_HP_NEW of a character: id, cat 0, maxHp, hp, change, maxMp, mp, change. */
	public static Out hpMp(World.Char ch, int hpChange, int mpChange) {
		return new Out(Cmd_Message.UPDATE_MP_HP_NEW).s(ch.id).b(0).i(ch.maxHp()).i(ch.hp).i(hpChange).i(ch.maxMp())
				.i(ch.mp).i(mpChange);
	}

	/**
	 * Puts on a piece of equipment: what was in its slot goes back to the bag. The player gets
	 * CHAR_WEARING with the worn pieces, the others on the map see the new look.
	 */
	static void wear(StandInServer s, Client c, int id) {
		World.Char ch = c.ch;
		World.ItemInst it = item(ch, id);
		if (it == null)
			return;
		WorldData.Equip e = it.equip;
		if (e.clazz != 0 && e.clazz != ch.clazz) {
			c.send(LoginHandlers.dialog("Your class cannot use " + e.name + "."));
			return;
		}
		if (ch.lv < e.lv) {
			c.send(LoginHandlers.dialog("You need level " + e.lv + "."));
			return;
		}
		ch.items.remove(it);
		c.send(WorldForms.removed(3, it.id));
		World.ItemInst old = ch.worn[e.slot];
		if (old != null) {
			ch.items.add(old);
			c.send(WorldForms.itemAdded(old));
		}
		ch.worn[e.slot] = it;
		ch.wearing[e.slot] = (short) e.part;
		c.send(WorldForms.charWearing(ch, true));
		GameHandlers.sendToMap(s, ch.map, c, WorldForms.charWearing(ch, false));
		// a piece that gave more HP or MP than its successor takes the surplus with it
		ch.hp = Math.min(ch.hp, ch.maxHp());
		ch.mp = Math.min(ch.mp, ch.maxMp());
		c.send(WorldForms.mainCharInfo(ch));
	}

	/** Experience: UPDATE_XP; a new level gives points, full HP/MP and MAIN_CHAR_INFO again. */
	public static void gainXp(StandInServer s, Client c, int xp) {
		World.Char ch = c.ch;
		ch.exp += xp;
		boolean up = false;
		while (ch.exp >= ch.expToLevel()) {
			ch.exp -= ch.expToLevel();
			ch.lv++;
			ch.pointAttribute += 5;
			ch.pointSkill += 1;
			up = true;
		}
		c.send(WorldForms.xp(ch, xp));
		if (up) {
			ch.hp = ch.maxHp();
			ch.mp = ch.maxMp();
			c.send(WorldForms.mainCharInfo(ch));
			learnSkills(c);
		}
	}

	/** A monster of this kind was beaten by the character: kill quests count it. */
	public static void monsterKilled(StandInServer s, Client c, int kind) {
		World.Char ch = c.ch;
		for (int i = 0; i < WorldData.QUESTS.length; i++) {
			WorldData.Quest q = WorldData.QUESTS[i];
			if (q.monsterKind == kind && WorldForms.questStatus(ch, q) == 1) {
				int got = ch.quests.get(Integer.valueOf(q.id)).intValue() + 1;
				ch.quests.put(Integer.valueOf(q.id), Integer.valueOf(got));
				c.send(new Out(Cmd_Message.NUM_ITEM_QUEST).s(kind).b(1).s(got).s(q.count));
				c.send(WorldForms.questUpdate(ch, q)); // the log's count (status 2 when ready to turn in)
			}
		}
	}

	/** Quest items found: into the bag; item quests count them. */
	public static void giveQuestItem(StandInServer s, Client c, int id, int n) {
		c.send(WorldForms.questItemUpdate(id, add(c.ch.questItems, id, n)));
		countQuestItems(c, id);
	}

	/** The item quests taken count the quest items of that id in the bag, as they come and go (found, stored, sold, traded). */
	static void countQuestItems(Client c, int id) {
		World.Char ch = c.ch;
		Integer have = ch.questItems.get(Integer.valueOf(id));
		for (int i = 0; i < WorldData.QUESTS.length; i++) {
			WorldData.Quest q = WorldData.QUESTS[i];
			Integer got = ch.quests.get(Integer.valueOf(q.id));
			int now = Math.min(q.count, have == null ? 0 : have.intValue());
			if (q.questItem == id && got != null && got.intValue() != now) {
				ch.quests.put(Integer.valueOf(q.id), Integer.valueOf(now));
				c.send(new Out(Cmd_Message.NUM_ITEM_QUEST).s(id).b(5).s(now).s(q.count));
				c.send(WorldForms.questUpdate(ch, q));
			}
		}
	}
}
