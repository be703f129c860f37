package JavaCode.Model;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Object.MainObject;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The pop-up menu of iCommands, one row each, menuW high and wUni wide, shown at menuX, menuY and
 * scrolled by cmx. It also shows the talk of an NPC (startAt_NPC): the text runs in a box at the
 * bottom of the screen with the commands above it. TabMenu uses the same rows inside a tab.
 */
public class Menu {

	public static final byte TYPE_LIST = 0, TYPE_NPC = 1, TYPE_DYNAMIC = 2;

	public boolean isShowMenu;
	public mVector menuItems = new mVector();
	public int menuSelectedItem;
	public int menuX, menuY, menuW = 26, menuH, wUni = 120, menuTemY;
	public int cmx, cmtoX, cmxLim;
	public int sizeMenu;
	public int timeShowSelect;
	public String title = "";
	public byte typeMenu;
	public int IdMenu;
	public int idNPC;
	public byte typeObjNPC;
	public RunWord runText;
	int xChat, yChat, wChat, hChat;
	int pyDown, cmxDown;
	boolean isDrag;

	/** A list of commands with a title; pos 2 centres it, other values put it on the left. */
	public void startAt(mVector vec, int pos, String title) {
		typeMenu = TYPE_LIST;
		runText = null;
		this.title = title == null ? "" : title;
		setItems(vec);
		menuW = GameCanvas.isTouch ? 28 : 20;
		wUni = mFont.tahoma_7b_white.getWidth(this.title) + 20;
		for (int i = 0; i < menuItems.size(); i++) {
			iCommand c = (iCommand) menuItems.elementAt(i);
			int wc = mFont.tahoma_7b_white.getWidth(c.caption == null ? "" : c.caption) + (c.item != null ? 44 : 20);
			if (wc > wUni) {
				wUni = wc;
			}
		}
		if (wUni < 100) {
			wUni = 100;
		}
		if (wUni > GameCanvas.w - 10) {
			wUni = GameCanvas.w - 10;
		}
		int hTitle = GameCanvas.hText + 8;
		menuH = menuItems.size() * menuW;
		if (menuH > GameCanvas.h - hTitle - 20) {
			menuH = (GameCanvas.h - hTitle - 20) / menuW * menuW;
		}
		sizeMenu = menuH / menuW;
		menuX = pos == 2 || pos == 4 ? GameCanvas.hw - wUni / 2 : 5;
		menuY = GameCanvas.hh - (menuH + hTitle) / 2 + hTitle;
		menuTemY = menuY;
		cmxLim = menuItems.size() * menuW - menuH;
		if (cmxLim < 0) {
			cmxLim = 0;
		}
		menuSelectedItem = GameCanvas.isTouch ? -1 : 0;
		show();
	}

	/** A server menu: picking an entry sends it back with ID and the NPC's id. */
	public void setinfoDynamic(mVector vec, int pos, int ID, int idNPC, String name) {
		startAt(vec, pos, name);
		typeMenu = TYPE_DYNAMIC;
		IdMenu = ID;
		this.idNPC = idNPC;
	}

	/**
	 * An NPC (or the player, typeObj 0) talks: the text runs in a box at the bottom. With isMenu
	 * the commands are a list over the box, otherwise buttons on it.
	 */
	public void startAt_NPC(mVector vec, String chat, int idNPC, byte typeObj, boolean isRunText, int pos,
			boolean isMenu) {
		typeMenu = TYPE_NPC;
		this.idNPC = idNPC;
		this.typeObjNPC = typeObj;
		setItems(vec);
		MainObject obj = MainObject.get_Object(idNPC, typeObj);
		title = obj != null && obj.name != null ? obj.name : "";
		wChat = GameCanvas.w - 20;
		if (wChat > 300) {
			wChat = 300;
		}
		xChat = GameCanvas.hw - wChat / 2;
		mFont f = mFont.tahoma_7_black;
		String[] lines = f.splitFontArray(chat == null ? "" : chat, wChat - 16);
		hChat = lines.length * GameCanvas.hText + 26;
		if (hChat < 50) {
			hChat = 50;
		}
		yChat = GameCanvas.h - hChat - 4;
		runText = new RunWord();
		runText.startDialogChain(chat == null ? "" : chat, 0, xChat + 8, yChat + 20, wChat - 16, f);
		if (!isRunText) {
			runText.nextDlgStep();
		}
		menuW = GameCanvas.isTouch ? 28 : 20;
		wUni = iCommand.wButtonCmd + 30;
		for (int i = 0; i < menuItems.size(); i++) {
			iCommand c = (iCommand) menuItems.elementAt(i);
			int wc = mFont.tahoma_7b_white.getWidth(c.caption == null ? "" : c.caption) + (c.item != null ? 44 : 20);
			if (wc > wUni) {
				wUni = wc;
			}
		}
		menuH = menuItems.size() * menuW;
		if (menuH > yChat - 10) {
			menuH = (yChat - 10) / menuW * menuW;
		}
		sizeMenu = menuW > 0 ? menuH / menuW : 0;
		menuX = xChat + wChat - wUni;
		menuY = yChat - menuH - 4;
		menuTemY = menuY;
		cmxLim = menuItems.size() * menuW - menuH;
		if (cmxLim < 0) {
			cmxLim = 0;
		}
		menuSelectedItem = GameCanvas.isTouch ? -1 : 0;
		show();
	}

	public void startAt_NPC_Quest(mVector vec, String chat, int idObj, byte typeObj, boolean isRunText, int pos) {
		startAt_NPC(vec, chat, idObj, typeObj, isRunText, pos, true);
	}

	/** The rows of a TabMenu: its geometry is set by the tab. */
	public void startTabMenu(mVector vec) {
		typeMenu = TYPE_LIST;
		setItems(vec);
		sizeMenu = menuW > 0 ? menuH / menuW : 0;
		cmxLim = menuItems.size() * menuW - menuH;
		if (cmxLim < 0) {
			cmxLim = 0;
		}
		if (menuSelectedItem >= menuItems.size()) {
			menuSelectedItem = menuItems.size() - 1;
		}
	}

	void setItems(mVector vec) {
		menuItems = vec == null ? new mVector() : vec;
		cmx = cmtoX = 0;
	}

	void show() {
		isShowMenu = true;
		timeShowSelect = 0;
		GameCanvas.menuCur = this;
		GameCanvas.clearAll();
	}

	public void doCloseMenu() {
		isShowMenu = false;
		runText = null;
		GameCanvas.clearAll();
	}

	/** Runs the row i: list menus close first, NPC talks leave closing to the command. */
	void perform(int i) {
		if (i < 0 || i >= menuItems.size()) {
			return;
		}
		iCommand cmd = (iCommand) menuItems.elementAt(i);
		if (cmd.action == null && cmd.listener == null && typeMenu != TYPE_LIST) {
			doCloseMenu();
			GlobalService.gI().Dynamic_Menu((short) idNPC, (byte) IdMenu, (byte) i);
			return;
		}
		if (typeMenu != TYPE_NPC) {
			doCloseMenu();
		}
		cmd.perform();
	}

	// ------------------------------------------------------------------ update

	/** The menu shown over the screen: keys, taps, drags and the running text. */
	public void updateMenu() {
		if (timeShowSelect > 0) {
			timeShowSelect--;
		}
		moveCamera();
		if (!isShowMenu) {
			updateTabPointer();
			return;
		}
		if (runText != null) {
			runText.updateDlg();
		}
		updateMenuKey();
		if (!isShowMenu) {
			return;
		}
		updateDrag();
		if (GameCanvas.isPointerSelect) {
			GameCanvas.isPointerSelect = false;
			int i = getRow();
			if (i >= 0) {
				menuSelectedItem = i;
				timeShowSelect = 5;
				perform(i);
				return;
			}
			if (typeMenu == TYPE_NPC && GameCanvas.isPoint(xChat, yChat, wChat, hChat)) {
				// a tap on the talk shows the whole text, then closes a talk with no command
				if (runText != null && !runText.nextDlgStep()) {
					return;
				}
				if (menuItems.size() == 0) {
					doCloseMenu();
				}
				return;
			}
			if (typeMenu != TYPE_NPC || menuItems.size() == 0) {
				doCloseMenu();
			}
		}
	}

	/** Rows of a TabMenu: a tap picks the row. */
	void updateTabPointer() {
		updateDrag();
		if (GameCanvas.isPointerSelect) {
			int i = getRow();
			if (i >= 0) {
				GameCanvas.isPointerSelect = false;
				menuSelectedItem = i;
				timeShowSelect = 5;
				perform(i);
			}
		}
	}

	/** Up and down move the selection, fire runs it. */
	public void updateMenuKey() {
		int size = menuItems.size();
		if (size == 0) {
			if (isShowMenu && GameCanvas.keyMyHold[5]) {
				GameCanvas.clearKeyHold(5);
				if (runText == null || runText.nextDlgStep()) {
					doCloseMenu();
				}
			}
			return;
		}
		boolean isMove = false;
		if (GameCanvas.keyMove(1)) {
			GameCanvas.ClearkeyMove(1);
			menuSelectedItem--;
			isMove = true;
		} else if (GameCanvas.keyMove(3)) {
			GameCanvas.ClearkeyMove(3);
			menuSelectedItem++;
			isMove = true;
		} else if (GameCanvas.keyMyHold[5]) {
			GameCanvas.clearKeyHold(5);
			if (runText != null && !runText.nextDlgStep()) {
				return;
			}
			if (menuSelectedItem < 0) {
				menuSelectedItem = 0;
			}
			perform(menuSelectedItem);
			return;
		}
		if (isMove) {
			menuSelectedItem = AvMain.resetSelect(menuSelectedItem, size - 1, true);
			timeShowSelect = 20;
			if (menuSelectedItem * menuW < cmtoX) {
				cmtoX = menuSelectedItem * menuW;
			} else if ((menuSelectedItem + 1) * menuW > cmtoX + menuH) {
				cmtoX = (menuSelectedItem + 1) * menuW - menuH;
			}
			fixCamera();
		}
		if (isShowMenu && GameCanvas.keyMyHold[GameCanvas.KEY_RIGHT_SOFT]) {
			GameCanvas.clearKeyHold(GameCanvas.KEY_RIGHT_SOFT);
			doCloseMenu();
		}
	}

	int getRow() {
		if (!GameCanvas.isPoint(menuX, menuY, wUni, menuH)) {
			return -1;
		}
		int i = (GameCanvas.py - menuY + cmx) / menuW;
		if (i < 0 || i >= menuItems.size()) {
			return -1;
		}
		return i;
	}

	void updateDrag() {
		if (GameCanvas.isPointerDown && GameCanvas.isPoint(menuX, menuY, wUni, menuH)) {
			if (!isDrag) {
				isDrag = true;
				pyDown = GameCanvas.py;
				cmxDown = cmtoX;
			} else if (GameCanvas.isPointerMove) {
				cmtoX = cmxDown - (GameCanvas.py - pyDown);
				fixCamera();
				cmx = cmtoX;
			}
		} else if (!GameCanvas.isPointerDown) {
			isDrag = false;
		}
	}

	void fixCamera() {
		if (cmtoX > cmxLim) {
			cmtoX = cmxLim;
		}
		if (cmtoX < 0) {
			cmtoX = 0;
		}
	}

	void moveCamera() {
		if (cmx != cmtoX) {
			int d = (cmtoX - cmx) / 2;
			if (d == 0) {
				d = cmtoX > cmx ? 1 : -1;
			}
			cmx += d;
		}
	}

	// ------------------------------------------------------------------ paint

	public void paintMenu(mGraphics g) {
		GameCanvas.resetTrans(g);
		if (typeMenu == TYPE_NPC) {
			paintChat(g);
			if (menuItems.size() == 0) {
				return;
			}
		} else {
			int hTitle = GameCanvas.hText + 8;
			AvMain.paintRect(g, menuX - 4, menuY - hTitle - 4, wUni + 8, menuH + hTitle + 8, (byte) 0, 2);
			mFont.tahoma_7b_yellow.drawString(g, title, menuX + wUni / 2, menuY - hTitle + 2, 2);
		}
		paintRows(g);
	}

	void paintRows(mGraphics g) {
		if (typeMenu == TYPE_NPC) {
			AvMain.paintRect(g, menuX - 2, menuY - 2, wUni + 4, menuH + 4, (byte) 0, 2);
		}
		g.setClip(menuX, menuY, wUni, menuH);
		g.translate(0, -cmx);
		for (int i = 0; i < menuItems.size(); i++) {
			int y = menuY + i * menuW;
			if (y + menuW < menuY + cmx || y > menuY + cmx + menuH) {
				continue;
			}
			boolean isSel = i == menuSelectedItem && (!GameCanvas.isTouch || timeShowSelect > 0);
			g.setColor(isSel ? AvMain.colorMenu[2] : AvMain.colorMenu[1]);
			g.fillRect(menuX + 2, y + 1, wUni - 4, menuW - 2);
			iCommand cmd = (iCommand) menuItems.elementAt(i);
			cmd.paintCaptionImageMenu(g, menuX + wUni / 2, y + menuW / 2 - 5, 2, isSel);
		}
		GameCanvas.resetTrans(g);
	}

	void paintChat(mGraphics g) {
		AvMain.paintRect(g, xChat, yChat, wChat, hChat, (byte) 2, 2);
		g.setColor(0xf2e2b8);
		g.fillRoundRect(xChat + 4, yChat + 16, wChat - 8, hChat - 20, 4, 4);
		AvMain.FontBorderColor(g, title, xChat + 10, yChat + 2, 0, 3, 7);
		if (runText != null) {
			runText.paintText(g, 0);
		}
	}
}
