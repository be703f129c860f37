package JavaCode.Map;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.Point;
import JavaCode.Model.SaveRms;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mVector;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * The current map: its tiles (a picture id and a kind per cell), the objects placed on it, the
 * exits, and the camera that GameScreen moves over it.
 * Map blob: short mapW, short mapH (tiles), mapW*mapH bytes picture id, mapW*mapH bytes kind.
 */
public class LoadMap {
	public static final byte TILE_FREE = 0;
	public static final byte TILE_BLOCK = 1;
	public static final byte TILE_WATER = 2;
	public static final byte TILE_OUT = -1;

	public static int wTile = 24;

	// kinds of map: 1 PvP, 3 training, 4 sea, 5 Red Line, 8 sky
	public static byte specMap;
	public static boolean isOnlineMap;
	public static byte Area;
	public static byte numPlayerMap, maxnumPlayerMap;
	public static int currentXp, maxXp;
	public static int timeVibrateScreen;

	// sea routes: from map, to map, type, x, y, and a spare value
	public static short[][] mSea;
	// ids of the villages (no fighting there)
	public static short[] mMapLang;
	public static byte[] mLockMap;
	public static String[] mNameMap;
	// map object templates: idImage, layer, wBlock, hBlock
	public static short[][] mTableItemMap;

	// map objects by paint layer; layer 3 stands among the characters and is kept sorted by y
	public static final int LAYER_SORT = 3;
	public static mVector[] mItemMap = new mVector[] { new mVector(), new mVector(), new mVector(),
			new mVector(), new mVector() };
	// exits (Point: name, x, y, dis, x2, y2, f, vx, vy)
	public static mVector vecPointChange = new mVector();

	static Hashtable hashImageMap = new Hashtable();

	public short idMap = -1, idLastMap = -1;
	public int mapW, mapH;
	public int maxWMap, maxHMap;
	public byte[] mTile, mType;

	// camera: the world pixel at the top-left of the screen
	public int xCam, yCam, cmtoX, cmtoY;
	public int xVibrate, yVibrate;

	public LoadMap() {
		GameScreen.cameraMain = this;
		loadmap(null);
	}

	/**
	 * Reads a map blob. A null blob gives an empty, free map of the screen's size.
	 */
	public void loadmap(byte[] data) {
		mapW = GameCanvas.w / wTile + 1;
		mapH = GameCanvas.h / wTile + 1;
		mTile = null;
		mType = null;
		if (data != null) {
			try {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
				int w = dis.readShort();
				int h = dis.readShort();
				byte[] tile = new byte[w * h];
				byte[] type = new byte[w * h];
				dis.readFully(tile);
				dis.readFully(type);
				mapW = w;
				mapH = h;
				mTile = tile;
				mType = type;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (mTile == null) {
			mTile = new byte[mapW * mapH];
			mType = new byte[mapW * mapH];
		}
		maxWMap = mapW * wTile;
		maxHMap = mapH * wTile;
		for (int i = 0; i < mItemMap.length; i++)
			mItemMap[i].removeAllElements();
	}

	/**
	 * Builds the map objects from an item-map blob: short n, then n times short idTemplate,
	 * short x, short y. Each object blocks the tiles its template names at its foot.
	 */
	public void loadItemMap(byte[] data) {
		for (int i = 0; i < mItemMap.length; i++) {
			if (i != LAYER_SORT)
				mItemMap[i].removeAllElements();
		}
		if (data == null)
			return;
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			int n = dis.readShort();
			for (int i = 0; i < n; i++) {
				Point p = new Point();
				p.frame = dis.readShort();
				p.x = dis.readShort();
				p.y = dis.readShort();
				int layer = 1;
				if (mTableItemMap != null && p.frame >= 0 && p.frame < mTableItemMap.length) {
					short[] t = mTableItemMap[p.frame];
					layer = t[1];
					setBlock(p.x, p.y, t[2], t[3]);
				}
				if (layer < 0 || layer >= mItemMap.length || layer == LAYER_SORT)
					layer = 1;
				mItemMap[layer].addElement(p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getTile(int x, int y) {
		if (x < 0 || y < 0)
			return TILE_OUT;
		int tx = x / wTile, ty = y / wTile;
		if (tx >= mapW || ty >= mapH)
			return TILE_OUT;
		return mType[ty * mapW + tx];
	}

	public int getTileXY(int tx, int ty) {
		if (tx < 0 || ty < 0 || tx >= mapW || ty >= mapH)
			return TILE_OUT;
		return mType[ty * mapW + tx];
	}

	/** True where nothing can stand: a blocked tile or outside the map. */
	public static boolean Tile_Stand(int t) {
		return t == TILE_BLOCK || t == TILE_OUT;
	}

	public boolean isBlock(int x, int y) {
		return Tile_Stand(getTile(x, y));
	}

	/** Blocks wBlock x hBlock tiles centred on x and ending at the tile of y. */
	public void setBlock(int x, int y, int wBlock, int hBlock) {
		if (wBlock <= 0 || hBlock <= 0)
			return;
		int tx = x / wTile - wBlock / 2;
		int ty = y / wTile - hBlock + 1;
		for (int i = 0; i < wBlock; i++) {
			for (int j = 0; j < hBlock; j++) {
				int cx = tx + i, cy = ty + j;
				if (cx >= 0 && cy >= 0 && cx < mapW && cy < mapH)
					mType[cy * mapW + cx] = TILE_BLOCK;
			}
		}
	}

	public void setBlockNPC(int x, int y, int wBlock, int hBlock) {
		setBlock(x, y, wBlock, hBlock);
	}

	/** True on a village map, where there is no fighting. */
	public boolean mapLang() {
		if (mMapLang == null)
			return false;
		for (int i = 0; i < mMapLang.length; i++) {
			if (mMapLang[i] == idMap)
				return true;
		}
		return false;
	}

	/**
	 * Walk from tile (xTile, yTile) to tile (toXTile, toYTile) around blocked tiles, searching no
	 * farther than max*2 tiles from the start. Returns the tile centres in walking order (the
	 * start excluded), or null when the straight way is free (walk straight) or there is no way.
	 */
	public Point[] updateFindRoad(int toXTile, int toYTile, int xTile, int yTile, int max, MainObject obj) {
		if (Tile_Stand(getTileXY(toXTile, toYTile)))
			return null;
		if (toXTile == xTile && toYTile == yTile)
			return null;
		if (isLineFree(xTile * wTile + wTile / 2, yTile * wTile + wTile / 2, toXTile * wTile + wTile / 2,
				toYTile * wTile + wTile / 2))
			return null;
		int range = max * 2;
		int x0 = Math.max(0, xTile - range), y0 = Math.max(0, yTile - range);
		int x1 = Math.min(mapW - 1, xTile + range), y1 = Math.min(mapH - 1, yTile + range);
		if (toXTile < x0 || toXTile > x1 || toYTile < y0 || toYTile > y1)
			return null;
		int w = x1 - x0 + 1, h = y1 - y0 + 1;
		int[] from = new int[w * h];
		for (int i = 0; i < from.length; i++)
			from[i] = -2;
		int[] queue = new int[w * h];
		int head = 0, tail = 0;
		int start = (yTile - y0) * w + (xTile - x0);
		int goal = (toYTile - y0) * w + (toXTile - x0);
		if (start < 0 || start >= from.length)
			return null;
		from[start] = -1;
		queue[tail++] = start;
		int[] dx = { 1, -1, 0, 0 };
		int[] dy = { 0, 0, 1, -1 };
		while (head < tail && from[goal] == -2) {
			int c = queue[head++];
			int cx = c % w, cy = c / w;
			for (int k = 0; k < 4; k++) {
				int nx = cx + dx[k], ny = cy + dy[k];
				if (nx < 0 || ny < 0 || nx >= w || ny >= h)
					continue;
				int n = ny * w + nx;
				if (from[n] != -2 || Tile_Stand(getTileXY(nx + x0, ny + y0)))
					continue;
				from[n] = c;
				queue[tail++] = n;
			}
		}
		if (from[goal] == -2)
			return null;
		int len = 0;
		for (int c = goal; c != start; c = from[c])
			len++;
		Point[] road = new Point[len];
		int i = len - 1;
		for (int c = goal; c != start; c = from[c]) {
			road[i--] = new Point((c % w + x0) * wTile + wTile / 2, (c / w + y0) * wTile + wTile / 2);
		}
		return road;
	}

	/** True when no blocked tile lies on the straight line between two points. */
	public boolean isLineFree(int x, int y, int toX, int toY) {
		int d = Math.max(CRes.abs(toX - x), CRes.abs(toY - y));
		int n = d / (wTile / 2) + 1;
		for (int i = 1; i <= n; i++) {
			if (Tile_Stand(getTile(x + (toX - x) * i / n, y + (toY - y) * i / n)))
				return false;
		}
		return true;
	}

	/** The exit whose area holds (x, y), or null. */
	public static Point getPointChange(int x, int y) {
		for (int i = 0; i < vecPointChange.size(); i++) {
			Point p = (Point) vecPointChange.elementAt(i);
			if (CRes.abs(p.x - x) <= wTile && CRes.abs(p.y - y) <= wTile)
				return p;
		}
		return null;
	}

	// camera

	/** Puts the camera on (x, y) at once, inside the map. */
	public void setCamera(int x, int y) {
		cmtoX = limitX(x - GameCanvas.hw);
		cmtoY = limitY(y - GameCanvas.hh);
		xCam = cmtoX;
		yCam = cmtoY;
	}

	/** Moves the camera a part of the way towards (x, y) each frame. */
	public void updateCamera(int x, int y) {
		cmtoX = limitX(x - GameCanvas.hw);
		cmtoY = limitY(y - GameCanvas.hh);
		int dx = cmtoX - xCam, dy = cmtoY - yCam;
		if (dx != 0)
			xCam += (CRes.abs(dx) < 4) ? dx : dx / 4;
		if (dy != 0)
			yCam += (CRes.abs(dy) < 4) ? dy : dy / 4;
		xVibrate = 0;
		yVibrate = 0;
		if (timeVibrateScreen > 0) {
			timeVibrateScreen--;
			xVibrate = CRes.random_Am_0(3);
			yVibrate = CRes.random_Am_0(3);
		}
	}

	int limitX(int x) {
		if (x > maxWMap - GameCanvas.w)
			x = maxWMap - GameCanvas.w;
		if (x < 0)
			x = 0;
		return x;
	}

	int limitY(int y) {
		if (y > maxHMap - GameCanvas.h)
			y = maxHMap - GameCanvas.h;
		if (y < 0)
			y = 0;
		return y;
	}

	// painting, in world coordinates (the graphics is already moved by the camera)

	public static mImage getImageMap(String name) {
		Object o = hashImageMap.get(name);
		if (o == null) {
			mImage img = mImage.createImage("/map/" + name + ".png");
			hashImageMap.put(name, img);
			return img.image == null ? null : img;
		}
		mImage img = (mImage) o;
		return img.image == null ? null : img;
	}

	public void paintTile(mGraphics g) {
		int tx0 = xCam / wTile, ty0 = yCam / wTile;
		int tx1 = Math.min(mapW - 1, (xCam + GameCanvas.w) / wTile);
		int ty1 = Math.min(mapH - 1, (yCam + GameCanvas.h) / wTile);
		for (int ty = ty0; ty <= ty1; ty++) {
			for (int tx = tx0; tx <= tx1; tx++) {
				int idx = ty * mapW + tx;
				int id = mTile[idx];
				int kind = mType[idx];
				mImage img = id > 0 ? getImageMap("tile_" + id) : null;
				if (img != null) {
					g.drawImage(img, tx * wTile, ty * wTile, 0);
				} else {
					g.setColor(kind == TILE_BLOCK ? 0x6b5b3e : (kind == TILE_WATER ? 0x3f7fbf : 0x7fae5a));
					g.fillRect(tx * wTile, ty * wTile, wTile, wTile);
				}
			}
		}
	}

	/** Map objects of one layer (not the sorted layer). */
	public void paintItemMap(mGraphics g, int layer) {
		mVector vec = mItemMap[layer];
		for (int i = 0; i < vec.size(); i++) {
			Object o = vec.elementAt(i);
			if (o instanceof Point)
				paintItem(g, (Point) o);
		}
	}

	public static void paintItem(mGraphics g, Point p) {
		// only what the camera sees
		LoadMap m = GameCanvas.loadmap;
		if (p.x < m.xCam - 100 || p.x > m.xCam + GameCanvas.w + 100 || p.y < m.yCam || p.y > m.yCam + GameCanvas.h + 150)
			return;
		int idImage = p.frame;
		if (mTableItemMap != null && p.frame >= 0 && p.frame < mTableItemMap.length)
			idImage = mTableItemMap[p.frame][0];
		mImage img = getImageMap("obj_" + idImage);
		if (img != null) {
			g.drawImage(img, p.x, p.y, mGraphics.HCENTER | mGraphics.BOTTOM);
		} else {
			g.setColor(0x2f6f2f);
			g.fillRect(p.x - 10, p.y - 24, 20, 24);
		}
	}

	/** The exits: an arrow at each, pointing the way out. */
	public void paintPointChange(mGraphics g) {
		for (int i = 0; i < vecPointChange.size(); i++) {
			Point p = (Point) vecPointChange.elementAt(i);
			int d = (GameCanvas.gameTick / 3) % 4;
			int x = p.x2 + p.vx * d, y = p.y2 + p.vy * d;
			g.setColor(0xffff00);
			switch (p.dis) {
			case 0:
				g.fillTriangle(x - 6, y, x + 2, y - 6, x + 2, y + 6);
				break;
			case 1:
				g.fillTriangle(x + 6, y, x - 2, y - 6, x - 2, y + 6);
				break;
			case 3:
				g.fillTriangle(x, y + 6, x - 6, y - 2, x + 6, y - 2);
				break;
			default:
				g.fillTriangle(x, y - 6, x - 6, y + 2, x + 6, y + 2);
				break;
			}
		}
	}

	// tables

	/** Name-map table: short n, then n times UTF name; the map id is the index. */
	public static void LoadNameMap(DataInputStream dis, boolean isFromServer) {
		try {
			int n = dis.readShort();
			String[] names = new String[n];
			for (int i = 0; i < n; i++)
				names[i] = dis.readUTF();
			mNameMap = names;
			// the server's blob ends with its version, kept so the next start need not ask
			if (isFromServer) {
				GlobalService.VerNameMap = dis.readShort();
				SaveRms.saveVer(GlobalService.VerNameMap, "VerdataNameMap");
			}
		} catch (Exception e) {
			if (!isFromServer)
				GlobalService.gI().get_DATA((byte) 6);
		}
	}

	/**
	 * Map object table: short n, then n times short idImage, byte layer, byte wBlock, byte hBlock;
	 * the template id is the index.
	 */
	public static void load_Table_Map(DataInputStream dis, boolean isFromServer) {
		try {
			int n = dis.readShort();
			short[][] table = new short[n][4];
			for (int i = 0; i < n; i++) {
				table[i][0] = dis.readShort();
				table[i][1] = dis.readByte();
				table[i][2] = dis.readByte();
				table[i][3] = dis.readByte();
			}
			mTableItemMap = table;
			if (isFromServer) {
				GlobalService.VerItemMap = dis.readShort();
				SaveRms.saveVer(GlobalService.VerItemMap, "VerdataItemMap");
			}
		} catch (Exception e) {
			if (!isFromServer)
				GlobalService.gI().get_DATA((byte) 9);
		}
	}

	public static String getNameMap(short id) {
		if (mNameMap != null && id >= 0 && id < mNameMap.length)
			return mNameMap[id];
		return "" + id;
	}

	/** Areas are counted from 1 on screen. */
	public static byte getShowArea(byte area) {
		return (byte) (area + 1);
	}
}
