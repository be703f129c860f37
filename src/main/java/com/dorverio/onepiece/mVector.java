/*
 * Wraps a single java.util.Vector under the J2ME Vector method names and passes each call straight
 * through to it.
 */
package com.dorverio.onepiece;

import java.util.Vector;

/**
 * A J2ME Vector: an ordered list of objects, indexed from 0.
 */
public class mVector {

	/**
	 * This is the only state. Nulls, duplicates and indexing follow Vector, so an index out of
	 * range throws Vector's exception, and indexOf and removeElement match the first equal
	 * element.
	 */
	private Vector v = new Vector();

	public mVector() {
	}

	public void addElement(Object o) {
		v.addElement(o);
	}

	public void insertElementAt(Object o, int index) {
		v.insertElementAt(o, index);
	}

	public Object elementAt(int index) {
		return v.elementAt(index);
	}

	public void setElementAt(Object o, int index) {
		v.setElementAt(o, index);
	}

	public int indexOf(Object o) {
		return v.indexOf(o);
	}

	public boolean removeElement(Object o) {
		return v.removeElement(o);
	}

	public void removeElementAt(int index) {
		v.removeElementAt(index);
	}

	public void removeAllElements() {
		v.removeAllElements();
	}

	public int size() {
		return v.size();
	}
}
