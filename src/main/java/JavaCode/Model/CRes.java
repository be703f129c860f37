package JavaCode.Model;

import JavaCode.Object.MainObject;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mVector;

import java.util.Random;

/**
 * Shared helpers: random numbers, integer trigonometry in degrees (cos and sin times 1000),
 * record-store access and sorting.
 */
public class CRes {

	public static Random r = new Random();

	// cos of 0..90 degrees, times 1000
	private static int[] cosTable;

	/** 0 .. max-1; 0 when max <= 0. */
	public static int random(int max) {
		if (max <= 0)
			return 0;
		return r.nextInt(max);
	}

	/** min .. max-1; min when max <= min. */
	public static int random(int min, int max) {
		return min + random(max - min);
	}

	/** min .. max-1 with a random sign. */
	public static int random_Am(int min, int max) {
		int v = random(min, max);
		return r.nextBoolean() ? v : -v;
	}

	/** -(max-1) .. max-1. */
	public static int random_Am_0(int max) {
		return random_Am(0, max);
	}

	public static int abs(int a) {
		return a < 0 ? -a : a;
	}

	/** Puts an angle into 0..359. */
	public static int fixangle(int angle) {
		angle %= 360;
		if (angle < 0)
			angle += 360;
		return angle;
	}

	private static void initTable() {
		cosTable = new int[91];
		for (int i = 0; i <= 90; i++)
			cosTable[i] = (int) Math.round(Math.cos(Math.toRadians(i)) * 1000);
	}

	/** cos(angle degrees) * 1000. */
	public static int getcos(int angle) {
		if (cosTable == null)
			initTable();
		angle = fixangle(angle);
		if (angle <= 90)
			return cosTable[angle];
		if (angle <= 180)
			return -cosTable[180 - angle];
		if (angle <= 270)
			return -cosTable[angle - 180];
		return cosTable[360 - angle];
	}

	/** sin(angle degrees) * 1000; y grows downward, as on the screen. */
	public static int getsin(int angle) {
		return getcos(angle - 90);
	}

	/**
	 * The angle in degrees (0..359) of the vector (dx, dy), 0 along +x, 90 along +y, so that
	 * getcos/getsin of it point the same way.
	 */
	public static int angle(int dx, int dy) {
		if (dx == 0 && dy == 0)
			return 0;
		return fixangle((int) Math.round(Math.toDegrees(Math.atan2(dy, dx))));
	}

	public static byte[] loadRMS(String name) {
		return GameMidlet.loadRMS(name);
	}

	public static void saveRMS(String name, byte[] data) {
		GameMidlet.saveRMS(name, data);
	}

	/**
	 * What GameMidlet.delRMS() may remove: the images kept in the record store ("Main_Image..."),
	 * which a new image version makes stale. Logins, settings and data blobs stay.
	 */
	public static boolean CheckDelRMS(String name) {
		return name.startsWith(SaveImageRMS.PREFIX);
	}

	/** Sorts map objects by y, top first, so that lower ones are painted over higher ones. */
	public static void quickSort(mVector vec) {
		quickSort(vec, 0, vec.size() - 1);
	}

	private static void quickSort(mVector vec, int left, int right) {
		if (left >= right)
			return;
		int pivot = ((MainObject) vec.elementAt((left + right) / 2)).y;
		int i = left, j = right;
		while (i <= j) {
			while (((MainObject) vec.elementAt(i)).y < pivot)
				i++;
			while (((MainObject) vec.elementAt(j)).y > pivot)
				j--;
			if (i <= j) {
				Object t = vec.elementAt(i);
				vec.setElementAt(vec.elementAt(j), i);
				vec.setElementAt(t, j);
				i++;
				j--;
			}
		}
		quickSort(vec, left, j);
		quickSort(vec, i, right);
	}
}
