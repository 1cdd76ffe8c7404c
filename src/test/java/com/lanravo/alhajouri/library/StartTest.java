/*
 * Follows the start screen with no web directory. The check fails, and the screen offers Retry and
 * Skip. Skip closes the screen and shows the main page. The test checks the buttons' labels and
 * visibility at each step. It then reads sayings.db and cat.db from the files folder to match what
 * the main page shows.
 */
package com.lanravo.alhajouri.library;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	static final String SEARCHING = "جاري البحث عن كتب جديدة .......";
	/**
	 * Label the search button takes when a check fails; NewBooksTest.retryOnline waits for it as
	 * well.
	 */
	static final String RETRY = "المحاولة مرة اخرى";

	@Test
	public void startScreenFailsOfflineThenSkipBuildsTheMainPage() throws Exception {
		App.web(null);
		main activity = App.start();
		b4xmainpage page = App.mainPage();
		// The start image is the first child of the image view's base panel; a drawable there
		// means the image was set.
		ImageView start = (ImageView) ((android.view.ViewGroup) page._startscreen_b4ximageview._mbase.getObject()).getChildAt(0);
		assertNotNull(start.getDrawable());
		assertEquals(SEARCHING, page._dawnloadsearch_swiftbutton._xlbl.getText());

		App.idle(3000);
		File files = activity.getFilesDir();
		// After the first 3 s the files folder holds a datatemp directory.
		assertTrue(new File(files, "datatemp").isDirectory());
		App.until(() -> page._dawnloadsearch_swiftbutton._xlbl.getText().equals(RETRY));
		View root = (View) page._root.getObject();
		assertTrue(App.texts(root).contains("تأكد من اتصالك بالانترنت , ثم حاول مجددا"));
		assertTrue(page._dawnloadskip_swiftbutton._mbase.getVisible());

		((View) page._dawnloadsearch_swiftbutton._mbase.getObject()).performClick();
		// Retry sets the label back to SEARCHING and hides Skip at once, before the check fails
		// again.
		assertEquals(SEARCHING, page._dawnloadsearch_swiftbutton._xlbl.getText());
		assertFalse(page._dawnloadskip_swiftbutton._mbase.getVisible());
		App.until(() -> page._dawnloadsearch_swiftbutton._xlbl.getText().equals(RETRY));

		((View) page._dawnloadskip_swiftbutton._mbase.getObject()).performClick();
		App.idle(100);
		// After Skip the start panel is gone and mark.db exists. The sayings label shows one of
		// the texts in sayings.db.
		assertFalse(page._startscreen_panel.getObject().isShown());
		assertTrue(new File(files, "mark.db").exists());
		SQLiteDatabase sayings = SQLiteDatabase.openDatabase(new File(files, "sayings.db").getPath(), null, 0);
		ArrayList<String> all = new ArrayList<>();
		try (Cursor c = sayings.rawQuery("SELECT Text FROM sayings", null)) {
			while (c.moveToNext())
				all.add(c.getString(0));
		}
		assertTrue(all.contains(page._sayings_label.getText()));
		SQLiteDatabase cat = SQLiteDatabase.openDatabase(new File(files, "cat.db").getPath(), null, 0);
		// The new-book label names the Book row with the highest Id, whose Ver is 1. The main list
		// holds 3 books, the first with value "1".
		try (Cursor c = cat.rawQuery("SELECT Name, Ver FROM Book ORDER BY Id DESC", null)) {
			assertTrue(c.moveToFirst());
			assertEquals(c.getString(0), page._newbook_label.getText());
			assertEquals(1, c.getInt(1));
		}
		assertEquals(3, page._clv1._getsize());
		assertEquals("1", page._clv1._getvalue(0));
	}
}
