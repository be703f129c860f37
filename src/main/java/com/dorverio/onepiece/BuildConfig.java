package com.dorverio.onepiece;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
