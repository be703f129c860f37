// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

/**
 * One request as the stand-in server received it: the command code, the client that sent it and
 * its fields in the order GlobalService wrote them (Byte, Short, Integer, Boolean, String,
 * String[] for a text list, byte[] for a data block, int[][] {id, kind} for a target list).
 */
public class Request {
	public final byte cmd;
	public final Client client;
	public final Object[] fields;
	/** The payload, whole; bytes left over after the decoder are a sign of a format mismatch. */
	public final byte[] payload;
	public final int leftover;

	public Request(byte cmd, Client client, Object[] fields, byte[] payload, int leftover) {
		this.cmd = cmd;
		this.client = client;
		this.fields = fields;
		this.payload = payload;
		this.leftover = leftover;
	}

	public int num(int index) {
		Object v = fields[index];
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue() ? 1 : 0;
		return ((Number) v).intValue();
	}

	public String str(int index) {
		return (String) fields[index];
	}

	public Object get(int index) {
		return fields[index];
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("cmd " + cmd + " [");
		for (int i = 0; i < fields.length; i++) {
			if (i > 0)
				sb.append(", ");
			Object v = fields[i];
			if (v instanceof String[])
				sb.append(java.util.Arrays.toString((String[]) v));
			else if (v instanceof byte[])
				sb.append(((byte[]) v).length).append(" bytes");
			else if (v instanceof int[][])
				sb.append(java.util.Arrays.deepToString((int[][]) v));
			else
				sb.append(v);
		}
		return sb.append("]").toString();
	}
}
