package com.dorverio.onepiece;

import java.net.InetAddress;
import java.net.Socket;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the game as a device would, with the stand-in server: the host's part only (screen, touch,
 * keys, typed text). Reads lines on standard input; README lists them. The stand-in server is
 * started on the port of src/main/assets/server.properties unless one already listens there (a
 * second game then joins the same world).
 */
public class Start {
	public static void main(String[] args) throws Exception {
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		String arch = System.getProperty("os.arch");
		// Real pixels need Robolectric's native graphics, which it ships for x86-64 Linux only.
		if (System.getProperty("os.name").startsWith("Linux") && (arch.equals("amd64") || arch.equals("x86_64")))
			System.setProperty("robolectric.graphicsMode", "NATIVE");
		else
			System.out.println("NOTE no native graphics on " + arch + ": the game runs, but shot writes blank frames");
		java.util.Properties settings = new java.util.Properties();
		try (java.io.FileInputStream in = new java.io.FileInputStream("src/main/assets/server.properties")) {
			settings.load(in);
		}
		int port = Integer.parseInt(settings.getProperty("port"));
		boolean listening;
		try (Socket s = new Socket(InetAddress.getByName(settings.getProperty("host")), port)) {
			listening = true;
		} catch (Exception e) {
			listening = false;
		}
		if (!listening)
			standin.StandInServer.start(port);
		System.out.println((listening ? "JOINED the stand-in server on port " : "STARTED the stand-in server on port ") + port);
		Result r = JUnitCore.runClasses(StartSession.class);
		for (Failure f : r.getFailures())
			System.err.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
