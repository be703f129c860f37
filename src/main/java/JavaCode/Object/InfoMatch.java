/*
 * Plain holder for a match's names, type code and side, with typeLeftRight starting at -1.
 */
package JavaCode.Object;

public class InfoMatch {
	public static final byte TYPE_1=0;
	public static final byte TYPE_2=1;
	public static final byte TYPE_ALL=2;
	public String[] mname;
	public int type;
	public int typeLeftRight=-1;
	public InfoMatch(){
		
	}
}
