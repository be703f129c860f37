package JavaCode.networklogicglobal;
import JavaCode.Eff.Effect_Map;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.DataMap;
import JavaCode.Map.LoadMap;
import JavaCode.Map.MapGotoSky;
import JavaCode.Map.MapOff_RedLine;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.MainImage;
import JavaCode.Model.Point;
import JavaCode.Model.SaveImageRMS;
import JavaCode.Model.SaveRms;
import JavaCode.Model.idSaveImage;
import JavaCode.Object.Boat;
import JavaCode.Object.MainObject;
import JavaCode.Object.ObjMove;
import JavaCode.Object.ObjectData;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.network.Message;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mSystem;
import java.io.IOException;

public class ReadMessenge extends AvMain {
	public void readChangeMapNew(Message msg, short idmap) {
		try {
			GameCanvas.loadMapScr.Show();
			GameScreen.RemoveLoadMap();
			DataMap data = new DataMap();
			GameCanvas.loadmap.idMap = idmap;
			Interface_Game.nameMap = "";
			mSystem.outloi("nhan map ve id=" + GameCanvas.loadmap.idMap);
			GameCanvas.loadMapScr.area = msg.reader().readByte();
			byte viewMap = msg.reader().readByte();
			GameScreen.player.posTransRoad = null;
			GameScreen.player.x = msg.reader().readShort();
			GameScreen.player.y = msg.reader().readShort();
			GameScreen.player.toX = GameScreen.player.x;
			GameScreen.player.toY = GameScreen.player.y;
			GameScreen.player.maxHp = msg.reader().readInt();
			GameScreen.player.Hp = msg.reader().readInt();
			GameScreen.player.maxMp = msg.reader().readInt();
			GameScreen.player.Mp = msg.reader().readInt();
			byte typeMap = msg.reader().readByte();
			// The previous specMap is read here, before it is overwritten: leaving a type 3 map
			// clears isBeginTrain, and leaving a type 4 map reloads the skill hot keys. Moving
			// these checks after the new value is read would skip that cleanup.
			if (LoadMap.specMap == 3) {
				GameScreen.player.isBeginTrain = false;
			} else if (LoadMap.specMap == 4) {
				GameCanvas.saveRms.loadHotKey(SaveRms.datahotKeySkill);
			}
			LoadMap.specMap = msg.reader().readByte();
			if (LoadMap.specMap == 1) {
				if (check_IDMap_PVP()) {
					GameScreen.tickPvP = 60;
				}
			}
			if (typeMap == 1) {
				LoadMap.isOnlineMap = true;
				int sizeLoadmap = msg.reader().readInt();
				byte[] mLoadMap = null;
				// A size of 0 or less reads nothing, and a null array is passed on as the map
				// data.
				if (sizeLoadmap > 0) {
					checkBlockSize(msg, sizeLoadmap);
					mLoadMap = new byte[sizeLoadmap];
					msg.reader().read(mLoadMap);
				}
				data.setDataMap(mLoadMap);
				GameCanvas.loadmap.loadmap(mLoadMap);
				int sizeItemTem = msg.reader().readInt();
				byte[] mbyte = null;
				if (sizeItemTem > 0) {
					checkBlockSize(msg, sizeItemTem);
					mbyte = new byte[sizeItemTem];
					msg.reader().read(mbyte);
				}
				data.setDataItemMap(mbyte);
				GameCanvas.loadMapScr.mItemMap = mbyte;
				LoadMap.vecPointChange.removeAllElements();
				byte nPoint = msg.reader().readByte();
				data.vecPointMap.removeAllElements();
				for (int i = 0; i < nPoint; i++) {
					Point p = new Point();
					p.name = msg.reader().readUTF();
					p.x = msg.reader().readShort();
					p.y = msg.reader().readShort();
					data.vecPointMap.addElement(p);
					int size = 100;
					if (p.x < size) {
						p.dis = 0;
						p.x2 = p.x - 8;
						p.y2 = p.y - 18;
						p.f = 0;
						p.vx = -1;
					} else if (p.x > GameCanvas.loadmap.mapW * LoadMap.wTile
							- size) {
						p.dis = 1;
						p.f = 1;
						p.x2 = p.x + 8;
						p.y2 = p.y - 18;
						p.vx = 1;
					} else if (p.y > GameCanvas.loadmap.mapH * LoadMap.wTile
							- size) {
						p.dis = 3;
						p.f = 2;
						p.x2 = p.x;
						p.y2 = p.y - 20;
						p.vy = 1;
					} else {
						p.y -= 10;
						p.dis = 2;
						p.f = 2;
						p.x2 = p.x;
						p.y2 = p.y + 10;
						p.vy = -1;
					}
					LoadMap.vecPointChange.addElement(p);
				}
			}
			if (typeMap == 0) {
				LoadMap.isOnlineMap = false;
				if (LoadMap.specMap == 5) {
					LoadRedLine(false);
				} else if (LoadMap.specMap == 8) {
					MapGotoSky.setPos();
				}
			}
			LoadMapScreen.IDBack = msg.reader().readByte();
			LoadMapScreen.HBack = msg.reader().readShort();
			data.IdBack = LoadMapScreen.IDBack;
			data.hBack = LoadMapScreen.HBack;
			LoadMapScreen.isNextMap = true;
			if (typeMap == 1) {
				GameCanvas.gameScr.setTypeViewPlayer(viewMap);
			}
			byte typeWeather = msg.reader().readByte();
			byte levelWeather = msg.reader().readByte();
			LoadMapScreen.typeChangeMap = msg.reader().readByte();
			if (typeWeather < 0) {
				GameScreen.effMap = null;
			} else {
				GameScreen.effMap = new Effect_Map(typeWeather, levelWeather);
			}
			if (LoadMap.specMap == 3) {
				GlobalService.gI().Get_Xp_Map_Train((byte) 0);
				Player.AutoFireCur = Player.typeAutoFireMain;
				byte size = msg.reader().readByte();
				// The table has one row per position and two byte values per row.
				MainObject.mPosMapTrain = mSystem.new_M_Int(size, 2);
				for (int i = 0; i < size; i++) {
					for (int j = 0; j < 2; j++) {
						MainObject.mPosMapTrain[i][j] = msg.reader().readByte();
					}
				}
				Player.strTimeChange = msg.reader().readUTF();
			}
			Interface_Game.nameMap = msg.reader().readUTF();
			data.nameMap = Interface_Game.nameMap;
			// The parsed map is cached under its id as a string, and replaces any earlier entry.
			DataMap.hashDataMap.put("" + idmap, data);
			if (LoadMap.specMap == 4) {
				GameScreen.player.boatSea = new Boat(GameScreen.player.ID,
						GameScreen.player.x, GameScreen.player.y, 0,
						(byte) GameScreen.player.type_left_right);
				GameScreen.player.setSpeed(4, 3);
				((Player) GameScreen.player).vySea = 4;
				if (!GameCanvas.lowGraphic) {
					GameScreen.effSea = new Effect_Map((byte) 4, (byte) 0);
				}
			} else if (LoadMap.isOnlineMap && LoadMap.specMap != 5
					&& LoadMap.specMap != 8) {
				GameScreen.player.boatSea = null;
				GameScreen.player.setSpeed(7, 7);
				GameScreen.effSea = null;
			}
		} catch (Exception e) {
			GlobalService.gI().changeMapOk();
			e.printStackTrace();
		}
	}

	/**
	 * Rejects a declared length larger than the bytes left before allocating. The IOException
	 * reaches the catch in readChangeMapNew, which still calls changeMapOk.
	 */
	private void checkBlockSize(Message msg, int size) throws IOException {
		if (size > msg.reader().available()) {
			throw new IOException("block size " + size
					+ " exceeds message data");
		}
	}

	public boolean check_IDMap_PVP() {
		return GameCanvas.loadmap.idMap == 58
				|| (GameCanvas.loadmap.idMap == 59)
				|| (GameCanvas.loadmap.idMap == 109)
				|| (GameCanvas.loadmap.idMap == 119)
				|| (GameCanvas.loadmap.idMap == 120)
				|| (GameCanvas.loadmap.idMap == 121)
				|| (GameCanvas.loadmap.idMap == 123);
	}
	public void LoadRedLine(boolean isFinish) {
		MapOff_RedLine.setTypeMoveredLine((byte) 0);
		GameCanvas.loadMapScr.mItemMap = null;
		GameScreen.cameraMain.xCam = 0;
		GameScreen.cameraMain.yCam = 0;
		MapOff_RedLine.xHardCodeMapRedLine = GameCanvas.w / 3;
		if (isFinish) {
			MapOff_RedLine.isFinish = true;
			// The finish layout puts the line at 3/5 of the screen height, with speed 8, and
			// starts the player at x 0. Otherwise the line is at 4/5 with speed 6. For example,
			// with h 320 that gives y 192 or 256.
			MapOff_RedLine.yHarcodeMapRedLine = GameCanvas.h / 5 * 3;
			MapOff_RedLine.vxHardcodeRedLine = 8;
			GameScreen.player.x = 0;
			GameScreen.player.y = MapOff_RedLine.yHarcodeMapRedLine + 20;
		} else {
			MapOff_RedLine.isFinish = false;
			MapOff_RedLine.yHarcodeMapRedLine = GameCanvas.h / 5 * 4;
			MapOff_RedLine.vxHardcodeRedLine = 6;
			GameScreen.player.x = MapOff_RedLine.xHardCodeMapRedLine;
			GameScreen.player.y = MapOff_RedLine.yHarcodeMapRedLine;
		}
		GameScreen.player.Dir = 2;
		GameScreen.player.type_left_right = 2;
		GameScreen.player.boatSea = new Boat(GameScreen.player.ID,
				GameScreen.player.x, GameScreen.player.y, 0,
				(byte) GameScreen.player.type_left_right);
		GameScreen.player.boatSea.setPartImage(GameScreen.player.myBoat,
				GameScreen.player.typePirate);
		Player.isChangeLine = false;
		Player.isShowDie = 0;
		GameScreen.player.lineShowRedLineCur = 2;
		GameScreen.player.lineShowRedLineNext = 2;
		MapOff_RedLine.xOffline = 0;
		MapOff_RedLine.yOffline = MapOff_RedLine.yHarcodeMapRedLine - 40;
		// The lists are cleared before refilling, so repeated calls do not stack tiles.
		MapOff_RedLine.vecSongTuong.removeAllElements();
		MapOff_RedLine.vecSongBien.removeAllElements();
		MapOff_RedLine.vecDaBien.removeAllElements();
		MapOff_RedLine.vecEffDie.removeAllElements();
		MapOff_RedLine.vecEffSongTuong.removeAllElements();
		// Four extra 24 px columns cover more than the screen width. For example, w 240 gives 14
		// columns, 336 px in total. Each column is offset 5 px vertically, downward when finishing
		// and upward otherwise.
		int mNumSong = GameCanvas.w / 24 + 4;
		int i;
		for (i = 0; i < mNumSong; i++) {
			Point p = new Point();
			p.x = i * 24;
			if (isFinish) {
				p.y = i * 5;
			} else {
				p.y = -(i * 5);
			}
			p.frame = CRes.random(7);
			MapOff_RedLine.vecSongTuong.addElement(p);
		}
		for (i = 0; i < GameCanvas.w / 24 + 2; i++) {
			// Rows reach from yOffline down to the screen bottom. For example, with h 320 and no
			// finish, yOffline is 216, so column 0 gets (320-216+6)/24 = 4, which means rows 0 to
			// 4.
			for (int j = 0; j <= (GameCanvas.h - MapOff_RedLine.yOffline + i
					* 10 + (24 / 4)) / 24; j++) {
				Point p = new Point();
				p.x = i * 24;
				if (isFinish) {
					p.y = i * 5 - (24 / 4) + j * 24;
				} else {
					p.y = -i * 5 - (24 / 4) + j * 24;
				}
				p.frame = CRes.random(7);
				// About one tile in ten is marked small.
				if (CRes.random(10) == 0) {
					p.isSmall = true;
				}
				MapOff_RedLine.vecSongBien.addElement(p);
			}
		}
	}
	public void ObjectMove(Message msg) {
		try {
			if (LoadMapScreen.isNextMap) {
				// Each record is 7 bytes: a byte followed by three shorts. A truncated final
				// record throws, and records already queued are kept.
				while (msg.reader().available() > 0) {
					byte catMove = msg.reader().readByte();
					short idObj = msg.reader().readShort();
					short xmove = msg.reader().readShort();
					short ymove = msg.reader().readShort();
					// Records past this limit are still read and then dropped, so later records
					// stay aligned. Because the test is <= 50, up to 51 moves can be queued.
					if (GameScreen.vecObjMove.size() <= 50) {
						ObjMove obj = new ObjMove(catMove, idObj, xmove, ymove);
						GameScreen.vecObjMove.addElement(obj);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadImage(Message msg) {
		try {
			short ID_Image = msg.reader().readShort();
			byte[] mimg = new byte[msg.reader().available()];
			msg.reader().read(mimg);
			// The bytes are cached only when setIdOK accepts the id, but the image is decoded and
			// stored either way.
			if (ObjectData.setIdOK(ID_Image)) {
				SaveImageRMS.vecSaveImage.addElement(new idSaveImage(ID_Image,
						mimg));
			}
			mImage img = mImage.createImage(mimg, 0, mimg.length);
			SetImage(img, ID_Image);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The id range picks the image table; the range base is taken off the key.
	public void SetImage(mImage img, short id) {
		// Tests must run from the highest base down, because each branch only checks >=. For
		// example, id 10250 is stored in HashImageCharPart under key "250".
		if (id >= 25000) {
			ObjectData.HashImageEffClientLow.put(""
					+ (id - 25000), new MainImage(img));
		} else if (id >= 24000) {
			ObjectData.HashImageEffClient.put(""
					+ (id - 24000), new MainImage(img));
		} else if (id >= 23000) {
			ObjectData.HashImageOtherNew.put(""
					+ (id - 23000), new MainImage(img));
		} else if (id >= 22000) {
			ObjectData.hashImageIconClanBig.put(""
					+ (id - 22000), new MainImage(img));
		} else if (id >= 21000) {
			// This range keeps the full id as its key, for example "21005". The 4000 range writes
			// keys 0 to 999 into the same table, so the two ranges cannot overwrite each other.
			ObjectData.hashImageSkill.put("" + id, new MainImage(img));
		} else if (id >= 20000) {
			ObjectData.HashImageFashion.put(""
					+ (id - 20000), new MainImage(img));
		} else if (id >= 10000) {
			ObjectData.HashImageCharPart.put(""
					+ (id - 10000), new MainImage(img));
		} else if (id >= 9000) {
			ObjectData.hashImageItemOther.put(""
					+ (id - 9000), new MainImage(img));
		} else if (id >= 8000) {
			ObjectData.hashImageBoat.put("" + (id - 8000),
					new MainImage(img));
		} else if (id >= 7000) {
			ObjectData.hashImageIconClan.put("" + (id - 7000),
					new MainImage(img));
		} else if (id >= 6500) {
			ObjectData.hashImageMaterialPotion.put(""
					+ (id - 6500), new MainImage(img));
		} else if (id >= 6000) {
			ObjectData.hashImageQuestPotion.put(""
					+ (id - 6000), new MainImage(img));
		} else if (id >= 5000) {
			ObjectData.hashImageNPC.put("" + (id - 5000),
					new MainImage(img));
		} else if (id >= 4000) {
			ObjectData.hashImageSkill.put("" + (id - 4000),
					new MainImage(img));
		} else if (id >= 3000) {
			ObjectData.hashImageItem.put("" + (id - 3000),
					new MainImage(img));
		} else if (id >= 2000) {
			ObjectData.hashImagePotion.put("" + (id - 2000),
					new MainImage(img));
		} else if (id >= 1000) {
			ObjectData.HashImageMonster.put("" + (id - 1000),
					new MainImage(img));
		} else {
			ObjectData.HashImageItemMap.put("" + id, new MainImage(img));
		}
	}

	public void char_info(Message msg) {
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idObj, cat);
			if (obj != null) {
				byte typePlayer = msg.reader().readByte();
				obj.typePirate = msg.reader().readByte();
				obj.typePK = msg.reader().readByte();
				byte typeNew = msg.reader().readByte();
				obj.indexTeam = msg.reader().readByte();
                obj.name = msg.reader().readUTF();
				obj.typePlayer = typePlayer;
				obj.Lv = msg.reader().readShort();
				obj.maxHp = msg.reader().readInt();
				obj.Hp = msg.reader().readInt();
				obj.LvThongThao = msg.reader().readShort();
				obj.rankWanted = msg.reader().readInt();
				if (obj.typePlayer == 1) {
					obj.colorName = 4;
				}
				if (obj.Hp <= 0) {
					obj.beginDie(null);
					obj.isDie = true;
				} else {
					obj.Action = 0;
				}
				// The remaining fields depend on typePlayer, so the server must write them in this
				// same layout. If the object is not found, the rest of the message is left unread.
				if (obj.typePlayer != 2 && obj.typePlayer != 3) {
					if (LoadMap.specMap == 4) {
						obj.boatSea = new Boat(obj.ID, obj.x, obj.y, 0,
								(byte) obj.type_left_right);
						obj.setSpeed(4, 3);
						obj.wOne = 100;
						obj.vySea = 4;
					} else {
						obj.boatSea = null;
						obj.setSpeed(7, 7);
						obj.wOne = 26;
					}
					obj.clazz = msg.reader().readByte();
					obj.DirNew = msg.reader().readByte();
					if (cat == 2) {
						obj.nameGiaotiep = msg.reader().readUTF();
						obj.chatNPC = msg.reader().readUTF();
					}
					if (LoadMap.specMap == 3) {
						GlobalService.gI().List_Skill_Map_Train(idObj);
						obj.setInfoMapTrain();
					}
					if (GameScreen.typeViewPlayer == 1) {
						updateIndexView();
						if (GameScreen.isSetObjdDefault
								&& GameScreen.objView == null) {
							GameScreen.objView = obj;
						}
					}
				} else {
					// Type 3 becomes -1 only in this branch. The other branch passes typeNew
					// unchanged.
					if (typeNew == 3) {
						typeNew = -1;
					}
					obj.colorName = 4;
					if (obj.typePlayer == 3) {
						obj.colorName = 2;
					}
					obj.IdIcon = msg.reader().readShort();
					byte typemove = msg.reader().readByte();
					short idMainShiper = msg.reader().readShort();
					byte typePirate = msg.reader().readByte();
					obj.setSpeed(2, 2);
					// This overwrites the typePirate value read earlier in this message.
					obj.typePirate = typePirate;
					obj.IDMainShiper = idMainShiper;
					obj.setImgMonSterforOtherPlayer(typemove);
					if (LoadMap.specMap == 4) {
						obj.boatSea = new Boat(obj.ID, obj.x, obj.y, 0,
								(byte) obj.type_left_right);
						obj.vySea = 4;
					}
				}
				obj.isInfo = true;
				obj.setDirNew(typeNew);
				obj.setWName();
			} else {
				mSystem.outloi("name null chang");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateIndexView() {
		byte leftview = 0;
		byte rightview = 0;
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
			// Teams 1 and 2 are numbered separately from 0, in vector order. Objects in other
			// teams keep their old index.
			if (obj.indexTeam == 1) {
				obj.indexPaintView = leftview;
				leftview++;
			} else if (obj.indexTeam == 2) {
				obj.indexPaintView = rightview;
				rightview++;
			}
		}
	}

	public void remove_Char(Message msg) {
		try {
			short idPlayerExit = msg.reader().readShort();
			// A message that holds only the id is ignored, and nothing is removed.
			if (msg.reader().available() == 0) {
				return;
			}
			byte typeRemove = msg.reader().readByte();
			if (idPlayerExit == GameScreen.player.ID) {
				return;
			}
			MainObject objExit = MainObject.get_Object(idPlayerExit,
					(byte) 0);
			// The isRemove check stops a second removal message from replaying the exit effect.
			if (objExit != null && !objExit.isRemove) {
				objExit.isRemove = true;
				if (GameCanvas.lowGraphic) {
					GameScreen.checkObjRemoveInVecMove(idPlayerExit,
							(byte) 0);
				} else {
					switch (typeRemove) {
					case 2:
						// A character within 100 px of either map edge walks off toward that edge
						// instead of playing the exit effect.
						if (objExit.x < 100) {
							objExit.timeEffRemoveChar = 10;
							objExit.toX = 0;
						} else if (objExit.x > GameCanvas.loadmap.maxWMap - 100) {
							objExit.timeEffRemoveChar = 10;
							objExit.toX = GameCanvas.loadmap.maxWMap;
						} else {
							GameScreen.addEffectEnd((short) 80, 0, objExit.x,
									objExit.y - objExit.hOne / 2,
									(byte) objExit.type_left_right, null);
						}
						break;
					case 1:
						objExit.timeEffRemoveChar = 8;
						if (GameScreen.isShowNameSUPER_BOSS) {
							GameScreen.addEffectEnd((short) 31, 0, objExit.x,
									objExit.y, (byte) objExit.type_left_right,
									null);
						}
						break;
					case 3:
						if (objExit.typePlayer == 2
								|| objExit.typePlayer == 3) {
							objExit.timeEffRemoveChar = 80;
						} else {
							for (int i = 0; i < GameScreen.vecBoat.size(); i++) {
								Boat b = (Boat) GameScreen.vecBoat
										.elementAt(i);
								if (b.ID == objExit.ID) {
									// Rows of mSea are matched on column 0 against the current map
									// id. Column 2 minus one gives the sea action, and column 4
									// gives its target.
									for (int j = 0; j < LoadMap.mSea.length; j++) {
										if (LoadMap.mSea[j][0] == GameCanvas.loadmap.idMap) {
											objExit.timeEffRemoveChar = 80;
											objExit.setActionSea((byte) (LoadMap.mSea[j][2] - 1),
													b.x, LoadMap.mSea[j][4]);
											// This returns from the whole method, so the fallback
											// effect below is skipped. If a boat is found but no
											// row matches, the break falls through to that effect.
											return;
										}
									}
									break;
								}
							}
							GameScreen.addEffectEnd((short) 80, 0, objExit.x,
									objExit.y - objExit.hOne / 2,
									(byte) objExit.type_left_right, null);
						}
						break;
					default:
						GameScreen.addEffectEnd((short) 80, 0, objExit.x,
								objExit.y - objExit.hOne / 2,
								(byte) objExit.type_left_right, null);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
