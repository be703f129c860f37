/*
 * Draws numbers from digit sprite strips chosen by a type code: 13 to 16 and 18 pick a strip, 17
 * draws a single image, and 16 adds an animated tag. Images are created lazily, so a paint call
 * that finds its image null loads it instead of drawing, and the number appears from the next
 * call.
 */
package JavaCode.Model;

import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class NumberDam {
	public static FrameImage fraImgBigRed;
	public static FrameImage fraImgCri;
	public static FrameImage fraImgMiss;
	public static FrameImage fraImgSmallRed;
	public static FrameImage fraImgSmallWhite;
	public static FrameImage fraImgSmallYellow;
	public static FrameImage fraImgWanted;

	/**
	 * Digits are drawn right to left around x; for -345 with type 14, xlech starts at 2*4+5=13,
	 * the digits 5, 4 and 3 land at x+13, x+5 and x-3, and the minus sign lands at x-13.
	 */
	public static void paintSmall(mGraphics g, int num, int x, int y, int type){
		FrameImage fraNum=getFraNum(type);
		if(fraNum!=null){
			int numAbs=CRes.abs(num);
			byte nPos=checkLenght(numAbs);
			int width=8,value=10;
			int xlech=0;
			if(type==16) {
				width=12;  xlech+=16;
			}
			xlech+=(nPos-1)*(width/2);
			if(num<0) xlech+=5;
			for(int j=0;j<nPos;j++){
				// The remainder modulo 10, 100, 1000 is divided by the previous power of ten, so
				// 345 gives 5, then 45/10=4, then 345/100=3.
				int val=numAbs%value;
				byte frame=(byte)(val/(value/10));
				value*=10;
				fraNum.drawFrameNew(frame, x+xlech, y, 0, 3, g);
				xlech-=width;
			}
			// minus sign
			if(num<0)
				fraNum.drawFrameNew(11, x+xlech-2, y, 0, 3, g);
			if(type==16) {
			xlech-=10;
			if(fraImgCri==null) loadImg(type);
			else fraImgCri.drawFrame(GameCanvas.gameTick/3%fraImgCri.nFrame, x+xlech, y, 0, 3, g);
			}
		}else loadImg(type);
	}

	public static void paintSmallWanted(mGraphics g, int num, int x, int y){
		FrameImage fraNum=getFraNum(18);
		if(fraNum==null) loadImg(18);
		else{
			num=CRes.abs(num);
			byte nPos=checkLenght(num);
			int width=8,value=10;
			int xlech=0;
			// Offset is half a digit per extra digit plus 3 per separator; for 12345 it is
			// 16+3=19, giving 5, 4, 3 at x+19, x+11, x+3, the separator at x, then 2 and 1 at x-8
			// and x-16.
			xlech+=(nPos-1)*4+(nPos-1)/3*3;
			for(int j=0;j<nPos;j++){
				int val=num%value;
				byte frame=(byte)(val/(value/10));
				value*=10;
				fraNum.drawFrameNew(frame, x+xlech, y, 0, 3, g);
				// thousands separator
				if(j%3==2&&j<nPos-1) {
					xlech-=3;
					fraNum.drawFrameNew(10, x+xlech, y, 0, 3, g);
				}
				xlech-=width;
			}
		}
	}

	public static void paintStringBig(mGraphics g, int num, int x, int y,int type){
		switch(type){
			case 17:
				if(fraImgMiss==null) loadImg(type);
				else fraImgMiss.drawFrameNew(0, x, y, 0, 3, g);
				break;
		}
	}

	private static FrameImage getFraNum(int type){
		return (type==13)?fraImgSmallYellow:
			(type==14?fraImgSmallRed:(type==15?fraImgSmallWhite:
				(type==16?fraImgBigRed:(type==18?fraImgWanted:null))));
	}

	

	/**
	 * Decimal digit count, capped at 9; any value below 10, negatives included, counts as 1.
	 */
	public static byte checkLenght(int num){
		return num<10?(byte)1:(num<100?(byte)2:(num<1000?(byte)3:(num<10000?(byte)4:(num<100000?(byte)5:
		(num<1000000?(byte)6:(num<10000000?(byte)7:(num<100000000?(byte)8:(byte)9)))))));
	}

	private static  void loadImg(int type){
		if(type==13) fraImgSmallYellow=new FrameImage(237, 12, 12,5);
		if(type==14) fraImgSmallRed=new FrameImage(235, 12, 12,5);
		if(type==15) fraImgSmallWhite=new FrameImage(236,  12, 12 ,5);
		
		if(type==17) fraImgMiss=new FrameImage(232, 47 ,14);
		if(type==16) {fraImgBigRed=new FrameImage(231,16, 16,5); fraImgCri=new FrameImage(233, 32,14);}
		if(type==18) fraImgWanted=new FrameImage(mImage.createImage("/interface/numwanted.png"), 7, 11,5);
	}
}
