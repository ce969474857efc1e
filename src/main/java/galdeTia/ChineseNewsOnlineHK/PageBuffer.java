/*
 * Downloads the page behind each item of a feed, strips styling and embedded content from it, and
 * pulls out HTML strings for the article body, a date, a lead image link and an image block, using
 * selectors chosen by an integer site code. ProcessPageBuffer runs the whole pass in the calling
 * thread. It writes results into four parallel arrays indexed by feed position and advances
 * processPosition as each item finishes. The getters read those arrays, but only at indexes the
 * pass has already reached. SetForceStop raises a flag that the loop checks before each item and
 * before most extraction steps, so a pass can end early. An item whose page fails to load or parse
 * gets null entries instead of aborting the pass.
 */
package galdeTia.ChineseNewsOnlineHK;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Holds the results of one pass only: each ProcessPageBuffer call replaces all four arrays, so
 * results from an earlier feed are dropped.
 */
public class PageBuffer {
	
	/**
	 * Lead image URL per feed item, read from an img src, a link href or an original attribute
	 * depending on the site code; null where the code sets none or the lookup failed.
	 */
	private String[] titleImageLink = null;
	/**
	 * Inner HTML of the element that carries the date or byline, not a parsed date; for some site
	 * codes it is the joined HTML of every matching element.
	 */
	private String[] elementsDate = null;
	/**
	 * Article body HTML per feed item, already cleaned and with absolute src and href values; null
	 * when the page failed or the body lookup threw.
	 */
	private String[] newsContent = null;
	/**
	 * Extra image block per feed item; only site codes 207, 103, 201 and 2 assign it, so for every
	 * other code each entry keeps the null a new array starts with.
	 */
	private String[] elementsAllImage = null;
	
	/**
	 * Serves as both the loop index and the count of finished items: it is raised only after an
	 * item's entries are written, so the getters treat every index below it as final.
	 */
	private int processPosition = 0;
	
	/**
	 * Checked by the loop and by the extraction steps; set only by SetForceStop and cleared at the
	 * start of each pass.
	 */
	private boolean forceStop = false;
	
	public void ProcessPageBuffer(RSSFeed myRssFeed, int newsPaperSelected)
	{
		// Clearing the flag here means a stop requested before this call is ignored; only a stop
		// during the pass ends it early.
		forceStop = false;
		// Every array is sized to the feed, so an empty feed yields zero-length arrays and the
		// loop body never runs; new String arrays start all null, which is what any field a case
		// leaves untouched returns.
		titleImageLink = new String[myRssFeed.getSize()];
		elementsDate = new String[myRssFeed.getSize()];
		newsContent = new String[myRssFeed.getSize()];
		elementsAllImage = new String[myRssFeed.getSize()];
		// Restarting at zero makes all getters return null until the first item finishes, even if
		// a previous pass had filled more items.
		processPosition = 0;
		
		Document doc;
		// The loop stops at the end of the feed or once forceStop is seen; a stop raised mid-item
		// still lets that item finish with null entries before the loop exits.
		while(processPosition<myRssFeed.getSize() && !forceStop){
			try {
				// A bad or unreachable item link throws here, and the shared catch below turns
				// that into a null document for this item only.
				Connection conn = Jsoup.connect(myRssFeed.getItem(processPosition).getLink());
				// 25000 milliseconds gives each page 25 seconds before jsoup gives up and throws,
				// which also lands in the catch.
				conn.timeout(25000);
				conn.followRedirects(true);
				// Only site code 202 sends a custom user agent; every other code uses jsoup's
				// default.
				if(newsPaperSelected == 202)
					conn.userAgent("Mozilla/5.0 ( Linux; U; compatible )");
				// jsoup throws on an HTTP error status or an unsupported content type by default,
				// so such pages get null entries rather than parsed error pages.
				doc = conn.get();
				///Filter out unnecessary tags
				doc.select("img").attr("width", "100%");
				doc.select("img").removeAttr("height");
				doc.select("img").removeAttr("style");
				doc.select("div").removeAttr("style");
				doc.select("table").removeAttr("style");
				doc.select("table").removeAttr("width");
				doc.select("td").removeAttr("width");
				doc.select("td").removeAttr("style");
				// Style, embed and object elements go from the whole document, while iframe,
				// script and noscript are removed only from the body.
				doc.select("style").remove();
				doc.select("embed").remove();
				doc.select("object").remove();
				doc.body().select("iframe").remove();
				// Forms are removed from the body for every site code except 105, 107 and 22,
				// whose extraction below runs with forms still in place.
				if(newsPaperSelected != 105 && newsPaperSelected != 107 && newsPaperSelected != 22)
					doc.body().select("form").remove();
				doc.body().select("script").remove();
				doc.body().select("noscript").remove();
							
				// convert relative hyperlinks to absolute hyperlinks
				Elements imageLinks = doc.select("[src]");
				// Each src is rewritten to its absolute form, resolved against the page's location
				// after redirects; for example images/a.jpg on a page under /news/ becomes the
				// full URL under /news/images/a.jpg, and a value jsoup cannot resolve becomes
				// empty.
				for (Element image : imageLinks) {
					image.attr("src", image.attr("abs:src"));
				}
				// convert relative url links to absolute url links
				Elements links = doc.select("a[href]");
				// Links get the same absolute rewrite, so the stored HTML still points to the
				// right pages when shown away from the original site.
				for (Element link : links) {
					link.attr("href", link.attr("abs:href"));
				}			
			}
			catch (Exception e) {
				// Any failure in connecting, fetching, cleaning or link rewriting lands here; a
				// null document sends the item to the else branch, which stores nulls.
				doc=null;
			}			
			// forceStop is checked again after the download, so a stop raised during a slow fetch
			// discards this page instead of extracting from it.
			if(doc!=null && !forceStop)
			{	
				// Every case reads from the same mutable document, so removals inside a case
				// change what later steps in that case see; html() returns a String copy, so a
				// removal after a read never changes a value already stored.
				switch (newsPaperSelected) {
				case 0:
					// Each field has its own try, so one missing element nulls only that field;
					// first() or getElementById on no match returns null and the html() call
					// throws, while html() on an empty Elements list returns an empty string
					// instead.
					if(!forceStop)
						try {
							// Tag and filed-under paragraphs are cut from the body first so they
							// don't appear in the postbody HTML read next.
							doc.body().select("p.posttags").remove();
							doc.body().select("p.filed-under").remove();
							// html() on an Elements list joins the inner HTML of every postbody
							// element, not just the first.
							newsContent[processPosition] = doc.body().getElementsByClass("postbody").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("byline").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					// This code never yields a lead image, so the entry is set to null outright.
					titleImageLink[processPosition] = null;
					break;
				case 1:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("description").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("subdued").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					titleImageLink[processPosition] = null;
					break;
				case 3:
					if(!forceStop)
						try {
							// The date is read before the document-wide span removal below, so any
							// span inside story_update is still in the stored date.
							elementsDate[processPosition] = doc.body().getElementById("story_update").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					doc.select("span").remove();
					if(!forceStop)
						try {
							// The mvouter block is dropped before the story is read so its content
							// isn't part of the body.
							doc.body().select("div#mvouter").remove();
							newsContent[processPosition] = doc.body().getElementById("story").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 4:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("ctkeywordcontent").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Takes the first image under any articlebox element; its src is
							// already absolute from the rewrite above.
							titleImageLink[processPosition] = doc.body().getElementsByClass("articlebox").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					elementsDate[processPosition] = null;
					break;
				case 5:
					if(!forceStop)
						try {
							// Both the date and the content branch on whether span#newcontent has
							// text: with text they come from #date and #newcontent, without it
							// from the first conttime element and #newsc.
							if(doc.body().select("span#newcontent").hasText())
								elementsDate[processPosition] = doc.body().getElementById("date").html();
							else
								elementsDate[processPosition] = doc.body().getElementsByClass("conttime").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							if(doc.body().select("span#newcontent").hasText())
								newsContent[processPosition] = doc.body().getElementById("newcontent").html();
							else
								newsContent[processPosition] = doc.body().getElementById("newsc").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					titleImageLink[processPosition] = null;
					break;
				case 12:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("t1").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The t1 date is read first and then removed from the body together
							// with style12 spans and the ypopsub block, so the content doesn't
							// repeat it.
							doc.body().select("span.t1").remove();
							doc.body().select("span.style12").remove();
							doc.body().select("div#ypopsub").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("ynwsart").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					titleImageLink[processPosition] = null;
					break;
				case 207:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("submitted").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The ad block is removed before content_wrapper is read; the two
							// lookups after it still see the same node elements.
							doc.body().select("div.left-400x200-ads").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content_wrapper").html();
							
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// The lead image is the first img under any node element; the same img
							// tags are the last fallback of the image block below.
							titleImageLink[processPosition] = doc.body().getElementsByClass("node").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					
					// The image list comes from the spotlight list when it has text, then the
					// node-page list. Otherwise it is the img tags themselves under the node class.
					if(!forceStop)
						try {
							if (doc.body().select("ul#spotlight").hasText())
								elementsAllImage[processPosition] = doc.body().getElementById("spotlight").html();
							else if (doc.body().select("ul#node-page").hasText())
								elementsAllImage[processPosition] = doc.body().getElementById("node-page").html();
							else
								elementsAllImage[processPosition] = doc.body().getElementsByClass("node").select("img").outerHtml();
						} catch (Exception e) {
							elementsAllImage[processPosition] = null;
						}
					break;
				case 16:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementById("datetime").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Share buttons and the stock chart title are removed before the
							// element with id A is read as the body.
							doc.body().select("div#share_button").remove();
							doc.body().select("div#stockcharttitle").remove();
							newsContent[processPosition] = doc.body().getElementById("A").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 17:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().select("font.text12").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Data tables are removed before the text15 body is read, and table
							// and td widths are cleared again after that removal.
							doc.body().select("table.datatable").remove();
							doc.select("table").removeAttr("width");
							doc.select("td").removeAttr("width");
							newsContent[processPosition] = doc.body().getElementsByClass("text15").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 208:
					if(!forceStop)
						try {
							doc.body().select("font").remove();
							// Every font element is removed first, together with its text, and
							// then all divs aligned justify are joined as the body.
							newsContent[processPosition] = doc.body().select("div[align=justify]").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 214:
					
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementById("publish").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.body().select("div.profile").remove();
							doc.body().select("div.profile").remove();
							doc.body().select("div.social-twitter").remove();
							// The story class is used when a div.story has text; otherwise
							// full-justified is read, and a missing class gives an empty string,
							// not null.
							if(doc.body().select("div.story").hasText())
								newsContent[processPosition] = doc.body().getElementsByClass("story").html();
							else
								newsContent[processPosition] = doc.body().getElementsByClass("full-justified").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 18:
					if(!forceStop)
						try {
							doc.select("table").removeAttr("height");
							// Table height is dropped and width set to 100% so the body's tables
							// scale like the images; only the first font_5 element is stored.
							doc.select("table").attr("width", "100%");
							newsContent[processPosition] = doc.body().getElementsByClass("font_5").first().html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 6:
					// This ad removal runs even after a stop and has no try around it; a document
					// with no match simply removes nothing.
					doc.select("div.ad_nsbd_300_250").remove();
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("newsText").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					elementsDate[processPosition] = null;
					titleImageLink[processPosition] = null;
					break;
				case 7:
					if(!forceStop)
						try {
							// The body joins every w610m element; this code stores no date and no
							// lead image.
							newsContent[processPosition] = doc.body().getElementsByClass("w610m").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					elementsDate[processPosition] = null;
					titleImageLink[processPosition] = null;
					break;
				case 8:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("pcont").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The lead image is the first img under any lepic element; a page
							// without one makes first() return null and the entry null.
							titleImageLink[processPosition] = doc.body().getElementsByClass("lepic").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The date cite comes from the articles block when it has text,
							// otherwise from magarticle_title; either lookup with no cite throws
							// and leaves the date null.
							if(doc.body().select("div.articles").hasText())
								elementsDate[processPosition] = doc.body().getElementsByClass("articles").select("cite").first().html();
							else
								elementsDate[processPosition] = doc.body().getElementsByClass("magarticle_title").select("cite").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
				case 111:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("t9").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							titleImageLink[processPosition] = doc.body().getElementsByClass("sc_menu").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("articleContent").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 113:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("lastupdate").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.select("div.prev-next-btn").remove();
							doc.select("h1").remove();
							doc.select("p.lastupdate").remove();
							doc.select("p.next").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content-article").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 114:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("datetime").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Lazy image URLs kept in an original attribute are made absolute
							// here, since the pass above only rewrote src and href values.
							Elements originals = doc.select("[original]");
							for (Element original : originals) {
								original.attr("original", original.attr("abs:original"));
							}
							// The lead image uses the first imgmask element's original attribute,
							// which the loop above just made absolute.
							titleImageLink[processPosition] = doc.body().getElementsByClass("imgmask").first().attr("original");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("breakingNewsContent").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				
				case 102:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("viewbody").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("article_update").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
				
				case 103:
					if(!forceStop)
						try {
							// The lead image and the image block are read before h1, footer ads
							// and every span are removed, so only the body loses them.
							titleImageLink[processPosition] = doc.body().getElementsByClass("content_photo").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsAllImage[processPosition] = doc.body().getElementsByClass("para_pic_box").html();
						} catch (Exception e) {
							elementsAllImage[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.select("h1").remove();
							doc.select("div.footerAds").remove();
							doc.select("span").remove();
							// The body is read last, after the removals, from all newsText
							// elements.
							newsContent[processPosition] = doc.body().getElementsByClass("newsText").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				
				case 212:
					if(!forceStop)
						try {
							// The date is the first font element whose color attribute equals
							// #ff8000.
							elementsDate[processPosition] = doc.body().select("FONT[color=#ff8000]").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The body joins every span whose style attribute equals that exact
							// string; span styles survive the global cleanup, but a span with any
							// other declarations won't match.
							newsContent[processPosition] = doc.body().select("span[style=font-size: 11pt]").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				
				case 213:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("submitted").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("node").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;

				case 215:
					if(!forceStop)
						try {
							// The date is the first span inside any h2; the body is the element
							// with id endtext, as in code 403.
							elementsDate[processPosition] = doc.body().select("h2").select("span").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("endtext").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				
				case 300:
					if(!forceStop)
						try {
							// All pubTime elements are joined, so a missing one gives an empty
							// date string rather than null.
							elementsDate[processPosition] = doc.body().getElementsByClass("pubTime").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("content-context").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				
				case 301://ifeng
					if(!forceStop)
						try {
							// The date is the first span inside the element with id artical_sth; a
							// page without that id leaves the date null.
							elementsDate[processPosition] = doc.body().getElementById("artical_sth").select("span").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							
							// The logo span is removed before artical_real is read so it is not
							// part of the body.
							doc.body().select("span.ifengLogo").remove();
							newsContent[processPosition] = doc.body().getElementById("artical_real").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				
				case 122:
				case 325:
					if(!forceStop)
						try {
							// Codes 122 and 325 share this case and so read the same date and body
							// elements.
							elementsDate[processPosition] = doc.body().getElementsByClass("full-field-date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Title, byline, action, profile, tag and social widgets are removed
							// from the body so the content block holds only the article.
							doc.body().select("h1.title").remove();
							doc.body().select("span.field-field-article-byline").remove();
							doc.body().select("div.node-actions-wrapper").remove();
							doc.body().select("div#node-profile-content").remove();
							doc.body().select("div.tags").remove();
							doc.body().select("div.fb-social-like-widget").remove();
							doc.body().select("div.tweetbutton").remove();
							newsContent[processPosition] = doc.body().getElementById("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
		
				case 200:
					if(!forceStop)
						try {
							// The date is the first small paragraph inside a td whose class is
							// text, read before those paragraphs are removed below.
							elementsDate[processPosition] = doc.body().select("td[class=text]").select("p.small").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The title, title paragraph, small paragraphs and fieldsets are
							// removed so the joined td.text HTML holds only the article body.
							doc.body().select("TITLE").remove();
							doc.body().select("p.title").remove();
							doc.body().select("p.small").remove();
							doc.body().select("fieldset").remove();
							newsContent[processPosition] = doc.body().select("td[class=text]").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 201:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The lead image and the image block both come from img_container;
							// with no such id the lookup returns null and both entries become
							// null.
							titleImageLink[processPosition] = doc.body().getElementById("img_container").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsAllImage[processPosition] = doc.body().getElementById("img_container").html();
						} catch (Exception e) {
							elementsAllImage[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("time").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
			
				case 202:
					if(!forceStop)
						try {
							// Site code 202, which also gets the custom user agent, stores only
							// the c-content body; its date and lead image stay null.
							newsContent[processPosition] = doc.body().getElementsByClass("c-content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 204:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("metadata_time").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Inline styles are removed from image divs and spans before the
							// article_body element is read.
							doc.select("div.image").removeAttr("style");
							doc.select("span").removeAttr("style");
							newsContent[processPosition] = doc.body().getElementById("article_body").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 205:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("node_date").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The lead image is read only when the javapic div has text; an empty
							// or missing div stores null without throwing.
							if(doc.body().select("div#javapic").hasText())
								titleImageLink[processPosition] = doc.body().getElementById("javapic").select("img").first().attr("src");
							else
								titleImageLink[processPosition] = null;
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Sidebar, more-news, print-link, news-content, noscript and calendar
							// blocks are removed before every content element is joined as the
							// body.
							doc.body().select("div.right-block").remove();
							doc.body().select("div.more-news-wrap").remove();
							doc.body().select("span.print-link").remove();
							doc.body().select("div.news-content").remove();
							doc.body().select("noscript").remove();
							doc.body().select("div#calendar_ajax").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 112:
					if(!forceStop)
						try {
							// The date is the first div whose height attribute equals 25.
							elementsDate[processPosition] = doc.body().select("div[height=25]").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("bt_content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 203:
					if(!forceStop)
						try {
							// The lead image is the first img inside news_picture_holder; no such
							// id makes the lookup return null and the entry null.
							titleImageLink[processPosition] = doc.body().getElementById("news_picture_holder").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("contents").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 206:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 11:
					if(!forceStop)
						try {
							// The lead image is the first img under news_ctxt_area_pic, and the
							// body joins every news_ctxt_area_word element.
							titleImageLink[processPosition] = doc.body().getElementsByClass("news_ctxt_area_pic").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("news_ctxt_area_word").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					elementsDate[processPosition] = null;
					break;
			
				case 13:
					if(!forceStop)
						try {
							// The body is the element with id content and the date is the first
							// LeftTimeInfo element.
							newsContent[processPosition] = doc.body().getElementById("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("LeftTimeInfo").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					titleImageLink[processPosition] = null;
					break;
					
				case 15:
					if(!forceStop)
						try {
							// The date joins every story_in14 element, giving an empty string when
							// none exist.
							elementsDate[processPosition] = doc.body().getElementsByClass("story_in14").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							doc.body().select("table.story_in09").remove();
							// Two classes are joined into one body, story_in18 then story_in19; a
							// missing one adds an empty string, so this never throws for lack of a
							// match.
							newsContent[processPosition] = doc.body().getElementsByClass("story_in18").html() + doc.body().getElementsByClass("story_in19").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 302:
					if(!forceStop)
						try {
							// The body is read before all links are removed, so only the date read
							// below loses its anchor elements.
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							doc.body().select("a").remove();
							elementsDate[processPosition] = doc.body().getElementsByClass("h6").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
			
				case 303://QQ
					if(!forceStop)
						try {
							// The date is the first pubTime element; the body is the element with
							// the article's id.
							elementsDate[processPosition] = doc.body().getElementsByClass("pubTime").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("Cnt-Main-Article-QQ").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 14:
					// When div#reporter_info is missing or has no text, the news_date element
					// replaces the value read just before it.
					if(!forceStop)
						try {
							// eq(0) on an empty match gives an empty list whose html() is an empty
							// string, so this line never throws for a missing reporter block.
							elementsDate[processPosition] = doc.body().select("#reporter_info p").eq(0).html();
							if(!doc.body().select("div#reporter_info").hasText()){
								elementsDate[processPosition] = doc.body().getElementsByClass("news_date").first().html();
							}
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					// The story photo link is taken from its rel attribute. When div.story_photo
					// is missing or has no text, the news_container_pic image src is used instead.
					if(!forceStop)
						try {
							// attr on an empty list returns an empty string, so without a story
							// photo the value stays empty unless the fallback below replaces it.
							titleImageLink[processPosition] = doc.body().getElementsByClass("story_photo").select("img").eq(0).attr("rel");
							if (!doc.body().select("div.story_photo").hasText()){
								titleImageLink[processPosition] = doc.body().getElementById("news_container_pic").select("img").first().attr("src");
							}
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// The body is the story_content class when it has text, else the news
							// class when a p.news has text, else the element with id
							// news_container.
							if (doc.body().select("div.story_content").hasText()){
								newsContent[processPosition] = doc.body().getElementsByClass("story_content").html();
							} else if (doc.body().select("p.news").hasText()) {
								newsContent[processPosition] = doc.body().getElementsByClass("news").html();
							} else {
								newsContent[processPosition] = doc.body().getElementById("news_container").html();
							}
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 106:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("info").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// The info paragraph and the article title are removed after the date
							// was read from the first info element, so the body holds neither.
							doc.select("p.info").remove();
							doc.select("h1#article-title").remove();
							newsContent[processPosition] = doc.body().getElementById("article-detail-wrapper").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 211:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("createdate").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// Previous and next page headers are removed before article-content is
							// read as the body.
							doc.body().select("th.pagenav_prev").remove();
							doc.body().select("th.pagenav_next").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("article-content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 210:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// Every h1 and the tweet button are removed from the body before
							// article1 is joined as the content.
							doc.body().select("h1").remove();
							doc.body().select("div.tweetbtn").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("article1").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 19:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// After the first date element is read, date divs, h5 headings and
							// every table in the body are removed, so the stored body keeps no
							// tables.
							doc.body().select("div.date").remove();
							doc.body().select("h5").remove();
							doc.body().select("table").remove();
							newsContent[processPosition] = doc.body().getElementById("newscontent").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 20:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("publish").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Icon images are removed before all content elements are joined as
							// the body.
							doc.body().select("img[title=icon]").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 21:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("topic-date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Smiley images are removed before single-post is joined as the body.
							doc.body().select("img.post-smile").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("single-post").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 209:
					if(!forceStop)
						try {
							// The fb-root block, span styles and one specific image are removed
							// before content is read; the date is read afterwards from the first
							// date element.
							doc.body().select("div#fb-root").remove();
							doc.select("span").removeAttr("style");
							doc.body().select("img[src=http://i.imgur.com/eLkXv.jpg]").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
					
				case 108:
					if(!forceStop)
						try {
							// The body joins tables aligned center with founder-content elements
							// selected by tag name; either part that is missing adds an empty
							// string.
							newsContent[processPosition] = doc.body().select("table[align=center]").html() + doc.body().select("founder-content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
					
				case 306:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementById("cont_riqi").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Video blocks are removed before the_content is read; the date comes
							// from cont_riqi.
							doc.body().select("div.videoFlip").remove();
							newsContent[processPosition] = doc.body().getElementById("the_content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
					
				case 307:
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("news_con").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
					
				case 308:
					if(!forceStop)
						try {
							// Only the first article_content element is stored, and no date or
							// lead image is set for this code.
							newsContent[processPosition] = doc.body().getElementsByClass("article_content").first().html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
					
				case 309:
					if(!forceStop)
						try {
							// The date and the body both come from single elements found by id,
							// and each missing id leaves its own entry null.
							elementsDate[processPosition] = doc.body().getElementById("p_publishtime").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("p_content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
					
				case 100:
					if(!forceStop)
						try {
							// The lead image is the first img under any center element, read
							// before the removals below take every image out.
							titleImageLink[processPosition] = doc.body().getElementsByClass("center").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("description").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// All images and links are removed only after the body was stored, so
							// the removal affects the date alone.
							doc.body().select("img").remove();
							doc.body().select("a").remove();
							elementsDate[processPosition] = doc.body().getElementsByClass("subdued").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
					
				case 101:
					if(!forceStop)
						try {
							// The top bar, in-article ad, grid columns and share block are removed
							// from the whole document before artbody is read.
							doc.select("div#topbar").remove();
							doc.select("div#insidearticleBodyAd").remove();
							doc.select("div.grid_6").remove();
							doc.select("div.grid_2").remove();
							doc.select("div.grid_4").remove();
							doc.select("div#share").remove();
							newsContent[processPosition] = doc.body().getElementById("artbody").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
					
				case 107:
					if(!forceStop)
						try {
							// Ad divs are removed before block_w_seperator is joined as the body;
							// forms stay in for this code.
							doc.select("div.ad").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("block_w_seperator").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
		
				case 9:
					if(!forceStop)
						try {
							// This code stores only the joined entry-content body.
							newsContent[processPosition] = doc.body().getElementsByClass("entry-content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 10:
					if(!forceStop)
						try {
							// The date is the first Date element and the body joins every Article
							// element.
							elementsDate[processPosition] = doc.body().getElementsByClass("Date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("Article").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
						
				case 310:
					if(!forceStop)
						try {
							// One end-marker image is removed, then endText is read, then all
							// links go before the info date is joined.
							doc.body().select("img[src=http://img1.cache.netease.com/cnews/img07/end_i.gif]").remove();
							newsContent[processPosition] = doc.body().getElementById("endText").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.body().select("a").remove();
							elementsDate[processPosition] = doc.body().getElementsByClass("info").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;
				case 304:
					if(!forceStop)
						try {
							// The body joins left_ph, left_pt and left_zw in that order; each
							// missing class adds an empty string.
							newsContent[processPosition] = doc.body().getElementsByClass("left_ph").html() + doc.body().getElementsByClass("left_pt").html() + doc.body().getElementsByClass("left_zw").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Images and spans are removed after the body was stored, so only the
							// first left_time date is stripped of them.
							doc.body().select("img").remove();
							doc.body().select("span").remove();
							elementsDate[processPosition] = doc.body().getElementsByClass("left_time").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					break;	
				case 311:
					if(!forceStop)
						try {
							// The date is the first yellow element; the end-marker image is
							// removed before bottomHigher is joined as the body.
							elementsDate[processPosition] = doc.body().getElementsByClass("yellow").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.body().select("img[src=http://img1.cache.netease.com/cnews/img07/end_i.gif]").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("bottomHigher").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;	
				case 109:
					if(!forceStop)
						try {
							// The lead image is the first img under any left_col element.
							titleImageLink[processPosition] = doc.body().getElementsByClass("left_col").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							// content_medium is read first and replaced by the newscontent element
							// when no div.content_medium has text; a missing newscontent id then
							// throws and stores null.
							newsContent[processPosition] = doc.body().getElementsByClass("content_medium").html();
							if (!doc.body().select("div.content_medium").hasText())
								newsContent[processPosition] = doc.body().getElementById("newscontent").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 110:
					if(!forceStop)
						try {
							// The date is the first date element and the body joins every
							// articlebody element.
							elementsDate[processPosition] = doc.body().getElementsByClass("date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("articlebody").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 115:
					if(!forceStop)
						try {
							// The date is the first list_newsfast element.
							elementsDate[processPosition] = doc.body().getElementsByClass("list_newsfast").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// The lead image link is the href of the first orange link inside a
							// left-aligned td, read before the removals below take every link out.
							titleImageLink[processPosition] = doc.body().select("td[align=left]").select("a.orange").first().attr("href");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.body().select("img").remove();
							doc.body().select("a").remove();
							// Each line removes only the current first left-aligned td, so two are
							// dropped and the rest form the body; with fewer than two, first()
							// returns null and the body becomes null.
							doc.body().select("td[align=left]").first().remove();
							doc.body().select("td[align=left]").first().remove();
							newsContent[processPosition] = doc.body().select("td[align=left]").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 22:
					if(!forceStop)
						try {
							// Author, buttons, title, author info, forum button and one icon image
							// are removed before the article class is read; forms are kept for
							// this code.
							doc.body().select("div.author").remove();
							doc.body().select("div.objBtns").remove();
							doc.body().select("h1.arTitle").remove();
							doc.body().select("div.authorInfo").remove();
							doc.body().select("div.forumMaBtn").remove();
							doc.body().select("img[src=http://www.sogi.com.tw/images/www/icon_page_code.gif]").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("article").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 305:
					if(!forceStop)
						try {
							// The date is the first time element and the body joins every con-txt
							// element.
							elementsDate[processPosition] = doc.body().getElementsByClass("time").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("con-txt").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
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
				case 323://sina
					if(!forceStop)
						try {
							// Codes 312 through 323 share this case, so each reads the same
							// pub_date date and fallback body chain.
							elementsDate[processPosition] = doc.body().getElementById("pub_date").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					// The content falls back from artibody to videoContent, then to
					// sina_keyword_ad_area2. Each step runs only when the previous block is
					// missing or has no text.
					if(!forceStop)
						try {
							doc.body().select("div#slideTJ").remove();
							doc.body().select("center").remove();
							// This reads any element with id artibody, but the fallback tests only
							// a div with that id, so a non-div artibody still moves on to the
							// fallbacks.
							newsContent[processPosition] = doc.body().select("#artibody").html();
							if(!doc.body().select("div#artibody").hasText()){
								newsContent[processPosition] = doc.body().getElementsByClass("videoContent").html();
								if(!doc.body().select("div.videoContent").hasText()){
									newsContent[processPosition] = doc.body().getElementById("sina_keyword_ad_area2").html();
								}
							}
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 324:
					if(!forceStop)
						try {
							// The date joins every storytime element and the body joins every
							// content element.
							elementsDate[processPosition] = doc.body().getElementsByClass("storytime").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 119:
					if(!forceStop)
						try {
							// Share tools, inputs, h1 headings and every body image are removed
							// before the links are turned into images.
							doc.select("div.addthis_toolbox").remove();
							doc.select("input").remove();
							doc.select("h1").remove();
							doc.body().select("img").remove();
							// Each link is renamed to an img whose src is its absolute href, so a
							// linked file shows as an image in the stored body.
							Elements imageLinks = doc.select("a[href]");
							for (Element image : imageLinks) {
								image.tagName("img");
								image.attr("src", image.attr("abs:href"));
							}
							doc.select("img").attr("width", "100%");
							// Selecting body from the body matches the body itself, so the stored
							// body is the whole cleaned body's inner HTML.
							newsContent[processPosition] = doc.body().select("body").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 104:
					if(!forceStop)
						try {
							doc.select("div.footerAds").remove();
							doc.select("div#articleNav").remove();
							// The leadin HTML is joined with the contentCTN element; a missing
							// contentCTN throws and discards the leadin too, storing null.
							newsContent[processPosition] = doc.body().getElementsByClass("leadin").html() + doc.body().getElementById("contentCTN").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 116:
					if(!forceStop)
						try {
							// The date and the body each come from one element found by id.
							elementsDate[processPosition] = doc.body().getElementById("resize_news_date").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("resize_news_text").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 118:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementsByClass("publish").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Div styles are cleared again and icon images removed before all
							// content elements are joined as the body.
							doc.select("div").removeAttr("style");
							doc.body().select("img[title=icon]").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 105:
					if(!forceStop)
						try {
							// The lead image is the first img under any left_col element, and the
							// body joins every content_medium element.
							titleImageLink[processPosition] = doc.body().getElementsByClass("left_col").select("img").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("content_medium").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 117:
					if(!forceStop)
						try {
							// The date is the first article_date element.
							elementsDate[processPosition] = doc.body().getElementsByClass("article_date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							doc.select("iframe").remove();
							doc.select("div").removeAttr("style");
							// The body is article_content when a div of that class has text, else
							// the first boxContent element.
							if(doc.body().select("div.article_content").hasText())
								newsContent[processPosition] = doc.body().getElementsByClass("article_content").html();
							else
								newsContent[processPosition] = doc.body().getElementsByClass("boxContent").first().html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 401:
					if(!forceStop)
						try {
							// The date is the first story_item_date element and the body joins
							// every entry-content element.
							elementsDate[processPosition] = doc.body().getElementsByClass("story_item_date").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("entry-content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 402:
					if(!forceStop)
						try {
							// The date is the first datestamp element and the body joins every
							// bodytext element; no lead image is set.
							elementsDate[processPosition] = doc.body().getElementsByClass("datestamp").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementsByClass("bodytext").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					titleImageLink[processPosition] = null;
					break;
				case 403:
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().select("h2").select("span").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							newsContent[processPosition] = doc.body().getElementById("endtext").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 400:
					if(!forceStop)
						try {
							// The date is the first element whose size attribute is 1, and the
							// lead image is the first left-aligned image.
							elementsDate[processPosition] = doc.body().getElementsByAttributeValue("size", "1").first().html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							titleImageLink[processPosition] = doc.body().select("img[align=left]").first().attr("src");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Without text in any div.content_medium, the body is the first
							// element whose size attribute is 3.
							if (!doc.body().select("div.content_medium").hasText())
								newsContent[processPosition] = doc.body().getElementsByAttributeValue("size", "3").first().html();
							else
								newsContent[processPosition] = doc.body().getElementsByClass("content_medium").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 121:
					if(!forceStop)
						try {
							// Every table is renamed to a div before reading, so the body holds no
							// table markup.
							Elements tables = doc.select("table");
							for (Element table: tables) {
								table.tagName("div");
							}
							doc.select("img[src=http://www.exmoo.com/images/default/attachimg.gif]").remove();
							doc.select("div[title=menu]").remove();
							newsContent[processPosition] = doc.body().getElementById("view_content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
				case 120:
					if(!forceStop)
						try {
							// The media panel, h1 headings, footer and next links are removed
							// before content is joined as the body.
							doc.select("div.mediaPanel").remove();
							doc.select("h1").remove();
							doc.select("div.footer").remove();
							doc.select("p.next").remove();
							newsContent[processPosition] = doc.body().getElementsByClass("content").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					break;
			
				case 2:
					if(!forceStop)
						try {
							// Images inside stepbox are removed and its links become images with
							// absolute src, so step pictures show inline in the body.
							doc.getElementsByClass("stepbox").select("img").remove();
							Elements imageLinks = doc.getElementsByClass("stepbox").select("a[href]");
							//Turn image links into images
							for (Element image : imageLinks) {
								image.tagName("img");
								image.attr("src",image.attr("abs:href"));
							}
							doc.select("img").attr("width", "100%");
							newsContent[processPosition] = doc.body().getElementsByClass("article_paragraph_box").html();
						} catch (Exception e) {
							newsContent[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							// The lead image link is the href of the first link inside each_slide.
							titleImageLink[processPosition] = doc.body().getElementsByClass("each_slide").select("a").first().attr("href");
						} catch (Exception e) {
							titleImageLink[processPosition] = null;
						}
					
					if(!forceStop)
						try {
							elementsDate[processPosition] = doc.body().getElementById("info").html();
						} catch (Exception e) {
							elementsDate[processPosition] = null;
						}
					if(!forceStop)
						try {
							// Every remaining image is removed and each link becomes an image,
							// after the body was stored, so this change reaches only the image
							// block.
							doc.body().select("img").remove();
							Elements imageLinks = doc.select("a[href]");
							//Turn image links into images
							for (Element image : imageLinks) {
								image.tagName("img");
								image.attr("src",image.attr("abs:href"));
							}
							elementsAllImage[processPosition] = doc.body().getElementsByClass("photo_loader1").html();
						} catch (Exception e) {
							elementsAllImage[processPosition] = null;
						}
					break;
				// An unknown site code still fetches and cleans each page but stores nothing, so
				// all of its entries stay null.
				default:
					break;
				}
			}
			else{
				// A failed fetch or a stop nulls these three fields; the image block is not
				// assigned here and keeps the null of the new array.
				newsContent[processPosition] = null;
				elementsDate[processPosition] = null;
				titleImageLink[processPosition] = null;
			}

			// The counter moves on even for failed or stopped items, so their null entries become
			// readable through the getters.
			processPosition++;
		}
	}
	/**
	 * Returns the body only for indexes already processed; before any pass, processPosition is 0,
	 * so every non-negative index returns null without touching the null arrays.
	 */
	public String GetNewsContent(int requestNewsNumber) {
		if(requestNewsNumber<processPosition)
			return newsContent[requestNewsNumber];
		else
			return null;
	}
	/**
	 * Same bound as GetNewsContent: an index not yet reached, or past the feed size, returns null.
	 */
	public String GetTitleImageLink(int requestNewsNumber) {
		if(requestNewsNumber<processPosition)
			return titleImageLink[requestNewsNumber];
		else
			return null;
	}
	/**
	 * Same processed-index bound; the value is the raw date HTML, not a parsed date.
	 */
	public String GetElementsDate(int requestNewsNumber) {
		if(requestNewsNumber<processPosition)
			return elementsDate[requestNewsNumber];
		else
			return null;
	}
	
	/**
	 * Same processed-index bound; only site codes 207, 103, 201 and 2 can return a non-null block.
	 */
	public String GetElementsAllImage(int requestNewsNumber) {
		if(requestNewsNumber<processPosition)
			return elementsAllImage[requestNewsNumber];
		else
			return null;
	}
	/**
	 * A stop lets the current item finish with null entries, raises processPosition once more, and
	 * ends the loop; with a feed of 10, a stop during index 3 leaves indexes 0 to 3 readable and 4
	 * to 9 null.
	 */
	public void SetForceStop() {
		forceStop = true;
	}
}
