/*
 * Wraps an interstitial ad that is loaded once at construction and shown on only every other
 * request to make it visible.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ad_stir.interstitial.AdstirInterstitial;

public class ViewAdstirAdBig  extends FrameLayout{

	private final String MEDIA_ID = "YOUR_MEDIA_ID";
	private final Integer FRAME_NO = 3;
	private AdstirInterstitial _interstitial = null;

	private Boolean _showed = true;

	public ViewAdstirAdBig(Activity activity) {
        super(activity);
		if (null == _interstitial){
			_interstitial = new AdstirInterstitial(MEDIA_ID, FRAME_NO);
			_interstitial.load();
		}
    }


	@Override
	@Deprecated
    public void setVisibility(int visibility) {
    }

	public void setVisibility(Activity activity, int visibility) {
		super.setVisibility(visibility);
		
		if (visibility == View.VISIBLE){
			// 表示要求のたびに交互にインタースティシャルを出す
			_showed = !_showed;
			if (!_showed && _interstitial != null)
				_interstitial.showTypeB(activity);
		}
    }

}
