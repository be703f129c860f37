package JavaCode.Skill;

import JavaCode.Component.TabSkill;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.ObjectData;
import JavaCode.Object.Player;
import JavaCode.Object.infoShow;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * A skill of the player's skill list (Player.vecListSkill): what it is (typeSkill 1 attack, 2
 * buff, 3 passive, 4 attack at sea), its level Lv_RQ (-1: can be learnt), its cost, cool-down,
 * range and effect. MainSkill is the skill when fired.
 */
public class Skill_Info extends MainItem {

	public static int maxLv = 10;

	public short mana, timeDelay, range;
	public byte typeSkill, typeTarget;
	// effect animation played when fired (Effect_Skill typeEffect)
	public short typeEffSkill;
	public byte classNeed;
	public int exp, gold;
	public short lvNext;
	public byte colorInfo, timeShowEff;
	// devil fruit skill (1) or not (0)
	public byte typeDevil;
	public int indexHotKey;
	public short percentLv;
	public mVector vecAtt = new mVector();
	// special effect on the target (T.mEffSpec), its chance and time
	public byte idEffSpec;
	public short perEffSpec, timeEffSpec;
	public byte LvDevilSkill, phanTramDevilSkill;

	public Skill_Info(short ID, short timeDelay, short mana, byte typeSkill, byte typeDevil, String name, short idIcon, short range, short LvUpgrade) {
		this.typeObject = 100;
		this.ID = ID;
		this.timeDelay = timeDelay;
		this.mana = mana;
		this.typeSkill = typeSkill;
		this.typeDevil = typeDevil;
		this.name = name;
		this.namepaint = name;
		this.idIcon = idIcon;
		this.range = range;
		this.LvUpgrade = (byte) LvUpgrade;
	}

	public void getData(byte classNeed, short Lv_RQ, int exp, short lvNext, int gold, byte typeTarget, String info, byte colorInfo, short typeEffSkill, byte timeShowEff) {
		this.classNeed = classNeed;
		this.Lv_RQ = Lv_RQ;
		this.exp = exp;
		this.lvNext = lvNext;
		this.gold = gold;
		this.typeTarget = typeTarget;
		this.info = info;
		this.colorInfo = colorInfo;
		this.typeEffSkill = typeEffSkill;
		this.timeShowEff = timeShowEff;
	}

	public static Skill_Info getSkillFromID(short id) {
		for (int i = 0; i < Player.vecListSkill.size(); i++) {
			Skill_Info s = (Skill_Info) Player.vecListSkill.elementAt(i);
			if (s.ID == id) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Sorts the list in place, attacks and buffs first, passives (typeSkill 3) last, each by id,
	 * and returns it.
	 */
	public static mVector SortVecItem(mVector vec) {
		int size = vec.size();
		for (int i = 1; i < size; i++) {
			Skill_Info s = (Skill_Info) vec.elementAt(i);
			int j = i - 1;
			while (j >= 0 && ((Skill_Info) vec.elementAt(j)).orderSort() > s.orderSort()) {
				vec.setElementAt(vec.elementAt(j), j + 1);
				j--;
			}
			vec.setElementAt(s, j + 1);
		}
		return vec;
	}

	int orderSort() {
		int group = typeSkill == 3 ? 1 : 0;
		return group * 100000 + ID;
	}

	public static MainImage getImage(short idIcon) {
		return ObjectData.getImageAll(idIcon, ObjectData.hashImageSkill, (short) 4000);
	}

	public MainImage getImage() {
		return getImage(idIcon);
	}

	public void paint(mGraphics g, int x, int y) {
		MainImage img = getImage();
		if (img != null && img.img != null) {
			g.drawImage(img.img, x, y, 3);
		}
	}

	public String getStrType() {
		if (T.mTypeSkill == null || typeSkill < 0 || typeSkill >= T.mTypeSkill.length) {
			return "";
		}
		return T.mTypeSkill[typeSkill];
	}

	/**
	 * Commands of the skill tab: learn or raise it, or put it on a hot key.
	 */
	public mVector getActionInven() {
		mVector vec = new mVector();
		if (Lv_RQ < maxLv) {
			vec.addElement(TabSkill.cmdSetPoint);
		}
		if (Lv_RQ > 0 && (typeSkill == 1 || typeSkill == 2 || typeSkill == 4)) {
			vec.addElement(TabSkill.cmdSetHotKey);
		}
		return vec;
	}

	/**
	 * Info lines: type, level, cost, cool-down, range, target, special effect, attributes, text.
	 */
	public void setVecInfo(int w) {
		wInfo = w;
		vecInfo.removeAllElements();
		vecInfo.addElement(new infoShow(-1, typeSkill, getStrType(), (byte) 2, (byte) -1));
		if (Lv_RQ > 0) {
			vecInfo.addElement(new infoShow(-1, Lv_RQ, T.Lv + ": " + Lv_RQ, (byte) 0, (byte) -1));
		}
		if (typeSkill != 3) {
			vecInfo.addElement(new infoShow(-1, mana, T.manalost + ": " + mana, (byte) 0, (byte) -1));
			vecInfo.addElement(new infoShow(-1, timeDelay, T.delay + ": " + (timeDelay / 1000) + "." + (timeDelay % 1000 / 100) + "s", (byte) 0, (byte) -1));
			vecInfo.addElement(new infoShow(-1, range, T.range + ": " + range, (byte) 0, (byte) -1));
		}
		if (T.mTacdung != null && typeTarget >= 0 && typeTarget < T.mTacdung.length) {
			vecInfo.addElement(new infoShow(-1, typeTarget, T.tacdung + ": " + T.mTacdung[typeTarget], (byte) 0, (byte) -1));
		}
		if (idEffSpec > 0 && T.mEffSpec != null && idEffSpec < T.mEffSpec.length) {
			vecInfo.addElement(new infoShow(-1, perEffSpec, T.hieuung + ": " + T.mEffSpec[idEffSpec] + " " + perEffSpec + "% " + (timeEffSpec / 1000) + "s", (byte) 5, (byte) -1));
		}
		for (int i = 0; i < vecAtt.size(); i++) {
			MainInfoItem att = (MainInfoItem) vecAtt.elementAt(i);
			vecInfo.addElement(new infoShow(att.id, att.value, getStrAttribute(att.id, att.value), getColorAttribute(att.id), (byte) -1));
		}
		setInfoPotion(info);
	}
}
