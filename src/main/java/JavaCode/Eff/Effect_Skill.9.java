package JavaCode.Eff;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/**
 * Skill effects. The create methods set images, the lifetime fRemove and the speed vMax per skill.
 * The update methods step on the counter f and spawn follow-up effects through GameScreen.
 */
public class Effect_Skill extends MainEffect {
    public int[] mframe;
    public int[][] plusxy;
    public int xArchor, yArchor;
    /**
     * Index of the next vecObjsBeFire entry to strike in updateLuffy1.
     */
    public int indexObjBefire;
    public int am_duong;
    public boolean isAddSound;
    public int subType;
    public MainObject objBeFireMain;
    /**
     * Holds the live Point or Point_Focus items of the current skill. Update methods remove each
     * item once it is done.
     */
    public mVector VecEff;
    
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
}
