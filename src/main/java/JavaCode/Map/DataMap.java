package JavaCode.Map;

import com.dorverio.onepiece.mVector;

import java.util.Hashtable;

/**
 * A map already received, kept by its id (as a string) so that a later CHANGE_MAP_NON_DATA can
 * enter it again without its data.
 */
public class DataMap {
	public static Hashtable hashDataMap = new Hashtable();

	public byte[] dataMap;
	public byte[] dataItemMap;
	public mVector vecPointMap = new mVector();
	public byte IdBack;
	public short hBack;
	public String nameMap = "";

	public void setDataMap(byte[] data) {
		dataMap = data;
	}

	public void setDataItemMap(byte[] data) {
		dataItemMap = data;
	}
}
