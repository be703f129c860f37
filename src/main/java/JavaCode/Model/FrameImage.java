package JavaCode.Model;

import JavaCode.Main.GameCanvas;
import JavaCode.Object.ObjectData;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

/**
 * A sprite sheet of frames frameWidth x frameHeight. drawFrame takes frame i from a single column
 * (i * frameHeight down). drawFrameNew takes it from columns of maxNumFrame frames: column
 * i / maxNumFrame, row i % maxNumFrame; without a maxNumFrame of its own a column is the whole
 * image height (maxNumFrame = nFrame). A sheet given by id is an effect image of the server
 * (ObjectData, id + 24000, or the low-graphic one at id + 25000 with its own frame size), fetched
 * when first drawn; until it arrives nothing is drawn and nFrame (and maxNumFrame) is 1.
 */
public class FrameImage {

	public mImage imgFrame;
	public int frameWidth, frameHeight;
	public int nFrame = 1;
	public int maxNumFrame = 1;
	public int idImage = -1;
	private boolean isLow;
	private boolean isMaxNumFrame;

	public FrameImage(mImage img, int w, int h) {
		frameWidth = w;
		frameHeight = h;
		setImage(img);
	}

	public FrameImage(mImage img, int w, int h, int maxNumFrame) {
		this(img, w, h);
		setMaxNumFrame(maxNumFrame);
	}

	public FrameImage(int idImage, int w, int h) {
		this.idImage = idImage;
		frameWidth = w;
		frameHeight = h;
		getImageFrame();
	}

	public FrameImage(int idImage, int w, int h, int maxNumFrame) {
		this(idImage, w, h);
		setMaxNumFrame(maxNumFrame);
	}

	/** wLow x hLow is the frame size of the low-graphic sheet. */
	public FrameImage(int idImage, int w, int h, int wLow, int hLow) {
		this.idImage = idImage;
		frameWidth = w;
		frameHeight = h;
		if (GameCanvas.lowGraphic) {
			isLow = true;
			frameWidth = wLow;
			frameHeight = hLow;
		}
		getImageFrame();
	}

	public FrameImage(int idImage, int w, int h, int wLow, int hLow, int maxNumFrame) {
		this(idImage, w, h, wLow, hLow);
		setMaxNumFrame(maxNumFrame);
	}

	private void setMaxNumFrame(int max) {
		maxNumFrame = max;
		isMaxNumFrame = true;
	}

	private void setImage(mImage img) {
		imgFrame = img;
		if (img != null && img.image != null && frameHeight > 0) {
			nFrame = mImage.getImageHeight(img.image) / frameHeight;
			if (nFrame < 1)
				nFrame = 1;
			if (!isMaxNumFrame)
				maxNumFrame = nFrame;
		}
	}

	/** The sheet, or null while it is not loaded yet. */
	public mImage getImageFrame() {
		if (imgFrame == null && idImage >= 0) {
			MainImage img = isLow
					? ObjectData.getImageAll((short) idImage, ObjectData.HashImageEffClientLow, (short) 25000)
					: ObjectData.getImageAll((short) idImage, ObjectData.HashImageEffClient, (short) 24000);
			if (img != null && img.img != null && img.img.image != null)
				setImage(img.img);
		}
		return imgFrame;
	}

	public void drawFrame(int idx, int x, int y, int trans, int anchor, mGraphics g) {
		mImage img = getImageFrame();
		if (img == null || idx < 0)
			return;
		g.drawRegion(img, 0, idx * frameHeight, frameWidth, frameHeight, trans, x, y, anchor);
	}

	public void drawFrameNew(int idx, int x, int y, int trans, int anchor, mGraphics g) {
		mImage img = getImageFrame();
		if (img == null || idx < 0)
			return;
		g.drawRegion(img, (idx / maxNumFrame) * frameWidth, (idx % maxNumFrame) * frameHeight, frameWidth,
				frameHeight, trans, x, y, anchor);
	}
}
