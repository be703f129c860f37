package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.Hotkey;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.Item;
import JavaCode.Object.ItemBoat;
import JavaCode.Object.ItemFashion;
import JavaCode.Object.ItemHair;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMaterial;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Object.Quest_Potion;
import JavaCode.Object.infoShow;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.TabScreen;
import JavaCode.network.Message;
import com.dorverio.onepiece.mFont;

/**
 * Turns server messages into item objects and updates to player, party and object state. Each
 * reader consumes its fields in a fixed order, so reading one field too many or too few shifts
 * every later field of the same message.
 */
public class ReadMessenge extends AvMain {

    /**
     * Only shows the amount lost for each currency and never stores the new totals. It compares
     * against the values the player still holds, so it must run before those totals are
     * overwritten, or every difference is zero. Gains show nothing.
     */
    public void updateMoney(long xu, int luong, short ticket) {
        // Example: beli 500 and xu 350 show "-150".
        if (GameScreen.player.beli > xu) {
            if (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr) {

                // On the tab screens the numbers sit beside the money panel, with rows 10 and 23
                // pixels down keeping currency and gem apart. The last argument picks frame 0, 1
                // or 2 of fraMoney.
                TabScreen.addEffectNumImage("-" + (GameScreen.player.beli - xu), MainTab.xMoney - 20, MainTab.yMoney + 10, (byte) 10, AvMain.fraMoney, 0);

            } else if (GameCanvas.currentScreen == GameCanvas.gameScr) {

                GameScreen.addEffectNumImage("-" + (GameScreen.player.beli - xu), GameScreen.player.x, GameScreen.player.y - GameScreen.player.hOne, (byte) 10, AvMain.fraMoney, 0);

            }

        }
        if (GameScreen.player.gem > luong) {
            if (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr) {

                TabScreen.addEffectNumImage("-" + (GameScreen.player.gem - luong), MainTab.xMoney - 20, MainTab.yMoney + 23, (byte) 10, AvMain.fraMoney, 1);

            } else if (GameCanvas.currentScreen == GameCanvas.gameScr) {

                GameScreen.addEffectNumImage("-" + (GameScreen.player.gem - luong), GameScreen.player.x, GameScreen.player.y - GameScreen.player.hOne, (byte) 10, AvMain.fraMoney, 1);
                // Only the game screen also sets the money panel to 40 here, with typeShowMoney 0
                // for gem and 1 for ticket.
                Interface_Game.tickeffShowMoney = 40;
                Interface_Game.typeShowMoney = 0;
            }

        }
        // A ticket drop is shown only on the game screen, never on the tab screens.
        if (Player.ticket > ticket) {
            if (GameCanvas.currentScreen == GameCanvas.gameScr) {

                GameScreen.addEffectNumImage("-" + (Player.ticket - ticket), GameScreen.player.x, GameScreen.player.y - GameScreen.player.hOne, (byte) 10, AvMain.fraMoney, 2);
                Interface_Game.tickeffShowMoney = 40;
                Interface_Game.typeShowMoney = 1;
            }

        }
    }

    /**
     * Category 4 takes the template from the normal potion table, category 8 from the clan potion
     * table. If an exception is thrown before the potion is built, null is returned.
     */
    public Potion readUpdatePotion(Message msg, boolean isShop, byte cat) {
        Potion itemInven = null;
        try {
            short id = msg.reader().readShort();
            short num = msg.reader().readShort();
            Potion tem = null;
            if (cat == 4 /*typePotion*/) {
                tem = Potion.getTemplatePotion(id);
            }
            if (cat == 8 /*typePotionClan*/) {
                tem = (Potion) MainItem.hashPotionClan.get("" + id);
            }
            // When the template has no data yet, a bare potion is queued in vecPotionDonotData
            // with only id, count and shop flag.
            if (tem.isUpdateTem) {
                itemInven = new Potion(cat, id, tem.idIcon, tem.name, tem.isTrade);
                itemInven.setdata(tem.price, tem.priceRuby, tem.value, tem.timeActive, tem.timeDelayPotion, tem.Hp_Mp_Other, tem.nameUse);
                itemInven.numPotion = num;
                itemInven.isShop = isShop;
                itemInven.setInfoPotion(tem.info);
            } else {
                // template data not loaded yet: remember the potion so it can be filled in later
                itemInven = new Potion(cat, id, num, isShop);
                Potion.vecPotionDonotData.addElement(itemInven);
            }
            // Runs in both branches, so hotkeys see the new potion object even when it is a bare
            // one.
            Hotkey.checkUpdatePotion(itemInven);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    /**
     * Wire order: id byte, name, type byte, part id, icon id. Returns null if any read fails.
     */
    public ItemBoat readUpdateItemBoat(Message msg) {
        ItemBoat itemInven = null;
        try {

            byte id = msg.reader().readByte();
            String name = msg.reader().readUTF();
            byte type = msg.reader().readByte();
            short IdPart = msg.reader().readShort();
            short IdIcon = msg.reader().readShort();
            itemInven = new ItemBoat(id, IdIcon, IdPart, name, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    public ItemHair readUpdateItemHair(Message msg, byte typeObj) {
        ItemHair itemInven = null;
        try {

            byte id = msg.reader().readByte();
            String name = msg.reader().readUTF();

            // The byte here and the short after the icon are read and dropped to keep the stream
            // aligned.
            msg.reader().readByte();
            short IdIcon = msg.reader().readShort();
            msg.reader().readShort();
            itemInven = new ItemHair(id, IdIcon, name, typeObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    public ItemFashion readUpdateItemFashion(Message msg) {
        ItemFashion itemInven = null;
        try {

            byte id = msg.reader().readByte();
            String name = msg.reader().readUTF();
            String info = msg.reader().readUTF();
            short IdIcon = msg.reader().readShort();
            byte size = msg.reader().readByte();
            // The count byte sets how many worn part ids follow. A count of 0 gives an empty
            // array.
            short[] mwearing = new short[size];
            for (int i = 0; i < mwearing.length; i++) {
                mwearing[i] = msg.reader().readShort();
            }
            itemInven = new ItemFashion(id, IdIcon, name, info, mwearing);
            // Always marked as a shop item, whatever list it ends up in.
            itemInven.isShop = true;
            itemInven.setInfoPotion(itemInven.info);

            return itemInven;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;

    }

    public MainMaterial readUpdateMaterial(Message msg, boolean isShop) {
        MainMaterial itemInven = null;
        try {
            byte id = msg.reader().readByte();
            short num = msg.reader().readShort();
            // Material templates are keyed by the id as a decimal string, e.g. id 5 is looked up
            // as "5".
            MainMaterial tem = (MainMaterial) MainItem.hashMaterialTem.get("" + id);
            itemInven = new MainMaterial((byte) 7, id, tem.name, tem.typeMaterial, (byte) tem.idIcon, num, tem.price, tem.priceRuby, tem.isTrade);
            itemInven.isShop = isShop;
            itemInven.setInfoPotion(tem.info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;
    }

    public Item readUpdateItem(Message msg, boolean isShop) {
        Item itemInven = null;
        try {
            short IdItem = msg.reader().readShort();
            String itemName = msg.reader().readUTF();
            byte charClass = msg.reader().readByte();
            byte typeEquip = msg.reader().readByte();
            short IdIcon = msg.reader().readShort();
            short lvItem = msg.reader().readShort();
            byte LvUpgrade = msg.reader().readByte();
            byte colorname = msg.reader().readByte();
            byte isTrade = msg.reader().readByte();
            byte isLock = msg.reader().readByte();
            byte numHole = msg.reader().readByte();
            int timeUse = msg.reader().readInt();
            byte sizeinfo = msg.reader().readByte();
            MainInfoItem[] minfo = new MainInfoItem[sizeinfo];
            for (int j = 0; j < sizeinfo; j++) {
                byte id = msg.reader().readByte();
                short va = msg.reader().readShort();
                minfo[j] = new MainInfoItem(id, va);
            }
            byte sizeinfoDA = msg.reader().readByte();
            // Base attributes come first, then the extra ones, which get colorMain 4. Example: 3
            // base and 2 extra give 5 entries, and indices 3 and 4 are colored 4.
            MainInfoItem[] minfoMain = new MainInfoItem[sizeinfo + sizeinfoDA];
            for (int j = 0; j < sizeinfo; j++) {
                minfoMain[j] = new MainInfoItem(minfo[j].id, minfo[j].value);
            }
            for (int j = 0; j < sizeinfoDA; j++) {
                byte id = msg.reader().readByte();
                short va = msg.reader().readShort();
                minfoMain[j + sizeinfo] = new MainInfoItem(id, va);
                minfoMain[j + sizeinfo].colorMain = (byte) 4;
            }
            // Only a count is sent for this value, while the next count is followed by that many
            // shorts.
            byte sizeOkham = msg.reader().readByte();
            byte sizeOdakham = msg.reader().readByte();
            short[] mda = new short[sizeOdakham];
            for (int i = 0; i < sizeOdakham; i++) {
                mda[i] = msg.reader().readShort();
            }

            itemInven = new Item((byte) 3, IdItem, IdIcon, itemName, isTrade);
            itemInven.setDataItem(lvItem, charClass, colorname, timeUse, typeEquip, LvUpgrade, sizeOkham, mda);
            itemInven.typelock = isLock;
            // A locked item gets isTrade forced to 1, overriding the flag read from the message.
            if (itemInven.typelock == 1) {
                itemInven.isTrade = (byte) 1;
            }
            itemInven.numHoleDaDuc = numHole;
            itemInven.setInfoItem(minfoMain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemInven;
    }

    public Quest_Potion readUpdateQuestPotion(Message msg) {
        Quest_Potion itemInven = null;
        try {
            short id = msg.reader().readShort();
            String name = msg.reader().readUTF();
            short num = msg.reader().readShort();
            itemInven = new Quest_Potion((byte) 5, id, name);
            itemInven.numPotion = num;
            itemInven.setInfoPotion(T.infoQuestPotion);
        } catch (Exception e) {
        }
        return itemInven;
    }

    public void update_Inventory(Message msg) {
        // The three containers share one reader and differ only in the list and the byte tag
        // passed in.
        update_InVen_Or_Chest(msg, Player.vecInventory, (byte) 100);
    }

    public void update_Chest(Message msg) {
        update_InVen_Or_Chest(msg, Player.vecChest, (byte) 99);
    }

    public void update_Inven_Clan(Message msg) {
        update_InVen_Or_Chest(msg, Player.vecInvenClan, (byte) 110);
    }

    public void use_Potion(Message msg) {
        try {
            short id = msg.reader().readShort();
            MainItem item = MainItem.getItemVec((byte) 4, id, Player.vecInventory);
            if (item != null) {
                // The new count is read only when the potion is found in the inventory. Otherwise
                // the rest of the message is left unread.
                short num = msg.reader().readShort();
                item.numPotion = num;
                if (item.Hp_Mp_Other == 1 || item.Hp_Mp_Other == 2) {
                    GameScreen.interfaceGame.addEffCurrent(item);
                }
                // At zero or below both potion slots are cleared, whichever one this potion
                // filled.
                if (num <= 0) {
                    GameScreen.player.hpPoi = null;
                    GameScreen.player.mpPoi = null;
                    Player.vecInventory.removeElement(item);
                    // The full flag is cleared only once the inventory is below maxInventory
                    // again.
                    if (Player.isFullInven) {
                        int sizeinven = Player.vecInventory.size();
                        if (sizeinven < Player.maxInventory) {
                            Player.isFullInven = false;
                        }
                    }

                    for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
                        for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
                            Hotkey hot = Player.hotkeyPlayer[i][j];
                            // Hotkeys are matched by ID, so every hotkey pointing at this potion
                            // id is emptied.
                            if (hot.itemcur != null && hot.itemcur.ID == id) {
                                hot.itemcur = null;
                            }
                        }
                    }
                    if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
                        GameCanvas.tabInven.getItemCurNew();
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    // vertical offset of the floating HP/MP numbers, cycles 0, 10, 20
    int lechYNum = 0;

    /**
     * Wire order: id, cat, maxHp, HP, HP delta, and for cat other than 1 also maxMp, MP, MP delta.
     * An unknown or returning object ends the read early.
     */
    public void update_MP_HP(Message msg) {
        try {

            short id = msg.reader().readShort();
            byte cat = msg.reader().readByte();
            MainObject obj = MainObject.get_Object(id, cat);
            if (obj == null || obj.returnAction()) {
                return;
            }
            obj.maxHp = msg.reader().readInt();
            int HP = msg.reader().readInt();
            int HpShow = msg.reader().readInt();

            // HP is stored only when the delta is nonzero, so an HP value sent with delta 0 is
            // ignored. The same holds for MP below.
            if (HpShow != 0) {
                String str = "" + HpShow;
                if (HpShow > 0) {
                    str = "+" + HpShow;
                }
                obj.Hp = HP;
                if (obj == GameScreen.player) {
                    // Integer division runs first: hOne 40 gives 40 / 4 * 3 = 30 pixels, minus
                    // lechYNum.
                    GameScreen.addEffectNum(str, obj.x - 12, obj.y - obj.hOne / 4 * 3 - lechYNum, (byte) 3);
                }
            }

            // An object in action 4 whose HP is positive again is revived.
            if (obj.Action == 4 && obj.Hp > 0) {
                obj.Reveive();
            }
            for (int i = 0; i < Player.vecParty.size(); i++) {
                InfoMemList mem = (InfoMemList) Player.vecParty.elementAt(i);
                // Party rows are updated only for category 0 objects.
                if (mem.id == id && cat == 0) {
                    mem.updateHP(HP, obj.maxHp, obj.Lv);
                }
            }
            if (cat != 1) {
                obj.maxMp = msg.reader().readInt();
                int MP = msg.reader().readInt();
                int MpShow = msg.reader().readInt();
                if (MpShow != 0) {
                    String str = "" + MpShow;
                    if (MpShow > 0) {
                        str = "+" + MpShow;
                    }
                    obj.Mp = MP;
                    if (obj == GameScreen.player) {
                        GameScreen.addEffectNum(str, obj.x + 12, obj.y - obj.hOne / 4 * 3 - lechYNum, (byte) 4);
                    }
                }
            }
            // Advances once per message, even when no number was shown, so that stacked numbers do
            // not overlap.
            lechYNum += 10;
            if (lechYNum > 20) {
                lechYNum = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wire order: id, PK type, pirate type, hair flag, an ignored short, weapon flag. An unknown
     * or returning object ends the read early.
     */
    public void update_PK(Message msg) {
        try {
            short id = msg.reader().readShort();
            byte typePk = msg.reader().readByte();
            byte typePiarte = msg.reader().readByte();
            byte typeHair = msg.reader().readByte();
            MainObject obj = MainObject.get_Object(id, (byte) 0);
            if (obj == null || obj.returnAction()) {
                return;
            }
            byte lastType = obj.typePK;
            obj.typePK = typePk;
            obj.typePirate = typePiarte;
            obj.isDonotShowHat = typeHair;
            if (obj == GameScreen.player) {
                GameCanvas.gameScr.cmdSetDosat.caption = T.Dosat;
                if (typePk == 0) {
                    GameCanvas.gameScr.cmdSetDosat.caption = T.tatDosat;
                }
                // On maps with specMap 1 the new PK type is sent back through Set_PK.
                if (LoadMap.specMap == 1) {
                    GlobalService.gI().Set_PK(typePk, (byte) 1);
                }
                // Only a change from 0, or to 0, posts a notice. A change between two nonzero
                // types posts nothing.
                if (lastType == 0) {
                    Interface_Game.addInfoPlayerNormal(T.tatdosat, mFont.tahoma_7_yellow);
                } else if (typePk == 0) {
                    Interface_Game.addInfoPlayerNormal(T.batdosat, mFont.tahoma_7_yellow);
                }

            }
            msg.reader().readShort();
            byte typeWeaponF = msg.reader().readByte();

            obj.isDonotShowWeaponF = typeWeaponF;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update_List_Pk(Message msg) {
        try {
            byte size = msg.reader().readByte();
            // The list is replaced as a whole. A size of 0 leaves it empty.
            Player.msattam = new short[size];
            for (int i = 0; i < size; i++) {
                Player.msattam[i] = msg.reader().readShort();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Only equipment (typeObject 3) whose required level equals the player's level is touched. Its
     * level-requirement lines get color 4.
     */
    private void setUpLv() {
        for (int i = 0; i < Player.vecInventory.size(); i++) {
            MainItem item = (MainItem) Player.vecInventory.elementAt(i);
            if (item.typeObject == 3 && item.Lv_RQ == GameScreen.player.Lv) {
                for (int j = 0; j < item.vecInfo.size(); j++) {
                    infoShow info = (infoShow) item.vecInfo.elementAt(j);
                    if (info.colorMain == infoShow.HARDCODE_CHECK_LVRQ) {
                        info.color = 4;
                    }
                }
            }
        }
    }

    /**
     * type, id, cat and time are always read, and some types read more fields after them. An
     * unknown or returning object ends the read before those extra fields.
     */
    public void Effect_Obj(Message msg) {
        try {

            byte type = msg.reader().readByte();
            short id = msg.reader().readShort();
            byte cat = msg.reader().readByte();
            short time = msg.reader().readShort();
            MainObject obj = MainObject.get_Object(id, cat);
            if (obj == null || obj.returnAction()) {
                return;
            }
            switch (type) {
                case 0:
                    if (obj == GameScreen.player) {
                        // Runs only for the local player, before the effect is added.
                        setHelp();
                        setUpLv();
                    }
                    GameScreen.addEffectEnd_ObjTo((short) 28, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) obj.Dir, obj);
                    break;
                case 1:
                    if (obj == GameScreen.player) {
                        if (GameCanvas.currentScreen == GameCanvas.tabAllScr || GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                            // For the local player on a tab screen, this switches back to the game
                            // screen first.
                            GameCanvas.gameScr.Show();
                        }
                    }

                    obj.addEffBuff((byte) 3, (short) 165, (short)0);

                    break;
                case 2:
                    // position arrives in tiles, 24 pixels per tile
                    short x = (short) (msg.reader().readShort() * 24);
                    // Example: 10 tiles become 240 pixels, stored as a short.
                    short y = (short) (msg.reader().readShort() * 24);
                    obj.x = x;
                    obj.y = y;
                    obj.addEffBuff((byte) 3, (short) 17, time);
                    break;
                case 3:
                    GameScreen.addEffectEnd_ObjTo((short) 46, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) obj.Dir, obj);
                    break;
                case 4: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    GameScreen.addEffectEnd_Time((short) 96, 0, obj.x, obj.y, idTo, catTo, (byte) obj.Dir, obj, time);
                }
                break;
                case 5: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    GameScreen.addEffectEnd_Time((short) 97, 0, obj.x, obj.y, idTo, catTo, (byte) obj.Dir, obj, time);
                }
                break;
                case 6: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    // The effect needs the target to be found, but the pet fire action runs either
                    // way.
                    MainObject obj2 = MainObject.get_Object(idTo, catTo);
                    if (obj2 != null) {
                        GameScreen.addEffectEnd_ObjTo((short) 101, 0, obj2.x, obj2.y, obj2.ID, obj2.typeObject, (byte) 0, obj);
                    }
                    obj.setPetActionFire();

                }
                break;
                case 7: {
                    GameScreen.addEffectEnd_ObjTo((short) 101, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 8: {
                    byte left_right = msg.reader().readByte();
                    GameScreen.addEffectEnd_ObjTo((short) 104, left_right, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 9: {
                    byte left_right = msg.reader().readByte();
                    GameScreen.addEffectEnd_ObjTo((short) 105, left_right, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 10: {
                    GameScreen.addEffectEnd_ObjTo((short) 106, 0, obj.x, obj.y, obj.ID, obj.typeObject, (byte) 0, obj);

                }
                break;
                case 11: {
                    GameScreen.addEffectEnd((short) 115, 0, obj.x, obj.y, 0, (byte) 0, obj);

                }
                break;
                case 12: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    short idpoke = msg.reader().readShort();
                    int frame = 0;
                    // Ids 180, 181, 182 and 193 pick frames 0 to 3. Any other id keeps frame 0.
                    // Type 13 does the same with frames 10 to 13.
                    if (idpoke == 180) {
                        frame = 0;
                    }
                    if (idpoke == 181) {
                        frame = 1;
                    }
                    if (idpoke == 182) {
                        frame = 2;
                    }
                    if (idpoke == 193) {
                        frame = 3;
                    }
                    GameScreen.addEffectEnd_ObjTo((short) 127, frame, obj.x, obj.y, idTo, catTo, (byte) 0, obj);

                }
                break;
                case 13: {
                    short idTo = msg.reader().readShort();
                    byte catTo = msg.reader().readByte();
                    short idpoke = msg.reader().readShort();
                    int frame = 10;
                    if (idpoke == 180) {
                        frame = 10;
                    }
                    if (idpoke == 181) {
                        frame = 11;
                    }
                    if (idpoke == 182) {
                        frame = 12;
                    }
                    if (idpoke == 193) {
                        frame = 13;
                    }
                    GameScreen.addEffectEnd_ObjTo((short) 127, frame, obj.x, obj.y, idTo, catTo, (byte) 0, obj);

                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHelp() {
        // Help 13 is shown again while indexHelp is 13. Otherwise help 19 appears only at exactly
        // level 20.
        if (GameScreen.indexHelp == 13) {
            GameScreen.addHelp(13, 0);
        } else {
            if (GameScreen.player.Lv == 20) {
                GameScreen.addHelp(19, 0);
            }
        }
    }
}
