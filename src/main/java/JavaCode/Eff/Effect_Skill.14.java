package JavaCode.Eff;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mVector;

/**
 * Per-skill update routines, each driven by the frame counter f. Most spawn particles into VecEff
 * (and VecSubEff), advance them each call, and call removeEff only once f has reached fRemove and
 * the particle lists are empty, so late particles finish their flight.
 */
public class Effect_Skill extends MainEffect {
  public int xArchor;
  public int indexObjBefire;
  public mVector VecEff, VecSubEff;
  public MainObject objBeFireMain;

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
}
