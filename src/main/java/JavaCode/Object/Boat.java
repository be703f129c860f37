package JavaCode.Object;

import JavaCode.Model.MainImage;

import com.dorverio.onepiece.mGraphics;

/**
 * A ship on the sea map: one that carries a character (MainObject.boatSea, same ID as its
 * owner) sails with it; a map boat (GameScreen.vecBoat) lies where the server put it. It is drawn
 * from its parts (mPartImage: image ids of the boat table, one per part slot, hull first).
 */
public class Boat extends MainObject {

	/** Parts of a boat that has no parts of its own: hull, sail, flag. */
	public static final short[] PART_DEFAULT = { 0, 1, 2 };
	public static final int[] COLOR_PIRATE = { 0xffffff, 0x202020, 0xc02020, 0x2050c0 };

	public short[] mPartImage = PART_DEFAULT;
	public byte typeBoat;
	public byte typePirateBoat;
	public short idIconClan = -1;

	public Boat(short ID, int x, int y, int typeBoat, byte dir) {
		this.ID = ID;
		this.x = x;
		this.y = y;
		this.toX = x;
		this.toY = y;
		this.typeBoat = (byte) typeBoat;
		this.Dir = dir;
		this.type_left_right = dir;
		this.typeObject = -1;
		this.wOne = 100;
		this.hOne = 60;
		setSpeed(4, 3);
	}

	public void setPartImage(short[] mPart, byte typePirate) {
		if (mPart != null && mPart.length > 0) {
			mPartImage = mPart;
		}
		typePirateBoat = typePirate;
		setIconClan();
	}

	/** The sail shows the clan icon of the owner (none without a clan). */
	public void setIconClan() {
		MainObject owner = get_Object(ID, CAT_PLAYER);
		idIconClan = owner != null && owner.clan != null ? owner.clan.idIcon : -1;
	}

	/** A carried boat keeps under its owner; a sailing one moves to toX. */
	@Override
	public void update() {
		MainObject owner = get_Object(ID, CAT_PLAYER);
		if (owner != null && owner.boatSea == this) {
			x = owner.x;
			y = owner.y;
			dySea = owner.dySea;
			if (owner.type_left_right == 0 || owner.type_left_right == 2) {
				Dir = owner.type_left_right;
			}
			return;
		}
		if (x != toX) {
			int dx = toX - x;
			if (dx > vMax) {
				dx = vMax;
			} else if (dx < -vMax) {
				dx = -vMax;
			}
			x += dx;
			Dir = dx > 0 ? 2 : 0;
		}
	}

	@Override
	public void paint(mGraphics g) {
		int trans = Dir == 2 ? 2 : 0;
		int yp = y - dySea / 10;
		for (int i = 0; i < mPartImage.length; i++) {
			if (mPartImage[i] < 0) {
				continue;
			}
			MainImage img = ObjectData.getImageAll(mPartImage[i], ObjectData.hashImageBoat, (short) 8000);
			if (img.img != null) {
				g.drawRegion(img.img, 0, 0, img.w, img.h, trans, x, yp, 33);
			}
		}
		if (idIconClan >= 0) {
			MainImage icon = ObjectData.getImageAll(idIconClan, ObjectData.hashImageIconClan, (short) 7000);
			if (icon.img != null) {
				g.drawImage(icon.img, x, yp - hOne / 2, 3);
			}
		}
		if (typePirateBoat > 0) {
			g.setColor(COLOR_PIRATE[typePirateBoat % COLOR_PIRATE.length]);
			g.fillRect(x - 3, yp - hOne, 8, 5);
		}
	}
}
