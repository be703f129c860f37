/*
 * Models a single-line text input box. It keeps the text, the caret position and a masked copy for
 * password input, and paints a framed box with a blinking caret. Each construction registers the
 * field in GameMidlet.allField and gives it an ID. A tap inside the box (setTextBox, usually
 * reached through updatePointer) focuses it and builds a fresh myEditText widget that is passed to
 * GameMidlet.update. A tap outside copies the widget's string back with setText and removes the
 * widget. The paint methods read xCamText, the horizontal scroll that update derives from the
 * caret.
 */
package com.dorverio.onepiece;

import JavaCode.Component.IAction;
import JavaCode.Component.iCommand;
import JavaCode.Main.GameCanvas;
import JavaCode.Model.AvMain;
import JavaCode.Model.FrameImage;

public class TField {

	public static boolean isOpenTextBox = false;
	public static GameMidlet m;
	public static IAction acClear;
	public static FrameImage tfframe ;
	public int ID;
	public iCommand cmdClear;
	public static MotherCanvas c;
	public static final int CARET_SHOWING_TIME = 5;
	public static int timeChangeMode = 0;
	public static int xDu;
	public static int yDu;
	public static int typeXpeed = 2;
	public static int mode = 0;
	public static final String[] modeNotify = {"abc", "Abc", "ABC", "123"};
	public static int changeModeKey = 11;
	public static final int TEXT_GAP_X = 4;
	public static final int CARET_WIDTH = 1;
	/**
	 * Computed per instance from the zoomLevel in effect at construction; the three-argument
	 * constructor replaces it with its own value.
	 */
	public int width = 120*mGraphics.zoomLevel;
	/**
	 * Every constructor overwrites this through setheightText, giving 20, or 28 on touch screens.
	 */
	public int height = 30*mGraphics.zoomLevel;
	public boolean lockArrow = false;
	public boolean paintFocus = true;
	public boolean isChangeFocus = true;
	private String text = "";
	private String passwordText = "";
	/**
	 * The string chosen for drawing: passwordText for password input, otherwise text; paint swaps
	 * in strnull when it is empty.
	 */
	public String paintedText = "";
	/**
	 * Index into text from 0 to text.length(); clear removes the character just before it.
	 */
	public int caretPos = 0;
	public int counter = 0;
	/**
	 * Passed to each myEditText as its input limit; the (String, int, int) constructor sets it
	 * from its h argument.
	 */
	private int maxTextLenght = 500; //max char text box
	public static boolean isQwerty = false;
	public int offsetX = 0;
	public boolean isCloseKey = true;
	/**
	 * When positive, setPasswordTest leaves the character before the caret unmasked.
	 */
	public int keyInActiveState = 0;
	public int showCaretCounter = 10;
	public int inputType = 0;
	public String sDefaust = "";
	public boolean visible = false;
	public String title = "";
	/**
	 * Placeholder drawn in the white font while the text is empty.
	 */
	public String strnull = "";
	public static final int NOKIA =0;
	public static final int MOTO =1;
	public static final int ORTHER =2;

	public int x ;
	public int y ;
	public TField(int x, int y) {
		this.x = x;
		this.y = y;
		init();
		setFocus(false);
		setheightText();
	}

	public TField(int x, int y, int w) {
		this.x = x;
		this.y = y;
		this.width = w;
		init();
		setFocus(false);
		setheightText();
	}

	public static final int INPUT_ALPHA_NUMBER_ONLY = 3;
	public static final int INPUT_TYPE_ANY = 0;
	public static final int INPUT_TYPE_NUMERIC = 1;
	public static final int INPUT_TYPE_PASSWORD = 2;

	public TField() {
		init();
		setheightText();
	}

	/**
	 * Here h is stored as the maximum text length, not a height; the mask is built from the
	 * initial text before init registers the field.
	 */
	public TField(String text, int h, int type) {
		this.text = text;
		this.maxTextLenght = h;
		this.inputType = type;
		setPasswordTest();
		setheightText();
		init();
		
	}
	
	/**
	 * Returns the same heights that setheightText assigns to instances.
	 */
	public static int getHeight(){
		return GameCanvas.isTouch ? 28 : 20;
	}
	public void positionLogin(){}
	/**
	 * True only for ASCII digits and ASCII letters; accented letters and punctuation give false.
	 */
	public static boolean setNormal(char c) {
		boolean kq = false;
		if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')
				|| (c >= 'a' && c <= 'z')) {
			kq = true;
		}
		return kq;
	}
	public static void setVendorTypeMode(int i) {}
	public static int typingModeAreaWidth = 0;

	/**
	 * Copies cmdClear's action into the static acClear, which all fields share, and always returns
	 * null.
	 */
	public iCommand setCmdClear() {
		acClear = cmdClear.action;
		return null;

	}

	private void init() {
		
		cmdClear = new iCommand("", new IAction() {
			
			@Override
			public void perform() {
			}
		});
		// Static, so every new field recomputes it. It is the "ABC" width plus 5, and setOffset
		// keeps that much space free at the right.
		typingModeAreaWidth = (mFont.tahoma_8b_brown.getWidth("ABC"))+5;
		GameMidlet.allField.addElement(this);
		ID= GameMidlet.getID();
	}

	public void setheightText() {
		height = 20;
		if(GameCanvas.isTouch)
			height = 28;
	}
	public void setStringNull(String str){
		this.strnull = str;
	}
	/**
	 * Works like backspace: with text "abc" and caret 2, the text becomes "ac" and the caret 1;
	 * nothing happens at caret 0 or on empty text.
	 */
	public void clear() {
		if (caretPos > 0 && text.length()>0) {
			text = text.substring(0, caretPos - 1)	+ text.substring(caretPos, text.length());
			caretPos--;
			setOffset();
			
			setPasswordTest();
		}
	}
	public void setPoiter() {
		isOpenTextBox = true;
		// Clearing this flag makes updatePointer do nothing until GameCanvas sets it again.
		GameCanvas.isPointerSelect = false;
		doChangeToTextBox();
		
	}
	private static final int MAX_SHOW_CARET_COUNER = 10;
	
	/**
	 * Recomputes offsetX, a non-positive shift that keeps the caret inside the box while leaving
	 * room for the gap, the caret and the mode area.
	 */
	public void setOffset(){
		
		if(inputType == INPUT_TYPE_PASSWORD){
			paintedText = passwordText;
		}else{			
			paintedText = text;
		}
		// The text is scrolled left but its end now leaves free space, so it is pulled back until
		// its end sits near the right edge.
		if (offsetX < 0
				&& (offsetX + mFont.tahoma_8b_brown.getWidth(paintedText)) < width
						- TEXT_GAP_X - CARET_WIDTH - 12
						- typingModeAreaWidth) {
			offsetX = width - 10
					- typingModeAreaWidth
					- mFont.tahoma_8b_brown.getWidth(paintedText);
		}
		
		// The caret has gone past the left edge, so the text is scrolled until the caret sits 40
		// pixels in from the left.
		if (offsetX
				+ mFont.tahoma_7_white.getWidth(paintedText.substring(0,
						caretPos)) <= 0) {
			offsetX = -mFont.tahoma_8b_brown
					.getWidth(paintedText.substring(0, caretPos));
			offsetX += 40;
		} else {
			// The caret is near the right edge, so it is placed 18 pixels plus the mode area width
			// in from the right.
			if ((offsetX + mFont.tahoma_8b_brown.getWidth(paintedText
					.substring(0, caretPos))) >= (width - TEXT_GAP_X
					- CARET_WIDTH - 7
					- typingModeAreaWidth)) {
				offsetX = width - 10
						- typingModeAreaWidth
						- mFont.tahoma_8b_brown.getWidth(paintedText
								.substring(0, caretPos)) - 8;
			}
		}
		
		// Never shifts right, so the text start never moves past its left gap.
		if (offsetX > 0) {
			offsetX = 0;
		}
	}

	public void keyHold(int key) {

	}

	/**
	 * Reports every key as handled without changing the field.
	 */
	public boolean keyPressed(int key) {
		
		return true;
	}

	public void pointerRelease(int xM, int yM) {
		
	}

	/**
	 * Draws the frame, the text or placeholder and the caret, clipped to the box, then restores
	 * the full-screen clip and the caller's translation.
	 */
	public void paint(mGraphics mg) {
		boolean isFocus = isFocused();
		mFont f = mFont.tahoma_7_black;
		int ypass=0;
		if(inputType == INPUT_TYPE_PASSWORD){
			paintedText = passwordText;
			// Asterisks sit high in the font, so masked text is drawn 3 pixels lower.
			ypass=3;
		}else{			
			paintedText = text;
		}
		int xLine = 0;		

		mg.setColor(0xffc09860);
		// Frame counter per field that drives the caret blink.
		timeFocus++;
		if (isFocus) {			
			int le = paintedText.length();
			if (le > 0 && caretPos > 0) {
				// The caret x is the pixel width of the text before the caret in the drawing font.
				xLine = mFont.tahoma_7_black.getWidth(paintedText.substring(0,
						caretPos));
			}
		}
		byte valueFocus = 0;
		// Frame style 1 marks an unfocused field on non-touch devices; touch devices always use
		// style 0.
		if (!GameCanvas.isTouch && !isFocus)
			valueFocus = 1;
		AvMain.paintRect(mg, x, y, width, height + 2, (byte) 0,
				valueFocus);
		// Clips to the interior, 2 pixels in from the frame, so scrolled text cannot spill over
		// it.
		mg.setClip(x+2, y+2, width - 4, height-3);
		// Saved in logical units so that translate can restore them after resetTrans.
		int xg = mg.getTranslateX();
		int yg = mg.getTranslateY();
		mg.translate(-xCamText, 0);
		if(paintedText.length() == 0){
			ypass = 0;
			// The placeholder always draws without the password drop and in the white font.
			paintedText = strnull;
			f = mFont.tahoma_7_white;
			
		}
		
		f.drawString(mg,
				paintedText,
				x + 4, y + height / 2 - 5+ypass,
				0);
		// Values 13 to 15 of each 16 frames show the caret, so it is visible 3 frames in 16 and
		// hidden while a dialog or menu is open.
		if (isFocus && timeFocus % 16 > 12 && (!GameCanvas.isDialogOrMenuShow())) {
			mg.setColor(0x000000);
			mg.fillRect(x+3 + xLine, y+height / 2 - 7, 1, 14);
		}
		mg.setClip(0, 0, GameCanvas.w, GameCanvas.h);
		GameCanvas.resetTrans(mg);
		mg.translate(xg, yg);
	}
	
	/**
	 * Same drawing as paint, but with no clip and no restore, so mg keeps the -xCamText
	 * translation when this returns.
	 */
	public void paintNew(mGraphics mg) {
		boolean isFocus = isFocused();
		mFont f = mFont.tahoma_7_black;
		int ypass=0;
		if(inputType == INPUT_TYPE_PASSWORD){
			paintedText = passwordText;
			ypass=3;
		}else{			
			paintedText = text;
		}
		int xLine = 0;		

		mg.setColor(0xffc09860);
		timeFocus++;
		if (isFocus) {			
			int le = paintedText.length();
			if (le > 0 && caretPos > 0) {
				xLine = mFont.tahoma_7_black.getWidth(paintedText.substring(0,
						caretPos));
			}
		}
		byte valueFocus = 0;
		if (!GameCanvas.isTouch && !isFocus)
			valueFocus = 1;
		AvMain.paintRect(mg, x, y, width, height + 2, (byte) 0,
				valueFocus);
		mg.translate(-xCamText, 0);
		if(paintedText.length() == 0){
			ypass = 0;
			paintedText = strnull;
			f = mFont.tahoma_7_white;
			
		}
		
		f.drawString(mg,
		paintedText,
		x + 4, y + height / 2 - 5+ypass,
		0);
		if (isFocus && timeFocus % 16 > 12 && (!GameCanvas.isDialogOrMenuShow())) {
			mg.setColor(0x000000);
			mg.fillRect(x+3 + xLine, y+height / 2 - 7, 1, 14);
		}

	}
	
	/**
	 * Same as paint, with the interior clip optional; the clip is still reset to the full screen
	 * at the end either way.
	 */
	public void paint(mGraphics mg,boolean isSetClip) {
		boolean isFocus = isFocused();
		mFont f = mFont.tahoma_7_black;
		int ypass=0;
		if(inputType == INPUT_TYPE_PASSWORD){
			paintedText = passwordText;
			ypass=3;
		}else{			
			paintedText = text;
		}
		int xLine = 0;		

		mg.setColor(0xffc09860);
		timeFocus++;
		if (isFocus) {			
			int le = paintedText.length();
			if (le > 0 && caretPos > 0) {
				xLine = mFont.tahoma_7_black.getWidth(paintedText.substring(0,
						caretPos));
			}
		}
		byte valueFocus = 0;
		if (!GameCanvas.isTouch && !isFocus)
			valueFocus = 1;
		AvMain.paintRect(mg, x, y, width, height + 2, (byte) 0,
				valueFocus);
		if(isSetClip)
			mg.setClip(x+2, y+2, width - 4, height-3);
		int xg = mg.getTranslateX();
		int yg = mg.getTranslateY();
		mg.translate(-xCamText, 0);
		if(paintedText.length() == 0){
			ypass = 0;
			paintedText = strnull;
			f = mFont.tahoma_7_white;
		}
		f.drawString(mg,
				paintedText,
				x + 4, y + height / 2 - 5+ypass,
				0);
		if (isFocus && timeFocus % 16 > 12 && (!GameCanvas.isDialogOrMenuShow())) {
			mg.setColor(0x000000);
			mg.fillRect(x+3 + xLine, y+height / 2 - 7, 1, 14);
		}
		mg.setClip(0, 0, GameCanvas.w, GameCanvas.h);
		GameCanvas.resetTrans(mg);
		mg.translate(xg, yg);
	}
	int timeFocus = 0;

	public boolean isFocused() {
		return isFocus;
	}
	
	/**
	 * Builds one '*' per character. With keyInActiveState > 0, text "abc" and caret 2, the result
	 * is "*b*", showing the character just typed.
	 */
	private void setPasswordTest(){
		
		if(inputType == INPUT_TYPE_PASSWORD){
			passwordText = "";
			for (int i = 0; i < text.length(); i++) {
				passwordText += "*";
			}
			if(keyInActiveState>0 && caretPos>0){			
				passwordText = passwordText.substring(0,caretPos-1)+text.charAt(caretPos-1)+passwordText.substring(caretPos,passwordText.length());
			}
			
		}else return;
	}
	public boolean isFocus = false;
	/**
	 * When unfocused the scroll is 0. Otherwise the caret is estimated at 5 pixels per character:
	 * width 120 and caret 30 give -60+150+4 = 94, capped at text width - width + 8, then floored
	 * at 0, so short text never scrolls.
	 */
	public void update() {
		String str = "";
		if (!isFocused()) {
			xCamText = 0;
		}else{
			
			if(inputType == INPUT_TYPE_PASSWORD)
				str = passwordText;
			else str = text;
			xCamText =  -width/2 + (caretPos * 5) + 4;
			int max = mFont.tahoma_8b_black.getWidth(str)-width+8;
			if(xCamText>max) xCamText = max;
			if(xCamText<0) xCamText=0;		
			
		}
	}
	boolean isposition = false;
	int yt = 0;
	int tempTime = -1;

	/**
	 * Acts only on a pointer selection while no menu is shown; the overload takes the container's
	 * vertical scroll.
	 */
	public void updatePointer() {
		if (GameCanvas.isPointerSelect && !GameCanvas.menu.isShowMenu)	setTextBox(0);
	}
	public void updatePointer(int yCam) {
		if (GameCanvas.isPointerSelect && !GameCanvas.menu.isShowMenu)
			setTextBox(yCam);
	}

	/*
	 * set click to TextBox
	 */
	int xCamText = 0;
	/**
	 * yCam shifts the hit test to match a scrolled container. A hit focuses the field and opens
	 * the edit widget; a miss unfocuses it.
	 */
	public void setTextBox(int yCam) {
		if (GameCanvas.isPoint(x, y - yCam, width, height)) {
			if (GameCanvas.currentDialog != null && !isFocus)
				isFocus = true;
			doChangeToTextBox();
		} else {
			isFocus = false;
			// Pulls the edited string back into text before the widget is removed and ended.
			if(editText!=null){
				setText(editText.getString());
				((GameMidlet)MotherCanvas.CanvasAct).removeEditText();
				editText.end();
				editText = null;
			}if (isChangeFocus)
				isFocus = false;
		}
	}
	
	public String getText() {
		return text;
	}
	/**
	 * Null input is ignored. The caret moves to the end, the mask and offset are rebuilt, and an
	 * empty string also clears any live edit widget.
	 */
	public void setText(String text) {
		if(text!=null){
			this.text = text;
			paintedText = text;
			setPasswordTest();
			caretPos=text.length();
			setOffset();
			if(text.length()==0 && editText!=null) editText.clear();
		}
	}
	public void insertText(String text) {
		// Inserts at the caret and moves the caret past the inserted string, so "ad" with caret 1
		// and "bc" gives "abcd" with caret 3.
		this.text = this.text.substring(0, caretPos) + text+this.text.substring(caretPos);
		setPasswordTest();
		caretPos += text.length();
		setOffset();
	}
	public myEditText editText;
	/**
	 * Focuses the field and builds a new native edit widget on each call, sized and placed in
	 * physical pixels. It copies the text, input type, limit, ID and close-key flag into the
	 * widget.
	 */
	public void doChangeToTextBox(){
		if(editText!=null){
			editText=null;
		}
		isFocus = true;
		String str = getText();
		if(str==null) str="";
		editText =  new myEditText(MotherCanvas.Context,width*mGraphics.zoomLevel,mGraphics.zoomLevel*35);
		editText.setPosition(x*mGraphics.zoomLevel, y*mGraphics.zoomLevel);
		editText.setText(str);
		editText.setmyInputType(inputType);
		editText.setMaxTextInput(maxTextLenght);
		editText.setVisible(true);
		editText.ID = ID;
		editText.isCloseKey = isCloseKey;
		((GameMidlet)MotherCanvas.CanvasAct).update(1,editText);
		// Moves the caret to the end of the current text and recomputes the offset.
		setText(str);
	}

	public int getMaxTextLenght() {
		return maxTextLenght;
	}

	public void setMaxTextLenght(int maxTextLenght) {
		this.maxTextLenght = maxTextLenght;
	}

	public int getIputType() {
		return inputType;
	}

	public void setIputType(int iputType) {
		inputType = iputType;
	}

	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

}
