// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import JavaCode.networklogic.Cmd_Message;

/**
 * The login path: data version check, quick account, register, login with a password check,
 * the character list, creating, choosing and deleting a character.
 */
public class LoginHandlers {

	static void register(final StandInServer s) {
		final World w = s.world;

		// Answer: the ten data versions, read by Check_Data_Ver.
		s.on(Cmd_Message.CHECK_DATA_VERSION, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				Out m = new Out(Cmd_Message.CHECK_DATA_VERSION);
				for (int i = 0; i < w.dataVersions.length; i++)
					m.s(w.dataVersions[i]);
				c.send(m);
			}
		});

		// A quick account: the server names it and this session is logged in to it at once. Later
		// the client logs in with that name, type 1 and no password.
		s.on(Cmd_Message.FRIST_LOGIN, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Account a = w.quickAccount();
				c.account = a;
				GameHandlers.left(s, c);
				c.ch = null;
				c.send(new Out(Cmd_Message.FRIST_LOGIN).utf(a.user));
				GameHandlers.sendParts(w, c);
				c.send(listChar(a));
			}
		});

		// action 0: the form (answer REGISTER_NEW, byte 1 = offer the sample values); action 1: key
		// (the quick account's name or ""), the form's texts. The quick account (or a new one) gets
		// a name and a password, sent back in UPDATE_CREATE_USER_OK.
		s.on(Cmd_Message.REGISTER_NEW, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (r.num(0) == 0) {
					c.send(new Out(Cmd_Message.REGISTER_NEW).b(0));
					return;
				}
				String[] info = (String[]) r.get(2);
				// the last field is the phone number or e-mail: it becomes the user name
				String user = info.length > 0 ? info[info.length - 1].trim() : "";
				if (user.length() == 0) {
					c.send(dialog("Enter a phone number or an e-mail address."));
					return;
				}
				World.Account a = w.account(r.str(1));
				if (a != null && !a.quick)
					a = null;
				String pass = w.newPassword();
				boolean ok;
				if (a != null)
					ok = w.rename(a, user, pass);
				else
					ok = w.register(user, pass) != null;
				if (!ok) {
					c.send(dialog("The user name " + user + " is taken."));
					return;
				}
				c.send(new Out(Cmd_Message.UPDATE_CREATE_USER_OK).utf(user).utf(pass));
			}
		});

		// user, pass. Answer REGISTER type 0 with the outcome as text.
		s.on(Cmd_Message.REGISTER, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				String user = r.str(0).trim();
				String pass = r.str(1);
				String text;
				if (user.length() == 0 || pass.length() == 0)
					text = "Enter a user name and a password.";
				else if (w.register(user, pass) == null)
					text = "The user name " + user + " is taken.";
				else
					text = "Account " + user + " created.";
				c.send(new Out(Cmd_Message.REGISTER).b(0).utf(text));
			}
		});

		// user, pass, type (0 account with password, 1 quick account). Answer the character list.
		s.on(Cmd_Message.LOGIN, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Account a = w.account(r.str(0).trim());
				boolean quick = r.num(2) == 1;
				if (a == null || !a.pass.equals(r.str(1)) || quick != a.quick) {
					c.send(dialog("Wrong user name or password."));
					return;
				}
				// the account plays here now: the client that played it is told why it goes
				for (Client other : s.clients())
					if (other != c && other.account == a) {
						GameHandlers.left(s, other);
						other.ch = null;
						AccountHandlers.kick(other, "Your account " + a.user + " has logged in on another device.");
					}
				c.account = a;
				GameHandlers.left(s, c);
				c.ch = null;
				GameHandlers.sendParts(w, c);
				c.send(listChar(a));
			}
		});

		// name, class, head, hair. Answer the character list with the new character.
		s.on(Cmd_Message.CREATE_CHAR, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.account == null)
					return;
				String name = r.str(0).trim();
				int clazz = r.num(1);
				if (name.length() < 3 || name.length() > 12) {
					c.send(dialog("A name has 3 to 12 letters."));
				} else if (w.charByName(name) != null) {
					c.send(dialog("The name " + name + " is taken."));
				} else if (c.account.chars.size() >= World.MAX_CHARS) {
					c.send(dialog("An account holds at most " + World.MAX_CHARS + " characters."));
				} else if (clazz < 1 || clazz > World.NUM_CLASSES) {
					c.send(dialog("Choose a class."));
				} else {
					w.createChar(c.account, name, (byte) clazz, (short) r.num(2), (short) r.num(3));
					GameHandlers.sendParts(w, c);
					c.send(listChar(c.account));
				}
			}
		});

		// id. Asks for the character's deletion after World.deleteWaitSeconds (answer DEL_CHAR id,
		// type 1, seconds left), or cancels one already asked (answer DEL_CHAR id, type 0).
		s.on(Cmd_Message.DEL_CHAR, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = ownChar(c, r.num(0));
				if (ch == null)
					return;
				Out m = new Out(Cmd_Message.DEL_CHAR).s(ch.id);
				if (ch.deleteAt == 0) {
					ch.deleteAt = System.currentTimeMillis() + w.deleteWaitSeconds * 1000L;
					m.b(1).i(w.deleteWaitSeconds);
				} else {
					ch.deleteAt = 0;
					m.b(0);
				}
				c.send(m);
			}
		});

		// id. The character to play; answer LOGIN (login_Ok), after which the client asks for its data.
		s.on(Cmd_Message.SELECT_CHAR, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				World.Char ch = ownChar(c, r.num(0));
				if (ch == null)
					return;
				GameHandlers.left(s, c);
				c.ch = ch;
				c.send(new Out(Cmd_Message.LOGIN));
			}
		});
	}

	static World.Char ownChar(Client c, int id) {
		if (c.account == null)
			return null;
		World.purgeDeleted(c.account);
		for (World.Char ch : c.account.chars)
			if (ch.id == id)
				return ch;
		return null;
	}

	/** LIST_CHAR as ListChar reads it; characters whose deletion time has come are gone first. */
	public static Out listChar(World.Account a) {
		World.purgeDeleted(a);
		long now = System.currentTimeMillis();
		Out m = new Out(Cmd_Message.LIST_CHAR);
		m.b(a.chars.size());
		for (World.Char ch : a.chars) {
			m.s(ch.id).utf(ch.name).b(ch.clazz).s(ch.lv).s(ch.head).s(ch.hair);
			m.s(-1); // no clan icon
			m.b(ch.wearing.length);
			for (int j = 0; j < ch.wearing.length; j++) {
				if (ch.wearing[j] >= 0)
					m.b(1).s(ch.wearing[j]);
				else
					m.b(0);
			}
			if (ch.deleteAt != 0) // typeSpecCharList 1: waiting for deletion, seconds left
				m.b(1).i((int) ((ch.deleteAt - now + 999) / 1000));
			else
				m.b(0);
		}
		return m;
	}

	/** A plain server dialog (DIALOG_SERVER type 0 without commands), read by Dialog_More_server. */
	public static Out dialog(String text) {
		return new Out(Cmd_Message.DIALOG_SERVER).s(-1).b(0).utf("").utf(text).b(0);
	}
}
