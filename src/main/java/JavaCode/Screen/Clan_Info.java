/*
 * Builds and drives a scrolling clan detail panel painted as four stacked bordered sections:
 * identity, statistics, attribute bars and a wrapped notice text. setPos must run first, because
 * it sets the fonts, the label widths, the wrapped notice lines, the ListNew camera and the three
 * commands that paint and input rely on. Keys move idSelect between sections and indexFocusAtt
 * between attributes, then setXCam scrolls the camera and setCmd picks the centre command.
 * Commands come back through commandPointer, which sends Clan_CMD requests or opens the notice
 * input dialog. Several checks depend on Player.ChucInCLan being 0, and the notice command also
 * accepts 1.
 */
package JavaCode.Screen;

import JavaCode.Component.ChatDetail;
import JavaCode.Component.InputDialog;
import JavaCode.Component.ListNew;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Object.MainClan;
import JavaCode.Object.Player;
import JavaCode.Object.Potion;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class Clan_Info extends ChatDetail
{
  static mFont fontInfo;
  static mFont fontpaint;
  public iCommand cmdAttri, cmdLevelUp, cmdStatus;
  int indexFocusAtt = 0;
  InputDialog input;

  int[] posValueName;
  public String[] strInfo;
  int hplus = 2;
  public MainClan clan;
  /**
   * Row offset used by setXCam for each section index. Only indexes 0 to 3 are reached, and
   * indexes 0 and 3 are overridden there.
   */
  int hCam[] =
  { 0, 4, 8, 16, 20, 20 };

  public Clan_Info(String mName, byte mIDImgIcon, MainClan clan)
  {
    super(mName, mIDImgIcon);
    this.clan = clan;
  }

  @Override
  public void commandPointer(int index, int subIndex)
  {
    switch (index)
    {
    case 1:
      GlobalService.gI().Clan_CMD((byte) 6, "", 1, (byte) indexFocusAtt);
      break;
    case 2:
      input = new InputDialog();
      input.setinfo(T.nhapcauthongbao, new iCommand(T.thongbao, 4, this), false, T.thongbaobang);
      GameCanvas.Start_Current_Dialog(input);
      break;

    case 3:
      GlobalService.gI().Clan_CMD((byte) 13, "", 0, (byte) 0);
      break;
    case 4:
      String str = input.tfInput.getText();
      // An empty notice is not sent, but the dialog still closes.
      if (str.length() > 0)
      {
        GlobalService.gI().Clan_CMD((byte) 5, str, 0, (byte) 0);
      }
      GameCanvas.end_Dialog();
      break;
    }
  }

  /**
   * Column offsets for values come from posValueName, the pixel width of each label. Values are
   * drawn just after their label.
   */
  public void setPos(int xBe, int yBe, int wCon, int hCon, int miniItem, int hchat)
  {
    this.xBe = xBe;
    this.yBe = yBe;
    this.wCon = wCon;
    this.hCon = hCon;
    this.miniItem = miniItem;
    this.hChat = hchat;
    wItem = GameCanvas.hText + 4;
    fontpaint = mFont.tahoma_7_white;
    fontInfo = mFont.tahoma_7b_white;
    posValueName = new int[T.mNameClan.length];
    for (int i = 0; i < T.mNameClan.length; i++)
    {
      posValueName[i] = fontpaint.getWidth(T.mNameClan[i]);
    }
    strInfo = null;
    if (clan != null)
    {
      getmStrInfo(clan.strVoice, wCon - 6);
    }

    // Total row count covers all label rows, 3 extra header rows, the attribute rows and at least
    // 2 notice rows. For example, 8 labels, 4 attributes and 3 notice lines give 18 rows. The
    // scroll limit is then wItem*18+5-hCon.
    int len = T.mNameClan.length + 3 + T.mAttribute.length;
    hplus = 2;
    if (strInfo != null)
    {
      hplus = strInfo.length;
    }
    if (hplus < 2)
    {
      hplus = 2;
    }
    len = len + hplus;
    CamDetailChat = new ListNew(xBe, yBe, wCon, hCon, wItem, 0, wItem * len + 5 - hCon, true);
    idSelect = 0;
    cmdAttri = new iCommand(T.congDiem, 1, this);
    cmdStatus = new iCommand(T.thongbao, 2, this);
    cmdLevelUp = new iCommand(T.levelUp, 3, this);
  }

  /**
   * Wraps the notice into lines that fit width w using fontInfo. setPos assigns that font before
   * calling this.
   */
  public void getmStrInfo(String str, int w)
  {
    strInfo = fontInfo.splitFontArray(str, w);
  }

  public void paint(mGraphics g)
  {
    // The clip adds miniItem on each side and 2 pixels on top. Translating by -cmx scrolls every
    // later draw call with the camera.
    g.setClip(xBe - miniItem, yBe - 2, wCon + 2 * miniItem, hCon + 2);
    g.translate(0, -CamDetailChat.cmx);
    int ypaint = yBe;
    int xpaint = xBe + 2;

    // Each section draws its border, then two mirrored halves of a 51x20 banner strip meeting at
    // the centre, then a centred title. Strip rows 0, 20 and 40 give different banners.
    paintBorder(g, (byte) 3, (byte) -1, 0, 4 * wItem, ypaint, idSelect == 0);
    g.drawRegion(AvMain.imgBannerClan, 0, 0, 51, 20, 0, xBe + wCon / 2 - 51, ypaint + 1, 0);
    g.drawRegion(AvMain.imgBannerClan, 0, 0, 51, 20, 2, xBe + wCon / 2, ypaint + 1, 0);
    mFont.tahoma_7b_black.drawString(g, T.tabInfo, xpaint + wCon / 2, ypaint + 3, 2);
    ypaint += wItem + 2;
    for (int i = 0; i < 3; i++)
    {
      fontpaint.drawString(g, T.mNameClan[i], xpaint, ypaint, 0);
      if (i == 0)
      {
        fontInfo.drawString(g, clan.name, xpaint + posValueName[i], ypaint, 0);
      }
      else if (i == 1)
      {
        fontInfo.drawString(g, clan.nameCaption, xpaint + posValueName[i], ypaint, 0);
      }
      else if (i == 2)
      {
        // The icon is skipped silently if the image or its bitmap is not loaded yet.
        MainImage img = Potion.getIconClan(clan.idIcon);
        if (img != null)
        {
          if (img.img != null)
          {
            g.drawImage(img.img, xpaint + posValueName[i] + 11, ypaint + 4, 3);
          }
        }
      }
      ypaint += wItem;
    }
    paintBorder(g, (byte) 0, (byte) -1, 0, 5 * wItem, ypaint, idSelect == 1);
    g.drawRegion(AvMain.imgBannerClan, 0, 20, 51, 20, 0, xBe + wCon / 2 - 51, ypaint + 1, 0);
    g.drawRegion(AvMain.imgBannerClan, 0, 20, 51, 20, 2, xBe + wCon / 2, ypaint + 1, 0);
    mFont.tahoma_7b_black.drawString(g, T.chiso, xpaint + wCon / 2, ypaint + 3, 2);
    ypaint += wItem + 2;
    // The animated level-up marker cycles one frame every 3 game ticks. It is shown only to rank 0
    // when isLevelUp is above 0.
    if (clan.isLevelUp > 0 && Player.ChucInCLan == 0)
    {
      fraClanLevelUp.drawFrame(GameCanvas.gameTick / 3 % fraClanLevelUp.nFrame, wCon / 5 * 2 + xpaint - 8, ypaint + 5, 0, 3, g);
    }

    for (int i = 3; i < 7; i++)
    {
      fontpaint.drawString(g, T.mNameClan[i], xpaint, ypaint, 0);
      if (i == 3)
      {
        // When isLevelUp is 2, the experience readout is replaced by the T.trungsinh label.
        if (clan.isLevelUp == 2 && Player.ChucInCLan == 0)
        {
          fontInfo.drawString(g, T.trungsinh, xpaint + wCon / 5 * 2, ypaint, 0);
        }
        else
        {
          fontpaint.drawString(g, T.kinhnghiem, xpaint + wCon / 5 * 2, ypaint, 0);
          int wtext = fontpaint.getWidth(T.kinhnghiem);
          fontInfo.drawString(g, clan.xp + "/" + clan.maxXp, wCon / 5 * 2 + xpaint + wtext, ypaint, 0);
        }
        fontInfo.drawString(g, "" + clan.level, xpaint + posValueName[i], ypaint, 0);
      }
      else if (i == 4)
      {
        fontInfo.drawString(g, clan.numMem + "/" + clan.maxNumMem, xpaint + posValueName[i], ypaint, 0);
      }
      else if (i == 5)
      {
        fontpaint.drawString(g, T.captrungsinh, xpaint + wCon / 5 * 2, ypaint, 0);
        int wtext = fontpaint.getWidth(T.captrungsinh);
        fontInfo.drawString(g, clan.trungsinh + "", wCon / 5 * 2 + xpaint + wtext, ypaint, 0);

        fontInfo.drawString(g, "" + clan.rank, xpaint + posValueName[i], ypaint, 0);
      }
      else if (i == 6)
      {
        fontInfo.drawString(g, clan.rubiClan + "", xpaint + posValueName[i], ypaint, 0);

        fontpaint.drawString(g, T.bery + ": ", xpaint + wCon / 5 * 2, ypaint, 0);
        int wtext = fontpaint.getWidth(T.bery + ": ");
        fontInfo.drawString(g, clan.beryClan + "", wCon / 5 * 2 + xpaint + wtext, ypaint, 0);
      }
      ypaint += wItem;
    }
    paintBorder(g, (byte) 0, (byte) -1, 0, wItem * (T.mAttribute.length + 1), ypaint, idSelect == 2);
    g.drawRegion(AvMain.imgBannerClan, 0, 20, 51, 20, 0, xBe + wCon / 2 - 51, ypaint + 1, 0);
    g.drawRegion(AvMain.imgBannerClan, 0, 20, 51, 20, 2, xBe + wCon / 2, ypaint + 1, 0);
    mFont.tahoma_7b_black.drawString(g, T.tabAttribute, xpaint + wCon / 2, ypaint + 3, 2);
    int indexPlus = 0;
    // Leftover points show as a yellow "+n" on the header. They also switch the plus icon to its
    // second 12-pixel row through indexPlus.
    if (clan.pointAttri > 0)
    {
      mFont.tahoma_7_yellow.drawString(g, "+" + clan.pointAttri, wCon + xpaint - 2, ypaint + 3, 1);
      indexPlus = 1;
    }
    ypaint += wItem + 2;
    for (int i = 0; i < T.mAttribute.length; i++)
    {
      fontpaint.drawString(g, T.mAttribute[i], xpaint + 55, ypaint, 1);
      // Each attribute bar is scaled against the shared clan.maxAttri.
      Interface_Game.PaintHPMP(g, (byte) 103, clan.numAttribute[i], clan.maxAttri, xpaint + 59, ypaint + 1, 0, 10, wCon - 80, 0, false, 0, false);
      if (Player.ChucInCLan == 0)
      {
        g.drawRegion(AvMain.imgPlusClan, 0, indexPlus * 12, 12, 12, 0, wCon + xpaint - 10, ypaint + 6, 3);

        // The focused attribute blinks by redrawing the first icon row when gameTick%10 is 7, 8 or
        // 9, so 3 ticks in every 10.
        if (idSelect == 2 && GameCanvas.gameTick % 10 > 6 && i == indexFocusAtt)
        {
          g.drawRegion(AvMain.imgPlusClan, 0, 0, 12, 12, 0, wCon + xpaint - 10, ypaint + 6, 3);
        }
      }
      ypaint += wItem;
    }
    paintBorder(g, (byte) 1, (byte) -1, 0, wItem * (hplus + 1), ypaint, idSelect == 3);
    g.drawRegion(AvMain.imgBannerClan, 0, 40, 51, 20, 0, xBe + wCon / 2 - 51, ypaint + 1, 0);
    g.drawRegion(AvMain.imgBannerClan, 0, 40, 51, 20, 2, xBe + wCon / 2, ypaint + 1, 0);
    mFont.tahoma_7b_black.drawString(g, T.mNameClan[7], xpaint + wCon / 2, ypaint + 3, 2);
    ypaint += wItem + 3;
    if (strInfo != null)
    {
      for (int i = 0; i < strInfo.length; i++)
      {
        fontInfo.drawString(g, strInfo[i], xpaint + 2, ypaint, 0);
        ypaint += wItem;
      }
    }

    // The base paint runs last, so it draws over the sections.
    super.paint(g);
  }

  @Override
  public void update()
  {
    CamDetailChat.moveCamera();
  }

  @Override
  public void updatePointer()
  {
    CamDetailChat.update_Pos_UP_DOWN();
    if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xBe, yBe, wCon, hCon))
    {
      // Tap zones are rebuilt from row counts and shifted by -cmx so they match the scrolled
      // drawing. This first zone is the notice section, whose height follows hplus.
      int yset = (T.mNameClan.length + 1 + T.mAttribute.length + 1) * wItem;
      if (GameCanvas.isPointer(xBe, yset - CamDetailChat.cmx + yBe, wCon, (hplus + 1) * wItem)
          && (Player.ChucInCLan == 0 || Player.ChucInCLan == 1))
      {
        cmdStatus.perform();
        GameCanvas.isPointerSelect = false;
      }
      // The stats section starts 4 rows down and spans 5 rows, which matches its painted border.
      int yi = wItem * 4;
      if (GameCanvas.isPointer(xBe, yi - CamDetailChat.cmx + yBe, wCon, wItem * 5) && Player.ChucInCLan == 0 && GameScreen.player.clan.isLevelUp > 0)
      {
        cmdLevelUp.perform();
        GameCanvas.isPointerSelect = false;
      }
      yset = (T.mNameClan.length + 2) * wItem;
      if (GameCanvas.isPointer(xBe, yset - CamDetailChat.cmx + yBe, wCon, T.mAttribute.length * wItem)
          && GameScreen.player.clan.pointAttri > 0 && Player.ChucInCLan == 0)
      {
        // The row under the pointer is the distance from the zone top divided by wItem. For
        // example, with wItem 14, a tap 30 pixels below the top gives index 2.
        int index = (GameCanvas.py - (yset - CamDetailChat.cmx + yBe)) / wItem;
        if (index >= 0 && index < T.mAttribute.length)
        {
          GlobalService.gI().Clan_CMD((byte) 6, "", 1, (byte) index);
        }
        GameCanvas.isPointerSelect = false;
      }
    }
  }

  @Override
  public void updatekey()
  {
    int idCur = idSelect;
    // While attributes are editable, up and down first move indexFocusAtt. They leave the section
    // only from the first or last attribute, so the camera is repositioned inside this branch.
    if (idSelect == 2 && Player.ChucInCLan == 0 && clan.pointAttri > 0)
    {
      if (GameCanvas.keyMyHold[2])
      {
        GameCanvas.clearKeyHold(2);
        if (indexFocusAtt > 0)
        {
          indexFocusAtt--;
        }
        else
        {
          idSelect--;
          setXCam();
        }
      }
      else if (GameCanvas.keyMyHold[8])
      {
        GameCanvas.clearKeyHold(8);
        if (indexFocusAtt < T.mAttribute.length - 1)
        {
          indexFocusAtt++;
        }
        else
        {
          idSelect++;
          setXCam();
        }
      }
    }
    else
    {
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
        if (idSelect < 3)
        {
          idSelect++;
        }
      }
      if (idCur != idSelect)
      {
        setXCam();
      }
    }
    // The centre command is cleared before setCmd, so a section with no allowed action ends with
    // no centre command.
    if (idCur != idSelect)
    {
      center = null;
      setCmd();
    }
    super.updatekey();

  }

  private void setCmd()
  {
    // Permissions here are read from GameScreen.player.clan rather than the clan field.
    if (idSelect == 2 && GameScreen.player.clan.pointAttri > 0 && Player.ChucInCLan == 0)
    {
      center = cmdAttri;
    }
    else if (idSelect == 1 && GameScreen.player.clan.isLevelUp > 0 && Player.ChucInCLan == 0)
    {
      center = cmdLevelUp;
    }
    else if (idSelect == 3 && (Player.ChucInCLan == 0 || Player.ChucInCLan == 1))
    {
      center = cmdStatus;
    }
  }

  private void setXCam()
  {
    int xto = 0;
    if (idSelect >= 0 && idSelect < hCam.length)
    {
      // For example, section 1 with wItem 14 and hCon 120 gives 4*14-30=26. This keeps the section
      // a quarter screen below the top.
      xto = hCam[idSelect] * wItem - hCon / 4;
    }
    if (idSelect == 0)
    {
      xto = 0;
    }
    if (idSelect == 3)
    {
      // The last section scrolls to the end so the full notice is visible.
      xto = CamDetailChat.cmxLim;
    }
    CamDetailChat.setToX(xto);
  }
}
