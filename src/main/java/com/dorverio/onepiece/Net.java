/*
 * Network hook whose update does nothing.
 */
package com.dorverio.onepiece;

public class Net {

	public static void update() {
	}

}
