/*
 * Keeps an image with its id, pixel size and two counters that start at zero; update and paint are
 * empty here.
 */
package JavaCode.Object;

import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class Small {
	public mImage img;
	public int id,wimg,himg,timePaint,timeUpdate;
	public Small(mImage img, int id) {
		this.img  =img;
		this.id = id;
		this.timePaint = 0;
		this.timeUpdate = 0;
		// wimg and himg stay 0 when either the wrapper or its inner image is null.
		if(this.img != null){
			if(this.img.image != null){
				wimg = mImage.getImageWidth(img.image);
				himg = mImage.getImageHeight(img.image);
			}
		}
	}
	public void update(){
		
	}
	public void paint(mGraphics g,int num,int l,int t,int anchor){
		
	}
}
