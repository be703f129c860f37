/*
 * Holds one info line: its text, two colour bytes and an id/value pair, along with a shared static
 * byte constant of -100.
 */
package JavaCode.Object;

public class infoShow {
	public int id,value;
	public static byte
		HARDCODE_CHECK_LVRQ			=-100;
	/**
	 * The -1 default for colorMain is always overwritten by the constructor.
	 */
	public byte color,colorMain = -1;
	public String strShow;
	public infoShow(int id,int value,String str,byte color,byte colorMain){
		strShow = str;
		this.id = id;
		this.value = value;
		this.color = color;
		this.colorMain = colorMain;
	}
}
