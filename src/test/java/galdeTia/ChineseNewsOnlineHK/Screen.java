package galdeTia.ChineseNewsOnlineHK;

import android.os.Looper;
import android.widget.TabHost;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Helpers that let the app's threads and tasks run and read what a view shows. */
class Screen {

	/** Runs the main looper until the condition holds; the app's threads and tasks post there. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The tabs added to a tab host; under Robolectric its shadow keeps them. */
	static List<TabHost.TabSpec> tabs(TabHost tabHost) {
		return ReflectionHelpers.getField(shadowOf(tabHost), "tabSpecs");
	}
}
