/*
 * Decodes binary server messages and applies them to the client's shared static state. Each public
 * handler gets one Message, reads fields from msg.reader() in the exact order the server wrote
 * them, and stores results on GameCanvas, GameScreen, Player, LoadMap, ObjectData and screen
 * singletons. Most handlers catch their own exceptions, so a bad message stops only that handler.
 * Shared readers such as readUpdateItem, readUpdatePotion and readSkillInfo serve the inventory,
 * shop, trade, equipment and skill handlers. Map changes run through ChangeMap or
 * ChangeMapNonData, and readChangeMapNew caches each map in DataMap.hashDataMap for
 * readChangeMapNonData to reuse. Commands built with this class as listener come back through
 * commandPointer.
 */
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
import JavaCode.Eff.Effect_Map;
import JavaCode.Map.DataMap;
import JavaCode.Map.MapGotoSky;
import JavaCode.Map.MapOff_RedLine;
import JavaCode.Model.CRes;
import JavaCode.Model.MainImage;
import JavaCode.Model.Point;
import JavaCode.Model.SaveImageRMS;
import JavaCode.Model.SaveRms;
import JavaCode.Model.idSaveImage;
import JavaCode.Object.Boat;
import JavaCode.Object.ObjMove;
import JavaCode.Object.ObjectData;
import JavaCode.Object.Player;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.LoadMapScreen;
import com.dorverio.onepiece.mSystem;
import java.io.IOException;
import JavaCode.Component.TabInventory;
import JavaCode.Component.TabSkill;
import JavaCode.Model.MainQuest;
import JavaCode.Object.CatalogyMonster;
import JavaCode.Object.CharPartInfo;
import JavaCode.Object.MainDataUpgrade;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMaterial;
import JavaCode.Object.MainMonster;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Object.Potion;
import JavaCode.Screen.ScreenUpgrade;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Skill_Info;
import com.dorverio.onepiece.mSound;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import JavaCode.Component.MainTab;
import JavaCode.Component.MainTabShop;
import JavaCode.Component.MsgAutoFire;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.TabInfo;
import JavaCode.Model.MainHelp;
import JavaCode.Model.Main_Attribute;
import JavaCode.Object.BigBossLittleGraden;
import JavaCode.Object.Hotkey;
import JavaCode.Object.Item;
import JavaCode.Object.Item_Drop;
import JavaCode.Object.Quest_Potion;
import JavaCode.Screen.FriendList;
import JavaCode.Screen.RoomWantedScreen;
import JavaCode.Screen.ScreenUpgradeSkillDevil;
import JavaCode.Screen.TabScreen;
import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.ItemBoat;
import JavaCode.Object.ItemFashion;
import JavaCode.Object.ItemHair;
import JavaCode.Object.infoShow;
import JavaCode.Component.TabChest;
import JavaCode.Component.TabQuest;
import JavaCode.Component.TabShop;
import JavaCode.Model.DataQuest;
import JavaCode.Object.NPC;
import JavaCode.Model.FrameImage;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.Uniform;
import JavaCode.Screen.BlackList;
import JavaCode.Screen.LoginScreen;
import JavaCode.Screen.PartyScreen;
import JavaCode.Screen.PlayerListServer;
import JavaCode.Screen.WantedScreen;
import JavaCode.Component.MsgArea;
import JavaCode.Component.MsgOtherCharInfo;
import JavaCode.Component.MsgShowGift;
import JavaCode.Eff.EffectAuto;
import JavaCode.Model.Point_Focus;
import JavaCode.Screen.UpdateImageScreen;
import JavaCode.Skill.MainBuff;
import JavaCode.Eff.EffectNum;
import JavaCode.Screen.PvPScreen;
import JavaCode.Screen.ScreenJoinItem;
import JavaCode.Screen.SplitScreen;
import JavaCode.Screen.TradeScreen;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import JavaCode.Screen.Clan_Mem;
import JavaCode.Screen.Clan_Screen;
import JavaCode.Screen.ListDungeon;
import JavaCode.Component.InputDialog;
import JavaCode.Component.MainDialog;
import JavaCode.Component.MsgArchiDaily;
import JavaCode.Object.InfoArchi;
import JavaCode.Object.InfoMatch;
import JavaCode.Object.PartImage;
import JavaCode.Object.Pet;
import JavaCode.Object.mPart;
import JavaCode.Screen.FristLoginScreen;
import JavaCode.Component.MsgDialogEvent;
import JavaCode.Object.MaxLevelAttribute;
import JavaCode.Screen.ScreenMarket;
import JavaCode.Screen.ScreenMaxLevel;

/*
 * Handles incoming server messages for the game: menu and dialog commands,
 * the character list and map changes.
 */
public class ReadMessenge  extends AvMain {
	/**
	 * Action codes matching the literals Max_Level tests: 0 rebuilds the max-level attribute list,
	 * 1 updates the value of one entry, and 2 opens ScreenMaxLevel with the stored data.
	 */
	public static final byte MAX_UPDATE_ALL = 0;
	public static final byte MAX_UPDATE_ONE = 1;
	public static final byte MAX_OPEN = 2;

	/**
	 * Clan action codes. Clan() branches on the same numbers written as literals: for example 3
	 * reads a member list, 10 removes the clan from a player, 12 adds or removes one member and 19
	 * forwards to update_Inven_Clan.
	 */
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

	/**
	 * little_Garden type codes: 0 adds a BigBossLittleGraden with its maxima, 1 sets its hp and
	 * mp, 2 starts its attack with a damage value, and 3 sets action 3 on it.
	 */
	public static final byte LITTLE_CREATE_BOSS = 0;
	public static final byte LITTLE_UPDATE_MP_HP = 1;
	public static final byte LITTLE_BOSS_FIGHT = 2;
	public static final byte LITTLE_BOSS_DIE = 3;

	/**
	 * Pet type codes as read by Pet(): 0 creates a pet or updates the one owned by the given main
	 * id, and 1 flags that owner's pet for removal.
	 */
	public static final byte PET_CREATE = 0;
	public static final byte PET_REMOVE = 1;
	public static final byte PET_USE_SKILL = 2;

	/**
	 * PvP state codes. PvP() reads extra fields for some actions and then passes every action
	 * value on to PvPScreen.instance.setAction.
	 */
	public static final byte PVP_READY = 0;
	public static final byte PVP_3_SECOND = 1;
	public static final byte PVP_START = 2;
	public static final byte PVP_WIN = 3;
	public static final byte PVP_LOSE = 4;

	/**
	 * Trade action codes as read by Trade(): 0 opens the trade screen, 1 changes an offered item
	 * or beli amount, 2 is chat, 3 lock, 4 confirm, 5 the result dialog and 6 an invitation event.
	 */
	public static final byte TRADE_OPEN = 0;
	public static final byte TRADE_SET_ITEM = 1;
	public static final byte TRADE_CHAT = 2;
	public static final byte TRADE_LOCK = 3;
	public static final byte TRADE_OK = 4;
	public static final byte TRADE_CANCEL = 5;
	public static final byte TRADE_INVITE = 6;

	/**
	 * Item sub-actions inside a TRADE_SET_ITEM message: 0 carries only an item id and builds a
	 * bare MainItem, 1 carries a full item record read by the category's reader.
	 */
	public static final byte TRADE_ACTION_DEL = 0;
	public static final byte TRADE_ACTION_SET = 1;

	/**
	 * Effect_Obj type codes. Each case of its switch plays a different effect id on the object; 10
	 * and 11 are listed here out of numeric order.
	 */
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

	/**
	 * Category codes for shops, inventories and chests. INVEN, CHEST and INVEN_CLAN are the
	 * typeInvenOrChest values passed by update_Inventory, update_Chest and update_Inven_Clan;
	 * BOAT, HAIR and FASHION match typeItem branches in Shop_NPC.
	 */
	public static final byte HAIR = 103;
	public static final byte HEAD = 112;
	public static final byte FASHION = 105;
	public static final byte BOAT = 102;
	public static final byte SHIP = 101;
	public static final byte INVEN = 100;
	public static final byte CHEST = 99;
	public static final byte INVEN_CLAN = 110;

	/**
	 * Ticket type codes as read by CountDown_Ticket: 0 restarts MainTab.CDTicket, 1 CDKeyBoss, 2
	 * CDPvP and 3 CDx2XP, each with the int time that follows.
	 */
	public static final byte TICKET_BANHMI = 0;
	public static final byte TICKET_BOSS = 1;
	public static final byte TICKET_PVP = 2;
	public static final byte TICKET_X2XP = 3;

	/**
	 * Party message codes. Party() handles 0 and 7 as invitation events, 1 adds or updates one
	 * member, 2 removes one, 3 clears the list and 5 replaces the whole list.
	 */
	public static final byte PARTY_INVITE = 0;
	public static final byte PARTY_ADD = 1;
	public static final byte PARTY_DEL = 2;
	public static final byte PARTY_CANCEL = 3;
	public static final byte PARTY_APPCEPT = 4;
	public static final byte PARTY_CREATE = 5;
	public static final byte PARTY_APPCEPT_ADD = 6;
	public static final byte PARTY_XIN_VAO = 7;

	/**
	 * List_Quest action codes: 0 rebuilds the quest list, 1 adds or replaces one quest, 2 removes
	 * one, and 5 opens a confirmation dialog for a quest already held.
	 */
	public static final byte QUEST_ALL = 0;
	public static final byte QUEST_ADD = 1;
	public static final byte QUEST_DEL = 2;
	public static final byte QUEST_FINISH = 3;
	public static final byte QUEST_ACTION_FINISH = 4;
	public static final byte QUEST_ACTION_SHOW_DIALOG = 5;

	/**
	 * ChestWanted actions: 0 fills a slot of Player.mChestWanted with a new Item, 1 empties the
	 * slot at the given index.
	 */
	public static final byte CHEST_W_UPDATE = 0;
	public static final byte CHEST_W_DEL = 1;

	/**
	 * Learn_Skill types: 0 shows a skill in a dialog, 1 adds or replaces it in the skill list, 2
	 * updates its percentLv, and 3 removes it together with its hotkeys.
	 */
	public static final byte SKILL_LEARN = 0;
	public static final byte SKILL_ADD = 1;
	public static final byte SKILL_UPDATE_XP = 2;
	public static final byte SKILL_DEL = 3;

	/**
	 * Dialog_More_server types: 0 and 2 start a normal dialog with the flag true or false, 1 a
	 * download dialog, and 3 a timed dialog whose time field follows the commands.
	 */
	public static final byte DIALOG_CLOSE = 0;
	public static final byte DIALOG_DOWNLOAD = 1;
	public static final byte DIALOG_NORMAL = 2;
	public static final byte DIALOG_TIME = 3;

	/**
	 * TimeShow types: 0 and 2 set the map countdown, 1 the map HP bar, 3 the revive countdown, and
	 * 4 a countdown with left and right scores.
	 */
	public static final byte TIME_PVP_PHO_BANG = 0;
	public static final byte TIME_HP_PHO_BANG = 1;
	public static final byte TIME_PHO_BANG_LITTLE = 2;
	public static final byte TIME_PHO_BANG_LITTLE_REVICE = 3;
	public static final byte TIME_SCORE = 4;

	/**
	 * List_Player_Check types: 0 fills the dungeon member list, 1 marks a member ready, 2 clears
	 * the list and shows a message, 3 marks a member as gone.
	 */
	public static final byte CHECK_LIST_PHO_BANG = 0;
	public static final byte CHECK_MEM_READY = 1;
	public static final byte CHECK_MEM_CANCLE = 2;
	public static final byte CHECK_ONE_MEM_CANCLE = 3;

	/**
	 * Red_Line types: 0 and 3 load the capture images and the timer, 1 and 2 end the red-line run
	 * through MapOff_RedLine, 4 and 5 end the sky run through MapGotoSky.
	 */
	public static final byte CAPCHAR_RED_LINE = 0;
	public static final byte CAPCHAR_RED_LINE_FAIL = 1;
	public static final byte CAPCHAR_RED_LINE_FINISH = 2;
	public static final byte CAPCHAR_GOTO_SKY = 3;
	public static final byte CAPCHAR_GOTO_SKY_FAIL = 4;
	public static final byte CAPCHAR_GOTO_SKY_FINISH = 5;

	public static final byte STATUS_QUEST_MAP = 1;
	public static final byte SHOP_DA_KHAM = 111;
	public static final byte SHOP_MATERIAL = 6;

	/**
	 * Dynamic_Menu menu kinds. 2 opens an NPC menu and the rest go to setinfoDynamic; 1, 3, 4, 5
	 * and 6 add an image, colour or item icon to each entry. commandPointer also passes MENU_NPC
	 * for help pages.
	 */
	public static final byte MENU_NORMAL = 0;
	public static final byte MENU_IMAGE = 1;
	public static final byte MENU_NPC = 2;
	public static final byte MENU_ITEM = 3;
	public static final byte MENU_SKILL = 4;
	public static final byte MENU_IMAGE_NEW = 5;
	public static final byte MENU_IMAGE_COLOR = 6;

	/**
	 * remove_Char removal kinds: 1 is a short exit with an optional effect, 2 walks off the nearer
	 * map edge, 3 leaves by boat or with an effect.
	 */
	public static final byte REMOVE_TELEPORT = 1;
	public static final byte REMOVE_LINK_MAP = 2;
	public static final byte REMOVE_MAP_SEA = 3;

	/**
	 * Wanted actions: 4 sets the player's wanted value, 5 sets the find timer, and any other value
	 * goes to RoomWantedScreen.setAction.
	 */
	public static final byte WANTED_OPEN = 0;
	public static final byte WANTED_FIND = 1;
	public static final byte WANTED_READY = 2;
	public static final byte WANTED_CANCLE = 3;
	public static final byte WANTED_UPDATE_POINT = 4;
	public static final byte WANTED_UPDATE_TIME_NEXT = 5;

	/**
	 * ChuyenHoa types: 0 opens the screen, 1 places an item, 2 shows the ruby price, 3 shows the
	 * result. CHUYENHOA_END is what commandPointer sends back once the price is accepted.
	 */
	public static final byte CHUYENHOA_OPEN = 0;
	public static final byte CHUYENHOA_IMPORT_ITEM = 1;
	public static final byte CHUYENHOA_UPDATE_PRICE = 2;
	public static final byte CHUYENHOA_END = 3;

	/**
	 * RebuildItem actions 0 to 2: open the screen with a shop type, place an item into a slot, and
	 * clear the slots holding a given item.
	 */
	public static final byte RE_ITEM_OPEN = 0;
	public static final byte RE_ITEM_SET = 1;
	public static final byte RE_ITEM_REMOVE = 2;

	/**
	 * upgradeDevil action codes: 13 to 19 drive the devil-item SplitScreen, 8 to 12 drive
	 * ScreenUpgradeSkillDevil.
	 */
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

	/**
	 * RebuildItem result actions: 3 shows a close-only dialog, while 4 to 7 refresh the screen
	 * with a result text and Step 1.
	 */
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

	/**
	 * Split_Item actions: 0 places the input item, 1 shows the result item, 2 shows an error
	 * dialog, and 3 opens a fresh SplitScreen.
	 */
	public static final byte SPLIT_ACTION_BO_VAO = 0;
	public static final byte SPLIT_ACTION_XONG = 1;
	public static final byte SPLIT_ACTION_LOI = 2;
	public static final byte SPLIT_ACTION_OPEN_SPLIT = 3;
	public static final byte SPLIT_ACTION_OPEN_MENU_SPLIT = 4;

	/**
	 * First byte of Split_Join_Item: 0 goes to Split_Item, 1 to Join_Item.
	 */
	public static final byte SPLIT_TYPE_SPLIT = 0;
	public static final byte SPLIT_TYPE_JOIN = 1;

	/**
	 * update_InVen_Or_Chest typeAction values for adding or replacing one entry (1) and removing
	 * one entry by id (2).
	 */
	public static final byte ADD_REPLACE = 1;
	public static final byte DELETE = 2;

	/**
	 * update_InVen_Or_Chest typeAction 0 reloads a whole category and 3 updates money; Auto_Revice
	 * acts only on type 1.
	 */
	public static final byte UPDATE_ALL = 0;
	public static final byte UPDATE_MONEY = 3;
	public static final byte AU_REVICE = 1;

	/**
	 * Event shop types. Shop_NPC does not mark a fashion item as worn when the shop type is 114.
	 */
	public static final byte FASHION_EVENT = 113;
	public static final byte FASHION_GIFT_EVENT = 114;

	public static final byte UPDATECHAT_ALL = 0;
	public static final byte UPDATECHAT_ADD = 1;

	/**
	 * Capture images for the red-line and sky runs. Red_Line fills the array for types 0 and 3 and
	 * sets it to null when a run ends.
	 */
	public static mImage[] mImgCapredLine;

	/**
	 * Reset to 0 at the start of each map change by ChangeMap and ChangeMapNonData.
	 */
	public static byte actionChangeMap = 0;

	/**
	 * Next hotkey index to hand to a skill. Get_Skill_Player restarts it at 0 and Learn_Skill
	 * advances it for each skill new to the list, so indices stay distinct across both paths.
	 */
	public static short indexHotKeySkill = 0;
	public static iCommand cmdOffAll, cmdShowSysout, cmdOffName, cmdOffInterface, cmdOffChat, cmdShowIpLocal,
			cmdShowInTabAdmin,
			cmdShowPos;

	/**
	 * IdDialog is the id of the latest server dialog, sent back with the chosen value in
	 * commandPointer case 0; idItemUpgrade is the item named by Upgrade_Item type 1, sent back in
	 * case 1.
	 */
	public static short IdDialog = -1, idItemUpgrade = 0;

	/**
	 * y of the last boat read by Boat_In_Map.
	 */
	public static int yBoatMap = 0;
	/**
	 * Dialog id stored from every List_Player_Check message before its type is handled.
	 */
	public static short IDDialogPhoBang = -1;

	/**
	 * Item ids placed into ChuyenHoa slots 0 and 1; both are sent with CHUYENHOA_END when the
	 * price dialog is accepted.
	 */
	public static short idLvthap = -1, idLvCao = -1;

	/**
	 * Raw payload of the last CMD_test message.
	 */
	public static byte[] mtest;

	/**
	 * Count stored from a ChuyenHoa result message.
	 */
	public static byte numCuonghoa = 0;

	/**
	 * Starts a map change that carries full map data. The body is either decoded at once or parked
	 * in msgLuu while the player sails a sea route.
	 */
	public void ChangeMap(Message msg) {
		try {
			actionChangeMap = 0;
			// The old id must be saved before setMapSea runs, because sea routes are matched on
			// idLastMap.
			GameCanvas.loadmap.idLastMap = GameCanvas.loadmap.idMap;
			short idmap = msg.reader().readShort();
			// When a route is found only the map id has been read, so the rest of the message
			// stays ready to decode later. isNondata false marks it as a full-data change;
			// ChangeMapNonData sets true for its own kind.
			if (setMapSea(idmap)) {
				// sea crossing: keep the message to finish the map change later
				idMapLuu = idmap;
				msgLuu = msg;
				isNondata = false;
			} else
				readChangeMapNew(msg, (short) idmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tells which reader the parked msgLuu belongs to: false for readChangeMapNew, true for
	 * readChangeMapNonData.
	 */
	public static boolean isNondata = false;

	/**
	 * Looks up a sea route from idLastMap to id in LoadMap.mSea, the six-short rows loaded by
	 * getData case 13, and starts the sailing action when found. Column 0 is the source map, 1 the
	 * destination, column 2 minus one becomes the first setActionSea argument and columns 3 and 4
	 * the others. Example: row {10, 12, 3, 400, 200, 0} with idLastMap 10 and id 12 calls
	 * setActionSea(2, 400, 200) and returns true. The first matching row wins; a null table or no
	 * match returns false.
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

	/**
	 * Parked change-map message and its map id, set while a sea crossing plays.
	 */
	public Message msgLuu = null;
	public short idMapLuu = 0;
	/**
	 * Extra upward offset for HP and MP numbers in update_MP_HP. It steps 0, 10, 20 and then wraps
	 * to 0, so consecutive numbers are drawn at different heights.
	 */
	int lechYNum = 0;

	/**
	 * Fills the character selection list. Each record is read into an Other_Player with class,
	 * level, head, hair, clan icon and wearing parts. An empty list opens character creation
	 * instead of the list screen.
	 */
	public void ListChar(Message msg) {
		try {
			// The login fields are saved as soon as a list arrives, so the credentials the server
			// accepted are the ones kept.
			GameCanvas.saveRms.saveUserPass(GameCanvas.loginScr.tfUser.getText(), GameCanvas.loginScr.tfPass.getText());
			// The list is cleared before reading, so a second list replaces the first instead of
			// appending.
			ListChar_Screen.vecListChar.removeAllElements();
			byte sizeList = msg.reader().readByte();
			for (int i = 0; i < sizeList; i++) {
				short ID = msg.reader().readShort();
				String name = msg.reader().readUTF();
				Other_Player obj = new Other_Player(ID, (byte) 0, name, 0, 0);
				obj.clazz = msg.reader().readByte();
				obj.Lv = msg.reader().readShort();
				obj.head = msg.reader().readShort();
				obj.hair = msg.reader().readShort();
				// A clan icon below 0 means no clan; otherwise a placeholder MainClan holds only
				// the icon, with chucvu fixed at 10.
				short idiconCLan = msg.reader().readShort();
				if (idiconCLan >= 0) {
					obj.clan = new MainClan();
					obj.clan.idIcon = idiconCLan;
					obj.clan.chucvu = 10;
				}
				// Each wearing slot starts at -1 and is filled only when its flag byte is 1.
				// Example: three slots with flags 1, 0, 1 read two shorts and give {a, -1, b}.
				byte sizeWearing = msg.reader().readByte();
				short[] mWearing = new short[sizeWearing];
				for (int j = 0; j < mWearing.length; j++)
					mWearing[j] = -1;
				for (int j = 0; j < sizeWearing; j++) {
					if (msg.reader().readByte() == 1)
						mWearing[j] = msg.reader().readShort();
				}
				obj.setWearing(mWearing);
				// A nonzero typeSpecCharList is followed by an int stored as timeDie; 0 has no
				// extra field.
				obj.typeSpecCharList = msg.reader().readByte();
				if (obj.typeSpecCharList != 0)
					obj.timeDie = msg.reader().readInt();
				ListChar_Screen.vecListChar.addElement(obj);
			}
			if (sizeList == 0) {
				CreateChar_Screen.gI().Show(GameCanvas.loginScr);
				return;
			}
			ListChar_Screen.gI().Show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs commands created with this class as listener; m is the action code given to the
	 * iCommand and b its value.
	 */
	@Override
	public void commandPointer(int m, int b) {
		switch (m) {
		// Choice in a server dialog built by Dialog_More_server: the stored IdDialog and the
		// chosen value go back to the server, then the dialog closes.
		case 0:
			GlobalService.gI().Choice_Dialog_server(IdDialog, (byte) b);
			GameCanvas.end_Dialog();
			break;
		// Upgrade payment from Upgrade_Item type 1: value 1 pays with beli, 2 with gem, and 0 is
		// the close command, which sends nothing.
		case 1:
			if (b != 0)
				GlobalService.gI().Upgrade_Item((byte) 2, idItemUpgrade, (byte) b);
			GameCanvas.end_Dialog();
			break;
		// Next page of NPC help text from Help_From_Server. Example with 3 pages: StepHelp 0 shows
		// page 0; the first press gives 1, below 2, so page 1 shows with another Next; the second
		// press gives 2, so the last page shows with no commands. b is the NPC id.
		case 3:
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
		// Accepting the ChuyenHoa price dialog sends the two item ids placed earlier by ChuyenHoa
		// type 1.
		case 4:
			GlobalService.gI().ChuyenHoa(CHUYENHOA_END, idLvthap, idLvCao);
			GameCanvas.end_Dialog();
			break;
		// Display toggles, one GameScreen flag per value of b; each press flips the flag.
		case 5:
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
		// Market command: the selected tab index is sent when the market screen is showing,
		// otherwise -1, together with b.
		case 6:
			byte indexM=-1;
			if(GameCanvas.currentScreen==GameCanvas.tabMarketScr)
				indexM=(byte) GameCanvas.tabMarketScr.idSelect;
			
			GlobalService.gI().Market((byte) 1, indexM, (short) b);
			break;
		}
	}
	/**
	 * Decodes a map change with full map data. Fields come in the server's order: area, view,
	 * position, HP and MP, map kind, special-map type, optional map blobs and exit points,
	 * background, weather, train-map data and map name. The decoded map is cached in
	 * DataMap.hashDataMap under its id for readChangeMapNonData.
	 */
	public void readChangeMapNew(Message msg, short idmap) {
		try {
			// The loading screen is shown and the old map's objects are cleared before any new
			// state is set.
			GameCanvas.loadMapScr.Show();
			GameScreen.RemoveLoadMap();
			DataMap data = new DataMap();
			GameCanvas.loadmap.idMap = idmap;
			Interface_Game.nameMap = "";
			mSystem.outloi("nhan map ve id=" + GameCanvas.loadmap.idMap);
			// Area number is kept on the loading screen object.
			GameCanvas.loadMapScr.area = msg.reader().readByte();
			byte viewMap = msg.reader().readByte();
			GameScreen.player.posTransRoad = null;
			GameScreen.player.x = msg.reader().readShort();
			GameScreen.player.y = msg.reader().readShort();
			// Target position equals the spawn point so the player does not keep walking toward a
			// point on the old map.
			GameScreen.player.toX = GameScreen.player.x;
			GameScreen.player.toY = GameScreen.player.y;
			GameScreen.player.maxHp = msg.reader().readInt();
			GameScreen.player.Hp = msg.reader().readInt();
			GameScreen.player.maxMp = msg.reader().readInt();
			GameScreen.player.Mp = msg.reader().readInt();
			byte typeMap = msg.reader().readByte();
			// specMap still holds the previous map's type here: leaving a train map (3) stops
			// training and leaving a sea map (4) reloads the saved skill hotkeys, before the new
			// type is read.
			if (LoadMap.specMap == 3) {
				GameScreen.player.isBeginTrain = false;
			} else if (LoadMap.specMap == 4) {
				GameCanvas.saveRms.loadHotKey(SaveRms.datahotKeySkill);
			}
			LoadMap.specMap = msg.reader().readByte();
			// On a special map of type 1, the map ids listed in check_IDMap_PVP start the PvP tick
			// at 60.
			if (LoadMap.specMap == 1) {
				if (check_IDMap_PVP()) {
					GameScreen.tickPvP = 60;
				}
			}
			// typeMap 1 is an online map whose tiles, item layer and exit points come in this
			// message; typeMap 0 is an offline map laid out by the client.
			if (typeMap == 1) {
				LoadMap.isOnlineMap = true;
				int sizeLoadmap = msg.reader().readInt();
				byte[] mLoadMap = null;
				if (sizeLoadmap > 0) {
					// Each declared blob size is checked against the bytes left before allocating,
					// so a bad size throws into the catch instead of allocating a large array.
					checkBlockSize(msg, sizeLoadmap);
					mLoadMap = new byte[sizeLoadmap];
					msg.reader().read(mLoadMap);
				}
				// The same byte array feeds the cache entry and the live map load, so a later
				// visit can load identical tiles.
				data.setDataMap(mLoadMap);
				GameCanvas.loadmap.loadmap(mLoadMap);
				int sizeItemTem = msg.reader().readInt();
				byte[] mbyte = null;
				if (sizeItemTem > 0) {
					checkBlockSize(msg, sizeItemTem);
					mbyte = new byte[sizeItemTem];
					msg.reader().read(mbyte);
				}
				data.setDataItemMap(mbyte);
				// Item-layer bytes go to the loading screen and into the cache entry.
				GameCanvas.loadMapScr.mItemMap = mbyte;
				// Old exit points are cleared before the new ones are added.
				LoadMap.vecPointChange.removeAllElements();
				byte nPoint = msg.reader().readByte();
				data.vecPointMap.removeAllElements();
				for (int i = 0; i < nPoint; i++) {
					Point p = new Point();
					p.name = msg.reader().readUTF();
					p.x = msg.reader().readShort();
					p.y = msg.reader().readShort();
					// The same Point object goes into the cache and into vecPointChange, so the
					// top-exit shift of y below is stored in the cache as well.
					data.vecPointMap.addElement(p);
					// Exit points are classified by the map edge they sit near, with a 100-pixel
					// margin. Example: mapW 50 and wTile 24 give a width of 1200, so x 1150 is
					// past 1100 and becomes a right exit with dis 1 and its arrow 8 px right and
					// 18 px up.
					int size = 100;
					if (p.x < size) {
						p.dis = 0;
						p.x2 = p.x - 8;
						p.y2 = p.y - 18;
						p.f = 0;
						p.vx = -1;
					} else if (p.x > GameCanvas.loadmap.mapW * LoadMap.wTile
							- size) {
						p.dis = 1;
						p.f = 1;
						p.x2 = p.x + 8;
						p.y2 = p.y - 18;
						p.vx = 1;
					} else if (p.y > GameCanvas.loadmap.mapH * LoadMap.wTile
							- size) {
						p.dis = 3;
						p.f = 2;
						p.x2 = p.x;
						p.y2 = p.y - 20;
						p.vy = 1;
					} else {
						p.y -= 10;
						p.dis = 2;
						p.f = 2;
						p.x2 = p.x;
						p.y2 = p.y + 10;
						p.vy = -1;
					}
					LoadMap.vecPointChange.addElement(p);
				}
			}
			// Offline maps get their layout from code: specMap 5 runs the red-line setup, 8 the
			// sky-map positions.
			if (typeMap == 0) {
				LoadMap.isOnlineMap = false;
				if (LoadMap.specMap == 5) {
					LoadRedLine(false);
				} else if (LoadMap.specMap == 8) {
					MapGotoSky.setPos();
				}
			}
			// Background id and height are kept on LoadMapScreen and in the cache entry. isNextMap
			// lets handlers such as ObjectMove, monsterInfo and Fire_Object accept data for the
			// new map.
			LoadMapScreen.IDBack = msg.reader().readByte();
			LoadMapScreen.HBack = msg.reader().readShort();
			data.IdBack = LoadMapScreen.IDBack;
			data.hBack = LoadMapScreen.HBack;
			LoadMapScreen.isNextMap = true;
			if (typeMap == 1) {
				// The view type is applied only on online maps.
				GameCanvas.gameScr.setTypeViewPlayer(viewMap);
			}
			byte typeWeather = msg.reader().readByte();
			byte levelWeather = msg.reader().readByte();
			LoadMapScreen.typeChangeMap = msg.reader().readByte();
			// A negative weather type means no weather effect; otherwise type and level build a
			// new Effect_Map.
			if (typeWeather < 0) {
				GameScreen.effMap = null;
			} else {
				GameScreen.effMap = new Effect_Map(typeWeather, levelWeather);
			}
			// Train maps (3) request their XP numbers, switch auto-fire to the player's chosen
			// mode, and read position pairs, one byte each, plus a time string.
			if (LoadMap.specMap == 3) {
				GlobalService.gI().Get_Xp_Map_Train((byte) 0);
				Player.AutoFireCur = Player.typeAutoFireMain;
				byte size = msg.reader().readByte();
				MainObject.mPosMapTrain = mSystem.new_M_Int(size, 2);
				for (int i = 0; i < size; i++) {
					for (int j = 0; j < 2; j++) {
						MainObject.mPosMapTrain[i][j] = msg.reader().readByte();
					}
				}
				Player.strTimeChange = msg.reader().readUTF();
			}
			Interface_Game.nameMap = msg.reader().readUTF();
			data.nameMap = Interface_Game.nameMap;
			// Cached only after every field has been read; a read failure skips this put, so no
			// partly read map enters the cache.
			DataMap.hashDataMap.put("" + idmap, data);
			// Sea maps get a boat, slower movement (4, 3) and, outside low graphics, a sea effect;
			// other online maps drop the boat and use speed 7, 7. Special maps 5 and 8 keep the
			// boat set up for their runs.
			if (LoadMap.specMap == 4) {
				GameScreen.player.boatSea = new Boat(GameScreen.player.ID,
						GameScreen.player.x, GameScreen.player.y, 0,
						(byte) GameScreen.player.type_left_right);
				GameScreen.player.setSpeed(4, 3);
				((Player) GameScreen.player).vySea = 4;
				if (!GameCanvas.lowGraphic) {
					GameScreen.effSea = new Effect_Map((byte) 4, (byte) 0);
				}
			} else if (LoadMap.isOnlineMap && LoadMap.specMap != 5
					&& LoadMap.specMap != 8) {
				GameScreen.player.boatSea = null;
				GameScreen.player.setSpeed(7, 7);
				GameScreen.effSea = null;
			}
		} catch (Exception e) {
			// On any failure the client still calls changeMapOk before printing the error.
			GlobalService.gI().changeMapOk();
			e.printStackTrace();
		}
	}

	/**
	 * Throws when a declared block size is larger than the bytes left. Example: size 5000 with
	 * 3000 bytes available throws before any allocation.
	 */
	private void checkBlockSize(Message msg, int size) throws IOException {
		if (size > msg.reader().available()) {
			throw new IOException("block size " + size
					+ " exceeds message data");
		}
	}

	/**
	 * True only for the map ids listed. readChangeMapNew and readChangeMapNonData call it only
	 * when the new special-map type is 1.
	 */
	public boolean check_IDMap_PVP() {
		return GameCanvas.loadmap.idMap == 58
				|| (GameCanvas.loadmap.idMap == 59)
				|| (GameCanvas.loadmap.idMap == 109)
				|| (GameCanvas.loadmap.idMap == 119)
				|| (GameCanvas.loadmap.idMap == 120)
				|| (GameCanvas.loadmap.idMap == 121)
				|| (GameCanvas.loadmap.idMap == 123);
	}
	/**
	 * Sets up the offline red-line run: camera to 0, player and boat on a fixed line, and fresh
	 * wave grids. isFinish true uses a line at 3/5 of screen height, speed 8 and start x 0; false
	 * uses 4/5, speed 6 and start x w/3. Integer order matters: with h 320, h / 5 * 3 is 64 * 3 =
	 * 192.
	 */
	public void LoadRedLine(boolean isFinish) {
		MapOff_RedLine.setTypeMoveredLine((byte) 0);
		// No item layer is used on this map.
		GameCanvas.loadMapScr.mItemMap = null;
		GameScreen.cameraMain.xCam = 0;
		GameScreen.cameraMain.yCam = 0;
		MapOff_RedLine.xHardCodeMapRedLine = GameCanvas.w / 3;
		if (isFinish) {
			MapOff_RedLine.isFinish = true;
			MapOff_RedLine.yHarcodeMapRedLine = GameCanvas.h / 5 * 3;
			MapOff_RedLine.vxHardcodeRedLine = 8;
			GameScreen.player.x = 0;
			GameScreen.player.y = MapOff_RedLine.yHarcodeMapRedLine + 20;
		} else {
			MapOff_RedLine.isFinish = false;
			MapOff_RedLine.yHarcodeMapRedLine = GameCanvas.h / 5 * 4;
			MapOff_RedLine.vxHardcodeRedLine = 6;
			GameScreen.player.x = MapOff_RedLine.xHardCodeMapRedLine;
			GameScreen.player.y = MapOff_RedLine.yHarcodeMapRedLine;
		}
		// Direction 2 on both fields makes the new boat, which copies type_left_right, face the
		// same way as the player.
		GameScreen.player.Dir = 2;
		GameScreen.player.type_left_right = 2;
		GameScreen.player.boatSea = new Boat(GameScreen.player.ID,
				GameScreen.player.x, GameScreen.player.y, 0,
				(byte) GameScreen.player.type_left_right);
		// The boat is drawn with the player's own boat parts and pirate type.
		GameScreen.player.boatSea.setPartImage(GameScreen.player.myBoat,
				GameScreen.player.typePirate);
		// Clears lane-change and death display state left from a previous run.
		Player.isChangeLine = false;
		Player.isShowDie = 0;
		GameScreen.player.lineShowRedLineCur = 2;
		GameScreen.player.lineShowRedLineNext = 2;
		MapOff_RedLine.xOffline = 0;
		// The offline origin sits 40 px above the boat line.
		MapOff_RedLine.yOffline = MapOff_RedLine.yHarcodeMapRedLine - 40;
		MapOff_RedLine.vecSongTuong.removeAllElements();
		MapOff_RedLine.vecSongBien.removeAllElements();
		MapOff_RedLine.vecDaBien.removeAllElements();
		MapOff_RedLine.vecEffDie.removeAllElements();
		MapOff_RedLine.vecEffSongTuong.removeAllElements();
		// One wave tile every 24 px across the screen plus 4 spare. Example: w 240 gives 14 tiles
		// at x 0 to 312, with y falling 5 px per tile when finishing and rising 5 px otherwise.
		int mNumSong = GameCanvas.w / 24 + 4;
		int i;
		for (i = 0; i < mNumSong; i++) {
			Point p = new Point();
			p.x = i * 24;
			if (isFinish) {
				p.y = i * 5;
			} else {
				p.y = -(i * 5);
			}
			p.frame = CRes.random(7);
			MapOff_RedLine.vecSongTuong.addElement(p);
		}
		// Sea tiles fill the area below yOffline, w / 24 + 2 columns wide. Example: w 240, h 320,
		// not finishing: yOffline is 256 - 40 = 216, so column 0 gets (320 - 216 + 0 + 6) / 24 + 1
		// = 5 rows; each later column adds 10 px of depth.
		for (i = 0; i < GameCanvas.w / 24 + 2; i++) {
			for (int j = 0; j <= (GameCanvas.h - MapOff_RedLine.yOffline + i
					* 10 + (24 / 4)) / 24; j++) {
				Point p = new Point();
				p.x = i * 24;
				if (isFinish) {
					p.y = i * 5 - (24 / 4) + j * 24;
				} else {
					p.y = -i * 5 - (24 / 4) + j * 24;
				}
				p.frame = CRes.random(7);
				// Tiles for which CRes.random(10) returns 0 are drawn small.
				if (CRes.random(10) == 0) {
					p.isSmall = true;
				}
				MapOff_RedLine.vecSongBien.addElement(p);
			}
		}
	}
	/**
	 * Queues movement records for objects on the current map. Each record is 7 bytes (category
	 * byte, id, x, y), read until the message is empty; nothing is read until the new map is
	 * ready.
	 */
	public void ObjectMove(Message msg) {
		try {
			if (LoadMapScreen.isNextMap) {
				while (msg.reader().available() > 0) {
					byte catMove = msg.reader().readByte();
					short idObj = msg.reader().readShort();
					short xmove = msg.reader().readShort();
					short ymove = msg.reader().readShort();
					// The size check allows at most 51 queued moves; further records are still
					// read and dropped, keeping the reader aligned with the next record.
					if (GameScreen.vecObjMove.size() <= 50) {
						ObjMove obj = new ObjMove(catMove, idObj, xmove, ymove);
						GameScreen.vecObjMove.addElement(obj);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives one image: an id, then the remaining bytes as encoded image data. Ids accepted by
	 * ObjectData.setIdOK are also queued with their raw bytes in SaveImageRMS.vecSaveImage; every
	 * image is decoded and routed by SetImage.
	 */
	public void loadImage(Message msg) {
		try {
			short ID_Image = msg.reader().readShort();
			byte[] mimg = new byte[msg.reader().available()];
			msg.reader().read(mimg);
			if (ObjectData.setIdOK(ID_Image)) {
				SaveImageRMS.vecSaveImage.addElement(new idSaveImage(ID_Image,
						mimg));
			}
			mImage img = mImage.createImage(mimg, 0, mimg.length);
			SetImage(img, ID_Image);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The id range picks the image table; the range base is taken off the key.
	public void SetImage(mImage img, short id) {
		// Example: id 10005 is stored in HashImageCharPart under "5" and 4003 in hashImageSkill
		// under "3". The 21000 range keeps the full id, so 21003 lands in hashImageSkill under
		// "21003" without clashing with the 4000 range; ids below 1000 also keep their value.
		if (id >= 25000) {
			ObjectData.HashImageEffClientLow.put(""
					+ (id - 25000), new MainImage(img));
		} else if (id >= 24000) {
			ObjectData.HashImageEffClient.put(""
					+ (id - 24000), new MainImage(img));
		} else if (id >= 23000) {
			ObjectData.HashImageOtherNew.put(""
					+ (id - 23000), new MainImage(img));
		} else if (id >= 22000) {
			ObjectData.hashImageIconClanBig.put(""
					+ (id - 22000), new MainImage(img));
		} else if (id >= 21000) {
			ObjectData.hashImageSkill.put("" + id, new MainImage(img));
		} else if (id >= 20000) {
			ObjectData.HashImageFashion.put(""
					+ (id - 20000), new MainImage(img));
		} else if (id >= 10000) {
			ObjectData.HashImageCharPart.put(""
					+ (id - 10000), new MainImage(img));
		} else if (id >= 9000) {
			ObjectData.hashImageItemOther.put(""
					+ (id - 9000), new MainImage(img));
		} else if (id >= 8000) {
			ObjectData.hashImageBoat.put("" + (id - 8000),
					new MainImage(img));
		} else if (id >= 7000) {
			ObjectData.hashImageIconClan.put("" + (id - 7000),
					new MainImage(img));
		} else if (id >= 6500) {
			ObjectData.hashImageMaterialPotion.put(""
					+ (id - 6500), new MainImage(img));
		} else if (id >= 6000) {
			ObjectData.hashImageQuestPotion.put(""
					+ (id - 6000), new MainImage(img));
		} else if (id >= 5000) {
			ObjectData.hashImageNPC.put("" + (id - 5000),
					new MainImage(img));
		} else if (id >= 4000) {
			ObjectData.hashImageSkill.put("" + (id - 4000),
					new MainImage(img));
		} else if (id >= 3000) {
			ObjectData.hashImageItem.put("" + (id - 3000),
					new MainImage(img));
		} else if (id >= 2000) {
			ObjectData.hashImagePotion.put("" + (id - 2000),
					new MainImage(img));
		} else if (id >= 1000) {
			ObjectData.HashImageMonster.put("" + (id - 1000),
					new MainImage(img));
		} else {
			ObjectData.HashImageItemMap.put("" + id, new MainImage(img));
		}
	}

	/**
	 * Fills in an object already created on the map. The header is shared; typePlayer 2 and 3 then
	 * read icon, movement and owner fields and take monster-style images, while other kinds read
	 * class, direction and, for category 2, two texts. A missing object only logs, leaving the
	 * rest unread.
	 */
	public void char_info(Message msg) {
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj != null) {
				byte typePlayer = msg.reader().readByte();
				obj.typePirate = msg.reader().readByte();
				obj.typePK = msg.reader().readByte();
				byte typeNew = msg.reader().readByte();
				obj.indexTeam = msg.reader().readByte();
                obj.name = msg.reader().readUTF();
				// typePlayer is read early but stored after the name, so the later checks see the
				// new value.
				obj.typePlayer = typePlayer;
				obj.Lv = msg.reader().readShort();
				obj.maxHp = msg.reader().readInt();
				obj.Hp = msg.reader().readInt();
				obj.LvThongThao = msg.reader().readShort();
				obj.rankWanted = msg.reader().readInt();
				// typePlayer 1 gets name colour 4.
				if (obj.typePlayer == 1) {
					obj.colorName = 4;
				}
				// An object arriving with no HP starts its death at once, with no killer.
				if (obj.Hp <= 0) {
					obj.beginDie(null);
					obj.isDie = true;
				} else {
					obj.Action = 0;
				}
				if (obj.typePlayer != 2 && obj.typePlayer != 3) {
					// Sea maps (specMap 4) give the object a boat, slower speed and a 100-px
					// width; elsewhere it walks at 7, 7 with width 26.
					if (LoadMap.specMap == 4) {
						obj.boatSea = new Boat(obj.ID, obj.x, obj.y, 0,
								(byte) obj.type_left_right);
						obj.setSpeed(4, 3);
						obj.wOne = 100;
						obj.vySea = 4;
					} else {
						obj.boatSea = null;
						obj.setSpeed(7, 7);
						obj.wOne = 26;
					}
					obj.clazz = msg.reader().readByte();
					obj.DirNew = msg.reader().readByte();
					// Category 2 records carry two extra texts, stored as nameGiaotiep and
					// chatNPC.
					if (cat == 2) {
						obj.nameGiaotiep = msg.reader().readUTF();
						obj.chatNPC = msg.reader().readUTF();
					}
					// On train maps the skill list of each arriving object is requested from the
					// server.
					if (LoadMap.specMap == 3) {
						GlobalService.gI().List_Skill_Map_Train(idObj);
						obj.setInfoMapTrain();
					}
					// In team view mode, paint slots are recomputed for each arrival; the first
					// arrival also becomes the viewed object when a default view is wanted and
					// none is set.
					if (GameScreen.typeViewPlayer == 1) {
						updateIndexView();
						if (GameScreen.isSetObjdDefault
								&& GameScreen.objView == null) {
							GameScreen.objView = obj;
						}
					}
				} else {
					// typeNew 3 is turned into -1 before setDirNew for these kinds; colour 4 is
					// the default and typePlayer 3 uses 2.
					if (typeNew == 3) {
						typeNew = -1;
					}
					obj.colorName = 4;
					if (obj.typePlayer == 3) {
						obj.colorName = 2;
					}
					obj.IdIcon = msg.reader().readShort();
					byte typemove = msg.reader().readByte();
					short idMainShiper = msg.reader().readShort();
					byte typePirate = msg.reader().readByte();
					obj.setSpeed(2, 2);
					obj.typePirate = typePirate;
					obj.IDMainShiper = idMainShiper;
					obj.setImgMonSterforOtherPlayer(typemove);
					if (LoadMap.specMap == 4) {
						obj.boatSea = new Boat(obj.ID, obj.x, obj.y, 0,
								(byte) obj.type_left_right);
						obj.vySea = 4;
					}
				}
				// isInfo marks the object as filled in; direction and name width are set last,
				// after the name and kind are known.
				obj.isInfo = true;
				obj.setDirNew(typeNew);
				obj.setWName();
			} else {
				mSystem.outloi("name null chang");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Numbers players of each team in list order for the left and right columns. Example: teams 1,
	 * 2, 1, 0, 2 give slots 0, 0, 1, unchanged, 1.
	 */
	public void updateIndexView() {
		byte leftview = 0;
		byte rightview = 0;
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (obj.indexTeam == 1) {
				obj.indexPaintView = leftview;
				leftview++;
			} else if (obj.indexTeam == 2) {
				obj.indexPaintView = rightview;
				rightview++;
			}
		}
	}

	/**
	 * Removes another player from the map with an exit animation chosen by the type byte. isRemove
	 * is set first, so a repeated message for the same player does nothing.
	 */
	public void remove_Char(Message msg) {
		try {
			short idPlayerExit = msg.reader().readShort();
			// A message holding only the id is accepted and leaves the player in place.
			if (msg.reader().available() == 0) {
				return;
			}
			byte typeRemove = msg.reader().readByte();
			// The own player is skipped here.
			if (idPlayerExit == GameScreen.player.ID) {
				return;
			}
			MainObject objExit = MainObject.get_Object(idPlayerExit,
					(byte) 0);
			if (objExit != null && !objExit.isRemove) {
				objExit.isRemove = true;
				// Low graphics drop the player's pending moves instead of animating.
				if (GameCanvas.lowGraphic) {
					GameScreen.checkObjRemoveInVecMove(idPlayerExit,
							(byte) 0);
				} else {
					switch (typeRemove) {
					case 2:
						// Near an edge the player walks off it within 10 ticks. Example: maxWMap
						// 1200 and x 1150 set toX to 1200; a player away from both edges gets
						// effect 80 instead.
						if (objExit.x < 100) {
							objExit.timeEffRemoveChar = 10;
							objExit.toX = 0;
						} else if (objExit.x > GameCanvas.loadmap.maxWMap - 100) {
							objExit.timeEffRemoveChar = 10;
							objExit.toX = GameCanvas.loadmap.maxWMap;
						} else {
							GameScreen.addEffectEnd((short) 80, 0, objExit.x,
									objExit.y - objExit.hOne / 2,
									(byte) objExit.type_left_right, null);
						}
						break;
					case 1:
						objExit.timeEffRemoveChar = 8;
						// Effect 31 plays only while isShowNameSUPER_BOSS is on.
						if (GameScreen.isShowNameSUPER_BOSS) {
							GameScreen.addEffectEnd((short) 31, 0, objExit.x,
									objExit.y, (byte) objExit.type_left_right,
									null);
						}
						break;
					case 3:
						// Kinds 2 and 3 wait 80 ticks. For others, a boat with the player's id on
						// a map that starts a sea route sails away along that route from the
						// boat's x, and the method returns.
						if (objExit.typePlayer == 2
								|| objExit.typePlayer == 3) {
							objExit.timeEffRemoveChar = 80;
						} else {
							for (int i = 0; i < GameScreen.vecBoat.size(); i++) {
								Boat b = (Boat) GameScreen.vecBoat
										.elementAt(i);
								if (b.ID == objExit.ID) {
									for (int j = 0; j < LoadMap.mSea.length; j++) {
										if (LoadMap.mSea[j][0] == GameCanvas.loadmap.idMap) {
											objExit.timeEffRemoveChar = 80;
											objExit.setActionSea((byte) (LoadMap.mSea[j][2] - 1),
													b.x, LoadMap.mSea[j][4]);
											return;
										}
									}
									break;
								}
							}
							// Reached when no boat or no route matched.
							GameScreen.addEffectEnd((short) 80, 0, objExit.x,
									objExit.y - objExit.hOne / 2,
									(byte) objExit.type_left_right, null);
						}
						break;
					default:
						GameScreen.addEffectEnd((short) 80, 0, objExit.x,
								objExit.y - objExit.hOne / 2,
								(byte) objExit.type_left_right, null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// Reads incoming server messages and applies their data to the game state:
	// game data tables, skills, monsters, combat and the player.
	// Members used here but declared elsewhere in the class:
	//   public void readAttribute(Message msg)
	//   public void getInfoEquip()
	//   public static void resetPlayer()


	public void getData(Message msg) {
		try {
			byte typeData = msg.reader().readByte();
			switch (typeData) {
			case 8:
				// gia ban 1 item
				TabInventory.priceItemSell = msg.reader().readShort();
				// gia ban max item
				TabInventory.maxPriceItemSell = msg.reader().readShort();
				// ban potion
				TabInventory.pricePotionSell = msg.reader().readShort();
				break;
			case 10:// lang
				// Table of map ids stored as LoadMap.mMapLang.
				byte sizemaplang = msg.reader().readByte();
				LoadMap.mMapLang = new short[sizemaplang];
				for (int i = 0; i < sizemaplang; i++) {
					LoadMap.mMapLang[i] = msg.reader().readShort();
				}
				break;
			case 13:// sea / map
				// Sea routes, six shorts per row, read by setMapSea and remove_Char.
				byte sizesea = msg.reader().readByte();
				LoadMap.mSea = new short[sizesea][];
				for (int i = 0; i < sizesea; i++) {
					LoadMap.mSea[i] = new short[6];
					for (int j = 0; j < LoadMap.mSea[i].length; j++) {
						LoadMap.mSea[i][j] = msg.reader().readShort();
					}
				}
				break;

			case 19:// data ch dung ra
				// Two tables for ScreenUpgrade, each a count followed by shorts.
				byte sizeCH = msg.reader().readByte();
				ScreenUpgrade.mTileUpdate = new short[sizeCH];
				// i is declared in this case but the whole switch is one scope, so cases 11 and 4
				// reuse it after setting it in their loops.
				int i;
				for (i = 0; i < sizeCH; i++) {
					ScreenUpgrade.mTileUpdate[i] = msg.reader().readShort();
				}
				// data ghep do
				byte sizeGD = msg.reader().readByte();
				ScreenUpgrade.mTileGhepĐa = new short[sizeGD];
				for (i = 0; i < sizeGD; i++) {
					ScreenUpgrade.mTileGhepĐa[i] = msg.reader().readShort();
				}
				break;
			case 23:
				// Cases 23 and 5 both load character part data.
				Get_Data_Char_Part(msg);
				break;
			case 2:// get thuoc tinh
				Get_Name_Attributes(msg);
				break;
			case 1:
				// Potion tables: code 1 loads kind 4, code 18 kind 8.
				Get_Potion_Tem(msg, (byte) 4);
				break;
			case 18:
				Get_Potion_Tem(msg, (byte) 8);
				break;
			case 15:// monster
				Get_Monster_Tem(msg);
				break;
			case 5:// get data ghep do
				Get_Data_Char_Part(msg);
				break;
			case 3:// get ki nang player
				Get_Skill_Player(msg);
				break;
			case 17:// time offset server
				// Stores server time minus local time. Example: server 1,000,500 and local
				// 1,000,000 give 500; read_Data_Chat subtracts it to turn server times into local
				// ones.
				long time = msg.reader().readLong();
				GameCanvas.clockServer = time - GameCanvas.timeNow;
				break;
			case 12:// data upgrade
				Get_Data_Upgrade(msg);
				break;
			case 6:// lay du lieu map va khu vuc
				Get_Data_Name_Map(msg);
				break;
			case 7:// data ten potion quest
				Get_Data_Name_Potion_Quest(msg);
				break;
			case 9:// item map
				Get_Data_Item_Map(msg);
				break;
			case 11:// material
				// Material templates keyed by id string; readUpdateMaterial, Dynamic_Menu and
				// Join_Item build items from them.
				byte sizeMaterial = msg.reader().readByte();
				for (i = 0; i < sizeMaterial; i++) {
					MainMaterial m = new MainMaterial(msg.reader().readByte(), msg.reader().readUTF(),// name
							msg.reader().readByte(),
							msg.reader().readByte(),
							msg.reader().readInt(),
							msg.reader().readShort(),
							msg.reader().readByte());
					MainItem.hashMaterialTem.put("" + m.ID, m);
				}
				// check da lay material
				GlobalService.isGetMaterial = true;
				break;
			case 22:
				// 1 turns on isShowNameXpArena and 0 turns off isShowNameSUPER_BOSS; other values
				// change nothing.
				byte istype = msg.reader().readByte();
				if (istype == 1) {
					GameScreen.isShowNameXpArena = true;
				} else if (istype == 0) {
					GameScreen.isShowNameSUPER_BOSS = false;
				}
				break;
			case 4:// lay dia dao bi khoa
				// Lock table of maps, one byte per entry.
				byte size = msg.reader().readByte();
				LoadMap.mLockMap = new byte[size];
				for (i = 0; i < size; i++) {
					LoadMap.mLockMap[i] = msg.reader().readByte();
				}
				break;
			case 21:// trang thai lang bien
				// =0 la khong lang mo
				byte value = msg.reader().readByte();
				// 0 leaves h12plus at 0 and any other value sets 12; setYTouch runs in both cases
				// to recompute touch positions.
				if (value == 0) {
					GameScreen.h12plus = 0;
					Interface_Game.setYTouch();
				} else {
					GameScreen.h12plus = 12;
					Interface_Game.setYTouch();
				}
				break;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * The Get_ helpers follow one pattern: copy the rest of the message, parse the copy with the
	 * flag true, then save the raw bytes under a key that Check_Data_Ver reloads with the flag
	 * false when the version matches. Saving comes after parsing, so bytes that fail to parse are
	 * not stored.
	 */
	private void Get_Data_Upgrade(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			MainDataUpgrade.LoadDataUpgrade(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataUpgradeSave");
		} catch (Exception ex) {
		}
	}

	private void Get_Data_Name_Potion_Quest(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			MainQuest.LoadNamePotionQuest(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataNamePotionquest");
		} catch (Exception ex) {
		}

	}

	private void Get_Data_Name_Map(Message msg) {
		try {
			byte[] mdata = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			LoadMap.LoadNameMap(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataNameMap");
		} catch (Exception ex) {
		}

	}

	/**
	 * Reached from getData cases 5 and 23; the bytes are kept as "dataCharPart".
	 */
	private void Get_Data_Char_Part(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			CharPartInfo.LoadDataCharPart(new DataInputStream(b), 1);
			SaveRms.saveData(mdata, "dataCharPart");
		} catch (Exception ex) {
		}
	}

	/**
	 * Unlike most loaders here it prints parse errors.
	 */
	private void Get_Name_Attributes(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			MainItem.LoadNameAttribute(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataAttri");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * typePotion 4 is saved as "dataPotion" and 8 as "dataPotionClan", the keys Check_Data_Ver
	 * reloads.
	 */
	private void Get_Potion_Tem(Message msg, byte typePotion) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			Potion.LoadDataPotion(new DataInputStream(b), true, typePotion);
			if (typePotion == 4) {
				SaveRms.saveData(mdata, "dataPotion");
			}
			if (typePotion == 8) {
				SaveRms.saveData(mdata, "dataPotionClan");
			}
		} catch (Exception ex) {
		}
	}

	public void Get_Monster_Tem(Message msg) {
		try {
			byte[] mdata = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			CatalogyMonster.LoadDataMon(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataMon");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilds the skill list from the server. Skills get consecutive hotkey indices in arrival
	 * order, skipping any that read as null, before sorting, so the indices follow server order
	 * and not sorted order.
	 */
	private void Get_Skill_Player(Message msg) {
		try {
			indexHotKeySkill = 0;
			Player.vecListSkill.removeAllElements();
			byte size = msg.reader().readByte();
			for (int i = 0; i < size; i++) {
				Skill_Info skill = readSkillInfo(msg);
				if (skill != null) {
					skill.indexHotKey = indexHotKeySkill;
					Player.vecListSkill.addElement(skill);
					indexHotKeySkill++;
				}
			}
			// Sorting returns a vector that replaces the list.
			Player.vecListSkill = Skill_Info.SortVecItem(Player.vecListSkill);

			// save ki nang tren dt
			GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 0, null);
			// Skills ready to learn have Lv_RQ -1; one counts unless it is type 3 and every
			// passive slot is taken. Example: numPassive 2, numCurrentPassive 2 and only a type-3
			// skill at -1 leave the flag false.
			Player.isSkillready = false;
			for (int i = 0; i < Player.vecListSkill.size(); i++) {
				Skill_Info skill = (Skill_Info) Player.vecListSkill
						.elementAt(i);
				if (skill.Lv_RQ == -1) {
					if (skill.typeSkill != 3
							|| (TabSkill.numCurrentPassive < Player.numPassive)) {
						Player.isSkillready = true;
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads one skill record: base fields, requirements, a counted list of attribute lines, an
	 * optional effect part and devil-skill values. A read error is printed and the object built so
	 * far is returned; null comes back only when the first group fails.
	 */
	public Skill_Info readSkillInfo(Message msg) {
		Skill_Info skill = null;
		try {
			skill = new Skill_Info(msg.reader().readShort(), // id
					msg.reader().readShort(), // db_Skill
					msg.reader().readShort(), // idMNF
					msg.reader().readByte(), // typeSkill
					msg.reader().readByte(), // typeOpic
					msg.reader().readUTF(), // name
					msg.reader().readShort(), // idAni
					msg.reader().readShort(), (short) 0// Range
			);
			skill.getData(msg.reader().readByte(), // class need
					msg.reader().readShort(), // LvRQ
					msg.reader().readInt(), // exp
					msg.reader().readShort(), // sacthon Rq
					msg.reader().readInt(), // gold
					msg.reader().readByte(), // target
					msg.reader().readUTF(), // description
					msg.reader().readByte(), // color txt
					msg.reader().readShort(), // idFunc
					msg.reader().readByte());// timeshow effect fire
			// Attribute lines are cleared before reading, so they come only from this record.
			skill.vecAtt.removeAllElements();
			byte sizeinfo = msg.reader().readByte();
			for (int i = 0; i < sizeinfo; i++) {
				MainInfoItem info = new MainInfoItem(msg.reader().readByte(), msg.reader()
						.readShort());
				skill.vecAtt.addElement(info);
			}
			// avata effect
			skill.idEffSpec = msg.reader().readByte();
			// idEffSpec above 0 is followed by two shorts; 0 or below has none, so the record
			// length depends on it.
			if (skill.idEffSpec > 0) {
				skill.perEffSpec = msg.reader().readShort();
				skill.timeEffSpec = msg.reader().readShort();
			}
			// devilskill
			skill.LvDevilSkill = msg.reader().readByte();
			skill.phanTramDevilSkill = msg.reader().readByte();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return skill;
	}

	private void Get_Data_Item_Map(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			LoadMap.load_Table_Map(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataItemMap");
		} catch (Exception ex) {
		}

	}

	/**
	 * Adds a monster to the current map. Any object with the same id is flagged for removal first,
	 * so a resent monster replaces the old one. If createMonster gives null for the category, the
	 * remaining fields are not read.
	 */
	public void monsterInfo(Message msg) {
		try {
			if (LoadMapScreen.isNextMap) {
				short idMoninfo = msg.reader().readShort();
				short idCatMonster = msg.reader().readShort();
				MainObject mon = MainObject.get_Object(idMoninfo, (byte) 1);
				if (mon != null) {
					mon.isRemove = true;
				}
				short X = msg.reader().readShort();
				short Y = msg.reader().readShort();
				MainMonster obj = MainMonster.createMonster(idMoninfo, X, Y,
						idCatMonster);
				if (obj != null) {
					obj.Lv = msg.reader().readShort();
					obj.Hp = msg.reader().readInt();
					obj.maxHp = msg.reader().readInt();
					// The default attack is wrapped in a MainSkill with id -1.
					short skill = msg.reader().readShort();
					MainSkill skillDefault = new MainSkill((short) -1, skill);
					obj.Skilldefault = skillDefault;
					obj.timeRevice = msg.reader().readShort();
					obj.typeSpecMonSter = msg.reader().readByte();
					obj.isInfo = true;
					GameScreen.addPlayer(obj);
					// Monsters with isPokemon above 0 appear with effect 32.
					if (obj.isPokemon > 0) {
						GameScreen.addEffectEnd_ObjTo(
								(short) 32, 0, obj.x,
								obj.y, obj.ID, obj.typeObject, (byte) obj.Dir,
								null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies an attack: attacker HP and MP, the skill id, then per-target results. Each target
	 * has shown and final HP plus a counted list of effect triples (type, value, time), all
	 * shorts.
	 */
	public void Fire_Object(Message msg) {
		try {
			if (LoadMapScreen.isNextMap) {
				short idFire = msg.reader().readShort();
				byte CatFire = msg.reader().readByte();
				MainObject objFire = MainObject.get_Object(idFire, CatFire);
				if (objFire != null) {
					// On low graphics only attacks by the player or within 240 px are decoded;
					// others are skipped and the rest stays unread.
					if (!GameCanvas.lowGraphic || GameScreen.player == objFire
							|| MainObject.getDistance(GameScreen.player.x,
									GameScreen.player.y, objFire.x, objFire.y) < 240) {
						objFire.Hp = msg.reader().readInt();
						objFire.Mp = msg.reader().readInt();
						short skillFire = msg.reader().readShort();
						byte ntarget = msg.reader().readByte();
						if (ntarget > 0) {
							mVector vecObjsBeFire = new mVector();
							for (int i = 0; i < ntarget; i++) {
								short idObj = msg.reader().readShort();
								byte CatBeFire = msg.reader().readByte();
								// get health beself
								Object_Effect_Skill objeff = new Object_Effect_Skill(
										idObj, CatBeFire);
								int hpShow = msg.reader().readInt();
								int hpLast = msg.reader().readInt();
								// get buff debuff
								byte sizeEff = msg.reader().readByte();
								objeff.mEffTypePlus = new int[sizeEff];
								objeff.mEff_HP_Plus = new int[sizeEff];
								objeff.mEff_Time_Plus = new int[sizeEff];
								for (int j = 0; j < sizeEff; j++) {
									objeff.mEffTypePlus[j] = msg.reader()
											.readShort();
									// value plus
									objeff.mEff_HP_Plus[j] = msg.reader()
											.readShort();
									// time effect
									objeff.mEff_Time_Plus[j] = msg.reader()
											.readShort();
								}
								// Shown and final HP are set together after the effect lists.
								objeff.setHP(hpShow, hpLast);
								vecObjsBeFire.addElement(objeff);
							}
							// The skill is fired only when at least one target was read.
							if (vecObjsBeFire.size() != 0) {
								MainSkill skill = new MainSkill((short) -1,
										skillFire);
								objFire.addSkillFire(skill, vecObjsBeFire);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes a monster drop its target. A dead monster (Action 4) with negative timeRevice is left
	 * alone; otherwise it is revived first. A skill in progress is finished by beginFire before
	 * the target, chase flag and path are cleared.
	 */
	public void MonsterNoneFocus(Message msg) {
		try {
			MainMonster obj = (MainMonster) MainObject.get_Object(
					msg.reader().readShort(), (byte) 1);
			if (obj != null && !obj.returnAction()) {
				if (obj.Action == 4) {
					if (obj.timeRevice < 0) {
						return;
					}
					obj.Reveive();
				}
				if (obj.skillCurrent != null) {
					obj.beginFire();
				}
				obj.isRunAttack = false;
				obj.objMainFocus = null;
				obj.posTransRoad = null;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Marks a death. The killer's PK points are stored only for a player killer (category 0). The
	 * victim is handled only while its HP is above 0, so a repeated death message does nothing.
	 */
	public void diePlayer(Message msg) {
		try {
			short idKill = msg.reader().readShort();
			byte catKill = msg.reader().readByte();
			short idDie = msg.reader().readShort();
			byte catDie = msg.reader().readByte();
			// point of killer
			short pointpk = msg.reader().readShort();
			MainObject obj = MainObject.get_Object(idDie, catDie);
			MainObject objFrom = MainObject.get_Object(idKill, catKill);
			if (catKill == 0 && objFrom != null
					&& !objFrom.returnAction()) {
				objFrom.pointPk = pointpk;
			}
			if (obj != null && !obj.returnAction()) {
				mSystem.outloi("objdie=" + obj.name);
				if (obj.Hp > 0) {
					obj.Hp = 0;
					obj.beginDie(objFrom);
					// The sound plays for the own player's death and for other players when
					// CRes.random(3) returns 0; class 4 uses sound 36, others 35.
					if (obj == GameScreen.player
							|| (obj.typeObject == 0 && CRes
									.random(3) == 0)) {
						if (obj.clazz == 4) {
							mSound.playSound(36, mSound.volumeSound);
						} else {
							mSound.playSound(35, mSound.volumeSound);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Revives an object after storing its new maximum HP and MP.
	 */
	public void Revice_Player(Message msg) {
		try {
			short idChar = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idChar, cat);
			if (obj != null && !obj.returnAction()) {
				mSystem.outloi("000000000000000000000000 revice name="
						+ obj.name);
				obj.maxHp = msg.reader().readInt();
				obj.maxMp = msg.reader().readInt();
				obj.Reveive();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Level-100 players store the short in percentThongThao, others in percentLv. The XP number is
	 * drawn unless low graphics is on and the object is someone else.
	 */
	public void Set_XP(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(),
					(byte) 0);
			if (obj != null && !obj.returnAction()) {
				if (obj.Lv == 100) {
					obj.percentThongThao = msg.reader().readShort();
				} else {
					obj.percentLv = msg.reader().readShort();
				}
				int xpPaint = msg.reader().readInt();
				if (!GameCanvas.lowGraphic || obj == GameScreen.player) {
					GameScreen.addEffectNum(xpPaint + "xp", obj.x, obj.y
							- obj.hOne, (byte) 1);
				}
				// With isShowTextTab on, the own XP gain is also logged to the admin tab.
				if (obj == GameScreen.player && GameScreen.isShowTextTab) {
					GameCanvas.chatTabScr.addNewChat(T.tabTestAdmin,
							"+Xp: ",
							xpPaint + "", (byte) 1, false);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Current and maximum XP for the train map.
	 */
	public void Get_Xp_Map_Train(Message msg) {
		try {
			LoadMap.currentXp = msg.reader().readInt();
			LoadMap.maxXp = msg.reader().readInt();
		} catch (Exception ex) {
		}
	}

	/**
	 * Loads the own character. The first call creates the Player and runs resetPlayer. Reads
	 * follow the server order, and readAttribute consumes its block in the middle of this message,
	 * so it has to run at exactly this point.
	 */
	public void Main_char_Info(Message msg) {
		try {
			if (GameScreen.player == null) {
				GameScreen.player = new Player();
				resetPlayer();
			}
			GameScreen.player.ID = msg.reader().readShort();
			GameScreen.player.name = msg.reader().readUTF();
			// The character name is saved as the last user.
			GameCanvas.saveRms.saveUserLast(GameScreen.player.name);

			GameScreen.player.maxHp = msg.reader().readInt();
			GameScreen.player.maxMp = msg.reader().readInt();
			GameScreen.player.Hp = msg.reader().readInt();
			GameScreen.player.Mp = msg.reader().readInt();
			GameScreen.player.Lv = msg.reader().readShort();
			GameScreen.player.percentLv = msg.reader().readShort();
			GameScreen.player.LvThongThao = msg.reader().readShort();
			GameScreen.player.percentThongThao = msg.reader().readShort();
			GameScreen.player.rankWanted = msg.reader().readInt();
			GameScreen.player.clazz = msg.reader().readByte();
			GameScreen.player.isInfo = true;
			GameScreen.player.pointPk = msg.reader().readInt();
			Player.pointAttribute = msg.reader().readShort();
			GameScreen.player.typePirate = msg.reader().readByte();
			Player.indexGhostServer = msg.reader().readByte();
			Player.numPassive = msg.reader().readByte();// so skill bi dong cua
			// bjn chua su dung
			Player.giamCountDownAtt = 0;
			readAttribute(msg);
			Player.pointSkill = msg.reader().readShort();
			// skill level
			byte size = msg.reader().readByte();
			Player.mLvSkill = new byte[size];
			Player.mLvSkillPlus = new byte[size];
			int i;
			for (i = 0; i < Player.mLvSkill.length; i++) {
				Player.mLvSkill[i] = msg.reader().readByte();
			}
			// skill level plus
			for (i = 0; i < Player.mLvSkillPlus.length; i++) {
				Player.mLvSkillPlus[i] = msg.reader().readByte();
			}
			// vector list all info
			GameScreen.player.vecAllInfo.removeAllElements();
			byte sizeinfo = msg.reader().readByte();
			for (i = 0; i < sizeinfo; i++) {
				MainInfoItem info = new MainInfoItem(msg.reader().readByte(), msg.reader()
						.readInt());
				GameScreen.player.vecAllInfo.addElement(info);
				// hardcode
				int j;
				for (j = 0; j < Player.hardCodeShortInfo[0].length; j++) {
					if (info.id == Player.hardCodeShortInfo[0][j]) {
						Player.hardCodeShortInfo[1][j] = info.value;
					}
				}
				if (info.id == 25) {
					Player.giamCountDownAtt = (short) info.value;
				}
			}
			// SetGiamCountDown and getInfoEquip run after the loop so they see every copied value.
			Player.SetGiamCountDown();
			getInfoEquip();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Reads attribute rows, each a name, two values and a counted list of info lines; the array
     * index, not a field, becomes each attribute's id. Errors are dropped and TabInfo keeps its
     * old rows.
     */
    public void readAttribute(Message msg) {
        try {
            byte sizeAttri = msg.reader().readByte();
            Main_Attribute[] att = new Main_Attribute[sizeAttri];
            for (int i = 0; i < sizeAttri; i++) {
                String nameAttri = msg.reader().readUTF();
                short value = msg.reader().readShort();
                short valueP = msg.reader().readShort();
                byte sizeInfo = msg.reader().readByte();
                MainInfoItem[] info = new MainInfoItem[sizeInfo];
                for (int j = 0; j < info.length; j++) {
                    info[j] = new MainInfoItem(msg.reader().readByte(), msg.reader().readInt());
                }
                att[i] = new Main_Attribute((byte) i, value, valueP, nameAttri, info);
            }
            TabInfo.updateTabAttri(att);
        } catch (Exception e) {
        }
    }

    /**
     * Formats six summary strings from hardCodeShortInfo row 1. Slot 2 combines two values: v2 +
     * v2 * v3 / 1000 in integers, so 500 and 200 give 500 + 100000 / 1000 = 600. Other slots use
     * MainItem.strGetPercent with mode 0 or 1.
     */
    public void getInfoEquip() {
        Player.InfoShortEquip[0] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][0], (byte) 0);
        Player.InfoShortEquip[1] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][1], (byte) 1);
        Player.InfoShortEquip[2] = "" + (Player.hardCodeShortInfo[1][2] + (Player.hardCodeShortInfo[1][2] * Player.hardCodeShortInfo[1][3]) / 1000);
        Player.InfoShortEquip[3] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][4], (byte) 1);
        Player.InfoShortEquip[4] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][5], (byte) 1);
        Player.InfoShortEquip[5] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][6], (byte) 1);
    }

    /**
     * Clears per-character state before a character enters the game: chats, party, events,
     * inventories, countdowns, help, auto-fire, clan and wanted chest slots. It adds the player to
     * vecPlayers, writes a server notice to the chat and asks the server for saved settings 1 to
     * 6.
     */
    public static void resetPlayer() {
        GameCanvas.saveRms.saveUserPass(GameCanvas.loginScr.tfUser.getText(), GameCanvas.loginScr.tfPass.getText());
        GameScreen.vecPlayers.addElement(GameScreen.player);
        GameCanvas.chatTabScr.vecTabChat.removeAllElements();
        Player.vecParty.removeAllElements();
        Player.mSatnhan = new short[0];
        GameCanvas.tabAllScr.idSelect = 0;
        GameCanvas.tabAllScr.setTabSelect();
        GameCanvas.tabAllScr.tabCurrent.beginFocus();
        Interface_Game.vecEventShow.removeAllElements();
        Interface_Game.vecInfoServer.removeAllElements();
        Interface_Game.infoNormal = null;
        Interface_Game.infoSpec = null;
        RoomWantedScreen.instance = null;
        Player.vecEvent.removeAllElements();
        Player.vecChest.removeAllElements();
        Player.vecInventory.removeAllElements();
        Player.vecInvenClan.removeAllElements();
        Player.mComboSkill = null;
        Player.isAutoMaterial = 0;
        Player.isGhost = false;
        Player.beliTest = 0;
        // All four ticket countdowns restart at 0.
        MainTab.CDKeyBoss.setCountDown(0);
        MainTab.CDPvP.setCountDown(0);
        MainTab.CDTicket.setCountDown(0);
        MainTab.CDx2XP.setCountDown(0);
        GameScreen.indexHelp = -1;
        GameScreen.vecHelp = null;
        GameCanvas.chatTabScr.addNewChat(T.tabServer, "", T.thongbao, (byte) 1, false);
        GameCanvas.chatTabScr.getCurTab(0);
        GameCanvas.chatTabScr.updateCamTab();
        GameScreen.numMess = 0;
        FriendList.isGetListFriend = false;
        Player.isGetItem = true;
        Player.isMPHP = true;
        Player.typeAutoFireMain = 1;
        Player.AutoFireCur = 0;
        Player.isGetDataClan = -1;
        // Every wanted chest slot is emptied.
        for (int i = 0; i < Player.mChestWanted.length; i++) {
            Player.mChestWanted[i] = null;
        }
        GameScreen.player.clan = null;
        GameCanvas.ClanScr = null;
        MsgAutoFire.value = null;
        ScreenUpgradeSkillDevil.instance = null;
        Player.setStart_EndAutoFire(false);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 1, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 2, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 3, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 4, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 5, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 6, null);
        // With auto revive on, a notice says so.
        if (Player.AutoRevice == 1) {
            Interface_Game.addInfoPlayerNormal(T.dangbatauto, mFont.tahoma_7_white);
        }
    }


    /**
     * Shows a dialog sent by the server. Each command gets action 0 and its value, so a choice
     * returns through commandPointer case 0 with IdDialog.
     */
    public void Dialog_More_server(Message msg) {
        // While the image update screen is showing, the dialog is dropped, open dialogs are
        // cleared and nothing is read.
        if (GameCanvas.currentScreen == GameCanvas.updateImageAndroidScr) {
            GameCanvas.currentDialog = null;
            GameCanvas.subDialog = null;
            return;
        }
        try {
            IdDialog = msg.reader().readShort();
            byte typeDialog = msg.reader().readByte();
            String nameDialog = msg.reader().readUTF();
            String info = msg.reader().readUTF();
            mVector vec = new mVector();
            byte sizecmd = msg.reader().readByte();
            for (int i = 0; i < sizecmd; i++) {
                String name = msg.reader().readUTF();
                byte value = msg.reader().readByte();
                iCommand cmd = new iCommand(name, 0, value, this);
                byte idImage = msg.reader().readByte();
                // An image id of 0 or more adds an icon item of category 100 to the command.
                if (idImage >= 0) {
                    cmd = setImgCmdNew(cmd, idImage);
                }
                vec.addElement(cmd);
            }
            if (typeDialog == 0) {
                GameCanvas.Start_Normal_DiaLog(info, vec, true);// dialog
            } else if (typeDialog == 1) {
                MsgDialog dgl = new MsgDialog();
                dgl.setinfoDownload(info, nameDialog);
                GameCanvas.Start_Current_Dialog(dgl);
            } else if (typeDialog == 2) {
                GameCanvas.Start_Normal_DiaLog(info, vec, false);// dialog
            } else if (typeDialog == 3) {
                // The time field of type 3 comes after the command list.
                int time = msg.reader().readInt();
                GameCanvas.Start_Time_DiaLog(info, false, time, vec);
            }
            // Any open text field is removed after the dialog starts.
            GameMidlet.instance.removeEditText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the image id in a category-100 MainItem shown on the command.
     */
    private iCommand setImgCmdNew(iCommand cmd, byte IdImg) {
        MainItem item = new MainItem((byte) 100, IdImg, (short) 0);
        cmd.setItem(item);
        return cmd;
    }

    /**
     * Spawns dropped items around their source. The position comes from the dropping object or
     * else the player with IdObj; if neither is found x and y stay 0 and nothing spawns.
     */
    public void Item_Drop(Message msg) {
        try {
            mVector vecItem = new mVector();
            byte size = msg.reader().readByte();
            int i;
            for (i = 0; i < size; i++) {
                short IdItem = msg.reader().readShort();
                byte catItem = msg.reader().readByte();
                short IdIcon = msg.reader().readShort();
                byte color = msg.reader().readByte();
                String name = msg.reader().readUTF();
                MainItem item = new MainItem(catItem, IdItem, IdIcon, name, (byte) 0);
                item.colorName = color;
                vecItem.addElement(item);
            }
            short IdMonDrop = msg.reader().readShort();
            byte catMonDrop = msg.reader().readByte();
            short IdObj = msg.reader().readShort();
            int x = 0, y = 0;
            MainObject objDrop = MainObject.get_Object(IdMonDrop, catMonDrop);
            if (objDrop != null) {
                x = objDrop.x;
                y = objDrop.y;
            } else {
                MainObject objFireDrop = MainObject.get_Object(IdObj, (byte) 0);
                if (objFireDrop != null) {
                    x = objFireDrop.x;
                    y = objFireDrop.y;
                }
            }
            if (x == 0 && y == 0) {
                return;
            }
            // Up to three items drop on the spot; more are scattered in rings.
            if (vecItem.size() <= 3) {
                for (i = 0; i < vecItem.size(); i++) {
                    MainItem item = (MainItem) vecItem.elementAt(i);
                    Item_Drop itemDrop = new Item_Drop(item.ID, item.typeObject, item.name, x, y, item.idIcon, item.colorName);
                    GameScreen.addPlayer(itemDrop);
                }
                return;
            }
            // scatter the drops in widening rings around the drop point
            int l = 40;
            // Ring sizes: items 0 to 7 at radius 40 spaced 45 degrees, 8 to 19 at 60 spaced 30, 20
            // to 35 at 80 spaced 22, then 100 spaced 15; each ring starts at a random angle. 8 x
            // 45 and 12 x 30 make 360, and 16 x 22 makes 352.
            int angle = 45;
            int goc = CRes.random(angle);
            for (i = 0; i < vecItem.size(); i++) {
                if (i == 8) {
                    l = 60;
                    angle = 30;
                    goc = CRes.random(angle);
                } else if (i == 20) {
                    l = 80;
                    angle = 22;
                    goc = CRes.random(angle);
                } else if (i == 36) {
                    l = 100;
                    angle = 15;
                    goc = CRes.random(angle);
                }
                // Offsets use the trig values from CRes divided by 1000 and scaled by the radius;
                // the item starts at the source and gets xto, yto as its target.
                int xto = x + ((CRes.getcos(CRes.fixangle(goc)) * l) / 1000);
                int yto = y + ((CRes.getsin(CRes.fixangle(goc)) * l) / 1000);
                MainItem item = (MainItem) vecItem.elementAt(i);
                Item_Drop itemDrop = new Item_Drop(item.ID, item.typeObject, item.name, x, y, item.idIcon, item.colorName, xto, yto);
                GameScreen.addPlayer(itemDrop);
                goc += angle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an item being picked up. An item no longer on the map is ignored; when the picker is
     * missing the item is removed at once. Otherwise the picker becomes the item's objMainFocus.
     */
    public void GetItemMap(Message msg) {
        try {
            short idItem = msg.reader().readShort();
            byte catItem = msg.reader().readByte();
            short idObjGet = msg.reader().readShort();
            Item_Drop obj = (Item_Drop) MainObject.get_Object(idItem, catItem);
            if (obj == null || obj.returnAction()) {
                return;
            }
            MainObject objani = MainObject.get_Object(idObjGet, (byte) 0);
            if (objani == null || objani.returnAction()) {
                obj.isRemove = true;
                return;
            }
            // Picking up advances help step 9 and clears help entry 8 for the own player.
            if (objani == GameScreen.player) {
                if (GameScreen.indexHelp == 9) {
                    MainHelp.setNextHelp(false);
                }
                MainHelp.checkRemoveIndexHelp(8);
            }
            if (!GameCanvas.lowGraphic || objani == GameScreen.player) {
                // Text style: category 4 with colour 5 uses money frames; categories 3 and 4 with
                // a colour above 0 pass the negated colour as effect type; everything else uses 5.
                if (obj.typeObject == 4 && obj.colorName == 5) {
                    GameScreen.addEffectNumImage(obj.name, objani.x, (objani.y - objani.hOne / 2), (byte) 10, AvMain.fraMoney, 0);
                } else if ((obj.typeObject == 3 || obj.typeObject == 4) && obj.colorName > 0) {
                    GameScreen.addEffectNum(obj.name, objani.x, (objani.y - objani.hOne / 2), (byte) -obj.colorName);
                } else {
                    GameScreen.addEffectNum(obj.name, objani.x, (objani.y - objani.hOne / 2), (byte) 5);
                }
            }
            obj.objMainFocus = objani;
            // Quest potions (category 5) update collect quests for the own player.
            if (objani == GameScreen.player && catItem == 5) {
                MainQuest.updateDataQuestGetPotion(obj.IdIcon);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds a dropped item to the garden boss on the given side; handled only on special map 7.
     * With no boss of that type the item is removed.
     */
    public void GetItemMapLittle(Message msg) {
        try {
            if (LoadMap.specMap != 7) {
                return;
            }
            short idItem = msg.reader().readShort();
            byte catItem = msg.reader().readByte();
            byte leftright = msg.reader().readByte();
            Item_Drop obj = (Item_Drop) MainObject.get_Object(idItem, catItem);
            if (obj == null || obj.returnAction()) {
                return;
            }
            BigBossLittleGraden boss = null;
            for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
                BigBossLittleGraden boss2 = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
                if (boss2.type == leftright) {
                    boss = boss2;
                    break;
                }
            }
            if (boss != null) {
                obj.bossLittle = boss;
            } else {
                obj.isRemove = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes a non-player object after a 2-tick exit effect; the own player and already removed
     * objects are skipped.
     */
    public void remove_Obj(Message msg) {
        try {
            short idObjExit = msg.reader().readShort();
            byte catObj = msg.reader().readByte();
            MainObject objExit = MainObject.get_Object(idObjExit, catObj);
            if (objExit == GameScreen.player) {
                return;
            }
            if (objExit != null && !objExit.isRemove) {
                objExit.isRemove = true;
                objExit.timeEffRemoveChar = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared updater for inventory (100), chest (99) and clan inventory (110). typeAction 0
     * replaces one category, 1 adds or replaces one entry by id, 2 removes one, 3 sets money, 6
     * sets capacity. Categories 4 and 8 are potions, 3 equipment, 5 quest potions, 7 materials.
     */
    public void update_InVen_Or_Chest(Message msg, mVector vec, byte typeInvenOrChest) {
        try {
            byte typeAction = msg.reader().readByte();
            byte typeInVen = msg.reader().readByte();
            if (typeAction == 0) {
                // Every entry of the category is dropped first, so the new list replaces the old
                // one.
                MainItem.removeUpdateItemVec(typeInVen, vec);
                byte sizeItemInVen = msg.reader().readByte();
                if (typeInVen == 4 || typeInVen == 8) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        Potion itemInven = readUpdatePotion(msg, false, typeInVen);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                } else if (typeInVen == 3) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        Item itemInven = readUpdateItem(msg, false);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                } else if (typeInVen == 5) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        Quest_Potion itemInven = readUpdateQuestPotion(msg);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                } else if (typeInVen == 7) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        MainMaterial itemInven = readUpdateMaterial(msg, false);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                }
            } else if (typeAction == 1) {
                if (typeInVen == 4 || typeInVen == 8) {
                    Potion itemInven = readUpdatePotion(msg, false, typeInVen);
                    if (itemInven == null) {
                        return;
                    }
                    // An entry with the same category and id is replaced in place, keeping its
                    // position; otherwise the new entry is appended.
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);// update potion
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                } else if (typeInVen == 3) {
                    Item itemInven = readUpdateItem(msg, false);
                    if (itemInven == null) {
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                } else if (typeInVen == 5) {
                    Quest_Potion itemInven = readUpdateQuestPotion(msg);
                    if (itemInven == null) {
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                } else if (typeInVen == 7) {
                    MainMaterial itemInven = readUpdateMaterial(msg, false);
                    if (itemInven == null) {
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                }
                // Marks the vector for sorting, done at the end if a tab screen is showing.
                MainTabShop.isSortInven = true;
            } else if (typeAction == 2) {
                short idItemInven = msg.reader().readShort();
                MainItem itemcurent = MainItem.getItemVec(typeInVen, idItemInven, vec);
                if (itemcurent != null) {
                    // Zeroing the count and flagging removal also affects any other holder of this
                    // same object.
                    itemcurent.numPotion = 0;
                    itemcurent.isRemove = true;
                    vec.removeElement(itemcurent);
                }
                // A potion gone from the inventory is cleared from every hotkey that holds it.
                if (typeInvenOrChest == 100 && typeInVen == 4) {
                    for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
                        for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
                            Hotkey hot = Player.hotkeyPlayer[i][j];
                            if (hot.itemcur != null && hot.itemcur.ID == idItemInven) {
                                hot.itemcur = null;
                            }
                        }
                    }// change hotkey
                }
                // The inventory tab reselects its current item.
                if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
                    GameCanvas.tabInven.getItemCurNew();
                }
            } else if (typeAction == 3) {
                // Money fields: beli as long and gem as int, then for the inventory ticket values,
                // then an int read for all three kinds.
                long xu = msg.reader().readLong();
                int luong = msg.reader().readInt();
                if (typeInvenOrChest == 100) {
                    boolean isShowMoney = false;
                    short ticket = msg.reader().readShort();
                    // updateMoney runs before the new values are stored, since it compares old
                    // values against new ones.
                    updateMoney(xu, luong, ticket);
                    GameScreen.player.beli = xu;
                    GameScreen.player.gem = luong;
                    Player.ticket = ticket;
                    Player.maxTicket = msg.reader().readShort();
                    byte pvp = msg.reader().readByte();
                    // The money display flashes when the PvP or boss ticket count changes.
                    if (pvp != Player.PvPticket) {
                        isShowMoney = true;
                    }
                    Player.maxPvPticket = msg.reader().readByte();
                    Player.PvPticket = pvp;
                    byte boss = msg.reader().readByte();
                    if (boss != Player.keyBoss) {
                        isShowMoney = true;
                    }
                    Player.keyBoss = boss;
                    Player.maxKeyboss = msg.reader().readByte();
                    if (isShowMoney) {
                        Interface_Game.tickeffShowMoney = 40;
                        Interface_Game.typeShowMoney = 1;
                    }
                } else if (typeInvenOrChest == 99) {
                    Player.Chestbeli = xu;
                    Player.Chestgem = luong;
                }
                // Example: vnd 100 dropping to 70 on the market screen shows "-30"; rising to 130
                // shows "+30".
                int vnd = msg.reader().readInt();
                if (vnd != GameScreen.player.vnd) {
                    if (GameCanvas.tabMarketScr != null && GameCanvas.currentScreen == GameCanvas.tabMarketScr) {
                        String strpaint;
                        if (GameScreen.player.vnd > vnd) {
                            strpaint = "-" + (GameScreen.player.vnd - vnd);
                        } else {
                            strpaint = "+" + (vnd - GameScreen.player.vnd);
                        }
                        TabScreen.addEffectNumImage(strpaint, (MainTab.xMoney - 20), (MainTab.yMoney + 36), (byte) 10, AvMain.fraMoney, 7);
                    }
                }
                GameScreen.player.vnd = vnd;
            } else if (typeAction == 6) {
                // Capacity applies to the inventory or the chest; an open chest tab also gets the
                // new size.
                if (typeInvenOrChest == 100) {
                    Player.maxInventory = msg.reader().readShort();
                } else if (typeInvenOrChest == 99) {
                    Player.maxChest = msg.reader().readShort();
                    if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                        for (int i = 0; i < GameCanvas.tabShopScr.vecTabs.size(); i++) {
                            MainTab tab = (MainTab) GameCanvas.tabShopScr.vecTabs.elementAt(i);
                            if (tab.indexIconTab == 7) {
                                tab.maxSize = Player.maxChest;
                            }
                        }
                    }// update in chest
                }
            }
            // Tab screens redraw after every update kind.
            TabScreen.isRefresh = true;
            // Free space clears the full-inventory flag.
            if (typeInvenOrChest == 100) {// inven
                if (Player.isFullInven) {
                    int sizeinven = Player.vecInventory.size();
                    if (sizeinven < Player.maxInventory) {
                        Player.isFullInven = false;
                    }
                }
            }
            // Sorting waits until a tab screen is showing; otherwise isSortInven stays true for a
            // later update.
            if (MainTabShop.isSortInven && (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr)) {
                MainItem.SortVecItem(vec);
                MainTabShop.isSortInven = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows spent amounts as floating numbers; increases show nothing here. Example: beli 1000
     * falling to 750 shows "-250" near the money box on tab screens or above the player on the
     * game screen. Tickets are shown only on the game screen.
     */
    public void updateMoney(long xu, int luong, short ticket) {
        if (GameScreen.player.beli > xu) {
            if (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr) {

                TabScreen.addEffectNumImage("-" + (GameScreen.player.beli - xu), MainTab.xMoney - 20, MainTab.yMoney + 10, (byte) 10, AvMain.fraMoney, 0);

            } else if (GameCanvas.currentScreen == GameCanvas.gameScr) {

                GameScreen.addEffectNumImage("-" + (GameScreen.player.beli - xu), GameScreen.player.x, GameScreen.player.y - GameScreen.player.hOne, (byte) 10, AvMain.fraMoney, 0);

            }

        }
        if (GameScreen.player.gem > luong) {
            if (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr) {

                TabScreen.addEffectNumImage("-" + (GameScreen.player.gem - luong), MainTab.xMoney - 20, MainTab.yMoney + 23, (byte) 10, AvMain.fraMoney, 1);

            } else if (GameCanvas.currentScreen == GameCanvas.gameScr) {

                GameScreen.addEffectNumImage("-" + (GameScreen.player.gem - luong), GameScreen.player.x, GameScreen.player.y - GameScreen.player.hOne, (byte) 10, AvMain.fraMoney, 1);
                Interface_Game.tickeffShowMoney = 40;
                Interface_Game.typeShowMoney = 0;
            }

        }
        if (Player.ticket > ticket) {
            if (GameCanvas.currentScreen == GameCanvas.gameScr) {

                GameScreen.addEffectNumImage("-" + (Player.ticket - ticket), GameScreen.player.x, GameScreen.player.y - GameScreen.player.hOne, (byte) 10, AvMain.fraMoney, 2);
                Interface_Game.tickeffShowMoney = 40;
                Interface_Game.typeShowMoney = 1;
            }

        }
    }

    /**
     * Reads a potion entry (id, count) and completes it from the template for its category: 4 from
     * Potion.getTemplatePotion, 8 from MainItem.hashPotionClan.
     */
    public Potion readUpdatePotion(Message msg, boolean isShop, byte cat) {
        Potion itemInven = null;
        try {
            short id = msg.reader().readShort();
            short num = msg.reader().readShort();
            Potion tem = null;
            if (cat == 4 /*typePotion*/) {
                tem = Potion.getTemplatePotion(id);
            }
            if (cat == 8 /*typePotionClan*/) {
                tem = (Potion) MainItem.hashPotionClan.get("" + id);
            }
            // A loaded template gives a full copy with prices, values, timers and info text.
            if (tem.isUpdateTem) {
                itemInven = new Potion(cat, id, tem.idIcon, tem.name, tem.isTrade);
                itemInven.setdata(tem.price, tem.priceRuby, tem.value, tem.timeActive, tem.timeDelayPotion, tem.Hp_Mp_Other, tem.nameUse);
                itemInven.numPotion = num;
                itemInven.isShop = isShop;
                itemInven.setInfoPotion(tem.info);
            } else {
                // template data not loaded yet: remember the potion so it can be filled in later
                itemInven = new Potion(cat, id, num, isShop);
                Potion.vecPotionDonotData.addElement(itemInven);
            }
            // Hotkeys are told about the new potion object.
            Hotkey.checkUpdatePotion(itemInven);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    /**
     * Wire order is id, name, type, part, icon; the constructor takes icon before part.
     */
    public ItemBoat readUpdateItemBoat(Message msg) {
        ItemBoat itemInven = null;
        try {

            byte id = msg.reader().readByte();
            String name = msg.reader().readUTF();
            byte type = msg.reader().readByte();
            short IdPart = msg.reader().readShort();
            short IdIcon = msg.reader().readShort();
            itemInven = new ItemBoat(id, IdIcon, IdPart, name, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    public ItemHair readUpdateItemHair(Message msg, byte typeObj) {
        ItemHair itemInven = null;
        try {

            byte id = msg.reader().readByte();
            String name = msg.reader().readUTF();

            // These two fields are read and discarded to keep the reader at the next record.
            msg.reader().readByte();
            short IdIcon = msg.reader().readShort();
            msg.reader().readShort();
            itemInven = new ItemHair(id, IdIcon, name, typeObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    /**
     * Reads a shop fashion item with its wearing parts; it is marked as a shop item and its info
     * text becomes the detail lines.
     */
    public ItemFashion readUpdateItemFashion(Message msg) {
        ItemFashion itemInven = null;
        try {

            byte id = msg.reader().readByte();
            String name = msg.reader().readUTF();
            String info = msg.reader().readUTF();
            short IdIcon = msg.reader().readShort();
            byte size = msg.reader().readByte();
            short[] mwearing = new short[size];
            for (int i = 0; i < mwearing.length; i++) {
                mwearing[i] = msg.reader().readShort();
            }
            itemInven = new ItemFashion(id, IdIcon, name, info, mwearing);
            itemInven.isShop = true;
            itemInven.setInfoPotion(itemInven.info);

            return itemInven;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    /**
     * Reads a material entry (id byte, count) and completes it from hashMaterialTem, so templates
     * from getData case 11 must be loaded first; a missing template makes the call fail inside the
     * try and null is returned.
     */
    public MainMaterial readUpdateMaterial(Message msg, boolean isShop) {
        MainMaterial itemInven = null;
        try {
            byte id = msg.reader().readByte();
            short num = msg.reader().readShort();
            MainMaterial tem = (MainMaterial) MainItem.hashMaterialTem.get("" + id);
            itemInven = new MainMaterial((byte) 7, id, tem.name, tem.typeMaterial, (byte) tem.idIcon, num, tem.price, tem.priceRuby, tem.isTrade);
            itemInven.isShop = isShop;
            itemInven.setInfoPotion(tem.info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;
    }

    /**
     * Reads an equipment record. Base attribute lines come first, then stone lines appended after
     * them with colorMain 4. Example: 3 base and 2 stone lines give five entries, with indexes 3
     * and 4 coloured.
     */
    public Item readUpdateItem(Message msg, boolean isShop) {
        Item itemInven = null;
        try {
            short IdItem = msg.reader().readShort();
            String itemName = msg.reader().readUTF();
            byte charClass = msg.reader().readByte();
            byte typeEquip = msg.reader().readByte();
            short IdIcon = msg.reader().readShort();
            short lvItem = msg.reader().readShort();
            byte LvUpgrade = msg.reader().readByte();
            byte colorname = msg.reader().readByte();
            byte isTrade = msg.reader().readByte();
            byte isLock = msg.reader().readByte();
            byte numHole = msg.reader().readByte();
            int timeUse = msg.reader().readInt();
            byte sizeinfo = msg.reader().readByte();
            MainInfoItem[] minfo = new MainInfoItem[sizeinfo];
            for (int j = 0; j < sizeinfo; j++) {
                byte id = msg.reader().readByte();
                short va = msg.reader().readShort();
                minfo[j] = new MainInfoItem(id, va);
            }
            byte sizeinfoDA = msg.reader().readByte();
            MainInfoItem[] minfoMain = new MainInfoItem[sizeinfo + sizeinfoDA];
            for (int j = 0; j < sizeinfo; j++) {
                minfoMain[j] = new MainInfoItem(minfo[j].id, minfo[j].value);
            }
            for (int j = 0; j < sizeinfoDA; j++) {
                byte id = msg.reader().readByte();
                short va = msg.reader().readShort();
                minfoMain[j + sizeinfo] = new MainInfoItem(id, va);
                minfoMain[j + sizeinfo].colorMain = (byte) 4;
            }
            // Socket count, then one short per filled socket.
            byte sizeOkham = msg.reader().readByte();
            byte sizeOdakham = msg.reader().readByte();
            short[] mda = new short[sizeOdakham];
            for (int i = 0; i < sizeOdakham; i++) {
                mda[i] = msg.reader().readShort();
            }

            itemInven = new Item((byte) 3, IdItem, IdIcon, itemName, isTrade);
            itemInven.setDataItem(lvItem, charClass, colorname, timeUse, typeEquip, LvUpgrade, sizeOkham, mda);
            itemInven.typelock = isLock;
            // A locked item (typelock 1) gets isTrade 1.
            if (itemInven.typelock == 1) {
                itemInven.isTrade = (byte) 1;
            }
            itemInven.numHoleDaDuc = numHole;
            itemInven.setInfoItem(minfoMain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;
    }

    /**
     * Reads a quest potion; its info text is the shared T.infoQuestPotion. Errors return null
     * without printing.
     */
    public Quest_Potion readUpdateQuestPotion(Message msg) {
        Quest_Potion itemInven = null;
        try {
            short id = msg.reader().readShort();
            String name = msg.reader().readUTF();
            short num = msg.reader().readShort();
            itemInven = new Quest_Potion((byte) 5, id, name);
            itemInven.numPotion = num;
            itemInven.setInfoPotion(T.infoQuestPotion);
        } catch (Exception e) {
        }
        return itemInven;
    }

    /**
     * Inventory, chest and clan inventory share one reader with codes 100, 99 and 110.
     */
    public void update_Inventory(Message msg) {
        update_InVen_Or_Chest(msg, Player.vecInventory, (byte) 100);
    }

    public void update_Chest(Message msg) {
        update_InVen_Or_Chest(msg, Player.vecChest, (byte) 99);
    }

    public void update_Inven_Clan(Message msg) {
        update_InVen_Or_Chest(msg, Player.vecInvenClan, (byte) 110);
    }

    /**
     * Sets a potion's count after use. Hp_Mp_Other 1 or 2 adds the current-effect icon. At 0 or
     * below the potion is removed, the full-inventory flag cleared when space frees up, and
     * hotkeys holding it are emptied.
     */
    public void use_Potion(Message msg) {
        try {
            short id = msg.reader().readShort();
            MainItem item = MainItem.getItemVec((byte) 4, id, Player.vecInventory);
            if (item != null) {
                // The count is read only when the potion is found.
                short num = msg.reader().readShort();
                item.numPotion = num;
                if (item.Hp_Mp_Other == 1 || item.Hp_Mp_Other == 2) {
                    GameScreen.interfaceGame.addEffCurrent(item);
                }
                if (num <= 0) {
                    GameScreen.player.hpPoi = null;
                    GameScreen.player.mpPoi = null;
                    Player.vecInventory.removeElement(item);
                    if (Player.isFullInven) {
                        int sizeinven = Player.vecInventory.size();
                        if (sizeinven < Player.maxInventory) {
                            Player.isFullInven = false;
                        }
                    }

                    for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
                        for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
                            Hotkey hot = Player.hotkeyPlayer[i][j];
                            if (hot.itemcur != null && hot.itemcur.ID == id) {
                                hot.itemcur = null;
                            }
                        }
                    }
                    if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
                        GameCanvas.tabInven.getItemCurNew();
                    }
                }
            }

        } catch (Exception e) {
        }
    }


    /**
     * Updates HP and, except for monsters (category 1), MP. HpShow 0 leaves Hp unchanged; a
     * nonzero value stores the new HP and, for the own player, shows it with a plus sign when
     * positive.
     */
    public void update_MP_HP(Message msg) {
        try {

            short id = msg.reader().readShort();
            byte cat = msg.reader().readByte();
            MainObject obj = MainObject.get_Object(id, cat);
            if (obj == null || obj.returnAction()) {
                return;
            }
            obj.maxHp = msg.reader().readInt();
            int HP = msg.reader().readInt();
            int HpShow = msg.reader().readInt();

            if (HpShow != 0) {
                String str = "" + HpShow;
                if (HpShow > 0) {
                    str = "+" + HpShow;
                }
                obj.Hp = HP;
                if (obj == GameScreen.player) {
                    GameScreen.addEffectNum(str, obj.x - 12, obj.y - obj.hOne / 4 * 3 - lechYNum, (byte) 3);
                }
            }

            // An object marked dead (Action 4) whose HP is above 0 is revived.
            if (obj.Action == 4 && obj.Hp > 0) {
                obj.Reveive();
            }
            // Party bars get the HP read from the message whether or not Hp was stored.
            for (int i = 0; i < Player.vecParty.size(); i++) {
                InfoMemList mem = (InfoMemList) Player.vecParty.elementAt(i);
                if (mem.id == id && cat == 0) {
                    mem.updateHP(HP, obj.maxHp, obj.Lv);
                }
            }
            if (cat != 1) {
                obj.maxMp = msg.reader().readInt();
                int MP = msg.reader().readInt();
                int MpShow = msg.reader().readInt();
                if (MpShow != 0) {
                    String str = "" + MpShow;
                    if (MpShow > 0) {
                        str = "+" + MpShow;
                    }
                    obj.Mp = MP;
                    if (obj == GameScreen.player) {
                        GameScreen.addEffectNum(str, obj.x + 12, obj.y - obj.hOne / 4 * 3 - lechYNum, (byte) 4);
                    }
                }
            }
            // Steps 0, 10, 20; 30 is over 20 and wraps to 0.
            lechYNum += 10;
            if (lechYNum > 20) {
                lechYNum = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Updates a player's PK mode, pirate type and hat flag, then skips a short and reads the
     * weapon-fashion flag. For the own player the toggle caption changes and a notice shows when
     * switching; on special map 1 the new mode is sent back with Set_PK.
     */
    public void update_PK(Message msg) {
        try {
            short id = msg.reader().readShort();
            byte typePk = msg.reader().readByte();
            byte typePiarte = msg.reader().readByte();
            byte typeHair = msg.reader().readByte();
            MainObject obj = MainObject.get_Object(id, (byte) 0);
            if (obj == null || obj.returnAction()) {
                return;
            }
            byte lastType = obj.typePK;
            obj.typePK = typePk;
            obj.typePirate = typePiarte;
            obj.isDonotShowHat = typeHair;
            if (obj == GameScreen.player) {
                GameCanvas.gameScr.cmdSetDosat.caption = T.Dosat;
                if (typePk == 0) {
                    GameCanvas.gameScr.cmdSetDosat.caption = T.tatDosat;
                }
                if (LoadMap.specMap == 1) {
                    GlobalService.gI().Set_PK(typePk, (byte) 1);
                }
                if (lastType == 0) {
                    Interface_Game.addInfoPlayerNormal(T.tatdosat, mFont.tahoma_7_yellow);
                } else if (typePk == 0) {
                    Interface_Game.addInfoPlayerNormal(T.batdosat, mFont.tahoma_7_yellow);
                }

            }
            // A missing player returns above, leaving these fields unread.
            msg.reader().readShort();
            byte typeWeaponF = msg.reader().readByte();

            obj.isDonotShowWeaponF = typeWeaponF;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update_List_Pk(Message msg) {
        try {
            byte size = msg.reader().readByte();
            Player.msattam = new short[size];
            for (int i = 0; i < size; i++) {
                Player.msattam[i] = msg.reader().readShort();
            }

        } catch (Exception e) {
        }
    }

    /**
     * After a level-up, inventory equipment whose required level equals the new level gets its
     * level-requirement line recoloured to 4.
     */
    private void setUpLv() {
        for (int i = 0; i < Player.vecInventory.size(); i++) {
            MainItem item = (MainItem) Player.vecInventory.elementAt(i);
            if (item.typeObject == 3 && item.Lv_RQ == GameScreen.player.Lv) {
                for (int j = 0; j < item.vecInfo.size(); j++) {
                    infoShow info = (infoShow) item.vecInfo.elementAt(j);
                    if (info.colorMain == infoShow.HARDCODE_CHECK_LVRQ) {
                        info.color = 4;
                    }
                }
            }
        }
    }

    /**
     * Plays an effect on an object chosen by type; every message carries type, id, category and
     * time, and some types add fields.
     */
    public void Effect_Obj(Message msg) {
        try {

            byte type = msg.reader().readByte();
            short id = msg.reader().readShort();
            byte cat = msg.reader().readByte();
            short time = msg.reader().readShort();
            MainObject obj = MainObject.get_Object(id, cat);
            if (obj == null || obj.returnAction()) {
                return;
            }
            switch (type) {
                // Level-up: the own player also gets help and the setUpLv recolouring.
                case 0:
                    if (obj == GameScreen.player) {
                        setHelp();
                        setUpLv();
                    }
                    GameScreen.addEffectEnd_ObjTo((short) 28, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) obj.Dir, obj);
                    break;
                case 1:
                    // Returns the own player from tab screens to the game screen before the buff
                    // effect.
                    if (obj == GameScreen.player) {
                        if (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                            GameCanvas.gameScr.Show();
                        }
                    }

                    obj.addEffBuff((byte) 3, (short) 165, (short)0);

                    break;
                case 2:
                    // position arrives in tiles, 24 pixels per tile
                    short x = (short) (msg.reader().readShort() * 24);
                    short y = (short) (msg.reader().readShort() * 24);
                    obj.x = x;
                    obj.y = y;
                    obj.addEffBuff((byte) 3, (short) 17, time);
                    break;
                case 3:
                    GameScreen.addEffectEnd_ObjTo((short) 46, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) obj.Dir, obj);
                    break;
                case 4: {
                    // Types 4 and 5 add a target id and category and play a timed effect toward
                    // it.
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    GameScreen.addEffectEnd_Time((short) 96, 0, obj.x, obj.y, idTo, catTo, (byte) obj.Dir, obj, time);
                }
                break;
                case 5: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    GameScreen.addEffectEnd_Time((short) 97, 0, obj.x, obj.y, idTo, catTo, (byte) obj.Dir, obj, time);
                }
                break;
                case 6: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    // The effect plays on the target when it exists; the pet fire action plays
                    // either way.
                    MainObject obj2 = MainObject.get_Object(idTo, catTo);
                    if (obj2 != null) {
                        GameScreen.addEffectEnd_ObjTo((short) 101, 0, obj2.x, obj2.y, obj2.ID, obj2.typeObject, (byte) 0, obj);
                    }
                    obj.setPetActionFire();

                }
                break;
                case 7: {
                    GameScreen.addEffectEnd_ObjTo((short) 101, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 8: {
                    // Types 8 and 9 pass a side byte as the effect frame.
                    byte left_right = msg.reader().readByte();
                    GameScreen.addEffectEnd_ObjTo((short) 104, left_right, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 9: {
                    byte left_right = msg.reader().readByte();
                    GameScreen.addEffectEnd_ObjTo((short) 105, left_right, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 10: {
                    GameScreen.addEffectEnd_ObjTo((short) 106, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 11: {
                    GameScreen.addEffectEnd((short) 115, 0, obj.x, obj.y, 0, (byte) 0, obj);

                }
                break;
                case 12: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    short idpoke = msg.reader().readShort();
                    // idpoke values 180, 181, 182 and 193 pick frames 0 to 3; any other id keeps
                    // frame 0. Type 13 does the same with frames 10 to 13 and default 10.
                    int frame = 0;
                    if (idpoke == 180) {
                        frame = 0;
                    }
                    if (idpoke == 181) {
                        frame = 1;
                    }
                    if (idpoke == 182) {
                        frame = 2;
                    }
                    if (idpoke == 193) {
                        frame = 3;
                    }
                    GameScreen.addEffectEnd_ObjTo((short) 127, frame, obj.x, obj.y, idTo, catTo, (byte) 0, obj);

                }
                break;
                case 13: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    short idpoke = msg.reader().readShort();
                    int frame = 10;
                    if (idpoke == 180) {
                        frame = 10;
                    }
                    if (idpoke == 181) {
                        frame = 11;
                    }
                    if (idpoke == 182) {
                        frame = 12;
                    }
                    if (idpoke == 193) {
                        frame = 13;
                    }
                    GameScreen.addEffectEnd_ObjTo((short) 127, frame, obj.x, obj.y, idTo, catTo, (byte) 0, obj);

                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Help 13 is continued if it is showing; otherwise reaching level 20 adds help 19.
     */
    private void setHelp() {
        if (GameScreen.indexHelp == 13) {
            GameScreen.addHelp(13, 0);
        } else {
            if (GameScreen.player.Lv == 20) {
                GameScreen.addHelp(19, 0);
            }
        }
    }

	/**
	 * Adds NPCs to the map. A typeNPC other than 0 is drawn like a character with head, hair and
	 * wearing slots and size 26 by 52, 100 wide on sea maps; 0 uses a sprite sheet with a frame
	 * count. setTypeQuest runs after the NPC is added.
	 */
	public void List_NPC(Message msg) {
		try {
			byte sizeNPC = msg.reader().readByte();
			for (int i = 0; i < sizeNPC; i++) {
				NPC n;
				short idNPC = msg.reader().readShort(); // ID
				String nameNPC = msg.reader().readUTF();// nameNPC
				String nameGiaoTiep = msg.reader().readUTF();// nameGiaoTiep
				String nameChat = msg.reader().readUTF();
				short xNPC = msg.reader().readShort(); // toa do x
				short yNPC = msg.reader().readShort(); // toa do y
				byte isPer = msg.reader().readByte(); // isPerson
				byte typeIconNPC = msg.reader().readByte();
				byte wBlockNPC = msg.reader().readByte(); // w Block
				byte hBlockNPC = msg.reader().readByte(); // h block
				byte typeNPC = msg.reader().readByte();
				n = new NPC(nameNPC, nameGiaoTiep, idNPC, xNPC, yNPC, wBlockNPC, hBlockNPC, typeNPC);
				n.isPerson = isPer;
				n.chatNPC = nameChat;
				n.typeIconNPC = typeIconNPC;
				if (typeNPC != 0) {
					n.head = msg.reader().readShort();
					n.hair = msg.reader().readShort();
					n.hOne = 52;
					n.wOne = 26;
					if (LoadMap.specMap == 4) {
						n.wOne = 100;
					} 
					// Wearing slots start at -1; a flag byte of 1 is followed by the part id.
					byte size = msg.reader().readByte();
					short[] mWearing = new short[size];
					int j;
					for (j = 0; j < mWearing.length; j++) {
						mWearing[j] = -1;
					}
					for (j = 0; j < size; j++) {
						byte isWear = msg.reader().readByte();
						if (isWear == 1) {
							mWearing[j] = msg.reader().readShort();
						}
					}
					n.setWearing(mWearing); 
				} else { // set idImageNPC
					byte idImageNPC = msg.reader().readByte();
					byte nFrameNPC = msg.reader().readByte();
					n.setDataFrame(idImageNPC, nFrameNPC);
				}
				// The NPC is marked live and filled in before it is added.
				n.isRemove = false;
				n.isInfo = true;
				GameScreen.addPlayer(n); // add vec Npc
				n.setTypeQuest();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a shop or chest. The list is decoded by typeItem, each entry gets a first info line
	 * with its price or ownership status, then a TabScreen is built with an inventory tab and a
	 * shop or chest tab.
	 */
	public void Shop_NPC(Message msg) {
		try { 
			byte typeShop = msg.reader().readByte();
			String nameShop = msg.reader().readUTF(); // name shop
			byte typeItem = msg.reader().readByte(); // typeItem
			short sizeListShop = msg.reader().readShort(); // list shop
			mVector vecShop = new mVector();
			// Potions show their beli price, or the ruby price when beli is 0 or below.
			if (typeItem == 4 || typeItem == 8) {
				for (int i = 0; i < sizeListShop; i++) { 
					Potion item = readUpdatePotion(msg, true, typeItem);
					if (item != null) {
						if (item.price > 0) {
							item.addInfoFrist(T.price + " " + item.price + " " + T.bery, (byte) 5);
						} else {
							item.addInfoFrist(T.price + " " + item.priceRuby + " " + T.ruby, (byte) 5);
						}
						vecShop.addElement(item);
					}
				}
			} else if (typeItem == 3) {
				byte typeMoney;
				int price;
				for (int i = 0; i < sizeListShop; i++) {
					Item item = readUpdateItem(msg, true);
					// Equipment carries its own money type and price after each item; type 0 is
					// beli, any other ruby.
					typeMoney = msg.reader().readByte();
					price = msg.reader().readInt(); 
					if (item != null) {
						item.price = price;
						item.addInfoFrist(T.price + " " + item.price + " " + (typeMoney == 0 ? T.bery : T.ruby), (byte) 5);
						vecShop.addElement(item);
					}
				}
			} else if (typeItem == 7) { // item material
				for (int i = 0; i < sizeListShop; i++) {
					MainMaterial itemMaterial = readUpdateMaterial(msg, true);
					if (itemMaterial != null) {
						if (itemMaterial.price > 0) {
							itemMaterial.addInfoFrist(T.price + " " + itemMaterial.price + " " + T.bery, (byte) 5);
						} else {
							itemMaterial.addInfoFrist(T.price + " " + itemMaterial.priceRuby + " " + T.ruby, (byte) 5);
						}
						vecShop.addElement(itemMaterial);
					}
				}
			} else if (typeItem == 102) {
				for (int i = 0; i < sizeListShop; i++) { 
					ItemBoat itemBoat = readUpdateItemBoat(msg);
					itemBoat.price = msg.reader().readInt();
					itemBoat.priceRuby = msg.reader().readShort(); 
					if (itemBoat != null) {
						if (itemBoat.price > 0) {
							itemBoat.addInfoFrist(T.price + " " + itemBoat.price + " " + T.bery, (byte) 5);
						} else if (itemBoat.priceRuby > 0) {
							itemBoat.addInfoFrist(T.price + " " + itemBoat.priceRuby + " " + T.ruby, (byte) 5);
						} else {
							// Free boat parts: a part matching the player's boat in its slot is
							// shown as equipped, others as owned; both get colour 1.
							boolean isTrangBi = false;
							if (GameScreen.player.myBoat != null) {
								for (int j = 0; j < GameScreen.player.myBoat.length; j++) {
									if (j == itemBoat.typeBoat && itemBoat.idPart == GameScreen.player.myBoat[j]) {
										itemBoat.addInfoFrist(T.daTrangBi, (byte) 4);
										itemBoat.colorName = 1;
										isTrangBi = true;
									}
								}
							}
							if (!isTrangBi) {
								itemBoat.addInfoFrist(T.dasuhuu, (byte) 1);
								itemBoat.colorName = 1;
							}
						}
						vecShop.addElement(itemBoat);
					}
				}
				// Asks the server for the player's boat parts after listing.
				GlobalService.gI().Update_Part_Boat();
			} else if (typeItem == 103 || typeItem == 108) {
				for (int i = 0; i < sizeListShop; i++) {
					// Hair shops (103) compare with the player's hair and head shops (108) with
					// the head to mark the worn one.
					int valueSosanh = GameScreen.player.hair;
					if (typeItem == 108) {
						valueSosanh = GameScreen.player.head;
					}
					ItemHair itemHair = readUpdateItemHair(msg, typeItem);
					itemHair.price = msg.reader().readInt();
					itemHair.priceRuby = msg.reader().readShort();
					if (itemHair != null) {
						if (itemHair.price > 0) {
							itemHair.addInfoFrist(T.price + " " + itemHair.price + " " + T.bery, (byte) 5);
						} else if (itemHair.priceRuby > 0) {
							itemHair.addInfoFrist(T.price + " " + itemHair.priceRuby + " " + T.ruby, (byte) 5);
						} else {
							if (itemHair.idIcon == valueSosanh) {
								itemHair.addInfoFrist(T.daTrangBi, (byte) 4);
								itemHair.colorName = 4;
							} else {
								itemHair.addInfoFrist(T.dasuhuu, (byte) 1);
								itemHair.colorName = 1;
							}
						}
						vecShop.addElement(itemHair);
					}
				}
			} else if (typeItem == 105) {
				for (int i = 0; i < sizeListShop; i++) {
					ItemFashion itemFashion = readUpdateItemFashion(msg);
					itemFashion.price = msg.reader().readInt();
					itemFashion.priceRuby = msg.reader().readShort();
					if (itemFashion != null) { 
						if (itemFashion.price > 0) {
							itemFashion.addInfoFrist(T.price + " " + itemFashion.price + " " + T.bery, (byte) 5);
						} else if (itemFashion.priceRuby > 0) {
							itemFashion.addInfoFrist(T.price + " " + itemFashion.priceRuby + " " + T.ruby, (byte) 5);
						} else {
							// For free fashion items, price -2 means gift and -1 not sold;
							// otherwise the item matching Player.idFashion is marked worn, except
							// in shop type 114.
							if (itemFashion.price == -2) {
								itemFashion.addInfoFrist(T.gift, (byte) 5);
							} else if (itemFashion.price == -1) {
								itemFashion.addInfoFrist(T.chuaban, (byte) 6);
								itemFashion.colorName = 6;
							} else {
								if (itemFashion.ID == Player.idFashion && typeShop != 114) {
									itemFashion.addInfoFrist(T.daTrangBi, (byte) 4);
									itemFashion.colorName = 4;
								} else { 
									itemFashion.addInfoFrist(T.dasuhuu, (byte) 1);
									itemFashion.colorName = 1;
								}
							}
						}
						vecShop.addElement(itemFashion);
					}
				}
			} else if (typeItem == 107) {
				// Type 107 entries are built directly from id, image, name, info and ruby price.
				for (int i = 0; i < sizeListShop; i++) {
					short id = msg.reader().readShort();
					short idImage = msg.reader().readShort();
					String name = msg.reader().readUTF();
					String info = msg.reader().readUTF();
					short priceRuby = msg.reader().readShort();
					Potion potion = new Potion(id, idImage, name, info, priceRuby);
					if (potion != null) {
						if (potion.price > 0) {
							potion.addInfoFrist(T.price + " " + potion.price + " " + T.bery, (byte) 5);
						} else if (potion.priceRuby > 0) {
							potion.addInfoFrist(T.price + " " + potion.priceRuby + " " + T.ruby, (byte) 5);
						}
						vecShop.addElement(potion);	
					}

				}
			}
			
			TabShop tabShop = null;
			// A new tab screen replaces any earlier shop screen.
			GameCanvas.tabShopScr = new TabScreen(MainTab.xTab, (byte) 0);
			mVector vecTab = new mVector();
			// Clan shops (110) use a fresh clan-inventory tab; type 107 shows no inventory tab;
			// all others use the player's inventory tab.
			if (typeShop == 110) {
				GameCanvas.tabShopScr.isShopClan = true;
				GameCanvas.tabInvenClan = new TabInventory(T.tabInven, Player.vecInvenClan, (byte) 4, MainTab.xTab);
				GameCanvas.tabInvenClan.initCmd();
				vecTab.addElement(GameCanvas.tabInvenClan);
			} else if (typeItem != 107) {
				vecTab.addElement(GameCanvas.tabInven);
			} else {
				GameCanvas.tabShopScr.isShopClan = true;
			}
			// Type 99 is the chest: the inventory switches to chest mode (2) and a TabChest is
			// added; others get a TabShop.
			if (typeShop == 99) {
				GameCanvas.tabInven.setTypeInven((byte) 2);
				TabChest tabChest = new TabChest(nameShop, Player.vecChest, MainTab.xTab);
				tabChest.initCmd();
				vecTab.addElement(tabChest);
			} else {
				GameCanvas.tabInven.setTypeInven((byte) 1);
				tabShop = new TabShop(nameShop, vecShop, typeShop, MainTab.xTab);
				vecTab.addElement(tabShop);
			}
			GameCanvas.tabShopScr.addVecTab(vecTab);
			// Tab 1 is the shop when an inventory tab comes first; for type 107 the shop is the
			// only tab, at index 0.
			if (typeItem != 107) {
				GameCanvas.tabShopScr.idSelect = 1;
			} else {
				GameCanvas.tabShopScr.idSelect = 0;
			}
			GameCanvas.tabShopScr.Show(GameCanvas.gameScr);
			// typeCurrent is 0 for the chest and 1 for shops, set after Show and before
			// setTabSelect.
			if (typeShop == 99) {
				GameCanvas.tabShopScr.typeCurrent = 0;
			} else {
				GameCanvas.tabShopScr.typeCurrent = 1;
			}
			GameCanvas.tabShopScr.setTabSelect();
			// Shop type 101 starts with focus on the shop tab.
			if (typeShop == 101) {
				if (tabShop != null) {
					tabShop.beginFocus();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a server menu. Each entry has a caption and, by typeMenu, an image and colour (1), a
	 * template item icon (3), a skill icon (4) or an image with index i (5, 6). Type 2 opens it as
	 * an NPC menu; others go to setinfoDynamic at position 4 for type 1 and 2 otherwise.
	 */
	public void Dynamic_Menu(Message msg) {
		try {
			byte typeMenu = msg.reader().readByte();
			short idNPC = msg.reader().readShort();
			byte ID = msg.reader().readByte();
			String name = msg.reader().readUTF();
			byte length = msg.reader().readByte();
			iCommand c;
			mVector cmd = new mVector();
			for (int i = 0; i < length; i++) {
				c = new iCommand(msg.reader().readUTF(), null);
				if (typeMenu == 1) {// set is check
					byte IDImage = msg.reader().readByte();
					byte color = msg.reader().readByte();
					c = setfraIComment(typeMenu, IDImage, c);
					c.setFont(setTextColorName(color));
				} else if (typeMenu == 3) {
					short IDItem = msg.reader().readShort();
					byte cat = msg.reader().readByte();
					// Category 7 icons come from material templates, category 4 from loaded potion
					// templates; otherwise the entry has no icon.
					if (cat == 7) {
						MainMaterial tem = (MainMaterial) MainItem.hashMaterialTem.get("" + IDItem);
						if (tem != null) {
							MainItem item = new MainItem(cat, tem.idIcon, (short) (0));
							c.setItem(item);
						}
					} else if (cat == 4) {
						Potion tem = Potion.getTemplatePotion(IDItem);
						if (tem != null && tem.isUpdateTem) {
							MainItem item = new MainItem(cat, tem.idIcon, (short) (0));
							c.setItem(item);
						}
					}
				} else if (typeMenu == 4) {
					short IDItem = msg.reader().readShort();
					MainItem item = new MainItem((byte) 104, IDItem, (short) (0));
					c.setItem(item);
				} else if (typeMenu == 5) {
					short IDImage = msg.reader().readShort();
					MainItem itemtest = new MainItem((byte) 100, (short) i, IDImage, (short) 0, (byte) 0, (byte) 0);
					c.setItem(itemtest);
				} else if (typeMenu == 6) {
					short IDImage = msg.reader().readShort();
					byte color = msg.reader().readByte();
					MainItem itemtest = new MainItem((byte) 100, (short) i, IDImage, (short) 0, (byte) 0, (byte) 0);
					c.setItem(itemtest);
					c.setFont(setTextColorName(color));
				}
				cmd.addElement(c);
			}
			if (typeMenu == 2) {
				GameCanvas.menu.startAt_NPC(cmd, "", idNPC, (byte) 2, false, 0, true);
				// The menu id is kept for NPC menus.
				GameCanvas.menu.IdMenu = ID;
			} else {
				int pos = 2;
				if (typeMenu == 1) {
					pos = 4;
				}
				GameCanvas.menu.setinfoDynamic(cmd, pos, ID, idNPC, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the check frame only for menu type 1 and an image id of 0 or more; otherwise cmd is
	 * returned unchanged.
	 */
	public iCommand setfraIComment(byte type, short idImage, iCommand cmd) {
		if (type == 1 && idImage >= 0) {
			cmd.setFraCaption(AvMain.fraCheck, 1, idImage, 0);
		}
		return cmd;
	}

	/**
	 * Updates the quest list, then refreshes NPC quest marks and the new-quest flag.
	 */
	public void List_Quest(Message msg) {
		try {
			mVector vec = new mVector();
			byte typeAction = msg.reader().readByte();
			// The full list is read in order: available, current, finished.
			if (typeAction == 0) { // all quests
				byte sizeAdd = msg.reader().readByte();
				MainQuest quest;
				int i;
				for (i = 0; i < sizeAdd; i++) {
					quest = QuestAdd(msg);
					vec.addElement(quest);
				}
				byte sizeCurrent = msg.reader().readByte();
				for (i = 0; i < sizeCurrent; i++) {
					quest = QuestCurrent(msg);
					vec.addElement(quest);
				}
				byte sizeFinish = msg.reader().readByte();
				for (i = 0; i < sizeFinish; i++) {
					quest = QuestFinish(msg);
					vec.addElement(quest);
				}
				Player.vecQuest = vec;
			} else if (typeAction == 1) { // update Quest
				byte statusQuest = msg.reader().readByte();
				MainQuest quest = null;
				if (statusQuest == 0) {
					quest = QuestAdd(msg);
					// A newly added quest whose typeMainSub is not 2 becomes Player.questMainNew.
					if (quest.typeMainSub != 2) {
						Player.questMainNew = quest; // quest add
					}
				} else if (statusQuest == 1) {
					quest = QuestCurrent(msg);
					// Help 14 continues when a quest is updated or finished while it shows.
					if (GameScreen.indexHelp == 14) {
						GameScreen.addHelp(14, 1);
					}
				} else if (statusQuest == 2) {
					quest = QuestFinish(msg);
					if (GameScreen.indexHelp == 14) {
						GameScreen.addHelp(14, 1);
					}
				}
				// Replaces by ID: the old entry is dropped and the new one appended at the end.
				MainQuest questCur = MainQuest.getQuest(quest.ID);
				if (questCur != null) {
					Player.vecQuest.removeElement(questCur);
				}
				if (quest != null) {
					Player.vecQuest.addElement(quest);
				}
			} else if (typeAction == 2) { // remove quest
				short ID = msg.reader().readShort();
				MainQuest questCur = MainQuest.getQuest(ID);
				if (questCur != null) {
					Player.vecQuest.removeElement(questCur);
				}
			} else if (typeAction == 5) { // xac nhan
				// Confirmation closes open dialogs and shows the quest held with that ID.
				short ID = msg.reader().readShort();
				MainQuest questCur = MainQuest.getQuest(ID);
				if (questCur != null) {
					GameCanvas.end_Dialog();
					MsgDialog dgl = new MsgDialog();
					dgl.setinfoQuest(questCur, true);
					GameCanvas.Start_Current_Dialog(dgl);
				}
			}
			// Every NPC (type 2) recalculates its quest mark after the change.
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
				if (obj.typeObject == 2) {
					obj.setTypeQuest();
				}
			}
			// The flag is set when any quest has status 0 or 2.
			TabQuest.isNewQuest = false;
			for (int i = 0; i < Player.vecQuest.size(); i++) {
				MainQuest q = (MainQuest) Player.vecQuest.elementAt(i);
				if (q.statusQuest == 0 || q.statusQuest == 2) {
					TabQuest.isNewQuest = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a finished quest (status 2); its field order differs from QuestCurrent and QuestAdd,
	 * so each reader fits only its own record kind.
	 */
	private MainQuest QuestFinish(Message msg) {
		MainQuest quest = null;
		try {
			short ID = msg.reader().readShort();
			quest = new MainQuest(ID);
			quest.statusQuest = 2;
			quest.typeMainSub = msg.reader().readByte();
			quest.typeActionQuest = msg.reader().readByte();
			quest.name = msg.reader().readUTF();
			quest.idNPC = msg.reader().readShort();
			quest.idNPC_Sub = msg.reader().readShort();
			quest.strTalk = msg.reader().readUTF();
			byte typeQuest = msg.reader().readByte();
			DataQuest dataQuest = new DataQuest(typeQuest);
			quest.vecTypeQuest.addElement(dataQuest);
			quest.strShowDialog = msg.reader().readUTF();
			quest.strNPC_Map = msg.reader().readUTF();
			quest.strNhacNho = msg.reader().readUTF();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quest;
	}

	/**
	 * Reads a quest in progress (status 1). Each goal has a type, and types 1 and 2 carry three
	 * shorts for SetDataQuest.
	 */
	private MainQuest QuestCurrent(Message msg) {
		MainQuest quest = null;
		try {
			short ID = msg.reader().readShort();
			quest = new MainQuest(ID);
			quest.statusQuest = 1;
			quest.typeMainSub = msg.reader().readByte();
			quest.typeActionQuest = msg.reader().readByte();
			quest.name = msg.reader().readUTF();
			quest.idNPC = msg.reader().readShort();
			quest.strNhacNho = msg.reader().readUTF();
			quest.strShowDialog = msg.reader().readUTF();
			byte totalItem = msg.reader().readByte();
			for (int i = 0; i < totalItem; i++) {
				byte typeQuest = msg.reader().readByte();
				DataQuest dataQuest = new DataQuest(typeQuest);
				// set data
				if (typeQuest == 2 || typeQuest == 1) {
					dataQuest.SetDataQuest(msg.reader().readShort(), msg.reader().readShort(),
							msg.reader().readShort());
				}
				quest.vecTypeQuest.addElement(dataQuest);
			}
			quest.strNPC_Map = msg.reader().readUTF();
			quest.idMapHelp = msg.reader().readShort();
			return quest;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quest;
	}

	/**
	 * Reads an available quest (status 0), with its required level last.
	 */
	private MainQuest QuestAdd(Message msg) {
		MainQuest quest = null;
		try {
			short ID = msg.reader().readShort();
			quest = new MainQuest(ID);
			quest.statusQuest = 0;
			quest.typeMainSub = msg.reader().readByte();
			quest.typeActionQuest = msg.reader().readByte();
			quest.name = msg.reader().readUTF();
			quest.idNPC = msg.reader().readShort();
			quest.strTalk = msg.reader().readUTF();
			byte typeQuest = msg.reader().readByte();
			quest.strShowDialog = msg.reader().readUTF();
			DataQuest dataQuest = new DataQuest(typeQuest);
			quest.vecTypeQuest.addElement(dataQuest);
			quest.strNPC_Map = msg.reader().readUTF();
			quest.lvRequest = msg.reader().readShort();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quest;
	}

	/**
	 * Updates an NPC's icon and name and marks its block size on the map. A missing NPC throws
	 * inside the try and the message is dropped.
	 */
	public void get_Info_NPC(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 2);
			obj.IdIcon = msg.reader().readShort();
			obj.nameGiaotiep = msg.reader().readUTF();
			byte wBlock = msg.reader().readByte(); // w Block
			byte hBlock = msg.reader().readByte(); // h block
			GameCanvas.loadmap.setBlockNPC(obj.x, obj.y, wBlock, hBlock);
		} catch (Exception e) {

		}
	}


	// Decodes incoming server messages: party, chat, equipment, skills, friends,
	// player lists, server notices and data version checks.

	public void Party(Message msg) {
		// Count before the change; PartyScreen refreshes only when the member count differs
		// afterward.
		try {
			int sizeParty = Player.vecParty.size();
			byte typeParty = msg.reader().readByte();
			// Type 5 replaces the list and copies HP and level from any member visible on the map.
			if (typeParty == 5) {
				Player.vecParty.removeAllElements();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					short id = msg.reader().readShort();
					InfoMemList mem = new InfoMemList(id);
					mem.updateData(msg.reader().readUTF(), msg.reader().readShort(), msg.reader().readByte(),
							msg.reader().readByte());
					Player.vecParty.addElement(mem);
				}
				for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
					MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
					for (int j = 0; j < Player.vecParty.size(); j++) {
						InfoMemList mem = (InfoMemList) Player.vecParty.elementAt(j);
						if (mem.id == obj.ID) {
							if (obj.typeObject == 0) {
								mem.updateHP(obj.Hp, obj.maxHp, obj.Lv);
							}
						}
					}
				}
			} else if (typeParty == 1) {
				// Type 1 updates an existing member or appends a new one, then copies HP from the
				// map.
				short id = msg.reader().readShort();
				InfoMemList mem = InfoMemList.getMem(id, Player.vecParty);
				if (mem == null) {
					mem = new InfoMemList(id);
					Player.vecParty.addElement(mem);
				}
				mem.updateData(msg.reader().readUTF(), msg.reader().readShort(), msg.reader().readByte(),
						msg.reader().readByte());
				for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
					MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
					if (id == obj.ID) {
						if (obj.typeObject == 0) {
							mem.updateHP(obj.Hp, obj.maxHp, obj.Lv);
						}
					}
				}
			} else if (typeParty == 2) {
				short id = msg.reader().readShort();
				InfoMemList mem = InfoMemList.getMem(id, Player.vecParty);
				if (mem != null) {
					Player.vecParty.removeElement(mem);
				}
			} else if (typeParty == 3) {
				Player.vecParty.removeAllElements();
			} else if (typeParty == 0) {
				short id = msg.reader().readShort();
				String name = msg.reader().readUTF();
				InfoMemList.setTypeEvent(id, InfoMemList.ADD_PARTY, name, T.eventParty, 0);
			} else if (typeParty == 7) {
				short id = msg.reader().readShort();
				String name = msg.reader().readUTF();
				InfoMemList.setTypeEvent(id, InfoMemList.ADD_XIN_VAO_PARTY, name, T.xinvaoParty, 0);
			}
			if (Player.vecParty.size() != sizeParty) {
				if (GameCanvas.currentScreen == PartyScreen.gI()) {
					PartyScreen.gI().updateInfo();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets an object's chat bubble; player chats (type 0) are also logged in the server tab as
	 * "name: text".
	 */
	public void ChatPopup(Message msg) {
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj != null) {
				String chat = msg.reader().readUTF();
				chat = GameMidlet.fixString(chat);
				obj.strChatPopup = chat;
				if (obj.typeObject == 0) {
					GameCanvas.chatTabScr.addNewChat(T.tabServer, "", obj.name + ": " + chat, (byte) 1, false);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Adds a chat line to a tab by name. Blank texts are dropped. Named tabs show the text alone,
	 * the server tab with a prefix; unknown names are private chats shown as "name: text". The
	 * byte argument is 1 for notice tabs and 0 for clan, party and private chat.
	 */
	public void ChatTab(Message msg) {
		try {
			String name = msg.reader().readUTF();
			String chat = msg.reader().readUTF();
			chat = GameMidlet.fixString(chat);
			if (chat == null)
				return;
			if (chat.trim().length() == 0)
				return;
			if (name.compareTo(T.tabServer) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, T.thongbao + ": ", chat, (byte) 1, false);
			} else if (name.compareTo(T.cmdEvent) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabPhobang) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabThongBao) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabBangChu) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabBangHoi) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 0, false);
			} else if (name.compareTo(T.party) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 0, false);
			} else {
				GameCanvas.chatTabScr.addNewChat(name, name + ": ", chat, (byte) 0, false);
			}
		} catch (Exception ex) {

		}
	}
	
	/**
	 * Updates an object's head, hair and wearing parts. For the own player, a slot flag of 1 is
	 * followed by a full item record stored in hashEquip; a part id is read for every slot.
	 * Monsters (category 1) use setWearingMon.
	 */
	public void charWearing(Message msg){
		try {
			short idPlayer = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idPlayer, cat);
			if (obj == null) {
				return;
			}
			String name = obj.name;
			obj.head = msg.reader().readShort();
			obj.hair = msg.reader().readShort();
			byte sizeWearing = msg.reader().readByte();
			short[] mWearing = new short[sizeWearing];
			for (int i = 0; i < mWearing.length; i++) {
				mWearing[i] = -1;
			}
			for (int i = 0; i < sizeWearing; i++) {
				byte isSet = msg.reader().readByte();
				if (isSet == 1 && obj == GameScreen.player) {
					MainItem item = readUpdateItem(msg,false);
					GameScreen.player.hashEquip.put("" + i,item);
				}
				mWearing[i] = msg.reader().readShort();
				String s = "000000 after itemIndex="+i+"  value="+mWearing[i];
			} 
			if (cat == 1) {
				obj.setWearingMon(mWearing);
			} else {
				obj.setWearing(mWearing);
			}
			
			// Shop tabs refresh their equipped marks and the equipment index is rechecked.
			if(obj == GameScreen.player){
				if(GameCanvas.currentScreen == GameCanvas.tabShopScr){
					for(int i=0; i< GameCanvas.tabShopScr.vecTabs.size(); i++){
						MainTab tab = (MainTab)GameCanvas.tabShopScr.vecTabs.elementAt(i);
						tab.updateTrangBi();
					}
				}
				TabScreen.isRefresh = true;
				Uniform.checkIndexItem();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Stores a saved-settings block by id; a size of 0 or below passes null.
	 */
	public void Save_RMS_Server(Message msg) {
		try {
			byte id = msg.reader().readByte();
			short size = msg.reader().readShort();
			byte[] mdata = null;
			if(size >0){
				mdata = new byte[size];
				for (int i = 0; i < mdata.length; i++) {
					mdata[i] = msg.reader().readByte();
				}
			}
			GameCanvas.saveRms.setLoadRMSServer(id,mdata);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void Learn_Skill(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0 || type == 1) {
				// type 0: show skill info dialog
				// type 1: add skill to skill list
				Skill_Info skill = readSkillInfo(msg);
				if(skill == null){
					return;
				}
				if (type == 0) {
					MsgDialog dgl = new MsgDialog();
					dgl.setinfoSkillInfo(skill);
					GameCanvas.Start_Current_Dialog(dgl);
				} else if (type == 1) {
					// add into vec ListSkill
					Skill_Info skillCur = Skill_Info.getSkillFromID(skill.ID);
					if (skillCur != null) {
						skill.indexHotKey = skillCur.indexHotKey;
						Player.vecListSkill.setElementAt(skill, Player.vecListSkill.indexOf(skillCur));
					} else {
						skill.indexHotKey = indexHotKeySkill;
						indexHotKeySkill += 1;
						Player.vecListSkill.addElement(skill);
					}
					Player.vecListSkill = Skill_Info.SortVecItem(Player.vecListSkill);
				}
				
				
				// A newly learned type-1 skill at required level 1 goes into the first empty
				// hotkey of the current tab; a higher required level shows a level-up text with
				// the skill icon.
				if (type == 1 && skill.typeSkill == 1) {
					if(skill.Lv_RQ == 1){
						boolean isAddOk = false;
						for (int i = 0; i < Player.hotkeyPlayer[0].length && !isAddOk; i++) {
							Hotkey hot = Player.hotkeyPlayer[Player.currentTab][i];
							if (hot.skill == null) {
								
								MainSkill skillset = new MainSkill(skill.ID, (short) -1);
								skillset.indexHotKey = skill.indexHotKey;
								skillset.idIcon = skill.idIcon;
								skillset.isBuff = (skill.typeSkill == 2) ? true : false;
								Player.setHotKey(i, skillset, null);
								isAddOk = true;
							}
						}
					}else if(skill.Lv_RQ > 1){
						MainImage img = Skill_Info.getImage(skill.idIcon);
						FrameImage fr = null;
						if (img != null && img.img != null) {
							fr = new FrameImage(img.img, mImage.getImageWidth(img.img.image),
									mImage.getImageHeight(img.img.image));
						}
						GameScreen.addEffectNumImage(T.lvUp, GameScreen.player.x,
								GameScreen.player.y - GameScreen.player.hOne, (byte) 2, fr, 0);
					}
				}

				// recheck whether any skill is ready to learn
				if(Player.isSkillready){
					Player.isSkillready = false;
					for(int i=0; i<Player.vecListSkill.size(); i++){
						Skill_Info skill2 = (Skill_Info)Player.vecListSkill.elementAt(i);
						if(skill2.Lv_RQ != -1){
							continue;
						}
						if(skill2.typeSkill == 3 && TabSkill.numCurrentPassive >= Player.numPassive){
							continue;
						}
						Player.isSkillready = true;
						break;
					}
					
				}else if(skill.Lv_RQ == -1){
					Player.isSkillready = true;
				}
			}

			// Type 2 stores a new progress value on the listed skill.
			if (type == 2) {
				// update skill level
				short id = msg.reader().readShort();
				Skill_Info skillCur = Skill_Info.getSkillFromID(id);
				if (skillCur != null) {
					skillCur.percentLv = msg.reader().readShort();
				}
			}
			if (type == 3) {
				// remove skill
				short id = msg.reader().readShort();
				Skill_Info skillCur = Skill_Info.getSkillFromID(id);
				// Hotkeys pointing to the skill are cleared before it leaves the list.
				for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
					for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
						Hotkey hot = Player.hotkeyPlayer[i][j];
						if (hot.skill != null) {
							if (hot.skill.ID == id) {
								hot.skill = null;
							}
						}
					}
				}
				Player.vecListSkill.removeElement(skillCur);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Friend events: 0 an add-friend request, 1 removal by int id, 2 the full list, shown at once,
	 * 3 one added friend.
	 */
	public void Friend(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				short IdAddFriend = msg.reader().readShort();
				String name = msg.reader().readUTF();
				InfoMemList.setTypeEvent(IdAddFriend, InfoMemList.ADD_FRIEND, name, T.eventAddFriend, 0);
			} else if (type == 1) {
				// remove
				int id = msg.reader().readInt();
				for (int i = 0; i < Player.vecFriendList.size(); i++) {
					InfoMemList mem = (InfoMemList) Player.vecFriendList.elementAt(i);
					if (mem.id == id) {
						Player.vecFriendList.removeElement(mem);
						break;
					}
				}
			} else if (type == 2) {
				// get list
				mVector vec = new mVector();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					InfoMemList mem = ReadInfoMemList(msg);
					if (mem != null) {
						vec.addElement(mem);
					}
				}
				Player.vecFriendList = vec;
				FriendList.isGetListFriend = true;
				FriendList.gI().vecPlayer = Player.vecFriendList;
				FriendList.gI().updateInfo();
				FriendList.gI().Show(GameCanvas.gameScr);
			} else if (type == 3) {
				// add one friend
				InfoMemList mem = ReadInfoMemList(msg);
				if (mem != null) {
					Player.vecFriendList.addElement(mem);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows a server player list. Type 6 rows are clans, 9 wanted entries, others players. Type 2
	 * opens BlackList, 9 WantedScreen, others PlayerListServer.
	 */
	public void ListPlayerServer(Message msg) {
		try {
			byte type = msg.reader().readByte();
			String nameList = msg.reader().readUTF();
			byte page = msg.reader().readByte();
			mVector vec = new mVector();
			byte size = msg.reader().readByte();
			for (int i = 0; i < size; i++) {
				InfoMemList mem;
				if(type == 6){
					mem = ReadInfoClanList(msg);
				}else if(type == 9){
					mem = ReadInfoMemListWanted(msg);
				}else {
					mem = ReadInfoMemList(msg);
				}
				if (mem != null) {
					vec.addElement(mem);
				}
			}
			if (type == 2) {
				BlackList.instance = new BlackList(type, vec, nameList, page);
				BlackList.instance.Show(GameCanvas.gameScr);
				BlackList.instance.isLoad = false;
			}else if(type == 9){
				WantedScreen.instance = new WantedScreen(vec, (byte)0, (byte)0);
				WantedScreen.instance.Show(GameCanvas.gameScr);
			} else {
				PlayerListServer.instance = new PlayerListServer(type, vec, nameList, page);
				PlayerListServer.instance.Show(GameCanvas.gameScr);
				PlayerListServer.instance.isLoad = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a player row; isMe is set by comparing the name with the own player's.
	 */
	public InfoMemList ReadInfoMemList(Message msg) {
		InfoMemList mem = null;
		try {
			int id = msg.reader().readInt();
			mem = new InfoMemList(id);
			mem.name = msg.reader().readUTF();
			if (mem.name.compareTo(GameScreen.player.name) == 0) {
				mem.isMe = true;
			}
			mem.Lv = msg.reader().readShort();
			mem.head = msg.reader().readShort();
			mem.hair = msg.reader().readShort();
			mem.hat = msg.reader().readShort();
			mem.typeOnline = msg.reader().readByte();
			mem.info = msg.reader().readUTF();
			mem.rank = msg.reader().readShort();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mem;
	}
	/**
	 * Reads a wanted row: six shorts for the character look, then rank and wanted value.
	 */
	public InfoMemList ReadInfoMemListWanted(Message msg) {
		InfoMemList mem = null;
		try {
			int id = msg.reader().readInt();
			mem = new InfoMemList(id);
			mem.name = msg.reader().readUTF();
			if (mem.name.compareTo(GameScreen.player.name) == 0) {
				mem.isMe = true;
			}
			mem.updateChar(msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort());
			mem.charShow.rankWanted = msg.reader().readInt();
			mem.charShow.wanted = msg.reader().readInt();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mem;
	}

	/**
	 * Reads a clan row with a short id, name, info, map and rank.
	 */
	public InfoMemList ReadInfoClanList(Message msg) {
		InfoMemList mem = null;
		try {
			short id = msg.reader().readShort();
			mem = new InfoMemList(id);
			String name = msg.reader().readUTF();
			name = GameMidlet.fixString(name);
			mem.name = name;
			mem.info = msg.reader().readUTF();
			mem.idmap = msg.reader().readShort();
			mem.rank = msg.reader().readShort();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mem;
	}

	/**
	 * Shows a server notice. Type 0 picks a text colour and 1 a name colour; other types leave the
	 * font null.
	 */
	public void Notify_Server(Message msg) {
		try {
			byte type = msg.reader().readByte();
			String content = msg.reader().readUTF();
			content = GameMidlet.fixString(content);
			byte color = msg.reader().readByte();
			InfoShowNotify info = new InfoShowNotify(content, type);
			mFont f = null;
			if (type == 0) {
				f = AvMain.setTextColor(color);
			}
			if (type == 1) {
				f = AvMain.setTextColorName(color);
			}
			info.setFont(f);
			// The clan icon field is optional: this inner try lets a message end before it.
			try{
				short iconclan = msg.reader().readShort();
				info.iconClan = iconclan;
			}catch(Exception ex){
				
			}
			Interface_Game.addInfoServer(info);
		} catch (Exception ex) {

		}

	}

	/**
	 * Compares each cached table version with the server's. A mismatch requests the table with
	 * get_DATA, whose reply arrives in getData under the same code and is saved; a match loads it
	 * from storage. Codes: 15 monsters, 1 potions, 2 attribute names, 6 map names, 7 potion-quest
	 * names, 9 item map, 12 upgrade data, 18 clan potions. Login or new-account setup then
	 * continues.
	 */
	public void Check_Data_Ver(Message msg) {
		try {
			//mon
			short verMon = msg.reader().readShort();
			//potion
			short verPotion = msg.reader().readShort();

			// Low graphics skip the monster and potion tables, but both versions are still read so
			// later fields line up.
			if(!GameCanvas.lowGraphic){
				if (verMon != GlobalService.VerMonster) {
					GlobalService.gI().get_DATA((byte) 15);
				} else {
					CatalogyMonster.LoadDataMon(SaveRms.loadData("dataMon"), false);
				}
				if (verPotion != GlobalService.VerPotion) {
					GlobalService.gI().get_DATA((byte) 1);
				} else {
					Potion.LoadDataPotion(SaveRms.loadData("dataPotion"), false, (byte)4);
				}
			}else{
				LoadMapScreen.isLoadDataMon = true;
			}

			//name atribue
			short verAttri = msg.reader().readShort();
			if (verAttri != GlobalService.VerNameAtribute) {
				GlobalService.gI().get_DATA((byte) 2);
			} else {
				MainItem.LoadNameAttribute(SaveRms.loadData("dataAttri"), false);
			}

			//name map not use
			msg.reader().readShort();

			//name map local
			short verNameMap = msg.reader().readShort();
			if (verNameMap != GlobalService.VerNameMap) {
				GlobalService.gI().get_DATA((byte) 6);
			} else {
				LoadMap.LoadNameMap(SaveRms.loadData("dataNameMap"), false);
			}

			//name potion quest local
			short verNamePotionQuest = msg.reader().readShort();
			if (verNamePotionQuest != GlobalService.VerNamePotionQuest) {
				GlobalService.gI().get_DATA((byte) 7);
			} else {
				MainQuest.LoadNamePotionQuest(SaveRms.loadData("dataNamePotionquest"), false);
			}

			//item map
			short verItemMap = msg.reader().readShort();
			if (verItemMap != GlobalService.VerItemMap) {
				GlobalService.gI().get_DATA((byte) 9);
			} else {
				LoadMap.load_Table_Map(SaveRms.loadData("dataItemMap"), false);
			}

			//image save
			short verImageSave = msg.reader().readShort();
			// A changed image version deletes stored data, except when the stored version is -1,
			// and the new version is saved.
			if (verImageSave != GlobalService.VerImageSave) {
				if(GlobalService.VerImageSave != -1){
					GameMidlet.delRMS();
				}
				GlobalService.VerImageSave = verImageSave;
				SaveRms.saveVer(GlobalService.VerImageSave, "VerdataImageSave");
			} 
			
		
			//data upgrade
			short verDataUpgrade = msg.reader().readShort();
			if (verDataUpgrade != GlobalService.VerDataUpgrade) {
				GlobalService.gI().get_DATA((byte) 12);
			} else {
				MainDataUpgrade.LoadDataUpgrade(SaveRms.loadData("dataUpgradeSave"), false);
			}
			//data potion verPotionClan
			short verDataPotionClan = msg.reader().readShort();
			if (verDataPotionClan != GlobalService.verPotionClan) {
				GlobalService.gI().get_DATA((byte) 18);
			} else {
				Potion.LoadDataPotion(SaveRms.loadData("dataPotionClan"), false, (byte)8);
			}
			// Marks the data check done before continuing login on whichever login screen is
			// showing.
			LoginScreen.isCheckData = true;
			GameCanvas.end_Dialog();
			if (GameCanvas.currentScreen == GameCanvas.loginScr) {
				GameCanvas.loginScr.doLogin(false, (byte) 0, GameCanvas.loginScr.tfUser.getText(),GameCanvas.loginScr.tfPass.getText());
			}
			else if (GameCanvas.currentScreen == GameCanvas.fristLoginScr) {
				GameCanvas.fristLoginScr.setNewAcc(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Opens a gift dialog of received items, each with category, name, icon, amount and colour;
	 * the list index serves as id.
	 */
	public void Open_Box(Message msg)
	{
		try {
			byte typeShow = msg.reader().readByte();
			String name = msg.reader().readUTF();
			String text = msg.reader().readUTF();
			int size = msg.reader().readByte();
			Item_Drop[] mitem = new Item_Drop[size];
			for (int i = 0; i < size; i++) {
				byte cat = msg.reader().readByte();
				String nameitem = msg.reader().readUTF();
				short icon = msg.reader().readShort();
				int num = msg.reader().readInt();
				byte color = msg.reader().readByte();
				mitem[i] = new Item_Drop((short)i, cat, nameitem, 0, 0, icon, color);
				mitem[i].num = num;
			}
			MsgShowGift dgl = new MsgShowGift();
			dgl.setinfoShow_Gift(typeShow, name, text, mitem);
			GameCanvas.Start_Current_Dialog(dgl);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 0 is a fight invitation with a price, shown as an event.
	 */
	public void Fight(Message msg)
	{
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				short IdAddFriend = msg.reader().readShort();
				String name = msg.reader().readUTF();
				short price = msg.reader().readShort();
				InfoMemList.setTypeEvent(IdAddFriend, InfoMemList.ADD_FIGHT, name,
						T.eventFight, price);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a buff. A new buff (isNew 1) also plays its effect on the caster unless that is the
	 * own player. Each target id is read with the one target category; when a target is the own
	 * player, its stat lines follow its id.
	 */
	public void Buff(Message msg)
	{
		try {
			byte isNew = msg.reader().readByte();
			short IDBuff = msg.reader().readShort();
			short idPlBuff = msg.reader().readShort();
			byte catPlBuff = msg.reader().readByte();
			short idIcon = msg.reader().readShort();
			short idEff = msg.reader().readShort();
			int timeBuff = msg.reader().readInt();
			byte catBeBuff = msg.reader().readByte();
			byte sizebuff = msg.reader().readByte();
			if (isNew == 1) {
				MainObject obj = MainObject.get_Object(idPlBuff, catPlBuff);
				if (obj != null && obj != GameScreen.player)
					obj.addEffBuff((byte) 1, idEff, (short) 0);
			}
			MainBuff buff = new MainBuff(IDBuff);
			buff.setTimeBuff(timeBuff);
			buff.setData(idIcon);

			mVector vecobj = new mVector();
			int i;
			for (i = 0; i < sizebuff; i++) {
				short idBeBuff = msg.reader().readShort();
				MainObject obj = MainObject.get_Object(idBeBuff, catBeBuff);
				if (obj != null) {
					vecobj.addElement(obj);
					if (obj == GameScreen.player) {
						byte sizeAtt = msg.reader().readByte();
						for (int j = 0; j < sizeAtt; j++) {
							MainInfoItem info = new MainInfoItem(msg.reader()
									.readByte(), msg.reader().readShort());
							buff.vecInfoAtt.addElement(info);
						}
					}
					obj.AddBuff(buff);
				}
			}
			// A trailing count of 3 carries three devil-buff values, after which each target
			// rechecks its devil buffs.
			byte size = msg.reader().readByte();
			if (size == 3) {
				buff.setDevilBuff(msg.reader().readShort(), msg.reader()
						.readShort(), msg.reader().readShort());
				for (i = 0; i < vecobj.size(); i++) {
					MainObject obj = (MainObject) vecobj.elementAt(i);
					obj.checkBuffDevil();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves to another area of the same map: the loading screen shows and position, HP, MP and
	 * background are read, but no map data.
	 */
	public void ChangeArea(Message msg)
	{
		try {
			LoadMapScreen.typeChangeMap = 0;
			GameCanvas.loadMapScr.Show();
			GameCanvas.loadmap.idLastMap = GameCanvas.loadmap.idMap;
			GameScreen.RemoveLoadMap();
			GameCanvas.loadMapScr.area = msg.reader().readByte();
			byte viewMap = msg.reader().readByte();
			GameScreen.player.posTransRoad = null;
			GameScreen.player.x = msg.reader().readShort();
			GameScreen.player.y = msg.reader().readShort();
			GameScreen.player.maxHp = msg.reader().readInt();
			GameScreen.player.Hp = msg.reader().readInt();
			GameScreen.player.maxMp = msg.reader().readInt();
			GameScreen.player.Mp = msg.reader().readInt();
			
			LoadMapScreen.IDBack = msg.reader().readByte();
			LoadMapScreen.HBack = msg.reader().readShort();
			LoadMapScreen.isNextMap = true; 
			GameCanvas.gameScr.setTypeViewPlayer(viewMap);
		} catch (Exception ex) {
		}
	}

	/**
	 * Stores map-train skills for an object. A missing object throws inside the try and the
	 * message is dropped.
	 */
	public void Skill_Map_Train(Message msg)
	{
		try {
			short IdObj = msg.reader().readShort();
			byte sizeSkill = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(IdObj, (byte) 0);
			obj.mSkillMapTrain = new short[sizeSkill];
			for (int i = 0; i < sizeSkill; i++)
				obj.mSkillMapTrain[i] = msg.reader().readShort();
		} catch (Exception e) {
		}
	}

	/**
	 * Shows area statuses in the area-change dialog, mode 0.
	 */
	public void AreaStatus(Message msg)
	{
		try {
			byte sizeArea = msg.reader().readByte();
			byte[] mStatusArea = new byte[sizeArea];
			for (int i = 0; i < sizeArea; i++) {
				mStatusArea[i] = msg.reader().readByte();
			}

			MsgArea dgl = new MsgArea();
			dgl.setinfoChangeArea(mStatusArea, (byte) 0);
			GameCanvas.Start_Current_Dialog(dgl);
		} catch (Exception e) {
		}
	}

	/**
	 * Type 0 returns the login screen to mode 0 and shows a message.
	 */
	public void Register(Message msg)
	{
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				String str = msg.reader().readUTF();
				GameCanvas.loginScr.type = 0;
				GameCanvas.loginScr.setCmd();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(str);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Updates the status of a listed character; a nonzero status carries a timeDie and 0 clears
	 * it.
	 */
	public void Del_Char(Message msg)
	{
		try {
			short IdChar = msg.reader().readShort();
			for (int i = 0; i < ListChar_Screen.vecListChar.size(); i++) {
				MainObject obj = (MainObject) ListChar_Screen.vecListChar.elementAt(i);
				if (obj.ID == IdChar) {
					obj.typeSpecCharList = msg.reader().readByte();
					if (obj.typeSpecCharList != 0)
						obj.timeDie = msg.reader().readInt();
					else
						obj.timeDie = 0;
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Kills a monster only when it is off screen horizontally. Example: xCam 400 and w 240 kill a
	 * monster at x 300 but leave one at x 500.
	 */
	public void MonsterDie(Message msg)
	{
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 1);
			if (obj != null && (obj.x < GameScreen.cameraMain.xCam
					|| obj.x > GameScreen.cameraMain.xCam + GameCanvas.w)) {
				obj.Hp = 0;
				obj.beginDie(null);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Shows quest progress. Text turns yellow once num reaches maxnum. Category 1 names a monster,
	 * 5 a quest item when the id is within the name table.
	 */
	public void NumItemQuest(Message msg)
	{
		try {
			short Id = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			short num = msg.reader().readShort();
			short maxnum = msg.reader().readShort();
			mFont f = mFont.tahoma_7_white;
			if (num >= maxnum)
				f = mFont.tahoma_7_yellow;
			if (cat == 1) {
				CatalogyMonster Mon = MainMonster.getCatalogyMonster((byte) Id);
				String str = T.haguc + " " + Mon.name + ": " + num + "/" + maxnum;
				Interface_Game.addInfoPlayerNormal(str, f);
			} else if (cat == 5) {
				if (Id < DataQuest.nameItemQuest.length) {
					String str = T.thuthap + " " + DataQuest.nameItemQuest[Id] + ": "
							+ num + "/" + maxnum;
					Interface_Game.addInfoPlayerNormal(str, f);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays teleport effect 56 from the boss to x, y.
	 */
	public void Teleport_Boss(Message msg)
	{
		try {
			short id = msg.reader().readShort();
			byte tem = msg.reader().readByte();
			short x = msg.reader().readShort();
			short y = msg.reader().readShort();
			MainObject obj = MainObject.get_Object(id, tem);
			if (obj == null || obj.returnAction())
				return;
			GameScreen.addEffectEnd_ObjTo((short) 56, 0, x, y, id, tem,
					(byte) obj.Dir, obj);
		} catch (Exception e) {
		}
	}

	/**
	 * Plays a special skill. 10014 and 10016 play fixed effects; any other value is a skill id,
	 * built as a buff-type skill with an origin and target points and fired at the object itself.
	 */
	public void SkillSpec(Message msg)
	{
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			mVector vec = new mVector();
			mVector vecPos = new mVector();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj == null || obj.returnAction())
				return;
			short valueEff = msg.reader().readShort();
			Object_Effect_Skill objBeFire = new Object_Effect_Skill(obj.ID, obj.typeObject);
			short time = msg.reader().readShort();
			byte dir = msg.reader().readByte();

			int i = 0;
			switch (valueEff) {
				case 10014:
					GameScreen.addEffectEnd_ObjTo((short) 69, 0, 0, 0, idObj, cat, (byte) obj.Dir, obj);
					break;
				case 10016:
					msg.reader().readShort();
					msg.reader().readShort();
					byte nto = msg.reader().readByte();
					for (i = 0; i < nto; i++) {
						Point_Focus p = new Point_Focus(msg.reader().readShort(),
								msg.reader().readShort());
						GameScreen.addEffectEnd_ObjTo((short) 70, 0, p.x, p.y, idObj, cat, (byte) obj.Dir, obj);
					}
					break;
				default:
					// Directions other than 0 and 2 become 0.
					if (dir != 0 && dir != 2)
						dir = 0;
					MainSkill skill = new MainSkill((short) -1, valueEff);
					skill.setTypeBuff((byte) 2, (short) 0, time);
					short xUni = msg.reader().readShort();
					short yUni = msg.reader().readShort();
					byte ntoUni = msg.reader().readByte();
					for (i = 0; i < ntoUni; i++) {
						Point_Focus p = new Point_Focus(msg.reader().readShort(),
								msg.reader().readShort());
						vecPos.addElement(p);
					}
					skill.setPos(xUni, yUni, vecPos, dir);
					vec.addElement(objBeFire);
					obj.addSkillFire(skill, vec);
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sets HP from a skill effect and shows the change. Example: 500 to 650 shows "+150", 650 to
	 * 500 shows "-150", and no change shows nothing. The own player then resends its position.
	 */
	public void addHP_EffSkill(Message msg)
	{
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			int Hp = msg.reader().readInt();
			int maxHp = msg.reader().readInt();
			short idEff = msg.reader().readShort();
			short time = msg.reader().readShort();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj == null || obj.returnAction())
				return;
			obj.maxHp = maxHp;
			String str = "" + (Hp - obj.Hp);
			if (Hp > obj.Hp)
				str = "+" + (Hp - obj.Hp);
			
			if(Hp-obj.Hp!=0)
			GameScreen.addEffectNum(str, obj.x, obj.y - obj.hOne / 4 * 3,
					(byte) 3);
			obj.Hp = Hp;
			// An effect id other than -1 is played for the given time.
			if (idEff != -1)
				obj.addEffSpec(idEff, time);
			if (obj == GameScreen.player)
				GlobalService.gI().Obj_Move((short) obj.x, (short) obj.y);
		} catch (Exception e) {
		}
	}

	/**
	 * Queues a downloaded image file by name and counts it.
	 */
	public void SaveImageAndroid(Message msg)
	{
		try {
			UpdateImageScreen.curNum++;
			String name = msg.reader().readUTF();
			byte[] mimg = new byte[msg.reader().available()];
			msg.reader().read(mimg);
			SaveImageRMS.vecSaveImageAndroid.addElement(new idSaveImage(name, mimg));
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the download label; a name found in T.mStringDownload is replaced by the entry after
	 * it. The progress then resets with a new maximum.
	 */
	public void resetValueUpdateImage(Message msg)
	{
		try {
			String str = msg.reader().readUTF();
			for (int i = 0; i < T.mStringDownload.length; i++)
				if (str.compareTo(T.mStringDownload[i]) == 0) {
					str = T.mStringDownload[i + 1];
					break;
				}
			UpdateImageScreen.setmNamePaint(T.dangtai + str);
			UpdateImageScreen.setValueUpdate(0, msg.reader().readShort());
		} catch (Exception e) {
		}
	}

	/**
	 * Starts saving downloaded images; the count to save is the queue size.
	 */
	public void LoadImageAndroidOk(Message msg)
	{
		try {
			UpdateImageScreen.setmNamePaint(T.dangcai);
			UpdateImageScreen.statusUpdate = 3;
			GameCanvas.saveImage.start();
			UpdateImageScreen.maxNum = SaveImageRMS.vecSaveImageAndroid.size();
		} catch (Exception e) {
		}
	}

	/**
	 * A positive count starts a combo with its skills and 30 ticks; 0 or less ends it.
	 */
	public void comboSkill(Message msg)
	{
		try {
			byte size = msg.reader().readByte();
			if (size > 0) {
				Interface_Game.isCombo = true;
				Player.indexCombo = -1;
				Player.mComboSkill = new short[size];
				for (int i = 0; i < size; i++)
					Player.mComboSkill[i] = msg.reader().readShort();
				Interface_Game.timeCombo = 30;
				Interface_Game.indexEffCombo = -1;
			} else {
				Interface_Game.isCombo = false;
				Player.indexCombo = -1;
				Interface_Game.indexEffCombo = -1;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows another player's info in a dialog, built on a fresh MainObject. Each slot flag of 1 is
	 * followed by an item record and part id; 0 has nothing. A fashion weapon applies when the
	 * category is 0.
	 */
	public void ShowInfoPlayer(Message msg)
	{
		try {
			MainObject obj = new MainObject();
			obj.name = msg.reader().readUTF();
			obj.maxHp = msg.reader().readInt();
			obj.maxMp = msg.reader().readInt();
			obj.Hp = msg.reader().readInt();
			obj.Mp = msg.reader().readInt();
			obj.Lv = msg.reader().readShort();
			obj.percentLv = msg.reader().readShort();
			obj.head = msg.reader().readShort();
			obj.hair = msg.reader().readShort();
			short idClan = msg.reader().readShort();
			if (idClan >= 0) {
				obj.clan = new MainClan();
				obj.clan.ID = idClan;
				obj.clan.idIcon = msg.reader().readShort();
				String name = msg.reader().readUTF();
				name = GameMidlet.fixString(name);
				obj.clan.name = name;
			}
			byte sizeWearing = msg.reader().readByte();
			short[] mWearing = new short[sizeWearing];
			int i = 0;
			for (i = 0; i < mWearing.length; i++)
				mWearing[i] = -1;
			for (i = 0; i < sizeWearing; i++) {
				if (msg.reader().readByte() == 1) {
					MainItem item = null;
					item = readUpdateItem(msg, false);
					obj.hashEquip.put("" + i, item);
					mWearing[i] = msg.reader().readShort();
				}

			}
			obj.setWearing(mWearing);
			byte catwearing = msg.reader().readByte();
			short partwaering = msg.reader().readShort();
			if (catwearing == 0) {
				obj.weaponFashion = partwaering;
			}
			MsgOtherCharInfo dgl = new MsgOtherCharInfo(obj);
			GameCanvas.Start_Current_Dialog(dgl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the whole body to EffectAuto.readData.
	 */
	public void loadDataEff(Message msg)
	{
		try {
			byte[] mdata = new byte[msg.reader().available()];

			msg.reader().read(mdata);
			EffectAuto.readData(mdata, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update_Pk_Point(Message msg)
	{
		try {
			GameScreen.player.pointPk = msg.reader().readInt();
		} catch (Exception e) {
		}
	}

	/**
	 * On low graphics nothing is read; otherwise a negative type clears the weather.
	 */
	public void setWeather(Message msg)
	{
		if (!GameCanvas.lowGraphic) {
			try {
				byte typeWeather = msg.reader().readByte();
				byte levelWeather = msg.reader().readByte();
				if (typeWeather < 0)
					GameScreen.effMap = null;
				else
					GameScreen.effMap = new Effect_Map(typeWeather, levelWeather);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Upgrade messages; every type except 7 needs ScreenUpgrade.instance and creates one if
	 * missing.
	 */
	public void Upgrade_Item(Message msg)
	{
		try {
			byte type = msg.reader().readByte();

			if (type != 7) {
				if (ScreenUpgrade.instance == null) {
					ScreenUpgrade.instance = new ScreenUpgrade(
							(byte) 5);
				}
			}
			if (type == 0) {
				String text = msg.reader().readUTF();
				GameCanvas
						.Start_Normal_Only_CmdClose_DiaLog(text);
			} else if (type == 1) {
				// Payment dialog: beli and gem commands appear only for amounts above 0; their
				// values 1 and 2 reach commandPointer case 1, and close uses 0.
				String text = msg.reader().readUTF();
				int beli = msg.reader().readInt();
				short gem = msg.reader().readShort();
				idItemUpgrade = msg.reader().readShort();
				mVector vec = new mVector();
				if (beli > 0) {
					iCommand cmdbeli = new iCommand(beli + "", 1, 1,
							this);
					cmdbeli.setFraCaption(AvMain.fraMoney, 1, 0, 0);
					vec.addElement(cmdbeli);
				}
				if (gem > 0) {
					iCommand cmdgem = new iCommand(gem + "", 1, 2, this);
					cmdgem.setFraCaption(AvMain.fraMoney, 1, 1, 0);
					vec.addElement(cmdgem);
				}
				iCommand cmdclose = new iCommand(T.close, 1, 0, this);
				vec.addElement(cmdclose);
				GameCanvas.Start_Normal_DiaLog(text, vec, false);
			} else if (type == 2) {
				// Types 2 and 3 show the result text with Step 1 or 2.
				String text = msg.reader().readUTF();
				ScreenUpgrade.instance.showServer = text;
				ScreenUpgrade.instance.Step = 1;
			} else if (type == 3) {
				String text = msg.reader().readUTF();
				ScreenUpgrade.instance.showServer = text;
				ScreenUpgrade.instance.Step = 2;
			} else if (type == 4) {
				// Places the chosen item in upgrade slot 0 as a display copy with count 1.
				short idItem = msg.reader().readShort();
				MainItem item = MainItem.getItemVec((byte) 3, idItem,
						Player.vecInventory);
				if (item != null) {
					MainItem itemtest = new MainItem((byte) 3, item.ID,
							item.idIcon, (short) 1, item.colorName, item.LvUpgrade);
					ScreenUpgrade.mItemUpgrade[0] = itemtest;
					ScreenUpgrade.instance.setDataUpgrade();
				}
				ScreenUpgrade.instance.getMenuActionItem();
			} else if (type == 5) {
				// Lucky slot 1: type 0 empties it and sets valueLucky 1; otherwise material
				// typeMaterial 4 gives 10, 2 gives 20, and other types keep the old value.
				byte typelucky = msg.reader().readByte();
				short idLucky = msg.reader().readShort();

				if (typelucky == 0) {
					ScreenUpgrade.mItemUpgrade[1] = null;
					ScreenUpgrade.valueLucky = 1;
				} else {
					MainItem lucky = MainItem.getItemVec((byte) 7,
							idLucky, Player.vecInventory);
					if (lucky != null) {
						if (lucky.typeMaterial == 4)
							ScreenUpgrade.valueLucky = 10;
						else if (lucky.typeMaterial == 2)
							ScreenUpgrade.valueLucky = 20;
						MainItem item = new MainItem((byte) 7,
								lucky.ID, lucky.idIcon, (short) 1, lucky.colorName,
								lucky.LvUpgrade);
						ScreenUpgrade.mItemUpgrade[1] = item;
					}
				}
				ScreenUpgrade.instance.getMenuActionItem();
			} else if (type == 6) {
				// Protection slot 2, emptied when the type is 0.
				byte typelucky = msg.reader().readByte();
				short idprotect = msg.reader().readShort();

				if (typelucky == 0) {
					ScreenUpgrade.mItemUpgrade[2] = null;
				} else {
					MainItem protect = MainItem.getItemVec((byte) 7,
							idprotect, Player.vecInventory);
					if (protect != null) {
						MainItem item = new MainItem((byte) 7,
								protect.ID, protect.idIcon, (short) 1,
								protect.colorName, protect.LvUpgrade);
						ScreenUpgrade.mItemUpgrade[2] = item;
					}
				}
				ScreenUpgrade.instance.getMenuActionItem();
			} else if (type == 7) {
				ScreenUpgrade.instance = new ScreenUpgrade(
						(byte) 5);
				ScreenUpgrade.instance.Show(GameCanvas.gameScr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Type 0 splits, 1 joins; errors are dropped.
     */
    public void Split_Join_Item(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0) {
                Split_Item(msg);
            } else if (type == 1) {
                Join_Item(msg);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Split screen updates; actions other than 3 create the screen if missing. Display copies of
     * non-equipment use colour 5.
     */
    public void Split_Item(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (action != 3 && SplitScreen.instance == null) {
                SplitScreen.instance = new SplitScreen((byte) 0);
            }
            if (action == 0) {
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                short num = msg.reader().readShort();
                MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
                if (item != null) {
                    byte color = item.colorName;
                    if (cat != 3) {
                        color = 5;
                    }
                    MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                    SplitScreen.mItemUpgrade[0] = itemtest;
                    SplitScreen.mItemUpgrade[1] = null;
                }
            } else if (action == 1) {
                // The result goes into slot 1 with isRemove set and Step 1.
                String text = msg.reader().readUTF();
                SplitScreen.instance.showServer = text;
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                short num = msg.reader().readShort();
                MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
                if (item != null) {
                    byte color = item.colorName;
                    if (cat != 3) {
                        color = 5;
                    }
                    MainItem itemtest = new MainItem(item.typeObject, item.ID, item.idIcon, num, color, item.LvUpgrade);
                    SplitScreen.mItemUpgrade[1] = itemtest;
                    SplitScreen.mItemUpgrade[1].isRemove = true;
                    SplitScreen.instance.Step = 1;
                }
            } else if (action == 3) {
                SplitScreen.instance = new SplitScreen((byte) 0);
                SplitScreen.instance.Show(GameCanvas.gameScr);
            } else if (action == 2) {
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(msg.reader().readUTF());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Join screen: action 0 lists inputs, 1 sets the result item, 2 shows a message. Only material
     * (category 7) entries are built from templates; others stay blank items.
     */
    public void Join_Item(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (action == 0) {
                String info = msg.reader().readUTF();
                byte size = msg.reader().readByte();
                MainItem mitem[] = new MainItem[size];
                for (int i = 0; i < size; i++) {
                    mitem[i] = new MainItem();
                    short id = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    short num = msg.reader().readShort();
                    MainMaterial item = null;
                    if (cat == 7) {
                        item = (MainMaterial) MainItem.hashMaterialTem.get(id + "");
                    }
                    if (item != null) {
                        byte color = item.colorName;
                        if (cat != 3) {
                            color = 5;
                        }
                        MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                        mitem[i] = itemtest;
                    }

                }
                if (ScreenJoinItem.instance == null) {
                    ScreenJoinItem.instance = new ScreenJoinItem();
                }
                ScreenJoinItem.instance.setInfoJoin(info, mitem);
                ScreenJoinItem.instance.Show(GameCanvas.gameScr);
                return;
            } else if (action == 1) {
                GameCanvas.end_Dialog();
                byte hardcode = 0;
                msg.reader().readUTF();
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                // hardcode 1 is passed for material id 8 only.
                if (cat == 7 && id == 8) {
                    hardcode = 1;
                }
                short num = msg.reader().readShort();
                MainMaterial item = null;
                MainItem itemtest = null;
                if (cat == 7) {
                    item = (MainMaterial) MainItem.hashMaterialTem.get(id + "");
                }
                if (item != null) {
                    byte color = item.colorName;
                    if (cat != 3) {
                        color = 5;
                    }
                    itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                }

                if (ScreenJoinItem.instance == null) {
                    ScreenJoinItem.instance = new ScreenJoinItem();
                }
                if (itemtest != null) {
                    ScreenJoinItem.instance.setItemJoin(itemtest, hardcode);
                }
            } else if (action == 2) {
                String text = msg.reader().readUTF();
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Trade(Message msg) {
//        type = 0: bat dau
//        type = 1: update item
//        type = 2: chat
//        type = 3: lock
//        type = 4: trade
        try {
            byte action = msg.reader().readByte();
            byte ai = msg.reader().readByte(); // 0: obj main, 1: objtrade
            // Every action except 0 needs the trade screen and creates one if missing; action 0
            // builds a new one.
            if (action != 0 && TradeScreen.instance == null) {
                TradeScreen.instance = new TradeScreen((byte) 6);
            }
            if (action == 0) {
                String name = msg.reader().readUTF();
                TradeScreen.instance = new TradeScreen((byte) 6);
                TradeScreen.instance.setNameObjTrade(name);
                TradeScreen.instance.Show(GameCanvas.gameScr);
            } else if (action == 1) {
                byte catItem = msg.reader().readByte();
                // Category 6 is a beli amount for the side given by ai (0 own, 1 partner).
                if (catItem == 6) {
                    int value = msg.reader().readInt();
                    if (ai == 0) {
                        TradeScreen.instance.objMain.beli = value;
                    } else if (ai == 1) {
                        TradeScreen.instance.objTrade.beli = value;
                    }
                } else {
                    byte actionItem = msg.reader().readByte();
                    MainItem item = null;
                    if (actionItem == 1) {
                        if (catItem == 3) {
                            item = readUpdateItem(msg, false);
                        }
                        if (catItem == 7) {
                            item = readUpdateMaterial(msg, false);
                        }
                        if (catItem == 4) {
                            item = readUpdatePotion(msg, false, catItem);
                        }
                        if (catItem == 5) {
                            item = readUpdateQuestPotion(msg);
                        }
                    } else if (actionItem == 0) {
                        short idItem = msg.reader().readShort();
                        item = new MainItem(catItem, idItem, (short) 0, (short) 1, (byte) 0, (byte) 0);
                    }
                    // Action 1 with a category other than 3, 4, 5 or 7 leaves the item null and the
                    // trade is not changed.
                    if (item != null) {
                        TradeScreen.instance.setItem(ai, actionItem, item);
                    }
                }
            } else if (action == 3) { // lock  
                // Locking the own side also calls setLock; the partner side only records the
                // state.
                if (ai == 0) {
                    TradeScreen.instance.objMain.isTrade = 1;
                    TradeScreen.instance.setLock();
                } else if (ai == 1) {
                    TradeScreen.instance.objTrade.isTrade = 1;
                }
            } else if (action == 4) {
                // Confirming the own side also calls setTrade.
                if (ai == 0) {
                    TradeScreen.instance.objMain.isTrade = 2;
                    TradeScreen.instance.setTrade();
                } else if (ai == 1) {
                    TradeScreen.instance.objTrade.isTrade = 2;
                }
            } else if (action == 2) { // chat
                String chat = msg.reader().readUTF();
                if (ai == 0) {
                    TradeScreen.instance.objMain.strChatPopup = chat;
                } else if (ai == 1) {
                    TradeScreen.instance.objTrade.strChatPopup = chat;
                }
            } else if (action == 5) { // result dialog
                String info = msg.reader().readUTF();
                GameCanvas.gameScr.Show();
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            } else if (action == 6) {
                short id = msg.reader().readShort();
                String name = msg.reader().readUTF();
                InfoMemList.setTypeEvent(id, InfoMemList.ADD_TRADE, name, T.eventTrade, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ship results: 0 shows info and records the shipped potion icon, 1 returns from the shop
     * first, 2 only shows info.
     */
    public void Ship(Message msg) {
        try {
            byte action = msg.reader().readByte();
            String info = msg.reader().readUTF();
            if (action == 0) {
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
                short id = msg.reader().readShort();
                MainItem item = new MainItem((byte) 4, (short) -1, id);
                MainTabShop.itemShipCur = item;
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    MainTabShop.isUpdateItemShip = true;
                }
            } else if (action == 1) {
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    GameCanvas.gameScr.Show();
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            } else if (action == 2) {
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Starts NPC help text split on "\b" into pages; the Next command carries action 3 and the NPC
     * id, which commandPointer uses to page forward. Nothing happens if the NPC is gone.
     */
    public void Help_From_Server(Message msg) {
        try {
            short idNPC = msg.reader().readShort();
            MainObject obj = MainObject.get_Object(idNPC, (byte) 2);
            if (obj != null && !obj.isRemove) {
                MainObject.strHelp = (mFont.split(msg.reader().readUTF(), "\b"));
                MainObject.StepHelp = 0;
                mVector menu = new mVector();
                iCommand cmd = new iCommand(T.next, 3, idNPC, this);
                menu.addElement(cmd);
                GameCanvas.menu.startAt_NPC(menu, MainObject.strHelp[0], idNPC, (byte) 2, true, 2, false);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Ghost mode: a size of 0 or less ends it with effect 84; otherwise it starts, clears input
     * and shows a notice. Image 999 is dropped from hashImageItemOther both times and requested
     * again with base 9000, the range SetImage maps into that table.
     */
    public void ghost(Message msg) {
        try {
            byte size = msg.reader().readByte();
            if (size <= 0) {
                Player.isGhost = false;
                GameScreen.addEffectEnd((short) 84, 0, GameScreen.player.x, GameScreen.player.y - 70, (byte) GameScreen.player.Dir, GameScreen.player);
                ObjectData.hashImageItemOther.remove(999 + "");
            } else {
                ObjectData.hashImageItemOther.remove(999 + "");
                GameScreen.player.resetAction();

                Player.isGhost = true;
                Player.vecGhostInput.removeAllElements();
                InfoShowNotify info = new InfoShowNotify(T.ghost, (byte) 0);
                mFont f = AvMain.setTextColor(0);
                info.setFont(f);
                Interface_Game.addInfoServer(info);
                ObjectData.getImageAll((short) 999, ObjectData.hashImageItemOther, (short) 9000);

            }

        } catch (Exception ex) {
        }
    }

    /**
     * Adds boats to the map, then removes the own player's boat from the map list and sorts layer
     * 3 of the item map.
     */
    public void Boat_In_Map(Message msg) {
        try {
            byte size = msg.reader().readByte();
            for (int i = 0; i < size; i++) {
                Boat boat = new Boat(msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), 0, (byte) 2);
                yBoatMap = boat.y;
                byte sizePartboat = msg.reader().readByte();
                if (sizePartboat > 0) {
                    short mboat[] = new short[sizePartboat];
                    for (int j = 0; j < mboat.length; j++) {
                        mboat[j] = msg.reader().readShort();
                    }
                    boat.mPartImage = mboat;
                }
                GameScreen.addBoatVec_And_mItem(boat, false);
            }
            // the player's own boat is not shown as a map boat
            if (GameScreen.player.boatSea != null) {
                for (int i = 0; i < GameScreen.vecBoat.size(); i++) {
                    Boat b = (Boat) GameScreen.vecBoat.elementAt(i);
                    if (b.ID == GameScreen.player.boatSea.ID) {
                        GameScreen.removeBoatVec_And_mItem(b);
                        break;
                    }

                }

            }

            CRes.quickSort(LoadMap.mItemMap[3]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirms a map link only when auto-fire is off and the player is idle (Action 0).
     */
    public void Ok_Change_Map_Link(Message msg) {
        try {
            if (Player.AutoFireCur <= 0 && GameScreen.player.Action == 0) {
                GlobalService.gI().OkChangeMapLink();
            }

        } catch (Exception ex) {
        }
    }

    public void CMD_test(Message msg) {
        try {
            mtest = new byte[msg.reader().available()];
            msg.reader().read(mtest);
        } catch (Exception ex) {
        }

    }

    /**
     * Stores the new account name with the server index under "MAIN_frist_login" and wipes saved
     * user, password and last user.
     */
    public void Frist_Login(Message msg) {
        try {
            String str = msg.reader().readUTF();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeUTF(str);
            dos.writeByte((byte) GameCanvas.IndexServer);
            CRes.saveRMS("MAIN_frist_login", bos.toByteArray());
            dos.close();
            GameMidlet.delRMS("MAIN_user_pass");
            GameCanvas.loginScr.tfUser.setText("");
            GameCanvas.loginScr.tfPass.setText("");
            GameMidlet.delRMS("MAIN_user_last");
            SaveRms.userLast = "";
        } catch (Exception ex) {
        }
    }

    /**
     * Puts the server input dialog in subDialog; Input_password uses currentDialog instead.
     */
    public void Input_server(Message msg) {
        try {
            short Id = msg.reader().readShort();
            String str = msg.reader().readUTF();
            byte size = msg.reader().readByte();
            String[] nameInput = new String[size];
            for (int i = 0; i < nameInput.length; i++) {
                nameInput[i] = msg.reader().readUTF();
            }
            GameCanvas.subDialog = GameCanvas.Start_Input_Dialog_Server(nameInput, str, Id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Saves new credentials, removes the first-login record and shows them.
     */
    public void Update_User_Ok(Message msg) {
        try {
            String user = msg.reader().readUTF();
            String pass = msg.reader().readUTF();
            GameCanvas.saveRms.saveUserPass(user, pass);
            GameMidlet.delRMS("MAIN_frist_login");
            GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.registerOk + "\n" + T.username + ": " + user + "\n" + T.password + ": " + pass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every shop tab is told about the bought item while the shop shows.
     */
    public void Buy_Item_Shop(Message msg) {
        try {
            short id = msg.reader().readShort();
            byte type = msg.reader().readByte();
            if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                for (int i = 0; i < GameCanvas.tabShopScr.vecTabs.size(); i++) {
                    MainTab tab = (MainTab) GameCanvas.tabShopScr.vecTabs.elementAt(i);
                    tab.updateBuyItem(id, type);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void CountDown_Ticket(Message msg) {
        try {
            byte typeTicket = msg.reader().readByte();
            int time = msg.reader().readInt();

            if (typeTicket == 0) {
                MainTab.CDTicket.setCountDown(time);
            }
            if (typeTicket == 1) {
                MainTab.CDKeyBoss.setCountDown(time);
            }
            if (typeTicket == 2) {
                MainTab.CDPvP.setCountDown(time);
            }
            if (typeTicket == 3) {
                MainTab.CDx2XP.setCountDown(time);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sets boat parts; the visible boat is redrawn only when it belongs to this object.
     */
    public void update_Part_Boat(Message msg) {
        try {
            short id = msg.reader().readShort();
            byte cat = msg.reader().readByte();
            MainObject obj = MainObject.get_Object(id, cat);
            if (obj != null) {
                byte size = msg.reader().readByte();
                short mboat[] = new short[size];
                for (int i = 0; i < mboat.length; i++) {
                    mboat[i] = msg.reader().readShort();
                }
                obj.myBoat = mboat;
                if (obj.boatSea != null && obj.boatSea.ID == obj.ID) {
                    obj.boatSea.setPartImage(mboat, obj.typePirate);
                }
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    for (int i = 0; i < GameCanvas.tabShopScr.vecTabs.size(); i++) {
                        MainTab tab = (MainTab) GameCanvas.tabShopScr.vecTabs.elementAt(i);
                        tab.updateTrangBi();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Requests the skill list (code 3) once a character is selected.
     */
    public void login_Ok(Message msg) {
        if (ListChar_Screen.IndexCharSelected >= 0) {
            GlobalService.gI().get_DATA((byte) 3);
        }
    }

    /**
     * Keeps one PvPScreen and passes the action on after reading its fields.
     */
    public void PvP(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (PvPScreen.instance == null) {
                PvPScreen.instance = new PvPScreen();
            }
            if (action == 3) {
                String name = msg.reader().readUTF();
                byte clazz = msg.reader().readByte();
                Other_Player other = new Other_Player((short) 0, (byte) 0, name, 0, 0);
                other.clazz = clazz;
                PvPScreen.instance.setObjPvp(other);
            } else if (action == 4) {
                byte index = msg.reader().readByte();
                if (index == 0) {
                    PvPScreen.instance.isMeReady = true;
                } else {
                    PvPScreen.instance.isOtherReady = true;
                }
            } else if (action == 6) {
                String info = msg.reader().readUTF();
                PvPScreen.instance.setMStr(info);

            } else if (action == 0) {
                PvPScreen.instance.numPlayerWait = msg.reader().readShort();
            }
            PvPScreen.instance.setAction(action);
        } catch (Exception ex) {
        }
    }

    public void UpdateNameNPC(Message msg) {
        try {
            MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 2);
            if (obj != null) {
                obj.nameGiaotiep = msg.reader().readUTF();
            }
        } catch (Exception ex) {
        }
    }

    public void Buy_Potion_Ok(Message msg) {
        try {
            String strinfo = msg.reader().readUTF();
            EffectNum eff = new EffectNum(strinfo, 0, 0, 7);
            MsgDialog.addEff(eff);
        } catch (Exception ex) {
        }
    }

    /**
     * Party bonus lines; id 25 sets the party countdown reduction, zeroed first.
     */
    public void Party_Buff(Message msg) {
        try {
            Player.giamCountDownParty = 0;
            GameScreen.player.vecAllInfoParty.removeAllElements();
            byte sizeinfo = msg.reader().readByte();
            for (int i = 0; i < sizeinfo; i++) {

                MainInfoItem info = new MainInfoItem(msg.reader().readByte(), msg.reader().readShort());
                GameScreen.player.vecAllInfoParty.addElement(info);
                if (info.id == 25) {
                    Player.giamCountDownParty = (short) info.value;
                }
            }
            Player.SetGiamCountDown();
        } catch (Exception ex) {
        }
    }

    public void UpdatePvpPoint(Message msg) {
        try {
            GameScreen.player.PointPvP = msg.reader().readInt();
            GameScreen.player.mValuePvP[0] = msg.reader().readInt();
            GameScreen.player.mValuePvP[1] = msg.reader().readInt();
        } catch (Exception ex) {
        }
    }


    /**
     * Rebuild screen: action 0 opens it with a shop type; other actions work only while it exists.
     * With typeRebuild 1, non-equipment goes into slot 1.
     */
    public void RebuildItem(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (action == 0 || SplitScreen.instance != null) {
                if (action == 0) {
                    byte typeshop = msg.reader().readByte();
                    SplitScreen.instance = new SplitScreen(typeshop);
                    SplitScreen.instance.Show(GameCanvas.gameScr);
                } else if (action == 1) {
                    byte pos = 0;
                    short id = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    if (SplitScreen.instance.typeRebuild == 1) {
                        if (cat != 3) {
                            pos = 1;
                        }
                    }
                    short num = msg.reader().readShort();
                    MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
                    if (item != null) {
                        byte color = item.colorName;
                        if (cat != 3) {
                            color = 5;
                        }
                        MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                        SplitScreen.mItemUpgrade[pos] = itemtest;
                    }
                } else if (action == 2) {
                    short id = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    // Clears every slot holding this id and category.
                    for (int i = 0; i < SplitScreen.mItemUpgrade.length; i++) {
                        if (SplitScreen.mItemUpgrade[i] != null && SplitScreen.mItemUpgrade[i].ID == id && SplitScreen.mItemUpgrade[i].typeObject == cat) {
                            SplitScreen.mItemUpgrade[i] = null;
                        }
                    }
                } else if (action == 3) {
                    String text = msg.reader().readUTF();
                    GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
                } else if (action == 4) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                } else if (action == 7) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                } else if (action == 5) {
                    // Action 5 skips a short and shows the second item with its new count, only
                    // when the count is above 0.
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    msg.reader().readShort();
                    short idpos2 = msg.reader().readShort();
                    short num = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    MainItem item2 = MainItem.getItemVec(cat, idpos2, Player.vecInventory);
                    if (item2 != null && num > 0) {
                        MainItem itemtest = new MainItem(cat, item2.ID, item2.idIcon, num, item2.colorName, item2.LvUpgrade);
                        itemtest.isRemove = true;
                        SplitScreen.mItemUpgrade[1] = itemtest;
                    }
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                } else if (action == 6) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Diaolog_time(Message msg) {
        try {
            String str = msg.reader().readUTF();
            short time = msg.reader().readShort();
            GameCanvas.Start_Time_DiaLog(str, true, time, null);
        } catch (Exception e) {
        }
    }

    public void updateNumPlayerMap(Message msg) {
        try {
            LoadMap.numPlayerMap = msg.reader().readByte();
            LoadMap.maxnumPlayerMap = msg.reader().readByte();
        } catch (Exception e) {
        }
    }

    /**
     * Type 1 starts the safe timer; the own player also switches auto-fire to 1 if it was off.
     */
    public void Auto_Revice(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 1) {
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                int time = msg.reader().readInt();
                MainObject obj = MainObject.get_Object(id, cat);
                if (obj != null) {
                    if (obj == GameScreen.player) {
                        if (Player.AutoFireCur == 0) {
                            Player.AutoFireCur = 1;
                        }
                    }
                    obj.timeSafe = time;
                    obj.timeBeginSafe = GameCanvas.timeNow;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dungeon list. The first member of a type-0 list is the leader, shown ready, and the own
     * player being first sets isKey. Type 1 marks a member ready, 3 sets typeOnline 2.
     */
    public void List_Player_Check(Message msg) {
        try {
            byte type = msg.reader().readByte();
            IDDialogPhoBang = msg.reader().readShort();
            if (type == 0) {
                ListDungeon.isKey = false;
                ListDungeon.vecDungeon.removeAllElements();
                String nameList = msg.reader().readUTF();
                byte size = msg.reader().readByte();
                for (int i = 0; i < size; i++) {
                    short id = msg.reader().readShort();
                    InfoMemList mem = new InfoMemList(id);
                    mem.updateData(msg.reader().readUTF(), msg.reader().readShort(), (byte) 0, (byte) 0);
                    if (i == 0) {
                        mem.typeOnline = 1;
                        if (mem.id == GameScreen.player.ID) {
                            ListDungeon.isKey = true;
                        }
                    }
                    ListDungeon.vecDungeon.addElement(mem);
                }
                ListDungeon.instance = new ListDungeon((byte) -4, ListDungeon.vecDungeon, nameList);
                ListDungeon.instance.Show(GameCanvas.gameScr);
            } else if (type == 1) {
                short Id = msg.reader().readShort();
                if (ListDungeon.vecDungeon != null) {
                    for (int i = 0; i < ListDungeon.vecDungeon.size(); i++) {
                        InfoMemList mem = (InfoMemList) ListDungeon.vecDungeon.elementAt(i);
                        if (mem.id == Id) {
                            mem.typeOnline = 1;
                            break;
                        }
                    }
                }
            } else if (type == 2) {

                String strinfo = msg.reader().readUTF();
                ListDungeon.vecDungeon.removeAllElements();
                if (GameCanvas.currentScreen != GameCanvas.gameScr) {
                    GameCanvas.gameScr.Show();
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(strinfo);
            } else if (type == 3) {
                short Id = msg.reader().readShort();
                if (ListDungeon.vecDungeon != null) {
                    for (int i = 0; i < ListDungeon.vecDungeon.size(); i++) {
                        InfoMemList mem = (InfoMemList) ListDungeon.vecDungeon.elementAt(i);
                        if (mem.id == Id) {
                            mem.typeOnline = 2;
                            break;
                        }
                    }
                }; // roi khoi map
            }
        } catch (Exception e) {
        }
    }

    /**
     * Red-line and sky runs. Types 0 and 3 read capture images and a time and reset the timer; 1,
     * 2, 4 and 5 end the run with a notice.
     */
    public void Red_Line(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0) {
                byte size = msg.reader().readByte();
                MapOff_RedLine.setTypeMoveredLine((byte) 0);
                mImgCapredLine = new mImage[size];
                for (int i = 0; i < size; i++) {
                    byte[] mimg = readImageBytes(msg);
                    mImgCapredLine[i] = mImage.createImage(mimg, 0, mimg.length);
                }
                int timeRedline = msg.reader().readInt();
                MapOff_RedLine.timeRedline = timeRedline;
                MapOff_RedLine.timebegin = GameCanvas.timeNow;
                Player.indexAudition = -1;
                MapOff_RedLine.tickSendDie = 0;
            } else if (type == 1) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.RedLineFail, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapOff_RedLine.setTypeMoveredLine((byte) 1);
            } else if (type == 2) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.RedLineFinish, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapOff_RedLine.setTypeMoveredLine((byte) 2);
            } else if (type == 3) {
                byte size = msg.reader().readByte();
                GameScreen.player.typeMoveGotoSky = 1;
                mImgCapredLine = new mImage[size];
                for (int i = 0; i < size; i++) {
                    byte[] mimg = readImageBytes(msg);
                    mImgCapredLine[i] = mImage.createImage(mimg, 0, mimg.length);
                }
                int timeRedline = msg.reader().readInt();
                MapOff_RedLine.timeRedline = timeRedline;
                MapOff_RedLine.timebegin = GameCanvas.timeNow;
                Player.indexAudition = -1;
                MapOff_RedLine.tickSendDie = 0;
            } else if (type == 5) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.gotoSkyFinish, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapGotoSky.setTypeMoveredLine((byte) 3);
            } else if (type == 4) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.gotoSkyFail, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapGotoSky.setTypeMoveredLine((byte) 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an int length and that many bytes; a negative length or one beyond the bytes left
     * throws before allocating.
     */
    private static byte[] readImageBytes(Message msg) throws Exception {
        int sizeImage = msg.reader().readInt();
        if (sizeImage < 0 || sizeImage > msg.reader().available()) {
            throw new java.io.IOException("Invalid image size: " + sizeImage);
        }
        byte[] mimg = new byte[sizeImage];
        msg.reader().read(mimg);
        return mimg;
    }

    /**
     * Countdowns and the map HP bar, chosen by type.
     */
    public void TimeShow(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0 || type == 2) {
                short time = msg.reader().readShort();
                String str = msg.reader().readUTF();
                Interface_Game.watchMap.setCountDown(time);
                Interface_Game.watchMap.strInfo = str;
                Interface_Game.watchMap.typeTime = type;
            } else if (type == 1) {
                Interface_Game.maxHPMap = msg.reader().readInt();
                Interface_Game.HPMap = msg.reader().readInt();
            } else if (type == 3) {
                short time = msg.reader().readShort();
                String str = msg.reader().readUTF();
                Interface_Game.watchRevice.setCountDown(time);
                Interface_Game.watchRevice.strInfo = str;
                Interface_Game.watchRevice.typeTime = type;
            } else if (type == 4) {
                Interface_Game.watchMap.typeTime = type;
                short time = msg.reader().readShort();
                byte scLeft = msg.reader().readByte();
                byte scRight = msg.reader().readByte();
                Interface_Game.watchMap.setCountDown(time);
                Interface_Game.watchMap.valueLeft = scLeft;
                Interface_Game.watchMap.valueright = scRight;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fashion id, attack countdown reduction and mana bonus; SetGiamCountDown runs between them.
     */
    public void UpdateInfoMaincharInfo(Message msg) {
        try {
            Player.idFashion = msg.reader().readShort();
            Player.giamCountDownAtt = msg.reader().readShort();
            Player.SetGiamCountDown();
            Player.TangManaUseSkill = msg.reader().readShort();
        } catch (Exception e) {
        }
    }

    /**
     * Clan actions. Actions 1 to 4 with no clan on the player request clan data with Clan_CMD(9)
     * instead of reading.
     */
    public void Clan(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (action == 0) {
                if (GameScreen.player.clan == null) {
                    GameScreen.player.clan = new MainClan(msg.reader().readShort(), msg.reader().readUTF());
                } else {
                    GameScreen.player.clan.ID = msg.reader().readShort(); //idclan
                    GameScreen.player.clan.name = msg.reader().readUTF(); //name Clan
                }
            } else if (action == 1) {
                if (GameScreen.player.clan == null) {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                } else {
                    String name = msg.reader().readUTF();
                    byte level = msg.reader().readByte();
                    InfoMemList mem = Clan_Screen.getMemInCLan(name);
                    if (mem != null) {
                        mem.chucInClan = level;
                        if (mem.name.compareTo(GameScreen.player.name) == 0) {
                            MainClan.UpdateRankMe(level);
                        }
                    }
                }
            } else if (action == 2) {// data info
                if (GameScreen.player.clan == null) {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                } else {
                    GameScreen.player.clan.setData(
                            msg.reader().readShort(),
                            msg.reader().readUTF(),
                            msg.reader().readShort(),
                            msg.reader().readInt(),
                            msg.reader().readInt(),
                            msg.reader().readByte(),
                            msg.reader().readByte(),
                            msg.reader().readInt(),
                            msg.reader().readUTF());
                    // The clan screen opens once per request: isGetDataClan 0 means one is
                    // pending; it becomes 1, and leaving the clan sets -1.
                    if (Player.isGetDataClan == 0) {
                        if (GameCanvas.ClanScr == null) {
                            GameCanvas.ClanScr = new Clan_Screen(GameScreen.player.clan);
                        }
                        GameCanvas.ClanScr.Show(GameCanvas.gameScr);
                        Player.isGetDataClan = 1;
                    }
                    GameScreen.player.clan.trungsinh = msg.reader().readByte(); // trungsinh
                }
            } else if (action == 3) {// member
                if (GameScreen.player.clan != null) {
                    byte size = msg.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        readMemInCLan(msg);
                    }
                    Clan_Mem.tickupdate = 10;
                } else {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                }
            } else if (action == 4) {//update atri clan

                if (GameScreen.player.clan != null) {
                    short maxAtt = msg.reader().readShort();
                    short pointAtt = msg.reader().readShort();
                    short[] mAtt = new short[5];
                    for (int i = 0; i < mAtt.length; i++) {
                        mAtt[i] = msg.reader().readShort();
                    }
                    GameScreen.player.clan.pointAttri = pointAtt;
                    GameScreen.player.clan.maxAttri = maxAtt;
                    GameScreen.player.clan.setAttri(mAtt);
                } else {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                }
            } else if (action == 5) { // icon clan
                // Clan badge of a player; the own player also updates rank, and a boat redraws its
                // clan icon.
                short idP = msg.reader().readShort();
                MainObject obj = MainObject.get_Object(idP, (byte) 0);
                if (obj != null) {
                    short idClan = msg.reader().readShort();
                    short idIcon = msg.reader().readShort();
                    byte chucvu = msg.reader().readByte();
                    if (obj.clan == null) {
                        obj.clan = new MainClan(idClan, idIcon, chucvu);
                    } else {
                        obj.clan.ID = idClan;
                        obj.clan.idIcon = idIcon;
                        obj.clan.chucvu = chucvu;
                    }
                    if (obj == GameScreen.player) {
                        MainClan.UpdateRankMe(chucvu);
                    }
                }
                if (obj != null && obj.boatSea != null) {
                    obj.boatSea.setIconClan();
                }

            } else if (action == 8) {//chat
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    read_Data_Chat(msg, 0);
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.clanchat);
                }
            } else if (action == 7) {//moi vao clan
                int IdMoiVaoClan = msg.reader().readInt();
                String name = msg.reader().readUTF();
                InfoMemList.setTypeEvent(IdMoiVaoClan, InfoMemList.ADD_MOI_VAO_CLAN, name, T.eventMoiClan, 0);
            } else if (action == 9) {// bang thong tin  canvas
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    GameScreen.player.clan.vecChatCLan.removeAllElements();
                    short size = msg.reader().readShort();
                    for (int j = 0; j < size; j++) {
                        read_Data_Chat(msg, 0);
                    }
                }
            } else if (action == 11) {// xoa thong tin
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    short id = msg.reader().readShort();
                    GameCanvas.ClanScr.clanchat.RemoveChat(id);
                }
            } else if (action == 10) {// thoat clan
                short id = msg.reader().readShort();
                MainObject obj = MainObject.get_Object(id, (byte) 0);
                if (obj != null) {
                    if (obj.clan != null) {
                        obj.clan = null;
                    }
                }
                if (obj == GameScreen.player) {
                    if (GameCanvas.currentScreen == GameCanvas.ClanScr) {
                        GameCanvas.gameScr.Show();
                        GameCanvas.ClanScr = null;
                        Player.isGetDataClan = -1;
                    }
                }
            } else if (action == 12) {// update them - xoa lanh tu clan
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    byte typeAdd_Remove = msg.reader().readByte();
                    if (typeAdd_Remove == 0) {//add
                        readMemInCLan(msg);
                    } else if (typeAdd_Remove == 1) { // remove
                        String name = msg.reader().readUTF();
                        Clan_Screen.getRemoveMemInCLan(name);
                    }
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.member);
                }
            } else if (action == 13) {//Update CD dong gop
                int time = msg.reader().readInt();
                MainTab.CDDonateClan.setCountDown(time);
                int numDonate = msg.reader().readInt();
                InfoMemList mem = Clan_Screen.getMemInCLan(GameScreen.player.ID);
                if (mem != null) {
                    mem.numTangqua = numDonate;
                }

            } else if (action == 14) { // cap nhat thong bao
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    String info = msg.reader().readUTF();
                    GameScreen.player.clan.strVoice = info;
                    GameCanvas.ClanScr.info.getmStrInfo(info, GameCanvas.ClanScr.info.wCon - 6);
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.info);
                }
            } else if (action == 15) {// att pl to tai
                // The five values become valuePlus of the first five player attributes.
                short[] att = new short[5];
                int i;
                for (i = 0; i < 5; i++) {
                    att[i] = msg.reader().readShort();
                }
                for (i = 0; i < Player.mAttribute.length; i++) {
                    Main_Attribute attPl = Player.mAttribute[i];
                    if (i < att.length) {
                        attPl.valuePlus = att[i];
                    }
                }

            } else if (action == 16) {// clan level-up flag and xp
                if (GameScreen.player.clan != null) {
                    GameScreen.player.clan.isLevelUp = msg.reader().readByte();
                    GameScreen.player.clan.xp = msg.reader().readInt();
                }
            } else if (action == 17) {//give Ruby and Bery Clan
                if (GameScreen.player.clan != null) {
                    GameScreen.player.clan.rubiClan = msg.reader().readInt();
                    GameScreen.player.clan.beryClan = msg.reader().readInt();
                }
            } else if (action == 19) {//inven TBL
                update_Inven_Clan(msg);
            } else if (action == 20) {// clan achievements
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    GameCanvas.ClanScr.achi.vecDetail.removeAllElements();

                    // Achievement lines are read until the message is empty.
                    while (msg.reader().available() > 0) {
                        read_Data_Chat(msg, 1);
                    }
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.achi);
                }
            } else if (action == 21) {
                String strinfo = msg.reader().readUTF();
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    GameCanvas.gameScr.Show();
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(strinfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or updates a member found by name; a new one is appended. The own entry sets
     * Player.ChucInCLan.
     */
    private void readMemInCLan(Message msg) {
        try {
            short id = msg.reader().readShort();
            String name = msg.reader().readUTF();
            InfoMemList memClan = Clan_Screen.getMemInCLan(name);
            boolean isadd = false;
            if (memClan == null) {
                memClan = new InfoMemList(id);
                isadd = true;
            }
            memClan.updateMemClan(name, msg.reader().readShort(), msg.reader().readByte(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort());
            memClan.updateFace(
                    msg.reader().readShort(),
                    msg.reader().readShort(),
                    msg.reader().readShort());
            memClan.typeOnline = msg.reader().readByte();
            if (isadd) {
                GameScreen.player.clan.vecMem.addElement(memClan);
            }
            if (name.compareTo(GameScreen.player.name) == 0) {
                Player.ChucInCLan = memClan.chucInClan;
            }
            if (GameCanvas.ClanScr != null) {
                GameCanvas.ClanScr.member.updateLimCam();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



	/**
	 * Reads one chat line for clan chat (tab 0) or achievements (tab 1); the time is made local by
	 * subtracting GameCanvas.clockServer.
	 */
	public void read_Data_Chat(Message msg, int tab) {
		try {
			byte typeUpdateChat = msg.reader().readByte();
			short idChat = msg.reader().readShort();
			short idMem = msg.reader().readShort();
			String name = msg.reader().readUTF();
			String str = msg.reader().readUTF();
			long time = msg.reader().readLong() - GameCanvas.clockServer;
			if (tab == 0) {
				GameCanvas.ClanScr.clanchat.addOneChat(idChat, idMem, name, str, typeUpdateChat, time);

			} else if (tab == 1) {
				GameCanvas.ClanScr.achi.addOneChat(idChat, idMem, name, str, typeUpdateChat, time);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ChuyenHoa screen (SplitScreen 7). Items placed in slots 0 and 1 also store idLvthap and
	 * idLvCao. The price dialog's command uses action 4, which commandPointer sends as
	 * CHUYENHOA_END.
	 */
	public void ChuyenHoa(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type != 0 && SplitScreen.instance == null) {
				SplitScreen.instance = new SplitScreen((byte) 7);
			}
			if (type == 0) {
				SplitScreen.instance = new SplitScreen((byte) 7);
				SplitScreen.instance.Show(GameCanvas.gameScr);
			} else if (type == 1) {
				byte pos = msg.reader().readByte();
				short id = msg.reader().readShort();
				MainItem item = MainItem.getItemVec((byte) 3, id, Player.vecInventory);
				if (item != null) {
					if (pos == 0)
						idLvthap = id;
					else if (pos == 1)
						idLvCao = id;

					MainItem itemtest = new MainItem((byte) 3, item.ID, item.idIcon, (short) 1, item.colorName,
							item.LvUpgrade);
					SplitScreen.mItemUpgrade[pos] = itemtest;
				}
			} else if (type == 3) {
				String text = msg.reader().readUTF();
				SplitScreen.instance.showServer = text;
				numCuonghoa = msg.reader().readByte();
				SplitScreen.instance.Step = 1;
			} else if (type == 2) {
				SplitScreen.instance.PriceChuyenHoa = msg.reader().readShort();
				mVector vec = new mVector();
				iCommand cmdgem = new iCommand(SplitScreen.instance.PriceChuyenHoa + "", 4, this);
				cmdgem.setFraCaption(AvMain.fraMoney, 1, 1, 0);
				vec.addElement(cmdgem);
				iCommand cmdclose = new iCommand(T.close, 1, 0, this);
				vec.addElement(cmdclose);
				GameCanvas.Start_Normal_DiaLog(
						T.textchuyenhoa + SplitScreen.instance.PriceChuyenHoa + " " + T.ruby + "?",
						vec, false);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Garden bosses are looked up by side; the first match is changed.
	 */
	public void little_Garden(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				byte left_right = msg.reader().readByte();
				int maxHP = msg.reader().readInt();
				int maxMP = msg.reader().readInt();
				BigBossLittleGraden boss = new BigBossLittleGraden(left_right);
				boss.MaxHP = maxHP;
				boss.MaxMP = maxMP;
				GameScreen.vecBigBossLittleGraden.addElement(boss);
			} else if (type == 1) {
				byte left_right = msg.reader().readByte();
				int HP = msg.reader().readInt();
				int MP = msg.reader().readInt();
				for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
					BigBossLittleGraden boss = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
					if (boss.type == left_right) {
						boss.hp = HP;
						boss.mp = MP;
						break;
					}
				}
			} else if (type == 2) {
				byte left_right = msg.reader().readByte();
				int dam = msg.reader().readInt();
				for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
					BigBossLittleGraden boss = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
					if (boss.type == left_right) {
						boss.setActionBigBoss((byte) 1);
						boss.dam = dam;
						break;
					}
				}
			} else if (type == 3) {
				byte left_right = msg.reader().readByte();
				for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
					BigBossLittleGraden boss = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
					if (boss.type == left_right) {
						boss.setActionBigBoss((byte) 3);
						break;
					}
				}

			}
		} catch (Exception e) {
		}

	}

	/**
	 * Pets are keyed by owner id.
	 */
	public void Pet(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				short id = msg.reader().readShort();
				short idMain = msg.reader().readShort();
				short idimage = msg.reader().readShort();
				byte typePet = msg.reader().readByte();
				MainObject pet = MainObject.getPet(idMain);
				if (pet == null) {
					MainObject pet1 = new Pet(id,idMain,idimage, typePet);
					GameScreen.addPlayer(pet1);
				} else {
					pet.setDataPet(id,idimage, typePet);
				}
			} else if (type == 1) {
				short id = msg.reader().readShort();
				short idMain = msg.reader().readShort();
				MainObject pet = MainObject.getPet(idMain);
				if (pet != null)
					pet.isRemove = true;
			}
		} catch (Exception e) {
		}
	}

	public void Input_password(Message msg) {
		try {
			short Id = msg.reader().readShort();
			String str = msg.reader().readUTF();
			byte size = msg.reader().readByte();
			String[] nameInput = new String[size];
			for (int i = 0; i < nameInput.length; i++) {
				nameInput[i] = msg.reader().readUTF();
			}
			GameCanvas.currentDialog = GameCanvas.Start_Input_Dialog_Server(nameInput, str, Id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens registration input; def 1 fills in a default name.
	 */
	public void registerNew(Message msg) {
		try {
			byte def = msg.reader().readByte();
			FristLoginScreen.cmdRegister = new iCommand(T.register, 3, GameCanvas.fristLoginScr);
			FristLoginScreen.input = new InputDialog();
			FristLoginScreen.input.setinfo(T.registerNew, T.info, (short) 0,
					FristLoginScreen.cmdRegister, T.registerCaution);
			if (def == 1)
				FristLoginScreen.input.setNameDefaul(T.registerDefaul);
			GameCanvas.Start_Sub_Dialog(FristLoginScreen.input);
		} catch (Exception e) {
		}
	}

	/**
	 * Like ChangeMap, but the map body comes from the cache; a sea crossing parks the message with
	 * isNondata true.
	 */
	public void ChangeMapNonData(Message msg) {
		try {
			actionChangeMap = 0;
			GameCanvas.loadmap.idLastMap = GameCanvas.loadmap.idMap;
			short idmap = msg.reader().readShort();
			if (setMapSea(idmap)) {
				idMapLuu = idmap;
				msgLuu = msg;
				isNondata = true;
			} else {
				readChangeMapNonData(msg, idmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reuses a cached DataMap. If none is cached, the map is requested with NextMap and nothing
	 * else is read. The message still carries area, position, HP, MP, map kind, weather and train
	 * data; blobs, exits, background and name come from the cache.
	 */
	public void readChangeMapNonData(Message msg,short idmap) {
		try {
			GameCanvas.loadMapScr.Show();
			GameScreen.RemoveLoadMap();
			DataMap data = (DataMap) DataMap.hashDataMap.get(idmap + "");
			if (data == null) {
				GlobalService.gI().NextMap(idmap);
			} else {
				GameCanvas.loadmap.idMap = idmap;
				Interface_Game.nameMap = "";
				GameCanvas.loadMapScr.area = msg.reader().readByte();
				byte viewMap = msg.reader().readByte();
				GameScreen.player.posTransRoad = null;
				GameScreen.player.x = msg.reader().readShort();
				GameScreen.player.y = msg.reader().readShort();
				GameScreen.player.toX = GameScreen.player.x;
				GameScreen.player.toY = GameScreen.player.y;
				GameScreen.player.maxHp = msg.reader().readInt();
				GameScreen.player.Hp = msg.reader().readInt();
				GameScreen.player.maxMp = msg.reader().readInt();
				GameScreen.player.Mp = msg.reader().readInt();
				byte typeMap = msg.reader().readByte();// 0 nonDATA, 1 data
				// The old type is kept so leaving a train or sea map resets state as in
				// readChangeMapNew.
				byte check_spec = LoadMap.specMap;
				if (check_spec == 3) {
					GameScreen.player.isBeginTrain = false;
				} else if (check_spec == 4) {
					GameCanvas.saveRms.loadHotKey(SaveRms.datahotKeySkill);
				}
				LoadMap.specMap = msg.reader().readByte();
				if (LoadMap.specMap == 1) {
					if (check_IDMap_PVP())
						GameScreen.tickPvP = 60;
				}
				if (typeMap == 1) {
					LoadMap.isOnlineMap = true;
					GameCanvas.loadmap.loadmap(data.dataMap);
					GameCanvas.loadMapScr.mItemMap = data.dataItemMap;
					LoadMap.vecPointChange.removeAllElements();
					// Cached exit points already hold the shift made on first load.
					for (int i = 0; i < data.vecPointMap.size(); i++) {
						Point p = (Point) data.vecPointMap.elementAt(i);
						LoadMap.vecPointChange.addElement(p);
					}
				}
				if (typeMap == 0) {
					LoadMap.isOnlineMap = false;
					if (LoadMap.specMap == 5) {
						LoadRedLine(false);
					} else if (LoadMap.specMap == 8)
						MapGotoSky.setPos();
				}
				LoadMapScreen.IDBack = data.IdBack;
				LoadMapScreen.HBack = data.hBack;
				LoadMapScreen.isNextMap = true;
				if (typeMap == 1)
					GameCanvas.gameScr.setTypeViewPlayer(viewMap);
				byte typeWeather = msg.reader().readByte();
				byte levelWeather = msg.reader().readByte();
				LoadMapScreen.typeChangeMap = msg.reader().readByte();
				if (typeWeather < 0) {
					GameScreen.effMap = null;
				} else
					GameScreen.effMap = new Effect_Map(typeWeather, levelWeather);
				if (LoadMap.specMap == 3) {
					GlobalService.gI().Get_Xp_Map_Train((byte) 0);
					Player.AutoFireCur = Player.typeAutoFireMain;
					byte size = msg.reader().readByte();
					MainObject.mPosMapTrain = mSystem.new_M_Int(size, 2);
					for (int i = 0; i < size; i++) {
						for (int j = 0; j < 2; j++) {
							MainObject.mPosMapTrain[i][j] = msg.reader().readByte();
						}
					}
					
					Player.strTimeChange = msg.reader().readUTF();
					
				}
				Interface_Game.nameMap = data.nameMap;

				if (LoadMap.specMap == 4) {
					GameScreen.player.boatSea = new Boat(GameScreen.player.ID, GameScreen.player.x, GameScreen.player.y,
							0, (byte) GameScreen.player.type_left_right);
					GameScreen.player.setSpeed(4, 3);
					((Player) GameScreen.player).vySea = 4;
					if (!GameCanvas.lowGraphic)
						GameScreen.effSea = new Effect_Map((byte) 4, (byte) 0);
				} else if (LoadMap.isOnlineMap && LoadMap.specMap != 5) {
					GameScreen.player.boatSea = null;
					GameScreen.player.setSpeed(7, 7);
					GameScreen.effSea = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PvP_Thong_Bao(Message msg) {
		try {
			Interface_Game.setTypePvP(msg.reader().readByte());
		} catch (Exception e) {
		}
	}

	/**
	 * Type 0 opens the achievement dialog; 1 sets a reward state, only for an index within the
	 * list.
	 */
	public void Archi_Daily(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				String name = msg.reader().readUTF();
				byte size = msg.reader().readByte();
				mVector vec = new mVector();
				for (int i = 0; i < size; i++) {
					InfoArchi info = new InfoArchi(msg.reader().readUTF(), msg.reader().readUTF(),
							msg.reader().readInt(), msg.reader().readInt(), msg.reader().readShort(),
							msg.reader().readByte());
					vec.addElement(info);
				}
				MsgArchiDaily archi = GameCanvas.Start_Archi_Dialog(name, vec);
				GameCanvas.Start_Sub_Dialog(archi);
			} else if (type == 1) {
				byte index = msg.reader().readByte();
				if (MsgArchiDaily.vecArchi != null && index >= 0 && index < MsgArchiDaily.vecArchi.size()) {
					InfoArchi info = (InfoArchi) MsgArchiDaily.vecArchi.elementAt(index);
					info.typeReward = msg.reader().readByte();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Match table entries: types 0 and 2 have two names, 1 has four.
	 */
	public void Table_Match(Message msg) {
		try {
			mVector vec = new mVector();
			byte size = msg.reader().readByte();
			for (int i = 0; i < size; i++) {
				InfoMatch info = new InfoMatch();
				info.type = msg.reader().readByte();
				if (info.type == 0 || info.type == 2) {
					info.mname = new String[2];
					info.mname[0] = msg.reader().readUTF();
					info.mname[1] = msg.reader().readUTF();
				} else if (info.type == 1) {
					info.mname = new String[4];
					info.mname[0] = msg.reader().readUTF();
					info.mname[1] = msg.reader().readUTF();
					info.mname[2] = msg.reader().readUTF();
					info.mname[3] = msg.reader().readUTF();
				}
				info.typeLeftRight = msg.reader().readByte();
				vec.addElement(info);
				MainDialog ms = GameCanvas.Start_Match_Dialog(vec);
				GameCanvas.Start_Sub_Dialog(ms);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads a part: slot count from mPart(type), each slot an image id and byte offsets, stored
	 * under index.
	 */
	public void ReadPartNew(Message msg) {
		try {
			short index = msg.reader().readShort();
			byte type = msg.reader().readByte();
			mPart part = new mPart(type);
			for (int j = 0; j < part.pi.length; j++) {
				part.pi[j] = new PartImage();
				part.pi[j].id = msg.reader().readShort();
				part.pi[j].dx = msg.reader().readByte();
				part.pi[j].dy = msg.reader().readByte();
			}
			CharPartInfo.hashMyPart.put(index + "", part);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Arena rank colour: 1 gets 6, 2 and 3 get 1, up to 10 gets 4, higher ranks 0.
	 */
	public void updateXP_Arena(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 0);
			if (obj != null) {
				obj.colorXPArena = 0;
				obj.xpArena = msg.reader().readInt();
				byte index = msg.reader().readByte();
				if (index == 1) {
					obj.colorXPArena = 6;
				} else if (index == 2 || index == 3) {
					obj.colorXPArena = 1;
				} else if (index <= 10) {
					obj.colorXPArena = 4;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Type 0 offers sell commands, 1 a list of items by category and icon, 2 a message on the game
	 * screen.
	 */
	public void NewDialog(Message msg) {
		try {
			byte type = msg.reader().readByte();
			String strdialog = msg.reader().readUTF();
			if (type == 0) {
				mVector vec = new mVector();
				vec.addElement(TabInventory.cmdSellWhite);
				vec.addElement(TabInventory.cmdSell_W_G);
				GameCanvas.Start_Normal_DiaLog(strdialog, vec, true);
			} else if (type == 1) {
				mVector vec = new mVector();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					byte cat = msg.reader().readByte();
					String name = msg.reader().readUTF();
					short idIcon = msg.reader().readShort();
					MainItem itemtest = new MainItem(cat, (short) i, idIcon, (short) 0, (byte) 0, (byte) 0);
					itemtest.name = name;
					vec.addElement(itemtest);
				}
				MsgDialog dia = new MsgDialog();
				dia.setinfoItem(strdialog, vec, null, true);
				GameCanvas.Start_Current_Dialog(dia);
			} else if (type == 2) {
				if (GameCanvas.currentScreen != GameCanvas.gameScr)
					GameCanvas.gameScr.Show();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(strdialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void TypeNpcEvent(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 2);
			byte type = msg.reader().readByte();
			if (obj != null) {
				obj.typeNpcEvent = type;
				obj.setPosEvent();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Starts an item-drop timer on an object.
	 */
	public void TimeItemDrop(Message msg) {
		try {
			short idNpc = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idNpc, cat);
			short time = msg.reader().readShort();
			if (obj != null) {
				obj.timeItemDropEvent = time;
				obj.timeBeginItemDropEvent = GameCanvas.timeNow;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Category 0 sets the fashion weapon, 6 the head.
	 */
	public void Weapon_fashion(Message msg) {
		try {
			short idNpc = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idNpc, cat);
			if (obj != null) {
				byte catwearing = msg.reader().readByte();
				short partwaering = msg.reader().readShort();
				if (catwearing == 0)
					obj.weaponFashion = partwaering;
				if (catwearing == 6)
					obj.head = partwaering;
			}
		} catch (Exception e) {
		}
	}


	// cái đọc của chợ
	public void Market(Message msg) {
		try {
			// Type 2 builds the screen, 3 fills a tab, 8 opens the area dialog with every status 0
			// in mode 1.
			byte type = msg.reader().readByte();
			if (type == 2) {
				// Centres the market: hw minus half of wTab + 130, at least 0. Example: hw 160 and
				// wTab 200 give -5, clamped to 0.
				int xp = GameCanvas.hw - (MainTab.wTab + 130) / 2;
				if (xp < 0) {
					xp = 0;
				}

				GameCanvas.tabMarketScr = new TabScreen(xp, (byte) 0);
				mVector vecTab = new mVector();
				ScreenMarket shopW = new ScreenMarket(T.tabHat_Wea, null, GameCanvas.tabMarketScr, (byte) 0);
				vecTab.addElement(shopW);
				GameCanvas.tabMarketScr.addVecTab(vecTab);

				ScreenMarket shopA = new ScreenMarket(T.tabAo_Quan, null, GameCanvas.tabMarketScr, (byte) 1);
				vecTab.addElement(shopA);

				ScreenMarket shopD = new ScreenMarket(T.tabTranhsuc, null, GameCanvas.tabMarketScr, (byte) 2);
				vecTab.addElement(shopD);

				ScreenMarket shopK = new ScreenMarket(T.tabChest, null, GameCanvas.tabMarketScr, (byte) 3);
				vecTab.addElement(shopK);

				GameCanvas.tabInvenMarket = new TabInventory(T.tabInven, Player.vecInventory, (byte) 5, xp);
				GameCanvas.tabInvenMarket.initCmd();
				vecTab.addElement(GameCanvas.tabInvenMarket);

				GameCanvas.tabMarketScr.idSelect = 0;
				GameCanvas.tabMarketScr.Show(GameCanvas.gameScr);
				GameCanvas.tabMarketScr.setTabSelect();
				GameCanvas.tabMarketScr.setCurTypetab((byte) 1);
			}

			else if (type == 3) { // TRƯỜNG HỢP ĐỌC ITEM
				if (GameCanvas.tabMarketScr != null) {
					byte index = msg.reader().readByte();
					short sizeItem = msg.reader().readShort();
					mVector vecUpdate = new mVector();
					// Each item carries a price, a market time and a market type after its record.
					for (int i = 0; i < sizeItem; i++) {
						MainItem item = readUpdateItem(msg, false);
						item.priceVND = msg.reader().readInt();
						item.setTimeMarket(msg.reader().readInt());
						item.typeMarket = msg.reader().readByte(); // đọc type
						vecUpdate.addElement(item);
					}
					GameCanvas.tabMarketScr.updateVecData(index, vecUpdate);
				}
			} else if (type == 8) {
				byte sizeArea = msg.reader().readByte();
				byte[] mStatusArea = new byte[sizeArea];
				for (int i = 0; i < sizeArea; i++) {
					mStatusArea[i] = 0;
				}
				MsgArea msgArea = new MsgArea();
				msgArea.setinfoChangeArea(mStatusArea, (byte) 1);
				GameCanvas.Start_Current_Dialog(msgArea);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Devil upgrades: 13 to 19 work on SplitScreen type 8, 8 to 12 on ScreenUpgradeSkillDevil.
	 * Non-equipment copies use colour 5; a result of 1 gives Step 1, else 3.
	 */
	public void upgradeDevil(Message msg) {
		try {
			byte action = msg.reader().readByte();
			if (action == 13) {
				SplitScreen.instance = new SplitScreen((byte) 8);
				SplitScreen.instance.Show(GameCanvas.gameScr);
			} else if (action == 14) {// set item upgrade
				byte pos = msg.reader().readByte();
				short id = msg.reader().readShort();
				byte cat = msg.reader().readByte();
				short num = msg.reader().readShort();
				MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
				if (item != null) {
					byte color = item.colorName;
					if (cat != 3)
						color = 5;
					MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
					SplitScreen.mItemUpgrade[pos] = itemtest;
				}
			} else if (action == 15) { // Clear Upgrade
				for (int i = 0; i < SplitScreen.mItemUpgrade.length; i++) {
					SplitScreen.mItemUpgrade[i] = null;
				}
			} else if (action == 16) { // Cmd Close
				String text = msg.reader().readUTF();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
			} else if (action == 17) { // Upgrade result
				byte thanhcong = msg.reader().readByte();
				String text = msg.reader().readUTF();
				SplitScreen.instance.showServer = text;
				if (thanhcong == 1) {
					SplitScreen.instance.Step = 1;
				} else {
					SplitScreen.instance.Step = 3;
				}
			} else if (action == 19) {
				byte tile = msg.reader().readByte();
				SplitScreen.instance.tile = tile;
			} else if (action == 8) {
				ScreenUpgradeSkillDevil.instance = new ScreenUpgradeSkillDevil();
				ScreenUpgradeSkillDevil.instance.begin();
				ScreenUpgradeSkillDevil.instance.Show(GameCanvas.gameScr);
			} else if (action == 9) {// set item upgrade
				byte pos = msg.reader().readByte();
				short id = msg.reader().readShort();
				byte cat = msg.reader().readByte();
				short num = msg.reader().readShort();
				// Category 104 is a skill, built from Skill_Info.
				if (cat == 104) {
					Skill_Info skill = Skill_Info.getSkillFromID(id);
					MainItem itemtest = new MainItem(cat, skill.ID, skill.idIcon, num, (byte) 0, skill.LvUpgrade);
					ScreenUpgradeSkillDevil.mItemUpgrade[pos] = itemtest;
				} else {
					MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
					if (item != null) {
						byte color = item.colorName;
						if (cat != 3)
							color = 5;
						MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
						ScreenUpgradeSkillDevil.mItemUpgrade[pos] = itemtest;
					}
				}
			} else if (action == 10) { // Clear Upgrade
				for (int i = 0; i < ScreenUpgradeSkillDevil.mItemUpgrade.length; i++) {
					ScreenUpgradeSkillDevil.mItemUpgrade[i] = null;
				}
			} else if (action == 11) { // Cmd Close
				String text = msg.reader().readUTF();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
			} else if (action == 12) { // Upgrade result
				byte thanhcong = msg.reader().readByte();
				String text = msg.reader().readUTF();
				ScreenUpgradeSkillDevil.instance.showServer = text;
				if (thanhcong == 1) {
					ScreenUpgradeSkillDevil.instance.Step = 1;
				} else {
					ScreenUpgradeSkillDevil.instance.Step = 3;
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Event dialog: 2 updates its data, 3 shows it, 1 closes dialogs.
	 */
	public void cmdEvent(Message msg) {
		try {
			byte action = msg.reader().readByte();
			if (action == 2)// update data
			{
				if (GameCanvas.EventDialog == null) {
					GameCanvas.EventDialog = new MsgDialogEvent();
					GameCanvas.EventDialog.setInfoMerryCM();
				}
				byte size = msg.reader().readByte();
				byte[] mby = new byte[size];
				for (int i = 0; i < size; i++) {
					mby[i] = msg.reader().readByte();
				}
				GameCanvas.EventDialog.updateDataMerry(mby);
			} else if (action == 3)// show up TABLE
			{
				if (GameCanvas.EventDialog == null) {
					GameCanvas.EventDialog = new MsgDialogEvent();
				}
				GameCanvas.EventDialog.setInfoMerryCM();
				GameCanvas.Start_Sub_Dialog(GameCanvas.EventDialog);
			} else if (action == 1) {
				GameCanvas.end_Dialog();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Type 4 loads potion templates and calls CheckAddDataTemplate; 1 loads monster templates.
	 */
	public void getTemplate(Message msg){
		try {
			byte typeTemplate = msg.reader().readByte();
			byte[] mdata = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream byteIn = new ByteArrayInputStream(mdata);
	        DataInputStream dataIn = new DataInputStream(byteIn);
			if(typeTemplate==4){
				Potion.LoadDataPotionTemplate(dataIn, (byte)4);
				Potion.CheckAddDataTemplate();
			}else if(typeTemplate==1){
				CatalogyMonster.LoadDataMonTemplate(dataIn);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Stores the disconnect reason and notifies the server.
	 */
	public void disconnect_Why(Message msg) {
		try {
			String str = msg.reader().readUTF();
			GameCanvas.infoDisConnect = str;
			GlobalService.gI().reDisconectWhy();
		} catch (Exception e) {
		}
	}

	/**
	 * The point total is stored for every action; 0 replaces the list, 1 updates matching entries,
	 * 2 opens the screen.
	 */
	public void Max_Level(Message msg) {
		try {
			byte action = msg.reader().readByte();
			short point = msg.reader().readShort();
			Player.pointMaxLevelAttri = point;
			if (action == 0) {
				Player.vecMaxLevelAttri.removeAllElements();
				mVector vec = new mVector();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					MaxLevelAttribute m = new MaxLevelAttribute(msg.reader().readShort(), msg.reader().readUTF(),
							msg.reader().readShort(), msg.reader().readShort());
					vec.addElement(m);
				}
				Player.vecMaxLevelAttri = vec;
			} else if (action == 1) {
				short id = msg.reader().readShort();
				if (Player.vecMaxLevelAttri != null)
					for (int i = 0; i < Player.vecMaxLevelAttri.size(); i++) {
						MaxLevelAttribute m = (MaxLevelAttribute) Player.vecMaxLevelAttri.elementAt(i);
						if (m.Id == id) {
							m.value = msg.reader().readShort();
						}
					}
			} else if (action == 2) {
				ScreenMaxLevel.gI().setData();
				ScreenMaxLevel.gI().Show(GameCanvas.gameScr);
			}
		} catch (Exception e) {
		}
	}

	// truy nã
		public void Wanted(Message msg) {
			// Action 4 sets the wanted value without the room screen; others create it if needed.
			try {
				byte action = msg.reader().readByte();
				if (action == 4) {
					GameScreen.player.wanted = msg.reader().readInt();
				// danh sách truy nã
				} else {
					if (RoomWantedScreen.instance == null) {
						RoomWantedScreen.instance = new RoomWantedScreen();
					}
					if (action == 5) {
						int time = msg.reader().readInt();
						RoomWantedScreen.instance.setTimeCmdFind(time);
					} else {
						RoomWantedScreen.instance.setAction(action);
					}
				}
			} catch (Exception e) {
			}
		}
		
	/**
	 * The slot index comes from the server.
	 */
	public void ChestWanted(Message msg) {
			try {
				byte action = msg.reader().readByte();
				if (action == 0) { // them vao danh sach
					byte index = msg.reader().readByte();
					short id = msg.reader().readShort();
					short idIcon = msg.reader().readShort();
					byte cat = msg.reader().readByte();
					String name = msg.reader().readUTF();
					short timemax = msg.reader().readShort();
					short timeuse = msg.reader().readShort();
					short ruby = msg.reader().readShort();
					Item item = new Item(cat, id, idIcon, name, timeuse, timemax, ruby);
					Player.mChestWanted[index] = item;
				}
				if (action == 1) { // xoa khoi danh sach
					byte index = msg.reader().readByte();
					Player.mChestWanted[index] = null;
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	/**
	 * Opens the chat screen on tab 1 over the current screen.
	 */
	public void OpenMessenger(Message msg) {
		GameCanvas.chatTabScr.getCurTab(1);
		GameCanvas.chatTabScr.Show(GameCanvas.currentScreen);
	}
}
