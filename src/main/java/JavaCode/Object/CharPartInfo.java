package JavaCode.Object;

import JavaCode.Model.SaveRms;

import com.dorverio.onepiece.MyHashTable;

import java.io.DataInputStream;

/**
 * The body-part catalog: hashMyPart maps a part index (as a string) to its mPart. A character's
 * head, hair, hat, body, leg and weapon are indexes into it; each PartImage is an image id
 * (10000 + id on the server) with its offset from the foot point.
 */
public class CharPartInfo {

	// part types, as mPart sizes them
	public static final byte PART_HEAD = 0, PART_BODY = 1, PART_LEG = 2, PART_WEAPON = 3, PART_HAIR = 4, PART_HAT = 5;

	public static MyHashTable hashMyPart = new MyHashTable();

	static {
		// the catalog kept from the last time (ReadMessenge saves it as "dataCharPart")
		DataInputStream dis = SaveRms.loadData("dataCharPart");
		if (dis != null) {
			LoadDataCharPart(dis, 0);
		}
	}

	/**
	 * Blob: short count, then per part: short index, byte type, and for each of the PartImage
	 * slots that mPart(type) makes: short image id, byte dx, byte dy. type 1: the whole catalog
	 * from the server, which replaces the one held; otherwise the parts are added.
	 */
	public static void LoadDataCharPart(DataInputStream dis, int type) {
		try {
			if (type == 1) {
				hashMyPart.clear();
			}
			short n = dis.readShort();
			for (int i = 0; i < n; i++) {
				short index = dis.readShort();
				byte typePart = dis.readByte();
				mPart part = new mPart(typePart);
				for (int j = 0; j < part.pi.length; j++) {
					part.pi[j] = new PartImage();
					part.pi[j].id = dis.readShort();
					part.pi[j].dx = dis.readByte();
					part.pi[j].dy = dis.readByte();
				}
				hashMyPart.put(index + "", part);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
