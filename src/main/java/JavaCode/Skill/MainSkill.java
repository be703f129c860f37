package JavaCode.Skill;

import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mVector;

/**
 * A skill being fired (Start_Skill): a player's skill by its ID (data from Skill_Info), or a
 * monster's or server's one by its effect (ID -1, typeEffSkill). typeBuff 0: an attack that walks
 * into range first; 1: a buff on targets; 2: an effect at a point (x, y, vecPos); 3: a buff with
 * no target.
 */
public class MainSkill {

	// per effect: the angles (degrees) above and below the horizontal from which it may be fired
	public static int[][] mGocTopBot = { { 30, 30 }, { 20, 40 }, { 40, 20 }, { 45, 45 } };

	public static final int RANGE_NORMAL = 40, RANGE_FAR = 120;

	public short ID = -1;
	public short idIcon = -1;
	public int indexHotKey = -1;
	public boolean isBuff, isBuffSpecNew;
	public int mana, range = RANGE_NORMAL, timeDelay;
	public byte typeBuff, typeDevil;
	public int typeEffSkill, typeEffBuff;
	public long timeBegin;
	// lifetime of a point effect, ms
	public int timebuff;
	public int Dirbuff = 2;
	public int x, y;
	public mVector vecPos = new mVector();

	public MainSkill(short ID, short typeEffSkill) {
		this.ID = ID;
		this.typeEffSkill = typeEffSkill;
		getData();
	}

	/**
	 * Fills cost, cool-down, range, effect and kind from the player's Skill_Info of this ID;
	 * without one (a monster's skill) the range follows the effect: a plain hit is close.
	 */
	public void getData() {
		timeBegin = GameCanvas.timeNow;
		Skill_Info info = ID >= 0 ? Skill_Info.getSkillFromID(ID) : null;
		if (info == null) {
			if (typeEffSkill < 0) {
				typeEffSkill = 0;
			}
			range = typeEffSkill == 0 ? RANGE_NORMAL : RANGE_FAR;
			return;
		}
		idIcon = info.idIcon;
		mana = info.mana;
		timeDelay = info.timeDelay;
		range = info.range > 0 ? info.range : RANGE_NORMAL;
		typeDevil = info.typeDevil;
		typeEffSkill = info.typeEffSkill;
		indexHotKey = info.indexHotKey;
		isBuff = info.typeSkill == 2;
		if (isBuff) {
			// target kind 1 is the caster alone
			typeBuff = info.typeTarget == 1 ? (byte) 3 : (byte) 1;
		} else {
			typeBuff = 0;
		}
	}

	public void setTypeBuff(byte typeBuff, short typeEffBuff, short timebuff) {
		this.typeBuff = typeBuff;
		this.typeEffBuff = typeEffBuff;
		this.timebuff = timebuff;
	}

	public void setPos(short x, short y, mVector vecPos, byte Dirbuff) {
		this.x = x;
		this.y = y;
		this.vecPos = vecPos;
		this.Dirbuff = Dirbuff;
	}
}
