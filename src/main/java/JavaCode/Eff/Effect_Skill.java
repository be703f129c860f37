package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.Skill.MainSkill;
import com.dorverio.onepiece.mVector;

public class Effect_Skill extends MainEffect
{
	/**
	 * Read as [group][step][3]; the four groups hold 2, 4, 5 and 4 steps.
	 */
	public int[][][] skillZoro3 = { { { 4, -26, -23 }, { 1, -10, 20 } }, { { 3, -15, -43 }, { 1, 5, -26 },{ 3, -28, -4 }, { 4, -28, 10 } }, { { 0, -27, -90 }, { 3, -27, -76 },{ 4, -22, -58 }, { 2, -10, -30 }, { 1, 0, -14 } },
										{ { 3, -44, -70 }, { 0, -44, -45 }, { 4, -36, -21 }, { 3, -24, 0 } } };
	public int[][] speedEff;
	int fSpeedTest;
	
	public int indexObjBefire = 0;
	/**
	 * Every id below ends up in the single int typeEffect, so each value must differ from all
	 * others, including an _OLD id and its current counterpart.
	 */
	public static final byte EFF_NORMAL = 0;

	public static final byte EFF_SMOKER_2 = 10;
	public static final byte EFF_ARLONG_1 = 118;
	public static final byte EFF_ARLONG_2 = 119;
	public static final byte EFF_ARLONG_3 = 120;
	
	
	public static final byte EFF_LUFFY_S1_L1 = 21;
	public static final byte EFF_LUFFY_S1_L2 = 33;
	/**
	 * Ids above 127 do not fit a byte, which is why they are declared short; a new id above 127
	 * needs short as well.
	 */
	public static final short EFF_LUFFY_S1_L3_OLD = 156;
	public static final short EFF_LUFFY_S1_L3 = 83;
	public static final short EFF_LUFFY_S1_L4 = 180;
	
	public static final byte EFF_LUFFY_S2_L1 = 34;
	public static final byte EFF_LUFFY_S2_L2 = 35;
	public static final short EFF_LUFFY_S2_L3_OLD = 160;
	public static final short EFF_LUFFY_S2_L3 = 84;
	public static final short EFF_LUFFY_S2_L4 = 181;
	
	public static final byte EFF_LUFFY_S3_L1 = 1;
	public static final byte EFF_LUFFY_S3_L2 = 37;
	public static final short EFF_LUFFY_S3_L3 = 85;
	public static final short EFF_LUFFY_S3_L4 = 182;

	public static final short EFF_LUFFY_SEA_L1 = 133;
	public static final short EFF_LUFFY_SEA_L2 = 134;
	public static final short EFF_LUFFY_SEA_L3 = 135;
	
	public static final byte EFF_ZORO_S1_L1 = 38;
	public static final byte EFF_ZORO_S1_L2 = 15;
	public static final short EFF_ZORO_S1_L3_OLD = 157;
	public static final short EFF_ZORO_S1_L3 = 86;
	public static final short EFF_ZORO_S1_L4 = 183;

	public static final byte EFF_ZORO_S2_L1 = 41;
	public static final byte EFF_ZORO_S2_L2 = 29;
	public static final short EFF_ZORO_S2_L3 = 87;
	public static final short EFF_ZORO_S2_L4 = 184;
	public static final short EFF_ZORO_S2_L3_SHORT_OLD = 161;

	public static final byte EFF_ZORO_S3_L1 = 121;
	public static final byte EFF_ZORO_S3_L2 = 122;
	public static final short EFF_ZORO_S3_L3 = 123;
	public static final short EFF_ZORO_S3_L4 = 185;
	public static final byte EFF_ZORO_SEA_L1 = 42;
	public static final byte EFF_ZORO_SEA_L2 = 43;
	public static final byte EFF_ZORO_SEA_L3 = 19;

	public static final byte EFF_USSOP_S1_L1 = 57;
	public static final byte EFF_USSOP_S1_L2 = 58;
	public static final short EFF_USSOP_S1_L3_OLD = 159;
	public static final short EFF_USSOP_S1_L3 = 126;
	public static final short EFF_USSOP_S1_L4 = 192;

	public static final byte EFF_USSOP_S2_L1 = 64;
	public static final byte EFF_USSOP_S2_L2 = 66;
	public static final short EFF_USSOP_S2_L3 = 127;
	public static final short EFF_USSOP_S2_L4 = 193;

	public static final byte EFF_USSOP_S3_L1 = 67;
	public static final byte EFF_USSOP_S3_L2 = 68;
	public static final short EFF_USSOP_S3_L3 = 69;
	public static final short EFF_USSOP_S3_L4 = 194;
	
	public static final byte EFF_USSOP_SEA_L1 = 7;
	public static final short EFF_USSOP_SEA_L2 = 141;
	public static final short EFF_USSOP_SEA_L3 = 142;
	
	public static final byte EFF_NAMI_S1_L1 = 16;
	public static final byte EFF_NAMI_S1_L2 = 51;
	public static final short EFF_NAMI_S1_L3 = 52;
	public static final short EFF_NAMI_S1_L4 = 189;
	
	public static final byte EFF_NAMI_S2_L1 = 9;
	public static final byte EFF_NAMI_S2_L2 = 53;
	public static final short EFF_NAMI_S2_L3_OLD = 163;
	public static final short EFF_NAMI_S2_L3 = 63;
	public static final short EFF_NAMI_S2_L4 = 190;
	
	public static final byte EFF_NAMI_S3_L1 = 31;
	public static final byte EFF_NAMI_S3_L2 = 55;
	public static final short EFF_NAMI_S3_L3 = 56;
	public static final short EFF_NAMI_S3_L4 = 191;
	
	public static final byte EFF_NAMI_SEA_L1 = 11;
	public static final short EFF_NAMI_SEA_L2 = 139;
	public static final short EFF_NAMI_SEA_L3 = 140;
	
	public static final byte EFF_SANJI_S1_L1 = 14;
	public static final byte EFF_SANJI_S1_L2 = 44;
	public static final short EFF_SANJI_S1_L3_OLD = 158;
	public static final short EFF_SANJI_S1_L3 = 124;
	public static final short EFF_SANJI_S1_L4 = 186;
	
	public static final byte EFF_SANJI_S2_L1 = 47;
	public static final byte EFF_SANJI_S2_L2 = 48;
	public static final short EFF_SANJI_S2_L3_OLD = 162;
	public static final short EFF_SANJI_S2_L3 = 125;
	public static final short EFF_SANJI_S2_L4 = 187;

	public static final byte EFF_SANJI_S3_L1 = 49;
	public static final byte EFF_SANJI_S3_L2 = 50;
	public static final short EFF_SANJI_S3_L3 = 12;
	public static final short EFF_SANJI_S3_L4 = 188;

	public static final short EFF_SANJI_SEA_L1 = 136;
	public static final short EFF_SANJI_SEA_L2 = 137;
	public static final short EFF_SANJI_SEA_L3 = 138;

	public static final byte EFF_SMOKER_1 = 6;
	public static final short EFF_MON_SMOKER_1 = 13;
	public static final short EFF_MON_SMOKER_2 = 18;

	public static final short EFF_MON_MR5 = 23;
	public static final short EFF_MON_MR5_2 = 24;

	public static final short EFF_MON_CHESS  = 27;
	public static final short EFF_MON_KUROMARIMO  = 28;

	public static final short EFF_MON_VALENTINE = 20;
	public static final short EFF_MON_VALENTINE_2 = 22;

	public static final byte EFF_CROCODILE_1 = 25;
	public static final byte EFF_CROCODILE_2 = 26;

	public static final byte EFF_ACE_1 = 2;
	public static final byte EFF_ACE_2 = 3;


	public static final byte EFF_AOKIJI_1 = 4;
	public static final byte EFF_AOKIJI_2 = 5;


	public static final byte EFF_MON_1 = 30;
	public static final short EFF_WAPOL_1 = 32;
	public static final short EFF_WAPOL_2 = 36;
	public static final short EFF_WAPOL_3 = 39;
	public static final short EFF_WAPOL_4 = 40;

	
	public static final byte EFF_MOHJI_1 = 93;
	public static final byte EFF_MOHJI_2 = 94;
	public static final byte EFF_BUGGY_1 = 95;
	public static final byte EFF_BUGGY_2 = 96;
	public static final byte EFF_CABAJI_1 = 97;
	public static final byte EFF_CABAJI_2 = 98;
	public static final byte EFF_NYABAN_1 = 99;
	public static final byte EFF_NYABAN_2 = 100;
	public static final byte EFF_NYABAN_3 = 101;
	public static final byte EFF_JANGO_1 = 102;

	public static final byte EFF_KURO_1 = 103;
	public static final byte EFF_KURO_2 = 104;

	public static final byte EFF_PEARL_1 = 105;
	public static final byte EFF_PEARL_2 = 106;
	public static final byte EFF_GHIN_1 = 107;
	public static final byte EFF_GHIN_2 = 108;
	public static final byte EFF_DON_KRIEG_1 = 109;
	public static final byte EFF_DON_KRIEG_2 = 110;
	public static final byte EFF_DON_KRIEG_3 = 111;
	public static final byte EFF_HACHI_1 = 112;
	public static final byte EFF_HACHI_2 = 113;
	public static final byte EFF_CHU_1 = 114;
	public static final byte EFF_CHU_2 = 115;
	public static final byte EFF_KUROBI_1 = 116;
	public static final byte EFF_KUROBI_2 = 117;

	public static final byte EFF_HELMEPO_1 = 90;
	public static final byte EFF_HELMEPO_2 = 91;

	public static final byte EFF_MORGAN_1 = 88;
	public static final byte EFF_MORGAN_2 = 89;

	
	public static final short EFF_TASHIGI_2 = 155;
	
	public static final short EFF_NHAM_THACH_1 = 171;
	public static final short EFF_NHAM_THACH_2 = 172;
	
	public static final short EFF_SET_1 = 169;
	public static final short EFF_SET_2 = 170;
	
	public static final short EFF_PELL_1 = 179;
	
	public static final short EFF_MR0_1 = 178;
	
	public static final short EFF_DF_1 = 174;
	public static final short EFF_DF_2 = 175;
	
	public static final short EFF_MR2_1 = 176;
	public static final short EFF_MR2_2 = 177;
	
	public static final short EFF_MR3_1 = 45;
	public static final short EFF_MR3_2 = 54;
	
	public static final byte EFF_MR4_1 = 65;
	public static final byte EFF_MR4_2 = 70;

	public static final short EFF_MISS_MS_1 = 167;
	public static final short EFF_MISS_GOLDEN_WEEKEND_1 = 59;
	public static final short EFF_MISS_GOLDEN_WEEKEND_2 = 60;
	public static final short EFF_MON_29 = 62;
	public static final short EFF_LAPIN = 61;
	
	public static final short EFF_MON_18 = 143;
	public static final short EFF_MON_19 = 144;
	public static final short EFF_MON_20 = 145;
	public static final short EFF_MON_21 = 146;
	public static final short EFF_MON_22 = 147;
	public static final short EFF_MON_23 = 148;
	public static final short EFF_MON_24 = 149;
	public static final short EFF_MON_25 = 150;
	public static final short EFF_MON_26 = 151;
	public static final short EFF_MON_27 = 152;
	public static final short EFF_MON_28 = 153;
	
	public static final short EFF_GET_MONEY = 17;
	
	public static final byte EFF_MON_10 = 81;
	public static final byte EFF_MON_11 = 82;
	public static final short EFF_ZORO_1 = 154;
	public static final byte EFF_MON_12 = 92;

	public static final short EFF_MON_13 = 128;
	public static final short EFF_MON_14 = 129;
	public static final short EFF_MON_15 = 130;
	public static final short EFF_MON_16 = 131;
	public static final short EFF_MON_17 = 132;

	public static final byte EFF_MON_2 = 71;
	public static final byte EFF_MON_3 = 72;
	public static final byte EFF_MON_4 = 73;
	public static final byte EFF_MON_5 = 74;
	public static final byte EFF_MON_6 = 75;
	public static final byte EFF_MON_7 = 78;
	public static final byte EFF_MON_8 = 79;
	public static final byte EFF_MON_9 = 80;

	public static final byte EFF_ALVIDA_1 = 76;
	public static final byte EFF_ALVIDA_2 = 77;
	public static final short EFF_MR1_1 = 168;
	public static final short EFF_MR1_2 = 173;
	
	/**
	 * The ids from 10001 up stay clear of the low range used by the other effects.
	 */
	public static final short EFF_PANTHEONG_1 = 10001;
	public static final short EFF_PANTHEONG_2 = 10002;

	public static final short EFF_GALIO_1 = 10003;
	public static final short EFF_GALIO_2 = 10004;
	
	
	public static final short EFF_NO_NANG_LUONG_1 = 10005;
	public static final short EFF_NO_NANG_LUONG_2 = 10006;
	public static final short EFF_NO_NANG_LUONG_3 = 10007;
	
	// xerath
	public static final short EFF_NO_THEO_HUONG_1 = 10008;
	public static final short EFF_NO_THEO_HUONG_2 = 10009;
	public static final short EFF_XERATH_1 = 10010;
	public static final short EFF_XERATH_2 = 10011;
	public static final short EFF_XERATH_3 = 10012;
	
	// urgot
	public static final short EFF_URGOT_1 = 10013;
	public static final short EFF_URGOT_2 = 10014;
	public static final short EFF_URGOT_3 = 10015;
	public static final short EFF_URGOT_4 = 10016;
	
	// quai
	public static final short EFF_MONSTER_HUT_MAU = 10017;
	public static final short EFF_MONSTER_CHAY_THANG_1 = 10018;
	public static final short EFF_MONSTER_CHAY_THANG_2 = 10019;
	public static final short EFF_MONSTER_GIAP_GAI = 10020;
	public static final short EFF_MONSTER_HUT_MANA = 10021;
	public static final short EFF_MONSTER_DANH_TRON_1 = 10022;
	public static final short EFF_MONSTER_DANH_TRON_2 = 10023;
	public static final short EFF_MONSTER_NEM_BOOM_1 = 10024;
	public static final short EFF_MONSTER_NEM_BOOM_2 = 10025;
	public static final short EFF_MONSTER_KHONG_DANH_1 = 10026;
	public static final short EFF_MONSTER_KHONG_DANH_2 = 10027;


	public static final byte EFF_BUFF = 46;
	public static final short EFF_BUFF_2 = 165;
	public static final short EFF_END_BUFF_2 = 166;
	
	//////////// SATORI /////////////
	public static final short EFF_SATORI_1 = 198;
	public static final short EFF_SATORI_2 = 199;
	
	//////////// OHM /////////////
	public static final short EFF_OHM_1 = 200;
	public static final short EFF_OHM_2 = 201;
	
	//////////// GEDATSU /////////////
	public static final short EFF_GEDATSU_1 = 202;
	public static final short EFF_GEDATSU_2 = 203;
	
	//////////// SHURA /////////////
	public static final short EFF_SHURA_1 = 204;
	public static final short EFF_SHURA_2 = 205;
	
	//////////// LINH TROI /////////////
	public static final short EFF_LINH_TROI_1 = 206;
	public static final short EFF_LINH_TROI_2 = 207;
	

	public static final short EFF_CAUSU_1 = 164;
	
	public static final short EFF_ENEL_1 = 195;
	public static final short EFF_ENEL_2 = 196;
	public static final short EFF_ENEL_3 = 197;
	
	
	public int xArchor = 0, yArchor = 0;
	public mVector VecEff = new mVector();
	public mVector VecSubEff = new mVector();
	public mVector vecPos = new mVector();
	int disHard = 0;
	int giatocFly = 0;
	public int[][] plusxy, mframeSuper;
	public int[] mframe;
	/**
	 * Six entries of three values each, in the same per-step layout as skillZoro3.
	 */
	public int[][] Mr1 = { { 3, -15, -35 }, { 4, -25, -32 }, { 5, -25, -27 }, {0, -30, -20}, {1, -30, -20} , {2, -30, -20} };
	public FrameImage[] mImgframe; 
	public MainObject objBeFireMain;
	public int subType = 0;
	public int am_duong = 0;
	public int fPlayFrameSuper= 0;
	public boolean isAddSound = false;


	public Effect_Skill(int typeKill, int subtype, MainObject objEffFire, mVector vec)
	{
		indexObjBefire = 0;
		valueEffect = 0;
		// When no map switch is in progress, only indexObjBefire and valueEffect are reset and
		// every other field keeps its default, so callers must not expect an aimed effect from
		// such an instance.
		if (!LoadMapScreen.isNextMap)
			return;
		timeAddNum = -1;
		objBeFireMain = null;
		subType = subtype;
		isStop = false;
		isRemove = false;
		// A null or empty target list ends setup before typeEffect, timeBegin and the positions
		// are set; only isStop and isRemove have been cleared by then.
		if (vec == null || vec.size() == 0)
			return;
		// This keeps the caller's vector itself, not a copy, so later changes to that vector are
		// seen by this effect.
		vecObjsBeFire = vec;
		f = -1;
		ysai = 0;
		typeEffect = typeKill;
		// Start time is taken from the game clock here, while the skill constructors take it from
		// the skill.
		timeBegin = GameCanvas.timeNow;
		objFireMain = objEffFire;
		// Only the first entry is used as the main target; it is re-resolved by ID and tem, so a
		// target that can no longer be found leaves objBeFireMain null and setup stops.
		Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(0);
		if (objBe != null)  objBeFireMain = MainObject.get_Object(objBe.ID, objBe.tem);
		if (objBeFireMain == null || objFireMain == null)
			return;
		isEff = false;
		// The caster's effect is flagged only when the caster is the local player and specMap is
		// not 3; on that map the flag stays false even for the player.
		if (objFireMain == GameScreen.player && LoadMap.specMap != 3)
			isEff = true;

		numNextFrame = 1;
		x = objFireMain.x;
		// Start and end points sit at half the object's height above its y, e.g. y = 100 with hOne
		// = 40 gives 80.
		y = objFireMain.y - objFireMain.hOne / 2;
		toX = objBeFireMain.x;
		toY = objBeFireMain.y - objBeFireMain.hOne / 2;
		// With the caster targeting itself there is no direction to compute, so the caster's
		// facing is left untouched; otherwise the Dir from setAngle becomes both its sprite side
		// and its Dir.
		if (objFireMain != objBeFireMain)
		{
			setAngle();
			objFireMain.type_left_right = Dir;
			objFireMain.Dir = Dir;
		}

	}

	// dùng cho nhân vật add hiệu ứng khi tự đánh nhau
	public Effect_Skill(MainSkill skill, MainObject objEffFire)
	{
		indexObjBefire = 0;
		valueEffect = 0;
		if (!LoadMapScreen.isNextMap) return;
		timeAddNum = -1;
		// The caster is also the target, and no x, y, toX or toY is set here, so these keep
		// whatever values they already hold.
		objBeFireMain = objEffFire;
		isStop = false;
		isRemove = false;
		f = -1;
		ysai = 0;
		typeEffect = skill.typeEffSkill;
		subType = skill.typeEffBuff;
		timeBegin = skill.timeBegin;
		objFireMain = objEffFire;
		// Unlike the targeted constructor, this sets isEff whatever the caster or map.
		isEff = true;
		numNextFrame = 1;
	}

	// buff effect at (x, y), aimed at the first point of vec if there is one
	public Effect_Skill(MainSkill skill, MainObject objEffFire, int x, int y, mVector vec)
	{
		indexObjBefire = 0;
		valueEffect = 0;
		if (!LoadMapScreen.isNextMap)
			return;
		this.x = x;
		this.y = y;
		// This replaces the default empty vector with the caller's, which may be null; the null
		// case is handled just below.
		vecPos = vec;
		// Facing comes from the skill's buff direction instead of being computed from the points.
		Dir = skill.Dirbuff;
		if(vecPos != null && vecPos.size() > 0) {
			Point_Focus point = (Point_Focus)vecPos.elementAt(0);
			this.toX = point.x;
			this.toY = point.y;
		}else {
			// With no focus point the end equals the start, so the effect has zero travel
			// distance.
			this.toX = x;
			this.toY = y;
		}
		
		timeAddNum = -1;
		objBeFireMain = objEffFire;
		isStop = false;
		isRemove = false;
		f = -1;
		ysai = 0;
		typeEffect = skill.typeEffSkill;
		subType = skill.typeEffBuff;
		timeBegin = skill.timeBegin;
		// Only this constructor copies a buff end time; the other two leave timeEnd unchanged.
		timeEnd = skill.timebuff;
		objFireMain = objEffFire;
		isEff = true;
		numNextFrame = 1;
		
	}

}
