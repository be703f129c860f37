/*
 * Models a non-player object placed on the map: the constructor fixes its position, blocks its
 * tiles on the loaded map and picks a random animation phase, and setDataFrame then supplies the
 * sprite and head-crop offsets. Each tick update runs the shared person and chat-popup logic and,
 * on specMap 4, the bobbing offset dySea. paint draws the body as either a full character or one
 * frame of a vertically stacked strip, then an area number or event overlay, then the name plate
 * from paintName. Touching it leads through setFireObject to Giaotiep, which either opens dialogue
 * or asks the server for the shop.
 */
package JavaCode.Object;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainImage;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class NPC extends MainObject {

    public static final byte NPC_THING = 0;
    public static final byte NPC_PERSON = 1;
    public static final byte NPC_PERSON_THING = 2;
    public static final byte NPC_AREA = 99;
    /**
     * Head-crop offsets used by paintHead: source row and horizontal shift inside the sprite
     * frame, zero unless setDataFrame matches one of four icons.
     */
    int hardcodehead = 0,
            hardcodexlechhead = 0;
    /**
     * 1 or 2 routes interaction to GiaotiepNPC and any other value to the shop request; only 1
     * draws a shadow and a head, and NPC_AREA (99) shows the area number instead of a name plate.
     */
    public byte isPerson = 0;
    byte typeNPC;
    /**
     * Random phase added to the tick-based frame index, so NPCs built at different times do not
     * all show the same frame.
     */
    byte fRandom;

    public NPC(String name, String namegt, short IDItem, short x, short y, byte wBlock, byte hBlock, byte typeNPC) {
        this.name = name;
        this.nameGiaotiep = namegt;
        this.ID = IDItem;
        this.x = x;
        this.y = y;
        this.typeObject = 2;
        this.typeNPC = typeNPC;
        this.Hp = 100;
        this.maxHp = 100;
        this.ysai = 0;
        this.Action = 0;
        // Needs GameCanvas.loadmap already set, because the wBlock by hBlock tiles at the spawn
        // point are marked blocked here.
        GameCanvas.loadmap.setBlockNPC(x, y, wBlock, hBlock);
        this.fRandom = (byte) CRes.random(7);
        colorName = 5;
        vySea = 4;
        setWName();
    }

    /**
     * nFrame must be non-zero, since paint and paintHead divide the image height by it.
     */
    public void setDataFrame(byte IDImage, byte nFrame) {
        this.IdIcon = IDImage;
        this.nFrame = nFrame;
        if (IdIcon == 36) {
            hardcodehead = 12;
        } else if (IdIcon == 18) {
            hardcodehead = 18;
        } else if (IdIcon == 30) {
            hardcodexlechhead = -8;
            hardcodehead = 3;
        } else if (IdIcon == 31) {
            hardcodexlechhead = -10;
            hardcodehead = 13;
        }
    }

    @Override
    public void paint(mGraphics g) {
        if (isPerson == 1) {
            g.drawImage(imgShadow, x + 1, y - 3 - dySea / 10, 3);
        }
        if (this.typeNPC == NPC_PERSON) {
            paintCharAllPart(g);
        } else if (this.typeNPC == NPC_THING) {
            // wOne is 0 until the image first loads, so the frame size is cached once: height is
            // the image height split into nFrame rows and width is the full image width.
            MainImage img = ObjectData.getImageAll(IdIcon, ObjectData.hashImageNPC, (short) 5000);
            if (img.img != null) {
                if (this.wOne == 0) {
                    this.hOne = mImage.getImageHeight(img.img.image) / nFrame;
                    this.wOne = mImage.getImageWidth(img.img.image);
                }
                // Frame row example: fRandom 3, gameTick 70, nFrame 4 gives (3 + 10) % 4 = 1, so
                // the source y is hOne; a negative dySea of -30 trims 3 pixels off the drawn
                // height.
                g.drawRegion(img.img, 0, hOne * ((fRandom + (GameCanvas.gameTick / 7)) % nFrame), wOne,
                        hOne + dySea / 10, 0, x, y, 33);
            }
            if (isPerson == NPC_AREA) {
                int mapsea = 0;
                // On specMap 4 the area label is raised 3 more pixels.
                if (LoadMap.specMap == 4) {
                    mapsea = 3;
                }
                mFont.tahoma_7b_black.drawString(g, "" + (int) LoadMap.getShowArea(LoadMap.Area), x, y - 22 - dySea / 10 - mapsea,
                        2);
            }
            if (typeNpcEvent > 0) {
                paintNpcEvent(g);
            }
        }
        // Area markers never get a name plate.
        if (isPerson != NPC_AREA) {
            paintName(g, colorName, 0);
        }
    }

    private void paintNpcEvent(mGraphics g) {
        if (typeNpcEvent == 1) {
            // Row columns are used as: [1] and [2] x and y offsets, [3] a frame group of three
            // frames, [4] a bob amplitude applied on alternating 7-tick steps; type 1 shows the
            // group's first frame, while type 2 alternates its second and third every 4 ticks.
            fraEventMoon.drawFrameNew(3 * hardCodeEventMoon[indexEventMoon][3] + 0,
                    x + hardCodeEventMoon[indexEventMoon][1], y + hardCodeEventMoon[indexEventMoon][2] - 3 + ((fRandom + (GameCanvas.gameTick / 7)) % 2) * hardCodeEventMoon[indexEventMoon][4], 0,
                    24, g);
        } else if (typeNpcEvent == 2) {
            fraEventMoon.drawFrameNew(1 + (GameCanvas.gameTick / 4) % 2 + 3 * hardCodeEventMoon[indexEventMoon][3],
                    x + hardCodeEventMoon[indexEventMoon][1], y + hardCodeEventMoon[indexEventMoon][2] - 3 + ((fRandom + (GameCanvas.gameTick / 7)) % 2) * hardCodeEventMoon[indexEventMoon][4], 0,
                    24, g);
        }
    }

    /**
     * Each row starts with the IdIcon that setPosEvent matches to choose the row; the other
     * columns are read by paintNpcEvent.
     */
    public static int hardCodeEventMoon[][] = {
        {1, 8, -19, 0, 1},
        {2, 2, -24, 1, 1},
        {3, 8, -21, 1, 1},
        {36, 10, -22, 3, 1},
        {35, -10, -23, 4, 1},
        {34, 5, -20, 0, 1},
        {33, -1, -22, 1, 1},
        {32, -7, -25, 1, 1},
        {29, 6, -19, 3, 1},
        {28, 8, -24, 4, 1},
        {27, -8, -17, 2, 0},
        {22, 4, -25, 0, 1},
        {21, 10, -20, 1, 1},
        {20, 8, -22, 1, 1},
        {19, -8, -12, 2, 0},
        {18, 8, -20, 0, 1},
        {17, 0, -10, 2, 0},
        {16, 8, -24, 3, 1},
        {15, -8, -17, 2, 0},
        {14, 10, -21, 4, 1},
        {13, -12, -17, 2, 0},
        {12, 10, -25, 1, 1},
        {11, -2, -23, 1, 1},
        {10, -8, -17, 2, 0},
        {9, -2, -19, 1, 1},};
    /**
     * Stays 0, the first row, when setPosEvent finds no matching icon.
     */
    int indexEventMoon;

    @Override
    public void paintName(mGraphics g, byte color, int isFocus) {
        if (GameScreen.getIsOffAdmin((byte) 0)) {
            return;
        }
        // When this NPC is the focused object, the plate is drawn only if isFocus is non-zero.
        if (GameScreen.objFocus == null || GameScreen.objFocus != this || isFocus != 0) {
            if (isPerson != NPC_AREA) {
                int hdie = 0;
                // A plate for Action 4 sits 5 pixels lower.
                if (Action == 4) {
                    hdie = 5;
                }
                int ypaint = y - dy - hOne - 18 + hdie;
                // Wide plates are two 4-pixel end caps plus 40-pixel middle slices, the last slice
                // being (w - 8) % 40 wide; for wNameNPC 100, max is 2, so slices 0 and 1 are full
                // and slice 2 is 12 pixels.
                if (wNameNPC > 51) {
                    g.drawRegion(imgCombo, 0, 2, 4, 13, 0, x - wNameNPC / 2 + 2, ypaint + 6, 3);
                    g.drawRegion(imgCombo, 47, 2, 4, 13, 0, x + wNameNPC / 2 - 2, ypaint + 6, 3);
                    int max = (wNameNPC - 8) / 40;
                    for (int i = 0; i <= (wNameNPC - 8) / 40; i++) {
                        if (i == max) {
                            g.drawRegion(imgCombo, 4, 2, (wNameNPC - 8) % 40, 13, 0, x - wNameNPC / 2 + 4 + 20 + (i * 40) - 20 + (wNameNPC - 8) % 40 / 2, ypaint + 6, 3);
                        } else {
                            g.drawRegion(imgCombo, 4, 2, 40, 13, 0, x - wNameNPC / 2 + 4 + 20 + (i * 40), ypaint + 6, 3);
                        }
                    }
                } else {
                    // Names up to 51 pixels use one fixed 51-pixel plate centred on x.
                    g.drawRegion(imgCombo, 0, 2, 51, 13, 0, x, ypaint + 6, 3);
                }
                int xpaint = x;
                // A quest mark shifts the icon start 10 pixels left; with no NPC icon, xpaint
                // returns to x, so the quest icon is drawn at x.
                if (typeQuest > 0) {
                    xpaint -= 10;
                }
                if (typeIconNPC > -1) {
                    paintIconNPC(g, xpaint);
                    xpaint += 20;
                } else {
                    xpaint = x;
                }
                if (typeQuest > 0) {
                    // The quest icon blinks: it is shown for 12 of every 14 ticks.
                    if (GameCanvas.gameTick % 14 < 12) {
                        paintIconQuest(g, xpaint);
                    }
                }
                if (isFocus == 1) {
                    FontBorderColor(g, name, x, ypaint, 2, color, 7);
                } else {
                    Font3dColor(g, name, x, ypaint, 2, color);
                }
                if (typeNpcEvent > 0) {
                    // The frame that first loads the event icon sheet draws nothing; later frames
                    // draw it.
                    if (AvMain.fraIconMoon == null) {
                        AvMain.fraIconMoon = new FrameImage(mImage.createImage("/interface/effeventmoon.png"), 13, 13);
                    } else {
                        if (typeNpcEvent == 1) {
                            AvMain.fraIconMoon.drawFrame(0, x, y - hOne - 50, 0, 3, g);
                        }
                        if (typeNpcEvent == 2) {
                            AvMain.fraIconMoon.drawFrame((GameCanvas.gameTick / 4) % 2 + 1, x, y - hOne - 50, 0, 3, g);
                        }
                    }
                }
                paintIconPk(g);
            }
        }
    }

    @Override
    public void paintHead(mGraphics g, int x, int y, int trans) {
        // Only isPerson 1 has a head; people reuse the character head parts, and things crop their
        // sprite.
        if (isPerson == 1) {
            if (this.typeNPC == NPC_PERSON) {
                paintHeadEveryWhere(g, head, hair, hat, x, y + 38, trans);
            } else {
                MainImage img = ObjectData.getImageAll(IdIcon, ObjectData.hashImageNPC, (short) 5000);
                if (img.img != null) {
                    if (wOne == 0) {
                        hOne = mImage.getImageHeight(img.img.image) / nFrame;
                        wOne = mImage.getImageWidth(img.img.image);
                    }
                    // Crops at most 18 by 18 pixels, smaller if the frame is smaller, centred
                    // horizontally plus hardcodexlechhead and starting hardcodehead rows down.
                    int hpaint = 18;
                    int wpaint = 18;
                    if (hpaint > hOne) {
                        hpaint = hOne;
                    }
                    if (wpaint > wOne) {
                        wpaint = wOne;
                    }
                    g.drawRegion(img.img, wOne / 2 - wpaint / 2 + hardcodexlechhead, hardcodehead, wpaint,
                            hpaint, 0, x, y, 3);
                }
            }
        }
    }

    @Override
    public void updateDySea() {
        // ID -119 never bobs. Otherwise there is a 1-in-40 chance each tick to pick a random
        // direction, and the bounds reverse it above 0 or below -50; starting from 0 with steps of
        // 4, dySea stays between -52 and 4.
        if (ID != -119) {
            if (CRes.random(40) == 0) {
                if (CRes.random(2) == 0) {
                    vySea = 4;
                } else {
                    vySea = -4;
                }
            }
            if (dySea > 0 && vySea > 0) {
                vySea = -4;
            } else if (dySea < -50 && vySea < 0) {
                vySea = 4;
            }
            dySea += vySea;
        }
    }

    @Override
    public void update() {
        updateActionPerson();
        updateChatPopup(dhCharPopup);
        if (LoadMap.specMap == 4) {
            updateDySea();
        }
        // While a focused area marker is shown, the map player count is requested every 100 ticks.
        if (GameScreen.objFocus != null && GameScreen.objFocus == this) {
            if (isNPC_Area() == 99) {
                if (GameCanvas.gameTick % 100 == 0) {
                    GlobalService.gI().Update_Num_Player_Map();
                }
            }
        }
    }

    @Override
    public void Giaotiep() {
        if (isPerson == 2 || isPerson == 1) {
            GiaotiepNPC();
        } else {
            GlobalService.gI().shop_NPC(ID);
        }
    }

    @Override
    public iCommand getCenterCmd() {
        return GameScreen.cmdGiaoTiep;
    }

    @Override
    public void setTouchPoint() {
        // Acts only when at most one object is in the nearby focus list, and then resets
        // timeShowNear.
        if (Interface_Game.vecfocus.size() <= 1) {
            setFireObject(2);
            Interface_Game.timeShowNear = 0;
        }
    }

    @Override
    public void setFireObject(int value) {
        // Only value 2 triggers interaction; other values are ignored.
        if (value == 2) {
            Giaotiep();
        }

    }

    @Override
    public int isNPC_Area() {
        return this.isPerson;
    }

    @Override
    public void setPosEvent() {
        // Linear search for the first row whose icon matches; with no match, indexEventMoon keeps
        // its previous value.
        if (typeNpcEvent == 1 || typeNpcEvent == 2) {
            for (int i = 0; i < hardCodeEventMoon.length; i++) {
                if (this.IdIcon == hardCodeEventMoon[i][0]) {
                    indexEventMoon = i;
                    break;
                }
            }
        }
    }
}
