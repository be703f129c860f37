// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import JavaCode.networklogic.Cmd_Message;

/**
 * How each request is laid out, in the order GlobalService writes it. One letter a field:
 * b byte, s short, i int, z boolean, U UTF text, A text list (byte count, texts),
 * B data block (short length, bytes), T target list (byte count, then short id and byte kind each).
 * The fields after a '|' come only when bytes are left (a request whose first field decides the
 * rest).
 */
public class Decoders {
	private static final Map<Byte, String> FORMS = new HashMap<Byte, String>();

	static void form(byte cmd, String layout) {
		FORMS.put(Byte.valueOf(cmd), layout);
	}

	static {
		// login path
		form(Cmd_Message.CHECK_DATA_VERSION, "");
		form(Cmd_Message.LOGIN, "UUb");
		form(Cmd_Message.FRIST_LOGIN, "");
		form(Cmd_Message.REGISTER, "UU");
		form(Cmd_Message.CREATE_CHAR, "Ubss");
		form(Cmd_Message.SELECT_CHAR, "s");
		form(Cmd_Message.DEL_CHAR, "s");
		form(Cmd_Message.CHAR_INFO, "s");
		form(Cmd_Message.LOAD_IMAGE, "s");
		form(Cmd_Message.GET_DATA, "b");
		form(Cmd_Message.BEGIN_GAME, "");
		form(Cmd_Message.DISCONNECT_WHY, "");
		form(Cmd_Message.SAVE_RMS, "bbB");
		form(Cmd_Message.REGISTER_NEW, "b|UA");
		form(Cmd_Message.REQUEST_IMAGE_ANDROID, "b");
		form(Cmd_Message.LIST_FROM_SERVER, "bb");
		form(Cmd_Message.SHOW_PLAYER_INFO, "U");
		// map
		form(Cmd_Message.OBJ_MOVE, "ss");
		form(Cmd_Message.CHANGE_MAP, "");
		form(Cmd_Message.NEXT_MAP, "s");
		form(Cmd_Message.OK_CHANGE_MAP_LINK, "");
		form(Cmd_Message.CHANGE_AREA, "bb");
		form(Cmd_Message.NUM_PLAYER_MAP, "");
		form(Cmd_Message.GET_ITEM_MAP, "sb");
		form(Cmd_Message.MONSTER_INFO, "s");
		form(Cmd_Message.CMD_GET_TEMPLATE, "bs");
		form(Cmd_Message.SHOP_NPC, "s");
		form(Cmd_Message.DIALOG_SERVER, "sb");
		form(Cmd_Message.INPUT_SERVER, "sA");
		form(Cmd_Message.QUEST, "bs");
		form(Cmd_Message.DYNAMIC_MENU, "sbb");
		// fight
		form(Cmd_Message.PLAYER_FIRE, "sbT");
		form(Cmd_Message.BUFF, "sbT");
		form(Cmd_Message.PK, "bb");
		form(Cmd_Message.GET_XP_MAP_TRAIN, "b");
		form(Cmd_Message.SKILL_PLAYER_MAP_TRAIN, "s");
		form(Cmd_Message.ADD_POINT_SKILL, "bs");
		form(Cmd_Message.ADD_POINT_ATTRIBUTE, "bs");
		form(Cmd_Message.ONE_POINT_MAX_LEVEL, "bs");
		form(Cmd_Message.PVP, "b");
		form(Cmd_Message.FIGHT, "bs");
		// items
		form(Cmd_Message.USE_ITEM, "sb");
		form(Cmd_Message.CHEST, "bsbs");
		form(Cmd_Message.SELL_ITEM, "bsbs");
		form(Cmd_Message.BUY_ITEM_POTION, "bsbs");
		form(Cmd_Message.BUY_ITEM_SHOP, "bsb");
		form(Cmd_Message.SPLIT_ITEM, "bbsbs");
		form(Cmd_Message.REBUILD_ITEM, "bsb");
		form(Cmd_Message.DEVIL_UPGRADE, "bbsb");
		form(Cmd_Message.UPGRADE_ITEM, "bsb");
		form(Cmd_Message.CHUYEN_HOA, "bss");
		form(Cmd_Message.MARKET, "bbs");
		form(Cmd_Message.UPDATE_PART_BOAT, "");
		form(Cmd_Message.CHEST_WANTED, "bs");
		form(Cmd_Message.ROOM_WANTED, "b");
		form(Cmd_Message.CMD_EVENT, "b");
		form(Cmd_Message.ARCHI_DAILY, "bb");
		// between players
		form(Cmd_Message.CHAT_POPUP, "U");
		form(Cmd_Message.CHAT_TAB, "UU");
		form(Cmd_Message.WORLD_CHANEL, "bU");
		form(Cmd_Message.PARTY, "bs");
		form(Cmd_Message.FRIEND, "bi");
		form(Cmd_Message.MOVE_TO_PLAYER, "bi");
		form(Cmd_Message.TRADE, "bsbiU");
		form(Cmd_Message.CLAN, "bUib");
	}

	public static boolean knows(byte cmd) {
		return FORMS.containsKey(Byte.valueOf(cmd));
	}

	/** Reads the fields of one request; a code with no form gives no fields. */
	public static Request decode(byte cmd, byte[] payload, Client client) throws IOException {
		String layout = FORMS.get(Byte.valueOf(cmd));
		if (layout == null)
			layout = "";
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
		List<Object> fields = new ArrayList<Object>();
		for (int k = 0; k < layout.length(); k++) {
			char c = layout.charAt(k);
			if (c == '|') {
				if (in.available() == 0)
					break;
				continue;
			}
			switch (c) {
			case 'b':
				fields.add(Byte.valueOf(in.readByte()));
				break;
			case 's':
				fields.add(Short.valueOf(in.readShort()));
				break;
			case 'i':
				fields.add(Integer.valueOf(in.readInt()));
				break;
			case 'z':
				fields.add(Boolean.valueOf(in.readBoolean()));
				break;
			case 'U':
				fields.add(in.readUTF());
				break;
			case 'A': {
				String[] texts = new String[in.readByte()];
				for (int j = 0; j < texts.length; j++)
					texts[j] = in.readUTF();
				fields.add(texts);
				break;
			}
			case 'B': {
				byte[] data = new byte[Math.max(0, in.readShort())];
				in.readFully(data);
				fields.add(data);
				break;
			}
			case 'T': {
				int[][] targets = new int[in.readByte()][];
				for (int j = 0; j < targets.length; j++)
					targets[j] = new int[] { in.readShort(), in.readByte() };
				fields.add(targets);
				break;
			}
			default:
				throw new IllegalStateException("bad layout letter in " + layout);
			}
		}
		return new Request(cmd, client, fields.toArray(), payload, in.available());
	}
}
