/*
 * Caches effect images by id, loading "/effauto/eff_<id>.png" on the first request and restamping
 * each entry with GameCanvas.timeNow on every later request.
 */
package JavaCode.Eff;

import JavaCode.Main.GameCanvas;

import com.dorverio.onepiece.mImage;

import java.util.Hashtable;

public class ImageEffectAuto {
    int imageId;
    mImage img;
    long timeRemove;
    public static Hashtable hashImageEffAuto = new Hashtable();

    public ImageEffectAuto(int Id)
    {
        imageId = Id;
        img = mImage.createImage("/effauto/eff_" +Id+".png");
        timeRemove = GameCanvas.timeNow;
    }

    public static mImage setImage(int Id)
    {
        // Keys are the id's decimal string, so id 7 is stored under "7".
        ImageEffectAuto img= (ImageEffectAuto)hashImageEffAuto.get(""+Id);
        if(img== null)
        {
            img=new ImageEffectAuto(Id);
            hashImageEffAuto.put(""+Id,img);
        }
        else
        {
            img.timeRemove= GameCanvas.timeNow;
        }
        return img.img;
    }

    public static void SetRemoveAll()
    {
        // After clearing, the next setImage call for any id loads its image again.
        hashImageEffAuto.clear();
    }
}
