package JavaCode.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The client's one link to the game server. Each frame is one byte command, an int length and the
 * payload. A thread per link connects and then reads; it calls the handler inside
 * synchronized (Session_ME.gI()), the lock the game loop also holds, so messages never run beside
 * the loop.
 */
public class Session_ME implements ISession {

	protected static Session_ME instance;

	public static Session_ME gI() {
		if (instance == null) {
			instance = new Session_ME();
		}
		return instance;
	}

	private static final int TIME_OUT_CONNECT = 10000;

	public IMessageHandler handler;

	private Socket sc;
	private DataOutputStream dos;
	private volatile boolean connected;
	private final Object writeLock = new Object();

	public void setHandler(IMessageHandler handler) {
		this.handler = handler;
	}

	public void connect(final String host, final String port) {
		close();
		final Socket s = new Socket();
		synchronized (writeLock) {
			sc = s;
		}
		Thread t = new Thread(new Runnable() {
			public void run() {
				runLink(s, host, port);
			}
		}, "Session_ME");
		t.setDaemon(true);
		t.start();
	}

	private void runLink(Socket s, String host, String port) {
		DataInputStream dis;
		try {
			s.connect(new InetSocketAddress(host, Integer.parseInt(port.trim())), TIME_OUT_CONNECT);
			s.setTcpNoDelay(true);
			dis = new DataInputStream(s.getInputStream());
			synchronized (writeLock) {
				if (sc != s) {
					s.close();
					return;
				}
				dos = new DataOutputStream(s.getOutputStream());
				connected = true;
			}
		} catch (Exception e) {
			boolean mine;
			synchronized (writeLock) {
				mine = sc == s;
				if (mine)
					sc = null;
			}
			if (mine)
				report(0, null);
			return;
		}
		report(1, null);
		try {
			while (true) {
				byte cmd = dis.readByte();
				int len = dis.readInt();
				byte[] data = new byte[len];
				dis.readFully(data);
				report(2, new Message(cmd, data));
			}
		} catch (Exception e) {
		}
		boolean mine;
		synchronized (writeLock) {
			mine = sc == s;
			if (mine) {
				sc = null;
				dos = null;
				connected = false;
			}
		}
		try {
			s.close();
		} catch (IOException e) {
		}
		// a close() of ours has already cleared sc, so only a dropped link is reported
		if (mine)
			report(3, null);
	}

	/** 0 fail, 1 connected, 2 message, 3 disconnected; under the game loop's lock. */
	private void report(int what, Message msg) {
		synchronized (Session_ME.gI()) {
			IMessageHandler h = handler;
			if (h == null)
				return;
			try {
				if (what == 0)
					h.onConnectionFail();
				else if (what == 1)
					h.onConnectOK();
				else if (what == 2)
					h.onMessage(msg);
				else
					h.onDisconnected();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void sendMessage(Message msg) {
		byte[] data = msg.getData();
		synchronized (writeLock) {
			if (dos == null)
				return;
			try {
				dos.writeByte(msg.command);
				dos.writeInt(data.length);
				dos.write(data);
				dos.flush();
			} catch (IOException e) {
				// the reading thread sees the broken link and reports it
				try {
					sc.close();
				} catch (IOException e2) {
				}
			}
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public void close() {
		Socket s;
		synchronized (writeLock) {
			s = sc;
			sc = null;
			dos = null;
			connected = false;
		}
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
