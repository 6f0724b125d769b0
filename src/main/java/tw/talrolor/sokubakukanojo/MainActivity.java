/*
 * Builds the game screen with the ad overlay stacked above it, then runs a frame loop on the main
 * thread's Handler. Each frame gives the button the elapsed time and the latest touch, already
 * converted to design units; a tap flips the help flag and hands it to the overlay. Lifecycle
 * calls pass on to the overlay, and destroy stops the loop before the overlay is destroyed.
 */
package tw.talrolor.sokubakukanojo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import lib.system.Texture.E2dButton;
import lib.system.Texture.RenderHelper;
import lib.system.ad.ADmanager;
import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/**
 * The game screen with its button, the ad overlay over it, and the frame loop that drives them.
 */
public class MainActivity extends Activity implements Runnable, View.OnTouchListener {
	private final Handler	_handler = new Handler();
	private RenderHelper	_screen = null;
	private ADmanager		_ad = null;
	private E2dButton		_button = null;
	private boolean			_help = false;
	private long			_last = 0;
	private int				_touch = 0;
	private float			_touchX = 0.0f;
	private float			_touchY = 0.0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Context and scale must be set before any view is made, since ViewBannerAdFrame and
		// ViewIconAdFrame1 read them in their constructors.
		UtilWithConext.setContext(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		UtilPos.setScreen(dm.widthPixels, dm.heightPixels);

		FrameLayout root = new FrameLayout(this);
		_screen = new RenderHelper(this);
		_screen.setOnTouchListener(this);
		root.addView(_screen);
		_ad = new ADmanager(this);
		// Added second, so the overlay is drawn above the game screen.
		root.addView(_ad);
		setContentView(root);

		_button = new E2dButton(_screen, "button.png", true, 320, 160, 1, 1.0f);
		_ad.update(this, 2, 1, _help, false);	// banner on the bottom offset, first icon row
		// Starting _last at creation makes the first frame get only the gap until its run, not the
		// whole uptime.
		_last = SystemClock.uptimeMillis();
		_handler.post(this);
	}

	/** One frame: the button gets the elapsed time and the touch; a tap toggles the help page. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// Example: frames at 1000 and 1016 ms pass 16; postDelayed only sets a minimum delay, so a
		// late frame passes more.
		_button.update(now - _last, _touch, _touchX, _touchY);
		_last = now;
		if (_button.chkTap()) {
			_help = !_help;
			_ad.update(this, 2, 1, _help, false);
			_button.resetTap(1);
		}
		_screen.invalidate();
		_handler.postDelayed(this, 16);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		// Any action but up or cancel, moves included, counts as held.
		_touch = (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) ? 0 : 1;
		// Example: with ox 0 and rg 1.5, a touch at 480 px becomes 320 design units.
		_touchX = (event.getX() - UtilPos.ox()) / UtilPos.rg();
		_touchY = (event.getY() - UtilPos.oy()) / UtilPos.rg();
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		_ad.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_ad.resume(this);
	}

	@Override
	protected void onDestroy() {
		// Removing the callback first keeps the loop from running against a destroyed overlay.
		_handler.removeCallbacks(this);
		_ad.destroy();
		super.onDestroy();
	}
}
