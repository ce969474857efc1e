/*
 * Robolectric tests that open ShowDetails from a feed list in AndroidRssReader through the Screen
 * calls, then check what the article screen shows and what it stores. Preferences such as cacheOn
 * or soundOn are written before the screen they affect is opened. Asynchronous results are awaited
 * with Screen.waitFor rather than read at once. The tests cover extracted content and neighbour
 * titles, the error page, the image dialog, page-buffer caching and stopping, swipes with sound
 * and animation, long-press actions, zoom, and the menu toggles.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() throws Exception {
		Screen.reset();
		// These are the application's default preferences, the same store from which the
		// assertions read settings back.
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Opens outlet 0 of taiwannewslist and then its category 0, a three-item feed whose articles
	 * at positions 0, 1 and 2 the tests use.
	 */
	private AndroidRssReader engadgetFeed() {
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 0);
		Screen.openCategory(reader, 0);
		return reader;
	}

	@Test
	public void articleShowsExtractedContentDateAndNeighboursAndTheGuideOnce() {
		AndroidRssReader reader = engadgetFeed();
		ShowDetails details = Screen.openArticle(reader, 0);
		// The date is filled in after loading, so the test waits for it before reading the
		// content.
		Screen.waitFor(() -> Screen.text(details, R.id.newsContentPubDate).equals("十二月1日"));
		assertTrue(Screen.content(details).contains("內文1"));
		// The test checks both body text that must be kept and page text that must be dropped.
		assertFalse(Screen.content(details).contains("標籤"));
		// Item 0 shows the last item's title on its left and item 1's title on its right, so
		// neighbours wrap around the three-item feed.
		assertEquals("←第三篇", Screen.text(details, R.id.leftNewsTitle));
		assertEquals("第二篇→", Screen.text(details, R.id.rightNewsTitle));
		// The guide dialog has shown once, and opening a second article must not show it again.
		assertEquals(1, guides());

		ShowDetails again = Screen.openArticle(reader, 1);
		assertEquals("第三篇→", Screen.text(again, R.id.rightNewsTitle));
		assertEquals(1, guides());
	}

	/**
	 * Counts every AlertDialog shown since the test began whose title is the guide's.
	 */
	private static long guides() {
		return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog
				&& "手勢說明".equals(shadowOf((AlertDialog) dialog).getTitle())).count();
	}

	@Test
	public void pageWithoutContentShowsTheConnectionErrorAndOpensTheMenu() {
		// Item 2 yields no content, so the body shows the connection_error string.
		ShowDetails details = Screen.openArticle(engadgetFeed(), 2);
		assertEquals(details.getString(R.string.connection_error), Screen.content(details));
		// The options menu opens only after the failed load, hence the wait.
		Screen.waitFor(() -> shadowOf(details).getOptionsMenu() != null);
	}

	@Test
	public void galleryOutletsOfferTheImageDialog() {
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.taiwannewslist, 2);
		Screen.openCategory(reader, 0);
		ShowDetails details = Screen.openArticle(reader, 0);
		View showImageDialog = details.findViewById(R.id.showImageDialog);
		assertEquals(View.VISIBLE, showImageDialog.getVisibility());
		showImageDialog.performClick();
		// The dialog appears asynchronously, so the test waits for its title.
		Screen.waitFor(() -> "相關圖片".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

		// A page that fails keeps nothing of the article before it.
		details.onFling(touch(150), touch(400), 0, 0);
		// A rightward fling, from x 150 to 400, opens the left neighbour; waiting on its title
		// confirms that the page changed.
		Screen.waitForTitle(details, "缺頁");
		assertEquals(details.getString(R.string.connection_error), Screen.content(details));
		assertEquals("Wed, 16 Dec 2026 06:00:00 +0800", Screen.text(details, R.id.newsContentPubDate));
		assertEquals(View.GONE, details.findViewById(R.id.showImageDialog).getVisibility());
	}

	@Test
	public void sinaPageWithoutArtibodyFallsBackToItsVideoContentInViewAndCache() {
		// With cacheOn false the article is fetched directly; the second half repeats with the
		// cache on, to check that the buffer takes the same video-content fallback.
		preferences.edit().putBoolean("cacheOn", false).commit();
		AndroidRssReader reader = Screen.openOutlet(Screen.startMain(), R.id.chinanewslist, 12);
		Screen.openCategory(reader, 0);
		assertTrue(Screen.content(Screen.openArticle(reader, 0)).contains("视频内容"));

		preferences.edit().putBoolean("cacheOn", true).commit();
		// Back returns to the category list, so reopening the category loads it with cacheOn now
		// true.
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Screen.openCategory(reader, 0);
		// The test waits until the buffer's private processPosition field reads 1 before it reads
		// item 0's cached content.
		Screen.waitFor(() -> AndroidRssReader.GetCurrentPageBuffer() != null
				&& (Integer) ReflectionHelpers.getField(AndroidRssReader.GetCurrentPageBuffer(), "processPosition") == 1);
		assertTrue(AndroidRssReader.GetCurrentPageBuffer().GetNewsContent(0).contains("视频内容"));
	}

	@Test
	public void cachedArticlesOpenWithoutTheNetworkAndBackStopsTheBuffer() {
		AndroidRssReader reader = engadgetFeed();
		// The test waits until item 1 is in the page buffer and then goes offline, so opening the
		// article can succeed only from the buffer.
		Screen.waitFor(() -> AndroidRssReader.GetCurrentPageBuffer().GetNewsContent(1) != null);
		Screen.online(false);
		ShowDetails details = Screen.openArticle(reader, 1);
		assertTrue(Screen.content(details).contains("內文2"));

		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back must set the buffer's private forceStop flag.
		assertTrue((Boolean) ReflectionHelpers.getField(AndroidRssReader.GetCurrentPageBuffer(), "forceStop"));

		// With the cache off and the feed opened again, no page buffer exists.
		preferences.edit().putBoolean("cacheOn", false).commit();
		Screen.online(true);
		reader = engadgetFeed();
		assertNull(AndroidRssReader.GetCurrentPageBuffer());
	}

	@Test
	public void swipesWrapWithSoundAndPageTurnAndLongPressAndZoomWork() {
		// Registers the page_flip sound with ShadowMediaPlayer as 200 ms long with no preparation
		// delay, so the player can prepare and play under Robolectric.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://galdeTia.ChineseNewsOnlineHK/" + R.raw.page_flip),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		preferences.edit().putBoolean("soundOn", true).putBoolean("zoomControlShow", true).commit();
		AndroidRssReader reader = engadgetFeed();
		ShowDetails details = Screen.openArticle(reader, 0);
		// This makes two page turns, each of which may play the flip sound and set the layout
		// animation checked below.
		details.onFling(touch(150), touch(400), 0, 0);
		Screen.waitForTitle(details, "第三篇");
		// A leftward fling, from 400 to 150, opens the right neighbour, which moves from the last
		// item back to the first.
		details.onFling(touch(400), touch(150), 0, 0);
		Screen.waitForTitle(details, "第一篇");
		assertTrue(((android.media.MediaPlayer) ReflectionHelpers.getField(details, "flipSound")).isPlaying());
		assertNotNull(((LinearLayout) details.findViewById(R.id.newsContentLinearLayout)).getLayoutAnimation());

		// A long press opens an action list, and action 1 starts a VIEW intent for the article's
		// link.
		ShadowAlertDialog actions = Screen.dialogAfter(() -> details.onLongPress(touch(200)));
		actions.clickOnItem(1);
		Intent browser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://chinese.engadget.com/a/1.html", browser.getDataString());

		ZoomControls zoom = (ZoomControls) details.findViewById(R.id.zoomControls);
		assertEquals(View.VISIBLE, zoom.getVisibility());
		// Pressing one of the zoom buttons must store webScaleState.
		zoom.getChildAt(1).performClick();
		assertTrue(preferences.contains("webScaleState"));
	}

	/**
	 * A down event at (x, 300); only x varies between calls.
	 */
	private static MotionEvent touch(float x) {
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0);
	}

	@Test
	public void articleMenuItemsChangeTheirSettings() {
		ShowDetails details = Screen.openArticle(engadgetFeed(), 0);
		// The page style changes the stylesheet, whose text colour then appears in the content.
		shadowOf(details).clickMenuItem(ShowDetails.MENU_PAGESTYLE);
		Screen.waitFor(() -> Screen.content(details).contains("color:#eeeeee"));

		// Each toggle flips one preference away from the default that getBoolean is given below:
		// imageOn off, soundOn on, flipPageOn off and gestureOn off.
		shadowOf(details).clickMenuItem(ShowDetails.MENU_IMAGESURF);
		shadowOf(details).clickMenuItem(ShowDetails.MENU_SOUNDSETTING);
		shadowOf(details).clickMenuItem(ShowDetails.MENU_FLIPSETTING);
		shadowOf(details).clickMenuItem(ShowDetails.MENU_GESTURESETTING);
		assertFalse(preferences.getBoolean("imageOn", true));
		assertTrue(preferences.getBoolean("soundOn", false));
		assertFalse(preferences.getBoolean("flipPageOn", true));
		assertFalse(preferences.getBoolean("gestureOn", true));
		// Pressing the gesture item a second time shows the guide dialog.
		assertEquals("手勢說明", Screen.dialogAfter(() -> shadowOf(details).clickMenuItem(ShowDetails.MENU_GESTURESETTING)).getTitle());

		shadowOf(details).clickMenuItem(ShowDetails.MENU_SHARE);
		// Share wraps its intent in a chooser, so the real intent is read from EXTRA_INTENT.
		Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://chinese.engadget.com/a/1.html", share.getStringExtra(Intent.EXTRA_TEXT));

		ShadowAlertDialog view = Screen.dialogAfter(() -> shadowOf(details).clickMenuItem(ShowDetails.MENU_VIEWSETTING));
		// Choosing view item 1 and confirming ends the activity and turns zoomControlShow on.
		view.clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> details.isFinishing());
		assertTrue(preferences.getBoolean("zoomControlShow", false));
	}
}
