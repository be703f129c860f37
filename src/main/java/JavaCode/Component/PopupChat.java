/*
 * Shows a chat bubble holding either wrapped text or an animated emotion icon, centred on an
 * anchor point with its bottom edge at that point. Either setChat overload sets the size, the
 * slide offset and the lifetime. Each paint call then moves the bubble up 2 pixels until the
 * offset is used up. The owner calls setOff once per tick and drops the bubble when it returns
 * true. updatePos moves the anchor.
 */
package JavaCode.Component;

import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.MainImage;
import JavaCode.Object.ObjectData;

import com.dorverio.onepiece.mFont;
import com.dorverio.onepiece.mGraphics;
import com.dorverio.onepiece.mImage;

public class PopupChat extends AvMain
{
	public static mImage[] mPopup = new mImage[2];
	int x = GameCanvas.hw, y = GameCanvas.hh, dy;
	public String[] strChat;
	public short idEmotion;
	public int w, h;
	public int indexpaint = 0, timeOff;
	boolean isEmotion, isStop = true;
	int[] color = new int[]
	{ 0xff331C34, 0xffffbe6c };
	
	public PopupChat()
	{
	}
	
	public void setChat(String strContent, boolean isStop)
	{
		this.isStop = isStop;
		isEmotion = false;
		strContent = strContent.trim();
		// Text width is clamped to 20–100 pixels, and the string is wrapped to that width, so long
		// messages grow taller rather than wider.
		w = mFont.tahoma_7_black.getWidth(strContent);
		if (w > 100)
		{
			w = 100;
		}
		else if (w < 20)
		{
			w = 20;
		}
		dy = 8;
		strChat = mFont.tahoma_7_black.splitFontArray(strContent, w);
		h = strChat.length * GameCanvas.hText;
		// One or two lines live 100 setOff calls; three or more get 200.
		if (strChat.length <= 2)
		{
			timeOff = 100;
		}
		else
		{
			timeOff = 200;
		}
	}
	
	public void setChat(short idEmotion)
	{
		isStop = true;
		isEmotion = true;
		w = 22;
		h = 22;
		dy = 8;
		this.idEmotion = idEmotion;
		timeOff = 200;
	}
	
	@Override
	public void paint(mGraphics g)
	{
		if (dy > 0)
			dy -= 2;
		paintPopup(g);
	}
	
	public void updatePos(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public boolean setOff()
	{
		timeOff--;
		// With isStop false the counter keeps going negative and this never returns true, so the
		// bubble stays up.
		return timeOff <= 0 && isStop;
	}
	
	public void paintPopup(mGraphics g)
	{
		try
		{
			// dy starts at 8, so the bubble first draws 8 pixels low and settles after four
			// paints.
			int ypaint = y - h + dy;
			int xpaint = x - w / 2;
			g.setColor(color[0]);
			// A dark cross of two rectangles, then a lighter cross inset by one pixel, forms a
			// 1-pixel outline; the 3x3 tiles of mPopup[0] fill the four corners.
			g.fillRect(xpaint - 3, ypaint, w + 6, h);
			g.fillRect(xpaint, ypaint - 3, w, h + 6);
			g.setColor(color[1]);
			g.fillRect(xpaint, ypaint - 2, w, h + 4);
			g.fillRect(xpaint - 2, ypaint, w + 4, h);
			g.drawRegion(mPopup[0], 0, 0, 3, 3, 0, xpaint - 3, ypaint - 3, 0);
			g.drawRegion(mPopup[0], 0, 3, 3, 3, 0, xpaint + w, ypaint - 3, 0);
			g.drawRegion(mPopup[0], 0, 9, 3, 3, 0, xpaint - 3, ypaint + h, 0);
			g.drawRegion(mPopup[0], 0, 6, 3, 3, 0, xpaint + w, ypaint + h, 0);
			// indexpaint 1 puts a transformed tail above the bubble; any other value puts it
			// below.
			if (indexpaint == 1)
				g.drawRegion(mPopup[1], 0, 0, 7, 7, 3, w / 2 + xpaint - 3, ypaint - 9, 0);
			else
				g.drawImage(mPopup[1], w / 2 + xpaint - 3, h + ypaint + 2, 0);
			if (isEmotion)
			{
				MainImage img = ObjectData.getImageAll(idEmotion, ObjectData.hashImageItemOther, (short) 9000);
				if (img.img != null)
				{
					if (img.frame == -1)
					{
						img.set_Frame(24);
					}
					// The frame advances every 8 ticks over frame+1 slots, and the last slot is
					// clamped. With frame 4, slot 4 shows frame 3, so the last frame shows twice
					// as long.
					int framepaint = (GameCanvas.gameTick / 8) % (img.frame + 1);
					if (framepaint >= img.frame)
						framepaint = img.frame - 1;
					g.drawRegion(img.img, 0, framepaint * 24, 24, 24, 0, xpaint + w / 2, ypaint + h / 2, 3);
				}
			}
			else if (strChat != null)
			{
				for (int i = 0; i < strChat.length; i++)
					mFont.tahoma_7_black.drawString(g, strChat[i], xpaint + w / 2, (ypaint + 1) + GameCanvas.hText * i, 2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
