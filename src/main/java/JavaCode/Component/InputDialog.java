/*
 * Shows a modal text-entry dialog in three layouts. The first is a single field under wrapped
 * prompt text. The second is several labelled fields whose texts go to the server under an id. The
 * third is a quantity field whose shown total is recomputed as its text changes. Each setinfo
 * variant sizes and places the box from GameCanvas screen metrics, creates the TField objects and
 * assigns the left, right and center commands differently for touch and key devices. Each frame,
 * update runs key handling, pointer handling and field updates, and paint draws the fields inside
 * an optional scroll clip. The isMore flag decides whether paint, keypress, update, updatekey and
 * updatePointer work on the field array or on the single field.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;

public class InputDialog extends MainDialog {

    /**
     * Fields of the multi-field layout, created by the array form of setinfo; when non-null they
     * take precedence over tfInput on submit.
     */
    public TField[] mtfInput;
    /**
     * Id sent along with the field texts to GlobalService.InputServer.
     */
    public short IDInputserver;
    /**
     * True selects mtfInput in painting, key and pointer handling; false selects tfInput.
     */
    boolean isMore = false;
    public TField tfInput;
    /**
     * Static, so every new InputDialog replaces it; the array form of setinfo falls back to it
     * when the caller passes no command.
     */
    public static iCommand cmdInputServer;
    iCommand cmdClose;
    /**
     * Extra height reserved for the touch button row: set to the button height plus 5 on touch
     * devices and left at 0 otherwise.
     */
    static int hTouch = 0;
    /**
     * Top offset of the content below the title bar, set to 15 by the constructor.
     */
    static int istouchMore = 0;
    /**
     * Marks the quantity-price layout, so update rebuilds the price text whenever the field text
     * changes.
     */
    boolean isNew = false;
    /**
     * Wrapped red note lines drawn below the fields in the multi-field layout.
     */
    String[] mStrNote;
    /**
     * Scroll helper, created only when the content is taller than the space left on screen; null
     * means paint neither clips nor translates.
     */
    ListNew listnew;

    public InputDialog() {
        cmdClose = new iCommand(T.close, -1);
        cmdInputServer = new iCommand(T.xong, 0);
        istouchMore = 15;
        if (GameCanvas.isTouch) {
            hTouch = iCommand.hButtonCmdNor + 5;
        }
    }
    mFont fontInput = mFont.tahoma_7_white;

    /**
     * Clears whichever dialog slot is occupied, checking currentDialog first; when currentDialog
     * is set, subDialog is left untouched.
     */
    public void closeDialog() {
        if (GameCanvas.currentDialog != null) {
            GameCanvas.currentDialog = null;
        } else {
            GameCanvas.subDialog = null;
        }
    };

    @Override
    public void commandTab(int index, int subIndex) {
        // Index -1 is cmdClose and index 0 is the submit command built in the constructor.
        switch (index) {
            case -1:
                closeDialog();
                break;
            case 0:// xong
                String[] msend;
                // The field array wins over the single field; with neither field nothing is sent,
                // and the return also skips super.commandTab.
                if (mtfInput != null) {
                    msend = new String[mtfInput.length];
                    for (int i = 0; i < mtfInput.length; i++) {
                        msend[i] = mtfInput[i].getText();
                    }
                } else if (tfInput != null) {
                    msend = new String[1];
                    msend[0] = tfInput.getText();
                } else {
                    return;
                }
                // The texts are sent first, then this dialog is ended and a waiting dialog
                // replaces it.
                GlobalService.gI().InputServer(IDInputserver, msend);
                GameCanvas.end_Dialog();
                GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
                break;
            default:
                break;
        }
        super.commandTab(index, subIndex);
    }

    /**
     * Resets the previous layout state first; a null command clears currentDialog and returns
     * before any field is built.
     */
    public void setinfo(String info, iCommand cmd, boolean isNum, String nameInput) {
        listnew = null;
        isMore = false;
        isNew = false;
        left = null;
        right = null;
        center = null;
        if (cmd == null) {
            GameCanvas.currentDialog = null;
            return;
        }
        // Width is the screen width minus 30, capped at 200; a 176-wide screen gives 146, a
        // 320-wide screen gives 200.
        wDia = GameCanvas.w - 30;
        if (wDia > 200) {
            wDia = 200;
        }

        strinfo = fontInput.splitFontArray(info, wDia - 20);
        name = nameInput;
        // Height is 15 px per wrapped line plus 10, one field height and one command row; for 3
        // lines that is 55 + TField height + hCommand, before the touch extras are added.
        hDia = strinfo.length * (15) + 10 + TField.getHeight() + GameCanvas.hCommand;
        hDia += hTouch + istouchMore;

        xDia = GameCanvas.hw - wDia / 2;
        // Anchors the bottom edge at h - 2*hCommand + 15, so the box sits above the command bar.
        yDia = GameCanvas.h - GameCanvas.hCommand * 2 - hDia + 15;
        // The field sits at the bottom of the box, above the touch button strip and inset 10 px on
        // each side.
        tfInput = new TField(xDia + 10, yDia + hDia - hTouch - (TField.getHeight() + 8), wDia - 20);
        tfInput.setMaxTextLenght(100);
        if (isNum) {
            // numeric input
            tfInput.setIputType(1);
        }
        tfInput.setText("");
        // On touch, confirm is centered at the bottom and close is an icon at the top right; on
        // key devices confirm is center, close is left and the field's clear command is right.
        if (GameCanvas.isTouch) {
            cmd.setPos(xDia + wDia / 2, yDia + hDia - iCommand.hButtonCmdNor / 2 - 5, null, cmd.caption);
            cmdClose.setPos(xDia + wDia - 13, yDia + 13, MainTab.fraCloseTab, "");
            right = cmdClose;
            left = cmd;
            tfInput.title = info;
            if (GameCanvas.isTouchNoOrPC()) {
                tfInput.setFocus(true);
            }
            backCMD = right;
            okCMD = left;
        } else {
            center = cmd;
            left = cmdClose;
            tfInput.setFocus(true);
            right = tfInput.cmdClear;
        }
    }

    /**
     * A null command falls back to cmdInputServer, whose index 0 makes commandTab send the texts
     * to the server.
     */
    public void setinfo(String[] info, String name, short Id, iCommand cmd, String strNote) {
        if (cmd == null) {
            cmd = cmdInputServer;
        }
        listnew = null;
        mStrNote = null;
        IDInputserver = Id;
        isMore = true;
        isNew = false;
        left = null;
        right = null;
        center = null;

        wDia = GameCanvas.w - 30;
        if (wDia > 160) {
            wDia = 160;
        }
        mtfInput = new TField[info.length];
        strinfo = info;
        this.name = name;
        // Two 3 px paddings plus a row of TField height + 18 px per field plus a command row; for
        // 3 fields that is 6 + 3*(TField height + 18) + hCommand.
        hDia = 3 + 3 + ((TField.getHeight() + 18) * strinfo.length) + GameCanvas.hCommand;
        hDia += hTouch + istouchMore;
        if (strNote != null && strNote.length() > 0) {
            mStrNote = mFont.tahoma_7b_red.splitFontArray(strNote, wDia - 10);
            hDia += GameCanvas.hText * mStrNote.length;
        }
        int valueh = 0;
        // When the box would not fit (one command row is kept free on touch, two on key devices),
        // the height is clamped and the full height kept in valueh to enable scrolling.
        if (GameCanvas.isTouch) {
            if (hDia > GameCanvas.h - GameCanvas.hCommand) {
                valueh = hDia;
                hDia = GameCanvas.h - GameCanvas.hCommand;
            }
        } else {
            if (hDia > GameCanvas.h - GameCanvas.hCommand * 2) {
                valueh = hDia;
                hDia = GameCanvas.h - GameCanvas.hCommand * 2;
            }
        }
        xDia = GameCanvas.hw - wDia / 2;
     
        yDia = (GameCanvas.h - GameCanvas.hCommand * 2) - hDia + 15;
        if (valueh > 0) {
            // content taller than the screen: make it scrollable

        if (GameCanvas.isTouch) {
            yDia = GameCanvas.h - GameCanvas.hCommand - hDia + 15;
        } else {
            yDia = (GameCanvas.h - GameCanvas.hCommand * 2) - hDia + 15;
        }
            // The scroll limit is the overflow; for example content 300 px tall clamped to 220 px
            // gives 80 px of scroll.
            listnew = new ListNew(xDia, yDia, wDia, hDia, 0, 0, valueh - hDia, true);
        }

        for (int i = 0; i < mtfInput.length; i++) {
            // Rows use the same 18 px-plus-field-height pitch that paint uses for their labels.
            mtfInput[i] = new TField(xDia + 10, yDia + 8 + (TField.getHeight() + 18) * i + istouchMore + GameCanvas.hCommand, wDia - 20);
            mtfInput[i].setText("");
        }
        if (GameCanvas.isTouch) {
            cmdClose.setPos(xDia + wDia - 13, yDia + 13, MainTab.fraCloseTab, "");
            right = cmdClose;
            cmd.setPos(xDia + wDia / 2, yDia + hDia - iCommand.hButtonCmdNor / 2 - 3, null, cmd.caption);
            left = cmd;
            if (GameCanvas.isTouchNoOrPC()) {
                mtfInput[0].setFocus(true);
                backCMD = right;
                okCMD = left;
            }
        } else {
            center = cmd;
            left = cmdClose;
        }
        // Requires at least one info entry, because field 0 always receives focus here.
        if (!GameCanvas.isTouch) {
            mtfInput[0].setFocus(true);
            right = mtfInput[0].cmdClear;
        }

    }

    /**
     * Pairs values with fields by index: extra values are ignored and fields past value.length
     * keep their text. Does nothing in the single-field layout.
     */
    public void setNameDefaul(String[] value) {// chỉ sử dụng khi có nhiều item
        if (mtfInput != null) {
            for (int i = 0; i < mtfInput.length; i++) {
                if (i < value.length) {
                    mtfInput[i].setText(value[i]);
                }
            }
        }
    }

    /**
     * Same index pairing as setNameDefaul, but each value goes through setStringNull.
     */
    public void settfNull(String[] value) {// chỉ sử dụng khi có nhiều item
        if (mtfInput != null) {
            for (int i = 0; i < mtfInput.length; i++) {
                if (i < value.length) {
                    mtfInput[i].setStringNull(value[i]);
                }
            }
        }
    }
    /**
     * Kept so update can rebuild the price text; strtam holds the last seen field text.
     */
    String info, name, xuluong, strtam;

    public void setinfoSmallNew(String info, iCommand cmd, boolean isNum, int defValue, int price, String name, String xuluong) {
        // hàm này để dùng mỗi khi là tiền
        listnew = null;
        isMore = false;
        isNew = true;
        left = null;
        right = null;
        center = null;
        if (cmd == null) {
            GameCanvas.currentDialog = null;
            return;
        }
        this.price = price;
        this.info = info;
        this.name = name;
        this.xuluong = xuluong;
        // Two thirds of the screen width, capped at 160; a 180-wide screen gives 120.
        wDia = GameCanvas.w / 3 * 2;
        if (wDia > 160) {
            wDia = 160;
        }
        String priceLine = "\n" + T.price + " " + price + " " + xuluong;

        strinfo = fontInput.splitFontArray(info + " " + priceLine, wDia - 20);
        hDia = strinfo.length * (15) + 10 + TField.getHeight() + GameCanvas.hCommand;
        hDia += hTouch + istouchMore;

        xDia = GameCanvas.hw - wDia / 2;
        yDia = GameCanvas.h - GameCanvas.hCommand * 2 - hDia + 15;
        // The field is 100 px narrower than the box but never below 40; a 160 box gives 60, and a
        // 120 box gives 20, raised to 40.
        int wtf = wDia - 100;
        if (wtf < 40) {
            wtf = 40;
        }
        tfInput = new TField(xDia + wDia / 2 - wtf / 2, yDia + hDia - hTouch - (TField.getHeight() + 8), wtf);
        if (isNum) {
            // numeric input
            tfInput.setIputType(1);
        }
        // A negative default leaves the field text as TField created it.
        if (defValue >= 0) {
            tfInput.setText(defValue + "");
        }
        // Snapshot of the text that update compares against to detect edits.
        strtam = tfInput.getText();
        if (GameCanvas.isTouch) {
            cmd.setPos(xDia + wDia / 2, yDia + hDia - iCommand.hButtonCmdNor / 2 - 5, null, cmd.caption);
            cmdClose.setPos(xDia + wDia - 17, yDia + 13, MainTab.fraCloseTab, "");
            right = cmdClose;
            left = cmd;
        } else {
            center = cmd;
            left = cmdClose;
            tfInput.setFocus(true);
            right = tfInput.cmdClear;
        }
    }

    int price;

    @Override
    public void paint(mGraphics g) {

        GameCanvas.resetTrans(g);
        AvMain.paintRect(g, xDia, yDia, wDia, hDia, (byte) 2, 4);
        g.setColor(-805042);
        g.fillRoundRect(xDia + 15, yDia + 5, wDia - 25, 16, 4, 4);
        mFont.tahoma_7b_black.drawString(g, name, xDia + wDia / 2, yDia + 7, 2);
        // Top of the content area, below the title bar and the command-height offset.
        int ypaint = yDia + istouchMore + GameCanvas.hCommand;

        // In scroll mode, clips to the visible content area (touch subtracts an extra row for the
        // buttons) and shifts the drawing up by the camera offset.
        if (listnew != null) {
            if (GameCanvas.isTouch) {
                g.setClip(xDia, ypaint - GameCanvas.hCommand / 2, wDia, hDia - GameCanvas.hCommand * 2 - GameCanvas.hCommand / 2);
            } else {
                g.setClip(xDia, ypaint - GameCanvas.hCommand / 2, wDia, hDia - GameCanvas.hCommand - GameCanvas.hCommand / 2);
            }
            g.translate(0, -listnew.cmx);
        }
        if (isMore) {
            int i = 0;
            for (i = 0; i < mtfInput.length; i++) {
                // Labels are indexed by field count, which relies on strinfo having been set from
                // the same array as mtfInput; each label sits 5 px above its row.
                fontInput.drawString(g, strinfo[i], GameCanvas.w / 2, (TField.getHeight() + 18) * i + ypaint - 5, 2);
                mtfInput[i].paintNew(g);
            }
                if (mStrNote != null) {
                    int ynote = ypaint - 5 + mtfInput.length * (TField.getHeight() + 18);
                    for (i = 0; i < mStrNote.length; i++) {
                        mFont.tahoma_7b_white.drawString(g, mStrNote[i], xDia + 5, ynote + GameCanvas.hText * i, 0);
                    }
                }
        } else {
            for (int i = 0; i < strinfo.length; i++) {
                fontInput.drawString(g, strinfo[i], GameCanvas.w / 2, i * 15 + ypaint - 5, 2);
            }

            tfInput.paint(g);
        }


        // Resets the translation so the commands are drawn unscrolled.
        if (listnew != null) {
            GameCanvas.resetTrans(g);
        }
        super.paintCmd(g);
    }

    @Override
    public void keypress(int keyCode) {
        // Only the first focused field receives the key; if none is focused, the key is dropped.
        if (isMore) {
            for (int i = 0; i < mtfInput.length; i++) {
                if (mtfInput[i].isFocused()) {
                    mtfInput[i].keyPressed(keyCode);
                    break;
                }
            }
        } else {
            tfInput.keyPressed(keyCode);
        }
    }

    @Override
    public void update() {
        updatekey();
        updatePointer();
        if (isMore) {
            if (listnew != null) {
                listnew.moveCamera();
            }
            for (int i = 0; i < mtfInput.length; i++) {
                mtfInput[i].update();
            }
        } else {
            if (tfInput != null) {
                tfInput.update();
                if (!GameCanvas.isTouch) {
                    // On key devices the right soft key is pointed back at the field's clear
                    // command every frame.
                    if (right != tfInput.cmdClear) {
                        right = tfInput.cmdClear;
                    }
                }
                // Text that does not parse gives t = 0, so the total shows 0; with price 50 and
                // text "3" the line shows 150.
                if (isNew && tfInput.getText().compareTo(strtam) != 0) {
                    strtam = tfInput.getText();
                    int t = 0;
                    try {
                        t = Integer.parseInt(strtam);
                    } catch (Exception e) {
                    }
                        String priceLine = "\n" + T.price + " " + this.price * t + " " + xuluong;
                    strinfo = fontInput.splitFontArray(info + " " + priceLine, wDia - 20);
                    // Height and position are recomputed the same way as in setinfoSmallNew, and
                    // numw/numh hold how many 32 px tiles fit the box.
                    hDia = strinfo.length * (15) + 10 + TField.getHeight() + hTouch + istouchMore + GameCanvas.hCommand;

                    int wtf = wDia - 100;
                    if (wtf < 40) {
                        wtf = 40;
                    }
                    xDia = GameCanvas.hw - wDia / 2;
                    yDia = GameCanvas.h - GameCanvas.hCommand * 2 - hDia + 15;
                    numw = (wDia - 6) / 32;
                    numh = (hDia - 6) / 32;
                    tfInput.x = xDia + wDia / 2 - wtf / 2;
                    tfInput.y = yDia + hDia - (TField.getHeight() + 8) - hTouch;
                }
            }
        }
        super.update();
    }

    @Override
    public void updatekey() {
        if (isMore) {
            // Key slot 8 moves focus to the next field and wraps from last to first; slot 2 moves
            // back and wraps from first to last.
            if (GameCanvas.keyMyHold[8]) {
                for (int i = 0; i < mtfInput.length; i++) {
                    if (mtfInput[i].isFocused()) {
                        mtfInput[i].setFocus(false);
                        if (i < mtfInput.length - 1) {
                            mtfInput[i + 1].setFocus(true);
                            if (!GameCanvas.isTouch) {
                                right = mtfInput[i + 1].cmdClear;
                            }
                            if (listnew != null) {
                                // Scrolls so the focused row sits about a quarter box height below
                                // the top; a row at 80 px in a 200 px box gives 80 - 50 = 30.
                                listnew.setToX((i + 1) * (TField.getHeight() + 18) - hDia / 4);
                            }

                        } else {
                            mtfInput[0].setFocus(true);
                            if (!GameCanvas.isTouch) {
                                right = mtfInput[0].cmdClear;
                            }
                            if (listnew != null) {
                                listnew.setToX(0);
                            }

                        }
                        break;
                    }
                }
                // The hold is cleared so one press moves focus by exactly one field.
                GameCanvas.clearKeyHold(8);

            } else if (GameCanvas.keyMyHold[2]) {
                for (int i = 0; i < mtfInput.length; i++) {
                    if (mtfInput[i].isFocused()) {
                        mtfInput[i].setFocus(false);

                        if (i > 0) {
                            mtfInput[i - 1].setFocus(true);
                            if (!GameCanvas.isTouch) {
                                right = mtfInput[i - 1].cmdClear;
                            }
                            if (listnew != null) {
                                listnew.setToX((i - 1) * (TField.getHeight() + 18) - hDia / 4);
                            }

                        } else {

                            mtfInput[mtfInput.length - 1].setFocus(true);
                            if (!GameCanvas.isTouch) {
                                right = mtfInput[mtfInput.length - 1].cmdClear;
                            }
                            if (listnew != null) {
                                listnew.setToX(listnew.cmxLim);
                            }

                        }
                        break;
                    }
                }
                GameCanvas.clearKeyHold(2);

            }
        }

        // Base key handling runs after focus navigation, followed by the PC key handling.
        super.updatekey();
        updatekeyPC();
    }

    @Override
    public void updatePointer() {

        if (isMore) {
            if (listnew != null) {
                // In scroll mode fields get the camera offset for hit tests, and only while the
                // pointer is inside the visible content area.
                listnew.update_Pos_UP_DOWN();
                int ypaint = yDia + istouchMore + GameCanvas.hCommand / 2;
                if (GameCanvas.isPoint(xDia, ypaint, wDia, hDia - GameCanvas.hCommand * 2)) {
                    for (int i = 0; i < mtfInput.length; i++) {
                        mtfInput[i].updatePointer(listnew.cmx);
                    }
                }
            } else {
                for (int i = 0; i < mtfInput.length; i++) {
                    mtfInput[i].updatePointer();
                }
            }
        } else {
            if (tfInput != null) {
                tfInput.updatePointer();
            }
        }

        super.updatePointer();
    }
}
