package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.SaveRms;
import JavaCode.Model.Sound_Key;
import JavaCode.Model.T;
import JavaCode.network.Session_ME;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.mVector;

/**
 * Account login. Type 0 logs in with user and password; type 1 registers a new account with the
 * same two fields. The game data versions are checked once per session before the first login.
 */
public class LoginScreen extends MainScreen {
	public static final byte TYPE_LOGIN = 0;
	public static final byte TYPE_REGISTER = 1;

	/** Set by the version check reader once the game data is up to date. */
	public static boolean isCheckData = false;

	public TField tfUser, tfPass;
	public byte type = TYPE_LOGIN;
	public iCommand cmdLogin, cmdRegister, cmdOkRegister, cmdBack, cmdDownload;
	public mVector vecCmd = new mVector();
	int x, y, w, h, idCommand;

	public LoginScreen() {
		// each start of the game checks the data versions again
		isCheckData = false;
		w = GameCanvas.w - 20;
		if (w > 220)
			w = 220;
		h = 160;
		x = GameCanvas.hw - w / 2;
		y = GameCanvas.hh - h / 2;
		tfUser = new TField(x + 10, y + 42, w - 20);
		tfUser.setMaxTextLenght(40);
		tfUser.setStringNull(T.tfUserNull);
		tfPass = new TField(x + 10, y + 42 + TField.getHeight() + 20, w - 20);
		tfPass.setMaxTextLenght(20);
		tfPass.setIputType(TField.INPUT_TYPE_PASSWORD);
		tfPass.setStringNull(T.tfPassNull);
		cmdLogin = new iCommand(T.login, 0, this);
		cmdRegister = new iCommand(T.register, 1, this);
		cmdOkRegister = new iCommand(T.register, 2, this);
		cmdBack = new iCommand(T.back, 3, this);
		cmdDownload = new iCommand(T.download, 4, this);
		loadUserPass();
		setCmd();
	}

	/** Fills the fields with the account kept in SaveRms "MAIN_user_pass". */
	public void loadUserPass() {
		String user = SaveRms.loadUser();
		String pass = SaveRms.loadPass();
		if (user != null && user.length() > 0) {
			tfUser.setText(user);
			if (pass != null)
				tfPass.setText(pass);
		}
	}

	@Override
	public void Show() {
		if (type == TYPE_LOGIN && getText(tfUser).length() == 0)
			loadUserPass();
		super.Show();
		mSound.playMus(Sound_Key.MUSIC_LOGIN, mSound.volumeMusic, true);
	}

	/** Lays out the commands of the current type. */
	public void setCmd() {
		vecCmd.removeAllElements();
		if (type == TYPE_LOGIN) {
			tfUser.setStringNull(T.tfUserNull);
			tfPass.setStringNull(T.tfPassNull);
			vecCmd.addElement(cmdLogin);
			vecCmd.addElement(cmdRegister);
			vecCmd.addElement(cmdDownload);
			okCMD = cmdLogin;
		} else {
			tfUser.setStringNull(T.registerNull[0]);
			tfPass.setStringNull(T.registerNull[1]);
			vecCmd.addElement(cmdOkRegister);
			okCMD = cmdOkRegister;
		}
		vecCmd.addElement(cmdBack);
		backCMD = cmdBack;
		int ycmd = y + h - iCommand.hButtonCmdNor / 2 - 8;
		int size = vecCmd.size();
		int wAll = size * iCommand.wButtonCmd + (size - 1) * 4;
		if (wAll > GameCanvas.w - 4) {
			// two rows when the screen is too narrow for one
			for (int i = 0; i < size; i++) {
				iCommand cmd = (iCommand) vecCmd.elementAt(i);
				cmd.setPos(GameCanvas.hw + (i % 2 == 0 ? -1 : 1) * (iCommand.wButtonCmd / 2 + 2), ycmd - (1 - i / 2) * (iCommand.hButtonCmdNor + 4), null, cmd.caption);
			}
		} else {
			int xb = GameCanvas.hw - wAll / 2 + iCommand.wButtonCmd / 2;
			for (int i = 0; i < size; i++) {
				iCommand cmd = (iCommand) vecCmd.elementAt(i);
				cmd.setPos(xb + i * (iCommand.wButtonCmd + 4), ycmd, null, cmd.caption);
			}
		}
		idCommand = 0;
		for (int i = 0; i < size; i++)
			((iCommand) vecCmd.elementAt(i)).isSelect = !GameCanvas.isTouch && i == 0;
		if (!GameCanvas.isTouch) {
			left = (iCommand) vecCmd.elementAt(0);
			right = cmdBack;
			tfUser.setFocus(true);
			tfPass.setFocus(false);
		}
	}

	/** Copies the text of an open native text box back into its field. */
	public static String getText(TField tf) {
		if (tf.editText != null)
			tf.setText(tf.editText.getString());
		return tf.getText().trim();
	}

	/**
	 * Logs in with an account. With isCheck the data versions are checked first (once a session);
	 * the version reader then calls this again with isCheck false. A closed link is opened first
	 * and the request goes out once it is up.
	 */
	public void doLogin(boolean isCheck, byte typeLogin, String user, String pass) {
		if (user == null || pass == null || user.trim().length() == 0 || pass.trim().length() == 0) {
			GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.checkRegister1);
			return;
		}
		if (!Session_ME.gI().isConnected()) {
			waitConnect(0);
			return;
		}
		if (isCheck && !isCheckData) {
			GameCanvas.Start_Waiting_DiaLog(T.checkVersion, true);
			GlobalService.gI().checkData_Version();
			return;
		}
		ListChar_Screen.IndexCharSelected = -1;
		GameCanvas.Start_Waiting_DiaLog(T.doingLogin, true);
		GlobalService.gI().login(user.trim(), pass.trim(), typeLogin);
	}

	/** Sends the new account, after opening the link if needed. */
	public void doRegister(String user, String pass) {
		if (user.length() == 0 || pass.length() == 0) {
			GameCanvas.Start_Normal_Only_CmdClose_DiaLog(T.checkRegister1);
			return;
		}
		if (!Session_ME.gI().isConnected()) {
			waitConnect(2);
			return;
		}
		GameCanvas.Start_Waiting_DiaLog(T.pleaseWaiting, true);
		GlobalService.gI().register(user, pass);
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 0:
			doLogin(true, (byte) 0, getText(tfUser), getText(tfPass));
			break;
		case 1:
			type = TYPE_REGISTER;
			tfUser.setText("");
			tfPass.setText("");
			setCmd();
			break;
		case 2:
			doRegister(getText(tfUser), getText(tfPass));
			break;
		case 3:
			if (type == TYPE_REGISTER) {
				type = TYPE_LOGIN;
				loadUserPass();
				setCmd();
			} else {
				GameCanvas.fristLoginScr.Show();
			}
			break;
		case 4:
			GameCanvas.updateImageAndroidScr.startUpdate(this);
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		paintLoginBack(g);
		paintPaper(g, x, y, w, h, w);
		g.setColor(-2573687);
		g.fillRoundRect(x + 10, y + 10, w - 20, 16, 4, 4);
		mFont.tahoma_7b_red.drawString(g, type == TYPE_LOGIN ? T.login : T.register, x + w / 2, y + 13, 2);
		mFont.tahoma_7b_black.drawString(g, T.username, x + 12, tfUser.y - GameCanvas.hText, 0);
		tfUser.paint(g);
		mFont.tahoma_7b_black.drawString(g, T.password, x + 12, tfPass.y - GameCanvas.hText, 0);
		tfPass.paint(g);
		GameCanvas.resetTrans(g);
		paintCmds(g, vecCmd);
	}

	@Override
	public void update() {
		tfUser.update();
		tfPass.update();
		updateWaitConnect();
		if (GameCanvas.currentDialog == null && GameCanvas.subDialog == null) {
			updatekey();
			updatePointer();
		}
	}

	@Override
	public void updatekey() {
		if (GameCanvas.keyMove(1) || GameCanvas.keyMove(3)) {
			boolean isUser = tfUser.isFocused();
			tfUser.setFocus(!isUser);
			tfPass.setFocus(isUser);
			GameCanvas.ClearkeyMove(1);
			GameCanvas.ClearkeyMove(3);
		}
		int t = idCommand;
		idCommand = moveCmdFocus(vecCmd, idCommand, 0, 2, false);
		if (t != idCommand)
			left = (iCommand) vecCmd.elementAt(idCommand);
		if (GameCanvas.keyMyHold[5]) {
			GameCanvas.clearKeyHold(5);
			((iCommand) vecCmd.elementAt(idCommand)).perform();
		}
		super.updatekey();
	}

	@Override
	public void updatePointer() {
		tfUser.updatePointer();
		tfPass.updatePointer();
		for (int i = 0; i < vecCmd.size(); i++)
			((iCommand) vecCmd.elementAt(i)).updatePointer();
		super.updatePointer();
	}

}
