package JavaCode.Model;

import JavaCode.Main.GameCanvas;
import JavaCode.Object.Hotkey;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Object.Uniform;
import JavaCode.Screen.GameScreen;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Skill_Info;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Saved settings. On the device: the login ("MAIN_user_pass": UTF user, UTF pass), the last
 * character ("MAIN_user_last": UTF name), data blobs by name and their versions ("Ver" + name: a
 * short). Kept by the server per character (SAVE_RMS; Save_RMS_Server type 0 asks for one, type 1
 * stores one): RMS_HOTKEY the skill and potion hotkeys, RMS_UNIFORM the quick outfits, RMS_HELP
 * the tutorial step.
 */
public class SaveRms {

	public static final byte RMS_HOTKEY = 0;
	public static final byte RMS_UNIFORM = 1;
	public static final byte RMS_HELP = 2;

	public static final String USER_PASS = "MAIN_user_pass";
	public static final String USER_LAST = "MAIN_user_last";

	/** The hotkeys as last kept by the server (RMS_HOTKEY), restored after a special map. */
	public static byte[] datahotKeySkill;
	/** Name of the character played last. */
	public static String userLast = "";

	/** Reads the kept data versions into GlobalService and the last character's name. */
	public SaveRms() {
		GlobalService.VerMonster = loadVer("VerdataMon");
		GlobalService.VerPotion = loadVer("VerdataPotion");
		GlobalService.VerNameAtribute = loadVer("VerdataAttri");
		GlobalService.VerNameMap = loadVer("VerdataNameMap");
		GlobalService.VerNamePotionQuest = loadVer("VerdataNamePotionquest");
		GlobalService.VerItemMap = loadVer("VerdataItemMap");
		GlobalService.VerImageSave = loadVer("VerdataImageSave");
		GlobalService.VerDataUpgrade = loadVer("VerdataUpgradeSave");
		GlobalService.verPotionClan = loadVer("VerdataPotionClan");
		String last = loadString(USER_LAST, 0);
		userLast = last == null ? "" : last;
	}

	public static void saveData(byte[] data, String name) {
		GameMidlet.saveRMS(name, data);
	}

	/** The blob kept under name, or null. */
	public static DataInputStream loadData(String name) {
		byte[] data = GameMidlet.loadRMS(name);
		if (data == null)
			return null;
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	public static void saveVer(short ver, String name) {
		GameMidlet.saveRMS(name, new byte[] { (byte) (ver >> 8), (byte) ver });
	}

	/** The version kept under name, -1 when none. */
	public static short loadVer(String name) {
		byte[] data = GameMidlet.loadRMS(name);
		if (data == null || data.length < 2)
			return -1;
		return (short) (((data[0] & 0xff) << 8) | (data[1] & 0xff));
	}

	// The index-th UTF string kept under name, or null.
	private static String loadString(String name, int index) {
		DataInputStream dis = loadData(name);
		if (dis == null)
			return null;
		try {
			String s = null;
			for (int i = 0; i <= index; i++)
				s = dis.readUTF();
			return s;
		} catch (Exception e) {
			return null;
		}
	}

	public void saveUserPass(String user, String pass) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeUTF(user);
			dos.writeUTF(pass);
			GameMidlet.saveRMS(USER_PASS, bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The saved user name, or null. */
	public static String loadUser() {
		return loadString(USER_PASS, 0);
	}

	/** The saved password, or null. */
	public static String loadPass() {
		return loadString(USER_PASS, 1);
	}

	public void saveUserLast(String name) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			new DataOutputStream(bos).writeUTF(name);
			GameMidlet.saveRMS(USER_LAST, bos.toByteArray());
			userLast = name;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hotkeys: for each tab and slot a byte kind (0 empty, 1 skill: short id, boolean isBuff; 2
	 * potion: short id).
	 */
	public void SaveHotKey() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
				for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
					Hotkey hot = Player.hotkeyPlayer[i][j];
					if (hot.skill != null) {
						dos.writeByte(1);
						dos.writeShort(hot.skill.ID);
						dos.writeBoolean(hot.skill.isBuff);
					} else if (hot.itemcur != null) {
						dos.writeByte(2);
						dos.writeShort(hot.itemcur.ID);
					} else {
						dos.writeByte(0);
					}
				}
			}
			datahotKeySkill = bos.toByteArray();
			GlobalService.gI().Save_RMS_Server((byte) 1, RMS_HOTKEY, datahotKeySkill);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Puts the hotkeys kept in data (SaveHotKey's form) back; skills and potions the player no longer has stay empty. */
	public void loadHotKey(byte[] data) {
		if (data == null)
			return;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
				for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
					Hotkey hot = Player.hotkeyPlayer[i][j];
					hot.skill = null;
					hot.itemcur = null;
					byte kind = dis.readByte();
					if (kind == 1) {
						short id = dis.readShort();
						boolean isBuff = dis.readBoolean();
						Skill_Info info = Skill_Info.getSkillFromID(id);
						if (info != null) {
							MainSkill s = new MainSkill(info.ID, (short) -1);
							s.indexHotKey = info.indexHotKey;
							s.idIcon = info.idIcon;
							s.isBuff = isBuff;
							hot.skill = s;
						}
					} else if (kind == 2) {
						short id = dis.readShort();
						for (int k = 0; k < Player.vecInventory.size(); k++) {
							MainItem item = (MainItem) Player.vecInventory.elementAt(k);
							if (item.ID == id && item instanceof Potion) {
								hot.itemcur = (Potion) item;
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Uniforms: byte count, then for each byte index, byte isSet and 8 shorts (item ids, -1 empty). */
	public void SaveUniform() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeByte(Player.vecUniform.size());
			for (int i = 0; i < Player.vecUniform.size(); i++) {
				Uniform uni = (Uniform) Player.vecUniform.elementAt(i);
				dos.writeByte(uni.index);
				dos.writeByte(uni.isSet);
				for (int k = 0; k < 8; k++)
					dos.writeShort(uni.mIdUniform == null ? -1 : uni.mIdUniform[k]);
			}
			GlobalService.gI().Save_RMS_Server((byte) 1, RMS_UNIFORM, bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadUniform(byte[] data) {
		Player.vecUniform.removeAllElements();
		if (data == null)
			return;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			int n = dis.readByte();
			for (int i = 0; i < n; i++) {
				Uniform uni = new Uniform();
				uni.index = dis.readByte();
				uni.isSet = dis.readByte();
				uni.mIdUniform = new short[8];
				for (int k = 0; k < 8; k++)
					uni.mIdUniform[k] = dis.readShort();
				Player.vecUniform.addElement(uni);
			}
			Uniform.checkIndexItem();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The tutorial step: one byte, GameScreen.indexHelp. */
	public void SaveIndexHelp() {
		GlobalService.gI().Save_RMS_Server((byte) 1, RMS_HELP, new byte[] { (byte) GameScreen.indexHelp });
	}

	/** A setting the server kept (answer to Save_RMS_Server type 0); data is null when none is kept. */
	public void setLoadRMSServer(byte id, byte[] data) {
		switch (id) {
		case RMS_HOTKEY:
			datahotKeySkill = data;
			loadHotKey(data);
			break;
		case RMS_UNIFORM:
			loadUniform(data);
			break;
		case RMS_HELP:
			if (data != null && data.length > 0) {
				GameScreen.indexHelp = data[0];
				// the first map may show already (LoadMapScreen.finishLoad came first): the step shows now
				if (GameCanvas.currentScreen == GameCanvas.gameScr)
					GameScreen.showKeptHelp();
			}
			break;
		}
	}
}
