/*
 * Builds and runs one step of an in-game tutorial. The constructor turns a type code and a
 * sub-step into a wrapped text box from T.mHelp, places it with an anchor code and may add an
 * animated hand pointer. For most steps it also saves GameScreen.indexHelp through saveRms so a
 * later run can resume. update() advances the running text and the hand. Key or pointer input
 * calls setActionHelp, which pages the text and, once it is done, sets isRemove and usually queues
 * the next step through GameScreen.addHelp. Static helpers search or prune GameScreen.vecHelp and
 * resume from the saved index.
 */
package JavaCode.Model;

import JavaCode.Component.MainTab;
import JavaCode.Component.MainTabShop;
import JavaCode.Component.TabEquip;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

public class MainHelp extends AvMain {
	/**
	 * Type codes for the tutorial steps. They are both the switch keys in this class and the
	 * values stored in GameScreen.indexHelp. The constructor's numeric cases 0 to 8 match the
	 * first nine codes.
	 */
	public static final byte HELLO_1 = 0;
	public static final byte MP_HP = 1;
	public static final byte HOT_KEY = 2;
	public static final byte MOVE = 3;
	public static final byte NEXT_FOCUS = 4;
	public static final byte CHANGE_HOT_KEY = 5;
	public static final byte CHAT = 6;
	public static final byte EVENT_M = 7;
	public static final byte GET_ITEM = 8;
	public static final byte INVENTORY = 9;
	public static final byte NEXT_INVENTORY = 10;
	public static final byte EQUIP = 11;
	public static final byte INFO = 12;
	public static final byte LV_UP = 13;
	public static final byte QUEST = 14;
	public static final byte SKILL = 15;
	public static final byte SETTING = 16;
	public static final byte END = 17;
	
	public static final byte BEGINNEW = 18;
	public static final byte BUY_SELL = 19;
	public static final byte UPGRADE=20;
	public static final byte BOSS=21;
	
	
	
	/**
	 * Lines of str wrapped to width w. h is the line count times GameCanvas.hText.
	 */
	String[] strShow;
	int w, h;
	/**
	 * Top-left corner of the box, derived from x, y and archor at the end of the constructor.
	 */
	int xbegin, ybegin;
	RunWord runText = new RunWord();
	
	String str;
	int x, y;
	int type, typeSub;
	/**
	 * Anchor code: 0 puts the box's top-left at (x, y), 1 its top-right, 2 its bottom-left, 33 its
	 * bottom-centre, 3 its centre and -1 its bottom-right. Any other value leaves xbegin and
	 * ybegin at 0.
	 */
	int archor;
	public boolean isBreak, isInMap, isRemove;
	mFont fontPaint;
	/**
	 * Hand pointer; while null, paint draws no hand and update skips the animation.
	 */
	Point_Focus p;
	
	iCommand cmd;
	public MainHelp(int type, int typeSub) {
		this.type = type;
		this.typeSub = typeSub;
		isBreak = true;
		// Default wrap width. Cases that widen it to 140 must do so before the split further down,
		// because w sets both the wrapping and the box width.
		w = 100;
		fontPaint = mFont.tahoma_7_white;
		switch (type) {
		// Shows only a modal dialog, with no box. Its close command carries index 2, which
		// commandPointer handles, and the hint marks itself for removal at once.
		case 0:
			cmd = new iCommand(T.close, 2, this);
			GameCanvas.Start_Normal_DiaLog(T.mHelp[0], cmd, false);
			isRemove = true;
			break;
		case 1:
			str = T.mHelp[2];
			x = 100;
			y = 5;
			archor = 0;
			// With ar 0 the hand starts 20 px below the text anchor and slides left.
			createPoint(x, y + 20, 0);
			// Saves the current step so the tutorial resumes here if it is left before finishing.
			GameScreen.indexHelp = type;
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case 2:
			setHotKey();
			break;
		case 3:
			setMove();
			break;
		case 4:
			if (GameCanvas.isTouch) {
				if (Interface_Game.typeTouch == 1) {
					str = T.mHelp[8];
					x = GameCanvas.hw;
					y = GameCanvas.h - GameCanvas.hCommand * 2;
					archor = 33;
				}else{
					str = T.mHelp[10];
					// Right-aligns the box (archor 1) 15 px left of on-screen slot 3 and points
					// the hand right (ar 1) 20 px lower.
					x = Interface_Game.mPosOther[3][0]-15;
					y = Interface_Game.mPosOther[3][1];
					archor = 1;
					createPoint(x, y + 20, 1);
				}
			} else {
				str = T.mHelp[9];
				x = GameCanvas.hw;
				y = GameCanvas.h - GameCanvas.hCommand * 2;
				archor = 33;
			}
			GameScreen.indexHelp = type;			
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case 5:
			if (GameCanvas.isTouch) {
				str = T.mHelp[18];
				x = Interface_Game.mPosOther[2][0]-15;
				y = Interface_Game.mPosOther[2][1]+20;
				// Anchor -1 puts the box above and to the left of the point, and the hand sits 5
				// px above that point.
				archor = -1;
				createPoint(x, y-5, 1);
			} else {
				str = T.mHelp[17];
				x = GameCanvas.hw;
				y = GameCanvas.h - GameCanvas.hCommand * 2;
				archor = 33;
			}
			GameScreen.indexHelp = type;
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case 6:
			if (GameCanvas.isTouch) {
				str = T.mHelp[13];
				x = Interface_Game.mPosOther[1][0]+35;
				y = Interface_Game.mPosOther[1][1];
				archor = 0;
				createPoint(x, y + 15, 0);
			} else {
				str = T.mHelp[12];
				x = GameCanvas.hw;
				y = GameCanvas.h - GameCanvas.hCommand * 2;
				archor = 33;
			}
			GameScreen.indexHelp = type;
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case 7:
			if (GameCanvas.isTouch) {
				str = T.mHelp[15];
				// Both input modes use the same spot next to the message counter; only the text
				// differs.
				x = Interface_Game.xNumMess + 35;
				y = Interface_Game.yNumMess;
				archor = 0;
				createPoint(x, y + 15, 0);
			} else {
				str = T.mHelp[14];
				x = Interface_Game.xNumMess + 35;
				y = Interface_Game.yNumMess;
				archor = 0;
				createPoint(x, y + 15, 0);
			}
			GameScreen.indexHelp = type;			
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case 8:
			if (GameCanvas.isTouch) {
				str = T.mHelp[20];
			} else {
				str = T.mHelp[19];
			}
			// Targets the first entry in vecPlayers whose typeObject is 3, 4 or 7, placing the box
			// 40 px above it. If none matches, x, y and archor stay 0, the box sits at the screen
			// origin and no hand is made.
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
				if (obj.typeObject == 3
						|| obj.typeObject == 4
						|| obj.typeObject == 7) {
					x = obj.x;
					y = obj.y - 40;
					archor = 33;
					createPoint(x, y, 3);
					isInMap = true;
					break;
				}
			}
			// Saves INVENTORY rather than GET_ITEM, so a resume skips straight to the inventory
			// hint.
			GameScreen.indexHelp = MainHelp.INVENTORY;
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case MainHelp.INVENTORY:
			if (GameCanvas.isTouch) {
				str = T.mHelp[22];
				x = 100;
				y = 5;
				archor = 0;
				createPoint(x, y + 20, 0);
			} else {
				str = T.mHelp[21];
				x = 20;
				y = GameCanvas.h - 30;
				archor = 2;
				createPoint(x,y, 3);
			}
			GameScreen.indexHelp = MainHelp.NEXT_INVENTORY;
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case MainHelp.NEXT_INVENTORY:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			if (typeSub == 0) {
				w = 140;
				str = T.mHelp[23];
				GameScreen.indexHelp = MainHelp.NEXT_INVENTORY;
				GameCanvas.saveRms.SaveIndexHelp();
				// Hand on the first tab row. Later steps step down by hItemTab: EQUIP +1, INFO +2,
				// SKILL +3, QUEST +4, SETTING +5.
				createPoint(MainTab.xTab + 22 + 20, MainTab.yTab + 36, 0);
			} else if (typeSub == 1) {
				str = T.mHelp[24];
				// Left edge of the centred item grid. For example, with maxNumItemW 5, item index
				// 7 lands in column 2, row 1, so the hand x is xCurBegin + 2*wItem + wItem/2 + 14.
				int xCurBegin = MainTab.xTab + MainTab.wTab / 2
						- MainTab.wItem * MainTabShop.maxNumItemW / 2 + 10;
				int yCurBegin = MainTab.yTab + 32;
				for (int i = 0; i < Player.vecInventory.size(); i++) {
					MainItem item = (MainItem) Player.vecInventory.elementAt(i);
					// Points only at the first inventory item with typeObject 4; with no such item
					// the text shows without a hand.
					if (item.typeObject == 4) {
						createPoint(xCurBegin + (i % MainTabShop.maxNumItemW)
								* MainTab.wItem + MainTab.wItem / 2 + 14,
								yCurBegin + (i / MainTabShop.maxNumItemW)
										* MainTab.wItem + MainTab.wItem / 2, 10);
						break;
					}
				}
			}
			break;
		case MainHelp.EQUIP:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			w = 140;
			if (typeSub == 0) {
				// When the tab screen is open, switches it to tab 1 and refocuses it so the
				// highlighted tab matches the hint.
				if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
					GameCanvas.tabAllScr.idSelect = 1;
					GameCanvas.tabAllScr.setTabSelect();
					GameCanvas.tabAllScr.tabCurrent.beginFocus();
				}
				str = T.mHelp[25];
				createPoint(MainTab.xTab + 22 + 20, MainTab.yTab + 36 + MainTab.hItemTab, 0);

			} else if (typeSub == 1) {
				str = T.mHelp[26];
				int xCurBegin=TabEquip.mposEquip[1][0]+20;
				int yCurBegin=TabEquip.mposEquip[1][1];
				
				createPoint(xCurBegin + 12,yCurBegin + 12, 10);
			} else if (typeSub == 2) {
				str = T.mHelp[27];
			}
			break;
		case MainHelp.INFO:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			if (typeSub == 0) {
				w = 140;
				str = T.mHelp[36];
				createPoint(MainTab.xTab + 22 + 20, MainTab.yTab + 36 + MainTab.hItemTab * 2, 0);
				if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
					GameCanvas.tabAllScr.idSelect = 2;
					GameCanvas.tabAllScr.setTabSelect();
					GameCanvas.tabAllScr.tabCurrent.beginFocus();
				}
			} else if (typeSub == 1) {
				w = 140;
				str = T.mHelp[37];
				// Integer division happens before any multiply. With wTab 200 the offset is 100 -
				// 65 + 10 + 178/4 = 89, and typeSub 2 below gives 100 - 65 + 10 + 44*3 = 177.
				createPoint(MainTab.xTab+MainTab.wTab/2-(MainTab.wTab-70)/2+10+(MainTab.wTab-22)/4, MainTab.yTab+20, 0);
			} else if (typeSub == 2) {
				w = 140;
				str = T.mHelp[38];
				createPoint(MainTab.xTab+MainTab.wTab/2-(MainTab.wTab-70)/2+10+(MainTab.wTab-22)/4*3, MainTab.yTab+20, 0);
				if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
					GameCanvas.tabAllScr.tabCurrent.updateChangeTabInfo();
				}
			} else if (typeSub == 3) {
				w = 140;
				str = T.mHelp[39];
			}
			break;
		case MainHelp.LV_UP:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			w = 140;
			str = T.mHelp[32];
			break;
		case MainHelp.QUEST:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			if (typeSub == 0) {
				w = 140;
				str = T.mHelp[28];
				GameScreen.indexHelp = MainHelp.QUEST;
				GameCanvas.saveRms.SaveIndexHelp();
			} else if (typeSub == 1) {
				str = T.mHelp[29];
				x = 100;
				y = 5;
				archor = 0;
				createPoint(x, y + 20, 0);
			} else if (typeSub == 2) {
				str = T.mHelp[30];
				createPoint(MainTab.xTab + 22 + 20, MainTab.yTab + 36 + MainTab.hItemTab * 4, 0);
			} else if (typeSub == 3) {
				str = T.mHelp[31];
			}
			break;
		case MainHelp.SKILL:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			if (typeSub == 0) {
				w = 140;
				str = T.mHelp[33];
				createPoint(MainTab.xTab + 22 + 20, MainTab.yTab + 36 + MainTab.hItemTab * 3, 0);
				if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
					GameCanvas.tabAllScr.idSelect = 3;
					GameCanvas.tabAllScr.setTabSelect();
					GameCanvas.tabAllScr.tabCurrent.beginFocus();
				}
			} else if (typeSub == 1) {
				w = 140;
				str = T.mHelp[34];
				createPoint(MainTab.xTab+MainTab.wTab/2-(MainTab.wTab-70)/2+10+40+20, MainTab.yTab + 32 + 24, 0);
			}
			break;
		case MainHelp.SETTING:
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			// Saves END before building, so a later resume creates an END hint, which removes
			// itself at once.
			GameScreen.indexHelp = MainHelp.END;
			GameCanvas.saveRms.SaveIndexHelp();
			if (typeSub == 0) {
				// Sub-step 0 is shown only without touch and sub-step 1 only with touch; in the
				// other mode the hint removes itself without text.
				if (!GameCanvas.isTouch) {
					w = 140;
					str = T.mHelp[40];
					createPoint(MainTab.xTab + 22 + 20, MainTab.yTab + 36 + MainTab.hItemTab * 5, 0);
					if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
						GameCanvas.tabAllScr.idSelect = 5;
						GameCanvas.tabAllScr.setTabSelect();
						GameCanvas.tabAllScr.tabCurrent.beginFocus();
					}
				} else {
					isRemove = true;
				}
			} else if (typeSub == 1) {
				if (GameCanvas.isTouch) {
					w = 140;
					str = T.mHelp[41];
					archor = 0;
					x = Interface_Game.mPosOther[4][0]+35;
					y = Interface_Game.mPosOther[4][1]+35;
					createPoint(x, y, 0);
				} else {
					isRemove = true;
				}
			}
			break;
		case END:
			isRemove = true;
			break;
		// Two-choice dialog whose commands use index 1 with subIndex 1 or 0; commandPointer either
		// starts the chain or turns it off.
		case BEGINNEW:
			mVector vecCmd =new mVector();
			vecCmd.addElement(new iCommand(T.textHelp, 1, 1, this));
			vecCmd.addElement(new iCommand(T.boqua, 1, 0, this));
			GameCanvas.Start_Normal_DiaLog(T.mHelp[1], vecCmd, false);
			isRemove = true;
			break;
		case BUY_SELL:
			w = 140;
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			str=T.mHelp[42];
			break;
		case UPGRADE:
			w = 140;
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			str=T.mHelp[43];
			break;

		case BOSS:
			w = 140;
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
			str=T.mHelp[44];
			break;


		default:
			break;
		}
		// When no branch set str, no box is made and h stays 0, so anchoring uses only x and y.
		if (str != null) {
			strShow = fontPaint.splitFontArray(str, w);
			h = strShow.length * GameCanvas.hText;
		}
		// Example: archor 33 with w 140 and three lines spans x-70 to x+70 horizontally and ends
		// exactly at y.
		if (archor == 0) {
			xbegin = x;
			ybegin = y;
		} else if (archor == 1) {
			xbegin = x - w;
			ybegin = y;
		} else if (archor == 33) {
			xbegin = x - w / 2;
			ybegin = y - h;
		} else if (archor == 3) {
			xbegin = x - w / 2;
			ybegin = y - h / 2;
		} else if (archor == -1) {
			xbegin = x - w;
			ybegin = y - h;
		} else if (archor == 2) {
			xbegin = x ;
			ybegin = y - h;
		}
		if (str != null) {
			// Text starts 3 px inside the box; paint widens the box by 3 to balance that inset.
			runText.startDialogChain(str, 0, xbegin + 3, ybegin +3, w, fontPaint);
		}
		GameCanvas.clearAll();
	}
	/**
	 * Where the hand goes below the text, h is computed early because createPoint needs y+h; the
	 * constructor later recomputes the same values.
	 */
	private void setMove()
	{
		if (GameCanvas.isTouch) {
			if (Interface_Game.typeTouch == 1) {
				str = T.mHelp[8];
				x = GameCanvas.hw;
				y = GameCanvas.h - GameCanvas.hCommand * 2;
				archor = 33;
			}else{
				str=T.mHelp[7];
				x = Interface_Game.xPointMove+15;
				y =  Interface_Game.yPointMove-45;
				archor=0;
				strShow = fontPaint.splitFontArray(str, w);
				h = strShow.length * GameCanvas.hText;
				createPoint(x, y+h, 3);
			}
		}else{
			str = T.mHelp[6];
			x = GameCanvas.hw;
			y = GameCanvas.h - GameCanvas.hCommand * 2;
			archor = 33;
		}
		GameScreen.indexHelp = type;			
		GameCanvas.saveRms.SaveIndexHelp();
	}
	/**
	 * Computes h before placing the hand, because the right-anchored touch layout puts the hand at
	 * y+h.
	 */
	private void setHotKey() {
		if (typeSub == 0) {
			str = T.mHelp[3];
		} else if (typeSub == 1) {
			if (GameCanvas.isTouch) {
				str = T.mHelp[5];
			} else {
				str = T.mHelp[4];
			}
		}
		strShow = fontPaint.splitFontArray(str, w);
		h = strShow.length * GameCanvas.hText;
		if (GameCanvas.isTouch) {
			if (Interface_Game.typeTouch == 1) {
				x = Interface_Game.mPosKillCur[2][0];
				y = Interface_Game.mPosKillCur[2][1] - 30;
				archor = 33;
				createPoint(x, y, 5);
			}else{
				x = Interface_Game.mPosKillCur[1][0];
				y = Interface_Game.mPosKillCur[1][1] - 30;
				archor = 1;
				createPoint(x, y+h, 5);
			}
		} else {
			x = Interface_Game.mPosKillCur[2][0];
			y = Interface_Game.mPosKillCur[2][1] - 30;
			archor = 33;
			createPoint(x, y, 5);
		}
		GameScreen.indexHelp = type;
		GameCanvas.saveRms.SaveIndexHelp();
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			mVector vecCmd =new mVector();
			vecCmd.addElement(new iCommand(T.textHelp, 1, 1, this));
			vecCmd.addElement(new iCommand(T.boqua, 1, 0, this));
			GameCanvas.Start_Normal_DiaLog(T.mHelp[1], vecCmd, false);
			break;
		case 1:
			GameCanvas.end_Dialog();
			if (subIndex == 1) {
				GameScreen.indexHelp = MainHelp.HOT_KEY;
				GameScreen.addHelp(MainHelp.MP_HP, 0);
			} else {
				GameScreen.indexHelp = -1;
			}
			GameCanvas.saveRms.SaveIndexHelp();
			break;
		case 2:
			GameCanvas.end_Dialog();
			GameScreen.indexHelp = MainHelp.BEGINNEW;
			GameCanvas.saveRms.SaveIndexHelp();
			GlobalService.gI().BeginGame();
			break;
		default:
			break;
		}
		super.commandPointer(index, subIndex);
	}

	@Override
	public void paint(mGraphics g) {
		
		int type = this.type;
		if (strShow != null) {
			paintRect(g, xbegin, ybegin, w+3, h , (byte)1, 4);
			if(runText != null)
				runText.paintText(g, 0);
		}
		if (p != null) {
			// The first frame that has a hand only loads the image; drawing starts on the next
			// frame.
			if (imgHand == null) {
				imgHand = mImage.createImage("/interface/hand.png");
			} else {
				// Draws the 14x16 hand with p.dis as the region transform, centred on the point
				// (anchor 3).
				g.drawRegion(imgHand, 0, 0, 14, 16, p.dis, p.x, p.y, 3);
			}
		}

	}

	@Override
	public void update() {
		// Input is read only when no dialog, sub-dialog or menu is open, so a tap that closes one
		// of those does not also advance the hint.
		if (GameCanvas.currentDialog == null && GameCanvas.subDialog == null && !GameCanvas.menu.isShowMenu) {
			updatekey();
			updatePointer();
		}
		if(runText != null)
			runText.updateDlg();
		// A 15-frame cycle. On frames 1 to 9 the hand moves by its velocity, which decays by 1 per
		// frame toward 0; for example, vx -5 moves -5, -4, -3, -2, -1, a total of 15 px left. It
		// then holds until frame 15, when it jumps back to toX and toY with full velocity.
		if (p != null) {
			p.f++;
			if (p.f < 10) {
				p.x += p.vx;
				p.y += p.vy;
				if (p.vx > 0) {
					p.vx--;
				}
				if (p.vx < 0) {
					p.vx++;
				}
				if (p.vy > 0) {
					p.vy--;
				}
				if (p.vy < 0) {
					p.vy++;
				}
			}else if (p.f == 15) {
				p.x = p.toX;
				p.y = p.toY;
				p.vx = p.vxMax;
				p.vy = p.vyMax;
				p.f = 0;
			}
		}
	}

	@Override
	public void updatekey() {
		// HELLO_1, GET_ITEM, END and BEGINNEW are not listed, so keys never advance those hints
		// here.
		switch (type) {
		case MP_HP:
		case HOT_KEY:
		case MOVE:
		case NEXT_FOCUS:
		case CHANGE_HOT_KEY:
		case CHAT:
		case EVENT_M:
		case INVENTORY:		
		case NEXT_INVENTORY:
		case EQUIP:
		case INFO:	
		case LV_UP:		
		case QUEST:		
		case SKILL:		
		case SETTING:
		case BUY_SELL:
		case UPGRADE:
		case BOSS:
			if (GameCanvas.AnyKey()) {
				setActionHelp();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void updatePointer() {
		// Same step list as updatekey, fired by a pointer select instead of a key.
		switch (type) {
		
		case MP_HP:
		case HOT_KEY:
		case MOVE:
		case NEXT_FOCUS:
		case CHANGE_HOT_KEY:
		case CHAT:
		case EVENT_M:
		case INVENTORY:		
		case NEXT_INVENTORY:
		case EQUIP:
		case INFO:	
		case LV_UP:		
		case QUEST:		
		case SKILL:		
		case SETTING:
		case BUY_SELL:
		case UPGRADE:
		case BOSS:
			if (GameCanvas.isPointerSelect) {
				setActionHelp();
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * While nextDlgStep returns false, the input is spent on the running text, input state is
	 * cleared and the hint stays. Only after that does the type decide the next step.
	 */
	public void setActionHelp()
	{
		if(runText != null && !runText.nextDlgStep()){
			GameCanvas.clearAll();
			return;
		}
			switch (type) {
			// Opening chain: MP_HP → MOVE → HOT_KEY 0 → HOT_KEY 1, which ends it. setNextHelp
			// restarts at NEXT_FOCUS → CHANGE_HOT_KEY → CHAT → EVENT_M.
			case MP_HP:
				GameScreen.addHelp(MainHelp.MOVE, 0);
				isRemove = true;
				break;
			case HOT_KEY:
				if (typeSub == 0) {
					GameScreen.addHelp(HOT_KEY, 1);
					isRemove = true;

				}else if (typeSub == 1) {
					isRemove = true;
				}
				break;
			case MOVE:
				GameScreen.addHelp(HOT_KEY, 0);
				isRemove = true;
				break;
			case NEXT_FOCUS:
				GameScreen.addHelp(CHANGE_HOT_KEY, 0);
				isRemove = true;
				break;
			case CHANGE_HOT_KEY:
				GameScreen.addHelp(MainHelp.CHAT, 0);
				isRemove = true;
				break;
			case CHAT:
				GameScreen.addHelp(EVENT_M, 0);				
				// Besides queuing the next hint, posts a line into the chat tab.
				GameCanvas.chatTabScr.addNewChat(T.haitac, "", T.chucban, (byte)0, false);
				isRemove = true;
				break;
			case EVENT_M:
				// Queues nothing; saves GET_ITEM so setNextHelp creates that hint later.
				isRemove = true;
				GameScreen.indexHelp=GET_ITEM;
				GameCanvas.saveRms.SaveIndexHelp();
				break;
			case INVENTORY:
				isRemove = true;
				break;
			case NEXT_INVENTORY:
				if (typeSub == 0) {
					GameScreen.addHelp(NEXT_INVENTORY, 1);
					isRemove = true;
				} else if (typeSub == 1) {
					GameScreen.addHelp(EQUIP, 0);
					isRemove = true;
				}
				break;
			case EQUIP:
				if (typeSub == 0) {
					GameScreen.addHelp(EQUIP, 1);
					isRemove = true;
				} else if (typeSub == 1) {
					GameScreen.addHelp(EQUIP, 2);
					isRemove = true;
				} else if (typeSub == 2) {
					// Later links go only through the saved index: EQUIP 2 → QUEST, QUEST 3 →
					// LV_UP, LV_UP 0 → SKILL, INFO 3 → SETTING. These are picked up by
					// setNextHelp, not added here.
					GameScreen.indexHelp = QUEST;
					GameCanvas.saveRms.SaveIndexHelp();
					
					isRemove = true;
				}
				break;
			case INFO:
				if (typeSub == 0) {
					GameScreen.addHelp(INFO, 1);
					isRemove = true;
				} else if (typeSub == 1) {
					GameScreen.addHelp(INFO, 2);
					isRemove = true;
				} else if (typeSub == 2) {
					GameScreen.addHelp(INFO, 3);
					isRemove = true;
				} else if (typeSub == 3) {
					GameScreen.indexHelp = SETTING;
					GameCanvas.saveRms.SaveIndexHelp();
					isRemove = true;
				}
				break;
			case LV_UP:
				if (typeSub == 0) {
					GameScreen.indexHelp = SKILL;
					GameCanvas.saveRms.SaveIndexHelp();
					isRemove = true;
				}
				break;
			case QUEST:
				if (typeSub == 0) {
					isRemove = true;

				} else if (typeSub == 1) {
					isRemove = true;
				}else if (typeSub == 2) {
					GameScreen.addHelp(QUEST, 3);
					isRemove = true;
				}else if (typeSub == 3) {
					GameScreen.indexHelp = LV_UP;
					GameCanvas.saveRms.SaveIndexHelp();	
					isRemove = true;
				}
				break;
			case SKILL:
				if (typeSub == 0) {
					GameScreen.addHelp(SKILL, 1);
					isRemove = true;
				} else if (typeSub == 1) {
					// The last skill step queues the first info step directly.
					GameScreen.addHelp(INFO, 0);
					isRemove = true;

				}
				break;
			case SETTING:
				if (typeSub == 0) {
					isRemove = true;
				} else if (typeSub ==1) {
					isRemove = true;
				}
				break;
			case BUY_SELL:
				isRemove = true;
				break;
			case UPGRADE:
				isRemove = true;
				break;
			case BOSS:
				isRemove = true;
				break;
			default:
				break;
			}
	}

	/**
	 * ar sets the starting velocity and, for some codes, the sprite transform dis. toX and toY
	 * keep the start point and vxMax and vyMax keep the start speed for the reset in update.
	 * Unlisted ar values leave the velocity at 0, so the hand stands still.
	 */
	public void createPoint(int x, int y, int ar) {
		p = new Point_Focus(x, y);
		p.toX = p.x;
		p.toY = p.y;
		if (ar == 0) {
			p.vx = -5;
			p.vy = 0;
		} else if (ar == 1) {
			p.vx = 5;
			p.vy = 0;
			p.dis = 2;
		} else if (ar == 2) {
			p.vx = 0;
			p.vy = -5;
			p.dis = 5;
		} else if (ar == 3 || ar == 5) {
			p.vx = 0;
			p.vy = 5;
			if (ar == 3) {
				p.dis = 6;
			} else {
				p.dis = 7;
			}
		} else if (ar == 10) {
			p.vx = -3;
			p.vy = 0;
		}

		p.vxMax = p.vx;
		p.vyMax = p.vy;
	}
	/**
	 * Linear scan that returns true on the first queued hint whose type matches.
	 */
	public static boolean checkIndexHelp(int typeCheck) {
		boolean found=false;
		if (GameScreen.vecHelp != null) {
			for (int i = 0; i < GameScreen.vecHelp.size(); i++) {
				MainHelp he = (MainHelp) GameScreen.vecHelp.elementAt(i);
				if (he.type == typeCheck) {
					found=true;
					break;
				}
			}
		}
		return found;
	}
	/**
	 * Removes every matching hint. i-- rechecks the slot that the removal shifted the next element
	 * into.
	 */
	public static void checkRemoveIndexHelp(int typeCheck) {
		if (GameScreen.vecHelp != null) {
			for (int i = 0; i < GameScreen.vecHelp.size(); i++) {
				MainHelp he = (MainHelp) GameScreen.vecHelp.elementAt(i);
				if (he.type == typeCheck) {
					GameScreen.vecHelp.removeElement(he);
					i--;
				}
			}
		}
	}
	
	/**
	 * Resumes the tutorial from the saved index; a negative index means it is off. Steps guarded
	 * by isHanhTrang are added only when that flag is true, and QUEST also needs at least one
	 * quest and switches the tab screen to tab 4. Any unlisted index re-adds that type with
	 * sub-step 0.
	 */
	public static void setNextHelp(boolean isHanhTrang){
		if (GameScreen.indexHelp >= 0) {
			switch (GameScreen.indexHelp) {
			case MainHelp.HOT_KEY:
				GameScreen.addHelp(MainHelp.NEXT_FOCUS, 0);
				// Moving on from hot keys also drops any HOT_KEY hint still queued.
				checkRemoveIndexHelp(MainHelp.HOT_KEY);
				break;
			case MainHelp.GET_ITEM:
				GameScreen.addHelp(MainHelp.GET_ITEM, 0);
				break;
			case MainHelp.INVENTORY:
				GameScreen.addHelp(MainHelp.INVENTORY, 0);
				break;
			case MainHelp.NEXT_INVENTORY:
				if (isHanhTrang) 
					GameScreen.addHelp(MainHelp.NEXT_INVENTORY, 0);
				break;
			case MainHelp.QUEST:
				if (isHanhTrang) {
					if(Player.vecQuest.size() >  0){
						GameScreen.addHelp(MainHelp.QUEST, 2);
						if (GameCanvas.currentScreen == GameCanvas.tabAllScr) {
							GameCanvas.tabAllScr.idSelect = 4;
							GameCanvas.tabAllScr.setTabSelect();
							GameCanvas.tabAllScr.tabCurrent.beginFocus();
						}
					}
				}
				break;
			case MainHelp.SKILL:
				if (isHanhTrang) 
					GameScreen.addHelp(MainHelp.SKILL, 0);
				break;
			case MainHelp.SETTING:
				if (isHanhTrang) 
					if (!GameCanvas.isTouch) {
						GameScreen.addHelp(MainHelp.SETTING, 0);
					}
				break;
			default:
				GameScreen.addHelp(GameScreen.indexHelp, 0);
				break;
			}
		}
	}
}
