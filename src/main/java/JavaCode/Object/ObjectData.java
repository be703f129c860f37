package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainImage;
import JavaCode.Model.SaveImageRMS;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.MyHashTable;
import com.dorverio.onepiece.mImage;

/**
 * The images the server sends by id, one table per id range (ReadMessenge.SetImage files each
 * under id minus the range base). getImageAll gives the image of a table, asking for it first.
 */
public class ObjectData {

	public static MyHashTable HashImageMonster = new MyHashTable();
	public static MyHashTable hashImagePotion = new MyHashTable();
	public static MyHashTable hashImageItem = new MyHashTable();
	public static MyHashTable hashImageSkill = new MyHashTable();
	public static MyHashTable hashImageNPC = new MyHashTable();
	public static MyHashTable hashImageQuestPotion = new MyHashTable();
	public static MyHashTable hashImageMaterialPotion = new MyHashTable();
	public static MyHashTable hashImageIconClan = new MyHashTable();
	public static MyHashTable hashImageBoat = new MyHashTable();
	public static MyHashTable hashImageItemOther = new MyHashTable();
	public static MyHashTable HashImageCharPart = new MyHashTable();
	public static MyHashTable HashImageFashion = new MyHashTable();
	public static MyHashTable hashImageIconClanBig = new MyHashTable();
	public static MyHashTable HashImageOtherNew = new MyHashTable();
	public static MyHashTable HashImageEffClient = new MyHashTable();
	public static MyHashTable HashImageEffClientLow = new MyHashTable();
	public static MyHashTable HashImageItemMap = new MyHashTable();

	/** Ids asked from the server and not yet answered (key: the full id). */
	public static MyHashTable hashRequest = new MyHashTable();

	/** A request not answered after this many ms is sent again. */
	public static final int TIME_REQUEST_AGAIN = 30000;

	/**
	 * The image id of table hash (the server id is base + id). The first time, the image kept on
	 * the device is read, or else the server is asked for it; meanwhile an empty MainImage (img
	 * null) stands in the table, and the answer replaces it.
	 */
	public static MainImage getImageAll(short id, MyHashTable hash, short base) {
		MainImage img = (MainImage) hash.get(id + "");
		if (img == null) {
			img = new MainImage();
			hash.put(id + "", img);
			int idAll = base + id;
			byte[] data = SaveImageRMS.loadImage(idAll);
			if (data != null) {
				img.img = mImage.createImage(data, 0, data.length);
				if (img.img != null && img.img.image != null) {
					img.set_W_H();
				} else {
					img.img = null;
				}
			}
			if (img.img == null) {
				request(idAll, img);
			}
		} else if (img.img == null && GameCanvas.timeNow - img.count > TIME_REQUEST_AGAIN) {
			request(base + id, img);
		}
		return img;
	}

	static void request(int idAll, MainImage img) {
		img.count = GameCanvas.timeNow;
		hashRequest.put(idAll + "", img);
		GlobalService.gI().load_Image((short) idAll);
	}

	/** True when this client asked for image id, so the image that came is kept on the device. */
	public static boolean setIdOK(short id) {
		if (hashRequest.get(id + "") != null) {
			hashRequest.remove(id + "");
			return true;
		}
		return false;
	}
}
