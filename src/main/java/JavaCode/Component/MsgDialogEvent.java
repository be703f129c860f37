/*
 * Shows an event dialog that stacks item images whose frames reflect per-item progress from the
 * server, with two buttons that send an event command byte. setInfoMerryCM must run before paint
 * or updateDataMerry, because it creates mpos and mvalueCM, sizes and places the dialog, and
 * builds the buttons. updateDataMerry then fills mvalueCM and decides whether the final animated
 * layer shows, and paint reads both every frame.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Object.ObjectData;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mGraphics;

public class MsgDialogEvent extends MsgDialog{

    iCommand cmdDoiQua;
    iCommand cmdTrangTri;

    /**
     * One row per drawn layer: image id, number of frames stacked vertically in the image, x and y
     * offset from a point centred on the dialog and 140 pixels below its top, then the drawing
     * anchor.
     */
    int[][] mpos;
    /**
     * Frame index per mpos row; updateDataMerry never writes index 0, so the first layer stays on
     * frame 0.
     */
    int[] mvalueCM;
    /**
     * Set only by updateDataMerry: true when no byte in the last update was zero.
     */
    boolean isFullEventCM = false;

    public void setInfoMerryCM(){
        wDia= 160;
        hDia = 150;
        xDia = GameCanvas.hw - wDia / 2;
        yDia = GameCanvas.hh - hDia / 2 - iCommand.hButtonCmdNor / 2;

        mpos = new int[][]{
            //id | frame | x | y | anchor
            {50,1,0,-8,33,-1},
            {51,2,0,-103,3,0},

            {52,2,-12,-74,3,0},
            {53,2,4,-58,3,0},
            {54,2,-30,-28,3,0},
            {55,2,30,-28,3,0},

            {56,2,10,-83,3,1},
            {57,2,22,-53,3,1},
            {58,2,-19,-47,3,1},
            {59,2,0,-25,3,1},

            {60,2,-18,-8,3,2},
            {61,2,21,-12,3,2},
            {62,2,0,-120,3,3},

            {63,3,0,-8,33,-1}

        };
        cmdList.removeAllElements();
        mvalueCM = new int[mpos.length];

        cmdTrangTri = new iCommand(T.trangtri, 0, this);
        cmdDoiQua = new iCommand(T.doiqua, 1, this);
        cmdClose = new iCommand(T.close, -1, this);

        // Touch screens get the close icon at the top-right corner and the two buttons side by
        // side below the dialog; other devices map the commands to left, centre and right soft
        // keys.
        if (GameCanvas.isTouch) {
            cmdClose.setPos(xDia + wDia - 13, yDia + 13, MainTab.fraCloseTab, "");
            cmdList.addElement(cmdClose);
            if (cmdDoiQua != null) {
                cmdDoiQua.setPos(xDia + wDia / 2 - iCommand.wButtonCmd / 2 - 2, yDia + hDia + iCommand.hButtonCmdNor, null, cmdDoiQua.caption);
                cmdList.addElement(cmdDoiQua);
            }
            if (cmdTrangTri != null) {
                cmdTrangTri.setPos(xDia + wDia / 2 + iCommand.wButtonCmd / 2 + 2, yDia + hDia + iCommand.hButtonCmdNor, null, cmdTrangTri.caption);
                cmdList.addElement(cmdTrangTri);
            }
            backCMD = cmdClose;
            okCMD = cmdDoiQua;
            menuCMD = cmdTrangTri;
        } else {
            left = cmdTrangTri;
            center = cmdDoiQua;
            right = cmdClose;
        }
    }
    @Override
    public void commandPointer(int index, int subIndex) {
        // Cases match the indices given to the iCommand constructors in setInfoMerryCM.
        switch (index) {
            case -1:
                GameCanvas.end_Dialog();
                break;
            case 0:
                GlobalService.gI().cmd_Event((byte) 0);
                break;
            case 1:
                GlobalService.gI().cmd_Event((byte) 1);
                break;
        }
    }

    @Override
    public void paint(mGraphics g) {
        GameCanvas.resetTrans(g);
        int ypaint = yDia + 140;int xpaint = xDia + wDia / 2;
        paintPaper_UpDown(g, xDia- 5, yDia, maxWShow + 10, hDia, maxWShow + 10);
        for (int i = 0; i < mpos.length; i++) {
            MainImage img = ObjectData.getImageAll((short) mpos[i][0], ObjectData.hashImageItemOther, (short) 9000);
            // The last row ignores mvalueCM and cycles its frames with the tick, e.g. tick 20 with
            // 3 frames gives 20 / 4 = 5, 5 % 3 = frame 2.
            if(i == mpos.length -1){
                if (img != null && img.img != null  && isFullEventCM) {
                    // Each frame is a strip of height h divided by the frame count, e.g. a
                    // 60-pixel image with 3 frames gives 20-pixel strips.
                    int hone = img.h / mpos[i][1];
                    g.drawRegion(img.img, 0, ((GameCanvas.gameTick / 4) % mpos[i][1]) * hone, img.w, hone, 0, xpaint + mpos[i][2], ypaint + mpos[i][3], mpos[i][4]);
                }
            }else {
                if (img != null && img.img != null) {
                    int hone = img.h / mpos[i][1];
                    g.drawRegion(img.img, 0, (mvalueCM[i]) * hone, img.w, hone, 0, xpaint + mpos[i][2], ypaint + mpos[i][3], mpos[i][4]);
                }
            }
        }
        GameCanvas.resetTrans(g);
        if (cmdList != null) {
            for (int i = 0; i < cmdList.size(); i++) {
                iCommand cmd = (iCommand) cmdList.elementAt(i);
                cmd.paint(g, cmd.xCmd,cmd.yCmd);
            }
        }
        super.paintCmd(g);
    }
    @Override
    public void update() {
        super.update();
    }

    public void updateDataMerry(byte[] mvalue){
        // Null or empty input keeps the previous frames and full flag.
        if(mvalue == null || mvalue.length == 0) return;
        boolean isFull = true;
        for (int i = 0; i < mvalue.length; i++) {
            // Byte i drives row i + 1; bytes beyond the last row are not stored but still count
            // towards isFull.
            if(i+1 < mvalueCM.length)
                mvalueCM[i+1] = mvalue[i];
            if(mvalue[i] == 0){
                isFull = false;
            }
        }
        isFullEventCM = isFull;
    }
}
