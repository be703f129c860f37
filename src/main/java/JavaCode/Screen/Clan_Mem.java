/*
 * Shows the clan member list as a scrolling column of 30-pixel rows from vecDetail, each an
 * InfoMemList. A key press or tap selects a row and runs cmdView, which opens a MsgInfoMemClan
 * sub-dialog for that member. cmdUpdate sends Clan_CMD 17 and sets the shared tickupdate to 40.
 * While tickupdate is positive, update counts it down and paint draws only a waiting animation.
 * Pulling the list more than one row past its top and releasing also triggers cmdUpdate.
 * setDataCam and updateLimCam recompute the scroll limit after the list changes size.
 */
package JavaCode.Screen;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.ListNew;
import JavaCode.Component.MsgDialog;
import JavaCode.Component.MsgInfoMemClan;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainObject;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class Clan_Mem extends ChatDetail
{
  iCommand cmdView, cmdUpdate;
  /**
   * The static counter is shared by every instance. beginFocus sets it back to 0, so a refresh
   * wait never carries over when the tab regains focus.
   */
  public static int tickupdate = 0;

  public Clan_Mem(String mName, byte mIDImgIcon)
  {
    super(mName, mIDImgIcon);
  }

  public void setPos(int xBe, int yBe, int wCon, int hCon, int miniItem, int hchat)
  {
    this.xBe = xBe;
    this.yBe = yBe;
    this.wCon = wCon;
    this.hCon = hCon;
    this.miniItem = miniItem;
    this.hChat = hchat;
    wItem = 30;
    CamDetailChat = new ListNew(xBe, yBe, wCon, hCon, wItem, 0, vecDetail.size() * wItem - hCon, true);
    cmdView = new iCommand(T.view, 0, this);
    cmdUpdate = new iCommand(T.update, 1, this);
    // Soft-key commands are only bound on non-touch devices. okCMD is set in both cases.
    if (!GameCanvas.isTouch)
    {
      center = cmdView;
      left = cmdUpdate;
    }
    okCMD = cmdView;
  }

  @Override
  public void beginFocus()
  {
    tickupdate = 0;

  }

  public void commandPointer(int index, int subIndex)
  {
    switch (index)
    {
    case 0:
      doMenuTouchPlayer();
      break;
    case 1:
      GlobalService.gI().Clan_CMD((byte) 17, "", 0, (byte) 0);
      tickupdate = 40;
      break;
    default:
      break;
    }
  }

  public void setDataCam()
  {
    if (CamDetailChat == null)
    {
      // The limit is the list height minus the view height. For example, 10 members with hCon 120
      // give 300-120=180, and a list shorter than the view clamps to 0.
      CamDetailChat = new ListNew(xBe, yBe, wCon, hCon, wItem, 0, vecDetail.size() * wItem - hCon, true);
    }
    else
    {
      CamDetailChat.cmxLim = (vecDetail.size() - 0) * wItem - hCon;
      if (CamDetailChat.cmxLim < 0)
      {
        CamDetailChat.cmxLim = 0;
      }
    }
  }

  int maxChat, minChat;

  public void paint(mGraphics g)
  {
    g.setClip(xBe - miniItem, yBe - 2, wCon + 2 * miniItem, hCon + 2);
    g.translate(0, -CamDetailChat.cmx);
    minChat = 0;
    maxChat = 0;
    if (vecDetail != null)
    {
      maxChat = vecDetail.size();
    }
    // Rows and the base paint are skipped during the refresh countdown, leaving only the spinner.
    if (tickupdate <= 0)
    {
      // The loop goes up to size inclusive, and the index guard drops that extra pass.
      for (int i = minChat; i <= maxChat; i++)
      {
        if (i < vecDetail.size() && i >= 0)
        {
          InfoMemList mem = (InfoMemList) vecDetail.elementAt(i);
          int yp = yBe + wItem * i;
          byte typecolor;
          // The local player's own row uses border type 5 and every other row uses type 4. The
          // same type picks the fill colour behind the donation count.
          if (mem.name.compareTo(GameScreen.player.name) == 0)
          {
            typecolor = 5;
          }
          else
          {
            typecolor = 4;
          }
          {
            paintBorder(g, typecolor, (byte) -1, 0, wItem - 2, yp, i == idSelect);
          }
          // donate
          int xp = xBe - 2;
          int wp = wCon + 4;
          g.drawImage(AvMain.imgDonateClan, xp + wp - 47, yp - 1 + 2, 0);
          g.setColor(getColorBorderNumber(typecolor));
          g.fillRect(xp + wp - 51, yp - 1 + 17, 22, 9);
          g.drawImage(AvMain.imgLvClan, xp + wp - 28, yp - 1 + 1, 0);

          AvMain.FontBorderColor(g, mem.name, xBe + miniItem * 2 + 16, yp + miniItem / 2, 0, 0, 7);
          mFont.tahoma_7b_black.drawString(g, mem.getCaptionClan(mem.chucInClan), xBe + miniItem * 2 + 16 + 6, GameCanvas.hText + yp - 1, 0);

          mFont.tahoma_7_white.drawString(g, mem.numTangqua + "", xBe - 2 + wCon + 4 - 40, yp + 15, 2);
          // level
          mFont.tahoma_7b_white.drawString(g, mem.Lv + "", xBe - 2 + wCon + 4 - 15, yp + 7, 2);
          MainObject.paintHeadEveryWhere(g, mem.head, mem.hair, mem.hat, xBe + miniItem * 2 + 2, miniItem + yp + 45, 2);
          // paintStatusOnline
          fraStatusOnline.drawFrame(mem.typeOnline, xBe + miniItem * 2 + 16 + 1, miniItem + yp + GameCanvas.hText, 0, 3, g);
        }
      }
      super.paint(g);
    }
    else
    {
      MsgDialog.fraImgWaiting.drawFrame(GameCanvas.gameTick / 3 % MsgDialog.fraImgWaiting.nFrame, xBe + wCon / 2, yBe + hCon / 2, 0, 3, g);
    }
  }

  @Override
  public void update()
  {
    CamDetailChat.moveCamera();
    // One tick per frame is removed, so a refresh blocks the list for 40 frames.
    if (tickupdate > 0)
    {
      tickupdate--;
    }
  }

  @Override
  public void updatekey()
  {
    int idCur = idSelect;
    if (GameCanvas.keyMyHold[2])
    {
      GameCanvas.clearKeyHold(2);
      if (idSelect > 0)
      {
        idSelect--;
      }
    }
    else if (GameCanvas.keyMyHold[8])
    {
      GameCanvas.clearKeyHold(8);
      if (idSelect < vecDetail.size() - 1)
      {
        idSelect++;
      }
    }
    if (idCur != idSelect)
    {
      setXCam();
    }
    super.updatekey();
    updatekeyPC();
  }

  private void setXCam()
  {
    // This keeps the selected row about a quarter screen below the top. For example, row 5 with
    // hCon 120 gives 150-30=120.
    int xto = idSelect * wItem - hCon / 4;
    CamDetailChat.setToX(xto);
  }

  @Override
  public void updatePointer()
  {
    CamDetailChat.update_Pos_UP_DOWN();
    if (GameCanvas.isPointerSelect && vecDetail.size() > 0 && GameCanvas.isPoint(xBe, yBe, wCon, hCon))
    {
      GameCanvas.isPointerSelect = false;
      // The tapped row is found by adding the scroll offset back in. For example, a tap 40 pixels
      // below yBe with cmx 60 gives (40+60)/30=3.
      int value = (GameCanvas.py - yBe + CamDetailChat.cmx) / wItem;
      if (value >= 0 && value < vecDetail.size())
      {
        idSelect = value;
        {
          cmdView.perform();
        }
      }
    }
    // A release while the list is dragged more than one row above its top refreshes the list. This
    // only happens when no refresh is pending.
    if (GameCanvas.isPointerRelease && CamDetailChat.cmx < -wItem && tickupdate <= 0)
    {
      cmdUpdate.perform();
      GameCanvas.isPointerRelease = false;
    }
  }

  private void doMenuTouchPlayer()
  {
    // A stale idSelect outside the current list opens nothing.
    if (idSelect >= 0 && idSelect < vecDetail.size())
    {
      InfoMemList mem = (InfoMemList) vecDetail.elementAt(idSelect);
      MsgInfoMemClan info = new MsgInfoMemClan(mem);
      GameCanvas.Start_Sub_Dialog(info);
    }
  }

  public void updateLimCam()
  {
    int lim = (vecDetail.size() - 0) * wItem - hCon;
    // A positive limit is stored as is. A list that fits in the view gets a limit of 0.
    if (lim > 0)
    {
      CamDetailChat.cmxLim = lim;
    }
    else
    {
      CamDetailChat.cmxLim = 0;
    }
  }

}
