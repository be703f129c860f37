/*
 * Floating damage numbers and text labels that drift over the scene and then expire. Each
 * constructor calls one of the two createEffNum overloads, which set the start position, velocity,
 * lifetime fRemove and font according to the colour type. After that, update moves the effect each
 * frame, and paint draws either valueNum through NumberDam or strContent through mFont/AvMain, as
 * typeNum selects. The static counter numPaintDam is shared by every instance and varies the drift
 * of numeric effects. An effect sets isStop once its frame count f reaches fRemove.
 */
package JavaCode.Eff;

import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.NumberDam;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class EffectNum extends MainEffect {

	public static final byte	COLOR_NORMAL	= 0;
	public static final byte	COLOR_XP		= 1;
	public static final byte	COLOR_FIRE		= 2;
	public static final byte	COLOR_PLUS_HP	= 3;
	public static final byte	COLOR_PLUS_MP	= 4;
	public static final byte	COLOR_PUT_ITEM	= 5;
	public static final byte	COLOR_FIRE_PERSON	= 6;
	public static final byte	COLOR_EFF_CRI		= 7;
	public static final byte	COLOR_OPTION	= 8;
	public static final byte	COLOR_EFF_MON_FIRE	= 9;
	public static final byte	COLOR_EFF_BELI	= 10;
	public static final byte	COLOR_FIRE_RED	= 11;
	public static final byte	COLOR_BIG_NUMBER_SMALL_R	= 14;
	public static final byte	COLOR_BIG_NUMBER_SMALL_W	= 15;
	public static final byte	COLOR_BIG_NUMBER_SMALL_Y	= 13;
	public static final byte	COLOR_BIG_CRI	= 16;
	public static final byte	COLOR_BIG_MISS	= 17;
	public static final byte	COLOR_WANTED	= 18;

	String		strContent;
	mFont		fontPaint;
	int			typeNum, valueNum;
	/**
	 * Shared by all instances and incremented only by the numeric createEffNum, so consecutive
	 * numbers spread in different directions.
	 */
	public static int numPaintDam =0;
	
	boolean		isGravity	= false;
	int tick,tickStop,timeStop;
	public EffectNum(int value, int x, int y, int typeColor) {
		createEffNum(value, x, y, typeColor);
	}

	public EffectNum(String strContent, int x, int y, int typeColor) {
		createEffNum(strContent, x, y, typeColor);
	}

	public EffectNum(String strContent, int x, int y, int typeColor, FrameImage fra, int frame) {

		// The frame image is kept only when non-null; paint then draws it beside the text and
		// shifts the text right by half the frame width.
		if (fra != null) {
			 fraImgEff = fra;
			this.frame = frame;
		}
		createEffNum(strContent, x, y, typeColor);
	}

	/**
	 * n day la gia tri so , khong duoc su dung FrameImage
	 */
	public void createEffNum(int value, int x, int y, int typeColor) {
		numPaintDam+=1;
		valueEffect = 1;
		isGravity = false;
		tick = 0;
		tickStop = 0;
		this.x = x;
		this.y = y;
		typeNum = typeColor;
		valueNum = value;
		vy = -CRes.random(5, 7);
		fRemove = CRes.random(26, 30);
	// For a non-negative counter, valuechia is 0..8. When it is not a multiple of 3, the effect
	// drifts 3 pixels per frame, rightward if numPaintDam%5 is odd. For example, numPaintDam=7
	// gives valuechia 7, 7%5=2 so vx=-3, and timeStop = 7/3+4 = 6.
	int valuechia = numPaintDam%9;
		if(valuechia%3 != 0){
			if((numPaintDam%5)%2 == 1){
				vx = 3;
			}else{
				vx = -3;
			}
		}
		timeStop = valuechia/3+4;
		// A miss lives 8 frames less and never drifts sideways, while a crit starts braking after
		// 8 frames.
		if(typeNum == COLOR_BIG_MISS){//miss
			fRemove-=8;
			timeStop = fRemove;//xoa vi jhong rotdown
			vx = 0;
		}else if(typeNum == COLOR_BIG_CRI){
			timeStop = 8;			
		}
	}

	public void createEffNum(String strContent, int x, int y, int typeColor) {
		valueEffect = 1;
		isGravity = false;
		tick = 0;
		this.strContent = strContent;
		this.x = x;
		this.y = y;
		typeNum = typeColor;
		fontPaint = mFont.tahoma_7b_white;
		// A negative type picks a name colour by its absolute value. XP and beli return early,
		// keeping their own speed and lifetime instead of the defaults below.
		if (typeNum < 0) {
			fontPaint = AvMain.setTextColorName(-typeColor);
		} else {
			switch (typeColor) {
			case COLOR_XP:
				vy = -2;
				fontPaint = mFont.tahoma_7b_yellow;
				fRemove = 16;
				return;
			case COLOR_EFF_BELI:
				vy = -1;
				fRemove = CRes.random(25, 35);
				return;
			case COLOR_PUT_ITEM:
				fontPaint = mFont.tahoma_7_white;
				break;
			case COLOR_OPTION:
				fontPaint = AvMain.setTextColor(typeColor);
				break;
			}
		}

		// isGravity was set false at the top of this method, so the else branch runs, giving vy -2
		// and a lifetime of 20 frames.
		if (isGravity) {
			vy = -CRes.random(8, 12);
			fRemove = CRes.random(24, 30);
		} else {
			vy = -2;
			fRemove = 20;
		}
	}

	@Override
	public void paint(mGraphics g) {
		int xbegin = 0;
		if (fraImgEff != null) {
			xbegin = (fraImgEff.frameWidth / 2);
			int wstr = mFont.tahoma_7b_white.getWidth(strContent) / 2;
			fraImgEff.drawFrame(frame, x - wstr, y + 5, 0, 3, g);
		}

		switch (typeNum) {
		case COLOR_EFF_CRI:
			AvMain.Font3dColor(g, strContent, x + xbegin, y, 2, (byte) 5);
			break;
		case COLOR_EFF_MON_FIRE:
			AvMain.Font3dColor(g, strContent, x + xbegin, y, 2, (byte) 6);
			break;
			
		case COLOR_BIG_CRI:
		case COLOR_BIG_NUMBER_SMALL_Y:
		case COLOR_BIG_NUMBER_SMALL_W:
		case COLOR_BIG_NUMBER_SMALL_R:
		
			NumberDam.paintSmall(g, valueNum, x + xbegin, y ,typeNum);

			break;
		case COLOR_BIG_MISS:
			NumberDam.paintStringBig(g, valueNum, x + xbegin, y ,typeNum);

			break;
		case COLOR_FIRE:
			AvMain.Font3dWhite(g, strContent, x + xbegin, y, 2);
			break;
		case COLOR_EFF_BELI:
			mFont.tahoma_7b_yellow.drawString(g, strContent, x + xbegin, y, 2);
			break;
		case COLOR_XP:
			// The black copy, one pixel down-right, acts as a shadow under the yellow XP text.
			mFont.tahoma_7b_black.drawString(g, strContent, x + xbegin  + 1, y + 1, 2);

			fontPaint.drawString(g, strContent, x + xbegin, y, 2);
			break;
		case COLOR_PLUS_HP:
			AvMain.FontBorderColor(g, strContent, x + xbegin, y, 2, 1, 7);
			break;
		case COLOR_PLUS_MP:
			AvMain.FontBorderColor(g, strContent, x + xbegin, y, 2, 4, 7);
			break;
		case COLOR_PUT_ITEM:
			AvMain.Font3dColor(g, strContent, x + xbegin, y, 2, (byte) 1);
			break;
		case COLOR_FIRE_PERSON:
			mFont.tahoma_7b_red.drawString(g, strContent, x + xbegin, y, 2);
			break;
		default:
			fontPaint.drawString(g, strContent, x + xbegin, y, 2);
			break;
		}

		
	}

	@Override
	public void update() {
		f++;
		x += vx;
		y += vy;

		if (f >= fRemove) {
			isStop = true;
		}
		if (tick > 0) {
			tick--;
		}
		tickStop++;
		
		// In its last 6 frames, a non-crit small number falls at 3 per frame. Otherwise, from
		// timeStop onward, upward speed is cut by half its size, at least 2, until it reaches
		// zero, which also stops sideways drift. For example, vy -6 goes to -3, then -1, then 1,
		// which is clamped to 0.
		if(typeNum== COLOR_BIG_NUMBER_SMALL_R||typeNum== COLOR_BIG_NUMBER_SMALL_Y||typeNum== COLOR_BIG_NUMBER_SMALL_W||typeNum== COLOR_BIG_CRI){
			if(typeNum != COLOR_BIG_CRI && f> fRemove - 6){
			vy = 3;		
			}else if ((tickStop >= timeStop) && vy < 0) {
				int valuetru = CRes.abs(vy)/2;				
				if(valuetru < 2)valuetru = 2;
				vy += valuetru;			
				if(vy >= 0){					
					vy = 0;
					vx = 0;
				}
			
			} 
		
		}else{
			// Gravity adds 1 per frame only while tick is idle. Hitting zero speed arms a 5-frame
			// tick, which pauses gravity.
			if (isGravity && tick <= 0) {
				vy++;
			}

			if (vy == 0 && tick == 0) {
				tick = 5;
			}
		}
	}

}
