/*
 * Holds one item's title, link and pubDate as RSSHandler sets them; each starts non-null, so an
 * item missing a tag still returns a string.
 */
package galdeTia.ChineseNewsOnlineHK;

/**
 * One item of a feed: its title, link and publication date as the feed gives them.
 */
public class RSSItem {

	private String title = "";
	private String link = "";
	private String pubdate = "";

	void setTitle(String value) {
		title = value;
	}

	void setLink(String value) {
		link = value;
	}

	void setPubdate(String value) {
		pubdate = value;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getPubdate() {
		return pubdate;
	}
}
