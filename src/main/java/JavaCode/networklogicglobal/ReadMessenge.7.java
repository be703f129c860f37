package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.TabSkill;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainImage;
import JavaCode.Model.MainQuest;
import JavaCode.Model.SaveRms;
import JavaCode.Model.T;
import JavaCode.Object.CatalogyMonster;
import JavaCode.Object.Hotkey;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.InfoShowNotify;
import JavaCode.Object.MainDataUpgrade;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Object.Uniform;
import JavaCode.Screen.BlackList;
import JavaCode.Screen.FriendList;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.LoadMapScreen;
import JavaCode.Screen.LoginScreen;
import JavaCode.Screen.PartyScreen;
import JavaCode.Screen.PlayerListServer;
import JavaCode.Screen.TabScreen;
import JavaCode.Screen.WantedScreen;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Skill_Info;
import JavaCode.network.Message;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

// Decodes incoming server messages: party, chat, equipment, skills, friends,
// player lists, server notices and data version checks.
public class ReadMessenge extends AvMain {
	public static short indexHotKeySkill = 0;

	public void Party(Message msg) {
		try {
			// The count is taken before the update, so the party screen is refreshed only when a
			// member was added or removed. A type 1 that only updates an existing member does not
			// refresh it.
			int sizeParty = Player.vecParty.size();
			byte typeParty = msg.reader().readByte();
			if (typeParty == 5) {
				Player.vecParty.removeAllElements();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					short id = msg.reader().readShort();
					InfoMemList mem = new InfoMemList(id);
					// Java evaluates arguments left to right, so this call reads name, short,
					// byte, byte in that order; the argument order must match the order of the
					// fields in the message.
					mem.updateData(msg.reader().readUTF(), msg.reader().readShort(), msg.reader().readByte(),
							msg.reader().readByte());
					Player.vecParty.addElement(mem);
				}
				// Members who are visible on the map take HP, max HP and level from their local
				// player object.
				for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
					MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
					for (int j = 0; j < Player.vecParty.size(); j++) {
						InfoMemList mem = (InfoMemList) Player.vecParty.elementAt(j);
						if (mem.id == obj.ID) {
							if (obj.typeObject == 0) {
								mem.updateHP(obj.Hp, obj.maxHp, obj.Lv);
							}
						}
					}
				}
			} else if (typeParty == 1) {
				// Adds the member if it is not in the party yet, otherwise updates it in place.
				short id = msg.reader().readShort();
				InfoMemList mem = InfoMemList.getMem(id, Player.vecParty);
				if (mem == null) {
					mem = new InfoMemList(id);
					Player.vecParty.addElement(mem);
				}
				mem.updateData(msg.reader().readUTF(), msg.reader().readShort(), msg.reader().readByte(),
						msg.reader().readByte());
				for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
					MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
					if (id == obj.ID) {
						if (obj.typeObject == 0) {
							mem.updateHP(obj.Hp, obj.maxHp, obj.Lv);
						}
					}
				}
			} else if (typeParty == 2) {
				short id = msg.reader().readShort();
				InfoMemList mem = InfoMemList.getMem(id, Player.vecParty);
				if (mem != null) {
					Player.vecParty.removeElement(mem);
				}
			} else if (typeParty == 3) {
				Player.vecParty.removeAllElements();
			} else if (typeParty == 0) {
				short id = msg.reader().readShort();
				String name = msg.reader().readUTF();
				InfoMemList.setTypeEvent(id, (byte) 1, name, T.eventParty, 0);
			} else if (typeParty == 7) {
				short id = msg.reader().readShort();
				String name = msg.reader().readUTF();
				InfoMemList.setTypeEvent(id, (byte) 5, name, T.xinvaoParty, 0);
			}
			// The screen is refreshed only when the member count changed and the party screen is
			// showing.
			if (Player.vecParty.size() != sizeParty) {
				if (GameCanvas.currentScreen == PartyScreen.gI()) {
					PartyScreen.gI().updateInfo();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void ChatPopup(Message msg) {
		try {
			short idObj = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idObj, cat);
			// The text is read only when the object is found. Only players (typeObject 0) are also
			// copied into the server tab.
			if (obj != null) {
				String chat = msg.reader().readUTF();
				chat = GameMidlet.fixString(chat);
				obj.strChatPopup = chat;
				if (obj.typeObject == 0) {
					GameCanvas.chatTabScr.addNewChat(T.tabServer, "", obj.name + ": " + chat, (byte) 1, false);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void ChatTab(Message msg) {
		try {
			String name = msg.reader().readUTF();
			String chat = msg.reader().readUTF();
			chat = GameMidlet.fixString(chat);
			// Null, empty or blank text is dropped before it is routed.
			if (chat == null)
				return;
			if (chat.trim().length() == 0)
				return;
			// Tabs are matched by name. The server tab gets a notice prefix, clan and party chat
			// use flag 0, and any other name is treated as a private chat with the sender as
			// prefix.
			if (name.compareTo(T.tabServer) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, T.thongbao + ": ", chat, (byte) 1, false);
			} else if (name.compareTo(T.cmdEvent) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabPhobang) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabThongBao) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabBangChu) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 1, false);
			} else if (name.compareTo(T.tabBangHoi) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 0, false);
			} else if (name.compareTo(T.party) == 0) {
				GameCanvas.chatTabScr.addNewChat(name, "", chat, (byte) 0, false);
			} else {
				GameCanvas.chatTabScr.addNewChat(name, name + ": ", chat, (byte) 0, false);
			}
		} catch (Exception ex) {

		}
	}
	
	public void charWearing(Message msg){
		try {
			short idPlayer = msg.reader().readShort();
			byte cat = msg.reader().readByte();
			MainObject obj = MainObject.get_Object(idPlayer, cat);
			if (obj == null) {
				return;
			}
			String name = obj.name;
			obj.head = msg.reader().readShort();
			obj.hair = msg.reader().readShort();
			byte sizeWearing = msg.reader().readByte();
			// The size is a signed byte. A negative value throws here, and the catch ends the
			// handler with head and hair already set on obj.
			short[] mWearing = new short[sizeWearing];
			for (int i = 0; i < mWearing.length; i++) {
				mWearing[i] = -1;
			}
			for (int i = 0; i < sizeWearing; i++) {
				// The item record is read only when the flag is 1 and obj is the local player. The
				// short slot value is read for every slot.
				byte isSet = msg.reader().readByte();
				if (isSet == 1 && obj == GameScreen.player) {
					MainItem item = readUpdateItem(msg,false);
					// Equipment is keyed by the slot index as a string, for example "3" for slot
					// 3.
					GameScreen.player.hashEquip.put("" + i,item);
				}
				mWearing[i] = msg.reader().readShort();
				String s = "000000 after itemIndex="+i+"  value="+mWearing[i];
			} 
			// Category 1 uses the monster wearing setter. Every other category uses the player
			// setter.
			if (cat == 1) {
				obj.setWearingMon(mWearing);
			} else {
				obj.setWearing(mWearing);
			}
			
			if(obj == GameScreen.player){
				if(GameCanvas.currentScreen == GameCanvas.tabShopScr){
					for(int i=0; i< GameCanvas.tabShopScr.vecTabs.size(); i++){
						MainTab tab = (MainTab)GameCanvas.tabShopScr.vecTabs.elementAt(i);
						tab.updateTrangBi();
					}
				}
				// Shop tabs and the refresh flags are updated only for the local player.
				TabScreen.isRefresh = true;
				Uniform.checkIndexItem();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void Save_RMS_Server(Message msg) {
		try {
			byte id = msg.reader().readByte();
			short size = msg.reader().readShort();
			byte[] mdata = null;
			// A size of zero or less leaves mdata null, and null is passed on.
			if(size >0){
				mdata = new byte[size];
				for (int i = 0; i < mdata.length; i++) {
					mdata[i] = msg.reader().readByte();
				}
			}
			GameCanvas.saveRms.setLoadRMSServer(id,mdata);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void Learn_Skill(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0 || type == 1) {
				// type 0: show skill info dialog
				// type 1: add skill to skill list
				Skill_Info skill = readSkillInfo(msg);
				if(skill == null){
					return;
				}
				if (type == 0) {
					MsgDialog dgl = new MsgDialog();
					dgl.setinfoSkillInfo(skill);
					GameCanvas.Start_Current_Dialog(dgl);
				} else if (type == 1) {
					// add into vec ListSkill
					Skill_Info skillCur = Skill_Info.getSkillFromID(skill.ID);
					if (skillCur != null) {
						skill.indexHotKey = skillCur.indexHotKey;
						Player.vecListSkill.setElementAt(skill, Player.vecListSkill.indexOf(skillCur));
					} else {
						skill.indexHotKey = indexHotKeySkill;
						// The counter is static and only grows, so every new skill in the session
						// gets a distinct index.
						indexHotKeySkill += 1;
						Player.vecListSkill.addElement(skill);
					}
					// The list is re-sorted after every insert or replace.
					Player.vecListSkill = Skill_Info.SortVecItem(Player.vecListSkill);
				}
				
				
				// Only type 1 skills get the hotkey or level-up handling. At Lv_RQ 1 the skill
				// goes into the first empty hotkey, and at higher levels a level-up effect is
				// shown instead.
				if (type == 1 && skill.typeSkill == 1) {
					if(skill.Lv_RQ == 1){
						boolean isAddOk = false;
						for (int i = 0; i < Player.hotkeyPlayer[0].length && !isAddOk; i++) {
							Hotkey hot = Player.hotkeyPlayer[Player.currentTab][i];
							if (hot.skill == null) {
								
								MainSkill skillset = new MainSkill(skill.ID, (short) -1);
								skillset.indexHotKey = skill.indexHotKey;
								skillset.idIcon = skill.idIcon;
								skillset.isBuff = (skill.typeSkill == 2) ? true : false;
								Player.setHotKey(i, skillset, null);
								isAddOk = true;
							}
						}
					}else if(skill.Lv_RQ > 1){
						MainImage img = Skill_Info.getImage(skill.idIcon);
						FrameImage fr = null;
						// When the icon is not loaded, fr stays null and the effect is added
						// without an image.
						if (img != null && img.img != null) {
							fr = new FrameImage(img.img, mImage.getImageWidth(img.img.image),
									mImage.getImageHeight(img.img.image));
						}
						GameScreen.addEffectNumImage(T.lvUp, GameScreen.player.x,
								GameScreen.player.y - GameScreen.player.hOne, (byte) 2, fr, 0);
					}
				}

				// recheck whether any skill is ready to learn
				if(Player.isSkillready){
					Player.isSkillready = false;
					for(int i=0; i<Player.vecListSkill.size(); i++){
						Skill_Info skill2 = (Skill_Info)Player.vecListSkill.elementAt(i);
						if(skill2.Lv_RQ != -1){
							continue;
						}
						if(skill2.typeSkill == 3 && TabSkill.numCurrentPassive >= Player.numPassive){
							continue;
						}
						Player.isSkillready = true;
						break;
					}
					
				}else if(skill.Lv_RQ == -1){
					Player.isSkillready = true;
				}
			}

			if (type == 2) {
				// update skill level
				short id = msg.reader().readShort();
				Skill_Info skillCur = Skill_Info.getSkillFromID(id);
				if (skillCur != null) {
					skillCur.percentLv = msg.reader().readShort();
				}
			}
			if (type == 3) {
				// remove skill
				short id = msg.reader().readShort();
				Skill_Info skillCur = Skill_Info.getSkillFromID(id);
				// The skill is cleared from the hotkeys of every tab before it is removed from the
				// list.
				for (int i = 0; i < Player.hotkeyPlayer.length; i++) {
					for (int j = 0; j < Player.hotkeyPlayer[i].length; j++) {
						Hotkey hot = Player.hotkeyPlayer[i][j];
						if (hot.skill != null) {
							if (hot.skill.ID == id) {
								hot.skill = null;
							}
						}
					}
				}
				Player.vecListSkill.removeElement(skillCur);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void Friend(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 0) {
				short IdAddFriend = msg.reader().readShort();
				String name = msg.reader().readUTF();
				InfoMemList.setTypeEvent(IdAddFriend, (byte) 0, name, T.eventAddFriend, 0);
			} else if (type == 1) {
				// remove
				int id = msg.reader().readInt();
				for (int i = 0; i < Player.vecFriendList.size(); i++) {
					InfoMemList mem = (InfoMemList) Player.vecFriendList.elementAt(i);
					if (mem.id == id) {
						Player.vecFriendList.removeElement(mem);
						break;
					}
				}
			} else if (type == 2) {
				// get list
				mVector vec = new mVector();
				byte size = msg.reader().readByte();
				// A negative size skips the loop and produces an empty list.
				for (int i = 0; i < size; i++) {
					InfoMemList mem = ReadInfoMemList(msg);
					if (mem != null) {
						vec.addElement(mem);
					}
				}
				// The friend list is replaced as a whole, and FriendList is given the same vector,
				// so later adds show up on that screen too.
				Player.vecFriendList = vec;
				FriendList.isGetListFriend = true;
				FriendList.gI().vecPlayer = Player.vecFriendList;
				FriendList.gI().updateInfo();
				FriendList.gI().Show(GameCanvas.gameScr);
			} else if (type == 3) {
				// add one friend
				InfoMemList mem = ReadInfoMemList(msg);
				if (mem != null) {
					Player.vecFriendList.addElement(mem);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void ListPlayerServer(Message msg) {
		try {
			byte type = msg.reader().readByte();
			String nameList = msg.reader().readUTF();
			byte page = msg.reader().readByte();
			mVector vec = new mVector();
			byte size = msg.reader().readByte();
			// The record layout depends on the list type: 6 is read as a clan entry, 9 as a wanted
			// entry, and any other type as a member.
			for (int i = 0; i < size; i++) {
				InfoMemList mem;
				if(type == 6){
					mem = ReadInfoClanList(msg);
				}else if(type == 9){
					mem = ReadInfoMemListWanted(msg);
				}else {
					mem = ReadInfoMemList(msg);
				}
				if (mem != null) {
					vec.addElement(mem);
				}
			}
			// A new screen instance replaces the previous one on every list message.
			if (type == 2) {
				BlackList.instance = new BlackList(type, vec, nameList, page);
				BlackList.instance.Show(GameCanvas.gameScr);
				BlackList.instance.isLoad = false;
			}else if(type == 9){
				WantedScreen.instance = new WantedScreen(vec, (byte)0, (byte)0);
				WantedScreen.instance.Show(GameCanvas.gameScr);
			} else {
				PlayerListServer.instance = new PlayerListServer(type, vec, nameList, page);
				PlayerListServer.instance.Show(GameCanvas.gameScr);
				PlayerListServer.instance.isLoad = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null only when the id cannot be read. A failure after that returns a partly filled
	 * member, which callers still add.
	 */
	public InfoMemList ReadInfoMemList(Message msg) {
		InfoMemList mem = null;
		try {
			int id = msg.reader().readInt();
			mem = new InfoMemList(id);
			mem.name = msg.reader().readUTF();
			// GameScreen.player must be set. Otherwise the exception leaves the member with only
			// its id and name.
			if (mem.name.compareTo(GameScreen.player.name) == 0) {
				mem.isMe = true;
			}
			mem.Lv = msg.reader().readShort();
			mem.head = msg.reader().readShort();
			mem.hair = msg.reader().readShort();
			mem.hat = msg.reader().readShort();
			mem.typeOnline = msg.reader().readByte();
			mem.info = msg.reader().readUTF();
			mem.rank = msg.reader().readShort();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mem;
	}
	public InfoMemList ReadInfoMemListWanted(Message msg) {
		InfoMemList mem = null;
		try {
			int id = msg.reader().readInt();
			mem = new InfoMemList(id);
			mem.name = msg.reader().readUTF();
			if (mem.name.compareTo(GameScreen.player.name) == 0) {
				mem.isMe = true;
			}
			// Six shorts go to updateChar, followed by two ints for the wanted rank and value.
			mem.updateChar(msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort(), msg.reader().readShort());
			mem.charShow.rankWanted = msg.reader().readInt();
			mem.charShow.wanted = msg.reader().readInt();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mem;
	}

	public InfoMemList ReadInfoClanList(Message msg) {
		InfoMemList mem = null;
		try {
			// Clan ids are read as a short, whereas member ids in ReadInfoMemList are ints.
			short id = msg.reader().readShort();
			mem = new InfoMemList(id);
			String name = msg.reader().readUTF();
			name = GameMidlet.fixString(name);
			mem.name = name;
			mem.info = msg.reader().readUTF();
			mem.idmap = msg.reader().readShort();
			mem.rank = msg.reader().readShort();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mem;
	}

	public void Notify_Server(Message msg) {
		try {
			byte type = msg.reader().readByte();
			String content = msg.reader().readUTF();
			content = GameMidlet.fixString(content);
			byte color = msg.reader().readByte();
			InfoShowNotify info = new InfoShowNotify(content, type);
			mFont f = null;
			// Only types 0 and 1 pick a font. Any other type passes null to setFont.
			if (type == 0) {
				f = AvMain.setTextColor(color);
			}
			if (type == 1) {
				f = AvMain.setTextColorName(color);
			}
			info.setFont(f);
			// The clan icon is optional. This inner catch lets a notice without it still be shown.
			try{
				short iconclan = msg.reader().readShort();
				info.iconClan = iconclan;
			}catch(Exception ex){
				
			}
			Interface_Game.addInfoServer(info);
		} catch (Exception ex) {

		}

	}

	/**
	 * Every version short is read in a fixed order, even when its branch does nothing, so that
	 * each later field is read from the right position.
	 */
	public void Check_Data_Ver(Message msg) {
		try {
			//mon
			short verMon = msg.reader().readShort();
			//potion
			short verPotion = msg.reader().readShort();

			// In low graphics mode the monster and potion versions are read but never compared.
			if(!GameCanvas.lowGraphic){
				if (verMon != GlobalService.VerMonster) {
					GlobalService.gI().get_DATA((byte) 15);
				} else {
					CatalogyMonster.LoadDataMon(SaveRms.loadData("dataMon"), false);
				}
				if (verPotion != GlobalService.VerPotion) {
					GlobalService.gI().get_DATA((byte) 1);
				} else {
					Potion.LoadDataPotion(SaveRms.loadData("dataPotion"), false, (byte)4);
				}
			}else{
				LoadMapScreen.isLoadDataMon = true;
			}

			//name atribue
			short verAttri = msg.reader().readShort();
			if (verAttri != GlobalService.VerNameAtribute) {
				GlobalService.gI().get_DATA((byte) 2);
			} else {
				MainItem.LoadNameAttribute(SaveRms.loadData("dataAttri"), false);
			}

			//name map not use
			msg.reader().readShort();

			//name map local
			short verNameMap = msg.reader().readShort();
			if (verNameMap != GlobalService.VerNameMap) {
				GlobalService.gI().get_DATA((byte) 6);
			} else {
				LoadMap.LoadNameMap(SaveRms.loadData("dataNameMap"), false);
			}

			//name potion quest local
			short verNamePotionQuest = msg.reader().readShort();
			if (verNamePotionQuest != GlobalService.VerNamePotionQuest) {
				GlobalService.gI().get_DATA((byte) 7);
			} else {
				MainQuest.LoadNamePotionQuest(SaveRms.loadData("dataNamePotionquest"), false);
			}

			//item map
			short verItemMap = msg.reader().readShort();
			if (verItemMap != GlobalService.VerItemMap) {
				GlobalService.gI().get_DATA((byte) 9);
			} else {
				LoadMap.load_Table_Map(SaveRms.loadData("dataItemMap"), false);
			}

			//image save
			short verImageSave = msg.reader().readShort();
			// Stored data is deleted only when a version was known before; -1 means none was
			// stored yet. On a first run the new version is only recorded.
			if (verImageSave != GlobalService.VerImageSave) {
				if(GlobalService.VerImageSave != -1){
					GameMidlet.delRMS();
				}
				GlobalService.VerImageSave = verImageSave;
				SaveRms.saveVer(GlobalService.VerImageSave, "VerdataImageSave");
			} 
			
		
			//data upgrade
			short verDataUpgrade = msg.reader().readShort();
			if (verDataUpgrade != GlobalService.VerDataUpgrade) {
				GlobalService.gI().get_DATA((byte) 12);
			} else {
				MainDataUpgrade.LoadDataUpgrade(SaveRms.loadData("dataUpgradeSave"), false);
			}
			//data potion verPotionClan
			short verDataPotionClan = msg.reader().readShort();
			if (verDataPotionClan != GlobalService.verPotionClan) {
				GlobalService.gI().get_DATA((byte) 18);
			} else {
				Potion.LoadDataPotion(SaveRms.loadData("dataPotionClan"), false, (byte)8);
			}
			// This is reached only when every field above was read. Any exception earlier skips
			// the login or new account step.
			LoginScreen.isCheckData = true;
			GameCanvas.end_Dialog();
			if (GameCanvas.currentScreen == GameCanvas.loginScr) {
				GameCanvas.loginScr.doLogin(false, (byte) 0, GameCanvas.loginScr.tfUser.getText(),GameCanvas.loginScr.tfPass.getText());
			}
			else if (GameCanvas.currentScreen == GameCanvas.fristLoginScr) {
				GameCanvas.fristLoginScr.setNewAcc(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
