/*
 * Shows a clan window as a centred paper panel over the previous screen. The panel has four tabs
 * built from a MainClan: chat, members, info and a Clan_Cup tab. The constructor sizes the panel
 * to the canvas and puts every ChatDetail tab in the same content rectangle. It then links the
 * clan's vectors into the tabs through setData. Hold keys 4 and 6 or a tap on the tab strip change
 * idSelect, and getCurTab then resets the commands and focuses the chosen tab. Paint, update and
 * input go on to tabCur, and static helpers find or remove members of the player's own clan.
 */
package JavaCode.Screen;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.MainTab;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainClan;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class Clan_Screen extends ChatTabScreen {

    public MainClan clan;
    public static iCommand cmdClose;
    int xbegintab = 0;
    mVector vecCmd = new mVector();
    public Clan_Chat clanchat;
    public Clan_Mem member;
    public Clan_Info info;
    public Clan_Cup achi;
    public static InfoMemList memCur = null;
    public static boolean isNew = false;

    /**
     * The 240x220 panel is shrunk to fit the canvas, leaving room below for the command bar. On
     * non-touch devices it is also lifted by half that bar. With w = 240 and wItem = 24, wPaintTab
     * = (w - 48) / 4 = 48 whatever miniItem is, and wCon is then recomputed as 192 - 2*miniItem.
     * That makes the four tabs exactly span the content frame.
     */
    public Clan_Screen(MainClan clan) {
        this.clan = clan;
        w = 240;
        h = 220;
        idSelect = 0;
        if (w > GameCanvas.w) {
            w = GameCanvas.w;
        }
        if (h > (GameCanvas.h - GameCanvas.hCommand - 10)) {
            h = GameCanvas.h - GameCanvas.hCommand - 10;
        }
        x = GameCanvas.hw - w / 2;
        if (GameCanvas.isTouch) {
            y = GameCanvas.hh - h / 2;
        } else {
            y = GameCanvas.hh - h / 2 - GameCanvas.hCommand / 2;
        }
        wItem = 24;
        xBe = x + wItem + miniItem;
        yBe = y + wItem + miniItem;
        hCon = h - wItem - miniItem - miniItem * 2;
        wCon = w - wItem * 2 - miniItem * 2;
        wPaintTab = (wCon + miniItem * 2) / 4;
        wCon = wPaintTab * 4 - miniItem * 2;
        hChat = hCon / GameCanvas.hText + 2;
        // All tabs share one rectangle; only the selected one, tabCur, is painted.
        clanchat = new Clan_Chat(T.chat, (byte) 3);
        clanchat.setPos(xBe, yBe, wCon, hCon, miniItem, hChat);
        vecTabChat.addElement(clanchat);
        member = new Clan_Mem(T.anhem, (byte) 4);
        member.setPos(xBe, yBe, wCon, hCon, miniItem, hChat);
        vecTabChat.addElement(member);
        info = new Clan_Info(T.info, (byte) 5, GameScreen.player.clan);
        info.setPos(xBe, yBe, wCon, hCon, miniItem, hChat);
        vecTabChat.addElement(info);

        achi = new Clan_Cup(T.info, (byte) 5);
        achi.setPos(xBe, yBe, wCon, hCon, miniItem, hChat);
        vecTabChat.addElement(achi);

        // With four tabs of 48 this gives x + 120 - 96 = x + 24. The odd-count term adds half a
        // tab only when the tab count is odd.
        xbegintab = x + w / 2 - (vecTabChat.size() * wPaintTab) / 2 - vecTabChat.size() % 2 * wPaintTab / 2;
        idSelect = 0;
        cmdClose = new iCommand(T.close, 5, this);
        if (GameCanvas.isTouch) {
            cmdClose.setPos(x + w - 13, y + 13, MainTab.fraCloseTab, "");
        } else {
            cmdClose = AvMain.setPosCMD(cmdClose, 2);
            right = cmdClose;
        }
        // This must run after cmdClose exists, because it reseeds vecCmd with cmdClose.
        setAddCmd(null, (byte) -1);
        // setData runs last because it writes into the tabs created above. It replaces the clan
        // given to Clan_Info with this screen's clan.
        setData();
        backCMD = cmdClose;
    }

    /**
     * The tabs take the clan's vectors by reference, so changes to the clan's lists show up in the
     * tabs.
     */
    public void setData() {
        member.vecDetail = clan.vecMem;
        info.clan = clan;
        clanchat.vecDetail = clan.vecChatCLan;
        achi.vecDetail = clan.vecAchi;
    }

    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {
            // Case 5 is the id given to cmdClose, so closing returns to the game screen.
            case 5:
                GameCanvas.gameScr.Show();
                break;
        }
    }

    @Override
    public void paint(mGraphics g) {
        if (lastScreen != null) {
            lastScreen.paint(g);
        }
        GameCanvas.resetTrans(g);
        MainTab.paintPaperTab(g, x, y, w, h);
        paintRect(g, xBe - miniItem, yBe - miniItem, wCon + miniItem * 2 - 1, hCon + miniItem * 2, (byte) 0, 4);
        g.setClip(x + wItem / 2, y, w - wItem, wItem + miniItem * 2);
        // tab strip: left and mirrored right half of each tab, then its icon
        for (int i = 0; i < vecTabChat.size(); i++) {
            ChatDetail tab = (ChatDetail) vecTabChat.elementAt(i);
            // w1 is 1 for the selected tab. It picks the second 19-pixel row of imgTabClan and the
            // second frame of that tab's icon pair, 2*i + w1.
            int w1 = i == idSelect ? 1 : 0;
            g.drawRegion(imgTabClan, 0, 19 * w1, 25, 19, 0, xBe - miniItem + wPaintTab * i, y + wItem - 18, 0);
            g.drawRegion(imgTabClan, 0, 19 * w1, 25, 19, 2, xBe - miniItem + wPaintTab * i + wPaintTab - 25, y + wItem - 18, 0);
            fraIconClan.drawFrame(2 * i + w1, xBe - miniItem + wPaintTab * i + wPaintTab / 2, y + wItem / 2 + 3, 0, 3, g);
            if (tab.isNew) {
                g.drawImage(MainEvent.imgNew, xBe - miniItem + wPaintTab * i + 5, y + 7, 0);
            }
        }
        if (tabCur != null) {
            GameCanvas.resetTrans(g);
            tabCur.paint(g);
        }
        GameCanvas.resetTrans(g);
        // While a dialog or menu is open, the command buttons are not drawn.
        if (!GameCanvas.isDialogOrMenuShow()) {
            for (int i = 0; i < vecCmd.size(); i++) {
                iCommand cmd1 = (iCommand) vecCmd.elementAt(i);
                cmd1.paint(g, cmd1.xCmd, cmd1.yCmd);
            }
        }
    }

    @Override
    public void update() {
        if (lastScreen != null) {
            lastScreen.update();
        }
        if (tabCur != null) {
            tabCur.update();
            // Updating the shown tab clears its new badge, so only tabs in the background keep
            // one.
            if (tabCur.isNew) {
                tabCur.isNew = false;
            }
        }
        MainTab.CDDonateClan.updateTimeCountDownTicket();
    }

    @Override
    public void updatekey() {
        // The tab is switched only when the index actually changed and stays within 0..size-1.
        // Holding at either end therefore does nothing.
        int idCurr = idSelect;
        if (GameCanvas.keyMyHold[4]) {
            GameCanvas.clearKeyHold(4);
            if (idSelect > 0) {
                idSelect--;
            }
        } else if (GameCanvas.keyMyHold[6]) {
            GameCanvas.clearKeyHold(6);
            if (idSelect < vecTabChat.size() - 1) {
                idSelect++;
            }
        }
        if (idCurr != idSelect) {
            getCurTab(idSelect);
        }
        if (tabCur != null) {
            tabCur.updatekey();
        }
        updateCmd();
        updatekeyPC();
    }

    @Override
    public void updatePointer() {
        if (vecCmd != null) {
            for (int i = 0; i < vecCmd.size(); i++) {
                iCommand cmd = (iCommand) vecCmd.elementAt(i);
                cmd.updatePointer();
            }
        }
        if (tabCur != null) {
            tabCur.updatePointer();
        }
        if (GameCanvas.isPointerSelect) {
            // The strip starts at xBe - miniItem = x + 24. A tap 100 px in gives 100 / 48 = 2, the
            // third tab. The bounds check guards against taps past the last tab.
            if (GameCanvas.isPointer(xBe - miniItem, y + wItem - 24, wCon + miniItem * 2, 28)) {
                int idSelect1 = (GameCanvas.px - (xBe - miniItem)) / wPaintTab;
                if (idSelect1 >= 0 && idSelect1 < vecTabChat.size()) {
                    idSelect = idSelect1;
                    getCurTab(idSelect);
                }
                // The tap is used up so that later handlers do not act on it again.
                GameCanvas.isPointerSelect = false;
            }
        }
    }

    @Override
    public void getCurTab(int idSe) {
        idSelect = idSe;
        // idSelect is set even when idSe is out of range; then tabCur stays as it was.
        if (idSe >= 0 && idSe < vecTabChat.size()) {
            tabCur = (ChatDetail) vecTabChat.elementAt(idSe);
            setAddCmd(null, (byte) -1);
            tabCur.beginFocus();
        }
    }

    /**
     * The only command kept is cmdClose. pos 1 sets left and pos 0 sets center; any other pos,
     * such as the -1 used here, leaves both as they were.
     */
    public void setAddCmd(iCommand cmd, byte pos) {
        vecCmd.removeAllElements();
        vecCmd.addElement(cmdClose);
        if (pos == 1) {
            left = cmd;
        }
        if (pos == 0) {
            center = cmd;
        }
    }

    public void setCMDTabCur(iCommand cmd, byte pos) {
    }

    /**
     * Entries with id -1 never match, so asking for -1 returns null. Null is also returned when
     * the player has no clan or no member matches.
     */
    public static InfoMemList getMemInCLan(short Id) {
        if (GameScreen.player.clan != null) {
            for (int i = 0; i < GameScreen.player.clan.vecMem.size(); i++) {
                InfoMemList mem = (InfoMemList) GameScreen.player.clan.vecMem.elementAt(i);
                if (mem.id != -1 && mem.id == Id) {
                    return mem;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * The match is an exact, case-sensitive comparison that returns the first member with that
     * name.
     */
    public static InfoMemList getMemInCLan(String name) {
        if (GameScreen.player.clan != null) {
            for (int i = 0; i < GameScreen.player.clan.vecMem.size(); i++) {
                InfoMemList mem = (InfoMemList) GameScreen.player.clan.vecMem.elementAt(i);
                if (name.compareTo(mem.name) == 0) {
                    return mem;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Only the first member with a matching name is removed. The break stops the loop before the
     * shifted indices could skip an element.
     */
    public static void getRemoveMemInCLan(String name) {
        if (GameScreen.player.clan != null) {
            for (int i = 0; i < GameScreen.player.clan.vecMem.size(); i++) {
                InfoMemList mem = (InfoMemList) GameScreen.player.clan.vecMem.elementAt(i);
                if (mem.name.compareTo(name) == 0) {
                    GameScreen.player.clan.vecMem.removeElementAt(i);
                    break;
                }
            }
        } else {
            return;
        }
    }

    /**
     * A tab is badged only when some other tab is showing. The static isNew flag is set on every
     * call, even with no current tab.
     */
    public void setIsNewTab(ChatDetail tab) {
        if (tabCur != null && tabCur != tab) {
            tab.setIsNew(true);
        }
        isNew = true;
    }
}
