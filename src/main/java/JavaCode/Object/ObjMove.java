/*
 * Plain record of a map object's category, id and position, with a removal flag.
 */
package JavaCode.Object;

public class ObjMove {

    public byte typeObj;
    public short id, x, y;
    public boolean isRemove = false;

    public ObjMove(byte cat, short id, short x, short y) {
        this.typeObj = cat;
        this.id = id;
        this.x = x;
        this.y = y;
    }
}
