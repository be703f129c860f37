package JavaCode.Eff;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/**
 * Skill effects driven by the frame counter f: each update method is a per-frame script for one
 * skill and finishes by calling removeEff.
 */
public class Effect_Skill extends MainEffect {

	/**
	 * Primary target of the skill; hit effects are placed relative to its x, y and hOne.
	 */
	public MainObject objBeFireMain;
	/**
	 * When false, every mSound.playSound call in this class is skipped.
	 */
	public boolean isAddSound;

	/**
	 * indexObjBefire is the next entry of vecObjsBeFire to shoot at; am_duong multiplies the 140
	 * px forward offset of untargeted shots.
	 */
	public int indexObjBefire, am_duong;
	/**
	 * Projectiles or trail points that are still alive; several skills wait for this to be empty
	 * before removing themselves.
	 */
	public mVector VecEff;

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

	/**
	 * Trail points left behind by the projectiles in VecEff.
	 */
	public mVector VecSubEff;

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

}
