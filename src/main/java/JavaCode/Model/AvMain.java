package JavaCode.Model;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

/**
 * Base of screens, dialogs, tabs and the message reader: the soft-key commands (left, center,
 * right), the back/ok/menu shortcuts, the command callbacks and the shared interface drawing.
 */
public class AvMain {

	public iCommand left, center, right;
	public iCommand backCMD, okCMD, menuCMD;

	// interface images, loaded by LoadImageStatic.loadImageInterface
	public static FrameImage fraMoney, fraCheck, fraClanLevelUp, fraDelay, fraDelay2, fraIconMoon, fraQuest,
			fraStatusOnline, fraBorderClan;
	public static mImage imgBannerClan, imgChatClan, imgDonateClan, imgHand, imgJoin, imgLvClan, imgPlusClan;

	/**
	 * Text colours by index: 0 white, 1 green (HP gained), 2 purple, 3 yellow, 4 blue (MP gained),
	 * 5 orange, 6 red, 7 black (the usual border).
	 */
	public static final int[] colorText = { 0xffffff, 0x22c322, 0xc77dff, 0xffe800, 0x3a8cff, 0xff8c00, 0xff2a2a,
			0x000000 };
	public static mFont[] fontColor, fontColorBold;
	/** Colours of menus and tabs: 0 background, 1 row, 2 selected row, 3 text, 4 separator. */
	public static int[] colorMenu = { 0x3b2a1a, 0x5a4028, 0x8a6a30, 0xffffff, 0xc8a060 };
	/** Box colours of paintRect: fill, border, light edge. */
	public static final int[][] colorRect = { { 0x3b2a1a, 0xc8a060, 0x5a4028 }, { 0x1c3350, 0x6aa0d8, 0x2c4a70 },
			{ 0x4a2a10, 0xe0b070, 0x6a4020 }, { 0x2a2a2a, 0x909090, 0x404040 }, { 0x5a3a1a, 0xf0c878, 0x7a5a30 } };

	/** Called when a command with this object as listener is picked. */
	public void commandPointer(int index, int subIndex) {
	}

	/** Called for soft-key commands that carry no listener of their own. */
	public void commandTab(int index, int subIndex) {
		commandPointer(index, subIndex);
	}

	public void paint(mGraphics g) {
		paintCmd(g);
	}

	/** Tick whose input this object already handled (subclasses often handle it before super.update). */
	int tickInput = -1;

	/** Dialogs, tabs and the chat box read their keys and taps here, once a tick. */
	public void update() {
		if (tickInput != GameCanvas.gameTick) {
			updatekey();
			updatePointer();
		}
	}

	/** True when updatekey or updatePointer already ran this tick. */
	public boolean isInputDone() {
		return tickInput == GameCanvas.gameTick;
	}

	/** Marks this tick's input as handled (by this object or on its behalf), so it is not read again. */
	public void setInputDone() {
		tickInput = GameCanvas.gameTick;
	}

	/** Soft keys and fire run the left, right and center commands. */
	public void updatekey() {
		tickInput = GameCanvas.gameTick;
		if (GameCanvas.keyMyHold[GameCanvas.KEY_LEFT_SOFT]) {
			GameCanvas.clearKeyHold(GameCanvas.KEY_LEFT_SOFT);
			doCommand(left);
		} else if (GameCanvas.keyMyHold[GameCanvas.KEY_RIGHT_SOFT]) {
			GameCanvas.clearKeyHold(GameCanvas.KEY_RIGHT_SOFT);
			doCommand(right);
		} else if (GameCanvas.keyMyHold[5] && center != null) {
			GameCanvas.clearKeyHold(5);
			doCommand(center);
		}
	}

	/** Taps on the left, center and right command buttons. */
	public void updatePointer() {
		tickInput = GameCanvas.gameTick;
		if (!GameCanvas.isPointerSelect) {
			return;
		}
		iCommand[] cmds = { left, center, right };
		for (int i = 0; i < cmds.length; i++) {
			iCommand cmd = cmds[i];
			if (cmd != null && cmd.isPointSelect()) {
				GameCanvas.isPointerSelect = false;
				doCommand(cmd);
				return;
			}
		}
	}

	/** PC keys: fire runs the ok command. */
	public void updatekeyPC() {
		if (GameCanvas.keyMyHold[5] && okCMD != null) {
			GameCanvas.clearKeyHold(5);
			doCommand(okCMD);
		}
	}

	/** A command with its own listener or action runs that; otherwise this object handles it. */
	public void doCommand(iCommand cmd) {
		if (cmd == null) {
			return;
		}
		if (cmd.action != null || cmd.listener != null) {
			cmd.perform();
		} else {
			commandTab(cmd.index, cmd.subIndex);
		}
	}

	/** Back runs the back command; false when there is none. */
	public boolean keyBack() {
		if (backCMD == null) {
			return false;
		}
		doCommand(backCMD);
		return true;
	}

	/** Draws left, center and right: at their own place on touch, else in the bottom bar. */
	public void paintCmd(mGraphics g) {
		GameCanvas.resetTrans(g);
		if (GameCanvas.isTouch) {
			if (left != null && left.xCmd >= 0) {
				left.paint(g, left.xCmd, left.yCmd);
			}
			if (center != null && center.xCmd >= 0) {
				center.paint(g, center.xCmd, center.yCmd);
			}
			if (right != null && right.xCmd >= 0) {
				right.paint(g, right.xCmd, right.yCmd);
			}
			return;
		}
		int y = GameCanvas.h - GameCanvas.hCommand / 2;
		if (left != null) {
			left.paint(g, iCommand.wButtonCmd / 2 + 2, y);
		}
		if (center != null) {
			center.paint(g, GameCanvas.hw, y);
		}
		if (right != null) {
			right.paint(g, GameCanvas.w - iCommand.wButtonCmd / 2 - 2, y);
		}
	}

	/**
	 * Places a command at a soft-key slot: 0 left, 1 center, 2 right, at the bottom of the screen.
	 */
	public static iCommand setPosCMD(iCommand cmd, int pos) {
		int y = GameCanvas.h - iCommand.hButtonCmdNor / 2 - 2;
		int x;
		if (pos == 0) {
			x = iCommand.wButtonCmd / 2 + 2;
		} else if (pos == 1) {
			x = GameCanvas.hw;
		} else {
			x = GameCanvas.w - iCommand.wButtonCmd / 2 - 2;
		}
		cmd.setPos(x, y, null, cmd.caption);
		return cmd;
	}

	/** Keeps a selection in 0..max: wrapping around when isLoop, else clamped. */
	public static int resetSelect(int select, int max, boolean isLoop) {
		if (select < 0) {
			select = isLoop ? max : 0;
		} else if (select > max) {
			select = isLoop ? 0 : max;
		}
		if (select < 0) {
			select = 0;
		}
		return select;
	}

	// ------------------------------------------------------------------ text

	static void initFont() {
		if (fontColor == null) {
			fontColor = new mFont[colorText.length];
			fontColorBold = new mFont[colorText.length];
			for (int i = 0; i < colorText.length; i++) {
				fontColor[i] = new mFont(colorText[i], 10, false);
				fontColorBold[i] = new mFont(colorText[i], 10, true);
			}
		}
	}

	static int fixColor(int color) {
		if (color < 0 || color >= colorText.length) {
			return 0;
		}
		return color;
	}

	public static mFont setTextColor(int color) {
		initFont();
		return fontColor[fixColor(color)];
	}

	public static mFont setTextColorName(int color) {
		initFont();
		return fontColorBold[fixColor(color)];
	}

	/** Text in colour colorText with a one-pixel border in colour colorBorder. */
	public static void FontBorderColor(mGraphics g, String str, int x, int y, int align, int color, int colorBorder) {
		initFont();
		mFont b = fontColorBold[fixColor(colorBorder)];
		b.drawString(g, str, x - 1, y, align);
		b.drawString(g, str, x + 1, y, align);
		b.drawString(g, str, x, y - 1, align);
		b.drawString(g, str, x, y + 1, align);
		fontColorBold[fixColor(color)].drawString(g, str, x, y, align);
	}

	public static void FontBorderSmall(mGraphics g, String str, int x, int y, int align, int color) {
		initFont();
		mFont b = fontColor[7];
		b.drawString(g, str, x + 1, y, align);
		b.drawString(g, str, x, y + 1, align);
		fontColor[fixColor(color)].drawString(g, str, x, y, align);
	}

	/** Text with a dark shadow below it. */
	public static void Font3dColor(mGraphics g, String str, int x, int y, int align, int color) {
		Font3dColor(g, str, x, y, align, color, 7);
	}

	public static void Font3dColor(mGraphics g, String str, int x, int y, int align, int color, int colorShadow) {
		initFont();
		fontColorBold[fixColor(colorShadow)].drawString(g, str, x, y + 1, align);
		fontColorBold[fixColor(color)].drawString(g, str, x, y, align);
	}

	public static void Font3dWhite(mGraphics g, String str, int x, int y, int align) {
		Font3dColor(g, str, x, y, align, 0, 7);
	}

	// ------------------------------------------------------------------ boxes

	/**
	 * A rounded box: type picks the colour set, color (1 pale, 2 and more stronger edge) the
	 * border. Type 0 with color 0 is the tan field of a focused text box (TField draws its text
	 * black and its hint white in it).
	 */
	public static void paintRect(mGraphics g, int x, int y, int w, int h, byte type, int color) {
		if (type == 0 && color == 0) {
			g.setColor(0x6a4a20);
			g.fillRoundRect(x, y, w, h, 6, 6);
			g.setColor(0xc09860);
			g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 5, 5);
			return;
		}
		int[] c = colorRect[type < 0 || type >= colorRect.length ? 0 : type];
		g.setColor(c[1]);
		g.fillRoundRect(x, y, w, h, 6, 6);
		g.setColor(color == 1 ? c[2] : c[0]);
		int b = color >= 2 ? 2 : 1;
		g.fillRoundRect(x + b, y + b, w - b * 2, h - b * 2, 5, 5);
	}

	/** The thin frame of an item cell. */
	public static void paintDrawRect(mGraphics g, int x, int y, int w, int h) {
		g.setColor(0x8a6a30);
		g.drawRect(x, y, w, h);
	}

	/** A square button, lit when select is 1. */
	public static void paintRectButton(mGraphics g, int x, int y, int w, int h, int select) {
		g.setColor(select == 1 ? 0xffe800 : 0xc8a060);
		g.fillRoundRect(x, y, w, h, 4, 4);
		g.setColor(select == 1 ? 0x8a5a20 : 0x5a4028);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 3, 3);
	}

	/** A light paper sheet; the top band of wTitle width holds the title. */
	public static void paintPaper(mGraphics g, int x, int y, int w, int h, int wTitle) {
		g.setColor(0x7a5a30);
		g.fillRoundRect(x, y, w, h, 8, 8);
		g.setColor(0xf2e2b8);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 6, 6);
		g.setColor(0xe0c890);
		g.fillRect(x + (w - wTitle) / 2 + 4, y + 4, wTitle - 8, 20);
	}

	/** A paper sheet with rolled edges at top and bottom. */
	public static void paintPaper_UpDown(mGraphics g, int x, int y, int w, int h, int wRoll) {
		paintPaper(g, x, y, w, h, w);
		g.setColor(0xa07840);
		g.fillRoundRect(x - 2, y - 3, w + 4, 7, 3, 3);
		g.fillRoundRect(x - 2, y + h - 4, w + 4, 7, 3, 3);
	}

	/** The frame of the wanted posters; type picks its tint. */
	public static void paintBG_Wanted(mGraphics g, int x, int y, int w, int h, int type) {
		int[] tint = { 0xe8d0a0, 0xd8c090, 0xc8b080, 0xf0dcb0 };
		g.setColor(0x5a3a1a);
		g.fillRect(x, y, w, h);
		g.setColor(tint[type < 0 || type >= tint.length ? 0 : type]);
		g.fillRect(x + 2, y + 2, w - 4, h - 4);
	}

	public static void paintBG_Wanted_Room(mGraphics g, int x, int y, int w, int h) {
		g.setColor(0x3a2410);
		g.fillRoundRect(x, y, w, h, 8, 8);
		g.setColor(0x6a4a28);
		g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 6, 6);
	}

	/** The box of achievements and PvP. */
	public static void paintBG_AChi(mGraphics g, int x, int y, int w, int h, int type) {
		paintRect(g, x, y, w, h, (byte) 1, type);
	}

	/** A lit band marking the selected row. */
	public void paintSelect(mGraphics g, int x, int y, int w, int h) {
		g.setColor(0xffe800);
		g.fillRoundRect(x, y, w, h, 4, 4);
		g.setColor(0x8a6a30);
		g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 4, 4);
	}
}
