package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.T;
import JavaCode.Object.InfoMemList;
import JavaCode.Object.MainItem;
import JavaCode.Object.MainObject;
import JavaCode.Object.Player;
import JavaCode.Screen.GameScreen;
import JavaCode.networklogicglobal.GlobalService;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

/**
 * Another player's card: level, HP and MP, crew and worn equipment. For a player on the map it
 * offers the party (invite, join), a friendship, a trade, a duel and the crew (invite, ask to
 * join); opened from a duel invitation (infoFight), it also offers to accept the duel.
 */
public class MsgOtherCharInfo extends MsgDialog {
	/** The duel invitation whose sender is being looked at; cleared when the card closes. */
	public static InfoMemList infoFight;

	public MainObject obj;
	MainItem itemCur;
	int xEquip, yEquip, numEquip = 10, maxCol = 5;
	iCommand cmdFight;
	/** The id of the player on the map with this card's name, -1 when it is not here. */
	int idOther = -1;

	public MsgOtherCharInfo(MainObject obj) {
		this.obj = obj;
		beginDia();
		wDia = GameCanvas.w - 20;
		if (wDia > 220)
			wDia = 220;
		nameDialog = obj.name == null ? "" : obj.name;
		setText(T.Lv + " " + obj.Lv + " +" + MainItem.strGetPercent(obj.percentLv, (byte) 1), mFont.tahoma_7b_yellow);
		addLine("HP: " + obj.Hp + "/" + obj.maxHp + "   MP: " + obj.Mp + "/" + obj.maxMp, fontDia);
		if (obj.clan != null)
			addLine(T.Clan + ": " + obj.clan.name, mFont.tahoma_7_green);
		mVector vec = new mVector();
		if (infoFight != null && infoFight.name != null && infoFight.name.compareTo(nameDialog) == 0) {
			cmdFight = new iCommand(T.chapnhan, 1, this);
			vec.addElement(cmdFight);
		}
		// a player seen on the map: the party, a friendship, a trade, a duel, the crew
		for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
			MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
			if (o != GameScreen.player && o.typeObject == 0 && nameDialog.equals(o.name))
				idOther = o.ID;
		}
		if (idOther >= 0) {
			vec.addElement(new iCommand(T.cmdloimoiParty, 2, this));
			vec.addElement(new iCommand(T.xinvao, 5, this));
			vec.addElement(new iCommand(T.addFriend, 3, this));
			vec.addElement(new iCommand(T.trade, 6, this));
			vec.addElement(new iCommand(T.fight, 7, this));
			// a crew's captain, vice or navigator (not a plain member) invites one without a crew,
			// who may ask to join the other's
			if (GameScreen.player.clan != null && obj.clan == null && Player.ChucInCLan <= InfoMemList.CAPTION_HOATIEU)
				vec.addElement(new iCommand(T.moivaoclan, 10, this));
			else if (GameScreen.player.clan == null && obj.clan != null)
				vec.addElement(new iCommand(T.xinvaoclan, 8, this));
		}
		if (GameScreen.player != null && !nameDialog.equals(GameScreen.player.name))
			vec.addElement(new iCommand(T.chat, 4, this));
		setCmd(vec, true);
		layout();
		int rows = (numEquip + maxCol - 1) / maxCol;
		hDia += rows * wItem + 4;
		if (hDia > GameCanvas.h - 10)
			hDia = GameCanvas.h - 10;
		yDia = GameCanvas.hh - hDia / 2;
		setPosCmdNew(0, true);
		idSelect = -1;
	}

	@Override
	public void commandPointer(int index, int subIndex) {
		switch (index) {
		case 1:
			if (infoFight != null) {
				GlobalService.gI().Fight((byte) 1, (short) infoFight.id);
				GameCanvas.eventScr.vecPlayer.removeElement(infoFight);
				GameCanvas.eventScr.updateInfo();
				infoFight = null;
			}
			closeDialog();
			break;
		case 2:
			GlobalService.gI().Party((byte) 0, idOther);
			closeDialog();
			break;
		case 3:
			GlobalService.gI().Friend((byte) 0, idOther);
			closeDialog();
			break;
		case 4:
			closeDialog();
			GameCanvas.gameScr.ShowChatTab(nameDialog);
			break;
		case 5:
			GlobalService.gI().Party((byte) 7, idOther);
			closeDialog();
			break;
		case 6:
			GlobalService.gI().Trade((byte) 0, (short) idOther, (byte) 0, 0, "");
			closeDialog();
			break;
		case 7:
			GlobalService.gI().Fight((byte) 0, (short) idOther);
			closeDialog();
			break;
		case 8:
		case 10:
			// the crew's request to join (8) and invitation (10) name the other player
			GlobalService.gI().Clan_CMD((byte) index, nameDialog, idOther, (byte) 0);
			closeDialog();
			break;
		default:
			if (index == -1)
				infoFight = null;
			super.commandPointer(index, subIndex);
			break;
		}
	}

	@Override
	public void paint(mGraphics g) {
		super.paint(g);
		GameCanvas.resetTrans(g);
		xEquip = xDia + wDia / 2 - maxCol * wItem / 2;
		yEquip = yCmd - ((numEquip + maxCol - 1) / maxCol) * wItem - 4;
		for (int i = 0; i < numEquip; i++) {
			int xp = xEquip + (i % maxCol) * wItem;
			int yp = yEquip + (i / maxCol) * wItem;
			paintRect(g, xp + 1, yp + 1, wItem - 2, wItem - 2, (byte) 0, 1);
			MainItem item = obj.hashEquip == null ? null : (MainItem) obj.hashEquip.get("" + i);
			if (item != null) {
				item.paintColor(g, xp + wItem / 2, yp + wItem / 2, wItem - 3);
				item.paint(g, xp + wItem / 2, yp + wItem / 2, wItem);
			}
			if (i == idSelect) {
				g.setColor(-1);
				g.drawRect(xp, yp, wItem - 1, wItem - 1);
			}
		}
		if (itemCur != null)
			MainTab.paintInfoEveryWhere(g, itemCur, null, (byte) 0, xDia + wDia / 2 - itemCur.wInfo / 2,
					yEquip - itemCur.hInfo - 4 < 4 ? 4 : yEquip - itemCur.hInfo - 4, itemCur.wInfo, itemCur.hInfo, false);
	}

	@Override
	public void updatePointer() {
		if (GameCanvas.isPointerSelect && GameCanvas.isPoint(xEquip, yEquip, maxCol * wItem, 2 * wItem)) {
			int id = (GameCanvas.py - yEquip) / wItem * maxCol + (GameCanvas.px - xEquip) / wItem;
			selectEquip(id);
			GameCanvas.isPointerSelect = false;
			return;
		}
		super.updatePointer();
	}

	void selectEquip(int id) {
		if (id < 0 || id >= numEquip)
			return;
		idSelect = id;
		itemCur = obj.hashEquip == null ? null : (MainItem) obj.hashEquip.get("" + id);
	}

	@Override
	public void updatekey() {
		// up and down walk through the equipment; left and right stay with the commands
		if (GameCanvas.keyMove(1) || GameCanvas.keyMove(3)) {
			int id = idSelect + (GameCanvas.keyMove(3) ? 1 : -1);
			GameCanvas.ClearkeyMove(1);
			GameCanvas.ClearkeyMove(3);
			selectEquip(resetSelect(id, numEquip - 1, true));
			return;
		}
		super.updatekey();
	}
}
