package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.TabChest;
import JavaCode.Component.TabInventory;
import JavaCode.Component.TabQuest;
import JavaCode.Component.TabShop;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.DataQuest;
import JavaCode.Model.MainQuest;
import JavaCode.Model.T;
import JavaCode.Object.Item;
import JavaCode.Object.ItemBoat;
import JavaCode.Object.ItemFashion;
import JavaCode.Object.ItemHair;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainMaterial;
import JavaCode.Object.MainObject;
import JavaCode.Object.NPC;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.TabScreen;
import JavaCode.network.Message;
import com.dorverio.onepiece.mVector;

public class ReadMessenge extends AvMain {

	public void List_NPC(Message msg) {
		try {
			// The NPC count is a signed byte, so the list holds at most 127 entries, and a
			// negative count adds nothing. Any read error stops the loop, but NPCs already added
			// stay on the map.
			byte sizeNPC = msg.reader().readByte();
			for (int i = 0; i < sizeNPC; i++) {
				NPC n;
				short idNPC = msg.reader().readShort(); // ID
				String nameNPC = msg.reader().readUTF();// nameNPC
				String nameGiaoTiep = msg.reader().readUTF();// nameGiaoTiep
				String nameChat = msg.reader().readUTF();
				short xNPC = msg.reader().readShort(); // toa do x
				short yNPC = msg.reader().readShort(); // toa do y
				byte isPer = msg.reader().readByte(); // isPerson
				byte typeIconNPC = msg.reader().readByte();
				byte wBlockNPC = msg.reader().readByte(); // w Block
				byte hBlockNPC = msg.reader().readByte(); // h block
				byte typeNPC = msg.reader().readByte();
				n = new NPC(nameNPC, nameGiaoTiep, idNPC, xNPC, yNPC, wBlockNPC, hBlockNPC, typeNPC);
				n.isPerson = isPer;
				n.chatNPC = nameChat;
				n.typeIconNPC = typeIconNPC;
				// Records for typeNPC != 0 carry head, hair and a wearing list. Records for type 0
				// carry an image id and a frame count instead, so the record length depends on
				// this byte.
				if (typeNPC != 0) {
					n.head = msg.reader().readShort();
					n.hair = msg.reader().readShort();
					n.hOne = 52;
					n.wOne = 26;
					if (LoadMap.specMap == 4) {
						n.wOne = 100;
					} 
					byte size = msg.reader().readByte();
					// Every slot starts at -1 so that a slot sent with isWear != 1 stays empty. A
					// negative size throws, which ends the whole list.
					short[] mWearing = new short[size];
					int j;
					for (j = 0; j < mWearing.length; j++) {
						mWearing[j] = -1;
					}
					for (j = 0; j < size; j++) {
						byte isWear = msg.reader().readByte();
						if (isWear == 1) {
							mWearing[j] = msg.reader().readShort();
						}
					}
					n.setWearing(mWearing); 
				} else { // set idImageNPC
					byte idImageNPC = msg.reader().readByte();
					byte nFrameNPC = msg.reader().readByte();
					n.setDataFrame(idImageNPC, nFrameNPC);
				}
				n.isRemove = false;
				n.isInfo = true;
				// The NPC is added to the player list before setTypeQuest runs, so its quest
				// marker is set while it is already in that list.
				GameScreen.addPlayer(n); // add vec Npc
				n.setTypeQuest();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Shop_NPC(Message msg) {
		try { 
			byte typeShop = msg.reader().readByte();
			String nameShop = msg.reader().readUTF(); // name shop
			byte typeItem = msg.reader().readByte(); // typeItem
			short sizeListShop = msg.reader().readShort(); // list shop
			mVector vecShop = new mVector();
			// Each typeItem has its own record layout. A new shop type needs a matching branch, or
			// the rest of the message will be read out of step.
			if (typeItem == 4 || typeItem == 8) {
				for (int i = 0; i < sizeListShop; i++) { 
					Potion item = readUpdatePotion(msg, true, typeItem);
					if (item != null) {
						// A positive bery price is shown first. Otherwise the ruby price is shown,
						// even when it is zero.
						if (item.price > 0) {
							item.addInfoFrist(T.price + " " + item.price + " " + T.bery, (byte) 5);
						} else {
							item.addInfoFrist(T.price + " " + item.priceRuby + " " + T.ruby, (byte) 5);
						}
						vecShop.addElement(item);
					}
				}
			} else if (typeItem == 3) {
				byte typeMoney;
				int price;
				for (int i = 0; i < sizeListShop; i++) {
					Item item = readUpdateItem(msg, true);
					// typeMoney and price are read even when the item is null, so the next record
					// still starts in the right place.
					typeMoney = msg.reader().readByte();
					price = msg.reader().readInt(); 
					if (item != null) {
						item.price = price;
						item.addInfoFrist(T.price + " " + item.price + " " + (typeMoney == 0 ? T.bery : T.ruby), (byte) 5);
						vecShop.addElement(item);
					}
				}
			} else if (typeItem == 7) { // item material
				for (int i = 0; i < sizeListShop; i++) {
					MainMaterial itemMaterial = readUpdateMaterial(msg, true);
					if (itemMaterial != null) {
						if (itemMaterial.price > 0) {
							itemMaterial.addInfoFrist(T.price + " " + itemMaterial.price + " " + T.bery, (byte) 5);
						} else {
							itemMaterial.addInfoFrist(T.price + " " + itemMaterial.priceRuby + " " + T.ruby, (byte) 5);
						}
						vecShop.addElement(itemMaterial);
					}
				}
			} else if (typeItem == 102) {
				for (int i = 0; i < sizeListShop; i++) { 
					ItemBoat itemBoat = readUpdateItemBoat(msg);
					itemBoat.price = msg.reader().readInt();
					itemBoat.priceRuby = msg.reader().readShort(); 
					if (itemBoat != null) {
						if (itemBoat.price > 0) {
							itemBoat.addInfoFrist(T.price + " " + itemBoat.price + " " + T.bery, (byte) 5);
						} else if (itemBoat.priceRuby > 0) {
							itemBoat.addInfoFrist(T.price + " " + itemBoat.priceRuby + " " + T.ruby, (byte) 5);
						} else {
							// When both prices are zero the part is already owned. It is marked as
							// equipped only if the boat slot at index typeBoat holds this idPart.
							boolean isTrangBi = false;
							if (GameScreen.player.myBoat != null) {
								for (int j = 0; j < GameScreen.player.myBoat.length; j++) {
									if (j == itemBoat.typeBoat && itemBoat.idPart == GameScreen.player.myBoat[j]) {
										itemBoat.addInfoFrist(T.daTrangBi, (byte) 4);
										itemBoat.colorName = 1;
										isTrangBi = true;
									}
								}
							}
							if (!isTrangBi) {
								itemBoat.addInfoFrist(T.dasuhuu, (byte) 1);
								itemBoat.colorName = 1;
							}
						}
						vecShop.addElement(itemBoat);
					}
				}
				GlobalService.gI().Update_Part_Boat();
			} else if (typeItem == 103 || typeItem == 108) {
				for (int i = 0; i < sizeListShop; i++) {
					// Hair shops (103) compare against the player's hair, and head shops (108)
					// compare against the player's head.
					int valueSosanh = GameScreen.player.hair;
					if (typeItem == 108) {
						valueSosanh = GameScreen.player.head;
					}
					ItemHair itemHair = readUpdateItemHair(msg, typeItem);
					itemHair.price = msg.reader().readInt();
					itemHair.priceRuby = msg.reader().readShort();
					if (itemHair != null) {
						if (itemHair.price > 0) {
							itemHair.addInfoFrist(T.price + " " + itemHair.price + " " + T.bery, (byte) 5);
						} else if (itemHair.priceRuby > 0) {
							itemHair.addInfoFrist(T.price + " " + itemHair.priceRuby + " " + T.ruby, (byte) 5);
						} else {
							if (itemHair.idIcon == valueSosanh) {
								itemHair.addInfoFrist(T.daTrangBi, (byte) 4);
								itemHair.colorName = 4;
							} else {
								itemHair.addInfoFrist(T.dasuhuu, (byte) 1);
								itemHair.colorName = 1;
							}
						}
						vecShop.addElement(itemHair);
					}
				}
			} else if (typeItem == 105) {
				for (int i = 0; i < sizeListShop; i++) {
					ItemFashion itemFashion = readUpdateItemFashion(msg);
					itemFashion.price = msg.reader().readInt();
					itemFashion.priceRuby = msg.reader().readShort();
					if (itemFashion != null) { 
						if (itemFashion.price > 0) {
							itemFashion.addInfoFrist(T.price + " " + itemFashion.price + " " + T.bery, (byte) 5);
						} else if (itemFashion.priceRuby > 0) {
							itemFashion.addInfoFrist(T.price + " " + itemFashion.priceRuby + " " + T.ruby, (byte) 5);
						} else {
							// These codes are reached only when priceRuby is also not positive. A
							// price of -2 marks a gift and -1 marks an item not for sale.
							if (itemFashion.price == -2) {
								itemFashion.addInfoFrist(T.gift, (byte) 5);
							} else if (itemFashion.price == -1) {
								itemFashion.addInfoFrist(T.chuaban, (byte) 6);
								itemFashion.colorName = 6;
							} else {
								// Shop type 114 never shows a fashion item as equipped, even when
								// it is the player's current one.
								if (itemFashion.ID == Player.idFashion && typeShop != 114) {
									itemFashion.addInfoFrist(T.daTrangBi, (byte) 4);
									itemFashion.colorName = 4;
								} else { 
									itemFashion.addInfoFrist(T.dasuhuu, (byte) 1);
									itemFashion.colorName = 1;
								}
							}
						}
						vecShop.addElement(itemFashion);
					}
				}
			} else if (typeItem == 107) {
				for (int i = 0; i < sizeListShop; i++) {
					short id = msg.reader().readShort();
					short idImage = msg.reader().readShort();
					String name = msg.reader().readUTF();
					String info = msg.reader().readUTF();
					short priceRuby = msg.reader().readShort();
					// Records of type 107 carry only a ruby price.
					Potion potion = new Potion(id, idImage, name, info, priceRuby);
					if (potion != null) {
						if (potion.price > 0) {
							potion.addInfoFrist(T.price + " " + potion.price + " " + T.bery, (byte) 5);
						} else if (potion.priceRuby > 0) {
							potion.addInfoFrist(T.price + " " + potion.priceRuby + " " + T.ruby, (byte) 5);
						}
						vecShop.addElement(potion);	
					}

				}
			}
			
			TabShop tabShop = null;
			GameCanvas.tabShopScr = new TabScreen(MainTab.xTab, (byte) 0);
			mVector vecTab = new mVector();
			// The clan shop (110) shows the clan inventory. Type 107 shows no inventory tab, and
			// every other shop shows the player's inventory.
			if (typeShop == 110) {
				GameCanvas.tabShopScr.isShopClan = true;
				GameCanvas.tabInvenClan = new TabInventory(T.tabInven, Player.vecInvenClan, (byte) 4, MainTab.xTab);
				GameCanvas.tabInvenClan.initCmd();
				vecTab.addElement(GameCanvas.tabInvenClan);
			} else if (typeItem != 107) {
				vecTab.addElement(GameCanvas.tabInven);
			} else {
				GameCanvas.tabShopScr.isShopClan = true;
			}
			// Type 99 opens a chest instead of a shop, so tabShop stays null for it.
			if (typeShop == 99) {
				GameCanvas.tabInven.setTypeInven((byte) 2);
				TabChest tabChest = new TabChest(nameShop, Player.vecChest, MainTab.xTab);
				tabChest.initCmd();
				vecTab.addElement(tabChest);
			} else {
				GameCanvas.tabInven.setTypeInven((byte) 1);
				tabShop = new TabShop(nameShop, vecShop, typeShop, MainTab.xTab);
				vecTab.addElement(tabShop);
			}
			GameCanvas.tabShopScr.addVecTab(vecTab);
			// The shop tab is at index 1 after the inventory tab. For 107 there is no inventory
			// tab, so it is at index 0.
			if (typeItem != 107) {
				GameCanvas.tabShopScr.idSelect = 1;
			} else {
				GameCanvas.tabShopScr.idSelect = 0;
			}
			GameCanvas.tabShopScr.Show(GameCanvas.gameScr);
			if (typeShop == 99) {
				GameCanvas.tabShopScr.typeCurrent = 0;
			} else {
				GameCanvas.tabShopScr.typeCurrent = 1;
			}
			GameCanvas.tabShopScr.setTabSelect();
			// Only shop type 101 moves focus into the shop tab.
			if (typeShop == 101) {
				if (tabShop != null) {
					tabShop.beginFocus();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void Dynamic_Menu(Message msg) {
		try {
			byte typeMenu = msg.reader().readByte();
			short idNPC = msg.reader().readShort();
			byte ID = msg.reader().readByte();
			String name = msg.reader().readUTF();
			byte length = msg.reader().readByte();
			iCommand c;
			mVector cmd = new mVector();
			// Each entry is a caption followed by extra fields that depend on typeMenu. Type 2 and
			// unknown types read no extra fields.
			for (int i = 0; i < length; i++) {
				c = new iCommand(msg.reader().readUTF(), null);
				if (typeMenu == 1) {// set is check
					byte IDImage = msg.reader().readByte();
					byte color = msg.reader().readByte();
					c = setfraIComment(typeMenu, IDImage, c);
					c.setFont(setTextColorName(color));
				} else if (typeMenu == 3) {
					short IDItem = msg.reader().readShort();
					byte cat = msg.reader().readByte();
					// Only materials (cat 7) and potions (cat 4) get an icon. A potion template is
					// used only once isUpdateTem is set.
					if (cat == 7) {
						// The material templates are keyed by the id as a string, for example
						// "15".
						MainMaterial tem = (MainMaterial) MainItem.hashMaterialTem.get("" + IDItem);
						if (tem != null) {
							MainItem item = new MainItem(cat, tem.idIcon, (short) (0));
							c.setItem(item);
						}
					} else if (cat == 4) {
						Potion tem = Potion.getTemplatePotion(IDItem);
						if (tem != null && tem.isUpdateTem) {
							MainItem item = new MainItem(cat, tem.idIcon, (short) (0));
							c.setItem(item);
						}
					}
				} else if (typeMenu == 4) {
					short IDItem = msg.reader().readShort();
					MainItem item = new MainItem((byte) 104, IDItem, (short) (0));
					c.setItem(item);
				} else if (typeMenu == 5) {
					short IDImage = msg.reader().readShort();
					MainItem itemtest = new MainItem((byte) 100, (short) i, IDImage, (short) 0, (byte) 0, (byte) 0);
					c.setItem(itemtest);
				} else if (typeMenu == 6) {
					short IDImage = msg.reader().readShort();
					byte color = msg.reader().readByte();
					MainItem itemtest = new MainItem((byte) 100, (short) i, IDImage, (short) 0, (byte) 0, (byte) 0);
					c.setItem(itemtest);
					c.setFont(setTextColorName(color));
				}
				cmd.addElement(c);
			}
			if (typeMenu == 2) {
				GameCanvas.menu.startAt_NPC(cmd, "", idNPC, (byte) 2, false, 0, true);
				GameCanvas.menu.IdMenu = ID;
			} else {
				// Type 1 menus are laid out with pos 4, and all other non-2 types with pos 2.
				int pos = 2;
				if (typeMenu == 1) {
					pos = 4;
				}
				GameCanvas.menu.setinfoDynamic(cmd, pos, ID, idNPC, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This adds a check frame only for type 1 with a non-negative image id. In every case it
	 * returns the same command it was given.
	 */
	public iCommand setfraIComment(byte type, short idImage, iCommand cmd) {
		if (type == 1 && idImage >= 0) {
			cmd.setFraCaption(AvMain.fraCheck, 1, idImage, 0);
		}
		return cmd;
	}

	public void List_Quest(Message msg) {
		try {
			mVector vec = new mVector();
			// typeAction 0 replaces the whole quest list with quests to add, then current ones,
			// then finished ones, each count being a signed byte.
			byte typeAction = msg.reader().readByte();
			if (typeAction == 0) { // all quests
				byte sizeAdd = msg.reader().readByte();
				MainQuest quest;
				int i;
				for (i = 0; i < sizeAdd; i++) {
					quest = QuestAdd(msg);
					vec.addElement(quest);
				}
				byte sizeCurrent = msg.reader().readByte();
				for (i = 0; i < sizeCurrent; i++) {
					quest = QuestCurrent(msg);
					vec.addElement(quest);
				}
				byte sizeFinish = msg.reader().readByte();
				for (i = 0; i < sizeFinish; i++) {
					quest = QuestFinish(msg);
					vec.addElement(quest);
				}
				Player.vecQuest = vec;
			} else if (typeAction == 1) { // update Quest
				byte statusQuest = msg.reader().readByte();
				MainQuest quest = null;
				if (statusQuest == 0) {
					quest = QuestAdd(msg);
					if (quest.typeMainSub != 2) {
						Player.questMainNew = quest; // quest add
					}
				} else if (statusQuest == 1) {
					quest = QuestCurrent(msg);
					if (GameScreen.indexHelp == 14) {
						GameScreen.addHelp(14, 1);
					}
				} else if (statusQuest == 2) {
					quest = QuestFinish(msg);
					if (GameScreen.indexHelp == 14) {
						GameScreen.addHelp(14, 1);
					}
				}
				// Any quest with the same ID is removed before the new one is appended, so an
				// update never leaves two entries for one ID.
				MainQuest questCur = MainQuest.getQuest(quest.ID);
				if (questCur != null) {
					Player.vecQuest.removeElement(questCur);
				}
				if (quest != null) {
					Player.vecQuest.addElement(quest);
				}
			} else if (typeAction == 2) { // remove quest
				short ID = msg.reader().readShort();
				MainQuest questCur = MainQuest.getQuest(ID);
				if (questCur != null) {
					Player.vecQuest.removeElement(questCur);
				}
			} else if (typeAction == 5) { // xac nhan
				short ID = msg.reader().readShort();
				MainQuest questCur = MainQuest.getQuest(ID);
				if (questCur != null) {
					GameCanvas.end_Dialog();
					MsgDialog dgl = new MsgDialog();
					dgl.setinfoQuest(questCur, true);
					GameCanvas.Start_Current_Dialog(dgl);
				}
			}
			// After any action, quest markers are refreshed on every object of typeObject 2.
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
				if (obj.typeObject == 2) {
					obj.setTypeQuest();
				}
			}
			TabQuest.isNewQuest = false;
			// The new-quest flag is set when any quest is available (status 0) or finished (status
			// 2).
			for (int i = 0; i < Player.vecQuest.size(); i++) {
				MainQuest q = (MainQuest) Player.vecQuest.elementAt(i);
				if (q.statusQuest == 0 || q.statusQuest == 2) {
					TabQuest.isNewQuest = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field order here differs from QuestAdd and QuestCurrent and must match the sender. If a
	 * read fails after the ID, a partly filled quest is returned.
	 */
	private MainQuest QuestFinish(Message msg) {
		MainQuest quest = null;
		try {
			short ID = msg.reader().readShort();
			quest = new MainQuest(ID);
			quest.statusQuest = 2;
			quest.typeMainSub = msg.reader().readByte();
			quest.typeActionQuest = msg.reader().readByte();
			quest.name = msg.reader().readUTF();
			quest.idNPC = msg.reader().readShort();
			quest.idNPC_Sub = msg.reader().readShort();
			quest.strTalk = msg.reader().readUTF();
			byte typeQuest = msg.reader().readByte();
			DataQuest dataQuest = new DataQuest(typeQuest);
			quest.vecTypeQuest.addElement(dataQuest);
			quest.strShowDialog = msg.reader().readUTF();
			quest.strNPC_Map = msg.reader().readUTF();
			quest.strNhacNho = msg.reader().readUTF();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quest;
	}

	private MainQuest QuestCurrent(Message msg) {
		MainQuest quest = null;
		try {
			short ID = msg.reader().readShort();
			quest = new MainQuest(ID);
			quest.statusQuest = 1;
			quest.typeMainSub = msg.reader().readByte();
			quest.typeActionQuest = msg.reader().readByte();
			quest.name = msg.reader().readUTF();
			quest.idNPC = msg.reader().readShort();
			quest.strNhacNho = msg.reader().readUTF();
			quest.strShowDialog = msg.reader().readUTF();
			byte totalItem = msg.reader().readByte();
			for (int i = 0; i < totalItem; i++) {
				byte typeQuest = msg.reader().readByte();
				DataQuest dataQuest = new DataQuest(typeQuest);
				// set data
				if (typeQuest == 2 || typeQuest == 1) {
					dataQuest.SetDataQuest(msg.reader().readShort(), msg.reader().readShort(),
							msg.reader().readShort());
				}
				quest.vecTypeQuest.addElement(dataQuest);
			}
			quest.strNPC_Map = msg.reader().readUTF();
			quest.idMapHelp = msg.reader().readShort();
			return quest;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quest;
	}

	private MainQuest QuestAdd(Message msg) {
		MainQuest quest = null;
		try {
			short ID = msg.reader().readShort();
			quest = new MainQuest(ID);
			quest.statusQuest = 0;
			quest.typeMainSub = msg.reader().readByte();
			quest.typeActionQuest = msg.reader().readByte();
			quest.name = msg.reader().readUTF();
			quest.idNPC = msg.reader().readShort();
			quest.strTalk = msg.reader().readUTF();
			// typeQuest is read before strShowDialog, although its DataQuest is created
			// afterwards.
			byte typeQuest = msg.reader().readByte();
			quest.strShowDialog = msg.reader().readUTF();
			DataQuest dataQuest = new DataQuest(typeQuest);
			quest.vecTypeQuest.addElement(dataQuest);
			quest.strNPC_Map = msg.reader().readUTF();
			quest.lvRequest = msg.reader().readShort();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quest;
	}

	public void get_Info_NPC(Message msg) {
		try {
			// The NPC is looked up as an object of type 2. Its block area is set at the object's
			// current x and y, and every error here is ignored.
			MainObject obj = MainObject.get_Object(msg.reader().readShort(), (byte) 2);
			obj.IdIcon = msg.reader().readShort();
			obj.nameGiaotiep = msg.reader().readUTF();
			byte wBlock = msg.reader().readByte(); // w Block
			byte hBlock = msg.reader().readByte(); // h block
			GameCanvas.loadmap.setBlockNPC(obj.x, obj.y, wBlock, hBlock);
		} catch (Exception e) {

		}
	}

}
