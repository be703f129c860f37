package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/**
 * Skill effects whose update methods run once per frame on the counter f. Launched shots are kept
 * in VecEff until they land, and the effect ends through removeEff.
 */
public class Effect_Skill extends MainEffect {

	public mVector VecEff;
	public int xArchor, yArchor;
	public int indexObjBefire;
	public int am_duong;
	public boolean isAddSound;
	public MainObject objBeFireMain;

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

}
