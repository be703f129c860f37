package JavaCode.networklogicglobal;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.MainClan;
import JavaCode.Object.MainObject;
import JavaCode.Object.Other_Player;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.network.Message;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

/*
 * Handles incoming server messages for the game: menu and dialog commands,
 * the character list and map changes.
 */
public class ReadMessenge  extends AvMain {
	public static final byte MAX_UPDATE_ALL = 0;
	public static final byte MAX_UPDATE_ONE = 1;
	public static final byte MAX_OPEN = 2;

	public static final byte CLAN_CREATE_DATA = 0;
	public static final byte CLAN_UPDATE_CHUC_VU = 1;
	public static final byte CLAN_UPDATE_DATA = 2;
	public static final byte CLAN_UPDATE_LIST_MEM = 3;
	public static final byte CLAN_ATTRIBUTE = 4;
	public static final byte CLAN_INFO_PLAYER = 5;
	public static final byte CLAN_MOI_VAO_CLAN = 7;
	public static final byte CLAN_CHAT_IN_CLAN = 8;
	public static final byte CLAN_ALL_CHAT_IN_CLAN = 9;
	public static final byte CLAN_LEAVE_CLAN = 10;
	public static final byte CLAN_REMOVE_CHAT = 11;
	public static final byte CLAN_ADD_REMOVE_LIST_MEM = 12;
	public static final byte CLAN_UPDATE_TIME_DONATE = 13;
	public static final byte CLAN_UPDATE_STATUS = 14;
	public static final byte CLAN_UPDATE_ATTRIBUTE_PLUS_PLAYER = 15;
	public static final byte CLAN_UPDATE_XP = 16;
	public static final byte CLAN_UPDATE_MONEY = 17;
	public static final byte CLAN_UPDATE_INFO_MEM_CLAN = 18;
	public static final byte CLAN_UPDATE_INVEN_CLAN = 19;
	public static final byte CLAN_THONGBAO_CUP = 20;
	public static final byte CLAN_CLOSE_CREATE_CLAN = 21;

	public static final byte LITTLE_CREATE_BOSS = 0;
	public static final byte LITTLE_UPDATE_MP_HP = 1;
	public static final byte LITTLE_BOSS_FIGHT = 2;
	public static final byte LITTLE_BOSS_DIE = 3;

	public static final byte PET_CREATE = 0;
	public static final byte PET_REMOVE = 1;
	public static final byte PET_USE_SKILL = 2;

	public static final byte PVP_READY = 0;
	public static final byte PVP_3_SECOND = 1;
	public static final byte PVP_START = 2;
	public static final byte PVP_WIN = 3;
	public static final byte PVP_LOSE = 4;

	public static final byte TRADE_OPEN = 0;
	public static final byte TRADE_SET_ITEM = 1;
	public static final byte TRADE_CHAT = 2;
	public static final byte TRADE_LOCK = 3;
	public static final byte TRADE_OK = 4;
	public static final byte TRADE_CANCEL = 5;
	public static final byte TRADE_INVITE = 6;

	public static final byte TRADE_ACTION_DEL = 0;
	public static final byte TRADE_ACTION_SET = 1;

	public static final byte EFF_LV_UP = 0;
	public static final byte EFF_HOA_THU = 1;
	public static final byte EFF_GET_MONEY_VUON_CAM = 2;
	public static final byte EFF_SET_NAMI = 3;
	public static final byte EFF_BOOM_USSOP = 4;
	public static final byte EFF_PHAN_DAM_ZORO = 5;
	public static final byte EFF_CHOPPER_BUFF = 6;
	public static final byte EFF_LITTLE_BUFF_HP = 7;
	public static final byte EFF_LITTLE_BUFF_HP_BOSS = 8;
	public static final byte EFF_LITTLE_DAM_BOSS = 9;
	public static final byte EFF_BI_BE = 11;
	public static final byte EFF_WAPOL = 10;
	public static final byte EFF_NEM_POKE_OK = 12;
	public static final byte EFF_NEM_POKE_FAIL = 13;

	public static final byte HAIR = 103;
	public static final byte HEAD = 112;
	public static final byte FASHION = 105;
	public static final byte BOAT = 102;
	public static final byte SHIP = 101;
	public static final byte INVEN = 100;
	public static final byte CHEST = 99;
	public static final byte INVEN_CLAN = 110;

	public static final byte TICKET_BANHMI = 0;
	public static final byte TICKET_BOSS = 1;
	public static final byte TICKET_PVP = 2;
	public static final byte TICKET_X2XP = 3;

	public static final byte PARTY_INVITE = 0;
	public static final byte PARTY_ADD = 1;
	public static final byte PARTY_DEL = 2;
	public static final byte PARTY_CANCEL = 3;
	public static final byte PARTY_APPCEPT = 4;
	public static final byte PARTY_CREATE = 5;
	public static final byte PARTY_APPCEPT_ADD = 6;
	public static final byte PARTY_XIN_VAO = 7;

	public static final byte QUEST_ALL = 0;
	public static final byte QUEST_ADD = 1;
	public static final byte QUEST_DEL = 2;
	public static final byte QUEST_FINISH = 3;
	public static final byte QUEST_ACTION_FINISH = 4;
	public static final byte QUEST_ACTION_SHOW_DIALOG = 5;

	public static final byte CHEST_W_UPDATE = 0;
	public static final byte CHEST_W_DEL = 1;

	public static final byte SKILL_LEARN = 0;
	public static final byte SKILL_ADD = 1;
	public static final byte SKILL_UPDATE_XP = 2;
	public static final byte SKILL_DEL = 3;

	public static final byte DIALOG_CLOSE = 0;
	public static final byte DIALOG_DOWNLOAD = 1;
	public static final byte DIALOG_NORMAL = 2;
	public static final byte DIALOG_TIME = 3;

	public static final byte TIME_PVP_PHO_BANG = 0;
	public static final byte TIME_HP_PHO_BANG = 1;
	public static final byte TIME_PHO_BANG_LITTLE = 2;
	public static final byte TIME_PHO_BANG_LITTLE_REVICE = 3;
	public static final byte TIME_SCORE = 4;

	public static final byte CHECK_LIST_PHO_BANG = 0;
	public static final byte CHECK_MEM_READY = 1;
	public static final byte CHECK_MEM_CANCLE = 2;
	public static final byte CHECK_ONE_MEM_CANCLE = 3;

	public static final byte CAPCHAR_RED_LINE = 0;
	public static final byte CAPCHAR_RED_LINE_FAIL = 1;
	public static final byte CAPCHAR_RED_LINE_FINISH = 2;
	public static final byte CAPCHAR_GOTO_SKY = 3;
	public static final byte CAPCHAR_GOTO_SKY_FAIL = 4;
	public static final byte CAPCHAR_GOTO_SKY_FINISH = 5;

	public static final byte STATUS_QUEST_MAP = 1;
	public static final byte SHOP_DA_KHAM = 111;
	public static final byte SHOP_MATERIAL = 6;

	public static final byte MENU_NORMAL = 0;
	public static final byte MENU_IMAGE = 1;
	public static final byte MENU_NPC = 2;
	public static final byte MENU_ITEM = 3;
	public static final byte MENU_SKILL = 4;
	public static final byte MENU_IMAGE_NEW = 5;
	public static final byte MENU_IMAGE_COLOR = 6;

	public static final byte REMOVE_TELEPORT = 1;
	public static final byte REMOVE_LINK_MAP = 2;
	public static final byte REMOVE_MAP_SEA = 3;

	public static final byte WANTED_OPEN = 0;
	public static final byte WANTED_FIND = 1;
	public static final byte WANTED_READY = 2;
	public static final byte WANTED_CANCLE = 3;
	public static final byte WANTED_UPDATE_POINT = 4;
	public static final byte WANTED_UPDATE_TIME_NEXT = 5;

	public static final byte CHUYENHOA_OPEN = 0;
	public static final byte CHUYENHOA_IMPORT_ITEM = 1;
	public static final byte CHUYENHOA_UPDATE_PRICE = 2;
	public static final byte CHUYENHOA_END = 3;

	public static final byte RE_ITEM_OPEN = 0;
	public static final byte RE_ITEM_SET = 1;
	public static final byte RE_ITEM_REMOVE = 2;

	public static final byte RE_DEVIL_ITEM_ERROR = 16;
	public static final byte RE_DEVIL_ITEM_OK_KHAM = 17;
	public static final byte RE_DEVIL_ITEM_OPEN = 13;
	public static final byte RE_DEVIL_ITEM_SET = 14;
	public static final byte RE_DEVIL_ITEM_REMOVE = 15;
	public static final byte RE_DEVIL_ITEM_TI_LE = 19;
	public static final byte RE_DEVIL_SKILL_ERROR = 11;
	public static final byte RE_DEVIL_SKILL_TI_LE = 18;
	public static final byte RE_DEVIL_SKILL_OK_KHAM = 12;
	public static final byte RE_DEVIL_SKILL_OPEN = 8;
	public static final byte RE_DEVIL_SKILL_SET = 9;
	public static final byte RE_DEVIL_SKILL_REMOVE = 10;

	public static final byte RE_ITEM_ERROR = 3;
	public static final byte RE_ITEM_OK_KHAM = 4;
	public static final byte RE_ITEM_OK_UPGRADE_DA = 5;
	public static final byte RE_ITEM_OK_TACH_DA = 6;
	public static final byte RE_ITEM_OK_DUC_LO = 7;

	public static final byte UPGRADE_STEP_OPEN_KHAM = 9;
	public static final byte UPGRADE_STEP_OPEN_SHOP_MATERIAL = 8;
	public static final byte UPGRADE_STEP_OPEN_UPGRADE = 7;
	public static final byte UPGRADE_STEP_OPEN_SHOP_DA = 11;
	public static final byte UPGRADE_STEP_OPEN_DUT = 10;
	public static final byte UPGRADE_STEP_OPEN_GHEP_DA = 12;
	public static final byte UPGRADE_STEP_OPEN_TACH_DA = 13;

	public static final byte UPGRADE_STEP_LOI = 0;
	public static final byte UPGRADE_STEP_HOI = 1;
	public static final byte UPGRADE_STEP_THANH_CONG = 2;
	public static final byte UPGRADE_STEP_THAT_BAI = 3;
	public static final byte UPGRADE_STEP_ITEM = 4;
	public static final byte UPGRADE_STEP_LUCKY = 5;
	public static final byte UPGRADE_STEP_BAOHIEM = 6;

	public static final byte SIZE_CHEST = 6;

	public static final byte SPLIT_ACTION_BO_VAO = 0;
	public static final byte SPLIT_ACTION_XONG = 1;
	public static final byte SPLIT_ACTION_LOI = 2;
	public static final byte SPLIT_ACTION_OPEN_SPLIT = 3;
	public static final byte SPLIT_ACTION_OPEN_MENU_SPLIT = 4;

	public static final byte SPLIT_TYPE_SPLIT = 0;
	public static final byte SPLIT_TYPE_JOIN = 1;

	public static final byte ADD_REPLACE = 1;
	public static final byte DELETE = 2;

	public static final byte UPDATE_ALL = 0;
	public static final byte UPDATE_MONEY = 3;
	public static final byte AU_REVICE = 1;

	public static final byte FASHION_EVENT = 113;
	public static final byte FASHION_GIFT_EVENT = 114;

	public static final byte UPDATECHAT_ALL = 0;
	public static final byte UPDATECHAT_ADD = 1;

	public static mImage[] mImgCapredLine;

	public static byte actionChangeMap = 0;

	public static short indexHotKeySkill = 0;
	public static iCommand cmdOffAll, cmdShowSysout, cmdOffName, cmdOffInterface, cmdOffChat, cmdShowIpLocal,
			cmdShowInTabAdmin,
			cmdShowPos;

	public static short IdDialog = -1, idItemUpgrade = 0;

	public static int yBoatMap = 0;
	public static short IDDialogPhoBang = -1;

	public static short idLvthap = -1, idLvCao = -1;

	public static byte[] mtest;

	public static byte numCuonghoa = 0;

	/**
	 * Records the current map as the last map before reading the new id. setMapSea matches its sea
	 * routes against idLastMap, so this order must not change.
	 */
	public void ChangeMap(Message msg) {
		try {
			actionChangeMap = 0;
			GameCanvas.loadmap.idLastMap = GameCanvas.loadmap.idMap;
			short idmap = msg.reader().readShort();
			if (setMapSea(idmap)) {
				// sea crossing: keep the message to finish the map change later
				idMapLuu = idmap;
				// The reader has already passed the map id, so the kept message is positioned at
				// the data after it.
				msgLuu = msg;
				isNondata = false;
			} else
				readChangeMapNew(msg, (short) idmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isNondata = false;

	/**
	 * Looks for a sea route from idLastMap to id. Each mSea row holds the from-map in [0] and the
	 * to-map in [1]; [2] minus one and [3], [4] go to setActionSea. Example: row {5, 7, 2, a, b}
	 * with last map 5 and id 7 calls setActionSea(1, a, b). Only the first matching row is used. A
	 * null mSea or no match returns false.
	 */
	private boolean setMapSea(int id) {
		if (LoadMap.mSea != null) {
			for (int i = 0; i < LoadMap.mSea.length; i++) {
				if (LoadMap.mSea[i][1] == id && LoadMap.mSea[i][0] == GameCanvas.loadmap.idLastMap) {
					GameScreen.player.setActionSea((byte) (LoadMap.mSea[i][2] - 1), LoadMap.mSea[i][3],
							LoadMap.mSea[i][4]);
					return true;
				}
			}
		}
		return false;
	}

	public Message msgLuu = null;
	public short idMapLuu = 0;
	int lechYNum = 0;

	public void ListChar(Message msg) {
		try {
			// Saves the login fields before parsing, so they are kept even if reading the list
			// fails.
			GameCanvas.saveRms.saveUserPass(GameCanvas.loginScr.tfUser.getText(), GameCanvas.loginScr.tfPass.getText());
			// Cleared first so a repeated list message replaces the old entries instead of adding
			// to them.
			ListChar_Screen.vecListChar.removeAllElements();
			// A negative count skips the loop but is not zero, so it shows an empty character list
			// rather than the create screen.
			byte sizeList = msg.reader().readByte();
			for (int i = 0; i < sizeList; i++) {
				short ID = msg.reader().readShort();
				String name = msg.reader().readUTF();
				Other_Player obj = new Other_Player(ID, (byte) 0, name, 0, 0);
				obj.clazz = msg.reader().readByte();
				obj.Lv = msg.reader().readShort();
				obj.head = msg.reader().readShort();
				obj.hair = msg.reader().readShort();
				// A negative icon id means no clan, and no MainClan is created. Otherwise chucvu
				// is always set to 10.
				short idiconCLan = msg.reader().readShort();
				if (idiconCLan >= 0) {
					obj.clan = new MainClan();
					obj.clan.idIcon = idiconCLan;
					obj.clan.chucvu = 10;
				}
				// Every wearing slot carries a flag byte, and only a flag of 1 is followed by a
				// short item id. Example: 3 slots with flags 1, 0, 1 read two shorts and give {id,
				// -1, id}. A negative size throws, and the catch drops the rest of the list.
				byte sizeWearing = msg.reader().readByte();
				short[] mWearing = new short[sizeWearing];
				for (int j = 0; j < mWearing.length; j++)
					mWearing[j] = -1;
				for (int j = 0; j < sizeWearing; j++) {
					if (msg.reader().readByte() == 1)
						mWearing[j] = msg.reader().readShort();
				}
				obj.setWearing(mWearing);
				// A non-zero type is followed by an extra int for timeDie. The reads here must
				// follow the message layout exactly, or every later field shifts.
				obj.typeSpecCharList = msg.reader().readByte();
				if (obj.typeSpecCharList != 0)
					obj.timeDie = msg.reader().readInt();
				ListChar_Screen.vecListChar.addElement(obj);
			}
			// Checked after the loop, so an empty list opens character creation instead of the
			// list screen.
			if (sizeList == 0) {
				CreateChar_Screen.gI().Show(GameCanvas.loginScr);
				return;
			}
			ListChar_Screen.gI().Show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void commandPointer(int m, int b) {
		switch (m) {
		case 0:
			GlobalService.gI().Choice_Dialog_server(IdDialog, (byte) b);
			GameCanvas.end_Dialog();
			break;
		case 1:
			// A choice of 0 sends no upgrade request but still closes the dialog.
			if (b != 0)
				GlobalService.gI().Upgrade_Item((byte) 2, idItemUpgrade, (byte) b);
			GameCanvas.end_Dialog();
			break;
		case 3:
			// Advances the help page. Pages before the last get a next command with id 3, which
			// comes back here. The last page, index length - 1, is shown with a null menu, so it
			// has no next. Example: with 4 strings, pages 1 and 2 show next, and page 3 ends the
			// help.
			MainObject.StepHelp++;
			if (MainObject.StepHelp >= MainObject.strHelp.length - 1) {
				GameCanvas.menu.startAt_NPC(null, MainObject.strHelp[MainObject.strHelp.length - 1], b, MENU_NPC,
						true, 2, false);
				break;
			}
			mVector menu = new mVector();
			iCommand cmd = new iCommand(T.next, 3, b, this);
			menu.addElement(cmd);
			GameCanvas.menu.startAt_NPC(menu, MainObject.strHelp[MainObject.StepHelp], b, MENU_NPC, true,
					2, false);
			break;
		case 4:
			// Sends the ids stored in idLvthap and idLvCao, which stay -1 unless they are set
			// elsewhere.
			GlobalService.gI().ChuyenHoa(CHUYENHOA_END, idLvthap, idLvCao);
			GameCanvas.end_Dialog();
			break;
		case 5:
			// Each value of b toggles one display flag. Values outside 0 to 7 change nothing.
			switch (b) {
			case 0:
				GameScreen.isPaintInterface = !GameScreen.isPaintInterface;
				break;
			case 1:
				GameScreen.isShowChat = !GameScreen.isShowChat;
				break;
			case 2:
				GameScreen.isShowName = !GameScreen.isShowName;
				break;
			case 3:
				GameScreen.isOffAll = !GameScreen.isOffAll;
				break;
			case 4:
				GameScreen.isShowIndex = !GameScreen.isShowIndex;
				break;
			case 5:
				GameScreen.isShowText = !GameScreen.isShowText;
				break;
			case 6:
				GameScreen.isIP_Local = !GameScreen.isIP_Local;
				break;
			case 7:
				GameScreen.isShowTextTab = !GameScreen.isShowTextTab;
				break;
			}
			break;
		case 6:
			// Stays -1 unless the market tab screen is the current one. b is narrowed to a short.
			byte indexM=-1;
			if(GameCanvas.currentScreen==GameCanvas.tabMarketScr)
				indexM=(byte) GameCanvas.tabMarketScr.idSelect;
			
			GlobalService.gI().Market((byte) 1, indexM, (short) b);
			break;
		}
	}
}
