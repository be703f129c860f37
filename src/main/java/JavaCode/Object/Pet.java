/*
 * A follower sprite that trails an owner object found by IDMainShiper, reusing MainMonster's
 * animation and movement state. The constructor calls setDataPet, which looks up the owner, picks
 * frame tables by pet type and resets state; if no owner is found, update retries the lookup every
 * 100 game ticks. Each update moves the pet and advances its animation. When idle, or when near
 * its target, it calls setBeginMove to choose a new point around the owner, or snaps beside the
 * owner's boat when specMap is 4. paint draws one row of a vertically stacked sprite sheet with
 * the owner's name above it.
 */
package JavaCode.Object;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.AvMain;
import JavaCode.Model.CRes;
import JavaCode.Model.MainImage;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class Pet extends MainMonster
{
	public static final byte PET_CHOPPER = 0;

	public static final byte PET_TOTO = 1;

	public static final byte PET_LASSO = 2;

	/**
	 * Rows are indexed by Action and columns by the frame counter f, giving the sheet row to show;
	 * paint resets f to 0 once it passes a row's end.
	 */
	public static int mChoper[][] = {
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 },
			{ 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6 },
			{ 7, 7, 7, 7, 7, 8, 8, 8 }, { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 },
			{ 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 } };

	public static int mLasso[][] = {
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 2, 2, 2, 1, 1, 1, 3, 3, 3 }, { 1, 1, 4, 4, 4, 4, 4, 4 },
			{ 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1 } };

	/**
	 * Alternate idle row used when isPlayStand is set; it has the same length as idle row 0, so f
	 * stays in range.
	 */
	public static int mPlayStandChopper[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 2,
			2, 2, 2 };

	MainImage img = null;
	
	public Pet(short ID, short idMain, short idImage, byte type)
	{
		super(ID, idMain, idImage, type);
		// Must be set before setDataPet, which looks up the owner by this id.
		this.IDMainShiper = idMain;
		setDataPet(ID, idImage, type);
	}
	@Override
	public void setDataPet(short ID, short idImage, byte type)
	{
		this.ID = ID;
		this.typePet = type;
		this.IdIcon = idImage;
		// Negative sizes mean the frame size is not known yet; paint measures it from the sheet on
		// first draw.
		this.hOne = -1;
		this.wOne = -1;
		this.colorName = 5;
		this.objMainFocus = this.get_Object(this.IDMainShiper, (byte) 0);
		if (objMainFocus != null)
		{
			setInfoObjMain();
		}
		this.f = 0;
		typeObject = 10;
		this.Action = 0;
		setSpeed(5, 5);
		switch (this.typePet)
		{
		case PET_CHOPPER:
			mActionMonSter = mChoper;
			mActionStandMonSter = mPlayStandChopper;
			// Number of frames stacked in the sheet; paint divides the image height by it.
			// Chopper's tables reach frame 8, so 9 rows; Lasso's reach 4, so 5.
			this.nFrame = 9;
			break;
		case PET_TOTO:
			mActionMonSter = MonsterWalk.mMonKungfu;
			mActionStandMonSter = MonsterWalk.mMonKungfu[0];
			this.nFrame = 9;
			break;

		case PET_LASSO:
			mActionMonSter = mLasso;
			mActionStandMonSter = mLasso[0];
			this.nFrame = 5;
			break;

		}
	}

	@Override
	public void paint(mGraphics g)
	{
		MainImage img = ObjectData.getImageAll(IdIcon,
				ObjectData.HashImageMonster, (short) 1000);
		if (LoadMap.specMap != 4)
		{
			g.drawImage(imgShadowSmall, x, y - 3, 3);
		}
		if (objMainFocus != null)
		{
			if (LoadMap.specMap == 4 && objMainFocus.Action == 4)
			{
				return;
			}
			int actest = Action;
			// Clamping Action and wrapping f keeps both table lookups inside their arrays.
			if (actest > mActionMonSter.length - 1)
			{
				actest = 0;
			}
			if (f > mActionMonSter[actest].length - 1)
			{
				this.f = 0;
			}
			if (img.img != null)
			{
				if (wOne < 0)
				{
					// Example: a 30-pixel-wide, 270-pixel-tall sheet with nFrame 9 gives 30x30
					// frames.
					hOne = mImage.getImageHeight(img.img.image) / this.nFrame;
					wOne = mImage.getImageWidth(img.img.image);
				}
				int framePaint = mActionMonSter[actest][f];
				if (isPlayStand && Action == 0)
				{
					framePaint = mActionStandMonSter[f];
				}
				// Action 4 skips the body, but the name below is still drawn; Dir 2 passes
				// transform 2, and the sprite is raised by dy plus a tenth of the owner's dySea.
				if (Action != 4)
					g.drawRegion(img.img, 0, framePaint * hOne, wOne, hOne,
							(Dir == 2) ? 2 : 0, x, y - dy - ((MainObject) objMainFocus).dySea
									/ 10, 33);
			}

			if (LoadMap.specMap != 4)
			{
				AvMain.FontBorderSmall(g, objMainFocus.name, x, y - 1 - hOne
						- 10, 2, colorName);

			}
		}

	}

	@Override
	public void update()
	{
		if (objMainFocus == null)
		{
			// Retry the owner lookup only every 100 ticks instead of every frame.
			if (GameCanvas.gameTick % 100 == 0)
			{
			
			objMainFocus = get_Object(IDMainShiper, (byte) 0);
			if (objMainFocus != null)
				setInfoObjMain();
			}
		}
		else
		{
			// Only at the start of an idle cycle, when CRes.random(6) returns 0, is the alternate
			// stand animation chosen.
			if (f == 0 && Action == 0)
			{
				if (CRes.random(6) == 0)
					isPlayStand = true;
				else
					isPlayStand = false;
			}
			x += vx;
			y += vy;
			updateActionMonSter();
			move_to_XY_Normal();
			if (skillCurrent == null)
				setNextSkill();
			// Idle pets pick a new destination every tick, while walking pets do so only within 24
			// pixels of toX,toY.
			if (Action == 0)
			{

				setBeginMove();
			}
			else if (Action == 1)
			{
				int distan = getDistance(x, y, this.toX, this.toY);

				if (distan <= 24)
				{
					setBeginMove();
				}
			}
			if (Action != 0)
				if (isPlayStand)
					isPlayStand = false;
		}
	}

	public void setBeginMove()
	{
		if (objMainFocus.typeActionBoat == 0)
		{
			// On specMap 4 the pet sits 30 pixels to one side of the boat by its Dir, with toX,toY
			// equal to its position so it does not walk.
			if (LoadMap.specMap == 4)
			{
				if (objMainFocus.boatSea != null)
				{
					if (objMainFocus.boatSea.Dir == 0)
					{
						x = objMainFocus.boatSea.x + 30;
					
					}
					else
					{
						x = objMainFocus.boatSea.x - 30;
					}
					y = objMainFocus.boatSea.y + 1;
					dy = 5;
					toX = x;
					toY = y;
					this.Dir = objMainFocus.boatSea.Dir;
				}
				if (Action == 1)
					Action = 0;
			}
			else
			{
				boolean isMove = false;
				int distan = getDistance(x, y, objMainFocus.x, objMainFocus.y);

				int ran = CRes.random(100);
				// Speed tiers: beyond 250 pixels speed 14, beyond 150 speed 8, beyond 100 speed 5.
				// Closer than that, ran below 2 still moves, and beyond 48 pixels ran below 25
				// moves. Example: distance 60 and ran 10 moves at speed 5.
				if (distan > 250)
				{
					setSpeed(14, 14);
					isMove = true;
				}
				if (!isMove && distan > 150)
				{
					setSpeed(8, 8);
					isMove = true;
				}
				if (!isMove && distan > 100)
				{
					setSpeed(5, 5);
					isMove = true;
				}
				if (!isMove)
					if (ran < 2)
					{
						setSpeed(5, 5);
						isMove = true;
					}
				if (!isMove && distan > 48)
				{
					if (ran < 25)
					{
						setSpeed(5, 5);
						isMove = true;
					}
				}
				int dem = 0;
				if (isMove)
				{
					// pick a walkable tile near the owner, giving up after 10 tries
					while (true)
					{
						dem++;
						int xm = objMainFocus.x + CRes.random_Am(12, 48);
						int ym = objMainFocus.y + CRes.random_Am(12, 24);
						// While already walking, tries 1 to 4 aim 12 pixels above the owner and
						// later tries aim 12 below, replacing the random vertical offset.
						if (Action == 1)
						{
							if (dem < 5)
							{
								ym = objMainFocus.y - 12;
							}
							else
							{
								ym = objMainFocus.y + 12;
							}
						}
						int valueTile = GameCanvas.loadmap.getTile(xm, ym);
						// Tile values 0 and 2 accept the point; otherwise dem reaching 10 takes
						// the last candidate, so the loop always ends.
						if (valueTile == 0 || valueTile == 2 || dem >= 10)
						{
							this.toX = xm;
							this.toY = ym;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Places the pet on the owner with no pending move. It marks the owner as having a pet and
	 * uses name colour 0 instead of 5 when the owner is the local player.
	 */
	public void setInfoObjMain()
	{
		this.x = objMainFocus.x;
		this.y = objMainFocus.y;
		this.toX = objMainFocus.x;
		this.toY = objMainFocus.y;
		objMainFocus.isPet = true;
		if (objMainFocus == GameScreen.player)
		{
			this.colorName = 0;
		}
	}

	@Override
	public void setPetActionFire()
	{
		// Repeated calls do not restart the animation while Action is 2 or 4.
		if (Action != 2
				&& Action != 4)
		{
			Action = 2;
			f = 0;
		}
	}
}
