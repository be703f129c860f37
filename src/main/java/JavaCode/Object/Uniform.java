/*
 * Saved equipment set. setUniform records the item IDs in the eight equip slots. getUniform asks
 * the server to use each recorded item that is still in the inventory. checkIndexItem marks every
 * item with the set that holds it. Both set methods clear isSet on every entry of
 * Player.vecUniform and then set it on this one, so at most one set is active. They then post a
 * message whose prefix is picked by index.
 */
package JavaCode.Object;

import JavaCode.Model.T;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;

public class Uniform
{
	/**
	 * Holds one ID per equip slot 0 to 7, with -1 for an empty slot.
	 */
	public short []mIdUniform;
	public byte isSet;
	/**
	 * mIdUniform stays null and index stays -1 until setUniform runs, so getUniform and
	 * checkIndexItem depend on it running first.
	 */
	public byte index = -1;
	public Uniform() {
		
	}
	
	public void setUniform(byte index)
	{
		this.index = index;
		mIdUniform = new short[8];
		for (int i = 0; i < mIdUniform.length; i++) {
			// Equip slots are keyed by their number as a string, "0" to "7".
			MainItem item = (MainItem) (GameScreen.player.hashEquip.get("" + i));
			if (item != null) {
				mIdUniform[i] = item.ID;
			} else
				mIdUniform[i] = -1;
		}
		for (int i = 0; i < Player.vecUniform.size(); i++) {
			((Uniform) Player.vecUniform.elementAt(i)).isSet = 0;
		}
		isSet = 1;
		// index selects the message prefix in T.mColorUniform, so it must be a valid position in
		// that array.
		Interface_Game
				.addInfoPlayerNormal(
						T.mColorUniform[index]
								+ T.settingEquipOk,
						mFont.tahoma_7_yellow);	
	}
	
	public void getUniform()
	{
		for (int i = 0; i < mIdUniform.length; i++) {
			if (mIdUniform[i] >= 0) {
				boolean isbreak = false;
				// isbreak ends the search at the first matching item, so each slot sends at most
				// one Use_Item request.
				for (int j = 0; j < Player.vecInventory.size() && !isbreak; j++) {
					MainItem item = (MainItem) (Player.vecInventory.elementAt(j));
					// Only typeObject 3 items can match; a slot whose item is no longer in the
					// inventory is skipped.
					if (item.typeObject == 3 && item.ID == mIdUniform[i]) {
						GlobalService.gI().Use_Item(mIdUniform[i],
								(byte) 3);
						isbreak = true;
					}
				}
			}
		}
		for (int i = 0; i < Player.vecUniform.size(); i++) {
			((Uniform) Player.vecUniform.elementAt(i)).isSet = 0;
		}
		isSet = 1;
		Interface_Game
				.addInfoPlayerNormal(
						T.mColorUniform[index]
								+ T.changeEquipOk,
						mFont.tahoma_7_yellow);	
	}
	
	public static void checkIndexItem()
	{
		// With no saved sets, the function returns early and existing indexUniform values are left
		// unchanged.
		if (Player.vecUniform.size() == 0)
			return;
		for (int i = 0; i < Player.vecInventory.size(); i++) {
			MainItem item = (MainItem) (Player.vecInventory.elementAt(i));
			// Every inventory item is reset first, so old tags do not survive.
			item.indexUniform = -1;
			if (item.typeObject == 3) {
				for (int j = 0; j < Player.vecUniform.size(); j++) {
					Uniform uni = (Uniform) (Player.vecUniform.elementAt(j));
					for (int k = 0; k < uni.mIdUniform.length; k++) {
						if (item.ID == uni.mIdUniform[k]) {
							// The first match takes that set's index, and any further match sets
							// 2; for example, an item saved in sets 0 and 1 ends up as 2.
							if (item.indexUniform == -1) {
								item.indexUniform = uni.index;
							} else {
								item.indexUniform = 2;
							}
						}
					}
				}
			}
		}
		// Applies the same tagging to each item that is currently equipped.
		for (int i = 0; i < 8; i++) {
			MainItem item = (MainItem) (GameScreen.player.hashEquip.get("" + i));
			if (item != null) {
				item.indexUniform = -1;
				if (item.typeObject == 3) {
					for (int j = 0; j < Player.vecUniform.size(); j++) {
						Uniform uni = (Uniform) (Player.vecUniform
								.elementAt(j));
						for (int k = 0; k < uni.mIdUniform.length; k++) {
							if (item.ID == uni.mIdUniform[k]) {
								if (item.indexUniform == -1) {
									item.indexUniform = uni.index;
								} else {
									item.indexUniform = 2;
								}
							}
						}
					}
				}
			}
		}	
	}
}
