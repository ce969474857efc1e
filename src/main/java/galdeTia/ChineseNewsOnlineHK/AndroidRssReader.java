/*
 * Shows news lists for one newspaper in an Android list screen: the newspaper's categories, the
 * items of one category's RSS feed, or the items of a bookmarked feed. The int `mode` decides
 * which list is showing, and it drives what a tap, the back key and the options menu do.
 * `RssParsingAndList` fetches and parses a feed on a worker thread into the static `myRssFeed`.
 * `RssListing` then builds the rows from it on the UI thread and may start
 * `ProcessPageBufferTask`, which fills the static `currentPageBuffer`. Both statics have public
 * getters. Preferences hold the list colour and size, the cache, animation and ad flags.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;

import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.util.List;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A single activity instance moves between the category list and a feed list by changing `mode`
 * and swapping the list adapter, without starting a new activity.
 */
public class AndroidRssReader extends ListActivity {

	/**
	 * Values of `mode`; the intent extra "mode" picks one at creation and falls back to the
	 * category mode when it is missing.
	 */
	protected static final int NEWS_TITLE_MODE = 0;
	protected static final int NEWS_Category_MODE = 1;     //default
	protected static final int RSS_LIST_MODE = 2;
	protected static final int BOOKMARK_RSS_LIST_MODE = 3;

	/**
	 * Menu ids 0 to 3, because `Menu.FIRST` is 1, so the bookmark item never clashes with the
	 * other three items.
	 */
	protected static final int MENU_ADDBOOKMARK = 0;
	protected static final int MENU_COLOR = Menu.FIRST;
	protected static final int MENU_SIZE = Menu.FIRST + 1;
	protected static final int MENU_RELOAD = Menu.FIRST + 2;

	/**
	 * Shared by every instance: a parse writes it, and each later listing, detail launch and
	 * buffering task reads it.
	 */
	private static RSSFeed myRssFeed = null;
	private static PageBuffer currentPageBuffer = null;

	// Resolves every external entity of a feed to empty content
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	/**
	 * Picks the charset used to decode a feed and is passed on to the details screen and to
	 * `PageBuffer`.
	 */
	private int current_newspaper_selected;
	/**
	 * Resource ids of two parallel string arrays: entry i of the title array names the category
	 * whose feed URL is entry i of the value array.
	 */
	private int current_category_list_title_array;
	private int current_category_list_value_array;

	/**
	 * Index of the category opened last, which the colour and size dialogs use to reload the same
	 * feed.
	 */
	private int current_rss_list_selected;
	/**
	 * Set at the start of every parse, even one that fails, so "reload" retries the link that was
	 * last attempted.
	 */
	private String lastConnectionLink;

	private TextView myTitleText;

	private boolean customTitleSupported;
	private AdWhirlLayoutEX mAdWhirlLayout = null;
	private int mode = NEWS_TITLE_MODE;
	private int tempMode;
	/**
	 * Kept so that the back key can cancel buffering that is still running.
	 */
	private ProcessPageBufferTask processPageBufferTask = null;

	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// `requestWindowFeature` has to be called before `setContentView`, otherwise Android
		// rejects it, so the order of these calls matters.
		customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.main);
		LoadAds();

		final Bundle bundle = getIntent().getExtras();
		// Missing int extras keep the field's current value, which is 0 in a fresh instance.
		mode = bundle.getInt("mode",NEWS_Category_MODE);
		current_category_list_title_array = bundle.getInt("title_array",current_category_list_title_array);
		current_category_list_value_array = bundle.getInt("value_array",current_category_list_value_array);
		current_newspaper_selected = bundle.getInt("keyNewsPaperSelected",current_newspaper_selected);

		if(customTitleSupported){
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		}

		myTitleText = (TextView)findViewById(R.id.myTitle);

		if(mode == BOOKMARK_RSS_LIST_MODE)
		{
			// The parse runs in `doInBackground` off the UI thread, while `onPreExecute` and
			// `onPostExecute` run on the UI thread and show and remove the spinner around it.
			class RssParsingAndListTask extends AsyncTask<Void, Void, Void> {

				ProgressDialog progressDialog = null;

				@Override
				protected Void doInBackground(Void... arg0) {
					RssParsingAndList(bundle.getString("bookmarkNewsUrl"));
					return null;
				}

				protected void onPreExecute(){
					progressDialog= new ProgressDialog(AndroidRssReader.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(getResources().getString(R.string.loading));
					progressDialog.setCancelable(true);
					progressDialog.show();
				}

				protected void onCancelled(){
				}

				protected void onPostExecute(Void result){
					// Runs even when the parse failed, and `RssListing` then takes its empty-feed
					// path.
					RssListing();
					myTitleText.setText(bundle.getString("bookmarkNewsName"));
					if(progressDialog != null && progressDialog.isShowing() == true) {
						progressDialog.dismiss();
					}
				}
			}

			(new RssParsingAndListTask()).execute();

		}else if(mode == NEWS_Category_MODE) {
			// Category mode only lists the title array; no network call is made until a row is
			// tapped.
			SetAnimationForLayout();
			myTitleText.setText(getIntent().getExtras().getString("newsPaperTitle"));
			setListAdapter(new NewsCatagoryCustomAdapter(AndroidRssReader.this,R.layout.news_catagory_row,
					getResources().getStringArray(current_category_list_title_array)));
		}else if(mode == RSS_LIST_MODE){
			SetAnimationForLayout();
			myTitleText.setText(getIntent().getExtras().getString("newsPaperTitle") + " : " +
					getResources().getStringArray(current_category_list_title_array)[0]);
			RssParsingAndListInBackground(getResources().getStringArray(current_category_list_value_array)[0]); //read the first rss paper by default
		}
	}

	/**
	 * Rebuilds the current list and the ad when the requested orientation is landscape; for any
	 * other orientation it only passes the change to the superclass.
	 */
	@Override  
    public void onConfigurationChanged(Configuration newConfig)
    {    
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			SetAnimationForLayout();
			if(mode == NEWS_Category_MODE) {
				setListAdapter(new NewsCatagoryCustomAdapter(AndroidRssReader.this,R.layout.news_catagory_row,
						getResources().getStringArray(current_category_list_title_array)));
			}else if(mode == RSS_LIST_MODE) {
				RssParsingAndListInBackground(getResources().getStringArray(current_category_list_value_array)[0]); //read the first rss paper by default
			}
			LoadAds();
		}
        super.onConfigurationChanged(newConfig);  
	}

	private void RssParsingAndList(String newsPageHyperLink){
		lastConnectionLink = newsPageHyperLink;
		try { 
			// Cleared first so that any failure below leaves null, the value `RssListing` treats
			// as "feed unavailable".
			myRssFeed = null;

			URL rssUrl = new URL(newsPageHyperLink);

			SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
			SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
			XMLReader myXMLReader = mySAXParser.getXMLReader();
			// Set before parsing so the parser never loads DTDs or external entities that a feed
			// declares.
			myXMLReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
			RSSHandler myRSSHandler = new RSSHandler();
			myXMLReader.setContentHandler(myRSSHandler);
			// These selections force a charset on the stream; a `Reader` overrides whatever
			// encoding the XML declaration states.
			if ( current_newspaper_selected == 14 || current_newspaper_selected == 16 || 
					current_newspaper_selected == 17 || current_newspaper_selected == 19 ) {
				myXMLReader.parse(new InputSource( new InputStreamReader(rssUrl.openStream(),"BIG5")));
			} else if(current_newspaper_selected == 304) {
				myXMLReader.parse(new InputSource( new InputStreamReader(rssUrl.openStream(),"GB2312")));
			} else if(current_newspaper_selected == 310 || current_newspaper_selected == 215) {
				myXMLReader.parse(new InputSource( new InputStreamReader(rssUrl.openStream(),"GBK")));
			} else if(current_newspaper_selected == 303) {
				// For this selection the charset is not fixed: the detectors are given the URL,
				// and a fresh stream is then opened and decoded with the charset they report.
				CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance(); 
				detector.add(JChardetFacade.getInstance());
				detector.add(UnicodeDetector.getInstance());
				myXMLReader.parse(new InputSource( new InputStreamReader(rssUrl.openStream(),detector.detectCodepage(rssUrl))));
			} else {
				// A raw byte stream lets the parser take the encoding from the feed's XML
				// declaration.
				myXMLReader.parse(new InputSource(rssUrl.openStream()));
			}
			myRssFeed = myRSSHandler.getFeed();
		} catch (Exception ee) {
			switch (current_newspaper_selected) {
			case 0: //engadget: fall back to the feed43 feed
				myRssFeed = null;
				try {
					URL rssUrl = new URL("http://feed43.com/engadget_chinese.xml");
					SAXParserFactory mySAXParserFactory = SAXParserFactory.newInstance();
					SAXParser mySAXParser = mySAXParserFactory.newSAXParser();
					XMLReader myXMLReader = mySAXParser.getXMLReader();
					myXMLReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
					RSSHandler myRSSHandler = new RSSHandler();
					myXMLReader.setContentHandler(myRSSHandler);
					myXMLReader.parse(new InputSource(rssUrl.openStream()));
					myRssFeed = myRSSHandler.getFeed();
				} catch (Exception eee) {
				}

				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Fetches and parses on a worker thread, then lists the feed on the UI thread.
	 */
	private void RssParsingAndListInBackground(final String newsPageHyperLink){
		// The handler is created on the calling thread (the UI thread), so `RssListing` runs there
		// after the worker posts its message.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				RssListing();
			}
		};

		new Thread() {
			public void run() {
				RssParsingAndList(newsPageHyperLink);
				// Posted whether or not parsing succeeded, so the screen always updates.
				mHandler.sendMessage(mHandler.obtainMessage());
			}
		}.start();
	}

	private void RssListing(){
		// A null feed means the last parse failed or was never run.
		if(myRssFeed != null) {
			TextView feedTitle = (TextView) findViewById(R.id.feedtitle);
			TextView feedPubdate = (TextView) findViewById(R.id.feedpubdate);
			TextView feedLink = (TextView) findViewById(R.id.feedlink);

			feedTitle.setText(myRssFeed.getTitle());
			feedPubdate.setText(myRssFeed.getPubdate());
			feedLink.setText(myRssFeed.getLink());

			SetAnimationForLayout();
			RSSCustomAdapter adapter = new RSSCustomAdapter(AndroidRssReader.this,R.layout.rss_row,myRssFeed.getList());
			setListAdapter(adapter);
			
			// Caching is on by default; when it is off, the stale buffer from an earlier feed is
			// dropped so it can't be read for this one.
			if(PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this).getBoolean("cacheOn",true)) {
				processPageBufferTask = new ProcessPageBufferTask();
				processPageBufferTask.execute();
			}else {
				currentPageBuffer = null;
			}

		}else { //When the RSS Feed is not available
			// Open the options menu so the user can reload
			setListAdapter(null);
			tempMode = mode ;
			mode = RSS_LIST_MODE;

			// `openOptionsMenu` runs from this handler on the UI thread once the current call has
			// returned; any exception is swallowed, so a failed attempt to open the menu is
			// silent.
			final Handler mHandler = new Handler() {
				@Override  
				public void handleMessage(Message msg) {
					try {
						openOptionsMenu();  
					}catch (Exception e) {
					}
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

			mode = tempMode ;
		}
	}

	@Override  
    protected void onListItemClick(ListView l, View v, int position, final long id) {  
		// For `ArrayAdapter` the row id equals the position, so `id` indexes the title and value
		// arrays directly.
		if (mode==NEWS_Category_MODE) { //Dynamic Setting Category News Title & NewsUrl
			// The list colour and list size menus reload this category.
			current_rss_list_selected = (int)id;
			class RssParsingAndListTask extends AsyncTask<Void, Void, Void> {

				ProgressDialog progressDialog = null;

				@Override
				protected Void doInBackground(Void... arg0) {
					RssParsingAndList(getResources().getStringArray(current_category_list_value_array)[(int)id]);
					return null;
				}

				protected void onPreExecute(){
					progressDialog= new ProgressDialog(AndroidRssReader.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(getResources().getString(R.string.loading));
					progressDialog.setCancelable(true);
					progressDialog.show();
				}

				protected void onCancelled(){

				}

				protected void onPostExecute(Void result){
					RssListing();
					myTitleText.setText(getIntent().getExtras().getString("newsPaperTitle") + " : " +
							getResources().getStringArray(current_category_list_title_array)[(int)id]);
					// The mode changes only after the feed is listed, so taps during loading are
					// still handled as category taps.
					mode = RSS_LIST_MODE;
					if(progressDialog != null && progressDialog.isShowing() == true) {
						progressDialog.dismiss();
					}

				}

			}

			(new RssParsingAndListTask()).execute();
		} else if (mode == RSS_LIST_MODE || mode == BOOKMARK_RSS_LIST_MODE) {//link to display details

			// `position` indexes `myRssFeed`, which is the list the current rows were built from.
			Intent i = new Intent(AndroidRssReader.this,ShowDetails.class);
			// Create the bundle
			Bundle bundle = new Bundle();
			// Add the new details to it
			bundle.putString("keyTitle", myRssFeed.getItem(position).getTitle());
			bundle.putString("keyLink", myRssFeed.getItem(position).getLink());
			bundle.putString("keyPubdate", myRssFeed.getItem(position).getPubdate());
			bundle.putInt("keyPosition",position);
			bundle.putInt("keyNewsPaperSelected", current_newspaper_selected);

			// Add it to the intent
			i.putExtras(bundle);
			// Start it
			startActivity(i);
		} 
	}
	
	
	/**
	 * Back from a category's feed returns to the category list and stops any buffering in
	 * progress; back from the category list or a bookmark feed closes the activity. Other keys go
	 * to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  
			if(mode != NEWS_Category_MODE && mode != BOOKMARK_RSS_LIST_MODE) {
				if(processPageBufferTask != null)
					processPageBufferTask.cancel(true);
				if(currentPageBuffer != null)
					currentPageBuffer.SetForceStop();
				
				SetAnimationForLayout();
				myTitleText.setText(getIntent().getExtras().getString("newsPaperTitle"));
				setListAdapter(new NewsCatagoryCustomAdapter(AndroidRssReader.this,R.layout.news_catagory_row,
						getResources().getStringArray(current_category_list_title_array)));
				mode = NEWS_Category_MODE;
			}else {
				finish();
			}
			return true;  
		} else {  
			return super.onKeyDown(keyCode, event);  
		}  
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilt each time the menu opens, because the items depend on the current mode.
		menu.clear();
		if (mode == NEWS_Category_MODE) {
			menu.add(0, MENU_ADDBOOKMARK, Menu.NONE,"addFavorite").setTitle(getResources().getString(R.string.add_bookmark)).setIcon(R.drawable.add_favorite);
		}else {
			menu.add(0, MENU_COLOR, 0,"color").setTitle(getResources().getString(R.string.list_color)).setIcon(R.drawable.colors);  
			menu.add(0, MENU_SIZE, 1,"size").setTitle(getResources().getString(R.string.list_size)).setIcon(R.drawable.size);
			menu.add(0, MENU_RELOAD, 2,"reload").setTitle(getResources().getString(R.string.refresh)).setIcon(R.drawable.refresh);
		}

		return super.onPrepareOptionsMenu(menu);  
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The editor is shared by the colour and size listeners below, and each choice is
		// committed at once.
		final SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this);
		final SharedPreferences.Editor ed = myPreference.edit();

		switch (item.getItemId()) {
		case MENU_ADDBOOKMARK:
			// Each dialog is built in a handler that a short-lived thread triggers, so it is shown
			// on the UI thread after this menu callback has returned.
			final Handler mHandler1 = new Handler() {
				@Override  
				public void handleMessage(Message msg) {

					// Open new dialog
					new AlertDialog.Builder(AndroidRssReader.this).setTitle(getResources().getString(R.string.add_bookmark))
							.setIcon(R.drawable.add_favorite)
							.setMultiChoiceItems(current_category_list_title_array,MyBookmark.CheckedInfo(getResources().getStringArray(current_category_list_title_array),getIntent().getExtras().getString("newsPaperTitle")+" : "),
									new DialogInterface.OnMultiChoiceClickListener() {
								// Bookmarks use the key "newspaper title : category title"; the
								// category adapter checks the same key to draw its star.
								public void onClick(DialogInterface dialog, int item, boolean isChecked) { 

									if ( isChecked )
										MyBookmark.AddBookmark(getIntent().getExtras().getString("newsPaperTitle") + " : " +
												getResources().getStringArray(current_category_list_title_array)[item],
												getResources().getStringArray(current_category_list_value_array)[item],
												current_newspaper_selected);
									else
										MyBookmark.DeleteBookmark(getIntent().getExtras().getString("newsPaperTitle") + " : " +
												getResources().getStringArray(current_category_list_title_array)[item]);

									// Rebuilt so that the star icons show the new bookmark state.
									setListAdapter(new NewsCatagoryCustomAdapter(AndroidRssReader.this,R.layout.news_catagory_row,
											getResources().getStringArray(current_category_list_title_array)));
								}
							}).show();
				}
			};

			new Thread() {
				public void run() {
					try {
						mHandler1.sendMessage(mHandler1.obtainMessage());  
					}catch (Exception e) {
					}
				}
			}.start();
			break;


		case MENU_COLOR:
			final Handler mHandler2 = new Handler() {  
				@Override  
				public void handleMessage(Message msg) {  

					new AlertDialog.Builder(AndroidRssReader.this).setTitle(getResources().getString(R.string.list_color)).setIcon(R.drawable.colors).setItems(R.array.rss_list_color_array,  
							new DialogInterface.OnClickListener() {  
						@Override
						public void onClick(DialogInterface dialog, int colorType) {  

							// The index of the chosen entry in `rss_list_color_array`;
							// `RSSCustomAdapter` maps 0 to 3 to row styles.
							ed.putInt("rssListColorType", colorType);
							ed.commit();

							// The feed is reloaded so the rows are drawn again in the new style.
							if (mode==BOOKMARK_RSS_LIST_MODE)
							{
								RssParsingAndListInBackground(getIntent().getExtras().getString("bookmarkNewsUrl"));
							} else 
							{
								RssParsingAndListInBackground(getResources().getStringArray(current_category_list_value_array)[current_rss_list_selected]); //reload the category on screen
							}
						}
					}).show();
				}  
			};

			new Thread() {  
				public void run() {  
					try{  
						mHandler2.sendMessage(mHandler2.obtainMessage());  
					} catch (Exception e) {
					}  
				}  
			}.start();  
			LoadAds();
			break;

		case MENU_SIZE:
			final Handler mHandler3 = new Handler() {  
				@Override  
				public void handleMessage(Message msg) {  

					new AlertDialog.Builder(AndroidRssReader.this).setTitle(getResources().getString(R.string.list_size)).setIcon(R.drawable.size).setItems(R.array.rss_list_size_array,  
							new DialogInterface.OnClickListener() {  
						@Override
						public void onClick(DialogInterface dialog, int sizeType) {  

							ed.putInt("rssListSizeType", sizeType);
							ed.commit();

							if (mode==BOOKMARK_RSS_LIST_MODE)
							{
								RssParsingAndListInBackground(getIntent().getExtras().getString("bookmarkNewsUrl"));
							} else 
							{
								RssParsingAndListInBackground(getResources().getStringArray(current_category_list_value_array)[current_rss_list_selected]); //reload the category on screen
							}
						}
					}).show();
				}  
			};

			new Thread() {  
				public void run() {  
					try{  
						mHandler3.sendMessage(mHandler3.obtainMessage());  
					} catch (Exception e) {
					}  
				}  
			}.start();  
			LoadAds();
			break;

		case MENU_RELOAD:
			class RssParsingAndListTask extends AsyncTask<Void, Void, Void> {

				ProgressDialog progressDialog = null;

				@Override
				protected Void doInBackground(Void... arg0) {
					// Reuses `lastConnectionLink`, so reload works the same for category and
					// bookmark feeds.
					RssParsingAndList(lastConnectionLink);
					return null;
				}

				protected void onPreExecute(){
					progressDialog= new ProgressDialog(AndroidRssReader.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(getResources().getString(R.string.loading));
					progressDialog.setCancelable(true);
					progressDialog.show();
				}

				protected void onPostExecute(Void result){
					RssListing();
					if(progressDialog != null && progressDialog.isShowing() == true) {
						progressDialog.dismiss();
					}
				}

			}

			(new RssParsingAndListTask()).execute();
			break;
		}
		// Every case breaks out to the superclass call, which returns false for items the activity
		// does not handle.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Does nothing unless the "menuAnimationOn" preference is set; it is off by default.
	 */
	private void SetAnimationForLayout() {
		if(PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this).getBoolean("menuAnimationOn",false)) {
			getListView().setTextFilterEnabled(true);
			LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
			getListView().setLayoutAnimation(controller);
		}
	}

	/**
	 * Rows read the list handed to the super constructor, so a reload that clears the static feed
	 * on another thread leaves the rows on screen intact.
	 */
	private class RSSCustomAdapter extends ArrayAdapter<RSSItem> {

		final SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this);

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their earlier styling, so every branch below sets the title
			// colour, the background and the size again.
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.rss_row, parent, false);
			}

			TextView listTitle = (TextView) row.findViewById(R.id.listtitle);
			listTitle.setText(getItem(position).getTitle());

			TextView listPubdate = (TextView) row.findViewById(R.id.listpubdate);
			listPubdate.setText(getItem(position).getPubdate());

			LinearLayout listRow = (LinearLayout) row.findViewById(R.id.rsslistRow);

			// Colour type, default 1: type 0 alternates by parity (row 4 gets banner1, row 5 gets
			// banner2), types 1 to 3 use one fixed style, and any other value leaves the row
			// without a background.
			if(myPreference.getInt("rssListColorType",1) == 0) {

				if (position % 2 == 0) {
					listTitle.setTextColor(getResources().getColor(R.color.light_gray));
					listRow.setBackgroundResource(R.drawable.banner1);
				} else {
					listTitle.setTextColor(getResources().getColor(R.color.light_gray));
					listRow.setBackgroundResource(R.drawable.banner2);
				}
			}else if(myPreference.getInt("rssListColorType",1) == 1) {
				listTitle.setTextColor(getResources().getColor(R.color.light_gray));
				listRow.setBackgroundResource(R.drawable.banner1);
			}else if(myPreference.getInt("rssListColorType",1) == 2) {
				listTitle.setTextColor(getResources().getColor(R.color.light_gray));
				listRow.setBackgroundResource(R.drawable.banner2);
			}else if(myPreference.getInt("rssListColorType",1) == 3) {
				listPubdate.setTextColor(getResources().getColor(R.color.dark_gray));
				listTitle.setTextColor(getResources().getColor(R.color.black));
				listRow.setBackgroundResource(R.drawable.banner3);
			}else {
				listTitle.setTextColor(getResources().getColor(R.color.light_gray));
				listRow.setBackgroundResource(0);
			}

			ImageView listimage = (ImageView) row.findViewById(R.id.listimage);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// 120 and 160 are the standard low and medium density values; every other density uses
			// the largest pixel sizes.
			int dpiClassification = dm.densityDpi;

			// Size type 0, the default, shows the date as well; for example, at 160 dpi the title
			// is 21 px and the date 13 px, while any other type hides the date and uses a 17 px
			// title.
			if(myPreference.getInt("rssListSizeType",0) == 0) {

				listPubdate.setVisibility(TextView.VISIBLE);

				if(dpiClassification == 120) {
					listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17);
					listPubdate.setTextSize(TypedValue.COMPLEX_UNIT_PX,9);
				}else if(dpiClassification == 160) {
					listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21);
					listPubdate.setTextSize(TypedValue.COMPLEX_UNIT_PX,13);
				}else{
					listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
					listPubdate.setTextSize(TypedValue.COMPLEX_UNIT_PX,18);
				}

			}else{

				listPubdate.setVisibility(TextView.GONE);

				if(dpiClassification == 120) {
					listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13);
				}else if(dpiClassification == 160) {
					listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17);
				}else{
					listTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
				}
			}

			listimage.setImageResource(R.drawable.rss_tiny);
			return row;

		}

		private RSSCustomAdapter(Context context, int textViewResourceId, List<RSSItem> list) {
			super(context, textViewResourceId, list);
		}

	}


	private class NewsCatagoryCustomAdapter extends ArrayAdapter<String> {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.news_catagory_row, parent, false);
			}

			TextView listTitle = (TextView) row.findViewById(R.id.newsCatagoryRowTitle);
			// The label comes from the title resource array, not from `getItem`, so it always
			// follows `current_category_list_title_array`.
			listTitle.setText(getResources().getStringArray(current_category_list_title_array)[position]);
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			LinearLayout listRow = (LinearLayout) row.findViewById(R.id.newsCatagoryListRow);
			if (position % 2 == 0) {
				listRow.setBackgroundResource(R.drawable.banner1);
			} else {
				listRow.setBackgroundResource(R.drawable.banner2);
			}
			// A filled star marks a category whose key is in the bookmark list.
			if (MyBookmark.IsInTheList(getIntent().getExtras().getString("newsPaperTitle") + " : " +
					getResources().getStringArray(current_category_list_title_array)[position]))
				icon.setImageResource(R.drawable.star);
			else
				icon.setImageResource(R.drawable.star_disable);
			return row;

		}

		private NewsCatagoryCustomAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
		}

	}

	/**
	 * Lets other code read the feed that was parsed last, which may be null.
	 */
	public static RSSFeed GetMyRssFeed() {
		return myRssFeed;
	}
	
	public static PageBuffer GetCurrentPageBuffer() {
		return currentPageBuffer;
	}
		
	private void LoadAds() {
		// After the user has touched the ad once, `AdWhirlLayoutEX` sets "adsClicked", and ads are
		// not loaded again.
		if(!PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this).getBoolean("adsClicked",false)) {
			LinearLayout layout=(LinearLayout) findViewById(R.id.adslayout);
			TableLayout categorylayout=(TableLayout) findViewById(R.id.currentcategorylayout);
			AdWhirlManager.setConfigExpireTimeout(720000);
			mAdWhirlLayout = new AdWhirlLayoutEX(this, "YOUR_ADWHIRL_KEY");
			mAdWhirlLayout.setVisibility(LinearLayout.VISIBLE);
			mAdWhirlLayout.setAdWhirlInterface(new MultiAdapter(mAdWhirlLayout,mAdWhirlLayout.activeRation));
			// Replaces the ad made by an earlier call, so ads don't stack
			layout.removeAllViews();
			layout.addView(mAdWhirlLayout);
			layout.invalidate();

			// Top padding of 75 makes room for the ad, whose height is capped at 75 below.
			categorylayout.setPadding(0, 75, 0, 0);
			layout.bringToFront();

			// `nextInt(11)` returns 0 to 10, so the height is capped in 10 of 11 loads and left
			// uncapped when it returns 0.
			if((new Random().nextInt(11)) != 0)
				mAdWhirlLayout.setMaxHeight(75);
		}
	}

	public void onPause() {
		// Once ads are off, an ad still on screen is hidden and the padding reserved for it is
		// removed.
		if(PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this).getBoolean("adsClicked",false)) {
			if(mAdWhirlLayout != null) {
				mAdWhirlLayout.setVisibility(LinearLayout.GONE);
				TableLayout categorylayout=(TableLayout) findViewById(R.id.currentcategorylayout);
				categorylayout.setPadding(0, 0, 0, 0);
			}
		}
		super.onPause();
	}

	class AdWhirlLayoutEX extends AdWhirlLayout {

		final SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(AndroidRssReader.this);
		final SharedPreferences.Editor ed = myPreference.edit();

		public AdWhirlLayoutEX(Activity context, String keyAdWhirl) {
			super(context, keyAdWhirl);

		}
		
		@Override  
        public boolean onInterceptTouchEvent(MotionEvent ev) { 
			// Any touch release inside the ad counts as a click; the event still reaches the
			// superclass, so the ad handles the touch as usual.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				ed.putBoolean("adsClicked",true);
				ed.commit();
			}
			return super.onInterceptTouchEvent(ev);
		}
		
	}
	

	class ProcessPageBufferTask extends AsyncTask<String, Integer, String> {

		@Override  
	    protected String doInBackground(String... sUrl) {
			// Each run replaces the static buffer with a new one, built from the feed listed last
			// and the current newspaper selection.
			currentPageBuffer = new PageBuffer();
			currentPageBuffer.ProcessPageBuffer(myRssFeed, current_newspaper_selected);
			return null;
		}

		@Override  
        protected void onCancelled(){
			// Cancelling the task also tells the buffer to stop its own work.
			if(currentPageBuffer != null)
				currentPageBuffer.SetForceStop();
		}
		
	}

}
