package com.dorverio.onepiece;

import JavaCode.network.Session_ME;

import android.content.Context;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The native text box laid over a TField while it is edited (TField.doChangeToTextBox makes it).
 * Sizes and positions are device pixels. Done or Enter copies the text into the TField with the
 * same ID and closes the box through GameMidlet.removeEditText(); with isCloseKey false the text
 * is handed over (GameMidlet action 4) and the box stays open.
 */
public class myEditText extends android.widget.EditText {

	/** True while a box is open. */
	public static boolean isVisible = false;
	/** Place and size of the open box. */
	public static int x, y, width, height;

	public int ID;
	public boolean isCloseKey = true;
	private int maxText = 500;
	private int myInputType = TField.INPUT_TYPE_ANY;

	public myEditText(Context context, int w, int h) {
		super(context);
		width = w;
		height = h;
		setSingleLine(true);
		setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		setLayoutParams(new RelativeLayout.LayoutParams(w, h));
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL
						&& event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					submit();
					return true;
				}
				return false;
			}
		});
	}

	public void setPosition(int x, int y) {
		myEditText.x = x;
		myEditText.y = y;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lp.leftMargin = x;
		lp.topMargin = y;
		setLayoutParams(lp);
	}

	/** TField.INPUT_TYPE_ANY, _NUMERIC, _PASSWORD or INPUT_ALPHA_NUMBER_ONLY. */
	public void setmyInputType(int type) {
		myInputType = type;
		if (type == TField.INPUT_TYPE_NUMERIC)
			setInputType(InputType.TYPE_CLASS_NUMBER);
		else if (type == TField.INPUT_TYPE_PASSWORD)
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		else if (type == TField.INPUT_ALPHA_NUMBER_ONLY)
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		else
			setInputType(InputType.TYPE_CLASS_TEXT);
		setFilters();
	}

	public void setMaxTextInput(int max) {
		maxText = max;
		setFilters();
	}

	// The length limit, and for INPUT_ALPHA_NUMBER_ONLY only the letters TField.setNormal allows.
	private void setFilters() {
		if (myInputType == TField.INPUT_ALPHA_NUMBER_ONLY) {
			setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxText), new InputFilter() {
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
						int dend) {
					StringBuffer sb = new StringBuffer();
					for (int i = start; i < end; i++)
						if (TField.setNormal(source.charAt(i)))
							sb.append(source.charAt(i));
					return sb.length() == end - start ? null : sb.toString();
				}
			} });
		} else {
			setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxText) });
		}
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public String getString() {
		return getText().toString();
	}

	/** The game's thread (TField.setText) may call this: the text is changed on the view's thread. */
	public void clear() {
		if (Looper.myLooper() == Looper.getMainLooper())
			setText("");
		else
			post(new Runnable() {
				public void run() {
					setText("");
				}
			});
	}

	/** Done or Enter: the text goes to the TField, then the box closes (or stays, see isCloseKey). */
	public void submit() {
		TField field = getField();
		if (field != null)
			field.setText(getString());
		if (isCloseKey) {
			end();
			GameMidlet.instance.removeEditText();
		} else {
			GameMidlet.instance.update(4, this);
		}
	}

	/**
	 * However the box goes (Done, a tap above it, Back), what it holds is copied to its field, and
	 * the field lets go of it (else the field's next tap-away would close a box opened since).
	 */
	@Override
	protected void onDetachedFromWindow() {
		synchronized (Session_ME.gI()) {
			TField field = getField();
			if (field != null && field.editText == this) {
				field.setText(getString());
				field.editText = null;
			}
		}
		super.onDetachedFromWindow();
	}

	/** Closes the box: not visible any more, the keyboard hidden. */
	public void end() {
		isVisible = false;
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	// The TField this box edits.
	private TField getField() {
		for (int i = 0; i < GameMidlet.allField.size(); i++) {
			TField f = (TField) GameMidlet.allField.elementAt(i);
			if (f.ID == ID)
				return f;
		}
		return null;
	}
}
