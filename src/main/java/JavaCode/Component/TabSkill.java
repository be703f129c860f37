/*
 * Shows the player's skills as a scrolling list and lets the user add skill points and bind skills
 * to hotkeys. The list is read from Player.vecListSkill and split into two sections by a count of
 * skill types, each under its own header row. Up/down keys or a tap set IdSelect. getSkillCur then
 * resolves IdSelect to skillCur and loads that skill's commands. Those commands come back through
 * commandPointer, which opens dialogs and sends point requests to GlobalService or sets a hotkey
 * through Player.setHotKey. The painting, tap mapping and scrolling all use the same row layout: a
 * title row, the first indexPassive skills, a passive header row, then the remaining skills.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.Object.Player;
import JavaCode.Screen.Interface_Game;
import JavaCode.Screen.MainScreen;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Skill_Info;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class TabSkill extends MainTab{
	
    /**
     * Static, so every TabSkill shares these and each construction replaces them; ids 0 and 3
     * route back into commandPointer.
     */
    public static iCommand cmdSetPoint,cmdSetHotKey;
    /**
     * Number of skills with typeSkill 1, 2 or 4, recounted in beginFocus; entries at or past this
     * index sit one extra row lower because of the passive header.
     */
    public static int indexPassive = 0;
    
    /**
     * Count of the other skills that have Lv_RQ >= 0 and typeDevil 0, shown in the passive header
     * against Player.numPassive.
     */
    public static int numCurrentPassive;
    public static int numbuffSkill;
    
    /**
     * Commands of the selected skill, painted and hit-tested on touch devices; setPosCmd fills it.
     */
    mVector vecCmd = new mVector();
    
    public TabSkill(String nameTab)
    {
    	this.nameTab = nameTab;
        initCmd();
        list = new ListNew();
        indexIconTab = 3;
        wItemCur = 32;
        // Marquee width is the row width minus the icon column and margins, so long names scroll
        // inside the text area only.
        marName = new MarqueeText(wCur - (wItemCur + miniItem*2 + 3));
    }

    @Override
    public void beginFocus() {
    	skillCur = null;
        // Scroll limit is the height of all skill rows plus the two header rows and a margin,
        // minus the visible height; e.g. 10 skills, wItemCur 32, hCur 200, miniItem 4 gives
        // 320-200+12+64 = 196.
        int maxLimit = Player.vecListSkill.size() * wItemCur - hCur + miniItem * 3 + wItemCur*2;
        list = new ListNew(xCurBegin,yCurBegin, wCur, hCur, 0, 0, maxLimit, true);
        scrSkill.setInfo(xCurBegin + wCur + miniItem, yCurBegin + miniItem/2, hCur - miniItem*2, -7967666);
        indexPassive = 0;
        numCurrentPassive = 0;
        for(int i = 0; i < Player.vecListSkill.size(); i++)
        {
        	Skill_Info s = (Skill_Info) Player.vecListSkill.elementAt(i);
        	if(s.typeSkill == 1 || s.typeSkill == 4 ||
        	   s.typeSkill == 2)
        	{
        		indexPassive++;
        	}
        	else
        	   if(s.Lv_RQ >= 0 && s.typeDevil == 0)
        		   numCurrentPassive++;
        }
        isShowInfo = false;
        // Without touch, or on PC, the first row is selected at once; on touch nothing is selected
        // and the soft commands are cleared.
        if(GameCanvas.isTouchNoOrPC())
        {
        	IdSelect = 0;
        	getSkillCur();
        }
        else{
        	IdSelect = -1;
        	setPosCmd(null);
        }
    }

    InputDialog input;
    private void initCmd() {
        cmdSetPoint = new iCommand(T.congDiem, 0, this);
        cmdSetHotKey = new iCommand(T.cmdHotKey, 3, this);
    }
    
    @Override
    public void commandPointer(int index, int subindex) {
    	boolean isBuff = true;
        // Index 0 starts adding points, 1 sends the amount, 2 asks to confirm a single point, 3
        // opens the hotkey menu and 4 assigns the chosen slot given in subindex.
        switch (index) {
            case 0://click vào cộng điểm
                if (skillCur == null) {
					return;
				}
                // At max level a notice is shown instead, and vecCmd is refreshed from the skill's
                // actions.
                if (Player.mLvSkill[skillCur.indexHotKey] >= Skill_Info.maxLv) {
                    GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.maxLvSkill);
                    vecCmd = skillCur.getActionInven();
                    break;
                }
                // With more than one point an amount is asked for; with exactly one point it goes
                // straight to the single-point confirmation; with none nothing happens.
                if (Player.pointSkill > 1) {
                    input = GameCanvas.Start_Input_Dialog(T.nhappoint, new iCommand(T.cmdSetPoint, 1, 0, this), true, T.congDiem);
                    GameCanvas.subDialog = input;
                } else if (Player.pointSkill == 1) {
                    commandPointer(2, 0);
                }
                break;
            case 1:
            {
            	if (skillCur == null) {
					return;
				}
                // Subindex 0 comes from the amount dialog, 1 from the single-point confirmation
                // built in case 2.
                if (subindex == 0) {
                    // A parse failure keeps 1 and a negative value becomes 1, but 0 is passed on;
                    // the short cast wraps large input, e.g. 70000 becomes 4464.
                    int t = 1;
                    try {
                        t = Integer.parseInt(input.tfInput.getText());
                        if (t < 0) {
							t = 1;
						}
                    } catch (Exception e) {
                    }
                    GlobalService.gI().Add_Point_Skill(skillCur.indexHotKey, (short) t);
                    GameCanvas.end_Dialog();
                } else {
                    GlobalService.gI().Add_Point_Skill(skillCur.indexHotKey, (short)1);
                    GameCanvas.end_Dialog();
                }
                break;
            }
            case 2://click vào icon cộng điểm
                GameCanvas.Start_Normal_DiaLog(T.add1Point, new iCommand(T.congDiem, 1, 1, this), true);
                break;
                
            case 3:
                // Lv_RQ <= 0 rejects both unlearned entries (-1) and level 0.
                if (skillCur == null || skillCur.Lv_RQ <= 0) {
					return;
				}
                // Type 1 skills are refused on map spec 4, and type 4 skills on every other map.
                if (skillCur != null && ((LoadMap.specMap == 4 && skillCur.typeSkill == 1)
                     || (LoadMap.specMap != 4 && skillCur.typeSkill == 4))) {
                	GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.khongdungduocmapnay);
                	break;
                }
                mVector keysMenu = new mVector();
                iCommand key;
                // Builds four slot entries, skipping j = 2; labels are 1,2,4,5 on touch,
                // T.mKeyQty[j] on qwerty, else j*2+1, giving 1,3,7,9; j is sent as the slot.
                for (int j = 0; j < 5; j++) {
                	if (j != 2) {
                        if (GameCanvas.isTouch) {
                            key = new iCommand(T.keys + " " + (j + 1), 4, j, this);
                        } else if (TField.isQwerty) {
                            key = new iCommand(T.keys + " " + T.mKeyQty[j], 4, j, this);
                        } else {
                            key = new iCommand(T.keys + " " + (j * 2 + 1), 4, j, this);
                        }
                        keysMenu.addElement(key);
                    }
                }
                GameCanvas.menu.startAt(keysMenu, 2, T.cmdHotKey);
                break;
            case 4:
                {
            	if (skillCur == null) {
					break;
				}
                // Hotkey entry is a new MainSkill carrying the index and icon; only type 2 skills
                // get the buff flag.
                MainSkill s = new MainSkill(skillCur.ID, (short) -1);
                s.indexHotKey = skillCur.indexHotKey;
                s.idIcon = skillCur.idIcon;
                s.isBuff = skillCur.typeSkill == 2 ? isBuff :false;
                Player.setHotKey(subindex, s, null);
                Interface_Game.timePaintIconSkill  = 100;
                }
                break;
        }
    }

    @Override
    public void paint(mGraphics g) {
        GameCanvas.resetTrans(g);
        paintRect(g, xCurBegin, yCurBegin, wCur,hCur - miniItem, (byte) 0, 4);
        setClip(g);
        int xp = miniItem;
        int yp = 0;
        Font3dWhite(g, T.skillActive, xp,wItemCur/2 + yp-2, 0);
        yp += wItemCur;
        if(IdSelect >= 0 && IdSelect < Player.vecListSkill.size())
        {
        	if(GameCanvas.currentScreen.setCurTypetab((byte) 1))
        		paintSelect(g);
        }
        // Visible row window: e.g. cmx 96, wItemCur 32, hCur 200 gives start 1 and end 8; the -2
        // makes up for the header rows, and rows outside still advance yp.
        int start = list.cmx /wItemCur - 2;
        int end = start + hCur/wItemCur + 1;
        
        
        for (int j = 0; j < Player.vecListSkill.size(); j++) {
        	if(j >= start && j <= end)
        	{
        	Skill_Info ss = (Skill_Info) Player.vecListSkill.elementAt(j);
            String nameS = ss.name;
            // Lv_RQ -1 marks an unlearned entry, drawn with a quest frame and T.skillnew as its
            // name.
            if(ss.Lv_RQ == -1)
            {
            	fraQuest.drawFrame(3, xp + wItemCur/2, wItemCur/2 + yp, 0, 3, g);
            	 nameS = T.skillnew;
            }
            else
            ss.paint(g,xp + wItemCur/2, wItemCur/2 + yp);
            
            if (ss.Lv_RQ == Skill_Info.maxLv) {
                nameS = ss.name + T.max;
            }

            if(ss.Lv_RQ < 0) //item quest
                mFont.tahoma_7b_blue.drawString(g, nameS,xp+wItemCur + miniItem, +miniItem/2+ yp+1, 0);
            else
            {
            	// The scrolling name is only for the selected row while this tab has focus; a
            	// narrower clip keeps it in the text area and setClip restores the list clip.
            	if(IdSelect == j && GameCanvas.currentScreen.setCurTypetab((byte) 1)  && marName.isRun)
            	{
        			g.setClip(xp +wItemCur + miniItem, yp, marName.maxW -1, wItemCur);
        			mFont.tahoma_7b_white.drawString(g, nameS,xp+wItemCur + miniItem - marName.xplus, +miniItem/2+ yp+1, 0);
        			setClip(g);
            	}
        		else
                mFont.tahoma_7b_white.drawString(g, nameS,xp+wItemCur + miniItem, +miniItem/2+ yp+1, 0);
            }

            if(ss.Lv_RQ == -1)
            	mFont.tahoma_7_blue.drawString(g,T.gapGrap, xp + wItemCur + miniItem, yp + miniItem/2 + GameCanvas.hText+1, 0);
            else
            {
            	if(ss.typeDevil == 1) //fruit
                {
                    String strType = ss.typeSkill == 1 ? T.devilfruitA : ss.typeSkill == 3 ? T.devilfruitP : T.devilfruitB;
                    mFont.tahoma_7_green.drawString(g,strType, xp + wItemCur + miniItem, yp + miniItem/2 + GameCanvas.hText+1, 0);
                }
                else
                { 
	                if(ss.typeSkill == 3 || ss.typeSkill == 2)
	                {
	                	mFont.tahoma_7_green.drawString(g,T.Lv + ": " + ss.Lv_RQ + " " + ss.getStrType(), xp + wItemCur + miniItem, yp + miniItem/2 + GameCanvas.hText+1, 0);
	                }
	                else
                    if (ss.Lv_RQ == Skill_Info.maxLv) {
                        mFont.tahoma_7_green.drawString(g,T.maxLv, xp + wItemCur + miniItem, yp + miniItem/2 + GameCanvas.hText+1, 0);
                    } else {
                    	if(GameCanvas.isSmallScreen)
                		mFont.tahoma_7_green.drawString(g,T.Lv + ": " + ss.Lv_RQ + "+" + MainItem.strGetPercent(ss.percentLv, (byte)1), xp + wItemCur + miniItem, yp + miniItem/2 + GameCanvas.hText+1, 0);
                    	else{
                    		mFont.tahoma_7_green.drawString(g,T.Lv + ": " + ss.Lv_RQ, xp + wItemCur + miniItem, yp + miniItem/2 + GameCanvas.hText+1, 0);
                    		Interface_Game.PaintHPMP(g, (byte) 3, ss.percentLv, 100,xp + wItemCur*2 , yp + miniItem/2 + GameCanvas.hText+1, 0, miniItem*2, wCur/2,1, false, 0, false);
                    	}
                    }
                }
                if (ss.phanTramDevilSkill > 0) {
                    // Overlay height on a 22-pixel image: 37 gives 7 then 8, 100 gives 20 then 22,
                    // anything above 104 clamps to 22; the bottom checkIu rows are drawn.
                    int checkIu = ss.phanTramDevilSkill / 5;
                    if (checkIu < 20) {
						checkIu++;
					} else if (checkIu == 20) {
						checkIu += 2;
					} else {
						checkIu = 22;
					}
                    g.drawRegion(imgLvDevilSkill, 0, 22 - checkIu, 22, checkIu, 0, xp + wItemCur / 2, wItemCur / 2 + yp + 11, 33);
                }
            }
        	}
        	// yp grows for every entry, painted or not, so later rows stay in place.
        	yp += wItemCur;
            // The passive header follows the last of the first indexPassive entries; if
            // indexPassive is 0 no header is drawn.
            if (j == indexPassive - 1) {
            	Font3dWhite(g,T.skillPassive + ": " + numCurrentPassive + "/" + Player.numPassive, xp, wItemCur/2 + yp-6, 0);
                yp += wItemCur;
            }
        }
        
        GameCanvas.resetTrans(g);
        // Overlays (scroll bar, info popup, commands) only paint while type tab 1 has focus.
        if(GameCanvas.currentScreen.setCurTypetab((byte) 1))
        {
        	if(list.cmxLim > 0)
                scrSkill.paint(g);
        	if (isShowInfo && skillCur!= null) ShowInfo(g, skillCur, null, (byte) 0, xInfo,yInfo, skillCur.typeSkill == 1 || skillCur.typeSkill == 4);
    		if(vecCmd!= null && GameCanvas.getShowCmd())
    			for(int i= 0; i < vecCmd.size();i++)
    			{
    				iCommand cmd = (iCommand)vecCmd.elementAt(i);
    				cmd.paint(g, cmd.xCmd, cmd.yCmd);
    			}
    		super.paint(g);    
        }
   
    }
    
    /**
     * Clips to the inner list area and shifts by the scroll offset, so rows are drawn in list
     * coordinates.
     */
    public void setClip(mGraphics g)
    {
    	GameCanvas.resetTrans(g);
        g.setClip(xCurBegin +2, yCurBegin + 1, wCur - 4, hCur -1-miniItem -1);
    	g.translate(xCurBegin ,yCurBegin);
    	g.translate(0, -list.cmx);
    }
    
    
    public void paintSelect(mGraphics g)
    {
    	// Rows start after the title row and, from indexPassive on, after the header too; e.g.
    	// IdSelect 3, indexPassive 2, wItemCur 32 gives y = 96+64 = 160, framed with 1-pixel
    	// lines.
    	int value = wItemCur;
    	if(IdSelect >= indexPassive)
    		value += wItemCur;
    	g.setColor(-330796);
    	g.fillRect(miniItem/2, IdSelect*wItemCur + value, 1, wItemCur);
    	g.fillRect(wCur-miniItem/2-1, IdSelect*wItemCur + value, 1, wItemCur);
    	g.fillRect(miniItem/2+1, IdSelect*wItemCur + value-1, wCur-miniItem-1, 1);
    	g.fillRect(miniItem/2+1, IdSelect*wItemCur + value + wItemCur, wCur-miniItem-1, 1);
    }
    
    
    @Override
    public void update() {
    	// The camera is compared before and after moveCamera; any scrolling or dragging hides the
    	// info popup, otherwise it keeps updating.
    	int pre = list.cmx;
    	list.moveCamera();
    	scrSkill.setYScrool(list.cmx, list.cmxLim);
    	if(pre != list.cmx ||  list.pointerIsDowning)
    	{
    		isShowInfo = false;
    	}
    	else
    	if(skillCur != null)
        	updateShowInfo();
    	marName.update2();
    }

    Skill_Info skillCur;

    @Override
    public void updatekey() {
    	boolean iskey = false;
    	if(GameCanvas.keyMove(1))
    	{
    		IdSelect --;
    		GameCanvas.ClearkeyMove(1); 
    		iskey = true;
    	}
    	else
    	if(GameCanvas.keyMove(3))
    	{
    		IdSelect ++;
    		GameCanvas.ClearkeyMove(3);
    		iskey = true;
    	}
    	// Left or right hands focus back to type tab 0.
    	if(GameCanvas.keyMove(0) || GameCanvas.keyMove(2))
    	{
    		GameCanvas.currentScreen.setTypeTab((byte) 0);
    		GameCanvas.ClearkeyMove(0);
    		GameCanvas.ClearkeyMove(2);
    	}
    	
    	if(iskey)
    	{
    		IdSelect = MainScreen.resetSelect(IdSelect, Player.vecListSkill.size()-1, false);
        	// A negative result from resetSelect clears skillCur.
        	if(IdSelect >= 0)
        	{
            	if(GameCanvas.isTouchNoOrPC())
            	{
            		// Scroll target puts the selected row near mid-view, e.g. IdSelect 4, wItemCur
            		// 32, hCur 200 gives 192-100 = 92, plus one row past the passive header.
            		int x = (IdSelect + 2) * wItemCur - hCur /2; 
                	if(IdSelect >= indexPassive)
                		x += wItemCur;
                	list.setToX(x);
            	}
                getSkillCur();
            	isShowInfo = false;
        	}
        	else
        	{
        		skillCur = null;
        	}
    	}
        super.updatekey();
        
        
        updatekeyPC();
        
    }

    @Override
    public void updatePointer() {
        list.update_Pos_UP_DOWN();
        if(GameCanvas.isPointerSelect && Player.vecListSkill.size() > 0 && GameCanvas.isPoint(xCurBegin, yCurBegin, wCur, hCur))
        {
        	// Maps the touch to a layout row through the scroll offset, ignoring the title and
        	// header rows; e.g. offset 150+50 = 200 gives row 6, and with indexPassive 3 that is
        	// skill 4.
        	int id = (GameCanvas.py  - yCurBegin + list.cmx) / wItemCur;
        	if(id != 0 && id != indexPassive + 1) //title
        	{
        		if(id > indexPassive)
        			id -=2;
        		else
        			id --;
                if (id != IdSelect) {
                	if(id >= 0 && id < Player.vecListSkill.size())
                	{
                        IdSelect = id;
                        getSkillCur();
                	}
                }
        	}
        	// The select is consumed so no other handler acts on the same tap.
        	GameCanvas.isPointerSelect = false;
        }
        if(vecCmd!= null)
		for(int i= 0; i < vecCmd.size();i++)
		{
			 iCommand cmd = (iCommand)vecCmd.elementAt(i);
			 cmd.updatePointer();
		}
    	super.updatePointer();
    }
    
    Scroll scrSkill = new Scroll();
    
    ListNew listLong;
    ListNew list;
    
    public void getSkillCur()
    {
    	if(IdSelect < 0 || IdSelect >= Player.vecListSkill.size()) return;
        Skill_Info ss = (Skill_Info) Player.vecListSkill.elementAt(IdSelect);
        // Unlearned entries select no skill; commands and marquee text reload only when the
        // selected skill changes.
        if(ss.Lv_RQ == -1)
        {
        	skillCur = null;
        	return;
        }
        if (skillCur == null || skillCur != ss) {
            skillCur = ss;
            if(skillCur != null)
            {
            	setPosCmd(skillCur.getActionInven());
            }
            marName.setdata(ss.name, mFont.tahoma_7b_black);
        }
    }
    
    @Override
	public void setPosInfo() {
    	// skillCur is read first, so a skill must already be selected; the popup goes right of the
    	// tab, level with the selected row minus the scroll.
    	if(skillCur.Lv_RQ != -1)
    	{
    	if(skillCur != null) skillCur.setVecInfo(skillCur.wInfo);
        setPosInfo(skillCur,xCurBegin + wTab, yCurBegin + (IdSelect + 1)*wItemCur - list.cmx + 1 + miniItem*2);
    	}
	}
    
    public void setPosCmd(mVector vec)
    {
    	left = null;
    	center = null;
    	vecCmd.removeAllElements();
    	// Soft keys and vecCmd are always cleared first, and nothing more is set when vec is null
    	// or bigInfo is positive.
    	if(vec == null || MainTab.bigInfo > 0) return;
    	// Touch keeps the vector and places each command by index, with the first two also as
    	// okCMD and menuCMD; otherwise the first two become center and left, and vecCmd stays
    	// empty.
    	if(GameCanvas.isTouch) {
    		vecCmd = vec;
    		iCommand cmd;
    		for(int i = 0;i < vecCmd.size();i++)
    		{
    			 cmd = (iCommand)vecCmd.elementAt(i);
    			 cmd = AvMain.setPosCMD(cmd,i);
    			 if(i == 0) okCMD = cmd;
    			 if(i == 1) menuCMD = cmd;
    		}
    	}
    	else
    	{
    		iCommand cmd;
    		for(int i = 0;i < vec.size();i++)
    		{
    			 cmd = (iCommand)vec.elementAt(i);
    			 if(i == 0) center = cmd;
    			 if(i == 1) left = cmd;
    		}
    	}
    }
    
    /**
     * Field initializers run before the constructor body, so the constructor's marquee replaces
     * this one.
     */
    MarqueeText marName = new MarqueeText(0);
}
