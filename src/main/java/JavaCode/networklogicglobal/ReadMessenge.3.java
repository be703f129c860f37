package JavaCode.networklogicglobal;

import JavaCode.Component.TabInventory;
import JavaCode.Component.TabSkill;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.MainQuest;
import JavaCode.Model.SaveRms;
import JavaCode.Model.T;
import JavaCode.Object.CatalogyMonster;
import JavaCode.Object.CharPartInfo;
import JavaCode.Object.MainDataUpgrade;
import JavaCode.Object.MainInfoItem;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMaterial;
import JavaCode.Object.MainMonster;
import JavaCode.Object.MainObject;
import JavaCode.Object.Object_Effect_Skill;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.Screen.ScreenUpgrade;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Skill_Info;
import JavaCode.network.Message;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

// Reads incoming server messages and applies their data to the game state:
// game data tables, skills, monsters, combat and the player.
// Members used here but declared elsewhere in the class:
//   public void readAttribute(Message msg)
//   public void getInfoEquip()
//   public static void resetPlayer()
public class ReadMessenge extends AvMain {

	public static short indexHotKeySkill = 0;

	/**
	 * Reads one type byte and dispatches on it. Any read error is swallowed, so a short message
	 * leaves tables filled only up to the failing field. Sizes are signed bytes, so a count above
	 * 127 arrives negative, and the allocation throws before the old table is replaced.
	 */
	public void getData(Message msg) {
		try {
			byte typeData = msg.reader().readByte();
			switch (typeData) {
			case 8:
				// gia ban 1 item
				TabInventory.priceItemSell = msg.reader().readShort();
				// gia ban max item
				TabInventory.maxPriceItemSell = msg.reader().readShort();
				// ban potion
				TabInventory.pricePotionSell = msg.reader().readShort();
				break;
			case 10:// lang
				byte sizemaplang = msg.reader().readByte();
				LoadMap.mMapLang = new short[sizemaplang];
				for (int i = 0; i < sizemaplang; i++) {
					LoadMap.mMapLang[i] = msg.reader().readShort();
				}
				break;
			case 13:// sea / map
				byte sizesea = msg.reader().readByte();
				LoadMap.mSea = new short[sizesea][];
				for (int i = 0; i < sizesea; i++) {
					// Every sea entry is exactly six shorts, and the stream carries no per-row
					// length.
					LoadMap.mSea[i] = new short[6];
					for (int j = 0; j < LoadMap.mSea[i].length; j++) {
						LoadMap.mSea[i][j] = msg.reader().readShort();
					}
				}
				break;

			case 19:// data ch dung ra
				byte sizeCH = msg.reader().readByte();
				ScreenUpgrade.mTileUpdate = new short[sizeCH];
				int i;
				for (i = 0; i < sizeCH; i++) {
					ScreenUpgrade.mTileUpdate[i] = msg.reader().readShort();
				}
				// data ghep do
				byte sizeGD = msg.reader().readByte();
				ScreenUpgrade.mTileGhepĐa = new short[sizeGD];
				for (i = 0; i < sizeGD; i++) {
					ScreenUpgrade.mTileGhepĐa[i] = msg.reader().readShort();
				}
				break;
			case 23:
				Get_Data_Char_Part(msg);
				break;
			case 2:// get thuoc tinh
				Get_Name_Attributes(msg);
				break;
			case 1:
				Get_Potion_Tem(msg, (byte) 4);
				break;
			case 18:
				Get_Potion_Tem(msg, (byte) 8);
				break;
			case 15:// monster
				Get_Monster_Tem(msg);
				break;
			case 5:// get data ghep do
				Get_Data_Char_Part(msg);
				break;
			case 3:// get ki nang player
				Get_Skill_Player(msg);
				break;
			case 17:// time offset server
				long time = msg.reader().readLong();
				// Stores an offset, not a time: server 10000 with local timeNow 9400 gives
				// clockServer 600.
				GameCanvas.clockServer = time - GameCanvas.timeNow;
				break;
			case 12:// data upgrade
				Get_Data_Upgrade(msg);
				break;
			case 6:// lay du lieu map va khu vuc
				Get_Data_Name_Map(msg);
				break;
			case 7:// data ten potion quest
				Get_Data_Name_Potion_Quest(msg);
				break;
			case 9:// item map
				Get_Data_Item_Map(msg);
				break;
			case 11:// material
				byte sizeMaterial = msg.reader().readByte();
				for (i = 0; i < sizeMaterial; i++) {
					MainMaterial m = new MainMaterial(msg.reader().readByte(), msg.reader().readUTF(),// name
							msg.reader().readByte(),
							msg.reader().readByte(),
							msg.reader().readInt(),
							msg.reader().readShort(),
							msg.reader().readByte());
					// Keyed by the ID as a string, so a repeated ID replaces the earlier material.
					MainItem.hashMaterialTem.put("" + m.ID, m);
				}
				// check da lay material
				GlobalService.isGetMaterial = true;
				break;
			case 22:
				byte istype = msg.reader().readByte();
				// Only 1 and 0 are handled, and they touch different flags; other values change
				// nothing.
				if (istype == 1) {
					GameScreen.isShowNameXpArena = true;
				} else if (istype == 0) {
					GameScreen.isShowNameSUPER_BOSS = false;
				}
				break;
			case 4:// lay dia dao bi khoa
				byte size = msg.reader().readByte();
				LoadMap.mLockMap = new byte[size];
				for (i = 0; i < size; i++) {
					LoadMap.mLockMap[i] = msg.reader().readByte();
				}
				break;
			case 21:// trang thai lang bien
				// =0 la khong lang mo
				byte value = msg.reader().readByte();
				// Both branches recompute touch positions after h12plus changes.
				if (value == 0) {
					GameScreen.h12plus = 0;
					Interface_Game.setYTouch();
				} else {
					GameScreen.h12plus = 12;
					Interface_Game.setYTouch();
				}
				break;
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Like the other blob readers, this copies the rest of the message, parses the copy, then
	 * saves the same raw bytes. Saving comes after parsing, so bytes that fail to parse are never
	 * stored.
	 */
	private void Get_Data_Upgrade(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			MainDataUpgrade.LoadDataUpgrade(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataUpgradeSave");
		} catch (Exception ex) {
		}
	}

	private void Get_Data_Name_Potion_Quest(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			MainQuest.LoadNamePotionQuest(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataNamePotionquest");
		} catch (Exception ex) {
		}

	}

	private void Get_Data_Name_Map(Message msg) {
		try {
			byte[] mdata = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			LoadMap.LoadNameMap(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataNameMap");
		} catch (Exception ex) {
		}

	}

	private void Get_Data_Char_Part(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			CharPartInfo.LoadDataCharPart(new DataInputStream(b), 1);
			SaveRms.saveData(mdata, "dataCharPart");
		} catch (Exception ex) {
		}
	}

	private void Get_Name_Attributes(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			MainItem.LoadNameAttribute(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataAttri");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void Get_Potion_Tem(Message msg, byte typePotion) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			Potion.LoadDataPotion(new DataInputStream(b), true, typePotion);
			// Only types 4 and 8 are saved, each under its own key; any other type is parsed but
			// not kept.
			if (typePotion == 4) {
				SaveRms.saveData(mdata, "dataPotion");
			}
			if (typePotion == 8) {
				SaveRms.saveData(mdata, "dataPotionClan");
			}
		} catch (Exception ex) {
		}
	}

	public void Get_Monster_Tem(Message msg) {
		try {
			byte[] mdata = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			CatalogyMonster.LoadDataMon(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataMon");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void Get_Skill_Player(Message msg) {
		try {
			// Hotkey indexes restart at 0 for each list and count only skills that were read, so
			// they stay contiguous.
			indexHotKeySkill = 0;
			Player.vecListSkill.removeAllElements();
			byte size = msg.reader().readByte();
			for (int i = 0; i < size; i++) {
				Skill_Info skill = readSkillInfo(msg);
				if (skill != null) {
					skill.indexHotKey = indexHotKeySkill;
					Player.vecListSkill.addElement(skill);
					indexHotKeySkill++;
				}
			}
			// Sorting happens after indexes are assigned, so indexHotKey keeps arrival order, not
			// sorted position.
			Player.vecListSkill = Skill_Info.SortVecItem(Player.vecListSkill);

			// save ki nang tren dt
			GlobalService.gI().Save_RMS_Server((byte) 0, (byte) 0, null);
			// Ready when some skill has Lv_RQ -1 and is either not type 3, or is type 3 while
			// TabSkill.numCurrentPassive is still below Player.numPassive.
			Player.isSkillready = false;
			for (int i = 0; i < Player.vecListSkill.size(); i++) {
				Skill_Info skill = (Skill_Info) Player.vecListSkill
						.elementAt(i);
				if (skill.Lv_RQ == -1) {
					if (skill.typeSkill != 3
							|| (TabSkill.numCurrentPassive < Player.numPassive)) {
						Player.isSkillready = true;
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Skill_Info readSkillInfo(Message msg) {
		// Returns null only when the constructor fields cannot be read. A later failure returns
		// the skill with its remaining fields unset.
		Skill_Info skill = null;
		try {
			skill = new Skill_Info(msg.reader().readShort(), // id
					msg.reader().readShort(), // db_Skill
					msg.reader().readShort(), // idMNF
					msg.reader().readByte(), // typeSkill
					msg.reader().readByte(), // typeOpic
					msg.reader().readUTF(), // name
					msg.reader().readShort(), // idAni
					msg.reader().readShort(), (short) 0// Range
			);
			skill.getData(msg.reader().readByte(), // class need
					msg.reader().readShort(), // LvRQ
					msg.reader().readInt(), // exp
					msg.reader().readShort(), // sacthon Rq
					msg.reader().readInt(), // gold
					msg.reader().readByte(), // target
					msg.reader().readUTF(), // description
					msg.reader().readByte(), // color txt
					msg.reader().readShort(), // idFunc
					msg.reader().readByte());// timeshow effect fire
			skill.vecAtt.removeAllElements();
			byte sizeinfo = msg.reader().readByte();
			for (int i = 0; i < sizeinfo; i++) {
				MainInfoItem info = new MainInfoItem(msg.reader().readByte(), msg.reader()
						.readShort());
				skill.vecAtt.addElement(info);
			}
			// avata effect
			skill.idEffSpec = msg.reader().readByte();
			// The two extra shorts are on the stream only when idEffSpec is positive.
			if (skill.idEffSpec > 0) {
				skill.perEffSpec = msg.reader().readShort();
				skill.timeEffSpec = msg.reader().readShort();
			}
			// devilskill
			skill.LvDevilSkill = msg.reader().readByte();
			skill.phanTramDevilSkill = msg.reader().readByte();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return skill;
	}

	private void Get_Data_Item_Map(Message msg) {
		try {
			byte mdata[] = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream b = new ByteArrayInputStream(mdata);
			LoadMap.load_Table_Map(new DataInputStream(b), true);
			SaveRms.saveData(mdata, "dataItemMap");
		} catch (Exception ex) {
		}

	}

	public void monsterInfo(Message msg) {
		try {
			// Ignored unless isNextMap, in which case none of the fields are read.
			if (LoadMapScreen.isNextMap) {
				short idMoninfo = msg.reader().readShort();
				short idCatMonster = msg.reader().readShort();
				MainObject mon = MainObject.get_Object(idMoninfo, (byte) 1);
				// An existing monster with the same ID is flagged for removal so the new one
				// replaces it.
				if (mon != null) {
					mon.isRemove = true;
				}
				short X = msg.reader().readShort();
				short Y = msg.reader().readShort();
				MainMonster obj = MainMonster.createMonster(idMoninfo, X, Y,
						idCatMonster);
				// When creation fails, the rest of the fields stay unread.
				if (obj != null) {
					obj.Lv = msg.reader().readShort();
					obj.Hp = msg.reader().readInt();
					obj.maxHp = msg.reader().readInt();
					short skill = msg.reader().readShort();
					MainSkill skillDefault = new MainSkill((short) -1, skill);
					obj.Skilldefault = skillDefault;
					obj.timeRevice = msg.reader().readShort();
					obj.typeSpecMonSter = msg.reader().readByte();
					obj.isInfo = true;
					GameScreen.addPlayer(obj);
					if (obj.isPokemon > 0) {
						GameScreen.addEffectEnd_ObjTo(
								(short) 32, 0, obj.x,
								obj.y, obj.ID, obj.typeObject, (byte) obj.Dir,
								null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Fire_Object(Message msg) {
		try {
			if (LoadMapScreen.isNextMap) {
				short idFire = msg.reader().readShort();
				byte CatFire = msg.reader().readByte();
				MainObject objFire = MainObject.get_Object(idFire, CatFire);
				if (objFire != null) {
					// With low graphics, only the local player's attacks or those within 240 of
					// the player are processed; otherwise the rest of the message is skipped.
					if (!GameCanvas.lowGraphic || GameScreen.player == objFire
							|| MainObject.getDistance(GameScreen.player.x,
									GameScreen.player.y, objFire.x, objFire.y) < 240) {
						objFire.Hp = msg.reader().readInt();
						objFire.Mp = msg.reader().readInt();
						short skillFire = msg.reader().readShort();
						byte ntarget = msg.reader().readByte();
						if (ntarget > 0) {
							mVector vecObjsBeFire = new mVector();
							for (int i = 0; i < ntarget; i++) {
								short idObj = msg.reader().readShort();
								byte CatBeFire = msg.reader().readByte();
								// get health beself
								Object_Effect_Skill objeff = new Object_Effect_Skill(
										idObj, CatBeFire);
								int hpShow = msg.reader().readInt();
								int hpLast = msg.reader().readInt();
								// get buff debuff
								byte sizeEff = msg.reader().readByte();
								// The three arrays are parallel: entry j of each belongs to the
								// same effect, read as type, value, time.
								objeff.mEffTypePlus = new int[sizeEff];
								objeff.mEff_HP_Plus = new int[sizeEff];
								objeff.mEff_Time_Plus = new int[sizeEff];
								for (int j = 0; j < sizeEff; j++) {
									objeff.mEffTypePlus[j] = msg.reader()
											.readShort();
									// value plus
									objeff.mEff_HP_Plus[j] = msg.reader()
											.readShort();
									// time effect
									objeff.mEff_Time_Plus[j] = msg.reader()
											.readShort();
								}
								objeff.setHP(hpShow, hpLast);
								vecObjsBeFire.addElement(objeff);
							}
							if (vecObjsBeFire.size() != 0) {
								MainSkill skill = new MainSkill((short) -1,
										skillFire);
								objFire.addSkillFire(skill, vecObjsBeFire);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void MonsterNoneFocus(Message msg) {
		try {
			// The cast throws for a type 1 object that is not a MainMonster, and the catch drops
			// the message.
			MainMonster obj = (MainMonster) MainObject.get_Object(
					msg.reader().readShort(), (byte) 1);
			if (obj != null && !obj.returnAction()) {
				if (obj.Action == 4) {
					// Action 4 with a negative timeRevice returns before focus is cleared.
					if (obj.timeRevice < 0) {
						return;
					}
					obj.Reveive();
				}
				if (obj.skillCurrent != null) {
					obj.beginFire();
				}
				obj.isRunAttack = false;
				obj.objMainFocus = null;
				obj.posTransRoad = null;
			}
		} catch (Exception e) {

		}
	}

	public void diePlayer(Message msg) {
		try {
			short idKill = msg.reader().readShort();
			byte catKill = msg.reader().readByte();
			short idDie = msg.reader().readShort();
			byte catDie = msg.reader().readByte();
			// point of killer
			short pointpk = msg.reader().readShort();
			// All five fields are read before the lookups, so the stream stays aligned even when
			// neither object exists.
			MainObject obj = MainObject.get_Object(idDie, catDie);
			MainObject objFrom = MainObject.get_Object(idKill, catKill);
			// Kill points go only to a killer of category 0.
			if (catKill == 0 && objFrom != null
					&& !objFrom.returnAction()) {
				objFrom.pointPk = pointpk;
			}
			if (obj != null && !obj.returnAction()) {
				mSystem.outloi("objdie=" + obj.name);
				// Death starts only from positive Hp, so a repeated death message neither restarts
				// the death nor replays the sound.
				if (obj.Hp > 0) {
					obj.Hp = 0;
					obj.beginDie(objFrom);
					// Always heard for the local player; for other type 0 objects only when
					// CRes.random(3) returns 0.
					if (obj == GameScreen.player
							|| (obj.typeObject == 0 && CRes
									.random(3) == 0)) {
						if (obj.clazz == 4) {
							mSound.playSound(36, mSound.volumeSound);
						} else {
							mSound.playSound(35, mSound.volumeSound);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Revice_Player(Message msg) {
		try {
			short idChar = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idChar, cat);
			if (obj != null && !obj.returnAction()) {
				mSystem.outloi("000000000000000000000000 revice name="
						+ obj.name);
				obj.maxHp = msg.reader().readInt();
				obj.maxMp = msg.reader().readInt();
				obj.Reveive();
			}
		} catch (Exception e) {
		}
	}

	public void Set_XP(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(),
					(byte) 0);
			if (obj != null && !obj.returnAction()) {
				// At level 100 the short goes to percentThongThao instead of percentLv. It is read
				// in both branches to keep the stream aligned.
				if (obj.Lv == 100) {
					obj.percentThongThao = msg.reader().readShort();
				} else {
					obj.percentLv = msg.reader().readShort();
				}
				// Read even when no effect is shown.
				int xpPaint = msg.reader().readInt();
				if (!GameCanvas.lowGraphic || obj == GameScreen.player) {
					GameScreen.addEffectNum(xpPaint + "xp", obj.x, obj.y
							- obj.hOne, (byte) 1);
				}
				if (obj == GameScreen.player && GameScreen.isShowTextTab) {
					GameCanvas.chatTabScr.addNewChat(T.tabTestAdmin,
							"+Xp: ",
							xpPaint + "", (byte) 1, false);
				}
			}
		} catch (Exception ex) {
		}
	}

	public void Get_Xp_Map_Train(Message msg) {
		try {
			LoadMap.currentXp = msg.reader().readInt();
			LoadMap.maxXp = msg.reader().readInt();
		} catch (Exception ex) {
		}
	}

	public void Main_char_Info(Message msg) {
		try {
			// A player is created and reset only once; later calls overwrite fields of the same
			// object.
			if (GameScreen.player == null) {
				GameScreen.player = new Player();
				resetPlayer();
			}
			GameScreen.player.ID = msg.reader().readShort();
			GameScreen.player.name = msg.reader().readUTF();
			GameCanvas.saveRms.saveUserLast(GameScreen.player.name);

			GameScreen.player.maxHp = msg.reader().readInt();
			GameScreen.player.maxMp = msg.reader().readInt();
			GameScreen.player.Hp = msg.reader().readInt();
			GameScreen.player.Mp = msg.reader().readInt();
			GameScreen.player.Lv = msg.reader().readShort();
			GameScreen.player.percentLv = msg.reader().readShort();
			GameScreen.player.LvThongThao = msg.reader().readShort();
			GameScreen.player.percentThongThao = msg.reader().readShort();
			GameScreen.player.rankWanted = msg.reader().readInt();
			GameScreen.player.clazz = msg.reader().readByte();
			GameScreen.player.isInfo = true;
			GameScreen.player.pointPk = msg.reader().readInt();
			Player.pointAttribute = msg.reader().readShort();
			GameScreen.player.typePirate = msg.reader().readByte();
			Player.indexGhostServer = msg.reader().readByte();
			Player.numPassive = msg.reader().readByte();// so skill bi dong cua
			// bjn chua su dung
			Player.giamCountDownAtt = 0;
			// Must stay between numPassive and pointSkill, since it reads from the same stream.
			readAttribute(msg);
			Player.pointSkill = msg.reader().readShort();
			// skill level
			byte size = msg.reader().readByte();
			// Both arrays share one count; all base levels come first, then all plus levels.
			Player.mLvSkill = new byte[size];
			Player.mLvSkillPlus = new byte[size];
			int i;
			for (i = 0; i < Player.mLvSkill.length; i++) {
				Player.mLvSkill[i] = msg.reader().readByte();
			}
			// skill level plus
			for (i = 0; i < Player.mLvSkillPlus.length; i++) {
				Player.mLvSkillPlus[i] = msg.reader().readByte();
			}
			// vector list all info
			GameScreen.player.vecAllInfo.removeAllElements();
			byte sizeinfo = msg.reader().readByte();
			for (i = 0; i < sizeinfo; i++) {
				MainInfoItem info = new MainInfoItem(msg.reader().readByte(), msg.reader()
						.readInt());
				GameScreen.player.vecAllInfo.addElement(info);
				// hardcode
				int j;
				// Row 0 holds ids and row 1 the matching values; every column with a matching id
				// is updated.
				for (j = 0; j < Player.hardCodeShortInfo[0].length; j++) {
					if (info.id == Player.hardCodeShortInfo[0][j]) {
						Player.hardCodeShortInfo[1][j] = info.value;
					}
				}
				if (info.id == 25) {
					Player.giamCountDownAtt = (short) info.value;
				}
			}
			// Runs after the loop so it sees the final giamCountDownAtt.
			Player.SetGiamCountDown();
			getInfoEquip();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
