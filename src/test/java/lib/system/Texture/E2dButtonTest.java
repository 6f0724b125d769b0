package lib.system.Texture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.app.base.Sound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import tw.talrolor.sokubakukanojo.MainActivity;
import tw.talrolor.sokubakukanojo.R;

@RunWith(RobolectricTestRunner.class)
public class E2dButtonTest {
	private RenderHelper	_screen;

	@Before
	public void setUp() {
		_screen = ReflectionHelpers.getField(Robolectric.buildActivity(MainActivity.class).setup().get(), "_screen");
	}

	/** A press frame then a release frame at x, y: whether that counts a tap. */
	private static boolean tapAt(E2dButton b, float x, float y) {
		b.update(16, 1, x, y);
		b.update(16, 0, x, y);
		return b.chkTap();
	}

	@Test
	public void hitBoxTintTapAndSoundRules() {
		// button.png is 200 x 80; at base scale 1.5 centred on 320, 160 it spans 170..470, 100..220.
		E2dButton centred = new E2dButton(_screen, "button.png", true, 320, 160, 1, 1.5f);
		assertFalse(tapAt(centred, 170, 160));
		assertTrue(tapAt(centred, 171, 101));
		assertTrue(tapAt(centred, 469, 219));
		assertFalse(tapAt(centred, 320, 220));

		E2dButton topLeft = new E2dButton(_screen, "button.png", false, 100, 100, 1, 1.0f);
		assertFalse(tapAt(topLeft, 100, 140));
		assertTrue(tapAt(topLeft, 101, 101));
		assertTrue(tapAt(topLeft, 299, 179));
		assertFalse(tapAt(topLeft, 300, 140));

		// Over it tints (slot 1); leaving resets the colour (slot 2).
		topLeft.update(100, 1, 200, 140);
		assertEquals(200.0f, topLeft._now.v[E2dKeyFrame.G], 0.0f);
		topLeft.update(100, 1, 400, 140);
		assertEquals(255.0f, topLeft._now.v[E2dKeyFrame.G], 0.0f);

		// resetTap(1) plays se01 only with a tap pending, and clears it.
		SoundPool pool = ReflectionHelpers.getField(Sound.instance(), "_pool");
		assertTrue(tapAt(topLeft, 200, 140));
		topLeft.resetTap(1);
		shadowOf(pool).notifyResourceLoaded(R.raw.se01, true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.se01));
		assertFalse(topLeft.chkTap());
		shadowOf(pool).clearPlayed();
		topLeft.resetTap(1);
		assertTrue(tapAt(topLeft, 200, 140));
		topLeft.resetTap(2);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.se01));

		// Disabled: no tap, and the disappear animation (slot 4) fades it out.
		topLeft.enable(false);
		assertFalse(tapAt(topLeft, 200, 140));
		topLeft.update(1000);
		assertEquals(0.0f, topLeft._now.v[E2dKeyFrame.A], 0.0f);
	}

	@Test
	public void tweenEasesInAndStopsAtTo() {
		// Slot 0, started on creation: y 10 -> 0 and alpha 0 -> 1 in one second.
		E2dButton b = new E2dButton(_screen, "button.png", true, 320, 160, 1, 1.0f);
		b.update(500);
		assertTrue(b._now.v[E2dKeyFrame.A] < 0.05f && b._now.v[E2dKeyFrame.Y] > 9.5f);
		b.update(600);
		assertEquals(1.0f, b._now.v[E2dKeyFrame.A], 0.0f);
		assertEquals(0.0f, b._now.v[E2dKeyFrame.Y], 0.0f);
	}
}
