// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import JavaCode.networklogic.Cmd_Message;

/**
 * The account's side of the stand-in beyond logging in: a client whose account logs in
 * elsewhere is told why it goes (DISCONNECT_WHY, closed once it answers), forms the server asks
 * the player to fill in (INPUT_PASSWORD / INPUT_SERVER, answered with the form's id and texts),
 * and the image pack (REQUEST_IMAGE_ANDROID).
 */
public class AccountHandlers {

	/** Form ids (INPUT_PASSWORD / INPUT_SERVER): change the account's password (old, new), find a player (name). */
	public static final short INPUT_CHANGE_PASS = 1, INPUT_FIND = 2;
	/** Where the image pack is read from: the game's own art, folder x&lt;zoom&gt; with one folder a group. */
	public static String packRoot = "src/main/assets";

	static void register(final StandInServer s) {
		final World w = s.world;

		// The kicked client has read the reason (reDisconectWhy): its link ends now.
		s.on(Cmd_Message.DISCONNECT_WHY, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.kicked)
					c.close();
			}
		});

		// id, texts: the answer to a form the server asked for.
		s.on(Cmd_Message.INPUT_SERVER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				String[] texts = (String[]) r.get(1);
				if (r.num(0) == INPUT_CHANGE_PASS && c.account != null && texts.length == 2) {
					if (!c.account.pass.equals(texts[0]))
						c.send(LoginHandlers.dialog("Wrong password."));
					else if (texts[1].trim().length() < 6)
						c.send(LoginHandlers.dialog("A password has at least 6 letters."));
					else {
						c.account.pass = texts[1].trim();
						c.send(LoginHandlers.dialog("Password changed."));
					}
				} else if (r.num(0) == INPUT_FIND && texts.length == 1) {
					World.Char o = w.charByName(texts[0].trim());
					Client oc = o == null ? null : s.clientOf(o);
					c.send(LoginHandlers.dialog(o == null ? "No one is called " + texts[0].trim() + "."
							: o.name + (oc != null && oc.entered ? " is in " + WorldData.map(o.map).name + "." : " is not online.")));
				}
			}
		});

		// zoom: the image pack of that zoom, one group a folder (SET_SHOW_IMAGE_ANDROID name,
		// count; SAVE_IMAGE_ANDROID path, bytes per image), then OK_IMAGE_ANDROID.
		s.on(Cmd_Message.REQUEST_IMAGE_ANDROID, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				File root = new File(packRoot, "x" + r.num(0));
				File[] groups = root.listFiles();
				if (groups != null) {
					Arrays.sort(groups);
					for (File g : groups) {
						List<File> files = new ArrayList<File>();
						collect(g, files);
						if (!g.isDirectory() || files.isEmpty())
							continue;
						c.send(new Out(Cmd_Message.SET_SHOW_IMAGE_ANDROID).utf(g.getName()).s(files.size()));
						for (File f : files) {
							String path = f.getPath().substring(root.getPath().length()).replace(File.separatorChar, '/');
							try {
								c.send(new Out(Cmd_Message.SAVE_IMAGE_ANDROID).utf(path).bytes(Files.readAllBytes(f.toPath())));
							} catch (IOException e) {
							}
						}
					}
				}
				c.send(new Out(Cmd_Message.OK_IMAGE_ANDROID));
			}
		});
	}

	static void collect(File dir, List<File> out) {
		File[] l = dir.listFiles();
		if (l == null)
			return;
		Arrays.sort(l);
		for (File f : l) {
			if (f.isDirectory())
				collect(f, out);
			else if (f.getName().endsWith(".png"))
				out.add(f);
		}
	}

	/**
	 * The account logs in on another client: the one playing it now is told why it goes; it
	 * answers DISCONNECT_WHY and its link is closed then.
	 */
	static void kick(Client other, String why) {
		other.kicked = true;
		other.account = null;
		other.send(new Out(Cmd_Message.DISCONNECT_WHY).utf(why));
	}

	/** Asks the player for the account's old and new password (INPUT_PASSWORD form). */
	public static void askChangePassword(Client c) {
		c.send(new Out(Cmd_Message.INPUT_PASSWORD).s(INPUT_CHANGE_PASS).utf("Change password").b(2).utf("Old password")
				.utf("New password"));
	}

	/** A form of the server (INPUT_SERVER): title and the names of its fields. */
	public static void askInput(Client c, short id, String title, String[] names) {
		Out m = new Out(Cmd_Message.INPUT_SERVER).s(id).utf(title).b(names.length);
		for (String n : names)
			m.utf(n);
		c.send(m);
	}
}
