package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Model.T;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/**
 * Skill effect with one update routine per skill. VecEff holds the main particles and VecSubEff
 * the secondary ones. Each routine drives itself off the tick counter f and ends through
 * removeEff.
 */
public class Effect_Skill extends MainEffect {
    public mVector VecEff;
    public mVector VecSubEff;
    public boolean isAddSound;
    /**
     * Cursor into vecObjsBeFire for skills that hit one target per interval. It advances even when
     * the entry or its object is null, so those slots are skipped, not retried.
     */
    public int indexObjBefire;
    /**
     * Counts the cross-shaped waves in updateNamThach_1, so their dis value alternates 1, 0, 1, …
     * independently of f.
     */
    int disHard;
    public MainObject objBeFireMain;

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
}
