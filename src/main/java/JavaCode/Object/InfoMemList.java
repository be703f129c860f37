/*
 * Represents one entry in a player list (a friend, party or clan member, or a pending request
 * event) with appearance, location, stats and event data. setTypeEvent creates or refreshes event
 * entries in Player.vecEvent, using getEvent to find repeats and Interface_Game to pop up new
 * ones. setAction later opens the matching dialog with accept and delete commands chosen by
 * typeEvent. getMem and getCaptionClan are lookup helpers.
 */
package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.MainEvent;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mVector;

public class InfoMemList {
	/**
	 * Clan roles; getCaptionClan maps any value other than the first three to the member caption.
	 */
	public static final byte CAPTION_TRUONG=0;
	public static final byte CAPTION_PHO=1;
	public static final byte CAPTION_HOATIEU=2;
	public static final byte CAPTION_MEM=10;
	
	public short head;
	public short hair;
	public short body;
	public short leg;
	public short hat;
	public short weapon;
	
	public int id;
	public String name;
	public String info;
	public String infoFull;
	public byte typeEvent;
	public int idEvent;
	public int priceFight;
	public byte indexIconEvent;
	public byte chucInClan;
	public int numTangqua;
	public int gopRuby=0;
	public int numQuest;
	public byte isMain=0;
	public short idmap;
	public short idArea;
	public int hp;
	public int maxhp;
	/**
	 * Stays -1 until updateHP or updateMemClan sets a level.
	 */
	public int Lv=-1;
	public byte typeOnline=-1;
	public MainObject charShow;
	/**
	 * Event types; setTypeEvent picks indexIconEvent from these, and ADD_PARTY and
	 * ADD_XIN_VAO_PARTY share icon 2.
	 */
	public static final byte ADD_FRIEND=0;
	public static final byte ADD_PARTY=1;
	public static final byte ADD_CHAT=2;
	public static final byte ADD_FIGHT=3;
	public static final byte ADD_TRADE=4;
	public static final byte ADD_XIN_VAO_PARTY=5;
	public static final byte ADD_MOI_VAO_CLAN=6;
	public int rank;
	int x,y;
	public boolean isNew=false,isMe=false;
	public InfoMemList(int id){
		this.id=id;
		this.Lv=-1;
	}
	public void updateXY(int x,int y){
	}
	public void updateFace(short head,short hair,short hat){
		this.head=head;
		this.hair=hair;
		this.hat=hat;
	}
	public void updateChar(short head,short hair,short hat,short body,short leg,short weapon){
		// Each call builds a new MainObject and replaces the previous charShow.
		charShow=new MainObject();
		charShow.head=head;
		charShow.hair=hair;
		charShow.hat=hat;
		charShow.body=body;
		charShow.leg=leg;
		charShow.weapon=weapon;
	}
	public void updateData(String name,short idMap,byte isMain,byte idArea){
		this.name=name;
		this.idmap=idMap;
		this.isMain=isMain;
		this.idArea=idArea;
	}
	public void updateHP(int hp,int maxhp,int Lv){
		this.hp=hp;
		this.maxhp=maxhp;
		this.Lv=Lv;
	}
	/**
	 * The short arguments are widened into the int fields.
	 */
	public void updateMemClan(String name,short Lv,byte levelInClan,short numDonate,short numGopRuby,short numQuest){
		this.name=name;
		this.Lv=Lv;
		this.chucInClan=levelInClan;
		this.numTangqua=numDonate;
		this.gopRuby=numGopRuby;
		this.numQuest=numQuest;
	}
	/**
	 * Events are matched by name and type (join requests by name plus text), not by ID. A repeat updates the existing entry in place
	 * and keeps its first ID. Only a new entry is shown and added to Player.vecEvent. The message
	 * count is refreshed in both cases.
	 */
	public static void setTypeEvent(int ID,byte typeEvent, String name,
			String info,int priceFight) {
		InfoMemList memset=getEvent(typeEvent==ADD_XIN_VAO_PARTY?name+info:name, typeEvent);
		boolean isAddShow=false;
		if(memset==null){
			memset=new InfoMemList(ID);
			isAddShow=true;
		}
		// These fields are overwritten on both new and repeated entries, so a repeat refreshes the
		// text and price but keeps the first ID.
		memset.typeEvent=typeEvent;
		memset.name=name;
		memset.isNew=true;
		memset.info=info;
		memset.priceFight=priceFight;
		if(memset.typeEvent==ADD_FRIEND){
			memset.indexIconEvent=1;
			if(isAddShow)
				Interface_Game.addShowEvent(memset);
		}else if(memset.typeEvent==ADD_PARTY){
			memset.indexIconEvent=2;
			if(isAddShow)
				Interface_Game.addShowEvent(memset);
		}else if(memset.typeEvent==ADD_CHAT){
			// A chat entry is marked new and popped up only when it is not from the server tab and
			// has text. A new chat entry is still added to vecEvent either way.
			memset.indexIconEvent=0;
			memset.isNew=false;
			if(name.compareTo(T.tabServer)!=0&&info.length()>0){
				if(isAddShow)
					Interface_Game.addShowEvent(memset);
				memset.isNew=true;
			}
			
		}else if(memset.typeEvent==ADD_FIGHT){
			memset.indexIconEvent=3;
			if(isAddShow)
				Interface_Game.addShowEvent(memset);
		}else if(memset.typeEvent==ADD_TRADE){
			memset.indexIconEvent=4;
			if(isAddShow)
				Interface_Game.addShowEvent(memset);
		}else if(memset.typeEvent==ADD_XIN_VAO_PARTY){
			memset.indexIconEvent=2;
			// The full text is kept in infoFull for the dialog and for matching; info holds only
			// the asker's name.
			memset.infoFull=name+info;
			memset.info=name;
			// Names longer than 16 characters are cut to their first 15; a 16-character name is
			// kept whole.
			if(memset.info.length()>16)
				memset.info=memset.info.substring(0, 15);
			memset.name=T.xinvao;
			if(isAddShow)
				Interface_Game.addShowEvent(memset);
		}else if(memset.typeEvent==ADD_MOI_VAO_CLAN){
			memset.indexIconEvent=5;
			if(isAddShow)
				Interface_Game.addShowEvent(memset);
		}
		
		if(isAddShow)
			Player.vecEvent.addElement(memset);
		GameScreen.setNumMess();
	}
	/**
	 * Linear search that returns the first element with this id, or null. Every element must be an
	 * InfoMemList or the cast throws.
	 */
	public static InfoMemList getMem(int id,mVector vec){
		for(int i=0;i<vec.size();i++){
			InfoMemList mem=(InfoMemList)vec.elementAt(i);
			if(mem.id==id)
				return mem;
		}
		return null;
	}
	/**
	 * Clears the new mark and refreshes the message count before building the dialog's commands.
	 */
	public void setAction() {
		if(isNew){
			isNew=false;
		}
		GameScreen.setNumMess();
		mVector vecCmdEvent=new mVector();
		switch (typeEvent) {
		case ADD_FRIEND:
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdAddfriend);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
			GameCanvas.Start_Normal_DiaLog(name+" "+T.yeucauketban, vecCmdEvent, true);
			break;
		case ADD_PARTY:
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdAddParty);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
			GameCanvas.Start_Normal_DiaLog(name+T.inviteParty, vecCmdEvent, true);
			break;
		case ADD_CHAT:
			// Nothing happens while the chat tab is already showing. On touch devices, or for the
			// server tab, the chat opens directly; otherwise a dialog asks first.
			if(GameCanvas.currentScreen!=GameCanvas.chatTabScr){
				if(GameCanvas.isTouch||name.compareTo(T.tabServer)==0){
					GameCanvas.chatTabScr.addNewChat(name,"","",(byte)0,true);
					GameCanvas.chatTabScr.Show(GameCanvas.currentScreen);
				}
				else{
					
					vecCmdEvent.addElement(GameCanvas.eventScr.cmdTroChuyen);
					vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
					GameCanvas.Start_Normal_DiaLog(T.TroChuyen+" "+name, vecCmdEvent, true);
				}
					
			}
			break;
		case ADD_FIGHT:
			vecCmdEvent.addElement(MainEvent.cmdFight);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdInfoEnemy);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
			// The challenge text is filled with the challenger's name and the fight price.
			String s=GameMidlet.format(T.yeucauthachdauENG,new String[]{name,priceFight+""});
			GameCanvas.Start_Normal_DiaLog(s, vecCmdEvent, true);
			break;
		case ADD_TRADE:
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdTrade);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
			GameCanvas.Start_Normal_DiaLog(name+" "+T.yeucaugiaodich, vecCmdEvent, true);
			break;
		case ADD_XIN_VAO_PARTY:
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdAcceptAddParty);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
			// Shows the untruncated request text rather than the shortened info.
			GameCanvas.Start_Normal_DiaLog(infoFull, vecCmdEvent, true);
			break;
		case ADD_MOI_VAO_CLAN:
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdAcceptClan);
			vecCmdEvent.addElement(GameCanvas.eventScr.cmdDelEvent);
			GameCanvas.Start_Normal_DiaLog(name+T.muonmoivaoClan, vecCmdEvent, true);
			break;
		}
	}
	/**
	 * Returns the first event whose name and type both match, or null. A join request shows
	 * T.xinvao as its name, so it is matched on infoFull (the asker's name plus the text).
	 */
	public static InfoMemList getEvent(String name, byte type) {
		
		for(int i=0;i<Player.vecEvent.size();i++){
			InfoMemList mem=(InfoMemList)Player.vecEvent.elementAt(i);
			String key=type==ADD_XIN_VAO_PARTY?mem.infoFull:mem.name;
			if(key!=null&&key.compareTo(name)==0&&mem.typeEvent==type)
				return mem;
		}
		return null;
	}
	public String getCaptionClan(byte type){
		if(type==CAPTION_TRUONG)
			return T.thuyentruong;
		if(type==CAPTION_PHO)
			return T.thuyenpho;
		if(type==CAPTION_HOATIEU)
			return T.hoatieu;
		return T.thanhvien;
	}
}
