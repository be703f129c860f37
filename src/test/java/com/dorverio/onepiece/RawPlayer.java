package com.dorverio.onepiece;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import JavaCode.networklogic.Cmd_Message;

/**
 * The other player of a job between two players: a plain socket client of the stand-in server that
 * speaks the game's framing (byte command, int length, payload), makes a quick account and a
 * character through the server's own requests and enters its map. Everything the server sends it
 * is kept, so a test can wait for a message and read its payload.
 */
public class RawPlayer {
	/** One message the server sent. */
	public static class In {
		public final byte cmd;
		public final byte[] payload;

		In(byte cmd, byte[] payload) {
			this.cmd = cmd;
			this.payload = payload;
		}

		public DataInputStream reader() {
			return new DataInputStream(new ByteArrayInputStream(payload));
		}
	}

	private final Socket socket;
	private final DataOutputStream out;
	private final List<In> received = new ArrayList<In>();
	private int seen;
	public final String name;

	/** Connects, makes a quick account and a character called name, and enters the game. */
	public RawPlayer(int port, String name) throws IOException {
		this.name = name;
		socket = new Socket("127.0.0.1", port);
		out = new DataOutputStream(socket.getOutputStream());
		Thread t = new Thread(new Runnable() {
			public void run() {
				readLoop();
			}
		}, "raw-player-" + name);
		t.setDaemon(true);
		t.start();
		send(Cmd_Message.FRIST_LOGIN, new byte[0]);
		await(Cmd_Message.LIST_CHAR);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeUTF(name);
		d.writeByte(1);
		d.writeShort(0);
		d.writeShort(0);
		send(Cmd_Message.CREATE_CHAR, b.toByteArray());
		DataInputStream list = await(Cmd_Message.LIST_CHAR).reader();
		list.readByte();
		short id = list.readShort();
		send(Cmd_Message.SELECT_CHAR, shortBytes(id));
		await(Cmd_Message.LOGIN);
		send(Cmd_Message.GET_DATA, new byte[] { 3 });
		await(Cmd_Message.CHANGE_MAP);
		// changeMapOk: the map is loaded, the others see this player
		send(Cmd_Message.CHANGE_MAP, new byte[0]);
	}

	static byte[] shortBytes(int v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	private void readLoop() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				byte cmd = in.readByte();
				byte[] payload = new byte[in.readInt()];
				in.readFully(payload);
				synchronized (received) {
					received.add(new In(cmd, payload));
					received.notifyAll();
				}
			}
		} catch (IOException e) {
			// link closed
		}
	}

	/** Sends one request: the command and its payload as GlobalService writes it. */
	public void send(byte cmd, byte[] payload) throws IOException {
		synchronized (out) {
			out.writeByte(cmd);
			out.writeInt(payload.length);
			out.write(payload);
			out.flush();
		}
	}

	/** Sends a request whose fields are written by the caller (see GlobalService). */
	public void send(byte cmd, Fields f) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		f.write(new DataOutputStream(b));
		send(cmd, b.toByteArray());
	}

	public interface Fields {
		void write(DataOutputStream d) throws IOException;
	}

	/** The next message with this command not yet taken (earlier ones of other commands are skipped); fails after 10 s. */
	public In await(byte cmd) {
		long end = System.currentTimeMillis() + 10000;
		synchronized (received) {
			while (true) {
				while (seen < received.size()) {
					In m = received.get(seen++);
					if (m.cmd == cmd)
						return m;
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					throw new AssertionError(name + " got no message " + cmd);
				try {
					received.wait(left);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	public void close() throws IOException {
		socket.close();
	}
}
