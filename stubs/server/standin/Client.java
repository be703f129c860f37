// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** One connected game client: its link, and who it is once it has logged in and chosen a character. */
public class Client {
	public final int id;
	public final StandInServer server;
	private final Socket socket;
	private final DataOutputStream out;
	private volatile boolean open = true;

	/** Set by LOGIN; null before. */
	public World.Account account;
	/** Set by SELECT_CHAR; null before. */
	public World.Char ch;
	/** The character's entry into the world (data, MAIN_CHAR_INFO, first CHANGE_MAP) was sent. */
	public boolean entered;
	/** The client has the map ch.map loaded (changeMapOk came): it sees and is seen there. */
	public boolean inMap;
	/** The exit the character stands at, offered with OK_CHANGE_MAP_LINK; null when none. */
	public WorldData.Exit exitOffered;
	/** The area of the map the client is in (CHANGE_AREA): it sees only the players there. */
	public int area;
	/** The client got the body-part catalog (GET_DATA 23). */
	public boolean hasParts;
	/** Told to go (DISCONNECT_WHY): the link closes when the client answers. */
	public boolean kicked;
	/** The maps whose data the client got (it keeps them: later changes come without the data). */
	public final java.util.Set<Integer> maps = new java.util.HashSet<Integer>();

	Client(int id, StandInServer server, Socket socket) throws IOException {
		this.id = id;
		this.server = server;
		this.socket = socket;
		socket.setTcpNoDelay(true);
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	/** Reads frames until the link ends; each becomes a Request for the server. */
	void readLoop() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				byte cmd = in.readByte();
				int len = in.readInt();
				byte[] payload = new byte[len];
				in.readFully(payload);
				server.received(Decoders.decode(cmd, payload, this));
			}
		} catch (IOException e) {
			// end of the link
		}
		close();
	}

	public void send(Out m) {
		byte[] payload = m.payload();
		boolean failed = false;
		synchronized (out) {
			if (!open)
				return;
			try {
				out.writeByte(m.cmd);
				out.writeInt(payload.length);
				out.write(payload);
				out.flush();
			} catch (IOException e) {
				failed = true;
			}
		}
		// closed outside the lock of the stream: closing tells the others on the map
		if (failed)
			close();
	}

	public boolean isOpen() {
		return open;
	}

	/** Ends the link from the server's side. */
	public void close() {
		if (!open)
			return;
		open = false;
		try {
			socket.close();
		} catch (IOException e) {
		}
		server.gone(this);
	}
}
