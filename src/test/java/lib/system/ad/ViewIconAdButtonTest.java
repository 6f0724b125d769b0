/*
 * Checks that a house icon downloads its image and opens its page only once that image has loaded.
 * A local HTTP server, reached through the JVM's proxy properties, records each requested URL and
 * holds every answer until a test releases it, so a test can press the icon both before and after
 * the download.
 */
package lib.system.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import tw.talrolor.sokubakukanojo.MainActivity;

/** The JVM's proxy settings route the icon host to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ViewIconAdButtonTest {
	private static final String		PNG = "http://ad.app.example/tw/sokubaku_android/img/homeicon1.png";
	private final List<String>		_asked = new CopyOnWriteArrayList<>();
	/**
	 * Until answer counts it down, every request handler blocks, keeping the icon unloaded.
	 */
	private final CountDownLatch	_answer = new CountDownLatch(1);
	private HttpServer				_server;
	private int						_status = 200;
	private Set<Thread>				_before;
	private MainActivity			_activity;
	private ViewIconAdButton		_icon;

	@Before
	public void setUp() throws Exception {
		// The reply is the app's own button.png, so a successful download is a valid PNG.
		byte[] png = Files.readAllBytes(Paths.get("src/main/assets/button.png"));
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/", ex -> {
			_asked.add(ex.getRequestURI().toString());
			try {
				_answer.await();
			} catch (InterruptedException e) {
			}
			// A length of -1 sends no body, so a failed download has no image.
			ex.sendResponseHeaders(_status, 200 == _status ? png.length : -1);
			ex.getResponseBody().write(200 == _status ? png : new byte[0]);
			ex.close();
		});
		_server.start();
		// Set before the activity is built, since ViewIconAdFrame1 starts each icon's download as
		// soon as it constructs it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + _server.getAddress().getPort());
		// Threads alive now are remembered so answer joins only download threads this activity
		// started.
		_before = Thread.getAllStackTraces().keySet();
		_activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ADmanager ad = ReflectionHelpers.getField(_activity, "_ad");
		// Icon value 3 shows the house row.
		ad.update(_activity, 0, 3, false, false);
		// Child 0 is icon number 1, matching the homeicon1 image and page.
		_icon = (ViewIconAdButton)((ViewIconAdFrame2)ReflectionHelpers.getField(ad, "_iconAdFrame2")).getChildAt(0);
	}

	@After
	public void tearDown() {
		_server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Lets the server answer, waits for this activity's downloads and runs what they posted. */
	private void answer() throws InterruptedException {
		_answer.countDown();
		// Download threads are named ViewIconAdButton; each is joined for at most ten seconds.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!_before.contains(t) && "ViewIconAdButton".equals(t.getName()))
				t.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(_asked.contains(PNG));
	}

	@Test
	public void loadedIconOpensItsPage() throws Exception {
		answer();
		assertNotNull(_icon.getDrawable());
		_icon.performClick();
		Intent intent = shadowOf(_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://ad.app.example/tw/sokubaku_android/homeicon1.html", intent.getDataString());
	}

	@Test
	public void pressBeforeLoadOrAfterFailedDownloadOpensNothing() throws Exception {
		// Set before answer releases the server, so the held request fails.
		_status = 404;
		// This press comes while the request is still held, before any image has loaded.
		_icon.performClick();
		assertNull(shadowOf(_activity).getNextStartedActivity());
		answer();
		_icon.performClick();
		assertNull(shadowOf(_activity).getNextStartedActivity());
	}
}
