package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.networklogicglobal.GlobalService;
import JavaCode.networklogicglobal.ReadMessenge;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * The check list of a dungeon (CHECK_LIST_PHO_BANG): the party members, marked when they have
 * arrived (typeOnline 1) or left (2). The first member holds the key and may start; everyone may
 * leave. Both answer the server's dialog ReadMessenge.IDDialogPhoBang.
 */
public class ListDungeon extends PaintListScreen {
	public static ListDungeon instance;
	public static mVector vecDungeon = new mVector();
	/** True when the local player is the key holder (the first member). */
	public static boolean isKey = false;

	public iCommand cmdStart, cmdLeave;

	public ListDungeon(byte type, mVector vec, String nameList) {
		super(type, vec, nameList, 200, 200);
		cmdStart = new iCommand(T.start, 30, this);
		cmdLeave = new iCommand(T.leave, 31, this);
		vecMenu.removeAllElements();
		if (isKey)
			vecMenu.addElement(cmdStart);
		vecMenu.addElement(cmdLeave);
		if (!GameCanvas.isTouch)
			vecMenu.addElement(cmdClose);
		okCMD = isKey ? cmdStart : cmdLeave;
		menuCMD = null;
		idCommand = 0;
		setPosCmdNew(0, vecMenu);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 30:
			GlobalService.gI().Choice_Dialog_server(ReadMessenge.IDDialogPhoBang, (byte) 0);
			break;
		case 31:
			GlobalService.gI().Choice_Dialog_server(ReadMessenge.IDDialogPhoBang, (byte) 1);
			GameCanvas.gameScr.Show();
			break;
		default:
			super.commandPointer(index, subIndex);
			break;
		}
	}

	/** Number of members who have arrived. */
	public static int getNumReady() {
		int n = 0;
		for (int i = 0; i < vecDungeon.size(); i++)
			if (((InfoMemList) vecDungeon.elementAt(i)).typeOnline == 1)
				n++;
		return n;
	}

	@Override
	public void paintBg(mGraphics g) {
		super.paintBg(g);
		mFont.tahoma_7_black.drawString(g, getNumReady() + "/" + vecDungeon.size(), xSub + wSub - 22, ySub + hSub - GameCanvas.hText - 4, 1);
	}

	@Override
	public void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int index, int wsub) {
		if (mem == null)
			return;
		String name = mem.name;
		if (mem.Lv >= 0)
			name += " - " + T.Lv + " " + mem.Lv;
		// 1 arrived, 2 left the map, anything else not there yet
		fraStatusOnline.drawFrame(mem.typeOnline == 1 ? 1 : 0, xpaint + 5, ypaint + 5, 0, 3, g);
		(index == 0 ? mFont.tahoma_7b_red : mFont.tahoma_7b_black).drawString(g, name, xpaint + 14, ypaint, 0);
		if (mem.typeOnline == 2)
			mFont.tahoma_7_black.drawString(g, T.leave, xpaint + 14, ypaint + GameCanvas.hText, 0);
	}
}
