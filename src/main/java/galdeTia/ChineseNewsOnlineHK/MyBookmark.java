/*
 * Keeps the bookmarks as three static lists that stay aligned by index: every add, delete and swap
 * touches all three in the same order, so index i in each list describes the same bookmark. Names
 * act as the key, because deletion and lookup go by name through indexOf and contains. The getters
 * return the live lists and the setters replace them outright, so a caller restoring saved lists
 * must set all three with equal lengths to keep them aligned.
 */
package galdeTia.ChineseNewsOnlineHK;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark list: three lists parallel by index, the names ("newsPaperTitle : category"),
 * the feed URLs and the news numbers (keyNewsPaperSelected). The getters hand out the lists
 * themselves, which LunchList's adapter wraps and onPause serializes.
 */
public class MyBookmark {

	private static List<String> bookmarkNameList = new ArrayList<String>();
	private static List<String> bookmarkUrlList = new ArrayList<String>();
	private static List<Integer> bookmarkNewsNumberList = new ArrayList<Integer>();

	public static void AddBookmark(String name, String url, int newsNumber) {
		bookmarkNameList.add(name);
		bookmarkUrlList.add(url);
		bookmarkNewsNumberList.add(newsNumber);
	}

	public static void DeleteBookmark(String name) {
		// Only the first entry with this name is removed, so a name added twice leaves the later
		// copy; an unknown name changes nothing.
		int i = bookmarkNameList.indexOf(name);
		if (i >= 0) {
			bookmarkNameList.remove(i);
			bookmarkUrlList.remove(i);
			bookmarkNewsNumberList.remove(i);
		}
	}

	/**
	 * Each name is looked up again after every removal, so earlier removals cannot shift a later
	 * name onto the wrong index.
	 */
	public static void DeleteBookmark(List<String> names) {
		for (String name : names)
			DeleteBookmark(name);
	}

	public static boolean IsInTheList(String name) {
		return bookmarkNameList.contains(name);
	}

	/**
	 * One entry per title: true where prefix + title is bookmarked.
	 */
	public static boolean[] CheckedInfo(String[] titles, String prefix) {
		boolean[] checked = new boolean[titles.length];
		for (int i = 0; i < titles.length; i++)
			checked[i] = IsInTheList(prefix + titles[i]);
		return checked;
	}

	/**
	 * One false per bookmark, for a dialog that starts with nothing checked.
	 */
	public static boolean[] CheckedInfo() {
		return new boolean[bookmarkNameList.size()];
	}

	public static int GetBookmarkSize() {
		return bookmarkNameList.size();
	}

	public static List<String> GetBookmarkNameList() {
		return bookmarkNameList;
	}

	public static List<String> GetBookmarkUrlList() {
		return bookmarkUrlList;
	}

	public static List<Integer> GetBookmarkNewsNumberList() {
		return bookmarkNewsNumberList;
	}

	public static String[] GetBookmarkNameListStringArray() {
		return bookmarkNameList.toArray(new String[bookmarkNameList.size()]);
	}

	public static void SetBookmarkNameList(List<String> list) {
		bookmarkNameList = list;
	}

	public static void SetBookmarkUrlList(List<String> list) {
		bookmarkUrlList = list;
	}

	public static void SetBookmarkNewsNumberList(List<Integer> list) {
		bookmarkNewsNumberList = list;
	}

	public static String GetSelectedBookmarkName(int i) {
		// The index must lie in 0..size-1, or the list throws IndexOutOfBoundsException.
		return bookmarkNameList.get(i);
	}

	public static String GetSelectedBookmarkUrl(int i) {
		return bookmarkUrlList.get(i);
	}

	public static int GetSelectedBookmarkNewsNumber(int i) {
		return bookmarkNewsNumberList.get(i);
	}

	public static void ChangeBookmarkName(int i, String name) {
		bookmarkNameList.set(i, name);
	}

	/**
	 * Swaps the bookmark with the one above it; the first one stays.
	 */
	public static void MoveToUp(int i) {
		if (i > 0)
			Swap(i, i - 1);
	}

	/**
	 * Swaps the bookmark with the one below it; the last one stays.
	 */
	public static void MoveToDown(int i) {
		if (i < bookmarkNameList.size() - 1)
			Swap(i, i + 1);
	}

	private static void Swap(int i, int j) {
		java.util.Collections.swap(bookmarkNameList, i, j);
		java.util.Collections.swap(bookmarkUrlList, i, j);
		java.util.Collections.swap(bookmarkNewsNumberList, i, j);
	}
}
