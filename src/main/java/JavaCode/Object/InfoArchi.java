/*
 * Holds one achievement's icon, text, progress and reward state. The constructor also works out
 * how many pixels the info text overflows its display width.
 */
package JavaCode.Object;

import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mFont;

public class InfoArchi {
	public short idIcon;
	public String name;
	public String info;
	public int valueCur;
	public int valueMax;
	public int maxLechInfo;
	public static byte REWARD_OFF=-1;
	public static byte REWARD_DOING=0;
	public static byte REWARD_READY=1;
	public static byte REWARD_GOT=2;
	public byte typeReward=-1;
	public InfoArchi(){
		
	}
	public InfoArchi(String name,String info,int valCur,int valMax,short idicon,byte typeReward){
		this.name=name;
		this.info=info;
		valueMax=valMax;
		valueCur=valCur;
		idIcon=idicon;
		this.typeReward=typeReward;
		// Available width is min(260, screen width) - 130. On a 240-wide screen that is 110, so a
		// 150-pixel text gives 40, plus a 30 margin, for 70. Text that fits gives zero or less.
		int wDia=260;
		if(wDia>GameCanvas.w)
			wDia=GameCanvas.w;
		wDia-=130;
		maxLechInfo=mFont.tahoma_7_black.getWidth(info)-wDia;
		
		if(maxLechInfo>0)
			maxLechInfo+=30;
	}
}
