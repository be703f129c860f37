package JavaCode.Main;

import JavaCode.Component.MsgDialog;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;
import JavaCode.Screen.MainEvent;
import JavaCode.Screen.MainScreen;

import com.dorverio.onepiece.mImage;

/**
 * Loads the images of the interface that never change, by fixed paths under the assets of the
 * current zoom (x<zoom>/interface/...).
 */
public class LoadImageStatic {

	/** The interface images shared by dialogs, tabs and screens; loaded once at start. */
	public static void loadImageInterface() {
		AvMain.fraMoney = new FrameImage(mImage.createImage("/interface/money.png"), 12, 12);
		AvMain.fraCheck = new FrameImage(mImage.createImage("/interface/check.png"), 12, 12);
		AvMain.fraQuest = new FrameImage(mImage.createImage("/interface/quest.png"), 14, 14);
		AvMain.fraDelay = new FrameImage(mImage.createImage("/interface/delay.png"), 32, 32);
		AvMain.fraDelay2 = new FrameImage(mImage.createImage("/interface/delay2.png"), 24, 24);
		AvMain.fraStatusOnline = new FrameImage(mImage.createImage("/interface/online.png"), 8, 8);
		AvMain.fraBorderClan = new FrameImage(mImage.createImage("/interface/borderclan.png"), 4, 4);
		AvMain.fraClanLevelUp = new FrameImage(mImage.createImage("/interface/clanlevelup.png"), 16, 16);
		AvMain.imgBannerClan = mImage.createImage("/interface/bannerclan.png");
		AvMain.imgChatClan = mImage.createImage("/interface/chatclan.png");
		AvMain.imgDonateClan = mImage.createImage("/interface/donateclan.png");
		AvMain.imgLvClan = mImage.createImage("/interface/lvclan.png");
		AvMain.imgPlusClan = mImage.createImage("/interface/plusclan.png");
		MsgDialog.fraImgWaiting = new FrameImage(mImage.createImage("/interface/waiting.png"), 16, 16);
		MainScreen.imgIconDel = mImage.createImage("/interface/icondel.png");
		// the events inbox: one 16x16 icon a kind (InfoMemList.indexIconEvent 0..5) and the unread mark
		MainEvent.fraEvent = new FrameImage(mImage.createImage("/interface/event.png"), 16, 16);
		MainEvent.imgNew = mImage.createImage("/interface/new.png");
		MainScreen.fraThongThao = new FrameImage(mImage.createImage("/interface/thongthao.png"), 80, 20);
		MainScreen.fraBanhLai = new FrameImage(mImage.createImage("/interface/banhlai.png"), 20, 20);
		MainScreen.mImgRoomW = new mImage[5];
		for (int i = 0; i < MainScreen.mImgRoomW.length; i++) {
			MainScreen.mImgRoomW[i] = mImage.createImage("/interface/roomwanted" + i + ".png");
		}
		MainScreen.mimgBgB = new mImage[9];
		for (int i = 0; i < MainScreen.mimgBgB.length; i++) {
			MainScreen.mimgBgB[i] = mImage.createImage("/interface/bgb" + i + ".png");
		}
	}

	/** The images of the PvP screen: the stand-in opponent, the ready mark and VS. */
	public static void LoadImgPvP() {
		MainScreen.imgPvpObjdef = mImage.createImage("/interface/pvpobjdef.png");
		MainScreen.imgPvpOk = mImage.createImage("/interface/pvpok.png");
		MainScreen.imgPvpVs = mImage.createImage("/interface/pvpvs.png");
	}
}
