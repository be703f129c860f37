/*
 * Holds image state in static fields. readImage parses a count-prefixed table of fixed-size
 * records into smallImg. drawSmallImage draws one whole image taken from the character-part cache.
 * The load and free methods only request garbage collection, and init replaces the shared instance
 * with a new one.
 */
package JavaCode.Object;

import JavaCode.Model.MainImage;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mSystem;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class SmallImage {
	public static mImage[] imgbig;
	public static int[][] smallImg;
	public static byte[] newSmallVersion;
	public static SmallImage instance;
	public static mImage imgEmpty = null;
	public static void loadBigImage() {
		mSystem.gc();
	}
	public static void freeBig(){
			mSystem.gc();
	}
	public static void init() {
		instance = null;
		instance = new SmallImage();
	}
	public static void loadBigRMS() {
	}
	public void readData(byte [] data){
		
	}
	public static void readImage(byte[] data) {
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			int count = dis.readShort();
			// The count is capped at 600, so any records beyond that are never read.
			if(count > 600) count = 600;
			smallImg = new int[count][];
			for (int i = 0; i < count; i++) {
				// Each record is one unsigned byte followed by four signed shorts, 9 bytes in all,
				// and is stored as five ints.
				smallImg[i] = new int[5];
				smallImg[i][0] = dis.readUnsignedByte();
				smallImg[i][1] = dis.readShort();
				smallImg[i][2] = dis.readShort();
				smallImg[i][3] = dis.readShort();
				smallImg[i][4] = dis.readShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void clearHastable(){
	}
	public static void update() {
	}
	public static void drawSmallImage(mGraphics g, int typePaint, int x, int y,
			int type, int anchor,int indexType) {

		// xlech is always 0, so the image is drawn exactly at x.
		int xlech = 0;
		MainImage img = ObjectData.getImageAll((short)typePaint,ObjectData.HashImageCharPart,(short)10000);
		// Draws the full region from (0,0) at size w by h with transform type; nothing is drawn
		// when the inner image is null.
		if(img.img != null) g.drawRegion(img.img, 0, 0, img.w , img.h , type, x + xlech, y , anchor);
	}
	public  SmallImage(){
		
	}
}
