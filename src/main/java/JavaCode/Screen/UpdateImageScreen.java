package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.SaveImageRMS;
import JavaCode.Model.T;
import JavaCode.network.Session_ME;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * Downloads the whole image pack of this zoom level: REQUEST_IMAGE_ANDROID, then per group
 * SET_SHOW_IMAGE_ANDROID (name, count) and SAVE_IMAGE_ANDROID per image, then OK_IMAGE_ANDROID,
 * after which SaveImageRMS stores the queue and the bar follows it.
 */
public class UpdateImageScreen extends MainScreen {
	public static final byte STATUS_CONNECT = 0;
	public static final byte STATUS_DOWNLOAD = 1;
	public static final byte STATUS_FAIL = 2;
	public static final byte STATUS_SAVE = 3;
	public static final byte STATUS_DONE = 4;

	/** Images received in the current group, and the queue size when saving began. */
	public static int curNum, maxNum;
	public static byte statusUpdate = STATUS_CONNECT;
	public static String mNamePaint = "";
	/** [0] the image count of the current group. */
	public static int[] valueUpdate = new int[1];

	public iCommand cmdBack;
	long timeBegin;

	public UpdateImageScreen() {
		cmdBack = new iCommand(T.back, 0, this);
		cmdBack.setPos(GameCanvas.hw, GameCanvas.h - iCommand.hButtonCmdNor / 2 - 10, null, cmdBack.caption);
		backCMD = cmdBack;
		if (!GameCanvas.isTouch)
			right = cmdBack;
	}

	public static void setmNamePaint(String str) {
		mNamePaint = str;
	}

	/** A new group: its count, and the counter starts again. */
	public static void setValueUpdate(int index, short value) {
		valueUpdate[index] = value;
		if (index == 0) {
			curNum = 0;
			statusUpdate = STATUS_DOWNLOAD;
		}
	}

	/** Opens the screen over last and starts the download, opening the link first if needed. */
	public void startUpdate(MainScreen last) {
		curNum = 0;
		maxNum = 0;
		valueUpdate[0] = 0;
		statusUpdate = STATUS_CONNECT;
		mNamePaint = T.pleaseWaiting;
		timeBegin = System.currentTimeMillis();
		GameCanvas.connectServer();
		Show(last);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			// back is refused while the images are being stored
			if (statusUpdate == STATUS_SAVE)
				return;
			if (lastScreen != null)
				lastScreen.Show();
			else
				GameCanvas.showFirstScreen();
			break;
		}
	}

	@Override
	public void update() {
		if (statusUpdate == STATUS_CONNECT) {
			if (Session_ME.gI().isConnected()) {
				statusUpdate = STATUS_DOWNLOAD;
				mNamePaint = T.dangtai;
				GlobalService.gI().request_Image_Android((byte) mGraphics.zoomLevel);
			} else if (System.currentTimeMillis() - timeBegin > 15000) {
				statusUpdate = STATUS_FAIL;
			}
		} else if (statusUpdate == STATUS_DOWNLOAD) {
			if (!Session_ME.gI().isConnected())
				statusUpdate = STATUS_FAIL;
		} else if (statusUpdate == STATUS_SAVE) {
			if (SaveImageRMS.vecSaveImageAndroid.size() == 0) {
				statusUpdate = STATUS_DONE;
				mNamePaint = T.checkDataOk;
			}
		}
		if (GameCanvas.currentDialog == null) {
			updatekey();
			updatePointer();
		}
	}

	@Override
	public void updatePointer() {
		if (statusUpdate == STATUS_FAIL && GameCanvas.isPointerSelect && !cmdBack.isPointSelect()) {
			// a tap anywhere tries again
			GameCanvas.isPointerSelect = false;
			startUpdate(lastScreen);
			return;
		}
		cmdBack.updatePointer();
		super.updatePointer();
	}

	/** Progress of the current stage, 0 to 100. */
	public static int getPercent() {
		if (statusUpdate == STATUS_DOWNLOAD && valueUpdate[0] > 0)
			return Math.min(100, curNum * 100 / valueUpdate[0]);
		if (statusUpdate == STATUS_SAVE && maxNum > 0)
			return (maxNum - SaveImageRMS.vecSaveImageAndroid.size()) * 100 / maxNum;
		if (statusUpdate == STATUS_DONE)
			return 100;
		return 0;
	}

	@Override
	public void paint(mGraphics g) {
		paintLoginBack(g);
		int w = GameCanvas.w - 40;
		if (w > 240)
			w = 240;
		int x = GameCanvas.hw - w / 2;
		int y = GameCanvas.hh - 30;
		mFont.tahoma_7b_white.drawString(g, T.download, GameCanvas.hw, y - 30, 2);
		String text = statusUpdate == STATUS_FAIL ? T.disconnectUpdateImage : mNamePaint;
		String[] lines = mFont.tahoma_7_white.splitFontArray(text, w);
		for (int i = 0; i < lines.length; i++)
			mFont.tahoma_7_white.drawString(g, lines[i], GameCanvas.hw, y - 12 + i * GameCanvas.hText, 2);
		int yBar = y + lines.length * GameCanvas.hText;
		g.setColor(0x0a2038);
		g.fillRect(x, yBar, w, 10);
		g.setColor(0x3ac24a);
		g.fillRect(x + 1, yBar + 1, (w - 2) * getPercent() / 100, 8);
		String num = statusUpdate == STATUS_SAVE ? (maxNum - SaveImageRMS.vecSaveImageAndroid.size()) + "/" + maxNum
				: curNum + "/" + valueUpdate[0];
		mFont.tahoma_7_white.drawString(g, num, GameCanvas.hw, yBar + 14, 2);
		if (statusUpdate != STATUS_SAVE)
			cmdBack.paint(g, cmdBack.xCmd, cmdBack.yCmd);
	}

}
