package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Model.T;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

public class Effect_Skill extends MainEffect {

	public void paintLuffy_New2(mGraphics g) {
		if (objFireMain != null) {
			if (f == 1) {
				fraImgSubEff.drawFrame(0, x, y + objFireMain.hOne / 2, Dir, 33, g);
			}
			if (f >= 9 && f <= 11 || f > 25 && f < 33) {
				int lech = 16;
				// The offset flips sign when Dir is 0.
				if (Dir == 0) {
					lech = -16;
				}
				fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
			}
		}
		if (f >= 12 && f <= 15) {
			fraImgSubEff.drawFrame((f - 12) / 2, x, y, Dir, 3, g);
		}
		if (f >= 17 && f <= 20) {
			fraImgSub2Eff.drawFrame((f - 17) / 2, x, y, Dir, 3, g);
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgSubEff.drawFrame(p.f / 2, p.x, p.y, Dir, 33, g);
		}
	}

	public void paintLuffy_New2_SHORT(mGraphics g) {
		if (objFireMain != null) {
			if (f >= 2 && f <= 3 || f > 16 && f < 24) {
				int lech = 16;
				if (Dir == 0) {
					lech = -16;
				}
				fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
			}
		}
		if (f >= 3 && f <= 6) {
			fraImgSubEff.drawFrame((f - 12) / 2, x, y, Dir, 3, g);
		}
		if (f >= 8 && f <= 11) {
			fraImgSub2Eff.drawFrame((f - 17) / 2, x, y, Dir, 3, g);
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgSubEff.drawFrame(p.f / 2, p.x, p.y, Dir, 33, g);
		}
	}

	public void paintSanji_3(mGraphics g) {
		if (f >= 4 && f < fRemove) {
			fraImgEff.drawFrame((f - 4) / numNextFrame % fraImgEff.nFrame, x - xplus, y, Dir, 3, g);
		}
		// Types 49 and 50 draw only their particles and skip the rest.
		if (typeEffect == 49 || typeEffect == 50) {
			for (int i = 0; i < VecEff.size(); i++) {
				Point_Focus p = (Point_Focus) VecEff.elementAt(i);
				if (fraImgSubEff != null) {
					fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				fraImgSub2Eff.drawFrame((p.f + p.frame) % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
			}
			return;
		}
		if (f > 1 && f < fRemove - 1 && fraImgSubEff != null) {
			fraImgSubEff.drawFrame(f / 2 % fraImgSubEff.nFrame, x1000, y1000 + 5, Dir, 33, g);
		}
		for (int i = 0; i < VecSubEff.size(); i++) {
			Point p = (Point) VecSubEff.elementAt(i);
			if (p.f == 0) {
				fraImgSub2Eff.drawFrame(p.f, p.x, p.y, Dir, 3, g);
			} else {
				fraImgSub3Eff.drawFrame(p.f, p.x, p.y, Dir, 3, g);
			}
		}
	}

	public void paintGalio_1(mGraphics g) {
		int maxFrame = 2;
		// This writes the shared numNextFrame field. Up to f 40 it loops the first two frames
		// every 4 ticks, and after that all frames every 2 ticks.
		numNextFrame = 4;
		if (f > 40) {
			maxFrame = fraImgEff.nFrame;
			numNextFrame = 2;
		}
		fraImgEff.drawFrame(f / numNextFrame % maxFrame, objFireMain.x, objFireMain.y - objFireMain.hOne / 2, Dir, 3, g);
	}

	public void paintPan_1(mGraphics g) {
		int maxFrame = 3;
		if (f > 20) {
			maxFrame = fraImgEff.nFrame;
		}
		fraImgEff.drawFrame(f / 2 % maxFrame, objFireMain.x, objFireMain.y, Dir, 3, g);

		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 0, 40, g);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 2, 36, g);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 1, 24, g);
			fraImgSubEff.drawFrame(p.frame + (p.f / 3) % 2, p.x, p.y, 3, 0, g);
		}
	}

	@Override
	public void replaceHP(mVector vec) {
		for (int i = 0; i < vecObjsBeFire.size(); i++) {
			Object_Effect_Skill objEff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
			if (objEff != null) {
				for (int j = 0; j < vec.size(); j++) {
					Object_Effect_Skill objre = (Object_Effect_Skill) vec.elementAt(j);
					// Only the first entry with a matching ID is copied. The log shows hpShow
					// before it is overwritten.
					if (objre != null && objEff.ID == objre.ID) {
						if (GameScreen.isShowTextTab) {
							GameCanvas.chatTabScr.addNewChat(T.tabTestAdmin, "+DAM: ", "" + objEff.hpShow, (byte) 1, false);
						}
						objEff.hpShow = objre.hpShow;
						// All three arrays take their length from mEffTypePlus, so the source's HP
						// and time arrays must be at least that long.
						objEff.mEffTypePlus = new int[objre.mEffTypePlus.length];
						objEff.mEff_HP_Plus = new int[objre.mEffTypePlus.length];
						objEff.mEff_Time_Plus = new int[objre.mEffTypePlus.length];
						for (int k = 0; k < objEff.mEffTypePlus.length; k++) {
							objEff.mEffTypePlus[k] = objre.mEffTypePlus[k];
							objEff.mEff_HP_Plus[k] = objre.mEff_HP_Plus[k];
							objEff.mEff_Time_Plus[k] = objre.mEff_Time_Plus[k];
						}
						break;
					}
				}
			}
		}
	}

	public static void setHP_New(mVector vec, MainObject objFire, boolean isAdd) {
		for (int i = 0; i < vec.size(); i++) {
			Object_Effect_Skill objBekill = (Object_Effect_Skill) vec.elementAt(i);
			MainObject obj = MainObject.get_Object(objBekill.ID, objBekill.tem);
			if (obj == null) {
				// Removing shifts later entries down one slot, so i is stepped back to avoid
				// skipping the next one. Targets that no longer resolve to an object are dropped
				// from vec.
				vec.removeElement(objBekill);
				i--;
				continue;
			} else {
				// Objects whose Action is 4 keep their HP and get no number or effects.
				if (obj.Action == 4) {
					continue;
				}
				// hpLast can only lower HP here, never raise it.
				if (objBekill.hpLast < obj.Hp) {
					obj.Hp = objBekill.hpLast;
				}
				if (isAdd) {
					boolean isCri = setAddEffPlus(objBekill, obj, objFire, objFire);
					// Colour 15 by default, 13 when the player fires, 14 when the firer's
					// typeObject is 1 (also shown negated), 16 on a crit, and 17 whenever hpShow
					// is 0.
					byte color = 15;
					String s = "" + objBekill.hpShow;
					int valuePaint = objBekill.hpShow;
					if (objFire == GameScreen.player) {
						color = 13;
					}
					if (objFire.typeObject == 1) {
						color = 14;
						s = "-" + valuePaint;
						valuePaint = -valuePaint;
					}
					if (objFire == GameScreen.player && GameScreen.isShowTextTab) {
						GameCanvas.chatTabScr.addNewChat(T.tabTestAdmin, "+DAM: ", "" + objBekill.hpShow, (byte) 1, false);
					}
					// On low graphics, numbers are still drawn when the player is the firer or the
					// target.
					if (objFire == GameScreen.player || obj == GameScreen.player || !GameCanvas.lowGraphic) {
						if (objBekill.hpShow == 0) {
							GameScreen.addEffectNumBig(valuePaint, obj.x, obj.y - obj.hOne, (byte) 17);
						} else {
							if (isCri) {
								color = 16;
							}
							GameScreen.addEffectNumBig(valuePaint, obj.x, obj.y - obj.hOne, color);
						}
					}
					// Death is only started on the isAdd path.
					if (obj.Hp <= 0) {// hp =<0
						mSystem.outloi("setHP_New die name=" + obj.name);
						obj.beginDie(objFire);
					}
				}
			}
		}
	}

	public void setFlyFire(int begin, int end, int maxfly, int speedfly) {
		if (objFireMain != null) {
			if (!objFireMain.returnAction()) {
				// dy rises only while f is in [begin, end), is capped at maxfly, and stays
				// unchanged while returnAction() is true.
				if (f >= begin && f < end) {
					objFireMain.dy += speedfly;
					if (objFireMain.dy > maxfly) {
						objFireMain.dy = maxfly;
					}
				}
			}
		}
	}

	public void setDownFire(int begin, int end, int speedfly) {
		if (objFireMain != null) {
			if (!objFireMain.returnAction()) {
				if (f >= begin && f < end) {
					objFireMain.dy -= speedfly;
					// dy never goes below 0.
					if (objFireMain.dy < 0) {
						objFireMain.dy = 0;
					}
				}
			}
		}
	}
	/**
	 * @param objFire
	 *            (chu or doi tuong)
	 */
	public static boolean setAddEffPlus(Object_Effect_Skill objEff, MainObject obj, MainObject objFire, MainObject OBJMainEff) {
		boolean result = false;
		if (objEff != null && obj != null && objFire != null) {
			// Types 1 to 10 fall through to the same call. Type 1010 returns true at once, so
			// later entries are not applied; every other path returns false.
			for (int i = 0; i < objEff.mEffTypePlus.length; i++) {
				switch (objEff.mEffTypePlus[i]) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:

					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						obj.addEffSpec((short) objEff.mEffTypePlus[i], (short) objEff.mEff_Time_Plus[i]);
						break;
					case 1010:
						GameScreen.addEffectEnd((short) 20, 0, obj.x, obj.y - obj.hOne / 2, (byte) obj.Dir, OBJMainEff);
						return true;
					case 1013:
						GameScreen.addEffectEnd((short) 21, 0, obj.x, obj.y - obj.hOne / 2, (byte) obj.Dir, OBJMainEff);
						break;
					case 1014:
						GameScreen.addEffectEnd_ToX_ToY((short) 23, 0, obj.x, obj.y - obj.hOne / 2, objFire.x, objFire.y - objFire.hOne / 2, (byte) obj.Dir, OBJMainEff);
						break;
					case 1021:
					case 1022:
						// Type 1021 passes 1 and 1022 passes 0.
						GameScreen.addEffectEnd_ObjTo((short) 22, (byte) (objEff.mEffTypePlus[i] == 1021 ? 1 : 0), obj.x, obj.y - obj.hOne / 2, objFire.ID, objFire.typeObject, (byte) objFire.Dir, OBJMainEff);
						break;
				}
			}
		}
		return result;
	}

	public void CreateSpeedEff(int xS, int yS, int xToS, int yToS, int time, int vyBegin) {
		// x uses fixed point scaled by 1000. With xS 0, xToS 100 and time 10, vxS is 10000, giving
		// x 30 at step 3. time must be at least 2, or time / 2 is zero. With vyBegin -4000 and
		// time 10, vyS is 800, so the vertical speed reaches 0 at step 5 and the path arcs.
		int vxS = (xToS - xS) * 1000 / time, vyS = CRes.abs(vyBegin / (time / 2));
		speedEff = new int[time][];
		int valueY = yS;
		for (int i = 0; i < speedEff.length - 1; i++) {
			speedEff[i] = new int[2];
			speedEff[i][0] = vxS * i / 1000 + xS;
			speedEff[i][1] = vyBegin / 1000 + valueY;
			vyBegin += vyS;
			valueY = speedEff[i][1];
		}
		// The last step is set to the target, so rounding never leaves the path short.
		speedEff[time - 1][0] = xToS;
		speedEff[time - 1][1] = yToS;
	}

	public int[][] speedEff, mframeSuper;
	public mVector VecEff, VecSubEff;

	public void CreateSuperFrameCausu1() {
		mframeSuper = new int[][] { { 1, 0 }, { 1, 1, 0 }, { 1, 1, 0 }, { 1, 1, 0 }, { 1, 0 }, { 1, 2 } };
	}
}
