package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Object.MainItem;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

/**
 * A command button. Picking it runs its action, or calls listener.commandPointer(index,
 * subIndex); a command with neither goes to the top dialog or the current screen (commandTab).
 */
public class iCommand {

	public static int wButtonCmd = 70;
	public static int hButtonCmdNor = 24;

	public String caption;
	public int index, subIndex;
	public AvMain listener;
	public IAction action;

	/** Centre of the button once placed with setPos; -1 while not placed. */
	public int xCmd = -1, yCmd = -1;
	public boolean isSelect;
	/** Seconds left of the count-down set with setTime. */
	public int timeSelect;
	long timeEnd;

	/** Image drawn instead of a plain button (for example the close cross). */
	public FrameImage fraImg;
	/** Icon drawn before the caption: frame idFraCaption of fraCaption. */
	public FrameImage fraCaption;
	public int idFraCaption;
	public MainItem item;
	public mFont font = mFont.tahoma_7b_white;
	public int wCmd = wButtonCmd, hCmd = hButtonCmdNor;

	public iCommand(String caption, int index) {
		this.caption = caption;
		this.index = index;
	}

	public iCommand(String caption, int index, AvMain listener) {
		this.caption = caption;
		this.index = index;
		this.listener = listener;
	}

	public iCommand(String caption, int index, int subIndex, AvMain listener) {
		this.caption = caption;
		this.index = index;
		this.subIndex = subIndex;
		this.listener = listener;
	}

	public iCommand(String caption, IAction action) {
		this.caption = caption;
		this.action = action;
	}

	public void perform() {
		if (timeSelect > 0) {
			return;
		}
		if (action != null) {
			action.perform();
		} else if (listener != null) {
			listener.commandPointer(index, subIndex);
		} else if (GameCanvas.currentDialog != null) {
			GameCanvas.currentDialog.commandTab(index, subIndex);
		} else if (GameCanvas.subDialog != null) {
			GameCanvas.subDialog.commandTab(index, subIndex);
		} else if (GameCanvas.currentScreen != null) {
			GameCanvas.currentScreen.commandTab(index, subIndex);
		}
	}

	/**
	 * Places the button with its centre at x, y. With an image the button is the image (its
	 * frame size), otherwise a plain button of wButtonCmd width.
	 */
	public void setPos(int x, int y, FrameImage fra, String caption) {
		xCmd = x;
		yCmd = y;
		fraImg = fra;
		this.caption = caption;
		if (fra != null) {
			wCmd = fra.frameWidth;
			hCmd = fra.frameHeight;
		} else {
			wCmd = wButtonCmd;
			hCmd = hButtonCmdNor;
		}
	}

	public void setFraCaption(FrameImage fra, int type, int idFrame, int plus) {
		fraCaption = fra;
		idFraCaption = idFrame;
	}

	public void setFont(mFont f) {
		font = f;
	}

	public void setItem(MainItem item) {
		this.item = item;
	}

	/** The button waits time seconds, showing them, before it can be picked again. */
	public void setTime(int time) {
		timeSelect = time;
		timeEnd = System.currentTimeMillis() + time * 1000L;
		isSelect = true;
	}

	void updateTime() {
		if (timeSelect > 0) {
			long left = timeEnd - GameCanvas.timeNow;
			timeSelect = left <= 0 ? 0 : (int) ((left + 999) / 1000);
		}
	}

	public boolean isPointSelect() {
		return xCmd >= 0 && GameCanvas.isPointSelect(xCmd - wCmd / 2, yCmd - hCmd / 2, wCmd, hCmd);
	}

	/** A tap on the placed button picks it; a press over it shows it pressed. */
	public void updatePointer() {
		updateTime();
		if (xCmd < 0) {
			return;
		}
		if (GameCanvas.isPointerDown) {
			isSelect = GameCanvas.isPoint(xCmd - wCmd / 2, yCmd - hCmd / 2, wCmd, hCmd);
		}
		if (isPointSelect()) {
			GameCanvas.isPointerSelect = false;
			isSelect = false;
			perform();
		}
	}

	public String getCaption() {
		if (timeSelect > 0) {
			return caption + " (" + timeSelect + ")";
		}
		return caption;
	}

	/** Draws the button centred at x, y. */
	public void paint(mGraphics g, int x, int y) {
		updateTime();
		if (fraImg != null) {
			if (fraImg.imgFrame != null && fraImg.imgFrame.image != null) {
				fraImg.drawFrame(isSelect ? 1 % fraImg.nFrame : 0, x, y, 0, 3, g);
				return;
			}
			// the image is missing: a small plain button, with a cross when it has no caption
			g.setColor(0x3a2208);
			g.fillRoundRect(x - wCmd / 2, y - hCmd / 2, wCmd, hCmd, 4, 4);
			g.setColor(isSelect ? 0xe0a030 : 0xa8641c);
			g.fillRoundRect(x - wCmd / 2 + 1, y - hCmd / 2 + 1, wCmd - 2, hCmd - 2, 4, 4);
			if (caption == null || caption.length() == 0) {
				g.setColor(0xffffff);
				g.drawLine(x - 4, y - 4, x + 4, y + 4);
				g.drawLine(x - 4, y + 4, x + 4, y - 4);
			} else {
				paintCaption(g, x, y - 5, 2);
			}
			return;
		}
		int w = wButtonCmd, h = hButtonCmdNor;
		g.setColor(0x3a2208);
		g.fillRoundRect(x - w / 2, y - h / 2, w, h, 6, 6);
		g.setColor(isSelect ? 0xe0a030 : 0xa8641c);
		g.fillRoundRect(x - w / 2 + 1, y - h / 2 + 1, w - 2, h - 2, 6, 6);
		g.setColor(isSelect ? 0xffd070 : 0xd08a30);
		g.fillRoundRect(x - w / 2 + 2, y - h / 2 + 2, w - 4, h / 2 - 2, 4, 4);
		paintCaption(g, x, y - 5, 2);
	}

	void paintCaption(mGraphics g, int x, int y, int align) {
		String s = getCaption();
		if (s == null || s.length() == 0) {
			return;
		}
		int xs = x;
		if (fraCaption != null) {
			int wf = fraCaption.frameWidth;
			if (align == 2) {
				int wAll = wf + 2 + font.getWidth(s);
				fraCaption.drawFrame(idFraCaption, x - wAll / 2, y + 5, 0, mGraphics.VCENTER | mGraphics.LEFT, g);
				xs = x - wAll / 2 + wf + 2;
				align = 0;
			} else {
				fraCaption.drawFrame(idFraCaption, x, y + 5, 0, mGraphics.VCENTER | mGraphics.LEFT, g);
				xs = x + wf + 2;
			}
		}
		font.drawString(g, s, xs, y, align);
	}

	/** A row of a menu: the item icon if any, then the caption. */
	public void paintCaptionImageMenu(mGraphics g, int x, int y, int align, boolean isSelect) {
		int xs = x;
		if (item != null) {
			int wi = 20;
			int wAll = wi + 4 + font.getWidth(getCaption());
			int xi = align == 2 ? x - wAll / 2 : x;
			item.paint(g, xi + wi / 2, y + 5, wi);
			xs = xi + wi + 4;
			align = 0;
		}
		mFont f = font;
		if (isSelect && f == mFont.tahoma_7b_white) {
			f = mFont.tahoma_7b_yellow;
		}
		mFont old = font;
		font = f;
		paintCaption(g, xs, y, align);
		font = old;
	}
}
