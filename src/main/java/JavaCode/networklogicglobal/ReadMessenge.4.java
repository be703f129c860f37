package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Component.MainTabShop;
import JavaCode.Component.MsgAutoFire;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.TabInfo;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.MainHelp;
import JavaCode.Model.MainQuest;
import JavaCode.Model.Main_Attribute;
import JavaCode.Model.T;
import JavaCode.Object.BigBossLittleGraden;
import JavaCode.Object.Hotkey;
import JavaCode.Object.Item;
import JavaCode.Object.Item_Drop;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMaterial;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Object.Quest_Potion;
import JavaCode.Screen.FriendList;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.RoomWantedScreen;
import JavaCode.Screen.ScreenUpgradeSkillDevil;
import JavaCode.Screen.TabScreen;
import JavaCode.network.Message;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mVector;

public class ReadMessenge extends AvMain {

    public void readAttribute(Message msg) {
        try {
            // A negative count makes the array allocation throw. The empty catch then leaves the
            // tab unchanged.
            byte sizeAttri = msg.reader().readByte();
            Main_Attribute[] att = new Main_Attribute[sizeAttri];
            for (int i = 0; i < sizeAttri; i++) {
                String nameAttri = msg.reader().readUTF();
                short value = msg.reader().readShort();
                short valueP = msg.reader().readShort();
                byte sizeInfo = msg.reader().readByte();
                MainInfoItem[] info = new MainInfoItem[sizeInfo];
                for (int j = 0; j < info.length; j++) {
                    info[j] = new MainInfoItem(msg.reader().readByte(), msg.reader().readInt());
                }
                // The loop index becomes the attribute id, so ids follow the order the server
                // sends.
                att[i] = new Main_Attribute((byte) i, value, valueP, nameAttri, info);
            }
            TabInfo.updateTabAttri(att);
        } catch (Exception e) {
        }
    }

    public void getInfoEquip() {
        Player.InfoShortEquip[0] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][0], (byte) 0);
        Player.InfoShortEquip[1] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][1], (byte) 1);
        // Per-mille bonus with integer division. For example, 200 with 150 gives 200 + 30000/1000
        // = 230.
        Player.InfoShortEquip[2] = "" + (Player.hardCodeShortInfo[1][2] + (Player.hardCodeShortInfo[1][2] * Player.hardCodeShortInfo[1][3]) / 1000);
        Player.InfoShortEquip[3] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][4], (byte) 1);
        Player.InfoShortEquip[4] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][5], (byte) 1);
        Player.InfoShortEquip[5] = MainItem.strGetPercent(Player.hardCodeShortInfo[1][6], (byte) 1);
    }

    public static void resetPlayer() {
        // The credentials are saved from the login fields before any session state is cleared.
        GameCanvas.saveRms.saveUserPass(GameCanvas.loginScr.tfUser.getText(), GameCanvas.loginScr.tfPass.getText());
        GameScreen.vecPlayers.addElement(GameScreen.player);
        GameCanvas.chatTabScr.vecTabChat.removeAllElements();
        Player.vecParty.removeAllElements();
        Player.mSatnhan = new short[0];
        GameCanvas.tabAllScr.idSelect = 0;
        GameCanvas.tabAllScr.setTabSelect();
        GameCanvas.tabAllScr.tabCurrent.beginFocus();
        Interface_Game.vecEventShow.removeAllElements();
        Interface_Game.vecInfoServer.removeAllElements();
        Interface_Game.infoNormal = null;
        Interface_Game.infoSpec = null;
        RoomWantedScreen.instance = null;
        Player.vecEvent.removeAllElements();
        Player.vecChest.removeAllElements();
        Player.vecInventory.removeAllElements();
        Player.vecInvenClan.removeAllElements();
        Player.mComboSkill = null;
        Player.isAutoMaterial = 0;
        Player.isGhost = false;
        Player.beliTest = 0;
        MainTab.CDKeyBoss.setCountDown(0);
        MainTab.CDPvP.setCountDown(0);
        MainTab.CDTicket.setCountDown(0);
        MainTab.CDx2XP.setCountDown(0);
        GameScreen.indexHelp = -1;
        GameScreen.vecHelp = null;
        GameCanvas.chatTabScr.addNewChat(T.tabServer, "", T.thongbao, (byte) 1, false);
        GameCanvas.chatTabScr.getCurTab(0);
        GameCanvas.chatTabScr.updateCamTab();
        GameScreen.numMess = 0;
        FriendList.isGetListFriend = false;
        Player.isGetItem = true;
        Player.isMPHP = true;
        Player.typeAutoFireMain = 1;
        Player.AutoFireCur = 0;
        Player.isGetDataClan = -1;
        // The slots are nulled one by one, so the array keeps its length.
        for (int i = 0; i < Player.mChestWanted.length; i++) {
            Player.mChestWanted[i] = null;
        }
        GameScreen.player.clan = null;
        GameCanvas.ClanScr = null;
        MsgAutoFire.value = null;
        ScreenUpgradeSkillDevil.instance = null;
        Player.setStart_EndAutoFire(false);
        // Server-side stores 1 to 6 are each sent a null value.
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 1, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 2, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 3, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 4, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 5, null);
        GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 6, null);
        if (Player.AutoRevice == 1) {
            Interface_Game.addInfoPlayerNormal(T.dangbatauto, mFont.tahoma_7_white);
        }
    }

    public static short IdDialog = -1;

    public void Dialog_More_server(Message msg) {
        // While the image update screen is active, open dialogs are cleared and the message is not
        // read at all.
        if (GameCanvas.currentScreen == GameCanvas.updateImageAndroidScr) {
            GameCanvas.currentDialog = null;
            GameCanvas.subDialog = null;
            return;
        }
        try {
            // IdDialog stays static so that a command chosen later can refer to the dialog that
            // produced it.
            IdDialog = msg.reader().readShort();
            byte typeDialog = msg.reader().readByte();
            String nameDialog = msg.reader().readUTF();
            String info = msg.reader().readUTF();
            mVector vec = new mVector();
            byte sizecmd = msg.reader().readByte();
            for (int i = 0; i < sizecmd; i++) {
                String name = msg.reader().readUTF();
                byte value = msg.reader().readByte();
                iCommand cmd = new iCommand(name, 0, value, this);
                byte idImage = msg.reader().readByte();
                // A negative image id means the command has no icon.
                if (idImage >= 0) {
                    cmd = setImgCmdNew(cmd, idImage);
                }
                vec.addElement(cmd);
            }
            if (typeDialog == 0) {
                GameCanvas.Start_Normal_DiaLog(info, vec, true);// dialog
            } else if (typeDialog == 1) {
                MsgDialog dgl = new MsgDialog();
                dgl.setinfoDownload(info, nameDialog);
                GameCanvas.Start_Current_Dialog(dgl);
            } else if (typeDialog == 2) {
                GameCanvas.Start_Normal_DiaLog(info, vec, false);// dialog
            } else if (typeDialog == 3) {
                // Only type 3 carries a trailing time field, which comes after the command list.
                int time = msg.reader().readInt();
                GameCanvas.Start_Time_DiaLog(info, false, time, vec);
            }
            // This runs for every dialog type, including unknown ones that show nothing.
            GameMidlet.instance.removeEditText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private iCommand setImgCmdNew(iCommand cmd, byte IdImg) {
        // A category-100 item is built only to hold the icon id for the command.
        MainItem item = new MainItem((byte) 100, IdImg, (short) 0);
        cmd.setItem(item);
        return cmd;
    }

    public void Item_Drop(Message msg) {
        try {
            mVector vecItem = new mVector();
            byte size = msg.reader().readByte();
            int i;
            for (i = 0; i < size; i++) {
                short IdItem = msg.reader().readShort();
                byte catItem = msg.reader().readByte();
                short IdIcon = msg.reader().readShort();
                byte color = msg.reader().readByte();
                String name = msg.reader().readUTF();
                MainItem item = new MainItem(catItem, IdItem, IdIcon, name, (byte) 0);
                item.colorName = color;
                vecItem.addElement(item);
            }
            short IdMonDrop = msg.reader().readShort();
            byte catMonDrop = msg.reader().readByte();
            short IdObj = msg.reader().readShort();
            int x = 0, y = 0;
            MainObject objDrop = MainObject.get_Object(IdMonDrop, catMonDrop);
            if (objDrop != null) {
                x = objDrop.x;
                y = objDrop.y;
            } else {
                MainObject objFireDrop = MainObject.get_Object(IdObj, (byte) 0);
                if (objFireDrop != null) {
                    x = objFireDrop.x;
                    y = objFireDrop.y;
                }
            }
            // A position of (0,0) stands for "no source found", so a drop at a source that really
            // sits at (0,0) is also discarded.
            if (x == 0 && y == 0) {
                return;
            }
            // Up to three items are placed on the drop point with no scatter target.
            if (vecItem.size() <= 3) {
                for (i = 0; i < vecItem.size(); i++) {
                    MainItem item = (MainItem) vecItem.elementAt(i);
                    Item_Drop itemDrop = new Item_Drop(item.ID, item.typeObject, item.name, x, y, item.idIcon, item.colorName);
                    GameScreen.addPlayer(itemDrop);
                }
                return;
            }
            // scatter the drops in widening rings around the drop point
            int l = 40;
            int angle = 45;
            int goc = CRes.random(angle);
            for (i = 0; i < vecItem.size(); i++) {
                if (i == 8) {
                    l = 60;
                    angle = 30;
                    goc = CRes.random(angle);
                } else if (i == 20) {
                    l = 80;
                    angle = 22;
                    goc = CRes.random(angle);
                } else if (i == 36) {
                    l = 100;
                    angle = 15;
                    goc = CRes.random(angle);
                }
                // The trig values are divided by 1000, so they are read as fixed-point numbers
                // scaled by 1000. If getcos gives 1000 at angle 0, then l = 40 gives xto = x + 40.
                int xto = x + ((CRes.getcos(CRes.fixangle(goc)) * l) / 1000);
                int yto = y + ((CRes.getsin(CRes.fixangle(goc)) * l) / 1000);
                MainItem item = (MainItem) vecItem.elementAt(i);
                Item_Drop itemDrop = new Item_Drop(item.ID, item.typeObject, item.name, x, y, item.idIcon, item.colorName, xto, yto);
                GameScreen.addPlayer(itemDrop);
                goc += angle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void GetItemMap(Message msg) {
        try {
            short idItem = msg.reader().readShort();
            byte catItem = msg.reader().readByte();
            short idObjGet = msg.reader().readShort();
            Item_Drop obj = (Item_Drop) MainObject.get_Object(idItem, catItem);
            // The cast throws if the found object is not an Item_Drop. The empty catch then drops
            // the whole message.
            if (obj == null || obj.returnAction()) {
                return;
            }
            MainObject objani = MainObject.get_Object(idObjGet, (byte) 0);
            // If the picker is missing or busy, the item is marked for removal instead of being
            // left on the map.
            if (objani == null || objani.returnAction()) {
                obj.isRemove = true;
                return;
            }
            if (objani == GameScreen.player) {
                if (GameScreen.indexHelp == 9) {
                    MainHelp.setNextHelp(false);
                }
                MainHelp.checkRemoveIndexHelp(8);
            }
            // With low graphics, only the local player's pickups show a floating label.
            if (!GameCanvas.lowGraphic || objani == GameScreen.player) {
                // Type 4 with color 5 uses the money image. Types 3 and 4 with a positive color
                // pass the negated color as the effect type, and every other item uses type 5.
                if (obj.typeObject == 4 && obj.colorName == 5) {
                    GameScreen.addEffectNumImage(obj.name, objani.x, (objani.y - objani.hOne / 2), (byte) 10, AvMain.fraMoney, 0);
                } else if ((obj.typeObject == 3 || obj.typeObject == 4) && obj.colorName > 0) {
                    GameScreen.addEffectNum(obj.name, objani.x, (objani.y - objani.hOne / 2), (byte) -obj.colorName);
                } else {
                    GameScreen.addEffectNum(obj.name, objani.x, (objani.y - objani.hOne / 2), (byte) 5);
                }
            }
            obj.objMainFocus = objani;
            // Only the local player's category-5 pickups count toward quest progress.
            if (objani == GameScreen.player && catItem == 5) {
                MainQuest.updateDataQuestGetPotion(obj.IdIcon);
            }
        } catch (Exception e) {
        }
    }

    public void GetItemMapLittle(Message msg) {
        try {
            // Outside map type 7 the message is ignored before any field is read.
            if (LoadMap.specMap != 7) {
                return;
            }
            short idItem = msg.reader().readShort();
            byte catItem = msg.reader().readByte();
            byte leftright = msg.reader().readByte();
            Item_Drop obj = (Item_Drop) MainObject.get_Object(idItem, catItem);
            if (obj == null || obj.returnAction()) {
                return;
            }
            BigBossLittleGraden boss = null;
            for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
                BigBossLittleGraden boss2 = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
                // The first boss whose type equals the side byte is used. With no match the item
                // is removed.
                if (boss2.type == leftright) {
                    boss = boss2;
                    break;
                }
            }
            if (boss != null) {
                obj.bossLittle = boss;
            } else {
                obj.isRemove = true;
            }
        } catch (Exception e) {
        }
    }

    public void remove_Obj(Message msg) {
        try {
            short idObjExit = msg.reader().readShort();
            byte catObj = msg.reader().readByte();
            MainObject objExit = MainObject.get_Object(idObjExit, catObj);
            // The local player is never removed by this message.
            if (objExit == GameScreen.player) {
                return;
            }
            // Only the first removal starts the exit effect, so a repeated message does not
            // restart it.
            if (objExit != null && !objExit.isRemove) {
                objExit.isRemove = true;
                objExit.timeEffRemoveChar = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * typeInvenOrChest is 100 for the inventory and 99 for the chest. typeAction picks the
     * operation: 0 replaces a whole section, 1 inserts or updates one entry, 2 removes one, 3 sets
     * money and 6 sets capacity. Fields must be read in exactly the server's order, because each
     * read moves the stream forward.
     */
    public void update_InVen_Or_Chest(Message msg, mVector vec, byte typeInvenOrChest) {
        try {
            byte typeAction = msg.reader().readByte();
            byte typeInVen = msg.reader().readByte();
            if (typeAction == 0) {
                // The section is cleared before the new list is read, so an empty list leaves the
                // section empty. Section types other than 4, 8, 3, 5 and 7 read no entries.
                MainItem.removeUpdateItemVec(typeInVen, vec);
                byte sizeItemInVen = msg.reader().readByte();
                if (typeInVen == 4 || typeInVen == 8) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        Potion itemInven = readUpdatePotion(msg, false, typeInVen);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                } else if (typeInVen == 3) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        Item itemInven = readUpdateItem(msg, false);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                } else if (typeInVen == 5) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        Quest_Potion itemInven = readUpdateQuestPotion(msg);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                } else if (typeInVen == 7) {
                    for (int i = 0; i < sizeItemInVen; i++) {
                        MainMaterial itemInven = readUpdateMaterial(msg, false);
                        if (itemInven != null) {
                            vec.addElement(itemInven);
                        }
                    }
                }
            } else if (typeAction == 1) {
                if (typeInVen == 4 || typeInVen == 8) {
                    Potion itemInven = readUpdatePotion(msg, false, typeInVen);
                    if (itemInven == null) {
                        // Returning here skips the refresh flag and the sort below, so a null
                        // entry leaves the tab display unchanged.
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);// update potion
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                } else if (typeInVen == 3) {
                    Item itemInven = readUpdateItem(msg, false);
                    if (itemInven == null) {
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                } else if (typeInVen == 5) {
                    Quest_Potion itemInven = readUpdateQuestPotion(msg);
                    if (itemInven == null) {
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                } else if (typeInVen == 7) {
                    MainMaterial itemInven = readUpdateMaterial(msg, false);
                    if (itemInven == null) {
                        return;
                    }
                    MainItem itemcurent = MainItem.getItemVec(typeInVen, itemInven.ID, vec);
                    if (itemcurent == null) {
                        vec.addElement(itemInven);
                    } else {
                        vec.setElementAt(itemInven, vec.indexOf(itemcurent));
                    }
                }
                MainTabShop.isSortInven = true;
            } else if (typeAction == 2) {
                short idItemInven = msg.reader().readShort();
                MainItem itemcurent = MainItem.getItemVec(typeInVen, idItemInven, vec);
                if (itemcurent != null) {
                    // The count is zeroed and the entry is flagged before it leaves the vector, so
                    // any other holder of this object sees it as gone.
                    itemcurent.numPotion = 0;
                    itemcurent.isRemove = true;
                    vec.removeElement(itemcurent);
                }
                // Inventory potions can sit on hotkeys, so every hotkey that points at the removed
                // id is cleared.
                if (typeInvenOrChest == 100 && typeInVen == 4) {
                    for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
                        for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
                            Hotkey hot = Player.hotkeyPlayer[i][j];
                            if (hot.itemcur != null && hot.itemcur.ID == idItemInven) {
                                hot.itemcur = null;
                            }
                        }
                    }// change hotkey
                }
                if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
                    GameCanvas.tabInven.getItemCurNew();
                }
            } else if (typeAction == 3) {
                long xu = msg.reader().readLong();
                int luong = msg.reader().readInt();
                // Only the inventory form carries the six ticket and key fields. Every form then
                // ends with vnd.
                if (typeInvenOrChest == 100) {
                    boolean isShowMoney = false;
                    short ticket = msg.reader().readShort();
                    updateMoney(xu, luong, ticket);
                    GameScreen.player.beli = xu;
                    GameScreen.player.gem = luong;
                    Player.ticket = ticket;
                    Player.maxTicket = msg.reader().readShort();
                    byte pvp = msg.reader().readByte();
                    // The stored ticket is compared before it is overwritten. maxPvPticket must
                    // still be read between these two steps to keep the stream aligned.
                    if (pvp != Player.PvPticket) {
                        isShowMoney = true;
                    }
                    Player.maxPvPticket = msg.reader().readByte();
                    Player.PvPticket = pvp;
                    byte boss = msg.reader().readByte();
                    if (boss != Player.keyBoss) {
                        isShowMoney = true;
                    }
                    Player.keyBoss = boss;
                    Player.maxKeyboss = msg.reader().readByte();
                    if (isShowMoney) {
                        Interface_Game.tickeffShowMoney = 40;
                        Interface_Game.typeShowMoney = 1;
                    }
                } else if (typeInvenOrChest == 99) {
                    Player.Chestbeli = xu;
                    Player.Chestgem = luong;
                }
                int vnd = msg.reader().readInt();
                if (vnd != GameScreen.player.vnd) {
                    if (GameCanvas.tabMarketScr != null && GameCanvas.currentScreen == GameCanvas.tabMarketScr) {
                        String strpaint;
                        // The shown delta is old minus new. For example, going from 500 to 300
                        // shows "-200".
                        if (GameScreen.player.vnd > vnd) {
                            strpaint = "-" + (GameScreen.player.vnd - vnd);
                        } else {
                            strpaint = "+" + (vnd - GameScreen.player.vnd);
                        }
                        TabScreen.addEffectNumImage(strpaint, (MainTab.xMoney - 20), (MainTab.yMoney + 36), (byte) 10, AvMain.fraMoney, 7);
                    }
                }
                GameScreen.player.vnd = vnd;
            } else if (typeAction == 6) {
                if (typeInvenOrChest == 100) {
                    Player.maxInventory = msg.reader().readShort();
                } else if (typeInvenOrChest == 99) {
                    Player.maxChest = msg.reader().readShort();
                    if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                        for (int i = 0; i < GameCanvas.tabShopScr.vecTabs.size(); i++) {
                            MainTab tab = (MainTab) GameCanvas.tabShopScr.vecTabs.elementAt(i);
                            if (tab.indexIconTab == 7) {
                                tab.maxSize = Player.maxChest;
                            }
                        }
                    }// update in chest
                }
            }
            TabScreen.isRefresh = true;
            if (typeInvenOrChest == 100) {// inven
                if (Player.isFullInven) {
                    int sizeinven = Player.vecInventory.size();
                    // The full flag is only ever cleared here, once the size drops below the
                    // capacity.
                    if (sizeinven < Player.maxInventory) {
                        Player.isFullInven = false;
                    }
                }
            }
            // The sort only runs while a tab screen is open. Otherwise the flag stays set and the
            // sort waits for a later update.
            if (MainTabShop.isSortInven && (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr)) {
                MainItem.SortVecItem(vec);
                MainTabShop.isSortInven = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
