/*
 * Full-screen overlay that owns the game's web ad views, SDK ad views and a help web view, all
 * added hidden. Each update() call takes the current display codes and shows, hides and positions
 * the views. Offsets are scaled by UtilPos.rg() and shifted by UtilPos.ox()/oy(). pause() and
 * resume() reach only the banner and help views. destroy() releases the views and nulls the
 * fields, after which update()'s null checks skip them.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

public class ADmanager extends FrameLayout {

	private ViewInnerWebView	_helpFrame = null;
	private ViewBannerAdFrame	_bannerAdFrame = null;
	private ViewIconAdFrame1	_iconAdFrame = null;
	private ViewIconAdFrame2	_iconAdFrame2 = null;
	private ViewImobileAdBig	_imobile_big = null;

	private ViewImobileIcon		_imobile_icon = null;
	private ViewImobileBanner	_imobile_banner= null;

	private ViewAdstirIcon		_adstirIcon= null;
	private ViewAdstirAdBig		_adstirBig= null;

	public ADmanager(Activity activity) {
		super(activity);
		// Children are drawn in the order added, so later views such as the interstitial holder
		// sit above earlier ones.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// アイコン広告
		_iconAdFrame = new ViewIconAdFrame1();
		_iconAdFrame.setVisibility(View.GONE);
		this.addView(_iconAdFrame);
		
		_iconAdFrame2 = new ViewIconAdFrame2();
		_iconAdFrame2.setVisibility(View.GONE);
		this.addView(_iconAdFrame2);

		// バナー広告
		_bannerAdFrame = new ViewBannerAdFrame();
		_bannerAdFrame.setVisibility(View.GONE);
		_bannerAdFrame.changeURL("http://ad.app.example/tw/sokubaku_android/ad.html");
		this.addView(_bannerAdFrame);

		// ヘルプ
		_helpFrame = new ViewInnerWebView(UtilWithConext.staticContext());
		_helpFrame.setVisibility(View.GONE);
		_helpFrame.changeURL("http://ad.app.example/tw/sokubaku_android/webview.html");
		this.addView(_helpFrame);

		_adstirIcon = new ViewAdstirIcon(activity);
		_adstirIcon.setVisibility(View.GONE);
		this.addView(_adstirIcon);

		_imobile_banner = new ViewImobileBanner(activity);
		_imobile_banner.setVisibility(View.GONE);
		this.addView(_imobile_banner);

		_adstirBig = new ViewAdstirAdBig(activity);
		// The two-argument setVisibility is used because that class ignores the one-argument form.
		_adstirBig.setVisibility(activity, View.GONE);
		this.addView(_adstirBig);
	}

	public void pause() {
		if (null != _helpFrame)
			_helpFrame.pause();
		if (null != _bannerAdFrame)
			_bannerAdFrame.pause();
	}

	public void resume(Activity activity) {
		if (null != _bannerAdFrame)
			_bannerAdFrame.resume();

		if (null != _helpFrame){
			int x = (int)UtilPos.ox();
			// The help view is re-placed at the horizontal offset ox() on each resume; the
			// remaining sizes are passed as fixed values.
			_helpFrame.resume(UtilWithConext.staticContext(), x, 0, 640, 450, 320);
		}
	}

	public void destroy() {
		// The SDK's own activity teardown runs first, before the views are released.
		ImobileSdkAd.activityDestory();

		// adstir
		if (null != _adstirIcon)
			_adstirIcon.destroy();
		_adstirIcon = null;

		if (null != _adstirBig)
			_adstirBig = null;

		// Iモバイル
		if (null != _imobile_banner)
			_imobile_banner = null;

		if (null != _imobile_icon)
			_imobile_icon = null;

		if (null != _imobile_big)
			_imobile_big = null;

		// help
		if (null != _helpFrame)
			_helpFrame.destroy();
		_helpFrame = null;

		// バナー
		if (null != _bannerAdFrame)
			_bannerAdFrame.destroy();
		_bannerAdFrame = null;

		if (null != _iconAdFrame2)
			_iconAdFrame2.destroy();
		_iconAdFrame2 = null;

		// アイコン広告
		if (null != _iconAdFrame)
			_iconAdFrame.destroy();
		_iconAdFrame = null;
	}

	public void update(Activity activity, int ed_1_banner, int ed_1_icon, boolean ed_1_help, boolean ed_1_interstitial) {
		// iCon広告
		// After destroy() these are null, so the whole icon block is skipped.
		if (_iconAdFrame != null && _iconAdFrame2 != null && _adstirIcon != null){
			// Both frames are hidden and the adstir icons are reset on every call. An icon code of
			// 0, 2 or any value other than 1, 3, 4 or 5 therefore leaves all icons hidden.
			_iconAdFrame.setVisibility(View.GONE);
			_iconAdFrame2.setVisibility(View.GONE);

			_adstirIcon.changeAd(0, 0);

			// 1
			if (1 == ed_1_icon){
				// Example: with oy()=10 and rg()=2, y = 10 + 365*2 = 740. changeAd uses it as the
				// height to keep clear above the screen bottom.
				int y = (int)(UtilPos.oy() + (383.0f - 18.0f) * UtilPos.rg());
				
				_adstirIcon.changeAd(1, y);
			}

			if (3 == ed_1_icon){
				int x = (int)(UtilPos.ox() + (60.0f) * UtilPos.rg());
				int y = (int)(UtilPos.oy() + (363.0f - 73.0f) * UtilPos.rg());

				// Codes 3 and 4 also show the second web icon frame at the same x. They differ
				// only in y: 290 versus 345 design units.
				_iconAdFrame2.changePadding(x, y);
				_iconAdFrame2.setVisibility(View.VISIBLE);
				_adstirIcon.changeAd(3, y);
			}
			if (4 == ed_1_icon){
				int x = (int)(UtilPos.ox() + (60.0f) * UtilPos.rg());
				int y = (int)(UtilPos.oy() + (363.0f - 18.0f) * UtilPos.rg());

				_iconAdFrame2.changePadding(x, y);
				_iconAdFrame2.setVisibility(View.VISIBLE);
				_adstirIcon.changeAd(4, y);
			}
			if (5 == ed_1_icon){
				int y = (int)(UtilPos.oy() + (363.0f - 18.0f) * UtilPos.rg());

				_adstirIcon.changeAd(5, y);
			}
		}
		// バナー広告
		if (null != _bannerAdFrame){
			// Unlike the icons, the banner is not reset first, so a code other than 0, 1 or 2
			// keeps its previous state.
			if (1 == ed_1_banner){
				_bannerAdFrame.changeURL("http://ad.app.example/tw/sokubaku_android/ad.html");
				// The padding is truncated in two parts. With rg()=1.5 and oy()=7.8 it becomes 154
				// + 7 = 161.
				int y = (int)(103.0f * UtilPos.rg());
				y += (int)UtilPos.oy();
				_bannerAdFrame.changeUnderPadding(y);
				_bannerAdFrame.setVisibility(View.VISIBLE);
			}
			if (2 == ed_1_banner){
				_bannerAdFrame.changeURL("http://ad.app.example/tw/sokubaku_android/ad.html");
				int y = (int)UtilPos.oy();
				_bannerAdFrame.changeUnderPadding(y);
				_bannerAdFrame.setVisibility(View.VISIBLE);
			}
			if (0 == ed_1_banner){
				_bannerAdFrame.setVisibility(View.GONE);
			}
		}
		// ヘルプ
		if (null != _helpFrame){
			// Hidden first, so a false flag always hides the help view.
			_helpFrame.setVisibility(View.GONE);
			if (ed_1_help){
				_helpFrame.setVisibility(View.VISIBLE);
				int y = (int)(UtilPos.oy() + 200.0f * UtilPos.rg());
				_helpFrame.changeUnderPadding(y);
			}
		}
		// インタースティシャル
		if (null != _adstirBig)
			_adstirBig.setVisibility(activity, ed_1_interstitial ? View.VISIBLE : View.GONE);
	}

}
