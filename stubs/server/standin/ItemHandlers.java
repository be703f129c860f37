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
	static final int MENU_SHOP = 1, SHOP_POTIONS = 1, SHOP_GEAR = 2;
	/** What the shop pays back (as GET_DATA 8 tells the client): a potion, a piece per level, at most. */
	static final int SELL_POTION = 2, SELL_ITEM = 5, SELL_ITEM_MAX = 500;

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
					c.send(WorldForms.menu(n.id, MENU_SHOP, n.name, new String[] { "Potions", "Gear" }));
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
				else
					c.send(WorldForms.gearShop(w, SHOP_GEAR, "Gear"));
			}
		});

		// typeShop, id, typeObject (4 potion, 3 equipment), count. Paid in beli.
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
				} else {
					return;
				}
				if (ch.beli < (long) price * num) {
					c.send(LoginHandlers.dialog("Not enough beli."));
					return;
				}
				int free = ch.maxInventory - used(ch);
				boolean stacks = type == 4 && ch.potions.containsKey(Integer.valueOf(id));
				if ((type == 3 && free < num) || (type == 4 && !stacks && free < 1)) {
					c.send(LoginHandlers.dialog("The bag is full."));
					return;
				}
				ch.beli -= (long) price * num;
				if (type == 4) {
					int now = add(ch.potions, id, num);
					c.send(WorldForms.potionUpdate(id, now));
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
		// typeObject, num. The shop pays SELL_POTION / SELL_ITEM beli each.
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
				} else if (r.num(2) == 4) {
					Integer have = ch.potions.get(Integer.valueOf(r.num(1)));
					if (have == null)
						return;
					int num = Math.min(Math.max(1, r.num(3)), have.intValue());
					int left = add(ch.potions, r.num(1), -num);
					c.send(left > 0 ? WorldForms.potionUpdate(r.num(1), left) : WorldForms.removed(4, r.num(1)));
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
					ch.beli += q.rewardBeli;
					c.send(WorldForms.money(ch));
					gainXp(s, c, q.rewardXp);
					c.send(LoginHandlers.dialog(q.doneTalk + " (+" + q.rewardXp + " xp, +" + q.rewardBeli + " beli)"));
				}
			}
		});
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
				if (got >= q.count)
					c.send(WorldForms.questUpdate(ch, q)); // ready to turn in
			}
		}
	}

	/** Quest items found: into the bag; item quests count them. */
	public static void giveQuestItem(StandInServer s, Client c, int id, int n) {
		World.Char ch = c.ch;
		int now = add(ch.questItems, id, n);
		c.send(WorldForms.questItemUpdate(id, now));
		for (int i = 0; i < WorldData.QUESTS.length; i++) {
			WorldData.Quest q = WorldData.QUESTS[i];
			if (q.questItem == id && WorldForms.questStatus(ch, q) == 1) {
				ch.quests.put(Integer.valueOf(q.id), Integer.valueOf(Math.min(q.count, now)));
				if (now >= q.count)
					c.send(WorldForms.questUpdate(ch, q));
			}
		}
	}
}
