package lib.system.ad;

import android.content.Context;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import lib.system.entry.UtilPos;

/**
 * A frame holding one web view at its bottom; the bottom padding lifts the page.
 */
public class ViewInnerWebView extends FrameLayout {
	private WebView	_webView = null;

	public ViewInnerWebView(Context context) {
		super(context);
		_webView = new WebView(context);
		_webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		this.addView(_webView);
	}

	public void changeURL(String url) {
		_webView.loadUrl(url);
	}

	public void changeUnderPadding(int y) {
		this.setPadding(0, 0, 0, y);
	}

	public void pause() {
		_webView.onPause();
	}

	public void resume() {
		_webView.onResume();
	}

	/**
	 * Lays the web view out at x, y (from the bottom left) in w x h design units scaled by rg, so
	 * that a page pageWidth wide fills its width.
	 */
	public void resume(Context context, int x, int y, int w, int h, int pageWidth) {
		final float r = UtilPos.rg();
		LayoutParams lp = new LayoutParams((int)(w * r), (int)(h * r), Gravity.BOTTOM | Gravity.LEFT);
		lp.setMargins(x, 0, 0, y);
		_webView.setLayoutParams(lp);
		_webView.setInitialScale((int)(100.0f * w * r / pageWidth));
		resume();
	}

	public void destroy() {
		this.removeView(_webView);
		_webView.destroy();
	}
}
