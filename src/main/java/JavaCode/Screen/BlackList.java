/*
 * Shows the player's black list as a PaintListScreen and builds menus for the selected entry. The
 * constructor creates an update command with index 14, which commandPointer handles by running the
 * game screen's black list command and setting isLoad; every other index goes to the parent.
 * doMenu and doMenuTouchPlayer build popup menus from the entry at idSelect, and paintInfo draws
 * one row.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class BlackList extends PaintListScreen { 
    public static BlackList instance; 
    byte page;
    iCommand cmdUpdateBlackList; 
	public BlackList(byte atk, mVector vec, String nameObj, byte page) { 
        super(atk, vec, nameObj, 200, 180);
        this.page = page; 
        this.cmdUpdateBlackList = new iCommand(T.update, 14, this); 
	}
    /**
     * Index 14 is the index given to cmdUpdateBlackList in the constructor.
     */
    public void commandPointer(int index, int subIndex) { 
        switch (index) { 
        case 14:
        	GameCanvas.gameScr.cmdBlackList.perform();
    		isLoad = true; 
            break;
        default:
            super.commandPointer(index, subIndex);
            break;
        }
	} 
    public void doMenuTouchPlayer() { 
        if (vecPlayer.size() != 0) { 
            memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
            // A menu opens only for entries other than the local player.
            if (memCur != null && memCur.id != GameScreen.player.ID) {
                mVector vec = new mVector();
                vec.addElement(cmdInfoPlayer);
                vec.addElement(cmdMove);
                if (vec.size() > 0) { 
                    GameCanvas.menu.startAt(vec, 2, memCur.name);
                }
            } 
        } 
    } 
    public void doMenu() { 
        mVector vec = new mVector(); 
        String nameMenu = T.menu;
        if (vecPlayer.size() > 0) { 
            memCur = (InfoMemList) vecPlayer.elementAt(idSelect); 
            // On touch devices the info and move commands are left out, so the menu holds only the
            // update command and keeps the T.menu title.
            if (memCur != null && !GameCanvas.isTouch) { 
                vec.addElement(cmdInfoPlayer);
                nameMenu = memCur.name;
            } 
        }
        vec.addElement(cmdUpdateBlackList);
        if (!GameCanvas.isTouch) {
            vec.addElement(cmdMove);
        }
        GameCanvas.menu.startAt(vec, 2, nameMenu);
    } 
	public void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int index, int wsub){ 
        if (mem != null) { 
            String name = mem.name;
            // A negative level adds no suffix; Lv 12 gives name + " - " + T.Lv + " 12".
            if (mem.Lv >= 0) { 
                name += " - " + T.Lv + " " +  mem.Lv;
            }
            this.fraStatusOnline.drawFrame(mem.typeOnline, xpaint + 25, ypaint + 5, 0, 3, g);
            mFont.tahoma_7b_black.drawString(g, name, xpaint + 30, ypaint, 0);
            mFont.tahoma_7_black.drawString(g, mem.info, xpaint + 25, ypaint + GameCanvas.hText, 0);
            // The head is drawn 32 px below the middle of the row.
            MainObject.paintHeadEveryWhere(g, mem.head, mem.hair, mem.hat, xpaint + 10, ypaint + this.hItem / 2 + 32, 0);
        } 
	}
}
