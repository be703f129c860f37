/*
 * Draws a vertical scrollbar track and thumb. setInfo fixes the geometry, and setYScrool maps a
 * content offset to the thumb position. When the content is scrolled past either end, the thumb
 * pins there and shortens. hRectScroll is static, so all instances share the thumb length.
 */
package JavaCode.Component;

import JavaCode.Model.CRes;

import com.dorverio.onepiece.mGraphics;

public class Scroll
{
	int x, y, h, yScroll, hScroll, color;
	public static int hRectScroll = 24, maxRectScroll = 24;
	int hEffScroll = 0;
	
	public void setInfo(int x, int y, int h, int color)
	{
		this.x = x;
		this.y = y;
		this.h = h;
		this.color = color;
		Scroll.hRectScroll = Scroll.maxRectScroll;
		hScroll = h - maxRectScroll;
	}
	
	public void paint(mGraphics g)
	{
		g.setColor(color);
		g.fillRect(x - 2, y - 1, 3, 1);
		g.fillRect(x - 3, y, 1, h - 1);
		g.fillRect(x + 1, y, 1, h - 1);
		g.fillRect(x - 2, y + h - 1, 3, 1);
		// Overscroll at the top (negative) trims the thumb's bottom; overscroll at the bottom
		// shifts its top down, so it still ends at the track end.
		if (hEffScroll <= 0)
			g.fillRect(x - 2, y + yScroll, 3, hRectScroll - CRes.abs(hEffScroll));
		else
			g.fillRect(x - 2, y + yScroll + CRes.abs(hEffScroll), 3, hRectScroll - CRes.abs(hEffScroll));
	}
	
	public void setYScrool(int yS, int yMax)
	{
		if (yMax > 0)
		{
			// With h 124, hScroll is 100: yS 50 of yMax 100 gives 50, and yS 150 gives 150. That
			// is 50 past the end, so hEffScroll becomes 50/18 = 2. A yMax of zero or less leaves
			// the thumb unchanged.
			yScroll = (hScroll) * yS / yMax;
			if (yScroll >= 0 && yScroll <= hScroll)
			{
				hEffScroll = 0;
			}
			else
			{
				if (yScroll > hScroll)
				{
					hEffScroll = ((yScroll - hScroll) / 18);
					yScroll = hScroll;
				}
				if (yScroll < 0)
				{
					hEffScroll = yScroll / 18;
					yScroll = 0;
				}
				sethEff();
			}
		}
	}
	
	/**
	 * Limits the shrink to 12 pixels either way.
	 */
	public void sethEff()
	{
		if (hEffScroll > 12)
		{
			hEffScroll = 12;
		}
		else if (hEffScroll < -12)
		{
			hEffScroll = -12;
		}
	}
}
