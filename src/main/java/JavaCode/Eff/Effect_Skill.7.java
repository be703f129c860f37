package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

/**
 * Skill effect: each create method sets frames, lifetime (fRemove), speed and offsets for one
 * skill, then may queue an end effect and a sound.
 */
public class Effect_Skill extends MainEffect {

    public int fPlayFrameSuper;
  

    public FrameImage[] mImgframe;
  
    public boolean isAddSound;
    public mVector VecEff;
    public MainObject objBeFireMain;
    public int subType;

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
}
