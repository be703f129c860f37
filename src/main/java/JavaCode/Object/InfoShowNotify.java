package JavaCode.Object;

import com.dorverio.onepiece.mFont;

/**
 * A notice line of the interface (Interface_Game): its text, its kind (0 normal, 1 server), the
 * font it is written in and the icon of the clan it is about (-1 none).
 */
public class InfoShowNotify {

	public String content;
	public byte type;
	public mFont font;
	public short iconClan = -1;

	public InfoShowNotify(String content, byte type) {
		this.content = content;
		this.type = type;
	}

	public void setFont(mFont font) {
		this.font = font;
	}
}
