package JavaCode.Object;

import JavaCode.Skill.MainSkill;

/**
 * One slot of a hotkey bar (Player.hotkeyPlayer[tab][slot]): a skill or a potion, or nothing.
 */
public class Hotkey {

	public MainSkill skill;
	public Potion itemcur;

	public Hotkey() {
	}

	/** A potion the inventory got anew replaces the old object of the same id on every bar. */
	public static void checkUpdatePotion(Potion p) {
		for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
			for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
				Hotkey hot = Player.hotkeyPlayer[i][j];
				if (hot.itemcur != null && hot.itemcur.ID == p.ID && hot.itemcur.typeObject == p.typeObject) {
					hot.itemcur = p;
				}
			}
		}
	}
}
