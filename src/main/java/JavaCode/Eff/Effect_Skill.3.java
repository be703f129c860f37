package JavaCode.Eff;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;
import JavaCode.Object.MainObject;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * One skill effect drawn by typeEffect. f is the tick counter that most cases use to pick windows
 * and frames.
 */
public class Effect_Skill extends MainEffect {

	/**
	 * mImgframe, mframe, plusxy and Mr1 are read only by the effect types that use them. Each such
	 * type indexes them directly and needs them filled beforehand.
	 */
	public FrameImage[] mImgframe;
	public int[] mframe;
	public int[][] plusxy;
	public int[][] Mr1;
	public int am_duong;
	public int fPlayFrameSuper;
	/**
	 * Depending on typeEffect, VecEff and VecSubEff hold Point or Point_Focus items. A mismatch
	 * throws a ClassCastException when painting, which stops the draw.
	 */
	public mVector VecEff;
	public mVector VecSubEff;
	public mVector vecPos;
	public MainObject objBeFireMain;

	// Draws the effect according to its typeEffect.
	@Override
	public void paint(mGraphics g) {
		// Any exception thrown inside the switch (a null image, an index past an array, a wrong
		// cast from a vector) is swallowed, and nothing more is drawn for this effect on this
		// tick. A broken case therefore shows up as a missing effect, with no error reported.
		try {
			int framepaint = 0;
			int xpaint = 0;
			int ypaint = 0;

			switch (typeEffect) {
			case 0:
			case 148:
			case 145:
			case 71:
			case 36:
			case 61:
			case 143:
			case 76:
			case 81:
			case 146:
			{
				// With numNextFrame 2 and nFrame 4, f 9 gives 9 / 2 = 4, and 4 % 4 = 0.
				// numNextFrame must be non-zero, or the division throws and nothing is drawn.
				fraImgEff.drawFrame(this.f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			case 1:
			case 37: {
				fraImgEff.drawFrame(this.f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 2: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, 0, 33, g);
				}
			
				break;
			}
			case 3: {

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0) {
						if (p.f < p.fRe - 3) {
							framepaint = p.f % 2;
						} else {
							// During the last three ticks before p.fRe the final three frames are
							// played. For example, with nFrame 5 and fRe 20: f 17 shows frame 2, f
							// 18 frame 3, f 19 frame 4.
							framepaint = fraImgSubEff.nFrame - (p.fRe - p.f);
						}
						// Case 3 stores point positions multiplied by 1000: p.x 12500 paints at
						// 12.
						fraImgSubEff.drawFrame(framepaint, p.x / 1000, p.y / 1000, 0, 3, g);
					} else {
						if (p.f < p.fRe - 3) {
							framepaint = (p.f + p.fSmall) % 3;
						} else {
							framepaint = fraImgEff.nFrame - (p.fRe - p.f);
						}
						fraImgEff.drawFrame(framepaint, p.x / 1000, p.y / 1000, 0, 3, g);
					}
				}

				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					if (p.frame == 0) {
						fraImgSubEff.drawFrame(p.f, p.x, p.y, 0, 3, g);
					} else if (p.frame == 1) {
						fraImgSub2Eff.drawFrame(p.f / 2 % 3, p.x, p.y, 0, 33, g);
					}
				}
				// The first test takes priority. Ticks 13..23 show the sub3 loop, while ticks
				// 8..12 and 24..28 fall through to the main image cycling over five frames.
				if (f >= 13 && f <= 23) {
					fraImgSub3Eff.drawFrame(f / 2 % 3, x, y + 8, 0, 33, g);
				} else if (f >= 8 && f <= 28) {
					fraImgEff.drawFrame(f % 5, x, y + 3, 0, 33, g);
				}
				break;
			}

			case 4: {
				if (f >= 0 && f < mframe.length) {
					// mframe maps tick to image frame. Ticks at or past its length are simply not
					// drawn.
					fraImgSub2Eff.drawFrame(mframe[f], x, y + 4, 0, 33, g);
				}

				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f / 2 % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					// A point stays hidden until p.f reaches p.fSmall. A frame-1 point is drawn
					// cropped, losing p.dis rows from the bottom.
					if (p.f >= p.fSmall) {
						if (p.frame == 0) {
							fraImgEff.drawFrame(0, p.x, p.y, 0, 3, g);
						} else if (p.frame == 1) {
							if (fraImgEff.getImageFrame() != null)
								g.drawRegion(fraImgEff.getImageFrame(), 0, 0, fraImgEff.frameWidth, fraImgEff.frameHeight - p.dis, 0, p.x, p.y, 33);
						}
					}
				}
				break;
			}
			case 5: {
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f / 2 % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				if (f >= 10 && f <= 15) {
					// The x offsets from plusxy are multiplied by am_duong, but the y offsets are
					// not. This case reads plusxy rows 0..2.
					fraImgEff.drawFrame(0, x + plusxy[0][0] * am_duong, y + plusxy[0][1], Dir, 3, g);
				}
				if (f > 15 && f <= 17) {
					fraImgEff.drawFrame(1, x + plusxy[1][0] * am_duong, y + plusxy[1][1], Dir, 3, g);
				}
				if (f > 17 && f <= 26) {
					// Ticks 18..26 step the sub image through frames 0..2, three ticks each.
					fraImgSubEff.drawFrame((f - 18) / 3, x + plusxy[2][0] * am_duong, y + plusxy[2][1], Dir, 3, g);
				}
				break;
			}
			case 6: {
				if (f >= 20 && f <= 24) {
					fraImgEff.drawFrame((f - 30) / 2, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.frame / 2, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 140: {
				if (f > 2 && f < 18) {
					// The frame index selects a row of maxNumFrame frames by indexEff_1 and cycles
					// within that row. For example, with indexEff_1 2, maxNumFrame 6 and f 7: 12 +
					// 1 = 13.
					fraImgSub2Eff.drawFrameNew(indexEff_1 * fraImgSub2Eff.maxNumFrame + f % fraImgSub2Eff.maxNumFrame,
							xplus, yplus, Dir, 3, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), xplus, yplus, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					mImgframe[2].drawFrame(p.f % mImgframe[2].nFrame, p.x, p.y, 0, 3,
							g);
				}

				if (f >= 32 && f <= 36) {
					if (checkNullObject(2) == false) {
						if (CRes.random(4) != 0) {
							int ran = CRes.random(1, 5);
							for (int j = 0; j < ran; j++) {
								int xadd = CRes.random_Am(0, 25) + objBeFireMain.x;
								mImgframe[1].drawFrame(CRes.random(mImgframe[1].nFrame), xadd,
										objBeFireMain.y - 70, 0, 0, g);
							}
						}
					}
				}

				// Across ticks 20..38 the overlay shows frame 0, except ticks 24..27 (frame 1) and
				// 28..35 (frame 2). This case reads mImgframe[0] to [2], so that array needs at
				// least three entries.
				if (f >= 20 && f <= 38) {
					if (f >= 24 && f < 36) {
						if(f<28)	mImgframe[0].drawFrame(1, objBeFireMain.x, objBeFireMain.y - 60, 0, 33, g);
						else	if(f<36) mImgframe[0].drawFrame(2, objBeFireMain.x, objBeFireMain.y - 60, 0, 33, g);
					} else {
						mImgframe[0].drawFrame(0, objBeFireMain.x, objBeFireMain.y - 60, 0, 33, g);
					}
				}
				break;
			}
			case 141:
			case 7: {		
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					paint_Bullet(g, fraImgEff, p.frame, p.x, p.y, false, 0);
				}
				break;
			}
			
			case 9:
			case 163:
			case 53: {	
				// The first three ticks show opening frames 0..2 at the effect position. After
				// that only the points are drawn, and type 9 leaves out the random sub2 overlay.
				if (f < 3) {
					fraImgEff.drawFrame(f, x, y, Dir, 3, g);
				} else {
					for (int i = 0; i < VecEff.size(); i++) {
						Point_Focus p = (Point_Focus) VecEff.elementAt(i);
						fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + p.f % fraImgSubEff.maxNumFrame,
								p.x, p.y, 0, 3, g);
						if(typeEffect != 9) {
							fraImgSub2Eff.drawFrame(CRes.random(fraImgSub2Eff.nFrame), p.x, p.y, 0, 3, g);
						}
					}
				}
				break;
			}
			case 139: {
				if (f > 2 && f < 16) {
					fraImgSub2Eff.drawFrameNew(indexEff_1 * fraImgSub2Eff.maxNumFrame + f % fraImgSub2Eff.maxNumFrame,
							xplus, yplus, Dir, 3, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), xplus, yplus, Dir,
							3, g);
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, x, y, 0, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, 0, 33, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), p.x + CRes.random_Am_0(10), p.y - CRes.random(10), 0, 33, g);
				}
				break;
			}
			case 10: {
				if (checkNullObject(1) == false) {
					if (f >= 7) {
						fraImgEff.drawFrame((f - 7) / 2, objFireMain.x, objFireMain.y, Dir, 33,
								g);
					}
					if (f >= 7 && f <= 16) {
						fraImgSubEff.drawFrame((f - 11) / 2 % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
					if (f >= 24 && f <= 29) {
						fraImgSubEff.drawFrame((2 - (f - 34)) / 2 % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f / 2 % fraImgSub2Eff.nFrame, p.x, p.y, Dir,
							3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 11: {
				if (f > 3 && f < 12) {
					fraImgSub2Eff.drawFrameNew(indexEff_1 * fraImgSub2Eff.maxNumFrame + f % fraImgSub2Eff.maxNumFrame,
							xplus, yplus, Dir, 3, g);
					fraImgSub3Eff.drawFrame(CRes.random(fraImgSub3Eff.nFrame), xplus, yplus, Dir, 3, g);
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, x, y, 0, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, 0, 33, g);
				}

				break;
			}

			case 12:
			case 49:
			case 50:
			case 188:{
				paintSanji_3(g);
				break;
			}
			
			case 13: {
				if (checkNullObject(1) == false) {
					if (f >= 7 && f <= 12) {
						fraImgEff.drawFrame((f - 7) / 2, objFireMain.x, objFireMain.y, Dir, 33,
								g);
					}
					if (f >= 9 && f <= 11) {
						fraImgSubEff.drawFrame((f - 9) % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
					if (f >= 18 && f <= 20) {
						// The sub image plays backwards: ticks 18, 19, 20 show frames 2, 1, 0.
						fraImgSubEff.drawFrame((2 - (f - 18)) % fraImgSubEff.nFrame, objFireMain.x,
								objFireMain.y - objFireMain.dy + 5, Dir, 33, g);
					}
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f / 2 % fraImgSub2Eff.nFrame, p.x, p.y, Dir,
							3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(p.f % fraImgSub3Eff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 16:
			case 51:
			{
				if (f < this.fRemove) {
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + f % fraImgSubEff.maxNumFrame, x, y,
							Dir, 3, g);
					if (fraImgEff != null) {
						// A random frame from row indexEff_1 is chosen each tick, so this layer
						// flickers.
						fraImgEff.drawFrameNew(indexEff_1 * fraImgEff.maxNumFrame + CRes.random(fraImgEff.maxNumFrame), x, y, Dir, 3, g);
					}
				}
				break;
			}
			case 18: {
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// The field frame is passed as the transform here, not as a frame index.
					fraImgEff.drawFrame(0, p.x, p.y, frame, 3, g);
				}
				break;
			}
			case 19: {
				if ((checkNullObject(1)) == false) {
					if (f >= 1 && f <= 12) {
						fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, objFireMain.x, objFireMain.y, 0, 33,g);
					}
				}
				break;
			}
			case 20: {
				if (f >= 17 && f <= 24) {
					fraImgEff.drawFrame((f - 17) / 2, x, y, Dir, 33, g);
				}
				break;
			}
			case 22:
			case 98: {
				if (f < 5) {
					 fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame,
					 objFireMain.x, objFireMain.y - objFireMain.dy, 0,
					 33, g);
				}
				if (f >= 10 && f <= 14) {
					fraImgEff.drawFrame(f % fraImgEff.nFrame, objFireMain.x, objFireMain.y - objFireMain.dy, 0,
							33, g);
				}
				break;
			}
			case 23: {
			
				if (f < fPlayFrameSuper) {
					fraImgEff.drawFrame(3, x, y, 0, 3, g);
				}

				break;
			}
			case 25: {
				paintCrocodile1(g);
				break;
			}
			case 26: {
				paintCrocodile2(g);
				break;
			}
			

			case 27: {
				// The two images alternate every two ticks: f 0 and 1 use the main image, f 2 and
				// 3 the sub image.
				if (f % 4 < 2) {
					paint_Bullet(g, fraImgEff, frame, x, y, false, 0);
				} else {
					paint_Bullet(g, fraImgSubEff, frame, x, y, false, 0);
				}
				break;
			}
			case 29: {
				fraImgEff.drawFrame(f % fraImgEff.nFrame, objFireMain.x, objFireMain.y + 5, Dir,
						33, g);
				break;
			}
			case 28: {
				fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, 0, 3, g);
				break;
			}
			case 30: {
				if (f < 3) {
					fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				} else {
					fraImgSubEff.drawFrame(0, x1000, y1000, Dir, 3, g);
				}
				break;
			}
			case 31:
			case 55:
			case 56:
			case 191: {
				if (f < fRemove) {
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + f % fraImgSubEff.maxNumFrame, x, y,
							Dir, 3, g);
					if (fraImgSub2Eff != null) {
						fraImgSub2Eff.drawFrame(f % fraImgSubEff.nFrame, x, y, Dir, 3, g);
					}
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
					if (fraImgSub2Eff != null) {
						fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}
			case 54:
			{
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					if(p.frame == 0){
						fraImgEff.drawFrame(0, p.x, p.y, p.dis, 3, g);
					}else{
						fraImgSub2Eff.drawFrame(p.f/2%3,p.x,p.y,p.dis, 3,g);
					}
				}
				
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					if(p.obj != null && p.obj.returnAction() == false){
						if(p.frame == 0){
							fraImgEff.drawFrame(2, p.obj.x, p.obj.y - p.obj.hOne / 2, p.dis, 3, g);
						}else if(p.frame == 1){
							fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.obj.x,
									p.obj.y - p.obj.hOne / 2 + 5, p.dis, 33, g);
						}
					}
				}
				break;
			}
			case 32: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0) {
						fraImgEff.drawFrame(0, p.x, p.y, Dir, 33, g);
					} else {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, Dir,
								33, g);
					}
				}
				break;
			}
			case 34: {
				if (f <= 1 && objFireMain != null) {
					if (f == 0) {
						fraImgSubEff.drawFrame(f, x, y + objFireMain.hOne / 2, Dir, 33, g);
					} else {
						fraImgSubEff.drawFrame(f, objFireMain.x, objFireMain.y, Dir, 33, g);
					}
				}
				if (f >= 7 && objFireMain != null) {
					int lech = 16;
					// The 16 px offset is mirrored to -16 when Dir is 0.
					if (Dir == 0) {
						lech = -16;
					}
					fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
				}
				break;
			}
			case 35: {
				if (f == 0 && objFireMain != null) {
					fraImgSubEff.drawFrame(0, x, y + objFireMain.hOne / 2, Dir, 33, g);
				}
				if (f >= 5 && objFireMain != null) {
					int lech = 16;
					if (Dir == 0) {
						lech = -16;
					}
					fraImgEff.drawFrame(2, objFireMain.x + lech, objFireMain.y - objFireMain.hOne / 2 + 2, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2, p.x, p.y, Dir, 33, g);
				}
				break;
			}
			case 39:
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(2, p.x, p.y, Dir, 33, g);

				}

				break;
			case 40:
				// Three nested bars 6, 4 and 2 px tall are drawn from widest to narrowest, so each
				// inner bar stays on top. With Dir 0 they run from x to x1000.
				if (Dir == 0) {
				g.setColor(-820712);
				g.fillRect(x, y - 3, x1000 - x, 6);
				g.setColor(-791797);
				g.fillRect(x, y - 2, x1000 - x, 4);
				g.setColor(-1);
				g.fillRect(x, y - 1, x1000 - x,2 );
				} else {
				g.setColor(-820712);
				g.fillRect(x1000, y - 3, x, 6);
				g.setColor(-791797);
				g.fillRect(x1000, y - 2, x, 4);
				g.setColor(-1);
				g.fillRect(x1000, y - 1, x, 2);
				}
				
				break;
			case 45: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(1, p.x, p.y, p.dis, 3, g);
				}
				break;
			}
			case 52:
			case 189: {
				if (f < fRemove) {
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + f % fraImgSubEff.maxNumFrame, x, y,
							Dir, 3, g);
					// The main image's frames are read from index 12 onward, both for this random
					// flash and for each point.
					fraImgEff.drawFrameNew(CRes.random(fraImgEff.maxNumFrame) + 12, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrameNew(p.f + 12, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 57:
			case 64:
			case 66: {
				if (f < fPlayFrameSuper) {
					fraImgEff.drawFrame(0, x, y, 0, 3, g);
				}
				break;
			}
			case 58: {
	
				fraImgEff.drawFrame(2, x, y, 0, 3, g);

				break;
			}
			case 59:{
				if (checkNullObject(2) == false) {
					if (f < 6) {
						// Ticks 0..5 play frames 0..2. After that frame 3 blinks, shown two ticks
						// out of every four.
						fraImgEff.drawFrame(f / 2, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
					} else {
						if (f % 4 < 2) {
							fraImgEff.drawFrame(3, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
						}
					}
				}
				break;
			}

			case 60:{
				if (checkNullObject(2) == false) {
					if (f < 9) {
						// Ticks 0..8 play frames 4..6. After that frame 7 is shown three ticks out
						// of every four.
						fraImgEff.drawFrame(f / 3 + 4, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
					} else {
						if (f % 4 < 3) {
							fraImgEff.drawFrame(7, objBeFireMain.x, objBeFireMain.y - objBeFireMain.hOne / 2, 0, 3, g);
						}
					}					
				}

				break;
			}
			case 62: {
				fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, toX, toY, 0, 33, g);
				break;
			}

			case 63:
			case 190: {
				if ((f >= 20 && f < 23) || (f >= 10 && f < 13)) {	
					// Both windows, ticks 10..12 and 20..22, map to frames 0..2 through f % 10.
					fraImgEff.drawFrame(f%10, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSubEff.drawFrameNew(indexEff_1 * fraImgSubEff.maxNumFrame + p.f % fraImgSubEff.maxNumFrame, p.x,
							p.y, 0, 3, g);
					fraImgSub2Eff.drawFrame(CRes.random(fraImgSub2Eff.nFrame), p.x, p.y, 0, 3, g);
				}

				break;
			}
			case 65:
			case 107:
			{
				if (f < 4) {
					fraImgEff.drawFrame(f / 2, x, y, Dir, 33, g);
				}
				break;
			}
				
			
			case 67:
			case 68:
			case 69:
			case 194: {
				if (f >= 10 && f <= fRemove) {
					// The last argument alternates between 0 and 3 every tick.
					paint_Bullet(g, fraImgEff, frame, x, y, false, (f % 2) * 3);
				}
				break;
			}
			case 70:
			{
				if (f < 4) {
					fraImgEff.drawFrame(f / 2, x, y, Dir, 33, g);
				} else {
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, x, y, Dir, 33, g);
				}
				break;
			}

			case 72:
			case 92: {
				fraImgEff.drawFrame(3, x, y, Dir, 3, g);
				break;
			}

			case 73:
			case 74:
			{
				if (f < 2) {
					fraImgEff.drawFrame(0, x, y, Dir, 3, g);
				}
				break;
			}
			case 75: {
			
				if (f < 2) {
					fraImgSubEff.drawFrame(0, x1000, y1000, Dir, 3, g);
				}
				fraImgEff.drawFrame(frame, x, y, Dir, 3, g);
				break;
			}
			case 77: {
				xpaint = x;
				ypaint = y;
				if (f > 7) {
					fraImgEff.drawFrame(0, xpaint, ypaint, Dir, 3, g);
					ypaint += 15;
					fraImgSubEff.drawFrame(0, xpaint, ypaint, Dir, 3, g);
				}
				break;
			}
			case 82:
			case 144:
			{
				if (f <= fRemove) {
					fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				}
				break;
			}
			case 84:
			case 181: {
				paintLuffy_New2_SHORT(g);
				break;
			}
			case 85:
			case 182: {
				paintLuffy_New3(g);
				break;
			}
			case 157:
			case 86:
			case 183:{
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// The visible height grows by a third of the frame each tick and is capped at
					// full height. With frameHeight 30: p.f 0 gives 10, p.f 1 gives 20, and p.f 2
					// or more gives 30.
					int hpaint = p.f * fraImgEff.frameHeight / 3 + fraImgEff.frameHeight / 3;
					if (hpaint > fraImgEff.frameHeight) {
						hpaint = fraImgEff.frameHeight;
					}
					if (fraImgEff.getImageFrame() != null) {
						// The source region takes the bottom hpaint rows of frame (p.f % nFrame)
						// from a strip of frames stacked vertically. For example, with frameHeight
						// 30, nFrame 3 and p.f 1: hpaint is 20 and the source y is 30 - 20 + 1*30
						// = 40.
						g.drawRegion(fraImgEff.getImageFrame(), 0, fraImgEff.frameHeight - hpaint + ((p.f % fraImgEff.nFrame) * fraImgEff.frameHeight), fraImgEff.frameWidth, hpaint, 0, p.x, p.y, 33);
					}
				}
				break;
			}
			case 87:
			case 184:{
				// Four separate two-tick windows each replay frames 0 and 1 at the firing object.
				if (f > 12 && f < 15) {
					fraImgEff.drawFrame(f - 13, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				} else if (f > 22 && f < 25) {
					fraImgEff.drawFrame(f - 23, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				} else if (f > 28 && f < 31) {
					fraImgEff.drawFrame(f - 29, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				} else if (f > 34 && f < 37) {
					fraImgEff.drawFrame(f - 35, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				break;
			}
			case 93: {
				if (f > 2 && f < 6) {
					fraImgEff.drawFrame(f - 3, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				if (f > 8 && f < 12) {
					// The second window plays backwards: ticks 9, 10, 11 show frames 2, 1, 0.
					fraImgEff.drawFrame(11 - f, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				if (f > 26 && f < 29) {
					fraImgEff.drawFrame(f - 27, objFireMain.x, objFireMain.y - 10, Dir, 33, g);
				}
				break;
			}

			case 94:
			{
				
				if (f <= 3) {
					fraImgEff.drawFrame(f / 2, x, y, Dir, 33, g);
				}
				if (f > 3 && f <= 7) {
					// The second half repeats with a changed transform: Dir 0 becomes 2, and any
					// other Dir becomes 0.
					fraImgEff.drawFrame((f - 4) / 2, x, y, (Dir == 0 ? 2 : 0), 33, g);
				}
				break;
			}
			case 95:
			{
				if (f < 2) {
					fraImgEff.drawFrame(f, x, y + 3, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, Dir, 3, g);
				}
				break;
			}

			case 96: {
				paintBuggy_2(g);
				break;
			}

			case 97:
			{
				if (f < 4) {
					fraImgSub2Eff.drawFrame(f, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					if (p.frame == 0) {
						fraImgEff.drawFrame(f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
					} else {
						fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}

			case 99: {
				int valuef = f % 4;
				// f % 4 is at most 3, so only f < 8 limits this: two passes through frames 0..3.
				// The second copy is 20 px higher and uses transform 1, or 3 when Dir is 2.
				if (valuef < 4 && f < 8) {
					fraImgEff.drawFrame(valuef, x, y - valuef * 2 + 5, Dir, 3, g);
					int value = 1;
					if (Dir == 2) {
						value = 3;
					}
					fraImgEff.drawFrame(valuef, x, y - valuef * 2 - 15, value, 3, g);
				}
				break;
			}

			case 100:
			{
				if ((f >= 5 && f <= 11)) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				break;
			}
			case 101:
			{
				if ((f >= 6 && f <= 15)) {
					// Ticks 6..15 start the four-frame cycle at frame 0, because 6 - 2 = 4 and 4 %
					// 4 = 0.
					int valuef = (f - 2) % 4;
					fraImgEff.drawFrame(valuef, objFireMain.x + x1000, objFireMain.y - objFireMain.hOne / 2 - valuef * 2 + 5,
							Dir, 3, g);
					int value = 1;
					if (Dir == 2) {
						value = 3;
					}
					fraImgEff.drawFrame(valuef, objFireMain.x + x1000, objFireMain.y - objFireMain.hOne / 2 - valuef * 2 - 15, value, 3, g);
				}
				break;
			}
			case 102:

			{
				if (f < 4) {
					fraImgSub2Eff.drawFrame(f, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);

					fraImgSubEff.drawFrame((p.f + p.frame) % fraImgSubEff.nFrame, p.x, p.y, Dir, 3, g);

				}

				break;
			}

			case 103: {

				if (f < 4) {
					fraImgSubEff.drawFrame(0, x, y, Dir, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					int ag = Dir;
					// Frame-2 points use transform 5 instead of Dir.
					if (p.frame == 2) {
						ag = 5;
					}
					fraImgEff.drawFrame(p.frame, p.x, p.y, ag, 3, g);
				}
				break;
			}
			case 104: {
				
				if (f < 8 && f % 2 == 1) {
					fraImgSubEff.drawFrame(0, x, y, Dir, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 4) {
						fraImgSubEff.drawFrame(0, p.x, p.y, Dir, 33, g);
					} else {
						// A frame-3 point draws image frame 2 with transform p.dis. A frame-2
						// point is always drawn with transform 5.
						int ag = p.dis;
						int fp = p.frame;
						if (p.frame == 2) {
							ag = 5;
						} else if (p.frame == 3) {
							fp = 2;
						}
						fraImgEff.drawFrame(fp, p.x, p.y, ag, 3, g);
					}
				}
				break;
			}

			case 106: {

				
				// After tick 10 the main points show only on ticks where f % 4 is 2 or 3, so they
				// blink.
				if (f < 10 || f % 4 > 1) {
					for (int i = 0; i < VecEff.size(); i++) {
						Point p = (Point) VecEff.elementAt(i);
						fraImgEff.drawFrame(((f / 2) + p.frame) % 3, p.x, p.y, Dir, 3, g);
					}
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecSubEff.elementAt(i);

					fraImgEff.drawFrame(((f) + p.frame) % 3, p.x, p.y - 4, Dir, 3, g);

					if (p.f % 2 == 0) {
						fraImgSubEff.drawFrame(0, p.x, p.y + 4, Dir, 3, g);
					}
				}
				break;
			}

			case 108: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					// p.dis divides f here, so a zero p.dis throws and ends painting. A larger
					// p.dis advances the frames more slowly.
					fraImgEff.drawFrame((p.frame + f / p.dis) % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 109: {
				paintDonKrieg_1(g);
				break;
			}
			case 110: {
				paintDonKrieg_2(g);
				break;
			}
			case 111: {
				paintDonKrieg_3(g);
				break;
			}
			case 112: {
				fraImgEff.drawFrame(f / numNextFrame % fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			case 113:
			case 150: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 114:
			case 115: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(4, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			
			case 116: {
				if (f >= 11 && f <= 16) {
					fraImgEff.drawFrame((f - 11) / 3, x + x1000, y, Dir, 3, g);
				} else if (f >= 26 && f <= 31) {
					fraImgEff.drawFrame((f - 26) / 3, x + x1000, y, Dir, 3, g);
				}
				break;
			}
			case 117: {
				paintKurobi_2(g);
				break;
			}
			case 118: {
				fraImgEff.drawFrame(f / 2, x, y, Dir, 3, g);
				break;
			}
			case 119: {

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(0, p.x, p.y, p.dis, 3, g);
					fraImgSubEff.drawFrame(0, p.x, p.y + 30, p.dis, 3, g);

					if (f % 2 == 0) {
						if (p.dis == 0) {
							fraImgSub2Eff.drawFrame(CRes.random(2), p.x - 25, p.y, 0, 3, g);
						} else if (p.dis == 2) {
							fraImgSub2Eff.drawFrame(CRes.random(2), p.x + 25, p.y, 2, 3, g);
						}
					}
				}

				break;
			}
			case 120: {

				if (f <= 9) {
					// This case reads plusxy rows 0..4, so the table needs at least five rows.
					fraImgSubEff.drawFrame(0, x + plusxy[2][0], y + plusxy[2][1], Dir, 3, g);
				} else if (f >= 10 && f <= 11) {
					fraImgEff.drawFrame(0, x + plusxy[0][0], y + plusxy[0][1], Dir, 3, g);
					fraImgSubEff.drawFrame(1, x + plusxy[3][0], y + plusxy[3][1], Dir, 3, g);
				} else if (f >= 12 && f <= 13) {
					fraImgEff.drawFrame(1, x + plusxy[1][0], y + plusxy[1][1], Dir, 3, g);
					fraImgSubEff.drawFrame(2, x + plusxy[4][0], y + plusxy[4][1], Dir, 3, g);
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);

					fraImgSub2Eff.drawFrame(p.frame, p.x, p.y, Dir, 33, g);
				}
				break;
			}
			case 121: {
				if (f >= 13) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
				}
				break;
			}

			case 122: {

				if (f >= 16) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
					fraImgSubEff.drawFrame(f / 2 % 2, x1000, y1000, Dir, 0, g);
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 33, g);

				}
				break;
			}
			case 185:
			case 123: {
				if ((f >= 9 && f <= 11) || (f >= 24 && f <= 26)) {
					fraImgSub4Eff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				if (f <= 11 || f >= 26) {
            		if(typeEffect==185){
            			fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x + am_duong*5, y, Dir, 3, g);
            		}else{
            			fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, x, y, Dir, 3, g);
            		}

					fraImgSubEff.drawFrame(f / 2 % 2, x1000, y1000, Dir, 0, g);
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					// The sub2 image plays frames 0..2 for p.f 3..8, and the sub3 image plays
					// frames 0..2 for p.f 0..5. They overlap, so the two layers start three ticks
					// apart.
					if (p.f >= 3 && (p.f - 3) / 2 < 3) {
						fraImgSub2Eff.drawFrame((p.f - 3) / 2, p.x, p.y, Dir, 3, g);
					}
					if (p.f / 2 < 3) {
						fraImgSub3Eff.drawFrame(p.f / 2, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}
			case 186:
			case 124: {
				if (f >= 0 && f <= 5) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}

				break;
			}
			case 158:
			case 177: {
				if (f >= 20 && f <= 25) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}

				break;
			}
			case 187:
			case 162:
			case 125: {

				// Drawn only while the firing object's isTanHinh is set.
				if (objFireMain.isTanHinh) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			case 192:
			case 159:
			case 126: {
				for (int i = 0; i < VecEff.size(); i++) {
					fraImgEff.drawFrame(2, x, y, 0, 3, g);
				}

				if (objFireMain.isTanHinh) {
					fraImgSubEff.drawFrame(0, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			case 193:
			case 127: {

				if (f >= 7 && f <= 15) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, objFireMain.x + am_duong * 40, objFireMain.y - objFireMain.hOne / 2 - 10,
							Dir, 3, g);
				}

				if (f >= 15) {
					fraImgSub2Eff.drawFrame(0, x, y + 50, Dir, 3, g);
					// mframe is read cyclically: the index (f / 2) % mframe.length never goes past
					// its end.
					fraImgSubEff.drawFrame(mframe[(f / 2) % mframe.length], x, y, Dir, 3, g);
				}

				break;
			}
			case 133: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame((p.frame + (p.f / 2)) % fraImgEff.nFrame, p.x + CRes.random_Am_0(3), p.y + CRes.random_Am_0(3), p.dis,
							3, g);
				}

				if (f >= 2 && f <= 4) {
					fraImgSubEff.drawFrame(f - 7, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}

				if (f >= 10 && f <= 12) {
					fraImgSubEff.drawFrame(f - 15, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}

				break;
			}
			case 134:
			case 135: {

				if (fraImgSub3Eff != null) {
					for (int i = 0; i < VecSubEff.size(); i++) {
						Point p = (Point) VecSubEff.elementAt(i);
						fraImgSub3Eff.drawFrame((p.f / 2) + 1, p.x, p.y, 0, 3, g);
					}
				}

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					if (p.maxdis == 1) {
						// Points with maxdis 1 use the sub2 image. All others use the main image,
						// shifted by a random jitter of up to 5 px.
						fraImgSub2Eff.drawFrameNew(p.frame % fraImgSub2Eff.nFrame,
								p.x + CRes.random_Am_0(5), p.y + CRes.random_Am_0(5), p.dis,
								3, g);
					} else {
						fraImgEff.drawFrame((p.frame + (p.f / 2)) % fraImgEff.nFrame,
								p.x + CRes.random_Am_0(5), p.y + CRes.random_Am_0(5), p.dis,
								3, g);
					}
				}

				if (f >= 2 && f <= 4) {
					fraImgSubEff.drawFrame(f - 7, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}
				if (f >= 5 && f <= 7) {
					fraImgSubEff.drawFrame(f - 15, x + am_duong * 17, y, Dir == 2 ? 0 : 2,
							3, g);
				}
				if ((checkNullObject(1)) == false) {
					if (f >= 10 && f <= 13) {
						fraImgSubEff.drawFrame(f - 15, x + am_duong * 17, y - objFireMain.dy, Dir == 2 ? 0 : 2,
								3, g);
					}
				}

				break;
			}

			case 136: {
				if (f == 4 || f == 10 || f == 14) {
					fraImgSubEff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				if (f == 1 || f == 3 || f == 11 || f == 13) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y, 0, 33, g);
				}
				break;
			}
			case 138:
			case 137: {

				if (f == 2 || f == 13 || f == 18) {
					fraImgSubEff.drawFrame(0, objFireMain.x, objFireMain.y, Dir, 33, g);
				}
				if (f == 3 || f == 12 || f == 19) {
					fraImgEff.drawFrame(0, objFireMain.x, objFireMain.y, 0, 33, g);
				}
				break;
			}

			case 142: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// Case 142 point coordinates are stored in tenths.
					fraImgEff.drawFrame((p.frame + f) % fraImgEff.nFrame, p.x / 10, p.y / 10, p.dis, 3, g);
				}
				break;
			}
			case 206: {
				if (f < fPlayFrameSuper) {
					paint_Bullet(g, fraImgEff, frame, x, y, false, 0);
				}
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 207:{
				if (f < fPlayFrameSuper) {
					fraImgEff.drawFrame(3, x, y, 0, 3, g);
				}
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 147: {
				fraImgEff.drawFrame(5, x, y, Dir, 3, g);
				break;
			}
			case 149: {
				int framepaintUni = f;
				if (framepaintUni > 2) {
					// The frame follows f until 2 and then holds there.
					framepaintUni = 2;
				}
				fraImgEff.drawFrame(framepaintUni, x, y, Dir, 3, g);
				break;
			}
			case 153:
			case 152:
			case 151: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					// Frames are grouped in threes per value of frame, and only the first two of
					// each group alternate every two ticks. For example, frame 1 with f 6 draws
					// frame 3 + 1 = 4.
					fraImgEff.drawFrame(frame * 3 + f / 2 % 2, p.x, p.y, Dir, 3, g);
				}

				break;
			}
			case 154: {
				fraImgEff.drawFrame(f % fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			
			case 155:{
				if(f < 2 || f > 5	)	fraImgEff.drawFrame(f % fraImgEff.nFrame, x+xplus, y, Dir, 3, g);
				// Ticks 2..5 show the sub image with frames 0, 1, 1, 0. The extra 1 added after
				// tick 3 repeats frame 1. All other ticks draw the main image.
				if(f < 6 && f > 1)	fraImgSubEff.drawFrame((f + (f > 3 ? 1 : 0)) % 2, x+xplus, y, 0, 3, g);
				break;
			}
			case 160: {
				paintLuffy_New2(g);
				break;
			}
			case 161: {
				paintZoroS2_L3_SHORT(g);
				break;
			}
			case 164: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.dis == 0) {
						fraImgEff.drawFrame(p.frame, p.x, p.y, Dir, 3, g);
					} else {
						fraImgSubEff.drawFrame(p.frame, p.x, p.y, Dir, 3, g);
					}
				}
				break;
			}
			
			case 199:{
				if ((checkNullObject(1)) == false) {
					if (objFireMain.isTanHinh) {
						fraImgEff.drawFrame(0, x, y, Dir, 33, g);
					}
				}
				break;
			}
			case 203:{
				if ((checkNullObject(1)) == false) {
					if (objFireMain.isTanHinh) {
						fraImgEff.drawFrame(0, x, y, Dir, 33, g);
					}
				}
				break;
			}

			case 200: {
				if (f < 20) {
					fraImgSubEff.drawFrame(f / 2 % fraImgSubEff.nFrame, x + am_duong * 4, y - ((f % 4) / 2) * 3 + 2, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame((p.frame + p.f) % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			case 165:
			case 166: {
				// The cycle is 12 ticks long, and only ticks 0..3 of each cycle draw (frames 0, 0,
				// 1, 1).
				int valueframe = (f / 2) % 6;
				if (valueframe < 2) {
					fraImgEff.drawFrame(valueframe, x, y, Dir, 33, g);
				}
				break;
			}
			case 167: {
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.frame, p.x, p.y, 0, 33, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSub3Eff.drawFrameNew(p.f / 3, p.x, p.y, 0, 33, g);
				}
				if (f >= 4 && f <= 5) {
					// The height is divided by (f - 3): at f 4 the full frame height is drawn, and
					// at f 5 half of it.
					g.drawRegion(fraImgSub4Eff.getImageFrame(), 0, 0, fraImgSub4Eff.frameWidth,
							fraImgSub4Eff.frameHeight / (f - 3), 0, x1000, y1000, 33);
				}
				if (f > 4) {
					if (f > fRemove - 4) {
						// From fRemove - 3 onwards this counts down through frames 3, 2, 1. For
						// example, with fRemove 20: f 17 gives 3, f 19 gives 1.
						fraImgSub2Eff.drawFrame(fRemove - f, x1000, y1000, 0, 33, g);
					} else {
						fraImgSub2Eff.drawFrame(3, x1000, y1000, 0, 33, g);
					}
				}
				if (f < 8) {
					fraImgSubEff.drawFrame(f / 2, x1000, y1000, 0, 33, g);
				}
				break;
			}
			case 168: {
				if (f < 12) {
					// Mr1 is indexed by f / 2 for f 0..11, so it needs at least 6 rows; only
					// columns 1 and 2 are read. The x offset is negated and the transform set to 2
					// when the firing object has Dir 2.
					int xpl = Mr1[f / 2][1];
					int ypl = Mr1[f / 2][2];
					int dir = 0;
					if (!checkNullObject(1) && objFireMain.Dir == 2) {
						dir = 2;
						xpl = -Mr1[f / 2][1];
					}
					fraImgEff.drawFrameNew(f / 2 % fraImgEff.nFrame, x + xpl, y + ypl, dir, 3, g);
				}
				break;
			}
			case 169: {
				if (f <= 20 && !checkNullObject(1)) {
					fraImgSub4Eff.drawFrame(CRes.random(fraImgSub4Eff.nFrame), objFireMain.x,
							objFireMain.y - objFireMain.hOne / 2 + 3, 0, 3, g);
				}
				// Only sub-points 1 and 3 are drawn here, before the pillar. Sub-points 0 and 2
				// are drawn after it, so the pillar sits between the two pairs. Point coordinates
				// are stored in tenths: p.x 1234 paints at 123.
				for (int i = 0; i < VecSubEff.size(); i++) {
					if (i == 1 || i == 3) {
						Point p = (Point) VecSubEff.elementAt(i);
						fraImgSubEff.drawFrame(GameCanvas.gameTick / 2 % fraImgSubEff.nFrame, p.x / 10, p.y / 10, 0, 3, g);
						for (int j = 0; j < 4; j++) {
							fraImgEff.drawFrame(0, p.x / 10, p.y / 10 - j * 73, CRes.random(2) == 0 ? 0 : 2, 33, g);
						}
					}
				}
				if (f > 16) {
					int valueplus = -4;
					int valueAction = GameCanvas.gameTick % 2 * 2;
					// The base sprite is drawn only while y1000 is 0.
					if (y1000 == 0) {
						fraImgSub3Eff.drawFrame(GameCanvas.gameTick / 3 % fraImgSub3Eff.nFrame, x, y + 7, 0, 3, g);
					}
					g.setColor(-16369695);
					// The pillar is 360 px tall with its top at y - 350 - y1000, and it rises
					// further as y1000 grows. With valueplus at -4 the outer band starts at x - 16
					// and is 32 px wide.
					g.fillRect(x - 20 - valueplus, y - 350 - y1000, 32, 360);
					g.setColor(-16745233);
					g.fillRect(x - 18 - valueplus, y - 350 - y1000, 28, 360);
					g.setColor(-5116164);
					g.fillRect(x - 16 - valueplus, y - 350 - y1000, 24, 360);
					g.setColor(-16745233);
					g.fillRect(x - 14 - valueplus + valueAction, y - 350 - y1000, 20 - valueAction * 2, 360);
					g.setColor(-5116164);
					g.fillRect(x - 12 - valueplus + valueAction, y - 350 - y1000, 16 - valueAction * 2, 360);
					g.setColor(-262402);
					g.fillRect(x - 10 - valueplus + valueAction, y - 350 - y1000, 12 - valueAction * 2, 360);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSub2Eff.drawFrame(p.f / 2, p.x, p.y, 0, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					if (i == 0 || i == 2) {
						Point p = (Point) VecSubEff.elementAt(i);
						fraImgSubEff.drawFrame(GameCanvas.gameTick / 2 % fraImgSubEff.nFrame, p.x / 10, p.y / 10, 0, 3, g);
						for (int j = 0; j < 4; j++) {
							fraImgEff.drawFrame(0, p.x / 10, p.y / 10 - j * 73, CRes.random(2) == 0 ? 0 : 2, 33, g);
						}
					}
				}
				break;
			}
			case 170: {
				if (f <= 20 && !checkNullObject(1)) {
					fraImgSub4Eff.drawFrame(CRes.random(fraImgSub4Eff.nFrame), objFireMain.x,
							objFireMain.y - objFireMain.hOne / 2 + 3, 0, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					int r = 0;
					if (Dir == 2) {
						r = 2;
					}
					if (p.f >= p.fRe) {
						// Once p.f reaches p.fRe, only the top p.maxdis rows of row p.frame are
						// drawn, for 8 more ticks, and after that nothing. In both phases the
						// point is skipped whenever p.f % 5 == 2, which makes it blink one tick in
						// five.
						if (fraImgEff.getImageFrame() != null && p.f % 5 != 2 && p.f < p.fRe + 8) {
							g.drawRegion(fraImgEff.getImageFrame(), 0, p.frame * fraImgEff.frameHeight,
									fraImgEff.frameWidth, p.maxdis, r, p.x, p.y, 33);
						}
					} else if (p.f % 5 != 2) {
						fraImgEff.drawFrame(p.frame, p.x, p.y, r, 3, g);
					}
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					fraImgSub3Eff.drawFrame(GameCanvas.gameTick / 2 % fraImgSub3Eff.nFrame, p.x / 10, p.y / 10, 0, 3, g);
					for (int j = 0; j < 4; j++) {
						fraImgSub2Eff.drawFrame(0, p.x / 10, p.y / 10 - j * 73, CRes.random(2) == 0 ? 0 : 2, 33, g);
					}
				}
				break;
			}
			case 171: {
				if (f < 20 && !checkNullObject(1) && (f <= 8 || f >= 13)) {
					fraImgSub3Eff.drawFrame(f / 2 % fraImgSub3Eff.nFrame, objFireMain.x,
							objFireMain.y + objFireMain.dy, Dir, 33, g);
				}
				// Particles are split over two passes, both walked from last to first. Frame-0
				// particles with fSmall of 2 or more, and frame-1 particles with fSmall of 3, are
				// drawn before the pillar and end up behind it. All the others are drawn in the
				// pass after the pillar, in front of it.
				for (int i = VecEff.size() - 1; i >= 0; i--) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0 && p.fSmall >= 2) {
						fraImgEff.drawFrame(p.f / 2 % fraImgEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					} else if (p.frame == 1 && p.fSmall == 3) {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					}
				}
				if (f > 6 && f < fRemove) {
					int valueplus = -4;
					int valueAction = GameCanvas.gameTick % 2 * 2;
					fraImgSub2Eff.drawFrame(GameCanvas.gameTick / 3 % fraImgSub2Eff.nFrame, x, y - 3, 0, 3, g);
					g.setColor(-54784);
					// The pillar is six stacked rectangles, each narrower than the one before, all
					// rising y1000 pixels from y. valueAction alternates between 0 and 2 every
					// game tick, so the three inner bands narrow by 4 px and shift right by 2 px,
					// which gives a flicker. The drawing order widest-first is what keeps the
					// inner bands visible.
					g.fillRect(x - 20 - valueplus, y - y1000, 32, y1000);
					g.setColor(-31744);
					g.fillRect(x - 18 - valueplus, y - y1000, 28, y1000);
					g.setColor(-12032);
					g.fillRect(x - 16 - valueplus, y - y1000, 24, y1000);
					g.setColor(-31744);
					g.fillRect(x - 14 - valueplus + valueAction, y - y1000, 20 - valueAction * 2, y1000);
					g.setColor(-12032);
					g.fillRect(x - 12 - valueplus + valueAction, y - y1000, 16 - valueAction * 2, y1000);
					g.setColor(-131);
					g.fillRect(x - 10 - valueplus + valueAction, y - y1000, 12 - valueAction * 2, y1000);
				}
				for (int i = VecEff.size() - 1; i >= 0; i--) {
					Point p = (Point) VecEff.elementAt(i);
					if (p.frame == 0 && p.fSmall < 2) {
						fraImgEff.drawFrame(p.f / 2 % fraImgEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					} else if (p.frame == 1 && p.fSmall != 3) {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x / 1000, p.y / 1000, 0, 33, g);
					}
				}
				break;
			}
			case 172: {
				if (f < 20 && !checkNullObject(1) && (f <= 8 || f >= 13)) {
					fraImgEff.drawFrame(f / 2 % fraImgEff.nFrame, objFireMain.x,
							objFireMain.y + objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			case 174: {
				if (f >= 4 && f <= fRemove && !checkNullObject(1)) {
					int frameUni = 1;
					// Frame 0 shows for ticks 4 and 5, and frame 1 from tick 6 until fRemove.
					if (f < 6) {
						frameUni = 0;
					}
					fraImgEff.drawFrame(frameUni, objFireMain.x + am_duong * 36, objFireMain.y - 25,
							objFireMain.type_left_right, 3, g);
				}
				break;
			}
			case 175: {
				paintEff_Df_2(g);
				break;
			}
			case 178: {
				paintEff_Mr0_1(g);
				break;
			}
			case 173: {
				paintEff_Mr1_2(g);
				break;
			}
			case 179: {
				if ((f >= 1 && f <= 2) || (f >= 24 && f <= 25)) {
					fraImgEff.drawFrame(0, x + am_duong * 5, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					if (frame == 1) {
						fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, p.dis, 3, g);
						fraImgSub3Eff.drawFrame(0, p.x, p.y + 60, p.dis, 3, g);
						if (p.f % 2 == 0) {
							fraImgSub2Eff.drawFrame(p.f / 3 % fraImgSub2Eff.nFrame, p.x + am_duong * 10, p.y + 5,
									p.dis, 3, g);
						}
					} else {
						fraImgSubEff.drawFrameNew(p.f % fraImgSubEff.nFrame, p.x, p.y, p.dis, 3, g);
					}
				}
				break;
			}
			case 195: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					for (int j = 0; j < 4; j++) {
						fraImgEff.drawFrame(0, p.x / 10, p.y / 10 - 73 - j * 73, CRes.random(2) * 2, 0, g);
					}
					fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x / 10 + 15, p.y / 10 + 4,
							CRes.random(2) * 2, 33, g);
				}
				break;
			}
			case 196: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);
				}
				for (int i = 0; i < VecSubEff.size(); i++) {
					Point p = (Point) VecSubEff.elementAt(i);
					if (p.frame == 0) {
						fraImgSub2Eff.drawFrame(p.f % fraImgSub2Eff.nFrame, p.x, p.y, Dir, 3, g);
					} else {
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x - 50, p.y - 50, 0, 0, g);
						fraImgSubEff.drawFrame(p.f / 2 % fraImgSubEff.nFrame, p.x, p.y - 50, 2, 0, g);
					}
				}
				break;
			}
			case 197: {
				int sizepaint = f / 2 * 15 + 30;
				int xlech = 0;
				if (sizepaint > 76) {
					sizepaint = 76;
				}
				if (Dir == 0) {
					xlech = sizepaint;
				}
				if (fraImgEff.getImageFrame() != null) {
					g.drawRegion(fraImgEff.getImageFrame(), 0, 0, sizepaint, 27, Dir, x - xlech, y - 13, 0);
				}
				break;
			}
			case 198: {
				if (f < 8) {
					fraImgEff.drawFrame(f / 4, x, y, Dir, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 202: {

				for (int i = 0; i < VecEff.size(); i++) {
					Point_Focus p = (Point_Focus) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f / 2 % 2, p.x, p.y, 0, 3, g);
				}
				if ((checkNullObject(1)) == false) {
					if (f < 10) {
						// Ticks 0..9 play frames 0..4 above the firing object. Ticks 10 and 11
						// hold frame 2, offset sideways by am_duong * 20.
						fraImgEff.drawFrame(f / 2, x, objFireMain.y - objFireMain.hOne - 15, 0, 3, g);
					} else if (f < 12) {
						fraImgEff.drawFrame(2, x + am_duong * 20, objFireMain.y - objFireMain.hOne / 2 - 20, 0,  3, g);
					}
				}
				break;
			}
			case 204: {
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgSubEff.drawFrame(p.f % fraImgSubEff.nFrame, p.x, p.y, p.dis, 3, g);
					fraImgSub2Eff.drawFrame(0, p.x, p.y + 60, p.dis, 3, g);
				}
				break;
			}
			case 205: {
				if (f > 10 && f <= fRemove) {
					// x1000 and y1000 are offsets in thousandths here: x1000 5000 moves the frame
					// 5 px.
					fraImgEff.drawFrame(0, x + x1000 / 1000, y + y1000 / 1000, 0, 3, g);
				}
				for (int i = 0; i < VecEff.size(); i++) {
					Point p = (Point) VecEff.elementAt(i);
					fraImgEff.drawFrame(p.f / 3 + 1, p.x, p.y, 0, 3, g);
				}
				break;
			}
			case 10001:
			{
				paintPan_1(g);
				break;
			}
			case 10002: {
				if(f < 6) fraImgEff.drawFrame(f%fraImgEff.nFrame, x, y - objFireMain.dy, Dir, 33, g);
				if (f >= 13 && f <= 18) {
					fraImgSubEff.drawFrame(f % fraImgSubEff.nFrame, objFireMain.x, objFireMain.y - objFireMain.dy, Dir, 33, g);
				}
				break;
			}
			
			case 10003:
			{
				paintGalio_1(g);
				break;
			}
			case 10004:
			{
				if(this.f < 4) fraImgSubEff.drawFrame( this.f / 2 % fraImgSubEff.nFrame, this.x, this.y, this.Dir, 3, g);

				for(int i = 0;i<VecEff.size();i++){
					Point p = (Point)VecEff.elementAt(i);
					fraImgEff.drawFrame( p.f/2%fraImgEff.nFrame, p.x, p.y, this.Dir, 33, g);
				}
				break;
			}
			
			case 10006:
			case 10011:
			{
				for(int i = 0; i<vecPos.size(); i++){
					Point_Focus p = (Point_Focus)vecPos.elementAt(i);
					// Each point is drawn four times with transforms 0, 2, 1, 3 and a different
					// anchor each time. The frame alternates between p.frame and p.frame + 1 every
					// three ticks. The 3x3 fill marks the point itself.
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 0, 40, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 2, 36, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 1, 24, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 3, 0, g);
					g.setColor(0);
					g.fillRect(p.x-1, p.y-1, 3, 3);
				}
				break;
			}
			case 10007:
			{
				for(int i = 0; i<vecPos.size(); i++){
					Point_Focus p = (Point_Focus)vecPos.elementAt(i);
					fraImgEff.drawFrame(p.f/2%fraImgEff.nFrame, p.x, p.y, this.Dir, 33, g);
					fraImgSubEff.drawFrame(p.f/2%fraImgSubEff.nFrame, p.x, p.y, this.Dir, 3, g);
				}
				break;
			}
			
			case 10008:
			{
				for(int i =0; i < VecSubEff.size(); i++){
					Point p = (Point)VecSubEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, this.Dir, 3, g);
				}
				break;
			}
			
			case 10010:
			case 10013:
			{
				// These cases animate on GameCanvas.gameTick rather than f, so the loop keeps
				// running at the same rate however long the effect has lived.
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/2, Dir, 3, g);
				break;
			}
			case 10012:
			{
				if(f <= fRemove) fraImgEff.drawFrame(1, x1000/1000, y1000, Dir, 3, g);
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					// Each point carries its own image here instead of using the effect's images.
					p.fraImgEff.drawFrame(p.f/2, p.x, p.y, Dir, 3, g);
				}
				break;
			}
			
			case 10015:
			{
				
				for(int i = 0; i < VecEff.size(); i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, objFireMain.x, objFireMain.y+p.y, this.Dir, 33, g);
				}
				break;
			}
			
			case 10017:
			{
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/4, Dir, 3, g);
				break;
			}
			case 10018:
			{
				for(int i =0 ;i<VecEff.size();i++)
				{
					Point p = (Point)VecEff.elementAt(i);
					fraImgEff.drawFrame(p.frame, p.x, p.y, this.Dir, 33, g);
				}
				break;
			}
			case 10020:
			case 10021:
			case 10022:
			case 10026:
			{
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/2, Dir, 3, g);
				break;
			}
			
			case 10024:
			{
				fraImgEff.drawFrame(GameCanvas.gameTick/numNextFrame%fraImgEff.nFrame, objFireMain.x, objFireMain.y-objFireMain.hOne/2, Dir, 3, g);
				for(int i =0 ;i<vecPos.size();i++)
				{
					Point_Focus p = (Point_Focus)vecPos.elementAt(i);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 0, 40, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 2, 36, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 1, 24, g);
					fraImgSubEff.drawFrame(p.frame+p.f/3%2, p.x, p.y, 3, 0, g);
				}
				break;
			}
			
			case 10025:
			{
				fraImgEff.drawFrame(f/2%fraImgEff.nFrame, x, y, Dir, 3, g);
				break;
			}
			
			default:
			{
				break;
			}
			}
		}catch (Exception e) {
		}
		
	}
}
