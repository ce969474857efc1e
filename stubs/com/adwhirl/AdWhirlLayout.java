/*
 * Stand-in for the AdWhirl ad service's layout, which no registry serves. It serves no ads: it
 * shows a plain banner with the word AD, so the ad space can be seen and tapped.
 */
package com.adwhirl;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdWhirlLayout extends FrameLayout {

	/** The ad interface that the app hands in; the stand-in asks nothing of it. */
	public interface AdWhirlInterface {
	}

	/** The ad network entry that is shown; the stand-in has a single one. */
	public static class Ration {
	}

	public Ration activeRation = new Ration();

	private TextView banner;

	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
		banner = new TextView(context);
		banner.setText("AD");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.rgb(255, 204, 0));
		banner.setClickable(true);
		addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, 75));
	}

	/**
	 * Ignores the interface, unlike AdWhirl's layout, which keeps it for custom event callbacks.
	 */
	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
	}

	public void setMaxHeight(int height) {
		banner.setMaxHeight(height);
	}
}
