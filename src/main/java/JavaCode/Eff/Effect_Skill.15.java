package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mVector;

/**
 * Each update method drives one skill effect off the counter f, firing sounds and sub-effects at
 * fixed values of f and ending with removeEff. Most keep running after fRemove until their own
 * point list is empty.
 */
public class Effect_Skill  extends MainEffect{
	
	public int[][] plusxy;
	public int indexObjBefire;
	public int am_duong;
	public mVector VecEff;
	public mVector VecSubEff;
	public mVector vecPos;
	public MainObject objBeFireMain;

	
	public void updateCabaji_2(){
		if (f < fRemove && !checkNullObject(1)){
			if (f==1) addSound((byte)03);
			// Vertical arc: dy is 0, 70, 140, 210 and 280 for f 0 to 4, holds 330 for f 5 to 10,
			// then falls 220, 110, 0 for f 11 to 13. The jump to toX, toY at f 10 happens at the
			// top of the arc.
			if (f < 5) objFireMain.dy = (f*70);
			else if (f>=5 && f <= 10) objFireMain.dy = 330;
			else if (f <= 13) objFireMain.dy = (13 - f) * 110;
			if (f == 10){
				objFireMain.x = toX;
				objFireMain.y = toY;
			}
			if (f==13) {
				addSound((byte)15);
				addVir((byte)3,5,10,false);
				objFireMain.dy = 0;
				if (!checkNullObject(2)) GameScreen.addEffectEnd((short)01, 0, toX + CRes.random_Am_0(5), objBeFireMain.y - objBeFireMain.hOne / 2 + CRes.random_Am_0(5),Dir,objMainEff);
				GameScreen.addEffectEnd((short)9, 0, toX, toY,Dir,objMainEff);
				setAva((byte)2, objBeFireMain);
				if (typeEffect == 22) GameScreen.addEffectEnd((short)45, 0, toX, toY + 20, Dir, objMainEff);
			}
		}else {
			if (!checkNullObject(1)) objFireMain.toX = x;
			removeEff();
		}
	}
	public void updateArlong_3(){
		if (f == 12){
			addSound((byte)15);
			setAva((byte)1,objBeFireMain);
			GameScreen.addEffectEnd((short)8, 0, toX, toY,Dir,objMainEff);
			// The point travels 10 per step for fRe 12 steps. That is 120 px, which matches the
			// end x of effect 62 at f 13 (vxtam * 12).
			Point p = new Point(x + plusxy[4][0],y + 30);
			p.vx = -10;
			if (Dir == 2)  p.vx = 10;
			p.fRe = 12;
			VecEff.addElement(p);
		}
		if (f == 18 || f == 22) addSound((byte)14);
		
		if (f == 13) {
			addVir((byte)1,6,12,false);
			int vxtam = -10;
			if (Dir == 2)  vxtam = 10;
			GameScreen.addEffectEnd_ToX_ToY((short)62, 0, x + plusxy[4][0], y + 30,x + plusxy[4][0] + vxtam * 12,y + 30,Dir,objMainEff);
		}
		for (int j = 0; j < VecEff.size(); j++) {
			Point p = (Point)(VecEff.elementAt(j));
			p.update();
			// Flickers between random frames until two steps before the end, then holds frame 2.
			if (p.f < p.fRe - 2)  p.frame = CRes.random(2);
			else  p.frame = 2;
			if (f % 3 == 0) GameScreen.addEffectEnd((short)59, 0, p.x, p.y,Dir,objMainEff); 
			if (p.f >= p.fRe) {
				VecEff.removeElement(p); 
				// Step the index back after a removal so the element that shifted into this slot
				// is not skipped.
				j--;
			}
		} 
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateArlong_2(){
		// The effect also ends as soon as checkNullObject(3) is true, and the step leaves the
		// owner with setIsNextf(0).
		if ((f >= fRemove && VecEff.size() == 0) || checkNullObject(3)){
			if (!checkNullObject(1) && objFireMain.plashNow != null) 
				objFireMain.plashNow.setIsNextf((byte)0);
			removeEff(); 
		}
 		if (f == 2 || f == 12 || f == 22 ) addSound((byte)19);
		
		if (f == 2){
			addVir((byte)3,5,10,false);
			objFireMain.isTanHinh = true;
			if (objFireMain.plashNow != null) objFireMain.plashNow.setIsNextf((byte)1);
			Point_Focus p = new Point_Focus();
			int xdich = objBeFireMain.x - x;
			int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - y;
			p.objMain = objBeFireMain;
			p = create_Speed(xdich, ydich, p);
			p.frame = 0;
			p.dis = Dir;
			VecEff.addElement(p); 
		} 

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				if (p.frame == 2){
					objFireMain.isTanHinh = false;
					if (objFireMain.plashNow != null) objFireMain.plashNow.setIsNextf((byte)0);
					VecEff.removeElement(p); 
					i--;
					continue;
				}
				// The impact fires only on the exact step p.f reaches fRe, not on every later
				// step.
				if (p.f==p.fRe){
					GameScreen.addEffectEnd((short)8, 0, toX, toY,Dir,objMainEff);
					setAva((byte)1,objBeFireMain);
				}
			}
				
			// The Arlong_2 projectile has three legs told apart by frame. Frame 0 flies out, and
			// after 8 steps it is replaced by frame 1 aimed at the target with dis flipped. From f
			// 22 frame 1 is replaced by frame 2, which heads back to x, y and clears isTanHinh
			// when it arrives.
			if (p.frame == 0 && p.f >= 8){
				Point_Focus p2 = new Point_Focus();
				int xdich = objBeFireMain.x - p.x;
				int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - p.y;
				p2.objMain = objBeFireMain;
				p2 =  create_Speed(xdich, ydich, p2,p.x,p.y,objBeFireMain.x,objBeFireMain.y - objBeFireMain.hOne / 2);
				p2.frame = 1;
				p2.dis = Dir==0?2:0;
				VecEff.addElement(p2);
				VecEff.removeElement(p); 
				i--;
			}else if (p.f >= 22 && p.frame == 1) {
				// vMax is set before create_Speed so the return leg is built with it.
				vMax = 20;
				Point_Focus p2 = new Point_Focus();
				int xdich = x - p.x;
				int ydich = y - p.y;
				p2 =  create_Speed(xdich, ydich, p2,p.x,p.y,x,y);
				p2.frame = 2;
				p2.dis = Dir;
				VecEff.addElement(p2);
				VecEff.removeElement(p); 
				i--;
			}
		}
	}
	public void updateArlong_1(){
		if (f == 6){
			addSound((byte)33);
			addVir((byte)3,5,10,false);
			GameScreen.addEffectEnd((short)8, 0, toX, toY,Dir,objMainEff);
			setAva((byte)1,objBeFireMain);
		} 
		if (f >= fRemove) removeEff();
	}
	public void updateKurobi_2(){
		if (f < fRemove && !checkNullObject(1)){
			if (f >= 10 && f <= 16){
				if (f < 13) {
					// Hop while moving by vx: dy is 0, 10, 20 for f 10 to 12, then 30, 20, 10 for
					// f 13 to 15. At f 16 both dy and vx reset.
					objFireMain.dy = (f - 10) * 10;
					objFireMain.vx = vx;
				}
				else if (f < 16){
					objFireMain.dy = (16 - f) * 10; 
					objFireMain.vx = vx;
				}
				if (f==16) {
					if (!checkNullObject(2)) GameScreen.addEffectEnd((short)25, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 3 * 2 + 10,Dir,objMainEff);
					objFireMain.dy = 0;
					objFireMain.vx = 0;
					setAva((byte)1,objBeFireMain);
				}
			}
			if (f==18) GameScreen.addEffectEnd((short)30, 0, x, y + 10,(short)200,Dir,objMainEff);
			if (f==26) {
				addSound((byte)05);
				if (!checkNullObject(2)) { 
					addVir((byte)2,5,10,false);
					GameScreen.addEffectEnd((short)25, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 3 * 2 + 5,Dir,objMainEff);
				}
				objFireMain.dy = 0;
				objFireMain.vx = 0;
				setAva((byte)1,objBeFireMain);
			}
		}else removeEff(); 
	}
	public void updateKurobi_1(){
		if (f==12 || f==27) {
			addSound((byte)13);
			if (!checkNullObject(2)) {
				addVir((byte)2,5,10,false);
				GameScreen.addEffectEnd((short)25, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 3 * 2 + 10,Dir,objMainEff);
				setAva((byte)0,objBeFireMain);
			}
		}
		if (f == 15) GameScreen.addEffectEnd((short)30, 0, x, y,(short)300,Dir,objMainEff);
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}

	public void updateChu_2(){
		// From f 10, every fourth step. On multiples of 8, while targets remain, it fires at the
		// next entry of vecObjsBeFire; otherwise it throws two decoys about 120 px ahead, mirrored
		// when Dir is 0.
		if (f >= 10 && f < fRemove && f % 4 == 0){
			if (f % 8 == 0 && indexObjBefire < vecObjsBeFire.size()){
				addSound((byte)21);
				Object_Effect_Skill objBe = (Object_Effect_Skill)(vecObjsBeFire.elementAt(indexObjBefire));
				// The index advances even when the entry or its object is gone, so each entry is
				// tried only once.
				indexObjBefire++;
				if (objBe != null){
					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null){
						Point_Focus p = new Point_Focus();
						int xdich = obj.x - x;
						int ydich = obj.y - obj.hOne / 2 - y;
						p.objMain = obj;
						p = create_Speed(xdich, ydich, p);
						VecEff.addElement(p); 
					} 
				} 
				addVir((byte)3,5,10,false);
			}else{
				for (int i = 0; i < 2; i++) {
					Point_Focus p = new Point_Focus();
					int xdich = CRes.random_Am_0(30) + 120;
					int ydich = CRes.random_Am_0(50);
					if (Dir == 0) xdich = -xdich; 
					p = create_Speed(xdich, ydich, p);
					VecEff.addElement(p); 
				}
			} 
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				GameScreen.addEffectEnd((short)61, 0, p.x, p.y,Dir,objMainEff);
				if (p.objMain != null) setAva((byte)0,p.objMain);
				VecEff.removeElement(p); 
				i--;
			}
		}

		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateChu_1(){
		if (f==10 || f==14 || f==18){
			addSound((byte)21);
			if (!checkNullObject(2)){
				Point_Focus p = new Point_Focus();
				int xdich = objBeFireMain.x - x;
				int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - y;
				p = create_Speed(xdich, ydich, p);
				VecEff.addElement(p); 
			}
		}

		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				GameScreen.addEffectEnd((short)61, 0, p.x, p.y,Dir,objMainEff);
				// A hit reaction plays only when CRes.random(3) returns 0.
				if (CRes.random(3) == 0) setAva((byte)0,objBeFireMain);
				VecEff.removeElement(p); 
				i--;
			}
		}
		
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateHachi_2(){
		if (f == fRemove - 4 && !checkNullObject(2)){
			Point_Focus p = new Point_Focus();
			int xdich = objBeFireMain.x - x;
			int ydich = objBeFireMain.y - objBeFireMain.hOne / 2 - y;
			p = create_Speed(xdich, ydich, p);
			VecEff.addElement(p); 
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecEff.elementAt(i));
			p.update_Vx_Vy();
			byte sub = 0;
			// sub is 1 for typeEffect 150, 0 for 113 and 2 for every other type. Only 0 and 1 use
			// effect 60.
			if (typeEffect==150) sub = 1; 
			else if (typeEffect!=113) sub = 2;
			if (p.f >= p.fRe){
				if (sub < 2) GameScreen.addEffectEnd((short)60, sub, p.x, p.y,Dir,objMainEff);
				else{
					GameScreen.addEffectEnd((short)34, 0, p.x, p.y,Dir,objMainEff);
					GameScreen.addEffectEnd((short)87, frame, p.x, p.y,Dir,objMainEff);
				}
				VecEff.removeElement(p); 
				i--;
			}
		}
		if (f >= fRemove && VecEff.size() == 0) removeEff();
	}
	public void updateHachi_1(){
		if (f==01) addSound((byte)04);
		// Hits at f 0, 3, 6 and 9.
		if (f<10 && f % 3 == 0){
			setAva((byte)0,objBeFireMain);
			GameScreen.addEffectEnd((short)01, 0, toX + CRes.random_Am_0(15), toY + CRes.random_Am_0(15),Dir,objMainEff);
			addVir((byte)3,5,10,false);
		}
		if (f >= fRemove) removeEff();
	}
	
	public void updateGhin_2(){
		if (f==01 || f==8) addSound((byte)10);
		if (f==4){
			for (int i = 0; i < VecEff.size(); i++) {
				Point p = (Point)(VecEff.elementAt(i));
				p.dis = 2;
			}
		}
		if (f==12){
			for (int i = 0; i < VecEff.size(); i++) {
				Point p = (Point)(VecEff.elementAt(i));
				if (!checkNullObject(1)){
					if (Dir == 0) p.x = objFireMain.x + 20;
					else p.x = objFireMain.x - 20;
				}else p.x = x;
				// Stacks the points 4 px apart vertically, 20 px in front of the owner.
				p.y = objFireMain.y - 28 + i * 4;
				p.vx = vx;
			}
		} 

		for (int i = 0; i < VecEff.size(); i++){
			Point p = (Point)(VecEff.elementAt(i));
			p.update();
			//damage
			if (!checkNullObject(2) && i==0 && f % 4 == 0 && CRes.abs(p.x - objBeFireMain.x) < 30){
				GameScreen.addEffectEnd((short)01, 0, objBeFireMain.x + CRes.random_Am_0(5), objBeFireMain.y - objBeFireMain.hOne / 2 + CRes.random_Am_0(5),Dir,objMainEff);
				setAva((byte)0,objBeFireMain);
			}
		}
		if (f >= fRemove){
			if (!checkNullObject(1)) { 
				objFireMain.isPaintWeapon = true;
				objFireMain.vx = 0; 
			}
			removeEff();
		}
		else if (f >= 12 && !checkNullObject(1)) objFireMain.vx = vx; 
	}
	public void updatePearl_2(){
		// Fires at f 12, 16, 20 and so on. Listed targets go first, then random spots around the
		// main target.
		if (f > 10 && f < fRemove && f % 4 == 0){
			addSound((byte)19);
 			if (indexObjBefire < vecObjsBeFire.size()){
				Object_Effect_Skill objBe = (Object_Effect_Skill)(vecObjsBeFire.elementAt(indexObjBefire));
				indexObjBefire++;
				if (objBe != null){
					MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
					if (obj != null){
						int xdich = obj.x - x;
						int ydich = obj.y - obj.hOne / 2 - y; 
						Point_Focus p = new Point_Focus();
						p = create_Speed(xdich, ydich, p);
						p.frame = CRes.random(3);
						p.objMain = obj;
						VecSubEff.addElement(p); 
					}
				}  
			}else if (!checkNullObject(2)){
				int xdich = objBeFireMain.x + CRes.random_Am_0(30) - x;
				int ydich = objBeFireMain.y + CRes.random_Am_0(30) - objBeFireMain.hOne / 2 - y;
				Point_Focus p = new Point_Focus();
				p = create_Speed(xdich, ydich, p);
				p.frame = CRes.random(3);
				VecSubEff.addElement(p); 
			}
		}
		for (int i = 0; i < VecSubEff.size(); i++) {
			Point_Focus p = (Point_Focus)(VecSubEff.elementAt(i));
			p.update_Vx_Vy();
			if (p.f >= p.fRe){
				// Tracked targets get an impact tied to the object's ID, not to the point's own
				// position.
				if (p.objMain != null) GameScreen.addEffectEnd_ObjTo((short)55, 0, p.objMain.x, p.objMain.y - p.objMain.hOne / 2, p.objMain.ID,p.objMain.typeObject,Dir,objMainEff);
				else GameScreen.addEffectEnd((short)55, 0, p.x, p.y, Dir,objMainEff);
				VecSubEff.removeElement(p); 
				i--;
			}
		}
		if (f >= fRemove && VecSubEff.size() == 0 ) removeEff();
	}
	
	public void updateUrgot3(){
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point)(VecEff.elementAt(i));
			// Bounces vy between y 0 and y -30, flipping only when moving past a bound.
			if (p.vy > 0 && p.y >= 0 || p.vy < 0 && p.y <= -30) p.vy = -p.vy; 
			p.y += p.vy; 
		}
		if (f == 30 && !checkNullObject(1)){
			objFireMain.x = toX;
			objFireMain.y = toY;
		}
		if (f >= fRemove)  removeEff();
	}
	
	public void updatexerath3(){ 
		// x1000 holds x scaled by 1000 (toX 150 gives 150000), while y1000 is used unscaled.
		// vy1000 grows by xplus each step.
		vy1000 += xplus;
		x1000 += vx1000;
		y1000 += vy1000;
		if (f == fRemove){
			x1000 = toX * 1000;
			y1000 = toY;
			GameScreen.addEffectEnd((short)68, 0, toX,toY + 10,Dir,objMainEff);
		}
		if (f >= fRemove){
			if (VecEff.size() == 0) removeEff();
		} else {
			for (int i = 0; i < 1; i++) {
				Point p = new Point();
				p.x = x1000 / 1000;
				p.y = y1000;
				
				if (CRes.random(3) == 0) p.fraImgEff = fraImgSubEff; 
				else p.fraImgEff = fraImgSub2Eff;
				
				VecEff.addElement(p); 
			}
		}
		for (int i = 0; i < VecEff.size(); i++){
			Point p = (Point)(VecEff.elementAt(i));
			p.f++;
			// Trail points live 8 steps.
			if (p.f >= 8){
				VecEff.removeElement(p); 
				i--;
			}
		}
	}
	public void updateXerath2(){
		if (f > 10){
			for (int i = 0; i < vecPos.size(); i++){
				Point_Focus p = (Point_Focus)(vecPos.elementAt(i)); 
				p.f ++;
			}
		}
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateXerath1(){
		// Duration is the remaining time minus 200. For example, timeEnd 3000 and 100 elapsed give
		// 2700. A value above 32767 wraps when cast to short.
		if (f==5 && !checkNullObject(1)) GameScreen.addEffectEnd((short)30, 2, objFireMain.x, objFireMain.y - objFireMain.hOne / 2,(short)(timeEnd - (GameCanvas.timeNow - timeBegin) - 200),Dir,objMainEff);
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateNoTheoHuong_1(){
		if (f==5 && !checkNullObject(1)) {
			GameScreen.addEffectEnd((short)30, 2, objFireMain.x, objFireMain.y - objFireMain.hOne / 2,(short)(timeEnd - (GameCanvas.timeNow - timeBegin) - 200),Dir,objMainEff);
			x = objFireMain.x;
			y = objFireMain.y;
		}

		if (f==20 || f==40){
			for (int i = 0; i < 4; i++){
				Point p = new Point();
				// am_duong multiplies every offset, so its sign picks the side. Four rows sit 20
				// px apart from y - 30 to y + 30.
				p.x = x + am_duong * 20; 
				p.y = y - 30 + i * 20;
				p.vx = am_duong * 40;
				VecEff.addElement(p); 
			} 
		}
		
		for (int i = 0; i < VecSubEff.size(); i++) {
			Point p = (Point)(VecSubEff.elementAt(i));
			p.f++;
			// Trail frames advance every second step after step 6, and the point is removed once
			// the frame passes 2.
			if (p.f > 6 && p.f % 2 == 0) p.frame++;
			if (p.frame > 2){
				VecSubEff.removeElement(p); 
				i--;
			}
		}
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point)(VecEff.elementAt(i));
			p.f++;
			// Every third step a row drops a trail point at its old spot, then moves by vx.
			if (p.f % 3  == 1){
				Point p2 = new Point();
				p2.x = p.x;
				p2.y = p.y;
				VecSubEff.addElement(p2); 
				p.x += p.vx;
			}
			if (p.f > 13){
				VecEff.removeElement(p); 
			}
		}
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateNoTheoHuong_2(){
		// Fires at f 3, 9, 15, 21 and 27. f / 6 gives the column 0 to 4, 40 px apart; for example,
		// f 15 lands 20 + 80 px out.
		if (f < 30 && f % 6 == 3){
			addVir((byte)3,5,10,false);
			for (int i = 0; i < 4; i++)
				GameScreen.addEffectEnd((short)52, 0, (x + am_duong * 20) + am_duong * (f / 6) * 40, y - 30 + i * 20,Dir,objMainEff);
		} 
		
		if (f >= fRemove)  removeEff();
	}
	public void updateNoNangLuong3(){
		for (int i = 0; i < vecPos.size(); i++){
			Point_Focus p = (Point_Focus)(vecPos.elementAt(i));
			// Each position fires its hit once, on its first step, then lingers 8 steps.
			if (p.f == 0){
				addVir((byte)2,6,10,false);
				GameScreen.addEffectEnd((short)63, 0, p.x, p.y,Dir,objMainEff);
				GameScreen.addEffectEnd((short)59, 0, p.x, p.y,Dir,objMainEff);
			}
			p.f ++;
			if (p.f >= 8){
				vecPos.removeElement(p); 
				i--;
			}
		}
		if (f >= fRemove && vecPos.size() == 0)
			removeEff();
	}
	public void updateNoNangLuong2(){
		if (f > 25){
			for (int i = 0; i < vecPos.size(); i++){
				Point_Focus p = (Point_Focus)(vecPos.elementAt(i));
				p.f ++;
			}
		}
		if (GameCanvas.timeNow - timeBegin >= timeEnd) removeEff();
	}
	public void updateNoNangLuong1(){
		if (f==5) GameScreen.addEffectEnd((short)30, 2, objFireMain.x, objFireMain.y - objFireMain.hOne / 2,(short)(timeEnd - (GameCanvas.timeNow - timeBegin) - 200),Dir,objMainEff);
		// Scans only when CRes.random(6) returns 0.
		if (CRes.random(6) == 0){
			// Round-robin scan starting at indexObjBefire. It picks the first other player within
			// 220, and the next scan resumes after that player, wrapping to 0.
			for (int i = indexObjBefire; i < GameScreen.vecPlayers.size(); i++){
				MainObject obj = (MainObject)(GameScreen.vecPlayers.elementAt(i));
				if (indexObjBefire == GameScreen.vecPlayers.size() - 1) indexObjBefire = 0;
				if ( obj != objFireMain && MainObject.getDistance(objFireMain.x,objFireMain.y, obj.x,obj.y) <= 220){
					indexObjBefire = i + 1;
					if (indexObjBefire >= GameScreen.vecPlayers.size()) indexObjBefire = 0;
					GameScreen.addEffectEnd_ObjTo((short)22, 0, obj.x, obj.y - obj.hOne / 2,objFireMain.ID, objFireMain.typeObject,(byte)objFireMain.Dir,objMainEff);
					break;
				}
			}
		}
		
		if (GameCanvas.timeNow - timeBegin >= timeEnd || checkNullObject(1)) removeEff();
		
	}

}
