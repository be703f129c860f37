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
import JavaCode.Model.CRes;
import JavaCode.Skill.MainBuff;
import JavaCode.Model.Point;
import com.dorverio.onepiece.mGraphics;
import JavaCode.Model.T;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mSystem;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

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


	/**
	 * Skill effect fired by objFireMain at objBeFireMain. CreateEffectSkill sets it up according to
	 * typeEffect and reports whether the effect should be kept.
	 */


    @Override
    public boolean CreateEffectSkill() {
        if (objFireMain == null || objBeFireMain == null || objFireMain.returnAction() || objBeFireMain.returnAction()) {
            return false;
        }
        // Effects fired by the player always get sound. Others get it only when CRes.random(3)
        // returns 0.
        if (objFireMain == GameScreen.player || CRes.random(3) == 0) {
            isAddSound = true;
        }
        // Must come before the switch, because several cases pass objMainEff to
        // GameScreen.addEffectEnd. Cases 199 and 203 also read its y.
        objMainEff = objFireMain;
        // Worked out once from the incoming Dir. Cases that replace Dir later (83, 180, 17, 165,
        // 166) leave it unchanged. Only case 200 recomputes it.
        am_duong = -1;
        if (Dir == 2) {
            am_duong = 1;
        }
        switch (typeEffect) {
            case 10009:
                // Turns the firer to face the same way as the effect.
                objFireMain.Dir = Dir;
                fRemove = 30;
                break;

            case 10003:
            {
                fraImgEff = new FrameImage(77, 64, 75, 43, 50);
                x = objFireMain.x;
                // Raises the anchor by a quarter of the firer's hOne. With hOne 60, that is 15
                // above objFireMain.y.
                y = objFireMain.y - objFireMain.hOne / 4;
                break;
            }
            case 10004:
            {
                fraImgEff = new FrameImage(174, 40, 40);
                fraImgSubEff = new FrameImage(26, 40, 40);
                x = objFireMain.x;
                y = objFireMain.y;
                fRemove = 30;
                break;
            }
            case 10018:
            {
                objFireMain.Dir = Dir;
                x = objFireMain.x;
                y = objFireMain.y;
                fraImgEff = new FrameImage(8, 40, 47, 40, 47);
                break;
            }
            case 10013:
            case 10010:
            {
                x = objFireMain.x;
                // Raises the anchor by half of hOne. With hOne 60, that is 30 above objFireMain.y.
                y = objFireMain.y - objFireMain.hOne / 2;
                fraImgEff = new FrameImage(178, 70, 65);
                numNextFrame = 2;
                break;
            }
            case 10026:
            {
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                fraImgEff = new FrameImage(182, 56, 80, 40, 57);
                numNextFrame = 2;
                levelPaint = -1;
                break;
            }
            case 10027:
            {
                // Spawns one effect 22 per stored point, each 30 above that point. An empty vecPos
                // spawns nothing, but the effect still lives for fRemove = 10.
                for (int i = 0; i < vecPos.size(); i++) {
                    Point_Focus p = (Point_Focus) vecPos.elementAt(i);
                    GameScreen.addEffectEnd_ObjTo((short) 22, 0, p.x, p.y - 30, objFireMain.ID, objFireMain.typeObject, (byte) objFireMain.Dir, objMainEff);
                }
                fRemove = 10;
                break;
            }
            case 10002:
            {
                fraImgEff = new FrameImage(76, 32, 70);
                fraImgSubEff = new FrameImage(129, 40, 80);
                x = objFireMain.x;
                y = objFireMain.y;
                fRemove = 22;
                break;
            }
            case 10005:
            {
                objFireMain.Dir = Dir;
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                break;
            }
            case 10023:
            {
                fRemove = 4;

                break;
            }
            case 10008:
            {
                levelPaint = -1;
                fraImgEff = new FrameImage(175, 13, 11);

                objFireMain.Dir = Dir;
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                break;
            }
            case 10011:
            case 10006:
            {
                fraImgSubEff = new FrameImage(172, 60, 43);
                levelPaint = -1;

                break;
            }
            case 10019:
            {
                objFireMain.Dir = Dir;
                x = objFireMain.x;
                y = objFireMain.y;
                fRemove = 8;
                break;
            }
            case 10007:
            {
                fraImgEff = new FrameImage(118, 62, 64, 47, 48);
                fraImgSubEff = new FrameImage(173, 70, 42, 50, 30);
                break;
            }
            case 10001:
            {
                fraImgEff = new FrameImage(173, 70, 42, 50, 30);
                levelPaint = -1;
                fraImgSubEff = new FrameImage(172, 60, 43);
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                break;
            }
            case 10012:
                createXerath3();
                break;
            case 10015:
                createUrgot3();
                break;
            case 10017:
            {
                objFireMain.Dir = Dir;
                fraImgEff = new FrameImage(180, 32, 63);
                numNextFrame = 3;
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 4;
                break;
            }
            case 10020:
            {
                objFireMain.Dir = Dir;
                fraImgEff = new FrameImage(189, 37, 62);
                numNextFrame = 3;
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                levelPaint = -1;
                break;
            }
            case 10024:
            {
                setAngle();
                objFireMain.Dir = Dir;
                fraImgEff = new FrameImage(181, 47, 63, 38, 51);
                numNextFrame = 3;
                fraImgSubEff = new FrameImage(172, 60, 43);
                levelPaint = -1;
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                break;
            }
            case 10025:
            {
                setAngle();
                objFireMain.Dir = Dir;
                createMonster_NEM_BOOM_2();
                break;
            }
            case 0:
                createNormal();
                break;
            case 1:
            case 37:
                createLuffy1();
                break;
            case 34:
            case 35:
                createLuffy6();
                break;
            case 2:
                create_Devil_FIRE1();
                break;
            case 3:
                create_Devil_FIRE2();
                break;
            case 4:
                create_Devil_ICE1();
                break;
            case 5:
                create_Devil_ICE2();
                break;
            case 80:
            case 24:
                fRemove = 14;
                break;
            case 14:
            case 44:
                fRemove = 9;
                break;
            case 21:
            case 33:
            case 176:
                fRemove = 8;
                break;
            case 6:
                create_Devil_Smoker1();
                break;
            case 10:
                create_Devil_Smoker2();
                break;
            case 46:
                // This path stops the firer: its target becomes its current position and any
                // pending road is cleared. It then spawns effect 85 and returns early, so no
                // damage or knockback is applied here.
                addSoundBuff();
                objFireMain.toX = objFireMain.x;
                objFireMain.toY = objFireMain.y;
                if (objFireMain.posTransRoad != null) {
                    objFireMain.posTransRoad = null;
                }
                GameScreen.addEffectEnd((short) 85, 0, x, y, 500, Dir, objMainEff);
                isEff = true;
                fRemove = 1;
                // Early return: isEff is set and setHP_New below is bypassed.
                return true;

            case 9:
            case 53:
            case 163:
                createNami1();
                break;
            case 11:
                fRemove = 15;
                createNamiSea1_2();
                break;
            case 140:
                fRemove = 40;
                createNamiSea3();
                break;
            case 49:
            case 12:
            case 50:
            case 188: //Sanji_2
                createSanji2();
                break;
            case 13:
                createSmoker1();
                break;
            case 18:
                createSmoker2();
                break;
            case 7:
                createUssopSea1();
                break;
            case 25:
                fRemove = 20;
                y = objFireMain.y;
                fraImgEff = new FrameImage(200, 54, 70, 40, 52);
                // Sets isTanHinh on the firer itself, not on the effect.
                objFireMain.isTanHinh = true;
                break;
            case 22:
            case 98:
                createCabaji_2();
                break;
            case 76:
                createAlvida1();
                break;
            case 77:
                createAlvida2();
                break;
            case 19:
                createZoro4();
                break;
            case 65:
            case 70:
            case 107:
                createGhin_1();
                break;
            case 108:
                createGhin_2();
                break;
            case 15:
            case 38:
                createZoro3();
                break;
            case 27:
                createChess();
                break;
            case 28:
                createKuromarimo();
                break;
            case 29:
                createZoro8();
                break;
            case 61:
                createLapin();
                break;
            case 31:
            case 55:
            case 56:
            case 191:
                createNamiSkill3();
                break;
            case 32:
                createWapol();
                break;
            case 36:
                createWapol2();
                break;
            case 39:
                createWapol3();
                break;
            case 40:
                create_Wapol4();
                break;
            case 41:
                createZoro_S2_L1_New();
                break;
            case 43:
                fRemove = 20;
                createZoroSkill3_Lv1();
                break;
            case 30:
                createMon_1();
                break;
            case 71:
            case 145:
            case 146:
            case 147:
            case 148:
                createMon2();
                break;
            case 92:
            case 72:
                createMon3();
                break;
            case 73:
            case 74:
                createMon_4_5();
                break;
            case 81:
            case 143:
            case 149:
                createMon_10();
                break;
            case 82:
            case 144:
                createMon_11();
                break;
            case 62:
                createMon29();
                break;
            case 75:
                createMon6();
                break;
            case 78:
            case 131:
                fRemove = 6;
                break;
            case 51:
            case 16:
                createNamiSkill1();
                break;
            case 52:
            case 189:
                createNamiSkill1_L3();
                break;
            case 79:
                fRemove = 8;
                break;
            case 83:
                fRemove = 16;
                // Facing comes from type_left_right: 0 stays 0, and any other value becomes 2.
                // am_duong is not recomputed, so it keeps the sign of the original Dir.
                if (objFireMain.type_left_right == 0) {
                    Dir = 0;
                } else {
                    Dir = 2;
                }
                break;
            case 88:
                // Spawned at the incoming x and y, before any repositioning.
                GameScreen.addEffectEnd((short) 30, 0, x, y - 30, 300, Dir, objMainEff);
                fRemove = 8;
                addSound((byte) 3);
                break;
            case 90:
            case 91:
                fRemove = 1;
                break;
            case 93:
                // The effect travels to the target's height.
                toY = objBeFireMain.y;
                fRemove = 32;
                fraImgEff = new FrameImage(8, 40, 47, 40, 47);
                break;
            case 45: //mr3 1
                createMr3_1();
                break;
            case 54: //mr3 2
                createMr3_2();
                break;
            case 89:
                createMorgan_2();
                break;
            case 17:
                isEff = true;
                // Dir is taken directly from type_left_right, not from the Dir passed in. The
                // firer is held in place by setting its target to its own position.
                Dir = (byte) objFireMain.type_left_right;
                addSoundBuff();
                y = objFireMain.y;
                objFireMain.toX = objFireMain.x;
                objFireMain.toY = objFireMain.y;
                fraImgEff = new FrameImage(101, 40, 47);
                fRemove = 20;
                // Early return like case 46: no setHP_New and no knockback pass.
                return true;
            case 48://Sanji_1
            case 47://Sanji_1
                createSanji1();
                break;
            case 141: // Ussop sea 2
                createUssopSea2();
                break;
            case 142: // ussop sea 3
                createUssopSea3();
                break;
            case 94: // mohji 2
                createMohji_2();
                break;
            case 95: // BUGGY 1
                createBuggy_1();
                break;
            case 96: // BUGGY 2
                createBuggy_2();
                break;
            case 97: // cabaji
                createCabaji_1();
                break;
            case 57:
            case 206:
            case 207:
            case 64:
            case 66:
                createUssop2();
                break;
            case 59:
            case 60:
                createMissGold_1();
                break;
            case 58:
                createUssopSkill1_Lv3();
                break;
            case 63:
            case 190:
                createNami1_SHORT();
                break;
            case 67:
            case 68:
            case 69:
            case 194:
                createPhaohoa();
                break;
            case 20:
                fRemove = 24;
                levelPaint = -1;
                fraImgEff = new FrameImage(171, 153, 84, 100, 54);
                // The spawned effect uses the firer's mid-height. The effect's own y is then set
                // 20 below objFireMain.y.
                GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 600, Dir, objMainEff);
                y = objFireMain.y + 20;

                break;
            case 26:
                addVir(10, 5, 10, true);
                fRemove = 20;
                fraImgEff = new FrameImage(99, 32, 32);
                y = objFireMain.y;
                break;

            case 23:
                fRemove = 3;
                fraImgEff = new FrameImage(20, 10, 10);
                // vMax is assigned before create_Speed, so it is in place when the speed is
                // computed.
                vMax = 18;
                y -= 5;
                // The start point is shifted 10 px toward the facing side, and 5 px up, before the
                // travel vector is taken. The vector therefore starts from the shifted point.
                // Example: x 100 facing Dir 2 and toX 160 gives xdich 50.
                if (Dir == 0) {
                    x -= 10;
                } else {
                    x += 10;
                }
                int xdich = toX - x;
                int ydich = toY - y;
                create_Speed(xdich, ydich, null);
                // Spawned at the already shifted start point.
                GameScreen.addEffectEnd((short) 3, 0, x, y, Dir, objMainEff);
                // Order matters: fPlayFrameSuper keeps the value left after create_Speed. Only
                // then is fRemove raised to at least 5. If fRemove is 3 at this point,
                // fPlayFrameSuper is 3 and fRemove becomes 5.
                fPlayFrameSuper = fRemove;
                if (fRemove < 5) {
                    fRemove = 5;
                }
                break;
            case 42:
                fRemove = 15;
                createZoroSkill3_Lv1();
                break;

            case 99: //Nyaban 1
                createNyaban_1();
                break;
            case 100: //Nyaban 2
                createNyaban_2();
                break;
            case 101: //Nyaban 3
                createNyaban_3();
                break;
            case 102: //JANGO
                createJango_1();
                break;
            case 103: //KURO 1
                createKuro_1();
                break;
            case 104: //KURO 2
                createKuro_2();
                break;
            case 105: //PEARL 1
                createPearl_1();
                break;
            case 106: //PEARL 2
                createPearl_2();
                break;
            case 109: //DON KRIEG 1
                createDonKrieg_1();
                break;
            case 110: //DON KRIEG 2
                createDonKrieg_2();
                break;
            case 111: //DON KRIEG 3
                createDonKrieg_3();
                break;
            case 112:
                numNextFrame = 2;
                fraImgEff = new FrameImage(140, 70, 70);
                // Offset by Dir == 0 rather than by am_duong: Dir 0 moves 20 left, and every other
                // Dir moves 20 right.
                if (Dir == 0) {
                    x -= 20;
                } else {
                    x += 20;
                }
                fRemove = 15;
                break;
            case 113:
            case 150:
            case 151:
            case 152:
            case 153:
                createHachi_2();
                break;
            case 133:
                fraImgEff = new FrameImage(193, 25, 15);
                fraImgSubEff = new FrameImage(68, 28, 44);
                fRemove = 15;

                vMax = 18;
                break;
            case 135:
            case 134:
                fraImgEff = new FrameImage(193, 25, 15);
                fraImgSubEff = new FrameImage(68, 28, 44);
                fraImgSub2Eff = new FrameImage(194, 48, 34, 1);
                // 134 and 135 share everything except the fourth image, which only 135 gets.
                if (typeEffect == 135) {
                    fraImgSub3Eff = new FrameImage(30, 38, 38);
                }
                fRemove = 20;
                vMax = 18;
                break;
            case 136:
                fraImgEff = new FrameImage(183, 20, 54);
                fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
                fRemove = 15;
                y = objFireMain.y;
                break;
            case 137:
            case 138:
                fraImgEff = new FrameImage(183, 20, 54);
                fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
                fRemove = 20;
                y = objFireMain.y;
                break;
            case 114:
                createChu_1();
                break;
            case 115:
                createChu_2();
                break;
            case 116:
                createKurobi_1();
                break;
            case 117:
                createKurobi_2();
                break;
            case 118:
                createArlong_1();
                break;
            case 119:
                createArlong_2();
                break;
            case 120:
                createArlong_3();
                break;
            case 121:
                createZoroS3_L1_New();
                break;
            case 122:
                createZoroS3_L2_New();
                break;
            case 123:
            case 185:
                createZoroLv3();
                break;
            case 124:
            case 186://Sanji_s1_l3_SHORT
                createSanji_s1_l3_SHORT();
                break;
            case 125:
            case 187: //Sanji_S2_l3_SHORT,
                createSanji_s2_l3_New_SHORT();
                break;
            case 126: //Ussop_S1_l3
            case 192: //Ussop_S1_l3
                createUssopSkill1_Lv3_SHORT();
                break;
            case 127: //Ussop_S2_l3
            case 193: //Ussop_S2_l3
                createUssopS2_Le_New();
                break;
            case 139:
                fRemove = 20;
                createNamiSea1_2();
                break;

            case 128:
                fRemove = 10;
                break;
            case 129:
            case 130:
                fRemove = 16;
                break;

            case 168:
                fRemove = 10;
                fraImgEff = new FrameImage(255, 42, 50, 3);
                y = objFireMain.y;
                break;
            case 132:
                fRemove = 10;
                break;
            case 156:
                fRemove = 33;
                break;
            case 154:
                createZoro1();
                break;
            case 155:
                createZoro2();
                break;
            case 157:
                createZoro_New1();
                break;
            case 161:
                createZoro_New2_SHORT();
                break;
            case 160:
                createLuffy_New2();
                break;
            case 84:
            case 181:
                createLuffy_New2_SHORT();
                break;
            case 85:
            case 182:
                createLuffy_New3();
                break;
            case 86:
            case 183:
                createZoro_S1_L3_SHORT();
                break;
            case 87:
            case 184:
                createZoro_New2();
                break;
            case 177:
            case 158:
                createSanji_s1_l3_New();
                break;
            case 159://Ussop_S1_l3
                createUssopSkill1_Lv3_New();
                break;
            case 162:
                createSanji_s2_l3_New();
                break;


            case 164:
                createCausu_1();
                break;
            case 179:
                fRemove = 26;
                // If the firer carries a buff with IdBuff 2024, the alternate image set is used
                // with frame 1. The loop stops at the first match.
                if (objFireMain.vecBuffCur != null) {
                    for (int i = 0; i < objFireMain.vecBuffCur.size(); i++) {
                        MainBuff buff = (MainBuff) objFireMain.vecBuffCur.elementAt(i);
                        if (buff.IdBuff == 2024) {
                            fraImgEff = new FrameImage(267, 46, 53);
                            fraImgSubEff = new FrameImage(270, 80, 47);
                            fraImgSub2Eff = new FrameImage(271, 130, 80);
                            fraImgSub3Eff = new FrameImage(272, 50, 24);
                            frame = 1;
                            break;
                        }
                    }
                }
                // The fallback set applies only when no matching buff was found and fraImgEff is
                // still null at this point.
                if (fraImgEff == null) {
                    fraImgEff = new FrameImage(10, 40, 47);
                    fraImgSubEff = new FrameImage(260, 54, 54, 1);
                    frame = 0;
                }
                break;
            case 178:
                fraImgEff = new FrameImage(266, 80, 100, 64, 80, 2);
                fraImgSubEff = new FrameImage(201, 64, 50, 45, 35);
                fRemove = 35;

                // Spawned at the unshifted x. The effect's own x is moved back by 15 against the
                // facing only afterwards.
                GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne, 200, Dir, objMainEff);
                x -= am_duong * 15;
                y = objFireMain.y;
                vMax = 10;
                frame = -1;
                break;
            case 180:
                fRemove = 20;
                // Same facing rule as case 83. Any non-zero type_left_right becomes Dir 2.
                if (objFireMain.type_left_right == 0) {
                    Dir = 0;
                } else {
                    Dir = 2;
                }
                break;
            case 173:
                fRemove = 8;
                fraImgEff = new FrameImage(257, 15, 51);
                fraImgSubEff = new FrameImage(3, 30, 50);
                vMax = 12;
                x += am_duong * 30;
                break;
            case 175:
                levelPaint = -1;
                fRemove = 8;
                fraImgEff = new FrameImage(258, 35, 28);
                break;
            case 174:
                fRemove = 12;
                fraImgEff = new FrameImage(219, 47, 7);
                vMax = 7;
                break;
            case 171:
                // Anchored on the target instead of the firer.
                y = objBeFireMain.y;
                x = objBeFireMain.x;
                fraImgEff = new FrameImage(118, 62, 64, 47, 48);
                fraImgSubEff = new FrameImage(174, 40, 40);
                fraImgSub2Eff = new FrameImage(247, 49, 28);
                fraImgSub3Eff = new FrameImage(254, 30, 40);
                vMax = 16;
                fRemove = 24;
                break;
            case 172:
                fRemove = 24;
                fraImgEff = new FrameImage(254, 30, 40);
                break;
            case 170:
                fraImgEff = new FrameImage(244, 20, 37);
                fraImgSubEff = new FrameImage(152, 25, 21);
                fraImgSub4Eff = new FrameImage(243, 36, 39);
                fraImgSub2Eff = new FrameImage(240, 30, 73);
                fraImgSub3Eff = new FrameImage(241, 40, 27);
                fRemove = 43;
                vMax = 30;
                break;
            case 169:
                fraImgEff = new FrameImage(240, 30, 73);
                fraImgSubEff = new FrameImage(241, 40, 27);
                fraImgSub2Eff = new FrameImage(104, 30, 30);
                fraImgSub3Eff = new FrameImage(242, 49, 28);
                fraImgSub4Eff = new FrameImage(243, 36, 39);
                fRemove = 33;
                // Anchored on the target. y1000 is given a fixed 240.
                x = objBeFireMain.x;
                y = objBeFireMain.y;
                y1000 = 240;
                break;
            case 165:
                addSoundBuff();
                isEff = true;
                Dir = (byte) objFireMain.type_left_right;
                addSoundBuff();
                // Spawned at the incoming x and y, before y is replaced by the firer's y.
                GameScreen.addEffectEnd((short) 85, 0, x, y, 900, Dir, objMainEff);
                GameScreen.addEffectEnd((short) 85, 0, x, y, 900, Dir, objMainEff);
                y = objFireMain.y;
                objFireMain.toX = objFireMain.x;
                objFireMain.toY = objFireMain.y;
                fraImgEff = new FrameImage(101, 40, 47);
                fRemove = 40;
                return true;
            case 166:
                isEff = true;
                Dir = (byte) objFireMain.type_left_right;
                addSoundBuff();
                y = objFireMain.y;
                objFireMain.toX = objFireMain.x;
                objFireMain.toY = objFireMain.y;
                fraImgEff = new FrameImage(101, 40, 47);
                fRemove = 20;
                return true;
            case 167:
                fraImgEff = new FrameImage(152, 25, 21);
                fraImgSubEff = new FrameImage(201, 64, 50, 45, 35);
                fraImgSub2Eff = new FrameImage(217, 39, 18);
                fraImgSub3Eff = new FrameImage(92, 64, 126, 45, 89, 1);
                fraImgSub4Eff = new FrameImage(218, 64, 64);
                x = objFireMain.x;
                y = objFireMain.y + 10;
                fRemove = 30;
                // Keeps the start position in x1000 and y1000, and the same values go into x and
                // y.
                x1000 = x;
                y1000 = y;
                levelPaint = -1;
                break;
            case 201:
                fRemove = 16;
                vMax = 10;
                // Spawned at the incoming y, before y is replaced by the firer's y.
                GameScreen.addEffectEnd((short) 30, 0, x, y, 400, Dir, objMainEff);
                y = objFireMain.y;
                break;
            case 205:
                fraImgEff = new FrameImage(224, 22, 28);
                fraImgSubEff = new FrameImage(32, 45, 45);
                fRemove = 60;
                break;
            case 10022:
            case 10021:
                objFireMain.Dir = Dir;
                x = objFireMain.x;
                y = objFireMain.y - objFireMain.hOne / 2;
                fraImgEff = new FrameImage(181, 47, 63, 38, 51);
                numNextFrame = 3;
                levelPaint = -1;
                break;
            case 195:
            {
                fraImgEff = new FrameImage(238, 30, 73);
                fraImgSubEff = new FrameImage(195, 40, 27);
                fRemove = 20;
                // The spawned effect is placed 20 px behind the facing side, and 5 above the
                // firer's mid-height.
                GameScreen.addEffectEnd((short) 30, 0, x - am_duong * 20, objFireMain.y
                        - objFireMain.hOne / 2 - 5, 300, Dir, objMainEff);
                break;
            }
            case 196:
            {
                fraImgEff = new FrameImage(225, 24, 32);
                fraImgSubEff = new FrameImage(286, 50, 100);
                fraImgSub2Eff = new FrameImage(98, 78, 70);
                // Spawned at the firer's mid-height. The effect's own y is not changed here.
                GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 800, Dir, objMainEff);
                fRemove = 25;
                break;
            }
            case 197:
            {
                fraImgEff = new FrameImage(287, 76, 27);
                fRemove = 8;
                x += am_duong * 20;
                y -= 10;
                break;
            }
            case 198:
            {
                fraImgEff = new FrameImage(288, 30, 30);
                fRemove = 20;
                vMax = 12;
                x += am_duong * 25;
                break;
            }
            case 199:
            {
                fraImgEff = new FrameImage(291, 47, 48);
                fRemove = 16;
                // objMainEff is objFireMain (set at the top), so this is the firer's y.
                y = objMainEff.y;
                break;
            }
            case 200:
            {
                // Dir is replaced here, so am_duong is recomputed from the new Dir. Without this,
                // the x offset below would use the sign of the old Dir.
                Dir = (byte) objFireMain.type_left_right;
                am_duong = -1;
                if (Dir == 2) {
                    am_duong = 1;
                }
                fraImgEff = new FrameImage(292, 78, 24);
                fraImgSubEff = new FrameImage(293, 50, 14);
                fRemove = 16;
                vMax = 10;
                // Hides the firer's weapon while this effect plays.
                objFireMain.isPaintWeapon = false;
                x += am_duong * 30;
                y -= 5;
                // Spawned after the shift, so it appears 30 px ahead and 5 up.
                GameScreen.addEffectEnd((short) 30, 0, x, y, 800, Dir, objMainEff);
                break;
            }
            case 202:
            {
                fraImgEff = new FrameImage(295, 34, 24);
                vMax = 12;
                // Placed 10 above the top of the firer, using a full hOne rather than half.
                GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne - 10, 400, Dir, objMainEff);
                fRemove = 16;
                break;
            }
            case 203:
            {
                fraImgEff = new FrameImage(296, 36, 63);
                fRemove = 16;
                y = objMainEff.y;
                break;
            }
            case 204:
            {
                fRemove = 26;
                fraImgSubEff = new FrameImage(297, 83, 47);
                fraImgSub2Eff = new FrameImage(272, 50, 24);
                break;
            }
        }

        // The knockback pass runs only for effects fired by the player. Null entries in
        // vecObjsBeFire are skipped.
        if (objFireMain == GameScreen.player) {
            for (int i = 0; i < vecObjsBeFire.size(); i++) {
                Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
                if (objeff == null) {
                    continue;
                }
                // When typePaintGameScreen is 1, found targets are only flagged with isPaintSpec
                // and are not moved.
                if (GameScreen.typePaintGameScreen == 1) {
                    MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                    if (obj != null) {
                        obj.isPaintSpec = true;
                    }
                } else {
                    MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                    if (obj != null) {
                        // Only objects with typeObject 1 are displaced, and only when they are
                        // under 32 px away horizontally.
                        if (obj.typeObject == 1) {
                            // push targets standing close to the player away and knock them back
                            int value = CRes.abs(objFireMain.x - obj.x);
                            if (value < 32) {
                                // The shift is am_duong * (value - 22). At 10 px apart the target
                                // moves 12 against the facing sign, and at 30 px it moves 8 with
                                // it. The target's x is always shifted, even when the stagger
                                // below is refused.
                                obj.x += am_duong * (value - 32 + 10);
                                // Integer division: value 10 gives 22 * am_duong, and value 31
                                // gives 23 / 2 = 11 * am_duong.
                                obj.vXEffAva = (54 - value) / 2 * am_duong;
                                // Targets in action 4 or 2, or with Hp at 0 or below, keep their
                                // action. Their vXEffAva and dy are zeroed instead, which undoes
                                // the velocity just set.
                                if (obj.Action != 4 && obj.Action != 2 && obj.Hp > 0) {
                                    // Any other target is switched to action 3 with its frame
                                    // counter f reset, before resetAction is called.
                                    obj.Action = 3;
                                    obj.f = 0;
                                    obj.resetAction();
                                } else {
                                    obj.vXEffAva = 0;
                                    obj.dy = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Damage is applied only to non-isEff effects. If that leaves vecObjsBeFire empty, the
        // effect is marked stopped and reported as not created.
        if (!isEff) {
            setHP_New(vecObjsBeFire, objFireMain, false);
            if (vecObjsBeFire.size() == 0) {
                isStop = true;
                return false;
            }
        }

        return true;
    }







    /**
     * Effect anchored 5 below the target's y, lasting 8.
     */
    private void createMon29() {
        fraImgEff = new FrameImage(118, 62, 64, 47, 48);
        toY = objBeFireMain.y + 5;
        numNextFrame = 2;
        fRemove = 8;
    }

    /**
     * Aims the effect at (toX, toY) from the current position. vMax is assigned before
     * create_Speed so it is in place for the speed calculation.
     */
    private void createLapin() {
        vMax = 16;
        fraImgEff = new FrameImage(213, 15, 15);
        int xdich = toX - x;
        int ydich = toY - y;
        create_Speed(xdich, ydich, null);
    }



	/**
	 * One skill effect drawn by typeEffect. f is the tick counter that most cases use to pick windows
	 * and frames.
	 */


	// Draws the effect according to its typeEffect.
	@Override
	public void paint(mGraphics g) {
		// Any exception thrown inside the switch (a null image, an index past an array, a wrong
		// cast from a vector) is swallowed, and nothing more is drawn for this effect on this
		// tick. A broken case therefore shows up as a missing effect, with no error reported.
		try {
			int framepaint = 0;
			int xpaint = 0;
			int ypaint = 0;

			switch (typeEffect) {
			case 0:
			case 148:
			case 145:
			case 71:
			case 36:
			case 61:
			case 143:
			case 76:
			case 81:
			case 146:
			{
				// With numNextFrame 2 and nFrame 4, f 9 gives 9 / 2 = 4, and 4 % 4 = 0.
				// numNextFrame must be non-zero, or the division throws and nothing is drawn.
				fraImgEff.drawFrame(this.f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			case 1:
			case 37: {
				fraImgEff.drawFrame(this.f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 2: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, 0, 33, g);
				}
			
				break;
			}
			case 3: {

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0) {
						if (p.f < p.fRe - 3) {
							framepaint = p.f % 2;
						} else {
							// During the last three ticks before p.fRe the final three frames are
							// played. For example, with nFrame 5 and fRe 20: f 17 shows frame 2, f
							// 18 frame 3, f 19 frame 4.
							framepaint = fraImgSubEff.nFrame - (p.fRe - p.f);
						}
						// Case 3 stores point positions multiplied by 1000: p.x 12500 paints at
						// 12.
						fraImgSubEff.drawFrame(framepaint, p.x / 1000, p.y / 1000, 0, 3, g);
					} else {
						if (p.f < p.fRe - 3) {
							framepaint = (p.f + p.fSmall) % 3;
						} else {
							framepaint = fraImgEff.nFrame - (p.fRe - p.f);
						}
						fraImgEff.drawFrame(framepaint, p.x / 1000, p.y / 1000, 0, 3, g);
					}
				}

				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					if (p.frame == 0) {
						fraImgSubEff.drawFrame(p.f, p.x, p.y, 0, 3, g);
					} else if (p.frame == 1) {
						fraImgSub2Eff.drawFrame(p.f / 2 % 3, p.x, p.y, 0, 33, g);
					}
				}
				// The first test takes priority. Ticks 13..23 show the sub3 loop, while ticks
				// 8..12 and 24..28 fall through to the main image cycling over five frames.
				if (f >= 13 && f <= 23) {
					fraImgSub3Eff.drawFrame(f / 2 % 3, x, y + 8, 0, 33, g);
				} else if (f >= 8 && f <= 28) {
					fraImgEff.drawFrame(f % 5, x, y + 3, 0, 33, g);
				}
				break;
			}

			case 4: {
				if (f >= 0 && f < mframe.length) {
					// mframe maps tick to image frame. Ticks at or past its length are simply not
					// drawn.
					fraImgSub2Eff.drawFrame(mframe[f], x, y + 4, 0, 33, g);
				}

				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f / 2 % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					// A point stays hidden until p.f reaches p.fSmall. A frame-1 point is drawn
					// cropped, losing p.dis rows from the bottom.
					if (p.f >= p.fSmall) {
						if (p.frame == 0) {
							fraImgEff.drawFrame(0, p.x, p.y, 0, 3, g);
						} else if (p.frame == 1) {
							if (fraImgEff.getImageFrame() != null)
								g.drawRegion(fraImgEff.getImageFrame(), 0, 0, fraImgEff.frameWidth, fraImgEff.frameHeight - p.dis, 0, p.x, p.y, 33);
						}
					}
				}
				break;
			}
			case 5: {
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f / 2 % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				if (f >= 10 && f <= 15) {
					// The x offsets from plusxy are multiplied by am_duong, but the y offsets are
					// not. This case reads plusxy rows 0..2.
					fraImgEff.drawFrame(0, x + plusxy[0][0] * am_duong, y + plusxy[0][1], Dir, 3, g);
				}
				if (f > 15 && f <= 17) {
					fraImgEff.drawFrame(1, x + plusxy[1][0] * am_duong, y + plusxy[1][1], Dir, 3, g);
				}
				if (f > 17 && f <= 26) {
					// Ticks 18..26 step the sub image through frames 0..2, three ticks each.
					fraImgSubEff.drawFrame((f - 18) / 3, x + plusxy[2][0] * am_duong, y + plusxy[2][1], Dir, 3, g);
				}
				break;
			}
			case 6: {
				if (f >= 20 && f <= 24) {
					fraImgEff.drawFrame((f - 30) / 2, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.frame / 2, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 140: {
				if (f > 2 && f < 18) {
					// The frame index selects a row of maxNumFrame frames by indexEff_1 and cycles
					// within that row. For example, with indexEff_1 2, maxNumFrame 6 and f 7: 12 +
					// 1 = 13.
					fraImgSub2Eff.drawFrameNew(indexEff_1 * fraImgSub2Eff.maxNumFrame + f % fraImgSub2Eff.maxNumFrame,
							xplus, yplus, Dir, 3, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), xplus, yplus, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					mImgframe[2].drawFrame(p.f % mImgframe[2].nFrame, p.x, p.y, 0, 3,
							g);
				}

				if (f >= 32 && f <= 36) {
					if (checkNullObject(2) == false) {
						if (CRes.random(4) != 0) {
							int ran = CRes.random(1, 5);
							for (int j = 0; j < ran; j++) {
								int xadd = CRes.random_Am(0, 25) + objBeFireMain.x;
								mImgframe[1].drawFrame(CRes.random(mImgframe[1].nFrame), xadd,
										objBeFireMain.y - 70, 0, 0, g);
							}
						}
					}
				}

				// Across ticks 20..38 the overlay shows frame 0, except ticks 24..27 (frame 1) and
				// 28..35 (frame 2). This case reads mImgframe[0] to [2], so that array needs at
				// least three entries.
				if (f >= 20 && f <= 38) {
					if (f >= 24 && f < 36) {
						if(f<28)	mImgframe[0].drawFrame(1, objBeFireMain.x, objBeFireMain.y - 60, 0, 33, g);
						else	if(f<36) mImgframe[0].drawFrame(2, objBeFireMain.x, objBeFireMain.y - 60, 0, 33, g);
					} else {
						mImgframe[0].drawFrame(0, objBeFireMain.x, objBeFireMain.y - 60, 0, 33, g);
					}
				}
				break;
			}
			case 141:
			case 7: {		
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					paint_Bullet(g, fraImgEff, p.frame, p.x, p.y, false, 0);
				}
				break;
			}
			
			case 9:
			case 163:
			case 53: {	
				// The first three ticks show opening frames 0..2 at the effect position. After
				// that only the points are drawn, and type 9 leaves out the random sub2 overlay.
				if (f < 3) {
					fraImgEff.drawFrame(f, x, y, Dir, 3, g);
				} else {
					for (int i = 0; i < VecEff.size(); i++) {
						Point_Focus p = (Point_Focus) VecEff.elementAt(i);
						fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + p.f % fraImgSubEff.maxNumFrame,
								p.x, p.y, 0, 3, g);
						if(typeEffect != 9) {
							fraImgSub2Eff.drawFrame(CRes.random(fraImgSub2Eff.nFrame), p.x, p.y, 0, 3, g);
						}
					}
				}
				break;
			}
			case 139: {
				if (f > 2 && f < 16) {
					fraImgSub2Eff.drawFrameNew(indexEff_1 * fraImgSub2Eff.maxNumFrame + f % fraImgSub2Eff.maxNumFrame,
							xplus, yplus, Dir, 3, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), xplus, yplus, Dir,
							3, g);
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, x, y, 0, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, 0, 33, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), p.x + CRes.random_Am_0(10), p.y - CRes.random(10), 0, 33, g);
				}
				break;
			}
			case 10: {
				if (checkNullObject(1) == false) {
					if (f >= 7) {
						fraImgEff.drawFrame((f - 7) / 2, objFireMain.x, objFireMain.y, Dir, 33,
								g);
					}
					if (f >= 7 && f <= 16) {
						fraImgSubEff.drawFrame((f - 11) / 2 % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
					if (f >= 24 && f <= 29) {
						fraImgSubEff.drawFrame((2 - (f - 34)) / 2 % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f / 2 % fraImgSub2Eff.nFrame, p.x, p.y, Dir,
							3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 11: {
				if (f > 3 && f < 12) {
					fraImgSub2Eff.drawFrameNew(indexEff_1 * fraImgSub2Eff.maxNumFrame + f % fraImgSub2Eff.maxNumFrame,
							xplus, yplus, Dir, 3, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), xplus, yplus, Dir, 3, g);
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, x, y, 0, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, 0, 33, g);
				}

				break;
			}

			case 12:
			case 49:
			case 50:
			case 188:{
				paintSanji_3(g);
				break;
			}
			
			case 13: {
				if (checkNullObject(1) == false) {
					if (f >= 7 && f <= 12) {
						fraImgEff.drawFrame((f - 7) / 2, objFireMain.x, objFireMain.y, Dir, 33,
								g);
					}
					if (f >= 9 && f <= 11) {
						fraImgSubEff.drawFrame((f - 9) % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
					if (f >= 18 && f <= 20) {
						// The sub image plays backwards: ticks 18, 19, 20 show frames 2, 1, 0.
						fraImgSubEff.drawFrame((2 - (f - 18)) % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f / 2 % fraImgSub2Eff.nFrame, p.x, p.y, Dir,
							3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 16:
			case 51:
			{
				if (f < this.fRemove) {
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + f % fraImgSubEff.maxNumFrame, x, y,
							Dir, 3, g);
					if (fraImgEff != null) {
						// A random frame from row indexEff_1 is chosen each tick, so this layer
						// flickers.
						fraImgEff.drawFrameNew(indexEff_1 * fraImgEff.maxNumFrame + CRes.random(fraImgEff.maxNumFrame), x, y, Dir, 3, g);
					}
				}
				break;
			}
			case 18: {
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// The field frame is passed as the transform here, not as a frame index.
					fraImgEff.drawFrame(0, p.x, p.y, frame, 3, g);
				}
				break;
			}
			case 19: {
				if ((checkNullObject(1)) == false) {
					if (f >= 1 && f <= 12) {
						fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, objFireMain.x, objFireMain.y, 0, 33,g);
					}
				}
				break;
			}
			case 20: {
				if (f >= 17 && f <= 24) {
					fraImgEff.drawFrame((f - 17) / 2, x, y, Dir, 33, g);
				}
				break;
			}
			case 22:
			case 98: {
				if (f < 5) {
					 fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame,
					 objFireMain.x, objFireMain.y - objFireMain.dy, 0,
					 33, g);
				}
				if (f >= 10 && f <= 14) {
					fraImgEff.drawFrame(f % fraImgEff.nFrame, objFireMain.x, objFireMain.y - objFireMain.dy, 0,
							33, g);
				}
				break;
			}
			case 23: {
			
				if (f < fPlayFrameSuper) {
					fraImgEff.drawFrame(3, x, y, 0, 3, g);
				}

				break;
			}
			case 25: {
				paintCrocodile1(g);
				break;
			}
			case 26: {
				paintCrocodile2(g);
				break;
			}
			

			case 27: {
				// The two images alternate every two ticks: f 0 and 1 use the main image, f 2 and
				// 3 the sub image.
				if (f % 4 < 2) {
					paint_Bullet(g, fraImgEff, frame, x, y, false, 0);
				} else {
					paint_Bullet(g, fraImgSubEff, frame, x, y, false, 0);
				}
				break;
			}
			case 29: {
				fraImgEff.drawFrame(f % fraImgEff.nFrame, objFireMain.x, objFireMain.y + 5, Dir,
						33, g);
				break;
			}
			case 28: {
				fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, 0, 3, g);
				break;
			}
			case 30: {
				if (f < 3) {
					fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				} else {
					fraImgSubEff.drawFrame(0, x1000, y1000, Dir, 3, g);
				}
				break;
			}
			case 31:
			case 55:
			case 56:
			case 191: {
				if (f < fRemove) {
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + f % fraImgSubEff.maxNumFrame, x, y,
							Dir, 3, g);
					if (fraImgSub2Eff != null) {
						fraImgSub2Eff.drawFrame(f % fraImgSubEff.nFrame, x, y, Dir, 3, g);
					}
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
					if (fraImgSub2Eff != null) {
						fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}
			case 54:
			{
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					if(p.frame == 0){
						fraImgEff.drawFrame(0, p.x, p.y, p.dis, 3, g);
					}else{
						fraImgSub2Eff.drawFrame(p.f/2%3,p.x,p.y,p.dis, 3,g);
					}
				}
				
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					if(p.obj != null && p.obj.returnAction() == false){
						if(p.frame == 0){
							fraImgEff.drawFrame(2, p.obj.x, p.obj.y - p.obj.hOne / 2, p.dis, 3, g);
						}else if(p.frame == 1){
							fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.obj.x,
									p.obj.y - p.obj.hOne / 2 + 5, p.dis, 33, g);
						}
					}
				}
				break;
			}
			case 32: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0) {
						fraImgEff.drawFrame(0, p.x, p.y, Dir, 33, g);
					} else {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, Dir,
								33, g);
					}
				}
				break;
			}
			case 34: {
				if (f <= 1 && objFireMain != null) {
					if (f == 0) {
						fraImgSubEff.drawFrame(f, x, y + objFireMain.hOne / 2, Dir, 33, g);
					} else {
						fraImgSubEff.drawFrame(f, objFireMain.x, objFireMain.y, Dir, 33, g);
					}
				}
				if (f >= 7 && objFireMain != null) {
					int lech = 16;
					// The 16 px offset is mirrored to -16 when Dir is 0.
					if (Dir == 0) {
						lech = -16;
					}
					fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
				}
				break;
			}
			case 35: {
				if (f == 0 && objFireMain != null) {
					fraImgSubEff.drawFrame(0, x, y + objFireMain.hOne / 2, Dir, 33, g);
				}
				if (f >= 5 && objFireMain != null) {
					int lech = 16;
					if (Dir == 0) {
						lech = -16;
					}
					fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2, p.x, p.y, Dir, 33, g);
				}
				break;
			}
			case 39:
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(2, p.x, p.y, Dir, 33, g);

				}

				break;
			case 40:
				// Three nested bars 6, 4 and 2 px tall are drawn from widest to narrowest, so each
				// inner bar stays on top. With Dir 0 they run from x to x1000.
				if (Dir == 0) {
				g.setColor(-820712);
				g.fillRect(x, y - 3, x1000 - x, 6);
				g.setColor(-791797);
				g.fillRect(x, y - 2, x1000 - x, 4);
				g.setColor(-1);
				g.fillRect(x, y - 1, x1000 - x,2 );
				} else {
				g.setColor(-820712);
				g.fillRect(x1000, y - 3, x, 6);
				g.setColor(-791797);
				g.fillRect(x1000, y - 2, x, 4);
				g.setColor(-1);
				g.fillRect(x1000, y - 1, x, 2);
				}
				
				break;
			case 45: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(1, p.x, p.y, p.dis, 3, g);
				}
				break;
			}
			case 52:
			case 189: {
				if (f < fRemove) {
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + f % fraImgSubEff.maxNumFrame, x, y,
							Dir, 3, g);
					// The main image's frames are read from index 12 onward, both for this random
					// flash and for each point.
					fraImgEff.drawFrameNew(CRes.random(fraImgEff.maxNumFrame) + 12, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrameNew(p.f + 12, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 57:
			case 64:
			case 66: {
				if (f < fPlayFrameSuper) {
					fraImgEff.drawFrame(0, x, y, 0, 3, g);
				}
				break;
			}
			case 58: {
	
				fraImgEff.drawFrame(2, x, y, 0, 3, g);

				break;
			}
			case 59:{
				if (checkNullObject(2) == false) {
					if (f < 6) {
						// Ticks 0..5 play frames 0..2. After that frame 3 blinks, shown two ticks
						// out of every four.
						fraImgEff.drawFrame(f / 2, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
					} else {
						if (f % 4 < 2) {
							fraImgEff.drawFrame(3, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
						}
					}
				}
				break;
			}

			case 60:{
				if (checkNullObject(2) == false) {
					if (f < 9) {
						// Ticks 0..8 play frames 4..6. After that frame 7 is shown three ticks out
						// of every four.
						fraImgEff.drawFrame(f / 3 + 4, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
					} else {
						if (f % 4 < 3) {
							fraImgEff.drawFrame(7, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
						}
					}					
				}

				break;
			}
			case 62: {
				fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, toX, toY, 0, 33, g);
				break;
			}

			case 63:
			case 190: {
				if ((f >= 20 && f < 23) || (f >= 10 && f < 13)) {	
					// Both windows, ticks 10..12 and 20..22, map to frames 0..2 through f % 10.
					fraImgEff.drawFrame(f%10, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + p.f % fraImgSubEff.maxNumFrame, p.x,
							p.y, 0, 3, g);
					fraImgSub2Eff.drawFrame(CRes.random(fraImgSub2Eff.nFrame), p.x, p.y, 0, 3, g);
				}

				break;
			}
			case 65:
			case 107:
			{
				if (f < 4) {
					fraImgEff.drawFrame(f / 2, x, y, Dir, 33, g);
				}
				break;
			}
				
			
			case 67:
			case 68:
			case 69:
			case 194: {
				if (f >= 10 && f <= fRemove) {
					// The last argument alternates between 0 and 3 every tick.
					paint_Bullet(g, fraImgEff, frame, x, y, false, (f % 2) * 3);
				}
				break;
			}
			case 70:
			{
				if (f < 4) {
					fraImgEff.drawFrame(f / 2, x, y, Dir, 33, g);
				} else {
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, x, y, Dir, 33, g);
				}
				break;
			}

			case 72:
			case 92: {
				fraImgEff.drawFrame(3, x, y, Dir, 3, g);
				break;
			}

			case 73:
			case 74:
			{
				if (f < 2) {
					fraImgEff.drawFrame(0, x, y, Dir, 3, g);
				}
				break;
			}
			case 75: {
			
				if (f < 2) {
					fraImgSubEff.drawFrame(0, x1000, y1000, Dir, 3, g);
				}
				fraImgEff.drawFrame(frame, x, y, Dir, 3, g);
				break;
			}
			case 77: {
				xpaint = x;
				ypaint = y;
				if (f > 7) {
					fraImgEff.drawFrame(0, xpaint, ypaint, Dir, 3, g);
					ypaint += 15;
					fraImgSubEff.drawFrame(0, xpaint, ypaint, Dir, 3, g);
				}
				break;
			}
			case 82:
			case 144:
			{
				if (f <= fRemove) {
					fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				}
				break;
			}
			case 84:
			case 181: {
				paintLuffy_New2_SHORT(g);
				break;
			}
			case 85:
			case 182: {
				paintLuffy_New3(g);
				break;
			}
			case 157:
			case 86:
			case 183:{
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// The visible height grows by a third of the frame each tick and is capped at
					// full height. With frameHeight 30: p.f 0 gives 10, p.f 1 gives 20, and p.f 2
					// or more gives 30.
					int hpaint = p.f * fraImgEff.frameHeight / 3 + fraImgEff.frameHeight / 3;
					if (hpaint > fraImgEff.frameHeight) {
						hpaint = fraImgEff.frameHeight;
					}
					if (fraImgEff.getImageFrame() != null) {
						// The source region takes the bottom hpaint rows of frame (p.f % nFrame)
						// from a strip of frames stacked vertically. For example, with frameHeight
						// 30, nFrame 3 and p.f 1: hpaint is 20 and the source y is 30 - 20 + 1*30
						// = 40.
						g.drawRegion(fraImgEff.getImageFrame(), 0, fraImgEff.frameHeight - hpaint + ((p.f % fraImgEff.nFrame) * fraImgEff.frameHeight), fraImgEff.frameWidth, hpaint, 0, p.x, p.y, 33);
					}
				}
				break;
			}
			case 87:
			case 184:{
				// Four separate two-tick windows each replay frames 0 and 1 at the firing object.
				if (f > 12 && f < 15) {
					fraImgEff.drawFrame(f - 13, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				} else if (f > 22 && f < 25) {
					fraImgEff.drawFrame(f - 23, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				} else if (f > 28 && f < 31) {
					fraImgEff.drawFrame(f - 29, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				} else if (f > 34 && f < 37) {
					fraImgEff.drawFrame(f - 35, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				break;
			}
			case 93: {
				if (f > 2 && f < 6) {
					fraImgEff.drawFrame(f - 3, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				if (f > 8 && f < 12) {
					// The second window plays backwards: ticks 9, 10, 11 show frames 2, 1, 0.
					fraImgEff.drawFrame(11 - f, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				if (f > 26 && f < 29) {
					fraImgEff.drawFrame(f - 27, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				break;
			}

			case 94:
			{
				
				if (f <= 3) {
					fraImgEff.drawFrame(f / 2, x, y, Dir, 33, g);
				}
				if (f > 3 && f <= 7) {
					// The second half repeats with a changed transform: Dir 0 becomes 2, and any
					// other Dir becomes 0.
					fraImgEff.drawFrame((f - 4) / 2, x, y, (Dir == 0 ? 2 : 0), 33, g);
				}
				break;
			}
			case 95:
			{
				if (f < 2) {
					fraImgEff.drawFrame(f, x, y + 3, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, Dir, 3, g);
				}
				break;
			}

			case 96: {
				paintBuggy_2(g);
				break;
			}

			case 97:
			{
				if (f < 4) {
					fraImgSub2Eff.drawFrame(f, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					if (p.frame == 0) {
						fraImgEff.drawFrame(f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
					} else {
						fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}

			case 99: {
				int valuef = f % 4;
				// f % 4 is at most 3, so only f < 8 limits this: two passes through frames 0..3.
				// The second copy is 20 px higher and uses transform 1, or 3 when Dir is 2.
				if (valuef < 4 && f < 8) {
					fraImgEff.drawFrame(valuef, x, y - valuef * 2 + 5, Dir, 3, g);
					int value = 1;
					if (Dir == 2) {
						value = 3;
					}
					fraImgEff.drawFrame(valuef, x, y - valuef * 2 - 15, value, 3, g);
				}
				break;
			}

			case 100:
			{
				if ((f >= 5 && f <= 11)) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				break;
			}
			case 101:
			{
				if ((f >= 6 && f <= 15)) {
					// Ticks 6..15 start the four-frame cycle at frame 0, because 6 - 2 = 4 and 4 %
					// 4 = 0.
					int valuef = (f - 2) % 4;
					fraImgEff.drawFrame(valuef, objFireMain.x + x1000, objFireMain.y - objFireMain.hOne / 2 - valuef * 2 + 5,
							Dir, 3, g);
					int value = 1;
					if (Dir == 2) {
						value = 3;
					}
					fraImgEff.drawFrame(valuef, objFireMain.x + x1000, objFireMain.y - objFireMain.hOne / 2 - valuef * 2 - 15, value, 3, g);
				}
				break;
			}
			case 102:

			{
				if (f < 4) {
					fraImgSub2Eff.drawFrame(f, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);

					fraImgSubEff.drawFrame((p.f + p.frame) % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);

				}

				break;
			}

			case 103: {

				if (f < 4) {
					fraImgSubEff.drawFrame(0, x, y, Dir, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					int ag = Dir;
					// Frame-2 points use transform 5 instead of Dir.
					if (p.frame == 2) {
						ag = 5;
					}
					fraImgEff.drawFrame(p.frame, p.x, p.y, ag, 3, g);
				}
				break;
			}
			case 104: {
				
				if (f < 8 && f % 2 == 1) {
					fraImgSubEff.drawFrame(0, x, y, Dir, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 4) {
						fraImgSubEff.drawFrame(0, p.x, p.y, Dir, 33, g);
					} else {
						// A frame-3 point draws image frame 2 with transform p.dis. A frame-2
						// point is always drawn with transform 5.
						int ag = p.dis;
						int fp = p.frame;
						if (p.frame == 2) {
							ag = 5;
						} else if (p.frame == 3) {
							fp = 2;
						}
						fraImgEff.drawFrame(fp, p.x, p.y, ag, 3, g);
					}
				}
				break;
			}

			case 106: {

				
				// After tick 10 the main points show only on ticks where f % 4 is 2 or 3, so they
				// blink.
				if (f < 10 || f % 4 > 1) {
					for (int i = 0; i < VecEff.size(); i++) {
						Point p = (Point) VecEff.elementAt(i);
						fraImgEff.drawFrame(((f / 2) + p.frame) % 3, p.x, p.y, Dir, 3, g);
					}
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecSubEff.elementAt(i);

					fraImgEff.drawFrame(((f) + p.frame) % 3, p.x, p.y - 4, Dir, 3, g);

					if (p.f % 2 == 0) {
						fraImgSubEff.drawFrame(0, p.x, p.y + 4, Dir, 3, g);
					}
				}
				break;
			}

			case 108: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					// p.dis divides f here, so a zero p.dis throws and ends painting. A larger
					// p.dis advances the frames more slowly.
					fraImgEff.drawFrame((p.frame + f / p.dis) % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 109: {
				paintDonKrieg_1(g);
				break;
			}
			case 110: {
				paintDonKrieg_2(g);
				break;
			}
			case 111: {
				paintDonKrieg_3(g);
				break;
			}
			case 112: {
				fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			case 113:
			case 150: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 114:
			case 115: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(4, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			
			case 116: {
				if (f >= 11 && f <= 16) {
					fraImgEff.drawFrame((f - 11) / 3, x + x1000, y, Dir, 3, g);
				} else if (f >= 26 && f <= 31) {
					fraImgEff.drawFrame((f - 26) / 3, x + x1000, y, Dir, 3, g);
				}
				break;
			}
			case 117: {
				paintKurobi_2(g);
				break;
			}
			case 118: {
				fraImgEff.drawFrame(f / 2, x, y, Dir, 3, g);
				break;
			}
			case 119: {

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(0, p.x, p.y, p.dis, 3, g);
					fraImgSubEff.drawFrame(0, p.x, p.y + 30, p.dis, 3, g);

					if (f % 2 == 0) {
						if (p.dis == 0) {
							fraImgSub2Eff.drawFrame(CRes.random(2), p.x - 25, p.y, 0, 3, g);
						} else if (p.dis == 2) {
							fraImgSub2Eff.drawFrame(CRes.random(2), p.x + 25, p.y, 2, 3, g);
						}
					}
				}

				break;
			}
			case 120: {

				if (f <= 9) {
					// This case reads plusxy rows 0..4, so the table needs at least five rows.
					fraImgSubEff.drawFrame(0, x + plusxy[2][0], y + plusxy[2][1], Dir, 3, g);
				} else if (f >= 10 && f <= 11) {
					fraImgEff.drawFrame(0, x + plusxy[0][0], y + plusxy[0][1], Dir, 3, g);
					fraImgSubEff.drawFrame(1, x + plusxy[3][0], y + plusxy[3][1], Dir, 3, g);
				} else if (f >= 12 && f <= 13) {
					fraImgEff.drawFrame(1, x + plusxy[1][0], y + plusxy[1][1], Dir, 3, g);
					fraImgSubEff.drawFrame(2, x + plusxy[4][0], y + plusxy[4][1], Dir, 3, g);
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);

					fraImgSub2Eff.drawFrame(p.frame, p.x, p.y, Dir, 33, g);
				}
				break;
			}
			case 121: {
				if (f >= 13) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
				}
				break;
			}

			case 122: {

				if (f >= 16) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
					fraImgSubEff.drawFrame(f / 2 % 2, x1000, y1000, Dir, 0, g);
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 33, g);

				}
				break;
			}
			case 185:
			case 123: {
				if ((f >= 9 && f <= 11) || (f >= 24 && f <= 26)) {
					fraImgSub4Eff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				if (f <= 11 || f >= 26) {
            		if(typeEffect==185){
            			fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x + am_duong*5, y, Dir, 3, g);
            		}else{
            			fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
            		}

					fraImgSubEff.drawFrame(f / 2 % 2, x1000, y1000, Dir, 0, g);
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					// The sub2 image plays frames 0..2 for p.f 3..8, and the sub3 image plays
					// frames 0..2 for p.f 0..5. They overlap, so the two layers start three ticks
					// apart.
					if (p.f >= 3 && (p.f - 3) / 2 < 3) {
						fraImgSub2Eff.drawFrame((p.f - 3) / 2, p.x, p.y, Dir, 3, g);
					}
					if (p.f / 2 < 3) {
						fraImgSub3Eff.drawFrame(p.f / 2, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}
			case 186:
			case 124: {
				if (f >= 0 && f <= 5) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}

				break;
			}
			case 158:
			case 177: {
				if (f >= 20 && f <= 25) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}

				break;
			}
			case 187:
			case 162:
			case 125: {

				// Drawn only while the firing object's isTanHinh is set.
				if (objFireMain.isTanHinh) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			case 192:
			case 159:
			case 126: {
				for (int i = 0; i < VecEff.size(); i++) {
					fraImgEff.drawFrame(2, x, y, 0, 3, g);
				}

				if (objFireMain.isTanHinh) {
					fraImgSubEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			case 193:
			case 127: {

				if (f >= 7 && f <= 15) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, objFireMain.x + am_duong * 40, objFireMain.y - objFireMain.hOne / 2 - 10,
							Dir, 3, g);
				}

				if (f >= 15) {
					fraImgSub2Eff.drawFrame(0, x, y + 50, Dir, 3, g);
					// mframe is read cyclically: the index (f / 2) % mframe.length never goes past
					// its end.
					fraImgSubEff.drawFrame(mframe[(f / 2) % mframe.length], x, y, Dir, 3, g);
				}

				break;
			}
			case 133: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame((p.frame + (p.f / 2)) % fraImgEff.nFrame, p.x + CRes.random_Am_0(3), p.y + CRes.random_Am_0(3), p.dis,
							3, g);
				}

				if (f >= 2 && f <= 4) {
					fraImgSubEff.drawFrame(f - 7, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}

				if (f >= 10 && f <= 12) {
					fraImgSubEff.drawFrame(f - 15, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}

				break;
			}
			case 134:
			case 135: {

				if (fraImgSub3Eff != null) {
					for (int i = 0; i < VecSubEff.size(); i++) {
						Point p = (Point) VecSubEff.elementAt(i);
						fraImgSub3Eff.drawFrame((p.f / 2) + 1, p.x, p.y, 0, 3, g);
					}
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					if (p.maxdis == 1) {
						// Points with maxdis 1 use the sub2 image. All others use the main image,
						// shifted by a random jitter of up to 5 px.
						fraImgSub2Eff.drawFrameNew(p.frame % fraImgSub2Eff.nFrame,
								p.x + CRes.random_Am_0(5), p.y + CRes.random_Am_0(5), p.dis,
								3, g);
					} else {
						fraImgEff.drawFrame((p.frame + (p.f / 2)) % fraImgEff.nFrame,
								p.x + CRes.random_Am_0(5), p.y + CRes.random_Am_0(5), p.dis,
								3, g);
					}
				}

				if (f >= 2 && f <= 4) {
					fraImgSubEff.drawFrame(f - 7, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}
				if (f >= 5 && f <= 7) {
					fraImgSubEff.drawFrame(f - 15, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}
				if ((checkNullObject(1)) == false) {
					if (f >= 10 && f <= 13) {
						fraImgSubEff.drawFrame(f - 15, x + am_duong * 17, y - objFireMain.dy, Dir == 2 ? 0 : 2,
								3, g);
					}
				}

				break;
			}

			case 136: {
				if (f == 4 || f == 10 || f == 14) {
					fraImgSubEff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				if (f == 1 || f == 3 || f == 11 || f == 13) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y, 0, 33, g);
				}
				break;
			}
			case 138:
			case 137: {

				if (f == 2 || f == 13 || f == 18) {
					fraImgSubEff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				if (f == 3 || f == 12 || f == 19) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y, 0, 33, g);
				}
				break;
			}

			case 142: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// Case 142 point coordinates are stored in tenths.
					fraImgEff.drawFrame((p.frame + f) % fraImgEff.nFrame, p.x / 10, p.y / 10, p.dis, 3, g);
				}
				break;
			}
			case 206: {
				if (f < fPlayFrameSuper) {
					paint_Bullet(g, fraImgEff, frame, x, y, false, 0);
				}
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 207:{
				if (f < fPlayFrameSuper) {
					fraImgEff.drawFrame(3, x, y, 0, 3, g);
				}
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 147: {
				fraImgEff.drawFrame(5, x, y, Dir, 3, g);
				break;
			}
			case 149: {
				int framepaintUni = f;
				if (framepaintUni > 2) {
					// The frame follows f until 2 and then holds there.
					framepaintUni = 2;
				}
				fraImgEff.drawFrame(framepaintUni, x, y, Dir, 3, g);
				break;
			}
			case 153:
			case 152:
			case 151: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// Frames are grouped in threes per value of frame, and only the first two of
					// each group alternate every two ticks. For example, frame 1 with f 6 draws
					// frame 3 + 1 = 4.
					fraImgEff.drawFrame(frame * 3 + f / 2 % 2, p.x, p.y, Dir, 3, g);
				}

				break;
			}
			case 154: {
				fraImgEff.drawFrame(f % fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			
			case 155:{
				if(f < 2 || f > 5	)	fraImgEff.drawFrame(f % fraImgEff.nFrame, x+xplus, y, Dir, 3, g);
				// Ticks 2..5 show the sub image with frames 0, 1, 1, 0. The extra 1 added after
				// tick 3 repeats frame 1. All other ticks draw the main image.
				if(f < 6 && f > 1)	fraImgSubEff.drawFrame((f + (f > 3 ? 1 : 0)) % 2, x+xplus, y, 0, 3, g);
				break;
			}
			case 160: {
				paintLuffy_New2(g);
				break;
			}
			case 161: {
				paintZoroS2_L3_SHORT(g);
				break;
			}
			case 164: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.dis == 0) {
						fraImgEff.drawFrame(p.frame, p.x, p.y, Dir, 3, g);
					} else {
						fraImgSubEff.drawFrame(p.frame, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}
			
			case 199:{
				if ((checkNullObject(1)) == false) {
					if (objFireMain.isTanHinh) {
						fraImgEff.drawFrame(0, x, y, Dir, 33, g);
					}
				}
				break;
			}
			case 203:{
				if ((checkNullObject(1)) == false) {
					if (objFireMain.isTanHinh) {
						fraImgEff.drawFrame(0, x, y, Dir, 33, g);
					}
				}
				break;
			}

			case 200: {
				if (f < 20) {
					fraImgSubEff.drawFrame(f / 2 % fraImgSubEff.nFrame, x + am_duong * 4, y - ((f % 4) / 2) * 3 + 2, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame((p.frame + p.f) % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 165:
			case 166: {
				// The cycle is 12 ticks long, and only ticks 0..3 of each cycle draw (frames 0, 0,
				// 1, 1).
				int valueframe = (f / 2) % 6;
				if (valueframe < 2) {
					fraImgEff.drawFrame(valueframe, x, y, Dir, 33, g);
				}
				break;
			}
			case 167: {
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.frame, p.x, p.y, 0, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSub3Eff.drawFrameNew(p.f / 3, p.x, p.y, 0, 33, g);
				}
				if (f >= 4 && f <= 5) {
					// The height is divided by (f - 3): at f 4 the full frame height is drawn, and
					// at f 5 half of it.
					g.drawRegion(fraImgSub4Eff.getImageFrame(), 0, 0, fraImgSub4Eff.frameWidth,
							fraImgSub4Eff.frameHeight / (f - 3), 0, x1000, y1000, 33);
				}
				if (f > 4) {
					if (f > fRemove - 4) {
						// From fRemove - 3 onwards this counts down through frames 3, 2, 1. For
						// example, with fRemove 20: f 17 gives 3, f 19 gives 1.
						fraImgSub2Eff.drawFrame(fRemove - f, x1000, y1000, 0, 33, g);
					} else {
						fraImgSub2Eff.drawFrame(3, x1000, y1000, 0, 33, g);
					}
				}
				if (f < 8) {
					fraImgSubEff.drawFrame(f / 2, x1000, y1000, 0, 33, g);
				}
				break;
			}
			case 168: {
				if (f < 12) {
					// Mr1 is indexed by f / 2 for f 0..11, so it needs at least 6 rows; only
					// columns 1 and 2 are read. The x offset is negated and the transform set to 2
					// when the firing object has Dir 2.
					int xpl = Mr1[f / 2][1];
					int ypl = Mr1[f / 2][2];
					int dir = 0;
					if (!checkNullObject(1) && objFireMain.Dir == 2) {
						dir = 2;
						xpl = -Mr1[f / 2][1];
					}
					fraImgEff.drawFrameNew(f / 2 % fraImgEff.nFrame, x + xpl, y + ypl, dir, 3, g);
				}
				break;
			}
			case 169: {
				if (f <= 20 && !checkNullObject(1)) {
					fraImgSub4Eff.drawFrame(CRes.random(fraImgSub4Eff.nFrame), objFireMain.x,
							objFireMain.y - objFireMain.hOne / 2 + 3, 0, 3, g);
				}
				// Only sub-points 1 and 3 are drawn here, before the pillar. Sub-points 0 and 2
				// are drawn after it, so the pillar sits between the two pairs. Point coordinates
				// are stored in tenths: p.x 1234 paints at 123.
				for (int i = 0; i < VecSubEff.size(); i++) {
					if (i == 1 || i == 3) {
						Point p = (Point) VecSubEff.elementAt(i);
						fraImgSubEff.drawFrame(GameCanvas.gameTick / 2 % fraImgSubEff.nFrame, p.x / 10, p.y / 10, 0, 3, g);
						for (int j = 0; j < 4; j++) {
							fraImgEff.drawFrame(0, p.x / 10, p.y / 10 - j * 73, CRes.random(2) == 0 ? 0 : 2, 33, g);
						}
					}
				}
				if (f > 16) {
					int valueplus = -4;
					int valueAction = GameCanvas.gameTick % 2 * 2;
					// The base sprite is drawn only while y1000 is 0.
					if (y1000 == 0) {
						fraImgSub3Eff.drawFrame(GameCanvas.gameTick / 3 % fraImgSub3Eff.nFrame, x, y + 7, 0, 3, g);
					}
					g.setColor(-16369695);
					// The pillar is 360 px tall with its top at y - 350 - y1000, and it rises
					// further as y1000 grows. With valueplus at -4 the outer band starts at x - 16
					// and is 32 px wide.
					g.fillRect(x - 20 - valueplus, y - 350 - y1000, 32, 360);
					g.setColor(-16745233);
					g.fillRect(x - 18 - valueplus, y - 350 - y1000, 28, 360);
					g.setColor(-5116164);
					g.fillRect(x - 16 - valueplus, y - 350 - y1000, 24, 360);
					g.setColor(-16745233);
					g.fillRect(x - 14 - valueplus + valueAction, y - 350 - y1000, 20 - valueAction * 2, 360);
					g.setColor(-5116164);
					g.fillRect(x - 12 - valueplus + valueAction, y - 350 - y1000, 16 - valueAction * 2, 360);
					g.setColor(-262402);
					g.fillRect(x - 10 - valueplus + valueAction, y - 350 - y1000, 12 - valueAction * 2, 360);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f / 2, p.x, p.y, 0, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					if (i == 0 || i == 2) {
						Point p = (Point) VecSubEff.elementAt(i);
						fraImgSubEff.drawFrame(GameCanvas.gameTick / 2 % fraImgSubEff.nFrame, p.x / 10, p.y / 10, 0, 3, g);
						for (int j = 0; j < 4; j++) {
							fraImgEff.drawFrame(0, p.x / 10, p.y / 10 - j * 73, CRes.random(2) == 0 ? 0 : 2, 33, g);
						}
					}
				}
				break;
			}
			case 170: {
				if (f <= 20 && !checkNullObject(1)) {
					fraImgSub4Eff.drawFrame(CRes.random(fraImgSub4Eff.nFrame), objFireMain.x,
							objFireMain.y - objFireMain.hOne / 2 + 3, 0, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					int r = 0;
					if (Dir == 2) {
						r = 2;
					}
					if (p.f >= p.fRe) {
						// Once p.f reaches p.fRe, only the top p.maxdis rows of row p.frame are
						// drawn, for 8 more ticks, and after that nothing. In both phases the
						// point is skipped whenever p.f % 5 == 2, which makes it blink one tick in
						// five.
						if (fraImgEff.getImageFrame() != null && p.f % 5 != 2 && p.f < p.fRe + 8) {
							g.drawRegion(fraImgEff.getImageFrame(), 0, p.frame * fraImgEff.frameHeight,
									fraImgEff.frameWidth, p.maxdis, r, p.x, p.y, 33);
						}
					} else if (p.f % 5 != 2) {
						fraImgEff.drawFrame(p.frame, p.x, p.y, r, 3, g);
					}
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(GameCanvas.gameTick / 2 % fraImgSub3Eff.nFrame, p.x / 10, p.y / 10, 0, 3, g);
					for (int j = 0; j < 4; j++) {
						fraImgSub2Eff.drawFrame(0, p.x / 10, p.y / 10 - j * 73, CRes.random(2) == 0 ? 0 : 2, 33, g);
					}
				}
				break;
			}
			case 171: {
				if (f < 20 && !checkNullObject(1) && (f <= 8 || f >= 13)) {
					fraImgSub3Eff.drawFrame(f / 2 % fraImgSub3Eff.nFrame, objFireMain.x,
							objFireMain.y + objFireMain.dy, Dir, 33, g);
				}
				// Particles are split over two passes, both walked from last to first. Frame-0
				// particles with fSmall of 2 or more, and frame-1 particles with fSmall of 3, are
				// drawn before the pillar and end up behind it. All the others are drawn in the
				// pass after the pillar, in front of it.
				for (int i = VecEff.size() - 1; i >= 0; i--) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0 && p.fSmall >= 2) {
						fraImgEff.drawFrame(p.f / 2 % fraImgEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					} else if (p.frame == 1 && p.fSmall == 3) {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					}
				}
				if (f > 6 && f < fRemove) {
					int valueplus = -4;
					int valueAction = GameCanvas.gameTick % 2 * 2;
					fraImgSub2Eff.drawFrame(GameCanvas.gameTick / 3 % fraImgSub2Eff.nFrame, x, y - 3, 0, 3, g);
					g.setColor(-54784);
					// The pillar is six stacked rectangles, each narrower than the one before, all
					// rising y1000 pixels from y. valueAction alternates between 0 and 2 every
					// game tick, so the three inner bands narrow by 4 px and shift right by 2 px,
					// which gives a flicker. The drawing order widest-first is what keeps the
					// inner bands visible.
					g.fillRect(x - 20 - valueplus, y - y1000, 32, y1000);
					g.setColor(-31744);
					g.fillRect(x - 18 - valueplus, y - y1000, 28, y1000);
					g.setColor(-12032);
					g.fillRect(x - 16 - valueplus, y - y1000, 24, y1000);
					g.setColor(-31744);
					g.fillRect(x - 14 - valueplus + valueAction, y - y1000, 20 - valueAction * 2, y1000);
					g.setColor(-12032);
					g.fillRect(x - 12 - valueplus + valueAction, y - y1000, 16 - valueAction * 2, y1000);
					g.setColor(-131);
					g.fillRect(x - 10 - valueplus + valueAction, y - y1000, 12 - valueAction * 2, y1000);
				}
				for (int i = VecEff.size() - 1; i >= 0; i--) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0 && p.fSmall < 2) {
						fraImgEff.drawFrame(p.f / 2 % fraImgEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					} else if (p.frame == 1 && p.fSmall != 3) {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					}
				}
				break;
			}
			case 172: {
				if (f < 20 && !checkNullObject(1) && (f <= 8 || f >= 13)) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, objFireMain.x,
							objFireMain.y + objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			case 174: {
				if (f >= 4 && f <= fRemove && !checkNullObject(1)) {
					int frameUni = 1;
					// Frame 0 shows for ticks 4 and 5, and frame 1 from tick 6 until fRemove.
					if (f < 6) {
						frameUni = 0;
					}
					fraImgEff.drawFrame(frameUni, objFireMain.x + am_duong * 36, objFireMain.y - 25,
							objFireMain.type_left_right, 3, g);
				}
				break;
			}
			case 175: {
				paintEff_Df_2(g);
				break;
			}
			case 178: {
				paintEff_Mr0_1(g);
				break;
			}
			case 173: {
				paintEff_Mr1_2(g);
				break;
			}
			case 179: {
				if ((f >= 1 && f <= 2) || (f >= 24 && f <= 25)) {
					fraImgEff.drawFrame(0, x + am_duong * 5, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (frame == 1) {
						fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, p.dis, 3, g);
						fraImgSub3Eff.drawFrame(0, p.x, p.y + 60, p.dis, 3, g);
						if (p.f % 2 == 0) {
							fraImgSub2Eff.drawFrame(p.f / 3 % fraImgSub2Eff.nFrame, p.x + am_duong * 10, p.y + 5,
									p.dis, 3, g);
						}
					} else {
						fraImgSubEff.drawFrameNew(p.f % fraImgSubEff.nFrame, p.x, p.y, p.dis, 3, g);
					}
				}
				break;
			}
			case 195: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					for (int j = 0; j < 4; j++) {
						fraImgEff.drawFrame(0, p.x / 10, p.y / 10 - 73 - j * 73, CRes.random(2) * 2, 0, g);
					}
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x / 10 + 15, p.y / 10 + 4,
							CRes.random(2) * 2, 33, g);
				}
				break;
			}
			case 196: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					if (p.frame == 0) {
						fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
					} else {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x - 50, p.y - 50, 0, 0, g);
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y - 50, 2, 0, g);
					}
				}
				break;
			}
			case 197: {
				int sizepaint = f / 2 * 15 + 30;
				int xlech = 0;
				if (sizepaint > 76) {
					sizepaint = 76;
				}
				if (Dir == 0) {
					xlech = sizepaint;
				}
				if (fraImgEff.getImageFrame() != null) {
					g.drawRegion(fraImgEff.getImageFrame(), 0, 0, sizepaint, 27, Dir, x - xlech, y - 13, 0);
				}
				break;
			}
			case 198: {
				if (f < 8) {
					fraImgEff.drawFrame(f / 4, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 202: {

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f / 2 % 2, p.x, p.y, 0, 3, g);
				}
				if ((checkNullObject(1)) == false) {
					if (f < 10) {
						// Ticks 0..9 play frames 0..4 above the firing object. Ticks 10 and 11
						// hold frame 2, offset sideways by am_duong * 20.
						fraImgEff.drawFrame(f / 2, x, objFireMain.y - objFireMain.hOne - 15, 0, 3, g);
					} else if (f < 12) {
						fraImgEff.drawFrame(2, x + am_duong * 20, objFireMain.y - objFireMain.hOne / 2 - 20, 0,  3, g);
					}
				}
				break;
			}
			case 204: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, p.dis, 3, g);
					fraImgSub2Eff.drawFrame(0, p.x, p.y + 60, p.dis, 3, g);
				}
				break;
			}
			case 205: {
				if (f > 10 && f <= fRemove) {
					// x1000 and y1000 are offsets in thousandths here: x1000 5000 moves the frame
					// 5 px.
					fraImgEff.drawFrame(0, x + x1000 / 1000, y + y1000 / 1000, 0, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f / 3 + 1, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 10001:
			{
				paintPan_1(g);
				break;
			}
			case 10002: {
				if(f < 6) fraImgEff.drawFrame(f%fraImgEff.nFrame, x, y - objFireMain.dy, Dir, 33, g);
				if (f >= 13 && f <= 18) {
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			
			case 10003:
			{
				paintGalio_1(g);
				break;
			}
			case 10004:
			{
				if(this.f < 4) fraImgSubEff.drawFrame( this.f / 2 % fraImgSubEff.nFrame, this.x, this.y, this.Dir, 3, g);

				for(int i = 0;i<VecEff.size();i++){
					Point p = (Point)VecEff.elementAt(i);
					fraImgEff.drawFrame( p.f/2%fraImgEff.nFrame, p.x, p.y, this.Dir, 33, g);
				}
				break;
			}
			
			case 10006:
			case 10011:
			{
				for(int i = 0; i<vecPos.size(); i++){
					Point_Focus p = (Point_Focus)vecPos.elementAt(i);
					// Each point is drawn four times with transforms 0, 2, 1, 3 and a different
					// anchor each time. The frame alternates between p.frame and p.frame + 1 every
					// three ticks. The 3x3 fill marks the point itself.
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 0, 40, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 2, 36, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 1, 24, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 3, 0, g);
					g.setColor(0);
					g.fillRect(p.x-1, p.y-1, 3, 3);
				}
				break;
			}
			case 10007:
			{
				for(int i = 0; i<vecPos.size(); i++){
					Point_Focus p = (Point_Focus)vecPos.elementAt(i);
					fraImgEff.drawFrame(p.f/2%fraImgEff.nFrame, p.x, p.y, this.Dir, 33, g);
					fraImgSubEff.drawFrame(p.f/2%fraImgSubEff.nFrame, p.x, p.y, this.Dir, 3, g);
				}
				break;
			}
			
			case 10008:
			{
				for(int i =0; i < VecSubEff.size(); i++){
					Point p = (Point)VecSubEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, this.Dir, 3, g);
				}
				break;
			}
			
			case 10010:
			case 10013:
			{
				// These cases animate on GameCanvas.gameTick rather than f, so the loop keeps
				// running at the same rate however long the effect has lived.
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/2, Dir, 3, g);
				break;
			}
			case 10012:
			{
				if(f <= fRemove) fraImgEff.drawFrame(1, x1000/1000, y1000, Dir, 3, g);
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					// Each point carries its own image here instead of using the effect's images.
					p.fraImgEff.drawFrame(p.f/2, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			
			case 10015:
			{
				
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, objFireMain.x, objFireMain.y+p.y, this.Dir, 33, g);
				}
				break;
			}
			
			case 10017:
			{
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/4, Dir, 3, g);
				break;
			}
			case 10018:
			{
				for(int i =0 ;i<VecEff.size();i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, this.Dir, 33, g);
				}
				break;
			}
			case 10020:
			case 10021:
			case 10022:
			case 10026:
			{
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/2, Dir, 3, g);
				break;
			}
			
			case 10024:
			{
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/2, Dir, 3, g);
				for(int i =0 ;i<vecPos.size();i++)
				{
					Point_Focus p = (Point_Focus)vecPos.elementAt(i);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 0, 40, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 2, 36, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 1, 24, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 3, 0, g);
				}
				break;
			}
			
			case 10025:
			{
				fraImgEff.drawFrame(f/2%fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			
			default:
			{
				break;
			}
			}
		}catch (Exception e) {
		}
		
	}


	private void paintEff_Mr0_1(mGraphics g) {
		int ylech = 14;
		if (frame == 0) {
			fraImgEff.drawFrameNew(4, x - am_duong * 4, y + ylech - 4 - 8, Dir, 33, g);
			fraImgEff.drawFrameNew(4, x + am_duong * 4, y + ylech - 2 - 8, Dir, 33, g);
			fraImgEff.drawFrameNew(5, x + am_duong * 8, y + ylech - 8, Dir, 33, g);
			fraImgEff.drawFrameNew(5, x + am_duong * 12, y + ylech + 2 - 8, Dir, 33, g);
		} else if (frame == 1) {
			fraImgEff.drawFrameNew(2, x - am_duong * 5, y - 6 - 24, Dir, 33, g);
			fraImgEff.drawFrameNew(2, x + am_duong * 5, y - 3 - 16, Dir, 33, g);
			fraImgEff.drawFrameNew(3, x + am_duong * 15, y + 2 - 10, Dir, 33, g);
			fraImgEff.drawFrameNew(3, x + am_duong * 25, y + 13 - 10, Dir, 33, g);
		} else if (frame == 2) {
			fraImgEff.drawFrameNew(0, x - am_duong * 5, y - 6 - 24, Dir, 33, g);
			fraImgEff.drawFrameNew(0, x + am_duong * 5, y - 3 - 6 - 10, Dir, 33, g);
			fraImgEff.drawFrameNew(0, x + am_duong * 15, y + 2 - 10, Dir, 33, g);
			fraImgEff.drawFrameNew(0, x + am_duong * 25, y + 13 - 10, Dir, 33, g);
		}

		if (f >= 10 && f < 14 && !this.checkNullObject(1)) {
			// While f runs 10 to 13 this shows sub-frames 2, 2, 3, 3; it is skipped when object 1
			// is null, since it reads objFireMain's position.
			this.fraImgSubEff.drawFrameNew((f - 10) / 2 + 2, objFireMain.x + am_duong * 20, objFireMain.y - 50,
					this.Dir, 3, g);
		}
	}

	private void paintEff_Df_2(mGraphics g) {
		// Walks backwards, so earlier points are drawn last and end up on top.
		for (int i = VecEff.size() - 1; i >= 0; i--) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgEff.drawFrame(p.frame, p.x, p.y, Dir, 33, g);
		}
	}

	private void paintEff_Mr1_2(mGraphics g) {
		int dir = 0;
		// The sub-effect faces 2 only when the fire object exists and faces 2; otherwise it uses
		// 0.
		if (!this.checkNullObject(1)) {
			if (this.objFireMain.Dir == 2)
				dir = 2;
		}

		// f/2 holds each sub-frame for two ticks; the modulo keeps the index inside nFrame.
		if (f < 6) this.fraImgSubEff.drawFrameNew(f / 2 % fraImgSubEff.nFrame, x - am_duong * 10, y, dir, 3, g);

		for (int i = VecEff.size() - 1; i >= 0; i--) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			fraImgEff.drawFrame(p.f / 2 % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);

		}
	}

	private void paintCrocodile2(mGraphics g) {
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgEff.drawFrame(p.f % 3 + 2, p.x, p.y, this.Dir, 33, g);
		}
	}

	private void paintCrocodile1(mGraphics g) {
		if (f <= 2) fraImgEff.drawFrame(f, x, y, 0, 33, g);
		// For f = 10, 11, 12 this draws frames 2, 1, 0, replaying the opening in reverse.
		if (f >= 10 && f <= 12) fraImgEff.drawFrame(12 - f, x, y, 0, 33, g);
	}

	private void paintZoroS2_L3_SHORT(mGraphics g) {
		if (f > 2 && f < 5) fraImgEff.drawFrame(f - 13, objFireMain.x, objFireMain.y - 10, this.Dir, 33, g);
		else if (f > 12 && f < 15)
			fraImgEff.drawFrame(f - 23, objFireMain.x, objFireMain.y - 10, this.Dir, 33, g);
		else if (f > 18 && f < 21)
			fraImgEff.drawFrame(f - 29, objFireMain.x, objFireMain.y - 10, this.Dir, 33, g);
	}

	/**
	 * Drives every skill effect frame by frame, dispatching on typeEffect. Each branch advances its
	 * own particles in VecEff and VecSubEff, applies hits through setAva on chosen frames of f, and
	 * calls removeEff() once f reaches fRemove, often also waiting until its particle lists are empty.
	 */



    @Override
    public void update() {
        // If the caster's returnAction() is true or its Action is 4, the effect ends at once,
        // without the base update and without any per-type cleanup such as resetting isTanHinh.
        if (objFireMain != null && (objFireMain.returnAction() || objFireMain.Action == 4)) {
            removeEff();
            return;
        }
        // The per-type code below reads f after the base update has run.
        super.update();

        switch (typeEffect) {
            case 0:
                updateAngleNormal(objBeFireMain, 0);
                break;
            case 1: case 37:
                updateLuffy1();
                break;

            case 2: {
                int i2;
                // After removing the current element, i2 is stepped back so the element that slid
                // into this slot is examined next. Without this, one element would be skipped per
                // removal. Every particle loop in this method follows the same rule.
                for (i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        if (CRes.random(2) == 0)
                            addSound((byte) 5);
                        VecEff.removeElement(p);
                        GameScreen.addEffectEnd((short) 2, 0, p.x, p.y, Dir, objMainEff);
                        if (CRes.random(4) == 0) {
                            GameScreen.addEffectEnd((short) 110, 1, p.x, p.y, Dir, objMainEff);
                            GameScreen.addEffectEnd((short) 63, 0, p.x, p.y + 5, Dir, objMainEff);
                        }
                        i2--;
                    }
                }
                // The caster is lifted step by step: f = 7 gives dy = 30 and f = 12 gives dy =
                // 180.
                if (f >= 7 && f <= 12 && !checkNullObject(1)) {
                    objFireMain.dy = (f - 6) * 30;
                }
                if (f >= 14 && f <= 26) {
                    // Target and caster positions are captured only once, at f = 14, so later
                    // frames use that snapshot even if the objects move. x1000 and y1000 serve
                    // here as plain storage for the caster position.
                    if (f == 14 && !checkNullObject(3)) {
                        toY = objBeFireMain.y;
                        toX = objBeFireMain.x;
                        x1000 = objFireMain.x;
                        y1000 = objFireMain.y;
                    }
                    if (!checkNullObject(1))
                        objFireMain.isTanHinh = true;

                    // Within the range 16 to 25, only f = 20 and f = 25 play the sound.
                    if (f > 15 && f < 26 && f % 5 == 0)
                        addSound((byte) 15);
                    // Bursts happen at f = 17, 19, 21, 23 and 25, with CRes.random(2, 4) points
                    // each.
                    if (f > 15 && f % 2 == 1 && f <= 25) {
                        int num = CRes.random(2, 4);
                        for (i2 = 0; i2 < num; i2++) {
                            Point p = new Point();
                            p.vy = CRes.random(25, 35);
                            p.x = toX + CRes.random_Am(0, 50);
                            // The start height is raised by p.vy * 3, which matches fRe = 3. A
                            // point falling at its own vy lands near toY when it expires.
                            p.y = toY - p.vy * 3 + CRes.random_Am(0, 20) + 5;
                            p.frame = CRes.random(fraImgEff.nFrame);
                            p.fRe = 3;
                            VecEff.addElement(p);
                        }
                    }
                    // Inside the range 14 to 26, this fires at f = 19 and f = 25.
                    if (f % 6 == 1) {
                        setAva(0, objBeFireMain);
                        addVir(1, 6, 12, false);
                    }
                }
                // At f = 27 the caster is visible again at dy = 80. For f = 28, 29 and 30, dy
                // steps down to 60, 40 and 20.
                if (f == 27 && !checkNullObject(1)) {
                    objFireMain.dy = 80;
                    objFireMain.isTanHinh = false;
                }
                if (f > 27 && f <= 30 && !checkNullObject(1))
                    objFireMain.dy = 80 - (f - 27) * 20;

                // isTanHinh is cleared before removal so the caster is not left in the state set
                // at f = 14 to 26.
                if (f >= fRemove) {
                    if (!checkNullObject(1))
                        objFireMain.isTanHinh = false;
                    removeEff();
                    return;
                }
            }
            break;

            case 3: {
                int i2;
                for (i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.update();
                    // Frame 0 puffs live until p.f / 2 >= 5, which is ten updates. Frame 1 trail
                    // points use their own fRe.
                    if (p.frame == 0) {
                        if (p.f / 2 >= 5) {
                            VecSubEff.removeElement(p);
                            i2--;
                        }
                    } else {
                        if (p.f >= p.fRe) {
                            VecSubEff.removeElement(p);
                            i2--;
                        }
                    }
                }
                for (i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    if (p.frame == 1 && f % 4 == 0) {
                        Point p2 = new Point();
                        // Points in VecEff for this type are stored scaled by 1000, since they are
                        // created from x * 1000, y * 1000. The trail point divides by 1000 to get
                        // pixels.
                        p2.x = p.x / 1000;
                        p2.y = p.y / 1000;
                        p2.frame = 1;
                        // p2.f starts at a random phase of 0 to CRes.random(3), and fRe is pushed
                        // back by the same amount. The lifetime stays CRes.random(8, 10) updates
                        // while the animation phase is staggered. Example: f = 2, fRe = 9 becomes
                        // fRe = 11.
                        p2.fRe = CRes.random(8, 10);
                        p2.f = CRes.random(3);
                        p2.fRe += p2.f;
                        VecSubEff.addElement(p2);
                    }
                    if (p.f >= p.fRe) {
                        addSound((byte) 15);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                // For the first ten frames, each update has a one-in-two chance of adding a rising
                // puff. These puffs have no fRe and are removed through the frame 0 rule above.
                if (f <= 10 && CRes.random(2) == 0) {
                    Point p = new Point();
                    p.x = x + CRes.random_Am_0(10);
                    p.y = y - 10 - CRes.random(20);
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 7);
                    VecSubEff.addElement(p);
                }
                if (f == 15) {
                    addSound((byte) 15);
                    int goc = 0;
                    // Twelve points 30 degrees apart cover 0 to 330 degrees. goc %= 360 keeps the
                    // angle in range if the step or count changes.
                    for (i2 = 0; i2 < 12; i2++) {
                        goc %= 360;
                        // The ×1000 position matches the ×1000 scale of CRes.getcos and
                        // CRes.getsin; case 196 divides their results by 1000 to get pixels. vy
                        // uses vMax / 2, so the ring is half as tall as it is wide.
                        Point p2 = new Point(x * 1000, y * 1000);
                        p2.vx = CRes.getcos(goc) * vMax;
                        p2.vy = CRes.getsin(goc) * (vMax / 2);
                        p2.fRe = 7;
                        p2.frame = 0;
                        VecEff.addElement(p2);
                        goc += 30;
                    }
                }
                if (f == 20) {
                    addSound((byte) 15);
                    addVir(1, 6, 12, true);
                    // Sixteen points start at 15 degrees and step 22 degrees, giving 15, 37, ...,
                    // 345. The second ring is offset from the first one.
                    for (int i = 0, goc = 15; i < 16; i++) {
                        goc %= 360;
                        Point p2 = new Point(x * 1000, y * 1000);
                        p2.vx = CRes.getcos(goc) * vMax;
                        p2.vy = CRes.getsin(goc) * (vMax / 2);
                        p2.fRe = 12;
                        p2.fSmall = CRes.random(fraImgEff.nFrame);
                        p2.frame = 1;
                        VecEff.addElement(p2);
                        goc += 22;
                    }
                }
                // setAva receives whatever MainObject.get_Object returns for each listed target.
                // This case does not check it for null.
                if (f == 26) {
                    for (i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            setAva(1, obj);
                        }
                    }
                }
                // Removal waits until both lists are empty, so particles spawned late can finish
                // their animation.
                if (f >= fRemove && VecEff.size() == 0 && VecSubEff.size() == 0) {
                    if (!checkNullObject(1))
                        objFireMain.isTanHinh = false;
                    removeEff();
                    return;
                }
            }
            break;

            case 4: {
                int i2;
                for (i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.update();
                    if (p.f / 2 >= 5) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                for (i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);

                    // fSmall works as a start delay. Until p.f reaches it, only the counter
                    // advances and the point does not move, which staggers the drops.
                    if (p.f >= p.fSmall)
                        p.update();
                    else
                        p.f++;

                    // A frame 0 drop falls until fRe. It then stops (vy = 0), switches to frame 1
                    // and restarts its counter with a new lifetime of CRes.random(10, 12). When
                    // that lifetime ends it is removed with effect 14.
                    if (p.frame == 0) {
                        if (p.f >= p.fRe) {
                            p.vy = 0;
                            p.frame = 1;
                            p.fRe = CRes.random(10, 12);
                            p.f = 0;
                            GameScreen.addEffectEnd((short) 17, CRes.random(20, 30), p.x, p.y, Dir, objMainEff);
                            if (CRes.random(2) == 0)
                                GameScreen.addEffectEnd((short) 110, 2, p.x, p.y, Dir, objMainEff);
                        }
                    } else if (p.frame == 1 && p.f == p.fRe) {
                        GameScreen.addEffectEnd((short) 14, 0, p.x, p.y, Dir, objMainEff);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                if (f <= 25 && CRes.random(4) == 0) {
                    Point p = new Point();
                    p.x = x + CRes.random_Am_0(15);
                    p.y = y - CRes.random(20);
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 7);
                    VecSubEff.addElement(p);
                }
                if (f == 20) {
                    addSound((byte) 15);
                    for (i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point p = new Point();
                                p.vy = CRes.random(30, 40);
                                p.dis = CRes.random(25, 35);
                                p.fRe = 4;
                                p.x = obj.x;
                                // The drop starts p.vy * p.fRe above the target, which is p.vy ×
                                // 4, so it reaches the target's height when its fRe of 4 runs out.
                                p.y = obj.y - p.vy * p.fRe + CRes.random(5);
                                p.frame = 0;
                                VecEff.addElement(p);
                            }
                        }
                    }
                    if (!checkNullObject(1)) {
                        // Five extra drops fall across half a screen width around the caster.
                        // fSmall = 0, 3, 6, 9, 12 staggers them. Example: i2 = 2 gives fSmall = 6
                        // and fRe = 11 plus CRes.random(3).
                        for (i2 = 0; i2 < 5; i2++) {
                            Point p = new Point();
                            p.vy = CRes.random(30, 40);
                            p.dis = CRes.random(25, 35);
                            p.fSmall = i2 * 3;
                            p.x = objFireMain.x + CRes.random_Am_0(GameCanvas.w / 2);
                            p.y = objFireMain.y - p.vy * 4 - 60;
                            p.frame = 0;
                            p.fRe = p.fSmall + 5 + CRes.random(3);
                            VecEff.addElement(p);
                        }
                    }
                }
                if (f == 24) {
                    addVir(1, 6, 12, true);
                    for (i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            setAva(1, obj);
                        }
                    }
                }
                // Only VecEff is awaited. Leftover puffs in VecSubEff are dropped with the effect.
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 5: {
                int i2;
                for (i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.update();
                    if (p.f / 2 >= 5) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                for (i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    Point p2 = new Point(p.x, p.y);
                    p2.vx = CRes.random_Am_0(3);
                    p2.vy = -CRes.random(3, 7);
                    VecSubEff.addElement(p2);
                    // The test uses ==, so the impact fires once, exactly when the projectile's
                    // counter reaches fRe.
                    if (p.f == p.fRe) {
                        if (!checkNullObject(2))
                            setAva(1, objBeFireMain);
                        GameScreen.addEffectEnd((short) 88, 0, p.x, p.y + 8, Dir, objMainEff);
                        addVir(2, 6, 12, true);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                if (f <= 15 && CRes.random(4) == 0) {
                    Point p = new Point();
                    p.x = x + CRes.random_Am_0(15);
                    p.y = y - CRes.random(20);
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 7);
                    VecSubEff.addElement(p);
                }
                // toX and toY follow the target if it still exists. Otherwise their earlier values
                // are used as the aim point.
                if (f == 18) {
                    if (!checkNullObject(2)) {
                        toX = objBeFireMain.x;
                        toY = objBeFireMain.y;
                    }

                    Point_Focus p = new Point_Focus();
                    // The shot starts am_duong * 75 from x, and the delta given to create_Speed is
                    // measured from that shifted start, not from x.
                    int xdich = toX - (x + am_duong * 75);
                    int ydich = toY - y;
                    p = create_Speed(xdich, ydich, p, x + am_duong * 75, y, toX, toY);
                    VecEff.addElement(p);

                    addVir(2, 6, 12, true);
                    GameScreen.addEffectEnd((short) 110, 2, p.x, p.y, Dir, objMainEff);
                    GameScreen.addEffectEnd((short) 110, 2, p.x, p.y, Dir, objMainEff);
                }
                // Only VecSubEff is tested here. Every live projectile adds a trail point to
                // VecSubEff on each update, so this list cannot drain while VecEff still holds a
                // projectile.
                if (f >= fRemove && VecSubEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 6: {
                for (int i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    Point p2 = new Point();
                    p2.x = p.x + CRes.random_Am_0(5);
                    p2.y = p.y;
                    p2.vx = 0;
                    p2.vy = -CRes.random(1, 4);
                    p2.fRe = CRes.random(4, 7);
                    VecSubEff.addElement(p2);

                    // In flight the frame index is capped at (nFrame - 1) * 2, so frame / 2 stays
                    // on the last image. After arrival the point is pinned to toX and toY and the
                    // frame keeps counting. Example: with nFrame = 4 the cap is 6, which already
                    // meets frame >= 4.
                    p.frame++;
                    if (p.f >= p.fRe) {
                        p.vx = 0;
                        p.vy = 0;
                        p.x = p.toX;
                        p.y = p.toY;
                    } else if (p.frame / 2 > fraImgSubEff.nFrame - 1)
                        p.frame = (fraImgSubEff.nFrame - 1) * 2;
                    if (p.f >= p.fRe && p.frame >= fraImgSubEff.nFrame) {
                        if (!checkNullObject(2))
                            setAva(2, objBeFireMain);
                        addSound((byte) 15);
                        GameScreen.addEffectEnd((short) 18, 0, p.x, p.y, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 108, 4, p.x, p.y, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 54, 3, toX, toY, Dir, objMainEff);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                // Spawning depends on f. For f = 11 to 20 there is a one-in-two chance with a
                // spread shifted back by am_duong * 10. For f >= 26 nothing spawns. For f <= 10
                // and for f = 21 to 25 there is a one-in-four chance.
                if (f > 10 && (f <= 20 || f >= 26)) {
                    if (f <= 20 && CRes.random(2) == 0) {
                        Point p = new Point();
                        p.x = x + CRes.random_Am_0(15) - am_duong * 10;
                        p.y = y + CRes.random(20);
                        p.vx = CRes.random_Am_0(4);
                        p.vy = -CRes.random(4, 8);
                        p.fRe = CRes.random(8, 14);
                        VecSubEff.addElement(p);
                    }
                } else if (CRes.random(4) == 0) {
                    Point p = new Point();
                    p.x = x + CRes.random_Am_0(15);
                    p.y = y + CRes.random(20);
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 7);
                    p.fRe = CRes.random(6, 10);
                    VecSubEff.addElement(p);
                }

                if (f == 24) {
                    addSound((byte) 32);
                    if (!checkNullObject(2)) {
                        toX = objBeFireMain.x;
                        // The aim point is half the target's height above its feet.
                        toY = objBeFireMain.y - objBeFireMain.hOne / 2;
                    }

                    Point_Focus p = new Point_Focus();
                    int xdich = toX - x;
                    int ydich = toY - y;
                    p = create_Speed(xdich, ydich, p, x, y, toX, toY);
                    VecEff.addElement(p);

                    addVir(5, 6, 12, true);
                }

                if (f >= fRemove && VecEff.size() == 0 && VecSubEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 7:
                updateUssopSea1();
                break;

            case 9: case 53: case 163:
                updateNami1();
                break;

            case 10: {
                for (int i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    Point p2 = new Point();
                    p2.x = p.x;
                    p2.y = p.y;
                    p2.vx = 0;
                    p2.vy = -CRes.random(1, 3);
                    p2.fRe = CRes.random(3, 6);
                    VecSubEff.addElement(p2);

                    // Each impact also sets LoadMap.timeVibrateScreen to 6 to 12, so the screen
                    // shake is restarted by every projectile that lands.
                    if (p.f >= p.fRe) {
                        addVir(5, 6, 12, true);
                        LoadMap.timeVibrateScreen = CRes.random(6, 12);
                        GameScreen.addEffectEnd((short) 18, 0, p.x, p.y, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 63, 0, p.x, p.y, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 110, 0, p.x, p.y, Dir, objMainEff);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                if (f <= 5 && CRes.random(3) == 0) {
                    Point p = new Point();
                    p.x = x + CRes.random_Am_0(15);
                    p.y = y + CRes.random(20);
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 7);
                    p.fRe = CRes.random(6, 10);
                    VecSubEff.addElement(p);
                }

                // The caster's legs are hidden at f = 8 and the caster at f = 10. Both flags and
                // dy are restored at f = 26, so a removal before f = 26 skips that restore.
                if (f == 8 && !checkNullObject(1))
                    objFireMain.isPaintLeg = false;
                if (f == 10 && !checkNullObject(1))
                    objFireMain.isTanHinh = true;

                // There are two volleys, at f = 15 and f = 20. Each picks a fresh random origin
                // about 160 px above the effect, shifted back by am_duong * 40, and sends one
                // projectile per live target.
                if (f == 15 || f == 20) {
                    addSound((byte) 15);
                    int xbegin = x - am_duong * 40 + CRes.random_Am_0(30);
                    int ybegin = y - 160 + CRes.random_Am_0(20);
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point_Focus p = new Point_Focus();
                                int ranx = CRes.random_Am_0(15);
                                int rany = CRes.random_Am_0(10);
                                int xdich = obj.x + ranx - xbegin;
                                int ydich = obj.y + rany - ybegin;
                                // The end point includes the same random offset (±15, ±10) as the
                                // delta, so each projectile lands slightly off the target's feet.
                                p = create_Speed(xdich, ydich, p, xbegin, ybegin, obj.x + ranx, obj.y + rany);
                                VecEff.addElement(p);
                            }
                        }
                    }
                }

                if (f == 26 && !checkNullObject(1)) {
                    objFireMain.dy = 0;
                    objFireMain.isTanHinh = false;
                    objFireMain.isPaintLeg = true;
                }

                if (f >= fRemove && VecEff.size() == 0 && VecSubEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 11:
                updateNamiSea1();
                break;

            case 12: case 188:
                updateSanji2();
                break;

            case 13: {
                for (int i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    Point p2 = new Point();
                    p2.x = p.x;
                    p2.y = p.y;
                    p2.vx = 0;
                    p2.vy = -CRes.random(1, 3);
                    p2.fRe = CRes.random(3, 6);
                    VecSubEff.addElement(p2);
                    if (p.f >= p.fRe) {
                        addSound((byte) 5);
                        addVir(5, 5, 10, false);
                        GameScreen.addEffectEnd((short) 18, 0, p.x, p.y, Dir, objMainEff);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }

                if (f <= 7 && CRes.random(4) == 0) {
                    Point p = new Point();
                    p.x = x + CRes.random_Am_0(15);
                    p.y = y + CRes.random(20);
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 7);
                    p.fRe = CRes.random(6, 10);
                    VecSubEff.addElement(p);
                }

                // Timeline: legs hidden at f = 9, caster hidden at f = 11, drops at f = 15,
                // everything restored at f = 18.
                if (f == 9 && !checkNullObject(1))
                    objFireMain.isPaintLeg = false;
                if (f == 11) {
                    addSound((byte) 3);
                    if (!checkNullObject(1))
                        objFireMain.isTanHinh = true;
                }

                if (f == 15) {
                    int ybegin = y - 160 + CRes.random_Am_0(20);
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point_Focus p = new Point_Focus();
                                int ranx = CRes.random_Am_0(15);
                                int rany = CRes.random_Am_0(10);
                                // obj.x cancels out, so xdich is just ranx. Each projectile falls
                                // almost straight down from above its own target.
                                int xdich = obj.x + ranx - obj.x;
                                int ydich = obj.y + rany - ybegin;
                                p = create_Speed(xdich, ydich, p, obj.x, ybegin, obj.x + ranx, obj.y + rany);
                                VecEff.addElement(p);
                            }
                        }
                    }
                }

                if (f == 18 && !checkNullObject(1)) {
                    objFireMain.dy = 0;
                    objFireMain.isTanHinh = false;
                    objFireMain.isPaintLeg = true;
                }

                if (f >= fRemove && VecEff.size() == 0 && VecSubEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 14: case 44:
                updateSanji4();
                break;

            case 15: case 38:
                updateZoro3();
                break;

            case 16: case 51:
                updateNami4();
                break;

            case 17: case 165: case 166:
                if (f >= fRemove) {
                    if (!checkNullObject(1))
                        objFireMain.isTanHinh = false;
                    removeEff();
                    return;
                }
                break;

            case 18: {
                for (int i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    // Sub points only count frames and do not move. One is removed when p.f / 2
                    // reaches nFrame, so each image of fraImgSubEff shows for two updates.
                    p.f++;
                    if (p.f / 2 >= fraImgSubEff.nFrame) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    // A trail point is laid on every other frame only.
                    if (f % 2 == 0) {
                        Point p2 = new Point();
                        p2.x = p.x;
                        p2.y = p.y;
                        VecSubEff.addElement(p2);
                    }

                    // The test uses ==, so the sound and hit effect fire exactly once per
                    // projectile.
                    if (p.f == p.fRe) {
                        addSound((byte) 14);
                        GameScreen.addEffectEnd((short) 18, 0, p.x, p.y, Dir, objMainEff);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                // The single projectile aims at toX and toY as they stand. This type does not
                // refresh them from a target.
                if (f == 8) {
                    addSound((byte) 19);
                    Point_Focus p = new Point_Focus();
                    int xdich = toX - x;
                    int ydich = toY - y;
                    p = create_Speed(xdich, ydich, p, x, y, toX, toY);
                    VecEff.addElement(p);
                }

                if (f >= fRemove && VecEff.size() == 0 && VecSubEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 19:
                updateZoroSea3();
                break;

            case 20: {
                if (f == 16) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                GameScreen.addEffectEnd((short) 63, 0, obj.x, obj.y, Dir, objMainEff);
                                GameScreen.addEffectEnd((short) 59, 0, obj.x, obj.y, Dir, objMainEff);
                                setAva(1, obj);
                            }
                        }
                    }
                    // A fixed shake of 10 is set once for the whole hit, however many targets are
                    // listed.
                    LoadMap.timeVibrateScreen = 10;

                    if (!checkNullObject(1))
                        objFireMain.y += 4;
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 21: case 33: case 176:
                updateLuffyS1();
                break;

            case 22: case 98:
                updateCabaji_2();
                break;

            case 23:
                if (f >= fRemove) {
                    // removeEff() runs first, but there is no return. The hit effects and setAva
                    // calls below still happen in this same update.
                    removeEff();
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                int x = obj.x;
                                // hOne / 4 * 3 is evaluated left to right in integer arithmetic.
                                // Example: hOne = 50 gives 12 * 3 = 36, so the effect lands 10 to
                                // 46 px above the feet.
                                GameScreen.addEffectEnd((short) 4, 0, CRes.random_Am_0(15) + x, obj.y - CRes.random(0, obj.hOne / 4 * 3) - 10, Dir, objMainEff);
                                setAva(1, obj);
                            }
                        }
                    }
                }
                break;

            case 24: case 80:
                // Hit sparks are spawned at f = 2, 7 and 12. Only type 24 also puts effect 4 on
                // the main target.
                if (f == 7 || f == 2 || f == 12) {
                    if (!checkNullObject(1))
                        objFireMain.isPaintWeapon = true;
                    GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                    if (typeEffect == 24 && !checkNullObject(2)) {
                        GameScreen.addEffectEnd((short) 4, 0, objBeFireMain.x + CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3) - 10, Dir, objMainEff);
                    }
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
                break;

            case 25: {
                if (f == 9 && !checkNullObject(2)) {
                    // The caster is moved 48 px from the target, on the side opposite to am_duong,
                    // and becomes visible again at f = 12.
                    objFireMain.x = objBeFireMain.x - am_duong * 48;
                    objFireMain.y = objBeFireMain.y;
                }
                if (f == 12 && !checkNullObject(1))
                    objFireMain.isTanHinh = false;
                if (f == 15) {
                    if (!checkNullObject(2)) {
                        addVir(10, 5, 10, true);

                        GameScreen.addEffectEnd((short) 63, 0, objBeFireMain.x, objBeFireMain.y, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 63, 0, objBeFireMain.x - 10, objBeFireMain.y, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 63, 0, objBeFireMain.x + 10, objBeFireMain.y, Dir, objMainEff);

                        GameScreen.addEffectEnd((short) 98, 0, objBeFireMain.x, objBeFireMain.y + 5, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 59, 0, objBeFireMain.x, objBeFireMain.y + 5, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 110, 0, objBeFireMain.x, objBeFireMain.y + 5, Dir, objMainEff);
                        GameScreen.addEffectEnd((short) 108, 5, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                    }
                    setAva(2, objBeFireMain);
                }
                if (f >= fRemove) {
                    // isTanHinh is cleared on removal as well, so the caster is visible even if
                    // the effect ends before f = 12.
                    if (!checkNullObject(1))
                        objFireMain.isTanHinh = false;
                    removeEff();
                    return;
                }
            }
            break;

            case 26: {
                // Spawning stops three frames before fRemove, so the last particles can finish
                // before removal also waits for VecEff to empty. Example: fRemove = 20 gives a
                // last spawn at f = 16.
                if (f % 2 == 0 && f <= fRemove - 3) {
                    Point p = new Point(x + CRes.random_Am_0(10), y + 10 + CRes.random_Am_0(10));
                    p.vx = CRes.random_Am_0(3);
                    p.vy = -CRes.random(3, 5);
                    p.fRe = CRes.random(10, 14);
                    VecEff.addElement(p);
                }
                if (f >= fRemove && VecEff.size() == 0) {
                    // There is no return here, so the particle loop and the frame 13 and frame 15
                    // actions below still run in this update.
                    removeEff();
                }
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                if (f == 13 && !checkNullObject(1))
                    GameScreen.addEffectEnd((short) 54, 1, objFireMain.x, objFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
                if (f == 15) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                GameScreen.addEffectEnd((short) 63, 0, objBeFireMain.x, objBeFireMain.y, Dir, objMainEff);
                                GameScreen.addEffectEnd((short) 99, 0, obj.x, obj.y, Dir, objMainEff);
                                GameScreen.addEffectEnd((short) 59, 0, obj.x, obj.y, Dir, objMainEff);
                                setAva(1, obj);
                            }
                        }
                    }
                }
            }
            break;

            case 27: {
                if (f >= fRemove) {
                    if (!checkNullObject(2)) {
                        setAva(0, objBeFireMain);
                        GameScreen.addEffectEnd((short) 36, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                    }
                    removeEff();
                    return;
                }
            }
            break;

            case 28: {
                if (f >= fRemove) {
                    if (!checkNullObject(2)) {
                        setAva(0, objBeFireMain);
                        // subType is passed as the second argument of effect 102, and the effect
                        // is bound to the target's ID and typeObject.
                        GameScreen.addEffectEnd_ObjTo((short) 102, subType, toX, toY, objBeFireMain.ID, objBeFireMain.typeObject, Dir, null);
                    }
                    removeEff();
                    return;
                }
            }
            break;

            case 29:
                updateZoro8();
                break;

            case 30: {
                if (f >= fRemove) {
                    GameScreen.addEffectEnd((short) 3, 0, x, y, Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 31: case 55: case 56: case 191:
                updateNami5();
                break;

            case 32:
                updateWapol_1();
                break;

            case 34:
                updateLuffy6();
                break;

            case 35:
                updateLuffy_S2_L2();
                break;

            case 36: {
                if (f >= fRemove) {
                    setAva(1, objBeFireMain);
                    removeEff();
                    return;
                }
            }
            break;

            case 39:
                updateWapol_3();
                break;

            case 40: {
                if (f == 5 && !checkNullObject(2)) {
                    GameScreen.addEffectEnd((short) 57, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                    setAva(1, objBeFireMain);
                }
                if (f == 8)
                    vx = 0;

                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 41:
                updateZoroS2_L1_NEW();
                break;

            case 42:
                updateZoroSea1();
                break;

            case 43:
                updateZoroSea2();
                break;

            case 45:
                updateMr3_1();
                break;

            case 46: {
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 47: case 48:
                updateSanji1();
                break;

            case 49: case 50:
                updateSanjiSkill3_Lv1();
                break;

            case 52: case 189:
                updateNamiSkill1_Lv3();
                break;

            case 54:
                updateMr3_2();
                break;

            case 57:
                updateUssop2();
                break;

            case 58:
                updateUssopSkill1_Lv3();
                break;

            case 59: case 60: case 62:
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
                break;

            case 61: {
                if (f >= fRemove) {
                    GameScreen.addEffectEnd((short) 60, 2, toX, toY, Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 63: case 190:
                updateNami1_SHORT();
                break;

            case 64: case 66:
                updateUssop_Skill2();
                break;

            case 65: {
                if (f >= fRemove) {
                    addSound((byte) 5);
                    addVir(3, 5, 10, false);
                    GameScreen.addEffectEnd((short) 35, 0, toX, toY, Dir, objMainEff);
                    GameScreen.addEffectEnd((short) 21, 0, toX, toY, Dir, objMainEff);
                    GameScreen.addEffectEnd((short) 107, 0, toX, toY, Dir, objMainEff);
                    setAva(2, objBeFireMain);
                    removeEff();
                    return;
                }
            }
            break;

            case 67: case 68: case 69: case 194:
                updateUssopSkill3();
                break;

            case 70: {
                if (f == 4) {
                    // At f = 4 the start point moves 20 px along am_duong and 10 px up, and the
                    // motion is re-aimed at toX and toY from there. fRemove is extended by 4 to
                    // give the new flight time; this happens once, since f equals 4 only once.
                    x += am_duong * 20;
                    y -= 10;
                    int xdich = toX - x;
                    int ydich = toY - y;
                    create_Speed(xdich, ydich, null);
                    fRemove += 4;
                }
                if (f >= fRemove) {
                    GameScreen.addEffectEnd((short) 4, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 71: case 72: case 75: case 92: case 145: case 146: case 147: case 148: {
                if (f >= fRemove) {
                    if (!checkNullObject(1))
                        objFireMain.isPaintWeapon = true;
                    GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 73: case 78: {
                if (f == 5 || f == 0) {
                    if (!checkNullObject(1))
                        objFireMain.isPaintWeapon = true;
                    GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 74: {
                if (f == 3 && !checkNullObject(1)) {
                    int xlech = 20;
                    // Dir == 0 places the side effect 20 px to the left, any other Dir 20 px to
                    // the right.
                    if (Dir == 0)
                        xlech = -20;
                    GameScreen.addEffectEnd((short) 72, 2, x + xlech, objFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
                }
                if (f >= fRemove) {
                    if (!checkNullObject(1))
                        objFireMain.isPaintWeapon = true;
                    GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 76: {
                if (f >= fRemove) {
                    GameScreen.addEffectEnd((short) 8, 0, toX, toY, Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 77:
                updateAlvida2();
                break;

            case 79: {
                if (f == 6 || f == 0) {
                    if (!checkNullObject(1))
                        objFireMain.isPaintWeapon = true;
                    GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 81: case 143: case 149:
                updateMon10();
                break;

            case 82: case 144:
                updateMon11();
                break;

            case 83: case 180:
                updateLuffyS1_L3_SHORT();
                break;

            case 84: case 181:
                updateLuffyS2_NEW_SHORT();
                break;

            case 85: case 182:
                updateLuffyS3_New();
                break;

            case 86: case 183:
                updateZoro_S1_L3_SHORT();
                break;

            case 87: case 184:
                updateZoroS2_New();
                break;

            case 88:
                updateMorgan_1();
                break;

            case 89:
                updateMorgan_2();
                break;

            case 90: case 91: {
                // This type, and types 99, 105 and 107, are removed one update later than the >=
                // tests used elsewhere, because f must exceed fRemove.
                if (f > fRemove) {
                    addSound((byte) 2);
                    GameScreen.addEffectEnd((short) 3, 0, toX, toY, Dir, objMainEff);
                    removeEff();
                    return;
                }
            }
            break;

            case 93:
                updateMohji_1();
                break;

            case 94:
                updateMohji_2();
                break;

            case 95:
                updateBuggy_1();
                break;

            case 96:
                updateBuggy_2();
                break;

            case 97:
                updateCabaji_1();
                break;

            case 99: {
                if (f == 2)
                    addSound((byte) 10);
                if (f == 2 || f == 8)
                    GameScreen.addEffectEnd((short) 3, 0, toX, toY, Dir, objMainEff);
                if (f > fRemove) {
                    setAva(0, objBeFireMain);
                    removeEff();
                }
            }
            break;

            case 100:
                updateNyaban_2();
                break;

            case 101:
                updateNyaban_3();
                break;

            case 102:
                updateJango_1();
                break;

            case 103:
                updateKuro_1();
                break;

            case 104:
                updateKuro_2();
                break;

            case 105: case 107: {
                if (f >= fRemove) {
                    addSound((byte) 14);
                    addVir(3, 5, 10, false);
                    GameScreen.addEffectEnd((short) 35, 0, x, y, Dir, objMainEff);
                    setAva(1, objBeFireMain);
                    removeEff();
                }
            }
            break;

            case 106:
                updatePearl_2();
                break;

            case 108:
                updateGhin_2();
                break;

            case 109:
                updateDonKrieg_1();
                break;

            case 110:
                updateDonKrieg_2();
                break;

            case 111:
                updateDonKrieg_3();
                break;

            case 112:
                updateHachi_1();
                break;

            case 113: case 150: case 151: case 152: case 153:
                updateHachi_2();
                break;

            case 114:
                updateChu_1();
                break;

            case 115:
                updateChu_2();
                break;

            case 116:
                updateKurobi_1();
                break;

            case 117:
                updateKurobi_2();
                break;

            case 118:
                updateArlong_1();
                break;

            case 119:
                updateArlong_2();
                break;

            case 120:
                updateArlong_3();
                break;

            case 121:
                update_Zoro_s3_l1_New();
                break;

            case 122:
                update_Zoro_s3_l2_New();
                break;

            case 123: case 185:
                update_Zoro_s3_l3_New();
                break;

            case 124: case 186:
                updateSanji_S1_L3_SHORT();
                break;

            case 125: case 187:
                updateSanji_S2_L3_New_SHORT();
                break;

            case 126: case 192:
                updateUssopSkill1_Lv3_SHORT();
                break;

            case 127: case 193:
                updateUssop_S2_L3_New();
                break;

            case 128: {
                if (f == 0 || f == 8)
                    GameScreen.addEffectEnd((short) 8, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 129: case 130: {
                if (f == 0 || f == 8 || f == 14)
                    GameScreen.addEffectEnd((short) 8, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir, objMainEff);
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 131: case 132:
                updateLuffyMon16_17();
                break;

            case 133:
                updateLuffySea1();
                break;

            case 134: case 135:
                updateLuffySea2();
                break;

            case 136:
                updateSanjiSea1();
                break;

            case 137: case 138:
                updateSanjiSea2();
                break;

            case 139:
                updateNamiSea2();
                break;

            case 140:
                updateNamiSea3();
                break;

            case 141:
                updateUssopSea2();
                break;

            case 142:
                updateUssopSea3();
                break;

            case 154:
                updateZoro1();
                break;

            case 155:
                updateZoro2();
                break;

            case 156:
                updateLuffyS1_NEW();
                break;

            case 157:
                updateZoroS1_New();
                break;

            case 158: case 177:
                updateSanji_S1_L3_New();
                break;

            case 159:
                updateUssopSkill1_Lv3_New();
                break;

            case 160:
                updateLuffyS2_NEW();
                break;

            case 161:
                updateZoroS2_New_SHORT();
                break;

            case 162:
                updateSanji_S2_L3_New();
                break;

            case 164: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    p.frame++;
                    // dis picks which frame set a particle cycles through. With dis == 0 it wraps
                    // on fraImgEff, otherwise on fraImgSubEff. About one in three particles get
                    // dis == 0.
                    if (p.dis == 0) {
                        if (p.frame >= fraImgEff.nFrame)
                            p.frame = 0;
                    } else {
                        if (p.frame >= fraImgSubEff.nFrame)
                            p.frame = 0;
                    }
                    if (p.f >= p.fRe) {
                        // Only about half of the expiring particles call setAva on the main
                        // target.
                        if (CRes.random(2) == 1)
                            setAva(0, objBeFireMain);
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                // A particle is spawned every third frame, up to five frames before fRemove,
                // moving along am_duong at 5 or 6 per update.
                if (f <= fRemove - 5 && f % 3 == 0) {
                    Point p = new Point();
                    p.x = x + am_duong * 15;
                    p.y = y;
                    p.vx = am_duong * (CRes.random(2) + 5);
                    p.vy = CRes.random_Am_0(2);
                    p.fRe = CRes.random(3) + 6;
                    p.dis = (CRes.random(3) == 0) ? 0 : 1;
                    VecEff.addElement(p);

                    if (CRes.random(2) == 0) {
                        addSound((byte) 4);
                        if (!checkNullObject(2))
                            GameScreen.addEffectEnd((short) 108, 1, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                    }
                }

                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 167:
                updateMissMS_1();
                break;

            case 168: {
                // Removal is checked before the periodic hit, so no hit fires on the frame where f
                // reaches fRemove. Hits fire at f = 0, 4, 8 and so on.
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
                if (f % 4 == 0) {
                    setAva(1, objBeFireMain);
                    if (!checkNullObject(2)) {
                        int x = objBeFireMain.x;
                        int px = CRes.random_Am_0(10) + x;
                        int py = objBeFireMain.y - objBeFireMain.hOne / 2;
                        GameScreen.addEffectEnd((short) 1, 0, px, CRes.random_Am_0(10) + py, Dir, objMainEff);
                    }
                }
            }
            break;

            case 169:
                updateSet_1();
                break;

            case 170:
                updateSet_2();
                break;

            case 171:
                updateNamThach_1();
                break;

            case 172: {
                if (f > 10 && f % 3 == 0) {
                    // indexObjBefire keeps its value across updates, so targets are hit one per
                    // qualifying frame. Example: three targets are hit at f = 12, 15 and 18.
                    if (indexObjBefire < vecObjsBeFire.size()) {
                        addSound((byte) 15);
                        Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
                        // The index advances even for a null entry, so a missing entry does not
                        // stall the sequence.
                        indexObjBefire++;
                        if (objBe != null) {
                            MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
                            if (obj != null) {
                                GameScreen.addEffectEnd((short) 113, 0, obj.x, obj.y, Dir, objMainEff);
                                setAva(2, obj);
                            }
                        }
                    } else {
                        // Once every target has been hit, random filler effects appear within ±160
                        // by ±80 px of the main target.
                        if (CRes.random(2) == 0) {
                            int x = objBeFireMain.x;
                            int px = CRes.random_Am_0(160) + x;
                            int y = objBeFireMain.y;
                            GameScreen.addEffectEnd((short) 113, 0, px, CRes.random_Am_0(80) + y, Dir, objMainEff);
                        }
                    }
                    addVir(3, 5, 10, false);
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 173: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    if (p.f == p.fRe) {
                        int x = p.x;
                        int px = CRes.random_Am_0(10) + x;
                        int y = p.y;
                        GameScreen.addEffectEnd((short) 1, 0, px, CRes.random_Am_0(10) + y, Dir, objMainEff);

                        setAva(1, p.objMain);
                    }
                    // A projectile is kept for six updates after its hit at fRe before it is
                    // removed.
                    if (p.f >= p.fRe + 6) {
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                if (f == 2) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point_Focus p = new Point_Focus();
                                p.x = x;
                                p.y = y;
                                int xdich = obj.x - p.x;
                                // Each projectile is aimed at half the target's height above its
                                // feet.
                                int ydich = obj.y - obj.hOne / 2 - p.y;
                                p = create_Speed(xdich, ydich, p);
                                p.objMain = obj;
                                VecEff.addElement(p);
                            }
                        }
                    }
                }

                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 174:
                if (!checkNullObject(1)) {
                    // The caster is pushed at vMax * am_duong for f = 4 to 10. On every other
                    // frame its vx is forced to 0.
                    if (f >= 4 && f <= 10)
                        objFireMain.vx = vMax * am_duong;
                    else
                        objFireMain.vx = 0;
                }
                if (f >= fRemove) {
                    if (!checkNullObject(2)) {
                        GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne / 2, Dir, objMainEff);
                    }
                    removeEff();
                    return;
                }
                break;

            case 175: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    // Fade curve: p.f = 0 to 3 gives frames 0, 0, 1, 1. The frame holds at 2 until
                    // fRe - 2, then fRe - p.f gives 1 and then 0. Example: fRe = 35 holds frame 2
                    // through p.f = 33.
                    if (p.f < 4) {
                        p.frame = p.f / 2;
                    } else if (p.f >= 4 && p.f <= p.fRe - 2) {
                        p.frame = 2;
                    } else {
                        p.frame = p.fRe - p.f;
                    }
                    if (p.f >= p.fRe) {
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                if (f == 2) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point p = new Point();
                                p.x = obj.x;
                                p.y = obj.y + 4;
                                p.fRe = CRes.random(12) + 30;
                                GameScreen.addEffectEnd((short) 10, 0, obj.x, obj.y - obj.dy - obj.hOne / 2, Dir, objMainEff);
                                VecEff.addElement(p);
                            }
                        }
                    }
                    // objBeFireMain is checked directly here, not through checkNullObject.
                    if (objBeFireMain != null) {
                        // Four extra marks land within ±160 by ±80 px of the main target, with no
                        // hit attached.
                        for (int i2 = 0; i2 < 4; i2++) {
                            Point p = new Point();
                            p.x = objBeFireMain.x + CRes.random_Am_0(160);
                            p.y = objBeFireMain.y + 4 + CRes.random_Am_0(80);
                            p.fRe = CRes.random(12) + 30;
                            VecEff.addElement(p);
                        }
                    }
                }

                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 178: {
                if (f == 10) {
                    if (!checkNullObject(2))
                        vx = am_duong * vMax;
                }
                if (f == 15) {
                    // The four lines start 10 px further along am_duong and 10 px lower each time,
                    // from (0, -30) to (30, 0). All of them end at x + vx * 20.
                    GameScreen.addEffectEnd_ToX_ToY((short) 62, 0, x, y - 30, x + vx * 20, y - 30, Dir, objMainEff);
                    GameScreen.addEffectEnd_ToX_ToY((short) 62, 0, x + am_duong * 10, y - 20, x + vx * 20, y - 20, Dir, objMainEff);
                    GameScreen.addEffectEnd_ToX_ToY((short) 62, 0, x + am_duong * 20, y - 10, x + vx * 20, y - 10, Dir, objMainEff);
                    GameScreen.addEffectEnd_ToX_ToY((short) 62, 0, x + am_duong * 30, y, x + vx * 20, y, Dir, objMainEff);
                }

                // The effect's own frame follows f: -1 before f = 10, 0 for 10 to 13, 1 for 14 to
                // 29 and 2 for 30 to 34. After that it keeps its last value.
                if (f < 10)
                    frame = -1;
                else if (f < 14)
                    frame = 0;
                else if (f < 30)
                    frame = 1;
                else if (f < 35)
                    frame = 2;

                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 179: {
                // The caster is hidden for f = 2 to 25 and shown on every other frame.
                if (f > 1 && f < 26)
                    objFireMain.isTanHinh = true;
                else
                    objFireMain.isTanHinh = false;

                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    // Vertical speed drops by 1 per update for the first ten updates and by 2
                    // after that. Starting from vy = 9, it reaches -1 at p.f = 10 and then falls
                    // off faster until fRe = 20.
                    if (p.f > 10)
                        p.vy -= 2;
                    else
                        p.vy--;

                    if (p.f == 10 && !checkNullObject(2)) {
                        // The effect's frame value chooses between effects 118 plus 54 and effect
                        // 1 for the hit.
                        if (frame == 1) {
                            GameScreen.addEffectEnd((short) 118, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                            GameScreen.addEffectEnd((short) 54, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                        } else {
                            GameScreen.addEffectEnd((short) 1, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                        }
                        setAva(2, objBeFireMain);
                    }
                    if (p.f >= p.fRe) {
                        VecEff.removeElement(p);
                        i2--;
                    }
                }

                if (f == 4) {
                    Point p;
                    p = new Point();

                    int xp = toX;
                    int yp = toY;

                    if (!checkNullObject(2)) {
                        xp = objBeFireMain.x;
                        yp = objBeFireMain.y - objBeFireMain.hOne / 2;
                    }
                    // The projectile starts 240 px behind the target and carries vx = am_duong *
                    // 24. Since 240 = 24 × 10, the horizontal offset matches the ten steps after
                    // which the hit is tied to p.f == 10.
                    p.x = xp - am_duong * 240;
                    p.vx = am_duong * 24;

                    p.y = yp - 55;
                    p.vy = 9;
                    p.dis = Dir;
                    p.fRe = 20;
                    VecEff.addElement(p);
                }
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 195: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                if (f > 10 && f < fRemove && f % 2 == 0) {
                    if (indexObjBefire < vecObjsBeFire.size()) {
                        // The first qualifying frame runs through the whole list in one pass and
                        // raises indexObjBefire by the list size. Later even frames then take the
                        // scatter branch, one point each.
                        for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                            Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
                            if (objeff != null) {
                                MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                                if (obj != null) {
                                    Point p = new Point();
                                    // Positions for this type are stored ×10. A velocity of ±30 is
                                    // ±3 px per update.
                                    p.x = obj.x * 10;
                                    p.y = (obj.y + 4) * 10;
                                    p.vx = CRes.random_Am_0(30);
                                    p.vy = CRes.random_Am_0(30);
                                    p.fRe = CRes.random(6) + 15;
                                    GameScreen.addEffectEnd((short) 10, 0, obj.x, obj.y - obj.dy - obj.hOne / 2, Dir, objMainEff);
                                    setAva(2, obj);
                                    VecEff.addElement(p);
                                }
                            }
                            indexObjBefire++;
                        }
                    } else {
                        Point p = new Point();
                        p.x = (objBeFireMain.x + CRes.random_Am_0(100)) * 10;
                        p.y = (objBeFireMain.y + CRes.random_Am_0(80)) * 10;
                        p.vx = CRes.random_Am_0(30);
                        p.vy = CRes.random_Am_0(30);
                        p.fRe = CRes.random(6) + 10;
                        VecEff.addElement(p);
                    }
                }

                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 196: {
                // There is no return after removeEff(), so the particle lists and ring spawns
                // below still run in this update.
                if (f >= fRemove)
                    removeEff();
                int i2;
                for (i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.f++;
                    if (p.f >= 3) {
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                for (i2 = 0; i2 < VecSubEff.size(); i2++) {
                    Point p = (Point) VecSubEff.elementAt(i2);
                    p.f++;
                    if (p.f >= p.fRe) {
                        VecSubEff.removeElement(p);
                        i2--;
                    }
                }
                int goc;
                int dem;
                if (f == 0 || f == 9) {
                    goc = 0;
                    for (i2 = 0; i2 < 8; i2++) {
                        // The rings grow each time. At f = 0 and 9 there are 8 points on a 30 × 25
                        // ellipse, at f = 3 and 12 there are 12 points on 40 × 30, and at f = 15
                        // there are 16 points on 55 × 35. The ring points expire after three
                        // updates.
                        Point p2 = new Point(x + CRes.getcos(goc) * 30 / 1000, y + CRes.getsin(goc) * 25 / 1000);
                        VecEff.addElement(p2);
                        goc += 45;
                    }
                }
                if (f == 3 || f == 12) {
                    goc = 0;
                    for (i2 = 0; i2 < 12; i2++) {
                        Point p2 = new Point(x + CRes.getcos(goc) * 40 / 1000, y + CRes.getsin(goc) * 30 / 1000);
                        VecEff.addElement(p2);
                        goc += 30;
                    }
                }
                dem = 0;
                if (f == 15) {
                    goc = 0;
                    for (i2 = 0; i2 < 16; i2++) {
                        dem++;
                        Point p2 = new Point(x + CRes.getcos(goc) * 55 / 1000, y + CRes.getsin(goc) * 35 / 1000);
                        VecEff.addElement(p2);
                        goc += 22;
                    }
                    // The centre marks at f = 15 (frame 0) and f = 18 (frame 1) live four updates
                    // each.
                    Point p = new Point(x, y);
                    p.frame = 0;
                    p.fRe = 4;
                    VecSubEff.addElement(p);
                }
                if (f == 18) {
                    Point p = new Point(x, y);
                    p.frame = 1;
                    p.fRe = 4;
                    VecSubEff.addElement(p);
                }
                if (f == 22) {
                    for (i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            setAva(2, obj);
                        }
                    }
                    GameScreen.addEffectEnd((short) 121, 0, x, y, Dir, objMainEff);
                }
            }
            break;

            case 197: {
                // At f = 4 the effect starts moving at 8 px per update along am_duong, and the hit
                // is applied.
                if (f == 4) {
                    vx = am_duong * 8;
                    setAva(2, objBeFireMain);
                    GameScreen.addEffectEnd((short) 42, 0, toX, toY, Dir, objMainEff);
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
            }
            break;

            case 198: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    // A projectile in flight alternates between frames 2 and 3.
                    p.frame = p.f % 2 + 2;
                    if (p.f >= p.fRe) {
                        GameScreen.addEffectEnd((short) 122, 0, p.x, p.y, Dir, objMainEff);
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                if (f == 8) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point_Focus p = new Point_Focus();
                                p.x = x;
                                p.y = y;
                                int xdich = obj.x - p.x;
                                int ydich = obj.y - obj.hOne / 2 - p.y;
                                p = create_Speed(xdich, ydich, p);
                                p.objMain = obj;
                                p.frame = 1;
                                // Every projectile gets at least three updates of flight, however
                                // close its target.
                                if (p.fRe < 3)
                                    p.fRe = 3;
                                VecEff.addElement(p);
                            }
                        }
                        // indexObjBefire counts every list entry, including null ones. The loop
                        // below then adds dummy shots until five have been sent. Example: with the
                        // index at 0 on entry and two targets, three dummies follow.
                        indexObjBefire++;
                    }
                    for (int i2 = indexObjBefire; i2 < 5; i2++) {
                        Point_Focus p = new Point_Focus();
                        p.x = x;
                        p.y = y;
                        // Dummy shots fly 110 ± 50 px along am_duong and ±40 px vertically, with
                        // no object to hit.
                        int xdich = am_duong * 110 + CRes.random_Am_0(50);
                        int ydich = CRes.random_Am_0(40);
                        p = create_Speed(xdich, ydich, p);
                        p.objMain = null;
                        p.frame = 1;
                        if (p.fRe < 3)
                            p.fRe = 3;
                        VecEff.addElement(p);
                    }
                }

                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 199:
                // The caster is hidden for f = 0 to 3 and f = 9 to 12, and visible for 4 to 8 and
                // from 13 on.
                if (f >= 4 && (f < 9 || f >= 13)) {
                    objFireMain.isTanHinh = false;
                } else
                    objFireMain.isTanHinh = true;
                // At f = 2 the caster's own position is saved in x1000 and y1000, then the caster
                // moves 30 px from the target against am_duong. At f = 11 it moves back to the
                // saved position.
                if (f == 2 && !checkNullObject(3)) {
                    x1000 = objFireMain.x;
                    y1000 = objFireMain.y;
                    objFireMain.x = objBeFireMain.x - am_duong * 30;
                    objFireMain.y = objBeFireMain.y;

                    x = objFireMain.x;
                    y = objFireMain.y;
                }

                if (f == 11 && !checkNullObject(3)) {
                    objFireMain.x = x1000;
                    objFireMain.y = y1000;
                    x = objFireMain.x;
                    y = objFireMain.y;
                }
                if (f == 7) {
                    {
                        int x = objBeFireMain.x;
                        int px = CRes.random_Am_0(15) + x;
                        int py = objBeFireMain.y - objBeFireMain.hOne / 2 - 10;
                        GameScreen.addEffectEnd((short) 123, 1, px, CRes.random_Am_0(15) + py, Dir, objMainEff);
                    }
                    setAva(2, objBeFireMain);
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
                break;

            case 200:
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    // The hit fires once at fRe. The projectile stays three more updates before
                    // removal.
                    if (p.f == p.fRe && p.objMain != null) {
                        GameScreen.addEffectEnd((short) 123, 3, p.x, p.y, Dir, objMainEff);
                        setAva(2, p.objMain);
                    }
                    if (p.f >= p.fRe + 3) {
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                // Targeted shots are created on even frames from 10 to 18. Here indexObjBefire
                // advances only for non-null entries. Once all targets have been handled, each of
                // those frames sends one dummy with 5 extra updates of flight.
                if (f >= 10 && f % 2 == 0 && f < 20) {
                    if (indexObjBefire < vecObjsBeFire.size()) {
                        for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                            Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                            if (objeff != null) {
                                MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                                if (obj != null) {
                                    Point_Focus p = new Point_Focus();
                                    p.x = x;
                                    p.y = y;
                                    int xdich = obj.x - p.x;
                                    int ydich = obj.y - obj.hOne / 2 - p.y;
                                    p = create_Speed(xdich, ydich, p);
                                    p.objMain = obj;
                                    p.frame = CRes.random(4);
                                    VecEff.addElement(p);
                                }
                                indexObjBefire++;
                            }
                        }
                    } else {
                        Point_Focus p = new Point_Focus();
                        p.x = x;
                        p.y = y;
                        int xdich = am_duong * 150 + CRes.random_Am_0(50);
                        int ydich = CRes.random_Am_0(40);
                        p = create_Speed(xdich, ydich, p);
                        p.objMain = null;
                        p.frame = CRes.random(4);
                        p.fRe += 5;
                        VecEff.addElement(p);
                    }
                }
                if (f == 20)
                    objFireMain.isPaintWeapon = true;
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
                break;

            case 201: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();
                    if (p.f % 2 == 1)
                        GameScreen.addEffectEnd((short) 66, 0, p.x, p.y, Dir, objMainEff);
                    if (p.f == p.fRe) {
                        // At the landing point, the splash effects are added only when the tile
                        // there is 0 or 2. The hit on an attached object happens either way.
                        int t = GameCanvas.loadmap.getTile(p.x, p.y);
                        if (t == 0 || t == 2) {
                            GameScreen.addEffectEnd((short) 124, 0, p.x, p.y, Dir, objMainEff);
                            GameScreen.addEffectEnd((short) 125, 0, p.x, p.y + 8, Dir, objMainEff);
                        }
                        if (p.objMain != null)
                            setAva(2, p.objMain);
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                if (f == 10) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point_Focus p = new Point_Focus();
                                p.x = x;
                                p.y = y;
                                int xdich = obj.x - p.x;
                                int ydich = obj.y - obj.hOne / 2 - p.y;
                                p = create_Speed(xdich, ydich, p);
                                p.objMain = obj;
                                p.frame = 1;
                                if (p.fRe < 3)
                                    p.fRe = 3;
                                VecEff.addElement(p);
                            }
                        }
                        indexObjBefire++;
                    }
                    for (int i2 = indexObjBefire; i2 < 5; i2++) {
                        Point_Focus p = new Point_Focus();
                        p.x = x;
                        p.y = y;
                        int xdich = CRes.random_Am(60, 140);
                        int ydich = CRes.random_Am_0(60);
                        p = create_Speed(xdich, ydich, p);
                        p.objMain = null;
                        p.frame = 1;
                        if (p.fRe < 3)
                            p.fRe = 3;
                        VecEff.addElement(p);
                    }
                }
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 202: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
                    p.update_Vx_Vy();

                    // After arrival the projectile follows its target for five more updates and
                    // then strikes. A projectile without a target is removed at fRe.
                    if (p.f > p.fRe && p.objMain != null) {
                        p.x = p.objMain.x;
                        p.y = p.objMain.y - p.objMain.hOne / 2;
                    }
                    if (p.f > p.fRe + 5) {
                        GameScreen.addEffectEnd((short) 123, 0, p.x, p.y, Dir, objMainEff);
                        setAva(2, p.objMain);
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                    if (p.f == p.fRe) {
                        if (p.objMain == null) {
                            GameScreen.addEffectEnd((short) 123, 0, p.x, p.y, Dir, objMainEff);
                            VecEff.removeElementAt(i2);
                            i2--;
                        } else {
                            p.vx = 0;
                            p.vy = 0;
                            p.x = p.objMain.x;
                            p.y = p.objMain.y - p.objMain.hOne / 2;
                        }

                    }
                }
                if (f == 11 && !checkNullObject(1)) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null) {
                                Point_Focus p = new Point_Focus();
                                // Shots start 30 px ahead of the caster along am_duong, 10 px
                                // above its mid-height.
                                p.x = objFireMain.x + am_duong * 30;
                                p.y = objFireMain.y - objFireMain.hOne / 2 - 10;
                                int xdich = obj.x - p.x;
                                int ydich = obj.y - obj.hOne / 2 - p.y;
                                p = create_Speed(xdich, ydich, p);
                                p.objMain = obj;
                                p.frame = 1;
                                VecEff.addElement(p);
                            }
                        }
                        indexObjBefire++;
                    }
                    for (int i2 = indexObjBefire; i2 < 5; i2++) {
                        Point_Focus p = new Point_Focus();
                        p.x = objFireMain.x + am_duong * 30;
                        p.y = objFireMain.y - objFireMain.hOne / 2 - 10;
                        int xdich = CRes.random_Am(60, 140);
                        int ydich = CRes.random_Am_0(60);
                        p = create_Speed(xdich, ydich, p);
                        p.objMain = null;
                        p.frame = 0;
                        if (p.fRe < 3)
                            p.fRe = 3;
                        VecEff.addElement(p);
                    }
                }
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 203:
                // The caster is hidden only for f < 4. At f = 2 it is moved 30 px from the target,
                // and the effect's own x and y follow it.
                if (f < 4) {
                    objFireMain.isTanHinh = true;
                } else
                    objFireMain.isTanHinh = false;
                if (f == 2 && !checkNullObject(3)) {
                    x1000 = objFireMain.x;
                    y1000 = objFireMain.y;
                    if (!checkNullObject(2)) {
                        objFireMain.x = objBeFireMain.x - am_duong * 30;
                        objFireMain.y = objBeFireMain.y;

                        x = objFireMain.x;
                        y = objFireMain.y;
                    }
                    // This overload takes an extra argument of 140 compared with the other
                    // addEffectEnd calls.
                    GameScreen.addEffectEnd((short) 30, 0, x, y - objFireMain.hOne / 2 - 10, 140, Dir, objMainEff);
                }
                if (f == 14) {
                    {
                        int x = objBeFireMain.x;
                        int px = CRes.random_Am_0(15) + x;
                        int py = objBeFireMain.y - objBeFireMain.hOne / 2 - 15;
                        GameScreen.addEffectEnd((short) 123, 0, px, CRes.random_Am_0(15) + py, Dir, objMainEff);
                    }
                    setAva(2, objBeFireMain);
                }
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
                break;

            case 204:
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    if (p.f > 10)
                        p.vy -= 2;
                    else
                        p.vy--;

                    if (p.f == 10 && !checkNullObject(2)) {
                        GameScreen.addEffectEnd((short) 123, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
                        setAva(2, objBeFireMain);
                    }

                    if (p.f >= p.fRe) {
                        VecEff.removeElement(p);
                        i2--;
                    }
                }
                // This matches case 179: the projectile starts 240 px behind, moves 24 per step,
                // and hits at p.f == 10. Here it is spawned at f = 10, not f = 4.
                if (f == 10) {
                    Point p;
                    p = new Point();

                    int xp = toX;
                    int yp = toY;

                    if (!checkNullObject(2)) {
                        xp = objBeFireMain.x;
                        yp = objBeFireMain.y - objBeFireMain.hOne / 2;
                    }
                    p.x = xp - am_duong * 240;
                    p.vx = am_duong * 24;

                    p.y = yp - 55;
                    p.vy = 9;
                    p.dis = Dir;
                    p.fRe = 20;
                    VecEff.addElement(p);
                }
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
                break;

            case 205: {
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.f++;
                    if (p.f >= p.fRe) {
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                if (f == 10) {
                    // At f = 10 the centre shifts 20 px along am_duong, plus 30 px further left
                    // when Dir == 0. It then drifts at vMax = 5.
                    x += am_duong * 20;
                    if (Dir == 0)
                        x -= 30;
                    vMax = 5;
                    vx = am_duong * vMax;
                }
                if (f > 10) {
                    // This is a spiral that turns 30 degrees backwards per frame, so it makes one
                    // full turn every 12 frames. Example: f = 16 gives goc = 360 - 4 * 30 = 240.
                    int goc = 360 - f % 12 * 30;
                    int goc_ = CRes.fixangle(goc);
                    // The radius grows by 3 every 4 frames, and the horizontal radius is two
                    // thirds of it. Example: f = 16 gives l = 4 * 3 + 26 = 38 and a horizontal
                    // radius of 38 * 2 / 3 = 25.
                    int l = f / 4 * 3 + 26;
                    // x1000 and y1000 hold the offset still scaled by 1000, as CRes.getcos returns
                    // it. The point below divides by 1000 to get pixels.
                    x1000 = CRes.getcos(goc_) * (l * 2 / 3);
                    y1000 = CRes.getsin(goc_) * l;
                    if (f < fRemove) {
                        Point p = new Point(x + x1000 / 1000, y + y1000 / 1000);
                        p.fRe = 12;
                        VecEff.addElement(p);
                    }
                }
                if (f == 20) {
                    for (int i2 = 0; i2 < vecObjsBeFire.size(); i2++) {
                        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i2);
                        if (objeff != null) {
                            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
                            if (obj != null)
                                setAva(1, obj);
                        }
                    }
                }
                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
            }
            break;

            case 206: case 207:
                for (int i2 = 0; i2 < VecEff.size(); i2++) {
                    Point p = (Point) VecEff.elementAt(i2);
                    p.update();
                    if (p.f >= p.fRe) {
                        VecEff.removeElementAt(i2);
                        i2--;
                    }
                }
                // Before fPlayFrameSuper, a six-update trail point is left on every frame. Exactly
                // at that frame one hit spark appears, and after it nothing new is added.
                if (f == fPlayFrameSuper)
                    GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(12), toY + CRes.random_Am_0(12), Dir, objMainEff);
                else if (f < fPlayFrameSuper) {
                    Point p = new Point();
                    p.x = x;
                    p.y = y;
                    p.fRe = 6;
                    VecEff.addElement(p);
                }

                if (f >= fRemove && VecEff.size() == 0) {
                    removeEff();
                    return;
                }
                break;

            case 10001:
                update_Pan1();
                break;

            case 10002:
                updatePan2();
                break;

            // removed once the effect's lifetime has elapsed
            case 10003: case 10017: case 10020: case 10021: case 10022: case 10026:
                if (GameCanvas.timeNow - timeBegin >= timeEnd) {
                    removeEff();
                    return;
                }
                break;

            case 10004:
                updateGalio2();
                break;

            case 10005:
                updateNoNangLuong1();
                break;

            case 10006:
                updateNoNangLuong2();
                break;

            case 10007:
                updateNoNangLuong3();
                break;

            case 10008:
                updateNoTheoHuong_1();
                break;

            case 10009:
                updateNoTheoHuong_2();
                break;

            case 10010: case 10013:
                updateXerath1();
                break;

            case 10011: case 10024:
                updateXerath2();
                break;

            case 10012:
                updatexerath3();
                break;

            case 10015:
                updateUrgot3();
                break;

            case 10018:
                updateMonster_Chay_Thang();
                break;

            case 10019:
                // vx is reapplied on every update. It is reset to 0 on removal so the caster does
                // not keep sliding.
                if (!checkNullObject(1))
                    objFireMain.vx = am_duong * 15;
                if (f >= fRemove) {
                    if (!checkNullObject(1))
                        objFireMain.vx = 0;
                    removeEff();
                    return;
                }
                break;

            case 10023:
                updateMonster_DanhTron();
                break;

            case 10025:
                if (f >= fRemove) {
                    GameScreen.addEffectEnd((short) 57, 0, toX, toY, Dir, objMainEff);
                    removeEff();
                    return;
                }
                break;

            case 10027:
                if (f >= fRemove) {
                    removeEff();
                    return;
                }
                break;

            default:
                break;
        }
    }

	/**
	 * Skill effect with one update routine per skill. VecEff holds the main particles and VecSubEff
	 * the secondary ones. Each routine drives itself off the tick counter f and ends through
	 * removeEff.
	 */

    public void endUpdate() {

    }

    /**
     * Points are kept at ×1000 scale and divided by 1000 when drawn or tested against tiles. Each
     * point shows an image frame for two ticks.
     */
    private void updateNamThach_1() {
        for (int i = 0; i < VecEff.size(); i++) {
            Point p = (Point) VecEff.elementAt(i);
            p.f++;
            // Tile checks and dust run once per point, on its first tick. Only rings with dis 0
            // check the tile, so dust comes from every other ring.
            if (p.f == 1) {
                if (p.dis == 0) {
                    int t = GameCanvas.loadmap.getTile(p.x / 1000, p.y / 1000);
                    if (t == 0 || t == 2) {
                        if (p.frame == 0) {
                            GameScreen.addEffectEnd((short) 63, 0, p.x / 1000, p.y / 1000, Dir, objMainEff);
                        }
                        if (p.frame == 1) {
                            GameScreen.addEffectEnd((short) 63, 3, p.x / 1000, p.y / 1000, Dir, objMainEff);
                        }
                    } else {
                        // Points landing on any tile other than 0 or 2 are dropped at once.
                        p.isRemove = true;
                    }
                }

                if (CRes.random(6) == 0) {
                    GameScreen.addEffectEnd((short) 110, p.frame, p.x / 1000, p.y / 1000, Dir, objMainEff);
                }
            }


            // Lasts twice the frame count, e.g. 4 frames gives 8 ticks.
            if (p.f / 2 >= fraImgEff.nFrame || p.isRemove) {
                VecEff.removeElement(p);
                // Step back so the element shifted into this slot is not skipped. Every removal
                // loop below does the same.
                i--;
            }
        }

        // Ticks 0–6 add a diagonal ring at 30/150/210/330 degrees. Its radius factor (6 - f)
        // shrinks from 6 to 0, so the rings close in on the centre. Vertical spread uses vMax - 4,
        // which flattens the ring.
        if (f < 7) {
            Point p = new Point();
            p.x = x * 1000 + CRes.getcos(30) * (6 - f) * vMax;
            p.y = y * 1000 + CRes.getsin(30) * (6 - f) * (vMax - 4);
            p.dis = f % 2;
            p.fSmall = 0;
            VecEff.addElement(p);

            Point p1 = new Point();
            p1.x = x * 1000 + CRes.getcos(150) * (6 - f) * vMax;
            p1.y = y * 1000 + CRes.getsin(150) * (6 - f) * (vMax - 4);
            p1.dis = f % 2;
            p1.fSmall = 1;
            VecEff.addElement(p1);

            Point p2 = new Point();
            p2.x = x * 1000 + CRes.getcos(210) * (6 - f) * vMax;
            p2.y = y * 1000 + CRes.getsin(210) * (6 - f) * (vMax - 4);
            p2.dis = f % 2;
            p2.fSmall = 2;
            VecEff.addElement(p2);

            Point p3 = new Point();
            p3.x = x * 1000 + CRes.getcos(330) * (6 - f) * vMax;
            p3.y = y * 1000 + CRes.getsin(330) * (6 - f) * (vMax - 4);
            p3.dis = f % 2;
            p3.fSmall = 3;
            VecEff.addElement(p3);
            if (p.f % 2 == 1) {
                int t = GameCanvas.loadmap.getTile(p.x / 10, p.y / 10);
                if (t == 0 || t == 2) {
                    GameScreen.addEffectEnd((short) 63, 0, p.x / 10, p.y / 10, Dir, objMainEff);
                }
            }
        } else if (f < 20) {
            // The target avatar is set once, when the second phase starts.
            if (f == 7) {
                if (!checkNullObject(2)) {
                    setAva(2, objBeFireMain);
                }
            }
            GameScreen.addEffectEnd((short) 108, 7, x, y - CRes.random(240), Dir, objMainEff);
            if (CRes.random(3) == 0) {
                GameScreen.addEffectEnd((short) 110, 1, x, y, Dir, objMainEff);
            }
            // y1000 rises by 60 per tick and is capped at 480, so it reaches the cap after 8
            // ticks.
            y1000 += 60;
            if (y1000 > 480) {
                y1000 = 480;
            }
            // On odd ticks 7–19 a cross at 0/90/180/270 degrees grows outward. Integer (f - 5) / 2
            // gives 1 at f=7 and 7 at f=19.
            if (f % 2 == 1) {

                disHard++;
                Point p = new Point();
                p.x = x * 1000 + CRes.getcos(0) * ((f - 5) / 2) * vMax;
                p.y = y * 1000 + CRes.getsin(0) * ((f - 5) / 2) * (vMax - 4);
                p.frame = 1;
                p.dis = disHard % 2;
                p.fSmall = 0;
                VecEff.addElement(p);

                Point p1 = new Point();
                p1.x = x * 1000 + CRes.getcos(90) * ((f - 5) / 2) * vMax;
                p1.y = y * 1000 + CRes.getsin(90) * ((f - 5) / 2) * (vMax - 4);
                p1.frame = 1;
                p1.fSmall = 1;
                p1.dis = disHard % 2;
                VecEff.addElement(p1);

                Point p2 = new Point();
                p2.x = x * 1000 + CRes.getcos(180) * ((f - 5) / 2) * vMax;
                p2.y = y * 1000 + CRes.getsin(180) * ((f - 5) / 2) * (vMax - 4);
                p2.frame = 1;
                p2.dis = disHard % 2;
                p2.fSmall = 2;
                VecEff.addElement(p2);

                Point p3 = new Point();
                p3.x = x * 1000 + CRes.getcos(270) * ((f - 5) / 2) * vMax;
                p3.y = y * 1000 + CRes.getsin(270) * ((f - 5) / 2) * (vMax - 4);
                p3.frame = 1;
                p3.fSmall = 3;
                p3.dis = disHard % 2;
                VecEff.addElement(p3);


            }
        }
        // Five ticks before the end the target avatar is set again and effect 112 plays.
        if (f == fRemove - 5) {
            setAva(2, objBeFireMain);
            GameScreen.addEffectEnd((short) 112, 1, x, y, Dir, objMainEff);
        }
        if (f >= fRemove) {
            removeEff();
        } else if (f % 4 == 0) {
            LoadMap.timeVibrateScreen = 105;
            GameScreen.addEffectEnd((short) 110, 0, x + CRes.random_Am_0(15), y + 5 + CRes.random_Am_0(5), Dir, objMainEff);
        }
    }

    /**
     * Carries the firing object along with the effect and leaves a trail point on odd ticks.
     */
    private void updateWapol_1() {
        if (f < fRemove) {
            if (!checkNullObject(1)) {
                objFireMain.x = x;
                objFireMain.y = y;
                // dy 4 is held while travelling and reset to 0 on arrival.
                objFireMain.dy = 4;
            }
            if (f % 2 == 1) {
                Point p = new Point(x, y);
                p.frame = 0;
                VecEff.addElement(p);
            }
        }
        for (int j = 0; j < VecEff.size(); j++) {
            Point p = (Point) VecEff.elementAt(j);
            p.f++;
            // Trail and landing points each live 4 ticks.
            if (p.f >= 4) {
                VecEff.removeElement(p);
                j--;
            }
        }
        // The landing point is added after this tick's aging loop, so it starts aging next tick.
        if (f == fRemove) {
            objFireMain.plashNow.setIsNextf((byte) 0);
            vx = 0;
            vy = 0;
            if (!checkNullObject(1)) {
                objFireMain.dy = 0;
            }
            Point p = new Point(toX, toY - 24);
            p.frame = 1;
            VecEff.addElement(p);
        }

        // Removal waits for every trail and landing point to expire, i.e. at most a few ticks
        // after fRemove.
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        }
    }

    private void updateWapol_3() {
        if (f == 4) {
            GameScreen.addEffectEnd((short) 30, 0, x, y, 200, Dir, objMainEff);
        }
        // From tick 9 to fRemove, one projectile every 3 ticks. Each goes to the next listed
        // target, aimed at half its height.
        if (f >= 9 && f <= fRemove) {
            if (f % 3 == 0) {
                if (indexObjBefire < vecObjsBeFire.size()) {
                    Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
                    indexObjBefire++;
                    if (objBe != null) {
                        MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
                        if (obj != null) {
                            int xdich, ydich;
                            Point_Focus p = new Point_Focus();
                            xdich = obj.x - x;
                            ydich = obj.y - obj.hOne / 2 - y;
                            p = create_Speed(xdich, ydich, p);
                            VecEff.addElement(p);
                        }
                    }
                } else {
                    // With targets used up, shots go to a random spot about 120 px ahead, mirrored
                    // when Dir is 0.
                    int xdich, ydich;
                    Point_Focus p = new Point_Focus();
                    xdich = CRes.random_Am_0(30) + 120;
                    ydich = CRes.random_Am_0(50);
                    if (Dir == 0) {
                        xdich = -xdich;
                    }
                    p = create_Speed(xdich, ydich, p);
                    VecEff.addElement(p);
                }
            }
        }

        for (int i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            // On arrival a projectile plays effect 57 where it stands.
            if (p.f >= p.fRe) {
                GameScreen.addEffectEnd((short) 57, 0, p.x, p.y, Dir, objMainEff);
                VecEff.removeElement(p);
                i--;
            }
        }
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        }
    }

    /**
     * Single projectile launched at tick 9 toward a point beside the target. The update loop runs
     * first, so the projectile starts moving next tick.
     */
    private void updateMr3_1() {
        for (int i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            if (p.f >= p.fRe) {
                GameScreen.addEffectEnd((short) 103, 0, p.toX, p.toY, Dir, objMainEff);
                VecEff.removeElement(p);
                i--;
            }
        }
        if (f == 9) {
            if (!checkNullObject(2)) {
                // The side of the target is chosen by Dir: +10 when Dir is 0, otherwise -10.
                if (Dir == 0) {
                    toX = objBeFireMain.x + 10;
                } else {
                    toX = objBeFireMain.x - 10;
                }
                toY = objBeFireMain.y + 5;
                int xdich, ydich;
                xdich = toX - x;
                ydich = toY - y;
                Point_Focus p = new Point_Focus();
                p = create_Speed(xdich, ydich, p);
                p.dis = Dir;
                VecEff.addElement(p);
                // End time follows the flight time, e.g. fRe 8 gives fRemove 23. If the target is
                // missing at tick 9, fRemove keeps its old value.
                fRemove = p.fRe + 15;
            }
        }
        if (f >= fRemove) {
            if (!checkNullObject(2)) {
                setAva(2, objBeFireMain);
                GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
            }
            removeEff();
        }
    }

    /**
     * Two volleys, at ticks 1 and 10, each aiming one projectile at every target's mid-height.
     * Frame 0 and frame 1 mark the volley.
     */
    private void updateMr3_2() {
        if (f == 1 || f == 10) {
            for (int i = 0; i < vecObjsBeFire.size(); i++) {
                Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
                if (objBe != null) {
                    MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
                    if (obj != null) {
                        Point_Focus p = new Point_Focus();
                        p.objMain = obj;
                        int xdich, ydich;
                        xdich = obj.x - x;
                        ydich = obj.y - obj.hOne / 2 - y;
                        p = create_Speed(xdich, ydich, p);
                        if (f == 1) {
                            p.frame = 0;
                        }
                        if (f == 10) {
                            p.frame = 1;
                        }
                        VecEff.addElement(p);
                    }
                }
            }
        }
        if (f == 6) {
            if (!checkNullObject(1)) {
                objFireMain.addChat(T.haha, true);
            }
        }
        for (int i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            if (p.f >= p.fRe) {
                // On arrival a projectile becomes a sub-effect bound to its target. A first-volley
                // one lasts fRe * 2 + 10 ticks (fRe 8 gives 26); a second-volley one lasts a
                // random 12–20 ticks.
                if (p.frame == 0) {
                    Point p2 = new Point();
                    p2.frame = p.frame;
                    p2.fRe = p.fRe * 2 + 10;
                    p2.obj = p.objMain;
                    VecSubEff.addElement(p2);
                } else {
                    Point p2 = new Point();
                    p2.frame = p.frame;
                    p2.fRe = CRes.random(12, 20);
                    p2.obj = p.objMain;
                    VecSubEff.addElement(p2);
                }
                VecEff.removeElement(p);
                i--;
            }
        }
        for (int j = 0; j < VecSubEff.size(); j++) {
            Point p = (Point) VecSubEff.elementAt(j);
            p.update();
            if (p.f >= p.fRe) {
                VecSubEff.removeElement(p);
                j--;
            }
        }

        // Ends only after fRemove and once both lists are empty.
        if (f >= fRemove) {
            if (VecEff.size() == 0 && VecSubEff.size() == 0) {
                removeEff();
            }
        }
    }

    /**
     * The firing object is hidden (isTanHinh) for ticks 2–29. On ticks 30–33 it reappears with dy
     * -20, -10, 10, 20, and its legs are painted from tick 32.
     */
    private void updateMissMS_1() {
        if (f >= 30) {
            if (!checkNullObject(1) && f == 30) {
                objFireMain.isTanHinh = false;
                objFireMain.isPaintLeg = false;
                objFireMain.dy = -20;
            }
            if (!checkNullObject(1) && f == 31) {
                objFireMain.isTanHinh = false;
                objFireMain.isPaintLeg = false;
                objFireMain.dy = -10;
            }
            if (!checkNullObject(1) && f == 32) {
                objFireMain.isTanHinh = false;
                objFireMain.isPaintLeg = true;
                objFireMain.dy = 10;
            }
            if (!checkNullObject(1) && f == 33) {
                objFireMain.isTanHinh = false;
                objFireMain.isPaintLeg = true;
                objFireMain.dy = 20;
            }
        } else if (f >= 2 && f < 30) {
            if (!checkNullObject(1)) {
                objFireMain.isTanHinh = true;
            }
        }

        // From tick 8, every 5 ticks the next target is hit. That plays sound 15, places two marks
        // lasting 12 and 20 ticks, sets the avatar and shakes via addVir.
        if (f >= 8 && f % 5 == 0 && indexObjBefire < vecObjsBeFire.size()) {
            addSound((byte) 15);
            Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
            indexObjBefire++;
            if (objBe != null) {
                MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
                if (obj != null) {
                    Point p = new Point();
                    p.x = obj.x;
                    p.y = obj.y;
                    p.fRe = 12;
                    VecEff.addElement(p);

                    Point p2 = new Point();
                    p2.x = obj.x;
                    p2.y = obj.y + 10;
                    p2.fRe = 20;
                    VecSubEff.addElement(p2);

                    setAva(2, obj);
                }
            }
            addVir(3, 5, 10, false);
        }


        for (int j = 0; j < VecEff.size(); j++) {
            Point p = (Point) VecEff.elementAt(j);
            p.update();
            if (p.f >= p.fRe) {
                VecEff.removeElement(p);
                j--;
            }
        }
        for (int j = 0; j < VecSubEff.size(); j++) {
            Point p = (Point) VecSubEff.elementAt(j);
            p.update();
            // Fades in over the first 3 ticks and out over the last 3. With fRe 20, f 18 gives
            // frame 2 and f 19 gives frame 1.
            if (p.f < 3) {
                p.frame = p.f;
            }
            if (p.f > p.fRe - 3) {
                p.frame = p.fRe - p.f;
            }
            if (p.f >= p.fRe) {
                VecSubEff.removeElement(p);
                j--;
            }
        }
        // Clears hiding here too, so it is reset even when fRemove comes before tick 30.
        if (f >= fRemove) {
            if (!checkNullObject(1)) {
                objFireMain.isTanHinh = false;
            }
            removeEff();
        }
    }

    private void updateSet_1() {
        // At tick 10, four particles at ×10 scale start 80 px left, 40 px above, 40 px below and
        // 80 px right of the centre, each with its own velocity. They live 22 ticks.
        if (f == 10) {
            for (int i = 0; i < 4; i++) {
                Point p = new Point();
                if (i == 0) {
                    p.x = (x - 80) * 10;
                    p.y = y * 10;
                    p.vx = CRes.random(30, 50);
                    p.vy = CRes.random(30, 50);
                } else if (i == 1) {
                    p.x = x * 10;
                    p.y = (y - 40) * 10;
                    p.vx = -CRes.random(40, 60);
                    p.vy = CRes.random(20, 40);
                } else if (i == 2) {
                    p.x = x * 10;
                    p.y = (y + 40) * 10;
                    p.vx = CRes.random(40, 60);
                    p.vy = -CRes.random(25, 45);
                } else if (i == 3) {
                    p.x = (x + 80) * 10;
                    p.y = y * 10;
                    p.vx = -CRes.random(30, 50);
                    p.vy = -CRes.random(30, 50);
                }
                p.fRe = 22;
                VecSubEff.addElement(p);
            }
        }
        if (f == fRemove - 5) {
            setAva(2, objBeFireMain);
            GameScreen.addEffectEnd((short) 112, 0, x, y + 10, Dir, objMainEff);
        }
        // Only VecEff is waited on. Sub particles still alive are cleared by removeEff.
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        }

        for (int i = 0; i < VecEff.size(); i++) {
            Point p = (Point) VecEff.elementAt(i);
            p.f++;
            // Debris points show each frame of fraImgSub2Eff for two ticks.
            if (p.f >= fraImgSub2Eff.nFrame * 2) {
                VecEff.removeElement(p);
                i--;
            }
        }

        for (int i = 0; i < VecSubEff.size(); i++) {
            Point p = (Point) VecSubEff.elementAt(i);
            p.update();
            // Each sub particle drops dust every 5 ticks, only over tiles 0 or 2.
            if (p.f % 5 == 0) {
                int t = GameCanvas.loadmap.getTile(p.x / 10, p.y / 10);
                if (t == 0 || t == 2) {
                    GameScreen.addEffectEnd((short) 63, 0, p.x / 10, p.y / 10, Dir, objMainEff);
                }
            }
            if (p.f >= p.fRe) {
                VecSubEff.removeElement(p);
                i--;
            }
        }
        // After tick 16, y1000 falls by 120 per tick down to 0, e.g. from 480 it takes 4 ticks.
        // Only then do the rain, debris and shaking start.
        if (f > 16) {
            if (y1000 > 0) {
                y1000 -= 120;
                if (y1000 < 0) {
                    y1000 = 0;
                }
            }
            if (y1000 == 0) {
                if (f < fRemove) {
                    GameScreen.addEffectEnd((short) 108, 6, x, y - CRes.random(240), Dir, objMainEff);
                    if (CRes.random(2) == 0) {
                        Point p = new Point(x + CRes.random_Am_0(20), y + 5 + CRes.random_Am_0(10));
                        VecEff.addElement(p);
                    }
                    if (f % 4 == 0) {
                        LoadMap.timeVibrateScreen = 105;
                        GameScreen.addEffectEnd((short) 110, 0, x + CRes.random_Am_0(15), y + 5 + CRes.random_Am_0(5), Dir, objMainEff);
                    }
                }
            }
        }
    }

    private void updateSet_2() {

        // On ticks 10–20 each tick takes the next target and drops 1 or 2 projectiles on it. They
        // start 300 px to the side (left when Dir is 2) and 400 px above.
        if (f >= 10) {
            if (f <= 20) {
                if (indexObjBefire < vecObjsBeFire.size()) {
                    Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
                    indexObjBefire++;
                    if (objBe != null) {
                        MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
                        if (obj != null) {
                            int num = CRes.random(2) + 1;
                            for (int j = 0; j < num; j++) {
                                Point_Focus p = new Point_Focus();
                                p.x = obj.x + 300;
                                if (Dir == 2) {
                                    p.x = obj.x - 300;
                                }
                                p.y = obj.y - 400;
                                p.toX = obj.x + CRes.random_Am_0(20);
                                p.toY = obj.y + CRes.random_Am_0(10);
                                p = create_Speed(p.toX - p.x, p.toY - p.y, p, p.x, p.y, p.toX, p.toY);
                                p.dis = CRes.random(16, 30);
                                p.maxdis = CRes.random(10, 25);
                                p.frame = CRes.random(fraImgEff.nFrame);
                                // goc 1 marks the first shot per target, which always throws
                                // debris on landing.
                                if (j == 0) {
                                    p.goc = 1;
                                }
                                VecEff.addElement(p);
                            }
                        }
                    }
                } else {
                    // With targets used up, shots fall around objBeFireMain with a wider spread.
                    if (!checkNullObject(2)) {
                        int num = CRes.random(4) / 3 + 1;
                        for (int j = 0; j < num; j++) {
                            Point_Focus p = new Point_Focus();
                            p.x = objBeFireMain.x + 300;
                            if (Dir == 2) {
                                p.x = objBeFireMain.x - 300;
                            }
                            p.y = objBeFireMain.y - 400;
                            p.toX = objBeFireMain.x + CRes.random_Am_0(160);
                            p.toY = objBeFireMain.y + CRes.random_Am_0(80);
                            p = create_Speed(p.toX - p.x, p.toY - p.y, p, p.x, p.y, p.toX, p.toY);
                            p.dis = CRes.random(16, 30);
                            p.maxdis = CRes.random(10, 25);
                            p.frame = CRes.random(fraImgEff.nFrame);
                            VecEff.addElement(p);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            // On arrival the projectile is snapped to its target point and stopped, then lingers
            // dis more ticks (16–30).
            if (p.f == p.fRe) {
                p.vx = 0;
                p.vy = 0;
                p.x = p.toX;
                p.y = p.toY;
                if (CRes.random(3) == 0 || p.goc == 1) {
                    Point p2 = new Point();
                    p2.x = p.x * 10;
                    p2.y = p.y * 10;
                    p2.vx = CRes.random_Am_0(30);
                    p2.vy = CRes.random_Am_0(30);
                    p2.fRe = CRes.random(6) + 14;
                    VecSubEff.addElement(p2);
                    GameScreen.addEffectEnd((short) 59, 0, p.x, p.y, Dir, objMainEff);
                }
                int t = GameCanvas.loadmap.getTile(p.x, p.y);
                // Tile -1 flags the projectile for removal this same tick instead of leaving a
                // mark.
                if (t == -1) {
                    p.isSpeedUp = true;
                } else {
                    GameScreen.addEffectEnd((short) 63, 0, p.x, p.y, Dir, objMainEff);
                }
            }
            if (p.f % 2 == 0) {
                p.frame++;
                if (p.frame >= fraImgEff.nFrame) {
                    p.frame = 0;
                }
            }
            if (p.f >= p.fRe + p.dis || p.isSpeedUp) {
                VecEff.removeElement(p);
                i--;
            }
        }

        for (int i = 0; i < VecSubEff.size(); i++) {
            Point p = (Point) VecSubEff.elementAt(i);
            p.update();
            // Debris drops dust every 8 ticks, only over tiles 0 or 2.
            if (p.f % 8 == 0) {
                int t = GameCanvas.loadmap.getTile(p.x / 10, p.y / 10);
                if (t == 0 || t == 2) {
                    GameScreen.addEffectEnd((short) 63, 0, p.x / 10, p.y / 10, Dir, objMainEff);
                }
            }
            if (p.f >= p.fRe) {
                VecSubEff.removeElement(p);
                i--;
            }
        }

        if (f >= fRemove) {
            if (VecEff.size() == 0 && VecSubEff.size() == 0) {
                removeEff();
            }
        }
    }

    /**
     * Two slashes at ticks 1 and 4, each followed one tick later by a hit on the target. The hits
     * use direction 0, then 2. Sound plays only when isAddSound is set.
     */
    private void updateZoroS2_L1_NEW() {
        if (f == 1) {
            if (isAddSound) {
                mSound.playSound(7, mSound.volumeSound);
            }
            GameScreen.addEffectEnd((short) 16, 0, objFireMain.x, objFireMain.y - objFireMain.dy - objFireMain.hOne / 2, Dir, objMainEff);
        }
        if (f == 2) {
            GameScreen.addEffectEnd((short) 26, 1, objBeFireMain.x, objBeFireMain.y, (byte) 0, objMainEff);
        }
        if (f == 4) {
            if (isAddSound) {
                mSound.playSound(7, mSound.volumeSound);
            }
            int xlech = 10;
            // The second slash is offset 10 px; it is moved to -10 when Dir is 0.
            if (Dir == 0) {
                xlech = -10;
            }
            GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne / 2, Dir, objMainEff);

        }
        if (f == 5) {
            GameScreen.addEffectEnd((short) 26, 1, objBeFireMain.x, objBeFireMain.y, (byte) 2, objMainEff);
        }
        if (f >= fRemove) {
            removeEff();
        }
    }

    @Override
    public void stopUpdateNormal() {
        removeEff();
    }

    /**
     * Common exit for every skill. It restores normal painting for the local player, applies
     * results to targets when isEff is false, and empties both lists. isStop with f = -1 marks the
     * effect finished.
     */
    @Override
    public void removeEff() {
        if (objFireMain == GameScreen.player) {
            if (GameScreen.typePaintGameScreen == 1) {
                GameScreen.isPaintNormal();
            }
        }
        if (!isEff) {
            AddNumAndEffPlus(vecObjsBeFire);
        }
        VecEff.removeAllElements();
        VecSubEff.removeAllElements();
        isStop = true;
        f = -1;
    }

	/**
	 * Skill effect: each create method sets frames, lifetime (fRemove), speed and offsets for one
	 * skill, then may queue an end effect and a sound.
	 */

  

  

    private void beginCreate() {

    }

    /**
     * For each hit entry, applies its extra effect, starts death if HP ran out, and shows the
     * damage number. Null or empty vec does nothing.
     */
    private void AddNumAndEffPlus(mVector vec) {

        if (vec == null || vec.size() == 0) {
            return;
        }
        for (int i = 0; i < vec.size(); i++) {
            Object_Effect_Skill objEff = (Object_Effect_Skill) vec.elementAt(i);
            MainObject obj = MainObject.get_Object(objEff.ID, objEff.tem);
            // Objects that cannot be found or whose returnAction() is true get no effect and no
            // number.
            if (obj == null || obj.returnAction()) {
                continue;
            }
            boolean isCri = setAddEffPlus(objEff, obj, objFireMain, objMainEff);

            // Objects already in Action 4 are not sent to beginDie again.
            if (obj.Hp <= 0 && obj.Action != 4) {
                mSystem.outloi("AddNumAndEffPlus die name=" + obj.name);
                obj.beginDie(objFireMain);
            }
            // Colour 15 by default and 13 when the local player fired. Colour 14 with a negated
            // value when the firer's typeObject is 1, overriding 13. Colour 16 on a critical
            // overrides both.
            byte color = 15;
            if (!checkNullObject(1) && objFireMain == GameScreen.player) {
                color = 13;
            }
            String s = "" + objEff.hpShow;
            //Hien thi hp
            int valuePaint = objEff.hpShow;
            if (objFireMain.typeObject == 1) {
                color = 14;
                s = "-" + valuePaint;
                valuePaint = -valuePaint;
            }
            // With lowGraphic on, numbers only appear when the local player fired or was hit.
            if (objFireMain == GameScreen.player || obj == GameScreen.player || !GameCanvas.lowGraphic) {
                // A zero value always uses colour 17, whatever the firer or critical flag.
                if (objEff.hpShow == 0) {
                    GameScreen.addEffectNumBig(valuePaint, obj.x, obj.y - obj.hOne, (byte) 17);

                } else {
                    if (isCri) {
                        color = 16;
                    }
                    GameScreen.addEffectNumBig(valuePaint, obj.x, obj.y - obj.hOne, color);
                }
            }

        }
    }

    public void createNormal() {
        fRemove = 60;
        switch (subType) {
            case 0:
                fraImgEff = new FrameImage(0, 14, 14);
                break;
        }
        // vMax 8000 here is far above the other create methods, which use 10..24.
        vMax = 8 * 1000;
        numNextFrame = 2;
        setInfoNormal(objFireMain);
    }

    public void createPhaohoa() {
        y -= 6;
        if (Dir == 0) {
            x -= 30;
        } else {
            x += 30;
        }
        fRemove = 20;
        vMax = 10;
        numNextFrame = 2;
        fraImgEff = new FrameImage(111, 40, 30, 40, 30);
        GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2 -3, 300, Dir, objMainEff);
        if (isAddSound) {
            mSound.playSound(24, mSound.volumeSound);
        }
    }

    public void createLuffy1() {
        // Lifetime grows by 3 frames per target, with a floor of 12. One target gives 9, raised to
        // 12; three targets give 15.
        fRemove = vecObjsBeFire.size() * 3 + 6;
        if (fRemove < 12) {
            fRemove = 12;
        }
        fraImgEff = new FrameImage(1, 80, 40);
        if (typeEffect == 37) {
            fraImgSubEff = new FrameImage(27, 24, 32);
        }
        if (Dir == 0) {
            x -= 20;
        } else {
            x += 20;

        }
        if (isAddSound) {
            mSound.playSound(4, mSound.volumeSound);
        }
    }

    public void createSanji1() {
        y = objFireMain.y;
        fRemove = 12;
    }

    /**
     * Dash length depends on the caster-to-target gap, always stopping 24 px short of the target.
     */
    public void createZoro1() {
        fraImgEff = new FrameImage(10, 40, 47);
        int dist = objFireMain.x - objBeFireMain.x;
        // Gaps over 50 use 5 frames at (gap-24)/5 px each. A gap of 74 gives vx 10, covering 50
        // px.
        if (CRes.abs(dist) > 50) {
            fRemove = 5;
            vx = (CRes.abs(dist) - 24) / 5;
        } else if (CRes.abs(dist) > 24) {
            vx = 5;
            fRemove = (CRes.abs(dist) - 24) / 5;
        } else {
            fRemove = 1;
            vx = 0;
        }
        // Dir 0 moves left, so the speed is negated after its magnitude is chosen.
        if (Dir == 0) {
            xplus = 20;
            vx = -vx;
        } else {
            xplus = -20;
        }
    }

    public void createZoro2() {
        fraImgEff = new FrameImage(10, 40, 47);
        fraImgSubEff = new FrameImage(11, 40, 50);
        fRemove = 7;
        // objBeFireMain is read here without a check, so it must be set before this call.
        yplus = objBeFireMain.hOne/2;
        if (objFireMain != null) {
            objFireMain.isTanHinh = true;
            if (objFireMain.plashNow != null) {
                objFireMain.plashNow.setIsNextf((byte) 1);
            }
        }
        if (Dir == 0) {
            toX += 30;
        } else {
            toX -= 30;
        }
    }

    public void createUssopSea1() {
        fraImgEff = new FrameImage(12, 15, 15);
        vMax = 24;
        fRemove = 15;
        y -= 6;
        if (Dir == 0) {
            x -= 20;
        } else {
            x += 20;
        }
        GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 300, Dir, objMainEff);
    }

    public void createUssopSea2() {

        fraImgEff = new FrameImage(196, 15, 15);
        vMax = 24;
        fRemove = 20;
        y -= 6;
        if (Dir == 0) {
            x -= 20;
        } else {
            x += 20;
        }

    }

    public void createUssopSea3() {

        fraImgEff = new FrameImage(197, 15, 10);
        Dir = (byte) objFireMain.type_left_right;
        vMax = 12;
        fRemove = 20;
        y -= 6;
        if (Dir == 0) {
            x -= 20;
        } else {
            x += 20;
        }
        GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 600, Dir, objMainEff);
    }

    public void createUssop1() {
        if (typeEffect == 64) {
            fraImgEff = new FrameImage(20, 10, 10);
        } else if (typeEffect == 66) {
            fraImgEff = new FrameImage(20, 10, 10);
        }
        vMax = 24;
        fRemove = 5;
        GameScreen.addEffectEnd((short)3, 0, x, y, Dir, objMainEff);
    }

    public void createUssop2() {
        fraImgEff = new FrameImage(20, 10, 10);
        vMax = 24;
        if (typeEffect == 206) {
            setAngle();
            fraImgEff = new FrameImage(305, 16, 12);
            fraImgSubEff = new FrameImage(304, 10, 7);
            vMax = 16;
        } else if (typeEffect == 207) {
            setAngle();
            fraImgEff = new FrameImage(20, 10, 10);
            fraImgSubEff = new FrameImage(304, 10, 7);
            vMax = 16;
        }
        fRemove = 5;
        y -= 6;
        if (Dir == 0) {
            x -= 30;
        } else {
            x += 30;
        }
        // The offset is taken after the x and y shifts, so the shot starts from the adjusted
        // muzzle point.
        int xdich = toX - x;
        int ydich = toY - y;
        create_Speed(xdich, ydich, null);
        // Only type 206 turns its frame to the flight angle. setAngle ran before create_Speed for
        // both 206 and 207.
        if (typeEffect == 206) {
            int goc_sung = CRes.angle(xdich, ydich);
            frame = setFrameAngle(goc_sung);
        }
        GameScreen.addEffectEnd((short) 3, 0, x, y, Dir, objMainEff);
        // Keeps the lifetime create_Speed left, before the floor of 5 is applied below.
        fPlayFrameSuper = fRemove;
        if (fRemove < 5) {
            fRemove = 5;
        }
    }

    public void createUssopSkill1_Lv3() {
        fraImgEff = new FrameImage(53, 9, 9);
        fraImgSubEff = new FrameImage(20, 10, 10);
        vMax = 24;
        fRemove = 5;
        y -= 6;
        if (Dir == 0) {
            x -= 30;
        } else {
            x += 30;
        }
        int xdich = toX - x;
        int ydich = toY - y;
        Point_Focus p = new Point_Focus();
        p = create_Speed(xdich, ydich, p);
        p.frame = 1;
        GameScreen.addEffectEnd((short) 1, 0, x, y, Dir, objMainEff);
        // VecEff must be created before this call; the projectile point is stored in it.
        VecEff.addElement(p);
    }

    public void createNami1() {
        fraImgEff = new FrameImage(22, 70, 50);
        fraImgSubEff = new FrameImage(298, 24, 24, 6);
        fRemove = 10;

        if (typeEffect == 53 || typeEffect == 163) {
            fraImgSub2Eff = new FrameImage(27, 24, 24);
        }


        indexEff_1 = objFireMain.indexEff_1;
        vMax = 12;

        y += 5;
        int ylevel3h = 0;
        int xdich = toX - x;
        // ylevel3h is 0, so the aim is toY minus the already lowered y.
        int ydich = toY - ylevel3h - y;
        Point_Focus p = new Point_Focus();
        p = create_Speed(xdich, ydich, p);
        p.frame = 0;
        VecEff.addElement(p);
        if (isAddSound) {
            mSound.playSound(18, mSound.volumeSound);
        }
    }

    public void createNami1_SHORT() {
        fraImgEff = new FrameImage(22, 70, 50);
        fraImgSubEff = new FrameImage(298, 24, 24, 6);
        if (typeEffect == 190) {
            fraImgSubEff = new FrameImage(299, 26, 26, 2);
        }
        indexEff_1 = objFireMain.indexEff_1;
        fRemove = 24;
        fraImgSub2Eff = new FrameImage(27, 24, 24);

        vMax = 12;
        if (isAddSound) {
            mSound.playSound(22, mSound.volumeSound);
        }
        int xlech;
        if (Dir == 0) {
            xlech = 15;
        } else {
            xlech = -15;
        }
        GameScreen.addEffectEnd((short) 30, 0, x + xlech, objFireMain.y - objFireMain.hOne / 2, 500, Dir, objMainEff);
    }

    public void createNamiSea1_2() {

        // yplus keeps the original y before it is moved down by half the caster height.
        yplus = y;
        y += objFireMain.hOne / 2;
        vMax = 12;
        fraImgEff = new FrameImage(28, 46, 50, 46, 50);
        fraImgSubEff = new FrameImage(29, 28, 30, 28, 30);
        fraImgSub2Eff = new FrameImage(298, 24, 24, 6);
        indexEff_1 = objFireMain.indexEff_1;
        // xplus sits 20 px ahead of the original x, while the effect itself moves 30 px ahead.
        if (Dir == 0) {
            xplus = x - 20;
        } else {
            xplus = x + 20;
        }

        if (Dir == 0) {
            x -= 30;
        } else {
            x += 30;
        }
        if (typeEffect == 139) {
            fraImgSub3Eff = new FrameImage(27, 24, 24);
            GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 500, Dir, objMainEff);
        } else {
            fraImgSub3Eff = new FrameImage(13, 24, 24);
            GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 300, Dir, objMainEff);
        }
        if (isAddSound) {
            mSound.playSound(18, mSound.volumeSound);
        }


    }

    public void createNamiSea3() {
        yplus = y;
        y += objFireMain.hOne / 2;
        vMax = 12;
        fraImgSub2Eff = new FrameImage(298, 24, 24, 6);
        indexEff_1 = objFireMain.indexEff_1;
        if (Dir == 0) {
            xplus = x - 20;
        } else {
            xplus = x + 20;
        }

        if (Dir == 0) {
            x -= 30;
        } else {
            x += 30;
        }
        if (isAddSound) {
            mSound.playSound(18, mSound.volumeSound);
        }
        fraImgSub3Eff = new FrameImage(27, 24, 24);
        GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 2, 500, Dir, objMainEff);
        mImgframe = new FrameImage[3];
        mImgframe[0] = new FrameImage(25, 80, 40, 60, 30);
        mImgframe[1] = new FrameImage(24, 15, 60);
        mImgframe[2] = new FrameImage(81, 24, 24);

    }

    public void createSanji2() {
        numNextFrame = 2;
        vMax = 16;
        fRemove = 16;
        fraImgEff = new FrameImage(31, 70, 70);
        Dir = (byte) objFireMain.type_left_right;
        int timebuff = 300;
        if (typeEffect == 12) {
            fraImgSubEff = new FrameImage(77, 64, 75, 43, 50);
            fraImgSub2Eff = new FrameImage(224, 22, 28);
            fraImgSub3Eff = new FrameImage(78, 22, 28);
            // Types 12 and 188 last 24 frames and keep their end effect for 600 instead of 300.
            fRemove = 24;
            timebuff = 600;
        } else if (typeEffect == 188) {
            fraImgSubEff = new FrameImage(282, 64, 75);
            fraImgSub2Eff = new FrameImage(224, 22, 28);
            fraImgSub3Eff = new FrameImage(283, 22, 28);
            fraImgEff = new FrameImage(284, 70, 70);
            fRemove = 24;
            timebuff = 600;
        } else if (typeEffect == 49) {
            fraImgSubEff = new FrameImage(78, 22, 28);
            fraImgSub2Eff = new FrameImage(102, 35, 19);
        } else if (typeEffect == 50) {
            fraImgSub2Eff = new FrameImage(103, 35, 19, 35, 19);
            fraImgSubEff = new FrameImage(78, 22, 28);
        }
        // x1000 and y1000 store the start point before the 16 px forward shift.
        x1000 = x;
        y1000 = objFireMain.y;
        if (Dir == 0) {
            x -= 16;
        } else {
            x += 16;
        }
        if (isAddSound) {
            mSound.playSound(16, mSound.volumeSound);
        }
        GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 3 * 2, timebuff, Dir, objMainEff);
    }

    public void createZoro3() {
        fRemove = 12;
        if (typeEffect == 15) {
            fRemove = 15;
        }
    }

    public void createZoro4() {
        fraImgSub2Eff = new FrameImage(71, 64, 25);
        fraImgEff = new FrameImage(88, 32, 70);
        fRemove = 20;
        vMax = 12;
    }

    public void createZoroSkill3_Lv1() {
        vMax = 12;
        y = objFireMain.y + 5;
    }

    /**
     * Dash of fixed length toward the target. The caster is hidden, and lifetime and speed come
     * from a 90 px path.
     */
    public void createZoro8() {
        fraImgEff = new FrameImage(8, 40, 47, 40, 47);
        objFireMain.isTanHinh = true;
        if (objFireMain.plashNow != null) {
            objFireMain.plashNow.setIsNextf((byte) 1);
        }
        x = objFireMain.x;
        y = objFireMain.y;
        toX = objBeFireMain.x;
        toY = objBeFireMain.y;

        vMax = 20;

        int xdich = toX - x;
        int ydich = toY - y;

        // target point lies a fixed distance from the caster along the direction to the target
        int disbegin = 90;
        int goc_2kiem = CRes.angle(xdich, ydich);

        // getcos and getsin are divided by 1000, so they act as thousandths. A zero angle gives
        // toX = x + 90 when getcos returns 1000.
        toX = x + CRes.getcos(goc_2kiem) * disbegin / 1000;
        toY = y + CRes.getsin(goc_2kiem) * disbegin / 1000;

        xdich = toX - x;
        ydich = toY - y;

        // Both offsets are forced to be nonzero before the speed split.
        if (ydich == 0) {
            ydich = 1;
        }
        if (xdich == 0) {
            xdich = 1;
        }

        // dis is the number of frames at vMax per frame, never below 1 so the divisions below
        // cannot hit zero. A 90 px path at vMax 20 gives 4 frames.
        int dis = MainObject.getDistance(xdich, ydich) / vMax;
        if (dis == 0) {
            dis = 1;
        }
        int vx = xdich / dis;
        int vy = ydich / dis;
        // A per-frame step never exceeds the whole offset on either axis.
        if (CRes.abs(vx) > CRes.abs(xdich)) {
            vx = xdich;
        }
        if (CRes.abs(vy) > CRes.abs(ydich)) {
            vy = ydich;
        }
        this.vx = vx;
        this.vy = vy;
        fRemove = dis;
        if (fRemove > 0) {
            // The hit number appears halfway through the dash, e.g. at frame 2 of 4.
            timeAddNum = (byte) (fRemove / 2);
        }
    }

    /**
     * Moves the caster next to the target. For the local player, GameScreen.setIsMoveEff(true) is
     * also set.
     */
    public void createLuffy6() {
        if (objFireMain == GameScreen.player) {
            GameScreen.setIsMoveEff(true);
        }
        fRemove = 11;
        // Skipped when checkNullObject(3) is true; then only the frames and lifetime are set.
        if (!checkNullObject(3)) {
            // The caster lands vMax*3*7 px from the target, so vMax 4 gives 84 px. It is on the
            // right side unless Dir is 2.
            objFireMain.x = objBeFireMain.x + objFireMain.vMax * 3 * 7;

            if (Dir == 2) {
                objFireMain.x = objBeFireMain.x - objFireMain.vMax * 3 * 7;
            }
            objFireMain.y = objBeFireMain.y;
        }
        fraImgEff = new FrameImage(4, 20, 20);
        fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
    }

    public void createNamiSkill1_L3() {
        Dir = (byte) objFireMain.type_left_right;
        for (int i = 0; i < 2; i++) {
            // Scatter height is half the caster height, or 25 when hOne is 1 or less.
            int h = 25;
            if (objFireMain.hOne > 1) {
                h = objFireMain.hOne / 2;
            }
            // Two points are scattered around the start point and stored before x is shifted.
            Point p = new Point(x + CRes.random_Am_0(20), y + CRes.random_Am_0(h));
            VecEff.addElement(p);
        }
        fRemove = 16;
        if (Dir == 0) {
            x -= 20;
        } else {
            x += 20;
        }
        fraImgSubEff = new FrameImage(299, 26, 26, 2);
        fraImgEff = new FrameImage(273, 24, 24, 4);
        indexEff_1 = objFireMain.indexEff_1;
        if (isAddSound) {
            mSound.playSound(10, mSound.volumeSound);
        }
    }

    public void createNamiSkill3() {
        fRemove = 20;
        vMax = 10;
        x1000 = x;

        // Direction comes from the caster's Dir, not from this effect's Dir, for the shift.
        if (objFireMain.Dir == 0) {
            x -= 20;
        } else {
            x += 20;
        }
        indexEff_1 = objFireMain.indexEff_1;
        if (typeEffect == 31) {
            fraImgEff = new FrameImage(83, 14, 14);
            fraImgSubEff = new FrameImage(298, 24, 24, 6);

        } else if (typeEffect == 55 || typeEffect == 56 || typeEffect == 191) {
            fraImgEff = new FrameImage(81, 24, 24);
            fraImgSubEff = new FrameImage(299, 26, 26, 2);
            fraImgSub2Eff = new FrameImage(27, 24, 24);
            // Types 56 and 191 also queue a 1000-long end effect and last 26 frames instead of 20.
            if (typeEffect == 56 || typeEffect == 191) {
                GameScreen.addEffectEnd((short) 30, 0, x, objFireMain.y - objFireMain.hOne / 3 * 2, 1000, Dir, objMainEff);
                fRemove = 26;
            }
        }
        if (isAddSound) {
            mSound.playSound(10, mSound.volumeSound);
        }
    }

    public void createNamiSkill1() {
        fRemove = 16;
        if (Dir == 0) {
            x -= 20;
        } else {
            x += 20;
        }
        indexEff_1 = objFireMain.indexEff_1;
        fraImgSubEff = new FrameImage(298, 24, 24, 6);
        if (typeEffect == 51) {
            fraImgEff = new FrameImage(299, 26, 26, 2);
        }
        if (isAddSound) {
            mSound.playSound(10, mSound.volumeSound);
        }
    }

    public void createAlvida2() {//Effect Alvida
        if (Dir == 0) {
            x -= 30;
        } else {
            x += 30;
        }

        y -= 15;
        fraImgEff = new FrameImage(116, 38, 53);
        fraImgSubEff = new FrameImage(117, 38, 22);
        fRemove = 10;
        // The end effect is drawn 45 px behind the already shifted x and 30 px higher.
        int xpaint = x;
        if (Dir == 0) {
            xpaint += 45;
        } else {
            xpaint -= 45;
        }

        GameScreen.addEffectEnd((short) 30, 0, xpaint, y - 30, 300, Dir, objMainEff);
    }

    public void createAlvida1() {//Effect Alvida
        if (Dir == 0) {
            x -= 26;
        } else {
            x += 26;
        }
        y -= 15;
        fraImgEff = new FrameImage(116, 38, 53);
        fRemove = 2;
        addSound((byte) 2);
    }

    public void createMon_4_5() {
        if (Dir == 0) {
            x -= 14;
        } else {
            x += 14;

        }

        y -= 10;
        fRemove = 6;
        if (typeEffect == 73) {
            fraImgEff = new FrameImage(115, 34, 27);
        } else {
            fraImgEff = new FrameImage(35, 34, 27);
        }
    }

    public void createMon6() {
        if (Dir == 0) {
            x -= 14;
        } else {
            x += 14;
        }
        // x1000 and y1000 take the shifted start, raised by 10 px on y.
        x1000 = x;
        y1000 = y - 10;
        vMax = 14;
        fraImgEff = new FrameImage(47, 41, 14);
        fraImgSubEff = new FrameImage(35, 34, 27);

        int xdich = toX - x;
        int ydich = toY - y;

        create_Speed(xdich, ydich, null);
        // The start frame is random within the sub frame count.
        frame = CRes.random(fraImgSubEff.nFrame);

    }

    public void createMon3() {
        if (Dir == 0) {
            x -= 25;
        } else {
            x += 25;
        }
        vMax = 14;
        fraImgEff = new FrameImage(20, 10, 10);
        int xdich = toX - x;
        int ydich = toY - y;

        create_Speed(xdich, ydich, null);
        GameScreen.addEffectEnd((short) 3, 0, x, y, Dir, objMainEff);
    }

    public void createMon2() {
        vMax = 12;
        if (typeEffect == 145) {
            fraImgEff = new FrameImage(60, 15, 15);
        } else if (typeEffect == 146) {
            fraImgEff = new FrameImage(59, 23, 23);
        } else if (typeEffect == 147) {
            fraImgEff = new FrameImage(20, 10, 10);
        } else if (typeEffect == 148) {
            fraImgEff = new FrameImage(73, 20, 20);
            numNextFrame = 2;

            vMax = 14;
        } else {
            fraImgEff = new FrameImage(114, 21, 14);
        }

        int xdich = toX - x;
        int ydich = toY - y;

        create_Speed(xdich, ydich, null);

        // The caster's weapon is hidden while this projectile is active.
        objFireMain.isPaintWeapon = false;

    }

    public void createZoro_New2() {
        fRemove = 44;
        vMax = 12;
        fraImgEff = new FrameImage(8, 40, 47, 40, 47);
        if (isAddSound) {
            mSound.playSound(8, mSound.volumeSound);
        }
        GameScreen.addEffectEnd((short) 30, 0, x, y, 300, Dir, objMainEff);
    }

    public void createZoro_New1() {
        fRemove = 50;
        vMax = 12;
        fraImgEff = new FrameImage(88, 32, 70);

        y = objFireMain.y;
    }

    public void createZoro_S1_L3_SHORT() {
        fRemove = 16;
        if (typeEffect == 183) {
            fRemove = 18;
        }
        vMax = 12;
        fraImgEff = new FrameImage(88, 32, 70);

        y = objFireMain.y;
    }

    public void createLuffy_New3() {
        // levelPaint -1 changes the drawing layer for this effect.
        levelPaint = -1;
        fRemove = 30;
        if (typeEffect == 182) {
            fraImgEff = new FrameImage(276, 90, 50);

        } else {
            fraImgEff = new FrameImage(1, 80, 40);
        }
        fraImgSubEff = new FrameImage(27, 24, 32);
        fraImgSub2Eff = new FrameImage(8, 40, 47, 40, 47);
        Dir = (byte) objFireMain.type_left_right;

    }

    public void createLuffy_New2() {
        if (objFireMain == GameScreen.player) {
            GameScreen.setIsMoveEff(true);
        }
        if (!checkNullObject(3)) {
            // The caster is placed 30 px from the target, on the right unless Dir is 2. This only
            // happens when checkNullObject(3) is false.
            objFireMain.x = objBeFireMain.x + 30;

            if (Dir == 2) {
                objFireMain.x = objBeFireMain.x - 30;
            }
            objFireMain.y = objBeFireMain.y;
        }
        // The end effect sits 15 px to the right for Dir 0 and 15 px to the left otherwise.
        int xlech = -15;
        if (Dir == 0) {
            xlech = 15;
        }
        GameScreen.addEffectEnd((short) 30, 0, x + xlech, y, 300, Dir, objMainEff);
        fraImgEff = new FrameImage(4, 20, 20);
        fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
        fraImgSub2Eff = new FrameImage(11, 40, 50);

        fRemove = 34;
    }


    public void createLuffy_New2_SHORT() {
        // Only the local player's own cast sets setIsMoveEff.
        if (this.objFireMain == GameScreen.player) {
            GameScreen.setIsMoveEff(true);
        }
        // Moves the attacker beside the target only when both are present and checkNullObject
        // reports no action. Dir 2 puts it 30 px to the left, any other Dir 30 px to the right.
        if (!checkNullObject(3)) {
            this.objFireMain.x = this.objBeFireMain.x + 30;
            if (this.Dir == 2) {
                this.objFireMain.x = this.objBeFireMain.x - 30;
            }
            this.objFireMain.y = this.objBeFireMain.y;
        }
        this.fraImgEff = new FrameImage(4, 20, 20);
        this.fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
        this.fraImgSub2Eff = new FrameImage(11, 40, 50);
        this.fRemove = 24;
    }

    public void createMon_1() {
        // x1000 and y1000 store an absolute spawn point 10 px out, while x itself moves 20 px. Dir
        // 0 goes left, and any other value goes right.
        if (this.Dir == 0) {
            this.x1000 = this.x - 10;
            this.x -= 20;
        } else {
            this.x1000 = this.x + 10;
            this.x += 20;
        }
        this.y1000 = this.y - 12;
        this.fraImgEff = new FrameImage(114, 16, 13);
        this.fraImgSubEff = new FrameImage(35, 34, 27);
        this.fRemove = 6;
        // Horizontal speed is 3 px per frame in the am_duong direction.
        this.vx = this.am_duong * 3;
    }

    public void createMon_10() {
        this.fRemove = 5;
        this.fraImgEff = new FrameImage(120, 50, 25);
        if (this.typeEffect == 143) {
            this.fraImgEff = new FrameImage(2, 53, 29);
        }
        if (this.typeEffect == 149) {
            this.fraImgEff = new FrameImage(68, 28, 44);
        }
        this.numNextFrame = 1;
        if (this.Dir == 0) {
            this.x -= 10;
        } else {
            this.x += 10;
        }
        if (this.Dir == 0) {
            this.vx = -8;
        } else {
            this.vx = 8;
        }
    }

    public void createMon_11() {
        this.numNextFrame = 1;
        if (this.Dir == 0) {
            this.x -= 10;
        } else {
            this.x += 10;
        }
        if (this.Dir == 0) {
            this.vx1000 = -12;
        } else {
            this.vx1000 = 12;
        }
        // vMax is assigned before create_Speed runs, and fraImgEff may be replaced by type 144
        // after it.
        this.vMax = 12;
        this.fraImgEff = new FrameImage(120, 50, 25);
        if (this.typeEffect == 144) {
            this.fraImgEff = new FrameImage(2, 53, 29);
        }
        // The aim vector is measured from the shifted x, so the 10 px offset is applied before it.
        int xdich = this.toX - this.x;
        int ydich = this.toY - this.y;
        create_Speed(xdich, ydich, null);
    }

    public void createCausu_1() {
        this.fRemove = 26;
        this.fraImgEff = new FrameImage(1, 80, 40);
        this.fraImgSubEff = new FrameImage(62, 48, 34);
        // The attacker is placed 48 px behind the target on the am_duong side, and the effect
        // starts at half the attacker's height. Without both objects, x and y keep their prior
        // values.
        if (!checkNullObject(3)) {
            this.objFireMain.x = this.objBeFireMain.x - this.am_duong * 48;
            this.objFireMain.y = this.objBeFireMain.y;
            this.x = this.objFireMain.x;
            this.y = this.objFireMain.y - this.objFireMain.hOne / 2;
        }
        // Two particles are sent forward in the am_duong direction. am_duong is used as a sign
        // multiplier, so its sign sets the particle direction.
        for (int i = 0; i < 2; i++) {
            Point p = new Point();
            p.x = this.x + this.am_duong * 15;
            p.y = this.y;
            p.vx = this.am_duong * (CRes.random(2) + 5);
            p.vy = CRes.random_Am_0(2);
            p.fRe = CRes.random(3) + 6;
            p.dis = CRes.random(3) == 0 ? 0 : 1;
            // VecEff must already be non-null before any create method that adds points.
            this.VecEff.addElement(p);
        }
    }

    public void createMorgan_2() {
        int xdich = 20;
        if (this.Dir == 2) {
            xdich = -20;
        }
        GameScreen.addEffectEnd((short) 30, 0, this.x + xdich, this.y, 300, this.Dir, this.objMainEff);
        this.fRemove = 8;
        addSound((byte) 7);
    }

    public void createCabaji_1() {
        this.fRemove = 5;
        this.fraImgEff = new FrameImage(186, 19, 22);
        this.fraImgSubEff = new FrameImage(187, 20, 20);
        this.fraImgSub2Eff = new FrameImage(120, 50, 25);
        this.vMax = 14;
        int xdich = -14;
        if (this.Dir == 2) {
            xdich = 14;
        }
        this.x += xdich;
    }

    public void createBuggy_2() {
        this.fraImgEff = new FrameImage(125, 60, 44, 60, 44);
        this.fraImgSubEff = new FrameImage(126, 45, 45);
        this.fraImgSub2Eff = new FrameImage(3, 30, 50);
        this.fraImgSub3Eff = new FrameImage(128, 16, 16);
        this.vMax = 24;
        int xdich = -14;
        if (this.Dir == 2) {
            xdich = 14;
        }
        this.x1000 = this.x + xdich;
        this.y1000 = this.y + 14;
        this.fRemove = 49;
    }

    public void createBuggy_1() {
        this.fRemove = 5;
        int xpl = -25;
        if (this.Dir == 2) {
            xpl = 25;
        }
        this.x += xpl;
        this.fraImgEff = new FrameImage(124, 27, 22);
        this.vMax = 10;
    }

    public void createMohji_2() {
        this.fRemove = 8;
        this.fraImgEff = new FrameImage(120, 50, 25);
        int xdich = -25;
        if (this.Dir == 2) {
            xdich = 25;
        }
        this.x += xdich;
        this.y += 10;
    }

    public void createKuro_1() {
        this.fraImgEff = new FrameImage(45, 80, 25);
        this.fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
        this.fRemove = 18;
        this.objFireMain.isTanHinh = true;
        // objBeFireMain is read without a null check here, so a target must be set before this
        // runs. The same holds in createCabaji_2 and create_Devil_FIRE1.
        this.toY = this.objBeFireMain.y;
        this.y = this.objFireMain.y;
    }

    public void createJango_1() {
        this.fRemove = 5;
        this.fraImgEff = new FrameImage(131, 20, 10);
        this.fraImgSubEff = new FrameImage(27, 12, 12);
        this.fraImgSub2Eff = new FrameImage(120, 50, 25);
        this.vMax = 14;
        int xdich = -14;
        if (this.Dir == 2) {
            xdich = 14;
        }
        this.x += xdich;
    }

    public void createNyaban_3() {
        this.fraImgEff = new FrameImage(120, 50, 25);
        this.fRemove = 27;
        // Here x1000 is an unscaled side offset of 15 px, not a stored position.
        this.x1000 = -15;
        if (this.Dir == 2) {
            this.x1000 = 15;
        }
        // Covers the gap from the offset start to toX in five steps, with integer division. A gap
        // of 103 gives vx 20, and a gap under 5 gives 0.
        this.vx = (this.toX - (this.x + this.x1000)) / 5;
    }

    public void createNyaban_2() {
        this.fraImgEff = new FrameImage(130, 48, 39);
        this.fRemove = 12;
        this.vx = (this.toX - this.x) / 5;
    }

    public void createNyaban_1() {
        this.fRemove = 10;
        this.fraImgEff = new FrameImage(120, 50, 25);
        int xdich = -14;
        if (this.Dir == 2) {
            xdich = 14;
        }
        this.x += xdich;
    }

    public void createCabaji_2() {
        this.fraImgEff = new FrameImage(129, 40, 80);
        this.fraImgSubEff = new FrameImage(76, 32, 70);
        this.toY = this.objBeFireMain.y;
        this.fRemove = 15;
    }

    public void createKurobi_1() {
        this.fRemove = 32;
        this.fraImgEff = new FrameImage(144, 37, 55);
        this.x1000 = -30;
        if (this.Dir == 2) {
            this.x1000 = 30;
        }
        this.y -= 5;
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 300, this.Dir, this.objMainEff);
    }

    public void createChu_2() {
        this.vMax = 14;
        this.fraImgEff = new FrameImage(20, 10, 10);
        this.fRemove = 40;
        this.y -= 5;
        int xdich = 10;
        if (this.Dir == 2) {
            xdich = -10;
        }
        this.x += xdich;
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 300, this.Dir, this.objMainEff);
    }

    public void createChu_1() {
        this.vMax = 14;
        this.fraImgEff = new FrameImage(20, 10, 10);
        this.fRemove = 20;
        this.y -= 5;
        int xdich = 10;
        if (this.Dir == 2) {
            xdich = -10;
        }
        this.x += xdich;
    }

    public void createHachi_2() {
        this.vMax = 14;
        this.fraImgEff = new FrameImage(81, 24, 24);
        // Types 151 to 153 share one sheet and differ only by the fixed frame index.
        if (this.typeEffect == 150) {
            this.fraImgEff = new FrameImage(83, 14, 14);
        } else if (this.typeEffect == 151) {
            this.fraImgEff = new FrameImage(80, 30, 15);
            this.frame = 0;
        } else if (this.typeEffect == 152) {
            this.fraImgEff = new FrameImage(80, 30, 15);
            this.frame = 1;
        } else if (this.typeEffect == 153) {
            this.fraImgEff = new FrameImage(80, 30, 15);
            this.frame = 2;
        }
        this.fRemove = 24;
        this.y -= 10;
        int xdich = 10;
        if (this.Dir == 2) {
            xdich = -10;
        }
        // Only type 113 keeps the 24-frame life and spawns the end effect. All other types shorten
        // to 8 frames at vMax 16.
        if (this.typeEffect == 113) {
            GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 600, this.Dir, this.objMainEff);
        } else {
            this.fRemove = 8;
            this.vMax = 16;
        }
        this.x += xdich;
        addSound((byte) 32);
    }

    public void createDonKrieg_3() {
        this.fRemove = 30;
        this.fraImgEff = new FrameImage(137, 75, 65);
        // Two attach offsets. Only the x of the second entry is mirrored for Dir 2, while the
        // first stays centred at x 0.
        this.plusxy = new int[2][];
        this.plusxy[0] = new int[2];
        this.plusxy[1] = new int[2];
        this.plusxy[0][0] = 0;
        this.plusxy[0][1] = -37;
        this.plusxy[1][0] = -28;
        this.plusxy[1][1] = -28;
        int xdich = 25;
        if (this.Dir == 2) {
            this.plusxy[1][0] = 28;
            xdich = -25;
        }
        GameScreen.addEffectEnd((short) 30, 0, this.x + xdich, this.y, 300, this.Dir, this.objMainEff);
    }

    public void createDonKrieg_1() {
        this.fraImgEff = new FrameImage(134, 30, 42);
        this.fraImgSubEff = new FrameImage(135, 20, 20);
        this.vMax = 12;
        int xdich = 10;
        this.x1000 = 15;
        this.xplus = -10;
        if (this.Dir == 0) {
            xdich = -10;
            this.x1000 = -15;
            this.xplus = 10;
        }
        this.x += xdich;
        this.y -= 5;
        this.fRemove = 22;
    }

    public void createDonKrieg_2() {
        this.fraImgEff = new FrameImage(134, 30, 42);
        this.fraImgSubEff = new FrameImage(136, 16, 12);
        this.fraImgSub2Eff = new FrameImage(131, 20, 10);
        this.vMax = 8;
        int xdich = 10;
        this.x1000 = 15;
        this.xplus = -10;
        if (this.Dir == 0) {
            xdich = -10;
            this.x1000 = -15;
            this.xplus = 10;
        }
        this.x += xdich;
        this.y -= 5;
        this.fRemove = 22;
        // The anchor is taken after the x and y offsets, so it marks the shifted launch point.
        this.xArchor = this.x;
        this.yArchor = this.y;
    }

    public void createGhin_2() {
        this.objFireMain.isPaintWeapon = false;
        this.fRemove = 30;
        this.fraImgEff = new FrameImage(133, 36, 44);
        // The two blades sit 15 px either side with opposite y offsets of 3. The offset sign and
        // the travel direction both flip with Dir.
        int ydich = 3;
        this.vx = -8;
        if (this.Dir == 2) {
            ydich = -3;
            this.vx = 8;
        }
        Point p = new Point(this.x - 15, this.y + ydich);
        p.frame = 0;
        p.dis = 4;
        this.VecEff.addElement(p);
        p = new Point(this.x + 15, this.y - ydich);
        p.frame = 1;
        p.dis = 4;
        this.VecEff.addElement(p);
    }

    public void createGhin_1() {
        this.fraImgEff = new FrameImage(132, 60, 35);
        int xdich = 25;
        int ydich = 10;
        if (this.Dir == 0) {
            xdich = -25;
        }
        // Types 65 and 70 use the alternate sheet with a wider, lower offset and levelPaint -1.
        // Only 70 also gets a sub image and speed 16.
        if (this.typeEffect == 65 || this.typeEffect == 70) {
            this.fraImgEff = new FrameImage(215, 60, 35);
            if (this.typeEffect == 70) {
                this.vMax = 16;
                this.fraImgSubEff = new FrameImage(216, 18, 18);
            }
            xdich = 28;
            if (this.Dir == 0) {
                xdich = -28;
            }
            ydich = 5;
            this.levelPaint = -1;
        }
        this.fRemove = 6;
        this.x += xdich;
        this.y += ydich;
    }

    public void createPearl_2() {
        this.fRemove = 34;
        this.vMax = 12;
        this.fraImgEff = new FrameImage(78, 22, 28);
        this.fraImgSubEff = new FrameImage(20, 10, 10);
        int ydich = 10;
        Point p = new Point(this.x - 18, this.y - ydich);
        p.frame = CRes.random(3);
        this.VecEff.addElement(p);
        p = new Point(this.x + 18, this.y - ydich);
        p.frame = CRes.random(3);
        this.VecEff.addElement(p);
    }

    public void createPearl_1() {
        this.fRemove = 10;
        int xdich = 15;
        if (this.Dir == 0) {
            xdich = -15;
        }
        // The end effect is placed on the side opposite the shot, while the effect itself moves
        // forward by xdich.
        GameScreen.addEffectEnd((short) 30, 0, this.x - xdich, this.y, 300, this.Dir, this.objMainEff);
        this.x += xdich;
    }

    public void createKuro_2() {
        this.fraImgEff = new FrameImage(45, 80, 25);
        this.fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
        this.fRemove = 38;
        this.y = this.objFireMain.y;
        this.x1000 = this.x;
        this.y1000 = this.y;
    }

    public void createArlong_3() {
        this.fraImgEff = new FrameImage(148, 104, 85);
        this.fraImgSubEff = new FrameImage(149, 73, 73);
        this.fraImgSub2Eff = new FrameImage(150, 66, 70, 42, 45);
        this.plusxy = new int[5][];
        this.plusxy[0] = new int[2];
        this.plusxy[1] = new int[2];
        this.plusxy[2] = new int[2];
        this.plusxy[3] = new int[2];
        this.plusxy[4] = new int[2];
        this.plusxy[0][0] = -15;
        this.plusxy[0][1] = -30;
        this.plusxy[1][0] = -30;
        this.plusxy[1][1] = 10;
        this.plusxy[2][0] = 38;
        this.plusxy[2][1] = -30;
        this.plusxy[3][0] = -30;
        this.plusxy[3][1] = -20;
        this.plusxy[4][0] = -20;
        this.plusxy[4][1] = 20;
        // Mirrors every x offset for Dir 2. This must run before the end effect below reads
        // plusxy[2].
        if (this.Dir == 2) {
            for (int i = 0; i < this.plusxy.length; i++) {
                this.plusxy[i][0] = -this.plusxy[i][0];
            }
        }
        GameScreen.addEffectEnd((short) 30, 0, this.x + this.plusxy[2][0], this.y + this.plusxy[2][1], 350, this.Dir, this.objMainEff);
        this.fRemove = 20;
    }

    public void createArlong_2() {
        this.fraImgEff = new FrameImage(146, 96, 24);
        this.fraImgSubEff = new FrameImage(147, 48, 12);
        this.fraImgSub2Eff = new FrameImage(256, 80, 40);
        this.fRemove = 40;
        this.vMax = 30;
    }

    public void createArlong_1() {
        this.fraImgEff = new FrameImage(145, 80, 80, 60, 60);
        this.fRemove = 12;
        int xdich = -15;
        if (this.Dir == 2) {
            xdich = 15;
        }
        this.x += xdich;
        this.y -= 10;
    }

    public void createKurobi_2() {
        this.fraImgEff = new FrameImage(144, 37, 55);
        this.fRemove = 30;
        this.x1000 = -25;
        this.y1000 = -25;
        if (this.Dir == 2) {
            this.x1000 = 25;
        }
        // Same five-step split as createNyaban_3, measured from x plus the offset x1000.
        this.vx = (this.toX - (this.x + this.x1000)) / 5;
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 300, this.Dir, this.objMainEff);
    }

    public void createUrgot3() {
        this.fRemove = 40;
        this.fraImgEff = new FrameImage(179, 54, 25);
        for (int i = 0; i < 5; i++) {
            Point p = new Point();
            p.y = -CRes.random(30);
            p.vy = CRes.random_Am(3, 8);
            p.frame = CRes.random(3);
            this.VecEff.addElement(p);
        }
    }

    /**
     * Ballistic setup: uy is the height gained over yplus frames while vertical speed shrinks by
     * xplus per frame. With xplus 4 and yplus 6, uy = -4*(1+2+...+6) = -84.
     */
    public void createXerath3() {
        this.xplus = 4;
        this.yplus = 6;
        int uy = 0;
        int i;
        for (i = 1; i <= this.yplus; i++) {
            uy -= this.xplus * i;
        }
        this.fraImgEff = new FrameImage(83, 14, 14);
        this.fraImgSubEff = new FrameImage(51, 9, 9);
        this.fraImgSub2Eff = new FrameImage(52, 5, 5);
        this.x = this.objFireMain.x;
        this.y = this.objFireMain.y - this.objFireMain.hOne / 2;
        // x1000 is scaled by 1000 but y1000 holds y unscaled. Code that reads them must keep this
        // mix.
        this.x1000 = this.x * 1000;
        this.y1000 = this.y;
        // disY is how far the arc must still fall after its peak to reach toY. For a target level
        // with the start, disY = -84 - 0 = -84.
        int disY = uy - (this.toY - this.y);
        int valuef = this.yplus - 1;
        // Each extra frame falls xplus*i more. For disY -84 the sum reaches 84 at i = 6, so valuef
        // = 5 + 6 = 11 frames. If 59 steps are not enough, valuef stays 5, so it is never zero and
        // the division below cannot fail.
        if (disY < 0) {
            for (i = 1; i < 60; i++) {
                disY += this.xplus * i;
                if (disY >= 0) {
                    valuef += i;
                    break;
                }
            }
        }
        this.vy1000 = -(this.xplus * this.yplus);
        // Horizontal speed in thousandths spreads the whole x distance over valuef frames. For
        // example, 220 px over 11 frames gives 20000.
        this.vx1000 = (this.toX - this.x) * 1000 / valuef;
        // The effect lives exactly as many frames as the flight, so it ends on arrival.
        this.fRemove = valuef;
    }

    public void createZoroS3_L2_New() {
        this.fraImgEff = new FrameImage(165, 27, 50);
        this.fraImgSubEff = new FrameImage(167, 78, 22);
        this.fraImgSub2Eff = new FrameImage(166, 50, 60);
        this.fRemove = 36;
        this.vMax = 12;
        // The sound plays only when isAddSound is set; the end effect is added in either case.
        if (this.isAddSound) {
            mSound.playSound(8, mSound.volumeSound);
        }
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 500, this.Dir, this.objMainEff);
        int xdich = -15;
        // Dir 2 moves the sub anchor from 15 px right of x to 63 px left of it. y1000 comes from
        // the attacker, not from this effect.
        this.x1000 = this.x + 15;
        this.y1000 = this.objFireMain.y - 22;
        if (this.Dir == 2) {
            xdich = 15;
            this.x1000 = this.x - 63;
        }
        this.x += xdich;
        this.y -= 5;
    }

    public void createZoroS3_L1_New() {
        this.fraImgEff = new FrameImage(165, 27, 50);
        this.fRemove = 30;
        if (this.isAddSound) {
            mSound.playSound(8, mSound.volumeSound);
        }
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 400, this.Dir, this.objMainEff);
        int xdich = -15;
        if (this.Dir == 2) {
            xdich = 15;
        }
        this.x += xdich;
        this.y -= 5;
    }

    public void createMonster_NEM_BOOM_2() {
        this.fraImgEff = new FrameImage(188, 9, 16);
        this.vMax = 12;
        // Dereferences both objFireMain and objBeFireMain, so both must be non-null.
        this.y = this.objFireMain.y - this.objBeFireMain.hOne / 2;
        if (this.Dir == 0) {
            this.x -= 15;
        } else {
            this.x += 15;
        }
        int xdich = this.toX - this.x;
        int ydich = this.toY - this.y;
        create_Speed(xdich, ydich, null);
    }

    public void createUssopS2_Le_New() {
        this.vMax = 12;
        this.fRemove = 34;
        GameScreen.addEffectEnd((short) 30, 0, this.x + this.am_duong * 25, this.y - 5, 400, this.Dir, this.objMainEff);
        this.fraImgEff = new FrameImage(185, 55, 25);
        if (this.typeEffect == 193) {
            this.fraImgSubEff = new FrameImage(285, 111, 90);
            // The frame sequence is 0,1,2,1. Unset entries default to 0, so index 0 is left
            // unassigned.
            int[] frameIdx = new int[4];
            frameIdx[1] = 1;
            frameIdx[2] = 2;
            frameIdx[3] = 1;
            this.mframe = frameIdx;
        } else {
            this.fraImgSubEff = new FrameImage(184, 111, 70, 79, 50);
            // The two-step sequence is 0,1.
            int[] frameIdx = new int[2];
            frameIdx[1] = 1;
            this.mframe = frameIdx;
        }
        this.fraImgSub2Eff = new FrameImage(251, 52, 21);
    }

    public void createUssopSkill1_Lv3_New() {
        this.fraImgEff = new FrameImage(53, 9, 9);
        this.fraImgSubEff = new FrameImage(183, 20, 54);
        this.vMax = 24;
        this.fRemove = 25;
        this.y -= 6;
        if (this.Dir == 0) {
            this.x -= 30;
        } else {
            this.x += 30;
        }
        int xdich = this.toX - this.x;
        int ydich = this.toY - this.y;
        Point_Focus p = new Point_Focus();
        // create_Speed's return value replaces p, so the returned object is the one that gets
        // stored.
        p = create_Speed(xdich, ydich, p);
        p.frame = 1;
        // This addEffectEnd overload is called without the duration argument that the other calls
        // pass.
        GameScreen.addEffectEnd((short) 1, 0, this.x, this.y, this.Dir, this.objMainEff);
        this.VecEff.addElement(p);
        // Records where the attacker stood at cast time, after the effect's own x and y were
        // shifted.
        this.xArchor = this.objFireMain.x;
        this.yArchor = this.objFireMain.y;
    }

    public void createUssopSkill1_Lv3_SHORT() {
        this.fraImgEff = new FrameImage(53, 9, 9);
        this.fraImgSubEff = new FrameImage(183, 20, 54);
        this.vMax = 24;
        this.fRemove = 16;
        this.y -= 6;
        if (this.Dir == 0) {
            this.x -= 30;
        } else {
            this.x += 30;
        }
        int xdich = this.toX - this.x;
        int ydich = this.toY - this.y;
        Point_Focus p = new Point_Focus();
        p = create_Speed(xdich, ydich, p);
        p.frame = 1;
        GameScreen.addEffectEnd((short) 1, 0, this.x, this.y, this.Dir, this.objMainEff);
        this.VecEff.addElement(p);
        // Same anchor capture as the long version; only the life differs, 16 frames instead of 25.
        this.xArchor = this.objFireMain.x;
        this.yArchor = this.objFireMain.y;
    }

    public void createSanji_s2_l3_New() {
        this.y = this.objFireMain.y;
        this.fraImgEff = new FrameImage(183, 20, 54);
        this.fRemove = 44;
        // The end effect is raised by half the attacker's height, so it needs objFireMain set.
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y - this.objFireMain.hOne / 2, 300, this.Dir, this.objMainEff);
    }

    public void createSanji_s2_l3_New_SHORT() {
        this.y = this.objFireMain.y;
        this.fraImgEff = new FrameImage(183, 20, 54);
        this.fRemove = 24;
    }

    public void createSanji_s1_l3_New() {
        this.fraImgEff = new FrameImage(183, 20, 54);
        if (this.typeEffect == 177) {
            this.fraImgEff = new FrameImage(265, 20, 54);
        }
        this.fRemove = 50;
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 300, this.Dir, this.objMainEff);
    }

    public void createSanji_s1_l3_SHORT() {
        this.fraImgEff = new FrameImage(183, 20, 54);
        this.fRemove = 16;
    }

    // type 1 checks the attacker, type 2 the target, type 3 both
    public boolean checkNullObject(int type) {
        return (type == 1 && (this.objFireMain == null || this.objFireMain.returnAction()))
                || (type == 2 && (this.objBeFireMain == null || this.objBeFireMain.returnAction()))
                || (type == 3 && (this.objFireMain == null || this.objFireMain.returnAction() || this.objBeFireMain == null || this.objBeFireMain.returnAction()));
    }

    /**
     * Fills the given point in place and returns it, so p must be non-null. fraImgEff must be set
     * before this call because nFrame bounds the random frame.
     */
    public Point createPointCausu1(Point p) {
        p.x = this.x + this.am_duong * (CRes.random_Am_0(20) + 5);
        p.y = (this.y - 10) + CRes.random_Am_0(25);
        p.vx = this.am_duong * CRes.random(7, 18);
        p.fRe = CRes.random(2, 5);
        p.frame = CRes.random(this.fraImgEff.nFrame);
        // The particle keeps the effect's Dir as its dis value.
        p.dis = this.Dir;
        return p;
    }

    public void create_Sanji_Sea_Lv3() {
        this.fraImgEff = new FrameImage(183, 20, 54);
        this.fraImgSubEff = new FrameImage(8, 40, 47, 40, 47);
        this.fRemove = 40;
        this.y = this.objFireMain.y;
    }

    public void create_Devil_FIRE1() {
        addSoundBuff();
        this.fraImgEff = new FrameImage(7, 34, 64, 24, 45);
        this.fRemove = 30;
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y, 250, this.Dir, this.objMainEff);
        this.toY = this.objBeFireMain.y;
    }

    public void create_Devil_FIRE2() {
        addSoundBuff();
        this.fraImgEff = new FrameImage(32, 45, 45, 34, 34);
        this.fraImgSubEff = new FrameImage(78, 22, 28);
        this.fraImgSub2Eff = new FrameImage(224, 22, 28);
        this.fraImgSub3Eff = new FrameImage(38, 50, 80, 36, 58);
        this.fRemove = 30;
        this.vMax = 12;
        this.y = this.objFireMain.y;
        // The end effect lasts 1200, longer than the 250 to 600 used elsewhere in this class.
        GameScreen.addEffectEnd((short) 30, 0, this.x, this.y - this.objFireMain.hOne / 2, 1200, this.Dir, this.objMainEff);
    }

	/**
	 * Skill effects. The create methods set images, the lifetime fRemove and the speed vMax per skill.
	 * The update methods step on the counter f and spawn follow-up effects through GameScreen.
	 */
    
    public void createZoro_S2_L1_New() {
        fRemove = 6;
    }
    private void createZoroLv3() {
        // Facing is copied from the firer before the Dir checks below use it.
        Dir = (byte) objFireMain.type_left_right;
        if (typeEffect == 185) {
            fraImgEff = new FrameImage(280, 50, 74);
        } else {
            fraImgEff = new FrameImage(165, 27, 50);
        }
        fraImgSubEff = new FrameImage(167, 78, 22);
        fraImgSub2Eff = new FrameImage(16, 55, 55);
        fraImgSub3Eff = new FrameImage(17, 55, 55);
        fraImgSub4Eff = new FrameImage(8, 40, 47, 40, 47);
        fRemove = 30;
        vMax = 12;
        int xdich = -15;
        xArchor = objFireMain.x;
        yArchor = objFireMain.y;
        // x1000 is taken before the xdich shift below, so the shift moves x but not this anchor.
        // For Dir 2 the anchor is x - 73 instead.
        x1000 = x - 5;
        y1000 = objFireMain.y - 22;
        objFireMain.dy = 0;
        if (Dir == 2) {
            xdich = 15;
            x1000 = x - 73;
        }
        x += xdich;
        y -= 5;
    }
    
    private void createZoro_New2_SHORT() {
        fRemove = 24;
        vMax = 12;
        fraImgEff = new FrameImage(8, 40, 47, 40, 47);
    }

    private void createWapol() {
        levelPaint = -1;
        fraImgEff = new FrameImage(208, 50, 57);
        fraImgSubEff = new FrameImage(144, 37, 55);
        vMax = 14;
        y = objFireMain.y;
        toY = objBeFireMain.y;
        // Sets the firer's plash to 1; updateZoro2 sets its firer's plash to 0 when it ends.
        if (objFireMain.plashNow != null) {
            objFireMain.plashNow.setIsNextf((byte) 1);
        }
        int xdich = toX - x;
        int ydich = toY - y;
        create_Speed(xdich, ydich, null);
    }

    private void createWapol2() {
        fraImgEff = new FrameImage(209, 32, 46);
        if (Dir == 0) {
            x -= 10;
        } else {
            x += 10;
        }
        y -= 5;
        numNextFrame = 2;
        vy = -3;
        fRemove = 4;
    }

    private void createWapol3() {
        fraImgEff = new FrameImage(20, 10, 10);
        if (Dir == 0) {
            x -= 5;
        } else {
            x += 5;
        }
        y += 7;
        fRemove = 25;
        vMax = 14;
    }

    private void create_Wapol4() {
        fraImgEff = new FrameImage(20, 10, 10);
        if (Dir == 0) {
            x -= 25;
            vx = -48;
        } else {
            x += 25;
            vx = 48;
        }
        y += 7;
        // x1000 is set after the 25 offset, so it matches the shifted start.
        x1000 = x;
        fRemove = 20;
    }

    private void createMr3_1() {
        fraImgEff = new FrameImage(211, 35, 22);
        GameScreen.addEffectEnd((short) 30, (byte) 0, x, y, 300, Dir,
                objMainEff);
        fRemove = 20;
        vMax = 16;
    }

    private void createMr3_2() {
        fraImgEff = new FrameImage(211, 35, 22);
        fraImgSubEff = new FrameImage(32, 45, 45, 34, 34);
        fraImgSub2Eff = new FrameImage(160, 9, 14);
        fRemove = 20;
        vMax = 16;
    }


    private void createMissGold_1() {
        fraImgEff = new FrameImage(212, 33, 24);
        fRemove = 24;
    }

    private void createKuromarimo() {
        fraImgEff = new FrameImage(207, 14, 14);
        vMax = 14;
        if (Dir == 0) {
            x -= 5;
        } else {
            x += 5;
        }
        y -= 20;
        // subType records which way the aim point was nudged: 0 for +6, 1 for -6.
        if (CRes.random(2) == 0) {
            subType = 0;
            toX += 6;
        } else {
            subType = 1;
            toX -= 6;
        }
        if (!checkNullObject(2)) {
            toY = objBeFireMain.y - objBeFireMain.hOne / 2;
        }
        // The +14 applies even when the target is missing and toY is left unchanged.
        toY += 14;
        int xdich = toX - x;
        int ydich = toY - y;
        create_Speed(xdich, ydich, null);
    }

    private void createChess() {
        fraImgEff = new FrameImage(205, 20, 20);
        fraImgSubEff = new FrameImage(206, 20, 20);
        vMax = 18;
        if (Dir == 0) {
            x -= 10;
        } else {
            x += 10;
        }
        int xdich = toX - x;
        int ydich = toY - y;
        // The same deltas give both the speed and the angle frame, so the sprite points along its
        // path.
        int goc_sung = CRes.angle(xdich, ydich);
        create_Speed(xdich, ydich, null);
        frame = setFrameAngle(goc_sung);
    }

    public void create_Devil_ICE1() {
        addSoundBuff();
        fraImgEff = new FrameImage(37, 31, 74);
        fraImgSub2Eff = new FrameImage(40, 63, 20);
        fraImgSub3Eff = new FrameImage(41, 40, 40);
        y = objFireMain.y;
        // Places effect 30 at the firer's mid height, lasting 1200.
        GameScreen.addEffectEnd((short) 30, (byte) 0, x,
                y - objFireMain.hOne / 2, 1200, Dir, objMainEff);
        // frame index used on each tick of the effect
        mframe = new int[]{
            -1, -1, -1, -1,
            0, 0, 0, 0,
            1, 1, 1, 1,
            2, 2, 2, 2,
            3, 3, 3, 3,
            3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
            2, 2, 2, 2,
            1, 1, 1,
            0, 0, 0,
        };
        fRemove = 30;
    }

    public void create_Devil_ICE2() {
        addSoundBuff();
        fraImgEff = new FrameImage(5, 80, 50);
        fraImgSub3Eff = new FrameImage(41, 40, 40);
        fraImgSubEff = new FrameImage(43, 84, 110);
        // Three (x, y) offset pairs, one per row.
        plusxy = new int[3][];
        plusxy[0] = new int[2];
        plusxy[1] = new int[2];
        plusxy[2] = new int[2];
        plusxy[0][0] = -40;
        plusxy[0][1] = -35;

        plusxy[1][0] = 20;
        plusxy[1][1] = -67;

        plusxy[2][0] = 47;
        plusxy[2][1] = -50;
        fRemove = 30;
        vMax = 10;
        y = objFireMain.y;
        GameScreen.addEffectEnd((short) 30, (byte) 0, x,
                y - objFireMain.hOne / 2, 1200, Dir, objMainEff);
    }

    public void create_Devil_Smoker1() {
        addSoundBuff();
        fraImgEff = new FrameImage(58, 40, 27);
        fraImgSubEff = new FrameImage(57, 42, 50, 32, 38);
        fraImgSub2Eff = new FrameImage(61, 24, 30);

        fRemove = 30;
        vMax = 12;
    }

    public void create_Devil_Smoker2() {
        addSoundBuff();
        fraImgEff = new FrameImage(64, 50, 45);
        fraImgSubEff = new FrameImage(63, 71, 60, 50, 40);
        fraImgSub2Eff = new FrameImage(65, 59, 65);
        fraImgSub3Eff = new FrameImage(61, 24, 30);
        fRemove = 30;
        vMax = 26;
    }

    public void createSmoker1() {
        fraImgEff = new FrameImage(64, 50, 45);
        fraImgSubEff = new FrameImage(63, 71, 60, 51, 43);
        fraImgSub2Eff = new FrameImage(86, 32, 79);
        fraImgSub3Eff = new FrameImage(61, 24, 30);
        GameScreen.addEffectEnd((short) 30, (byte) 0, x, y,
                100, Dir, objMainEff);
        fRemove = 20;
        vMax = 26;
    }

    public void createSmoker2() {
        fraImgEff = new FrameImage(86, 32, 79);
        fraImgSubEff = new FrameImage(87, 35, 35, 28, 28);
        GameScreen.addEffectEnd((short) 30, (byte) 0, x, y,
                100, Dir, objMainEff);
        // The start frame depends on Dir: 6 when Dir is 2, otherwise 5.
        frame = 5;
        if (Dir == 2) {
            frame = 6;
        }
        fRemove = 20;
        vMax = 14;
    }

    private void beginUpdate() {
    }

    public void updateLuffy1() {
        if (objBeFireMain != null) {
            // Every third tick strikes the next entry of vecObjsBeFire, so f = 0, 3, 6 reach
            // entries 0, 1, 2. It stops once indexObjBefire reaches the list size.
            if (f % 3 == 0) {
                if (indexObjBefire < vecObjsBeFire.size()) {
                    Object_Effect_Skill obj = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
                    indexObjBefire++;
                    if (obj != null) {
                        MainObject main = MainObject.get_Object(obj.ID, obj.tem);
                        if (main != null) {
                            byte dir = 0;
                            // dir is 2 when the target stands to the right of the firer, otherwise
                            // 0.
                            if (objFireMain.x < main.x) {
                                dir = 2;
                            }
                            int xlech = 12;
                            if (Dir == 0) {
                                xlech = -12;
                            }
                            byte subtype = 0;
                            if (typeEffect == 37) {
                                subtype = 2;
                            }
                            GameScreen.addEffectEnd_ObjTo((short) 13, subtype,
                                    objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, main.ID,
                                    main.typeObject, dir, objMainEff);
                        }
                    }
                }
            }
        }
        // Past fRemove the effect waits for the remaining points to expire before removing itself,
        // so the trail is not cut off.
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        } else {
            if (typeEffect == 37) {
                if (f % 2 == 0) {
                    Point p = new Point(x + CRes.random_Am_0(15), y + CRes.random_Am_0(20));
                    VecEff.addElement(p);
                }
            }
        }
        // Points age one step per tick and are dropped at age 3. After a removal, k is stepped
        // back so the element that shifted into slot k is not skipped.
        for (int k = 0; k < VecEff.size(); k++) {
            Point p = (Point) VecEff.elementAt(k);
            p.f++;
            if (p.f >= 3) {
                VecEff.removeElement(p);
                k--;
            }
        }
    }
    public void updateSanji1() {
        // The sound and launch effect fire once at f = 1. The follow-up effect 37 goes out at f =
        // 8, only for types 47 and 48, with subtype 1 for 48.
        if (f == 1) {
            if (isAddSound) {
                mSound.playSound(16, mSound.volumeSound);
            }
            int xlech = 15;
            if (Dir == 0) {
                xlech = -15;
            }
            GameScreen.addEffectEnd((short) 30, (byte) 0, x + xlech,
                    y - objFireMain.hOne / 2, 300, Dir, objMainEff);
        }
        if (f == 8) {
            if (objFireMain != null) {
                int xlech = 27;
                if (Dir == 0) {
                    xlech = -27;
                }
                if (typeEffect == 47 || typeEffect == 48) {
                    byte subType2 = 0;
                    if (typeEffect == 48) {
                        subType2 = 1;
                    }
                    if (!checkNullObject(2)) {
                        GameScreen.addEffectEnd_ObjTo((short) 37, subType2, x + xlech,
                                y - objFireMain.hOne / 2, objBeFireMain.ID,
                                objBeFireMain.typeObject, Dir, objMainEff);
                    }
                }
            }
        }
        if (f >= fRemove) {
            // Clears the firer's dx as the effect ends.
            objFireMain.dx = 0;
            removeEff();
        }
    }

    public void updateZoro1() {
        // Re-applied every tick, so the firer keeps isTanHinh, Action 2 and this vx until f
        // reaches fRemove, when they are reset.
        if (!checkNullObject(1)) {
            objFireMain.isTanHinh = true;
            objFireMain.Action = 2;
            objFireMain.vx = vx;
        }
        if (f >= fRemove) {
            if (!checkNullObject(1)) {
                objFireMain.isTanHinh = false;
                objFireMain.Action = 0;
            }
            int x2 = x;
            GameScreen.addEffectEnd((short) 86, (byte) 0, x2
                    + (Dir == 0 ? 20 : -20), y, Dir, objMainEff);
            GameScreen.addEffectEnd((short) 9, (byte) 0, toX, toY + 25, Dir,
                    objMainEff);
            removeEff();
        }
    }

    public void updateZoro2() {
        if (f < 2) {
            // Small shake offset: -3 at f = 0 and 0 at f = 1. After f = 5 it drops by 3 per tick:
            // 0 at f = 6, -3 at f = 7, -6 at f = 8.
            xplus = f * 3 - 3;
        }
        if (f == 4) {
            // sendMove has to see the old x and y before they are overwritten with the target. The
            // target y is passed lowered by half the frame height.
            sendMove(x, toX, y, toY + fraImgEff.frameHeight / 2);
            xplus = 0;
            x = toX;
            y = toY;
        }
        if (f > 5) {
            xplus = 3 - (f - 5) * 3;
        }
        if (f >= fRemove) {
            if (!checkNullObject(1)) {
                objFireMain.isTanHinh = false;
                if (objFireMain.plashNow != null) {
                    objFireMain.plashNow.setIsNextf((byte) 0);
                }
            }
            if (!checkNullObject(2)) {
                GameScreen.addEffectEnd((short) 9, (byte) 0, objBeFireMain.x,
                        objBeFireMain.y + 25, Dir, objMainEff);
            }
            int x2 = x;
            GameScreen.addEffectEnd((short) 86, (byte) 0, x2
                    + (Dir == 0 ? -10 : 10), y - 25, Dir, objMainEff);
            removeEff();
        }
    }

    public void updateNami1() {
        if (f > 1) {
            for (int k = 0; k < VecEff.size(); k++) {
                Point_Focus p = (Point_Focus) VecEff.elementAt(k);
                p.update_Vx_Vy();
                if (p.f >= p.fRe) {
                    if (isAddSound) {
                        mSound.playSound(19, mSound.volumeSound);
                    }
                    setAva(1, objBeFireMain);
                    // typeB selects the variant of end effect 6: 1 for types 53 and 163, 0
                    // otherwise.
                    byte typeB = 0;
                    if (typeEffect == 9) {
                        GameScreen.addEffectEnd((short) 3, (byte) 0, toX, toY,
                                Dir, objMainEff);
                    } else {
                        if (typeEffect == 53) {
                            typeB = 1;
                            GameScreen.addEffectEnd((short) 38, (byte) 1, toX,
                                    toY, Dir, objMainEff);
                        } else {
                            if (typeEffect == 163) {
                                if (isAddSound) {
                                    mSound.playSound(17, mSound.volumeSound);
                                }
                                addVir(5, 5, 10, true);
                                typeB = 1;
                                GameScreen.addEffectEnd((short) 42, (byte) 0,
                                        toX, toY, Dir, objMainEff);
                            }
                        }
                    }
                    GameScreen.addEffectEnd((short) 6, typeB, toX, toY,
                            Dir, objMainEff);
                    GameScreen.addEffectEnd((short) 93, (byte) 1, toX, toY,
                            Dir, objMainEff);
                    VecEff.removeElement(p);
                    k--;
                }
            }
            // There is no fRemove check here. The effect ends once every projectile has reached
            // its fRe, and only after f > 1.
            if (VecEff.size() == 0) {
                removeEff();
            }
        }
    }

    public void updateUssopSea1() {
        if (f == 8 || f == 12) {
            if (isAddSound) {
                mSound.playSound(25, mSound.volumeSound);
            }
        }
        for (int i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            if (p.f >= p.fRe) {
                // The impact uses the projectile's own p.toX and p.toY, because toX and toY are
                // re-aimed for each later shot.
                VecEff.removeElement(p);
                GameScreen.addEffectEnd((short) 1, (byte) 0, p.toX, p.toY,
                        Dir, objMainEff);
                i--;
            }
        }
        // Shots at f = 10, 13 and 15 re-aim at the target's mid height, with a small random
        // vertical jitter.
        if (f == 10 || f == 13 || f == 15) {
            if (!checkNullObject(2)) {
                toX = objBeFireMain.x;
                toY = objBeFireMain.y - objBeFireMain.hOne / 2
                        + CRes.random_Am_0(8);
            }
            setAngle();
            if (!checkNullObject(1)) {
                objFireMain.Dir = Dir;
            }
            int xdich = toX - x;
            int ydich = toY - y;
            int goc_sung = CRes.angle(xdich, ydich);
            Point_Focus p = new Point_Focus();
            p = create_Speed(xdich, ydich, p);
            p.frame = setFrameAngle(goc_sung);
            VecEff.addElement(p);
            GameScreen.addEffectEnd((short) 3, (byte) 0, x, y,
                    Dir, objMainEff);
            GameScreen.addEffectEnd((short) 93, (byte) 2, x,
                    y, Dir, objMainEff);
        }
        // The effect outlives fRemove until every shot in flight has landed.
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        }
    }

    public void updateUssopSea2() {
        if (f == 8 || f == 12) {
            if (isAddSound) {
                mSound.playSound(25, mSound.volumeSound);
            }
        }
        int i;
        for (i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            if (p.f >= p.fRe) {
                GameScreen.addEffectEnd((short) 81, (byte) 0, p.toX, p.toY,
                        Dir, objMainEff);
                GameScreen.addEffectEnd((short) 1, (byte) 0, p.toX, p.toY,
                        Dir, objMainEff);
                VecEff.removeElement(p);
                i--;
            }
        }
        // Volleys come at f = 4, 9, 14 and 19. Those at 9 and 19 fire two shots, for seven
        // projectiles in all.
        if (f == 4 || f == 9 || f == 14 || f == 19) {
            if (!checkNullObject(3)) {
                toX = objBeFireMain.x;
                toY = objBeFireMain.y - objBeFireMain.hOne / 2
                        + CRes.random_Am_0(8);
                y = objFireMain.y - objFireMain.hOne / 2 - 6;
                if (Dir == 0) {
                    x = objFireMain.x - 22;
                } else {
                    x = objFireMain.x + 22;
                }
            }
            GameScreen.addEffectEnd((short) 3, (byte) 0, x, y,
                    Dir, objMainEff);
            setAngle();

            if (!checkNullObject(1)) {
                objFireMain.Dir = Dir;
            }
            int size = 1;
            if (f == 9 || f == 19) {
                size = 2;
            }
            for (i = 0; i < size; i++) {
                if (i == 1) {
                    // The second shot of a double volley starts 10 higher. y keeps that offset
                    // until the next volley resets it from objFireMain, which happens only when
                    // checkNullObject(3) is false.
                    y -= 10;
                }
                int xdich = toX - x;
                int ydich = toY - y;
                int goc_sung = CRes.angle(xdich, ydich);
                Point_Focus p = new Point_Focus();
                p = create_Speed(xdich, ydich, p);
                p.frame = setFrameAngle(goc_sung);
                VecEff.addElement(p);
            }
        }
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        }
    }

    public void updateUssopSea3() {
        // Sound 25 plays at f = 4, 8, 12 and 16, with sound 15 added at 8 and 16.
        if (f == 4 || f == 8 || f == 12 || f == 16) {
            if (isAddSound) {
                mSound.playSound(25, mSound.volumeSound);
                if (f == 8 || f == 16) {
                    mSound.playSound(15, mSound.volumeSound);
                }
            }
        }

        if (f == 10) {
            if (!checkNullObject(2)) {
                GameScreen.addEffectEnd((short) 108, (byte) 1,
                        objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
            }
        }
        int i;
        for (i = 0; i < VecEff.size(); i++) {
            Point_Focus p = (Point_Focus) VecEff.elementAt(i);
            p.update_Vx_Vy();
            if (p.f >= p.fRe) {
                VecEff.removeElement(p);
                i--;
            }
        }
        // Bursts fire at f = 6, 9, 12, 15 and 18, five in all.
        if (f > 4 && f % 3 == 0 && f <= 19) {
            GameScreen.addEffectEnd((short) 3, (byte) 0, x, y,
                    Dir, objMainEff);
            int size = CRes.random(6, 9);
            for (i = 0; i < size; i++) {
                Point_Focus p = new Point_Focus();
                // Particle positions are held at ten times screen coordinates, so x and y are
                // scaled by 10 here and vx is built from vMax * 10.
                p.x = x * 10;
                p.y = y * 10;
                p.vx = vMax * 10 * am_duong + CRes.random_Am_0(7);
                // Spreads the burst vertically in steps of 13. For size 6, vy runs -39, -26, -13,
                // 0, 13, 26, so the fan sits slightly above centre.
                p.vy = -(size * 13) / 2 + i * 13;
                p.frame = 0;
                p.fRe = 16;
                p.dis = Dir;
                VecEff.addElement(p);
            }
            addVir(5, 5, 10, true);
        }
        if (f >= fRemove) {
            if (VecEff.size() == 0) {
                removeEff();
            }
        }
    }

    public void updateUssop2() {
        if (f == 3) {
            GameScreen.addEffectEnd((short) 3, (byte) 0, x, y,
                    Dir, objMainEff);
        }
        int ran = 12;
        // Sound 21 plays at f = 0 and again at f = 3.
        if (f == 0 || f == 3) {
            if (isAddSound) {
                mSound.playSound(21, mSound.volumeSound);
            }
        }
        // Impacts are spawned twice, two ticks before the end and at the end, each jittered by
        // CRes.random_Am_0(12).
        if (f == fRemove - 2) {
            GameScreen.addEffectEnd((short) 1, (byte) 0, toX
                    + CRes.random_Am_0(ran), toY + CRes.random_Am_0(ran), Dir,
                    objMainEff);
            GameScreen.addEffectEnd((short) 93, (byte) 1,
                    toX + CRes.random_Am_0(ran), toY + CRes.random_Am_0(ran),
                    Dir, objMainEff);
        }
        if (f >= fRemove) {
            GameScreen.addEffectEnd((short) 1, (byte) 0, toX
                    + CRes.random_Am_0(ran), toY + CRes.random_Am_0(ran), Dir,
                    objMainEff);
            GameScreen.addEffectEnd((short) 93, (byte) 1,
                    toX + CRes.random_Am_0(ran), toY + CRes.random_Am_0(ran),
                    Dir, objMainEff);
            removeEff();
        }
    }

    public void updateUssop_Skill2() {
        if (f == 3) {
            if (isAddSound) {
                mSound.playSound(20, mSound.volumeSound);
            }
        }
        if (f == 1) {
            GameScreen.addEffectEnd((short) 5, (byte) 0, x, y,
                    Dir, objMainEff);
        }
        if (f >= fRemove) {
            int ran = 12;
            GameScreen.addEffectEnd((short) 1, (byte) 0,
                    toX + CRes.random_Am_0(ran), toY + CRes.random_Am_0(ran), Dir,
                    objMainEff);
            // Types 64 and 66 add different hit effects and sounds. Only 66 calls setAva on the
            // target.
            if (typeEffect == 64) {
                if (isAddSound) {
                    mSound.playSound(19, mSound.volumeSound);
                }
                GameScreen.addEffectEnd((short) 12, (byte) 1,
                        toX + CRes.random_Am_0(ran),
                        toY + CRes.random_Am_0(ran), Dir, objMainEff);
            } else if (typeEffect == 66) {
                if (isAddSound) {
                    mSound.playSound(14, mSound.volumeSound);
                }
                setAva(1, objBeFireMain);
                GameScreen.addEffectEnd((short) 4, (byte) 2,
                        toX + CRes.random_Am_0(ran),
                        toY + CRes.random_Am_0(ran), Dir, objMainEff);
            }
            GameScreen.addEffectEnd((short) 93, (byte) 2,
                    toX + CRes.random_Am_0(ran),
                    toY + CRes.random_Am_0(ran), Dir, objMainEff);
            removeEff();
        }
    }

	/**
	 * Skill effects driven by the frame counter f: each update method is a per-frame script for one
	 * skill and finishes by calling removeEff.
	 */



	// Luffy
	public void updateLuffy6() {
		// Removal does not return here, so the dash and the frame-7 hit below still run on the
		// removal frame.
		if (f < fRemove && !checkNullObject(1)) {
		} else {
			this.removeEff();
			if (this.objFireMain == GameScreen.player) {
				GameScreen.setIsMoveEff(false);
			}
		}

		// Dash at three times max speed for frames 0..6, then stop on the hit frame.
		if (f < 7) {
			if (Dir == 0)
				objFireMain.vx = -objFireMain.vMax * 3;
			else
				objFireMain.vx = objFireMain.vMax * 3;
		} else {
			objFireMain.vx = 0;
		}

		if (f == 7) {
			setAva(1, objBeFireMain);
			int x = 20;
			if (Dir == 0)
				x = -20;

			GameScreen.addEffectEnd((short) 1, 0, objBeFireMain.x
					+ CRes.random_Am_0(15), objBeFireMain.y
					- CRes.random(0, (objBeFireMain.hOne / 4) * 3), Dir,
					objMainEff);
			if (isAddSound)
				mSound.playSound(3,
						mSound.volumeSound);
			GameScreen.addEffectEnd((short) 93, 0, objBeFireMain.x
					+ CRes.random_Am_0(15), objBeFireMain.y
					- CRes.random(0, (objBeFireMain.hOne / 4) * 3), Dir,
					objMainEff);

			GameScreen.addEffectEnd((short) 0, 0, objFireMain.x + x,
					objFireMain.y - objFireMain.hOne / 2 + 2, Dir,
					objMainEff);
		}
	}

	public void updateLuffy_S2_L2() {
		if (f < fRemove && !checkNullObject(1)) {

			if (f < 6) {
				if (Dir == 0)
					objFireMain.vx = -objFireMain.vMax * 3;
				else
					objFireMain.vx = objFireMain.vMax * 3;

				// leave a trail point every other frame while dashing
				if (f % 2 == 1) {
					// The trail point sits half a frame's step behind the caster, e.g. vMax 4
					// facing right gives vx 12 and a point 6 px behind.
					Point p = new Point(objFireMain.x - objFireMain.vx / 2,
							objFireMain.y);
					VecEff.addElement(p);
				}
			} else {
				objFireMain.vx = 0;
			}

			for (int i = 0; i < VecEff.size(); i++) {
				Point p = (Point) VecEff.elementAt(i);
				p.f++;

				// A trail point is dropped once its counter reaches 6 (6 / 2 = 3); the i-- keeps
				// the loop on the element that moved into the freed slot.
				if (p.f / 2 >= 3) {
					VecEff.removeElement(p);
					i--;
				}
			}

			// The hit lands on the frame the dash stops.
			if (f == 6) {
				if (isAddSound)
					mSound.playSound(3, mSound.volumeSound);
				setAva(2, objBeFireMain);
				int x = 20;
				if (Dir == 0)
					x = -20;

				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x,
						objBeFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 0, 0, objFireMain.x + x,
						objFireMain.y - objFireMain.hOne / 2 + 2, Dir,
						objMainEff);
			}
			return;
		}

		this.removeEff();
		if (this.objFireMain == GameScreen.player) {
			GameScreen.setIsMoveEff(false);
		}
	};


	public void updateZoroSea3() {
		if ((f == 4 || f == 10) && !checkNullObject(1)) {
			GameScreen.addEffectEnd((short) 30, 0, objFireMain.x, objFireMain.y
					- objFireMain.hOne / 2, 200, Dir, objMainEff);
		}

		// lift the caster up, hold, then bring back down
		if (f >= 1 && f <= 4 && !checkNullObject(1)) {
			// Climb of 14 px per frame: f 1..4 gives dy 14, 28, 42, 56, meeting the 56 that is
			// held next.
			objFireMain.dy = f * 14;
		}

		if (f >= 5 && f <= 13 && !checkNullObject(1)) {
			objFireMain.dy = 56;
		}

		if (f >= 14 && f <= 17 && !checkNullObject(1)) {
			// Descent mirrors the climb: f 14..17 gives dy 42, 28, 14, 0, so the caster lands
			// exactly at the end of the window.
			objFireMain.dy = (17 - f) * 14;
		}

		if (f == 5 || f == 11) {
			if (isAddSound)
				mSound.playSound(12, mSound.volumeSound);
			int xlech = 20;
			if (Dir == 0)
				xlech = -20;

			if (!checkNullObject(1)) {
				// Uses the effect's own x, not the caster's, but subtracts dy so the slash follows
				// the lifted caster.
				GameScreen.addEffectEnd((short) 16, 0, x, objFireMain.y
						- objFireMain.hOne / 2 - 10 - objFireMain.dy, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, x + xlech, objFireMain.y
						- objFireMain.hOne / 2 - 10 - objFireMain.dy, Dir,
						objMainEff);
			}
		}

		if (!checkNullObject(3) && (f == 6 || f == 12)) {
			addVir(5, 5, 10, true);
			byte d = 0;
			// d is 2 when the target is right of the caster, otherwise 0.
			if (objFireMain.x < objBeFireMain.x) {
				d = 2;
			}

			int x = 18;
			if (Dir == 0)
				x = -18;

			byte sub = 2;
			GameScreen.addEffectEnd_ObjTo((short) 27, sub, objFireMain.x + x,
					objFireMain.y - objFireMain.dy
					- objFireMain.hOne / 2, objBeFireMain.ID,
					objBeFireMain.typeObject, d, objMainEff);

		}

		// Removal also waits for VecEff to drain, so the effect can outlive fRemove.
		if (f >= fRemove && VecEff.size() == 0) {
			if (!checkNullObject(1))
				objFireMain.dy = 0;
			GameScreen.addEffectEnd((short) 1, 0, toX, toY, Dir, objMainEff);

			this.removeEff();
			return;
		}

	};

	public void updateZoroSea1() {
		if (f == 1 && !checkNullObject(1)) {
			GameScreen.addEffectEnd((short) 30, 0, objFireMain.x, objFireMain.y
					- objFireMain.hOne / 2, 300, Dir, objMainEff);
		}

		if (f == 11) {
			if (isAddSound)
				mSound.playSound(12, mSound.volumeSound);
			int xlech = 20;
			if (Dir == 0)
				xlech = -20;

			if (!checkNullObject(1)) {
				GameScreen.addEffectEnd((short) 16, 0, x, objFireMain.y
						- objFireMain.hOne / 2 - 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, x + xlech, objFireMain.y
						- objFireMain.hOne / 2 - 10, Dir, objMainEff);
			}
		}

		if (!checkNullObject(3) && f == 12) {
			byte d = 0;
			if (objFireMain.x < objBeFireMain.x) {
				d = 2;
			}

			int x = 18;
			if (Dir == 0)
				x = -18;

			byte sub = 0;
			GameScreen.addEffectEnd_ObjTo((short) 27, sub, objFireMain.x + x,
					objFireMain.y - objFireMain.dy
					- objFireMain.hOne / 2, objBeFireMain.ID,
					objBeFireMain.typeObject, d, objMainEff);

		}

		if (f >= fRemove && VecEff.size() == 0) {
			GameScreen.addEffectEnd((short) 1, 0, toX, toY, Dir, objMainEff);

			this.removeEff();
			return;
		}

	};

	public void updateZoroSea2() {
		if (f == 7 && !checkNullObject(1)) {
			GameScreen.addEffectEnd((short) 30, 0, objFireMain.x, objFireMain.y
					- objFireMain.hOne, 250, Dir, objMainEff);
		}

		if (f == 4 || f == 16) {
			
			if (isAddSound)
				mSound.playSound(12, mSound.volumeSound);

			if (!checkNullObject(1)) {
			int xlech = 20;
			if (Dir == 0)
				xlech = -20;

				if (!checkNullObject(1)) {
					GameScreen.addEffectEnd((short) 16, 0, x, objFireMain.y
							- objFireMain.hOne / 2 - 10, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 16, 1, x + xlech, objFireMain.y
							- objFireMain.hOne / 2 - 10, Dir, objMainEff);
				}
			}
		}

		if (!checkNullObject(3) && (f == 5 || f == 17)) {
			byte d = 0;
			if (objFireMain.x < objBeFireMain.x) {
				d = 2;
			}

			int x = 18;
			if (Dir == 0)
				x = -18;

			byte sub = 1;

			GameScreen.addEffectEnd_ObjTo((short) 27, sub, objFireMain.x + x,
					objFireMain.y - objFireMain.dy
					- objFireMain.hOne / 2, objBeFireMain.ID,
					objBeFireMain.typeObject, d, objMainEff);

		}

		if (f >= fRemove && VecEff.size() == 0) {
			GameScreen.addEffectEnd((short) 1, 0, toX, toY, Dir, objMainEff);

			this.removeEff();
			return;
		}

	};

	public void updateSanji2() {

		if (f == 4) {
			addVir(5, 5, 10, true);
		}

		if (f >= 6 && f <= fRemove) {

			if (!checkNullObject(1)) {

				// On about half the frames the caster jitters by a small random dx, copied into
				// xplus.
				if (CRes.random(2) == 0) {
					objFireMain.dx = CRes.random_Am_0(2);
					xplus = objFireMain.dx;
				}
			}

			// One shot every third frame while f is between 6 and fRemove inclusive.
			if (f % 3 == 0) {
				if (isAddSound)
					mSound.playSound(15, mSound.volumeSound);
				// one shot per target first, then random shots forward
				if (indexObjBefire < vecObjsBeFire.size()) {
					Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire
							.elementAt(indexObjBefire);
					indexObjBefire++;
					if (objBe != null) {
						MainObject obj = MainObject.get_Object(objBe.ID,
								objBe.tem);
						if (obj != null) {
							int xdich = (obj.x - x);
							int ydich = (obj.y - objFireMain.hOne / 2 - y);
							Point_Focus p = new Point_Focus();
							// y is shifted only for the create_Speed call and then restored, so
							// each shot starts at a slightly different height while the effect's
							// own y stays put.
							int yfrist = y;
							y += CRes.random_Am_0(15);
							p = create_Speed(xdich, ydich, p);
							y = yfrist;
							// dis 1 marks a shot aimed at a target; only those spawn impact
							// effects when they land.
							p.dis = 1;
							VecEff.addElement(p);
						}
					}
				} else {

					// Once every target has had its shot, the rest fly forward at random; am_duong
					// sets the side, e.g. am_duong -1 gives about -140 ±20 px across and ±80 px up
					// or down.
					int xdich = (am_duong * 140 + CRes
							.random_Am_0(20));
					int ydich = (CRes.random_Am_0(80));
					Point_Focus p = new Point_Focus();
					int yfrist = y;
					y += CRes.random_Am_0(15);
					p = create_Speed(xdich, ydich, p);
					y = yfrist;
					p.dis = 0;
					VecEff.addElement(p);
				}
			}
		}

		// No return after removal, so the trail and projectile loops below still run on this
		// frame.
		if (f >= fRemove && VecSubEff.size() == 0) {
			if (!checkNullObject(1)) {
				objFireMain.dx = 0;
			}
			this.removeEff();
		}

		for (int i = 0; i < VecSubEff.size(); i++) {
			Point p = (Point) VecSubEff.elementAt(i);
			p.f++;
			// A trail point lives for exactly as many frames as the sub-image animation has.
			if (p.f >= fraImgSub2Eff.nFrame) {
				VecSubEff.removeElement(p);
				i--;
			}
		}

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();

			// Every live projectile leaves one trail point per frame.
			Point point = new Point(p.x, p.y);
			VecSubEff.addElement(point);

			if (p.f >= p.fRe) {

				if (p.dis == 1) {
					GameScreen.addEffectEnd((short) 35, 0, p.x, p.y, Dir,
							objMainEff);
					GameScreen.addEffectEnd((short) 108, 7, p.x, p.y, Dir,
							objMainEff);
				}
				VecEff.removeElement(p);
				i--;
			}
		}

	};

	public void updateSanji4() {
		// The whole hit sequence is skipped while there is no target or it has no height.
		if (objBeFireMain != null && objBeFireMain.hOne > 0) {
			if (f == 1) {
				if (isAddSound)
					mSound.playSound(13, mSound.volumeSound);
			}

			// A hit every fourth frame; typeEffect 14 and 44 choose different avatar reactions and
			// extra effects.
			if (f % 4 == 0) {
				if (typeEffect == 14)
					setAva(0, objBeFireMain);

				if (!checkNullObject(2)) {
					GameScreen.addEffectEnd((short) 1, 0, objBeFireMain.x
							+ CRes.random_Am_0(15), objBeFireMain.y
							- CRes.random(0, (objBeFireMain.hOne / 4) * 3), Dir,
							objMainEff);
					GameScreen.addEffectEnd((short) 93, 2, objBeFireMain.x
							+ CRes.random_Am_0(15), objBeFireMain.y
							- CRes.random(0, (objBeFireMain.hOne / 4) * 3), Dir,
							objMainEff);
				}

				if (typeEffect == 44) {
					setAva(1, objBeFireMain);
					if (!checkNullObject(2)) {
						GameScreen.addEffectEnd((short) 1, 0, objBeFireMain.x
								+ CRes.random_Am_0(15), objBeFireMain.y
								- CRes.random(0, (objBeFireMain.hOne / 4) * 3), Dir,
								objMainEff);
					}

					int xlech = 25;
					if (Dir == 0)
						xlech = -25;

					if (!checkNullObject(1)) {
						GameScreen.addEffectEnd((short) 35, 0, objFireMain.x + xlech,
								objFireMain.y - objFireMain.dy
								- (objFireMain.hOne / 3) * 2 + 10, Dir,
								objMainEff);
					}
				}
			}
		}

		if (f >= fRemove) {
			this.removeEff();
		}
	};

	public void updateZoro3() {
		int ylech = 5;
		if (f == 5) {
			if (isAddSound)
				mSound.playSound(7, mSound.volumeSound);
			int xlech = 20;
			if (Dir == 0)
				xlech = -20;

			setAva(0, objBeFireMain);
			if (!checkNullObject(2)) {
				

				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 93, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
			}

			if (!checkNullObject(1))
				GameScreen.addEffectEnd((short) 16, 1, x + xlech,
						objFireMain.y - objFireMain.hOne / 2 - 10 + ylech, Dir,
						objMainEff);
		}
		if (f == 10) {
			if (isAddSound)
				mSound.playSound(7, mSound.volumeSound);
			// The middle slash is wider (30 px) and sits 10 px lower than the other two.
			int xlech = 30;
			if (Dir == 0)
				xlech = -30;

			setAva(0, objBeFireMain);
			if (!checkNullObject(2)) {
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 93, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
			}

			if (!checkNullObject(1))
				GameScreen.addEffectEnd((short) 16, 2, x + xlech,
						objFireMain.y - objFireMain.hOne / 2+ ylech, Dir,
						objMainEff);
		}

		if (f == 15) {
			if (isAddSound)
				mSound.playSound(7, mSound.volumeSound);
			int xlech = 20;
			if (Dir == 0)
				xlech = -20;

			setAva(1, objBeFireMain);
			if (!checkNullObject(2)) {
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 93, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
			}

			if (!checkNullObject(1))
				GameScreen.addEffectEnd((short) 16, 1, x + xlech,
						objFireMain.y - objFireMain.hOne / 2 - 10 + ylech, Dir,
						objMainEff);
		}

		if (f >= fRemove) {
			this.removeEff();

			return;
		}

	};

	public void updateNami1_SHORT() {
		// launch a projectile towards the target on frames 12 and 22
		if (f == 12 || f == 22) {
			// This adds to the effect's own y and is never undone, so after both launches y is 10
			// px lower than at the start.
			y += 5;
			int xdich = (toX - x);
			int ydich = (toY - y);
			Point_Focus p = new Point_Focus();
			p = create_Speed(xdich, ydich, p);
			// frame 1 marks the second, finishing projectile, which adds the extra effect 54 on
			// impact.
			if (f == 22)
				p.frame = 1;
			VecEff.addElement(p);
			if (isAddSound)
				mSound.playSound(18, mSound.volumeSound);
		}

		if (f > 1) {
			for (int i = 0; i < VecEff.size(); i++) {
				Point_Focus p = (Point_Focus) VecEff.elementAt(i);
				p.update_Vx_Vy();

				if (p.f >= p.fRe) {
					if (isAddSound)
						mSound.playSound(19, mSound.volumeSound);
					setAva(1, objBeFireMain);

					byte sub = 1;
					if (typeEffect == 190)
						sub = 2;

					if (isAddSound)
						mSound.playSound(17, mSound.volumeSound);
					addVir(5, 5, 10, true);

					if (p.frame == 1) {
						int typeS = 2;
						if (typeEffect == 190) {
							typeS = 8;
							// Impact effects are placed at toX, toY, not where the projectile
							// ended up.
							GameScreen.addEffectEnd((short) 108, 3, toX, toY, Dir,
									objMainEff);
						}
						GameScreen.addEffectEnd((short) 54, typeS, toX, toY, Dir,
								objMainEff);
					}

					GameScreen.addEffectEnd((short) 42, 0, toX, toY, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 6, sub, toX, toY, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 108, 8, toX, toY, Dir, objMainEff);
					VecEff.removeElement(p);
					i--;
				}
			}
		}

		if (f >= fRemove && (VecEff.size() == 0)) {
			this.removeEff();
		}
	};

	public void updateNamiSea1() {
		if (f == 4) {
			if (isAddSound)
				mSound.playSound(18, mSound.volumeSound);
		}

		if (f == 10 && !checkNullObject(2)) {
			int xdich = (objBeFireMain.x - x);
			int ydich = (objBeFireMain.y - y);
			Point_Focus p = new Point_Focus();
			p = create_Speed(xdich, ydich, p);
			VecEff.addElement(p);
		}

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();

			if (p.f >= p.fRe) {
				VecEff.removeElement(p);
				i--;
			}
		}
		if (f >= fRemove && (VecEff.size() == 0)) {
			if (!checkNullObject(2)) {
				if (isAddSound)
					mSound.playSound(19,
							mSound.volumeSound);

				// The impact follows the target's position on the removal frame, not the
				// projectile's.
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y
						- objBeFireMain.hOne / 2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 93, 1, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
			}
			this.removeEff();

			return;
		}

	};

	public void updateNamiSea2() {

		if (f == 8) {
			if (isAddSound)
				mSound.playSound(18, mSound.volumeSound);
		}

		// The weapon is hidden for frames 2..16 inclusive and shown on every other frame.
		if (f >= 2 && f <= 16) {
			if (!checkNullObject(1))
				objFireMain.isPaintWeapon = false;
		} else {
			objFireMain.isPaintWeapon = true;
		}

		if (f == 14 && !checkNullObject(2)) {
			int xdich = (objBeFireMain.x - x);
			int ydich = (objBeFireMain.y - y);
			Point_Focus p = new Point_Focus();
			p = create_Speed(xdich, ydich, p);
			VecEff.addElement(p);
		}

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();

			if (p.f >= p.fRe) {
				VecEff.removeElement(p);
				i--;
			}
		}

		if (f >= fRemove && (VecEff.size() == 0)) {
			if (!checkNullObject(2)) {
				if (isAddSound)
					mSound.playSound(19,
							mSound.volumeSound);

				GameScreen.addEffectEnd((short) 41, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
			}

			this.removeEff();
			return;
		}
	};

	public void updateNamiSea3() {
		if (f == 2) {
			if (isAddSound)
				mSound.playSound(18, mSound.volumeSound);
		}

		if (f >= 2 && f <= 16) {
			if (!checkNullObject(1))
				objFireMain.isPaintWeapon = false;
		} else {
			objFireMain.isPaintWeapon = true;
		}

		if (f >= 24 && f <= 34 && !checkNullObject(2)) {
			// About three frames in four spawn splashes around the target during frames 24..34.
			if (CRes.random(4) != 0) {
				int ran = CRes.random(1, 3);
				for (int j = 0; j < ran; j++) {

					int xadd = CRes.random_Am(0, 25) + objBeFireMain.x;
					GameScreen.addEffectEnd((short) 90, 1, xadd, objBeFireMain.y
							- 10, Dir, objMainEff);
				}
			}
		}

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();

			if (p.f >= p.fRe) {
				VecEff.removeElement(p);
				i--;

			}
		}

		// New projectiles are added after the update loop, so they first move on the next frame.
		if ((f == 10 || f == 16) && !checkNullObject(3)) {
			int xdich = (objBeFireMain.x - x);
			int ydich = (objBeFireMain.y - 60 - y);
			Point_Focus p = new Point_Focus();
			// Start and end points are given explicitly: from mid-height of the caster to 70 px
			// above the target's base.
			p = create_Speed(xdich, ydich, p, x, objFireMain.y
					- objFireMain.hOne / 2, objBeFireMain.x,
					objBeFireMain.y - 70);
			p.frame = 1;
			VecEff.addElement(p);
		}

		if (f >= fRemove && (VecEff.size() == 0)) {
			if (!checkNullObject(2)) {
				if (isAddSound)
					mSound.playSound(17, mSound.volumeSound);

				addVir(5, 5, 10, true);

				GameScreen.addEffectEnd((short) 41, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);
				GameScreen.addEffectEnd((short) 108, 8, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
						objMainEff);

			}

			this.removeEff();
			return;
		}
	};


	/**
	 * Skill effects whose update methods run once per frame on the counter f. Launched shots are kept
	 * in VecEff until they land, and the effect ends through removeEff.
	 */


	public void updateNami5() {
		if (!checkNullObject(1)) {
			if (objFireMain.Dir == 0)
				x = x1000 - 20;
			else
				x = x1000 + 20;
		}
		// Shots start after frame 5, but only for types 55 and 31. Every other type waits until
		// frame 10.
		if (f > 5 && (typeEffect == 55 || typeEffect == 31 || f >= 10)) {
			// Launches one shot per target, every third frame, until fRemove. The index advances
			// even when the entry or its object is null, so a missing target is skipped and not
			// retried.
			if (indexObjBefire < vecObjsBeFire.size() && f % 3 == 0 && f <= fRemove) {
				Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
				indexObjBefire++;
				if (objBe != null) {
					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null) {
						int h = obj.hOne / 2;
						if (typeEffect == 56 || typeEffect == 191) 
							h = obj.hOne + 20;
						int xdich = obj.x - x;
						int ydich = obj.y - h - y;
						Point_Focus p = new Point_Focus();
						p = create_Speed(xdich, ydich, p);
						p.objMain = obj;
						VecEff.addElement(p);
					}
				}
			}
		}
		// removeElement shifts later shots down one slot. The i-- re-reads that slot so no shot is
		// skipped in this frame.
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if (p.f >= p.fRe) {
				if (isAddSound)
					mSound.playSound(19, mSound.volumeSound);
				if (typeEffect == 31)
					GameScreen.addEffectEnd((short) 38, 0, p.x, p.y, Dir,
							objMainEff);
				else if (typeEffect == 55)
					GameScreen.addEffectEnd((short) 41, 0, p.x, p.y, Dir,
							objMainEff);
				else if (typeEffect == 56 || typeEffect == 191) {
					if (isAddSound)
						mSound.playSound(17, mSound.volumeSound);
					addVir( 5, 5, 10, true);
					int typeS = 0;
					if(typeEffect == 191) 	typeS = 1;
					// Effect 39 follows the landed shot's target object rather than staying at the
					// landing point. Type 191 selects its second variant.
					GameScreen.addEffectEnd_ObjTo((short) 39, (byte)typeS,p.objMain.x, p.objMain.y - p.objMain.hOne- 20, p.objMain.ID, p.objMain.typeObject,
							(byte) 0, objMainEff);
				}
				GameScreen.addEffectEnd((short) 93, 1, p.x, p.y, Dir, objMainEff);
				VecEff.removeElement(p);
				i--;
			}
		}
		// The effect outlives fRemove until every launched shot has landed.
		if (f > fRemove)
			if (VecEff.size() == 0)
				removeEff();
	}

	public void updateNami4() {
		if (f == 8&&isAddSound)
			mSound.playSound(10, mSound.volumeSound);
		if (f >= fRemove) {
			removeEff();
		} else {
			// Hits land on frames 5, 10, 15 and so on, while f is below fRemove.
			if (f > 4 && f % 5 == 0) {
				if (!checkNullObject(2)) {
					if (typeEffect == 16) {
						setAva(0, objBeFireMain);
						GameScreen.addEffectEnd((short) 3, 0,
								objBeFireMain.x + CRes.random_Am_0(15),
								objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3), Dir, objMainEff);
					} else if (typeEffect == 51) {
						setAva(1, objBeFireMain);
						int x = objBeFireMain.x;
						GameScreen.addEffectEnd((short) 1, 0,
								x + CRes.random_Am_0(15),
								objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3), Dir, objMainEff);
					}
					GameScreen.addEffectEnd((short) 93, 1,
							objBeFireMain.x + CRes.random_Am_0(15),
							objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3), Dir, objMainEff);
				}
			}
		}
	}

	public void updateZoro8() {
		// The effect ends on timeout or as soon as the caster is gone.
		if (f >= fRemove || checkNullObject(1)) {
			if (!checkNullObject(1)) {
				// The caster's velocity and invisibility are reset here, so it does not keep
				// moving or stay hidden after the dash.
				objFireMain.vx = 0;
				objFireMain.vy = 0;
				objFireMain.isTanHinh = false;
				if (objFireMain.plashNow != null)
					objFireMain.plashNow.setIsNextf((byte) 0);
			}
			// The finishing effects appear 30 pixels in front of the caster on the facing side.
			int xlech = 30;
			if (Dir == 0)
				xlech = -30;
			if (!checkNullObject(1)) {
				if (isAddSound)
					mSound.playSound(9, mSound.volumeSound);
				if (typeEffect == 29) {
					setAva(2, objBeFireMain);
					GameScreen.addEffectEnd((short) 26, 0, objFireMain.x + xlech,
							objFireMain.y - 5, Dir, objMainEff);
				} else {
					GameScreen.addEffectEnd((short) 19, 0, objFireMain.x + xlech,
							objFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
					setAva(1, objBeFireMain);
				}
				GameScreen.addEffectEnd((short) 93, 0, objFireMain.x + xlech,
						objFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
			}
			removeEff();
		} else {
			{
				// While dashing, the caster moves with the effect's own velocity. It is stopped
				// where the tile at its next position passes Tile_Stand.
				objFireMain.vx = vx;
				objFireMain.vy = vy;
				if (LoadMap.Tile_Stand(GameCanvas.loadmap.getTile(objFireMain.x + objFireMain.vx, objFireMain.y
						+ objFireMain.vy))) {
					objFireMain.vx = 0;
					objFireMain.vy = 0;
				}
			}
		}
	}

	public void updateUssopSkill1_Lv3() {
		if (f >= fRemove)
			if (VecEff.size() == 0)
				removeEff();
		if (f == 0 || f == 3)
			if (isAddSound)
				mSound.playSound(21, mSound.volumeSound);
		// Same landing loop as above. The i-- compensates for the removed element.
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if (p.f >= p.fRe) {
				if (isAddSound)
					mSound.playSound(19, mSound.volumeSound);
				if (p.frame == 0) {
					GameScreen.addEffectEnd((short) 1, 0,
							toX + CRes.random_Am_0(20), toY + CRes.random_Am_0(20), Dir, objMainEff);
					GameScreen.addEffectEnd((short) 35, 0, toX, toY, Dir,
							objMainEff);
				} else if (p.frame == 1) {
					GameScreen.addEffectEnd((short) 1, 0,
							toX + CRes.random_Am_0(20), toY + CRes.random_Am_0(20), Dir, objMainEff);
					GameScreen.addEffectEnd((short) 35, 0, toX, toY, Dir,
							objMainEff);
				}
				VecEff.removeElement(p);
				i--;
			}
		}
		// The single shot is launched toward the fixed point toX, toY.
		if (f == 3) {
			int xdich = toX - x;
			int ydich = toY - y;
			Point_Focus p = new Point_Focus();
			p = create_Speed(xdich, ydich, p);
			p.frame = 1;
			GameScreen.addEffectEnd((short) 1, 0, x, y, Dir, objMainEff);
			VecEff.addElement(p);
		}
	}

	public void updateUssopSkill1_Lv3_New() {
		// Ends once f has reached fRemove and no shot is still in flight, or when the caster is
		// gone.
		if (f >= fRemove && VecEff.size() == 0 || checkNullObject(1)) {
			removeEff();
		}
		// sound
		if (f == 0 || f == 3 || f == 10 || f == 13 || f == 20 || f == 23) {
			if (isAddSound)
				mSound.playSound(21, mSound.volumeSound);
		}
		// update
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if (p.f >= p.fRe) {
				addVir( 5, 5, 10, true);
				if (p.frame == 0) {
					GameScreen.addEffectEnd((short) 1, 0, p.toX
							+ CRes.random_Am_0(20), p.toY + CRes.random_Am_0(20), Dir, objMainEff);
					GameScreen.addEffectEnd((short) 35, 0, p.toX, p.toY, Dir,
							objMainEff);
				} else if (p.frame == 1) {
					GameScreen.addEffectEnd((short) 1, 0, p.toX
							+ CRes.random_Am_0(20), p.toY + CRes.random_Am_0(20), Dir, objMainEff);
					GameScreen.addEffectEnd((short) 35, 0, p.toX, p.toY, Dir,
							objMainEff);
				}
				VecEff.removeElement(p);
				i--;
			}
		}
		// The caster hides on frames 5 and 15 and reappears on frames 9 and 19. In between it
		// jumps away and back.
		if (f == 5 || f == 15)
			objFireMain.isTanHinh = true;
		if (f == 7) {
			// The jump moves the caster 10 pixels per am_duong step along x and a random multiple
			// of 20 along y.
			objFireMain.x = objFireMain.x - am_duong * 10;
			objFireMain.y = objFireMain.y + CRes.random_Am(1, 2) * 20;
			// The launch point is re-derived from the caster. For example, a caster at (100, 200)
			// with hOne 60 and Dir 1 gives x = 130 and y = 164.
			y = objFireMain.y - objFireMain.hOne / 2;
			x = objFireMain.x;
			y -= 6;
			if (Dir == 0)
				x -= 30;
			else
				x += 30;
		}
		if (f == 9 || f == 19)
			objFireMain.isTanHinh = false;
		if (f == 17) {
			// On frame 17 the caster returns to the stored anchor, and the launch point follows
			// it.
			objFireMain.x = xArchor;
			objFireMain.y = yArchor;
			y = objFireMain.y - objFireMain.hOne / 2;
			x = objFireMain.x;
			y -= 6;
			if (Dir == 0)
				x -= 30;
			else
				x += 30;
		}
		// Each shot runs from 30 pixels in front of the caster's middle to the target's middle. It
		// fires only while the target exists.
		if ((f == 3 || f == 10 || f == 13 || f == 20 || f == 13) && !checkNullObject(3)) {
			int lech = 30;
			if (Dir == 0)
				lech = -30;
			int xdich = objBeFireMain.x - (objFireMain.x + lech);
			int ydich = (objBeFireMain.y - objBeFireMain.hOne / 2) - (objFireMain.y - objFireMain.hOne / 2);
			Point_Focus p = new Point_Focus();
			p = create_Speed(xdich, ydich, p, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2,
					objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2);
			// The frame value tags the shot. The landing code reads it to pick its effects.
			p.frame = 1;
			GameScreen.addEffectEnd((short) 1, 0, x, y, Dir, objMainEff);
			VecEff.addElement(p);
		}
	}

	public void updateUssopSkill1_Lv3_SHORT() {
		if (f >= fRemove && VecEff.size() == 0 || checkNullObject(1)) {
			removeEff();
		}
		// sound
		if (f == 0 || f == 3 || f == 10 || f == 13) {
			if (isAddSound)
				mSound.playSound(21, mSound.volumeSound);
		}
		// update
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if (p.f >= p.fRe) {
				addVir( 5, 5, 10, true);
				// Type 192 lands with its own effect variants instead of the frame-based ones.
				if (typeEffect == 192) {
					GameScreen.addEffectEnd((short) 25, 4, p.toX + CRes.random_Am_0(20),
							p.toY + CRes.random_Am_0(20), Dir, objMainEff);
					GameScreen.addEffectEnd((short) 108, 7, p.toX, p.toY, Dir,
							objMainEff);
				} else {
					GameScreen.addEffectEnd((short) 1, 0, p.toX
							+ CRes.random_Am_0(20), p.toY + CRes.random_Am_0(20), Dir, objMainEff);
					// Only the shot fired on frame 10 carries frame 2 and gets the extra effect
					// 108.
					if (p.frame == 2) {
						GameScreen.addEffectEnd((short) 108, 5, p.toX, p.toY, Dir,
								objMainEff);
					}
				}
				GameScreen.addEffectEnd((short) 35, 0, p.toX, p.toY, Dir,
						objMainEff);
				VecEff.removeElement(p);
				i--;
			}
		}
		if (f == 5 || f == 14)
			objFireMain.isTanHinh = true;
		if (f == 7) {
			objFireMain.x = objFireMain.x - am_duong * 10;
			objFireMain.y = objFireMain.y + CRes.random_Am(1, 2) * 20;
			y = objFireMain.y - objFireMain.hOne / 2;
			x = objFireMain.x;
			y -= 6;
			if (Dir == 0)
				x -= 30;
			else
				x += 30;
		}
		if (f == 15) {
			objFireMain.x = xArchor;
			objFireMain.y = yArchor;
			y = objFireMain.y - objFireMain.hOne / 2;
			x = objFireMain.x;
			y -= 6;
			if (Dir == 0)
				x -= 30;
			else
				x += 30;
		}
		// Frame 15 both restores the anchor and makes the caster visible again, ending the short
		// sequence.
		if (f == 9 || f == 15)
			objFireMain.isTanHinh = false;
		if ((f == 3 || f == 10 || f == 13) && !checkNullObject(3)) {
			int lech = 30;
			if (Dir == 0)
				lech = -30;
			int xdich = objBeFireMain.x - (objFireMain.x + lech);
			int ydich = (objBeFireMain.y - objBeFireMain.hOne / 2) - (objFireMain.y - objFireMain.hOne / 2);
			Point_Focus p = new Point_Focus();
			p = create_Speed(xdich, ydich, p, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2,
					objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2);
			p.frame = 1;
			if (f == 10)
				p.frame = 2;
			GameScreen.addEffectEnd((short) 1, 0, x, y, Dir, objMainEff);
			VecEff.addElement(p);
		}
	}

	public void updateNamiSkill1_Lv3() {
		if (f >= fRemove)
			removeEff();
		else {
			if (isAddSound && f == 8)
				mSound.playSound(10, mSound.volumeSound);
			if (f == 5 || f == 15)
				if (isAddSound)
					mSound.playSound(17, mSound.volumeSound);
			// A hit lands every fifth frame from frame 5 on. Frame 10 adds an extra effect.
			if (f > 4 && f % 5 == 0 && objBeFireMain != null) {
				addVir( 5, 5, 10, true);
				setAva(1, objBeFireMain);
				GameScreen.addEffectEnd((short) 38, 1, objBeFireMain.x
						+ CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3), Dir,
						objMainEff);
				if (f == 10) {
					int x = objBeFireMain.x;
					GameScreen.addEffectEnd((short) 108, 3, x
							+ CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3), Dir,
							objMainEff);
				}
			}
			// Type 189 also sprays an extra effect on the target every third frame from frame 6.
			if (typeEffect == 189 && f > 4 && f % 3 == 0 && objBeFireMain != null) {
				int x = objBeFireMain.x;
				GameScreen.addEffectEnd((short) 38, 2, x + CRes.random_Am_0(15),
						objBeFireMain.y - CRes.random(0, objBeFireMain.hOne / 4 * 3), Dir, objMainEff);
			}
			if (objFireMain != null) {
				// One trail point is added per frame beside the effect, offset 20 pixels against
				// the facing. The vertical spread is half the caster's height, or 25 when hOne is
				// 1 or less.
				int xp = this.x - 20;
				if (Dir == 0)
					xp = this.x + 20;
				int h = 25;
				if (objFireMain.hOne > 1)
					h = objFireMain.hOne / 2;
				Point p = new Point(xp + CRes.random_Am_0(20), y + CRes.random_Am_0(h));
				VecEff.addElement(p);
			}
		}
		// Trail points live for 4 updates and are then dropped. This loop keeps running after
		// fRemove, so the remaining points still age out.
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			p.f++;
			if (p.f >= 4) {
				VecEff.removeElement(p);
				i--;
			}
		}
	}

	public void updateSanjiSkill3_Lv1() {
		if (f >= 4) {
			if (isAddSound)
				mSound.playSound(13, mSound.volumeSound);
			// On about half the frames the caster is given a random x jitter, which xplus mirrors.
			if (objFireMain != null && CRes.random(2) == 0) {
				objFireMain.dx = CRes.random_Am_0(2);
				xplus = objFireMain.dx;
			}
			// One shot is launched per target on every even frame from frame 4. The index advances
			// past null entries.
			if (f % 2 == 0 && indexObjBefire < vecObjsBeFire.size()) {
				Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
				indexObjBefire++;
				if (objBe != null) {
					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null) {
						int xdich = obj.x - x;
						int ydich = (obj.y - objFireMain.hOne / 2) - (y);
						Point_Focus p = new Point_Focus();
						p = create_Speed(xdich, ydich, p);
						p.frame = CRes.random(6);
						VecEff.addElement(p);
					}
				}
			}
		}
		if (f >= fRemove)
			if (VecEff.size() == 0) {
				// The jitter is cleared before removal so the caster does not stay offset.
				if (objFireMain != null)
					objFireMain.dx = 0;
				removeEff();
			}
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if (p.f >= p.fRe) {
				if (typeEffect == 49)
					GameScreen.addEffectEnd((short) 1, 0, p.x, p.y, Dir,
							objMainEff);
				else if (typeEffect == 50)
					GameScreen.addEffectEnd((short) 35, 0, p.x, p.y, Dir,
							objMainEff);
				GameScreen.addEffectEnd((short) 93, 2, p.x, p.y, Dir, objMainEff);
				VecEff.removeElement(p);
				i--;
			}
		}
	}

	public void updateLuffyS1() {
		// A hit lands every fifth frame, but only while the target exists and has a positive
		// height.
		if (objBeFireMain != null && objBeFireMain.hOne > 0 && f % 5 == 0) {
			byte sub = 0;
			// Type 33 uses variant 2 for the target's reaction and the caster's effect.
			if (typeEffect == 33) {
				sub = 2;
				if (!checkNullObject(2))
					GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x,
							objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
			}
			setAva(sub, objBeFireMain);
			if (!checkNullObject(1)) {
				int xlech = 28;
				if (objFireMain.Dir == 0)
					xlech = -28;
				if (isAddSound)
					mSound.playSound(2, mSound.volumeSound);
				if (typeEffect == 176) {
					GameScreen.addEffectEnd((short) 114, 0, objFireMain.x
							+ xlech - am_duong * 8, objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 5,
							(byte) objFireMain.Dir, objMainEff);
					GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x,
							objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne / 2, Dir, objMainEff);
				} else {
					GameScreen.addEffectEnd((short) 25, sub, objFireMain.x + xlech,
							objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 93, 0, objFireMain.x
							+ xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, Dir,
							objMainEff);
				}
			}
		}
		if (f >= fRemove) {
			if (typeEffect == 176)
				if (!checkNullObject(1))
					GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x,
							objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne / 2, Dir, objMainEff);
			removeEff();
		}
	}

	public void updateLuffyS1_NEW() {
		// Frames 0, 5, 10 and 15 give four light hits. Frame 20 launches effect 30, and frame 32
		// gives the final hit.
		if (f < 20) {
			if (f % 5 == 0) {
				if (isAddSound)
					mSound.playSound(2, mSound.volumeSound);
				int xlech = 28;
				if (Dir == 0)
					xlech = -28;
				if (!checkNullObject(2)) {
					setDy(-6, objBeFireMain);
					// An object of type 1 is set to action 3 unless its action is 4.
					if (objBeFireMain.typeObject == 1 && objBeFireMain.Action != 4)
						objBeFireMain.Action = 3;
					GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x,
							objBeFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
				}
				if (!checkNullObject(1)) {
					GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech,
							objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, Dir, objMainEff);
				}
			}
		} else if (f == 20) {
			if (isAddSound)
				mSound.playSound(6, mSound.volumeSound);
			// The launch offset points behind the facing, the opposite sign from the hit offsets.
			int xlech = -15;
			if (Dir == 0)
				xlech = 15;
			GameScreen.addEffectEnd((short) 30, 0, x + xlech, y, 450, Dir, objMainEff);
		} else if (f == 32) {
			if (isAddSound)
				mSound.playSound(5, mSound.volumeSound);
			addVir( 5, 5, 10, true);
			setAva(2, objBeFireMain);
			int xlech = 28;
			if (Dir == 0)
				xlech = -28;
			if (!checkNullObject(2)) {
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x,
						objBeFireMain.y - objFireMain.hOne / 2, Dir, objMainEff);
			}
			if (!checkNullObject(1)) {
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech,
						objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 54, 0, objFireMain.x + xlech,
						objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, Dir, objMainEff);
			}
		}
		if (f >= fRemove)
			removeEff();
	}


	/*
	 * Skill animation updates: they place and move the attack effects and the objects they act on,
	 * frame by frame.
	 */
	
	/**
	 * Every xlech offset is mirrored when Dir is 0. With typeEffect 83 the strike comes once, on
	 * frame 15; all other types strike twice, on frames 13 and 17.
	 */
	public void updateLuffyS1_L3_SHORT(){
		if(f==4){
			int xlech = 0;
			if(isAddSound) mSound.playSound(2, mSound.volumeSound);
			xlech = 28;
			if(Dir==0) xlech = -28;
			if(!checkNullObject(2)){
				setDy(-6, objBeFireMain);
				if(objBeFireMain.typeObject == 1){
					if(objBeFireMain.Action != 4)
						objBeFireMain.Action = 3;
				}
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)) 
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
		}
				
		if(f==5){
			if(isAddSound) mSound.playSound(6, mSound.volumeSound);
			int xlech = -15;
			if(Dir==0) xlech = 15;
			GameScreen.addEffectEnd((short) 30, 0, x + xlech, y, 150, Dir, objMainEff);
		}
		if(typeEffect == 83){
			if(f==15){
				if(isAddSound) mSound.playSound(5, mSound.volumeSound);
				addVir(5,5,10, true);
				setAva(2, objBeFireMain);
				int xlech = 28;
				if(Dir==0) xlech= -28;
				if(!checkNullObject(2)){
					GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 108, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
				}
				if(!checkNullObject(1)){
					GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 54, 0, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				}
			}
		}else if(f == 13 ){
			if(isAddSound) mSound.playSound(5, mSound.volumeSound);
			addVir(5,5,10, true);
			setAva(2, objBeFireMain);

			int xlech = 28;
			if(Dir==0) xlech= -28;
			if(!checkNullObject(2)){
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)){
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 54, 7, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}
		}else if( f == 17){
			if(isAddSound) mSound.playSound(5, mSound.volumeSound);
			addVir(5,5,10, true);
			setAva(2, objBeFireMain);

			int xlech = 28;
			if(Dir==0) xlech= -28;
			if(!checkNullObject(2)){
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)){
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 54, 6, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}
		}
		// Removal is checked last, so a strike that falls on the final frame still spawns its
		// effects.
		if(f >= fRemove) removeEff();
	}
	
	/**
	 * Nothing happens until the final frame. Then every effect spawns at once and the effect
	 * removes itself in the same call.
	 */
	public void updateMorgan_1(){
		if(f >= fRemove){
			int xlech = 0, ylech = 0;
			if(!checkNullObject(1)){
				ylech = -10; xlech = 20;
				if(Dir==0) xlech = -20;
				// The three copies step inward from 20 to 13 to 5 pixels ahead of the attacker.
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
				xlech = 13;
				if(Dir==0) xlech = -13;
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
				xlech = 5;
				if(Dir==0) xlech = -5;
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
			}
			if(!checkNullObject(2)){
				addVir(3, 5, 10, false);
				setAva(1, objBeFireMain); 
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			removeEff();
		}
	}
	
	/**
	 * Like updateMorgan_1, everything spawns on the final frame, but with type 0 and no addVir
	 * call.
	 */
	public void updateMorgan_2(){
		if(f >= fRemove){
			int xlech = 0, ylech = 0;
			if(!checkNullObject(1)){
				ylech = -10; xlech = 20;
				if(Dir==0) xlech = -20;
				int typeS1 = 0;
				GameScreen.addEffectEnd((short) 16, typeS1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech,Dir, objMainEff);
				xlech = 15;
				ylech = ylech + 3;
				if(Dir==0) xlech = -13;
				GameScreen.addEffectEnd((short) 16, typeS1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 - 7,Dir, objMainEff);
				xlech = 10;
				ylech = ylech + 3;
				if(Dir==0) xlech = -5;
				GameScreen.addEffectEnd((short) 16, typeS1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 - 4,Dir, objMainEff);
			}
			if(!checkNullObject(2)){
				setAva(1, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			removeEff();
		}
	}
	
	public void updateZoroS2_New(){
		// Either the frame limit or checkNullObject(3) ends the skill. The cleanup stops the
		// attacker where it stands and clears isTanHinh, so it never stays hidden after the effect
		// is gone.
		if(f >= fRemove || checkNullObject(3)){
			if(isAddSound) mSound.playSound(9, mSound.volumeSound);
			if(!checkNullObject(2)){
				setAva(2, objBeFireMain); 
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)){
				int xlech = 30, ylech = 0, typeS = 0;
				if(Dir==0) xlech = -30;
				if(typeEffect == 184){
					typeS = 2;
					ylech = 10;
				}
				GameScreen.addEffectEnd((short) 26, typeS, objFireMain.x + xlech, objFireMain.y - 5 + ylech,Dir, objMainEff);
				objFireMain.vx = 0; objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
				objFireMain.isTanHinh = false;
				
			}
			removeEff();
		}else{
			// The attacker is hidden on frames 13-19, 23-25, 29-31 and 35-37; the strike frames
			// 20, 26 and 32 fall in the gaps, so it is always visible when it hits.
			if( (f > 12 && f < 20 ) || (f > 22 && f < 26) || (f > 28 && f < 32) || (f > 34 && f < 38) ) objFireMain.isTanHinh = true;
			else objFireMain.isTanHinh = false;
			
			int ylechUnity = 5;
			if(f==17) { objFireMain.y = objBeFireMain.y ; giatocFly = 8 ; }
			// The lift halves each frame: 8, 4 and 2 on frames 17-19, so the target rises by 14
			// before frame 20 pins dy at 20.
			if(f<20 && f>=17) {
				objBeFireMain.dy += giatocFly;
				giatocFly = giatocFly/2;
			}
			// Each later strike stage raises dy, from 20 to 30 to 40, with the attacker always 5
			// below the target.
			if(f>=20 && f<26) { giatocFly = 0; objBeFireMain.dy = 20; objFireMain.dy = 15; }
			if(f==20) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5, 10, true);
				int xlech = 20;
				if(Dir==0) xlech = -20;
				// The attacker is placed xlech behind the target point, and half the target's
				// height lower.
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				if(typeEffect == 184){
					typeS = -1;
					xlech  = 10;
					if(Dir==0) xlech = -10;
				}
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylechUnity,Dir, objMainEff);
			}
			if(f>=26 && f<32) { objBeFireMain.dy = 30; objFireMain.dy = 25; }
			if(f==26){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5,10, true);
				// Dir must flip before xlech is computed, so the attacker lands on the opposite
				// side of the target on each strike.
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 30;
				if(Dir==0) xlech = -30;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 2;
				if(typeEffect == 184){
					typeS = -2;
					xlech  = 15;
					if(Dir==0) xlech = -15;
				}
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylechUnity,Dir, objMainEff);
			}
			if(f==32) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 20;
				if(Dir==0) xlech = -20;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				objBeFireMain.dy = 40; objFireMain.dy = 35;
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				if(typeEffect == 184){
					typeS = -1;
					xlech  = 10;
					if(Dir==0) xlech = -10;
				}
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylechUnity,Dir, objMainEff);
			}
			if(f==38){
				changeDir();
				objFireMain.Dir = Dir;
				Point_Focus p = new Point_Focus();
				
				int xlech = 20;
				if(Dir==0) xlech = -20;
				
				// swap the start and target points so the attacker flies back
				int toXtam = toX, toYtam = toY;
				// After the swap, x,y hold the old target and toX,toY hold the old start. xdich is
				// measured from the attacker's new spot, which is xlech behind x.
				toX = x; toY =y;
				x = toXtam; y = toYtam;
				
				int xdich = toX - (x - xlech);
				int ydich = toY - y;
				objFireMain.x = x - xlech; objFireMain.y = y;
				objFireMain.dy = 0; objBeFireMain.dy = 0;
				
				// create_Speed fills p with the velocity and end point that the attacker copies
				// below.
				create_Speed(xdich, ydich, p);
				
				objFireMain.vx = p.vx;
				objFireMain.vy = - p.vy;
				
				objFireMain.toX = p.toX;
				objFireMain.toY = p.toY;
			}
			// Once the attacker is closer to its target than vMax, it is pinned there, so it does
			// not step past the target or oscillate around it.
			if(f> 38 && MainObject.getDistance(objFireMain.x, objFireMain.y, objFireMain.toX, objFireMain.toY) < vMax){
				objFireMain.vx = 0;objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
			}
		}
	}
	
	public void updateZoroS2_New_SHORT(){
		// Either the frame limit or checkNullObject(3) ends the skill. The cleanup stops the
		// attacker and clears isTanHinh before removal.
		if(f >= fRemove || checkNullObject(3)){
			if(!checkNullObject(1)){
				int xlech = 30;
				if(Dir==0) xlech = -30;
				int typeS = 0;
				if(typeEffect == 184) typeS = 2;
				GameScreen.addEffectEnd((short) 26, typeS, objFireMain.x + xlech, objFireMain.y - 5,Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 3, objFireMain.x + xlech, objFireMain.y - 35,Dir, objMainEff);
				objFireMain.vx = 0; objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
				objFireMain.isTanHinh = false;
			}
			removeEff();
		}else{
			// The attacker is hidden on frames 3-9, 13-15 and 19-21; the strike frames 10, 16 and
			// 22 fall in the gaps, so it is visible when it hits.
			if( (f > 2 && f < 10 ) || (f > 12 && f < 16) || (f > 18 && f < 22) ) objFireMain.isTanHinh = true;
			else objFireMain.isTanHinh = false;
			
			int ylech = 5;
			if(f==7) { objFireMain.y = objBeFireMain.y ; giatocFly = 8 ; }
			// The lift halves each frame: 8, 4 and 2 on frames 7-9, so the target rises by 14
			// before frame 10 pins dy at 20.
			if(f<10 && f>=7) {
				objBeFireMain.dy += giatocFly;
				giatocFly = giatocFly/2;
			}
			if(f>=10 && f<16) { giatocFly = 0; objBeFireMain.dy = 20; objFireMain.dy = 15; }
			if(f==10) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5, 10, true);
				int xlech = 20;
				if(Dir==0) xlech = -20;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech,Dir, objMainEff);
			}
			if(f>=16 && f<22) { objBeFireMain.dy = 30; objFireMain.dy = 25; }
			if(f==16){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5,10, true);
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 30;
				if(Dir==0) xlech = -30;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 2;
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech,Dir, objMainEff);
			}
			
			if(f==22) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 20;
				if(Dir==0) xlech = -20;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				objBeFireMain.dy = 40; objFireMain.dy = 35;
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech,Dir, objMainEff);
				

				// Frame 22 is the last strike in the short version, so the finishing hit is merged
				// into it here, not done in the end branch.
				if(isAddSound) mSound.playSound(9, mSound.volumeSound);
				if(!checkNullObject(2)){
					setAva(2, objBeFireMain); 
					GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				}
				
			}
			
			// Past frame 23, the attacker is pinned once it is within vMax of its target, so it
			// does not overshoot.
			if(f>23 && MainObject.getDistance(objFireMain.x, objFireMain.y, objFireMain.toX, objFireMain.toY) < vMax){
				objFireMain.vx = 0;objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
			}
		}
	}
	
	
	public void updateZoroS1_New(){
		if(f >= fRemove || checkNullObject(3)){
			if(!checkNullObject(1)){
				objFireMain.vx = 0; objFireMain.dy = 0;
			}
			removeEff();
		}else{
			// Each point is pinned onto the target on the frame after fRe and lives 10 more
			// frames. The i-- after removal makes sure the element that shifts into slot i is not
			// skipped.
			for(int i=0; i< VecEff.size();i++){
				Point_Focus p = (Point_Focus) VecEff.elementAt(i);
				p.update_Vx_Vy();
				if(p.f == p.fRe + 1) { 
					p.vx = 0; p.vy = 0; p.x = objBeFireMain.x; p.y = objBeFireMain.y;
				} 
				if(p.f > p.fRe + 10) { VecEff.removeElement(p); i--; }
			}
			int ylech = 5;
			if(f<=fRemove){
				if(f==21) giatocFly = 12;
				// The lift drops by 2 each frame: 12, 10, 8, 6, 4 and 2 on frames 21-26, adding 42
				// to dy before frame 27 sets it to 45.
				if(f>=21 && f<=26) { objBeFireMain.dy += giatocFly; giatocFly -=2; }
				
				// f>26 is tested first, so frames 22-26 fall to the later branches and frame 24
				// also sets the approach speed.
				if(f>26) { 
					giatocFly = 0; 
					setAva(-1, objBeFireMain);
					objFireMain.y = objBeFireMain.y;
					objFireMain.vx = 0;
					objFireMain.dy = 40; objBeFireMain.dy = 45; 
				}else if( f==24){ 
					setAva(-1, objBeFireMain); 
					// The landing point is 10 pixels from the target, on the side mirrored by Dir.
					int xset = objBeFireMain.x - 10; if(Dir==0)  xset = objBeFireMain.x + 10;
					int dis = xset - objFireMain.x;
					// The horizontal gap is closed in about four frames. Integer division
					// truncates, so a gap of 42 gives vx 10.
					objFireMain.vx = dis/4;
				}else if(f>=22) { setAva(-1, objBeFireMain); }
			}
			
			//danh len lan 1
			if(f==5 || f==37){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5,10, true);
				// Frames 5 and 37 share this hit, but setAva runs only on frame 5.
				if(f==5) { setAva(0, objBeFireMain); }
				int xlech = 20; if(Dir==0) xlech = -20;
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech, Dir, objMainEff);
			}
			//danh len lan 2
			if(f==10 || f==42){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				if(f==10) { setAva(0, objBeFireMain); }
				int xlech = 30; if(Dir==0) xlech = -30;
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
			}
			//danh len lan 3
			if(f==47){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				int xlech = 20; if(Dir==0) xlech = -20;
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech, Dir, objMainEff);
			}
			
			if(f==12){
				GameScreen.addEffectEnd((short) 30, 0, objFireMain.x, objFireMain.y - objFireMain.hOne/2, 300, Dir, objMainEff);
			}
			
			//danh xoay
			if(f==22){
				if(isAddSound) mSound.playSound(8, mSound.volumeSound);
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5, 10, true);
				int xlech = 20; if(Dir==0) xlech = -20;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech, Dir, objMainEff);
				
				// The spin hit launches a Point_Focus from the effect's position toward the
				// target. The VecEff loop above moves it each frame until it expires.
				int xdich = objBeFireMain.x - x;
				int ydich = objBeFireMain.y - y;
				Point_Focus p = new Point_Focus();
				p = create_Speed(xdich, ydich, p);
				VecEff.addElement(p);
			}
		}
	}
	


	/**
	 * Per-frame update routines for skill effects. Each one is driven by the frame counter f and ends
	 * by calling removeEff, usually once f reaches fRemove or a required object is gone.
	 */



	/**
	 * If the effect has ended or the check fails, the caster's vx and dy are zeroed before
	 * removal, so it is not left drifting or lifted.
	 */
	public void updateZoro_S1_L3_SHORT() {
		if (f < fRemove && !checkNullObject(3)) {
			for (int i = 0; i < VecEff.size(); i++) {
				Point_Focus p = (Point_Focus) VecEff.elementAt(i);
				p.update_Vx_Vy();
				// A point that has reached its destination stops and snaps onto the target. For
				// type 183 it then rises at vy -4 and lives until fRe+7 instead of fRe+5.
				if (p.f == p.fRe + 1) {
					p.vx = 0;
					p.vy = 0;
					if (typeEffect == 183) {
						p.vy = -4;
					}
					p.x = objBeFireMain.x;
					p.y = objBeFireMain.y;
				}

				if (typeEffect == 183) {
					if (p.f > p.fRe + 7) {
						VecEff.removeElement(p);
						// Stepping back after removal keeps the loop from skipping the element
						// that shifted into slot i.
						i--;
					}
				} else if (p.f > p.fRe + 5) {
					VecEff.removeElement(p);
					i--;
				}
			}

			int ylech = 5;

			if (f <= 14) {
				if (f == 1) {
					// The lift is added over frames 1 to 6 with a step that drops by 2 each frame:
					// 12+10+8+6+4+2 = 42 px. It is then overwritten with fixed heights from frame
					// 7.
					giatocFly = 12;
				}
				if (f >= 1 && f <= 6) {
					objBeFireMain.dy += giatocFly;
					giatocFly = giatocFly - 2;
				}
				if (f > 6) {
					giatocFly = 0;
					setAva(-1, objBeFireMain);

					objFireMain.y = objBeFireMain.y;
					objFireMain.vx = 0;
					objFireMain.dy = 40;
					objBeFireMain.dy = 45;
				} else {
					if (f == 4) {
						setAva(-1, objBeFireMain);
						int xset = objBeFireMain.x - 10;
						if (Dir == 0) {
							xset = objBeFireMain.x + 10;
						}
						int dis = xset - objFireMain.x;
						// Integer division spreads the approach over about four frames. For
						// example, a gap of 90 gives vx 22, which covers 88 px.
						objFireMain.vx = dis / 4;
					} else if (f >= 2) {
						setAva(-1, objBeFireMain);
					}
				}

			}
			// Two hits, at frames 8 and 12. Type 183 uses sub-type -1 for the slash effect.
			if (f == 8 || f == 12) {
				if (isAddSound) {
					mSound.playSound(7, mSound.volumeSound);
				}
				addVir(5, 5, 10, true);
				setAva(1, objBeFireMain);
				int xlech = 20;
				if (Dir == 0) {
					xlech = -20;
				}
				int typeS = 1;
				if (typeEffect == 183) {
					typeS = -1;
				}
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x,
						objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne / 2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech,
						objFireMain.y - objFireMain.dy - objFireMain.hOne / 2 - 10 + ylech, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 2, objFireMain.x + xlech,
						objFireMain.y - objFireMain.dy - objFireMain.hOne / 2 - 10 + ylech, Dir, objMainEff);
			}

			// One homing point is launched on the first frame only.
			if (f == 1) {
				int xdich = objBeFireMain.x - x;
				int ydich = objBeFireMain.y - y;
				Point_Focus p = new Point_Focus();
				p = create_Speed(xdich, ydich, p);

				VecEff.addElement(p);
			}

		} else {
			if (!checkNullObject(1)) {
				objFireMain.vx = 0;
				objFireMain.dy = 0;
			}
			removeEff();
		}
	}


	public void updateLuffyS3_New() {
		// Keeps updating past fRemove until the trail points in VecEff have expired.
		if ((f < fRemove || VecEff.size() != 0) && !checkNullObject(1)) {
			// Frames 5, 10 and 15 each add one extra origin. All three exist before firing starts
			// at frame 18.
			if (f == 5) {
				int xdich = 30;
				if (Dir == 2) {
					xdich = -30;
				}
				Point p = new Point(objFireMain.x + xdich, objFireMain.y);
				VecSubEff.addElement(p);
			}
			if (f == 10) {
				int xdich = -10;
				if (Dir == 2) {
					xdich = 10;
				}
				Point p = new Point(objFireMain.x + xdich, objFireMain.y - 35);
				VecSubEff.addElement(p);
			}
			if (f == 15) {
				int xdich = -10;
				if (Dir == 2) {
					xdich = 10;
				}
				Point p = new Point(objFireMain.x + xdich, objFireMain.y + 35);
				VecSubEff.addElement(p);
			}

			if (f == 22 || f == 25) {
				if (isAddSound) {
					mSound.playSound(4, mSound.volumeSound);
				}
			}

			// Fires from frame 18 on every third frame (18, 21, 24...). Shaking runs on every
			// frame from 18.
			if (f >= 18) {
				if (f % 3 == 0) {
					if (indexObjBefire < vecObjsBeFire.size()) {
						Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
						// The index advances even when the entry or its object is missing, so each
						// target is consumed once.
						indexObjBefire++;
						if (objBe != null) {
							MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
							if (obj != null) {
								// A value of 2 means the target is to the caster's right.
								byte d = 0;
								if (objFireMain.x < obj.x) {
									d = 2;
								}
								int xlech = 12;
								if (Dir == 0) {
									xlech = -12;
								}
								int typeS = 2;
								if (typeEffect == 182) {
									typeS = 3;
								}

								GameScreen.addEffectEnd_ObjTo((short) 13, typeS,
										objFireMain.x + xlech,
										objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, obj.ID,
										obj.typeObject, d, objMainEff);
								for (int i = 0; i < VecSubEff.size(); i++) {
									Point p = (Point) VecSubEff.elementAt(i);
									int xdich = -20;
									if (Dir == 2) {
										xdich = 20;
									}

									GameScreen.addEffectEnd_ObjTo((short) 13, typeS,
											p.x + xlech + xdich, p.y - objFireMain.hOne / 2, obj.ID, obj.typeObject,
											d, objMainEff);
								}
							}
						}
					} else {
						int xlech = 12;
						if (Dir == 0) {
							xlech = -12;
						}
						int typeS = 0;
						if (typeEffect == 182) {
							typeS = 3;
						}

						if (CRes.random(3) == 0) {
							int xnew = objFireMain.x + xlech + am_duong * 120 + CRes.random_Am_0(20);
							int ynew = objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10
									- objFireMain.hOne / 2 + CRes.random_Am_0(80);

							GameScreen.addEffectEnd_ToX_ToY((short) 13, (byte) typeS, objFireMain.x + xlech,
									objFireMain.y - objFireMain.dy - objFireMain.hOne / 3 * 2 + 10, xnew, ynew, Dir,
									objMainEff);
						}

						for (int i = 0; i < VecSubEff.size(); i++) {
							Point p = (Point) VecSubEff.elementAt(i);
							if (CRes.random(3) == 0) {
								int xdich = -20;
								if (Dir == 2) {
									xdich = 20;
								}

								int xnew = p.x + xlech + xdich + am_duong * 120 + CRes.random_Am_0(20);
								int ynew = p.y - objFireMain.hOne / 2 + CRes.random_Am_0(80);

								GameScreen.addEffectEnd_ToX_ToY((short) 13, (byte) typeS, p.x + xlech + xdich,
										p.y - objFireMain.hOne / 2, xnew, ynew, Dir, objMainEff);
							}
						}
					}

				}

				addVir(15, 5, 10, true);
			}
			for (int i = 0; i < VecSubEff.size(); i++) {
				Point p = (Point) VecSubEff.elementAt(i);
				p.f++;
			}

			for (int i = 0; i < VecEff.size(); i++) {
				Point p = (Point) VecEff.elementAt(i);
				p.f++;
				// Trail points live for 3 frames.
				if (p.f >= 3) {
					VecEff.removeElement(p);
					i--;
				}
			}
		} else {
			removeEff();
		}
	}

	//	luffy skill 2
	public void updateLuffyS2_NEW() {

		if (f < fRemove && !checkNullObject(1)) {
			// The caster is hidden from frame 12 to frame 20. For the local player, move sending
			// is paused until frame 27.
			if (f >= 12 && f <= 20) {
				objFireMain.isTanHinh = true;
				if (objFireMain == GameScreen.player) {
					Player.isSendMove = false;
				}
			} else {
				objFireMain.isTanHinh = false;
			}

			if (f == 16) {
				int xdich = 220;
				if (Dir == 0) {
					xdich = -220;
				}
				objFireMain.x += xdich;
				x = objFireMain.x;
				// After the 220 px jump the facing is flipped, so every later Dir check uses the
				// reversed direction.
				Dir = Dir == 0 ? (byte) 2 : (byte) 0;
				objFireMain.Dir = Dir;
			}
			if (f == 12) {
				setDy(-10, objBeFireMain);
				int lech = 20;
				if (Dir == 0) {
					lech = -20;
				}
				GameScreen.addEffectEnd((short) 0, 0, objFireMain.x + lech,
						objFireMain.y - objFireMain.hOne / 2 + 2, Dir, objMainEff);
				if (isAddSound) {
					mSound.playSound(3, mSound.volumeSound);
				}
			}
			if (f == 29) {
				addVir(5, 5, 10, true);
				setAva(2, objBeFireMain);
				int lech = 20;
				if (Dir == 0) {
					lech = -20;
				}
				if (!checkNullObject(2)) {
					GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
							objMainEff);
				}
				GameScreen.addEffectEnd((short) 0, 0, objFireMain.x + lech,
						objFireMain.y - objFireMain.hOne / 2 + 2, Dir, objMainEff);
				if (isAddSound) {
					mSound.playSound(3, mSound.volumeSound);
				}

			}

			// The dash runs from frame 21 to 26 at four times vMax. A trail point is dropped on
			// even frames, or on every frame for type 35.
			if (f > 20) {
				if (f < 27) {
					if (Dir == 0) {
						objFireMain.vx = -objFireMain.vMax * 4;
					} else {
						objFireMain.vx = objFireMain.vMax * 4;
					}

					if (f % 2 == 0 || typeEffect == 35) {
						Point p = new Point(objFireMain.x - objFireMain.vx / 2, objFireMain.y);
						VecEff.addElement(p);
					}
				} else {
					if (objFireMain == GameScreen.player) {
						Player.isSendMove = true;
					}
					objFireMain.vx = 0;
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					p.f++;
					// Removed when p.f reaches 6, which is 3 steps of 2 frames.
					if (p.f / 2 >= 3) {
						VecEff.removeElement(p);
						i--;
					}
				}
			}
		} else {
			removeEff();
			// The local player's movement is handed back only when the effect ends.
			if (objFireMain == GameScreen.player) {
				GameScreen.setIsMoveEff(true);
			}
		}

	}

	/**
	 * Same sequence as updateLuffyS2_NEW, shifted earlier: hidden frames 4 to 11, jump at 7, dash
	 * 12 to 17, hit at 20.
	 */
	public void updateLuffyS2_NEW_SHORT() {
		if (f < fRemove && !checkNullObject(1)) {
			if (f >= 4 && f <= 11) {
				objFireMain.isTanHinh = true;
				if (objFireMain == GameScreen.player) {
					Player.isSendMove = false;
				}
			} else {
				objFireMain.isTanHinh = false;
			}

			if (f == 7) {
				int xdich = 220;
				if (Dir == 0) {
					xdich = -220;
				}
				objFireMain.x += xdich;
				x = objFireMain.x;
				Dir = Dir == 0 ? (byte) 2 : (byte) 0;
				objFireMain.Dir = Dir;
			}
			if (f == 3) {
				setDy(-10, objBeFireMain);
				int lech = 20;
				if (Dir == 0) {
					lech = -20;
				}
				GameScreen.addEffectEnd((short) 0, 0, objFireMain.x + lech,
						objFireMain.y - objFireMain.hOne / 2 + 2, Dir, objMainEff);
				if (isAddSound) {
					mSound.playSound(3, mSound.volumeSound);
				}
			}
			if (f == 20) {
				addVir(5, 5, 10, true);
				setAva(2, objBeFireMain);
				int lech = 20;
				if (Dir == 0) {
					lech = -20;
				}
				if (!checkNullObject(2)) {
					GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, Dir,
							objMainEff);
					GameScreen.addEffectEnd((short) 108, 5, objBeFireMain.x,
							objBeFireMain.y - objBeFireMain.hOne / 2, Dir, objMainEff);
				}
				// The caster is checked again here because this method spawns effects at its
				// position.
				if (!checkNullObject(1)) {
					GameScreen.addEffectEnd((short) 0, 0, objFireMain.x + lech,
							objFireMain.y - objFireMain.hOne / 2 + 2, Dir, objMainEff);

					if (typeEffect == 181) {
						lech = 10;
						if (Dir == 0) {
							lech = -10;
						}
						GameScreen.addEffectEnd((short) 119, 0, objFireMain.x + lech,
								objFireMain.y - objFireMain.hOne / 2 + 2, Dir, objMainEff);
					}
				}
				if (isAddSound) {
					mSound.playSound(3, mSound.volumeSound);
				}
			}

			if (f > 11) {
				if (f < 18) {
					if (Dir == 0) {
						objFireMain.vx = -objFireMain.vMax * 4;
					} else {
						objFireMain.vx = objFireMain.vMax * 4;
					}

					if (f % 2 == 0 || typeEffect == 35) {
						Point p = new Point(objFireMain.x - objFireMain.vx / 2, objFireMain.y);
						VecEff.addElement(p);
					}
					if (!checkNullObject(1)) {
						GameScreen.addEffectEnd((short) 109, 0, objFireMain.x, objFireMain.y + 5, Dir, objMainEff);
					}
				} else {
					if (objFireMain == GameScreen.player) {
						Player.isSendMove = true;
					}
					objFireMain.vx = 0;
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					p.f++;
					if (p.f / 2 >= 3) {
						VecEff.removeElement(p);
						i--;
					}
				}
			}
		} else {
			removeEff();
			if (objFireMain == GameScreen.player) {
				GameScreen.setIsMoveEff(true);
			}
		}

	}

	/**
	 * Moves forward for frames 0 to 1 and back for frames 2 to 4, then stops.
	 */
	public void updateMon11() {
		if (!checkNullObject(1)) {
			if (f < 2) {
				objFireMain.vx = vx1000;
			} else if (f < 5) {
				objFireMain.vx = -vx1000;
			} else {
				objFireMain.vx = 0;
			}
		}

		if (f == fRemove) {
			if (!checkNullObject(1)) {
				objFireMain.vx = 0;
			}

			if (typeEffect == 144) {
				GameScreen.addEffectEnd((short) 11, 0, toX + CRes.random_Am_0(5), toY + CRes.random_Am_0(10), Dir,
						objMainEff);
				setAva(0, objBeFireMain);
			} else {
				GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir,
						objMainEff);
			}

			// The effect lives for the larger of fRemove and 4 frames. With fRemove 2, the impact
			// spawns at frame 2 and removal waits for frame 4.
			if (fRemove >= 4) {

				if (!checkNullObject(1)) {
					objFireMain.vx = 0;
				}

				removeEff();
			}
		}

		if (fRemove < 4) {
			if (f == 4) {
				if (!checkNullObject(1)) {
					objFireMain.vx = 0;
				}
				removeEff();
			}
		}

	}

	/**
	 * Moves forward for frames 0 to 1, then back until fRemove.
	 */
	public void updateMon10() {
		if (!checkNullObject(1)) {
			if (f < 2) {
				objFireMain.vx = vx;
			} else {
				objFireMain.vx = -vx;
			}

		}
		if (f >= fRemove) {
			if (!checkNullObject(1)) {
				objFireMain.vx = 0;
			}

			if (typeEffect == 149) {
				GameScreen.addEffectEnd((short) 8, 0, toX + CRes.random_Am_0(5), toY + CRes.random_Am_0(10), Dir,
						objMainEff);
				setAva(0, objBeFireMain);
			} else if (typeEffect == 143) {
				GameScreen.addEffectEnd((short) 11, 0, toX + CRes.random_Am_0(5), toY + CRes.random_Am_0(10), Dir,
						objMainEff);
				setAva(0, objBeFireMain);
			} else {
				GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15), Dir,
						objMainEff);
			}

			removeEff();
		}

	}

	public void updateAlvida2() {
		if (f == 7) {
			addSound((byte) 14);
			int xpaint = x;
			if (Dir == 0) {
				// The splash is placed 15 px toward the facing side.
				xpaint = xpaint - 15;
			} else {
				xpaint = xpaint + 15;
			}
			GameScreen.addEffectEnd((short) 89, 0, xpaint, y + 20, Dir, objMainEff);
		}

		// From frame 7 the effect falls at 6 px per frame.
		if (f >= 7) {
			vy = 6;
		}

		if (f >= fRemove) {
			addVir(3, 5, 10, false);

			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				// Null entries are skipped, and the other targets still get hit.
				if (objeff == null) {
					continue;
				}
				MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
				if (obj != null) {
					GameScreen.addEffectEnd((short) 52, 0, obj.x, obj.y + 10, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 8, 0, obj.x, obj.y - obj.hOne / 2, Dir, objMainEff);
				}
			}
			removeEff();
		}
	}

	public void updateUssopSkill3() {
		// Aiming happens once, at frame 10. The aim point is hOne+30 px above toY.
		if (f == 10 && !checkNullObject(3)) {
			int xdich = toX - x;
			int ydich = toY - objBeFireMain.hOne - y - 30;

			create_Speed(xdich, ydich, null);
			int goc_sung = CRes.angle(xdich, ydich);// góc (vecter)
			frame = setFrameAngle(goc_sung);
			// Types 69 and 194 get no launch effect.
			if (typeEffect != 69 && typeEffect != 194) {
				GameScreen.addEffectEnd((short) 5, 0, x, y, Dir, objMainEff);
			}
			// Extends the life by 10 frames to give the projectile time to fly.
			fRemove += 10;
		}
		if (f >= fRemove) {
			byte sub = 0;

			if (typeEffect == 68) {
				sub = 1;
			} else if (typeEffect == 69) {
				addVir(5, 5, 10, true);
				sub = 2;
				GameScreen.addEffectEnd((short) 48, 0, x - 30 + CRes.random_Am_0(10),
						y - 30 + CRes.random_Am_0(10), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 48, 0, x + 30 + CRes.random_Am_0(10),
						y - 30 + CRes.random_Am_0(10), Dir, objMainEff);
			} else if (typeEffect == 194) {
				addVir(5, 5, 10, true);
				sub = 2;
				GameScreen.addEffectEnd((short) 120, 0, x - 30 + CRes.random_Am_0(10),
						y - 30 + CRes.random_Am_0(10), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 120, 0, x + 30 + CRes.random_Am_0(10),
						y - 30 + CRes.random_Am_0(10), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 120, 0, x - 60 + CRes.random_Am_0(10),
						y + CRes.random_Am_0(10), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 120, 0, x + 60 + CRes.random_Am_0(10),
						y + CRes.random_Am_0(10), Dir, objMainEff);
			}

			GameScreen.addEffectEnd((short) 48, sub, x, y, Dir, objMainEff);

			for (int i = 0; i < vecObjsBeFire.size(); i++) {

				Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				if (objBe != null) {

					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null) {
						if (typeEffect == 67) {
							if (isAddSound) {
								mSound.playSound(14, mSound.volumeSound);
							}
							setAva(0, obj);
							GameScreen.addEffectEnd((short) 1, 0, obj.x, obj.y - obj.hOne / 2, Dir, objMainEff);
						} else if (typeEffect == 68) {
							if (isAddSound) {
								mSound.playSound(14, mSound.volumeSound);
							}
							setAva(1, obj);
							GameScreen.addEffectEnd((short) 1, 0, obj.x + CRes.random_Am_0(10),
									obj.y - obj.hOne / 2 + CRes.random_Am_0(10), Dir, objMainEff);
							GameScreen.addEffectEnd((short) 1, 0, obj.x + CRes.random_Am_0(10),
									obj.y - obj.hOne / 2 + CRes.random_Am_0(10), Dir, objMainEff);
						} else if (typeEffect == 69) {
							if (isAddSound) {
								mSound.playSound(15, mSound.volumeSound);
							}
							// The first target takes the direct hit. Each other target gets a
							// follow-up projectile sent from the blast point.
							if (i == 0) {
								setAva(2, obj);
							} else {
								GameScreen.addEffectEnd_ObjTo((short) 49, 0, x, y, obj.ID, obj.typeObject,
										Dir, objMainEff);
							}
						}
						GameScreen.addEffectEnd((short) 93, 2,
								obj.x + CRes.random_Am_0(10), obj.y - obj.hOne / 2 + CRes.random_Am_0(10), Dir,
								objMainEff);
					}
				}
			}
			removeEff();
		}

	}

	public void updateMohji_1() {

		if (f < fRemove && !checkNullObject(1)) {

			// Hidden while moving to the target (frames 3 to 11) and while returning (frames 26 to
			// 30).
			if ((f >= 3 && f <= 11) || (f >= 26 && f <= 30)) {
				objFireMain.isTanHinh = true;
			} else {
				objFireMain.isTanHinh = false;
			}

			if (f == 8) {
				int xdich = 20;

				// The caster lands 20 px beside the target, on the side given by Dir.
				if (Dir == 2) {
					xdich = -20;
				}

				objFireMain.x = toX + xdich;
				objFireMain.y = toY;
			}
			if (f == 12 || f == 16) {
				addSound((byte) 7);
			}
			if (f == 12) {
				GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(10), toY - 5 + CRes.random_Am_0(10), Dir,
						objMainEff);
			}
			if (f == 20) {
				GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(10), toY - 5 + CRes.random_Am_0(10), Dir,
						objMainEff);
				setAva(0, objBeFireMain);
			}

			// Returns to the start position while still hidden.
			if (f == 30) {
				objFireMain.x = x;
				objFireMain.y = y;
			}

		} else {
			// Clears hiding on exit so the caster is not left invisible.
			if (!checkNullObject(1)) {
				objFireMain.isTanHinh = false;
			}

			removeEff();
		}
	}

	/**
	 * Per-skill update routines, each driven by the frame counter f. Most spawn particles into VecEff
	 * (and VecSubEff), advance them each call, and call removeEff only once f has reached fRemove and
	 * the particle lists are empty, so late particles finish their flight.
	 */

  /**
   * Two hits on the same target, at f == 2 and f == 6. Each impact is jittered around (toX, toY).
   */
  public void updateMohji_2() {
    if (f == 2) {
      addSound((byte) 7);
      GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(10), toY + CRes.random_Am_0(10), Dir, objMainEff);
      setAva(0, objBeFireMain);
    }
    if (f == 6) {
      GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(10), toY + CRes.random_Am_0(10), Dir, objMainEff);
      setAva(0, objBeFireMain);
    }
    if (f >= fRemove)
      removeEff();
  }

  /**
   * Thrown weapon that flies out, hits, then flies back. The effect only ends after the return
   * throw has landed.
   */
  public void updateBuggy_1() {
    if (f == 2) {
      addSound((byte) 19);
      // Set to 1 here and reset to 0 at the end. The two calls must stay paired.
      if (!checkNullObject(1)) {
        if (objFireMain.plashNow != null)
          objFireMain.plashNow.setIsNextf((byte) 1);
      }

      Point_Focus p = new Point_Focus();
      int xdich = toX - x;
      int ydich = toY - y;
      p.Dir = Dir;
      p.frame = 1; // outgoing throw
      create_Speed(xdich, ydich, p);
      VecEff.addElement(p);
    }
    for (int i = 0; i < VecEff.size(); i++) {
      Point_Focus p = (Point_Focus) VecEff.elementAt(i);
      p.update_Vx_Vy();
      if (p.f >= p.fRe) {
        // Only an outgoing throw (frame 1) spawns a return. Without this check the returning throw
        // would bounce forever.
        if (p.frame == 1) {
          addSound((byte) 7);
          Point_Focus p2 = new Point_Focus();
          GameScreen.addEffectEnd((short) 1, 0, toX, toY, Dir, objMainEff);
          setAva(1, objBeFireMain);
          int xtam = x;
          int ytam = y;

          // swap source and target so the projectile flies back
          x = toX;
          y = toY;
          toX = xtam;
          toY = ytam;

          int xdich = toX - x;
          int ydich = toY - y;
          p2.Dir = Dir;
          p2.frame = 2; // returning throw
          create_Speed(xdich, ydich, p2);
          // p2 is appended while the loop runs, so it is also advanced later in this same pass.
          VecEff.addElement(p2);
        }

        VecEff.removeElement(p);
        // removeElement shifts later elements down. Stepping i back keeps the next element from
        // being skipped; every removal loop here relies on this.
        i--;
      }
    }
    if (f >= fRemove && VecEff.size() == 0) {
      if (!checkNullObject(1)) {
        if (objFireMain.plashNow != null)
          objFireMain.plashNow.setIsNextf((byte) 0);
      }
      removeEff();
    }
  }

  /**
   * Horizontal sweep launched at f == 28. Its distance is ±260 px and its sign depends on Dir (2
   * moves toward +x).
   */
  public void updateBuggy_2() {
    if (f == 18) {
      GameScreen.addEffectEnd((short) 30, 0, x1000, y1000, 300, Dir, objMainEff);
    }

    if (f == 28) {
      addSound((byte) 15);
      addVir(2, 6, 10, false);
      Point_Focus p = new Point_Focus();
      int xdich = -260;
      if (Dir == 2)
        xdich = 260;
      p = create_Speed(xdich, 0, p);
      // create_Speed works from x/y, and then the height is pinned to y1000.
      p.y = y1000;
      VecEff.addElement(p);
    }

    if (f >= fRemove && VecEff.size() == 0) {
      removeEff();
    }

    for (int j = 0; j < VecEff.size(); j++) {
      Point_Focus p = (Point_Focus) VecEff.elementAt(j);
      p.update_Vx_Vy();
      if (p.f >= p.fRe) {
        VecEff.removeElement(p);
        j--;
      }
    }

    if (f > 28) {
      addSound((byte) 19);
      // every second frame, hit the next target in the list
      if (f % 2 == 0 && indexObjBefire < vecObjsBeFire.size()) {
        Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
        indexObjBefire++;
        if (objBe != null) {
          MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
          if (obj != null) {
            setAva(1, obj);
            GameScreen.addEffectEnd((short) 48, 1, obj.x, obj.y - obj.hOne / 2, Dir, objMainEff);
          }
        }
      }
    }

  }

  /**
   * One homing particle per live target. It is spawned at f == 2 and hits the object it was aimed
   * at.
   */
  public void updateCabaji_1() {
    // This update runs before the f == 2 spawn, so new particles first move on the next call.
    for (int i = 0; i < VecEff.size(); i++) {
      Point_Focus p = (Point_Focus) VecEff.elementAt(i);
      p.update_Vx_Vy();
      if (p.f >= p.fRe) {
        GameScreen.addEffectEnd((short) 1, 0, p.objMain.x + CRes.random_Am_0(5),
            p.objMain.y - p.objMain.hOne / 2 + CRes.random_Am_0(5), Dir, objMainEff);
        VecEff.removeElement(p);
        i--;
      }
    }
    if (f == 2) {
      addSound((byte) 18);
      for (int i = 0; i < vecObjsBeFire.size(); i++) {
        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
        if (objeff != null) {
          MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
          if (obj != null) {
            Point_Focus p = new Point_Focus();
            int xdich = obj.x - x;
            int ydich = obj.y - obj.hOne / 2 - y;
            p = create_Speed(xdich, ydich, p);
            p.objMain = obj;
            p.frame = CRes.random(2);
            VecEff.addElement(p);
          }
        }

      }

    }
    if (f >= fRemove && VecEff.size() == 0)
      removeEff();
  }

  /**
   * Shock columns on the odd frames 19 to 27, stepping outward. For example, xdich is -70, -100,
   * -130, -160, -190 for f = 19, 21, 23, 25, 27 (sign flipped when Dir == 2).
   */
  public void updateDonKrieg_3() {
    if (f == 18) {
      addSound((byte) 15);
      int xdich = -45;
      if (Dir == 2)
        xdich = 45;

      GameScreen.addEffectEnd((short) 57, 0, x + xdich, y + 12, Dir, objMainEff);
    }
    int xdich;
    int ydich = 30;
    if (f > 18 && f < 28) {
      if (f == 20 || f == 26)
        addSound((byte) 14);
      if (f % 2 == 1) {
        xdich = -40 - ((f - 18) / 2 + 1) * 30;
        if (Dir == 2)
          xdich = 40 + ((f - 18) / 2 + 1) * 30;
        GameScreen.addEffectEnd((short) 58, 0, x + xdich, y + ydich, Dir, objMainEff);
        GameScreen.addEffectEnd((short) 59, 0, x + xdich, y + ydich, Dir, objMainEff);
        addVir(2, 5, 10, false);
      }
    }
    if (f >= fRemove) {
      removeEff();
    }
  }

  /**
   * One main shot flies to objBeFireMain and bursts into sub-shots: one aimed at each live target,
   * plus random filler shots.
   */
  public void updateDonKrieg_2() {
    if (f == 2) {
      xArchor += x1000;
    }
    if (f == 10) {
      addSound((byte) 32);
      // The shot is only fired when checkNullObject(2) is false. Otherwise VecEff stays empty and
      // the effect ends after fRemove.
      if (!checkNullObject(2)) {
        addVir(3, 5, 10, false);
        Point_Focus p = new Point_Focus(); // main shot flying toward the target
        int xdich = objBeFireMain.x - x;
        int ydich = (objBeFireMain.y - objBeFireMain.hOne / 2) - y;
        p = create_Speed(xdich, ydich, p);
        GameScreen.addEffectEnd((short) 12, 1, x, y, Dir, objMainEff);
        VecEff.addElement(p);
      }

    }
    int i, j;
    for (int k = 0; k < VecEff.size(); k++) {
      Point_Focus p = (Point_Focus) VecEff.elementAt(k);
      p.update_Vx_Vy();
      if (p.f >= p.fRe) { // main shot arrived: burst into sub-shots
        // Moves the effect origin to the burst point, so the sub-shots start from there.
        x = p.x;
        y = p.y;
        for (i = 0; i < vecObjsBeFire.size(); i++) {
          Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
          if (objeff != null) {
            MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
            if (obj != null) {
              // Each sub-shot gets its own random vMax before create_Speed, so the shots spread
              // out in speed.
              vMax = CRes.random(5) + 8;
              Point_Focus p2 = new Point_Focus();
              int xd = obj.x - x;
              int yd = obj.y - obj.hOne / 2 - y;
              p2 = create_Speed(xd, yd, p2);
              p2.objMain = obj;
              VecSubEff.addElement(p2);
            }
          }
        }
        GameScreen.addEffectEnd((short) 57, 0, x, y, Dir, objMainEff);
        if (VecSubEff.size() < 8) {
          for (j = 0; j < 8 - VecEff.size(); j++) {
            vMax = CRes.random(5) + 8;
            Point_Focus p2;
            p2 = new Point_Focus();
            int xd = CRes.random_Am_0(120);
            int yd = CRes.random_Am_0(50);
            p2 = create_Speed(xd, yd, p2);
            VecSubEff.addElement(p2);
          }
        }
        VecEff.removeElement(p);
        k--;
      }
    }

    for (j = 0; j < VecSubEff.size(); j++) {
      Point_Focus p = (Point_Focus) VecSubEff.elementAt(j);
      p.update_Vx_Vy();
      // == makes each sub-shot hit exactly once. It then lingers 8 more frames before removal.
      if (p.f == p.fRe) {
        if (p.objMain != null) {
          GameScreen.addEffectEnd((short) 1, 0, p.x + CRes.random_Am_0(5), p.y + CRes.random_Am_0(5), Dir,
              objMainEff);
          setAva(0, p.objMain);
        }
      }
      if (p.f > p.fRe + 8) {
        VecSubEff.removeElement(p);
        j--;
      }
    }
    if (f >= fRemove)
      if (VecSubEff.size() == 0 && VecEff.size() == 0)
        removeEff();

  }

  /**
   * Two bullets per live target plus filler shots, all fired from a jittered muzzle position.
   */
  public void updateDonKrieg_1() {
    int i;
    if (f == 2) {
      // Turns the offset held in x1000 into an absolute anchor, then reuses x1000/y1000 to store
      // it.
      x += x1000;
      x1000 = x;
      y1000 = y; // remember the starting position
    }
    if (f == 10) {
      addSound((byte) 32);
      for (i = 0; i < vecObjsBeFire.size(); i++) {
        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
        if (objeff != null) {
          MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
          if (obj != null) {
            for (int j = 0; j < 2; j++) {
              Point_Focus p = new Point_Focus();
              if (Dir == 0)
                x += CRes.random(10);
              else
                x -= CRes.random(10);
              y += CRes.random_Am_0(25);

              int xdich = obj.x - x;
              int ydich = (obj.y - obj.hOne / 2) - y;
              p = create_Speed(xdich, ydich, p);

              int goc_sung = CRes.angle(xdich, ydich);
              p.frame = setFrameAngle(goc_sung);
              GameScreen.addEffectEnd((short) 3, 0, x, y, Dir, objMainEff);
              // Only one of the two bullets applies the hit, so each target takes one setAva per
              // volley.
              if (j == 0)
                p.objMain = obj; // only the first bullet carries the hit
              VecEff.addElement(p);
              // Resets the muzzle so the jitter does not build up across bullets.
              x = x1000; // back to the starting position
              y = y1000;
            }
          }
        }
      }

      if (VecEff.size() < 8) {
        for (int j = 0; j < 8 - VecEff.size(); j++) {
          Point_Focus p = new Point_Focus();
          if (Dir == 0)
            x += CRes.random(10);
          else
            x -= CRes.random(10);
          y += CRes.random_Am_0(25);
          int xdich = CRes.random_Am_0(30) + 120;
          int ydich = CRes.random_Am_0(50);
          // Filler shots fly away from the attacker on the facing side (negative x when Dir == 0).
          if (Dir == 0)
            xdich = -xdich;
          p = create_Speed(xdich, ydich, p);

          int goc_sung = CRes.angle(xdich, ydich);
          p.frame = setFrameAngle(goc_sung);
          GameScreen.addEffectEnd((short) 3, 0, x, y, Dir, objMainEff);
          VecEff.addElement(p);
          x = x1000; // back to the starting position
          y = y1000;
        }
      }

    }
    for (int i2 = 0; i2 < VecEff.size(); i2++) {
      Point_Focus p = (Point_Focus) VecEff.elementAt(i2);
      p.update_Vx_Vy();
      if (p.f == p.fRe) {
        if (p.objMain != null) {
          GameScreen.addEffectEnd((short) 1, 0, p.x + CRes.random_Am_0(5), p.y + CRes.random_Am_0(5), Dir,
              objMainEff);
          setAva(0, p.objMain);
        }
      }
      // The hit fires at fRe, and the bullet stays visible 10 more frames.
      if (p.f > p.fRe + 10) {
        VecEff.removeElement(p);
        i2--;
      }
    }
    if (f >= fRemove)
      if (VecEff.size() == 0)
        removeEff();
  }

  /**
   * Flurry around the target: the attacker shakes on frames 0 to 8, then slashes and blinks in and
   * out of view near (toX, toY), and returns home at fRemove.
   */
  public void updateKuro_2() {
    // Also ends early when checkNullObject(1) reports the attacker is missing.
    if (((f >= fRemove) && VecEff.size() == 0) || checkNullObject(1)) {
      if (!checkNullObject(1))
        objFireMain.isTanHinh = false;
      removeEff();
    }
    if (f == 10 || f == 24)
      addSound((byte) 10);
    if (f == 32 || f == 18)
      addSound((byte) 7);
    if (f <= 8) {
      if (f == 0 || f == 4)
        objFireMain.x = x + 3;
      if (f == 2 || f == 8)
        objFireMain.x = x - 3;
    } else if (f < fRemove) {
      // The first slash (f == 10) is always type 0. Later slashes every 4th frame pick a random
      // type.
      if (f == 10) {
        createSkillKuro(0, toX + CRes.random_Am_0(30), toY - 10 + CRes.random_Am_0(30), CRes.random(2, 5));
        setAva(0, objBeFireMain);
      } else if (f % 4 == 0) {
        createSkillKuro(CRes.random(4), toX + CRes.random_Am_0(30), toY - 10 + CRes.random_Am_0(30), CRes.random(2, 5));
        setAva(0, objBeFireMain);
      }
      if (objFireMain.isTanHinh) {
        if (CRes.random(5) == 0)
          objFireMain.isTanHinh = false;
      } else {
        if (CRes.random(3) == 0) {
          objFireMain.isTanHinh = true;
          objFireMain.x = toX + CRes.random_Am_0(30);
          objFireMain.y = toY + CRes.random_Am_0(30);
        }
      }
      if (CRes.random(5) == 0) {
        Point p = new Point();
        p.x = toX + CRes.random_Am_0(30);
        p.y = toY + CRes.random_Am_0(30);
        p.frame = 4;
        p.fRe = 3;
        p.dis = (CRes.random(2) == 0) ? 0 : 2;
        VecEff.addElement(p);
        addVir(3, 5, 10, false);
      }
    }
    if (f == fRemove - 2) {
      Point p = new Point();
      p.x = x1000;
      p.y = y1000;
      p.frame = 4;
      p.fRe = 2;
      p.dis = Dir;
      VecEff.addElement(p);
    }
    // Restores visibility and the home position saved in x1000/y1000 before the effect is removed.
    if (f == fRemove) {
      objFireMain.isTanHinh = false;
      objFireMain.x = x1000;
      objFireMain.y = y1000;
    }
    for (int i = 0; i < VecEff.size(); i++) {
      Point p = (Point) VecEff.elementAt(i);
      p.update();
      if (p.f >= p.fRe) {
        VecEff.removeElement(p);
        i--;
      }
    }
  }

  /**
   * Spawns size marks spaced 7 px apart. For example, size 3 gives offsets 0, 7 and 14. Type 0 is
   * a row along the facing that rises with vy = -7. Types 1 to 3 are columns that drift sideways.
   * Any other type adds nothing.
   */
  public void createSkillKuro(int type, int x, int y, int size) {
    if (type == 0) {
      for (int i = 0; i < size; i++) {
        Point p = new Point();
        p.y = y;
        if (Dir == 2)
          p.x = x + i * 7;
        else
          p.x = x - i * 7;
        p.vy = -7;
        p.frame = 2;
        p.fRe = 5;
        p.dis = (CRes.random(2) == 0) ? 0 : 2;
        VecEff.addElement(p);
      }
    } else if (type == 1) {
      for (int i = 0; i < size; i++) {
        Point p = new Point();
        p.y = i * 7 + y;
        p.x = x;
        p.vx = -5;
        p.frame = 3;
        p.fRe = 5;
        p.dis = (CRes.random(2) == 0) ? 0 : 2;
        VecEff.addElement(p);
      }
    } else if (type == 2) {
      for (int i = 0; i < size; i++) {
        Point p = new Point();
        p.y = i * 7 + y;
        p.x = x;
        p.vx = -3;
        if (Dir == 0)
          p.vx = 3;
        p.frame = 0;
        p.fRe = 4;
        p.dis = (CRes.random(2) == 0) ? 0 : 2;
        VecEff.addElement(p);
      }
    } else if (type == 3) {
      for (int i = 0; i < size; i++) {
        Point p = new Point();
        p.y = i * 7 + y;
        p.x = x;
        p.vx = -3;
        if (Dir == 0)
          p.vx = 3;
        p.frame = 1;
        p.fRe = 4;
        p.dis = (CRes.random(2) == 0) ? 0 : 2;
        VecEff.addElement(p);
      }
    }
  }

  /**
   * Attacker appears beside the target, lifts both, then drifts sideways. Hits land at f == 8 and
   * f == 13.
   */
  public void updateKuro_1() {
    if (f == 2) {
      int xdich = 14;
      if (Dir == 2)
        xdich = -14;
      x = toX + xdich;
      y = toY - objFireMain.hOne / 2;
      objFireMain.x = x;
      objFireMain.y = toY;
    }
    if (f == 4) {
      objFireMain.isTanHinh = false;
    }
    if (f == 5) {
      int xdich = -14;
      if (Dir == 2)
        xdich = 14;
      // Cancels the f == 2 offset, so x is back at toX.
      x += xdich;
      for (int i = 0; i < 3; i++) {
        Point p = new Point();
        p.y = y;
        if (Dir == 2)
          p.x = x + i * 7;
        else
          p.x = x - i * 7;
        p.vy = -10;
        p.frame = 2;
        p.fRe = 5;
        VecEff.addElement(p);
      }
    }
    if (f > 5) {
      if (f < 11) {
        // For f = 6 to 10, dy rises 0 to 40 for the attacker and 0 to 48 for the target. It is
        // then held at 50/60 up to f = 14.
        objFireMain.dy = (f - 6) * 10;
        objBeFireMain.dy = (f - 6) * 12;
      } else if (f < 15) {
        objFireMain.dy = 50;
        objBeFireMain.dy = 60;
        objFireMain.vx = -5;
        if (Dir == 0)
          objFireMain.vx = 5;
      }
    }
    if (f == 8) {
      addSound((byte) 7);
      setAva(0, objBeFireMain);
    }
    for (int i = 0; i < VecEff.size(); i++) {
      Point p = (Point) VecEff.elementAt(i);
      p.update();
      if (p.f >= p.fRe) {
        VecEff.removeElement(p);
        i--;
      }
    }
    if (f == 13) {
      addSound((byte) 7);
      setAva(1, objBeFireMain);
      for (int i = 0; i < 3; i++) {
        Point p = new Point();
        // Subtracting dy keeps the marks at the lifted height.
        p.y = y - objFireMain.dy + i * 7;
        p.x = x;
        p.vx = -3;
        if (Dir == 0) {
          p.vx = 3;
        }
        p.frame = 0;
        p.fRe = 4;
        VecEff.addElement(p);
      }
    }
    if (f >= fRemove && VecEff.size() == 0) {
      addVir(3, 5, 10, false);
      objFireMain.dy = 0;
      removeEff();
    }
  }

  /**
   * Leap onto the target. dy climbs 0, 40, 80, 120, 160 for f = 0 to 4. At f == 5 the attacker
   * lands at toX, stays invisible on f = 5 to 7, and hits on f == 6.
   */
  public void updateNyaban_2() {
    if (f <= fRemove && !checkNullObject(1)) {
      if (f == 1) {
        addSound((byte) 3);
      }
      if (f < 5) {
        objFireMain.dy = f * 40;
        objFireMain.vx = vx;
      } else if (f < 8) {
        objFireMain.isTanHinh = true;
      }
      if (f == 5) { // land on the target
        objFireMain.x = toX;
        objFireMain.vx = 0;
        objFireMain.dy = 100;
      }
      if (f == 6) { // impact
        addSound((byte) 14);
        addVir(2, 5, 10, false);
        objFireMain.dy = 0;
        setAva(1, objBeFireMain);
        GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(5),
            objBeFireMain.y - objBeFireMain.hOne / 2 + CRes.random_Am_0(5), Dir, objMainEff);

        GameScreen.addEffectEnd((short) 90, 0, toX, objBeFireMain.y+10, Dir, objMainEff);
      }
    } else {
      if (!checkNullObject(1)) {
        objFireMain.toX = x;
        objFireMain.isTanHinh = false;
        objFireMain.dy = 0;
      }
      setAva(0, objBeFireMain);
      removeEff();
    }
  }

  /**
   * Two hops. The first peaks at dy 30 on f = 3 (0, 10, 20, 30, 20, 10). At f == 17 the attacker
   * turns round with vx ±20. The second hop's dy is 5, 10, 15, 20, 15, 10, 5, 0 over f = 18 to 25.
   */
  public void updateNyaban_3() {
    // Uses > rather than >=, so frame fRemove itself is still played.
    if ((f > fRemove) || checkNullObject(1)) {
      if (!checkNullObject(1)) {
        objFireMain.toX = x;
        objFireMain.dy = 0;
        objFireMain.vx = 0;
      }
      removeEff();
    }
    if (f < 3) {
      objFireMain.dy = f * 10;
      objFireMain.vx = vx;
    } else if (f < 6) {
      objFireMain.dy = (6 - f) * 10;
      objFireMain.vx = vx;
    }
    if (f == 6) {
      objFireMain.dy = 0;
      objFireMain.vx = 0;
    }
    if (f == 17) {
      objFireMain.Dir = (objFireMain.Dir == 0) ? 2 : 0;
      vx = 20;
      if (objFireMain.Dir == 0)
        vx = -20;
      setAva(0, objBeFireMain);
    }
    if (f == 8 || f == 13) {
      addSound((byte) 7);
      GameScreen.addEffectEnd((short) 1, 0, toX + CRes.random_Am_0(5),
          objBeFireMain.y - objBeFireMain.hOne / 2 + CRes.random_Am_0(5), Dir, objMainEff);
    }
    if (f > 17) {
      if (f < 22) {
        objFireMain.dy = (f - 17) * 5;
        objFireMain.vx = vx;
      } else if (f < 26) {
        objFireMain.dy = (25 - f) * 5;
        objFireMain.vx = vx;
      }
    }
  }

  /**
   * Homing shots that leave a short trail.
   */
  public void updateJango_1() {
    for (int i = 0; i < VecEff.size(); i++) {
      Point_Focus p = (Point_Focus) VecEff.elementAt(i);
      // A trail point is dropped at the position before the move. Trail points last 2 calls.
      Point p2 = new Point(p.x, p.y);
      p2.frame = CRes.random(fraImgSubEff.nFrame);
      VecSubEff.addElement(p2);
      p.update_Vx_Vy();
      if (p.f >= p.fRe) {
        GameScreen.addEffectEnd((short) 1, 0, p.objMain.x + CRes.random_Am_0(5),
            p.objMain.y - p.objMain.hOne / 2 + CRes.random_Am_0(5), Dir, objMainEff);
        VecEff.removeElement(p);
        i--;
      }
    }

    for (int i = 0; i < VecSubEff.size(); i++) {
      Point p = (Point) VecSubEff.elementAt(i);
      p.f++;
      if (p.f >= 2) {
        VecSubEff.removeElement(p);
        i--;
      }
    }

    if (f == 2) {
      addSound((byte) 18);
      for (int i = 0; i < vecObjsBeFire.size(); i++) {
        Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
        if (objeff != null) {
          MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
          if (obj != null) {
            Point_Focus p = new Point_Focus();
            int xdich = obj.x - x;
            int ydich = obj.y - obj.hOne / 2 - y;
            p = create_Speed(xdich, ydich, p);
            p.objMain = obj;
            VecEff.addElement(p);
          }
        }
      }
    }

    if (f >= fRemove && VecEff.size() == 0)
      removeEff();
  }

	/**
	 * Each update method drives one skill effect off the counter f, firing sounds and sub-effects at
	 * fixed values of f and ending with removeEff. Most keep running after fRemove until their own
	 * point list is empty.
	 */
	

	
	public void updateCabaji_2(){
		if (f < fRemove && !checkNullObject(1)){
			if (f==1) addSound((byte)03);
			// Vertical arc: dy is 0, 70, 140, 210 and 280 for f 0 to 4, holds 330 for f 5 to 10,
			// then falls 220, 110, 0 for f 11 to 13. The jump to toX, toY at f 10 happens at the
			// top of the arc.
			if (f < 5) objFireMain.dy = (f*70);
			else if (f>=5 && f <= 10) objFireMain.dy = 330;
			else if (f <= 13) objFireMain.dy = (13 - f) * 110;
			if (f == 10){
				objFireMain.x = toX;
				objFireMain.y = toY;
			}
			if (f==13) {
				addSound((byte)15);
				addVir((byte)3,5,10,false);
				objFireMain.dy = 0;
				if (!checkNullObject(2)) GameScreen.addEffectEnd((short)01, 0, toX + CRes.random_Am_0(5), objBeFireMain.y - objBeFireMain.hOne / 2 + CRes.random_Am_0(5),Dir,objMainEff);
				GameScreen.addEffectEnd((short)9, 0, toX, toY,Dir,objMainEff);
				setAva((byte)2, objBeFireMain);
				if (typeEffect == 22) GameScreen.addEffectEnd((short)45, 0, toX, toY + 20, Dir, objMainEff);
			}
		}else {
			if (!checkNullObject(1)) objFireMain.toX = x;
			removeEff();
		}
	}
	public void updateArlong_3(){
		if (f == 12){
			addSound((byte)15);
			setAva((byte)1,objBeFireMain);
			GameScreen.addEffectEnd((short)8, 0, toX, toY,Dir,objMainEff);
			// The point travels 10 per step for fRe 12 steps. That is 120 px, which matches the
			// end x of effect 62 at f 13 (vxtam * 12).
			Point p = new Point(x + plusxy[4][0],y + 30);
			p.vx = -10;
			if (Dir == 2)  p.vx = 10;
			p.fRe = 12;
			VecEff.addElement(p);
		}
		if (f == 18 || f == 22) addSound((byte)14);
		
		if (f == 13) {
			addVir((byte)1,6,12,false);
			int vxtam = -10;
			if (Dir == 2)  vxtam = 10;
			GameScreen.addEffectEnd_ToX_ToY((short)62, 0, x + plusxy[4][0], y + 30,x + plusxy[4][0] + vxtam * 12,y + 30,Dir,objMainEff);
		}
		for (int j = 0; j < VecEff.size(); j++) {
			Point p = (Point)(VecEff.elementAt(j));
			p.update();
			// Flickers between random frames until two steps before the end, then holds frame 2.
			if (p.f < p.fRe - 2)  p.frame = CRes.random(2);
			else  p.frame = 2;
			if (f % 3 == 0) GameScreen.addEffectEnd((short)59, 0, p.x, p.y,Dir,objMainEff); 
			if (p.f >= p.fRe) {
				VecEff.removeElement(p); 
				// Step the index back after a removal so the element that shifted into this slot
				// is not skipped.
				j--;
			}
		} 
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateArlong_2(){
		// The effect also ends as soon as checkNullObject(3) is true, and the step leaves the
		// owner with setIsNextf(0).
		if ((f >= fRemove && VecEff.size() == 0) || checkNullObject(3)){
			if (!checkNullObject(1) && objFireMain.plashNow != null) 
				objFireMain.plashNow.setIsNextf((byte)0);
			removeEff(); 
		}
 		if (f == 2 || f == 12 || f == 22 ) addSound((byte)19);
		
		if (f == 2){
			addVir((byte)3,5,10,false);
			objFireMain.isTanHinh = true;
			if (objFireMain.plashNow != null) objFireMain.plashNow.setIsNextf((byte)1);
			Point_Focus p = new Point_Focus();
			int xdich = objBeFireMain.x - x;
			int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - y;
			p.objMain = objBeFireMain;
			p = create_Speed(xdich, ydich, p);
			p.frame = 0;
			p.dis = Dir;
			VecEff.addElement(p); 
		} 

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				if (p.frame == 2){
					objFireMain.isTanHinh = false;
					if (objFireMain.plashNow != null) objFireMain.plashNow.setIsNextf((byte)0);
					VecEff.removeElement(p); 
					i--;
					continue;
				}
				// The impact fires only on the exact step p.f reaches fRe, not on every later
				// step.
				if (p.f==p.fRe){
					GameScreen.addEffectEnd((short)8, 0, toX, toY,Dir,objMainEff);
					setAva((byte)1,objBeFireMain);
				}
			}
				
			// The Arlong_2 projectile has three legs told apart by frame. Frame 0 flies out, and
			// after 8 steps it is replaced by frame 1 aimed at the target with dis flipped. From f
			// 22 frame 1 is replaced by frame 2, which heads back to x, y and clears isTanHinh
			// when it arrives.
			if (p.frame == 0 && p.f >= 8){
				Point_Focus p2 = new Point_Focus();
				int xdich = objBeFireMain.x - p.x;
				int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - p.y;
				p2.objMain = objBeFireMain;
				p2 =  create_Speed(xdich, ydich, p2,p.x,p.y,objBeFireMain.x,objBeFireMain.y - objBeFireMain.hOne / 2);
				p2.frame = 1;
				p2.dis = Dir==0?2:0;
				VecEff.addElement(p2);
				VecEff.removeElement(p); 
				i--;
			}else if (p.f >= 22 && p.frame == 1) {
				// vMax is set before create_Speed so the return leg is built with it.
				vMax = 20;
				Point_Focus p2 = new Point_Focus();
				int xdich = x - p.x;
				int ydich = y - p.y;
				p2 =  create_Speed(xdich, ydich, p2,p.x,p.y,x,y);
				p2.frame = 2;
				p2.dis = Dir;
				VecEff.addElement(p2);
				VecEff.removeElement(p); 
				i--;
			}
		}
	}
	public void updateArlong_1(){
		if (f == 6){
			addSound((byte)33);
			addVir((byte)3,5,10,false);
			GameScreen.addEffectEnd((short)8, 0, toX, toY,Dir,objMainEff);
			setAva((byte)1,objBeFireMain);
		} 
		if (f >= fRemove) removeEff();
	}
	public void updateKurobi_2(){
		if (f < fRemove && !checkNullObject(1)){
			if (f >= 10 && f <= 16){
				if (f < 13) {
					// Hop while moving by vx: dy is 0, 10, 20 for f 10 to 12, then 30, 20, 10 for
					// f 13 to 15. At f 16 both dy and vx reset.
					objFireMain.dy = (f - 10) * 10;
					objFireMain.vx = vx;
				}
				else if (f < 16){
					objFireMain.dy = (16 - f) * 10; 
					objFireMain.vx = vx;
				}
				if (f==16) {
					if (!checkNullObject(2)) GameScreen.addEffectEnd((short)25, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 3 * 2 + 10,Dir,objMainEff);
					objFireMain.dy = 0;
					objFireMain.vx = 0;
					setAva((byte)1,objBeFireMain);
				}
			}
			if (f==18) GameScreen.addEffectEnd((short)30, 0, x, y + 10,(short)200,Dir,objMainEff);
			if (f==26) {
				addSound((byte)05);
				if (!checkNullObject(2)) { 
					addVir((byte)2,5,10,false);
					GameScreen.addEffectEnd((short)25, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 3 * 2 + 5,Dir,objMainEff);
				}
				objFireMain.dy = 0;
				objFireMain.vx = 0;
				setAva((byte)1,objBeFireMain);
			}
		}else removeEff(); 
	}
	public void updateKurobi_1(){
		if (f==12 || f==27) {
			addSound((byte)13);
			if (!checkNullObject(2)) {
				addVir((byte)2,5,10,false);
				GameScreen.addEffectEnd((short)25, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 3 * 2 + 10,Dir,objMainEff);
				setAva((byte)0,objBeFireMain);
			}
		}
		if (f == 15) GameScreen.addEffectEnd((short)30, 0, x, y,(short)300,Dir,objMainEff);
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}

	public void updateChu_2(){
		// From f 10, every fourth step. On multiples of 8, while targets remain, it fires at the
		// next entry of vecObjsBeFire; otherwise it throws two decoys about 120 px ahead, mirrored
		// when Dir is 0.
		if (f >= 10 && f < fRemove && f % 4 == 0){
			if (f % 8 == 0 && indexObjBefire < vecObjsBeFire.size()){
				addSound((byte)21);
				Object_Effect_Skill objBe = (Object_Effect_Skill)(vecObjsBeFire.elementAt(indexObjBefire));
				// The index advances even when the entry or its object is gone, so each entry is
				// tried only once.
				indexObjBefire++;
				if (objBe != null){
					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null){
						Point_Focus p = new Point_Focus();
						int xdich = obj.x - x;
						int ydich = obj.y - obj.hOne / 2 - y;
						p.objMain = obj;
						p = create_Speed(xdich, ydich, p);
						VecEff.addElement(p); 
					} 
				} 
				addVir((byte)3,5,10,false);
			}else{
				for (int i = 0; i < 2; i++) {
					Point_Focus p = new Point_Focus();
					int xdich = CRes.random_Am_0(30) + 120;
					int ydich = CRes.random_Am_0(50);
					if (Dir == 0) xdich = -xdich; 
					p = create_Speed(xdich, ydich, p);
					VecEff.addElement(p); 
				}
			} 
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				GameScreen.addEffectEnd((short)61, 0, p.x, p.y,Dir,objMainEff);
				if (p.objMain != null) setAva((byte)0,p.objMain);
				VecEff.removeElement(p); 
				i--;
			}
		}

		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateChu_1(){
		if (f==10 || f==14 || f==18){
			addSound((byte)21);
			if (!checkNullObject(2)){
				Point_Focus p = new Point_Focus();
				int xdich = objBeFireMain.x - x;
				int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - y;
				p = create_Speed(xdich, ydich, p);
				VecEff.addElement(p); 
			}
		}

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				GameScreen.addEffectEnd((short)61, 0, p.x, p.y,Dir,objMainEff);
				// A hit reaction plays only when CRes.random(3) returns 0.
				if (CRes.random(3) == 0) setAva((byte)0,objBeFireMain);
				VecEff.removeElement(p); 
				i--;
			}
		}
		
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateHachi_2(){
		if (f == fRemove - 4 && !checkNullObject(2)){
			Point_Focus p = new Point_Focus();
			int xdich = objBeFireMain.x - x;
			int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - y;
			p = create_Speed(xdich, ydich, p);
			VecEff.addElement(p); 
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			byte sub = 0;
			// sub is 1 for typeEffect 150, 0 for 113 and 2 for every other type. Only 0 and 1 use
			// effect 60.
			if (typeEffect==150) sub = 1; 
			else if (typeEffect!=113) sub = 2;
			if (p.f >= p.fRe){
				if (sub < 2) GameScreen.addEffectEnd((short)60, sub, p.x, p.y,Dir,objMainEff);
				else{
					GameScreen.addEffectEnd((short)34, 0, p.x, p.y,Dir,objMainEff);
					GameScreen.addEffectEnd((short)87, frame, p.x, p.y,Dir,objMainEff);
				}
				VecEff.removeElement(p); 
				i--;
			}
		}
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateHachi_1(){
		if (f==01) addSound((byte)04);
		// Hits at f 0, 3, 6 and 9.
		if (f<10 && f % 3 == 0){
			setAva((byte)0,objBeFireMain);
			GameScreen.addEffectEnd((short)01, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15),Dir,objMainEff);
			addVir((byte)3,5,10,false);
		}
		if (f >= fRemove) removeEff();
	}
	
	public void updateGhin_2(){
		if (f==01 || f==8) addSound((byte)10);
		if (f==4){
			for (int i = 0; i < VecEff.size(); i++) {
				Point p = (Point)(VecEff.elementAt(i));
				p.dis = 2;
			}
		}
		if (f==12){
			for (int i = 0; i < VecEff.size(); i++) {
				Point p = (Point)(VecEff.elementAt(i));
				if (!checkNullObject(1)){
					if (Dir == 0) p.x = objFireMain.x + 20;
					else p.x = objFireMain.x - 20;
				}else p.x = x;
				// Stacks the points 4 px apart vertically, 20 px in front of the owner.
				p.y = objFireMain.y - 28 + i * 4;
				p.vx = vx;
			}
		} 

		for (int i = 0; i < VecEff.size(); i++){
			Point p = (Point)(VecEff.elementAt(i));
			p.update();
			//damage
			if (!checkNullObject(2) && i==0 && f % 4 == 0 && CRes.abs(p.x - objBeFireMain.x) < 30){
				GameScreen.addEffectEnd((short)01, 0, objBeFireMain.x + CRes.random_Am_0(5), objBeFireMain.y - objBeFireMain.hOne / 2 + CRes.random_Am_0(5),Dir,objMainEff);
				setAva((byte)0,objBeFireMain);
			}
		}
		if (f >= fRemove){
			if (!checkNullObject(1)) { 
				objFireMain.isPaintWeapon = true;
				objFireMain.vx = 0; 
			}
			removeEff();
		}
		else if (f >= 12 && !checkNullObject(1)) objFireMain.vx = vx; 
	}
	public void updatePearl_2(){
		// Fires at f 12, 16, 20 and so on. Listed targets go first, then random spots around the
		// main target.
		if (f > 10 && f < fRemove && f % 4 == 0){
			addSound((byte)19);
 			if (indexObjBefire < vecObjsBeFire.size()){
				Object_Effect_Skill objBe = (Object_Effect_Skill)(vecObjsBeFire.elementAt(indexObjBefire));
				indexObjBefire++;
				if (objBe != null){
					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null){
						int xdich = obj.x - x;
						int ydich = obj.y - obj.hOne / 2 - y; 
						Point_Focus p = new Point_Focus();
						p = create_Speed(xdich, ydich, p);
						p.frame = CRes.random(3);
						p.objMain = obj;
						VecSubEff.addElement(p); 
					}
				}  
			}else if (!checkNullObject(2)){
				int xdich = objBeFireMain.x + CRes.random_Am_0(30) - x;
				int ydich = objBeFireMain.y + CRes.random_Am_0(30) - objBeFireMain.hOne / 2 - y;
				Point_Focus p = new Point_Focus();
				p = create_Speed(xdich, ydich, p);
				p.frame = CRes.random(3);
				VecSubEff.addElement(p); 
			}
		}
		for (int i = 0; i < VecSubEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecSubEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				// Tracked targets get an impact tied to the object's ID, not to the point's own
				// position.
				if (p.objMain != null) GameScreen.addEffectEnd_ObjTo((short)55, 0, p.objMain.x, p.objMain.y - p.objMain.hOne / 2, p.objMain.ID,p.objMain.typeObject,Dir,objMainEff);
				else GameScreen.addEffectEnd((short)55, 0, p.x, p.y, Dir,objMainEff);
				VecSubEff.removeElement(p); 
				i--;
			}
		}
		if (f >= fRemove && VecSubEff.size() == 0 ) removeEff();
	}
	
	public void updateUrgot3(){
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point)(VecEff.elementAt(i));
			// Bounces vy between y 0 and y -30, flipping only when moving past a bound.
			if (p.vy > 0 && p.y >= 0 || p.vy < 0 && p.y <= -30) p.vy = -p.vy; 
			p.y += p.vy; 
		}
		if (f == 30 && !checkNullObject(1)){
			objFireMain.x = toX;
			objFireMain.y = toY;
		}
		if (f >= fRemove)  removeEff();
	}
	
	public void updatexerath3(){ 
		// x1000 holds x scaled by 1000 (toX 150 gives 150000), while y1000 is used unscaled.
		// vy1000 grows by xplus each step.
		vy1000 += xplus;
		x1000 += vx1000;
		y1000 += vy1000;
		if (f == fRemove){
			x1000 = toX * 1000;
			y1000 = toY;
			GameScreen.addEffectEnd((short)68, 0, toX,toY + 10,Dir,objMainEff);
		}
		if (f >= fRemove){
			if (VecEff.size() == 0) removeEff();
		} else {
			for (int i = 0; i < 1; i++) {
				Point p = new Point();
				p.x = x1000 / 1000;
				p.y = y1000;
				
				if (CRes.random(3) == 0) p.fraImgEff = fraImgSubEff; 
				else p.fraImgEff = fraImgSub2Eff;
				
				VecEff.addElement(p); 
			}
		}
		for (int i = 0; i < VecEff.size(); i++){
			Point p = (Point)(VecEff.elementAt(i));
			p.f++;
			// Trail points live 8 steps.
			if (p.f >= 8){
				VecEff.removeElement(p); 
				i--;
			}
		}
	}
	public void updateXerath2(){
		if (f > 10){
			for (int i = 0; i < vecPos.size(); i++){
				Point_Focus p = (Point_Focus)(vecPos.elementAt(i)); 
				p.f ++;
			}
		}
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateXerath1(){
		// Duration is the remaining time minus 200. For example, timeEnd 3000 and 100 elapsed give
		// 2700. A value above 32767 wraps when cast to short.
		if (f==5 && !checkNullObject(1)) GameScreen.addEffectEnd((short)30, 2, objFireMain.x, objFireMain.y - objFireMain.hOne / 2,(short)(timeEnd - (GameCanvas.timeNow - timeBegin) - 200),Dir,objMainEff);
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateNoTheoHuong_1(){
		if (f==5 && !checkNullObject(1)) {
			GameScreen.addEffectEnd((short)30, 2, objFireMain.x, objFireMain.y - objFireMain.hOne / 2,(short)(timeEnd - (GameCanvas.timeNow - timeBegin) - 200),Dir,objMainEff);
			x = objFireMain.x;
			y = objFireMain.y;
		}

		if (f==20 || f==40){
			for (int i = 0; i < 4; i++){
				Point p = new Point();
				// am_duong multiplies every offset, so its sign picks the side. Four rows sit 20
				// px apart from y - 30 to y + 30.
				p.x = x + am_duong * 20; 
				p.y = y - 30 + i * 20;
				p.vx = am_duong * 40;
				VecEff.addElement(p); 
			} 
		}
		
		for (int i = 0; i < VecSubEff.size(); i++) {
			Point p = (Point)(VecSubEff.elementAt(i));
			p.f++;
			// Trail frames advance every second step after step 6, and the point is removed once
			// the frame passes 2.
			if (p.f > 6 && p.f % 2 == 0) p.frame++;
			if (p.frame > 2){
				VecSubEff.removeElement(p); 
				i--;
			}
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point)(VecEff.elementAt(i));
			p.f++;
			// Every third step a row drops a trail point at its old spot, then moves by vx.
			if (p.f % 3  == 1){
				Point p2 = new Point();
				p2.x = p.x;
				p2.y = p.y;
				VecSubEff.addElement(p2); 
				p.x += p.vx;
			}
			if (p.f > 13){
				VecEff.removeElement(p); 
			}
		}
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateNoTheoHuong_2(){
		// Fires at f 3, 9, 15, 21 and 27. f / 6 gives the column 0 to 4, 40 px apart; for example,
		// f 15 lands 20 + 80 px out.
		if (f < 30 && f % 6 == 3){
			addVir((byte)3,5,10,false);
			for (int i = 0; i < 4; i++)
				GameScreen.addEffectEnd((short)52, 0, (x + am_duong * 20) + am_duong * (f / 6) * 40, y - 30 + i * 20,Dir,objMainEff);
		} 
		
		if (f >= fRemove)  removeEff();
	}
	public void updateNoNangLuong3(){
		for (int i = 0; i < vecPos.size(); i++){
			Point_Focus p = (Point_Focus)(vecPos.elementAt(i));
			// Each position fires its hit once, on its first step, then lingers 8 steps.
			if (p.f == 0){
				addVir((byte)2,6,10,false);
				GameScreen.addEffectEnd((short)63, 0, p.x, p.y,Dir,objMainEff);
				GameScreen.addEffectEnd((short)59, 0, p.x, p.y,Dir,objMainEff);
			}
			p.f ++;
			if (p.f >= 8){
				vecPos.removeElement(p); 
				i--;
			}
		}
		if (f >= fRemove && vecPos.size() == 0)
			removeEff();
	}
	public void updateNoNangLuong2(){
		if (f > 25){
			for (int i = 0; i < vecPos.size(); i++){
				Point_Focus p = (Point_Focus)(vecPos.elementAt(i));
				p.f ++;
			}
		}
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateNoNangLuong1(){
		if (f==5) GameScreen.addEffectEnd((short)30, 2, objFireMain.x, objFireMain.y - objFireMain.hOne / 2,(short)(timeEnd - (GameCanvas.timeNow - timeBegin) - 200),Dir,objMainEff);
		// Scans only when CRes.random(6) returns 0.
		if (CRes.random(6) == 0){
			// Round-robin scan starting at indexObjBefire. It picks the first other player within
			// 220, and the next scan resumes after that player, wrapping to 0.
			for (int i = indexObjBefire; i < GameScreen.vecPlayers.size(); i++){
				MainObject obj = (MainObject)(GameScreen.vecPlayers.elementAt(i));
				if (indexObjBefire == GameScreen.vecPlayers.size() - 1) indexObjBefire = 0;
				if ( obj != objFireMain && MainObject.getDistance(objFireMain.x,objFireMain.y, obj.x,obj.y) <= 220){
					indexObjBefire = i + 1;
					if (indexObjBefire >= GameScreen.vecPlayers.size()) indexObjBefire = 0;
					GameScreen.addEffectEnd_ObjTo((short)22, 0, obj.x, obj.y - obj.hOne / 2,objFireMain.ID, objFireMain.typeObject,(byte)objFireMain.Dir,objMainEff);
					break;
				}
			}
		}
		
		if (GameCanvas.timeNow - timeBegin >= timeEnd || checkNullObject(1)) removeEff();
		
	}

	
	
	

	public void updateGalio2()
	{
		int goc;
		if(f == 2)
		{
			goc = 0;
			for(int i = 0; i<8; i++)
			{
				// Keeps the angle within 0..359. At frame 14 the last angle, 45 + 15*22 = 375,
				// wraps to 15.
				goc %= 360;
				// Different horizontal and vertical factors (43 vs 23) flatten the ring into an
				// ellipse.
				Point p2 = new Point(x+CRes.getcos(goc)*43/1000,y+CRes.getsin(goc)*23/1000);
				VecEff.addElement(p2);
				GameScreen.addEffectEnd((short) 66, 0, p2.x, p2.y, Dir, objMainEff);
				
				goc+=45;
			}
		}
		if(f == 8)
		{
			goc = 22;
			for(int i = 0; i<12; i++)
			{
				goc %= 360;
				Point p2 = new Point(x+CRes.getcos(goc)*65/1000,y+CRes.getsin(goc)*40/1000);
				VecEff.addElement(p2);
				GameScreen.addEffectEnd((short) 66, 0, p2.x, p2.y, Dir, objMainEff);
				
				goc+=30;
			}
		}
		
		if(f == 14)
		{
			goc = 45;
			addVir(2, 6, 12, false);
			for(int i = 0; i<16; i++)
			{
				goc %= 360;
				Point p2 = new Point(x+CRes.getcos(goc)*100/1000,y+CRes.getsin(goc)*65/1000);
				VecEff.addElement(p2);
				GameScreen.addEffectEnd((short) 66, 0, p2.x, p2.y, Dir, objMainEff);
				goc+=22;
			}
		}

		
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point p = (Point) VecEff.elementAt(i);
			p.f++;
			if(p.f >= 8)
			{
				VecEff.removeElement(p);
				// Step back after removing so the element that shifted into slot i is not skipped.
				i--;
			}
		}
		
		
		if(f >= fRemove)
			removeEff();
	}
	
	public void updatePan2()
	{
		// Remove and return first so nothing below touches a missing caster.
		if(f >= fRemove || checkNullObject(1))
		{
			removeEff();
			return;
		}
		if(f < 6)
		{
			objFireMain.dy = f*40;
		}
		if(f >= 6 && f <= 12)
		{
			objFireMain.dy = 40*12;
			objFireMain.isTanHinh = true;
		}
		
		// Moved to the destination while still hidden from frames 6 to 12.
		if(f == 13)
		{
			objFireMain.isTanHinh = false;
			objFireMain.x = toX;
			objFireMain.y = toY;
		}
		
		if(f > 13 && f < 18)
		{
			// Descent after the jump: f = 14..17 gives dy 360, 240, 120, 0.
			objFireMain.dy = (17-f)*40*3;
		}
		if (f >= 18) 
		{
			objFireMain.dy = 0;
		}
		
		if (f == 18) 
		{
			addVir(2, 6, 10, false);
			GameScreen.addEffectEnd((short) 65, 0, objFireMain.x, objFireMain.y+22, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 59, 0, objFireMain.x + CRes.random_Am_0(10), objFireMain.y, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 59, 0, objFireMain.x + CRes.random_Am_0(10), objFireMain.y, Dir, objMainEff);
		}
	}
	
	public void update_Pan1()
	{
		if(f == 15)
		{
			Point p = new Point(toX, toY);
			VecEff.addElement(p);

		}
		// removeEff does not end this call; the frame checks below still run this tick.
		if(GameCanvas.timeNow - timeBegin >= timeEnd)
		{
			removeEff();
		}
		if(f == 17)
		{
			Point p = new Point(toX, toY);
			p.frame = 2;
			VecEff.addElement(p);
		}
		// At frames 19 and 21, points created with frame 2 step to 4 and then 6. From frame 26 on,
		// only their counters advance.
		if(f == 19 || f == 21 || f > 25)
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point p = (Point) VecEff.elementAt(i);
			if(f >= 25)
			{
				p.f++;
			}
			else if(p.frame == 2 || p.frame == 4)
			{
				p.frame += 2;
			}
		}
	}
	
	public void update_Zoro_s3_l3_New()
	{
		if(f >= fRemove ||checkNullObject(1))
		{
			if(isAddSound)
			mSound.playSound(9, mSound.volumeSound);
			
			addVir(10, 5, 10, true);
			for(int i = 0; i<VecEff.size(); i++)
			{
				Point p = (Point) VecEff.elementAt(i);
				int typeS = 0;
				if(typeEffect == 185){
					typeS = 1;
				}
				GameScreen.addEffectEnd((short) 64, typeS, p.x, p.y, Dir, objMainEff);
				
				setAva(1, p.obj);
			}
			
			removeEff();
			return;
		}
		// vx stays 0 until frame 6, then ±8 by Dir until frame 14 sets it back to 0.
		x1000 += vx;
		if(f == 6)
		{
			
			vx = 8;
			if(Dir == 0)
			{
				vx = -8;
			}
			objFireMain.vx = vx;
		}
		if(f == 12)
		{
			objFireMain.isTanHinh = true;
		}
		if(f == 14)
		{
			vx = 0;
			objFireMain.vx = vx;
			objFireMain.isTanHinh = true;
		}
		if(f == 20)
		{
			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						GameScreen.addEffectEnd((short) 108, 1, obj.x, obj.y - obj.hOne/2, Dir, objMainEff);
						GameScreen.addEffectEnd_ObjTo((short) 24, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, null);
					}
				}
			}
		}
		// From frame 16, one target is taken every third frame. The index advances even when the
		// target is gone, so skipped entries are never retried.
		if(f >= 16 && f%3 == 0 && indexObjBefire < vecObjsBeFire.size())
		{
			Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
			indexObjBefire ++;
			if(objBe != null)
			{
				MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
				if(obj != null)
				{
					Point p = new Point(obj.x, obj.y - obj.hOne/2);
					p.obj = obj;
					
					VecEff.addElement(p);
				}
			}
			
		}
		
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point p = (Point) VecEff.elementAt(i);
			p.f++;
			// p.obj is always set, because points are only added with a non-null object; each
			// point follows its target every tick.
			p.x = p.obj.x;
			p.y = p.obj.y - p.obj.hOne/2;
		}
		if(f == 24)
		{
			// Flip first so the caster gets the reversed direction and faces back after returning
			// to the anchor.
			changeDir();
			objFireMain.Dir = Dir;
			objFireMain.x = xArchor;
			objFireMain.y = yArchor;
			x = objFireMain.x;
			y = objFireMain.y - objFireMain.hOne/2;
			// x1000 is taken before x is shifted. For Dir 2: x1000 = anchor.x - 63 and x =
			// anchor.x + 15. For Dir 0: both are anchor.x - 15.
			x1000 = x - 15;
			y1000 = objFireMain.y - 22;
			
			int xdich = -15;
			if(Dir == 2){
				xdich = 15;
				x1000 = x - 63;	
			}
			x += xdich;
			y -= 5;
		}
		if(f == 26)
		{
			objFireMain.isTanHinh = false;
		}
	}

	// flips between left (0) and right (2)
	public void changeDir()
	{
		Dir = (byte) (Dir == 2 ? 0 : 2);
	}

	private void update_Zoro_s3_l2_New()
	{
		if(f == 13 || f == 20){
			if(isAddSound)
			{
				mSound.playSound(10, mSound.volumeSound);
			}
		}
		if(f == 15){
			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						GameScreen.addEffectEnd_ObjTo((short) 24, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, null);
					}
				}
			}
		}
		if(f > 20 && f%3 == 0 && indexObjBefire < vecObjsBeFire.size())
		{
			Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
			indexObjBefire ++;
			if(objeff != null)
			{
				MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
				if(obj != null)
				{
					Point_Focus p = new Point_Focus();
					int ybe = y;
					if(!checkNullObject(1))
					{
						ybe = objFireMain.y;
					}
					
					int xdich = obj.x - x;
					int ydich = obj.y - ybe;
					p = create_Speed(xdich, ydich, p, x, ybe, obj.x, obj.y);
					p.objMain = obj;
					VecEff.addElement(p);
				}
			}
		}
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			// On arrival the projectile locks onto its target. For three more frames the target
			// jitters in height and is set to -1, and the projectile is dropped at fRe+8.
			if(p.f == p.fRe)
			{
				setAva(1, p.objMain);
				p.vx = 0;
				p.vy = 0;
				p.x = p.objMain.x;
				p.y = p.objMain.y;
			}
			if(p.f > p.fRe)
			{
				p.objMain.dy = CRes.random(20, 30);
				if(p.f < p.fRe+4)
				{
					setAva(-1, p.objMain);
				}
				if(p.f >= p.fRe+8)
				{
					VecEff.removeElement(p);
					i--;
				}
			}
		}
		// Ends at fRemove even if projectiles are still in flight, unlike the Sea updates.
		if(f >= fRemove)
		{
			removeEff();
		}
	}
	
	private void update_Zoro_s3_l1_New()// set doit ava
	{
		if(f == 13 || f == 20){
			if(isAddSound)
			{
				mSound.playSound(10, mSound.volumeSound);
			}
		}
		if(f == 15){
			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						GameScreen.addEffectEnd_ObjTo((short) 24, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, null);
					}
				}
			}
		}
		if(f == 23)
		{
			
			for (int i = 0; i < vecObjsBeFire.size(); i++) 
			{
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						
						GameScreen.addEffectEnd((short) 11, 0, obj.x, obj.y - obj.hOne/2, Dir, objMainEff);
						
						setAva(0, obj);
					}
				}
			}
		}
		if(f >= fRemove)
		{
			removeEff();
		}
	}
	
	private void updateLuffyMon16_17()
	{
		if(f == 1 || f == 5 || f == 10)
		{
			int xlech = 20;
			if(Dir == 0){
				xlech = -20;
			}
			setAva(0, objBeFireMain);
			if(!checkNullObject(2))
			GameScreen.addEffectEnd((short) 35, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2, Dir, objMainEff);
			
			if(!checkNullObject(1))
			{
				// Variant 2 at frame 5, variant 1 at frames 1 and 10, offset 20 px toward the
				// facing.
				GameScreen.addEffectEnd((short) 72, f == 5 ? 2 : 1, x + xlech, objFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
		}
		if(f >= fRemove)
		{
			removeEff();
		}
	}
	
	private void updateLuffySea1()
	{
		
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if(p.f >= p.fRe)
			{
				GameScreen.addEffectEnd((short) 93, 0, p.x, p.y, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 8, 0, p.x, p.y, Dir, objMainEff);

				VecEff.removeElement(p);
				i--;
				continue;
			}
		}
		// Two projectiles per volley, aimed at the target's mid-height.
		if(f == 3 || f == 11)
		{
			if(isAddSound)
			{
				mSound.playSound(11, mSound.volumeSound);
			}
			
			if(!checkNullObject(2)){
				for(int i = 0; i<2; i++)
				{
					Point_Focus p = new Point_Focus(x, y);
					int xdich = objBeFireMain.x - x;
					int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - y;
					p = create_Speed(xdich, ydich, p);
					p.frame = CRes.random(3);
					p.dis = Dir;
					VecEff.addElement(p);
				}
			}
		}
		
		// Waits for every projectile to land, even past fRemove.
		if(f >= fRemove && VecEff.size() == 0)
		{
			removeEff();
		}
		
	}
	
	private void updateLuffySea2()
	{
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if(p.f >= p.fRe)
			{
				GameScreen.addEffectEnd((short) 8, 0, p.x, p.y, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 4, p.x, p.y, Dir, objMainEff);
				VecEff.removeElement(p);
				i--;
			}
			else if(typeEffect == 135)
			{
				Point p2 = new Point(p.x, p.y);
				VecSubEff.addElement(p2);
			}
		}
		for(int i = 0; i<VecSubEff.size(); i++)
		{
			Point p = (Point) VecSubEff.elementAt(i);
			p.f++;
			if(p.f >= 4)
			{
				VecSubEff.removeElement(p);
				i--;
			}
		}
		// Caster rises dy 8, 16, 24, 32, holds 32 for frames 14..16, then falls 24, 16, 8, 0.
		if(f >= 10 && f <= 13){
			if(!checkNullObject(1))
				objFireMain.dy = (f-9)*4*2;
		}
		if(f >= 14 && f <= 16){
			if(!checkNullObject(1))
				objFireMain.dy = 4*8;
		}
		if(f >= 17 && f <= 20){
			if(!checkNullObject(1))
				objFireMain.dy = (20-f)*4*2;
		}
		if(f == 3 || f == 6)
		{
			if(isAddSound)
			{
				mSound.playSound(11, mSound.volumeSound);
			}
			
			if(!checkNullObject(2)){
				for(int i = 0; i<2; i++)
				{
					Point_Focus p = new Point_Focus(x, y);
					int xdich = objBeFireMain.x - x;
					int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - y;
					p = create_Speed(xdich, ydich, p);
					p.frame = CRes.random(3);
					p.dis = Dir;
					if(typeEffect == 135)
					{
						p.maxdis = 1;
					}
					VecEff.addElement(p);
				}
			}
		}
		if(f == 12)
		{
			if(isAddSound)
			{
				mSound.playSound(6, mSound.volumeSound);
			}
		}
		if(f == 15)
		{
			if(!checkNullObject(3)){
				Point_Focus p = new Point_Focus(x, y);
				int xdich = objBeFireMain.x - x;
				// Starts from the raised caster, so the lift is subtracted from y.
				int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - (y - objFireMain.dy);
				
				p = create_Speed(xdich, ydich, p, x, y-objFireMain.dy, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2);
				p.maxdis = 1;
				p.frame = CRes.random(4);
				p.dis = Dir;
				VecEff.addElement(p);
			}
		}
		// Lowers the caster before removing so it is not left raised.
		if(f >= fRemove && VecEff.size() == 0)
		{
			if(!checkNullObject(1))
				objFireMain.dy = 0;
			removeEff();
		}
		
	}
	
	private void updateLuffySea3()
	{
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if(p.f >= p.fRe)
			{
				addVir(5, 5, 10, true);
				GameScreen.addEffectEnd((short) 8, 0, p.x, p.y, Dir, objMainEff);
				VecEff.removeElement(p);
				i--;
			}
		}
		// Lift ramps 10, 20, 30, 40, holds 40 for frames 26..35, then falls 30, 20, 10, 0.
		if(f >= 22 && f <= 25){
			if(!checkNullObject(1))
				objFireMain.dy = (f-21)*5*2;
		}
		if(f >= 26 && f <= 35){
			if(!checkNullObject(1))
				objFireMain.dy = 5*8;
		}
		if(f >= 36 && f <= 39){
			if(!checkNullObject(1))
				objFireMain.dy = (39-f)*5*2;
		}
		if(f == 10 || f == 20 || f == 34)
		{
			if(isAddSound)
			{
				mSound.playSound(6, mSound.volumeSound);
			}
			
			if(!checkNullObject(3)){
				{
					Point_Focus p = new Point_Focus(x, y);
					int xdich = objBeFireMain.x - x;
					int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - (y - objFireMain.dy);
					p = create_Speed(xdich, ydich, p, x, y-objFireMain.dy, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2);
					p.frame = CRes.random(4);
					p.dis = Dir;
					VecEff.addElement(p);
				}
			}
		}
		if(f == 1 || f == 11 || f == 26)
		{
			GameScreen.addEffectEnd((short) 30, 0, x, y - objFireMain.dy, 250, Dir, objMainEff);
		}
		if(f >= fRemove && VecEff.size() == 0)
		{
			if(!checkNullObject(1))
				objFireMain.dy = 0;
			removeEff();
		}
		
	}
	
	private void updateSanjiSea1()
	{
		// Caster is hidden for frames 0..4 and 11..15 and visible otherwise.
		if(f > 4 && (f < 11 || f > 15)){
			if(!checkNullObject(1))
				objFireMain.isTanHinh = false;
		}
		else{
			if(!checkNullObject(1))
				objFireMain.isTanHinh = true;
		}
		if(f == 2)
		{
			if(!checkNullObject(3)){
				// Places the caster 20 px behind the target for the facing. With Dir 0 that is the
				// right side.
				int xset = objBeFireMain.x - 20;
				if(Dir == 0){
					xset = objBeFireMain.x + 20;
				}
				objFireMain.x = xset;
				objFireMain.y = objBeFireMain.y;
			}
		}
		
		if(f == 12)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
			}
		}
		if(objBeFireMain != null && objBeFireMain.hOne > 0 && (f == 6 || f == 9))
		{
			if(isAddSound && f == 6)
			{
				mSound.playSound(2, mSound.volumeSound);
			}
			if(!checkNullObject(2)){
				// hOne/4*3 divides first. For hOne 50 that is 12*3 = 36, so hits land within the
				// lower part of the target.
				GameScreen.addEffectEnd((short) 1, 0, objBeFireMain.x+CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 93, 2, objBeFireMain.x + CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3), Dir, objMainEff);
			}
		}

		if(f >= fRemove)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
			}
			removeEff();
		}
	}
	
	private void updateSanjiSea2()
	{
		// Hidden for frames 0..4 and 8..13 and at frame 19.
		if(f > 4 && (f < 8 || f > 13) && f != 19){
			if(!checkNullObject(1))
				objFireMain.isTanHinh = false;
		}
		else{
			if(!checkNullObject(1))
				objFireMain.isTanHinh = true;
		}
		if(f == 2)
		{
			if(!checkNullObject(3)){
				int xset = objBeFireMain.x - 20;
				if(Dir == 0){
					xset = objBeFireMain.x + 20;
				}
				objFireMain.x = xset;
				objFireMain.y = objBeFireMain.y;
				objFireMain.Dir = Dir;
			}
		}
		
		if(f == 12)
		{
			if(!checkNullObject(3)){
				// Jumps to the opposite side of the target and faces back toward it.
				int xset = objBeFireMain.x + 20;
				if(Dir == 0){
					xset = objBeFireMain.x - 20;
				}
				objFireMain.x = xset;
				objFireMain.y = objBeFireMain.y;
				objFireMain.Dir = Dir == 0 ? 2 : 0;
			}
		}
		
		if(f == 19)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
				objFireMain.Dir = Dir;
			}
		}
		
		if(objBeFireMain != null && objBeFireMain.hOne > 0 && (f == 4 || f == 6 || f == 14 || f == 16))
		{
			if(isAddSound && (f == 4 || f == 14))
			{
				mSound.playSound(2, mSound.volumeSound);
			}
			if(!checkNullObject(3)){
				if(objFireMain.hOne > 0){
					int lech = 25;
					// Uses the caster's own Dir, which frame 12 reverses, so the slash stays in
					// front of it.
					if(objFireMain.Dir == 0){
						lech = -25;
					}
					GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + lech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				}
				
				if(typeEffect == 137)
				{
					// This local x hides the field x inside this block.
					int x = objBeFireMain.x;
					GameScreen.addEffectEnd((short) 1, 0, x+CRes.random_Am_0(15),
							objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3), Dir, objMainEff);
				}
				else {
					int x = objBeFireMain.x;
					GameScreen.addEffectEnd((short) 4, 0, x + CRes.random_Am_0(15),
							objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3) - 10, Dir, objMainEff);
					addVir(5, 5, 10, true);
				}
			}
		}

		if(f >= fRemove)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
				objFireMain.Dir = Dir;
				// Restores visibility along with position and facing, since the effect may end on
				// a hidden frame.
				objFireMain.isTanHinh = false;
			}
			removeEff();
		}
	}

	public void addVir(int ran, int min, int max, boolean isPlayer)
	{
		// With isPlayer, the screen only shakes when the caster is the local player.
		if(isPlayer)
		{
			if(checkNullObject(1) || objFireMain != GameScreen.player)
			{
				return;
			}
		}
		if(CRes.random(ran) == 0)
		{
			LoadMap.timeVibrateScreen = CRes.random(min, max);
		}
	}

	/**
	 * The parameters x and y hide the fields of the same name inside this method.
	 */
	public void sendMove(int x, int xto, int y, int yto) {
		if(objFireMain == GameScreen.player)
		{
			if(MainObject.getDistance(x, y, x, y) <= 30)
			{
				objFireMain.x = xto;
				objFireMain.y = yto;
			}
			int maxdis = CRes.abs(x - xto);
			if(maxdis < CRes.abs(y - yto))
			{
				maxdis = CRes.abs(y - yto);
			}
			int sochia = maxdis/20;
			if(sochia == 0)
				sochia = 1;
			int vx = (xto - x)/sochia;
			// Steps of about 20 px along the longer axis, at least one so the division below never
			// divides by zero. Example: 45 px right gives 2 steps of 22, reaching 44, and the
			// final assignment snaps to 45.
			int vy = (xto - x)/sochia;
			for(int i = 0; i<sochia; i++){
				objFireMain.x += vx;
				objFireMain.y += vy;
				
				// Each intermediate step is sent to the server; for any other object the position
				// is only set locally.
				GlobalService.gI().Obj_Move((short)objFireMain.x, (short)objFireMain.y);
			}
			// Integer division can leave a remainder, so the target is set exactly and sent once
			// more after the steps.
			objFireMain.x = xto;
			objFireMain.y = yto;
			
			GlobalService.gI().Obj_Move((short)objFireMain.x, (short)objFireMain.y);
		}
		else{
			objFireMain.x = xto;
			objFireMain.y = yto;
		}
	}

	private void updateSanjiSea3() {
		// These hidden windows enclose the repositions at f == 6, 21 and 37, so each jump happens
		// while isTanHinh is true.
		if(f >= 4 && f <= 8 || f >= 19 && f <= 23 || f >= 35 && f <= 39) {
			if(!checkNullObject(1)) {
				objFireMain.isTanHinh = true;
			}
		} else if(!checkNullObject(1)) {
			objFireMain.isTanHinh = false;
		}
		if(f == 6 && !checkNullObject(3)) {
			int xset = objBeFireMain.x - 25;
			if(Dir == 0)
				xset = objBeFireMain.x + 25;
			objFireMain.x = xset;
			objFireMain.y = objBeFireMain.y;
			objFireMain.Dir = Dir;
		}
		if(f == 21 && !checkNullObject(3)) {
			int xset = objBeFireMain.x + 25;
			if(Dir == 0)
				xset = objBeFireMain.x - 25;
			objFireMain.x = xset;
			objFireMain.y = objBeFireMain.y;
			// Second pass lands on the opposite side and faces back. With objBeFireMain.x = 100
			// and Dir 0: at f 6, x = 125; at f 21, x = 75 and Dir is 2.
			objFireMain.Dir = Dir == 0 ? 2 : 0;
		}
		if(f == 37 && !checkNullObject(1)) {
			objFireMain.x = x;
			objFireMain.y = y;
			objFireMain.Dir = Dir;
		}
		// Hits at f 11, 15, 25, 29 only while the target has hOne > 0. Sound plays on 11 and 25.
		if(objBeFireMain != null && objBeFireMain.hOne > 0 && (f == 11 || f == 15 || f == 25 || f == 29)) {
			if(f == 11 || f == 25)
				addSound((byte) 14);
			if(!checkNullObject(3)) {
				if(objFireMain.hOne > 0) {
					int lech = 30;
					if(objFireMain.Dir == 0)
						lech = -30;
					GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + lech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				}
				GameScreen.addEffectEnd((short) 4, 0, CRes.random_Am_0(15) + objBeFireMain.x, objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3) - 10, Dir, objMainEff);
				addVir(5, 5, 10, true);
			}
		}
		// Restores objFireMain to the effect's own position and facing before removal.
		if(f >= fRemove) {
			if(!checkNullObject(1)) {
				objFireMain.x = x;
				objFireMain.y = y;
				objFireMain.Dir = Dir;
			}
			removeEff();
		}
	}

	private void updateSanji_S1_L3_New() {
		// Both exits zero vx, so objBeFireMain does not keep the push from f 41–46 after the
		// effect ends.
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
				objBeFireMain.vx = 0;
			}
			removeEff();
			return;
		}
		if(f == 10) {
			objFireMain.x = objBeFireMain.x - am_duong*30 ;
			objFireMain.y = objBeFireMain.y;
		}
		
		if(f == 12 || f == 17) {
			addSound((byte) 2);
			if(typeEffect == 177){
				GameScreen.addEffectEnd((short) 19, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 1, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}else 
				GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 25, 0, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);
		}
		if(f == 20) {
			vy1000 = 35;
			objFireMain.isTanHinh = true;
		}			
		// Lift. yplus grows by 35, 30, 25 … 0, adding 140 over f 20–27. dy takes yplus before each
		// increment, so it lags one frame.
		if(f >= 20 && f <= 27) {
			objBeFireMain.dy = yplus;
			yplus += vy1000;	
			if(vy1000 > 0)
				vy1000 -= 5;
			setAva(-1, objBeFireMain);
		}
		if(f == 25) {
			objFireMain.isTanHinh = false;
		}
		if(f == 23) {
			objFireMain.dy = 105;
			changeDir();
			// am_duong is -1 unless Dir is 2. It must be recomputed after changeDir, because
			// objFireMain is placed 30 px behind the target from it.
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = objBeFireMain.x - am_duong*30;
			GameScreen.addEffectEnd((short)30, 0, objFireMain.x - am_duong*5, objFireMain.y - objFireMain.hOne/2 - objFireMain.dy, 400, Dir,objMainEff);						
		}			
		if(f >= 23 && f <= 40) {
			objFireMain.dy = 105;
			if(f >= 27)
				objBeFireMain.dy = 105;
			setAva(-1, objBeFireMain);
		}
		if(f == 40) {
			addSound((byte) 15);
			addVir(5, 5, 10, true);
			if(typeEffect == 177){
				GameScreen.addEffectEnd((short) 19, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 1, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}else {
				GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 35, 0, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			vy1000 = 10;
			yplus = 120;
		}
		// Drop from 120. yplus runs 110, 95, 75, 50, 20, -15, and the last value is clamped to 0
		// at f 46. The push vx stays set through f 47.
		if(f >= 41 && f <= 46) {
			yplus -= vy1000;
			objBeFireMain.dy = yplus;		
			vy1000 += 5;
			if(objBeFireMain.dy < 0)
				objBeFireMain.dy = 0;			

			objBeFireMain.vx = am_duong * 15;
			objFireMain.updateDy();	
		}
		if(f > 47)
			objBeFireMain.vx = 0;
	}
	
	private void updateSanji_S1_L3_SHORT() {
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
				objBeFireMain.vx = 0;
			}
			removeEff();
			return;
		}
		if(f == 1) {
			objFireMain.x = objBeFireMain.x - am_duong*30 ;
			objFireMain.y = objBeFireMain.y;			
		}
		
		if(f == 7 || f == 10 || f == 13) {
			addSound((byte) 2);
			setAva(0, objBeFireMain);
			GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			int typeS = 0;
			if(typeEffect == 186) {
				typeS = 4;
			}
			GameScreen.addEffectEnd((short) 25, typeS, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);	
			if(f == 10) {
				GameScreen.addEffectEnd((short) 108, 7, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				if(typeEffect == 186) {
					GameScreen.addEffectEnd((short) 119, 1, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.hOne/2 + 2, Dir, objMainEff);
				}					
			}
		}
	}
	
	private void updateSanji_S2_L3_New_SHORT() {
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
			}
			removeEff();
			return;
		}	
		
		// f % 10 <= 9 always holds, so objFireMain is hidden only at f = 10, 11, 20 and 21. Those
		// are the frames where it jumps beside the target at f == 10 and f == 20.
		if(f % 10 <= 9 && f % 10 > 1 || f <= 5 || f >= 25) objFireMain.isTanHinh = false;
		else objFireMain.isTanHinh = true;
		if(f == 1 || f == 10 || f == 20) {
			changeDir();
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = objBeFireMain.x - am_duong*30;
			objFireMain.y = objBeFireMain.y;			
		}			
		// Hits at f = 2, 7, 12, 17, 22. Sound plays only on the f % 10 == 2 hits.
		if(f <24 && (f % 10 == 2 || f % 10 == 7)) {
			if(f % 10 == 2)
				addSound((byte) 14);
			if(f % 10 == 2 || typeEffect == 187) {
				GameScreen.addEffectEnd((short) 108, 7, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);					
			}				
			addVir(5, 5, 10, true);
			GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			int typeS = 0;
			if(typeEffect == 187) {
				typeS = 4;
			}
			GameScreen.addEffectEnd((short) 25, typeS, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);	
			if(typeEffect == 187) {
				GameScreen.addEffectEnd((short) 119, 2, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.hOne/2 + 2, (byte)objFireMain.Dir, objMainEff);
			}
			setAva(0, objBeFireMain);
		}			
		// f 22 is also a hit frame. The hit above uses the target-side position before objFireMain
		// returns to the effect's x, y here.
		if(f == 22) {
			objFireMain.isTanHinh = true;
			changeDir();
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = x;
			objFireMain.y = y;
		}
	}
	
	private void updateSanji_S2_L3_New() {
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
			}
			removeEff();
			return;
		}
		// As in the short version, with one more pass: hidden only at f = 10, 11, 20, 21, 30 and
		// 31, covering the jumps at 10, 20 and 30.
		if(f % 10 <= 9 && f % 10 > 1 || f <= 5 || f >= 35) objFireMain.isTanHinh = false;
		else objFireMain.isTanHinh = true;
		if(f == 10 || f == 20 || f == 30) {
			// At f == 10 direction is kept, so am_duong keeps its earlier value.
			if(f > 10) {
				changeDir();
				am_duong = -1;
				if(Dir == 2)
					am_duong = 1;
				objFireMain.Dir = Dir;
			}					
			objFireMain.x = objBeFireMain.x - am_duong*30 ;
			objFireMain.y = objBeFireMain.y;
			
		}			
		// Hits at f = 12, 17, 22, 27, 32, 37.
		if(f <40 && f >=10 && (f % 10 == 2 || f % 10 == 7)) {
			if(f % 10 == 2)
				addSound((byte) 14);					
			addVir(5, 5, 10, true);
			GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 25, 0, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);
			setAva(0, objBeFireMain);
		}			
		if(f == 42) {
			objFireMain.isTanHinh = true;
			changeDir();
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = x;
			objFireMain.y = y;
		}
	}

	private void updateUssop_S2_L3_New() {
		if(f >= fRemove) {
			removeEff();
			return;
		}
		if(f == 15) {
			addSound((byte) 23);
			toX = objBeFireMain.x;
			toY = objBeFireMain.y - objBeFireMain.hOne/2;
			y -= 6;
			if(Dir == 0)
				x -= 30;
			else
				x += 30;
			
			// Only the signs of vx and vy follow the target (±12, ±2). setAngle runs after both
			// are set.
			if(toX > x)
				vx = 12;
			else
				vx = -12;
			if(toY > y)
				vy = 2;
			else
				vy = -2;
			setAngle();
			GameScreen.addEffectEnd((short) 57, 0, x, y, Dir, objMainEff);
			addVir(5, 5, 10, true);
		}
		if(f == fRemove - 10) {
			setAva(2, objBeFireMain);
			if(!checkNullObject(2)) {
				int ran = 12;
				GameScreen.addEffectEnd((short) 4, 2, objBeFireMain.x + CRes.random_Am_0(ran), objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(ran), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 7, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2, Dir, objMainEff);
			}
		}
	}

	private void updateMonster_Chay_Thang() {
		if(f > 12) {
			// A new Point is added every 12 frames from f 24 on. Lifetime of the whole effect is
			// by time, not frames.
			if(f%12==0) {
				Point p = new Point();
				p.vx = am_duong * 15;
				if(!checkNullObject(1)) {
					p.y = objFireMain.y;
					p.x = objFireMain.x + p.vx; 
				}else {
					p.y = y;
					p.x = x + p.vx;
				}
				VecEff.addElement(p);
			}
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point)VecEff.elementAt(i);
			p.update();
			// frame advances only once p.f exceeds 6, and the point is dropped at frame 3.
			if(p.f > 6)
				p.frame++;
			if(p.frame >= 3) {
				VecEff.removeElement(p);
				// Step back so the element shifted into slot i is not skipped.
				i--;
			}	
		}
		if(GameCanvas.timeNow - timeBegin >= timeEnd)
			removeEff();
	}

	private void updateMonster_DanhTron() {
		if(f == 1 && !checkNullObject(1)) {
			for (int j = 0; j < GameScreen.vecPlayers.size(); j++) {
				MainObject obj = (MainObject)GameScreen.vecPlayers.elementAt(j);
				// Only typeObject 0 within 60 of objFireMain, and only on f == 1.
				if(obj.typeObject == 0) {
					if(MainObject.getDistance(obj.x, obj.y, objFireMain.x, objFireMain.y) <= 60) {
						setAva(-1, obj);
						GameScreen.addEffectEnd((short) 3, 0, obj.x, obj.y - obj.hOne/2, Dir, objMainEff);
					}
				}
			}
		}
		if(f >= fRemove)
			removeEff();
	}

	public void addSound(byte idS) {
		// isAddSound gates every sound of this effect.
		if(isAddSound) mSound.playSound(idS, mSound.volumeSound);
	}
	
	public void addSoundBuff() {
		// A clazz outside 1–5 plays nothing.
		if(objFireMain.clazz == 1)
			addSound((byte) 6);
		else if(objFireMain.clazz == 2)
			addSound((byte) 8);
		else if(objFireMain.clazz == 3)
			addSound((byte) 16);
		else if(objFireMain.clazz == 4)
			addSound((byte) 22);
		else if(objFireMain.clazz == 5)
			addSound((byte) 34);
	}

	private void beginPaint() {
		
	}
	
	public void paintKurobi_2(mGraphics g) {
		if(f >= 15 && f <= 20) {
        	// f 15–20 gives frames 1–3, and f 25–30 gives frames 0–1.
        	fraImgEff.drawFrame((f - 11) / 3, objFireMain.x + x1000, objFireMain.y + y1000, Dir, 3, g);
        }else 
		if(f >= 25 && f <= 30) {
			fraImgEff.drawFrame((f - 25) / 3, objFireMain.x + x1000, objFireMain.y + y1000 + 10, Dir, 3, g);
		}
	}

	public void paintDonKrieg_3(mGraphics g) {	
		if(f > 10 && f < 18) {
			int xp = x + plusxy[1][0];
			int yp = y + plusxy[1][1];
			int fp = 1;
			// f 11–12 use plusxy[0], f 13–17 use plusxy[1], so plusxy needs at least two rows.
			if(f < 13) {
				xp = x + plusxy[0][0];
				yp = y + plusxy[0][1];
				fp = 0;
			}
			fraImgEff.drawFrame(fp, xp, yp, Dir, 3, g);
		}
	}
	
	public void paintDonKrieg_2(mGraphics g) {
		if(f < fRemove) {
			int xp = xArchor;
			// Frames: f 0–3 give 0,1; f 4–16 give 3; f 17–22 give 5,4,3,3,1,0. A 2 from either
			// branch is drawn as 3.
			int fp = f / 2;
			if(f > 16) {
				fp = 22 - f;
				if(f > 20)
					xp = xArchor + xplus * 2;
				else if(f > 18)
					xp = xArchor + xplus;
			}
			else if(f >= 4)
				fp = 2;
			if(fp == 2)
				fp = 3;
			// Shift xplus at f 10–12 and f 19–20, and 2*xplus after f 20.
			if(f >= 10 && f <= 12)
				xp = xArchor + xplus;
			
			fraImgEff.drawFrame(fp, xp, y, Dir, 3, g);
		}		
		int i;
		for (i=0; i<VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)VecEff.elementAt(i);
			fraImgSubEff.drawFrame(0, p.x, p.y, Dir, 3, g);
		}
		for(i=0; i<VecSubEff.size(); i++) {
			Point_Focus p = (Point_Focus)VecSubEff.elementAt(i);
			fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
		}
	}
	
	public void paintDonKrieg_1(mGraphics g) {
		if(f < fRemove) {
			int xp = x;
			int fp = f / 2;
			if(f > 16) {
				fp = 22 - f;
				if(f > 20)
					xp = x + xplus * 2;
				else if(f > 18)
					xp = x + xplus;
			}
			else if(f >= 4)
				fp = 2;
			if(f >= 10 && f <= 12)
				xp = x + xplus;
			
			fraImgEff.drawFrame(fp, xp, y, Dir, 3, g);
		}
				
		for(int i=0; i<VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)VecEff.elementAt(i);
			paint_Bullet(g, fraImgSubEff, p.frame, p.x, p.y, false, 0);
		}
	}
	
	public void paintBuggy_2(mGraphics g) {
		// xdich is 0 before f 28, 5 at f 28 (raised 6), and 10 after.
		int ydich = 0;
		int xdich = 5;
		if(f == 28)
			ydich = -6;
		else if(f > 28) {
			ydich = 0;
			xdich = xdich * 2; 
		}
		else
			xdich = 0;
		for (int j=0; j<VecEff.size(); j++) {
			Point_Focus p = (Point_Focus)VecEff.elementAt(j);
			// Three nested bars 14, 12 and 8 high centred on y1000, each |p.x - x1000| + xdich
			// wide. They extend right when Dir is 2 and left otherwise.
			if(Dir == 2) {
				g.setColor(-820712);
				g.fillRect(x1000 - xdich, y1000 - 7, CRes.abs(p.x - x1000) + xdich, 14);
				g.setColor(-791797);
				g.fillRect(x1000 - xdich, y1000 - 6, CRes.abs(p.x - x1000) + xdich, 12);
				g.setColor(-131587);
				g.fillRect(x1000 - xdich, y1000 - 4, CRes.abs(p.x - x1000) + xdich, 8);
			} else {
				g.setColor(-820712);
				g.fillRect(x1000 - CRes.abs(p.x - x1000), y1000 - 7, CRes.abs(p.x - x1000) + xdich, 14);
				g.setColor(-791797);
				g.fillRect(x1000 - CRes.abs(p.x - x1000), y1000 - 6, CRes.abs(p.x - x1000) + xdich, 12);
				g.setColor(-131587);
				g.fillRect(x1000 - CRes.abs(p.x - x1000), y1000 - 4, CRes.abs(p.x - x1000) + xdich, 8);
			}
			fraImgSub3Eff.drawFrame(0, p.x, p.y, Dir, 3, g);
		}
		if(f > 8 && f < 42) {
			// Mirrors the offset for Dir 2.
			if(Dir == 2)
				xdich = -xdich;
			int fpaint = 0;
			if(f < 16)
				fpaint = 2;
			else if(f == 16 || f == 17)
				fpaint = 1;
			fraImgSubEff.drawFrame(fpaint, x + xdich, y + 38 + ydich, Dir, 33, g);
		}
		if(f >= 18 && f <= 20) 
			fraImgSub2Eff.drawFrame(f % fraImgSub2Eff.nFrame, x1000, y1000, Dir, 3, g);		
		if(f < 12) {
			// Alternates frames 1 and 2 every two ticks. Frame 0 before f 2 and after f 9.
			int fpaint = f / 2 % 2 + 1;
			if(f < 2 || f > 9)
				fpaint = 0;
			fraImgEff.drawFrame(fpaint, x, y, Dir, 17, g);
		}
		if(f > 40) {
			int fpaint = f / 2 % 2 + 1;
			if(f > 46)
				fpaint = 0;
			fraImgEff.drawFrame(fpaint, x, y, Dir, 17, g);
		}
	}

	public void paintLuffy_New3(mGraphics g) {
		Point p;
		for (int i=0; i<VecSubEff.size(); i++) {
			p = (Point)VecSubEff.elementAt(i);
			// For p.f 0–2, sub frames play 2, 1, 0. After that, a copy of objFireMain's body is
			// drawn there.
			if(p.f < 3) {
				fraImgSub2Eff.drawFrame(2 - p.f, p.x, p.y, Dir, 33, g);
			}
			else {
				objFireMain.paintBody(g, p.x, p.y, objFireMain.frame, objFireMain.Dir, true);
			}
			int xdich = -20;
			if(Dir == 2)
				xdich = 20;
			if(f > 20)
				fraImgEff.drawFrame((f)/numNextFrame % fraImgEff.nFrame, p.x + xdich, p.y - objFireMain.hOne/2, Dir, 3, g);
		}
		if(f > 20)
			fraImgEff.drawFrame((f)/numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
	}

	public void paintLuffy_New2(mGraphics g) {
		if (objFireMain != null) {
			if (f == 1) {
				fraImgSubEff.drawFrame(0, x, y + objFireMain.hOne / 2, Dir, 33, g);
			}
			if (f >= 9 && f <= 11 || f > 25 && f < 33) {
				int lech = 16;
				// The offset flips sign when Dir is 0.
				if (Dir == 0) {
					lech = -16;
				}
				fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
			}
		}
		if (f >= 12 && f <= 15) {
			fraImgSubEff.drawFrame((f - 12) / 2, x, y, Dir, 3, g);
		}
		if (f >= 17 && f <= 20) {
			fraImgSub2Eff.drawFrame((f - 17) / 2, x, y, Dir, 3, g);
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgSubEff.drawFrame(p.f / 2, p.x, p.y, Dir, 33, g);
		}
	}

	public void paintLuffy_New2_SHORT(mGraphics g) {
		if (objFireMain != null) {
			if (f >= 2 && f <= 3 || f > 16 && f < 24) {
				int lech = 16;
				if (Dir == 0) {
					lech = -16;
				}
				fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
			}
		}
		if (f >= 3 && f <= 6) {
			fraImgSubEff.drawFrame((f - 12) / 2, x, y, Dir, 3, g);
		}
		if (f >= 8 && f <= 11) {
			fraImgSub2Eff.drawFrame((f - 17) / 2, x, y, Dir, 3, g);
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgSubEff.drawFrame(p.f / 2, p.x, p.y, Dir, 33, g);
		}
	}

	public void paintSanji_3(mGraphics g) {
		if (f >= 4 && f < fRemove) {
			fraImgEff.drawFrame((f - 4) / numNextFrame % fraImgEff.nFrame, x - xplus, y, Dir, 3, g);
		}
		// Types 49 and 50 draw only their particles and skip the rest.
		if (typeEffect == 49 || typeEffect == 50) {
			for (int i = 0; i < VecEff.size(); i++) {
				Point_Focus p = (Point_Focus) VecEff.elementAt(i);
				if (fraImgSubEff != null) {
					fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				fraImgSub2Eff.drawFrame((p.f + p.frame) % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
			}
			return;
		}
		if (f > 1 && f < fRemove - 1 && fraImgSubEff != null) {
			fraImgSubEff.drawFrame(f / 2 % fraImgSubEff.nFrame, x1000, y1000 + 5, Dir, 33, g);
		}
		for (int i = 0; i < VecSubEff.size(); i++) {
			Point p = (Point) VecSubEff.elementAt(i);
			if (p.f == 0) {
				fraImgSub2Eff.drawFrame(p.f, p.x, p.y, Dir, 3, g);
			} else {
				fraImgSub3Eff.drawFrame(p.f, p.x, p.y, Dir, 3, g);
			}
		}
	}

	public void paintGalio_1(mGraphics g) {
		int maxFrame = 2;
		// This writes the shared numNextFrame field. Up to f 40 it loops the first two frames
		// every 4 ticks, and after that all frames every 2 ticks.
		numNextFrame = 4;
		if (f > 40) {
			maxFrame = fraImgEff.nFrame;
			numNextFrame = 2;
		}
		fraImgEff.drawFrame(f / numNextFrame % maxFrame, objFireMain.x, objFireMain.y - objFireMain.hOne / 2, Dir, 3, g);
	}

	public void paintPan_1(mGraphics g) {
		int maxFrame = 3;
		if (f > 20) {
			maxFrame = fraImgEff.nFrame;
		}
		fraImgEff.drawFrame(f / 2 % maxFrame, objFireMain.x, objFireMain.y, Dir, 3, g);

		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 0, 40, g);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 2, 36, g);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 1, 24, g);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 3, 0, g);
		}
	}

	@Override
	public void replaceHP(mVector vec) {
		for (int i = 0; i < vecObjsBeFire.size(); i++) {
			Object_Effect_Skill objEff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
			if (objEff != null) {
				for (int j = 0; j < vec.size(); j++) {
					Object_Effect_Skill objre = (Object_Effect_Skill) vec.elementAt(j);
					// Only the first entry with a matching ID is copied. The log shows hpShow
					// before it is overwritten.
					if (objre != null && objEff.ID == objre.ID) {
						if (GameScreen.isShowTextTab) {
							GameCanvas.chatTabScr.addNewChat(T.tabTestAdmin, "+DAM: ", "" + objEff.hpShow, (byte) 1, false);
						}
						objEff.hpShow = objre.hpShow;
						// All three arrays take their length from mEffTypePlus, so the source's HP
						// and time arrays must be at least that long.
						objEff.mEffTypePlus = new int[objre.mEffTypePlus.length];
						objEff.mEff_HP_Plus = new int[objre.mEffTypePlus.length];
						objEff.mEff_Time_Plus = new int[objre.mEffTypePlus.length];
						for (int k = 0; k < objEff.mEffTypePlus.length; k++) {
							objEff.mEffTypePlus[k] = objre.mEffTypePlus[k];
							objEff.mEff_HP_Plus[k] = objre.mEff_HP_Plus[k];
							objEff.mEff_Time_Plus[k] = objre.mEff_Time_Plus[k];
						}
						break;
					}
				}
			}
		}
	}

	public static void setHP_New(mVector vec, MainObject objFire, boolean isAdd) {
		for (int i = 0; i < vec.size(); i++) {
			Object_Effect_Skill objBekill = (Object_Effect_Skill) vec.elementAt(i);
			MainObject obj = MainObject.get_Object(objBekill.ID, objBekill.tem);
			if (obj == null) {
				// Removing shifts later entries down one slot, so i is stepped back to avoid
				// skipping the next one. Targets that no longer resolve to an object are dropped
				// from vec.
				vec.removeElement(objBekill);
				i--;
				continue;
			} else {
				// Objects whose Action is 4 keep their HP and get no number or effects.
				if (obj.Action == 4) {
					continue;
				}
				// hpLast can only lower HP here, never raise it.
				if (objBekill.hpLast < obj.Hp) {
					obj.Hp = objBekill.hpLast;
				}
				if (isAdd) {
					boolean isCri = setAddEffPlus(objBekill, obj, objFire, objFire);
					// Colour 15 by default, 13 when the player fires, 14 when the firer's
					// typeObject is 1 (also shown negated), 16 on a crit, and 17 whenever hpShow
					// is 0.
					byte color = 15;
					String s = "" + objBekill.hpShow;
					int valuePaint = objBekill.hpShow;
					if (objFire == GameScreen.player) {
						color = 13;
					}
					if (objFire.typeObject == 1) {
						color = 14;
						s = "-" + valuePaint;
						valuePaint = -valuePaint;
					}
					if (objFire == GameScreen.player && GameScreen.isShowTextTab) {
						GameCanvas.chatTabScr.addNewChat(T.tabTestAdmin, "+DAM: ", "" + objBekill.hpShow, (byte) 1, false);
					}
					// On low graphics, numbers are still drawn when the player is the firer or the
					// target.
					if (objFire == GameScreen.player || obj == GameScreen.player || !GameCanvas.lowGraphic) {
						if (objBekill.hpShow == 0) {
							GameScreen.addEffectNumBig(valuePaint, obj.x, obj.y - obj.hOne, (byte) 17);
						} else {
							if (isCri) {
								color = 16;
							}
							GameScreen.addEffectNumBig(valuePaint, obj.x, obj.y - obj.hOne, color);
						}
					}
					// Death is only started on the isAdd path.
					if (obj.Hp <= 0) {// hp =<0
						mSystem.outloi("setHP_New die name=" + obj.name);
						obj.beginDie(objFire);
					}
				}
			}
		}
	}

	public void setFlyFire(int begin, int end, int maxfly, int speedfly) {
		if (objFireMain != null) {
			if (!objFireMain.returnAction()) {
				// dy rises only while f is in [begin, end), is capped at maxfly, and stays
				// unchanged while returnAction() is true.
				if (f >= begin && f < end) {
					objFireMain.dy += speedfly;
					if (objFireMain.dy > maxfly) {
						objFireMain.dy = maxfly;
					}
				}
			}
		}
	}

	public void setDownFire(int begin, int end, int speedfly) {
		if (objFireMain != null) {
			if (!objFireMain.returnAction()) {
				if (f >= begin && f < end) {
					objFireMain.dy -= speedfly;
					// dy never goes below 0.
					if (objFireMain.dy < 0) {
						objFireMain.dy = 0;
					}
				}
			}
		}
	}
	/**
	 * @param objFire
	 *            (chu or doi tuong)
	 */
	public static boolean setAddEffPlus(Object_Effect_Skill objEff, MainObject obj, MainObject objFire, MainObject OBJMainEff) {
		boolean result = false;
		if (objEff != null && obj != null && objFire != null) {
			// Types 1 to 10 fall through to the same call. Type 1010 returns true at once, so
			// later entries are not applied; every other path returns false.
			for (int i = 0; i < objEff.mEffTypePlus.length; i++) {
				switch (objEff.mEffTypePlus[i]) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:

					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						obj.addEffSpec((short) objEff.mEffTypePlus[i], (short) objEff.mEff_Time_Plus[i]);
						break;
					case 1010:
						GameScreen.addEffectEnd((short) 20, 0, obj.x, obj.y - obj.hOne / 2, (byte) obj.Dir, OBJMainEff);
						return true;
					case 1013:
						GameScreen.addEffectEnd((short) 21, 0, obj.x, obj.y - obj.hOne / 2, (byte) obj.Dir, OBJMainEff);
						break;
					case 1014:
						GameScreen.addEffectEnd_ToX_ToY((short) 23, 0, obj.x, obj.y - obj.hOne / 2, objFire.x, objFire.y - objFire.hOne / 2, (byte) obj.Dir, OBJMainEff);
						break;
					case 1021:
					case 1022:
						// Type 1021 passes 1 and 1022 passes 0.
						GameScreen.addEffectEnd_ObjTo((short) 22, (byte) (objEff.mEffTypePlus[i] == 1021 ? 1 : 0), obj.x, obj.y - obj.hOne / 2, objFire.ID, objFire.typeObject, (byte) objFire.Dir, OBJMainEff);
						break;
				}
			}
		}
		return result;
	}

	public void CreateSpeedEff(int xS, int yS, int xToS, int yToS, int time, int vyBegin) {
		// x uses fixed point scaled by 1000. With xS 0, xToS 100 and time 10, vxS is 10000, giving
		// x 30 at step 3. time must be at least 2, or time / 2 is zero. With vyBegin -4000 and
		// time 10, vyS is 800, so the vertical speed reaches 0 at step 5 and the path arcs.
		int vxS = (xToS - xS) * 1000 / time, vyS = CRes.abs(vyBegin / (time / 2));
		speedEff = new int[time][];
		int valueY = yS;
		for (int i = 0; i < speedEff.length - 1; i++) {
			speedEff[i] = new int[2];
			speedEff[i][0] = vxS * i / 1000 + xS;
			speedEff[i][1] = vyBegin / 1000 + valueY;
			vyBegin += vyS;
			valueY = speedEff[i][1];
		}
		// The last step is set to the target, so rounding never leaves the path short.
		speedEff[time - 1][0] = xToS;
		speedEff[time - 1][1] = yToS;
	}


	public void CreateSuperFrameCausu1() {
		mframeSuper = new int[][] { { 1, 0 }, { 1, 1, 0 }, { 1, 1, 0 }, { 1, 1, 0 }, { 1, 0 }, { 1, 2 } };
	}
}
