/*
 * Lists the player's friends in a PaintListScreen panel, backed by Player.vecFriendList and shared
 * through a lazily created single instance. Menus offer info, chat, remove and move for the
 * selected entry, plus a refresh command. Remove and refresh send a Friend request with action 1
 * or 2 through GlobalService, and all other commands go to the parent screen. Each row shows an
 * online-status icon, the name with its level, an info line and the friend's head.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class FriendList extends PaintListScreen {
    
    iCommand cmdRemoveFriend = new iCommand(T.delFriend, 10, this);
    iCommand cmdRefresh = new iCommand(T.update, 11, this);
    public static FriendList instance;
    
    /**
     * The first call builds the instance on Player.vecFriendList, so later calls share its list
     * and state.
     */
    public static FriendList gI() {
        if (instance == null) {
            instance = new FriendList((byte) -2, Player.vecFriendList);
        }
        return instance;
    }
    public static boolean isGetListFriend = false;

    public FriendList(byte idtab1, mVector vecDetail1) {
        super(idtab1, vecDetail1, T.friendList, 200, 180);
        vecMenu.removeAllElements();
        // Touch devices get refresh in the command bar and close on the right. Other devices get a
        // menu command and close in vecMenu.
        if (!GameCanvas.isTouch) {
            vecMenu.addElement(cmdMenu);
        } else {
            vecMenu.addElement(cmdRefresh);
        }
        if (GameCanvas.isTouch) {
            right = cmdClose;
        }else {
            vecMenu.addElement(cmdClose);
        }
        backCMD = cmdClose;
        menuCMD = cmdMenu;
        okCMD = cmdMenu;
        idCommand = 0;
        setPosCmdNew(0, vecMenu);
    }

    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {
            case 10:
                // Removal sends the id of the entry last picked in a menu; with no entry picked,
                // nothing is sent.
                if(memCur != null){
                    GlobalService.gI().Friend((byte) 1, memCur.id);
                }
                break;
            case 11:
                 GlobalService.gI().Friend((byte) 2, 0);
                break;
            default:
                super.commandPointer(index, subIndex);
                break;
        }
    }

    @Override
    public void doMenuTouchPlayer() {
        // No menu opens for an empty list, an out-of-range selection or the player's own entry.
        if (vecPlayer.size() == 0) {
            return;
        }
        if (idSelect >= 0 && idSelect < vecPlayer.size()) {
            memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
            if (memCur != null && memCur.id != GameScreen.player.ID) {
                mVector vec1 = new mVector();
                vec1.addElement(cmdInfoPlayer);
                vec1.addElement(cmdChat);
                vec1.addElement(cmdRemoveFriend);
                vec1.addElement(cmdMove);
                GameCanvas.menu.startAt(vec1, 2, memCur.name);

            }
        }
    }

    @Override
    public void doMenu() {
        mVector vec = new mVector();
        String nametitle = T.menu;
        // Refresh is always offered. Without a valid selection the menu has only refresh and the
        // title stays T.menu.
        if (idSelect >= 0 && idSelect < vecPlayer.size()) {
            memCur = (InfoMemList) vecPlayer.elementAt(idSelect);
            if (memCur != null) {
                vec.addElement(cmdInfoPlayer);
                vec.addElement(cmdChat);
                vec.addElement(cmdRemoveFriend);
                vec.addElement(cmdMove);
                nametitle = memCur.name;
            }
        }
        vec.addElement(cmdRefresh);
        GameCanvas.menu.startAt(vec, 2, nametitle);
    }

    @Override
    public void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int indexItem, int wWi) {
        if (mem == null) {
            return;
        }
        String name = mem.name;
        // A negative level is hidden. For level 12 the line reads name + " - " + T.Lv + " 12".
        if (mem.Lv >= 0) {
            name += " - " + T.Lv + " " + mem.Lv;
        }
        // typeOnline picks the status frame, drawn left of the name, which starts 5 px further
        // right.
        fraStatusOnline.drawFrame(mem.typeOnline, xpaint + 25, ypaint + 5, 0, 3, g);
        mFont.tahoma_7b_black.drawString(g, name, xpaint + 30, ypaint, 0);
        mFont.tahoma_7_black.drawString(g, mem.info, xpaint + 25, ypaint + GameCanvas.hText, 0);
        MainObject.paintHeadEveryWhere(g, mem.head, mem.hair, mem.hat, xpaint + 10, ypaint + hItem / 2 + 32, 0);
    }
}
