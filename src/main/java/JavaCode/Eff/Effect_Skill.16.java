package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogicglobal.GlobalService;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

public class Effect_Skill extends MainEffect
{
	/**
	 * Gates every playSound call in this class.
	 */
	public boolean isAddSound;
	
	public mVector VecEff;
	public mVector VecSubEff;
	
	public MainObject objBeFireMain;
	/**
	 * Next entry of vecObjsBeFire to pick up; it only increases.
	 */
	public int indexObjBefire;
	
	public int xArchor, yArchor;//diem neo

	public void updateGalio2()
	{
		int goc;
		if(f == 2)
		{
			goc = 0;
			for(int i = 0; i<8; i++)
			{
				// Keeps the angle within 0..359. At frame 14 the last angle, 45 + 15*22 = 375,
				// wraps to 15.
				goc %= 360;
				// Different horizontal and vertical factors (43 vs 23) flatten the ring into an
				// ellipse.
				Point p2 = new Point(x+CRes.getcos(goc)*43/1000,y+CRes.getsin(goc)*23/1000);
				VecEff.addElement(p2);
				GameScreen.addEffectEnd((short) 66, 0, p2.x, p2.y, Dir, objMainEff);
				
				goc+=45;
			}
		}
		if(f == 8)
		{
			goc = 22;
			for(int i = 0; i<12; i++)
			{
				goc %= 360;
				Point p2 = new Point(x+CRes.getcos(goc)*65/1000,y+CRes.getsin(goc)*40/1000);
				VecEff.addElement(p2);
				GameScreen.addEffectEnd((short) 66, 0, p2.x, p2.y, Dir, objMainEff);
				
				goc+=30;
			}
		}
		
		if(f == 14)
		{
			goc = 45;
			addVir(2, 6, 12, false);
			for(int i = 0; i<16; i++)
			{
				goc %= 360;
				Point p2 = new Point(x+CRes.getcos(goc)*100/1000,y+CRes.getsin(goc)*65/1000);
				VecEff.addElement(p2);
				GameScreen.addEffectEnd((short) 66, 0, p2.x, p2.y, Dir, objMainEff);
				goc+=22;
			}
		}

		
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point p = (Point) VecEff.elementAt(i);
			p.f++;
			if(p.f >= 8)
			{
				VecEff.removeElement(p);
				// Step back after removing so the element that shifted into slot i is not skipped.
				i--;
			}
		}
		
		
		if(f >= fRemove)
			removeEff();
	}
	
	public void updatePan2()
	{
		// Remove and return first so nothing below touches a missing caster.
		if(f >= fRemove || checkNullObject(1))
		{
			removeEff();
			return;
		}
		if(f < 6)
		{
			objFireMain.dy = f*40;
		}
		if(f >= 6 && f <= 12)
		{
			objFireMain.dy = 40*12;
			objFireMain.isTanHinh = true;
		}
		
		// Moved to the destination while still hidden from frames 6 to 12.
		if(f == 13)
		{
			objFireMain.isTanHinh = false;
			objFireMain.x = toX;
			objFireMain.y = toY;
		}
		
		if(f > 13 && f < 18)
		{
			// Descent after the jump: f = 14..17 gives dy 360, 240, 120, 0.
			objFireMain.dy = (17-f)*40*3;
		}
		if (f >= 18) 
		{
			objFireMain.dy = 0;
		}
		
		if (f == 18) 
		{
			addVir(2, 6, 10, false);
			GameScreen.addEffectEnd((short) 65, 0, objFireMain.x, objFireMain.y+22, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 59, 0, objFireMain.x + CRes.random_Am_0(10), objFireMain.y, Dir, objMainEff);
			GameScreen.addEffectEnd((short) 59, 0, objFireMain.x + CRes.random_Am_0(10), objFireMain.y, Dir, objMainEff);
		}
	}
	
	public void update_Pan1()
	{
		if(f == 15)
		{
			Point p = new Point(toX, toY);
			VecEff.addElement(p);

		}
		// removeEff does not end this call; the frame checks below still run this tick.
		if(GameCanvas.timeNow - timeBegin >= timeEnd)
		{
			removeEff();
		}
		if(f == 17)
		{
			Point p = new Point(toX, toY);
			p.frame = 2;
			VecEff.addElement(p);
		}
		// At frames 19 and 21, points created with frame 2 step to 4 and then 6. From frame 26 on,
		// only their counters advance.
		if(f == 19 || f == 21 || f > 25)
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point p = (Point) VecEff.elementAt(i);
			if(f >= 25)
			{
				p.f++;
			}
			else if(p.frame == 2 || p.frame == 4)
			{
				p.frame += 2;
			}
		}
	}
	
	public void update_Zoro_s3_l3_New()
	{
		if(f >= fRemove ||checkNullObject(1))
		{
			if(isAddSound)
			mSound.playSound(9, mSound.volumeSound);
			
			addVir(10, 5, 10, true);
			for(int i = 0; i<VecEff.size(); i++)
			{
				Point p = (Point) VecEff.elementAt(i);
				int typeS = 0;
				if(typeEffect == 185){
					typeS = 1;
				}
				GameScreen.addEffectEnd((short) 64, typeS, p.x, p.y, Dir, objMainEff);
				
				setAva(1, p.obj);
			}
			
			removeEff();
			return;
		}
		// vx stays 0 until frame 6, then ±8 by Dir until frame 14 sets it back to 0.
		x1000 += vx;
		if(f == 6)
		{
			
			vx = 8;
			if(Dir == 0)
			{
				vx = -8;
			}
			objFireMain.vx = vx;
		}
		if(f == 12)
		{
			objFireMain.isTanHinh = true;
		}
		if(f == 14)
		{
			vx = 0;
			objFireMain.vx = vx;
			objFireMain.isTanHinh = true;
		}
		if(f == 20)
		{
			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						GameScreen.addEffectEnd((short) 108, 1, obj.x, obj.y - obj.hOne/2, Dir, objMainEff);
						GameScreen.addEffectEnd_ObjTo((short) 24, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, null);
					}
				}
			}
		}
		// From frame 16, one target is taken every third frame. The index advances even when the
		// target is gone, so skipped entries are never retried.
		if(f >= 16 && f%3 == 0 && indexObjBefire < vecObjsBeFire.size())
		{
			Object_Effect_Skill objBe = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
			indexObjBefire ++;
			if(objBe != null)
			{
				MainObject obj = MainObject.get_Object(objBe.ID, objBe.tem);
				if(obj != null)
				{
					Point p = new Point(obj.x, obj.y - obj.hOne/2);
					p.obj = obj;
					
					VecEff.addElement(p);
				}
			}
			
		}
		
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point p = (Point) VecEff.elementAt(i);
			p.f++;
			// p.obj is always set, because points are only added with a non-null object; each
			// point follows its target every tick.
			p.x = p.obj.x;
			p.y = p.obj.y - p.obj.hOne/2;
		}
		if(f == 24)
		{
			// Flip first so the caster gets the reversed direction and faces back after returning
			// to the anchor.
			changeDir();
			objFireMain.Dir = Dir;
			objFireMain.x = xArchor;
			objFireMain.y = yArchor;
			x = objFireMain.x;
			y = objFireMain.y - objFireMain.hOne/2;
			// x1000 is taken before x is shifted. For Dir 2: x1000 = anchor.x - 63 and x =
			// anchor.x + 15. For Dir 0: both are anchor.x - 15.
			x1000 = x - 15;
			y1000 = objFireMain.y - 22;
			
			int xdich = -15;
			if(Dir == 2){
				xdich = 15;
				x1000 = x - 63;	
			}
			x += xdich;
			y -= 5;
		}
		if(f == 26)
		{
			objFireMain.isTanHinh = false;
		}
	}

	// flips between left (0) and right (2)
	public void changeDir()
	{
		Dir = (byte) (Dir == 2 ? 0 : 2);
	}

	private void update_Zoro_s3_l2_New()
	{
		if(f == 13 || f == 20){
			if(isAddSound)
			{
				mSound.playSound(10, mSound.volumeSound);
			}
		}
		if(f == 15){
			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						GameScreen.addEffectEnd_ObjTo((short) 24, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, null);
					}
				}
			}
		}
		if(f > 20 && f%3 == 0 && indexObjBefire < vecObjsBeFire.size())
		{
			Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(indexObjBefire);
			indexObjBefire ++;
			if(objeff != null)
			{
				MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
				if(obj != null)
				{
					Point_Focus p = new Point_Focus();
					int ybe = y;
					if(!checkNullObject(1))
					{
						ybe = objFireMain.y;
					}
					
					int xdich = obj.x - x;
					int ydich = obj.y - ybe;
					p = create_Speed(xdich, ydich, p, x, ybe, obj.x, obj.y);
					p.objMain = obj;
					VecEff.addElement(p);
				}
			}
		}
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			// On arrival the projectile locks onto its target. For three more frames the target
			// jitters in height and is set to -1, and the projectile is dropped at fRe+8.
			if(p.f == p.fRe)
			{
				setAva(1, p.objMain);
				p.vx = 0;
				p.vy = 0;
				p.x = p.objMain.x;
				p.y = p.objMain.y;
			}
			if(p.f > p.fRe)
			{
				p.objMain.dy = CRes.random(20, 30);
				if(p.f < p.fRe+4)
				{
					setAva(-1, p.objMain);
				}
				if(p.f >= p.fRe+8)
				{
					VecEff.removeElement(p);
					i--;
				}
			}
		}
		// Ends at fRemove even if projectiles are still in flight, unlike the Sea updates.
		if(f >= fRemove)
		{
			removeEff();
		}
	}
	
	private void update_Zoro_s3_l1_New()// set doit ava
	{
		if(f == 13 || f == 20){
			if(isAddSound)
			{
				mSound.playSound(10, mSound.volumeSound);
			}
		}
		if(f == 15){
			for (int i = 0; i < vecObjsBeFire.size(); i++) {
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						GameScreen.addEffectEnd_ObjTo((short) 24, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, null);
					}
				}
			}
		}
		if(f == 23)
		{
			
			for (int i = 0; i < vecObjsBeFire.size(); i++) 
			{
				Object_Effect_Skill objeff = (Object_Effect_Skill) vecObjsBeFire.elementAt(i);
				
				if(objeff != null)
				{
					MainObject obj = MainObject.get_Object(objeff.ID, objeff.tem);
					if(obj != null)
					{
						
						GameScreen.addEffectEnd((short) 11, 0, obj.x, obj.y - obj.hOne/2, Dir, objMainEff);
						
						setAva(0, obj);
					}
				}
			}
		}
		if(f >= fRemove)
		{
			removeEff();
		}
	}
	
	private void updateLuffyMon16_17()
	{
		if(f == 1 || f == 5 || f == 10)
		{
			int xlech = 20;
			if(Dir == 0){
				xlech = -20;
			}
			setAva(0, objBeFireMain);
			if(!checkNullObject(2))
			GameScreen.addEffectEnd((short) 35, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2, Dir, objMainEff);
			
			if(!checkNullObject(1))
			{
				// Variant 2 at frame 5, variant 1 at frames 1 and 10, offset 20 px toward the
				// facing.
				GameScreen.addEffectEnd((short) 72, f == 5 ? 2 : 1, x + xlech, objFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
		}
		if(f >= fRemove)
		{
			removeEff();
		}
	}
	
	private void updateLuffySea1()
	{
		
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if(p.f >= p.fRe)
			{
				GameScreen.addEffectEnd((short) 93, 0, p.x, p.y, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 8, 0, p.x, p.y, Dir, objMainEff);

				VecEff.removeElement(p);
				i--;
				continue;
			}
		}
		// Two projectiles per volley, aimed at the target's mid-height.
		if(f == 3 || f == 11)
		{
			if(isAddSound)
			{
				mSound.playSound(11, mSound.volumeSound);
			}
			
			if(!checkNullObject(2)){
				for(int i = 0; i<2; i++)
				{
					Point_Focus p = new Point_Focus(x, y);
					int xdich = objBeFireMain.x - x;
					int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - y;
					p = create_Speed(xdich, ydich, p);
					p.frame = CRes.random(3);
					p.dis = Dir;
					VecEff.addElement(p);
				}
			}
		}
		
		// Waits for every projectile to land, even past fRemove.
		if(f >= fRemove && VecEff.size() == 0)
		{
			removeEff();
		}
		
	}
	
	private void updateLuffySea2()
	{
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if(p.f >= p.fRe)
			{
				GameScreen.addEffectEnd((short) 8, 0, p.x, p.y, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 4, p.x, p.y, Dir, objMainEff);
				VecEff.removeElement(p);
				i--;
			}
			else if(typeEffect == 135)
			{
				Point p2 = new Point(p.x, p.y);
				VecSubEff.addElement(p2);
			}
		}
		for(int i = 0; i<VecSubEff.size(); i++)
		{
			Point p = (Point) VecSubEff.elementAt(i);
			p.f++;
			if(p.f >= 4)
			{
				VecSubEff.removeElement(p);
				i--;
			}
		}
		// Caster rises dy 8, 16, 24, 32, holds 32 for frames 14..16, then falls 24, 16, 8, 0.
		if(f >= 10 && f <= 13){
			if(!checkNullObject(1))
				objFireMain.dy = (f-9)*4*2;
		}
		if(f >= 14 && f <= 16){
			if(!checkNullObject(1))
				objFireMain.dy = 4*8;
		}
		if(f >= 17 && f <= 20){
			if(!checkNullObject(1))
				objFireMain.dy = (20-f)*4*2;
		}
		if(f == 3 || f == 6)
		{
			if(isAddSound)
			{
				mSound.playSound(11, mSound.volumeSound);
			}
			
			if(!checkNullObject(2)){
				for(int i = 0; i<2; i++)
				{
					Point_Focus p = new Point_Focus(x, y);
					int xdich = objBeFireMain.x - x;
					int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - y;
					p = create_Speed(xdich, ydich, p);
					p.frame = CRes.random(3);
					p.dis = Dir;
					if(typeEffect == 135)
					{
						p.maxdis = 1;
					}
					VecEff.addElement(p);
				}
			}
		}
		if(f == 12)
		{
			if(isAddSound)
			{
				mSound.playSound(6, mSound.volumeSound);
			}
		}
		if(f == 15)
		{
			if(!checkNullObject(3)){
				Point_Focus p = new Point_Focus(x, y);
				int xdich = objBeFireMain.x - x;
				// Starts from the raised caster, so the lift is subtracted from y.
				int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - (y - objFireMain.dy);
				
				p = create_Speed(xdich, ydich, p, x, y-objFireMain.dy, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2);
				p.maxdis = 1;
				p.frame = CRes.random(4);
				p.dis = Dir;
				VecEff.addElement(p);
			}
		}
		// Lowers the caster before removing so it is not left raised.
		if(f >= fRemove && VecEff.size() == 0)
		{
			if(!checkNullObject(1))
				objFireMain.dy = 0;
			removeEff();
		}
		
	}
	
	private void updateLuffySea3()
	{
		for(int i = 0; i<VecEff.size(); i++)
		{
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			p.update_Vx_Vy();
			if(p.f >= p.fRe)
			{
				addVir(5, 5, 10, true);
				GameScreen.addEffectEnd((short) 8, 0, p.x, p.y, Dir, objMainEff);
				VecEff.removeElement(p);
				i--;
			}
		}
		// Lift ramps 10, 20, 30, 40, holds 40 for frames 26..35, then falls 30, 20, 10, 0.
		if(f >= 22 && f <= 25){
			if(!checkNullObject(1))
				objFireMain.dy = (f-21)*5*2;
		}
		if(f >= 26 && f <= 35){
			if(!checkNullObject(1))
				objFireMain.dy = 5*8;
		}
		if(f >= 36 && f <= 39){
			if(!checkNullObject(1))
				objFireMain.dy = (39-f)*5*2;
		}
		if(f == 10 || f == 20 || f == 34)
		{
			if(isAddSound)
			{
				mSound.playSound(6, mSound.volumeSound);
			}
			
			if(!checkNullObject(3)){
				{
					Point_Focus p = new Point_Focus(x, y);
					int xdich = objBeFireMain.x - x;
					int ydich = objBeFireMain.y - objBeFireMain.hOne/2 - (y - objFireMain.dy);
					p = create_Speed(xdich, ydich, p, x, y-objFireMain.dy, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne/2);
					p.frame = CRes.random(4);
					p.dis = Dir;
					VecEff.addElement(p);
				}
			}
		}
		if(f == 1 || f == 11 || f == 26)
		{
			GameScreen.addEffectEnd((short) 30, 0, x, y - objFireMain.dy, 250, Dir, objMainEff);
		}
		if(f >= fRemove && VecEff.size() == 0)
		{
			if(!checkNullObject(1))
				objFireMain.dy = 0;
			removeEff();
		}
		
	}
	
	private void updateSanjiSea1()
	{
		// Caster is hidden for frames 0..4 and 11..15 and visible otherwise.
		if(f > 4 && (f < 11 || f > 15)){
			if(!checkNullObject(1))
				objFireMain.isTanHinh = false;
		}
		else{
			if(!checkNullObject(1))
				objFireMain.isTanHinh = true;
		}
		if(f == 2)
		{
			if(!checkNullObject(3)){
				// Places the caster 20 px behind the target for the facing. With Dir 0 that is the
				// right side.
				int xset = objBeFireMain.x - 20;
				if(Dir == 0){
					xset = objBeFireMain.x + 20;
				}
				objFireMain.x = xset;
				objFireMain.y = objBeFireMain.y;
			}
		}
		
		if(f == 12)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
			}
		}
		if(objBeFireMain != null && objBeFireMain.hOne > 0 && (f == 6 || f == 9))
		{
			if(isAddSound && f == 6)
			{
				mSound.playSound(2, mSound.volumeSound);
			}
			if(!checkNullObject(2)){
				// hOne/4*3 divides first. For hOne 50 that is 12*3 = 36, so hits land within the
				// lower part of the target.
				GameScreen.addEffectEnd((short) 1, 0, objBeFireMain.x+CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3), Dir, objMainEff);
				GameScreen.addEffectEnd((short) 93, 2, objBeFireMain.x + CRes.random_Am_0(15), objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3), Dir, objMainEff);
			}
		}

		if(f >= fRemove)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
			}
			removeEff();
		}
	}
	
	private void updateSanjiSea2()
	{
		// Hidden for frames 0..4 and 8..13 and at frame 19.
		if(f > 4 && (f < 8 || f > 13) && f != 19){
			if(!checkNullObject(1))
				objFireMain.isTanHinh = false;
		}
		else{
			if(!checkNullObject(1))
				objFireMain.isTanHinh = true;
		}
		if(f == 2)
		{
			if(!checkNullObject(3)){
				int xset = objBeFireMain.x - 20;
				if(Dir == 0){
					xset = objBeFireMain.x + 20;
				}
				objFireMain.x = xset;
				objFireMain.y = objBeFireMain.y;
				objFireMain.Dir = Dir;
			}
		}
		
		if(f == 12)
		{
			if(!checkNullObject(3)){
				// Jumps to the opposite side of the target and faces back toward it.
				int xset = objBeFireMain.x + 20;
				if(Dir == 0){
					xset = objBeFireMain.x - 20;
				}
				objFireMain.x = xset;
				objFireMain.y = objBeFireMain.y;
				objFireMain.Dir = Dir == 0 ? 2 : 0;
			}
		}
		
		if(f == 19)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
				objFireMain.Dir = Dir;
			}
		}
		
		if(objBeFireMain != null && objBeFireMain.hOne > 0 && (f == 4 || f == 6 || f == 14 || f == 16))
		{
			if(isAddSound && (f == 4 || f == 14))
			{
				mSound.playSound(2, mSound.volumeSound);
			}
			if(!checkNullObject(3)){
				if(objFireMain.hOne > 0){
					int lech = 25;
					// Uses the caster's own Dir, which frame 12 reverses, so the slash stays in
					// front of it.
					if(objFireMain.Dir == 0){
						lech = -25;
					}
					GameScreen.addEffectEnd((short) 36, 0, objFireMain.x + lech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				}
				
				if(typeEffect == 137)
				{
					// This local x hides the field x inside this block.
					int x = objBeFireMain.x;
					GameScreen.addEffectEnd((short) 1, 0, x+CRes.random_Am_0(15),
							objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3), Dir, objMainEff);
				}
				else {
					int x = objBeFireMain.x;
					GameScreen.addEffectEnd((short) 4, 0, x + CRes.random_Am_0(15),
							objBeFireMain.y - CRes.random(0, objBeFireMain.hOne/4*3) - 10, Dir, objMainEff);
					addVir(5, 5, 10, true);
				}
			}
		}

		if(f >= fRemove)
		{
			if(!checkNullObject(1)){
				objFireMain.x = x;
				objFireMain.y = y;
				objFireMain.Dir = Dir;
				// Restores visibility along with position and facing, since the effect may end on
				// a hidden frame.
				objFireMain.isTanHinh = false;
			}
			removeEff();
		}
	}

	public void addVir(int ran, int min, int max, boolean isPlayer)
	{
		// With isPlayer, the screen only shakes when the caster is the local player.
		if(isPlayer)
		{
			if(checkNullObject(1) || objFireMain != GameScreen.player)
			{
				return;
			}
		}
		if(CRes.random(ran) == 0)
		{
			LoadMap.timeVibrateScreen = CRes.random(min, max);
		}
	}

	/**
	 * The parameters x and y hide the fields of the same name inside this method.
	 */
	public void sendMove(int x, int xto, int y, int yto) {
		if(objFireMain == GameScreen.player)
		{
			if(MainObject.getDistance(x, y, x, y) <= 30)
			{
				objFireMain.x = xto;
				objFireMain.y = yto;
			}
			int maxdis = CRes.abs(x - xto);
			if(maxdis < CRes.abs(y - yto))
			{
				maxdis = CRes.abs(y - yto);
			}
			int sochia = maxdis/20;
			if(sochia == 0)
				sochia = 1;
			int vx = (xto - x)/sochia;
			// Steps of about 20 px along the longer axis, at least one so the division below never
			// divides by zero. Example: 45 px right gives 2 steps of 22, reaching 44, and the
			// final assignment snaps to 45.
			int vy = (xto - x)/sochia;
			for(int i = 0; i<sochia; i++){
				objFireMain.x += vx;
				objFireMain.y += vy;
				
				// Each intermediate step is sent to the server; for any other object the position
				// is only set locally.
				GlobalService.gI().Obj_Move((short)objFireMain.x, (short)objFireMain.y);
			}
			// Integer division can leave a remainder, so the target is set exactly and sent once
			// more after the steps.
			objFireMain.x = xto;
			objFireMain.y = yto;
			
			GlobalService.gI().Obj_Move((short)objFireMain.x, (short)objFireMain.y);
		}
		else{
			objFireMain.x = xto;
			objFireMain.y = yto;
		}
	}
}
