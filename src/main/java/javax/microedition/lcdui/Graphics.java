package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The J2ME drawing port over an android Canvas. All values are device pixels. The origin moves with
 * translate; setClip replaces the clip (in translated coordinates). Anchors and transforms keep
 * their J2ME meaning and values.
 */
public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;

	/** Text size of drawString without a Paint of its own. */
	private static final int defaultTextSize = 12;

	private Canvas canvas;
	private Paint paint = new Paint();
	private Paint bitmapPaint = new Paint();
	private Paint textPaint = new Paint();
	private int translateX, translateY;
	private int saveCount = -1;
	private Rect srcRect = new Rect();
	private RectF dstRect = new RectF();
	private Path path = new Path();

	public Graphics() {
		paint.setAntiAlias(false);
		bitmapPaint.setFilterBitmap(false);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(defaultTextSize);
		setColor(0);
	}

	public Graphics(Canvas canvas) {
		this();
		setCanvas(canvas);
	}

	/**
	 * Starts drawing on a new canvas: no translation, the clip is the whole canvas.
	 */
	public void setCanvas(Canvas canvas) {
		// the same canvas again (a reused surface): drop the clip of the last frame first
		if (this.canvas == canvas && saveCount >= 0)
			canvas.restoreToCount(saveCount);
		this.canvas = canvas;
		translateX = 0;
		translateY = 0;
		saveCount = canvas.save();
	}

	public void setColor(int RGB) {
		int color = 0xff000000 | (RGB & 0xffffff);
		paint.setColor(color);
		textPaint.setColor(color);
	}

	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
	}

	public int getTranslateX() {
		return translateX;
	}

	public int getTranslateY() {
		return translateY;
	}

	/**
	 * Replaces the clip; x and y are in translated coordinates.
	 */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		canvas.clipRect(x + translateX, y + translateY, x + translateX + w, y + translateY + h);
	}

	// Left edge of a box of width w placed at x by the anchor.
	private static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		if ((anchor & RIGHT) != 0)
			return x - w;
		return x;
	}

	// Top edge of a box of height h placed at y by the anchor.
	private static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		if ((anchor & BOTTOM) != 0)
			return y - h;
		return y;
	}

	public void drawImage(Bitmap img, int x, int y, int anchor) {
		if (img == null)
			return;
		int x0 = anchorX(x, img.getWidth(), anchor) + translateX;
		int y0 = anchorY(y, img.getHeight(), anchor) + translateY;
		// wholly off the canvas: nothing to draw (the host's software canvas throws on it)
		if (x0 >= canvas.getWidth() || y0 >= canvas.getHeight() || x0 + img.getWidth() <= 0 || y0 + img.getHeight() <= 0)
			return;
		canvas.drawBitmap(img, x0, y0, bitmapPaint);
	}

	/**
	 * Draws the region (x_src, y_src, width, height) of src, turned by transform, with its
	 * transformed box placed at (x_dest, y_dest) by anchor.
	 */
	public void drawRegion(Bitmap src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		if (src == null || width <= 0 || height <= 0)
			return;
		boolean mirror = false;
		int rotate = 0;
		switch (transform) {
		case TRANS_MIRROR_ROT180:
			mirror = true;
			rotate = 180;
			break;
		case TRANS_MIRROR:
			mirror = true;
			break;
		case TRANS_ROT180:
			rotate = 180;
			break;
		case TRANS_MIRROR_ROT270:
			mirror = true;
			rotate = 270;
			break;
		case TRANS_ROT90:
			rotate = 90;
			break;
		case TRANS_ROT270:
			rotate = 270;
			break;
		case TRANS_MIRROR_ROT90:
			mirror = true;
			rotate = 90;
			break;
		}
		int dw = width, dh = height;
		if (rotate == 90 || rotate == 270) {
			dw = height;
			dh = width;
		}
		int x0 = anchorX(x_dest, dw, anchor) + translateX;
		int y0 = anchorY(y_dest, dh, anchor) + translateY;
		srcRect.set(x_src, y_src, x_src + width, y_src + height);
		if (transform == TRANS_NONE) {
			dstRect.set(x0, y0, x0 + width, y0 + height);
			canvas.drawBitmap(src, srcRect, dstRect, bitmapPaint);
			return;
		}
		canvas.save();
		canvas.translate(x0 + dw / 2f, y0 + dh / 2f);
		if (rotate != 0)
			canvas.rotate(rotate);
		if (mirror)
			canvas.scale(-1, 1);
		dstRect.set(-width / 2f, -height / 2f, width / 2f, height / 2f);
		canvas.drawBitmap(src, srcRect, dstRect, bitmapPaint);
		canvas.restore();
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		float ax = x1 + translateX + 0.5f, ay = y1 + translateY + 0.5f;
		float bx = x2 + translateX + 0.5f, by = y2 + translateY + 0.5f;
		canvas.drawLine(ax, ay, bx, by, paint);
		// J2ME lines include both end points; a hairline may leave out the first
		canvas.drawPoint(ax, ay, paint);
		canvas.drawPoint(bx, by, paint);
	}

	/** The outline covers width + 1 by height + 1 pixels, as in J2ME. */
	public void drawRect(int x, int y, int width, int height) {
		if (width < 0 || height < 0)
			return;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		float l = x + translateX + 0.5f, t = y + translateY + 0.5f;
		canvas.drawRect(l, t, l + width, t + height, paint);
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		int l = x + translateX, t = y + translateY;
		canvas.drawRect(l, t, l + width, t + height, paint);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		float l = x + translateX + 0.5f, t = y + translateY + 0.5f;
		dstRect.set(l, t, l + width, t + height);
		canvas.drawRoundRect(dstRect, arcWidth / 2f, arcHeight / 2f, paint);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.FILL);
		int l = x + translateX, t = y + translateY;
		dstRect.set(l, t, l + width, t + height);
		canvas.drawRoundRect(dstRect, arcWidth / 2f, arcHeight / 2f, paint);
	}

	/**
	 * Angles in degrees, 0 at three o'clock, counter-clockwise as in J2ME (android turns the other
	 * way).
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		float l = x + translateX + 0.5f, t = y + translateY + 0.5f;
		dstRect.set(l, t, l + width, t + height);
		canvas.drawArc(dstRect, -startAngle, -arcAngle, false, paint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		paint.setStyle(Paint.Style.FILL);
		path.reset();
		path.moveTo(x1 + translateX, y1 + translateY);
		path.lineTo(x2 + translateX, y2 + translateY);
		path.lineTo(x3 + translateX, y3 + translateY);
		path.close();
		canvas.drawPath(path, paint);
	}

	/** Draws in the current colour at the default text size. */
	public void drawString(String str, int x, int y, int anchor) {
		drawString(str, x, y, anchor, textPaint);
	}

	/** Draws with the given paint (its face, size and colour); the anchor places the text box. */
	public void drawString(String str, int x, int y, int anchor, Paint p) {
		if (str == null || str.length() == 0)
			return;
		Paint.FontMetrics fm = p.getFontMetrics();
		int w = (int) p.measureText(str);
		float left = anchorX(x, w, anchor) + translateX;
		float base;
		if ((anchor & BASELINE) != 0)
			base = y;
		else if ((anchor & BOTTOM) != 0)
			base = y - fm.descent;
		else if ((anchor & VCENTER) != 0)
			base = y - (fm.ascent + fm.descent) / 2f;
		else
			base = y - fm.ascent;
		canvas.drawText(str, left, base + translateY, p);
	}
}
