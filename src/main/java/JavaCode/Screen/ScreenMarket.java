/*
 * Shows one market tab as a scrolling list of items and turns the player's choices into market
 * requests sent through GlobalService. Item data comes in through the constructor or setData and
 * is held in vecList; a null list shows an empty-data message and only an update command. update
 * ticks each item's sale countdown and refreshes the selection. Key and pointer input move
 * IdSelect, getItemCurNew turns IdSelect into itemCur, and getCmd rebuilds the chest-tab commands
 * from that item's typeMarket. Command clicks arrive in commandPointer, which sends the matching
 * request with itemCur's ID.
 */
package JavaCode.Screen;

import JavaCode.Component.ListNew;
import JavaCode.Component.MainTab;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class ScreenMarket extends MainTab{
	/**
	 * Values stored in indexMarket. setIconTab picks the tab icon from them, and
	 * INDEX_MARKET_CHEST switches both the command set and the per-row label.
	 */
	public static final byte INDEX_MARKET_WEA = 0;
	public static final byte INDEX_MARKET_AO = 1;
	public static final byte INDEX_MARKET_SUC = 2;
	public static final byte INDEX_MARKET_CHEST = 3;
	public static final byte INDEX_MARKET_INVEN = 4;
	int maxPaint = 0;
	/**
	 * Item list for this tab. null means no data has arrived, which setCreateCmd and paint treat
	 * as a separate state.
	 */
	mVector vecList;
	public iCommand cmdUpdate, cmdBuy, cmdSelectPage, cmdSell, cmdGet, cmdCancleSell, cmdMenu, cmdClose;
	public MainItem itemCur;
	TabScreen ScrTab;
	public mVector vecCmd = new mVector();
	ListNew list;
	public byte indexMarket = -1;
	
	public ScreenMarket(String nameTab, mVector vec, TabScreen tab, byte indexMarket){
		this.ScrTab = tab;
		this.nameTab = nameTab;
		this.vecList = vec;
		this.indexMarket = indexMarket;
		setIconTab();
		this.wItem = 28; 
		wItemCur = 44;
		int size = 0;
		if(vecList != null)
			size = vecList.size();
		// Scroll limit is the list height minus the viewport plus three miniItem margins; with 10
		// items of 44 px the list is 440 px tall.
		int maxCamera = wItemCur*size - hCur + miniItem*3;
		list = new ListNew(xCurBegin, yCurBegin, wCur, hCur, 0, 0, maxCamera, true);
		xCurBegin = tab.xbeginPaintTab + wTab/2 - wCur/2 + 10;
		 beginFocus();
		setCreateCmd();
	}
	/**
	 * Rebuilds vecCmd from scratch. The chest branch only creates its commands here; getCmd
	 * decides which of them join vecCmd.
	 */
	public void setCreateCmd(){
		vecCmd.removeAllElements();
		if(vecList == null){
			cmdUpdate = new iCommand(T.update, 2, this);
			AvMain.setPosCMD(cmdUpdate, 0);
			vecCmd.addElement(cmdUpdate);
			if(!GameCanvas.isTouch)
				center = cmdUpdate;
			okCMD = cmdUpdate;
		}else{
			if(indexMarket == INDEX_MARKET_CHEST){
				cmdGet = new iCommand(T.cmdGet, 3, this);
				AvMain.setPosCMD(cmdGet, 0);
				cmdSell = new iCommand(T.sell, 4, this);
				AvMain.setPosCMD(cmdSell, 1);
				cmdCancleSell = new iCommand(T.stopSell, 5, this);
				AvMain.setPosCMD(cmdCancleSell, 1);
			}
			else{
				cmdBuy = new iCommand(T.cmdBuy, 0, this);
				AvMain.setPosCMD(cmdBuy, 0);
				cmdSelectPage = new iCommand(T.selectPage, 1, this);
				AvMain.setPosCMD(cmdSelectPage, 1);
				vecCmd.addElement(cmdBuy);
				vecCmd.addElement(cmdSelectPage);
				if(!GameCanvas.isTouch){
					left = cmdSelectPage;
					center = cmdBuy;
				}
				menuCMD = cmdSelectPage;
				okCMD = cmdBuy;
			}
		}
	} 
	
	private void setIconTab(){
		if(indexMarket == INDEX_MARKET_WEA)
			indexIconTab= 9;//weapon
		else if(indexMarket == INDEX_MARKET_AO)
			indexIconTab= 10; //body
		else if(indexMarket == INDEX_MARKET_SUC)
			indexIconTab= 11;//suc
		else if(indexMarket == INDEX_MARKET_CHEST)
			indexIconTab = 7;
		else if(indexMarket == INDEX_MARKET_INVEN)
			indexIconTab = 0;
	}
	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0: //mua
			if(itemCur != null)
				GlobalService.gI().Market((byte)0, indexMarket, itemCur.ID);
			break;
		case 1: //load lai trang
			GlobalService.gI().Market((byte)8, indexMarket, (short)0);
			break;
		case 2: //update
			GlobalService.gI().Market((byte)3, indexMarket, (short)0);
			break;
		case 3: //Lay lai do
			if(itemCur != null)
				GlobalService.gI().Market((byte)5, indexMarket, itemCur.ID);
			break;
		case 4: //Ban
			if(itemCur != null)
				GlobalService.gI().Market((byte)7, indexMarket, itemCur.ID);
			break;
		case 5:
			if(itemCur != null)
				GlobalService.gI().Market((byte)6, indexMarket, itemCur.ID);
			break;
		default:
			break;
		}
	}

	@Override
	public void beginFocus() {
		setCreateCmd();
		if(GameCanvas.isTouchNoOrPC()){
			IdSelect = 0;
			getItemCurNew();
		}
		else
			IdSelect = -1;
	}

	
	
	@Override public void paint(mGraphics g) {
		int ypaint = miniItem, xpaint = 2;
		GameCanvas.resetTrans(g);
		paintRect(g, xCurBegin, yCurBegin, wCur, hCur- miniItem, (byte)0, 4);
		setClip(g);
		if(vecList != null){
			// Paints only the rows near the viewport: with cmx 88 and wItemCur 44, min is 1; with
			// hCur 176, max is 1 + 4 + 3 = 8.
			int min = list.cmx/wItemCur -1; 
			int max = min + hCur/wItemCur + 3;
			ypaint += wItemCur*min;
			for(int i = min; i< max; i++){
				// Skipped indexes still advance ypaint, so each row keeps its place at miniItem +
				// i * wItemCur.
				if(i < 0 ||i >= vecList.size()){ 
					ypaint+=wItemCur;
					continue;
				}
				g.setColor(-2701384);
				g.drawRect(2, ypaint + 1, wCur - 5, wItemCur - 2);
				// The white focus frame appears only when the screen accepts tab type 1.
				if(IdSelect == i && GameCanvas.currentScreen.setCurTypetab((byte)1)){
					g.setColor(-1);
					g.drawRect(3, ypaint + 2, wCur - 7, wItemCur - 4);
				}
				MainItem item = (MainItem)vecList.elementAt(i);
				item.paint(g, xpaint + (wItem/2), ypaint + (wItem/2) + 1, wItem);
				AvMain.setTextColorName(item.colorName).drawString(g, item.name, xpaint+wItem+2, ypaint + (wItem/2) - 3, 0);
				mFont.tahoma_7_yellow.drawString(g, T.price + getDotNumber(item.priceVND), xpaint + miniItem, ypaint + wItem + 2, 0);
				// Chest items that are not in state 1 show their state name from T.mtypeMarket,
				// and only if the value is in range. Every other row shows its sale countdown.
				if(indexMarket == INDEX_MARKET_CHEST && item.typeMarket != 1){
					if(item.typeMarket >= 0 && item.typeMarket<T.mtypeMarket.length)
						mFont.tahoma_7_yellow.drawString(g, T.mtypeMarket[item.typeMarket], xpaint + wCur - 6, ypaint + wItem + 2, 1);
				}else{
					item.marketTime.paintCountDownTicketHour(g, mFont.tahoma_7_white,xpaint + wCur-32, ypaint + wItem + 2,  0);
				}
				ypaint+=wItemCur;
			}
			GameCanvas.resetTrans(g);
			if(isShowInfo && GameCanvas.currentScreen.setCurTypetab((byte)1) && itemCur != null){
				ShowInfo(g, itemCur, null, (byte)0, xInfo, yInfo, false);
			}
		}else{
			mFont.tahoma_7b_white.drawString(g, T.nullData, xpaint + wCur/2, ypaint + wItem + 2, 2);
			GameCanvas.resetTrans(g);
		}
		Interface_Game.paintEffShowMoney(g, GameCanvas.hw - Interface_Game.wMoneyEff/2, GameScreen.h12plus, false, 0);
		if(vecCmd != null ){ 
			// Commands are drawn only when the canvas allows it and either tab type 1 is active or
			// the device is touch.
			if(GameCanvas.getShowCmd() && (GameCanvas.currentScreen.setCurTypetab((byte)1) || GameCanvas.isTouch)){
				for(int i = 0; i < vecCmd.size(); i++){
					iCommand cmd = (iCommand)vecCmd.elementAt(i);
					cmd.paint(g, cmd.xCmd, cmd.yCmd);
				}
			}
		}
	}
	
	/**
	 * Clips to the list box, then shifts the origin to the box corner and up by the scroll offset,
	 * so rows are painted in list coordinates.
	 */
	public void setClip(mGraphics g){
		GameCanvas.resetTrans(g);
		g.setClip(xCurBegin + 2, yCurBegin + 1, wCur - 4, hCur - 1 - miniItem - 1);
		g.translate(xCurBegin, yCurBegin);
		g.translate(0, -list.cmx);
	}
	@Override
	public void update() {
		if(vecList != null){
			for(int i = 0; i < vecList.size(); i++){
				MainItem item = (MainItem)vecList.elementAt(i);
				item.marketTime.updateTimeCountDownTicket();
				// An item in state 1 whose countdown has run out becomes state 3. If it is the
				// selected item, its commands are rebuilt so that get and sell replace cancel.
				if(item.marketTime.timeCountDown <=0 && item.typeMarket == 1){
					item.typeMarket = 3;
					if(item == itemCur)
						getCmd();
				}
			}
		}
		list.moveCamera();
		if(itemCur != null){
			updateShowInfo();
			// When the selected item is flagged as removed, the selection falls to whatever
			// getItemCurNew finds at the same index.
			if(itemCur.isRemove){
				itemCur = null;
				getItemCurNew();
			}
		}
	}
	
	@Override
	public void updateShowInfo() {
		if(!isShowInfo){
			timeShowInfo++;
			if(timeShowInfo >= 5 ){
				isShowInfo = true;
				setPosInfo();
			}
		}else
			timeShowInfo = 0;
	}
	@Override
	public void updatekey() {
		// Key 0 or 2 hands focus back by setting tab type 0, and both keys are cleared so they are
		// not handled twice.
		if(GameCanvas.keyMove(0) || GameCanvas.keyMove(2)){
			GameCanvas.currentScreen.setTypeTab((byte)0);
			GameCanvas.ClearkeyMove(0);
			GameCanvas.ClearkeyMove(2);
		}
		
		boolean iskey  = false;
		int idtam = IdSelect;
		if(GameCanvas.keyMove(1)){
			IdSelect--;
			GameCanvas.ClearkeyMove(1);
			iskey = true;
		}else if(GameCanvas.keyMove(3)){
			IdSelect ++;
			GameCanvas.ClearkeyMove(3);
			iskey = true;
		}

		if(vecList == null)
			IdSelect = -1;
		else if(iskey){
			IdSelect = MainScreen.resetSelect(IdSelect, vecList.size()-1, false);
			if(idtam != IdSelect  && IdSelect >= 0 ){
				if(GameCanvas.isTouchNoOrPC()){
					// Centres the new row: with IdSelect 3, wItemCur 44 and hCur 200, the offset
					// is 132 - 100 + 22 = 54.
					int valuex = IdSelect *wItemCur - hCur/2;
					if(IdSelect > 0)
						valuex += wItemCur/2;
					list.setToX(valuex);
				}
				getItemCurNew();
				isShowInfo = false;
			}
		}
		super.updatekey();
		updatekeyPC();
	}
	

	
	@Override
	public void updatePointer() {
		list.update_Pos_UP_DOWN();
		if(GameCanvas.isPointerSelect 
				&& vecList != null
				&& vecList.size() > 0 
				&& GameCanvas.isPoint(xCurBegin, yCurBegin, wCur, hCur)){
			// Row under the pointer in list coordinates: with py - yCurBegin = 60 and cmx = 100,
			// the row is 160 / 44 = 3.
			int value = (GameCanvas.py - yCurBegin + list.cmx)/wItemCur;
			// A second tap on the selected row keeps itemCur and its info panel.
			if(value == IdSelect){//click lan 2
				IdSelect = value;
			}else {
				IdSelect = value;
				getItemCurNew();
			}
			GameCanvas.isPointerSelect = false;
		}
		if(vecCmd != null){ 
			for(int i = 0; i < vecCmd.size(); i++){
				iCommand cmd = (iCommand)vecCmd.elementAt(i);
				cmd.updatePointer();
			}
		}
		super.updatePointer();
	}
	@Override
	public void setPosInfo() {
		setPosInfo(itemCur, xCurBegin + wTab + 24, yCurBegin + 2);
	}
	
	@Override
	public void updateInfo() {
		if(vecList != null){
			// Replaces itemCur only when an item is already selected and a different one now sits
			// at IdSelect.
			MainItem item  = (MainItem)vecList.elementAt(IdSelect);
			if(item != null && itemCur != null && item != itemCur){
				itemCur = item;
				isShowInfo = false;
			}
		}
	}
	
	/**
	 * Brings IdSelect back into range through MainScreen.resetSelect and loads itemCur from it, or
	 * sets null for a negative index. Chest tabs then rebuild their commands.
	 */
	public void getItemCurNew(){
		if(vecList != null){
			isShowInfo = false;	
			IdSelect = MainScreen.resetSelect(IdSelect, vecList.size()-1, false);
			itemCur = IdSelect >= 0 ? (MainItem)vecList.elementAt(IdSelect) : null;	
			if(indexMarket == INDEX_MARKET_CHEST){
				getCmd();
			}
		}
	}
	/**
	 * Clears all soft-key bindings first. typeMarket 1 offers only cancel, typeMarket 0, 3 and 4
	 * offer get and sell, and typeMarket 2 offers only get. Any other value, or no item, leaves no
	 * commands.
	 */
	private void getCmd(){
		if(indexMarket == INDEX_MARKET_CHEST){
			vecCmd.removeAllElements();
			okCMD = null;
			menuCMD = null;
			if(!GameCanvas.isTouch){
				center = null; 
				left = null; right = null;
			}
			if(itemCur != null){
				if(itemCur.typeMarket == 1){
					vecCmd.addElement(cmdCancleSell);
					if(!GameCanvas.isTouch)
						left = cmdCancleSell;					
					menuCMD = cmdCancleSell;
				}
				if(itemCur.typeMarket == 0 
						|| itemCur.typeMarket == 3
						|| itemCur.typeMarket == 4){
					vecCmd.addElement(cmdGet);
					vecCmd.addElement(cmdSell);
					if(!GameCanvas.isTouch){
						left = cmdSell;
						center = cmdGet;
					}
					menuCMD = cmdSell;
					okCMD = cmdGet;
				}
				if(itemCur.typeMarket == 2){
					vecCmd.addElement(cmdGet);
					if(!GameCanvas.isTouch){
						center = cmdGet;
					}
					okCMD = cmdGet;
				}
			}
		
		}
	}

	@Override
	public void setData(mVector vec) {
		this.vecList = vec;
		int size = 0;
		if(vecList != null)
			size = vecList.size();
		int maxCamera = wItemCur*size - hCur + miniItem*3;
		list = new ListNew(xCurBegin, yCurBegin, wCur, hCur, 0, 0, maxCamera, true);
		setCreateCmd();
		if(this == ScrTab.tabCurrent){
			beginFocus();
			getCmd();
		}
	}

	public byte getIndexMarket(){
		return indexMarket;
	}
}
