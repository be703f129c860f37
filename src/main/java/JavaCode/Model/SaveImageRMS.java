package JavaCode.Model;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

/**
 * Images kept in the record store. Images sent by id (LOAD_IMAGE) wait in vecSaveImage and are
 * written one per game tick by update(), under PREFIX + "ID" + id. The image pack
 * (SAVE_IMAGE_ANDROID) waits in vecSaveImageAndroid and is written by start() on a worker thread,
 * under PREFIX + mImage.getUrlImage(name), where mImage.createImage finds it; each entry leaves
 * the queue once written. All names start with PREFIX, the part CRes.CheckDelRMS lets delRMS remove.
 */
public class SaveImageRMS implements Runnable {

	public static final String PREFIX = "Main_Image";

	public static mVector vecSaveImage = new mVector();
	public static mVector vecSaveImageAndroid = new mVector();

	public boolean isRunning;

	public SaveImageRMS() {
	}

	public static String getNameImage(int id) {
		return PREFIX + "ID" + id;
	}

	/** The bytes of image id kept in the record store, or null. */
	public static byte[] loadImage(int id) {
		return GameMidlet.loadRMS(getNameImage(id));
	}

	/** Writes the next queued image sent by id. */
	public void update() {
		if (vecSaveImage.size() > 0) {
			idSaveImage img = (idSaveImage) vecSaveImage.elementAt(0);
			GameMidlet.saveRMS(getNameImage(img.id), img.mbytImage);
			vecSaveImage.removeElementAt(0);
		}
	}

	/** Writes the queued image pack on a worker thread, unless one is already writing it. */
	public synchronized void start() {
		if (isRunning)
			return;
		isRunning = true;
		Thread t = new Thread(this);
		t.setDaemon(true);
		t.start();
	}

	public void run() {
		while (true) {
			synchronized (this) {
				if (vecSaveImageAndroid.size() == 0) {
					isRunning = false;
					return;
				}
			}
			idSaveImage img = (idSaveImage) vecSaveImageAndroid.elementAt(0);
			GameMidlet.saveRMS(PREFIX + mImage.getUrlImage(img.name), img.mbytImage);
			vecSaveImageAndroid.removeElementAt(0);
		}
	}
}
