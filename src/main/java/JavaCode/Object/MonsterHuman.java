/*
 * Builds a monster that is drawn from a head, hair and worn parts. The constructor places it at
 * its spawn point, sets its size and movement limits, and loads its catalog entry through
 * loadInfoAgain. Each update runs one branch chosen by Action (4 die, 2 fire, 3 hurt, otherwise
 * stand or move), then sets the facing from vx or Dir. setDataBeginSkill gives a fire action a
 * Plash of mFireFrame.
 */
package JavaCode.Object;

import JavaCode.Model.CRes;
import JavaCode.Screen.GameScreen;

import com.dorverio.onepiece.mGraphics;

/**
 * A monster that is drawn like a character: head, hair and the worn parts of its catalog entry.
 */
public class MonsterHuman extends MainMonster {

	public MonsterHuman(short ID, int x, int y, CatalogyMonster cata) {
		super(ID, x, y);
		this.x = x;
		this.y = y;
		this.xAnchor = x;
		this.yAnchor = y;
		this.idCatMonster = cata.idCat;
		this.isHumanMonster = 1;
		this.hOne = 52;
		this.wOne = 26;
		// This runs after hOne is set to 52, so a catalog hOne above zero can replace that
		// default.
		loadInfoAgain(cata);
		limitMove = 72;
		limitAttack = 40;
		timeAutoAction = 40;
		timeMaxMoveAttack = 3000;
		vMax = 4;
		// Dir starts at 0 or 2 at random, and the facing copies it.
		Dir = CRes.random(2) == 0 ? 0 : 2;
		type_left_right = Dir;
		timeBienmat = 10;
	}

	@Override
	public void loadInfoAgain(CatalogyMonster cata) {
		// An entry that is not yet a template changes nothing, and isLoadTemplate records that.
		if (!cata.isTemplate) {
			isLoadTemplate = false;
			return;
		}
		isLoadTemplate = true;
		name = cata.name;
		Lv = cata.lv;
		// maxHp is taken from the catalog only while it is zero or less, so a second load keeps
		// the current HP.
		if (maxHp <= 0) {
			maxHp = cata.maxHp;
			Hp = maxHp;
		}
		typeMoveMonster = cata.typeMove;
		typeBossMonster = cata.typeMonster;
		head = cata.head;
		hair = cata.hair;
		if (cata.hOne > 0) {
			hOne = cata.hOne;
		}
		setWearingMon(cata.mWearing);
		colorName = (byte) (typeBossMonster > 0 ? 4 : 0);
	}

	@Override
	public void update() {
		super.update();
		if (Action == 4) {
			f++;
			setRevice();
			// The isDie flag adds the end effect only once, after f passes timeBienmat (10
			// frames).
			if (!isDie && f > timeBienmat) {
				GameScreen.addEffectEnd((short) 92, 0, x, y - hOne / 2, (byte) Dir, this);
				isDie = true;
			}
		} else if (Action == 2) {
			updateActionFire();
		} else if (Action == 3) {
			f++;
			updateHurt();
		} else {
			if (isRunAttack || skillCurrent != null) {
				Move_to_Focus();
			} else if (typeMoveMonster != MONSTER_MOVE_0MOVE && typeMoveMonster != MONSTER_MOVE_BUNHIN) {
				auto_Move();
				updateDirFocusPlayer();
			}
			f++;
			// Any speed gives 1 (move); with both speeds zero, 1 falls back to 0 and any other
			// action is kept.
			Action = (vx != 0 || vy != 0) ? 1 : Action == 1 ? 0 : Action;
		}
		if (vx > 0) {
			type_left_right = 2;
		} else if (vx < 0) {
			type_left_right = 0;
		} else if (Dir == 0 || Dir == 2) {
			type_left_right = Dir;
		}
		updateEffMapSea();
		updateEffElite();
	}

	@Override
	public void setDataBeginSkill(JavaCode.Skill.MainSkill skill, com.dorverio.onepiece.mVector vec) {
		super.setDataBeginSkill(skill, vec);
		if (Action == 2) {
			plashNow = new Plash(mFireFrame);
		}
	}

	@Override
	public void paint(mGraphics g) {
		if (isDie && Action == 4) {
			return;
		}
		g.drawImage(imgShadow, x, y - dySea / 10, 3);
		if (!isTanHinh) {
			paintCharAllPart(g);
		}
		paintEffBoss(g, -hOne / 2);
		paintEffElite(g);
		if (GameScreen.objFocus == this || typeBossMonster > 0) {
			paintName(g, colorName, 0);
		}
		paintChatPopup(g);
	}
}
