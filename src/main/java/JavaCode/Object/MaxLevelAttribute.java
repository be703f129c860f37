package JavaCode.Object;

/**
 * One attribute that points earned past the top level raise (ScreenMaxLevel): its id, name, the
 * points put in and the most it takes.
 */
public class MaxLevelAttribute {

	public short Id;
	public String name;
	public short value;
	public short maxValue;

	public MaxLevelAttribute(short Id, String name, short value, short maxValue) {
		this.Id = Id;
		this.name = name;
		this.value = value;
		this.maxValue = maxValue;
	}
}
