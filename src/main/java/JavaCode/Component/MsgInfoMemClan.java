/*
 * Shows one clan member's details in a centred dialog, with the command buttons allowed for that
 * member and for the viewer's own clan rank. The constructor picks commands by comparing the
 * member's name with the current player's name and by Player.ChucInCLan, then sizes the dialog and
 * lays the buttons out. Every command calls back into commandPointer with its index. Some indices
 * open follow-up steps whose commands carry later indices: 2 opens a menu holding 5–8 and 10, 8
 * opens rank choices that send 13, 10 and 11 open confirmations that send 3 and 9, and 15 opens a
 * text input that sends 16.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.TabScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class MsgInfoMemClan extends MsgDialog {

   
    /**
     * Created on the first world-channel request and reused afterwards, so case 16 always reads
     * the same text field.
     */
    InputDialog input;
    /**
     * Width of the rounded title banner that paint centres above the dialog.
     */
    int sizeBanner = 120;
    InfoMemList mem;
    /**
     * Only the commands suited to whether mem is the current player are built; the others stay
     * null. The menu in case 2 is reachable only through cmdGiaoTiep, which exists only for other
     * members, so cmdInfo, cmdKick and the other commands it adds are built.
     */
    iCommand cmdGiaoTiep,
            cmdKick,
            cmdDonate,
            cmdInfo,
            cmdChat,
            cmdAddFriend,
            cmdPhongChuc,
            cmdInven,
            cmdWorld,
            cmdGopRuby,
            cmdLeave;

    public MsgInfoMemClan(InfoMemList mem) {
        this.mem = mem;
        // With a null member the constructor builds no commands and sets no size.
        if (mem != null) {
            // Drops any commands already held, so only the ones added below are shown.
            cmdList.removeAllElements();
            cmdClose = new iCommand(T.close, 1, this);
            // A non-zero compareTo means the names differ, so this is another member. Only Donate
            // and GiaoTiep become buttons; the remaining commands wait for the menu opened by
            // index 2.
            if (mem.name.compareTo(GameScreen.player.name) != 0) {              
                cmdGiaoTiep = new iCommand(T.Giaotiep, 2, this);
                cmdKick = new iCommand(T.kickClan, 10, this);
                cmdDonate = new iCommand(T.strDonate, 4, this);
                cmdInfo = new iCommand(T.strclanMyInfo, 5, this);
                cmdChat = new iCommand(T.TroChuyen, 6, this);
                cmdAddFriend = new iCommand(T.addFriend, 7, this);
                cmdPhongChuc = new iCommand(T.phongchuc, 8, this);
                cmdList.addElement(cmdDonate);               
                cmdList.addElement(cmdGiaoTiep);
            } else {
                // Rank 0 gets clan storage and world channel, rank 1 gets storage, leave and world
                // channel, and any other rank gets only leave. Every branch then adds the ruby
                // contribution command.
                if (Player.ChucInCLan == 0) {
                    cmdInven = new iCommand(T.Khobang, 14, this);
                    cmdList.addElement(cmdInven);
                    cmdWorld = new iCommand(T.WorldChanel, 15, this);
                    cmdList.addElement(cmdWorld);
                } else if (Player.ChucInCLan == 1) {
                    cmdInven = new iCommand(T.Khobang, 14, this);
                    cmdList.addElement(cmdInven);
                    cmdLeave = new iCommand(T.leaveClan, 11, this);
                    cmdList.addElement(cmdLeave);
                    cmdWorld = new iCommand(T.WorldChanel, 15, this);
                    cmdList.addElement(cmdWorld);
                } else {                    
                    cmdLeave = new iCommand(T.leaveClan, 11, this);
                    cmdList.addElement(cmdLeave);
                }
                cmdGopRuby = new iCommand(T.donggop, 12, this);
                cmdList.addElement(cmdGopRuby);
            }
            // Without touch, close joins the list before layout so it is placed with the other
            // buttons. On touch it is added after layout as a corner button.
            if (!GameCanvas.isTouch) {
                cmdList.addElement(cmdClose);
            }
            wDia = 160;
            hDia = 120;
            // Adds a row for the buttons, for example hCommand 20 gives hDia 120 + 30 = 150. Ranks
            // 0 and 1 always get the row; other ranks get it only without touch.
            if (Player.ChucInCLan == 1 || Player.ChucInCLan == 0) {
                hDia += (GameCanvas.hCommand + 10);
            } else {
                if (!GameCanvas.isTouch) {
                    hDia += GameCanvas.hCommand + 10;                   
                }
            }
            // Centres the dialog on screen; with hw 120 and wDia 160, xDia is 40.
            xDia = GameCanvas.hw - wDia / 2;
            yDia = GameCanvas.hh - hDia / 2;
            wItem = 27;
            setPosCmdNew(10, false);          
            if (GameCanvas.isTouch) {
                cmdList.addElement(cmdClose);
                // Places close above the dialog's top edge, right of centre: x is hw + 55 for wDia
                // 160, and y is yDia minus half a command height.
                cmdClose.setPos(GameCanvas.hw + (wDia - 50) / 2, yDia - GameCanvas.hCommand / 2, MainTab.fraCloseTab, "");
            }
            // Makes the back key act as close.
            backCMD = cmdClose;
        }
    }

    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {
            case 1:
                GameCanvas.end_Dialog();
                break;

            case 2: {
                    mVector vecmenu = new mVector();
                    vecmenu.addElement(cmdInfo);
                    vecmenu.addElement(cmdChat);
                    vecmenu.addElement(cmdAddFriend);
                    // Promotion and kick are offered only when the viewer's rank is 0 or 1.
                    if (Player.ChucInCLan == 0 || Player.ChucInCLan == 1) {
                        vecmenu.addElement(cmdPhongChuc);
                        vecmenu.addElement(cmdKick);
                    }
                    GameCanvas.menu.startAt(vecmenu, 2, mem.name);
                    break;
                }
            case 3:
                // Reached only from the kick confirmation built in case 10. The member id is
                // narrowed to short.
                GlobalService.gI().Clan_CMD((byte) 1, mem.name, (short) mem.id, (byte) 0);
                GameCanvas.end_Dialog();
                break;
            case 4:
                // The donate request leaves this dialog open.
                GlobalService.gI().Clan_CMD((byte) 2, mem.name, (short) mem.id, (byte) 0);
                break;
            case 5:
                GameCanvas.gameScr.ShowInfoOtherPlayer(mem.name);
                break;
            case 6:
                GameCanvas.gameScr.ShowChatTab(mem.name);
                break;
            case 7:
                GlobalService.gI().Friend((byte) 0, mem.id); // add them ban
                break;
            case 8: {
                    mVector menuPhongChuc = new mVector();
                    iCommand cmdPho, cmdHoatieu, cmdmember;
                    // Rank 0 may choose from three ranks and rank 1 from two. Each choice sends
                    // index 13 with subIndex 1, 2 or 10, which case 13 forwards as the last byte.
                    if (Player.ChucInCLan == 0) {
                        cmdPho = new iCommand(T.thuyenpho, 13, 1, this);
                        cmdHoatieu = new iCommand(T.hoatieu, 13, 2, this);
                        cmdmember = new iCommand(T.thanhvien, 13, 10, this);
                        menuPhongChuc.addElement(cmdPho);
                        menuPhongChuc.addElement(cmdHoatieu);
                        menuPhongChuc.addElement(cmdmember);
                    }
                    if (Player.ChucInCLan == 1) {
                        cmdHoatieu = new iCommand(T.hoatieu, 13, 2, this);
                        cmdmember = new iCommand(T.thanhvien, 13, 10, this);
                        menuPhongChuc.addElement(cmdHoatieu);
                        menuPhongChuc.addElement(cmdmember);
                    }
                    GameCanvas.menu.startAt(menuPhongChuc, 2, mem.name);

                    break;
                }
            case 9:
                // Reached from the leave confirmation in case 11. No name is needed, so an empty
                // string is sent.
                GlobalService.gI().Clan_CMD((byte) 4, "", (short) mem.id, (byte) 0);
                GameCanvas.end_Dialog();
                break;
            case 10:
                // Asks for confirmation first; only its OK command, index 3, sends the kick.
                GameCanvas.Start_Normal_DiaLog(T.banmuon + mem.name + " " + T.khoibang, new iCommand(T.kickClan, 3, this), true);
                break;
            case 11:
                GameCanvas.Start_Normal_DiaLog(T.banmuon + T.khoibang, new iCommand(T.leaveClan , 9, this), true);
                break;
            case 12:
                GlobalService.gI().Clan_CMD((byte) 15, "", (int) 0, (byte) 0);
                GameCanvas.end_Dialog();
                break;
            case 13:
                // subIndex is the rank chosen in the case 8 menu, narrowed to byte.
                GlobalService.gI().Clan_CMD((byte) 3, mem.name, (short) mem.id, (byte) subIndex);
                break;
            case 14: {
                    // Closes this dialog before building the clan storage screen. That screen
                    // holds one TabInventory filled from Player.vecInvenClan and is shown over
                    // ClanScr with the first tab selected.
                    GameCanvas.end_Dialog();
                    GameCanvas.tabShopScr = new TabScreen(MainTab.xTab, (byte) 0);
                    mVector vecTab = new mVector();
                    GameCanvas.tabShopScr.isShopClan = true;
                    GameCanvas.tabInvenClan = new TabInventory(T.Khobang, Player.vecInvenClan, (byte) 4, MainTab.xTab);
                    GameCanvas.tabInvenClan.initCmd();
                    vecTab.addElement(GameCanvas.tabInvenClan);
                    GameCanvas.tabShopScr.addVecTab(vecTab);
                    GameCanvas.tabShopScr.idSelect = 0;
                    GameCanvas.tabShopScr.Show(GameCanvas.ClanScr);
                    GameCanvas.tabShopScr.typeCurrent = 1;
                    GameCanvas.tabShopScr.setTabSelect();
                    break;
                }
            case 15: {
                    // The first use builds the input with a chat command (index 16); later uses
                    // only clear the previous text.
                    if (input == null) {
                        input = new InputDialog();
                        iCommand cmd = new iCommand(T.chat, 16, this);
                        input.setinfo(T.nhapNoiDung, cmd, false, T.WorldChanel);
                    } else {
                        input.tfInput.setText("");
                    }
                    GameCanvas.Start_Sub_Dialog(input);
                    break;
                }
            case 16: {
                    // Sends the typed text; input is set here because index 16 comes only from the
                    // command created in case 15.
                    GlobalService.gI().World_Chanel((byte) 1, input.tfInput.getText());
                    GameCanvas.end_Dialog();
                    break;
                }
        }

    }

    @Override
    public void paint(mGraphics g) {
        GameCanvas.resetTrans(g);
        int ypaint = yDia + 4;
        // Text starts three miniItem widths inside the dialog's left edge.
        int xpaint = xDia + miniItem * 3;
        // The paper reaches 32 px above yDia so the title banner at yDia - 20 sits on it.
        paintPaper_UpDown(g, xDia - 5, yDia - 32, maxWShow + 10, hDia + 44, maxWShow + 10);
        g.setColor(-805042);
        g.fillRoundRect(xDia + wDia / 2 - sizeBanner / 2, yDia - 20, sizeBanner, 16, 4, 4);
        FontBorderColor(g, T.info, xDia + maxWShow / 2, yDia - 18, 2, 6, 5);
        // The head sits left of the name, which is drawn 16 px further right at the top row.
        MainObject.paintHeadEveryWhere(g, mem.head, mem.hair, mem.hat, xpaint + miniItem * 2, ypaint + miniItem + 45, 2);
        AvMain.FontBorderColor(g, mem.name, xpaint + miniItem * 2 + 16, ypaint + miniItem / 2, 0, 0, 7);
        mFont.tahoma_7b_black.drawString(g, mem.getCaptionClan(mem.chucInClan), xpaint + miniItem * 2 + 16, ypaint + GameCanvas.hText - 1, 0);
        // Each stat line is one text height below the previous one, filling rows 2 to 5 under the
        // name and rank caption.
        mFont.tahoma_7b_black.drawString(g, T.capdo + ": " + mem.Lv, xpaint, ypaint + GameCanvas.hText * 2 - 1, 0);//vi tri cap do
        mFont.tahoma_7b_black.drawString(g, T.tangqua + ": " + mem.numTangqua, xpaint, ypaint + GameCanvas.hText * 3 - 1, 0);
        mFont.tahoma_7b_black.drawString(g, T.nhiemvu + ": " + mem.numQuest, xpaint, ypaint + GameCanvas.hText * 4 - 1, 0);//vi tri nhiemvu
        mFont.tahoma_7b_black.drawString(g, T.donggop + ": " + mem.gopRuby + " " + T.ruby, xpaint, ypaint + GameCanvas.hText * 5 - 1, 0);
        if (cmdList != null) {
            for (int i = 0; i < cmdList.size(); i++) {
                iCommand cmd = (iCommand) cmdList.elementAt(i);
                cmd.paint(g, cmd.xCmd, cmd.yCmd);
            }
        }
    }

    @Override
    public void update() {
        // While closing, only the closing animation runs; otherwise the dialog opens, keys are
        // read without touch or on PC, and pointer input is always handled.
        if (isClose) {
            updateClose();
        } else {
            updateOpen();
            if (GameCanvas.isTouchNoOrPC()) {
                updatekey();
            }
            updatePointer();
        }
    }

    @Override
    public void updatekey() {
        // Left and right step the selection with wrap-around: with 3 buttons, left from 0 goes to
        // 2 and right from 2 goes back to 0.
        if (GameCanvas.keyMove(0)) {
            if (idCommand > 0) {
                idCommand--;
            } else {
                idCommand = cmdList.size() - 1;
            }
            GameCanvas.ClearkeyMove(0);
        } else if (GameCanvas.keyMove(2)) {
            if (idCommand < cmdList.size() - 1) {
                idCommand++;
            } else {
                idCommand = 0;
            }
            GameCanvas.ClearkeyMove(2);
        } else if (GameCanvas.keyMyHold[5]) {
            GameCanvas.clearKeyHold(5);
            if (cmdList != null && idCommand < cmdList.size()) {
                ((iCommand) cmdList.elementAt(idCommand)).perform();
            }
        }
        if (GameCanvas.isTouchNoOrPC()) {
            if (idCommand >= 0 && idCommand < cmdList.size()) {
                iCommand cmd = (iCommand) cmdList.elementAt(idCommand);
                // A button with an empty caption cannot keep the selection; it falls back to the
                // first button.
                if (cmd.caption.length() == 0) {
                    idCommand = 0;
                }
            }
            // Exactly the button at idCommand is flagged selected, so paint highlights one at
            // most.
            for (int i = 0; i < cmdList.size(); i++) {
                iCommand cmd = (iCommand) cmdList.elementAt(i);
                if (i == idCommand) {
                    cmd.isSelect = true;
                } else {
                    cmd.isSelect = false;
                }
            }
        }
        updatekeyPC();
    }

    @Override
    public void updatePointer() {
        // Runs the base dialog's pointer handling, then lets each button check its own taps.
        super.updatePointer();
        if (cmdList != null) {
            for (int i = 0; i < cmdList.size(); i++) {
                iCommand cmd = (iCommand) cmdList.elementAt(i);
                cmd.updatePointer();
            }
        }
    }
}
