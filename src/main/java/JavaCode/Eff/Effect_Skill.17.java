package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

public class Effect_Skill extends MainEffect {
	public int[][] plusxy;
	public int xArchor;
	public int am_duong;
	public boolean isAddSound;
	public mVector VecEff, VecSubEff;
	public MainObject objBeFireMain;

	private void updateSanjiSea3() {
		// These hidden windows enclose the repositions at f == 6, 21 and 37, so each jump happens
		// while isTanHinh is true.
		if(f >= 4 && f <= 8 || f >= 19 && f <= 23 || f >= 35 && f <= 39) {
			if(!checkNullObject(1)) {
				objFireMain.isTanHinh = true;
			}
		} else if(!checkNullObject(1)) {
			objFireMain.isTanHinh = false;
		}
		if(f == 6 && !checkNullObject(3)) {
			int xset = objBeFireMain.x - 25;
			if(Dir == 0)
				xset = objBeFireMain.x + 25;
			objFireMain.x = xset;
			objFireMain.y = objBeFireMain.y;
			objFireMain.Dir = Dir;
		}
		if(f == 21 && !checkNullObject(3)) {
			int xset = objBeFireMain.x + 25;
			if(Dir == 0)
				xset = objBeFireMain.x - 25;
			objFireMain.x = xset;
			objFireMain.y = objBeFireMain.y;
			// Second pass lands on the opposite side and faces back. With objBeFireMain.x = 100
			// and Dir 0: at f 6, x = 125; at f 21, x = 75 and Dir is 2.
			objFireMain.Dir = Dir == 0 ? 2 : 0;
		}
		if(f == 37 && !checkNullObject(1)) {
			objFireMain.x = x;
			objFireMain.y = y;
			objFireMain.Dir = Dir;
		}
		// Hits at f 11, 15, 25, 29 only while the target has hOne > 0. Sound plays on 11 and 25.
		if(objBeFireMain != null && objBeFireMain.hOne > 0 && (f == 11 || f == 15 || f == 25 || f == 29)) {
			if(f == 11 || f == 25)
				addSound((byte) 14);
			if(!checkNullObject(3)) {
				if(objFireMain.hOne > 0) {
					int lech = 30;
					if(objFireMain.Dir == 0)
						lech = -30;
					GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + lech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				}
				GameScreen.addEffectEnd((short) 4, 0, CRes.random_Am_0(15) + objBeFireMain.x, objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3) - 10, Dir, objMainEff);
				addVir(5, 5, 10, true);
			}
		}
		// Restores objFireMain to the effect's own position and facing before removal.
		if(f >= fRemove) {
			if(!checkNullObject(1)) {
				objFireMain.x = x;
				objFireMain.y = y;
				objFireMain.Dir = Dir;
			}
			removeEff();
		}
	}

	private void updateSanji_S1_L3_New() {
		// Both exits zero vx, so objBeFireMain does not keep the push from f 41–46 after the
		// effect ends.
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
				objBeFireMain.vx = 0;
			}
			removeEff();
			return;
		}
		if(f == 10) {
			objFireMain.x = objBeFireMain.x - am_duong*30 ;
			objFireMain.y = objBeFireMain.y;
		}
		
		if(f == 12 || f == 17) {
			addSound((byte) 2);
			if(typeEffect == 177){
				GameScreen.addEffectEnd((short) 19, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 1, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}else 
				GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 25, 0, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);
		}
		if(f == 20) {
			vy1000 = 35;
			objFireMain.isTanHinh = true;
		}			
		// Lift. yplus grows by 35, 30, 25 … 0, adding 140 over f 20–27. dy takes yplus before each
		// increment, so it lags one frame.
		if(f >= 20 && f <= 27) {
			objBeFireMain.dy = yplus;
			yplus += vy1000;	
			if(vy1000 > 0)
				vy1000 -= 5;
			setAva(-1, objBeFireMain);
		}
		if(f == 25) {
			objFireMain.isTanHinh = false;
		}
		if(f == 23) {
			objFireMain.dy = 105;
			changeDir();
			// am_duong is -1 unless Dir is 2. It must be recomputed after changeDir, because
			// objFireMain is placed 30 px behind the target from it.
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = objBeFireMain.x - am_duong*30;
			GameScreen.addEffectEnd((short)30, 0, objFireMain.x - am_duong*5, objFireMain.y - objFireMain.hOne/2 - objFireMain.dy, 400, Dir,objMainEff);						
		}			
		if(f >= 23 && f <= 40) {
			objFireMain.dy = 105;
			if(f >= 27)
				objBeFireMain.dy = 105;
			setAva(-1, objBeFireMain);
		}
		if(f == 40) {
			addSound((byte) 15);
			addVir(5, 5, 10, true);
			if(typeEffect == 177){
				GameScreen.addEffectEnd((short) 19, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 1, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}else {
				GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 35, 0, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			vy1000 = 10;
			yplus = 120;
		}
		// Drop from 120. yplus runs 110, 95, 75, 50, 20, -15, and the last value is clamped to 0
		// at f 46. The push vx stays set through f 47.
		if(f >= 41 && f <= 46) {
			yplus -= vy1000;
			objBeFireMain.dy = yplus;		
			vy1000 += 5;
			if(objBeFireMain.dy < 0)
				objBeFireMain.dy = 0;			

			objBeFireMain.vx = am_duong * 15;
			objFireMain.updateDy();	
		}
		if(f > 47)
			objBeFireMain.vx = 0;
	}
	
	private void updateSanji_S1_L3_SHORT() {
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
				objBeFireMain.vx = 0;
			}
			removeEff();
			return;
		}
		if(f == 1) {
			objFireMain.x = objBeFireMain.x - am_duong*30 ;
			objFireMain.y = objBeFireMain.y;			
		}
		
		if(f == 7 || f == 10 || f == 13) {
			addSound((byte) 2);
			setAva(0, objBeFireMain);
			GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			int typeS = 0;
			if(typeEffect == 186) {
				typeS = 4;
			}
			GameScreen.addEffectEnd((short) 25, typeS, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);	
			if(f == 10) {
				GameScreen.addEffectEnd((short) 108, 7, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				if(typeEffect == 186) {
					GameScreen.addEffectEnd((short) 119, 1, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.hOne/2 + 2, Dir, objMainEff);
				}					
			}
		}
	}
	
	private void updateSanji_S2_L3_New_SHORT() {
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
			}
			removeEff();
			return;
		}	
		
		// f % 10 <= 9 always holds, so objFireMain is hidden only at f = 10, 11, 20 and 21. Those
		// are the frames where it jumps beside the target at f == 10 and f == 20.
		if(f % 10 <= 9 && f % 10 > 1 || f <= 5 || f >= 25) objFireMain.isTanHinh = false;
		else objFireMain.isTanHinh = true;
		if(f == 1 || f == 10 || f == 20) {
			changeDir();
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = objBeFireMain.x - am_duong*30;
			objFireMain.y = objBeFireMain.y;			
		}			
		// Hits at f = 2, 7, 12, 17, 22. Sound plays only on the f % 10 == 2 hits.
		if(f <24 && (f % 10 == 2 || f % 10 == 7)) {
			if(f % 10 == 2)
				addSound((byte) 14);
			if(f % 10 == 2 || typeEffect == 187) {
				GameScreen.addEffectEnd((short) 108, 7, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);					
			}				
			addVir(5, 5, 10, true);
			GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			int typeS = 0;
			if(typeEffect == 187) {
				typeS = 4;
			}
			GameScreen.addEffectEnd((short) 25, typeS, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);	
			if(typeEffect == 187) {
				GameScreen.addEffectEnd((short) 119, 2, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.hOne/2 + 2, (byte)objFireMain.Dir, objMainEff);
			}
			setAva(0, objBeFireMain);
		}			
		// f 22 is also a hit frame. The hit above uses the target-side position before objFireMain
		// returns to the effect's x, y here.
		if(f == 22) {
			objFireMain.isTanHinh = true;
			changeDir();
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = x;
			objFireMain.y = y;
		}
	}
	
	private void updateSanji_S2_L3_New() {
		if(f >= fRemove || checkNullObject(3)) {
			if(!checkNullObject(3)) {
				objFireMain.isTanHinh = false;
			}
			removeEff();
			return;
		}
		// As in the short version, with one more pass: hidden only at f = 10, 11, 20, 21, 30 and
		// 31, covering the jumps at 10, 20 and 30.
		if(f % 10 <= 9 && f % 10 > 1 || f <= 5 || f >= 35) objFireMain.isTanHinh = false;
		else objFireMain.isTanHinh = true;
		if(f == 10 || f == 20 || f == 30) {
			// At f == 10 direction is kept, so am_duong keeps its earlier value.
			if(f > 10) {
				changeDir();
				am_duong = -1;
				if(Dir == 2)
					am_duong = 1;
				objFireMain.Dir = Dir;
			}					
			objFireMain.x = objBeFireMain.x - am_duong*30 ;
			objFireMain.y = objBeFireMain.y;
			
		}			
		// Hits at f = 12, 17, 22, 27, 32, 37.
		if(f <40 && f >=10 && (f % 10 == 2 || f % 10 == 7)) {
			if(f % 10 == 2)
				addSound((byte) 14);					
			addVir(5, 5, 10, true);
			GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + am_duong*25, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 25, 0, objBeFireMain.x - am_duong*5, objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(10), Dir, objMainEff);
			setAva(0, objBeFireMain);
		}			
		if(f == 42) {
			objFireMain.isTanHinh = true;
			changeDir();
			am_duong = -1;
			if(Dir == 2)
				am_duong = 1;
			objFireMain.Dir = Dir;
			objFireMain.x = x;
			objFireMain.y = y;
		}
	}

	private void updateUssop_S2_L3_New() {
		if(f >= fRemove) {
			removeEff();
			return;
		}
		if(f == 15) {
			addSound((byte) 23);
			toX = objBeFireMain.x;
			toY = objBeFireMain.y - objBeFireMain.hOne/2;
			y -= 6;
			if(Dir == 0)
				x -= 30;
			else
				x += 30;
			
			// Only the signs of vx and vy follow the target (±12, ±2). setAngle runs after both
			// are set.
			if(toX > x)
				vx = 12;
			else
				vx = -12;
			if(toY > y)
				vy = 2;
			else
				vy = -2;
			setAngle();
			GameScreen.addEffectEnd((short) 57, 0, x, y, Dir, objMainEff);
			addVir(5, 5, 10, true);
		}
		if(f == fRemove - 10) {
			setAva(2, objBeFireMain);
			if(!checkNullObject(2)) {
				int ran = 12;
				GameScreen.addEffectEnd((short) 4, 2, objBeFireMain.x + CRes.random_Am_0(ran), objBeFireMain.y - objBeFireMain.hOne/2 + CRes.random_Am_0(ran), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 7, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2, Dir, objMainEff);
			}
		}
	}

	private void updateMonster_Chay_Thang() {
		if(f > 12) {
			// A new Point is added every 12 frames from f 24 on. Lifetime of the whole effect is
			// by time, not frames.
			if(f%12==0) {
				Point p = new Point();
				p.vx = am_duong * 15;
				if(!checkNullObject(1)) {
					p.y = objFireMain.y;
					p.x = objFireMain.x + p.vx; 
				}else {
					p.y = y;
					p.x = x + p.vx;
				}
				VecEff.addElement(p);
			}
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point)VecEff.elementAt(i);
			p.update();
			// frame advances only once p.f exceeds 6, and the point is dropped at frame 3.
			if(p.f > 6)
				p.frame++;
			if(p.frame >= 3) {
				VecEff.removeElement(p);
				// Step back so the element shifted into slot i is not skipped.
				i--;
			}	
		}
		if(GameCanvas.timeNow - timeBegin >= timeEnd)
			removeEff();
	}

	private void updateMonster_DanhTron() {
		if(f == 1 && !checkNullObject(1)) {
			for (int j = 0; j < GameScreen.vecPlayers.size(); j++) {
				MainObject obj = (MainObject)GameScreen.vecPlayers.elementAt(j);
				// Only typeObject 0 within 60 of objFireMain, and only on f == 1.
				if(obj.typeObject == 0) {
					if(MainObject.getDistance(obj.x, obj.y, objFireMain.x, objFireMain.y) <= 60) {
						setAva(-1, obj);
						GameScreen.addEffectEnd((short) 3, 0, obj.x, obj.y - obj.hOne/2, Dir, objMainEff);
					}
				}
			}
		}
		if(f >= fRemove)
			removeEff();
	}

	public void addSound(byte idS) {
		// isAddSound gates every sound of this effect.
		if(isAddSound) mSound.playSound(idS, mSound.volumeSound);
	}
	
	public void addSoundBuff() {
		// A clazz outside 1–5 plays nothing.
		if(objFireMain.clazz == 1)
			addSound((byte) 6);
		else if(objFireMain.clazz == 2)
			addSound((byte) 8);
		else if(objFireMain.clazz == 3)
			addSound((byte) 16);
		else if(objFireMain.clazz == 4)
			addSound((byte) 22);
		else if(objFireMain.clazz == 5)
			addSound((byte) 34);
	}

	private void beginPaint() {
		
	}
	
	public void paintKurobi_2(mGraphics g) {
		if(f >= 15 && f <= 20) {
        	// f 15–20 gives frames 1–3, and f 25–30 gives frames 0–1.
        	fraImgEff.drawFrame((f - 11) / 3, objFireMain.x + x1000, objFireMain.y + y1000, Dir, 3, g);
        }else 
		if(f >= 25 && f <= 30) {
			fraImgEff.drawFrame((f - 25) / 3, objFireMain.x + x1000, objFireMain.y + y1000 + 10, Dir, 3, g);
		}
	}

	public void paintDonKrieg_3(mGraphics g) {	
		if(f > 10 && f < 18) {
			int xp = x + plusxy[1][0];
			int yp = y + plusxy[1][1];
			int fp = 1;
			// f 11–12 use plusxy[0], f 13–17 use plusxy[1], so plusxy needs at least two rows.
			if(f < 13) {
				xp = x + plusxy[0][0];
				yp = y + plusxy[0][1];
				fp = 0;
			}
			fraImgEff.drawFrame(fp, xp, yp, Dir, 3, g);
		}
	}
	
	public void paintDonKrieg_2(mGraphics g) {
		if(f < fRemove) {
			int xp = xArchor;
			// Frames: f 0–3 give 0,1; f 4–16 give 3; f 17–22 give 5,4,3,3,1,0. A 2 from either
			// branch is drawn as 3.
			int fp = f / 2;
			if(f > 16) {
				fp = 22 - f;
				if(f > 20)
					xp = xArchor + xplus * 2;
				else if(f > 18)
					xp = xArchor + xplus;
			}
			else if(f >= 4)
				fp = 2;
			if(fp == 2)
				fp = 3;
			// Shift xplus at f 10–12 and f 19–20, and 2*xplus after f 20.
			if(f >= 10 && f <= 12)
				xp = xArchor + xplus;
			
			fraImgEff.drawFrame(fp, xp, y, Dir, 3, g);
		}		
		int i;
		for (i=0; i<VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)VecEff.elementAt(i);
			fraImgSubEff.drawFrame(0, p.x, p.y, Dir, 3, g);
		}
		for(i=0; i<VecSubEff.size(); i++) {
			Point_Focus p = (Point_Focus)VecSubEff.elementAt(i);
			fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
		}
	}
	
	public void paintDonKrieg_1(mGraphics g) {
		if(f < fRemove) {
			int xp = x;
			int fp = f / 2;
			if(f > 16) {
				fp = 22 - f;
				if(f > 20)
					xp = x + xplus * 2;
				else if(f > 18)
					xp = x + xplus;
			}
			else if(f >= 4)
				fp = 2;
			if(f >= 10 && f <= 12)
				xp = x + xplus;
			
			fraImgEff.drawFrame(fp, xp, y, Dir, 3, g);
		}
				
		for(int i=0; i<VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)VecEff.elementAt(i);
			paint_Bullet(g, fraImgSubEff, p.frame, p.x, p.y, false, 0);
		}
	}
	
	public void paintBuggy_2(mGraphics g) {
		// xdich is 0 before f 28, 5 at f 28 (raised 6), and 10 after.
		int ydich = 0;
		int xdich = 5;
		if(f == 28)
			ydich = -6;
		else if(f > 28) {
			ydich = 0;
			xdich = xdich * 2; 
		}
		else
			xdich = 0;
		for (int j=0; j<VecEff.size(); j++) {
			Point_Focus p = (Point_Focus)VecEff.elementAt(j);
			// Three nested bars 14, 12 and 8 high centred on y1000, each |p.x - x1000| + xdich
			// wide. They extend right when Dir is 2 and left otherwise.
			if(Dir == 2) {
				g.setColor(-820712);
				g.fillRect(x1000 - xdich, y1000 - 7, CRes.abs(p.x - x1000) + xdich, 14);
				g.setColor(-791797);
				g.fillRect(x1000 - xdich, y1000 - 6, CRes.abs(p.x - x1000) + xdich, 12);
				g.setColor(-131587);
				g.fillRect(x1000 - xdich, y1000 - 4, CRes.abs(p.x - x1000) + xdich, 8);
			} else {
				g.setColor(-820712);
				g.fillRect(x1000 - CRes.abs(p.x - x1000), y1000 - 7, CRes.abs(p.x - x1000) + xdich, 14);
				g.setColor(-791797);
				g.fillRect(x1000 - CRes.abs(p.x - x1000), y1000 - 6, CRes.abs(p.x - x1000) + xdich, 12);
				g.setColor(-131587);
				g.fillRect(x1000 - CRes.abs(p.x - x1000), y1000 - 4, CRes.abs(p.x - x1000) + xdich, 8);
			}
			fraImgSub3Eff.drawFrame(0, p.x, p.y, Dir, 3, g);
		}
		if(f > 8 && f < 42) {
			// Mirrors the offset for Dir 2.
			if(Dir == 2)
				xdich = -xdich;
			int fpaint = 0;
			if(f < 16)
				fpaint = 2;
			else if(f == 16 || f == 17)
				fpaint = 1;
			fraImgSubEff.drawFrame(fpaint, x + xdich, y + 38 + ydich, Dir, 33, g);
		}
		if(f >= 18 && f <= 20) 
			fraImgSub2Eff.drawFrame(f % fraImgSub2Eff.nFrame, x1000, y1000, Dir, 3, g);		
		if(f < 12) {
			// Alternates frames 1 and 2 every two ticks. Frame 0 before f 2 and after f 9.
			int fpaint = f / 2 % 2 + 1;
			if(f < 2 || f > 9)
				fpaint = 0;
			fraImgEff.drawFrame(fpaint, x, y, Dir, 17, g);
		}
		if(f > 40) {
			int fpaint = f / 2 % 2 + 1;
			if(f > 46)
				fpaint = 0;
			fraImgEff.drawFrame(fpaint, x, y, Dir, 17, g);
		}
	}

	public void paintLuffy_New3(mGraphics g) {
		Point p;
		for (int i=0; i<VecSubEff.size(); i++) {
			p = (Point)VecSubEff.elementAt(i);
			// For p.f 0–2, sub frames play 2, 1, 0. After that, a copy of objFireMain's body is
			// drawn there.
			if(p.f < 3) {
				fraImgSub2Eff.drawFrame(2 - p.f, p.x, p.y, Dir, 33, g);
			}
			else {
				objFireMain.paintBody(g, p.x, p.y, objFireMain.frame, objFireMain.Dir, true);
			}
			int xdich = -20;
			if(Dir == 2)
				xdich = 20;
			if(f > 20)
				fraImgEff.drawFrame((f)/numNextFrame % fraImgEff.nFrame, p.x + xdich, p.y - objFireMain.hOne/2, Dir, 3, g);
		}
		if(f > 20)
			fraImgEff.drawFrame((f)/numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
	}
}
