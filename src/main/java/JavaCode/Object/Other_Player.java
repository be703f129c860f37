package JavaCode.Object;

/**
 * Another player's character on the map (also the entries of the character list and the
 * preview of character creation). It walks to where the server moves it.
 */
public class Other_Player extends MainObject {

	public Other_Player(short ID, byte typeObject, String name, int x, int y) {
		super(ID, typeObject, name, x, y);
		setSpeed(7, 7);
	}
}
