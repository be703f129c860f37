/*
 * Reacts to connection outcomes reported by GlobalMessageHandler. A failed connect shows a dialog,
 * and its text is a stored disconnect reason when that reason is longer than ten characters,
 * otherwise the stock fail text. A disconnect opens the canvas's disconnect dialog, and a
 * successful connect does nothing.
 */
package JavaCode.networklogicglobal;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.GameMidlet;

public class GlobalLogicHandler {
    // --- Singleton pattern ---

    public static GlobalLogicHandler instance;

    /**
     * Lazily made shared instance. GlobalMessageHandler makes its own instance with new, so it
     * uses this one only if that instance is passed to setGameLogicHandler.
     */
    public static GlobalLogicHandler gI() {
        if (instance == null) {
            instance = new GlobalLogicHandler();
        }
        return instance;
    }

    public void onConnectFail() {
        if (GameCanvas.currentScreen != GameCanvas.updateImageAndroidScr) {
            // DEVICE 0 gets a dialog carrying a check command stored in GameScreen.cmdCheckServer.
            // Any other device gets a close-only dialog.
            if (GameMidlet.DEVICE == 0) {

                String info = T.connectfail;
                // The reason is used once: it is cleared after use, so the next failure falls back
                // to T.connectfail. A reason of ten characters or fewer is ignored and left in
                // place.
                if (GameCanvas.infoDisConnect != null && GameCanvas.infoDisConnect.length() > 10) {
                    info = GameCanvas.infoDisConnect;
                    GameCanvas.infoDisConnect = "";
                }
                GameScreen.cmdCheckServer = new iCommand(T.kiemtra, 46, GameCanvas.gameScr);
                GameCanvas.Start_Normal_DiaLog(info, GameScreen.cmdCheckServer, true);
            } else {
                String info = T.connectfail;
                if (GameCanvas.infoDisConnect != null && GameCanvas.infoDisConnect.length() > 10) {
                    info = GameCanvas.infoDisConnect;
                    GameCanvas.infoDisConnect = "";
                }
                GameCanvas.Start_Normal_Only_CmdClose_DiaLog(info);
            }

        }

    }

    public void onConnectOK() {
    }

    public static void onDisconnect() {
        GameCanvas.dialogDisconect();
    }

}
