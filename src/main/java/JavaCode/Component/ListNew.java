package JavaCode.Component;

import JavaCode.Main.GameCanvas;

/**
 * Scroll state of a list inside the rect x, y, w, maxH: cmx is the scroll offset shown, cmtoX
 * the offset it glides to, cmxLim the largest offset. Dragging inside the rect scrolls it, and a
 * flick keeps it gliding.
 */
public class ListNew {

	public int x, y, w, maxH;
	public int wItem, numItem;
	public int cmx, cmtoX, cmxLim;
	public boolean isLim = true;
	public boolean pointerIsDowning;
	int pStart, cmStart, pLast, speed;

	public ListNew() {
	}

	public ListNew(int x, int y, int w, int h, int wItem, int numItem, int limit, boolean isLim) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.maxH = h;
		this.wItem = wItem;
		this.numItem = numItem;
		this.cmxLim = limit < 0 ? 0 : limit;
		this.isLim = isLim;
	}

	/** Glides cmx towards cmtoX. */
	public void moveCamera() {
		if (!pointerIsDowning && speed != 0) {
			cmtoX += speed;
			speed = speed * 3 / 4;
			setLimit();
		}
		if (cmx != cmtoX) {
			int d = (cmtoX - cmx) / 2;
			if (d == 0) {
				d = cmtoX > cmx ? 1 : -1;
			}
			cmx += d;
		}
	}

	public void setToX(int to) {
		cmtoX = to;
		setLimit();
	}

	void setLimit() {
		if (cmtoX > cmxLim) {
			cmtoX = cmxLim;
			speed = 0;
		}
		if (cmtoX < 0) {
			cmtoX = 0;
			speed = 0;
		}
	}

	/** Vertical drag scrolling. */
	public void update_Pos_UP_DOWN() {
		updateDrag(GameCanvas.py, true);
	}

	/** Horizontal drag scrolling. */
	public void updatePos_LEFT_RIGHT() {
		updateDrag(GameCanvas.px, false);
	}

	void updateDrag(int p, boolean isVertical) {
		if (GameCanvas.isPointerDown) {
			if (!pointerIsDowning) {
				if (!GameCanvas.isPoint(x, y, w, maxH)) {
					return;
				}
				pointerIsDowning = true;
				pStart = p;
				pLast = p;
				cmStart = cmtoX;
				speed = 0;
			}
			if (GameCanvas.isPointerMove) {
				cmtoX = cmStart - (p - pStart);
				speed = pLast - p;
				pLast = p;
				if (isLim) {
					// while held, the list may be pulled a little past its ends (the crew
					// members' pull to refresh, Clan_Mem); it springs back on release
					int over = maxH / 3;
					if (cmtoX < -over) {
						cmtoX = -over;
					}
					if (cmtoX > cmxLim + over) {
						cmtoX = cmxLim + over;
					}
				}
				cmx = cmtoX;
			}
		} else if (pointerIsDowning) {
			pointerIsDowning = false;
			if (isLim) {
				setLimit();
			}
		}
	}
}
