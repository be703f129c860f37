package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mVector;

/**
 * Drives every skill effect frame by frame, dispatching on typeEffect. Each branch advances its
 * own particles in VecEff and VecSubEff, applies hits through setAva on chosen frames of f, and
 * calls removeEff() once f reaches fRemove, often also waiting until its particle lists are empty.
 */
public class Effect_Skill extends MainEffect {
    public int subType;
    /**
     * Main particles. Depending on typeEffect they are Point or Point_Focus, and each branch casts
     * to the type it added.
     */
    public mVector VecEff;
    /**
     * Trail and secondary particles, always added and cast as Point.
     */
    public mVector VecSubEff;

    /**
     * Main target of the effect. Every read guarded in this file uses checkNullObject(2) for it,
     * checkNullObject(1) for objFireMain and checkNullObject(3) before using both.
     */
    public MainObject objBeFireMain;
    /**
     * Cursor into vecObjsBeFire that survives between updates. Types 172, 195, 198, 200, 201 and
     * 202 use it to remember how many targets were handled.
     */
    public int indexObjBefire;

    /**
     * Direction multiplier applied to every horizontal offset and velocity that depends on facing.
     */
    public int am_duong;
    /**
     * Frame at which types 206 and 207 switch from trail to impact.
     */
    public int fPlayFrameSuper;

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
}
