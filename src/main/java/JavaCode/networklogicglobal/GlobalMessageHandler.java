/*
 * Acts as a session's IMessageHandler, routing connection events and incoming server messages.
 * Connect success and failure go to the GlobalLogicHandler held in a field, and disconnects go to
 * a static method on that class. Each message is dispatched by its command byte to the matching
 * reader on GameCanvas.readMess, which receives the whole Message. Extending Cmd_Message supplies
 * the command constants as unqualified case labels and the helpers for building and sending
 * requests. The gI method creates a shared instance on first use.
 */
package JavaCode.networklogicglobal;

import JavaCode.Main.GameCanvas;
import JavaCode.network.IMessageHandler;
import JavaCode.network.Message;
import JavaCode.networklogic.Cmd_Message;
import JavaCode.networklogic.IMiniGameMsgHandler;

import com.dorverio.onepiece.mSystem;

/**
 * Also inherits Cmd_Message's message field and session, so the object that dispatches replies can
 * build requests with init and the write helpers and send them.
 */
public class GlobalMessageHandler extends Cmd_Message implements IMessageHandler {

    /**
     * Null until the first gI call. Code that reads the field directly before then gets null.
     */
    public static GlobalMessageHandler me;

    public IMiniGameMsgHandler miniGameMessageHandler;

    /**
     * Made with new, not GlobalLogicHandler.gI(), so connect callbacks reach the shared singleton
     * only if setGameLogicHandler is given it.
     */
    public GlobalLogicHandler globalLogicHandler = new GlobalLogicHandler();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GlobalMessageHandler gI() {
        if (me == null) {
            me = new GlobalMessageHandler();
        }
        return me;
    }

    /**
     * Changes the object that receives later connect-success and connect-failure events. A null
     * argument would make both of those callbacks throw NullPointerException.
     */
    public void setGameLogicHandler(GlobalLogicHandler gI) {
        this.globalLogicHandler = gI;
    }

    @Override
    public void onConnectOK() {
        // The target method has an empty body, so a successful connect causes no action here.
        globalLogicHandler.onConnectOK();
    }

    @Override
    public void onConnectionFail() {
        // Shows a failure dialog unless the Android image-update screen is current, in which case
        // nothing is shown.
        globalLogicHandler.onConnectFail();
    }

    @Override
    public void onDisconnected() {
        // This is a static call, so the handler set with setGameLogicHandler plays no part in
        // disconnect handling.
        GlobalLogicHandler.onDisconnect();
    }

    @Override
    public void onMessage(Message msg) {
        // Every case ends in break except LOAD_IMAGE, which falls through to share
        // LOAD_IMAGE_BIG's reader, so the order of cases does not change the result. Matching is
        // on the exact byte, so a new command needs a constant whose value no existing case label
        // uses.
        switch (msg.command) {
            // Login and character codes are negative (-2, -10, -4, -5) while in-map codes such as
            // OBJ_MOVE (1) are positive. The switch treats both ranges the same way.
            case LOGIN:
                GameCanvas.readMess.login_Ok(msg);
                break;
            case MAIN_CHAR_INFO:
                GameCanvas.readMess.Main_char_Info(msg);
                break;
            case LIST_CHAR:
                GameCanvas.readMess.ListChar(msg);
                break;
            case CHAR_INFO:
                GameCanvas.readMess.char_info(msg);
                break;
            case OBJ_MOVE:
                GameCanvas.readMess.ObjectMove(msg);
                break;
            case PLAYER_FIRE:
                GameCanvas.readMess.Fire_Object(msg);
                break;
            case REMOVE_CHAR:
                GameCanvas.readMess.remove_Char(msg);
                break;
            case MONSTER_INFO:
                GameCanvas.readMess.monsterInfo(msg);
                break;
            case MONSTER_NONE_FOCUS:
                GameCanvas.readMess.MonsterNoneFocus(msg);
                break;
            // PLAYER_REVICE (6) and AUTO_REVICE (-71) are separate codes, each with its own
            // reader: Revice_Player and Auto_Revice.
            case PLAYER_REVICE:
                GameCanvas.readMess.Revice_Player(msg);
                break;
            case PLAYER_DIE:
                GameCanvas.readMess.diePlayer(msg);
                break;
            case GET_XP_MAP_TRAIN:
                GameCanvas.readMess.Get_Xp_Map_Train(msg);
                break;
            case UPDATE_XP:
                GameCanvas.readMess.Set_XP(msg);
                break;
            case ITEM_DROP:
                GameCanvas.readMess.Item_Drop(msg);
                break;
            case GET_ITEM_MAP:
                GameCanvas.readMess.GetItemMap(msg);
                break;
            case REMOVE_OBJ:
                GameCanvas.readMess.remove_Obj(msg);
                break;
            case PK:
                GameCanvas.readMess.update_PK(msg);
                break;
            case LIST_PK:
                GameCanvas.readMess.update_List_Pk(msg);
                break;
            case LIST_NPC:
                GameCanvas.readMess.List_NPC(msg);
                break;
            case CHAT_POPUP:
                GameCanvas.readMess.ChatPopup(msg);
                break;
            case CHAT_TAB:
                GameCanvas.readMess.ChatTab(msg);
                break;
            case CHAR_WEARING:
                GameCanvas.readMess.charWearing(msg);
                break;
            case BUFF:
                GameCanvas.readMess.Buff(msg);
                break;
            // CHANGE_MAP is code 0. CHANGE_MAP_NON_DATA (35) goes to its own reader,
            // ChangeMapNonData, and does not share this one.
            case CHANGE_MAP:
                GameCanvas.readMess.ChangeMap(msg);
                break;
            case CHANGE_AREA:
                GameCanvas.readMess.ChangeArea(msg);
                break;
            case SKILL_PLAYER_MAP_TRAIN:
                GameCanvas.readMess.Skill_Map_Train(msg);
                break;
            case STATUS_AREA:
                GameCanvas.readMess.AreaStatus(msg);
                break;
            case DIE_MONSTER:
                GameCanvas.readMess.MonsterDie(msg);
                break;
            case NUM_ITEM_QUEST:
                GameCanvas.readMess.NumItemQuest(msg);
                break;
            case TELEPORT_BOSS:
                GameCanvas.readMess.Teleport_Boss(msg);
                break;
            case BUFF_SPEC:
                GameCanvas.readMess.SkillSpec(msg);
                break;
            case ADD_HP_EFF:
                GameCanvas.readMess.addHP_EffSkill(msg);
                break;
            case COMBO_SKILL:
                GameCanvas.readMess.comboSkill(msg);
                break;
            case OK_CHANGE_MAP_LINK:
                GameCanvas.readMess.Ok_Change_Map_Link(msg);
                break;
            case UPDATE_NAME_NPC:
                GameCanvas.readMess.UpdateNameNPC(msg);
                break;
            case PARTY_BUFF:
                GameCanvas.readMess.Party_Buff(msg);
                break;
            // GET_ITEM_MAP (12) and GET_ITEM_MAP_LITTLE (33) are read by different methods, so
            // each code's message is handled by the reader for that code only.
            case GET_ITEM_MAP_LITTLE:
                GameCanvas.readMess.GetItemMapLittle(msg);
                break;
            case CHANGE_MAP_NON_DATA:
                GameCanvas.readMess.ChangeMapNonData(msg);
                break;
            case PVP_TYPE:
                GameCanvas.readMess.PvP_Thong_Bao(msg);
                break;
            case ARCHI_DAILY:
                GameCanvas.readMess.Archi_Daily(msg);
                break;
            case TABLE_MATCH:
                GameCanvas.readMess.Table_Match(msg);
                break;
            case UPDATE_XP_ARENA:
                GameCanvas.readMess.updateXP_Arena(msg);
                break;
            case NEW_DIALOG:
                GameCanvas.readMess.NewDialog(msg);
                break;
            case TYPE_NPC_EVENT:
                GameCanvas.readMess.TypeNpcEvent(msg);
                break;
            case TIME_ITEM_DROP:
                GameCanvas.readMess.TimeItemDrop(msg);
                break;
            case MARKET:
                GameCanvas.readMess.Market(msg);
                break;
            case DEVIL_UPGRADE:
                GameCanvas.readMess.upgradeDevil(msg);
                break;
            // The negative codes begin here. Like the positive block, they are grouped only for
            // reading, since the case order has no effect.
            case DIALOG_SERVER:
                GameCanvas.readMess.Dialog_More_server(msg);
                break;
            case UPDATE_INVENTORY:
                GameCanvas.readMess.update_Inventory(msg);
                break;
            case USE_POTION:
                GameCanvas.readMess.use_Potion(msg);
                break;
            case EFF_OBJ:
                GameCanvas.readMess.Effect_Obj(msg);
                break;
            case SHOP_NPC:
                GameCanvas.readMess.Shop_NPC(msg);
                break;
            case DYNAMIC_MENU:
                GameCanvas.readMess.Dynamic_Menu(msg);
                break;
            case QUEST:
                GameCanvas.readMess.List_Quest(msg);
                break;
            case GET_INFO_NPC:
                GameCanvas.readMess.get_Info_NPC(msg);
                break;
            case PARTY:
                GameCanvas.readMess.Party(msg);
                break;
            case REGISTER:
                GameCanvas.readMess.Register(msg);
                break;
            case LEARN_SKILL:
                GameCanvas.readMess.Learn_Skill(msg);
                break;
            case FRIEND:
                GameCanvas.readMess.Friend(msg);
                break;
            case LIST_FROM_SERVER:
                GameCanvas.readMess.ListPlayerServer(msg);
                break;
            case NOTIFY_SERVER:
                GameCanvas.readMess.Notify_Server(msg);
                break;
            case CHEST:
                GameCanvas.readMess.update_Chest(msg);
                break;
            case SAVE_RMS:
                GameCanvas.readMess.Save_RMS_Server(msg);
                break;
            case SHOW_GIFT:
                GameCanvas.readMess.Open_Box(msg);
                break;
            case FIGHT:
                GameCanvas.readMess.Fight(msg);
                break;
            case DEL_CHAR:
                GameCanvas.readMess.Del_Char(msg);
                break;
            // GET_DATA (-7) and CHECK_DATA_VERSION (-6) are dispatched independently. Nothing in
            // this switch makes one wait for the other.
            case GET_DATA:
                GameCanvas.readMess.getData(msg);
                break;
            case CHECK_DATA_VERSION:
                GameCanvas.readMess.Check_Data_Ver(msg);
                break;
            // LOAD_IMAGE (-51) falls through to LOAD_IMAGE_BIG (-101), so loadImage gets both and
            // can tell them apart only by reading msg.command.
            case LOAD_IMAGE:
            case LOAD_IMAGE_BIG:
                GameCanvas.readMess.loadImage(msg);
                break;
            case PVP:
                GameCanvas.readMess.PvP(msg);
                break;
            case SHOW_PLAYER_INFO:
                GameCanvas.readMess.ShowInfoPlayer(msg);
                break;
            // The OK, SAVE and SET_SHOW Android image codes have cases. REQUEST_IMAGE_ANDROID
            // (-38) has none, so a message with that code goes to default.
            case OK_IMAGE_ANDROID:
                GameCanvas.readMess.LoadImageAndroidOk(msg);
                break;
            case SAVE_IMAGE_ANDROID:
                GameCanvas.readMess.SaveImageAndroid(msg);
                break;
            case SET_SHOW_IMAGE_ANDROID:
                GameCanvas.readMess.resetValueUpdateImage(msg);
                break;
            case CMD_EVENT:
                GameCanvas.readMess.cmdEvent(msg);
                break;
            case CMD_GET_TEMPLATE:
                GameCanvas.readMess.getTemplate(msg);
                break;
            case ONE_POINT_MAX_LEVEL:
                GameCanvas.readMess.Max_Level(msg);
                break;
            case OPEN_MESSENGER:
                GameCanvas.readMess.OpenMessenger(msg);
                break;
            case UPDATE_PK_POINT:
                GameCanvas.readMess.update_Pk_Point(msg);
                break;
            case EFF_AUTO:
                GameCanvas.readMess.loadDataEff(msg);
                break;
            case UPGRADE_ITEM:
                GameCanvas.readMess.Upgrade_Item(msg);
                break;
            case HELP_SERVER:
                GameCanvas.readMess.Help_From_Server(msg);
                break;
            case GHOST:
                GameCanvas.readMess.ghost(msg);
                break;
            case BOAT_IN_MAP:
                GameCanvas.readMess.Boat_In_Map(msg);
                break;
            case SHIP:
                GameCanvas.readMess.Ship(msg);
                break;
            case CLAN:
                GameCanvas.readMess.Clan(msg);
                break;
            case SPLIT_ITEM:
                GameCanvas.readMess.Split_Join_Item(msg);
                break;
            case TRADE:
                GameCanvas.readMess.Trade(msg);
                break;
            case FRIST_LOGIN:
                GameCanvas.readMess.Frist_Login(msg);
                break;
            case REBUILD_ITEM:
                GameCanvas.readMess.RebuildItem(msg);
                break;
            case UPDATE_CREATE_USER_OK:
                GameCanvas.readMess.Update_User_Ok(msg);
                break;
            case SET_WEATHER:
                GameCanvas.readMess.setWeather(msg);
                break;
            case BUY_ITEM_SHOP:
                GameCanvas.readMess.Buy_Item_Shop(msg);
                break;
            case UPDATE_PART_BOAT:
                GameCanvas.readMess.update_Part_Boat(msg);
                break;
            case UPDATE_PVP_POINT:
                GameCanvas.readMess.UpdatePvpPoint(msg);
                break;
            case COUNT_DOWN_TICKET:
                GameCanvas.readMess.CountDown_Ticket(msg);
                break;
            case BUY_POTION_OK:
                GameCanvas.readMess.Buy_Potion_Ok(msg);
                break;
            case NUM_PLAYER_MAP:
                GameCanvas.readMess.updateNumPlayerMap(msg);
                break;
            case DIALOG_TIME:
                GameCanvas.readMess.Diaolog_time(msg);
                break;
            case LITTLE_GARDEN:
                GameCanvas.readMess.little_Garden(msg);
                break;
            case CHUYEN_HOA:
                GameCanvas.readMess.ChuyenHoa(msg);
                break;
            case PET:
                GameCanvas.readMess.Pet(msg);
                break;
            case ATTRIBUTE_PLAYER:
                GameCanvas.readMess.readAttribute(msg);
                break;
            case RED_LINE:
                GameCanvas.readMess.Red_Line(msg);
                break;
            case AUTO_REVICE:
                GameCanvas.readMess.Auto_Revice(msg);
                break;
            case CHEST_WANTED:
                GameCanvas.readMess.ChestWanted(msg);
                break;
            case INPUT_SERVER:
                GameCanvas.readMess.Input_server(msg);
                break;
            // update_MP_HP is reached only by code -83. The UPDATE_MP_HP constant (-14) is not a
            // case label, so a -14 message goes to default and is only logged.
            case UPDATE_MP_HP_NEW:
                GameCanvas.readMess.update_MP_HP(msg);
                break;
            case INPUT_PASSWORD:
                GameCanvas.readMess.Input_password(msg);
                break;
            case GET_DATA_PART:
                GameCanvas.readMess.ReadPartNew(msg);
                break;
            // disconnect_Why reads the message like any other case. This switch does not itself
            // close the session or call onDisconnected.
            case DISCONNECT_WHY:
                GameCanvas.readMess.disconnect_Why(msg);
                break;
            case TEST_CMD:
                GameCanvas.readMess.CMD_test(msg);
                break;
            case ROOM_WANTED:
                GameCanvas.readMess.Wanted(msg);
                break;
            case CHECK_LIST_PHO_BANG:
                GameCanvas.readMess.List_Player_Check(msg);
                break;
            case UPDATE_INFO_MAIN_CHAR_INFO:
                GameCanvas.readMess.UpdateInfoMaincharInfo(msg);
                break;
            case WEAPON_FASHION:
                GameCanvas.readMess.Weapon_fashion(msg);
                break;
            // REGISTER_NEW (-103) and REGISTER (-26) are distinct codes with distinct readers:
            // registerNew and Register.
            case REGISTER_NEW:
                GameCanvas.readMess.registerNew(msg);
                break;
            // This is the last explicit case. Declared codes such as GOOGLE_CMD (99), CHECK_AFK
            // (-102) and BEGIN_GAME (-65) have no case, so they take the default branch.
            case TIME_SHOW:
                GameCanvas.readMess.TimeShow(msg);
                break;
            // An unmatched code is logged with its number through mSystem.outz and the message is
            // dropped. No exception is raised, and the message is not passed to
            // miniGameMessageHandler or anywhere else.
            default:
                mSystem.outz(">>>>>>>>client k co cmd="+msg.command);
                break;
        }

    }

}
