/*
 * A PvP matchmaking panel is drawn over the previous screen. Each server state arrives through
 * setAction, which rebuilds the button list in vecCmd, sets the message lines, starts the slide or
 * the ready countdown, and then lays the buttons out with setPosCmd. Button presses come back to
 * commandPointer by command index and go to the server through GlobalService. Each frame, update
 * moves xMoveEff toward 0 or w/4 and counts timeReady down once per second. paint uses those
 * values to place both characters, the versus image, the ready marks and the text.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Main.LoadImageStatic;
import JavaCode.Model.T;
import JavaCode.Object.MainObject;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class PvPScreen extends MainScreen {
  public static PvPScreen instance;
  public mVector vecCmd = new mVector();
  public short numPlayerWait;

  public String[] mstrShow;

  public MainObject objPvP;

  public static final byte PVP_OPEN = 0;

  public static final byte PVP_FIND = 1;

  public static final byte PVP_FIND_CANCLE = 2;

  public static final byte PVP_FIND_OK = 3;

  public static final byte PVP_READY = 4;

  public static final byte PVP_CANCLE = 5;

  public static final byte PVP_ERROR = 6;

  public boolean isMeReady = false;

  public boolean isOtherReady = false;

  public boolean isfind = false;

  long timeBeginReady = 0;

  public short timeReady = 0;

  public int idCommand;

  public int xMoveEff, vxMoveEff;

  public PvPScreen() {
    // The shared PvP images are loaded only if one of the three is still null, so building the
    // screen again does not reload them.
    if (imgPvpObjdef == null || imgPvpVs == null || imgPvpOk == null)
      LoadImageStatic.LoadImgPvP();
  }

  @Override
  public void setxyPlus12() {
    GameCanvas.xPlus12 = 2;
    GameCanvas.yPlus12 = 2;
  }

  public int w = 180;
  public int h = 190;
  /**
   * x and y are fixed when the object is built, from the canvas size at that moment: they centre
   * the w by h panel, shifted down by half the command bar height.
   */
  public int x = GameCanvas.hw - w / 2;
  public int y = GameCanvas.hh - h / 2 + GameCanvas.hCommand / 2;
  /**
   * Characters stand 78 pixels below the panel top. Names are drawn 55 pixels above that line, and
   * the text block starts half a text row below it.
   */
  public int yPaintChar = y + 78;

  public iCommand cmdFind, cmdCancle, cmdReady, cmdFindCancle;

  {
    // The second argument is the index that commandPointer switches on, so these numbers must stay
    // in step with its cases.
    cmdFind = new iCommand(T.find, 0, this);
    cmdCancle = new iCommand(T.cancel, 1, this);
    cmdReady = new iCommand(T.ready, 2, this);
    cmdFindCancle = new iCommand(T.findCancle, 3, this);
  }

  @Override
  public void commandPointer(int i, int subIndex) {
    // Each case sends a PvP request to the server. Only cancel also changes the screen here,
    // showing lastScreen and passing it its own lastScreen as the screen to return to.
    switch (i) {
      case 0:// find
        GlobalService.gI().PvP(PVP_FIND);
        break;
      case 1:// cancle
        GlobalService.gI().PvP(PVP_CANCLE);
        if (lastScreen != null)
          lastScreen.Show(lastScreen.lastScreen);
        break;
      case 2:// du em
        GlobalService.gI().PvP(PVP_READY);
        break;
      case 3:// huu dang cho
        GlobalService.gI().PvP(PVP_FIND_CANCLE);
        break;
    }
  }

  /**
   * Every action first clears isfind and all buttons, so each case adds exactly the buttons it
   * shows. An action with no case, such as PVP_CANCLE, leaves the panel with no buttons.
   */
  public void setAction(byte action) {
    isfind = false;
    vecCmd.removeAllElements();
    switch (action) {
      case PVP_OPEN:
        xMoveEff = 0;
        vxMoveEff = 0;
        timeReady = 0;
        isMeReady = false;
        isOtherReady = false;
        objPvP = null;
        vecCmd.addElement(cmdFind);
        vecCmd.addElement(cmdCancle);
        setMStr(T.PvPOpen + " " + numPlayerWait
            + T.soluongnguoicho);
        if (PvPScreen.instance != null) {
          PvPScreen.instance.Show(GameCanvas.gameScr);
        }
        break;
      case PVP_FIND:// dang tim kiem
        isfind = true;
        isMeReady = false;
        isOtherReady = false;
        // A positive vxMoveEff makes update slide the characters apart to w/4, and a negative one
        // slides them back to 0.
        vxMoveEff = 5;
        setMStr(T.PvPfind);
        vecCmd.addElement(cmdFindCancle);
        break;
      case PVP_FIND_CANCLE:// dang cho
        isMeReady = false;
        isOtherReady = false;
        vxMoveEff = -5;
        setMStr(T.PvPfindCancle);
        vecCmd.addElement(cmdFind);
        vecCmd.addElement(cmdCancle);
        timeReady = 0;
        break;
      case PVP_FIND_OK:
        // Starts a 30-second countdown that update lowers by one for each second measured from
        // timeBeginReady.
        timeBeginReady = GameCanvas.timeNow;
        timeReady = 30;
        setMStr(T.PvPfindOk);
        vecCmd.addElement(cmdReady);
        vecCmd.addElement(cmdCancle);
        break;
      case PVP_READY:
        // The ready flags must already be set before this action arrives. If neither is set, no
        // buttons remain. Once this player is ready the countdown stops; if only the opponent is
        // ready, Ready and Cancel stay so the player can still answer.
        if (isMeReady && isOtherReady) {
          timeReady = 0;
          setMStr(T.PvPready3);
          break;
        } else if (isMeReady) {
          // cho doi thu
          timeReady = 0;
          setMStr(T.PvPready);
          break;
        } else if (isOtherReady) {
          vecCmd.addElement(cmdReady);
          vecCmd.addElement(cmdCancle);
          setMStr(T.PvPready2);
          break;
        }
        break;
      case PVP_ERROR:
        isMeReady = false;
        isOtherReady = false;
        objPvP = null;
        vxMoveEff = -5;
        vecCmd.addElement(cmdFind);
        vecCmd.addElement(cmdCancle);
        timeReady = 0;
        break;
    }
    setPosCmd();
  }

  public void setMStr(String str) {
    // The message is wrapped to the panel width minus 10 pixels, and paint draws one line per text
    // row.
    mstrShow = mFont.tahoma_7_black.splitFontArray(str, w - 10);
  }

  public void setObjPvp(MainObject obj) {
    objPvP = obj;
    // obj must not be null, because setCharClass writes the outfit straight into it.
    setCharClass(objPvP.clazz);
  }

  /**
   * Only one or two buttons get a layout. With one, it is centred and becomes okCMD. With two,
   * they sit half a button width either side of centre, as okCMD and backCMD. Without touch, the
   * first is preselected to match idCommand 0.
   */
  public void setPosCmd() {
    idCommand = 0;
    if (vecCmd.size() == 1) {
      iCommand cmd = (iCommand) vecCmd.elementAt(0);
      cmd.setPos(GameCanvas.hw, y + h - iCommand.hButtonCmdNor, null,
          cmd.caption);
      if (!GameCanvas.isTouch) {
        cmd.isSelect = true;
      }
      okCMD = cmd;
    }
    if (vecCmd.size() == 2) {
      iCommand cmdUni1 = (iCommand) vecCmd.elementAt(0);
      cmdUni1.setPos(GameCanvas.hw - iCommand.wButtonCmd / 2,
          y + h - iCommand.hButtonCmdNor, null, cmdUni1.caption);
      if (!GameCanvas.isTouch) {
        cmdUni1.isSelect = true;
      }
      okCMD = cmdUni1;
      iCommand cmdUni2 = (iCommand) vecCmd.elementAt(1);
      cmdUni2.setPos(GameCanvas.hw + iCommand.wButtonCmd / 2,
          y + h - iCommand.hButtonCmdNor, null, cmdUni2.caption);
      if (!GameCanvas.isTouch) {
        cmdUni2.isSelect = false;
      }
      backCMD = cmdUni2;
    }
  }

  @Override
  public void paint(mGraphics g) {
    // The previous screen is painted first so the panel appears on top of it.
    if (lastScreen != null)
      lastScreen.paint(g);
    GameCanvas.resetTrans(g);
    paintBG_AChi(g, x - 12, y - 20, w + 24, h + 25, 2);
    // paint obj
    GameScreen.player.paintCharShow(g, x + w / 2 - xMoveEff, yPaintChar, 2,
        true);
    mFont.tahoma_7_black.drawString(g, GameScreen.player.name, x + w / 2
        - xMoveEff, yPaintChar - 55, 2);
    if (objPvP != null) {
      objPvP.paintCharShow(g, x + w / 2 + xMoveEff, yPaintChar, 0, true);
      mFont.tahoma_7_black.drawString(g, objPvP.name, x + w / 2 + xMoveEff,
          yPaintChar - 55, 2);
    } else {
      // With no opponent, the placeholder shows only while the characters slide or when they are
      // fully spread (45), so it is hidden when the panel is at rest in the centre.
      if (xMoveEff == w / 4 || vxMoveEff != 0) {
        g.drawImage(imgPvpObjdef, x + w / 2 + xMoveEff, yPaintChar + 2, 33);
      }
    }
    // With a step of 5, the versus image appears on the third step, at 15.
    if (xMoveEff > 12) {
      g.drawImage(imgPvpVs, x + w / 2, yPaintChar - 24, 3);
    }
    if (isMeReady) {
      g.drawImage(imgPvpOk, x + w / 2 - xMoveEff - 20, yPaintChar, 33);
    }
    if (isOtherReady) {
      // If the image is missing, it is loaded this frame and the mark is drawn from the next frame
      // on.
      if (imgPvpOk == null)
        LoadImageStatic.LoadImgPvP();
      else
        g.drawImage(imgPvpOk, x + w / 2 + xMoveEff + 20, yPaintChar, 33);
    }
    int ypaint;
    ypaint = yPaintChar + GameCanvas.hText / 2;
    mFont.tahoma_7_black.drawString(g, T.pointPvP
        + GameScreen.player.PointPvP, x + 10, ypaint, 0);
    ypaint += GameCanvas.hText;
    mFont.tahoma_7_black.drawString(g, T.thangthua
        + GameScreen.player.mValuePvP[0] + "/"
        + GameScreen.player.mValuePvP[1], x + 10, ypaint, 0);

    ypaint += GameCanvas.hText;
    if (mstrShow != null) {
      for (int i = 0; i < mstrShow.length; i++) {
        String strshow = mstrShow[i];
        if (isfind) {
          // In each 20-tick cycle, one, two and three dots each show for 5 ticks, then none for 5
          // ticks.
          if (GameCanvas.gameTick % 20 < 5) {
            strshow += ".";
          } else if (GameCanvas.gameTick % 20 < 10) {
            strshow += "..";
          } else if (GameCanvas.gameTick % 20 < 15) {
            strshow += "...";
          }
        }
        // The countdown is added to the last line only, for example "... 27s.".
        if (timeReady > 0 && i == mstrShow.length - 1)
          strshow += " " + timeReady + "s.";
        mFont.tahoma_7_black.drawString(g, strshow, x + w / 2, ypaint, 2);
        ypaint += GameCanvas.hText;
      }
    }

    Interface_Game.paintEffShowMoney(g, GameCanvas.hw
        - Interface_Game.wMoneyEff / 2, GameScreen.h12plus + 0, false, 1);
    for (int i = 0; i < vecCmd.size(); i++) {
      iCommand cmd = (iCommand) vecCmd.elementAt(i);
      cmd.paint(g, cmd.xCmd, cmd.yCmd);
    }
  }

  @Override
  public void update() {
    if (lastScreen != null)
      lastScreen.update();
    if (vxMoveEff > 0) {
      // From 0 the offset goes 0, 5, …, 45. Once xMoveEff reaches w/4 it is clamped there and the
      // motion stops. Going back, it takes 9 steps to reach 0, and any overshoot is clamped.
      if (xMoveEff < w / 4) {
        xMoveEff += vxMoveEff;
      } else {
        vxMoveEff = 0;
        xMoveEff = w / 4;
      }
    } else if (vxMoveEff < 0) {
      if (xMoveEff > 0) {
        xMoveEff += vxMoveEff;
      } else {
        xMoveEff = 0;
        vxMoveEff = 0;
      }
    }
    if (timeReady > 0) {
      // Moving timeBeginReady forward by exactly 1000, rather than setting it to timeNow, keeps
      // the count from drifting. Only one second is removed per update, even after a long pause.
      if (GameCanvas.timeNow - timeBeginReady > 1000) {
        timeReady--;
        timeBeginReady += 1000;
      }
    }
  }

  @Override
  public void updatekey() {
    int size = vecCmd.size();
    // Left and right move the selection, and resetSelect is given size - 1 as the last valid
    // index. Highlights are redrawn only when the index really changes.
    if (!GameCanvas.isTouch && size > 0) {
      int t = idCommand;
      if (GameCanvas.keyMove(0)) {
        idCommand--;
        GameCanvas.ClearkeyMove(0);
      } else if (GameCanvas.keyMove(2)) {
        idCommand++;
        GameCanvas.ClearkeyMove(2);
      }
      idCommand = resetSelect(idCommand, size - 1, false);
      if (t != idCommand) {
        if (GameCanvas.isTouchNoOrPC()) {
          for (int i = 0; i < size; i++) {
            iCommand cmd = (iCommand) vecCmd.elementAt(i);
            if (i == idCommand)
              cmd.isSelect = true;
            else
              cmd.isSelect = false;
          }
        }
      }
    }
    if (GameCanvas.keyMyHold[5]) {
      // The bounds check covers a button list that has shrunk since idCommand was set.
      if (idCommand < vecCmd.size()) {
        ((iCommand) vecCmd.elementAt(idCommand)).perform();
        GameCanvas.clearKeyHold(5);
      }
    }
    updatekeyPC();
  }

  @Override
  public void updatePointer() {
    // Every button handles the pointer before the base class does.
    for (int i = 0; i < vecCmd.size(); i++) {
      iCommand cmd = (iCommand) vecCmd.elementAt(i);
      cmd.updatePointer();
    }
    super.updatePointer();
  }

  public void setCharClass(byte clazz) {
    // Gives the opponent a fixed outfit by class: head 0 and no hat for all five classes, with
    // different hair, body, leg and weapon. Any other class keeps objPvP's existing parts.
    switch (clazz) {
      case 1:
        objPvP.head = 0;
        objPvP.hair = 1;
        objPvP.hat = -1;
        objPvP.body = 3;
        objPvP.leg = 4;
        objPvP.weapon = -1;
        break;
      case 2:
        objPvP.head = 0;
        objPvP.hair = 24;
        objPvP.hat = -1;
        objPvP.body = 26;
        objPvP.leg = 27;
        objPvP.weapon = 5;
        break;
      case 3:
        objPvP.head = 0;
        objPvP.hair = 28;
        objPvP.hat = -1;
        objPvP.body = 30;
        objPvP.leg = 31;
        objPvP.weapon = 180;
        break;
      case 4:
        objPvP.head = 0;
        objPvP.hair = 32;
        objPvP.hat = -1;
        objPvP.body = 34;
        objPvP.leg = 35;
        objPvP.weapon = 6;
        break;
      case 5:
        objPvP.head = 0;
        objPvP.hair = 36;
        objPvP.hat = -1;
        objPvP.body = 38;
        objPvP.leg = 39;
        objPvP.weapon = 7;
        break;

      default:
        break;
    }
  }
}
