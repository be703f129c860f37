package com.dorverio.onepiece;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes into its sandbox, but the game's javax.microedition.lcdui
 * draws on the sandbox's android.graphics: this runner lets the sandbox load that one package. It
 * also gives each test a sandbox of its own (see Config.equals).
 */
public class LcduiRunner extends RobolectricTestRunner {
	public LcduiRunner(Class<?> c) throws InitializationError {
		super(c);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new Config(new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)));
	}

	static class Config extends InstrumentationConfiguration {
		Config(InstrumentationConfiguration.Builder b) {
			super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
					b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
					b.classesToNotInstrumentRegex);
		}

		// Each start of the game is a new process on a device (GameMidlet.onDestroy kills it), so its
		// static state starts fresh: every test gets a sandbox of its own.
		@Override
		public boolean equals(Object o) {
			return o == this;
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(this);
		}

		@Override
		public boolean shouldAcquire(String name) {
			return name.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(name);
		}
	}
}
