/*
 * Builds LunchList from a launcher intent, waits for its six tabs, and prints one text summary of
 * the screen. The summary gives every tab label with the current one in brackets, the rows of the
 * current tab's list, and a dialog's title if one is showing.
 */
package galdeTia.ChineseNewsOnlineHK;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the launcher intent does, lets its start-up run
 * and prints what the screen shows. Not part of the test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		final LunchList main = Robolectric.buildActivity(LunchList.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		final TabHost tabHost = main.getTabHost();
		// Screen.reset is not called here, so connections use whatever proxy settings the JVM
		// already has.
		Screen.waitFor(() -> Screen.tabs(tabHost).size() == 6);
		StringBuilder screen = new StringBuilder("Tabs:");
		for (int i = 0; i < Screen.tabs(tabHost).size(); i++)
			screen.append(i == tabHost.getCurrentTab() ? " [" : " ")
					.append(shadowOf(Screen.tabs(tabHost).get(i)).getIndicatorLabel())
					.append(i == tabHost.getCurrentTab() ? "]" : "");
		// The current tab's content is taken to be a ListView; each row prints through its item's
		// toString.
		ListView list = (ListView) tabHost.getCurrentView();
		screen.append("\nOutlets on this tab:");
		for (int i = 0; i < list.getCount(); i++)
			screen.append("\n  ").append(list.getItemAtPosition(i));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog keeps returning the last dialog even after it is dismissed, hence
		// the isShowing check.
		if (dialog != null && dialog.isShowing())
			screen.append("\nDialog: ").append(shadowOf(dialog).getTitle());
		System.out.println(screen);
	}
}
