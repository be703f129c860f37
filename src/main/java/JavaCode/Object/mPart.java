/*
 * Holds a part type and a PartImage array sized by that type: 0 gives 5, 1 gives 20, 2 gives 15, 3
 * gives 24, and 4 or 5 gives 2. Any other type, or the no-argument constructor, leaves pi null.
 */
package JavaCode.Object;

public class mPart {
	public int type,timeNull;
	public PartImage[] pi;
	public long count = -1;
	public mPart(){}
	
	public mPart(int type) {
		this.type = type;
		if (type == 0) {
			pi = new PartImage[5];
		}
		if(type == 2){
			pi = new PartImage[15];
		}
		if (type == 1 ) {
			pi = new PartImage[20];
		}
		if(type == 4){
			pi = new PartImage[2];
		}
		if(type == 5){
			pi = new PartImage[2];
		}
		if(type ==3){
			pi = new PartImage[24];
		}
	}
}
