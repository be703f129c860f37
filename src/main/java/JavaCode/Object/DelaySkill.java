/*
 * Tracks one skill's cooldown, with value as the remaining milliseconds and limit as the full
 * duration. paint draws a shrinking overlay frame and the remaining time while value is positive.
 * getDelay lazily creates entries in Player.delaySkill, keyed by the skill index as a string.
 */
package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class DelaySkill {
	public long timebegin;
	public int limit;
	public int value=0;
	public byte typeSkill;
	public DelaySkill(){
		
	}
	public void paint(mGraphics g,int x,int y,int wDia){
		FrameImage fra=AvMain.fraDelay;
		// Width is capped at 32, and a width of 24 or less switches to the smaller frame set.
		if(wDia>32)
			wDia=32;
		if(wDia<=24)
			fra=AvMain.fraDelay2;
		if(limit>0){
			
			if(value>0){
				// Maps progress to a frame: with limit 5000 and value 3000, frame = 4 - 3000/1000
				// = 1.
				int frame=4-value/(limit/5);
				if(frame>=0&&frame<=5){
					mImage imgFrame=fra.imgFrame;
					g.drawRegion(imgFrame, fra.frameWidth/2-wDia/2, fra.frameWidth/2-wDia/2+
						fra.frameHeight*frame, wDia, wDia, 0,x,y, 0);
				}
					
				int second=value/1000;
				String strsecond;
				if(second==0){
					// Below one second, tenths are shown, so value 750 gives "0.7".
					strsecond="0."+(value%1000)/100;
				}
				else{
					strsecond=second+"";
				}
				mFont.tahoma_7_white.drawString(g, strsecond,x+wDia/2,y+wDia/2-5, 2);
			}
			else{
				// Just after cooldown ends (value -149 to 0) the slot is highlighted. A fresh
				// entry starts at -150, so it is not highlighted.
				if(value>-150){
					g.setColor(0xffeeeecc);
					g.fillRoundRect(x+1,y+1,wDia-2,wDia-2,4,4);
				}
			}
		}
	}
	public boolean isCoolDown(){
		return value<=0;
	}
	public static DelaySkill getDelay(int index){
		DelaySkill delay=(DelaySkill)Player.delaySkill.get(index+"");
		if(delay==null){
			delay=new DelaySkill();
			// A new entry counts as cooled down, and with limit 0 paint draws nothing for it.
			delay.value=-150;
			delay.limit=0;
			delay.timebegin=GameCanvas.timeNow;
			Player.delaySkill.put(index+"", delay);
		}
		return delay;
	}
}
