package JavaCode.Screen;

import JavaCode.Component.ChatTextField;
import JavaCode.Component.InputDialog;
import JavaCode.Component.MsgAutoFire;
import JavaCode.Component.iCommand;
import JavaCode.Eff.EffectAuto;
import JavaCode.Eff.EffectNum;
import JavaCode.Eff.Effect_Map;
import JavaCode.Eff.Effect_Skill;
import JavaCode.Eff.MainEffect;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Map.MapGotoSky;
import JavaCode.Map.MapOff_RedLine;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainHelp;
import JavaCode.Model.Point;
import JavaCode.Model.Sound_Key;
import JavaCode.Model.T;
import JavaCode.Object.BigBossLittleGraden;
import JavaCode.Object.Boat;
import JavaCode.Object.MainObject;
import JavaCode.Object.ObjMove;
import JavaCode.Object.Other_Player;
import JavaCode.Object.Player;
import JavaCode.Skill.MainSkill;
import JavaCode.network.Message;
import JavaCode.network.Session_ME;
import JavaCode.networklogicglobal.ReadMessenge;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

import java.util.Hashtable;

/**
 * The in-game screen: the map under the camera, every object on it (vecPlayers), the effects, the
 * HUD (Interface_Game) and the input that walks the player, picks a target and fires.
 */
public class GameScreen extends MainScreen {
	public static MainObject player;
	// every object on the map, the player too
	public static mVector vecPlayers = new mVector();
	// OBJ_MOVE records waiting for the next update
	public static mVector vecObjMove = new mVector();
	public static mVector vecBoat = new mVector();
	public static mVector vecBigBossLittleGraden = new mVector();
	// skill and end effects (MainEffect), and the floating numbers (EffectNum)
	public static mVector vecEffect = new mVector();
	public static mVector vecEffNum = new mVector();
	// tutorial steps (MainHelp); null when there are none
	public static mVector vecHelp;
	public static MainObject objFocus, objView;
	public static LoadMap cameraMain;
	public static Effect_Map effMap, effSea;
	public static Interface_Game interfaceGame = new Interface_Game();
	public static iCommand cmdCheckServer, cmdGiaoTiep;

	// display switches of ReadMessenge.commandPointer(5, b)
	public static boolean isPaintInterface = true, isShowChat = true, isShowName = true, isOffAll = false,
			isShowIndex = false, isShowText = true, isIP_Local = false, isShowTextTab = false;
	public static boolean isSetObjdDefault, isShowNameSUPER_BOSS, isShowNameXpArena;
	public static boolean isMoveEff;

	public static int h12plus;
	public static int indexHelp = -1;
	public static int numMess;
	// seconds shown before a PvP map starts
	public static int tickPvP;
	// 1: a dark screen with only the player, the isPaintSpec objects and the effects (isPaintNormal ends it)
	public static byte typePaintGameScreen;
	// 1: a match map seen from the side, teams placed by indexPaintView
	public static byte typeViewPlayer;

	// the player's position last sent with Obj_Move
	public static int timeSendMove, xSend = -1, ySend = -1;

	public iCommand cmdSetDosat, cmdBlackList, cmdMenu, cmdChat;
	mVector vecMenu = new mVector();
	InputDialog inputWorld;

	public static final int MENU_LIST = 0, MENU_ENEMY = 1, MENU_SETTING = 2, MENU_FLAG = 3, MENU_DOSAT = 4,
			MENU_TOUCH = 5, MENU_PARTY = 6, MENU_CHAT = 7, MENU_EXIT = 8, MENU_WORLD = 9, MENU_CLAN = 10,
			MENU_CARD = 11, MENU_UNIFORM = 12;
	public static final int CMD_GIAOTIEP = 20, CMD_FLAG = 21, CMD_DOSAT_OK = 22, CMD_TABALL = 23, CMD_SETTING = 24,
			CMD_AUTOFIRE = 25, CMD_WORLD_SEND = 26, CMD_CHECK_SERVER = 46, CMD_UNIFORM = 27, CMD_UNIFORM_WEAR = 28;

	public GameScreen() {
		cmdGiaoTiep = new iCommand(T.Giaotiep, CMD_GIAOTIEP, this);
		cmdSetDosat = new iCommand(T.Dosat, MENU_DOSAT, this);
		cmdBlackList = new iCommand(T.blackList, MENU_ENEMY, this);
		cmdMenu = new iCommand(T.menu, CMD_TABALL, this);
		cmdChat = new iCommand(T.chat, MENU_CHAT, this);
		if (!GameCanvas.isTouch) {
			left = cmdMenu;
			right = cmdChat;
		}
	}

	@Override
	public void Show() {
		super.Show();
		Interface_Game.setYTouch();
		mSound.playMus(Sound_Key.MUSIC_1, mSound.volumeMusic, true);
	}

	/** Asks the server for another player's profile; SHOW_PLAYER_INFO opens it. */
	public void ShowInfoOtherPlayer(String name) {
		GlobalService.gI().Show_Info_Player(name);
	}

	/** Opens the private chat tab with name. */
	public void ShowChatTab(String name) {
		GameCanvas.chatTabScr.addNewChat(name, "", "", (byte) 0, true);
		GameCanvas.chatTabScr.Show(this);
	}

	/** The game menu (TabMenu): one command per T.mQuickMenu entry, in that order. */
	public mVector getMenu() {
		vecMenu.removeAllElements();
		for (int i = 0; i < T.mQuickMenu.length; i++) {
			if (i == MENU_DOSAT) {
				cmdSetDosat.caption = (player != null && player.typePK == 0) ? T.tatDosat : T.Dosat;
				vecMenu.addElement(cmdSetDosat);
			} else if (i == MENU_ENEMY) {
				vecMenu.addElement(cmdBlackList);
			} else {
				vecMenu.addElement(new iCommand(T.mQuickMenu[i], i, this));
			}
		}
		// the quick outfits saved in the equipment tab (Uniform) are worn again from here (T_E's list lacks them)
		if (T.mQuickMenu.length <= MENU_UNIFORM)
			vecMenu.insertElementAt(new iCommand(T.changeEquip, CMD_UNIFORM, this), 0);
		return vecMenu;
	}

	public void setTypeViewPlayer(byte type) {
		typeViewPlayer = type;
		objView = null;
		isSetObjdDefault = type == 1;
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case MENU_LIST:
			GlobalService.gI().Friend((byte) 2, 0);
			break;
		case MENU_ENEMY:
			GlobalService.gI().List_From_Server((byte) 2, (byte) 0);
			break;
		case MENU_SETTING:
		case CMD_SETTING: {
			mVector vec = new mVector();
			vec.addElement(new iCommand((isShowName ? "- " : "+ ") + T.info, 5, 2, GameCanvas.readMess));
			vec.addElement(new iCommand((isShowChat ? "- " : "+ ") + T.chat, 5, 1, GameCanvas.readMess));
			vec.addElement(new iCommand((isPaintInterface ? "- " : "+ ") + T.menu, 5, 0, GameCanvas.readMess));
			vec.addElement(new iCommand(T.autoFire, CMD_AUTOFIRE, this));
			vec.addElement(new iCommand(T.mQuickMenu[MENU_TOUCH], MENU_TOUCH, this));
			GameCanvas.menu.startAt(vec, 2, T.setting);
			break;
		}
		case MENU_FLAG: {
			mVector vec = new mVector();
			for (int i = 1; i <= 4; i++)
				vec.addElement(new iCommand(T.mQuickMenu[MENU_FLAG] + " " + i, CMD_FLAG, i, this));
			GameCanvas.menu.startAt(vec, 2, T.mQuickMenu[MENU_FLAG]);
			break;
		}
		case CMD_FLAG:
			GlobalService.gI().Set_PK((byte) subIndex, (byte) 0);
			break;
		case MENU_DOSAT:
			if (player.typePK == 0) {
				GlobalService.gI().Set_PK((byte) -1, (byte) 0);
			} else {
				GameCanvas.Start_Normal_DiaLog(T.hoiDosat, new iCommand(T.Dosat, CMD_DOSAT_OK, this), true);
			}
			break;
		case CMD_DOSAT_OK:
			GameCanvas.end_Dialog();
			GlobalService.gI().Set_PK((byte) 0, (byte) 0);
			break;
		case MENU_TOUCH:
			Interface_Game.typeTouch = (byte) (Interface_Game.typeTouch == 1 ? 0 : 1);
			break;
		case MENU_PARTY:
			PartyScreen.gI().Show(this);
			break;
		case MENU_CHAT:
			Show();
			ChatTextField.gI().setChat();
			break;
		case MENU_EXIT:
			Session_ME.gI().close();
			leaveGame();
			GameCanvas.loginScr.Show();
			break;
		case MENU_WORLD:
			if (inputWorld == null) {
				inputWorld = new InputDialog();
				inputWorld.setinfo(T.nhapNoiDung, new iCommand(T.chat, CMD_WORLD_SEND, this), false, T.WorldChanel);
			} else {
				inputWorld.tfInput.setText("");
			}
			GameCanvas.Start_Sub_Dialog(inputWorld);
			break;
		case CMD_WORLD_SEND:
			GlobalService.gI().World_Chanel((byte) 0, inputWorld.tfInput.getText());
			GameCanvas.end_Dialog();
			break;
		case MENU_CLAN:
			// the crew window opens from the crew data; without it the client asks (CLAN 2 then shows it)
			if (player.clan != null && GameCanvas.ClanScr != null) {
				GameCanvas.ClanScr.Show(this);
			} else {
				Player.isGetDataClan = 0;
				GlobalService.gI().Clan_CMD((byte) 9, "", 0, (byte) 0);
			}
			break;
		case MENU_CARD:
			// a store purchase; it goes through only on a store build (GameMidlet.DEVICE)
			GameMidlet.makePurchase("gem");
			break;
		case CMD_GIAOTIEP:
			if (objFocus != null)
				objFocus.Giaotiep();
			break;
		case CMD_AUTOFIRE:
			GameCanvas.Start_Current_Dialog(new MsgAutoFire());
			break;
		case MENU_UNIFORM:
		case CMD_UNIFORM: {
			if (Player.vecUniform.size() == 0) {
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.noneUniform);
				break;
			}
			mVector vec = new mVector();
			for (int i = 0; i < Player.vecUniform.size(); i++)
				vec.addElement(new iCommand(T.mColorUniform[((JavaCode.Object.Uniform) Player.vecUniform.elementAt(i)).index],
						CMD_UNIFORM_WEAR, i, this));
			GameCanvas.menu.startAt(vec, 2, T.changeEquip);
			break;
		}
		case CMD_UNIFORM_WEAR:
			if (subIndex >= 0 && subIndex < Player.vecUniform.size())
				((JavaCode.Object.Uniform) Player.vecUniform.elementAt(subIndex)).getUniform();
			break;
		case CMD_TABALL:
			GameCanvas.tabAllScr.Show(this);
			break;
		case CMD_CHECK_SERVER:
			GameCanvas.end_Dialog();
			GameCanvas.loginScr.Show();
			break;
		}
	}

	// ------------------------------------------------------------------ world lists

	public static void addPlayer(MainObject obj) {
		if (obj == null)
			return;
		for (int i = 0; i < vecPlayers.size(); i++) {
			MainObject o = (MainObject) vecPlayers.elementAt(i);
			if (o == obj)
				return;
			if (o.ID == obj.ID && o.typeObject == obj.typeObject && o != player) {
				vecPlayers.setElementAt(obj, i);
				if (objFocus == o)
					objFocus = obj;
				return;
			}
		}
		vecPlayers.addElement(obj);
	}

	/** Leaving a map or area: everything but the player goes, and so do the effects. */
	public static void RemoveLoadMap() {
		vecPlayers.removeAllElements();
		if (player != null)
			vecPlayers.addElement(player);
		vecObjMove.removeAllElements();
		vecBoat.removeAllElements();
		vecBigBossLittleGraden.removeAllElements();
		vecEffect.removeAllElements();
		vecEffNum.removeAllElements();
		LoadMap.mItemMap[LoadMap.LAYER_SORT].removeAllElements();
		objFocus = null;
		objView = null;
		effSea = null;
		isMoveEff = false;
		typePaintGameScreen = 0;
		Interface_Game.vecfocus.removeAllElements();
	}

	/** A boat of the map is both in vecBoat and among the sorted map objects. */
	public static void addBoatVec_And_mItem(Boat boat, boolean isSort) {
		vecBoat.addElement(boat);
		LoadMap.mItemMap[LoadMap.LAYER_SORT].addElement(boat);
		if (isSort)
			CRes.quickSort(LoadMap.mItemMap[LoadMap.LAYER_SORT]);
	}

	public static void removeBoatVec_And_mItem(Boat boat) {
		vecBoat.removeElement(boat);
		LoadMap.mItemMap[LoadMap.LAYER_SORT].removeElement(boat);
	}

	/** Drops the waiting moves of an object that leaves, and the object itself. */
	public static void checkObjRemoveInVecMove(short id, byte cat) {
		for (int i = vecObjMove.size() - 1; i >= 0; i--) {
			ObjMove m = (ObjMove) vecObjMove.elementAt(i);
			if (m.id == id && m.typeObj == cat)
				vecObjMove.removeElementAt(i);
		}
		for (int i = vecPlayers.size() - 1; i >= 0; i--) {
			MainObject o = (MainObject) vecPlayers.elementAt(i);
			if (o.ID == id && o.typeObject == cat && o != player) {
				vecPlayers.removeElementAt(i);
				if (objFocus == o)
					objFocus = null;
			}
		}
	}

	/**
	 * Finishes a map change that ReadMessenge kept back while the player sails off on a sea route
	 * (setActionSea): the kept message is read on from where it stopped.
	 */
	public static void setMapSea() {
		ReadMessenge r = GameCanvas.readMess;
		if (r == null || r.msgLuu == null)
			return;
		Message msg = r.msgLuu;
		r.msgLuu = null;
		if (ReadMessenge.isNondata)
			r.readChangeMapNonData(msg, r.idMapLuu);
		else
			r.readChangeMapNew(msg, r.idMapLuu);
	}

	/** True when the admin switches hide this part: 0 names, 1 chat, 2 the interface. */
	public static boolean getIsOffAdmin(byte type) {
		if (isOffAll)
			return true;
		switch (type) {
		case 0:
			return !isShowName;
		case 1:
			return !isShowChat;
		case 2:
			return !isPaintInterface;
		}
		return false;
	}

	/** While an effect carries the player (a dash), taps and keys do not walk. */
	public static void setIsMoveEff(boolean isMove) {
		isMoveEff = isMove;
		if (!isMove && player != null) {
			player.toX = player.x;
			player.toY = player.y;
		}
	}

	/** Back from the dark special painting: every object is painted normally again. */
	public static void isPaintNormal() {
		typePaintGameScreen = 0;
		for (int i = 0; i < vecPlayers.size(); i++)
			((MainObject) vecPlayers.elementAt(i)).isPaintSpec = false;
	}

	/** Counts the unread entries of the events inbox. */
	public static void setNumMess() {
		int n = 0;
		for (int i = 0; i < Player.vecEvent.size(); i++) {
			JavaCode.Object.InfoMemList mem = (JavaCode.Object.InfoMemList) Player.vecEvent.elementAt(i);
			if (mem.isNew)
				n++;
		}
		numMess = n;
	}

	/** The tutorial goes on from its kept step (a new character: the hello), unless a step is on show;
	 *  a kept pick-up step waits for a drop to come to rest (Item_Drop.update). */
	public static void showKeptHelp() {
		if ((vecHelp == null || vecHelp.size() == 0) && indexHelp != MainHelp.GET_ITEM)
			MainHelp.setNextHelp(false);
	}

	/** Queues a tutorial step; the first waiting step is the one shown. */
	public static void addHelp(int type, int typeSub) {
		if (vecHelp == null)
			vecHelp = new mVector();
		MainHelp help = new MainHelp(type, typeSub);
		if (!help.isRemove)
			vecHelp.addElement(help);
	}

	// ------------------------------------------------------------------ effects

	public static void addEffectNum(String str, int x, int y, int color) {
		vecEffNum.addElement(new EffectNum(str, x, y, color));
	}

	public static void addEffectNumBig(int value, int x, int y, int color) {
		vecEffNum.addElement(new EffectNum(value, x, y, color));
	}

	public static void addEffectNumImage(String str, int x, int y, int color, FrameImage fra, int frame) {
		vecEffNum.addElement(new EffectNum(str, x, y, color, fra, frame));
	}

	/** A skill effect from obj to the targets (Object_Effect_Skill) of vec. */
	public static void addEffectSkill(MainSkill skill, MainObject obj, mVector vec) {
		if (skill == null)
			return;
		Effect_Skill eff = new Effect_Skill(skill.typeEffSkill, skill.typeEffBuff, obj, vec);
		if (eff.CreateEffectSkill())
			vecEffect.addElement(eff);
	}

	public static EffectEnd createEffEnd(int type, int subType, int x, int y, int toX, int toY) {
		EffectEnd eff = new EffectEnd(type, subType, x, y, 0, 2, null);
		eff.setTo(toX, toY);
		return eff;
	}

	public static void addEffectEnd(int type, int subType, int x, int y, int dir, MainObject objMain) {
		vecEffect.addElement(newEffectEnd(type, subType, x, y, 0, dir, objMain, null, x, y));
	}

	public static void addEffectEnd(int type, int subType, int x, int y, int time, int dir, MainObject objMain) {
		vecEffect.addElement(newEffectEnd(type, subType, x, y, time, dir, objMain, null, x, y));
	}

	public static void addEffectEnd_ToX_ToY(int type, int subType, int x, int y, int toX, int toY, int dir,
			MainObject objMain) {
		vecEffect.addElement(newEffectEnd(type, subType, x, y, 0, dir, objMain, null, toX, toY));
	}

	/** An end effect that follows the object idTo of category catTo. */
	public static void addEffectEnd_ObjTo(int type, int subType, int x, int y, int idTo, int catTo, int dir,
			MainObject objMain) {
		MainObject objTo = MainObject.get_Object(idTo, (byte) catTo);
		vecEffect.addElement(newEffectEnd(type, subType, x, y, 0, dir, objMain, objTo, x, y));
	}

	/** Like addEffectEnd_ObjTo, kept for time ms. */
	public static void addEffectEnd_Time(int type, int subType, int x, int y, int idTo, int catTo, int dir,
			MainObject objMain, int time) {
		MainObject objTo = MainObject.get_Object(idTo, (byte) catTo);
		vecEffect.addElement(newEffectEnd(type, subType, x, y, time, dir, objMain, objTo, x, y));
	}

	/**
	 * The effect of an end type: a server-defined one (EffectAuto) when its data came, else an
	 * EffectEnd. time (ms) > 0 keeps it that long; objTo makes it follow that object.
	 */
	static MainEffect newEffectEnd(int type, int subType, int x, int y, int time, int dir, MainObject objMain,
			MainObject objTo, int toX, int toY) {
		if (EffectAuto.isHaveData(type)) {
			EffectAuto e = new EffectAuto(type, x, y, time > 0);
			e.objTo = objTo;
			if (time > 0)
				e.timeLive = time;
			e.Dir = dir;
			e.objMainEff = objMain;
			return e;
		}
		EffectEnd eff = new EffectEnd(type, subType, x, y, time, dir, objMain);
		eff.objTo = objTo;
		eff.setTo(toX, toY);
		return eff;
	}

	// ------------------------------------------------------------------ update

	@Override
	public void update() {
		if (player == null)
			return;
		// under a window that updates it as lastScreen (lists, crew...), the input is the window's
		if (GameCanvas.currentScreen != this) {
			setInputDone();
			if (vecHelp != null && vecHelp.size() > 0) {
				MainHelp help = (MainHelp) vecHelp.elementAt(0);
				help.update();
				if (help.isRemove)
					vecHelp.removeElement(help);
			}
		} else if (ChatTextField.isShow) {
			ChatTextField.gI().updatekey();
			ChatTextField.gI().updatePointer();
		} else if (!updateHelp()) {
			updatekey();
			updatePointer();
		}
		updateObjMove();
		for (int i = vecPlayers.size() - 1; i >= 0; i--) {
			if (i >= vecPlayers.size())
				continue;
			MainObject obj = (MainObject) vecPlayers.elementAt(i);
			obj.update();
			if (obj.isRemove && obj.timeEffRemoveChar <= 0 && obj != player) {
				vecPlayers.removeElement(obj);
				if (objFocus == obj)
					objFocus = null;
			}
		}
		for (int i = 0; i < vecBoat.size(); i++)
			((Boat) vecBoat.elementAt(i)).update();
		for (int i = 0; i < vecBigBossLittleGraden.size(); i++)
			((BigBossLittleGraden) vecBigBossLittleGraden.elementAt(i)).update();
		for (int i = 0; i < vecEffect.size(); i++) {
			MainEffect eff = (MainEffect) vecEffect.elementAt(i);
			eff.update();
			if (eff.isStop || eff.isRemove) {
				vecEffect.removeElementAt(i);
				i--;
			}
		}
		for (int i = 0; i < vecEffNum.size(); i++) {
			MainEffect eff = (MainEffect) vecEffNum.elementAt(i);
			eff.update();
			if (eff.isStop) {
				vecEffNum.removeElementAt(i);
				i--;
			}
		}
		if (effMap != null)
			effMap.update();
		if (effSea != null)
			effSea.update();
		if (LoadMap.specMap == 5) {
			MapOff_RedLine.update();
		} else if (LoadMap.specMap == 8) {
			MapGotoSky.update();
		} else {
			MainObject objCam = objView != null ? objView : player;
			GameCanvas.loadmap.updateCamera(objCam.x, objCam.y);
		}
		if (tickPvP > 0 && GameCanvas.gameTick % 20 == 0)
			tickPvP--;
		updateFocus();
		if (!GameCanvas.isTouch)
			center = objFocus != null ? objFocus.getCenterCmd() : null;
		updateSendMove();
		interfaceGame.update();
	}

	/** Moves waiting from OBJ_MOVE: a known object walks there, an unknown one is asked for. */
	void updateObjMove() {
		while (vecObjMove.size() > 0) {
			ObjMove m = (ObjMove) vecObjMove.elementAt(0);
			vecObjMove.removeElementAt(0);
			MainObject obj = MainObject.get_Object(m.id, m.typeObj);
			if (obj != null) {
				if (obj != player) {
					obj.toX = m.x;
					obj.toY = m.y;
				}
			} else if (m.typeObj == 0) {
				Other_Player other = new Other_Player(m.id, (byte) 0, "", m.x, m.y);
				addPlayer(other);
				GlobalService.gI().char_Info(m.id);
			} else if (m.typeObj == 1) {
				GlobalService.gI().monster_info(m.id);
			}
		}
	}

	/** Drops a target that left the map. */
	void updateFocus() {
		if (objFocus != null && (objFocus.isRemove || vecPlayers.indexOf(objFocus) < 0))
			objFocus = null;
		for (int i = Interface_Game.vecfocus.size() - 1; i >= 0; i--) {
			MainObject obj = (MainObject) Interface_Game.vecfocus.elementAt(i);
			if (obj.isRemove || vecPlayers.indexOf(obj) < 0)
				Interface_Game.vecfocus.removeElementAt(i);
		}
	}

	/** Tells the server where the player is, at most every 5 ticks, and when it stops or is at an exit. */
	void updateSendMove() {
		if (!LoadMap.isOnlineMap)
			return;
		timeSendMove++;
		if (player.x == xSend && player.y == ySend)
			return;
		boolean isStop = player.x == player.toX && player.y == player.toY;
		boolean isExit = LoadMap.getPointChange(player.x, player.y) != null;
		if (timeSendMove >= 5 || isStop || isExit) {
			timeSendMove = 0;
			xSend = player.x;
			ySend = player.y;
			GlobalService.gI().Obj_Move((short) player.x, (short) player.y);
		}
	}

	/**
	 * The shown tutorial step runs first; true when it took this tick's key or tap (it showed the
	 * next step or fed its text), so the game does not act on it too. A tap that only ends the
	 * step goes on to the game, as the step's "touch here" asks.
	 */
	boolean updateHelp() {
		if (vecHelp == null || vecHelp.size() == 0)
			return false;
		boolean isInput = GameCanvas.AnyKey();
		MainHelp help = (MainHelp) vecHelp.elementAt(0);
		int n = vecHelp.size();
		help.update();
		boolean isTaken = isInput && (vecHelp.size() != n || !GameCanvas.AnyKey());
		if (help.isRemove)
			vecHelp.removeElement(help);
		if (isTaken)
			GameCanvas.clearAll();
		return isTaken;
	}

	public boolean canWalk() {
		return !isMoveEff && LoadMap.specMap != 5 && LoadMap.specMap != 8 && player.typeActionBoat == 0
				&& !player.returnAction();
	}

	/** Walks the player to the world point (x, y), around blocked tiles where needed. */
	public void moveTo(int x, int y) {
		if (!canWalk())
			return;
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
		if (x >= GameCanvas.loadmap.maxWMap)
			x = GameCanvas.loadmap.maxWMap - 1;
		if (y >= GameCanvas.loadmap.maxHMap)
			y = GameCanvas.loadmap.maxHMap - 1;
		player.posTransRoad = null;
		if (LoadMap.Tile_Stand(GameCanvas.loadmap.getTile(x, y)))
			return;
		if (!GameCanvas.loadmap.isLineFree(player.x, player.y, x, y)) {
			Point[] road = GameCanvas.loadmap.updateFindRoad(x / LoadMap.wTile, y / LoadMap.wTile,
					player.x / LoadMap.wTile, player.y / LoadMap.wTile, 16, player);
			if (road == null)
				return;
			road[road.length - 1].x = x;
			road[road.length - 1].y = y;
			player.posTransRoad = road;
		}
		player.toX = x;
		player.toY = y;
	}

	/** The objects under the world point (x, y), the nearest one first. */
	public static mVector getObjectsAt(int x, int y) {
		mVector vec = new mVector();
		for (int i = 0; i < vecPlayers.size(); i++) {
			MainObject obj = (MainObject) vecPlayers.elementAt(i);
			if (obj == player || obj.isRemove)
				continue;
			int w = Math.max(obj.wOne, 24) / 2 + 4;
			int h = Math.max(obj.hOne, 24);
			if (x >= obj.x - w && x <= obj.x + w && y >= obj.y - h && y <= obj.y + 6) {
				int dis = CRes.abs(obj.x - x) + CRes.abs(obj.y - h / 2 - y);
				int j = 0;
				while (j < vec.size()) {
					MainObject o = (MainObject) vec.elementAt(j);
					if (CRes.abs(o.x - x) + CRes.abs(o.y - Math.max(o.hOne, 24) / 2 - y) > dis)
						break;
					j++;
				}
				vec.insertElementAt(obj, j);
			}
		}
		return vec;
	}

	/**
	 * Targets the object and acts on it (talk, attack, pick up). With vecfocus holding more
	 * than this one, NPCs wait for a pick from the list instead.
	 */
	public static void setFocusAndTouch(MainObject obj) {
		objFocus = obj;
		Interface_Game.vecfocus.removeAllElements();
		Interface_Game.vecfocus.addElement(obj);
		obj.setTouchPoint();
	}

	/** Next target among the objects near the player, the nearest first. */
	public static void nextFocus() {
		mVector vec = new mVector();
		for (int i = 0; i < vecPlayers.size(); i++) {
			MainObject obj = (MainObject) vecPlayers.elementAt(i);
			if (obj == player || obj.isRemove)
				continue;
			if (CRes.abs(obj.x - player.x) < GameCanvas.hw && CRes.abs(obj.y - player.y) < GameCanvas.hh) {
				int dis = CRes.abs(obj.x - player.x) + CRes.abs(obj.y - player.y);
				int j = 0;
				while (j < vec.size()) {
					MainObject o = (MainObject) vec.elementAt(j);
					if (CRes.abs(o.x - player.x) + CRes.abs(o.y - player.y) > dis)
						break;
					j++;
				}
				vec.insertElementAt(obj, j);
			}
		}
		if (vec.size() == 0) {
			objFocus = null;
			return;
		}
		int index = vec.indexOf(objFocus) + 1;
		if (index >= vec.size())
			index = 0;
		objFocus = (MainObject) vec.elementAt(index);
		Interface_Game.vecfocus.removeAllElements();
		Interface_Game.vecfocus.addElement(objFocus);
	}

	@Override
	public void updatekey() {
		if (GameCanvas.keyMyHold[GameCanvas.KEY_LEFT_SOFT] || GameCanvas.keyMyHold[GameCanvas.KEY_RIGHT_SOFT]) {
			super.updatekey();
			return;
		}
		// 5 acts on the target; without one it is the key of hotkey slot 2 (KEY_HOTKEY below)
		if (GameCanvas.keyMyHold[5] && objFocus != null) {
			GameCanvas.clearKeyHold(5);
			setFocusAndTouch(objFocus);
			return;
		}
		if (GameCanvas.keyMyHold[GameCanvas.KEY_STAR]) {
			GameCanvas.clearKeyHold(GameCanvas.KEY_STAR);
			ChatTextField.gI().setChat();
			return;
		}
		if (GameCanvas.keyMyHold[GameCanvas.KEY_POUND]) {
			GameCanvas.clearKeyHold(GameCanvas.KEY_POUND);
			GameCanvas.eventScr.Show(this);
			return;
		}
		if (GameCanvas.keyMyHold[0]) {
			GameCanvas.clearKeyHold(0);
			interfaceGame.changeTabHotKey();
			return;
		}
		for (int i = 0; i < Interface_Game.KEY_HOTKEY.length; i++) {
			int k = Interface_Game.KEY_HOTKEY[i];
			if (GameCanvas.keyMyHold[k]) {
				GameCanvas.clearKeyHold(k);
				interfaceGame.useHotKey(i);
				return;
			}
		}
		// arrows walk while held
		int dx = 0, dy = 0;
		if (GameCanvas.keyMyHold[4])
			dx = -1;
		else if (GameCanvas.keyMyHold[6])
			dx = 1;
		if (GameCanvas.keyMyHold[2])
			dy = -1;
		else if (GameCanvas.keyMyHold[8])
			dy = 1;
		if ((dx != 0 || dy != 0) && canWalk()) {
			int step = LoadMap.wTile;
			int tx = player.x + dx * step, ty = player.y + dy * step;
			if (!LoadMap.Tile_Stand(GameCanvas.loadmap.getTile(tx, ty))) {
				player.posTransRoad = null;
				player.toX = tx;
				player.toY = ty;
			}
		}
	}

	@Override
	public void updatePointer() {
		if (interfaceGame.updatePad())
			return;
		if (!GameCanvas.isPointerSelect)
			return;
		if (interfaceGame.checkPointer())
			return;
		GameCanvas.isPointerSelect = false;
		int wx = GameCanvas.px + GameCanvas.loadmap.xCam;
		int wy = GameCanvas.py + GameCanvas.loadmap.yCam;
		mVector vec = getObjectsAt(wx, wy);
		if (vec.size() == 1) {
			setFocusAndTouch((MainObject) vec.elementAt(0));
			return;
		}
		if (vec.size() > 1) {
			// several under the finger: a list to pick from (Interface_Game)
			Interface_Game.vecfocus = vec;
			Interface_Game.setShowNear(GameCanvas.px, GameCanvas.py);
			return;
		}
		moveTo(wx, wy);
	}

	@Override
	public boolean keyBack() {
		if (ChatTextField.isShow) {
			ChatTextField.isShow = false;
			return true;
		}
		if (super.keyBack())
			return true;
		GameCanvas.tabAllScr.Show(this);
		return true;
	}

	/** Back to the login screen with the session closed: the next MAIN_CHAR_INFO starts a fresh player (ReadMessenge.resetPlayer), on empty hotkeys. */
	public static void leaveGame() {
		player = null;
		Player.hotkeyPlayer = Player.newHotkeys();
	}

	// ------------------------------------------------------------------ paint

	@Override
	public void paint(mGraphics g) {
		GameCanvas.resetTrans(g);
		if (player == null)
			return;
		if (LoadMap.specMap == 5) {
			MapOff_RedLine.paint(g);
			paintWorld(g, 0, 0);
			MapOff_RedLine.paintTime(g);
		} else if (LoadMap.specMap == 8) {
			MapGotoSky.paint(g);
			paintWorld(g, 0, 0);
		} else {
			paintBack(g);
			LoadMap map = GameCanvas.loadmap;
			g.translate(-map.xCam + map.xVibrate, -map.yCam + map.yVibrate);
			map.paintTile(g);
			for (int i = 0; i < LoadMap.LAYER_SORT; i++)
				map.paintItemMap(g, i);
			map.paintPointChange(g);
			paintWorld(g, -map.xCam + map.xVibrate, -map.yCam + map.yVibrate);
			GameCanvas.resetTrans(g);
			g.translate(-map.xCam + map.xVibrate, -map.yCam + map.yVibrate);
			map.paintItemMap(g, 4);
		}
		GameCanvas.resetTrans(g);
		if (effMap != null)
			effMap.paint(g);
		if (effSea != null)
			effSea.paint(g);
		if (typePaintGameScreen == 1) {
			// the screen goes dark; the player, the objects marked isPaintSpec and the effects stay
			g.setColor(0x000000);
			g.fillRect(0, 0, GameCanvas.w, GameCanvas.h);
			g.translate(-GameCanvas.loadmap.xCam, -GameCanvas.loadmap.yCam);
			for (int i = 0; i < vecPlayers.size(); i++) {
				MainObject obj = (MainObject) vecPlayers.elementAt(i);
				if (obj == player || obj.isPaintSpec)
					obj.paint(g);
			}
			paintEffect(g);
			GameCanvas.resetTrans(g);
		}
		for (int i = 0; i < vecBigBossLittleGraden.size(); i++)
			((BigBossLittleGraden) vecBigBossLittleGraden.elementAt(i)).paint(g);
		if (!getIsOffAdmin((byte) 2))
			interfaceGame.paint(g);
		if (tickPvP > 0)
			Font3dWhite(g, "" + tickPvP, GameCanvas.hw, GameCanvas.hh - 20, 2);
		if (vecHelp != null && vecHelp.size() > 0) {
			MainHelp help = (MainHelp) vecHelp.elementAt(0);
			// a step placed on the map (isInMap) follows the camera
			if (help.isInMap)
				g.translate(-GameCanvas.loadmap.xCam, -GameCanvas.loadmap.yCam);
			help.paint(g);
			GameCanvas.resetTrans(g);
		}
		if (ChatTextField.isShow)
			ChatTextField.gI().paint(g);
		else if (!GameCanvas.isTouch)
			paintCmd(g);
	}

	/** The background strip of the map, moving slower than the map. */
	void paintBack(mGraphics g) {
		g.setColor(0x87c5ea);
		g.fillRect(0, 0, GameCanvas.w, GameCanvas.h);
		if (LoadMapScreen.IDBack < 0)
			return;
		mImage img = LoadMap.getImageMap("back_" + LoadMapScreen.IDBack);
		int yBack = -GameCanvas.loadmap.yCam / 2;
		if (img != null) {
			img.setWH();
			int w = img.w > 0 ? img.w : GameCanvas.w;
			int x0 = -((GameCanvas.loadmap.xCam / 2) % w);
			for (int x = x0; x < GameCanvas.w; x += w)
				g.drawImage(img, x, yBack, 0);
		} else {
			g.setColor(0x4f8fbf);
			g.fillRect(0, yBack, GameCanvas.w, LoadMapScreen.HBack);
		}
	}

	/**
	 * Objects sorted by y (foot), with the boats of the sorted layer (each paints its own name),
	 * then the effects, the numbers and the target's mark and name above them. (tx, ty) is the
	 * translation of the world.
	 */
	void paintWorld(mGraphics g, int tx, int ty) {
		mVector vecSort = new mVector();
		for (int i = 0; i < vecPlayers.size(); i++)
			vecSort.addElement(vecPlayers.elementAt(i));
		mVector layer = LoadMap.mItemMap[LoadMap.LAYER_SORT];
		for (int i = 0; i < layer.size(); i++)
			vecSort.addElement(layer.elementAt(i));
		if (vecSort.size() > 1)
			CRes.quickSort(vecSort);
		int xCam = -tx, yCam = -ty;
		for (int i = 0; i < vecSort.size(); i++) {
			MainObject obj = (MainObject) vecSort.elementAt(i);
			if (obj.x < xCam - 60 || obj.x > xCam + GameCanvas.w + 60 || obj.y < yCam - 20
					|| obj.y > yCam + GameCanvas.h + 120)
				continue;
			obj.paint(g);
		}
		if (typePaintGameScreen != 1)
			paintEffect(g);
		for (int i = 0; i < vecEffNum.size(); i++)
			((MainEffect) vecEffNum.elementAt(i)).paint(g);
		if (isShowIndex) {
			for (int i = 0; i < vecPlayers.size(); i++) {
				MainObject obj = (MainObject) vecPlayers.elementAt(i);
				mFont.tahoma_7_white.drawString(g, obj.typeObject + ":" + obj.ID, obj.x, obj.y + 2, 2);
			}
		}
		if (objFocus != null) {
			paintFocus(g, objFocus);
			objFocus.paintName(g, (byte) objFocus.colorName, 1);
		}
	}

	void paintEffect(mGraphics g) {
		for (int i = 0; i < vecEffect.size(); i++) {
			MainEffect eff = (MainEffect) vecEffect.elementAt(i);
			if (eff.levelPaint > -1)
				eff.paint(g);
		}
	}

	/** A small arrow bobbing over the target. */
	public static void paintFocus(mGraphics g, MainObject obj) {
		int y = obj.y - Math.max(obj.hOne, 24) - 8 - (GameCanvas.gameTick / 2) % 4;
		g.setColor(0xff2a2a);
		g.fillTriangle(obj.x - 5, y - 6, obj.x + 5, y - 6, obj.x, y);
	}

	/**
	 * An effect that plays once where a skill lands, or flies to a point, or follows an object:
	 * square frames of x1/effend/TYPE.png stacked down the image, a ring when the image is missing.
	 */
	public static class EffectEnd extends MainEffect {
		static Hashtable hashImage = new Hashtable();
		public MainObject objTo;
		public int subType;
		boolean isMoveTo;
		int time;

		public EffectEnd(int type, int subType, int x, int y, int time, int dir, MainObject objMain) {
			typeEffect = type;
			this.subType = subType;
			this.x = x;
			this.y = y;
			this.toX = x;
			this.toY = y;
			this.time = time;
			Dir = dir;
			objMainEff = objMain;
			timeBegin = GameCanvas.timeNow;
			fraImgEff = getFrame(type);
			fRemove = fraImgEff != null ? fraImgEff.nFrame * 2 : 8;
			if (fRemove < 4)
				fRemove = 4;
		}

		static FrameImage getFrame(int type) {
			Object o = hashImage.get("" + type);
			if (o == null) {
				mImage img = mImage.createImage("/effend/" + type + ".png");
				FrameImage fra = null;
				img.setWH();
				if (img.image != null && img.w > 0)
					fra = new FrameImage(img, img.w, img.w);
				hashImage.put("" + type, fra == null ? (Object) "" : (Object) fra);
				return fra;
			}
			return o instanceof FrameImage ? (FrameImage) o : null;
		}

		public void setTo(int toX, int toY) {
			this.toX = toX;
			this.toY = toY;
			isMoveTo = toX != x || toY != y;
		}

		@Override
		public void update() {
			f++;
			if (objTo != null) {
				x = objTo.x;
				y = objTo.y - objTo.hOne / 2;
			} else if (isMoveTo) {
				int dx = toX - x, dy = toY - y;
				int d = Math.max(CRes.abs(dx), CRes.abs(dy));
				if (d <= vMax) {
					x = toX;
					y = toY;
					isMoveTo = false;
					f = fRemove;
				} else {
					x += dx * vMax / d;
					y += dy * vMax / d;
					f = 0;
				}
			}
			if (time > 0) {
				if (GameCanvas.timeNow - timeBegin >= time)
					isStop = true;
			} else if (f >= fRemove && !isMoveTo) {
				isStop = true;
			}
		}

		@Override
		public void paint(mGraphics g) {
			if (fraImgEff != null) {
				fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
			} else {
				int r = 4 + (f % fRemove) * 2;
				g.setColor(0xffd040 + (typeEffect * 37 % 0xff));
				g.drawArc(x - r, y - r, r * 2, r * 2, 0, 360);
			}
		}
	}
}
