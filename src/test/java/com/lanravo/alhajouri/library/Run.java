/*
 * Reaches the main page by the same path as NewBooksTest, downloading whatever is offered. It then
 * draws the window's decor view into a display-sized bitmap, saved as PNG in native graphics mode
 * so Robolectric draws real pixels. It asserts nothing and passes unless a step throws.
 */
package com.lanravo.alhajouri.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The run command (not part of the test run): starts the app with the web stand-in, lets the start
 * screen do its check, downloads the new book it offers, saves target/screenshot.png of the main page
 * it reaches and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Run {
	@Test
	public void run() throws Exception {
		// stubs/web is served as it is, without webCopy, so its own catalogue and version file
		// decide what is offered.
		App.web("stubs/web");
		main activity = App.start();
		b4xmainpage page = App.mainPage();
		App.idle(3000);
		// Accepts any number of offered books above zero, where the tests expect exactly one.
		App.until(() -> page._clv_lu_load_new_book.IsInitialized() && page._clv_lu_load_new_book._getsize() > 0);
		((View) page._swiftbutton_lu_load_new_book._mbase.getObject()).performClick();
		App.until(() -> !page._startscreen_panel.getObject().isShown());
		App.idle(500);
		View decor = activity.getWindow().getDecorView();
		int w = decor.getResources().getDisplayMetrics().widthPixels, h = decor.getResources().getDisplayMetrics().heightPixels;
		// The decor view is measured and laid out at the display size by hand before drawing, so
		// the picture has the screen's size.
		decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
		// Prints each text under the decor view that is not blank, one per line.
		for (String t : App.texts(decor))
			if (t.trim().length() > 0)
				System.out.println(t);
	}
}
