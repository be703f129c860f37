package JavaCode.network;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Records what Session_ME reports, in order: "ok", "fail", "disconnected" or the message. */
class RecordingHandler implements IMessageHandler {
	final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
	/** Whether every callback so far ran inside synchronized (Session_ME.gI()). */
	volatile boolean allUnderLock = true;

	private void add(Object e) {
		if (!Thread.holdsLock(Session_ME.gI()))
			allUnderLock = false;
		events.add(e);
	}

	public void onMessage(Message msg) {
		add(msg);
	}

	public void onConnectOK() {
		add("ok");
	}

	public void onConnectionFail() {
		add("fail");
	}

	public void onDisconnected() {
		add("disconnected");
	}

	Object next() throws InterruptedException {
		return events.poll(5, TimeUnit.SECONDS);
	}

	/** The next message with this command, skipping other events. */
	Message nextMessage(byte cmd) throws InterruptedException {
		while (true) {
			Object e = next();
			if (e == null)
				return null;
			if (e instanceof Message && ((Message) e).command == cmd)
				return (Message) e;
		}
	}
}
