package lib.system.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

/**
 * A frame that the i-mobile SDK shows its banner in.
 */
public class ViewImobileBanner extends FrameLayout {
	private final String SPOT_ID = "YOUR_SPOT_ID";

	public ViewImobileBanner(Activity activity) {
		super(activity);
		ImobileSdkAd.showAd(activity, SPOT_ID, this);
	}
}
