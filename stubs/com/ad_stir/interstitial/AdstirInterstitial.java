// Stand-in for the adstir interstitial SDK, which no registry serves: a plain dialog where the
// interstitial would show.
package com.ad_stir.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

public class AdstirInterstitial {
	public AdstirInterstitial(String mediaId, int frameNo) {
	}

	/** The real SDK fetches an ad here; the placeholder needs nothing. */
	public void load() {
	}

	public void showTypeB(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("AD").setPositiveButton("CLOSE", null).show();
	}
}
