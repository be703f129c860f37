package JavaCode.networklogicglobal;
import JavaCode.Component.MsgArea;
import JavaCode.Component.MsgOtherCharInfo;
import JavaCode.Component.MsgShowGift;
import JavaCode.Component.iCommand;
import JavaCode.Eff.EffectAuto;
import JavaCode.Eff.Effect_Map;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.DataQuest;
import JavaCode.Model.Point_Focus;
import JavaCode.Model.SaveImageRMS;
import JavaCode.Model.T;
import JavaCode.Model.idSaveImage;
import JavaCode.Object.CatalogyMonster;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.Item_Drop;
import JavaCode.Object.MainClan;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMonster;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.Screen.ScreenUpgrade;
import JavaCode.Screen.UpdateImageScreen;
import JavaCode.Skill.MainBuff;
import JavaCode.Skill.MainSkill;
import JavaCode.network.Message;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mVector;

/**
 * Each method decodes one server message. Reads must stay in the exact order and width the sender
 * writes them. Most handlers swallow exceptions, so a short or malformed message can leave state
 * partly updated.
 */
public class ReadMessenge extends AvMain
{
	public static short idItemUpgrade = 0;
	public void Open_Box(Message msg)
	{
		try {
			byte typeShow = msg.reader().readByte();
			String name = msg.reader().readUTF();
			String text = msg.reader().readUTF();
			int size = msg.reader().readByte();
			Item_Drop[] mitem = new Item_Drop[size];
			for (int i = 0; i < size; i++) {
				byte cat = msg.reader().readByte();
				String nameitem = msg.reader().readUTF();
				short icon = msg.reader().readShort();
				int num = msg.reader().readInt();
				byte color = msg.reader().readByte();
				// Drop ids are the list index, 0 to size-1. Position is 0,0. A negative count
				// throws before any dialog opens.
				mitem[i] = new Item_Drop((short)i, cat, nameitem, 0, 0, icon, color);
				mitem[i].num = num;
			}
			MsgShowGift dgl = new MsgShowGift();
			dgl.setinfoShow_Gift(typeShow, name, text, mitem);
			GameCanvas.Start_Current_Dialog(dgl);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Fight(Message msg)
	{
		try {
			byte type = msg.reader().readByte();
			// Only type 0 is decoded. Other types are ignored.
			if (type == 0) {
				short IdAddFriend = msg.reader().readShort();
				String name = msg.reader().readUTF();
				short price = msg.reader().readShort();
				InfoMemList.setTypeEvent(IdAddFriend, (byte) 3, name,
						T.eventFight, price);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Buff(Message msg)
	{
		try {
			byte isNew = msg.reader().readByte();
			short IDBuff = msg.reader().readShort();
			short idPlBuff = msg.reader().readShort();
			byte catPlBuff = msg.reader().readByte();
			short idIcon = msg.reader().readShort();
			short idEff = msg.reader().readShort();
			int timeBuff = msg.reader().readInt();
			byte catBeBuff = msg.reader().readByte();
			byte sizebuff = msg.reader().readByte();
			if (isNew == 1) {
				MainObject obj = MainObject.get_Object(idPlBuff, catPlBuff);
				if (obj != null && obj != GameScreen.player)
					obj.addEffBuff((byte) 1, idEff, (short) 0);
			}
			MainBuff buff = new MainBuff(IDBuff);
			buff.setTimeBuff(timeBuff);
			buff.setData(idIcon);

			mVector vecobj = new mVector();
			int i;
			for (i = 0; i < sizebuff; i++) {
				short idBeBuff = msg.reader().readShort();
				// The same MainBuff instance is attached to every resolved target. Targets that
				// don't resolve consume only their id short.
				MainObject obj = MainObject.get_Object(idBeBuff, catBeBuff);
				if (obj != null) {
					vecobj.addElement(obj);
					// The attribute list follows an id only when that id is the local player. The
					// sender must include it for exactly that target, or every later read shifts.
					if (obj == GameScreen.player) {
						byte sizeAtt = msg.reader().readByte();
						for (int j = 0; j < sizeAtt; j++) {
							MainInfoItem info = new MainInfoItem(msg.reader()
									.readByte(), msg.reader().readShort());
							buff.vecInfoAtt.addElement(info);
						}
					}
					obj.AddBuff(buff);
				}
			}
			// Only a trailing count of 3 carries the three devil values. Any other count ends the
			// message, and no devil check runs.
			byte size = msg.reader().readByte();
			if (size == 3) {
				buff.setDevilBuff(msg.reader().readShort(), msg.reader()
						.readShort(), msg.reader().readShort());
				for (i = 0; i < vecobj.size(); i++) {
					MainObject obj = (MainObject) vecobj.elementAt(i);
					obj.checkBuffDevil();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ChangeArea(Message msg)
	{
		try {
			LoadMapScreen.typeChangeMap = 0;
			GameCanvas.loadMapScr.Show();
			// The previous map id is saved before the current map is removed.
			GameCanvas.loadmap.idLastMap = GameCanvas.loadmap.idMap;
			GameScreen.RemoveLoadMap();
			GameCanvas.loadMapScr.area = msg.reader().readByte();
			byte viewMap = msg.reader().readByte();
			// Clearing the path stops the player walking a route from the old area.
			GameScreen.player.posTransRoad = null;
			GameScreen.player.x = msg.reader().readShort();
			GameScreen.player.y = msg.reader().readShort();
			GameScreen.player.maxHp = msg.reader().readInt();
			GameScreen.player.Hp = msg.reader().readInt();
			GameScreen.player.maxMp = msg.reader().readInt();
			GameScreen.player.Mp = msg.reader().readInt();
			
			LoadMapScreen.IDBack = msg.reader().readByte();
			LoadMapScreen.HBack = msg.reader().readShort();
			LoadMapScreen.isNextMap = true; 
			GameCanvas.gameScr.setTypeViewPlayer(viewMap);
		} catch (Exception ex) {
		}
	}

	public void Skill_Map_Train(Message msg)
	{
		try {
			short IdObj = msg.reader().readShort();
			byte sizeSkill = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(IdObj, (byte) 0);
			// Objects are looked up in category 0 only. A missing object throws and the message is
			// dropped.
			obj.mSkillMapTrain = new short[sizeSkill];
			for (int i = 0; i < sizeSkill; i++)
				obj.mSkillMapTrain[i] = msg.reader().readShort();
		} catch (Exception e) {
		}
	}

	public void AreaStatus(Message msg)
	{
		try {
			byte sizeArea = msg.reader().readByte();
			byte[] mStatusArea = new byte[sizeArea];
			for (int i = 0; i < sizeArea; i++) {
				mStatusArea[i] = msg.reader().readByte();
			}

			MsgArea dgl = new MsgArea();
			dgl.setinfoChangeArea(mStatusArea, (byte) 0);
			GameCanvas.Start_Current_Dialog(dgl);
		} catch (Exception e) {
		}
	}

	public void Register(Message msg)
	{
		try {
			byte type = msg.reader().readByte();
			// Only type 0 is handled. It returns the login screen to type 0 and shows the text.
			if (type == 0) {
				String str = msg.reader().readUTF();
				GameCanvas.loginScr.type = 0;
				GameCanvas.loginScr.setCmd();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(str);
			}
		} catch (Exception e) {
		}
	}

	public void Del_Char(Message msg)
	{
		try {
			short IdChar = msg.reader().readShort();
			for (int i = 0; i < ListChar_Screen.vecListChar.size(); i++) {
				MainObject obj = (MainObject) ListChar_Screen.vecListChar.elementAt(i);
				// The type and time bytes are read only when a listed character matches the id.
				// With no match they are left unread.
				if (obj.ID == IdChar) {
					obj.typeSpecCharList = msg.reader().readByte();
					if (obj.typeSpecCharList != 0)
						obj.timeDie = msg.reader().readInt();
					else
						obj.timeDie = 0;
				}
			}
		} catch (Exception e) {

		}
	}

	public void MonsterDie(Message msg)
	{
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 1);
			// Only monsters whose x lies outside the camera span [xCam, xCam + w] are killed here.
			// Monsters on screen are left as they are.
			if (obj != null && (obj.x < GameScreen.cameraMain.xCam
					|| obj.x > GameScreen.cameraMain.xCam + GameCanvas.w)) {
				obj.Hp = 0;
				obj.beginDie(null);
			}

		} catch (Exception e) {
		}
	}

	public void NumItemQuest(Message msg)
	{
		try {
			short Id = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			short num = msg.reader().readShort();
			short maxnum = msg.reader().readShort();
			mFont f = mFont.tahoma_7_white;
			// The counter turns yellow once num reaches maxnum.
			if (num >= maxnum)
				f = mFont.tahoma_7_yellow;
			if (cat == 1) {
				// The monster catalog is indexed by a byte, so only the low 8 bits of Id are used.
				CatalogyMonster Mon = MainMonster.getCatalogyMonster((byte) Id);
				String str = T.haguc + " " + Mon.name + ": " + num + "/" + maxnum;
				Interface_Game.addInfoPlayerNormal(str, f);
			} else if (cat == 5) {
				// Item names past the end of the table are not shown.
				if (Id < DataQuest.nameItemQuest.length) {
					String str = T.thuthap + " " + DataQuest.nameItemQuest[Id] + ": "
							+ num + "/" + maxnum;
					Interface_Game.addInfoPlayerNormal(str, f);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Teleport_Boss(Message msg)
	{
		try {
			short id = msg.reader().readShort();
			byte tem = msg.reader().readByte();
			short x = msg.reader().readShort();
			short y = msg.reader().readShort();
			MainObject obj = MainObject.get_Object(id, tem);
			// Nothing happens for a missing object or one whose returnAction() is true.
			if (obj == null || obj.returnAction())
				return;
			GameScreen.addEffectEnd_ObjTo((short) 56, 0, x, y, id, tem,
					(byte) obj.Dir, obj);
		} catch (Exception e) {
		}
	}

	public void SkillSpec(Message msg)
	{
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			mVector vec = new mVector();
			mVector vecPos = new mVector();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj == null || obj.returnAction())
				return;
			short valueEff = msg.reader().readShort();
			Object_Effect_Skill objBeFire = new Object_Effect_Skill(obj.ID, obj.typeObject);
			short time = msg.reader().readShort();
			byte dir = msg.reader().readByte();

			int i = 0;
			switch (valueEff) {
				case 10014:
					GameScreen.addEffectEnd_ObjTo((short) 69, 0, 0, 0, idObj, cat, (byte) obj.Dir, obj);
					break;
				case 10016:
					// These two shorts are not used, but they must still be consumed so the point
					// list lines up.
					msg.reader().readShort();
					msg.reader().readShort();
					byte nto = msg.reader().readByte();
					for (i = 0; i < nto; i++) {
						Point_Focus p = new Point_Focus(msg.reader().readShort(),
								msg.reader().readShort());
						GameScreen.addEffectEnd_ObjTo((short) 70, 0, p.x, p.y, idObj, cat, (byte) obj.Dir, obj);
					}
					break;
				default:
					// The default branch only accepts direction 0 or 2. Any other value becomes 0.
					if (dir != 0 && dir != 2)
						dir = 0;
					MainSkill skill = new MainSkill((short) -1, valueEff);
					skill.setTypeBuff((byte) 2, (short) 0, time);
					short xUni = msg.reader().readShort();
					short yUni = msg.reader().readShort();
					byte ntoUni = msg.reader().readByte();
					for (i = 0; i < ntoUni; i++) {
						Point_Focus p = new Point_Focus(msg.reader().readShort(),
								msg.reader().readShort());
						vecPos.addElement(p);
					}
					skill.setPos(xUni, yUni, vecPos, dir);
					vec.addElement(objBeFire);
					obj.addSkillFire(skill, vec);
					break;
			}
		} catch (Exception e) {
		}
	}

	public void addHP_EffSkill(Message msg)
	{
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			int Hp = msg.reader().readInt();
			int maxHp = msg.reader().readInt();
			short idEff = msg.reader().readShort();
			short time = msg.reader().readShort();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj == null || obj.returnAction())
				return;
			obj.maxHp = maxHp;
			// The delta must be taken before Hp is overwritten below. For example, 100 to 130
			// shows "+30", 100 to 80 shows "-20", and no change shows nothing.
			String str = "" + (Hp - obj.Hp);
			if (Hp > obj.Hp)
				str = "+" + (Hp - obj.Hp);
			
			if(Hp-obj.Hp!=0)
			GameScreen.addEffectNum(str, obj.x, obj.y - obj.hOne / 4 * 3,
					(byte) 3);
			obj.Hp = Hp;
			if (idEff != -1)
				obj.addEffSpec(idEff, time);
			if (obj == GameScreen.player)
				GlobalService.gI().Obj_Move((short) obj.x, (short) obj.y);
		} catch (Exception e) {
		}
	}

	public void SaveImageAndroid(Message msg)
	{
		try {
			// The counter advances before the read, so it also counts messages that fail to parse.
			UpdateImageScreen.curNum++;
			String name = msg.reader().readUTF();
			// Everything left in the message after the name is taken as the image bytes.
			byte[] mimg = new byte[msg.reader().available()];
			msg.reader().read(mimg);
			SaveImageRMS.vecSaveImageAndroid.addElement(new idSaveImage(name, mimg));
		} catch (Exception e) {
		}
	}

	public void resetValueUpdateImage(Message msg)
	{
		try {
			String str = msg.reader().readUTF();
			for (int i = 0; i < T.mStringDownload.length; i++)
				if (str.compareTo(T.mStringDownload[i]) == 0) {
					str = T.mStringDownload[i + 1];
					break;
				}
			UpdateImageScreen.setmNamePaint(T.dangtai + str);
			UpdateImageScreen.setValueUpdate(0, msg.reader().readShort());
		} catch (Exception e) {
		}
	}

	public void LoadImageAndroidOk(Message msg)
	{
		try {
			UpdateImageScreen.setmNamePaint(T.dangcai);
			UpdateImageScreen.statusUpdate = 3;
			GameCanvas.saveImage.start();
			// maxNum is taken from the queue size after the save has been started.
			UpdateImageScreen.maxNum = SaveImageRMS.vecSaveImageAndroid.size();
		} catch (Exception e) {
		}
	}

	public void comboSkill(Message msg)
	{
		try {
			byte size = msg.reader().readByte();
			// A count of zero or less turns combo mode off. The combo index is reset to -1 either
			// way.
			if (size > 0) {
				Interface_Game.isCombo = true;
				Player.indexCombo = -1;
				Player.mComboSkill = new short[size];
				for (int i = 0; i < size; i++)
					Player.mComboSkill[i] = msg.reader().readShort();
				Interface_Game.timeCombo = 30;
				Interface_Game.indexEffCombo = -1;
			} else {
				Interface_Game.isCombo = false;
				Player.indexCombo = -1;
				Interface_Game.indexEffCombo = -1;
			}
		} catch (Exception e) {
		}
	}

	public void ShowInfoPlayer(Message msg)
	{
		try {
			MainObject obj = new MainObject();
			obj.name = msg.reader().readUTF();
			obj.maxHp = msg.reader().readInt();
			obj.maxMp = msg.reader().readInt();
			obj.Hp = msg.reader().readInt();
			obj.Mp = msg.reader().readInt();
			obj.Lv = msg.reader().readShort();
			obj.percentLv = msg.reader().readShort();
			obj.head = msg.reader().readShort();
			obj.hair = msg.reader().readShort();
			short idClan = msg.reader().readShort();
			// The icon and name are present only when the clan id is non-negative.
			if (idClan >= 0) {
				obj.clan = new MainClan();
				obj.clan.ID = idClan;
				obj.clan.idIcon = msg.reader().readShort();
				String name = msg.reader().readUTF();
				name = GameMidlet.fixString(name);
				obj.clan.name = name;
			}
			byte sizeWearing = msg.reader().readByte();
			short[] mWearing = new short[sizeWearing];
			int i = 0;
			// Slots start at -1 so empty slots stay marked as empty.
			for (i = 0; i < mWearing.length; i++)
				mWearing[i] = -1;
			for (i = 0; i < sizeWearing; i++) {
				// A slot flagged 1 carries a full item followed by a short for the wearing array.
				// Other flags carry nothing more.
				if (msg.reader().readByte() == 1) {
					MainItem item = null;
					item = readUpdateItem(msg, false);
					// Equipment is keyed by the slot index as a string, for example "0".
					obj.hashEquip.put("" + i, item);
					mWearing[i] = msg.reader().readShort();
				}

			}
			obj.setWearing(mWearing);
			byte catwearing = msg.reader().readByte();
			short partwaering = msg.reader().readShort();
			if (catwearing == 0) {
				obj.weaponFashion = partwaering;
			}
			MsgOtherCharInfo dgl = new MsgOtherCharInfo(obj);
			GameCanvas.Start_Current_Dialog(dgl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadDataEff(Message msg)
	{
		try {
			byte[] mdata = new byte[msg.reader().available()];

			msg.reader().read(mdata);
			EffectAuto.readData(mdata, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update_Pk_Point(Message msg)
	{
		try {
			GameScreen.player.pointPk = msg.reader().readInt();
		} catch (Exception e) {
		}
	}

	public void setWeather(Message msg)
	{
		// With low graphics the weather bytes are not read at all. The current effect is kept.
		if (!GameCanvas.lowGraphic) {
			try {
				byte typeWeather = msg.reader().readByte();
				byte levelWeather = msg.reader().readByte();
				// A negative type clears the weather effect.
				if (typeWeather < 0)
					GameScreen.effMap = null;
				else
					GameScreen.effMap = new Effect_Map(typeWeather, levelWeather);
			} catch (Exception e) {
			}
		}
	}

	public void Upgrade_Item(Message msg)
	{
		try {
			byte type = msg.reader().readByte();

			// Every type except 7 may touch ScreenUpgrade.instance below, so one is created lazily
			// here.
			if (type != 7) {
				if (ScreenUpgrade.instance == null) {
					ScreenUpgrade.instance = new ScreenUpgrade(
							(byte) 5);
				}
			}
			if (type == 0) {
				String text = msg.reader().readUTF();
				GameCanvas
						.Start_Normal_Only_CmdClose_DiaLog(text);
			} else if (type == 1) {
				String text = msg.reader().readUTF();
				int beli = msg.reader().readInt();
				short gem = msg.reader().readShort();
				// Kept in a static field so it is still available when one of the payment commands
				// is chosen later.
				idItemUpgrade = msg.reader().readShort();
				mVector vec = new mVector();
				if (beli > 0) {
					// Command ids are 1 for money, 2 for gem and 0 for close. A zero or negative
					// price leaves that option out.
					iCommand cmdbeli = new iCommand(beli + "", 1, 1,
							this);
					cmdbeli.setFraCaption(AvMain.fraMoney, 1, 0, 0);
					vec.addElement(cmdbeli);
				}
				if (gem > 0) {
					iCommand cmdgem = new iCommand(gem + "", 1, 2, this);
					cmdgem.setFraCaption(AvMain.fraMoney, 1, 1, 0);
					vec.addElement(cmdgem);
				}
				iCommand cmdclose = new iCommand(T.close, 1, 0, this);
				vec.addElement(cmdclose);
				GameCanvas.Start_Normal_DiaLog(text, vec, false);
			} else if (type == 2) {
				String text = msg.reader().readUTF();
				ScreenUpgrade.instance.showServer = text;
				ScreenUpgrade.instance.Step = 1;
			} else if (type == 3) {
				String text = msg.reader().readUTF();
				ScreenUpgrade.instance.showServer = text;
				ScreenUpgrade.instance.Step = 2;
			} else if (type == 4) {
				short idItem = msg.reader().readShort();
				MainItem item = MainItem.getItemVec((byte) 3, idItem,
						Player.vecInventory);
				if (item != null) {
					// Slot 0 holds the item being upgraded, slot 1 the luck material and slot 2
					// the protection. Each slot gets a copy with quantity 1.
					MainItem itemtest = new MainItem((byte) 3, item.ID,
							item.idIcon, (short) 1, item.colorName, item.LvUpgrade);
					ScreenUpgrade.mItemUpgrade[0] = itemtest;
					ScreenUpgrade.instance.setDataUpgrade();
				}
				ScreenUpgrade.instance.getMenuActionItem();
			} else if (type == 5) {
				byte typelucky = msg.reader().readByte();
				short idLucky = msg.reader().readShort();

				if (typelucky == 0) {
					ScreenUpgrade.mItemUpgrade[1] = null;
					// Removing the luck material sets the multiplier back to 1.
					ScreenUpgrade.valueLucky = 1;
				} else {
					MainItem lucky = MainItem.getItemVec((byte) 7,
							idLucky, Player.vecInventory);
					if (lucky != null) {
						// Material type 4 gives 10 and type 2 gives 20. Any other type keeps the
						// previous value but still fills the slot.
						if (lucky.typeMaterial == 4)
							ScreenUpgrade.valueLucky = 10;
						else if (lucky.typeMaterial == 2)
							ScreenUpgrade.valueLucky = 20;
						MainItem item = new MainItem((byte) 7,
								lucky.ID, lucky.idIcon, (short) 1, lucky.colorName,
								lucky.LvUpgrade);
						ScreenUpgrade.mItemUpgrade[1] = item;
					}
				}
				ScreenUpgrade.instance.getMenuActionItem();
			} else if (type == 6) {
				byte typelucky = msg.reader().readByte();
				short idprotect = msg.reader().readShort();

				if (typelucky == 0) {
					ScreenUpgrade.mItemUpgrade[2] = null;
				} else {
					MainItem protect = MainItem.getItemVec((byte) 7,
							idprotect, Player.vecInventory);
					if (protect != null) {
						MainItem item = new MainItem((byte) 7,
								protect.ID, protect.idIcon, (short) 1,
								protect.colorName, protect.LvUpgrade);
						ScreenUpgrade.mItemUpgrade[2] = item;
					}
				}
				ScreenUpgrade.instance.getMenuActionItem();
			} else if (type == 7) {
				// Type 7 always replaces the screen with a fresh one, dropping earlier upgrade
				// state.
				ScreenUpgrade.instance = new ScreenUpgrade(
						(byte) 5);
				ScreenUpgrade.instance.Show(GameCanvas.gameScr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
