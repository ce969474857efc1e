/*
 * Shows one article of the shared RSS feed in a full-page reader and lets the user move through
 * the feed by swiping. Each load runs as a pair of steps. An AsyncTask works out the neighbouring
 * titles and calls ProcessNewsPage on a worker thread. ProcessNewsPage fills four shared fields
 * (body, title image, date, gallery HTML), either from the page buffer or by fetching the article
 * with jsoup and trimming it according to the source id. onPostExecute then calls DisplayNewsPage,
 * which rebuilds the layout and renders those fields. The first load, flings, reload, page-style
 * changes, rotation to landscape and the long-press menu all reuse this pair for gCurrentPosition,
 * and display choices are read from the default SharedPreferences on each render.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ShowDetails extends Activity implements GestureDetector.OnGestureListener {
	
	/**
	 * Index into myRssFeed of the article on screen. Only the fling tasks change it, and they wrap
	 * it around the ends of the feed; the reload, browser and share actions all read it.
	 */
	private int gCurrentPosition ;
	/**
	 * The feed shared with AndroidRssReader, fetched once in onCreate. Every neighbour title, link
	 * and pubDate after the first load comes from it.
	 */
	private RSSFeed myRssFeed = null;
	/**
	 * Receives every touch from dispatchTouchEvent while gestures are on and calls back into
	 * onFling and onLongPress of this activity.
	 */
	private GestureDetector gestureScanner ;
	/**
	 * Created in onCreate, played after a fling when soundOn is set, and released in onDestroy.
	 */
	private MediaPlayer flipSound;	
	
	/**
	 * Working copies of the three view-dialog checkboxes. They reach SharedPreferences only when
	 * the dialog's OK button is pressed, so Cancel discards them.
	 */
	private boolean viewDialogRightLeftTitleShow,viewDialogZoomControlShow,viewstatueBarHide;
	/**
	 * Menu item ids. onPrepareOptionsMenu also passes each id as the order argument, so the items
	 * appear in this numeric order.
	 */
	protected static final int MENU_PAGESTYLE = 0;
    protected static final int MENU_RELOAD = 1;
    protected static final int MENU_BROWSER = 2;
    protected static final int MENU_SHARE = 3;
    protected static final int MENU_VIEWSETTING = 4;
    protected static final int MENU_IMAGESURF = 5;
    protected static final int MENU_SOUNDSETTING = 6;  
    protected static final int MENU_FLIPSETTING = 7;
    protected static final int MENU_GESTURESETTING = 8; 

    protected static final int NONE = 0;
    protected static final int DRAG = 1;
    protected static final int ZOOM = 2;
    int mode = NONE;
    float oldDist;

    /**
     * Results of ProcessNewsPage. They are written on the AsyncTask worker thread and read in
     * onPostExecute, and AsyncTask orders those two steps. A null here means "not available" to
     * DisplayNewsPage.
     */
    String titleImageLink = null;
	String elementsDate = null;
	String newsContent = null;
	String elementsAllImage =null;
	
	 /**
	  * Image getter for the gallery dialog. It downloads each image synchronously and scales it to
	  * the window width minus 100 px, keeping the aspect ratio. Because it blocks on the network,
	  * it may only run off the main thread, as in the gallery dialog's worker thread.
	  */
	 final Html.ImageGetter imgGetter2 = new Html.ImageGetter() {
	        
     		// Worked example: a 800x600 image on a 580 px wide window gives maxWidth 480 and
     		// height 480*600/800 = 360, so the bounds become 0,0,480,360. Any failure, such as a
     		// bad URL, a stream that yields no drawable, or a zero intrinsic width causing
     		// division by zero, lands in the catch and returns null.
     		public Drawable getDrawable(String source) {
     			Drawable drawable = null;
     			try{
     			URL url = new URL(source);
     			drawable = Drawable.createFromStream(url.openStream(), "src" );
     			int maxWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth()-100;
     			int width = drawable.getIntrinsicWidth();
     			int height = drawable.getIntrinsicHeight();
     			// The multiplication comes before the division so that integer division does not
     			// throw away the ratio. 600/800 alone would be 0.
     			height = (maxWidth*height)/width ;
     			width = maxWidth ;
     			drawable.setBounds( 0, 0,width, height  );
     			}catch (Exception e){
     				drawable = null;
     			}
     			return drawable;
     		}
     	};
	 
     /**
      * Throws away the current article views and inflates a fresh news_content layout. Every
      * findViewById after this call returns the new views, and listeners attached to the old ones
      * are lost with them. DisplayNewsPage therefore calls it before looking up any view.
      */
     private void PageInitial(){
     	
     	WebView newsContentTitleImage = (WebView)findViewById(R.id.newsContentTitleImage);
 		WebView detailsDescription =(WebView)findViewById(R.id.newsContentDescription);
 		LinearLayout newsContentLinearLayout = (LinearLayout)findViewById(R.id.newsContentLinearLayout);
 		detailsDescription.setVisibility(View.GONE);
 		newsContentTitleImage.setVisibility(View.GONE);
 		// Both WebViews are destroyed before the layout is replaced, so only the freshly inflated
 		// ones are ever loaded again.
 		newsContentTitleImage.destroy();
 		detailsDescription.destroy();
     	newsContentLinearLayout.removeAllViews();	
 		setContentView(R.layout.news_content);	
     }
     
	/**
	 * Fills newsContent, titleImageLink, elementsDate and elementsAllImage for the item at
	 * gCurrentPosition. It runs inside AsyncTask.doInBackground, so it touches no views. A null
	 * newsContent later makes DisplayNewsPage show the connection error. A fetched page starts
	 * from null fields, so none is left from the previous article.
	 */
	private void ProcessNewsPage (String title ,String pubDate ,String link ,int newspaperSelected,String leftTitle, String rightTitle){
		
		// The buffer caches pages by feed position. When it holds content for gCurrentPosition,
		// the network fetch below is skipped.
		PageBuffer gPageBuffer =  AndroidRssReader.GetCurrentPageBuffer();
 		
 	    if ( gPageBuffer != null ){
 	    	newsContent = gPageBuffer.GetNewsContent(gCurrentPosition);
 	    }else{
 	    	newsContent = null ;
 	    }
 	    
 		// Only a cache miss resets the three secondary fields and fetches the page. A hit takes
 		// the else branch at the end and copies them from the buffer.
 		if (newsContent == null){
 		titleImageLink = null ;
 		elementsDate = null ;
 		elementsAllImage = null ;
 			
 		Document doc = null ;
 		
 		try{
 			// A 12000 ms timeout bounds how long the loading spinner can stay up for one slow
 			// site, and redirects are followed so moved articles still load.
 			Connection gconn = Jsoup.connect(link);
			gconn.timeout(12000);
 			gconn.followRedirects(true);
            // Source 202 is fetched with a custom User-Agent header. All other sources use jsoup's
            // default.
            if ( newspaperSelected == 202) gconn.userAgent("Mozilla/5.0 ( Linux; U; compatible )"); 			 
 	 		doc = gconn.get(); 	 		
 	 		// Shared cleanup for all sources. Images are forced to full width, fixed sizes and
 	 		// inline styles are dropped from images, divs, tables and cells, and style, embed,
 	 		// object, iframe, script and noscript elements are removed, so the extracted HTML
 	 		// reflows in the WebView.
 	 		doc.select("img").attr("width", "100%");
 	 		doc.select("img").removeAttr("height");
 	 		doc.select("img").removeAttr("style");
 	 		doc.select("div").removeAttr("style");
 	 		doc.select("table").removeAttr("style");
 	 		doc.select("table").removeAttr("width");
 	 		doc.select("td").removeAttr("width");
 	 		doc.select("td").removeAttr("style");
 	 		doc.select("style").remove();
 	 		doc.select("embed").remove();
 	 		doc.select("object").remove();
 	 		doc.body().select("iframe").remove();
 	 		// Sources 105, 107 and 22 keep their form elements, and every other source has them
 	 		// stripped.
 	 		if (newspaperSelected != 105 && newspaperSelected != 107 && newspaperSelected != 22)doc.body().select("form").remove();
 	 		doc.body().select("script").remove();
 	 		doc.body().select("noscript").remove();
 	 		// Makes every src, and every link href below, absolute against the fetched URL. Later
 	 		// steps depend on this: titleImageLink is loaded with a null base URL in
 	 		// DisplayNewsPage, and several cases turn links into images through abs:href.
 	 		for (Element i:doc.select("[src]"))	i.attr("src", i.attr("abs:src"));
 	 		for (Element k:doc.select("a[href]"))	k.attr("href", k.attr("abs:href"));
 		} catch (Exception e) { doc = null ; }
 		 			
 			if(doc!= null)	{
 			// Picks the extraction rules by source id. Most reads sit in their own try, so one
 			// missing element nulls only that field. getElementsByClass(...).html() yields an
 			// empty string when nothing matches, whereas getElementById or first() returning null
 			// throws and leaves the field null.
 			switch ( newspaperSelected ){
 			case 0 :
 				try{ 				
 				// Tag and category paragraphs are removed before postbody is read so they do not
 				// show inside the article.
 				doc.body().select("p.posttags").remove();
 				doc.body().select("p.filed-under").remove();  				
 				newsContent = doc.body().getElementsByClass("postbody").html() ; 				 				
 				}catch(Exception e){
 					newsContent = null ;
 				}
 				try{
 				// first() returns null when no byline exists, and the resulting
 				// NullPointerException becomes a null date.
 				elementsDate = doc.body().getElementsByClass("byline").first().html();
 				}catch (Exception e)  { elementsDate = null ; }
 			break;
 			case 1 :
 				try{ 				
 	 			newsContent = doc.body().getElementsByClass("description").html() ;
 	 			}catch(Exception e){
 	 				newsContent = null ;	 					
 	 			}
 				try{
 					elementsDate = doc.body().getElementsByClass("subdued").first().html();
 	 			}catch (Exception e)  { elementsDate = null ; }
 			break;
 			case 2:
 				try{
 					// Inside stepbox, each link is turned into an img pointing at the link target.
 					// The 100% width is set again because those new img elements did not exist
 					// when the shared cleanup ran.
 					doc.getElementsByClass("stepbox").select("img").remove();
 					for (Element k:doc.getElementsByClass("stepbox").select("a[href]")){
 						k.tagName("img");							
 						k.attr("src", k.attr("abs:href"));
 					} 					
 					doc.select("img").attr("width", "100%");
 	 			newsContent = doc.body().getElementsByClass("article_paragraph_box").html();
 	 			}catch(Exception e){
 	 				newsContent = null ;
 	 				}
 				try{
 				 // The first link in each_slide supplies the title image URL, and its href was
 				 // already made absolute above.
 				 titleImageLink = doc.body().getElementsByClass("each_slide").select("a").first().attr("href");
 	 			}catch (Exception e){ titleImageLink = null; }
 				try{
 				  elementsDate = doc.body().getElementById("info").html();
 	 			}catch (Exception e)  { elementsDate = null ; }
 				try{
 					// This runs after newsContent was copied out as a string, so the mutation
 					// affects only the gallery. Every remaining link becomes an img and the old
 					// images are dropped, leaving photo_loader1 as a list of images for the
 					// gallery dialog.
 					doc.body().select("img").remove();
 					for (Element k:doc.select("a[href]")){
 						k.tagName("img"); 							
 						k.attr("src", k.attr("abs:href"));
 					} 					
 				  elementsAllImage = doc.body().getElementsByClass("photo_loader1").html();
 	 			}catch (Exception e)  { elementsAllImage = null ; }
 			 break;
 			case 3 :
 				 try { 							 
 					 // The #mvouter block is removed before the story date and body are read.
 					 doc.body().select("div#mvouter").remove();
 					 elementsDate = doc.body().getElementById("story_update").html();
 	  				}catch(Exception e){
 	  				 elementsDate = null ;
 	  					}
 	  			 // Spans are removed after the date was taken, so the date keeps its spans while
 	  			 // the story body loses all of them.
 	  			 doc.select("span").remove();
 	  			 try{
 	  			  newsContent = doc.body().getElementById("story").html() ;
 	  				}catch(Exception e){
 	  				  newsContent = null ;
 	  					}
 				  break;
 			case 4:  				
 				try {
 					newsContent = doc.body().getElementById("ctkeywordcontent").html();
 		 			}catch(Exception e){
 		 			newsContent = null ;
 		 					}
 				try {
 					titleImageLink = doc.body().getElementsByClass("articlebox").select("img").first().attr("src");
 		 			}catch(Exception e){
 		 			titleImageLink = null ;
 		 					}
 				break;
 			case 5:
 				try{ 
 					// Whether span#newcontent has text decides between two page layouts, and the
 					// same test picks both the date element and the body element.
 					if( doc.body().select("span#newcontent").hasText() ){
 				  elementsDate =doc.body().getElementById("date").html() ;
 					}else{
 				  elementsDate =doc.body().getElementsByClass("conttime").first().html() ;	
 					}
 					}catch(Exception e){
 	 				elementsDate = null ;
 	 					}
 					try{		
 						if( doc.body().select("span#newcontent").hasText() )
 				    newsContent = doc.body().getElementById("newcontent").html();
 						else
 					newsContent =doc.body().getElementById("newsc").html() ;	
				   }catch(Exception e){
 					newsContent = null ;
 						}
 				break;
 			case 6:
 				// The 300x250 ad block is removed outside any try. #newsText is then read, and a
 				// page without it gives a null body.
 				doc.select("div.ad_nsbd_300_250").remove();
 				try{ 
 	 			newsContent =doc.body().getElementById("newsText").html() ;	
 	 				}catch(Exception e){
 	 					newsContent = null ;
 					}
 				break;
 			case 7 :
 				try{ 
 	 			  newsContent =doc.body().getElementsByClass("w610m").html() ;	
 	 				}catch(Exception e){
 	 					newsContent = null ;
 				 	}
 				break;
 			case 8 :
 				try{
 				  newsContent = doc.body().getElementsByClass("pcont").html() ;
 				}catch(Exception e){
 				  newsContent = null ;
 				}
 				try{
 				  // The title image is the first img inside .lepic.
 				  titleImageLink = doc.body().getElementsByClass("lepic").select("img").first().attr("src");
 				}catch(Exception e){
 				  titleImageLink = null ;
 				}
 				try{
 					// The date comes from the cite inside div.articles when that div has text, and
 					// otherwise from the cite in .magarticle_title.
 					if (doc.body().select("div.articles").hasText())
 				  elementsDate = doc.body().getElementsByClass("articles").select("cite").first().html();
 					else
 				  elementsDate = doc.body().getElementsByClass("magarticle_title").select("cite").first().html();
 				}catch(Exception e){
 				  elementsDate = null ;
 				}
 				break;
 			case 9 :
 				try{ 
 	 			newsContent = doc.body().getElementsByClass("entry-content").html() ;
 				}catch(Exception e){
 		 		newsContent = null ;
 	 		 	}
 				break;
 			case 10:
                 try{ 
                 	elementsDate =doc.body().getElementsByClass("Date").first().html() ;				  
       	 			}catch(Exception e){
       	 					elementsDate = null ;
       	 					}
       	 			try{				
       	 			  newsContent =doc.body().getElementsByClass("Article").html() ;	
       	 			}catch(Exception e){
       	 				newsContent = null ;
       	 			   }
       	 				break;
 			   case 11:
 				    try{	
 				    	titleImageLink =doc.body().getElementsByClass("news_ctxt_area_pic").select("img").first().attr("src");
 				    	}catch(Exception e){
 				    	  titleImageLink = null ;
 				    	}
 				    try{	 				    	 
 				    	newsContent =doc.body().getElementsByClass("news_ctxt_area_word").html() ;	
 	 				  }catch(Exception e){
 	 				  newsContent = null ;
 	 				  	}
 				    break;
 			case 12 :
 	 			try{
 	 			   elementsDate =doc.body().getElementsByClass("t1").first().html() ;				  
 	 			}catch(Exception e) {
 	 				elementsDate = null ;
 	 					}
 				  try{
 					 // The date was read from the first .t1 above, and span.t1 is removed here so
 					 // the date is not repeated in the body. The style12 spans and the #ypopsub
 					 // block go as well.
 					 doc.body().select("span.t1").remove();
 					 doc.body().select("span.style12").remove();
 					 doc.body().select("div#ypopsub").remove();
 		 	 	     newsContent = doc.body().getElementsByClass("ynwsart").html() ;
 		 	 	}catch(Exception e){
 	 				newsContent = null ;
 	 				}
				break;
 			case 13 :
 				try{
 	   				newsContent = doc.body().getElementById("content").html() ;
 	   			}catch(Exception e){	          
 	  			newsContent = null ;			 			
 	   		   }
 				try{
  				 elementsDate = doc.body().getElementsByClass("LeftTimeInfo").first().html();
     			}catch(Exception e){
     				elementsDate = null ;
     			}
                	break;
 			case 14 :		
 	   			try{
 	   				// eq(0) on an empty selection gives an empty string, not an exception, so the
 	   				// news_date check below is what supplies a real date.
 	   				elementsDate = doc.body().select("#reporter_info p").eq(0).html();
 	   				// The news_date fallback is taken when div#reporter_info is missing or has no
 	   				// text. If news_date is missing too, the catch leaves the date null.
 	   				if (!doc.body().select("div#reporter_info").hasText())
 	   				elementsDate = doc.body().getElementsByClass("news_date").first().html();
 	   			}catch(Exception e){
 	   				elementsDate = null ;
 	   			}
 	   			try{
 	   			    // The photo URL is taken from the rel attribute, which the shared src rewrite does
 	   			    // not touch. When div.story_photo is missing or has no text, the image inside
 	   			    // #news_container_pic is used instead.
 	   			    titleImageLink = doc.body().getElementsByClass("story_photo").select("img").eq(0).attr("rel");
 	   			    if (!doc.body().select("div.story_photo").hasText())
 	   			    titleImageLink = doc.body().getElementById("news_container_pic").select("img").first().attr("src");
 			   	}catch(Exception e){
 			   	titleImageLink = null ;
 			 	}
 			 	try{
 			 		// The body is taken from div.story_content, then p.news, then #news_container.
 			 		// Each later source is used only when the earlier ones have no text.
 			 		if(doc.body().select("div.story_content").hasText())
 				    newsContent = doc.body().getElementsByClass("story_content").html();
 			 		else if (doc.body().select("p.news").hasText())
 			 		newsContent = doc.body().getElementsByClass("news").html();
 			 		else
 				    newsContent = doc.body().getElementById("news_container").html() ;	
 				}catch(Exception e){
 					newsContent = null ;
 				}
 			 	break;
 			case 15 :
 	 			try{
 	 			  // No first() here: the HTML of all .story_in14 elements is joined. A page
 	 			  // without them gives an empty, non-null date, which still blocks the pubDate
 	 			  // fallback in DisplayNewsPage.
 	 			  elementsDate = doc.body().getElementsByClass("story_in14").html();
 	 		  	}catch(Exception e){
 	 		  		elementsDate = null ;
 	 		   	}
 				try{
 				  doc.body().select("table.story_in09").remove();			  
 				  // The table.story_in09 block is removed first, then the two story blocks are
 				  // concatenated. Either block missing contributes an empty string.
 				  newsContent = doc.body().getElementsByClass("story_in18").html()+doc.body().getElementsByClass("story_in19").html();
 	 			}catch(Exception e){
 	 				newsContent = null ;
 	 				}
 				break;	    		 					
             case 16 :
 	            try{
 			    elementsDate = doc.body().getElementById("datetime").html();
 		  	}catch(Exception e){
 		  		elementsDate = null ;
 		   	}
 			try{
 			    // Share buttons and the stock chart title are removed before #A is read as the
 			    // body.
 			    doc.body().select("div#share_button").remove();
 			    doc.body().select("div#stockcharttitle").remove();		
                newsContent = doc.body().getElementById("A").html();
				}catch(Exception e){
				  newsContent = null ;
 				}
 			break;
            case 17 :
     			try{
     			  elementsDate = doc.body().select("font.text12").first().html();
     		  	}catch(Exception e){
     		  		elementsDate = null ;
     		   	}
     		try{
     		  	  // Data tables are removed entirely. The width removals repeat the shared cleanup
     		  	  // on the tables and cells that remain.
     		  	  doc.body().select("table.datatable").remove();
     		      doc.select("table").removeAttr("width");
     	 		  doc.select("td").removeAttr("width");
     			  newsContent = doc.body().getElementsByClass("text15").html();
     			}catch(Exception e){
     			  newsContent = null ;
     				}
     			break;
     		case 18 :
     			try{
                  // Height is removed from tables and width is set to 100%. Only the first .font_5
                  // element becomes the body.
                  doc.select("table").removeAttr("height");
                  doc.select("table").attr("width", "100%");
     			  newsContent = doc.body().getElementsByClass("font_5").first().html();
     			}catch(Exception e){
     			  newsContent = null ;
     				}
     			break;
     		case 19 :
     			try{
                 elementsDate = doc.body().getElementsByClass("date").first().html();
     		  	}catch(Exception e){
     		      elementsDate = null ;
     		   	}
     			try{
     			  // The date was read from the first .date above. That div, h5 headings and every
     			  // table are then removed before #newscontent is read.
     			  doc.body().select("div.date").remove();
     			  doc.body().select("h5").remove();
     			  doc.body().select("table").remove();
     			  newsContent = doc.body().getElementById("newscontent").html();
     			}catch(Exception e){
     			  newsContent = null ;
     				}
     			break;
     		case 20 : { 			
     			try{
                  elementsDate = doc.body().getElementsByClass("publish").first().html();
         		  	}catch(Exception e){
         		  elementsDate = null ;
         		   	}
     			try{
     			  // Images whose title attribute is icon are removed before .content is read. Case
     			  // 118 repeats this extraction with an extra style removal.
     			  doc.body().select("img[title=icon]").remove();
     			  newsContent = doc.body().getElementsByClass("content").html();
     			}catch(Exception e){
     			  newsContent = null ;
     		    }        			
     			break;
     		}
     		case 21 :
     			try{
                  elementsDate = doc.body().getElementsByClass("topic-date").first().html();
         		  	}catch(Exception e){
         		  elementsDate = null ;
         		   	}
     			try{
     			  // Inline smiley images are dropped from the single-post body.
     			  doc.body().select("img.post-smile").remove();
     			  newsContent = doc.body().getElementsByClass("single-post").html();
     			}catch(Exception e){
     			  newsContent = null ;
     		    }        			
     			break;
     		case 22 :
     			try{
     				// Author boxes, button rows, the article heading, author info and forum
     				// buttons are removed so .article holds only the text.
     				doc.body().select("div.author").remove();
     				doc.body().select("div.objBtns").remove();
     				doc.body().select("h1.arTitle").remove();
     				doc.body().select("div.authorInfo").remove();
     				doc.body().select("div.forumMaBtn").remove();
     				// Removes one icon by exact src. Because of the shared src rewrite, the selector
     				// has to use the absolute URL.
     				doc.body().select("img[src=http://www.sogi.com.tw/images/www/icon_page_code.gif]").remove();
    			    newsContent = doc.body().getElementsByClass("article").html();
     			}catch(Exception e){
 	   			   newsContent = null ;
 	 				}     			
     			break;
 			case 100:	
 				try{
 				 // The title image is the first img inside .center. The body and date use the
 				 // description and subdued classes, as in case 1.
 				 titleImageLink = doc.body().getElementsByClass("center").select("img").first().attr("src");
 	 			}catch(Exception e){ 
 	 				titleImageLink = null; 	 			
 	 			}
 				try{
 					newsContent = doc.body().getElementsByClass("description").html() ;
 		 			}catch(Exception e){
 		 					newsContent = null ;
 					}
 				try {
 					elementsDate = doc.body().getElementsByClass("subdued").first().html();
 		 			}catch(Exception e){
 		 			elementsDate = null ;
 		 					}
 			break;
 			case 101 :
 	 			try {
 				     // Top bar, in-article ad, layout columns and share block are removed before
 				     // #artbody is read.
 				     doc.select("div#topbar").remove();
 	 				 doc.select("div#insidearticleBodyAd").remove();
 	 				 doc.select("div.grid_6").remove();
 					 doc.select("div.grid_2").remove();
 					 doc.select("div.grid_4").remove();
 					 doc.select("div#share").remove();
 					 newsContent = doc.body().getElementById("artbody").html(); 					 
 		 			}catch(Exception e){
 		 				newsContent = null ;
 		 					}
 				break;
 			case 102:	
 	 			try{ 				
 	 			  // If .viewbody is missing, the body becomes an empty string rather than null, so
 	 			  // an empty page is shown instead of the error.
 	 			  newsContent = doc.body().getElementsByClass("viewbody").html(); 	 					
 	 				}catch(Exception e){
 	 				newsContent = null ;
 	 					}
 	 			try {
 	 				elementsDate = doc.body().getElementsByClass("article_update").first().html();
 	 		 			}catch(Exception e){
 	 		 			elementsDate = null ;
 	 		 					}
 	 			break;
 	 		case 103:
 	 			try {
 	 				 // The title image is the first content_photo's img. The gallery HTML is taken
 	 				 // before the h1, ad and span removals below, so those removals do not reach
 	 				 // it.
 	 				 titleImageLink =doc.body().getElementsByClass("content_photo").first().select("img").attr("src");
 		 		}catch(Exception e1){
 		 			titleImageLink = null ;
 				}
 	 			try {
 	 			  elementsAllImage =doc.body().getElementsByClass("para_pic_box").html() ;
 		 		}catch(Exception e){
 		 			elementsAllImage = null ;
 		 					}
 	 			try {
 				     doc.select("h1").remove();
 	 				 doc.select("div.footerAds").remove();
 	 				 doc.select("span").remove();
 	 				newsContent =doc.body().getElementsByClass("newsText").html() ;
 		 			}catch(Exception e){
 		 				newsContent = null ;
 		 				}
 				break;
 			case 104:	
 				try {
 				     doc.select("div.footerAds").remove();
 				     doc.select("div#articleNav").remove();
 	 				 // The lead-in and #contentCTN are concatenated. A missing #contentCTN throws
 	 				 // and nulls the whole body, even when a lead-in exists.
 	 				 newsContent = doc.body().getElementsByClass("leadin").html()+doc.body().getElementById("contentCTN").html() ;
 		 			}catch(Exception e){
 		 				newsContent = null ;
 		 					}
 				break;
 			case 105:	 
 	 			try{
 	 				// The title image is the first img under .left_col, and the body is
 	 				// .content_medium. Case 109 adds a fallback to this.
 	 				titleImageLink = doc.body().getElementsByClass("left_col").select("img").first().attr("src");
 	 	 			}catch(Exception e){ 
 	 	 				titleImageLink = null; 	 			
 	 	 			}
 	 			try{
 	 			   newsContent = doc.body().getElementsByClass("content_medium").html();					  
 	 			}catch(Exception e) {
 	 				newsContent = null ;
 	 					}
 	 			break;
 	 		case 106:	 	 				
 	 			try{
 	 				elementsDate = doc.body().getElementsByClass("info").first().html();
 	 	 			}catch(Exception e){ 
 	 	 				elementsDate = null;		 	 			
 	 	 			  }
 	 			try{ 
 	 				// p.info was already read as the date, and it is removed with the article
 	 				// title so neither repeats in the body.
 	 				doc.select("p.info").remove();
 	 				doc.select("h1#article-title").remove();
 	 				newsContent = doc.body().getElementById("article-detail-wrapper").html();
 	 			  }catch(Exception e){
 	 				  newsContent = null ;
 	 				  }
 	 			break;
 	 		case 107:
 	 			try {
 	 				 // Ad divs are removed, and this source also kept its forms in the shared
 	 				 // cleanup.
 	 				 doc.select("div.ad").remove();
 	 				newsContent = doc.body().getElementsByClass("block_w_seperator").html();				  
            	 			  }catch(Exception e){
            	 				  newsContent = null ;
            	 				  }
 	 			break;
 	 		case 108:
 	 			 try{
 	 				// Centred tables and founder-content elements are concatenated. Either
 	 				// selection may be empty and then adds nothing.
 	 				newsContent = doc.body().select("table[align=center]").html() + doc.body().select("founder-content").html();
 	  			   }catch(Exception e){
 	  				   newsContent = null ;
 	  			             }
 	 			break;
 	 		case 109:	
 	 			try{
 	 				titleImageLink = doc.body().getElementsByClass("left_col").select("img").first().attr("src");
 	 				}catch(Exception e){
 	 					titleImageLink = null ;
 	 				}
 	 			try{
  				    newsContent = doc.body().getElementsByClass("content_medium").html();
  				    // When div.content_medium has no text, #newscontent is used instead. If that
  				    // id is missing too, the body becomes null.
  				    if (!doc.body().select("div.content_medium").hasText())
  				    	 newsContent = doc.body().getElementById("newscontent").html();
  				}catch(Exception e){
 	 				newsContent = null ;
 	 				}
 		         break;
         	case 110:
 	 			try{
 	 				elementsDate = doc.body().getElementsByClass("date").first().html();
 	 	 			}catch(Exception e){
 	 	 				elementsDate = null ;
                         }
 	 			try{ 
 	 				 newsContent = doc.body().getElementsByClass("articlebody").html();
 	 		       }catch(Exception e){
 	 				   newsContent = null ;
 	 				  }
 	 			break;
         	case 111:	  
 	 			try{
 	 				elementsDate = doc.body().getElementsByClass("t9").first().html();
 	 	 			}catch(Exception e){
 	 	 				elementsDate = null ;
                         }
 	 			try{
 	 				// The title image is the first img inside .sc_menu, and the date is the first
 	 				// .t9.
 	 				titleImageLink = doc.body().getElementsByClass("sc_menu").select("img").first().attr("src");
 	 				 }catch(Exception e){
 	 					titleImageLink = null ;
 	 				}
 	 			try{
 	 				 newsContent = doc.body().getElementById("articleContent").html();
 	 		       }catch(Exception e){
 	 				   newsContent = null ;
 	 				  }
 	 		  break;
         	case 112:	 
 	 			try{
 	 				// The date is the first div carrying height="25". Attribute selectors match
 	 				// the value text exactly.
 	 				elementsDate = doc.body().select("div[height=25]").first().html();
 	 	 			}catch(Exception e){
 	 	 				elementsDate = null ;
                         }	 			 			
 	 			try{ 	 			
 	 				 newsContent = doc.body().getElementsByClass("bt_content").html(); 					
 	 				} catch(Exception e2){
 	 				  newsContent = null ;
 	 				}		 						 			 
 	 			 break;
 	 		 case 113:	 	 			 
 	 			    try{ 
 	 			    	elementsDate = doc.body().getElementsByClass("lastupdate").first().html();	 	 				
 	 	 			}catch(Exception e1){
 	 	 				elementsDate = null ;
                         }
 	 			    try{
 	 			     // The date was read from .lastupdate first. Then navigation buttons, the h1,
 	 			     // that date paragraph and the next-link paragraph are removed so the body
 	 			     // holds only the article.
 	 			     doc.select("div.prev-next-btn").remove();
 	 			     doc.select("h1").remove();
 	 			     doc.select("p.lastupdate").remove();
 	 				 doc.select("p.next").remove();
 	 				 newsContent = doc.body().getElementsByClass("content-article").html() ;
	 	 			}catch(Exception e){
	 	 				newsContent = null ;
	 	 				}
 	 				break;
 	 		case 114:
 				    try{ 
 			 	    	elementsDate = doc.body().getElementsByClass("datetime").first().html();			  
 			 			}catch(Exception e1){
 			 				elementsDate = null ;
 			             }
 				    try{ 
 				    	// Source 114 keeps image URLs in an "original" attribute, which the shared
 				    	// src rewrite does not cover. They are made absolute here before
 				    	// titleImageLink is taken.
 				    	for (Element k:doc.select("[original]"))	k.attr("original", k.attr("abs:original"));
 					     titleImageLink = doc.body().getElementsByClass("imgmask").first().attr("original");
 				 		}catch(Exception e1){
 				 			titleImageLink = null ;
 				         } 
 				    try{		    	 
 				       newsContent = doc.body().getElementsByClass("breakingNewsContent").html();
 					   } catch(Exception e2){
 					  newsContent = null ;
 					}
 		  break ;
 	 case 115: 
 	 			try{ 	 			
 	 			  elementsDate = doc.body().getElementsByClass("list_newsfast").first().html();	 	 				
 	 	 			}catch(Exception e1){
 	 	 				elementsDate = null ;
                         }
 	 			try{ 	 			
 	 			  // The title image is taken from the href of the first a.orange in a left-aligned
 	 			  // cell. This happens before the removals below delete every link.
 	 			  titleImageLink = doc.body().select("td[align=left]").select("a.orange").first().attr("href");	 	 				
 	 	 			}catch(Exception e1){
 	 	 				titleImageLink = null ;
                         } 
 	 			try{
 		 	    // All images and links are removed. Then the first td[align=left] is removed
 		 	    // twice, and each call drops whichever such cell is first at that moment, so the
 		 	    // first two cells go. Fewer than two cells makes first() null, and the body
 		 	    // becomes null.
 		 	    doc.body().select("img").remove();
 		 	    doc.body().select("a").remove();
 		 	    doc.body().select("td[align=left]").first().remove();
 		 	    doc.body().select("td[align=left]").first().remove();
 		 	    newsContent = doc.body().select("td[align=left]").html();
	 	 			}catch(Exception e){
	 	 				newsContent = null ;
	 	 				}
 	 				break;
 	  case 116:
	 	   		try{
	 	   			// Date and body come from two fixed ids, and each is null when its id is
	 	   			// missing.
	 	   			elementsDate = doc.body().getElementById("resize_news_date").html();	 	 					
	 		 			}catch(Exception e1){
	 		 				elementsDate = null ;
	 	                     } 			
 	 			try{
 	 				newsContent = doc.body().getElementById("resize_news_text").html() ;
 			 			}catch(Exception e){
 			 				newsContent = null ;
 			 				}     
 	 			break;
 	  case 117:
 		    	try{ 
			 			elementsDate = doc.body().getElementsByClass("article_date").first().html();	 	 				
			 				}catch(Exception e1){
			 					elementsDate = null ;
			 			}
		    	try{	
		    		doc.select("iframe").remove();
					doc.select("div").removeAttr("style");
	 	   			// The body is .article_content when it has text, and otherwise only the first
	 	   			// .boxContent.
	 	   			if (doc.body().select("div.article_content").hasText())
	 	   			newsContent = doc.body().getElementsByClass("article_content").html() ;
	 	   			else	
	 	   				newsContent	=doc.body().getElementsByClass("boxContent").first().html() ;
	  			}catch(Exception e){
	 					newsContent = null ;
	 				}       
	            break;
	    case 118:
 			try{
                 elementsDate = doc.body().getElementsByClass("publish").first().html();
         		  	}catch(Exception e){
         		      elementsDate = null ;
         		   	}
 			try{
 				// This is the same extraction as case 20, plus another removal of div styles.
 				doc.select("div").removeAttr("style");
 				doc.body().select("img[title=icon]").remove();
 			  newsContent = doc.body().getElementsByClass("content").html(); 				
 			    }catch(Exception e2){
 				     newsContent = null ;
 			    }
 			break;
	   case 119:
	    	try{	
	    		// The whole body is used after the share toolbar, inputs and h1 are removed. As in
	    		// case 2, every link becomes a full-width image pointing at its target.
	    		doc.select("div.addthis_toolbox").remove();
	    		doc.select("input").remove();
	    		doc.select("h1").remove();	       	    		
	    		doc.body().select("img").remove();
	    		for (Element k:doc.select("a[href]")){
	    			k.tagName("img");							
	    			k.attr("src", k.attr("abs:href"));
	    		} 					
	    			doc.select("img").attr("width", "100%");
	    			// Element.select includes the element itself, so this selects body and html()
	    			// gives its inner HTML.
	    			newsContent = doc.body().select("body").html(); 
	    	}catch(Exception e){
 	   			   newsContent = null ;
 	 		 }
	        break;
	   case 120:
	    	try{
	    		doc.select("div.mediaPanel").remove();
	    		doc.select("h1").remove();	       	    		
	    		doc.select("div.footer").remove();
	    		doc.select("p.next").remove();
	    		newsContent = doc.body().getElementsByClass("content").html(); 
	    	}catch(Exception e){
   			   newsContent = null ;
	 		 }
	      break;
	   case 121:
	   	try{
	   		 // Every table element is renamed to div, keeping its children. The WebView then lays
	   		 // them out as blocks instead of table cells.
	   		 for (Element k:doc.select("table")){
		    			k.tagName("div");							
		    		} 	
	       	// Exact src match; src is already absolute from the shared rewrite.
	       	doc.select("img[src=http://www.exmoo.com/images/default/attachimg.gif]").remove();
	       	doc.select("div[title=menu]").remove();
	       	newsContent = doc.body().getElementById("view_content").html(); 
	      	 }catch(Exception e1){
	 		   newsContent = null ;
	   		 }
	         break;
	   case 122:
	   // Sources 122 and 325 share one layout. The date is read first, then the title, byline,
	   // action, profile, tag and social widgets are stripped from #content.
	   case 325:
			    try{ 
			 		elementsDate = doc.body().getElementsByClass("full-field-date").first().html();	 	 				
			 			}catch(Exception e1){
			 				elementsDate = null ;
			 		}
		    	try{	
		    		doc.body().select("h1.title").remove();
	    		    doc.body().select("span.field-field-article-byline").remove();
	    		    doc.body().select("div.node-actions-wrapper").remove();
	    		    doc.body().select("div#node-profile-content").remove();
	    		    doc.body().select("div.tags").remove();
	    		    doc.body().select("div.fb-social-like-widget").remove();
	    		    doc.body().select("div.tweetbutton").remove();
	    		    newsContent = doc.body().getElementById("content").html(); 		    		
	    	 			}catch(Exception e){
	    	 				newsContent = null ;
	    	 		   }
	           break;
	   case 200:
       	try{	 		    		
	    		// The date is the first p.small inside td.text. The removals below run only after
	    		// it has been read.
	    		elementsDate = doc.body().select("td[class=text]").select("p.small").first().html() ;
	           }catch(Exception e1){
       	          elementsDate = null ;
               }	
       	try{	 		    		
       	   // These removals run after the date was read from p.small above, so the date does not
       	   // appear again in the content.
       	   doc.body().select("TITLE").remove();
 		   doc.body().select("p.title").remove();
		   doc.body().select("p.small").remove();
		   doc.body().select("fieldset").remove();
		   newsContent = doc.body().select("td[class=text]").html() ;
	           }catch(Exception e1){  
       	          newsContent = null ;
               }	         			
       	             break;
	   case 201:
       	try{	 		    		
       	// Body, title image and gallery all come from this page. The gallery is the full HTML of
       	// #img_container, and the title image is its first img.
       	newsContent = doc.body().getElementsByClass("content").html() ;
	           }catch(Exception e1){
       	          newsContent = null ;
               }	
       	try{	 		    		
           titleImageLink = doc.body().getElementById("img_container").select("img").first().attr("src");
	           }catch(Exception e2){
       	          titleImageLink = null ;
               }
       	           try{	 		    		
                      elementsAllImage = doc.body().getElementById("img_container").html() ;
        	           }catch(Exception e3){
                     	  elementsAllImage = null ;
                       }
       	try{	 		    		
			elementsDate = doc.body().getElementsByClass("time").first().html();
	                }catch(Exception e4){
    	    	   elementsDate = null ;
                  }   	         			
       	             break;
	   case 202:
       	try{	 		    		
       	// Only the body is extracted. This source is the one fetched with the custom User-Agent
       	// above.
       	newsContent = doc.body().getElementsByClass("c-content").html() ;
	           }catch(Exception e1){
       	          newsContent = null ;
               }	
       	           break;
       case 203:
   		try{	
                  // The title image is the first img inside #news_picture_holder.
                  titleImageLink = doc.body().getElementById("news_picture_holder").select("img").first().attr("src");
            	}catch(Exception e1){
            		titleImageLink = null ;  
                    }
   		try{
               	newsContent = doc.body().getElementsByClass("contents").html() ;
               	}catch(Exception e){
               		  newsContent = null ;	           		  
                 }
           break;
           case 204:  	      
   			try{	 		    		
                 // All .metadata_time elements are joined without first(), so a missing date gives
                 // an empty string.
                 elementsDate = doc.body().getElementsByClass("metadata_time").html() ;
   	   			}catch(Exception e1){
   	     	          elementsDate = null ;
                 }   			
   			try{	
   				// Inline styles are removed from image divs and spans before #article_body is
   				// read.
   				doc.select("div.image").removeAttr("style");	
   				doc.select("span").removeAttr("style");
   				newsContent = doc.body().getElementById("article_body").html() ;   	        
   	   		     }catch(Exception e){
   	     			  newsContent = null ;
   	                 }   			   			
   	           break;
   case 205:
	   try{	 		    		
           elementsDate = doc.body().getElementsByClass("node_date").html() ;
 	   		}catch(Exception e1){
 	     	  elementsDate = null ;
          }   	
	   try{	  
      // hasText looks at text, not images, so the title image is set only when div#javapic
      // contains some text as well.
      if(doc.body().select("div#javapic").hasText()){
    	  titleImageLink = doc.body().getElementById("javapic").select("img").first().attr("src") ; 
      }else{
    	  titleImageLink = null ;
          }
 	   	}catch(Exception e){
 	   		titleImageLink = null ;   			
          } 	
		try{	
			// Side blocks, related-news lists, print links, div.news-content, noscript and the
			// calendar widget are removed before .content is read.
			doc.body().select("div.right-block").remove();
			doc.body().select("div.more-news-wrap").remove();
			doc.body().select("span.print-link").remove();
			doc.body().select("div.news-content").remove();
			doc.body().select("noscript").remove();
			doc.body().select("div#calendar_ajax").remove();
			newsContent = doc.body().getElementsByClass("content").html() ;   
 		    }catch(Exception e){
 			  newsContent = null ;
            }
	   break;
   case 206:  
			try{
				newsContent = doc.body().getElementsByClass("content").html() ;   
				}catch(Exception e){
					newsContent = null ;
			}
	 break;
   case 207:
	   try{	 		    		
           elementsDate = doc.body().getElementsByClass("submitted").first().html() ;
 	   		}catch(Exception e1){
 	     	  elementsDate = null ;
          }   	
		try{	
			doc.body().select("div.left-400x200-ads").remove();
			newsContent = doc.body().getElementsByClass("content_wrapper").html() ;  			
 		    }catch(Exception e){
 		    	 newsContent = null ;
 	          }
		try{  
			// The title image is the first img in .node. The gallery below tries #spotlight, then
			// #node-page, then the outer HTML of every img in .node.
			titleImageLink = doc.body().getElementsByClass("node").select("img").first().attr("src");
			 }catch(Exception e){
				 titleImageLink = null ;
            }
		try{ 
			if(doc.body().select("ul#spotlight").hasText()){
				elementsAllImage = doc.body().getElementById("spotlight").html() ;
				}else if (doc.body().select("ul#node-page").hasText()){
					elementsAllImage = doc.body().getElementById("node-page").html(); 
				}else{
					elementsAllImage = doc.body().getElementsByClass("node").select("img").outerHtml();
					}
			}catch(Exception e){
				elementsAllImage = null ;
      }
	 	 break;
   case 208:
 		try{
     	// Every font element is removed together with its text before the justified divs are read
     	// as the body.
     	doc.body().select("font").remove();
      	newsContent = doc.body().select("div[align=justify]").html() ;   	        
 	     }catch(Exception e){
     			  newsContent = null ;
               }   			   			
         break;
   case 209:
 	   	try{
 	   		doc.body().select("div#fb-root").remove();
 	   		doc.select("span").removeAttr("style");
 	   		// One image is removed by exact absolute src, which is possible because of the shared
 	   		// src rewrite.
 	   		doc.body().select("img[src=http://i.imgur.com/eLkXv.jpg]").remove();
 	      	newsContent = doc.body().getElementsByClass("content").html() ;          	       	 		    		
 	       	}catch(Exception e){
    	       	newsContent = null ;
    	    }
 	   		try{ 
		 		elementsDate = doc.body().getElementsByClass("date").first().html();	 	 				
		 			}catch(Exception e1){
		 				elementsDate = null ;
		 		} 
 	         break;
   case 210:
        	 try{
					elementsDate = doc.body().getElementsByClass("date").first().html();
					}catch(Exception e2){
					elementsDate = null ;		
					}
         	 try{	
         		// The heading and tweet button are removed before .article1 is read. The date was
         		// taken first from .date.
         		doc.body().select("h1").remove();	       	    		
        		doc.body().select("div.tweetbtn").remove();
        		newsContent = doc.body().getElementsByClass("article1").html(); 		    		
         		}catch(Exception e){
     	   			   newsContent = null ;
     	 		 }
               break;
   case 211:
      	 try{
					elementsDate = doc.body().getElementsByClass("createdate").first().html();
					}catch(Exception e2){
					elementsDate = null ;		
					}
        	 try{
        		// The previous and next navigation cells are removed before .article-content is
        		// read.
        		doc.body().select("th.pagenav_prev").remove();
				doc.body().select("th.pagenav_next").remove();
				newsContent = doc.body().getElementsByClass("article-content").html();
				}catch(Exception e1){
        		newsContent = null ;			               
             }
              break;
  case 212:
    	 try{
    		 // The date is the first FONT with color #ff8000, and the body is every span whose
    		 // style attribute is exactly "font-size: 11pt". Both matches need the exact attribute
    		 // text.
    		 elementsDate = doc.body().select("FONT[color=#ff8000]").first().html();
				}catch(Exception e2){
				elementsDate = null ;		
				}
    	 try{
    		 newsContent = doc.body().select("span[style=font-size: 11pt]").html();
			}catch(Exception e1){
    		newsContent = null ;			               
         }   	 
    	  break;
  case 213:
     	 try{
     		 elementsDate = doc.body().getElementsByClass("submitted").first().html();
 			}catch(Exception e2){
 				elementsDate = null ;		
 			}
     	 try{
     		 // The date is the first .submitted, and the body is the HTML of every .node element.
     		 newsContent = doc.body().getElementsByClass("node").html();
 			}catch(Exception e1){
     			newsContent = null ;
             }   	 
    	  break;   	  
case 214:
	try{
		elementsDate = doc.body().getElementById("publish").html();
	}catch(Exception e1){
		elementsDate = null ;	
	}
	try{
		// Profile and social blocks are removed. The body is .story when it has text, and
		// otherwise .full-justified.
		doc.body().select("div.profile").remove();
		doc.body().select("div.social-twitter").remove();
		if (doc.body().select("div.story").hasText()){
			newsContent = doc.body().getElementsByClass("story").html();
		}else{
			newsContent = doc.body().getElementsByClass("full-justified").html();
		}
       }catch(Exception e1){
           newsContent = null ;	
       }
	break;
 case 215:
 // Sources 215 and 403 share one layout: the date is the span in the first h2, and the body is
 // #endtext.
 case 403:
 	 try{
		elementsDate = doc.body().select("h2").select("span").first().html();
			}catch(Exception e2){
			elementsDate = null ;		
			}
 	 try{
 		 newsContent = doc.body().getElementById("endtext").html();
		}catch(Exception e1){
 		newsContent = null ;			               
     }                   
       break;
 case 300:
	 try{
		// All .pubTime elements are joined, so a missing time gives an empty date.
		elementsDate = doc.body().getElementsByClass("pubTime").html();
			}catch(Exception e2){
			elementsDate = null ;		
			}
	 try{
		 newsContent = doc.body().getElementById("content-context").html();
		}catch(Exception e1){
		newsContent = null ;
	 }
	 break;
 case 301:
	 try{
		// The date is the first span in #artical_sth. The logo span is removed before
		// #artical_real is read.
		elementsDate = doc.body().getElementById("artical_sth").select("span").first().html();
			}catch(Exception e2){
			elementsDate = null ;		
			}
	 try{
		 doc.body().select("span.ifengLogo").remove();
		 newsContent = doc.body().getElementById("artical_real").html();
		}catch(Exception e1){
		newsContent = null ;
	 }
	 break;
 case 302:
	 	 try{
	 		// The body is read before the links are removed below. The article therefore keeps its
	 		// links, and only the .h6 date text is taken without them.
	 		newsContent = doc.body().getElementsByClass("content").html();
			}catch(Exception e1){
	 		newsContent = null ;			               
	     }                   
	 	 try{
	 		doc.body().select("a").remove();  
			elementsDate = doc.body().getElementsByClass("h6").html();
				}catch(Exception e2){
				elementsDate = null ;		
				}
	   break;
 case 303:
	 try{
		elementsDate = doc.body().getElementsByClass("pubTime").first().html();
			}catch(Exception e2){
			elementsDate = null ;		
			}
	 try{
		 newsContent = doc.body().getElementById("Cnt-Main-Article-QQ").html();
		}catch(Exception e1){
		newsContent = null ;
	 }
	 break;
case 304:
	 try{
	 		// Three blocks are concatenated in fixed order. Any missing class adds an empty
	 		// string, so the body is empty only when all three are missing.
	 		newsContent = new StringBuilder(doc.body().getElementsByClass("left_ph").html()).append(doc.body().getElementsByClass("left_pt").html()).append(doc.body().getElementsByClass("left_zw").html()).toString() ;
			}catch(Exception e1){
			newsContent = null ;
			    }
		 try{
		 // Images and spans are removed after the body was copied, so only the date read next is
		 // affected.
		 doc.body().select("img").remove();	
		 doc.body().select("span").remove();
		 elementsDate = doc.body().getElementsByClass("left_time").first().html();
			}catch(Exception e2){
				elementsDate = null ;		
			}  
	 break;
case 305:
	 try{
		elementsDate = doc.body().getElementsByClass("time").first().html();
			}catch(Exception e2){
			elementsDate = null ;		
			}
		 try{
		 newsContent = doc.body().getElementsByClass("con-txt").html();
			}catch(Exception e1){						      
	                newsContent = null ;
                      }                            
	 break;	
case 306:
	 try{
		elementsDate = doc.body().getElementById("cont_riqi").html();
			}catch(Exception e1){
			elementsDate = null ;		
			}
		 try{
			 doc.body().select("div.videoFlip").remove();	
		     newsContent = doc.body().getElementById("the_content").html();
			}catch(Exception e1){
        newsContent = null ;				
    }                            
	 break;
case 307:
	 try{
		 newsContent = doc.body().getElementById("news_con").html();
			}catch(Exception e1){
			newsContent = null ;				
	    }                            
	 break;	
case 308:
	 try{
		 // Only the first .article_content is used, and a page without it gives a null body.
		 newsContent =doc.body().getElementsByClass("article_content").first().html();
			}catch(Exception e1){
			newsContent = null ;
			    }
		 break;
case 309:
	 try{
		elementsDate = doc.body().getElementById("p_publishtime").html();
			}catch(Exception e1){
			elementsDate = null ;		
			}
		 try{
		     newsContent = doc.body().getElementById("p_content").html();
			}catch(Exception e1){
			newsContent = null ;			 		
	    }                            
	 break;	
case 310:
		 try{
	 		 // An end-marker image is removed by exact absolute URL. Then links are removed after
	 		 // the body is read and before the .info date is read.
	 		 doc.body().select("img[src=http://img1.cache.netease.com/cnews/img07/end_i.gif]").remove();			 		 
	 		 newsContent = doc.body().getElementById("endText").html();
	 		 	}catch(Exception e1){
	 		 	 newsContent = null ;			 		
	 		}                            
		        try{
		        doc.body().select("a").remove();
		        elementsDate = doc.body().getElementsByClass("info").html();
	 		}catch(Exception e2){
	 		elementsDate = null ;		
	 			} 
	 	  break;
case 311:
		 try{
	 			  elementsDate = doc.body().getElementsByClass("yellow").first().html();
				}catch(Exception e2){
				elementsDate = null ;		
				}		 	
		 try{
	 		 // The same end-marker image is removed before .bottomHigher is read as the body.
	 		 doc.body().select("img[src=http://img1.cache.netease.com/cnews/img07/end_i.gif]").remove();
	 	   	 newsContent = doc.body().getElementsByClass("bottomHigher").html();
	 	 		}catch(Exception e1){
			   newsContent = null ;		 			
	 	 		}
			    break;
// Sources 312 to 323 share one page layout: the #pub_date date, and the body chain described
// below.
case 312:
case 313:
case 314:
case 315:
case 316:
case 317:
case 318:
case 319:
case 320:
case 321:
case 322:
case 323:
	 try{
			elementsDate = doc.body().getElementById("pub_date").html();
			}catch(Exception e1){
           elementsDate = null ;		
		}
		try{
			// The #slideTJ slideshow and all center elements are removed before any body source is
			// read.
			doc.body().select("div#slideTJ").remove();
			doc.body().select("center").remove();
			newsContent = doc.body().select("#artibody").html();
			// Body chain: #artibody, then .videoContent, then #sina_keyword_ad_area2. Each later
			// source is tried only when the earlier ones are missing or have no text.
			if (!doc.body().select("div#artibody").hasText()){
		    newsContent = doc.body().getElementsByClass("videoContent").html();
		    if (!doc.body().select("div.videoContent").hasText()){
		 	   newsContent = doc.body().getElementById("sina_keyword_ad_area2").html();
				}
			}
		}catch(Exception e2){
			newsContent = null ;
		    }
	 break;	 
    case 324:
   	 try{
   		 // The date joins every .storytime element, and the body joins every .content element.
   		 elementsDate = doc.body().getElementsByClass("storytime").html();
			}catch(Exception e2){
			elementsDate = null ;		
			}
 	 try{		
 		 newsContent = doc.body().getElementsByClass("content").html();
		}catch(Exception e1){
 		newsContent = null ;			               
     }   
          break;
   case 400:
      	 try{
  			// The date is the first element with attribute size="1", and the title image is the
  			// first left-aligned img. The body is the first size="3" element unless
  			// div.content_medium has text.
  			elementsDate = doc.body().getElementsByAttributeValue("size","1").first().html();
  			}catch(Exception e0){
  			elementsDate = null ;		
  			}
      		try{
      			titleImageLink = doc.body().select("img[align=left]").first().attr("src");
       			}catch(Exception e){ 
       				titleImageLink = null; 	 			
       			}
      		 try{
      			if (!doc.body().select("div.content_medium").hasText()) 
      			newsContent = doc.body().getElementsByAttributeValue("size","3").first().html();               	   
                 else 
                 newsContent = doc.body().getElementsByClass("content_medium").html();              		      
                }catch(Exception e1){
					newsContent = null ;
				   }   	
      		  break;
 case 401:
   	 try{
			// The date is the first .story_item_date, and the body is every .entry-content.
			elementsDate = doc.body().getElementsByClass("story_item_date").first().html();
			}catch(Exception e0){
			elementsDate = null ;		
			}
   		 try{
   			newsContent = doc.body().getElementsByClass("entry-content").html();
             }catch(Exception e1){
				newsContent = null ;
			   }   	
   		  break;
  case 402:
     	 try{
				// The date is the first .datestamp, and the body is every .bodytext.
				elementsDate = doc.body().getElementsByClass("datestamp").first().html();
				}catch(Exception e2){
				elementsDate = null ;		
				}
       	 try{
    		 newsContent = doc.body().getElementsByClass("bodytext").html(); 
   			}catch(Exception e1){
    			newsContent = null ;
            }   	 
   	  break;
  // An unknown source id extracts nothing, so newsContent stays null and the connection error is
  // shown.
  default:
	  break;
 			}
			}
		}
 	else {
 		// On a cache hit the three secondary fields come from the buffer for the same position,
 		// replacing whatever the previous article left.
 		titleImageLink = gPageBuffer.GetTitleImageLink(gCurrentPosition);
 	 	elementsDate = gPageBuffer.GetElementsDate(gCurrentPosition);
 	 	elementsAllImage = gPageBuffer.GetElementsAllImage(gCurrentPosition);
 		} 
	}
		
	/**
	 * Renders the four fields filled by ProcessNewsPage into a freshly built layout on the main
	 * thread, and rewires the image, date and zoom views. A null body switches to the error page
	 * and opens the options menu. Preferences decide page colours, image loading, zoom, and the
	 * visibility of the side titles and zoom buttons.
	 */
	private void DisplayNewsPage (String pubDate ,int newspaperSelected ,String title  ,String leftTitle, String rightTitle,final String link){
		
		// This must come before the lookups below, because it replaces the whole layout and would
		// otherwise leave them pointing at destroyed views.
		PageInitial();

		WebView newsContentTitleImage = (WebView)findViewById(R.id.newsContentTitleImage);
		final WebView detailsDescription =(WebView)findViewById(R.id.newsContentDescription);
		final SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
		final FrameLayout newsContentFrameLayout = (FrameLayout)findViewById(R.id.newsContentFrameLayout);
		final TextView detailsPubdate = (TextView)findViewById(R.id.newsContentPubDate);		
		final TextView showImageDialogLine = (TextView)findViewById(R.id.showImageDialogLine);
		final TextView showImageDialog = (TextView)findViewById(R.id.showImageDialog);
		ScrollView newsContentScrollView = (ScrollView)findViewById(R.id.newsContentScrollView);
		final ZoomControls zoomControls  = (ZoomControls) findViewById(R.id.zoomControls);
		
		TextView leftNewsTitle = (TextView)findViewById(R.id.leftNewsTitle);
		TextView rightNewsTitle = (TextView)findViewById(R.id.rightNewsTitle);
				
		final TextView detailsTitle = (TextView)findViewById(R.id.newsContentTitle);
		
		// Arrows mark the neighbour titles. When the feed has a single item they are empty
		// strings, so only "←" and "→" show.
		leftNewsTitle.setText("←"+leftTitle);
		rightNewsTitle.setText(rightTitle+"→");
		leftNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
	    rightNewsTitle.setEllipsize(TextUtils.TruncateAt.END);
														
		// For source 200 the title is cut after the first ")", so "(A)B" shows "B". Without a ")",
		// indexOf gives -1 and substring(0) keeps the whole title.
		if(newspaperSelected != 200)detailsTitle.setText(title);
		else  detailsTitle.setText(title.substring(title.indexOf(")")+ 1));
				    				
	    if( newsContent != null ){
	    
	    	// The saved scale is multiplied by 100 to give a percentage, so 1.5 becomes 150. The
	    	// default 0.0 gives setInitialScale(0), which leaves the WebView at its default scale.
	    	detailsDescription.setInitialScale((int)(100*myPreference.getFloat("webScaleState", 0.0F)));      	
	        if ( !myPreference.getBoolean("imageOn",true))
		    detailsDescription.getSettings().setBlockNetworkImage(true);	    
	    	if (myPreference.getBoolean("whitePageMode",true)){
	        // White mode wraps the body in a span with black text and 160% line height, and
	        // removes one fixed label span from it. link is the base URL so any remaining relative
	        // references resolve against the article page. Dark mode below does the same with
	        // light text on a black frame.
	        detailsDescription.loadDataWithBaseURL(link,"<span style='line-height:160%; color:black;'>"+newsContent.replace("<span>點下放大</span>", "") + "</span>", "text/html", "utf-8",  "about:blank");
	    	newsContentFrameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.newslayout_rounded_background));
	    }else{
	    	detailsDescription.loadDataWithBaseURL(link,"<span style='line-height:160%; color:#eeeeee;'>"+newsContent.replace("<span>點下放大</span>", "") + "</span>", "text/html","UTF-8",null);	
			newsContentFrameLayout.setBackgroundColor(getResources().getColor(R.color.black));
	    	}
	    // Scrolls the new page back to the top.
	    newsContentScrollView.fullScroll(ScrollView.FOCUS_UP);
	    	detailsDescription.getSettings().setDefaultFontSize(17);	    		    
	    	// A transparent WebView lets the frame layout's white or black background show
	    	// through.
	    	detailsDescription.setBackgroundColor(0);
	    	detailsDescription.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);	    
	    	// The WebView's own pinch zoom is enabled only while gestures are on. Changing that
	    	// setting takes effect at the next render.
	    	if (myPreference.getBoolean("gestureOn", true)){
	    	detailsDescription.getSettings().setBuiltInZoomControls(true);
   		    detailsDescription.getSettings().setSupportZoom(true);
	    	}
	    }
	    else{	
	    	
	    	newsContentTitleImage.setVisibility(View.GONE);
	    	showImageDialog.setVisibility(View.GONE);
	    	showImageDialogLine.setVisibility(View.GONE);
	    	// No body means a failed fetch or extraction. The images and gallery button are hidden
	    	// and a fixed error string is shown.
	    	detailsDescription.loadDataWithBaseURL(null,getResources().getString(R.string.connection_error),"text/html", "UTF-8", null);
	        detailsDescription.setBackgroundColor(0);
	        
        	// The handler belongs to the main thread, so openOptionsMenu runs from the queued
        	// message after DisplayNewsPage returns. The menu offers reload and browser as ways
        	// forward.
        	final Handler mHandler = new Handler(){
				  public void handleMessage(Message msg) {
					  try {
						  openOptionsMenu();
					  }catch (Exception e){}							
				  }};
			new Thread() {
				@Override
				  public void run() {
					  try {
						  mHandler.sendMessage(mHandler.obtainMessage());								    
					    }catch (Exception e){}
				  }}.start();
	        
	    }
	    
		// The title image is shown only when a link exists and images are on. It sits in its own
		// WebView as a full-width img with a null base URL.
		if(titleImageLink!= null && myPreference.getBoolean("imageOn",true)){
			newsContentTitleImage.setVisibility(View.VISIBLE);
			 showImageDialogLine.setVisibility(View.VISIBLE);
			 newsContentTitleImage.loadDataWithBaseURL(null, "<div ><a><img width=100% src=" + titleImageLink+"  /></a></div>", "text/html", "utf-8", null);
			 newsContentTitleImage.setBackgroundColor(0);
			 
			// only these sources provide an image gallery for the dialog
			if (newspaperSelected == 2 ||
					newspaperSelected == 103 || 
					newspaperSelected == 201 ||
					newspaperSelected == 207){
					showImageDialog.setVisibility(View.VISIBLE);
				  
				  showImageDialog.setOnClickListener(new View.OnClickListener() {
					  public void onClick(View v) {
						  // Building the gallery downloads every image through imgGetter2, so it
						  // runs on a new thread. The resulting Spanned comes back through the
						  // handler, which shows it in an AlertDialog and dismisses the spinner on
						  // the main thread.
						  final ProgressDialog progressDialog = new ProgressDialog(ShowDetails.this);
						  progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						  progressDialog.setMessage(getResources().getString(R.string.loading));
		    	 		  progressDialog.show();
		 	 		  
		 	 		  try {
								final Handler mHandler = new Handler(){
									  public void handleMessage(Message msg) {
										  new AlertDialog.Builder(ShowDetails.this).setTitle(getResources().getString(R.string.about_image)).setMessage((CharSequence)msg.obj).show();
										  if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
									  }};
								new Thread() {
									@Override
									  public void run() {
										  // The message carries the converted Spanned as obj. The
										  // what value 1 is not read by the handler.
										  mHandler.sendMessage(mHandler.obtainMessage(1,Html.fromHtml(elementsAllImage,imgGetter2,null)));
									  }}.start();
						} catch (Exception e){}
					  }
					});
				  // Turns the button green while pressed and restores the rounded background on
				  // any other action. Returning false lets the click listener above still fire.
				  showImageDialog.setOnTouchListener(new View.OnTouchListener() {
					    @Override
					    public boolean onTouch(View v, MotionEvent event) {
					    	if(event.getAction() == MotionEvent.ACTION_DOWN){
					    	showImageDialog.setBackgroundColor(getResources().getColor(R.color.green));}
					    	else showImageDialog.setBackgroundDrawable(getResources().getDrawable(R.drawable.pressme_rounded_background));
					        return false;
					    }
					});
			}
			else showImageDialog.setVisibility(View.GONE);
			 
		}else {
			newsContentTitleImage.setVisibility(View.GONE);
			 showImageDialog.setVisibility(View.GONE);
			 showImageDialogLine.setVisibility(View.GONE);
			}
			 
		// Any non-null date, even an empty one, wins over the feed's pubDate. The HTML is
		// converted on a worker thread and the text is set through the main-thread handler.
		if( elementsDate != null) {
				final Handler mHandler = new Handler(){
					  public void handleMessage(Message msg) {
							  detailsPubdate.setText((CharSequence)msg.obj);					 
					  }};
				new Thread() {
					@Override
					  public void run() {
					  mHandler.sendMessage(mHandler.obtainMessage(1,Html.fromHtml(elementsDate)));
						}}.start();
				}
			else if (pubDate.trim().length() > 4 )detailsPubdate.setText( pubDate);
		
		if ( myPreference.getBoolean("rightLeftTitleShow",true)){
			leftNewsTitle.setVisibility(View.VISIBLE);
			rightNewsTitle.setVisibility(View.VISIBLE);
		}else {
			leftNewsTitle.setVisibility(View.GONE);
			rightNewsTitle.setVisibility(View.GONE);
			}
		
		 // Zoom buttons are hidden by default. When shown, both buttons save the scale as
		 // described below.
		 if ( myPreference.getBoolean("zoomControlShow",false)){							
			 zoomControls.setVisibility(View.VISIBLE);
		}else { zoomControls.setVisibility(View.GONE);}
		  
		 // Each zoom step saves the resulting scale, and DisplayNewsPage reads it back for the next
		 // article.
		 zoomControls.setOnZoomOutClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
        		detailsDescription.zoomOut();
        		SharedPreferences.Editor ed = myPreference.edit();
                ed.putFloat("webScaleState", detailsDescription.getScale());                   
                ed.commit();        	   
            }
        });
        
		 zoomControls.setOnZoomInClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
        		detailsDescription.zoomIn(); 
        		SharedPreferences.Editor ed = myPreference.edit();
                ed.putFloat("webScaleState", detailsDescription.getScale());                   
                ed.commit();        		
            }
        });
		 
		 }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		// Refetches and redraws the current article only when the requested orientation is
		// landscape. Other orientation changes just pass through to super.
		if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			GetLRTitleAndPassParameterToProcessNewPage();
		}
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		final Bundle bundle = getIntent().getExtras();			
		SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this); 
		SharedPreferences.Editor ed = myPreference.edit();
		
		// requestWindowFeature must run before setContentView, which is why the full-screen and
		// no-title setup comes first. This preference is read only here, so the view dialog's
		// status-bar choice applies the next time the activity is created.
		if (myPreference.getBoolean("statueBarHide", true)){
		
		Window win = getWindow();
	    win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);    
	    requestWindowFeature(Window.FEATURE_PROGRESS); 
	    } 
		setContentView(R.layout.news_content);
			 		
		myRssFeed = AndroidRssReader.GetMyRssFeed();
						
	    // Without a feed, the activity finishes and starts itself again with the same intent.
	    if ( myRssFeed == null ){
	    	Intent intent = getIntent();
	    	finish();
	    	startActivity(intent);        
	    }
			
		flipSound = MediaPlayer.create(this, R.raw.page_flip);
		// The activity itself is the gesture listener, so the detector calls back into onFling and
		// onLongPress of this class.
		gestureScanner = new GestureDetector(this);
		gCurrentPosition = bundle.getInt("keyPosition");
		
		try{
			
				// Shows a non-cancelable spinner, loads the article off the main thread, then
				// renders it and dismisses the spinner. Title, pubDate and link come from the
				// intent extras instead of the feed item.
				class LoadingNewsContentTask extends AsyncTask<Void, Void, Void>{
				 			
					ProgressDialog progressDialog = null;
					String leftTitle = "" ;
					String rightTitle = "" ;

					@Override
					protected Void doInBackground(Void...arg0) {
											
							// The neighbours wrap around the feed. With 5 items, position 0 gives
							// left 4 and right 1, position 4 gives left 3 and right 0, and
							// position 2 gives 1 and 3. A single-item feed leaves both titles
							// empty.
							if (myRssFeed != null && myRssFeed.getSize() > 1){	
						     	
								if (gCurrentPosition == 0){
									leftTitle=  myRssFeed.getItem(myRssFeed.getSize()-1).getTitle();
									rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle();  
								}else if(gCurrentPosition == myRssFeed.getSize()-1){
									leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
									rightTitle = myRssFeed.getItem(0).getTitle(); 
								}
								else{ 		        		  
								leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
								rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle(); 
								}        		 
					        } 
							
							ProcessNewsPage(bundle.getString("keyTitle") , bundle.getString("keyPubdate") , 
									bundle.getString("keyLink") ,bundle.getInt("keyNewsPaperSelected"),leftTitle,rightTitle);

					 		return null;
					}

					@Override
					protected void onPreExecute() {
						progressDialog = new ProgressDialog(ShowDetails.this);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 		 		progressDialog.setMessage(getResources().getString(R.string.loading));
		 		 		progressDialog.setCancelable(false);
		 		 		progressDialog.show();
					}

					@Override
					protected void onPostExecute(Void result) {
						DisplayNewsPage(bundle.getString("keyPubdate") , bundle.getInt("keyNewsPaperSelected"),
		 						bundle.getString("keyTitle"),leftTitle,rightTitle,bundle.getString("keyLink"));
						
						try{
							if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
						} catch (Exception e) { }
					}
				}
				
				new LoadingNewsContentTask().execute();
				
		}   catch (Exception e) {
		}
		    
	    // The flag is cleared and committed at once, so the toast and gesture guide appear only on
	    // the first launch. The guide dialog is shown from a message posted to the main-thread
	    // handler.
	    if ( myPreference.getBoolean("firstTimeUsing",true)) {
	        
	      	ed.putBoolean("firstTimeUsing", false);	  	
		    ed.commit();  
		    
		    Toast.makeText(this,getResources().getString(R.string.gesture_on),Toast.LENGTH_SHORT).show(); 
		
			final Handler mHandler = new Handler(){
						  public void handleMessage(Message msg) {
								  AlertDialog.Builder gestureGuideDialog = new AlertDialog.Builder(ShowDetails.this).
									    setTitle(getResources().getString(R.string.gesture_guide)).
									    setIcon(R.drawable.gesture_on).
									    setView(  getLayoutInflater().inflate(R.layout.gesture_guide_dialog, null)). 
									    setPositiveButton(getResources().getString(R.string.ok), null);  
									  gestureGuideDialog.show();
						  }};
						  new Thread() {
							  @Override
							  public void run() {
								  try {
									    mHandler.sendMessage(mHandler.obtainMessage());
								    }catch (Exception e){}
							  }}.start();	
		}
	}
	
	/* Creates the menu items */
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	
    	// The menu is rebuilt from scratch each time it opens, and clear() stops items from piling
    	// up. Each toggle item's title and icon show the current preference state.
    	SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
    	menu.clear();

		if (myPreference.getBoolean("whitePageMode", true))
    	menu.add(0, MENU_PAGESTYLE, MENU_PAGESTYLE, "pageStyle").setTitle(getResources().getString(R.string.white_page)).setIcon(R.drawable.white_page);
    	else
     	menu.add(0, MENU_PAGESTYLE, MENU_PAGESTYLE, "pageStyle").setTitle(getResources().getString(R.string.black_page)).setIcon(R.drawable.black_page);		
    	
     	menu.add(0, MENU_RELOAD, MENU_RELOAD, "reload").setTitle(getResources().getString(R.string.refresh)).setIcon(R.drawable.refresh);
    	       	
    	menu.add(0, MENU_BROWSER, MENU_BROWSER, "browser").setTitle(getResources().getString(R.string.browser)).setIcon(R.drawable.browser);
    	
     	menu.add(0, MENU_SHARE, MENU_SHARE, "share").setTitle(getResources().getString(R.string.share)).setIcon(R.drawable.share);
    	       	    	
    	menu.add(0, MENU_VIEWSETTING, MENU_VIEWSETTING, "setting").setTitle(getResources().getString(R.string.layout_view)).setIcon(R.drawable.view);
    	
    	if(myPreference.getBoolean("imageOn", true))
          	menu.add(0, MENU_IMAGESURF, MENU_IMAGESURF, "imageSurf").setTitle(getResources().getString(R.string.image_on)).setIcon(R.drawable.image_on);	
          else
          	menu.add(0, MENU_IMAGESURF, MENU_IMAGESURF, "imageSurf").setTitle(getResources().getString(R.string.image_off)).setIcon(R.drawable.image_off);	
    	
    	if(myPreference.getBoolean("soundOn", false))
          	menu.add(0, MENU_SOUNDSETTING, MENU_SOUNDSETTING, "soundSetting").setTitle(getResources().getString(R.string.sound_on)).setIcon(R.drawable.sound_on);	
          else
          	menu.add(0, MENU_SOUNDSETTING, MENU_SOUNDSETTING, "soundSetting").setTitle(getResources().getString(R.string.sound_off)).setIcon(R.drawable.sound_off);	
    	
 	    if(myPreference.getBoolean("flipPageOn", true))
          	menu.add(0, MENU_FLIPSETTING, MENU_FLIPSETTING, "flipSetting").setTitle(getResources().getString(R.string.animation_on)).setIcon(R.drawable.animation_on);	
          else
          	menu.add(0, MENU_FLIPSETTING, MENU_FLIPSETTING, "flipSetting").setTitle(getResources().getString(R.string.animation_off)).setIcon(R.drawable.animation_off);
 	 
 	    if(myPreference.getBoolean("gestureOn", true))
	      	menu.add(0, MENU_GESTURESETTING, MENU_GESTURESETTING, "gestureSetting").setTitle(getResources().getString(R.string.gesture_on)).setIcon(R.drawable.gesture_on);	
	      else
	      	menu.add(0, MENU_GESTURESETTING, MENU_GESTURESETTING, "gestureSetting").setTitle(getResources().getString(R.string.gesture_off)).setIcon(R.drawable.gesture_off);	 	      
 	    
         return super.onPrepareOptionsMenu(menu);    
    }  
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
    	final SharedPreferences.Editor ed = myPreference.edit();
    	
        switch ( item.getItemId() ) {
                
        // Page colours are applied only in DisplayNewsPage, so after flipping the mode the article
        // is reloaded to repaint it.
        case MENU_PAGESTYLE:        	
        	
        	if (myPreference.getBoolean("whitePageMode", true)){
            	ed.putBoolean("whitePageMode", false);
            	Toast.makeText(this, getResources().getString(R.string.black_page), Toast.LENGTH_SHORT).show();
            	}
            else{
            	ed.putBoolean("whitePageMode", true);
            	Toast.makeText(this, getResources().getString(R.string.white_page), Toast.LENGTH_SHORT).show();
            	}
                    	
			ed.commit();						  
			GetLRTitleAndPassParameterToProcessNewPage();

            break;
            
        case MENU_RELOAD:
        	
        	GetLRTitleAndPassParameterToProcessNewPage();
        	
            break;
    
        case MENU_BROWSER:        	
        	
        	// Opens the current feed item's link in an external viewer through a VIEW intent.
        	startActivity (new Intent("android.intent.action.VIEW",Uri.parse(myRssFeed.getItem(gCurrentPosition).getLink())));
           
            break;
        
        case MENU_SHARE: {
        	
        	// Shares the current item as plain text, with the title as subject and the link as
        	// body, through a chooser.
        	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);  
        	shareIntent.setType("text/plain");
        	shareIntent.putExtra(
        	android.content.Intent.EXTRA_SUBJECT, myRssFeed.getItem(gCurrentPosition).getTitle());  
        	shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, myRssFeed.getItem(gCurrentPosition).getLink());  
        	startActivity(Intent.createChooser(shareIntent , getResources().getString(R.string.share))); 

        	break;
        }
        
        case MENU_VIEWSETTING: {
        	
        	// Index i in the multi-choice list maps 0 to the side titles, 1 to the zoom controls
        	// and 2 to status-bar hiding. The checked array and the three working fields both
        	// start from the saved preferences.
        	final boolean[] viewDialogItemsChecked = {myPreference.getBoolean("rightLeftTitleShow", true),
                    myPreference.getBoolean("zoomControlShow", false),
                    myPreference.getBoolean("statueBarHide", true)};
        	viewDialogRightLeftTitleShow = myPreference.getBoolean("rightLeftTitleShow", true);
        	viewDialogZoomControlShow = myPreference.getBoolean("zoomControlShow", false);
        	viewstatueBarHide = myPreference.getBoolean("statueBarHide", true);
			
            final Handler mHandler = new Handler(){
						  public void handleMessage(Message msg) {
					            new AlertDialog.Builder(ShowDetails.this).
					            setTitle(getResources().getString(R.string.layout_view)).
					            setIcon(R.drawable.view).
					            setMultiChoiceItems(R.array.layout_view_array, viewDialogItemsChecked, new DialogInterface.OnMultiChoiceClickListener() {			     
					               public void onClick(DialogInterface dialoginterface, int i, boolean flag) {
					              	 if( ( i == 0 ) && (flag)){
					                  		viewDialogRightLeftTitleShow = true;
					                  	}else if(( i == 0 ) && (!flag))
					                  	    viewDialogRightLeftTitleShow = false;
					              	 
					              	 if( ( i == 1 ) && (flag)){
					              		viewDialogZoomControlShow = true;
					                 	}
					                 	    else if(( i == 1 ) && (!flag))
					              	    	viewDialogZoomControlShow = false;
					              	 
					              	 if( ( i == 2 ) && ( flag )){
					              		viewstatueBarHide= true;
					                 	}
					                 	    else if(( i == 2 ) && ( !flag ))
					                 	    viewstatueBarHide = false;
					            } 
					            }).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					            // On OK, the choices are saved and the side titles and zoom
					            // controls are shown or hidden at once. The status-bar choice is
					            // only stored, and finish() then closes the article view.
					            public void onClick(DialogInterface arg0, int arg1) {
					            
					            TextView leftNewsTitle = (TextView)findViewById(R.id.leftNewsTitle);
					    		TextView rightNewsTitle = (TextView)findViewById(R.id.rightNewsTitle);
					    		ZoomControls zoomControls  = (ZoomControls) findViewById(R.id.zoomControls);
					    			
					             	if (viewDialogRightLeftTitleShow){ 
					             		ed.putBoolean("rightLeftTitleShow", true);
					        			leftNewsTitle.setVisibility(View.VISIBLE);
					        			rightNewsTitle.setVisibility(View.VISIBLE);
					    			}else {
					    				ed.putBoolean("rightLeftTitleShow", false);
					    				leftNewsTitle.setVisibility(View.GONE); 
					    				rightNewsTitle.setVisibility(View.GONE);
					        		}
					             	if (viewDialogZoomControlShow){ 
					             		ed.putBoolean("zoomControlShow", true);
									    zoomControls.setVisibility(View.VISIBLE); 
					 				}else {
					 					ed.putBoolean("zoomControlShow", false);
									    zoomControls.setVisibility(View.GONE);
					 				}
					             	if (viewstatueBarHide){                	
					             		ed.putBoolean("statueBarHide", true);
					 				}else {
										ed.putBoolean("statueBarHide", false);
									}
								ed.commit();						  
								finish();
					            }}).setNegativeButton(getResources().getString(R.string.cancel), null).show();
						  }};
						  new Thread() {
							  @Override
							  public void run() {
								  try {
									    mHandler.sendMessage(mHandler.obtainMessage());
								    }catch (Exception e){}
							  }}.start();
					
            break;
        }
        
        case MENU_IMAGESURF : {
        	
        final TextView showImageDialogLine = (TextView)findViewById(R.id.showImageDialogLine);
     	final WebView newsContentTitleImage = (WebView)findViewById(R.id.newsContentTitleImage);
     	final TextView showImageDialog = (TextView)findViewById(R.id.showImageDialog);
         	// Turning images off hides the title image views at once. Turning them on is only
         	// saved and takes effect at the next render.
         	if(myPreference.getBoolean("imageOn",true)){
         		ed.putBoolean("imageOn",false);
         		Toast.makeText(this, getResources().getString(R.string.image_off), Toast.LENGTH_SHORT).show();
         		newsContentTitleImage.setVisibility(View.GONE);
         		showImageDialog.setVisibility(View.GONE);
         		showImageDialogLine.setVisibility(View.GONE);
         	   } 	         
            else{
              	 ed.putBoolean("imageOn",true);
              	Toast.makeText(this, getResources().getString(R.string.image_on), Toast.LENGTH_SHORT).show();
              	  }
            
         	ed.commit(); 
                	 
            break;
        }
            
           case MENU_SOUNDSETTING :
        	
         	// Sound defaults to off. The flip sound after a fling checks this value each time.
         	if(myPreference.getBoolean("soundOn",false)){
         		ed.putBoolean("soundOn",false);
         		Toast.makeText(this, getResources().getString(R.string.sound_off), Toast.LENGTH_SHORT).show();
         	   } 
            else{
            	ed.putBoolean("soundOn",true);
            	Toast.makeText(this, getResources().getString(R.string.sound_on), Toast.LENGTH_SHORT).show();
            	  }
            
         	ed.commit();          	         	
            break;   
           case MENU_FLIPSETTING :
         	
          	// Controls the page-turn layout animation that the fling tasks apply after rendering.
          	if(myPreference.getBoolean("flipPageOn",true)){
          		ed.putBoolean("flipPageOn",false);
          		Toast.makeText(this, getResources().getString(R.string.animation_off), Toast.LENGTH_SHORT).show();
          	   } 
             else{
            	 ed.putBoolean("flipPageOn",true);
            	 Toast.makeText(this, getResources().getString(R.string.animation_on), Toast.LENGTH_SHORT).show();
             	  }
             
          	ed.commit(); 
             	 
             break; 
           case MENU_GESTURESETTING :
         	
          	// dispatchTouchEvent reads this value on every touch, so swiping stops or starts at
          	// once. Turning it on also shows the gesture guide dialog again.
          	if(myPreference.getBoolean("gestureOn",true)){
          		ed.putBoolean("gestureOn",false);
          		Toast.makeText(this, getResources().getString(R.string.gesture_off), Toast.LENGTH_SHORT).show();
          	   } 
             else{
            	 ed.putBoolean("gestureOn",true);
            	 Toast.makeText(this, getResources().getString(R.string.gesture_on), Toast.LENGTH_SHORT).show();
			
				final Handler mHandler = new Handler(){
							  public void handleMessage(Message msg) {
									  AlertDialog.Builder gestureGuideDialog = new AlertDialog.Builder(ShowDetails.this).
										    setTitle(getResources().getString(R.string.gesture_guide)).
										    setIcon(R.drawable.gesture_on).
										    setView(  getLayoutInflater().inflate(R.layout.gesture_guide_dialog, null)). 
										    setPositiveButton(getResources().getString(R.string.ok), null);  
										  gestureGuideDialog.show();
							  }};
							  new Thread() {
								  @Override
								  public void run() {
									  try {
										    mHandler.sendMessage(mHandler.obtainMessage());
									    }catch (Exception e){}
								  }}.start();	
             	  }
             
          	ed.commit(); 
             	 
             break;
           default:
        	 break;
        }
        
        return super.onOptionsItemSelected(item);
    }
	

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		
		boolean result = false;
		final SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);

		// A swipe counts only when the horizontal travel passes 210 px, and velocity and vertical
		// movement are ignored. For example, start x 500 and end x 250 gives 250, which loads the
		// next article.
		if (e1.getX() - e2.getX() > 210 ){	
			try{
   				class LoadingNewsContentTaskToRight extends AsyncTask<Void, Void, Void>{
					
					ProgressDialog progressDialog = null;
					String leftTitle = "" ;
					String rightTitle = "" ;

					@Override
					protected Void doInBackground(Void...arg0) {
											
						// Moves forward and wraps from the last item to 0. The index changes on
						// the worker thread before the neighbour titles are computed.
						if ( gCurrentPosition < myRssFeed.getSize()- 1 ) ++gCurrentPosition ;
					    else gCurrentPosition = 0; 
						if (myRssFeed != null && myRssFeed.getSize() > 1){	
					     	
							if (gCurrentPosition == 0){
								leftTitle=  myRssFeed.getItem(myRssFeed.getSize()-1).getTitle();
								rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle();  
							}else if(gCurrentPosition == myRssFeed.getSize()-1){
								leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
								rightTitle = myRssFeed.getItem(0).getTitle(); 
							}
							else{ 		        		  
							leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
							rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle(); 
							}        		 
				        } 
						
						// The source id always comes from the launching intent, because every
						// article in the feed belongs to the same source.
						ProcessNewsPage(myRssFeed.getItem(gCurrentPosition).getTitle() , myRssFeed.getItem(gCurrentPosition).getPubdate() , 
								myRssFeed.getItem(gCurrentPosition).getLink() ,getIntent().getExtras().getInt("keyNewsPaperSelected"),leftTitle,rightTitle);

				 		return null;
					}

					@Override
					protected void onPreExecute() {
						progressDialog = new ProgressDialog(ShowDetails.this);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 		 		progressDialog.setMessage(getResources().getString(R.string.loading));
		 		 		progressDialog.setCancelable(false);
		 		 		progressDialog.show();
					}

					@Override
					protected void onPostExecute(Void result) {
						DisplayNewsPage(myRssFeed.getItem(gCurrentPosition).getPubdate() , getIntent().getExtras().getInt("keyNewsPaperSelected"),
		 						myRssFeed.getItem(gCurrentPosition).getTitle(),leftTitle,rightTitle,
		 						myRssFeed.getItem(gCurrentPosition).getLink());
						
						// The animation is set on the layout DisplayNewsPage has just inflated, so
						// it plays as the new page is first laid out.
						if ( myPreference.getBoolean("soundOn", false)) flipSound.start();
						if ( myPreference.getBoolean("flipPageOn", true)){
							 LinearLayout newsContentLinearLayout = (LinearLayout)findViewById(R.id.newsContentLinearLayout);
							 newsContentLinearLayout.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(ShowDetails.this, R.anim.page_turn_right));
							 }
						
						if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
					}
				}
				
				new LoadingNewsContentTaskToRight().execute();
   				
			}  catch (Exception e) { }
			
			// Any swipe past the threshold reports the fling as handled, even though loading runs
			// asynchronously.
			result = true;
		}
		
		else if (e1.getX() - e2.getX() < -210 ){
			try{
   				class LoadingNewsContentTaskToLeft extends AsyncTask<Void, Void, Void>{
					
					ProgressDialog progressDialog = null;
					String leftTitle = "" ;
					String rightTitle = "" ;

					@Override
					protected Void doInBackground(Void...arg0) {
											
						// Moves back and wraps from item 0 to the last item.
						if ( gCurrentPosition > 0 ) --gCurrentPosition ;
					    else gCurrentPosition = myRssFeed.getSize()- 1 ; 
						if (myRssFeed != null && myRssFeed.getSize() > 1){	
					     	
							if (gCurrentPosition == 0){
								leftTitle=  myRssFeed.getItem(myRssFeed.getSize()-1).getTitle();
								rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle();  
							}else if(gCurrentPosition == myRssFeed.getSize()-1){
								leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
								rightTitle = myRssFeed.getItem(0).getTitle(); 
							}
							else{ 								  					
								leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
								rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle(); 
							}        		 
				        } 
						
						ProcessNewsPage(myRssFeed.getItem(gCurrentPosition).getTitle() , myRssFeed.getItem(gCurrentPosition).getPubdate() , 
								myRssFeed.getItem(gCurrentPosition).getLink() ,getIntent().getExtras().getInt("keyNewsPaperSelected"),leftTitle,rightTitle);

				 		return null;
					}

					@Override
					protected void onPreExecute() {
						progressDialog = new ProgressDialog(ShowDetails.this);
						progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 		 		progressDialog.setMessage(getResources().getString(R.string.loading));
		 		 		progressDialog.setCancelable(false);
		 		 		progressDialog.show();
					}

					@Override
					protected void onPostExecute(Void result) {
						DisplayNewsPage(myRssFeed.getItem(gCurrentPosition).getPubdate() , getIntent().getExtras().getInt("keyNewsPaperSelected"),
		 						myRssFeed.getItem(gCurrentPosition).getTitle(),leftTitle,rightTitle,
		 						myRssFeed.getItem(gCurrentPosition).getLink());
						
						if ( myPreference.getBoolean("soundOn", false)) flipSound.start();
						if ( myPreference.getBoolean("flipPageOn", true)){
							 LinearLayout newsContentLinearLayout = (LinearLayout)findViewById(R.id.newsContentLinearLayout);
							 newsContentLinearLayout.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(ShowDetails.this, R.anim.page_turn_left));
							 }
						
						if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
					}
				}
				
				new LoadingNewsContentTaskToLeft().execute();
   				
			}  catch (Exception e) { }
			
			result = true;
		}
	    				
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("gestureOn", true)){
		// The detector only observes the event. super.dispatchTouchEvent still delivers it, so the
		// WebView keeps scrolling and zooming normally.
		this.gestureScanner.onTouchEvent(ev);
		// multi-touch means a pinch zoom, so remember the new scale
		if(ev.getPointerCount()>1){			
			SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
			WebView detailsDescription=(WebView)findViewById(R.id.newsContentDescription);
		    SharedPreferences.Editor ed = myPreference.edit();
		    ed.putFloat("webScaleState", detailsDescription.getScale());                   
		    ed.commit();
            }
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Only onFling and onLongPress act on gestures. The remaining listener callbacks return false
	 * or do nothing.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// Only a single-finger long press opens the action dialog, which is shown through a
		// message posted to the main-thread handler.
		if(e.getPointerCount() == 1){
		final Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			  try {
				  new AlertDialog.Builder(ShowDetails.this).setTitle(getResources().getString(R.string.action)).setIcon(R.drawable.action).setAdapter(
			            	new MyCustomAdapter(ShowDetails.this,R.layout.dialog_adapter_row,getResources().getStringArray(R.array.action_option_array)),
				  new DialogInterface.OnClickListener() {	               	 	
		        	 	   public void onClick(DialogInterface dialoginterface, int optionNumber ){
			              
		        		   // Option 0 reloads the article, option 1 opens the link in a browser,
		        		   // and any other option shares it.
		        		   if (optionNumber == 0){
			  					GetLRTitleAndPassParameterToProcessNewPage();		  					
	        		   }else if (optionNumber == 1){
	        			   startActivity (new Intent("android.intent.action.VIEW",Uri.parse(myRssFeed.getItem(gCurrentPosition).getLink())));
	        		   }else
	        		   {
	        		   try {
	  					  Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);  
	  					  shareIntent.setType("text/plain");
	  					  shareIntent.putExtra(
	  					  android.content.Intent.EXTRA_SUBJECT, myRssFeed.getItem(gCurrentPosition).getTitle());  
	  					  shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, myRssFeed.getItem(gCurrentPosition).getLink());  
	  					  startActivity(Intent.createChooser(shareIntent , getResources().getString(R.string.share)));
	        		   }catch ( Exception e1 ){}
	        		   }
	        		   }
	        		   }).show();
			  }catch (Exception e){
			  }
		  }};
		  new Thread() {
			  @Override
			  public void run() {
				  try {
					    mHandler.sendMessage(mHandler.obtainMessage());
					    }catch (Exception e){}
			  }}.start();
		}
	}
	
	/**
	 * List adapter for the long-press action dialog that shows an icon next to each action label.
	 */
	public class MyCustomAdapter extends ArrayAdapter<String> {

	    public MyCustomAdapter (Context context, int textViewResourceId,String[] objects) {
	        super(context, textViewResourceId, objects);
	    }

	    @Override
	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
	        return getCustomView(position, convertView, parent);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        return getCustomView(position, convertView, parent);
	    }

	    /**
	     * A new row is inflated on every call because convertView is ignored. The icon is chosen
	     * by comparing the label with the refresh and browser strings, and any other label gets
	     * the share icon.
	     */
	    public View getCustomView(int position, View convertView, ViewGroup parent) {
	    	
	        LayoutInflater inflater = getLayoutInflater();
	        View row = inflater.inflate(R.layout.dialog_adapter_row, parent, false);
	        TextView label = (TextView) row.findViewById(R.id.adapter_text_method);	        
	        label.setText(getResources().getStringArray(R.array.action_option_array)[position]);
	        ImageView icon = (ImageView) row.findViewById(R.id.adapter_icon_method);
	        
	        if ( getResources().getStringArray(R.array.action_option_array)[position].equals(getResources().getString(R.string.refresh)))
	        	icon.setImageResource(R.drawable.refresh);
	        else if ( getResources().getStringArray(R.array.action_option_array)[position].equals(getResources().getString(R.string.browser)))
	        	icon.setImageResource(R.drawable.browser);
	        else
	        	icon.setImageResource(R.drawable.share);
	        
	        return row;
	    }
	}
	
	/**
	 * Reloads the article at gCurrentPosition without moving: neighbour titles, fetch and render
	 * are the same as after a fling, but without sound or animation. Title, pubDate and link come
	 * from the feed item, not the intent.
	 */
	private void GetLRTitleAndPassParameterToProcessNewPage(){
		
		class RefreshNewsContentProcess extends AsyncTask<Void, Void, Void>{
			
			ProgressDialog progressDialog = null;
			String leftTitle = "" ;
			String rightTitle = "" ;

			@Override
			protected Void doInBackground(Void...arg0) {
									
				// Uses the same wrap-around neighbour rule as the initial load.
				if (myRssFeed != null && myRssFeed.getSize() > 1){	
			     	
					if (gCurrentPosition == 0){
						leftTitle=  myRssFeed.getItem(myRssFeed.getSize()-1).getTitle();
						rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle();  
					}else if(gCurrentPosition == myRssFeed.getSize()-1){
						leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
						rightTitle = myRssFeed.getItem(0).getTitle(); 
					}
					else{ 		        		  
					leftTitle= myRssFeed.getItem(gCurrentPosition-1).getTitle();
					rightTitle = myRssFeed.getItem(gCurrentPosition+1).getTitle(); 
					}        		 
		        } 
				
				ProcessNewsPage(myRssFeed.getItem(gCurrentPosition).getTitle() , myRssFeed.getItem(gCurrentPosition).getPubdate() , 
						myRssFeed.getItem(gCurrentPosition).getLink() ,getIntent().getExtras().getInt("keyNewsPaperSelected"),leftTitle,rightTitle);

		 		return null;
			}

			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(ShowDetails.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
 		 		progressDialog.setMessage(getResources().getString(R.string.loading));
 		 		progressDialog.setCancelable(false);
 		 		progressDialog.show();
			}

			@Override
			protected void onPostExecute(Void result) {
				DisplayNewsPage(myRssFeed.getItem(gCurrentPosition).getPubdate() , getIntent().getExtras().getInt("keyNewsPaperSelected"),
						myRssFeed.getItem(gCurrentPosition).getTitle(),leftTitle,rightTitle,
						myRssFeed.getItem(gCurrentPosition).getLink());
										
				if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
			}
		}
		
		new RefreshNewsContentProcess().execute();
	}
	
	@Override
	protected void onDestroy() {

		WebView detailsDescription =(WebView)findViewById(R.id.newsContentDescription);

		WebView newsContentTitleImage = (WebView)findViewById(R.id.newsContentTitleImage);
		newsContentTitleImage.setVisibility(View.GONE);
		detailsDescription.setVisibility(View.GONE);
		// MediaPlayer.create returns null when it cannot create the player, hence the check before
		// releasing it.
		if (flipSound != null) flipSound.release();
		super.onDestroy();
	}
}
