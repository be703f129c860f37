/*
 * Shows a horizontal, scrollable strip of item slots, with an info panel for the selected item,
 * and sends a use request for it. setinfoListItem must run first: it stores the items, builds the
 * close and use commands, sizes and clamps the strip, and creates the ListNew that scrolls it.
 * paint, update and updatePointer then depend on list, listItem and cmdChangeEquip. Each change of
 * selection by key or tap goes through updateInfo, which refreshes itemCur, its info lines and the
 * panel position.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class MsgListItem extends MsgDialog {

    /**
     * Item whose info panel is shown, or null when nothing is selected.
     */
    MainItem itemCur;
    mVector listItem;
	/**
	 * Info lines for itemCur, built by MainItem.getInfoSS.
	 */
	mVector vecInfoSS;
    int xInfo, yInfo;
	/**
	 * Panel size used for positioning when no item gives its own size.
	 */
	int wInfo = 100, hInfo = 40;

    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {

            // Index 3 is cmdChangeEquip. It uses the item at idSelect and closes the dialog.
            case 3:// use item
                MainItem item = (MainItem) listItem.elementAt(idSelect);
                if (item != null) {
                    GlobalService.gI().Use_Item(item.ID, item.typeObject);
                    GameCanvas.end_Dialog();
                }
                break;
            default:
                // Other indices, such as close (-1), are handled by the base dialog.
                super.commandPointer(index, subIndex);
                break;
        }
    }

    public void setinfoListItem(mVector vec, int x, int y, int wItem) {
        listItem = vec;
        // With a null or empty list nothing is set up, including list and the commands.
        if (listItem != null && listItem.size() != 0) {
            cmdClose = new iCommand(T.close, -1, this);
            cmdClose = setPosCMD(cmdClose, 2);
            cmdChangeEquip = new iCommand(T.tabEquip, 3, this);
            cmdChangeEquip = setPosCMD(cmdChangeEquip, 0);
            yDia = y;
            hDia = wItem;
            // One slot per item, capped at whole slots fitting in half the screen: 8 items of
            // width 30 give 240, and with hw 160 this becomes (160 / 30) * 30 = 150, or five
            // slots.
            wDia = listItem.size() * wItem;
            if (wDia > GameCanvas.hw) {
                wDia = (GameCanvas.hw / wItem) * wItem;
            }
            // Centred on x, then kept at least 2 px inside both screen edges.
            xDia = x - wDia / 2;
            if (xDia < 2) {
                this.xDia = 2;
            }
            if (this.xDia + wDia + 2 > GameCanvas.w) {
                this.xDia = GameCanvas.w - wDia - 2;
            }
            // The scroll range is the hidden width; in the example, 240 - 150 = 90.
            this.list = new ListNew(this.xDia, this.yDia, wDia, hDia, 0, 0, listItem.size() * wItem - wDia, true);
            this.wItem = wItem;
            // On keyboard or PC the first item is preselected and the soft keys are bound. On
            // touch nothing is selected until a tap.
            if(GameCanvas.isTouchNoOrPC()){
                idSelect = 0;
                updateInfo();
                right = cmdClose;
                center = cmdChangeEquip;
                backCMD = right;
                okCMD = cmdChangeEquip;
            }else{
                idSelect = -1;
            }

            
        }

    }

    @Override
    public void paint(mGraphics g) {
        GameCanvas.resetTrans(g);
        paintRect(g, this.xDia -2, this.yDia - 2, wDia + 2, hDia + 2, (byte) 1, 2);
        g.setClip(xDia, this.yDia, this.wDia, hDia);
        // Shifts drawing by the camera offset so slot i can be placed at xDia + wItem * i.
        g.translate(-list.cmx, 0);
        // Draws only the visible slots plus one on each side: cmx 65 and wItem 30 give indices 1
        // to 7. The bounds check skips indices outside the list.
        int min = (list.cmx / wItem) - 1;
        int max = min + (this.wDia / wItem) + 2;
        for (int i = min; i < max; i++) {
            if (i >= 0 && i < listItem.size()) {
                MainItem item = (MainItem) listItem.elementAt(i);
                item.paintColor(g, this.xDia + (wItem / 2) + (wItem * i), this.yDia + (hDia / 2), wItem - 3);
                item.paintEffSub(g, xDia + (wItem / 2) + (wItem * i), this.yDia + hDia / 2, wItem - 2, 1);
                item.paintEff_LvUp(g, xDia + (wItem / 2) + (wItem * i), this.yDia + hDia / 2, wItem - 2, 1);
                paintDrawRect(g, xDia + 1 + (wItem * i), this.yDia + 1 + (hDia / 2) - wItem / 2, wItem - 3, wItem - 3);
                // The selected slot gets two white outlines, one pixel apart.
                if (i == idSelect) {
                    g.setColor(-1);
                    g.drawRect(xDia + (wItem * i) + 1, this.yDia + (hDia / 2) - wItem / 2 + 1, wItem - 4, wItem - 4);
                    g.drawRect(xDia + (wItem * i), this.yDia + (hDia / 2) - wItem / 2, wItem - 2, wItem - 2);
                }
            }
        }
        // Removes the camera shift so the info panel and buttons are drawn in screen coordinates.
        GameCanvas.resetTrans(g);
        if (itemCur != null) {
            MainTab.paintInfoEveryWhere(g, itemCur, this.vecInfoSS, (byte) 0, this.xInfo, this.yInfo, wInfo, hInfo, false);
        }
        if (!GameCanvas.menuCur.isShowMenu) {
            paintCmd(g);
        }
        if (cmdList != null) {
            for (int i = 0; i < cmdList.size(); i++) {
                iCommand cmd = (iCommand) cmdList.elementAt(i);
                cmd.paint(g, cmd.xCmd, cmd.yCmd);
            }
        }
    }

    @Override
    public void update() {
        if (this.list != null) {
            this.list.moveCamera();
        }
        updatekey();
        updatePointer();
    }

    @Override
    public void updatekey() {
        boolean iskey = false;
        if (GameCanvas.keyMove(0)) {
            this.idSelect--;
            GameCanvas.ClearkeyMove(0);
            iskey = true;
        } else if (GameCanvas.keyMove(2)) {
            this.idSelect++;
            GameCanvas.ClearkeyMove(2);
            iskey = true;
        }
        // After a key step the index is passed through resetSelect with the last index as its
        // limit. The strip then scrolls so the selected slot sits near the middle: (idSelect + 1)
        // * wItem - wDia / 2.
        if (iskey) {
            this.idSelect = this.resetSelect(idSelect, listItem.size() - 1, false);
            updateInfo();
            this.list.setToX((this.idSelect + 1) * wItem - this.wDia / 2);
        }
        super.updatekey();
        updatekeyPC();
    }

    @Override
    public void updatePointer() {
        this.list.updatePos_LEFT_RIGHT();
        if (GameCanvas.isPointSelect(xDia, this.yDia, this.wDia, hDia)) {
            // Gives the slot under the pointer, counting the scroll: px - xDia = 40 and cmx = 90
            // give 130 / 30 = slot 4. Tapping the already selected slot uses it.
            int value = (GameCanvas.px - xDia + this.list.cmx) / wItem;
            if (value == idSelect) {
                cmdChangeEquip.perform();
            } else if (value >= 0 && value < this.listItem.size()) {
                idSelect = value;
                this.updateInfo();

            }
            // Consumes the tap so the outside-tap check below does not close the dialog.
            GameCanvas.isPointerSelect = false;
        }
        // A tap outside the strip closes the dialog.
        if(GameCanvas.isPointerSelect && !GameCanvas.isPoint(this.xDia,this.yDia,this.wDia,this.hDia))
        {
            cmdClose.perform();
        }
    }

    public void setPosInfo() {
        // Puts the panel just below the strip, aligned to the selected slot's on-screen left edge.
        this.setPosInfo(this.itemCur, this.xDia + (this.idSelect * wItem) - this.list.cmx, this.yDia + hDia + 6);
    }

    public void setPosInfo(MainItem item, int xbe, int ybe) {
        int win = this.wInfo;
        int hin = this.hInfo;
        if (item != null) {
            win = item.wInfo;
            hin = item.hInfo;
        }
        this.xInfo = xbe - win / 2;
        // Keeps the panel 8 px inside the screen and above the command bar. The left and top
        // checks run last, so they win on screens too small for the panel.
        if (this.xInfo + win > GameCanvas.w - 8) {
            this.xInfo = GameCanvas.w - win - 8;
        }
        if (this.xInfo < 8) {
            this.xInfo = 8;
        }
        this.yInfo = ybe;
        if (this.yInfo + hin > GameCanvas.h - GameCanvas.hCommand - 8) {
            this.yInfo = GameCanvas.h - GameCanvas.hCommand - hin - 8;
        }
        if (this.yInfo < 8) {
            this.yInfo = 8;
        }
    }

    public void updateInfo() {
        // An index outside the list clears itemCur, so paint skips the info panel.
        if(idSelect >=0 && idSelect < this.listItem.size()) {
            MainItem item = (MainItem) listItem.elementAt(this.idSelect);
        
            if(item != null) {
                this.itemCur = item;
                this.vecInfoSS = MainItem.getInfoSS(this.itemCur);
                this.setPosInfo();
            }
        }
        else {
            this.itemCur = null;
        }
	
    }
}
