/*
 * A plain stand-in for the game's server, which this project cannot have. It is not that server
 * and knows nothing of it beyond what the client's own code shows: it speaks the client's framing
 * (one byte command, an int length, the payload) on 127.0.0.1, reads each request in the order
 * the client's GlobalService writes it (Decoders), and answers from a small world of its own
 * (World: accounts and characters made through the clients) in the forms that the client's
 * readers (ReadMessenge) read. It keeps one session per connected client (Client) and can send
 * to one client or relay between them. Answers are added per command (Handler, see LoginHandlers).
 *
 * Run alone: java ... standin.StandInServer PORT   Tests: StandInServer.start(0), port(), stop().
 */
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StandInServer {

	/** The answer to one request code. Called inside synchronized (world). */
	public interface Handler {
		void handle(Client c, Request r);
	}

	public final World world = new World();
	private final ServerSocket listener;
	private final List<Client> clients = new ArrayList<Client>();
	private final Map<Byte, Handler> handlers = new HashMap<Byte, Handler>();
	/** Every request received, for tests that check what reached the server. */
	private final LinkedBlockingQueue<Request> log = new LinkedBlockingQueue<Request>();
	private int nextClientId = 1;
	private volatile boolean running = true;
	private Thread acceptThread;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 19128;
		StandInServer s = start(port);
		System.out.println("stand-in server listening on 127.0.0.1:" + s.port());
		// the accepting thread is a daemon (tests); alone, the server runs until it is killed
		try {
			s.acceptThread.join();
		} catch (InterruptedException e) {
		}
	}

	/** Listens on 127.0.0.1 at the port (0 = a free one) and returns once listening. */
	public static StandInServer start(int port) throws IOException {
		final StandInServer s = new StandInServer(port);
		Thread t = new Thread(new Runnable() {
			public void run() {
				s.acceptLoop();
			}
		}, "standin-accept");
		t.setDaemon(true);
		s.acceptThread = t;
		t.start();
		Thread ticker = new Thread(new Runnable() {
			public void run() {
				s.tickLoop();
			}
		}, "standin-ticker");
		ticker.setDaemon(true);
		ticker.start();
		return s;
	}

	private StandInServer(int port) throws IOException {
		listener = new ServerSocket();
		listener.setReuseAddress(true);
		listener.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		LoginHandlers.register(this);
		AccountHandlers.register(this);
		StoreHandlers.register(this);
		GameHandlers.register(this);
		ItemHandlers.register(this);
		SocialHandlers.register(this);
		MarketHandlers.register(this);
		CraftHandlers.register(this);
		EventHandlers.register(this);
		CombatHandlers.register(this);
		ClanHandlers.register(this);
		PvpHandlers.register(this);
		SeaHandlers.register(this);
	}

	/** The world's clock: monsters walk and come back (GameHandlers.tick). */
	private void tickLoop() {
		while (running) {
			try {
				Thread.sleep(GameHandlers.TICK_MS);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (world) {
				try {
					GameHandlers.tick(this);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public int port() {
		return listener.getLocalPort();
	}

	public void stop() {
		running = false;
		try {
			listener.close();
		} catch (IOException e) {
		}
		for (Client c : clients())
			c.close();
	}

	/** Sets the answer to one request code, replacing any earlier one. */
	public void on(byte cmd, Handler h) {
		synchronized (handlers) {
			handlers.put(Byte.valueOf(cmd), h);
		}
	}

	/** The answer now set for a request code, or null (a handler may pass on what it does not answer). */
	public Handler handler(byte cmd) {
		synchronized (handlers) {
			return handlers.get(Byte.valueOf(cmd));
		}
	}

	private void acceptLoop() {
		while (running) {
			try {
				Socket sc = listener.accept();
				final Client c;
				synchronized (clients) {
					c = new Client(nextClientId++, this, sc);
					clients.add(c);
					clients.notifyAll();
				}
				Thread t = new Thread(new Runnable() {
					public void run() {
						c.readLoop();
					}
				}, "standin-client-" + c.id);
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (running)
					e.printStackTrace();
			}
		}
	}

	/** A request from a client: logged, then answered by its handler. */
	void received(Request r) {
		if (r.leftover != 0)
			System.out.println("[standin] cmd " + r.cmd + ": " + r.leftover + " bytes left after decoding");
		log.add(r);
		Handler h;
		synchronized (handlers) {
			h = handlers.get(Byte.valueOf(r.cmd));
		}
		if (h == null) {
			if (!Decoders.knows(r.cmd))
				System.out.println("[standin] unknown request " + r.cmd);
			return;
		}
		synchronized (world) {
			try {
				h.handle(r.client, r);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	void gone(Client c) {
		synchronized (clients) {
			clients.remove(c);
			clients.notifyAll();
		}
		synchronized (world) {
			GameHandlers.left(this, c);
		}
	}

	public List<Client> clients() {
		synchronized (clients) {
			return new ArrayList<Client>(clients);
		}
	}

	/** Waits until at least n clients are connected; the newest one, or null on time out. */
	public Client awaitClient(int n, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		synchronized (clients) {
			while (clients.size() < n) {
				long left = end - System.currentTimeMillis();
				if (left <= 0)
					return null;
				clients.wait(left);
			}
			return clients.get(clients.size() - 1);
		}
	}

	/** The next request received (in arrival order), or null after ms. */
	public Request nextRequest(long ms) throws InterruptedException {
		return log.poll(ms, TimeUnit.MILLISECONDS);
	}

	/** The next request with this code, skipping others, or null after ms. */
	public Request nextRequest(byte cmd, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				return null;
			Request r = log.poll(left, TimeUnit.MILLISECONDS);
			if (r == null || r.cmd == cmd)
				return r;
		}
	}

	/** The client playing this character, or null. */
	public Client clientOf(World.Char ch) {
		for (Client c : clients())
			if (c.ch == ch)
				return c;
		return null;
	}

	public void sendToAll(Out m) {
		for (Client c : clients())
			c.send(m);
	}
}
