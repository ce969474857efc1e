/*
 * Collects one channel's title, link and pubDate, plus its items, as RSSHandler reads them. The
 * fields start non-null, so a feed that lacks a tag still returns a string, and getList returns
 * the live list that addItem appends to.
 */
package galdeTia.ChineseNewsOnlineHK;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed channel: its title, link and publication date, and its items in feed order.
 */
public class RSSFeed {

	private String title = "";
	private String link = "";
	private String pubdate = "";
	private List<RSSItem> itemList = new ArrayList<RSSItem>();

	void setTitle(String value) {
		title = value;
	}

	void setLink(String value) {
		link = value;
	}

	void setPubdate(String value) {
		pubdate = value;
	}

	void addItem(RSSItem item) {
		itemList.add(item);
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

	public List<RSSItem> getList() {
		return itemList;
	}

	public RSSItem getItem(int location) {
		return itemList.get(location);
	}

	public int getSize() {
		return itemList.size();
	}
}
