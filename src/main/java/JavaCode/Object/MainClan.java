package JavaCode.Object;

import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mVector;

/**
 * A crew: its name and icon, level and xp, members (InfoMemList), chat and achievements, funds
 * and attribute points. chucvu is the rank of the object that carries it (0 leader, 1 vice).
 */
public class MainClan {

	public short ID = -1;
	public String name = "", nameCaption = "", strVoice = "";
	public short idIcon = -1;
	public byte chucvu = 10;
	public short level;
	public int xp, maxXp;
	public byte numMem, maxNumMem;
	public int rank;
	public byte trungsinh;
	// 1: can level up, 2: can be reborn
	public byte isLevelUp;
	public int rubiClan, beryClan;
	public short pointAttri, maxAttri;
	public short[] numAttribute = new short[5];
	public mVector vecMem = new mVector();
	public mVector vecChatCLan = new mVector();
	public mVector vecAchi = new mVector();

	public MainClan() {
	}

	public MainClan(short ID, String name) {
		this.ID = ID;
		this.name = name;
	}

	public MainClan(short ID, short idIcon, byte chucvu) {
		this.ID = ID;
		this.idIcon = idIcon;
		this.chucvu = chucvu;
	}

	public void setData(short idIcon, String nameCaption, short level, int xp, int maxXp, byte numMem, byte maxNumMem, int rank, String strVoice) {
		this.idIcon = idIcon;
		this.nameCaption = nameCaption;
		this.level = level;
		this.xp = xp;
		this.maxXp = maxXp;
		this.numMem = numMem;
		this.maxNumMem = maxNumMem;
		this.rank = rank;
		this.strVoice = strVoice;
	}

	public void setAttri(short[] mAtt) {
		numAttribute = mAtt;
	}

	/**
	 * The local player's rank in the crew changed.
	 */
	public static void UpdateRankMe(byte chucvu) {
		Player.ChucInCLan = chucvu;
		if (GameScreen.player != null && GameScreen.player.clan != null) {
			GameScreen.player.clan.chucvu = chucvu;
		}
	}

	/**
	 * The local player leads the crew (leader or vice).
	 */
	public static boolean isPhongChuc() {
		return Player.ChucInCLan == 0 || Player.ChucInCLan == 1;
	}
}
