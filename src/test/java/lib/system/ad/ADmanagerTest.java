/*
 * Checks through reflection how ADmanager.update's banner and icon values, help flag and
 * interstitial flag pick which ad views show and how they are padded, and that pause, resume and
 * destroy reach the web views. Each test uses the overlay that MainActivity's onCreate builds, so
 * it starts from the state onCreate's update call leaves.
 */
package lib.system.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import lib.system.entry.UtilPos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tw.talrolor.sokubakukanojo.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ADmanagerTest {
	private MainActivity	_activity;
	private ADmanager		_ad;

	@Before
	public void setUp() {
		_activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		_ad = ReflectionHelpers.getField(_activity, "_ad");
	}

	private <T> T field(Object o, String name) {
		return ReflectionHelpers.getField(o, name);
	}

	/**
	 * The banner and help frames are read as holding their WebView at child 0.
	 */
	private WebView webView(String name) {
		return (WebView)((ViewGroup)field(_ad, name)).getChildAt(0);
	}

	@Test
	public void iconValuesPickTheRows() {
		ViewAdstirIcon adstir = field(_ad, "_adstirIcon");
		View row1 = field(adstir, "_f1");
		View row2 = field(adstir, "_f2");
		ViewIconAdFrame2 house = field(_ad, "_iconAdFrame2");
		// Values 1 and 5 expect the first row, 3 and 4 the second row with the house row, and 2
		// neither; ending on 2 checks that it hides what 4 showed.
		for (int icon : new int[] { 1, 3, 4, 5, 2 }) {
			_ad.update(_activity, 0, icon, false, false);
			assertEquals("icon " + icon, icon == 1 || icon == 5, row1.isShown());
			assertEquals("icon " + icon, icon == 3 || icon == 4, row2.isShown());
			assertEquals("icon " + icon, icon == 3 || icon == 4, house.isShown());
		}
		_ad.update(_activity, 0, 3, false, false);
		// Padding is expected as the letterbox offset plus a scaled design offset: with ox 0 and
		// rg 1.5 the left padding is 90.
		assertEquals((int)(UtilPos.ox() + 60.0f * UtilPos.rg()), house.getPaddingLeft());
		assertEquals((int)(UtilPos.oy() + 290.0f * UtilPos.rg()), house.getPaddingBottom());
	}

	@Test
	public void bannerValuesAndHelpFlag() {
		View banner = field(_ad, "_bannerAdFrame");
		View help = field(_ad, "_helpFrame");
		_ad.update(_activity, 1, 0, true, false);
		assertTrue(banner.isShown() && help.isShown());
		// Here the scaled 103 and the offset are truncated separately, so this sum can differ by
		// one from truncating them together.
		assertEquals((int)(103.0f * UtilPos.rg()) + (int)UtilPos.oy(), banner.getPaddingBottom());
		assertTrue(shadowOf(webView("_bannerAdFrame")).getLastLoadedUrl().endsWith("/ad.html"));
		assertEquals((int)(UtilPos.oy() + 200.0f * UtilPos.rg()), help.getPaddingBottom());
		assertTrue(shadowOf(webView("_helpFrame")).getLastLoadedUrl().endsWith("/webview.html"));

		_ad.update(_activity, 2, 0, false, false);
		assertEquals((int)UtilPos.oy(), banner.getPaddingBottom());
		assertTrue(banner.isShown() && !help.isShown());
		_ad.update(_activity, 0, 0, false, false);
		assertEquals(View.GONE, banner.getVisibility());
		// A value outside those used, here 7, is expected to hide the banner as 0 does.
		_ad.update(_activity, 7, 0, false, false);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsOnEveryOtherRequest() {
		// Shown dialogs accumulate, so counts 1, 1, 2 mean the first and third requests show one
		// and the second none.
		for (int shown : new int[] { 1, 1, 2 }) {
			_ad.update(_activity, 0, 0, false, true);
			assertEquals(shown, ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void pauseResumeThenDestroySkipsEverything() {
		WebView help = webView("_helpFrame");
		WebView banner = webView("_bannerAdFrame");
		_ad.pause();
		assertTrue(shadowOf(help).wasOnPauseCalled() && shadowOf(banner).wasOnPauseCalled());
		_ad.resume(_activity);
		assertEquals((int)UtilPos.ox(), ((FrameLayout.LayoutParams)help.getLayoutParams()).leftMargin);

		// The first child of the icon holder is the container that destroy is expected to empty.
		ViewGroup icons = (ViewGroup)((ViewGroup)field(_ad, "_adstirIcon")).getChildAt(0);
		_ad.destroy();
		assertEquals(0, icons.getChildCount());
		assertTrue(shadowOf(help).wasDestroyCalled() && shadowOf(banner).wasDestroyCalled());
		assertNull(field(_ad, "_adstirBig"));
		// After destroy these calls are expected to show nothing, even with the interstitial flag
		// set.
		_ad.update(_activity, 1, 1, true, true);
		_ad.pause();
		_ad.resume(_activity);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
	}
}
