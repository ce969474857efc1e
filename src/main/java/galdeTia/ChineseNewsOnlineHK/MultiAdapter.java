/*
 * Adapts an ad layout and its ration to AdWhirlLayout.AdWhirlInterface, without fields or methods
 * of its own.
 */
package galdeTia.ChineseNewsOnlineHK;

import com.adwhirl.AdWhirlLayout;

/**
 * The ad interface handed to the ad layout, built from the layout and its active ration. The ad
 * layout in stubs/ serves no ads, so it asks nothing of this interface.
 */
public class MultiAdapter implements AdWhirlLayout.AdWhirlInterface {

	public MultiAdapter(AdWhirlLayout adWhirlLayout, AdWhirlLayout.Ration ration) {
	}
}
