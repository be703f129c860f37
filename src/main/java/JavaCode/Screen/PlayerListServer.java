/*
 * Shows one page of a server-sent list of players or crews and lets the user page through it. The
 * constructor builds the command row, and the paging commands all go through getPage, which asks
 * the server for a page of the same list type and marks the screen as loading until it arrives.
 * Both menus offer player actions only for a selected row that is not the user's own and not in
 * the crew list.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;
import JavaCode.Object.Potion;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * A list of players (or crews, type 6) sent by the server in pages (LIST_FROM_SERVER). A new
 * instance replaces the old one for every page.
 */
public class PlayerListServer extends PaintListScreen {
	public static PlayerListServer instance;
	public byte page;
	public iCommand cmdNextPage, cmdPrePage, cmdUpdate;

	public PlayerListServer(byte type, mVector vec, String nameList, byte page) {
		super(type, vec, nameList, 200, 220);
		this.page = page;
		cmdNextPage = new iCommand(T.nextpage, 20, this);
		cmdPrePage = new iCommand(T.prepage, 21, this);
		cmdUpdate = new iCommand(T.update, 22, this);
		vecMenu.removeAllElements();
		if (!GameCanvas.isTouch)
			vecMenu.addElement(cmdMenu);
		// The previous-page command exists only past the first page, so page 0 offers no lower
		// page.
		if (page > 0)
			vecMenu.addElement(cmdPrePage);
		vecMenu.addElement(cmdNextPage);
		if (!GameCanvas.isTouch)
			vecMenu.addElement(cmdClose);
		idCommand = 0;
		setPosCmdNew(0, vecMenu);
	}

	/**
	 * Negative requests are clamped, so previous from page 0 asks for page 0 again.
	 */
	void getPage(int p) {
		if (p < 0)
			p = 0;
		isLoad = true;
		GlobalService.gI().List_From_Server(type, (byte) p);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 20:
			getPage(page + 1);
			break;
		case 21:
			getPage(page - 1);
			break;
		case 22:
			// Update asks for the current page again, refreshing its rows.
			getPage(page);
			break;
		default:
			super.commandPointer(index, subIndex);
			break;
		}
	}

	@Override
	public void doMenuTouchPlayer() {
		// An empty list or a selection out of range opens no menu.
		if (vecPlayer.size() == 0 || idSelect < 0 || idSelect >= vecPlayer.size())
			return;
		memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
		// The user's own row and crew rows get no player menu on touch.
		if (memCur == null || memCur.isMe || type == CLAN_LIST)
			return;
		mVector vec = new mVector();
		vec.addElement(cmdInfoPlayer);
		vec.addElement(cmdChat);
		vec.addElement(cmdAddFriend);
		vec.addElement(cmdMove);
		GameCanvas.menu.startAt(vec, 2, memCur.name);
	}

	@Override
	public void doMenu() {
		mVector vec = new mVector();
		String nameMenu = T.menu;
		// Without a valid selected row of another player, the menu keeps the title T.menu and
		// offers only update and paging.
		if (vecPlayer.size() > 0 && idSelect >= 0 && idSelect < vecPlayer.size() && type != CLAN_LIST) {
			memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
			if (memCur != null && !memCur.isMe) {
				vec.addElement(cmdInfoPlayer);
				vec.addElement(cmdChat);
				vec.addElement(cmdAddFriend);
				nameMenu = memCur.name;
			}
		}
		vec.addElement(cmdUpdate);
		if (page > 0)
			vec.addElement(cmdPrePage);
		vec.addElement(cmdNextPage);
		GameCanvas.menu.startAt(vec, 2, nameMenu);
	}

	@Override
	public void paintBg(mGraphics g) {
		super.paintBg(g);
		// Pages are stored from 0 but drawn from 1, so page 0 shows as page 1.
		mFont.tahoma_7_black.drawString(g, T.page + (page + 1), xSub + wSub - 22, ySub + hSub - GameCanvas.hText - 4, 1);
	}

	@Override
	public void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int index, int wsub) {
		if (mem == null)
			return;
		String name = mem.name;
		// A positive rank prefixes the name, for example rank 3 gives "3. " before it.
		if (mem.rank > 0)
			name = mem.rank + ". " + name;
		// Crew rows draw an icon looked up by idmap; player rows draw online state, head and the
		// level suffix instead.
		if (type == CLAN_LIST) {
			MainImage img = Potion.getIconClan(mem.idmap);
			if (img != null && img.img != null)
				g.drawImage(img.img, xpaint + 10, ypaint + hItem / 2 - 2, 3);
		} else {
			if (mem.typeOnline >= 0)
				fraStatusOnline.drawFrame(mem.typeOnline, xpaint + 25, ypaint + 5, 0, 3, g);
			if (mem.Lv >= 0)
				name += " - " + T.Lv + " " + mem.Lv;
			MainObject.paintHeadEveryWhere(g, mem.head, mem.hair, mem.hat, xpaint + 10, ypaint + hItem / 2 + 32, 0);
		}
		(mem.isMe ? mFont.tahoma_7b_red : mFont.tahoma_7b_black).drawString(g, name, xpaint + 30, ypaint, 0);
		if (mem.info != null)
			mFont.tahoma_7_black.drawString(g, mem.info, xpaint + 25, ypaint + GameCanvas.hText, 0);
	}
}
