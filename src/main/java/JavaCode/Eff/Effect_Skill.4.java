package JavaCode.Eff;
import JavaCode.Model.FrameImage;
import JavaCode.Model.Point;
import JavaCode.Model.Point_Focus;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class Effect_Skill extends MainEffect {

	public int am_duong;
	public mVector VecEff;

	private void paintEff_Mr0_1(mGraphics g) {
		int ylech = 14;
		if (frame == 0) {
			fraImgEff.drawFrameNew(4, x - am_duong * 4, y + ylech - 4 - 8, Dir, 33, g);
			fraImgEff.drawFrameNew(4, x + am_duong * 4, y + ylech - 2 - 8, Dir, 33, g);
			fraImgEff.drawFrameNew(5, x + am_duong * 8, y + ylech - 8, Dir, 33, g);
			fraImgEff.drawFrameNew(5, x + am_duong * 12, y + ylech + 2 - 8, Dir, 33, g);
		} else if (frame == 1) {
			fraImgEff.drawFrameNew(2, x - am_duong * 5, y - 6 - 24, Dir, 33, g);
			fraImgEff.drawFrameNew(2, x + am_duong * 5, y - 3 - 16, Dir, 33, g);
			fraImgEff.drawFrameNew(3, x + am_duong * 15, y + 2 - 10, Dir, 33, g);
			fraImgEff.drawFrameNew(3, x + am_duong * 25, y + 13 - 10, Dir, 33, g);
		} else if (frame == 2) {
			fraImgEff.drawFrameNew(0, x - am_duong * 5, y - 6 - 24, Dir, 33, g);
			fraImgEff.drawFrameNew(0, x + am_duong * 5, y - 3 - 6 - 10, Dir, 33, g);
			fraImgEff.drawFrameNew(0, x + am_duong * 15, y + 2 - 10, Dir, 33, g);
			fraImgEff.drawFrameNew(0, x + am_duong * 25, y + 13 - 10, Dir, 33, g);
		}

		if (f >= 10 && f < 14 && !this.checkNullObject(1)) {
			// While f runs 10 to 13 this shows sub-frames 2, 2, 3, 3; it is skipped when object 1
			// is null, since it reads objFireMain's position.
			this.fraImgSubEff.drawFrameNew((f - 10) / 2 + 2, objFireMain.x + am_duong * 20, objFireMain.y - 50,
					this.Dir, 3, g);
		}
	}

	private void paintEff_Df_2(mGraphics g) {
		// Walks backwards, so earlier points are drawn last and end up on top.
		for (int i = VecEff.size() - 1; i >= 0; i--) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgEff.drawFrame(p.frame, p.x, p.y, Dir, 33, g);
		}
	}

	private void paintEff_Mr1_2(mGraphics g) {
		int dir = 0;
		// The sub-effect faces 2 only when the fire object exists and faces 2; otherwise it uses
		// 0.
		if (!this.checkNullObject(1)) {
			if (this.objFireMain.Dir == 2)
				dir = 2;
		}

		// f/2 holds each sub-frame for two ticks; the modulo keeps the index inside nFrame.
		if (f < 6) this.fraImgSubEff.drawFrameNew(f / 2 % fraImgSubEff.nFrame, x - am_duong * 10, y, dir, 3, g);

		for (int i = VecEff.size() - 1; i >= 0; i--) {
			Point_Focus p = (Point_Focus) VecEff.elementAt(i);
			fraImgEff.drawFrame(p.f / 2 % fraImgEff.nFrame, p.x, p.y, Dir, 3, g);

		}
	}

	private void paintCrocodile2(mGraphics g) {
		for (int i = 0; i < VecEff.size(); i++) {
			Point p = (Point) VecEff.elementAt(i);
			fraImgEff.drawFrame(p.f % 3 + 2, p.x, p.y, this.Dir, 33, g);
		}
	}

	private void paintCrocodile1(mGraphics g) {
		if (f <= 2) fraImgEff.drawFrame(f, x, y, 0, 33, g);
		// For f = 10, 11, 12 this draws frames 2, 1, 0, replaying the opening in reverse.
		if (f >= 10 && f <= 12) fraImgEff.drawFrame(12 - f, x, y, 0, 33, g);
	}

	private void paintZoroS2_L3_SHORT(mGraphics g) {
		if (f > 2 && f < 5) fraImgEff.drawFrame(f - 13, objFireMain.x, objFireMain.y - 10, this.Dir, 33, g);
		else if (f > 12 && f < 15)
			fraImgEff.drawFrame(f - 23, objFireMain.x, objFireMain.y - 10, this.Dir, 33, g);
		else if (f > 18 && f < 21)
			fraImgEff.drawFrame(f - 29, objFireMain.x, objFireMain.y - 10, this.Dir, 33, g);
	}
}
