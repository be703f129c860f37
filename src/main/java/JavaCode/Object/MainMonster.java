/*
 * Client-side monster that is built from a server-supplied template, wanders around an anchor
 * point, queues and fires skills, plays a knockback death and then respawns or is removed.
 * Behaviour is driven by the Action field: 0 is standing, 1 is moving, 2 is firing and 4 is dying.
 * update moves the monster each tick and pulls the oldest queued skill from vecSkillFires into
 * skillCurrent through setNextSkill; beginFire hands that skill to GameScreen and clears it.
 * beginDie and DeadFly start the knockback, updateDieMonsterNormal plays it, and setRevice later
 * calls Reveive or flags removal. Templates are cached in the static hashMonsterTemplate, which
 * every monster shares and which lazily sends GetTemplate requests.
 */
package JavaCode.Object;

import JavaCode.Eff.MainEffect;
import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Model.CRes;
import JavaCode.Model.MainImage;
import JavaCode.Model.Point;
import JavaCode.Screen.GameScreen;
import JavaCode.Skill.MainSkill;
import JavaCode.Skill.Start_Skill;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.MyHashTable;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;
import com.dorverio.onepiece.mSystem;
import com.dorverio.onepiece.mVector;

public class MainMonster extends MainObject {
	/**
	 * Movement style codes kept in typeMoveMonster and returned by getTypeMoveMonster. The values
	 * are not contiguous: 7 is unused and 8 is BUNHIN.
	 */
	public static final byte MONSTER_MOVE_12 = 0;
	public static final byte MONSTER_MOVE_234 = 1;
	public static final byte MONSTER_MOVE_2345 = 2;
	public static final byte MONSTER_MOVE_012 = 3;
	public static final byte MONSTER_MOVE_1234 = 4;
	public static final byte MONSTER_MOVE_23 = 5;
	public static final byte MONSTER_MOVE_123 = 6;
	public static final byte MONSTER_MOVE_0MOVE = 9;
	public static final byte MONSTER_MOVE_01 = 10;
	public static final byte MONSTER_MOVE_2343 = 11;
	public static final byte MONSTER_MOVE_FLY = 12;
	public static final byte MONSTER_MOVE_CHOPPER = 13;
	public static final byte MONSTER_MOVE_BINGO = 14;
	public static final byte MONSTER_MOVE_KUNGFU = 15;
	public static final byte MONSTER_MOVE_BANANA = 16;
	public static final byte MONSTER_MOVE_ICE_SNOW = 17;
	public static final byte MONSTER_MOVE_POKEMON = 18;
	public static final byte MONSTER_MOVE_BUNHIN = 8;
	
	/**
	 * Bound passed to CRes.random in auto_Move; a result of 0 makes the monster switch between
	 * standing and moving.
	 */
	public int timeRanChangeAction = 24;
	public int idCatMonster;
	/**
	 * timezombie counts ticks spent at Hp <= 0 without the death action, and timeBienmat is the
	 * frameDie count at which the death effect plays.
	 */
	public int vyStyleStand, vyStyleDie, frameDie, timeBienmat, timezombie = 0;
	public byte typeMoveMonster;
	public long timedie;
	public boolean isRunAttack = false;
	public boolean isXuatHien = false;
	/**
	 * limitAttack is the distance at which Move_to_Focus fires, and timeMaxMoveAttack is the
	 * milliseconds of chasing allowed after setNextSkill before the default skill fires anyway.
	 */
	public int limitAttack, timeMaxMoveAttack;
	public long timeBeginMoveAttack;
	/**
	 * Trail markers whose age is kept in Point.f and whose facing is kept in Point.dis.
	 */
	public mVector vecEffMapSea = new mVector();
	public mVector vecEffElite = new mVector();

	public MainMonster(short ID, int IdCatMonster, byte typeMove, String name, int x, int y, int maxHP, int lv,
			CatalogyMonster cata) {
	}

	/**
	 * Both target pairs start at the spawn point, so the monster has nothing to walk toward.
	 * typeObject 1 is the value LoadInfoMonsterAgain uses to pick out monsters.
	 */
	public MainMonster(short ID, int x, int y) {
		this.ID = ID;
		this.toX = x;
		this.toY = y;
		this.toXNew = x;
		this.toYNew = y;
		this.typeObject = 1;
	}

	public MainMonster(short ID, short idMain, short idImage, byte type) {
	}

	/**
	 * getCatalogyMonster always returns an entry, so this returns null only while that entry's
	 * isTemplate is still false. The first call also sends the template request, so callers can
	 * retry later. isHumanPart picks between the two subclasses.
	 */
	public static MainMonster createMonster(short ID, int x, int y, short IdCatMonster) {
		CatalogyMonster Mon = getCatalogyMonster(IdCatMonster);
		MainMonster monster;
		if (Mon != null && Mon.isTemplate) {
			if (Mon.isHumanPart == 1)
				monster = new MonsterHuman(ID, x, y, Mon);
			else
				monster = new MonsterWalk(ID, x, y, Mon);
		} else {
			mSystem.outloi("mon cat null");
			monster = null;
		}
		return monster;
	}

	public void paintAvatarFocus(mGraphics g, int x, int y) {
		// wOne below zero means the frame size has not been measured yet. Frames are stacked
		// vertically, so height is divided by nFrame. Example: a 40x120 sheet with nFrame 3 gives
		// 40x40, which is clipped to 26x26, and the source x is 20 - 13 = 7, a horizontally
		// centred crop from the top.
		MainImage img = ObjectData.getImageAll((short) idCatMonster, ObjectData.HashImageMonster, (short) 1000);
		if (img.img != null) {
			if (wAvatar <= 0) {
				if (wOne < 0) {
					hOne = mImage.getImageHeight(img.img.image) / nFrame;
					wOne = mImage.getImageWidth(img.img.image);
				}
				wAvatar = wOne;
				hAvatar = hOne;
				if (wAvatar > 26) {
					wAvatar = 26;
				}
				if (hAvatar > 26) {
					hAvatar = 26;
				}
			}
			g.drawRegion(img.img, wOne / 2 - wAvatar / 2, 0, wAvatar, hAvatar, 0, x, y, 3);
		}
	}

	public void paintEffBoss(mGraphics g, int ylech) {
		if (isTanHinh) {
			return;
		}
		if (typeBossMonster == 1 || typeBossMonster == 2) {
			int lech = 0;
			if (isHumanMonster == 1) {
				lech = +2;
				if (type_left_right == 2) {
					lech = -2;
				}
			}
			// Mini boss (1) uses frames 0-2 and boss (2) uses frames 3-5, and each frame is held
			// for 3 game ticks. Human monsters are shifted 2 px, with the sign flipped when
			// type_left_right is 2.
			fraEffBoss.drawFrame((typeBossMonster - MainMonster.MONSTER_SPEC_MINI_BOSS) * 3 + GameCanvas.gameTick / 3 % 3, this.x + lech, this.y + ylech, 0, 3, g);
		}
	}

	@Override
	public void update() {
		// Counts down to -1 and stays there.
		if (timeBeginUpdateMove >= 0) {
			timeBeginUpdateMove--;
		}
		if (isDie) {
			if (Action != 4) {
				Action = 4;
				timedie = GameCanvas.timeNow;
			}
		}
		if (skillCurrent == null) {
			setNextSkill();
		}
		// A fallback for when Hp reaches zero but no death action follows: after 21 ticks the
		// action is forced to 4. timezombie only grows while Action is not 4.
		if (Hp <= 0) {
			if (Action != 4) {
				timezombie++;
			}
			if (timezombie > 20) {
				 Action = 4;
				 timedie = GameCanvas.timeNow;
				 timezombie = 0;
			}
		}
		// Velocity is applied before info polling, buffs and effects update, so those see the new
		// position.
		this.x += vx;
		this.y += vy;
		getInfo();
		updateBuff();
		updateEffSpec();
		updateChatPopup(this.dhCharPopup);
	}

	
	/**
	 * Only while standing or moving. Within three tiles the monster faces the player. Within 24 px
	 * while standing, it targets a point 24 px further away on the far side.
	 */
	public void updateDirFocusPlayer() {
		if (Action == 0 || Action == 1) {
			int distan = getDistance(x, y, GameScreen.player.x, GameScreen.player.y);
			if (distan < LoadMap.wTile * 3) {
				if (this.x < GameScreen.player.x) {
					type_left_right = 2;
				} else {
					type_left_right = 0;
				}
			}
			if (distan < 24 && Action == 0) {
				if (this.x < GameScreen.player.x) {
					this.toX = this.x - 24;
				} else {
					this.toX = this.x + 24;
				}
			}
		}
	}


	public void updateEffMapSea() {

		// A marker is removed once f reaches 6, because 6 / 2 = 3 > 2. The i-- keeps the loop from
		// skipping the element that shifts into the freed slot.
		for (int i = 0; i < vecEffMapSea.size(); i++) {
			Point p = (Point) vecEffMapSea.elementAt(i);
			p.f++;
			if (p.f / 2 > 2) {
				vecEffMapSea.removeElement(p);
				i--;
			}
		}
		// Markers are added only on map spec 4 with full graphics while moving, every third value
		// of f, at the position about to be entered.
		if (LoadMap.specMap == 4) {
			if (!GameCanvas.lowGraphic) {
				if (Action == 1) {
					if (f % 3 == 0) {
						Point p = new Point(x + vx, y + vy);
						p.dis = (Dir == 2) ? 2 : 0;
						vecEffMapSea.addElement(p);
					}
				}
			}
		}
	}

	/**
	 * Takes the oldest queued skill. When isRunAttack is false it fires at once with Skilldefault;
	 * otherwise it stays in skillCurrent for Move_to_Focus to chase.
	 */
	public void setNextSkill() {
		if (vecSkillFires.size() > 0) {
			skillCurrent = (Start_Skill) vecSkillFires.elementAt(0);
			objMainFocus = skillCurrent.objBefire;
			resetBeginFire();
			vecSkillFires.removeElementAt(0);
			timeBeginMoveAttack = GameCanvas.timeNow;
			if (!isRunAttack) {
				skillCurrent.skill = Skilldefault;
				setDataBeginSkill(skillCurrent.skill, skillCurrent.vecObjBeFire);
			}
		}
	}


	public void paint() {
		
	}

	@Override
	public void paintOnlyShadown(mGraphics g) {
		g.drawImage(imgShadow, x, y, 3);
	}

	/**
	 * Cache keys are the decimal string of the id. A miss stores a placeholder with its request
	 * time and asks the server for template type 1. Once more than 20 whole seconds have passed
	 * since that time, each call sends the request again.
	 */
	public static CatalogyMonster getCatalogyMonster(int id) {
		CatalogyMonster typeMon = (CatalogyMonster) hashMonsterTemplate.get(id + "");
		if (typeMon == null) {
			typeMon = new CatalogyMonster(id);
			typeMon.timeRequest = GameCanvas.timeNow;
			hashMonsterTemplate.put(id + "", typeMon);
			GlobalService.gI().GetTemplate((byte) 1, (short) id);
		}
		if ((GameCanvas.timeNow - typeMon.timeRequest) / 1000 > 20) {
			GlobalService.gI().GetTemplate((byte) 1, (short) id);
		}
		return typeMon;
	}

	/**
	 * Past the chase budget it fires the default skill wherever the target is. A null target drops
	 * the skill. Within limitAttack it fires. Within 4 px of the target on both axes it waits this
	 * tick; otherwise it steps toward the target.
	 */
	public void Move_to_Focus() {
		if (skillCurrent != null) {
			if (GameCanvas.timeNow - timeBeginMoveAttack > timeMaxMoveAttack) {
				skillCurrent.skill = Skilldefault;
				setDataBeginSkill(skillCurrent.skill, skillCurrent.vecObjBeFire);
			} else {
				if (skillCurrent.objBefire == null) {
					skillCurrent = null;
				} else {
					toX = skillCurrent.objBefire.x;
					toY = skillCurrent.objBefire.y;
					if (getDistance(x + vx, y + vy, skillCurrent.objBefire.x, skillCurrent.objBefire.y) <= limitAttack) {
						setDataBeginSkill(skillCurrent.skill, skillCurrent.vecObjBeFire);
					} else if (CRes.abs(x - toX) < 4 && CRes.abs(y - toY) < 4) {
					} else {
						move_to_XY_Normal();
					}
				}
			}
		}
	}

	@Override
	public void updateActionFire() {
		// plashNow.update yields the frame to show, or -1 when the animation ends. At the end the
		// next queued skill is taken, and only if none exists does the monster return to standing.
		if (plashNow != null) {
			int t = plashNow.update();
			if (t == -1) {
				plashNow = null;
				if (skillCurrent == null) {
					setNextSkill();
				}
				if (skillCurrent == null) {
					Action = 0;
					resetAction();
				}
			} else {
				this.frame = t;
			}
		} else {
			Action = 0;
			resetAction();
		}
	}

	public void Move_To_Player_Skill() {

	}

	@Override
	public void Reveive() {
		ReveiceMonster();
		
		isRunAttack = false;
		objMainFocus = null;
		isFlyDie = false;
		vecSkillFires.removeAllElements();
		vecBuffCur.removeAllElements();
		vecEffspec.removeAllElements();
		setResetWearing();
		if (isHumanMonster == 0) {
			resetXY();
		}
		frameDie = 0;
		timeBeginUpdateMove = -1;
		timeFreeFire = 0;
		timeBienmat = 10;
		timezombie = 0;
		f = 0;
		Action = 0;
		timeMove = 0;
		isDie = false;
		vxDie = 0;
		vyDie = 0;
		Hp = maxHp;
		vyStyleStand = 0;
		vyStyleDie = 0;

	}

	// Picks a random free tile around the anchor, falling back to the anchor itself after 15 tries.
	public void ReveiceMonster() {
		// Tiles 1 and -1 are rejected. dem counts passes; on the 16th pass the anchor replaces the
		// pick even if that pick was a free tile.
		boolean isMove = false;
		int dem = 0;
		do {
			x = xAnchor + CRes.random_Am_0(48);
			y = yAnchor + CRes.random_Am_0(48);
			int t = GameCanvas.loadmap.getTile(x, y);
			if (t == 1 || t == -1) {
				
			} else {
				isMove = true;
			}
			dem++;
			if (dem > 15) {
				isMove = true;
				x = xAnchor;
				y = yAnchor;
			}
		} while (!isMove);
	}
	public long timeMove;

	/**
	 * Each tick moves by vxDie and vyDie. vyStyleDie falls by 3 per tick. When it runs out and
	 * vyStyleStand is still above 2, another bounce starts 2 lower and each speed is moved 1
	 * toward zero. Example: 18 lasts 6 ticks, then 16 restarts it. With no bounce left, the speeds
	 * halve through a right shift each tick.
	 */
	public void updateDieMonsterNormal() {
		if (Action == 4) {
			frameDie++;
			if (!isDie) {
				x += vxDie;
				y += vyDie;
				if (vyStyleDie > 0) {
					vyStyleDie -= 3;
					if (vyStyleDie <= 0 && vyStyleStand > 2) {
						vyStyleStand -= 2;
						vyStyleDie = vyStyleStand;
						if (CRes.abs(vxDie) > 1) {
							vxDie -= vxDie / CRes.abs(vxDie);
						}
						if (CRes.abs(vyDie) > 1) {
							vyDie -= vyDie / CRes.abs(vyDie);
						}
					}
				} else {
					vxDie >>= 1;
					vyDie >>= 1;
				}
				// Setting isDie ends this knockback and lets setRevice start counting the respawn
				// time.
				if (frameDie >= timeBienmat) {
					GameScreen.addEffectEnd((short) 92, 0, x, y - hOne / 2, (byte) Dir, this);
					isDie = true;
				}
			}
		}
	}

	/**
	 * Checked every 10th tick. A positive timeRevice respawns the monster once it has been dead
	 * for more than that many whole seconds; otherwise the monster is flagged for removal.
	 */
	public void setRevice() {
		if (Action == 4) {
			if (GameCanvas.gameTick % 10 == 0) {
				if (timeRevice > 0) {
					if (isDie && (GameCanvas.timeNow - timedie) / 1000 > timeRevice) {
						Reveive();
					}
				} else {
					isRemove = true;
				}

			}
			if (strChatPopup != null) {
				strChatPopup = null;
			}
		}
	}

	public void resetV() {
		vx = 0;
		vy = 0;
		toX = x;
		toY = y;
	}

	public long timeStand;

	public void auto_Move() {

		// The leash is 1.5 times limitMove; for example, limitMove 60 gives 90 px. When neither
		// the monster nor its anchor is on screen it teleports home; otherwise it walks home.
		if (getDistance(x, y, xAnchor, yAnchor) > limitMove + limitMove / 2) {
			if (!isInScreen(this) && !setIsInScreen(xAnchor, yAnchor, wOne, hOne)) {
				x = xAnchor;
				y = yAnchor;
				toX = xAnchor;
				toY = yAnchor;
			} else {
				toX = xAnchor;
				toY = yAnchor;
				move_to_XY();
			}
		} else {
			if (!isInScreen(this) && !setIsInScreen(xAnchor, yAnchor, wOne, hOne)) {
				x = xAnchor;
				y = yAnchor;
				toX = xAnchor;
				toY = yAnchor;
			} else {
				timeMove++;
				if (Action != 4) {
					// While timeStand is positive the monster is held standing and timeStand
					// counts down one per tick.
					if (timeStand > 0) {
						timeMove = 0;
						Action = 0;
						vx = 0;
						vy = 0;
						timeStand--;
					} else if (getDistance(x + vx, y + vy, GameScreen.player.x, GameScreen.player.y) < 50) {
						if (Action == 1) {
							// && binds tighter than ||. Moving stops either after a third of
							// timeAutoAction with a 1-in-20 roll, or when the next step comes
							// within vMax of limitMove.
							if (timeMove > this.timeAutoAction / 3 && CRes.random(20) == 0 || getDistance(x + vx, y + vy, xAnchor, yAnchor) >= this.limitMove - vMax) {
								timeMove = 0;
								Action = 0;
								vx = 0;
								vy = 0;
								if (x > GameScreen.player.x) {
									Dir = 0;
								} else {
									Dir = 2;
								}
							}
						} else if (Action == 0 || CRes.random(30) == 0) {
							vx = 0;
							vy = 0;
							if (timeMove > this.timeAutoAction) {
								timeMove = 0;
								Action = 1;
								Dir = CRes.random(4);
								setSpeed8Huong(vMax - 2);
							}
							if (x > GameScreen.player.x) {
								Dir = 0;
							} else {
								Dir = 2;
							}
						}

					} else if (Action == 1) {
						if (timeMove > this.timeAutoAction / 2 && CRes.random(timeRanChangeAction) == 0 || getDistance(x + vx, y + vy, xAnchor, yAnchor) >= this.limitMove - vMax) {
							timeMove = 0;
							Action = 0;
							vx = 0;
							vy = 0;
						}
					} else if (Action == 0) {

						vx = 0;
						vy = 0;
						if (timeMove > this.timeAutoAction / 2 || CRes.random(timeRanChangeAction) == 0) {
							timeMove = 0;
							Action = 1;
							Dir = CRes.random(4);
							setSpeed8Huong(vMax);
						}

					}
					// Beyond limitMove the monster turns along the dominant axis toward the
					// anchor. Example: at (100,40) with the anchor at (40,50), 60 > 10 and x is
					// greater, so Dir is 0 and vx is negative.
					if (getDistance(x, y, xAnchor, yAnchor) > this.limitMove) {
						int xdich = CRes.abs(x - xAnchor);
						int ydich = CRes.abs(y - yAnchor);
						if (xdich > ydich) {
							if (x > xAnchor) {
								Dir = 0;
							} else {
								Dir = 2;
							}
						} else {
							if (y > yAnchor) {
								Dir = 1;
							} else {
								Dir = 3;
							}

						}
						setSpeed8Huong(vMax);
					}
				}
			}
		}


	}

	/**
	 * Dir 0, 1, 2 and 3 map to -x, -y, +x and +y. vplus adds jitter on the cross axis, and a
	 * jitter beyond 1 costs one unit of main speed.
	 */
	public void setSpeed8Huong(int max) {
		int vplus = 0;
		vplus = CRes.random_Am_0(3);

		if (CRes.abs(vplus) > 1) {
			max--;
		}
		switch (Dir) {
		case 0:
			vy = vplus;
			vx = -max;
			break;
		case 1:
			vy = -max;
			vx = vplus;
			break;
		case 2:
			vy = vplus;
			vx = max;
			break;
		case 3:
			vy = max;
			vx = vplus;
			break;
		}
		// A purely vertical move gets a 1-in-3 roll to stop instead.
		if (vx == 0) {
			if (CRes.random(3) == 0) {
				timeMove = 0;
				Action = 0;
				vx = 0;
				vy = 0;
			}
		}
		// Dir is then reduced to the facing, 0 or 2, from the sign of vx; a vx of 0 faces 0.
		if (vx > 0) {
			Dir = 2;
		} else {
			Dir = 0;
		}
	}

	/**
	 * Wandering during combat uses more frequent random switches (1 in 16 and 1 in 12) and no
	 * leash check. It faces objMainFocus when it stops.
	 */
	public void autoMoveFire() {
		timeMove++;
		if (Action != 4) {
			if (Action == 1) {
				if (timeMove > this.timeAutoAction || CRes.random(16) == 0) {
					timeMove = 0;
					Action = 0;
					vx = 0;
					vy = 0;
					if (objMainFocus != null) {
						if (x > objMainFocus.x) {
							Dir = 0;
						} else {
							Dir = 2;
						}
					}
				}
			} else if (Action == 0) {
				vx = 0;
				vy = 0;
				if (timeMove > this.timeAutoAction / 2 || CRes.random(12) == 0) {
					timeMove = 0;
					Action = 1;
					Dir = CRes.random(4);
					getSpeedforRun(vMax);
				}

			}
		}
	}

	public void startDie() {
	}

	/**
	 * Clearing skillCurrent lets the next update pull the following queued skill.
	 */
	public void beginFire() {
		if (skillCurrent != null) {
			if (skillCurrent.skill != null) {
				if (skillCurrent.vecObjBeFire != null) {
					
					GameScreen.addEffectSkill(skillCurrent.skill, this, skillCurrent.vecObjBeFire);
					Action = 2;
					f = 0;
					skillCurrent = null;
				}
			}
		}
	}

	@Override
	public void beginDie(MainObject objFire) {
		timeBienmat = 10;
		Hp = 0;
		int i;
		Action = 4;
		timedie = GameCanvas.timeNow;
		resetXY();
		if (skillCurrent != null) {
			if (skillCurrent.vecObjBeFire != null) {
				if (skillCurrent.vecObjBeFire != null) {
					if (Skilldefault != null) {
						GameScreen.addEffectSkill(Skilldefault, this, skillCurrent.vecObjBeFire);
					}
				}
			}
		}

		// i stays 0, so each pass reads the head of the queue. Every queued skill still produces a
		// default-skill effect before the queue empties.
		i = 0;
		while (vecSkillFires.size() > 0) {
			skillCurrent = (Start_Skill) vecSkillFires.elementAt(i);

			if (skillCurrent != null) {
				if (skillCurrent.vecObjBeFire != null) {
					if (skillCurrent.vecObjBeFire != null) {
						if (Skilldefault != null) {
							GameScreen.addEffectSkill(Skilldefault, this, skillCurrent.vecObjBeFire);
						}
					}
				}
			}
			vecSkillFires.removeElement(skillCurrent);
			i--;
			i++;
		}
		skillCurrent = null;
		// Human monsters die through the superclass; the others are knocked away from the
		// attacker.
		if (objFire != null) {
			if (isHumanMonster != 0) {
				super.beginDie(objFire);

			} else {
				startMonDeadFly(this, objFire.ID, 0);
			}
		}
	}

	/**
	 * The push points away from the attacker, doubled, then scaled by 2/3 until getDistance gives
	 * at most 20. Example: a 30 px gap on x gives 60, then 40, 26 and 17. typeDie 1 doubles the
	 * result. typeDie 2 caps it at 16, fades after 20 frames and bounces from 18.
	 */
	public static void startMonDeadFly(MainMonster m, int attacker, int typeDie) {
		MainObject c = MainObject.get_Object(attacker, (byte) 0);
		if (c != null) {
			int dx = 0, dy = 0, timeBien = 10, vyS = 0;
			if (m != null) {
				if (c != null) {
					dx = (m.x - c.x) * 2;
					dy = (m.y - c.y) * 2;
					while (getDistance(dx, dy) > 20) {
						dx = dx * 2 / 3;
						dy = dy * 2 / 3;
					}
					if (typeDie == 1) {
						dx *= 2;
						dy *= 2;
					} else if (typeDie == 2) {
						while (getDistance(dx, dy) > 16) {
							dx = dx * 2 / 3;
							dy = dy * 2 / 3;
						}
						timeBien = 20;
						vyS = 18;
					}

				}
				m.DeadFly(dx, dy, timeBien, vyS);
			}
		}
	}

	/**
	 * isDie false keeps updateDieMonsterNormal running the knockback until timeBienmat frames
	 * pass.
	 */
	public void DeadFly(int dx, int dy, int time, int vyStyle) {
		timedie = GameCanvas.timeNow;
		Action = 4;
		vx = 0;
		vy = 0;
		vxDie = dx;
		vyDie = dy;
		vyStyleDie = vyStyle;
		vyStyleStand = vyStyle;
		timeBienmat = time;
		isDie = false;
	}

	@Override
	public void setDataBeginSkill(MainSkill skill, mVector vec) {
		beginFire();
	}

	@Override
	public void addSkillFire(MainSkill skill, mVector vec) {
		if (skillCurrent != null) {
			skillCurrent.beginSkill();
		}
		vecSkillFires.addElement(new Start_Skill(this, vec, skill));
		isRunAttack = true;
	}

	@Override
	public void setTouchPoint() {
		// Touches are ignored while the focused object is dying or while mapLang is true.
		if (GameScreen.objFocus.Action != 4 && !GameCanvas.loadmap.mapLang()) {
			GameScreen.player.beginPlayerFirePoint();
		}
	}

	@Override
	public void setFireObject(int value) {
		if (GameScreen.objFocus.Action != 4 && !GameCanvas.loadmap.mapLang()) {
			GameScreen.player.beginPlayerFire(value);
		}
	}

	/**
	 * Polled every 20th tick. Info is re-requested more than 5 seconds apart until isInfo is set,
	 * and the template is applied once its cache entry reports isTemplate.
	 */
	public void getInfo() {
		if (!isInfo) {
			if (GameCanvas.gameTick % 20 == 0) {
				if ((GameCanvas.timeNow - timeLoadInfo) / 1000 > 5) {
					timeLoadInfo = GameCanvas.timeNow;
					GlobalService.gI().monster_info(ID);
				}
			}
		}
		if (!isLoadTemplate) {
			if (GameCanvas.gameTick % 20 == 0) {
				CatalogyMonster cata = getCatalogyMonster(idCatMonster);
				if (cata.isTemplate) {
					loadInfoAgain(cata);
				}
			}
		}
	}

	/**
	 * Static, so every monster shares one template cache.
	 */
	public static mVector VecCatalogyMonSter = new mVector();
	public static MyHashTable hashMonsterTemplate = new MyHashTable();

	public static final byte MONSTER_SPEC_NORMAL = 0;
	public static final byte MONSTER_SPEC_MINI_BOSS = 1;
	public static final byte MONSTER_SPEC_BOSS = 2;
	public int timeRemove;
	public int timeAutoAction;
	public int limitMove;

	public void setAddEffElite() {

	}

	@Override
	public int getTypeMoveMonster() {
		return this.typeMoveMonster;
	}

	public void updateEffElite() {
		// Elite monsters, where typeSpecMonSter is 1, add effect 111 every 300 ticks.
		if (typeSpecMonSter == 1) {
			if (GameCanvas.gameTick % 300 == 0) {
				GameScreen.addEffectEnd_Time((short) 111, 0, x, y, ID, typeObject, (byte) Dir, this, 0);
			}
		}

		for (int i = 0; i < vecEffElite.size(); i++) {
			MainEffect eff = (MainEffect) vecEffElite.elementAt(i);
			eff.update();
		}
	}

	public void paintEffElite(mGraphics g) {
		for (int i = 0; i < vecEffElite.size(); i++) {
			MainEffect eff = (MainEffect) vecEffElite.elementAt(i);
			eff.paint(g, this.x, this.y);
		}
	}

	/**
	 * Sweeps every object in vecPlayers and applies the now-loaded template to each monster still
	 * lacking one.
	 */
	public static void LoadInfoMonsterAgain() {
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject obj = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (obj.typeObject == 1) {
				if (!obj.isLoadTemplate) {
					CatalogyMonster cata = getCatalogyMonster(((MainMonster) obj).idCatMonster);
					if (cata.isTemplate) {
						obj.loadInfoAgain(cata);
					}
				}
			}
		}
	}
}
