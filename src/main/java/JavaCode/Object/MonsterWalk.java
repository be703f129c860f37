/*
 * Builds a monster drawn from one image, image 1000 plus its catalog id, split into nFrame frames
 * of equal height. loadInfoAgain turns the catalog's typeMove into action rows (stand, move, fire,
 * hurt, die) and counts the frames from them. update moves the monster and steps f through the row
 * of the current Action. paint turns Action and f into a frame and cuts that frame from the image.
 * While the image is not loaded, only the effects, name and chat are drawn.
 */
package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.CRes;
import JavaCode.Model.MainImage;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

/**
 * A monster drawn from one image (image 1000 + its catalog id): a vertical strip of nFrame
 * frames, the frame of each update taken from mActionMonSter[Action] (rows: stand, move, fire,
 * hurt, die).
 */
public class MonsterWalk extends MainMonster {

	/** Move frames by typeMove (MainMonster.MONSTER_MOVE_*): the name's digits are the frames. */
	public static final int[][] mMoveFrame = {
			{ 1, 1, 2, 2 }, // 0: 12
			{ 2, 2, 3, 3, 4, 4 }, // 1: 234
			{ 2, 2, 3, 3, 4, 4, 5, 5 }, // 2: 2345
			{ 0, 0, 1, 1, 2, 2 }, // 3: 012
			{ 1, 1, 2, 2, 3, 3, 4, 4 }, // 4: 1234
			{ 2, 2, 3, 3 }, // 5: 23
			{ 1, 1, 2, 2, 3, 3 }, // 6: 123
			{ 1, 1, 2, 2 }, // 7
			{ 0, 0, 0, 0 }, // 8: bunhin, never walks
			{ 0, 0, 0, 0 }, // 9: 0MOVE
			{ 0, 0, 1, 1 }, // 10: 01
			{ 2, 2, 3, 3, 4, 4, 3, 3 }, // 11: 2343
			{ 0, 0, 1, 1, 2, 2 }, // 12: fly
			{ 1, 1, 2, 2, 3, 3 }, // 13: chopper
			{ 1, 1, 2, 2 }, // 14: bingo
			{ 3, 3, 4, 4, 5, 5, 6, 6 }, // 15: kungfu
			{ 1, 1, 2, 2 }, // 16: banana
			{ 1, 1, 2, 2, 3, 3 }, // 17: ice snow
			{ 1, 1, 2, 2 } }; // 18: pokemon

	/** The kung-fu walker (also the pet Toto): 9 frames. */
	public static int[][] mMonKungfu = {
			{ 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1 },
			{ 3, 3, 4, 4, 5, 5, 6, 6 },
			{ 7, 7, 7, 8, 8, 8, 8, 8 },
			{ 2, 2, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 2, 2 } };

	public MonsterWalk(short ID, int x, int y, CatalogyMonster cata) {
		super(ID, x, y);
		this.x = x;
		this.y = y;
		this.xAnchor = x;
		this.yAnchor = y;
		this.idCatMonster = cata.idCat;
		this.IdIcon = (short) cata.idCat;
		this.isHumanMonster = 0;
		// -1 marks the size as unknown; paint measures it once the image has arrived.
		this.wOne = -1;
		this.hOne = -1;
		loadInfoAgain(cata);
		limitMove = 72;
		limitAttack = 40;
		timeAutoAction = 40;
		timeMaxMoveAttack = 3000;
		vMax = 3;
		Dir = CRes.random(2) == 0 ? 0 : 2;
		timeBienmat = 10;
	}

	/** Rows stand, move, fire, hurt, die for typeMove; the fire frame follows the move frames. */
	public static int[][] getActionMonster(byte typeMove) {
		// The kung-fu type keeps its own table, so the fire frame is not derived for it.
		if (typeMove == MONSTER_MOVE_KUNGFU) {
			return mMonKungfu;
		}
		// A typeMove outside the table uses row 0.
		int t = typeMove < 0 || typeMove >= mMoveFrame.length ? 0 : typeMove;
		int[] move = mMoveFrame[t];
		int max = 0;
		for (int i = 0; i < move.length; i++) {
			if (move[i] > max) {
				max = move[i];
			}
		}
		// The fire frame comes right after the highest move frame. For typeMove 1 the move frames
		// are 2 to 4, so fire is 5 and the rows use frames 0 to 5.
		int fire = max + 1;
		return new int[][] { { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 }, move, { fire, fire, fire, fire, 0, 0 }, { 0, 0, 0 },
				{ 0, 0, 0 } };
	}

	/** Frames in the image: the highest frame of the rows plus one. */
	public static int getNumFrame(int[][] rows) {
		int max = 0;
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length; j++) {
				if (rows[i][j] > max) {
					max = rows[i][j];
				}
			}
		}
		// For the typeMove 1 rows, the highest frame is 5, so 6 frames.
		return max + 1;
	}

	@Override
	public void loadInfoAgain(CatalogyMonster cata) {
		if (!cata.isTemplate) {
			isLoadTemplate = false;
			return;
		}
		isLoadTemplate = true;
		name = cata.name;
		Lv = cata.lv;
		if (maxHp <= 0) {
			maxHp = cata.maxHp;
			Hp = maxHp;
		}
		typeMoveMonster = cata.typeMove;
		typeBossMonster = cata.typeMonster;
		mActionMonSter = getActionMonster(cata.typeMove);
		mActionStandMonSter = mActionMonSter[0];
		nFrame = getNumFrame(mActionMonSter);
		colorName = (byte) (typeBossMonster > 0 ? 4 : 0);
	}

	@Override
	public void update() {
		super.update();
		if (Action == 4) {
			updateDieMonsterNormal();
			setRevice();
		} else if (Action == 2) {
			// The fire row becomes a Plash only at the start of the fire action (f 0, no Plash
			// yet).
			if (plashNow == null && f == 0 && mActionMonSter != null) {
				plashNow = new Plash(mActionMonSter[2]);
				frame = mActionMonSter[2][0];
			}
			updateActionFire();
		} else if (Action == 3) {
			updateHurt();
		} else if (isRunAttack || skillCurrent != null) {
			Move_to_Focus();
		} else if (typeMoveMonster != MONSTER_MOVE_0MOVE && typeMoveMonster != MONSTER_MOVE_BUNHIN) {
			auto_Move();
			updateDirFocusPlayer();
		}
		if (Action != 2 && mActionMonSter != null) {
			// An Action outside the rows counts on the stand row.
			int act = Action < mActionMonSter.length ? Action : 0;
			f++;
			// f goes back to 0 after the last frame of the row. In the hurt action it keeps
			// rising, and paint holds the last frame instead.
			if (f > mActionMonSter[act].length - 1 && Action != 3) {
				f = 0;
			}
		}
		updateEffMapSea();
		updateEffElite();
	}

	@Override
	public void paint(mGraphics g) {
		if (isDie && Action == 4) {
			return;
		}
		MainImage img = ObjectData.getImageAll((short) idCatMonster, ObjectData.HashImageMonster, (short) 1000);
		int yp = y - dy - dySea / 10;
		if (!isFlyDie) {
			g.drawImage(imgShadow, x, y - dySea / 10, 3);
		}
		if (img.img != null && mActionMonSter != null) {
			if (wOne < 0) {
				// All frames are stacked in the image, so one frame's height is the image height
				// divided by nFrame.
				hOne = mImage.getImageHeight(img.img.image) / nFrame;
				wOne = mImage.getImageWidth(img.img.image);
			}
			int framePaint;
			if (Action == 2 && plashNow != null) {
				framePaint = frame;
			} else {
				int act = Action < mActionMonSter.length ? Action : 0;
				// An f past the row's end, as in the hurt action, draws the row's last frame.
				int ff = f < mActionMonSter[act].length ? f : mActionMonSter[act].length - 1;
				framePaint = mActionMonSter[act][ff];
			}
			// A row frame beyond the frames of the image draws the last image frame.
			if (framePaint >= nFrame) {
				framePaint = nFrame - 1;
			}
			int trans = Dir == 2 ? 2 : 0;
			// While invisible, the monster is drawn on two ticks of every four, so it blinks.
			if (!isTanHinh || GameCanvas.gameTick % 4 < 2) {
				g.drawRegion(img.img, 0, framePaint * hOne, wOne, hOne, trans, x, yp, 33);
			}
		}
		paintEffBoss(g, -hOne / 2);
		paintEffElite(g);
		if (GameScreen.objFocus == this || typeBossMonster > 0) {
			paintName(g, colorName, 0);
		}
		paintChatPopup(g);
	}
}
