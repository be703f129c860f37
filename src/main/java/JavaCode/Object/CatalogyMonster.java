/*
 * Holds one monster template and parses templates from a binary stream into
 * MainMonster.hashMonsterTemplate, keyed by the id's decimal string. LoadDataMon reads a
 * count-prefixed list, and with no stream it asks the server for the data and returns.
 * LoadDataMonTemplate reads one record. Each record has fixed stat fields followed by either human
 * appearance data or an icon id, chosen by its human flag.
 */
package JavaCode.Object;

import JavaCode.Model.SaveRms;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.networklogicglobal.GlobalService;

import java.io.DataInputStream;

public class CatalogyMonster {
	public static final byte MON_NOR=0;
	public static final byte MON_HUMAN=1;
	public int idCat;
	public String name="";
	public byte typeMonster;
	public byte isHumanPart;
	public short head,hair,idIcon;
	public short[] mWearing;
	public int lv;
	public int maxHp;
	public byte typeMove;
	public boolean isTemplate=false;
	public long timeRequest=0;
	public short hOne;

	public CatalogyMonster(int idCat, int lv, int maxHp, byte typeMove,
			String name,byte ishuman,short hOne,byte typeMonster) {
		super();
		this.idCat = idCat;
		this.lv = lv;
		this.maxHp = maxHp;
		this.typeMove = typeMove;
		this.name = name;
		this.isHumanPart=ishuman;
		this.hOne=hOne;
		this.typeMonster=typeMonster;
	}

	public CatalogyMonster(int idCat) {
		super();
		this.idCat = idCat;
	}
	/**
	 * Stores the given wearing array itself, not a copy, so later changes by the caller show up
	 * here.
	 */
	public void addData(short head,short hair,short[] wearing){
		this.head=head;
		this.hair=hair;
		this.mWearing=wearing;
	}
	/**
	 * The stream is closed at the end. Any read error is printed and swallowed, so a truncated
	 * stream leaves the templates already read in the map and isLoadDataMon unset.
	 */
	public static void LoadDataMon(DataInputStream dos,boolean isSave){
		try {
			if(dos==null){
				// no cached data: request the monster data from the server
				GlobalService.gI().get_DATA((byte) 15);
				return;
			}
			// The count is a signed short, so zero or a negative value reads no records.
			short sizeMonster=dos.readShort();
			for(int i=0;i<sizeMonster;i++){
				short idMon=dos.readShort();
				String nameMon=dos.readUTF();
				short lvMon=dos.readShort();
				short hOne=dos.readShort();
				int maxHpMon=dos.readInt();
				byte typeMoveMon=dos.readByte();
				byte isHuman=dos.readByte();
				byte typeMonster=dos.readByte();
				CatalogyMonster monster=new CatalogyMonster(idMon,lvMon,maxHpMon,typeMoveMon,nameMon,isHuman,hOne,typeMonster);
				// Only MON_HUMAN records carry head, hair and a wearing list; any other flag value
				// is followed by a single icon id.
				if(isHuman==MON_HUMAN){
					short head=dos.readShort();
					short hair=dos.readShort();
					byte size=dos.readByte();
					short[] mWearing=new short[size];
					// Every slot starts at -1, so only slots whose flag byte is 1 get an id. For
					// example, size 3 with flags 1,0,1 gives [a,-1,b].
					for(int j=0;j<mWearing.length;j++)
						mWearing[j]=-1;
					for(int j=0;j<size;j++){
						byte isWear=dos.readByte();
						if(isWear==1){
							mWearing[j]=dos.readShort();
						}
					}
					monster.addData(head, hair, mWearing);
				}
				else{
					monster.idIcon=dos.readShort();
				}
				monster.isTemplate=true;
				// A later record with the same id replaces the earlier template under the same
				// key.
				MainMonster.hashMonsterTemplate.put(idMon+"",monster);
			}
			LoadMapScreen.isLoadDataMon=true;
			// The version short comes after all records and is read and saved under "VerdataMon"
			// only when isSave is true.
			if(isSave){
				GlobalService.VerMonster=dos.readShort();
				SaveRms.saveVer(GlobalService.VerMonster,"VerdataMon");
			}
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same record layout as one iteration of LoadDataMon, but with no count or version and without
	 * setting isLoadDataMon. Errors, including a null stream, are printed and swallowed.
	 */
	public static void LoadDataMonTemplate(DataInputStream dos){
		try {
				short idMon=dos.readShort();
				String nameMon=dos.readUTF();
				short lvMon=dos.readShort();
				short hOne=dos.readShort();
				int maxHpMon=dos.readInt();
				byte typeMoveMon=dos.readByte();
				byte isHuman=dos.readByte();
				byte typeMonster=dos.readByte();
				CatalogyMonster monster=new CatalogyMonster(idMon,lvMon,maxHpMon,typeMoveMon,nameMon,isHuman,hOne,typeMonster);
				if(isHuman==MON_HUMAN){
					short head=dos.readShort();
					short hair=dos.readShort();
					byte size=dos.readByte();
					short[] mWearing=new short[size];
					for(int j=0;j<mWearing.length;j++)
						mWearing[j]=-1;
					for(int j=0;j<size;j++){
						byte isWear=dos.readByte();
						if(isWear==1){
							mWearing[j]=dos.readShort();
						}
					}
					monster.addData(head, hair, mWearing);
				}
				else{
					monster.idIcon=dos.readShort();
				}
				monster.isTemplate=true;
				MainMonster.hashMonsterTemplate.put(idMon+"",monster);
			dos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
