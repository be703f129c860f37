package com.dorverio.onepiece;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import JavaCode.networklogic.Cmd_Message;

import standin.Out;
import standin.StandInServer;
import standin.World;

/**
 * A second player in a test: a bare client of the stand-in speaking the game's framing (one byte
 * command, an int length, the payload), since one JVM holds one game. It keeps what the server
 * sends it, to be read with next(cmd, ms).
 */
public class RawClient {
	public static class Msg {
		public final byte cmd;
		public final DataInputStream in;

		Msg(byte cmd, byte[] data) {
			this.cmd = cmd;
			this.in = new DataInputStream(new ByteArrayInputStream(data));
		}
	}

	private final Socket socket;
	private final DataOutputStream out;
	private final LinkedBlockingQueue<Msg> inbox = new LinkedBlockingQueue<Msg>();
	/** The character it plays (player()). */
	public World.Char ch;

	public RawClient(int port) throws IOException {
		socket = new Socket("127.0.0.1", port);
		out = new DataOutputStream(socket.getOutputStream());
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					DataInputStream in = new DataInputStream(socket.getInputStream());
					while (true) {
						byte cmd = in.readByte();
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						inbox.add(new Msg(cmd, data));
					}
				} catch (IOException e) {
					// the link ended
				}
			}
		}, "raw-client");
		t.setDaemon(true);
		t.start();
	}

	public void send(Out m) throws IOException {
		byte[] p = m.payload();
		synchronized (out) {
			out.writeByte(m.cmd);
			out.writeInt(p.length);
			out.write(p);
			out.flush();
		}
	}

	/** The next message of this command (others are skipped), or null after ms. */
	public Msg next(byte cmd, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				return null;
			Msg m = inbox.poll(left, TimeUnit.MILLISECONDS);
			if (m == null || m.cmd == cmd)
				return m;
		}
	}

	/** The next message of this command (others are skipped); the test fails when none comes in 10 s. */
	public Msg await(byte cmd) throws InterruptedException {
		Msg m = next(cmd, 10000);
		if (m == null)
			throw new AssertionError("no message " + cmd + (ch == null ? "" : " for " + ch.name));
		return m;
	}

	public void close() throws IOException {
		socket.close();
	}

	/**
	 * A player with a new account and character named name, logged in and standing on its map
	 * (LOGIN, SELECT_CHAR, the data of the entry, changeMapOk) as the game does it.
	 */
	public static RawClient player(StandInServer server, String name) throws Exception {
		RawClient rc = new RawClient(server.port());
		synchronized (server.world) {
			World.Account a = server.world.register(name, "pw" + name);
			rc.ch = server.world.createChar(a, name, (byte) 1, (short) 0, (short) 1);
		}
		rc.send(new Out(Cmd_Message.LOGIN).utf(name).utf("pw" + name).b(0));
		if (rc.next(Cmd_Message.LIST_CHAR, 10000) == null)
			throw new AssertionError("no LIST_CHAR for " + name);
		rc.send(new Out(Cmd_Message.SELECT_CHAR).s(rc.ch.id));
		rc.send(new Out(Cmd_Message.GET_DATA).b(3));
		if (rc.next(Cmd_Message.CHANGE_MAP, 10000) == null)
			throw new AssertionError("no CHANGE_MAP for " + name);
		rc.send(new Out(Cmd_Message.CHANGE_MAP));
		return rc;
	}

	/** Walks out of town by its east exit onto Sunny Field, as the game does (OBJ_MOVE to the exit, then the map change). */
	public void toField() throws Exception {
		standin.WorldData.Exit east = standin.WorldData.MAPS[0].exits.get(1);
		send(new Out(Cmd_Message.OBJ_MOVE).s(east.x).s(east.y));
		await(Cmd_Message.OK_CHANGE_MAP_LINK);
		send(new Out(Cmd_Message.OK_CHANGE_MAP_LINK));
		await(Cmd_Message.CHANGE_MAP);
		send(new Out(Cmd_Message.CHANGE_MAP));
	}
}
