/*
 * Models an item lying on the map. It spawns either in a random arc with gravity or in a straight
 * flight toward a point, then comes to rest. Once objMainFocus or bossLittle is set, it flies to
 * that target and removes itself on arrival; it also removes itself when its lifetime runs out.
 * update drives both flights, using timeDrop for the first one and timefly/timeStopDrop for the
 * pickup flight. paint draws the image chosen by getImg, and a touch sends a pickup request
 * through GlobalService.
 */
package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.MainHelp;
import JavaCode.Model.MainImage;
import JavaCode.Model.Point_Focus;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.Interface_Game;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class Item_Drop extends MainObject {

    public static MainImage imgDefault;
    public static MainImage imgMainIconXp;
    public int num;
    byte typeDrop;
    int timefly;
    int timeStopDrop;
    boolean isUpdateDrop;
    boolean isLittlegarden = false;

    /**
     * Clamps the spawn point to at least 48 pixels inside the map on each side, so x=10 becomes 48
     * and x=maxWMap-10 becomes maxWMap-48. typeDrop 0 means update adds 2 to vy every tick, so
     * vy=-6 runs -6,-4,-2,0,2 and traces an arc for timeDrop ticks (5 to 12).
     */
    public Item_Drop(short ID, byte type, String name, int x, int y, short IdIcon, byte color) {
        this.ID = ID;
        this.typeObject = type;
        this.name = name;
        if (x < 48) {
            x = 48;
        }
        if (x > GameCanvas.loadmap.maxWMap - 48) {
            x = GameCanvas.loadmap.maxWMap - 48;
        }
        if (y < 48) {
            y = 48;
        }
        if (y > GameCanvas.loadmap.maxHMap - 48) {
            y = GameCanvas.loadmap.maxHMap - 48;
        }
        this.x = x;
        this.y = y;
        this.IdIcon = IdIcon;
        colorName = color;
        this.hOne = -1;
        this.wOne = -1;
        this.vx = CRes.random_Am(1, 5);
        this.vy = -CRes.random(3, 10);
        timeDrop = CRes.random(5, 12);
        vMax = 16;
        vySea = 4;
        timeAp = GameCanvas.timeNow;
        // Lifetime checked in update against (timeNow - timeAp) / 1000.
        timeRemove = 60;
        this.isSend = false;
        typeDrop = 0;
    }

    /**
     * typeDrop 1 gets no gravity, so the item moves in a straight line toward (xto, yto) at about
     * vMax 8 per tick for the step count create_Speed computes.
     */
    public Item_Drop(short ID, byte type, String name, int x, int y, short IdIcon, byte color, int xto, int yto) {
        this.ID = ID;
        this.typeObject = type;
        this.name = name;
        if (x < 48) {
            x = 48;
        }
        if (x > GameCanvas.loadmap.maxWMap - 48) {
            x = GameCanvas.loadmap.maxWMap - 48;
        }
        if (y < 48) {
            y = 48;
        }
        if (y > GameCanvas.loadmap.maxHMap - 48) {
            y = GameCanvas.loadmap.maxHMap - 48;
        }
        this.x = x;
        this.y = y;
        this.IdIcon = IdIcon;
        colorName = color;
        this.hOne = -1;
        this.wOne = -1;
        vMax = 8;
        timeAp = GameCanvas.timeNow;
        timeRemove = 60;
        this.isSend = false;
        typeDrop = 1;
        // flies straight toward (xto, yto)
        create_Speed(xto - x, yto - y, null);
    }

    /**
     * Splits the offset into dis = getDistance / vMax steps, at least 1. For example, if
     * getDistance gives 100 with vMax 8, then dis=12, and an offset of (80, 60) gives steps of 6
     * and 5. Zero offsets are replaced by 1 so both axes have a direction. When p is non-null the
     * motion is written into p; otherwise it goes into this item's timeDrop, vx and vy, and null
     * is returned.
     */
    public Point_Focus create_Speed(int xdich, int ydich, Point_Focus p) {
        int dis;
        int vxset, vyset;
        if (ydich == 0) {
            ydich = 1;
        }
        if (xdich == 0) {
            xdich = 1;
        }
        dis = MainObject.getDistance(xdich, ydich) / vMax;
        if (dis == 0) {
            dis = 1;
        }
        vxset = xdich / dis;
        vyset = ydich / dis;

        // A step never exceeds the whole offset, which matters for short distances where dis was
        // forced to 1.
        if (CRes.abs(vxset) > CRes.abs(xdich)) {
            vxset = xdich;
        }
        if (CRes.abs(vyset) > CRes.abs(ydich)) {
            vyset = ydich;
        }

        if (p != null) {
            p.x = x;
            p.y = y;
            p.vx = vxset;
            p.vy = vyset;
            p.toX = toX;
            p.toY = toY;
            p.fRe = dis;
        } else {
            timeDrop = dis;
            vx = vxset;
            vy = vyset;
        }
        return p;
    }

    @Override
    public void paint(mGraphics g) {
        // In this mode x is relative to the camera (see setVx_Vy_ItemLittle), so the current xCam
        // is added back each frame.
        if (isLittlegarden == true) {
            paintXY(g, GameScreen.cameraMain.xCam + x, y);
        } else {
            MainImage img = getImg();
            // Strip detection waits until the image has loaded; setFraImageVip sets isloadfra only
            // once it has a non-null image.
            if (!isloadfra) {
                setFraImageVip(img);
            }
            if (img.img != null) {
                // wOne starts at -1 from the constructor, so the size is measured once, on the
                // first frame the image exists.
                if (this.wOne < 0) {
                    this.hOne = mImage.getImageHeight(img.img.image);
                    this.wOne = mImage.getImageWidth(img.img.image);
                }
                int ypaint = y;

                // The shadow appears only after the first flight ends.
                if (timeDrop <= 0) {
                    g.drawImage(imgShadowSmall, x, ypaint - dySea / 10 - 4, 33);
                }
                if (fraImgVip != null) {
                    // Advances one frame every 3 ticks through 0..9; indexes past the strip's last
                    // frame show frame 0.
                    int frame = GameCanvas.gameTick / 3 % 10;
                    fraImgVip.drawFrame((frame > fraImgVip.nFrame - 1) ? 0 : frame, x, y, 0, 3, g);
                } else {
                    // On sea maps dySea is negative, so the image is cut short at the bottom by
                    // dySea/10 pixels to look partly sunk.
                    if (dySea / 10 != 0) {
                        g.drawRegion(img.img, 0, 0, wOne, dySea / 10 + hOne, 0, x, ypaint, 33);
                    } else {
                        g.drawImage(img.img, x, ypaint, 33);
                    }
                }
            }
            if (Interface_Game.typeTouch == 1) {
                byte color = 0;
                if (typeObject == 3) {
                    color = colorName;
                }
                paintName(g, color, 0);
            } else {
                if (timeItemDropEvent > 0) {
                    AvMain.FontBorderColor(g, "( " + timeItemDropEvent + " )", x, y - dy - hOne - 18, 2, 6, 7);
                }
            }

        }
    }

    public void paintXY(mGraphics g, int x, int y) {
        MainImage img = getImg();
        if (!isloadfra) {
            setFraImageVip(img);
        }
        if (img.img != null) {
            if (fraImgVip != null) {
                int frame = GameCanvas.gameTick / 3 % 10;
                fraImgVip.drawFrame((frame > fraImgVip.nFrame - 1) ? 0 : frame, x, y, 0, 3, g);
            } else {
                if (hOne == 0) {
                    hOne = mImage.getImageHeight(img.img.image);
                }
                g.drawImage(img.img, x, y, 3);
            }
        }

    }

    private void setFraImageVip(MainImage img) {
        if (img != null && img.img != null) {
            int wimg = mImage.getImageWidth(img.img.image);
            int himg = mImage.getImageHeight(img.img.image);
            // An image at least twice as tall as it is wide is treated as a vertical strip of
            // square frames, so 32x320 gives ten 32x32 frames. isloadfra is set even when there is
            // no strip, so the test runs once.
            if (himg / 2 >= wimg) {
                fraImgVip = new FrameImage(img.img, wimg, wimg);
            }
            isloadfra = true;
        }
    }

    public void paintAvatarFocus(mGraphics g, int xp, int yp) {
        MainImage img = getImg();
        if (!isloadfra) {
            setFraImageVip(img);
        }
        if (img.img != null) {
            if (hOne == 0) {
                hOne = mImage.getImageHeight(img.img.image);
            }
            g.drawImage(img.img, xp - 1, yp, 3);
        }
    }

    @Override
    public void paintName(mGraphics g, byte color, int isFocus) {
        if (!GameScreen.getIsOffAdmin((byte) 0)) {
            if (isFocus == 0) {
                // Drawn with colorName; the color argument is not read here.
                AvMain.setTextColor(colorName).drawString(g, name, x, y - dy - hOne - 18, 2);
            }
            if (timeItemDropEvent > 0) {
                AvMain.FontBorderColor(g, "( " + timeItemDropEvent + " )", x, y - dy - hOne - 28, 2, 6, 7);
            }
        }
    }

    public MainImage getImg() {
        // typeObject 99 uses the shared XP icon, and types 3, 4, 5, 7 and 109 each look up their
        // own image table with their own numeric argument. Any other type yields null.
        return (typeObject == 99) ? imgMainIconXp : (typeObject == 3) ? ObjectData.getImageAll(IdIcon, ObjectData.hashImageItem, (short) 3000)
                : (typeObject == 4) ? ObjectData.getImageAll(IdIcon, ObjectData.hashImagePotion, (short) 2000) : (typeObject == 5) ? ObjectData.getImageAll(IdIcon, ObjectData.hashImageQuestPotion, (short) 6000) : (typeObject == 7) ? ObjectData.getImageAll(IdIcon, ObjectData.hashImageMaterialPotion, (short) 6500) : (typeObject == 109) ? ObjectData.getImageAll(IdIcon, ObjectData.HashImageOtherNew, (short) 23000)
                : null;

    }

    @Override
    public void paintInfoFocus(mGraphics g, int xp, int yp) {
        AvMain.Font3dColor(g, name, xp + 48, yp, 1, colorName);
    }

    @Override
    public void update() {
        if (!isRemove) {
            // First flight: moves by vx, vy while timeDrop counts down.
            if (timeDrop > 0) {
                x += vx;
                y += vy;
                if (typeDrop == 0) {
                    vy += 2;
                }
                timeDrop--;
            }
            // Runs on every tick that timeDrop is 0, moving the tutorial on when help step 8 is
            // active.
            if (timeDrop == 0) {
                if (GameScreen.indexHelp == 8) {
                    MainHelp.setNextHelp(false);
                }
            }
            // Pickup flight: moves until timefly reaches timeStopDrop, then flags the item for
            // removal.
            if (isUpdateDrop) {
                timefly++;
                x += vx;
                y += vy;
                if (timefly >= timeStopDrop) {
                    isRemove = true;
                }
            } else {
                // Both setters set isUpdateDrop, so a target is chosen once, on the first tick
                // after the item settles.
                if (timeDrop <= 0) {
                    if (objMainFocus != null) {
                        setVx_Vy_Item();
                    }
                    if (bossLittle != null) {
                        setVx_Vy_ItemLittle();
                    }
                }
            }
            // isSend clears 40 ticks after a pickup request.
            if (isSend) {
                timeGet++;
                if (timeGet > 40) {
                    isSend = false;
                    timeGet = 0;
                }
            }

            if ((GameCanvas.timeNow - timeAp) / 1000 >= timeRemove) {
                isRemove = true;
            }

            if (LoadMap.specMap == 4) {
                updateDySea();
            }
            // Moves timeBeginItemDropEvent forward by exactly 1000 rather than to now, so a slow
            // frame does not shift later seconds of the countdown.
            if (timeItemDropEvent > 0) {
                if (GameCanvas.timeNow - timeBeginItemDropEvent > 1000) {
                    timeItemDropEvent--;
                    timeBeginItemDropEvent += 1000;
                }
            }
        }
    }

    @Override
    public void updateDySea() {
        // Each tick there is a 1-in-40 chance of a random new direction. The bounds below then
        // keep dySea between about -54 and 4.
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

    /**
     * Aims at the vertical middle of the focused object and uses the same step math as
     * create_Speed. The step count plus one gives the flight a final tick. Setting timeDrop to 0
     * ends the first flight.
     */
    public void setVx_Vy_Item() {
        int xdich, ydich;
        int dis;

        toX = objMainFocus.x;
        toY = objMainFocus.y - objMainFocus.hOne / 2;
        xdich = toX - x;
        ydich = toY - y;
        if (ydich == 0) {
            ydich = 1;
        }
        if (xdich == 0) {
            xdich = 1;
        }
        dis = getDistance(xdich, ydich) / vMax;
        if (dis == 0) {
            dis = 1;
        }
        vx = xdich / dis;
        vy = ydich / dis;
        if (CRes.abs(vx) > CRes.abs(xdich)) {
            vx = xdich;
        }
        if (CRes.abs(vy) > CRes.abs(ydich)) {
            vy = ydich;
        }
        timefly = 0;
        timeStopDrop = dis + 1;
        timeDrop = 0;
        isUpdateDrop = true;
    }

    /**
     * The target is a fixed spot 60 pixels from the top, 40 left of the screen center for
     * bossLittle.type 0 and 100 right of it otherwise. Only x is converted; y is used as it
     * stands.
     */
    public void setVx_Vy_ItemLittle() {
        int xdich, ydich;
        int dis;
        if (bossLittle.type == 0) {
            toX = GameCanvas.hw - 40;
        } else {
            toX = GameCanvas.hw + 100;
        }

        toY = 60;
        // switch to screen coordinates
        x = x - GameScreen.cameraMain.xCam;
        xdich = toX - x;
        ydich = toY - y;
        if (ydich == 0) {
            ydich = 1;
        }
        if (xdich == 0) {
            xdich = 1;
        }
        dis = getDistance(xdich, ydich) / vMax;
        if (dis == 0) {
            dis = 1;
        }
        vx = xdich / dis;
        vy = ydich / dis;
        if (CRes.abs(vx) > CRes.abs(xdich)) {
            vx = xdich;
        }
        if (CRes.abs(vy) > CRes.abs(ydich)) {
            vy = ydich;
        }
        timefly = 0;
        timeStopDrop = dis + 1;
        timeDrop = 0;
        isUpdateDrop = true;
        isLittlegarden = true;
    }

    @Override
    public void setTouchPoint() {
        setFireObject(2);
    }

    int timeGet;

    @Override
    public void setFireObject(int value) {
        if (!this.isRemove) {
            GlobalService.gI().Get_Item_Map(ID, typeObject);
            this.isSend = true;
        }

    }

    /**
     * Set by setFraImageVip when the icon is a frame strip; null means it is drawn as one image.
     */
    public FrameImage fraImgVip = null;
    public boolean isloadfra = false;
    /**
     * Ticks left in the first flight; 0 or less means the item has settled.
     */
    int timeDrop;
    /**
     * Spawn time in GameCanvas.timeNow units, the start of the lifetime.
     */
    long timeAp;
    int timeRemove;
}
