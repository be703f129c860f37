package JavaCode.networklogicglobal;
import JavaCode.Component.MainTab;
import JavaCode.Component.MsgArea;
import JavaCode.Component.MsgDialogEvent;
import JavaCode.Component.TabInventory;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.CatalogyMonster;
import JavaCode.Object.Item;
import JavaCode.Object.MainItem;
import JavaCode.Object.MaxLevelAttribute;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.RoomWantedScreen;
import JavaCode.Screen.ScreenMarket;
import JavaCode.Screen.ScreenMaxLevel;
import JavaCode.Screen.ScreenUpgradeSkillDevil;
import JavaCode.Screen.SplitScreen;
import JavaCode.Screen.TabScreen;
import JavaCode.Skill.Skill_Info;
import JavaCode.network.Message;
import com.dorverio.onepiece.mVector;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class ReadMessenge extends AvMain {

	// cái đọc của chợ
	public void Market(Message msg) {
		try {
			byte type = msg.reader().readByte();
			if (type == 2) {
				// Centres a panel MainTab.wTab + 130 wide on the screen and clamps at 0, e.g. hw
				// 120 and wTab 200 give 120 - 165 = -45, so 0.
				int xp = GameCanvas.hw - (MainTab.wTab + 130) / 2;
				if (xp < 0) {
					xp = 0;
				}

				GameCanvas.tabMarketScr = new TabScreen(xp, (byte) 0);
				mVector vecTab = new mVector();
				ScreenMarket shopW = new ScreenMarket(T.tabHat_Wea, null, GameCanvas.tabMarketScr, (byte) 0);
				vecTab.addElement(shopW);
				GameCanvas.tabMarketScr.addVecTab(vecTab);

				ScreenMarket shopA = new ScreenMarket(T.tabAo_Quan, null, GameCanvas.tabMarketScr, (byte) 1);
				vecTab.addElement(shopA);

				ScreenMarket shopD = new ScreenMarket(T.tabTranhsuc, null, GameCanvas.tabMarketScr, (byte) 2);
				vecTab.addElement(shopD);

				ScreenMarket shopK = new ScreenMarket(T.tabChest, null, GameCanvas.tabMarketScr, (byte) 3);
				vecTab.addElement(shopK);

				GameCanvas.tabInvenMarket = new TabInventory(T.tabInven, Player.vecInventory, (byte) 5, xp);
				GameCanvas.tabInvenMarket.initCmd();
				vecTab.addElement(GameCanvas.tabInvenMarket);

				GameCanvas.tabMarketScr.idSelect = 0;
				GameCanvas.tabMarketScr.Show(GameCanvas.gameScr);
				GameCanvas.tabMarketScr.setTabSelect();
				GameCanvas.tabMarketScr.setCurTypetab((byte) 1);
			}

			else if (type == 3) { // TRƯỜNG HỢP ĐỌC ITEM
				// Without an open market tab the rest of the message is left unread and ignored.
				if (GameCanvas.tabMarketScr != null) {
					byte index = msg.reader().readByte();
					short sizeItem = msg.reader().readShort();
					mVector vecUpdate = new mVector();
					for (int i = 0; i < sizeItem; i++) {
						// Per item the stream carries the item, then price, market time and market
						// type, and must be read in exactly this order.
						MainItem item = readUpdateItem(msg, false);
						item.priceVND = msg.reader().readInt();
						item.setTimeMarket(msg.reader().readInt());
						item.typeMarket = msg.reader().readByte(); // đọc type
						vecUpdate.addElement(item);
					}
					GameCanvas.tabMarketScr.updateVecData(index, vecUpdate);
				}
			} else if (type == 8) {
				byte sizeArea = msg.reader().readByte();
				byte[] mStatusArea = new byte[sizeArea];
				for (int i = 0; i < sizeArea; i++) {
					mStatusArea[i] = 0;
				}
				MsgArea msgArea = new MsgArea();
				msgArea.setinfoChangeArea(mStatusArea, (byte) 1);
				GameCanvas.Start_Current_Dialog(msgArea);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void upgradeDevil(Message msg) {
		try {
			byte action = msg.reader().readByte();
			if (action == 13) {
				SplitScreen.instance = new SplitScreen((byte) 8);
				SplitScreen.instance.Show(GameCanvas.gameScr);
			} else if (action == 14) {// set item upgrade
				byte pos = msg.reader().readByte();
				short id = msg.reader().readShort();
				byte cat = msg.reader().readByte();
				short num = msg.reader().readShort();
				// Only items found in the inventory fill a slot; otherwise the slot keeps its old
				// value.
				MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
				if (item != null) {
					byte color = item.colorName;
					// Only category 3 keeps the item's own name colour; every other category shows
					// colour 5.
					if (cat != 3)
						color = 5;
					MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
					// An out-of-range pos throws, and the catch below only prints the stack trace.
					SplitScreen.mItemUpgrade[pos] = itemtest;
				}
			} else if (action == 15) { // Clear Upgrade
				for (int i = 0; i < SplitScreen.mItemUpgrade.length; i++) {
					SplitScreen.mItemUpgrade[i] = null;
				}
			} else if (action == 16) { // Cmd Close
				String text = msg.reader().readUTF();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
			} else if (action == 17) { // Upgrade result
				byte thanhcong = msg.reader().readByte();
				String text = msg.reader().readUTF();
				SplitScreen.instance.showServer = text;
				// Any value other than 1 counts as failure (Step 3), and action 13 must have
				// created the instance first.
				if (thanhcong == 1) {
					SplitScreen.instance.Step = 1;
				} else {
					SplitScreen.instance.Step = 3;
				}
			} else if (action == 19) {
				byte tile = msg.reader().readByte();
				SplitScreen.instance.tile = tile;
			} else if (action == 8) {
				ScreenUpgradeSkillDevil.instance = new ScreenUpgradeSkillDevil();
				ScreenUpgradeSkillDevil.instance.begin();
				ScreenUpgradeSkillDevil.instance.Show(GameCanvas.gameScr);
			} else if (action == 9) {// set item upgrade
				byte pos = msg.reader().readByte();
				short id = msg.reader().readShort();
				byte cat = msg.reader().readByte();
				short num = msg.reader().readShort();
				// Category 104 is looked up in the skill table, not in the inventory.
				if (cat == 104) {
					Skill_Info skill = Skill_Info.getSkillFromID(id);
					MainItem itemtest = new MainItem(cat, skill.ID, skill.idIcon, num, (byte) 0, skill.LvUpgrade);
					ScreenUpgradeSkillDevil.mItemUpgrade[pos] = itemtest;
				} else {
					MainItem item = MainItem.getItemVec(cat, id, Player.vecInventory);
					if (item != null) {
						byte color = item.colorName;
						if (cat != 3)
							color = 5;
						MainItem itemtest = new MainItem(cat, item.ID, item.idIcon, num, color, item.LvUpgrade);
						ScreenUpgradeSkillDevil.mItemUpgrade[pos] = itemtest;
					}
				}
			} else if (action == 10) { // Clear Upgrade
				for (int i = 0; i < SplitScreen.mItemUpgrade.length; i++) {
					ScreenUpgradeSkillDevil.mItemUpgrade[i] = null;
				}
			} else if (action == 11) { // Cmd Close
				String text = msg.reader().readUTF();
				GameCanvas.Start_Normal_Only_CmdClose_DiaLog(text);
			} else if (action == 12) { // Upgrade result
				byte thanhcong = msg.reader().readByte();
				String text = msg.reader().readUTF();
				ScreenUpgradeSkillDevil.instance.showServer = text;
				if (thanhcong == 1) {
					ScreenUpgradeSkillDevil.instance.Step = 1;
				} else {
					ScreenUpgradeSkillDevil.instance.Step = 3;
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	public void cmdEvent(Message msg) {
		try {
			byte action = msg.reader().readByte();
			if (action == 2)// update data
			{
				// The dialog is created lazily, and setInfoMerryCM runs here only when it is first
				// created.
				if (GameCanvas.EventDialog == null) {
					GameCanvas.EventDialog = new MsgDialogEvent();
					GameCanvas.EventDialog.setInfoMerryCM();
				}
				// The count byte is followed by that many data bytes.
				byte size = msg.reader().readByte();
				byte[] mby = new byte[size];
				for (int i = 0; i < size; i++) {
					mby[i] = msg.reader().readByte();
				}
				GameCanvas.EventDialog.updateDataMerry(mby);
			} else if (action == 3)// show up TABLE
			{
				if (GameCanvas.EventDialog == null) {
					GameCanvas.EventDialog = new MsgDialogEvent();
				}
				// Showing the table always re-runs setInfoMerryCM, even on an existing dialog.
				GameCanvas.EventDialog.setInfoMerryCM();
				GameCanvas.Start_Sub_Dialog(GameCanvas.EventDialog);
			} else if (action == 1) {
				GameCanvas.end_Dialog();
			}
		} catch (Exception e) {
		}
	}

	public void getTemplate(Message msg){
		try {
			byte typeTemplate = msg.reader().readByte();
			// Everything after the type byte is copied into its own stream for the template
			// loader. Types other than 4 and 1 are read and dropped.
			byte[] mdata = new byte[msg.reader().available()];
			msg.reader().read(mdata);
			ByteArrayInputStream byteIn = new ByteArrayInputStream(mdata);
	        DataInputStream dataIn = new DataInputStream(byteIn);
			if(typeTemplate==4){
				Potion.LoadDataPotionTemplate(dataIn, (byte)4);
				Potion.CheckAddDataTemplate();
			}else if(typeTemplate==1){
				CatalogyMonster.LoadDataMonTemplate(dataIn);
			}
		} catch (Exception e) {
		}
	}
	public void disconnect_Why(Message msg) {
		try {
			String str = msg.reader().readUTF();
			// The reason is stored before the disconnect handling runs.
			GameCanvas.infoDisConnect = str;
			GlobalService.gI().reDisconectWhy();
		} catch (Exception e) {
		}
	}

	public void Max_Level(Message msg) {
		try {
			byte action = msg.reader().readByte();
			// The point total comes with every action, before the branch.
			short point = msg.reader().readShort();
			Player.pointMaxLevelAttri = point;
			if (action == 0) {
				Player.vecMaxLevelAttri.removeAllElements();
				mVector vec = new mVector();
				byte size = msg.reader().readByte();
				for (int i = 0; i < size; i++) {
					// Java evaluates arguments left to right, so the fields are read as id, name
					// and then two shorts.
					MaxLevelAttribute m = new MaxLevelAttribute(msg.reader().readShort(), msg.reader().readUTF(),
							msg.reader().readShort(), msg.reader().readShort());
					vec.addElement(m);
				}
				// The list is replaced by a new vector rather than filled in place.
				Player.vecMaxLevelAttri = vec;
			} else if (action == 1) {
				short id = msg.reader().readShort();
				if (Player.vecMaxLevelAttri != null)
					for (int i = 0; i < Player.vecMaxLevelAttri.size(); i++) {
						MaxLevelAttribute m = (MaxLevelAttribute) Player.vecMaxLevelAttri.elementAt(i);
						if (m.Id == id) {
							m.value = msg.reader().readShort();
						}
					}
			} else if (action == 2) {
				ScreenMaxLevel.gI().setData();
				ScreenMaxLevel.gI().Show(GameCanvas.gameScr);
			}
		} catch (Exception e) {
		}
	}

	// truy nã
		public void Wanted(Message msg) {
			try {
				byte action = msg.reader().readByte();
				if (action == 4) {
					// Action 4 only updates the player's bounty and leaves the room screen alone.
					GameScreen.player.wanted = msg.reader().readInt();
				// danh sách truy nã
				} else {
					// Every other action creates the room screen if it does not exist yet.
					if (RoomWantedScreen.instance == null) {
						RoomWantedScreen.instance = new RoomWantedScreen();
					}
					if (action == 5) {
						int time = msg.reader().readInt();
						RoomWantedScreen.instance.setTimeCmdFind(time);
					} else {
						RoomWantedScreen.instance.setAction(action);
					}
				}
			} catch (Exception e) {
			}
		}
		
	public void ChestWanted(Message msg) {
			try {
				byte action = msg.reader().readByte();
				if (action == 0) { // them vao danh sach
					byte index = msg.reader().readByte();
					short id = msg.reader().readShort();
					short idIcon = msg.reader().readShort();
					byte cat = msg.reader().readByte();
					String name = msg.reader().readUTF();
					short timemax = msg.reader().readShort();
					short timeuse = msg.reader().readShort();
					short ruby = msg.reader().readShort();
					// The stream sends timemax before timeuse, but the constructor takes timeuse
					// first.
					Item item = new Item(cat, id, idIcon, name, timeuse, timemax, ruby);
					Player.mChestWanted[index] = item;
				}
				if (action == 1) { // xoa khoi danh sach
					byte index = msg.reader().readByte();
					Player.mChestWanted[index] = null;
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	public void OpenMessenger(Message msg) {
		// Reads nothing from the message. It switches the chat screen to tab 1 and shows it over
		// the current screen.
		GameCanvas.chatTabScr.getCurTab(1);
		GameCanvas.chatTabScr.Show(GameCanvas.currentScreen);
	}
}
