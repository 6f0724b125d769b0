// Stand-in for the adstir icon ad SDK, which no registry serves: a plain solid square where an
// icon ad would show.
package com.ad_stir.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class IconView extends View {
	public IconView(Activity activity, String mediaId, int frameNo, int count) {
		super(activity);
		setBackgroundColor(Color.rgb(255, 160, 0));
	}

	/** The real SDK rotates its ads every seconds; the placeholder has nothing to rotate. */
	public void setInterval(int seconds) {
	}

	/** The real SDK centres its icons; the placeholder fills its frame either way. */
	public void setCenter(boolean center) {
	}
}
