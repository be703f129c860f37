/*
 * Holds one attribute: a type code, base and bonus values, a display name and an item-info array,
 * all passed in through the constructor.
 */
package JavaCode.Model;

import JavaCode.Object.MainInfoItem;

public class Main_Attribute {
public Main_Attribute (byte type,short value,short valueplus,String name,MainInfoItem[] minfo){
	this. type=type;
	this. value=value;
	this.valuePlus=valueplus;
	this.name=name;
	this.minfo=minfo;
}
public MainInfoItem []minfo;
public byte type;
public short valuePlus;
public short value;
public String name;
}
