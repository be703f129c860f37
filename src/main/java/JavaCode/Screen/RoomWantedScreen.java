/*
 * Shows a panel over the previous screen with the player's own wanted card, a status line and two
 * chest slots, and sends room and chest requests through GlobalService. setAction switches among
 * states 0 to 3, and each state picks the status text and which commands are listed in vecCmd and
 * bound to okCMD, backCMD, center and right. On touch devices the panel draws and hit-tests vecCmd
 * itself. On key devices idSelect moves between the two chest slots and the base class handles the
 * soft keys. setAction writes through the static instance, so instance must be assigned before it
 * is called.
 */
package JavaCode.Screen;

import JavaCode.Component.MainTab;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class RoomWantedScreen extends MainScreen {

    /**
     * Field initializers run before this body, so x and y are already centred when y is raised by
     * 18 on key devices; for example, hh=160 gives y=160-107=53, and then 35.
     */
    public RoomWantedScreen() {
        if (!GameCanvas.isTouch) {
            y -= 18;
        }

        // The card is built from GameScreen.player so WantedScreen.paintInfo draws the player's
        // own entry; GameScreen.player must be non-null here.
        infoPlayer = new InfoMemList(GameScreen.player.ID);
        infoPlayer.name = GameScreen.player.name;
        infoPlayer.charShow = GameScreen.player;


        // The indexes -1, 1, 2 and 3 given here are the cases that commandPointer dispatches on.
        cmdClose = new iCommand(T.close, -1, this);
        cmdFind = new iCommand(T.find, 1, this);
        cmdCancle = new iCommand(T.findCancle, 2, this);
        cmdActionChest = new iCommand(T.open, 3, this);
        if (GameCanvas.isTouch) {
            // cmdFind and cmdCancle share one position because setAction never lists both in
            // vecCmd at once.
            cmdFind.setPos(x + 190, y + 169, null, cmdFind.caption);
            cmdCancle.setPos(x + 190, y + 169, null, cmdCancle.caption);
            cmdClose.setPos(x + w - 13, y + 13, MainTab.fraCloseTab, "");
        } else {
            setPosCMD(cmdFind, 0);
            setPosCMD(cmdCancle, 0);
            setPosCMD(cmdClose, 2);
            setPosCMD(cmdActionChest, 1);
            // idSelect starts at -1 from its initializer; only key devices begin with the first
            // chest selected.
            idSelect = 0;
        }
    }

    public void setTimeCmdFind(int time) {
        if (time > 0 && cmdFind != null) {
            cmdFind.setTime(time);
        }
    }

    /**
     * vecCmd is cleared first so each state lists only its own commands. State 2 leaves every soft
     * key null, so nothing can be pressed while ready. State 0 also shows the panel over the game
     * screen, and state 3 sets the same commands without calling Show. Resetting cmdFind's
     * timeSelect and isSelect drops any leftover highlight.
     */
    public void setAction(byte ac) {
        vecCmd.removeAllElements();
        type = ac;
        if (ac == 0) {
            instance.Show(GameCanvas.gameScr);
            instance.strShow = T.wantedClick;
            vecCmd.addElement(cmdFind);
            vecCmd.addElement(cmdClose);
            okCMD = cmdFind;
            backCMD = cmdClose;
            center = cmdFind;
            right = cmdClose;
            cmdFind.timeSelect = 0;
            cmdFind.isSelect = false;
        } else if (ac == 1) {
            instance.strShow = T.wantedWait;
            vecCmd.addElement(cmdCancle);
            vecCmd.addElement(cmdClose);
            okCMD = cmdCancle;
            backCMD = cmdClose;
            center = cmdCancle;
            right = cmdClose;
        } else if (ac == 2) {
            instance.strShow = T.wantedReady;
            okCMD = null;
            backCMD = null;
            center = null;
            right = null;
        } else if (ac == 3) {
            instance.strShow = T.wantedClick;
            vecCmd.addElement(cmdFind);
            vecCmd.addElement(cmdClose);
            okCMD = cmdFind;
            backCMD = cmdClose;
            center = cmdFind;
            right = cmdClose;
            cmdFind.timeSelect = 0;
            cmdFind.isSelect = false;
        }
    }
    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {
            case -1://close Wanted
                GlobalService.gI().Room_Wanted((byte) -1);
                GameCanvas.Start_Waiting_Connect_DiaLog(T.pleaseWaiting, true);
                break;
            case 1://find
                GlobalService.gI().Room_Wanted((byte) 1);
                break;
            case 2://cancle
                GlobalService.gI().Room_Wanted((byte) 3);
                break;
            case 3://open
                // On touch, updatePointer sets idSelect to the tapped slot before calling perform,
                // so this reads that slot.
                if (Player.mChestWanted[idSelect] != null) {
                    GlobalService.gI().Chest_Wanted((byte) 0, Player.mChestWanted[idSelect].ID);
                }
                break;
        }
        super.commandPointer(index, subIndex);
    }

    public static RoomWantedScreen instance;
    public String strShow = "";
    public mVector vecCmd = new mVector();
    iCommand cmdClose, cmdFind, cmdCancle, cmdActionChest;
    InfoMemList infoPlayer;
    /**
     * Holds the last state given to setAction; paint animates the trailing dots only in state 1.
     */
    int type;

    @Override
    public void paint(mGraphics g) {

        if (lastScreen != null) {
            lastScreen.paint(g);
        }
        GameCanvas.resetTrans(g);
        if (!GameCanvas.isSmallScreen) {
            AvMain.paintBG_Wanted_Room(g, x, y, w, h);
        }
        if (GameCanvas.lowGraphic) {
            AvMain.paintBG_Wanted(g, x + 22, y + 30, wWanted + 6, hWanted, 3);
        } else {
            AvMain.paintBG_Wanted(g, x + 22, y + 30, wWanted, hWanted, 3);
        }
        WantedScreen.paintInfo(g, infoPlayer, x + 22, y + 30, wWanted, hWanted);
        paintRect(g, x + 22, y + h - 22 - 5, w - 44, 20, (byte) 1, 1);
        String strpaint = strShow;
        int i;
        if (type == 1) {
            // (gameTick/6)%3 cycles through 0, 1 and 2 dots, changing every 6 ticks; tick 13 gives
            // 2%3 = 2 dots.
            for (i = 0; i < (GameCanvas.gameTick / 6) % 3; i++) {
                strpaint = strpaint + ".";
            }
        }
        mFont.tahoma_7b_white.drawString(g, strpaint, x + w / 2, y + h - 12 - 6 - 5, 2);
        for (i = 0; i < Player.mChestWanted.length; i++) {
            g.drawImage(mImgRoomW[0], x + posChest[i][0], y + posChest[i][1], 3);
            if (Player.mChestWanted[i] != null) {
                Player.mChestWanted[i].paintRuong(g, x + posChest[i][0] + 1, y + posChest[i][1], wpos);
            } else {
                g.drawImage(mImgRoomW[1], x + posChest[i][0], y + posChest[i][1], 3);
            }
            if (!GameCanvas.isTouch && (i == idSelect)) {
                // (gameTick/4)%2 picks row 0 or row 70 of a 72x70 strip, so the selection frame
                // alternates every 4 ticks.
                g.drawRegion(mImgRoomW[4], 0, ((GameCanvas.gameTick / 4) % 2) * 70, 72, 70, 0, x + posChest[i][0], y + posChest[i][1], 3);
            }
        }
        if (GameCanvas.isTouch) {
            for (i = 0; i < vecCmd.size(); i++) {
                iCommand c = (iCommand) vecCmd.elementAt(i);
                c.paint(g, c.xCmd, c.yCmd);
            }
            // Touch returns before super.paint, so the base-class soft keys are drawn only on key
            // devices.
            return;
        }
        super.paint(g);
    }

    @Override
    public void update() {
        if (cmdFind != null && cmdFind.timeSelect == 0) {
            cmdFind.isSelect = false;
        }
        if (lastScreen != null) {
            lastScreen.update();
        }
        // Each chest still in use advances its marketTime countdown, and timeUse is set to 0 once
        // CheckUpdate returns 0.
        for (int i = 0; i < Player.mChestWanted.length; i++) {
            if (Player.mChestWanted[i] != null && Player.mChestWanted[i].timeUse > 0) {
                int value = Player.mChestWanted[i].marketTime.CheckUpdate();
                if (value == 0) {
                    Player.mChestWanted[i].timeUse = 0;
                }
            }
        }
    }

    @Override
    public void updatekey() {
        boolean isMove = false;
        if (GameCanvas.keyMove(1)) {
            if (idSelect > 0) {
                idSelect--;
            }
            GameCanvas.ClearkeyMove(1);
            isMove = true;
        } else if (GameCanvas.keyMove(3)) {
            if (idSelect < 1) {
                idSelect++;
            }
            GameCanvas.ClearkeyMove(3);
            isMove = true;
        }
        if (isMove && idSelect >= 0) {
            if (Player.mChestWanted[idSelect] != null) {
                left = cmdActionChest;
                menuCMD = cmdActionChest;
            } else {
                left = null;
                menuCMD = null;
            }
        }

        super.updatekey();
    }

    @Override
    public void updatePointer() {
        int i;
        for (i = 0; i < posChest.length; i++) {
            // Each hit box is a wpos square centred on the slot; for slot 0, x runs from x+162 to
            // x+218. Clearing isPointerSelect consumes the tap so only one slot reacts.
            if (GameCanvas.isPointerSelect && GameCanvas.isPoint(x + posChest[i][0] - (wpos / 2), y + posChest[i][1] - (wpos / 2), wpos, wpos)) {
                GameCanvas.isPointerSelect = false;
                idSelect = i;
                if (Player.mChestWanted[i] != null) {
                    cmdActionChest.perform();
                }
            }
        }
        for (i = 0; i < vecCmd.size(); i++) {
            iCommand cmd = (iCommand) vecCmd.elementAt(i);
            cmd.updatePointer();
        }
        super.updatePointer();
    }
    int wpos = 56;
    int idSelect = -1;
    /**
     * These are slot centres relative to x and y, indexed in parallel with Player.mChestWanted.
     */
    int[][] posChest = new int[][]{{190, 60}, {190, 125}};
    int w = 240;
    int h = 215;
    /**
     * Centres the 240x215 panel on the screen's half-width and half-height.
     */
    int x = GameCanvas.hw - w / 2;
    int y = GameCanvas.hh - h / 2;
}
