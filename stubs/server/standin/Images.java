// Part of the stand-in for the game's server (see StandInServer), which this project cannot have.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Placeholder images the client asks for by id (LOAD_IMAGE): small solid shapes made on the fly,
 * one colour a kind, sized as the client cuts them. The id range gives the kind, as
 * ReadMessenge.SetImage files them: below 1000 map objects, 1000 monsters (a column of nFrame
 * square-ish frames), 2000 potions, 3000 items, 4000 / 21000 skills, 5000 NPCs (a column of
 * frames), 6000 quest items, 6500 materials, 7000 / 22000 crew icons, 8000 boat parts, 9000 other
 * icons, 10000 body parts (one picture, drawn centred), 20000 fashion, 23000 other, 24000 / 25000
 * effects (frames of the size the client's FrameImage gives the id: 3 columns of 5).
 */
public class Images {

	/** Effect frame sizes by id, from the client's FrameImage(id, w, h ...) uses: id, w, h... */
	static final int[] EFFECT_SIZES = {
			0,14,14, 1,80,40, 2,53,29, 3,30,50, 4,20,20, 5,80,50, 7,34,64, 8,40,47, 10,40,47, 11,40,50,
			12,15,15, 13,24,24, 16,55,55, 17,55,55, 20,10,10, 22,70,50, 24,15,60, 25,80,40, 26,40,40, 27,24,32,
			28,46,50, 29,28,30, 30,38,38, 31,70,70, 32,45,45, 35,34,27, 37,31,74, 38,50,80, 40,63,20, 41,40,40,
			43,84,110, 45,80,25, 47,41,14, 51,9,9, 52,5,5, 53,9,9, 57,42,50, 58,40,27, 59,23,23, 60,15,15,
			61,24,30, 62,48,34, 63,71,60, 64,50,45, 65,59,65, 68,28,44, 71,64,25, 73,20,20, 76,32,70, 77,64,75,
			78,22,28, 80,30,15, 81,24,24, 83,14,14, 86,32,79, 87,35,35, 88,32,70, 92,64,126, 98,78,70, 99,32,32,
			101,40,47, 102,35,19, 103,35,19, 104,30,30, 111,40,30, 114,21,14, 115,34,27, 116,38,53, 117,38,22, 118,62,64,
			120,50,25, 124,27,22, 125,60,44, 126,45,45, 128,16,16, 129,40,80, 130,48,39, 131,20,10, 132,60,35, 133,36,44,
			134,30,42, 135,20,20, 136,16,12, 137,75,65, 140,70,70, 144,37,55, 145,80,80, 146,96,24, 147,48,12, 148,104,85,
			149,73,73, 150,66,70, 152,25,21, 160,9,14, 165,27,50, 166,50,60, 167,78,22, 171,153,84, 172,60,43, 173,70,42,
			174,40,40, 175,13,11, 178,70,65, 179,54,25, 180,32,63, 181,47,63, 182,56,80, 183,20,54, 184,111,70, 185,55,25,
			186,19,22, 187,20,20, 188,9,16, 189,37,62, 193,25,15, 194,48,34, 195,40,27, 196,15,15, 197,15,10, 200,54,70,
			201,64,50, 205,20,20, 206,20,20, 207,14,14, 208,50,57, 209,32,46, 211,35,22, 212,33,24, 213,15,15, 215,60,35,
			216,18,18, 217,39,18, 218,64,64, 219,47,7, 224,22,28, 225,24,32, 231,16,16, 232,47,14, 233,32,14, 235,12,12,
			236,12,12, 237,12,12, 238,30,73, 240,30,73, 241,40,27, 242,49,28, 243,36,39, 244,20,37, 247,49,28, 251,52,21,
			254,30,40, 255,42,50, 256,80,40, 257,15,51, 258,35,28, 260,54,54, 265,20,54, 266,80,100, 267,46,53, 270,80,47,
			271,130,80, 272,50,24, 273,24,24, 276,90,50, 280,50,74, 282,64,75, 283,22,28, 284,70,70, 285,111,90, 286,50,100,
			287,76,27, 288,30,30, 291,47,48, 292,78,24, 293,50,14, 295,34,24, 296,36,63, 297,83,47, 298,24,24, 299,26,26,
			304,10,7, 305,16,12
	};
	/** The same for the low-graphics images (FrameImage(id, w, h, wLow, hLow)). */
	static final int[] EFFECT_SIZES_LOW = {
			7,24,45, 8,40,47, 25,60,30, 28,46,50, 29,28,30, 32,34,34, 38,36,58, 57,32,38, 63,51,43, 77,43,50,
			87,28,28, 92,45,89, 103,35,19, 111,40,30, 118,47,48, 125,60,44, 145,60,60, 150,42,45, 171,100,54, 173,50,30,
			181,38,51, 182,40,57, 184,79,50, 200,40,52, 201,45,35, 266,64,80
	};

	private static final Map<Integer, byte[]> cache = new HashMap<Integer, byte[]>();

	/** The PNG of image id (cached). */
	public static synchronized byte[] png(int id) {
		Integer key = Integer.valueOf(id);
		byte[] b = cache.get(key);
		if (b == null) {
			b = encode(make(id));
			cache.put(key, b);
		}
		return b;
	}

	static BufferedImage make(int id) {
		if (id >= 25000)
			return effect(id - 25000, EFFECT_SIZES_LOW, 0xff8040);
		if (id >= 24000)
			return effect(id - 24000, EFFECT_SIZES, 0xffa030);
		if (id >= 23000)
			return icon(16, 0x40c0c0, 1);
		if (id >= 22000)
			return icon(24, 0xc040c0, 2);
		if (id >= 21000)
			return icon(24, 0xf0e040, 2);
		if (id >= 20000)
			return icon(20, 0xf080c0, 0);
		if (id >= 10000)
			return part(id - 10000);
		if (id >= 9050 && id <= 9063)
			return eventPiece(id - 9050);
		if (id >= 9000)
			return icon(16, 0xffffff, 1);
		if (id >= 8000)
			return box(60, 30, 0x8a5a30, 0);
		if (id >= 7000)
			return icon(12, 0xc040c0, 2);
		if (id >= 6500)
			return icon(16, 0x909090, 2);
		if (id >= 6000)
			return icon(16, 0xe0c060, 1);
		if (id >= 5000)
			return frames(32, 44, 2, 0x40a0a0, 0);
		if (id >= 4000)
			return icon(24, 0xf0e040, 2);
		if (id >= 3000)
			return icon(20, 0x4080f0, 0);
		if (id >= 2000)
			return icon(16, (id % 2 == 0) ? 0xe03030 : 0x3050e0, 1);
		if (id >= 1000) {
			WorldData.MonsterKind k = WorldData.monsterKind(id - 1000);
			if (k != null)
				return frames(k.height, k.height, k.nFrame, k.colour, 1);
			return frames(32, 32, 4, 0xd04020, 1);
		}
		return box(24, 24, 0x308030, 0);
	}

	/** A body part: its size and colour from WorldData.PART_IMAGES (heads and hair round). */
	static BufferedImage part(int id) {
		WorldData.PartImage p = WorldData.PART_IMAGES.get(Integer.valueOf(id));
		if (p == null)
			return box(12, 12, 0x808080, 0);
		return box(p.w, p.h, p.colour, p.type == 0 || p.type == 4 || p.type == 5 ? 1 : 0);
	}

	/** One square icon: shape 0 square, 1 circle, 2 diamond. */
	static BufferedImage icon(int size, int colour, int shape) {
		return box(size, size, colour, shape);
	}

	static BufferedImage box(int w, int h, int colour, int shape) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		shape(g, 0, 0, w, h, colour, shape);
		g.dispose();
		return img;
	}

	/** A column of n frames of w x h, the shape bobbing a little from frame to frame. */
	/**
	 * The festival tree of the event board (MsgDialogEvent, ids 9050..9063): 0 the tree, 1..12 its
	 * pieces (frame 0 bare, frame 1 decorated), 13 the sparkle over the full tree (3 frames).
	 */
	static BufferedImage eventPiece(int piece) {
		int w = 90, h = 112;
		if (piece == 0 || piece == 13) {
			int n = piece == 0 ? 1 : 3;
			BufferedImage img = new BufferedImage(w, h * n, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = img.createGraphics();
			for (int i = 0; i < n; i++) {
				if (piece == 0) {
					g.setColor(new Color(0x6a4a2a));
					g.fillRect(w / 2 - 6, h - 14, 12, 14);
					g.setColor(new Color(0x2f7a3a));
					g.fillPolygon(new int[] { w / 2, w - 2, 2 }, new int[] { 4, h - 14, h - 14 }, 3);
				} else {
					for (int k = 0; k < 6; k++)
						shape(g, 8 + ((k * 37 + i * 23) % (w - 20)), i * h + 10 + ((k * 29 + i * 17) % (h - 30)), 6, 6,
								0xfff8a0, 2);
				}
			}
			g.dispose();
			return img;
		}
		int[] lit = { 0xff3030, 0xffd020, 0x30a0ff, 0xff60d0 };
		return frames2(12, 12, piece == 12 ? 0xc0c0c0 : 0x507050, piece == 12 ? 0xfff060 : lit[piece % 4], piece == 12 ? 2 : 1);
	}

	/** Two frames of one shape, in two colours (bare, decorated). */
	static BufferedImage frames2(int w, int h, int colour0, int colour1, int shape) {
		BufferedImage img = new BufferedImage(w, h * 2, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		shape(g, 1, 1, w - 2, h - 2, colour0, shape);
		shape(g, 1, h + 1, w - 2, h - 2, colour1, shape);
		g.dispose();
		return img;
	}

	static BufferedImage frames(int w, int h, int n, int colour, int shape) {
		BufferedImage img = new BufferedImage(w, h * n, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		for (int i = 0; i < n; i++) {
			int lift = i % 2;
			shape(g, 2, i * h + 2 + lift, w - 4, h - 4 - lift, colour, shape);
		}
		g.dispose();
		return img;
	}

	/** Effect frames: 3 columns of 5 frames of the id's size, a ring growing from frame to frame. */
	static BufferedImage effect(int id, int[] sizes, int colour) {
		int w = 40, h = 40;
		for (int i = 0; i + 2 < sizes.length; i += 3)
			if (sizes[i] == id) {
				w = sizes[i + 1];
				h = sizes[i + 2];
			}
		BufferedImage img = new BufferedImage(w * 3, h * 5, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(colour));
		for (int c = 0; c < 3; c++)
			for (int r = 0; r < 5; r++) {
				int k = c * 5 + r;
				int dw = w * (4 + (k % 5)) / 10, dh = h * (4 + (k % 5)) / 10;
				g.fillOval(c * w + (w - dw) / 2, r * h + (h - dh) / 2, Math.max(1, dw), Math.max(1, dh));
			}
		g.dispose();
		return img;
	}

	static void shape(Graphics2D g, int x, int y, int w, int h, int colour, int shape) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(colour));
		if (shape == 1) {
			g.fillOval(x, y, w, h);
		} else if (shape == 2) {
			g.fillPolygon(new int[] { x + w / 2, x + w, x + w / 2, x }, new int[] { y, y + h / 2, y + h, y + h / 2 }, 4);
		} else {
			g.fillRect(x, y, w, h);
		}
		// a darker outline, so pieces stand apart
		g.setColor(new Color(colour).darker().darker());
		if (shape == 1)
			g.drawOval(x, y, w - 1, h - 1);
		else if (shape == 0)
			g.drawRect(x, y, w - 1, h - 1);
	}

	static byte[] encode(BufferedImage img) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
