/*
 * Keeps one chat tab's lines and sizes them against the shared chat tab screen, so
 * GameCanvas.chatTabScr must exist before a tab is built. Text is wrapped to the screen's content
 * width, each wrapped line becomes a MainTextChat with a colour code, and the lines are appended
 * to vecDetail. setLim then recomputes the overflow, and the screen's camera scrolls when this tab
 * is showing. Text the player types is also sent to the server. paintBorder draws coloured message
 * boxes using the colour tables below.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.T;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class ChatDetail extends AvMain{
	public static final byte BG_BLUE_DARK=0;
	public static final byte BG_BLUE=1;
	public static final byte BG_RED=2;
	public static final byte BG_ORANGE=3;
	public static final byte BG_BROWN=4;
	public static final byte BG_GREEN=5;
	public static final byte BG_GOLD=6;
	public static final byte BG_SILVER=7;
	public static final byte BG_COPPER=8;
	public static final byte BG_WHITE=9;
	public static final byte BG_FOCUS=10;
	
	/**
	 * Geometry read by updateCameraNew and paintBorder; miniItem is the corner inset.
	 */
	public int x,y,xBe,yBe,hChat,hCon,wItem,miniItem=5,idSelect,wCon;
	public mVector vecDetail=new mVector();
	/**
	 * Stays -1 until a line arrives while the tab is hidden, then takes a CRes.random value
	 * alongside isNew.
	 */
	public byte timeNew=-1;
	public boolean isNew=false;
	public static final byte TYPE_TROCHUYEN=0;
	/**
	 * TYPE_CHAT shares 0 with TYPE_TROCHUYEN, and TYPE_SERVER shares 1 with TYPE_BANGHOI_NHOM.
	 */
	public static final byte TYPE_CHAT=0;
	public static final byte TYPE_BANGHOI_NHOM=1;
	public static final byte TYPE_ADDFRIEND=2;
	public static final byte TYPE_CLAN_CHAT = 3;
	public static final byte TYPE_CLAN_MEM = 4;
	public static final byte TYPE_CLAN_INFO = 5;
	public static final byte TYPE_SERVER = 1;
	/**
	 * 1 alternates the two line colours, 0 colours by sender; see setColorText.
	 */
	byte typeColorChat=0;
	public byte typeChat=TYPE_TROCHUYEN;
	public TField tfchat;
	/**
	 * Pixels by which the lines overflow the visible height, or 0 when they fit.
	 */
	public int limY=0;
	public String name,shortName,shortNameFocus;
	public ListNew CamDetailChat;public String friend;
	public  Scroll  scrChat=new Scroll();
	/**
	 * shortName keeps the first 5 characters and shortNameFocus the first 9 plus "..." from 10
	 * characters up, so "abcdefghijk" gives "abcde" and "abcdefghi...".
	 */
	public ChatDetail(String name,byte type) {
		this.name=name;typeChat=type;
		shortName=name;
		if(name.length()>=5){
			shortName=name.substring(0,5);
		}
		shortNameFocus=name;
		if(name.length()>=10){
			shortNameFocus=name.substring(0,9)+"...";
		}
		if(typeChat==TYPE_TROCHUYEN){
			// The input field sits at the bottom of the content area, one field height plus half a
			// miniItem above its lower edge.
			tfchat=new TField(GameCanvas.chatTabScr.xBe,GameCanvas.chatTabScr.yBe+GameCanvas.chatTabScr.hCon-TField.getHeight()-GameCanvas.chatTabScr.miniItem/2,GameCanvas.chatTabScr.wCon);
			tfchat.isCloseKey=false;
		}else{
			if(typeChat==TYPE_ADDFRIEND){
				// The add-friend tab keeps the given name in friend and shows T.addFriend as its
				// title; the colour test below still uses the given name.
				friend=name;this.name=T.addFriend;
			}
		}
		// clan, server and clan-leader tabs alternate line colours
		if(name.compareTo(T.tabBangHoi)==0||name.compareTo(T.tabServer)==0||name.compareTo(T.tabBangChu)==0){
			typeColorChat=1;
		}else{
			typeColorChat=0;
		}
		 // The scroll bar is placed two miniItem gaps to the right of the content and spans its
		 // full height.
		 scrChat.setInfo(GameCanvas.chatTabScr.xBe+GameCanvas.chatTabScr.wCon+GameCanvas.chatTabScr.miniItem*2, GameCanvas.chatTabScr.yBe,GameCanvas.chatTabScr.hCon , 0xff866c4e);
	}
	public void addString(String str,String nametext){
		 // Empty text adds nothing and changes no flags.
		 if(str.length()>0){
			 String[] mstr=mFont.tahoma_7_white.splitFontArray(str,GameCanvas.chatTabScr.wCon);	
			 MainTextChat[] main=addChatNew(mstr, setColorText(nametext));
			 if(main!=null){
				 for (int i = 0; i < main.length; i++) {
					 vecDetail.addElement(main[i]);
				}
			 }
			 setLim();
			 // The camera moves only when the lines overflow and this tab is the one on screen.
			 if(limY>0&&GameCanvas.currentScreen==GameCanvas.chatTabScr&&GameCanvas.chatTabScr.tabCur!=null&&GameCanvas.chatTabScr.tabCur==this){
				 GameCanvas.chatTabScr.updateCameraNew(mstr.length,(byte)1);
			 }	
			 // The tab is marked unread when another tab is current or the chat screen is not
			 // shown, except for the server tab.
			 if((GameCanvas.chatTabScr.tabCur!=null&&GameCanvas.chatTabScr.tabCur!=this)||GameCanvas.currentScreen!=GameCanvas.chatTabScr){
				 if(name.compareTo(T.tabServer)!=0){
					 isNew=true;timeNew=(byte) CRes.random(1, 11);
				 }
			 }
		}
	}
	public void addStringClan(short ID,String str,String nametext,String textRight,byte typeBg,byte IDEvent,short IdMem,long time){
	
	}
	/**
	 * With no input field the text is empty, so nothing is added or sent.
	 */
	public void addStartChat(String nametext){
		String str="";
		if(tfchat!=null)
			str=tfchat.getText();
		if(str.length()>0){
			// Only the local copy gets the player's name prefix; the server gets the tab name and
			// the bare text.
			String[] mstr=mFont.tahoma_7_white.splitFontArray(GameScreen.player.name+": "+str,GameCanvas.chatTabScr.wCon);	
			 MainTextChat[] main= addChatNew(mstr, setColorText(nametext));
			 if(main!=null){
				 for (int i = 0; i < main.length; i++) {
					 vecDetail.addElement(main[i]);
				}
			 }
			 setLim();
			 if(GameCanvas.currentScreen==GameCanvas.chatTabScr&&GameCanvas.chatTabScr.tabCur!=null&&GameCanvas.chatTabScr.tabCur==this){
				 GameCanvas.chatTabScr.updateCameraNew(mstr.length,(byte)1);
			 }	
			 GlobalService.gI().chatTab(name, str);
		}if(tfchat!=null)
			tfchat.setText("");
	}
	public void setPos(int xBe, int yBe, int wCon, int hCon,int miniItem,int hchat) {
		
	}
	public void setLim() {
		int size=vecDetail.size();
		// With hText 12 and 10 lines there are 120 px of text. A plain chat screen of height 100
		// with a 20 px field leaves 78 px, giving limY 42.
		limY=GameCanvas.hText*(size)-(GameCanvas.chatTabScr.hCon-(typeChat==TYPE_TROCHUYEN?TField.getHeight()+2:0));
		if(limY<0)limY=0;
	}

	public MainTextChat[] addChatNew(String[] mstr,byte color) {
		// Returns null for null or empty input, which both callers check before appending.
		if(mstr==null||mstr.length==0)
			return null;
		MainTextChat[] item=new MainTextChat[mstr.length];
		for (int i = 0; i <mstr.length; i++) {
			item[i]=new MainTextChat(mstr[i], color);
		}
		
		return item;
	}
	/**
	 * Counts lines only in alternating mode, so colours alternate per line regardless of sender.
	 */
	int indexColor=0;
	private byte setColorText(String name) {
		byte num;
		// Alternating mode yields 0, 5, 0, … in turn; otherwise the player's own lines get 5 and
		// all others get 0.
		if(typeColorChat==1){
			if(indexColor%2==0)
				num=0;
			else
				num=5;
			indexColor++;
		}else{
			if(name.compareTo(GameScreen.player.name)==0){
				num=5;
			}else{
				num=0;
			}
		}
		return num;
		
	}
	@Override
	public void update() {
		
	}
	@Override
	public void paint(mGraphics g) {
		super.paint(g);
	}
	@Override
	public void updatekey() {
		super.updatekey();
	}
	@Override
	public void updatePointer() {
		
	}
	/**
	 * Type 1 follows appended lines, type 0 rebuilds the camera at the bottom, and any other type
	 * does nothing. The visible height excludes the input field.
	 */
	public void updateCameraNew(int size, byte type) {
		int hmax=hCon;
		if(tfchat!=null){
			hmax-=tfchat.height;
		}
		if (type==1) {
			// 0: follow the bottom, 1: keep position, 2: shift by the added lines
			byte f;
			// A null camera reads as 0, so the short-circuit never touches the missing camera.
			int valuecam=CamDetailChat!=null?CamDetailChat.cmtoX:0;
			if (valuecam==0||valuecam==CamDetailChat.cmxLim) {
				f = 0;
				
			} else {
				// The camera follows the bottom when it is at the top or the limit. It keeps its
				// place when more than a screen above the limit, and otherwise shifts by the new
				// lines. For example, with limit 200, hCon 100 and position 150, f is 2, so 2 new
				// lines of 12 px target 174.
				if (valuecam<CamDetailChat.cmxLim-hCon) {
					f = 1;
				} else {
					f = 2;
				}
			}
			if(CamDetailChat==null){
				CamDetailChat=new ListNew(xBe, yBe,  wCon, hmax, 0, 0, vecDetail.size()*GameCanvas.hText-hmax, true);
			}else{
				CamDetailChat.cmxLim=vecDetail.size()*GameCanvas.hText-hmax;
				if(CamDetailChat.cmxLim<0)
					CamDetailChat.cmxLim=0;
			}
			if (f==0) {
				CamDetailChat.setToX(CamDetailChat.cmxLim);
			} else {
				if (f==1) {
					CamDetailChat.setToX(valuecam);
					// Setting cmx as well as the target stops any scroll movement, so the view
					// stays put.
					CamDetailChat.cmx=valuecam;
				} else {
					CamDetailChat.setToX(GameCanvas.hText*size + valuecam);
				}
			}
		}else{
			if(type==0){
				CamDetailChat=new ListNew(xBe, yBe,  wCon, hmax, 0, 0, vecDetail.size()*GameCanvas.hText-hmax, true);
				CamDetailChat.setToX(CamDetailChat.cmxLim);
				// Jumps straight to the bottom and selects the last line.
				CamDetailChat.cmx=CamDetailChat.cmxLim;
				idSelect=vecDetail.size()-1;
			}
		}
	}
	public void sendChat() {
		// Acts only for a clan chat tab with a field holding text, which is cleared after sending.
		if(tfchat!=null&&tfchat.getText().length()>0&&typeChat==TYPE_CLAN_CHAT){
			GlobalService.gI().Clan_CMD((byte)0, tfchat.getText(), 0, (byte) 0);
			tfchat.setText("");
		}
		
	}
	public void beginFocus(){
		
	}
	
	public void paintBorder(mGraphics g, byte typeColorBg,byte typeChatLeftRight,int wLech,int hpaint,int ypaint,boolean isfocus) {
		// Focus blinking applies only where isTouchNoOrPC holds, and out-of-range colours fall
		// back to brown.
		if(!GameCanvas.isTouchNoOrPC())	isfocus=false;
		if(typeColorBg<0||typeColorBg>9)typeColorBg=BG_BROWN;
		  g.setColor(getColorBg(typeColorBg));
		  // The box is inset by wLech on each side, so with wCon 100 and wLech 10 it is 84 px
		  // wide.
		  int xp=xBe-2+wLech;
		  int yp=ypaint-1;
		  int wp=wCon+4-wLech*2;
		  int hp=hpaint;
		  g.fillRect(xp, yp, wp, hp);
		  // The focus border shows for 6 of every 12 ticks.
		  if(isfocus&&GameCanvas.gameTick%12<6)typeColorBg=BG_FOCUS;
		  g.setColor(getColorBorderBg(typeColorBg));
		  // Each colour has four corner frames at typeColorBg*4 plus 0 to 3, for top-left,
		  // top-right, bottom-left and bottom-right.
		  fraBorderClan.drawFrame(typeColorBg*4+0, xp,yp,0,0, g);
		  fraBorderClan.drawFrame(typeColorBg*4+1, xp-miniItem+wp+1, yp,0,0, g);
		  fraBorderClan.drawFrame(typeColorBg*4+2, xp, yp+hp-4,0,0, g);
		  fraBorderClan.drawFrame(typeColorBg*4+3, xp-miniItem+wp+1,yp+hp-4, 0,0,g);
		 
		  // Straight edges in the border colour join the corners, leaving 4 px at each end for the
		  // frames.
		  g.fillRect(xp, ypaint+3, 1, hp-8);
		  g.fillRect(xp-1+wp, ypaint+3, 1, hp-8);
		  g.fillRect(xp+4, ypaint-1, wp-8, 1);
		  g.fillRect(xp+4, ypaint+hp-2, wp-8, 1);
		   // 1 draws a tail on the left and 2 draws one on the right, each 12 px below the top.
		   if(typeChatLeftRight==1){
			   g.drawRegion(imgChatClan, 0, 7, 7, 7, 0, xp-6, yp+12, 0);
		   }else if(typeChatLeftRight==2){
			   g.drawRegion(imgChatClan, 0,0, 7, 7, 0, xp+wp-1, yp+12, 0);
		   }
	}
	public int getColorBg(byte typecolor){
		// BG_BROWN and BG_FOCUS take the default fill.
		int i=0xffb88862;
		switch (typecolor) {
		case BG_BLUE_DARK:
			i=0xff6397ce;
			break;
		case BG_BLUE:
			i=0xff83aebf;
			break;
		case BG_RED:
			i=0xffe25b50;
			break;
		case BG_ORANGE:
			i=0xffe28c3d;
			break;
		case BG_GREEN:
			i=0xff85ca65;
			break;
		case BG_GOLD:
			i=0xfffadf61;
			break;
		case BG_SILVER:
			i=0xffd5d2d1;
			break;
		case BG_COPPER:
			i=0xffc77a5f;
			break;
		case BG_WHITE:
			i=0xfff0f0f0;
			break;
		default:
			break;
		}
		return i;
		
	}
	public  int getColorBorderBg(byte typecolor) {
		// Brown takes the default border, and only BG_FOCUS is black.
		int i = 0xff8a5f39;
	
		switch (typecolor) {
		case BG_BLUE_DARK:
			i = 0xff285f99;
			break;
		case BG_BLUE:
			i = 0xff3d7287;
			break;
		case BG_RED:
			i = 0xff9f2e26;
			break;
		case BG_ORANGE:
			i = 0xffa15917;
			break;
		case BG_GREEN:
			i = 0xff589c3f;
			break;
		case BG_GOLD:
			i = 0xffdeb02c;
			break;
		case BG_SILVER:
			i = 0xff858382;
			break;
		case BG_COPPER:
			i = 0xff9b5034;
			break;
		case BG_WHITE:
			i = 0xffb1b1b1;
			break;
		case BG_FOCUS:
			i = 0xff000000;
			break;
		default:
			break;
		}
		return i;
	}
	public  int getColorBorderNumber(byte typecolor) {
		// Green gets its own shade; every other type shares one.
		int i = 0xff98624b;
		switch (typecolor) {
		case BG_GREEN:
			i = 0xff40b034;
			break;
		default:
			break;
		}
		return i;
	}
	public void setIsNew(boolean isnew) {
		isNew=isnew;
	}
}
