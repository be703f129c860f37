/*
 * Holds a single chat input popup, created lazily by gI. setChat toggles the shared isShow flag
 * and places the caret when shown. Command 1 and sendChat post non-empty text as the player's
 * popup chat, while command 0 clears the field and hides the popup. Non-touch devices get close,
 * chat and clear soft keys.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.T;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mGraphics;

public class ChatTextField extends AvMain {
	/**
	 * Static, so visibility is shared by all callers.
	 */
	public static boolean isShow = false;
	public static ChatTextField instance;

	public static ChatTextField gI() {
		if (instance == null) {
			instance = new ChatTextField();
		}
		return instance;
	}

	public void setChat() {
		isShow = !isShow;
		if (isShow) tfChat.setPoiter();
	}
	public TField tfChat = new TField();

	@Override
	public void commandTab(int index, int subIndex) {
		switch (index) {
			case 0:
				GameCanvas.clearAll();
				tfChat.setText("");
				isShow = false;
				// Without touch the field regains focus so keys keep typing into it.
				if (!GameCanvas.isTouch)
					tfChat.setFocus(true);
				break;
			case 1:
				sendChat();
				break;
		}
	}

	protected ChatTextField() {
		tfChat.isChangeFocus = false;
		tfChat.setFocus(true);
		// init runs first because centring uses the width it sets; DEVICE 2 pins the field 10 px
		// from the left.
		init();
		tfChat.x = (GameCanvas.w - tfChat.width) / 2;
		if (GameMidlet.DEVICE == 2)
			tfChat.x = 10;
		tfChat.setMaxTextLenght(70);
		tfChat.setStringNull(T.chat);
		if (!GameCanvas.isTouch) {
			left = new iCommand(T.close, 0);
			center = new iCommand(T.chat, 1);
			right = tfChat.setCmdClear();
		}
	}

	public void init() {
		// Sits 5 px above the command button row, with margins of TField.xDu on each side plus 20.
		tfChat.y = GameCanvas.h - iCommand.hButtonCmdNor - tfChat.height - 5;
		tfChat.width = GameCanvas.w - TField.xDu * 2 - 20;
		
		if (GameMidlet.DEVICE == 2) {
			tfChat.y = GameCanvas.h - tfChat.height - 10;
			tfChat.width = GameCanvas.w / 2 - 10;
		}

	}

	public void keyPressed(int keyCode) {
		tfChat.keyPressed(keyCode);
	}

	@Override
	public void updatekey() {
		tfChat.update();
		super.updatekey();
	}

	@Override
	public void paint(mGraphics g) {
		super.paint(g);
		tfChat.paint(g);
	}

	@Override
	public void updatePointer() {
		tfChat.updatePointer();
		super.updatePointer();
	}

	public void sendChat() {
		if (tfChat.getText().length() > 0) {

			// Stored on the player for the speech popup before being sent.
			GameScreen.player.strChatPopup = tfChat.getText();

			GlobalService.gI().chatPopup(tfChat.getText());

			tfChat.setText("");

		}
		// Touch devices close the popup even when nothing was sent; key devices keep it open.
		if (GameCanvas.isTouch) {
			isShow = false;
		}
	}
	
}
