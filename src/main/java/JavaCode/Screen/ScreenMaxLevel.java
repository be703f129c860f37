/*
 * Popup for spending level-cap attribute points over the current screen. The gI singleton sizes a
 * centred box of at most 180 by 240 in its constructor, and setData must run before paint, update
 * or input because the scroll list is built only there. paint draws the level and free points,
 * then one bar per entry in Player.vecMaxLevelAttri. Keys or taps pick a row, setAction sends one
 * point for it, and close returns to the game screen.
 */
package JavaCode.Screen;

import JavaCode.Component.ListNew;
import JavaCode.Component.MainTab;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.MaxLevelAttribute;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class ScreenMaxLevel extends MainScreen{
	public static ScreenMaxLevel instance;
	int w,h, x, y, wItemCur, idSelect;
	iCommand cmdClose;
	public ListNew list;
	public static ScreenMaxLevel gI(){
		if(instance == null)
			instance = new ScreenMaxLevel();
		return instance;
	}
	
	public ScreenMaxLevel() {
		this.w = GameCanvas.w-10;
		this.h = GameCanvas.h - 10;
		if(w > 180) w = 180;
		if(h > 240) h = 240;
		x = GameCanvas.hw - w/2;
		y = GameCanvas.hh - h/2;
		wItemCur = 24; if(!GameCanvas.isTouch)wItemCur = 20;
		cmdClose = new iCommand(T.close, 0, this); 
		if(GameCanvas.isTouch)
			cmdClose.setPos(x - 14+w, y + 14, MainTab.fraCloseTab2, "");
		right = cmdClose;
		backCMD = cmdClose;
	}
	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			GameCanvas.gameScr.Show();
			break;
		default:
			break;
		}
	}
	/**
	 * Shrinks the box to fit: with 5 attributes and wItemCur 24, h becomes 7 * 24 + 6 = 174. The
	 * scroll limit is the rows' height minus the area below the two command-height header.
	 */
	public void setData(){
		if(h > (Player.vecMaxLevelAttri.size()+2) * wItemCur + wItemCur/4)
			h = (Player.vecMaxLevelAttri.size()+2) * wItemCur + wItemCur/4;
		list = new ListNew(x, y + GameCanvas.hCommand*2, w, h - GameCanvas.hCommand*2, wItemCur, Player.vecMaxLevelAttri.size(), Player.vecMaxLevelAttri.size() * wItemCur - (h - GameCanvas.hCommand*2), true);
	}
	@Override public void paint(mGraphics g) {
		// The previous screen is painted and updated underneath, so it stays visible and keeps
		// running behind the popup.
		if(lastScreen != null)
			lastScreen.paint(g);
		GameCanvas.resetTrans(g);
		paintThongThao(g, x, y, w, h);
		int ypaint = y + wItemCur;
		
		fraBanhLai.drawFrame(0, x + w/2 - fraThongThao.frameWidth/2 - 12, ypaint, 0, 3, g);
		fraBanhLai.drawFrame(1, x + w/2 + fraThongThao.frameWidth/2 + 12, ypaint, 0, 3, g);
		mFont.tahoma_7_yellow.drawString(g, String.valueOf(GameScreen.player.LvThongThao), x + w/2 - fraThongThao.frameWidth/2 - 12 + 1, ypaint - 5, 2);
		mFont.tahoma_7_white.drawString(g, String.valueOf(Player.pointMaxLevelAttri), x + w/2 + fraThongThao.frameWidth/2 + 12+1, ypaint - 5, 2);
		// The middle title frame is chosen by GameCanvas.language: 0 gives frame 0, any other
		// value frame 1.
		fraThongThao.drawFrame(GameCanvas.language == 0 ? 0 : 1, x + w/2, ypaint, 0, 3, g);

		ypaint += wItemCur + wItemCur/4;
		if(Player.vecMaxLevelAttri != null){
			g.setClip(x, ypaint - wItemCur/4, w, h - GameCanvas.hCommand*2 - wItemCur/4);
			if(list.cmxLim != 0)
				g.translate(0, -list.cmx);
			// Row range starts two rows above the scroll position, at least 0, and stops at the
			// list size.
			int min = list.cmx/wItemCur -2; if(min < 0) min = 0;
			int max = min + h/wItemCur +1;
			if(max >= Player.vecMaxLevelAttri.size()) max = Player.vecMaxLevelAttri.size();
				
			for(int i = min; i < max; i++){
				MaxLevelAttribute m = (MaxLevelAttribute)Player.vecMaxLevelAttri.elementAt(i);
				mFont.tahoma_7b_black.drawString(g, MainItem.mNameAttributes[m.Id].name+ ": ", x + 80, ypaint - 4, 1);
				boolean ispaintFocus = false;
				if(i == idSelect && GameCanvas.isTouchNoOrPC())
					ispaintFocus = true;
				Interface_Game.paintHP_Thong_Thao(g, x + 80, ypaint - 4, w - 90, m.value, m.maxValue, ispaintFocus);
				ypaint+=wItemCur;
			}
		}
		GameCanvas.resetTrans(g);
		if(!GameCanvas.lowGraphic && mimgBgB != null)
			g.drawImage(mimgBgB[8], x + w - 36, y +h - 36, 0);
		
		if(GameCanvas.isTouch)
			cmdClose.paint(g, cmdClose.xCmd, cmdClose.yCmd);
		else
			super.paintCmd(g);
	}
	@Override
	public void update() {
		if(list.cmxLim > 0)
			list.moveCamera();
		if(lastScreen != null)
			lastScreen.update();
	}
	@Override
	public void updatekey() {
		boolean isMove = false;
		if(GameCanvas.keyMove(1)){
			idSelect--;
			GameCanvas.ClearkeyMove(1);
			isMove = true;
		}else if(GameCanvas.keyMove(3)){
			idSelect ++;
			GameCanvas.ClearkeyMove(3);
			isMove = true;
		}else if(GameCanvas.keyMyHold[5]){
			GameCanvas.clearKeyHold(5);
			setAction(idSelect);
		}
		if(isMove){
			idSelect = MainScreen.resetSelect(idSelect, Player.vecMaxLevelAttri.size()-1, false);
			if(list.cmxLim>0)
				list.setToX(idSelect*wItemCur - list.maxH/2);
		}
		super.updatekey();
	}
	@Override
	public void updatePointer() {
		if(list.cmxLim > 0)
			list.update_Pos_UP_DOWN();
		super.updatePointer();
		if(GameCanvas.isPointerSelect){
			int ypaint = y + wItemCur*2 - wItemCur/2;
			if(GameCanvas.isPoint(x, y, w, h)){
				// Rows start at y + 1.5 * wItemCur: with y 40 and wItemCur 24 that is 76, so py
				// 110 with no scroll picks row (110 - 76) / 24 = 1. A tap above 76 gives -1 and
				// selects nothing.
				int value = GameCanvas.py < ypaint - list.cmx ? -1 : (GameCanvas.py - (ypaint - list.cmx))/wItemCur;
				if(value >= 0 && value < Player.vecMaxLevelAttri.size()){
					idSelect = value;
					if(Player.pointMaxLevelAttri > 0)
						setAction(idSelect);
				}
				GameCanvas.isPointerSelect = false;
			}
		}
	}
	
	/**
	 * Checks the index against the list before sending a request that adds one point to that
	 * attribute's Id.
	 */
	private void setAction(int ac){
		if(ac >= 0 && ac < Player.vecMaxLevelAttri.size()){
			MaxLevelAttribute m = ((MaxLevelAttribute)Player.vecMaxLevelAttri.elementAt(ac)); 
			GlobalService.gI().One_Point_Max_Level((byte)0, (short)m.Id);
		}
	}
	
}
