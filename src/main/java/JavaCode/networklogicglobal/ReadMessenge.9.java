package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Component.MainTabShop;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.iCommand;
import JavaCode.Eff.EffectNum;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.SaveRms;
import JavaCode.Model.T;
import JavaCode.Object.Boat;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMaterial;
import JavaCode.Object.MainObject;
import JavaCode.Object.ObjectData;
import JavaCode.Object.Other_Player;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.Screen.PvPScreen;
import JavaCode.Screen.ScreenJoinItem;
import JavaCode.Screen.SplitScreen;
import JavaCode.Screen.TradeScreen;
import JavaCode.network.Message;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mVector;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class ReadMessenge extends AvMain {

    public static byte[] mtest = null;
    public static int yBoatMap = 0;

    public void Split_Join_Item(Message msg) {
        try {
            byte type = msg.reader().readByte();
            // Types other than 0 and 1 are ignored.
            if (type == 0) {
                Split_Item(msg);
            } else if (type == 1) {
                Join_Item(msg);
            }
        } catch (Exception ex) {
        }
    }

    public void Split_Item(Message msg) {
        try {
            byte action = msg.reader().readByte();
            // Action 3 always builds a new screen. The other actions build one only if none
            // exists, so an update arriving before the screen is shown still has a target.
            if (action != 3 && SplitScreen.instance == null) {
                SplitScreen.instance = new SplitScreen((byte) 0);
            }
            if (action == 0) {
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                short num = msg.reader().readShort();
                MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
                if (item != null) {
                    byte color = item.colorName;
                    if (cat != 3) {
                        // Only category 3 keeps its own name colour; every other category is shown
                        // with colour 5.
                        color = 5;
                    }
                    MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                    SplitScreen.mItemUpgrade[0] = itemtest;
                    // A new source item clears any earlier result slot.
                    SplitScreen.mItemUpgrade[1] = null;
                }
            } else if (action == 1) {
                String text = msg.reader().readUTF();
                // In action 1 the text comes before the item fields, unlike action 0.
                SplitScreen.instance.showServer = text;
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                short num = msg.reader().readShort();
                MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
                if (item != null) {
                    byte color = item.colorName;
                    if (cat != 3) {
                        color = 5;
                    }
                    MainItem itemtest = new MainItem(item.typeObject, item.ID, item.idIcon, num, color, item.LvUpgrade);
                    SplitScreen.mItemUpgrade[1] = itemtest;
                    SplitScreen.mItemUpgrade[1].isRemove = true;
                    SplitScreen.instance.Step = 1;
                }
            } else if (action == 3) {
                SplitScreen.instance = new SplitScreen((byte) 0);
                SplitScreen.instance.Show(GameCanvas.gameScr);
            } else if (action == 2) {
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(msg.reader().readUTF());
            }
        } catch (Exception ex) {
        }
    }

    public void Join_Item(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (action == 0) {
                String info = msg.reader().readUTF();
                byte size = msg.reader().readByte();
                // A negative size throws here, and the catch below drops the whole message before
                // the screen is opened.
                MainItem mitem[] = new MainItem[size];
                for (int i = 0; i < size; i++) {
                    // Each slot starts as an empty item, so slots that are not materials or are
                    // missing from the template table are never null.
                    mitem[i] = new MainItem();
                    short id = msg.reader().readShort();
                    byte cat = msg.reader().readByte();
                    short num = msg.reader().readShort();
                    MainMaterial item = null;
                    if (cat == 7) {
                        // The template table is keyed by the id as a decimal string, such as "12".
                        item = (MainMaterial) MainItem.hashMaterialTem.get(id + "");
                    }
                    if (item != null) {
                        byte color = item.colorName;
                        if (cat != 3) {
                            color = 5;
                        }
                        MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                        mitem[i] = itemtest;
                    }

                }
                if (ScreenJoinItem.instance == null) {
                    ScreenJoinItem.instance = new ScreenJoinItem();
                }
                ScreenJoinItem.instance.setInfoJoin(info, mitem);
                ScreenJoinItem.instance.Show(GameCanvas.gameScr);
                return;
            } else if (action == 1) {
                GameCanvas.end_Dialog();
                byte hardcode = 0;
                // The leading text is read and thrown away only to move the reader on to the item
                // fields.
                msg.reader().readUTF();
                short id = msg.reader().readShort();
                byte cat = msg.reader().readByte();
                // Only material id 8 sets the flag to 1; every other result passes 0.
                if (cat == 7 && id == 8) {
                    hardcode = 1;
                }
                short num = msg.reader().readShort();
                MainMaterial item = null;
                MainItem itemtest = null;
                if (cat == 7) {
                    item = (MainMaterial) MainItem.hashMaterialTem.get(id + "");
                }
                if (item != null) {
                    byte color = item.colorName;
                    if (cat != 3) {
                        color = 5;
                    }
                    itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
                }

                if (ScreenJoinItem.instance == null) {
                    ScreenJoinItem.instance = new ScreenJoinItem();
                }
                if (itemtest != null) {
                    ScreenJoinItem.instance.setItemJoin(itemtest, hardcode);
                }
            } else if (action == 2) {
                String text = msg.reader().readUTF();
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Trade(Message msg) {
//        type = 0: bat dau
//        type = 1: update item
//        type = 2: chat
//        type = 3: lock
//        type = 4: trade
        try {
            byte action = msg.reader().readByte();
            // The side byte is read for every action, including the ones that ignore it.
            byte ai = msg.reader().readByte(); // 0: obj main, 1: objtrade
            // Action 0 always replaces the screen. Any other action that arrives first gets a
            // fresh screen so the fields below are not null.
            if (action != 0 && TradeScreen.instance == null) {
                TradeScreen.instance = new TradeScreen((byte) 6);
            }
            if (action == 0) {
                String name = msg.reader().readUTF();
                TradeScreen.instance = new TradeScreen((byte) 6);
                TradeScreen.instance.setNameObjTrade(name);
                TradeScreen.instance.Show(GameCanvas.gameScr);
            } else if (action == 1) {
                byte catItem = msg.reader().readByte();
                // Category 6 carries a money amount as an int instead of item fields.
                if (catItem == 6) {
                    int value = msg.reader().readInt();
                    if (ai == 0) {
                        TradeScreen.instance.objMain.beli = value;
                    } else if (ai == 1) {
                        TradeScreen.instance.objTrade.beli = value;
                    }
                } else {
                    byte actionItem = msg.reader().readByte();
                    MainItem item = null;
                    if (actionItem == 1) {
                        if (catItem == 3) {
                            item = readUpdateItem(msg, false);
                        }
                        if (catItem == 7) {
                            item = readUpdateMaterial(msg, false);
                        }
                        if (catItem == 4) {
                            item = readUpdatePotion(msg, false, catItem);
                        }
                    } else if (actionItem == 0) {
                        short idItem = msg.reader().readShort();
                        // Action 0 carries only the id, so a placeholder with icon 0 and count 1
                        // is enough to name the item.
                        item = new MainItem(catItem, idItem, (short) 0, (short) 1, (byte) 0, (byte) 0);
                    }
                    // Action 1 with a category other than 3, 4 or 7 leaves the item null and the
                    // trade is not changed.
                    if (item != null) {
                        TradeScreen.instance.setItem(ai, actionItem, item);
                    }
                }
            } else if (action == 3) { // lock  
                if (ai == 0) {
                    // Lock is state 1 and trade is state 2. Only the own side also calls setLock
                    // or setTrade.
                    TradeScreen.instance.objMain.isTrade = 1;
                    TradeScreen.instance.setLock();
                } else if (ai == 1) {
                    TradeScreen.instance.objTrade.isTrade = 1;
                }
            } else if (action == 4) {
                if (ai == 0) {
                    TradeScreen.instance.objMain.isTrade = 2;
                    TradeScreen.instance.setTrade();
                } else if (ai == 1) {
                    TradeScreen.instance.objTrade.isTrade = 2;
                }
            } else if (action == 2) { // chat
                String chat = msg.reader().readUTF();
                if (ai == 0) {
                    TradeScreen.instance.objMain.strChatPopup = chat;
                } else if (ai == 1) {
                    TradeScreen.instance.objTrade.strChatPopup = chat;
                }
            } else if (action == 5) { // result dialog
                String info = msg.reader().readUTF();
                // The game screen is shown before the result dialog, so the dialog opens over it
                // rather than over the trade screen.
                GameCanvas.gameScr.Show();
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            } else if (action == 6) {
                short id = msg.reader().readShort();
                String name = msg.reader().readUTF();
                InfoMemList.setTypeEvent(id, (byte) 4, name, T.eventTrade, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Ship(Message msg) {
        try {
            byte action = msg.reader().readByte();
            // The text is read for every action, before branching.
            String info = msg.reader().readUTF();
            if (action == 0) {
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
                short id = msg.reader().readShort();
                MainItem item = new MainItem((byte) 4, (short) -1, id);
                MainTabShop.itemShipCur = item;
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    MainTabShop.isUpdateItemShip = true;
                }
            } else if (action == 1) {
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    GameCanvas.gameScr.Show();
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            } else if (action == 2) {
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            }
        } catch (Exception ex) {
        }
    }

    public void Help_From_Server(Message msg) {
        try {
            short idNPC = msg.reader().readShort();
            MainObject obj = MainObject.get_Object(idNPC, (byte) 2);
            if (obj != null && !obj.isRemove) {
                // The help text is read only when the NPC exists; it is split on backspace
                // characters into pages, and page 0 is shown first.
                MainObject.strHelp = (mFont.split(msg.reader().readUTF(), "\b"));
                MainObject.StepHelp = 0;
                mVector menu = new mVector();
                iCommand cmd = new iCommand(T.next, 3, idNPC, this);
                menu.addElement(cmd);
                GameCanvas.menu.startAt_NPC(menu, MainObject.strHelp[0], idNPC, (byte) 2, true, 2, false);
            }

        } catch (Exception ex) {
        }
    }

    public void ghost(Message msg) {
        try {
            byte size = msg.reader().readByte();
            // Zero or a negative value ends ghost mode; any positive value starts it.
            if (size <= 0) {
                Player.isGhost = false;
                GameScreen.addEffectEnd((short) 84, 0, GameScreen.player.x, GameScreen.player.y - 70, (byte) GameScreen.player.Dir, GameScreen.player);
                ObjectData.hashImageItemOther.remove(999 + "");
            } else {
                // Both branches drop the cached image under key 999, so the load below fetches it
                // again.
                ObjectData.hashImageItemOther.remove(999 + "");
                GameScreen.player.resetAction();

                Player.isGhost = true;
                Player.vecGhostInput.removeAllElements();
                InfoShowNotify info = new InfoShowNotify(T.ghost, (byte) 0);
                mFont f = AvMain.setTextColor(0);
                info.setFont(f);
                Interface_Game.addInfoServer(info);
                ObjectData.getImageAll((short) 999, ObjectData.hashImageItemOther, (short) 9000);

            }

        } catch (Exception ex) {
        }
    }

    public void Boat_In_Map(Message msg) {
        try {
            byte size = msg.reader().readByte();
            for (int i = 0; i < size; i++) {
                // Each boat is three shorts, then a part count byte, then that many part ids. With
                // a count of 0 or less the boat keeps its default parts.
                Boat boat = new Boat(msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), 0, (byte) 2);
                // After the loop this holds the y of the last boat read.
                yBoatMap = boat.y;
                byte sizePartboat = msg.reader().readByte();
                if (sizePartboat > 0) {
                    short mboat[] = new short[sizePartboat];
                    for (int j = 0; j < mboat.length; j++) {
                        mboat[j] = msg.reader().readShort();
                    }
                    boat.mPartImage = mboat;
                }
                GameScreen.addBoatVec_And_mItem(boat, false);
            }
            // the player's own boat is not shown as a map boat
            if (GameScreen.player.boatSea != null) {
                for (int i = 0; i < GameScreen.vecBoat.size(); i++) {
                    Boat b = (Boat) GameScreen.vecBoat.elementAt(i);
                    if (b.ID == GameScreen.player.boatSea.ID) {
                        GameScreen.removeBoatVec_And_mItem(b);
                        break;
                    }

                }

            }

            // The list is re-sorted after the additions and the removal.
            CRes.quickSort(LoadMap.mItemMap[3]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Ok_Change_Map_Link(Message msg) {
        try {
            // The confirmation is sent only while auto-fire is not counting and the player is in
            // action 0; otherwise the request is ignored.
            if (Player.AutoFireCur <= 0 && GameScreen.player.Action == 0) {
                GlobalService.gI().OkChangeMapLink();
            }

        } catch (Exception ex) {
        }
    }

    public void CMD_test(Message msg) {
        try {
            mtest = new byte[msg.reader().available()];
            // Replaces any earlier capture with every byte still unread in this message; an empty
            // remainder gives a zero-length array.
            msg.reader().read(mtest);
        } catch (Exception ex) {
        }

    }

    public void Frist_Login(Message msg) {
        try {
            String str = msg.reader().readUTF();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            // writeUTF stores a two-byte length and then the text, so "ab" with server index 1 is
            // saved as the five bytes 00 02 61 62 01.
            dos.writeUTF(str);
            dos.writeByte((byte) GameCanvas.IndexServer);
            CRes.saveRMS("MAIN_frist_login", bos.toByteArray());
            dos.close();
            // The saved login and the login fields are cleared only after the new record is
            // written, so a failed write leaves the old login in place.
            GameMidlet.delRMS("MAIN_user_pass");
            GameCanvas.loginScr.tfUser.setText("");
            GameCanvas.loginScr.tfPass.setText("");
            GameMidlet.delRMS("MAIN_user_last");
            SaveRms.userLast = "";
        } catch (Exception ex) {
        }
    }

    public void Input_server(Message msg) {
        try {
            short Id = msg.reader().readShort();
            String str = msg.reader().readUTF();
            // A negative count throws, and the catch leaves the current sub dialog unchanged.
            byte size = msg.reader().readByte();
            String[] nameInput = new String[size];
            for (int i = 0; i < nameInput.length; i++) {
                nameInput[i] = msg.reader().readUTF();
            }
            GameCanvas.subDialog = GameCanvas.Start_Input_Dialog_Server(nameInput, str, Id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Update_User_Ok(Message msg) {
        try {
            String user = msg.reader().readUTF();
            String pass = msg.reader().readUTF();
            GameCanvas.saveRms.saveUserPass(user, pass);
            // A completed registration makes the first-login record obsolete, so it is deleted
            // after the new login is saved.
            GameMidlet.delRMS("MAIN_frist_login");
            GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.registerOk + "\n" + T.username + ": " + user + "\n" + T.password + ": " + pass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void Buy_Item_Shop(Message msg) {
        try {
            short id = msg.reader().readShort();
            byte type = msg.reader().readByte();
            // The update is applied only while the shop screen is current, and it goes to every
            // tab.
            if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                for (int i = 0; i < GameCanvas.tabShopScr.vecTabs.size(); i++) {
                    MainTab tab = (MainTab) GameCanvas.tabShopScr.vecTabs.elementAt(i);
                    tab.updateBuyItem(id, type);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void CountDown_Ticket(Message msg) {
        try {
            byte typeTicket = msg.reader().readByte();
            // The time is read before the type check, so unknown types still consume it and are
            // then ignored.
            int time = msg.reader().readInt();

            if (typeTicket == 0) {
                MainTab.CDTicket.setCountDown(time);
            }
            if (typeTicket == 1) {
                MainTab.CDKeyBoss.setCountDown(time);
            }
            if (typeTicket == 2) {
                MainTab.CDPvP.setCountDown(time);
            }
            if (typeTicket == 3) {
                MainTab.CDx2XP.setCountDown(time);
            }
        } catch (Exception ex) {
        }
    }

    public void update_Part_Boat(Message msg) {
        try {
            short id = msg.reader().readShort();
            byte cat = msg.reader().readByte();
            MainObject obj = MainObject.get_Object(id, cat);
            if (obj != null) {
                // The part list is read only when the object is found; otherwise the rest of the
                // message is left unread.
                byte size = msg.reader().readByte();
                short mboat[] = new short[size];
                for (int i = 0; i < mboat.length; i++) {
                    mboat[i] = msg.reader().readShort();
                }
                obj.myBoat = mboat;
                // The map boat is repainted only when it belongs to this object.
                if (obj.boatSea != null && obj.boatSea.ID == obj.ID) {
                    obj.boatSea.setPartImage(mboat, obj.typePirate);
                }
                if (GameCanvas.currentScreen == GameCanvas.tabShopScr) {
                    for (int i = 0; i < GameCanvas.tabShopScr.vecTabs.size(); i++) {
                        MainTab tab = (MainTab) GameCanvas.tabShopScr.vecTabs.elementAt(i);
                        tab.updateTrangBi();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public void login_Ok(Message msg) {
        // No payload is read. Data is requested only after a character has been chosen.
        if (ListChar_Screen.IndexCharSelected >= 0) {
            GlobalService.gI().get_DATA((byte) 3);
        }
    }

    public void PvP(Message msg) {
        try {
            byte action = msg.reader().readByte();
            if (PvPScreen.instance == null) {
                PvPScreen.instance = new PvPScreen();
            }
            if (action == 3) {
                String name = msg.reader().readUTF();
                byte clazz = msg.reader().readByte();
                Other_Player other = new Other_Player((short) 0, (byte) 0, name, 0, 0);
                other.clazz = clazz;
                PvPScreen.instance.setObjPvp(other);
            } else if (action == 4) {
                byte index = msg.reader().readByte();
                // Index 0 marks the local player ready; any other value marks the opponent.
                if (index == 0) {
                    PvPScreen.instance.isMeReady = true;
                } else {
                    PvPScreen.instance.isOtherReady = true;
                }
            } else if (action == 6) {
                String info = msg.reader().readUTF();
                PvPScreen.instance.setMStr(info);

            } else if (action == 0) {
                PvPScreen.instance.numPlayerWait = msg.reader().readShort();
            }
            // Every action, including ones with no payload, is passed on after its fields are
            // read.
            PvPScreen.instance.setAction(action);
        } catch (Exception ex) {
        }
    }

    public void UpdateNameNPC(Message msg) {
        try {
            MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 2);
            if (obj != null) {
                obj.nameGiaotiep = msg.reader().readUTF();
            }
        } catch (Exception ex) {
        }
    }

    public void Buy_Potion_Ok(Message msg) {
        try {
            String strinfo = msg.reader().readUTF();
            EffectNum eff = new EffectNum(strinfo, 0, 0, 7);
            MsgDialog.addEff(eff);
        } catch (Exception ex) {
        }
    }

    public void Party_Buff(Message msg) {
        try {
            // The reduction and the list are reset first, so a message without id 25 leaves the
            // reduction at 0. If id 25 appears more than once, the last value wins.
            Player.giamCountDownParty = 0;
            GameScreen.player.vecAllInfoParty.removeAllElements();
            byte sizeinfo = msg.reader().readByte();
            for (int i = 0; i < sizeinfo; i++) {

                MainInfoItem info = new MainInfoItem(msg.reader().readByte(), msg.reader().readShort());
                GameScreen.player.vecAllInfoParty.addElement(info);
                if (info.id == 25) {
                    Player.giamCountDownParty = (short) info.value;
                }
            }
            // This is called after the loop so it uses the final reduction value.
            Player.SetGiamCountDown();
        } catch (Exception ex) {
        }
    }

    public void UpdatePvpPoint(Message msg) {
        try {
            GameScreen.player.PointPvP = msg.reader().readInt();
            // The two extra values are read after the point total, in slot order 0 then 1.
            GameScreen.player.mValuePvP[0] = msg.reader().readInt();
            GameScreen.player.mValuePvP[1] = msg.reader().readInt();
        } catch (Exception ex) {
        }
    }
}
