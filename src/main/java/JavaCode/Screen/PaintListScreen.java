/*
 * Shows a centred, scrollable list panel of member entries held in vecPlayer, drawn over the
 * previous screen. The constructor sizes the panel and creates its commands. Show runs beginShow
 * and then updateInfo, which builds the scroll list through setCamera. Key and pointer input move
 * idSelect and open the doMenu or doMenuTouchPlayer hooks. Subclasses override those hooks,
 * paintInfo and delMem, and set memCur, which the shared info, chat, friend and move commands act
 * on.
 */
package JavaCode.Screen;

import JavaCode.Component.ListNew;
import JavaCode.Component.MainTab;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class PaintListScreen extends SubScreen {
	public static final byte ID_GET_PAGE = 3;
	public static final byte PARTY_LIST = -1;
	public static final byte FRIEND_LIST = -2;
	public static final byte EVENT_LIST = -3;		
	public static final byte DUNGONE_LIST = -4;
	public static final byte CLAN_LIST = 6;
	public static final byte MEM_CLAN_LIST = 5;
	public static final byte BLACK_LIST = 2;
	public static final byte PLAYER_LIST_LV = 4;
	public static final byte PLAYER_LIST_WANTED = 9;	
	public static final byte PLAYER_LIST_PVP = 7;
	public mVector vecPlayer;
	public String textrong = "";
	public int hContent = 0;
	public iCommand cmdMenu, cmdClose, cmdMove;
	public mVector vecMenu = new mVector();
	public int timeShowFocus = 0;
	public int miniItem = 5;	
	public int idSelect = 0;
	public String nameList = "";
	public boolean isLoad = false;
	public boolean isDelEvent = false;
	public int idCommand;
	public iCommand cmdMenuTouchPlayer;
	/**
	 * Width is the smaller of canvas width minus 30 and maxSu, and height the smaller of H and
	 * canvas height minus the command bar. For example, a 240-wide canvas with maxSu 180 gives
	 * wSub 180 and xSub = hw - 90. hContent is the list area left after the header, a 10-pixel
	 * margin and one button height.
	 */
	public PaintListScreen(byte id, mVector idList, String name,
			int maxSu, int H) {
		super(id);
		this.vecPlayer = idList;
		textrong = T.textrong;
		this.nameList = name;
		this.wSub =  GameCanvas.w - 30;
		this.hItem = 34;
		if (this.wSub > maxSu)
			this.wSub = maxSu;
		hSub = H;
		if (hSub > GameCanvas.h - GameCanvas.hCommand)
			this.hSub = GameCanvas.h - GameCanvas.hCommand;
		this.xSub = GameCanvas.hw - this.wSub / 2;
		ySub = GameCanvas.hh - hSub / 2;
		hContent = hSub - GameCanvas.hCommand - 10 - iCommand.hButtonCmdNor;
		
		cmdMenu = new iCommand(T.cmdChucNang, 0, 0, this);
		cmdClose = new iCommand(T.close, 2, 0, this);
		cmdMove = new iCommand(T.dichchuyen, -1, 0, this);
		cmdMenuTouchPlayer = new iCommand(T.menu, 100, 0, this);
		
		vecMenu.removeAllElements();
		vecMenu.addElement(cmdMenu);
		
		// On touch, close becomes a corner button held in right, so vecMenu keeps only the menu
		// command; with keys, close is a second menu entry.
		if(GameCanvas.isTouch){
			cmdClose.setPos(this.xSub+ 20 + wSub - 40,this.ySub + GameCanvas.hCommand / 2 - 2 + 8, MainTab.fraCloseTab, "");
			right = cmdClose;
		}
		else{
			vecMenu.addElement(cmdClose);
		}
		
		idCommand = 0;
		// This empty list is only a placeholder until updateInfo calls setCamera with the real
		// bounds.
		list = new ListNew();
		
		setPosCmdNew(0, vecMenu);
		
		cmdInfoPlayer = new iCommand(T.info, 4, 0, this);
		cmdChat = new iCommand(T.chat, 5, 0, this);
		cmdAddFriend = new iCommand(T.addFriend, 6, 0, this);
		
		backCMD = cmdClose;
		okCMD = cmdMenuTouchPlayer;
		menuCMD = cmdMenu;
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		// Each index is the number passed to an iCommand constructor here: 0 is the menu, 1 and
		// 100 the row menu, 4, 5, 6 and -1 act on memCur, and 2 closes. memCur stays null until a
		// subclass hook picks a row, so those cases do nothing before then.
		switch (index) {
		case 0:
			doMenu();
			break;
		case 1:
			doMenuTouchPlayer();
			break;
		case 4:
			if(memCur!=null){
				GameCanvas.gameScr.ShowInfoOtherPlayer(memCur.name);
			}
			break;
		case 100:
			doMenuTouchPlayer();
			break;
		case 5:
			if(memCur!=null){
				GameCanvas.chatTabScr.addNewChat(memCur.name, "","",(byte)0,true);
				GameCanvas.chatTabScr.Show(GameCanvas.gameScr);
			}
			break;
		case 6:
			if(memCur!=null){
				GlobalService.gI().Friend((byte)0, memCur.id);
			}
			break;			
		case -1:
			if(memCur!=null){
				GlobalService.gI().Move_To_Player((byte)0, memCur.id);
			}
			break;
		case 2:
			// Closing returns to the screen this one was shown over, or to the game screen when
			// there is none.
			if(lastScreen != null){
				lastScreen.Show(lastScreen.lastScreen);
			}else{
				GameCanvas.gameScr.Show();
			}
			break;
		}
	}
	public ListNew list;
	public void setCamera() {
		// The scroll limit is total row height minus the visible area plus the top and bottom
		// padding. For example, 10 rows of 34 with hContent 120 give 340 - 120 + 10 = 230.
		int max = vecPlayer.size() * hItem - hContent + miniItem * 2;
		list = new ListNew(xSub, ySub + GameCanvas.hCommand,
				wSub, hContent, 0,0,
				max, true);
	}
	@Override
	public void Show(MainScreen lastScreen) {
		super.Show(lastScreen);
		beginShow();
		updateInfo();
	}
	public void beginShow(){
		
	}
	public InfoMemList memCur;
	@Override
	public void paint(mGraphics g) {
		// The previous screen is painted first so the panel overlays it; nothing more is drawn
		// while the chat tab is current.
		if(lastScreen != null){
			lastScreen.paint(g);
		}
		if(GameCanvas.currentScreen == GameCanvas.chatTabScr){
			return;
		}
		
		GameCanvas.resetTrans(g);
		paintBg(g);
		
		// The clip keeps rows inside the content area, and the translate by list.cmx scrolls every
		// row drawn after it.
		g.setClip(this.xSub, ySub + GameCanvas.hCommand + miniItem, wSub,
				hContent - miniItem);
		g.translate(0, -list.cmx );
		int xpaint = xSub + 30;
		
		// Noi dung danh sach
		int ypaint = ySub + GameCanvas.hCommand + 10;
		if(isLoad){
			MsgDialog.fraImgWaiting.drawFrame(GameCanvas.gameTick % MsgDialog.fraImgWaiting.nFrame, 
					xSub + wSub/2, ypaint+hItem, 0, 3, g);
		}else
		if (vecPlayer.size() == 0) {
			mFont.tahoma_7_black.drawString(g, textrong, xSub + wSub / 2,
					ySub + hSub / 2, 2);
		} else {
			// The highlight is drawn before the rows so their text sits on top. Outside
			// isTouchNoOrPC mode it shows only while timeShowFocus counts down after a tap.
			if(idSelect >= 0 && (GameCanvas.isTouchNoOrPC() || this.timeShowFocus > 0)){
				paintSelect(g, xpaint, ypaint - 2, wSub - 40);				
			}
			
			for (int i = 0; i < vecPlayer.size(); i++) {
				InfoMemList mem = (InfoMemList) vecPlayer.elementAt(i);
				paintInfo(g, mem, xpaint, ypaint, i, wSub - 60);				
				ypaint += hItem;
			}
		}
		
		// Resetting the translation draws the commands at fixed screen positions, unaffected by
		// scrolling.
		GameCanvas.resetTrans(g);
        if (this.vecMenu != null) {
            for (int i = 0; i < this.vecMenu.size(); i++) {
                iCommand cmd = (iCommand) this.vecMenu.elementAt(i);
                cmd.paint(g, cmd.xCmd, cmd.yCmd);
            }
        }
        if (right != null) {
        	right.paint(g, right.xCmd, right.yCmd);
        }
	}

	public void paintBg(mGraphics g) {
		paintPaper_UpDown(g,this.xSub, this.ySub, wSub, hSub,  hSub);
		
		// Tab chuc nang
		g.setColor(-805042);
		g.fillRoundRect(this.xSub + 20, this.ySub
				+ GameCanvas.hCommand / 2 - 2, wSub - 40, 16, 4, 4);
		mFont.tahoma_7b_red.drawString(g, this.nameList, this.xSub
				+ wSub / 2, this.ySub + GameCanvas.hCommand / 2, 2);
	}

	public void paintSelect(mGraphics g, int xbegin, int ybegin,
			int wFocus) {
		g.setColor(-4147789);
		// The highlight band is offset by idSelect rows from the first row's top.
		g.fillRect(xbegin - 10 + miniItem/2,
				ybegin + idSelect * hItem,
				wFocus - miniItem/2, hItem);
	}

	public void paintInfo(mGraphics g, InfoMemList mem, int xpaint,
			int ypaint, int i, int wsub) {
		
	}

	@Override
	public void update() {
		this.list.moveCamera();
		if(lastScreen != null){
			lastScreen.update();
		}
		// The countdown pauses while a menu or dialog is open, so the tapped row stays highlighted
		// behind it.
		if(!GameCanvas.menuCur.isShowMenu && GameCanvas.currentDialog == null && timeShowFocus > 0){
			timeShowFocus--;
		}
	}

	public iCommand cmdInfoPlayer, cmdChat, cmdAddFriend;
	@Override
	public void updatekey() {
		if (this.vecMenu != null) {

			int size = vecMenu.size();

			// Keys 0 and 2 step idCommand through vecMenu, and only the command at that index is
			// marked selected.
			if (GameCanvas.isTouchNoOrPC() && size > 0) {

				int t = idCommand;

				if (GameCanvas.keyMove(0)) {
					idCommand--;
					GameCanvas.ClearkeyMove(0);

				} else if (GameCanvas.keyMove(2)) {
					idCommand++;
					GameCanvas.ClearkeyMove(2);

				}

				idCommand = resetSelect(idCommand, size - 1, false);

				if (t != idCommand) {
					if (GameCanvas.isTouchNoOrPC()) {
						for (int i = 0; i < size; i++) {
							iCommand cmd = (iCommand) vecMenu.elementAt(i);
							if (i == idCommand) {
								cmd.isSelect = true;
							} else {
								cmd.isSelect = false;
							}
						}
					}
				}
			}
		}

		boolean iskey = false;

		// Keys 1 and 3 move the row selection, which resetSelect keeps against the last index.
		if (GameCanvas.keyMove(1)) {
			idSelect--;
			GameCanvas.ClearkeyMove(1);
			iskey = true;
		} else if (GameCanvas.keyMove(3)) {
			idSelect++;
			GameCanvas.ClearkeyMove(3);
			iskey = true;
		}
		if (iskey) {
			idSelect = resetSelect(idSelect, vecPlayer.size() - 1, false);

			// This scrolls so the selected row sits near mid-view. For example, idSelect 4 with
			// hItem 34 and hContent 120 gives 170 - 60 = 110.
			list.setToX((idSelect + 1) * hItem - hContent / 2);

		}

		// Key 5 performs whichever menu command idCommand points at.
		if (GameCanvas.keyMyHold[5]) {
			GameCanvas.clearKeyHold(5);
			if (this.vecMenu != null) {
				if (idCommand < this.vecMenu.size()) {
					iCommand cmd = (iCommand) this.vecMenu.elementAt(idCommand);
					cmd.perform();
				}
			}
		}
		updatekeyPC();
	}

	@Override
	public void updatePointer() {
		list.update_Pos_UP_DOWN();
		
		super.updatePointer();
		if (vecMenu != null) {
			for (int i = 0; i < vecMenu.size(); i++) {
				iCommand cmd = (iCommand) this.vecMenu.elementAt(i);
				cmd.updatePointer();
			}
		}
		
		if(GameCanvas.isPointerSelect){
			if(vecPlayer.size() > 0 && GameCanvas.isPoint(this.xSub, ySub + GameCanvas.hCommand, wSub, hContent)){
				GameCanvas.isPointerSelect = false;
				// The row comes from the tap's offset plus the scroll offset. For example, a tap
				// 80 pixels below the top with cmx 30 gives 110 / 34 = row 3.
				int value = (GameCanvas.py - (ySub + GameCanvas.hCommand) + list.cmx) / hItem;
				if(value >= 0 && value < vecPlayer.size()){
					if(this.isDelEvent){
						// In delete mode, a tap within 15 pixels of the row's right end deletes
						// that entry. Because value must be above 0, the first row can never be
						// deleted.
						if(GameCanvas.px < xSub + 30 + (wSub - 60) + 15 && GameCanvas.px > xSub + 30 + (wSub - 60) - 15 && value > 0){
							InfoMemList memRe = (InfoMemList) vecPlayer.elementAt(value);
							delMem(memRe);
						}else{
							idSelect = value;
							doMenuTouchPlayer();							
							timeShowFocus = 5;
						}
					}else{
						idSelect = value;
						doMenuTouchPlayer();						
						timeShowFocus = 5;
					}
					
				}
			}
		}
	}
	/**
	 * This rebuilds the scroll bounds for the current list size. Without touch, an empty list sets
	 * idSelect to -1, and an index past the end returns to 0.
	 */
	public void updateInfo() {
		this.setCamera();
		if (!GameCanvas.isTouch) {
			if (vecPlayer.size() == 0)
				idSelect = -1;
			if (idSelect >= vecPlayer.size())
				idSelect = 0;
		}
	}

	public void doMenuTouchPlayer(){}
	public void doMenu(){}
	public void delMem(InfoMemList mem){
		
	}
	@Override
	public boolean keyBack() {
		if(!super.keyBack() && cmdClose != null){
			cmdClose.perform();
		}
		return false;
	}
}
