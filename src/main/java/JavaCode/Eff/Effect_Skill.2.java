package JavaCode.Eff;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import JavaCode.Skill.MainBuff;
import com.dorverio.onepiece.mVector;

/**
 * Skill effect fired by objFireMain at objBeFireMain. CreateEffectSkill sets it up according to
 * typeEffect and reports whether the effect should be kept.
 */
public class Effect_Skill extends MainEffect {

    public MainObject objBeFireMain;
    /**
     * Horizontal sign taken from Dir: +1 when Dir is 2, -1 for any other value. It is multiplied
     * into x offsets, so with Dir 2 an offset of "am_duong * 30" moves +30 and otherwise -30.
     */
    public int am_duong;
    /**
     * Only case 23 writes this. It holds fRemove as it stood before the floor of 5 was applied.
     */
    public int fPlayFrameSuper;
    public boolean isAddSound;
    /**
     * Point_Focus positions read by case 10027. That case calls size() on it without a null check,
     * so it must be set before CreateEffectSkill runs with that type.
     */
    public mVector vecPos;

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


}
