/*
 * Shows the clan chat log as a scrolling list of text rows and lets the user send messages and
 * answer join requests. addOneChat picks a background and event type, then addStringClan splits
 * the text into lines. It appends a head row, continuation rows and a time row to vecDetail, all
 * carrying the message ID. paint draws only rows near the camera offset. updatekey, updatePointer
 * and beginFocus move idSelect onto head rows and steer the camera through setXCam. Officers get a
 * view command on join requests, opening an accept/reject dialog whose choice is sent through
 * GlobalService.
 */
package JavaCode.Screen;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.MainTab;
import JavaCode.Component.MainTextChat;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainClan;
import JavaCode.Object.Player;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class Clan_Chat extends ChatDetail
{
	/**
	 * Action codes received in addOneChat's typeAction; EVENT_XIN_VAO_CLAN is also stored as a
	 * row's typeEvent to mark join requests that officers can act on.
	 */
	public static final byte EVENT_MAU_DO = -2;
	public static final byte EVENT_THONG_BAO = -3;
	public static final byte EVENT_DONATE    = -4;
	public static final byte EVENT_CHAT      = -1;
	public static final byte EVENT_XIN_VAO_CLAN = 1;
	
	/**
	 * The indices 0 to 3 given to these commands are what commandPointer switches on.
	 */
	iCommand cmdView, cmdChoVaoClan, cmdTuChoiVaoClan, cmdChat;
	MainTextChat chatCur;
	/**
	 * Member behind the currently selected join request; filled by getCmdEvent or setEvent and
	 * read by the accept and reject commands.
	 */
	InfoMemList memCur;
	int minChat, maxChat;
	
	public Clan_Chat(String id, byte typeBorder) {
		super(id, typeBorder);
	}
	
	@Override
	public void setPos(int xB, int yB, int w, int h, int mini, int hChat) 
	{
		xBe = xB;
		yBe = yB;
		wCon = w;
		hCon = h;
		miniItem = mini;
		this.hChat = hChat;
		
		// The input field starts 60 pixels in, leaving the left strip of the bottom line for the
		// donate button drawn in paint.
		tfchat = new TField(xBe + 60, yBe + hCon - TField.getHeight(), wCon - 60);
		tfchat.setStringNull(T.TroChuyen);
		tfchat.setFocus(true);
		
		updateCameraNew(0, (byte)0);
		
		cmdView = new iCommand(T.view, 0, this);
		cmdChoVaoClan = new iCommand(T.chapnhan, 1, this);
		cmdTuChoiVaoClan = new iCommand(T.tuchoi, 2, this);
		cmdChat = new iCommand(T.chat, 3, this);
		if(!GameCanvas.isTouch)
			center = cmdChat;
	}
	
	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		// View: offers accept and reject for the selected join request.
		case 0:
			if(memCur != null) {
				mVector mvec = new mVector();
				mvec.addElement(cmdChoVaoClan);
				mvec.addElement(cmdTuChoiVaoClan);
				GameCanvas.Start_Normal_DiaLog(memCur.name + T.muonvaoClan, mvec, true);
			}
			break;
		// Accept and reject both close the dialog first, then send clan command 7 or 16 with the
		// requester's name and the request's message ID.
		case 1: 
			GameCanvas.end_Dialog();
			if(memCur != null)
				GlobalService.gI().Clan_CMD((byte)7, memCur.name, (short)memCur.idEvent, 
						(byte)0);
			break;
		case 2:
			GameCanvas.end_Dialog();
			if(memCur != null)
				GlobalService.gI().Clan_CMD((byte)16, memCur.name, (short)memCur.idEvent, 
						(byte)0);
			break;
		case 3: // send chat
			sendChat();
			break;
		}
	}
	
	@Override
	public void beginFocus() {
		// Starts at the last row and walks back to the newest head row (lenghtText above 0); if
		// none exists idSelect stays on the last row, or -1 when the list is empty.
		idSelect = vecDetail.size() - 1;
		MainTextChat t;  
		for(int i = idSelect; i >= 0; i--) {
			t = (MainTextChat)vecDetail.elementAt(i);
			if(t.lenghtText > 0) {
				idSelect = i;
				break;
			}
		}
		// Old messages are trimmed before the camera target is computed, because trimming shifts
		// idSelect.
		checkRemoveChat();
		setXCam();
		updateTime();
	}
	
	@Override
	public void paint(mGraphics g) {
		if(tfchat != null) tfchat.paint(g);
		AvMain.paintRect(g, xBe, yBe + hCon - TField.getHeight(), 60 - miniItem, TField.getHeight() + 1, (byte)0, 1);
		
		if (GameCanvas.isTouch) {
			g.drawImage(AvMain.imgDonateClan, xBe + 30 - miniItem / 2, yBe + hCon - TField.getHeight() + 2 + 7, 3);
			// The gift label gives way to the remaining cooldown while CDDonateClan is still
			// counting down.
			if (MainTab.CDDonateClan.timeCountDown <= 0)
				mFont.tahoma_7_white.drawString(g, T.tangqua, xBe + 30 - miniItem / 2, yBe + hCon - TField.getHeight() + 17, 2);
			else
				MainTab.CDDonateClan.paintCountDownTicketHour(g, mFont.tahoma_7_white, xBe + 18 - miniItem / 2, yBe + hCon - TField.getHeight() + 17, 0);
		} else {
			if (MainTab.CDDonateClan.timeCountDown <= 0) {
				g.drawImage(AvMain.imgDonateClan, xBe + 10 - miniItem / 2, yBe + hCon - TField.getHeight() + 2 + 10, 3);
				mFont.tahoma_7_white.drawString(g, T.tangqua,  xBe + 37 - miniItem / 2, yBe + hCon - TField.getHeight() + 17 - 12, 2);
			} else {
				g.drawImage(AvMain.imgDonateClan, xBe + 16 - miniItem / 2, yBe + hCon - TField.getHeight() + 2 + 10, 3);
				MainTab.CDDonateClan.paintCountDownTicketHour(g, mFont.tahoma_7_white, xBe + 39 - miniItem / 2, yBe + hCon - TField.getHeight() + 17 - 11, 0);
			}
		}
		// Clips to the list area above the input field; without a field the clip grows by miniItem
		// instead.
		g.setClip(xBe - miniItem, yBe - 2, wCon + miniItem * 2, 
				hCon - (tfchat != null ? tfchat.height : -miniItem) + 2);
		g.translate(0, -CamDetailChat.cmx);
		
		// Only rows near the camera are drawn: with cmx 300 and hText 15 drawing starts at row 16
		// and ends hChat rows later.
		minChat = CamDetailChat.cmx / GameCanvas.hText - 4;
		if(minChat < 0) minChat = 0;
		
		maxChat = minChat + hChat;
		MainTextChat t;
		mFont font;
		for(int i = minChat; i <= maxChat; i++) {
			if(i >= vecDetail.size() || i < 0) continue;
			t = ((MainTextChat)vecDetail.elementAt(i));
			// Head rows get a bubble spanning lenghtText rows and are highlighted when selected;
			// other rows are either a right-aligned time label or plain continuation text.
			if(t.lenghtText > 0) {
				paintBorder(g, t.typeBg, t.typeLeftRight, miniItem, GameCanvas.hText * t.lenghtText - 2
						, yBe + GameCanvas.hText * i, i == idSelect);
				
				if(t.typeBg == 2) {
					font = AvMain.setTextColorName(t.color);
					font.drawString(g, t.text, xBe + miniItem + 2, yBe + GameCanvas.hText * i, 0);
				} else
					AvMain.FontBorderColor(g, t.text, xBe + miniItem + 2, yBe + GameCanvas.hText * i + 1, 0, t.color, 7);
				
				// Event messages show a small view tag on their last line, to officers only.
				if(t.typeEvent > -1 && MainClan.isPhongChuc()) {
					AvMain.paintRect(g, xBe + miniItem + 2
							, yBe + GameCanvas.hText * i + (t.lenghtText - 1) * GameCanvas.hText - 2, 30
							, GameCanvas.hText - 5, (byte)3, 1);
					mFont.tahoma_7_white.drawString(g, T.view, xBe + miniItem + 2 + 15
							, yBe + GameCanvas.hText * i + (t.lenghtText - 1) * GameCanvas.hText - 2, 2);
				}
			} else {
				if(t.timeBegin > -1) {
					mFont.tahoma_7_black.drawString(g, t.textTime, xBe - miniItem + wCon
							, yBe + GameCanvas.hText * i - 2, 1);
				} else {
					font = AvMain.setTextColorName(t.color);
					font.drawString(g, t.text, xBe + miniItem + 2, yBe + GameCanvas.hText * i, 0);
				}
			}
			
			if(t.textRight.length() > 0)
				mFont.tahoma_7_white.drawString(g, t.textRight, xBe + wCon - miniItem
						,  yBe + GameCanvas.hText * i + 1, 1);
		}
		
		super.paint(g);
	}
	
	@Override
	public void update() {
		CamDetailChat.moveCamera();
		if(tfchat != null)
			tfchat.update();
		
		// Every 500 ticks time labels are refreshed; old messages are trimmed only while the
		// camera sits at its bottom limit, so rows are not removed while the user is scrolled up.
		if(GameCanvas.gameTick % 500 == 0) {
			updateTime();
			if(CamDetailChat.cmx == CamDetailChat.cmxLim)
				checkRemoveChat();
		}
	}
	
	public void updateTime() {
		for(int j = 0; j < vecDetail.size(); j++) {
			MainTextChat t = (MainTextChat)vecDetail.elementAt(j);
			if(t.timeBegin > 0) {
				t.setTimePaint();
			}
		}
	}
	
	@Override
	public void updatekey() {
		// Up (key 2) and down (key 8) first move one row, then the loops search that way for the
		// nearest head row; if none is found idSelect keeps its value but chatCur still gets the
		// last row examined.
		int idCur = idSelect;
		if(GameCanvas.keyMyHold[2]) {
			GameCanvas.clearKeyHold(2);
			if(idCur > 0) {
				idCur--;
			}
		} else if(GameCanvas.keyMyHold[8]) {
			GameCanvas.clearKeyHold(8);
			if(idCur < (vecDetail.size() - 1)) {
				idCur++;
			}
		}
		if(idCur != idSelect) {
			MainTextChat t = null;
			if(idCur < idSelect) {
				for(int i = idCur; i >= 0; i--) {
					t = (MainTextChat)vecDetail.elementAt(i);
					if(t.lenghtText > 0) {
						idSelect = i;
						break;	
					}
				}
			} else {
				for(int i = idCur; i < vecDetail.size(); i++) {
					t = (MainTextChat)vecDetail.elementAt(i);
					if(t.lenghtText > 0) {
						idSelect = i;
						break;	
					}
				}
			}
			chatCur = t;
			// The left command is cleared for each new selection, so a view command does not stay
			// on a message that is no longer a join request.
			left = null;
			if(MainClan.isPhongChuc())
				getCmdEvent();
			
			setXCam();
		}
		super.updatekey();
	}
	
	private void setXCam() {
		int hcam = idSelect;
		if(chatCur != null)
			hcam += chatCur.lenghtText;
		// Aims the camera so the end of the selected message sits a quarter of the height below
		// the top: idSelect 10, lenghtText 3, hText 15 and hCon 200 give 195 - 50 = 145.
		int xto = GameCanvas.hText * hcam - hCon / 4;
		CamDetailChat.setToX(xto);
	}
	
	private void getCmdEvent() {
		if(idSelect < 0 || idSelect >= vecDetail.size()) return;
		MainTextChat t;  
		// Walks back to the selected message's head row; a negative event type ends the search, a
		// join request fills memCur and offers cmdView, and any other head row lets the walk
		// continue upward.
		for(int i = idSelect; i >= 0; i--) {
			t = (MainTextChat)vecDetail.elementAt(i);
			if(t.lenghtText > 0) {
				if(t.typeEvent < 0)  return;
				
				if(t.typeEvent == EVENT_XIN_VAO_CLAN) {
					memCur = new InfoMemList(t.IDMem);
					memCur.name = t.nameText;
					memCur.idEvent = t.IdText;
					left = cmdView;
					break;
				}
			}
		}
	}
	
	@Override
	public void updatePointer() {
		CamDetailChat.update_Pos_UP_DOWN();
		if(tfchat != null)
			tfchat.updatePointer();
		if(GameCanvas.isPointerSelect && vecDetail.size() > 0 && GameCanvas.isPoint(xBe, yBe, wCon, hCon)) {
			GameCanvas.isPointerSelect = false;
			// Maps the tap to a row index by undoing the scroll offset: py 100, yBe 40, cmx 60 and
			// hText 15 give row 8.
			int value = (GameCanvas.py - yBe + CamDetailChat.cmx) / GameCanvas.hText;
			if(value < 0 || value >= vecDetail.size()) return;
			idSelect = value;
			setEvent();
		}
	}
	
	private void setEvent() {
		if(idSelect < 0 || idSelect >= vecDetail.size()) return;
		MainTextChat t;  
		// Unlike getCmdEvent this stops at the first head row, and opens the dialog directly only
		// for clan ranks 0 to 2.
		for(int i = idSelect; i >= 0; i--) {
			t = (MainTextChat)vecDetail.elementAt(i);
			if(t.lenghtText > 0) {
				idSelect = i;
				if(t.typeEvent < 0) return;
				
				if(t.typeEvent == EVENT_XIN_VAO_CLAN && MainClan.isPhongChuc()) {
					if(Player.ChucInCLan == 0 || Player.ChucInCLan == 1 
						|| Player.ChucInCLan == 2) {
						memCur = new InfoMemList(t.IDMem);
						memCur.name = t.nameText;
						memCur.idEvent = t.IdText;
						cmdView.perform();
					}
				}
				break;
			}
		}
	}
	
	@Override
	public void addStringClan(short ID, String str, String nametext, String textRight, byte typeBg, byte IDEvent
			, short IdMem, long time) {
		if(str.length() > 0) {
			String strpaint;
			// Ordinary bubbles put the sender's name on its own line; typeBg 2 keeps name and text
			// on one line.
			if(typeBg != 2)
				strpaint = nametext + "\n" + str;
			else
				strpaint = nametext + " " + str;
			
			String mstr[] = mFont.tahoma_7b_white.splitFontArray(strpaint, GameCanvas.chatTabScr.wCon - 12);
			MainTextChat main[] = addChatNew(mstr, (byte)0);
			if(main != null) {
				for(int i = 0; i < main.length; i++) {
					if(i == 0) {
						if(typeBg != 2) {
							main[0].textRight = textRight;
							if(typeBg == 1)
								main[0].typeLeftRight = 1;
							else if(typeBg == 0)
								main[0].typeLeftRight = 2;
						}
						// The head row spans its text lines plus the time row appended after them,
						// hence the extra one.
						main[0].lenghtText = (byte)(main.length + 1);
						main[0].typeBg = typeBg;
						main[0].typeEvent = IDEvent;
						main[0].nameText = nametext;
						main[0].IDMem = IdMem;
						// A first line that is exactly the player's name is shown as T.ban in
						// colour 4.
						if(main[0].text.compareTo(GameScreen.player.name) == 0) {
							main[0].text = T.ban; main[0].color = 4;
						}
					}
					// Every row, the time row included, carries the message ID so RemoveChat can
					// find all of them.
					main[i].IdText = ID;
					vecDetail.addElement(main[i]);
				}
				
				MainTextChat mainTime = new MainTextChat("", (byte)0);
				mainTime.timeBegin = time;
				mainTime.setTimePaint();
				mainTime.IdText = ID;
				vecDetail.addElement(mainTime);
			}
			
			// Follows the new lines only once the list is taller than the view.
			setLim();
			if(limY > 0)
				updateCameraNew(mstr.length, (byte)1);
		}
	}
	
	public void addOneChat(short IDChat, short IDMem, String name, String str, byte typeAction, long time) {
		InfoMemList mem = Clan_Screen.getMemInCLan(name);
		String strRight = "";
		if(mem != null)
			strRight = mem.getCaptionClan(mem.chucInClan);
		
		if(typeAction == EVENT_CHAT) {
			// Own messages use background 1 and others 0, which addStringClan turns into
			// typeLeftRight 1 or 2.
			if(IDMem == GameScreen.player.ID)
				addStringClan(IDChat, str, name, strRight, (byte)1, (byte)-1, IDMem, time);
			else
				addStringClan(IDChat, str, name, strRight, (byte)0, (byte)-1, IDMem, time);
		} else if(typeAction == EVENT_XIN_VAO_CLAN) {
			addStringClan(IDChat, str, name, "", (byte)3, EVENT_XIN_VAO_CLAN, IDMem, time);
		} else if(typeAction == EVENT_MAU_DO) {
			addStringClan(IDChat, str, name, "", (byte)2, (byte)-1, IDMem, time);
		} else if(typeAction == EVENT_THONG_BAO) {
			// Announcements use T.thongbaobang as the title and show the sender's name on the
			// right.
			addStringClan(IDChat, str, T.thongbaobang, name, (byte)3, EVENT_CHAT, IDMem, time);
		} else if(typeAction == EVENT_DONATE) {
			addStringClan(IDChat, str, name, strRight, (byte)5, (byte)-1, IDMem, time);
		}
	}
	
	public void RemoveChat(short id) {
		boolean isbreak = false;
		// A message's rows are contiguous, so removal stops at the first non-matching row after a
		// match; i steps back because removal shifts later rows down.
		for(int i = 0; i < vecDetail.size(); i++) {
			MainTextChat t = (MainTextChat)vecDetail.elementAt(i);
			if(t.IdText == id) {
				vecDetail.removeElementAt(i);
				i--;
				isbreak = true;
			} else if(isbreak)
				break;
		}
		
		int hmax = hCon;
		if(tfchat != null)
			hmax -= tfchat.height;
		// The scroll limit is list height minus visible height and is only stored when positive.
		limY = vecDetail.size() * GameCanvas.hText - hmax;
		if(limY > 0 && limY != CamDetailChat.cmxLim) 
			CamDetailChat.cmxLim = limY; 
	}
	
	public void checkRemoveChat() {
		int dem = 0;
		// Counts head rows from the newest end; once 31 are seen every older row is removed, as
		// are null rows, and idSelect drops by one for each removal below it so it keeps its row.
		for(int i = vecDetail.size() - 1; i >= 0; i--) {
			MainTextChat t = (MainTextChat)vecDetail.elementAt(i);
			if(i < idSelect && (t == null || dem > 30)) idSelect--;
			if(t != null) {
				if(dem > 30)
					vecDetail.removeElementAt(i);
				else if(t.lenghtText > 0)
					dem++;
			} else
				vecDetail.removeElementAt(i);
		}
		
		if(dem > 30) {
			setLim();
			if(limY > 0)
				updateCameraNew(0, (byte)0);
			setXCam();
		}
	}
}
