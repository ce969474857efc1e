/*
 * Turns SAX events into one RSSFeed. startElement clears the text buffer and opens an RSSItem on
 * item, and characters appends text. endElement trims the gathered text and stores it on the open
 * item, or on the feed when no item is open; tag names match case-insensitively.
 */
package galdeTia.ChineseNewsOnlineHK;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills an RSSFeed from an RSS 2.0 document. Text of an element may come in several
 * characters() calls, CDATA included, so it is gathered until the element ends. Title, link
 * and pubDate belong to the channel until the first item starts.
 */
public class RSSHandler extends DefaultHandler {

	private RSSFeed feed = new RSSFeed();
	private RSSItem item = null;
	private StringBuilder text = new StringBuilder();

	public RSSFeed getFeed() {
		return feed;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Clearing at every start drops the whitespace between tags, so a parent's text never
		// leaks into a child's value.
		text.setLength(0);
		if (qName.equalsIgnoreCase("item"))
			item = new RSSItem();
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		text.setLength(0);
		if (qName.equalsIgnoreCase("item")) {
			feed.addItem(item);
			// Resetting to null sends any later title, link or pubDate outside an item back to the
			// channel.
			item = null;
		} else if (qName.equalsIgnoreCase("title")) {
			if (item != null)
				item.setTitle(value);
			else
				feed.setTitle(value);
		} else if (qName.equalsIgnoreCase("link")) {
			if (item != null)
				item.setLink(value);
			else
				feed.setLink(value);
		} else if (qName.equalsIgnoreCase("pubDate")) {
			if (item != null)
				item.setPubdate(value);
			else
				feed.setPubdate(value);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}
}
