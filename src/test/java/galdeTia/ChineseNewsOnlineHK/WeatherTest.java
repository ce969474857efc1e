/*
 * Checks LunchList's weather drawer against the stub sites. Turning weather on from the menu
 * restarts the activity, which then fills the current-conditions and forecast tables from the
 * served readings. Picking another city restarts it again and stores that city. With the proxy
 * offline, the drawer stays hidden and a toast reports the failure. Each test starts from
 * Screen.reset, and the preferences are the app's default SharedPreferences, which the tests both
 * set and check.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() throws Exception {
		Screen.reset();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static String row(TableRow row) {
		StringBuilder text = new StringBuilder();
		// Starts at child 1, skipping child 0, which holds the icon in the current row and the
		// spinner in the header row; every later child is read as a TextView and followed by '|'.
		for (int i = 1; i < row.getChildCount(); i++)
			text.append(((TextView) row.getChildAt(i)).getText()).append('|');
		return text.toString();
	}

	@Test
	public void weatherOnFillsTheDrawerAndAnotherCityRestarts() {
		LunchList main = Screen.startMain();
		// The first start has weather off; the menu tap finishes the activity and asks for a fresh
		// start, which the test plays by building a second LunchList.
		shadowOf(main).clickMenuItem(LunchList.MENU_WEATHER);
		assertTrue(main.isFinishing());
		assertNotNull(shadowOf(main).getNextStartedActivity());

		LunchList weather = Screen.startMain();
		assertEquals(View.VISIBLE, weather.findViewById(R.id.weatherSlidingDrawer).getVisibility());
		TableRow current = (TableRow) ((TableLayout) weather.findViewById(R.id.currentConditionTable)).getChildAt(0);
		assertEquals("台北|25℃|濕度：70%|多雲|", row(current));
		// The icon arrives after the text, so the test waits for the drawable before checking that
		// no connection ran on the main thread.
		Screen.waitFor(() -> ((ImageView) current.getChildAt(0)).getDrawable() != null);
		assertFalse(Screen.networkOnMainThread);
		TableLayout table = (TableLayout) weather.findViewById(R.id.table);
		// Row 0 holds the city spinner and the rows after it hold the forecast days.
		assertEquals(3, table.getChildCount());
		assertEquals("週三|18℃ ~ 24℃|晴|", row((TableRow) table.getChildAt(1)));

		Spinner spinner = (Spinner) ((TableRow) table.getChildAt(0)).getChildAt(0);
		// The city is picked only once the app has stored firstTimeBoot as false.
		Screen.waitFor(() -> !preferences.getBoolean("firstTimeBoot", true));
		spinner.setSelection(21);
		Screen.waitFor(() -> weather.isFinishing());
		// The picked city is saved under defaultLocationName and defaultLocationCoordinate before
		// the activity finishes.
		assertEquals("香港", preferences.getString("defaultLocationName", ""));
		assertEquals("22250000,114166702", preferences.getString("defaultLocationCoordinate", ""));

		// A second menu tap on the same activity turns weather off: the drawer is hidden and
		// weatherOn is stored false.
		shadowOf(weather).clickMenuItem(LunchList.MENU_WEATHER);
		assertEquals(View.GONE, weather.findViewById(R.id.weatherSlidingDrawer).getVisibility());
		assertFalse(preferences.getBoolean("weatherOn", true));
	}

	@Test
	public void failedFetchHidesTheDrawerWithAToast() {
		// commit writes synchronously, so the value is stored before LunchList starts.
		preferences.edit().putBoolean("weatherOn", true).commit();
		Screen.online(false);
		LunchList main = Screen.startMain();
		assertEquals(View.GONE, main.findViewById(R.id.weatherSlidingDrawer).getVisibility());
		assertEquals("Google Weather Loading Fail!", ShadowToast.getTextOfLatestToast());
	}
}
