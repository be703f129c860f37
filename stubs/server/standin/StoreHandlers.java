// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import JavaCode.networklogic.Cmd_Message;

/** SAVE_RMS: small blobs the client keeps on the server for the character it plays. */
public class StoreHandlers {

	static void register(StandInServer s) {
		// type, store id, data. type 0: send the store back (SAVE_RMS id, short size, bytes; size 0
		// when nothing is kept); type 1: keep the data under the id.
		s.on(Cmd_Message.SAVE_RMS, new StandInServer.Handler() {
			public void handle(Client c, Request r) {
				if (c.ch == null)
					return;
				Integer id = Integer.valueOf(r.num(1));
				if (r.num(0) == 1) {
					c.ch.stores.put(id, (byte[]) r.get(2));
					return;
				}
				byte[] data = c.ch.stores.get(id);
				Out m = new Out(Cmd_Message.SAVE_RMS).b(r.num(1));
				if (data == null)
					m.s(0);
				else
					m.s(data.length).bytes(data);
				c.send(m);
			}
		});
	}
}
