/*
 * Runs the app's start screen: a tab host with five regional catalogues of news sources and a
 * bookmark tab, an options menu of toggles kept in the default SharedPreferences, and an optional
 * weather drawer. onCreate queues a locale update, then starts a worker thread that may fetch
 * weather XML and posts to a main-thread handler. That handler loads bookmarks from private files,
 * builds the adapters and tabs, and shows one-time dialogs. A tap on a catalogue row stores a pair
 * of array resource ids in shared fields and starts AndroidRssReader with them, while a tap on a
 * bookmark passes its stored name, URL and news number instead. Bookmarks live in the static
 * MyBookmark lists while the app runs and are written back to three files on pause.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A TabActivity whose six tabs are added in code only once startup data is ready. Several settings
 * (weather on, language, location) take effect by finishing this activity and relaunching the same
 * Intent, not by updating views in place. Tab index 5 is the bookmark tab throughout this class,
 * because it is the sixth tab added.
 */
public class LunchList extends TabActivity {
	/**
	 * Menu item ids. Each value is also passed as the item's order, so the menu lists items in
	 * this numeric order, and onOptionsItemSelected switches on the same values.
	 */
	protected static final int MENU_ANIMATIONSETTING = 0;
	protected static final int MENU_DEFAULTTAB = 1;
	protected static final int MENU_WEATHER = 2;
	protected static final int MENU_DELETEBOOKMARK = 3;
	protected static final int MENU_RENAMEBOOKMARK = 4;
	protected static final int MENU_DEFAULTLANGUAGE = 5;
	protected static final int MENU_TURBOCACHE = 6;
	protected static final int MENU_QRCODE = 7;
	protected static final int MENU_FEEDBACK = 8;
	protected static final int MENU_RATING = 9;

	/**
	 * Values for the "mode" extra handed to AndroidRssReader. The catalogue listeners send
	 * NEWS_Category_MODE and the bookmark listener sends BOOKMARK_RSS_LIST_MODE; this class does
	 * not send the other two.
	 */
	protected static final int NEWS_TITLE_MODE = 0;
	protected static final int NEWS_Category_MODE = 1;
	protected static final int RSS_LIST_MODE = 2;
	protected static final int BOOKMARK_RSS_LIST_MODE = 3;

	/**
	 * Array resource ids for the chosen source's category titles and values. All five catalogue
	 * listeners write these two fields and then copy them into the Bundle straight away, so
	 * between clicks they hold whatever the last click chose; before any click both are 0.
	 */
	private int current_category_list_title_array;
	private int current_category_list_value_array;

	/**
	 * Replaced by every SetSpinnerSetting call and placed into the weather table by SearchWeather,
	 * so SetSpinnerSetting has to run first whenever the drawer is filled.
	 */
	private Spinner locationSpinner;

	/**
	 * Set true by LoadNewsBookmark and never set back to false, so it stays true for the rest of
	 * this activity instance, and every later onPause writes the three bookmark files.
	 */
	private boolean bookmarkLoaded = false;

	/**
	 * Startup runs in three stages. On the main thread it binds the lists, queues the locale
	 * update and resets two flags. A worker thread then fetches weather XML if needed. Last,
	 * lunchPageHandler, back on the main thread, does all the UI work that depends on the locale
	 * and on the bookmark files. The ListView locals are final so that the handler can reach them.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);

		// One preferences object serves the whole startup; the handler and the worker read
		// weatherOn, the stored coordinate and the first-use flags from it.
		final SharedPreferences myPreference = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The six lists are looked up once here. The handler captures them and attaches adapters,
		// animations and listeners to them later.
		final ListView taiwanNewsList = (ListView) findViewById(R.id.taiwannewslist);
		final ListView hkmacaoNewsList = (ListView) findViewById(R.id.hkmacaonewslist);
		final ListView sgmsiaNewsList = (ListView) findViewById(R.id.sgmsianewslist);
		final ListView chinaNewsList = (ListView) findViewById(R.id.chinanewslist);
		final ListView overseaNewsList = (ListView) findViewById(R.id.overseanewslist);
		final ListView mybookmarklist = (ListView) findViewById(R.id.mybookmark);
		// run() is called directly, so no thread starts; it only queues a message to
		// loadLanguageHandler. That message is queued before the worker below posts to
		// lunchPageHandler, so the locale is switched before any tab label or list is built.
		// Strings read earlier in this method, such as the progress text, still use the previous
		// locale.
		new LoadLanguageThread().run();

		// ed is also captured by lunchPageHandler, which commits bookmarkFirstTimeUsing through it
		// after the editor has already been committed once here.
		final SharedPreferences.Editor ed = myPreference.edit();
		final TabHost tabHost = getTabHost();
		// adsClicked is cleared on every launch. firstTimeBoot is set true so that the location
		// spinner's first selection callback after this launch only clears the flag instead of
		// restarting the activity; see the end of SetSpinnerSetting.
		ed.putBoolean("adsClicked", false);
		ed.putBoolean("firstTimeBoot", true);
		ed.commit();

		// Runs on the main thread because it is created there. msg.obj holds the parsed weather
		// XmlHandler only on the SDK_INT > 7 path; when weather is off, or on older API levels,
		// the message is empty and obj is not read.
		Handler lunchPageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Weather
				if (myPreference.getBoolean("weatherOn", false)) {
					// A bottom padding of 40 goes with a visible weather drawer and 0 with a
					// hidden one. onOptionsItemSelected and SearchWeather set the same pair, so
					// the padding and the drawer change together.
					tabHost.setPadding(0, 0, 0, 40);
					((SlidingDrawer) findViewById(R.id.weatherSlidingDrawer))
							.setVisibility(View.VISIBLE);
					// Creates a fresh locationSpinner that SearchWeather then inserts into its
					// table, so this call must come before SearchWeather.
					SetSpinnerSetting();
					// Above API level 7 the XML was fetched on the worker thread and arrives in
					// msg.obj. Otherwise GetXmlHandler runs here, on the main thread, with the
					// stored coordinate or the default string, which is the same as spinner
					// position 1's coordinate. A null handler from a failed fetch makes
					// SearchWeather hide the drawer and show a toast.
					if (Build.VERSION.SDK_INT > 7)
						SearchWeather(
								myPreference.getString("defaultLocationName",
										getResources().getString(R.string.taipei)),
										(XmlHandler) msg.obj);
					else
						SearchWeather(
								myPreference.getString("defaultLocationName",
										getResources().getString(R.string.taipei)),
										GetXmlHandler(myPreference.getString(
														"defaultLocationCoordinate",
														"25091075,121559834")));
				} else {
					tabHost.setPadding(0, 0, 0, 0);
					((SlidingDrawer) findViewById(R.id.weatherSlidingDrawer))
							.setVisibility(View.GONE);
				}

				// check pref version with package
				try {
					// Shows the changelog once for each installed versionCode. The stored
					// KEY_CHANGELOG_VERSION_VIEWED starts at 0, so a first install with
					// versionCode 5 shows the dialog and stores 5, and the dialog stays hidden
					// until an install with a versionCode above 5.
					PackageInfo packageInfo = getPackageManager()
							.getPackageInfo(getPackageName(), 0);
					int versionCode = packageInfo.versionCode;
					int viewedChangelogVersion = myPreference.getInt(
							"KEY_CHANGELOG_VERSION_VIEWED", 0);
					// show the changelog dialog
					if (viewedChangelogVersion < versionCode) {
						// save new version code
						SharedPreferences.Editor editor = myPreference.edit();
						// The new version is stored before the dialog is built, so the changelog
						// counts as seen whichever button closes it, or if it is never answered.
						editor.putInt("KEY_CHANGELOG_VERSION_VIEWED",
								versionCode);
						editor.commit();

						// show dialog
						View view = LayoutInflater.from(LunchList.this)
								.inflate(R.layout.changelog, null);
						// OK only closes the dialog. The neutral button opens the rating page and
						// the negative button starts a feedback email; these are the same actions
						// as MENU_RATING and MENU_FEEDBACK.
						new AlertDialog.Builder(LunchList.this)
								.setTitle(
										getResources().getString(
												R.string.changelog))
								.setIcon(android.R.drawable.ic_menu_info_details)
								.setView(view)
								.setPositiveButton(
										LunchList.this
												.getResources()
												.getString(R.string.ok), null)
								.setNeutralButton(
										LunchList.this
												.getResources()
												.getString(R.string.rating),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Opens the address in R.string.market_url with a
												// VIEW intent, built the same way as the MENU_RATING
												// case.
												startActivity(new Intent(
														"android.intent.action.VIEW",
														Uri.parse(getResources()
																.getString(
																		R.string.market_url))));
											}
										})
								.setNegativeButton(
										LunchList.this
												.getResources()
												.getString(R.string.feedback),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												Intent emailIntent = new Intent(
														android.content.Intent.ACTION_SEND);
												emailIntent
														.setType("plain/text");
												emailIntent
														.putExtra(
																android.content.Intent.EXTRA_EMAIL,
																new String[] { "feedback@newsapp.example" });
												emailIntent
														.putExtra(
																android.content.Intent.EXTRA_SUBJECT,
																"中文 News Online");
												startActivity(Intent
														.createChooser(
																emailIntent,
																"Send mail..."));
											}
										}).show();
					}
				} catch (Exception e) {
					// the FATAL if can't find package
				}

				// Load Bookmark
				LoadNewsBookmark();

				// By this point LoadNewsBookmark has filled MyBookmark from the saved files, so
				// the bookmark adapter below sees the stored list. Each catalogue adapter takes
				// its region's title array only as its item source and count. Its rows draw logos
				// chosen by position, and those positions must line up with the switch cases in
				// the matching click listener.
				taiwanNewsList
						.setAdapter(new TaiwanNewsCatalogueCustomAdapter(
								LunchList.this,
								R.layout.news_catalogue_row,
								getResources().getStringArray(
										R.array.taiwan_news_title_array)));
				hkmacaoNewsList
						.setAdapter(new HKMacaoNewsCatalogueCustomAdapter(
								LunchList.this,
								R.layout.news_catalogue_row,
								getResources().getStringArray(
										R.array.hkmcao_news_title_array)));
				sgmsiaNewsList
						.setAdapter(new SGMsiaNewsCatalogueCustomAdapter(
								LunchList.this,
								R.layout.news_catalogue_row,
								getResources().getStringArray(
										R.array.sgmsia_news_title_array)));
				chinaNewsList.setAdapter(new ChinaNewsCatalogueCustomAdapter(
						LunchList.this, R.layout.news_catalogue_row,
						getResources().getStringArray(
								R.array.china_news_title_array)));
				overseaNewsList
						.setAdapter(new OverseaNewsCatalogueCustomAdapter(
								LunchList.this,
								R.layout.news_catalogue_row,
								getResources().getStringArray(
										R.array.oversea_news_title_array)));
				// This adapter is backed by GetBookmarkNameList, and its rows read that list again
				// by position. Every bookmark edit in this class installs a new adapter like this
				// one rather than notifying the old one.
				mybookmarklist.setAdapter(new NewsCatagoryCustomAdapter(
						LunchList.this, R.layout.news_catagory_row,
						MyBookmark.GetBookmarkNameList()));

				// Tabs are added in a fixed order, giving indices 0 to 4 for the five regions and
				// 5 for bookmarks. defaultTabNumber, DefaultTabCustomAdapter and every check
				// against 5 rely on this order.
				tabHost.addTab(tabHost
						.newTabSpec("taiwanTag")
						.setIndicator(
								getResources().getString(R.string.taiwan),
								getResources().getDrawable(R.drawable.taiwan))
						.setContent(R.id.taiwannewslist));
				tabHost.addTab(tabHost
						.newTabSpec("hkmacaoTag")
						.setIndicator(
								getResources().getString(R.string.hkmacao),
								getResources().getDrawable(R.drawable.hkmacao))
						.setContent(R.id.hkmacaonewslist));
				tabHost.addTab(tabHost
						.newTabSpec("sgmsiaTag")
						.setIndicator(
								getResources().getString(R.string.sgmsia),
								getResources().getDrawable(R.drawable.sgmsia))
						.setContent(R.id.sgmsianewslist));
				tabHost.addTab(tabHost
						.newTabSpec("chinaTag")
						.setIndicator(
								getResources().getString(R.string.china),
								getResources().getDrawable(R.drawable.china))
						.setContent(R.id.chinanewslist));
				tabHost.addTab(tabHost
						.newTabSpec("overseaTag")
						.setIndicator(
								getResources().getString(R.string.oversea),
								getResources().getDrawable(R.drawable.oversea))
						.setContent(R.id.overseanewslist));
				tabHost.addTab(tabHost
						.newTabSpec("myFavoriteTag")
						.setIndicator(
								getResources().getString(R.string.bookmark),
								getResources().getDrawable(R.drawable.star))
						.setContent(R.id.mybookmark));

				// The layout animation is set only at startup, so toggling menuAnimationOn from
				// the menu takes effect the next time onCreate runs.
				if (myPreference.getBoolean("menuAnimationOn", false)) {
					taiwanNewsList.setLayoutAnimation(AnimationUtils
							.loadLayoutAnimation(LunchList.this,
									R.anim.list_layout_controller));
					hkmacaoNewsList.setLayoutAnimation(AnimationUtils
							.loadLayoutAnimation(LunchList.this,
									R.anim.list_layout_controller));
					sgmsiaNewsList.setLayoutAnimation(AnimationUtils
							.loadLayoutAnimation(LunchList.this,
									R.anim.list_layout_controller));
					chinaNewsList.setLayoutAnimation(AnimationUtils
							.loadLayoutAnimation(LunchList.this,
									R.anim.list_layout_controller));
					overseaNewsList.setLayoutAnimation(AnimationUtils
							.loadLayoutAnimation(LunchList.this,
									R.anim.list_layout_controller));
					mybookmarklist.setLayoutAnimation(AnimationUtils
							.loadLayoutAnimation(LunchList.this,
									R.anim.list_layout_controller));
				}

				// Applied only after all six tabs exist, because TabHost ignores an index that has
				// not been added yet. The stored index is a position from the default-tab dialog
				// and defaults to 0, the first region tab.
				tabHost.setCurrentTab(myPreference.getInt("defaultTabNumber", 0));
				// Listeners are attached only here, after the adapters, so a row tapped before
				// lunchPageHandler runs does nothing.
				taiwanNewsList.setOnItemClickListener(onTaiwanNewsListClick);
				hkmacaoNewsList.setOnItemClickListener(onHKMacaoNewsListClick);
				sgmsiaNewsList.setOnItemClickListener(onSGMsiaNewsListClick);
				chinaNewsList.setOnItemClickListener(onChinaNewsListClick);
				overseaNewsList.setOnItemClickListener(onOverseaNewsListClick);
				mybookmarklist.setOnItemClickListener(onBookmarkListClick);
				mybookmarklist
						.setOnItemLongClickListener(onBookmarkListLongClick);

				// The gesture guide appears once: the first time startup lands on the bookmark tab
				// (index 5). The flag is committed as false before the dialog is queued, so the
				// guide is not shown again even if the dialog never opens.
				if (tabHost.getCurrentTab() == 5
						&& myPreference
								.getBoolean("bookmarkFirstTimeUsing", true)) {
					ed.putBoolean("bookmarkFirstTimeUsing", false);
					ed.commit();

					// Same pattern as the menu dialogs. A short thread posts an empty message, and
					// the dialog is built when the main looper handles that message, after this
					// handler has returned.
					Handler mHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							new AlertDialog.Builder(LunchList.this)
									.setTitle(
											getResources().getString(
													R.string.gesture_guide))
									.setIcon(R.drawable.gesture_on)
									.setView(
											getLayoutInflater()
													.inflate(
															R.layout.bookmark_gesture_guide_dialog,
															null))
									.setPositiveButton(
											getResources().getString(R.string.ok),
											null).show();
						}
					};
					new Thread() {
						public void run() {
							try {
								mHandler.sendMessage(mHandler.obtainMessage());
							} catch (Exception e) {
							}
						}
					}.start();
				}
			}
		};

		// The spinner dialog covers the weather fetch. It can be cancelled, and the worker's
		// finally block dismisses it whether or not the fetch succeeds.
		final ProgressDialog progressDialog = new ProgressDialog(LunchList.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.show();

		// Only the weather fetch runs on this thread. It touches no views and hands everything to
		// lunchPageHandler in one message, sent on each branch.
		new Thread() {
			public void run() {
				try {
					if (myPreference.getBoolean("weatherOn", false)) {
						if (Build.VERSION.SDK_INT > 7) {
							// what is 1 and obj is the parsed XmlHandler, or null if the fetch
							// failed. handleMessage ignores what and only casts obj.
							lunchPageHandler.sendMessage(lunchPageHandler
									.obtainMessage(1,
											GetXmlHandler(myPreference.getString(
															"defaultLocationCoordinate",
															"25091075,121559834"))));
						} else {
							// On older API levels an empty message is sent and the handler fetches
							// the weather itself.
							lunchPageHandler.sendMessage(lunchPageHandler
									.obtainMessage());
						}
					} else {
						lunchPageHandler.sendMessage(lunchPageHandler
								.obtainMessage());
					}
				} catch (Exception e) {
				} finally {
					// Runs right after the message is sent, so the spinner can close before
					// lunchPageHandler has finished building the tabs.
					progressDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * Called before each display of the menu. Clearing and re-adding every item lets the toggle
	 * titles and icons show the current preference values, and lets the two bookmark items appear
	 * only while the bookmark tab is selected.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();

		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"menuAnimationOn", false)) {
			menu.add(Menu.NONE, MENU_ANIMATIONSETTING, MENU_ANIMATIONSETTING,
					"animationSetting")
					.setTitle(
							getResources().getString(R.string.menu_animation_on))
					.setIcon(R.drawable.animation_on);
		} else {
			menu.add(Menu.NONE, MENU_ANIMATIONSETTING, MENU_ANIMATIONSETTING,
					"animationSetting")
					.setTitle(
							getResources()
									.getString(R.string.menu_animation_off))
					.setIcon(R.drawable.animation_off);
		}

		menu.add(Menu.NONE, MENU_DEFAULTTAB, MENU_DEFAULTTAB, "defaultTab")
				.setTitle(getResources().getString(R.string.default_tab))
				.setIcon(R.drawable.default_tab);

		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"weatherOn", false)) {
			menu.add(Menu.NONE, MENU_WEATHER, MENU_WEATHER, "weather")
					.setTitle(getResources().getString(R.string.weather_on))
					.setIcon(R.drawable.weather_on);
		} else {
			menu.add(Menu.NONE, MENU_WEATHER, MENU_WEATHER, "weather")
					.setTitle(getResources().getString(R.string.weather_off))
					.setIcon(R.drawable.weather_off);
		}

		// Delete and rename act only on bookmarks, so they are offered only while tab 5 is
		// current. Their cases in onOptionsItemSelected also check that the list is not empty.
		if (getTabHost().getCurrentTab() == 5) {
			menu.add(Menu.NONE, MENU_DELETEBOOKMARK, MENU_DELETEBOOKMARK,
					"deleteBookmark")
					.setTitle(
							getResources().getString(R.string.delete_bookmark))
					.setIcon(R.drawable.delete_favorite);
			menu.add(Menu.NONE, MENU_RENAMEBOOKMARK, MENU_RENAMEBOOKMARK,
					"renameBookmark")
					.setTitle(
							getResources().getString(R.string.rename_bookmark))
					.setIcon(R.drawable.rename_favorite);
		}

		// Added after the bookmark items. With the bookmark tab current, ids and orders run 0 to 9
		// without gaps; on other tabs 3 and 4 are absent and the rest keep their order.
		menu.add(Menu.NONE, MENU_DEFAULTLANGUAGE, MENU_DEFAULTLANGUAGE, "defaultLanguage")
				.setTitle(getResources().getString(R.string.default_language))
				.setIcon(R.drawable.language);

		// cacheOn defaults to true here and in the MENU_TURBOCACHE case. The two defaults agree,
		// so the label shown and the state that the toggle flips start from the same value.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
				"cacheOn", true)) {
			menu.add(Menu.NONE, MENU_TURBOCACHE, MENU_TURBOCACHE, "turboCache")
					.setTitle(getResources().getString(R.string.cache_on))
					.setIcon(R.drawable.cache_on);
		} else {
			menu.add(Menu.NONE, MENU_TURBOCACHE, MENU_TURBOCACHE, "turboCache")
					.setTitle(getResources().getString(R.string.cache_off))
					.setIcon(R.drawable.cache_off);
		}

		menu.add(Menu.NONE, MENU_QRCODE, MENU_QRCODE, "qrCode")
				.setTitle(getResources().getString(R.string.qrcode))
				.setIcon(R.drawable.qrcode_icon);
		menu.add(Menu.NONE, MENU_FEEDBACK, MENU_FEEDBACK, "reportAuthor")
				.setTitle(getResources().getString(R.string.feedback))
				.setIcon(R.drawable.feedback);
		menu.add(Menu.NONE, MENU_RATING, MENU_RATING, "rating").setTitle(getResources().getString(R.string.rating))
				.setIcon(R.drawable.rating);
		// Returns the base class result, which decides whether the menu is shown.
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Each case either flips a boolean preference and confirms it with a toast, opens a dialog
	 * through the thread-and-handler pattern, or starts another app. Changes go through the single
	 * editor ed, which the dialog callbacks also capture and commit later, after this method has
	 * returned.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Read fresh on every selection. The editor ed is shared by all cases and by every dialog
		// callback created below.
		final SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor ed = myPreference.edit();

		switch (item.getItemId()) {
		case MENU_ANIMATIONSETTING:
			// Flips menuAnimationOn. The lists pick up the change only when onCreate runs again,
			// because the animation is applied only there.
			if (myPreference.getBoolean("menuAnimationOn", false)) {
				ed.putBoolean("menuAnimationOn", false);
				Toast.makeText(
						LunchList.this,
						getResources().getString(R.string.menu_animation_off),
						Toast.LENGTH_SHORT).show();
			} else {
				ed.putBoolean("menuAnimationOn", true);
				Toast.makeText(
						LunchList.this,
						getResources().getString(R.string.menu_animation_on),
						Toast.LENGTH_SHORT).show();
			}
			ed.commit();
			break;
		case MENU_DEFAULTTAB:
			// Created on the main thread inside this callback, so handleMessage runs there. The
			// worker thread only posts an empty message, which delays building the dialog until
			// this menu callback has returned.
			Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					new AlertDialog.Builder(LunchList.this)
							.setTitle(
									getResources().getString(
											R.string.default_tab))
							.setIcon(R.drawable.default_tab)
							.setAdapter(
									new DefaultTabCustomAdapter(LunchList.this,
											R.layout.image_list_dialog,
											getResources().getStringArray(
													R.array.default_tab_array)),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialoginterface,
												int tabNumber) {
											// The dialog's item index is used directly as a tab
											// index, so default_tab_array has to list the tabs in
											// the order onCreate adds them. The choice is saved
											// and applied at once.
											ed.putInt("defaultTabNumber",
													tabNumber);
											ed.commit();
											getTabHost().setCurrentTab(
													tabNumber);
										}
									}).show();
				}
			};
			new Thread() {
				public void run() {
					try {
						mHandler.sendMessage(mHandler.obtainMessage());
					} catch (Exception e) {
					}
				}
			}.start();
			break;
		case MENU_WEATHER:
			// Turning weather off only hides the drawer. Turning it on restarts the activity so
			// that onCreate fetches the weather and fills the drawer, since this case loads no
			// data itself.
			if (myPreference.getBoolean("weatherOn", false)) {
				ed.putBoolean("weatherOn", false);

				getTabHost().setPadding(0, 0, 0, 0);
				((SlidingDrawer) findViewById(R.id.weatherSlidingDrawer))
						.setVisibility(View.GONE);
				Toast.makeText(LunchList.this,
						getResources().getString(R.string.weather_off),
						Toast.LENGTH_SHORT).show();
			} else {
				ed.putBoolean("weatherOn", true);

				getTabHost().setPadding(0, 0, 0, 40);
				((SlidingDrawer) findViewById(R.id.weatherSlidingDrawer))
						.setVisibility(View.VISIBLE);

				// finish() does not end this method. The commit after the if/else still runs on
				// this thread before the new instance's onCreate, which runs on a later pass of
				// the main looper and reads weatherOn.
				final Intent intent = getIntent();
				finish();
				startActivity(intent);

				Toast.makeText(LunchList.this,
						getResources().getString(R.string.weather_on),
						Toast.LENGTH_SHORT).show();
			}
			// One commit covers both branches. In the turn-on branch it runs after finish() and
			// startActivity have only been requested.
			ed.commit();
			break;
		case MENU_DELETEBOOKMARK:
			// The size check keeps the multi-choice dialog from opening on an empty list; with no
			// bookmarks a long toast is shown instead.
			if (MyBookmark.GetBookmarkSize() != 0) {
				final ListView mybookmarklist = (ListView) findViewById(R.id.mybookmark);
				// Collects the names checked in the dialog. Bookmarks are removed only when OK is
				// pressed, and by name, so positions in the dialog do not have to stay valid until
				// then.
				final List<String> selectedBookmark = new ArrayList<String>();

				// As with the other dialogs, it is built on the main thread after this callback
				// returns. The item names and starting checks are read from MyBookmark at that
				// moment.
				Handler mHandler4 = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						new AlertDialog.Builder(LunchList.this)
								.setTitle(
										getResources().getString(
												R.string.delete_bookmark))
								.setIcon(R.drawable.delete_favorite)
								.setMultiChoiceItems(
										MyBookmark
												.GetBookmarkNameListStringArray(),
										MyBookmark.CheckedInfo(),
										new DialogInterface.OnMultiChoiceClickListener() {
											public void onClick(
													DialogInterface dialoginterface,
													int itemNumber,
													boolean checked) {
												// Checking adds the row's name and unchecking
												// removes its first equal entry, so checking and
												// then unchecking the same row leaves the selection
												// as it was.
												if (checked) {
													selectedBookmark
															.add(MyBookmark
																	.GetBookmarkNameListStringArray()[itemNumber]);
												} else {
													selectedBookmark
															.remove(selectedBookmark
																	.indexOf(MyBookmark
																			.GetBookmarkNameListStringArray()[itemNumber]));
												}
											}
										})
								.setPositiveButton(
										getResources().getString(R.string.ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface arg0,
													int arg1) {
												// DeleteBookmark works from the collected names, and
												// the list view then gets a fresh adapter over the
												// updated name list. Cancel drops the selection
												// without any change.
												MyBookmark
														.DeleteBookmark(selectedBookmark);
												mybookmarklist
														.setAdapter(new NewsCatagoryCustomAdapter(
																LunchList.this,
																R.layout.news_catagory_row,
																MyBookmark
																		.GetBookmarkNameList()));
											}
										})
								.setNegativeButton(
										getResources().getString(
												R.string.cancel), null).show();
					}
				};
				new Thread() {
					public void run() {
						try {
							mHandler4.sendMessage(mHandler4.obtainMessage());
						} catch (Exception e) {
						}
					}
				}.start();
			} else {
				Toast.makeText(LunchList.this,
						getResources().getString(R.string.no_bookmark),
						Toast.LENGTH_LONG).show();
			}
			break;
		case MENU_RENAMEBOOKMARK:
			// Same guard as delete: an empty bookmark list gives a toast instead of a dialog.
			if (MyBookmark.GetBookmarkSize() != 0) {
				// Two dialogs in sequence: the first lists the names, and the second edits the one
				// picked.
				Handler mHandler5 = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						new AlertDialog.Builder(LunchList.this)
								.setTitle(
										getResources().getString(
												R.string.rename_bookmark))
								.setIcon(R.drawable.rename_favorite)
								.setItems(
										MyBookmark.GetBookmarkNameListStringArray(),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													final int which) {
												// The edit box is filled with the current name at
												// position which. which is final so the inner OK
												// listener can pass it to ChangeBookmarkName after
												// this callback has returned.
												final View view = LayoutInflater
														.from(LunchList.this)
														.inflate(
																R.layout.edit_text,
																null);
												final EditText inputname = (EditText) view
														.findViewById(R.id.edittext_inputname);
												inputname
														.setText(
																MyBookmark
																		.GetBookmarkNameList()
																		.get(which),
																TextView.BufferType.EDITABLE);
												new AlertDialog.Builder(
														LunchList.this)
														.setTitle(
																getResources()
																		.getString(
																				R.string.rename_bookmark))
														.setIcon(
																R.drawable.rename_favorite)
														.setView(view)
														.setPositiveButton(
																getResources()
																		.getString(
																				R.string.ok),
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int unuse) {
																		// The text is passed exactly as typed, so an empty
																		// string or a name equal to another bookmark reaches
																		// MyBookmark unchanged. The list view is then
																		// rebound to the updated names; Cancel changes
																		// nothing.
																		MyBookmark
																				.ChangeBookmarkName(
																						which,
																						inputname
																								.getText()
																								.toString());
																		final ListView mybookmarklist = (ListView) findViewById(R.id.mybookmark);
																		mybookmarklist
																				.setAdapter(new NewsCatagoryCustomAdapter(
																						LunchList.this,
																						R.layout.news_catagory_row,
																						MyBookmark
																								.GetBookmarkNameList()));
																	}
																})
														.setNegativeButton(
																getResources()
																		.getString(
																				R.string.cancel),
																null).show();
											}
										}).show();
					}
				};
				new Thread() {
					public void run() {
						try {
							mHandler5.sendMessage(mHandler5.obtainMessage());
						} catch (Exception e) {
						}
					}
				}.start();
			} else {
				Toast.makeText(LunchList.this,
						getResources().getString(R.string.no_bookmark),
						Toast.LENGTH_LONG).show();
			}
			break;
		case MENU_DEFAULTLANGUAGE:
			Handler mHandler3 = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					new AlertDialog.Builder(LunchList.this)
							.setTitle(
									getResources().getString(
											R.string.default_language))
							.setIcon(R.drawable.language)
							.setAdapter(
									new LanguageCustomAdapter(LunchList.this,
											R.layout.image_list_dialog,
											getResources().getStringArray(
													R.array.default_language_array)),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialoginterface,
												int languageNumber) {
											// languageNumber is the dialog position. 0, 1 and 2
											// select English, simplified Chinese and traditional
											// Chinese in loadLanguageHandler and GetXmlHandler,
											// and any other value falls back to traditional
											// Chinese.
											ed.putInt("languageNumber",
													languageNumber);
											ed.commit();
											// Queues the locale update on the main looper and then
											// restarts, so the new instance builds its views under
											// the new locale. Its own onCreate queues the same
											// update again.
											new LoadLanguageThread().run();
											final Intent intent = getIntent();
											finish();
											startActivity(intent);
										}
									}).show();
				}
			};
			new Thread() {
				public void run() {
					try {
						mHandler3.sendMessage(mHandler3.obtainMessage());
					} catch (Exception e) {
					}
				}
			}.start();
			break;
		case MENU_TURBOCACHE:
			// Turning the cache on also shows a notice dialog; turning it off only shows a toast.
			// Within this class the flag is only stored and shown in the menu.
			if (myPreference.getBoolean("cacheOn", true)) {
				ed.putBoolean("cacheOn", false);
				Toast.makeText(LunchList.this,
						getResources().getString(R.string.cache_off),
						Toast.LENGTH_SHORT).show();
			} else {
				ed.putBoolean("cacheOn", true);
				Toast.makeText(LunchList.this,
						getResources().getString(R.string.cache_on),
						Toast.LENGTH_SHORT).show();

				// Only the turn-on branch queues this notice dialog, using the same
				// thread-and-handler pattern as the other dialogs.
				Handler mHandler2 = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						new AlertDialog.Builder(LunchList.this)
								.setTitle(
										getResources().getString(
												R.string.cache_on))
								.setIcon(R.drawable.cache_on)
								.setMessage(
										getResources().getString(
												R.string.cache_notice))
								.setPositiveButton(
										getResources().getString(R.string.ok),
										null).show();
					}
				};
				new Thread() {
					public void run() {
						try {
							mHandler2.sendMessage(mHandler2.obtainMessage());
						} catch (Exception e) {
						}
					}
				}.start();
			}
			// Committed after the toast and after the notice has been queued; the notice does not
			// read the stored value.
			ed.commit();
			break;
		case MENU_QRCODE:
			// Shows a fixed layout in a dialog that has only an OK button, queued like the other
			// dialogs.
			Handler mHandler6 = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					new AlertDialog.Builder(LunchList.this)
							.setTitle(
									getResources()
											.getString(R.string.qrcode))
							.setIcon(
									getResources().getDrawable(
											R.drawable.qrcode_icon))
							.setView(
									getLayoutInflater().inflate(
											R.layout.qrcode_dialog, null))
							.setPositiveButton(
									getResources().getString(R.string.ok), null)
							.show();
				}
			};
			new Thread() {
				public void run() {
					try {
						mHandler6.sendMessage(mHandler6.obtainMessage());
					} catch (Exception e) {
					}
				}
			}.start();
			break;
		case MENU_FEEDBACK:
			// A send intent typed plain/text, with one recipient and a fixed subject.
			// createChooser lets the user pick the mail app each time, even when one is set as
			// default.
			Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "feedback@newsapp.example" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"中文 News Online");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			break;
		case MENU_RATING:
			// Opens the address in R.string.market_url with a VIEW intent, the same action as the
			// changelog's neutral button.
			startActivity(new Intent("android.intent.action.VIEW",
					Uri.parse(getResources().getString(R.string.market_url))));
			break;
		}
		// super is called after the switch as well, so every handled item also reaches the base
		// implementation, and its return value is what this method returns.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Acts only when the requested orientation is fixed to landscape. It then turns on text
	 * filtering and the layout animation for the taiwannewslist view and queues the locale update
	 * again.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			ListView list = (ListView) findViewById(R.id.taiwannewslist);
			list.setTextFilterEnabled(true);
			list.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this,
					R.anim.list_layout_controller));
			new LoadLanguageThread().run();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Saves bookmarks as three serialized lists (names, URLs, news numbers) that are parallel by
	 * index. Nothing is written before LoadNewsBookmark has run, so a pause during start-up keeps
	 * the saved files; after it an empty list is written too. I/O errors are ignored, and the
	 * pause still completes.
	 */
	protected void onPause() {
		try {
			if (bookmarkLoaded) {
				//name
				FileOutputStream fileOut = openFileOutput(
						"newsbookmarkname2", MODE_PRIVATE);
				ObjectOutputStream nameFileOut = new ObjectOutputStream(
						fileOut);
				// Each list goes to its own file through its own ObjectOutputStream, in the order
				// LoadNewsBookmark reads them back. If one write throws, the files written before
				// it already hold the new data and the later ones keep their old contents.
				nameFileOut.writeObject(MyBookmark.GetBookmarkNameList());
				nameFileOut.close();
				fileOut.close();

				//url
				FileOutputStream fileOut2 = openFileOutput(
						"newsbookmarkurl2", MODE_PRIVATE);
				ObjectOutputStream urlFileOut = new ObjectOutputStream(
						fileOut2);
				urlFileOut.writeObject(MyBookmark.GetBookmarkUrlList());
				urlFileOut.close();
				fileOut2.close();

				//keynumber
				FileOutputStream fileOut3 = openFileOutput(
						"newsbookmarknewsnumber2", MODE_PRIVATE);
				ObjectOutputStream newsnumberFileOut = new ObjectOutputStream(
						fileOut3);
				newsnumberFileOut
				.writeObject(MyBookmark.GetBookmarkNewsNumberList());
				newsnumberFileOut.close();
				fileOut3.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException i) {
		}

		super.onPause();
	}

	/**
	 * Bookmarks added or removed on a category list show when this screen shows again. As after
	 * every other change, the bookmark adapter is rebuilt.
	 */
	protected void onResume() {
		// On the first start this runs before lunchPageHandler has loaded the files, so the list
		// first shows whatever the static MyBookmark lists already hold; the handler installs
		// another adapter after loading.
		super.onResume();
		((ListView) findViewById(R.id.mybookmark))
				.setAdapter(new NewsCatagoryCustomAdapter(LunchList.this,
						R.layout.news_catagory_row, MyBookmark.GetBookmarkNameList()));
	}

	/**
	 * Fills the three MyBookmark lists from the files that onPause writes, reading the name list
	 * first. If the first file is missing, all three lists stay as they were. The flag is set
	 * before any reading, so onPause saves from now on even when nothing was read.
	 */
	private void LoadNewsBookmark() {
		bookmarkLoaded = true;
		try {
			//name
			FileInputStream fileIn = openFileInput("newsbookmarkname2");
			ObjectInputStream nameFileIn = new ObjectInputStream(
					fileIn);
			// The cast checks only at run time that the object is a List; the element type is not
			// checked here.
			MyBookmark.SetBookmarkNameList((List<String>) nameFileIn.readObject());
			nameFileIn.close();
			fileIn.close();

			//url
			FileInputStream fileIn2 = openFileInput("newsbookmarkurl2");
			ObjectInputStream urlFileIn = new ObjectInputStream(fileIn2);
			// URLs and news numbers follow in the order onPause writes them. If a later file is
			// missing or fails to read, the earlier lists have already been replaced and the rest
			// keep their previous contents.
			MyBookmark.SetBookmarkUrlList((List<String>) urlFileIn.readObject());
			urlFileIn.close();
			fileIn2.close();

			//key
			FileInputStream fileIn3 = openFileInput(
					"newsbookmarknewsnumber2");
			ObjectInputStream newsnumberFileIn = new ObjectInputStream(
					fileIn3);
			// The news numbers come back out through GetSelectedBookmarkNewsNumber as the
			// keyNewsPaperSelected extra in onBookmarkListClick.
			MyBookmark
			.SetBookmarkNewsNumberList((List<Integer>) newsnumberFileIn
					.readObject());
			newsnumberFileIn.close();
			fileIn3.close();
		} catch (FileNotFoundException e) {
			// no bookmark file has been saved yet
		} catch (IOException i) {
		} catch (ClassNotFoundException c) {
		}
	}

	/**
	 * Row ids from an ArrayAdapter equal their positions, so ids 0 to 22 each pick one source in
	 * the taiwan list. Each case picks that source's pair of category title and value arrays.
	 */
	private AdapterView.OnItemClickListener onTaiwanNewsListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch ((int) id) {
			case 0:
				current_category_list_title_array = R.array.engadget_category_title_array;
				current_category_list_value_array = R.array.engadget_category_value_array;
				break;
			case 1:
				current_category_list_title_array = R.array.yahoo_category_title_array;
				current_category_list_value_array = R.array.yahoo_category_value_array;
				break;
			case 2:
				current_category_list_title_array = R.array.nextmedia_category_title_array;
				current_category_list_value_array = R.array.nextmedia_category_value_array;
				break;
			case 3:
				current_category_list_title_array = R.array.udn_category_title_array;
				current_category_list_value_array = R.array.udn_category_value_array;
				break;
			case 4:
				current_category_list_title_array = R.array.chinatimes_category_title_array;
				current_category_list_value_array = R.array.chinatimes_category_value_array;
				break;
			case 5:
				current_category_list_title_array = R.array.libertytimes_category_title_array;
				current_category_list_value_array = R.array.libertytimes_category_value_array;
				break;
			case 6:
				current_category_list_title_array = R.array.cnyes_category_title_array;
				current_category_list_value_array = R.array.cnyes_category_value_array;
				break;
			case 7:
				current_category_list_title_array = R.array.pchome_category_title_array;
				current_category_list_value_array = R.array.pchome_category_value_array;
				break;
			case 8:
				current_category_list_title_array = R.array.sina_category_title_array;
				current_category_list_value_array = R.array.sina_category_value_array;
				break;
			case 9:
				current_category_list_title_array = R.array.managertoday_category_title_array;
				current_category_list_value_array = R.array.managertoday_category_value_array;
				break;
			case 10:
				current_category_list_title_array = R.array.bnext_category_title_array;
				current_category_list_value_array = R.array.bnext_category_value_array;
				break;
			case 11:
				current_category_list_title_array = R.array.newtalk_category_title_array;
				current_category_list_value_array = R.array.newtalk_category_value_array;
				break;
			case 12:
				current_category_list_title_array = R.array.yahoostock_category_title_array;
				current_category_list_value_array = R.array.yahoostock_category_value_array;
				break;
			case 13:
				current_category_list_title_array = R.array.yam_category_title_array;
				current_category_list_value_array = R.array.yam_category_value_array;
				break;
			case 14:
				current_category_list_title_array = R.array.nownews_category_title_array;
				current_category_list_value_array = R.array.nownews_category_value_array;
				break;
			case 15:
				current_category_list_title_array = R.array.wealth_category_title_array;
				current_category_list_value_array = R.array.wealth_category_value_array;
				break;
			case 16:
				current_category_list_title_array = R.array.wsj_category_title_array;
				current_category_list_value_array = R.array.wsj_category_value_array;
				break;
			case 17:
				current_category_list_title_array = R.array.ithome_category_title_array;
				current_category_list_value_array = R.array.ithome_category_value_array;
				break;
			case 18:
				current_category_list_title_array = R.array.edn_category_title_array;
				current_category_list_value_array = R.array.edn_category_value_array;
				break;
			case 19:
				current_category_list_title_array = R.array.zdnet_category_title_array;
				current_category_list_value_array = R.array.zdnet_category_value_array;
				break;
			case 20:
				current_category_list_title_array = R.array.epricetw_category_title_array;
				current_category_list_value_array = R.array.epricetw_category_value_array;
				break;
			case 21:
				current_category_list_title_array = R.array.mobile01_category_title_array;
				current_category_list_value_array = R.array.mobile01_category_value_array;
				break;
			case 22:
				current_category_list_title_array = R.array.sogi_category_title_array;
				current_category_list_value_array = R.array.sogi_category_value_array;
				break;
			}

			// The Bundle tells AndroidRssReader to show a category list. It carries the two array
			// ids, the region index, a source number unique across tabs, and the source's title
			// taken from the same array the adapter was built on.
			Intent intent = new Intent(LunchList.this,
					AndroidRssReader.class);
			Bundle bundle = new Bundle();
			bundle.putInt("mode", NEWS_Category_MODE);
			bundle.putInt("title_array", current_category_list_title_array);
			bundle.putInt("value_array", current_category_list_value_array);
			bundle.putInt("regeionValue", 0); // region index
			// Taiwan sources keep their plain row id as the source number (0 to 22). The other
			// tabs add 100 times their region index, so numbers from different tabs never collide
			// while each tab has fewer than 100 rows.
			bundle.putInt("keyNewsPaperSelected", (int) id);
			bundle.putString(
					"newsPaperTitle",
					getResources().getStringArray(
							R.array.taiwan_news_title_array)[(int) id]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Same shape as the taiwan listener, for the hkmacao list with ids 0 to 22 and region index 1.
	 */
	private AdapterView.OnItemClickListener onHKMacaoNewsListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch ((int) id) {
			case 0:
				current_category_list_title_array = R.array.hkyahoo_category_title_array;
				current_category_list_value_array = R.array.hkyahoo_category_value_array;
				break;
			case 1:
				current_category_list_title_array = R.array.epochtimes_category_title_array;
				current_category_list_value_array = R.array.epochtimes_category_value_array;
				break;
			case 2:
				current_category_list_title_array = R.array.businesstimes_category_title_array;
				current_category_list_value_array = R.array.businesstimes_category_value_array;
				break;
			case 3:
				current_category_list_title_array = R.array.sun_category_title_array;
				current_category_list_value_array = R.array.sun_category_value_array;
				break;
			case 4:
				current_category_list_title_array = R.array.orientaldaily_category_title_array;
				current_category_list_value_array = R.array.orientaldaily_category_value_array;
				break;
			case 5:
				current_category_list_title_array = R.array.mpinews_category_title_array;
				current_category_list_value_array = R.array.mpinews_category_value_array;
				break;
			case 6:
				current_category_list_title_array = R.array.hkej_category_title_array;
				current_category_list_value_array = R.array.hkej_category_value_array;
				break;
			case 7:
				current_category_list_title_array = R.array.metrohk_category_title_array;
				current_category_list_value_array = R.array.metrohk_category_value_array;
				break;
			case 8:
				current_category_list_title_array = R.array.macaodaily_category_title_array;
				current_category_list_value_array = R.array.macaodaily_category_value_array;
				break;
			case 9:
				current_category_list_title_array = R.array.mingpao_category_title_array;
				current_category_list_value_array = R.array.mingpao_category_value_array;
				break;
			case 10:
				current_category_list_title_array = R.array.hkmsnsport_category_title_array;
				current_category_list_value_array = R.array.hkmsnsport_category_value_array;
				break;
			case 11:
				current_category_list_title_array = R.array.am730_category_title_array;
				current_category_list_value_array = R.array.am730_category_value_array;
				break;
			case 12:
				current_category_list_title_array = R.array.cnwnc_category_title_array;
				current_category_list_value_array = R.array.cnwnc_category_value_array;
				break;
			case 13:
				current_category_list_title_array = R.array.hknextmedia_category_title_array;
				current_category_list_value_array = R.array.hknextmedia_category_value_array;
				break;
			case 14:
				current_category_list_title_array = R.array.on_category_title_array;
				current_category_list_value_array = R.array.on_category_value_array;
				break;
			case 15:
				current_category_list_title_array = R.array.wenweipo_category_title_array;
				current_category_list_value_array = R.array.wenweipo_category_value_array;
				break;
			case 16:
				current_category_list_title_array = R.array.takungpao_category_title_array;
				current_category_list_value_array = R.array.takungpao_category_value_array;
				break;
			case 17:
				current_category_list_title_array = R.array.dcfever_category_title_array;
				current_category_list_value_array = R.array.dcfever_category_value_array;
				break;
			case 18:
				current_category_list_title_array = R.array.epricehk_category_title_array;
				current_category_list_value_array = R.array.epricehk_category_value_array;
				break;
			case 19:
				current_category_list_title_array = R.array.hotpothk_category_title_array;
				current_category_list_value_array = R.array.hotpothk_category_value_array;
				break;
			case 20:
				current_category_list_title_array = R.array.sharpdaily_category_title_array;
				current_category_list_value_array = R.array.sharpdaily_category_value_array;
				break;
			case 21:
				current_category_list_title_array = R.array.exmoo_category_title_array;
				current_category_list_value_array = R.array.exmoo_category_value_array;
				break;
			case 22:
				current_category_list_title_array = R.array.cnngohk_category_title_array;
				current_category_list_value_array = R.array.cnngohk_category_value_array;
				break;
			}
			Intent intent = new Intent(LunchList.this,
					AndroidRssReader.class);
			Bundle bundle = new Bundle();
			bundle.putInt("mode", NEWS_Category_MODE);
			bundle.putInt("title_array", current_category_list_title_array);
			bundle.putInt("value_array", current_category_list_value_array);
			bundle.putInt("regeionValue", 1); // region index
			// The source number is the row id plus 100. For example, row 3 of this tab is sent as
			// 103, which is outside the taiwan range of 0 to 22.
			bundle.putInt("keyNewsPaperSelected", (int) id + 100);
			bundle.putString(
					"newsPaperTitle",
					getResources().getStringArray(
							R.array.hkmcao_news_title_array)[(int) id]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Same shape for the sgmsia list, with ids 0 to 15 and region index 2.
	 */
	private AdapterView.OnItemClickListener onSGMsiaNewsListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch ((int) id) {
			case 0:
				current_category_list_title_array = R.array.zaobao_category_title_array;
				current_category_list_value_array = R.array.zaobao_category_value_array;
				break;
			case 1:
				current_category_list_title_array = R.array.kwongwah_category_title_array;
				current_category_list_value_array = R.array.kwongwah_category_value_array;
				break;
			case 2:
				current_category_list_title_array = R.array.malaysiakini_category_title_array;
				current_category_list_value_array = R.array.malaysiakini_category_value_array;
				break;
			case 3:
				current_category_list_title_array = R.array.my_orientaldaily_category_title_array;
				current_category_list_value_array = R.array.my_orientaldaily_category_value_array;
				break;
			case 4:
				current_category_list_title_array = R.array.nanyang_category_title_array;
				current_category_list_value_array = R.array.nanyang_category_value_array;
				break;
			case 5:
				current_category_list_title_array = R.array.chinapress_category_title_array;
				current_category_list_value_array = R.array.chinapress_category_value_array;
				break;
			case 6:
				current_category_list_title_array = R.array.seehua_category_title_array;
				current_category_list_value_array = R.array.seehua_category_value_array;
				break;
			case 7:
				current_category_list_title_array = R.array.sinchew_category_title_array;
				current_category_list_value_array = R.array.sinchew_category_value_array;
				break;
			case 8:
				current_category_list_title_array = R.array.ocdn_category_title_array;
				current_category_list_value_array = R.array.ocdn_category_value_array;
				break;
			case 9:
				current_category_list_title_array = R.array.merdekareview_category_title_array;
				current_category_list_value_array = R.array.merdekareview_category_value_array;
				break;
			case 10:
				current_category_list_title_array = R.array.xinmsn_category_title_array;
				current_category_list_value_array = R.array.xinmsn_category_value_array;
				break;
			case 11:
				current_category_list_title_array = R.array.uniteddaily_category_title_array;
				current_category_list_value_array = R.array.uniteddaily_category_value_array;
				break;
			case 12:
				current_category_list_title_array = R.array.intimes_category_title_array;
				current_category_list_value_array = R.array.intimes_category_value_array;
				break;
			case 13:
				current_category_list_title_array = R.array.nanyangshangpo_category_title_array;
				current_category_list_value_array = R.array.nanyangshangpo_category_value_array;
				break;
			case 14:
				current_category_list_title_array = R.array.omy_category_title_array;
				current_category_list_value_array = R.array.omy_category_value_array;
				break;
			case 15:
				current_category_list_title_array = R.array.techdaily_category_title_array;
				current_category_list_value_array = R.array.techdaily_category_value_array;
				break;
			}
			Intent intent = new Intent(LunchList.this,
					AndroidRssReader.class);
			Bundle bundle = new Bundle();
			bundle.putInt("mode", NEWS_Category_MODE);
			bundle.putInt("title_array", current_category_list_title_array);
			bundle.putInt("value_array", current_category_list_value_array);
			bundle.putInt("regeionValue", 2); // region index
			// The row id plus 200; for example, row 15, the last case here, is sent as 215.
			bundle.putInt("keyNewsPaperSelected", (int) id + 200);
			bundle.putString(
					"newsPaperTitle",
					getResources().getStringArray(
							R.array.sgmsia_news_title_array)[(int) id]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Same shape for the china list, with ids 0 to 25 and region index 3.
	 */
	private AdapterView.OnItemClickListener onChinaNewsListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch ((int) id) {
			case 0:
				current_category_list_title_array = R.array.infzm_category_title_array;
				current_category_list_value_array = R.array.infzm_category_value_array;
				break;
			case 1:
				current_category_list_title_array = R.array.ifeng_category_title_array;
				current_category_list_value_array = R.array.ifeng_category_value_array;
				break;
			case 2:
				current_category_list_title_array = R.array.dayoo_category_title_array;
				current_category_list_value_array = R.array.dayoo_category_value_array;
				break;
			case 3:
				current_category_list_title_array = R.array.qq_category_title_array;
				current_category_list_value_array = R.array.qq_category_value_array;
				break;
			case 4:
				current_category_list_title_array = R.array.chinanews_category_title_array;
				current_category_list_value_array = R.array.chinanews_category_value_array;
				break;
			case 5:
				current_category_list_title_array = R.array.ycwb_category_title_array;
				current_category_list_value_array = R.array.ycwb_category_value_array;
				break;
			case 6:
				current_category_list_title_array = R.array.caijing_category_title_array;
				current_category_list_value_array = R.array.caijing_category_value_array;
				break;
			case 7:
				current_category_list_title_array = R.array.news_21cbh_category_title_array;
				current_category_list_value_array = R.array.news_21cbh_category_value_array;
				break;
			case 8:
				current_category_list_title_array = R.array.yeeyan_category_title_array;
				current_category_list_value_array = R.array.yeeyan_category_value_array;
				break;
			case 9:
				current_category_list_title_array = R.array.people_category_title_array;
				current_category_list_value_array = R.array.people_category_value_array;
				break;
			case 10:
				current_category_list_title_array = R.array.news163_category_title_array;
				current_category_list_value_array = R.array.news163_category_value_array;
				break;
			case 11:
				current_category_list_title_array = R.array.naivix_category_title_array;
				current_category_list_value_array = R.array.naivix_category_value_array;
				break;
			case 12:
				current_category_list_title_array = R.array.sina_news_total_category_title_array;
				current_category_list_value_array = R.array.sina_news_total_category_value_array;
				break;
			case 13:
				current_category_list_title_array = R.array.sina_news_sport_category_title_array;
				current_category_list_value_array = R.array.sina_news_sport_category_value_array;
				break;
			case 14:
				current_category_list_title_array = R.array.sina_news_tech_category_title_array;
				current_category_list_value_array = R.array.sina_news_tech_category_value_array;
				break;
			case 15:
				current_category_list_title_array = R.array.sina_news_finance_category_title_array;
				current_category_list_value_array = R.array.sina_news_finance_category_value_array;
				break;
			case 16:
				current_category_list_title_array = R.array.sina_news_military_category_title_array;
				current_category_list_value_array = R.array.sina_news_military_category_value_array;
				break;
			case 17:
				current_category_list_title_array = R.array.sina_news_ladies_category_title_array;
				current_category_list_value_array = R.array.sina_news_ladies_category_value_array;
				break;
			case 18:
				current_category_list_title_array = R.array.sina_news_car_category_title_array;
				current_category_list_value_array = R.array.sina_news_car_category_value_array;
				break;
			case 19:
				current_category_list_title_array = R.array.sina_news_entertainment_category_title_array;
				current_category_list_value_array = R.array.sina_news_entertainment_category_value_array;
				break;
			case 20:
				current_category_list_title_array = R.array.sina_news_book_category_title_array;
				current_category_list_value_array = R.array.sina_news_book_category_value_array;
				break;
			case 21:
				current_category_list_title_array = R.array.sina_news_edu_category_title_array;
				current_category_list_value_array = R.array.sina_news_edu_category_value_array;
				break;
			case 22:
				current_category_list_title_array = R.array.sina_news_house_category_title_array;
				current_category_list_value_array = R.array.sina_news_house_category_value_array;
				break;
			case 23:
				current_category_list_title_array = R.array.sina_news_astro_category_title_array;
				current_category_list_value_array = R.array.sina_news_astro_category_value_array;
				break;
			case 24:
				current_category_list_title_array = R.array.ftchinese_category_title_array;
				current_category_list_value_array = R.array.ftchinese_category_value_array;
				break;
			case 25:
				current_category_list_title_array = R.array.cnngocn_category_title_array;
				current_category_list_value_array = R.array.cnngocn_category_value_array;
				break;
			}
			Intent intent = new Intent(LunchList.this,
					AndroidRssReader.class);
			Bundle bundle = new Bundle();
			bundle.putInt("mode", NEWS_Category_MODE);
			bundle.putInt("title_array", current_category_list_title_array);
			bundle.putInt("value_array", current_category_list_value_array);
			bundle.putInt("regeionValue", 3); // region index
			// The row id plus 300; the last case, 25, is sent as 325.
			bundle.putInt("keyNewsPaperSelected", (int) id + 300);
			bundle.putString(
					"newsPaperTitle",
					getResources().getStringArray(
							R.array.china_news_title_array)[(int) id]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Same shape for the oversea list, with ids 0 to 3.
	 */
	private AdapterView.OnItemClickListener onOverseaNewsListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch ((int) id) {
			case 0:
				current_category_list_title_array = R.array.mingpaovan_category_title_array;
				current_category_list_value_array = R.array.mingpaovan_category_value_array;
				break;
			case 1:
				current_category_list_title_array = R.array.worldjournal_category_title_array;
				current_category_list_value_array = R.array.worldjournal_category_value_array;
				break;
			case 2:
				current_category_list_title_array = R.array.bbcsimplychinese_category_title_array;
				current_category_list_value_array = R.array.bbcsimplychinese_category_value_array;
				break;
			case 3:
				current_category_list_title_array = R.array.udnbkk_category_title_array;
				current_category_list_value_array = R.array.udnbkk_category_value_array;
				break;
			}
			Intent intent = new Intent(LunchList.this,
					AndroidRssReader.class);
			Bundle bundle = new Bundle();
			bundle.putInt("mode", NEWS_Category_MODE);
			bundle.putInt("title_array", current_category_list_title_array);
			bundle.putInt("value_array", current_category_list_value_array);
			// Region index 4, this tab's position; the other listeners send 0 to 3 in tab order.
			bundle.putInt("regeionValue", 4);
			// The row id plus 400, so this tab's four cases are sent as 400 to 403.
			bundle.putInt("keyNewsPaperSelected", (int) id + 400);
			bundle.putString("newsPaperTitle", getResources()
							.getStringArray(R.array.oversea_news_title_array)[(int) id]);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * Opens a bookmark straight as a feed list. The id, equal to the row position, indexes the
	 * three parallel MyBookmark lists, and the saved news number is passed as
	 * keyNewsPaperSelected, the same key the catalogue listeners fill.
	 */
	private AdapterView.OnItemClickListener onBookmarkListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(LunchList.this,
					AndroidRssReader.class);
			Bundle bundle = new Bundle();
			bundle.putInt("mode", BOOKMARK_RSS_LIST_MODE);
			bundle.putString("bookmarkNewsName",
					MyBookmark.GetSelectedBookmarkName((int) id));
			bundle.putString("bookmarkNewsUrl",
					MyBookmark.GetSelectedBookmarkUrl((int) id));
			bundle.putInt("keyNewsPaperSelected",
					MyBookmark.GetSelectedBookmarkNewsNumber((int) id));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	/**
	 * A long press offers moving the bookmark up or down one place. The dialog is queued through a
	 * handler like the menu dialogs, and id is final so the dialog callback can use it after this
	 * method has returned.
	 */
	private AdapterView.OnItemLongClickListener onBookmarkListLongClick = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, final long id) {
			Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					new AlertDialog.Builder(LunchList.this)
							.setTitle(
									getResources()
											.getString(R.string.action))
							.setIcon(R.drawable.action)
							.setAdapter(
									new ChangBookmarkPostionCustomAdapter(
											LunchList.this,
											R.layout.image_list_dialog,
											getResources()
													.getStringArray(
															R.array.bookmark_change_position_array)),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialoginterface,
												int actionNumber) {
											// Position 0 of bookmark_change_position_array means
											// up and any other position means down, matching the
											// icons in ChangBookmarkPostionCustomAdapter.
											if (actionNumber == 0) {
												MyBookmark.MoveToUp((int) id);
											} else {
												MyBookmark.MoveToDown((int) id);
											}
											// Looks the list view up again instead of capturing
											// it, then binds it to the reordered names.
											final ListView mybookmarklist = (ListView) findViewById(R.id.mybookmark);
											mybookmarklist
													.setAdapter(new NewsCatagoryCustomAdapter(
															LunchList.this,
															R.layout.news_catagory_row,
															MyBookmark
																	.GetBookmarkNameList()));
										}
									}).show();
				}
			};
			new Thread() {
				public void run() {
					try {
						mHandler.sendMessage(mHandler.obtainMessage());
					} catch (Exception e) {
					}
				}
			}.start();
			// Consumed, so the press doesn't also open the bookmark.
			return true;
		}
	};

	/**
	 * Adds nothing to the saved state. The default tab comes back from preferences and the
	 * bookmarks from the files when onCreate runs again.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Builds a SAX reader whose content handler collects the weather data, fetches the weather XML
	 * for one coordinate string, and parses it straight from the network stream. Any failure, from
	 * parser setup to network or parse errors, is caught and returns null, which SearchWeather
	 * treats as a failed load. It blocks on the network, so the caller's thread waits until
	 * parsing ends.
	 */
	private XmlHandler GetXmlHandler(final String coordinate) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			XmlHandler xmlHandler = new XmlHandler();
			xr.setContentHandler(xmlHandler);
			URL url;
			String weatherLanguage;

			SharedPreferences myPreference = PreferenceManager
					.getDefaultSharedPreferences(this);
			// Maps languageNumber to the service's language code. 0 gives en-us, 1 gives zh-cn,
			// and 2 (the default) or any other value gives zh-tw, the same choice
			// loadLanguageHandler makes for the locale.
			if (myPreference.getInt("languageNumber", 2) == 0) {
				weatherLanguage = "en-us";
			}  else if (myPreference.getInt("languageNumber", 2) == 1) {
				weatherLanguage = "zh-cn";
			} else if (myPreference.getInt("languageNumber", 2) == 2) {
				weatherLanguage = "zh-tw";
			} else {
				weatherLanguage = "zh-tw";
			}
			// The language code and the coordinate are URL-encoded with the one-argument encoder,
			// which uses the platform default charset. The coordinate follows three empty
			// comma-separated fields, and its own comma is sent as %2C; for example, the default
			// coordinate becomes three commas followed by the first number, %2C, then the second
			// number.
			url = new URL("http://www.google.com/ig/api?hl="
					+ URLEncoder.encode(weatherLanguage)
					+ "&ie=utf-8&oe=utf-8&weather=,,,"
					+ URLEncoder.encode(coordinate));
			// openStream blocks until the connection is made. On the SDK_INT > 7 path this happens
			// on the startup worker thread; otherwise it happens on the main thread inside
			// lunchPageHandler.
			InputStream in = url.openStream();
			// The stream is closed in the finally block whether parsing succeeds or throws; an
			// exception then falls to the outer catch, and null is returned.
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}
			// The handler now holds the parsed current conditions and the forecast list that
			// SearchWeather reads.
			return xmlHandler;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Fills the weather drawer: a current-conditions row with the city label, then a row holding
	 * locationSpinner, then one row for each forecast entry. Any exception, including one from a
	 * null weatherInfo, hides the drawer, removes the padding and shows a short toast; views added
	 * before the failure stay where they are.
	 */
	private void SearchWeather(String city, XmlHandler weatherInfo) {
		try {
			// A null weatherInfo throws here, so a failed fetch goes straight to the catch block
			// with nothing added.
			CurrentConditions currentConditions = weatherInfo
					.getCurrentConditions();
			List<Weather> weatherList = weatherInfo.getWeatherList();

			TableLayout table = (TableLayout) findViewById(R.id.table);
			// Clears the forecast table, so repeated calls do not stack old forecast rows under
			// new ones.
			table.removeAllViews();

			// Without current conditions, neither the current row nor the spinner row is added;
			// forecast rows are still built from the list.
			if (currentConditions != null) {
				TableLayout currentConditionTable = (TableLayout) findViewById(R.id.currentConditionTable);
				TableRow row = new TableRow(this);
				row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				row.setGravity(Gravity.CENTER);

				ImageView currentConditionImage = new ImageView(this);
				// The icon is fetched on its own thread and set later. The row is added at once
				// with an empty image, kept at most 35 pixels high with its aspect ratio kept.
				LoadImageInBackground(currentConditionImage, currentConditions.getImageUrl());
				currentConditionImage.setAdjustViewBounds(true);
				currentConditionImage.setMaxHeight(35);
				row.addView(currentConditionImage);

				TextView location = new TextView(this);
				location.setText(city);
				location.setGravity(Gravity.CENTER);
				location.setTextColor(getResources()
						.getColor(R.color.white));
				row.addView(location);

				TextView temp = new TextView(this);
				// Appends a Celsius sign to whatever value the parser stored; for example, 28
				// becomes 28℃.
				temp.setText(currentConditions.getCurrentTemp() + "℃");
				temp.setGravity(Gravity.CENTER);
				temp.setTextColor(getResources().getColor(
						R.color.hyper_blue));
				row.addView(temp);

				TextView humidity = new TextView(this);
				humidity.setText(currentConditions.getHumidity());
				humidity.setGravity(Gravity.CENTER);
				humidity.setTextColor(getResources().getColor(
						R.color.light_blue));
				row.addView(humidity);

				TextView condition = new TextView(this);
				condition.setText(currentConditions.getCondition());
				condition.setGravity(Gravity.CENTER);
				condition.setTextColor(getResources().getColor(
						R.color.green));
				row.addView(condition);

				currentConditionTable.addView(row);

				TableRow row1 = new TableRow(this);
				row1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				row1.setGravity(Gravity.CENTER);
				// locationSpinner comes from the SetSpinnerSetting call that runs just before this
				// method, and sits in its own centred row above the forecasts.
				row1.addView(locationSpinner);

				table.addView(row1);
			}

			// One row for each forecast entry, in list order: icon, day, temperature range and
			// condition.
			for (Weather weather : weatherList) {
				TableRow row = new TableRow(this);
				row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				row.setGravity(Gravity.CENTER);

				ImageView img = new ImageView(this);
				LoadImageInBackground(img, weather.getImageUrl());
				img.setAdjustViewBounds(true);
				img.setMaxHeight(35);
				row.addView(img);

				TextView day = new TextView(this);
				day.setText(weather.getDay());
				day.setGravity(Gravity.CENTER);
				day.setTextColor(getResources().getColor(
						R.color.white));
				row.addView(day);

				TextView temp = new TextView(this);
				// Shows the range low first, then high; for example, 18 and 25 give 18℃ ~ 25℃.
				temp.setText(weather.getLowTemp() + "℃ ~ "
						+ weather.getHighTemp() + "℃");
				temp.setGravity(Gravity.CENTER);
				temp.setTextColor(getResources().getColor(
						R.color.hyper_blue));
				row.addView(temp);

				TextView condition = new TextView(this);
				condition.setText(weather.getCondition());
				condition.setGravity(Gravity.CENTER);
				condition.setTextColor(getResources().getColor(
						R.color.green));
				row.addView(condition);

				table.addView(row);
			}

			// Applied again on success, so the drawer shows with its padding even if an earlier
			// failure hid it.
			getTabHost().setPadding(0, 0, 0, 40);
			((SlidingDrawer) findViewById(R.id.weatherSlidingDrawer))
					.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// Failure path. The drawer is hidden and the padding removed, the same look as weather
			// being off, while weatherOn stays true, so the next onCreate tries again.
			getTabHost().setPadding(0, 0, 0, 0);
			((SlidingDrawer) findViewById(R.id.weatherSlidingDrawer))
					.setVisibility(View.GONE);
			Toast.makeText(LunchList.this,
					"Google Weather Loading Fail!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Makes a new Spinner over location_array_list and selects the stored location. The default is
	 * position 1, whose name and coordinate are also the defaults onCreate reads. Each selection
	 * stores the position, its localized name and its coordinate string. Every call replaces the
	 * field with a new view, so the spinner that SearchWeather adds to its table has no earlier
	 * parent.
	 */
	private void SetSpinnerSetting() {
		SharedPreferences myPreference = PreferenceManager
				.getDefaultSharedPreferences(LunchList.this);
		final SharedPreferences.Editor ed = myPreference.edit();

		locationSpinner = new Spinner(this);
		locationSpinner.setTag("locationSpinner");
		ArrayAdapter<String> locationSpinnerAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.location_array_list));
		locationSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		locationSpinner.setAdapter(locationSpinnerAdapter);
		locationSpinner.setSelection(myPreference.getInt(
				"defaultLocationNumber", 1));
		locationSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View v,
							int position, long id) {
						// The id equals the position and picks a fixed name resource and
						// coordinate string, so cases 0 to 102 must follow the order of
						// location_array_list. A position without a case stores nothing new but
						// still reaches the restart check below.
						switch ((int) id) {
						case 0:
							// Every case writes the same three keys: the position, read back by
							// setSelection above, then the name and the coordinate, read by the
							// weather code in onCreate.
							ed.putInt("defaultLocationNumber", 0); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jilong)); // name
							ed.putString("defaultLocationCoordinate",
									"25108981,121708145"); // coordinate
							break;
						case 1:
							ed.putInt("defaultLocationNumber", 1); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.taipei)); // name
							ed.putString("defaultLocationCoordinate",
									"25091075,121559834"); // coordinate
							break;
						case 2:
							ed.putInt("defaultLocationNumber", 2); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.taoyuan)); // name
							ed.putString("defaultLocationCoordinate",
									"24937587,121216847"); // coordinate
							break;
						case 3:
							ed.putInt("defaultLocationNumber", 3); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xinzhu)); // name
							ed.putString("defaultLocationCoordinate",
									"24803945,120964687"); // coordinate
							break;
						case 4:
							ed.putInt("defaultLocationNumber", 4); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.yilan)); // name
							ed.putString("defaultLocationCoordinate",
									"24692947,121719546"); // coordinate
							break;
						case 5:
							ed.putInt("defaultLocationNumber", 5); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.miaoli)); // name
							ed.putString("defaultLocationCoordinate",
									"24489269,120941737"); // coordinate
							break;
						case 6:
							ed.putInt("defaultLocationNumber", 6); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.taizhong)); // name
							ed.putString("defaultLocationCoordinate",
									"24150187,120642999"); // coordinate
							break;
						case 7:
							ed.putInt("defaultLocationNumber", 7); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.zhanghua)); // name
							ed.putString("defaultLocationCoordinate",
									"23992974,120481845"); // coordinate
							break;
						case 8:
							ed.putInt("defaultLocationNumber", 8); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nantou)); // name
							ed.putString("defaultLocationCoordinate",
									"23838760,120987632"); // coordinate
							break;
						case 9:
							ed.putInt("defaultLocationNumber", 9); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.hualian)); // name
							ed.putString("defaultLocationCoordinate",
									"23756899,121354163"); // coordinate
							break;
						case 10:
							ed.putInt("defaultLocationNumber", 10); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.yunlin)); // name
							ed.putString("defaultLocationCoordinate",
									"23755852,120389665"); // coordinate
							break;
						case 11:
							ed.putInt("defaultLocationNumber", 11); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jiayi)); // name
							ed.putString("defaultLocationCoordinate",
									"23475449,120447285"); // coordinate
							break;
						case 12:
							ed.putInt("defaultLocationNumber", 12); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.tainan)); // name
							ed.putString("defaultLocationCoordinate",
									"23005897,120182022"); // coordinate
							break;
						case 13:
							ed.putInt("defaultLocationNumber", 13); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.gaoxiong)); // name
							ed.putString("defaultLocationCoordinate",
									"22625108,120308954"); // coordinate
							break;
						case 14:
							ed.putInt("defaultLocationNumber", 14); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.taidong)); // name
							ed.putString("defaultLocationCoordinate",
									"22984612,120987632"); // coordinate
							break;
						case 15:
							ed.putInt("defaultLocationNumber", 15); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.pingdong)); // name
							ed.putString("defaultLocationCoordinate",
									"22549506,120619990"); // coordinate
							break;
						case 16:
							ed.putInt("defaultLocationNumber", 16); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.penghu)); // name
							ed.putString("defaultLocationCoordinate",
									"23565479,119615143"); // coordinate
							break;
						case 17:
							ed.putInt("defaultLocationNumber", 17); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jinmen)); // name
							ed.putString("defaultLocationCoordinate",
									"24454650,118380432"); // coordinate
							break;
						case 18:
							ed.putInt("defaultLocationNumber", 18); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.henchun)); // name
							ed.putString("defaultLocationCoordinate",
									"21977337,120746490"); // coordinate
							break;
						case 19:
							ed.putInt("defaultLocationNumber", 19); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.mazu)); // name
							ed.putString("defaultLocationCoordinate",
									"26158211,119928474"); // coordinate
							break;
						case 20:
							ed.putInt("defaultLocationNumber", 20); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.lanyu)); // name
							ed.putString("defaultLocationCoordinate",
									"22043562,121548418"); // coordinate
							break;
						case 21:
							ed.putInt("defaultLocationNumber", 21); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.hongkong)); // name
							ed.putString("defaultLocationCoordinate",
									"22250000,114166702"); // coordinate
							break;
						case 22:
							ed.putInt("defaultLocationNumber", 22); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.macao)); // name
							ed.putString("defaultLocationCoordinate",
									"22329999,114180000"); // coordinate
							break;
						case 23:
							ed.putInt("defaultLocationNumber", 23); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.singapore)); // name
							ed.putString("defaultLocationCoordinate",
									"1370000,103980003"); // coordinate
							break;
						case 24:
							ed.putInt("defaultLocationNumber", 24); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shandagen)); // name
							ed.putString("defaultLocationCoordinate",
									"5900000,118069999"); // coordinate
							break;
						case 25:
							ed.putInt("defaultLocationNumber", 25); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.taiping)); // name
							ed.putString("defaultLocationCoordinate",
									"6480000,100269996"); // coordinate
							break;
						case 26:
							ed.putInt("defaultLocationNumber", 26); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.douhu)); // name
							ed.putString("defaultLocationCoordinate",
									"4269999,117879997"); // coordinate
							break;
						case 27:
							ed.putInt("defaultLocationNumber", 27); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jiayang)); // name
							ed.putString("defaultLocationCoordinate",
									"6329999,99730003"); // coordinate
							break;
						case 28:
							ed.putInt("defaultLocationNumber", 28); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.gujing)); // name
							ed.putString("defaultLocationCoordinate",
									"1480000,110330001"); // coordinate
							break;
						case 29:
							ed.putInt("defaultLocationNumber", 29); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.mindulu)); // name
							ed.putString("defaultLocationCoordinate",
									"3200000,113029998"); // coordinate
							break;
						case 30:
							ed.putInt("defaultLocationNumber", 30); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.gualadingjianu)); // name
							ed.putString("defaultLocationCoordinate",
									"5380000,103099998"); // coordinate
							break;
						case 31:
							ed.putInt("defaultLocationNumber", 31); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jilongpo)); // name
							ed.putString("defaultLocationCoordinate",
									"3119999,101550003"); // coordinate
							break;
						case 32:
							ed.putInt("defaultLocationNumber", 32); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.aluoshida)); // name
							ed.putString("defaultLocationCoordinate",
									"6199999,100400001"); // coordinate
							break;
						case 33:
							ed.putInt("defaultLocationNumber", 33); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.yibao)); // name
							ed.putString("defaultLocationCoordinate",
									"4570000,101099998"); // coordinate
							break;
						case 34:
							ed.putInt("defaultLocationNumber", 34); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.gedabahalu)); // name
							ed.putString("defaultLocationCoordinate",
									"6170000,102279998"); // coordinate
							break;
						case 35:
							ed.putInt("defaultLocationNumber", 35); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.gedajingnabalu)); // name
							ed.putString("defaultLocationCoordinate",
									"5929999,116050003"); // coordinate
							break;
						case 36:
							ed.putInt("defaultLocationNumber", 36); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.namindao)); // name
							ed.putString("defaultLocationCoordinate",
									"5300000,115250000"); // coordinate
							break;
						case 37:
							ed.putInt("defaultLocationNumber", 37); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.saanan)); // name
							ed.putString("defaultLocationCoordinate",
									"3119999,101550003"); // coordinate
							break;
						case 38:
							ed.putInt("defaultLocationNumber", 38); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.maliujia)); // name
							ed.putString("defaultLocationCoordinate",
									"2269999,102250000"); // coordinate
							break;
						case 39:
							ed.putInt("defaultLocationNumber", 39); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.qiaozhidun)); // name
							ed.putString("defaultLocationCoordinate",
									"5416667,100316667"); // coordinate
							break;
						case 40:
							ed.putInt("defaultLocationNumber", 40); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xinshan)); // name
							ed.putString("defaultLocationCoordinate",
									"1630000,103669998"); // coordinate
							break;
						case 41:
							ed.putInt("defaultLocationNumber", 41); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shizhaoyuan)); // name
							ed.putString("defaultLocationCoordinate",
									"4219999,100699996"); // coordinate
							break;
						case 42:
							ed.putInt("defaultLocationNumber", 42); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.guandan)); // name
							ed.putString("defaultLocationCoordinate",
									"3619999,103220001"); // coordinate
							break;
						case 43:
							ed.putInt("defaultLocationNumber", 43); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.lankawei)); // name
							ed.putString("defaultLocationCoordinate",
									"6329999,99730003"); // coordinate
							break;
						case 44:
							ed.putInt("defaultLocationNumber", 44); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shanghai)); // name
							ed.putString("defaultLocationCoordinate",
									"31399999,121470001"); // coordinate
							break;
						case 45:
							ed.putInt("defaultLocationNumber", 45); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.dalian)); // name
							ed.putString("defaultLocationCoordinate",
									"38900001,121629997"); // coordinate
							break;
						case 46:
							ed.putInt("defaultLocationNumber", 46); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.tianjing)); // name
							ed.putString("defaultLocationCoordinate",
									"39099998,117169998"); // coordinate
							break;
						case 47:
							ed.putInt("defaultLocationNumber", 47); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.taiyuan)); // name
							ed.putString("defaultLocationCoordinate",
									"37779998,112550003"); // coordinate
							break;
						case 48:
							ed.putInt("defaultLocationNumber", 48); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.beijing)); // name
							ed.putString("defaultLocationCoordinate",
									"39930000,116279998"); // coordinate
							break;
						case 49:
							ed.putInt("defaultLocationNumber", 49); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.ganzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"25850000,114949997"); // coordinate
							break;
						case 50:
							ed.putInt("defaultLocationNumber", 50); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shijiazhuang)); // name
							ed.putString("defaultLocationCoordinate",
									"38029998,114419998"); // coordinate
							break;
						case 51:
							ed.putInt("defaultLocationNumber", 51); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.hefei)); // name
							ed.putString("defaultLocationCoordinate",
									"31870000,117230003"); // coordinate
							break;
						case 52:
							ed.putInt("defaultLocationNumber", 52); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.chengdu)); // name
							ed.putString("defaultLocationCoordinate",
									"30670000,104019996"); // coordinate
							break;
						case 53:
							ed.putInt("defaultLocationNumber", 53); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shantou)); // name
							ed.putString("defaultLocationCoordinate",
									"23399999,116680000"); // coordinate
							break;
						case 54:
							ed.putInt("defaultLocationNumber", 54); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xian)); // name
							ed.putString("defaultLocationCoordinate",
									"34299999,108930000"); // coordinate
							break;
						case 55:
							ed.putInt("defaultLocationNumber", 55); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xining)); // name
							ed.putString("defaultLocationCoordinate",
									"36619998,101769996"); // coordinate
							break;
						case 56:
							ed.putInt("defaultLocationNumber", 56); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.handan)); // name
							ed.putString("defaultLocationCoordinate",
									"38029998,114419998"); // coordinate
							break;
						case 57:
							ed.putInt("defaultLocationNumber", 57); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shaoyang)); // name
							ed.putString("defaultLocationCoordinate",
									"27229999,111470001"); // coordinate
							break;
						case 58:
							ed.putInt("defaultLocationNumber", 58); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.zhoukou)); // name
							ed.putString("defaultLocationCoordinate",
									"33000000,114019996"); // coordinate
							break;
						case 59:
							ed.putInt("defaultLocationNumber", 59); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.huhehaote)); // name
							ed.putString("defaultLocationCoordinate",
									"40819999,111680000"); // coordinate
							break;
						case 60:
							ed.putInt("defaultLocationNumber", 60); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.yibing)); // name
							ed.putString("defaultLocationCoordinate",
									"28799999,104599998"); // coordinate
							break;
						case 61:
							ed.putInt("defaultLocationNumber", 61); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.lasa)); // name
							ed.putString("defaultLocationCoordinate",
									"29657589,91132050"); // coordinate
							break;
						case 62:
							ed.putInt("defaultLocationNumber", 62); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.kunming)); // name
							ed.putString("defaultLocationCoordinate",
									"25020000,102680000"); // coordinate
							break;
						case 63:
							ed.putInt("defaultLocationNumber", 63); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.hangzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"30229999,120169998"); // coordinate
							break;
						case 64:
							ed.putInt("defaultLocationNumber", 64); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.wuhan)); // name
							ed.putString("defaultLocationCoordinate",
									"30620000,114129997"); // coordinate
							break;
						case 65:
							ed.putInt("defaultLocationNumber", 65); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.changsha)); // name
							ed.putString("defaultLocationCoordinate",
									"28229999,112870002"); // coordinate
							break;
						case 66:
							ed.putInt("defaultLocationNumber", 66); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.changchun)); // name
							ed.putString("defaultLocationCoordinate",
									"43900001,125220001"); // coordinate
							break;
						case 67:
							ed.putInt("defaultLocationNumber", 67); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.fuyang)); // name
							ed.putString("defaultLocationCoordinate",
									"32930000,115830001"); // coordinate
							break;
						case 68:
							ed.putInt("defaultLocationNumber", 68); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.qingdao)); // name
							ed.putString("defaultLocationCoordinate",
									"36069999,120330001"); // coordinate
							break;
						case 69:
							ed.putInt("defaultLocationNumber", 69); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.baoding)); // name
							ed.putString("defaultLocationCoordinate",
									"38849998,115569999"); // coordinate
							break;
						case 70:
							ed.putInt("defaultLocationNumber", 70); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xingyang)); // name
							ed.putString("defaultLocationCoordinate",
									"32130001,114050003"); // coordinate
							break;
						case 71:
							ed.putInt("defaultLocationNumber", 71); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nanchong)); // name
							ed.putString("defaultLocationCoordinate",
									"30799999,106080001"); // coordinate
							break;
						case 72:
							ed.putInt("defaultLocationNumber", 72); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nanjing)); // name
							ed.putString("defaultLocationCoordinate",
									"32000000,118800003"); // coordinate
							break;
						case 73:
							ed.putInt("defaultLocationNumber", 73); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nanchang)); // name
							ed.putString("defaultLocationCoordinate",
									"28600000,115919998"); // coordinate
							break;
						case 74:
							ed.putInt("defaultLocationNumber", 74); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nantong)); // name
							ed.putString("defaultLocationCoordinate",
									"32000000,118800003"); // coordinate
							break;
						case 75:
							ed.putInt("defaultLocationNumber", 75); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nanyang)); // name
							ed.putString("defaultLocationCoordinate",
									"33029998,112580001"); // coordinate
							break;
						case 76:
							ed.putInt("defaultLocationNumber", 76); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.nanning)); // name
							ed.putString("defaultLocationCoordinate",
									"22819999,108349998"); // coordinate
							break;
						case 77:
							ed.putInt("defaultLocationNumber", 77); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.haerbing)); // name
							ed.putString("defaultLocationCoordinate",
									"45750000,126769996"); // coordinate
							break;
						case 78:
							ed.putInt("defaultLocationNumber", 78); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.chongqing)); // name
							ed.putString("defaultLocationCoordinate",
									"29520000,106480003"); // coordinate
							break;
						case 79:
							ed.putInt("defaultLocationNumber", 79); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.tangshan)); // name
							ed.putString("defaultLocationCoordinate",
									"39669998,118150001"); // coordinate
							break;
						case 80:
							ed.putInt("defaultLocationNumber", 80); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xuzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"34279998,117150001"); // coordinate
							break;
						case 81:
							ed.putInt("defaultLocationNumber", 81); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.haikou)); // name
							ed.putString("defaultLocationCoordinate",
									"20030000,110349998"); // coordinate
							break;
						case 82:
							ed.putInt("defaultLocationNumber", 82); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.wulumuqi)); // name
							ed.putString("defaultLocationCoordinate",
									"43779998,87620002"); // coordinate
							break;
						case 83:
							ed.putInt("defaultLocationNumber", 83); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shangqiu)); // name
							ed.putString("defaultLocationCoordinate",
									"36119998,114370002"); // coordinate
							break;
						case 84:
							ed.putInt("defaultLocationNumber", 84); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shenzhen)); // name
							ed.putString("defaultLocationCoordinate",
									"22549999,114099998"); // coordinate
							break;
						case 85:
							ed.putInt("defaultLocationNumber", 85); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.heze)); // name
							ed.putString("defaultLocationCoordinate",
									"36119998,114370002"); // coordinate
							break;
						case 86:
							ed.putInt("defaultLocationNumber", 86); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.guiyang)); // name
							ed.putString("defaultLocationCoordinate",
									"26579999,106720001"); // coordinate
							break;
						case 87:
							ed.putInt("defaultLocationNumber", 87); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.huanggang)); // name
							ed.putString("defaultLocationCoordinate",
									"30620000,114129997"); // coordinate
							break;
						case 88:
							ed.putInt("defaultLocationNumber", 88); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.xiamen)); // name
							ed.putString("defaultLocationCoordinate",
									"24479999,118080001"); // coordinate
							break;
						case 89:
							ed.putInt("defaultLocationNumber", 89); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.wenzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"30229999,120169998"); // coordinate
							break;
						case 90:
							ed.putInt("defaultLocationNumber", 90); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.fuzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"26079999,119279998"); // coordinate
							break;
						case 91:
							ed.putInt("defaultLocationNumber", 91); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.ningbo)); // name
							ed.putString("defaultLocationCoordinate",
									"30229999,120169998"); // coordinate
							break;
						case 92:
							ed.putInt("defaultLocationNumber", 92); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.guangzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"23129999,113319999"); // coordinate
							break;
						case 93:
							ed.putInt("defaultLocationNumber", 93); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.zhengzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"34720001,113650001"); // coordinate
							break;
						case 94:
							ed.putInt("defaultLocationNumber", 94); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.yingchuan)); // name
							ed.putString("defaultLocationCoordinate",
									"38479999,106220001"); // coordinate
							break;
						case 95:
							ed.putInt("defaultLocationNumber", 95); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.zhumadian)); // name
							ed.putString("defaultLocationCoordinate",
									"33000000,114019996"); // coordinate
							break;
						case 96:
							ed.putInt("defaultLocationNumber", 96); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.hengyang)); // name
							ed.putString("defaultLocationCoordinate",
									"36119998,114370002"); // coordinate
							break;
						case 97:
							ed.putInt("defaultLocationNumber", 97); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jinan)); // name
							ed.putString("defaultLocationCoordinate",
									"36680000,116980003"); // coordinate
							break;
						case 98:
							ed.putInt("defaultLocationNumber", 98); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.jining)); // name
							ed.putString("defaultLocationCoordinate",
									"36680000,116980003"); // coordinate
							break;
						case 99:
							ed.putInt("defaultLocationNumber", 99); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.weifang)); // name
							ed.putString("defaultLocationCoordinate",
									"36700000,119080001"); // coordinate
							break;
						case 100:
							ed.putInt("defaultLocationNumber", 100); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.shenyang)); // name
							ed.putString("defaultLocationCoordinate",
									"41770000,123430000"); // coordinate
							break;
						case 101:
							ed.putInt("defaultLocationNumber", 101); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.lanzhou)); // name
							ed.putString("defaultLocationCoordinate",
									"36040000,103879997"); // coordinate
							break;
						case 102:
							ed.putInt("defaultLocationNumber", 102); // key name
							ed.putString("defaultLocationName", getResources()
									.getString(R.string.yancheng)); // name
							ed.putString("defaultLocationCoordinate",
									"34279998,117150001"); // coordinate
							break;
						}
						// onCreate sets firstTimeBoot to true, so the first callback after a
						// launch only clears the flag and keeps the current view. Any later pick
						// restarts the activity so the weather is fetched for the new place. For
						// example, with position 1 stored, the launch callback writes position 1's
						// values again and clears the flag; choosing 13 afterwards stores 13's
						// values and restarts.
						if (!myPreference.getBoolean("firstTimeBoot", true)) {
							final Intent intent = getIntent();
							finish();
							startActivity(intent);
						} else {
							ed.putBoolean("firstTimeBoot", false);
						}
						// The commit runs in both branches, after finish() in the restart branch,
						// so the new instance reads the new location.
						ed.commit();
					}

					// Nothing is stored when the selection is cleared.
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Fetches an image by appending the given path to the fixed host prefix in the code and
	 * decoding the stream into a Drawable. A malformed URL or any I/O failure returns null. It is
	 * called only from the worker thread in LoadImageInBackground, because it blocks on the
	 * network.
	 */
	private Drawable LoadImage(String url) {
		try {
			InputStream is = (InputStream) new URL("http://www.google.com/"+url).getContent();
			// The second argument is only a source name for the decoder and plays no part in the
			// result.
			Drawable d = Drawable.createFromStream(is, "test");
			is.close();
			return d;
		} catch (MalformedURLException e) {
			return null;
		} catch (IOException e2) {
			return null;
		}
	}

	/**
	 * Weather icons are fetched on a worker thread and set on the UI thread.
	 */
	private void LoadImageInBackground(final ImageView image, final String url) {
		new Thread() {
			public void run() {
				final Drawable d = LoadImage(url);
				// The view may only be changed on the UI thread, hence the hop back. A null
				// Drawable from a failed fetch clears the image, so the row stays without an icon.
				runOnUiThread(new Runnable() {
					public void run() {
						image.setImageDrawable(d);
					}
				});
			}
		}.start();
	}

	/**
	 * Each caller in this class invokes run() directly on the main thread. All it does is post an
	 * empty message, so the locale change itself happens later, when loadLanguageHandler gets its
	 * turn on the looper.
	 */
	public class LoadLanguageThread implements Runnable {
		@Override
		public void run() {
			loadLanguageHandler.sendMessage(loadLanguageHandler
					.obtainMessage());
		}
	}

	/**
	 * Created while the activity is constructed, on the main thread, so the locale update runs
	 * there. It sets the locale in the app's Configuration from languageNumber (default 2,
	 * traditional Chinese) and applies it with updateConfiguration, so later resource lookups
	 * return strings for that locale.
	 */
	private Handler loadLanguageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SharedPreferences myPreference = PreferenceManager
					.getDefaultSharedPreferences(LunchList.this);
			if (myPreference != null) {
				Configuration conf = getResources().getConfiguration();
				// Uses the same 0, 1, 2 mapping as GetXmlHandler's language codes; any value other
				// than 0 or 1 gives traditional Chinese.
				if (myPreference.getInt("languageNumber", 2) == 0) {
					conf.locale = Locale.ENGLISH;
				} else if (myPreference.getInt("languageNumber", 2) == 1) {
					conf.locale = Locale.SIMPLIFIED_CHINESE;
				} else if (myPreference.getInt("languageNumber", 2) == 2) {
					conf.locale = Locale.TRADITIONAL_CHINESE;
				} else {
					conf.locale = Locale.TRADITIONAL_CHINESE;
				}
				// A null DisplayMetrics keeps the current metrics, so only the configuration
				// changes.
				getBaseContext().getResources().updateConfiguration(conf, null);
			}
		}
	};

	/**
	 * Rows for the default-tab dialog. Each row shows its label from default_tab_array and the
	 * icon of the tab at that position; the current default is drawn opaque and the rest are
	 * faded.
	 */
	public class DefaultTabCustomAdapter extends ArrayAdapter<String> {
		/**
		 * Read whenever a row is drawn, so the highlight follows the stored default; the default
		 * of 0 here matches the one onCreate uses.
		 */
		final SharedPreferences myPreference = PreferenceManager
				.getDefaultSharedPreferences(LunchList.this);

		public DefaultTabCustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View row = getLayoutInflater().inflate(R.layout.image_list_dialog,
					parent, false);
			TextView label = (TextView) row
					.findViewById(R.id.adapter_row_name);
			label.setText(getResources().getStringArray(
					R.array.default_tab_array)[position]);

			ImageView icon = (ImageView) row
					.findViewById(R.id.adapter_row_icon);

			// Positions 0 to 4 match the region tabs in the order onCreate adds them; any higher
			// position, in practice 5, gets the bookmark icon.
			if (position == 0) {
				icon.setImageResource(R.drawable.taiwan);
			} else if (position == 1) {
				icon.setImageResource(R.drawable.hkmacao);
			} else if (position == 2) {
				icon.setImageResource(R.drawable.sgmsia);
			} else if (position == 3) {
				icon.setImageResource(R.drawable.china);
			} else if (position == 4) {
				icon.setImageResource(R.drawable.oversea);
			} else {
				icon.setImageResource(R.drawable.my_bookmark);
			}

			// Alpha 255 marks the stored default and 70 fades the others. The label's color list
			// gets the same alpha, so the text and the icon dim together.
			if (myPreference.getInt("defaultTabNumber", 0) == position) {
				icon.setAlpha(255);
				label.setTextColor(label.getTextColors().withAlpha(255));
			} else {
				icon.setAlpha(70);
				label.setTextColor(label.getTextColors().withAlpha(70));
			}
			return row;
		}
	}

	/**
	 * Rows for the move-up/move-down dialog shown on a bookmark long press, with the label from
	 * bookmark_change_position_array and an arrow icon.
	 */
	public class ChangBookmarkPostionCustomAdapter extends ArrayAdapter<String> {
		public ChangBookmarkPostionCustomAdapter(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.image_list_dialog,
					parent, false);
			TextView label = (TextView) row
					.findViewById(R.id.adapter_row_name);
			label.setText(getResources().getStringArray(
					R.array.bookmark_change_position_array)[position]);

			ImageView icon = (ImageView) row
					.findViewById(R.id.adapter_row_icon);

			// Row 0 gets the up icon and any other row the down icon, mirroring the action chosen
			// in onBookmarkListLongClick.
			if (position == 0) {
				icon.setImageResource(R.drawable.up);
			} else {
				icon.setImageResource(R.drawable.down);
			}

			return row;
		}
	}

	/**
	 * Rows for the language dialog. The flag is chosen by comparing the row's label with the en
	 * and zh_cn strings, so the icon follows the label text, while the highlight follows the
	 * stored languageNumber position.
	 */
	public class LanguageCustomAdapter extends ArrayAdapter<String> {
		final SharedPreferences myPreference = PreferenceManager
				.getDefaultSharedPreferences(LunchList.this);

		public LanguageCustomAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, textViewResourceId, objects);
		}

		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.image_list_dialog,
					parent, false);
			TextView label = (TextView) row
					.findViewById(R.id.adapter_row_name);
			label.setText(getResources().getStringArray(
					R.array.default_language_array)[position]);

			ImageView icon = (ImageView) row
					.findViewById(R.id.adapter_row_icon);

			// Both sides come from resources under the current locale. The match works when
			// default_language_array uses the same strings as R.string.en and R.string.zh_cn, and
			// any other label gets the taiwan icon.
			if (getResources().getStringArray(R.array.default_language_array)[position]
					.equals(getResources().getString(R.string.en))) {
				icon.setImageResource(R.drawable.uk);
			} else if (getResources().getStringArray(
					R.array.default_language_array)[position]
					.equals(getResources().getString(R.string.zh_cn))) {
				icon.setImageResource(R.drawable.china);
			} else {
				icon.setImageResource(R.drawable.taiwan);
			}

			// Highlights the row at position languageNumber (default 2), the same index the
			// dialog's click listener saves.
			if (myPreference.getInt("languageNumber", 2) == position) {
				icon.setAlpha(255);
				label.setTextColor(label.getTextColors().withAlpha(255));
			} else {
				icon.setAlpha(70);
				label.setTextColor(label.getTextColors().withAlpha(70));
			}

			return row;
		}
	}

	/**
	 * Rows of the bookmark list. The title is read from MyBookmark's current name list at the row
	 * position, not from the list the adapter was given, and rows alternate between two banner
	 * backgrounds.
	 */
	private class NewsCatagoryCustomAdapter extends ArrayAdapter<String> {
		private NewsCatagoryCustomAdapter(Context context,
				int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Reuses convertView when one is passed in, which is why both the title and the
			// background are set again below on every call.
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.news_catagory_row,
						parent, false);
			}

			TextView listTitle = (TextView) row
					.findViewById(R.id.newsCatagoryRowTitle);
			// Every bookmark change in this class installs a new adapter over GetBookmarkNameList,
			// so the row count comes from that list as it was when the adapter was made.
			listTitle.setText(MyBookmark.GetBookmarkNameList().get(position));

			LinearLayout listRow = (LinearLayout) row
					.findViewById(R.id.newsCatagoryListRow);
			// Even positions get banner1 and odd ones banner2; for example, rows 0, 1 and 2 show
			// banner1, banner2 and banner1.
			if (position % 2 == 0)
				listRow.setBackgroundResource(R.drawable.banner1);
			else
				listRow.setBackgroundResource(R.drawable.banner2);

			return row;
		}
	}

	/**
	 * China catalogue rows show only a logo picked by position. Positions 0 to 25 line up with the
	 * cases in onChinaNewsListClick, and any other position falls back to the nextmedia image.
	 */
	private class ChinaNewsCatalogueCustomAdapter extends ArrayAdapter<String> {
		private ChinaNewsCatalogueCustomAdapter(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(
						R.layout.news_catalogue_row, parent, false);
			}

			ImageView listTitle = (ImageView) row
					.findViewById(R.id.newsCatalogueRowTitle);
			if (position == 0) {
				listTitle.setImageResource(R.drawable.infzm);
			} else if (position == 1) {
				listTitle.setImageResource(R.drawable.ifeng);
			} else if (position == 2) {
				listTitle.setImageResource(R.drawable.dayoo);
			} else if (position == 3) {
				listTitle.setImageResource(R.drawable.qq);
			} else if (position == 4) {
				listTitle.setImageResource(R.drawable.chinanews);
			} else if (position == 5) {
				listTitle.setImageResource(R.drawable.ycwb);
			} else if (position == 6) {
				listTitle.setImageResource(R.drawable.caijing);
			} else if (position == 7) {
				listTitle.setImageResource(R.drawable.news_21cbh);
			} else if (position == 8) {
				listTitle.setImageResource(R.drawable.yeeyan);
			} else if (position == 9) {
				listTitle.setImageResource(R.drawable.people);
			} else if (position == 10) {
				listTitle.setImageResource(R.drawable.news163);
			} else if (position == 11) {
				listTitle.setImageResource(R.drawable.naivix);
			} else if (position == 12) {
				listTitle.setImageResource(R.drawable.sina_news_total);
			} else if (position == 13) {
				listTitle.setImageResource(R.drawable.sina_news_sport);
			} else if (position == 14) {
				listTitle.setImageResource(R.drawable.sina_news_tech);
			} else if (position == 15) {
				listTitle.setImageResource(R.drawable.sina_news_finance);
			} else if (position == 16) {
				listTitle.setImageResource(R.drawable.sina_news_military);
			} else if (position == 17) {
				listTitle.setImageResource(R.drawable.sina_news_ladies);
			} else if (position == 18) {
				listTitle.setImageResource(R.drawable.sina_news_car);
			} else if (position == 19) {
				listTitle.setImageResource(R.drawable.sina_news_entertainment);
			} else if (position == 20) {
				listTitle.setImageResource(R.drawable.sina_news_book);
			} else if (position == 21) {
				listTitle.setImageResource(R.drawable.sina_news_edu);
			} else if (position == 22) {
				listTitle.setImageResource(R.drawable.sina_news_house);
			} else if (position == 23) {
				listTitle.setImageResource(R.drawable.sina_news_astro);
			} else if (position == 24) {
				listTitle.setImageResource(R.drawable.ftchinese);
			} else if (position == 25) {
				listTitle.setImageResource(R.drawable.cnngocn);
			} else {
				// Fallback for any position past 25, for example if china_news_title_array holds
				// more entries than there are cases here.
				listTitle.setImageResource(R.drawable.nextmedia);
			}

			return row;
		}
	}

	/**
	 * Taiwan catalogue rows: a logo picked by position, with positions 0 to 22 matching the cases
	 * in onTaiwanNewsListClick and the nextmedia image for any other position. convertView is
	 * reused, so the image is set on every call.
	 */
	private class TaiwanNewsCatalogueCustomAdapter extends
			ArrayAdapter<String> {
		private TaiwanNewsCatalogueCustomAdapter(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(
						R.layout.news_catalogue_row, parent, false);
			}

			ImageView listTitle = (ImageView) row
					.findViewById(R.id.newsCatalogueRowTitle);

			// The order of these branches must follow taiwan_news_title_array and the listener's
			// switch, or a row would show one source's logo and open another source.
			if (position == 0) {
				listTitle.setImageResource(R.drawable.engadget);
			} else if (position == 1) {
				listTitle.setImageResource(R.drawable.yahoonews);
			} else if (position == 2) {
				listTitle.setImageResource(R.drawable.nextmedia);
			} else if (position == 3) {
				listTitle.setImageResource(R.drawable.udn);
			} else if (position == 4) {
				listTitle.setImageResource(R.drawable.chinatimes);
			} else if (position == 5) {
				listTitle.setImageResource(R.drawable.libertytimes);
			} else if (position == 6) {
				listTitle.setImageResource(R.drawable.cnyes);
			} else if (position == 7) {
				listTitle.setImageResource(R.drawable.pchome);
			} else if (position == 8) {
				listTitle.setImageResource(R.drawable.sina);
			} else if (position == 9) {
				listTitle.setImageResource(R.drawable.managertoday);
			} else if (position == 10) {
				listTitle.setImageResource(R.drawable.bnext);
			} else if (position == 11) {
				listTitle.setImageResource(R.drawable.newtalk);
			} else if (position == 12) {
				listTitle.setImageResource(R.drawable.yahoostock);
			} else if (position == 13) {
				listTitle.setImageResource(R.drawable.yam);
			} else if (position == 14) {
				listTitle.setImageResource(R.drawable.nownews);
			} else if (position == 15) {
				listTitle.setImageResource(R.drawable.wealth);
			} else if (position == 16) {
				listTitle.setImageResource(R.drawable.wsj);
			} else if (position == 17) {
				listTitle.setImageResource(R.drawable.ithome);
			} else if (position == 18) {
				listTitle.setImageResource(R.drawable.edn);
			} else if (position == 19) {
				listTitle.setImageResource(R.drawable.zdnet);
			} else if (position == 20) {
				listTitle.setImageResource(R.drawable.epricetw);
			} else if (position == 21) {
				listTitle.setImageResource(R.drawable.mobile01);
			} else if (position == 22) {
				listTitle.setImageResource(R.drawable.sogi);
			} else {
				listTitle.setImageResource(R.drawable.nextmedia);
			}

			return row;
		}
	}

	/**
	 * sgmsia catalogue rows: positions 0 to 15 match onSGMsiaNewsListClick, and any other position
	 * shows the nextmedia image.
	 */
	private class SGMsiaNewsCatalogueCustomAdapter extends ArrayAdapter<String> {
		private SGMsiaNewsCatalogueCustomAdapter(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(
						R.layout.news_catalogue_row, parent, false);
			}

			ImageView listTitle = (ImageView) row
					.findViewById(R.id.newsCatalogueRowTitle);
			if (position == 0) {
				listTitle.setImageResource(R.drawable.zaobao);
			} else if (position == 1) {
				listTitle.setImageResource(R.drawable.kwongwah);
			} else if (position == 2) {
				listTitle.setImageResource(R.drawable.malaysiakini);
			} else if (position == 3) {
				listTitle.setImageResource(R.drawable.my_orientaldaily);
			} else if (position == 4) {
				listTitle.setImageResource(R.drawable.nanyangpost);
			} else if (position == 5) {
				listTitle.setImageResource(R.drawable.chinapress);
			} else if (position == 6) {
				listTitle.setImageResource(R.drawable.seehua);
			} else if (position == 7) {
				listTitle.setImageResource(R.drawable.sinchew);
			} else if (position == 8) {
				listTitle.setImageResource(R.drawable.ocdn);
			} else if (position == 9) {
				listTitle.setImageResource(R.drawable.merdekareview);
			} else if (position == 10) {
				listTitle.setImageResource(R.drawable.xinmsn);
			} else if (position == 11) {
				listTitle.setImageResource(R.drawable.uniteddaily);
			} else if (position == 12) {
				listTitle.setImageResource(R.drawable.intimes);
			} else if (position == 13) {
				listTitle.setImageResource(R.drawable.nanyangshangpo);
			} else if (position == 14) {
				listTitle.setImageResource(R.drawable.omy);
			} else if (position == 15) {
				listTitle.setImageResource(R.drawable.techdaily);
			} else {
				listTitle.setImageResource(R.drawable.nextmedia);
			}

			return row;
		}
	}

	/**
	 * oversea catalogue rows: positions 0 to 3 match onOverseaNewsListClick, and any other
	 * position shows the nextmedia image.
	 */
	private class OverseaNewsCatalogueCustomAdapter extends ArrayAdapter<String> {
		private OverseaNewsCatalogueCustomAdapter(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(
						R.layout.news_catalogue_row, parent, false);
			}

			ImageView listTitle = (ImageView) row
					.findViewById(R.id.newsCatalogueRowTitle);
			if (position == 0) {
				listTitle.setImageResource(R.drawable.mingpaofun);
			} else if (position == 1) {
				listTitle.setImageResource(R.drawable.worldjournal);
			} else if (position == 2) {
				listTitle.setImageResource(R.drawable.bbc);
			} else if (position == 3) {
				listTitle.setImageResource(R.drawable.udnbkk);
			} else {
				listTitle.setImageResource(R.drawable.nextmedia);
			}

			return row;
		}
	}

	/**
	 * hkmacao catalogue rows: positions 0 to 22 match onHKMacaoNewsListClick, and any other
	 * position shows the nextmedia image. Like the other catalogue adapters, it reuses convertView
	 * and sets the image again each time.
	 */
	private class HKMacaoNewsCatalogueCustomAdapter extends
			ArrayAdapter<String> {
		private HKMacaoNewsCatalogueCustomAdapter(Context context,
				int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			if (row == null) {
				row = getLayoutInflater().inflate(
						R.layout.news_catalogue_row, parent, false);
			}

			ImageView listTitle = (ImageView) row
					.findViewById(R.id.newsCatalogueRowTitle);
			if (position == 0) {
				listTitle.setImageResource(R.drawable.hk_yahoonews);
			} else if (position == 1) {
				listTitle.setImageResource(R.drawable.epochtimes);
			} else if (position == 2) {
				listTitle.setImageResource(R.drawable.businesstimes);
			} else if (position == 3) {
				listTitle.setImageResource(R.drawable.sun);
			} else if (position == 4) {
				listTitle.setImageResource(R.drawable.orientaldaily);
			} else if (position == 5) {
				listTitle.setImageResource(R.drawable.mpinews);
			} else if (position == 6) {
				listTitle.setImageResource(R.drawable.hkej);
			} else if (position == 7) {
				listTitle.setImageResource(R.drawable.metrohk);
			} else if (position == 8) {
				listTitle.setImageResource(R.drawable.macaodaily);
			} else if (position == 9) {
				listTitle.setImageResource(R.drawable.mingpao);
			} else if (position == 10) {
				listTitle.setImageResource(R.drawable.hkmsnsport);
			} else if (position == 11) {
				listTitle.setImageResource(R.drawable.am730);
			} else if (position == 12) {
				listTitle.setImageResource(R.drawable.cnwnc);
			} else if (position == 13) {
				listTitle.setImageResource(R.drawable.hknextmedia);
			} else if (position == 14) {
				listTitle.setImageResource(R.drawable.on);
			} else if (position == 15) {
				listTitle.setImageResource(R.drawable.wenweipo);
			} else if (position == 16) {
				listTitle.setImageResource(R.drawable.takungpao);
			} else if (position == 17) {
				listTitle.setImageResource(R.drawable.dcfever);
			} else if (position == 18) {
				listTitle.setImageResource(R.drawable.epricehk);
			} else if (position == 19) {
				listTitle.setImageResource(R.drawable.hotpothk);
			} else if (position == 20) {
				listTitle.setImageResource(R.drawable.sharpdaily);
			} else if (position == 21) {
				listTitle.setImageResource(R.drawable.exmoo);
			} else if (position == 22) {
				listTitle.setImageResource(R.drawable.cnngohk);
			} else {
				listTitle.setImageResource(R.drawable.nextmedia);
			}

			return row;
		}
	}
}
