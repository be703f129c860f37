/*
 * Runs a four-slot upgrade screen where slot 0 holds one of the player's devil-fruit skills and
 * slots 1 to 3 hold materials. addItemsInven wraps each devil skill from Player.vecListSkill as a
 * category-104 MainItem and lists them before the base class's own entries. putItem, takeItem and
 * doAction never write the slots; each only sends GlobalService.Devil_Upgrade with its own code,
 * the slot, and the item's ID and category. Step and showServer are reset before each put and
 * action, so paintInfo shows the skill's name and level until a server text is shown again.
 */
package JavaCode.Screen;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.Skill.Skill_Info;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Devil-fruit skill upgrade (DEVIL_UPGRADE 8 to 12): slot 0 a devil-fruit skill of the player
 * (category 104), the other slots the materials.
 */
public class ScreenUpgradeSkillDevil extends ScreenUpgrade {
	public static final byte TYPE_SKILL = 104;

	public static ScreenUpgradeSkillDevil instance;
	/**
	 * A static array, so every instance shares it; begin nulls all four entries.
	 */
	public static MainItem[] mItemUpgrade = new MainItem[4];

	public ScreenUpgradeSkillDevil() {
		super((byte) 9);
	}

	/** A fresh start: empty slots, no result. */
	public void begin() {
		for (int i = 0; i < mItemUpgrade.length; i++)
			mItemUpgrade[i] = null;
		Step = 0;
		showServer = "";
		idInven = -1;
		getMenuActionItem();
	}

	@Override
	public MainItem[] getSlots() {
		return mItemUpgrade;
	}

	@Override
	public String getTitle() {
		return T.upgradeDevilSkill;
	}

	@Override
	public String getActionCaption() {
		return T.cuonghoa;
	}

	@Override
	public String getSlotName(int i) {
		return i == 0 ? T.typeSkill : T.infoMaterialDefault;
	}

	@Override
	public boolean isItemShow(MainItem item) {
		return item.typeObject == MainItem.TYPE_MATERIAL;
	}

	/** The player's devil-fruit skills first, then the materials. */
	@Override
	public void addItemsInven(mVector vec) {
		for (int i = 0; i < Player.vecListSkill.size(); i++) {
			Skill_Info s = (Skill_Info) Player.vecListSkill.elementAt(i);
			// Only skills with a nonzero typeDevil are listed, and the one already in slot 0 is
			// left out: with skill 5 in the slot, skill 5 is not offered again.
			if (s.typeDevil == 0)
				continue;
			if (mItemUpgrade[0] != null && mItemUpgrade[0].ID == s.ID)
				continue;
			// The wrapper copies LvUpgrade so paintInfo can show the level without another lookup.
			MainItem it = new MainItem(TYPE_SKILL, s.ID, s.idIcon, (short) 1, (byte) 0, s.LvUpgrade);
			it.name = s.name;
			vec.addElement(it);
		}
		super.addItemsInven(vec);
	}

	@Override
	public void putItem(MainItem item) {
		Step = 0;
		showServer = "";
		// A skill is always sent for slot 0; anything else takes the first empty slot from 1 to 3,
		// e.g. slot 1 filled and 2 empty gives 2, and with all three filled nothing is sent.
		byte pos = 0;
		if (item.typeObject != TYPE_SKILL) {
			pos = -1;
			for (int i = 1; i < mItemUpgrade.length; i++)
				if (mItemUpgrade[i] == null) {
					pos = (byte) i;
					break;
				}
			if (pos < 0)
				return;
		}
		// Code 9 carries the chosen slot, the item's ID and its category.
		GlobalService.gI().Devil_Upgrade((byte) 9, pos, item.ID, item.typeObject);
	}

	@Override
	public void takeItem(int slot) {
		MainItem it = mItemUpgrade[slot];
		// An empty slot sends nothing.
		if (it == null)
			return;
		GlobalService.gI().Devil_Upgrade((byte) 10, (byte) slot, it.ID, it.typeObject);
	}

	@Override
	public void doAction() {
		MainItem it = mItemUpgrade[0];
		// Without a skill in slot 0 a dialog is shown and no request goes out.
		if (it == null) {
			GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.nullItem);
			return;
		}
		Step = 0;
		showServer = "";
		GlobalService.gI().Devil_Upgrade((byte) 12, (byte) 0, it.ID, it.typeObject);
	}

	@Override
	public void paintInfo(mGraphics g, int xc, int yp) {
		// A nonzero Step with a server text replaces the item info with that text.
		if (Step != 0 && showServer.length() > 0) {
			paintServerText(g, xc, yp);
			return;
		}
		MainItem it = mItemUpgrade[0];
		if (it == null) {
			mFont.tahoma_7_black.drawString(g, T.nullItem, xc, yp, 2);
			return;
		}
		// The name is looked up by ID, falling back to the wrapper's own name when no skill is
		// found.
		Skill_Info s = Skill_Info.getSkillFromID(it.ID);
		String name = s != null ? s.name : it.name;
		mFont.tahoma_7b_black.drawString(g, name, xc, yp, 2);
		mFont.tahoma_7_black.drawString(g, T.lvDevil + it.LvUpgrade, xc, yp + GameCanvas.hText, 2);
	}
}
