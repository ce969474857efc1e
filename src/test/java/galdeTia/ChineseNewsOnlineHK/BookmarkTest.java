/*
 * Robolectric tests of the bookmark tab in LunchList. Bookmarks are added from a feed's menu,
 * opened, moved by long press, renamed and deleted, and must survive a restart that empties the
 * static MyBookmark lists before the activity is built again. A second test checks that the
 * gesture guide shows on first start when the bookmark tab is the default.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	@Before
	public void setUp() throws Exception {
		Screen.reset();
	}

	private static void okAndWait() {
		// Presses OK on the newest dialog, then calls waitFor once with a condition that is
		// already true before the caller asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.waitFor(() -> true);
	}

	/** Starts the app again, as a new process would: the static list is emptied and read back. */
	private static ActivityController<LunchList> restart(ActivityController<LunchList> running) {
		// The old activity goes down fully before the lists are cleared, so whatever it saves on
		// the way down is what the new activity reads.
		running.pause().stop().destroy();
		Screen.clearBookmarks();
		ActivityController<LunchList> controller = Robolectric.buildActivity(LunchList.class).setup();
		// Six tabs mean that the main screen has finished building.
		Screen.waitFor(() -> Screen.tabs(controller.get().getTabHost()).size() == 6);
		return controller;
	}

	/** Holds a finger on the first row past the long-press time, then lifts it. */
	private static void longPress(ListView list) {
		// The list is measured and laid out at 320 by 400 so that it has child rows to touch.
		list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 400);
		// Half the first row's height puts the touch on position 0.
		float y = list.getChildAt(0).getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
		// Idling the main looper for a full second passes the long-press timeout, so the long
		// click fires before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
	}

	@Test
	public void bookmarksOpenMoveRenameDeleteAndPersist() {
		ActivityController<LunchList> controller = Robolectric.buildActivity(LunchList.class).setup();
		LunchList main = controller.get();
		Screen.waitFor(() -> Screen.tabs(main.getTabHost()).size() == 6);
		AndroidRssReader reader = Screen.openOutlet(main, R.id.taiwannewslist, 0);
		ShadowAlertDialog add = Screen.dialogAfter(() -> shadowOf(reader).clickMenuItem(AndroidRssReader.MENU_ADDBOOKMARK));
		// Items 0 and 1 of the add dialog bookmark two categories, in that order.
		add.clickOnItem(0);
		add.clickOnItem(1);
		// A pause and resume lets the bookmark list show both entries.
		controller.pause().resume();
		ListView bookmarks = (ListView) main.findViewById(R.id.mybookmark);
		assertEquals(2, bookmarks.getCount());

		// Opening bookmark 0 starts AndroidRssReader on its stored three-item feed.
		bookmarks.performItemClick(null, 0, 0);
		AndroidRssReader feed = Screen.next(main, AndroidRssReader.class);
		Screen.waitFor(() -> feed.getListAdapter() != null);
		assertEquals("Engadget 中文版 : 最新", Screen.text(feed, R.id.myTitle));
		assertEquals(3, feed.getListAdapter().getCount());

		main.getTabHost().setCurrentTab(5);
		// Action 1 of the long-press dialog moves row 0 down without starting an activity, so the
		// two names swap.
		Screen.dialogAfter(() -> longPress(bookmarks)).clickOnItem(1);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(Arrays.asList("Engadget 中文版 : 手機", "Engadget 中文版 : 最新"), MyBookmark.GetBookmarkNameList());

		main.getTabHost().setCurrentTab(5);
		// Rename item 1 picks the second bookmark, which then receives the new name.
		Screen.dialogAfter(() -> shadowOf(main).clickMenuItem(LunchList.MENU_RENAMEBOOKMARK)).clickOnItem(1);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edittext_inputname)).setText("科技");
		okAndWait();
		assertEquals("科技", MyBookmark.GetSelectedBookmarkName(1));

		// After a restart, the order and the new name are kept, and the URL still sits at the same
		// index as its name.
		controller = restart(controller);
		assertEquals(Arrays.asList("Engadget 中文版 : 手機", "科技"), MyBookmark.GetBookmarkNameList());
		assertEquals("http://chinese.engadget.com/rss/latest.xml", MyBookmark.GetSelectedBookmarkUrl(1));

		LunchList restarted = controller.get();
		restarted.getTabHost().setCurrentTab(5);
		// Checking both rows and confirming deletes every bookmark; the restart that follows shows
		// that the empty list persisted too.
		ShadowAlertDialog delete = Screen.dialogAfter(() -> shadowOf(restarted).clickMenuItem(LunchList.MENU_DELETEBOOKMARK));
		delete.clickOnItem(0);
		delete.clickOnItem(1);
		okAndWait();
		assertEquals(0, MyBookmark.GetBookmarkSize());

		controller = restart(controller);
		assertEquals(0, MyBookmark.GetBookmarkSize());
		// With no bookmarks, the delete menu shows a toast instead of a dialog.
		shadowOf(controller.get()).clickMenuItem(LunchList.MENU_DELETEBOOKMARK);
		assertEquals(controller.get().getString(R.string.no_bookmark), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstStartOnTheBookmarkTabShowsTheGestureGuideOnce() {
		// The bookmark tab is set as the default and a changelog version is marked as viewed
		// before start, and the latest dialog is then expected to be the gesture guide.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("defaultTabNumber", 5).putInt("KEY_CHANGELOG_VERSION_VIEWED", 1).commit();
		LunchList main = Screen.startMain();
		assertEquals(5, main.getTabHost().getCurrentTab());
		Screen.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(main.getString(R.string.gesture_guide), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The first-use flag is cleared once the guide has shown.
		assertTrue(!PreferenceManager.getDefaultSharedPreferences(main).getBoolean("bookmarkFirstTimeUsing", true));
	}
}
