/*
 * Wraps a Hashtable keyed by strings and keeps an optional image link alongside it; put replaces
 * any existing value for the key.
 */
package com.dorverio.onepiece;

import java.util.Enumeration;
import java.util.Hashtable;

public class MyHashTable {

	public Hashtable	htb		= new Hashtable();
	public String		linkImage = "";

	public MyHashTable() {
	}
	public MyHashTable(String linkImage) {
		this.linkImage = linkImage;
	}

	public void clear() {
		htb.clear();
	}

	/**
	 * Checks values, not keys.
	 */
	public boolean contains(Object obj) {
		return htb.contains(obj);
	}

	public boolean containsKey(Object obj) {
		return htb.containsKey(obj);
	}

	public Object get(String k) {
		return htb.get(k);
	}

	public int size() {
		return htb.size();
	}

	public void put(String k, Object v) {

		if (htb.containsKey(k)) {
			htb.remove(k);
		}
		htb.put(k, v);
	}

	public void remove(Object k) {
		htb.remove(k);
	}

	public Enumeration keys() {
		return htb.keys();
	}
}
