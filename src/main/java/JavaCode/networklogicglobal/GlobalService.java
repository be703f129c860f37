/*
 * Turns each client request into one outgoing message: a method opens it with its command code
 * through init, writes its arguments through the inherited write calls and ends with send. There
 * is no reply handling here, so a method only fixes the byte layout of its request, and the server
 * must read the fields in exactly the order and width they are written. Some methods with one name
 * share a layout (id as short, kind as byte), but widths differ between requests: Party sends a
 * player id as a short, while Friend and Move_To_Player send it as an int.
 */
package JavaCode.networklogicglobal;

import JavaCode.Object.Object_Effect_Skill;
import JavaCode.networklogic.Cmd_Message;

import com.dorverio.onepiece.mVector;

/**
 * Every request of the client to the server: each method starts a message under its code, writes
 * its arguments in order and sends it. The stand-in server reads them in the same order.
 */
public class GlobalService extends Cmd_Message {

	protected static GlobalService instance;

	/**
	 * Lazily builds the one instance on the first call and returns that same object on every later
	 * call.
	 */
	public static GlobalService gI() {
		if (instance == null) {
			instance = new GlobalService();
		}
		return instance;
	}

	/** Versions of the data kept on the device; -1 until one is stored. */
	public static short VerMonster = -1, VerPotion = -1, VerNameAtribute = -1, VerNameMap = -1,
			VerNamePotionQuest = -1, VerItemMap = -1, VerImageSave = -1, VerDataUpgrade = -1,
			verPotionClan = -1;

	/** Set once the material templates have arrived. */
	public static boolean isGetMaterial = false;

	// --- login path ---

	public void checkData_Version() {
		// Carries no payload; the command code alone is the request.
		init(CHECK_DATA_VERSION);
		send();
	}

	/** type 0: account with password; type 1: quick account (empty password). */
	public void login(String user, String pass, byte type) {
		// Two strings, then the one type byte, so a reader must take both strings before it can
		// tell the login kinds apart.
		init(LOGIN);
		writeUTF(user);
		writeUTF(pass);
		writeByte(type);
		send();
	}

	/** Asks for a quick account; the answer FRIST_LOGIN names it. */
	public void frist_Login() {
		init(FRIST_LOGIN);
		send();
	}

	public void register(String user, String pass) {
		init(REGISTER);
		writeUTF(user);
		writeUTF(pass);
		send();
	}

	/**
	 * The class is a single byte, while head and hair go out as shorts although they are passed as
	 * ints.
	 */
	public void createChar(String name, byte clazz, int head, int hair) {
		init(CREATE_CHAR);
		writeUTF(name);
		writeByte(clazz);
		writeShort(head);
		writeShort(hair);
		send();
	}

	public void selectChar(int idChar) {
		init(SELECT_CHAR);
		writeShort(idChar);
		send();
	}

	public void delChar(int idChar) {
		init(DEL_CHAR);
		writeShort(idChar);
		send();
	}

	public void char_Info(int idChar) {
		init(CHAR_INFO);
		writeShort(idChar);
		send();
	}

	public void load_Image(int idImage) {
		init(LOAD_IMAGE);
		writeShort(idImage);
		send();
	}

	/**
	 * action 0: ask for the form, nothing more; action 1: key (the quick account's name, "" if
	 * none), then the form's texts.
	 */
	public void registerNew(byte action, String key, String[] info) {
		// Any action other than 1 sends the action byte alone; with action 1, info must not be
		// null, and its length goes out as one byte so the reader knows how many strings follow.
		init(REGISTER_NEW);
		writeByte(action);
		if (action == 1) {
			writeUTF(key);
			writeByte(info.length);
			for (int i = 0; i < info.length; i++)
				writeUTF(info[i]);
		}
		send();
	}

	/** Asks for the image packs of this zoom level (mGraphics.zoomLevel). */
	public void request_Image_Android(byte zoomLevel) {
		init(REQUEST_IMAGE_ANDROID);
		writeByte(zoomLevel);
		send();
	}

	public void get_DATA(byte type) {
		init(GET_DATA);
		writeByte(type);
		send();
	}

	public void BeginGame() {
		init(BEGIN_GAME);
		send();
	}

	public void reDisconectWhy() {
		init(DISCONNECT_WHY);
		send();
	}

	/**
	 * Null data is written as length 0, so on the wire it cannot be told from an empty array;
	 * otherwise a short length is followed by the bytes one at a time.
	 */
	public void Save_RMS_Server(byte type, byte id, byte[] data) {
		init(SAVE_RMS);
		writeByte(type);
		writeByte(id);
		if (data == null) {
			writeShort(0);
		} else {
			writeShort(data.length);
			for (int i = 0; i < data.length; i++)
				writeByte(data[i]);
		}
		send();
	}

	/**
	 * Both the list type and the page number are single bytes.
	 */
	public void List_From_Server(byte type, byte page) {
		init(LIST_FROM_SERVER);
		writeByte(type);
		writeByte(page);
		send();
	}

	public void Show_Info_Player(String name) {
		init(SHOW_PLAYER_INFO);
		writeUTF(name);
		send();
	}

	// --- map ---

	public void Obj_Move(short x, short y) {
		init(OBJ_MOVE);
		writeShort(x);
		writeShort(y);
		send();
	}

	public void changeMapOk() {
		init(CHANGE_MAP);
		send();
	}

	public void NextMap(short idMap) {
		init(NEXT_MAP);
		writeShort(idMap);
		send();
	}

	public void OkChangeMapLink() {
		init(OK_CHANGE_MAP_LINK);
		send();
	}

	public void Select_Area(byte type, byte area) {
		init(CHANGE_AREA);
		writeByte(type);
		writeByte(area);
		send();
	}

	public void Update_Num_Player_Map() {
		init(NUM_PLAYER_MAP);
		send();
	}

	/**
	 * The id goes out as a short and the object kind as a byte, the same pair that Use_Item and
	 * the other item requests use.
	 */
	public void Get_Item_Map(int id, int typeObject) {
		init(GET_ITEM_MAP);
		writeShort(id);
		writeByte(typeObject);
		send();
	}

	public void monster_info(int id) {
		init(MONSTER_INFO);
		writeShort(id);
		send();
	}

	public void GetTemplate(byte type, short id) {
		init(CMD_GET_TEMPLATE);
		writeByte(type);
		writeShort(id);
		send();
	}

	public void shop_NPC(int idNpc) {
		init(SHOP_NPC);
		writeShort(idNpc);
		send();
	}

	public void Choice_Dialog_server(short idDialog, byte choice) {
		init(DIALOG_SERVER);
		writeShort(idDialog);
		writeByte(choice);
		send();
	}

	/**
	 * Same count-then-strings layout as registerNew: one count byte, then each text; texts must
	 * not be null.
	 */
	public void InputServer(short idInput, String[] texts) {
		init(INPUT_SERVER);
		writeShort(idInput);
		writeByte(texts.length);
		for (int i = 0; i < texts.length; i++)
			writeUTF(texts[i]);
		send();
	}

	public void Dynamic_Menu(short idNpc, byte idMenu, byte index) {
		init(DYNAMIC_MENU);
		writeShort(idNpc);
		writeByte(idMenu);
		writeByte(index);
		send();
	}

	public void quest(byte type, short idQuest) {
		init(QUEST);
		writeByte(type);
		writeShort(idQuest);
		send();
	}

	// --- fight ---

	/** The targets: a byte count, then each target's id (short) and kind (byte). */
	private void writeTargets(mVector vec) {
		// A null list is sent as a count of 0 with nothing after it. Example: two targets give 1
		// count byte plus 2 × (2 + 1) = 7 bytes.
		int n = vec == null ? 0 : vec.size();
		writeByte(n);
		for (int i = 0; i < n; i++) {
			Object_Effect_Skill obj = (Object_Effect_Skill) vec.elementAt(i);
			writeShort(obj.ID);
			writeByte(obj.tem);
		}
	}

	/**
	 * Skill id, target kind, then the target list; Buff uses this same layout under its own code.
	 */
	public void Player_Fire(int idSkill, int typeTarget, mVector vecTarget) {
		init(PLAYER_FIRE);
		writeShort(idSkill);
		writeByte(typeTarget);
		writeTargets(vecTarget);
		send();
	}

	public void Buff(int idSkill, int typeTarget, mVector vecTarget) {
		init(BUFF);
		writeShort(idSkill);
		writeByte(typeTarget);
		writeTargets(vecTarget);
		send();
	}

	public void Set_PK(byte typePk, byte value) {
		init(PK);
		writeByte(typePk);
		writeByte(value);
		send();
	}

	public void Get_Xp_Map_Train(byte type) {
		init(GET_XP_MAP_TRAIN);
		writeByte(type);
		send();
	}

	public void List_Skill_Map_Train(short idObj) {
		init(SKILL_PLAYER_MAP_TRAIN);
		writeShort(idObj);
		send();
	}

	/**
	 * The attribute is picked by a byte index and the points go out as a short.
	 */
	public void Add_Point_Attribute(int index, short point) {
		init(ADD_POINT_ATTRIBUTE);
		writeByte(index);
		writeShort(point);
		send();
	}

	/**
	 * The skill is named by its hot-key index as a byte, not by its skill id.
	 */
	public void Add_Point_Skill(int indexHotKey, short point) {
		init(ADD_POINT_SKILL);
		writeByte(indexHotKey);
		writeShort(point);
		send();
	}

	public void One_Point_Max_Level(byte type, short id) {
		init(ONE_POINT_MAX_LEVEL);
		writeByte(type);
		writeShort(id);
		send();
	}

	public void PvP(byte action) {
		init(PVP);
		writeByte(action);
		send();
	}

	public void Fight(byte type, short idPlayer) {
		init(FIGHT);
		writeByte(type);
		writeShort(idPlayer);
		send();
	}

	// --- items ---

	public void Use_Item(int id, int typeObject) {
		init(USE_ITEM);
		writeShort(id);
		writeByte(typeObject);
		send();
	}

	/** type 0: bag to chest, 1: chest to bag. */
	public void Chest(byte type, int id, int typeObject, short num) {
		init(CHEST);
		writeByte(type);
		writeShort(id);
		writeByte(typeObject);
		writeShort(num);
		send();
	}

	/** type 0: num of one item, 1: all white items, 2: all white and green items. */
	public void Sell_Item(byte type, int id, int typeObject, short num) {
		init(SELL_ITEM);
		writeByte(type);
		writeShort(id);
		writeByte(typeObject);
		writeShort(num);
		send();
	}

	public void Buy_Item(byte typeShop, int id, int typeObject, short num) {
		init(BUY_ITEM_POTION);
		writeByte(typeShop);
		writeShort(id);
		writeByte(typeObject);
		writeShort(num);
		send();
	}

	public void Buy_Item_Shop(byte typeShop, int id, int typeObject) {
		init(BUY_ITEM_SHOP);
		writeByte(typeShop);
		writeShort(id);
		writeByte(typeObject);
		send();
	}

	public void Split_Item(byte type, byte action, int id, int typeObject, short num) {
		init(SPLIT_ITEM);
		writeByte(type);
		writeByte(action);
		writeShort(id);
		writeByte(typeObject);
		writeShort(num);
		send();
	}

	/**
	 * The item id is a short, between two single bytes.
	 */
	public void Upgrade_Item(byte type, short idItem, byte value) {
		init(UPGRADE_ITEM);
		writeByte(type);
		writeShort(idItem);
		writeByte(value);
		send();
	}

	public void Rebuild_Item(byte action, short id, byte cat) {
		init(REBUILD_ITEM);
		writeByte(action);
		writeShort(id);
		writeByte(cat);
		send();
	}

	public void Devil_Upgrade(byte action, byte pos, short id, byte cat) {
		init(DEVIL_UPGRADE);
		writeByte(action);
		writeByte(pos);
		writeShort(id);
		writeByte(cat);
		send();
	}

	/**
	 * Two item ids, each as a short, follow the type byte.
	 */
	public void ChuyenHoa(byte type, short idLow, short idHigh) {
		init(CHUYEN_HOA);
		writeByte(type);
		writeShort(idLow);
		writeShort(idHigh);
		send();
	}

	/**
	 * Unlike the item requests, this one sends no object kind byte after the id.
	 */
	public void Market(byte type, byte indexMarket, int id) {
		init(MARKET);
		writeByte(type);
		writeByte(indexMarket);
		writeShort(id);
		send();
	}

	public void Update_Part_Boat() {
		init(UPDATE_PART_BOAT);
		send();
	}

	public void Chest_Wanted(byte type, int id) {
		init(CHEST_WANTED);
		writeByte(type);
		writeShort(id);
		send();
	}

	public void Room_Wanted(byte type) {
		init(ROOM_WANTED);
		writeByte(type);
		send();
	}

	public void cmd_Event(byte type) {
		init(CMD_EVENT);
		writeByte(type);
		send();
	}

	/** type 1: take the reward of row index. */
	public void Archi_Daily(byte type, byte index) {
		init(ARCHI_DAILY);
		writeByte(type);
		writeByte(index);
		send();
	}

	// --- between players ---

	public void chatPopup(String text) {
		init(CHAT_POPUP);
		writeUTF(text);
		send();
	}

	public void chatTab(String name, String text) {
		init(CHAT_TAB);
		writeUTF(name);
		writeUTF(text);
		send();
	}

	public void World_Chanel(byte type, String text) {
		init(WORLD_CHANEL);
		writeByte(type);
		writeUTF(text);
		send();
	}

	/**
	 * The player id goes out as a short here but as an int in Friend and Move_To_Player, so the
	 * server must read each one at its own width.
	 */
	public void Party(byte type, int idPlayer) {
		init(PARTY);
		writeByte(type);
		writeShort(idPlayer);
		send();
	}

	/**
	 * The player id is written with writeInt, four bytes, unlike Party.
	 */
	public void Friend(byte type, int idPlayer) {
		init(FRIEND);
		writeByte(type);
		writeInt(idPlayer);
		send();
	}

	public void Move_To_Player(byte type, int idPlayer) {
		init(MOVE_TO_PLAYER);
		writeByte(type);
		writeInt(idPlayer);
		send();
	}

	/**
	 * All five fields are always written, whatever the type, so unused ones still need values.
	 */
	public void Trade(byte type, short idPlayer, byte typeItem, int value, String text) {
		init(TRADE);
		writeByte(type);
		writeShort(idPlayer);
		writeByte(typeItem);
		writeInt(value);
		writeUTF(text);
		send();
	}

	/**
	 * Name, id and value are written for every clan command type, so callers fill in unused ones
	 * too.
	 */
	public void Clan_CMD(byte type, String name, int id, byte value) {
		init(CLAN);
		writeByte(type);
		writeUTF(name);
		writeInt(id);
		writeByte(value);
		send();
	}
}
