/*
 * Runs two raw socket clients, each put on the start map by the same message sequence, through a
 * local server's world messages: positions relayed by OBJ_MOVE, character info looked up by id,
 * and a map change through an exit. Player writes each message as a command byte, an int length
 * and the payload, and reads the same framing, dropping messages with other commands. setUp builds
 * a before b, so a is already on the map when b arrives.
 */
package JavaCode.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import JavaCode.networklogic.Cmd_Message;
import standin.Out;
import standin.StandInServer;
import standin.WorldData;

/** The stand-in's world path between two clients: seeing each other, moving, taking an exit. */
public class WorldPathTest {
	StandInServer server;
	Player a, b;

	/** A bare client speaking the wire framing, in the forms GlobalService writes. */
	class Player {
		final Socket socket;
		final DataInputStream in;
		final DataOutputStream out;
		/**
		 * The character id from LIST_CHAR, used to pick this player's records out of OBJ_MOVE.
		 */
		short id;

		Player(String name) throws IOException {
			socket = new Socket("127.0.0.1", server.port());
			// A five-second read timeout makes a missing reply throw SocketTimeoutException
			// instead of hanging.
			socket.setSoTimeout(5000);
			in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			send(new Out(Cmd_Message.FRIST_LOGIN));
			send(new Out(Cmd_Message.CREATE_CHAR).utf(name).b(2).s(0).s(24));
			// The first LIST_CHAR is the empty list sent after the quick login. The second, sent
			// after creation, holds the new character.
			next(Cmd_Message.LIST_CHAR);
			DataInputStream list = next(Cmd_Message.LIST_CHAR);
			list.readByte();
			id = list.readShort();
			send(new Out(Cmd_Message.SELECT_CHAR).s(id));
			next(Cmd_Message.LOGIN);
			// After GET_DATA the server sends CHANGE_MAP to the start map. The empty CHANGE_MAP
			// below confirms arrival, and LIST_NPC follows.
			send(new Out(Cmd_Message.GET_DATA).b(3));
			DataInputStream map = next(Cmd_Message.CHANGE_MAP);
			assertEquals(WorldData.START_MAP, map.readShort());
			send(new Out(Cmd_Message.CHANGE_MAP)); // changeMapOk
			next(Cmd_Message.LIST_NPC);
		}

		void send(Out m) throws IOException {
			byte[] p = m.payload();
			out.writeByte(m.cmd);
			out.writeInt(p.length);
			out.write(p);
			out.flush();
		}

		/** The payload of the next message with this command, skipping others. */
		DataInputStream next(byte cmd) throws IOException {
			while (true) {
				byte c = in.readByte();
				// The whole payload is read even for skipped messages, so the stream stays aligned
				// on the next command byte.
				byte[] p = new byte[in.readInt()];
				in.readFully(p);
				if (c == cmd)
					return new DataInputStream(new ByteArrayInputStream(p));
			}
		}

		/** The next OBJ_MOVE record of a player (cat 0) with this id: {x, y}. */
		int[] nextMoveOf(short who) throws IOException {
			while (true) {
				DataInputStream m = next(Cmd_Message.OBJ_MOVE);
				// An OBJ_MOVE payload repeats 7-byte records (cat, id, x, y). Other objects'
				// records are skipped, and if none match, the next OBJ_MOVE is read.
				while (m.available() > 0) {
					byte cat = m.readByte();
					short id = m.readShort();
					int x = m.readShort(), y = m.readShort();
					if (cat == 0 && id == who)
						return new int[] { x, y };
				}
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start(0);
		a = new Player("Anna");
		b = new Player("Bert");
	}

	@After
	public void tearDown() throws Exception {
		a.socket.close();
		b.socket.close();
		server.stop();
	}

	@Test
	public void playersOnOneMapSeeEachOtherAndEachOthersMoves() throws Exception {
		// a was there first: b hears of a with its changeMapOk, a hears of b arriving
		assertNotNull(b.nextMoveOf(a.id));
		assertNotNull(a.nextMoveOf(b.id));
		// a's move to (400, 320) must reach b as a record with a's id and those coordinates.
		a.send(new Out(Cmd_Message.OBJ_MOVE).s(400).s(320));
		int[] p = b.nextMoveOf(a.id);
		assertEquals(400, p[0]);
		assertEquals(320, p[1]);
		b.send(new Out(Cmd_Message.CHAR_INFO).s(a.id));
		DataInputStream info = b.next(Cmd_Message.CHAR_INFO);
		assertEquals(a.id, info.readShort());
		info.readByte(); // cat
		// The five bytes between the category and the name are read but not checked.
		for (int i = 0; i < 5; i++)
			info.readByte();
		assertEquals("Anna", info.readUTF());
	}

	@Test
	public void anExitTakesThePlayerToTheLinkedMapAndAwayFromTheOthers() throws Exception {
		// Moving onto the first exit of the start map triggers its link.
		WorldData.Exit exit = WorldData.map(WorldData.START_MAP).exits.get(0);
		a.send(new Out(Cmd_Message.OBJ_MOVE).s(exit.x).s(exit.y));
		a.next(Cmd_Message.OK_CHANGE_MAP_LINK);
		// Acknowledging the link makes the server send CHANGE_MAP with the target map, two bytes,
		// and then the arrival x and y.
		a.send(new Out(Cmd_Message.OK_CHANGE_MAP_LINK));
		DataInputStream map = a.next(Cmd_Message.CHANGE_MAP);
		assertEquals(exit.toMap, map.readShort());
		map.readByte();
		map.readByte();
		assertEquals(exit.toX, map.readShort());
		assertEquals(exit.toY, map.readShort());
		// b, who stayed on the start map, is told a's id has gone.
		DataInputStream gone = b.next(Cmd_Message.REMOVE_CHAR);
		assertEquals(a.id, gone.readShort());
	}
}
