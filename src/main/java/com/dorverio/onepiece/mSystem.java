/*
 * Wraps System clock and garbage-collection calls, and builds rectangular 2-D and 3-D arrays of
 * int, String and byte. Each builder chooses, by whether GameMidlet.DEVICE is 2, between a per-row
 * loop and reflective Array.newInstance, and both give the same shape: new_M_Int(3, 4) yields
 * three rows of four zeros.
 */
package com.dorverio.onepiece;

import java.lang.reflect.Array;

public class mSystem {
	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * The body is empty, so calls to outz and outloi have no effect.
	 */
	public static void outz(String mess) {
	}

	public static void outloi(String strlog) {
	}

	public static void my_Gc() {
		System.gc();
	}

	public static void gc() {
		System.gc();
	}

	public static int[][] new_M_Int(int columns, int row) {
		if (GameMidlet.DEVICE == 2) {
			int[][] result = new int[columns][];
			for (int i = 0; i < result.length; ++i) {
				result[i] = new int[row];
			}
			return result;
		} else {
			int[] dimensions = new int[2];
			dimensions[0] = columns;
			dimensions[1] = row;

			// Passing a dimensions array makes Array.newInstance allocate every inner row at once;
			// it returns Object, hence the cast.
			return (int[][]) Array.newInstance(int.class, dimensions);
		}

	}

	public static String[][] new_M_String(int columns, int row) {
		if (GameMidlet.DEVICE == 2) {
			String[][] result = new String[columns][];
			for (int i = 0; i < result.length; ++i) {
				result[i] = new String[row];
			}
			return result;
		} else {
			int[] dimensions = new int[2];
			dimensions[0] = columns;
			dimensions[1] = row;
			return (String[][]) Array.newInstance(String.class, dimensions);
		}

	}

	public static byte[][] new_M_Byte(int columns, int row) {
		if (GameMidlet.DEVICE == 2) {
			byte[][] result = new byte[columns][];
			for (int i = 0; i < result.length; ++i) {
				result[i] = new byte[row];
			}
			return result;
		} else {
			int[] dimensions = new int[2];
			dimensions[0] = columns;
			dimensions[1] = row;
			return (byte[][]) Array.newInstance(byte.class, dimensions);
		}

	}

	public static byte[][][] new_M_Byte(int ha, int columns, int row) {
		if (GameMidlet.DEVICE == 2) {
			byte[][][] result = new byte[ha][][];
			for (int i = 0; i < result.length; ++i) {
				// Each slab reuses the 2-D byte builder.
				result[i] = new_M_Byte(columns, row);
			}
			return result;
		} else {
			int[] dimensions = new int[3];
			dimensions[0] = ha;
			dimensions[1] = columns;
			dimensions[2] = row;
			return (byte[][][]) Array.newInstance(byte.class, dimensions);
		}

	}

}
