/*
 * Runs the real activity under Robolectric to check that the game screen lies under the ad
 * overlay, that lifecycle calls reach both web views, and that tapping the button plays se01 and
 * flips the help frame's visibility. Touches go through the decor view and the main looper, so
 * they pass the same touch conversion and frame loop the game uses.
 */
package tw.talrolor.sokubakukanojo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.base.Sound;

import java.time.Duration;

import lib.system.Texture.RenderHelper;
import lib.system.ad.ADmanager;
import lib.system.entry.UtilPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsScreenUnderOverlayAndPassesLifecycle() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The content view's first child is the root FrameLayout from onCreate, its children in
		// adding order.
		ViewGroup root = (ViewGroup)((ViewGroup)controller.get().findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof RenderHelper);
		assertTrue(root.getChildAt(1) instanceof ADmanager);
		Bitmap shot = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		root.getChildAt(0).draw(new Canvas(shot));
		// Robolectric's bitmap description records draw calls; 200 by 80 is button.png at base
		// scale 1.
		assertTrue(shadowOf(shot).getDescription().contains("height=80.0 and width=200.0"));
		WebView help = webView(root.getChildAt(1), "_helpFrame");
		WebView banner = webView(root.getChildAt(1), "_bannerAdFrame");
		// setup runs onResume, so both web views are expected resumed already.
		assertTrue(shadowOf(help).wasOnResumeCalled() && shadowOf(banner).wasOnResumeCalled());

		controller.pause();
		assertTrue(shadowOf(help).wasOnPauseCalled() && shadowOf(banner).wasOnPauseCalled());
		// The controller needs stop before destroy to keep the lifecycle order.
		controller.stop().destroy();
		assertTrue(shadowOf(help).wasDestroyCalled() && shadowOf(banner).wasDestroyCalled());
	}

	@Test
	public void tapOnButtonPlaysSe01AndTogglesHelp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View help = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "_ad"), "_helpFrame");
		assertEquals(View.GONE, help.getVisibility());

		tap(activity, 320, 160);
		SoundPool pool = ReflectionHelpers.getField(Sound.instance(), "_pool");
		// Sound plays a resource on its first use only from onLoadComplete, so the load is
		// reported by hand before checking.
		shadowOf(pool).notifyResourceLoaded(R.raw.se01, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.se01));
		assertEquals(View.VISIBLE, help.getVisibility());

		// se01 is loaded by now and plays at once; only the help toggle is checked.
		tap(activity, 320, 160);
		assertEquals(View.GONE, help.getVisibility());
	}

	private static WebView webView(View ad, String field) {
		return (WebView)((ViewGroup)ReflectionHelpers.getField(ad, field)).getChildAt(0);
	}

	/** A touch down and up at x, y in design units, each followed by a few frames. */
	private static void tap(MainActivity activity, float x, float y) {
		// 50 ms of looper time after each event runs about three 16 ms frames, so the button sees
		// the press, then the release.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Pixels are made the inverse way onTouch converts them, so 320, 160 lands on the
			// centred button.
			activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
					UtilPos.ox() + x * UtilPos.rg(), UtilPos.oy() + y * UtilPos.rg(), 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
