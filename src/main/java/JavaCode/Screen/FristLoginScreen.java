package JavaCode.Screen;

import JavaCode.Component.InputDialog;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Sound_Key;
import JavaCode.Model.T;
import JavaCode.network.Session_ME;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * First screen for a player without an account: quick play on a quick account (kept in RMS
 * "MAIN_frist_login"), the way to the account login, and the registration form that turns the
 * quick account into a real one.
 */
public class FristLoginScreen extends MainScreen {
	/** The form's confirm command and the form itself, built by the REGISTER_NEW reader. */
	public static iCommand cmdRegister;
	public static InputDialog input;

	public iCommand cmdPlay, cmdLogin, cmdRegisterNew;
	public mVector vecCmd = new mVector();
	int idCommand;
	/** The quick account as read by setCmd. */
	String strQuick;
	boolean isWaitRegister;

	public FristLoginScreen() {
		cmdPlay = new iCommand(T.newGame, 0, this);
		cmdLogin = new iCommand(T.changeAcc, 1, this);
		cmdRegisterNew = new iCommand(T.register, 2, this);
		setCmd();
	}

	/** The quick account name saved by the FRIST_LOGIN reader, or null. */
	public static String getQuickAccount() {
		try {
			byte[] data = CRes.loadRMS("MAIN_frist_login");
			if (data == null)
				return null;
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			String name = dis.readUTF();
			dis.close();
			return name;
		} catch (Exception e) {
			return null;
		}
	}

	public void setCmd() {
		vecCmd.removeAllElements();
		strQuick = getQuickAccount();
		boolean isQuick = strQuick != null && strQuick.length() > 0;
		cmdPlay.caption = isQuick ? T.loadGame : T.newGame;
		vecCmd.addElement(cmdPlay);
		vecCmd.addElement(cmdLogin);
		if (isQuick)
			vecCmd.addElement(cmdRegisterNew);
		int hButton = iCommand.hButtonCmdNor + 8;
		int ybegin = GameCanvas.hh - (vecCmd.size() * hButton) / 2 + hButton / 2;
		for (int i = 0; i < vecCmd.size(); i++) {
			iCommand cmd = (iCommand) vecCmd.elementAt(i);
			cmd.setPos(GameCanvas.hw, ybegin + i * hButton, null, cmd.caption);
			cmd.isSelect = !GameCanvas.isTouch && i == idCommand;
		}
		if (idCommand >= vecCmd.size())
			idCommand = 0;
		okCMD = (iCommand) vecCmd.elementAt(idCommand);
		if (!GameCanvas.isTouch)
			center = okCMD;
	}

	@Override
	public void Show() {
		setCmd();
		super.Show();
		mSound.playMus(Sound_Key.MUSIC_LOGIN, mSound.volumeMusic, true);
	}

	/**
	 * Plays on the quick account: a known one logs in with its name, otherwise the server makes one
	 * (and answers FRIST_LOGIN then the character list). Called with true once the game data is
	 * checked.
	 */
	public void setNewAcc(boolean isCheck) {
		if (!Session_ME.gI().isConnected()) {
			waitConnect(0);
			return;
		}
		if (!isCheck || !LoginScreen.isCheckData) {
			GameCanvas.Start_Waiting_DiaLog(T.checkVersion, true);
			GlobalService.gI().checkData_Version();
			return;
		}
		ListChar_Screen.IndexCharSelected = -1;
		GameCanvas.Start_Waiting_DiaLog(T.doingLogin, true);
		String quick = getQuickAccount();
		if (quick != null && quick.length() > 0)
			GlobalService.gI().login(quick, "", (byte) 1);
		else
			GlobalService.gI().frist_Login();
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			setNewAcc(LoginScreen.isCheckData);
			break;
		case 1:
			GameCanvas.loginScr.type = LoginScreen.TYPE_LOGIN;
			GameCanvas.loginScr.setCmd();
			GameCanvas.loginScr.Show(this);
			break;
		case 2:
			// asks the server for the registration form (REGISTER_NEW)
			if (!Session_ME.gI().isConnected()) {
				waitConnect(2);
				return;
			}
			GlobalService.gI().registerNew((byte) 0, "", null);
			break;
		case 3:
			// the form's confirm: every field must be filled
			if (input == null || input.mtfInput == null)
				return;
			String[] info = new String[input.mtfInput.length];
			for (int i = 0; i < info.length; i++) {
				info[i] = LoginScreen.getText(input.mtfInput[i]);
				if (info[i].length() == 0) {
					GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.registerNew[i] + ": " + T.nullData);
					return;
				}
			}
			String key = getQuickAccount();
			GlobalService.gI().registerNew((byte) 1, key == null ? "" : key, info);
			GameCanvas.subDialog = null;
			input = null;
			isWaitRegister = true;
			GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		paintLoginBack(g);
		int w = 160, h = vecCmd.size() * (iCommand.hButtonCmdNor + 8) + 40;
		paintPaper(g, GameCanvas.hw - w / 2, GameCanvas.hh - h / 2 - 14, w, h + 14, w);
		mFont.tahoma_7b_red.drawString(g, T.login, GameCanvas.hw, GameCanvas.hh - h / 2 - 6, 2);
		for (int i = 0; i < vecCmd.size(); i++) {
			iCommand cmd = (iCommand) vecCmd.elementAt(i);
			cmd.paint(g, cmd.xCmd, cmd.yCmd);
		}
		if (strQuick != null && strQuick.length() > 0)
			mFont.tahoma_7_white.drawString(g, strQuick, GameCanvas.hw, GameCanvas.h - GameCanvas.hText - 4, 2);
	}

	@Override
	public void update() {
		// the registration's answer has been read: the quick account may be gone
		if (isWaitRegister && GameCanvas.currentDialog == null) {
			isWaitRegister = false;
			setCmd();
		}
		updateWaitConnect();
		if (GameCanvas.currentDialog == null && GameCanvas.subDialog == null) {
			updatekey();
			updatePointer();
		}
	}

	@Override
	public void updatekey() {
		int t = idCommand;
		idCommand = moveCmdFocus(vecCmd, idCommand, 1, 3, true);
		if (t != idCommand) {
			okCMD = (iCommand) vecCmd.elementAt(idCommand);
			if (!GameCanvas.isTouch)
				center = okCMD;
		}
		super.updatekey();
		updatekeyPC();
	}

	@Override
	public void updatePointer() {
		for (int i = 0; i < vecCmd.size(); i++)
			((iCommand) vecCmd.elementAt(i)).updatePointer();
	}
}
