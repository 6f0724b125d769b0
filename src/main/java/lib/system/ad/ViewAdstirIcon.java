/*
 * Holds two rows of icon ad views, one with three icons and one with two. changeAd() shows at most
 * one row and places it a given height above the bottom of the scaled game screen. All positions
 * are design units multiplied by UtilPos.rg().
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ad_stir.icon.IconView;

import lib.system.entry.UtilPos;

public class ViewAdstirIcon  extends FrameLayout{

	private final String MEDIA_ID = "YOUR_MEDIA_ID";
	private final Integer FRAME_NO = 2;

	private FrameLayout _f1 = null;
	private FrameLayout _f2 = null;
	
	public ViewAdstirIcon(Activity activity) {
        super(activity);
		_f1 = null;
		_f2 = null;

		final float r = UtilPos.rg();
		// Each icon frame is 2*sz square, i.e. 200 design units. The base x and y start one sz
		// before ox() and oy().
		int sz = (int)(100.0f * r);
		
		int x = (int)UtilPos.ox() - sz;
		int y = (int)UtilPos.oy() - sz;

		_f1 = new FrameLayout(activity);
		_f1.setVisibility(View.GONE);
		// This initial Y is replaced whenever changeAd shows the row.
		_f1.setTranslationY(y + (150.0f * r));
		_f1.addView(createIcon(activity, sz*2, x + (83.0f * r)));
		_f1.addView(createIcon(activity, sz*2, x + (193.0f * r)));
		_f1.addView(createIcon(activity, sz*2, x + (300.0f * r)));
		
		this.addView(_f1);
		
		_f2 = new FrameLayout(activity);
		_f2.setVisibility(View.GONE);
		_f2.setTranslationY(y + (155.0f * r));
		_f2.addView(createIcon(activity, sz*2, x + (480.0f * r)));
		_f2.addView(createIcon(activity, sz*2, x + (600.0f * r)));
		this.addView(_f2);
    }

	private FrameLayout createIcon(Activity activity, int sz, float x){
		FrameLayout f = new FrameLayout(activity);
		f.setLayoutParams(new LayoutParams(sz, sz));
		// The row's own translation adds to this per-icon X offset.
		f.setTranslationX((int)(x));

		IconView adv = new IconView(activity, MEDIA_ID, FRAME_NO, 1);
		adv.setInterval(30);
		adv.setCenter(false);
		f.addView(adv);
		
		return f;
	}

	public void changeAd(int type, int h){
		final float r = UtilPos.rg();
		// Type 2 and types above 5 change nothing.
		if (0 == type){
			this.setVisibility(View.GONE);
			_f1.setVisibility(View.GONE);
			_f2.setVisibility(View.GONE);
		}else if (1 == type){
			this.setVisibility(View.VISIBLE);
			_f1.bringToFront();
			_f2.setVisibility(View.GONE);

			_f1.setVisibility(View.VISIBLE);
			_f1.setTranslationX(40 * r);
			// Example: with r=1, gameScreenH()=960 and h=365, Y = 960 - 365 - 100 = 495.
			_f1.setTranslationY(UtilPos.gameScreenH() *r -h - (100.0f * r));
		}else if (3 == type){
			this.setVisibility(View.VISIBLE);
			_f2.bringToFront();
			_f1.setVisibility(View.GONE);

			_f2.setVisibility(View.VISIBLE);
			// Types 3 and 4 lay out identically; the caller supplies a different h.
			_f2.setTranslationX(0 * r);
			_f2.setTranslationY(UtilPos.gameScreenH() *r -h - (100.0f * r));
		}else if (4 == type){
			this.setVisibility(View.VISIBLE);
			_f2.bringToFront();
			_f1.setVisibility(View.GONE);

			_f2.setVisibility(View.VISIBLE);
			_f2.setTranslationX(0 * r);
			_f2.setTranslationY(UtilPos.gameScreenH() *r -h - (100.0f * r));
		}else if (5 == type){
			this.setVisibility(View.VISIBLE);
			_f1.bringToFront();
			_f2.setVisibility(View.GONE);

			_f1.setVisibility(View.VISIBLE);
			_f1.setTranslationX(5 * r);
			_f1.setTranslationY(UtilPos.gameScreenH() * r -h - (100.0f * r));
		}
	}

	public void destroy(){
		// ADmanager drops its reference after calling this, so changeAd is not reached on the
		// nulled rows.
		if (_f1 != null){
			_f1.removeAllViews();
			_f1 = null;
		}
		if (_f2 != null){
			_f2.removeAllViews();
			_f2 = null;
		}
	}

}
