/*
 * Shows a dialog for combining items, in which mItem[0] is the result slot, right of centre, and
 * mItem[1..] are ingredients stacked left of centre. The player can enter a quantity, numJoin,
 * that scales the displayed ingredient counts. setInfoJoin lays out the dialog and its commands,
 * and confirming sends Split_Item with type 1. setItemJoin then stores the returned result and
 * sets Step to 1. During Step 1, updateStep plays effects that fly from each ingredient into the
 * result, then switches to Step 2 with only the again and close commands. Key and pointer input
 * are ignored during Step 1. Running effects are kept in vecEff and dropped once they stop.
 */
package JavaCode.Screen;

import JavaCode.Component.InputDialog;
import JavaCode.Component.MainTab;
import JavaCode.Component.iCommand;
import JavaCode.Eff.MainEffect;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.MainItem;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

public class ScreenJoinItem extends MainScreen{
    public static ScreenJoinItem instance;
    mVector cmdList;
    iCommand cmdAgain,cmdInputNum;
    iCommand cmdOk,cmdClose;
    MainItem mItem[];
    int[][] posItem;
    int xDia,yDia,wDia,hDia,hItem,wItem;
    int idCommand;
    String strinfo[];
    InputDialog input;
    mVector vecEff=new mVector();

    /**
     * Multiplies each ingredient's numPotion when paint draws the counts.
     */
    public short numJoin=1;
    /**
     * Step 0 is waiting for input, 1 is the combine animation and 2 is finished.
     */
    int Step=0;
    int tickStep=0;//tick gia lap
    /**
     * A value of 0 means the burst toward the result has not fired yet; otherwise it holds the
     * tick at which the result effect fires.
     */
    int tickStop=0;//tick dung
    /**
     * A null or empty array returns at once and leaves the earlier layout in place. The width is
     * clamped to 190..210, and wItem drops to 20 below 210; for example, w=320 gives 210 and 28,
     * while w=176 gives 190 and 20. hDia is (lines+1)*hText plus 40 for each ingredient beyond the
     * first, plus one button row and 40 more, and touch-or-PC adds a second button row.
     */
    public void setInfoJoin(String info,MainItem[] mItem){
        if(mItem==null||mItem.length==0){
            return;
        }
        this.mItem=mItem;
        cmdList=new mVector();
        
        cmdInputNum=new iCommand(T.soluong,3,this);
        cmdList.addElement(cmdInputNum);
        cmdOk=new iCommand(T.join,1,this);
        cmdList.addElement(cmdOk);
        cmdClose=new iCommand(T.close,0,this);
        cmdList.addElement(cmdClose);
        cmdAgain=new iCommand(T.gheptiep,4,this); 
        wDia=GameCanvas.w;
        if(wDia>210){
            wDia=210;
        }
        if (wDia<190) {
            wDia=190;
        }
        hItem=40;
        wItem=28;
        if(wDia<210){
            wItem=20;
        }

        strinfo = mFont.tahoma_7_black.splitFontArray(info,wDia-20);
        hDia=(strinfo.length+1)*GameCanvas.hText+(mItem.length-1)*hItem+iCommand.hButtonCmdNor+40;
        if(GameCanvas.isTouchNoOrPC()){
            hDia+=iCommand.hButtonCmdNor;
        }
        xDia=GameCanvas.hw-wDia/2;
        yDia=GameCanvas.hh-hDia/2-5;
        int xtest=xDia+wDia/2;
        int ytest=yDia+(strinfo.length+1)*GameCanvas.hText+15;
        posItem=mSystem.new_M_Int(mItem.length,2);
        // The result slot sits halfway down the ingredient column; with 3 items it is at ytest+40,
        // between the ingredients at ytest+20 and ytest+60.
        posItem[0][0]=wDia/4+xtest-wItem/2;
        posItem[0][1]=(mItem.length-1)*hItem/2+ytest;
        for (int i = 1; i <mItem.length; i++) {
            posItem[i][0]=xtest-wDia/4-wItem/2;
            posItem[i][1]=(i-1)*hItem+ytest+hItem/2;
        }
        //them command
        idCommand=0;
        
        // Outside touch-or-PC the close command is an icon in the top corner. Otherwise it sits
        // below the two buttons and becomes backCMD, and cmdInputNum starts highlighted to match
        // idCommand 0.
        if (!GameCanvas.isTouchNoOrPC()) {
             cmdInputNum.setPos(xDia+wDia/2-iCommand.wButtonCmd/2-10,yDia+hDia-iCommand.hButtonCmdNor/2-5, null,cmdInputNum.caption);
             cmdOk.setPos(xDia+wDia/2+iCommand.wButtonCmd/2+10,yDia+hDia-iCommand.hButtonCmdNor/2-5, null,cmdOk.caption);

            cmdClose.setPos(xDia+wDia-10,yDia+20, MainTab.fraCloseTab,"");
           }else{
             cmdInputNum.setPos(xDia+wDia/2-iCommand.wButtonCmd/2-10,yDia+hDia-iCommand.hButtonCmdNor/2-10-iCommand.hButtonCmdNor, null,cmdInputNum.caption);
                 cmdInputNum.isSelect = true;
             cmdOk.setPos(xDia+wDia/2+iCommand.wButtonCmd/2+10,yDia+hDia-iCommand.hButtonCmdNor/2-10-iCommand.hButtonCmdNor, null,cmdOk.caption);                 
             
             cmdClose.setPos(xDia+wDia/2,yDia+hDia+iCommand.hButtonCmdNor/2-10-iCommand.hButtonCmdNor, null,cmdClose.caption);
                 cmdInputNum.isSelect = true;
             backCMD = cmdClose;
           }

        Step=0;
        numJoin=1;
    }
    /**
     * The server's item replaces slot 0 and stays hidden until the animation ends. Ingredient
     * counts are scaled by the result's numPotion when ishardcode is 0, and by numJoin otherwise.
     * Step is set to 1 even when mItem is empty.
     */
    public void setItemJoin(MainItem item,byte ishardcode){
        if(mItem!=null&&mItem.length>0){

            mItem[0]=item;
            mItem[0].isRemove=true;
            for(int i=1;i<mItem.length;i++){
                if (ishardcode == 0) {
                    mItem[i].numPotion*=mItem[0].numPotion;
                } else {
                    mItem[i].numPotion*=numJoin;
                }
            }
        }
        Step=1;
    }
    @Override
    public void commandPointer(int index, int subIndex) {
        switch(index)
        {
        case 0:// dong
            if(lastScreen!=null){
                lastScreen.Show(lastScreen.lastScreen);
            }else{
                GameCanvas.gameScr.Show();
            }
            break;
        case 1:// confirm
            if(numJoin<=0){
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.chuanhapsoluong);
            }else{
                GameCanvas.end_Dialog();
                GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
                GlobalService.gI().Split_Item((byte) 1, (byte) 1, mItem[0].ID, mItem[0].typeObject, numJoin);//JOIN ITEM IS TYPE 1
            }

            break;
        case 2:
            if(mItem[0]!=null){
                // Text that does not parse, or a value of zero or less, leaves t at 1. The short
                // cast wraps, so "70000" becomes 4464 and is kept.
                short t=1;
                try{
                    t=(short)Integer.parseInt(input.tfInput.getText());
                    if (t<=0) {
                        t=1;
                    }
                }catch(Exception e){

                }
                numJoin=t;
                GameCanvas.end_Dialog();
            }
            break;
        case 3:
            // The dialog's confirm command uses index 2, so the entered text comes back through
            // case 2 above.
            input=GameCanvas.Start_Input_Dialog(T.nhapsoluongmuonghep, new iCommand(T.strconfirm, 2, 0, this), true,T.joinItem);
            GameCanvas.currentDialog=input;
            break;
        case 4:
            GameCanvas.end_Dialog();
            // The again command sends action 4 with zeroed item arguments.
            GlobalService.gI().Split_Item((byte) 1, (byte) 4, (short)0, (byte)0, (short)0);
            break;
        default:
            super.commandPointer(index, subIndex);
            break;
        }
    }
    @Override
    public void paint(mGraphics g) {
        if(lastScreen!=null) lastScreen.paint(g);
        GameCanvas.resetTrans(g);
        int ypaint=yDia;
        int xText=xDia+15;
        paintPaper(g, GameCanvas.hw-wDia/2, ypaint, wDia, hDia,wDia);
        Interface_Game.paintNumMess(g, -Interface_Game.xNumMess+8, -Interface_Game.yNumMess+3);
        g.setClip(GameCanvas.hw-wDia/2,0,wDia,GameCanvas.h);
        ypaint+=12;
        g.setColor(-2573687);
        g.fillRoundRect(xDia+10, ypaint,wDia-20,16,4,4);
        ypaint+=3;
        mFont.tahoma_7b_red.drawString(g,T.joinItem,xDia+wDia/2,ypaint,2);
        ypaint+=GameCanvas.hText;
        for (int j = 0; j < strinfo.length; j++) {
            mFont.tahoma_7_black.drawString(g, strinfo[j], GameCanvas.w/2, ypaint+10, 2);
            ypaint+=GameCanvas.hText;
        }
        if(Step==0){
            // The arrow image is loaded lazily, so on the first frame it is created but not drawn;
            // it appears from the next frame and only in Step 0.
            if(AvMain.imgJoin==null){
                AvMain.imgJoin=mImage.createImage("/interface/muiten.png");
            }else{
                g.drawImage(AvMain.imgJoin,xDia+wDia/2,posItem[0][1]+wItem/2,3);
            }
        }
        int j;
        for (j = 0; j < posItem.length; j++) {
            paintRect(g,posItem[j][0], posItem[j][1],wItem,wItem, (byte) 1,3);
            // Slots flagged isRemove are drawn empty, which hides the ingredients after the burst
            // and the result until it is revealed.
            if(mItem[j]!=null&&!mItem[j].isRemove){
                mItem[j].paintColor(g, posItem[j][0]+wItem/2, posItem[j][1]+wItem/2,wItem-1);
                mItem[j].paintAllItem_Num1(g, posItem[j][0]+wItem/2, posItem[j][1]+wItem/2,wItem,0,mItem[j].colorName,(short)(mItem[j].numPotion*numJoin));
            }
        }

        if(cmdList!=null){
            for (j = 0; j < cmdList.size(); j++) {
                iCommand cmd=(iCommand) cmdList.elementAt(j);
                 cmd.paint(g, cmd.xCmd, cmd.yCmd);
            }
        }
        GameCanvas.resetTrans(g);
        MainEffect eff;
        for (j = 0; j < vecEff.size(); j++) {
            eff=(MainEffect) vecEff.elementAt(j);
            if(eff.levelPaint>-1){
                eff.paint(g);
            }
        }
    }
    @Override
    public void update() {
        if(lastScreen!=null) lastScreen.update();
        // Input is polled only when no dialog is open, so keys pressed in the quantity dialog do
        // not also drive these commands.
        if(GameCanvas.currentDialog==null){
            updatekey();
            updatePointer();
        }
        updateStep();
        MainEffect eff;
        for (int i = 0; i < vecEff.size(); i++) {
            eff=(MainEffect) vecEff.elementAt(i);
            eff.update();
            if(eff.isStop){
                vecEff.removeElement(eff);
                // Stepping back after an in-place removal keeps the loop from skipping the next
                // effect.
                i--;
            }
        }
    }
    private void updateStep(){
        // Every Step 1 tick clears the command list and numJoin until tickStep reaches a multiple
        // of 10. That tick fires effect 78 from each ingredient to the result, hides the
        // ingredients and sets tickStop; for wDia=210 this is 10+11+105/8 = 34.
        if(Step==1){
            tickStep++;
            if (tickStop==0) {
                cmdList.removeAllElements();
                // numJoin returns to 1 because the ingredient counts were already scaled in
                // setItemJoin, and paint multiplies them again.
                numJoin=1;
                if(tickStep%10==0){
                    mSound.playSound(26, mSound.volumeSound);
                    mSound.playSound(27, mSound.volumeSound);
                    for (int i = 1; i < posItem.length; i++) {
                        vecEff.addElement(GameScreen.createEffEnd((short)78, 0, posItem[i][0]+wItem/2, posItem[i][1]+wItem/2, posItem[0][0]+wItem/2, posItem[0][1]+wItem/2));
                        mItem[i].isRemove=true;
                    }
                    tickStop=tickStep+11+wDia/2/8;
                    return;
                }
            }else{
                // At tickStop, effect 53 plays on the result slot, the counters reset and the
                // result is shown again. The command list becomes again and close.
                if(tickStep>=tickStop){
                    mSound.playSound(26, mSound.volumeSound);
                    vecEff.addElement(GameScreen.createEffEnd((short)53, 0, posItem[0][0]+wItem/2, posItem[0][1]+wItem/2, posItem[0][0]+wItem/2, posItem[0][1]+wItem/2));
                    Step=2;
                    tickStep=0;
                    tickStop=0;
                    numJoin=1;
                    if(mItem!=null&&mItem.length>0){
                        mItem[0].isRemove=false;
                    }
                    cmdList.removeAllElements();                 
                    cmdList.addElement(cmdAgain);
                    cmdList.addElement(cmdClose);
                    idCommand=0;
                    if (!GameCanvas.isTouchNoOrPC()) {
                       cmdAgain.setPos(xDia+wDia/2,yDia+hDia-iCommand.hButtonCmdNor/2-5, null,cmdAgain.caption);
                    }else{
                       cmdAgain.setPos(xDia+wDia/2-iCommand.wButtonCmd/2-10,yDia+hDia-10-iCommand.hButtonCmdNor, null,cmdAgain.caption);
                           cmdAgain.isSelect = true;
                       cmdClose.setPos(xDia+wDia/2+iCommand.wButtonCmd/2+10,yDia+hDia-10-iCommand.hButtonCmdNor, null,cmdClose.caption);
                    }
                }
            }
        }
    }
    @Override
    public void updatekey() {
        if(Step==1){ return; }
        if(cmdList!=null){
            int size=cmdList.size();
            if (GameCanvas.isTouchNoOrPC()&&size>0) {//Ban phim
                int t=idCommand;
                if (GameCanvas.keyMove(0))
                {
                    idCommand--;
                    GameCanvas.ClearkeyMove(0);
                }
                else if (GameCanvas.keyMove(2))
                {
                    idCommand++;
                    GameCanvas.ClearkeyMove(2);
                }
                idCommand=resetSelect(idCommand, size-1, false);
                iCommand cmd=(iCommand) cmdList.elementAt(idCommand);
                if (cmd.caption.length() == 0) {
                        idCommand = 0;
                }
                if (t != idCommand && GameCanvas.isTouchNoOrPC()) {
                    for (int i = 0; i < size; i++) {
                        cmd =  (iCommand) cmdList.elementAt(i);
                        if(i == idCommand){
                                cmd.isSelect = true;
                        }else{
                                cmd.isSelect = false;
                        }
                    }
                }
            }
        }
        if(GameCanvas.keyMyHold[5])
        {
            GameCanvas.clearKeyHold(5);
            if(cmdList!=null&&idCommand<cmdList.size()){
                ((iCommand) cmdList.elementAt(idCommand)).perform();
            }
        }
        updatekeyPC();
    }
    @Override
    public void updatePointer() {
        // Taps are ignored while the combine animation runs.
        if(Step==1){ return; }
        if(cmdList!=null)
        for (int i = 0; i < cmdList.size(); i++) {
            iCommand cmd=(iCommand)cmdList.elementAt(i);
            cmd.updatePointer();
        }
    }
    @Override
    public boolean keyBack()
    {
        if(!super.keyBack()&&cmdClose!=null)
            cmdClose.perform();
        return false;
    }


}
