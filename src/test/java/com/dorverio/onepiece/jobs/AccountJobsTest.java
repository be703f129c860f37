package com.dorverio.onepiece.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorverio.onepiece.GameMidlet;
import com.dorverio.onepiece.GameTestBase;
import com.dorverio.onepiece.TField;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mSound;
import com.dorverio.onepiece.myEditText;

import android.text.InputType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import JavaCode.Component.InputDialog;
import JavaCode.Component.ListNew;
import JavaCode.Component.MsgDialog;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.SaveImageRMS;
import JavaCode.Model.SaveRms;
import JavaCode.Model.Sound_Key;
import JavaCode.Model.T;
import JavaCode.Object.MainObject;
import JavaCode.Object.ObjectData;
import JavaCode.Object.Player;
import JavaCode.Screen.CreateChar_Screen;
import JavaCode.Screen.FristLoginScreen;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.Screen.LoginScreen;
import JavaCode.Screen.UpdateImageScreen;
import JavaCode.network.Session_ME;
import JavaCode.networklogic.Cmd_Message;

import org.junit.Test;

import standin.AccountHandlers;
import standin.Request;
import standin.World;
import standin.WorldData;

/** Jobs A2-A10: keys, connection, account, characters, data, storage, input. */
public class AccountJobsTest extends GameTestBase {

	private void await(BooleanSupplier condition) {
		assertTrue(host.waitFor(condition, 20000));
	}

	private void awaitDialog(String text) {
		assertTrue("dialog: " + dialogText(), host.waitFor(() -> dialogText().contains(text), 20000));
	}

	private void closeDialog() {
		tap(((MsgDialog) GameCanvas.currentDialog).cmdClose);
		await(() -> GameCanvas.currentDialog == null);
	}

	private boolean isCharScreen() {
		return GameCanvas.currentScreen == CreateChar_Screen.instance || GameCanvas.currentScreen == ListChar_Screen.instance;
	}

	/** Logs in from the first screen (through the login screen) and waits for the characters. */
	private void login(String user, String pass) {
		if (GameCanvas.currentScreen == GameCanvas.fristLoginScr)
			tap(GameCanvas.fristLoginScr.cmdLogin);
		await(() -> GameCanvas.currentScreen == GameCanvas.loginScr);
		LoginScreen ls = GameCanvas.loginScr;
		if (!user.equals(ls.tfUser.getText()))
			type(ls.tfUser, user);
		if (!pass.equals(ls.tfPass.getText()))
			type(ls.tfPass, pass);
		tap(ls.cmdLogin);
		await(this::isCharScreen);
	}

	/** Types into field i of a form, scrolled (by a drag) so that the field is in sight. */
	private void typeInForm(InputDialog form, int i, String words) throws Exception {
		Field f = InputDialog.class.getDeclaredField("listnew");
		f.setAccessible(true);
		ListNew list = (ListNew) f.get(form);
		TField tf = form.mtfInput[i];
		int top = form.yDia + GameCanvas.hCommand * 2, bottom = form.yDia + form.hDia - GameCanvas.hCommand * 2;
		if (list != null && tf.y - list.cmx + TField.getHeight() > bottom) {
			host.drag(form.xDia + 8, bottom - 4, form.xDia + 8, top + 4);
			host.waitFor(() -> list.cmx == list.cmtoX, 5000);
		}
		int cmx = list == null ? 0 : list.cmx;
		host.tap(tf.x + tf.width / 2, tf.y - cmx + TField.getHeight() / 2);
		await(() -> GameMidlet.currentEditText != null && GameMidlet.currentEditText.ID == tf.ID);
		host.text(words);
		await(() -> GameMidlet.currentEditText == null && words.equals(tf.getText()));
	}

	/** Every request received until ms pass without one, in order. */
	private List<Request> drain(long ms) throws Exception {
		List<Request> l = new ArrayList<Request>();
		for (Request r; (r = server.nextRequest(ms)) != null;)
			l.add(r);
		return l;
	}

	/** The first field (as an unsigned short) of each request cmd in l. */
	private static Set<Integer> firsts(List<Request> l, byte cmd) {
		Set<Integer> s = new TreeSet<Integer>();
		for (Request r : l)
			if (r.cmd == cmd)
				s.add(r.num(0) & 0xffff);
		return s;
	}

	/** A2: Back closes an open text box, then goes back a screen; Menu only closes the box; the first screen plays its music. */
	@Test
	public void backAndMenuKeys() throws Exception {
		assertEquals(Sound_Key.MUSIC_LOGIN, mSound.CurMusic);
		tap(GameCanvas.fristLoginScr.cmdLogin);
		LoginScreen ls = GameCanvas.loginScr;
		await(() -> GameCanvas.currentScreen == ls);
		host.tap(ls.tfUser.x + 10, ls.tfUser.y + 5);
		await(() -> GameMidlet.currentEditText != null);
		host.key("menu");
		await(() -> GameMidlet.currentEditText == null && !myEditText.isVisible);
		host.waitMs(300);
		assertTrue(GameCanvas.currentScreen == ls);
		host.tap(ls.tfUser.x + 10, ls.tfUser.y + 5);
		await(() -> GameMidlet.currentEditText != null);
		host.key("back");
		await(() -> GameMidlet.currentEditText == null && !myEditText.isVisible);
		await(() -> GameCanvas.currentScreen == GameCanvas.fristLoginScr);
		host.controller.pause().stop();
		host.controller.start().resume();
		assertEquals(Sound_Key.MUSIC_LOGIN, mSound.CurMusic);
	}

	/** A3: a dropped link, the reason of a server that ends the link, and a failed connection. */
	@Test
	public void connectionDropReasonAndFailure() throws Exception {
		server.world.register("ann", "secret1");
		await(() -> Session_ME.gI().isConnected());
		server.awaitClient(1, 1000).close();
		awaitDialog(T.disconnect);
		closeDialog();

		// the account logs in elsewhere: this game is told why the server ends its link
		login("ann", "secret1");
		try (Socket other = new Socket("127.0.0.1", server.port())) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(b);
			d.writeUTF("ann");
			d.writeUTF("secret1");
			d.writeByte(0);
			DataOutputStream out = new DataOutputStream(other.getOutputStream());
			out.writeByte(Cmd_Message.LOGIN);
			out.writeInt(b.size());
			out.write(b.toByteArray());
			out.flush();
			assertNotNull(server.nextRequest(Cmd_Message.DISCONNECT_WHY, 10000));
			awaitDialog("logged in on another device");
			assertTrue(GameCanvas.currentScreen == GameCanvas.loginScr);
			assertEquals("", GameCanvas.infoDisConnect);
		}
		closeDialog();

		// no server at all
		server.stop();
		tap(GameCanvas.loginScr.cmdLogin);
		awaitDialog(T.connectfail);
	}

	/** A4, A8: an empty field is refused, a wrong password gets the server's text, the account is kept. */
	@Test
	public void loginRefusesEmptyAndWrongAndKeepsTheAccount() throws Exception {
		server.world.register("ann", "secret1");
		await(() -> Session_ME.gI().isConnected());
		tap(GameCanvas.fristLoginScr.cmdLogin);
		LoginScreen ls = GameCanvas.loginScr;
		await(() -> GameCanvas.currentScreen == ls);

		type(ls.tfUser, "ann");
		tap(ls.cmdLogin);
		awaitDialog(T.checkRegister1);
		closeDialog();

		type(ls.tfPass, "wrong");
		tap(ls.cmdLogin);
		Request r = server.nextRequest(Cmd_Message.LOGIN, 20000);
		assertEquals("ann", r.str(0));
		assertEquals("wrong", r.str(1));
		awaitDialog("Wrong user name or password");
		closeDialog();

		type(ls.tfPass, "secret1");
		tap(ls.cmdLogin);
		await(() -> GameCanvas.currentScreen == CreateChar_Screen.instance);
		assertEquals("ann", SaveRms.loadUser());

		// the next start offers the kept account
		restartGame();
		assertTrue(GameCanvas.currentScreen == GameCanvas.loginScr);
		assertEquals("ann", GameCanvas.loginScr.tfUser.getText());
		assertEquals("secret1", GameCanvas.loginScr.tfPass.getText());
	}

	/** A5: a quick account plays at once, then becomes a real one through the registration form. */
	@Test
	public void quickAccountThenRegistration() throws Exception {
		FristLoginScreen fs = GameCanvas.fristLoginScr;
		tap(fs.cmdPlay);
		await(() -> GameCanvas.currentScreen == CreateChar_Screen.instance);
		String quick = FristLoginScreen.getQuickAccount();
		assertTrue(server.world.account(quick).quick);
		host.key("back");
		host.key("back");
		await(() -> GameCanvas.currentScreen == fs);
		assertTrue(fs.vecCmd.indexOf(fs.cmdRegisterNew) >= 0);

		tap(fs.cmdRegisterNew);
		await(() -> FristLoginScreen.input != null && GameCanvas.subDialog == FristLoginScreen.input);
		InputDialog form = FristLoginScreen.input;
		assertEquals(T.registerNew.length, form.mtfInput.length);
		typeInForm(form, 0, "Ann Lee");
		tap(FristLoginScreen.cmdRegister);
		awaitDialog(T.registerNew[1] + ": " + T.nullData);
		closeDialog();
		String[] values = { "Ann Lee", "01.02.1990", "Harbor Street", "123456", "01.01.2010", "Harbor", "ann@example.org" };
		for (int i = 1; i < values.length; i++)
			typeInForm(form, i, values[i]);
		tap(FristLoginScreen.cmdRegister);
		awaitDialog(T.registerOk);
		Request r = server.nextRequest(Cmd_Message.REGISTER_NEW, 1000);
		if (r.num(0) == 0)
			r = server.nextRequest(Cmd_Message.REGISTER_NEW, 1000);
		assertEquals(quick, r.str(1));
		assertEquals("ann@example.org", SaveRms.loadUser());
		assertNull(FristLoginScreen.getQuickAccount());
		assertEquals(server.world.account("ann@example.org").pass, SaveRms.loadPass());
		assertFalse(server.world.account("ann@example.org").quick);
		closeDialog();

		// an account made on the login screen (REGISTER)
		tap(fs.cmdLogin);
		LoginScreen ls = GameCanvas.loginScr;
		await(() -> GameCanvas.currentScreen == ls);
		tap(ls.cmdRegister);
		await(() -> ls.type == LoginScreen.TYPE_REGISTER);
		type(ls.tfUser, "bob");
		type(ls.tfPass, "bob123");
		tap(ls.cmdOkRegister);
		awaitDialog("Account bob created");
		assertEquals(LoginScreen.TYPE_LOGIN, ls.type);
		assertEquals("bob123", server.world.account("bob").pass);
	}

	/** A6: creating (empty and taken names refused), deleting after the count-down, entering the game. */
	@Test
	public void charactersCreateDeleteAndEnter() throws Exception {
		server.world.createChar(server.world.register("bob", "bob123"), "Taken", (byte) 1, (short) 0, (short) 0);
		server.world.deleteWaitSeconds = 2;
		tap(GameCanvas.fristLoginScr.cmdPlay);
		await(() -> GameCanvas.currentScreen == CreateChar_Screen.instance);
		CreateChar_Screen cs = CreateChar_Screen.instance;
		tap(cs.cmdCreate);
		awaitDialog(T.checkCreate);
		closeDialog();
		type(cs.tfName, "Taken");
		tap(cs.cmdCreate);
		awaitDialog("The name Taken is taken");
		closeDialog();

		type(cs.tfName, "Heroa");
		tap(cs.cmdClazzNext);
		await(() -> cs.clazz == 2);
		tap(cs.cmdCreate);
		await(() -> GameCanvas.currentScreen == ListChar_Screen.instance);
		ListChar_Screen ls = ListChar_Screen.instance;
		assertEquals(2, ((MainObject) ListChar_Screen.vecListChar.elementAt(0)).clazz);
		tap(ls.cmdCreate);
		await(() -> GameCanvas.currentScreen == cs);
		type(cs.tfName, "Herob");
		tap(cs.cmdCreate);
		await(() -> ListChar_Screen.vecListChar.size() == 2 && GameCanvas.currentScreen == ls);

		// delete Heroa: confirm, then pick it; the client drops it when the server's time is up
		tap(ls.cmdDel);
		await(() -> GameCanvas.currentDialog != null);
		tap(ls.cmdOkDel);
		await(() -> ls.isDelMode && GameCanvas.currentDialog == null);
		tap(ls.cmdSelect);
		await(() -> ((MainObject) ListChar_Screen.vecListChar.elementAt(0)).typeSpecCharList == ListChar_Screen.SPEC_DELETE);
		await(() -> ListChar_Screen.vecListChar.size() == 1);

		ls.idSelect = 0;
		tap(ls.cmdSelect);
		assertEquals("Herob", server.world.charById(server.nextRequest(Cmd_Message.SELECT_CHAR, 20000).num(0)).name);
		assertTrue(host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 40000));
		assertEquals("Herob", GameScreen.player.name);

		// the menu's Exit, then a new character in the same run: its own hello and tutorial, its skill on the first hotkey
		assertTrue(tapDialogCommand(T.close, 15000));
		assertTrue(tapDialogCommand(T.boqua, 15000));
		gameMenu(GameScreen.MENU_EXIT);
		await(() -> GameCanvas.currentScreen == GameCanvas.loginScr);
		tap(GameCanvas.loginScr.cmdBack);
		tap(GameCanvas.fristLoginScr.cmdPlay);
		await(() -> GameCanvas.currentScreen == ls);
		tap(ls.cmdCreate);
		await(() -> GameCanvas.currentScreen == cs);
		type(cs.tfName, "Heroc");
		tap(cs.cmdCreate);
		await(() -> ListChar_Screen.vecListChar.size() == 2 && GameCanvas.currentScreen == ls);
		ls.idSelect = 1;
		tap(ls.cmdSelect);
		await(() -> dialogText().startsWith("Welcome"));
		assertEquals("Heroc", GameScreen.player.name);
		await(() -> Player.hotkeyPlayer[Player.currentTab][0].skill != null);
		assertNull(Player.hotkeyPlayer[Player.currentTab][1].skill);
	}

	/**
	 * A7, A8: the tables are asked once and kept for the next start, where only a stale one is
	 * asked again; an image asked by id is kept and read back; a new image version wipes the kept
	 * images only.
	 */
	@Test
	public void dataTablesAndImagesAreKept() throws Exception {
		// the body-part pictures of a new process (the tables live as long as the JVM)
		ObjectData.HashImageCharPart.clear();
		server.world.register("ann", "secret1");
		login("ann", "secret1");
		List<Request> first = drain(3000);
		assertEquals(new TreeSet<Integer>(Arrays.asList(1, 2, 6, 7, 9, 12, 15, 18)), firsts(first, Cmd_Message.GET_DATA));
		Set<Integer> images = firsts(first, Cmd_Message.LOAD_IMAGE);
		assertFalse(images.isEmpty());
		int id = images.iterator().next();
		await(() -> SaveImageRMS.loadImage(id) != null);

		server.world.dataVersions[1]++;
		restartGame();
		ObjectData.HashImageCharPart.clear();
		tap(GameCanvas.loginScr.cmdLogin);
		await(this::isCharScreen);
		List<Request> second = drain(3000);
		assertEquals(new TreeSet<Integer>(Arrays.asList(1)), firsts(second, Cmd_Message.GET_DATA));
		assertFalse(firsts(second, Cmd_Message.LOAD_IMAGE).contains(id));

		server.world.dataVersions[7]++;
		restartGame();
		ObjectData.HashImageCharPart.clear();
		tap(GameCanvas.loginScr.cmdLogin);
		await(this::isCharScreen);
		assertTrue(firsts(drain(3000), Cmd_Message.LOAD_IMAGE).contains(id));
		assertEquals("ann", SaveRms.loadUser());
		assertNotNull(GameMidlet.loadRMS("dataPotion"));
	}

	/** Picks entry i of the guide's menu (its forms: 5 find a player, 6 change the password). */
	private void guide(int i) {
		assertTrue(host.waitFor(() -> {
			talkTo(WorldData.GUIDE_NPC);
			return host.waitFor(() -> GameCanvas.menu.isShowMenu, 8000);
		}, 30000));
		tapMenuRow(i);
	}

	/** A9: forms the server asks for (the guide's entries) open as input dialogs; their texts go back with their id. */
	@Test
	public void serverFormAnswersGoBack() throws Exception {
		World.Char me = enterGame("ann");
		guide(6);
		await(() -> GameCanvas.currentDialog instanceof InputDialog);
		InputDialog form = (InputDialog) GameCanvas.currentDialog;
		assertEquals(2, form.mtfInput.length);
		// a quick account has no password yet: the old one is empty
		typeInForm(form, 1, "newpass1");
		tap(InputDialog.cmdInputServer);
		Request r = server.nextRequest(Cmd_Message.INPUT_SERVER, 20000);
		assertEquals(AccountHandlers.INPUT_CHANGE_PASS, r.num(0));
		awaitDialog("Password changed");
		assertEquals("newpass1", me.owner.pass);
		closeDialog();

		guide(5);
		await(() -> GameCanvas.subDialog instanceof InputDialog);
		form = (InputDialog) GameCanvas.subDialog;
		assertEquals(AccountHandlers.INPUT_FIND, form.IDInputserver);
		typeInForm(form, 0, "ann");
		tap(InputDialog.cmdInputServer);
		assertEquals(AccountHandlers.INPUT_FIND, server.nextRequest(Cmd_Message.INPUT_SERVER, 20000).num(0));
		awaitDialog("ann is in " + WorldData.MAPS[0].name);
	}

	/** A10: a tapped field opens the native box with its length and kind; the text comes back. */
	@Test
	public void textFieldOpensNativeBox() throws Exception {
		tap(GameCanvas.fristLoginScr.cmdLogin);
		LoginScreen ls = GameCanvas.loginScr;
		await(() -> GameCanvas.currentScreen == ls);
		host.tap(ls.tfPass.x + 10, ls.tfPass.y + 5);
		await(() -> GameMidlet.currentEditText != null && GameMidlet.currentEditText.getParent() != null);
		myEditText box = GameMidlet.currentEditText;
		assertEquals(ls.tfPass.ID, box.ID);
		assertTrue((box.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
		box.setText("123456789012345678901234");
		assertEquals(20, box.getText().length());
		// a tap above the box closes it: its text is copied back
		host.tap(5, 5);
		await(() -> "12345678901234567890".equals(ls.tfPass.getText()));
		await(() -> GameMidlet.currentEditText == null && GameMidlet.subview.getChildCount() == 0);
		host.tap(ls.tfUser.x + 10, ls.tfUser.y + 5);
		await(() -> GameMidlet.currentEditText != null && GameMidlet.currentEditText.ID == ls.tfUser.ID);
		assertTrue((GameMidlet.currentEditText.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0);
		assertTrue(host.text("ann"));
		await(() -> "ann".equals(ls.tfUser.getText()) && GameMidlet.currentEditText == null && !myEditText.isVisible);
	}

	/** A7: the image pack downloads group by group, is kept, and the game's images are then read from it. */
	@Test
	public void imagePackIsInstalled() throws Exception {
		tap(GameCanvas.fristLoginScr.cmdLogin);
		await(() -> GameCanvas.currentScreen == GameCanvas.loginScr);
		tap(GameCanvas.loginScr.cmdDownload);
		await(() -> GameCanvas.currentScreen == GameCanvas.updateImageAndroidScr);
		assertNotNull(server.nextRequest(Cmd_Message.REQUEST_IMAGE_ANDROID, 20000));
		await(() -> UpdateImageScreen.statusUpdate == UpdateImageScreen.STATUS_DONE);
		byte[] kept = GameMidlet.loadRMS("Main_Image" + mImage.getUrlImage("/interface/hand.png"));
		assertNotNull(kept);
		assertNotNull(mImage.createImage("/interface/hand.png").image);
		tap(GameCanvas.updateImageAndroidScr.cmdBack);
		await(() -> GameCanvas.currentScreen == GameCanvas.loginScr);
	}
}
