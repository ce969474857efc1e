package galdeTia.ChineseNewsOnlineHK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.NewsSiteServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers that start the app as LunchList does, let its threads and tasks run and read what it shows. */
class Screen {

	/**
	 * Started once and never stopped, so later resets reuse it and its port stays the same for the
	 * JVM's life.
	 */
	private static HttpServer sites;

	/** Set when a URL connection is made on the main thread, which Android refuses. */
	static volatile boolean networkOnMainThread;

	/**
	 * Serves the test's sites (src/test/resources/sites) through the JVM's proxy settings and
	 * empties the bookmark list, which is static and would outlive a test.
	 */
	static void reset() throws IOException {
		// The guard keeps a later reset from starting a second server and from wrapping the
		// selector again, which would chain one wrapper inside another.
		if (sites == null) {
			sites = NewsSiteServer.start(new File("src/test/resources/sites"), 0);
			// The old default is captured first so the wrapper can delegate to it; the JDK's
			// default selector reads http.proxyHost and http.proxyPort on each call, which is how
			// online takes effect at once.
			final ProxySelector proxies = ProxySelector.getDefault();
			ProxySelector.setDefault(new ProxySelector() {
				public List<Proxy> select(URI uri) {
					// select runs for each connection, on the thread that opens it, so comparing
					// with the main looper's thread catches connections opened on the main thread.
					if (Thread.currentThread() == Looper.getMainLooper().getThread())
						networkOnMainThread = true;
					return proxies.select(uri);
				}

				public void connectFailed(URI uri, SocketAddress address, IOException e) {
					proxies.connectFailed(uri, address, e);
				}
			});
		}
		// The flag is static and would otherwise carry a main-thread connection from an earlier
		// test into this one.
		networkOnMainThread = false;
		online(true);
		clearBookmarks();
	}

	static void clearBookmarks() {
		MyBookmark.SetBookmarkNameList(new ArrayList<String>());
		MyBookmark.SetBookmarkUrlList(new ArrayList<String>());
		MyBookmark.SetBookmarkNewsNumberList(new ArrayList<Integer>());
	}

	/** Offline points the proxy at a closed port, so no site answers. */
	static void online(boolean on) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// With port 0 given to start, the real port is known only from the server's address;
		// system properties hold strings, hence the concatenation.
		System.setProperty("http.proxyPort", on ? "" + sites.getAddress().getPort() : "9");
	}

	/** Runs the main looper until the condition holds; the app's threads and tasks post there. */
	static void waitFor(BooleanSupplier condition) {
		// Gives up after 20 seconds of wall time. Each round idles the looper first, so results
		// already posted are delivered before the check, then sleeps 20 ms to let background
		// threads post more.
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

	/** Taps a feed item and waits until ShowDetails shows that item's title. */
	static ShowDetails openArticle(AndroidRssReader reader, int position) {
		reader.getListView().performItemClick(null, position, position);
		ShowDetails details = next(reader, ShowDetails.class);
		// The expected title comes from the reader's own adapter, so the wait ends only when the
		// details screen shows this item and not an earlier one.
		waitForTitle(details, ((RSSItem) reader.getListAdapter().getItem(position)).getTitle());
		return details;
	}

	static void waitForTitle(ShowDetails details, String title) {
		waitFor(() -> title.equals(text(details, R.id.newsContentTitle)));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** What the article view's WebView was last given. */
	static String content(ShowDetails details) {
		// Only data passed through loadDataWithBaseURL is seen here; a page given by loadUrl would
		// not show up.
		return shadowOf((WebView) details.findViewById(R.id.newsContentDescription)).getLastLoadDataWithBaseURL().data;
	}

	/** Runs an action that posts a dialog and waits until that dialog shows. */
	static ShadowAlertDialog dialogAfter(Runnable action) {
		// Taken before the action, so a dialog left over from an earlier step is not mistaken for
		// the new one.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The tabs added to a tab host; under Robolectric its shadow keeps them. */
	static List<TabHost.TabSpec> tabs(TabHost tabHost) {
		// Reads a private field of Robolectric's shadow by reflection, so this depends on the
		// field keeping the name tabSpecs.
		return ReflectionHelpers.getField(shadowOf(tabHost), "tabSpecs");
	}

	static LunchList startMain() {
		LunchList main = Robolectric.buildActivity(LunchList.class).setup().get();
		// Six tabs mark the end of LunchList's start-up, and the outlet lists are filled by then.
		waitFor(() -> tabs(main.getTabHost()).size() == 6);
		return main;
	}

	/** Starts the activity that the given one asked for last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// The shadow hands out each started intent once, so calling this twice for one start gets
		// the following intent instead.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps row position of an outlet list on the main screen and opens its category list. */
	static AndroidRssReader openOutlet(LunchList main, int listId, int position) {
		((ListView) main.findViewById(listId)).performItemClick(null, position, position);
		return next(main, AndroidRssReader.class);
	}

	/** Taps a category and waits until its feed is listed, or the menu opens for a feed that failed. */
	static void openCategory(AndroidRssReader reader, int position) {
		reader.getListView().performItemClick(null, position, position);
		// The reader's private mode field is read by reflection; both a listed feed and a failed
		// one end with it at RSS_LIST_MODE.
		waitFor(() -> ReflectionHelpers.getField(reader, "mode").equals(AndroidRssReader.RSS_LIST_MODE));
	}
}
