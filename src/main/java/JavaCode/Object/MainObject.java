package JavaCode.Object;

import JavaCode.Component.PopupChat;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainImage;
import JavaCode.Model.MainQuest;
import JavaCode.Model.Point;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.GameScreen;
import JavaCode.Skill.MainBuff;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Start_Skill;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.MyHashTable;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

/**
 * Everything that stands on a map: players, monsters, NPCs, item drops and pets. Characters are
 * drawn from their body parts (CharPartInfo), the others override paint.
 */
public class MainObject extends AvMain {

	// typeObject: 0 player, 1 monster, 2 NPC, 3.. item drops, 10 pet
	public static final byte CAT_PLAYER = 0;
	public static final byte CAT_MONSTER = 1;
	public static final byte CAT_NPC = 2;
	public static final byte CAT_PET = 10;

	// Action: 0 stand, 1 move, 2 fire, 3 hurt, 4 die
	public static final byte ACTION_STAND = 0;
	public static final byte ACTION_MOVE = 1;
	public static final byte ACTION_FIRE = 2;
	public static final byte ACTION_HURT = 3;
	public static final byte ACTION_DIE = 4;

	/**
	 * Frames of a character by Action: each step is {head, body, leg, weapon}, the index of the
	 * PartImage inside that part's mPart. A step lasts 3 updates.
	 */
	public static int[][][] mFrameChar = {
			{ { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 1, 0, 1 }, { 0, 1, 0, 1 } },
			{ { 1, 2, 1, 2 }, { 1, 3, 2, 3 }, { 1, 4, 3, 4 }, { 1, 5, 4, 5 } },
			{ { 2, 6, 5, 6 }, { 2, 7, 6, 7 }, { 2, 8, 7, 8 }, { 2, 9, 8, 9 } },
			{ { 3, 10, 9, 10 }, { 3, 10, 9, 10 } },
			{ { 4, 11, 10, 11 } } };
	/** Attack rows for the plash: the frame index inside mFrameChar[2]. */
	public static int[] mFireFrame = { 0, 0, 1, 1, 2, 2, 3, 3, 3 };
	public static final int TIME_STEP = 3;
	public static final int TIME_HURT = 6;

	public static mImage imgShadow, imgShadowSmall, imgCombo;
	public static FrameImage fraEffBoss, fraEventMoon;

	static {
		loadImageObject();
	}

	/** The shared images of map objects (and of their chat bubbles). */
	public static void loadImageObject() {
		imgShadow = mImage.createImage("/interface/shadow.png");
		imgShadowSmall = mImage.createImage("/interface/shadowsmall.png");
		imgCombo = mImage.createImage("/interface/namenpc.png");
		fraEffBoss = new FrameImage(mImage.createImage("/interface/effboss.png"), 40, 40);
		fraEventMoon = new FrameImage(mImage.createImage("/interface/eventmoon.png"), 24, 24, 3);
		if (PopupChat.mPopup[0] == null) {
			PopupChat.mPopup[0] = mImage.createImage("/interface/popup0.png");
			PopupChat.mPopup[1] = mImage.createImage("/interface/popup1.png");
		}
	}
	public static String[] strHelp = new String[0];
	public static int StepHelp;
	public static int[][] mPosMapTrain;

	public short ID;
	public byte typeObject;
	public String name = "", nameGiaotiep = "", chatNPC = "";
	public int x, y, toX, toY, toXNew, toYNew, vx, vy, dy, vMax = 7, vMaxY = 7;
	public int Dir, DirOld, Action, f, frame, nFrame = 1;
	public byte DirNew;
	public int type_left_right;
	public int Hp, maxHp, Mp, maxMp, Lv, LvThongThao, percentLv, percentThongThao;
	public int rankWanted, wanted, pointPk, xpArena, colorXPArena, PointPvP;
	public int[] mValuePvP = new int[2];
	public long beli;
	public int gem, vnd;
	public byte clazz, colorName, typePK = -1, typePirate, typePlayer, indexTeam, indexPaintView;
	public byte typeSpecCharList, typeSpecMonSter, isPokemon, isDonotShowHat, isDonotShowWeaponF;
	public byte isHumanMonster, typeBossMonster, typeNpcEvent, typeIconNPC = -1, typeQuest, typePet, typeActionBoat;
	public short head = -1, hair = -1, hat = -1, body = -1, leg = -1, weapon = -1, weaponFashion = -1;
	public short IdIcon, IDMainShiper;
	public short[] myBoat, mSkillMapTrain, mWearing;
	// size of one frame: 0 until known (NPC things and monsters measure their image), characters 52 x 26
	public int hOne, wOne, hAvatar, wAvatar, wNameNPC, dhCharPopup, vXEffAva;
	public int dySea, vySea, vxDie, vyDie, xAnchor, yAnchor, ysai;
	public int timeDie, timeRevice, timeSafe, timeItemDropEvent, timeEffRemoveChar, timeBeginUpdateMove = -1;
	public int timeFreeFire, timeInviMove, timeBeFire, countAutoMove, xStopMove, yStopMove, typeMoveGotoSky;
	public int lineShowRedLineCur, lineShowRedLineNext;
	public long timeBeginSafe, timeBeginItemDropEvent, timeLoadInfo;
	public boolean isDie, isRemove, isSend, isTanHinh, isFlyDie, isInfo, isLoadTemplate = true, isPaintSpec;
	public boolean isPlayStand, isPet, isBeginTrain, isMoveNor;
	// a skill hides the weapon or the legs while it draws them itself
	public boolean isPaintWeapon = true, isPaintLeg = true;
	// dx: a shake of the drawn body; indexEff_1: the row of skill effects drawn for this object
	public int dx, indexEff_1;
	public MainClan clan;
	public Boat boatSea;
	public BigBossLittleGraden bossLittle;
	public MainObject objMainFocus;
	public Start_Skill skillCurrent;
	public MainSkill Skilldefault;
	public Plash plashNow;
	public Point[] posTransRoad;
	public PopupChat chat;
	public String strChatPopup;
	public Potion hpPoi, mpPoi;
	public MyHashTable hashEquip = new MyHashTable();
	public mVector vecSkillFires = new mVector();
	public mVector vecBuffCur = new mVector();
	public mVector vecEffspec = new mVector();
	public mVector vecAllInfo = new mVector();
	public mVector vecAllInfoParty = new mVector();
	public int[][] mActionMonSter;
	public int[] mActionStandMonSter;

	public MainObject() {
	}

	public MainObject(short ID, byte typeObject, String name, int x, int y) {
		this.ID = ID;
		this.typeObject = typeObject;
		this.name = name;
		this.x = x;
		this.y = y;
		this.toX = x;
		this.toY = y;
		this.hOne = 52;
		this.wOne = 26;
	}

	// ------------------------------------------------------------------ lookups

	public static int getDistance(int dx, int dy) {
		return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
	}

	public static int getDistance(int x1, int y1, int x2, int y2) {
		return getDistance(x1 - x2, y1 - y2);
	}

	/** The object of category cat with this id on the map (the own player for its id). */
	public static MainObject get_Object(int id, byte cat) {
		if (cat == CAT_PLAYER && GameScreen.player != null && GameScreen.player.ID == id) {
			return GameScreen.player;
		}
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (obj.ID == id && obj.typeObject == cat) {
				return obj;
			}
		}
		return null;
	}

	/** The pet that follows the player idMain. */
	public static MainObject getPet(short idMain) {
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (obj.typeObject == CAT_PET && obj.IDMainShiper == idMain) {
				return obj;
			}
		}
		return null;
	}

	public static mPart getPart(int index) {
		if (index < 0) {
			return null;
		}
		return (mPart) CharPartInfo.hashMyPart.get(index + "");
	}

	/** True while the object is leaving the map, so server news about it is dropped. */
	public boolean returnAction() {
		return isRemove || timeEffRemoveChar > 0;
	}

	public boolean isInScreen(MainMonster obj) {
		return setIsInScreen(obj.x, obj.y, obj.wOne, obj.hOne);
	}

	public boolean setIsInScreen(int x, int y, int w, int h) {
		int xCam = GameScreen.cameraMain.xCam;
		int yCam = GameScreen.cameraMain.yCam;
		return x + w / 2 >= xCam && x - w / 2 <= xCam + GameCanvas.w && y >= yCam && y - h <= yCam + GameCanvas.h;
	}

	// ------------------------------------------------------------------ paint

	@Override
	public void paint(mGraphics g) {
		if (boatSea != null && boatSea.ID == ID) {
			boatSea.paint(g);
		} else if (Action != ACTION_DIE || !isDie) {
			g.drawImage(imgShadow, x, y - dySea / 10, 3);
		}
		if (!isTanHinh || this == GameScreen.player) {
			paintCharAllPart(g);
		}
		paintName(g, colorName, 0);
		paintChatPopup(g);
	}

	public void paintOnlyShadown(mGraphics g) {
		g.drawImage(imgShadow, x, y, 3);
	}

	/** Leg, body, head, hair, hat and weapon of the current Action and frame. */
	public void paintCharAllPart(mGraphics g) {
		int act = Action;
		if (act < 0 || act >= mFrameChar.length) {
			act = 0;
		}
		int[] step;
		if (act == ACTION_FIRE && plashNow != null) {
			step = mFrameChar[ACTION_FIRE][frame % mFrameChar[ACTION_FIRE].length];
		} else {
			step = mFrameChar[act][(f / TIME_STEP) % mFrameChar[act].length];
		}
		int trans = type_left_right == 2 ? 2 : 0;
		paintParts(g, step, x + dx, y - dy - dySea / 10, trans);
	}

	/** The character at (x, y) in frame of its current Action, facing right for dir 2. */
	public void paintBody(mGraphics g, int x, int y, int frame, int dir, boolean isWeapon) {
		int act = Action < 0 || Action >= mFrameChar.length ? 0 : Action;
		int[] step = mFrameChar[act][(frame < 0 ? 0 : frame) % mFrameChar[act].length];
		boolean w = isPaintWeapon;
		isPaintWeapon = isWeapon;
		paintParts(g, step, x, y, dir == 2 ? 2 : 0);
		isPaintWeapon = w;
	}

	public void paintParts(mGraphics g, int[] step, int xp, int yp, int trans) {
		short w = weapon;
		if (weaponFashion >= 0 && isDonotShowWeaponF == 0) {
			w = weaponFashion;
		}
		if (isPaintLeg) {
			paintPart(g, getPart(leg), step[2], xp, yp, trans);
		}
		paintPart(g, getPart(body), step[1], xp, yp, trans);
		paintPart(g, getPart(head), step[0], xp, yp, trans);
		paintPart(g, getPart(hair), 0, xp, yp, trans);
		if (isDonotShowHat == 0) {
			paintPart(g, getPart(hat), 0, xp, yp, trans);
		}
		if (isPaintWeapon) {
			paintPart(g, getPart(w), step[3], xp, yp, trans);
		}
	}

	/** One PartImage of part p, placed by its dx, dy from the foot point (mirrored with trans 2). */
	public static void paintPart(mGraphics g, mPart p, int index, int xp, int yp, int trans) {
		if (p == null || p.pi == null || p.pi.length == 0) {
			return;
		}
		if (index >= p.pi.length) {
			index = p.pi.length - 1;
		}
		PartImage pi = p.pi[index];
		if (pi == null) {
			return;
		}
		int dx = trans == 2 ? -pi.dx : pi.dx;
		SmallImage.drawSmallImage(g, pi.id, xp + dx, yp + pi.dy, trans, 3, 0);
	}

	/** The whole character standing at (x, y), facing right for dir 2; animate steps its stand. */
	public void paintCharShow(mGraphics g, int x, int y, int dir, boolean animate) {
		int[][] stand = mFrameChar[ACTION_STAND];
		int[] step = animate ? stand[(GameCanvas.gameTick / TIME_STEP) % stand.length] : stand[0];
		paintParts(g, step, x, y, dir == 2 ? 2 : 0);
	}

	/** Head, hair and hat only; y is the foot point the parts are placed from. */
	public static void paintHeadEveryWhere(mGraphics g, short head, short hair, short hat, int x, int y, int trans) {
		int t = trans == 2 ? 2 : 0;
		paintPart(g, getPart(head), 0, x, y, t);
		paintPart(g, getPart(hair), 0, x, y, t);
		paintPart(g, getPart(hat), 0, x, y, t);
	}

	public void paintHead(mGraphics g, int x, int y, int trans) {
		paintHeadEveryWhere(g, head, hair, hat, x, y + 38, trans);
	}

	public void paintName(mGraphics g, byte color, int isFocus) {
		if (GameScreen.getIsOffAdmin((byte) 0)) {
			return;
		}
		int ypaint = y - dy - hOne - 14 - dySea / 10;
		int xpaint = x;
		if (clan != null) {
			MainImage img = ObjectData.getImageAll(clan.idIcon, ObjectData.hashImageIconClan, (short) 7000);
			if (img.img != null) {
				int wn = mFont.tahoma_7_white.getWidth(name);
				g.drawImage(img.img, x - wn / 2 - 8, ypaint + 6, 3);
			}
		}
		if (isFocus == 1) {
			FontBorderColor(g, name, xpaint, ypaint, 2, color, 7);
		} else {
			Font3dColor(g, name, xpaint, ypaint, 2, color);
		}
		paintIconPk(g);
	}

	public void paintInfoFocus(mGraphics g, int xp, int yp) {
		Font3dColor(g, name, xp + 48, yp, 1, colorName);
		if (maxHp > 0) {
			int w = 60;
			g.setColor(0x400000);
			g.fillRect(xp + 48 - w, yp + 14, w, 4);
			g.setColor(0xff2a2a);
			g.fillRect(xp + 48 - w, yp + 14, w * (Hp < 0 ? 0 : Hp) / maxHp, 4);
		}
	}

	public void paintAvatarFocus(mGraphics g, int xp, int yp) {
		paintHeadEveryWhere(g, head, hair, hat, xp, yp + 38, type_left_right);
	}

	/** The NPC's kind (shop, smith...) as an icon left of its name: image 9000 + typeIconNPC. */
	public void paintIconNPC(mGraphics g, int xp) {
		MainImage img = ObjectData.getImageAll((short) typeIconNPC, ObjectData.hashImageItemOther, (short) 9000);
		if (img.img != null) {
			g.drawImage(img.img, xp, y - dy - hOne - 28 - dySea / 10, 3);
		}
	}

	/** The quest mark (AvMain.fraQuest frame typeQuest: 1 new, 2 running, 3 done) above the name. */
	public void paintIconQuest(mGraphics g, int xp) {
		if (AvMain.fraQuest != null) {
			AvMain.fraQuest.drawFrame(typeQuest, xp, y - dy - hOne - 28 - dySea / 10, 0, 3, g);
		}
	}

	/** A red mark above objects that fight everyone (typePK above 0). */
	public void paintIconPk(mGraphics g) {
		if (typePK > 0 && typeObject == CAT_PLAYER) {
			int ypaint = y - dy - hOne - 24 - dySea / 10;
			g.setColor(0xff2a2a);
			g.fillRect(x - 3, ypaint - 3, 6, 6);
		}
	}

	public void paintChatPopup(mGraphics g) {
		if (chat != null && !GameScreen.getIsOffAdmin((byte) 1)) {
			chat.paint(g);
		}
	}

	// ------------------------------------------------------------------ update

	@Override
	public void update() {
		if (timeEffRemoveChar > 0) {
			timeEffRemoveChar--;
			if (timeEffRemoveChar == 0) {
				isRemove = true;
			}
		}
		if (Action == ACTION_FIRE) {
			updateVxVy();
			updateActionFire();
		} else if (Action == ACTION_HURT) {
			updateVxVy();
			updateHurt();
		} else if (Action != ACTION_DIE) {
			move_to_XY();
		}
		f++;
		updateBuff();
		updateEffSpec();
		updateChatPopup(dhCharPopup);
		if (LoadMap.specMap == 4) {
			updateDySea();
		}
		if (timeInviMove > 0) {
			timeInviMove--;
			if (timeInviMove == 0) {
				isTanHinh = false;
			}
		}
		if (timeBeFire > 0) {
			timeBeFire--;
		}
		if (typeActionBoat > 0 && x == toX) {
			typeActionBoat = 0;
		}
		if (boatSea != null) {
			boatSea.update();
		}
	}

	/** One step toward (toX, toY) at speed vMax; stands once there. */
	public void move_to_XY() {
		int dx = toX - x;
		int dy = toY - y;
		if (dx == 0 && dy == 0) {
			if (Action == ACTION_MOVE) {
				Action = ACTION_STAND;
				f = 0;
			}
			vx = 0;
			vy = 0;
			return;
		}
		int dis = getDistance(dx, dy);
		if (dis <= vMax) {
			x = toX;
			y = toY;
			vx = 0;
			vy = 0;
		} else {
			vx = dx * vMax / dis;
			vy = dy * vMaxY / dis;
			x += vx;
			y += vy;
		}
		if (Action != ACTION_MOVE) {
			Action = ACTION_MOVE;
			f = 0;
		}
		setDirFromMove(dx, dy);
	}

	/** Monster walk: sets vx, vy toward (toX, toY); update adds them. */
	public void move_to_XY_Normal() {
		int dx = toX - x;
		int dy = toY - y;
		if (CRes.abs(dx) <= vMax && CRes.abs(dy) <= vMax) {
			if (dx != 0 || dy != 0) {
				x = toX;
				y = toY;
			}
			vx = 0;
			vy = 0;
			if (Action == ACTION_MOVE) {
				Action = ACTION_STAND;
				f = 0;
			}
			return;
		}
		getSpeedforRun(vMax);
		if (Action != ACTION_MOVE && Action != ACTION_FIRE && Action != ACTION_DIE) {
			Action = ACTION_MOVE;
			f = 0;
		}
	}

	/** vx, vy of length max toward (toX, toY). */
	public void getSpeedforRun(int max) {
		int dx = toX - x;
		int dy = toY - y;
		int dis = getDistance(dx, dy);
		if (dis == 0) {
			vx = 0;
			vy = 0;
			return;
		}
		vx = dx * max / dis;
		vy = dy * max / dis;
		if (vx == 0 && vy == 0) {
			vx = dx;
			vy = dy;
		}
		setDirFromMove(dx, dy);
	}

	/** Faces the way of a move: Dir and type_left_right 0 left, 2 right (a straight up or down move keeps them). */
	public void setDirFromMove(int dx, int dy) {
		if (dx > 0) {
			Dir = 2;
			type_left_right = 2;
		} else if (dx < 0) {
			Dir = 0;
			type_left_right = 0;
		}
	}

	public void setSpeed(int vMax, int vMaxY) {
		this.vMax = vMax;
		this.vMaxY = vMaxY;
	}

	/** Monster frames by mActionMonSter[Action]; a finished attack returns to stand. */
	public void updateActionMonSter() {
		if (mActionMonSter == null) {
			return;
		}
		int act = Action < mActionMonSter.length ? Action : 0;
		f++;
		if (f > mActionMonSter[act].length - 1) {
			f = 0;
			if (Action == ACTION_FIRE) {
				Action = ACTION_STAND;
			}
		}
	}

	/** NPC persons only stand and breathe. */
	public void updateActionPerson() {
		f++;
		if (f >= mFrameChar[ACTION_STAND].length * TIME_STEP) {
			f = 0;
		}
	}

	/** A push or dash that a skill effect gives (vx, vy) while the object fires or is hit; it stays where it ends. */
	public void updateVxVy() {
		if (vx != 0 || vy != 0) {
			x += vx;
			y += vy;
			toX = x;
			toY = y;
		}
	}

	/** A hit shows the hurt frames for TIME_HURT updates, then the object stands again. */
	public void updateHurt() {
		if (f >= TIME_HURT) {
			Action = ACTION_STAND;
			f = 0;
		}
	}

	/** Steps the attack frames; when they are played the object stands (the played plash stays for the effects that still hold it). */
	public void updateActionFire() {
		if (plashNow != null) {
			int t = plashNow.update();
			if (t == -1) {
				Action = ACTION_STAND;
				resetAction();
			} else {
				frame = t;
			}
		} else {
			Action = ACTION_STAND;
			resetAction();
		}
	}

	public void updateDySea() {
		if (dySea > 0 && vySea > 0) {
			vySea = -vySea;
		} else if (dySea < -50 && vySea < 0) {
			vySea = -vySea;
		}
		dySea += vySea;
	}

	/** A jump of a skill falls back to the ground. */
	public void updateDy() {
		if (dy > 0) {
			dy -= 20;
			if (dy < 0) {
				dy = 0;
			}
		}
	}

	/** A chat bubble; isStop false keeps it up until another replaces it. */
	public void addChat(String text, boolean isStop) {
		chat = new PopupChat();
		chat.setChat(text, isStop);
		chat.updatePos(x, y - dy - hOne - 20 - dhCharPopup - dySea / 10);
	}

	public void updateChatPopup(int dh) {
		if (strChatPopup != null) {
			chat = new PopupChat();
			chat.setChat(strChatPopup, true);
			strChatPopup = null;
		}
		if (chat != null) {
			chat.updatePos(x, y - dy - hOne - 20 - dh - dySea / 10);
			if (chat.setOff()) {
				chat = null;
			}
		}
	}

	/** Drops buffs whose time is over. */
	public void updateBuff() {
		for (int i = 0; i < vecBuffCur.size(); i++) {
			MainBuff buff = (MainBuff) vecBuffCur.elementAt(i);
			if (buff.isEnd()) {
				vecBuffCur.removeElementAt(i);
				i--;
			}
		}
	}

	/** Special states (stun, freeze...) end at their time: {id, end in ms}. */
	public void updateEffSpec() {
		for (int i = 0; i < vecEffspec.size(); i++) {
			long[] spec = (long[]) vecEffspec.elementAt(i);
			if (GameCanvas.timeNow >= spec[1]) {
				vecEffspec.removeElementAt(i);
				i--;
			}
		}
	}

	// ------------------------------------------------------------------ state

	public void resetAction() {
		f = 0;
		frame = 0;
	}

	public void resetBeginFire() {
		f = 0;
		frame = 0;
		plashNow = null;
	}

	public void resetXY() {
		toX = x;
		toY = y;
		vx = 0;
		vy = 0;
		posTransRoad = null;
	}

	/** Starts the attack frames of skill against the objects in vec. */
	public void setDataBeginSkill(MainSkill skill, mVector vec) {
		vx = 0;
		vy = 0;
		Action = ACTION_FIRE;
		f = 0;
		frame = 0;
		plashNow = new Plash(mFireFrame);
		if (vec != null && vec.size() > 0) {
			Object_Effect_Skill o = (Object_Effect_Skill) vec.elementAt(0);
			MainObject target = get_Object(o.ID, o.tem);
			if (target != null && target != this) {
				type_left_right = target.x > x ? 2 : 0;
				Dir = target.x > x ? 2 : 0;
			}
		}
		if (skill != null) {
			GameScreen.addEffectSkill(skill, this, vec);
		}
	}

	/** A skill this object uses (told by the server). */
	public void addSkillFire(MainSkill skill, mVector vec) {
		setDataBeginSkill(skill, vec);
	}

	public void beginDie(MainObject objFire) {
		Hp = 0;
		Action = ACTION_DIE;
		f = 0;
		vx = 0;
		vy = 0;
		toX = x;
		toY = y;
		posTransRoad = null;
		plashNow = null;
		if (objFire != null) {
			type_left_right = objFire.x > x ? 2 : 0;
		}
	}

	public void Reveive() {
		isDie = false;
		Hp = maxHp;
		Mp = maxMp;
		Action = ACTION_STAND;
		f = 0;
		vx = 0;
		vy = 0;
		toX = x;
		toY = y;
	}

	public void AddBuff(MainBuff buff) {
		for (int i = 0; i < vecBuffCur.size(); i++) {
			MainBuff b = (MainBuff) vecBuffCur.elementAt(i);
			if (b.IdBuff == buff.IdBuff) {
				vecBuffCur.setElementAt(buff, i);
				return;
			}
		}
		vecBuffCur.addElement(buff);
	}

	/** A devil buff on this object shows its aura effect while it lasts. */
	public void checkBuffDevil() {
		for (int i = 0; i < vecBuffCur.size(); i++) {
			MainBuff b = (MainBuff) vecBuffCur.elementAt(i);
			if (b.isDevil) {
				addEffBuff((byte) 2, b.idDevil, (short) Math.min(b.getTimeLeft(), Short.MAX_VALUE));
			}
		}
	}

	/** Effect idEff following this object (type is its sub type) for time ms, 0 = its own length. */
	public void addEffBuff(byte type, short idEff, short time) {
		GameScreen.addEffectEnd_Time(idEff, type, x, y, ID, typeObject, Dir, this, time);
	}

	/** A special state idEff for time ms; the same state again restarts it. */
	public void addEffSpec(short idEff, short time) {
		long end = GameCanvas.timeNow + time;
		for (int i = 0; i < vecEffspec.size(); i++) {
			long[] spec = (long[]) vecEffspec.elementAt(i);
			if (spec[0] == idEff) {
				spec[1] = end;
				return;
			}
		}
		vecEffspec.addElement(new long[] { idEff, end });
	}

	/** Body parts from the worn slots: 0 weapon, 1 body, 2 leg, 3 hat; an empty slot wears the class default. */
	public void setWearing(short[] mWearing) {
		this.mWearing = mWearing;
		short[] def = { -1, -1, -1, -1 };
		if (clazz >= 1 && clazz <= CreateChar_Screen.PART_CLASS.length) {
			short[] p = CreateChar_Screen.PART_CLASS[clazz - 1];
			def = new short[] { p[3], p[1], p[2], -1 };
		}
		weapon = slot(mWearing, 0, def[0]);
		body = slot(mWearing, 1, def[1]);
		leg = slot(mWearing, 2, def[2]);
		hat = slot(mWearing, 3, def[3]);
	}

	static short slot(short[] m, int i, short def) {
		if (m != null && i < m.length && m[i] >= 0) {
			return m[i];
		}
		return def;
	}

	/** Monsters built from parts (MonsterHuman) wear like characters. */
	public void setWearingMon(short[] mWearing) {
		setWearing(mWearing);
	}

	public void setResetWearing() {
		if (mWearing != null) {
			setWearing(mWearing);
		}
	}

	public void setWName() {
		wNameNPC = mFont.tahoma_7b_white.getWidth(name) + 12;
		if (typeIconNPC > -1) {
			wNameNPC += 20;
		}
		if (wNameNPC < 51) {
			wNameNPC = 51;
		}
	}

	/** Turns to the direction the server gives: 0 left, 2 right, -1 keep. */
	public void setDirNew(byte dir) {
		if (dir < 0) {
			return;
		}
		DirNew = dir;
		if (dir == 0 || dir == 2) {
			Dir = dir;
			type_left_right = dir;
		}
	}

	/** A player shown as a monster (pet form): walks with the monster frames of typeMove. */
	public void setImgMonSterforOtherPlayer(byte typeMove) {
		mActionMonSter = MonsterWalk.getActionMonster(typeMove);
		mActionStandMonSter = mActionMonSter[0];
		nFrame = MonsterWalk.getNumFrame(mActionMonSter);
		hOne = -1;
		wOne = -1;
	}

	/** On the training map the player stands on the spot of mPosMapTrain given by its team. */
	public void setInfoMapTrain() {
		if (mPosMapTrain != null && mPosMapTrain.length > 0) {
			int i = (indexTeam < 0 ? 0 : indexTeam) % mPosMapTrain.length;
			x = mPosMapTrain[i][0] * LoadMap.wTile + LoadMap.wTile / 2;
			y = mPosMapTrain[i][1] * LoadMap.wTile + LoadMap.wTile / 2;
			toX = x;
			toY = y;
		}
	}

	/** The quest mark of this NPC: statusQuest + 1 of its quests, a finished one first, then a new one. */
	public void setTypeQuest() {
		typeQuest = 0;
		for (int i = 0; i < Player.vecQuest.size(); i++) {
			MainQuest q = (MainQuest) Player.vecQuest.elementAt(i);
			boolean isMine = q.idNPC == ID || (q.idNPC_Sub == ID && q.statusQuest == MainQuest.STATUSQUEST_FINISH);
			if (!isMine) {
				continue;
			}
			byte t = (byte) (q.statusQuest + 1);
			if (q.statusQuest == MainQuest.STATUSQUEST_FINISH || typeQuest == 0
					|| (q.statusQuest == MainQuest.STATUSQUEST_ADD && typeQuest != MainQuest.STATUSQUEST_FINISH + 1)) {
				typeQuest = t;
			}
		}
	}

	public void setPetActionFire() {
	}

	public void setDataPet(short ID, short idImage, byte type) {
	}

	public void setPosEvent() {
	}

	public void loadInfoAgain(CatalogyMonster cata) {
	}

	public int getTypeMoveMonster() {
		return -1;
	}

	public int isNPC_Area() {
		return -1;
	}

	/**
	 * Sea action type: the object boards its boat (its docked map boat when there is one) and sails
	 * from xFrom to xTo on its line at sea speed; typeActionBoat is 0 again once there.
	 */
	public void setActionSea(byte type, int xFrom, int xTo) {
		typeActionBoat = (byte) (type + 1);
		x = xFrom;
		toX = xTo;
		toY = y;
		posTransRoad = null;
		if (boatSea == null) {
			for (int i = 0; i < GameScreen.vecBoat.size(); i++) {
				Boat b = (Boat) GameScreen.vecBoat.elementAt(i);
				if (b.ID == ID) {
					boatSea = b;
					GameScreen.removeBoatVec_And_mItem(b);
					break;
				}
			}
			if (boatSea == null) {
				boatSea = new Boat(ID, x, y, 0, (byte) type_left_right);
				boatSea.setPartImage(myBoat, typePirate);
			}
		}
		setSpeed(4, 3);
	}

	public void setUseMana(int mana) {
		Mp -= mana;
		if (Mp < 0) {
			Mp = 0;
		}
	}

	// ------------------------------------------------------------------ touch

	/** The talk command on a target that is no NPC works like touching it. */
	public void Giaotiep() {
		setTouchPoint();
	}

	/**
	 * Talking to a person NPC: a quest step of this NPC runs first, a finished quest before the
	 * others; otherwise the NPC says its line and the server is asked for its menu (shop_NPC).
	 */
	public void GiaotiepNPC() {
		GameScreen.objFocus = this;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < Player.vecQuest.size(); i++) {
				MainQuest q = (MainQuest) Player.vecQuest.elementAt(i);
				if ((pass == 1 || q.statusQuest == MainQuest.STATUSQUEST_FINISH)
						&& (q.idNPC == ID || (q.idNPC_Sub == ID && q.statusQuest == MainQuest.STATUSQUEST_FINISH))) {
					q.beginQuest(ID);
					if (q.statusQuest != MainQuest.STATUSQUEST_CURRENT) {
						return;
					}
				}
			}
		}
		if (chatNPC != null && chatNPC.length() > 0) {
			strChatPopup = chatNPC;
		}
		GlobalService.gI().shop_NPC(ID);
	}

	public iCommand getCenterCmd() {
		return null;
	}

	/** A tap on another player, when already the target, opens its profile. */
	public void setTouchPoint() {
		if (this != GameScreen.player && typeObject == CAT_PLAYER) {
			GameCanvas.gameScr.ShowInfoOtherPlayer(name);
		}
	}

	/** A hotkey used with this player as the target (the server decides whether it may be hit). */
	public void setFireObject(int value) {
		if (this != GameScreen.player && typeObject == CAT_PLAYER && Action != ACTION_DIE) {
			GameScreen.player.beginPlayerFire(value);
		}
	}

	public void beginPlayerFire(int value) {
	}

	public void beginPlayerFirePoint() {
	}
}
