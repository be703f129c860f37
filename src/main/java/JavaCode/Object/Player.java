package JavaCode.Object;

import JavaCode.Eff.Effect_Skill;

import JavaCode.Eff.MainEffect;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.MainQuest;
import JavaCode.Model.Main_Attribute;
import JavaCode.Model.Point;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Start_Skill;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.MyHashTable;
import com.dorverio.onepiece.mVector;

/**
 * The own character (GameScreen.player). It walks where GameScreen sends it (toX, toY, along
 * posTransRoad around blocked tiles) and fires the skills of its hotkeys at the target. The static
 * part is the account's state: bag, chest, skills, quests, friends, party, hotkeys, money.
 */
public class Player extends MainObject {

	public static final int NUM_TAB_HOTKEY = 3;

	// hotkey bars: [tab][slot], one slot per Interface_Game.KEY_HOTKEY
	public static Hotkey[][] hotkeyPlayer = newHotkeys();
	public static byte currentTab;
	public static MyHashTable delaySkill = new MyHashTable();

	public static mVector vecInventory = new mVector();
	public static mVector vecChest = new mVector();
	public static mVector vecInvenClan = new mVector();
	public static mVector vecUniform = new mVector();
	public static mVector vecListSkill = new mVector();
	public static mVector vecQuest = new mVector();
	public static mVector vecEvent = new mVector();
	public static mVector vecFriendList = new mVector();
	public static mVector vecParty = new mVector();
	public static mVector vecMaxLevelAttri = new mVector();
	public static mVector vecGhostInput = new mVector();

	public static MainQuest curQuest, questMainNew;
	public static short idNPCQuestCur;
	public static Main_Attribute[] mAttribute = new Main_Attribute[0];
	public static Item[] mChestWanted = new Item[2];

	public static short maxInventory = 40, maxChest = 40;
	public static boolean isFullInven;
	public static long Chestbeli, beliTest;
	public static int Chestgem;
	public static short ticket, maxTicket;
	public static byte PvPticket, maxPvPticket, keyBoss, maxKeyboss;

	public static short pointAttribute, pointSkill, pointMaxLevelAttri;
	public static byte numPassive, indexGhostServer;
	public static byte[] mLvSkill = new byte[0], mLvSkillPlus = new byte[0];
	public static short[] mComboSkill, mSatnhan = new short[0], msattam = new short[0];
	public static int indexCombo = -1;
	public static boolean isSkillready;

	// ids (row 0) of the attributes shown short in the equipment tab, and their values (row 1)
	public static int[][] hardCodeShortInfo = { { 0, 1, 2, 3, 4, 5, 6 }, { 0, 0, 0, 0, 0, 0, 0 } };
	public static String[] InfoShortEquip = { "", "", "", "", "", "" };

	// cool-down reduction (percent) of the player's own equipment and of the party
	public static short giamCountDownAtt, giamCountDownParty;
	public static int giamCountDown;
	public static short TangManaUseSkill;

	public static byte ChucInCLan = -1;
	public static int isGetDataClan = -1;
	public static short idFashion = -1;
	public static int indexAudition = -1;
	public static boolean isGhost, isChangeLine, isGetItem, isMPHP, isSendMove = true;
	public static int isShowDie, isAutoMaterial;
	public static String strTimeChange = "";

	// auto fire: typeAutoFireMain the mode picked (MsgAutoFire), AutoFireCur the mode running (0 off)
	public static int typeAutoFireMain = 1, AutoFireCur, AutoRevice;

	public int timeAutoFire;

	public Player() {
		typeObject = CAT_PLAYER;
		hOne = 52;
		wOne = 26;
		setSpeed(7, 7);
	}

	public static Hotkey[][] newHotkeys() {
		Hotkey[][] m = new Hotkey[NUM_TAB_HOTKEY][Interface_Game.KEY_HOTKEY.length];
		for (int i = 0; i < m.length; i++) {
			for (int j = 0; j < m[i].length; j++) {
				m[i][j] = new Hotkey();
			}
		}
		return m;
	}

	/** Puts skill (or potion) on slot index of the current bar and keeps the bars on the server. */
	public static void setHotKey(int index, MainSkill skill, Potion potion) {
		Hotkey[] bar = hotkeyPlayer[currentTab];
		if (index < 0 || index >= bar.length) {
			return;
		}
		// the same skill or potion is only on one slot of the bar
		for (int i = 0; i < bar.length; i++) {
			if (skill != null && bar[i].skill != null && bar[i].skill.ID == skill.ID) {
				bar[i].skill = null;
			}
			if (potion != null && bar[i].itemcur != null && bar[i].itemcur.ID == potion.ID) {
				bar[i].itemcur = null;
			}
		}
		bar[index].skill = skill;
		bar[index].itemcur = potion;
		GameCanvas.saveRms.SaveHotKey();
	}

	/** Starts the cool-down of the skill on hotkey index (ms, lessened by giamCountDown). */
	public static void setDelaySkill(int index, int timeDelay, boolean isBuffSpecNew) {
		DelaySkill delay = DelaySkill.getDelay(index);
		delay.limit = timeDelay * (100 - giamCountDown) / 100;
		delay.value = delay.limit;
		delay.timebegin = GameCanvas.timeNow;
		delay.typeSkill = (byte) (isBuffSpecNew ? 1 : 0);
	}

	/** The cool-down reduction from the player's equipment and the party's, at most 80 percent. */
	public static void SetGiamCountDown() {
		giamCountDown = giamCountDownAtt + giamCountDownParty;
		if (giamCountDown > 80) {
			giamCountDown = 80;
		}
		if (giamCountDown < 0) {
			giamCountDown = 0;
		}
	}

	public static void setStart_EndAutoFire(boolean isStart) {
		if (isStart) {
			AutoFireCur = typeAutoFireMain > 0 ? typeAutoFireMain : 1;
		} else {
			AutoFireCur = 0;
		}
	}

	static void updateDelaySkill() {
		java.util.Enumeration e = delaySkill.keys();
		while (e.hasMoreElements()) {
			DelaySkill d = (DelaySkill) delaySkill.get((String) e.nextElement());
			if (d.limit > 0 && d.value > -150) {
				d.value = d.limit - (int) (GameCanvas.timeNow - d.timebegin);
				if (d.value < -150) {
					d.value = -150;
				}
			}
		}
	}

	// ------------------------------------------------------------------ update

	@Override
	public void update() {
		updateDelaySkill();
		if (Action == ACTION_DIE) {
			f++;
			updateChatPopup(dhCharPopup);
			return;
		}
		if (skillCurrent != null) {
			if (skillCurrent.isRemove || skillCurrent.objBefire == null || skillCurrent.objBefire.returnAction()) {
				skillCurrent = null;
				isMoveNor = false;
			}
		}
		if (Action == ACTION_FIRE) {
			updateVxVy();
			updateActionFire();
		} else if (Action == ACTION_HURT) {
			updateVxVy();
			updateHurt();
		} else {
			walk();
			// arrived where the skill wanted it: try again (it fires or steps closer)
			if (skillCurrent != null && posTransRoad == null && x == toX && y == toY) {
				isMoveNor = false;
				Start_Skill s = skillCurrent;
				s.setMoveFire();
				if (s.isRemove && skillCurrent == s) {
					skillCurrent = null;
				}
			}
		}
		if (LoadMap.specMap == 4 && vySea != 0) {
			updateDySea();
		}
		f++;
		updateAutoFire();
		updateBuff();
		updateEffSpec();
		updateChatPopup(dhCharPopup);
		if (timeInviMove > 0) {
			timeInviMove--;
			if (timeInviMove == 0) {
				isTanHinh = false;
			}
		}
		if (typeActionBoat > 0 && x == toX) {
			typeActionBoat = 0;
			// the crossing is over: the map change kept back by ReadMessenge.ChangeMap goes on
			GameScreen.setMapSea();
		}
		if (boatSea != null) {
			boatSea.update();
		}
	}

	/** Along posTransRoad point by point (its last point is where the walk ends), else to (toX, toY). */
	public void walk() {
		if (posTransRoad != null) {
			int i = 0;
			while (i < posTransRoad.length && posTransRoad[i] == null) {
				i++;
			}
			if (i >= posTransRoad.length) {
				posTransRoad = null;
			} else {
				Point p = posTransRoad[i];
				int saveX = toX, saveY = toY;
				toX = p.x;
				toY = p.y;
				move_to_XY();
				if (x == p.x && y == p.y) {
					posTransRoad[i] = null;
					if (i == posTransRoad.length - 1) {
						posTransRoad = null;
						return;
					}
				}
				toX = saveX;
				toY = saveY;
				Action = ACTION_MOVE;
				return;
			}
		}
		if (LoadMap.Tile_Stand(GameCanvas.loadmap.getTile(toX, toY))) {
			toX = x;
			toY = y;
		}
		move_to_XY();
	}

	/** While auto fire runs, the player attacks the target, or the nearest monster, with slot 0 of the bar. */
	void updateAutoFire() {
		if (AutoFireCur <= 0 || skillCurrent != null || Action != ACTION_STAND) {
			return;
		}
		timeAutoFire++;
		if (timeAutoFire < 10) {
			return;
		}
		timeAutoFire = 0;
		MainObject target = GameScreen.objFocus;
		if (target == null || target.typeObject != CAT_MONSTER || target.Action == ACTION_DIE || target.isRemove) {
			target = null;
			int best = 0;
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
				if (obj.typeObject != CAT_MONSTER || obj.Action == ACTION_DIE || obj.isRemove || obj.Hp <= 0) {
					continue;
				}
				int d = getDistance(x, y, obj.x, obj.y);
				if (d < 200 && (target == null || d < best)) {
					target = obj;
					best = d;
				}
			}
			if (target == null) {
				return;
			}
			GameScreen.objFocus = target;
		}
		beginPlayerFire(0);
	}

	// ------------------------------------------------------------------ fire

	/** Hotkey index of the current bar: its skill at the target, or its potion. */
	@Override
	public void beginPlayerFire(int index) {
		if (Action == ACTION_DIE || returnAction()) {
			return;
		}
		Hotkey hot = Interface_Game.getHotKey(index);
		if (hot == null) {
			return;
		}
		if (hot.itemcur != null) {
			if (hot.itemcur.numPotion > 0) {
				GlobalService.gI().Use_Item(hot.itemcur.ID, hot.itemcur.typeObject);
			}
			return;
		}
		if (hot.skill == null) {
			return;
		}
		fireSkill(hot.skill);
	}

	/** A touch on the focused monster: the first skill of the bar. */
	@Override
	public void beginPlayerFirePoint() {
		Hotkey[] bar = hotkeyPlayer[currentTab];
		for (int i = 0; i < bar.length; i++) {
			if (bar[i].skill != null && !bar[i].skill.isBuff) {
				fireSkill(bar[i].skill);
				return;
			}
		}
		for (int i = 0; i < bar.length; i++) {
			if (bar[i].skill != null) {
				fireSkill(bar[i].skill);
				return;
			}
		}
	}

	public void fireSkill(MainSkill hotSkill) {
		if (skillCurrent != null || Action == ACTION_FIRE) {
			return;
		}
		MainSkill skill = new MainSkill(hotSkill.ID, (short) -1);
		skill.indexHotKey = hotSkill.indexHotKey >= 0 ? hotSkill.indexHotKey : skill.indexHotKey;
		DelaySkill delay = DelaySkill.getDelay(skill.indexHotKey);
		if (delay.value > 0) {
			return;
		}
		if (Mp < skill.mana) {
			return;
		}
		MainObject target;
		if (skill.typeBuff == 3) {
			target = this;
		} else if (skill.isBuff) {
			target = GameScreen.objFocus != null && GameScreen.objFocus.typeObject == CAT_PLAYER ? GameScreen.objFocus : this;
		} else {
			target = GameScreen.objFocus;
			if (target == null || target == this || target.Action == ACTION_DIE || target.returnAction()
					|| (target.typeObject != CAT_MONSTER && target.typeObject != CAT_PLAYER)) {
				return;
			}
		}
		type_left_right = target.x > x ? 2 : target.x < x ? 0 : type_left_right;
		mVector vec = new mVector();
		vec.addElement(new Object_Effect_Skill(target.ID, target.typeObject));
		skill.x = target.x;
		skill.y = target.y;
		Start_Skill s = new Start_Skill(this, vec, skill);
		if (s.isRemove) {
			return;
		}
		skillCurrent = s;
		s.setMoveFire();
		if (s.isRemove) {
			skillCurrent = null;
		}
	}

	@Override
	public void setDataBeginSkill(MainSkill skill, mVector vec) {
		posTransRoad = null;
		toX = x;
		toY = y;
		super.setDataBeginSkill(skill, vec);
	}

	@Override
	public void addSkillFire(MainSkill skill, mVector vec) {
		// the server tells the own attack back with the damage of its targets: the effect already
		// running gets it, else the attack is shown anew
		for (int i = GameScreen.vecEffect.size() - 1; i >= 0; i--) {
			MainEffect eff = (MainEffect) GameScreen.vecEffect.elementAt(i);
			if (eff.objFireMain == this && !eff.isStop && !eff.isRemove) {
				eff.replaceHP(vec);
				// HP (and a fall) now, the numbers when the effect lands
				Effect_Skill.setHP_New(vec, this, false);
				eff.isEff = false;
				return;
			}
		}
		super.addSkillFire(skill, vec);
	}

	@Override
	public void beginDie(MainObject objFire) {
		super.beginDie(objFire);
		skillCurrent = null;
		setStart_EndAutoFire(false);
	}
}
