/*
 * Shows a modal grid of numbered cells, one for each byte of a status array, so the player can
 * pick an area or a market page. setinfoChangeArea must run first: it sizes and centres the grid,
 * builds the scrolling list and creates the commands. Each frame, update scrolls the camera and
 * handles key navigation and pointer hits. paint draws every cell, with its label coloured by
 * status. commandPointer sends the chosen index through GlobalService and closes the dialog.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class MsgArea extends MsgDialog {

    /**
     * maxItemW is the number of columns and hItem the row height in pixels; sizeButton is the
     * drawn square and sizeBanner the title banner width.
     */
    int maxItemW = 0, hItem,
            sizeButton, sizeBanner;

    public static final byte TYPE_AREA = 0, TYPE_PAGE_MARKET = 1;

    byte typePaintArea = 0;
    /**
     * One byte per cell; paint gives values 1, 2 and 3 their own label colours, and any other
     * value gets the default colour.
     */
    byte[] mStatus;
    iCommand cmdSelect;

    public void setinfoChangeArea(byte[] mstatus, byte type) {
        this.mStatus = mstatus;
        typePaintArea = type;
        nameDialog = T.Area;
        if (type == TYPE_PAGE_MARKET) {
            nameDialog = T.page;
        }
        fontDia = mFont.tahoma_7_black;
        beginDia();
        wShowPaper = 5;
        wItem = 30;
        hItem = 30;
        sizeButton = 24;
        sizeBanner = 120;
        maxItemW = 5;
        // Columns are capped at 5 and at the entry count, so 3 entries make a single 3-column row.
        if (maxItemW > mstatus.length) {
            maxItemW = mstatus.length;
        }
        // This list has zero scroll range; it is replaced below when the grid is taller than 140
        // pixels.
        list = new ListNew(xDia, yDia, wDia, hDia, 0, 0, 0, true);
        // For example, 3 columns times 30 is 90, which is raised to the 120 minimum; the banner is
        // then clamped to 120 - 20 = 100.
        wDia = maxItemW * wItem;
        if (wDia < 120) {
            wDia = 120;
        }
        if (sizeBanner > wDia - 20) {
            sizeBanner = wDia - 20;
        }
        maxWShow = wDia;
        xDia = GameCanvas.hw - wDia / 2;

        // Row count is the entry count divided by columns, rounded up: 12 entries in 5 columns
        // give 11/5+1 = 3 rows, so 90 pixels.
        hDia = ((mstatus.length - 1) / maxItemW + 1) * hItem;

        cmdSelect = new iCommand(T.select, 0, this);
        cmdClose = new iCommand(T.close, 1, this);
        // Taller grids are clipped to 140 pixels and the list gets the overflow as scroll range;
        // for example, 8 rows of 240 pixels give 100.
        if (hDia > 140) {
            int hmax = hDia;
            hDia = 140;
            yDia = GameCanvas.hh - hDia / 2 - 5;
            list = new ListNew(xDia, yDia, wDia, 140, 0, 0, hmax - hDia, true);

        } else {
            yDia = GameCanvas.hh - hDia / 2 - 5;
        }

        // On key devices select and close map to the soft keys; on touch devices the close button
        // sits at the banner's right end.
        if (!GameCanvas.isTouch) {
            right = cmdClose;
            left = cmdSelect;
        } else {
            if (GameCanvas.isTouchNoOrPC()) {
                idSelect = 0;
            } else {
                idSelect = -1;
            }
            cmdClose.setPos(xDia + maxWShow / 2 + sizeBanner / 2, yDia - 20 + 8, MainTab.fraCloseTab, "");
        }

        backCMD = cmdClose;
        okCMD = cmdSelect;
        GameCanvas.isPointerSelect = false;
    }

    @Override
    public void commandPointer(int index, int subIndex) {
        switch (index) {
            case 0:
                // If nothing is focused (-1) or the index is out of range, nothing is sent, but
                // the dialog still closes.
                if (idSelect >= 0 && idSelect < mStatus.length) {
                    if (typePaintArea == TYPE_AREA) {
                        GlobalService.gI().Select_Area((byte) 0, (byte) idSelect);
                    } else if (typePaintArea == TYPE_PAGE_MARKET) {
                        // The market tab's selected index is sent only when that tab is the
                        // current screen; otherwise -1 is sent.
                        byte indexM = -1;
                        if (GameCanvas.currentScreen == GameCanvas.tabMarketScr) {
                            indexM = (byte) GameCanvas.tabMarketScr.idSelect;
                        }
                        GlobalService.gI().Market((byte) 1, indexM, (short) idSelect);
                    }
                }
                GameCanvas.end_Dialog();
                break;
            case 1:
                GameCanvas.end_Dialog();
                break;
        }
        super.commandPointer(index, subIndex);
    }

    @Override
    public void paint(mGraphics g) {
        GameCanvas.resetTrans(g);
        int ypaint = yDia + 4, xpaint = xDia + 4;
        paintPaper(g, xDia - 5, yDia - 32, maxWShow + 10, hDia + 44, maxWShow + 10);
        g.setColor(-805042);
        g.fillRoundRect(xDia + maxWShow / 2 - sizeBanner / 2, yDia - 20, sizeBanner, 16, 4, 4);
        FontBorderColor(g, nameDialog, xDia + maxWShow / 2, yDia - 18, 2, 6, 5);
        g.setClip(GameCanvas.hw - maxWShow / 2, yDia, maxWShow, hDia);
        // Shifts drawing up by the list scroll offset so rows move inside the clip set above.
        g.translate(0, -list.cmx);
        for (int i = 0; i < mStatus.length; i++) {
            // Cell i goes to column i % maxItemW and row i / maxItemW; for example, i=7 with 5
            // columns is column 2, row 1, labelled "8".
            AvMain.paintRectButton(g, xpaint + (i % maxItemW) * wItem, ypaint + (i / maxItemW) * hItem, sizeButton, sizeButton, idSelect == i ? 1 : 0);
            byte color = 1;
            if (mStatus[i] == 1) {
                color = 3;
            } else if (mStatus[i] == 2) {
                color = 6;
            } else if (mStatus[i] == 3) {
                color = 2;
            }
            String s = "" + (i + 1);
            FontBorderColor(g, s, (i % maxItemW) * wItem + xpaint + sizeButton / 2,
                    (i / maxItemW) * hItem + ypaint + GameCanvas.hText / 2,
                    2, color, 7);
        }

        GameCanvas.resetTrans(g);
        paintCmd(g);
        if (GameCanvas.isTouch) {
            cmdClose.paint(g, cmdClose.xCmd, cmdClose.yCmd);
        }
    }
    public int timePaintfocus = 0;

    @Override
    public void update() {
        list.moveCamera();
        updatekey();
        updatePointer();
        // A tap highlights a cell for 10 frames, after which touch devices drop the focus.
        if (timePaintfocus > 0) {
            timePaintfocus--;
            if (timePaintfocus == 0) {
                if (GameCanvas.isTouch) {
                    idSelect = -1;
                }
            }
        }
    }

    @Override
    public void updatekey() {
        boolean isKey = false;
        if (GameCanvas.keyMove(2)) {
            idSelect++;
            GameCanvas.ClearkeyMove(2);
            isKey = true;
        } else if (GameCanvas.keyMove(0)) {
            idSelect--;
            GameCanvas.ClearkeyMove(0);
            isKey = true;
        } else if (GameCanvas.keyMove(3)) {
            idSelect += maxItemW;
            GameCanvas.ClearkeyMove(3);
            isKey = true;
        } else if (GameCanvas.keyMove(1)) {
            idSelect -= maxItemW;
            GameCanvas.ClearkeyMove(1);
            isKey = true;
        } else if (GameCanvas.keyMyHold[5]) {
            cmdSelect.perform();
            GameCanvas.clearKeyHold(5);
        }

        if (isKey) {
            // resetSelect bounds the moved index against the last entry, and the camera then
            // centres the selected row vertically.
            idSelect = resetSelect(idSelect, mStatus.length - 1, true);
            list.setToX((idSelect / maxItemW) * hItem - hDia / 2);
        }

        super.updatekey();
    }

    @Override
    public void updatePointer() {
        cmdClose.updatePointer();
        if (GameCanvas.isPointerDown && GameCanvas.isPoint(xDia, yDia, wDia, hDia)) {
            // Maps the pointer to a cell using the column from the x offset and the row from the y
            // offset plus scroll; an x offset of 65 and a scrolled y of 40 give 2 + 1*5 = 7.
            int value = ((GameCanvas.px - xDia) / wItem) + ((GameCanvas.py - yDia + list.cmx) / hItem) * maxItemW;
            if (value >= 0 && value < mStatus.length) {
                idSelect = value;
                timePaintfocus = 10;
            }
        }
        // Dragging clears the focus so that scrolling does not leave a cell highlighted.
        if (GameCanvas.isPointerMove) {
            timePaintfocus = 0;
            idSelect = -1;
        }
        if (GameCanvas.isPointSelect(xDia, yDia, wDia, hDia)) {
            int value = ((GameCanvas.px - xDia) / wItem) + ((GameCanvas.py - yDia + list.cmx) / hItem) * maxItemW;
            if (value >= 0 && value < mStatus.length) {
                cmdSelect.perform();
            }
            // Clearing the flag makes one tap perform select at most once.
            GameCanvas.isPointerSelect = false;
        }
        list.update_Pos_UP_DOWN();
        super.updatePointer();
    }
}
