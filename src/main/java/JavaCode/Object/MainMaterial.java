/*
 * Models a material item, such as upgrade stock, split stock or luck and protection charms, and
 * supplies the menus and drawing the game UI uses for it. The constructors fill the shared
 * MainItem fields and build the display name, appending " +level" when the upgrade level is
 * positive. The action methods pick commands from the inventory, shop, chest and upgrade screens
 * by context and material type.
 */
package JavaCode.Object;

import JavaCode.Component.TabChest;
import JavaCode.Component.TabShop;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.MainImage;
import JavaCode.Model.T;
import JavaCode.Screen.ScreenUpgrade;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mVector;

public class MainMaterial extends MainItem{
	/**
	 * Unlike the other constructor, this one also resolves the description text through getInfo.
	 */
	public MainMaterial(byte Id, String name, byte type, byte idicon, int price, short priceRuby, byte isTrade){
		this.ID = (short) Id;
		this.name = name;
		this.typeMaterial = type;
		this.idIcon = idicon;
		this.price = price;
		this.priceRuby = priceRuby;
		this.isTrade = isTrade;
		if (this.LvUpgrade>0)
			namepaint = name+" +"+this.LvUpgrade;
		else
			namepaint = name;
		getInfo();
	}
	
	/**
	 * Adds an explicit object type and stack count and sets indexSort to 1, but does not call
	 * getInfo, so info keeps whatever MainItem holds.
	 */
	public MainMaterial(byte typeObj, byte Id, String name, byte type, byte idicon, short num, int price, short priceRuby, byte isTrade){
		this.typeObject = typeObj;
		this.ID = (short) Id;
		this.name = name;
		this.typeMaterial = type;
		this.idIcon = idicon;
		this.numPotion = num;
		this.price = price;
		this.priceRuby = priceRuby;
		this.isTrade = isTrade;
		this.indexSort = 1;
		if (this.LvUpgrade>0)
			namepaint = name+" +"+this.LvUpgrade;
		else
			namepaint = name;
	}
	
	public static final byte MATERIAL_UPGRADE = 0; // Nguyên liệu dùng để nâng cấp
	public static final byte MATERIAL_SPLIT = 1; // Nguyên liệu dùng để tách sao đồ
	public static final byte MATERIAL_LUCKY = 2; // Bùa may mắn
	public static final byte MATERIAL_PROTECT = 3; // Bùa bảo vệ
	public static final byte MATERIAL_LUCKY_VIP = 4; // Bùa may mắn cao
	
	public void getInfo(){
		// Out-of-range types fall back to the default text. With a table of length 5, type 5 or -1
		// gets T.infoMaterialDefault.
		if(typeMaterial<0||typeMaterial>=T.mMaterialInfo.length)
			info = T.infoMaterialDefault;
		else
			info = T.mMaterialInfo[typeMaterial];
	}
	
	@Override
	public MainImage getImage(){
		return ObjectData.getImageAll(idIcon,ObjectData.hashImageMaterialPotion,(short)6500);
	}
		
	@Override
	public mVector getActionInven(byte type){
		mVector vec = new mVector();
		// Contexts 0, 1 and 2 each map to their own commands, and any other value returns an empty
		// vector.
		if (type==0){
			vec.addElement(GameCanvas.tabInven.cmdMenuMaterial);
		}else if (type==1){
			vec.addElement(GameCanvas.tabInven.cmdSellItem);
		}else if (type==2){
			vec.addElement(GameCanvas.tabInven.cmdSetChestPotion);
			vec.addElement(GameCanvas.tabInven.cmdChucnang);
		}
		return vec;
	}
	
	@Override
	public mVector getActionUpgrade(){
		// Returns null for materials other than the luck and protection charms, and an empty
		// vector while the upgrade screen has no instance.
		mVector vector = null;
		if (this.getStar() || this.typeMaterial==MainMaterial.MATERIAL_PROTECT){
			vector = new mVector();
			if(ScreenUpgrade.instance!=null)
				vector.addElement(ScreenUpgrade.instance.cmdBovao);
		}
		return vector;
		
	}
	
	@Override
	public mVector getActionShop(byte typeShop){
		mVector vec = new mVector();
			// Offers the same buy command whatever the shop type.
			vec.addElement(TabShop.cmdBuyPotion);
		return vec;
	}
	
	@Override
	public mVector getActionChest(){
		mVector vec = new mVector();
		vec.addElement(TabChest.cmdGetPotion);
		vec.addElement(TabChest.cmdChucnang);
		return vec;
	}
	
	@Override
	public void paint(mGraphics g, int x, int y, int w)
	{
		super.paint(g, x, y, w);
		// Draws the base item first, then the potion overlay on top.
		paintPotion(g, x, y, w);
		
	}
	@Override
	public boolean getStar(){
		return  typeMaterial==MainMaterial.MATERIAL_LUCKY||typeMaterial==MainMaterial.MATERIAL_LUCKY_VIP;
	}
}
