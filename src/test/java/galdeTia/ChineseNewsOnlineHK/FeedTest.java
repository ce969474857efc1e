/*
 * Robolectric tests of AndroidRssReader, which lists an outlet's categories and then a category's
 * items. The tests cover navigation and back, decoding of feeds in differing encodings, an
 * unreachable feed, an offline reload, the colour and size menus, the add-bookmark dialog with its
 * star icons, and the ad view's tap, pause and reuse.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@Before
	public void setUp() throws Exception {
		Screen.reset();
	}

	@Test
	public void outletCategoriesThenFeedThenBack() {
		// Outlet 0 of taiwannewslist has two categories; opening one fills the same list with its
		// three items and sets both title views.
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 0);
		assertEquals("Engadget 中文版", ((TextView) reader.findViewById(R.id.myTitle)).getText().toString());
		assertEquals(2, reader.getListAdapter().getCount());

		Screen.openCategory(reader, 0);
		assertEquals("Engadget 最新", ((TextView) reader.findViewById(R.id.feedtitle)).getText().toString());
		assertEquals("Engadget 中文版 : 最新", ((TextView) reader.findViewById(R.id.myTitle)).getText().toString());
		assertEquals(3, reader.getListAdapter().getCount());
		assertEquals("第一篇", ((RSSItem) reader.getListAdapter().getItem(0)).getTitle());

		// The first back returns from the items to the categories and is consumed; the second back
		// finishes the activity.
		assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("最新", reader.getListAdapter().getItem(0));
		assertTrue(!reader.isFinishing());
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(reader.isFinishing());
	}

	@Test
	public void feedsDecodeByOutletCodeAndEngadgetFallsBack() {
		LunchList main = Screen.startMain();
		// Titles are compared as decoded characters, so a wrong charset for either outlet fails
		// here.
		AndroidRssReader big5 = Screen.openOutlet(main, R.id.taiwannewslist, 14);
		Screen.openCategory(big5, 0);
		assertEquals("臺灣颱風消息", ((RSSItem) big5.getListAdapter().getItem(0)).getTitle());
		AndroidRssReader detected = Screen.openOutlet(main, R.id.chinanewslist, 3);
		Screen.openCategory(detected, 0);
		assertEquals("腾讯新闻要闻", Screen.text(detected, R.id.feedtitle));

		AndroidRssReader engadget = Screen.openOutlet(main, R.id.taiwannewslist, 0);
		// Category 1 of outlet 0 yields a different feed, with two items.
		Screen.openCategory(engadget, 1);
		assertEquals("Engadget 備援", ((TextView) engadget.findViewById(R.id.feedtitle)).getText().toString());
		assertEquals(2, engadget.getListAdapter().getCount());
	}

	@Test
	public void unreachableFeedLeavesEmptyListAndOpensMenuWithReload() {
		// Outlet 1's feed cannot be loaded: no adapter is set, and the options menu opens with a
		// reload item.
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 1);
		Screen.openCategory(reader, 0);
		Screen.waitFor(() -> shadowOf(reader).getOptionsMenu() != null);
		assertNull(reader.getListAdapter());
		assertNotNull(shadowOf(reader).getOptionsMenu().findItem(AndroidRssReader.MENU_RELOAD));
	}

	@Test
	public void rowsOnScreenStayReadableWhileAReloadClearsTheFeed() throws InterruptedException {
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 0);
		Screen.openCategory(reader, 0);
		// The reload fails offline; the loop below waits up to 1000 × 20 ms = 20 s for
		// GetMyRssFeed() to become null.
		Screen.online(false);
		shadowOf(reader).clickMenuItem(AndroidRssReader.MENU_RELOAD);
		for (int i = 0; i < 1000 && AndroidRssReader.GetMyRssFeed() != null; i++)
			Thread.sleep(20);
		// The adapter on screen must still render row 0 from its own items after the shared feed
		// is gone.
		View row = reader.getListAdapter().getView(0, null, reader.getListView());
		assertEquals("第一篇", ((TextView) row.findViewById(R.id.listtitle)).getText().toString());
	}

	@Test
	public void colourAndSizeMenusRestyleTheCategoryOnScreen() {
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 0);
		Screen.openCategory(reader, 1);
		ShadowAlertDialog dialog = Screen.dialogAfter(() -> shadowOf(reader).clickMenuItem(AndroidRssReader.MENU_COLOR));
		// Colour item 3 reloads the category into a new adapter whose row titles use the black
		// colour resource.
		reloaded(reader, () -> dialog.clickOnItem(3));
		assertEquals("Engadget 備援", ((TextView) reader.findViewById(R.id.feedtitle)).getText().toString());
		View row = reader.getListAdapter().getView(0, null, reader.getListView());
		assertEquals(reader.getResources().getColor(R.color.black), ((TextView) row.findViewById(R.id.listtitle)).getCurrentTextColor());

		ShadowAlertDialog size = Screen.dialogAfter(() -> shadowOf(reader).clickMenuItem(AndroidRssReader.MENU_SIZE));
		reloaded(reader, () -> size.clickOnItem(1));
		row = reader.getListAdapter().getView(0, null, reader.getListView());
		// Size item 1 hides the pubdate view in each row.
		assertEquals(View.GONE, row.findViewById(R.id.listpubdate).getVisibility());
		assertEquals("Engadget 備援", ((TextView) reader.findViewById(R.id.feedtitle)).getText().toString());
		// Neither reload may set Screen.networkOnMainThread, and the ads layout must still hold
		// exactly one child.
		assertFalse(Screen.networkOnMainThread);
		assertEquals(1, ((ViewGroup) reader.findViewById(R.id.adslayout)).getChildCount());
	}

	/** Runs a menu choice and waits until the list on screen is replaced by the reloaded one. */
	private static void reloaded(AndroidRssReader reader, Runnable choice) {
		// The adapters are compared by identity, so a reload that builds a new adapter ends the
		// wait even if the rows match.
		ListAdapter before = reader.getListAdapter();
		choice.run();
		Screen.waitFor(() -> reader.getListAdapter() != before);
	}

	@Test
	public void addBookmarkDialogAddsAndRemovesAndStarsFollow() {
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 0);
		ShadowAlertDialog dialog = Screen.dialogAfter(() -> shadowOf(reader).clickMenuItem(AndroidRssReader.MENU_ADDBOOKMARK));
		// Item 1 adds the second category as bookmark 0, with its name and feed URL, and only that
		// row's star lights up.
		dialog.clickOnItem(1);
		assertEquals("Engadget 中文版 : 手機", MyBookmark.GetSelectedBookmarkName(0));
		assertEquals("http://chinese.engadget.com/rss/mobile.xml", MyBookmark.GetSelectedBookmarkUrl(0));
		assertEquals(R.drawable.star_disable, star(reader, 0));
		assertEquals(R.drawable.star, star(reader, 1));

		// Clicking the same item again removes the bookmark, and the star returns to disabled.
		dialog.clickOnItem(1);
		assertEquals(0, MyBookmark.GetBookmarkSize());
		assertEquals(R.drawable.star_disable, star(reader, 1));
	}

	private static int star(AndroidRssReader reader, int position) {
		View row = reader.getListAdapter().getView(position, null, reader.getListView());
		// The star is identified by the drawable resource it was created from.
		return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void adTapIsRecordedHidesTheAdOnPauseAndNoAdIsMadeAgain() {
		LunchList main = Screen.startMain();
		((ListView) main.findViewById(R.id.taiwannewslist)).performItemClick(null, 0, 0);
		ActivityController<AndroidRssReader> controller = Robolectric.buildActivity(AndroidRssReader.class, shadowOf(main).getNextStartedActivity()).setup();
		ViewGroup ads = (ViewGroup) controller.get().findViewById(R.id.adslayout);
		View ad = ads.getChildAt(0);
		// A down and up at (5, 5) count as a tap on the ad and set adsClicked.
		ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("adsClicked", false));
		controller.pause();
		assertEquals(View.GONE, ad.getVisibility());

		AndroidRssReader again = Screen.openOutlet(main, R.id.taiwannewslist, 0);
		// Once adsClicked is set, a newly opened reader adds no ad view.
		assertEquals(0, ((ViewGroup) again.findViewById(R.id.adslayout)).getChildCount());
	}
}
