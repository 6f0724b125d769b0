package lib.system.ad;

import lib.system.entry.UtilWithConext;

/**
 * The banner: a web view frame on the running activity.
 */
public class ViewBannerAdFrame extends ViewInnerWebView {
	public ViewBannerAdFrame() {
		super(UtilWithConext.staticContext());
	}
}
