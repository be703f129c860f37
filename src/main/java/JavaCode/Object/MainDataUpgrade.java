/*
 * Holds one upgrade-level record and parses the full upgrade table from a server message into
 * ScreenUpgrade.mTemMaterialUpgrade. With no stream it requests data type 12 from the server
 * instead. The read order below must match the message byte for byte.
 */
package JavaCode.Object;

import JavaCode.Model.SaveRms;
import JavaCode.Screen.ScreenUpgrade;
import JavaCode.networklogicglobal.GlobalService;

import java.io.DataInputStream;

public class MainDataUpgrade {

    public byte lv;
    public short per;
    public byte preLv;
    public int beli;
    public int beli_white_green;
    public short ruby;
    public short perAtt;
    public short[][] mMaterial;

    public MainDataUpgrade() {

    }

    /**
     * Layout: a count byte, then per record lv, per, preLv, beli, beli_white_green, ruby, perAtt
     * and a material count, with each material as byte, byte, short. A version short follows only
     * when isSave. A read error stops parsing and leaves later entries null.
     */
    public static void LoadDataUpgrade(DataInputStream mess, boolean isSave) {
        if (mess == null) {
            GlobalService.gI().get_DATA((byte) 12);
        } else {
            try {
                byte k = mess.readByte();
                ScreenUpgrade.mTemMaterialUpgrade = new MainDataUpgrade[k];
                for (int i = 0; i < k; i++) {
                    ScreenUpgrade.mTemMaterialUpgrade[i] = new MainDataUpgrade();
                    ScreenUpgrade.mTemMaterialUpgrade[i].lv = mess.readByte();
                    ScreenUpgrade.mTemMaterialUpgrade[i].per = mess.readShort();
                    ScreenUpgrade.mTemMaterialUpgrade[i].preLv = mess.readByte();
                    ScreenUpgrade.mTemMaterialUpgrade[i].beli = mess.readInt();
                    ScreenUpgrade.mTemMaterialUpgrade[i].beli_white_green = mess.readInt();
                    ScreenUpgrade.mTemMaterialUpgrade[i].ruby = mess.readShort();
                    ScreenUpgrade.mTemMaterialUpgrade[i].perAtt = mess.readShort();
                    byte sizeMa = mess.readByte();
                    ScreenUpgrade.mTemMaterialUpgrade[i].mMaterial = new short[sizeMa][];
                    for (int j = 0; j < sizeMa; j++) {
                        ScreenUpgrade.mTemMaterialUpgrade[i].mMaterial[j] = new short[3];
                        // The fields are stored out of read order: the first byte goes to slot 2,
                        // the second byte to slot 0 and the short to slot 1.
                        ScreenUpgrade.mTemMaterialUpgrade[i].mMaterial[j][2] = mess.readByte();
                        ScreenUpgrade.mTemMaterialUpgrade[i].mMaterial[j][0] = mess.readByte();
                        ScreenUpgrade.mTemMaterialUpgrade[i].mMaterial[j][1] = mess.readShort();
                    }
                }
                if (isSave) {
                    GlobalService.VerDataUpgrade = mess.readShort();
                    SaveRms.saveVer(GlobalService.VerDataUpgrade, "VerdataUpgradeSave");
                }
                mess.close();
            } catch (Exception e) {
            }
        }
    }

}
