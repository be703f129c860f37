package JavaCode.Eff;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/*
 * Skill animation updates: they place and move the attack effects and the objects they act on,
 * frame by frame.
 */
public class Effect_Skill extends MainEffect {
	public boolean isAddSound;
	public mVector VecEff;
	/**
	 * This is a field because the lift shrinks from one frame to the next, so its value must
	 * survive between update calls.
	 */
	int giatocFly;
	public MainObject objBeFireMain;
	
	/**
	 * Every xlech offset is mirrored when Dir is 0. With typeEffect 83 the strike comes once, on
	 * frame 15; all other types strike twice, on frames 13 and 17.
	 */
	public void updateLuffyS1_L3_SHORT(){
		if(f==4){
			int xlech = 0;
			if(isAddSound) mSound.playSound(2, mSound.volumeSound);
			xlech = 28;
			if(Dir==0) xlech = -28;
			if(!checkNullObject(2)){
				setDy(-6, objBeFireMain);
				if(objBeFireMain.typeObject == 1){
					if(objBeFireMain.Action != 4)
						objBeFireMain.Action = 3;
				}
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)) 
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
		}
				
		if(f==5){
			if(isAddSound) mSound.playSound(6, mSound.volumeSound);
			int xlech = -15;
			if(Dir==0) xlech = 15;
			GameScreen.addEffectEnd((short) 30, 0, x + xlech, y, 150, Dir, objMainEff);
		}
		if(typeEffect == 83){
			if(f==15){
				if(isAddSound) mSound.playSound(5, mSound.volumeSound);
				addVir(5,5,10, true);
				setAva(2, objBeFireMain);
				int xlech = 28;
				if(Dir==0) xlech= -28;
				if(!checkNullObject(2)){
					GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 108, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
				}
				if(!checkNullObject(1)){
					GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
					GameScreen.addEffectEnd((short) 54, 0, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				}
			}
		}else if(f == 13 ){
			if(isAddSound) mSound.playSound(5, mSound.volumeSound);
			addVir(5,5,10, true);
			setAva(2, objBeFireMain);

			int xlech = 28;
			if(Dir==0) xlech= -28;
			if(!checkNullObject(2)){
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)){
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 54, 7, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}
		}else if( f == 17){
			if(isAddSound) mSound.playSound(5, mSound.volumeSound);
			addVir(5,5,10, true);
			setAva(2, objBeFireMain);

			int xlech = 28;
			if(Dir==0) xlech= -28;
			if(!checkNullObject(2)){
				GameScreen.addEffectEnd((short) 8, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 0, objBeFireMain.x, objBeFireMain.y - objFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)){
				GameScreen.addEffectEnd((short) 25, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 54, 6, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/3*2 + 10, Dir, objMainEff);
			}
		}
		// Removal is checked last, so a strike that falls on the final frame still spawns its
		// effects.
		if(f >= fRemove) removeEff();
	}
	
	/**
	 * Nothing happens until the final frame. Then every effect spawns at once and the effect
	 * removes itself in the same call.
	 */
	public void updateMorgan_1(){
		if(f >= fRemove){
			int xlech = 0, ylech = 0;
			if(!checkNullObject(1)){
				ylech = -10; xlech = 20;
				if(Dir==0) xlech = -20;
				// The three copies step inward from 20 to 13 to 5 pixels ahead of the attacker.
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
				xlech = 13;
				if(Dir==0) xlech = -13;
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
				xlech = 5;
				if(Dir==0) xlech = -5;
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
			}
			if(!checkNullObject(2)){
				addVir(3, 5, 10, false);
				setAva(1, objBeFireMain); 
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			removeEff();
		}
	}
	
	/**
	 * Like updateMorgan_1, everything spawns on the final frame, but with type 0 and no addVir
	 * call.
	 */
	public void updateMorgan_2(){
		if(f >= fRemove){
			int xlech = 0, ylech = 0;
			if(!checkNullObject(1)){
				ylech = -10; xlech = 20;
				if(Dir==0) xlech = -20;
				int typeS1 = 0;
				GameScreen.addEffectEnd((short) 16, typeS1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech,Dir, objMainEff);
				xlech = 15;
				ylech = ylech + 3;
				if(Dir==0) xlech = -13;
				GameScreen.addEffectEnd((short) 16, typeS1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 - 7,Dir, objMainEff);
				xlech = 10;
				ylech = ylech + 3;
				if(Dir==0) xlech = -5;
				GameScreen.addEffectEnd((short) 16, typeS1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 - 4,Dir, objMainEff);
			}
			if(!checkNullObject(2)){
				setAva(1, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			removeEff();
		}
	}
	
	public void updateZoroS2_New(){
		// Either the frame limit or checkNullObject(3) ends the skill. The cleanup stops the
		// attacker where it stands and clears isTanHinh, so it never stays hidden after the effect
		// is gone.
		if(f >= fRemove || checkNullObject(3)){
			if(isAddSound) mSound.playSound(9, mSound.volumeSound);
			if(!checkNullObject(2)){
				setAva(2, objBeFireMain); 
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
			}
			if(!checkNullObject(1)){
				int xlech = 30, ylech = 0, typeS = 0;
				if(Dir==0) xlech = -30;
				if(typeEffect == 184){
					typeS = 2;
					ylech = 10;
				}
				GameScreen.addEffectEnd((short) 26, typeS, objFireMain.x + xlech, objFireMain.y - 5 + ylech,Dir, objMainEff);
				objFireMain.vx = 0; objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
				objFireMain.isTanHinh = false;
				
			}
			removeEff();
		}else{
			// The attacker is hidden on frames 13-19, 23-25, 29-31 and 35-37; the strike frames
			// 20, 26 and 32 fall in the gaps, so it is always visible when it hits.
			if( (f > 12 && f < 20 ) || (f > 22 && f < 26) || (f > 28 && f < 32) || (f > 34 && f < 38) ) objFireMain.isTanHinh = true;
			else objFireMain.isTanHinh = false;
			
			int ylechUnity = 5;
			if(f==17) { objFireMain.y = objBeFireMain.y ; giatocFly = 8 ; }
			// The lift halves each frame: 8, 4 and 2 on frames 17-19, so the target rises by 14
			// before frame 20 pins dy at 20.
			if(f<20 && f>=17) {
				objBeFireMain.dy += giatocFly;
				giatocFly = giatocFly/2;
			}
			// Each later strike stage raises dy, from 20 to 30 to 40, with the attacker always 5
			// below the target.
			if(f>=20 && f<26) { giatocFly = 0; objBeFireMain.dy = 20; objFireMain.dy = 15; }
			if(f==20) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5, 10, true);
				int xlech = 20;
				if(Dir==0) xlech = -20;
				// The attacker is placed xlech behind the target point, and half the target's
				// height lower.
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				if(typeEffect == 184){
					typeS = -1;
					xlech  = 10;
					if(Dir==0) xlech = -10;
				}
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylechUnity,Dir, objMainEff);
			}
			if(f>=26 && f<32) { objBeFireMain.dy = 30; objFireMain.dy = 25; }
			if(f==26){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5,10, true);
				// Dir must flip before xlech is computed, so the attacker lands on the opposite
				// side of the target on each strike.
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 30;
				if(Dir==0) xlech = -30;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 2;
				if(typeEffect == 184){
					typeS = -2;
					xlech  = 15;
					if(Dir==0) xlech = -15;
				}
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylechUnity,Dir, objMainEff);
			}
			if(f==32) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 20;
				if(Dir==0) xlech = -20;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				objBeFireMain.dy = 40; objFireMain.dy = 35;
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				if(typeEffect == 184){
					typeS = -1;
					xlech  = 10;
					if(Dir==0) xlech = -10;
				}
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylechUnity,Dir, objMainEff);
			}
			if(f==38){
				changeDir();
				objFireMain.Dir = Dir;
				Point_Focus p = new Point_Focus();
				
				int xlech = 20;
				if(Dir==0) xlech = -20;
				
				// swap the start and target points so the attacker flies back
				int toXtam = toX, toYtam = toY;
				// After the swap, x,y hold the old target and toX,toY hold the old start. xdich is
				// measured from the attacker's new spot, which is xlech behind x.
				toX = x; toY =y;
				x = toXtam; y = toYtam;
				
				int xdich = toX - (x - xlech);
				int ydich = toY - y;
				objFireMain.x = x - xlech; objFireMain.y = y;
				objFireMain.dy = 0; objBeFireMain.dy = 0;
				
				// create_Speed fills p with the velocity and end point that the attacker copies
				// below.
				create_Speed(xdich, ydich, p);
				
				objFireMain.vx = p.vx;
				objFireMain.vy = - p.vy;
				
				objFireMain.toX = p.toX;
				objFireMain.toY = p.toY;
			}
			// Once the attacker is closer to its target than vMax, it is pinned there, so it does
			// not step past the target or oscillate around it.
			if(f> 38 && MainObject.getDistance(objFireMain.x, objFireMain.y, objFireMain.toX, objFireMain.toY) < vMax){
				objFireMain.vx = 0;objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
			}
		}
	}
	
	public void updateZoroS2_New_SHORT(){
		// Either the frame limit or checkNullObject(3) ends the skill. The cleanup stops the
		// attacker and clears isTanHinh before removal.
		if(f >= fRemove || checkNullObject(3)){
			if(!checkNullObject(1)){
				int xlech = 30;
				if(Dir==0) xlech = -30;
				int typeS = 0;
				if(typeEffect == 184) typeS = 2;
				GameScreen.addEffectEnd((short) 26, typeS, objFireMain.x + xlech, objFireMain.y - 5,Dir, objMainEff);
				GameScreen.addEffectEnd((short) 108, 3, objFireMain.x + xlech, objFireMain.y - 35,Dir, objMainEff);
				objFireMain.vx = 0; objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
				objFireMain.isTanHinh = false;
			}
			removeEff();
		}else{
			// The attacker is hidden on frames 3-9, 13-15 and 19-21; the strike frames 10, 16 and
			// 22 fall in the gaps, so it is visible when it hits.
			if( (f > 2 && f < 10 ) || (f > 12 && f < 16) || (f > 18 && f < 22) ) objFireMain.isTanHinh = true;
			else objFireMain.isTanHinh = false;
			
			int ylech = 5;
			if(f==7) { objFireMain.y = objBeFireMain.y ; giatocFly = 8 ; }
			// The lift halves each frame: 8, 4 and 2 on frames 7-9, so the target rises by 14
			// before frame 10 pins dy at 20.
			if(f<10 && f>=7) {
				objBeFireMain.dy += giatocFly;
				giatocFly = giatocFly/2;
			}
			if(f>=10 && f<16) { giatocFly = 0; objBeFireMain.dy = 20; objFireMain.dy = 15; }
			if(f==10) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5, 10, true);
				int xlech = 20;
				if(Dir==0) xlech = -20;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech,Dir, objMainEff);
			}
			if(f>=16 && f<22) { objBeFireMain.dy = 30; objFireMain.dy = 25; }
			if(f==16){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5,10, true);
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 30;
				if(Dir==0) xlech = -30;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 2;
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech,Dir, objMainEff);
			}
			
			if(f==22) {
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				changeDir();
				objFireMain.Dir = Dir;
				int xlech = 20;
				if(Dir==0) xlech = -20;
				objFireMain.x = toX - xlech; 
				objFireMain.y = toY + objBeFireMain.hOne/2;
				setAva(0, objBeFireMain);
				objBeFireMain.dy = 40; objFireMain.dy = 35;
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				int typeS = 1;
				GameScreen.addEffectEnd((short) 16, typeS, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech,Dir, objMainEff);
				

				// Frame 22 is the last strike in the short version, so the finishing hit is merged
				// into it here, not done in the end branch.
				if(isAddSound) mSound.playSound(9, mSound.volumeSound);
				if(!checkNullObject(2)){
					setAva(2, objBeFireMain); 
					GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				}
				
			}
			
			// Past frame 23, the attacker is pinned once it is within vMax of its target, so it
			// does not overshoot.
			if(f>23 && MainObject.getDistance(objFireMain.x, objFireMain.y, objFireMain.toX, objFireMain.toY) < vMax){
				objFireMain.vx = 0;objFireMain.vy = 0;
				objFireMain.toX = objFireMain.x; objFireMain.toY = objFireMain.y;
			}
		}
	}
	
	
	public void updateZoroS1_New(){
		if(f >= fRemove || checkNullObject(3)){
			if(!checkNullObject(1)){
				objFireMain.vx = 0; objFireMain.dy = 0;
			}
			removeEff();
		}else{
			// Each point is pinned onto the target on the frame after fRe and lives 10 more
			// frames. The i-- after removal makes sure the element that shifts into slot i is not
			// skipped.
			for(int i=0; i< VecEff.size();i++){
				Point_Focus p = (Point_Focus) VecEff.elementAt(i);
				p.update_Vx_Vy();
				if(p.f == p.fRe + 1) { 
					p.vx = 0; p.vy = 0; p.x = objBeFireMain.x; p.y = objBeFireMain.y;
				} 
				if(p.f > p.fRe + 10) { VecEff.removeElement(p); i--; }
			}
			int ylech = 5;
			if(f<=fRemove){
				if(f==21) giatocFly = 12;
				// The lift drops by 2 each frame: 12, 10, 8, 6, 4 and 2 on frames 21-26, adding 42
				// to dy before frame 27 sets it to 45.
				if(f>=21 && f<=26) { objBeFireMain.dy += giatocFly; giatocFly -=2; }
				
				// f>26 is tested first, so frames 22-26 fall to the later branches and frame 24
				// also sets the approach speed.
				if(f>26) { 
					giatocFly = 0; 
					setAva(-1, objBeFireMain);
					objFireMain.y = objBeFireMain.y;
					objFireMain.vx = 0;
					objFireMain.dy = 40; objBeFireMain.dy = 45; 
				}else if( f==24){ 
					setAva(-1, objBeFireMain); 
					// The landing point is 10 pixels from the target, on the side mirrored by Dir.
					int xset = objBeFireMain.x - 10; if(Dir==0)  xset = objBeFireMain.x + 10;
					int dis = xset - objFireMain.x;
					// The horizontal gap is closed in about four frames. Integer division
					// truncates, so a gap of 42 gives vx 10.
					objFireMain.vx = dis/4;
				}else if(f>=22) { setAva(-1, objBeFireMain); }
			}
			
			//danh len lan 1
			if(f==5 || f==37){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5,10, true);
				// Frames 5 and 37 share this hit, but setAva runs only on frame 5.
				if(f==5) { setAva(0, objBeFireMain); }
				int xlech = 20; if(Dir==0) xlech = -20;
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech, Dir, objMainEff);
			}
			//danh len lan 2
			if(f==10 || f==42){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				if(f==10) { setAva(0, objBeFireMain); }
				int xlech = 30; if(Dir==0) xlech = -30;
				GameScreen.addEffectEnd((short) 10, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 2, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + ylech, Dir, objMainEff);
			}
			//danh len lan 3
			if(f==47){
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				int xlech = 20; if(Dir==0) xlech = -20;
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, objFireMain.x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech, Dir, objMainEff);
			}
			
			if(f==12){
				GameScreen.addEffectEnd((short) 30, 0, objFireMain.x, objFireMain.y - objFireMain.hOne/2, 300, Dir, objMainEff);
			}
			
			//danh xoay
			if(f==22){
				if(isAddSound) mSound.playSound(8, mSound.volumeSound);
				if(isAddSound) mSound.playSound(7, mSound.volumeSound);
				addVir(5,5, 10, true);
				int xlech = 20; if(Dir==0) xlech = -20;
				setAva(0, objBeFireMain);
				GameScreen.addEffectEnd((short) 19, 0, objBeFireMain.x, objBeFireMain.y - objBeFireMain.dy - objBeFireMain.hOne/2, Dir, objMainEff);
				GameScreen.addEffectEnd((short) 16, 1, x + xlech, objFireMain.y - objFireMain.dy - objFireMain.hOne/2 + -10 + ylech, Dir, objMainEff);
				
				// The spin hit launches a Point_Focus from the effect's position toward the
				// target. The VecEff loop above moves it each frame until it expires.
				int xdich = objBeFireMain.x - x;
				int ydich = objBeFireMain.y - y;
				Point_Focus p = new Point_Focus();
				p = create_Speed(xdich, ydich, p);
				VecEff.addElement(p);
			}
		}
	}
	

}
