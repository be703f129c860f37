/*
 * Holds one item stat line: either an id and value pair, or a name with a color and percent flag,
 * where colorMain stays -1.
 */
package JavaCode.Object;

public class MainInfoItem {

    public MainInfoItem(byte id, int value) {
        this.id = id;
        this.value = value;
    }

    public MainInfoItem(String name, byte color, byte percent) {
        this.name = name;
        this.color = color;
        this.ispercent = percent;
        this.colorMain = -1;
    }
    public String name;
    public byte color;
    public byte ispercent;
    public int value;
    public byte id;
    public byte colorMain = (byte) -1;
}
