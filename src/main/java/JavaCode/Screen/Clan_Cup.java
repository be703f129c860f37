/*
 * Shows a read-only list of clan entries in the same row layout as the clan chat. addOneChat looks
 * up the sender's clan rank for the right-hand caption and passes the entry to addStringClan with
 * background 9. That appends a head row, its continuation rows and a time row. paint draws a
 * window of rows around the camera, and the up and down keys move idSelect one row at a time,
 * steering the camera through setXCam.
 */
package JavaCode.Screen;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.MainTextChat;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Object.InfoMemList;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class Clan_Cup extends ChatDetail
{
	int minChat, maxChat;
	
	public Clan_Cup(String id, byte typeBorder) {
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
		
		updateCameraNew(0, (byte)0);
	}
	
	@Override
	public void beginFocus() {
		// Each time the tab gains focus the view returns to the top with the first row selected.
		CamDetailChat.cmx = 0;
		CamDetailChat.cmtoX = 0;
		idSelect = 0;
		updateTime();
	}
	
	@Override
	public void paint(mGraphics g) {
		if(tfchat != null) tfchat.paint(g);
		
		g.setClip(xBe - miniItem, yBe - 2, wCon + miniItem * 2, 
				hCon - (tfchat != null ? tfchat.height : -miniItem) + 2);
		g.translate(0, -CamDetailChat.cmx);
		
		// The drawn window is wider than in the chat tab: 8 rows above the camera row and hChat +
		// 10 rows beyond.
		minChat = CamDetailChat.cmx / GameCanvas.hText - 8;
		if(minChat < 0) minChat = 0;
		
		maxChat = minChat + hChat + 10;
		MainTextChat t;
		for(int i = minChat; i <= maxChat; i++) {
			if(i >= vecDetail.size() || i < 0) continue;
			t = ((MainTextChat)vecDetail.elementAt(i));
			
			if(t.lenghtText > 0) {
				// Bubbles are drawn with no side placement and no selection highlight.
				paintBorder(g, t.typeBg, (byte)-1, 0, t.lenghtText * GameCanvas.hText - 3
						, yBe + GameCanvas.hText * i, false);
				AvMain.FontBorderColor(g, t.text, xBe + miniItem + 2, yBe + GameCanvas.hText * i + 1, 0, t.color, 7);
			} else {
				if(t.timeBegin > -1) {
					mFont.tahoma_7_black.drawString(g, t.textTime, xBe - miniItem + wCon
							, yBe + GameCanvas.hText * i - 2, 1);
				} else
					mFont.tahoma_7b_black.drawString(g, t.text, xBe + miniItem + 2, yBe + GameCanvas.hText * i, 0);
			}
			
			if(t.textRight.length() > 0)
				mFont.tahoma_7_white.drawString(g, t.textRight, xBe + wCon - miniItem
						,  yBe + GameCanvas.hText * i + 1, 1);
		}
	}
	
	@Override
	public void update() {
		CamDetailChat.moveCamera();
		if(tfchat != null)
			tfchat.update();
		
		if(GameCanvas.gameTick % 500 == 0) {
			updateTime();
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
	public void updatePointer() {
		CamDetailChat.update_Pos_UP_DOWN();
		if(tfchat != null)
			tfchat.updatePointer();
	}
	
	public void addOneChat(short IDChat, short IDMem, String name, String str, byte typeAction, long time) {
		InfoMemList mem = Clan_Screen.getMemInCLan(name);
		String strRight = "";
		if(mem != null)
			strRight = mem.getCaptionClan(mem.chucInClan);
		
		addStringClan(IDChat, str, name, strRight, (byte)9, (byte)-1, IDMem, time);
	}
	
	@Override
	public void addStringClan(short ID,  String str, String nametext, String textRight, byte typeBg, byte IDEvent
			, short IdMem, long time) {
		if(str.length() > 0) {
			String strpaint = nametext + "\n" + str;
			String mstr[] = mFont.tahoma_7b_white.splitFontArray(strpaint, GameCanvas.chatTabScr.wCon - 12);
			MainTextChat main[] = addChatNew(mstr, (byte)0);
			if(main != null) {
				for(int i = 0; i < main.length; i++) {
					if(i == 0) {
						// The head row spans its text lines plus the time row; unlike the chat
						// tab, no message ID, event or member is stored on the rows.
						main[0].lenghtText = (byte)(main.length + 1);
						main[0].typeBg = typeBg;
					}
					vecDetail.addElement(main[i]);
				}
				
				MainTextChat mainTime = new MainTextChat("", (byte)0);
				mainTime.timeBegin = time;
				mainTime.setTimePaint();
				vecDetail.addElement(mainTime);
			}
			
			setLim();
			if(limY > 0)
				updateCameraNew(mstr.length, (byte)1);
		}
	}
	
	@Override
	public void updatekey() {
		int idCur = idSelect;
		// Keys move idSelect by single rows, stepping over continuation and time rows as well.
		if(GameCanvas.keyMyHold[2]) {
			GameCanvas.clearKeyHold(2);
			if(idSelect > 0)
				idSelect--;
		} else if(GameCanvas.keyMyHold[8]) {
			GameCanvas.clearKeyHold(8);
			if(idSelect < (vecDetail.size() - 1))
				idSelect++;
		}
		
		if(idCur != idSelect) {
			setXCam();
		}
		
		super.updatekey();
	}
	
	private void setXCam() {
		// With hText 15 and cmxLim 300, idSelect 25 gives 375, so idSelect is reset to 21 while
		// the camera is still sent toward 375.
		int xto = idSelect * GameCanvas.hText;
		if(xto > CamDetailChat.cmxLim) {
			idSelect = CamDetailChat.cmxLim / GameCanvas.hText + 1;
		}
		CamDetailChat.setToX(xto);
	}
}
