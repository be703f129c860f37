/*
 * Builds outgoing messages for the server and holds the byte command codes shared by senders and
 * the incoming dispatcher. The caller runs init with a command code to create a new Message in the
 * shared field m, appends typed values through the write helpers, then calls send, which hands m
 * to the session and calls cleanup on it. The session comes from Session_ME.gI() when the object
 * is created, and setSession can replace it. If a write helper runs before init, the null m makes
 * it throw inside its try, so the error is only printed.
 */
package JavaCode.networklogic;

import JavaCode.network.ISession;
import JavaCode.network.Message;
import JavaCode.network.Session_ME;

/**
 * Codes are Java bytes, so each must lie in -128..127, and the list is not in numeric order. Check
 * the whole list before adding a code: GlobalMessageHandler uses these constants as case labels,
 * so two constants with the same value in that switch would fail to compile.
 */
public class Cmd_Message {
	public static final byte OBJ_MOVE = 1;
	public static final byte PLAYER_FIRE = 2;
	public static final byte REMOVE_CHAR = 3;
	public static final byte MONSTER_INFO = 4;
	public static final byte MONSTER_NONE_FOCUS = 5;
	public static final byte PLAYER_REVICE = 6;
	public static final byte PLAYER_DIE = 7;
	public static final byte GET_XP_MAP_TRAIN = 9;
	public static final byte UPDATE_XP = 10;
	public static final byte ITEM_DROP = 11;
	public static final byte GET_ITEM_MAP = 12;
	public static final byte REMOVE_OBJ = 13;
	public static final byte PK = 14;
	public static final byte LIST_PK = 15;
	public static final byte LIST_NPC = 16;
	public static final byte CHAT_POPUP = 17;
	public static final byte CHAT_TAB = 18;
	public static final byte CHAR_WEARING = 19;
	public static final byte BUFF = 20;
	public static final byte CHANGE_AREA = 21;
	public static final byte SKILL_PLAYER_MAP_TRAIN = 22;
	public static final byte STATUS_AREA = 23;
	public static final byte DIE_MONSTER = 24;
	public static final byte NUM_ITEM_QUEST = 25;
	public static final byte TELEPORT_BOSS = 26;
	public static final byte BUFF_SPEC = 27;
	public static final byte ADD_HP_EFF = 28;
	public static final byte COMBO_SKILL = 29;
	public static final byte OK_CHANGE_MAP_LINK = 30;
	public static final byte UPDATE_NAME_NPC = 31;
	public static final byte PARTY_BUFF = 32;
	public static final byte GET_ITEM_MAP_LITTLE = 33;
	public static final byte NEXT_MAP = 34;
	public static final byte CHANGE_MAP_NON_DATA = 35;
	public static final byte PVP_TYPE = 36;
	public static final byte ARCHI_DAILY = 37;
	public static final byte TABLE_MATCH = 38;
	public static final byte UPDATE_XP_ARENA = 39;
	public static final byte NEW_DIALOG = 40;
	public static final byte TYPE_NPC_EVENT = 41;
	public static final byte TIME_ITEM_DROP = 42;
	public static final byte MARKET = 44;
	public static final byte DEVIL_UPGRADE = 45;
	/**
	 * Declared out of numeric order: 43 falls between TIME_ITEM_DROP (42) and MARKET (44), and
	 * CHECK_PLAYER_IN_MAP (46) comes after 50.
	 */
	public static final byte PAINT_CLIENT = 43;
	public static final byte CMD_EVENT = 47;
	public static final byte CMD_GET_TEMPLATE = 48;
	public static final byte ONE_POINT_MAX_LEVEL = 49;
	public static final byte OPEN_MESSENGER = 50;
	public static final byte CHECK_PLAYER_IN_MAP = 46;

	/**
	 * Code 0 divides the table: the codes above are positive and the rest below are negative, down
	 * to REGISTER_NEW at -103.
	 */
	public static final byte CHANGE_MAP = 0;
	public static final byte MAIN_CHAR_INFO = -10;

	public static final byte DIALOG_SERVER = -11;
	public static final byte UPDATE_INVENTORY = -12;
	public static final byte USE_POTION = -13;
	public static final byte UPDATE_MP_HP = -14;
	public static final byte EFF_OBJ = -15;
	public static final byte ADD_POINT_ATTRIBUTE = -16;
	public static final byte ADD_POINT_SKILL = -17;
	public static final byte BUY_ITEM_POTION = -18;
	public static final byte SHOP_NPC = -19;
	public static final byte DYNAMIC_MENU = -20;
	public static final byte SELL_ITEM = -21;
	public static final byte USE_ITEM = -22;
	public static final byte QUEST = -23;
	public static final byte GET_INFO_NPC = -24;
	public static final byte PARTY = -25;
	public static final byte REGISTER = -26;
	public static final byte GET_SESSION_ID = -27;
	public static final byte LEARN_SKILL = -28;
	public static final byte FRIEND = -29;
	public static final byte LIST_FROM_SERVER = -30;
	public static final byte NOTIFY_SERVER = -31;
	public static final byte CHEST = -32;
	public static final byte SAVE_RMS = -33;
	public static final byte SHOW_GIFT = -34;
	public static final byte FIGHT = -35;
	public static final byte MOVE_TO_PLAYER = -36;
	public static final byte DEL_CHAR = -37;

	public static final byte LOGIN = -2;
	public static final byte LIST_CHAR = -4;
	public static final byte CHAR_INFO = -5;
	public static final byte CHECK_DATA_VERSION = -6;
	public static final byte GET_DATA = -7;
	public static final byte CREATE_CHAR = -8;
	public static final byte SELECT_CHAR = -9;

	/**
	 * GlobalMessageHandler routes this code and LOAD_IMAGE_BIG (-101) to the same reader.
	 */
	public static final byte LOAD_IMAGE = -51;
	public static final byte PVP = -63;

	public static final byte EXIT_VIEW = -43;
	public static final byte SHOW_PLAYER_INFO = -42;
	public static final byte SET_SHOW_IMAGE_ANDROID = -41;
	public static final byte OK_IMAGE_ANDROID = -40;
	public static final byte SAVE_IMAGE_ANDROID = -39;
	public static final byte REQUEST_IMAGE_ANDROID = -38;

	public static final byte WORLD_CHANEL = -46;
	public static final byte UPDATE_PK_POINT = -45;
	public static final byte EFF_AUTO = -44;
	public static final byte SPLIT_ITEM = -50;

	public static final byte GHOST = -55;
	public static final byte HELP_SERVER = -54;
	public static final byte UPGRADE_ITEM = -48;
	public static final byte SHIP = -53;

	public static final byte REGISTER_NEW = -103;

	public static final byte TRADE = -49;
	public static final byte REBUILD_ITEM = -67;
	public static final byte CLAN = -52;
	public static final byte BOAT_IN_MAP = -56;
	public static final byte FRIST_LOGIN = -57;

	public static final byte INPUT_SERVER = -58;
	public static final byte SET_WEATHER = -47;
	public static final byte BUY_ITEM_SHOP = -60;
	public static final byte UPDATE_CREATE_USER_OK = -59;
	public static final byte COUNT_DOWN_TICKET = -61;

	public static final byte UPDATE_PART_BOAT = -62;
	public static final byte DIALOG_TIME = -69;
	public static final byte UPDATE_PVP_POINT = -66;
	public static final byte BUY_POTION_OK = -64;
	public static final byte PET = -80;
	public static final byte NUM_PLAYER_MAP = -70;
	public static final byte CHEST_WANTED = -86;
	public static final byte EVENT_POKE = -87;
	public static final byte ROOM_WANTED = -85;
	public static final byte BUY_GEM = -68;

	public static final byte DISCONNECT_WHY = -84;
	public static final byte INPUT_PASSWORD = -81;
	public static final byte UPDATE_MP_HP_NEW = -83;
	public static final byte LITTLE_GARDEN = -79;
	public static final byte CHUYEN_HOA = -77;
	public static final byte ATTRIBUTE_PLAYER = -78;

	public static final byte RED_LINE = -72;
	public static final byte AUTO_REVICE = -71;
	public static final byte GET_DATA_PART = -82;

	public static final byte BEGIN_GAME = -65;
	public static final byte LOGIN_PLUS = -99;
	public static final byte CHECK_LIST_PHO_BANG = -74;
	public static final byte TEST_CMD = -100;
	public static final byte WEAPON_FASHION = -104;

	public static final byte LOAD_IMAGE_BIG = -101;

	public static final byte GOOGLE_CMD = 99;
	public static final byte CHECK_AFK = -102;
	public static final byte UPDATE_INFO_MAIN_CHAR_INFO = -75;
	public static final byte TIME_SHOW = -73;

	/**
	 * The one message being built. Each init replaces it, so an instance can build only one
	 * message at a time, and every write helper appends to whatever m is current.
	 */
	protected Message m;

	/**
	 * Taken from the Session_ME singleton when the object is constructed. setSession changes it
	 * only for later send calls.
	 */
	public ISession session = Session_ME.gI();

	/**
	 * Each write helper works the same way. It catches any exception and prints the stack trace so
	 * the caller goes on, which means a failed write leaves a field missing and send still
	 * transmits the message.
	 */
	protected void writeInt(int mint) {
		try {
			m.writer().writeInt(mint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes an int so callers can pass int arithmetic results without a cast. Narrowing to a byte
	 * is left to the writer.
	 */
	protected void writeByte(int by) {
		try {
			m.writer().writeByte(by);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void writeShort(int by) {
		try {
			m.writer().writeShort(by);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other helpers this one is public, so code outside the subclasses can append a
	 * string to the message this instance is building.
	 */
	public void writeUTF(String str) {
		try {
			m.writer().writeUTF(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void writeBoolean(boolean boo) {
		try {
			m.writer().writeBoolean(boo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only swaps the session reference. The message in m is left alone, so it can be built under
	 * one session and sent through another.
	 */
	public void setSession(ISession gi) {
		this.session = null;
		this.session = gi;
	}

	/**
	 * cleanup runs only after sendMessage returns, so the session sees the message first. m is not
	 * replaced, so call init before building the next message instead of writing more into this
	 * one.
	 */
	public void send() {
		session.sendMessage(m);
		m.cleanup();
	}

	/**
	 * The previous message is dropped without cleanup. Any values written to it but not sent are
	 * lost.
	 */
	public void init(byte cmd) {
		m = new Message(cmd);
	}
}
