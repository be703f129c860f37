package JavaCode.network;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import JavaCode.Main.GameCanvas;
import JavaCode.Map.LoadMap;
import JavaCode.Object.MainObject;
import JavaCode.Screen.GameScreen;
import JavaCode.Screen.ListChar_Screen;
import JavaCode.networklogicglobal.GlobalService;
import com.dorverio.onepiece.GameTestBase;

/** Scratch probe of the world path (to be removed). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldProbeScratch extends GameTestBase {
	@Test
	public void probe() throws Exception {
		host.waitMs(1500);
		GameCanvas.connectServer();
		host.waitFor(() -> Session_ME.gI().isConnected(), 5000);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().checkData_Version();
		}
		host.waitMs(1500);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().frist_Login();
		}
		host.waitMs(1500);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().createChar("Probe", (byte) 2, (short) 0, (short) 24);
		}
		host.waitMs(1500);
		host.shot("/tmp/world-1-list.png");
		synchronized (Session_ME.gI()) {
			ListChar_Screen.IndexCharSelected = 0;
			GlobalService.gI().selectChar(server.world.charByName("Probe").id);
		}
		host.waitFor(() -> GameCanvas.currentScreen == GameCanvas.gameScr, 10000);
		host.waitMs(3000);
		System.out.println("PROBE screen=" + GameCanvas.currentScreen + " map=" + GameCanvas.loadmap.idMap + " " + LoadMap.mNameMap);
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
				System.out.println("PROBE obj " + o.getClass().getSimpleName() + " id=" + o.ID + " cat=" + o.typeObject + " " + o.name + " at " + o.x + "," + o.y);
			}
			System.out.println("PROBE player hp " + GameScreen.player.Hp + "/" + GameScreen.player.maxHp + " lv " + GameScreen.player.Lv + " exits " + LoadMap.vecPointChange.size());
		}
		host.shot("/tmp/world-2-town.png");
		java.net.Socket bert = new java.net.Socket("127.0.0.1", server.port());
		java.io.DataOutputStream bo = new java.io.DataOutputStream(bert.getOutputStream());
		final java.io.DataInputStream bi = new java.io.DataInputStream(bert.getInputStream());
		Thread drain = new Thread(() -> { try { while (true) { bi.readByte(); byte[] p = new byte[bi.readInt()]; bi.readFully(p); } } catch (Exception e) { } });
		drain.setDaemon(true);
		drain.start();
		standin.Out[] steps = { new standin.Out(JavaCode.networklogic.Cmd_Message.FRIST_LOGIN),
				new standin.Out(JavaCode.networklogic.Cmd_Message.CREATE_CHAR).utf("Bert").b(4).s(1).s(32) };
		for (standin.Out m : steps) { byte[] p = m.payload(); bo.writeByte(m.cmd); bo.writeInt(p.length); bo.write(p); bo.flush(); Thread.sleep(300); }
		short bid = server.world.charByName("Bert").id;
		standin.Out[] steps2 = { new standin.Out(JavaCode.networklogic.Cmd_Message.SELECT_CHAR).s(bid),
				new standin.Out(JavaCode.networklogic.Cmd_Message.GET_DATA).b(3),
				new standin.Out(JavaCode.networklogic.Cmd_Message.CHANGE_MAP),
				new standin.Out(JavaCode.networklogic.Cmd_Message.OBJ_MOVE).s(300).s(330) };
		for (standin.Out m : steps2) { byte[] p = m.payload(); bo.writeByte(m.cmd); bo.writeInt(p.length); bo.write(p); bo.flush(); Thread.sleep(300); }
		host.waitMs(2500);
		synchronized (Session_ME.gI()) {
			MainObject o = MainObject.get_Object(bid, (byte) 0);
			System.out.println("PROBE bert " + (o == null ? null : o.getClass().getSimpleName() + " " + o.name + " lv " + o.Lv + " clazz " + o.clazz + " at " + o.x + "," + o.y + " to " + o.toX + "," + o.toY + " body " + o.body + " hair " + o.hair + " info " + o.isInfo));
		}
		host.shot("/tmp/world-2a-bert.png");
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < JavaCode.Object.Player.vecInventory.size(); i++) {
				JavaCode.Object.MainItem it = (JavaCode.Object.MainItem) JavaCode.Object.Player.vecInventory.elementAt(i);
				System.out.println("PROBE bag " + it.getClass().getSimpleName() + " id=" + it.ID + " cat=" + it.typeObject + " " + it.name + " x" + it.numPotion);
			}
			System.out.println("PROBE beli " + GameScreen.player.beli + " max " + JavaCode.Object.Player.maxInventory + " skills " + JavaCode.Object.Player.vecListSkill.size());
			for (int i = 0; i < JavaCode.Object.Player.vecQuest.size(); i++) {
				JavaCode.Model.MainQuest q = (JavaCode.Model.MainQuest) JavaCode.Object.Player.vecQuest.elementAt(i);
				System.out.println("PROBE quest " + q.ID + " " + q.name + " status " + q.statusQuest + " npc " + q.idNPC);
			}
			System.out.println("PROBE tom typeQuest " + MainObject.get_Object(2, (byte) 2).typeQuest);
			GlobalService.gI().quest((byte) 1, (short) 0);
			GlobalService.gI().shop_NPC(1);
		}
		host.waitMs(1500);
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < JavaCode.Object.Player.vecQuest.size(); i++) {
				JavaCode.Model.MainQuest q = (JavaCode.Model.MainQuest) JavaCode.Object.Player.vecQuest.elementAt(i);
				System.out.println("PROBE quest " + q.ID + " " + q.name + " status " + q.statusQuest + " data " + ((JavaCode.Model.DataQuest) q.vecTypeQuest.elementAt(0)).nameItem);
			}
			System.out.println("PROBE dialog " + GameCanvas.currentDialog);
			GameCanvas.currentDialog = null;
			GlobalService.gI().Dynamic_Menu((short) 1, (byte) 1, (byte) 1);
		}
		host.waitMs(1500);
		host.shot("/tmp/world-2b-shop.png");
		System.out.println("PROBE screen " + GameCanvas.currentScreen);
		synchronized (Session_ME.gI()) {
			GlobalService.gI().Buy_Item((byte) 2, 2, 3, (short) 1);
			GlobalService.gI().Buy_Item((byte) 1, 0, 4, (short) 2);
			GlobalService.gI().Use_Item(1, 3);
		}
		host.waitMs(1500);
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < JavaCode.Object.Player.vecInventory.size(); i++) {
				JavaCode.Object.MainItem it = (JavaCode.Object.MainItem) JavaCode.Object.Player.vecInventory.elementAt(i);
				System.out.println("PROBE bag " + it.getClass().getSimpleName() + " id=" + it.ID + " cat=" + it.typeObject + " " + it.name + " x" + it.numPotion);
			}
			System.out.println("PROBE beli " + GameScreen.player.beli + " weapon " + GameScreen.player.weapon + " equip " + GameScreen.player.hashEquip.get("0"));
			GameCanvas.gameScr.Show();
		}
		// walk to the exit
		synchronized (Session_ME.gI()) {
			GameScreen.player.toX = 700;
			GameScreen.player.toY = 252;
		}
		host.waitMs(6000);
		for (standin.Request r; (r = server.nextRequest(10)) != null;)
			System.out.println("PROBE req " + r);
		System.out.println("PROBE after walk: map=" + GameCanvas.loadmap.idMap + " player " + GameScreen.player.x + "," + GameScreen.player.y + " screen=" + GameCanvas.currentScreen);
		host.waitMs(3000);
		System.out.println("PROBE after walk2: map=" + GameCanvas.loadmap.idMap + " player " + GameScreen.player.x + "," + GameScreen.player.y + " screen=" + GameCanvas.currentScreen);
		synchronized (Session_ME.gI()) {
			for (int i = 0; i < GameScreen.vecPlayers.size(); i++) {
				MainObject o = (MainObject) GameScreen.vecPlayers.elementAt(i);
				System.out.println("PROBE obj " + o.getClass().getSimpleName() + " id=" + o.ID + " cat=" + o.typeObject + " " + o.name + " at " + o.x + "," + o.y + " hp " + o.Hp);
			}
		}
		host.shot("/tmp/world-3-field.png");
	}
}
