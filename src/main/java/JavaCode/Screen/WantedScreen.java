/*
 * Shows a card over the previous screen for one entry of a list of InfoMemList members, and lets
 * the player step left or right through the list with keys or by tapping either half of the
 * screen. The constructor centers a box of wWanted by hWanted and binds the close command to the
 * right soft key. paint and update call lastScreen first, so the screen underneath keeps drawing
 * and running beneath the card. idSelect is shared by painting and input, and it only moves while
 * it stays within the list.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.NumberDam;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class WantedScreen extends MainScreen {
    public static WantedScreen instance;
    
    int idSelect;
    mVector vecList = new mVector();
    byte page;
    byte maxpage;
    
    int w;
    int h;
    int x;
    int y;
    
    iCommand cmdClose;
    
    public WantedScreen() {
        
    }

    public WantedScreen(mVector vec, byte page, byte maxpage) {
        this.page = page;
        this.maxpage = maxpage;
        vecList = vec;
        
        w = wWanted;
        h = hWanted;
        
        // Centers the box on the canvas, e.g. hw 120 and w 200 give x 20.
        x = GameCanvas.hw - w / 2;
        y = GameCanvas.hh - h / 2;
        
        cmdClose = new iCommand(T.close, -1, this);
        cmdClose = setPosCMD(cmdClose, 2);
        right = cmdClose;
    }
    
    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {
            // Index -1 is the close command's index; it reopens lastScreen, passing that screen's
            // own lastScreen as its back target.
            case -1: 
                if (lastScreen != null) {
                    lastScreen.Show(lastScreen.lastScreen);
                }
                break;
        }
    }
    
    public void paint(mGraphics g) {
        if (lastScreen != null) {
            lastScreen.paint(g);
        }
        GameCanvas.resetTrans(g);
        
        paintBg(g, x, y);
        
        // The bounds check skips the card contents when the list is empty.
        if (idSelect >= 0 && idSelect < vecList.size()) {
            InfoMemList mem = (InfoMemList) vecList.elementAt(idSelect);
            paintInfo(g, mem, x, y, w, h);
        }
        
        super.paintCmd(g);
    }
    
    public static void paintInfo(mGraphics g, InfoMemList mem, int xpaint, int ypaint, int wpaint, int hpaint) {
        if (mem != null) {
            // Offsets are measured from the box's top: the character is drawn at 80, the name at
            // 102 and the bounty at 130.
            FontBorderColor(g, mem.name, xpaint + wpaint / 2, ypaint + 102, 2, 0, 8);
            if (mem.charShow != null) {
                mem.charShow.paintCharShow(g, xpaint + wpaint / 2, ypaint + 80, 0, false);
                NumberDam.paintSmallWanted(g, mem.charShow.wanted, wpaint / 2 + xpaint + 4, ypaint + 130);
            }
        }
    }
    
    public void paintBg(mGraphics g, int xpaint, int ypaint) {
        // Picks the background variant: 3 for a single entry, 1 at the first, 0 at the last, 2
        // otherwise; four entries with idSelect 3 give 0.
        byte type = 2;
        if (vecList.size() == 1) {
            type = 3;
        } else if (idSelect == 0) {
            type = 1;
        } else if (idSelect == vecList.size() - 1) {
            type = 0;
        }
        AvMain.paintBG_Wanted(g, xpaint, ypaint, w, h, type);
    }
    
    public void update() {
        if (lastScreen != null) {
            lastScreen.update();
        }
        super.update();
    }
    
    public void updatekey() {
        if (GameCanvas.keyMove(0)) {
            if (idSelect > 0) {
                idSelect--;
            }
            // Clearing the key makes one press move by one entry.
            GameCanvas.ClearkeyMove(0);
        } else if (GameCanvas.keyMove(2)) {
            if (idSelect < vecList.size() - 1) {
                idSelect++;
            }
            GameCanvas.ClearkeyMove(2);
        }
        super.updatekey();
    }
    
    public void updatePointer() {
        super.updatePointer();
        if (GameCanvas.isPointerSelect == true) {
            if (GameCanvas.isPoint(0, 0, GameCanvas.hw, GameCanvas.h)) {
                // Clearing the flag stops the right-half check below from also handling this tap.
                GameCanvas.isPointerSelect = false;
                if (idSelect > 0) {
                    idSelect--;
                }
            }
        }
        
        if (GameCanvas.isPointerSelect == true) {
            if (GameCanvas.isPoint(GameCanvas.hw, 0, GameCanvas.hw, GameCanvas.h)) {
                GameCanvas.isPointerSelect = false;
                if (idSelect < vecList.size() - 1) {
                    idSelect++;
                }
            }
        }
    }
}
