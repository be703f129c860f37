/*
 * Wraps an mImage with its pixel width and height and, for images that stack frames vertically, a
 * frame count.
 */
package JavaCode.Model;

import com.dorverio.onepiece.mImage;

public class MainImage {
	public mImage img;
	public short w,h, frame = -1;
	public long count=-1;
	public int timeImageNull=0;
	
	public MainImage() {
	}
	
	public MainImage(mImage img) {
		this.img = img; 
		this.count = 0;
		w = (short) mImage.getImageWidth(img.image);
		h = (short) mImage.getImageHeight(img.image);
	}
	public void set_W_H(){
		if(img!= null){
			w =(short) mImage.getImageWidth(img.image);
			h = (short) mImage.getImageHeight(img.image);
		}
	}
	/**
	 * Frame count is the image height divided by one frame's height h1, using integer division: a
	 * 96-pixel-tall image with h1 of 32 gives 3 frames.
	 */
	public void set_Frame(int h1){
		if(img!= null){
			
			h = (short) mImage.getImageHeight(img.image);
			w = (short) mImage.getImageWidth(img.image);
			this.frame = (short) (h/h1);
		}
		
	}
}
