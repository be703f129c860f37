package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Map.MapGotoSky;
import JavaCode.Map.MapOff_RedLine;
import JavaCode.Model.AvMain;
import JavaCode.Model.Main_Attribute;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainClan;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.Clan_Mem;
import JavaCode.Screen.Clan_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.ListDungeon;
import JavaCode.Screen.SplitScreen;
import JavaCode.network.Message;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mImage;

/**
 * Handlers for incoming server messages. Each one reads its fields in wire order, and a failed
 * read ends that message.
 */
public class ReadMessenge extends AvMain {

    public static mImage[] mImgCapredLine;
    /**
     * Stays -1 until List_Player_Check reads a dialog ID.
     */
    public static short IDDialogPhoBang = -1;
    public void RebuildItem(Message msg) {
        try {
            byte action = msg.reader().readByte();
            // Action 0 builds the split screen; every other action is handled only while
            // SplitScreen.instance exists and is otherwise skipped without reading the rest of the
            // message.
            if (action == 0 || SplitScreen.instance != null) {
                if (action == 0) {
                    byte typeshop = msg.reader().readByte();
                    SplitScreen.instance = new SplitScreen(typeshop);
                    SplitScreen.instance.Show(GameCanvas.gameScr);
                } else if (action == 1) {
                    byte pos = 0;
                    short id = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    // In rebuild type 1, items outside category 3 go to slot 1 and category 3
                    // stays in slot 0. Every other rebuild type always uses slot 0.
                    if (SplitScreen.instance.typeRebuild == 1) {
                        if (cat != 3) {
                            pos = 1;
                        }
                    }
                    // The count is read before the inventory lookup, so the stream is fully
                    // consumed even when the item is not found.
                    short num = msg.reader().readShort();
                    MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
                    if (item != null) {
                        byte color = item.colorName;
                        // A copy of an item outside category 3 is shown with color 5, whatever
                        // color the inventory item has.
                        if (cat != 3) {
                            color = 5;
                        }
                        MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                        SplitScreen.mItemUpgrade[pos] = itemtest;
                    }
                } else if (action == 2) {
                    short id = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    // This clears every slot whose ID and category both match, not only the first
                    // one.
                    for (int i = 0; i < SplitScreen.mItemUpgrade.length; i++) {
                        if (SplitScreen.mItemUpgrade[i] != null && SplitScreen.mItemUpgrade[i].ID == id && SplitScreen.mItemUpgrade[i].typeObject == cat) {
                            SplitScreen.mItemUpgrade[i] = null;
                        }
                    }
                } else if (action == 3) {
                    String text = msg.reader().readUTF();
                    GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
                } else if (action == 4) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                } else if (action == 7) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                } else if (action == 5) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    // This short is read only to keep the stream aligned; its value is not used.
                    msg.reader().readShort();
                    short idpos2 = msg.reader().readShort();
                    short num = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    MainItem item2 = MainItem.getItemVec(cat, idpos2, Player.vecInventory);
                    // The result goes into slot 1 marked isRemove, but only when the item is in
                    // the inventory and the count is positive.
                    if (item2 != null && num > 0) {
                        MainItem itemtest = new MainItem(cat, item2.ID, item2.idIcon, num, item2.colorName, item2.LvUpgrade);
                        itemtest.isRemove = true;
                        SplitScreen.mItemUpgrade[1] = itemtest;
                    }
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                } else if (action == 6) {
                    String text = msg.reader().readUTF();
                    SplitScreen.instance.updateNewUpgrade();
                    SplitScreen.instance.showServer = text;
                    SplitScreen.instance.Step = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Diaolog_time(Message msg) {
        try {
            String str = msg.reader().readUTF();
            short time = msg.reader().readShort();
            GameCanvas.Start_Time_DiaLog(str, true, time, null);
        } catch (Exception e) {
        }
    }

    public void updateNumPlayerMap(Message msg) {
        try {
            // If the second read fails, numPlayerMap is already updated and maxnumPlayerMap keeps
            // its old value.
            LoadMap.numPlayerMap = msg.reader().readByte();
            LoadMap.maxnumPlayerMap = msg.reader().readByte();
        } catch (Exception e) {
        }
    }

    public void Auto_Revice(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 1) {
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                // The time is read before the lookup, so an unknown object still consumes its
                // fields.
                int time = msg.reader().readInt();
                MainObject obj = MainObject.get_Object(id, cat);
                if (obj != null) {
                    if (obj == GameScreen.player) {
                        // Auto fire is switched on only for the local player and only when it is
                        // at 0; other values are left as they are.
                        if (Player.AutoFireCur == 0) {
                            Player.AutoFireCur = 1;
                        }
                    }
                    obj.timeSafe = time;
                    // The start time is stamped on receipt, and timeSafe is counted from it.
                    obj.timeBeginSafe = GameCanvas.timeNow;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void List_Player_Check(Message msg) {
        try {
            byte type = msg.reader().readByte();
            // The dialog ID is read for every type before branching, so it always comes second on
            // the wire.
            IDDialogPhoBang = msg.reader().readShort();
            if (type == 0) {
                ListDungeon.isKey = false;
                ListDungeon.vecDungeon.removeAllElements();
                String nameList = msg.reader().readUTF();
                byte size = msg.reader().readByte();
                for (int i = 0; i < size; i++) {
                    short id = msg.reader().readShort();
                    InfoMemList mem = new InfoMemList(id);
                    // Java evaluates arguments left to right, so the name is read before the
                    // short, matching the order on the wire.
                    mem.updateData(msg.reader().readUTF(), msg.reader().readShort(), (byte) 0, (byte) 0);
                    // The first member of the list is marked online and treated as the key holder.
                    // isKey becomes true only when that member is the local player.
                    if (i == 0) {
                        mem.typeOnline = 1;
                        if (mem.id == GameScreen.player.ID) {
                            ListDungeon.isKey = true;
                        }
                    }
                    ListDungeon.vecDungeon.addElement(mem);
                }
                ListDungeon.instance = new ListDungeon((byte) -4, ListDungeon.vecDungeon, nameList);
                ListDungeon.instance.Show(GameCanvas.gameScr);
            } else if (type == 1) {
                short Id = msg.reader().readShort();
                if (ListDungeon.vecDungeon != null) {
                    for (int i = 0; i < ListDungeon.vecDungeon.size(); i++) {
                        InfoMemList mem = (InfoMemList) ListDungeon.vecDungeon.elementAt(i);
                        if (mem.id == Id) {
                            mem.typeOnline = 1;
                            break;
                        }
                    }
                }
            } else if (type == 2) {

                String strinfo = msg.reader().readUTF();
                ListDungeon.vecDungeon.removeAllElements();
                // The game screen is shown first so that the dialog appears over it, not over
                // another screen.
                if (GameCanvas.currentScreen != GameCanvas.gameScr) {
                    GameCanvas.gameScr.Show();
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(strinfo);
            } else if (type == 3) {
                short Id = msg.reader().readShort();
                if (ListDungeon.vecDungeon != null) {
                    for (int i = 0; i < ListDungeon.vecDungeon.size(); i++) {
                        InfoMemList mem = (InfoMemList) ListDungeon.vecDungeon.elementAt(i);
                        if (mem.id == Id) {
                            mem.typeOnline = 2;
                            break;
                        }
                    }
                }; // roi khoi map
            }
        } catch (Exception e) {
        }
    }

    public void Red_Line(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0) {
                byte size = msg.reader().readByte();
                MapOff_RedLine.setTypeMoveredLine((byte) 0);
                // The count is a signed byte, so a value above 127 arrives negative. The
                // allocation then throws, and the catch below prints it and drops the message.
                mImgCapredLine = new mImage[size];
                for (int i = 0; i < size; i++) {
                    byte[] mimg = readImageBytes(msg);
                    mImgCapredLine[i] = mImage.createImage(mimg, 0, mimg.length);
                }
                int timeRedline = msg.reader().readInt();
                MapOff_RedLine.timeRedline = timeRedline;
                // Both fields are set together so the countdown runs from the moment this message
                // is received.
                MapOff_RedLine.timebegin = GameCanvas.timeNow;
                Player.indexAudition = -1;
                MapOff_RedLine.tickSendDie = 0;
            } else if (type == 1) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.RedLineFail, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapOff_RedLine.setTypeMoveredLine((byte) 1);
            } else if (type == 2) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.RedLineFinish, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapOff_RedLine.setTypeMoveredLine((byte) 2);
            } else if (type == 3) {
                byte size = msg.reader().readByte();
                // This branch matches type 0 except that it marks the player's sky move instead of
                // setting the red-line move type.
                GameScreen.player.typeMoveGotoSky = 1;
                mImgCapredLine = new mImage[size];
                for (int i = 0; i < size; i++) {
                    byte[] mimg = readImageBytes(msg);
                    mImgCapredLine[i] = mImage.createImage(mimg, 0, mimg.length);
                }
                int timeRedline = msg.reader().readInt();
                MapOff_RedLine.timeRedline = timeRedline;
                MapOff_RedLine.timebegin = GameCanvas.timeNow;
                Player.indexAudition = -1;
                MapOff_RedLine.tickSendDie = 0;
            } else if (type == 5) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.gotoSkyFinish, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                // Type 5 maps to move type 3 and type 4 maps to move type 2. The numbers are not
                // in the same order.
                MapGotoSky.setTypeMoveredLine((byte) 3);
            } else if (type == 4) {
                mImgCapredLine = null;
                Interface_Game.addInfoPlayerNormal(T.gotoSkyFail, mFont.tahoma_7_white);
                Player.indexAudition = -1;
                MapGotoSky.setTypeMoveredLine((byte) 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an int length prefix followed by that many image bytes, for example a prefix of 1200
     * followed by 1200 PNG bytes.
     */
    private static byte[] readImageBytes(Message msg) throws Exception {
        int sizeImage = msg.reader().readInt();
        // The length is checked against the bytes still unread before anything is allocated, so a
        // negative or oversized prefix throws instead of allocating. For example, a prefix of 1200
        // with 800 bytes left throws here, and Red_Line's catch then ends that message.
        if (sizeImage < 0 || sizeImage > msg.reader().available()) {
            throw new java.io.IOException("Invalid image size: " + sizeImage);
        }
        byte[] mimg = new byte[sizeImage];
        msg.reader().read(mimg);
        return mimg;
    }

    public void TimeShow(Message msg) {
        try {
            byte type = msg.reader().readByte();
            if (type == 0 || type == 2) {
                short time = msg.reader().readShort();
                String str = msg.reader().readUTF();
                Interface_Game.watchMap.setCountDown(time);
                Interface_Game.watchMap.strInfo = str;
                Interface_Game.watchMap.typeTime = type;
            } else if (type == 1) {
                Interface_Game.maxHPMap = msg.reader().readInt();
                Interface_Game.HPMap = msg.reader().readInt();
            } else if (type == 3) {
                short time = msg.reader().readShort();
                String str = msg.reader().readUTF();
                Interface_Game.watchRevice.setCountDown(time);
                Interface_Game.watchRevice.strInfo = str;
                Interface_Game.watchRevice.typeTime = type;
            } else if (type == 4) {
                // typeTime is set before the reads, so it is already 4 if a later read throws.
                Interface_Game.watchMap.typeTime = type;
                short time = msg.reader().readShort();
                byte scLeft = msg.reader().readByte();
                byte scRight = msg.reader().readByte();
                Interface_Game.watchMap.setCountDown(time);
                Interface_Game.watchMap.valueLeft = scLeft;
                Interface_Game.watchMap.valueright = scRight;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateInfoMaincharInfo(Message msg) {
        try {
            Player.idFashion = msg.reader().readShort();
            Player.giamCountDownAtt = msg.reader().readShort();
            // This must run after giamCountDownAtt is assigned, because it works from the new
            // value.
            Player.SetGiamCountDown();
            Player.TangManaUseSkill = msg.reader().readShort();
        } catch (Exception e) {
        }
    }

    public void Clan(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (action == 0) {
                if (GameScreen.player.clan == null) {
                    GameScreen.player.clan = new MainClan(msg.reader().readShort(), msg.reader().readUTF());
                } else {
                    GameScreen.player.clan.ID = msg.reader().readShort(); //idclan
                    GameScreen.player.clan.name = msg.reader().readUTF(); //name Clan
                }
            } else if (action == 1) {
                if (GameScreen.player.clan == null) {
                    // While no clan object exists, actions 1 to 4 send command 9 and leave their
                    // payload unread.
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                } else {
                    String name = msg.reader().readUTF();
                    byte level = msg.reader().readByte();
                    InfoMemList mem = Clan_Screen.getMemInCLan(name);
                    if (mem != null) {
                        mem.chucInClan = level;
                        if (mem.name.compareTo(GameScreen.player.name) == 0) {
                            MainClan.UpdateRankMe(level);
                        }
                    }
                }
            } else if (action == 2) {// data info
                if (GameScreen.player.clan == null) {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                } else {
                    // Arguments are evaluated left to right, so these nine reads must stay in
                    // exactly this order to match the stream.
                    GameScreen.player.clan.setData(
                            msg.reader().readShort(),
                            msg.reader().readUTF(),
                            msg.reader().readShort(),
                            msg.reader().readInt(),
                            msg.reader().readInt(),
                            msg.reader().readByte(),
                            msg.reader().readByte(),
                            msg.reader().readInt(),
                            msg.reader().readUTF());
                    // The clan screen is opened automatically only while the flag is 0. Setting it
                    // to 1 stops later data updates from reopening the screen.
                    if (Player.isGetDataClan == 0) {
                        if (GameCanvas.ClanScr == null) {
                            GameCanvas.ClanScr = new Clan_Screen(GameScreen.player.clan);
                        }
                        GameCanvas.ClanScr.Show(GameCanvas.gameScr);
                        Player.isGetDataClan = 1;
                    }
                    // The trungsinh byte comes after the setData fields, so it must be read after
                    // them, even when the clan screen is opened first.
                    GameScreen.player.clan.trungsinh = msg.reader().readByte(); // trungsinh
                }
            } else if (action == 3) {// member
                if (GameScreen.player.clan != null) {
                    byte size = msg.reader().readByte();
                    for (int i = 0; i < size; i++) {
                        readMemInCLan(msg);
                    }
                    // The value 10 is written after all members are read, so the member list
                    // update sees the complete set.
                    Clan_Mem.tickupdate = 10;
                } else {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                }
            } else if (action == 4) {//update atri clan

                if (GameScreen.player.clan != null) {
                    short maxAtt = msg.reader().readShort();
                    short pointAtt = msg.reader().readShort();
                    short[] mAtt = new short[5];
                    for (int i = 0; i < mAtt.length; i++) {
                        mAtt[i] = msg.reader().readShort();
                    }
                    GameScreen.player.clan.pointAttri = pointAtt;
                    GameScreen.player.clan.maxAttri = maxAtt;
                    GameScreen.player.clan.setAttri(mAtt);
                } else {
                    GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
                }
            } else if (action == 5) { // icon clan
                short idP = msg.reader().readShort();
                MainObject obj = MainObject.get_Object(idP, (byte) 0);
                if (obj != null) {
                    // These fields are read only when the object is found. Nothing follows them in
                    // this message, so leaving them unread is harmless.
                    short idClan = msg.reader().readShort();
                    short idIcon = msg.reader().readShort();
                    byte chucvu = msg.reader().readByte();
                    if (obj.clan == null) {
                        obj.clan = new MainClan(idClan, idIcon, chucvu);
                    } else {
                        obj.clan.ID = idClan;
                        obj.clan.idIcon = idIcon;
                        obj.clan.chucvu = chucvu;
                    }
                    if (obj == GameScreen.player) {
                        MainClan.UpdateRankMe(chucvu);
                    }
                }
                // A boat's clan icon is refreshed even when only the existing clan fields were
                // changed.
                if (obj != null && obj.boatSea != null) {
                    obj.boatSea.setIconClan();
                }

            } else if (action == 8) {//chat
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    read_Data_Chat(msg, 0);
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.clanchat);
                }
            } else if (action == 7) {//moi vao clan
                int IdMoiVaoClan = msg.reader().readInt();
                String name = msg.reader().readUTF();
                InfoMemList.setTypeEvent(IdMoiVaoClan, (byte) 6, name, T.eventMoiClan, 0);
            } else if (action == 9) {// bang thong tin  canvas
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    GameScreen.player.clan.vecChatCLan.removeAllElements();
                    short size = msg.reader().readShort();
                    for (int j = 0; j < size; j++) {
                        read_Data_Chat(msg, 0);
                    }
                }
            } else if (action == 11) {// xoa thong tin
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    short id = msg.reader().readShort();
                    GameCanvas.ClanScr.clanchat.RemoveChat(id);
                }
            } else if (action == 10) {// thoat clan
                short id = msg.reader().readShort();
                MainObject obj = MainObject.get_Object(id, (byte) 0);
                if (obj != null) {
                    if (obj.clan != null) {
                        obj.clan = null;
                    }
                }
                // The clan screen is closed and cleared only if it is currently shown. Otherwise
                // ClanScr stays set, and isGetDataClan keeps its value.
                if (obj == GameScreen.player) {
                    if (GameCanvas.currentScreen == GameCanvas.ClanScr) {
                        GameCanvas.gameScr.Show();
                        GameCanvas.ClanScr = null;
                        Player.isGetDataClan = -1;
                    }
                }
            } else if (action == 12) {// update them - xoa lanh tu clan
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    byte typeAdd_Remove = msg.reader().readByte();
                    if (typeAdd_Remove == 0) {//add
                        readMemInCLan(msg);
                    } else if (typeAdd_Remove == 1) { // remove
                        String name = msg.reader().readUTF();
                        Clan_Screen.getRemoveMemInCLan(name);
                    }
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.member);
                }
            } else if (action == 13) {//Update CD dong gop
                int time = msg.reader().readInt();
                MainTab.CDDonateClan.setCountDown(time);
                int numDonate = msg.reader().readInt();
                // The member is looked up by ID here, while the other handlers look members up by
                // name.
                InfoMemList mem = Clan_Screen.getMemInCLan(GameScreen.player.ID);
                if (mem != null) {
                    mem.numTangqua = numDonate;
                }

            } else if (action == 14) { // cap nhat thong bao
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    String info = msg.reader().readUTF();
                    GameScreen.player.clan.strVoice = info;
                    // The notice text is wrapped to the info tab width minus 6 pixels.
                    GameCanvas.ClanScr.info.getmStrInfo(info, GameCanvas.ClanScr.info.wCon - 6);
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.info);
                }
            } else if (action == 15) {// att pl to tai
                short[] att = new short[5];
                int i;
                // All five values are always read, even when Player.mAttribute has fewer entries.
                for (i = 0; i < 5; i++) {
                    att[i] = msg.reader().readShort();
                }
                for (i = 0; i < Player.mAttribute.length; i++) {
                    Main_Attribute attPl = Player.mAttribute[i];
                    // Only the first five attributes are updated; any further entries keep their
                    // valuePlus.
                    if (i < att.length) {
                        attPl.valuePlus = att[i];
                    }
                }

            } else if (action == 16) {// clan level-up flag and xp
                if (GameScreen.player.clan != null) {
                    GameScreen.player.clan.isLevelUp = msg.reader().readByte();
                    GameScreen.player.clan.xp = msg.reader().readInt();
                }
            } else if (action == 17) {//give Ruby and Bery Clan
                if (GameScreen.player.clan != null) {
                    GameScreen.player.clan.rubiClan = msg.reader().readInt();
                    GameScreen.player.clan.beryClan = msg.reader().readInt();
                }
            } else if (action == 19) {//inven TBL
                update_Inven_Clan(msg);
            } else if (action == 20) {// clan achievements
                if (GameScreen.player.clan != null && GameCanvas.ClanScr != null) {
                    GameCanvas.ClanScr.achi.vecDetail.removeAllElements();

                    // This reads entries until the stream is empty, so the achievements must be
                    // the last data in this message.
                    while (msg.reader().available() > 0) {
                        read_Data_Chat(msg, 1);
                    }
                    GameCanvas.ClanScr.setIsNewTab(GameCanvas.ClanScr.achi);
                }
            } else if (action == 21) {
                String strinfo = msg.reader().readUTF();
                // The handler returns to the game screen only from the shop screen, before the
                // dialog is shown.
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    GameCanvas.gameScr.Show();
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(strinfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one member record and merges it by name. An existing entry is updated in place, and a
     * new one is appended only once.
     */
    private void readMemInCLan(Message msg) {
        try {
            short id = msg.reader().readShort();
            String name = msg.reader().readUTF();
            InfoMemList memClan = Clan_Screen.getMemInCLan(name);
            boolean isadd = false;
            if (memClan == null) {
                memClan = new InfoMemList(id);
                isadd = true;
            }
            // The name was already read above. These five values follow it on the wire in argument
            // order, then come the three face shorts and the online byte.
            memClan.updateMemClan(name, msg.reader().readShort(), msg.reader().readByte(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort());
            memClan.updateFace(
                    msg.reader().readShort(),
                    msg.reader().readShort(),
                    msg.reader().readShort());
            memClan.typeOnline = msg.reader().readByte();
            if (isadd) {
                GameScreen.player.clan.vecMem.addElement(memClan);
            }
            if (name.compareTo(GameScreen.player.name) == 0) {
                // The local player's rank is copied only when the record's name equals the
                // player's name.
                Player.ChucInCLan = memClan.chucInClan;
            }
            if (GameCanvas.ClanScr != null) {
                GameCanvas.ClanScr.member.updateLimCam();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
