package JavaCode.Eff;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

public class Effect_Skill extends MainEffect {

    public MainObject objBeFireMain;
    public int am_duong;
    public int xArchor;
    public int yArchor;
    public int[] mframe;
    public mVector VecEff;
    public boolean isAddSound;
    public int[][] plusxy;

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
}
