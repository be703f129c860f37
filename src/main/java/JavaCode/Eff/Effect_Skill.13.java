package JavaCode.Eff;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/**
 * Per-frame update routines for skill effects. Each one is driven by the frame counter f and ends
 * by calling removeEff, usually once f reaches fRemove or a required object is gone.
 */
public class Effect_Skill extends MainEffect {

	public int indexObjBefire; //chỉ số mục tiêu tiếp theo trong vecObjsBeFire

	/**
	 * Multiplies a 120 px horizontal offset for the random shots in updateLuffyS3_New.
	 */
	public int am_duong;
	/**
	 * Controls only the direct mSound.playSound calls below; addSound is a separate path.
	 */
	public boolean isAddSound;
	public mVector VecEff;
	public mVector VecSubEff;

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

	//mục tiêu chính
	public MainObject objBeFireMain;
	int giatocFly;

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
}
