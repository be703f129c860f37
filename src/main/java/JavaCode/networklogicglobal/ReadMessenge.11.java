package JavaCode.networklogicglobal;

import JavaCode.Component.InputDialog;
import JavaCode.Component.MainDialog;
import JavaCode.Component.MsgArchiDaily;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.TabInventory;
import JavaCode.Component.iCommand;
import JavaCode.Eff.Effect_Map;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.DataMap;
import JavaCode.Map.LoadMap;
import JavaCode.Map.MapGotoSky;
import JavaCode.Model.AvMain;
import JavaCode.Model.Point;
import JavaCode.Model.SaveRms;
import JavaCode.Model.T;
import JavaCode.Object.BigBossLittleGraden;
import JavaCode.Object.Boat;
import JavaCode.Object.CharPartInfo;
import JavaCode.Object.InfoArchi;
import JavaCode.Object.InfoMatch;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.PartImage;
import JavaCode.Object.Pet;
import JavaCode.Object.Player;
import JavaCode.Object.mPart;
import JavaCode.Screen.FristLoginScreen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.Screen.SplitScreen;
import JavaCode.network.Message;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

/**
 * Handlers for server messages. Each one reads its fields in a fixed wire order, and most of them
 * swallow read errors.
 */
public class ReadMessenge extends AvMain
{
	public static byte actionChangeMap = 0;
	public static boolean isNondata = false;
	public static short idLvthap = -1, idLvCao = -1;
	public static byte numCuonghoa = 0;
	/**
	 * A map-change message held back while a sea map is prepared, with its map id and the
	 * isNondata flag.
	 */
	public Message msgLuu = null;
	public short idMapLuu = 0;

	public void read_Data_Chat(Message msg, int tab) {
		try {
			byte typeUpdateChat = msg.reader().readByte();
			short idChat = msg.reader().readShort();
			short idMem = msg.reader().readShort();
			String name = msg.reader().readUTF();
			String str = msg.reader().readUTF();
			// Server timestamps are stored relative to GameCanvas.clockServer, so chat time is an
			// offset from that clock and not an absolute value.
			long time = msg.reader().readLong() - GameCanvas.clockServer;
			if (tab == 0) {
				GameCanvas.ClanScr.clanchat.addOneChat(idChat, idMem, name, str, typeUpdateChat, time);

			} else if (tab == 1) {
				GameCanvas.ClanScr.achi.addOneChat(idChat, idMem, name, str, typeUpdateChat, time);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ChuyenHoa(Message msg) {
		try {
			byte type = msg.reader().readByte();
			// Types other than 0 write into SplitScreen.instance, so one is created without being
			// shown if none exists. Type 0 always replaces the instance and shows it.
			if (type != 0 && SplitScreen.instance == null) {
				SplitScreen.instance = new SplitScreen((byte) 7);
			}
			if (type == 0) {
				SplitScreen.instance = new SplitScreen((byte) 7);
				SplitScreen.instance.Show(GameCanvas.gameScr);
			} else if (type == 1) {
				byte pos = msg.reader().readByte();
				short id = msg.reader().readShort();
				MainItem item = MainItem.getItemVec((byte) 3, id, Player.vecInventory);
				if (item != null) {
					if (pos == 0)
						idLvthap = id;
					else if (pos == 1)
						idLvCao = id;

					// A display copy with quantity 1 is made, so the inventory item itself is
					// never placed in the upgrade slot.
					MainItem itemtest = new MainItem((byte) 3, item.ID, item.idIcon, (short) 1, item.colorName,
							item.LvUpgrade);
					SplitScreen.mItemUpgrade[pos] = itemtest;
				}
			} else if (type == 3) {
				String text = msg.reader().readUTF();
				SplitScreen.instance.showServer = text;
				numCuonghoa = msg.reader().readByte();
				SplitScreen.instance.Step = 1;
			} else if (type == 2) {
				SplitScreen.instance.PriceChuyenHoa = msg.reader().readShort();
				mVector vec = new mVector();
				iCommand cmdgem = new iCommand(SplitScreen.instance.PriceChuyenHoa + "", 4, this);
				cmdgem.setFraCaption(AvMain.fraMoney, 1, 1, 0);
				vec.addElement(cmdgem);
				iCommand cmdclose = new iCommand(T.close, 1, 0, this);
				vec.addElement(cmdclose);
				GameCanvas.Start_Normal_DiaLog(
						T.textchuyenhoa + SplitScreen.instance.PriceChuyenHoa + " " + T.ruby + "?",
						vec, false);
			}
		} catch (Exception ex) {
		}
	}

	public void little_Garden(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				byte left_right = msg.reader().readByte();
				int maxHP = msg.reader().readInt();
				int maxMP = msg.reader().readInt();
				BigBossLittleGraden boss = new BigBossLittleGraden(left_right);
				boss.MaxHP = maxHP;
				boss.MaxMP = maxMP;
				GameScreen.vecBigBossLittleGraden.addElement(boss);
			} else if (type == 1) {
				byte left_right = msg.reader().readByte();
				int HP = msg.reader().readInt();
				int MP = msg.reader().readInt();
				// Bosses are matched by side. Only the first boss with that side is updated, and
				// an update for a missing side is ignored.
				for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
					BigBossLittleGraden boss = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
					if (boss.type == left_right) {
						boss.hp = HP;
						boss.mp = MP;
						break;
					}
				}
			} else if (type == 2) {
				byte left_right = msg.reader().readByte();
				int dam = msg.reader().readInt();
				for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
					BigBossLittleGraden boss = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
					if (boss.type == left_right) {
						boss.setActionBigBoss((byte) 1);
						boss.dam = dam;
						break;
					}
				}
			} else if (type == 3) {
				byte left_right = msg.reader().readByte();
				for (int i = 0; i < GameScreen.vecBigBossLittleGraden.size(); i++) {
					BigBossLittleGraden boss = (BigBossLittleGraden) GameScreen.vecBigBossLittleGraden.elementAt(i);
					if (boss.type == left_right) {
						boss.setActionBigBoss((byte) 3);
						break;
					}
				}

			}
		} catch (Exception e) {
		}

	}

	public void Pet(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				short id = msg.reader().readShort();
				short idMain = msg.reader().readShort();
				short idimage = msg.reader().readShort();
				byte typePet = msg.reader().readByte();
				// idMain keys the pet. An existing pet is updated in place instead of being added
				// a second time.
				MainObject pet = MainObject.getPet(idMain);
				if (pet == null) {
					MainObject pet1 = new Pet(id,idMain,idimage, typePet);
					GameScreen.addPlayer(pet1);
				} else {
					pet.setDataPet(id,idimage, typePet);
				}
			} else if (type == 1) {
				// id is read only to advance the reader past it.
				short id = msg.reader().readShort();
				short idMain = msg.reader().readShort();
				MainObject pet = MainObject.getPet(idMain);
				if (pet != null)
					pet.isRemove = true;
			}
		} catch (Exception e) {
		}
	}

	public void Input_password(Message msg) {
		try {
			short Id = msg.reader().readShort();
			String str = msg.reader().readUTF();
			byte size = msg.reader().readByte();
			// A negative size throws, and the dialog is not opened.
			String[] nameInput = new String[size];
			for (int i = 0; i < nameInput.length; i++) {
				nameInput[i] = msg.reader().readUTF();
			}
			GameCanvas.currentDialog = GameCanvas.Start_Input_Dialog_Server(nameInput, str, Id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void registerNew(Message msg) {
		try {
			byte def = msg.reader().readByte();
			FristLoginScreen.cmdRegister = new iCommand(T.register, 3, GameCanvas.fristLoginScr);
			FristLoginScreen.input = new InputDialog();
			FristLoginScreen.input.setinfo(T.registerNew, T.info, (short) 0,
					FristLoginScreen.cmdRegister, T.registerCaution);
			if (def == 1)
				FristLoginScreen.input.setNameDefaul(T.registerDefaul);
			GameCanvas.Start_Sub_Dialog(FristLoginScreen.input);
		} catch (Exception e) {
		}
	}

	public void ChangeMapNonData(Message msg) {
		try {
			actionChangeMap = 0;
			// The current map id is saved before it is replaced by the new one.
			GameCanvas.loadmap.idLastMap = GameCanvas.loadmap.idMap;
			short idmap = msg.reader().readShort();
			// For a map that setMapSea accepts, the rest of the message is deferred. The reader
			// has already passed the map id, so readChangeMapNonData must later be given this same
			// msgLuu and idMapLuu to continue from the right field.
			if (setMapSea(idmap)) {
				idMapLuu = idmap;
				msgLuu = msg;
				isNondata = true;
			} else {
				readChangeMapNonData(msg, idmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fields must be read in the server's order. If the map's data is unknown, the map is
	 * requested with NextMap and the rest of the message is left unread.
	 */
	public void readChangeMapNonData(Message msg,short idmap) {
		try {
			GameCanvas.loadMapScr.Show();
			GameScreen.RemoveLoadMap();
			DataMap data = (DataMap) DataMap.hashDataMap.get(idmap + "");
			if (data == null) {
				GlobalService.gI().NextMap(idmap);
			} else {
				GameCanvas.loadmap.idMap = idmap;
				Interface_Game.nameMap = "";
				GameCanvas.loadMapScr.area = msg.reader().readByte();
				byte viewMap = msg.reader().readByte();
				GameScreen.player.posTransRoad = null;
				GameScreen.player.x = msg.reader().readShort();
				GameScreen.player.y = msg.reader().readShort();
				// Target equals position, so the player does not walk from the old map's
				// coordinates.
				GameScreen.player.toX = GameScreen.player.x;
				GameScreen.player.toY = GameScreen.player.y;
				GameScreen.player.maxHp = msg.reader().readInt();
				GameScreen.player.Hp = msg.reader().readInt();
				GameScreen.player.maxMp = msg.reader().readInt();
				GameScreen.player.Mp = msg.reader().readInt();
				byte typeMap = msg.reader().readByte();// 0 nonDATA, 1 data
				// check_spec keeps the previous map's specMap before it is overwritten below.
				// Leaving spec 3 ends training, and leaving spec 4 reloads the saved skill
				// hotkeys.
				byte check_spec = LoadMap.specMap;
				if (check_spec == 3) {
					GameScreen.player.isBeginTrain = false;
				} else if (check_spec == 4) {
					GameCanvas.saveRms.loadHotKey(SaveRms.datahotKeySkill);
				}
				LoadMap.specMap = msg.reader().readByte();
				if (LoadMap.specMap == 1) {
					if (check_IDMap_PVP())
						GameScreen.tickPvP = 60;
				}
				if (typeMap == 1) {
					LoadMap.isOnlineMap = true;
					GameCanvas.loadmap.loadmap(data.dataMap);
					GameCanvas.loadMapScr.mItemMap = data.dataItemMap;
					LoadMap.vecPointChange.removeAllElements();
					for (int i = 0; i < data.vecPointMap.size(); i++) {
						Point p = (Point) data.vecPointMap.elementAt(i);
						LoadMap.vecPointChange.addElement(p);
					}
				}
				if (typeMap == 0) {
					LoadMap.isOnlineMap = false;
					if (LoadMap.specMap == 5) {
						LoadRedLine(false);
					} else if (LoadMap.specMap == 8)
						MapGotoSky.setPos();
				}
				LoadMapScreen.IDBack = data.IdBack;
				LoadMapScreen.HBack = data.hBack;
				LoadMapScreen.isNextMap = true;
				if (typeMap == 1)
					GameCanvas.gameScr.setTypeViewPlayer(viewMap);
				byte typeWeather = msg.reader().readByte();
				byte levelWeather = msg.reader().readByte();
				LoadMapScreen.typeChangeMap = msg.reader().readByte();
				// A negative weather type means no weather effect.
				if (typeWeather < 0) {
					GameScreen.effMap = null;
				} else
					GameScreen.effMap = new Effect_Map(typeWeather, levelWeather);
				// Spec 3 maps carry extra trailing fields: a count, that many byte pairs, then a
				// time string.
				if (LoadMap.specMap == 3) {
					GlobalService.gI().Get_Xp_Map_Train((byte) 0);
					Player.AutoFireCur = Player.typeAutoFireMain;
					byte size = msg.reader().readByte();
					MainObject.mPosMapTrain = mSystem.new_M_Int(size, 2);
					for (int i = 0; i < size; i++) {
						for (int j = 0; j < 2; j++) {
							MainObject.mPosMapTrain[i][j] = msg.reader().readByte();
						}
					}
					
					Player.strTimeChange = msg.reader().readUTF();
					
				}
				Interface_Game.nameMap = data.nameMap;

				// On spec 4 the player gets a boat with sea speed. Moving to an online map other
				// than spec 5 removes the boat and restores speed 7,7.
				if (LoadMap.specMap == 4) {
					GameScreen.player.boatSea = new Boat(GameScreen.player.ID, GameScreen.player.x, GameScreen.player.y,
							0, (byte) GameScreen.player.type_left_right);
					GameScreen.player.setSpeed(4, 3);
					((Player) GameScreen.player).vySea = 4;
					if (!GameCanvas.lowGraphic)
						GameScreen.effSea = new Effect_Map((byte) 4, (byte) 0);
				} else if (LoadMap.isOnlineMap && LoadMap.specMap != 5) {
					GameScreen.player.boatSea = null;
					GameScreen.player.setSpeed(7, 7);
					GameScreen.effSea = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void PvP_Thong_Bao(Message msg) {
		try {
			Interface_Game.setTypePvP(msg.reader().readByte());
		} catch (Exception e) {
		}
	}

	public void Archi_Daily(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				String name = msg.reader().readUTF();
				byte size = msg.reader().readByte();
				mVector vec = new mVector();
				for (int i = 0; i < size; i++) {
					// Java evaluates arguments left to right, so the reads happen in the
					// constructor's parameter order: two strings, two ints, a short, then a byte.
					InfoArchi info = new InfoArchi(msg.reader().readUTF(), msg.reader().readUTF(),
							msg.reader().readInt(), msg.reader().readInt(), msg.reader().readShort(),
							msg.reader().readByte());
					vec.addElement(info);
				}
				MsgArchiDaily archi = GameCanvas.Start_Archi_Dialog(name, vec);
				GameCanvas.Start_Sub_Dialog(archi);
			} else if (type == 1) {
				byte index = msg.reader().readByte();
				// An index outside the list is ignored and its reward byte is left unread.
				if (MsgArchiDaily.vecArchi != null && index >= 0 && index < MsgArchiDaily.vecArchi.size()) {
					InfoArchi info = (InfoArchi) MsgArchiDaily.vecArchi.elementAt(index);
					info.typeReward = msg.reader().readByte();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Table_Match(Message msg) {
		try {
			mVector vec = new mVector();
			byte size = msg.reader().readByte();
			for (int i = 0; i < size; i++) {
				InfoMatch info = new InfoMatch();
				info.type = msg.reader().readByte();
				// Types 0 and 2 carry two names and type 1 carries four. Any other type carries no
				// names before the side byte.
				if (info.type == 0 || info.type == 2) {
					info.mname = new String[2];
					info.mname[0] = msg.reader().readUTF();
					info.mname[1] = msg.reader().readUTF();
				} else if (info.type == 1) {
					info.mname = new String[4];
					info.mname[0] = msg.reader().readUTF();
					info.mname[1] = msg.reader().readUTF();
					info.mname[2] = msg.reader().readUTF();
					info.mname[3] = msg.reader().readUTF();
				}
				info.typeLeftRight = msg.reader().readByte();
				vec.addElement(info);
				MainDialog ms = GameCanvas.Start_Match_Dialog(vec);
				GameCanvas.Start_Sub_Dialog(ms);
			}
		} catch (Exception e) {
		}
	}

	public void ReadPartNew(Message msg) {
		try {
			short index = msg.reader().readShort();
			byte type = msg.reader().readByte();
			mPart part = new mPart(type);
			// The number of part images comes from mPart(type) and is not sent on the wire. The
			// server must send exactly that many id/dx/dy triples.
			for (int j = 0; j < part.pi.length; j++) {
				part.pi[j] = new PartImage();
				part.pi[j].id = msg.reader().readShort();
				part.pi[j].dx = msg.reader().readByte();
				part.pi[j].dy = msg.reader().readByte();
			}
			CharPartInfo.hashMyPart.put(index + "", part);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateXP_Arena(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 0);
			// If the object is not found, the XP and rank bytes are left unread.
			if (obj != null) {
				obj.colorXPArena = 0;
				obj.xpArena = msg.reader().readInt();
				byte index = msg.reader().readByte();
				// Example colors: rank 1 gives 6, ranks 2 to 3 give 1, and any rank up to 10
				// (including 0 or negative) gives 4. Higher ranks keep 0.
				if (index == 1) {
					obj.colorXPArena = 6;
				} else if (index == 2 || index == 3) {
					obj.colorXPArena = 1;
				} else if (index <= 10) {
					obj.colorXPArena = 4;
				}
			}
		} catch (Exception e) {
		}
	}

	public void NewDialog(Message msg) {
		try {
			byte type = msg.reader().readByte();
			String strdialog = msg.reader().readUTF();
			if (type == 0) {
				mVector vec = new mVector();
				vec.addElement(TabInventory.cmdSellWhite);
				vec.addElement(TabInventory.cmdSell_W_G);
				GameCanvas.Start_Normal_DiaLog(strdialog, vec, true);
			} else if (type == 1) {
				mVector vec = new mVector();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					byte cat = msg.reader().readByte();
					String name = msg.reader().readUTF();
					short idIcon = msg.reader().readShort();
					// The item's ID is its position in the list, with quantity 0.
					MainItem itemtest = new MainItem(cat, (short) i, idIcon, (short) 0, (byte) 0, (byte) 0);
					itemtest.name = name;
					vec.addElement(itemtest);
				}
				MsgDialog dia = new MsgDialog();
				dia.setinfoItem(strdialog, vec, null, true);
				GameCanvas.Start_Current_Dialog(dia);
			} else if (type == 2) {
				if (GameCanvas.currentScreen != GameCanvas.gameScr)
					GameCanvas.gameScr.Show();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(strdialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void TypeNpcEvent(Message msg) {
		try {
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 2);
			byte type = msg.reader().readByte();
			if (obj != null) {
				obj.typeNpcEvent = type;
				obj.setPosEvent();
			}
		} catch (Exception e) {
		}
	}

	public void TimeItemDrop(Message msg) {
		try {
			short idNpc = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idNpc, cat);
			short time = msg.reader().readShort();
			if (obj != null) {
				obj.timeItemDropEvent = time;
				// The countdown starts from the local clock at the moment of receipt.
				obj.timeBeginItemDropEvent = GameCanvas.timeNow;
			}
		} catch (Exception e) {
		}
	}

	public void Weapon_fashion(Message msg) {
		try {
			short idNpc = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idNpc, cat);
			if (obj != null) {
				byte catwearing = msg.reader().readByte();
				short partwaering = msg.reader().readShort();
				// Only slots 0 (weapon) and 6 (head) are applied. Other slots are read and then
				// ignored.
				if (catwearing == 0)
					obj.weaponFashion = partwaering;
				if (catwearing == 6)
					obj.head = partwaering;
			}
		} catch (Exception e) {
		}
	}

}
