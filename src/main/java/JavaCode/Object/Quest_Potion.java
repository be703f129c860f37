/*
 * Quest potion item that fixes its sort slot at 2 and its trade flag at 1, collects text lines for
 * its info panel, paints through the parent followed by a potion overlay, and loads its icon from
 * the quest-potion image cache.
 */
package JavaCode.Object;

import JavaCode.Model.MainImage;

import com.dorverio.onepiece.mGraphics;

public class Quest_Potion extends MainItem{
	public Quest_Potion(byte typeItem,short idIcon,String name){
		super(typeItem,idIcon,idIcon,name,(byte)0);
		indexSort = 2;
		isTrade = 1;
		namepaint = name;
	}
	public void addInfo(String str ,byte color,byte colorMain){
		// Each call appends, so info lines show in the order they were added.
		vecInfo.addElement(new infoShow(-1,0,str,color,colorMain));
	}
	public void paint(mGraphics g ,int x,int y,int type){
		super.paint(g, x, y,type);
		paintPotion(g, x, y,type);
	}
	public MainImage getImage(){
		MainImage img = null;
		try {
			// Any exception is printed and swallowed, so callers can receive null.
			img = ObjectData.getImageAll(idIcon,ObjectData.hashImageQuestPotion,(short)6000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}
}
