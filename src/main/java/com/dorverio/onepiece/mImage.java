/*
 * Wraps an Android Bitmap whose pixel size is zoomLevel times its logical size, with static
 * loaders for cached record data, bundled assets, raw bytes and RGB arrays. createImage(path)
 * first tries bytes stored under a key built from the path, and only then opens the asset in the
 * "x" + zoomLevel folder. w and h are filled only by setWH. getGraphics gives a Graphics that
 * draws into the bitmap.
 */
package com.dorverio.onepiece;

import JavaCode.Model.CRes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public class mImage {
    
    /**
     * Drops one leading '/' so the path fits the asset manager; an empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String getLink(String str){
		String strimg = str;
		if (str.charAt(0)=='/') strimg = strimg.substring(1);
		return strimg;
	}
    /**
     * Turns a path into a flat storage key: "/img/a.png" becomes "_img_a.png".
     */
    public static String getUrlImage(String str){
		String strimg = str;
		strimg = strimg.replace("/", "_");
		return strimg;
	}
    public int w;
    public int h;
    private Graphics graphics;

    public Bitmap image;
    
    /**
     * Stores the logical size; none of the loaders call this, so w and h stay 0 until it runs.
     */
    public void setWH(){
		if(image!=null){
			w = getImageWidth(image);
			h = getImageHeight(image);
		}
	}

    /*
     * return mImage from filePath
     */
    public static mImage createImage(String path_in) {
    	mImage _img = new mImage();
         try {
        	    // Cached bytes, if present, take priority over the bundled asset.
        	    byte[] bData = CRes.loadRMS("Main_Image" + getUrlImage(path_in));
        	    if(bData != null) {
        	    	_img = createImage(bData, 0, bData.length);
        	    	return _img;
        	    }
        	    InputStream is = null;
        	    // The path is appended unchanged, so "/img/a.png" at zoom 2 opens "x2/img/a.png".
        	    try {
        	    	is = GameMidlet.asset.open("x" + ( mGraphics.zoomLevel) + path_in);
        	    } catch (IOException e) {
        	    	// Only a message is printed; decoding still runs with is left null.
        	    	System.out.println("!!!!!!!    error loadImage:/x"+( mGraphics.zoomLevel)+path_in);
        	    }
        	    _img.image = BitmapFactory.decodeStream(is);
        	    if (is != null) is.close();
         } catch (Exception e) {
             e.printStackTrace();
         }
        
        return _img;
    }
    
    /**
     * Loads from the path as given, minus a leading '/', without the zoom folder prefix.
     */
    public static mImage createImageAll(String path_in) {
    	mImage _img = new mImage();
    	 InputStream is = null;
         try {
             is = GameMidlet.asset.open(getLink(path_in));
         } catch (IOException e) {
             System.out.println("!!!!!!!    error loadImage:" + path_in);
         }
         _img.image = BitmapFactory.decodeStream(is);
         try {
             if (is != null) is.close();
         } catch (IOException e) {
             e.printStackTrace();
         }
        return _img;
    }
    
    /*
     * returns an empty mImage
     */
    public static mImage createImageZoom(String path_in, int scr) {
        mImage _img = new mImage();
        return _img;
    }


    /**
     * Returns null if the asset cannot be opened; the caller owns and must close the stream.
     */
    public static DataInputStream openFile(String urlfile) {
		DataInputStream dis = null;

		  InputStream is = null;
          try {
              is = GameMidlet.asset.open(getLink(urlfile));
              dis = new DataInputStream(is);
          } catch (IOException e) {
              e.printStackTrace();
          }
		return dis;
	}
    
    
    
    public static mImage createImage(int w, int h) {
    	mImage _img = new mImage();
    	// Blank ARGB bitmap sized in physical pixels, zoomLevel times the logical w and h.
    	_img.image = Bitmap.createBitmap( w*mGraphics.zoomLevel,mGraphics.zoomLevel*h, Bitmap.Config.ARGB_8888);
        return _img;
    }

    public static mImage createImage(byte[] imageData, int imageOffset,
                                     int imageLength) {
        mImage _img = new mImage();
        // Always decodes the whole imageData array.
        _img.image = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        return _img;
    }
    
    /**
     * Binds a Canvas to the bitmap on the first call and caches the resulting Graphics; later
     * calls return new wrappers around that same Graphics.
     */
    public TemGraphics getGraphics() {
    	TemGraphics tem = new TemGraphics();
    	if(graphics == null) {
    		Canvas canvas = new Canvas();
    		canvas.setBitmap(image);
    		graphics = new Graphics(canvas);
    	}
    	tem.g = graphics;
        return tem;
    }

    public static int getImageWidth(Bitmap image) {
        // Logical size by integer division: 101 pixels at zoom 2 give 50.
        return image.getWidth() / mGraphics.zoomLevel;
    }

    public static int getImageHeight(Bitmap image) {
        return image.getHeight() / mGraphics.zoomLevel;
    }

	public void getRGB(int[] rgbData, int offset, int scanlength, int x,
			int y, int width, int height) {
		// Coordinates and sizes are in physical pixels and are not scaled by zoomLevel.
		image.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public static mImage createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		mImage _img = new mImage();
		// The bitmap is exactly width by height physical pixels, not multiplied by zoomLevel.
		_img.image = Bitmap.createBitmap(rgb, width, height,
				Bitmap.Config.ARGB_8888);
		return _img;
	}
	
	public static mImage scaleImage(mImage img , int w, int h) {
		// Replaces img's bitmap in place and returns the same object; w and h keep their old
		// values until setWH runs.
		img.image = Bitmap.createScaledBitmap(img.image, w*mGraphics.zoomLevel, h*mGraphics.zoomLevel, false);
		return img;
	}
	
}
