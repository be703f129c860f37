package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameTestBase;

import JavaCode.Component.MsgDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.Menu;
import JavaCode.Object.MainObject;

import standin.World;

/** What the market and workshop tests share: talking to an NPC, picking a menu entry. */
public abstract class WorkshopTestBase extends GameTestBase {

	/** Talks to the workshop NPC (again, if the talk did not take) and picks an entry of its menu. */
	protected void openWorkshop(String entry) {
		Menu m = GameCanvas.menu;
		assertTrue("the workshop NPC on the map",
				host.waitFor(() -> MainObject.get_Object(standin.WorldData.CRAFT_NPC, (byte) 2) != null, 20000));
		assertTrue("the workshop menu", host.waitFor(() -> {
			talkTo(standin.WorldData.CRAFT_NPC);
			return host.waitFor(() -> m.isShowMenu && row(m, entry) >= 0, 8000);
		}, 30000));
		pickMenu(entry);
	}

	/** Waits for the menu and taps its entry of that caption (scrolling it into view first). */
	protected void pickMenu(String caption) {
		Menu m = GameCanvas.menu;
		assertTrue("menu with " + caption, host.waitFor(() -> m.isShowMenu && row(m, caption) >= 0, 15000));
		int i = row(m, caption);
		int x = m.menuX + m.wUni / 2;
		int y = m.menuY + i * m.menuW + m.menuW / 2 - m.cmx;
		if (y > m.menuY + m.menuH - m.menuW / 2) {
			int d = y - (m.menuY + m.menuH - m.menuW);
			host.drag(x, m.menuY + m.menuH - 4, x, m.menuY + m.menuH - 4 - d);
			host.waitFor(() -> m.cmx == m.cmtoX, 3000);
			y = m.menuY + i * m.menuW + m.menuW / 2 - m.cmx;
		}
		host.tap(x, y);
	}

	static int row(Menu m, String caption) {
		for (int i = 0; i < m.menuItems.size(); i++)
			if (caption.equals(((iCommand) m.menuItems.elementAt(i)).caption))
				return i;
		return -1;
	}

	/** Enters the game and opens an entry of the workshop NPC's menu (WorldData.CRAFT_NPC). */
	protected World.Char enterAndOpen(String name, String entry) {
		World.Char ch = enterGame(name);
		openWorkshop(entry);
		return ch;
	}

	void closeDialog() {
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);
		host.waitFor(() -> GameCanvas.currentDialog == null, 3000);
	}

	/** A field of a screen that the screen keeps to itself (its commands, its state). */
	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = null;
			for (Class<?> c = o.getClass(); f == null && c != null; c = c.getSuperclass())
				try {
					f = c.getDeclaredField(name);
				} catch (NoSuchFieldException e) {
				}
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
