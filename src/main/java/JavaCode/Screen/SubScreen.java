/*
 * Lays out a sub-panel described by xSub, ySub, wSub and hSub, placing its iCommand buttons two
 * per row near the panel's bottom edge, centred horizontally. Painting and pointer handling do
 * nothing here.
 */
package JavaCode.Screen;

import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class SubScreen extends MainScreen {
	public int wSub;
	public int hSub;
	public int xSub;
	public int ySub;

	public byte type;

	public int xBegin;
	public int w2cmd;
	

	public SubScreen(byte typeSub) {
		type = typeSub;
		
	}

	/**
	 * With two or more buttons, column 0 sits at centre minus 5 minus wButtonCmd/2 and column 1 at
	 * centre plus 5 plus wButtonCmd/2, mirroring about the centre.
	 */
	public void setPosCmdNew(int yplus, mVector vecMenu) {
		if (vecMenu == null)
			return;
		if (vecMenu.size() > 0) {
			int t = vecMenu.size();
			if (t == 1) {
				xBegin = xSub + wSub / 2;
				w2cmd = 0;
			} else {
				if (t == 2){
					w2cmd = 10;
					xBegin = xSub + wSub / 2 - w2cmd / 2
							- (iCommand.wButtonCmd / 2);
				}
				else {
					w2cmd = 10;
					xBegin = xSub + wSub / 2 - w2cmd / 2
							- (iCommand.wButtonCmd / 2);
				}
			}

			for (int i = 0; i < t; i++) {
				iCommand cmd = (iCommand) vecMenu.elementAt(i);
				cmd.isSelect = false;
				// With exactly three buttons, the third is centred alone on the second row.
				if (t == 3 && i == 2){
					cmd.setPos(xSub + wSub / 2, ySub + hSub
						- iCommand.hButtonCmdNor - (t - 1) / 2
						* (iCommand.hButtonCmdNor + 5)
						+ iCommand.hButtonCmdNor/2 + 2 + (i / 2) * (iCommand.hButtonCmdNor + 5)
						+ yplus -5, null, cmd.caption);	
				}
				else {
					// Column comes from i % 2 and row from i / 2, with rows hButtonCmdNor + 5
					// apart.
					cmd.setPos(
							xBegin + ( i % 2) * (iCommand.wButtonCmd + w2cmd) ,
							ySub + hSub - iCommand.hButtonCmdNor/2 - ((t-1)/2 * iCommand.hButtonCmdNor + 5) + 2
									+ (i / 2) * (iCommand.hButtonCmdNor + 5)
									+ yplus -5, null,
							cmd.caption);
				}
				// Without touch input, the first button starts selected.
				if (i == 0 && !GameCanvas.isTouch)
					cmd.isSelect = true;
			}
		}
	}

	@Override
	public void paint(mGraphics g) {
		
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		
	}
	public int hItem;
	
	@Override
	public void setxyPlus12(){
		GameCanvas.xPlus12 = 2;
		GameCanvas.yPlus12 = 2;
	}
}
