/*
 * Shows the party as a single shared list over Player.vecParty, one row per member with name,
 * level, HP bar, map and area. The menus depend on whether the local player's entry has isMain
 * equal to 1, which is assumed when that entry is missing. Kick, leave and disband are sent
 * through GlobalService.Party. Every 100 ticks, update copies HP and level from nearby players
 * onto the matching party entries.
 */
package JavaCode.Screen;

import JavaCode.Component.MsgDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class PartyScreen extends PaintListScreen {
	public static PartyScreen instance;

	/**
	 * The instance is created on first use and holds the same Player.vecParty vector, so changes
	 * to the party show up without rebuilding the screen.
	 */
	public static PartyScreen gI() {
		if (instance == null) {
			instance = new PartyScreen(PARTY_LIST, Player.vecParty);
		}
		return instance;
	}

	/**
	 * These use indices 3 and 7 to 10, which commandPointer handles here; every other index falls
	 * through to the base class.
	 */
	iCommand cmdRemoveMem = new iCommand(T.kickParty, 3, 0, this);
	iCommand cmdLeave = new iCommand(T.leave + " " + T.party, 7, 0, this);
	iCommand cmdCancelParty = new iCommand(T.cancel + " " + T.party, 8, 0, this);
	iCommand cmdChatParty = new iCommand(T.TroChuyen + " " + T.party, 9, 0, this);
	iCommand cmdInfoBuffParty = new iCommand(T.AttriParty, 10, 0, this);
	
	public PartyScreen(byte id, mVector idList) {
		super(id, idList, T.infoParty, 180, 180);
		backCMD = cmdClose;
		okCMD = cmdMenuTouchPlayer;		
		menuCMD  = cmdMenu;
	}

	@Override
	public void beginShow(){
		if(GameCanvas.isTouchNoOrPC()){
			this.idCommand = 0;
		}
		this.setPosCmdNew(0, vecMenu);
	}
	
	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 10:
			MsgDialog msg = new MsgDialog();
			msg.setinfoParty(GameScreen.player.vecAllInfoParty);
			GameCanvas.Start_Current_Dialog(msg);
			break;
		// Action 2 removes a player by id: with a member's id it kicks them, and with the local
		// player's own ID it leaves the party. Action 3 disbands the party.
		case 3:// xoa thanh vien
			if(memCur!=null){
				GlobalService.gI().Party((byte) 2, (short) memCur.id);
			}
			break;
		case 8:// huy nhom
			GlobalService.gI().Party((byte) 3, GameScreen.player.ID);
			break;
		case 7:// roi nhom
			GlobalService.gI().Party((byte) 2, GameScreen.player.ID);
			break;
		case 9:
			GameCanvas.chatTabScr.addNewChat(T.party,"","",(byte)0,true);
			GameCanvas.chatTabScr.Show(PartyScreen.gI());
			break;
		default:
			super.commandPointer(index, subIndex);
			break;
		}
	}
	@Override
	public void doMenuTouchPlayer(){
		if(vecPlayer.size() == 0) return;
		memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
		if(memCur!=null && memCur.id == GameScreen.player.ID){
			return ;
		}
		if(memCur!=null){
			mVector vec = new mVector();
			InfoMemList m = InfoMemList.getMem(GameScreen.player.ID,
					Player.vecParty);
			byte isMain = 1;
			if (m != null)
				isMain = m.isMain;
			
			vec.addElement(cmdInfoPlayer);
			vec.addElement(cmdChat);
			vec.addElement(cmdAddFriend);
			if (isMain == 1){
				vec.addElement(cmdRemoveMem);		
			}
			GameCanvas.menu.startAt(vec, 2, this.memCur.name);
		}
	}
	@Override
	public void doMenu(){
		if(vecPlayer.size() == 0) return;
		memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
		if(memCur!=null){
			mVector vec = new mVector();
			vec.addElement(cmdLeave);
			vec.addElement(cmdChatParty);
			vec.addElement(cmdInfoBuffParty);
			
			
			InfoMemList m = InfoMemList.getMem(GameScreen.player.ID,
					Player.vecParty);
			byte isMain = 1;
			if (m != null)
				isMain = m.isMain;
			if (isMain == 1) {
				vec.addElement(cmdCancelParty);
				if(!GameCanvas.isTouch){
					vec.addElement(cmdRemoveMem);
				}
			}
			if(!GameCanvas.isTouch){
				vec.addElement(cmdInfoPlayer);	
				vec.addElement(cmdChat);
				vec.addElement(cmdAddFriend);
			}
			GameCanvas.menu.startAt(vec, 2, this.memCur.name);
		}
	}
	
	@Override
	public void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int i, int wsub) {

		String name=mem.name;
		if(mem.Lv>=0){
			name+=" - "+mem.Lv;
		}
		// The first row gets the 3D coloured font, and all the others are drawn in plain blue.
		if(i==0){
			Font3dColor(g, name, xpaint, ypaint, 0, (byte)0, (byte)7);
		}else{
			mFont.tahoma_7b_blue.drawString(g, name, xpaint, ypaint, 0);	
		}
		
		Interface_Game.PaintHPMP(g,(byte)1, mem.hp, mem.maxhp, xpaint,ypaint+12,0, 6,66,-1,false,0,false);
		mFont.tahoma_7_black.drawString(g, LoadMap.getNameMap(mem.idmap)+" "+T.Area + " " +LoadMap.getShowArea((byte)(mem.idArea)), xpaint + miniItem, ypaint+12+7, 0);
	}

	@Override
	public void update(){
		super.update();
		// The refresh runs only every 100 ticks. It matches party entries to on-screen objects by
		// ID, only where typeObject is 0.
		if(GameCanvas.gameTick%100 != 0) return;
		for(int i = 0; i < GameScreen.vecPlayers.size(); i++){
        	MainObject obj = (MainObject)GameScreen.vecPlayers.elementAt(i);
        		
        		for(int j = 0; j < Player.vecParty.size(); j++){
            		InfoMemList mem = (InfoMemList) Player.vecParty.elementAt(j);
            		if(mem.id == obj.ID && obj.typeObject == 0){
            			mem.updateHP(obj.Hp, obj.maxHp,obj.Lv);
            		}
            	}
        }
	}
}
