/*
 * Plain record pairing a short image id with byte x and y offsets.
 */
package JavaCode.Object;

public class PartImage
{

	public short id;

	public byte dx;

	public byte dy;
}
