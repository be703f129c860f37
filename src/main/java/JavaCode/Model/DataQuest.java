/*
 * Holds one quest objective's type, target id and progress count, and picks a display name from
 * the monster catalogue or the fixed name table, depending on the type.
 */
package JavaCode.Model;

import JavaCode.Object.MainMonster;

public class DataQuest {
	public static String[] nameItemQuest = {"aa","bb","cc","dd","ee","ff","gg","hh","jj"};

	public byte typeQuest;
	public static final byte Q_TALK = 0;
	public static final byte Q_KILL_MONSTER = 1;
	public static final byte Q_GET_ITEM = 2;
	public static final byte Q_TRANPORTER = 3;
	
	public short IDItem;
	public String nameItem = "";
	public short numCur, numMax;
	
	public DataQuest(byte type_Quest) {
		this.typeQuest = type_Quest;
	}
	
	/**
	 * numCur is capped at numMax; talk and transporter quests keep their previous nameItem.
	 */
	public void SetDataQuest(short IDitem, short numMax,short numCur) {
		this.IDItem = IDitem;
		this.numMax = numMax;
		this.numCur = numCur;
		if(this.numCur > this.numMax){
			this.numCur = this.numMax;
		}
		if(typeQuest == Q_KILL_MONSTER){
			nameItem = MainMonster.getCatalogyMonster(IDitem).name;
		}else if(typeQuest == Q_GET_ITEM){
			nameItem = nameItemQuest[IDitem];
		}
	}
	
	/**
	 * Re-reads the monster name for kill quests only; other types keep their current name.
	 */
	public void loadNameAgain(){
		if(typeQuest == Q_KILL_MONSTER){
			nameItem = MainMonster.getCatalogyMonster(IDItem).name;
		}
	}
}
