/*
 * Test helpers that start the main activity under Robolectric, serve a local copy of the web
 * stubs, and drive the main looper by hand. web sets the library.web system property for the app's
 * HTTP client, so it runs before start; toMainPage does this with no server. The view helpers walk
 * the view tree to find, tap or read visible text.
 */
package com.lanravo.alhajouri.library;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does and drives its main looper. */
final class App {
	/**
	 * The one server running, kept so the next web call can stop it before it starts another.
	 */
	private static HttpServer server;

	/** Serves stubs/web on 127.0.0.1 and points the app's HTTP client at it (null: nothing listens). */
	static void web(String root) throws Exception {
		if (server != null)
			server.stop(0);
		server = null;
		if (root == null) {
			System.setProperty("library.web", "http://127.0.0.1:9");
			return;
		}
		final File dir = new File(root);
		// Port 0 lets the system pick a free port, which is read back below for the property.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			File f = new File(dir, exchange.getRequestURI().getPath());
			// A directory request serves its index.html; a missing file gets 404 and a length of
			// -1, which tells HttpServer to send no body.
			if (f.isDirectory())
				f = new File(f, "index.html");
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("library.web", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** A copy of stubs/web that a test may change. */
	static File webCopy() throws Exception {
		File dir = Files.createTempDirectory("web").toFile();
		try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(new File("stubs/web").toPath())) {
			for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) s::iterator) {
				// Files.walk yields a directory before its contents, so each target folder exists
				// before files are copied into it.
				java.nio.file.Path t = dir.toPath().resolve(new File("stubs/web").toPath().relativize(p));
				if (Files.isDirectory(p))
					Files.createDirectories(t);
				else
					Files.copy(p, t);
			}
		}
		return dir;
	}

	static main start() {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		return c.get();
	}

	/** Starts the app offline and skips the start screen to the main page. */
	static main toMainPage() throws Exception {
		web(null);
		main activity = start();
		b4xmainpage page = mainPage();
		// Advances the clock three seconds, then polls until the skip button is visible and clicks
		// it to reach the main page.
		idle(3000);
		until(() -> page._dawnloadskip_swiftbutton._mbase.getVisible());
		((View) page._dawnloadskip_swiftbutton._mbase.getObject()).performClick();
		idle(100);
		return activity;
	}

	/** Taps the clickable view that holds the text view showing the text. */
	static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null)
			throw new AssertionError("no view shows " + text);
		// Climbs from the text view to the nearest ancestor with a click listener, because the
		// listener may sit on a panel around the label.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	static b4xmainpage mainPage() {
		return b4xpages._mainpage(null);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Idles the main looper until the condition holds, while threads work (10 s at most). */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// Each round sleeps 20 ms of real time so background threads can progress, runs due tasks,
		// then advances the clock 20 ms; 500 rounds give about 10 s.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			idle(20);
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not reached");
	}

	/** The texts of the visible text views under the view. */
	static ArrayList<String> texts(View v) {
		ArrayList<String> l = new ArrayList<>();
		// A view that is not visible adds nothing, and neither do its children.
		if (v.getVisibility() != View.VISIBLE)
			return l;
		if (v instanceof TextView)
			l.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				l.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return l;
	}
}
