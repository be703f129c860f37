/*
 * Holds one quest the player has and runs its conversation with an NPC. beginQuest is called with
 * an object id; for the quest's own NPC it starts the dialog when the quest can be taken or handed
 * in, or shows a reminder popup while the quest is in progress. nextStep shows the '>'-separated
 * talk lines one at a time, and the command it attaches routes back into commandPointer, which
 * advances the dialog, closes it, or sends request code 1 or 4 to the server. The static helpers
 * find quests in Player.vecQuest, raise kill and item counters as events arrive, and load the
 * quest item names.
 */
package JavaCode.Model;

import JavaCode.Component.TabQuest;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Object.MainMonster;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mVector;

import java.io.DataInputStream;

public class MainQuest extends AvMain{
	public static final byte ACTION_QUEST_TALK=0;
	public static final byte ACTION_QUEST_KILL_MON=1;
	public static final byte ACTION_QUEST_GET_ITEM=2;
	/**
	 * ADD and FINISH quests open a dialog from their NPC, while CURRENT quests only show
	 * strNhacNho as a popup (see beginQuest).
	 */
	public static final byte STATUSQUEST_ADD=0;
	public static final byte STATUSQUEST_CURRENT=1;
	public static final byte STATUSQUEST_FINISH=2;
// add 0	current 1	finish 2	
	
	public static final int MAIN=0;
	public static final int SUB=1;
	public static final int REPLAY=2;
	public static final int NHAN=0;
	public static final int TRA=1;
	public static final int CLAN=3;
	
	public String name;
	public byte typeMainSub;
	/**
	 * idNPC_Sub starts at -32000, so beginQuest's second-NPC branch matches only an object with
	 * that id until the value is set.
	 */
	public int idNPC;public int idNPC_Sub=-32000;
	public String strNPC_Map="";
	public byte statusQuest;
	public short lvRequest; public short idMapHelp;
	public String strTalk;
	public String strShowDialog;public String strNhacNho;
	
	/**
	 * Any typeMainSub other than MAIN, REPLAY or CLAN is labeled T.sub.
	 */
	public String getMainSub(){
		return typeMainSub==MAIN?T.main:(typeMainSub==REPLAY?T.replay:
			(typeMainSub==CLAN?T.Qclan:T.sub));
	}
	
	public byte typeActionQuest;
	public mVector vecTypeQuest=new mVector();
	public String[] mstrTalk;
	/**
	 * Index into mstrTalk of the next line to show; beginQuest and menu action 3 reset it to 0.
	 */
	int step=0;
	public short ID;
	public MainQuest(short idQuest){
		ID=idQuest;
	}
	
	/**
	 * Linear search of Player.vecQuest that returns the first quest with this ID, or null when
	 * none matches.
	 */
	public static MainQuest getQuest(short ID){
		MainQuest obj=null;
		for(int i=0;i<Player.vecQuest.size();i++){
			obj=(MainQuest)Player.vecQuest.elementAt(i);
			if(obj.ID==ID) return obj;
		}
		return null;
	}
	@Override
	public void commandPointer(int menuTemp, int subMenuTemp) {
		switch(menuTemp){
		// When runText is set, the next line is shown only if nextDlgStep returns true.
		case 0:
			if(GameCanvas.menuCur.runText!=null){
				if(!GameCanvas.menuCur.runText.nextDlgStep()) return;
				nextStep();
				return;
			}
			nextStep();
			return;
		// Closes the conversation, clearing both chat bubbles and curQuest, then performs the
		// accept/return command from setCmdDialog, which re-enters this method with action 3.
		case 1:
			if(GameCanvas.menuCur.runText!=null){
				if(!GameCanvas.menuCur.runText.nextDlgStep()) return;
			}
			MainObject obj=MainObject.get_Object(idNPC, (byte)2);
			if(obj!=null) obj.chat=null;
			String str=strShowDialog;
			GameScreen.player.chat=null;
			iCommand cmd=setCmdDialog();
			Player.curQuest=null;
			GameCanvas.clearKeyHold();
			GameCanvas.isPointerSelect=false;
			GameCanvas.menuCur.isShowMenu=false;
			cmd.perform();
			return;
		case 2:
			// A MAIN quest not yet taken whose lvRequest is above the player's level, for example
			// Lv 8 against lvRequest 10, only closes the dialog and sends nothing.
			if(statusQuest==STATUSQUEST_ADD&&GameScreen.player.Lv<lvRequest&&typeMainSub==MAIN){
				GameCanvas.menuCur.doCloseMenu();
				GameCanvas.end_Dialog();
				return;
			}
			GameCanvas.menuCur.doCloseMenu();
			// Otherwise sends request code 1 with this quest's ID and opens a waiting dialog.
			GlobalService.gI().quest((byte)1,ID);
			GameCanvas.end_Dialog();
			GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
			return;
		// Restarts the talk from its first line and makes this the current quest.
		case 3:
			GameCanvas.end_Dialog();
			GameCanvas.menuCur.doCloseMenu();
			step=0;
			Player.curQuest=this;
			nextStep();
			break;
		// Reached from the last line of a FINISH quest: sends code 4 and stores the NPC id in
		// Player.idNPCQuestCur.
		case 4:
			GameCanvas.menuCur.doCloseMenu();
			GlobalService.gI().quest((byte)4,ID);
			GameCanvas.end_Dialog();
			GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
			Player.idNPCQuestCur=(short)idNPC;
			break;
		}
	}
	
	/**
	 * Returns an action-3 command labeled for accepting (ADD) or handing in (FINISH); a CURRENT
	 * quest gets null.
	 */
	public iCommand setCmdDialog(){
		iCommand cmd=null;
		if(statusQuest==STATUSQUEST_ADD){	
			cmd=new iCommand(T.nhanQuest,3,this);
		}
		else if(statusQuest==STATUSQUEST_FINISH) {
			cmd= new iCommand(T.traQuest,3,this);
		}
		
		return cmd;
	}
	
	/**
	 * A FINISH quest also reacts to idNPC_Sub, but only with the reminder popup, not a dialog.
	 */
	public void beginQuest(short IDObj){ step=0;
		if(idNPC==IDObj){
			if(statusQuest==STATUSQUEST_FINISH||statusQuest==STATUSQUEST_ADD) commandPointer(0, 0);
			else if(statusQuest==STATUSQUEST_CURRENT) {
				MainObject obj=MainObject.get_Object(idNPC, (byte)2);
				if(obj!=null) obj.strChatPopup=strNhacNho;
			}
		}else if(statusQuest==STATUSQUEST_FINISH&&this.idNPC_Sub==IDObj){
			MainObject obj=MainObject.get_Object(idNPC_Sub, (byte)2);
			if(obj!=null) obj.strChatPopup=strNhacNho;
		}
	}
	
	public void nextStep(){
		// If get_Object finds no NPC with idNPC, the conversation is dropped by clearing curQuest.
		if(MainObject.get_Object(idNPC, (byte)2)==null){ Player.curQuest=null;return; }
		// Lines are split on '>' at the first step and kept, so later steps reuse them. A low-level main
		// quest with lvRequest 10 speaks T.strQuestDe + "10." instead.
		if(mstrTalk==null||step==0){
				if(statusQuest==STATUSQUEST_ADD&&GameScreen.player.Lv<lvRequest&&typeMainSub==MAIN)
					mstrTalk=mFont.split(T.strQuestDe+lvRequest+".", ">");
				else
					mstrTalk=mFont.split(strTalk, ">");
		}
			if(mstrTalk==null){Player.curQuest=null;
				return;
			}
			// a line starting with "0" is spoken by the player, otherwise by the NPC
			if(mstrTalk[step].trim().startsWith("0")){
				MainObject.get_Object(idNPC, (byte)2).chat=null;
			mVector menu=new mVector();
			
			iCommand cmd=setCmd();
			menu.addElement(cmd);
			// SubStr from index 1 drops the leading speaker mark; this branch anchors the dialog
			// on the player (type 0), the else branch on the NPC (type 2).
			GameCanvas.menu.startAt_NPC_Quest(menu, GameMidlet.SubStr(mstrTalk[step], 1, mstrTalk[step].length()),GameScreen.player.ID,(byte)0,true,0);
			}else{
				GameScreen.player.chat=null;
				mVector menu=new mVector();
				
				iCommand cmd=setCmd();
				menu.addElement(cmd);
				GameCanvas.menu.startAt_NPC_Quest(menu, GameMidlet.SubStr(mstrTalk[step], 1, mstrTalk[step].length()),idNPC,(byte)2,true,0);
			}step++;
	}
	
	/**
	 * Runs before step is incremented, so with three lines steps 0 and 1 get action 0 (next line)
	 * and step 2 gets action 4 for a FINISH quest or action 2 otherwise.
	 */
	public iCommand setCmd(){
		iCommand cmd;
		if(step<mstrTalk.length-1) {
			cmd=new iCommand(T.next+" >>",0,this);
			return cmd;
		}else {
			if (statusQuest==STATUSQUEST_FINISH){
			  cmd=new iCommand(T.next+" >>",4,this);
			}
			else 
			  cmd=new iCommand(T.next+" >>",2,this);
			return cmd;
		}
	}
	
	/**
	 * Both branches return TabQuest.cmdShow, whatever the status.
	 */
	public iCommand getCmeTabQuest(){
		if(statusQuest==STATUSQUEST_ADD) return TabQuest.cmdShow;
		else 
			return TabQuest.cmdShow;
	}
	
	/**
	 * Counts one kill of the monster's category towards a single in-progress quest; an unknown
	 * monster id changes nothing.
	 */
	public static void updateDataQuestKillMon(short idMonster) {
		MainMonster obj=(MainMonster) MainObject.get_Object(idMonster, (byte)1);
		if(obj==null){
			return;}
		MainQuest questUpdate=null;
		boolean isreturn=false;
		// Later matching quests replace earlier ones, but the first SUB quest with an unfinished
		// objective stops the scan and keeps the kill.
		for(int i=0;i<Player.vecQuest.size()&&!isreturn;i++){
			MainQuest quest=(MainQuest)Player.vecQuest.elementAt(i);
			if(quest.statusQuest==MainQuest.STATUSQUEST_CURRENT){
				for(int j=0;j<quest.vecTypeQuest.size();j++){
					DataQuest data=(DataQuest)quest.vecTypeQuest.elementAt(j);
					if(data.typeQuest==MainQuest.ACTION_QUEST_KILL_MON&&data.IDItem==obj.idCatMonster){
						if(data.numCur<data.numMax){
							questUpdate=quest;
							if(quest.typeMainSub==MainQuest.SUB) isreturn=true;
							break;
						}
					}
				} 
			}
		}
		if(questUpdate==null) {
			return;}
			// Only the first unfinished matching objective is raised, by exactly one, so one kill
			// never counts twice.
			for(int i=0;i<questUpdate.vecTypeQuest.size();i++){
				DataQuest data=(DataQuest)questUpdate.vecTypeQuest.elementAt(i);
				if(data.typeQuest==MainQuest.ACTION_QUEST_KILL_MON&&data.IDItem==obj.idCatMonster){
					if(data.numCur<data.numMax){
					data.numCur++;
					break;
					}
				}
			} 
	}
	
	public static void updateDataQuestGetPotion(short id){
		MainQuest questUpdate=null;
		boolean isreturn=false;
		for(int i=0;i<Player.vecQuest.size()&&!isreturn;i++){
			MainQuest quest=(MainQuest)Player.vecQuest.elementAt(i);
			// Unlike the kill update, a quest is considered only if its typeMainSub is not above
			// the chosen one: a REPLAY match (2) can be replaced by a later MAIN (0), but once
			// MAIN is chosen a later SUB (1) is skipped.
			if(quest.statusQuest==MainQuest.STATUSQUEST_CURRENT&&(questUpdate==null||questUpdate.typeMainSub>=quest.typeMainSub)){
				for(int j=0;j<quest.vecTypeQuest.size();j++){
					DataQuest data=(DataQuest)quest.vecTypeQuest.elementAt(j);
					if(data.typeQuest==MainQuest.ACTION_QUEST_GET_ITEM&&data.IDItem==id){
						if(data.numCur<data.numMax){
							questUpdate=quest;
							if(quest.typeMainSub==MainQuest.SUB) isreturn=true;
							break;
						}
					}
				} 
			}
		}
		if(questUpdate==null) return;
			for(int i=0;i<questUpdate.vecTypeQuest.size();i++){
				DataQuest data=(DataQuest)questUpdate.vecTypeQuest.elementAt(i);
				if(data.typeQuest==MainQuest.ACTION_QUEST_GET_ITEM&&data.IDItem==id){
					if(data.numCur<data.numMax){
					data.numCur++;
					break;
					}
				}
			} 
	}
	
	/**
	 * With null input this only asks the server for data type 7; otherwise it reads a short count
	 * and that many UTF names, then, when isSave is true, a version short that is stored under
	 * "VerdataNamePotionquest".
	 */
	public static void LoadNamePotionQuest(DataInputStream input,boolean isSave) {
		if(input==null) GlobalService.gI().get_DATA((byte)7);
		else{
		try {
			short size=input.readShort();
			DataQuest.nameItemQuest=new String[size];
			for(int i=0;i<size;i++){
				DataQuest.nameItemQuest[i]=input.readUTF();
			}
			if(isSave){
				GlobalService.VerNamePotionQuest=input.readShort();
				SaveRms.saveVer(GlobalService.VerNamePotionQuest, "VerdataNamePotionquest");
			}
			input.close();
		} catch (Exception e) {}
	}
	}
    
}
