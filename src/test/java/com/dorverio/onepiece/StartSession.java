/*
 * Runs one interactive game session from standard input. A daemon thread copies input lines into a
 * queue, and the test thread takes each line, turns it into a GameHost call and prints OK or ERR
 * for it. Between lines the loop lets the game advance a millisecond at a time, so only the test
 * thread touches the host. When input ends or fails, the reader queues quit, which stops the host
 * and ends the run.
 */
package com.dorverio.onepiece;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * One game session under Robolectric, driven by lines on standard input (see Start). Not a test:
 * surefire leaves it alone, Start runs it.
 */
@RunWith(LcduiRunner.class)
@Config(shadows = ShadowBitmapSurfaceView.class)
public class StartSession {

	@Test
	public void run() throws Exception {
		GameHost host = new GameHost();
		System.out.println("READY screen " + host.screen.getSurfaceFrame().width() + "x" + host.screen.getSurfaceFrame().height()
				+ "; commands: tap X Y, drag X1 Y1 X2 Y2, key back|menu|up|down|left|right|fire|NUMBER, text WORDS, wait MS, shot FILE.png, pause, resume, restart, quit");
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		// Only this thread blocks on System.in, and the queue hands its lines over to the test
		// thread.
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String l; (l = in.readLine()) != null;)
					lines.put(l);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This is queued after end of input or a read failure, so the loop always ends by
			// stopping the host instead of polling forever.
			lines.add("quit");
		}, "stdin");
		reader.setDaemon(true);
		reader.start();
		while (true) {
			// If no line comes within 20 ms, the game is moved on 1 ms so it keeps running while
			// input is idle.
			String line = lines.poll(20, TimeUnit.MILLISECONDS);
			if (line == null) {
				host.waitMs(1);
				continue;
			}
			// A blank line splits to a single empty word, so it reaches case "" and is skipped.
			String[] a = line.trim().split("\\s+");
			try {
				switch (a[0]) {
				case "tap":
					host.tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
					break;
				case "drag":
					host.drag(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
					break;
				case "key":
					host.key(a[1]);
					break;
				case "text":
					// "text " is five characters, so substring(5) drops the command word ("text
					// ahoy" sends "ahoy"), while "text" alone sends an empty string.
					if (!host.text(line.trim().length() > 4 ? line.trim().substring(5) : "")) {
						System.out.println("ERR no text box is open");
						continue;
					}
					break;
				case "wait":
					host.waitMs(Long.parseLong(a[1]));
					break;
				case "shot":
					if (!host.shot(a[1])) {
						System.out.println("ERR nothing drawn yet");
						continue;
					}
					break;
				case "pause": // the home button
					host.controller.pause().stop();
					break;
				case "resume": // back to the game
					host.controller.restart().resume();
					break;
				case "restart": // the game ends and starts again; its files stay
					// restart hands back a new host, and every later command goes to it.
					host = host.restart();
					break;
				case "quit":
					host.stop();
					System.out.println("BYE");
					return;
				case "":
					continue;
				default:
					System.out.println("ERR unknown command: " + a[0]);
					continue;
				}
				System.out.println("OK " + line.trim());
			} catch (RuntimeException e) {
				System.out.println("ERR " + line.trim() + ": " + e);
			}
		}
	}
}
