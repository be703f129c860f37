// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.util.Map;
import java.util.WeakHashMap;

import JavaCode.networklogic.Cmd_Message;

/**
 * The workshop of the NPC WorldData.CRAFT_NPC (its menu is in MarketHandlers): combining materials
 * (SPLIT_ITEM type 1), splitting a piece into star dust (SPLIT_ITEM type 0), moving an upgrade
 * level from one piece to another (CHUYEN_HOA), drilling holes and setting stones (REBUILD_ITEM),
 * the devil-fruit upgrades (DEVIL_UPGRADE) and the upgrade of a piece (UPGRADE_ITEM) at the rates
 * of the upgrade table the server sends (GET_DATA 12, WorldForms.upgrades).
 */
public class CraftHandlers {

	static final int ORE = 0, STEEL = 2, STAR_DUST = 3, STONE = 6;
	/** Recipes: {result, ingredient, count, [ingredient, count]...} (material ids; one result each). */
	static final int[][] RECIPES = { { STEEL, ORE, 3 }, { STONE, STEEL, 2, 1, 1 } };
	/** What a stone set in a piece gives: attribute id, value. */
	static final int[] STONE_ATTRIBUTE = { 0, 5 };
	static final int MAX_HOLES = 3;
	/** Rebuild jobs of the client's SplitScreen (its typeRebuild). */
	static final int REBUILD_STONE = 1, REBUILD_HOLE = 2;

	// the upgrade table (GET_DATA 12): levels 1..MAX_UPGRADE
	static final int MAX_UPGRADE = 5;

	static int upgradeRate(int lv) {
		return 100 - 15 * (lv - 1);
	}

	static int upgradeBeli(int lv) {
		return 100 * lv;
	}

	static int upgradeGem(int lv) {
		return lv;
	}

	/** Iron ore one upgrade to level lv takes. */
	static int upgradeOre(int lv) {
		return lv;
	}

	/** What one client has in the open workshop screen. */
	static class Bench {
		int[] recipe = RECIPES[0];
		int rebuildType;
		World.ItemInst item, high;
		int stone = -1, lucky = -1, protect = -1;
		/** Devil upgrade: materials by slot 1..3 (-1 empty). */
		int[] devil = { -1, -1, -1, -1 };
	}

	static final Map<Client, Bench> benches = new WeakHashMap<Client, Bench>();

	static Bench bench(Client c) {
		Bench b = benches.get(c);
		if (b == null)
			benches.put(c, b = new Bench());
		return b;
	}

	/** UPDATE_INVENTORY of a material stack: the count now (0: gone). */
	static Out material(int id, int count) {
		if (count <= 0)
			return WorldForms.removed(7, id);
		return new Out(Cmd_Message.UPDATE_INVENTORY).b(1).b(7).b(id).s(count);
	}

	static int have(World.Char ch, int material) {
		Integer n = ch.materials.get(Integer.valueOf(material));
		return n == null ? 0 : n.intValue();
	}

	static String name(int material) {
		return WorldData.MATERIALS[material].name;
	}

	static WorldData.Material mat(int id) {
		return id >= 0 && id < WorldData.MATERIALS.length ? WorldData.MATERIALS[id] : null;
	}

	/** Opens the screen of a workshop menu entry (MarketHandlers.MENU_ENTRIES index). */
	static void open(Client c, int entry) {
		Bench b = new Bench();
		benches.put(c, b);
		switch (entry) {
		case 1:
			c.send(joinForm(b.recipe));
			break;
		case 2:
			c.send(new Out(Cmd_Message.SPLIT_ITEM).b(0).b(3));
			break;
		case 3:
			c.send(new Out(Cmd_Message.CHUYEN_HOA).b(0));
			break;
		case 4:
		case 5:
			b.rebuildType = entry == 4 ? REBUILD_STONE : REBUILD_HOLE;
			c.send(new Out(Cmd_Message.REBUILD_ITEM).b(0).b(b.rebuildType));
			break;
		case 6:
			c.send(new Out(Cmd_Message.UPGRADE_ITEM).b(7));
			break;
		case 7:
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(13));
			break;
		case 8:
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(8));
			break;
		}
	}

	static void register(final StandInServer s) {
		s.on(Cmd_Message.SPLIT_ITEM, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				if (r.num(0) == 1)
					join(c, r.num(1), r.num(2), r.num(3), r.num(4));
				else
					split(c, r.num(1), r.num(2));
			}
		});
		s.on(Cmd_Message.CHUYEN_HOA, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null)
					transfer(c, r.num(0), r.num(1), r.num(2));
			}
		});
		s.on(Cmd_Message.REBUILD_ITEM, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null)
					rebuild(c, r.num(0), r.num(1), r.num(2));
			}
		});
		s.on(Cmd_Message.DEVIL_UPGRADE, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null)
					devil(c, r.num(0), r.num(1), r.num(2), r.num(3));
			}
		});
		s.on(Cmd_Message.UPGRADE_ITEM, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch != null)
					upgrade(c, r.num(0), r.num(1), r.num(2));
			}
		});
	}

	// ------------------------------------------------------------------ combine

	/** SPLIT_ITEM 1/0: the recipe text, then the result and the ingredients (id, kind 7, count for one). */
	static Out joinForm(int[] recipe) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < recipe.length; i += 2)
			sb.append(i > 1 ? " and " : "").append(recipe[i + 1]).append(" ").append(name(recipe[i]));
		sb.append(" make one ").append(name(recipe[0])).append(".");
		Out m = new Out(Cmd_Message.SPLIT_ITEM).b(1).b(0).utf(sb.toString()).b(1 + recipe.length / 2);
		m.s(recipe[0]).b(7).s(1);
		for (int i = 1; i < recipe.length; i += 2)
			m.s(recipe[i]).b(7).s(recipe[i + 1]);
		return m;
	}

	/** action 0 the recipe of material id (as result or ingredient), 1 combine num of result id, 4 again. */
	static void join(Client c, int action, int id, int kind, int num) {
		World.Char ch = c.ch;
		Bench b = bench(c);
		if (action == 0) {
			for (int i = 0; i < RECIPES.length; i++)
				for (int j = 0; j < RECIPES[i].length; j += 2)
					if (kind == 7 && RECIPES[i][j] == id) {
						b.recipe = RECIPES[i];
						c.send(joinForm(b.recipe));
						return;
					}
			c.send(new Out(Cmd_Message.SPLIT_ITEM).b(1).b(2).utf("Nothing is made from that."));
		} else if (action == 4) {
			c.send(joinForm(b.recipe));
		} else if (action == 1) {
			int[] rc = b.recipe;
			if (kind != 7 || id != rc[0] || num <= 0) {
				c.send(new Out(Cmd_Message.SPLIT_ITEM).b(1).b(2).utf("Nothing is made from that."));
				return;
			}
			for (int i = 1; i < rc.length; i += 2)
				if (have(ch, rc[i]) < rc[i + 1] * num) {
					c.send(new Out(Cmd_Message.SPLIT_ITEM).b(1).b(2).utf("Not enough " + name(rc[i]) + ": "
							+ num + " " + name(rc[0]) + " need " + rc[i + 1] * num + ", you have " + have(ch, rc[i]) + "."));
					return;
				}
			if (!ch.materials.containsKey(Integer.valueOf(rc[0])) && ItemHandlers.used(ch) >= ch.maxInventory) {
				c.send(new Out(Cmd_Message.SPLIT_ITEM).b(1).b(2).utf("The bag is full."));
				return;
			}
			for (int i = 1; i < rc.length; i += 2)
				c.send(material(rc[i], ItemHandlers.add(ch.materials, rc[i], -rc[i + 1] * num)));
			c.send(material(rc[0], ItemHandlers.add(ch.materials, rc[0], num)));
			c.send(new Out(Cmd_Message.SPLIT_ITEM).b(1).b(1).utf("+" + num + " " + name(rc[0])).s(rc[0]).b(7).s(num));
		}
	}

	// ------------------------------------------------------------------ split

	/** Star dust a piece gives when split. */
	static int dustOf(World.ItemInst it) {
		return it.equip.lv + 2 * it.upgrade;
	}

	/** action 0 put piece id in (SPLIT_ITEM 0/0 id, kind, count), 1 split it into star dust (0/1, or 0/2 text). */
	static void split(Client c, int action, int id) {
		World.Char ch = c.ch;
		World.ItemInst it = ItemHandlers.item(ch, id);
		if (it == null) {
			c.send(new Out(Cmd_Message.SPLIT_ITEM).b(0).b(2).utf("Only a piece of equipment in the bag can be split."));
			return;
		}
		if (action == 0) {
			c.send(new Out(Cmd_Message.SPLIT_ITEM).b(0).b(0).s(it.id).b(3).s(1));
		} else if (action == 1) {
			int n = dustOf(it);
			ch.items.remove(it);
			c.send(WorldForms.removed(3, it.id));
			c.send(material(STAR_DUST, ItemHandlers.add(ch.materials, STAR_DUST, n)));
			c.send(new Out(Cmd_Message.SPLIT_ITEM).b(0).b(1).utf(it.equip.name + " is split into " + n + " "
					+ name(STAR_DUST) + ".").s(STAR_DUST).b(7).s(n));
		}
	}

	// ------------------------------------------------------------------ transfer

	/** Gems the transfer of an upgrade level costs. */
	static int transferPrice(World.ItemInst from) {
		return 2 * from.upgrade;
	}

	/** 1 put piece a at pos b (0 gives its level, 1 takes it), 2 ask the price (a, b ids), 3 transfer. */
	static void transfer(Client c, int type, int a, int b) {
		World.Char ch = c.ch;
		Bench bn = bench(c);
		if (type == 1) {
			World.ItemInst it = ItemHandlers.item(ch, a);
			if (it == null || (b != 0 && b != 1))
				return;
			if (b == 0)
				bn.item = it;
			else
				bn.high = it;
			c.send(new Out(Cmd_Message.CHUYEN_HOA).b(1).b(b).s(it.id));
			return;
		}
		World.ItemInst low = ItemHandlers.item(ch, a), high = ItemHandlers.item(ch, b);
		if (low == null || high == null || low == high) {
			c.send(LoginHandlers.dialog("Put two pieces of your bag in."));
			return;
		}
		if (low.upgrade <= high.upgrade) {
			c.send(LoginHandlers.dialog(low.equip.name + " +" + low.upgrade + " has no higher level to give to "
					+ high.equip.name + " +" + high.upgrade + "."));
			return;
		}
		int price = transferPrice(low);
		if (type == 2) {
			c.send(new Out(Cmd_Message.CHUYEN_HOA).b(2).s(price));
		} else if (type == 3) {
			if (ch.gem < price) {
				c.send(LoginHandlers.dialog("Not enough gems: the transfer costs " + price + "."));
				return;
			}
			ch.gem -= price;
			high.upgrade = low.upgrade;
			low.upgrade = 0;
			c.send(WorldForms.itemAdded(low));
			c.send(WorldForms.itemAdded(high));
			c.send(WorldForms.money(ch));
			c.send(new Out(Cmd_Message.CHUYEN_HOA).b(3).utf(high.equip.name + " is now +" + high.upgrade + ".")
					.b(high.upgrade));
		}
	}

	// ------------------------------------------------------------------ rebuild

	static Out rebuildError(String text) {
		return new Out(Cmd_Message.REBUILD_ITEM).b(3).utf(text);
	}

	/** Beli a new hole costs. */
	static int holePrice(World.ItemInst it) {
		return 50 * (it.holes + 1);
	}

	/** action 1 put (id, kind), 2 take out, 4 drill a hole / set the stone, as the bench's job says. */
	static void rebuild(Client c, int action, int id, int kind) {
		World.Char ch = c.ch;
		Bench b = bench(c);
		if (action == 1) {
			if (kind == 3) {
				World.ItemInst it = ItemHandlers.item(ch, id);
				if (it == null)
					return;
				b.item = it;
				c.send(new Out(Cmd_Message.REBUILD_ITEM).b(1).s(id).b(3).s(1));
			} else if (kind == 7 && b.rebuildType == REBUILD_STONE && id == STONE && have(ch, STONE) > 0) {
				b.stone = id;
				c.send(new Out(Cmd_Message.REBUILD_ITEM).b(1).s(id).b(7).s(have(ch, STONE)));
			} else {
				c.send(rebuildError("Only a piece of equipment" + (b.rebuildType == REBUILD_STONE ? " or a " + name(STONE) : "")
						+ " goes in here."));
			}
		} else if (action == 2) {
			if (kind == 3)
				b.item = null;
			else
				b.stone = -1;
			c.send(new Out(Cmd_Message.REBUILD_ITEM).b(2).s(id).b(kind));
		} else if (action == 4) {
			World.ItemInst it = b.item;
			if (it == null || !ch.items.contains(it)) {
				c.send(rebuildError("Put a piece of equipment in first."));
			} else if (b.rebuildType == REBUILD_HOLE) {
				if (it.holes >= MAX_HOLES) {
					c.send(rebuildError(it.equip.name + " has all its " + MAX_HOLES + " holes."));
				} else if (ch.beli < holePrice(it)) {
					c.send(rebuildError("Not enough beli: a hole costs " + holePrice(it) + "."));
				} else {
					ch.beli -= holePrice(it);
					it.holes++;
					c.send(WorldForms.itemAdded(it));
					c.send(WorldForms.money(ch));
					c.send(new Out(Cmd_Message.REBUILD_ITEM).b(4).utf(
							"A hole is drilled in " + it.equip.name + " (" + it.holes + "/" + MAX_HOLES + ")."));
				}
			} else {
				if (it.holes <= it.stones.size()) {
					c.send(rebuildError(it.equip.name + " has no empty hole. Drill one first."));
				} else if (b.stone != STONE || have(ch, STONE) <= 0) {
					c.send(rebuildError("Put a " + name(STONE) + " in."));
				} else {
					int left = ItemHandlers.add(ch.materials, STONE, -1);
					it.stones.add(Integer.valueOf(STONE));
					c.send(material(STONE, left));
					c.send(WorldForms.itemAdded(it));
					c.send(new Out(Cmd_Message.REBUILD_ITEM).b(6).utf(name(STONE) + " is set in " + it.equip.name + "."));
					if (left == 0) {
						b.stone = -1;
						c.send(new Out(Cmd_Message.REBUILD_ITEM).b(2).s(STONE).b(7));
					}
				}
			}
		}
	}

	// ------------------------------------------------------------------ devil fruit

	/** Rate in percent of the devil upgrade of the bench: lower for higher pieces, star dust helps. */
	static int devilRate(Client c) {
		Bench b = bench(c);
		if (b.item == null)
			return 0;
		int rate = Math.max(10, 100 - 20 * b.item.upgrade);
		for (int i = 1; i < b.devil.length; i++)
			if (b.devil[i] == STAR_DUST)
				rate += 10;
		return Math.min(100, rate);
	}

	static final java.util.Random random = new java.util.Random();

	/**
	 * A piece (SplitScreen type 8): 14 put (pos 0 the piece, 1..3 star dust), 15 clear, 19 the
	 * rate, 17 upgrade it one level (answer 17 byte ok, text; 16 a refusal). A skill
	 * (ScreenUpgradeSkillDevil): 9 put (kind 104 a skill), 10 clear, 12 upgrade (11 a refusal).
	 */
	static void devil(Client c, int action, int pos, int id, int kind) {
		World.Char ch = c.ch;
		Bench b = bench(c);
		switch (action) {
		case 14:
			if (pos == 0 && kind == 3 && ItemHandlers.item(ch, id) != null) {
				b.item = ItemHandlers.item(ch, id);
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(14).b(0).s(id).b(3).s(1));
			} else if (pos > 0 && pos < b.devil.length && kind == 7 && id == STAR_DUST && have(ch, id) > 0) {
				b.devil[pos] = id;
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(14).b(pos).s(id).b(7).s(1));
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(19).b(devilRate(c)));
			} else {
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(16).utf("A piece of equipment goes first, then " + name(STAR_DUST) + "."));
			}
			break;
		case 15:
			b.item = null;
			b.devil = new int[] { -1, -1, -1, -1 };
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(15));
			break;
		case 19:
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(19).b(devilRate(c)));
			break;
		case 17: {
			World.ItemInst it = b.item;
			if (it == null || !ch.items.contains(it)) {
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(16).utf("Put a piece of equipment in first."));
				return;
			}
			if (it.upgrade >= MAX_UPGRADE) {
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(16).utf(it.equip.name + " is at its highest level."));
				return;
			}
			int rate = devilRate(c);
			for (int i = 1; i < b.devil.length; i++)
				if (b.devil[i] >= 0) {
					if (have(ch, b.devil[i]) <= 0) {
						c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(16).utf("Not enough " + name(b.devil[i]) + "."));
						return;
					}
					c.send(material(b.devil[i], ItemHandlers.add(ch.materials, b.devil[i], -1)));
				}
			boolean ok = random.nextInt(100) < rate;
			if (ok) {
				it.upgrade++;
				c.send(WorldForms.itemAdded(it));
			}
			b.devil = new int[] { -1, -1, -1, -1 };
			b.item = null;
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(15));
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(17).b(ok ? 1 : 0).utf(ok ? it.equip.name + " is now +" + it.upgrade
					+ "." : "The upgrade failed. " + it.equip.name + " stays +" + it.upgrade + "."));
			break;
		}
		case 9:
			if (kind == 104)
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(11).utf("You have no devil-fruit skill to upgrade."));
			else if (pos > 0 && pos < b.devil.length && kind == 7 && have(ch, id) > 0) {
				b.devil[pos] = id;
				c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(9).b(pos).s(id).b(7).s(1));
			}
			break;
		case 10:
			b.devil = new int[] { -1, -1, -1, -1 };
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(10));
			break;
		case 12:
			c.send(new Out(Cmd_Message.DEVIL_UPGRADE).b(11).utf("You have no devil-fruit skill to upgrade."));
			break;
		}
	}

	// ------------------------------------------------------------------ upgrade

	static Out upgradeMsg(int type) {
		return new Out(Cmd_Message.UPGRADE_ITEM).b(type);
	}

	/** The rate multiplier of a luck material, as the client shows it (UPGRADE_ITEM 5). */
	static int luckOf(int material) {
		WorldData.Material m = mat(material);
		if (m == null)
			return 1;
		return m.type == 4 ? 10 : m.type == 2 ? 20 : 1;
	}

	/**
	 * type 0 put (kind 3 the piece -> 4; kind 7 a luck charm -> 5, a guard charm -> 6), 1 take a
	 * charm out, 3 ask the price of the piece's next level (-> 1: text, beli, gems, id), 2 pay (b 1
	 * beli, 2 gems) and try (-> 2 success / 3 failure text, after the piece's new record and 4).
	 */
	static void upgrade(Client c, int type, int id, int b) {
		World.Char ch = c.ch;
		Bench bn = bench(c);
		if (type == 0) {
			if (b == 3) {
				World.ItemInst it = ItemHandlers.item(ch, id);
				if (it == null)
					return;
				bn.item = it;
				c.send(upgradeMsg(4).s(id));
			} else if (b == 7 && mat(id) != null && have(ch, id) > 0 && (mat(id).type == 2 || mat(id).type == 4)) {
				bn.lucky = id;
				c.send(upgradeMsg(5).b(1).s(id));
			} else if (b == 7 && mat(id) != null && have(ch, id) > 0 && mat(id).type == 3) {
				bn.protect = id;
				c.send(upgradeMsg(6).b(1).s(id));
			} else {
				c.send(upgradeMsg(0).utf("That does not go into an upgrade."));
			}
			return;
		}
		if (type == 1) {
			if (b == 7 && id == bn.lucky) {
				bn.lucky = -1;
				c.send(upgradeMsg(5).b(0).s(id));
			} else if (b == 7 && id == bn.protect) {
				bn.protect = -1;
				c.send(upgradeMsg(6).b(0).s(id));
			} else if (b == 3) {
				bn.item = null;
			}
			return;
		}
		World.ItemInst it = ItemHandlers.item(ch, id);
		if (it == null)
			return;
		int lv = it.upgrade + 1;
		if (lv > MAX_UPGRADE) {
			c.send(upgradeMsg(0).utf(it.equip.name + " is at its highest level."));
			return;
		}
		int rate = Math.min(100, upgradeRate(lv) * (bn.lucky >= 0 ? luckOf(bn.lucky) : 1));
		if (type == 3) {
			c.send(upgradeMsg(1).utf("Upgrade " + it.equip.name + " to +" + lv + "? Rate " + rate + "%, takes "
					+ upgradeOre(lv) + " " + name(ORE) + ". Pay with:").i(upgradeBeli(lv)).s(upgradeGem(lv)).s(it.id));
			return;
		}
		if (type != 2)
			return;
		if (b == 1 && ch.beli < upgradeBeli(lv)) {
			c.send(upgradeMsg(0).utf("Not enough beli: the upgrade costs " + upgradeBeli(lv) + "."));
			return;
		}
		if (b == 2 && ch.gem < upgradeGem(lv)) {
			c.send(upgradeMsg(0).utf("Not enough gems: the upgrade costs " + upgradeGem(lv) + "."));
			return;
		}
		if (b != 1 && b != 2)
			return;
		if (have(ch, ORE) < upgradeOre(lv)) {
			c.send(upgradeMsg(0).utf("Not enough " + name(ORE) + ": the upgrade takes " + upgradeOre(lv) + "."));
			return;
		}
		if (b == 1)
			ch.beli -= upgradeBeli(lv);
		else
			ch.gem -= upgradeGem(lv);
		c.send(WorldForms.money(ch));
		c.send(material(ORE, ItemHandlers.add(ch.materials, ORE, -upgradeOre(lv))));
		boolean ok = random.nextInt(100) < rate;
		String text;
		if (ok) {
			it.upgrade = lv;
			text = it.equip.name + " is now +" + lv + ".";
		} else if (bn.protect >= 0 && have(ch, bn.protect) > 0) {
			text = "The upgrade failed; the " + name(bn.protect) + " kept " + it.equip.name + " at +" + it.upgrade + ".";
		} else {
			it.upgrade = Math.max(0, it.upgrade - 1);
			text = "The upgrade failed; " + it.equip.name + " fell to +" + it.upgrade + ".";
		}
		// charms are used up: the luck charm by every try, the guard charm by the failure it stops
		int[] used = { bn.lucky, ok ? -1 : bn.protect };
		for (int i = 0; i < used.length; i++)
			if (used[i] >= 0) {
				int left = ItemHandlers.add(ch.materials, used[i], -1);
				c.send(material(used[i], left));
				if (left == 0) {
					c.send(upgradeMsg(i == 0 ? 5 : 6).b(0).s(used[i]));
					if (i == 0)
						bn.lucky = -1;
					else
						bn.protect = -1;
				}
			}
		c.send(WorldForms.itemAdded(it));
		c.send(upgradeMsg(4).s(it.id));
		c.send(upgradeMsg(ok ? 2 : 3).utf(text));
	}
}
