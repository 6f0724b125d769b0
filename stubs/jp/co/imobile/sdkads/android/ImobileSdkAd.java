// Stand-in for the i-mobile ad SDK, which no registry serves: a plain solid bar where its banner
// would show.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class ImobileSdkAd {
	public static void showAd(Activity activity, String spotId, ViewGroup parent) {
		View banner = new View(activity);
		banner.setBackgroundColor(Color.rgb(0, 120, 255));
		parent.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
	}

	/** The real SDK releases its ads here; the placeholder holds nothing. */
	public static void activityDestory() {
	}
}
