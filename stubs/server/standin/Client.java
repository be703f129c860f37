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
		synchronized (out) {
			if (!open)
				return;
			try {
				out.writeByte(m.cmd);
				out.writeInt(payload.length);
				out.write(payload);
				out.flush();
			} catch (IOException e) {
				close();
			}
		}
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
