// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** One message from the stand-in server to a client: a command code and the payload written in order. */
public class Out {
	public final byte cmd;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public Out(int cmd) {
		this.cmd = (byte) cmd;
	}

	public Out b(int v) {
		try {
			out.writeByte(v);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public Out bool(boolean v) {
		return b(v ? 1 : 0);
	}

	public Out s(int v) {
		try {
			out.writeShort(v);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public Out i(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public Out l(long v) {
		try {
			out.writeLong(v);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public Out utf(String v) {
		try {
			out.writeUTF(v);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public Out bytes(byte[] v) {
		try {
			out.write(v);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	public byte[] payload() {
		return bytes.toByteArray();
	}
}
