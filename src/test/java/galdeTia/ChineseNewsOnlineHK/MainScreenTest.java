/*
 * Robolectric tests of the main LunchList screen. They cover its six tabs and outlet lists, the
 * progress spinner and the one-time changelog, the default tab and language settings, the
 * animation and cache toggles, the QR code dialog, and the feedback and rating intents.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() throws Exception {
		Screen.reset();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Joins each tab's indicator label with single spaces and trims the last one, so all six
	 * labels compare as one string.
	 */
	private static String tabLabels(LunchList main) {
		StringBuilder labels = new StringBuilder();
		for (android.widget.TabHost.TabSpec tab : Screen.tabs(main.getTabHost()))
			labels.append(shadowOf(tab).getIndicatorLabel()).append(' ');
		return labels.toString().trim();
	}

	@Test
	public void mainScreenOpensWithSixTabsOutletsSpinnerAndTheChangelogOnce() {
		LunchList main = Screen.startMain();
		assertEquals("台灣 港澳 星馬 中國 海外 書籤", tabLabels(main));
		assertEquals(23, ((ListView) main.findViewById(R.id.taiwannewslist)).getCount());
		assertEquals(4, ((ListView) main.findViewById(R.id.overseanewslist)).getCount());
		// The first dialog shown is the progress spinner, and the latest is the changelog.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		ShadowAlertDialog changelog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("更新記錄", changelog.getTitle());

		// The changelog's neutral button starts the market page for this package asynchronously,
		// hence the wait.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Screen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals("market://details?id=galdeTia.ChineseNewsOnlineHK", shadowOf(main).getNextStartedActivity().getDataString());

		// Every dialog shown during a second start is a progress spinner, so the changelog appears
		// only on the first start.
		int shown = ShadowDialog.getShownDialogs().size();
		Screen.startMain();
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
			assertTrue(dialog instanceof ProgressDialog);
	}

	@Test
	public void defaultTabAndLanguageApplyNowAndAtTheNextStart() {
		LunchList main = Screen.startMain();
		// Picking item 3 switches the tab at once and stores the choice, so the next start opens
		// on that tab too.
		Screen.dialogAfter(() -> shadowOf(main).clickMenuItem(LunchList.MENU_DEFAULTTAB)).clickOnItem(3);
		assertEquals(3, main.getTabHost().getCurrentTab());
		assertEquals(3, Screen.startMain().getTabHost().getCurrentTab());

		// Language item 0 finishes LunchList and starts it again, and the new instance shows
		// English tab labels and dialog titles.
		Screen.dialogAfter(() -> shadowOf(main).clickMenuItem(LunchList.MENU_DEFAULTLANGUAGE)).clickOnItem(0);
		assertTrue(main.isFinishing());
		assertEquals(LunchList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		LunchList english = Screen.startMain();
		assertEquals("Taiwan HK/Macao SG/Malaysia China Oversea Bookmarks", tabLabels(english));
		assertEquals("Default Tab", Screen.dialogAfter(() -> shadowOf(english).clickMenuItem(LunchList.MENU_DEFAULTTAB)).getTitle());
	}

	@Test
	public void toggleSettingsAndDialogs() {
		LunchList main = Screen.startMain();
		// The animation toggle turns on with a toast, and a later start gives the outlet list a
		// layout animation.
		shadowOf(main).clickMenuItem(LunchList.MENU_ANIMATIONSETTING);
		assertEquals(main.getString(R.string.menu_animation_on), ShadowToast.getTextOfLatestToast());
		assertNotNull(((ListView) Screen.startMain().findViewById(R.id.taiwannewslist)).getLayoutAnimation());

		// The first cache press turns cacheOn off without a dialog; the second turns it on and
		// shows the cache notice.
		shadowOf(main).clickMenuItem(LunchList.MENU_TURBOCACHE);
		assertFalse(preferences.getBoolean("cacheOn", true));
		assertEquals(main.getString(R.string.cache_notice),
				Screen.dialogAfter(() -> shadowOf(main).clickMenuItem(LunchList.MENU_TURBOCACHE)).getMessage());
		assertTrue(preferences.getBoolean("cacheOn", false));

		assertEquals(main.getString(R.string.qrcode), Screen.dialogAfter(() -> shadowOf(main).clickMenuItem(LunchList.MENU_QRCODE)).getTitle());
	}

	@Test
	public void feedbackAndRatingIntents() {
		LunchList main = Screen.startMain();
		// Feedback goes through a chooser, so the SEND intent is read from EXTRA_INTENT; rating
		// opens the market page directly.
		shadowOf(main).clickMenuItem(LunchList.MENU_FEEDBACK);
		Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "feedback@newsapp.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		shadowOf(main).clickMenuItem(LunchList.MENU_RATING);
		assertEquals("market://details?id=galdeTia.ChineseNewsOnlineHK", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
