package JavaCode.Object;

/**
 * One target of a skill: the object (ID of category tem), the HP it loses (hpShow), the HP it
 * is left with (hpLast) and the special effects the hit adds (type, HP, time).
 */
public class Object_Effect_Skill {

	public short ID;
	public byte tem;
	public int hpShow;
	public int hpLast = Integer.MAX_VALUE; // no HP told: the hit leaves HP as it is
	public int[] mEffTypePlus = new int[0];
	public int[] mEff_HP_Plus = new int[0];
	public int[] mEff_Time_Plus = new int[0];

	public Object_Effect_Skill(short ID, byte tem) {
		this.ID = ID;
		this.tem = tem;
	}

	public void setHP(int hpShow, int hpLast) {
		this.hpShow = hpShow;
		this.hpLast = hpLast;
	}
}
