package JavaCode.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message of the wire: a command code and a payload. An outgoing message is written through
 * writer(); a received one is read through reader(), which keeps its position between calls.
 */
public class Message {

	public byte command;

	private ByteArrayOutputStream os;
	private DataOutputStream dos;
	private DataInputStream dis;
	private byte[] data;

	public Message(byte command) {
		this.command = command;
		os = new ByteArrayOutputStream();
		dos = new DataOutputStream(os);
	}

	/** A received message over the given payload. */
	public Message(byte command, byte[] data) {
		this.command = command;
		this.data = data;
		dis = new DataInputStream(new ByteArrayInputStream(data));
	}

	/** The bytes written so far, or the payload of a received message. */
	public byte[] getData() {
		if (data != null)
			return data;
		return os.toByteArray();
	}

	public DataInputStream reader() {
		if (dis == null)
			dis = new DataInputStream(new ByteArrayInputStream(getData()));
		return dis;
	}

	public DataOutputStream writer() {
		return dos;
	}

	public void cleanup() {
		try {
			if (dis != null)
				dis.close();
			if (dos != null)
				dos.close();
		} catch (Exception e) {
		}
	}
}
